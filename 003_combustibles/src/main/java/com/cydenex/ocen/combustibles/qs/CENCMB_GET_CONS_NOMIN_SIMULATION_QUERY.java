/*
 * Runs two read-only queries on a "dbcencom" connection in one call and keeps both open result
 * sets, tagged by query name. The first sums delivered quantities per recalculation date, unit and
 * COD_TERM_EN_ENT; the second lists fuel requests in a date range. Arguments come from init or the
 * three-argument execute. Then prepare checks them, opens the connection and prepares both
 * statements, and executeQuerys binds, runs and stores the pair in vResultSet for getResultSet and
 * getResults. closeStatements closes both statements and hands a pooled connection back, but a
 * connection given through setConnection stays with its caller.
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

public class CENCMB_GET_CONS_NOMIN_SIMULATION_QUERY implements IExecutorMethod
{
// private variables
	private String strError = null;

	private String strMethodName = null;	
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set once a caller supplies a connection; after that openConnections and closeConnections
	 * skip the pool, so that connection is neither fetched nor freed here.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement psConsume = null;
	private PreparedStatement psNomination = null;
	private Pool refPool = Pool.getInstance();		
	private Connection conndbcencom = null;
	
// constructor 
	public CENCMB_GET_CONS_NOMIN_SIMULATION_QUERY()
	{
	}
		
// get and set methods
	public void init(	String strMethod, Vector vArgumentValues, 
						long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if(conn != null)
		{			
			// Runs while the flag is still false, so any connection taken from the pool so far is
			// freed before the caller's one replaces it.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * One zero per query, in the same order as the result pairs; both statements also use
	 * setMaxRows(0), which JDBC treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords() 
	{
		Vector vMaxNumberOfRecords = new Vector(2);
		
			vMaxNumberOfRecords.add(0, new Integer(0));
			vMaxNumberOfRecords.add(1, new Integer(0));
			
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Index 0 holds the consume pair and index 1 the nomination pair, as executeQuerys builds
	 * them, so this works only after a successful execute; any other name raises
	 * NameNotFoundException with code 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if(strQueryName.equals("CENCMB_GET_CONSUME_SIMULATION_QUERY"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			if(strQueryName.equals("CENCMB_GET_NOMINATION_SIMULATION_QUERY"))
				return (java.sql.ResultSet)((Vector)vResultSet.get(1)).get(1);
			else
				throw new NameNotFoundException(13L, strQueryName);
	
	}
	
// other methods
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Uses the arguments stored by init and prepares afresh without closing earlier statements;
	 * SQLException from prepare is rethrown as code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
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
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam,
						ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closing first releases the previous statements and any pooled connection, so prepare fetches
	 * a new one for the new arguments.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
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
	 * Each statement is closed in its own try, so a failure on one still lets the other close, and
	 * both fields end up null.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		
		try
		{
			if(psConsume != null)
				psConsume.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		psConsume = null;

		try
		{
			if(psNomination != null)
				psNomination.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		psNomination = null;


		// Through short-circuit evaluation closeConnections runs only if both statements closed,
		// so strError keeps the statement messages when bError is set.
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}
	
// private methods
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// The outer vector must hold exactly two argument blocks: index 0 for the consume query,
		// index 1 for the nomination query; otherwise code 6.
		if(vArguments.size() != 2)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
			
		if(!openConnections())
			throw new SQLException(strError);
		
		// Dates are 'YYYY-MM-DD' strings and BETWEEN includes both ends. Each "(col = ? OR ? = 0)"
		// pair takes the same id twice, so passing 0 switches off the unit or group filter.
		psConsume = conndbcencom.prepareStatement(	"SELECT SUM ( CANTIDAD ) AS CANTIDAD , FEC_HOR_CONSUMO , COD_UNIDAD , DES_UNIDAD , COD_TERM_EN   "+
												"FROM    "+
												"( SELECT CANTIDAD_ENTREGA AS CANTIDAD , "+   
												"   COD_UNIDAD_ENT AS COD_UNIDAD , "+   
												"   CENCMB_ENTREGAS.FECHA_RECALCULO AS FEC_HOR_CONSUMO , "+   
												"   COD_TERM_EN_ENT AS COD_TERM_EN , "+  
												"   ( SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = COD_UNIDAD_ENT ) AS DES_UNIDAD "+ 
												"   FROM "+ 
												"   CENCMB_ENTREGAS, CENCMB_UNIDAD_SUMIN US "+ 
												"   WHERE "+
												"   (US.N_UNIDAD_SUMIN = ? OR ? = 0) AND "+
												"   US.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN AND " +
												"   ( CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) AND "+ 
												"   ( CENCMB_ENTREGAS.COD_ESTADO = ? OR CENCMB_ENTREGAS.COD_ESTADO = ? "+ 
												"   OR CENCMB_ENTREGAS.COD_ESTADO = ? ) AND "+ 
												"   (US.N_UNIDAD_SUMIN_AGRUP = ? OR ? = 0) ) TABLA   "+ 
												"GROUP BY FEC_HOR_CONSUMO , COD_UNIDAD , DES_UNIDAD , COD_TERM_EN   "+ 
												"ORDER BY FEC_HOR_CONSUMO ASC"
													, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psConsume.setMaxRows(0);
		
		// Parameter 4 is the upper bound (FEC_INICIO <=) and parameter 5 the lower bound (>=), so
		// the end date is bound before the start date.
		psNomination = conndbcencom.prepareStatement(	"SELECT FEC_INICIO , CANTIDAD_TOTAL , COD_UNIDAD, COD_TERM_EN, "+
													"   ( SELECT DESCRIPCION FROM cenbdt_v_unidades_abrv WHERE CODIGO = COD_UNIDAD ) AS DES_UNIDAD "+ 
													"  FROM "+
													"  CENCMB_PETICIONES_COMB "+ 
													"  WHERE TIPO_SOLICITUD = ? "+ 
													"  AND (N_UNIDAD_SUMIN = ? OR ? = 0) "+ 
													"  AND FEC_INICIO <= TO_DATE ( ? , 'YYYY-MM-DD' ) AND FEC_INICIO >= TO_DATE ( ? , 'YYYY-MM-DD' ) "+ 
													"  AND ( CENCMB_PETICIONES_COMB.COD_ESTADO = ? OR CENCMB_PETICIONES_COMB.COD_ESTADO = ? "+ 
													"  OR CENCMB_PETICIONES_COMB.COD_ESTADO = ? ) "+ 
													"  AND (N_UNIDAD_SUMIN_AGRUP = ? OR ? = 0) "+ 
													"  ORDER BY FEC_INICIO"
														, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psNomination.setMaxRows(0);
	}
	
	/**
	 * Reports a pool failure as false plus strError rather than throwing; prepare turns false into
	 * an SQLException.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if(!bSetConnection)
			try
			{
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_CONS_NOMIN_SIMULATION_QUERY");
			}			
			catch(Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";	
				bOk = false;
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
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_GET_CONS_NOMIN_SIMULATION_QUERY", conndbcencom);
			}
			catch(Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";	
				bOk = false;
			}
			conndbcencom = null;
		}
		
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(2);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;
			vQueryArgument = (Vector)vArguments.get(0);
			
			// Expects supply-unit id, from date, to date, three status codes and group id, in that
			// order.
			if(vQueryArgument.size() != 7)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			// Numeric ids arrive as strings, are parsed as Double and truncated, so "12.0" binds
			// 12 and "3.9" binds 3. A non-numeric string ends up as code -2.
			psConsume.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			psConsume.setLong(2, (new Double((String)vQueryArgument.get(0))).longValue());
			psConsume.setString(3, (String)vQueryArgument.get(1));
			psConsume.setString(4, (String)vQueryArgument.get(2));
			psConsume.setString(5, (String)vQueryArgument.get(3));
			psConsume.setString(6, (String)vQueryArgument.get(4));
			psConsume.setString(7, (String)vQueryArgument.get(5));
			psConsume.setLong(8, (new Double((String)vQueryArgument.get(6))).longValue());
			psConsume.setLong(9, (new Double((String)vQueryArgument.get(6))).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_CONSUME_SIMULATION_QUERY");
			vResultSetQuery.add(1, psConsume.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vQueryArgument = (Vector)vArguments.get(1);
			
			// Expects request type, unit id, end date, start date, three status codes and group
			// id, in that order.
			if(vQueryArgument.size() != 8)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			psNomination.setString(1, (String)vQueryArgument.get(0));
			psNomination.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
			psNomination.setLong(3, (new Double((String)vQueryArgument.get(1))).longValue());
			psNomination.setString(4, (String)vQueryArgument.get(2));
			psNomination.setString(5, (String)vQueryArgument.get(3));
			psNomination.setString(6, (String)vQueryArgument.get(4));
			psNomination.setString(7, (String)vQueryArgument.get(5));
			psNomination.setString(8, (String)vQueryArgument.get(6));
			psNomination.setLong(9, (new Double((String)vQueryArgument.get(7))).longValue());
			psNomination.setLong(10, (new Double((String)vQueryArgument.get(7))).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_NOMINATION_SIMULATION_QUERY");
			vResultSetQuery.add(1, psNomination.executeQuery());
			vResultSetAux.add(1, vResultSetQuery);
			// Assigned only after both queries succeed, so a failure part way leaves the earlier
			// vResultSet in place.
			vResultSet = vResultSetAux;
			
			return true;
		}
		catch(SQLException sqlex)
		{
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
