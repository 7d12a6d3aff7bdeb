// Stands in for iText 5's com.itextpdf.text.Chunk (iText is AGPL, not used here).
package com.itextpdf.text;

public class Chunk implements Element {

    private final com.lowagie.text.Chunk chunk;

    public Chunk(String content) {
        this.chunk = new com.lowagie.text.Chunk(content);
    }

    @Override
    public com.lowagie.text.Chunk toOpenPdf() {
        return chunk;
    }
}
