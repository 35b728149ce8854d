/*
 * Lists the delivery lots of one supplier unit that have no regularization date, ordered by lot
 * timestamp, through one prepared query. The caller calls init, then execute, which checks that
 * there is exactly one argument block, opens or reuses a database connection and prepares and runs
 * the query. The result set is then fetched by name through getResultSet, and closeStatements
 * closes the statement and returns a pooled connection.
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

public class CENCMB_JAVA_DEL_DELIVERY_AUTH implements IExecutorMethod
{
	private String strError                          = null ;
	private String strMethodName                     = null ; 
	private Vector vArguments                        = null ;
	private Vector vResultSet                        = null ;	
	/**
	 * True once a caller supplies its own connection, after which the pool is neither used for it
	 * nor given it back.
	 */
	private boolean bSetConnection                   = false;
	private PreparedStatement ps0                    = null ;	
	private Pool refPool                             = Pool.getInstance();
	private Connection conndbcencom                  = null ;
	
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod ; 
		vArguments = vArgumentValues ;
	}
	

	public void setConnection (Connection conn)
	{	
		if (conn != null)
		{
			// Returns any pooled connection already held before adopting the caller's connection.
			closeConnections();
			conndbcencom = conn ;
			bSetConnection = true ;
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1) ;
		vMaxNumberOfRecords.add(0, new Integer(0)) ; 
		return vMaxNumberOfRecords ;
	}
	
	/**
	 * Only this one name is known, and it reads slot 0 that executeQuerys fills; any other name
	 * raises code 13.
	 */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_GET_DEL_MAX_COD_LOTE_QUERY"))
			return ((ResultSet)((Vector) vResultSet.get(0)).get(1)) ;
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode) ;
			return executeQuerys() ;
		} 
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString()) ;
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement and returns a pooled connection before preparing with
			// the new arguments; a failed close is reported as code -1.
			closeStatements() ;
			strMethodName = strMethod ; 	
			vArguments = vArgumentsParam ; 
			prepare(nBrowseMode) ;
			return executeQuerys() ;
		} 
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString()) ;
		}
	}

	public Vector getResults()
	{
		return vResultSet ;
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if(ps0 != null)
				ps0.close();
		} 
		catch(SQLException sqlex)
		{			
			strError += "Msg=" + sqlex.getMessage() + 
					", Error code=" + sqlex.getErrorCode() + 
 					", State=" + sqlex.getSQLState() + "\r\n";
			bError = true; 
		}
			
		ps0 = null;
		
		// If the statement close failed, the connection is kept and the close message is thrown
		// instead.
		if (!bError && closeConnections())
			return ;
			
		throw new SQLException(strError) ;
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is required, or code 6 is raised before a connection is
		// opened.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match" );
		if (!openConnections())
			throw new SQLException(strError) ;

		// DISTINCT collapses repeated lot rows that the join produces when several deliveries
		// share one lot.
		ps0 = conndbcencom.prepareStatement("SELECT " +
									"   DISTINCT CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE, " +
									"   CENCMB_ENTREGAS_LOTES.COD_LOTE, " +
									"   CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS AS FEC_LOTE " +
									"   FROM " +
									"   CENCMB_ENTREGAS, " +
									"   CENCMB_ENTREGAS_LOTES " +
									"   WHERE " +
									"   CENCMB_ENTREGAS.N_UNIDAD_SUMIN = ? " +
									"   AND " +
									"   CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE = CENCMB_ENTREGAS.N_ENTREGAS_LOTE " +
									"   AND " +
									"   CENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL " +
									"   ORDER BY  " +
									" CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS" 
									, nBrowseMode,ResultSet.CONCUR_READ_ONLY);						
		ps0.setMaxRows(0);

	}//fin prepare


	private boolean openConnections()
	{
		boolean bOk = true ;	
		strError = new String();
		if (!bSetConnection)
		{		
			try {			
				// Only fetches from the pool when no connection was supplied and none is held;
				// errors go into strError for prepare to throw.
				if (conndbcencom == null)
						conndbcencom = refPool.getConnection("dbcencom", "CENCMB_JAVA_DEL_DELIVERY_AUTH") ;
			} 
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk ;
	}

	
	private boolean closeConnections()
	{
		boolean bOk = true ;	
		strError = new String();
		
		if (!bSetConnection)
		{
			try {			
				// Hands back only pooled connections; a caller's connection stays open.
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_JAVA_DEL_DELIVERY_AUTH", conndbcencom) ;
				} 
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		
			conndbcencom = null; 
		}
		return bOk ;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException 
	{
		try
		{
			Vector vResultSetAux = new Vector(1) ;
			Vector vResultSetQuery = null ;
			Vector  vQueryArgument = (Vector) vArguments.get(0) ;
			// The block must hold exactly one value, the supplier unit number, given as text.
			if (vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The text is parsed as a double and truncated, so 12.0 or 12.7 both bind as 12; text
			// that is not a number fails and is reported as code -2.
			ps0.setLong(1 , new Double((String) vQueryArgument.get(0)).longValue()) ;
			vResultSetQuery = new Vector(2) ;
			vResultSetQuery.add(0, "CENCMB_GET_DEL_MAX_COD_LOTE_QUERY") ;
			vResultSetQuery.add(1, ps0.executeQuery() ) ;
			vResultSetAux.add(0,vResultSetQuery); 
			// Replaced only after the query runs, so a failure keeps the earlier results.
			vResultSet = vResultSetAux ;
			return true ;
		} 
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex ;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}	
	}

}
