package com.renvenix.ma.maapplicationfinalAmul.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button in the selected language's typeface (GlobalUtils). Without a language typeface
 * (English) the layout's font stays.
 */
public class AppButton extends AppCompatButton {

    public AppButton(Context context) {
        super(context);
        AppText.applyLanguageTypeface(this);
    }

    public AppButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppText.applyLanguageTypeface(this);
    }

    public AppButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppText.applyLanguageTypeface(this);
    }
}
