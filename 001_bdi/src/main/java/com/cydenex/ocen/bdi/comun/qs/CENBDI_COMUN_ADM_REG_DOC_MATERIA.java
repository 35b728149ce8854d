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
 * This method lists the codes and descriptions of table DG8 from CENBDT_TABLA.
 * 
 */
public class CENBDI_COMUN_ADM_REG_DOC_MATERIA implements IExecutorMethod {

    /**
     * String for all error messages that occur during processing Public
     * methods.
     */
    private String strError = null;

    /**
     * Nombre del método, pasado por el método init.
     */
    private String strMethodName = null;

    /**
     * Argumentos utilizados para las sentencias de la query.
     */
    private Vector vArguments = null;

    /**
     * Vector that stores ResultSet-s una vez ejecutadas las querys.
     */
    private Vector vResultSet = null;

    /**
     * TRUE si el objeto que crea la clase proporciona la conexión.
     */
    private boolean bSetConnection = false;

    /**
     * Prepared statement of the query.
     */
    private PreparedStatement ps = null;

    /**
     * Context of conexions.
     */
    private Pool refPool = Pool.getInstance();

    /**
     * Connection to database.
     */
    private Connection conndbcenbdi = null;

    /**
     * Default constructor.
     */
    public CENBDI_COMUN_ADM_REG_DOC_MATERIA() {
        super();
    }

    // -----------------------------------------------------------------
    // PUBLIC METHODS
    // -----------------------------------------------------------------
    /**
     * Constructs the execution of <code>CENBDI_COMUN_ADM_REG_DOC_MATERIA</code>
     * query.
     *
     * @param strMethod Name of the method CENBDI_COMUN_ADM_REG_DOC_MATERIA.
     * @param vArgumentValues Vector with the sentence positions arguments.
     * @param lUserId User identifier.
     * @param strUserName User name.
     * @param lProfileId User profile identifier.
     * @param strLanguage Language.
     * @param strCountry Country.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
            String strUserName, long lProfileId, String strLanguage,
            String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    // -----------------------------------------------------------------
    public void setConnection(Connection conn) {
        // A null connection is ignored. Otherwise the pooled connection is released first, while
        // bSetConnection is still false. After that, this object never releases the supplied
        // connection.
        if (conn != null) {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    // -----------------------------------------------------------------
    public Vector getMaxNumberOfRecords() {
        // @return Vector with the maximum number of register per query.
        Vector vMaxNumberOfRecords = new Vector(1 /* QUERIES NUMBER */);
        // Zero matches setMaxRows(0) in prepare, meaning no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    // -----------------------------------------------------------------
    /**
     * Gets ResultSet-s results. If the query name is unknown throws
     * <code>NameNotFoundException</code>.
     *
     * @param strQueryName Query name wiches ResultSet-s results is returned.
     * @return ResultSet-s results.
     * @exception NameNotFoundException QuerySystem error: name not found in
     * result set.
     */
    public ResultSet getResultSet(String strQueryName)
            throws NameNotFoundException {
        // Unlike the other methods here, the query name is the same as the class name.
        if (strQueryName.equals("CENBDI_COMUN_ADM_REG_DOC_MATERIA")) {
            // Valid only after a successful execute. Before that, vResultSet is null and this
            // throws NullPointerException.
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    // -----------------------------------------------------------------
    /**
     * Executes method.
     *
     * @return true si la ejecución es satisfactoria.
     * @exception GcqsQuerySystemException QuerySystem error: error executing
     * the method.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    // -----------------------------------------------------------------	
    /**
     * Executes method.
     *
     * @param nBrowseMode Browsing mode.
     * @return true si la ejecución es satisfactoria.
     * @exception GcqsQuerySystemException
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // The statement from an earlier run is not closed here. Only the overloads that take
            // arguments close it first.
            prepare(nBrowseMode);

            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    // -----------------------------------------------------------------
    /**
     * Executes the method. Always executes the first static sentence defined in
     * this class.
     *
     * @param strMethod Name of the method CENBDI_COMUN_ADM_REG_DOC_MATERIA.
     * @param vArgumentsParam argumentos pasados al método. Por defecto, el
     * modo de navegación es ResultSet.TYPE_FORWARD_ONLY.
     * @return true si la ejecución es satisfactoria.
     * @exception GcqsQuerySystemException error al ejecutar (generalmente,
     * SQLException).
     */
    public boolean execute(String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    // -----------------------------------------------------------------
    /**
     * Executes the method. Always executes the first static sentence defined in
     * this class.
     *
     * @param strMethod Name of the method CENBDI_COMUN_ADM_REG_DOC_MATERIA.
     * @param vArgumentsParam argumentos pasados al método.
     * @param nBrowseMode Modo de navegación en el resultSet de las querys del
     * método.
     * @return true si la ejecución es satisfactoria.
     * @exception GcqsQuerySystemException error al ejecutar (generalmente,
     * SQLException).
     */
    public boolean execute(String strMethod, Vector vArgumentsParam,
            int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing before reassigning keeps at most one open statement. If closing fails, the
            // new arguments are never applied and the call ends with code -1.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);

            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    // -----------------------------------------------------------------
    /**
     * Gets the received results calling the method.
     *
     * @return Results VECTOR: each entry is a VECTOR with the query name and
     * the ResultSet with the query results; null if not executed yet.
     */
    public Vector getResults() {
        return vResultSet;
    }

    // -----------------------------------------------------------------
    public void closeStatements() throws SQLException {
        // Reset so the message reflects only this call.
        strError = new String();
        boolean bError = false;

        try {
            if (ps != null) {
                ps.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", "
                    + "Error code=" + sqlex.getErrorCode() + ", " + "State="
                    + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // Cleared even when close fails, so the next prepare never reuses a statement that failed
        // to close.
        ps = null;

        // Throws if either the statement or the pooled connection failed to close.
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

    // -----------------------------------------------------------------
    // PRIVATE METHODS
    // -----------------------------------------------------------------
    private void prepare(int nBrowseMode) throws SQLException,
            GcqsQuerySystemException {
        // Exactly one argument block is accepted, matching the single query.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L,
                    "Arguments blocks and number queries do not match");
        }

        if (!openConnections()) {
            throw new SQLException(strError);
        }

        // Takes no bind values. DESCRIPTION is the long text in brackets, a space, then DES, cut
        // to 60 characters. For example, a 10-character DES_LARGA uses 13 characters, leaving 47
        // for DES.
        ps = conndbcenbdi.prepareStatement(
                "SELECT     COD AS CODE ,     SUBSTR('[' || DES_LARGA || '] ' || DES, 1, 60) AS DESCRIPTION ,    '' AS FILTER  FROM CENBDT_TABLA   WHERE IDTAB =  'DG8'",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps.setMaxRows(0 /* no limit */);
    }

    // -----------------------------------------------------------------	
    private boolean openConnections() {
        boolean bOk = true;

        strError = new String();

        if (!bSetConnection) {
            try {
                // A pooled connection already held is reused rather than fetched again.
                if (conndbcenbdi == null) {
                    conndbcenbdi = refPool.getConnection(
                            "dbcenbdi", "CENBDI_COMUN_ADM_REG_DOC_MATERIA");
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    // -----------------------------------------------------------------	
    private boolean closeConnections() {
        boolean bOk = true;

        strError = new String();

        // Only a pooled connection is returned. A supplied one is left open and kept.
        if (!bSetConnection) {
            try {
                if (conndbcenbdi != null) {
                    refPool.freeConnection("dbcenbdi",
                            "CENBDI_COMUN_ADM_REG_DOC_MATERIA", conndbcenbdi);
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Dropped even if the release failed, so the next open fetches a new connection.
            conndbcenbdi = null;
        }

        return bOk;
    }

    // -----------------------------------------------------------------	
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1 /* QUERIES NUMBER */);
            Vector vQueryArgument = null;

            // Query number 0
            vQueryArgument = (Vector) vArguments.get(0);

            // The block must be an empty Vector, since the query has no placeholders. A block of
            // another type fails the cast and ends as code -2.
            if (vQueryArgument.size() != 0) {
                throw new GcqsQuerySystemException(1L,
                        "Invalid number of arguments");
            }

            Vector vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0, "CENBDI_COMUN_ADM_REG_DOC_MATERIA");
            // This ResultSet stays open until closeStatements closes its statement.
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }

        return true;
    }

}
