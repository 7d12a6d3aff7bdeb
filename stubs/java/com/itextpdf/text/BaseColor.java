// Stands in for iText 5's com.itextpdf.text.BaseColor (iText is AGPL, not used here); OpenPDF
// takes java.awt.Color.
package com.itextpdf.text;

import java.awt.Color;

public class BaseColor {

    private final Color color;

    public BaseColor(int red, int green, int blue) {
        this.color = new Color(red, green, blue);
    }

    public Color toOpenPdf() {
        return color;
    }
}
