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
public class CENMAN_ML_EQUIPOS_AGRUPACIONES implements IExecutorMethod {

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
		// One entry for the single query; 0 matches the setMaxRows(0) used in prepare, which means
		// no row limit.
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

		// Only this name is accepted. Calling this before a successful execute fails, because
		// vResultSet is still null.
		if(strQueryName.equals("CENMAN_ML_EQUIPOS_AGRUPACIONES"))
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

		// Reset so that the thrown message holds only the errors from this call.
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
		// the statement error. Otherwise strError holds whatever closeConnections reported.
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
		if (!openConnections()) throw new SQLException(strError);		
		
		// Parameter 1 binds ID_AGRUPACION and parameter 2 binds COD_ACTUACION. OPTIMIST_LOCK,
		// ID_ELEMENTO and NUM_ORDEN are returned as constants 1, 0 and 0. Only rows with a next
		// inspection date are returned.
		if (preparedStatement != null) preparedStatement.close();
		preparedStatement = dbConnection.prepareStatement(		"SELECT ID_ML_VAL_EQUIP_ACT, OPTIMIST_LOCK AS OPT_ACT, EQUIPOS.ID_SECUENCIAL_INVENTARIO, EQUIPOS.ID_SECUENCIAL_ELEMENTOS, 1 AS OPTIMIST_LOCK, 0 AS ID_ELEMENTO,0 AS NUM_ORDEN    "
																														+ "FROM CENMAN_ML_VAL_EQUIP_ACT, (SELECT ID_ML_REG_EQUIPOS, CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO, CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS    FROM CENMAN_ML_REGLAMENTO_EQUIPOS,CENMAN_INV_AGRUP_INVENTARIO "
																														+ "WHERE   CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_INV_AGRUP_INVENTARIO.ID_REGL_TIPO_EQUIPO   AND CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO   "
																														+"AND CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION = ? ) EQUIPOS,   (SELECT ID_ML_TIPO_ACTUACION FROM CENMAN_ML_FICHA_ACTUACIONES WHERE COD_ACTUACION = ? )ACTUACIONES   "
																														+ "WHERE CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS = EQUIPOS.ID_ML_REG_EQUIPOS   "
																														+ "AND CENMAN_ML_VAL_EQUIP_ACT.ID_ML_TIPO_ACTUACION = ACTUACIONES.ID_ML_TIPO_ACTUACION   "
																														+ "AND CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION IS NOT NULL" ,nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);	
		preparedStatement.setMaxRows(0);
	}

	/**
	 * Method that gets a connection from the connection pool
	 * @return Boolean if opening the connection was successful or not
	 */	
	private boolean openConnections() {		
		// Must be the same origin name passed to freeConnection in closeConnections.
		String strOrigName = "CENMAN_ML_EQUIPOS_AGRUPACIONES";
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try { 
				// A connection already held is reused, so repeated execute calls without
				// closeStatements take only one connection.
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
		String strOrigName = "CENMAN_ML_EQUIPOS_AGRUPACIONES";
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
			Vector vQueryArgument = (Vector)vArguments.get(0);
			Vector vResultSetQuery = null;
			
			// The block must hold exactly the grouping id and the action code, both as Strings.
			if (vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			
			// Parsed through Double and truncated, so "12.0" and "12.9" both bind 12. A
			// non-numeric or non-String value ends as code -2.
			preparedStatement.setLong(  1 ,(new Double((String)vQueryArgument.get(0))).longValue());
			preparedStatement.setString(2 ,(String)vQueryArgument.get(1));
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_ML_EQUIPOS_AGRUPACIONES");
			vResultSetQuery.add(1,preparedStatement.executeQuery());		

			vResultSetAux.add(0,vResultSetQuery);
			// Assigned only after the query succeeds; on failure the previous results stay
			// visible.
			vResultSet = vResultSetAux;
				
			return true;
		} catch (SQLException sqlex) {
			// SQL errors map to -1, our own errors pass through unchanged, and anything else maps
			// to -2.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
