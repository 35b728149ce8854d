package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Runs one fixed query and publishes its result set under the name
 * CENBDM_GET_VALCODES_FROM_NODE_QUERY. The connection comes from the "dbcenbdi" pool unless one
 * was supplied through setConnection.
 */
public class CENBDM_GET_VALCODES_FROM_NODE_METHOD implements IExecutorMethod{
    private String strError = null;
    private String strMethodName = null;
    private java.util.Vector vArguments = null;
    private java.util.Vector vResultSet = null;
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();
    // Begin user-defined variables
    private Connection conndbcenbdi = null;
    // End user-defined variables

    /**
     * Provides information of the GCQS method, in order to access the specific information.
     * @param strMethod Name of the metod.
     * @param vArgumentValues Arguments values. A vector included in a vector.
     * @param lUserId Current user identification.
     * @param strUserName Current user name.
     * @param lProfileId Current profile identification.
     * @param strLanguage Language information.
     * @param strCountry Country information.
     */
    public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, 
                     long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        // strLanguage must be non-null. It is upper-cased once here and bound as the first query
        // parameter on every prepare.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * Set a new connection to be used by the metod. A previous connection by default is closed.
     * @param conn New connection.
     */
    public void setConnection(Connection conn) {
        // A null connection is ignored and leaves the current connection state unchanged.
        if (conn != null) {
            // This runs while bSetConnection is still false, so a connection taken from the pool
            // is released before being replaced. Once the flag is true, openConnections and
            // closeConnections never touch the caller's connection.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    /**
     * Returns the max number of rows to be retrieved for each query associated to the method.
     * <ul>
     * <li>0 -----> All rows</li>
     * <li>> 1 ----> Maximum number of records</li>
     * </ul>
     * @return java.util.Vector Maximum number of records.
     */
    public java.util.Vector getMaxNumberOfRecords() {
        java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
        // 0 matches setMaxRows(0) in prepare and means no row limit.
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Using the query name retrieved the result set for that query previously executed.
     * @param strQueryName Name of the query previously registered.
     * @return ResultSet Result set of the executed query.
     * @exception NameNotFoundException, if the query has not been registered.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Valid only after a successful execute, since vResultSet is null until then. Block 0 is
        // the only query, and inside it index 1 holds the ResultSet while index 0 holds the name.
        if (strQueryName.equals("CENBDM_GET_VALCODES_FROM_NODE_QUERY"))
            return (ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
        throw new NameNotFoundException(13L,strQueryName);
    }

    /**
     * Executes method in database in a default not-scroll mode.
     * @return boolean True when the query has been executed.
     * @exception GcqsQuerySystemException Generic exception.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes method in database in a specific scroll mode.
     * @param nBrowseMode Result set scroll mode connecting to database.
     * @return boolean True when the query has been executed.
     * @exception GcqsQuerySystemException Generic exception.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
           throw ex; }
        catch (SQLException ex) {
           throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }

    /**
     * Executes method in database in a default not-scroll mode.
     * @param strMethod Name of the metod.
     * @param vArgumentsParam Arguments values. A vector included in a vector.
     * @return boolean True when the query has been executed.
     * @exception GcqsQuerySystemException Generic exception.
     */
    public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes method in database in a specific scroll mode. Previously opened statements are closed first and, if
     * no connection has been set, the default connection is opened.
     * @param strMethod Name of the metod.
     * @param vArgumentsParam Arguments values. A vector included in a vector.
     * @param nBrowseMode Result set scroll mode connecting to database.
     * @return boolean True when the query has been executed.
     * @exception GcqsQuerySystemException Generic exception.
     */
    public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
           throw ex; }
        catch (SQLException ex) {
           throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }

    /**
     * Returns the vector referencing all result set.
     * @return java.util.Vector Result set of all executed queries associated to the method.
     */
    public java.util.Vector getResults() {
        return vResultSet;
    }


    /**
     * Close all opened statements and, also, connections of the method.
     * @exception SQLException Generic exception.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            // Closing the statement also closes the ResultSet handed out by getResultSet, so
            // callers must finish reading first.
            if (preparedStatement != null) preparedStatement.close();
         }
        catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so the next prepare does not reuse it.
        preparedStatement = null;
        // The connection is released only when the statement closed without error.
        // closeConnections resets strError, so a message thrown after it describes only the
        // connection failure.
        if (!bError && closeConnections()) return;
        throw new SQLException(strError);
    }

    // Private methods
    /**
     * Auxiliary method which calculates various values needed for specific retrieve of data, and then true queries are
     * prepared for the subsequently execution.
     * @param nBrowseMode Result set scroll mode.
     * @exception SQLException Generic exception.
     * @exception GcqsQuerySystemException Arguments values are invalid because there is number discordance between
     *            queries and retrieved parameters.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // There is one argument block per query, and this method has a single query.
        if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        if (!openConnections()) throw new SQLException(strError);

        // Parameter 1 is the translation language and parameter 2 is the start node, bound later
        // in executeQuerys. CONNECT BY PRIOR ID_ELEM_ARBOL_PADRE = ID_ELEM_ARBOL climbs from that
        // node through its parents. NIVEL is 1 for the start node, 2 for its parent, and so on.
        String query = "SELECT   CENBDM_VALIDATION_CODE_NODE.ID_CODE,   CENBDM_VALIDATION_CODE_NODE.CODE_NODE,   CENBD" +
                       "T_TRASLATE_TEXT (CENBDM_VALIDATION_CODE_NODE.DESCRIPTION, ?) AS DESCRIPTION,   CENB" +
                       "DM_VALIDATION_CODE_NODE.ID_SECUENCIAL_ELEMENTOS,   CENBDE_V_ELEMENTOS.COD_FUNCIONAL,   CENBD" +
                       "E_V_ELEMENTOS.NOM_FUNCIONAL,   TABLA_ELEM.NIVEL,   CENBDM_VALIDATION_CODE_NODE.ID_FORMATO   " +
                       "FROM   CENBDM_VALIDATION_CODE_NODE,   \t(SELECT ID_ELEM_ARBOL, ID_ELEMENTO, LEVEL AS NIVEL " +
                       "FROM CENBDT_V_ARBOL_VIRTUAL_ELEM   \tSTART WITH ID_ELEM_ARBOL = ?   \tCONNECT BY PRIOR ID_E" +
                       "LEM_ARBOL_PADRE = ID_ELEM_ARBOL) TABLA_ELEM,   CENBDE_V_ELEMENTOS   WHERE   CENBDM_VALIDATION" +
                       "_CODE_NODE.ID_SECUENCIAL_ELEMENTOS = TABLA_ELEM.ID_ELEM_ARBOL   AND TABLA_ELEM.ID_ELEMENTO =" +
                       " CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";
        preparedStatement = conndbcenbdi.prepareStatement(query,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        preparedStatement.setMaxRows(0);
        preparedStatement.setString(1,strLanguageUser);
    }


    public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern)  {{
         // An empty pattern returns the input untouched, because indexOf("", i) always matches at
         // i and the loop would never advance.
         if ( aOldPattern.equals( "" ) ) {
           return aInput;
         }
         // Replaces every non-overlapping occurrence from left to right, so ("a?b?", "?", "x")
         // gives "axbx".
         StringBuffer result = new StringBuffer();
         //startIdx and idxOld delimit various chunks of aInput; these
         //chunks always end where aOldPattern begins
         int startIdx = 0; int idxOld = 0; while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
         {
           //grab a part of aInput which does not include aOldPattern
           result.append( aInput.substring(startIdx, idxOld) );
           //add aNewPattern to take place of aOldPattern
           result.append( aNewPattern );
           //reset the startIdx to just after the current match, to see
           //if there are any further matches
           startIdx = idxOld + aOldPattern.length();
         }
         //the final chunk will go to the end of aInput
         result.append( aInput.substring(startIdx) );
         return result.toString();
       }
    }        



    /**
     * Open the default connection represented as 'dbcenbdi', if there is no connection initialized.
     * @return boolean True. Connection successfully opened. False. Error opening connection.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                // An existing connection is reused, and the pool is asked only when none is held.
                if (conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDM_GET_VALCODES_FROM_NODE_METHOD");
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }


    /**
     * Close the default connection represented as 'dbcenbdi', if there is connection initialized and internal opened.
     * @return boolean True. Connection successfully closed. False. Error closing connection.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDM_GET_VALCODES_FROM_NODE_METHOD",conndbcenbdi);
             } catch (Exception excp){
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Nulled even if the release failed, so the next openConnections asks the pool again.
            conndbcenbdi = null;
        }
        return bOk;
    }


    /**
     * Process low-level tasks required for executing queries independently of the default design.
     * @return boolean True. Queries execution performed successfully.
     * @exception GcqsQuerySystemException The most probable exception is database exceptions.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            java.util.Vector vResultSetAux = new java.util.Vector(1);
            java.util.Vector vResultSetQuery;
            java.util.Vector vQueryArgument;

            vQueryArgument = (java.util.Vector)vArguments.get(0);
            // The block must hold exactly one value, the start node. A non-String value fails the
            // cast below and is reported with code -2.
            if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

            // Index 2 is the START WITH parameter, and index 1 was already bound in prepare.
            preparedStatement.setString(2,(String)vQueryArgument.get(0));

            vResultSetQuery = new java.util.Vector(2);
            vResultSetQuery.add(0,"CENBDM_GET_VALCODES_FROM_NODE_QUERY");
            vResultSetQuery.add(1,preparedStatement.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            // Replaced only after executeQuery succeeds, so a failed run leaves the previous
            // results visible. The layout is [[query name, ResultSet]].
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex){
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
        } catch (GcqsQuerySystemException ex){
            throw ex;
        } catch (Exception ex){
            throw new GcqsQuerySystemException(-2L,ex.toString());
        }
    }
}
