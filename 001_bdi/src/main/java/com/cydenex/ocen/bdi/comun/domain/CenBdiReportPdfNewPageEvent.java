package com.cydenex.ocen.bdi.comun.domain;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import isf.util.PropertiesLoader;

import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

public class CenBdiReportPdfNewPageEvent extends PdfPageEventHelper {
    
    /** Contador de paginas del documento PDF. */
    int contador_pagina=1;    

    private static final String CTE_LANGUAGE_CODE="languageCode";
    private static final String CTE_COUNTRY_CODE="countryCode";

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
	
    protected static final String _PAGE="Page";

    /**
     * Runs once per page. The properties and bundle are reloaded each time, and the footer reads
     * the bundle's Page entry plus the writer's current page number.
     */
    public void onEndPage(PdfWriter writer, Document document) {
        try {
        	
            Properties propiedades = PropertiesLoader.getInstance().getProperties(_SZ_FILE_PROPERTIES);
            String sLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
            String sCountry= propiedades.getProperty(CTE_COUNTRY_CODE);
            ResourceBundle errorBundle=ResourceBundle.getBundle(_SZ_BUNDLE_CLASS_NAME,
                    new Locale(sLanguage, sCountry));
            String key=_PAGE;
            String message=errorBundle.getString(key);
            	            
            // Cargo la dimensión de la hoja.
            Rectangle page = document.getPageSize();
            
            // Creo una tabla con una célda.
            PdfPTable foot = new PdfPTable(1);
            
            // Creo el párrafo con el texto, el contador es parte del mismo en la 
            // posición "numero de página".
            Paragraph p = new Paragraph(message + " " + writer.getCurrentPageNumber(), new Font(Font.HELVETICA, 8f, Font.NORMAL));
            
            // Creo la célda con el párrafo.
            PdfPCell cell = new PdfPCell(p);
                
            // Formateo de la célda.
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            
            // Asocio la célda a la tabla.
            foot.addCell(cell);

            // Defino el ancho de la tabla.
            foot.setTotalWidth(page.getWidth() - document.leftMargin() - document.rightMargin());
        
            // Mando a escribir el texto y me aseguro que use la parte principal 
            // del byte stream para no pasar por encima de los logos.
             
            foot.writeSelectedRows(0, -1, document.leftMargin(), document.bottomMargin(), writer.getDirectContent());
            
            // Incrementamos el contador de página.
            contador_pagina++;
        } catch(Exception e) {
            // onEndPage cannot declare checked exceptions, so they are wrapped in the unchecked
            // ExceptionConverter.
            throw new ExceptionConverter(e);
        }
    }
}
