/*
 * Fetches the detail row of one task by its numeric id. Task columns come from CENMAN_EM_TAREAS
 * joined with CENBDE_V_ELEMENTOS on ID_SECUENCIAL_ELEMENTOS, plus an outer join to
 * CENBDT_V_GRUPO_TECNICO and a technical group description translated into the user's language.
 * init stores the upper-cased language, and prepare splices it into the SQL text through
 * replaceLanguage before preparing the statement on a pooled or caller-supplied connection.
 * executeQuerys binds the single id argument, runs the query and stores the open ResultSet under
 * CENMAN_BDI_TASK_DETAILED_QUERY. closeStatements closes the statement and releases a pooled
 * connection.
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

public class CENMAN_EM_BDI_TaskDetailedQuery implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    /**
     * Set by init and read by prepare, so init must run before any execute.
     */
    private String strLanguageUser = null;

    private PreparedStatement statement = null;
    private isf.db.Pool refPool = Pool.getInstance ();
    private Connection conndbcenman = null;

    public CENMAN_EM_BDI_TaskDetailedQuery() {
    }
    /**
     * strLanguage must not be null, since toUpperCase is called on it. For "es" the stored value
     * is "ES".
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId,  String strUserName,  long lProfileId, String strLanguage, String strCountry) {

        strMethodName = strMethod;
        // quotes doubled because the language is placed inside an SQL string literal
        strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
        vArguments = vArgumentValues;
    }
    public void setConnection(Connection conn) {
        if (conn != null) {
            // Frees a pooled connection while bSetConnection is still false, so it returns to the
            // pool before the caller's connection takes its place.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }
    /**
     * A single zero, one entry for the one query, in line with setMaxRows(0), which means no row
     * limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }
    /**
     * Returns the ResultSet of the last successful execute. vResultSet is null before the first
     * one.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        
        if (strQueryName.equals("CENMAN_BDI_TASK_DETAILED_QUERY"))
            return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
        throw new NameNotFoundException(13L, strQueryName);
    }
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    /**
     * Works on the argument block stored by init.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) { throw ex; }
        catch (SQLException ex) { throw new GcqsQuerySystemException(-1L, ex.toString()); }
    }
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    /**
     * The old statement, and any ResultSet it returned, is closed before the new query is
     * prepared. A close failure surfaces as code -1.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        
        try{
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
    public void closeStatements() throws SQLException {

        strError = new String();

        boolean bError = false;
        
        try { if (statement != null) statement.close(); } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
        statement = null;

        if (bError || !closeConnections())
            throw new SQLException(strError);
    }
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        

        // Exactly one argument block is required, matching the single query.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        
        if (!openConnections())
            throw new SQLException(strError);
        
        // The ( + ) marks an Oracle-style outer join, so a task whose COD_GRUPO_TEC matches no
        // CENBDT_V_GRUPO_TECNICO row is still returned. The only placeholder is the task id.
        // LAN_i18N is literal text inside a quoted SQL string.
        String sQueryToken0 = "SELECT CENMAN_EM_TAREAS.ID_TAREA ,    CENMAN_EM_TAREAS.COD_TAREA ,    CENMAN_EM_TAREAS.DES_TAREA ,    CENMAN_EM_TAREAS.ID_TIPO_TAREA ,    CENMAN_EM_TAREAS.COD_CLASE_TAREA ,    CENMAN_EM_TAREAS.ID_SECUENCIAL_ELEMENTOS ,    CENBDE_V_ELEMENTOS.COD_FUNCIONAL ,    CENMAN_EM_TAREAS.COD_GRUPO_TEC ,    CENBDT_TRASLATE_VIEWID('M02', 'DES', CENMAN_EM_TAREAS.COD_GRUPO_TEC , 'LAN_i18N') AS DES_GRUPO_TEC ,    CENMAN_EM_TAREAS.OPTIMIST_LOCK ,    CENBDE_V_ELEMENTOS.NUM_NIVEL,    CENMAN_EM_TAREAS.FLG_OBLIGATORIO   FROM CENMAN_EM_TAREAS ,    CENBDE_V_ELEMENTOS ,    CENBDT_V_GRUPO_TECNICO   WHERE CENMAN_EM_TAREAS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND    CENMAN_EM_TAREAS.ID_TAREA = ? AND    CENBDT_V_GRUPO_TECNICO.CODIGO ( + ) = CENMAN_EM_TAREAS.COD_GRUPO_TEC";
        // With language "ES", the fourth argument of CENBDT_TRASLATE_VIEWID becomes 'ES'.
        sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
        statement = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        statement.setMaxRows(0);
        
    }
    /**
     * Scans aInput left to right and replaces every non-overlapping occurrence of aOldPattern,
     * copying the text between matches unchanged. For example, ("X 'LAN_i18N' Y", "LAN_i18N",
     * "ES") gives "X 'ES' Y".
     */
    public static String replaceLanguage(String aInput,  String aOldPattern, String aNewPattern){
        // An empty pattern would match at startIdx on every pass without advancing it, looping
        // forever, so the input is returned unchanged.
        if (aOldPattern.equals("")) {
          return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
          result.append( aInput.substring(startIdx, idxOld) );
          result.append( aNewPattern );
          // Resuming past the match keeps the same occurrence from being found again. The search
          // always runs on aInput, never on the inserted text.
          startIdx = idxOld + aOldPattern.length();
        }
        // Appends the tail after the last match, or the whole input when nothing matched.
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }
    private boolean openConnections() {
        
        boolean bOk = true;

        strError = new String();

        if (!bSetConnection) {

            try {
 
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_TaskDetailedQuery");
                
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
                if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_TaskDetailedQuery", conndbcenman);
            }
            catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
            conndbcenman = null;
        }        
        return bOk;
    }    
    private boolean executeQuerys() throws GcqsQuerySystemException {
        
        try {

            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument;

            vQueryArgument = (Vector) vArguments.get(0);
        
            // The one block must hold exactly one value, the task id.
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            // The id arrives as a string, is parsed as a double and then truncated, so "42" and
            // "42.9" both bind 42. A non-numeric or null value raises an exception that is
            // reported as code -2.
            statement.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENMAN_BDI_TASK_DETAILED_QUERY");
            vResultSetQuery.add(1,statement.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            // Assigned only after the query succeeds, so a failure leaves vResultSet as it was.
            vResultSet = vResultSetAux;

            return true;
        }
        catch (SQLException sqlex) { throw new GcqsQuerySystemException(-1L, sqlex.toString()); }
        catch(GcqsQuerySystemException ex) { throw ex; }
        catch(Exception ex) { throw new GcqsQuerySystemException(-2L, ex.toString()); }
    }
}
