/*
 * Builds a three-page landscape PDF backlog report with iText and writes it to a servlet output
 * stream. createPdf first reads configuration through one pooled connection: the logo, the report
 * code, maintenance groups, work types, priorities and nodes. It stores these in the shared
 * htParams table, starts CenManEmCreateReportBacklogHelper on that same table, and waits until
 * htParams holds the key FIN. createReport then draws the pages. Each page builds 20-column
 * tables: headings come from createHeaderForPage1, and per-node rows come from addDataRows, which
 * reads hashtables out of htParams by composed keys. Every cell goes through addCellToTable.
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
import com.cydenex.ocen.man.common.domain.CenManShared;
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
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletOutputStream;

public class CenManEmCreateReportBacklog
{
    /**
     * Resource-bundle key for the PDF error message, also passed as the code text of the
     * CenBusinessRuleException raised on PDF failures.
     */
    private static final String _ERROR_PDF="ErrorCreatingPdf";
    /**
     * Sole argument formatted into that bundle message.
     */
    private static final int _INPUT=0;
    /**
     * Numeric code carried by every business-rule exception this class raises.
     */
    private static final int _ERROR_BUSSINES_CODE=-100;
    
    /**
     * Each of these three strings is both a TIPO_ELEM value searched in the report configuration
     * and the htParams key, bare and with a V_ prefix, under which the matching map and list are
     * stored.
     */
    private static final String _TIPO_TRABAJO="TIPO_TRABAJO";
    private static final String _TIPO_PRIORIDAD="PRIORIDAD";
    private static final String _TIPO_NODO="NODO";
    /**
     * Thousands separator inserted by formatHours.
     */
    private static final String _SEPARATOR=",";
    
    /** ******************************************************************
     * Returns a String representation of this object.
     * *******************************************************************/
    public String toString()
    {
        return ObjectAnalyzer.toString( this, false, true );
    }
    /**
     * Draws the whole report into out and closes it. Keys read later, such as NOMBRE_INFORME,
     * YEAR, MONTH and COMPLETE_MONTH, must be in htParams by the time drawing starts.
     * booTodosServEjec is only passed on to launchQueries. DocumentException and IOException are
     * turned into CenBusinessRuleException; SQLException and the other declared exceptions
     * propagate after the connection is freed.
     */
    public void createPdf( ServletOutputStream out, Hashtable htParams, ResourceBundle errorBundle, String strLanguage, String strCountry, String strLoginName,boolean booTodosServEjec ) throws CenBusinessRuleException,InvalidRequest,GcqsQuerySystemException, SQLException,GcgcCorruptedRegisterException
    {
        // The first connection only reads configuration; autocommit is switched off, but nothing
        // is written or committed on it.
        Connection conn=Pool.getInstance().getConnection("dbcenman",getClass().getName());
        Image imagen=null;
        //Capturar el código de la cabecera del informe
        String strCodInforme="";
        try
        {
        conn.setAutoCommit(false);
        imagen=getLogo("LOGO_INF_GENERICOS",conn,errorBundle);
        // strCodInforme stays empty when no COD_INFORME2 configuration row exists; only the first
        // matching row is used.
        List vReportConfig=CenmanEmConfigReportStat.search(conn,"TIPO_ELEM='COD_INFORME2'","");
        if(!vReportConfig.isEmpty())
        {
            CenmanEmConfigReportStat pConfig=(CenmanEmConfigReportStat)vReportConfig.get(0);
            strCodInforme=pConfig.getCodElem();
        }
        //Obtener informacion para las cabeceras del informe
        getServEjecutoresPorNodo(conn,htParams,strLanguage,strCountry,strLoginName,errorBundle);
        // These loaders run before the helper is built and before any drawing. The page methods
        // read the V_SERV_EJEC, V_TIPO_TRABAJO, V_PRIORIDAD, V_NODOS and NODOS keys they put into
        // htParams.
        getWorkTypes(conn,htParams);
        getPriority(conn,htParams);
        getNodes(conn,htParams);
        }finally
        {
        try
        {
            // The first connection is freed before the query launch and the wait, so no pooled
            // connection is held while the loop below spins. A failure to free it is only printed.
            Pool.getInstance().freeConnection("dbcenman",getClass().getName(),conn);
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
        }
        // The helper gets the same htParams table that the drawing code reads afterwards. After
        // launchQueries, the loop below spins without sleeping until FIN is present in htParams.
        // This class never puts that key itself, so drawing cannot begin before some other code
        // signals completion.
        CenManEmCreateReportBacklogHelper queriesLauncher=new CenManEmCreateReportBacklogHelper(htParams);

        //Enviar peticiones multihilo para alimentar el informe
        queriesLauncher.launchQueries(errorBundle,strLanguage,strCountry,strLoginName,booTodosServEjec);

        //Esperar a que terminen todos los procesos
        while((!htParams.containsKey("FIN")))
        {
        }

        // The page event gets the report code, the report name and the logo, which is null when no
        // usable logo was found. It is registered on the writer before any table is added.
        CenManEmCreateReportHeader finPag = new CenManEmCreateReportHeader( strCodInforme, (String)htParams.get("NOMBRE_INFORME"), imagen, htParams, "3", true );
        // A4 rotated to landscape, with margins of 20 points left and right, 151 top and 30
        // bottom; the tables at 98 percent width fill the space between the side margins.
        Document document=new Document(PageSize.A4.rotate(),20,20,151,30);
        try
        {
            PdfWriter pdfWriter=PdfWriter.getInstance(document,out);
            document.open();
            pdfWriter.setLinearPageMode();
            // Page numbering is restarted at 1 on both the document and the writer.
            document.setPageCount(1);
            pdfWriter.setPageCount(1);
            pdfWriter.setPageEvent(finPag);
            // A second connection for drawing; createPage2 may save monthly data on it, which
            // becomes permanent only through the commit after createReport returns.
            conn=Pool.getInstance().getConnection("dbcenman",getClass().getName());
            conn.setAutoCommit(false);
            createReport(conn,htParams,document,strLoginName);
            conn.commit();
            // Closing the document writes the remaining PDF content to out; the stream itself is
            // then closed.
            document.close();
            out.close();
            out.flush();
        }catch (DocumentException ex)
        {
            ex.printStackTrace();
            // The cause is printed and replaced by a business-rule exception with the bundle
            // message, so the caller sees one error type for both document and stream failures.
            String MESSAGE=String_helper.format(errorBundle.getString(_ERROR_PDF), new Integer(_INPUT));
            CenBusinessRuleException e=new CenBusinessRuleException(_ERROR_BUSSINES_CODE,_ERROR_PDF,MESSAGE);
            throw e;
        }catch (IOException ex)
        {
            ex.printStackTrace();
            String MESSAGE=String_helper.format(errorBundle.getString(_ERROR_PDF), new Integer(_INPUT));
            CenBusinessRuleException e=new CenBusinessRuleException(_ERROR_BUSSINES_CODE,_ERROR_PDF,MESSAGE);
            throw e;
        }finally
        {
            // Runs whether drawing succeeded or threw.
            Pool.getInstance().freeConnection("dbcenman",getClass().getName(),conn);
        }
    }
    //----------------------------------------------------------------------------------------
    /**
     * Creacion del reporte
     */
    private static void createReport(Connection conn,Hashtable htParams,Document document,String strLoginName) throws DocumentException, SQLException,CenBusinessRuleException, GcgcCorruptedRegisterException
    {
        // Both ids stay -1 when the work type code is not found. Page 2 then composes keys ending
        // in -1, for node N1 BACKLOG_CURRENT_N1-1; if no tables are stored under such a key, every
        // data cell prints 0.
        long lonIdTipoTbjoCorr=-1;      //Id correctiva
        long lonIdTipoTbjoPrev=-1;      //Id preventiva

        CenmanEmTipoTbjo pTipoTrab=null;
        // The configured code is concatenated into the filter text, and only the first matching
        // work type is used.
        List vTipoTrab=CenmanEmTipoTbjo.search(conn,"COD_TIPO_TBJO='"+CenManShared.getManWorkTypeCorrective()+"'","");
        if(!vTipoTrab.isEmpty())
        {
            pTipoTrab=(CenmanEmTipoTbjo)vTipoTrab.get(0);
            lonIdTipoTbjoCorr=pTipoTrab.getIdTipoTbjo();
        }
        vTipoTrab=CenmanEmTipoTbjo.search(conn,"COD_TIPO_TBJO='"+CenManShared.getManWorkTypePreventive()+"'","");
        if(!vTipoTrab.isEmpty())
        {
            pTipoTrab=(CenmanEmTipoTbjo)vTipoTrab.get(0);
            lonIdTipoTbjoPrev=pTipoTrab.getIdTipoTbjo();
        }
        // Pages are drawn in this order; each page method ends with newPage.
        createPage1(document,htParams);
        createPage2(document,htParams,lonIdTipoTbjoCorr,lonIdTipoTbjoPrev,conn,strLoginName);
        createPage3(document,htParams);
    }

    /**
     * Page 1 holds two tables inside one iText table: completed backlog work-order counts, then
     * their manhours. Each has one row per node from the BACKLOG_STAT_ data and a closing Total
     * row.
     */
    private static void createPage1(Document document,Hashtable htParams) throws DocumentException
    {
        String strCodigo=null;
        // Twenty columns in order: node label, 5 priorities, 6 maintenance groups, 7 work types,
        // row total. The relative widths are 15 then 5 each, 110 units in all, so the label column
        // takes about 14 percent.
        Table tabla=new Table(5+6+7+2);
        //Ancho de las columnas
        tabla.setWidths(new float[]{15,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5});
        tabla.setWidth(98);
        tabla.getDefaultCell().setVerticalAlignment(Cell.ALIGN_MIDDLE);
        tabla.setBorder(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.TOP | Rectangle.BOTTOM);
        tabla.setPadding(3.0f);
        // vTotales holds column sums by position: 0-4 priorities, 5-10 maintenance groups, 11-17
        // work types. addDataRows adds into these slots and sets slots for unused columns to -1.
        List vTotales=new Vector(5+6+7);
        long lSumaTotal=0;

        for(int i=0;i<5+6+7;i++)
            vTotales.add(i,new Double(0.0));

        // true shows the work-type heading and work-type codes.
        createHeaderForPage1("WORK ORDERS COMPLETED FROM BACKLOG",tabla,htParams,true);
        //Añadir la información
        List vNodes=(Vector)htParams.get(_V_NODOS);
        Hashtable htNodes=(Hashtable)htParams.get(_NODOS);
        for(int i=0;i<vNodes.size();i++)
        {
            strCodigo=(String)vNodes.get(i);
            // A node missing from NODOS is labelled with its code, so its data cells stay in
            // their columns.
            if(htNodes.containsKey(strCodigo))
                addCellToTable(tabla,(String)htNodes.get(strCodigo),1,false,_CABECERA);
            else
                addCellToTable(tabla,strCodigo,1,false,_CABECERA);
            // The value addDataRows returns sums only the priority columns of the row, so
            // lSumaTotal ends as the sum of all priority cells in the table.
            lSumaTotal+=addDataRows( tabla, htParams, "BACKLOG_STAT_" + strCodigo, vTotales, "COUNT", true );
        }
        //Añadir los totales
        addCellToTable(tabla,_TOTAL,1,true,_CABECERA);
        // 5+6+1+6 is 18, one per vTotales slot. Slots that addDataRows marked -1 belong to unused
        // columns and print blank; with no nodes, all 18 print 0.
        for(int j=0;j<5+6+1+6;j++)
            if(((Double)vTotales.get(j)).intValue()>=0)
                addCellToTable(tabla,Integer.toString(((Double)vTotales.get(j)).intValue()),1,true,Color.white);
            else
                addCellToTable(tabla,"",1,true,Color.white);
        addCellToTable(tabla,Long.toString(lSumaTotal),1,true,Color.white);
        //Añadir Salto de linea
        addCellToTable(tabla,"\n",5+6+7+2,false,Color.white);
        // --- SEGUNDA TABLA
        lSumaTotal=0;
        // Inserting at indexes 0-17 puts 18 fresh zeros in front of the previous sums. Those sums
        // shift past index 17, where no column reads them, so the second table starts from zero.
        for(int i=0;i<5+6+7;i++)
            vTotales.add(i,new Double(0.0));
        // Same layout as the first table, filled from the HOURS tables instead of COUNT. Both
        // tables share one iText table, separated by the full-width line-break row.
        createHeaderForPage1("MANHOURS FOR COMPLETED WORK ORDERS FROM BACKLOG",tabla,htParams,true);
        for(int i=0;i<vNodes.size();i++)
        {
            strCodigo=(String)vNodes.get(i);
            if(htNodes.containsKey(strCodigo))
                addCellToTable(tabla,(String)htNodes.get(strCodigo),1,false,_CABECERA);
            else
                addCellToTable(tabla,strCodigo,1,false,_CABECERA);
            lSumaTotal+=addDataRows(tabla,htParams,"BACKLOG_STAT_"+strCodigo,vTotales,"HOURS",true);
        }
        //Añadir los totales
        addCellToTable(tabla,_TOTAL,1,true,_CABECERA);
        for(int j=0;j<5+6+1+6;j++)
            if(((Double)vTotales.get(j)).intValue()>=0)
                addCellToTable(tabla,Integer.toString(((Double)vTotales.get(j)).intValue()),1,true,Color.white);
            else
                addCellToTable(tabla,"",1,true,Color.white);
        addCellToTable(tabla,Long.toString(lSumaTotal),1,true,Color.white);
        document.add(tabla);//Aplicar la tabla al documento
        document.newPage();
    }
    /**
     * Page 2 shows the current corrective (CM) and preventive (PM) backlog counts per node, with
     * the work-type columns blank. It may also save the CM total as monthly data.
     */
    private static void createPage2(Document document,Hashtable htParams,long lonIdTipoTbjoCorr,long lonIdTipoTbjoPrev,Connection conn,String strLoginName) throws DocumentException, SQLException, GcgcCorruptedRegisterException
    {
        String strCodigo=null;
        // YEAR and MONTH are used only to label the saved monthly value.
        String strYearCode=(String)htParams.get("YEAR");
        String strMonthCode=(String)htParams.get("MONTH");
        Table tabla=new Table(5+6+7+2);
        //Ancho de las columnas
        tabla.setWidths(new float[]{15,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5});
        tabla.setWidth(98);
        tabla.getDefaultCell().setVerticalAlignment(Cell.ALIGN_MIDDLE);
        tabla.setBorder(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.TOP | Rectangle.BOTTOM);
        tabla.setPadding(3.0f);
        List vTotales=new Vector(5+6+7);
        long lSumaTotal=0;

        for(int i=0;i<5+6+7;i++)
            vTotales.add(i,new Double(0.0));

        // Passing false blanks the work-type headings, and addDataRows then marks all seven
        // work-type slots -1.
        createHeaderForPage1("CURRENT CM BACKLOG ",tabla,htParams,false);
        //Añadir la información
        List vNodes=(Vector)htParams.get(_V_NODOS);
        Hashtable htNodes=(Hashtable)htParams.get(_NODOS);
        for(int i=0;i<vNodes.size();i++)
        {
            strCodigo=(String)vNodes.get(i);
            if(htNodes.containsKey(strCodigo))
                addCellToTable(tabla,(String)htNodes.get(strCodigo),1,false,_CABECERA);
            else
                addCellToTable(tabla,strCodigo,1,false,_CABECERA);
            // The key joins the node code and the corrective work type id; node N1 with id 5 gives
            // BACKLOG_CURRENT_N15, to which addDataRows appends _P_COUNT, _S_COUNT and _W_COUNT.
            lSumaTotal+=addDataRows(tabla,htParams,"BACKLOG_CURRENT_"+strCodigo+lonIdTipoTbjoCorr,vTotales,"COUNT",false);

        }
        //Cuando el informe este completo, guardar el dato
        String strComplete=(String)htParams.get("COMPLETE_MONTH");
        // COMPLETE_MONTH must be present, since equals is called on it. When it is 1, the CM table
        // total is stored under the DATOS_MES_CMB_ prefix before the totals row is drawn; that
        // total is the sum of the priority cells.
        if(strComplete.equals("1"))
        {
            Log.getInstance().info("Guardando datos para DATOS_MES_CMB_"+strYearCode+"_"+strMonthCode);
            CenManEmCreateReportKpi.saveCalculatedData(conn,"DATOS_MES_CMB_",strYearCode,strMonthCode,strLoginName,"CenManEmCreateReportStat",Long.toString(lSumaTotal));
        }
        //Añadir los totales
        addCellToTable(tabla,_TOTAL,1,true,_CABECERA);
        // Only the 11 priority and group sums are printed here; the seven work-type total cells
        // are written blank without reading vTotales.
        for(int j=0;j<6+5;j++)
            if(((Double)vTotales.get(j)).intValue()>=0)
                addCellToTable(tabla,Integer.toString(((Double)vTotales.get(j)).intValue()),1,true,Color.white);
            else
                addCellToTable(tabla,"",1,true,Color.white);
        for(int j=6+5;j<5+6+7;j++)
            addCellToTable(tabla,"",1,true,Color.white);
        addCellToTable(tabla,Long.toString(lSumaTotal),1,true,Color.white);
        //Añadir Salto de linea
        addCellToTable(tabla,"\n",5+6+7+2,false,Color.white);
        // --- SEGUNDA TABLA
        lSumaTotal=0;
        // Here the sums are reset in place with set, so the list keeps its 18 slots.
        for(int i=0;i<5+6+7;i++)
            vTotales.set(i,new Double(0.0));

        createHeaderForPage1("CURRENT PM BACKLOG",tabla,htParams,false);
        for(int i=0;i<vNodes.size();i++)
        {
            strCodigo=(String)vNodes.get(i);
            if(htNodes.containsKey(strCodigo))
                addCellToTable(tabla,(String)htNodes.get(strCodigo),1,false,_CABECERA);
            else
                addCellToTable(tabla,strCodigo,1,false,_CABECERA);
            // Same keys as the CM table but ending in the preventive work type id.
            lSumaTotal+=addDataRows(tabla,htParams,"BACKLOG_CURRENT_"+strCodigo+lonIdTipoTbjoPrev,vTotales,"COUNT",false);
        }
        //Añadir los totales
        addCellToTable(tabla,_TOTAL,1,true,_CABECERA);
        for(int j=0;j<6+5;j++)
            if(((Double)vTotales.get(j)).intValue()>=0)
                addCellToTable(tabla,Integer.toString(((Double)vTotales.get(j)).intValue()),1,true,Color.white);
            else
                addCellToTable(tabla,"",1,true,Color.white);
        for(int j=6+5;j<5+6+7;j++)
            addCellToTable(tabla,"",1,true,Color.white);

        addCellToTable(tabla,Long.toString(lSumaTotal),1,true,Color.white);

        document.add(tabla);//Aplicar la tabla al documento
        document.newPage();
    }
    /**
     * Page 3 shows one table of estimated backlog hours per node, with all three column groups.
     */
    private static void createPage3(Document document,Hashtable htParams) throws DocumentException
    {
        String strCodigo=null;
        Table tabla=new Table(5+6+7+2);
        //Ancho de las columnas
        tabla.setWidths(new float[]{15,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5});
        tabla.setWidth(98);
        tabla.getDefaultCell().setVerticalAlignment(Cell.ALIGN_MIDDLE);
        tabla.setBorder(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.TOP | Rectangle.BOTTOM);
        tabla.setPadding(3.0f);
        List vTotales=new Vector(5+6+7);
        long lSumaTotal=0;

        for(int i=0;i<5+6+7;i++)
            vTotales.add(i,new Double(0.0));

        // Rows read the HOURS tables stored per node without a work type id suffix, for node N1
        // BACKLOG_CURRENT_N1_P_HOURS and its _S_ and _W_ companions.
        createHeaderForPage1("ESTIMATED EXTERNAL MANHOURS TO COMPLETE BACKLOG",tabla,htParams,true);

        List vNodes=(Vector)htParams.get(_V_NODOS);
        Hashtable htNodes=(Hashtable)htParams.get(_NODOS);
        for(int i=0;i<vNodes.size();i++)
        {
            strCodigo=(String)vNodes.get(i);
            if(htNodes.containsKey(strCodigo))
                addCellToTable(tabla,(String)htNodes.get(strCodigo),1,false,_CABECERA);
            else
                addCellToTable(tabla,strCodigo,1,false,_CABECERA);
            lSumaTotal+=addDataRows(tabla,htParams,"BACKLOG_CURRENT_"+strCodigo,vTotales,"HOURS",true);
        }
        //Añadir los totales
        addCellToTable(tabla,_TOTAL,1,true,_CABECERA);
        for(int j=0;j<5+6+1+6;j++)
            if(((Double)vTotales.get(j)).intValue()>=0)
                addCellToTable(tabla,Integer.toString(((Double)vTotales.get(j)).intValue()),1,true,Color.white);
            else
                addCellToTable(tabla,"",1,true,Color.white);
        addCellToTable(tabla,Long.toString(lSumaTotal),1,true,Color.white);
        lSumaTotal=0;
        for(int i=0;i<5+6+7;i++)
            vTotales.set(i,new Double(0.0));
        document.add(tabla);//Aplicar la tabla al documento
        document.newPage();
    }
    /**
     * Añadir las cabeceras para la tabla de la página 1
     */
    private static void createHeaderForPage1(String strTitle,Table tabla,Hashtable htParams,boolean booShowWorkType)  throws DocumentException
    {
        // Writes three rows of 20 cells each. The title row spans all columns. The second row has
        // a blank label cell, group headings spanning 5, 6 and 7 columns, and a blank total cell.
        // The next blank one-column cell opens the third row as its label cell; priority, group
        // and work-type codes padded to 5, 6 and 7 cells follow, then a bold Total cell.
        int lonCount=0;
        int iAnchoTabla=5+6+7+2;
        String strCodigo=null;
        //Añadir las celdas de cabecera
        addCellToTable(tabla,strTitle,iAnchoTabla,false,_TITULO);
        addCellToTable(tabla,"",1,false,Color.white);
        addCellToTable(tabla,"By priority",5,false,_CABECERA);
        addCellToTable(tabla,"By maintenance group",6,false,_CABECERA);
        if(booShowWorkType)
            addCellToTable(tabla,"By work type",7,false,_CABECERA);
        else
            addCellToTable(tabla,"",7,false,_CABECERA);
        addCellToTable(tabla,"",1,false,Color.white);
        addCellToTable(tabla,"",1,false,Color.white);
        //Añadir las prioridades
        List vPrioridad=(Vector)htParams.get("V_PRIORIDAD");
        for(int i=0;i<vPrioridad.size();i++)
        {
            strCodigo=(String)vPrioridad.get(i);
            addCellToTable(tabla,strCodigo,1,false,_CABECERA);
            lonCount++;
        }
        // Short lists are padded with empty heading cells. The layout assumes at most 5
        // priorities, 6 groups and 7 work types; longer lists add cells that push later cells into
        // the following rows.
        for(int i=lonCount;i<5;i++)
            addCellToTable(tabla,"",1,false,_CABECERA);
        //Añadir los servicios ejecutores
        lonCount=0;
        // These codes come from the SERV_EJEC configuration stored by getServEjecutoresPorNodo.
        List vServEjec=(Vector)htParams.get("V_SERV_EJEC");
        for(int i=0;i<vServEjec.size();i++)
        {
            strCodigo=(String)vServEjec.get(i);
            addCellToTable(tabla,strCodigo,1,false,_CABECERA);
            lonCount++;
        }
        for(int i=lonCount;i<6;i++)
            addCellToTable(tabla,"",1,false,_CABECERA);
        //Añadir los tipo de trabajo
        if(booShowWorkType)
        {
            lonCount=0;
            List vTipoTrab=(Vector)htParams.get("V_TIPO_TRABAJO");
            for(int i=0;i<vTipoTrab.size();i++)
            {
                strCodigo=(String)vTipoTrab.get(i);
                addCellToTable(tabla,strCodigo,1,false,_CABECERA);
                lonCount++;
            }
            for(int i=lonCount;i<7;i++)
                addCellToTable(tabla,"",1,false,_CABECERA);
        }else
        {
            for(int i=0;i<7;i++)
                addCellToTable(tabla,"",1,false,_CABECERA);
        }
        //Añadir celdas del total
        addCellToTable(tabla,"Total",1,true,Color.white);
    }
    /**
     * Añadir las filas de la tabla de la página
     */
    public static long addDataRows( Table tabla, Hashtable htParams, String strClaveInforme, List vTotales, String strField, boolean booShowWorkType ) throws DocumentException
    {
        // Looks up three per-row tables by composed keys. BACKLOG_STAT_N1 with strField COUNT
        // gives BACKLOG_STAT_N1_P_COUNT, BACKLOG_STAT_N1_S_COUNT and BACKLOG_STAT_N1_W_COUNT. Each
        // table maps a column code to a BigDecimal, and a missing table or code prints 0 and adds
        // nothing to vTotales. The row ends with its total cell and always has 19 cells after the
        // caller's label.
        Hashtable htPrioridad=(Hashtable)htParams.get(strClaveInforme+"_P_"+strField);
        Hashtable htServEjec=(Hashtable)htParams.get(strClaveInforme+"_S_"+strField);
        Hashtable htTipoTrab=(Hashtable)htParams.get(strClaveInforme+"_W_"+strField);
        String strCodCol=null;
        String strValor=null;
        List vPrioridad=(Vector)htParams.get("V_PRIORIDAD");
        List vServEjec=(Vector)htParams.get("V_SERV_EJEC");
        List vTipoTrab=(Vector)htParams.get("V_TIPO_TRABAJO");
        int lonCount=0;
        // Only priority values are added to ldTotalRow, so the printed and returned row total
        // equals the sum of the priority cells. Priorities 3 and 4 give 7, whatever the group and
        // work-type values are.
        double ldTotalRow=0;
        //Añadir prioridades
        lonCount=0;
        for(int m=0;m<vPrioridad.size();m++)
        {
            strCodCol=(String)vPrioridad.get(m);
            if(htPrioridad!=null&&htPrioridad.containsKey(strCodCol))
            {
                // Cells and column sums use the truncated longValue, while the row total adds
                // doubleValue. A value of 2.6 prints 2 and adds 2 to vTotales, but adds 2.6 to the
                // row total, which is truncated only at the end.
                strValor=String.valueOf(((BigDecimal)htPrioridad.get(strCodCol)).longValue());
                //Sumar los totales
                double dblValor=((BigDecimal)htPrioridad.get(strCodCol)).longValue();
                double dblValExist=((Double)vTotales.get(m)).doubleValue()+dblValor;
                vTotales.set(m,new Double(dblValExist));
                ldTotalRow+=((BigDecimal)htPrioridad.get(strCodCol)).doubleValue();
                addCellToTable(tabla,strValor,1,false,Color.white);
            }else
            {
                addCellToTable(tabla,"0",1,false,Color.white);
            }
            lonCount++;
        }
        // Priority slots beyond the configured count are marked -1, so the totals row prints them
        // blank. m indexes vTotales directly, so the list must have at least 18 slots.
        for(int m=lonCount;m<5;m++)
        {
            vTotales.set(m,new Double(-1));
            addCellToTable(tabla,"",1,false,Color.white);
        }
        //Añadir servicios ejecutores
        lonCount=0;
        for(int m=0;m<vServEjec.size();m++)
        {
            strCodCol=(String)vServEjec.get(m);
            if(htServEjec!=null && htServEjec.containsKey(strCodCol))
            {
                strValor=String.valueOf(((BigDecimal)htServEjec.get(strCodCol)).longValue());
                //Sumar los totales
                double dblValor=((BigDecimal)htServEjec.get(strCodCol)).longValue();
                // Group sums start at offset 5 and work-type sums at offset 11, matching the
                // column order of the header.
                double dblValExist=((Double)vTotales.get(m+5)).doubleValue()+dblValor;
                vTotales.set(m+5,new Double(dblValExist));
                addCellToTable(tabla,strValor,1,false,Color.white);
            }else
            {
                addCellToTable(tabla,"0",1,false,Color.white);
            }
            lonCount++;
        }
        for(int m=lonCount;m<6;m++)
        {
            vTotales.set((m+5),new Double(-1));
            addCellToTable(tabla,"",1,false,Color.white);
        }
        //Añadir los tipo de trabajo
        if(booShowWorkType)
        {
            lonCount=0;
            for(int m=0;m<vTipoTrab.size();m++)
            {
                strCodCol=(String)vTipoTrab.get(m);
                if(htTipoTrab!=null && htTipoTrab.containsKey(strCodCol))
                {
                    strValor=String.valueOf(((BigDecimal)htTipoTrab.get(strCodCol)).longValue());
                    //Sumar los totales
                    double dblValor=((BigDecimal)htTipoTrab.get(strCodCol)).longValue();
                    double dblValExist=((Double)vTotales.get(m+5+6)).doubleValue()+dblValor;
                    vTotales.set(m+5+6,new Double(dblValExist));
                    addCellToTable(tabla,strValor,1,false,Color.white);
                }else
                {
                    addCellToTable(tabla,"0",1,false,Color.white);
                }
                lonCount++;
            }
            for(int m=lonCount;m<7;m++)
            {
                vTotales.set((m+5+6),new Double(-1));
                addCellToTable(tabla,"",1,false,Color.white);
            }
        }else
        {
            // With work types hidden, the seven cells are blank and their slots are marked -1, so
            // no caller prints a number for them.
            for(int m=0;m<7;m++)
            {
                vTotales.set((m+5+6),new Double(-1));
                addCellToTable(tabla,"",1,false,Color.white);
            }
        }

        //Añadir total de las filas
        addCellToTable(tabla,Long.toString(new Double(ldTotalRow).longValue()),1,true,Color.white);
        return new Double(ldTotalRow).longValue();
    }
    /**
     * Adds one row of eight cells: the code as label, six hour columns formatted by formatHours,
     * and their sum. htParams must hold a table under strClaveInforme that maps codes to vectors
     * of at least six BigDecimal values. A missing code or a null vector prints six 0 cells and a
     * total of 0. Only found rows add into vTotales slots 0-5.
     */
    public static void addDataRowsCost(Table tabla,Hashtable htParams,String strClaveInforme,List vTotales,String strCodigo) throws DocumentException
    {
        Hashtable htCostes=(Hashtable)htParams.get(strClaveInforme);
        List vCostes=null;
        long lContador=0;
        double dblValExist=0;
        //Añadir el código en la primera columna
        addCellToTable(tabla, strCodigo,1,false,_CABECERA);
        if(htCostes.containsKey(strCodigo))
        {
            vCostes=(Vector)htCostes.get(strCodigo);
            if(vCostes!=null)
            {
                for(int i=0;i<6;i++)//Recorrer las columnas
                {
                    // Cells and the row total use the truncated longValue, while vTotales adds the
                    // full doubleValue.
                    addCellToTable(tabla,formatHours(((BigDecimal)vCostes.get(i)).longValue()),1,false,Color.white);
                    lContador+=((BigDecimal)vCostes.get(i)).longValue();
                    //Sumar los totales
                    dblValExist=((Double)vTotales.get(i)).doubleValue()+((BigDecimal)vCostes.get(i)).doubleValue();
                    vTotales.set(i,new Double(dblValExist));
                }
            }else //Si no tiene datos poner todo a cero
            {
                for(int i=0;i<6;i++)
                    addCellToTable(tabla,"0",1,false,Color.white);
            }

        }else //Si no tiene datos poner todo a cero
        {//No lo ha encontrado
            for(int i=0;i<6;i++)
                addCellToTable(tabla,"0",1,false,Color.white);
        }
        //Añadir celda total
        addCellToTable(tabla, formatHours(lContador),1,false,Color.white);
    }
    /**
     * Añadir celdas
     */
    private static void addCellToTable(Table table,String strTexto,int iColSpan,boolean booHeader,Color color) throws BadElementException
    {
        // Every cell gets all four borders, centred text, the given background and leading 9.
        // Header cells use bold Times 10 and others Times 9. A colspan is set only above 1, since
        // a new Cell spans one column by default.
        Cell celda=new Cell();
        Phrase frase=null;
        Paragraph p=new Paragraph();
        if(iColSpan>1)
            celda.setColspan(iColSpan);
        celda.setBorder(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.TOP | Rectangle.BOTTOM);
        celda.setHorizontalAlignment(Cell.ALIGN_CENTER);
        celda.setVerticalAlignment(Cell.ALIGN_MIDDLE);
        celda.setBackgroundColor(color);
        celda.setLeading(_LEADING);
        if(booHeader)
            frase=new Phrase(strTexto,FontFactory.getFont("Times",10,Font.BOLD));
        else
            frase=new Phrase(strTexto,FontFactory.getFont("Times",9,Font.NORMAL));
        p.add(frase);
        p.setAlignment(Paragraph.ALIGN_CENTER);
        celda.addElement(p);
        table.addCell(celda);
    }
    /**
     * Background of heading cells, RGB 128,255,255.
     */
    private static final Color _CABECERA=new Color(0x80,0xFF,0xFF);
    /**
     * Background of title rows, RGB 255,128,128.
     */
    private static final Color _TITULO=new Color(0xFF,0x80,0x80);
    /**
     * Leading, in points, set on every cell.
     */
    private static final int _LEADING=9;
    /**
     * htParams keys for the ordered node code list and the code-to-name map filled by getNodes.
     */
    private static final String _V_NODOS="V_NODOS";
    private static final String _NODOS="NODOS";
    private static final String _TOTAL="Total";
    private static final String _TIPO_ELEM="TIPO_ELEM";
    /**
     * Obtiene el logo del informe; ante cualquier error devuelve la imagen obtenida hasta ese momento
     */
    private static Image getLogo(String strCodDocum,Connection conn,ResourceBundle errorBundle) throws SQLException,CenBusinessRuleException
    {
        // Reads the document row whose COD_DOCUM is strCodDocum and builds an iText image from its
        // DOC_BYTES field. Only the first row is used; with no row, no bytes or an unsupported
        // extension, the result stays null.
        byte[] bRes=null;
        Image imagen=null;
        try
        {
            try
            {
                // The document code is concatenated into the filter text.
                Vector vDocum=CenbdtDocumentos.search(conn,"COD_DOCUM='"+strCodDocum+"'",null);
                if(!vDocum.isEmpty())
                {
                    CenbdtDocumentos docum=(CenbdtDocumentos)vDocum.get(0);
                    String strPath=docum.getNombreFichero();
                    // The extension runs from the first dot to the end and is compared
                    // case-sensitively. logo.png gives .png, but logo.v2.png gives .v2.png and
                    // LOGO.PNG gives .PNG, and neither of those builds an image. A name with no
                    // dot after its first character keeps the .jpg default.
                    String strExt=".jpg";
                    if(strPath!=null && !strPath.equals("") && strPath.indexOf('.') > 0)
                        strExt=strPath.substring(strPath.indexOf('.'),strPath.length());
                    CampoBinarioOracle pCB=new CampoBinarioOracle();
                    ByteArrayOutputStream out=new ByteArrayOutputStream();
                    // The binary field is copied into the memory stream; an empty result skips
                    // image creation.
                    pCB.obtenerCampoBinario(out,conn,"CENBDT_DOCUMENTOS","DOC_BYTES","COD_DOCUM ='"+strCodDocum+"'",strPath);
                    bRes=out.toByteArray();
                    if (bRes.length > 0 && (strExt.equals(".jpg") || strExt.equals(".bmp") || strExt.equals(".gif") || strExt.equals(".png") || strExt.equals(".wmf")))
                    {
                        //Creao el objeto imagen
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
                        else if(strExt.equals(".wmf"))
                        {
                            imagen = ImgWMF.getInstance(bRes);
                            imagen.setOriginalType(Image.ORIGINAL_WMF);
                        }   
                    }
                }
                return imagen;
            }catch(Exception ex)
            {
                ex.printStackTrace();
                // This exception is caught at once by the outer Throwable handler, which returns
                // the image as it stands, so failures inside the inner block never leave getLogo.
                String MESSAGE=String_helper.format(errorBundle.getString(_ERROR_PDF), new Integer(_INPUT));
                CenBusinessRuleException e=new CenBusinessRuleException(_ERROR_BUSSINES_CODE,_ERROR_PDF,MESSAGE);
                throw e;
            }
        }catch(Throwable e)
        {
            return imagen;
        }
    }
    /**
     * Stores the configured SERV_EJEC codes, ordered by COD_ELEM, as V_SERV_EJEC; these are the
     * group column headings of every table. It then runs the query CENMAN_BDI_GET_MAINT_GROUP with
     * COD_FUNCIONAL and keeps, in query order, the rows whose code is configured. Kept rows are
     * stored as numbered keys V_SERV_EJEC_COD1, V_SERV_EJEC_DES1 and so on, plus
     * V_SERV_EJEC_COUNT. Configured A and B with query rows B, C, A give COD1=B, COD2=A and a
     * count of 2.
     */
    public static void getServEjecutoresPorNodo(Connection conn,Hashtable htParams,String strLanguage,String strCountry,String strLoginName,ResourceBundle errorBundle) throws CenBusinessRuleException,InvalidRequest,GcqsQuerySystemException, SQLException
    {
        List vReportServEjec=CenmanEmConfigReportStat.search(conn,_TIPO_ELEM+"='SERV_EJEC'","COD_ELEM");
        List vServEjec=new Vector();
        CenmanEmConfigReportStat pConfig=null;
        // htServConfig serves only as a set of configured codes for the membership test below.
        Hashtable htServConfig=new Hashtable();
        for(int i=0;i<vReportServEjec.size();i++)
        {
            pConfig=(CenmanEmConfigReportStat)vReportServEjec.get(i);
            htServConfig.put(pConfig.getCodElem(),pConfig.getCodElem());
            vServEjec.add(pConfig.getCodElem());
        }
        htParams.put("V_SERV_EJEC",vServEjec);
        Object[][] objQueryValue = new Object[1][1];
        objQueryValue[0][0] = (String)htParams.get("COD_FUNCIONAL");
        List vecQs = CenManVerifications.callQuerySystem(objQueryValue, "CENMAN_BDI_GET_MAINT_GROUP", strLoginName, strLanguage, strCountry, 1L, 1L, errorBundle, conn);
        Object[] obj_row = null;
        List lConsulta=null;
        String strCodigo = null;
        String strDesc = null;
        long lContador=0;
        if (vecQs != null && !vecQs.isEmpty())
        {
            // Only the first result set is read; each row is an Object array holding the code,
            // then the description.
            lConsulta = (Vector)vecQs.get(0);
            Log.getInstance().info("Consulta: CENMAN_BDI_GET_MAINT_GROUP - Resultado:" + lConsulta.size());
            for (int i =0; i < lConsulta.size(); i++)
            {
                obj_row =(Object[])(Object[])lConsulta.get(i);
                strCodigo = (String)obj_row[0];
                strDesc = (String)obj_row[1];
                Log.getInstance().info("Buscando código:"+strCodigo);
                // Rows whose code is not configured are skipped without using a number; a
                // configured code returned twice is numbered twice.
                if(htServConfig.containsKey(strCodigo))
                {
                    lContador+=1;
                    Log.getInstance().info("Añadiendo código:"+strCodigo+ " pos:"+lContador+ " Desc="+strDesc);
                    htParams.put("V_SERV_EJEC_COD"+lContador,strCodigo);
                    htParams.put("V_SERV_EJEC_DES"+lContador,strDesc);
                }
            }
        }
        // Stored as a Long, 0 when the query returns nothing or nothing matches.
        htParams.put("V_SERV_EJEC_COUNT",new Long(lContador));
    }
    /**
     * Each TIPO_TRABAJO configuration row, in ID_CONFIG order, carries a work type id in COD_ELEM.
     * That id is parsed as a Long and the work type is read, so a non-numeric value throws
     * NumberFormatException. Stores the code-to-description map TIPO_TRABAJO, the codes as
     * V_TIPO_TRABAJO for headings and lookup keys, and the ids as V_ID_TIPO_TRABAJO in the same
     * order.
     */
    private static void getWorkTypes(Connection conn,Hashtable htParams) throws SQLException
    {
        CenmanEmTipoTbjo pTipoTbjo=null;
        CenmanEmConfigReportStat pConfig=null;
        Hashtable htTipoTbjo=new Hashtable();
        List vTipoTbjo=new Vector();
        List vIdTipoTbjo=new Vector();
        List vListConfig=CenmanEmConfigReportStat.search(conn,_TIPO_ELEM+"='TIPO_TRABAJO'","ID_CONFIG ASC");
        if(vListConfig!=null)
        {
            Log.getInstance().info("ELEMENTS = "+vListConfig.size());
            for(int i=0;i<vListConfig.size();i++)
            {
                pConfig=(CenmanEmConfigReportStat)vListConfig.get(i);
                pTipoTbjo=CenmanEmTipoTbjo.read(conn,new Long(pConfig.getCodElem()));
                Log.getInstance().info("Codigo:"+pTipoTbjo.getCodTipoTbjo()+" Desc:"+pTipoTbjo.getDesTipoTbjo());
                htTipoTbjo.put(pTipoTbjo.getCodTipoTbjo(),pTipoTbjo.getDesTipoTbjo());
                vTipoTbjo.add(pTipoTbjo.getCodTipoTbjo());
                //Insertar también el id
                vIdTipoTbjo.add(new Long(pTipoTbjo.getIdTipoTbjo()));
            }
        }
        htParams.put(_TIPO_TRABAJO,htTipoTbjo);
        htParams.put("V_"+_TIPO_TRABAJO,vTipoTbjo);
        htParams.put("V_ID_"+_TIPO_TRABAJO,vIdTipoTbjo);
    }
    /**
     * Priority codes in COD_ELEM order become V_PRIORIDAD, which the header and addDataRows read
     * as headings and lookup keys. PRIORIDAD maps each code to itself.
     */
    private static void getPriority(Connection conn,Hashtable htParams) throws SQLException
    {
        CenmanEmConfigReportStat pConfig=null;
        Hashtable htPrioridad=new Hashtable();
        List vPrioridad=new Vector();
        List vListConfig=CenmanEmConfigReportStat.search(conn,_TIPO_ELEM+"='"+_TIPO_PRIORIDAD+"'","COD_ELEM ASC");
        if(vListConfig!=null)
        {
            Log.getInstance().info("ELEMENTS = "+vListConfig.size());
            for(int i=0;i<vListConfig.size();i++)
            {
                pConfig=(CenmanEmConfigReportStat)vListConfig.get(i);
                htPrioridad.put(pConfig.getCodElem(),pConfig.getCodElem());
                vPrioridad.add(pConfig.getCodElem());
            }
        }
        htParams.put(_TIPO_PRIORIDAD,htPrioridad);
        htParams.put("V_"+_TIPO_PRIORIDAD,vPrioridad);
    }
    /**
     * Each NODO configuration code is added to V_NODOS, which sets the row order of every table.
     * NODOS maps the code to the NomFuncional of the first element with that COD_FUNCIONAL; a code
     * with no element is left out of the map.
     */
    private static void getNodes(Connection conn,Hashtable htParams) throws SQLException
    {
        CenmanEmConfigReportStat pConfig=null;
        CenbdeElementos pElem=null;
        Hashtable htNodos=new Hashtable();
        List vNodos=new Vector();
        List vElems=null;
        List vListConfig=CenmanEmConfigReportStat.search(conn,_TIPO_ELEM+"='"+_TIPO_NODO+"'","COD_ELEM ASC");
        if(vListConfig!=null)
        {
            for(int i=0;i<vListConfig.size();i++)
            {
                pConfig=(CenmanEmConfigReportStat)vListConfig.get(i);
                vNodos.add(pConfig.getCodElem());
                // The node code is concatenated into the filter text.
                vElems=CenbdeElementos.search(conn,"COD_FUNCIONAL='"+pConfig.getCodElem()+"'","");
                if(vElems!=null&&!vElems.isEmpty())
                {
                    pElem=(CenbdeElementos)vElems.get(0);
                    htNodos.put(pConfig.getCodElem(),pElem.getNomFuncional());
                }
            }
        }
        htParams.put(_NODOS,htNodos);
        htParams.put("V_"+_NODOS,vNodos);
    }
    /**
     * Inserts comma thousands separators: 1234 gives 1,234 and 1234567 gives 1,234,567. Values
     * above 999999 get only two separators, so 1234567890 gives 1234,567,890. Values up to 999,
     * including negative ones such as -1234, come back unchanged.
     */
    private static String formatHours(long lHours)
    {
        String strFormat="";
        String strHours=String.valueOf(lHours);
        int iOffset=0;
        if(lHours>999&&lHours<=999999)
            strFormat=strHours.substring(0,strHours.length()-3)+_SEPARATOR+strHours.substring(strHours.length()-3,strHours.length());
        else if(lHours>999999)
        {
            iOffset=strHours.length()-6;
            strFormat=strHours.substring(0,iOffset)+_SEPARATOR+strHours.substring(iOffset,iOffset+3)+_SEPARATOR+strHours.substring(iOffset+3,strHours.length());
        }else strFormat=strHours;
        return strFormat;
    }

}
