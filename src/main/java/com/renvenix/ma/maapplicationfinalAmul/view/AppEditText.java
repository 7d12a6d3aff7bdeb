package com.renvenix.ma.maapplicationfinalAmul.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;

/**
 * Edit text in the selected language's typeface (GlobalUtils). Without a language typeface
 * (English) the layout's font stays.
 */
public class AppEditText extends AppCompatEditText {

    public AppEditText(Context context) {
        super(context);
        applyLanguageTypeface();
    }

    public AppEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyLanguageTypeface();
    }

    public AppEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyLanguageTypeface();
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
