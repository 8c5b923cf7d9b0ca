package com.itextpdf.text.pdf;

/** Thin class under the iText name (iText is AGPL): an OpenPDF name object. */
public class PdfName extends com.lowagie.text.pdf.PdfName {

    public PdfName(String name) {
        super(name);
    }
}
