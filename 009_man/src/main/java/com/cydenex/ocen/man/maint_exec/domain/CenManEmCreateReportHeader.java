/*
 * Draws a report header on each page of a PDF whose writer has this object registered as its page
 * event. The constructor stores the report code, title, logo image, total-page text, a parameter
 * table and a work-type flag; onEndPage reads them on every page and does not change them. On each
 * page it paints three tables onto the under-content layer: a right-aligned page counter low on
 * the page, a title band at the top, and a detail band just below the title band. The title band
 * holds the code, the title on gray, and the logo. The detail band holds the dates, a maintenance
 * group legend and, when the flag is set, a work type legend.
 */
package com.cydenex.ocen.man.maint_exec.domain;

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
import java.sql.Date;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;

/*
 * Create Report Header.
 */
public class CenManEmCreateReportHeader extends PdfPageEventHelper {

  String strCodInforme = null;
  String strNombreInforme = null; 
  /**
   * Total page count as text, fixed at construction, so each page prints the same "of N" value.
   */
  String strNumPages = null; 
  /**
   * When false, the third detail box is left as an empty cell instead of a work type legend.
   */
  boolean tiposTrabajo;
  Image imagen = null; 
  /**
   * Must hold SFINI, SFFIN, V_SERV_EJEC_COUNT as a Long, and V_SERV_EJEC_CODi and V_SERV_EJEC_DESi
   * for each i from 1 to that count; it must also hold TIPO_TRABAJO as a Hashtable when the flag
   * is true.
   */
  Hashtable htParams = null;
  
  public CenManEmCreateReportHeader(String pStrCodInforme, String pStrNombreInforme, Image pImagen,  Hashtable pHtParams, String pStrNumPages, boolean pTipoTrabajo) {        
    
    strCodInforme = pStrCodInforme;
    strNombreInforme = pStrNombreInforme;
    strNumPages = pStrNumPages;
    tiposTrabajo = pTipoTrabajo;
    imagen = pImagen;
    htParams = pHtParams;
    
    Log.getInstance().info("Codigo informe:" + strCodInforme);
    Log.getInstance().info("Nombre informe:" + strNombreInforme);
    // The image must be non-null, because its width and height are read here.
    Log.getInstance().info("Tam Imagen:" + this.imagen.getWidth() + " x " + this.imagen.getHeight());

  }
  
  /* Funcion que escribe y van pintando los datos en la cabecera de la pagina */
  public void onEndPage(PdfWriter writer, Document document) {
    
    String strFuente = "Times";
    
    // Fonts are looked up again on every page rather than kept in fields.
    Font fuente = FontFactory.getFont(strFuente,8, Font.NORMAL);
    Font fuenteNeg =  FontFactory.getFont(strFuente,8, Font.BOLD);
    Font fuenteTit =  FontFactory.getFont(strFuente,10, Font.NORMAL);
    Font fuenteGri =  FontFactory.getFont(strFuente,10, Font.BOLD);
    
    Phrase  frase  = null;
    PdfPCell    celda   = null;
    PdfPTable   tabla   = null; 
        
    // Concatenating with strNumPages prints "null" if no page count was given.
    frase = new Phrase("Page " + document.getPageNumber() + " of " + this.strNumPages, fuenteNeg);
    tabla = new PdfPTable(1);
    
    celda = new PdfPCell();
    celda.setBorder(0);
    // Alignment 2 is right alignment, so the counter sits at the right edge of the full-width
    // cell.
    celda.setHorizontalAlignment(2);
    celda.addElement(frase);
    tabla.addCell(celda);
    
    Rectangle page = document.getPageSize();
    // The top of the counter row is placed 560 points below the page top, less the row height; on
    // a page 842 points tall that is 282 minus the height.
    float fltPos = page.getHeight() - tabla.getTotalHeight() - 560;
    
    tabla.setTotalWidth(page.getWidth() - document.leftMargin() - document.rightMargin());
    // Rows 0 to -1 mean all rows; x is the right margin plus 10. The under-content canvas draws
    // the table beneath whatever the page body wrote.
    tabla.writeSelectedRows(0, -1, document.rightMargin() + 10, fltPos, writer.getDirectContentUnder());
    
    float[] anchos = new float[3];
    // These are relative widths: code 20%, title 60% and logo 20% of the table width.
    anchos[0] = 20f; anchos[1] = 60f; anchos[2] = 20f;
    
    PdfPTable tablaCab = new PdfPTable(anchos);
    
    //Tabla de cabecera    
    Paragraph p = new Paragraph();
    frase  = new Phrase(strCodInforme + "\n", fuenteTit);
    // PRIMER RECUADRO DE CABECERA
    celda  = new PdfPCell();
    celda.setBorder(Rectangle.BOX);
    celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
    
    PdfPTable t = new PdfPTable(1);
    PdfPCell c = new PdfPCell();
    c.setVerticalAlignment(Element.ALIGN_MIDDLE);
    c.setHorizontalAlignment(Element.ALIGN_CENTER);    
    c.setBorder(Rectangle.BOX);    
    // Negative top padding pulls the text up against the inner box's top border; the bottom
    // padding of 3 keeps space below it.
    c.setPaddingTop(-3);
    c.setPaddingBottom(3);
    
    p.add(frase);
    p.setAlignment(1); 
    c.addElement(p);
    t.addCell(c);    
    celda.addElement(t);
    
    tablaCab.addCell(celda);

    p  = new Paragraph();
    frase  = new Phrase(strNombreInforme + "\n", fuenteTit);
    // SEGUNDO RECUADRO DE CABECERA
    celda  = new PdfPCell();
    celda.setBorder(Rectangle.BOX);
    celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
    celda.setHorizontalAlignment(Element.ALIGN_CENTER);    
    
    t = new PdfPTable(1);
    c = new PdfPCell();
    c.setVerticalAlignment(Element.ALIGN_MIDDLE);
    c.setHorizontalAlignment(Element.ALIGN_CENTER);
    c.setPaddingTop(-3);
    c.setPaddingBottom(3);
    c.setBorder(Rectangle.NO_BORDER);
    c.setBackgroundColor(java.awt.Color.LIGHT_GRAY);
    
    p.add(frase);
    p.setAlignment(1); 
    c.addElement(p);
    t.addCell(c);    
    celda.addElement(t);
    
    tablaCab.addCell(celda);
    
    celda  = new PdfPCell();
    celda.setBorder(Rectangle.BOX);
    celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
    // Se inserta imagen
    celda.addElement(this.imagen);
    
    tablaCab.addCell(celda);        
    
    tablaCab.setTotalWidth(page.getWidth() - document.leftMargin() - document.rightMargin() - 20);
    // The width is set on the line above, so getTotalHeight already reflects the laid-out rows.
    // The top edge is the page height minus that height plus 10.
    tablaCab.writeSelectedRows(0, -1, document.rightMargin() + 10 , page.getHeight() - tablaCab.getTotalHeight() + 10, writer.getDirectContentUnder());  

     // *****************************************************************************************************************
    // TABLA DETALLE     
    anchos = new float[3];
    // Relative widths: the dates take 15%, the group legend 50% and the work type legend 35%.
    anchos[0] = 15f; anchos[1] = 50f; anchos[2] = 35f;
    
    PdfPTable tablaDet = new PdfPTable(anchos);
    
    // 1er RECUADRO DE DETALLE
    celda = new PdfPCell();
    celda.setPadding(0);
    celda.setBorder(Rectangle.BOX);
    celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
    celda.setHorizontalAlignment(Element.ALIGN_CENTER); 
    
    PdfPTable tablaFechas = new PdfPTable(1);    
    // At 95% the date boxes leave a small margin inside the zero-padded outer cell.
    tablaFechas.setWidthPercentage((float)95);
    
    c = new PdfPCell();
    c.setPadding(1);
    // The border flags are distinct bits, so adding them equals OR-ing them. The start cell lacks
    // a bottom border and the end cell lacks a top border, so together they draw one box around
    // both dates.
    c.setBorder(Rectangle.TOP + Rectangle.LEFT +Rectangle. RIGHT);    
        
    p  = new Paragraph();  
    p.setSpacingAfter(0);    
    p.setSpacingBefore(0);
        
    // A missing SFINI prints as "Start Date: null", because the cast of null succeeds and
    // concatenation turns it into text.
    frase  = new Phrase("Start Date: " + (String)this.htParams.get("SFINI"), fuenteNeg);
    p.add(frase);
    p.setAlignment(0); 

    c.setPaddingLeft(3);
    c.setPaddingTop(-3);
    c.setPaddingBottom(3);

    c.addElement(p);
    tablaFechas.addCell(c);
    
    c = new PdfPCell();
    c.setPadding(0);
    c.setBorder(Rectangle.LEFT + Rectangle.RIGHT + Rectangle.BOTTOM);
    
    p  = new Paragraph();
    p.setSpacingAfter(0);
    p.setSpacingBefore(0);
    frase  = new Phrase("End Date: " + (String)this.htParams.get("SFFIN") + "\n", fuenteNeg);
    p.add(frase);
    p.setAlignment(0); 
    
    c.setPaddingLeft(3);
    c.setPaddingTop(-3);
    c.setPaddingBottom(3);
    
    c.addElement(p);
    tablaFechas.addCell(c);
    
    c = new PdfPCell();
    // This borderless cell holds a single space and uses negative padding, forming a thin gap
    // between the date range box and the print date box.
    c.setPadding(-3);    
    c.setBorder(Rectangle.NO_BORDER);
    
    p  = new Paragraph();
    p.setSpacingAfter(0);
    p.setSpacingBefore(0);
    frase  = new Phrase(" ", fuente);
    p.add(frase);
    p.setAlignment(0); 
    
    c.setPaddingLeft(3);
    c.setPaddingTop(-3);
    c.setPaddingBottom(-3);
    
    c.addElement(p);
    tablaFechas.addCell(c);
    
    c = new PdfPCell();
    c.setPadding(0);
    c.setBorder(Rectangle.BOX);
    
    p  = new Paragraph();
    
    p.setSpacingAfter(0);
    p.setSpacingBefore(0);
    // The print date is the current time at the moment each page ends, formatted DD/MM/YYYY in the
    // JVM's default time zone.
    frase  = new Phrase("Print Date: " +  this.getDateFormatted(new java.sql.Date(System.currentTimeMillis())), fuenteNeg);
    p.add(frase);
    p.setAlignment(0); 
    
    c.setPaddingLeft(3);
    c.setPaddingTop(-3);
    c.setPaddingBottom(3);
    
    c.addElement(p);
    tablaFechas.addCell(c);
    
    celda.addElement(tablaFechas);
    
    tablaDet.addCell(celda);    
    
    // 2do RECUADRO DE DETALLE
    celda = new PdfPCell();
    celda.setPadding(0);
    celda.setBorder(Rectangle.BOX);
    celda.setVerticalAlignment(Element.ALIGN_TOP);
    celda.setHorizontalAlignment(Element.ALIGN_MIDDLE);
    
    PdfPTable tablaServEjec = new PdfPTable(2);   
    tablaServEjec.setWidthPercentage(100);
    
    c = new PdfPCell();
    c.setPadding(0);
    c.setBorder(Rectangle.NO_BORDER);
    c.setColspan(2);    
    
    p  = new Paragraph();
    frase  = new Phrase("Maintenance Group Legend:", fuenteNeg);
    p.add(frase);
    p.setAlignment(0); 
    // Leading is 1 fixed plus 1 times the font size, so an 8-point line gets 9 points, which keeps
    // the legend rows tight.
    c.setLeading(1,1);

    c.setPaddingTop(-5);
    c.setPaddingBottom(5);
      c.setPaddingLeft(3);
    c.addElement(p);
    tablaServEjec.addCell(c);
    
    // Unboxing fails if the value is absent or is not a Long.
    long lNumServEjec = (Long)htParams.get("V_SERV_EJEC_COUNT");
    
    // Keys are numbered from 1, so a count of 3 reads COD1 through COD3 and DES1 through DES3.
    for (int i = 1; i <= lNumServEjec; i++) {      
      c = new PdfPCell();
      c.setPadding(0);
      c.setBorder(Rectangle.NO_BORDER);
      p = new Paragraph();
      
      frase = new Phrase((String)htParams.get("V_SERV_EJEC_COD"+i) + " - " + (String)htParams.get("V_SERV_EJEC_DES"+i), fuente);
      p.add(frase);
      p.setAlignment(0);   
      c.setLeading(1,1);
      c.setPaddingLeft(3);

      c.setPaddingTop(-5);
      c.setPaddingBottom(5);
      c.setVerticalAlignment(Element.ALIGN_MIDDLE);
      c.addElement(p);
      tablaServEjec.addCell(c);      
    } 
    
    // Celda vacia para completar la fila cuando el numero de grupos es impar
    if ((lNumServEjec % 2) == 1) {
      c = new PdfPCell();
      c.setPadding(0);
      c.setLeading(1,1);
      c.setPaddingTop(-5);
      c.setPaddingBottom(5);
      c.setPaddingLeft(3);
      c.setBorder(Rectangle.NO_BORDER);
      c.setVerticalAlignment(Element.ALIGN_MIDDLE);
      tablaServEjec.addCell(c);
    }
    
    celda.addElement(tablaServEjec);
    tablaDet.addCell(celda);
    
    // 3EL RECUADRO DE DETALLE (TIPOS DE TRABAJO)
    celda = new PdfPCell();
    if (this.tiposTrabajo) {
      celda.setPadding(0);
      celda.setBorder(Rectangle.BOX);
      celda.setVerticalAlignment(Element.ALIGN_TOP);
      celda.setHorizontalAlignment(Element.ALIGN_CENTER); 
      
      PdfPTable tablaTipoTrab = new PdfPTable(2);  
      tablaTipoTrab.setWidthPercentage(100);
      c = new PdfPCell();
      c.setPadding(0);
      c.setLeading(1,1);
      c.setPaddingLeft(3);
      c.setPaddingTop(-5);
      c.setPaddingBottom(5);
      c.setBorder(Rectangle.NO_BORDER);
      c.setVerticalAlignment(Element.ALIGN_MIDDLE);
      c.setColspan(2);    
      
      p  = new Paragraph();
      frase  = new Phrase("Work Type Legend:", fuenteNeg);
      p.add(frase);
      p.setAlignment(0);      
      c.setLeading(1,1);
      c.setPaddingLeft(3);
      c.setPaddingTop(-5);
      c.setPaddingBottom(5);
      
      c.addElement(p);
      tablaTipoTrab.addCell(c);
      
      Hashtable htTipoTrab = (Hashtable)htParams.get("TIPO_TRABAJO");
      // Hashtable key order is not sorted, so the work type entries may appear in any order.
      Enumeration enumValues = htTipoTrab.keys();
      String strCodClave = null;
      String strDesc = null;
      // Style 0 is normal, so the shared font keeps the same style it was created with.
      fuente.setStyle(0);
      
      while (enumValues.hasMoreElements()) {           
        strCodClave = (String)enumValues.nextElement();
        strDesc = (String)htTipoTrab.get(strCodClave);
        
        c = new PdfPCell();
        c.setPadding(0);
        c.setBorder(Rectangle.NO_BORDER);
        p = new Paragraph();
        
        frase = new Phrase(strCodClave + " - " + strDesc, fuente);
        p.add(frase);
        p.setAlignment(0);  
        
      c.setLeading(1,1);
      c.setPaddingLeft(3);
      c.setPaddingTop(-5);
      c.setPaddingBottom(5);
        
        c.setVerticalAlignment(Element.ALIGN_MIDDLE);
        c.addElement(p);
        tablaTipoTrab.addCell(c);
      }
      
      // Celda vacia para completar la fila cuando el numero de tipos de trabajo es impar
      if ((htTipoTrab.size() % 2) == 1) {
        c = new PdfPCell();
        c.setPadding(0);
        c.setLeading(1,1);
        c.setPaddingTop(-5);
        c.setPaddingBottom(5);
        c.setPaddingLeft(3);
        c.setBorder(Rectangle.NO_BORDER);
        c.setVerticalAlignment(Element.ALIGN_MIDDLE);
        tablaTipoTrab.addCell(c);
      }
    
    celda.addElement(tablaTipoTrab);      
    } //Fin if tiposTrabajo    
    tablaDet.addCell(celda);    
    
    tablaDet.setTotalWidth(page.getWidth() - document.leftMargin() - document.rightMargin() - 20);
    // The detail band's top edge is 30 points below the page height minus the title band height,
    // so its position depends on how tall the title band lays out.
    tablaDet.writeSelectedRows(0, -1, document.rightMargin() + 10, page.getHeight() - tablaCab.getTotalHeight() - 30 , writer.getDirectContentUnder());      
  } //Fin onEndPage

  /*
   * Devuelve la fecha dada en el formato DD/MM/AAAA.
   */
  private static String getDateFormatted(Date dFecha) {
    
    // The day and month are zero-padded to two digits, and the year is appended as is.
    String       strFecha    = "";
    Calendar     calendar    = Calendar.getInstance();
    calendar.setTime(dFecha);
    
    if (calendar.get(Calendar.DATE) < 10)
      strFecha = "0" + calendar.get(Calendar.DATE) + "/";
    else
      strFecha = calendar.get(Calendar.DATE) + "/";

    // Calendar.MONTH counts from 0, so 1 is added; month index 2 becomes "03/" and index 11
    // becomes "12/".
    if ((calendar.get(Calendar.MONTH) + 1) < 10)
      strFecha = strFecha + "0" + (calendar.get(Calendar.MONTH)+1) + "/";
    else
      strFecha = strFecha + (calendar.get(Calendar.MONTH)+1) + "/";

    strFecha = strFecha + calendar.get(Calendar.YEAR);
    
    return strFecha;  
  } //Fin getDateFormatted

}
