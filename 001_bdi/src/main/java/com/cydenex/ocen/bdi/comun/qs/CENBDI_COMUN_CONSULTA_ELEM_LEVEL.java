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
 * Executor for the query CENBDI_COMUN_CONSULTA_ELEM_LEVEL. It returns the start element and its
 * ancestors that are listed under one idtab, deepest level first. Closing the statement also
 * closes its result set.
 */
public class CENBDI_COMUN_CONSULTA_ELEM_LEVEL implements IExecutorMethod {

	//Vbles genericas para uso general
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null; 

	//Vbles para uso especifico
	private boolean bSetConnection = false;
	private PreparedStatement statement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	/**
 * This method is called for initialization.
 * Only the method name and the arguments are stored; the user data is not used.
 * @param strMethod The method name to be executed.
 * @param vArgumentValues Vector of argument blocks required by the method.
 * @param lUserId Id of the user.
 * @param strUserName Name of the user.
 * @param lProfileId Profile Id of the user.
 * @param strLanguage The two characters code of the language to be used.
 * @param strCountry The two characters code of the country to be used.
 */
public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
									   String strLanguage, String strCountry){
	strMethodName = strMethod;
	vArguments = vArgumentValues;
}

/**
 * This method allows you to set a reference to a Connection to be used by the
 * executor o, alternatively, you can set a null value and the system will get
 * the connection from the connection pool.
 * @param conn The connection to set.
 */
public void setConnection(Connection conn){
	// A null connection is ignored. A non-null one first returns any pooled connection, then is
	// marked as caller-owned, so the open and close helpers never fetch or release it.
	if(conn != null)
	{ 
		closeConnections();
		conndbcenbdi = conn;
		bSetConnection = true;
	}
}

/**
 * This method returns the maximun number of records to retrive for each query
 * result. Each vector in the returned vector is an integer value assigned to 
 * to each query.
 * If the method returns 0, the executor will retrive all the records returned
 * by the query result.
 */
public Vector getMaxNumberOfRecords(){
	// There is one entry per query, and 0 means no row limit.
	Vector vMaxNumberOfRecords = new Vector(1);
	//Codigo modificable por el usuario.
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;
}

/**
 * This method returns the resultset  resulting of the methos's execution.
 * The ResultSet type depends on the browse mode used for the execution.
 * @param strQueryName The name of the query for which the resultset will be returned.
 */
public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
	//Codigo modificable por el usuario.
	if(strQueryName.equals("CENBDI_COMUN_CONSULTA_ELEM_LEVEL"))
		return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	
	// This executor has a single query, so any other name throws code 13.
	throw new NameNotFoundException(13, strQueryName);
}

/**
 * This method calls the execute(ResultSet.TYPE_FORWARD_ONLY) method.
 */
public boolean execute() throws GcqsQuerySystemException{
	return execute(ResultSet.TYPE_FORWARD_ONLY);
}

/**
 * Prepares and runs the query with the given browse mode.
 * @param nBrowseMode The browse mode, the system will pass any of the following options:
 * <ul>
 *   <li>ResultSet.TYPE_FORWARD_ONLY: Forward only access mode (default).</li>
 *   <li>ResultSet.TYPE_SCROLL_INSENSITIVE: Insensitive scroll access mode.</li>
 * </ul>
 */
public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
	
	try
	{
		prepare(nBrowseMode);
		return executeQuerys();
	}
	catch(GcqsQuerySystemException ex)
		{throw ex;}
	catch(SQLException ex)
		{throw new GcqsQuerySystemException(-1, ex.toString());}
}

/**
 * This method calls the execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY) method.
 */
public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}

/**
 * Closes the previous statement, prepares the query and runs it with the given arguments.
 */ 
public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
	try
	{
		// Closing first also returns a pooled connection, so prepare fetches a fresh one.
		closeStatements();
		strMethodName = strMethod;
		vArguments = vArgumentsParam;
		prepare(nBrowseMode);
		return executeQuerys();
	}
	catch(GcqsQuerySystemException ex)
		{throw ex;}
	catch(SQLException ex)
		{throw new GcqsQuerySystemException(-1, ex.toString());}
}

/**
 * This method returns a Vector of Vectors containing the resultsets resulting of the method's
 * execution.
 */
public Vector getResults(){
	// This holds the results of the last successful run and is null before any run.
	return vResultSet;
}

/**
 * 
 * @exception java.sql.SQLException Thrown when there is an error while
 *                                  closing the statements.
 */
public void closeStatements() throws SQLException{
	// The statement is cleared even if closing it fails. This throws if the close or the
	// connection release failed.
	strError = new String();
	boolean bError = false;
	try
	{
		if(statement != null) {
			statement.close();
		}
	}
	catch(SQLException sqlex){
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}

	statement = null;
	if(bError || !closeConnections())
		throw new SQLException(strError);
}

/**
 * Exactly one argument block is required. The walk goes upward, because each next row's
 * cod_funcional equals the prior row's cod_funcional_padre. Oracle applies the WHERE filter after
 * the walk, so only rows listed under idtab remain, ordered by num_nivel descending.
 */
private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
	
	if(vArguments.size() != 1)
		throw new GcqsQuerySystemException(6l, "Arguments blocks and number queries do not match");

	if(!openConnections())
		throw new SQLException(strError);

	//prepared statement for query CENBDI_COMUN_CONSULTA_ELEM_LEVEL: 
	statement = conndbcenbdi.prepareStatement("SELECT"+
												"\tnum_nivel as nivel,"+
												"  \tid_secuencial_elementos AS id_sec_elem,"+
												"  \tcod_funcional"+
												"  FROM CENBDE_ELEMENTOS"+
												"  WHERE id_secuencial_elementos IN (SELECT nodo FROM CENBDT_TABLA WHERE idtab = ? )"+
												"  START WITH id_secuencial_elementos = ?"+
												"  CONNECT BY PRIOR cod_funcional_padre = cod_funcional"+
												"  ORDER BY num_nivel   desc", nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	// A max rows value of 0 means no limit.
	statement.setMaxRows(0);
}

/**
 * Fetches from the pool only when no caller connection is set and none is held. Failures are
 * returned as false with the text in strError.
 */
private boolean openConnections(){
	
	boolean bOk = true;
	strError = new String();
		//Code for database dbcenbdi
	if(!bSetConnection){
		try{
			if(conndbcenbdi == null)
				conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_ELEM_LEVEL");
		}
		catch(Exception excp){
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
	}
	return bOk;
}

private boolean closeConnections(){
	boolean bOk = true;
	strError = new String();
	// A caller-supplied connection is never released here.
	if(!bSetConnection){
		try{
			if(conndbcenbdi != null)
				refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_ELEM_LEVEL", conndbcenbdi);
		}
		catch(Exception excp){
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		conndbcenbdi = null;
	}
	return bOk;
}

/**
 * The block must hold exactly two Strings. Error codes are 1 for a wrong count, -1 for SQL
 * failures and -2 otherwise. vResultSet changes only after success.
 */
private boolean executeQuerys() throws GcqsQuerySystemException{

	try{
		Vector vResultSetAux = new Vector(1);
		Vector vQueryArgument;
		
		
		vQueryArgument = (Vector)vArguments.get(0);
	
		if(vQueryArgument.size() != 2)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	
		// Index 0 is the idtab String and index 1 is the start element id, the reverse of the
		// BY_ITEM order.
		statement.setString(1,(String)vQueryArgument.get(0));
		// The value is parsed as a Double and truncated, so "7.8" binds 7. A non-numeric string
		// ends as code -2.
		statement.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
		
		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0,"CENBDI_COMUN_CONSULTA_ELEM_LEVEL");
		vResultSetQuery.add(1,statement.executeQuery());		
		vResultSetAux.add(0, vResultSetQuery);
		vResultSet = vResultSetAux;
	}
	catch(SQLException sqlex){
		throw new GcqsQuerySystemException(-1, sqlex.toString());
	}
	catch(GcqsQuerySystemException ex){
		throw ex;
	}
	catch(Exception ex){
		throw new GcqsQuerySystemException(-2, ex.toString());
	}
	return true;
}

}
