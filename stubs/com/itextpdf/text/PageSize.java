package com.itextpdf.text;

/** Thin class under the iText name (iText is AGPL): OpenPDF's page sizes, such as A4. */
public class PageSize extends com.lowagie.text.PageSize {
}
