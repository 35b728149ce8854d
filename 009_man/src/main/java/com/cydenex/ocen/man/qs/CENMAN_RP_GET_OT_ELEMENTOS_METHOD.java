/*
 * Runs one fixed Oracle query that takes an element id, walks the CENMAN_RP_ELEMENTOS hierarchy
 * below it, and returns an element sequence for each matching work order. It follows the same
 * init, execute and getResultSet protocol as the other query methods. Here prepare checks the
 * single argument and binds it, and executeQuerys only runs ps0 and stores the [name, ResultSet]
 * pair. The connection comes from refPool unless setConnection supplied one.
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

public class CENMAN_RP_GET_OT_ELEMENTOS_METHOD implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, the pool methods skip getting and freeing, and the caller-supplied connection
	 * stays the caller's to close.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;
	
	/**
	 * Only the method name and arguments are kept; the user, profile, language and country values
	 * are not used.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	/**
	 * Null is ignored; otherwise a held pooled connection is released before the given one is
	 * adopted.
	 */
	public void setConnection(Connection conn) {
		if(conn != null) {
			closeConnections();
			conndbcenman = conn;
		    
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords() { 	
		Vector vMaxNumberOfRecords = new Vector(1);
		
		vMaxNumberOfRecords.add(0, new Integer(0));
	
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Valid only after execute has filled vResultSet; any other query name gives code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException { 
		if(strQueryName.equals("CENMAN_RP_GET_OT_ELEMENTOS_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13l, strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException { 	
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException { 	
		try {
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1l, ex.toString());
		}
	}
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException { 	
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Closing the previous statement also closes its ResultSet and releases a pooled connection
	 * before prepare reopens one.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException { 	
		try {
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
			throw new GcqsQuerySystemException(-1l, ex.toString());
		}
	} 

	public Vector getResults() { 	
		return vResultSet;
	}
	
	/**
	 * ps0 is cleared even if close fails; a failure either here or in releasing the connection
	 * raises SQLException.
	 */
	public void closeStatements() throws SQLException{ 	
		strError = new String();
		boolean bError = false;

		try {
			if(ps0 != null)
				ps0.close();
		}
		catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// This needs exactly one block (code 6) holding exactly one value (code 1); both checks
		// happen here, not in executeQuerys.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6l, "Arguments blocks and number queries do not match");

		if(!openConnections())
			throw new SQLException(strError);

		Vector vQueryArgument = (Vector) vArguments.get(0);

		if(vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1l, "Invalid number of arguments");

	String strSQL0 = null;
	boolean bArrayExpected = false;
		try{
			// START WITH plus CONNECT BY PRIOR ID_ELEMENTO = ID_PADRE_REV collects the bound
			// element and all its descendants. Work orders whose ID_PADRE_REV is in that set are
			// returned, and NVL falls back to the grouping's ID_SECUENCIAL_ELEMENTOS when the
			// order has none.
			strSQL0 = "SELECT "
				+ "  NVL(ID_SECUENCIAL_ELEMENTOS, "
				+ " 		(SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_INV_AGRUPACION WHERE ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION)) AS SECUENCIAL_INVENTARIO "
				+ "  FROM CENMAN_EM_ORDEN_TRABAJO WHERE "
				+ "  ID_PADRE_REV IN(SELECT "
				+ "  CENMAN_RP_ELEMENTOS.ID_ELEMENTO "
				+ "  FROM CENMAN_RP_ELEMENTOS "
				+ "  START WITH ID_ELEMENTO=? "
				+ "  CONNECT BY PRIOR ID_ELEMENTO= ID_PADRE_REV)";
			// This is never set to true, so a non-String argument reports code 12, "A primitive
			// value was expected".
			bArrayExpected = false;

			String strArgument0 = (String) vQueryArgument.get(0);

			ps0 = conndbcenman.prepareStatement(strSQL0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			ps0.setMaxRows(0);
			// The element id is bound as a string, exactly as passed.
			ps0.setString(1, strArgument0);
		}
		catch(ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected ? 11l : 12l, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	}
	
	/**
	 * A pool connection is taken only when none was supplied or held; failure returns false with
	 * the message in strError.
	 */
	private boolean openConnections() {	
		boolean bOk = true;

		strError = new String();

		if(!bSetConnection) {
			try {
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_GET_OT_ELEMENTOS_METHOD");
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return(bOk);
	}

	/**
	 * The field is cleared even when freeing fails, and a caller-supplied connection is left
	 * alone.
	 */
	private boolean closeConnections() {	
		boolean bOk = true;

		strError = new String();

		if(!bSetConnection) {
			try {
				if(conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_RP_GET_OT_ELEMENTOS_METHOD", conndbcenman);
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenman = null;
		}

		return(bOk);
	}
	
	/**
	 * Nothing is bound here because prepare has already done it; vResultSet is replaced only when
	 * the query succeeds.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			
			vResultSetQuery.add(0, "CENMAN_RP_GET_OT_ELEMENTOS_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			
			return true;
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1l, sqlex.toString());
		}
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2l, ex.toString());
		}
	}
}
