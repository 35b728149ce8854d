/*
 * Draws the footer and header of every page of the legal maintenance report, without an equipment
 * block. The constructor fixes the logo and title. iText calls onEndPage after each page once the
 * object is the writer's page event. onEndPage rebuilds a two-cell footer (maintenance note, page
 * number and today's date) and a two-cell header (logo, and title on gray). It writes both at
 * absolute positions under the page content, with getDateFormatted supplying the day/month/year
 * text.
 */
package com.cydenex.ocen.man.maint_legal.domain;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import isf.util.log.Log;

import java.awt.Color;
import java.util.Calendar;
import java.util.Date;

/**
 * 
 * Crear la cabecera del Informe de Mantenimiento Legal.
 *
 */
public class CenManMlCreateReportNormalHeader extends PdfPageEventHelper {

	/**
	 * Set once in the constructor: the regulation description, or a default register title when
	 * that description is empty.
	 */
	private String strNombreInforme = null;
    private Image imagen = null;

    public CenManMlCreateReportNormalHeader(Image pImagen, String strDesReglamento)  {
        super();
        imagen = pImagen;
        // strDesReglamento must not be null because equals is called on it. Only the empty string
        // picks the default title.
        if (strDesReglamento.equals("")) {
        	strNombreInforme = "REGISTRO DE EQUIPO A PRESIÓN : EP-2"; 
        } else {
        	strNombreInforme = strDesReglamento;
        }
        Log.getInstance().info ("Nombre informe:" +strNombreInforme);
        // Reading the image size dereferences pImagen, so a null image fails at construction.
        Log.getInstance().info ("Tam Imagen:" +imagen.getWidth() + " x " + imagen.getHeight());
    }
    
	/**
	 * Este evento se lanza cada vez que acaba una página 
	 */
	public void onEndPage(PdfWriter writer, Document document) {
		String strFuente = "Times";
		// The title font is 12 points, and the footer text uses the 7-point font.
		Font fuenteTit = FontFactory.getFont(strFuente, 12, Font.NORMAL);
		Font fuenteMin = FontFactory.getFont(strFuente, 7, Font.NORMAL);
		Phrase frase = new Phrase();
		PdfPCell celdapie = null;

//		*** PIE DE PÁGINA ***
		float[] anchos = {97f, 3f};
        // Relative widths 97 to 3: the note fills nearly all of the footer and the page/date cell
        // the narrow rest.
        PdfPTable tabla = new PdfPTable(anchos);
        // Celda 1
        celdapie = new PdfPCell();
        frase = new Phrase("Nota: Sobre este equipo se realizan los progamas de " +
        				"mantenimiento preventivo y correctivo establecidos por el servicio de mantenimiento, de acuerdo a las " +
        				"recomendaciones del fabricante y a su propia experiencia, realizando sobre él las OT de revisiones, reparaciones " +
        				"o modificaciones que sean necesarias. Todas las intervenciones se recogen en los registros historicos correpondientes, " +
        				"consultables desde la aplicacion infomática OCEN-Mantenimiento.", fuenteMin);
        celdapie.setBorder(Rectangle.NO_BORDER);
        celdapie.setHorizontalAlignment(Element.ALIGN_CENTER);
        celdapie.addElement(frase);
        tabla.addCell(celdapie);
        // Celda 2
        celdapie = new PdfPCell();
        int numPage = document.getPageNumber();
        // java.sql.Date's toString gives yyyy-mm-dd, which getDateFormatted slices by position.
        Date daActual = new java.sql.Date(new java.util.Date().getTime());
        frase = new Phrase("Pagina " + numPage + ".\n" + getDateFormatted(daActual.toString()), fuenteMin);
        Paragraph pPie = new Paragraph();
        pPie.add(frase);
        celdapie.setHorizontalAlignment(Element.ALIGN_RIGHT);
        pPie.setAlignment(Element.ALIGN_RIGHT);
        celdapie.setBorder(Rectangle.NO_BORDER);
        // Negative padding lets the page and date text run past the cell's own edges.
        celdapie.setPadding(-8.0f);
        celdapie.addElement(pPie);
        tabla.addCell(celdapie);
        // Total
        Rectangle page = document.getPageSize();
        // The width must be set before getTotalHeight is read below, since the height is computed
        // only from a fixed width. The footer is 30 points narrower than the space between the
        // margins.
        tabla.setTotalWidth(document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin() - 30);
        // y is the table's top edge from the page bottom, so the footer's top sits its own height
        // plus 525 points below the page top.
        tabla.writeSelectedRows(0, -1, 10 + document.rightMargin(), page.getHeight() - tabla.getTotalHeight() - 525, writer.getDirectContentUnder());
        
//		*** CABECERA DE PÁGINA ***
		PdfPCell celda = null;
        float[] anchosB = {15f, 85f};
        PdfPTable tablaCab = new PdfPTable(anchosB);
        PdfPTable t = new PdfPTable(1);
		Paragraph p = null;
        PdfPCell c = null;
        // Celda 1
        celda = new PdfPCell();
        celda.setBorder(Rectangle.BOX);
        celda.setVerticalAlignment(Element.ALIGN_JUSTIFIED_ALL);
        celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
        celda.addElement(imagen);
        tablaCab.addCell(celda);
        // Celda 2
        p = new Paragraph();
        frase = new Phrase(strNombreInforme + "\n", fuenteTit);
        celda = new PdfPCell();
        celda.setBorder(Rectangle.BOX);
        celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setBackgroundColor(Color.lightGray);
        // The title sits in a borderless one-column table inside the gray boxed cell, so its -3
        // top and 3 bottom padding can raise the text within the box.
        t = new PdfPTable(1);
        c = new PdfPCell();
        c.setVerticalAlignment(Element.ALIGN_MIDDLE);
        c.setHorizontalAlignment(Element.ALIGN_CENTER);
        c.setPaddingTop(-3f);
        c.setPaddingBottom(3f);
        c.setBorder(Rectangle.NO_BORDER);
		p.add(frase);
		p.setAlignment(Element.ALIGN_CENTER);
        c.addElement(p);
        t.addCell(c);
        celda.addElement(t);
        tablaCab.addCell(celda);
        // Total
        tablaCab.setTotalWidth(page.getWidth() - document.leftMargin() - document.rightMargin() - 20);
        // The header's top edge sits its own height plus 20 points below the page top, and it is
        // drawn under the body content.
        tablaCab.writeSelectedRows(0, -1, 10 + document.rightMargin(), page.getHeight() - tablaCab.getTotalHeight() - 20, writer.getDirectContentUnder());
	}
	
	/**
	  * Devolver la fecha con formato
	  * @param strFec fecha en formato yyyy-mm-dd
	  * @return fecha en formato dd/mm/yyyy
	  */
	 private static String getDateFormatted (String strFec) {

	        // Positions are fixed, so the input must hold at least 10 characters in yyyy-mm-dd
	        // order; otherwise substring or parseInt throws.
	        String strDay = strFec.substring(8,10);
	        String strMonth = strFec.substring(5,7);
	        String strYear = strFec.substring(0,4);
	
	        java.util.Calendar calendar = java.util.Calendar.getInstance();
	        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(strDay));
	        calendar.set(Calendar.MONTH, Integer.parseInt(strMonth)-1);
	        calendar.set(Calendar.YEAR, Integer.parseInt(strYear));
	        
	        String strFecha = "";
	        // Day and month are padded to two digits: day 5 with month index 2 gives "05/03/".
	        if (calendar.get(Calendar.DATE) < 10) {
	        	strFecha = "0" + calendar.get(Calendar.DATE) + "/";
	        } else {
	        	strFecha = calendar.get(Calendar.DATE) + "/";
	        }
	        if ((calendar.get(Calendar.MONTH) + 1) < 10) {
	        	strFecha = strFecha + "0" + (calendar.get(Calendar.MONTH) + 1) + "/";
	        } else {
	        	strFecha = strFecha + (calendar.get(Calendar.MONTH) + 1) + "/";
	        }
	        strFecha = strFecha + calendar.get(Calendar.YEAR);
	        return strFecha;
	}
}
