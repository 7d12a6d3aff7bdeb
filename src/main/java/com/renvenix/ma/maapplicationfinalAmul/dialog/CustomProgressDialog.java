/*
 * Shows a modal, untitled progress dialog with a transparent window background and one localized
 * message line. Neither the back key nor a touch outside dismisses it. The message can be given to
 * the constructor or changed later through setMessege. The text view exists only after onCreate,
 * which then applies the stored message.
 */
package com.renvenix.ma.maapplicationfinalAmul.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;

public class CustomProgressDialog extends android.app.Dialog {

    TextView txtMessage;
    Context context;
    String message;

    public CustomProgressDialog(Context context, String message) {
        super(context);
        this.context = context;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_progress);
        txtMessage = (TextView) findViewById(R.id.tvProgressMsg);
        setLocalizationFont(txtMessage);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        try {
            setMessege(message);
        } catch (Exception e) {
        }
    }

    /**
     * Before onCreate the text view is null, so the value is only stored and shown later. A null
     * or empty message falls back to the localized "Loading" text plus an ellipsis.
     */
    public void setMessege(String _message) {
        message = _message;
        if (txtMessage == null) return;
        if (message != null && message.length() != 0)
            txtMessage.setText(message);
        else
            txtMessage.setText(getLocalizationText("Loading") + "...");
    }

    public void setLocalizationFont(TextView tv) {
        try {
            if (GlobalUtils.getInstance().getSelectedLangTypeFace() != null)
                tv.setTypeface(GlobalUtils.getInstance().getSelectedLangTypeFace());
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }

    }

    public String getLocalizationText(String sKey) {
        try {
            return GlobalUtils.getInstance().getLangText(sKey);
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
        // Fixed marker string returned when the text lookup throws, so callers get text instead of
        // an exception.
        return "#EEXP";
    }
}
