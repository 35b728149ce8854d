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

/**
 * Implements the interface IExecutorMethod.
 */ 
public class CENMAN_INV_DefaultWarehouse_Query implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

   /**
   * Initializes the class.
   * @param strMethod String: name of the method.
   * @param vArgumentValues Vector: values of the call arguments.
   * @param lUserId long: identifier of the user requesting the method.
   * @param strUserName String: name of the user requesting the method.
   * @param lProfileId long: identifier of the user's profile.
   * @param strLanguage String: language of the user.
   * @param strCountry String: country of the user.
   */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

   /**
   * Uses a connection opened by the system instead of one taken from the pool.
   * A null connection is ignored.
   * @param conn Connection: connection that has been opened by the system.
   */	
	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			// The pool connection must be freed before bSetConnection becomes true, because
			// closeConnections only returns connections to the pool while the flag is false.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

   /**
   * Returns value.
   * @return Vector: with the value.
   */
   public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// Zero is reported as the maximum number of records, consistent with the unlimited
		// setMaxRows below.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

   /**
   * Returns the resultset of a query depending on the name.
   * @param strQueryName String: name of the query.
   * @exception NameNotFoundException when the queryname not exists
   * @return ResultSet
   */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if(strQueryName.equals("CENMAN_INV_DEFAULT_WAREHOUSE_QUERY"))
			return (ResultSet) (((Vector)vResultSet.get(0)).get(1));
		throw new NameNotFoundException(13, strQueryName);
	}

   /**
   * Executes the queries defined, in ResultSet mode forwards only.
   * @return boolean: if the queries have been executed.
   * @exception GcqsQuerySystemException if an error occurs in the program or in the query.
   */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

   /**
   * Executes the queries defined in the given ResultSet mode.
   * @param nBrowseMode int: mode that open the ResultSet.
   * @return boolean: if the queries has been executed.
   * @exception GcqsQuerySystemException if an error occurs in the program or in the query.
   */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
	   try{
		   prepare(nBrowseMode);
		   return executeQuerys();
	   }
	   catch(GcqsQuerySystemException ex) {
	   	   throw ex;
	   }
	   catch(SQLException ex) {
	   	   // SQL failures are wrapped with code -1, and other query system errors pass through
	   	   // unchanged.
	   	   throw new GcqsQuerySystemException(-1, ex.toString());
	   }
	}

   /**
   * Executes the queries defined with some arguments, in ResultSet mode
   * forwards only.
   * @param strMethod String: name of the method.
   * @param vArgumentsParam Vector: arguments of the call.
   * @return boolean: if the queries has been executed.
   * @exception GcqsQuerySystemException if an error occurs in the program or in the query.
   */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

   /**
   * Executes the queries defined with some arguments and in ResultSet mode.
   * @param strMethod String: name of the method.
   * @param vArgumentsParam Vector: arguments of the call.
   * @param nBrowseMode int: mode that open the ResultSet.
   * @return boolean: if the queries has been executed.
   * @exception GcqsQuerySystemException if an error occurs in the program or in the query.
   */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
	   try {
		  // Releases the previous statement and pool connection before the new method and
		  // arguments are prepared. Closing the statement also closes any ResultSet it returned,
		  // so earlier results must be read first.
		  closeStatements();
		  strMethodName = strMethod;
		  vArguments = vArgumentsParam;
		  prepare(nBrowseMode);
		  return executeQuerys();
		}
	   catch(GcqsQuerySystemException ex) {
	   	   throw ex;
	   }
	   catch(SQLException ex) {
	   	   throw new GcqsQuerySystemException(-1, ex.toString());
	   }
	}

   /**
   * Returns the resultsets contained in the vector.
   * @return Vector: elements corresponding to the get record set method.
   */
	public Vector getResults() {
		return vResultSet;
	}

   /**
   * Closes the prepareStatement and releases the connection.
   * @exception SQLException if closing the statement or releasing the connection fails.
   */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
		  if(ps != null) 
			  ps.close();
		}
		catch(SQLException sqlex) {
		  strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		  bError = true;
		}
		// Cleared even when close fails, so a later call does not retry closing the same
		// statement.
		ps = null;
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

   /**
   * Makes the preparation of the Statement Prepare.
   * @param nBrowseMode int: mode that open the ResultSet.
   * @exception SQLException if the connection cannot be opened or the statement cannot be prepared.
   * @exception GcqsQuerySystemException when the argument blocks do not match the number of queries.
   */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
	   // Exactly one argument block is expected, matching the single query this class runs.
	   if(vArguments.size() != 1)
		   throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
	   if (!openConnections()) 
		   throw new SQLException(strError);
	   // Walks the element hierarchy upward from the given element to its ancestors, using Oracle
	   // START WITH / CONNECT BY. Only warehouses attached to one of those nodes are returned,
	   // with default-flagged rows first and then higher NUM_NIVEL first.
	   ps = conndbcenman.prepareStatement(
 	   		 "SELECT " +
 	   		 "CENMAN_ALMACEN_NODO.ID_NODO , " +
 	   		 "COD_ALMACEN , " +
 	   		 "NUM_NIVEL , " +
 	   		 "FLG_ALMACEN_DEFECTO " + 
 	   		 "  FROM " + 
 	   		 "  \tCENMAN_ALMACEN_NODO , " +
 	   		 "CENBDE_V_ELEMENTOS " + 
 	   		 "  WHERE " + 
 	   		 "  \t ( CENMAN_ALMACEN_NODO.ID_NODO IN ( " +  
 	   		 "  \t SELECT ID_SECUENCIAL_ELEMENTOS " +  
 	   		 "  \t FROM CENBDE_V_ELEMENTOS " +  
 	   		 "  \t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =? " +  
 	   		 "  \t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) ) " + 
 	   		 "  \t AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_ALMACEN_NODO.ID_NODO " + 
 	   		 "  ORDER BY FLG_ALMACEN_DEFECTO DESC , NUM_NIVEL DESC", 
		   nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	   // Zero means no row limit in JDBC.
	   ps.setMaxRows(0);
	}

   /**
   * Make the connection to the database of the management subsystem if the 
   * connection has not been opened from the system.
   * @return boolean if the process is good.
   */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// A connection supplied by the system is never taken from or returned to the pool.
		// Otherwise an existing connection is reused, so a pool connection is only requested when
		// none is held.
		if (!bSetConnection) {
			try {
				if(conndbcenman == null)
				   conndbcenman = refPool.getConnection("dbcenman","CENMAN_INV_DefaultWarehouse_Query");
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

   /**
   * Makes the release of the connection to the database of the management subsystem 
   * only if the connection has not been opened from the system.
   * @return boolean if the process is correct.
   */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if(conndbcenman != null)
				   refPool.freeConnection("dbcenman","CENMAN_INV_DefaultWarehouse_Query",conndbcenman);
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The reference is dropped even if freeing fails, so the next open asks the pool for a
			// fresh connection.
			conndbcenman = null;
		}
		return bOk;
	} 

   /**
   * Executes the query with the arguments transferred and generates the vector vResultSet
   * that contains the elements.
   * @return boolean if the process is correct.
   * @exception GcqsQuerySystemException if an error occurs in the program or in the query.
   */
	private boolean executeQuerys() throws GcqsQuerySystemException {
	   try {
		   Vector vResultSetAux = new Vector(1);
		   Vector vQueryArgument = (Vector) vArguments.get(0);
		   if(vQueryArgument.size() != 1)
			  throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		   // The argument arrives as a String and is parsed as a Double, then truncated to a long:
		   // "42.9" binds 42. A non-numeric string fails the parse and is rethrown below with code
		   // -2.
		   ps.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
		   Vector vResultSetQuery = new Vector(2);
		   vResultSetQuery.add(0, "CENMAN_INV_DEFAULT_WAREHOUSE_QUERY");
		   // The ResultSet stays open and depends on ps, so it is only readable until
		   // closeStatements runs.
		   vResultSetQuery.add(1, ps.executeQuery());
		   vResultSetAux.add(0, vResultSetQuery);
		   // Results are replaced only after the query succeeds, so a failed call leaves the
		   // previous results in place.
		   vResultSet = vResultSetAux;
		   return true;
	   }
	   catch(SQLException sqlex) {
		  throw new GcqsQuerySystemException(-1, sqlex.toString());
	   }
	   catch(GcqsQuerySystemException ex) {
	   	  throw ex;
	   }
	   catch(Exception ex) {
	   	  throw new GcqsQuerySystemException(-2, ex.toString());
	   }
	}   
}
