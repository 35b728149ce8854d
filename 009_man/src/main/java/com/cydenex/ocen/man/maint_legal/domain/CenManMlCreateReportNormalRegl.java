/*
 * Adds to an open PDF document one table of the actions recorded on equipment, with one row per
 * Object array in a list. createReport writes the nine title cells and marks them to repeat on
 * every page. It then hands each entry to addRowActuaciones, which maps array indices to columns.
 * addCeldas styles each cell as a title or a body cell and closes the table's bottom edge on the
 * last row. getDateFormatted rewrites the date column as day/month/year.
 */
package com.cydenex.ocen.man.maint_legal.domain;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.cydenex.ocen.util.ObjectAnalyzer;

import java.sql.Connection;
import java.util.Calendar;
import java.util.List;
import java.util.ResourceBundle;

/**
 * 
 * Crear el Módulo: Presencia Reglamentaria - Actuaciones
 * de un Informe de Equipo de Presión
 *
 */
public class CenManMlCreateReportNormalRegl {

    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
	 * Crear el Cuerpo del Informe
	 * @param conn
	 * @param document
	 * @param errorBundle
	 * @param pdfWriter
	 * @param hisActuaciones filas con los datos de las actuaciones
	 * @throws DocumentException 
	 */
	public void createReport(	    
				Connection conn,
				Document document, 
				ResourceBundle errorBundle, 
				PdfWriter pdfWriter,
				List hisActuaciones)
	throws DocumentException  {

		String strFuente = "Times";
		Font fuente = FontFactory.getFont(strFuente, 8, Font.NORMAL);

		// Anchos de las celdas de la tabla
		float[] ancho = {13f, 25f, 9f, 15f, 13f, 13f, 9f, 9f, 9f};
		// Nine relative widths, one per column in the order of the title cells below; the
		// description column is widest at 25 parts.
		PdfPTable tabla = new PdfPTable(ancho);
		Phrase frase = null;

		// With split-late off, a row that does not fit is split on the current page rather than
		// first moved whole to the next page.
		tabla.setSplitLate(false);
		// The first row, the titles, repeats at the top of each page the table crosses.
		tabla.setHeaderRows(1);
		boolean border = true;
		tabla.setWidthPercentage((float) 97);
		
		frase = new Phrase ("Código Funcional", fuente);
		// Title cells pass 0 for both the row and the total, which addCeldas ignores when border
		// is true.
		addCeldas(frase, tabla, border, 0, 0);
		frase = new Phrase ("Descripción Funcional", fuente);
		addCeldas(frase, tabla, border, 0,0);
		frase = new Phrase ("Subtipo", fuente);
		addCeldas(frase, tabla, border, 0,0);
		frase = new Phrase ("Nº Identificación", fuente);
		addCeldas(frase, tabla, border, 0,0);
		frase = new Phrase ("Código Inventario", fuente);
		addCeldas(frase, tabla, border, 0,0);
		frase = new Phrase ("Tipo Actuacion", fuente);
		addCeldas(frase, tabla, border, 0,0);
		frase = new Phrase ("Fecha", fuente);
		addCeldas(frase, tabla, border, 0,0);
		frase = new Phrase ("Resultado", fuente);
		addCeldas(frase, tabla, border, 0,0);
		frase = new Phrase ("Informe", fuente);
		addCeldas(frase, tabla, border, 0,0);

		// n numbers data rows from 1, so the last row has n equal to numFilas and gets the bottom
		// border. An empty list writes only the title row, whose cells have no bottom edge.
		int n = 0;
		int numFilas = hisActuaciones.size();
		for (int i=0; i < numFilas; i++) {
				// Each entry must be an Object array, or the cast throws ClassCastException.
				Object[] objRow = (Object[]) (Object[]) hisActuaciones.get(i);
				n++;
				addRowActuaciones (tabla, fuente, n,objRow, numFilas);
		}
		// The table goes into the document flow, so iText handles the page breaks and repeats the
		// title row.
		document.add(tabla);
	}	
	/**
	 * Añadir datos en las columnas de la tabla
	 */
	private static PdfPTable addRowActuaciones (PdfPTable tab, Font fuente, int i, Object[] objRow, int numFilas) {
		// Columns take array indices in the order 1, 2, 7, 8, 0, 3, 4, 5, 6. String.valueOf prints
		// a null element as null, so indices 7, 8 and 6 are first set to an empty string, which
		// writes back into the caller's array.
		boolean border = false;
		Phrase frase = new Phrase (String.valueOf(objRow[1]), fuente);
	    addCeldas(frase, tab, border, i, numFilas);
	    frase = new Phrase (String.valueOf(objRow[2]), fuente);
	    addCeldas(frase, tab, border, i, numFilas);
	    if (objRow[7] == null){
	    	objRow[7]="";
	    }
	    frase = new Phrase (String.valueOf(objRow[7]), fuente);
	    addCeldas(frase, tab, border, i, numFilas);
	    if (objRow[8] == null){
	    	objRow[8]="";
	    }
	    frase = new Phrase (String.valueOf(objRow[8]), fuente);
	    addCeldas(frase, tab, border, i, numFilas);
	    frase = new Phrase (String.valueOf(objRow[0]), fuente);
	    addCeldas(frase, tab, border, i, numFilas);
	    frase = new Phrase (String.valueOf(objRow[3]), fuente);
	    addCeldas(frase, tab, border, i, numFilas);
	    // Index 4 must be non-null, with text starting yyyy-mm-dd such as a java.sql.Date gives. A
	    // null becomes the text null, and substring then throws.
	    frase = new Phrase (getDateFormatted(String.valueOf(objRow[4])), fuente);
	    addCeldas(frase, tab, border, i, numFilas);
	    frase = new Phrase (String.valueOf(objRow[5]), fuente);
	    addCeldas(frase, tab, border, i, numFilas);
	    if (objRow[6] == null){
	    	objRow[6]="";
	    }
	    frase = new Phrase (String.valueOf(objRow[6]), fuente);
	    addCeldas(frase, tab, border, i, numFilas);
	    return tab;
	}
	
	/**
	 * Builds one cell, adds it to tab and also returns it. Body cells draw only their side edges,
	 * so rows run on without lines between them, and the last row adds a bottom edge. Title cells
	 * draw top and sides and wrap the text in a boxed one-column table at 85 percent width.
	 */
	private static PdfPCell addCeldas(Phrase frase, PdfPTable tab, boolean border, int n, int numTotal) { 
	    Paragraph p = new Paragraph();
	    PdfPCell cel = new PdfPCell();
	    if (!border) {
	    	// La última fila cierra la tabla con el borde inferior
	    	if (n == numTotal ) {
	    		cel.setBorder(Rectangle.LEFT + Rectangle.BOTTOM + Rectangle.RIGHT);
	    	} else {
	    		cel.setBorder(Rectangle.LEFT + Rectangle.RIGHT);
	    	}
	        cel.setVerticalAlignment(Element.ALIGN_JUSTIFIED);
	        cel.setHorizontalAlignment(Element.ALIGN_LEFT);
	        p.setAlignment(Element.ALIGN_LEFT);
	        // Padding of -6 top and 2 bottom pulls body text up so rows stay tight.
	        cel.setPaddingTop(-6f);
	        cel.setPaddingBottom(2f);
	        p.add(frase);
	        cel.addElement(p);
	    } else {
	        cel.setBorder(Rectangle.TOP + Rectangle.LEFT + Rectangle.RIGHT);
	        cel.setVerticalAlignment(Element.ALIGN_MIDDLE);
	        cel.setHorizontalAlignment(Element.ALIGN_CENTER);
	        PdfPTable t = new PdfPTable(1);
	        PdfPCell c = new PdfPCell();
	        t.setWidthPercentage((float) 85);
	        c.setBorder(Rectangle.BOX);
	        c.setVerticalAlignment(Element.ALIGN_MIDDLE);
	        c.setHorizontalAlignment(Element.ALIGN_CENTER);
	        p.setAlignment(Element.ALIGN_CENTER);
	        // Extra paragraph space plus -7 padding top and bottom sizes the boxed title, and
	        // spacing of 5 after the inner table leaves a gap below each box.
	        p.setExtraParagraphSpace(10);
	        p.add(frase);
	        c.setPaddingTop(-7f);
	        c.setPaddingBottom(-7f);
	        c.addElement(p);
	        t.addCell(c);
	        t.setSpacingAfter(5);
	        cel.setPaddingTop(3);
	        cel.addElement(t);
	    }
	    tab.addCell(cel);
	    return cel;
	}
	
	 private static String getDateFormatted (String strFec) {

	        // Slices by fixed positions, so the text must be at least 10 characters in yyyy-mm-dd
	        // order; otherwise substring or parseInt throws.
	        String strDay = strFec.substring(8,10);
	        String strMonth = strFec.substring(5,7);
	        String strYear = strFec.substring(0,4);
	
	        java.util.Calendar calendar = java.util.Calendar.getInstance();
	        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(strDay));
	        calendar.set(Calendar.MONTH, Integer.parseInt(strMonth)-1);
	        calendar.set(Calendar.YEAR, Integer.parseInt(strYear));
	        
	        String strFecha = "";
	        // Day and month are zero-padded by hand: day 5 with month index 2 gives "05/03/",
	        // followed by the year.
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
