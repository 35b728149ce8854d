package com.cydenex.ocen.bdi.comun.qs;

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
 * This class executes a Query set.
 */
public class CENBDI_COMUN_GET_HOLIDAY_CALENDAR_BY_ENTITY_METHOD implements IExecutorMethod {

    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set by setConnection and cleared when prepare takes a pool connection. While true,
     * closeStatements drops the connection reference without returning it to the pool.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private java.sql.Connection conndbcenbdi = null;

    /**
     * Init the Executor with parameters provided by GcqsQuerySystem
     * @param strMethod String
     * @param vArgumentValues Vector
     * @param lUserId long
     * @param strUserName String
     * @param lProfileId long
     * @param strLanguage String
     * @param strCountry String
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
                     String strUserName, long lProfileId, String strLanguage,
                     String strCountry) {

        // Copy the parameters in a field of the class.
        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;

    }

    /**
     * If the connection is already defined, then frees it.
     *
     * @param conn Connection to set.
     */
    public void setConnection(Connection conn) {
        // Any connection already held is returned to the pool before the given one is adopted.
        if (conndbcenbdi != null)
            refPool.freeConnection("dbcenbdi",
                                   "CENBDI_COMUN_GET_HOLIDAY_CALENDAR_BY_ENTITY_METHOD",
                                   conndbcenbdi);
        conndbcenbdi = conn;
        bSetConnection = true;
    }

  /**
    * Get the maximun number of rows to be returned for a execution.
    */
  
  public Vector getMaxNumberOfRecords() {
      
      Vector vMaxNumberOfRecords = new Vector(1);
      
      // Zero means no row limit, which matches setMaxRows(0) in prepare.
      vMaxNumberOfRecords.add(0, new Integer(0));
      
      return vMaxNumberOfRecords;
      
  }

  /**
     * Get a specific Resultset form the complete Vector of ResultSets
     * @return ResultSet Get the current ResultSet.
     * @param strQueryName String
     * @throws NameNotFoundException
     */
    public ResultSet getResultSet(String strQueryName) throws
                                                                 NameNotFoundException {
        // Only valid after a successful execute, when vResultSet holds one [query name, ResultSet]
        // entry. Other names fail with code 13.
        if (strQueryName.equals("CENBDI_COMUN_GET_HOLIDAY_CALENDAR_BY_ENTITY_QUERY"))
            return (ResultSet) ( (Vector) this.vResultSet.get(0)).get(1);
        throw new NameNotFoundException(13L, strQueryName);

    }

    /**
     * Executes the query.<p>
     * With the forward only browse mode.
     * @throws GcqsQuerySystemException
     * @return boolean true if successfully executed, false otherwise.
     */
    public boolean execute() throws GcqsQuerySystemException {

        return execute(ResultSet.TYPE_FORWARD_ONLY);

    }

    /**
     * Executes the query.<p>
     * With the browse mode provided as argument.
     *
     * @param nBrowseMode <code>ResultSet</code> type constant.
     * @throws GcqsQuerySystemException
     * @return boolean true if successfully executed, false otherwise.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Unlike the three-argument execute, this does not close the previous statement first.
            // It reuses the held connection and replaces ps0.
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,
                                               ex.toString());
        }

    }

    /**
     * Executes the given method with argument values provided with
     * the forward only browse mode.
     *
     * @param strMethod String
     * @param vArgumentsParam Vector
     * @throws GcqsQuerySystemException
     * @return boolean true if successfully executed, false otherwise.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws
            GcqsQuerySystemException {

        return execute(strMethod, vArgumentsParam,
                       ResultSet.TYPE_FORWARD_ONLY);

    }

    /**
     * Executes the given method with argument values and
     * browse mode provided.
     *
     * @param strMethod String
     * @param vArgumentsParam Vector
     * @param nBrowseMode int
     * @throws GcqsQuerySystemException
     * @return boolean
     */
    public boolean execute(String strMethod, Vector vArgumentsParam,
                           int nBrowseMode) throws GcqsQuerySystemException {

        try {
            // Closing first releases the previous statement and connection, so prepare below
            // starts with a connection taken from the pool.
            this.closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,
                                               ex.toString());
        }

    }

    public Vector getResults() {

        return vResultSet;

    }

    /**
     * Close all the statement for the Executor.
     *
     * @throws SQLException
     */
    public void closeStatements() throws SQLException {
        String strError = new String();
        boolean bError = false;
        // Errors from closing the statement and from releasing the connection are collected, so
        // both steps run. They are thrown together as one SQLException, separated by CRLF.
        try {
            if (ps0 != null)
                ps0.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                    "\r\n";
            bError = true;
        }
        ps0 = null;

        if (!bSetConnection) {
            try {
                if (conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi",
                                           "CENBDI_COMUN_GET_HOLIDAY_CALENDAR_BY_ENTITY_METHOD",
                                           conndbcenbdi);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bError = true;
            }
        }
        // Cleared even when the release failed or the connection was supplied, so the next prepare
        // takes one from the pool.
        conndbcenbdi = null;
        if (bError)
            throw new SQLException(strError);

    }

    /**
     * Expects exactly one argument block, one per query. Any other count fails with code 6.
     */
    private void prepare(int nBrowseMode) throws SQLException,
            GcqsQuerySystemException {
        // Check Query and Arguments match.
        if (this.vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L,
                    "Arguments blocks and number queries do not match");

        // Open DB connection if needed
        if (conndbcenbdi == null) {
            // Taken lazily, only when no connection is held.
            conndbcenbdi = refPool.getConnection("dbcenbdi",
                                                 " getClass().getName()");
            bSetConnection = false;
        }
        // build application query(ies)
        // -----------------------------

        // Query: CENBDI_COMUN_GET_HOLIDAY_CALENDAR_BY_ENTITY_QUERY
        ps0 = conndbcenbdi.prepareStatement(
                "SELECT ID_CALENDARIO_ENTIDAD ," +
                " FESTIVO ," +
                " DIA ," +
                " OPTIMIST_LOCK" +
                "   FROM CENBDT_CALENDARIO_ENTIDAD" +
                "   WHERE COD_TIPO_ENTIDAD = ? AND COD_ENTIDAD = ?" +
                "   AND FESTIVO = '1'" +
                "   ORDER BY DIA ASC",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // 0 means no row limit for this statement.
        ps0.setMaxRows(0);

    }

    private boolean executeQuerys() throws
            GcqsQuerySystemException {
        try {
            // Create a variable to hold the result sets.
            // ------------------------------------------
            Vector vResultSetAux = new Vector(1);

            // Query: CENBDI_COMUN_GET_HOLIDAY_CALENDAR_BY_ENTITY_QUERY
            // -------------------------------------

            // Cast the input as a Vector Array, then obtain a Vector element.
            // From the last Vector extract the corresponding 
            // arguments for the query.
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // The block must hold exactly two strings: entity type code and entity code. Other
            // sizes fail with code 1, and non-String elements fail with code -2.
            if (vQueryArgument.size() != 2) {
                throw(new GcqsQuerySystemException(1L,
                        "Invalid number of arguments"));
            }
            // Returns every day marked FESTIVO = '1' for that entity, with no date range, ordered
            // by DIA ascending. An unmatched entity gives an empty result, not an error.
            ps0.setString(1, (String) vQueryArgument.get(0));
            ps0.setString(2, (String) vQueryArgument.get(1));
            // Execute Query and Save Result set and the query name into a Vector.
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,
                                "CENBDI_COMUN_GET_HOLIDAY_CALENDAR_BY_ENTITY_QUERY");
            // The ResultSet closes with ps0, so it must be read before closeStatements or before
            // the next execute that takes arguments.
            vResultSetQuery.add(1, (ResultSet) ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // ------------------------------------------------------------------
            this.vResultSet = vResultSetAux;
            // vResultSet is replaced only on success, so a failed run leaves the previous results
            // in place.
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L,
                                               sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L,
                                               ex.toString());
        }
    }

} // end of CENBDI_COMUN_GET_HOLIDAY_CALENDAR_BY_ENTITY_METHOD
