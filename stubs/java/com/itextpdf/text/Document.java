// Stands in for iText 5's com.itextpdf.text.Document (iText is AGPL, not used here), handing on
// to OpenPDF's Document. Attach a PdfWriter before open() for the content to reach a file.
package com.itextpdf.text;

public class Document {

    private final com.lowagie.text.Document document = new com.lowagie.text.Document();

    public boolean addAuthor(String author) {
        return document.addAuthor(author);
    }

    public boolean addCreationDate() {
        return document.addCreationDate();
    }

    public boolean addProducer() {
        return document.addProducer();
    }

    public boolean addCreator(String creator) {
        return document.addCreator(creator);
    }

    public boolean addTitle(String title) {
        return document.addTitle(title);
    }

    public boolean setPageSize(Rectangle pageSize) {
        return document.setPageSize(pageSize.toOpenPdf());
    }

    public void open() {
        document.open();
    }

    public boolean add(Element element) throws DocumentException {
        try {
            return document.add(element.toOpenPdf());
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    // Finishes the PDF: the last page and the trailer are written and the writer is closed.
    public void close() {
        document.close();
    }

    public com.lowagie.text.Document toOpenPdf() {
        return document;
    }
}
