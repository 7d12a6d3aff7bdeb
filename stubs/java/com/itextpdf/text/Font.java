// Stands in for iText 5's com.itextpdf.text.Font (iText is AGPL, not used here), wrapping an
// OpenPDF font.
package com.itextpdf.text;

public class Font {

    public static final int NORMAL = com.lowagie.text.Font.NORMAL;
    public static final int BOLD = com.lowagie.text.Font.BOLD;

    private final com.lowagie.text.Font font;

    Font(com.lowagie.text.Font font) {
        this.font = font;
    }

    public com.lowagie.text.Font toOpenPdf() {
        return font;
    }
}
