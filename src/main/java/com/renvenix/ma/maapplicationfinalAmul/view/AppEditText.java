package com.renvenix.ma.maapplicationfinalAmul.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text in the selected language's typeface (GlobalUtils). Without a language typeface
 * (English) the layout's font stays.
 */
public class AppEditText extends AppCompatEditText {

    public AppEditText(Context context) {
        super(context);
        AppText.applyLanguageTypeface(this);
    }

    public AppEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppText.applyLanguageTypeface(this);
    }

    public AppEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppText.applyLanguageTypeface(this);
    }

    /**
     * Never null once the view is built (EditText keeps an empty Editable), so Kotlin callers read
     * text without a null check.
     */
    @NonNull
    @Override
    public Editable getText() {
        return super.getText();
    }
}
