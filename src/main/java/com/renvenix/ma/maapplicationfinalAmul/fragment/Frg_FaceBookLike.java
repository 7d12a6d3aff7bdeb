/*
 * Shows a Facebook page inside a WebView while also trying to open the same page outside the app.
 * onCreateView runs setup in a fixed order: initVariables shows the parent's request dialog,
 * initView finds the WebView and cookie manager, postInitViews configures and loads the page,
 * addListeners maps the back key to WebView history, and checkFB hands the page to the installed
 * app or to a browser intent. FBLikeWebClient hides the request dialog when a page finishes
 * loading. A preference flag limits the cookie wipe to loads made while it is still true.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;

public class Frg_FaceBookLike extends Frg_Main {

    public static final String TAG = "Frg_FaceBookLike";

    /**
     * Preference key for the cookie-wipe flag; an absent value counts as true.
     */
    public static final String PREF_CLEAR_FB_CACHE = "ClearFBCache";
    CookieManager fbWVCookieManager;
    private View view;
    private GlobalUtils globalContext;
    private WebView webFacebookLike;
    private WebSettings fbWVSettings;


    public static Frg_FaceBookLike newInstance(Bundle bundle) {
        Frg_FaceBookLike frg_detail = new Frg_FaceBookLike();
        frg_detail.setArguments(bundle);
        return frg_detail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Kept in a field because initView looks up the WebView from it.
        view = inflater.inflate(R.layout.frg_facebook_like, container, false);
        try {
            // postInitViews depends on the fields that initView sets. An exception at any step
            // skips the remaining steps, but the view is still returned.
            initVariables();
            initView();
            postInitViews();
            addListeners();
            checkFB();
        } catch (Exception e) {
            GlobalUtils.getInstance().log(TAG, e.getMessage());
        }
        return view;
    }

    private void initVariables() {
        getParent().setTopbar(getString(R.string.app_name));
        PreferenceHelper.init(getActivity());
        onToggleRequestDialog(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        globalContext = GlobalUtils.getInstance();
        getParent().hideHeaderSpinner();
        getParent().setHeaderTextMsg(getLocalizationText("Facebook"));
        webFacebookLike = (WebView) view.findViewById(R.id.webFacebookLike);
        globalContext = GlobalUtils.getInstance();
        fbWVSettings = webFacebookLike.getSettings();
        fbWVCookieManager = CookieManager.getInstance();

    }

    private void postInitViews() {
        fbWVCookieManager.setAcceptCookie(true);
        webFacebookLike.setWebViewClient(new FBLikeWebClient());
        webFacebookLike.getSettings().setJavaScriptEnabled(true);

        // The flag is read and then set to false, so cookies are wiped on the first load and kept
        // on later ones.
        if (PreferenceHelper.getBoolean(PREF_CLEAR_FB_CACHE, true)) {
            PreferenceHelper.putBoolean(PREF_CLEAR_FB_CACHE, false);
            fbWVCookieManager.removeAllCookie();
            fbWVCookieManager.removeSessionCookie();
        }


        // Unlike the cookie wipe, the cache is cleared on every load, including files on disk.
        webFacebookLike.clearCache(true);
        webFacebookLike.clearFocus();
        webFacebookLike.loadUrl("https://mr-in.facebook.com/examplepage");
    }

    private void addListeners() {
        webFacebookLike.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key is consumed only while the WebView has history. Both key-down and
                // key-up return true, but navigation happens only on key-up, so one press goes
                // back one page. With no history the method returns false, and the activity
                // handles back.
                if ((keyCode == KeyEvent.KEYCODE_BACK)
                        && webFacebookLike.canGoBack()) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        webFacebookLike.goBack();
                    }
                    return true;
                }

                return false;
            }
        });
    }


    private void checkFB() {
        Intent intent;
        try {

            // openFacebookInstalled returns false only when the app is missing or disabled, and
            // only in that case is the web address opened. Failures such as no activity to handle
            // the intent are shown in a toast.
            if (!openFacebookInstalled(getString(R.string.fb_android_package_name), getString(R.string.fb_page_id_promptamcs))) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://www.facebook.com/%s", getString(R.string.fb_page_id_promptamcs))));
                startActivity(intent);
            }

        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            GlobalUtils.getInstance().log("", e.getMessage());
        }


    }

    /**
     * Returns true only when the package is found and enabled; a missing package is logged and
     * gives false.
     */
    private boolean isAppInstalledInDevice(String fbPackageName) {
        try {
            ApplicationInfo info = getActivity().getPackageManager().getApplicationInfo(fbPackageName, 0);
            if (info != null && info.enabled)
                return true;
        } catch (PackageManager.NameNotFoundException e) {
            GlobalUtils.getInstance().logStacktrace(e);
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }

        return false;
    }

    private boolean openFacebookInstalledApp(String fbPackageName, String namePageProfile) {
        try {

            // The launch class name is formed as package.profile, so the profile argument must
            // name a class inside that package.
            if (isAppInstalledInDevice(fbPackageName)) {
                Intent fb = new Intent(Intent.CATEGORY_LAUNCHER);
                fb.setClassName(fbPackageName, String.format("%s.%s", fbPackageName, namePageProfile));
                startActivity(fb);
                return true;
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);

        }

        return false;
    }

    private boolean openFacebookInstalled(String fbPackageName, String namePageProfile) {

        // Starts an intent and returns true in every case where the app is present. If the package
        // vanishes between the two lookups, the web address is opened instead.
        if (isAppInstalledInDevice(fbPackageName)) {
            Intent intent;
            try {
                PackageInfo info = getActivity().getPackageManager().getPackageInfo(fbPackageName, 0);
                // the page link format depends on the installed app version
                if (info.versionCode < 3002850) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("fb://page/%s/", namePageProfile)));

                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("fb://page/%s?referrer=app_link", namePageProfile)));

                }
                startActivity(intent);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                GlobalUtils.getInstance().logStacktrace(e);
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://www.facebook.com/%s", namePageProfile)));
                startActivity(intent);
                return true;
            }
        }
        return false;
    }

    /**
     * Positive ("Browser") opens the page on the web. Negative ("FB App") opens the app's store
     * listing through the market scheme, and if starting that throws, it opens the store's web
     * page instead.
     */
    private void showFBOptionToLike(final String fb_package_name, final String namePageProfile) {
        PSDialogUtils.getInstance().showAlertDialog(getContext(), "Like us on FB", "Select the option to like Us on FB !!!",
                "Browser", "FB App", true, new onAlertCallbackListener() {
                    @Override
                    public void onPositive() {
                        Intent intent;
                        try {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://www.facebook.com/%s", namePageProfile)));
                            startActivity(intent);
                        } catch (Exception e) {
                            GlobalUtils.getInstance().logStacktrace(e);
                        }

                    }

                    @Override
                    public void onNegative() {
                        Intent intent;
                        try {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%s", fb_package_name)));
                            startActivity(intent);

                        } catch (Exception e) {
                            GlobalUtils.getInstance().logStacktrace(e);
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + fb_package_name));
                            startActivity(intent);
                        }
                    }
                });
    }


    /**
     * Setting a WebViewClient makes links load inside this WebView instead of leaving for another
     * app.
     */
    private class FBLikeWebClient extends WebViewClient {


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {

            String cookie = fbWVCookieManager.getCookie(url);
            // cookie values are session secrets, so only their presence is logged
            GlobalUtils.getInstance().log("", cookie == null ? "" : "cookie present");

            // This runs after every finished page, including redirects, so the dialog closes on
            // the first one.
            onToggleRequestDialog(false);
        }
    }

}
