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
 * Método para visualizar información del código recibido por parámetro the sistema GcqsQuerySystem.
 */
public class CENMAN_ML_EQUIP_DOC_EXT_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections no longer touch the pool, so the caller
	 * keeps ownership of the connection it passed in.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement preparedStatement = null;
	private Pool pool = Pool.getInstance();
	private Connection dbConnection = null;
	
	/**
	 * Method that receives the information needed to perform the method
	 * @param strMethod				Name of the method to execute
	 * @param vArgumentValues		List of queries to execute
	 * @param lUserId				Unique identifier of the user
	 * @param strUserName			User ID of the user
	 * @param lProfileId			Database profile of the ser
	 * @param strLanguage			Session language of the user
	 * @param strCountry			Session country of the user
	 */	
	public void init(String strMethod,Vector vArgumentValues,long lUserId, String strUserName,long lProfileId,String strLanguage,String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Method that establishes the connection to the database
	 * @param Connection*Connection con instance of the connection
	 */	
	public void setConnection(java.sql.Connection conn) {
		if(conn != null) {
			// Returns a pooled connection taken earlier before the caller's connection replaces
			// it. Once a connection has been set, this call does nothing.
			closeConnections();
			dbConnection = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Method that returns all parameters for know how many records has every query.
	 * @return  Vector with a single entry, 0.
	 */	
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Method that returns a result from the querys executed
	 * @param String *queryName Name of the query
	 * @return  ResultSet if the name is correct
	 */	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		
		// Only this name is accepted, and it differs from the class name. Calling this before a
		// successful execute fails because vResultSet is still null.
		if(strQueryName.equals("CENMAN_ML_EQUIP_DOC_EXT_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);					
		else
			throw new NameNotFoundException(13L,strQueryName);
	}

	/**
	 * Method that executes all the querys with the parameters received by the init method, returning a ResultSet for each querys
	 * @return  Boolean True if execute successful
	 */	
	public boolean execute () throws  GcqsQuerySystemException { 
		return execute(ResultSet.TYPE_FORWARD_ONLY); 
	}


	/**
	 * Method that executes all the querys with the parameters received by the init method, returning a ResultSet for each querys
	 * @return  Boolean True if execute successful
	 * @param  Browse type for the ResultSet
 	 * @see java.sql.Connection * other types asServerCursor,... for more information look
	 */	
	public boolean execute (int nBrowseMode ) throws GcqsQuerySystemException { 
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	
	/**
	 * Method that executes all the querys with the parameters received by the init method, returning a ResultSet for each querys
	 * @return  Boolean True if execute successful
	 * @param  String *strMethod name of method*
	 * @param   Vector of parameters
 	 */	
	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Method that executes all the querys with the parameters received by the init method, returning a ResultSet for each querys
	 * @return  Boolean True if execute successful
	 * @param  String *strMethod name of method*
	 * @param   Vector of parameters
	 * @param   Browse type for the ResultSet
 	 * @see java.sql.Connection * other types asServerCursor,... for more information look
	 */	
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing the previous statement also closes its ResultSet. A pooled connection is
			// released here and a new one is taken in prepare.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	/**
	 * Method that returns the names and ResultSets for each query
	 * @return Vector with two position, first the name the query and second the ResultSet for the query
	 */	
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Method that closes the preparedStatement and returns the connection to the pool
	 */	
	public void closeStatements() throws SQLException { 

		strError = new String();
		boolean bError = false;
	
		try {
			if (preparedStatement != null) preparedStatement.close();				
		} catch (SQLException sqlex) { 
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
			bError = true;
		}
		// Cleared even if close failed, so a later call does not try to close it again.
		preparedStatement = null;

		// If the statement close failed, the connection is not released and the exception carries
		// the statement error.
		if (!bError) { 
			if(closeConnections()) return;	
		}
		throw new SQLException(strError);
	}
	
	/**
	 * Method that prepares the statements for all the querys.
	 * @param nBrowseMode type of browse return for the statement
	 * @see java.sql.Connection * other types asServerCursor,... for more information look
	 */	
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {	

		// There must be exactly one argument block, because this class runs exactly one query.
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		// The connection is taken before the arguments are checked, so a failed check below leaves
		// it held until closeStatements.
		if (!openConnections()) throw new SQLException(strError);		
		
		boolean bArrayExpected = false;
		Vector vQueryArgument = (Vector)vArguments.get(0);
		
		// The block must hold a regulation id String and a String array of inventory ids.
		if (vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		
		try {
			// Records which cast is running, so a ClassCastException maps to 12 for a bad first
			// value or 11 for a non-array second value.
			bArrayExpected = false;
			String strReglamento = (String)vQueryArgument.get(0);
			bArrayExpected = true; 
			String[] astrInventario = (String[])vQueryArgument.get(1);
			// An empty array would produce "IN( )", which is not valid SQL.
			if(astrInventario.length == 0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
			// Builds one placeholder per id; for three ids the list becomes "?,?,?".
			StringBuffer sbInventario = new StringBuffer("?");
			for (int i = 1; i < astrInventario.length; i++) sbInventario.append(",?");
			
			// Parameter 1 binds ID_REGLAMENTO, and parameters 2 to n+1 bind the inventory ids in
			// array order.
			preparedStatement = dbConnection.prepareStatement("SELECT ID_ML_EQUIP_DOC_EXT, ID_ML_REG_EQUIPO, CENMAN_ML_EQUIP_DOC_EXT.ID_DOCUM, COD_DOCUM, TITULO_DOCUM,   ID_SECUENCIAL_INVENTARIO, DES_SUBTIPO_EQUIPO, COD_TIPO_EQUIPO   "
																																								+"FROM CENMAN_ML_EQUIP_DOC_EXT, CENBDT_DOCUMENTOS, (   "
																																								+"SELECT ID_ML_REG_EQUIPOS, ID_SECUENCIAL_INVENTARIO, DES_SUBTIPO_EQUIPO, COD_TIPO_EQUIPO   "
																																								+"FROM CENMAN_ML_REGLAMENTO_EQUIPOS, CENMAN_ML_REGL_TIPO_EQUIPO   "
																																								+"WHERE CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO   "
																																								+"AND ID_REGLAMENTO = ? AND ID_SECUENCIAL_INVENTARIO IN(" + sbInventario + " ) ) EQUIPOS   "
																																								+"WHERE CENMAN_ML_EQUIP_DOC_EXT.ID_DOCUM = CENBDT_DOCUMENTOS.ID_DOCUM   "
																																								+"AND ID_ML_REG_EQUIPO IN (EQUIPOS.ID_ML_REG_EQUIPOS)", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			preparedStatement.setMaxRows(0);
			return;
		} catch (ClassCastException ex) {
			throw 
				new GcqsQuerySystemException(
					bArrayExpected?11L:12L,
					(bArrayExpected?"An array value":"A primitive value") + " was expected"
				);
		}
	}

	/**
	 * Method that gets a connection from the connection pool
	 * @return Boolean if opening the connection was successful or not
	 */	
	private boolean openConnections() {		
		// Must be the same origin name passed to freeConnection in closeConnections.
		String strOrigName = "CENMAN_ML_EQUIP_DOC_EXT_METHOD";
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try { 
				if(dbConnection == null) dbConnection = pool.getConnection("dbcenman",strOrigName);  
			} catch (Exception excp) { 
				strError += ("Msg=" + excp.getMessage() + "\r\n"); 
				bOk = false;
			}
		}
		return bOk;
	} 

	/**
	 * Method that frees the connection to the connection pool
	 * @return Boolean if freeing the connection was successful or not
	 */	
	private boolean closeConnections() {
		String strOrigName = "CENMAN_ML_EQUIP_DOC_EXT_METHOD";
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try { 
				if (dbConnection != null) pool.freeConnection("dbcenman",strOrigName,dbConnection);
			} catch (Exception excp) { 
				strError += "Msg=" + excp.getMessage() + "\r\n"; 
				bOk = false;
			}
			// Dropped even if freeing failed, so the next open takes a new connection.
			dbConnection = null;		
		}
		return bOk;
	}

	/**
	 * Method that executes the statements with the parameters received to the init method.
	 * @return  Boolean if everything run fine
	 */	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// prepare has already checked these types and the array length, and the placeholder
			// count matches this array.
			String[] astrInventario = (String[])vQueryArgument.get(1);

			// Parsed through Double and truncated, so "7.0" binds 7. A non-numeric value ends as
			// code -2.
			preparedStatement.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			// Offset by 2 because parameter 1 is the regulation; for three ids they bind to 2, 3
			// and 4.
			for (int i = 0; i < astrInventario.length; i++)
				preparedStatement.setLong(i + 2,(new Double(astrInventario[i])).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_ML_EQUIP_DOC_EXT_QUERY");
			vResultSetQuery.add(1,preparedStatement.executeQuery());		

			vResultSetAux.add(0,vResultSetQuery);
			// Assigned only after the query succeeds; on failure the previous results stay
			// visible.
			vResultSet = vResultSetAux;
				
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
