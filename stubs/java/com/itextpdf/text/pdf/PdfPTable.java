// Stands in for iText 5's com.itextpdf.text.pdf.PdfPTable (iText is AGPL, not used here).
package com.itextpdf.text.pdf;

import com.itextpdf.text.Element;

public class PdfPTable implements Element {

    private final com.lowagie.text.pdf.PdfPTable table;

    // Columns with these relative widths.
    public PdfPTable(float[] relativeWidths) {
        this.table = new com.lowagie.text.pdf.PdfPTable(relativeWidths);
    }

    // This many columns of equal width.
    public PdfPTable(int numColumns) {
        this.table = new com.lowagie.text.pdf.PdfPTable(numColumns);
    }

    public void setWidthPercentage(float widthPercentage) {
        table.setWidthPercentage(widthPercentage);
    }

    // The first rows, repeated at the top of each page the table runs onto.
    public void setHeaderRows(int headerRows) {
        table.setHeaderRows(headerRows);
    }

    // Cells fill the rows left to right; a row is drawn once its columns are all filled.
    public void addCell(PdfPCell cell) {
        table.addCell(cell.toOpenPdf());
    }

    @Override
    public com.lowagie.text.pdf.PdfPTable toOpenPdf() {
        return table;
    }
}
