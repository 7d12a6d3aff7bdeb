package com.renvenix.ma.maapplicationfinalAmul.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * Radio button in the selected language's typeface (GlobalUtils). Without a language typeface
 * (English) the layout's font stays.
 */
public class AppRadioButton extends AppCompatRadioButton {

    public AppRadioButton(Context context) {
        super(context);
        AppText.applyLanguageTypeface(this);
    }

    public AppRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppText.applyLanguageTypeface(this);
    }

    public AppRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppText.applyLanguageTypeface(this);
    }
}
