// Stands in for iText 5's com.itextpdf.text.pdf.BaseFont (iText is AGPL, not used here).
package com.itextpdf.text.pdf;

public class BaseFont {

    // Unicode encoding, horizontal writing; the font is embedded.
    public static final String IDENTITY_H = com.lowagie.text.pdf.BaseFont.IDENTITY_H;

    private BaseFont() {
    }
}
