// Stands in for iText 5's com.itextpdf.text.Element (iText is AGPL, not used here); the PDF is
// written by OpenPDF (com.github.librepdf:openpdf, package com.lowagie.text).
package com.itextpdf.text;

/**
 * Something that can be added to a Document or a Paragraph.
 */
public interface Element {

    int ALIGN_LEFT = com.lowagie.text.Element.ALIGN_LEFT;
    int ALIGN_CENTER = com.lowagie.text.Element.ALIGN_CENTER;
    int ALIGN_RIGHT = com.lowagie.text.Element.ALIGN_RIGHT;

    // The OpenPDF element that does the work.
    com.lowagie.text.Element toOpenPdf();
}
