/*
 * Adds a "Page N of T" footer and a top table band to each page of a PDF, with the localized words
 * taken from a resource bundle. onOpenDocument builds the table, a template and the font, and
 * these are shared by all the later callbacks. onEndPage draws the page number text and places the
 * same empty template after it on every page. onCloseDocument fills that template with the total
 * page count once at the end, so every earlier footer shows the final total.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import isf.util.PropertiesLoader;

import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

public class CenBdiReportPdfNewPageXofYEvent extends
        PdfPageEventHelper
{

    public PdfPTable table;
    /**
     * The template is placed on every page but stays blank until onCloseDocument writes the page
     * total into it.
     */
    public PdfTemplate tpl;
    public BaseFont helv;
    private static final String CTE_LANGUAGE_CODE = "languageCode";
    private static final String CTE_COUNTRY_CODE = "countryCode";

    /**
     * Localización del fichero de propiedades en nuestro proyecto
     */
    private static final String _SZ_FILE_PROPERTIES = 
        "ocen.bdi.docum.CenBdiOutputFileInterfaceDocumentumBatch.properties";

    /**
     * Nombre de la clase que crea un bundle
     */
    private static final String _SZ_BUNDLE_CLASS_NAME = 
        "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

    protected static final String _OF = "Of";
    protected static final String _PAGE = "Page";
    
    
    public void onOpenDocument(PdfWriter writer, Document document)
    {
        try
        {
            // The two-column table holds one empty cell, and onEndPage writes it near the top of
            // each page.
            table = new PdfPTable(2);
            Phrase p = new Phrase();
            table.addCell(p);
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            tpl = writer.getDirectContent().createTemplate(100, 100);
            // The bounding box reaches 20 units below and left of the origin where the total is
            // drawn.
            tpl.setBoundingBox(new Rectangle(-20, -20, 100, 100));
            helv = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI,
                    false);
        }
        catch (Exception e)
        {
            throw new ExceptionConverter(e);
        }
    }
    
    public void onEndPage(PdfWriter writer, Document document)
    {
        // The properties and the bundle are read again on every page end.
        Properties propiedades = PropertiesLoader.getInstance().getProperties(
                _SZ_FILE_PROPERTIES);
        String sLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
        String sCountry = propiedades.getProperty(CTE_COUNTRY_CODE);
        ResourceBundle errorBundle = ResourceBundle.getBundle(
                _SZ_BUNDLE_CLASS_NAME, new Locale(sLanguage, sCountry));
        String key = _PAGE;
        String key2 = _OF;
        String message1 = errorBundle.getString(key);
        String message2 = errorBundle.getString(key2);
        PdfContentByte cb = writer.getDirectContent();
        cb.saveState();

        table.setTotalWidth(document.right() - document.left());
        table.writeSelectedRows(0, -1, document.left(),
                document.getPageSize().getHeight() - 50, cb);

        String text = message1 + " " + writer.getCurrentPageNumber() + " " +
        message2 +
                " ";
        // The text is measured at 8 points. For example, with a width of 60 and right() at 550,
        // the text starts at 550 - 60 - adjust.
        float textSize = helv.getWidthPoint(text, 8);
        float textBase = document.bottom() - 20;

        cb.beginText();
        cb.setFontAndSize(helv, 8);

        // The width of one "0" is reserved at the right edge for the total, which the template
        // draws later.
        float adjust = helv.getWidthPoint("0", 8);
        cb.setTextMatrix(document.right() - textSize - adjust, textBase);
        cb.showText(text);
        cb.endText();
        cb.addTemplate(tpl, document.right() - adjust, textBase);
        cb.restoreState();
    }

    public void onCloseDocument(PdfWriter writer, Document document)
    {
        tpl.beginText();
        tpl.setFontAndSize(helv, 8);
        tpl.setTextMatrix(0, 0);
        // The writer's page number at close is one past the last page written, so 1 is subtracted.
        tpl.showText(Integer.toString(writer.getCurrentPageNumber() - 1));
        tpl.endText();
    }

}
