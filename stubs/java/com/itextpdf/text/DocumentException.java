// Stands in for iText 5's com.itextpdf.text.DocumentException (iText is AGPL, not used here).
package com.itextpdf.text;

/**
 * Thrown when the document cannot take what is added; wraps OpenPDF's unchecked one.
 */
public class DocumentException extends Exception {

    public DocumentException(Exception cause) {
        super(cause);
    }
}
