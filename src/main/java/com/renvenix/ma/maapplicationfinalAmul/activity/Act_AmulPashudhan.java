/*
 * Opens the registry web app inside a WebView, already signed in. onCreate reads the token and URL
 * extras, stores the token parts in preferences and builds the Authorization header once in
 * authHeaders. initView then checks the URL, sets up the WebView and loads the start page with
 * that header. AppWebViewClient reuses authHeaders and appHost for every later link, and
 * webBackCallback walks the WebView history before it closes the screen.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.databinding.ActivityAmulPashudhanBinding;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;
import com.renvenix.ma.maapplicationfinalAmul.model.FarmerDetail;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Livestock-registry app. Act_Main opens it after AuthenticateAHFarmerUserApp with the
 * "token_type", "access_token" and "AppUrl" extras; the token is stored for the registry calls
 * (BaseActivity.postDataAmulPashudhan) and sent as the Authorization header of every page of the
 * app's host, so the web app opens signed in.
 */
public class Act_AmulPashudhan extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "Act_AmulPashudhan";

    public static final String EXTRA_TOKEN_TYPE = "token_type";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_APP_URL = "AppUrl";

    private ActivityAmulPashudhanBinding binding;
    /**
     * Trimmed in initView; when it is empty or blank the screen only shows the failure dialog.
     */
    private String appUrl = "";
    /**
     * Host of appUrl, compared without regard to case against each link's host; it stays "" until
     * a URL is present and is null when the URL has no host part.
     */
    private String appHost = "";
    /**
     * Built once in onCreate and shared by the first load and every same-host reload; it stays
     * empty when no access token came, and pages then load without the header.
     */
    private final Map<String, String> authHeaders = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_amul_pashudhan);
        // The callback field is created with the instance, before onCreate runs, so it can be
        // registered here; tying it to this activity removes it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, webBackCallback);

        try {
            Intent intent = getIntent();
            // A missing extra reads as "", so the later checks meet an empty string rather than
            // null in that case.
            String tokenType = intent.hasExtra(EXTRA_TOKEN_TYPE) ? intent.getStringExtra(EXTRA_TOKEN_TYPE) : "";
            String accessToken = intent.hasExtra(EXTRA_ACCESS_TOKEN) ? intent.getStringExtra(EXTRA_ACCESS_TOKEN) : "";
            appUrl = intent.hasExtra(EXTRA_APP_URL) ? intent.getStringExtra(EXTRA_APP_URL) : "";

            // Read back by postDataAmulPashudhan as "<type> <token>".
            PreferenceHelper.putString("PREF_AMUL_PASHUDHAN_TOKEN_TYPE_ID", tokenType);
            PreferenceHelper.putString("PREF_AMUL_PASHUDHAN_ACCESS_TOKEN_ID", accessToken);

            if (accessToken != null && !accessToken.isEmpty()) {
                // With token_type "Bearer" and access_token "abc" the header value is "Bearer
                // abc"; a null type sends the token alone.
                authHeaders.put("Authorization", (tokenType == null ? "" : tokenType + " ") + accessToken);
            }

            // initView runs inside the try, so any exception it throws is only logged and the
            // screen stays as far as it got.
            initView();
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        binding.imgCross.setOnClickListener(this);

        // The selected farmer's name heads the page; without a farmer or a name, the localized
        // screen title is shown instead.
        FarmerDetail farmerDetail = GlobalUtils.getInstance().getSelectedFarmer();
        if (farmerDetail != null && farmerDetail.getName() != null) {
            binding.textViewFarmerName.setText(farmerDetail.getName());
        } else {
            binding.textViewFarmerName.setText(getLocalizationText(LK_AmulPashudhan));
        }

        // A blank URL stops here: the dialog's positive button closes the screen, and the WebView
        // is never set up.
        if (appUrl == null || appUrl.trim().isEmpty()) {
            showFailedMsg(getLocalizationText(LK_somethingwrong), new onAlertCallbackListener() {
                @Override
                public void onPositive() {
                    finish();
                }

                @Override
                public void onNegative() {
                }
            });
            return;
        }
        // Trimmed before parsing, so surrounding spaces reach neither the host check nor loadUrl.
        appUrl = appUrl.trim();
        appHost = Uri.parse(appUrl).getHost();

        // Without a connection nothing is loaded and the WebView stays blank on this screen.
        if (!checkInternetConnection(this)) {
            return;
        }

        WebView webView = binding.webViewAmulPashudhan;
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are on for the web app, and LOAD_NO_CACHE makes each page
        // load come from the network.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Set before loadUrl, so links on the very first page already pass through handleUrl.
        webView.setWebViewClient(new AppWebViewClient());

        GlobalUtils.getInstance().log(TAG, "Load " + appUrl);
        webView.loadUrl(appUrl, authHeaders);
    }

    /**
     * Pages of the app's own host are reloaded with the Authorization header; other web pages load
     * as they are, and other schemes (tel:, whatsapp: ...) go to the apps that handle them.
     */
    private class AppWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true tells the WebView the load is handled here; false lets the WebView
            // load the link itself.
            return handleUrl(view, request.getUrl());
        }

        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                // Only an exact host match gets the header: a same-host link is loaded again with
                // authHeaders, while a subdomain or another site returns false and loads without
                // it.
                if (appHost != null && appHost.equalsIgnoreCase(uri.getHost())) {
                    view.loadUrl(uri.toString(), authHeaders);
                    return true;
                }
                return false;
            }
            // Any non-web scheme is handed to another app. When no app handles it, the failure is
            // logged and true is still returned, so the WebView does not try to open it.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException ex) {
                GlobalUtils.getInstance().logStacktrace(ex);
            }
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgCross) {
            finish();
        }
    }

    /**
     * Back steps through the web app's history first, then closes the screen.
     */
    private final OnBackPressedCallback webBackCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // binding is null only before onCreate sets it.
            if (binding != null && binding.webViewAmulPashudhan.canGoBack()) {
                binding.webViewAmulPashudhan.goBack();
            } else {
                finish();
            }
        }
    };
}
