/*
 * Renders a landscape A4 PDF report of work orders grouped by executing service and streams it to
 * a servlet response. createPdf takes a pooled connection, copies the configured services into the
 * shared htParams table, opens the document with a page-number footer and calls createReport. That
 * method loads up to four own and four external hour types and starts the query helper on
 * htParams. It then writes a header with logo, one detail table per service, a legend and, on a
 * new page, one summary per service by work type. The static resourceBundle supplies texts to the
 * footer, the legend and the logo error path.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.ImgWMF;
import com.lowagie.text.Jpeg;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.codec.BmpImage;
import com.lowagie.text.pdf.codec.GifImage;
import com.lowagie.text.pdf.codec.PngImage;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmConfigIma;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletOutputStream;

public class CenManEmCreateReportIma{

  /**
   * Shared by every instance and replaced on each createPdf call; EndPage, addLegend and getLogo
   * read it instead of taking a parameter, so it must hold a bundle before the document is opened
   * or the logo is loaded.
   */
  private static ResourceBundle resourceBundle = null;

  /**
   * Used both as the bundle key of the error text and as the error identifier of the
   * CenBusinessRuleException thrown on PDF, I/O or logo failures.
   */
  private static final String _ERROR_PDF = "ErrorCreatingPdf";
  /**
   * Sole argument passed to String_helper.format when the error text is built.
   */
  private static final int _INPUT = 0;
  /**
   * Error code carried by every CenBusinessRuleException this class creates.
   */
  private static final int _ERROR_BUSSINES_CODE = -100;
  /**
   * Values matched against TIPO_ELEM in the configuration table; the two hour constants also serve
   * as htParams keys for the hour-type tables built in createReport.
   */
  private static final String _TIPO_TRABAJO = "TIPO_TRABAJO";
  private static final String _TIPO_HORA_PROPIA = "HORAS_PROPIAS";
  private static final String _TIPO_HORA_AJENA = "HORAS_AJENAS";
  private static final String _TIPO_SERV_EJEC = "SERV_EJEC";

  //Clase interna, para la creación de sellos de pie de página.
  public class EndPage extends PdfPageEventHelper
  {
          //Evento de cierre de página
          public void onEndPage(PdfWriter writer, Document document)
          {
                  //Crear el texto con el número de página usando la fuente Times
                  Phrase frase = new Phrase(resourceBundle.getString("TextPagIMAReport")+document.getPageNumber(), FontFactory.getFont("Times", 10f, Font.NORMAL));

                  //Crear una tabla de 1 columna y la cuñal se usará para poner texto
                  PdfPTable tabla = new PdfPTable(1);
                  //Crear celda para introduccir el texto en la tabla de 1 columna creada
                  PdfPCell celda = new PdfPCell();
                  // Borderless, right-aligned cell, so only the page label shows and it sits flush
                  // with the right margin.
                  celda.setBorder(Rectangle.NO_BORDER);
                  celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
                  celda.addElement(frase);
                  tabla.addCell(celda);

                  //Calcular la posición vertical
                  Rectangle page = document.getPageSize();
                  // The rotated A4 page is 595 points high, so subtracting 560 and the table's
                  // reported height puts the footer's top edge at most 35 points above the bottom
                  // of the page, close to the 30-point bottom margin; the width set next is 842
                  // minus 18 and 18, or 806 points.
                  float fltPos = page.getHeight() - tabla.getTotalHeight() - 560f;

                  //Atributos de página
                  tabla.setTotalWidth(page.getWidth()-document.leftMargin()-document.rightMargin());
                  // The x origin is the left margin, so the footer spans the text width of the
                  // page. Drawing into the content under the page keeps the footer behind the
                  // report tables.
                  tabla.writeSelectedRows(0, -1, document.leftMargin(),fltPos, writer.getDirectContentUnder());
          }
  }

  public String toString()
  {
      return ObjectAnalyzer.toString(this, false, true);
  }

  public void createPdf(ServletOutputStream out, Hashtable htParams,
                          ResourceBundle errorBundle, String strLanguage,
                          String strCountry, String strLoginName)
                          throws CenBusinessRuleException, InvalidRequest,
                          GcqsQuerySystemException, SQLException{

    // From here on the connection is released in the finally block, whether the report succeeds or
    // a business-rule, SQL, PDF or I/O error escapes.
    Connection conn = Pool.getInstance().getConnection("dbcenman", getClass().getName());
    // Must come before the footer is registered and before createReport runs, because both read
    // the static bundle.
    resourceBundle = errorBundle;
    EndPage finPag=new EndPage();
    // Landscape A4 with left, right, top and bottom margins of 18, 18, 20 and 30 points.
    Document document = new Document(PageSize.A4.rotate(), 18,18,20,30);

    // USER_ID must be a decimal string, otherwise Long.valueOf throws NumberFormatException.
    // When positive, detail dates are shown in the client's time zone; zero prints the stored date.
    long lUserId = 0;
    if (htParams.containsKey("USER_ID"))
      lUserId = (Long.valueOf((String)htParams.get("USER_ID" ))).longValue();

    try{

      // Fills SERV_EJEC<n> and DESC_SERV<n> into htParams before any report query runs; true means
      // five or more services are configured.
      boolean booTodosServEjec = obtenerServEjec(htParams, conn);

      // In that mode the per-node service lookup is called, and createReportDetail and
      // createReportResumen then take the service count from V_SERV_EJEC_COUNT instead of checking
      // slots one to five.
      if (booTodosServEjec)
        CenManEmCreateReportQueriesHelper.getServEjecutoresPorNodo(conn, htParams, strLanguage, strCountry, strLoginName, errorBundle);

      // The writer has to be bound to the document before open; the output stream receives its
      // bytes only through this writer.
      PdfWriter pdfWriter = PdfWriter.getInstance(document, out);
      document.open();
      pdfWriter.setLinearPageMode();
      document.setPageCount(1);
      pdfWriter.setPageCount(1);
      // Registered before any page has ended, so onEndPage also stamps the first page when it is
      // finished.
      pdfWriter.setPageEvent(finPag);
      createReport(conn, htParams, document, errorBundle, strLanguage, strCountry, strLoginName, booTodosServEjec, lUserId);
      // Closing the document finishes the last page, which fires the final footer, and writes the
      // rest of the PDF to out.
      document.close();
      out.close();
      out.flush();
    }catch(DocumentException ex){
      // PDF and I/O failures are reported alike: the stack trace is printed and the error becomes
      // a CenBusinessRuleException with code -100 and the ErrorCreatingPdf text formatted with 0.
      ex.printStackTrace();
      String strMessage = String_helper.format(errorBundle.getString(_ERROR_PDF),
                                             new Integer(_INPUT));
      CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF,
                                                              strMessage);
      throw e;
    }catch(IOException ex){
        ex.printStackTrace();
        String strMessage = String_helper.format(errorBundle.getString(_ERROR_PDF),
                                                new Integer(_INPUT));
        CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF,
                                                                strMessage);
        throw e;
    }finally{
      // Returns the connection under the same pool name and owner it was taken with.
      Pool.getInstance().freeConnection("dbcenman", getClass().getName(), conn);
    }
  }

  /**
   * Copies every configuration row with TIPO_ELEM SERV_EJEC into htParams as SERV_EJEC1,
   * SERV_EJEC2 and so on, ordered by cod_elem descending, with each description under
   * DESC_SERV<n>. Returns true for five or more rows, false for fewer or when search returns null.
   * Three rows, for example, produce SERV_EJEC1 to SERV_EJEC3 and a false result, so only those
   * three slots are reported.
   */
  private boolean obtenerServEjec(Hashtable htParams, Connection conn)
    throws SQLException{

    boolean booRetorno = false;
    CenmanEmConfigIma pConfig = null;

    List vListConfig = CenmanEmConfigIma.search(conn, "TIPO_ELEM" + " = '" +    _TIPO_SERV_EJEC + "'", "tipo_elem, cod_elem desc" );
    if (vListConfig != null){
      for (int i = 0; i < vListConfig.size(); i++){

        pConfig = (CenmanEmConfigIma) vListConfig.get(i);
        htParams.put("SERV_EJEC" + (i + 1), pConfig.getCodElem());
        // The description comes from a separate lookup per row and is an empty string when nothing
        // matches.
        htParams.put("DESC_SERV" + (i + 1), getDescServEjec(pConfig.getCodElem(), conn));
      }

      if (vListConfig.size() >= 5)
        booRetorno = true;
    }

    return booRetorno;
  }

  /**
   * Looks up the service code among the CenbdtTabla rows with IDTAB M04 and returns the first
   * match's description, or an empty string when the search returns null or no rows.
   */
  private String getDescServEjec(String strCodElem, Connection conn)
    throws SQLException{

    String strRetorno = "";
    CenbdtTabla pTabla = null;

    List vTabla = CenbdtTabla.search(conn, "IDTAB = 'M04' AND COD = '" + strCodElem + "'", null);
    if ((vTabla != null) && (!vTabla.isEmpty())){
      pTabla = (CenbdtTabla) vTabla.get(0);
      strRetorno = pTabla.getDes();
    }

    return strRetorno;
  }


  /**
   * Builds the report body in a fixed order: hour-type tables, queries, header, detail, legend,
   * then the summary on a new page. The hour tables go into htParams before the helper is
   * constructed, so it receives them together with the other parameters.
   */
  private static void createReport(Connection conn, Hashtable htParams,
                                   Document document, ResourceBundle bundle,
                                   String strLanguage, String strCountry,
                                   String strLoginName, boolean booTodosServEjec, long lUserId)
    throws  DocumentException, SQLException, CenBusinessRuleException{

    Hashtable htTipoHoraProp = new Hashtable();
    Hashtable htTipoHoraAjena = new Hashtable();

    CenmanEmConfigIma pConfig = null;
    // Own hour types are read ordered by cod_elem descending and only the first four are kept;
    // each code maps to itself, so the table works as a set whose size drives the detail column
    // count. Seven configured rows therefore still yield four hour columns.
    List vListConfig = CenmanEmConfigIma.search(conn, "TIPO_ELEM" + "='" + _TIPO_HORA_PROPIA + "'", "tipo_elem, cod_elem desc" );
    if (vListConfig != null){

      int iTam = vListConfig.size();
      if (iTam > 4)
        iTam = 4;

      for (int i = 0; i < iTam; i++){
        pConfig = (CenmanEmConfigIma) vListConfig.get(i);
        htTipoHoraProp.put(pConfig.getCodElem(), pConfig.getCodElem());
      }
    }

    // External hour types follow the same four-item cap.
    vListConfig = CenmanEmConfigIma.search(conn, "TIPO_ELEM" + "='" +_TIPO_HORA_AJENA + "'", "tipo_elem, cod_elem desc" );
    if (vListConfig != null){

      int iTam = vListConfig.size();
      if (iTam > 4)
        iTam = 4;

      for (int i = 0; i < iTam; i++){
        pConfig = (CenmanEmConfigIma) vListConfig.get(i);
        htTipoHoraAjena.put(pConfig.getCodElem(), pConfig.getCodElem());
      }
    }

    // Stored under HORAS_PROPIAS and HORAS_AJENAS so the helper constructed next receives them
    // inside htParams.
    htParams.put(_TIPO_HORA_PROPIA, htTipoHoraProp);
    htParams.put(_TIPO_HORA_AJENA, htTipoHoraAjena);

    CenManEmCreateReportImaHelper queriesLauncher = new CenManEmCreateReportImaHelper(htParams);
    // Gets the bundle, locale, login and mode flag; the entries used below, such as SFINI, SFFIN,
    // DET_SERV_EJEC<n> and SERV_EJEC_RES<n>, are read from htParams afterwards.
    queriesLauncher.launchQueries(bundle, strLanguage, strCountry, strLoginName, booTodosServEjec);

    // Spins until the key FIN appears in htParams; nothing is written to the document before that.
    while(!htParams.containsKey("FIN"))
    {}

    //Creación de la CABECERA del informe.
    Table tabla = new Table(3);
    // Three-column header table spanning the full text width.
    tabla.setWidth(100);
    tabla.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
    tabla.setBorder(0);
    tabla.setPadding(2);

    String strFIni = (String) htParams.get("SFINI");
    String strFFin = (String) htParams.get("SFFIN");

    // A null logo, returned when the document is missing, empty or of an unhandled type, leaves an
    // empty phrase in the top cell spanning all three columns.
    Image imagen = getLogo("LOGO_INF_GENERICOS", conn);
    Cell celda = new Cell();
    celda.setColspan(3);
    celda.setBorder(Rectangle.BOX);
    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
    celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
    if (imagen != null)
        celda.addElement(imagen);
    else
        celda.addElement(new Phrase(""));

    tabla.addCell(celda);

    // Title spans all three columns; the two newlines add space below it.
    addCellToTable(tabla, bundle.getString("TextHeaderIMAReport") + "\n\n", 3, true);

    // Functional code, start date and end date fill one row of three cells; SFINI and SFFIN must
    // be present, since calling toString on a missing one throws NullPointerException.
    addCellToTable(tabla, bundle.getString("TextCodFuncionalIMAReport") +(String) htParams.get("COD_FUNCIONAL"), 1, true);
    addCellToTable(tabla, bundle.getString("TextFecIniIMAReport") +
                   strFIni.toString(), 1, true);
     addCellToTable(tabla, bundle.getString("TextFecFinIMAReport") +
                   strFFin.toString(), 1, true);



    document.add(tabla);

    //Generar saltos de línea
    document.add(new Phrase("\n\n\n"));

    //Creación del DETALLE del informe.
    createReportDetail(conn, htParams, document, htTipoHoraProp, htTipoHoraAjena, booTodosServEjec, bundle, lUserId);

    //Creación de la LEYENDA del informe.
    addLegend(document, htTipoHoraProp, htTipoHoraAjena);

    //Nueva página
    document.newPage();

    //Creación del RESUMEN del informe.
    createReportResumen(conn, htParams, document, booTodosServEjec, bundle);

    Log.getInstance().info("Fin Creación Informe.");

  }

  /**
   * Writes one detail table per service. With fewer than five configured services, each of slots
   * one to five whose SERV_EJEC<n> is non-null and non-empty is drawn with DESC_SERV<n>, keeping
   * its slot number so createDetail reads the matching DET_SERV_EJEC<n>. With five or more, slots
   * one to V_SERV_EJEC_COUNT are all drawn without that check.
   */
  private static void createReportDetail(Connection conn, Hashtable htParams,
                                         Document document, Hashtable htTipoHoraProp,
                                         Hashtable htTipoHoraAjena, boolean booTodosServEjec,
                                         ResourceBundle bundle, long lUserId)
    throws SQLException, DocumentException{

    String strCodServ1 = (String) htParams.get("SERV_EJEC1");
    String strCodServ2 = (String) htParams.get("SERV_EJEC2");
    String strCodServ3 = (String) htParams.get("SERV_EJEC3");
    String strCodServ4 = (String) htParams.get("SERV_EJEC4");
    String strCodServ5 = (String) htParams.get("SERV_EJEC5");

    if (!booTodosServEjec){
      if ((strCodServ1 != null) && (!strCodServ1.equals(""))){
        createDetail(conn, htParams, document, (String) htParams.get("DESC_SERV1"), htTipoHoraProp, htTipoHoraAjena, 1, bundle, lUserId);
      }

      if ((strCodServ2 != null) && (!strCodServ2.equals(""))){
        createDetail(conn, htParams, document, (String) htParams.get("DESC_SERV2"), htTipoHoraProp, htTipoHoraAjena, 2, bundle, lUserId);
      }

      if ((strCodServ3 != null) && (!strCodServ3.equals(""))){
        createDetail(conn, htParams, document, (String) htParams.get("DESC_SERV3"), htTipoHoraProp, htTipoHoraAjena, 3, bundle, lUserId);
      }

      if ((strCodServ4 != null) && (!strCodServ4.equals(""))){
        createDetail(conn, htParams, document, (String) htParams.get("DESC_SERV4"), htTipoHoraProp, htTipoHoraAjena, 4, bundle, lUserId);
      }

      if ((strCodServ5 != null) && (!strCodServ5.equals(""))){
        createDetail(conn, htParams, document, (String) htParams.get("DESC_SERV5"), htTipoHoraProp, htTipoHoraAjena, 5, bundle, lUserId);
      }
    }else{
      // V_SERV_EJEC_COUNT must be a Long in htParams; a missing entry throws NullPointerException.
      long lNumServEjec = ((Long) htParams.get("V_SERV_EJEC_COUNT")).longValue();
      for (int i = 1; i <= lNumServEjec; i++)
        createDetail(conn, htParams, document, (String) htParams.get("DESC_SERV" + i), htTipoHoraProp, htTipoHoraAjena, i, bundle, lUserId);
    }
  }

  /**
   * Builds a map from work-type code to description out of the TIPO_TRABAJO configuration, then
   * writes one summary table per service using the same slot rules as createReportDetail.
   */
  private static void createReportResumen(Connection conn, Hashtable htParams,
                                          Document document, boolean booTodosServEjec,
                                          ResourceBundle bundle)
    throws DocumentException, SQLException{

    CenmanEmTipoTbjo pTipoTbjo = null;
    CenmanEmConfigIma pConfig = null;
    Hashtable htTipoTbjo = new Hashtable();

    List vListConfig = CenmanEmConfigIma.search(conn, "TIPO_ELEM" + "='" +_TIPO_TRABAJO + "'", "");
    if (vListConfig != null){
      Log.getInstance().info("ELEMENTS = " + vListConfig.size());
      for(int i = 0; i < vListConfig.size(); i++){
        pConfig = (CenmanEmConfigIma) vListConfig.get(i);
        // The configured code must parse as a Long; each one is read as a work type and keyed by
        // its own code, so duplicate codes collapse into one row.
        pTipoTbjo = CenmanEmTipoTbjo.read(conn, new Long(pConfig.getCodElem()));
        htTipoTbjo.put(pTipoTbjo.getCodTipoTbjo(), pTipoTbjo.getDesTipoTbjo());
      }
    }

    if (!booTodosServEjec){
      String strCodServ1 = (String) htParams.get("SERV_EJEC1");
      String strCodServ2 = (String) htParams.get("SERV_EJEC2");
      String strCodServ3 = (String) htParams.get("SERV_EJEC3");
      String strCodServ4 = (String) htParams.get("SERV_EJEC4");
      String strCodServ5 = (String) htParams.get("SERV_EJEC5");

      if ((strCodServ1 != null) && (!strCodServ1.equals(""))){
        Log.getInstance().info("Create resumen 1");
        createResumen(conn, htParams, document,(String) htParams.get("DESC_SERV1"), htTipoTbjo,1, bundle);
      }

      if ((strCodServ2 != null) && (!strCodServ2.equals(""))){
        Log.getInstance().info("Create resumen 2");
        createResumen(conn, htParams, document, (String) htParams.get("DESC_SERV2"), htTipoTbjo,2, bundle);
      }

      if ((strCodServ3 != null) && (!strCodServ3.equals(""))){
        Log.getInstance().info("Create resumen 3");
        createResumen(conn, htParams, document, (String) htParams.get("DESC_SERV3"), htTipoTbjo, 3, bundle);
      }

      if ((strCodServ4 != null) && (!strCodServ4.equals(""))){
        Log.getInstance().info("Create resumen 4");
        createResumen(conn, htParams, document, (String) htParams.get("DESC_SERV4"), htTipoTbjo, 4, bundle);
      }

      if ((strCodServ5 != null) && (!strCodServ5.equals(""))){
        Log.getInstance().info("Create resumen 5");
        createResumen(conn, htParams, document, (String) htParams.get("DESC_SERV5"), htTipoTbjo,  5, bundle);
      }
    }
    else{
      long lNumServEjec = ((Long) htParams.get("V_SERV_EJEC_COUNT")).longValue();
      for (int i = 1; i <= lNumServEjec; i++)
        createResumen(conn, htParams, document, (String) htParams.get("DESC_SERV" + i), htTipoTbjo, i, bundle);
    }
  }

  /**
   * Draws the detail table for service slot lNum from the ResultSet stored under
   * DET_SERV_EJEC<lNum>, then closes it. Each header row and each data row holds 14 fixed cells
   * plus one hour cell and one amount cell per own and per external hour type, so every row fills
   * exactly iNumCols columns.
   */
  private static void createDetail(Connection conn, Hashtable htParams, Document document,
                                   String strDescServEjec, Hashtable htHorProp,
                                   Hashtable htHorAjena, long lNum, ResourceBundle bundle,
                                   long lUserId)
    throws DocumentException, SQLException{

    int lonNumHorProp = 0, lonNumHorAjena = 0, iContHP = 0, iContHA = 0;
    String strHourCode = "";
    Enumeration enumProp = htHorProp.keys();

    //Obtener el número de horas propias.
    while(enumProp.hasMoreElements()){
      // Counting the keys gives the table size, at most four per kind because of the cap in
      // createReport.
      enumProp.nextElement();
      lonNumHorProp++;
    }

    //Obtener el número de horas ajenas.
    enumProp = htHorAjena.keys();
    while(enumProp.hasMoreElements()){
      enumProp.nextElement();
      lonNumHorAjena++;
    }

    //Obtener el resultado de la consulta.
    ResultSet resQuery = (ResultSet) htParams.get("DET_SERV_EJEC" + lNum);
    Log.getInstance().info("Obteniendo resultados de la consulta: DET_SERV_EJEC" + lNum);

    //Crear una tabla con el número de columnas necesario.
    int iNumCols = 14 + (lonNumHorProp * 2) + (lonNumHorAjena * 2);

    //Asignar el tamaño de cada columna.
    float[] anchos = new float[iNumCols];
    // Widths use integer division before being stored as floats. With two own and two external
    // hour types, iNumCols is 22 and 100 / 22 is 4, so columns 5 to 20 get 2, column 21 keeps 4,
    // and the adjustments below give columns 0, 3 and 4 a width of 3 and column 1 a width of 8.
    for(int i = 0; i < iNumCols; i++){
        anchos[i] = 100 / iNumCols;
        // Index 4 is left out here and trimmed by one below; the last column keeps the full share.
        if (i > 4 && i != iNumCols-1)
            anchos[i]-=2;
    }
    anchos[0]-=1;
    // The description column gets a double share, replacing its base width rather than adding to
    // it.
    anchos[1]=(100 / iNumCols)*2;
    anchos[3]-=1;
    anchos[4]-=1;

    // Same count as iNumCols, so the widths array matches the column count.
    Table tabla = new Table(14 + (lonNumHorProp * 2) + (lonNumHorAjena * 2));
    tabla.setWidth(100);
    tabla.setWidths(anchos);
    tabla.setCellsFitPage(true);
    tabla.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
    tabla.setPadding(2);

    //Añadir el nombre del servicio ejecutor.
    Phrase frase = new Phrase(bundle.getString("TextServEjecIMAReport") + strDescServEjec +"\n", FontFactory.getFont("Times", 10f, Font.NORMAL));
    // The service name is written as a separate phrase directly above its table.
    document.add(frase);

    //Añadir las cabeceras.
    addCellToTable(tabla, "", 6, false);
    // After the blank cell spanning the six order and date columns, the hours title spans the hour
    // columns plus the lump-sum one, materials spans three, amounts spans every amount column, and
    // a blank cell covers the last column.
    addCellToTable(tabla, bundle.getString("TextHoursIMAReport"), 1 + lonNumHorProp + lonNumHorAjena, false);
    addCellToTable(tabla, bundle.getString("TextMaterialIMAReport"), 3, false);
    addCellToTable(tabla, bundle.getString("TextImporteIMAReport"), 3 + lonNumHorProp + lonNumHorAjena, false);
    addCellToTable(tabla, "", 1, false);

    // Second header row: one bold 8-point cell per column, in the same order the data rows use.
    addCellToTable(tabla, bundle.getString("TextNumOtIMAReport"), 1, false,8,true,true);
    addCellToTable(tabla, bundle.getString("TextDesOtIMAReport"), 1, false,8,true,true);
    addCellToTable(tabla, bundle.getString("TextEquipIMAReport"), 1, false,8,true,true);
    addCellToTable(tabla, bundle.getString("TextEstadoIMAReport"), 1, false,8,true,true);
    addCellToTable(tabla, bundle.getString("TextFIniIMAReport"), 1, false,8,true,true);
    addCellToTable(tabla, bundle.getString("TextFFinIMAReport"), 1, false,8,true,true);
    // Hour columns follow the Hashtable's key enumeration; the same unchanged table is enumerated
    // for the headers and for every row, so labels and values keep one order. Codes longer than
    // two characters are cut to their first two, so a three-character code shows only its first
    // two.
    enumProp = htHorProp.keys();
    while(enumProp.hasMoreElements()){
      strHourCode = (String) enumProp.nextElement();
      if (strHourCode.length() > 2)
            strHourCode = strHourCode.substring(0, 2);
      addCellToTable(tabla, bundle.getString("TextHPIMAReport") + strHourCode, 1, false,8,true,true);
    }

    enumProp = htHorAjena.keys();
    while(enumProp.hasMoreElements()){
      strHourCode = (String) enumProp.nextElement();
      if (strHourCode.length() > 2)
            strHourCode = strHourCode.substring(0, 2);
      addCellToTable(tabla, bundle.getString("TextHAIMAReport") + strHourCode, 1, false,8,true,true);
    }

    addCellToTable(tabla, bundle.getString("TextTAIMAReport"), 1, false,8,true,true);
    addCellToTable(tabla, bundle.getString("TextRAIMAReport"), 1, false,8,true,true);
    addCellToTable(tabla, bundle.getString("TextCDIMAReport"), 1, false,8,true,true);
    addCellToTable(tabla, bundle.getString("TextCAIMAReport"), 1, false,8,true,true);

    // Amount headers repeat the hour-type labels in the same enumeration order.
    enumProp = htHorProp.keys();
    while(enumProp.hasMoreElements()){
      strHourCode = (String) enumProp.nextElement();
      if (strHourCode.length() > 2)
            strHourCode = strHourCode.substring(0, 2);
      addCellToTable(tabla, bundle.getString("TextHPIMAReport") + strHourCode, 1, false,8,true,true);
    }

    enumProp = htHorAjena.keys();
    while(enumProp.hasMoreElements()){
      strHourCode = (String) enumProp.nextElement();
      if (strHourCode.length() > 2)
            strHourCode = strHourCode.substring(0, 2);
      addCellToTable(tabla, bundle.getString("TextHAIMAReport") + strHourCode, 1, false,8,true,true);
    }

    addCellToTable(tabla, bundle.getString("TextTAIMAReport"), 1, false,8,true,true);
    addCellToTable(tabla, bundle.getString("TextOPIMAReport"), 1, false,8,true,true);
    addCellToTable(tabla, bundle.getString("TextTAIMAReport"), 1, false,8,true,true);
    addCellToTable(tabla, bundle.getString("TextInfIMAReport"), 1, false,8,true,true);

    //Añadir filas (resultados de las consultas)
    while(resQuery.next()){
      // One table row per result row, in the same column order as the second header row.
      addCellToTable(tabla, /*Num OT*/resQuery.getString("NUM_OT"), 1, false,8,false,true);
      addCellToTable(tabla, /*Des trabajo*/resQuery.getString("DES_TRABAJO"), 1, false,8,false,true);
      addCellToTable(tabla, /*Equipo*/resQuery.getString("EQUIPO"), 1, false,8,false,true);
      addCellToTable(tabla, /*Estado*/resQuery.getString("ESTADO"), 1, false,8,false,true);

      //Fechas.
      //Fecha inicio.
      Log.getInstance().info("FECHA REAL INICIO:"+resQuery.getTimestamp("FEC_REAL_INICIO_TS"));
      Log.getInstance().info("FECHA REAL FINAL:"+resQuery.getTimestamp("FEC_REAL_FINAL_TS"));
      // A null start date leaves the cell empty. Otherwise a positive user id converts the
      // timestamp to the client's time zone and wraps it as a java.sql.Date, while zero prints the
      // stored date.
      if (resQuery.getDate("FEC_REAL_INICIO_TS") != null){

        if (lUserId > 0)
          addCellToTable(tabla, /*Fecha inicio*/getDateFormatted(new Date(CenBdiTimeZoneHelper.getInstance().convertToClientDate(resQuery.getTimestamp("FEC_REAL_INICIO_TS"),lUserId).getTime())), 1, false,8,false,true);
        else
          addCellToTable(tabla, /*Fecha inicio*/getDateFormatted(resQuery.getDate("FEC_REAL_INICIO_TS")), 1, false,8,false,true);

      }
      else
        addCellToTable(tabla, /*Fecha inicio*/"", 1, false,8,false,true);

      //Fecha final.
      if (resQuery.getDate("FEC_REAL_FINAL_TS") != null){

        // The end date follows the same rules as the start date.
        if (lUserId > 0)
          addCellToTable(tabla, /*Fecha final*/getDateFormatted(new Date(CenBdiTimeZoneHelper.getInstance().convertToClientDate(resQuery.getTimestamp("FEC_REAL_FINAL_TS"),lUserId).getTime())), 1, false,8,false,true);
        else
          addCellToTable(tabla, /*Fecha final*/getDateFormatted(resQuery.getDate("FEC_REAL_FINAL_TS")), 1, false,8,false,true);

      }
      else
        addCellToTable(tabla, /*Fecha final*/"", 1, false,8,false,true);

      //Horas Hombre Propias.
      iContHP = 0;
      // Hour values are read by position as HP1, HP2 and so on, one per own hour type, so three
      // own types read HP1 to HP3.
      enumProp = htHorProp.keys();
      while(enumProp.hasMoreElements()){
        enumProp.nextElement();
        iContHP++;
        addCellToTable(tabla, resQuery.getString("HP" + iContHP), 1, false,8,false,true);
      }

      //Horas Hombre Ajenas.
      iContHA = 0;
      // External hours are read the same way from HA1 onwards.
      enumProp = htHorAjena.keys();
      while(enumProp.hasMoreElements()){
        enumProp.nextElement();
        iContHA++;
        addCellToTable(tabla, resQuery.getString("HA" + iContHA), 1, false,8,false,true);
      }

      addCellToTable(tabla, /*Horas a Tanto Alzado*/resQuery.getString("HORAS_TANTO_ALZADO"), 1, false,8,false,true);
      addCellToTable(tabla, /*Repuestos de Almacén*/resQuery.getString("REPUESTOS_ALMACEN"), 1, false,8,false,true);
      addCellToTable(tabla, /*Compra Directa*/resQuery.getString("COMPRA_DIRECTA"), 1, false,8,false,true);
      addCellToTable(tabla, /*Compra Ajeno*/resQuery.getString("COMPRA_AJENO"), 1, false,8,false,true);

      //Importes de Horas Hombre Propias.
      iContHP = 0;
      // Amounts use IP<n> and IA<n> with the same positional numbering as the hours.
      enumProp = htHorProp.keys();
      while(enumProp.hasMoreElements()){
        enumProp.nextElement();
        iContHP++;
        addCellToTable(tabla, resQuery.getString("IP" + iContHP), 1, false,8,false,true);
      }

      //Importes de Horas Hombre Ajenas.
      iContHA = 0;
      enumProp = htHorAjena.keys();
      while(enumProp.hasMoreElements()){
        enumProp.nextElement();
        iContHA++;
        addCellToTable(tabla, resQuery.getString("IA" + iContHA), 1, false,8,false,true);
      }

      addCellToTable(tabla, /*Importe Tanto Alzado*/resQuery.getString("IMPORTE_TANTO_ALZADO"), 1, false,8,false,true);
      addCellToTable(tabla, /*Importe Otros Propios*/resQuery.getString("IMPORTE_OTROS_PROPIO"), 1, false,8,false,true);
      addCellToTable(tabla, /*Importe Otros Ajenos*/resQuery.getString("IMPORTE_OTROS_AJENO"), 1, false,8,false,true);

      addCellToTable(tabla, /*Informe*/resQuery.getString("INFORME"), 1, false,8,false,true);

    }

    //Añadir tabla a documento (pdf)
    document.add(tabla);

    //Líneas entre tablas
    Paragraph p = new Paragraph("\n");
    document.add(p);
    resQuery.close();
  }

  /**
   * Draws a four-column summary for service slot lNum: one row per configured work type with
   * managed, unmanaged and cancelled counts, a remainder row for codes found in the data but not
   * configured, and a total row. Counts come from the Hashtable SERV_EJEC_RES<lNum>, whose keys
   * are a work-type code followed by _GEST, _NOGEST or _CANC and whose values are BigDecimal.
   */
  private static void createResumen(Connection conn, Hashtable htParams, Document document,
                                    String strDescServEjec, Hashtable htTipoTbjo,
                                    long lNum, ResourceBundle bundle)
    throws DocumentException{

    //Crear la tabla, con 4 columnas.
    Table tabla = new Table(4);
    tabla.setWidth(100);
    tabla.setTableFitsPage(true);
    tabla.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
    tabla.setPadding(2);

    // May be null; every configured row then shows zeros and the remainder row is zero as well.
    Hashtable htDatos = (Hashtable) htParams.get("SERV_EJEC_RES" + lNum);
    Enumeration enumProp = htTipoTbjo.keys();
    String strDesc = "", strCodTipo = "";
    long loTotNoGest = 0, loTotGest = 0, loTotCanc = 0;

    // Title row spanning all four columns, followed by the column headings.
    addCellToTable(tabla, bundle.getString("TextServEjecIMAReport") +strDescServEjec, 4, false);
    addCellToTable(tabla, "", 1, false);
    addCellToTable(tabla, bundle.getString("TextGestIMAReport"), 1, false);
    addCellToTable(tabla, bundle.getString("TextNoGestIMAReport"), 1, false);
    addCellToTable(tabla, bundle.getString("TextCancelIMAReport"), 1, false);

    // Row order follows the work-type map's key enumeration. A missing key prints 0 and adds
    // nothing; a present one prints its value cut to a whole number by longValue and adds it to
    // that column's running total.
    while(enumProp.hasMoreElements()){
      strCodTipo = (String) enumProp.nextElement();
      strDesc = (String) htTipoTbjo.get(strCodTipo);

      addCellToTable(tabla, strDesc, 1, false);
      if ((htDatos != null) && (htDatos.containsKey(strCodTipo + "_GEST"))){
        addCellToTable(tabla, (((BigDecimal) htDatos.get(strCodTipo + "_GEST")).longValue()) + "", 1, false);
        loTotGest = loTotGest + ((BigDecimal) htDatos.get(strCodTipo + "_GEST")).longValue();
      }
      else
        addCellToTable(tabla, "0", 1, false);
      if ((htDatos != null) && (htDatos.containsKey(strCodTipo + "_NOGEST"))){
        addCellToTable(tabla, (((BigDecimal) htDatos.get(strCodTipo + "_NOGEST")).longValue()) + "", 1, false);
        loTotNoGest = loTotNoGest + ((BigDecimal) htDatos.get(strCodTipo + "_NOGEST")).longValue();
      }
      else
        addCellToTable(tabla, "0", 1, false);

      if ((htDatos != null) && (htDatos.containsKey(strCodTipo + "_CANC"))){
        addCellToTable(tabla, (((BigDecimal) htDatos.get(strCodTipo + "_CANC")).longValue()) + "", 1, false);
        loTotCanc = loTotCanc + ((BigDecimal) htDatos.get(strCodTipo + "_CANC")).longValue();
      }
      else
        addCellToTable(tabla, "0", 1, false);
    }

    //Resto.
    long lonNumOtGest = 0, lonNumOtNoGest = 0, lonNumOtCanc = 0;
    String strCodSubTipo = "";
    // Without data an empty enumeration is used, so the loop below runs zero times.
    Enumeration enumTTQuery = (htDatos != null) ? htDatos.keys() : new Hashtable().keys();
    while(enumTTQuery.hasMoreElements()){
      strCodTipo = (String) enumTTQuery.nextElement();

      // Keys whose stripped code is not a configured work type go to the remainder and the totals.
      // With types 1 and 2 configured and data 1_GEST = 4 and 9_GEST = 3, the managed column shows
      // 4 for type 1, 3 for the remainder and 7 in TOTAL. A _NOGEST key never passes this test,
      // since the character before GEST there is not an underscore.
      if (strCodTipo.indexOf("_GEST") > 0){
        strCodSubTipo = String_helper.replace(strCodTipo, "_GEST", "");
        if ((!htTipoTbjo.containsKey(strCodSubTipo)) && (htDatos.containsKey(strCodTipo))){
          lonNumOtGest = lonNumOtGest + ((BigDecimal) htDatos.get(strCodTipo)).longValue();
          loTotGest = loTotGest + ((BigDecimal) htDatos.get(strCodTipo)).longValue();
        }
      }

      if (strCodTipo.indexOf("_NOGEST") > 0){
        strCodSubTipo = String_helper.replace(strCodTipo, "_NOGEST", "");
        if ((!htTipoTbjo.containsKey(strCodSubTipo)) && (htDatos.containsKey(strCodTipo))){
          lonNumOtNoGest = lonNumOtNoGest + ((BigDecimal) htDatos.get(strCodTipo)).longValue();
          loTotNoGest = loTotNoGest + ((BigDecimal) htDatos.get(strCodTipo)).longValue();
        }
      }

      if (strCodTipo.indexOf("_CANC") > 0){
        strCodSubTipo = String_helper.replace(strCodTipo, "_CANC", "");
        if ((!htTipoTbjo.containsKey(strCodSubTipo)) && (htDatos.containsKey(strCodTipo))){
          lonNumOtCanc = lonNumOtCanc + ((BigDecimal) htDatos.get(strCodTipo)).longValue();
          loTotCanc = loTotCanc + ((BigDecimal) htDatos.get(strCodTipo)).longValue();
        }
      }
    }

    addCellToTable(tabla, bundle.getString("TextRestoIMAReport"), 1, false);
    addCellToTable(tabla, lonNumOtGest + "", 1, false);
    addCellToTable(tabla, lonNumOtNoGest + "", 1, false);
    addCellToTable(tabla, lonNumOtCanc + "", 1, false);

    // TOTAL adds the configured rows and the remainder for each column.
    addCellToTable(tabla, "TOTAL", 1, false);
    addCellToTable(tabla, loTotGest + "", 1, false);
    addCellToTable(tabla, loTotNoGest + "", 1, false);
    addCellToTable(tabla, loTotCanc + "", 1, false);

    //Añadir tabla a documento (pdf)
    document.add(tabla);

    //Líneas entre tablas
    Paragraph p = new Paragraph("\n");
    document.add(p);
  }

  //Agregar celda de tabla.
  private static void addCellToTable(Table table, String strTexto, int iColSpan, boolean booHeader)
    throws BadElementException{

    // Boxed, centred cell; header cells use bold 10-point Times and the rest normal 9-point. A
    // colspan of 1 or less leaves the default single column.
    Cell celda = new Cell();
    Phrase frase = null;
    Paragraph p = new Paragraph();

    if (iColSpan > 1)
      celda.setColspan(iColSpan);

    celda.setBorder(Rectangle.BOX);
    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
    celda.setVerticalAlignment(Element.ALIGN_MIDDLE);

    //Comprobar si la celda es la cabecera (si tiene que ir en negrita)
    if (booHeader)
      frase = new Phrase(strTexto, FontFactory.getFont("Times", 10f, Font.BOLD));
    else
      frase = new Phrase(strTexto, FontFactory.getFont("Times", 9f, Font.NORMAL));

    p.add(frase);
    p.setAlignment(Element.ALIGN_CENTER);
    celda.addElement(p);
    table.addCell(celda);
  }

  /**
   * Same cell layout as the four-argument form, except that the size comes from lonFontSize, the
   * weight from booBold, and the box border is drawn only when border is true.
   */
  private static void addCellToTable(Table table, String strTexto, int iColSpan, boolean booHeader, long lonFontSize, boolean booBold, boolean border)
    throws BadElementException{

    Cell celda = new Cell();
    Phrase frase = null;
    Paragraph p = new Paragraph();

    if (iColSpan > 1)
      celda.setColspan(iColSpan);
    if (border)
        celda.setBorder(Rectangle.BOX);
    else
        celda.setBorder(Rectangle.NO_BORDER);
    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
    celda.setVerticalAlignment(Element.ALIGN_MIDDLE);

    //Comprobar si la celda es la cabecera (si tiene que ir en negrita)
    if (booBold)
            frase = new Phrase(strTexto, FontFactory.getFont("Times", (float)lonFontSize, Font.BOLD));
    else
            frase = new Phrase(strTexto, FontFactory.getFont("Times", (float)lonFontSize, Font.NORMAL));

    p.add(frase);
    p.setAlignment(Element.ALIGN_CENTER);
    celda.addElement(p);
    table.addCell(celda);
  }

  /**
   * Writes the abbreviation key as an eight-column borderless table in 7-point type, so each full
   * row holds four abbreviation and description pairs. A title spanning all eight columns comes
   * first, then seven fixed pairs, then one pair per own and per external hour type.
   */
  private static void addLegend(Document document, Hashtable htHorProp, Hashtable htHorAjena)
    throws DocumentException{

    Table tabla = new Table(8);
    tabla.setWidth(100);
    tabla.setBorder(0);
    tabla.setTableFitsPage(true);
    tabla.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
    tabla.setPadding(0);

    addCellToTable(tabla, resourceBundle.getString("TextLeyIMAReport"), 8, false,7,false,false);
    addCellToTable(tabla, resourceBundle.getString("TextTAIMAReport"), 1, false,7,false,false);
    addCellToTable(tabla, resourceBundle.getString("TextTantoAlzadoIMAReport"), 1, false,7,false,false);
    addCellToTable(tabla, resourceBundle.getString("TextRAIMAReport"), 1, false,7,false,false);
    addCellToTable(tabla, resourceBundle.getString("TextRptosAlmacenIMAReport"), 1, false,7,false,false);
    addCellToTable(tabla, resourceBundle.getString("TextCDIMAReport"), 1, false,7,false,false);
    addCellToTable(tabla, resourceBundle.getString("TextCompraDirectaIMAReport"), 1, false,7,false,false);
    addCellToTable(tabla, resourceBundle.getString("TextCAIMAReport"), 1, false,7,false,false);
    addCellToTable(tabla, resourceBundle.getString("TextCompraAjenoIMAReport"), 1, false,7,false,false);
    addCellToTable(tabla, resourceBundle.getString("TextOPIMAReport"), 1, false,7,false,false);
    addCellToTable(tabla, resourceBundle.getString("TextOtrosPropiosIMAReport"), 1, false,7,false,false);
    addCellToTable(tabla, resourceBundle.getString("TextOAIMAReport"), 1, false,7,false,false);
    addCellToTable(tabla, resourceBundle.getString("TextOtrosAjenosIMAReport"), 1, false,7,false,false);
    addCellToTable(tabla, resourceBundle.getString("TextInfIMAReport"), 1, false,7,false,false);
    addCellToTable(tabla, resourceBundle.getString("TextInformeIMAReport"), 1, false,7,false,false);

    Enumeration enumValues = htHorProp.keys();
    String strHourCode = "", strHourDesc = "";

    // The abbreviation is cut to two characters as in the detail headers, while the description
    // shows the full code.
    while(enumValues.hasMoreElements()){
      strHourDesc = (String) enumValues.nextElement();
      strHourCode = strHourDesc;
      if (strHourCode.length() > 2)
        strHourCode = strHourCode.substring(0, 2);
      addCellToTable(tabla, resourceBundle.getString("TextHPIMAReport") + strHourCode, 1, false,7,false,false);
      addCellToTable(tabla, resourceBundle.getString("TextHoraPropiaIMAReport") + strHourDesc, 1, false,7,false,false);
    }

    enumValues = htHorAjena.keys();
    while(enumValues.hasMoreElements()){
      strHourDesc = (String) enumValues.nextElement();
      strHourCode = strHourDesc;
      if (strHourCode.length() > 2)
        strHourCode = strHourCode.substring(0, 2);
      addCellToTable(tabla, resourceBundle.getString("TextHAIMAReport") + strHourCode, 1, false,7,false,false);
      addCellToTable(tabla, resourceBundle.getString("TextHoraAjenaIMAReport") + strHourDesc, 1, false,7,false,false);
    }

    //Añadir tabla a documento (pdf)
    document.add(tabla);
  }

    /**
     * Formats as day/month/year with day and month zero-padded to two digits and the zero-based
     * month shifted by one; day 5 of the third month gives 05/03/ followed by the year.
     * Calendar.getInstance uses the JVM's default time zone, so the fields follow that zone.
     */
    private static String getDateFormatted(Date dFecha)
    {
        String strFecha = "" ;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dFecha);

        if( calendar.get( Calendar.DAY_OF_MONTH ) <10)
            strFecha = "0"+calendar.get( Calendar.DAY_OF_MONTH )+ "/" ;
        else
            strFecha = calendar.get( Calendar.DAY_OF_MONTH )+ "/" ;
        if( calendar.get( Calendar.MONTH )+1 <10)
            strFecha += "0"+(calendar.get( Calendar.MONTH )+1)+ "/" ;
        else
            strFecha += (calendar.get( Calendar.MONTH )+1)+ "/" ;
        strFecha += calendar.get( Calendar.YEAR ) ;

        return strFecha ;
    }

  /**
   * Loads the CenbdtDocumentos entry with the given code, reads its DOC_BYTES content and builds
   * an iText image chosen by the file name's extension. Returns null when no entry matches, when
   * the content is empty or when the extension is not one of the five handled.
   */
  private static Image getLogo(String strCodDocum, Connection conn)
    throws SQLException, CenBusinessRuleException {
            byte[] bRes = null;
      Image imagen = null;
      try{
        Vector vDocum = CenbdtDocumentos.search( conn, "COD_DOCUM"+"=\'"+strCodDocum+"\'", null );
              if( vDocum.size() > 0)
              {
                 CenbdtDocumentos docum = ( CenbdtDocumentos )vDocum.get( 0 );

                 String strPath = docum.getNombreFichero();
                 String strExt = ".jpg";

                 // The extension runs from the first dot to the end and is compared
                 // case-sensitively: logo.png gives .png, while a.b.png gives .b.png and no image.
                 // A name without a dot, or one starting with a dot, keeps .jpg.
                 if(strPath != null && !strPath.equals("") && strPath.indexOf(".")>0)
                    strExt = strPath.substring(strPath.indexOf("."), strPath.length());

                 //Seleccionar el contenido del documento
                 CampoBinarioOracle pCB = new CampoBinarioOracle();
                 ByteArrayOutputStream out = new ByteArrayOutputStream();
                 // The content is read from the same table by code into an in-memory buffer.
                 pCB.obtenerCampoBinario(out, conn, "CENBDT_DOCUMENTOS", "DOC_BYTES","COD_DOCUM ='" + strCodDocum + "'");
                 bRes = out.toByteArray();

                if (bRes.length > 0 && (strExt.equals(".jpg") || strExt.equals(".bmp") || strExt.equals(".gif") || strExt.equals(".png") || strExt.equals(".wmf"))){
                    if (strExt.equals(".jpg"))
                    {
                        imagen = new Jpeg(bRes);
                        imagen.setOriginalType(Image.ORIGINAL_JPEG);
                    }
                    else if (strExt.equals(".bmp"))
                    {
                        imagen = BmpImage.getImage(bRes);
                        imagen.setOriginalType(Image.ORIGINAL_BMP);
                    }
                    else if (strExt.equals(".gif"))
                    {
                        GifImage gif = new GifImage(bRes);
                        // GifImage numbers frames from 1, so this takes the first frame.
                        imagen = gif.getImage(1);
                        imagen.setOriginalType(Image.ORIGINAL_GIF);
                    }
                    else if (strExt.equals(".png"))
                    {
                        imagen = PngImage.getImage(bRes);
                        imagen.setOriginalType(Image.ORIGINAL_PNG);
                    }
                    else if (strExt.equals(".wmf"))
                    {
                        imagen = ImgWMF.getInstance(bRes);
                        imagen.setOriginalType(Image.ORIGINAL_WMF);
                    }
                }
              }
            }
            catch(Exception ex){
        // Any exception in the block, SQL errors included, is rethrown as a
        // CenBusinessRuleException with code -100 and the ErrorCreatingPdf text, read from the
        // static bundle.
        ex.printStackTrace();
        String strMessage = String_helper.format(resourceBundle.getString(_ERROR_PDF),
                                             new Integer(_INPUT));
        CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF,
                                                              strMessage);
        throw e;
            }

      return imagen;
  }

}
