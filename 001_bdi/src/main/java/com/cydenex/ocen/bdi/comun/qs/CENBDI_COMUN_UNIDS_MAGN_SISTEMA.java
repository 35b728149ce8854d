/*
 * Runs one parameterised query that lists the units matching both a magnitude code and a system
 * value, giving each unit's code as text, its DES_UNIDAD description and its language code, for
 * every language row of the unit. The caller provides one argument block of two values, through
 * init or the argument-taking execute. Both execute paths first close any earlier statement and
 * pooled connection, then prepare on a pooled or caller-supplied connection and bind both values.
 * The open ResultSet is then available through getResultSet and getResults until closeStatements
 * closes the statement.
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
 * Java query from CENBDI_COMUN_UNIDS_MAGN_SISTEMA
 */
public class CENBDI_COMUN_UNIDS_MAGN_SISTEMA implements IExecutorMethod {

    /**
     * Error text reset and filled by the helpers; used as the message of thrown SQLExceptions.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Must hold exactly one argument block, and that block must hold two String values.
     */
    private Vector vArguments = null;
    /**
     * Null before the first successful query, then one entry pairing the query name with its
     * ResultSet.
     */
    private Vector vResultSet = null;
    /**
     * True once a caller-supplied connection is in use, which stops the pool from being asked for
     * or given back a connection.
     */
    private boolean bSetConnection = false;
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
        // The language and user details passed to init are not kept, since this query has no
        // language condition.
        vArguments = vArgumentValues;
    }


    /**
     * @inheritDoc
     */
    public void setConnection(Connection conn) {

        if (conn != null) {
            // Returns any held pooled connection before adopting conn; a null conn is ignored.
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

		// A single 0 entry, in line with setMaxRows(0) in prepare.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}


    /**
     * @inheritDoc
     */
    public ResultSet getResultSet(String strQueryName)
									throws NameNotFoundException {

        // Resolves only this class's query name, reading index 1 of the first result entry; it
        // needs a prior successful execute.
        if (strQueryName.equals("CENBDI_COMUN_UNIDS_MAGN_SISTEMA")) {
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

        // Forward-only by default.
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * @inheritDoc
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

        try {
            // Closes the previous statement and pooled connection before preparing again, so a
            // repeated execute does not hold two statements.
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            // SQL errors from closing or preparing become code -1.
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
			// Releases the old statement, its ResultSet and any pooled connection before the new
			// arguments are stored.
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

        // A close failure is noted so that ps0 is still cleared.
        try { if (ps0 != null) { ps0.close(); } } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() +
							", Error code=" + sqlex.getErrorCode() +
							", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        ps0 = null;

        // After a failed statement close, short-circuit evaluation skips closeConnections; either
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

		// One block for the one query, or code 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,
						"Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// Binds the magnitude code at parameter 1 and the system value at parameter 2; with no
		// language condition, each matching unit returns one row per language row.
		ps0 = conndbcenbdi.prepareStatement(
			"SELECT " +
			"	LTRIM(TO_CHAR(U.COD_UNIDAD, '999999999999990')) AS COD_UNIDAD, " +
			"   I.DES_UNIDAD AS DES_UNIDAD, " +
			"   I.COD_IDIOMA AS COD_IDIOMA " +
			"FROM CENBDT_UNIDAD U, CENBDT_MAGNITUD M, CENBDT_UNIDAD_IDIOMA I " +
			"WHERE " +
			"	M.COD_MAGNITUD = ? AND " +
			"	U.SISTEMA = ? AND " +
			"	U.COD_MAGNITUD = M.COD_MAGNITUD AND " +
			"	U.COD_UNIDAD = I.COD_UNIDAD",
							nBrowseMode,
							ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit under JDBC.
		ps0.setMaxRows(0);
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
                // A pooled connection is requested only when none is held.
                if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection(
							"dbcenbdi",
							"CENBDI_COMUN_UNIDS_MAGN_SISTEMA");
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
							"CENBDI_COMUN_UNIDS_MAGN_SISTEMA",
							conndbcenbdi);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() +
										"\r\n";
                bOk = false;
            }

            // Cleared for pooled use even if freeing failed, so the next open asks the pool again.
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

						// Both parameters must be present; any other count gives code 1.
						if (vQueryArgument.size() != 2) {
							throw new GcqsQuerySystemException(1,
									"Invalid number of arguments");
						}
							
						// The first value is the magnitude code, parsed through Double and
						// truncated, so "3.0" binds 3.
						ps0.setLong(
								1,
								(new Double((String) vQueryArgument.get(0))).longValue());
						
						// The second value is the system, parsed the same way; a non-numeric
						// string ends as code -2.
						ps0.setLong(
								2,
								(new Double((String) vQueryArgument.get(1))).longValue());
						
						vResultSetQuery = new Vector(2);
						vResultSetQuery.add(
									0,
									"CENBDI_COMUN_UNIDS_MAGN_SISTEMA");
						// The ResultSet stays open with ps0 until the next execute or
						// closeStatements.
						vResultSetQuery.add(1, ps0.executeQuery());
						vResultSetAux.add(0, vResultSetQuery);
						

			// Set only after success, so a failed run keeps the earlier results.
			vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
        } catch (Exception ex) {
            // Casting or number-format failures on the arguments are reported with code -2.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
