/*
 * Runs one fixed two-branch SQL search over service contracts and exposes its single ResultSet
 * under the name "CENCMB_GET_SUPPLY_SERV_CONCEPTS_QUERY". A caller supplies the method name and
 * arguments through init or the three-argument execute, then calls execute. That closes the
 * previous statement, has prepare open a pooled connection unless one was given through
 * setConnection, and has executeQuerys bind six arguments to thirteen placeholders and store the
 * result. closeStatements closes the statement and returns only a pooled connection to the pool; a
 * connection passed in from outside is not released by this class.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INIT_SUPPLY_SEARCH_SERV implements IExecutorMethod{
private String strError= null;		//	Error message
private String strMethodName= null;		//	Method name
private Vector vArguments= null;		//	Arguments
private Vector vResultSet= null;		//	Results
/**
 * Once true, openConnections and closeConnections skip the pool entirely, and nothing in this
 * class sets it back to false.
 */
private boolean bSetConnection= false;	//	Shows if the connection was set
private PreparedStatement ps0= null;		//	Query statement
private Pool refPool= Pool.getInstance();
private Connection conndbcencom= null;
public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
	strMethodName= strMethod;
	vArguments= vArgumentValues;
}	//	End init
public void setConnection(Connection conn){
	if(conn != null){
		// Runs while bSetConnection is still false, so a pooled connection this object already
		// holds goes back to the pool before the caller's connection replaces it.
		closeConnections();
		conndbcencom= conn;
		bSetConnection= true;
	}	//	End if(conn != null)
}	//	End setConnection(Connection conn)
public Vector getMaxNumberOfRecords(){
	Vector vMaxNumberOfRecords= new Vector(1);
	// The single element is 0, matching setMaxRows(0) in prepare, which in JDBC means no row
	// limit.
	vMaxNumberOfRecords.add(0,new Integer(0));
	return vMaxNumberOfRecords;
}	//	End getMaxNumberOfRecords()

public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
	// vResultSet stays null until an execute succeeds, so calling this earlier fails with a
	// NullPointerException; any other query name raises NameNotFoundException with code 13.
	if(strQueryName.equals("CENCMB_GET_SUPPLY_SERV_CONCEPTS_QUERY")) return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
	else throw new NameNotFoundException(13, strQueryName);
}	//	End getResultSet(String strQueryName)

public boolean execute() throws GcqsQuerySystemException{
	return execute(ResultSet.TYPE_FORWARD_ONLY);
}	//	End execute()

public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
	try{
		// Closing the old statement also closes any ResultSet handed out earlier, per JDBC, so
		// callers must finish reading before executing again.
		closeStatements();
		prepare(nBrowseMode);
		return executeQuerys();
	}
	catch(GcqsQuerySystemException ex){
		// Rethrown unchanged so that argument errors keep their own codes instead of being wrapped
		// as code -1.
		throw ex;
	}
	catch(SQLException ex){
		throw new GcqsQuerySystemException(-1,ex.toString());
	}
}	//	End execute(int nBrowseMode)
public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}	//	End execute(String strMethod, Vector vArgumentsParam)

public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
	try{
		closeStatements();
		strMethodName= strMethod;
		vArguments= vArgumentsParam;
		prepare(nBrowseMode);
		return executeQuerys();
	}
	catch(GcqsQuerySystemException ex){
		throw ex;
	}
	catch(SQLException ex){
		throw new GcqsQuerySystemException(-1, ex.toString());
	}
}	//	End execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)

public Vector getResults(){
	return vResultSet;
}	//	End getResults()

public void closeStatements() throws SQLException{
	SQLException sqlex= null;
	strError= new String();
	boolean bError= false;
	try{
		if(ps0 != null) ps0.close();
	}
	catch(SQLException ex){sqlex= ex;
		strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError= true;
	}
	ps0= null;
	// Throws when either the statement close or the release of a pooled connection failed,
	// carrying the text gathered in strError.
	if(bError || !closeConnections()) throw new SQLException(strError);
}	//	End closeStatements() throws SQLException

private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
	// Exactly one argument block is required because there is one query; the block's own size is
	// checked in executeQuerys.
	if(vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
	if(!openConnections()) throw	new SQLException(strError);
	// The first branch returns one row per contract whose payment condition is 'GEN', with
	// POR_NOMINACION 1 if any of its concepts has billing type 'NOM'. The second branch returns
	// one row per concept of every other contract. Both keep states 'FIR' or 'VIG' and outer-join
	// the warehouse table. A warehouse argument of 0 disables the warehouse filter; otherwise rows
	// match that warehouse or have none.
	ps0= conndbcencom.prepareStatement("SELECT   CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO AS NOMBRE ,   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ,   CENCMB_CONT_SERVICIOS.COD_CONTRATO AS CODIGO ,   CENCMB_CONT_SERVICIOS.N_SUMIN AS SUMINISTRADOR ,   'SI' AS CONCEPTOS_ASOCIADOS ,   '' AS N_CONTSERV_CONCEPTOS ,   DECODE ( ( SELECT COUNT ( * ) FROM CENCMB_CONTSERV_CONCEPTOS WHERE N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS AND TIPO_FACTURACION='NOM' ) , 0 , 0 , 1 ) AS POR_NOMINACION,   CENCMB_CONT_SERVICIOS.DES_CONT_SERV,   CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO AS COD_TIPO_SERVICIO,   CENCMB_CONT_SERV_ALMAC.COD_ALMACEN   FROM   CENCMB_CONT_SERVICIOS,CENCMB_CONT_SERV_ALMAC   WHERE   CENCMB_CONT_SERVICIOS.COD_EMPRESA=?   AND   CENCMB_CONT_SERVICIOS.COD_COND_PAGOS = 'GEN'   AND   CENCMB_CONT_SERVICIOS.COD_CONTRATO LIKE ?   AND   CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO LIKE ?   AND   CENCMB_CONT_SERVICIOS.N_SUMIN LIKE ?   AND   CENCMB_CONT_SERVICIOS.COD_ESTADO IN ( 'FIR' , 'VIG' )   AND   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = CENCMB_CONT_SERV_ALMAC.N_CONT_SERVICIOS (+)   AND    (? =0 OR (CENCMB_CONT_SERV_ALMAC.COD_ALMACEN= ? OR CENCMB_CONT_SERV_ALMAC.COD_ALMACEN is null ) )   UNION ALL   SELECT   CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO AS NOMBRE ,   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ,   CENCMB_CONT_SERVICIOS.COD_CONTRATO AS CODIGO ,   CENCMB_CONT_SERVICIOS.N_SUMIN AS SUMINISTRADOR ,   'NO' AS CONCEPTOS_ASOCIADOS ,   TO_CHAR ( CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS ) AS N_CONTSERV_CONCEPTOS ,   DECODE ( CENCMB_CONTSERV_CONCEPTOS.TIPO_FACTURACION , 'NOM' , 1 , 0 ) AS POR_NOMINACION,   CENCMB_CONT_SERVICIOS.DES_CONT_SERV,   CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO AS COD_TIPO_SERVICIO,   CENCMB_CONT_SERV_ALMAC.COD_ALMACEN   FROM   CENCMB_CONT_SERVICIOS ,   CENCMB_CONTSERV_CONCEPTOS,   CENCMB_CONT_SERV_ALMAC   WHERE   CENCMB_CONT_SERVICIOS.COD_EMPRESA=?   AND   CENCMB_CONT_SERVICIOS.COD_COND_PAGOS <> 'GEN'   AND   CENCMB_CONT_SERVICIOS.COD_CONTRATO LIKE ?   AND   CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO LIKE ?   AND   CENCMB_CONT_SERVICIOS.N_SUMIN LIKE ?   AND   CENCMB_CONT_SERVICIOS.COD_ESTADO IN ( 'FIR' , 'VIG' )   AND   CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS   AND   CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO LIKE ?   AND   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = CENCMB_CONT_SERV_ALMAC.N_CONT_SERVICIOS(+)   AND   (? =0 OR (CENCMB_CONT_SERV_ALMAC.COD_ALMACEN= ? OR CENCMB_CONT_SERV_ALMAC.COD_ALMACEN is null ) )"
	, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	// Zero removes any row limit on the statement.
	ps0.setMaxRows(0);
}	//	End private prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException



private boolean openConnections(){
	boolean bOk= true;
	strError= new String();
	if(!bSetConnection){
		try{
			// A connection still held from an earlier call is reused rather than fetched again.
			if(conndbcencom == null) conndbcencom=  refPool.getConnection("dbcencom","CENCMB_INIT_SUPPLY_SEARCH_SERV");
		}
		catch(Exception excp){
			strError+= "Msg=" + excp.getMessage() + "\r\n";
			bOk= false;
		}
	}
	return bOk;
}	//	End private boolean openConnections()
private boolean closeConnections(){
	boolean bOk= true;
	strError= new String();
	if(!bSetConnection){
		try{
			if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_INIT_SUPPLY_SEARCH_SERV", conndbcencom);
		}
		catch(Exception excp){
			strError+= "Msg=" + excp.getMessage() + "\r\n";
			bOk= false;
		}
		// Cleared even when the release failed, so the next openConnections fetches a fresh
		// connection.
		conndbcencom= null;
	}
	return bOk;
}	//	End private boolean closeConnections()

private boolean executeQuerys() throws GcqsQuerySystemException{
	try{
		Vector vResultSetAux= new Vector(1);
		Vector vQueryArgument= (Vector) vArguments.get(0);
		// Expected order of the six strings: company number, contract pattern, service type
		// pattern, supplier pattern, concept pattern, and warehouse.
		if(vQueryArgument.size() != 6) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		// The company string is parsed as a double and truncated, so "7.9" binds 7; a non-numeric
		// string throws NumberFormatException, which the final catch wraps as code -2.
		ps0.setLong(1,(new Double((String) vQueryArgument.get(0))).longValue());
		ps0.setString(2,(String) vQueryArgument.get(1));
		ps0.setString(3,(String) vQueryArgument.get(2));
		ps0.setString(4,(String) vQueryArgument.get(3));
		// Placeholders 5 and 6 both take the warehouse, one for the "? = 0" test and one for the
		// equality.
		ps0.setString(5,(String) vQueryArgument.get(5));
		ps0.setString(6,(String) vQueryArgument.get(5));
		ps0.setLong(7,(new Double((String) vQueryArgument.get(0))).longValue());
		ps0.setString(8,(String) vQueryArgument.get(1));
		ps0.setString(9,(String) vQueryArgument.get(2));
		ps0.setString(10,(String) vQueryArgument.get(3));
		// The concept pattern appears only in the second branch, so it is bound once.
		ps0.setString(11,(String) vQueryArgument.get(4));
		ps0.setString(12,(String) vQueryArgument.get(5));
		ps0.setString(13,(String) vQueryArgument.get(5));
		Vector vResultSetQuery= new Vector(2);
		vResultSetQuery.add(0,"CENCMB_GET_SUPPLY_SERV_CONCEPTS_QUERY");
		vResultSetQuery.add(1, ps0.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);
		// Replaced only after executeQuery succeeds; on failure the previous result vector is
		// kept.
		vResultSet= vResultSetAux;
		return true;
	}
	catch(SQLException sqlex){
		throw new GcqsQuerySystemException(-1, sqlex.toString());
	}
	catch(GcqsQuerySystemException ex){
		// Caught before the generic Exception handler so the invalid-argument code 1 is not turned
		// into -2.
		throw ex;
	}
	catch(Exception ex){
		throw new GcqsQuerySystemException(-2, ex.toString());
	}
}	//	End executeQuerys() throws GcqsQuerySystemException

}	//	End CENCMB_INIT_SUPPLY_SEARCH_SERV implements IExecutorMethod
