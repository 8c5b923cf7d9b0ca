package com.itextpdf.text.pdf;

/** Thin class under the iText name (iText is AGPL): an OpenPDF number object. */
public class PdfNumber extends com.lowagie.text.pdf.PdfNumber {

    public PdfNumber(int value) {
        super(value);
    }
}
