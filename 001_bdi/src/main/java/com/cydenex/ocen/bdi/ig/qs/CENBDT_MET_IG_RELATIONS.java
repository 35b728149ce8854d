/*
 * Runs one query with no parameters that returns every row of CENBDT_IG_REL_OTHER_IG, each with
 * the DESCRIPTION of both CENBDT_INFO_MANAGEMENT entries it links and its IS_IG_VAL, IS_IG_REC,
 * IS_IG_DEL and OPTIMIST_LOCK columns. execute checks that exactly one argument block was passed
 * and that it is empty. It then prepares the statement on a pooled or caller-supplied connection
 * and stores the open ResultSet under CENBDT_QRY_IG_RELATIONS for getResultSet and getResults.
 * closeStatements closes the statement and returns a pooled connection. The language passed to
 * init is not used, so no text substitution takes place.
 */
package com.cydenex.ocen.bdi.ig.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_MET_IG_RELATIONS implements IExecutorMethod {

	/**
	 * Emptied at the start of closeStatements, openConnections and closeConnections; the text
	 * collected there becomes the message of the resulting SQLException.
	 */
	private String strError = null;            // String error message
	private String strMethodName = null;       // String method name
	/**
	 * Must hold exactly one block, and that block must be an empty Vector, since the query takes
	 * no values.
	 */
	private Vector vArguments = null;          // Vector arguments values
	/**
	 * Stays null until a run succeeds; afterwards it is one Vector wrapping the query name and the
	 * open ResultSet.
	 */
	private Vector vResultSet = null;          // Vector result set

    // true when the connection was supplied from outside and must not be returned to the pool
	private boolean bSetConnection = false;

	/**
	 * Built by prepare and closed by closeStatements, which also closes the ResultSet it produced.
	 */
	private java.sql.PreparedStatement ps0 = null;

    private isf.db.Pool refPool = isf.db.Pool.getInstance();
	/**
	 * Pooled unless setConnection supplied it; bSetConnection decides whether closeConnections
	 * gives it back.
	 */
	private java.sql.Connection conndbcenbdi = null;

	/**
	 * Stores only the method name and arguments; user, profile, language and country are dropped.
	 */
	public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

    /**
     * A null argument is ignored; otherwise any pooled connection is freed before the supplied one
     * is adopted and marked as external.
     */
    public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
            bSetConnection = true;
		}
	}

	/**
	 * Returns a single zero entry, the same value prepare gives setMaxRows.
	 */
	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// Only CENBDT_QRY_IG_RELATIONS is known, and other names give code 13; call it only after
		// a successful execute, since vResultSet is null until then.
		if( strQueryName.equals("CENBDT_QRY_IG_RELATIONS"))
			return (java.sql.ResultSet)( ((java.util.Vector)vResultSet.get(0)).get(1));

        else
        	throw new NameNotFoundException(13L, strQueryName);
    }

	public boolean execute() throws isf.util.GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * SQLExceptions from prepare become code -1, and GcqsQuerySystemException is rethrown
	 * unchanged.
	 */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			prepare (nBrowseMode);
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex) {
			throw ex;
		} catch ( java.sql.SQLException ex) {
			throw new GcqsQuerySystemException( -1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

    public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			// Closing the old statement first invalidates the previous ResultSet and frees a
			// pooled connection, which prepare then fetches anew.
			closeStatements();
			// replaces the given arguments
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare (nBrowseMode);

			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex) {
			throw ex;
		} catch ( java.sql.SQLException ex) {
			throw new GcqsQuerySystemException( -1L, ex.toString());
		}
    }

	/**
	 * getResults
	 *
	 * @return Vector
	 */
	public Vector getResults() {
		return vResultSet;
	}

	// closes the DataBase objects(statements) -connections
	public void closeStatements() throws java.sql.SQLException {

		strError = new String();
		boolean bError = false;

		try {
			if( ps0 != null ) ps0.close();
		}
		catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps0 = null;

		// Because || short-circuits, the connection is freed only if the statement closed cleanly;
		// either failure throws one SQLException.
		if( bError || !closeConnections() )
			throw new SQLException( strError);
	}

	// --------------------------------------------------------------------------------
	// methods and structures that are class specific
	// --------------------------------------------------------------------------------

	// Create and prepare DataBase objects
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Verify the arguments blocks corresponds with the number of querys
		int nNumberArguments = 1;
		// A count other than one block gives code 6.
		if( vArguments.size() != nNumberArguments)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// DB connections
		if(!openConnections() )  throw new SQLException(strError);

    	// Create statements
    	ps0 = conndbcenbdi.prepareStatement("SELECT " +
															" REL.ID_REL_IG, " +
															" REL.ID_INFO_MANAGEMENT, " +
															" (SELECT INFO.DESCRIPTION FROM CENBDT_INFO_MANAGEMENT INFO " +
															"  WHERE REL.ID_INFO_MANAGEMENT = INFO.ID_INFO_MANAGEMENT) AS DES_IG, " +
															" REL.ID_INFO_MANAG_REL, " +
															" (SELECT INFO.DESCRIPTION FROM CENBDT_INFO_MANAGEMENT INFO " +
															"  WHERE  REL.ID_INFO_MANAG_REL = INFO.ID_INFO_MANAGEMENT) AS DES_IG_REL, " +
															" REL.IS_IG_VAL, " +
															" REL.IS_IG_REC, " +
															" REL.IS_IG_DEL, " +
															" REL.OPTIMIST_LOCK " +
															" FROM CENBDT_IG_REL_OTHER_IG REL", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        // Zero leaves the number of returned rows unlimited under JDBC.
        ps0.setMaxRows(0);
	}

	/**
	 * A connection is requested from the pool only when none is held and none was supplied; a pool
	 * exception is reported as false with its message in strError.
	 */
	private boolean openConnections() {

		boolean bOk = true;
		strError = new String();

        if( !bSetConnection ) {
            try {
                if( conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_MET_IG_RELATIONS");

            } catch (Exception excp){
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
		}
		return bOk;
	}

	/**
	 * Does nothing for a supplied connection; for a pooled one, pool exceptions turn into false.
	 */
	private boolean closeConnections() {

		boolean bOk = true;
		strError = new String();

//		Close connection

		if(!bSetConnection) {

            try {

                if( conndbcenbdi != null )
                    refPool.freeConnection("dbcenbdi", "CENBDT_MET_IG_RELATIONS", conndbcenbdi);

            } catch(Exception excp){
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

			// Nulled even if freeing failed, so the next open asks the pool again.
			conndbcenbdi = null;
		}

		return bOk;
	}

	/**
	 * Rejects any value in the argument block with code 1, since the SQL has no placeholders. SQL
	 * errors become -1 and other exceptions -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			// Create result set
			Vector vResultSetAux = new Vector(1);
			// Get vector query arguments
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// Verify arguments number
			if(vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments");

			// Create result set Query
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDT_QRY_IG_RELATIONS");
			// The ResultSet stays open on ps0 until closeStatements runs.
			vResultSetQuery.add(1, ps0.executeQuery());

			// Assign
			vResultSetAux.add(0,vResultSetQuery);
			// Assign results to structure
			vResultSet = vResultSetAux;
			// vResultSet is replaced only after executeQuery returned, so a failed run keeps the
			// previous results.
			return true;

		} catch (java.sql.SQLException sqlex) {
			throw new GcqsQuerySystemException( -1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
  }
}
