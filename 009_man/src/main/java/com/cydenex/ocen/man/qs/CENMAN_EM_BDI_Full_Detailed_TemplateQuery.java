/*
 * Runs four fixed SQL queries for one maintenance template and hands their open result sets back
 * by query name. The four queries fetch the template's detailed row, its linked internal
 * documents, all generation conditions, and a filtered list of work types. A caller calls init,
 * can call setConnection, then calls execute. execute closes earlier statements, prepare checks
 * the four argument blocks, opens the connection and prepares the statements, and executeQuerys
 * binds the arguments and runs each query in turn. The results are stored as [name, ResultSet]
 * pairs in vResultSet, which getResultSet and getResults read. closeStatements releases the
 * statements and, when the connection came from the "dbcenman" pool, returns it.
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

public class CENMAN_EM_BDI_Full_Detailed_TemplateQuery implements IExecutorMethod {
    /**
     * Holds the error text built by closeStatements, openConnections and closeConnections; each of
     * these methods starts it afresh as an empty string.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Must hold four Vectors, one argument block per query, in the order detailed template,
     * documents, conditions, work types.
     */
    private Vector vArguments = null;
    /**
     * After a successful execute, holds four two-element Vectors, each a query name at index 0 and
     * its ResultSet at index 1, at the same indexes getResultSet reads.
     */
    private Vector vResultSet = null;
    /**
     * Set once a caller supplies a connection and never cleared, so from then on openConnections
     * and closeConnections leave the pool untouched.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    /**
     * The four statements are rebuilt by every prepare call and set back to null by
     * closeStatements.
     */
    private PreparedStatement psDetailedTemplate = null;
    private PreparedStatement psDocInt = null;
    private PreparedStatement psConditionGen = null;
    private PreparedStatement psWorkType = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    /**
     * Stores the method name, the arguments and the upper-cased language; the user, profile and
     * country parameters are not kept. strLanguage must not be null, since it is upper-cased here
     * and later replaces the language placeholder in every query.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Otherwise any pool connection still held is first returned by
     * closeConnections, and the caller's connection is then used for every later query.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * Returns four entries, matching the four queries, all zero.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(4);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Maps each query name to its fixed slot in vResultSet, so it can only be used after execute
     * has succeeded. A name outside the four listed raises NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_EM_DETAILED_TEMPLATEQUERY"))
            return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
        else if (strQueryName.equals("CENMAN_EM_DOC_INT_TEMPLATEQUERY"))
            return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
        else if (strQueryName.equals("CENMAN_CONDITION_GENERATION"))
            return (ResultSet) ((Vector)vResultSet.get(2)).get(1);
        else if (strQueryName.equals("CENMAN_WORK_TYPE"))
            return (ResultSet) ((Vector)vResultSet.get(3)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    /**
     * 1003 is the value of the JDBC constant ResultSet.TYPE_FORWARD_ONLY, so the default result
     * sets can only be read forward.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(1003);
    }

    /**
     * Closing first releases the statements and any pool connection from an earlier run before
     * prepare takes a connection again. A GcqsQuerySystemException passes through unchanged; an
     * SQLException is wrapped with code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            this.closeStatements();
            this.prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    /**
     * Works like execute(int) but first replaces the stored method name and argument blocks, so
     * one object can run again with new template IDs.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            this.closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            this.prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Each statement is closed in its own try block, so one failing close does not stop the
     * others. Every field is set to null either way, which lets the next prepare start clean. When
     * the connection came from the pool, it is returned after the statements.
     */
    public void closeStatements() throws SQLException {
        this.strError = new String();
        boolean bError = false;

        try {
            if (psDetailedTemplate != null)
                psDetailedTemplate.close();
        } catch(SQLException sqlex) {
            this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psDetailedTemplate = null;
        
        try {
            if (psDocInt != null)
                psDocInt.close();
        } catch(SQLException sqlex) {
            this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psDocInt = null;
        
        try {
            if (psConditionGen != null)
                psConditionGen.close();
        } catch(SQLException sqlex) {
            this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psConditionGen = null;
        
        try {
            if (psWorkType != null)
                psWorkType.close();
        } catch(SQLException sqlex) {
            this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psWorkType = null;
        
        // Any close failure, or a failure to return the pool connection, is reported as one
        // SQLException built from strError.
        if (bError || !closeConnections())
            throw new SQLException(this.strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // The block count is checked before a connection is taken, so a malformed call never
        // touches the pool.
        if (vArguments.size() != 4) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        // A pool failure is raised as an SQLException carrying the message that openConnections
        // wrote into strError.
        if (!this.openConnections()) throw new SQLException(this.strError);

	// Selects a single template by ID_PLANTILLA. Every other table is joined with Oracle (+) outer
	// joins, so the row is still returned when the template has no period, measure, counter or
	// case rule, no grouping and no current round. CENBDM_V_MEDIDAS appears twice: once for the
	// measure rule, and once as CONT for the counter's current value. DES_SERV_EJEC looks up
	// services for the grouping's element when ID_AGRUPACION is set, and for the template's own
	// element when it is not. COD_RESPONSABLE is a user login when the global constant
	// RON_UsuariosPerfilMobile is '1', and a personnel code otherwise.
	String sQueryDetailedTemplate = "SELECT   CENMAN_EM_PLANTILLAS.ID_PLANTILLA AS ID_ACCION_MTO,   CENMAN_EM_PLANTILLAS.ID_PLANTA ,   CENMAN_EM_PLANTILLAS.COD_ACCION_MTO ,   CENMAN_EM_PLANTILLAS.NUM_TAREA ,   CENMAN_EM_PLANTILLAS.DES_TRABAJO ,   CENMAN_EM_PLANTILLAS.DES_TRABAJO_X ,   CENBDE_V_INVENTARIO.COD_INVENTARIO ,   CENMAN_EM_PLANTILLAS.ID_SECUENCIAL_INVENTARIO ,   CENBDE_V_ELEMENTOS.COD_FUNCIONAL ,   CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ,   CENMAN_EM_PLANTILLAS.ID_SECUENCIAL_ELEMENTOS ,   CENMAN_EM_PLANTILLAS.FLG_FISICO_FUNC ,   CENMAN_EM_PLANTILLAS.ID_AGRUPACION ,   CENMAN_INV_AGRUPACION.COD_AGRUPACION ,   CENMAN_EM_PLANTILLAS.COD_CONDIC_OP ,   CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_PLANTILLAS.COD_CONDIC_OP , 'LAN_i18N') AS DES_CONDIC_OP ,   CENMAN_EM_PLANTILLAS.ID_CONDIC_GEN ,   CENMAN_EM_PLANTILLAS.ID_TIPO_TBJO ,   CENMAN_EM_PLANTILLAS.COD_SERV_EJEC ,    ( SELECT CENBDT_TRASLATE_TEXT (descripcion , 'LAN_i18N')AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( DECODE(CENMAN_EM_PLANTILLAS.ID_AGRUPACION,null,CENMAN_EM_PLANTILLAS.ID_SECUENCIAL_ELEMENTOS,CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )    where CENMAN_EM_PLANTILLAS.COD_SERV_EJEC = CODIGO ) AS DES_SERV_EJEC ,   CENMAN_EM_PLANTILLAS.ID_RESPONSABLE ,   DECODE( (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'RON_UsuariosPerfilMobile'), '1',   \t(SELECT LOGIN_NAME FROM GCSS_USER WHERE USER_ID = CENMAN_EM_PLANTILLAS.ID_RESPONSABLE),   \t(SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE ID_PERSONAL = CENMAN_EM_PLANTILLAS.ID_RESPONSABLE)) AS COD_RESPONSABLE,   CENMAN_EM_PLANTILLAS.COD_EQUIPO_TBJO ,   CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_PLANTILLAS.COD_EQUIPO_TBJO , 'LAN_i18N') AS DES_EQUIPO_TBJO ,   CENMAN_EM_PLANTILLAS.COD_GRUPO_TEC ,   CENMAN_EM_PLANTILLAS.COD_PRIORIDAD ,   CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_PLANTILLAS.COD_PRIORIDAD , 'LAN_i18N') AS DES_PRIORIDAD ,   CENMAN_EM_PLANTILLAS.FLG_DESCARGO ,   CENMAN_EM_PLANTILLAS.TIPO_AISLAM ,   CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_PLANTILLAS.TIPO_AISLAM , 'LAN_i18N') AS DES_TIPO_AISLAM ,   CENMAN_EM_PLANTILLAS.HRS_DURACION ,   CENMAN_EM_PLANTILLAS.COD_ESTADO ,   CENMAN_EM_PLANTILLAS.FEC_ENT_VIGOR ,   CENMAN_EM_PLANTILLAS.FEC_VENCIMIENTO ,   CENMAN_EM_PLANTILLAS.TIPO_ACTUALIZ ,   CENMAN_EM_PLANTILLAS.DIAS_ADELANTO AS DIAS_ADELANTO_ACCION_MTO ,   CENMAN_EM_PLANTILLAS.FEC_LIMITE_GEN ,   CENMAN_EM_PLANTILLAS.FEC_PROXIMA_GEN ,   CENMAN_EM_RONDAS.NUM_OT ,   CENMAN_EM_RONDAS.ID_RONDA AS ID_OT ,   CENMAN_EM_RONDAS.NUM_RONDA,   CENMAN_EM_PLANTILLAS.COD_CONTRATISTA ,    ( SELECT DISTINCT DESC_CONTRATA FROM CENBDT_V_CONTRATA_EMPRESA WHERE CODIGO = CENMAN_EM_PLANTILLAS.COD_CONTRATISTA ) AS DES_CONTRATISTA ,   CENMAN_EM_PLANTILLAS.ID_PEDIDO ,   CENMAN_EM_PLANTILLAS.DIAS_RETR_AMA ,   CENMAN_EM_PLANTILLAS.DIAS_RETR_ROJ ,   CENMAN_EM_PLANTILLAS.OBSERVACIONES ,   CENMAN_EM_PLANTILLAS.ID_REGLAMENTO ,   CENMAN_EM_PLANTILLAS.TIPO_ACTUACION ,   CENMAN_EM_PLANTILLAS.FLG_TEC_LEGAL ,   CENMAN_EM_PLANTILLAS.OPTIMIST_LOCK AS OPTLOCK_ACCION_MANTENIMIENTO ,   CENMAN_EM_PLANTILLAS.FLG_GEN_PERIOD ,   CENMAN_EM_PLANT_GEN_PERIOD.FEC_REFERENCIA ,   CENMAN_EM_PLANT_GEN_PERIOD.CAN_PERIODO ,   CENMAN_EM_PLANT_GEN_PERIOD.UND_PERIODO ,   CENMAN_EM_PLANT_GEN_PERIOD.FEC_PROX_GEN ,   CENMAN_EM_PLANT_GEN_PERIOD.VAL_INT_INHI AS VAL_INT_INHI_PERIOD_DIAS ,   CENMAN_EM_PLANT_GEN_PERIOD.OPTIMIST_LOCK AS OPTLOCK_GEN_PERIOD ,   CENMAN_EM_PLANTILLAS.FLG_GEN_MEDIDA ,   CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA ,   CENMAN_EM_PLANT_GEN_MEDIDA.OPERADOR ,   CENBDM_V_MEDIDAS.VALOR AS VAL_MEDIDA ,   CENMAN_EM_PLANT_GEN_MEDIDA.OPTIMIST_LOCK AS OPTLOCK_GEN_MEDIDA ,   CENMAN_EM_PLANTILLAS.FLG_GEN_CONTAD ,   CENMAN_EM_PLANT_GEN_CONTADOR.COD_CONTADOR ,   CENMAN_EM_PLANT_GEN_CONTADOR.VAL_INTERVALO ,   CENMAN_EM_PLANT_GEN_CONTADOR.VAL_REFERENCIA ,   CENMAN_EM_PLANT_GEN_CONTADOR.VAL_PROX_GEN ,   CONT.VALOR AS VAL_ACTUAL_GEN_CONTADOR ,   CENMAN_EM_PLANT_GEN_CONTADOR.VAL_ULT_GEN AS VAL_ULT_GEN_CONTADOR ,   CENMAN_EM_PLANT_GEN_CONTADOR.VAL_INT_INHI AS VAL_INT_INHI_CONTADOR ,   CENMAN_EM_PLANT_GEN_CONTADOR.OPTIMIST_LOCK AS OPTLOCK_GEN_CONTADOR ,   CENMAN_EM_PLANTILLAS.FLG_GEN_CASO ,   CENMAN_EM_PLANT_GEN_CASO.COD_CASO ,   CENMAN_EM_PLANT_GEN_CASO.VAL_ACTUAL AS VAL_ACTUAL_GEN_CASO ,   CENMAN_EM_PLANT_GEN_CASO.VAL_GEN AS VAL_GEN_CASO ,   CENMAN_EM_PLANT_GEN_CASO.OPTIMIST_LOCK AS OPTLOCK_GEN_CASO ,   CENMAN_EM_PLANTILLAS.ID_GRUPO_RELAC ,   CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO ,   CENMAN_EM_PLANT_GEN_MEDIDA.VAL_MEDIDA AS VAL_MEDIDA_REF ,   CENBDM_V_MEDIDAS.DES_UNIDAD ,    ( SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS    WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_PLANTILLAS.ID_PLANTA ) AS PLANTA ,   NVL ( CENMAN_EM_PLANTILLAS.FLG_INSTRUCC_SEGUR , 0 ) AS FLG_INSTRUCC_SEGUR ,   NVL (CENMAN_EM_PLANTILLAS.FLG_OT_PLAN, 0) AS FLG_OT_PLAN,   CENMAN_EM_PLANT_GEN_CONTADOR.DAILY_METER_INCREASE ,   CENMAN_EM_PLANTILLAS.FLG_CALENDAR ,   CENMAN_EM_PLANTILLAS.CALENDAR_DAY_TYPE ,   CONT.FECHA_VALOR,   CENMAN_EM_PLANTILLAS.NUM_VERSION,   CENMAN_EM_PLANTILLAS.FLG_NOTIFICACION,   CENMAN_EM_PLANTILLAS.FLG_CAL_ENTIDAD,   CENMAN_EM_PLANTILLAS.FLG_GAMA_AUTOM,   CENMAN_EM_PLANTILLAS.COD_ATRIBUIBLE,   CENMAN_EM_PLANTILLAS.FLG_ORDEN_MEDIDAS,   CENMAN_EM_PLANTILLAS.FLG_SYNC,   CENMAN_EM_PLANTILLAS.FLG_CERRAR_RONDA,   CENMAN_EM_PLANTILLAS.UPDATE_DATE,   (SELECT NAME FROM GCSS_USER WHERE USER_ID = CENMAN_EM_PLANTILLAS.UPDATE_USER) as USUARIO_MOD,   CENMAN_EM_PLANTILLAS.HOR_PROXIMA_GEN,   CENMAN_EM_PLANTILLAS.FLG_MAINT_NTC_MOD,   CENMAN_EM_PLANTILLAS.FLG_MAINT_NTC_GEN,   CENMAN_EM_PLANTILLAS.FLG_LGB,   CENMAN_EM_PLANTILLAS.COD_TIPO_RUTINA,   CENMAN_EM_PLANTILLAS.COD_TURNO,   CENMAN_EM_RONDAS.NUM_ACCION,   CENMAN_EM_PLANTILLAS.ID_TURNO,   CENMAN_EM_PLANT_GEN_PERIOD.per_dia,   CENMAN_EM_PLANT_GEN_PERIOD.per_hora   FROM   CENMAN_EM_PLANTILLAS ,   CENMAN_EM_PLANT_GEN_PERIOD ,   CENMAN_EM_PLANT_GEN_MEDIDA ,   CENMAN_EM_PLANT_GEN_CONTADOR ,   CENMAN_EM_PLANT_GEN_CASO ,   CENMAN_INV_AGRUPACION ,   CENMAN_EM_RONDAS ,   CENBDE_V_INVENTARIO ,   CENBDE_V_ELEMENTOS ,   CENMAN_EM_CONDICION_GEN ,   CENBDM_V_MEDIDAS ,   CENBDM_V_MEDIDAS CONT   WHERE    ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) = CENMAN_EM_PLANTILLAS.ID_SECUENCIAL_ELEMENTOS ) AND    ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_PLANTILLAS.ID_SECUENCIAL_INVENTARIO ) AND    ( CENMAN_EM_PLANT_GEN_PERIOD.ID_PLANTILLA ( + ) = CENMAN_EM_PLANTILLAS.ID_PLANTILLA ) AND    ( CENMAN_EM_PLANT_GEN_MEDIDA.ID_PLANTILLA ( + ) = CENMAN_EM_PLANTILLAS.ID_PLANTILLA ) AND    ( CENMAN_EM_PLANT_GEN_CONTADOR.ID_PLANTILLA ( + ) = CENMAN_EM_PLANTILLAS.ID_PLANTILLA ) AND    ( CENMAN_EM_PLANT_GEN_CASO.ID_PLANTILLA ( + ) = CENMAN_EM_PLANTILLAS.ID_PLANTILLA ) AND    ( CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) = CENMAN_EM_PLANTILLAS.ID_AGRUPACION ) AND    ( CENMAN_EM_RONDAS.ID_RONDA ( + ) = CENMAN_EM_PLANTILLAS.ID_OT_CURSO ) AND    ( CENMAN_EM_PLANTILLAS.ID_PLANTILLA = ? ) AND    ( CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN ( + ) = CENMAN_EM_PLANTILLAS.ID_CONDIC_GEN ) AND    ( CENBDM_V_MEDIDAS.COD_MEDIDA ( + ) = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA ) AND    ( CONT.COD_MEDIDA ( + ) = CENMAN_EM_PLANT_GEN_CONTADOR.COD_CONTADOR )";
        // Every LAN_i18N in the text is replaced by the upper-cased user language before
        // preparing, so the translation functions receive a real language code. For example, with
        // language "es" each 'LAN_i18N' becomes 'ES'.
        sQueryDetailedTemplate = replaceLanguage(sQueryDetailedTemplate, "LAN_i18N", strLanguageUser);
        psDetailedTemplate = conndbcenman.prepareStatement(sQueryDetailedTemplate, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // A max-rows value of 0 means JDBC applies no row limit.
        psDetailedTemplate.setMaxRows(0);
	// Lists the internal documents linked to the template through CENMAN_EM_PLANT_DOC_INT, ordered
	// by document type and then by code.
	String sQueryDocInt = "SELECT CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ,   CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO ,   CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO ,   CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO ,   CENMAN_EM_DOCUMENTO_INT.NUM_VERSION ,   CENBDT_TRASLATE_VIEWID('M01', 'DES', CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO, 'LAN_i18N') AS DES_TIPO_DOCUMENTO,   CENMAN_EM_DOCUMENTO_INT.COD_GRUPO_TEC   FROM   CENMAN_EM_DOCUMENTO_INT ,   CENMAN_EM_PLANT_DOC_INT   WHERE    ( CENMAN_EM_PLANT_DOC_INT.ID_PLANTILLA = ? ) AND    ( CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) = CENMAN_EM_PLANT_DOC_INT.ID_DOCUMENTO )   ORDER BY CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO";
        sQueryDocInt = replaceLanguage(sQueryDocInt, "LAN_i18N", strLanguageUser);
        psDocInt = conndbcenman.prepareStatement(sQueryDocInt, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psDocInt.setMaxRows(0);
	// This query has no placeholder and no parameters, so replaceLanguage returns it unchanged and
	// it always returns every generation condition.
	String sQueryConditionGen = "SELECT CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN,                 CENMAN_EM_CONDICION_GEN.DES_CONDIC_GEN,  \t\t\t  CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO  FROM CENMAN_EM_CONDICION_GEN";
        sQueryConditionGen = replaceLanguage(sQueryConditionGen, "LAN_i18N", strLanguageUser);
        psConditionGen = conndbcenman.prepareStatement(sQueryConditionGen, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psConditionGen.setMaxRows(0);
	// Each pair of parameters works as an optional filter. Binding 0 to the numeric parameter
	// turns that filter off; any other number requires the flag column to equal the string that
	// follows it. For example, the arguments ("0","X","1","1") ignore FLG_ACC_MTO and keep only
	// rows where FLG_AVERIA = '1'.
	String sQueryWorkType = "SELECT CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ,    CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO ,    CENMAN_EM_TIPO_TBJO.ORDEN   FROM CENMAN_EM_TIPO_TBJO   WHERE ( 0 = ? OR CENMAN_EM_TIPO_TBJO.FLG_ACC_MTO = ? ) AND    ( 0 = ? OR CENMAN_EM_TIPO_TBJO.FLG_AVERIA = ? )   ORDER BY CENMAN_EM_TIPO_TBJO.ORDEN";
        sQueryWorkType = replaceLanguage(sQueryWorkType, "LAN_i18N", strLanguageUser);
        psWorkType = conndbcenman.prepareStatement(sQueryWorkType, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psWorkType.setMaxRows(0);
    }


    /**
     * Copies the input while replacing every non-overlapping occurrence of aOldPattern, scanning
     * left to right from just after the previous match. For example, ("a P b P", "P", "EN") gives
     * "a EN b EN". An empty pattern returns the input at once, because indexOf("") would match at
     * every position and the loop would never end.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        if (aOldPattern.equals("")) return aInput;
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }


    /**
     * A pool connection is taken only when no caller connection was set and none is already held,
     * so repeated calls reuse the same connection. A failure is recorded in strError and reported
     * by returning false rather than by throwing.
     */
    private boolean openConnections() {
        boolean bOk = true;
        this.strError = new String();

        if (!bSetConnection)
            try {
                if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_Full_Detailed_TemplateQuery");
            } catch (Exception excp) {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

        return bOk;
    }

    /**
     * Returns a pool connection and sets the field to null, so the next openConnections fetches a
     * new one. A caller-supplied connection is neither closed nor cleared.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        this.strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_Full_Detailed_TemplateQuery", conndbcenman);
            } catch (Exception excp) {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }
        return bOk;
    }

    /**
     * Binds each argument block in the order the statements were prepared and runs the queries one
     * after another. A wrong block size raises a GcqsQuerySystemException with code 1. An
     * SQLException becomes code -1, and any other exception, such as a failed number parse or a
     * cast error, becomes code -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(4);

	    Vector vDetailedTemplateArgument = (Vector) vArguments.get(0);
            // The detailed-template block must hold exactly one value, the template ID.
            if (vDetailedTemplateArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            // Numeric arguments arrive as strings and are parsed as a Double, then truncated to a
            // long. For example, "42" and "42.9" both bind 42, while "abc" fails with a
            // NumberFormatException that ends up as error code -2.
            psDetailedTemplate.setLong(1, ((new Double((String) vDetailedTemplateArgument.get(0)))).longValue());

 	    Vector vDetailedTemplateResult = new Vector(2);
            vDetailedTemplateResult.add(0, "CENMAN_EM_DETAILED_TEMPLATEQUERY");
            vDetailedTemplateResult.add(1, psDetailedTemplate.executeQuery());
          	    
            vResultSetAux.add(0, vDetailedTemplateResult);

	    Vector vDocIntArgument = (Vector) vArguments.get(1);
            if (vDocIntArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            // The document block also holds a single template ID, parsed in the same way.
            psDocInt.setLong(1, ((new Double((String) vDocIntArgument.get(0)))).longValue());

 	    Vector vDocIntResult = new Vector(2);
            vDocIntResult.add(0, "CENMAN_EM_DOC_INT_TEMPLATEQUERY");
            vDocIntResult.add(1, psDocInt.executeQuery());
          	    
            vResultSetAux.add(1, vDocIntResult);

	    Vector vConditionGenArgument = (Vector) vArguments.get(2);
            // The condition query takes no parameters, so its block must be empty.
            if (vConditionGenArgument.size() != 0) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

 	    Vector vConditionGenResult = new Vector(2);
            vConditionGenResult.add(0, "CENMAN_CONDITION_GENERATION");
            vConditionGenResult.add(1, psConditionGen.executeQuery());
          	    
            vResultSetAux.add(2, vConditionGenResult);

	    Vector vWorkTypeArgument = (Vector) vArguments.get(3);
            // The work-type block holds four values: a numeric switch and a flag string for
            // FLG_ACC_MTO, then a numeric switch and a flag string for FLG_AVERIA.
            if (vWorkTypeArgument.size() != 4) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            psWorkType.setLong(1, ((new Double((String) vWorkTypeArgument.get(0)))).longValue());
            psWorkType.setString(2, ((String) vWorkTypeArgument.get(1)));
            psWorkType.setLong(3, ((new Double((String) vWorkTypeArgument.get(2)))).longValue());
            psWorkType.setString(4, ((String) vWorkTypeArgument.get(3)));

 	    Vector vWorkTypeResult = new Vector(2);
            vWorkTypeResult.add(0, "CENMAN_WORK_TYPE");
            vWorkTypeResult.add(1, psWorkType.executeQuery());
          	    
            vResultSetAux.add(3, vWorkTypeResult);

            // vResultSet is replaced only after all four queries have run, so getResultSet never
            // sees a partly filled set from this run.
            vResultSet = vResultSetAux;
            return true;
        } catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch(GcqsQuerySystemException ex) {
            // Argument-count errors raised above are rethrown as they are; without this catch, the
            // generic Exception handler would rewrap them as code -2.
            throw ex;
        } catch(Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
