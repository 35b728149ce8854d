/*
 * Builds a landscape A4 PDF of maintenance statistics for one period and writes it to the servlet
 * output stream. createPdf loads the report code, logo and configured priorities, maintenance
 * groups, work types and nodes into the caller's htParams Hashtable. It then hands that same table
 * to CenManEmCreateReportStatHelper, which runs the queries and signals completion by putting a
 * "FIN" key. createReport then draws pages 1 and 2 always, page 3 when SHOW_TOTAL is "1", and page
 * 4 plus a saved monthly total when COMPLETE_MONTH is also "1". htParams is the shared state
 * throughout: its code vectors fix the column and row order, and its result hashtables supply the
 * cell values. Monthly totals are stored as DATOS_MES_<year>_<MM> configuration records and read
 * back later to chart earlier months.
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
import java.sql.Date;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletOutputStream;

/**
 Creacion de informe pdf con estadisticas en un periodo
 */

public class CenManEmCreateReportStat
{

    /**
     * Resource bundle key for the one error message used by every CenBusinessRuleException raised
     * in this class.
     */
    private static final String _ERROR_PDF = "ErrorCreatingPdf";
    private static final int _INPUT = 0;
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * _CABECERA colours row and column headers; _TITULO colours the full-width section title rows.
     */
    private static final Color _CABECERA = new Color(128,255,255);
    private static final Color _TITULO  = new Color(255,128,128);
    /**
     * Leading in points, applied to every cell that addCellToTable builds.
     */
    private static final int _LEADING   = 9;
    /**
     * htParams keys: _V_NODOS holds the ordered node codes that set the row order, and _NODOS maps
     * a node code to its description.
     */
    private static final String _V_NODOS    = "V_NODOS";
    private static final String _NODOS  = "NODOS";
    private static final String _TOTAL = "Total";
    /**
     * Prefix of the WHERE clauses passed to CenmanEmConfigReportStat.search; the quoted TIPO_ELEM
     * value is appended, giving for example TIPO_ELEM='NODO'.
     */
    private static final String _TIPO_ELEM_EQ = "TIPO_ELEM=";

    /**
     * TIPO_ELEM values of the configuration rows that list the work types, priorities and nodes to
     * show.
     */
    private static final String _TIPO_TRABAJO = "TIPO_TRABAJO";
    private static final String _TIPO_PRIORIDAD = "PRIORIDAD";
    private static final String _TIPO_NODO = "NODO";
    private static final String _SEPARATOR = ",";

    @Override
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Works in two phases with separate pooled connections. The first loads configuration and
     * frees its connection before the query threads start. The second opens once those threads are
     * done and is used to draw the pages and save results. COD_FUNCIONAL must be in htParams on
     * entry, because getServEjecutoresPorNodo reads it. SHOW_TOTAL, COMPLETE_MONTH,
     * NOMBRE_INFORME, YEAR and MONTH are read after the helper finishes and are compared without
     * null checks.
     */
    public void createPdf(ServletOutputStream out,Hashtable htParams, ResourceBundle errorBundle, String strLanguage,
            String strCountry, String strLoginName, boolean booTodosServEjec)
            throws CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException, SQLException, GcgcCorruptedRegisterException
    {
        /** header logotipo */
        /** obtener imagen cabecera */
        Connection conn = Pool.getInstance().getConnection("dbcenman", getClass().getName());
        Image imagen = null;
        String strCodInforme = "";
        // The four loaders fill V_SERV_EJEC, V_TIPO_TRABAJO, V_PRIORIDAD and V_NODOS plus their
        // description maps. The helper and every page read these, so they must all run before
        // launchQueries.
        try
        {
        // A missing or unreadable logo leaves imagen null instead of failing, because getLogo
        // catches its own errors and returns.
        imagen = getLogo("LOGO_INF_GENERICOS", conn, errorBundle);
        // The report code shown in the header comes from the first COD_INFORME1 configuration row;
        // with no such row it stays "".
        List vReportConfig = CenmanEmConfigReportStat.search(conn, _TIPO_ELEM_EQ + "'COD_INFORME1'", "");
        if (!vReportConfig.isEmpty())
        {
            CenmanEmConfigReportStat pConfig = ((CenmanEmConfigReportStat)vReportConfig.get(0));
            strCodInforme = pConfig.getCodElem();
        }
        /** Obtenemos los servicios ejecutores */
        getServEjecutoresPorNodo(conn, htParams,strLanguage,strCountry, strLoginName,errorBundle);
        /** Obtenemos los tipos de trabajo */
        getWorkTypes(conn, htParams);
        /** Obtenemos las prioridades */
        getPriority(conn, htParams);
        /** Obtenemos los Nodos */
        getNodes(conn, htParams);
        }
        finally
        {
        /** Liberar la conexion, las hebras de ejecuciones intermedias crean su propia conexion */
        try
        {
            // Freed in finally, so the connection goes back to the pool even when a loader throws;
            // that exception then propagates and no PDF is started.
            Pool.getInstance().freeConnection("dbcenman",getClass().getName(),conn);
        }
        catch(Exception ex)
        {
            // A failure to free is only printed, so it cannot replace an exception thrown from the
            // try block.
            ex.printStackTrace();
        }
        }
        /** Lanzamos en threads todas las querys y guardamos los resultados en htParams */
        CenManEmCreateReportStatHelper queriesLauncher = new CenManEmCreateReportStatHelper(htParams);
        // launchQueries receives this same htParams, which is where the section hashtables read by
        // addDataRows and addDataRowsCost come from. The following loop only exits once the FIN
        // key appears in it.
        queriesLauncher.launchQueries(errorBundle, strLanguage, strCountry, strLoginName, booTodosServEjec);

        /** Esperamos a que termine cada query (puede que ninguna termine si se queda a la espera de una hebra) */
        while(!htParams.containsKey("FIN"))
        {
            /* esperamos a que termine las querys */
        }

        /** Numero de paginas segun los datos que se van a mostrar */
        String strShowTotal = (String)htParams.get("SHOW_TOTAL");
        // The page count given to the header mirrors what createReport writes: "2" by default, "3"
        // when SHOW_TOTAL is "1", and "4" when COMPLETE_MONTH is also "1". These conditions must
        // stay in step with createReport.
        String strNumPages = "2";
        if (strShowTotal.equals("1"))
        {
            strNumPages = "3";
            /** Si hemos calculado los datos para el mes completo, ponemos una página mas con los datos del mes completo */
            String strComplete = (String)htParams.get("COMPLETE_MONTH");
            if (strComplete.equals("1"))
                strNumPages = "4";
        }
        /** creacion de la cabecera y del footer */
        CenManEmCreateReportHeader finPag = new CenManEmCreateReportHeader(strCodInforme,(String)htParams.get("NOMBRE_INFORME"),
                imagen,htParams,strNumPages,true);
        // A4 rotated to landscape, with margins of 20 left, 20 right, 151 top and 30 bottom
        // points; the tall top margin keeps the tables clear of the space above them.
        Document document = new Document(PageSize.A4.rotate(),20,20,151,30);

        // Second connection, used by createReport to read earlier monthly totals and to write
        // calculated data; the finally below frees it on every path.
        conn = Pool.getInstance().getConnection("dbcenman", getClass().getName());
        try
        {
            // apertura y page event
            PdfWriter pdfWriter = PdfWriter.getInstance(document,out);
            document.open();
            pdfWriter.setLinearPageMode();
            document.setPageCount(1);
            pdfWriter.setPageCount(1);
            // Registered before createReport adds any content, so each page the report produces
            // gets the header and footer built from strCodInforme, the logo and htParams.
            pdfWriter.setPageEvent(finPag);
            // creacion del informe
            createReport(conn,htParams,document,strLoginName, pdfWriter);
            document.close();
            out.close();
            out.flush();
        }
        catch(DocumentException ex)
        {
            // A document failure becomes a CenBusinessRuleException with code -100 and the
            // localized ErrorCreatingPdf message formatted with _INPUT. Callers therefore see one
            // business error, and the stack trace is only printed.
            ex.printStackTrace();
            String MESSAGE =
            String_helper.format(errorBundle.getString(_ERROR_PDF),
                    new Integer(_INPUT));
            CenBusinessRuleException e =
            new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                    _ERROR_PDF, MESSAGE);
            throw e;
        }
        catch(IOException ex)
        {
            // Write failures on the servlet stream get the same conversion.
            ex.printStackTrace();
            String MESSAGE =
                String_helper.format(errorBundle.getString(_ERROR_PDF),
                        new Integer(_INPUT));
            CenBusinessRuleException e =
            new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
            _ERROR_PDF, MESSAGE);
            throw e;
        }
        finally
        {
            Pool.getInstance().freeConnection("dbcenman",getClass().getName(),conn);
        }

    } // createPdf

    /**
     * Pages are added in a fixed order, each ending with newPage: counts, then hours and
     * uncompleted counts, then the optional cost page, whose area total feeds page 4 and
     * guardarResultado. lTotalMostrar stays 0 when SHOW_TOTAL is not "1", but it is only read
     * inside that branch.
     */
    private static void createReport(Connection conn,Hashtable hsParams, Document document, String strLoginName, PdfWriter pdfWriter)
    throws DocumentException, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
    {
      long lTotalMostrar = 0;
      String strShowTotal = (String)hsParams.get("SHOW_TOTAL");
      createPage1(document,hsParams);
      createPage2(document,hsParams,conn, strLoginName);
      if (strShowTotal.equals("1"))
      {
          lTotalMostrar = createPage3(document, hsParams);
          /** Si hemos calculado los datos para el mes completo, ponemos una página mas con los datos del mes completo */
          String strComplete = (String)hsParams.get("COMPLETE_MONTH");
          if (strComplete.equals("1"))
          {
              // The chart is drawn before guardarResultado saves this month. Its query uses a
              // strict less-than, so the current month is excluded and its total comes in through
              // lTotalMostrar. The saved record then shows up in the charts of later months.
              createPage4(document, hsParams, lTotalMostrar,conn);
              guardarResultado(conn,lTotalMostrar, hsParams, strLoginName);
          }
      }

    } // createReport

    /* Informe mensual por prioridades y tipos de trabajo */
    private static void createPage1(Document document, Hashtable hsParams) throws DocumentException
    {
        String strCodigo = null;
        // Twenty columns: a node label, five priority columns, six maintenance group columns,
        // seven work type columns and a row total. These match the cells that createHeaderForPage1
        // and addDataRows emit per row; the label is 15 wide and the rest 5.
        Table tabla = new Table(20);
        tabla.setWidths(new float[]{15,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5});
        tabla.setWidth(98);
        tabla.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
        tabla.setBorder(Rectangle.BOX);
        tabla.setPadding(3);
        /** Vector de totales */
        List vTotales = new Vector<Double>(20);
        // Sum of the row totals returned by addDataRows, which cover the priority columns only.
        long lSumaTotal = 0;
        for (int i=0;i<20;i++)
            vTotales.add(i,new Double(0));
        /** TIPO "COUNT" = 1 , PLANNED. */
        createHeaderForPage1("WORK ORDERS PLANNED FOR THE MONTH", tabla, hsParams);
        //  row1, nodos con valores
        List vNodes = (Vector)hsParams.get(_V_NODOS);
        Hashtable htNodes = (Hashtable)hsParams.get(_NODOS);

        // One row per configured node in V_NODOS order. The label is the description from NODOS,
        // or the raw code when getNodes found no element for it.
        for(int i = 0; i < vNodes.size(); i++)
        {
            strCodigo = (String)vNodes.get(i);
            if (htNodes.containsKey(strCodigo))
            {
                addCellToTable(tabla, (String)htNodes.get(strCodigo), 1, false, _CABECERA);
            }
            else
                addCellToTable(tabla, strCodigo, 1, false, _CABECERA);
            // Section 1 data sits under keys such as "1_<node>_P_COUNT"; the COUNT field with 0
            // decimals prints whole numbers.
            lSumaTotal += addDataRows(tabla, hsParams, "1_" + strCodigo, vTotales, "COUNT", 0);

        }
        //valores totales
        addCellToTable(tabla, _TOTAL, 1, true, _CABECERA);
        // Only the 18 data columns are filled here; the label and row total cells are added
        // separately. A slot holding -1 prints blank, and the others print truncated through
        // intValue.
        for (int j=0;j<18;j++)
        {
            if (((Double)vTotales.get(j)).intValue()>=0)
                addCellToTable(tabla, Integer.toString(((Double)vTotales.get(j)).intValue()), 1, true, Color.white);
            else
                addCellToTable(tabla, "", 1, true, Color.white);
        }
        // Ends the totals row; the next cell spans all 20 columns as a blank separator before the
        // second block, inside the same table.
        addCellToTable(tabla, Long.toString(lSumaTotal), 1, true, Color.white);
        /** TIPO "COUNT" = 2 COMPLETED FROM PLANNED. */
        addCellToTable(tabla, "\n", 20, false, Color.white);
        lSumaTotal = 0;
        // Inserting zeros at indexes 0 to 19 leaves zero in every slot the second block reads; the
        // previous totals move to higher indexes that are never read.
        for (int i=0;i<20;i++)
            vTotales.add(i,new Double(0));
        createHeaderForPage1("WORK ORDERS COMPLETED FROM PLANNED", tabla, hsParams);
        // row1, nodos con valores
        for(int i = 0; i < vNodes.size(); i++)
        {
            strCodigo = (String)vNodes.get(i);
            if (htNodes.containsKey(strCodigo))
            {
                addCellToTable(tabla, (String)htNodes.get(strCodigo), 1, false, _CABECERA);
            }
            else
                addCellToTable(tabla, strCodigo, 1, false, _CABECERA);
            // "2_" is the completed-from-planned section, drawn in the same layout as the planned
            // block.
            lSumaTotal+= addDataRows(tabla, hsParams, "2_" + strCodigo, vTotales, "COUNT", 0);
        }
        //valores totales
        addCellToTable(tabla, _TOTAL, 1, true, _CABECERA);
        for (int j=0;j<18;j++)
        {
            if (((Double)vTotales.get(j)).intValue()>=0)
                addCellToTable(tabla, Integer.toString(((Double)vTotales.get(j)).intValue()), 1, true, Color.white);
            else
                addCellToTable(tabla, "", 1, true, Color.white);
        }
        addCellToTable(tabla, Long.toString(lSumaTotal), 1, true, Color.white);
        // Both blocks go into one table, which is added as a whole before the page break.
        document.add(tabla);
        document.newPage();

    }//createPage1

    /**
     @param htParams vector con los datos de los nodos
    */
    private static void createPage2(Document document, Hashtable htParams, Connection conn, String strLoginName) throws DocumentException, SQLException, GcgcCorruptedRegisterException

    {
        String strCodigo = null;
        // YEAR and MONTH go unchanged into saveCalculatedData. Unlike in createPage4 and
        // guardarResultado, the month is not padded to two digits here.
        String strYearCode = (String)htParams.get("YEAR");
        String strMonthCode = (String)htParams.get("MONTH");
        String strComplete = (String)htParams.get("COMPLETE_MONTH");
        Table tabla = new Table(20);
        // Same 20-column layout as page 1, with the label narrowed to 9 to make room for
        // two-decimal hour values.
        tabla.setWidths(new float[]{9,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5});
        tabla.setWidth(98);
        tabla.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
        tabla.setBorder(Rectangle.BOX);
        tabla.setPadding(3);
        /** Vector de totales */
        List vTotales = new Vector<Double>(20);
        double lSumaTotal = 0;
        double lSumaTmp = 0;
        // Formats the hour column totals with exactly two decimals, e.g. 12.5 prints as 12.50
        // using the locale's decimal separator.
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        for (int i=0;i<20;i++)
            vTotales.add(i,new Double(0));
        /** COMPLETED NODOS */
        createHeaderForPage1("MANHOURS FOR COMPLETED WORK ORDERS FROM PLANNED ",tabla,htParams);
        //row1, nodos con valores
        List vNodes = (Vector)htParams.get(_V_NODOS);
        Hashtable htNodes = (Hashtable)htParams.get(_NODOS);
        // These rows read the same "2_" completed-from-planned section as page 1's second block,
        // but from its _HOURS hashtables with two decimals.
        for(int i = 0; i < vNodes.size(); i++)
        {
            strCodigo = (String)vNodes.get(i);
            if (htNodes.containsKey(strCodigo))
            {
                addCellToTable(tabla, (String)htNodes.get(strCodigo), 1, false, _CABECERA);
            }
            else
                addCellToTable(tabla, strCodigo, 1, false, _CABECERA);
            // The per-node hours come back from addDataRows with their fraction. A node with 7.5
            // hours is therefore saved as "7.5".
            lSumaTmp = addDataRows(tabla, htParams, "2_" + strCodigo, vTotales, "HOURS", 2);
            lSumaTotal += lSumaTmp;
            /** Tenemos por cada nodo el total Manhours, si está el flag activado lo guardamos en la tabla calculated_data
             * para poder reutilizarlo rápidamente en el informe de Kpi.
             * El tipo será: DATOS_MES_MM_COD_NODO_, calculated.
             * */
            if (strComplete.equals("1"))
                CenManEmCreateReportKpi.saveCalculatedData(conn, "DATOS_MES_MM_" + strCodigo + "_",
                    strYearCode, strMonthCode, strLoginName, "CenManEmCreateReportStat", Double.toString(lSumaTmp));
        }
        //valores totales
        addCellToTable(tabla, _TOTAL, 1, true, _CABECERA);
        // Hour totals keep their fractions and print through df; padding slots holding -1 print
        // blank.
        for (int j=0;j<18;j++)
        {
            if (((Double)vTotales.get(j)).intValue()>=0)
                addCellToTable(tabla, df.format(((Double)vTotales.get(j)).doubleValue()), 1, true, Color.white);
            else
                addCellToTable(tabla, "", 1, true, Color.white);
        }
        // The grand total uses Double.toString, so 12.5 prints as "12.5", without the fixed two
        // decimals of the cells beside it.
        addCellToTable(tabla, Double.toString(lSumaTotal), 1, true, Color.white);
        /** TIPO "COUNT" = 3 ,UNCOMPLETED FROM PLANNED. */
        addCellToTable(tabla, "\n", 20, false, Color.white);
        lSumaTotal = 0;
        // set replaces values in place, so the vector keeps its 20 slots here.
        for (int i=0;i<20;i++)
            vTotales.set(i,new Double(0));
        createHeaderForPage1("UNCOMPLETED WORK ORDERS FROM PLANNED", tabla, htParams);
        //row1, nodos con valores
        for(int i = 0; i < vNodes.size(); i++)
        {
            strCodigo = (String)vNodes.get(i);
            if (htNodes.containsKey(strCodigo))
            {
                addCellToTable(tabla, (String)htNodes.get(strCodigo), 1, false, _CABECERA);
            }
            else
                addCellToTable(tabla, strCodigo, 1, false, _CABECERA);
            // "3_" is the uncompleted-from-planned section, read as counts with no decimals.
            lSumaTotal += addDataRows(tabla, htParams, "3_" + strCodigo, vTotales, "COUNT", 0);
        }
        //valores totales
        addCellToTable(tabla, _TOTAL, 1, true, _CABECERA);
        for (int j=0;j<18;j++)
        {
            if (((Double)vTotales.get(j)).intValue()>=0)
                addCellToTable(tabla, Integer.toString(((Double)vTotales.get(j)).intValue()), 1, true, Color.white);
            else
                addCellToTable(tabla, "", 1, true, Color.white);
        }
        // The row-total sum is a double printed with Double.toString, so four orders show as
        // "4.0".
        addCellToTable(tabla, Double.toString(lSumaTotal), 1, true, Color.white);
        document.add(tabla);
        document.newPage();

    }//createPage2

    /**
     * Emits two header rows per block. The first is the title spanning 20, then a blank, the group
     * captions spanning 5, 6 and 7, and another blank, 20 cells in all. The second is a blank
     * label cell, one cell per configured code padded with blanks to 5, 6 and 7, and a bold Total.
     * This fixed count keeps the data rows from addDataRows in line.
     */
    private static void createHeaderForPage1(String strTitle, Table tabla, Hashtable htParams ) throws DocumentException
    {
        int lonCount = 0;
        String strCodigo = null;
        // Titulo
        addCellToTable(tabla, strTitle, 20, false, _TITULO);
        addCellToTable(tabla,"",1,false,Color.white);
        /** 5 */
        addCellToTable(tabla, "By priority", 5, false, _CABECERA);
        /** 6 */
        addCellToTable(tabla, "By maintenance group", 6, false, _CABECERA);
        /** 7 */
        addCellToTable(tabla, "By work type", 7, false, _CABECERA);
        /** 2 */
        addCellToTable(tabla,"",1,false,Color.white);
        addCellToTable(tabla,"",1,false,Color.white);
        /** Por prioridad, vector de prioridades */
        List vPrioridad = (Vector)htParams.get("V_PRIORIDAD");
        for(int i = 0; i < vPrioridad.size(); i++)
        {
            strCodigo = (String)vPrioridad.get(i);
            addCellToTable(tabla, strCodigo, 1, false, _CABECERA);
            lonCount++;
        }
        // Padding keeps the priority group at five cells; with three configured priorities, two
        // blank header cells follow.
        for(int i = lonCount; i < 5; i++)
        {
            addCellToTable(tabla, "", 1, false, _CABECERA);
        }
        /** Por grupo de mantenimiento, vector de servicios ejecutores */
        lonCount = 0;
        List vServEjec = (Vector)htParams.get("V_SERV_EJEC");
        for(int i = 0; i  < vServEjec.size(); i++)
        {
            strCodigo = (String)vServEjec.get(i);
            addCellToTable(tabla, strCodigo, 1, false, _CABECERA);
            lonCount++;
        }
        for(int i = lonCount; i < 6; i++)
        {
            addCellToTable(tabla, "", 1, false, _CABECERA);
        }
        /** Por tipo trabajo, vector de tipos de trabajo */
        lonCount = 0;
        List vTipoTrab = (Vector)htParams.get("V_TIPO_TRABAJO");
        for(int i = 0; i < vTipoTrab.size(); i++)
        {
            strCodigo = (String)vTipoTrab.get(i);
            addCellToTable(tabla, strCodigo, 1, false, _CABECERA);
            lonCount++;
        }
        for(int i = lonCount; i < 7; i++)
        {
            addCellToTable(tabla, "", 1, false, _CABECERA);
        }
        addCellToTable(tabla, _TOTAL, 1, true, Color.white);
    }//createHeaderForPage1
    /** createPage3
     * Cost details by discipline
     * **/
    private static long createPage3(Document document, Hashtable htParams) throws DocumentException
    {
        String strCodigo = null;
        // Eight columns: a label, the six cost categories in the order createHeaderForPage3 names
        // them, and a row total.
        Table tabla = new Table(8);
        tabla.setWidths(new float[]{18,12,12,12,12,12,12,10});
        tabla.setWidth(98);
        tabla.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
        tabla.setBorder(Rectangle.BOX);
        tabla.setPadding(3);
        // Indexes 0-5 collect the six cost column totals filled by addDataRowsCost.
        List vTotales = new Vector<Double>(7);
        for (int i=0;i<7;i++)
            vTotales.add(i,new Double(0));
        createHeaderForPage3("WORK ORDERS COST DETAILS BY DISCIPLINE ", tabla, htParams);
        //  row1, servicios con valores
        List vServEjec = (Vector)htParams.get("V_SERV_EJEC");
        for(int i = 0; i  < vServEjec.size(); i++)
        {
            strCodigo = (String)vServEjec.get(i);
            // Every maintenance group row reads the same "4_SERV_EJEC_COST" hashtable, keyed by
            // group code.
            addDataRowsCost(tabla, htParams, "4_SERV_EJEC_COST", vTotales, strCodigo);
        }
        //valores totales
        addCellToTable(tabla, _TOTAL, 1, true, _CABECERA);
        double dblSuma = 0;
        // Each column total is truncated to whole units before formatHours adds separators, while
        // dblSuma adds the untruncated values. For example, two columns of 1.6 show 1 and 1, and
        // the total shows 3.
        for (int j=0;j<6;j++)
        {
            addCellToTable(tabla, formatHours(((Double)vTotales.get(j)).longValue()), 1, true, Color.white);
            dblSuma += ((Double)vTotales.get(j));
        }
        addCellToTable(tabla, formatHours(new Double(dblSuma).longValue()), 1, true, Color.white);
        // row2, areas con valores
        addCellToTable(tabla, "\n", 8, false, Color.white);
        createHeaderForPage3("WORK ORDERS COST DETAILS BY AREA", tabla, htParams);
        /** Reinicio totales **/
        for (int i=0;i<7;i++)
            vTotales.add(i,new Double(0));
        /** Areas con valores */
        List vNodes = (Vector)htParams.get(_V_NODOS);
        // The insert loop above leaves zeros at indexes 0-6 for the area block, and earlier values
        // move out of the slots read.
        for(int i = 0; i < vNodes.size(); i++)
        {
            strCodigo = (String)vNodes.get(i);
            // Area rows read one hashtable per node, "4_<node>_AREA_COST", in which the node code
            // is again the key.
            addDataRowsCost(tabla, htParams, "4_" + strCodigo + "_AREA_COST", vTotales, strCodigo);
        }
        //valores totales por fila
        addCellToTable(tabla, _TOTAL, 1, true, _CABECERA);
        dblSuma = 0;
        for (int j=0;j<6;j++)
        {
            addCellToTable(tabla, formatHours(((Double)vTotales.get(j)).longValue()), 1, true, Color.white);
            dblSuma += ((Double)vTotales.get(j));
        }
        addCellToTable(tabla, formatHours(new Double(dblSuma).longValue()), 1, true, Color.white);
        document.add(tabla);
        document.newPage();
        // Returns the truncated grand total of the area block, because dblSuma was reset before
        // it. This value becomes lTotalMostrar for the chart and the saved monthly record.
        return new Double(dblSuma).longValue();
    }//createPage3


    // HEADER-ENCABEZADO DE TABLAS
    private static void createHeaderForPage3(String strTitle, Table tabla, Hashtable hsParams ) throws DocumentException
    {
        // Titulo
        addCellToTable(tabla, strTitle, 8, false, _TITULO);
        /**  1ª columna Titulo filas  */
        addCellToTable(tabla,"",1,false,Color.white);
        // These six captions fix the column order; addDataRowsCost writes cost vector entries 0 to
        // 5 in the same order.
        addCellToTable(tabla, "Labor", 1, false, _CABECERA);
        addCellToTable(tabla, "Stocked material", 1, false, _CABECERA);
        addCellToTable(tabla, "Direct purchase", 1, false, _CABECERA);
        addCellToTable(tabla, "Contractors labors", 1, false, _CABECERA);
        addCellToTable(tabla, "Contractors Material", 1, false, _CABECERA);
        addCellToTable(tabla, "Contractor/Vendors services", 1, false, _CABECERA);
        addCellToTable(tabla, _TOTAL, 1, true, Color.white);
    }

    private static void createPage4(Document document, Hashtable hsParams, long lTotalMostrar, Connection conn) throws DocumentException, CenBusinessRuleException, SQLException
    {
        // A single full-width table whose only cell holds the chart image, centred horizontally
        // and vertically.
        Table tabla = new Table(1);
        tabla.setWidths(new float[]{100});
        tabla.setWidth(98);
        tabla.setPadding(3);
        Cell celda = new Cell();
        celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        /** Configuración del gráfico */
        String V="WO Total Cost";
        String H="Month";
        /** Ahora cogemos el año y mes seleccionado por el usuario */
        String strYearCode = (String)hsParams.get("YEAR");
        String strMonthCode = (String)hsParams.get("MONTH");
        // Pads the month so keys compare correctly as strings: "DATOS_MES_<year>_05" sorts before
        // "..._10", while an unpadded "5" would sort after "10".
        if (strMonthCode.length()<2)
            strMonthCode = "0" + strMonthCode;
        // Selects stored monthly totals whose key sorts below the selected month's key, ordered by
        // TIPO_ELEM, which for zero-padded months is month order. The LIKE also matches the
        // DATOS_MES_MM_ keys from createPage2, but for a digit-led year those sort higher, because
        // 'M' follows the digits, so the strict less-than drops them.
        String strWhere = "TIPO_ELEM LIKE '%DATOS_MES%' AND TIPO_ELEM < '"
                + escapeLiteral("DATOS_MES_" + strYearCode + "_" + strMonthCode) + "'";
        /** Leemos los totales mensuales guardados anteriores al mes seleccionado */
        List vDatosMostrar = CenmanEmConfigReportStat.search(conn, strWhere, "TIPO_ELEM");
        /** Incluimos el reciente */
        List vCenManGraph = CenManGraph.GenerateGraphReportStat(V, vDatosMostrar, strMonthCode, strYearCode, lTotalMostrar);
        Image im = CenManEmCreateReportGraph.generarGraficoBarrasBitmap("",V,H,vCenManGraph,true,false,18);
        im.scalePercent(50f);
        celda.addElement(im);
        tabla.addCell(celda);
        document.add(tabla);
        document.newPage();
    }//createPage4

    /**addDataRows
     @param strClaveInforme Mejor usar el informe que protagonice
      la fila (primer nivel) para su denominación.
      @param lonDec decimales en valores monetarios
     * */
    public static double addDataRows(Table tabla, Hashtable hsParams, String strClaveInforme, List vTotales, String strField, int lonDec) throws DocumentException
    {
        // Read Vectors
        Hashtable htPrioridad = (Hashtable)hsParams.get(strClaveInforme + "_P_" + strField);
        // Writes one data row of 18 cells plus a bold row total after the caller's label cell.
        // Each group reads its own hashtable from hsParams under strClaveInforme plus "_P_", "_S_"
        // or "_W_" plus strField, e.g. "1_N1_P_COUNT". These map a column code to a BigDecimal,
        // and a code missing from the map prints "0".
        Hashtable htServEjec = (Hashtable)hsParams.get(strClaveInforme + "_S_" + strField);
        Hashtable htTipoTrab = (Hashtable)hsParams.get(strClaveInforme + "_W_" + strField);
        String strCodCol = null;
        String strValor = null;
        /*
         * Por prioridad se hace con, Hashtable para los valores y vector para el nombre de las columnas
         * (para mantener el orden alfabetico por ejemplo, orden necesario para imprimir).
         */
        List vPrioridad = (Vector)hsParams.get("V_PRIORIDAD");
        /** Por grupo de mantenimiento, vector de servicios ejecutores */
        List vServEjec = (Vector)hsParams.get("V_SERV_EJEC");
        /** Por tipo trabajo, vector de tipos de trabajo */
        List vTipoTrab = (Vector)hsParams.get("V_TIPO_TRABAJO");
        int lonCount = 0;
        double ldTotalRow = 0;
        double dblValor = 0;
        double dblValExist = 0;
        // df prints exactly lonDec decimals: with 0, 3.0 prints "3"; with 2, 7.5 prints "7.50". It
        // may also insert the default locale's grouping separators.
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(lonDec);
        df.setMinimumFractionDigits(lonDec);
        lonCount = 0;
        /** Por prioridad */
        for(int m = 0; m < vPrioridad.size(); m++)
        {
            // Priority column m maps to vTotales slot m, maintenance group m to slot m+5, and work
            // type m to slot m+11, matching the header padding to 5, 6 and 7.
            strCodCol = (String)vPrioridad.get(m);
            if (htPrioridad.containsKey(strCodCol))
            {
                strValor = df.format(((BigDecimal)htPrioridad.get(strCodCol)).doubleValue());
                dblValor = ((BigDecimal)htPrioridad.get(strCodCol)).doubleValue();
                // Guardamos para totales
                dblValExist = ((Double)vTotales.get(m)).doubleValue();
                dblValExist += dblValor;
                vTotales.set(m,new Double(dblValExist));
                // Valor por fila
                ldTotalRow += ((BigDecimal)htPrioridad.get(strCodCol)).doubleValue();
                addCellToTable(tabla, strValor, 1, false, Color.white);
            }
            else
            {
                addCellToTable(tabla, "0", 1, false, Color.white);
            }
            lonCount++;
        }
        /** Columnas a blanco */
        for(int m = lonCount; m < 5; m++)
        {
            // Padding slots are set to -1 on every row, so the totals row prints blank for columns
            // with no configured code; with three priorities, slots 3 and 4 hold -1.
            vTotales.set(m,new Double(-1));
            addCellToTable(tabla, "", 1, false, Color.white);
        }
        /** Por grupo de mantenimiento */
        lonCount = 0;
        for(int m = 0; m < vServEjec.size(); m++)
        {
            strCodCol = (String)vServEjec.get(m);
            if (htServEjec.containsKey(strCodCol))
            {
                strValor = df.format(((BigDecimal)htServEjec.get(strCodCol)).doubleValue());
                dblValor = ((BigDecimal)htServEjec.get(strCodCol)).doubleValue();
                // Guardamos para totales
                dblValExist = ((Double)vTotales.get(m+5)).doubleValue();
                dblValExist += dblValor;
                vTotales.set(m + 5,new Double(dblValExist));
                // Valor por fila
                addCellToTable(tabla, strValor, 1, false, Color.white);
            }
            else
            {
                addCellToTable(tabla, "0", 1, false, Color.white);
            }
            lonCount++;

        }
        for(int m = lonCount; m < 6; m++)
        {
            vTotales.set(m+5,new Double(-1));
            addCellToTable(tabla, "", 1, false, Color.white);
        }

        /** Por tipo trabajo*/
        lonCount = 0;
        for(int m = 0; m < vTipoTrab.size(); m++)
        {
            strCodCol = (String)vTipoTrab.get(m);
            if (htTipoTrab.containsKey(strCodCol))
            {
                // Work type cells show the value with the same fraction that the column total
                // keeps in vTotales.
                strValor = df.format(((BigDecimal)htTipoTrab.get(strCodCol)).doubleValue());
                dblValor = ((BigDecimal)htTipoTrab.get(strCodCol)).doubleValue();
                // Guardamos para totales
                dblValExist = ((Double)vTotales.get(m+5+6)).doubleValue();
                dblValExist += dblValor;
                vTotales.set(m + 5 + 6,new Double(dblValExist));
                // Valor por fila
                addCellToTable(tabla, strValor, 1, false, Color.white);
            }
            else
            {
                addCellToTable(tabla, "0", 1, false, Color.white);
            }
            lonCount++;
        }
        for(int m = lonCount; m < 7; m++)
        {
            vTotales.set(m + 5 + 6,new Double(-1));
            addCellToTable(tabla, "", 1, false, Color.white);
        }
        // Row total cell, printed with the same decimals as the row's cells and in bold.
        addCellToTable(tabla, df.format(ldTotalRow), 1, true, Color.white);
        // The row total sums the priority columns only, since the maintenance group and work type
        // loops never add to ldTotalRow. It is returned with its fraction, so it matches the
        // row's own cell.
        return ldTotalRow;

    }//addDataRows


    /**
     * Adds a full 8-cell row: label, six costs and a row total. The label is the node description
     * when strCodigo is a node, else the group description from the numbered V_SERV_EJEC_DES
     * entries, else the code. The cost map entry must be a vector of at least six BigDecimals in
     * header order. A missing key or null vector gives six "0" cells and a total of 0.
     */
    public static void addDataRowsCost(Table tabla, Hashtable hsParams, String strClaveInforme, List vTotales, String strCodigo) throws DocumentException
    {
        Hashtable htCostes = (Hashtable)hsParams.get(strClaveInforme);
        List vCostes = null;
        long lContador = 0;
        double dblValExist = 0;
        String strDesc = null;
        String strDescServEjec = null;
        Hashtable htNodes = (Hashtable)hsParams.get(_NODOS);
        strDesc = (String)htNodes.get(strCodigo);
        if (strDesc!=null)
            addCellToTable(tabla, strDesc, 1, false, _CABECERA);
        else
        {
            /** Buscamos la descripción el servicio ejecutor */
            strDescServEjec = getDescServEjec(hsParams, strCodigo);
            // getDescServEjec returns "" when no numbered entry matches, which falls through to
            // showing the raw code.
            if (!strDescServEjec.equals(""))
            {
                addCellToTable(tabla, strDescServEjec, 1, false, _CABECERA);
             }
             else
                addCellToTable(tabla, strCodigo, 1, false, _CABECERA);
        }
        // Valor por fila
        if (htCostes.containsKey(strCodigo))
        {
            vCostes = (Vector)htCostes.get(strCodigo);
            if (vCostes != null)
            {
                for(int i = 0; i < 6; i++)
                {
                    // Each cost is truncated with longValue before it is shown and added to
                    // lContador, while vTotales receives the exact value. For example, 1500.7
                    // shows as "1,500" in the row but adds 1500.7 to the column total.
                    addCellToTable(tabla, formatHours(((BigDecimal)vCostes.get(i)).longValue()), 1, false, Color.white);
                    lContador+= ((BigDecimal)vCostes.get(i)).longValue();
                    dblValExist = ((Double)vTotales.get(i)).doubleValue();
                    dblValExist += ((BigDecimal)vCostes.get(i)).doubleValue();
                    vTotales.set(i,new Double(dblValExist));
                }
            }
            else
            {
                for(int i = 0; i < 6; i++)
                {
                    addCellToTable(tabla, "0", 1, false, Color.white);
                }
            }
        }
        else
        {
            for(int i = 0; i < 6; i++)
            {
                addCellToTable(tabla, "0", 1, false, Color.white);
            }
        }
        addCellToTable(tabla, formatHours(lContador), 1, false, Color.white);

    }//addDataRowsCost

    /**
     * Colspan is set only above 1, because a cell spans one column by default. booHeader picks
     * bold Times 9 over normal Times 8; callers also pass it for total cells. Every cell is boxed
     * and centred both ways.
     */
    private static void addCellToTable(Table table, String strTexto, int iColSpan, boolean booHeader, Color color) throws BadElementException
    {
        Cell celda = new Cell();
        Phrase frase = null;
        Paragraph p = new Paragraph();
        if (iColSpan> 1)
            celda.setColspan(iColSpan);
        celda.setBorder(Rectangle.BOX);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
        celda.setBackgroundColor(color);
        celda.setLeading(_LEADING);
        if (booHeader)
            frase = new Phrase(strTexto,FontFactory.getFont("Times", 9, Font.BOLD));
        else
            frase = new Phrase(strTexto,FontFactory.getFont("Times", 8, Font.NORMAL));
        p.add(frase);
        p.setAlignment(Element.ALIGN_CENTER);
        celda.addElement(p);
        table.addCell(celda);
    }//addCellToTable

    /**
     * Obtener el documento logo que se usará en las cabeceras de los informes.
     */
    private static Image getLogo(String strCodDocum, Connection conn, ResourceBundle errorBundle)
    throws SQLException, CenBusinessRuleException
    {
        // Takes the file name from the CENBDT_DOCUMENTOS row with this code and the bytes from its
        // DOC_BYTES column; the name's extension picks the decoder. The result is null when the
        // row is missing, the bytes are empty, or the extension is not .jpg, .bmp, .gif, .png or
        // .wmf.
        byte[] bRes = null;
        Image imagen = null;
        try
        {
        try
        {
            /*  Obtener el nombre del fichero  */
            Vector vDocum = CenbdtDocumentos.search(conn,"COD_DOCUM='" + strCodDocum + "'",null);
            if (!vDocum.isEmpty())
            {
                CenbdtDocumentos docum = (CenbdtDocumentos)vDocum.get(0);
                String strPath = docum.getNombreFichero();
                // The extension defaults to .jpg when the name is empty or has no dot after its
                // first character; otherwise it runs from the first dot, e.g. "logo.png" gives
                // ".png". The comparisons below are case sensitive.
                String strExt = ".jpg";
                if(strPath != null && !strPath.equals(""))
                {
                    if(strPath.indexOf('.') > 0)
                        strExt = strPath.substring(strPath.indexOf('.'),strPath.length());
                }
                CampoBinarioOracle pCB = new CampoBinarioOracle();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                pCB.obtenerCampoBinario(out,conn,"CENBDT_DOCUMENTOS","DOC_BYTES","COD_DOCUM ='" + strCodDocum + "'",strPath);
                bRes = out.toByteArray();
                if((bRes.length > 0) && ((strExt.equals(".jpg"))|| (strExt.equals(".bmp"))||
                    (strExt.equals(".gif"))|| (strExt.equals(".png"))||
                        (strExt.equals(".wmf"))))
                {
                    if (strExt.equals(".jpg"))
                    {
                        imagen = new Jpeg(bRes);
                        imagen.setOriginalType(Image.ORIGINAL_JPEG);
                    }
                    else if  (strExt.equals(".bmp"))
                    {
                        imagen = BmpImage.getImage(bRes);
                        imagen.setOriginalType(Image.ORIGINAL_BMP);
                    }
                    else if  (strExt.equals(".gif"))
                    {
                        GifImage gif = new GifImage(bRes);
                        // GifImage numbers frames from 1, so this takes the first frame.
                        imagen = gif.getImage(1);
                        imagen.setOriginalType(Image.ORIGINAL_GIF);
                    }
                    else if  (strExt.equals(".png"))
                    {
                        imagen = PngImage.getImage(bRes);
                        imagen.setOriginalType(Image.ORIGINAL_PNG);
                    }
                    else if  (strExt.equals(".wmf"))
                    {
                        imagen = ImgWMF.getInstance(bRes);
                        imagen.setOriginalType(Image.ORIGINAL_WMF);
                    }
                }
            }
            return imagen;
        } catch(Exception ex)
        {
            ex.printStackTrace();
            String MESSAGE =
            String_helper.format(errorBundle.getString(_ERROR_PDF),
                    new Integer(_INPUT));
            CenBusinessRuleException e =
            new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                    _ERROR_PDF, MESSAGE);
             throw e;
        }

        }catch(Throwable e)
        {
            // The outer catch of Throwable also receives the exception thrown by the inner catch.
            // Any failure therefore ends with getLogo returning imagen, which is null unless it
            // was built before the failure, instead of throwing.
            return imagen;
        }
    } //getLogo
    /** getServEjecutoresPorNodo
     * Guarda en htParams los servicios ejecutores configurados y, para los que devuelve la consulta
     * de grupos de mantenimiento, su codigo y descripcion.
     *
     * */

        public static void getServEjecutoresPorNodo(Connection conn, Hashtable htParams, String strLanguage, String strCountry, String strLoginName, ResourceBundle errorBundle)
        throws CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException, SQLException
        {
            // Lista de servicios ejecutores que se deben mostrar
            List vReportServEjec = CenmanEmConfigReportStat.search(conn, _TIPO_ELEM_EQ + "'SERV_EJEC'", "COD_ELEM");
            // vServEjec keeps the configured codes in COD_ELEM order and sets the group column
            // order; htServConfig acts as a membership set for filtering the query rows.
            List vServEjec = new Vector();
            CenmanEmConfigReportStat pConfig = null;
            Hashtable htServConfig = new Hashtable();
            for(int i = 0; i < vReportServEjec.size(); i ++)
            {
                pConfig = (CenmanEmConfigReportStat)vReportServEjec.get(i);
                htServConfig.put(pConfig.getCodElem(),pConfig.getCodElem());
                vServEjec.add(pConfig.getCodElem());
            }
            /** Creamos vector y hashtable para almacenar servicios ejecutores */
            htParams.put("V_SERV_EJEC", vServEjec);
            // A 1x1 parameter array whose single bound value is the COD_FUNCIONAL taken from
            // htParams.
            Object[][] objQueryValue = new Object[1][1];
            // Leemos el código maintenance group del parámetro
            objQueryValue[0][0] = (String)htParams.get("COD_FUNCIONAL");
            /**  leer maintenance group execution of the device */
            List vecQs = CenManVerifications.callQuerySystem(objQueryValue, "CENMAN_BDI_GET_MAINT_GROUP",
                    strLoginName, strLanguage, strCountry, 1L, 1L,
                    errorBundle, conn);
            Object[] obj_row = null;
            List lConsulta = null;
            String strCodigo = null;
            String strDesc = null;
            long lContador = 0;
            // obtener resultado del query
            if((vecQs != null) && (!vecQs.isEmpty())) {
                // Only the first element of the query system's result is read, as the list of
                // rows.
                lConsulta = (Vector)vecQs.get(0);
                Log.getInstance().info("Consulta: CENMAN_BDI_GET_MAINT_GROUP - Resultado:" + lConsulta.size());
                // resultado de la consulta
                for(int i = 0; i < lConsulta.size(); i++)
                {
                     obj_row = (Object[])lConsulta.get(i);
                     /** El codigo se tiene en la pos 0 y la descripción en la pos 1 */
                     strCodigo = (String)obj_row[0];
                     strDesc = (String)obj_row[1];
                     Log.getInstance().info("Buscando código:" + strCodigo);
                     /** si el codigo esta entre los servicios configurados lo guardo */
                     /** El maintenance group se pasa como argumento de la función, consulta parametrizada*/
                     if (htServConfig.containsKey(strCodigo))
                     {
                         // Numbering starts at 1 and counts only matches. V_SERV_EJEC_COD1..n
                         // therefore hold the configured groups found for this COD_FUNCIONAL in
                         // query row order, which can differ from vServEjec. The count is stored
                         // even when it is 0, because getDescServEjec unboxes it.
                         lContador++;
                         Log.getInstance().info("Añadiendo código:" + strCodigo + " pos:" + lContador + " Desc=" + strDesc);
                         htParams.put("V_SERV_EJEC_COD" + lContador, strCodigo);
                         htParams.put("V_SERV_EJEC_DES" + lContador  , strDesc);
                     }
                }//for
           }
           // guardar el numero de servicios en el hash
           htParams.put("V_SERV_EJEC_COUNT", new Long(lContador));
        }//getServEjecutoresPorNodo

        /**
         * Each TIPO_TRABAJO row holds a work type id in COD_ELEM, which is parsed as a Long and
         * read from CenmanEmTipoTbjo. The codes go to V_TIPO_TRABAJO in ID_CONFIG order, the
         * descriptions to the TIPO_TRABAJO map keyed by code, and the ids to V_ID_TIPO_TRABAJO. A
         * non-numeric COD_ELEM throws NumberFormatException from new Long.
         */
        private static void getWorkTypes(Connection conn, Hashtable hsParams) throws SQLException
        {
            CenmanEmTipoTbjo pTipoTbjo = null;
            CenmanEmConfigReportStat pConfig = null;
            Hashtable htTipoTbjo = new Hashtable();
            List vTipoTbjo = new Vector();
            List vIdTipoTbjo = new Vector();
            List vListConfig = CenmanEmConfigReportStat.search(conn,_TIPO_ELEM_EQ + "'" + _TIPO_TRABAJO + "'", "ID_CONFIG ASC");
            if (vListConfig!=null)
            {
                Log.getInstance().info("ELEMENTS = "  + vListConfig.size());
                for(int i = 0; i < vListConfig.size(); i++){
                     pConfig = (CenmanEmConfigReportStat)vListConfig.get(i);
                     pTipoTbjo = CenmanEmTipoTbjo.read(conn,new Long(pConfig.getCodElem()));
                     Log.getInstance().info("Codigo:" + pTipoTbjo.getCodTipoTbjo() + " Desc:" + pTipoTbjo.getDesTipoTbjo() );
                     htTipoTbjo.put(pTipoTbjo.getCodTipoTbjo(),pTipoTbjo.getDesTipoTbjo());
                     vTipoTbjo.add(pTipoTbjo.getCodTipoTbjo());
                     vIdTipoTbjo.add(new Long(pTipoTbjo.getIdTipoTbjo()));
                 }
            }
            // All three entries are stored even when empty, so the later casts always find a
            // Vector or Hashtable.
            hsParams.put("TIPO_TRABAJO",htTipoTbjo);
            hsParams.put("V_TIPO_TRABAJO",vTipoTbjo);
            hsParams.put("V_ID_TIPO_TRABAJO",vIdTipoTbjo);
        }

        /**
         * Priority codes come straight from COD_ELEM, sorted ascending as strings; the PRIORIDAD
         * map pairs each code with itself and serves as a lookup set.
         */
        private static void getPriority(Connection conn, Hashtable hsParams) throws SQLException
        {
            CenmanEmConfigReportStat pConfig = null;
            Hashtable htPrioridad = new Hashtable();
            List vPrioridad = new Vector();
            List vListConfig = CenmanEmConfigReportStat.search(conn,_TIPO_ELEM_EQ + "'" + _TIPO_PRIORIDAD + "'", "COD_ELEM ASC");
            if (vListConfig!=null)
            {
                Log.getInstance().info("ELEMENTS = "  + vListConfig.size());
                for(int i = 0; i < vListConfig.size(); i++){
                     pConfig = (CenmanEmConfigReportStat)vListConfig.get(i);
                     htPrioridad.put(pConfig.getCodElem(),pConfig.getCodElem());
                     vPrioridad.add(pConfig.getCodElem());
                 }
            }
            hsParams.put("PRIORIDAD",htPrioridad);
            hsParams.put("V_PRIORIDAD",vPrioridad);
        }

        /**
         * Every configured node enters V_NODOS, but only nodes with a matching CenbdeElementos row
         * get a NODOS description, taken from the first match. The page builders print the bare
         * code for the rest.
         */
        private static void getNodes(Connection conn, Hashtable hsParams) throws SQLException
        {

            CenmanEmConfigReportStat pConfig = null;
            CenbdeElementos pElem = null;
            Hashtable htNodos = new Hashtable();
            List vNodos = new Vector();
            List vElems = null;
            List vListConfig = CenmanEmConfigReportStat.search(conn,_TIPO_ELEM_EQ + "'" + _TIPO_NODO + "'", "COD_ELEM ASC");
            if (vListConfig!=null)
            {
                for(int i = 0; i < vListConfig.size(); i++){
                     pConfig = (CenmanEmConfigReportStat)vListConfig.get(i);
                     vNodos.add(pConfig.getCodElem());
                     // getDescription
                     vElems = CenbdeElementos.search(conn,"COD_FUNCIONAL='" + escapeLiteral(pConfig.getCodElem()) + "'","");
                     if(vElems != null && !vElems.isEmpty()) {
                         pElem = (CenbdeElementos)vElems.get(0);
                         htNodos.put(pConfig.getCodElem(),pElem.getNomFuncional());
                     }
                }
            }
            hsParams.put(_NODOS,htNodos);
            hsParams.put(_V_NODOS,vNodos);
        }

        /** Método que va guardando un registro de tipo DATOS_MES_year_mes con el total por mes */
        private static void guardarResultado(Connection conn, long lTotalMostrar, Hashtable hsParams, String strUser)
            throws SQLException, GcgcCorruptedRegisterException
        {
            // With MONTH "5" the key becomes "DATOS_MES_<year>_05", padded as in createPage4's
            // query, so later months' charts find this record.
            String strMonthCode = (String)hsParams.get("MONTH");
            if (strMonthCode.length()<2)
                strMonthCode = "0" + strMonthCode;
            String strYearCode = (String)hsParams.get("YEAR");
            String strClave = "DATOS_MES_" + strYearCode + "_" + strMonthCode;
            CenmanEmConfigReportStat pConfig = null;
            // Auto-commit is off so that the lookup and the insert or update are committed
            // together. It is restored afterwards.
            conn.setAutoCommit(false);
            boolean booCommitted = false;
            try
            {
            /** Buscaremos el elemento, antes de guardarlo */
            List vRes = CenmanEmConfigReportStat.search(conn,_TIPO_ELEM_EQ + "'" + escapeLiteral(strClave)  + "'","");
            // An existing record for the month is overwritten, so rerunning a full-month report
            // replaces its total instead of adding a second one.
            if (!vRes.isEmpty())
                pConfig = (CenmanEmConfigReportStat)vRes.get(0);
            else
            {
                pConfig = new CenmanEmConfigReportStat();
                pConfig.newId(conn);
            }
            pConfig.setTipoElem(strClave);
            // The total is stored as decimal text in COD_ELEM, and later read back from there for
            // the chart.
            pConfig.setCodElem(String.valueOf(lTotalMostrar));
            pConfig.setUpdateDateExtended(new Date(System.currentTimeMillis()));
            pConfig.setUpdateUser(strUser);
            pConfig.setUpdateProgram(new CenManEmCreateReportStat().getClass().getName());
            if (!vRes.isEmpty())
                pConfig.update(conn);
            else
            {
                pConfig.setCreateDateExtended(new Date(System.currentTimeMillis()));
                // New rows get a fresh id from newId and start with an optimistic lock value of 1.
                pConfig.setOptimistLock(1L);
                pConfig.insert(conn);
            }
            conn.commit();
            booCommitted = true;
            }
            finally
            {
                // Rolls back only if commit was not reached, that is, when the search, insert or
                // update threw; auto-commit is restored in either case.
                if (!booCommitted)
                    conn.rollback();
                conn.setAutoCommit(true);
            }
        }

        /** Duplica las comillas simples de un valor que va dentro de un literal SQL */
        private static String escapeLiteral(String strValue)
        {
            // For example, A'B becomes A''B; a null value becomes the text "null" through
            // String.valueOf.
            return String.valueOf(strValue).replace("'", "''");
        }

        /**
         * Scans the numbered entries 1 to V_SERV_EJEC_COUNT; if a code appears twice the last
         * description wins, and "" means no match. getServEjecutoresPorNodo must run first,
         * because the count is unboxed without a null check.
         */
        private static String getDescServEjec(Hashtable hsParams, String strCodigo)
        {
            String strDesc = "";
            long lContServEjec = ((Long)hsParams.get("V_SERV_EJEC_COUNT")).longValue();
            for(int i = 1; i <= lContServEjec; i++) {
                if (hsParams.get("V_SERV_EJEC_COD" + i).equals(strCodigo))
                    strDesc = (String)hsParams.get("V_SERV_EJEC_DES" + i);
            }
            return strDesc;
        }

        /** Método que añade los separadores de miles a las horas.
         * Entrada NNNNN. Salida NN,NNN
         * Entrada NNNNNNN Salida N,NNN,NNN
         */
        private static String formatHours(long lHours)
        {
            // 12345 becomes "12,345". For 1234567 the length is 7 and iOffset is 1, giving "1" +
            // "," + "234" + "," + "567". Values up to 999, including negatives, are returned
            // unchanged.
            String strFormat = "";
            String strHours = String.valueOf(lHours);
            int iOffset = 0;
            /** Si las horas a imprimir están comprendidas entre estos valores, de x a NNNNNN */
            if ((lHours> 999) && (lHours<=999999))
            {
                strFormat = strHours.substring(0, strHours.length()-3) + "," +
                        strHours.substring(strHours.length()-3, strHours.length());
            }
            else if (lHours> 999999)
            {
                iOffset = strHours.length()-6;
                strFormat = strHours.substring(0, iOffset) + "," + strHours.substring(iOffset, iOffset+3) +
                    "," + strHours.substring(iOffset + 3, strHours.length());
            }
            else
                strFormat = strHours;
            return strFormat;
        }

} // class CenManEmCreateReportStat
