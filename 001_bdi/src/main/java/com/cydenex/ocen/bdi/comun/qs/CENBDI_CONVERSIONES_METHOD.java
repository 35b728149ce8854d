/*
 * Runs two read-only lookups against the dbcenbdi database for one base-currency code: the
 * conversion headers with that base currency, and the detail rows of those conversions joined back
 * through the header table. A caller sets the method name and argument blocks with init or the
 * three-argument execute. Execute then prepares both statements, binds one numeric value per block
 * and stores the two open result sets, which getResultSet hands out by query name. The connection
 * comes from the shared pool unless setConnection supplies one, and closeStatements closes both
 * statements and returns a pooled connection.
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

public class CENBDI_CONVERSIONES_METHOD implements IExecutorMethod {

	//Error string
	private String strError = null;

	// Attributes
	private String strMethodName = null;
	/**
	 * Holds one argument block per query, in query order; each block must be a Vector holding
	 * exactly one numeric String.
	 */
	private Vector vArguments = null;
	/**
	 * After a successful execute this holds two [query name, ResultSet] pairs at indexes 0 and 1;
	 * it is null until then, so getResultSet needs execute to have run first.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, the connection belongs to the caller, and openConnections and closeConnections
	 * leave it alone.
	 */
	private boolean bSetConnection = false;
 
	//Query blocks
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;

	// Connection pool and connection
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	/*
	* Initialization and object creation methods
	*/
	public void init(
		String strMethod,
		Vector vArgumentValues,
		long lUserId,
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry) {
		//Init method name
		strMethodName = strMethod;
		//Init arguments vector
		vArguments = vArgumentValues;

	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			 // Returns any pooled connection held so far while bSetConnection is still false, so
			 // closeConnections still acts; on a later call it does nothing.
			 closeConnections();
			 conndbcenbdi = conn;
			bSetConnection = true;
		}
	}


	public Vector getMaxNumberOfRecords() {
		// One entry per query block, each 0, matching the setMaxRows(0) calls in prepare.
		Vector vMaxNumberOfRecords = new Vector(2);
		//Max number of records for each query block 
		 vMaxNumberOfRecords.add(0, new Integer(0));
		 vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}

	//ResultSet object for the query name
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if(strQueryName.equals("CENBDI_CONVERSIONES_QUERY")){
			// The ResultSet sits at index 1 of each pair; index 0 holds the name string.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}else if(strQueryName.equals("CENBDI_CONVERSIONES_DET_QUERY")){
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		}else{
			throw new NameNotFoundException(13,strQueryName);
		}
	}

	/*
	* Method executions
	*/

	//Execute method
	public boolean execute() throws GcqsQuerySystemException {
		// Forward-only is the default browse mode; prepare passes the mode to prepareStatement as
		// the result set type.
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	//Execute method
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			// SQL failures become code -1, while argument errors keep the code they were raised
			// with.
			throw new GcqsQuerySystemException(-1, ex.toString());
		} 
	}

	//Execute method
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	//Execute method
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing the old statements also closes their result sets under JDBC, so results from
			// an earlier run are unusable afterwards; a pooled connection is released here and
			// taken again in prepare.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		// Reset so the exception thrown below reports only failures from this call.
		strError = new String();
		boolean bError = false;

		// Try to close the PS for query0
		try {
			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError
				+= "Msg="
					+ sqlex.getMessage()
					+ ", "
					+ "Error code="
					+ sqlex.getErrorCode()
					+ ", "
					+ "State="
					+ sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		ps0 = null;

		// Try to close the PS for query1
		try {
			if (ps1 != null)
				ps1.close();
		} catch (SQLException sqlex) {
			strError
				+= "Msg="
					+ sqlex.getMessage()
					+ ", "
					+ "Error code="
					+ sqlex.getErrorCode()
					+ ", "
					+ "State="
					+ sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		ps1 = null;

		//Close connection 
		if (bError == false && closeConnections() == true) {
			return;
		} else {
			// The && short-circuits, so the connection is released only when both statements
			// closed; if freeing it fails, closeConnections has reset strError, so the message
			// carries only the pool error.
			throw new SQLException(strError);
		}
	
	}

	/*
	* Private methods
	*/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		//Check the number of query blocks and query arguments blocks
		if(vArguments.size()!=2) {
			// Code 6 means there are not exactly two argument blocks, one per query; the check
			// runs before any connection is taken.
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		}
		
		if (openConnections() == false) {
			throw new SQLException(strError);
		}

		//Prepare statement for query0
		ps0 = conndbcenbdi.prepareStatement("SELECT " +
"  \t C.COD_CONVER AS COD_CONVER, " + 
"  \t C.DES_CONVER AS DES_CONVER, " + 
"  \t C.COD_MONEDA_BASE AS COD_MONEDA_BASE, " + 
"  \t C.COD_TIPO_CONV AS COD_TIPO_CONV, " + 
"  \t C.OPTIMIST_LOCK AS OPTIMIST_LOCK " + 
"  FROM CENBDT_MONEDA_CONVER C " + 
"  WHERE " + 
"  \t C.COD_MONEDA_BASE = ?" ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

		// Zero means no row limit under JDBC, so every matching header is returned.
		ps0.setMaxRows(0);

		//Prepare statement for query1
		ps1 = conndbcenbdi.prepareStatement("SELECT " +
"  \t D.COD_CONVER AS COD_CONVER, " + 
"  \t D.COD_MONEDA AS COD_MONEDA, " + 
"  \t D.FECHA_INI AS FECHA_INI, " + 
"  \t D.FECHA_FIN AS FECHA_FIN, " + 
"  \t D.FACTOR_CONV AS FACTOR_CONV, " + 
"  \t D.OPTIMIST_LOCK AS OPTIMIST_LOCK " + 
"  FROM CENBDT_MONEDA_CONVER_DET D, CENBDT_MONEDA_CONVER C " + 
"  WHERE " + 
"  \t D.COD_CONVER = C.COD_CONVER AND " + 
"  \t C.COD_MONEDA_BASE = ?" ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

		ps1.setMaxRows(0);
	}

	//Open connections
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false) {
			//Create the connection
			try {
				if (conndbcenbdi == null) {
					// Taken only when nothing is held, so repeated execute calls reuse one pooled
					// connection until closeConnections frees it.
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_CONVERSIONES_METHOD");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		} 
		return bOk;
	}

	//Close connections
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false) {
			//Remove the connection
			try {
				if (conndbcenbdi != null) {
					 refPool.freeConnection("dbcenbdi","CENBDI_CONVERSIONES_METHOD", conndbcenbdi);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Dropped even if freeing failed, so the next openConnections asks the pool again.
			conndbcenbdi = null;
		}
		return bOk;
	}

	//Execute queries
	private boolean executeQuerys() throws GcqsQuerySystemException{
		
		try{

			Vector vResultSetAux = new Vector(2);
	
			int nIdx = 0;
			Vector vResultSetQuery;

			//Assign values to query block 0
			Vector vQueryArgument = (Vector) vArguments.get(0);
			//Check number of arguments
			if(vQueryArgument.size()!=1) {
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}
			//Set argument variable
			nIdx=1;
			// The String is parsed as a double and truncated toward zero, so "12.9" binds 12 and
			// "1e3" binds 1000; a non-numeric value raises NumberFormatException, reported below
			// as code -2.
			ps0.setLong(nIdx, new Double((String) vQueryArgument.get(0)).longValue());

			//Execute query block
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_CONVERSIONES_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery()); 
			vResultSetAux.add(0, vResultSetQuery);

			//Assign values to query block 1
			Vector vQueryArgument1 = (Vector) vArguments.get(1);
			//Check number of arguments
			if(vQueryArgument1.size()!=1) {
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}
			//Set argument variable
			nIdx=1;
			ps1.setLong(nIdx, new Double((String) vQueryArgument1.get(0)).longValue());

			//Execute query block
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_CONVERSIONES_DET_QUERY");
			vResultSetQuery.add(1, ps1.executeQuery()); 
			vResultSetAux.add(1, vResultSetQuery);

			// Assigned only after both queries ran, so a failure in block 1 leaves vResultSet as
			// it was before this call.
			vResultSet = vResultSetAux;
			return true;

		}catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		} catch (Exception ex) {
			// Bad casts and number parsing failures land here as code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		} 

	}
}
