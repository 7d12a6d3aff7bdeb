// Stands in for iText 5's com.itextpdf.text.pdf.PdfPCell (iText is AGPL, not used here).
package com.itextpdf.text.pdf;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Phrase;

/**
 * Wraps an OpenPDF cell instead of iText 5's own, and each setter passes its value straight
 * through.
 */
public class PdfPCell {

    private final com.lowagie.text.pdf.PdfPCell cell;

    public PdfPCell(Phrase phrase) {
        this.cell = new com.lowagie.text.pdf.PdfPCell(phrase.toOpenPdf());
    }

    public void setBackgroundColor(BaseColor color) {
        cell.setBackgroundColor(color == null ? null : color.toOpenPdf());
    }

    public void setPadding(float padding) {
        cell.setPadding(padding);
    }

    // One of Element.ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT.
    public void setHorizontalAlignment(int horizontalAlignment) {
        cell.setHorizontalAlignment(horizontalAlignment);
    }

    public void setColspan(int colspan) {
        cell.setColspan(colspan);
    }

    public void setMinimumHeight(float minimumHeight) {
        cell.setMinimumHeight(minimumHeight);
    }

    public com.lowagie.text.pdf.PdfPCell toOpenPdf() {
        return cell;
    }
}
