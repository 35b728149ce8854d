/*
 * Runs one fixed PostgreSQL query that finds work orders by number, element and generation-date
 * range. It returns the matching principal orders (ID_OT_PRINCIPAL = 0) and the auxiliary orders
 * whose ID_OT_PRINCIPAL points to them, one row per task, with many derived description, cost and
 * alarm columns. init stores the argument vector and the language. execute calls prepare, which
 * checks for one argument block, obtains a pooled or caller-supplied connection and prepares the
 * SQL with the language written in. It then calls executeQuerys, which checks that the block holds
 * six values, binds them once per UNION ALL half and stores the ResultSet under the only name
 * getResultSet accepts. closeStatements releases the statement and any pooled connection, and
 * setConnection switches to a caller-owned connection that the pool logic then leaves alone.
 */
package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Objeto de la business delegate layer que implementa (a través del método
 * 'execute') la consulta de órdenes de trabajo por número de OT
 */
public class CENMAN_EM_workOrderQueryByNumOt_IBDRL
        implements IExecutorMethod {

    /**
     * Error text built by openConnections, closeConnections and closeStatements. Each of them
     * resets it to empty on entry, so it holds only the messages of the most recent of those
     * calls. prepare and closeStatements pass it on as the text of the SQLException they throw.
     */
    private String        strError             = null;
    // método a ejecutar en BDL
    private String        strMethodName        = null;
    // vector de argumentos a utilizar
    private Vector        vArguments           = null;
    /**
     * Results of the last successful run. It is null until executeQuerys completes, then a
     * one-element Vector whose only element is a two-element Vector holding the query name and the
     * ResultSet. A failed run leaves the previous value in place.
     */
    private Vector        vResultSet           = null;
    /**
     * Becomes true once setConnection receives a non-null connection and is never reset in this
     * class. While it is true, openConnections and closeConnections skip the pool entirely, so
     * opening and closing that connection is up to the caller.
     */
    private boolean       bSetConnection       = false;
    /**
     * Language code, upper-cased in init, that prepare writes into every 'LAN_i18N' literal of the
     * query. init must run before any execute, because prepare hands this value to
     * replaceLanguage, which calls indexOf on it and fails on null.
     */
    private String        strLanguageUser      = null;
    /**
     * The only statement this instance holds; its current ResultSet is what vResultSet carries.
     * JDBC closes a statement's current ResultSet along with it, so closeStatements also ends the
     * use of results already handed out.
     */
    private PreparedStatement preparedStatement    = null;
    /**
     * Pool singleton taken when the object is built. It is used only while bSetConnection is
     * false, always with the pool name dbcenman and this class name as requester.
     */
    private Pool          refPool              = Pool.getInstance();
    /**
     * The active connection. When openConnections took it from refPool, closeConnections returns
     * it and nulls this field. When setConnection supplied it, this class never frees it.
     */
    private Connection    conndbcenman         = null;

    /**
     * Se encarga de inicializar los elementos necesarios para
     *  ejecutar un método cuando es accedido el objeto
     */
    public void init(String strMethod, Vector vArgumentValues,
            long lUserId, String strUserName, long lProfileId, String strLanguage,
            String strCountry) {
        // These values are what execute() and execute(int) run with. The argument Vector is kept
        // by reference, so changes the caller makes to it before execute are seen by prepare and
        // executeQuerys.
        strMethodName = strMethod;
        // A null language throws NullPointerException here. The upper-cased code, for example es
        // becoming ES, is the text that later replaces 'LAN_i18N' in the SQL.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        // A null connection is ignored, leaving the current connection and mode unchanged.
        if (conn != null) {
            // Any pooled connection must be returned while bSetConnection is still false, since
            // afterwards closeConnections would no longer free it. The boolean result is not
            // checked, so a failed release does not stop the switch.
            closeConnections();
            conndbcenman = conn;
            // From here on openConnections and closeConnections do nothing. The caller must keep
            // this connection open across execute calls and close it afterwards. A second
            // setConnection simply replaces the reference.
            bSetConnection = true;
        }
    } // setConnection

    /**
     * Reports the row limit as a one-element Vector holding 0, the same value prepare passes to
     * setMaxRows, which JDBC treats as no limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    } // getMaxNumberOfRecords

    public ResultSet getResultSet(String strQueryName)
            throws NameNotFoundException {
        // Only the name stored by executeQuerys is accepted. A null name throws
        // NullPointerException from equals, and a lookup before any successful execute fails
        // because vResultSet is still null.
        if (strQueryName.equals("CENMAN_EM_WORKORDER_QUERY_BY_NUM_OT_IBDRL")) {
            // Element 0 of vResultSet is the name/ResultSet pair, and element 1 of that pair is
            // the ResultSet. The same object comes back on every call, so all readers share one
            // cursor position.
            return ((ResultSet) ((Vector) vResultSet.get(0)).get(1));
        }
        else {
            // Code 13 signals a query name this class does not serve.
            throw new NameNotFoundException(13, strQueryName);
        }    
        
    }
    // getResultSet

    /**
     * Método execute() para implementación estándar de la interface
     * IExecutorMethods
     * 
     * @exception GcqsQuerySystemException Excepción del sistema General Process
     */
    public boolean execute()
            throws GcqsQuerySystemException {
        // TYPE_FORWARD_ONLY means the returned ResultSet can be read only once, from first row to
        // last.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    } // execute

    /**
     * Método execute()
     * @param nBrowseMode ResultSet.TYPE_FORWARD_ONLY,
     * ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.TYPE_SCROLL_SENSITIVE
     * 
     * @exception GcqsQuerySystemException Excepción GCQS
     */
    public boolean execute(int nBrowseMode)
            throws GcqsQuerySystemException {
        // Runs with the method name and arguments stored by init. Unlike the three-argument
        // overload it does not call closeStatements first, so openConnections reuses a pooled
        // connection that is still held instead of requesting a new one.
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            // GCQS errors from prepare or executeQuerys, such as code 6 or code 1 for wrong
            // argument counts, reach the caller unchanged.
            throw ex;
        }
        catch (SQLException ex) {
            // SQL failures, including a connection that openConnections could not obtain, become
            // code -1 carrying the driver's text. Runtime exceptions from prepare, such as a
            // NullPointerException when init never ran, are not caught and propagate as they are.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }    
        
    }
    // execute

    /**
     * 
     * @param strMethod 
     * @param vArgumentsParam 
     * 
     * @exception GcqsQuerySystemException return true si el método fue resuelto
     * correctamente
     */
    public boolean execute(String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException {
        // Same as the three-argument form with a forward-only ResultSet.
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    } // execute

    /**
     * 
     * @param strMethod 
     * @param vArgumentsParam 
     * @param nBrowseMode ResultSet.TYPE_FORWARD_ONLY,
     * ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.TYPE_SCROLL_SENSITIVE
     * 
     * @exception GcqsQuerySystemException en caso de que no se encuentre la
     * query adecuada u otros errores
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
            throws GcqsQuerySystemException {
        try {
            // Closes the previous statement, and with it the previous ResultSet, and returns a
            // pooled connection before the new values are stored; prepare then opens a fresh
            // connection. If a close fails, its SQLException is wrapped as code -1 and the new
            // method and arguments are not stored.
            closeStatements();
            // These assignments replace the values from init, so a later execute() without
            // arguments reruns the query with these arguments.
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            // preparación de las querys globales de los métodos, establecimiento
            // del numero máximo de recursos a devolver
            prepare(nBrowseMode);
            // ejecución del método del argumento
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            // Wraps close, connection and statement failures as code -1, the same convention as
            // execute(int).
            throw new GcqsQuerySystemException(-1, ex.toString());
        }    
        
    } // execute

    /**
     * 
     * @return vResultSet
     */
    public Vector getResults() {
	    // Returns the field itself. It is null before the first successful run and otherwise a
	    // one-element Vector of name/ResultSet pairs.
	    return vResultSet;
    }
    // getResults

    /**
     * Metodo que hace la limpieza de los recursos utilizados por la consulta
     * cerrando los Statements utilizados y en el caso de
     * que hayan permanecido abiertas, las conexiones a la base de datos.
     * 
     * @exception SQLException si alguno de los Statements o la conexion de base
     * de datos no pudieron cerrarse.
     */
    public void closeStatements()
            throws SQLException {
        // Reset so that the message thrown at the end holds only failures from this call.
        strError = new String();
        boolean bError = false;
        try {
            // A statement that was never prepared is skipped. A close failure is recorded, and
            // processing continues so the field is still cleared.
            if (preparedStatement != null)
                preparedStatement.close();
        }
        catch (SQLException sqlex) {
            // Each failure appends one line with the message, the vendor error code and the
            // SQLState, ended by CR LF.
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even after a failed close, so a later call does not try to close the same
        // statement again.
        preparedStatement = null;
        // The || short-circuits. After a statement close failure, closeConnections is not run, a
        // pooled connection stays assigned, and the exception carries the statement error.
        // Otherwise closeConnections runs, resets strError and fills it with its own failure. With
        // a caller-supplied connection it returns true and frees nothing.
        if (bError || !closeConnections())
            throw new SQLException(strError);
    } // closeStatements

    /**
     * Método prepare(nBrowseMode), prepara las consultas globales a ejecutar
     * a partir de los argumentos y de las queries asociadas a cada metodo
     * @param nBrowseMode ResultSet.TYPE_FORWARD_ONLY,
     * ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.TYPE_SCROLL_SENSITIVE
     * 
     * @exception SQLException fallo en el establecimiento de la conexión
     * @exception GcqsQuerySystemException error en la definición de las
     * querys principales o en los argumentos
     */
    private void prepare(int nBrowseMode)
            throws SQLException, GcqsQuerySystemException {
        // segun el metodo de ejecución se construiran las querys generales
        // que luego podrán ser modificadas con sus argumentos correspondientes.
        if ((vArguments.size() != 1)) {
            // prepare expects vArguments to hold exactly one argument block, a Vector of six
            // values that executeQuerys checks later. Zero or several blocks raise code 6 before
            // any connection is opened. A null vArguments fails here with NullPointerException.
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }
        
        // With a caller-supplied connection this succeeds without checking that connection.
        // Otherwise a pool failure leaves its message in strError, which becomes the SQLException
        // text and is wrapped as code -1 by execute.
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        
        // preparación de las querys asociadas a variables globales de la
        // clase y establecimiento del número máximo de registros a devolver
        // segun los argumentos del método un método distinto implicará otra
        // query
        String query = 
        		  "SELECT DISTINCT " +
        		  "   CENMAN_EM_ORDEN_TRABAJO.ID_OT, " +
        		  "   CENMAN_EM_ORDEN_TRABAJO.NUM_OT, " +
        		  "   CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO, " +
        		  "   CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT as fec_cancelacion, " +
        		  "   NVL((SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION " +
        		  "   FROM CENBDE_V_ELEMENTOS,CENMAN_INV_AGRUPACION " +
        		  "   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS " +
        		  "   AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION), " +
        		  "  (select nom_funcional from cenbde_v_elementos " +
        		  "   where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos)) AS NOM_FUNCIONAL, " +
        		  "  (SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENMAN_INV_ELEMENTOS,CENBDE_V_ELEMENTOS " +
        		  "   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA AND " +
        		  "   CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA) AS PLANTA, " +
        		  "   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, " +
        		  "   CENBDT_TRASLATE_VIEWID('M0R','DES',CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO,'LAN_i18N') AS DES_ESTADO, COD_MOTIVO," +  
        		  "   CENBDT_TRASLATE_VIEWID('M0V','DES',CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO,'LAN_i18N') AS DES_MOTIVO, " + // Código de motivo, mas descripcion
        		  "   CENBDT_TRASLATE_VIEWID('I0G','DES',CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM,'LAN_i18N') AS DES_TIPO_AISLAM, " + 
        		  "   CENBDT_TRASLATE_VIEWID('M0D','DES',CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD,'LAN_i18N') AS DES_PRIORIDAD, " + // Código de prioridad y descripcion
        		  "   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC, " + 
        		  "  (SELECT CENBDT_TRASLATE_TEXT(descripcion,'LAN_i18N') AS descripcion FROM CENMAN_F_GET_MAINT_GROUP(case when cenman_em_orden_trabajo.id_agrupacion is null then " +
        		  "  (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and(num_orden = 1 or num_orden is null)) " +
        		  "  else (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion) end " +
        		  "  ) AS CENBDT_V_EM_SERVICIOS_T_TABLE " + 
        		  "   where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC) AS DES_SERV_EJEC, " +
        		  "   CENBDT_TRASLATE_VIEWID('M09','DES',CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO,'LAN_i18N') AS DES_EQUIP_TBJO, " +
        		  "   CENBDT_TRASLATE_VIEWID('M0C','DES',CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP,'LAN_i18N') AS DES_CONDIC_OP, " +
        		  "   CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK, " +
        		  "   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO, " +
        		  "   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL, " +
        		  "  (SELECT DISTINCT CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA " + 
        		  "   FROM CENBDT_V_CONTRATA_EMPRESA WHERE CENBDT_V_CONTRATA_EMPRESA.CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA) AS DES_CONTRATISTA, " + 
        		  "  (SELECT CENMAN_PEDIDO.COD_PEDIDO FROM CENMAN_PEDIDO " +
        		  "   WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO) AS COD_PEDIDO, " + 
        		  "  (SELECT CENMAN_EM_PROYECTO.DES_PROYECTO FROM CENMAN_EM_PROYECTO " + 
        		  "   WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO) AS COD_PROYECTO, " + 
        		  "   CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS, " +
        		  "   CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS, " +
        		  "  (SELECT CENBDT_TRASLATE_TEXT(descripcion,'LAN_i18N') AS descripcion from CENMAN_F_GET_MAINT_GROUP(case when cenman_em_orden_trabajo.id_agrupacion is null then " +
        		  "  (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and(num_orden = 1 or num_orden is null)) " +
        		  "  else (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion) end " +
        		  "  ) AS CENBDT_V_EM_SERVICIOS_T_TABLE " +
        		  "   where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC) AS DES_SERV_SOLIC, " + 
        		  "  (SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE " + 
        		  "   CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO) AS DES_SOLICITANTE, " + 
        		  "  (SELECT RTRIM(string_agg(CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , ',')) " +      
        		  "   FROM CENMAN_EM_OT_DOC_INT " +                            
        		  "   left outer join CENMAN_EM_DOCUMENTO_INT on CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO " +    
        		  "   and CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT " +    
        		  "   AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) || ',' || " +    
        		  "  (SELECT RTRIM(string_agg(COD_DOCUMENTO , ',')) " +         
        		  "   FROM CENMAN_EM_DOCUMENTO_INT where id_documento IN (SELECT DISTINCT(ID_DOCUMENTO) " +
        		  "   FROM CENMAN_EM_OT_DOC_INT_25K left outer join CENMAN_EM_ORDEN_TRABAJO on CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT_25K.ID_OT )) AS DES_DOCUMENTO, "+
        		  "  (SELECT CENMAN_PERSONAL.NOMBRE FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE) AS NOMBRE," +
        		  "  (SELECT CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE " +
        		  "   CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO) AS TIPO_TRABAJO,  " +
        		  "   NVL((SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION FROM CENMAN_INV_AGRUPACION " +
        		  "   WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION), " +
        		  "  (select cod_funcional from cenbde_v_elementos where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos)) AS ELEMENTO, "+
        		  "   NVL((SELECT AGRUP.COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS AGRUP,CENMAN_INV_AGRUPACION " +
        		  "   WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION .ID_SECUENCIAL_ELEMENTOS AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION), " +
        		  "  (select cod_funcional from cenbde_v_elementos where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos)) AS ELEMENTO_OPE, " + 
        		  "  (SELECT CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " + 
        		  "   OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO) AS COD_ACCION_MTO,  " + 
        		  "  (SELECT CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA FROM CENMAN_EM_ACCION_MANTENIMIENTO " +
        		  "   WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
        		  "   OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO) AS NUM_TAREA, " +
        		  "   CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA," +
        		  "   CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE,   " +
        		  "   case when CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS is null then 0 else 1 end AS FLG_IMPRESA, " +         
        		  "   CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS,  " +   
        		  "   CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT,  " +  
        		  "   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS,  " + 
        		  "   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS,  " +   
        		  "   CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS,  " +    
        		  "   HORAS_PERSONAL_PROPIO,  " + 
        		  "  (NVL(HORAS_UNIDADES_OBRA,0) + NVL(HORAS_TANTO_ALZADO,0) + NVL(HORAS_PERSONAL_EXTERNO,0)) AS HORAS_PERSONAL_EXTERNO, " +                    
        		  "  (NVL(COSTE_MATERIAL_PROPIO_GENERALE,0) +NVL(COSTE_MATERIAL_PROPIO_ESPECIFI,0)) AS COSTE_MATERIAL_PROPIO, " + 
        		  "  (Nvl(Coste_Material_Externo,0) + " +        
        		  "   Nvl((Select Sum(Nvl(Estimated_Unit_Price * Received,0)) " +
        		  "   From Cenman_Em_Ot_Master_Srf,Cenman_Em_Ot_Detail_Srf " +
        		  "   Where Cenman_Em_Ot_Master_Srf.Work_Order = Cenman_Em_Orden_Trabajo.Num_Ot " +      
        		  "   And Cenman_Em_Ot_Master_Srf.Srf_Number = Cenman_Em_Ot_Detail_Srf.Sn " +        
        		  "   And Cenman_Em_Ot_Master_Srf.State In('PLAN','COMP')),0)) As Coste_Material_Externo,  " + 
        		  "   NVL(COSTE_PERSONAL_PROPIO,0) AS COSTE_PERSONAL_PROPIO,  " +
        		  "  (NVL(COSTE_PERSONAL_CONTRATA_TTO_AL,0) +NVL(COSTE_PERSONAL_CONTRATA_ADMINI,0)) AS COSTE_CONTRATA, " + 
        		  "   NVL(COSTE_UNIDADES_OBRA,0) AS COSTE_UNIDADES_OBRA, " + 
        		  "   TRIM(CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES) AS OBSERVACIONES,  " + 
        		  "  (SELECT CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD FROM CENMAN_EM_SOLICITUD_TRABAJO WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD = CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD) AS NUM_SOLICITUD, " + 
        		  "  (SELECT CENMAN_EM_OT_ELEMENTOS.INFORME " +    
        		  "   FROM CENMAN_EM_OT_ELEMENTOS  " +     
        		  "   WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  " +      
        		  "   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL  "+     
        		  "   UNION ALL  " +     
        		  "   SELECT ? " +    
        		  "   FROM DUAL " +  
        		  "   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL  "+     
        		  "  ) AS INFORME, " +   
        		  "   NVL(COSTE_OTROS_PROPIO,0) AS COSTE_OTROS_PROPIO, " +
        		  "   NVL(COSTE_OTROS_EXTERNO,0) AS COSTE_OTROS_EXTERNO, " +
        		  "   CENBDT_TRASLATE_VIEWID('M63','DES',CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP,'LAN_i18N') AS DES_TIPO_PRESUP, " +
        		  "  (SELECT EXPEDIENTE   "+
        		  "   FROM CENMAN_PEDIDO    "+
        		  "   WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO) AS EXPEDIENTE,  " + 
        		  "  case (SELECT COUNT(ID_PARADA) FROM CENMAN_EM_OT_LISTA_PARADAS " +  
        		  "   WHERE CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) when 0 then 0 else 1 end AS FLG_PARADA, " + 
        		  "  (SELECT SUM(HRS_PARADA) FROM CENMAN_EM_OT_PARADAS,CENMAN_EM_OT_LISTA_PARADAS " +
        		  "   WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA " + 
        		  "   AND CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)AS HRS_PARADA, "+
        		  "  (SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE DOC_SOLD.ID_PERSONAL = CENMAN_PERSONAL.ID_PERSONAL) AS COD_PERSONAL, " + 
        		  "   CENBDT_TRASLATE_VIEWID('M89','DES',DOC_SOLD.RESULTADO_SOLDADURA,'LAN_i18N') AS RESULTADO, " + 
        		  "  (SELECT COD_DOCUM FROM CENBDT_DOCUMENTOS WHERE CENBDT_DOCUMENTOS.ID_DOCUM = DOC_SOLD.ID_DOCUM) AS COD_DOCUM, " + 
                  "   CENBDT_TRASLATE_VIEWID('I0G','DES',CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM,'LAN_i18N') AS AISLAMIENTO, " +
        		  "   CENMAN_EM_ORDEN_TRABAJO.FINANCIAL_YEAR_CODE," +
        		  "  (SELECT SUM(NUM_HORAS) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_HORAS, " +
        		  "  NVL((SELECT SUM(IMP_TOTAL) FROM CENMAN_EM_OT_PR_MATERIAL WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND cod_ambito = 'PROPIO'),0) + " +
        		  "  NVL((SELECT SUM(CAN_PREVISTA * IMP_UNITARIO) FROM CENMAN_EM_OT_PR_REPUESTOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT),0) AS PREV_COSTE_MATERIAL, " +
        		  "  (SELECT SUM(NUM_HORAS * IMP_HORA) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_COSTE_PROPIO," +
        		  "FLG_FUERA_PLAZO, " +
        		  
                  "  ((NVL(COSTE_MATERIAL_PROPIO_GENERALE,0) " +  //Material propio
                  "   + NVL(COSTE_MATERIAL_PROPIO_ESPECIFI,0)) + " +
                  "   NVL(coste_material_externo,0) + " +
                  "   NVL(coste_personal_propio,0) + " +  //Personal propio
                  "  (NVL(COSTE_PERSONAL_CONTRATA_TTO_AL,0) " +
                  "   + NVL(COSTE_PERSONAL_CONTRATA_ADMINI,0)) + " +
                  "   NVL(coste_unidades_obra,0) + " +  //Personal contrata y otros
                  "   NVL(coste_otros_propio,0) + " +
                  "   NVL(coste_otros_externo,0)) as TOTAL_IMPORTES_OT, " +

        		  "  (case when SIGN(extract (epoch from ( " + 
        		  "  	(SELECT FEC_PREV_FINAL_TS + interval '1 day' * CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA FROM " + 
        		  "  	 CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " + 
        		  "  	 AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' ) " +
        		  "  	AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - current_timestamp) / (3600*24))) = -1 then 'AMA' else 'VERD' end) AS ALARM_AMA, " +     
        		  "     (case when SIGN(extract (epoch from ( " + 
        		  "  	(SELECT FEC_PREV_FINAL_TS + interval '1 day' * CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ FROM " + 
        		  "  	 CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " + 
        		  "  	 AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' ) " +
        		  "  	AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - current_timestamp) / (3600*24))) = -1 then 'ROJ' else 'VERD' end) AS ALARM_ROJA, " +     
        		  "     (select descripcion from CENBDT_V_MAN_ATRIBUIBLE where codigo = cenman_em_orden_trabajo.cod_atribuible) as des_atribuible, " +
  
        		  "   (SELECT RTRIM(string_agg(CENBDT_DOCUMENTOS.COD_DOCUM , ','))   " + 
        		  "   FROM CENBDT_DOCUMENTOS,CENBDT_DOC_TIPO_ENTIDAD " +  
        		  "   left outer join CENBDT_DOC_ENTIDADES_DOCUM on CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD " + 
        		  "   WHERE Cenbdt_Doc_Entidades_Docum.Id_Docum = Cenbdt_Documentos.Id_Docum  " + 
        		  "   AND CENBDT_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = CENBDT_DOC_TIPO_ENTIDAD.ID_TIPO_ENTIDAD " + 
        		  "   AND CENBDT_DOC_TIPO_ENTIDAD.COD_TIPO_ENTIDAD =(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_entity_OT')) AS DES_DOCUMENTO_EXT, " + 

        		  "   CENMAN_EM_ORDEN_TRABAJO.NUM_OT_EXTERNO,ID_USUARIO_INGEN_MOBILE," +
        		  "(SELECT NAME FROM GCSS_USER WHERE USER_ID = ID_USUARIO_INGEN_MOBILE) AS NOM_USUARIO_MOVILIDAD, " +
        		  "  (SELECT COUNT(*) FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_PARTES, " +
        		  "  (SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_EXT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_EXT, " +
        		  "  (SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_INT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_INT, " +

        		  "  (Select Cod_Grupo_Tec From Cenman_Em_Accion_Mantenimiento "+
        		  "   WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) as PM_BLOCK_CODE, "+
        		  "  (Select Descripcion From Cenbdt_V_Grupo_Tecnico,Cenman_Em_Accion_Mantenimiento "+
        		  "   Where Cenman_Em_Accion_Mantenimiento.Id_Accion_Mto = Cenman_Em_Orden_Trabajo.Id_Accion_Mto "+
        		  "   and Cenbdt_V_Grupo_Tecnico.codigo = Cenman_Em_Accion_Mantenimiento.cod_grupo_tec) AS DESC_PM_BLOCK_CODE, " +  		  
        		  "  (SELECT COUNT(ID_PERM_TRABAJO) AS NUM_PTS FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_PTS," +
        		  "NUM_OT_RELAC, " +        		  
        		  
        		  "   FECHA_ENVIO_SAP,ESTADO_AUTOR_OT,ESTADO_EJEC_OT,ESTADO_CUMPLIM_OT,CENMAN_EM_ORDEN_TRABAJO.AVANCE AS AVANCE_OT, " +        		  
        		  
        		  "   CENMAN_EM_OT_TAREAS.ID_TAREA, " +
        		  "   CENMAN_EM_OT_TAREAS.NUM_TAREA AS NUM_TAREA_TAREA, " +
        		  "   CENMAN_EM_OT_TAREAS.DES_TAREA, " +
        		  "   CENMAN_EM_OT_TAREAS.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO_TS_TAREA, " +
        		  "   CENMAN_EM_OT_TAREAS.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL_TS_TAREA, " +
        		  "   CENMAN_EM_OT_TAREAS.FEC_REAL_INICIO_TS AS FEC_REAL_INICIO_TS_TAREA, " +
        		  "   CENMAN_EM_OT_TAREAS.FEC_REAL_FINAL_TS AS FEC_REAL_FINAL_TS_TAREA,CENMAN_EM_OT_TAREAS.AVANCE,CENMAN_EM_OT_TAREAS.COD_ESTADO as COD_ESTADO_TAREA," +


        		  "   case mod(num_ot,100) when 0 then 1 else 2 end as nivel, "+
        		  "   case when ID_TAREA is null then 0 else 1 end as nivel_tarea, "+

        		  "(SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_TIPO_ENTIDAD =(SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD =(select valor from cenbdt_global_cte where global_cte = 'MAN_entity_OT')) AND ID_ENTIDAD = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_DOCS_ADJUNTOS_OT, " + 
        		  "(SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_TIPO_ENTIDAD =(SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD =(select valor from cenbdt_global_cte where global_cte = 'MAN_OT_TAR')) AND ID_ENTIDAD = CENMAN_EM_OT_TAREAS.ID_TAREA) AS NUM_DOCS_ADJUNTOS_TAREA, "+

        		  "FEC_DESCARGA_RONDA,DENOMINACION,COD_EQUIP_TBJO,(SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE) AS COD_RESPONSABLE,ID_PROYECTO,ID_PLANTA, "+        		  
        		  "(select descripcion from CENBDT_V_MAN_ESTADO_TAREA_OT where codigo = CENMAN_EM_OT_TAREAS.COD_ESTADO) as des_estado_tarea,CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA," +
        		  "FLG_STATEMENT_SEND, FLG_PCI_REQUERIDO, COD_ETIQUETA, CENBDT_TRASLATE_VIEWID('M4I', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ETIQUETA , 'LAN_i18N') AS DES_ETIQUETA,  " +
        		  "  CENMAN_EM_ORDEN_TRABAJO.ID_OT_PRINCIPAL, case CENMAN_EM_ORDEN_TRABAJO.ID_OT_PRINCIPAL when 0 then " +
        		  "  (select valor from cenbdt_global_cte where global_cte = 'MAN_TIPO_OT_PRINCIPAL') else " + 
        		  "  (select valor from cenbdt_global_cte where global_cte = 'MAN_TIPO_OT_AUXILIAR') end as COD_TIPO_OT, CENMAN_EM_ORDEN_TRABAJO.FLG_OT_BLOQUEADA " + 
        		  " FROM CENMAN_EM_OT_ELEMENTOS, CENMAN_EM_ORDEN_TRABAJO "+  
        		  " left outer join  " +    
        		  "  (SELECT ID_PERSONAL,RESULTADO_SOLDADURA,ID_DOCUM,ID_ENTIDAD FROM CENMAN_EM_OT_SOLDADURA,CENBDT_DOC_ENTIDADES_DOCUM,CENMAN_EM_ORDEN_TRABAJO "+   
        		  "   WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM = CENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM  "+ 
        		  "   AND CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD = CENMAN_EM_ORDEN_TRABAJO.ID_OT) DOC_SOLD on CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD "+   
        		  " left outer join CENMAN_EM_OT_TAREAS on CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_TAREAS.ID_OT    "+

        		  " WHERE    "+
        		  " EXISTS(SELECT 1 FROM CENBDE_ELEMENTOS VELEM   "+
        		  " where cod_jerarquia in   "+   
        		  " 	(select pathup(aux.cod_jerarquia)   "+  		  
        		  // ELEMENTO
        		  " 	from cenbde_elementos aux   where aux.id_secuencial_elementos = cast(? as bigint)))   "+
        		  // NUM_OT
        		  " AND(CENMAN_EM_ORDEN_TRABAJO.NUM_OT= ? ) " + // Search criteria applied
        		  // FECHA INICIO, FECHA FINAL
        		  " AND((CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS) >= ? AND(CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS) <= ? ) "+ 
        		  " and CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT "+
        		  " AND ID_OT_PRINCIPAL = 0 "+
        		  
        		"union all "+
        		"   "+	  
        		"  SELECT DISTINCT   "+ 
        		"  CENMAN_EM_ORDEN_TRABAJO.ID_OT,   "+ 
        		"  CENMAN_EM_ORDEN_TRABAJO.NUM_OT,   "+ 
        		"  CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO,   "+ 
        		"  CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT as fec_cancelacion,   "+ 
        		"  NVL((SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION   "+ 
        		"  FROM CENBDE_V_ELEMENTOS,CENMAN_INV_AGRUPACION   "+ 
        		"  WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS   "+ 
        		"  AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION),  "+ 
        		" (select nom_funcional from cenbde_v_elementos   "+ 
        		"  where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos)) AS NOM_FUNCIONAL,  "+ 
        		" (SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENMAN_INV_ELEMENTOS,CENBDE_V_ELEMENTOS   "+ 
        		"  WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA AND   "+ 
        		"  CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA) AS PLANTA,   "+ 
        		"  CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO,   "+ 
        		"  CENBDT_TRASLATE_VIEWID('M0R','DES',CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO,'LAN_i18N') AS DES_ESTADO, COD_MOTIVO,   "+ 
        		"  CENBDT_TRASLATE_VIEWID('M0V','DES',CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO,'LAN_i18N') AS DES_MOTIVO,   "+ 
        		"  CENBDT_TRASLATE_VIEWID('I0G','DES',CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM,'LAN_i18N') AS DES_TIPO_AISLAM,   "+ 
        		"  CENBDT_TRASLATE_VIEWID('M0D','DES',CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD,'LAN_i18N') AS DES_PRIORIDAD,   "+ 
        		"  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC,  "+ 
        		" (SELECT CENBDT_TRASLATE_TEXT(descripcion,'LAN_i18N') AS descripcion FROM CENMAN_F_GET_MAINT_GROUP(case when cenman_em_orden_trabajo.id_agrupacion is null then "+ 
        		" (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and(num_orden = 1 or num_orden is null)) "+ 
        		" else (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion) end) AS CENBDT_V_EM_SERVICIOS_T_TABLE   "+ 
        		"   where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC) AS DES_SERV_EJEC,   "+ 
        		"   CENBDT_TRASLATE_VIEWID('M09','DES',CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO,'LAN_i18N') AS DES_EQUIP_TBJO,   "+ 
        		"   CENBDT_TRASLATE_VIEWID('M0C','DES',CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP,'LAN_i18N') AS DES_CONDIC_OP,   "+ 
        		"   CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK,   "+ 
        		"   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO,   "+ 
        		"   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL,  "+ 
        		"  (SELECT DISTINCT CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA   "+ 
        		"  FROM CENBDT_V_CONTRATA_EMPRESA   "+ 
        		"  WHERE   "+ 
        		"   CENBDT_V_CONTRATA_EMPRESA.CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA) AS DES_CONTRATISTA,   "+ 
        		"  (SELECT CENMAN_PEDIDO.COD_PEDIDO FROM CENMAN_PEDIDO   "+ 
        		"   WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO) AS COD_PEDIDO,   "+ 
        		"  (SELECT CENMAN_EM_PROYECTO.DES_PROYECTO   "+ 
        		"   FROM CENMAN_EM_PROYECTO   "+ 
        		"   WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO) AS COD_PROYECTO,   "+ 
        		"  CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS,   "+ 
        		"  CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS,   "+ 
        		"  (SELECT CENBDT_TRASLATE_TEXT(descripcion,'LAN_i18N') AS descripcion FROM CENMAN_F_GET_MAINT_GROUP(case when cenman_em_orden_trabajo.id_agrupacion is null then  "+ 
        		" (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and(num_orden = 1 or num_orden is null)) "+ 
        		" else (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion) end) AS CENBDT_V_EM_SERVICIOS_T_TABLE  "+ 
        		"  where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC) AS DES_SERV_SOLIC,   "+ 
        		"  (SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE   "+ 
        		" CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO) AS DES_SOLICITANTE,   "+ 
        		" (SELECT RTRIM(string_agg(CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , ','))   "+      
        		"   FROM CENMAN_EM_DOCUMENTO_INT   "+           
        		"   join CENMAN_EM_OT_DOC_INT on CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT   "+    
        		"   and CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO   "+    
        		"   WHERE CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) || ',' || "+
        		" (SELECT RTRIM(string_agg(COD_DOCUMENTO, ','))   "+         
        		"  FROM CENMAN_EM_DOCUMENTO_INT where id_documento IN    "+            
        		"  (SELECT DISTINCT(ID_DOCUMENTO) "+   
        		"   FROM CENMAN_EM_OT_DOC_INT_25K   "+       
        		"   left outer join CENMAN_EM_ORDEN_TRABAJO on CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT_25K.ID_OT)) "+    
        		"   AS DES_DOCUMENTO,   "+ 
        		" (SELECT CENMAN_PERSONAL.NOMBRE FROM CENMAN_PERSONAL   "+ 
        		"   WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE) AS NOMBRE,   "+ 
        		"  (SELECT CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO FROM     "+ 
        		"   CENMAN_EM_TIPO_TBJO WHERE     "+ 
        		"   CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO) AS TIPO_TRABAJO,   "+ 
        		"   NVL((SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION    "+ 
        		"   FROM CENMAN_INV_AGRUPACION    "+ 
        		"   WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION),  "+ 
        		" (select cod_funcional from cenbde_v_elementos   "+ 
        		"   where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos)) AS ELEMENTO,   "+ 
        		"   NVL((SELECT AGRUP.COD_FUNCIONAL     "+ 
        		"   FROM CENBDE_V_ELEMENTOS AGRUP,CENMAN_INV_AGRUPACION    "+ 
        		"   WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION .ID_SECUENCIAL_ELEMENTOS    "+ 
        		"    AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION),  "+ 
        		" (select cod_funcional from cenbde_v_elementos   "+ 
        		"  where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos)) AS ELEMENTO_OPE,  "+  
        		" (SELECT CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO     "+ 
        		"   FROM CENMAN_EM_ACCION_MANTENIMIENTO     "+ 
        		"   WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO    "+ 
        		"   OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO) AS COD_ACCION_MTO,   "+ 
        		" (SELECT CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA     "+ 
        		"   FROM CENMAN_EM_ACCION_MANTENIMIENTO     "+ 
        		"   WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO    "+ 
        		"   OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO) AS NUM_TAREA,    "+ 
        		"   CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA,   "+ 
        		"   CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE,     "+ 
        		"   case when CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS is null then 0 else 1 end AS FLG_IMPRESA,    "+      
        		"   CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS,    "+ 
        		"   CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT,     "+ 
        		"   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS,   "+ 
        		"   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS,   "+ 
        		"   CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS,    "+ 
        		"   HORAS_PERSONAL_PROPIO,    "+ 
        		"  (NVL(HORAS_UNIDADES_OBRA,0) + NVL(HORAS_TANTO_ALZADO,0) + NVL(HORAS_PERSONAL_EXTERNO,0)) AS HORAS_PERSONAL_EXTERNO,  "+ 
        		"  (NVL(COSTE_MATERIAL_PROPIO_GENERALE,0) +NVL(COSTE_MATERIAL_PROPIO_ESPECIFI,0)) AS COSTE_MATERIAL_PROPIO,  "+ 
        		"  (Nvl(Coste_Material_Externo,0) +     "+ 
        		"   Nvl((Select Sum(Nvl(Estimated_Unit_Price * Received,0))    "+ 
        		"   From Cenman_Em_Ot_Master_Srf,Cenman_Em_Ot_Detail_Srf    "+ 
        		"   Where Cenman_Em_Ot_Master_Srf.Work_Order = Cenman_Em_Orden_Trabajo.Num_Ot   "+     
        		"   And Cenman_Em_Ot_Master_Srf.Srf_Number = Cenman_Em_Ot_Detail_Srf.Sn   "+       
        		"   And Cenman_Em_Ot_Master_Srf.State In('PLAN','COMP')),0)) As Coste_Material_Externo,   "+ 
        		"  NVL(COSTE_PERSONAL_PROPIO,0) AS COSTE_PERSONAL_PROPIO,    "+
        		"  (NVL(COSTE_PERSONAL_CONTRATA_TTO_AL,0) +NVL(COSTE_PERSONAL_CONTRATA_ADMINI,0)) AS COSTE_CONTRATA,  "+ 
        		"  NVL(COSTE_UNIDADES_OBRA,0) AS COSTE_UNIDADES_OBRA,  "+ 
        		"  TRIM(CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES) AS OBSERVACIONES,   "+ 
        		"  (SELECT CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD FROM CENMAN_EM_SOLICITUD_TRABAJO WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD = CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD) AS NUM_SOLICITUD,   "+ 
        		"  (SELECT CENMAN_EM_OT_ELEMENTOS.INFORME     "+ 
        		"   FROM CENMAN_EM_OT_ELEMENTOS     "+ 
        		"   WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT     "+ 
        		"   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL     "+ 
        		"   UNION ALL     "+ 
        		"   SELECT ?  "+ 
        		"   FROM DUAL    "+ 
        		"   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL     "+ 
        		"  ) AS INFORME,      "+ 
        		"   NVL(COSTE_OTROS_PROPIO,0) AS COSTE_OTROS_PROPIO,   "+ 
        		"   NVL(COSTE_OTROS_EXTERNO,0) AS COSTE_OTROS_EXTERNO,   "+ 
        		"   CENBDT_TRASLATE_VIEWID('M63','DES',CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP,'LAN_i18N') AS DES_TIPO_PRESUP,   "+ 
        		"  (SELECT EXPEDIENTE     "+ 
        		"   FROM CENMAN_PEDIDO     "+ 
        		"   WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO) AS EXPEDIENTE,    "+ 
        		"  case (SELECT COUNT(ID_PARADA) FROM CENMAN_EM_OT_LISTA_PARADAS     "+ 
        		"   WHERE CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)    "+ 
        		"   when 0 then 0 else 1 end AS FLG_PARADA,   "+ 
        		"  (SELECT SUM(HRS_PARADA) FROM CENMAN_EM_OT_PARADAS,CENMAN_EM_OT_LISTA_PARADAS    "+ 
        		"   WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA   "+ 
        		"   AND CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)AS HRS_PARADA,  "+ 
        		"  (SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE DOC_SOLD.ID_PERSONAL = CENMAN_PERSONAL.ID_PERSONAL) AS COD_PERSONAL,   "+ 
        		"  CENBDT_TRASLATE_VIEWID('M89','DES',DOC_SOLD.RESULTADO_SOLDADURA,'LAN_i18N') AS RESULTADO,   "+ 
        		"  (SELECT COD_DOCUM FROM CENBDT_DOCUMENTOS WHERE CENBDT_DOCUMENTOS.ID_DOCUM = DOC_SOLD.ID_DOCUM) AS COD_DOCUM,   "+ 
        		"  CENBDT_TRASLATE_VIEWID('I0G','DES',CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM,'LAN_i18N') AS AISLAMIENTO,  "+  
        		"  CENMAN_EM_ORDEN_TRABAJO.FINANCIAL_YEAR_CODE, "+
        		"  (SELECT SUM(NUM_HORAS) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_HORAS,  "+
        		"  NVL((SELECT SUM(IMP_TOTAL) FROM CENMAN_EM_OT_PR_MATERIAL WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND cod_ambito = 'PROPIO'),0) +  "+
        		"  NVL((SELECT SUM(CAN_PREVISTA * IMP_UNITARIO) FROM CENMAN_EM_OT_PR_REPUESTOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT),0) AS PREV_COSTE_MATERIAL,  "+
        		"  (SELECT SUM(NUM_HORAS * IMP_HORA) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_COSTE_PROPIO," +
        		"FLG_FUERA_PLAZO, " +

                "  ((NVL(COSTE_MATERIAL_PROPIO_GENERALE,0) " +  //Material propio
                "   + NVL(COSTE_MATERIAL_PROPIO_ESPECIFI,0)) + " +
                "   NVL(coste_material_externo,0) + " +
                "   NVL(coste_personal_propio,0) + " +  //Personal propio
                "  (NVL(COSTE_PERSONAL_CONTRATA_TTO_AL,0) " +
                "   + NVL(COSTE_PERSONAL_CONTRATA_ADMINI,0)) + " +
                "   NVL(coste_unidades_obra,0) + " +  //Personal contrata y otros
                "   NVL(coste_otros_propio,0) + " +
                "   NVL(coste_otros_externo,0)) as TOTAL_IMPORTES_OT, " +
        		
        		"  (case when SIGN(extract (epoch from (   "+ 
        		"  	(SELECT FEC_PREV_FINAL_TS + interval '1 day' * CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA FROM   "+ 
        		"  	 CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   "+ 
        		"  	 AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' ) "+
        		"  	AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - current_timestamp) / (3600*24))) = -1 then 'AMA' else 'VERD' end) AS ALARM_AMA,      "+
        		"     (case when SIGN(extract (epoch from (   "+ 
        		"  	(SELECT FEC_PREV_FINAL_TS + interval '1 day' * CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ FROM   "+ 
        		"  	 CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   "+ 
        		"  	 AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' ) "+
        		"  	AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - current_timestamp) / (3600*24))) = -1 then 'ROJ' else 'VERD' end) AS ALARM_ROJA,      "+
        		"     (select descripcion from CENBDT_V_MAN_ATRIBUIBLE where codigo = cenman_em_orden_trabajo.cod_atribuible) as des_atribuible,   "+

        		"   (SELECT RTRIM(string_agg(CENBDT_DOCUMENTOS.COD_DOCUM , ','))    "+
        		"   FROM CENBDT_DOCUMENTOS,CENBDT_DOC_TIPO_ENTIDAD    "+
        		"   left outer join CENBDT_DOC_ENTIDADES_DOCUM on CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD   "+
        		"   WHERE Cenbdt_Doc_Entidades_Docum.Id_Docum = Cenbdt_Documentos.Id_Docum    "+
        		"   AND CENBDT_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = CENBDT_DOC_TIPO_ENTIDAD.ID_TIPO_ENTIDAD   "+
        		"   AND CENBDT_DOC_TIPO_ENTIDAD.COD_TIPO_ENTIDAD =(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_entity_OT')) AS DES_DOCUMENTO_EXT,   "+

        		"   CENMAN_EM_ORDEN_TRABAJO.NUM_OT_EXTERNO,ID_USUARIO_INGEN_MOBILE,"+ 
        		"(SELECT NAME FROM GCSS_USER WHERE USER_ID = ID_USUARIO_INGEN_MOBILE) AS NOM_USUARIO_MOVILIDAD, "+
        		"  (SELECT COUNT(*) FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_PARTES, "+
        		"  (SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_EXT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_EXT, "+
        		"  (SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_INT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_INT,"+        		
        		" "+ 
        		"  (Select Cod_Grupo_Tec From Cenman_Em_Accion_Mantenimiento   "+ 
        		"   WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) as PM_BLOCK_CODE,  "+
        		"  (Select Descripcion From Cenbdt_V_Grupo_Tecnico,Cenman_Em_Accion_Mantenimiento   "+ 
        		"   Where Cenman_Em_Accion_Mantenimiento.Id_Accion_Mto = Cenman_Em_Orden_Trabajo.Id_Accion_Mto  "+
        		"   and Cenbdt_V_Grupo_Tecnico.codigo = Cenman_Em_Accion_Mantenimiento.cod_grupo_tec) AS DESC_PM_BLOCK_CODE,   "+
        		"  (SELECT COUNT(ID_PERM_TRABAJO) AS NUM_PTS FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_PTS,NUM_OT_RELAC, "+        		  
        		" "+
        		" FECHA_ENVIO_SAP,ESTADO_AUTOR_OT,ESTADO_EJEC_OT,ESTADO_CUMPLIM_OT,CENMAN_EM_ORDEN_TRABAJO.AVANCE AS AVANCE_OT,     "+
        		" "+
        		"   CENMAN_EM_OT_TAREAS.ID_TAREA,     "+
        		"   CENMAN_EM_OT_TAREAS.NUM_TAREA AS NUM_TAREA_TAREA,     "+
        		"   CENMAN_EM_OT_TAREAS.DES_TAREA,     "+
        		"   CENMAN_EM_OT_TAREAS.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO_TS_TAREA,     "+
        		"   CENMAN_EM_OT_TAREAS.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL_TS_TAREA,     "+
        		"   CENMAN_EM_OT_TAREAS.FEC_REAL_INICIO_TS AS FEC_REAL_INICIO_TS_TAREA,     "+
        		"   CENMAN_EM_OT_TAREAS.FEC_REAL_FINAL_TS AS FEC_REAL_FINAL_TS_TAREA,CENMAN_EM_OT_TAREAS.AVANCE,CENMAN_EM_OT_TAREAS.COD_ESTADO as COD_ESTADO_TAREA, "+
        		" "+ 

        		"   case mod(num_ot,100) when 0 then 1 else 2 end as nivel, "+
        		"   case when ID_TAREA is null then 0 else 1 end as nivel_tarea, "+
        		" "+ 
        		"(SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_TIPO_ENTIDAD =(SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD =(select valor from cenbdt_global_cte where global_cte = 'MAN_entity_OT')) AND ID_ENTIDAD = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_DOCS_ADJUNTOS_OT,  "+
        		"(SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_TIPO_ENTIDAD =(SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD =(select valor from cenbdt_global_cte where global_cte = 'MAN_OT_TAR')) AND ID_ENTIDAD = CENMAN_EM_OT_TAREAS.ID_TAREA) AS NUM_DOCS_ADJUNTOS_TAREA,  "+
        		" "+
        		"FEC_DESCARGA_RONDA,DENOMINACION,COD_EQUIP_TBJO,(SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE) AS COD_RESPONSABLE,ID_PROYECTO,ID_PLANTA,  "+      
        		"(select descripcion from CENBDT_V_MAN_ESTADO_TAREA_OT where codigo = CENMAN_EM_OT_TAREAS.COD_ESTADO) as des_estado_tarea,CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA," +
        		"FLG_STATEMENT_SEND, FLG_PCI_REQUERIDO, COD_ETIQUETA, CENBDT_TRASLATE_VIEWID('M4I', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ETIQUETA , 'LAN_i18N') AS DES_ETIQUETA,  " +
        		"  CENMAN_EM_ORDEN_TRABAJO.ID_OT_PRINCIPAL, case CENMAN_EM_ORDEN_TRABAJO.ID_OT_PRINCIPAL when 0 then  "+
        		"  (select valor from cenbdt_global_cte where global_cte = 'MAN_TIPO_OT_PRINCIPAL') else  "+
        		"  (select valor from cenbdt_global_cte where global_cte = 'MAN_TIPO_OT_AUXILIAR') end AS COD_TIPO_OT, CENMAN_EM_ORDEN_TRABAJO.FLG_OT_BLOQUEADA "+
        		" "+  
        		"  FROM CENMAN_EM_OT_ELEMENTOS, CENMAN_EM_ORDEN_TRABAJO     "+ 
        		"  left outer join    "+ 
        		" (SELECT ID_PERSONAL,RESULTADO_SOLDADURA,ID_DOCUM,ID_ENTIDAD FROM CENMAN_EM_OT_SOLDADURA,CENBDT_DOC_ENTIDADES_DOCUM,CENMAN_EM_ORDEN_TRABAJO     "+ 
        		"   WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM = CENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM    "+ 
        		"   AND CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD = CENMAN_EM_ORDEN_TRABAJO.ID_OT) DOC_SOLD on CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD     "+ 
        		" left outer join CENMAN_EM_OT_TAREAS on CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_TAREAS.ID_OT      "+ 
        		" WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT     "+ 
        		"    AND ID_OT_PRINCIPAL IN(SELECT DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT  "+ 
        		

      		  " FROM CENMAN_EM_OT_ELEMENTOS, CENMAN_EM_ORDEN_TRABAJO "+  
      		  " left outer join  " +    
      		  "  (SELECT ID_PERSONAL,RESULTADO_SOLDADURA,ID_DOCUM,ID_ENTIDAD FROM CENMAN_EM_OT_SOLDADURA,CENBDT_DOC_ENTIDADES_DOCUM,CENMAN_EM_ORDEN_TRABAJO "+   
      		  "   WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM = CENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM  "+ 
      		  "   AND CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD = CENMAN_EM_ORDEN_TRABAJO.ID_OT) DOC_SOLD on CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD "+   
      		  " left outer join CENMAN_EM_OT_TAREAS on CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_TAREAS.ID_OT    "+

      		  " WHERE EXISTS(select 1 from CENBDE_ELEMENTOS VELEM "+
      		  "				where cod_jerarquia in (select pathup(aux.cod_jerarquia) "+   
      		  // ELEMENTO
      		  "					from cenbde_elementos aux   where aux.id_secuencial_elementos = cast(? as bigint))) "+
      		  // NUM_OT
      		  "AND(CENMAN_EM_ORDEN_TRABAJO.NUM_OT= ? ) " + // Search criteria applied
      		  // FECHA INICIO, FECHA FINAL
      		  " AND((CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS) >= ? AND(CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS) <= ? ) "+ 
      		  " and CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT "+
      		  " AND ID_OT_PRINCIPAL = 0" +


      		  ")";
        		  
        // el idioma se inserta dentro de literales SQL: se duplican las comillas simples
        query = replaceLanguage(query,"LAN_i18N",replaceLanguage(strLanguageUser, "'", "''"));

        // The SQL is a UNION ALL of two blocks with the same column list. The first block returns
        // principal orders (ID_OT_PRINCIPAL = 0) that meet four conditions: the NUM_OT equals the
        // given number, FEC_GENERACION_TS lies between the two timestamps inclusive, the order has
        // a CENMAN_EM_OT_ELEMENTOS row, and an EXISTS test on the element hierarchy built with
        // pathup from the given element id passes. The second block returns orders whose
        // ID_OT_PRINCIPAL is one of the IDs selected by those same filters.
        preparedStatement = conndbcenman.prepareStatement(query, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // 0 means no row limit in JDBC, the value getMaxNumberOfRecords also reports.
        preparedStatement.setMaxRows(0);                
        
    }
    // prepare
    
    
    public static String replaceLanguage(String aInput, String aOldPattern,
            String aNewPattern) {
        // An empty pattern would match at startIdx on every pass without advancing it; returning
        // the input unchanged keeps the loop below finite.
        if (aOldPattern.equals("")) { //avoid infinite loop
            return aInput;
        }
        final StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit various chunks of aInput; these
        //chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        // The loop scans the original input, never the growing result, so a replacement that
        // contains the pattern is not matched again. Replacing ' with '' in O'B gives O''B, and
        // matches are found left to right without overlap.
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            //grab a part of aInput which does not include aOldPattern
            result.append(aInput.substring(startIdx, idxOld));
            // add aNewPattern to take place of aOldPattern
            result.append(aNewPattern);

            //reset the startIdx to just after the current match, to see
            //if there are any further matches
            startIdx = idxOld + aOldPattern.length();
        }
        //the final chunk will go to the end of aInput
        result.append(aInput.substring(startIdx));
        // prepare calls this twice: first to double the quotes in the language code, then to write
        // that code over each LAN_i18N, so ES turns 'LAN_i18N' into 'ES'. A null input or old
        // pattern throws NullPointerException, and a null new pattern is appended as the text
        // null.
        return result.toString();
    }

    /*
    -------------------------------------------------------------------------
     Métodos privados para utilidades
    -------------------------------------------------------------------------*/
    /**
     * 
     * @return return true si existe conexión
     */
    private boolean openConnections() {
        // Starts as true, so the caller-supplied connection case returns success without doing
        // anything.
        boolean bOk = true;
        // Cleared so that strError reflects only this attempt.
        strError = new String();
        if (!bSetConnection) {
	        try {
	            // A pooled connection still held from an earlier run, as happens after
	            // execute(int), is reused instead of taking another from the pool.
	            if (conndbcenman == null) {
	                // Requested under the same pool name and requester that closeConnections uses
	                // when freeing it.
	                conndbcenman = refPool.getConnection("dbcenman",
	                        "CENMAN_EM_workOrderQueryByNumOt_IBDRL");
                }
            }
            catch (Exception excp) {
                // Any exception, checked or not, turns into a false result with its message
                // recorded for the caller of prepare.
                strError += "Msg=" + excp.getMessage() + "\r\n";
	            bOk = false;
            }        
            
        }
        return bOk;
    } // openConnections

    /**
     * 
     * @return bOk return true si se liberan las conexiones
     */
    private boolean closeConnections() {
        boolean bOk = true;
        // Cleared so that only a failure to free is reported.
        strError = new String();
        // A caller-supplied connection is left untouched and true is returned; closing it is the
        // caller's job.
        if (!bSetConnection) {
	        try {
	            if (conndbcenman != null)
	                refPool.freeConnection("dbcenman",
	                        "CENMAN_EM_workOrderQueryByNumOt_IBDRL", conndbcenman);
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
	            bOk = false;
            }        
            
            // Cleared even when freeing failed, so the next openConnections asks the pool for a
            // new connection rather than reusing this one.
            conndbcenman = null;
        }
        return bOk;
    } // closeConnections

    /**
     * 
     * return execute regresa true si se ejecutaron los métodos exitosamente
     */
    private boolean executeQuerys()
            throws GcqsQuerySystemException {
        try {
	        // The result structure is built locally and assigned to vResultSet only after
	        // executeQuery returns.
	        Vector                   vResultSetAux = new Vector(1);
            Vector                   vResultSetQuery = null;
            Vector                   vQueryArgument  = null;
            // un único bloque de argumentos para la query
	        vQueryArgument = ((Vector)vArguments.get(0));

	        // The single block must hold exactly six values in this order: document type, INFORME
	        // value, element id, work order number, start date and end date. Any other count
	        // raises code 1 before anything is bound. A block that is not a Vector fails with
	        // ClassCastException, reported as code -2.
	        if (vQueryArgument.size() != 6) {
	            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
	        // establecer argumentos del método de java en el prepared statement
	        // correspondiente; cada bloque de la union all recibe los mismos
	        // seis argumentos
			preparedStatement.setString(1, (String)vQueryArgument.get(0));
			// The second argument feeds the SELECT placeholder that becomes INFORME for orders
			// that have an ID_AGRUPACION.
			preparedStatement.setString(2, (String)vQueryArgument.get(1));
			
			// The element id arrives as text and goes through Double, so 1234.0 or 1.234E3 are
			// both accepted. longValue truncates toward zero, so 1234.9 binds 1234. Non-numeric or
			// null text throws an exception that is reported as code -2.
			preparedStatement.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue());
	
			// The work order number is parsed the same way, so 5000.0 binds 5000, and it is
			// compared with NUM_OT.
			preparedStatement.setLong(4, (new Double((String)vQueryArgument.get(3))).longValue());

			// The fifth argument goes through DateConverse.stringLargerToDate and is bound as the
			// inclusive lower bound of FEC_GENERACION_TS.
			preparedStatement.setTimestamp(5, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(4)).getTime()));

			// Inclusive upper bound (<=). An end earlier than the start selects no rows in either
			// block.
			preparedStatement.setTimestamp(6, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(5)).getTime()));
						
			// Positions 7 to 12 repeat the six values for the second UNION ALL block: document
			// type and INFORME value first, then the filters of its subquery. The subquery selects
			// the principal orders again, so only identical values make the auxiliary rows belong
			// to the principal orders returned by the first block.
			preparedStatement.setString(7, (String)vQueryArgument.get(0));
			preparedStatement.setString(8, (String)vQueryArgument.get(1));
			// Element id again, for the hierarchy test inside the second block's subquery.
			preparedStatement.setLong(9, (new Double((String)vQueryArgument.get(2))).longValue());
	
			// Work order number again, for the second block's subquery.
			preparedStatement.setLong(10, (new Double((String)vQueryArgument.get(3))).longValue());

			// Start of the date range again, for the second block's subquery.
			preparedStatement.setTimestamp(11, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(4)).getTime()));

			// End of the date range again, for the second block's subquery.
			preparedStatement.setTimestamp(12, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(5)).getTime()));
			
            // Por cada query ejecutada generar un Vector de dos dimensiones
            // (nombre y resultset)
            vResultSetQuery = new Vector(2);
            // getResultSet accepts only this name, so any change here needs the same change there.
            vResultSetQuery.add(0, "CENMAN_EM_WORKORDER_QUERY_BY_NUM_OT_IBDRL");
            // 0 : nombre de la query para rescatar el RS mediante getResulSet
            // (nombreQuery) del controlador
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            // 1 : record set del resultado conseguido en la consulta
            vResultSetAux.add(0, vResultSetQuery);
            // Published only after the query ran, so a failure at any earlier step leaves the
            // previous results in place.
            vResultSet = vResultSetAux;
    
            // The method never returns false; every failure is reported by an exception.
            return true;
        }
        catch (SQLException sqlex) {
            // SQL errors from binding or executing become code -1.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            // Code 1 from the argument count check passes through unchanged.
            throw ex;
        }
        catch (Exception ex) {
            // Any other exception becomes code -2, for example a number that cannot be parsed, a
            // non-String argument or an exception from DateConverse.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    } // executeQuerys
} // clase CENMAN_EM_workOrderQueryByNumOt_IBDRL
