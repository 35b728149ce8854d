package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Vector;

/**
 * SQL Query System Method CENBDM_GEN_CONSULTA_FORMULAS_MOD.
 */
public class CENBDM_GEN_CONSULTA_FORMULAS_MOD implements IExecutorMethod {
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

    /** <code>PreparedStatement</code> to prepare queries. */
    private PreparedStatement ps0 = null;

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
        if (conn != null) {
            // This runs while bSetConnection is false, so a pooled connection still held goes back
            // to the pool before being replaced.
            closeConnections();

            conndbcenbdi = conn;

            // The pool is bypassed from now on, and the caller owns and closes this connection.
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
        // There is one entry for the single query. 0 matches setMaxRows(0), meaning no row limit.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));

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
        // This requires a successful execute first, because vResultSet stays null until then.
        if (strQueryName.equals("CENBDM_GEN_CONSULTA_FORMULAS_MOD")) {
            return (java.sql.ResultSet) (((Vector) vResultSet.get(0)).get(1));
        } else

        throw new NameNotFoundException(13, strQueryName);
    }

    /* (non-Javadoc)
     * @see isf.domain.gcqs.IExecutorMethod#execute()
     */
    public boolean execute() throws GcqsQuerySystemException {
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
            // This also frees a pooled connection, which prepare then fetches again.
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
            if (ps0 != null) {
                ps0.close();
            }
        } catch (java.sql.SQLException sqlex) {
            strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
            "\r\n");
            bError = true;
        }

        ps0 = null;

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
        // Exactly one argument block is required, matching the single query.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }

        if (!openConnections()) {
            throw new java.sql.SQLException(strError);
        }

        // FM drops the padding TO_CHAR adds, and the final 0 in the mask makes a zero code print
        // as "0". For example, 42 gives "42".
        ps0 = conndbcenbdi.prepareStatement(
        "SELECT TO_CHAR(COD_FOR,'FM9999999990') AS CODIGO, " +
        "          DES_FOR AS DESCRIPCION " +
        "     FROM  CENBDT_FOR " +
        "   WHERE  COD_FOR = COD_FOR AND " +
        "                   COD_FOR_MOD = ?", 
        nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);

        ps0.setMaxRows(0);

    }

    /**
     * Opens the Database connection underlying connection.
     *
     * @return <code>boolean</code> false if there is an error.
     */
    private boolean openConnections() {
        boolean bOk = true;

        strError = new String();

        // The pool is used only when no connection was supplied and none is held, so repeated
        // execute calls reuse the same connection.
        if (!bSetConnection) {
            try {
                if (conndbcenbdi == null) {
                    conndbcenbdi = refPool.getConnection("dbcenbdi",
                                                                  "CENBDM_GEN_CONSULTA_FORMULAS_MOD");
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

        // Only a pooled connection is returned here. One supplied by the caller is left open.
        if (!bSetConnection) {
            try {
                if (conndbcenbdi != null) {
                    refPool.freeConnection("dbcenbdi",
                                           "CENBDM_GEN_CONSULTA_FORMULAS_MOD", conndbcenbdi);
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
            Vector vResultSetAux = new Vector(1);

            Vector vQueryArgument = (Vector) vArguments.get(0);

            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1,
                                                   "Invalid number of arguments");
            }

            // The value is bound as text exactly as received, with no numeric conversion. A
            // non-String argument fails the cast and is reported as code -2.
            ps0.setString(1, (String) vQueryArgument.get(0));

            Vector vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0,
                                "CENBDM_GEN_CONSULTA_FORMULAS_MOD");
            vResultSetQuery.add(1, ps0.executeQuery());

            vResultSetAux.add(0, vResultSetQuery);

            // Results are stored only after the query succeeds, leaving the previous vResultSet in
            // place on failure.
            vResultSet = vResultSetAux;

            return true;
        } catch (java.sql.SQLException sqlex) {
            // SQL errors map to -1, argument-count errors keep code 1, and any other exception
            // maps to -2.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
