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
 * Permite Obtener TODA la informacion Para Asociando a una formula
 */
public class CENCMB_GET_FOR_FORMULA_IN_MODULES implements IExecutorMethod {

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

    // Query CENCMB_GET_FOR_FORMULA_IN_MODULES_QUERY
    private PreparedStatement ps0 = null;

    // JDBC object's Pool Class
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    /**
     * Constructor
     */
    public CENCMB_GET_FOR_FORMULA_IN_MODULES() {
    }

    /**
     * Gets the parameters values and the user information
     *
     * @param strMethod  		Query method name
     * @param vArgumentValues	Parameter values
     * @param lUserId			User identifier
     * @param strUserName		User name
     * @param lProfileId		Profile identifier
     * @param strLanguage		Language
     * @param strCountry		Country
     * @return void
     */
    public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        // Does not prepare or execute anything; execute() later uses the arguments stored here.
        strMethodName = strMethod;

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
            // Once true, this object never takes or frees a pool connection again, so the caller
            // owns the connection and must close it.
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
        Vector vMaxNumberOfRecords = new Vector(1);

        // Zero means no row limit, matching setMaxRows(0) in prepare.
        vMaxNumberOfRecords.add(0 , new Integer(0));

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
        // Only valid after a successful execute, because vResultSet stays null until then; any
        // other name fails with code 13.
        if (strQueryName.equals("CENCMB_GET_FOR_FORMULA_IN_MODULES_QUERY"))
            return  (ResultSet)((Vector)  vResultSet.get(0)).get(1);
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
     * @param nBrowseMode  Scroll type
     * @return boolean
     * @throws GcqsQuerySystemException
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Try to execute this query
            prepare(nBrowseMode);
            // Runs with the current statement and arguments, and does not close earlier statements
            // first.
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
     * @param vArgumentsParam 	Parameter values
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
    public void closeStatements() throws java.sql.SQLException {
        strError = new String();
        boolean bError = false;

        try {
            // Closing the statement also closes the ResultSet returned earlier by getResultSet.
            if(ps0 != null) ps0.close();
        } catch (java.sql.SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() +
                    ", Error code=" + sqlex.getErrorCode() +
                    ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;

        // The connection is released only if the statement closed cleanly; otherwise the statement
        // error message is thrown and the connection stays held.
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
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        // Throws the pool's message that openConnections collected into strError.
        if(!openConnections()) throw new java.sql.SQLException(strError);

        // Creates CENCMB_GET_FOR_FORMULA_IN_MODULES_QUERY statement
        ps0 = conndbcencom.prepareStatement("SELECT " +
                "  " +
                "\t GREATEST ( " +
                "CONTSERV_PRECIOS_DET.NUM , " +
                "CONT_COMB_PRECIOS.NUM , " +
                "CONT_COMB_PRECIOS_MARCO.NUM , " +
                "CONT_ENT_PENALIZ.NUM , " +
                "CONTCAL_LIM_DETALLE.NUM " +
                ") AS NUM " +
                "  " +
                "FROM " +
                "   ( SELECT COUNT ( * ) AS NUM FROM CENCMB_CONTSERV_PRECIOS_DET WHERE COD_FORMULA=? ) CONTSERV_PRECIOS_DET , " +
                "   ( SELECT COUNT ( * ) AS NUM FROM CENCMB_CONT_COMB_PRECIOS WHERE COD_FORMULA=? ) CONT_COMB_PRECIOS , " +
                "   ( SELECT COUNT ( * ) AS NUM FROM CENCMB_CONT_COMB_PRECIOS_MARCO WHERE COD_FORMULA=? ) CONT_COMB_PRECIOS_MARCO , " +
                "   ( SELECT COUNT ( * ) AS NUM FROM CENCMB_CONT_ENT_PENALIZ WHERE COD_FORMULA=? ) CONT_ENT_PENALIZ , " +
                "   ( SELECT COUNT ( * ) AS NUM FROM CENCMB_CONTCAL_LIM_DETALLE WHERE COD_FORMULA=? ) CONTCAL_LIM_DETALLE"
                ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        // Disables the maximum number of records
        ps0.setMaxRows(0);
    }

    /**
     * Uses the Pool class to get a JDBC connection for each data base
     * used in the query, if the connection is static, not is necessary
     * to get a connection from the pool
     *
     * @return Boolean
     */
    private boolean openConnections() {
        // Returns false with strError filled when the pool fails; the caller turns that into an
        // SQLException.
        boolean bOk = true;

        strError = new String();

        if (!bSetConnection){
            // Gets the requested connection to the pool manager
            try {
                // Reuses an open connection so repeated prepares do not take a second one from the
                // pool.
                if(conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_FOR_FORMULA_IN_MODULES");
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
                if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_GET_FOR_FORMULA_IN_MODULES", conndbcencom);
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
     * Executes the prepared query and stores its ResultSet in the results vector
     *
     * @return Boolean
     * @throws GcqsQuerySystemException
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery;
            Vector vQueryArgument;

            // Checks the number of parameter values
            vQueryArgument = (Vector)this.vArguments.get(0);

            // The SQL has five placeholders, one per COUNT subquery, so the block must hold
            // exactly five values.
            if (vQueryArgument.size() != 5)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            // Sets the arguments for CENCMB_GET_FOR_FORMULA_IN_MODULES_QUERY query
            ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            // Each value is parsed as a Double and truncated, for example "12.7" binds 12 and
            // "1e3" binds 1000; a non-numeric string fails with code -2.
            ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
            ps0.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
            ps0.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
            ps0.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());

            // Initializes the parameter vector
            vResultSetQuery = new Vector(2);

            // Each result entry is a pair [query name, ResultSet]; getResultSet reads element 1.
            vResultSetQuery.add(0 , "CENCMB_GET_FOR_FORMULA_IN_MODULES_QUERY");
            vResultSetQuery.add(1 , ps0.executeQuery());

            // Add the parameter results
            vResultSetAux.add(0, vResultSetQuery);

            // Adds the results
            vResultSet = vResultSetAux;

            // vResultSet is replaced only after the query succeeds, so a failure leaves the
            // previous results in place.
            return true;
        } catch (java.sql.SQLException sqlex) {
            // SQLException is caught before the generic Exception so it keeps code -1; anything
            // else, such as a bad cast or number, becomes -2.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
