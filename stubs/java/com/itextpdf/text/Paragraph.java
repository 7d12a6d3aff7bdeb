// Stands in for iText 5's com.itextpdf.text.Paragraph (iText is AGPL, not used here).
package com.itextpdf.text;

public class Paragraph implements Element {

    private final com.lowagie.text.Paragraph paragraph;

    public Paragraph(String string) {
        this.paragraph = new com.lowagie.text.Paragraph(string);
    }

    public Paragraph(Chunk chunk) {
        this.paragraph = new com.lowagie.text.Paragraph(chunk.toOpenPdf());
    }

    public boolean add(Element element) {
        return paragraph.add(element.toOpenPdf());
    }

    @Override
    public com.lowagie.text.Paragraph toOpenPdf() {
        return paragraph;
    }
}
