/*
 * Runs one fixed read-only query against the dbcenman pool and returns its open ResultSet through
 * the IExecutorMethod contract. A caller either calls init and then execute(), or calls execute
 * with a method name and arguments, which first closes any previous statement. prepare checks the
 * argument shape, gets a connection and prepares the statement. executeQuerys then binds the four
 * string arguments and stores the result. The connection comes from the pool unless setConnection
 * supplied one, and in that case the caller owns it and this class never frees it.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_OT_RESERVA_METHOD implements IExecutorMethod {
	// Instances
	private String strError = null;
	private String strMethodName = null;
	/**
	 * The outer Vector holds one argument block per query. There is one query, so it must have
	 * exactly one element, which is itself a Vector of four Strings.
	 */
	private Vector vArguments = null;
	/**
	 * After a successful run this holds one entry: a two-element Vector with the query name and
	 * its ResultSet, which getResultSet reads by index.
	 */
	private Vector vResultSet = null;
	/**
	 * True once a caller-supplied connection is set. openConnections and closeConnections then
	 * leave conndbcenman alone instead of using the pool.
	 */
	private boolean bSetConnection = false;

	// Handles to connection and Document Statements
	private PreparedStatement ps = null;

	// Retrieves connection
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	// Constructor
	public CENMAN_EM_GET_OT_RESERVA_METHOD() {
	}

	// Custom methods
    public void init(String strMethod, Vector vArgumentValues, long lUserId, 
					 String strUserName, long lProfileId, String strLanguage, 
					 String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;	
    }

    public void setConnection(Connection conn) {
		if (conn != null){
			// Releases any pool connection held so far before adopting the caller's connection;
			// the failure flag returned here is ignored.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		} 	
    }

    public Vector getMaxNumberOfRecords() {
		// Returns max recurrence constant definitions per query
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry, because this class runs one query.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
    }

  	public ResultSet getResultSet(String strQueryName)
  	throws NameNotFoundException {
		ResultSet rs = null;

		if (strQueryName.equals("CENMAN_EM_GET_OT_RESERVA_QUERY")) {
			rs = (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else {
  	  		throw new NameNotFoundException(13L, strQueryName);
		}

		return rs;
  	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
  	  		throw new GcqsQuerySystemException(-1, ex.toString());
  		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
	throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam,
					   ResultSet.TYPE_FORWARD_ONLY);
  	}

  	public boolean execute(String strMethod, Vector vArgumentsParam,
						   int nBrowseMode)
	throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
  	  		throw new GcqsQuerySystemException(-1, ex.toString());
  		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		// Initialises the error variable \'Error Buffer\'
		strError = new String();
		boolean bError = false;
		
		// Init all previous statements
		try {
			if (ps != null) ps.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
					   sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					   + "\r\n";
			bError = true;
		}
		ps = null;
		
		// The || short-circuits, so when the statement close failed the pool connection is not
		// released in this call.
		if (bError == true || closeConnections() == false)
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,
												 GcqsQuerySystemException {
		if (vArguments.size() != 1) {
  	  		throw new GcqsQuerySystemException(6,
											   "Arguments blocks and number " +
											   "queries do not match");
		}
		
		// Opens connections
		if (openConnections() == false) {
			throw new SQLException(strError);
		}
		
		// Prepares query CENMAN_EM_GET_OT_RESERVA_QUERY for oracle
		ps = conndbcenman.prepareStatement("SELECT DISTINCT VALE_PLANIFICADO, COD_ALMACEN, ID_OT,    (SELECT NUM_OT FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = CENMAN_EM_OT_PETICION_MATERIAL.ID_OT) AS NUM_OT    FROM CENMAN_EM_OT_PETICION_MATERIAL WHERE   (0 = ? OR ID_OT = ? )   AND   (0 = ? OR VALE_PLANIFICADO = ? )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC, zero means no row limit.
		ps.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (bSetConnection == false) {
			try {
				// A connection kept from an earlier run is reused; a new one is requested only
				// when none is held.
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman",
													"CENMAN_EM_GET_OT_RESERVA_METHOD");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (bSetConnection == false) {
			try {
				if (conndbcenman != null) refPool.freeConnection("dbcenman",
														"CENMAN_EM_GET_OT_RESERVA_METHOD",
														conndbcenman);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}	
			// Cleared even if freeing failed, so the next openConnections asks the pool again.
			conndbcenman = null;
		}
		
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		Vector vResultSetQuery = null;
		Vector vQueryArgument = null;
		Vector vResultSetAux = new Vector(1);
		
		try {
			// Reads all arguments for query CENMAN_EM_GET_OT_RESERVA_QUERY...
			vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 4) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Numeric arguments are parsed as Double and truncated, so "12.9" binds 12. A
			// non-numeric or null string raises an exception that is reported as code -2.
			ps.setLong(1, ((new Double((String)vQueryArgument.get(0))).longValue()));
			ps.setLong(2, ((new Double((String)vQueryArgument.get(1))).longValue()));
			ps.setLong(3, ((new Double((String)vQueryArgument.get(2))).longValue()));
			ps.setString(4, ((String)vQueryArgument.get(3)));
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_GET_OT_RESERVA_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Assigned only after the query succeeds, so a failed run leaves the previous results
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
