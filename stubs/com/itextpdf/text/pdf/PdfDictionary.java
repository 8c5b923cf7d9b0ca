package com.itextpdf.text.pdf;

/** Thin class under the iText name (iText is AGPL): an OpenPDF dictionary object. */
public class PdfDictionary extends com.lowagie.text.pdf.PdfDictionary {
}
