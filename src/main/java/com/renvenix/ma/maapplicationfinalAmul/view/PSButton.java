package com.renvenix.ma.maapplicationfinalAmul.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;

/**
 * Button in the selected language's typeface (GlobalUtils). Without a language typeface
 * (English) the layout's font stays.
 */
public class PSButton extends AppCompatButton {

    public PSButton(Context context) {
        super(context);
        applyLanguageTypeface();
    }

    public PSButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyLanguageTypeface();
    }

    public PSButton(Context context, AttributeSet attrs, int defStyleAttr) {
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
