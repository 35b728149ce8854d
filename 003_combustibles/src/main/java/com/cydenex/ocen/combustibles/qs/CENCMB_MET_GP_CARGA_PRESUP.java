/*
 * Loads, in one call, the data for a budget configuration screen by running six read-only queries
 * on the "dbcencom" connection. The connection comes from the shared Pool unless a caller injects
 * one through setConnection. The caller supplies a vector of six argument vectors through init or
 * the three-argument execute. Execute then closes the previous statements, prepares all six, binds
 * each argument block to its query and runs them in order. Results are kept as six [query name,
 * ResultSet] pairs in the same order as the argument blocks, and getResultSet looks a ResultSet up
 * by its query name.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CENCMB_MET_GP_CARGA_PRESUP implements IExecutorMethod{

	/**
	 * Text of the last connection or close failure; it is reset by openConnections,
	 * closeConnections and closeStatements and becomes the message of the SQLException thrown
	 * after a failure.
	 */
	private String strError=null;
	private String strMethodName=null;
	/**
	 * Six argument vectors of Strings, one per query and in result order; executeQuerys checks the
	 * size of each one before binding.
	 */
	private java.util.Vector vArguments=null;
	/**
	 * Null until the first successful execute; after that it holds six two-element vectors, each
	 * with the query name at index 0 and its ResultSet at index 1.
	 */
	private java.util.Vector vResultSet=null;
	/**
	 * Set to true once a caller injects a connection; from then on openConnections and
	 * closeConnections leave the connection alone instead of using the pool.
	 */
	private boolean bSetConnection=false;
	private PreparedStatement stmtListadoConfPresup = null;
	private PreparedStatement stmtListUnidPresup = null;
	private PreparedStatement stmtFuelList = null;
	private PreparedStatement stmtFuelSubtypeList = null;
	private PreparedStatement stmtTableTcb = null;
	private PreparedStatement stmtListCentrales = null;

	/** Database connections */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	/**
	 * Any pooled connection is released first, while bSetConnection is still false, so it goes
	 * back to the pool before the injected one replaces it; a null argument changes nothing.
	 */
	public void setConnection(Connection conn)
	{
		if(conn!=null)
		{
			closeConnections();
			conndbcencom=conn;
			bSetConnection=true;
		}
	}

	/**
	 * Returns one entry per query, in result order, each zero; the statements themselves call
	 * setMaxRows(0), which in JDBC means no row limit.
	 */
	public java.util.Vector getMaxNumberOfRecords()
	{
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(6);	
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Maps a query name to its slot in vResultSet and returns element 1 of that pair. Execute must
	 * have succeeded first, because vResultSet is null before then. An unknown name throws
	 * NameNotFoundException with code 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) 
		throws isf.domain.gcqs.NameNotFoundException
	{

		if ( strQueryName.equals("CENCMB_QRY_GP_LISTADO_CONFPRESUP" )) {
			return (ResultSet) ((java.util.Vector)vResultSet.get(0)).get(1);
		} else if ( strQueryName.equals("CENCMB_QRY_GP_LIST_UNID_PRESUP" )) {
			return (ResultSet) ((java.util.Vector)vResultSet.get(1)).get(1);
		} else if ( strQueryName.equals("CENCMB_GET_FUEL_LIST" )) {
			return (ResultSet) ((java.util.Vector)vResultSet.get(2)).get(1);
		} else if ( strQueryName.equals("CENCMB_GET_FUEL_SUBTYPE_LIST" )) {
			return (ResultSet) ((java.util.Vector)vResultSet.get(3)).get(1);
		} else if ( strQueryName.equals("CENCMB_TABLE_TCB_QUERY" )) {
			return (ResultSet) ((java.util.Vector)vResultSet.get(4)).get(1);
		} else if ( strQueryName.equals("CENCMB_QRY_GP_LIST_CENTRALES" )) {
			return (ResultSet) ((java.util.Vector)vResultSet.get(5)).get(1);
		} else {
			throw new isf.domain.gcqs.NameNotFoundException(
									13L, 
									strQueryName);
		}
	}

	public boolean execute()
		throws isf.util.GcqsQuerySystemException
	{
		// Uses a forward-only ResultSet type when the caller gives no browse mode.
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode)
		throws isf.util.GcqsQuerySystemException
	{
		
		try 
		{
			// Closing first releases the statements of an earlier run and, for a pooled
			// connection, returns it to the pool; prepare then takes a connection again.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		} 
		catch (isf.util.GcqsQuerySystemException ex) 
		{
			throw ex;
		}
		catch(java.sql.SQLException ex)
		{
			// SQL failures from closing or preparing surface as code -1 with the driver's text.
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	
	public boolean execute(String strMethod, java.util.Vector vArgumentsParam)
		throws isf.util.GcqsQuerySystemException
	{		
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode)
		throws isf.util.GcqsQuerySystemException
	{		
		try 
		{
			// Replaces the arguments given to init, so the same instance can run again with new
			// values.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		} 
		catch (isf.util.GcqsQuerySystemException ex) 
		{
			throw ex;
		}
		catch(java.sql.SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
		}
		
	}
	
	public java.util.Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Closes each of the six statements in its own try, so one failure does not stop the rest, and
	 * sets every field to null either way. Because of the short-circuit in the final test,
	 * closeConnections runs only when all six closed without error. An error in either step ends
	 * in a SQLException.
	 */
	public void closeStatements() throws java.sql.SQLException
	{
		strError = new String();
		boolean bError=false;
		try
		{
			if(stmtListadoConfPresup != null) stmtListadoConfPresup.close();
		}
		catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		stmtListadoConfPresup = null;
		try
		{
			if(stmtListUnidPresup != null) stmtListUnidPresup.close();
		}
		catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		stmtListUnidPresup = null;
		try
		{
			if(stmtFuelList != null) stmtFuelList.close();
		}
		catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		stmtFuelList = null;
		try
		{
			if(stmtFuelSubtypeList != null) stmtFuelSubtypeList.close();
		}
		catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		stmtFuelSubtypeList = null;
		try
		{
			if(stmtTableTcb != null) stmtTableTcb.close();
		}
		catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		stmtTableTcb = null;
		try
		{
			if(stmtListCentrales != null) stmtListCentrales.close();
		}
		catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		stmtListCentrales = null;
		if(bError || !closeConnections())
		{ 
			throw new java.sql.SQLException(strError);
		}

	}
	
	private void prepare(int nBrowseMode)
		throws java.sql.SQLException
			, isf.util.GcqsQuerySystemException
	{
		// Exactly six argument blocks are needed, one per statement; any other count fails with
		// code 6.
		if(vArguments.size()!=6)
		{ 
			throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match"); 
		}

		// With an injected connection this always succeeds; with the pool it fetches a connection
		// only if none is held.
		if(!openConnections()) { throw new java.sql.SQLException(strError); }
		// Each optional filter pairs a value with a switch: a switch of 0 makes its OR true, which
		// drops the filter. The outer join (+) keeps configurations that have no budget units;
		// their FLAG_COMPLETO is then null, and otherwise it is the minimum flag over their units.
		stmtListadoConfPresup = conndbcencom.prepareStatement(
				"SELECT CP.ID_CFG_PRESUP, COD_CFG_PRESUP, DES_CFG_PRESUP, ANYO, COD_ESTADO, COD_TIPO_DESGLOSE, COD_TIPO_REPARTO, OPTIMIST_LOCK, FLAG_COMPLETO   FROM CENCMB_PPT_CFG_PRESUP CP,   "+
				"\t(SELECT UPRE.ID_CFG_PRESUP, MIN(FLAG_COMPLETO) AS FLAG_COMPLETO FROM CENCMB_PPT_CFG_UNID_PRES UPRE GROUP BY UPRE.ID_CFG_PRESUP) UP   WHERE (COD_ESTADO = ? OR 0 = ? ) AND    (ANYO >= ? OR 0 = ? ) AND   \t (ANYO <= ? OR 0 = ? ) AND   \t (CP.ID_CFG_PRESUP = UP.ID_CFG_PRESUP (+)) AND   (CP.COD_EMPRESA = ? )   ORDER BY COD_ESTADO DESC, ANYO DESC",			
				nBrowseMode,
				java.sql.ResultSet.CONCUR_READ_ONLY
		);
		stmtListadoConfPresup.setMaxRows(0);
		stmtListUnidPresup = conndbcencom.prepareStatement(
				"SELECT UP.ID_CFG_PRESUP, UP.ID_CFG_UNID_PRESUP,  UP.FLAG_COMPLETO, UP.DES_UNID_PRESUP,  UP.OPTIMIST_LOCK  FROM CENCMB_PPT_CFG_UNID_PRES UP",
				nBrowseMode,
				java.sql.ResultSet.CONCUR_READ_ONLY
		);
		stmtListUnidPresup.setMaxRows(0);
		// Each NVL(COD_IDIOMA, ?) = ? gets the same language value twice, so rows with a null
		// language always match and rows with a different language are dropped.
		stmtFuelList = conndbcencom.prepareStatement(
				"SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,  "+
				  " CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,  "+
				  " CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   "+
				  "WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   "+
				  "NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   "+
				  "NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?",
				nBrowseMode,
				java.sql.ResultSet.CONCUR_READ_ONLY
		);
		stmtFuelList.setMaxRows(0);
		stmtFuelSubtypeList = conndbcencom.prepareStatement(
				"SELECT CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,  "+
				  " CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,  "+
				  " CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO   FROM CENBDT_V_TIPO_COMBUSTIBLE,CENBDT_V_SUBTIPO_COMBUSTIBLE   "+
				  "WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE AND   "+
				  "NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   "+
				  "NVL(CENBDT_V_TIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ?",
				nBrowseMode,
				java.sql.ResultSet.CONCUR_READ_ONLY
		);
		stmtFuelSubtypeList.setMaxRows(0);
		stmtTableTcb = conndbcencom.prepareStatement(
				"SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?",
				nBrowseMode,
				java.sql.ResultSet.CONCUR_READ_ONLY
		);
		stmtTableTcb.setMaxRows(0);
		// Like stmtListUnidPresup, this statement has no parameters and returns every row of its
		// table.
		stmtListCentrales = conndbcencom.prepareStatement(
				"SELECT UPE.ID_UNID_PRES_ELEM, UPE.ID_CFG_UNID_PRESUP, UPE.COD_CENTRAL, UPE.COD_GRUPO, UPE.OPTIMIST_LOCK  FROM CENCMB_PPT_CFG_UNID_PRES_ELEM UPE",
				nBrowseMode,
				java.sql.ResultSet.CONCUR_READ_ONLY
		);
		stmtListCentrales.setMaxRows(0);
	}	
	
	/**
	 * Get the connection to the DB
	 * @return boolean true if everything ok, false otherwise
	 */
	private boolean openConnections()
	{
		boolean bOk=true;
		strError = new String();
		if( !bSetConnection )
		{
			try 
			{
				// A connection already held is reused rather than fetched again.
				if( conndbcencom == null )
					conndbcencom=refPool.getConnection("dbcencom","CENCMB_MET_GP_CARGA_PRESUP");
			} catch (Exception excp) {
				strError+= "Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}
	/**
	 * Close the connection to the DB
	 * @return boolean true if everything ok, false otherwise
	 */
	private boolean closeConnections()
	{
		boolean bOk=true;
		strError = new String();
		if( !bSetConnection )
		{
			try 
			{
				if( conndbcencom != null )
					refPool.freeConnection("dbcencom","CENCMB_MET_GP_CARGA_PRESUP", conndbcencom);
			} catch (Exception excp) {
				strError+= "Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// The field is cleared even when freeing fails, so the next openConnections fetches a
			// fresh connection.
			conndbcencom=null;
		}
		return bOk;
	}

	private boolean executeQuerys()
		throws isf.util.GcqsQuerySystemException
	{

		try
		{
			
			// Results go into a local vector and replace vResultSet only after all six queries
			// have run, so a failure leaves the field as it was.
			java.util.Vector vResultSetAux = new java.util.Vector(6);	
			// Block 0 holds seven Strings: status, status switch, lower year, lower-year switch,
			// upper year, upper-year switch and company. For example,
			// {"X","0","5","1","0","0","7"} drops the status filter, keeps ANYO >= 5, drops the
			// upper bound and filters on company 7.
			java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(0);
			if(vQueryArgument.size()!=7)
			{ 
				throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments"); 
			}

			stmtListadoConfPresup.setString(1,(java.lang.String)vQueryArgument.get(0));
			// Numeric values arrive as Strings and go through Double, so "7.9" binds as 7. A value
			// that is not a number raises NumberFormatException, which is reported as code -2.
			stmtListadoConfPresup.setLong(2,(new Double((java.lang.String)vQueryArgument.get(1))).longValue());
			stmtListadoConfPresup.setLong(3,(new Double((java.lang.String)vQueryArgument.get(2))).longValue());
			stmtListadoConfPresup.setLong(4,(new Double((java.lang.String)vQueryArgument.get(3))).longValue());
			stmtListadoConfPresup.setLong(5,(new Double((java.lang.String)vQueryArgument.get(4))).longValue());
			stmtListadoConfPresup.setLong(6,(new Double((java.lang.String)vQueryArgument.get(5))).longValue());
			stmtListadoConfPresup.setLong(7,(new Double((java.lang.String)vQueryArgument.get(6))).longValue());
			java.util.Vector vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0,"CENCMB_QRY_GP_LISTADO_CONFPRESUP");
			vResultSetQuery.add(1,stmtListadoConfPresup.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// The unit list and the CENCMB_QRY_GP_LIST_CENTRALES list take no parameters, so their
			// blocks must be empty.
			java.util.Vector vQueryArgumentUnid = (java.util.Vector)vArguments.get(1);
			if(vQueryArgumentUnid.size()!=0)
			{ 
				throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments"); 
			}

			java.util.Vector vResultSetQueryUnid = new java.util.Vector(2);
			vResultSetQueryUnid.add(0,"CENCMB_QRY_GP_LIST_UNID_PRESUP");
			vResultSetQueryUnid.add(1,stmtListUnidPresup.executeQuery());
			vResultSetAux.add(1,vResultSetQueryUnid);
			java.util.Vector vQueryArgumentFuel = (java.util.Vector)vArguments.get(2);
			if(vQueryArgumentFuel.size()!=1)
			{ 
				throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments"); 
			}

			// One language value is bound to all four placeholders of the two NVL tests.
			stmtFuelList.setString(1,(java.lang.String)vQueryArgumentFuel.get(0));
			stmtFuelList.setString(2,(java.lang.String)vQueryArgumentFuel.get(0));
			stmtFuelList.setString(3,(java.lang.String)vQueryArgumentFuel.get(0));
			stmtFuelList.setString(4,(java.lang.String)vQueryArgumentFuel.get(0));
			java.util.Vector vResultSetQueryFuel = new java.util.Vector(2);
			vResultSetQueryFuel.add(0,"CENCMB_GET_FUEL_LIST");
			vResultSetQueryFuel.add(1,stmtFuelList.executeQuery());
			vResultSetAux.add(2,vResultSetQueryFuel);
			java.util.Vector vQueryArgumentSubtype = (java.util.Vector)vArguments.get(3);
			if(vQueryArgumentSubtype.size()!=1)
			{ 
				throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments"); 
			}

			stmtFuelSubtypeList.setString(1,(java.lang.String)vQueryArgumentSubtype.get(0));
			stmtFuelSubtypeList.setString(2,(java.lang.String)vQueryArgumentSubtype.get(0));
			stmtFuelSubtypeList.setString(3,(java.lang.String)vQueryArgumentSubtype.get(0));
			stmtFuelSubtypeList.setString(4,(java.lang.String)vQueryArgumentSubtype.get(0));
			java.util.Vector vResultSetQuerySubtype = new java.util.Vector(2);
			vResultSetQuerySubtype.add(0,"CENCMB_GET_FUEL_SUBTYPE_LIST");
			vResultSetQuerySubtype.add(1,stmtFuelSubtypeList.executeQuery());
			vResultSetAux.add(3,vResultSetQuerySubtype);
			java.util.Vector vQueryArgumentTcb = (java.util.Vector)vArguments.get(4);
			if(vQueryArgumentTcb.size()!=1)
			{ 
				throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments"); 
			}

			// The single value fills both placeholders of the one NVL test.
			stmtTableTcb.setString(1,(java.lang.String)vQueryArgumentTcb.get(0));
			stmtTableTcb.setString(2,(java.lang.String)vQueryArgumentTcb.get(0));
			java.util.Vector vResultSetQueryTcb = new java.util.Vector(2);
			vResultSetQueryTcb.add(0,"CENCMB_TABLE_TCB_QUERY");
			vResultSetQueryTcb.add(1,stmtTableTcb.executeQuery());
			vResultSetAux.add(4,vResultSetQueryTcb);
			java.util.Vector vQueryArgumentCentrales = (java.util.Vector)vArguments.get(5);
			if(vQueryArgumentCentrales.size()!=0)
			{ 
				throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments"); 
			}

			java.util.Vector vResultSetQueryCentrales = new java.util.Vector(2);
			vResultSetQueryCentrales.add(0,"CENCMB_QRY_GP_LIST_CENTRALES");
			vResultSetQueryCentrales.add(1,stmtListCentrales.executeQuery());
			vResultSetAux.add(5,vResultSetQueryCentrales);

			vResultSet=vResultSetAux;
			return true;
		}catch(java.sql.SQLException sqlex) {
			throw new isf.util.GcqsQuerySystemException(-1L,sqlex.toString());
		}catch(isf.util.GcqsQuerySystemException ex) {
			throw ex;
		}catch(Exception ex) {
			throw new isf.util.GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
