package com.renvenix.ma.maapplicationfinalAmul.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;

/**
 * Text view in the selected language's typeface (GlobalUtils). Without a language typeface
 * (English) the layout's font stays.
 */
public class AppText extends AppCompatTextView {

    public AppText(Context context) {
        super(context);
        applyLanguageTypeface(this);
    }

    public AppText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyLanguageTypeface(this);
    }

    public AppText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyLanguageTypeface(this);
    }

    /** Shared by the app's text widgets. */
    static void applyLanguageTypeface(TextView view) {
        if (view.isInEditMode() || GlobalUtils.getInstance() == null) {
            return;
        }
        Typeface typeface = GlobalUtils.getInstance().getSelectedLangTypeFace();
        if (typeface != null) {
            // Keeps the layout's textStyle (bold, italic) on the language font.
            Typeface current = view.getTypeface();
            view.setTypeface(typeface, current != null ? current.getStyle() : Typeface.NORMAL);
        }
    }
}
