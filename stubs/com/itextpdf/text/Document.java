package com.itextpdf.text;

import com.lowagie.text.Element;
import com.lowagie.text.Rectangle;

/** Thin class under the iText name (iText is AGPL): an OpenPDF document. */
public class Document extends com.lowagie.text.Document {

    public Document(Rectangle pageSize) {
        super(pageSize);
    }

    @Override
    public boolean add(Element element) throws DocumentException {
        try {
            return super.add(element);
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }
}
