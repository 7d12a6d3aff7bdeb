package com.renvenix.ma.maapplicationfinalAmul.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same widget as AppEditText, under the name other layouts and classes use.
 */
public class PSEditText extends AppEditText {

    public PSEditText(Context context) {
        super(context);
    }

    public PSEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PSEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
