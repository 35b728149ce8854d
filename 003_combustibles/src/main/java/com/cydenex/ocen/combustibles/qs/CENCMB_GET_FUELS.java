package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Permite Obtener la Informacion Acerca de Los Combustibles
 */
public class CENCMB_GET_FUELS implements IExecutorMethod {

    // Employed in the get error and get method errors messages
    private String strError = null;
    /**
     * Set by init and by the four-argument execute, but never read inside this class.
     */
    private String strMethodName = null;

    // Stores the parameter values recived by the init method
    private Vector vArguments = null;

    // Contains the objects ResultsSet for each parameter query
    private Vector vResultSet = null;

    // Connection
    private boolean bSetConnection = false;

    // User i18n
    private String strLanguageUser = null;

    // Query ListCOD_SCB
    private PreparedStatement ps0 = null;

    // Query ListCOD_TCB
    private PreparedStatement ps1 = null;

    // Query GetAvalaibleFuelList
    private PreparedStatement ps2 = null;

    // JDBC object's Pool Class
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    /**
     * Constructor
     */
    public CENCMB_GET_FUELS() {
    }

    /**
     * Gets the parameters values and the user information
     *
     * @param strMethod  Query method name
     * @param vArgumentValues  	Parameter values
     * @param lUserId  User identifier
     * @param strUserName  User name
     * @param lProfileId  Profile identifier
     * @param strLanguage  Language
     * @param strCountry  Country
     * @return void
     */
    public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;

        // Throws NullPointerException if the language is null; the uppercased value is used only
        // as the replaceLanguage substitute.
        strLanguageUser = strLanguage.toUpperCase();

        vArguments = vArgumentValues;
    }

    /**
     * Gets a JDBC connection
     *
     * @param conn  Connection
     * @return void
     */
    public void setConnection(Connection conn) {
        if(conn != null) {
            // Releases any pool connection first, so the caller's connection replaces it without
            // leaking the pooled one.
            closeConnections();
            conndbcencom = conn;
            // From now on the pool is bypassed in both openConnections and closeConnections, and
            // the caller owns closing this connection.
            bSetConnection = true;
        }
    }

    /**
     * Gets the maximum records number for each query, it will return a vector
     * of integers
     *
     * @return Vector
     */
    public Vector getMaxNumberOfRecords() {
        // Initializes the returned vector
        Vector vMaxNumberOfRecords = new Vector(3);

        // Zero means no row limit, matching setMaxRows(0) in prepare; one entry per query.
        vMaxNumberOfRecords.add(0 , new Integer(0));
        vMaxNumberOfRecords.add(1 , new Integer(0));
        vMaxNumberOfRecords.add(2 , new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * Gets one resultSet of the results set vector given the
     * query name
     *
     * @param strQueryName  Query name
     * @return ResultSet
     * @throws NameNotFoundException
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // These names and indices must stay in step with the order in which executeQuerys fills
        // vResultSet; before any execute, vResultSet is null.
        if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
            return  (ResultSet)((Vector)  vResultSet.get(0)).get(1);
        else if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
            return  (ResultSet)((Vector)  vResultSet.get(1)).get(1);
        else if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
            return  (ResultSet)((Vector)  vResultSet.get(2)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    /**
     * Executes the query with the forward only and concur read only properties
     *
     * @return boolean
     * @throws GcqsQuerySystemException
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes the query with the given scroll properties and the concur read only properties
     *
     * @param nBrowseMode   Scroll type
     * @return boolean
     * @throws GcqsQuerySystemException
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Try to execute this query
            prepare(nBrowseMode);
            // Runs with the current statements and arguments, and does not close earlier
            // statements first.
            return executeQuerys();
        } catch (isf.util.GcqsQuerySystemException ex) {
            // Rethrown unchanged so its own error code survives; only SQLException is wrapped with
            // -1.
            throw ex;
        } catch (java.sql.SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Executes the query with the given method name and arguments and with the forward only
     * and concur read only properties
     *
     * @param strMethod  Query method name
     * @param vArgumentsParam Parameter values
     * @return boolean
     * @throws GcqsQuerySystemException
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes the query with the given method name, arguments and scroll type
     *
     * @param strMethod	Query method name
     * @param vArgumentsParam  	Parameter values
     * @param nBrowseMode  		Scroll type
     * @return boolean
     * @throws GcqsQuerySystemException
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Also frees a pool connection, so prepare below must take a new one.
            closeStatements();

            strMethodName = strMethod;

            vArguments = vArgumentsParam;

            // Try to execute this query
            prepare(nBrowseMode);

            return executeQuerys();
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.sql.SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Gets the results vector
     *
     * @return Vector
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * For each parameter, it will release the associated statement
     *
     * @return void
     */
    public void closeStatements() throws java.sql.SQLException  {
        strError = new String();
        boolean bError = false;

        // Each close has its own try, so one failing statement does not keep the others open;
        // every reference is cleared anyway.
        try {
            if (ps0 != null) ps0.close();
        } catch (java.sql.SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() +
                        ", Error code=" + sqlex.getErrorCode() + 
                        ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;

        try {
            if (ps1 != null) ps1.close();
        } catch (java.sql.SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() +
                        ", Error code=" + sqlex.getErrorCode() + 
                        ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;

        try {
            if (ps2 != null) ps2.close();
        } catch (java.sql.SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() +
                        ", Error code=" + sqlex.getErrorCode() +
                        ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps2 = null;

        // The connection is released only if all three statements closed cleanly; otherwise the
        // accumulated statement errors are thrown.
        if(!bError && closeConnections())
            return;

        throw new java.sql.SQLException(strError);
    }

    /**
     * For each parameter, it will create the associated statement. For this parameter
     * the method checks the number of arguments blocks different from the number
     * of required queries
     *
     * @param nBrowseMode  Query type
     * @return void
     */
    private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {
        // Checks the number of parameter values
        if (vArguments.size() != 3)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        // Throws the pool's message that openConnections collected into strError.
        if(!openConnections()) throw new java.sql.SQLException(strError);

        // Creates ListCOD_SCB statement
        String sQueryToken0;

        sQueryToken0 = "SELECT " +
            "CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, " +
            "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
            "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
            "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA " +
            "FROM CENBDT_V_SUBTIPO_COMBUSTIBLE " +
            "  WHERE " +
            "  NVL(COD_IDIOMA, ? ) = ?";
        // With both placeholders bound to the same code, for example "ES", rows with a null
        // COD_IDIOMA match every language and rows with "EN" are excluded.
        sQueryToken0 = this.replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        ps0.setMaxRows(0);

        // Creates ListCOD_TCB statement
        String sQueryToken1;

        sQueryToken1 = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE " +
             "  WHERE " +
             "  NVL(COD_IDIOMA, ? ) = ?";
        sQueryToken1 = this.replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
        ps1 = conndbcencom.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        ps1.setMaxRows(0);

        // Creates GetAvalaibleFuelList statement
        String sQueryToken2;

        sQueryToken2 = "SELECT " +
         "CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
         "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
         "  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, " +
         "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE " +
         "  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE " +
         "  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND " +
         "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND " +
         "  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
        sQueryToken2 = this.replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
        // Four placeholders, two per view, so the language filter applies to both joined views.
        ps2 = conndbcencom.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        ps2.setMaxRows(0);
    }

    /**
    * The replaceLanguage method is a static and Stringbuffer version
     *  that replaces a substring within a string with another
    * substring
    *
    * @return String
    */
    public static String replaceLanguage(String  aInput, String aOldPattern, String  aNewPattern){
        // Without this guard, indexOf with an empty pattern would always match at startIdx and the
        // loop would never end.
        if (aOldPattern.equals("")){
            return aInput;  }

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Replaces non-overlapping matches from left to right; for example "aaa" with pattern "aa"
        // and value "b" gives "ba".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
         result.append(aInput.substring(startIdx, idxOld));
         result.append(aNewPattern);
          startIdx = idxOld + aOldPattern.length();   }
    result.append(aInput.substring(startIdx));

          return result.toString();
    }

    /**
     * Uses the Pool class to get a JDBC connection for each data base
     * used in the query, if the connection is static, not is necessary
     * to get a connection from the pool
     *
     * @return Boolean
     */
    private boolean openConnections() {
        boolean bOk = true;

        strError = new String();

        if (!bSetConnection){
            // Gets the requested connection to the pool manager
            try {
                // Reuses an open connection so repeated prepares do not take a second one from the
                // pool.
                if(conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_FUELS");
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * After use the Pool class to get a JDBC connection for each data base,
     * it must be released
     *
     * @return Boolean
     */
    private boolean closeConnections() {
        boolean bOk = true;

        strError = new String();

        if (!bSetConnection){
            // Free the requested connection
            try {
                if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_GET_FUELS", conndbcencom);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Cleared even when freeing fails, so the next open asks the pool for a fresh
            // connection.
            conndbcencom = null;
        }

        return bOk;
    }

    /**
     * Executes the prepared queries and stores their ResultSets in the results vector
     *
     * @return Boolean
     * @throws GcqsQuerySystemException
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(3);
            Vector vResultSetQuery;
            Vector vQueryArgument;

            // Checks the number of parameter values
            vQueryArgument = (Vector)this.vArguments.get(0);

            // Each of the three blocks carries a single language code; the same value fills every
            // placeholder of its query.
            if(vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            // Sets the argument 0 for ListCOD_SCB query
            ps0.setString(1, (String)vQueryArgument.get(0));
            ps0.setString(2, (String)vQueryArgument.get(0));

            // Initializes the parameter vector
            vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0 , "CENCMB_TABLE_SCB_QUERY");
            // Each result entry is a pair [query name, ResultSet]; getResultSet reads element 1.
            vResultSetQuery.add(1 , ps0.executeQuery());

            // Add the parameter results
            vResultSetAux.add(0, vResultSetQuery);

            // Checks the number of parameter values
            vQueryArgument = (Vector)this.vArguments.get(1);

            if(vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            // Sets the argument 0 for ListCOD_TCB query
            ps1.setString(1, (String)vQueryArgument.get(0));
            ps1.setString(2, (String)vQueryArgument.get(0));

            // Initializes the parameter vector
            vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0 , "CENCMB_TABLE_TCB_QUERY");
            vResultSetQuery.add(1 , ps1.executeQuery());

            // Add the parameter results
            vResultSetAux.add(1, vResultSetQuery);

            // Checks the number of parameter values
            vQueryArgument = (Vector)this.vArguments.get(2);

            if(vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            // Sets the argument 0 for GetAvalaibleFuelList query
            ps2.setString(1, (String)vQueryArgument.get(0));
            // The same code fills all four placeholders, so both views are filtered by one
            // language.
            ps2.setString(2, (String)vQueryArgument.get(0));
            ps2.setString(3, (String)vQueryArgument.get(0));
            ps2.setString(4, (String)vQueryArgument.get(0));

            // Initializes the parameter vector
            vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0 , "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            vResultSetQuery.add(1 , ps2.executeQuery());

            // Add the parameter results
            vResultSetAux.add(2, vResultSetQuery);

            // Adds the results
            vResultSet = vResultSetAux;

            // vResultSet is replaced only after all three queries succeed, so a failure leaves the
            // previous results in place.
            return true;
        } catch (java.sql.SQLException sqlex) {
            // SQLException is caught before the generic Exception so it keeps code -1; a
            // non-String argument becomes -2.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
