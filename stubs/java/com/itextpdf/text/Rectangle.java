// Stands in for iText 5's com.itextpdf.text.Rectangle (iText is AGPL, not used here), as a page
// size handed to OpenPDF.
package com.itextpdf.text;

public class Rectangle {

    private final com.lowagie.text.Rectangle rectangle;

    Rectangle(com.lowagie.text.Rectangle rectangle) {
        this.rectangle = rectangle;
    }

    public com.lowagie.text.Rectangle toOpenPdf() {
        return rectangle;
    }
}
