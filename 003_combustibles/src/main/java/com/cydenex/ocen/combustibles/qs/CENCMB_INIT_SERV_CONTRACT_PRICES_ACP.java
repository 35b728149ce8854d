/*
 * Runs four read-only lookups on one database connection: fuel types, fuel subtypes, available
 * fuels joined with their subtypes, and price-configuration factors for a service contract.
 * Callers supply four argument blocks through init or the execute overload that takes them.
 * prepare checks the block count, opens or reuses the connection and builds the statements, and
 * executeQuerys binds each block and stores name/ResultSet pairs in vResultSet, which getResultSet
 * and getResults read by index. Result sets stay readable until closeStatements closes the
 * statements and, unless the connection came from setConnection, returns it to the pool.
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

public class CENCMB_INIT_SERV_CONTRACT_PRICES_ACP
 implements IExecutorMethod
{
	/**
	 * Messages from the latest open/close attempt; openConnections, closeConnections and
	 * closeStatements each reset it to empty before appending.
	 */
	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet;
	/**
	 * True once a caller-supplied connection is in use; openConnections and closeConnections then
	 * neither fetch nor free conndbcencom.
	 */
	private boolean bSetConnection;
	/**
	 * One statement per query; the digit matches the argument block index and the result slot
	 * index used in executeQuerys and getResultSet.
	 */
	private PreparedStatement ps0;
	private PreparedStatement ps1;
	private PreparedStatement ps2;
	private PreparedStatement ps3;
	private Pool refPool;
	private Connection conndbcencom;

	public CENCMB_INIT_SERV_CONTRACT_PRICES_ACP() {
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
		ps0 = null;
		ps1 = null;
		ps2 = null;
		ps3 = null;
		refPool = Pool.getInstance();
		conndbcencom = null;
	}

	/**
	 * Only the method name and argument blocks are kept; user, profile, language and country are
	 * not stored, so any language filter must come from the argument blocks.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
	 String strUserName, long lProfileId, String strLanguage, String
	 strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;

	}

	/**
	 * A null connection is ignored. closeConnections runs while bSetConnection is still false, so
	 * a connection taken from the pool is freed before the caller's connection replaces it.
	 */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One entry per query, in the same order as the result slots.
	 */
	public Vector getMaxNumberOfRecords()
	{
        Vector vMaxNumberOfRecords = new Vector(4);

		    vMaxNumberOfRecords.add(0, new Integer(0));
		    vMaxNumberOfRecords.add(1, new Integer(0));
		    vMaxNumberOfRecords.add(2, new Integer(0));
		    vMaxNumberOfRecords.add(3, new Integer(0));

		    return vMaxNumberOfRecords;
	}

	/**
	 * Requires a successful execute first, since vResultSet starts null. Each slot is a pair whose
	 * element 1 is the ResultSet; an unknown name throws NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName)
	 throws NameNotFoundException
	{
		if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
            return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
		if(strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
            return (java.sql.ResultSet)((Vector)vResultSet.get(1)).get(1);
		else
		if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
            return (java.sql.ResultSet)((Vector)vResultSet.get(2)).get(1);
		else
		if(strQueryName.equals("CENCMB_GET_SERV_CONTRACT_PRICES_CFG_FACTORS_QUERY"))
            return (java.sql.ResultSet)((Vector)vResultSet.get(3)).get(1);
        else
		    throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute()
	 throws GcqsQuerySystemException
	{
		// 1003 is ResultSet.TYPE_FORWARD_ONLY, so the result sets can only be read forward.
		return execute(1003);
	}

	/**
	 * Uses the method name and arguments from init; SQLExceptions are wrapped with code -1 and
	 * query-system exceptions pass through unchanged.
	 */
	public boolean execute(int nBrowseMode)
	 throws GcqsQuerySystemException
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
	 throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, 1003);
	}

	/**
	 * Unlike execute(int), this closes the statements from any earlier run first, which also
	 * invalidates their result sets and, in pooled mode, frees the connection so prepare fetches a
	 * new one.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int
	 nBrowseMode)
	 throws GcqsQuerySystemException
	{
		try
		{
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Each statement close is tried separately so one failure does not stop the rest, and each
	 * field is nulled either way. The connection is then released, and an SQLException is thrown
	 * if any close or the release failed.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if(ps0 != null)
				ps0.close();
		} catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
			 + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
			 + "\r\n";
			bError = true;
		}
		ps0 = null;
		try {
			if(ps1 != null)
				ps1.close();
		} catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
			 + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
			 + "\r\n";
			bError = true;
		}
		ps1 = null;
		try {
			if(ps2 != null)
				ps2.close();
		} catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
			 + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
			 + "\r\n";
			bError = true;
		}
		ps2 = null;
		try {
			if(ps3 != null)
				ps3.close();
		} catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
			 + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
			 + "\r\n";
			bError = true;
		}
		ps3 = null;
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	/**
	 * The block count is checked before any connection is opened, so a wrong count never takes one
	 * from the pool. 1007 is ResultSet.CONCUR_READ_ONLY.
	 */
	private void prepare(int nBrowseMode) throws SQLException,
	 GcqsQuerySystemException {

		if(vArguments.size() != 4)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if(!openConnections())
			throw new SQLException(strError);

		// The same language code is bound to both placeholders, so NVL keeps rows whose COD_IDIOMA
		// equals it or is null: with "es", rows with 'es' or NULL pass and 'en' is excluded.
		ps0 = conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA " +
			"FROM CENBDT_V_TIPO_COMBUSTIBLE " +
			"  WHERE " +
			"  NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);

		// Row set of records must be unlimited
		ps0.setMaxRows(0);
		ps1 = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, " +
			"  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
			"  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
			"  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA " +
			"FROM CENBDT_V_SUBTIPO_COMBUSTIBLE " +
			"  WHERE " +
			"  NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);

		// Row set of records must be unlimited
		ps1.setMaxRows(0);
		ps2 = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
			"  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
			"  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, " +
			"  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE " +
			"  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE " +
			"  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND " +
			"  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND " +
			"  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?",nBrowseMode,1007);

		// Row set of records must be unlimited
		ps2.setMaxRows(0);

		// Returns the factors of every price record that belongs to the service contract number
		// bound to the only placeholder.
		ps3 = conndbcencom.prepareStatement("SELECT " +
			"   FACTOR.N_CONTSERV_PRECIOS, " +
			"   FACTOR.N_CONTSERV_PRECIOS_CFG_FT, " +
			"   FACTOR.OPTIMIST_LOCK, " +
			"   FACTOR.CONF_NUMBER, " +
			"   FACTOR.COD_TIPO_FACTOR, " +
			"   FACTOR.COD_OPCION1, " +
			"   FACTOR.COD_OPCION2, " +
			"   FACTOR.VAL_OPCION2, " +
			"   FACTOR.COD_OPCION3, " +
			"   FACTOR.VAL_OPCION3, " +
			"   FACTOR.COD_OPCION4 " +
			"  FROM " +
			"   CENCMB_CONTSERV_PRECIOS_CFG_FT FACTOR, " +
			"   CENCMB_CONTSERV_PRECIOS " +
			"  WHERE " +
			"   CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS = ? AND " +
			"   FACTOR.N_CONTSERV_PRECIOS = CENCMB_CONTSERV_PRECIOS.N_CONTSERV_PRECIOS", nBrowseMode, 1007);

		// Row set of records must be unlimited
		ps3.setMaxRows(0);
	}

	/**
	 * In pooled mode a connection is fetched only when none is held, so repeated execute(int)
	 * calls reuse it. Any exception from the pool yields false with its message in strError.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_SERV_CONTRACT_PRICES_ACP");
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * conndbcencom is nulled in pooled mode even when freeing fails, so a later openConnections
	 * fetches a new connection.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom != null)
				refPool.freeConnection("dbcencom", "CENCMB_INIT_SERV_CONTRACT_PRICES_ACP", conndbcencom);
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try
		{
			// Slots 0 to 3 must follow the order that getResultSet uses for its names.
			Vector vResultSetAux = new Vector(4);
			// beginAccessStatement{ CENCMB_TABLE_TCB_QUERY }
			Vector vQueryArgument = (Vector)vArguments.get(0);
        	// Every block must hold exactly one value; otherwise code 1 is thrown before this
        	// query runs.
        	if(vQueryArgument.size() != 1)
        		throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    		ps0.setString(1, (String)vQueryArgument.get(0));
    		ps0.setString(2, (String)vQueryArgument.get(0));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			//endAccessStatement
			// beginAccessStatement{ CENCMB_TABLE_SCB_QUERY }
			Vector vQueryArgument1 = (Vector)vArguments.get(1);
        	if(vQueryArgument1.size() != 1)
        		throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    		ps1.setString(1, (String)vQueryArgument1.get(0));
    		ps1.setString(2, (String)vQueryArgument1.get(0));
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_TABLE_SCB_QUERY");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			//endAccessStatement
			// beginAccessStatement{ CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY }
			Vector vQueryArgument2 = (Vector)vArguments.get(2);
        	if(vQueryArgument2.size() != 1)
        		throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    		ps2.setString(1, (String)vQueryArgument2.get(0));
    		ps2.setString(2, (String)vQueryArgument2.get(0));
    		ps2.setString(3, (String)vQueryArgument2.get(0));
    		ps2.setString(4, (String)vQueryArgument2.get(0));
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
			vResultSetQuery2.add(1, ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);
			//endAccessStatement
			// beginAccessStatement{ CENCMB_GET_SERV_CONTRACT_PRICES_CFG_FACTORS_QUERY }
			Vector vQueryArgument3 = (Vector)vArguments.get(3);
        	if(vQueryArgument3.size() != 1)
        		throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    		// The value is parsed as a Double and truncated, so "123.9" binds 123; text that does
    		// not parse fails with code -2 in the last catch.
    		ps3.setLong(1, new Double((String)vQueryArgument3.get(0)).longValue());
			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0, "CENCMB_GET_SERV_CONTRACT_PRICES_CFG_FACTORS_QUERY");
			vResultSetQuery3.add(1, ps3.executeQuery());
			vResultSetAux.add(3, vResultSetQuery3);
			//endAccessStatement
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			// SQL failures map to code -1, argument-count errors keep code 1, and any other
			// exception, such as a cast or number-format error, maps to code -2.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
