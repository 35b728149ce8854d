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
 * Runs one fixed query whose IN list is sized at prepare time from an array argument. The result
 * is published under CENBDM_GROUPING_PERIOD_MEASURES_QUERY.
 */
public class CENBDM_GROUPING_PERIOD_MEASURES_METHOD implements IExecutorMethod{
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
        // strLanguage must be non-null. It is upper-cased once and bound as the first query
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
            // This runs before bSetConnection becomes true, so a pooled connection is released
            // first. Afterwards the caller's connection is never opened or released here.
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
        // Valid only after a successful execute, since vResultSet is null until then. Index 1 of
        // the single block holds the ResultSet.
        if (strQueryName.equals("CENBDM_GROUPING_PERIOD_MEASURES_QUERY"))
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
     * Executes method in database. The scroll mode is not applied to the prepared statement of this method.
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
     * Executes method in database. Previously opened statements are closed first and, if no connection has been set,
     * the default connection is opened.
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
        preparedStatement = null;
        // The connection is released only when the statement closed without error.
        // closeConnections resets strError, so the thrown message then covers only the connection
        // failure.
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
     *            queries and retrieved parameters, or arguments types are invalid according to the type resolved in the
     *            assemble phase.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // There is one argument block per query, and this method has a single query.
        if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        if (!openConnections()) throw new SQLException(strError);

        // Parameters in order are the language, the first argument, the IN list and the grouping
        // id. The first argument switches the COD_TIPO_MEDIDA filter off when it compares equal to
        // 0. "IN (? )" with this exact spacing is the marker replaced below, so editing that text
        // stops the expansion.
        String query = "SELECT distinct   medidas.COD_PERIODO AS PER,    CENBDT_TRASLATE_TEXT(DES_PERIODO , ?" +
                       ") AS DES_PERIODO ,   EQV_REF_SS_N,   EQV_REF_MONTH_N   FROM CENBDM_MEDIDAS medidas, CEN" +
                       "BDT_ARBOL_VIRTUAL_AGRUP_MED agrupacion , CENBDT_PERIODO   WHERE medidas.COD_MEDIDA = agrupac" +
                       "ion.COD_MEDIDA   AND medidas.COD_TIPO_VALOR = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHER" +
                       "E COD_CLAVE = 10457)   AND (0 = ? OR medidas.COD_TIPO_MEDIDA IN (? ))   AND (agrupacion.ID_A" +
                       "GRUPACION = ? )   AND CENBDT_PERIODO.COD_PERIODO = medidas.COD_PERIODO   order by DES_PERIOD" +
                       "O";
        java.util.Vector vQueryArgument;
        vQueryArgument = (java.util.Vector)vArguments.get(0);
        // The block must hold exactly three values in order: a String, a String[] and a String.
        if (vQueryArgument.size() != 3) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

        // Records which cast is in progress, so a ClassCastException becomes 11 when the value at
        // position 1 is not a String[] and 12 when a String was expected.
        boolean bArrayExpected = false;
        try {
            bArrayExpected = false;
            String strFirstArgument = (String)vQueryArgument.get(0);
            bArrayExpected = true;
            String[] astrArrayArgument = (String[])vQueryArgument.get(1);
            // Rejected because the placeholder builder always emits one "?", which would be left
            // unbound. This is not a ClassCastException, so it passes through the catch unchanged.
            if (astrArrayArgument.length == 0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            bArrayExpected = false;
            String strLastArgument = (String)vQueryArgument.get(2);
            StringBuffer sbPlaceholders = new StringBuffer("?");
            // For a three-element array this builds "?,?,?", which turns the marker into "IN
            // (?,?,?)".
            for (int i = 1; i < astrArrayArgument.length; i++) sbPlaceholders.append(",?");
            query = replaceLanguage( query, "IN (? )", "IN (" + sbPlaceholders.toString() + ")");
            // Prepared only after the expansion, because the placeholder count is fixed once the
            // statement is prepared.
            preparedStatement = conndbcenbdi.prepareStatement(query);
            preparedStatement.setMaxRows(0);
            // For a three-element array the indexes are 1 language, 2 first argument, 3 to 5 array
            // values and 6 grouping id.
            int nIndex = 1;
            preparedStatement.setString(nIndex++,strLanguageUser);
            preparedStatement.setString(nIndex++,strFirstArgument);
            for (int i = 0; i < astrArrayArgument.length; i++) preparedStatement.setString(nIndex++,astrArrayArgument[i]);
            preparedStatement.setString(nIndex,strLastArgument);
        }
        catch (ClassCastException ex) {
            throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,
                                               (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }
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
                    conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDM_GROUPING_PERIOD_MEASURES_METHOD");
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
                if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDM_GROUPING_PERIOD_MEASURES_METHOD",conndbcenbdi);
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

            vResultSetQuery = new java.util.Vector(2);
            vResultSetQuery.add(0,"CENBDM_GROUPING_PERIOD_MEASURES_QUERY");
            vResultSetQuery.add(1,preparedStatement.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            // Replaced only after executeQuery succeeds, so a failed run leaves the previous
            // results visible. The layout is [[query name, ResultSet]].
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex){
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
        } catch (Exception ex){
            throw new GcqsQuerySystemException(-2L,ex.toString());
        }
    }
}
