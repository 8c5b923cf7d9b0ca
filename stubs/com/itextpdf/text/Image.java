package com.itextpdf.text;

import java.io.IOException;

/** Thin class under the iText name (iText is AGPL): an OpenPDF image. */
public class Image extends com.lowagie.text.Image {

    private Image(com.lowagie.text.Image image) {
        super(image);
    }

    /** The image in the bytes of a JPEG, PNG, GIF or BMP file. */
    public static Image getInstance(byte[] bytes) throws DocumentException, IOException {
        try {
            return new Image(com.lowagie.text.Image.getInstance(bytes));
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }
}
