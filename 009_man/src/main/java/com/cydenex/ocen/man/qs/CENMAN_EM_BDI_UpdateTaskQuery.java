/*
 * Runs two queries in one call on the same connection. The first lists task types, optionally
 * narrowed to one type. The second is the task detail query also used for a single task, with the
 * technical group description translated into the user's language. prepare checks for two argument
 * blocks, gets a connection and prepares both statements. executeQuerys binds each block to its
 * statement, runs them in order and stores the two open ResultSets as [name, ResultSet] pairs at
 * positions 0 and 1 of vResultSet. getResultSet maps CENMAN_TASK_TYPES_QUERY and
 * CENMAN_BDI_TASK_DETAILED_QUERY to those positions.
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

public class CENMAN_EM_BDI_UpdateTaskQuery implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    /**
     * The upper-cased language from init, spliced into the SQL text by prepare, so init must run
     * before execute.
     */
    private String strLanguageUser = null;

    /**
     * Prepared for the task types query. Its ResultSet is stored at result position 0.
     */
    private PreparedStatement taskTypesStatement = null;
    /**
     * Prepared for the task detail query. Its ResultSet is stored at result position 1.
     */
    private PreparedStatement detailedStatement = null;
    private isf.db.Pool refPool = Pool.getInstance ();
    private Connection conndbcenman = null;

    public CENMAN_EM_BDI_UpdateTaskQuery() {
    }
    public void init(String strMethod, Vector vArgumentValues, long lUserId,  String strUserName,  long lProfileId, String strLanguage, String strCountry) {

        strMethodName = strMethod;
        // quotes doubled because the language is placed inside an SQL string literal
        strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
        vArguments = vArgumentValues;
    }
    public void setConnection(Connection conn) {
        if (conn != null) {
            // Runs before bSetConnection is set, so a pooled connection is handed back to the pool
            // before the caller's connection replaces it.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }
    /**
     * One zero per query, in the order the queries run, matching the setMaxRows(0) calls that
     * leave row counts unlimited.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }
    /**
     * The positions read here must match the order in which executeQuerys adds results: task types
     * at 0, task detail at 1.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        
        if (strQueryName.equals("CENMAN_TASK_TYPES_QUERY"))
            return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
        if (strQueryName.equals("CENMAN_BDI_TASK_DETAILED_QUERY"))
            return (java.sql.ResultSet) ((Vector) vResultSet.get(1)).get(1);
        throw new NameNotFoundException(13L, strQueryName);
    }
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        
        try {
            // Closes the statements of a previous run, and their ResultSets, and releases a pooled
            // connection before new statements are prepared.
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) { throw ex; }
        catch (SQLException ex) { throw new GcqsQuerySystemException(-1L, ex.toString()); }
    }
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        
        try{
            // New arguments are stored only after the old statements are closed. A close failure
            // ends the call as code -1.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) { throw ex; }
        catch (SQLException ex) { throw new GcqsQuerySystemException(-1L, ex.toString()); }
    }
    public Vector getResults() {
        return vResultSet;
    }
    /**
     * Both closes are attempted even if the first one fails. Each failure is appended to strError,
     * and the method then throws a SQLException.
     */
    public void closeStatements() throws SQLException {

        strError = new String();

        boolean bError = false;
        
        try { if (taskTypesStatement != null) taskTypesStatement.close(); } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
        taskTypesStatement = null;
        try { if (detailedStatement != null) detailedStatement.close(); } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
        detailedStatement = null;

        if (bError || !closeConnections())
            throw new SQLException(strError);
    }
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        

        // One argument block per query: block 0 feeds the task types query and block 1 the task
        // detail query.
        if (vArguments.size() != 2)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        
        if (!openConnections())
            throw new SQLException(strError);
        
        // A first parameter of 0 makes the first condition true and returns every task type. Any
        // other value limits the rows to the type id in the second parameter. Arguments "0","7"
        // return all types ordered by TIPO_TAREA, while "1","7" return only type 7.
        String sQueryToken0 = "SELECT CENMAN_EM_TIPO_TAREAS.ID_TIPO_TAREA,                                CENMAN_EM_TIPO_TAREAS.TIPO_TAREA,                                CENMAN_EM_TIPO_TAREAS.DES_TIPO_TAREA,                        CENMAN_EM_TIPO_TAREAS.OPTIMIST_LOCK                  FROM CENMAN_EM_TIPO_TAREAS        WHERE ( 0 = ? OR CENMAN_EM_TIPO_TAREAS.ID_TIPO_TAREA = ? )   ORDER BY TIPO_TAREA";
        sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
        taskTypesStatement = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        taskTypesStatement.setMaxRows(0);
        

        // The task id is the only placeholder. LAN_i18N inside the quoted argument is replaced
        // with the user's language before preparing.
        String sQueryToken1 = "SELECT CENMAN_EM_TAREAS.ID_TAREA ,    CENMAN_EM_TAREAS.COD_TAREA ,    CENMAN_EM_TAREAS.DES_TAREA ,    CENMAN_EM_TAREAS.ID_TIPO_TAREA ,    CENMAN_EM_TAREAS.COD_CLASE_TAREA ,    CENMAN_EM_TAREAS.ID_SECUENCIAL_ELEMENTOS ,    CENBDE_V_ELEMENTOS.COD_FUNCIONAL ,    CENMAN_EM_TAREAS.COD_GRUPO_TEC ,    CENBDT_TRASLATE_VIEWID('M02', 'DES', CENMAN_EM_TAREAS.COD_GRUPO_TEC , 'LAN_i18N') AS DES_GRUPO_TEC ,    CENMAN_EM_TAREAS.OPTIMIST_LOCK ,    CENBDE_V_ELEMENTOS.NUM_NIVEL,    CENMAN_EM_TAREAS.FLG_OBLIGATORIO   FROM CENMAN_EM_TAREAS ,    CENBDE_V_ELEMENTOS ,    CENBDT_V_GRUPO_TECNICO   WHERE CENMAN_EM_TAREAS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND    CENMAN_EM_TAREAS.ID_TAREA = ? AND    CENBDT_V_GRUPO_TECNICO.CODIGO ( + ) = CENMAN_EM_TAREAS.COD_GRUPO_TEC";
        sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
        detailedStatement = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        detailedStatement.setMaxRows(0);
        
    }
    /**
     * Builds the result by copying the text between matches and writing aNewPattern in place of
     * each non-overlapping match of aOldPattern. For example, ("A 'LAN_i18N'", "LAN_i18N", "FR")
     * returns "A 'FR'".
     */
    public static String replaceLanguage(String aInput,  String aOldPattern, String aNewPattern){
        // Without this guard, an empty pattern would match at startIdx on every pass without
        // advancing it, and the loop would never end.
        if (aOldPattern.equals("")) {
          return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
          result.append( aInput.substring(startIdx, idxOld) );
          result.append( aNewPattern );
          startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }
    private boolean openConnections() {
        
        boolean bOk = true;

        strError = new String();

        if (!bSetConnection) {

            try {
 
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_UpdateTaskQuery");
                
            }
            catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
        }
        return bOk;
    }
    private boolean closeConnections() {
        
        boolean bOk = true;

        strError = new String();

        if (!bSetConnection) {

            try {
                if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_UpdateTaskQuery", conndbcenman);
            }
            catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
            // Cleared even if freeing fails, so openConnections fetches a fresh pooled connection
            // next time.
            conndbcenman = null;
        }        
        return bOk;
    }    
    private boolean executeQuerys() throws GcqsQuerySystemException {
        
        try {

            // Sized for the two [name, ResultSet] pairs, one per query.
            Vector vResultSetAux = new Vector(2);
            Vector vQueryArgument;

            vQueryArgument = (Vector) vArguments.get(0);
        
            // The task types block needs exactly two values, bound to the two placeholders in
            // order.
            if (vQueryArgument.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            // Values come as strings, are parsed as doubles and are truncated to long, so "3.0"
            // binds 3. Non-numeric text surfaces as code -2.
            taskTypesStatement.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
            taskTypesStatement.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENMAN_TASK_TYPES_QUERY");
            // This query runs before the second block is checked. If the detail block is invalid,
            // this ResultSet is already open and stays with taskTypesStatement until
            // closeStatements.
            vResultSetQuery.add(1,taskTypesStatement.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            Vector vQueryArgument1 = (Vector) vArguments.get(1);
        
            // The task detail block needs exactly one value, the task id.
            if (vQueryArgument1.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            detailedStatement.setLong(1, new Double((String) vQueryArgument1.get(0)).longValue());

            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0,"CENMAN_BDI_TASK_DETAILED_QUERY");
            vResultSetQuery1.add(1,detailedStatement.executeQuery());
            vResultSetAux.add(1,vResultSetQuery1);

            // Assigned only after both queries succeed, so getResults never sees a half-filled
            // list.
            vResultSet = vResultSetAux;

            return true;
        }
        catch (SQLException sqlex) { throw new GcqsQuerySystemException(-1L, sqlex.toString()); }
        catch(GcqsQuerySystemException ex) { throw ex; }
        catch(Exception ex) { throw new GcqsQuerySystemException(-2L, ex.toString()); }
    }
}
