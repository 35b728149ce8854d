/*
 * Runs one parameterised query that lists, for a given unit system value, each unit's code as
 * text, its ARV_UNIDAD column returned under the DES_UNIDAD alias, and its language code, with one
 * row per language row joined to the unit. The caller supplies one argument block through init or
 * the argument-taking execute. execute then prepares the statement on a pooled or caller-supplied
 * connection, binds the block's single value and stores the open ResultSet for getResultSet and
 * getResults. closeStatements closes the statement, which under JDBC also closes that ResultSet,
 * and returns a pooled connection.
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
 * Java query from CENBDI_COMUN_UNIDS_ABRV_SISTEMA
 */
public class CENBDI_COMUN_UNIDS_ABRV_SISTEMA implements IExecutorMethod {

    /**
     * Error text that openConnections, closeConnections and closeStatements each reset to empty
     * and then fill; it becomes the message of the SQLException thrown on failure.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Outer Vector of argument blocks; prepare requires exactly one block, which executeQuerys
     * reads as a Vector of String values.
     */
    private Vector vArguments = null;
    /**
     * Null until executeQuerys succeeds; after that it holds one entry, a two-element Vector of
     * the query name and its open ResultSet.
     */
    private Vector vResultSet = null;
    /**
     * Becomes true once setConnection receives a connection; from then on openConnections and
     * closeConnections leave conndbcenbdi alone, so the caller keeps ownership of it.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private PreparedStatement ps0 = null;

    
    private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;


    /**
     * @inheritDoc
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
				String strUserName, long lProfileId,
				String strLanguage, String strCountry) {

        strMethodName = strMethod;
        // strLanguage must not be null; it is upper-cased once, so "es" becomes "ES", and prepare
        // passes it to replaceLanguage.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }


    /**
     * @inheritDoc
     */
    public void setConnection(Connection conn) {

        if (conn != null) {
            // On a first call bSetConnection is still false, so any pooled connection already held
            // is returned to the pool before the supplied one replaces it; a null conn changes
            // nothing.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }


    /**
     * @inheritDoc
     */
	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(1);

		// A single entry of 0, matching the setMaxRows(0) applied in prepare.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}


    /**
     * @inheritDoc
     */
    public ResultSet getResultSet(String strQueryName)
									throws NameNotFoundException {

        // Only this class's own query name is accepted. The ResultSet is taken from index 1 of the
        // first entry of vResultSet, so this works only after a successful execute.
        if (strQueryName.equals("CENBDI_COMUN_UNIDS_ABRV_SISTEMA")) {
			return (ResultSet)
					((Vector) vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13, strQueryName);
        }
    }


    /**
     * @inheritDoc
     */
    public boolean execute() throws GcqsQuerySystemException {

        // Defaults to a forward-only ResultSet.
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * @inheritDoc
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

        try {
            // Uses the arguments stored by init; prepare builds a fresh statement.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            // SQL failures from prepare are wrapped with code -1 and the exception's text.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }


    /**
     * @inheritDoc
     */
    public boolean execute(String strMethod, Vector vArgumentsParam)
													throws GcqsQuerySystemException {

        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * @inheritDoc
     */
    public boolean execute(String strMethod, Vector vArgumentsParam,
										int nBrowseMode) throws GcqsQuerySystemException {

        try {
			// Closes the previous statement, and with it its ResultSet, and returns a pooled
			// connection before the new arguments are stored; prepare then obtains a connection
			// again.
			this.closeStatements();
            strMethodName = strMethod;
			vArguments = vArgumentsParam;
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }


	/**
	 * @inheritDoc
	 */
	public Vector getResults() {

		return vResultSet;
	}


    /**
     * @inheritDoc
     */
    public void closeStatements() throws SQLException {

        strError  = new String();
        boolean bError = false;

        // A close failure is recorded rather than thrown, so ps0 is still cleared below.
        try { if (ps0 != null) { ps0.close(); } } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() +
							", Error code=" + sqlex.getErrorCode() +
							", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        ps0 = null;

        // Short-circuit evaluation means closeConnections runs only when the statement closed
        // without error; either failure ends in an SQLException.
        if (bError || !this.closeConnections())
            throw new SQLException(strError);
    }


    /**
     * Opens the connection and prepares the query statement.
     *
     * @param nBrowseMode result set type of the statement
     */
    private void prepare(int nBrowseMode)
								throws SQLException, GcqsQuerySystemException  {

		// Exactly one argument block is required; any other count gives code 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,
						"Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// Joins each unit to its magnitude and language rows and filters only on the system value
		// bound at parameter 1, so a matching unit yields one row per language row. LTRIM strips
		// the leading blanks left by TO_CHAR.
		String sQueryToken0 =
			"SELECT " +
			"	LTRIM(TO_CHAR(U.COD_UNIDAD, '999999999999990')) AS COD_UNIDAD, " +
			"   I.ARV_UNIDAD AS DES_UNIDAD, " +
			"   I.COD_IDIOMA AS COD_IDIOMA " +
			"FROM CENBDT_UNIDAD U, CENBDT_MAGNITUD M, CENBDT_UNIDAD_IDIOMA I " +
			"WHERE " +
			"	U.COD_UNIDAD = I.COD_UNIDAD AND " +
			"	U.COD_MAGNITUD = M.COD_MAGNITUD AND " +
			"	U.SISTEMA = ?" ;

		// This text contains no LAN_i18N placeholder, so the call returns it unchanged.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		// The statement is read-only; nBrowseMode must be a ResultSet TYPE_ constant that the
		// driver accepts.
		ps0 = conndbcenbdi.prepareStatement(
							sQueryToken0,
							nBrowseMode,
							ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, zero means no row limit.
		ps0.setMaxRows(0);
	}


    /**
     * Replaces every literal occurrence of a pattern in the input.
     */
	public static String replaceLanguage(String aInput, String aOldPattern,
										String aNewPattern) {

		// An empty pattern would match at every index without advancing startIdx, so the input is
		// returned as is.
		if (aOldPattern.equals(""))
			return aInput;

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;

		// Copies the text before each match, appends the replacement and resumes after the match,
		// so inserted text is never rescanned; "= 'LAN_i18N'" with "ES" becomes "= 'ES'".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}

		// Appends the tail after the last match, or the whole input when nothing matched.
		result.append(aInput.substring(startIdx));

		return result.toString();
	}


    /**
     * Gets a pool connection unless one was supplied.
     *
     * @return false if the connection could not be obtained
     */
    private boolean openConnections() {

        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {

            try {
                // A pooled connection already held is reused; the pool is asked for one under this
                // class's name only when none is held.
                if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection(
							"dbcenbdi",
							"CENBDI_COMUN_UNIDS_ABRV_SISTEMA");
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }


    /**
     * Returns the pool connection unless one was supplied.
     *
     * @return false if the connection could not be freed
     */
    private boolean closeConnections() {

        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {

            try {
                if (conndbcenbdi != null)
					refPool.freeConnection(
							"dbcenbdi",
							"CENBDI_COMUN_UNIDS_ABRV_SISTEMA",
							conndbcenbdi);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() +
										"\r\n";
                bOk = false;
            }

            // Cleared even after a failed free, so the next openConnections requests a new
            // connection.
            conndbcenbdi = null;
       }

       return bOk;
    }


    /**
     * @return boolean
     * @throws GcqsQuerySystemException
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;
			Vector vResultSetAux = new Vector(1);

						vQueryArgument = (Vector) vArguments.get(0);

						// This query binds exactly one value; any other count gives code 1.
						if (vQueryArgument.size() != 1) {
							throw new GcqsQuerySystemException(1,
									"Invalid number of arguments");
						}
							
						// The String is parsed as a Double and truncated toward zero, so "12.9"
						// binds 12; a non-numeric string fails and is wrapped with code -2.
						ps0.setLong(
								1,
								(new Double((String) vQueryArgument.get(0))).longValue());
						
						vResultSetQuery = new Vector(2);
						vResultSetQuery.add(
									0,
									"CENBDI_COMUN_UNIDS_ABRV_SISTEMA");
						// The ResultSet belongs to ps0 and stays open until closeStatements or the
						// next argument-taking execute.
						vResultSetQuery.add(1, ps0.executeQuery());
						vResultSetAux.add(0, vResultSetQuery);
						

			// Assigned only after the query has run, so a failure leaves the previous vResultSet
			// in place.
			vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
