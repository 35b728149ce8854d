package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * This class executes a Query set.
 */
public class CENBDI_COMUN_GET_HOLIDAYS_BETWEEN_DATES implements IExecutorMethod {

    /**
     * Shared error buffer. openConnections, closeConnections and closeStatements each reset it
     * before collecting messages.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Once true, openConnections and closeConnections no longer touch the pool, and the supplied
     * connection stays the caller's to release.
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
     * If a connection is given, frees the pooled one (if any) and uses it.
     *
     * @param conn Connection to set.
     */
    public void setConnection(Connection conn) {
        // A null argument is ignored and the current connection is kept. Otherwise a pooled
        // connection, if any, is released first, and a failure there is not reported. A connection
        // supplied earlier is not released, only replaced.
        if (conn != null) {
            this.closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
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
        // The result name is the method name itself, with no _QUERY suffix. Only valid after a
        // successful execute. Other names fail with code 13.
        if (strQueryName.equals("CENBDI_COMUN_GET_HOLIDAYS_BETWEEN_DATES"))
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
            // Closing first returns a pooled connection, so prepare below takes a new one. A
            // supplied connection is kept as it is.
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
        this.strError = new String();
        boolean bError = false;
        try {
            if (ps0 != null)
                ps0.close();
        } catch (SQLException sqlex) {
            this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                    "\r\n";
            bError = true;
        }
        ps0 = null;

        // The connection is released only if the statement closed cleanly. If closing failed, the
        // connection stays held and the statement error is thrown. If the release fails, its
        // message is thrown instead.
        if (!bError)
            if (this.closeConnections())
                return;
        throw new SQLException(this.strError);

    }

    private void prepare(int nBrowseMode) throws SQLException,
            GcqsQuerySystemException {
        // Check Query and Arguments match.
        if (this.vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L,
                    "Arguments blocks and number queries do not match");
        // Connection failures come back as false with the message in strError. They are rethrown
        // here as SQLException, which execute wraps as code -1.
        if (!this.openConnections())
            throw new SQLException(this.strError);

        // build application query(ies)
        // -----------------------------

        // Query: CENBDI_COMUN_GET_HOLIDAYS_BETWEEN_DATES
        ps0 = conndbcenbdi.prepareStatement(
                "SELECT CALENDARIO.ID_CALENDARIO ," +
                "    CALENDARIO.ID_SECUENCIAL_ELEMENTOS," +
                "    CALENDARIO.DIA ," +
                "    CALENDARIO.FESTIVO ," +
                "    CALENDARIO.CREATE_DATE," +
                "    CALENDARIO.UPDATE_DATE," +
                "    CALENDARIO.UPDATE_USER," +
                "    CALENDARIO.UPDATE_PROGRAM," +
                "    CALENDARIO.OPTIMIST_LOCK," +
                "    CALENDARIO.ID_SECUENCIAL_INVENTARIO" +
                "   FROM CENBDT_CALENDARIO_LABORAL CALENDARIO," +
                "    (SELECT ID_SECUENCIAL_ELEMENTOS," +
                " ID_SECUENCIAL_INVENTARIO, NUM_NIVEL, NOM_FUNCIONAL" +
                "    FROM CENBDE_ELEMENTOS" +
                "    START WITH ID_SECUENCIAL_ELEMENTOS = ?" +
                "    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL) ELEMENTOS" +
                "   WHERE" +
                "   CALENDARIO. ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS" +
                "    AND FESTIVO = '1'" +
                "    AND DIA >= ?" +
                "    AND DIA <= ?" +
                "   ORDER BY DIA ASC",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // 0 means no row limit for this statement.
        ps0.setMaxRows(0);

    }

    private boolean openConnections() {
        boolean bOk = true;
        this.strError = new String();
        // A supplied connection is used as it is. A pooled one is taken only when none is held.
        if (!bSetConnection) {
            try {
                if (conndbcenbdi == null) {
                    conndbcenbdi = refPool.getConnection("dbcenbdi",
                            "CENBDI_COMUN_GET_HOLIDAYS_BETWEEN_DATES");
                }
            } catch (Exception excp) {
                bOk = false;
                this.strError += "Msg=" + excp.getMessage() + "\r\n";

            }
        }
        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        this.strError = new String();
        // A supplied connection is neither released nor cleared. A pooled one is cleared even when
        // its release fails.
        if (!bSetConnection) {
            try {
                if (conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi",
                                           "CENBDI_COMUN_GET_HOLIDAYS_BETWEEN_DATES",
                                           conndbcenbdi);
            } catch (Exception excp) {
                bOk = false;
                this.strError += "Msg=" + excp.getMessage() + "\r\n";

            }
            conndbcenbdi = null;
        }

        return bOk;
    }

    private boolean executeQuerys() throws
            GcqsQuerySystemException {
        try {
            // Create a variable to hold the result sets.
            // ------------------------------------------
            Vector vResultSetAux = new Vector(1);

            // Query: CENBDI_COMUN_GET_HOLIDAYS_BETWEEN_DATES
            // -------------------------------------

            // Cast the input as a Vector Array, then obtain a Vector element.
            // From the last Vector extract the corresponding 
            // arguments for the query.
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // The block must hold exactly three strings: element id, start day and end day. Other
            // sizes fail with code 1.
            if (vQueryArgument.size() != 3) {
                throw(new GcqsQuerySystemException(1L,
                        "Invalid number of arguments"));
            }
            // The id is parsed as a double and truncated, so "42.0" and "42.9" both bind 42. A
            // non-numeric value fails with code -2. The hierarchical query starts at this element
            // and follows COD_FUNCIONAL_PADRE upward, so it returns holidays (FESTIVO = '1') of
            // the element and of all its ancestors. A day marked at several levels appears once
            // per level.
            ps0.setLong(1,
                        (new Double( (String) vQueryArgument.get(0))).
                        longValue());
            // Both bounds are inclusive and rows come ordered by DIA ascending. A start after the
            // end gives no rows.
            ps0.setTimestamp(2,
                             new Timestamp(DateConverse.
                                           stringLargerToDate( (String)
                    vQueryArgument.get(1)).
                                           getTime()));
            ps0.setTimestamp(3,
                             new Timestamp(DateConverse.
                                           stringLargerToDate( (String)
                    vQueryArgument.get(2)).
                                           getTime()));
            // Execute Query and Save Result set and the query name into a Vector.
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_COMUN_GET_HOLIDAYS_BETWEEN_DATES");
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

} // end of CENBDI_COMUN_GET_HOLIDAYS_BETWEEN_DATES
