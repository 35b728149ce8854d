/*
 * Counts how many rows in cenman_em_ot_tareas_pers and cenman_em_ronda_tareas_pers have a given
 * cod_tarea and returns the sum as one row with the column counter. init stores the language and
 * argument blocks; execute runs prepare to obtain a connection and build the statement, then
 * executeQuerys binds the task code to both placeholders and keeps the open ResultSet under a
 * fixed query name. Connections come from the dbcenman pool and go back through closeStatements,
 * unless setConnection supplies one that the caller owns. closeStatements closes the statement and
 * with it the ResultSet, so results must be read before calling it.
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

public class CENMAN_EM_GET_DOC_TASK_ROUND_METHOD implements IExecutorMethod  {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;

    private boolean bSetConnection = false;

    /**
     * Uppercased copy of the caller's language; only used as the replacement text in
     * replaceLanguage.
     */
    private String strLanguageUser = null;

    private PreparedStatement psQuery = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public CENMAN_EM_GET_DOC_TASK_ROUND_METHOD()  {
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, 
        String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;       
        // Throws NullPointerException when strLanguage is null.
        strLanguageUser = strLanguage.toUpperCase();         
        vArguments = vArgumentValues;
    }

    /**
     * While bSetConnection is false, any pooled connection held is freed first; after this the
     * pool is no longer used.
     */
    public void setConnection(Connection conn) {
        if (conn != null)  {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Returns the ResultSet stored by the last successful execute; other names raise code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_EM_GET_DOC_TASK_ROUND_QUERY")) 
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);

        throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException  {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Skips closeStatements, so a connection already held is reused by openConnections.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException  {
        try {
            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)  {
            throw ex;
        }
        catch (SQLException ex)  {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException  {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Closes the earlier statement and frees a pooled connection, then swaps in the new method
     * name and arguments.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException  {
        try   {
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)  {
            throw ex;
        }
        catch (SQLException ex)  {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * psQuery is cleared even when close fails; if it fails, the || below short-circuits, so the
     * connection stays held and strError keeps the close error.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        try  {  
            if (psQuery != null)
                psQuery.close();
        }
        catch (SQLException sqlex)   {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        psQuery = null;
                  
        if (bError || closeConnections() == false)
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException  {
        String sQuery = null;

        // Exactly one argument block is accepted, matching the one query; otherwise code 6.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        if (openConnections() == false)
            throw new SQLException(strError);

        // Each subquery always yields one count, and selecting from dual returns a single row;
        // with 2 matching rows in the first table and 3 in the second, counter is 5, and an
        // unknown code gives 0.
        sQuery = "select   "
                  +   "((select   "
                  +   "count(*) as counter   "
                  +   "from   "
                  +   "cenman_em_ot_tareas_pers   "
                  +   "where cenman_em_ot_tareas_pers.cod_tarea = ? ) +   "
                  +   "(select   "
                  +   "count(*) as counter   "
                  +   "from   "
                  +   "cenman_em_ronda_tareas_pers   "
                  +   "where cenman_em_ronda_tareas_pers.cod_tarea = ? )) as counter   "
                  + "from dual";
	
        // The SQL holds no LAN_i18N token, so the text passes through unchanged.
        sQuery = CENMAN_EM_GET_DOC_TASK_ROUND_METHOD.replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

        psQuery = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psQuery.setMaxRows(0);
    }

    /**
     * Copies the text between matches and puts aNewPattern in place of each match:
     * "xLAN_i18NyLAN_i18N" with "EN" becomes "xENyEN", startIdx moving to 9 and then 18, where the
     * remaining text is empty.
     */
    public static String replaceLanguage(String aInput, String aOldPattern,
            String aNewPattern) {
        // An empty pattern would match at startIdx on every pass, so it returns the input at once.
        if (aOldPattern.equals("")) {
            return aInput;
        }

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
     * Fetches a pooled connection only if none was supplied or held; on failure it returns false
     * with the message in strError.
     */
    private boolean openConnections() {
        boolean bOk = true;      
        strError = new String();

        if (bSetConnection == false) {
            try {
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_DOC_TASK_ROUND_METHOD");
            }
            catch (Exception excp) {      
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Frees and forgets a pooled connection; with a supplied connection it returns true without
     * doing anything.
     */
    private boolean closeConnections() {
        boolean bOk = true;      
        strError = new String();

        if (bSetConnection == false) {              
            try {
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_EM_GET_DOC_TASK_ROUND_METHOD", conndbcenman);
            }
            catch (Exception excp) {      
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            conndbcenman = null;
        }

        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException   {
        try   {          
            Vector vResultSetAux = new Vector(1);

            Vector vQueryArgument = (Vector)vArguments.get(0);


            // One value, the task code, is required; otherwise code 1.
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            // The code is bound as text, unparsed, to both placeholders so both tables are counted
            // for the same task.
            psQuery.setString(1,(String)vQueryArgument.get(0));
            psQuery.setString(2,(String)vQueryArgument.get(0));

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_GET_DOC_TASK_ROUND_QUERY");
            vResultSetQuery.add(1, (ResultSet)psQuery.executeQuery());   
            vResultSetAux.add(0, vResultSetQuery);
            // Replaced only after executeQuery succeeds, so a failure keeps the earlier results.
            vResultSet = vResultSetAux;
                                                
            return true;
        }
        catch (SQLException sqlex)   {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }

}
