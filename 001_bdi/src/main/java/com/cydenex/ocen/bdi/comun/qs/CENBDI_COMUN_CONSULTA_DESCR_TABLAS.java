/*
 * Lists the rows of CENBDT_TABLA_DESCRIPTOR with the DESCRIPCION column passed through
 * CENBDT_TRASLATE_TEXT together with the caller's language, behind the IExecutorMethod interface.
 * init stores the method name, argument blocks and the upper-cased language. Each execute runs
 * prepare, which checks the blocks, gets a connection and builds the SQL by putting the language
 * in place of the LAN_i18N marker through replaceLanguage, then executeQuerys, which runs the
 * statement and keeps a name-and-ResultSet pair in vResultSet. getResultSet and getResults read
 * that pair after a successful execute. Connections come from the "dbcenbdi" pool unless
 * setConnection supplied one, and closeStatements closes the statement and hands a pooled
 * connection back.
 */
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
 * Clase : ejecutora del query que consulta
 * Nombre : 'CENBDI_COMUN_CONSULTA_DESCR_TABLAS'
 */

public class CENBDI_COMUN_CONSULTA_DESCR_TABLAS implements IExecutorMethod {

    /**
     * Holds errors from the connection helpers, emptied at the start of each, and passed as the
     * message of the SQLException that reports them.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Must contain exactly one block, and that block must be empty, since the query binds nothing.
     */
    private Vector vArguments = null;
    /**
     * Null before the first successful execute; then one entry, the two-element vector [query
     * name, ResultSet].
     */
    private Vector vResultSet = null;
    /**
     * True once the caller has supplied a connection; from then on the pool is neither asked for
     * nor given back a connection.
     */
    private boolean bSetConnection = false;
    /**
     * Set only by init, so init must run before any execute; prepare passes it to replaceLanguage,
     * which fails on null.
     */
    private String strLanguageUser = null;
    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    /* 
     *  Init method of the IExecutorMethod interface.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

        strMethodName = strMethod;
        // Upper-casing means "es" and "ES" put the same text into the SQL; a null language throws
        // here.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     *  To set the connection to execute the method.
     *  @param conn : the java.sql.Connection to be used
     */
    public void setConnection(Connection conn) {
        // A null argument changes nothing; otherwise any pool connection is released first by
        // closeConnections, ignoring its result.
        if (conn != null) {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    /**
     * One limit, 0, matching setMaxRows(0), which JDBC reads as no limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /*
     *  getResultSet method of the IExecutorMethod interface.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Other names throw code 13; a correct name still needs vResultSet set by an earlier
        // execute.
        if (strQueryName.equals("CENBDI_COMUN_CONSULTA_DESCR_TABLAS")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13, strQueryName);
        }
    }

    /*
     *  Execute method of the IExecutorMethod interface.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return (execute(ResultSet.TYPE_FORWARD_ONLY));
    }

    /*
     *  Execute method of the IExecutorMethod interface.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Uses the arguments and language from init and leaves any earlier statement open.
            prepare(nBrowseMode);
            return (executeQuerys());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /*
     *  Execute method of the IExecutorMethod interface.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
    }

    /*
     *  Execute method of the IExecutorMethod interface.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Clears the old statement and connection before storing the new method and arguments;
            // if closing fails, the call stops with code -1.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);
            return (executeQuerys());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     *  To get the result of a execute request.
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * To close the all the statements used to execute the method.
     * @exception SQLException if some prepared statements can't be closed.
     */
    public void closeStatements() throws SQLException {

        strError = new String();
        boolean bError = false;

        try {

            if (preparedStatement != null) {
                preparedStatement.close();
            }

        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // Nulled even after a failed close, so no second close is attempted.
        preparedStatement = null;

        // A failed statement close short-circuits past closeConnections, keeping its message in
        // strError; otherwise closeConnections rewrites strError with its own result.
        if (bError || (closeConnections() == false)) {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        // Checks arguments.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }

        // Opening never throws; false becomes an SQLException holding strError.
        if (openConnections() == false) {
            throw new SQLException(strError);
        }

        // Prepares statements.

        String query = "SELECT IDTAB                    AS IDTAB, " + 
        "                 CENBDT_TRASLATE_TEXT (DESCRIPCION,'LAN_i18N') AS DESCRIPCION, " + 
        "                 NOMBRE_OBJETO AS NOMBRE_OBJETO, " + 
        "               SUBSCRIPCION_ID AS SUBSCRIPCION_ID, " + 
        "              MULTILANGUAGE AS MULTILANGUAGE " + 
        "   FROM CENBDT_TABLA_DESCRIPTOR " + 
        "    WHERE IDTAB = IDTAB";
        // The language goes inside a SQL literal, so its quotes are doubled.
        query = replaceLanguage(query, "LAN_i18N", replaceLanguage(strLanguageUser, "'", "''"));
        
        // The SQL text is complete here, with the language already in place and no ? placeholders,
        // so nothing is bound later.
        preparedStatement = conndbcenbdi.prepareStatement(query, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // 0 rows means no limit on the result size.
        preparedStatement.setMaxRows(0);

        
    }

    
    /**
     * Replaces every occurrence of aOldPattern in aInput with aNewPattern, scanning left to right
     * without overlaps, e.g. ("ES", "'", "''") stays "ES" and ("a'b", "'", "''") gives "a''b".
     */
    public static String replaceLanguage(String aInput, String aOldPattern,
			String aNewPattern) {
		// An empty pattern returns the input unchanged; without this, indexOf("") would match at
		// startIdx on every pass and the loop would never end.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Matches are searched only in aInput and the result is built apart, so text inserted from
		// aNewPattern is never scanned again.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			// Skipping past the whole match keeps the next search from finding the same
			// occurrence.
			startIdx = idxOld + aOldPattern.length();

		}
		// Appends the tail after the last match, or the whole input when there was no match.
		result.append(aInput.substring(startIdx));
		return result.toString();

	}	//end replace    
    
    
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        //   Open dbcenbdi connection if is not already set.
        if (bSetConnection == false) {
            try {
                // An already held pooled connection is reused across execute(int) calls rather
                // than taking another.
                if (conndbcenbdi == null) {
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_DESCR_TABLAS");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false; // OPERATION_ERROR
            }
        }

        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        //   Close dbcenbdi connection if it was opened when the method was executed.
        if (bSetConnection == false) {
            // Only a pool-taken connection is freed, and the reference is dropped even if freeing
            // throws.
            try {
                if (conndbcenbdi != null) {
                    refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_DESCR_TABLAS", conndbcenbdi);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false; // OPERATION_ERROR
            }
            conndbcenbdi = null;
        }

        return bOk;
    }

    /*
     *  Executes the different queries.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {
            Vector vResultSetAux = new Vector(1);

            // Takes the argument Vector of the request.
            Vector vQueryArgument = (Vector) vArguments.get(0);

            // Any value in the block is rejected with code 1, since the language comes from init
            // and not from the arguments.
            if (vQueryArgument.size() != 0)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");

            // Executes query.
            Vector vResultSetQuery = new Vector(2);
            // getResultSet matches this name; the ResultSet can be read until closeStatements
            // closes its statement.
            vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_DESCR_TABLAS");
            vResultSetQuery.add(1, preparedStatement.executeQuery());

            vResultSetAux.add(0, vResultSetQuery);

            // Set only after the query ran, so a failure keeps the previous results.
            vResultSet = vResultSetAux;
            return true;

        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Other runtime failures, such as a block that is not a Vector, are reported as code
            // -2.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }

}
