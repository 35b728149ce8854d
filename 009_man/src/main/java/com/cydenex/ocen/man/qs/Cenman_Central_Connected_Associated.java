/*
 * Runs one fixed, parameterised hierarchical SQL query against connections from the "dbcenman"
 * pool and hands its open ResultSet back through the IExecutorMethod calls. Callers give a method
 * name and argument blocks through init or the three-argument execute, may supply their own
 * Connection with setConnection, and then call execute, which prepares the statement, binds the
 * two arguments and stores the result. getResultSet or getResults then read that result. The
 * statement, connection, arguments and error text are instance fields shared by all methods, and
 * closeStatements releases the statement and any connection borrowed from the pool.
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

public class Cenman_Central_Connected_Associated implements IExecutorMethod {

	private String strError 								= null;
	private String strMethodName							= null;
	private Vector vArguments								= null;
	private Vector vResultSet  							= null;
	/**
	 * True once a caller supplies a connection; from then on openConnections and closeConnections
	 * skip the pool, so a connection the pool did not lend is never freed into it.
	 */
	private boolean bSetConnection							= false;
	
	private PreparedStatement ps							= null;

	private Pool refPool 									= Pool.getInstance();

private Connection conndbcenman = null;

	public Cenman_Central_Connected_Associated() {	}

	public void init(String strMethod, Vector vArgumentValues, 
					 long lUserId, String strUserName,
					 long lProfileId, String strLanguage, 
					 String strCountry) {

		strMethodName = strMethod;
		vArguments    = vArgumentValues;

	}

	/**
	 * A null argument is ignored; otherwise any pooled connection still held is returned first, so
	 * it is not lost when the field is overwritten.
	 */
	public void setConnection(Connection Conn) {
		if (Conn != null) {
			closeConnections();
			conndbcenman = Conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1); vMaxNumberOfRecords.add(0,new Integer(0)); 
		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException  {
		// Only this name is known, and it must match the name executeQuerys stores; the ResultSet
		// sits at index 1 of the first stored block, and any other name throws with code 13.
		if (strQueryName.equals("CENMAN_CENTRAL_CONNECTED_QUERY")) return((ResultSet)((Vector)vResultSet.get(0)).get(1));
		throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Reuses the arguments given to init and does not close an earlier statement first; SQL errors
	 * come back wrapped with code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return(executeQuerys());
		}
		catch(GcqsQuerySystemException ex) { throw ex; }
		catch(SQLException ex) { throw new GcqsQuerySystemException(-1L, ex.toString()); }
	}


	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Closes the previous statement, and frees a pooled connection, before swapping in the new
	 * method and arguments, so prepare then borrows a fresh connection.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;
			prepare(nBrowseMode);
			return(executeQuerys());
		}
		catch(GcqsQuerySystemException ex) { throw ex; }
		catch(SQLException ex) { throw new GcqsQuerySystemException(-1L, ex.toString()); }
	}

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * If closing the statement fails, that message is thrown and the connection is left alone;
	 * otherwise the connection is released, and a release failure is thrown instead.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps != null) ps.close();
		}
		catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;
		if (!bError) {
			if (closeConnections()) return;
		}
		throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is accepted, matching the single query below.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		if (!openConnections()) throw new SQLException(strError);

		// Parameter 1 is a key looked up in CENBDT_V_REF_COD_PARAM to get a type code, and
		// parameter 2 is the start element. CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL
		// walks from that element to its ancestors, so the rows are the start element and those
		// ancestors that have that type.
		ps	= conndbcenman.prepareStatement("SELECT ID_SECUENCIAL_ELEMENTOS , NOM_FUNCIONAL , COD_TIPO_ELEMENTO   "+
  "FROM CENBDE_V_ELEMENTOS   "+
  "WHERE COD_TIPO_ELEMENTO = ( SELECT CENBDT_V_REF_COD_PARAM.CODIGO   "+       "\t \t\t\t FROM CENBDT_V_REF_COD_PARAM   "+      "\t\t\t\t WHERE CENBDT_V_REF_COD_PARAM.COD_CLAVE = ? ) AND   "+
  "ID_SECUENCIAL_ELEMENTOS IN   "+
  "\t\t\t\t\t\t ( SELECT ID_SECUENCIAL_ELEMENTOS   "+
  "\t\t\t\t\t\tFROM CENBDE_V_ELEMENTOS   "+
  "\t\t\t\t\t\tSTART WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?   "+
  "\t\t\t\t\t\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL )",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, zero means no row limit.
		ps.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try {
// Borrows only when nothing is held, so repeated execute calls reuse one pool connection until
// closeConnections frees it.
if (conndbcenman == null) conndbcenman	= refPool.getConnection("dbcenman", "Cenman_Central_Connected_Associated");
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try {

if (conndbcenman != null) refPool.freeConnection ("dbcenman", "Cenman_Central_Connected_Associated", conndbcenman);
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}


// Cleared even when freeing failed, so the next openConnections borrows again.
conndbcenman=null;
		}
		return bOk;
	}

	/*
	 * Function:	executeQuerys
	 * Description:	Execute the different query types stored as arguments. Several flows
	 *              are generated
	 * Parameters:	None
	 * Returns: 	boolean - true if the process was successful
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 2) throw
				new GcqsQuerySystemException(1L, "Invalid number of arguments");
  // The block must hold two strings: the key for parameter 1 and the start element ID for
  // parameter 2.
  ps.setString(1,(String)vQueryArgument.get(0));
  // The ID is parsed as a double and truncated, so "42" and "42.9" both bind 42; a non-numeric
  // string ends up as code -2.
  ps.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
			Vector vResultSetQuery	= new Vector(2);
			vResultSetQuery.add(0,"CENMAN_CENTRAL_CONNECTED_QUERY");
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Stored as a one-entry vector holding [query name, ResultSet]; the ResultSet is left
			// open for the caller.
			vResultSet	= vResultSetAux;
			return true;
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
	    catch (Exception ex) {
	    	throw new GcqsQuerySystemException(-2L, ex.toString());
	    }

	}


}
