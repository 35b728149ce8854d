/*
 * Runs six read-only SQL queries for one company and language and hands back their result sets by
 * query name. A caller supplies six argument blocks, through init or the three-argument execute.
 * execute calls prepare, which checks the block count, opens a connection and prepares ps0 to ps5.
 * executeQuerys then binds each block to the statement at the same index and stores [name,
 * ResultSet] pairs in vResultSet, which getResultSet and getResults read. closeStatements releases
 * the statements and, in pooled mode, returns the connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INIT_SUPPLY_UNIT_DETAIL_NEW implements IExecutorMethod
{
	/**
	 * Collects driver and pool error messages; several methods reset it, and it becomes the text
	 * of the SQLException thrown on failure.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set only by setConnection and never cleared, so once true, openConnections and
	 * closeConnections leave the pool alone and the caller owns the connection.
	 */
	private boolean bSetConnection = false;
	/**
	 * ps0 to ps5 share their index with the argument block in vArguments and the pair in
	 * vResultSet.
	 */
	private java.sql.PreparedStatement ps0 = null;
	private java.sql.PreparedStatement ps1 = null;
	private java.sql.PreparedStatement ps2 = null;
	private java.sql.PreparedStatement ps3 = null;
	private java.sql.PreparedStatement ps4 = null;
	private java.sql.PreparedStatement ps5 = null;
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection conndbcencom = null;
	public CENCMB_INIT_SUPPLY_UNIT_DETAIL_NEW()
	{
	}

	/**
	 * Only the method name and argument blocks are kept; no database work happens until execute.
	 */
	public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Frees any pooled connection while bSetConnection is still false, so the pool gets it back
	 * before the caller's connection replaces it; a null argument changes nothing.
	 */
	public void setConnection(java.sql.Connection conn)
	{
		if(conn != null)
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One zero per query, matching the setMaxRows(0) calls in prepare, which under JDBC mean no
	 * row limit.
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
	 * Only valid after a successful execute, since vResultSet is null before that; element 1 of
	 * each pair is the ResultSet, element 0 its name.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName)throws isf.domain.gcqs.NameNotFoundException
	{
		if(strQueryName.equals("CENCMB_TABLE_MEN_QUERY"))
		return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
		if(strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
		return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(1)).get(1);
		if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
		return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(2)).get(1);
		if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
		return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(3)).get(1);
		if(strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_QUERY"))
		return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(4)).get(1);
		if(strQueryName.equals("CENCMB_GET_SUPPLY_TEST_QUERY"))
		return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(5)).get(1);
		// Any name other than the six above ends here with code 13.
		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute()throws GcqsQuerySystemException
	{
		// 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, and prepare passes it on as the
		// result set type.
		return execute(1003);
	}

	/**
	 * Uses the arguments stored by init; query-system errors pass through unchanged, and SQL
	 * errors are wrapped with code -1.
	 */
	public boolean execute(int nBrowseMode)throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam)throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, 1003);
	}

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode)throws GcqsQuerySystemException
	{
		try
		{
			// Closes the earlier statements first, which also frees a pooled connection, so
			// prepare starts with a fresh one; a failed close is reported as code -1 before the
			// new arguments are stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Closing a statement closes its ResultSet under JDBC, so anything taken from getResultSet is
	 * no longer usable after this call.
	 */
	public void closeStatements()throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			// Each close has its own try, so one failure still lets the later statements close;
			// every field is nulled either way.
			if(ps0 != null) ps0.close();
		}
		catch(SQLException sqlex)
 		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		try
		{
			if(ps1 != null) ps1.close();
		}
		catch(SQLException sqlex)
 		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;
		try
		{
			if(ps2 != null) ps2.close();
		}
		catch(SQLException sqlex)
 		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;
		try
		{
			if(ps3 != null) ps3.close();
		}
		catch(SQLException sqlex)
 		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps3 = null;
		try
		{
			if(ps4 != null) ps4.close();
		}
		catch(SQLException sqlex)
 		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps4 = null;
		try
		{
			if(ps5 != null) ps5.close();
		}
		catch(SQLException sqlex)
 		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps5 = null;
		// When a close failed, the || short-circuits: closeConnections does not run and the
		// message lists the statement errors. Otherwise the message comes from closeConnections,
		// which resets strError.
		if(bError || !closeConnections())
		throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode)throws SQLException, GcqsQuerySystemException
	{
		// There must be exactly one argument block per query; code 6 is raised before any
		// connection is opened.
		if(vArguments.size() != 6)
		throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		// openConnections has already put the pool error into strError, and it becomes the
		// exception text here.
		if(!openConnections()) throw new SQLException(strError);
		// The inner CONNECT BY starts at the element of the company whose code is bound as
		// parameter 1. At each step it moves to the row whose COD_FUNCIONAL equals the prior row's
		// COD_FUNCIONAL_PADRE, so it collects that element and all of its ancestors.
		// NVL(COD_IDIOMA, ?) = ? with the same value in both slots keeps rows in that language
		// plus rows with no language: for "ES", a null row becomes "ES" and matches, while an "EN"
		// row is dropped.
		ps0 = conndbcencom.prepareStatement(
			"SELECT "  + 
			"  CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE, "  + 
			"  CENBDT_V_MEN.CODIGO, "  + 
			"  CENBDT_V_MEN.DESCRIPCION, "  + 
			"  CENBDT_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, "  + 
			"  CENCMB_SUBTIPO_MED_ENT.COD_TIPO_EQ_MEDIDA "  + 
			"  FROM "  + 
			"  CENBDT_V_MEN, "  + 
			"  CENCMB_SUBTIPO_MED_ENT, "  + 
			"  CENBDT_SUBTIPO_COMBUSTIBLE , "  + 
			"  ( "  + 
			"  SELECT  "  + 
			"  ID_SECUENCIAL_ELEMENTOS "  + 
			"  FROM "  + 
			"  \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "  + 
			"  \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "  + 
			"  \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "  + 
			"  \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "  + 
			"  ) ELEMENTOS "  + 
			"  WHERE "  + 
			"  CENCMB_SUBTIPO_MED_ENT.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "  + 
			"  CENCMB_SUBTIPO_MED_ENT.COD_MEDIO_ENT=CENBDT_V_MEN.CODIGO "  + 
			"  AND "  + 
			"  CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE=CENBDT_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE "  + 
			"  AND "  + 
			"  NVL(CENBDT_V_MEN.COD_IDIOMA, ? ) = ?",
			nBrowseMode,
			ResultSet.CONCUR_READ_ONLY
		);
		// Zero rows means no limit under JDBC, the same value getMaxNumberOfRecords reports.
		ps0.setMaxRows(0);
		// Both placeholders take the same language, so untranslated subtypes are kept alongside
		// translated ones.
		ps1 = conndbcencom.prepareStatement(
			"SELECT "  + 
			"CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   "  + 
			"CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   "  + 
			"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   "  + 
			"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA "  + 
			"FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   "  + 
			"WHERE   "  + 
			"NVL(COD_IDIOMA, ? ) = ?",
			nBrowseMode,
			ResultSet.CONCUR_READ_ONLY
		);
		ps1.setMaxRows(0);
		// Same language filter as ps1, applied to the fuel type view.
		ps2 = conndbcencom.prepareStatement(
			"SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   "  + 
			"WHERE   "  + 
			"NVL(COD_IDIOMA, ? ) = ?",
			nBrowseMode,
			ResultSet.CONCUR_READ_ONLY
		);
		ps2.setMaxRows(0);
		// Applies the language filter to both joined views, so all four placeholders receive one
		// language value.
		ps3 = conndbcencom.prepareStatement(
			"SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   "  + 
			"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   "  + 
			"CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   "  + 
			"CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   "  + 
			"FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   "  + 
			"WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   "  + 
			"NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   "  + 
			"NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?",
			nBrowseMode,
			ResultSet.CONCUR_READ_ONLY
		);
		ps3.setMaxRows(0);
		// Its only parameter is the company code, used for the same ancestor walk as ps0;
		// aggregation data attached to the company element or any ancestor is returned.
		ps4 = conndbcencom.prepareStatement(
			"SELECT "  + 
			"  CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR , "  + 
			"  CENCMB_DATOS_NIVEL_AGR.OPTIMIST_LOCK , "  + 
			"  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC , "  + 
			"  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT , "  + 
			"  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON , "  + 
			"  CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT , "  + 
			"  CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON , "  + 
			"  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE , "  + 
			"  CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE , "  + 
			"  CENCMB_DATOS_NIVEL_AGR.PORC_IVA , "  + 
			"  CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT , "  + 
			"  CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON , "  + 
			"  CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG , "  + 
			"  CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG , "  + 
			"  CENCMB_DATOS_NIVEL_AGR.COD_HUMEDAD_MERMAS , "  + 
			"  CENCMB_DATOS_NIVEL_AGR.COD_PARAM_ENERG_PP , "  + 
			"  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENERG_PP , "  + 
			"  CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_PP , "  + 
			"  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_TERM_EN_PP, "  + 
			"  CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR "  + 
			"  FROM "  + 
			"  CENCMB_DATOS_NIVEL_AGR, "  + 
			"  ( "  + 
			"  SELECT  "  + 
			"  ID_SECUENCIAL_ELEMENTOS "  + 
			"  FROM "  + 
			"   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "  + 
			"   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "  + 
			"   START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "  + 
			"   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "  + 
			"  ) ELEMENTOS "  + 
			"  WHERE "  + 
			"  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS",
			nBrowseMode,
			ResultSet.CONCUR_READ_ONLY
		);
		ps4.setMaxRows(0);
		// Each test row in ACTUAL is paired with every test of type 'PRI' under the same
		// aggregation data. Data with no 'PRI' test gives no rows, and two 'PRI' tests would
		// double each row. Output is sorted by test code.
		ps5 = conndbcencom.prepareStatement(
			"SELECT "  + 
			"  ACTUAL.N_TEST_CALIDAD, "  + 
			"  PRIMARIO.N_TEST_CALIDAD AS N_PRIMARIO, "  + 
			"  ACTUAL.OPTIMIST_LOCK, "  + 
			"  ACTUAL.N_DATOS_NIVEL_AGR, "  + 
			"  ACTUAL.COD_TIPO_TEST, "  + 
			"  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE, "  + 
			"  CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE, "  + 
			"  CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD, "  + 
			"  CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD "  + 
			"  FROM "  + 
			"  CENCMB_DATOS_NIVEL_AGR, "  + 
			"  CENCMB_TEST_CALIDAD_NIVEL_AGR ACTUAL, "  + 
			"  CENCMB_TEST_CALIDAD_NIVEL_AGR PRIMARIO, "  + 
			"  CENCMB_TEST_CALIDAD , "  + 
			"  ( "  + 
			"  SELECT  "  + 
			"  ID_SECUENCIAL_ELEMENTOS "  + 
			"  FROM "  + 
			"  \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "  + 
			"  \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "  + 
			"  \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "  + 
			"  \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "  + 
			"  ) ELEMENTOS "  + 
			"  WHERE "  + 
			"  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "  + 
			"  ACTUAL.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR "  + 
			"  AND "  + 
			"  CENCMB_TEST_CALIDAD.N_TEST_CALIDAD=ACTUAL.N_TEST_CALIDAD "  + 
			"  AND "  + 
			"  ( "  + 
			"  PRIMARIO.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR "  + 
			"  AND "  + 
			"  PRIMARIO.COD_TIPO_TEST='PRI' "  + 
			"  ) "  + 
			"  ORDER BY CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD",
			nBrowseMode,
			ResultSet.CONCUR_READ_ONLY
		);
		ps5.setMaxRows(0);
	}

	/**
	 * Reuses an existing connection instead of fetching a second one; a pool failure is caught and
	 * stored in strError and returns false.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if (conndbcencom == null)
				conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_SUPPLY_UNIT_DETAIL_NEW");
			}
			catch(Exception excp)
 			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				// The pool name and owner tag match the ones used in openConnections.
				if (conndbcencom != null)
				refPool.freeConnection("dbcencom", "CENCMB_INIT_SUPPLY_UNIT_DETAIL_NEW", conndbcencom);
			}
			catch(Exception excp)
 			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even when freeing failed, so the next openConnections asks the pool again.
			conndbcencom = null;
		}
		return bOk;
	}

	private boolean executeQuerys()throws GcqsQuerySystemException
	{
		try
		{
			// Results are built in a local vector and assigned to vResultSet only after all six
			// queries succeed, so a failure part-way leaves the previous results in place.
			java.util.Vector vResultSetAux = new java.util.Vector(6);
			java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(0);
			if(vQueryArgument.size() != 2)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// The company code arrives as a string parsed through Double and truncated, so "15.0"
			// and "15.9" both bind 15; a non-numeric string fails with NumberFormatException,
			// reported as code -2.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			// The one language value fills both NVL placeholders.
			ps0.setString(2, (String)vQueryArgument.get(1));
			ps0.setString(3, (String)vQueryArgument.get(1));
			java.util.Vector vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0, "CENCMB_TABLE_MEN_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			java.util.Vector vQueryArgument1 = (java.util.Vector)vArguments.get(1);
			// Each later block must hold exactly one value; a wrong count is raised with code 1
			// and passed through unchanged below.
			if(vQueryArgument1.size() != 1)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			ps1.setString(1, (String)vQueryArgument1.get(0));
			ps1.setString(2, (String)vQueryArgument1.get(0));
			java.util.Vector vResultSetQuery1 = new java.util.Vector(2);
			vResultSetQuery1.add(0, "CENCMB_TABLE_SCB_QUERY");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			java.util.Vector vQueryArgument2 = (java.util.Vector)vArguments.get(2);
			if(vQueryArgument2.size() != 1)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			ps2.setString(1, (String)vQueryArgument2.get(0));
			ps2.setString(2, (String)vQueryArgument2.get(0));
			java.util.Vector vResultSetQuery2 = new java.util.Vector(2);
			vResultSetQuery2.add(0, "CENCMB_TABLE_TCB_QUERY");
			vResultSetQuery2.add(1, ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);
			java.util.Vector vQueryArgument3 = (java.util.Vector)vArguments.get(3);
			if(vQueryArgument3.size() != 1)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			ps3.setString(1, (String)vQueryArgument3.get(0));
			ps3.setString(2, (String)vQueryArgument3.get(0));
			ps3.setString(3, (String)vQueryArgument3.get(0));
			ps3.setString(4, (String)vQueryArgument3.get(0));
			java.util.Vector vResultSetQuery3 = new java.util.Vector(2);
			vResultSetQuery3.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
			vResultSetQuery3.add(1, ps3.executeQuery());
			vResultSetAux.add(3, vResultSetQuery3);
			java.util.Vector vQueryArgument4 = (java.util.Vector)vArguments.get(4);
			if(vQueryArgument4.size() != 1)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// Unlike ps0 and ps5, this company code is bound as a string with no numeric parsing.
			ps4.setString(1, (String)vQueryArgument4.get(0));
			java.util.Vector vResultSetQuery4 = new java.util.Vector(2);
			vResultSetQuery4.add(0, "CENCMB_GET_DEL_MAGNITUDE_QUERY");
			vResultSetQuery4.add(1, ps4.executeQuery());
			vResultSetAux.add(4, vResultSetQuery4);
			java.util.Vector vQueryArgument5 = (java.util.Vector)vArguments.get(5);
			if(vQueryArgument5.size() != 1)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// Parsed and truncated exactly like the company code for ps0.
			ps5.setLong(1, new Double((String)vQueryArgument5.get(0)).longValue());
			java.util.Vector vResultSetQuery5 = new java.util.Vector(2);
			vResultSetQuery5.add(0, "CENCMB_GET_SUPPLY_TEST_QUERY");
			vResultSetQuery5.add(1, ps5.executeQuery());
			vResultSetAux.add(5, vResultSetQuery5);
			vResultSet = vResultSetAux;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			// Any other failure, such as a block element that is not a Vector or a String, is
			// reported with code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
		return true;
	}
}
