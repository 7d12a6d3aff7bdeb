/*
 * A base fragment that gives screens shared helpers and default web-API callbacks. onCreateView
 * fetches the database and web-API singletons, initialises preferences, builds a progress dialog
 * that is not yet shown, and sets the header from the farmer count. Subclasses must call it before
 * they use those fields. Localisation, fonts and the header all go through getParent, which
 * resolves Act_Main from the host activity or falls back to the one given to setParent. Of the
 * web-API callbacks, onSuccess and onFailed do nothing until overridden, errors are shown as a
 * toast, and redirects are passed to the base activity.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.databasenewuser.PSDatabaseHandlerNew;
import com.renvenix.ma.maapplicationfinalAmul.databaseold.LanguageKey;
import com.renvenix.ma.maapplicationfinalAmul.databaseold.PSDatabaseHandler;
import com.renvenix.ma.maapplicationfinalAmul.dialog.CustomProgressDialog;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;
import com.renvenix.ma.maapplicationfinalAmul.listener.onWebApiCallBack;
import com.renvenix.ma.maapplicationfinalAmul.networking.Internet;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.webapi.WebApiHandler;

import java.io.File;

public class BaseFragment extends Fragment implements onWebApiCallBack, LanguageKey {
    private static final String TAG = "BaseFragment";

    /**
     * These fields are package-private and filled in onCreateView; a subclass may replace
     * customProgressDialog with its own.
     */
    CustomProgressDialog customProgressDialog;
    PSDatabaseHandler psDatabaseHandler;
    PSDatabaseHandlerNew psDatabaseHandlerNew;
    WebApiHandler webApiHandler;
    /**
     * Used only when the host activity is not an Act_Main.
     */
    private Act_Main parent;

    @Override
    public void onFailed(String msg, int identifier, int tag) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity is attached at this point, so the singletons receive a valid context.
        psDatabaseHandler = PSDatabaseHandler.getInstance(getActivity());
        psDatabaseHandlerNew = PSDatabaseHandlerNew.getInstance(getActivity());
        PreferenceHelper.init(getActivity());
        webApiHandler = WebApiHandler.getInstance();
        customProgressDialog = new CustomProgressDialog(getActivity(), getLocalizationText("Loading")
                + "...");

        try {
            // set header spinner
            if (GlobalUtils.getInstance().getFarmerDetailList().size() == 1) {
                getParent().hideHeaderSpinner();
                getParent().setHeaderTextMsg(GlobalUtils.getInstance().getSelectedFarmer().getName());
            } else getParent().showHeaderSpinner();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
            getParent().showHeaderSpinner();
        }
        // Subclasses inflate and return their own view, using this call only for the setup above.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void onFarmerChanged() {
    }

    /**
     * May return null when there is no Act_Main host and setParent was never called.
     */
    public Act_Main getParent() {
        Act_Main act = null;
        FragmentActivity parentActivity = getActivity();
        if (parentActivity instanceof Act_Main) {
            act = (Act_Main) parentActivity;
        } else {
            act = parent;
        }
        return act;
    }

    @Override
    public void onSuccess(String response, int identifier) {

    }

    /**
     * Toggles the shared PSDialogUtils dialog, not customProgressDialog, so hideRequestDialog does
     * not close what this shows.
     */
    @Override
    public void onToggleRequestDialog(boolean isShow) {

        try {
            if (isShow) {
                PSDialogUtils.getInstance().showProgressDialog(getActivity(), getLocalizationText("Loading")
                        + "...");
            } else {
                PSDialogUtils.getInstance().hideProgressDialog();
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    @Override
    public void onRedirected(int responseCode) {
        GlobalUtils.getInstance().getBaseActivity().onRedirected(responseCode);
    }

    @Override
    public void onError(String result, int identifier) {
        GlobalUtils.showToast(result);
    }

    public boolean onFragmentBack() {
        return true;
    }

    /**
     * Reads the font and text from GlobalUtils directly rather than from the parent; on an
     * exception the TextView keeps its old text.
     */
    public void setLocalizationFontAndText(TextView textView, String preText) {
        try {
            if (GlobalUtils.getInstance().getSelectedLangTypeFace() != null) {
                textView.setTypeface(GlobalUtils.getInstance().getSelectedLangTypeFace());
            }

            textView.setText(GlobalUtils.getInstance().getLangText(preText));
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Falls back to the key itself, so "Loading" is shown as "Loading" when there is no parent or
     * the lookup throws.
     */
    public String getLocalizationText(String preText) {
        try {
            return getParent().getLocalizationText(preText);
        } catch (Exception e) {
            e.printStackTrace();
            return preText;
        }

    }

    public void setLocalizationFont(TextView textView) {
        getParent().setLocalizationFont(textView);
    }

    /**
     * When connected it returns true at once. Otherwise it shows a localised one-button alert
     * whose callbacks do nothing and returns false, so callers simply skip their network work.
     */
    public boolean checkInternetConnection(Context con) {

        if (Internet.isNetworkConnected(con)) {
            return true;
        }

        PSDialogUtils.getInstance().showAlertDialog(getParent(), "" + getLocalizationText("Message"), "" + getLocalizationText("checkinternetconnectionmessage"), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
            @Override
            public void onPositive() {
            }

            @Override
            public void onNegative() {

            }
        });

        return false;
    }

    public void hideRequestDialog() {
        // Dismisses only a dialog that exists and is showing; a failure during dismiss, such as a
        // detached window, is only logged.
        if ((customProgressDialog != null) && customProgressDialog.isShowing()) {
            try {
                customProgressDialog.dismiss();
            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }
        }
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    public Uri getURI(File newFile) throws Exception {
        // FileProvider needs this authority to match a provider declaration and the file to lie
        // under one of its configured paths, otherwise getUriForFile throws.
        Uri contentUriFile = FileProvider.getUriForFile(getActivity(), "com.renvenix.ma.maapplicationfinalAmul.provider", newFile);
        return contentUriFile;
    }

    public void setParent(Act_Main act_main) {
        this.parent = act_main;
    }

    public String getLocalizeNumber(String number) {
        // Returns the number unchanged.
        return number;
    }

}
