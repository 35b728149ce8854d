/*
 * Runs one hierarchical SQL query through the query system's executor interface and returns its
 * result set. A caller either gives the method name and argument blocks to init and then calls
 * execute, or passes them directly to the execute overload that takes a name and a vector. prepare
 * checks that there is exactly one argument block, gets a connection and compiles the statement.
 * executeQuerys binds the three string arguments, runs the query and stores the result under the
 * query name, where getResultSet and getResults read it. The connection comes from the shared pool
 * unless setConnection supplied one.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CENMAN_GET_BDI_VALOR_CARAC_GRUPOS implements IExecutorMethod
{

	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	/**
	 * True once setConnection has supplied an external connection. From then on openConnections
	 * and closeConnections leave the pool alone and never null the connection, so the caller keeps
	 * ownership of it.
	 */
	private boolean bSetConnection = false;
	
	private java.sql.PreparedStatement psQuery = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

public void init(	String strMethod,
					java.util.Vector vArgumentValues,
					long lUserId,
					String strUserName,
					long lProfileId,
					String strLanguage,
					String strCountry)
{
	strMethodName = strMethod;
	vArguments = vArgumentValues;
}

public void setConnection(java.sql.Connection conn)
{
	// A null argument is ignored, so the class keeps using the pool. Otherwise any pooled
	// connection is returned first, while bSetConnection is still false, and then the caller's
	// connection replaces it.
	if (conn != null){
		closeConnections();
		conndbcenman = conn;
		bSetConnection = true;
	}
}

public java.util.Vector getMaxNumberOfRecords()
{
	// There is one element per query this class runs, and it runs exactly one, so the vector holds
	// a single Integer 0.
	java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;
}

public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
{
	// This works only after a successful execute, because vResultSet stays null until
	// executeQuerys fills it. Element 0 of vResultSet is the pair [query name, ResultSet]. Any
	// other name throws NameNotFoundException with code 13.
	if (strQueryName.equals("CENMAN_GET_BDI_VALOR_CARAC_GRUPOS")) {
		return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
	} else {
		throw new NameNotFoundException(13, strQueryName);
	}
}

public boolean execute() throws GcqsQuerySystemException
{
	return execute(ResultSet.TYPE_FORWARD_ONLY);
}

public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
{

	try {
		// Uses the arguments given to init. An SQLException from opening the connection or
		// preparing the statement is rewrapped as code -1, while validation errors pass through
		// unchanged.
		prepare(nBrowseMode);

		return executeQuerys();
	} catch (GcqsQuerySystemException ex) {
		throw ex;
	} catch (SQLException ex) {
		throw new GcqsQuerySystemException(-1L, ex.toString());
	}
}

public boolean execute(String strMethod, java.util.Vector vArgumentsParam)
				throws GcqsQuerySystemException
{
	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}

public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode)
				throws GcqsQuerySystemException
{
	try
	{
		// Releases the previous statement and pooled connection before preparing a fresh one.
		// The new vector is stored first, so prepare checks it.
		closeStatements();
		
		strMethodName = strMethod;
		vArguments= vArgumentsParam;

		prepare(nBrowseMode);
				
		return executeQuerys();
	}
	catch (GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch (SQLException ex)
	{
		throw new GcqsQuerySystemException(-1L, ex.toString());
	}

}

public java.util.Vector getResults()
{
	return vResultSet;
}

public void closeStatements() throws SQLException
{
	strError = new String();
	boolean bError = false;

	// A failed close is recorded in strError and bError instead of being thrown at once. psQuery
	// is cleared either way, so a later call never reuses the closed statement.
	try{if(psQuery != null) psQuery.close();} catch (SQLException sqlex){strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"); bError = true;}

	psQuery = null;

	// Because || short-circuits, closeConnections runs only when the statement closed without
	// error. closeConnections also resets strError, so a failure there reports only its own
	// message.
	if (bError || ! closeConnections()){throw new SQLException(strError);}
}

private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
{
	// One query needs exactly one argument block. For example, a vector holding two blocks fails
	// with code 6 before any connection is taken.
	if (vArguments.size() != 1) {
		throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	}
	
	if (! openConnections()) {throw new SQLException(strError);}

	
	// This is an Oracle hierarchical subquery. START WITH picks the element whose COD_FUNCIONAL
	// equals parameter 1, and CONNECT BY PRIOR adds all its descendants through
	// COD_FUNCIONAL_PADRE. Their characteristic values are joined to the TIPO_RESTO rows named by
	// parameter 2 for the element type in parameter 3. The IN list holds one bound value, so each
	// call covers one type.
	psQuery = conndbcenman.prepareStatement(
			"SELECT ELEMENTOS.COD_FUNCIONAL, ELEMENTOS.ID_SECUENCIAL_INVENTARIO, ID_SECUENCIAL_ELEMENTOS, "+
			"   CENBDE_VALOR_CARAC_TIPO.VALOR_CARACTERISTICA, COD_CARACTERISTICA FROM  "+ 
			" CENBDE_VALOR_CARAC_TIPO,   (SELECT ID_SECUENCIAL_INVENTARIO, COD_FUNCIONAL, COD_TIPO_ELEMENTO, ID_SECUENCIAL_ELEMENTOS   "+
			" FROM CENBDE_ELEMENTOS START WITH CENBDE_ELEMENTOS.COD_FUNCIONAL = ?   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE"+ 
			") ELEMENTOS , "+
			"  (SELECT ID_TIPO_RESTO, CENBDE_TIPO_RESTO.COD_CARACTERISTICA FROM CENBDE_TIPO_RESTO WHERE NOM_CARACTERISTICA =   ? AND COD_TIPO_ELEMENTO IN( "+ 
			"  ? )) TIPO_RESTO   WHERE   CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO "+ 
			"  AND CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO = TIPO_RESTO.ID_TIPO_RESTO",
			nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
			

	// In JDBC, zero means no limit on the number of rows.
	psQuery.setMaxRows(0);

}

private boolean openConnections()
{
	boolean bOk = true;

	strError = new String();
	
	if (! bSetConnection) {
		try {
			// A connection that is already open is reused. A pool error becomes false plus a
			// message in strError, which prepare throws as an SQLException.
			if (conndbcenman == null)
				conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_BDI_VALOR_CARAC_GRUPOS");
		} catch (Exception excp) {
			strError += ("Msg=" + excp.getMessage() + "\r\n");
			bOk = false;
		}
	}
	return bOk;
}

private boolean closeConnections()
{
	boolean bOk = true;

	strError = new String();
	
	if (! bSetConnection) {
		try {
			if (conndbcenman != null)
				refPool.freeConnection("dbcenman", "CENMAN_GET_BDI_VALOR_CARAC_GRUPOS", conndbcenman);
		} catch (Exception excp) {
			strError += ("Msg=" + excp.getMessage() + "\r\n");
			bOk = false;
		}
		// The field is cleared even when freeing fails, so the next openConnections fetches a new
		// connection from the pool.
		conndbcenman = null;
	}
	return bOk;
}

private boolean executeQuerys() throws GcqsQuerySystemException
{

	try {

		java.util.Vector vResultSetAux = new java.util.Vector(1);
		java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(0);

		// The block must hold exactly three values. They are bound in order to the three
		// placeholders: functional code, characteristic name and element type code.
		if (vQueryArgument.size() != 3) {
			throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		}
		
		psQuery.setString(1, (String)vQueryArgument.get(0));
		psQuery.setString(2, (String)vQueryArgument.get(1));
		psQuery.setString(3, (String)vQueryArgument.get(2));

		java.util.Vector vResultSetQuery = new java.util.Vector(2);

		vResultSetQuery.add(0, "CENMAN_GET_BDI_VALOR_CARAC_GRUPOS");
		// executeQuery runs before vResultSet is replaced, so if it fails the previous result
		// stays in place.
		vResultSetQuery.add(1,psQuery.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);

		vResultSet = vResultSetAux;

		return true;
	} catch (SQLException sqlex) {
		throw new GcqsQuerySystemException(-1L, sqlex.toString());
	} catch (GcqsQuerySystemException ex) {
		throw ex;
	} catch (Exception ex) {
		throw new GcqsQuerySystemException(-2L, ex.toString());
	}
}
}
