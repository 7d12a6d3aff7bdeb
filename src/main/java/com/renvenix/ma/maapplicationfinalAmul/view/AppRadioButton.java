package com.renvenix.ma.maapplicationfinalAmul.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;

/**
 * Radio button in the selected language's typeface (GlobalUtils). Without a language typeface
 * (English) the layout's font stays.
 */
public class AppRadioButton extends AppCompatRadioButton {

    public AppRadioButton(Context context) {
        super(context);
        applyLanguageTypeface();
    }

    public AppRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyLanguageTypeface();
    }

    public AppRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyLanguageTypeface();
    }

    private void applyLanguageTypeface() {
        if (isInEditMode() || GlobalUtils.getInstance() == null) {
            return;
        }
        Typeface typeface = GlobalUtils.getInstance().getSelectedLangTypeFace();
        if (typeface != null) {
            // Keeps the layout's textStyle (bold, italic) on the language font.
            Typeface current = getTypeface();
            setTypeface(typeface, current != null ? current.getStyle() : Typeface.NORMAL);
        }
    }
}
