/*
 * Runs two read-only queries for one rights record and one month. The first returns the periods of
 * that record whose detail date falls in the month. The second returns the detail lines of those
 * periods with quantity, value, unit, currency and a document code. Arguments come from init or
 * the three-argument execute, and execute prepares and runs both statements. Callers then read
 * each cursor by query name through getResultSet, or as [name, ResultSet] pairs through
 * getResults. A pooled connection is used unless setConnection supplies one, and closeStatements
 * closes the statements and returns any pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.util.DateConverse;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_MET_TOP_GET_REGUL_DETAIL implements IExecutorMethod
{
	/**
	 * Collects close and pool failure messages for one pass; it is reset at the start of each pass
	 * and its text becomes the SQLException message.
	 */
	private String strError= null;
	private String strMethodName= null;
	/**
	 * Expected to hold two argument blocks, each a Vector of Strings: index 0 feeds the period
	 * query and index 1 the detail query.
	 */
	private Vector vArguments= null;
	/**
	 * Null until the first successful run; afterwards it holds two entries, each a Vector of
	 * [query name, ResultSet] in query order.
	 */
	private Vector vResultSet= null;

	/**
	 * Once an outside connection is handed in, openConnections and closeConnections leave it alone
	 * and never return it to the pool.
	 */
	private boolean bSetConnection= false;
	private PreparedStatement psPeriod= null;
	private PreparedStatement psDetail= null;

	// Internal connection
	private Pool refPool= Pool.getInstance();
	private Connection conndbcencom= null;

	public void init(String  strMethod,
		Vector  vArgumentValues,
		long    lUserId,
		String  strUserName,
		long    lProfileId,
		String  strLanguage,
		String  strCountry)
	{
		strMethodName= strMethod;
		vArguments= vArgumentValues;
	}

	/**
	 * A null argument is ignored. Any pooled connection is released before the new one is adopted,
	 * so the pool is not left with a connection this object no longer tracks.
	 */
	public void setConnection(Connection conn)
	{
		if(conn!=null)
		{
			closeConnections();
			conndbcencom= conn;
			bSetConnection= true;
		}
	}

	/**
	 * Holds one zero per query, in getResultSet order, which matches the setMaxRows(0) calls; in
	 * JDBC, zero means no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords= new Vector(2);
		// Max # of records in query CENCMB_TOP_GET_REGUL_PERIOD
		vMaxNumberOfRecords.add(0, new    Integer(0));
		// Max # of records in query CENCMB_TOP_GET_REGUL_DETAIL
		vMaxNumberOfRecords.add(1, new    Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Only valid after a successful execute, because it reads vResultSet by position: index 0 for
	 * the period query and index 1 for the detail query. Any other name throws
	 * NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName)
		throws isf.domain.gcqs.NameNotFoundException
	{
		if( strQueryName.equals("CENCMB_TOP_GET_REGUL_PERIOD") )
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		if( strQueryName.equals("CENCMB_TOP_GET_REGUL_DETAIL") )
			return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
		throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
	}

	public boolean execute()
		throws isf.util.GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments stored by init and does not close earlier statements first. SQL errors
	 * raised while preparing become GcqsQuerySystemException with code -1.
	 */
	public boolean execute(int nBrowseMode)
		throws isf.util.GcqsQuerySystemException
	{
		boolean bResults= false;
		try
		{
			prepare(nBrowseMode);
			bResults= this.executeQuerys();
		}
		catch(isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
		}
		return bResults;
	}

	public boolean execute(String  strMethod,
		Vector  vArgumentsParam)
		throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closing first also releases a pooled connection, so prepare fetches a fresh one before the
	 * new arguments are bound.
	 */
	public boolean execute(String  strMethod,
		Vector  vArgumentsParam,
		int     nBrowseMode)
		throws isf.util.GcqsQuerySystemException
	{
		boolean bResults= false;
		try
		{
		 closeStatements();
		 strMethodName= strMethod;
		 vArguments= vArgumentsParam;
		 prepare(nBrowseMode);
		 bResults= this.executeQuerys();
		}
		catch(isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
		}
		return bResults;
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Each statement is closed in its own try, so a failure on the first still closes the second,
	 * and both fields are nulled either way; the collected messages are thrown together.
	 */
	public void closeStatements()
		throws SQLException
	{
		strError= new String();
		boolean bError= false;
		try
		{
			if( psPeriod!=null )
				psPeriod.close();
		}
		catch(SQLException sqlex)
		{
			strError= strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
			bError= true;
		}
		psPeriod= null;
		try
		{
			if( psDetail!=null )
				psDetail.close();
		}
		catch(SQLException sqlex)
		{
			strError= strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
			bError= true;
		}
		psDetail= null;

		if( bError )
			throw new SQLException(strError);
		if( !closeConnections() )
			throw new SQLException(strError);
	}

	// Auxiliar functions
	private void prepare(int nBrowseMode)
		throws SQLException, isf.util.GcqsQuerySystemException
	{
		// Code 6 reports a block count other than two, before any connection is opened.
		if(vArguments.size() != 2)
			throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if( !openConnections() )
			throw new SQLException(strError);

		// The period query matches on the rights id and on month and year only, so any day inside
		// the wanted month selects the same periods. The result type follows nBrowseMode and the
		// results are read-only.
		psPeriod = conndbcencom.prepareStatement("SELECT DERECHOS.N_TOP_DERECHOS,  "+
		" \t PERIODOS.N_TOP_DERECHOS_PERIOD  "+
		" FROM CENCMB_TOP_DERECHOS DERECHOS,  "+
		" \t CENCMB_TOP_DERECHOS_PERIOD PERIODOS  "+
		" WHERE DERECHOS.N_TOP_DERECHOS = ? AND  "+
		" \t PERIODOS.N_TOP_DERECHOS = DERECHOS.N_TOP_DERECHOS AND  "+
		" \t TO_CHAR(PERIODOS.PERIODO_DETALLE,'MM/YYYY') = TO_CHAR(? ,'MM/YYYY')",
		nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psPeriod.setMaxRows(0);

		// The first placeholder is a document type code for DECODE: detail rows of that type
		// report COD_REGUL_TOP as COD_DOCUMENTO, and all other rows report the pre-invoice code.
		// The (+) outer join keeps detail lines with no matching pre-invoice version, whose code
		// is then null.
		psDetail = conndbcencom.prepareStatement("SELECT DERECHOS.N_TOP_DERECHOS,  "+
		" \t PERIODO.N_TOP_DERECHOS_PERIOD,  "+
		" \t PERIODO_DET.N_TOP_DERECHOS_PERIOD_DET,  "+
		" \t PERIODO_DET.COD_TIPO_DOCUMENTO,  "+
		" \t PERIODO_DET.N_PREFAC_VERSION,  "+
		" \t DECODE(PERIODO_DET.COD_TIPO_DOCUMENTO,  "+
		" \t \t\t? , PERIODO_DET.COD_REGUL_TOP,  "+
		" \t \t\t PREFACT.COD_PREFAC) COD_DOCUMENTO,  "+
		" \t PERIODO_DET.CANTIDAD,  "+
		" \t PERIODO_DET.VALOR,  "+
		" \t DERECHOS.COD_UNIDAD,  "+
		" \t DERECHOS.COD_MONEDA  "+
		" FROM CENCMB_TOP_DERECHOS DERECHOS,  "+
		" \t CENCMB_TOP_DERECHOS_PERIOD PERIODO,  "+
		" \t CENCMB_TOP_DERECHOS_PERIOD_DET PERIODO_DET,  "+
		" \t CENCMB_PREFACTURAS PREFACT  "+
		" WHERE DERECHOS.N_TOP_DERECHOS = ? AND  "+
		" \t PERIODO.N_TOP_DERECHOS = DERECHOS.N_TOP_DERECHOS AND  "+
		" \t PERIODO_DET.N_TOP_DERECHOS_PERIOD = PERIODO.N_TOP_DERECHOS_PERIOD AND  "+
		" \t TO_CHAR(PERIODO.PERIODO_DETALLE,'MM/YYYY') = TO_CHAR(? ,'MM/YYYY') AND   "+
		" \t PERIODO_DET.N_PREFAC_VERSION = PREFACT.N_PREFAC_VERSION (+)",
		nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psDetail.setMaxRows(0);
	}

	/**
	 * Draws from the pool only when no outside connection was set and none is held, so repeated
	 * calls reuse the same connection. A pool error comes back as false, with its message in
	 * strError.
	 */
	private boolean openConnections()
	{
		boolean bOk= true;
		strError= new String();

		if(!bSetConnection)
		{
			// Get connection from the pool
			try
			{
				if(conndbcencom==null)
					conndbcencom= refPool.getConnection("dbcencom", "CENCMB_MET_TOP_GET_REGUL_DETAIL");
			}
			catch(Exception excp)
			{
				strError= strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk= false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk= true;
		strError= new String();

		if(!bSetConnection)
		{
			// Free connection to conndbcencom
			try
			{
				if(conndbcencom!=null)
					refPool.freeConnection("dbcencom", "CENCMB_MET_TOP_GET_REGUL_DETAIL", conndbcencom);
			}
			catch(Exception excp)
			{
				strError= strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk= false;
			}
			// Cleared even when freeing fails, so the next open asks the pool for a new
			// connection.
			conndbcencom= null;
		}
		return bOk;
	}

	/**
	 * Builds a local vector and assigns vResultSet only after both queries have run, so a failure
	 * leaves the previous results in place. Wrong block sizes throw code 1, SQL errors code -1,
	 * and anything else, such as a non-numeric id, code -2.
	 */
	private boolean executeQuerys()
		throws isf.util.GcqsQuerySystemException
	{
		Vector vResultSetAux= null;
		try
		{
			vResultSetAux= new Vector(2);
			// Querys in CENCMB_TOP_GET_REGUL_PERIOD block
			// Querys in CENCMB_TOP_GET_REGUL_PERIOD block - Argumentos for vArguments block number 0
			Vector vQueryArgument= (Vector) vArguments.get(0);
			// Querys in CENCMB_TOP_GET_REGUL_PERIOD block - Argumentos for vArguments block number 0
			if( vQueryArgument.size() != 2 )
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The id arrives as a String and is parsed as a Double before truncation, so "42" and
			// "42.7" both bind 42. The second value is turned into a java.sql.Date by
			// DateConverse.
			psPeriod.setLong(1, new Double((String) vQueryArgument.get(0)).longValue() );
			psPeriod.setDate(2, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(1)).getTime()) );
			// Querys in CENCMB_TOP_GET_REGUL_PERIOD block - Results for vResultSetQuery block number 0
			Vector vResultSetQuery= new Vector(2);
			vResultSetQuery.add(0, "CENCMB_TOP_GET_REGUL_PERIOD");
			vResultSetQuery.add(1, psPeriod.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Querys in CENCMB_TOP_GET_REGUL_DETAIL block
			// Querys in CENCMB_TOP_GET_REGUL_DETAIL block - Argumentos for vArguments block number 1
			Vector vDetailArgument= (Vector) vArguments.get(1);
			// Querys in CENCMB_TOP_GET_REGUL_DETAIL block - Argumentos for vArguments block number 1
			if( vDetailArgument.size() != 3 )
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Block 1 gives its three values in the order document type code, rights id, date,
			// which is the placeholder order of the detail query.
			psDetail.setString(1, (String) vDetailArgument.get(0) );
			psDetail.setLong(2, new Double((String) vDetailArgument.get(1)).longValue() );
			psDetail.setDate(3, new java.sql.Date(DateConverse.stringToDate((String) vDetailArgument.get(2)).getTime()) );
			// Querys in CENCMB_TOP_GET_REGUL_DETAIL block - Results for vDetailResultSetQuery block number 1
			Vector vDetailResultSetQuery= new Vector(2);
			vDetailResultSetQuery.add(0, "CENCMB_TOP_GET_REGUL_DETAIL");
			vDetailResultSetQuery.add(1, psDetail.executeQuery());

			vResultSetAux.add(1, vDetailResultSetQuery);
			vResultSet= vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
