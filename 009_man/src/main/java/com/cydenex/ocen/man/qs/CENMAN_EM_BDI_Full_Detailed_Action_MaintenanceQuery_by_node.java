/*
 * Runs four read-only SQL queries on the dbcenman connection and hands back their ResultSets by
 * query name: the full detail of one maintenance action, its linked internal documents, every
 * generation condition, and the work types that apply to an element node. init stores the method
 * name, the upper-cased language and the argument blocks, and setConnection may supply an outside
 * connection. Each execute closes the previous statements, prepares all four in prepare, then
 * binds and runs them in executeQuerys. Results are held as a Vector of four [name, ResultSet]
 * pairs, read through getResults or getResultSet, and stay usable only until the next execute or
 * closeStatements closes the statements behind them.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/*-----------EXECUTOR METHOD INTERFACE --------------------*/

public
    class CENMAN_EM_BDI_Full_Detailed_Action_MaintenanceQuery_by_node
    implements  IExecutorMethod {

    /** Variable que notifica el ultimo error para las operaciones close**/
    private String strError = null;

    /** Name of the Query **/
    private String strMethodName = null;

    /** Arguments of the Query **/
    private Vector vArguments = null;

    /** Vector con los ResultSet**/
    private Vector vResultSet = null;

    /** Varible interna para conocer si se ha establecido la conexion del exterior**/
    private boolean bSetConnection = false;

	/** Idioma del usuario, sustituye a LAN_i18N en las querys **/
     private String strLanguageUser = null;

    /**  Sentence preparations **/
    private PreparedStatement ps0 = null;
    /**
     * Together with ps0, these hold the statements for queries 0 to 3, in the same order as the
     * result vector. closeStatements closes and nulls each of them before every run.
     */
    private PreparedStatement ps1 = null;
    private PreparedStatement ps2 = null;
    private PreparedStatement ps3 = null;

    /** Conecction Pool */
    private Pool refPool = Pool.getInstance();

    /**
     * Either a connection borrowed from the pool under the name dbcenman, obtained lazily by
     * openConnections and returned by closeConnections, or one given through setConnection, which
     * this class never frees. bSetConnection tells the two apart.
     */
    private Connection conndbcenman = null;


    /**
    * Init
    */
    public void init(String strMethod, Vector vArgumentValues,
                     long lUserId, String strUserName, long lProfileId,
                     String strLanguage, String strCountry) {

        strMethodName=strMethod;
        // toUpperCase throws NullPointerException on a null language, so init needs a non-null
        // value. The upper-cased code replaces the LAN_i18N markers in the SQL during prepare; for
        // example 'es' becomes 'ES'.
        strLanguageUser = strLanguage.toUpperCase();
        // prepare expects exactly four blocks, one per query, each a Vector of String arguments.
        vArguments=vArgumentValues;

    }

    /**
    * Set Conneccion
    */
    public void setConnection(Connection conn) {

        // A null connection is ignored, leaving any pooled connection in place. Otherwise
        // closeConnections runs first, so a connection taken from the pool is given back before it
        // is replaced. Once bSetConnection is true it stays true, so later closes leave the
        // outside connection alone and openConnections never asks the pool again.
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
    * Maximum Number of rows
    */
    public Vector getMaxNumberOfRecords() {

        // Holds one entry per query, in the same order as the result vector. Each entry is zero,
        // matching setMaxRows(0) in prepare, which JDBC reads as no row limit.
        Vector vMaxNumberOfRecords = new Vector(4);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));

        return vMaxNumberOfRecords;
    }
    /**
    * Obtain ResultSet of a specific Query
    */
    public ResultSet getResultSet(String strQueryName)
    throws isf.domain.gcqs.NameNotFoundException {

        // Query names map to fixed positions in vResultSet, and each entry is a [name, ResultSet]
        // pair with the ResultSet at index 1. Calling this before a successful execute finds
        // vResultSet null and fails with NullPointerException; a null name fails the same way.
        if (strQueryName.equals("CENMAN_EM_DETAILED_MAINT_ACTIONQUERY")) {
            return (ResultSet) ( (Vector) vResultSet.get(0)).get(1);
        }
        else if (strQueryName.equals(
            "CENMAN_EM_DOC_INT_MAINT_ACTIONQUERY")) {
            return (ResultSet) ( (Vector) vResultSet.get(1)).get(1);
        }
        else if (strQueryName.equals(
            "CENMAN_CONDITION_GENERATION")) {
            return (ResultSet) ( (Vector) vResultSet.get(2)).get(1);
        }
        else if (strQueryName.equals(
            "CENMAN_WORK_TYPE_BY_NODE")) {
            return (ResultSet) ( (Vector) vResultSet.get(3)).get(1);
        }
        else {
            // Any other name, including a differently cased one, raises NameNotFoundException with
            // code 13.
            throw new isf.domain.gcqs.NameNotFoundException(13,strQueryName);
        }
    }

    /**
    * Execute
    */
    public boolean execute() throws isf.util.GcqsQuerySystemException {

        // Execute
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
    * Execute
    */
    public boolean execute(int nBrowseMode)
    throws isf.util.GcqsQuerySystemException {

        try {
            // Closing first releases the statements from the previous run, which under JDBC also
            // closes their ResultSets. For a pooled connection it also returns the connection to
            // the pool, and prepare then borrows one again. An error while closing aborts the run
            // before anything is prepared.
            closeStatements();

            // Preparacion
            prepare(nBrowseMode);

            // Returns true once all four queries have run. Failures are reported only by
            // exception, never by a false result.
            return this.executeQuerys();

        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.sql.SQLException ex) {
            // SQL failures from closing, connecting or preparing are wrapped with code -1.
            // Query-system errors, such as the block-count check in prepare, pass through
            // unchanged.
            throw new isf.util.GcqsQuerySystemException( -1, ex.toString());
        }
    }

    /**
    * Execute
    */
    public boolean execute(String strMethod, Vector vArgumentsParam)
    throws isf.util.GcqsQuerySystemException {

        // Execute
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
    * Execute
    */
    public boolean execute(String strMethod, Vector vArgumentsParam,
                           int nBrowseMode)
    throws isf.util.GcqsQuerySystemException {

        try {
            closeStatements();

            // Almacenamos
            strMethodName = strMethod;
            // These replace the values given to init for this run and every later one, while the
            // language from init is still used.
            vArguments = vArgumentsParam;

            // Preparacion
            prepare(nBrowseMode);

            return this.executeQuerys();

        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.sql.SQLException ex) {
            // Same wrapping as execute(int): an SQLException becomes code -1.
            throw new isf.util.GcqsQuerySystemException( -1, ex.toString());
        }
    }

    /**
    * Obtener Resultados
    */
    public Vector getResults() {

        // Null until the first execute succeeds. Afterwards it is a Vector of four Vectors: entry
        // i holds the query name at index 0 and its ResultSet at index 1, in the order detailed
        // action, documents, generation conditions, work types.
        return vResultSet;
    }

    /**
    * Limpia los Statements
    */
    public void closeStatements() throws java.sql.SQLException {

        // strError collects one line per failed statement close. Every statement is attempted even
        // when an earlier one fails.
        strError = new String();

        boolean bError = false;

        try {
            if (ps0 != null) {
                ps0.close();
            }
        } catch (java.sql.SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
            sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Each field is nulled whatever the outcome, so the next prepare always creates new
        // statements.
        ps0 = null;

        try {
            if (ps1 != null) {
                ps1.close();
            }
        } catch (java.sql.SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
            sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;

        try {
            if (ps2 != null) {
                ps2.close();
            }
        } catch (java.sql.SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
            sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps2 = null;

        try {
            if (ps3 != null) {
                ps3.close();
            }
        } catch (java.sql.SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
            sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps3 = null;


        // Liberacion de las conexiones
        if (bError || (!closeConnections())) {
            // Reached when a statement failed to close, or, with no statement error, when
            // returning the pooled connection failed. closeConnections runs only when every
            // statement closed, because || stops at a true bError.
            throw new java.sql.SQLException(strError);
        }
    }

    /**
    * Prepara la query
    */
    private void prepare(int nBrowseMode) throws java.sql.SQLException,
        isf.util.GcqsQuerySystemException {

        // Exactly four argument blocks are required, one per query in order. Any other count fails
        // with code 6 before a connection is taken.
        if (vArguments.size() != 4) {
            throw new isf.util.GcqsQuerySystemException(6,
                "Arguments blocks and number queries do not match");
        }

        // Conexiones
        if (!openConnections()) {
            // openConnections reports failure by returning false with the pool's message in
            // strError, which becomes the SQLException text.
            throw new java.sql.SQLException(strError);
        }

        // Query sentences token
        String sQueryToken0 =  		"SELECT   " +
                 "CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.ID_PLANTA , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.DES_TRABAJO , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.DES_TRABAJO_X , "+
                 "CENBDE_V_INVENTARIO.COD_INVENTARIO , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO , "+
                 "CENBDE_V_ELEMENTOS.COD_FUNCIONAL , "+
                 "CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.FLG_FISICO_FUNC , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION , "+
                 "CENMAN_INV_AGRUPACION.COD_AGRUPACION , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONDIC_OP , "+
                 "CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONDIC_OP , 'LAN_i18N') AS DES_CONDIC_OP , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.ID_CONDIC_GEN , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.ID_TIPO_TBJO , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC , "+
                 " "+
                 " "+
                  " "+
                  " "+
                 "( SELECT CENBDT_TRASLATE_TEXT (descripcion , 'LAN_i18N')AS descripcion " +
                 "FROM TABLE ( CAST "+
                 "( CENMAN_F_GET_MAINT_GROUP "+
                 " ( "+
                 " ( "+
                 " DECODE(CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION,null,CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS,CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS) "+
                 " ) "+
                 " ) "+
                 "AS CENBDT_V_EM_SERVICIOS_T_TABLE "+
                 " ) "+
                 " ) "+
                 " "+
                 " "+
                 " "+

                 " "+

                       "where CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC = CODIGO "+
                      ") AS DES_SERV_EJEC , "+

                 "CENMAN_EM_ACCION_MANTENIMIENTO.ID_RESPONSABLE , "+
                 "CENMAN_PERSONAL.COD_PERSONAL AS COD_RESPONSABLE , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.COD_EQUIPO_TBJO , "+
                 "CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ACCION_MANTENIMIENTO.COD_EQUIPO_TBJO , 'LAN_i18N') AS DES_EQUIPO_TBJO , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.COD_GRUPO_TEC , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.COD_PRIORIDAD , "+
                 "CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ACCION_MANTENIMIENTO.COD_PRIORIDAD , 'LAN_i18N') AS DES_PRIORIDAD , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.FLG_DESCARGO , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.TIPO_AISLAM , "+
                 "CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ACCION_MANTENIMIENTO.TIPO_AISLAM , 'LAN_i18N') AS DES_TIPO_AISLAM , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.HRS_DURACION , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.FEC_ENT_VIGOR , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.FEC_VENCIMIENTO , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.TIPO_ACTUALIZ , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.DIAS_ADELANTO AS DIAS_ADELANTO_ACCION_MTO , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.FEC_LIMITE_GEN , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN , "+
                 "CENMAN_EM_ORDEN_TRABAJO.NUM_OT , "+
                 "CENMAN_EM_ORDEN_TRABAJO.ID_OT , "+
                 "CENMAN_EM_ORDEN_TRABAJO.NUM_RONDA, "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONTRATISTA , "+
                 "  "+
                 "( SELECT DISTINCT DESC_CONTRATA FROM CENBDT_V_CONTRATA_EMPRESA WHERE CODIGO = CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONTRATISTA ) AS DES_CONTRATISTA , "+

                 "CENMAN_EM_ACCION_MANTENIMIENTO.ID_PEDIDO , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.DIAS_RETR_AMA , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.DIAS_RETR_ROJ , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.OBSERVACIONES , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.ID_REGLAMENTO , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.TIPO_ACTUACION , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.FLG_TEC_LEGAL , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.OPTIMIST_LOCK AS OPTLOCK_ACCION_MANTENIMIENTO , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_PERIOD , "+
                 "CENMAN_EM_AC_MTO_GEN_PERIOD.FEC_REFERENCIA , "+
                 "CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO , "+
                 "CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO , "+
                 "CENMAN_EM_AC_MTO_GEN_PERIOD.FEC_PROX_GEN , "+
                 "CENMAN_EM_AC_MTO_GEN_PERIOD.VAL_INT_INHI AS VAL_INT_INHI_PERIOD_DIAS , "+
                 "CENMAN_EM_AC_MTO_GEN_PERIOD.OPTIMIST_LOCK AS OPTLOCK_GEN_PERIOD , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_MEDIDA , "+
                 "CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA , "+
                 "CENMAN_EM_AC_MTO_GEN_MEDIDA.OPERADOR , "+
                 "CENBDM_V_MEDIDAS.VALOR AS VAL_MEDIDA , "+
                 "CENMAN_EM_AC_MTO_GEN_MEDIDA.OPTIMIST_LOCK AS OPTLOCK_GEN_MEDIDA , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CONTAD , "+
                 "CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR , "+
                 "CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_INTERVALO , "+
                 "CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_REFERENCIA , "+
                 "CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_PROX_GEN , "+
                 "CONT.VALOR AS VAL_ACTUAL_GEN_CONTADOR , "+
                 "CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_ULT_GEN AS VAL_ULT_GEN_CONTADOR , "+
                 "CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_INT_INHI AS VAL_INT_INHI_CONTADOR , "+
                 "CENMAN_EM_AC_MTO_GEN_CONTADOR.OPTIMIST_LOCK AS OPTLOCK_GEN_CONTADOR , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CASO , "+
                 "CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO , "+
                 "CENMAN_EM_AC_MTO_GEN_CASO.VAL_ACTUAL AS VAL_ACTUAL_GEN_CASO , "+
                 "CENMAN_EM_AC_MTO_GEN_CASO.VAL_GEN AS VAL_GEN_CASO , "+
                 "CENMAN_EM_AC_MTO_GEN_CASO.OPTIMIST_LOCK AS OPTLOCK_GEN_CASO , "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC , "+
                 "CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO , "+
                 "CENMAN_EM_AC_MTO_GEN_MEDIDA.VAL_MEDIDA AS VAL_MEDIDA_REF , "+
                 "CENBDM_V_MEDIDAS.DES_UNIDAD , "+

                 " "+


                     "( SELECT NOM_FUNCIONAL "+
                      "FROM CENBDE_V_ELEMENTOS   "+
                      " "+
                      " WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ACCION_MANTENIMIENTO.ID_PLANTA ) AS PLANTA , "+
                       "NVL ( CENMAN_EM_ACCION_MANTENIMIENTO.FLG_INSTRUCC_SEGUR , 0 ) AS FLG_INSTRUCC_SEGUR ,  "+
                       "NVL "+
                       "(CENMAN_EM_ACCION_MANTENIMIENTO.FLG_OT_PLAN, 0) AS FLG_OT_PLAN, "+
                       "CENMAN_EM_AC_MTO_GEN_CONTADOR.DAILY_METER_INCREASE , "+
                       "CENMAN_EM_ACCION_MANTENIMIENTO.FLG_CALENDAR , "+
                       "CENMAN_EM_ACCION_MANTENIMIENTO.CALENDAR_DAY_TYPE , "+
                       " "+
                       " "+
                       "CONT.FECHA_VALOR, "+

                       "CENMAN_EM_ACCION_MANTENIMIENTO.NUM_VERSION, "+
                       "CENMAN_EM_ACCION_MANTENIMIENTO.FLG_NOTIFICACION, "+
                       "CENMAN_EM_ACCION_MANTENIMIENTO.FLG_CAL_ENTIDAD, "+

                       "CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GAMA_AUTOM, "+
                       "CENMAN_EM_ACCION_MANTENIMIENTO.COD_ATRIBUIBLE, "+

                       "CENMAN_EM_ACCION_MANTENIMIENTO.FLG_ORDEN_MEDIDAS, "+
                       "CENMAN_EM_ACCION_MANTENIMIENTO.FLG_SYNC, "+

                       "CENMAN_EM_ACCION_MANTENIMIENTO.FLG_CERRAR_RONDA, "+
                       "CENMAN_EM_ACCION_MANTENIMIENTO.UPDATE_DATE, "+

                       "(SELECT NAME FROM GCSS_USER WHERE USER_ID = CENMAN_EM_ACCION_MANTENIMIENTO.UPDATE_USER) as USUARIO_MOD, "+
                       "CENMAN_EM_ACCION_MANTENIMIENTO.HOR_PROXIMA_GEN, "+
                       " CENMAN_EM_ACCION_MANTENIMIENTO.FLG_MAINT_NTC_MOD, "+
                       " CENMAN_EM_ACCION_MANTENIMIENTO.FLG_MAINT_NTC_GEN, "+
                       " CENMAN_EM_ACCION_MANTENIMIENTO.FLG_LGB, "+
                       "CENMAN_EM_ACCION_MANTENIMIENTO.COD_TIPO_RUTINA, "+
                       "CENMAN_EM_ACCION_MANTENIMIENTO.COD_TURNO, "+
                       "CENMAN_EM_ORDEN_TRABAJO.NUM_ACCION, CENMAN_EM_ACCION_MANTENIMIENTO.ID_TURNO, "+
                       "CENMAN_EM_AC_MTO_GEN_PERIOD.PER_DIA,  "+
                       "CENMAN_EM_AC_MTO_GEN_PERIOD.PER_HORA, "+
                       "CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GESTIONAR_MOBILE, "+
                       " CENMAN_EM_ACCION_MANTENIMIENTO.ID_USUARIO_INGEN_MOBILE, "+
                       "(SELECT LOGIN_NAME FROM GCSS_USER WHERE USER_ID = CENMAN_EM_ACCION_MANTENIMIENTO.ID_USUARIO_INGEN_MOBILE) AS COD_USUARIO_INGEN_MOBILE, "+



                 "(SELECT RTRIM (XMLAGG (XMLELEMENT (E, FECHA_HISTORICO || ' ' || CAMPO_HISTORICO || ',')).EXTRACT ('//text()'), ',')  "+
                 "FROM CENMAN_EM_AC_MTO_HISTORICO  "+
                 "WHERE CENMAN_EM_AC_MTO_HISTORICO.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO) AS HISTORICO_MODIFICACIONES,  "+

                  "CENMAN_INV_AGRUPACION.DES_AGRUPACION,  "+

                  "CENBDE_V_ELEMENTOS.ITEM_F AS TAG_NUMBER, "+

                  " Cenman_Em_Accion_Mantenimiento.Flg_Ecc, "+
                  " Cenman_Em_Accion_Mantenimiento.Usuario_Ecc "+

                 "FROM   "+
                 "CENMAN_EM_ACCION_MANTENIMIENTO , "+
                 "CENMAN_EM_AC_MTO_GEN_PERIOD , "+
                 "CENMAN_EM_AC_MTO_GEN_MEDIDA , "+
                 "CENMAN_EM_AC_MTO_GEN_CONTADOR , "+
                 "CENMAN_EM_AC_MTO_GEN_CASO , "+
                 "CENMAN_INV_AGRUPACION , "+
                 "CENMAN_PERSONAL , "+
                 "CENMAN_EM_ORDEN_TRABAJO , "+
                 "CENBDE_V_INVENTARIO , "+
                 "CENBDE_V_ELEMENTOS , "+
                 "CENMAN_EM_CONDICION_GEN , "+
                 "CENBDM_V_MEDIDAS , "+
                 "CENBDM_V_MEDIDAS CONT  "+
                 "WHERE    "+
                 "( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS ) AND    "+
                 "( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO ) AND    "+
                 "( CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND    "+
                 "( CENMAN_EM_AC_MTO_GEN_MEDIDA.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND    "+
                 "( CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND    "+
                 "( CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND    "+
                 "( CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION ) AND    "+
                 "( CENMAN_PERSONAL.ID_PERSONAL ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_RESPONSABLE ) AND    "+
                 "( CENMAN_EM_ORDEN_TRABAJO.ID_OT ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_OT_CURSO ) AND    "+
                 "( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? ) AND    ( CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_CONDIC_GEN ) "+
                 "AND    ( CENBDM_V_MEDIDAS.COD_MEDIDA ( + ) = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA ) "+
                 "AND    ( CONT.COD_MEDIDA ( + ) = CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR )"  ;


        // Query 0 selects the action whose ID_ACCION_MTO equals its single parameter. It
        // outer-joins with (+) the period, measure, counter and case generation rows, grouping,
        // responsible person, current work order, inventory, element and generation condition, so
        // missing related rows give NULL columns instead of dropping the action. The measure view
        // appears twice, with CONT giving the counter's current value. HISTORICO_MODIFICACIONES
        // joins the action's history entries as 'date field' items separated by commas, and RTRIM
        // removes the trailing comma.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N",
                                       strLanguageUser);

        // Each statement uses the caller's browse mode, which is TYPE_FORWARD_ONLY unless execute
        // was given another, and is read-only.
        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode,
                                            ResultSet.CONCUR_READ_ONLY);
        // A max-rows value of 0 means no limit in JDBC, matching the zeros reported by
        // getMaxNumberOfRecords.
        ps0.setMaxRows(0);

        // Query 1 lists the internal documents linked to the action id bound as its only
        // parameter. It translates the document type description into the user's language, turns a
        // null FLG_ENVIAR_MOBILE into 0, and sorts by document type and code.
        String sQueryToken1 =  "SELECT CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO , "+
                 "CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , "+
                 "CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , "+
                 "CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO , "+
                 "CENMAN_EM_DOCUMENTO_INT.NUM_VERSION , "+
                 "CENBDT_TRASLATE_VIEWID('M01', 'DES', CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO, 'LAN_i18N') AS DES_TIPO_DOCUMENTO," +
                 "CENMAN_EM_DOCUMENTO_INT.COD_GRUPO_TEC," +
                 "DECODE (CENMAN_EM_AC_MTO_DOC_INT.FLG_ENVIAR_MOBILE, NULL, 0, CENMAN_EM_AC_MTO_DOC_INT.FLG_ENVIAR_MOBILE) AS FLG_ENVIAR_MOBILE " +

                 "FROM   "+
                 "CENMAN_EM_DOCUMENTO_INT , "+
                 "CENMAN_EM_AC_MTO_DOC_INT  "+
                 "WHERE    ( CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO = ? ) AND    "+
                 "( CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO )  "+
                 "ORDER BY CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO";

        // LAN_i18N sits inside the quoted language arguments of the translation functions. After
        // replacement the SQL therefore carries the literal language code, such as 'ES', rather
        // than binding it as a parameter.
        sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N",
                                       strLanguageUser);

        ps1 = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode,
                                            ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);

        // Query 2 takes no parameters and returns every generation condition. It contains no
        // LAN_i18N marker, so the replacement below leaves it unchanged, as it also does for query
        // 3.
        String sQueryToken2 =  "SELECT CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN, "+
                "                CENMAN_EM_CONDICION_GEN.DES_CONDIC_GEN, "+
                " \t\t\t  CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO "+
                "FROM CENMAN_EM_CONDICION_GEN"
               ;

        sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N",
                                       strLanguageUser);

        ps2 = conndbcenman.prepareStatement(sQueryToken2, nBrowseMode,
                                            ResultSet.CONCUR_READ_ONLY);
        ps2.setMaxRows(0);

        // Query 3 starts from the element bound to the first parameter and walks the hierarchy
        // with CONNECT BY PRIOR cod_funcional_padre = cod_funcional. It keeps only elements that
        // own a work type, orders them by num_nivel descending, and keeps the first, so the
        // highest num_nivel wins. It returns that element's work types in ORDEN order. Parameters
        // 2 and 4 act as switches: a value of 0 disables the FLG_ACC_MTO or FLG_AVERIA filter,
        // which compares against parameters 3 and 5.
        String sQueryToken3 =  "SELECT CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO, "+
                 "CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO, "+
                 "CENMAN_EM_TIPO_TBJO.ORDEN "+
                 "FROM CENMAN_EM_TIPO_TBJO, "+
                 "(SELECT id_sec_elem "+
                 "FROM ( "+ //NOSONAR
                 "(SELECT num_nivel AS nivel, "+
                 "id_secuencial_elementos AS id_sec_elem, "+
                 "cod_funcional "+
                 "FROM CENBDE_ELEMENTOS "+
                 "WHERE id_secuencial_elementos IN "+
                 "(SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_TIPO_TBJO " + //NOSONAR
                 ") "+
                 "START WITH id_secuencial_elementos = ? "+
                 "CONNECT BY PRIOR cod_funcional_padre = cod_funcional "+
                 "ORDER BY num_nivel DESC "+
                 ")) " + //NOSONAR
                 "WHERE rownum = 1 "+
                 ") elementos " +
                 "WHERE CENMAN_EM_TIPO_TBJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.id_sec_elem " +
                 "AND ( 0 = ? " +
                 "OR CENMAN_EM_TIPO_TBJO.FLG_ACC_MTO = ? ) " +
                 "AND ( 0 = ? " +
                 "OR CENMAN_EM_TIPO_TBJO.FLG_AVERIA = ? ) " +
                 "ORDER BY CENMAN_EM_TIPO_TBJO.ORDEN"  ;


        sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N",
                                       strLanguageUser);

        ps3 = conndbcenman.prepareStatement(sQueryToken3, nBrowseMode,
                                            ResultSet.CONCUR_READ_ONLY);
        ps3.setMaxRows(0);


    }


    /**
     * Replaces every non-overlapping occurrence of aOldPattern from left to right, copying the
     * text between matches. For example, 'A LAN_i18N B LAN_i18N' with 'ES' becomes 'A ES B ES',
     * and text without the pattern is returned as an equal string.
     */
    public static String replaceLanguage(String aInput,
                                         String aOldPattern,
                                         String aNewPattern) {

         // An empty pattern would make indexOf match at the same index forever without advancing
         // startIdx, so the input is returned as is.
         if (aOldPattern.equals(""))  return aInput;

         StringBuffer result=new StringBuffer();

         int startIdx      = 0;
         int idxOld        = 0;
         while ((idxOld=aInput.indexOf(aOldPattern,startIdx)) >= 0) {
             result.append(aInput.substring(startIdx,idxOld));
             result.append(aNewPattern);
             // Searching resumes just past the match, so a replacement that itself contains the
             // pattern is never rescanned.
             startIdx = idxOld + aOldPattern.length();
         }
         result.append(aInput.substring(startIdx));

         return result.toString();
     }


    /**
    * Abre las conexiones
    */
    private boolean openConnections() {

        boolean bOk=true;

        strError = new String();

        // Conexion dbcenman

        if (!bSetConnection) {
            // A pooled connection is requested only when no outside connection was set and none is
            // held yet, so repeated calls reuse the same one. Any exception from the pool becomes
            // a false result with its message in strError.
            try {
            	if(conndbcenman==null)
            		conndbcenman = refPool.getConnection("dbcenman",
                        "CENMAN_EM_BDI_Full_Detailed_Action_MaintenanceQuery_by_node");
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
    * Cierra las conexiones
    */
    private boolean closeConnections() {

        boolean bOk=true;

        strError = new String();

        // Only a pooled connection is given back; an outside connection is neither freed nor
        // nulled here. The field is nulled even when freeing fails, so openConnections borrows a
        // new one next time.
        if (!bSetConnection) {
            try {
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman",
                        "CENMAN_EM_BDI_Full_Detailed_Action_MaintenanceQuery_by_node", conndbcenman);

            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk=false;
            }
            conndbcenman=null;
        }

        return bOk;
    }

    /**
    * Ejecución de las querys
    */
    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {

        try {

            // Results are built in a local Vector and published to vResultSet only after all four
            // queries have run. A failure partway through leaves vResultSet as it was, although
            // closeStatements has already closed the ResultSets it holds.
            Vector vResultSetAux = new Vector(4);

            // QUERY 0 - CENMAN_EM_DETAILED_MAINT_ACTIONQUERY
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // Each block's size must equal its query's placeholder count: 1 for queries 0 and 1,
            // none for query 2, and 5 for query 3. A mismatch fails with code 1.
            if (vQueryArgument.size() != 1)
                throw new isf.util.GcqsQuerySystemException(1,
                    "Invalid number of arguments");

            // Numeric arguments arrive as Strings and go through Double before truncation to long.
            // So '42' and '42.0' both bind 42, and '42.9' also binds 42. A non-numeric or
            // non-String value is caught below and reported with code -2.
            ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_DETAILED_MAINT_ACTIONQUERY");
            // The queries run in order, and each ResultSet stays open on the shared connection
            // while the next query runs.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // QUERY 1 - CENMAN_EM_DOC_INT_MAINT_ACTIONQUERY
            Vector vQueryArgument1 = (Vector) vArguments.get(1);
            if (vQueryArgument1.size() != 1)
                throw new isf.util.GcqsQuerySystemException(1,
                    "Invalid number of arguments");

            ps1.setLong(1, (new Double((String) vQueryArgument1.get(0))).longValue());


            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENMAN_EM_DOC_INT_MAINT_ACTIONQUERY");
            vResultSetQuery1.add(1, ps1.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);

            // QUERY 2 - CENMAN_CONDITION_GENERATION
            Vector vQueryArgument2 = (Vector) vArguments.get(2);
            // Query 2 has no placeholders, so its argument block must be an empty Vector rather
            // than absent.
            if (vQueryArgument2.size() != 0)
                throw new isf.util.GcqsQuerySystemException(1,
                    "Invalid number of arguments");

            Vector vResultSetQuery2 = new Vector(2);
            vResultSetQuery2.add(0, "CENMAN_CONDITION_GENERATION");
            vResultSetQuery2.add(1, ps2.executeQuery());
            vResultSetAux.add(2, vResultSetQuery2);

            // QUERY 3 - CENMAN_WORK_TYPE_BY_NODE
            Vector vQueryArgument3 = (Vector) vArguments.get(3);
            if (vQueryArgument3.size() != 5)
                throw new isf.util.GcqsQuerySystemException(1,
                    "Invalid number of arguments");

            // Placeholder order differs from argument order. Argument 4 feeds the START WITH
            // element id, arguments 0 and 2 are the numeric switches, and arguments 1 and 3 are
            // flag values bound as Strings. For example, ['0','1','1','0','123'] starts from
            // element 123, ignores FLG_ACC_MTO because 0 = 0 holds, and keeps only work types
            // whose FLG_AVERIA equals '0'.
            ps3.setLong(1, (new Double((String) vQueryArgument3.get(4))).longValue());
            ps3.setLong(2, (new Double((String) vQueryArgument3.get(0))).longValue());
            ps3.setString(3, (String) vQueryArgument3.get(1));
            ps3.setLong(4, (new Double((String) vQueryArgument3.get(2))).longValue());
            ps3.setString(5, (String) vQueryArgument3.get(3));

            Vector vResultSetQuery3 = new Vector(2);
            vResultSetQuery3.add(0, "CENMAN_WORK_TYPE_BY_NODE");
            vResultSetQuery3.add(1, ps3.executeQuery());
            vResultSetAux.add(3, vResultSetQuery3);

            vResultSet = vResultSetAux;

            return true;

        } catch (java.sql.SQLException sqlex) {
            // SQL errors from binding or executing become code -1. The code-1 argument-count
            // errors pass through unchanged, and any other exception, such as
            // NumberFormatException or ClassCastException from argument conversion, becomes code
            // -2.
            throw new isf.util.GcqsQuerySystemException( -1, sqlex.toString());
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new isf.util.GcqsQuerySystemException( -2, ex.toString());
        }
    }
}
