package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Vector;

/**
 * SQL Query System Method CENBDM_GEN_CONSULTA_DAT_ENUM.
 */
public class CENBDM_GEN_CONSULTA_DAT_ENUM implements IExecutorMethod {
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

    /** <code>String</code> for language. */
    private String strLanguageUser = null;

    /** <code>PreparedStatement</code> for prepare queries. */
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
        // strLanguage must not be null here. It is upper-cased once and later spliced into the
        // query text.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * Sets the connection object to the query execution.
     *
     * @param <code>Connection</code> Database connection object.
     */
    public void setConnection(java.sql.Connection conn) {
        if (conn != null) {
            // This runs before bSetConnection turns true, so a pooled connection still held is
            // returned to the pool first.
            closeConnections();

            conndbcenbdi = conn;

            // After this the pool is bypassed, and the caller owns and closes the connection.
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
        // There is a single query, so there is a single entry. 0 matches setMaxRows(0), meaning no
        // row limit.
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
        // This needs a successful execute first, since vResultSet is null before then. The entry
        // is a [name, ResultSet] pair.
        if (strQueryName.equals("CENBDM_GEN_CONSULTA_DAT_ENUM")) {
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
            closeStatements();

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
            // This also releases a pooled connection, which prepare fetches again.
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
        // Exactly one argument block is required, for the single query.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }

        if (!openConnections()) {
            throw new java.sql.SQLException(strError);
        }

        // The query has no bind parameters. LAN_i18N is a text marker replaced below, inside the
        // quotes of the translation call.
        String sQueryToken0 = "SELECT ID_ENUM AS CODE, " +
        "                    CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') AS DESCRIPTION, " +
        "                    COD_TIPO_ENUM AS TIPO_ENUM, " +
        "               ONOFF " +
        "     FROM CENBDM_MED_ENUM " +
        "    WHERE ID_ENUM = ID_ENUM " +
        "   ORDER BY COD_TIPO_ENUM, ID_ENUM";

        // The language goes inside a quoted SQL literal, so single quotes are doubled
        String strLanguageLiteral = (strLanguageUser == null) ? null : strLanguageUser.replace("'", "''");

        // As an example, with language "ES" the fragment 'LAN_i18N' becomes 'ES'. Every occurrence
        // is replaced.
        sQueryToken0 = replaceLanguage(sQueryToken0,
                                       "LAN_i18N", strLanguageLiteral);

        ps0 = conndbcenbdi.prepareStatement(sQueryToken0,
                                                     nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);

        ps0.setMaxRows(0);

    }

    /**
     * Replaces an input text.
     *
     * @param <code>String</code> Input.
     * @param <code>String</code> Old pattern.
     * @param <code>String</code> New pattern.
     * @return <code>String</code> Returns the new text.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern would match at every position without advancing, so the input is
        // returned unchanged instead.
        if (aOldPattern.equals("")) {
            return aInput;
        }

        StringBuffer result = new StringBuffer();

        int startIdx = 0;
        int idxOld = 0;

        // The search resumes after each match, so text inserted from aNewPattern is never searched
        // again, even if it contains aOldPattern. For example, ("x LAN_i18N y LAN_i18N",
        // "LAN_i18N", "EN") gives "x EN y EN".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            // StringBuffer appends a null aNewPattern as the four characters "null".
            result.append(aNewPattern);

            startIdx = idxOld + aOldPattern.length();
        }

        // This copies the tail after the last match, or the whole input when nothing matched.
        result.append(aInput.substring(startIdx));

        return result.toString();
    }

    /**
     * Opens the Database connection underlying connection.
     *
     * @return <code>boolean</code> false if there is an error.
     */
    private boolean openConnections() {
        boolean bOk = true;

        strError = new String();

        // A pool connection is fetched only when none was supplied and none is held, so repeated
        // execute calls reuse it. Failure is reported through the return value and strError.
        if (!bSetConnection) {
            try {
                if (conndbcenbdi == null) {
                    conndbcenbdi = refPool.getConnection("dbcenbdi",
                                                                  "CENBDM_GEN_CONSULTA_DAT_ENUM");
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

        // A connection supplied by the caller is never freed here.
        if (!bSetConnection) {
            try {
                if (conndbcenbdi != null) {
                    refPool.freeConnection("dbcenbdi",
                                           "CENBDM_GEN_CONSULTA_DAT_ENUM", conndbcenbdi);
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

            // The query takes no parameters, so the block must be an empty Vector. It must still
            // be present, because a missing block fails earlier.
            if (vQueryArgument.size() != 0) {
                throw new GcqsQuerySystemException(1,
                                                   "Invalid number of arguments");
            }

            Vector vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0,
                                "CENBDM_GEN_CONSULTA_DAT_ENUM");
            vResultSetQuery.add(1, ps0.executeQuery());

            vResultSetAux.add(0, vResultSetQuery);

            // Results are stored only once the query has run, so a failure keeps the previous
            // vResultSet.
            vResultSet = vResultSetAux;

            return true;
        } catch (java.sql.SQLException sqlex) {
            // SQL errors map to -1, argument-count errors keep code 1, and anything else maps to
            // -2.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
