/*
 * Runs one read-only query that joins per-period fuel request rows to their planned and nominated
 * consumption rows for a single request number. It returns the open result set under the name
 * "CENCMB_GET_CONS_PREVISTO_NOM_QUERY". Arguments come from init or the three-argument execute.
 * Then prepare checks for one block, opens the connection and prepares the statement, and
 * executeQuerys binds the number, runs it and stores the result in vResultSet for getResultSet and
 * getResults. closeStatements closes the statement and frees a pooled connection, leaving one
 * given through setConnection to its caller.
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

public class CENCMB_GET_CONS_PREVISTO_NOM implements IExecutorMethod
{
// private variables
	private String strError = null;

	private String strMethodName = null;	
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, the pool is neither asked for a connection nor given one back; the caller owns
	 * the connection it passed in.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement psPrevisto = null;
	private Pool refPool = Pool.getInstance();		
	private Connection conndbcencom = null;
	
// constructor 
	public CENCMB_GET_CONS_PREVISTO_NOM()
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
			// Still running with the flag false, this frees a previously pooled connection before
			// the supplied one takes its place.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords() 
	{
		// A single zero, matching the one query; setMaxRows(0) on the statement likewise means no
		// row limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		
			vMaxNumberOfRecords.add(0, new Integer(0));
			
		return vMaxNumberOfRecords;
	}
	
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Reads the pair stored by executeQuerys, so it needs a successful execute first; other
		// names raise NameNotFoundException code 13.
		if(strQueryName.equals("CENCMB_GET_CONS_PREVISTO_NOM_QUERY"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	
	}
	
// other methods
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Reuses arguments from init and does not close an earlier statement first; SQLException from
	 * prepare is rethrown as code -1.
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

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		
		try
		{
			// Releases the old statement and any pooled connection before the new arguments are
			// prepared.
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
	
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		
		try
		{
			if(psPrevisto != null)
				psPrevisto.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		psPrevisto = null;


		// Short-circuit evaluation calls closeConnections only if the statement closed cleanly,
		// keeping its message in strError otherwise.
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}
	
// private methods
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is accepted; any other count raises code 6.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
			
		if(!openConnections())
			throw new SQLException(strError);
		
		// The single parameter is N_PETICIONES_COMB. The query has no ORDER BY, so row order is
		// left to the database.
		psPrevisto = conndbcencom.prepareStatement(		"SELECT "+ 
								  "  FEC_ENTREGA AS FECHA_ENTREGA, "+ 
								  "  HORA_ENTREGA, "+ 
								  "  COD_GRUPO, "+ 
								  "  ENERGIA_PREVISTA, "+ 
								  "  CONSUMO_ESPECIFICO, "+ 
								  "  CONSUMO_PREVISTO, "+ 
								  "  VALOR_NOMINADO, "+ 
								  "  VALOR_PROGRAMADO, "+ 
								  "  EP_ORIGINAL, "+ 
								  "  CP_ORIGINAL, "+ 
								  "  CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER AS N_PETIC_COMB_PER "+ 
								  "  FROM "+ 
								  "  CENCMB_PETIC_COMB_PER, "+ 
								  "  CENCMB_CONS_PREVISTO_NOM "+ 
								  "  WHERE "+ 
								  "  CENCMB_PETIC_COMB_PER.N_PETICIONES_COMB = ? AND "+ 
								  "  CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER = CENCMB_CONS_PREVISTO_NOM.N_PETIC_COMB_PER"
      												, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psPrevisto.setMaxRows(0);
	}
	
	/**
	 * Returns false with the pool's message instead of throwing; prepare converts that into an
	 * SQLException.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if(!bSetConnection)
			try
			{
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_CONS_PREVISTO_NOM");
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
					refPool.freeConnection("dbcencom", "CENCMB_GET_CONS_PREVISTO_NOM", conndbcencom);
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
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;
			vQueryArgument = (Vector)vArguments.get(0);
			
			// The block must hold exactly one value, the request number.
			if(vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			// The number comes as a string, is parsed as Double and truncated, so "1234.0" binds
			// 1234.
			psPrevisto.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_CONS_PREVISTO_NOM_QUERY");
			vResultSetQuery.add(1, psPrevisto.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Replaced only when the query succeeds, so a failure leaves the earlier results in
			// place.
			vResultSet = vResultSetAux;
			
			return true;
		}
		catch(SQLException sqlex)
		{
			// SQL errors map to code -1; casting or number-parsing errors fall to the generic
			// handler as code -2.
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
