package com.itextpdf.text;

/** Thin class under the iText name (iText is AGPL): a document error of the OpenPDF library. */
public class DocumentException extends com.lowagie.text.DocumentException {

    public DocumentException(Exception cause) {
        super(cause);
    }
}
