/*
 * Lists rows of CENCMB_UNIDAD_SUMIN that, through their delivery frame's COD_ALMACEN_ENTREGAS,
 * point at an ALMACEN element whose functional parent is a central in a validated
 * CENCMB_PPT_CFG_PRESUP of a given year, with matching fuel type. Each execute runs prepare, which
 * opens the "dbcencom" pool connection unless the caller supplied one and builds the statement. It
 * then runs executeQuerys, which binds three string arguments and stores the ResultSet under the
 * query name in vResultSet. getResultSet reads that stored pair, so it needs a prior successful
 * execute.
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

public class CENCMB_MET_GP_LIST_US implements IExecutorMethod
{
	private String strError = null; 
	private String strMethodName = null; 
	private Vector vArguments = null; 
	private Vector vResultSet = null; 
	/**
	 * True once setConnection stores a caller connection; openConnections and closeConnections
	 * then leave the connection untouched.
	 */
	private boolean bSetConnection = false; 
	private PreparedStatement ps0 = null; 
	private Pool refPool = Pool.getInstance(); 
	private Connection conndbcencom = null; 

	//default constructor
	public CENCMB_MET_GP_LIST_US() 
	{
	}

	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	public void setConnection(Connection conn)
	{
		if (conn != null) 
		{
			// Returns any pool connection taken by an earlier execute before the flag switches
			// ownership to the caller.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true; 
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords=new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));// CENCMB_QRY_GP_LIST_US
		return vMaxNumberOfRecords;
	}
					
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_QRY_GP_LIST_US")){
			// vResultSet is null before a successful execute; index 0 is the only query block and
			// index 1 within it the ResultSet.
			return ((ResultSet)((Vector)vResultSet.get(0)).get(1));
		}							
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);		
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{				
		try{

			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException gendbex){
			throw gendbex;
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
		try{
			// Closing the old statement first also closes its ResultSet and frees a pool
			// connection, so prepare starts from a fresh one.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
			
		}catch(GcqsQuerySystemException gendbex){
			throw gendbex;
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{						
		strError = new String();
		boolean bError = false;

		try{if (ps0 != null)ps0.close();}catch (SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage()
				+ ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;
		}ps0 = null; 

		// If the statement close failed the OR stops there, the connection is not released and the
		// message shows the statement error.
		if (bError || !closeConnections()) throw new SQLException(strError);
	}
		
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException 
	{
		// One argument block is required because the method runs one query.
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);

//*****************************************
//QUERY NAME= CENCMB_QRY_GP_LIST_US
//*****************************************
		ps0 = conndbcencom.prepareStatement(
				"SELECT  " +
				"  	COMBUS_ALMAC.ID_CFG_UNID_PRESUP, " +
				"		UNIDAD_SUMIN.N_UNIDAD_SUMIN, " +
				"		UNIDAD_SUMIN.NOM_UD_SUMIN, " +
				"		MARCOS_ENT.COD_ALMACEN_ENTREGAS, " +
				"		COMBUS_ALMAC.COD_CENTRAL " +
				"	FROM CENCMB_MARCOS_ENTREGA MARCOS_ENT, " +
				"		CENCMB_UNIDAD_SUMIN UNIDAD_SUMIN, " +
				"		(SELECT CFG_UNID_PRES.ID_CFG_UNID_PRESUP, " +
				"					CFG_UNID_PRES_ELEM.COD_CENTRAL, " +
				"					ALMACEN.ID_SECUENCIAL_ELEMENTOS AS ID_ALMACEN, " +
				"					CFG_COMB.ID_TIPO, " +
				"					CFG_COMB.ID_SUBTIPO, " +
				"					CFG_COMB.ID_COMBUSTIBLE " +
				"				FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP, " +
				"					CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES, " +
				"					CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM, " +
				"					CENCMB_PPT_CFG_COMB CFG_COMB, " +
				"					CENBDE_V_ELEMENTOS ALMACEN, " +
				"					CENBDE_V_ELEMENTOS CENTRAL " +
				"				WHERE CFG_PRESUP.ANYO = ? AND " +
				"					 CFG_PRESUP.COD_ESTADO = (SELECT VALOR " +
				"					 				 	 	 	FROM CENBDT_GLOBAL_CTE " +
				"											WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND " +
				"					CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND " +
				"					CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND " +
				"					CFG_COMB.ID_CFG_UNID_PRESUP = CFG_UNID_PRES.ID_CFG_UNID_PRESUP AND " +
				"					CENTRAL.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL AND " +
				"					ALMACEN.COD_TIPO_ELEMENTO = ? AND " +
				"					ALMACEN.COD_FUNCIONAL_PADRE=CENTRAL.COD_FUNCIONAL) COMBUS_ALMAC " +
				"	WHERE COD_TIPO_MARCO = " +
				" 		(SELECT VALOR " +
				" 		FROM CENBDT_GLOBAL_CTE " +
				" 		WHERE GLOBAL_CTE = 'CMB_su_frame_type_central' " +
				" 		) AND " +
				"	MARCOS_ENT.N_UNIDAD_SUMIN = UNIDAD_SUMIN.N_UNIDAD_SUMIN AND " +
				"	UNIDAD_SUMIN.COD_EMPRESA = ? AND " +
				"	COD_ALMACEN_ENTREGAS = COMBUS_ALMAC.ID_ALMACEN AND " +
				" 	UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE = COMBUS_ALMAC.ID_TIPO AND " +
				"	(COMBUS_ALMAC.ID_SUBTIPO IS NULL OR " +
				"		COMBUS_ALMAC.ID_SUBTIPO = UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE) AND " +
				"	(COMBUS_ALMAC.ID_COMBUSTIBLE IS NULL OR " +
				" 	COMBUS_ALMAC.ID_COMBUSTIBLE = UNIDAD_SUMIN.N_COMBUSTIBLE) AND " +
				" 	UNIDAD_SUMIN.COD_ESTADO IN ( " +
				" 	 SELECT VALOR " +
				" 	 FROM CENBDT_GLOBAL_CTE " +
				" 	 WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_abi' " +
				" 	 OR GLOBAL_CTE = 'CMB_req_udsumin_state_cur') " +
				" 	AND UNIDAD_SUMIN.FEC_ALTA <= TO_DATE('3112' || TO_CHAR(? ),'DDMMYYYY') AND " +
				" 	UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR " +
				" 	 FROM CENBDT_GLOBAL_CTE " +
				" 	 WHERE GLOBAL_CTE = 'CMB_su_type_us_buy')"
				,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// In the query, a null ID_SUBTIPO or ID_COMBUSTIBLE in the configuration matches any unit,
		// the unit state must be one of the two values from the global constants, and the last
		// year placeholder builds 31 December of that year from '3112' plus the year through
		// DDMMYYYY, so the year must be four digits. setMaxRows(0) lifts the JDBC row limit.
		ps0.setMaxRows(0);
	}
	
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {

			// Reuses a connection already held, so consecutive execute(int) calls keep one pool
			// connection.
			try{if(conndbcencom==null)conndbcencom = refPool.getConnection("dbcencom","CENCMB_MET_GP_LIST_US");}
			catch(Exception excp){strError += "Msg=" + excp.getMessage() + "\r\n";bOk=false;}

		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {

			try{if(conndbcencom!=null)refPool.freeConnection("dbcencom","CENCMB_MET_GP_LIST_US",conndbcencom);}
			catch(Exception excp){strError += "Msg=" + excp.getMessage() + "\r\n";bOk=false;}
			// Cleared even if the pool raised an error, which is then the only text in strError.
			conndbcencom=null;

		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{

		try{

			//Method vector
			Vector vResultSetAux = new Vector(1);
			//Query vector
			Vector vResultSetQuery = null;
			//Arguments of query
			Vector vQueryArgument = null;
			
			//Querys number
			int i = 0;
	
			//********************************************
			//* QUERY NAME= CENCMB_QRY_GP_LIST_US
			//********************************************
			vQueryArgument = (Vector)vArguments.get(i);
			// Argument order differs from placeholder order: element 2 is the year and fills
			// placeholders 1 and 4, element 0 is the element type and element 1 the company. A
			// non-String element raises ClassCastException, reported as code -2.
			if (vQueryArgument.size() != 3) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

//ANYO
ps0.setString(1,(String)vQueryArgument.get(2));
//COD_TIPO_ELEMENTO
ps0.setString(2,(String)vQueryArgument.get(0));
//COD_EMPRESA
ps0.setString(3,(String)vQueryArgument.get(1));
//ANYO
ps0.setString(4,(String)vQueryArgument.get(2));

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_QRY_GP_LIST_US");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
	
			// Set only after executeQuery returns, so a failed run keeps the previous results.
			vResultSet = vResultSetAux;
			return true;
			
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}catch(GcqsQuerySystemException gendbex){
			throw gendbex;
		}catch (Exception ex){			
			throw new GcqsQuerySystemException (-2L, ex.toString());
		}
	}
}
