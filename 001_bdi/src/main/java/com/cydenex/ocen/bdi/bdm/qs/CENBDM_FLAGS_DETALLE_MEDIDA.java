package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Vector;

/**
 * SQL Query System Method CENBDM_FLAGS_DETALLE_MEDIDA.
 */
public class CENBDM_FLAGS_DETALLE_MEDIDA implements IExecutorMethod {
    /** <code>String</code> to keep the error messages. */
    private String strError = null;

    /** <code>String</code> to keep the method name. */
    private String strMethodName = null;

    /** <code>Vector</code> with method arguments. */
    private Vector vArguments = null;

    /** <code>Vector</code> of <code>Vector obj</code> with multiple <code>ResultSet</code>. */
    private Vector vResultSet = null;

    /** <code>boolean</code> for connection. */
    private boolean bSetConnection = false;

    /** <code>PreparedStatement</code> for prepare queries. */
    private PreparedStatement ps0 = null;

    /** <code>PreparedStatement</code> for prepare queries. */
    private PreparedStatement ps1 = null;

    /** <code>Pool</code>. */
    private Pool refPool = Pool.getInstance();

    /** <code>Connection</code>. */
    private Connection conndbcenbdi = null;

    /**
     * Initializes the execute environment.
     *
     * @param <code>String</code>	Method name.
     * @param <code>Vector</code> Query system commands.
     * @param <code>long</code>	User identifier.
     * @param <code>String</code>	User name.
     * @param <code>long</code>	Profile identifier.
     * @param <code>String</code>	Locale language.
     * @param <code>String</code>	Locale country.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage,
                     String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Sets the connection object to the query execution.
     *
     * @param <code>Connection</code> Database connection object.
     */
    public void setConnection(java.sql.Connection conn) {
        // A null connection is ignored, so any connection already held stays in use.
        if (conn != null) {
            // This runs while bSetConnection is still false, so a connection taken from the pool
            // is handed back before the caller's connection replaces it.
            closeConnections();

            conndbcenbdi = conn;

            // From here on, openConnections and closeConnections never touch the pool. The caller
            // owns this connection and has to close it.
            bSetConnection = true;
        }
    }

    /**
     * Retrieves a <code>Vector</code> of the MAX number of records of every <code>ResultSet</code> used.
     *
     * @return <code>Vector</code> Max number of records.
     * @see isf.domain.gcqs.IExecutorMethod#getMaxNumberOfRecords()
     */
    public Vector getMaxNumberOfRecords() {
        // There is one entry per query, in the same order as vResultSet. Each 0 matches the
        // setMaxRows(0) in prepare, which in JDBC means no row limit.
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * Retrieves the <code>ResultSet</code> identified by the <code>ResultSet</code> name.
     *
     * @param <code>String</code> <code>ResultSet</code> name.
     * @see isf.domain.gcqs.IExecutorMethod#getResultSet()
     */
    public java.sql.ResultSet getResultSet(String strQueryName)
                                    throws NameNotFoundException {
        // This is valid only after a successful execute, because vResultSet is null until then.
        // Index 0 holds the stored-flag query and index 1 the validation query, each as a [name,
        // ResultSet] pair.
        if (strQueryName.equals("CENBDM_GET_STORED_FLAG")) {
            return (java.sql.ResultSet) (((Vector) vResultSet.get(0)).get(1));
        } else

        if (strQueryName.equals("CENBDM_GET_NUM_VALIDACIONES")) {
            return (java.sql.ResultSet) (((Vector) vResultSet.get(1)).get(1));
        } else

        throw new NameNotFoundException(13, strQueryName);
    }

    /* (non-Javadoc)
     * @see isf.domain.gcqs.IExecutorMethod#execute()
     */
    public boolean execute() throws GcqsQuerySystemException {
        // The default is a forward-only cursor. The browse mode becomes the ResultSet type of
        // every prepared statement.
        return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

    /* (non-Javadoc)
     * @see isf.domain.gcqs.IExecutorMethod#execute()
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);

            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.sql.SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /* (non-Javadoc)
     * @see isf.domain.gcqs.IExecutorMethod#execute()
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

    /* (non-Javadoc)
     * @see isf.domain.gcqs.IExecutorMethod#execute()
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // This also returns a pooled connection to the pool, and prepare then fetches one
            // again.
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.sql.SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /* (non-Javadoc)
     * @see isf.domain.gcqs.IExecutorMethod#getResults()
     */
    public Vector getResults() {
        return vResultSet;
    }

    /* (non-Javadoc)
     * @see isf.domain.gcqs.IExecutorMethod#closeStatements()
     */
    public void closeStatements()
                         throws java.sql.SQLException {

        strError = new String();

        boolean bError = false;

        try {
            // Each statement is closed in its own try, so a failure on ps0 still lets ps1 be
            // closed. Each reference is cleared whether or not close succeeded.
            if (ps0 != null) {
                ps0.close();
            }
        } catch (java.sql.SQLException sqlex) {
            strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
            "\r\n");
            bError = true;
        }

        ps0 = null;

        try {
            if (ps1 != null) {
                ps1.close();
            }
        } catch (java.sql.SQLException sqlex) {
            strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
            "\r\n");
            bError = true;
        }

        ps1 = null;

        if (bError ||
            !closeConnections()) {
            throw new java.sql.SQLException(strError);
        }
    }

    /**
     * Prepares all the querys included in the query system method.
     *
     * @param <code>int</code> Browse mode.
     *
     * @exception <code>SQLException</code>
     * @exception <code>GcqsQuerySystemException</code>
     */
    private void prepare(int nBrowseMode)
                  throws java.sql.SQLException, GcqsQuerySystemException {
        // One argument block is required per query, here two. Each block is a Vector holding that
        // query's values.
        if (vArguments.size() != 2) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }

        // The connection must exist before statements can be prepared on it.
        if (!openConnections()) {
            throw new java.sql.SQLException(strError);
        }

        ps0 = conndbcenbdi.prepareStatement(
        "SELECT GRABAR_BD_FLAG " +
        "  FROM CENBDM_PUNTO_ADQUISICION " +
        "  WHERE COD_MEDIDA = ?", 
        nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);

        ps0.setMaxRows(0);


        ps1 = conndbcenbdi.prepareStatement(
        "SELECT 1 AS NUM_VALIDACION " +
        "               FROM  CENBDM_VAL_RANGO VR " +
        "               WHERE VR.COD_MEDIDA = VR.COD_MEDIDA AND " +
        "                    VR.COD_MEDIDA = ?", 
        nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);

        ps1.setMaxRows(0);

    }

    /**
     * Opens the Database connection underlying connection.
     *
     * @return <code>boolean</code> false if there is an error.
     */
    private boolean openConnections() {
        boolean bOk = true;

        strError = new String();

        // A pool connection is fetched only when none came through setConnection and none is held
        // yet, so repeated execute calls reuse it. On failure this returns false with the message
        // in strError instead of throwing.
        if (!bSetConnection) {
            try {
                if (conndbcenbdi == null) {
                    conndbcenbdi = refPool.getConnection("dbcenbdi",
                                                                  "CENBDM_FLAGS_DETALLE_MEDIDA");
                }
            } catch (Exception excp) {
                strError += ("Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Closes the Database connection underlying connection.
     *
     * @return <code>boolean</code> false if there is an error.
     */
    private boolean closeConnections() {
        boolean bOk = true;

        strError = new String();

        // A connection supplied by the caller is never freed here. Only a pooled one is returned
        // and forgotten.
        if (!bSetConnection) {
            try {
                if (conndbcenbdi != null) {
                    refPool.freeConnection("dbcenbdi",
                                           "CENBDM_FLAGS_DETALLE_MEDIDA", conndbcenbdi);
                }
            } catch (Exception excp) {
                strError += ("Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }

            conndbcenbdi = null;
        }

        return bOk;
    }

    /**
     * Execute of querys.
     *
     * <p>
     * If the querys are executed successfully, it keeps the results of the queries as a <code>Vector</code> and returns true.
     * If there are any error, it throws an <code>GcqsQuerySystemException</code> exception.
     * </p>
     *
     * @exception <code>GcqsQuerySystemException</code>
     */
    private boolean executeQuerys()
                           throws GcqsQuerySystemException {

        try {
            Vector vResultSetAux = new Vector(2);

            Vector vQueryArgument = (Vector) vArguments.get(0);

            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1,
                                                   "Invalid number of arguments");
            }

            // The argument arrives as text and is read through Double, so decimal and exponent
            // forms are accepted. longValue truncates toward zero: "12.9" binds 12 and "1e3" binds
            // 1000. Non-numeric text raises NumberFormatException, which is reported as code -2.
            ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());

            Vector vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0,
                                "CENBDM_GET_STORED_FLAG");
            vResultSetQuery.add(1, ps0.executeQuery());

            vResultSetAux.add(0, vResultSetQuery);

            vQueryArgument = (Vector) vArguments.get(1);

            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1,
                                                   "Invalid number of arguments");
            }

            ps1.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());

            Vector vResultSetQuery1 = new Vector(2);

            vResultSetQuery1.add(0,
                                 "CENBDM_GET_NUM_VALIDACIONES");
            vResultSetQuery1.add(1, ps1.executeQuery());

            vResultSetAux.add(1, vResultSetQuery1);

            // Results are stored only after both queries have run, so a failure part way leaves
            // the previous vResultSet untouched.
            vResultSet = vResultSetAux;

            return true;
        } catch (java.sql.SQLException sqlex) {
            // SQL errors map to code -1. Argument-count errors pass through with code 1, and
            // anything else (a bad cast, parse or null) maps to -2.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
