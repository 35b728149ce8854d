/*
 * Runs one parameterised read-only SELECT on CENCMB_FACTURAS for a given N_CONCEPTOS_MARCO value,
 * keeping only rows with PREV_PAGO = 1, ordered by FEC_FACTURA, with COD_DESVIO looked up from
 * CENCMB_GRUPO_DESVIOS. Arguments come from init or from the three-argument execute. Each execute
 * calls prepare, which checks the argument blocks, gets a connection and builds the statement, and
 * then executeQuerys, which binds the value and stores the ResultSet in a nested Vector that
 * getResults and getResultSet return. The connection comes from the "dbcencom" pool unless
 * setConnection supplied one, and closeStatements closes the statement and returns any pooled
 * connection.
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

/**
* Executer : Class for execution java sql. 
**/
public class CENCMB_INIT_PAY_PREV_REAL_COST implements IExecutorMethod
{
	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet;
	/**
	 * When true, the connection belongs to the caller, so openConnections and closeConnections
	 * neither take it from nor return it to the pool.
	 */
	private boolean bSetConnection;
	private PreparedStatement ps;
	private Pool refPool;
	private Connection conndbcencom;

	public CENCMB_INIT_PAY_PREV_REAL_COST()
	{
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
		ps = null;
		refPool = Pool.getInstance();
		conndbcencom = null;
	}

	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
			strMethodName = strMethod;
			vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// Any pooled connection is released before it is replaced, and a null argument leaves
			// the current connection in place.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords;
		vMaxNumberOfRecords = new Vector(1);
		// Reports 0 as the record limit, which matches the setMaxRows(0) call in prepare, where 0
		// means no limit in JDBC.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Valid only after a successful execute, because vResultSet stays null until executeQuerys
		// assigns it.
		if(strQueryName.equals("CENCMB_INIT_PAY_PREV_REAL_COST_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		// 1003 equals JDBC's ResultSet.TYPE_FORWARD_ONLY and is passed on as the result set type.
		return execute(1003);
	}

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
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
			
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,1003);
	}
		
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)throws GcqsQuerySystemException
	{
		try 
		{
			// Closes the previous statement and returns a pooled connection, so prepare then
			// obtains a fresh one, and a ResultSet from an earlier run is closed with its
			// statement.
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
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements()throws SQLException
	{
		boolean bError;
		strError = new String();
		bError = false;
		try 
		{
			if(ps != null)
				ps.close();
		}
		catch(SQLException sqlex) 
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		
		ps = null;
		
		// A failure to close the statement or to return the connection is raised as an
		// SQLException carrying the text in strError.
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		// vArguments holds one block of values per query, and this class has exactly one query, so
		// it expects a shape like [["42"]].
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if(!openConnections())
			throw new SQLException(strError);
		
		// nBrowseMode becomes the result set type, while concurrency is always read-only.
		ps = conndbcencom.prepareStatement(
"SELECT "+
"  CENCMB_FACTURAS.N_FACTURAS, "+
"  CENCMB_FACTURAS.COD_FACTURA, "+
"  CENCMB_FACTURAS.COD_VERSION, "+
"  CENCMB_FACTURAS.N_GRUPO_DESVIOS, "+
"  CENCMB_FACTURAS.COD_ESTADO, "+
"  CENCMB_FACTURAS.FEC_FACTURA, "+
"  CENCMB_FACTURAS.FEC_ALTA, "+
"  CENCMB_FACTURAS.IMP_FACT, "+
"  CENCMB_FACTURAS.N_MONEDA_FACT, "+
"  CENCMB_FACTURAS.IMP_FACT_SIST, "+
"  CENCMB_FACTURAS.OPTIMIST_LOCK, "+
"  CENCMB_FACTURAS.MES_CONTAB, "+
"  CENCMB_FACTURAS.FEC_REGUL, "+
"  CENCMB_FACTURAS.N_FACT_VERSION, "+
"  (SELECT COD_DESVIO FROM CENCMB_GRUPO_DESVIOS G WHERE G.N_GRUPO_DESVIOS = CENCMB_FACTURAS.N_GRUPO_DESVIOS) COD_DESVIO "+
"  FROM   CENCMB_FACTURAS "+
"   WHERE "+
"  CENCMB_FACTURAS.N_CONCEPTOS_MARCO=? "+
"   AND "+
"  CENCMB_FACTURAS.PREV_PAGO = 1 "+
"  ORDER BY CENCMB_FACTURAS.FEC_FACTURA",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk;
		bOk = true;
		strError = new String();
		// With a caller-supplied connection the pool is not used and bOk stays true.
		if(!bSetConnection)
		{
			try 
			{
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_PAY_PREV_REAL_COST");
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
		boolean bOk;
		bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try 
			{
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom","CENCMB_INIT_PAY_PREV_REAL_COST",conndbcencom);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The field is cleared even if the release failed, so the next openConnections asks
			// the pool for a new connection.
			conndbcencom = null;
		}
		return bOk;
	}

	private boolean executeQuerys()throws GcqsQuerySystemException
	{
		try 
		{
			Vector vResultSetAux;
			vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			vQueryArgument = (Vector)vArguments.get(0);
			Vector vResultSetQuery;
			if(vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// The value arrives as a String, is parsed as a Double and then truncated, so "42.9"
			// binds 42, and a non-numeric string fails and is reported with code -2.
			ps.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_INIT_PAY_PREV_REAL_COST_QUERY");
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// The field is assigned only after executeQuery returns, so a failed query leaves
			// vResultSet as it was.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex) 
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());		
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
