/*
 * Gives fragments a failure dialog with localized title and button text, and passes animal-type
 * and shift lookups through to the object returned by getParent(). The single-argument overloads
 * call the two-argument ones with isCode set to false. The stored mobile number comes from
 * preferences.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;

public class Frg_Main extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view comes from the superclass; initView runs only after it has been built.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        return view;
    }

    public void showFailedMsg(String msg) {
        // The title and button text are localized at call time. Only the message body is passed in
        // by the caller.
        PSDialogUtils.getInstance().showAlertDialog(getActivity(),
                "" + getLocalizationText("Message"), msg,
                "" + getLocalizationText("ok"), null, true, null);
    }

    private void initView() {
    }

    protected String getAnimalTypeKey(String name) {
        // Defaults isCode to false, so callers get the same result as calling the two-argument
        // form with false.
        return getAnimalTypeKey(name, false);
    }

    protected String getAnimalTypeKey(String name, boolean isCode) {
        return getParent().getAnimalTypeKey(name, isCode);
    }

    protected String getAnimalIdFromName(String name) {
        return getParent().getAnimalIdFromName(name);
    }

    protected String getShiftIdFromName(String name) {
        return getParent().getShiftIdFromName(name);
    }

    protected String getShiftKey(String shiftName) {
        // Same default as getAnimalTypeKey: isCode is false.
        return getShiftKey(shiftName, false);
    }

    protected String getShiftKey(String shiftName, boolean isCode) {
        return getParent().getShiftKey(shiftName, isCode);
    }

    protected String getUserMobileNumber() {
        // Returns an empty string rather than null when no "MobileNo" entry has been stored.
        return PreferenceHelper.getString("MobileNo", "");
    }
}
