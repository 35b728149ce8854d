/*
 * Draws the fixed frame of every page of the legal maintenance report. It has three parts: a
 * footer with a maintenance note, the page number and today's date; a header with the logo and the
 * report title; and a boxed block of equipment data. The constructor fixes the title, the logo and
 * one equipment row for the life of the object. Once the object is set as the writer's page event,
 * iText calls onEndPage after each page. onEndPage rebuilds all three tables and writes them at
 * absolute positions on the under-content layer. createPage1 lays out the equipment fields through
 * addCeldasTabla, and getDateFormatted turns the current date into day/month/year text.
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
 * Este primer módulo coge datos de equipo.
 *
 */
public class CenManMlCreateReportHeader extends PdfPageEventHelper {

	/**
	 * Title shown in the gray header cell. It is set once in the constructor: the regulation
	 * description passed in, or a default register title when that description is empty.
	 */
	private String strNombreInforme = null;
    private Image imagen = null;
    /**
     * Equipment row read by createPage1 on every page: index 0 is the subtype, 1 to 3 the
     * functional code, functional description and inventory code, and 6 the identification number.
     * The same array serves all pages, so every page shows the same equipment.
     */
    private Object[] objRow = null; //Datos del Equipo

    public CenManMlCreateReportHeader(Object[] pObjRow, Image pImagen, String strDesReglamento)  {
        super();
        // strDesReglamento must not be null because equals is called on it. Only the empty string
        // selects the default title.
        if (strDesReglamento.equals("")) {
        	strNombreInforme = "REGISTRO DE EQUIPO A PRESIÓN : EP-2"; 
        } else {
        	strNombreInforme = strDesReglamento;
        }
        objRow = pObjRow;
        imagen = pImagen;
        
        Log.getInstance().info ("Nombre informe:" +strNombreInforme);
        // Logging the image size dereferences pImagen, so a null image fails here at construction
        // rather than on the first page.
        Log.getInstance().info ("Tam Imagen:" +imagen.getWidth() + " x " + imagen.getHeight());
    }
    
	/**
	 * Este evento se lanza cada vez que acaba una página 
	 */
	public void onEndPage(PdfWriter writer, Document document) {
		// Fonts and tables are created afresh on each call, so nothing built for one page carries
		// over to the next.
		String strFuente = "Times";
		Font fuenteTit = FontFactory.getFont(strFuente, 10, Font.NORMAL);
		Font fuenteMin = FontFactory.getFont(strFuente, 7, Font.NORMAL);
		Phrase frase = new Phrase();
		PdfPCell celdapie = null;

//		*** PIE DE PÁGINA ***
		float[] anchos = {95f, 5f};
        // Two relative widths, 95 to 5: the note takes almost all of the footer and the page/date
        // cell the narrow rest.
        PdfPTable tabla = new PdfPTable(anchos);
        // Celda 1
        celdapie = new PdfPCell();
        frase = new Phrase("Nota: Sobre este equipo se realizan los progamas de " +
        		"mantenimiento preventivo y correctivo establecidos por el servicio de mantenimiento, de acuerdo a las " +
        		"recomendaciones del fabricante y a su propia experiencia, realizando sobre él las OT de revisiones, reparaciones " +
        		"o modificaciones que sean necesarias. Todas las intervenciones se recogen en los registros historicos correpondientes, " +
        		"consultables desde la aplicacion infomática OCEN-Mantenimiento.", fuenteMin);
        celdapie.setBorder(Rectangle.NO_BORDER);
        celdapie.setHorizontalAlignment(Element.ALIGN_RIGHT);
        celdapie.addElement(frase);
        tabla.addCell(celdapie);
        // Celda 2
        celdapie = new PdfPCell();
        // The number of the current page as the Document counts it, so each footer shows its own
        // page.
        int numPage = document.getPageNumber();
        // Wrapping the current time in java.sql.Date makes toString yield yyyy-mm-dd text, the
        // form getDateFormatted slices by position.
        Date daActual = new java.sql.Date(new java.util.Date().getTime());
        frase = new Phrase("Pagina " + numPage + ".\n" + getDateFormatted(daActual.toString()), fuenteMin);
        Paragraph pPie = new Paragraph();
        pPie.add(frase);
        celdapie.setHorizontalAlignment(Element.ALIGN_RIGHT);
        pPie.setAlignment(Element.ALIGN_RIGHT);
        celdapie.setBorder(Rectangle.NO_BORDER);
        // Negative padding lets the page and date text extend past the cell's own edges.
        celdapie.setPadding(-8.0f);
        celdapie.addElement(pPie);
        tabla.addCell(celdapie);
        // Total
        Rectangle page = document.getPageSize();
        // Total width must be set before getTotalHeight is read on the next line, because a
        // PdfPTable computes its height only once its width is fixed. The table spans the space
        // between the margins less 20 points.
        tabla.setTotalWidth(document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin() - 20);
        // Rows 0 to -1 mean all rows, and x is the right margin plus 10 points from the left edge.
        // y is the table's top edge counted from the page bottom, so the top sits the table's
        // height plus 770 points below the page top. Writing under the content keeps body text
        // above this frame.
        tabla.writeSelectedRows(0, -1, 10 + document.rightMargin(), page.getHeight() - tabla.getTotalHeight() - 770, writer.getDirectContentUnder());
        
//		*** CABECERA DE PÁGINA ***
		PdfPCell celda = null;
        float[] anchosB = {15f, 85f};
        // The logo column gets 15 parts of the header width and the title column 85.
        PdfPTable tablaCab = new PdfPTable(anchosB);
        PdfPTable t = new PdfPTable(1);
		Paragraph p = null;
        PdfPCell c = null;
        // Celda 1
        celda = new PdfPCell();
        celda.setBorder(Rectangle.BOX);
        celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
        celda.setHorizontalAlignment(Element.ALIGN_JUSTIFIED_ALL);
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
        // The title goes in a borderless one-column table nested in the gray boxed cell, so its
        // padding of -3 top and 3 bottom can raise the text inside the box.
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
        // Here 35 is added rather than subtracted, so the header's top edge lands its own height
        // less 35 points below the page top.
        tablaCab.writeSelectedRows(0, -1, 10 + document.rightMargin(), page.getHeight() - tablaCab.getTotalHeight() + 35, writer.getDirectContentUnder());

//      *** DATOS DEL EQUIPO ***
        PdfPTable tablaA = new PdfPTable(1);
        PdfPCell celdaA = new PdfPCell();
        celdaA.setPadding(2);
        // The equipment table is rebuilt from objRow on every page. The single outer cell with
        // 2-point padding frames it.
        celdaA.addElement(createPage1(objRow));
        tablaA.addCell(celdaA);
        tablaA.setTotalWidth(page.getWidth() - document.leftMargin() - document.rightMargin() - 20);
        // The block's top edge is the header's height plus 11 points below the page top, so a
        // taller header moves it down.
        tablaA.writeSelectedRows(0, -1, 10 + document.rightMargin(), page.getHeight() - tablaCab.getTotalHeight() - 11, writer.getDirectContentUnder());
	}
	
	
	/**
	 * Crea la tabla con los datos del equipo
	 * @param objRow Campos de la tabla
	 * @return PdfPTable con los datos del equipo
	 */
	 private static PdfPTable createPage1(Object[] objRow) {
		 String strFuente = "Times";
		 Font fuente = FontFactory.getFont(strFuente, 8, Font.NORMAL);
		 Phrase frase = null;
		 PdfPCell celda2 = new PdfPCell();
		 float[] anchos2 = {20, 80};
		 // Two columns, 20 to 80, filled strictly in label/value order. PdfPTable starts a new row
		 // after every second cell, so each pair of addCell calls forms one of the five rows.
		 PdfPTable tablaDet2 = new PdfPTable(anchos2);
		 Color color = null;
		 
		 //Celda anchura Columna A1
		    frase = new Phrase("Cód. Func Actual:\n" , fuente);
		    color = Color.lightGray;
		    celda2 = addCeldasTabla (frase, color);
		    tablaDet2.addCell(celda2);
		 //Celda anchura Columna A2
		    frase = new Phrase((String)objRow[ 1] + "\n" , fuente);
		    color = null;
		    celda2 = addCeldasTabla (frase, color);
		    tablaDet2.addCell(celda2);
		//Celda anchura Columna A1
		    frase = new Phrase("Des. Func Actual:\n" , fuente);
		    color = Color.lightGray;
		    celda2 = addCeldasTabla (frase, color);
		    tablaDet2.addCell(celda2);
		 //Celda anchura Columna A2
		    frase = new Phrase((String)objRow[ 2] + "\n" , fuente);
		    color = null;
		    celda2 = addCeldasTabla (frase, color);
		    tablaDet2.addCell(celda2);
		 //Celda anchura Columna A1
		    frase = new Phrase("Código Inventario:\n" , fuente);
		    color = Color.lightGray;
		    celda2 = addCeldasTabla (frase, color);
		    tablaDet2.addCell(celda2);
		 //Celda anchura Columna A2
		    frase = new Phrase((String)objRow[ 3] + "\n" , fuente);
		    color = null;
		    celda2 = addCeldasTabla (frase, color);
		    tablaDet2.addCell(celda2);
		 //Celda anchura Columna A1
		    frase = new Phrase("Subtipo:\n" , fuente);
		    color = Color.lightGray;
		    celda2 = addCeldasTabla (frase, color);
		    tablaDet2.addCell(celda2);
		 //Celda anchura Columna A2
		    String strSub = null;
		    // Subtype at index 0 and identification number at index 6 may be null; each is then
		    // shown as an empty value.
		    if ((String)objRow[ 0] != null) { 
		    	strSub = (String)objRow[ 0];
		    } else {
		    	strSub = "";
		    }
		    frase = new Phrase(strSub + "\n" , fuente);
		    color = null;
		    celda2 = addCeldasTabla (frase, color);
		    tablaDet2.addCell(celda2);
		 //Celda anchura Columna A1
		    frase = new Phrase("Nº Identificación:\n" , fuente);
		    color = Color.lightGray;
		    celda2 = addCeldasTabla (frase, color);
		    tablaDet2.addCell(celda2);
		 //Celda anchura Columna A2
		    String strNumIden = null;
		    if ((String)objRow[ 6] != null) {
		    	strNumIden = (String)objRow[ 6];
		    } else {
		    	strNumIden = "";
		    }
		    frase = new Phrase(strNumIden + "\n" , fuente);
		    color = null;
		    celda2 = addCeldasTabla (frase, color);
		    tablaDet2.addCell(celda2);
		    // 98 percent of the enclosing cell's width, leaving a small gap inside the padded
		    // frame.
		    tablaDet2.setWidthPercentage((float) 98);
			return tablaDet2;
	 }
	 

	 /**
	  * Añade contenido a las celdas
	  * @param frase texto de la celda
	  * @param color color de fondo, o null si la celda no lleva fondo ni borde
	  * @return la celda creada
	  */
	 private static PdfPCell addCeldasTabla (Phrase frase, Color color) {
		    PdfPCell celda = null;
		    celda = new PdfPCell();
		    celda.setBorder(Rectangle.NO_BORDER);
		    celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
		    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		    celda.addElement(frase);
		    // Only label cells pass a color. They get the gray fill and a white box border, so
		    // neighbouring labels appear as separate tiles. Value cells passed null stay
		    // borderless.
		    if (color != null) {
		    	celda.setBackgroundColor(color);
			    celda.setBorder(Rectangle.BOX);
			    celda.setBorderColor(Color.white);
		    }
		    // Padding of -3 top and 3 bottom shifts the text up within each cell.
		    celda.setPaddingTop(-3f);
		    celda.setPaddingBottom(3f);
		    return celda;
	 }
	 
	 /**
	  * Devolver la fecha con formato
	  * @param strFec fecha en formato yyyy-mm-dd
	  * @return fecha en formato dd/mm/yyyy
	  */
	 private static String getDateFormatted (String strFec) {

	        // Slices by fixed positions, so the input must be at least 10 characters in yyyy-mm-dd
	        // order; otherwise substring or parseInt throws.
	        String strDay = strFec.substring(8,10);
	        String strMonth = strFec.substring(5,7);
	        String strYear = strFec.substring(0,4);
	
	        // The parsed parts are set into a Calendar for the current moment and then read back
	        // out.
	        java.util.Calendar calendar = java.util.Calendar.getInstance();
	        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(strDay));
	        calendar.set(Calendar.MONTH, Integer.parseInt(strMonth)-1);
	        calendar.set(Calendar.YEAR, Integer.parseInt(strYear));
	        
	        String strFecha = "";
	        // Day and month are padded to two digits by hand. For example, day 5 and month index 2
	        // give "05/03/".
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
