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

/**
 * Builds the backlog statistics PDF on landscape A4. Page one holds the CM and PM backlog sections
 * in a single table, and page two the other work types. Each table has one row per configured serv
 * ejec and one column per configured motivo. All lookups pass their results through htParams under
 * fixed keys.
 */
public class CenManEmCreateReportBacklogStat {

    public String toString() {
        return  ObjectAnalyzer.toString(this, false, true);
    }
    
    /** Creador del PDF
     *  @param out:                 ServletOutPutStream (salida)
     *  @param htParams:            HashTable usado para almacenar valores
     *                              de cualquier tipo.
     *  @param errorBundle:         ResourceBundle con los mensajes de error.
     *  @param strLanguage:         Lenguaje
     *  @param strCountry:          Pais
     *  @param strLoginName:        Login Name
     *  @param booTodosServEjec:    Indica si se obtiene la salida para
     *	                            todos los todos los servicios
     *                              ejecutores.
     *  @exception CenBusinessRuleException
     *  @exception SQLException
     */
    public void createPdf (ServletOutputStream out, Hashtable htParams,
            ResourceBundle errorBundle, String strLanguage, String strCountry,
            String strLoginName, boolean booTodosServEjec) throws
                CenBusinessRuleException, InvalidRequest,
                GcqsQuerySystemException, SQLException {

        
        Connection conn = isf.db.Pool.getInstance().getConnection(
            "dbcenman", getClass().getName());
        try{
        
        // To get the logo
        Image imagen = getLogo("LOGO_INF_GENERICOS", conn, errorBundle);

        String strCodInforme = "";
        // Only the first COD_INFORME3 configuration row is used. With none, the header gets an
        // empty report code.
        List vReportConfig = CenmanEmConfigReportStat.search( conn ,"TIPO_ELEM='COD_INFORME3'", "" );
        if ( !vReportConfig.isEmpty() ) {
            CenmanEmConfigReportStat pConfig = (CenmanEmConfigReportStat)vReportConfig.get( 0 );
            strCodInforme = pConfig.getCodElem();
        }
        
        /** Recogemos los servicios ejecutores configurados para el informe **/
        getServEjecutoresPorNodo(conn, htParams, strLanguage, strCountry,
          strLoginName, errorBundle);
        
        /** Obtenemos los motivos de trabajos **/
        getMotivos( conn, htParams, strLanguage, strCountry, strLoginName, errorBundle);
        
        /** Recogemos los NODOS configurados para el informe **/
        getNodes(conn, htParams);
        
        /** Recogemos las prioridades configuradas para el informe **/
        getPriority(conn, htParams);
        
        /** Recogemos los tipos de trabajos configurados para el informe **/
        getWorkTypes(conn, htParams);
        
        //to obtain the data for the report
        CenManEmCreateReportBacklogStatHelper queriesLauncher = new CenManEmCreateReportBacklogStatHelper( htParams );
        // Runs only after the lookups above have stored their lists in htParams, which is the
        // table the helper was built with.
        queriesLauncher.launchQueries( errorBundle, strLanguage, strCountry, strLoginName);
        
        // Esperamos a que las consultas marquen el fin en htParams
        while(true){
            if(!htParams.containsKey("FIN")){
                continue;
            }
            break;
        }
                
        /*** Obtenemos los datos para la cabecera del informe ***/
        CenManEmCreateReportHeader finPag = new CenManEmCreateReportHeader( 
            strCodInforme, (String)htParams.get("NOMBRE_INFORME"), imagen,
            htParams, "2", false );
        
        Document document        = null;
        PdfWriter pdfWriter      = null;
       
        // A4 rotated to landscape, with margins left 20, right 20, top 151 and bottom 30 points.
        // The large top margin leaves a band above the body.
        document = new Document( PageSize.A4.rotate(), 20, 20, 151, 30 );

            
    	    pdfWriter = PdfWriter.getInstance( document, out );
            
            document.open();
            pdfWriter.setLinearPageMode();
            
            // The document and the writer both start numbering at page 1.
            document.setPageCount( 1 );
            pdfWriter.setPageCount (1);
            
            // The page event is registered before any table is added.
            pdfWriter.setPageEvent( finPag );
            
            createReport(htParams, document);
            
            
            document.close();
            out.close();
            out.flush();
               
            
    	}catch( DocumentException ex ){
            ex.printStackTrace();
            String MESSAGE = String_helper.format( errorBundle.getString( _ERROR_PDF ) , new Integer(0) );
            CenBusinessRuleException e = new CenBusinessRuleException( _ERROR_BUSSINES_CODE , _ERROR_PDF, MESSAGE );
            throw e;
            
    	}catch( IOException ex ){
            ex.printStackTrace();
            String MESSAGE = String_helper.format( errorBundle.getString( _ERROR_PDF ) , new Integer(0) );
            CenBusinessRuleException e = new CenBusinessRuleException( _ERROR_BUSSINES_CODE , _ERROR_PDF, MESSAGE );
            throw e;
        } finally {
            // The pooled connection is returned under the same pool name and owner key it was
            // taken with.
            isf.db.Pool.getInstance().freeConnection("dbcenman", getClass().getName(), conn);
        }
    }
    
    /** Metodo usado para crear las paginas del informe
    *   Parametros: document:    Documento que va a funcionar como objeto pdf
    *               htParams:    HashTable usado para almacenar valores de cualquier tipo.
    *                            de forma global.
    */
    private static void createReport(Hashtable htParams, Document document)
        throws DocumentException, SQLException, CenBusinessRuleException {
    
            createPage1(document, htParams);
            createPage2(document, htParams);            
        
    }

    private static void createPage1(Document document, Hashtable htParams)
        throws DocumentException {
        
        String strCodigo = null;
        List vServEjec = null;
        // Slots 0 to 7 carry one running column total per motivo position.
        List vTotales = new Vector(20);
        long lSumaTotal = 0;
        
        /** Inicializamos los totales de las columnas a 0**/
        for (int i = 0; i < 8; i++) {
            vTotales.add(i, new Double(0));
        }
        
        /*** Creamos la tabla con diez columnas ***/
        Table tabla = new Table( 10 );
        
        // Ten equal columns: one for the serv ejec label, eight motivo columns and one row total.
        tabla.setWidths( new float[] { 10, 10, 10, 10, 10, 10, 10, 10, 10, 10 } );
        tabla.setWidth( 98 );
        tabla.getDefaultCell().setVerticalAlignment(Cell.ALIGN_MIDDLE);
        tabla.setBorder(Cell.BOX);
	tabla.setPadding( 3 );
        
        //*******************************************************
        // CORRECTIVOS
        //*******************************************************
        createHeader("CM BACKLOG", tabla, htParams);

        
        vServEjec = (Vector)htParams.get("V_SERV_EJEC");
        
        for(int i=0; i<vServEjec.size(); i++){ //Por cada servicio ejecutor 
            strCodigo = (String)vServEjec.get(i);
            addCellToTable(tabla, strCodigo, 1, false, _CABECERA);
            lSumaTotal += addDataRows(tabla, htParams, "1_" + strCodigo, vTotales);
        }
        
        // The footer row mirrors a data row: the label, eight column totals and then the grand
        // total of all row totals.
        addCellToTable(tabla, "Total", 1, true, _CABECERA);
        for(int j = 0; j < 8; j++){ //Sumamos todos los valores por columna y obtenemos su total
            // A column total below zero is one of those -1 markers for an unused motivo slot, so
            // it prints as an empty cell.
            if (((Double)vTotales.get(j)).intValue() >= 0) {
                addCellToTable(tabla, Integer.toString(((Double)vTotales.get(j)).intValue()), 1, true, Color.WHITE);
            } else {
                addCellToTable(tabla, "", 1, true, Color.WHITE);
            }
        }
        addCellToTable(tabla, Long.toString(lSumaTotal), 1, true, Color.WHITE);
        // The grand total restarts because the PM section follows in the same table.
        lSumaTotal = 0;

        
        //*******************************************************
        // PREVENTIVOS
        //*******************************************************
        
        for (int i = 0; i < 20; i++) {
            vTotales.add(i, new Double(0));
        }
        
        // The PM section is added to the same 10-column table as CM, so both share page one.
        createHeader("PM BACKLOG", tabla, htParams);
        
        
        for(int i=0; i < vServEjec.size(); i++){ //Por cada servicio ejecutor  
            strCodigo = (String)vServEjec.get(i);
            addCellToTable(tabla, strCodigo, 1, false, _CABECERA);
            lSumaTotal += addDataRows(tabla, htParams, "2_" + strCodigo, vTotales);
        }
        
        addCellToTable(tabla, "Total", 1, true, _CABECERA);
        
        for(int j = 0; j < 8; j++){ //Sumamos todos los valores por columna y obtenemos su total
            if (((Double)vTotales.get(j)).intValue() >= 0) {
                addCellToTable(tabla, Integer.toString(((Double)vTotales.get(j)).intValue()), 1, true, Color.WHITE);
            } else {
                addCellToTable(tabla, "", 1, true, Color.WHITE);
            }
        }
        addCellToTable(tabla, Long.toString(lSumaTotal), 1, true, Color.WHITE);

        document.add(tabla);

        document.newPage();        
    }
    
    private static void createPage2(Document document, Hashtable htParams)
        throws DocumentException, CenBusinessRuleException {
        
        String strCodigo = null;
        List vServEjec = null;
        List vTotales = new Vector(20);
        long lSumaTotal = 0;
        
        /** Inicializamos los totales de las columnas a 0**/
        for (int i = 0; i < 8; i++) {
            vTotales.add(i, new Double(0));
        }
        
        /*** Creamos la tabla con diez columnas ***/
        Table tabla = new Table( 10 );
        tabla.setWidths( new float[] { 10, 10, 10, 10, 10, 10, 10, 10, 10, 10 } );
        tabla.setWidth( 98 );
        tabla.getDefaultCell().setVerticalAlignment(Cell.ALIGN_MIDDLE);
        tabla.setBorder(Cell.BOX);
	tabla.setPadding( 3 );
        
        createHeader("OTHER WORK TYPES BACKLOG", tabla, htParams);
        
        vServEjec = (Vector)htParams.get("V_SERV_EJEC");
        
        for(int i=0; i<vServEjec.size(); i++){ //Por cada servicio ejecutor 
            strCodigo = (String)vServEjec.get(i);
            addCellToTable(tabla, strCodigo, 1, false, _CABECERA);
            lSumaTotal += addDataRows(tabla, htParams, "3_" + strCodigo, vTotales);
        }
        
        addCellToTable(tabla, "Total", 1, true, _CABECERA);
        for(int j=0; j<8; j++){ //Sumamos todos los valores por columna y obtenemos su total
            if (((Double)vTotales.get(j)).intValue() >= 0) {
                addCellToTable(tabla, Integer.toString(((Double)vTotales.get(j)).intValue()), 1, true, Color.WHITE);
            } else {
                addCellToTable(tabla, "", 1, true, Color.WHITE);
            }
        }
        addCellToTable(tabla, Long.toString(lSumaTotal), 1, true, Color.WHITE);

        document.add(tabla);

        document.newPage();  
        
    }
    
    /**
     * Writes the cells of one serv ejec row after its label cell and returns the row total.
     * strClaveInforme is the section prefix and code, for example "1_" + code for CM, "2_" for PM
     * and "3_" for other work types; the counts are read from that key plus "_MOTIVO". Cells
     * follow the order of V_MOTIVO, so vTotales index m always refers to the m-th motivo.
     */
    public static long addDataRows(Table tabla, Hashtable htParams, String strClaveInforme, List vTotales) 
        throws DocumentException{
        
        Hashtable htDatos = (Hashtable)htParams.get(strClaveInforme + "_MOTIVO");
        String strCodCol = null;
        String strValor = null;
        List vMotivo = null;
        int lonCount = 0;
        double ldTotalRow = 0;
        
        vMotivo = (Vector)htParams.get("V_MOTIVO");
        lonCount = 0;
        for(int m=0; m<vMotivo.size(); m++){
            strCodCol = (String)vMotivo.get(m);
            // A motivo with no count, or a row with no data map at all, prints "0" and adds
            // nothing to the totals.
            if(htDatos != null && htDatos.containsKey(strCodCol)){
                // The cell and the column total both use longValue, which drops any fraction. The
                // row total below adds the full decimal values and drops the fraction only once at
                // the end.
                strValor = String.valueOf(((BigDecimal)htDatos.get(strCodCol)).longValue());
                double dblValor = ((BigDecimal)htDatos.get(strCodCol)).longValue();
                double dblValExist = ((Double)(vTotales.get(m))).doubleValue();
                dblValExist += dblValor;
                vTotales.set(m, new Double(dblValExist));
                ldTotalRow += (double)((BigDecimal)htDatos.get(strCodCol)).doubleValue();
                addCellToTable(tabla, strValor, 1, false, Color.WHITE);
            }else{
                addCellToTable(tabla, "0", 1, false, Color.WHITE);
            }
            lonCount++;
        }
        // Las columnas sin motivo se marcan con -1 para dejar su total en blanco
        for(int m=lonCount; m<8;m++){
            vTotales.set(m, new Double(-1));
            addCellToTable(tabla, "", 1, false, Color.WHITE);
        }
        addCellToTable(tabla, Long.toString((new Double(ldTotalRow)).longValue()), 1, true, Color.WHITE);
        return (new Double(ldTotalRow)).longValue();
    }
    
    /**
     *  Añade una celda con el formato indicado a la tabla.
     *  @param    table:       Tabla a la que se va a añadir.
     *  @param    strTexto:    Texto de salida.
     *  @param    iColSpan:    Indica si alguna columna se va a unir con ,
     *                         al menos, la siguiente.
     *  @param    booHeader:   Indica si esta celda es de cabecera.
     *  @param    color:       Color de fondo de la celda.
     *  @exception BadElementException
     */
    private static void addCellToTable(Table table, String strTexto, int iColSpan, 
            boolean booHeader, Color color) throws BadElementException {

        addCellToTable(table, strTexto, iColSpan, 1, booHeader, color);
    }
    
    
    /**
     *  Añade una celda con el formato indicado a la tabla.
     *  @param    table:       Tabla a la que se va a añadir.
     *  @param    strTexto:    Texto de salida.
     *  @param    iColSpan:    Indica si alguna columna se va a unir con ,
     *                         al menos, la siguiente.
     *  @param    iRowSpan:    Indica si alguna fila se va a unir con ,
     *                         al menos, la siguiente.
     *  @param    booHeader:   Indica si esta celda es de cabecera.
     *  @param    color:       Color de fondo de la celda.
     *  @exception BadElementException
     */
    private static void addCellToTable(
        Table table, String strTexto, int iColSpan, int iRowSpan, boolean booHeader,
        Color color) throws BadElementException {
        // Every cell is boxed and centred both ways. Header cells use bold 10 pt Times and the
        // others normal 9 pt Times.
        Cell celda = new Cell();
        Phrase frase = null;
        Paragraph p = new Paragraph();
        
        // Spans of 1 are the default, so they are set only when larger.
        if( iColSpan > 1 ) {
            celda.setColspan( iColSpan );
        }
        
        if( iRowSpan > 1 ) {
            celda.setRowspan( iRowSpan );
        }
        celda.setBorder( Cell.BOX );
        celda.setHorizontalAlignment( Cell.ALIGN_CENTER );
        celda.setVerticalAlignment(Cell.ALIGN_MIDDLE);
        celda.setBackgroundColor( color );
        
        if ( booHeader ) {
            frase = new Phrase( strTexto, FontFactory.getFont(FontFactory.TIMES, 10, Font.BOLD) );
        } else {
            frase = new Phrase( strTexto, FontFactory.getFont(FontFactory.TIMES, 9, Font.NORMAL) );
        }
        // A leading of 9 matches the 9 pt body font and keeps rows compact.
        celda.setLeading(_LEADING);
        p.add(frase);
        p.setAlignment(Paragraph.ALIGN_CENTER);
        celda.addElement(p);
        table.addCell( celda );
    }

    
    /** Obtencion del logo de la aplicacion
     * @param conn: Hace referencia a la conexion
     * @param strCodDocum: String que hace referencia al codigo del documento.
     * @param errorBundle: ResourceBundle con los mensajes de error.
     * @exception SQLException 
     * @exception CenBusinessRuleException 
     * @return Imagen que contiene el logo
     */
    private static Image getLogo(String strCodDocum, Connection conn, 
        ResourceBundle errorBundle) throws SQLException, CenBusinessRuleException {
        byte[] bRes = null;
        Image imagen = null;
        try{
            try{
            
                // Only the first document with this code is used. If none exists, the logo stays
                // null.
                Vector vDocum = CenbdtDocumentos.search(conn, "COD_DOCUM='" + strCodDocum + "'", null);
                if( ! vDocum.isEmpty() ){
                    
                    CenbdtDocumentos docum = (CenbdtDocumentos)vDocum.get(0);
                    
                    //Obtenemos la ruta - Por defecto cogemos el formato JPG
                    String strPath = docum.getNombreFichero();
                    String strExt = ".jpg";
                    
                    // The extension runs from the first dot to the end of the name. "logo.png"
                    // gives ".png", but "logo.v2.png" gives ".v2.png", which matches no format. A
                    // name with no dot, or one starting with a dot, keeps ".jpg".
                    if( strPath != null && !strPath.equals("") && strPath.indexOf('.') > 0 ){
                        strExt = strPath.substring( strPath.indexOf('.'), strPath.length() );
                    }
                    
                    
                    //Obtenemos el logo
                    CampoBinarioOracle pCB = new CampoBinarioOracle();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();

                    pCB.obtenerCampoBinario( out, conn, "CENBDT_DOCUMENTOS", "DOC_BYTES",
                            "COD_DOCUM ='" + strCodDocum + "'", strPath ); 

                    bRes = out.toByteArray();
                    
                    // The match is case-sensitive, so ".JPG" is not accepted. Empty bytes or an
                    // unlisted extension leave the logo null.
                    if( bRes.length > 0 && (strExt.equals(".jpg") || strExt.equals(".bmp")
                        || strExt.equals(".gif") || strExt.equals(".png") || strExt.equals(".wmf")) ){

                        if( strExt.equals(".jpg") ){
                            imagen = new Jpeg( bRes );
                            imagen.setOriginalType(Image.ORIGINAL_JPEG);
                            
                        } else if( strExt.equals(".bmp") ){
                            imagen = BmpImage.getImage(bRes);
                            imagen.setOriginalType(Image.ORIGINAL_BMP);

                        } else if( strExt.equals(".gif") ){
                            GifImage gif = new GifImage( bRes );
                            // GifImage numbers frames from 1, so this takes the first frame.
                            imagen = gif.getImage( 1 );
                            imagen.setOriginalType(Image.ORIGINAL_GIF);

                        } else if( strExt.equals(".png") ){
                            imagen = PngImage.getImage(bRes);
                            imagen.setOriginalType(Image.ORIGINAL_PNG);

                        } else if( strExt.equals(".wmf") ){
                            imagen = ImgWMF.getInstance(bRes);
                            imagen.setOriginalType(Image.ORIGINAL_WMF);
                        }
                    }
                }
            } catch( Exception ex ) {
                ex.printStackTrace();
                String MESSAGE = String_helper.format( errorBundle.getString( _ERROR_PDF ) , new Integer(0) );
                CenBusinessRuleException e = new CenBusinessRuleException( _ERROR_BUSSINES_CODE , _ERROR_PDF, MESSAGE );
                throw e;
            }
        } finally {
            return( imagen );
        }            
    }

    /**
     * Adds the section title across all ten columns, then an empty corner cell, the motivo
     * descriptions, filler cells up to eight and the Total heading. Motivos without a
     * description get an empty heading cell.
     */
    private static void createHeader (String strTitle, Table tabla, Hashtable htParams ) throws DocumentException{
        String strDesMot = null;
        String strCodigo = null;
        List vMotivos = null;

        addCellToTable(tabla, strTitle, 10, false, _TITULO);
        
        addCellToTable(tabla, "", 1, false, Color.WHITE);
        
        
        vMotivos = (Vector)htParams.get("V_MOTIVO");
        Hashtable htMotivos = (Hashtable)htParams.get("MOTIVO");
        
        for(int i=0; i<vMotivos.size();i++){
            strCodigo = (String)vMotivos.get(i);
            if(htMotivos.containsKey(strCodigo)){
                strDesMot = (String)htMotivos.get(strCodigo);
                addCellToTable(tabla, strDesMot, 1, false, _CABECERA);
            } else {
                addCellToTable(tabla, "", 1, false, _CABECERA);
            }
        }

        // The filler cells keep the heading row at ten cells when there are fewer than eight
        // motivos.
        for(int j=vMotivos.size(); j<8; j++){
            addCellToTable(tabla, "\n", 1, false, _CABECERA);
        }
        addCellToTable(tabla, _TOTAL, 1, true, _CABECERA);

    }
    
    /** Obteniendo los nodos 
     *  @param conn: Connexi[on] a la base de datos
     *  @param htParams: HashTable usado para almacenar valores de cualquier 
     *            tipo.
     */
    private static void getNodes( Connection conn
            , Hashtable htParams ) throws SQLException {

        CenmanEmConfigReportStat pConfig = null;
        CenbdeElementos pElem = null;
        
        Hashtable htNodos = new Hashtable();

        List vNodos = new Vector();
        List vElems = null;
        List vListConfig;
        
        // Nodes, motivos and priorities are ordered by COD_ELEM; work types are ordered by
        // ID_CONFIG.
        vListConfig = CenmanEmConfigReportStat.search( conn , 
        "TIPO_ELEM='"+_TIPO_NODO+"'", "COD_ELEM ASC" );
        
        if (vListConfig != null) {
            for(int i=0;i<vListConfig.size();i++){
                pConfig = (CenmanEmConfigReportStat)vListConfig.get(i);
                vNodos.add(pConfig.getCodElem());

                // A node with no matching element stays in V_NODOS but gets no name in NODOS.
                vElems = CenbdeElementos.search ( conn
                    , "COD_FUNCIONAL='"+pConfig.getCodElem()+"'"
                   , "");
                if( vElems != null  && !vElems.isEmpty() ) {
                   pElem = (CenbdeElementos)vElems.get( 0 );
                   htNodos.put(pConfig.getCodElem(), pElem.getNomFuncional());
                }
            }
            
        }
        
        // Put in the htParams
        htParams.put("NODOS", htNodos);
        htParams.put("V_NODOS", vNodos);

    }
    
    
    /** Obteniendo los servicios ejecutores por nodo
     *  Solo se obtienen los servicios ejecutores que se encuentren
     *  configurados para cargar el informe.
     *  @param conn: Connexi[on] a la base de datos
     *  @param htParams: HashTable usado para almacenar valores de cualquier 
     *            tipo.
     *  @param strLanguage: String que hace referencia al tipo de Lenguaje.
     *  @param strCountry: String que hace referencia al codigo del pais.
     *  @param strLoginName: string que hace referencia al nombre del usuario
     *  @param errorBundle: ResourceBundle con los mensajes de error.
     *  @exception CenBusinessRuleException 
     *  @exception InvalidRequest 
     *  @exception GcqsQuerySystemException
     *  @exception SQLException
     */
    public static void getServEjecutoresPorNodo( Connection conn
            , Hashtable htParams, String strLanguage, String strCountry
            , String strLoginName, ResourceBundle errorBundle ) 
            throws CenBusinessRuleException, InvalidRequest, 
            GcqsQuerySystemException, SQLException {
        
        List vReportServEjec = CenmanEmConfigReportStat.search( conn , 
            "TIPO_ELEM='"+_TIPO_SERV_EJEC+"'", "COD_ELEM" );
        
        List vServEjec = new Vector();
        CenmanEmConfigReportStat pConfig = null;
        
        Hashtable htServConfig = new Hashtable();
        
        // htServConfig maps each code to itself and is used only as a set for the membership test
        // below.
        for(int i=0;i<vReportServEjec.size();i++){
            pConfig = (CenmanEmConfigReportStat)vReportServEjec.get(i);
            htServConfig.put(pConfig.getCodElem(), pConfig.getCodElem());
            vServEjec.add(pConfig.getCodElem());
        }
        
        /*** Servicios ejecutores ***/
        htParams.put("V_SERV_EJEC", vServEjec);
            Object[][] objQueryValue = new Object[1][1];
            // The maintenance-group query takes COD_FUNCIONAL from htParams as its one parameter.
            objQueryValue[0][0] = (String)htParams.get("COD_FUNCIONAL");
            List vecQs = CenManVerifications.callQuerySystem( objQueryValue, 
                    "CENMAN_BDI_GET_MAINT_GROUP", strLoginName, strLanguage, 
                    strCountry, 1, 1, errorBundle, conn );
        
            Object[] obj_row = null;
            List lConsulta = null;
            String strCodigo = null;
            String strDesc = null;
            long lContador = 0;
        
            if (vecQs != null && !vecQs.isEmpty()) {
                lConsulta = (Vector) vecQs.get( 0 );
                Log.getInstance().info("Consulta: CENMAN_BDI_GET_MAINT_GROUP - Resultado:" + lConsulta.size());

                for (int i = 0; i < lConsulta.size(); i++) {

                    obj_row = (Object[]) lConsulta.get( i );
                    strCodigo = (String) obj_row[ 0 ];
                    strDesc = (String) obj_row[ 1 ];
                    Log.getInstance().info("Buscando código:" + strCodigo);
                
                    // The numbered keys start at 1, follow the order of the query result and
                    // include only configured codes. For example, configured A and C with a result
                    // of A, B, C give V_SERV_EJEC_COD1=A, V_SERV_EJEC_COD2=C and
                    // V_SERV_EJEC_COUNT=2.
                    if (htServConfig.containsKey(strCodigo)) {
                        lContador++;
                        Log.getInstance().info("Añadiendo código:" + strCodigo + " pos:" + lContador);
                    
                        htParams.put("V_SERV_EJEC_COD" + lContador, strCodigo);
                        htParams.put("V_SERV_EJEC_DES" + lContador, strDesc);
                    }
                }
            }
            
            htParams.put("V_SERV_EJEC_COUNT", new Long(lContador));

    }
    
    
    /** Obteniendo los motivos
     *  @param conn: Connexi[on] a la base de datos
     *  @param htParams: HashTable usado para almacenar valores de cualquier 
     *            tipo.
     *  @param strLanguage: String que hace referencia al tipo de Lenguaje.
     *  @param strCountry: String que hace referencia al codigo del pais.
     *  @param errorBundle: ResourceBundle con los mensajes de error.
     *  @param strLoginName: string que hace referencia al nombre del usuario
     *  @exception CenBusinessRuleException 
     *  @exception InvalidRequest 
     *  @exception GcqsQuerySystemException
     *  @exception SQLException
     */
    private static void getMotivos( Connection conn
            , Hashtable htParams, String strLanguage, String strCountry
            , String strLoginName, ResourceBundle errorBundle) 
                throws CenBusinessRuleException, InvalidRequest, 
                GcqsQuerySystemException, SQLException {

        CenmanEmConfigReportStat pConfig = null;
        Hashtable htMotivos = new Hashtable();
        List vMotivos = new Vector();

        List vElems = null;
        List vListConfig = null;

        vListConfig = CenmanEmConfigReportStat.search( conn , 
        "TIPO_ELEM='"+_TIPO_MOTIVO+"'", "COD_ELEM ASC" );

        if (vListConfig != null) {

            Object[][] obQueryValue = new Object[1][1];
            String[] obQuery = new String[vListConfig.size()];

            for (int i = 0; i < vListConfig.size(); i++) {

                pConfig = (CenmanEmConfigReportStat) vListConfig.get(i);

                vMotivos.add( pConfig.getCodElem() );
                obQuery[i] = (String) vMotivos.get(i);

            }
            // The whole array of codes is passed as the single value of the query's only
            // parameter.
            obQueryValue[0][0] = obQuery;
            //Obtenemos las descripciones de códigos
            vElems = CenManVerifications.callQuerySystem( obQueryValue, 
                "CENMAN_EM_GET_MOTIVO_OT", strLoginName, strLanguage, 
                strCountry, 1, 1, errorBundle, conn);

            // Row i of the result is taken as the description of the i-th configured code. The
            // query must therefore return rows in COD_ELEM order, one per code and no more than
            // the number of codes.
            if (vElems != null && !vElems.isEmpty()) {
                List request = (Vector) vElems.get( 0 );

                // para obtener el motivo
                for (int i = 0; i < request.size(); i++) {
                    Object[] temp = (Object[]) request.get(i);
                    htMotivos.put( (String) vMotivos.get(i), ( String ) temp[ 0 ]);
                }
            }
        }

        // Put in the htParams
        htParams.put("MOTIVO", htMotivos);
        htParams.put("V_MOTIVO", vMotivos);

    }
    
    
    /** Obteniendo las prioridades
     *  @param conn: Connexi[on] a la base de datos
     *  @param htParams: HashTable usado para almacenar valores de cualquier 
     *            tipo.
     *  @exception SQLException
     */
    private static void getPriority( Connection conn
            , Hashtable htParams ) throws SQLException {
        
        CenmanEmConfigReportStat pConfig = null;

        Hashtable htPrioridad = new Hashtable();
        List vPrioridad = new Vector();

        List vListConfig = CenmanEmConfigReportStat.search( conn , 
            "TIPO_ELEM='"+_TIPO_PRIORIDAD+"'", "COD_ELEM ASC" );

        if (vListConfig != null) {

            Log.getInstance().info("ELEMENTS = " + vListConfig.size());

            for(int i=0;i<vListConfig.size();i++){
                pConfig = (CenmanEmConfigReportStat)vListConfig.get(i);
                // Each priority code maps to itself, so PRIORIDAD serves as a set while
                // V_PRIORIDAD keeps the order.
                htPrioridad.put(pConfig.getCodElem(), pConfig.getCodElem());
                vPrioridad.add(pConfig.getCodElem());

            }
        }
        
        // Put in the htParams
        htParams.put("PRIORIDAD", htPrioridad);
        htParams.put("V_PRIORIDAD", vPrioridad);
        
    }
    
    /** Obteniendo los tipos de trabajos
     *  @param conn: Connexi[on] a la base de datos
     *  @param htParams: HashTable usado para almacenar valores de cualquier 
     *            tipo.
     *  @exception SQLException
     */
    private static void getWorkTypes( Connection conn
            , Hashtable htParams ) throws SQLException {

        CenmanEmTipoTbjo pTipoTbjo = null;
        CenmanEmConfigReportStat pConfig = null;

        Hashtable htTipoTbjo = new Hashtable();
        List vTipoTbjo = new Vector();
        List vIdTipoTbjo = new Vector();

        List vListConfig = CenmanEmConfigReportStat.search( conn , 
            "TIPO_ELEM='"+_TIPO_TRABAJO+"'", "ID_CONFIG ASC" );

        if (vListConfig != null) {

            Log.getInstance().info("ELEMENTS = " + vListConfig.size());

            for(int i=0;i<vListConfig.size();i++){
                pConfig = (CenmanEmConfigReportStat)vListConfig.get(i);
                // COD_ELEM must hold a numeric work type id; a non-numeric value makes new Long
                // throw NumberFormatException.
                pTipoTbjo = CenmanEmTipoTbjo.read(conn, 
                    new Long(pConfig.getCodElem()));
                
                Log.getInstance().info( "Codigo:" + 
                        pTipoTbjo.getCodTipoTbjo() + " Desc:" + 
                        pTipoTbjo.getDesTipoTbjo() );
                
                // Three entries come out of this loop: TIPO_TRABAJO maps code to description,
                // while V_TIPO_TRABAJO and V_ID_TIPO_TRABAJO are parallel lists in configuration
                // order.
                htTipoTbjo.put(pTipoTbjo.getCodTipoTbjo(), 
                    pTipoTbjo.getDesTipoTbjo());
                vTipoTbjo.add(pTipoTbjo.getCodTipoTbjo());
                
                vIdTipoTbjo.add( new Long(pTipoTbjo.getIdTipoTbjo()) );
            }
        }
        
        // Put in the htParams
        htParams.put("TIPO_TRABAJO", htTipoTbjo);
        htParams.put("V_TIPO_TRABAJO", vTipoTbjo);
        htParams.put("V_ID_TIPO_TRABAJO", vIdTipoTbjo);
        
    }
       
    
    /**
     * Background for header and label cells, light cyan.
     */
    private static final Color _CABECERA = new Color( 128, 255, 255 );
    /**
     * Background for the section title row, light red.
     */
    private static final Color _TITULO = new Color( 255, 128, 128 );
    private static final String _TIPO_NODO = "NODO";
    private static final String _TIPO_PRIORIDAD = "PRIORIDAD";
    private static final String _TIPO_TRABAJO = "TIPO_TRABAJO";
    private static final int _LEADING = 9;
    
    private static final String _ERROR_PDF = "ErrorCreatingPdf";
    private static final int _INPUT = 0;
    private static final int _ERROR_BUSSINES_CODE = -100;
    private static final String _TIPO_SERV_EJEC = "SERV_EJEC";
    private static final String _TIPO_MOTIVO = "MOTIVO";
    private static final String _TOTAL = "Total";
    private static final String _TIPO_ELEM_EQ = "TIPO_ELEM=";
}
