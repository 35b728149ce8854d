/*
 * Runs one parameterised query that lists the units of a given magnitude code, giving each unit's
 * code as text, its DES_UNIDAD description and its language code, restricted to the user's
 * language or to rows without a language. init stores the arguments and upper-cases the user's
 * language, and prepare writes that language into the SQL text before preparing. execute prepares
 * the statement on a pooled or caller-supplied connection, binds the single argument and keeps the
 * open ResultSet for getResultSet and getResults. closeStatements closes the statement, and with
 * it under JDBC its ResultSet, and frees a pooled connection.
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
 * Java query from CENBDI_COMUN_UNIDS_MAGN
 */
public class CENBDI_COMUN_UNIDS_MAGN implements IExecutorMethod {

    /**
     * Reset to empty and then filled by the connection and close helpers; it becomes the message
     * of any SQLException they cause to be thrown.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Argument blocks; prepare accepts exactly one, and executeQuerys expects that block to hold
     * one String value.
     */
    private Vector vArguments = null;
    /**
     * Null until a query succeeds; after that it is one entry holding the query name and its
     * ResultSet.
     */
    private Vector vResultSet = null;
    /**
     * True after a caller supplies a connection; the pool is then never asked for or given back a
     * connection, so the caller keeps ownership.
     */
    private boolean bSetConnection = false;
    /**
     * Upper-cased language inserted into the SQL text in place of LAN_i18N.
     */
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
        // Upper-casing here makes "es" produce the literal 'ES' in the query; strLanguage must not
        // be null.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }


    /**
     * @inheritDoc
     */
    public void setConnection(Connection conn) {

        if (conn != null) {
            // Runs before bSetConnection is set, so a pooled connection already held is returned
            // first; a null conn changes nothing.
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

		// One entry of 0, consistent with setMaxRows(0) in prepare.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}


    /**
     * @inheritDoc
     */
    public ResultSet getResultSet(String strQueryName)
									throws NameNotFoundException {

        // Only this class's query name resolves; the ResultSet is read from index 1 of the first
        // result entry, so an execute must have succeeded first.
        if (strQueryName.equals("CENBDI_COMUN_UNIDS_MAGN")) {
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

        // Uses a forward-only ResultSet.
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * @inheritDoc
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

        try {
            // Runs with the arguments from init and a newly prepared statement.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            // SQL errors from prepare become code -1.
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
			// Closing first releases the old statement, its ResultSet and any pooled connection
			// before the new arguments take effect.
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

        // A failed close is recorded so that ps0 is still set to null.
        try { if (ps0 != null) { ps0.close(); } } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() +
							", Error code=" + sqlex.getErrorCode() +
							", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        ps0 = null;

        // When the statement close failed, short-circuit evaluation skips closeConnections; either
        // failure throws.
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

		// One argument block must match the one query, or code 6 is thrown.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,
						"Arguments blocks and number queries do not match");

		// Reports the pool failure text collected in strError.
		if (!openConnections())
			throw new SQLException(strError);

		// Filters by the magnitude code bound at parameter 1 and keeps language rows that either
		// match the user's language or have no language. The language is a placeholder in quotes,
		// filled in as literal text before preparing rather than bound as a parameter.
		String sQueryToken0 =
			"SELECT " +
			"	LTRIM(TO_CHAR(U.COD_UNIDAD, '999999999999990')) AS COD_UNIDAD, " +
			"   I.DES_UNIDAD AS DES_UNIDAD, " +
			"   I.COD_IDIOMA AS COD_IDIOMA " +
			"FROM CENBDT_UNIDAD U, CENBDT_MAGNITUD M, CENBDT_UNIDAD_IDIOMA I " +
			"WHERE " +
			"	M.COD_MAGNITUD = ? AND " +
			"	U.COD_MAGNITUD = M.COD_MAGNITUD AND " +
			"	U.COD_UNIDAD = I.COD_UNIDAD " +
			"  AND (I.COD_IDIOMA IS NULL OR I.COD_IDIOMA = 'LAN_i18N')";

		// With strLanguageUser "ES" the condition becomes I.COD_IDIOMA = 'ES'.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		ps0 = conndbcenbdi.prepareStatement(
							sQueryToken0,
							nBrowseMode,
							ResultSet.CONCUR_READ_ONLY);
		// Zero sets no row limit under JDBC.
		ps0.setMaxRows(0);
	}


    /**
     * Replaces every literal occurrence of a pattern in the input.
     */
	public static String replaceLanguage(String aInput, String aOldPattern,
										String aNewPattern) {

		// Guards against an empty pattern, which would match forever at the same index.
		if (aOldPattern.equals(""))
			return aInput;

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;

		// Each pass copies up to the match, writes the replacement and moves past the match; "x
		// LAN_i18N y" with "EN" gives "x EN y".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}

		// The remaining text is copied once the loop finds no further match.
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
                // A connection is only requested when none is held, so repeated executes reuse the
                // same pooled connection.
                if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection(
							"dbcenbdi",
							"CENBDI_COMUN_UNIDS_MAGN");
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
							"CENBDI_COMUN_UNIDS_MAGN",
							conndbcenbdi);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() +
										"\r\n";
                bOk = false;
            }

            // Always cleared for pooled use, even when the free failed.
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

						// This query has one parameter, so the block must hold exactly one value;
						// otherwise code 1.
						if (vQueryArgument.size() != 1) {
							throw new GcqsQuerySystemException(1,
									"Invalid number of arguments");
						}
							
						// The String goes through Double and is truncated to long, so "7" and
						// "7.5" both bind 7.
						ps0.setLong(
								1,
								(new Double((String) vQueryArgument.get(0))).longValue());
						
						vResultSetQuery = new Vector(2);
						vResultSetQuery.add(
									0,
									"CENBDI_COMUN_UNIDS_MAGN");
						// The returned ResultSet stays tied to ps0 and is closed along with it.
						vResultSetQuery.add(1, ps0.executeQuery());
						vResultSetAux.add(0, vResultSetQuery);
						

			// Replaced only after the query succeeds.
			vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
        } catch (Exception ex) {
            // Failures other than SQL errors, such as a non-String or non-numeric argument, get
            // code -2.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
