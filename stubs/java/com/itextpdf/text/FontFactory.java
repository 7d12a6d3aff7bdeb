// Stands in for iText 5's com.itextpdf.text.FontFactory (iText is AGPL, not used here); OpenPDF's
// FontFactory loads the font.
package com.itextpdf.text;

public class FontFactory {

    private FontFactory() {
    }

    /**
     * fontname is a registered name, a file path or a class-path resource such as
     * "assets/fonts/regular.ttf". A font that cannot be loaded gives OpenPDF's default font of
     * that size and style.
     */
    public static Font getFont(String fontname, String encoding, float size, int style) {
        return new Font(com.lowagie.text.FontFactory.getFont(fontname, encoding, size, style));
    }
}
