/*
 * Runs one read-only SELECT that joins CENMAN_REPUESTO, CENMAN_RPTO_PROVEEDOR and
 * CENBDT_V_CONTRATA_EMPRESA for a single ID_RPTO value and hands the open ResultSet back to the
 * caller. A caller stores one argument block, either through init or through the execute overload
 * that takes arguments, and then calls execute. Execute opens or reuses a connection, prepares the
 * statement, binds the id and keeps the ResultSet in vResultSet for getResultSet or getResults.
 * The statement and connection stay open until closeStatements releases them.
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

public class CENMAN_EM_PROVEEDORES_REPUESTO_METHOD implements IExecutorMethod
{ // Private data members
	private String strError                = null;
	private String strMethodName           = null;
	private Vector vArguments               = null;
	private Vector vResultSet               = null;
	/**
	 * When true, the connection came from setConnection, and openConnections and closeConnections
	 * leave the pool alone.
	 */
	private boolean bSetConnection            = false;
	private PreparedStatement preparedStatement   = null;
	private Pool refPool                  = null;
	/**
	 * This is either the caller's connection or one borrowed from pool "dbcenman". It is null
	 * while no pooled connection is held.
	 */
	private Connection conndbcenman           = null;
// Constructors

	public CENMAN_EM_PROVEEDORES_REPUESTO_METHOD()
	{
		refPool = Pool.getInstance();
	}

// Public methods

public void init(String strMethod, Vector vArgumentValues,
			long userId, String userName,long profileId,
			String strLanguage, String strCountry)
{
	strMethodName = strMethod;
	vArguments    = vArgumentValues;
}

public void setConnection(java.sql.Connection conn){
	// A null argument is ignored. A non-null one first gives back any borrowed pooled connection,
	// so that connection is not left held when it is replaced.
	if (conn!= null){
		closeConnections();
		conndbcenman  = conn;
		bSetConnection= true;
	}
}

/**
 * The list has one entry, 0, for the single query this class runs.
 */
public Vector getMaxNumberOfRecords(){
	Vector vMaxNumberOfRecords = new Vector(1);
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;
}

public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
{
	// This only works after a successful execute, because before that vResultSet is null. Any
	// other name throws code 13.
	if (strQueryName.equals("CENMAN_EM_PROVEEDORES_REPUESTO"))
		return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	else
		throw new NameNotFoundException(13,strQueryName);
}

public  boolean execute() throws isf.util.GcqsQuerySystemException
{
	// The int passed down becomes the result-set type argument of prepareStatement, so this
	// overload gives a forward-only cursor.
	return execute(ResultSet.TYPE_FORWARD_ONLY);
}

public  boolean execute(int transactions) throws isf.util.GcqsQuerySystemException
{
	try{
		// This overload prepares a new statement without closing the previous one. The overload
		// that takes arguments closes it first.
		prepare(transactions);
		return executeQuerys();
	}catch (GcqsQuerySystemException ex){
		throw ex;
	}catch (SQLException ex){
		throw new GcqsQuerySystemException(-1L, ex.toString());
	}
}

public  boolean execute(String strMethod, Vector vArgumentsParam)throws isf.util.GcqsQuerySystemException
{
	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}

public  boolean execute(String strMethod, Vector vArgumentsParam, int transactions)throws isf.util.GcqsQuerySystemException
{
	try{
		// First of all, tries to close all statements
			closeStatements();
		// Sets values to this object
			strMethodName 	= strMethod;
			// closeStatements has already returned any pooled connection, so prepare borrows one
			// again unless a caller connection is set.
			vArguments		= vArgumentsParam;
		// Now executes queries
			prepare(transactions);
		return executeQuerys();
	}catch (GcqsQuerySystemException ex){
		throw ex;
	}catch (SQLException ex){
		throw new GcqsQuerySystemException(-1L, ex.toString());
	}
}

public Vector getResults()
{
	return vResultSet;
}

public  void closeStatements() throws java.sql.SQLException
{
	// strError collects the message for the SQLException thrown below.
	strError           = new String();
	boolean bError         = false;
	try{
		if(preparedStatement != null){
			preparedStatement.close();
		}
	}
	catch(SQLException sqlex){
		strError += "Msg="+sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError=true;
	}
	// The field is nulled even when close failed, so a later call does not try to close it again.
	preparedStatement = null;
	// If closing the statement failed, the || short-circuits, so closeConnections is skipped and
	// strError keeps the statement message. Otherwise closeConnections rebuilds strError with its
	// own message.
	if (bError || !closeConnections())
		throw new java.sql.SQLException(strError);
}

private void prepare(int transactions)throws SQLException, GcqsQuerySystemException
{
	// Each query takes one argument block, and this class runs one query, so anything other than
	// exactly one block is rejected with code 6.
	if (vArguments.size()!=1)
		throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
// Opens connections
	if (!openConnections())
		throw new SQLException(strError);
//------------------------
// query No: 0
//------------------------
	preparedStatement = conndbcenman.prepareStatement("SELECT distinct prov.CODIGO, prov.DESCRIPCION, prov.DEL_TELEFONO, rpto_prov.ULTIMO_COSTE,   prov.DEL_DIRECCION, prov.DEL_LOCALIDAD, prov.DEL_PROVINCIA, prov.DEL_FAX, prov.DEL_CP,   rpto_prov.CREATE_DATE, rpto_prov.COSTE_ESTANDAR, rpto.COD_RPTO   " +
																	  "FROM CENMAN_REPUESTO rpto, CENMAN_RPTO_PROVEEDOR rpto_prov, CENBDT_V_CONTRATA_EMPRESA prov   " +
																	  "WHERE rpto.ID_RPTO = ?   " +
																	  "AND rpto_prov.COD_RPTO = rpto.COD_RPTO   " +
																	  "AND rpto_prov.COD_PROVEEDOR = prov.CODIGO", transactions, ResultSet.CONCUR_READ_ONLY );
	// Under JDBC, zero means there is no row limit.
	preparedStatement.setMaxRows(0);
}

private boolean openConnections()
{
	boolean bOk = true;
	strError    = new String();
	// If no connection was set by the caller, one is taken from the pool.
	if (!bSetConnection)
		try{
			// A pooled connection still held from an earlier call is reused instead of borrowing a
			// second one.
			if (conndbcenman == null)
				conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_PROVEEDORES_REPUESTO_METHOD");
		}catch(Exception excp){
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
	return bOk;
}

private boolean closeConnections()
{
	boolean bOk = true;
	strError    = new String();
	
	// If no connection was set by the caller, the pooled connection is given back.
	if (!bSetConnection){
		try{
			if (conndbcenman != null)
				refPool.freeConnection("dbcenman", "CENMAN_EM_PROVEEDORES_REPUESTO_METHOD", conndbcenman);
		}catch(Exception excp){
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		// The field is cleared even when freeing failed, so the next openConnections borrows a
		// fresh connection.
		conndbcenman = null;
	}
	return bOk;
}

private boolean executeQuerys()throws GcqsQuerySystemException
{
	Vector vResultSetAux   = null;
	Vector vQueryArgument  = null;
	Vector vResultSetQuery = null;

	try{
		vResultSetAux   = new Vector(1);
//------------------------
// query No: 0
//------------------------
// Retrieves arguments from the query
		vQueryArgument = (Vector) vArguments.get(0);
		// The block must hold exactly one value, the id for the single placeholder. It is a String
		// parsed as a Double and then truncated, so "42.7" binds 42. A value that is not a String,
		// or cannot be parsed, ends up as code -2.
		if (vQueryArgument.size()!=1)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

// Set the values of the query parameters
		preparedStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
// Set up values on this each query object
		vResultSetQuery = new Vector(2);
		// The pair is stored as [["CENMAN_EM_PROVEEDORES_REPUESTO", rs]], and getResultSet matches
		// that name.
		vResultSetQuery.add(0, "CENMAN_EM_PROVEEDORES_REPUESTO");
		vResultSetQuery.add(1, preparedStatement.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);
// ResultSet object
		vResultSet      = vResultSetAux;
	}catch (SQLException sqlex){
		// vResultSet is assigned only after executeQuery returns, so a failure leaves the previous
		// run's results in place.
		throw new GcqsQuerySystemException(-1L, sqlex.toString());
	}catch (GcqsQuerySystemException ex){
		throw ex;
	}catch (Exception ex){
		throw new GcqsQuerySystemException(-2L, ex.toString());
	}
	return true;
}

}
