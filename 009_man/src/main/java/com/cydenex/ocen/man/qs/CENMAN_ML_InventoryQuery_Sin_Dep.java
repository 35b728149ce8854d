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
 Queries 'CENMAN_ML_INVENTORY_QUERY_SIN_DEP' and 'CENMAN_ML_INVENTORY_SPECIAL_UBI_QUERY_SIN_DEP' of method query.
 */
public class CENMAN_ML_InventoryQuery_Sin_Dep implements IExecutorMethod
{
	// for exception reporting.
	private String strError = null; 
	// name of the method of wich it is asked the query information
	private String strMethodName = null;
	// list of argument blocks
	private Vector vArguments = null;
	// final result: vector of resultsets
	private Vector vResultSet = null;
	// indicates if the connection was set by outside of this class
	private boolean bSetConnection = false;
	// connection to the database and prepared statements to each one of the queries
    private PreparedStatement statementElements = null;
    private PreparedStatement statementSpecialLocations = null;
    private Pool refPool = Pool.getInstance();
    private Connection connection = null;

	/**
	   Method that must be executed before execute to give the name
	   of the method in the MQS.xml file and the argument block for each
	   query. To know the order in which the query arguments blocks will
	   be execute must be seen the MQS.xml file.
	  
	   @param strMethod		name of the method in the MQS.xml file.<br>
	   @param vArgumentValues Vector of Vector of values that parameterize the
	   queries that does up the method. Every query must have its block with all
	   its parameters and in the position that appear in the MQS.xml file.<br>
	   @param lUserId       user id that executes the method<br>
	   @param strUserName   user name that executes the method<br>
	   @param lProfileId user profile id who is executing the method<br>
	   @param strLanguage user language that executes the method<br>
	   @param strCountry user country that executes the method<br>
	*/
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
		strMethodName = strMethod; 
		vArguments = vArgumentValues;
    }
	
	
	/**
	   Method that set the connection to the class;
	   if the method is not appeal before execute a default connection from the 
	   pool will be used.
	   If it is taken a connection with this method, the user must manage the
	   connection and close the same. A null connection is ignored.
	  
	   @param conn		connection to be set.<br>
	*/
	public void setConnection(Connection conn) 
{
		if (conn != null)
		{
			// This runs while bSetConnection is still false, so a connection taken from the pool
			// is handed back before it is replaced.
			closeConnections();
			connection = conn;
			// From here on this class never returns the connection to the pool or closes it; the
			// caller owns it, and the flag is never reset.
			bSetConnection = true;
		}
	}


	/**
	   This method provides the MQSJ with the maximun number of records to retrieve 
	   from each one of the query's that belongs to the method. A value of 0 means
	   no limit; the order of the values is the same as the order of the queries.<br>
	*/
	public java.util.Vector getMaxNumberOfRecords(){
		//Creamos el vector de vectores.
		Vector vMaxNumberOfRecords = new Vector(2);
		//Creamos el vector de las consultadas
		vMaxNumberOfRecords.add(0, new Integer(0));
		// One entry per query in execution order; 0 means no limit, matching setMaxRows(0) on both
		// statements.
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
		Method that returns a result set of the method with the name
		of the query (see MQS.xml file). <br>
		If the name is unknown a NameNotFoundException is thrown.
		  
		@return ResultSet that corresponds to a query of a method
	*/
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Each entry of vResultSet is a pair [query name, ResultSet], so index 1 is the result
		// set. Before the first successful execute vResultSet is null and this call throws
		// NullPointerException.
		if (strQueryName.equals("CENMAN_ML_INVENTORY_QUERY_SIN_DEP"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			if (strQueryName.equals("CENMAN_ML_INVENTORY_SPECIAL_UBI_QUERY_SIN_DEP"))
				return (java.sql.ResultSet)((Vector)vResultSet.get(1)).get(1);
			else
				throw new NameNotFoundException(13L, strQueryName);
	}


	/**
	   Method that execute every query of a method of the method that must be executed.
	   In a case of failure this method throws a GcqsQuerySystemException.<b>
	  
	   @return boolean
	*/
	public boolean execute() throws GcqsQuerySystemException
	{
		// Forward-only is the default; the overload takes another ResultSet type for scrollable
		// results.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 	Method that execute every query of a method of the method that must 
	 	be executed. In a case of failure this method throws a GcqsQuerySystemException.<b>
		  
		@return boolean
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		// Uses the method name and argument blocks given to init or to the last three-argument
		// execute.
		try
		{
			// prepares the query
			prepare(nBrowseMode);
			// executes the query and throws an exception in case of error
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{ throw ex; }
		// in case of an error in the preparation, this exception is converted in our GcqsQuerySystemException
		// having -1L as the code error
		catch (SQLException ex)
		{ throw new GcqsQuerySystemException(-1L, ex.toString()); }
	}

	/**
		This method execute every query of a method of the method that must be executed
		and is change the name or the arguments of it.
		In a case of failure this method throws a GcqsQuerySystemException <br> 
		@return boolean
		@param strMethod method to be executed<br>
		@param vArgumentsParam a vector with the parameters needed to execute the method<br>
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws 
		GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Método que ejecuta una query y se le fuerza el tipo de navegabilidad.
	 * @param strMethod method to be executed
	 * @param vArgumentsParam a vector with the parameters needed to execute the method
	 * @param nBrowseMode result set type used for the statements
	 * @return true when the queries have been executed
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws
		GcqsQuerySystemException {
		// Closing first releases the previous statements and their result sets and, unless the
		// connection was set from outside, returns the pooled connection. prepare then takes a
		// connection from the pool again.
		try
		{
			// closes previous statements
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// prepares the query
			prepare(nBrowseMode);
			// executes the query and throws an exception in case of error
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{ throw ex; }
		// in case of an error in the preparation, this exception is converted in our GcqsQuerySystemException
		// having -1L as the code error
		catch (SQLException ex)
		{ throw new GcqsQuerySystemException(-1L, ex.toString()); }
	}

	/**
		Method that returns the results of every query of the method.<br>
		  
		@return Result resultado de la query de Vectores de Vectors con dos 
			valores el nombre de la query y su resultset
	*/
	public Vector getResults()
    {
		return vResultSet;
	}


	/**
	   Method that close every query of some methods.
	   Throws a SQLException with the collected messages if any statement or the connection could not be closed. <br>
	  
	*/
	public void closeStatements() throws SQLException
	{
		// Errors from both statements are collected, so a failure on the first does not stop the
		// second from being closed.
		strError = new String(); 
		boolean bError = false;
		
		try {
		   // Closing a statement also closes its current ResultSet, so results obtained from
		   // getResults or getResultSet are unusable afterwards.
		   if (statementElements != null) statementElements.close();
		 }
		 catch (SQLException sqlex) 
		 { 
		 	strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+
		 	sqlex.getSQLState()+"\r\n";
		 	bError = true;
		 }
		 statementElements = null;
		 try {
		   if (statementSpecialLocations != null) statementSpecialLocations.close();
		 }
		 catch (SQLException sqlex) 
		 { 
		 	strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+
		 	sqlex.getSQLState()+"\r\n";
		 	bError = true;
		 }
		 statementSpecialLocations = null;

		 // Because of the short-circuit, closeConnections runs only when both statements closed
		 // without error. Both fields are already null either way, so a repeated call does not try
		 // them again.
		 if (bError || !closeConnections()) throw new SQLException(strError);

		 return;
	}
	
	/**
	 * Opens the connection and prepares both query statements.
	 * @throws SQLException
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// if the number of arguments is different from the number of query statements, throws
		// a query exception.
		if (vArguments.size() != 2)
		{
			// Exactly two argument blocks, one per statement. The check comes before opening the
			// connection, so this error takes nothing from the pool, and execute passes code 6
			// through unchanged.
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");
		}
		// opens the connection first and throws an exception in case of error
		if (!openConnections())
			throw new SQLException( strError );
		// prepares the query
		statementElements = connection.prepareStatement ("SELECT DISTINCT " +
  " CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ," +
  " CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ,  " +
  "( DECODE ( ? , 1 , 1 ,  " +
  "( SELECT COUNT ( REG_EQ.ID_SECUENCIAL_INVENTARIO ) " +
  " FROM " +
  " CENMAN_ML_REGLAMENTO_EQUIPOS REG_EQ , " +
  " CENMAN_ML_REGL_TIPO_EQUIPO REG_TIP_EQ" +
  " WHERE " +
  " REG_EQ.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO" +
  " AND REG_EQ.ID_REGL_TIPO_EQUIPO = REG_TIP_EQ.ID_REGL_TIPO_EQUIPO" +
  " AND ( ( 0 = ? ) OR ( REG_TIP_EQ.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) ) ) ) ) AS REGLAMENTOS , " +
  " CENBDE_V_ELEMENTOS.COD_FUNCIONAL , " +
  " CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , " +
  " CENBDE_V_ELEMENTOS.ITEM_F , " +
  "( SELECT CENBDE_V_INVENTARIO.COD_INVENTARIO FROM CENBDE_V_INVENTARIO " +
  " WHERE CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) AS COD_INVENTARIO , " +
  "( SELECT CENBDE_V_INVENTARIO.NOM_INVENTARIO FROM CENBDE_V_INVENTARIO " +
  "WHERE CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) AS NOM_INVENTARIO," +
  " CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO " +
  " FROM " +
  " CENBDE_V_ELEMENTOS , " +
  " CENMAN_ML_REGLAMENTO_EQUIPOS , " +
  " CENMAN_ML_REGL_TIPO_EQUIPO , " +
  " CENMAN_ML_FICHA_ACTUACIONES , " +
  " CENMAN_ML_REGLAMENTO " +
  "WHERE " +
  " ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? ) " +
  " AND ( 0 = ? OR CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION = ? ) " +
  " AND ( 0 = ? OR CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO = ? ) " +
  " AND ( 0 = ? OR UPPER ( CENMAN_ML_REGLAMENTO.COD_REGLAMENTO ) LIKE UPPER ( ? ) ) " +
  " AND ( 0 = ? OR UPPER ( CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ) LIKE UPPER ( ? ) ) " +
  " AND ( 0 = ? OR UPPER ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL ) LIKE UPPER ( ? ) ) " +
  " AND ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO(+) ) " +
  " AND ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ( + ) ) " +
  " AND ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO = CENMAN_ML_FICHA_ACTUACIONES.ID_REGL_TIPO_EQUIPO ( + ) ) " +
  " AND ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ( + ) ) ", nBrowseMode, ResultSet.CONCUR_READ_ONLY);	
		// 0 is the JDBC value for no row limit. The (+) markers in the query above make Oracle
		// outer joins, so an element with no regulation rows still appears with null regulation
		// columns.
		statementElements.setMaxRows(0);
		
		// prepares the query
		statementSpecialLocations = connection.prepareStatement ("SELECT DISTINCT " +
  " CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO , " +
  " CENBDT_V_UBICACION_ESPECIAL.COD_UBICACION_ESPECIAL AS COD_FUNCIONAL , " +
  " CENBDT_V_UBICACION_ESPECIAL.NOM_UBICACION_ESPECIAL AS NOM_FUNCIONAL , " +
  " CENBDE_V_ELEMENTOS.ITEM_F , " +
  " CENBDE_V_INVENTARIO.COD_INVENTARIO , " +
  " CENBDE_V_INVENTARIO.NOM_INVENTARIO , " +
  "( DECODE ( ? , 1 , 1 , " +
  " ( SELECT COUNT ( REG_EQ.ID_SECUENCIAL_INVENTARIO ) " +
  " FROM " +
  " CENMAN_ML_REGLAMENTO_EQUIPOS REG_EQ , " +
  " CENMAN_ML_REGL_TIPO_EQUIPO REG_TIP_EQ " +
  " WHERE " +
  " REG_EQ.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO " +
  " AND REG_EQ.ID_REGL_TIPO_EQUIPO = REG_TIP_EQ.ID_REGL_TIPO_EQUIPO " +
  " AND ( ( 0 = ? ) OR ( REG_TIP_EQ.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) ) ) ) ) AS REGLAMENTOS, " +
  " CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO " +
  " FROM " +
  " CENBDE_V_INVENTARIO , " +
  " CENBDT_V_UBICACION_ESPECIAL , " +
  " CENMAN_ML_REGLAMENTO_EQUIPOS , " +
  " CENMAN_ML_REGL_TIPO_EQUIPO , " +
  " CENMAN_ML_FICHA_ACTUACIONES , " +
  " CENMAN_ML_REGLAMENTO , " +
  " CENBDE_V_ELEMENTOS " +
  " WHERE " +
  " ( CENBDT_V_UBICACION_ESPECIAL.ID_SECUENCIAL_ELEMENTOS = ? ) " +
  " AND ( 0 = ? OR CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION = ? ) " +
  " AND ( 0 = ? OR CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO = ? ) " +
  " AND ( 0 = ? OR UPPER ( CENMAN_ML_REGLAMENTO.COD_REGLAMENTO ) LIKE UPPER ( ? ) ) " +
  " AND ( 0 = ? OR UPPER ( CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ) LIKE UPPER ( ? ) ) " +
  " AND ( 0 = ? OR UPPER ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL ) LIKE UPPER ( ? ) ) " +
  " AND ( CENBDE_V_INVENTARIO.COD_UBICACION_ESPECIAL = CENBDT_V_UBICACION_ESPECIAL.COD_UBICACION_ESPECIAL ) " +
  " AND ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO (+) ) " +
  " AND ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO = CENMAN_ML_FICHA_ACTUACIONES.ID_REGL_TIPO_EQUIPO ( + ) ) " +
  " AND ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ( + ) ) " +
  " AND ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ( + ) ) " +
  " AND ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ( + ) ) ", nBrowseMode, ResultSet.CONCUR_READ_ONLY);	
		// CENBDE_V_ELEMENTOS is outer-joined in this query, so a nonzero flag on the functional
		// name or code filter drops inventory rows without an element, since LIKE on null is never
		// true.
		statementSpecialLocations.setMaxRows(0);
    }


 	/**
	 	This method is for opening all the connections needed for the query.
 	*/
    private boolean openConnections()
    {
    	boolean bOk = true;
    	strError = new String();

		if (!bSetConnection) 
		{
			// A pool connection is taken only when none is held and none was set from outside. A
			// failure is recorded in strError, which prepare turns into a SQLException and execute
			// into code -1.
			try { if (connection == null) connection = refPool.getConnection("dbcenman", "CENMAN_ML_InventoryQuery_Sin_Dep"); }
			catch(Exception excp) { strError += "Msg="+excp.getMessage()+"\r\n"; bOk = false; }
		}
		
		return bOk;
    }


 	/**
	 	This method is for closing all the connections needed for the class execution
	 	including the connection used for the query.
 	*/
    private boolean closeConnections()
    {
		boolean bOk = true;
		strError = new String();

		// Closes the connection used by the class
		if (!bSetConnection) 
		{
			// Only a pooled connection goes back to the pool. The field is cleared even if freeing
			// fails, so the next openConnections takes a fresh one.
			try { if (connection != null) refPool.freeConnection("dbcenman", "CENMAN_ML_InventoryQuery_Sin_Dep", connection); }
			catch(Exception excp) { strError += "Msg="+excp.getMessage()+"\r\n"; bOk = false; }

		  	connection = null;
		}

		return bOk;
    }

 	
	/**
	 	This method is for executing all the query statements.<br>
	 	Despues de hacer la prepare se hace el execute de cada query.
	 	<br>
	 	@throws {@link GcqsQuerySystemException}
 	*/
	private boolean executeQuerys() throws GcqsQuerySystemException 
	{

		try 
		{		
			/** 
			 * Nuestro vector de resultSet, nunca llegará a tener más de dos elementos. */
			Vector vResultSetAux = new Vector(2);

			/** Ejecución sql1 **/
			// updates all the query arguments with the parameters we
			// received when execute this method
			// set the statement's arguments.
			
			
			Vector vQueryArgument = null;
			vQueryArgument =(Vector)vArguments.get(0);
			
			
			// Each block must hold exactly 13 values, one per placeholder, all as Strings.
			if (vQueryArgument.size() != 13) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	
			// Placeholder order in both queries. 1 selects the REGLAMENTOS column: 1 gives the
			// constant 1, any other value counts regulation rows. 2 is 0 to count every regulation
			// of the inventory, or nonzero to count only those of the row's own equipment type. 3
			// is the element id. Then come five pairs of flag and value, where a flag of 0
			// disables that filter: action code, equipment type code, regulation code, functional
			// name and functional code.
			statementElements.setLong (1, new Double ( (String)vQueryArgument.get(0) ).longValue());
			// Numeric values are parsed as Double and truncated toward zero, so "12.0" and "1.2e1"
			// both bind 12 and "3.9" binds 3.
			statementElements.setLong (2, new Double ( (String)vQueryArgument.get(1) ).longValue());
			statementElements.setLong (3, new Double ( (String)vQueryArgument.get(2) ).longValue());
			statementElements.setLong (4, new Double ( (String)vQueryArgument.get(3) ).longValue());
			statementElements.setString (5, (String) vQueryArgument.get(4));
			statementElements.setLong (6, new Double ( (String)vQueryArgument.get(5) ).longValue());
			statementElements.setString (7, (String) vQueryArgument.get(6));
			statementElements.setLong (8, new Double ( (String)vQueryArgument.get(7) ).longValue());
			// Both sides go through UPPER, so the match ignores case; any % or _ wildcards must
			// come inside the value itself.
			statementElements.setString (9, (String) vQueryArgument.get(8));
			statementElements.setLong (10, new Double ( (String)vQueryArgument.get(9) ).longValue());
			statementElements.setString (11, (String) vQueryArgument.get(10));
			statementElements.setLong (12, new Double ( (String)vQueryArgument.get(11) ).longValue());
			statementElements.setString (13, (String) vQueryArgument.get(12));
			/** 
			 * Creo el vector con el nombre de la query y su resultSet,
			 * y lo pongo en la posicion cero del vector de resultSet.
			 */
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_ML_INVENTORY_QUERY_SIN_DEP");
			vResultSetQuery.add(1, statementElements.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			/** Ejecución sql2 **/
			// updates all the query arguments with the parameters we
			// received when execute this method.
			// set the statement's arguments.
			Vector vQueryArgument1 = null;
			vQueryArgument1 =  (Vector)vArguments.get(1);
	
	        if (vQueryArgument1.size() != 13) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	 
	        // Same 13-placeholder layout as the first block, bound from the second argument block.
	        statementSpecialLocations.setLong (1, new Double ( (String)vQueryArgument1.get(0) ).longValue());
			statementSpecialLocations.setLong (2, new Double ( (String)vQueryArgument1.get(1) ).longValue());
			statementSpecialLocations.setLong (3, new Double ( (String)vQueryArgument1.get(2) ).longValue());
			statementSpecialLocations.setLong (4, new Double ( (String)vQueryArgument1.get(3) ).longValue());
			statementSpecialLocations.setString (5, (String) vQueryArgument1.get(4));
			statementSpecialLocations.setLong (6, new Double ( (String)vQueryArgument1.get(5) ).longValue());
			statementSpecialLocations.setString (7, (String) vQueryArgument1.get(6));
			statementSpecialLocations.setLong (8, new Double ( (String)vQueryArgument1.get(7) ).longValue());
			statementSpecialLocations.setString (9, (String) vQueryArgument1.get(8));
			statementSpecialLocations.setLong (10, new Double ( (String)vQueryArgument1.get(9) ).longValue());
			statementSpecialLocations.setString (11, (String) vQueryArgument1.get(10));
			statementSpecialLocations.setLong (12, new Double ( (String)vQueryArgument1.get(11) ).longValue());
			statementSpecialLocations.setString (13, (String) vQueryArgument1.get(12));
			/** 
			 * Creo el vector con el nombre de la query y su resultSet,
			 * y lo pongo en la posicion una del vector de resultSet.
			 */
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENMAN_ML_INVENTORY_SPECIAL_UBI_QUERY_SIN_DEP");
			vResultSetQuery1.add(1, statementSpecialLocations.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			/** 
			 * Guardamos el vector de resultSet de las querys ejecutadas del método.
			 */
			vResultSet = vResultSetAux;
			// vResultSet was replaced only after both queries ran, so a failure in either leaves
			// the earlier results in getResults and getResultSet.
			return true;
			
		}
		// catches SQL exceptions
		catch (	java.sql.SQLException sqlex ) 
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (	GcqsQuerySystemException ex )
		{
			// Rethrown before the generic catch below, so that code 1 reaches the caller instead
			// of being rewrapped as -2.
			throw ex;
		}	
		// if an exception different than SQL is thrown, this is catched so it cannot be happened that some
		// exceptions will be thrown in execute and some others won't
		catch (  Exception ex ) 
		{
			// Any other failure becomes code -2, for example a NumberFormatException from parsing,
			// or a NullPointerException or ClassCastException from an argument element.
			throw new GcqsQuerySystemException (-2L, ex.toString());
		}
	}	    
}
