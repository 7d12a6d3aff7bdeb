// Stands in for iText 5's com.itextpdf.text.PageSize (iText is AGPL, not used here).
package com.itextpdf.text;

public class PageSize {

    // US Letter, 612 x 792 points.
    public static final Rectangle LETTER = new Rectangle(com.lowagie.text.PageSize.LETTER);

    private PageSize() {
    }
}
