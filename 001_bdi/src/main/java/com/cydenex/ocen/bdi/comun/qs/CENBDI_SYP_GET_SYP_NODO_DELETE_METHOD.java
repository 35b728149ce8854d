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
 * Query method CENBDI_SYP_GET_SYP_NODO_DELETE_METHOD on the dbcenbdi connection.
 * <p>Method parameters: <code>Vector vArgumentValues</code>.
 * <p>Causes of errors: Any of the queries ended with an error.
 * <br>Possible sources:
 * <ol>
 * <li>SQL error.
 * <li>Number of actual arguments do not match number of specified queries.
 * <li>There was specification mismatch in an argument.
 * </ol>
 */
public class CENBDI_SYP_GET_SYP_NODO_DELETE_METHOD
	implements IExecutorMethod {
	/**
	 * Holds the messages of the last open, close or statement-close attempt and is reset at the
	 * start of each one.
	 */
	private String strError        = null;
	private String strMethodName   = null;
	private Vector vArguments      = null;
	private Vector vResultSet      = null;
	/**
	 * Once true, the pool is never used, and the connection belongs to whoever called
	 * setConnection.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	
	/** Isolated connections */
	private Connection conndbcenbdi = null;
	
	/*Initiating method*/
	public void init(String strMethod,
	                 Vector vArgumentValues,
	                 long lUserId,
	                 String strUserName,
	                 long lProfileId,
	                 String strLanguage,
	                 String strCountry) {
		strMethodName = strMethod;
		vArguments    = vArgumentValues;
	}
	
	/**
	 * Invokes the method using the connection that is being passed in the Connection object, regardless of its type.
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored. A pooled connection is handed back before the given one
		// replaces it.
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * @see isf.domain.gcqs.IExecutorMethod#getMaxNumberOfRecords()
	 * @return zeros in all positions (no query with optimization) .
	 */
	public Vector getMaxNumberOfRecords() {
		// A single slot for the single query. Zero matches setMaxRows(0).
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * @see isf.domain.gcqs.IExecutorMethod#getResultSet(String)
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Reads the ResultSet at inner index 1. vResultSet stays null until an execute succeeds.
		if      (strQueryName.equals("CENBDI_SYP_GET_SYP_NODO_DELETE_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}
	
	/**
	 * Executes with forward-only browsing.
	 * @see isf.domain.gcqs.IExecutorMethod#execute()
	 */
	public boolean execute() throws GcqsQuerySystemException {
		// Statements are forward-only by default
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * @see isf.domain.gcqs.IExecutorMethod#execute(int)
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		// Statements are left open on success and on failure. closeStatements releases them and
		// any pooled connection.
		try {
			// Preparing Statement:
			prepare(nBrowseMode);
			// Executes
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			// Keeps Statements open and rethrows the exception
			throw ex;
		}
		catch (SQLException ex) {
			// Keeps Statements open and makes a change of exceptions
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	/**
	 * See docs to execute(String, Vector, int); uses forward-only browsing.
	 * @param strMethod Name of the method
	 * @param vArgumentsParam Arguments of the method
	 * @see isf.domain.gcqs.IExecutorMethod#execute(String, Vector)
	 */
	public boolean execute(String strMethod,
	                       Vector vArgumentsParam)
		throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * @param strMethod Name of the method
	 * @param vArgumentsParam Arguments of the method
	 * @see isf.domain.gcqs.IExecutorMethod#execute(String, Vector, int)
	 */
	public boolean execute(String strMethod,
	                       Vector vArgumentsParam,
	                       int nBrowseMode)
		throws GcqsQuerySystemException {
		// closeStatements also returns a pooled connection, so prepare has to open a new one.
		try {
			// Closes previously prepared Statements
			closeStatements();
			// Arguments are bound inside prepare, so they are stored before preparing.
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;
			// Preparing Statement:
			prepare(nBrowseMode);
			// Executes
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			// Keeps Statements open and rethrows the exception
			throw ex;
		}
		catch (SQLException ex) {
			// Keeps Statements open and makes a change of exceptions
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	/**
	 * @see isf.domain.gcqs.IExecutorMethod#getResults()
	 */
	public Vector getResults() {
		return vResultSet;
	}
	
	/**
	 * @see isf.domain.gcqs.IExecutorMethod#closeStatements()
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		// Closes all Statements
		try {
			// The statement field is cleared even if close fails, so it is never closed twice.
			if (ps != null) ps.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage()    + ", "
				+ "Error code=" + sqlex.getErrorCode()  + ", "
				+ "State="      + sqlex.getSQLState()   + "\r\n";
			bError = true;
		}
		ps = null;
		// Frees the pooled connection as well, so a later execute has to prepare again.
		if (bError == true || closeConnections() == false)
			throw new SQLException(strError);
	}
	
	/**
	 * Prepares the SQL Statement.
	 * Throws an exception if the number of argument blocks does not match the number of queries.
	 * Calls openConnections.
	 * It is mandatory that arguments are passed in Vector vArguments as parameters
	 * to the method before calling it.
	 */
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException {
		// Unlike the other query methods, arguments are read and bound here rather than in
		// executeQuerys.
		Vector vQueryArgument;
		// Verifies validity of Vector
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (openConnections() == false)
			throw new SQLException(strError);
		// Obtains argument for query CENBDI_SYP_GET_SYP_NODO_DELETE_QUERY
		vQueryArgument = (Vector) vArguments.get(0);
		// Block layout: index 0 is the section, index 1 the type, and index 2 a String[] of user
		// ids.
		if (vQueryArgument.size() != 3)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		// Tells which kind of value a failing cast expected
		boolean bArrayExpected = false;
		// Builds SQL for CENBDI_SYP_GET_SYP_NODO_DELETE
		try {
			// Reads arguments, checking whether an array is expected
			bArrayExpected = true;
			// bArrayExpected is true only around this cast, so a ClassCastException here reports
			// code 11, and any later one reports code 12.
			String[] astrUserIds = (String[]) vQueryArgument.get(2);
			// An empty array would produce "IN (  )", which is not valid SQL, so it is rejected
			// with code 19. That exception is not caught below.
			if (astrUserIds.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			bArrayExpected = false;
			String strSection = (String) vQueryArgument.get(0);
			bArrayExpected = false;
			String strType = (String) vQueryArgument.get(1);
			// One marker per user id, for example 3 ids give "?, ?, ?".
			String strUserIdMarkers = buildMarkers(astrUserIds.length);
			// The query returns node rows stored for the users that no longer come out of their
			// profile entries. MINUS also removes duplicate rows. For n ids the parameters are:
			// 1..n ids, n+1..2n the same ids, 2n+1 the section, and 2n+2 the type. With 3 ids the
			// section is parameter 7 and the type is parameter 8. The type is bound as a string,
			// and "? + 1" relies on the database converting it to a number. An ID_NODO of 0
			// becomes COD_FUNCIONAL '1' with FLAG_EMPRESA 'S'.
			ps = conndbcenbdi.prepareStatement("SELECT   "
			                               +" NODO.NOMBRE_ACCION ,   "
			                               +" NODO.NOMBRE_PANEL ,   "
			                               +" NODO.COD_FUNCIONAL ,   "
			                               +" NODO.FLAG_EMPRESA ,   "
			                               +" NODO.USER_ID   "
			                               +"FROM   "
			                               +" CENBDT_SYP_NODO NODO   "
			                               +"WHERE   "
			                               +" NODO.USER_ID IN ( " + strUserIdMarkers + " )   "
			                               +"MINUS   "
			                               +"Select ( Select OBJET from CENBDT_SYP_CONFIG_ENT where ID_ENTRADA = ENT.ID_ENTRADA ) AS NOMBRE_ACCION ,   "
			                               +" ( Select Decode ( TYPE_ENTRADA , 3 , OBJET ,   "
			                               +" 4 , ( Select OBJET   "
			                               +" from CENBDT_SYP_CONFIG_ENT   "
			                               +" where ID_ENTRADA = ENTP.ID_ENTRADA_PARENT ) , '' )   "
			                               +" from CENBDT_SYP_CONFIG_ENT ENTP   "
			                               +" where ID_ENTRADA = ( Select ID_ENTRADA_PARENT   "
			                               +" from CENBDT_SYP_CONFIG_ENT   "
			                               +" where ID_ENTRADA = ENT.ID_ENTRADA ) ) AS NOMBRE_PANEL ,   "
			                               +" To_Char ( DECODE ( ENT.ID_NODO , 0 , 1 , ENT.ID_NODO ) ) AS COD_FUNCIONAL ,   "
			                               +" Decode ( ENT.ID_NODO , 0 , 'S' , 'N' ) AS FLAG_EMPRESA ,   "
			                               +" USU.USER_ID AS USER_ID   "
			                               +" from CENBDT_SYP_PERFIL_NODE_ENT ENT ,   "
			                               +" CENBDT_CONFIG_USU_SYP USU   "
			                               +" where ENT.ID_PERFIL_NODE = USU.ID_PERFIL_NODE AND   "
			                               +" USU.USER_ID IN ( " + strUserIdMarkers + " ) AND   "
			                               +" ENT.ID_ENTRADA in   "
			                               +" ( Select ID_ENTRADA   "
			                               +" from CENBDT_SYP_CONFIG_ENT   "
			                               +" where SECTION_ENTRADA = ? AND   "
			                               +" TYPE_ENTRADA in ( ? + 1 , 5 )   "
			                               +" )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			// Binds the arguments in the prepared Statement
			int nIndex = 1;
			// The user id list appears twice in the SQL, so the ids are bound twice in the same
			// order. The binding order must follow the marker order in the text.
			for (int i = 0; i < astrUserIds.length; i++)
				ps.setString(nIndex++, astrUserIds[i]);
			for (int i = 0; i < astrUserIds.length; i++)
				ps.setString(nIndex++, astrUserIds[i]);
			ps.setString(nIndex++, strSection);
			ps.setString(nIndex++, strType);
			ps.setMaxRows(0);
		}
		catch (ClassCastException ex) {
			// Only failed casts are mapped here. SQL errors and the empty-array error propagate as
			// they are.
			throw new GcqsQuerySystemException(bArrayExpected ? 11L
			                                   : 12L
			                                   ,(bArrayExpected ? "An array value" : "A primitive value")
			                                   + " was expected");
		}
		
	} // End of prepare
	
	/**
	 * Opens connections needed for the method, using Pool interface.
	 * @return true if there were no exceptions, in other case returns false
	 * and leaves a description of the problem in the strError property
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false) {
			// Open a new connection from Pool
			try {
				if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_SYP_GET_SYP_NODO_DELETE_METHOD");
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk       = false;
			}
		}
		return bOk;
	} // End of openConnections
	
	/**
	 * Closes connections opened for the method, using Pool interface.
	 * Set the properties of the connections to null.
	 * @return true if there were no exceptions, in other case returns false
	 * and leaves a description of the problem in the strError property
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false) {
			// Frees all connections
			try {
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_SYP_GET_SYP_NODO_DELETE_METHOD", conndbcenbdi);
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk       = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	} // End of closeConnections
	
	/**
	 * Builds a comma separated list of parameter markers.
	 */
	private static String buildMarkers(int nCount) {
		// nCount 0 returns an empty string. prepare never calls this with 0.
		StringBuffer sbMarkers = new StringBuffer();
		for (int i = 0; i < nCount; i++) {
			if (i > 0) sbMarkers.append(", ");
			sbMarkers.append('?');
		}
		return sbMarkers.toString();
	}
	
	/**
	 * Executes the queries.<br>
	 * The ResultSets are stored in a Vector respecting queries declaration sequence.
	 * As each query has its proper name, that is the one saved with ResultSet, along with ResultSet itself:<br>
	 * <ul>
	 * <li>Each query has a unique ResultSet
	 * </ul>
	 * A previous call to prepare is necessary.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		// Statement parameters are already bound by prepare. vResultSet is replaced only if the
		// query succeeds, so a failure keeps the previous result.
		Vector vResultSetAux = null;
		Vector vResultSetQuery = null;
		
		try {
			// Container for the ResultSets of every query
			vResultSetAux  = new Vector(1);
			// Fill vector with query name and ResultSet returned by query
			vResultSetQuery = new Vector(2);
			// Saves query name
			vResultSetQuery.add(0, "CENBDI_SYP_GET_SYP_NODO_DELETE_QUERY");
			// Saves ResultSet in vResultSetQuery
			vResultSetQuery.add(1, ps.executeQuery());
			// Copies vResultSetQuery in vResultSetAux
			vResultSetAux.add(0, vResultSetQuery);
			
		}
		catch (SQLException sqlex) {
			// Exception in relation to SQL
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (Exception ex) {
			// Exception unrelated to SQL
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
		//No exceptions, copies the Vector of ResultSet containers to the field
		vResultSet = vResultSetAux;
		return true;
	}
}
