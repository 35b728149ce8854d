package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.util.Vector;

/**
 * Fetches the next value of CENBDT_SEQ_INF_ALMACENADO_SEQ. It takes one argument block, and that
 * block must be empty.
 */
public class CENBDT_INF_GET_ALMACENADO_SEQ_MTD implements isf.domain.gcqs.IExecutorMethod{


/**
	* Error message
*/
	private String strError                  = null ;
/**
	* Method name 
*/
	private String strMethodName             = null;
/**
	* Method arguments
*/
	private Vector vArguments               = null;
/**
	* Result set
*/
	private Vector vResultSet               = null;
/**
	* True when the connection was supplied from outside
*/
	private boolean bSetConnection           = false;

/**
	* Prepared statement
*/
	private java.sql.PreparedStatement ps0  = null;

/**
	* Connection pool
*/
	private   Pool  refPool                  = Pool.getInstance();
/**
	* Database Connection
*/
	private Connection conndbcenbdi = null;

	public CENBDT_INF_GET_ALMACENADO_SEQ_MTD () {
	}

/**
	* Initialization of parameters
  * @param strMethod method name
  * @param vArgumentValues vector of method arguments
  * @param lUserId user id
  * @param strUserName user name
  * @param lProfileId profile id
  * @param strLanguage identify user language
  * @param strCountry identify user's country
* @return void
*/
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
									 String strUserName,    long   lProfileId,
									 String strLanguage,    String strCountry) {

		strMethodName   = strMethod;
		vArguments      = vArgumentValues;

	}
/**
	* Set JDBC input Connection
  *
  * @param conn JDBC connection
* @return void
*/
	public void setConnection(Connection conn) {
		if (conn != null) {
			// The pool connection is released while bSetConnection is still false, so it really
			// goes back to the pool.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
/**
	* Max number of records in query
* @return Vector
*/
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
/**
	* Get result set
  *
  * @param strQueryName  query name
* @return java.sql.ResultSet
  * @see isf.domain.gcqs.NameNotFoundException
  *
*/

	public java.sql.ResultSet getResultSet(String strQueryName) throws
		isf.domain.gcqs.NameNotFoundException {
		// This name must match the one stored at index 0 by executeQuerys. Calling this before a
		// successful execute throws NullPointerException.
		if (strQueryName.equals("CENBDT_INF_GET_ALMACENADO_SEQ_QUERY")) {
			return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}
/**
	* Execute method
  *
* @return boolean
  * @see isf.util.GcqsQuerySystemException
*/
	public boolean execute() throws
		isf.util.GcqsQuerySystemException {
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
/**
	* Execute method
  *
  * @param nBrowseMode 
* @return boolean
  * @see isf.util.GcqsQuerySystemException
*/
	public boolean execute(int nBrowseMode) throws
		isf.util.GcqsQuerySystemException {
		try {
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (java.sql.SQLException ex2) {
			throw new GcqsQuerySystemException(-1L, ex2.toString());
		}
	}
/**
	* Execute method
  *
  * @param strMethod name of method
  * @param vArgumentsParam arguments of method
* @return boolean
  * @see isf.util.GcqsQuerySystemException
*/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws
		isf.util.GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
/**
	* Execute method
  *
  * @param strMethod name of method
  * @param vArgumentsParam arguments of method
  * @param nBrowseMode 
* @return boolean
  * @see isf.util.GcqsQuerySystemException
*/
	public boolean execute(String strMethod, Vector vArgumentsParam,
												 int nBrowseMode) throws
		isf.util.GcqsQuerySystemException {
		try {
			// Closing the statement also closes any earlier ResultSet and releases a pooled
			// connection before prepare.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (java.sql.SQLException ex2) {
			throw new GcqsQuerySystemException(-1L, ex2.toString());
		}
	}
	public Vector getResults() {
		return vResultSet;
	}
/**
	* Close all Statements
  *
  * @throws java.sql.SQLException
* @return void
*/
	public void closeStatements() throws
		java.sql.SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null) {
				ps0.close();
			}
		}
		catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage()
				+ ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState()
				+ "\r\n";
			bError = true;
		}
		ps0 = null;
		if (bError || (!closeConnections())) {
			throw new java.sql.SQLException(strError);
		}
	}
/**
	* Prepare all querys for execution
  *
  * @param nBrowseMode
  * @see isf.util.GcqsQuerySystemException
* @throws java.sql.SQLException
  *
* @return void
*/

	private void prepare(int nBrowseMode) throws
		java.sql.SQLException, isf.util.GcqsQuerySystemException {
		// There is exactly one query, so exactly one argument block is accepted.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L,
				"Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new java.sql.SQLException(strError);
		}
	// Each execution advances the sequence. A fetched value is consumed even if the caller never
	// uses it.
	ps0 = conndbcenbdi.prepareStatement("Select CENBDT_SEQ_INF_ALMACENADO_SEQ.nextval as VALOR from dual", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
	// In JDBC, 0 means no row limit.
	ps0.setMaxRows(0);


	}

/**
	* Open all connections
  *
* @return true if the connection is available
*/
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				// A pooled connection still held from an earlier call is reused.
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_INF_GET_ALMACENADO_SEQ_MTD");
				}
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
        }
		}
		return bOk;
	}
/**
	* Close all connections
* @return true if the connection was released without error
*/
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		// A connection supplied from outside is never freed here.
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDT_INF_GET_ALMACENADO_SEQ_MTD", conndbcenbdi);
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage()+ "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	}
/**
	* Execute all querys
  *
  * @see isf.util.GcqsQuerySystemException
* @return boolean
*/
	private boolean executeQuerys() throws
		isf.util.GcqsQuerySystemException{
		try {
        Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The sequence query has no placeholders, so the block must be empty.
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments");
		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENBDT_INF_GET_ALMACENADO_SEQ_QUERY");
		 vResultSetQuery.add(1, ps0.executeQuery());
		 vResultSetAux.add(0, vResultSetQuery);
		// vResultSet is replaced only after a successful query.
		vResultSet = vResultSetAux;
		return true;
    }
    catch (java.sql.SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L,
                                sqlex.toString());

    }
		catch (GcqsQuerySystemException ex) {
			throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L,
                                ex.toString());

    }
  }

}
