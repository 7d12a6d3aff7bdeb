// Stands in for iText 5's com.itextpdf.text.Phrase (iText is AGPL, not used here).
package com.itextpdf.text;

public class Phrase implements Element {

    private final com.lowagie.text.Phrase phrase;

    public Phrase(String string, Font font) {
        this.phrase = font == null ? new com.lowagie.text.Phrase(string)
                : new com.lowagie.text.Phrase(string, font.toOpenPdf());
    }

    @Override
    public com.lowagie.text.Phrase toOpenPdf() {
        return phrase;
    }
}
