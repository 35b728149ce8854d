/*
 * Builds a landscape PDF of monthly work-order statistics and streams it to a servlet output.
 * createPdf reads report configuration (report code, maintenance groups, work types, priorities,
 * nodes) into the shared htParams table, hands that table to CenManEmCreateReportStatHelper, waits
 * until the key FIN appears in it, then writes the pages. Pages 1 and 2 hold count and hour tables
 * whose columns are grouped by priority, maintenance group and work type. Page 3 adds cost tables
 * when SHOW_TOTAL is "1", and page 4 adds a bar chart of earlier months when COMPLETE_MONTH is
 * also "1", after which the month's total cost is stored back as a DATOS_MES_ configuration row.
 * Table data is read from htParams under keys built from a prefix, a node or group code and a
 * field name.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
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
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.codec.BmpImage;
import com.lowagie.text.pdf.codec.GifImage;
import com.lowagie.text.pdf.codec.PngImage;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmConfigReportStat;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletOutputStream;

/**
 * Holds no instance state; apart from toString, createPdf is the only instance method, so steps
 * pass data to each other only through htParams and the Connection argument.
 */
public class CenManEmCreateReportStat {

    /**
     * Resource bundle key of the PDF error message, also passed as the error key of
     * CenBusinessRuleException.
     */
    private static final String _ERROR_PDF = "ErrorCreatingPdf";
    /**
     * Argument formatted into the PDF error message by String_helper.format.
     */
    private static final int _INPUT = 0;
    /**
     * Business error code carried by every CenBusinessRuleException this class builds.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * htParams key under which getWorkTypes stores the code-to-description table of work types.
     */
    private static final String _TIPO_TRABAJO = "TIPO_TRABAJO";
    /**
     * htParams key for the priority table built by getPriority, which maps each code to itself.
     */
    private static final String _TIPO_PRIORIDAD = "PRIORIDAD";
    private static final String _TIPO_SERV_EJEC = "SERV_EJEC";
    private static final String _TIPO_NODO = "NODO";
    /**
     * Thousands separator inserted by formatHours.
     */
    private static final String _SEPARATOR = ",";

    @Override
    public String toString() {

        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * SHOW_TOTAL must be present in htParams, and so must COMPLETE_MONTH whenever SHOW_TOTAL is
     * "1" or any node is configured, because both are tested with equals; a missing value raises
     * NullPointerException. COD_FUNCIONAL and NOMBRE_INFORME are read too. iText and stream
     * failures are rethrown as CenBusinessRuleException with code -100 and the ErrorCreatingPdf
     * message.
     */
    public void createPdf(ServletOutputStream out, Hashtable htParams, ResourceBundle errorBundle, String strLanguage,
            String strCountry, String strLoginName, boolean booTodosServEjec) throws CenBusinessRuleException,
            InvalidRequest, GcqsQuerySystemException, SQLException, GcgcCorruptedRegisterException {

        // This first connection serves only the configuration reads below and is returned in the
        // finally block before the queries run.
        Connection conn = Pool.getInstance().getConnection("dbcenman", this.getClass().getName());
        Image imagen = null;
        String strCodInforme = "";
        int p = 0;

        try {
        // A missing or unreadable logo gives null here rather than an error, because getLogo
        // swallows its own failures.
        imagen = getLogo("LOGO_INF_GENERICOS", conn);
        //Obtener el nuevo código para el informe
        List vReportConfig = CenmanEmConfigReportStat.search(conn, "TIPO_ELEM='COD_INFORME1'", "");
        // Without a COD_INFORME1 row the report code stays the empty string.
        if (vReportConfig.size() > 0) {
            CenmanEmConfigReportStat pConfig = (CenmanEmConfigReportStat)vReportConfig.get(0);
            strCodInforme = pConfig.getCodElem();
        }
        
        //Obtener Servicios Ejecutores por nodo
        getServEjecutoresPorNodo(conn, htParams, strLanguage, strCountry, strLoginName, errorBundle); 
        // These loaders can run in any order: each writes its own htParams keys and none reads
        // another's.
        getWorkTypes(conn, htParams);
        getPriority(conn, htParams);
        getNodes(conn, htParams);
        }
        finally {
        // The first connection is released before the queries run. The PDF step takes a new one
        // before its try and releases it in finally.
        try {
            // A failure to release is only printed, so it never hides an exception thrown in the
            // try block.
            Pool.getInstance().freeConnection("dbcenman", this.getClass().getName(), conn);
        }
        catch (Exception ex1) {
            ex1.printStackTrace();
        }
        }

        //Ejecutar las sentencias
        CenManEmCreateReportStatHelper queriesLauncher = new CenManEmCreateReportStatHelper(htParams);
        // The helper is built on the same htParams table that the loop below polls for FIN.
        queriesLauncher.launchQueries(errorBundle, strLanguage, strCountry, strLoginName, booTodosServEjec);
        
        //Esperar a que finalize
        while (!htParams.containsKey("FIN")) {
            // The loop does nothing but re-test the key, so this thread stays busy until other
            // code puts FIN into htParams.
            p = 0;
        }

        //Obtener el SHOW_TOTAL para calcular el numero de paginas del informe
        String strShowTotal = (String) htParams.get("SHOW_TOTAL");
        // Page total for the header: 2 by default, 3 with SHOW_TOTAL "1", 4 when COMPLETE_MONTH is
        // also "1". This matches the pages createReport adds; for example, SHOW_TOTAL "1" with
        // COMPLETE_MONTH "0" gives "3".
        String strNumPages = "2";
        
        if (strShowTotal.equals("1")) {
            strNumPages = "3";
           
            //Mirar si se han de escribir los datos completos de coste total
            String strComplete = (String) htParams.get("COMPLETE_MONTH");
            if (strComplete.equals("1")) {
                strNumPages = "4";
            }
        }
        
        // Registered below as the page event, so it receives the report code, title, logo and page
        // total before any page is written.
        CenManEmCreateReportHeader finPag = new CenManEmCreateReportHeader(strCodInforme, (String)htParams.get("NOMBRE_INFORME"), imagen, htParams, strNumPages, true);

        // A4 rotated gives a landscape page; the margins are left 20, right 20, top 151 and bottom
        // 30 points.
        Document document = new Document(PageSize.A4.rotate(), 20, 20, 151, 30);
        // The second connection is used by createReport for the hour saves, the page 4 lookup and
        // the month-total save.
        conn = Pool.getInstance().getConnection("dbcenman", this.getClass().getName());
        try {
            // The writer has to be bound to the document before open, and the page event set
            // before content is added, so that every page receives the header.
            PdfWriter pdfWriter = PdfWriter.getInstance(document, out);
            document.open();
            pdfWriter.setLinearPageMode();
            document.setPageCount(1);
            pdfWriter.setPageCount(1);
            pdfWriter.setPageEvent(finPag);
            
            createReport(conn, htParams, document, errorBundle, strLanguage, strCountry, strLoginName,
                         booTodosServEjec, pdfWriter); 
            
            // Closing the document writes the last page into out, so it must come before the
            // stream is closed.
            document.close();
            
            out.close();
            out.flush();
            
        }
        catch (DocumentException ex) {
            // iText and stream failures are reported the same way: the stack trace is printed and
            // a CenBusinessRuleException replaces the original exception.
            ex.printStackTrace();
            String MESSAGE = String_helper.format(errorBundle.getString(_ERROR_PDF), new Integer(_INPUT));
            CenBusinessRuleException e =
                new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF, MESSAGE);

            throw e;
        }
        catch (IOException ex) {
            ex.printStackTrace();
        
            String MESSAGE = String_helper.format(errorBundle.getString(_ERROR_PDF), new Integer(_INPUT));
            CenBusinessRuleException e =
                new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF, MESSAGE);
                
            throw e;
        }
        finally {
            // Runs on success and on failure, so the second connection is returned even when the
            // PDF step throws.
            Pool.getInstance().freeConnection("dbcenman", this.getClass().getName(), conn);
        }
    }

    /**
     * Adds the pages in a fixed order. Page 3's area total feeds both the page 4 chart and the
     * saved month cost, so page 4 and guardarResultado run only after page 3. The saved row is
     * keyed by YEAR and MONTH, and createPage4 reads such rows back in later reports.
     */
    private static void createReport(Connection conn, Hashtable htParams, Document document,
                                     ResourceBundle bundle, String strLanguage, String strCountry,
                                     String strLoginName, boolean booTodosServEjec, PdfWriter pdfWriter) throws DocumentException,
                                                                               SQLException, CenBusinessRuleException,
                                                                               GcgcCorruptedRegisterException {

        // Stays 0 unless page 3 is built.
        long lTotalMostrar = 0;
        
        //Obtener el SHOW_TOTAL para ver si se han de pintar las paginas de costes
        String strShowTotal = (String) htParams.get("SHOW_TOTAL");
        
        createPage1(document, htParams);
        createPage2(document, htParams, conn, strLoginName);
        if (strShowTotal.equals("1")) {
            lTotalMostrar = createPage3(document, htParams);
            
            //Mirar si se han de escribir los datos completos de coste total
            String strComplete = (String) htParams.get("COMPLETE_MONTH");
            if (strComplete.equals("1")) {
                createPage4(document, htParams, pdfWriter, lTotalMostrar, conn);
                
                /* Guardar el coste total del mes
                 * tipo_elem= DATOS_MES_XXXX_YY        cod_elem = COSTE TOTAL
                 */
                guardarResultado(conn, lTotalMostrar, htParams, strLoginName);
            }   
        }
        
    }

    /**
     * Builds one 20-column table holding two blocks: planned work orders (keys 1_<node>) and
     * completed ones (keys 2_<node>). Each block has a header, one row per node in V_NODOS order
     * and a totals row. Every row has 20 cells: a label, 18 group columns and a row total.
     */
    private static void createPage1(Document document, Hashtable htParams)
                               throws DocumentException {
        String strCodigo = null;
        Table tabla = new Table(20);
        // The node-name column is three times as wide as each of the 19 value columns; the widths
        // are relative.
        tabla.setWidths(new float[] { 15, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5 });
        tabla.setWidth(98);
        tabla.getDefaultCell().setVerticalAlignment(Cell.ALIGN_MIDDLE);
        tabla.setBorder(Rectangle.BOX | Rectangle.RIGHT | Rectangle.LEFT);
        tabla.setPadding(3);
        String strCodCol = null;
        String strValor = null;
        List vPrioridad = (Vector)htParams.get("V_PRIORIDAD");
        List vServEjec = (Vector)htParams.get("V_SERV_EJEC");
        List vTipoTrab = (Vector)htParams.get("V_TIPO_TRABAJO");
        // Running per-column totals shared with addDataRows: indexes 0-4 are priorities, 5-10
        // maintenance groups and 11-17 work types. addDataRows marks unused columns with -1.
        List vTotales = new Vector(20);
        long lSumaTotal = 0;
        
        //Ponemos inicialmente todos los totales a 0
        for (int i = 0; i < 20; i++) {
            vTotales.add(i,new Double(0));
        }

        createHeaderForPage1("WORK ORDERS PLANNED FOR THE MONTH",tabla,htParams);
        
        List vNodes = (Vector)htParams.get("V_NODOS");
        Hashtable htNodes = (Hashtable)htParams.get("NODOS");
        for (int i = 0; i < vNodes.size(); i++) {
            strCodigo = (String)vNodes.get(i);
            // A node without a name in NODOS is labelled with its code, so its data row keeps
            // its columns. getNodes keeps such nodes in V_NODOS.
            if (htNodes.containsKey(strCodigo)) {
                addCellToTable(tabla,(String)htNodes.get(strCodigo),1,false,_CABECERA);
            }
            else {
                addCellToTable(tabla,strCodigo,1,false,_CABECERA);
            }
            // The cast drops any fraction of each row total before it is added.
            lSumaTotal = (long)(lSumaTotal + addDataRows(tabla,htParams,
                                                  "1_" + strCodigo,vTotales,"COUNT",0));
        }

        //Pintar columna de total 
        addCellToTable(tabla,"Total",1,true,_CABECERA);
        for (int j=0; j<18; j++) {
            // A negative total is the -1 marker of a column with no configured code and prints
            // blank. With no nodes at all, every column stays 0 and prints "0".
            if (((Double)vTotales.get(j)).intValue() >= 0) {
                addCellToTable(tabla,""+((Double)vTotales.get(j)).intValue(),1,true,Color.white);
            }
            else {
                addCellToTable(tabla,"",1,true,Color.white);
            }  
        }        
        addCellToTable(tabla,""+lSumaTotal,1,true,Color.white);
        
        //saltamos fila
        addCellToTable(tabla,"\n",20,false,Color.white);
        
        //Segunda parte de la tabla
        lSumaTotal = 0;
        //Ponemos inicialmente todos los totales a 0
        for (int i = 0; i < 20; i++) {
            // List.add inserts at the index, so the twenty new zeros take indexes 0-19 and the
            // first block's totals move to 20-39, beyond the 18 columns read below.
            vTotales.add(i,new Double(0));
        }

        createHeaderForPage1("WORK ORDERS COMPLETED FROM PLANNED",tabla,htParams);

        for (int i = 0; i < vNodes.size(); i++) {
            strCodigo = (String)vNodes.get(i);
            if (htNodes.containsKey(strCodigo)) {
                addCellToTable(tabla,(String)htNodes.get(strCodigo),1,false,_CABECERA);
            }
            else {
                addCellToTable(tabla,strCodigo,1,false,_CABECERA);
            }

            lSumaTotal = (long)(lSumaTotal + addDataRows(tabla,htParams,
                                                  "2_" + strCodigo,vTotales,"COUNT",0));
        }
        
        //Pintar columna de total 
        addCellToTable(tabla,"Total",1,true,_CABECERA);
        for (int j=0; j<18; j++) {
            if (((Double)vTotales.get(j)).intValue() >= 0) {
                addCellToTable(tabla,""+((Double)vTotales.get(j)).intValue(),1,true,Color.white);
            }
            else {
                addCellToTable(tabla,"",1,true,Color.white);
            }      
        }        
        addCellToTable(tabla,""+lSumaTotal,1,true,Color.white);
        
        // The table is added once both blocks are built, and newPage ends page 1 so that page 2
        // starts on a fresh page.
        document.add(tabla);
        
        //Nueva pagina
        document.newPage();
        
    }
    
    /**
     * Uses the same 20-column layout for two blocks: man-hours of completed planned orders, from
     * HOURS values under keys 2_<node>, and counts of uncompleted orders under keys 3_<node>. When
     * COMPLETE_MONTH is "1", each node's hour row total is also saved through
     * CenManEmCreateReportKpi.
     */
    private static void createPage2(Document document, Hashtable htParams, Connection conn, String strLoginName)
                               throws DocumentException, SQLException, GcgcCorruptedRegisterException {
        
        String strCodigo = null;
        Hashtable htPrioridad = null;
        Hashtable htServEjec = null;
        Hashtable htTipoTrab = null;

        //Guardar los datos para luego utilizarlos en la almacenacion
        String strYearCode = (String)htParams.get("YEAR");
        String strMonthCode = (String)htParams.get("MONTH");
        // Read once but tested for each node, so it must be present whenever V_NODOS is not empty.
        String strComplete = (String)htParams.get("COMPLETE_MONTH");
        
        Table tabla = new Table(20);
        // The label column is narrower than on page 1 (9 against 15), which leaves the hour values
        // more room.
        tabla.setWidths(new float[] { 9, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5 });
        tabla.setWidth(98);
        tabla.getDefaultCell().setVerticalAlignment(Cell.ALIGN_MIDDLE);
        tabla.setBorder(Rectangle.BOX | Rectangle.RIGHT | Rectangle.LEFT);
        tabla.setPadding(3);
        String strCodCol = null;
        String strValor = null;
        List vPrioridad = (Vector)htParams.get("V_PRIORIDAD");
        List vServEjec = (Vector)htParams.get("V_SERV_EJEC");
        List vTipoTrab = (Vector)htParams.get("V_TIPO_TRABAJO");
        List vTotales = new Vector(20);
        double lSumaTotal = 0;
        double lSumaTmp = 0;
        // Two fixed decimals for the hours totals row, for example 7.5 prints "7.50"; digit
        // grouping follows the default locale.
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        
        //Ponemos inicialmente todos los totales a 0
        for (int i = 0; i < 20; i++) {
            vTotales.add(i,new Double(0));
        }
        
        createHeaderForPage1("MANHOURS FOR COMPLETED WORK ORDERS FROM PLANNED ",tabla,htParams);
        
        List vNodes = (Vector)htParams.get("V_NODOS");
        Hashtable htNodes = (Hashtable)htParams.get("NODOS");
        for (int i = 0; i < vNodes.size(); i++) {
            strCodigo = (String)vNodes.get(i);
            if (htNodes.containsKey(strCodigo)) {
                addCellToTable(tabla,(String)htNodes.get(strCodigo),1,false,_CABECERA);
            }
            else {
                addCellToTable(tabla,strCodigo,1,false,_CABECERA);
            }
            
            // Hours per node come back with their fraction, so 12.75 hours saves "12.75".
            lSumaTmp = addDataRows(tabla,htParams,
                                   "2_" + strCodigo,vTotales,"HOURS",2);
            lSumaTotal = lSumaTotal + lSumaTmp;
            
            //Guardar las horas si el strComplete es 1 
            if (strComplete.equals("1")) {
                // The key prefix is DATOS_MES_MM_<node>_, and year and month are passed
                // separately. The value is the Double text of the row total, so 8 hours is saved
                // as "8.0".
                CenManEmCreateReportKpi.saveCalculatedData(conn, "DATOS_MES_MM_" + strCodigo + "_", strYearCode, 
                                  strMonthCode, strLoginName, "CenManEmCreateReportStat", ""+lSumaTmp);
            }
        }

	    //Pintar columna de total
        addCellToTable(tabla,"Total",1,true,_CABECERA);
        for (int j=0; j<18; j++) {
            if (((Double)vTotales.get(j)).intValue() >= 0) {
                addCellToTable(tabla,""+df.format(((Double)vTotales.get(j)).doubleValue()),1,true,Color.white);
            }
            else {
                addCellToTable(tabla,"",1,true,Color.white);
            }      
        }        
        // The grand total is concatenated as a raw double, so it shows Double text such as "30.0"
        // instead of the two-decimal form of the other cells.
        addCellToTable(tabla,""+lSumaTotal,1,true,Color.white);
        
        //Saltar linea
        addCellToTable(tabla,"\n",20,false,Color.white);
        
        //Segunda parte de la tabla
        lSumaTotal = 0;
        //Ponemos inicialmente todos los totales a 0
        for (int i = 0; i < 20; i++) {
            // Here set overwrites the 20 entries in place, unlike the add calls on page 1.
            vTotales.set(i,new Double(0));
        }
        
        createHeaderForPage1("UNCOMPLETED WORK ORDERS FROM PLANNED",tabla,htParams);
        
        for (int i = 0; i < vNodes.size(); i++) {
            strCodigo = (String)vNodes.get(i);
            if (htNodes.containsKey(strCodigo)) {
                addCellToTable(tabla,(String)htNodes.get(strCodigo),1,false,_CABECERA);
            }
            else {
                addCellToTable(tabla,strCodigo,1,false,_CABECERA);
            }

            lSumaTotal = lSumaTotal + addDataRows(tabla,htParams,
                                                  "3_" + strCodigo,vTotales,"COUNT",0);
        }
        
        //Pintar columna de total 
        addCellToTable(tabla,"Total",1,true,_CABECERA);
        for (int j=0; j<18; j++) {
            if (((Double)vTotales.get(j)).intValue() >= 0) {
                addCellToTable(tabla,""+((Double)vTotales.get(j)).intValue(),1,true,Color.white);
            }
            else {
                addCellToTable(tabla,"",1,true,Color.white);
            }      
        }        
        // lSumaTotal is a double here, so a count total of 7 prints as "7.0".
        addCellToTable(tabla,""+lSumaTotal,1,true,Color.white);
        
        document.add(tabla);
        
        //Nueva pagina
        document.newPage();
        
    }

    /**
     * Adds three header rows to a 20-column table: the title across all columns; the group
     * captions over 5, 6 and 7 columns between two blank cells; and a row of codes ending in
     * Total. Each group's codes are padded with empty cells to the group's width, so the rows line
     * up only while there are at most 5 priorities, 6 maintenance groups and 7 work types.
     */
    private static void createHeaderForPage1(String strTitle, Table tabla, Hashtable htParams)
                                    throws DocumentException {
        
        int lonCount = 0;
        String strCodigo = null;
        
        addCellToTable(tabla,strTitle,20,false,_TITULO);
        addCellToTable(tabla,"",1,false,Color.white);
        
        addCellToTable(tabla,"By priority",5,false,_CABECERA);
        addCellToTable(tabla,"By maintenance group",6,false,_CABECERA);
        addCellToTable(tabla,"By work type",7,false,_CABECERA);
        addCellToTable(tabla,"",1,false,Color.white);
        addCellToTable(tabla,"",1,false,Color.white);
        
        //Cabeceras de columna con los codigos configurados de cada grupo
        List vPrioridad = (Vector)htParams.get("V_PRIORIDAD");
        for (int i=0; i<vPrioridad.size(); i++) {
            strCodigo = (String)vPrioridad.get(i);
            addCellToTable(tabla,strCodigo,1,false,_CABECERA);
            lonCount++;
        }
        for (int i=lonCount; i<5; i++) {
            addCellToTable(tabla,"",1,false,_CABECERA);
        }
        lonCount = 0;
        List vServEjec = (Vector)htParams.get("V_SERV_EJEC");
        for (int i=0; i<vServEjec.size(); i++) {
            strCodigo = (String)vServEjec.get(i);
            addCellToTable(tabla,strCodigo,1,false,_CABECERA);
            lonCount++;
        }
        for (int i=lonCount; i<6; i++) {
            addCellToTable(tabla,"",1,false,_CABECERA);
        }
        lonCount = 0;
        List vTipoTrab = (Vector)htParams.get("V_TIPO_TRABAJO");
        for (int i=0; i<vTipoTrab.size(); i++) {
            strCodigo = (String)vTipoTrab.get(i);
            addCellToTable(tabla,strCodigo,1,false,_CABECERA);
            lonCount++;
        }
        for (int i=lonCount; i<7; i++) {
            addCellToTable(tabla,"",1,false,_CABECERA);
        }
        
        addCellToTable(tabla,"Total",1,true,Color.white);
    }
    
    /**
     * Builds an 8-column cost table in two blocks. The first is by maintenance group, one row per
     * V_SERV_EJEC code, all read from 4_SERV_EJEC_COST. The second is by area, one row per node,
     * read from 4_<node>_AREA_COST. Returns the area block's grand total truncated to long, which
     * createReport passes on to the chart and the monthly save.
     */
    private static long createPage3(Document document, Hashtable htParams)
                            throws DocumentException {
       
        String strCodigo = null;
        Table tabla = new Table(8);
        // A label column, six cost columns and a total column; the eight widths are relative.
        tabla.setWidths(new float[] { 18, 12, 12, 12, 12, 12, 12, 10 });
        tabla.setWidth(98);
        tabla.getDefaultCell().setVerticalAlignment(Cell.ALIGN_MIDDLE);
        tabla.setBorder(Rectangle.BOX | Rectangle.RIGHT | Rectangle.LEFT);
        tabla.setPadding(3);
        // Only indexes 0-5 are summed, one per cost type.
        List vTotales = new Vector(7);
        
        //Ponemos inicialmente todos los totales a 0
        for (int i = 0; i < 7; i++) {
            vTotales.add(i,new Double(0));
        }
        
        createHeaderForPage3("WORK ORDERS COST DETAILS BY DISCIPLINE ",tabla,htParams);
        List vServEjec = (Vector)htParams.get("V_SERV_EJEC");
        for (int i = 0; i < vServEjec.size(); i++) {
            strCodigo = (String)vServEjec.get(i);
            addDataRowsCost(tabla,htParams,"4_SERV_EJEC_COST",vTotales,strCodigo);
        }
    
        addCellToTable(tabla,"Total",1,true,_CABECERA);
        double dblSuma = 0;
        
        for (int j=0; j<6; j++) {
            // Each column total is truncated to whole units before formatting, for example 1234.9
            // shows "1,234".
            addCellToTable(tabla,""+formatHours(((Double)vTotales.get(j)).longValue()),1,true,Color.white);
            dblSuma=dblSuma+((Double)vTotales.get(j)).doubleValue();
        }           
        // The grand total adds the exact column totals and truncates once, so two columns of 0.6
        // show 0 and 0 while the total shows 1.
        addCellToTable(tabla,""+formatHours(new Double(dblSuma).longValue()),1,true,Color.white);
        
        //Saltar linea
        addCellToTable(tabla,"\n",8,false,Color.white);
        
        //Segunda parte de la tabla
        createHeaderForPage3("WORK ORDERS COST DETAILS BY AREA",tabla,htParams);
        
        for (int i = 0; i < 7; i++) {
            // Inserting shifts the first block's totals to index 7 and beyond, so indexes 0-5
            // start from zero for the area block.
            vTotales.add(i,new Double(0));
        }
        
        List vNodes = (Vector)htParams.get("V_NODOS");
        Hashtable htNodes = (Hashtable)htParams.get("NODOS");
        for (int i = 0; i < vNodes.size(); i++) {
            strCodigo = (String)vNodes.get(i);
            // Area rows look up the node name in NODOS. A node without a name falls through to the
            // maintenance-group lookup and then to its bare code.
            addDataRowsCost(tabla,htParams,"4_" + strCodigo + "_AREA_COST",vTotales,strCodigo);
        }
        
        addCellToTable(tabla,"Total",1,true,_CABECERA);
        dblSuma = 0;
        
        for (int j=0; j<6; j++) {
            addCellToTable(tabla,""+formatHours(((Double)vTotales.get(j)).longValue()),1,true,Color.white);
            dblSuma=dblSuma+((Double)vTotales.get(j)).doubleValue();
        }           
        addCellToTable(tabla,""+formatHours(new Double(dblSuma).longValue()),1,true,Color.white);
        
        document.add(tabla);
        
        //Nueva pagina
        document.newPage();
        
        //Se devuelve el total para poder generar la grafica
        return new Double(dblSuma).longValue();
        
    }

    /**
     * Adds the title row and the column-caption row of an 8-column cost table.
     */
    private static void createHeaderForPage3(String strTitle, Table tabla, Hashtable htParams)
                                    throws DocumentException {
       
        String strCompany = (String)htParams.get("NOM_EMPRESA");

        addCellToTable(tabla,strTitle,8,false,_TITULO);
        addCellToTable(tabla,"",1,false,Color.white);
        
        addCellToTable(tabla,"Labor",1,false,_CABECERA);
        addCellToTable(tabla,"Stocked material",1,false,_CABECERA);
        addCellToTable(tabla,"Direct purchase",1,false,_CABECERA);
        addCellToTable(tabla,"Contractors labors",1,false,_CABECERA);
        addCellToTable(tabla,"Contractors Material",1,false,_CABECERA);
        addCellToTable(tabla,"Contractor/Vendors services",1,false,_CABECERA);
        addCellToTable(tabla,"Total",1,true,Color.white);
       
    }

       
    /**
     * Builds one centred cell holding a bar chart of total work-order cost per month. The chart is
     * made from the stored DATOS_MES rows of earlier months together with the current month's
     * total passed in.
     */
    private static void createPage4(Document document, Hashtable htParams, PdfWriter pdfWriter,
                                    long lTotalMostrar, Connection conn) throws DocumentException,
                                                       CenBusinessRuleException, SQLException {
        
        //Pintar un grafico de barras con el coste total de las OT por mes
        Table tabla = new Table(1);
        tabla.setWidths(new float[] { 100 });
        tabla.setWidth(98);
        tabla.setPadding(3);
        Cell celda = new Cell();
        celda.setVerticalAlignment(Cell.ALIGN_MIDDLE);
        celda.setHorizontalAlignment(Cell.ALIGN_CENTER);
        String V = "WO Total Cost";
        String H = "Month";

        // Se recogen datos para la grafica
        String strYearCode = (String) htParams.get("YEAR");
        String strMonthCode = (String) htParams.get("MONTH");
        // Zero-padding keeps the key order chronological in the string comparison below; without
        // it DATOS_MES_YYYY_3 would sort after DATOS_MES_YYYY_10.
        if (strMonthCode.length()<2) {
            strMonthCode = "0" + strMonthCode;
        }
        
        // Only keys that compare below the report month's own key are returned, sorted by
        // TIPO_ELEM, so any row already stored for the current month is left out.
        String strWhere = "TIPO_ELEM LIKE '%DATOS_MES%' AND TIPO_ELEM < 'DATOS_MES_" + escapeLiteral(strYearCode) + "_" +
                          escapeLiteral(strMonthCode) + "'";
        List vDatosMostrar = CenmanEmConfigReportStat.search(conn, strWhere,"TIPO_ELEM");
        List vCenManGraph = CenManGraph.GenerateGraphReportStat(V, vDatosMostrar, strMonthCode, strYearCode, lTotalMostrar);
    
        Image im = CenManEmCreateReportGraph.generarGraficoBarrasBitmap("",V,H, vCenManGraph, true, false, 18);
        // Shows the chart at half its generated size.
        im.scalePercent(50);
        celda.addElement(im);
        tabla.addCell(celda);
        document.add(tabla);
        
        //Nueva pagina
        document.newPage();
        
    }
       
    /**
     * Adds the 18 value cells and the total cell of one row. It reads three tables from htParams
     * under <key>_P_<field>, <key>_S_<field> and <key>_W_<field>, for example 1_N1_P_COUNT for key
     * 1_N1 and field COUNT. Values are BigDecimal per column code; each value found is printed
     * with lonDec decimals and added into vTotales at its column index. All three tables must
     * exist, because containsKey is called on each.
     */
    public static double addDataRows(Table tabla, Hashtable htParams, String strClaveInforme,
                                      List vTotales,
                                      String strField, int lonDec) throws DocumentException {
    
        Hashtable htPrioridad = (Hashtable)htParams.get(strClaveInforme + "_P_" + strField);
        Hashtable htServEjec = (Hashtable)htParams.get(strClaveInforme + "_S_" + strField);
        Hashtable htTipoTrab = (Hashtable)htParams.get(strClaveInforme + "_W_" + strField);
        String strCodCol = null;
        String strValor = null;
        List vPrioridad = (Vector)htParams.get("V_PRIORIDAD");
        List vServEjec = (Vector)htParams.get("V_SERV_EJEC");
        List vTipoTrab = (Vector)htParams.get("V_TIPO_TRABAJO");      
        int lonCount = 0;
        // Only the priority loop adds to this, so the Total cell and the return value equal the
        // sum of the priority columns.
        double ldTotalRow = 0;
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(lonDec);
        df.setMinimumFractionDigits(lonDec);

        lonCount = 0;
        for (int m=0; m<vPrioridad.size(); m++) {
            strCodCol = (String)vPrioridad.get(m);
            // A code missing from the table prints "0" and leaves the running totals unchanged.
            if (htPrioridad.containsKey(strCodCol)) {
                strValor = ""+df.format(((BigDecimal)htPrioridad.get(strCodCol)).doubleValue());
                double dblValor = ((BigDecimal)htPrioridad.get(strCodCol)).doubleValue();
                double dblValExist = ((Double)vTotales.get(m)).doubleValue() + dblValor;
                vTotales.set(m,new Double(dblValExist));
                ldTotalRow = ldTotalRow + ((BigDecimal)htPrioridad.get(strCodCol)).doubleValue();
                addCellToTable(tabla,strValor,1,false,Color.white);
                
            }
            else {
               addCellToTable(tabla,"0",1,false,Color.white);
            }
            lonCount++;
        }
        // Columns past the configured priorities become blank cells and are marked -1, so the
        // totals row prints them blank as well.
        for (int m=lonCount; m<5; m++) {
           //Poner a -1 en vector, y no todo a 0
           vTotales.set(m,new Double(-1));
           addCellToTable(tabla,"",1,false,Color.white);
        }
        
        lonCount = 0;
        for (int m=0; m<vServEjec.size(); m++) {
            strCodCol = (String)vServEjec.get(m);
            if (htServEjec.containsKey(strCodCol)) {
                strValor = ""+df.format(((BigDecimal)htServEjec.get(strCodCol)).doubleValue());
                double dblValor = ((BigDecimal)htServEjec.get(strCodCol)).doubleValue();
                // Maintenance-group columns sit at offset 5 in vTotales, after the five priority
                // slots.
                double dblValExist = ((Double)vTotales.get(m+5)).doubleValue() + dblValor;
                vTotales.set(m+5,new Double(dblValExist));
                addCellToTable(tabla,strValor,1,false,Color.white);
            }
            else {
                addCellToTable(tabla,"0",1,false,Color.white);
            }
            lonCount++;
        }
        for (int m=lonCount; m<6; m++) {
            //Poner a -1 en vector, y no todo a 0
            vTotales.set(m+5,new Double(-1));
            addCellToTable(tabla,"",1,false,Color.white);
        }
        lonCount = 0;
        for (int m=0; m<vTipoTrab.size(); m++) {
            strCodCol = (String)vTipoTrab.get(m);
            if (htTipoTrab.containsKey(strCodCol)) {
                // Work type values keep their fraction, like the other two groups and the column
                // total.
                strValor = ""+df.format(((BigDecimal)htTipoTrab.get(strCodCol)).doubleValue());
                double dblValor = ((BigDecimal)htTipoTrab.get(strCodCol)).doubleValue();
                // Work-type columns sit at offset 11, after the 5 priority and 6 maintenance-group
                // slots.
                double dblValExist = ((Double)vTotales.get(m+5+6)).doubleValue() + dblValor;
                vTotales.set(m+5+6,new Double(dblValExist));
                addCellToTable(tabla,strValor,1,false,Color.white);
            }
            else {
                addCellToTable(tabla,"0",1,false,Color.white);
            }
            lonCount++;
        }
        for (int m=lonCount; m<7; m++) {
                //Poner a -1 en vector, y no todo a 0
                vTotales.set(m+5+6,new Double(-1));    
                addCellToTable(tabla,"",1,false,Color.white);  
        }
        //Pintar columna de total
        addCellToTable(tabla,""+df.format(ldTotalRow),1,true,Color.white);
        
        // The returned row total keeps its fraction, so it matches the row's own cell.
        return ldTotalRow;
    }
    
    /**
     * Adds one 8-cell cost row: a label, six cost figures for strCodigo from the table stored
     * under strClaveInforme, and their row total. Each code maps to a Vector of at least six
     * BigDecimal values. A code that is absent prints six zeros and adds nothing to vTotales. The
     * table itself must exist in htParams.
     */
    public static void addDataRowsCost(Table tabla, Hashtable htParams, String strClaveInforme,
                                       List vTotales, String strCodigo) throws DocumentException {
        
        Hashtable htCostes = (Hashtable)htParams.get(strClaveInforme);
        List vCostes = null;
        long lContador = 0;
        double dblValExist = 0;
        String strDesc = null;
        String strDescServEjec = null;
        
        //Pintar el nombre en primera celda
        Hashtable htNodes = (Hashtable)htParams.get("NODOS");
        // Label choice: the node name from NODOS, otherwise the maintenance-group description from
        // getDescServEjec, otherwise the bare code.
        strDesc = (String)htNodes.get(strCodigo);
        if (strDesc != null) {
            addCellToTable(tabla,strDesc,1,false,_CABECERA);
        }
        else {
            //Si no es un nodo, es un servicio ejecutor
            strDescServEjec = getDescServEjec(htParams, strCodigo);
            if (!strDescServEjec.equals("")) {
                addCellToTable(tabla,strDescServEjec,1,false,_CABECERA);
            }
            else {
                addCellToTable(tabla,strCodigo,1,false,_CABECERA);    
            }
        }
        
        if (htCostes.containsKey(strCodigo)) {
            vCostes = (Vector)htCostes.get(strCodigo);
            if (vCostes != null) {
                for (int i=0;i<6;i++) {
                    // The cells and the row total use values truncated to long, while vTotales
                    // receives the full values. For example, 10.6 and 5.7 show 10 and 5 with a row
                    // total of 15, yet add 16.3 to the column totals.
                    addCellToTable(tabla,""+formatHours(((BigDecimal)vCostes.get(i)).longValue()),1,false,Color.white);
                    lContador = lContador + ((BigDecimal)vCostes.get(i)).longValue();
                    dblValExist = ((Double)vTotales.get(i)).doubleValue() + ((BigDecimal)vCostes.get(i)).doubleValue();
                    vTotales.set(i,new Double(dblValExist));
                }
            }
            else {
                for (int i=0;i<6;i++) {
                    addCellToTable(tabla,"0",1,false,Color.white);
                }
            }
        }
        else {
            for (int i=0;i<6;i++) {
                addCellToTable(tabla,"0",1,false,Color.white);
            }
        }

        addCellToTable(tabla,""+formatHours(lContador),1,false,Color.white);
    }
    
       
    /**
     * Adds one centred, boxed cell with the given background colour. Header text is bold Times 9
     * and other text normal Times 8. A span of 1 leaves the cell's default colspan.
     */
    private static void addCellToTable(Table table,String strTexto,int iColSpan,
                                       boolean booHeader, Color color)
                                throws BadElementException {

        Cell celda = new Cell();
        Phrase frase = null;
        Paragraph p = new Paragraph();
        if (iColSpan > 1)
            celda.setColspan(iColSpan);
        celda.setBorder(Rectangle.BOX | Rectangle.RIGHT | Rectangle.LEFT);
        celda.setHorizontalAlignment(Cell.ALIGN_CENTER);
        celda.setVerticalAlignment(Cell.ALIGN_MIDDLE);
        celda.setBackgroundColor(color);
        celda.setLeading(_LEADING);
        if (booHeader) {
            frase = new Phrase(strTexto, FontFactory.getFont("Times", 9, Font.BOLD));
        }
        else {
            frase = new Phrase(strTexto, FontFactory.getFont("Times", 8, Font.NORMAL));
        }
        
        p.add(frase);
        p.setAlignment(Paragraph.ALIGN_CENTER);
        celda.addElement(p);
        table.addCell(celda);
    }
    
    /**
     * A variant with a chosen font size and weight, an optional border and no background colour.
     */
    private static void addCellToTable(Table table,String strTexto,int iColSpan,
                                       boolean booHeader, long lonFontSize,
                                       boolean booBold, boolean border)
                                throws BadElementException {

        Cell celda = new Cell();
        Phrase frase = null;
        Paragraph p = new Paragraph();
        if (iColSpan > 1)
            celda.setColspan(iColSpan);
        if (border) {
            celda.setBorder(Rectangle.BOX | Rectangle.RIGHT | Rectangle.LEFT);
        }
        else {
            celda.setBorder(Rectangle.NO_BORDER);
        }
        celda.setHorizontalAlignment(Cell.ALIGN_CENTER);
        celda.setVerticalAlignment(Cell.ALIGN_MIDDLE);
        celda.setLeading(_LEADING);
        if (booBold) {
            frase = new Phrase(strTexto, FontFactory.getFont("Times", lonFontSize, Font.BOLD));
        }
        else {
            frase = new Phrase(strTexto, FontFactory.getFont("Times", lonFontSize, Font.NORMAL));
        }
        
        p.add(frase);
        p.setAlignment(Paragraph.ALIGN_CENTER);
        celda.addElement(p);
        table.addCell(celda);
    }
    
     /**
      * Loads the document stored under strCodDocum as an iText image, picking the decoder from the
      * file-name extension. Any exception ends in the outer catch, so the method returns whatever
      * image had been built by then.
      */
     private static Image getLogo(String strCodDocum, Connection conn)
                          throws SQLException, CenBusinessRuleException {

        ResourceBundle errorBundle = null;
        byte[] bRes = null;
        Image imagen = null;
        try {
            try {
                Vector vDocum =
                    CenbdtDocumentos.search(conn, "COD_DOCUM='" + strCodDocum + "'", null);
                if (vDocum.size() > 0) {
                    CenbdtDocumentos docum = (CenbdtDocumentos)vDocum.get(0);
                    String strPath = docum.getNombreFichero();
                    String strExt = ".jpg";
                    if (strPath != null && !strPath.equals("") && strPath.indexOf(".") > 0) {
                        // The extension runs from the first dot to the end and is compared
                        // case-sensitively, so "logo.png" gives ".png" while "logo.v2.png" or
                        // "LOGO.PNG" matches no decoder. A name without a dot, or one starting
                        // with a dot, keeps ".jpg".
                        strExt = strPath.substring(strPath.indexOf("."), strPath.length());
                    }

                    CampoBinarioOracle pCB = new CampoBinarioOracle();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // The bytes come from the DOC_BYTES column of the same row, selected again by
                    // COD_DOCUM.
                    pCB.obtenerCampoBinario(out, conn, "CENBDT_DOCUMENTOS", "DOC_BYTES",
                                            "COD_DOCUM ='" + strCodDocum + "'");
                    bRes = out.toByteArray();
                    

                    if (bRes.length > 0 &&
                        (strExt.equals(".jpg") || strExt.equals(".bmp") || strExt.equals(".gif") ||
                         strExt.equals(".png") || strExt.equals(".wmf"))) {
                        if (strExt.equals(".jpg")) {
                            imagen = new Jpeg(bRes);
                            imagen.setOriginalType(Image.ORIGINAL_JPEG);
                        }
                        else if (strExt.equals(".bmp")) {
                            imagen = BmpImage.getImage(bRes);
                            imagen.setOriginalType(Image.ORIGINAL_BMP);
                        }
                        else if (strExt.equals(".gif")) {
                            GifImage gif = new GifImage(bRes);
                            // GifImage numbers its frames from 1, so this takes the first frame.
                            imagen = gif.getImage(1);
                            imagen.setOriginalType(Image.ORIGINAL_GIF);
                        }
                        else if (strExt.equals(".png")) {
                            imagen = PngImage.getImage(bRes);
                            imagen.setOriginalType(Image.ORIGINAL_PNG);
                        }
                        else if (strExt.equals(".wmf")) {
                            imagen = ImgWMF.getInstance(bRes);
                            imagen.setOriginalType(Image.ORIGINAL_WMF);
                        }
                    }
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
                String MESSAGE = String_helper.format(errorBundle.getString(_ERROR_PDF), new Integer(_INPUT));
                CenBusinessRuleException e =
                    new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF, MESSAGE);
                throw e;
            }
        }
        catch (Throwable e) {
            //El logo es opcional: ante cualquier error se devuelve lo obtenido
        }
        // Null when no document row exists, the bytes are empty or the extension is not handled.
        return imagen;
    } 

    /**
     * Publishes the configured maintenance groups in two forms. V_SERV_EJEC, the configured codes
     * sorted by COD_ELEM, sets the column order. The numbered
     * V_SERV_EJEC_COD<n>/V_SERV_EJEC_DES<n> pairs, with n from 1 to V_SERV_EJEC_COUNT, hold
     * descriptions for those codes as returned by the CENMAN_BDI_GET_MAINT_GROUP query for
     * COD_FUNCIONAL.
     */
    public static void getServEjecutoresPorNodo(Connection conn, Hashtable htParams, 
                        String strLanguage, String strCountry, String strLoginName,
                        ResourceBundle errorBundle) throws CenBusinessRuleException, InvalidRequest,
                                                           GcqsQuerySystemException,SQLException {
        
        List vReportServEjec = CenmanEmConfigReportStat.search(conn, "TIPO_ELEM='SERV_EJEC'", "COD_ELEM");
        List vServEjec = new Vector();
        CenmanEmConfigReportStat pConfig = null;
        Hashtable htServConfig = new Hashtable();
        
        for (int i=0; i<vReportServEjec.size(); i++) {
            pConfig = (CenmanEmConfigReportStat)vReportServEjec.get(i);
            // This Hashtable serves only as a membership set for filtering the query rows.
            htServConfig.put(pConfig.getCodElem(),pConfig.getCodElem());
            vServEjec.add(pConfig.getCodElem());
        }
        htParams.put("V_SERV_EJEC",vServEjec);
        Object[][] objQueryValue = new Object[1][1];
        objQueryValue[0][0] = (String)htParams.get("COD_FUNCIONAL");
        List vecQs = CenManVerifications.callQuerySystem(objQueryValue, "CENMAN_BDI_GET_MAINT_GROUP",
                                                         strLoginName, strLanguage, strCountry,
                                                          1, 1, errorBundle, conn);
        Object[] obj_row = null;
        List lConsulta = null;
        String strCodigo = null;
        String strDesc = null;
        long lContador = 0;
        
        // Each row is an Object array holding the code and then the description. Rows whose code
        // is not configured are skipped without taking a number.
        if ((vecQs != null) && vecQs.size() > 0) { 
            lConsulta = (Vector)vecQs.get(0);
            Log.getInstance().info("Consulta: CENMAN_BDI_GET_MAINT_GROUP - Resultado:" + lConsulta.size());
            for (int i=0; i<lConsulta.size(); i++) {
                obj_row = (Object[])lConsulta.get(i);
                strCodigo = (String)obj_row[0];
                strDesc = (String)obj_row[1];
                Log.getInstance().info("Buscando código:" + strCodigo);
                if (htServConfig.containsKey(strCodigo)) {
                     lContador = lContador + 1;
                     Log.getInstance().info("Añadiendo código:" + strCodigo + " pos:" + lContador +
                                            " Desc=" + strDesc);
                     htParams.put("V_SERV_EJEC_COD"+lContador,strCodigo);
                     htParams.put("V_SERV_EJEC_DES"+lContador,strDesc);
                }
            }
          
        }
        // Stored even when the query returns nothing, so getDescServEjec can always read a Long
        // count; with no matches it is 0.
        htParams.put("V_SERV_EJEC_COUNT",new Long(lContador));
    }
    
    /**
     * Reads the work types configured under TIPO_TRABAJO, in ID_CONFIG order, and publishes their
     * codes, descriptions and ids. Each COD_ELEM must be a numeric work-type id, otherwise new
     * Long throws NumberFormatException.
     */
    private static void getWorkTypes(Connection conn, Hashtable htParams)
                                    throws SQLException {
        
        CenmanEmTipoTbjo pTipoTbjo = null;
        CenmanEmConfigReportStat pConfig = null;
        Hashtable htTipoTbjo = new Hashtable();
        List vTipoTbjo = new Vector();
        List vIdTipoTbjo = new Vector();
        
        List vListConfig = CenmanEmConfigReportStat.search(conn, "TIPO_ELEM='TIPO_TRABAJO'",
                                                           "ID_CONFIG ASC");
        if (vListConfig != null) {
            Log.getInstance().info("ELEMENTS = " + vListConfig.size());
            for (int i=0; i<vListConfig.size(); i++) {
                pConfig = (CenmanEmConfigReportStat)vListConfig.get(i);
                pTipoTbjo = CenmanEmTipoTbjo.read(conn, new Long(pConfig.getCodElem()));
                Log.getInstance().info("Codigo:" + pTipoTbjo.getCodTipoTbjo() + " Desc:" +
                                       pTipoTbjo.getDesTipoTbjo());
                htTipoTbjo.put(pTipoTbjo.getCodTipoTbjo(),pTipoTbjo.getDesTipoTbjo());
                // The two lists are filled in step, so index i of V_TIPO_TRABAJO and of
                // V_ID_TIPO_TRABAJO refer to the same work type.
                vTipoTbjo.add(pTipoTbjo.getCodTipoTbjo());
                vIdTipoTbjo.add(new Long(pTipoTbjo.getIdTipoTbjo()));
            }
        }
        htParams.put(_TIPO_TRABAJO,htTipoTbjo);
        htParams.put("V_TIPO_TRABAJO",vTipoTbjo);
        htParams.put("V_ID_TIPO_TRABAJO",vIdTipoTbjo);
    }
    
    /**
     * Publishes the configured priority codes in COD_ELEM order; as text, "10" sorts before "2".
     */
    private static void getPriority(Connection conn, Hashtable htParams)
                                    throws SQLException {
        
        CenmanEmConfigReportStat pConfig = null;
        Hashtable htPrioridad = new Hashtable();
        List vPrioridad = new Vector();
        
        List vListConfig = CenmanEmConfigReportStat.search(conn, "TIPO_ELEM='PRIORIDAD'", "COD_ELEM ASC");
        if (vListConfig != null) {
            Log.getInstance().info("ELEMENTS = " + vListConfig.size());
            for (int i=0; i<vListConfig.size(); i++) {
                pConfig = (CenmanEmConfigReportStat)vListConfig.get(i);
                htPrioridad.put(pConfig.getCodElem(),pConfig.getCodElem());
                vPrioridad.add(pConfig.getCodElem());
            }
        }
        htParams.put(_TIPO_PRIORIDAD,htPrioridad);
        htParams.put("V_PRIORIDAD",vPrioridad);
    }
    
    /**
     * Publishes every configured node code in V_NODOS, sorted by COD_ELEM, and maps it in NODOS to
     * the functional name of the first matching element. A code with no element appears only in
     * V_NODOS.
     */
    private static void getNodes(Connection conn, Hashtable htParams)
                                    throws SQLException {
        
        CenmanEmConfigReportStat pConfig = null;
        CenbdeElementos pElem = null;
        Hashtable htNodos = new Hashtable();
        List vNodos = new Vector();
        List vElems = null;
        
        List vListConfig = CenmanEmConfigReportStat.search(conn, "TIPO_ELEM='NODO'", "COD_ELEM ASC");
        if (vListConfig != null) {
            for (int i=0; i<vListConfig.size(); i++) {
                pConfig = (CenmanEmConfigReportStat)vListConfig.get(i);
                vNodos.add(pConfig.getCodElem());
                // The code is escaped before it is placed in the SQL literal, so any quote in it
                // is doubled.
                vElems = CenbdeElementos.search(conn, "COD_FUNCIONAL='" + escapeLiteral(pConfig.getCodElem()) + "'","");
                if ((vElems != null) && (vElems.size() > 0)){
                    pElem = (CenbdeElementos)vElems.get(0);
                    htNodos.put(pConfig.getCodElem(),pElem.getNomFuncional());
                }
            }
        }
        htParams.put("NODOS",htNodos);
        htParams.put("V_NODOS",vNodos);
    }
    
    //Guarda el coste total del mes del informe
    private static void guardarResultado(Connection conn, long lTotalMostrar, Hashtable htParams,
                                         String strUser) throws SQLException,
                                                            GcgcCorruptedRegisterException {
        
        // Upserts the DATOS_MES_<year>_<month> row with the total stored as COD_ELEM text. For
        // example, MONTH "7" and a total of 152340 give a key ending in _07 and the value
        // "152340".
        String strMonthCode = (String)htParams.get("MONTH");
        if (strMonthCode.length() < 2) {
            strMonthCode = "0" + strMonthCode;
        }
        String strYearCode = (String)htParams.get("YEAR");
        String strClave = "DATOS_MES_" + strYearCode + "_" + strMonthCode;
        CenmanEmConfigReportStat pConfig = null;
 
        // The search and the write run in one transaction. If anything throws before the commit,
        // the finally block rolls back, and it then turns auto-commit back on for the pooled
        // connection.
        conn.setAutoCommit(false);
        boolean booCommitted = false;
        try {
        List vRes = CenmanEmConfigReportStat.search(conn, "TIPO_ELEM='" + escapeLiteral(strClave) + "'", "");
        if (vRes.size() > 0) {
            pConfig = (CenmanEmConfigReportStat)vRes.get(0);    
        }
        else {
            //Crear nuevo objeto
            pConfig = new CenmanEmConfigReportStat();
            // A new row takes its id from newId and, below, a creation date and an optimistic-lock
            // value of 1. An existing row keeps both and is updated in place.
            pConfig.newId(conn);
        }
        pConfig.setTipoElem(strClave);
        pConfig.setCodElem(String.valueOf(lTotalMostrar));
        pConfig.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
        pConfig.setUpdateUser(strUser);
        pConfig.setUpdateProgram(new CenManEmCreateReportStat().getClass().getName());
        
        if (vRes.size() > 0) {
            pConfig.update(conn);
        }
        else {
            pConfig.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
            pConfig.setOptimistLock(1);
            pConfig.insert(conn);
        }
        conn.commit();
        booCommitted = true;
        }
        finally {
            if (!booCommitted) {
                conn.rollback();
            }
            conn.setAutoCommit(true);
        }
    }
    
    //Duplica las comillas simples para usar el valor dentro de un literal SQL
    private static String escapeLiteral(String strValor) {
        if (strValor == null) {
            return null;
        }
        // For example, a'b becomes a''b; null passes through unchanged.
        return strValor.replace("'", "''");
    }

    /**
     * Returns the description paired with strCodigo in the numbered V_SERV_EJEC entries, or ""
     * when none matches; with duplicates the last match wins. V_SERV_EJEC_COUNT must already have
     * been stored by getServEjecutoresPorNodo.
     */
    private static String getDescServEjec(Hashtable htParams, String strCodigo) {
        
        String strDesc = "";
        long lContServEjec = ((Long)htParams.get("V_SERV_EJEC_COUNT")).longValue();
        
        for (int i=1; i<=lContServEjec; i++) {
            if (htParams.get("V_SERV_EJEC_COD" + i).equals(strCodigo)) {
                strDesc = (String)htParams.get("V_SERV_EJEC_DES" + i);
            }
        }
        
        return strDesc;
    }

    /**
     * Inserts comma separators into a whole number: 1234 gives "1,234", 1234567 gives "1,234,567"
     * and 999 stays "999". Values up to 999, negatives included, are left unchanged. At most two
     * separators are added, so 1234567890 gives "1234,567,890".
     */
    private static String formatHours(long lHours) {
        
        String strFormat = "";
        String strHours = String.valueOf(lHours);
        int iOffset = 0;
       
        if ((lHours > 999) && (lHours <= 999999)) {
            //ok ,XXX
            strFormat = strHours.substring(0,strHours.length()-3) + _SEPARATOR +
                        strHours.substring(strHours.length()-3,strHours.length());
        }
        else if (lHours > 999999) {
            //ok ,XXX,XXX
            iOffset = strHours.length()-6;
            // iOffset counts the digits before the last six; for example, 7 digits give an offset
            // of 1.
            strFormat = strHours.substring(0,iOffset) + _SEPARATOR +
                        strHours.substring(iOffset,iOffset+3) + _SEPARATOR +
                        strHours.substring(iOffset+3, strHours.length());
        }
        else {
           //Nochanges -> XXX
           strFormat = strHours;
        }
        
        return strFormat;
    }
        
 
    /**
     * Background of header cells (light cyan).
     */
    private static final Color _CABECERA = new Color(128, 255, 255);
    /**
     * Background of title rows (light red).
     */
    private static final Color _TITULO = new Color(255,128,128);
    /**
     * Line leading, in points, for every table cell.
     */
    private static final int _LEADING = 9;
}
