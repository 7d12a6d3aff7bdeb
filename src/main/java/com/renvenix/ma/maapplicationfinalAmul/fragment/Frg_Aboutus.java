/*
 * Shows the about-us page in a WebView loaded from the URL in GlobalUtils. onCreateView runs the
 * base setup, inflates the layout and sets the top bar, then opens the progress dialog, loads the
 * page only when online with a non-empty URL, and routes the back key through the WebView's
 * history. Every link tapped in the page is intercepted and, after a confirmation alert, opened in
 * an external app instead of inside the WebView. When the page finishes loading, the app's version
 * name is written into the page's "appVersion" element and the dialog is closed.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.dialog.CustomProgressDialog;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;

public class Frg_Aboutus extends Frg_Main {
    public static final String TAG = "Frg_Aboutus";

    private WebView webViewAboutUs;

    public static Frg_Aboutus newInstance(Bundle arguments) {
        Frg_Aboutus frg_detail = new Frg_Aboutus();
        frg_detail.setArguments(arguments);
        return frg_detail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called first so the base fields and header exist before initView changes the header and
        // uses the dialog.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.frg_new_aboutus, container, false);
        getParent().setTopbar(getString(R.string.app_name));

        // initVariables must run before initView, because initView may hide the dialog at once. An
        // exception in any step is only logged, and the possibly half-set-up view is still
        // returned.
        try {
            initVariables();
            initView(view);
            initOnClick();
        } catch (Exception e) {
            GlobalUtils.getInstance().log(TAG, e.getMessage());
        }

        return view;
    }

    private void initVariables() {
        // Replaces the dialog created by the base class and shows it at once. It is dismissed in
        // onPageFinished, when offline or the URL is empty, or on cancel.
        customProgressDialog = new CustomProgressDialog(getActivity(), getLocalizationText("Loading") + "...");
        customProgressDialog.show();
    }

    private void hideDialog() {
        hideRequestDialog();
    }

    private void initOnClick() {
        // While there is history, the back key is consumed on both key-down and key-up but
        // navigates only on key-up, so one press goes back one page. With no history it returns
        // false and the activity handles back.
        webViewAboutUs.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webViewAboutUs.canGoBack()) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            webViewAboutUs.goBack();
                        }
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void initView(View view) {

        // Overrides the header set by the base class: the spinner is hidden here whatever the
        // farmer count.
        getParent().hideHeaderSpinner();
        getParent().setHeaderTextMsg(getLocalizationText("aboutus"));

        webViewAboutUs = (WebView) view.findViewById(R.id.webViewAboutUs);

        // When offline, checkInternetConnection has already shown its alert, so only the dialog
        // needs closing.
        if (checkInternetConnection(getParent())) {
            String url = GlobalUtils.getInstance().getAboutUsUrl();
            if (url != null && url.length() != 0) {
                webViewAboutUs.setWebViewClient(new AboutUsWebClient());
                // JavaScript must be on for the javascript: URL that onPageFinished loads to run.
                webViewAboutUs.getSettings().setJavaScriptEnabled(true);
                // clearCache(true) also removes disk-cached files, so the page is fetched again on
                // each open.
                webViewAboutUs.clearCache(true);
                webViewAboutUs.clearFocus();
                webViewAboutUs.loadUrl(url);
            } else {
                hideDialog();
            }
        } else {
            hideDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private class AboutUsWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * String overload, which WebView calls on older API levels. Returning true stops the
         * WebView from following the link itself, so a link either goes through the alert or, when
         * offline, is ignored.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            if (checkInternetConnection(getParent())) {
                PSDialogUtils.getInstance().showAlertDialog(getContext(), "" + getLocalizationText("Message"), "" + getLocalizationText("redirect"), "" + getLocalizationText("ok"), "" + getLocalizationText("cancel"), true, new onAlertCallbackListener() {
                    @Override
                    public void onPositive() {
                        try {
                            // Any app that handles ACTION_VIEW for this URL may open it; if none
                            // exists, the exception message is shown as a toast.
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            GlobalUtils.showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onNegative() {
                        // On cancel, pending loading stops and the progress dialog closes.
                        view.stopLoading();
                        hideDialog();
                    }
                });
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
            final String url = request.getUrl().toString();
            if (checkInternetConnection(getParent())) {
                PSDialogUtils.getInstance().showAlertDialog(getContext(), "" + getLocalizationText("Message"), "" + getLocalizationText("redirect"), "" + getLocalizationText("ok"), "" + getLocalizationText("cancel"), true, new onAlertCallbackListener() {
                    @Override
                    public void onPositive() {
                        try {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            GlobalUtils.showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onNegative() {
                        view.stopLoading();
                        hideDialog();
                    }
                });
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                if (getParent() != null) {
                    String currentAppVersionName = getParent().getPackageManager()
                            .getPackageInfo(getParent().getPackageName(), 0)
                            .versionName;

                    view.loadUrl("javascript:(function(){ document.getElementById(\"appVersion\").innerHTML = \"Version : " + currentAppVersionName + "\"})()");
                }
            } catch (PackageManager.NameNotFoundException e) {
                GlobalUtils.getInstance().log("onPageFinish", e.getMessage());
                view.loadUrl("javascript:(function(){ document.getElementById(\"appVersion\").innerHTML = \"Version : 2.0\"})()");
            }
            // Runs after every outcome above, including when there is no parent, so the dialog
            // always closes once the page has finished.
            hideDialog();
        }
    }
}
