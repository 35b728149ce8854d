package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiLogMonitorHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoDestinatarios;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**            
 * CenBdiLogMonSendMailReportBatch
 * Clase que implementa la lógica para la monitorización diaria de los procesos batch, Daemon.
 */
public class CenBdiLogMonSendMailReportBatch{

    /**
     * Passed as the owner name to Pool both when the connection is taken and when it is freed, so
     * both calls stay in step.
     */
    private static final String szClassName = "com.cydenex.ocen.bdi.comun.domain.CenBdiMonitorizacionBatch";
    private static final String szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
    /**
     * The properties file supplies the login, language and country read in fillHeader under the
     * LOGIN, LANGUAGE and COUNTRY keys.
     */
    private static final String szProperties = "ocen.bdi.comun.CenBdiMonitorBatch.properties";
    
    /** Atributo LOGIN. */
    public static final String LOGIN = "loginName";
    /** Atributo LANGUAGE. */
    public static final String LANGUAGE = "languageCode";
    /** Atributo COUNTRY. */
    public static final String COUNTRY = "countryCode";
    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

    /**
     * Day/month/year with 24-hour time, used for every start and end time shown in the report.
     */
    private static final String strFormatDate = "dd/MM/yyyy HH:mm:ss";
    
    /**
     * Name of the stored query for the batch log, run through GcqsQuerySystem.
     */
    private static final String _METHOD = "CENBDI_LOG_BATCH_METHOD";
    
    private static final String _METHOD_DAEMON = "CENBDI_MONITOR_DAEMON_METHOD";
    
    /**
     * Concept code used to look up the mail recipients in getListMail.
     */
    private static final String COD_CONCEPTO = "BMSMD";
    
    /**
     * Constructor por defecto.
     */
    public CenBdiLogMonSendMailReportBatch(){
        
    }
    

    /**
     * Método principal, que crea el fichero Excel y lo envía por mail
     * Parámetro de entrada: 1 -> Enviar el mail al grupo de soporte
     *                       Cualquier otro valor -> Enviar el mail según tabla de correo configurados.
     * @param args Array de parámetros.
     */
    public static void main(String[] args){

        CenRqHeaderData header = null;
        String strMail = null;
        boolean bSupportMailList = false;

        try{
            
            // Only a first argument of exactly "1" selects the support list; any other value, or
            // no argument, uses the recipient table. Further arguments are ignored.
            if (args.length > 0){
                if(args[0].equals("1")){
                    bSupportMailList = true;
                }else{
                    bSupportMailList = false;
                }
            }else{
                bSupportMailList = false;
            }
                
            
            Log.getInstance().trace("Inicio.");

            //Paso -1 -> Relleno la cabecera necesaria para las llamadas a otros métodos.
            header = new CenRqHeaderData();
            Hashtable hsData = new Hashtable();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            
            // header already holds an empty object from the line above, so if fillHeader throws,
            // the finally block still passes a non-null header to freeConn.
            header = fillHeader();
            
            //Paso 0 -> Obtener los datos de log procedentes del BDI.
            hsData = obtainDatas(header);
            
            // obtainDatas returns null when the batch query gives no result set or any step fails,
            // and then no file is built and no mail is sent.
            if (hsData != null){
                //Paso 1 -> Relleno el fichero con los datos.
                Log.getInstance().trace("Rellenamos el fichero con los datos.");
                
                // "P" is the same value passed to obtainHsDatas when the table is built.
                out = CenBdiLogMonitorHelper.fillOutputFile("P", hsData);
                
                //Paso 2 -> Enviar el fichero por mail (no hace falta comprimir el fichero)
                if(bSupportMailList){
                    strMail = CenBdiShared.getSupportListMail();
                }else{
                    // Gives an empty string when no recipients are found or the lookup fails.
                    strMail = getListMail(COD_CONCEPTO, header.getConn());
                }
                
                Log.getInstance().trace("Envio del fichero por mail a: " + strMail);
                
                CenBdiLogMonitorHelper.sendMail( strMail, out, header.getErrBundle());
            }
            
            
            Log.getInstance().trace("Fin.");
        
        }catch(CenBusinessRuleException bre){
            Log.getInstance().error(Exception_helper.getStackTrace(bre));
            return;
        
        }catch(InvalidRequest ire){
            Log.getInstance().error(Exception_helper.getStackTrace(ire));
            return;
        
        }catch(BusinessRuleException bre){
            Log.getInstance().error(Exception_helper.getStackTrace(bre));
            return;
            
        } finally {
            // Runs on success and on every caught error, so the pooled connection is returned in
            // all cases.
            try {
                freeConn(header);
            } catch (CenBusinessRuleException e1) {
                Log.getInstance().error("Error in free connection.");
            }
            
            // Flushes the log on every exit path.
            Log.getInstance().dump();
        }
                 
    }
    
    
    
    private static Hashtable obtainDatas(CenRqHeaderData header){
                
        //Parametros obtencion datos.
        int j = 0;
        ResultSet rs = null;
        int iNumFilas = 0;
        String[] lTipo = null;
        String[] lCodProc = null;
        String[] lDescProc = null;
        String[] lFecIni = null;
        String[] lFecFin = null;
        String[] lEstado = null;
        String[] llog = null;
        String[] lDesError = null;
        String[] lModulo = null;
        
        String[] lTipoError = null;//No se usa, no hay log en los daemon
        String[] lFecErr = null;//No se usa, no hay log en los daemon
        String[] lUbicacion = null;//No se usa, no hay log en los daemon
        
        //Recogemos todos los datos de BDI que necesitamos.
        Hashtable hsDatas = null;
        int iNumFilasDaemon = 0;
        Vector vResultDaemon = new Vector();
        List listDaemon = null;
        Object[] objRowDaemon = null;
        List lConsulta =  null;
        
        try{
            //Obtiene el logBDI de todos los procesos batch
                        
            Vector listArguments = new Vector();
            Vector lstParam = new Vector();
            // The query takes its parameters by position, so their order and count must match the
            // definition named by _METHOD.
            lstParam.addElement("0");//SEQ OPTIONAL String
            lstParam.addElement("");
            lstParam.addElement("0");//INICIAL OPTIONAL BigDecimal
            lstParam.addElement("");
            lstParam.addElement("0");//ROLLBACK OPTIONAL BigDecimal
            lstParam.addElement("");
            lstParam.addElement("0");//NUM_LINEAS OPTIONAL BigDecimal
            lstParam.addElement("");
            lstParam.addElement("0");//ERROR_LINEAS OPTIONAL BigDecimal
            lstParam.addElement("");

            //Filtramos por ayer y por hoy.            
            lstParam.addElement(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(CenBdiLogMonitorHelper.calculateDate(1)));//FEC_FRO OPTIONAL Date
            lstParam.addElement(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(CenBdiLogMonitorHelper.calculateDate(0)));//FEC_HASTA OPTIONAL Date
            
            lstParam.addElement("0");//TIPO_COD OPTIONAL BigDecimal
            lstParam.addElement("");
            
            listArguments.addElement(lstParam);
            GcqsQuerySystem querySystem = new GcqsQuerySystem(_METHOD, listArguments, header.getUser().getId(),
                    header.getUser().getName(), -1, header.getLanguage().toString(), header.getCountry().toString());
            querySystem.setConnection(header.getConn());
            querySystem.execute();
            Vector vecResults = querySystem.getResults();
            int iSize = vecResults.size();
            Vector vecData = new Vector();
            Vector vecResult;
            Vector vecAux = new Vector();
            Object[] objRow;
            ResultSetMetaData rsmd;
            // With no result set, vecData stays empty and no rows are reported, not even daemon
            // rows.
            if (iSize > 0) {
                
                vecResult = (Vector) vecResults.elementAt(0);
                // Element 1 of the first result holds the ResultSet.
                rs = (ResultSet) vecResult.elementAt(1);
                rsmd = rs.getMetaData();
                int inColum = rsmd.getColumnCount();
                objRow = new Object[inColum];
                    
                while (rs.next()) {
                    // A new array is needed for each row because vecAux keeps references; reusing
                    // one array would make every stored row equal to the last.
                    objRow = new Object[inColum];
                    for (j = 1; j <= inColum; j++) {
                       objRow[j - 1] = rs.getObject(j);
                    }
                    
                    vecAux.addElement(objRow);
                }
                vecData.addElement(vecAux);
            }
                       
            //Obtiene el logBDI de todos los daemon
            vResultDaemon = getDataDaemon(header);
            
            // With no daemon result set, iNumFilasDaemon stays 0 and only batch rows are reported.
            if (!vResultDaemon.isEmpty()){
                listDaemon = (Vector) vResultDaemon.get(0);
                iNumFilasDaemon = listDaemon.size();
            }

            if (!vecData.isEmpty()){
            
                lConsulta = (Vector) vecData.get(0);

                //Paso 0.1 -> Relleno todos los valores necesarios para el número de registros obtenido.
                iNumFilas = lConsulta.size();
            
                // Every array is sized for both sources, with batch rows first and daemon rows
                // after them. For example, 3 batch rows and 2 daemon rows give arrays of 5.
                lTipo = new String[iNumFilas + iNumFilasDaemon];
                lCodProc = new String[iNumFilas + iNumFilasDaemon];
                lDescProc = new String[iNumFilas + iNumFilasDaemon];
                lFecIni = new String[iNumFilas + iNumFilasDaemon];
                lFecFin = new String[iNumFilas + iNumFilasDaemon];
                lEstado = new String[iNumFilas + iNumFilasDaemon];
                llog = new String[iNumFilas + iNumFilasDaemon];
                lDesError = new String[iNumFilas + iNumFilasDaemon];
                lModulo = new String[iNumFilas + iNumFilasDaemon];
            
                //Paso 0.4.- Obtener los datos de log procedentes del BDI de todos los procesos batch
                objRow = null;
                for(j = 0; j < iNumFilas; j++){
                    objRow = (Object[]) lConsulta.get(j);
                    
                    // Batch columns 1, 2, 3, 5, 6, 8, 9, 10 and 12 are read, and the rest are
                    // skipped. A null value becomes an empty string so the report never holds
                    // null.
                    if (objRow[1] != null)
                        lTipo[j] = String.valueOf(objRow[1]);
                    else
                        lTipo[j] = "";
                
                    if (objRow[2] != null)
                        lCodProc[j] = String.valueOf(objRow[2]);
                    else
                        lCodProc[j] = "";

                    if (objRow[3] != null)
                        lDescProc[j] = String.valueOf(objRow[3]);
                    else
                        lDescProc[j] = "";

                    // Columns 5 and 6 must hold Date values and columns 9 and 10 must hold
                    // BigDecimal values, or the casts throw.
                    if (objRow[5] != null)
                        lFecIni[j] = new SimpleDateFormat(strFormatDate).format((Date)objRow[5]);
                    else
                        lFecIni[j] = "";

                    if (objRow[6] != null)
                        lFecFin[j] = new SimpleDateFormat(strFormatDate).format((Date)objRow[6]);
                    else
                        lFecFin[j] = "";

                    if (objRow[8] != null)
                        lEstado[j] = String.valueOf(objRow[8]);
                    else
                        lEstado[j] = "";

                    if (objRow[9] != null)
                        llog[j] = String.valueOf((BigDecimal)objRow[9]);
                    else
                        llog[j] = "";

                    if (objRow[10] != null)
                        lDesError[j] = String.valueOf((BigDecimal)objRow[10]);
                    else
                        lDesError[j] = "";

                    if (objRow[12] != null)
                        lModulo[j] = String.valueOf(objRow[12]);
                    else
                        lModulo[j] = "";

                }//for de procesos batch.
            
                //Obtiene el logBDI de todos los daemon
                for (int k = 0; k < iNumFilasDaemon; k ++){
                    
                    objRowDaemon = (Object[]) listDaemon.get(k);
                    
                    //0, TIPO
                    if (objRowDaemon[0] != null)
                        lTipo[j] = String.valueOf(objRowDaemon[0]);
                    else
                        lTipo[j] = "";
                    
                    //1, FEC_INIC_PROG. SE PINTA EN LA COLUMNA FEC_INICIO. Si es null no se pinta.
                    if (objRowDaemon[1] != null)
                        lFecIni[j] = new SimpleDateFormat(strFormatDate).format((Date)objRowDaemon[1]);
                    else 
                        lFecIni[j] = "";
                    
                    //2, ARCHIVO. SE PINTA EN LA COLUMNA MODULO.
                    if (objRowDaemon[2] != null)
                        lModulo[j] = String.valueOf(objRowDaemon[2]);
                    else 
                        lModulo[j] = "";

                    //3, NUM_PROG. SE PINTA EN LA COLUMNA COD_PROCESO.
                    if (objRowDaemon[3] != null)
                        lCodProc[j] = String.valueOf(objRowDaemon[3]);
                    else 
                        lCodProc[j] = "";

                    //4, EST_REG_PROG, SE PINTA EN LA COLUMNA ESTADO.
                    if (objRowDaemon[4] != null)
                        lEstado[j] = String.valueOf(objRowDaemon[4]);
                    else 
                        lEstado[j] = "";

                    //5, DES_ERROR. SE PINTA EN LA COLUMNA DE DESC_ERROR.
                    if (objRowDaemon[5] != null)
                        lDesError[j] = String.valueOf(objRowDaemon[5]);
                    else 
                        lDesError[j] = "";

                    
                    // Daemon rows have no description, end time or log, so these cells are blank.
                    lDescProc[j] = "";
                    lFecFin[j] = "";
                    llog[j] = "";
                    // j carries on from the batch loop, so daemon rows fill the slots after the
                    // batch rows. With 3 batch rows, daemon rows go to indices 3 and 4.
                    j++;
                
                }
            
                //Dejo el último campo con espacio de error porque no hay log en los daemon
                //Relleno la hashtable con todos los datos.
                hsDatas = CenBdiLogMonitorHelper.obtainHsDatas(iNumFilas + iNumFilasDaemon, "P", lTipo, lCodProc, lDescProc, lFecIni, lFecFin,
                    lEstado, llog, lDesError, lModulo, lTipoError, lFecErr, lUbicacion);

            }
            
            
            
        } catch (CenBusinessRuleException e) {
            // Errors are only logged, so any failure makes the method return null.
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            
        } catch (SQLException e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            
        } catch (GcqsQuerySystemException e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            
        } finally{
            try {
                // Only the batch result set is closed here.
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
                Log.getInstance().error(Exception_helper.getStackTrace(e));
            }
        }
        
        return hsDatas;        
    }
    
    private static Vector getDataDaemon (CenRqHeaderData header) throws SQLException, GcqsQuerySystemException, CenBusinessRuleException{
    
    	ResultSet rs = null;
        Vector listArguments = new Vector();
        Vector lstParam = new Vector();
        Vector vecResults = new Vector();
        Vector vecData = new Vector();
        Vector vecResult = new Vector();
        Vector vecAux = new Vector();
        Object[] objRow = null;
        ResultSetMetaData rsmd = null;
        
        //Filtramos por ayer y hoy.
        lstParam.addElement(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(CenBdiLogMonitorHelper.calculateDate(1)));//FEC_FRO OPTIONAL Date
        lstParam.addElement(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(CenBdiLogMonitorHelper.calculateDate(0)));//FEC_HASTA OPTIONAL Date
        
        listArguments.addElement(lstParam);
        // The daemon query takes only the two date bounds, in from-then-to order.
        GcqsQuerySystem querySystem = new GcqsQuerySystem(_METHOD_DAEMON, listArguments, header.getUser().getId(),
                header.getUser().getName(), -1, header.getLanguage().toString(), header.getCountry().toString());
        querySystem.setConnection(header.getConn());
        querySystem.execute();
        vecResults = querySystem.getResults();
        
        if (vecResults.size() > 0) {
            
            vecResult = (Vector) vecResults.elementAt(0);
            rs = (ResultSet) vecResult.elementAt(1);
            rsmd = rs.getMetaData();
            objRow = new Object[rsmd.getColumnCount()];
            int j;
                
            while (rs.next()) {
                // A fresh array for each row, for the same reason as in obtainDatas.
                objRow = new Object[rsmd.getColumnCount()];
                for (j = 1; j <= rsmd.getColumnCount(); j++) {
                   objRow[j - 1] = rs.getObject(j);
                }
                
                vecAux.addElement(objRow);
            }
            vecData.addElement(vecAux);
        }
        return vecData;
    }
    
    /**
     * Obtiene la fecha del sistema, resta los días indicados y fija la hora configurada
     * para usarlo en el where y ejecutar correctamente las querys
     * @param daysBack int
     * @return Date
     * @throws CenBusinessRuleException
     */
    public static Date calculateDate(int daysBack) throws CenBusinessRuleException {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Calendar is lenient by default, so a day below 1 rolls back into the previous month: day
        // 1 with daysBack 1 becomes the last day of the month before. The configured hour is cast
        // to int, so any fraction is dropped, and an hour above 23 rolls into the next day.
        cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) - daysBack);
        //Se añade la hora configurada. El resto de campos se ponen a 0 para que 
        //al hacer el select se filtre correctamente hasta esa hora.
        cal.set(Calendar.HOUR_OF_DAY, (int)CenBdiShared.getHorasBatchMon());
        // Milliseconds are left as taken from the current time.
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        
        Date daActual = cal.getTime();
        
        return daActual;
    }

    /**
     * Rellena la cabecera con idioma, país, conexión y usuario.
     *
     * @return CenRqHeaderData
     *
     */
    private static CenRqHeaderData fillHeader()
    throws CenBusinessRuleException {
        Pool dbPool = null;
        String db = null;
        Connection conn = null;
        
        List lstUser = null;
        long lUserId = 0;
        String szLogin = null;
        String szLanguage = null;
        String szCountry = null;
        
        CenRqHeaderData header = new CenRqHeaderData();

        szLanguage = CenFilePropertiesHelper.getProperty(CenBdiLogMonSendMailReportBatch.szProperties, LANGUAGE);
        szCountry = CenFilePropertiesHelper.getProperty(CenBdiLogMonSendMailReportBatch.szProperties, COUNTRY);
        header.setLanguage(new Language(szLanguage));
        header.setCountry(new Country(szCountry));
        // The error bundle locale comes from the same language and country values as the header.
        header.setErrBundle(ResourceBundle.getBundle(szBundleClassName,
                new Locale(szLanguage, szCountry)));

        //Extracción de la conexión
        db = CenFilePropertiesHelper.getProfileNameBDI(header.getErrBundle());
        dbPool = Pool.getInstance();
        // The profile name and owner used here must be the same ones given to freeConnection in
        // freeConn.
        conn = dbPool.getConnection(db, szClassName);

        //GESTION DE TRANSACCIONES
        try {
            // If autocommit cannot be turned off, the SQL error is rethrown as a business rule
            // exception with code -100.
            conn.setAutoCommit(false);
        } catch (SQLException sqle) {
            throw Exception_helper.convertToCenBusinessRuleException(sqle,
                -100, CEN_ERR_OPERATING_DB,
                ((CenBdiResourceBundle) header.getErrBundle()).getString(
                    CEN_ERR_OPERATING_DB));
        }

        header.setConn(conn);
        
        //LOGIN
        //Método de obtener el login así en las propiedades y contrastando con BDI           
        szLogin = CenFilePropertiesHelper.getProperty(CenBdiLogMonSendMailReportBatch.szProperties, LOGIN);

        try{
            // The login comes from the properties file and is placed inside quotes in the where
            // clause.
            lstUser = GcssUser.search(conn, "LOGIN_NAME = " + "'"
                    + szLogin + "'", "");

            // If several users match, the first is used. If none match or the search fails, the id
            // stays 0 and the run continues with that id.
            if (!lstUser.isEmpty()) {
                lUserId = ((GcssUser) lstUser.get(0)).getUserId();
            }
            
        }catch(SQLException ex){
            Log.getInstance().error(Exception_helper.getStackTrace(ex));
            Log.getInstance().error("User not found");
        }                         
        
        User user = new User();
        user.setId(lUserId);
        user.setName(szLogin);
        
        header.setUser(user);
        
        return header;
    }

    /**
     * Libera la conexión de la cabecera.
     *
     * @param header cabecera con la conexión
     *
     * @throws CenBusinessRuleException
     */
    private static void freeConn(CenRqHeaderData header)
    throws CenBusinessRuleException {
        Pool dbPool = null;
        String db = null;

        // Nothing is freed when the header never got a connection.
        if (header.getConn() != null) {
            db = CenFilePropertiesHelper.getProfileNameBDI(header.getErrBundle());

            dbPool = Pool.getInstance();
            dbPool.freeConnection(db, szClassName, header.getConn());
        }
    }
    
    /**
     * Devuelve la lista de mails para el COD_CONCEPTO que se pasa como parametro
     * @param codConcepto String
     * @param conn Connection
     * @return String
     */
    private static String getListMail (String codConcepto, Connection conn){
        // Each address is followed by ";", so two recipients give "a;b;" with a trailing
        // separator.
        StringBuffer strMail = new StringBuffer(200);
        StringBuffer sWhere = new StringBuffer(200);
        Vector lstDestMail = null;
                
        //Paso 2.1 -> Obtenemos los mail.
        sWhere.append("ID_CORREO_CONCEPTOS = (SELECT ID_CORREO_CONCEPTOS FROM CENBDT_CORREO_CONCEPTOS WHERE COD_CONCEPTO LIKE '"); 
        sWhere.append(codConcepto);
        sWhere.append("')");
        
        
        try {
            lstDestMail = CenbdtCorreoDestinatarios.search(conn, sWhere.toString(), null);
            if (lstDestMail != null && lstDestMail.size() > 0){
                for (int i = 0; i < lstDestMail.size(); i++){
                    
                    strMail.append(((CenbdtCorreoDestinatarios)lstDestMail.get(i)).getEmail());
                    strMail.append(";");
                
                }
            }else{
                strMail.append("");
            }
        } catch (SQLException e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            Log.getInstance().error("List Destinatarios Mail nof found");
        }
        
        return strMail.toString();
    }
}
