/*
 * Computes one average price, PRECIO_MEDIO, for a concept over a date range, weighting each weekly
 * price by how many of its days fall inside the range. The single argument block carries the
 * concept number, the range start and the range end. executeQuerys converts these and binds them
 * to the 29 placeholders of the statement built in prepare. The call order is: init or execute
 * supplies the arguments, prepare obtains a pooled or caller-supplied connection, executeQuerys
 * stores the open ResultSet for getResultSet, and closeStatements releases the statement and any
 * pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * @see IExecutorMethod
 */

public class CENCMB_MET_GP_GET_TCAMBIO_VAR implements IExecutorMethod {

	// declaraciones de objetos

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set once setConnection has adopted a caller's connection. After that, openConnections and
	 * closeConnections no longer take from or return to the pool.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;

	// reference to Pool
	private Pool refPool = Pool.getInstance();

	// declaraciones de objetos Connection
	private Connection conndbcencom = null;


	// Implementation of interface IExecutorMethod

	public CENCMB_MET_GP_GET_TCAMBIO_VAR() 
	{
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}


	
	public void setConnection(Connection conn) 
	{
		if (conn != null) 
		{
			// Must run before bSetConnection is set, so that a pooled connection already held goes
			// back to the pool instead of being dropped.
			this.closeConnections();
			this.conndbcencom = conn;
			bSetConnection = true;
		}
	}


	public Vector getMaxNumberOfRecords() 
	{	
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}


	public ResultSet getResultSet(String strQueryName) 
			throws NameNotFoundException 
	{
		if (strQueryName.equals("CENCMB_QRY_GP_GET_TCAMBIO_VAR"))
		{
			// The stored result has the form [[name, ResultSet]]. It is only available after
			// execute has succeeded, since vResultSet starts as null.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} 
		else 
		{
			throw new NameNotFoundException( 13, strQueryName);
		}
	}

	public boolean execute() 
			throws GcqsQuerySystemException 
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) 
			throws GcqsQuerySystemException 
	{
		try 
		{
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		} catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException (-1, ex.toString());
		}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam) 
			throws GcqsQuerySystemException 
	{
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
			throws GcqsQuerySystemException 
	{
		try 
		{
			// Closes the old statement and pooled connection before the new arguments are
			// installed, so prepare starts from a fresh connection.
			this.closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		} catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults() 
	{
		return vResultSet;
	}



	public void closeStatements() 
			throws SQLException 
	{
		strError = new String();
		boolean bError = false;
		try {if (ps0!=null){ps0.close();}} 
		catch (SQLException sqlex) 
		{ 
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
			bError = true; 
		}

		// Nulled even on a failed close, so the statement is never closed twice.
		ps0 = null;

		// The connection is released only if the statement closed cleanly. Otherwise the collected
		// messages are thrown at once.
		if (!bError) 
		{
			if (this.closeConnections()) 
			{
				return;
			} else 
			{
				throw new SQLException(strError);
			}
		} else 
		{
			throw new SQLException(strError);
		}
	}

	//helper methods
	private void prepare(int nBrowseMode) 
			throws SQLException, GcqsQuerySystemException 
	{
		// One block only, because a single query is run.
		if (vArguments.size() != 1) 
		{
			throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");
		}

		if (!this.openConnections()) 
		{
			throw new SQLException(strError);
		}

		// The inner query sums VALOR times a weight, and the weight alone, over the concept's
		// rows; the outer query divides the first sum by the second. The weight is 1 for every
		// periodicity except 'SEM', where it is the number of that week's days inside the range.
		// With no matching rows both sums are null, giving 0/1 = 0. A zero or null TOTAL_ELEMENTOS
		// is replaced by 1 so the division never fails. Example: values 10 with weight 5 and 20
		// with weight 7 give (50 + 140) / 12 ≈ 15.83.
		ps0 = conndbcencom.prepareStatement
				(
				"SELECT (DECODE(VALORACION_PRECIO.SUMA_PRODUCTOS,NULL,0,VALORACION_PRECIO.SUMA_PRODUCTOS) / " + 
				"DECODE(VALORACION_PRECIO.TOTAL_ELEMENTOS, " + 
				"	0,1, " +    
				"	null,1, " + 
				"	VALORACION_PRECIO.TOTAL_ELEMENTOS) " +
				")  AS PRECIO_MEDIO " +
				"FROM " +
				"(SELECT " +
				"(SUM( " +
				"VALOR * " +
				"DECODE(CONC.COD_PERIODICIDAD, " +
				"'ANU',1, " +
				"'SMT',1, " +
				"'TRI',1, " +
				"'MEN',1, " +
				"'DIA', 1, " +
				"'SEM', (DECODE(SIGN((FEC_CONCEPTO + 7) - ? ), -1, FEC_CONCEPTO + 6, ? )) " +
				" -  " +
				"		DECODE(SIGN(FEC_CONCEPTO - ? ), -1, ? , FEC_CONCEPTO) " +
				"+ 1))) AS SUMA_PRODUCTOS, /* Suma de los multiplos de día*precio */ " +
				"SUM(DECODE(CONC.COD_PERIODICIDAD, " +
				"'ANU',1, " +
				"'SMT',1, " +
				"'TRI',1, " +
				"'MEN',1, " +
				"'DIA', 1, " +
				"'SEM', (DECODE(SIGN((FEC_CONCEPTO + 7) - ? ), -1, FEC_CONCEPTO + 6, ? )) " +
				" -  " +
				"		DECODE(SIGN(FEC_CONCEPTO - ? ), -1, ? , FEC_CONCEPTO) " +
				"+ 1)) AS TOTAL_ELEMENTOS /* Si es semanal sale el número de días para los que hay precio */ " +
				"FROM " +
				"CENCMB_CONCEPTOS CONC, " +
				"CENCMB_CONC_MERC_VALORES VALOR " +
				"WHERE " +
				"CONC.N_CONCEPTO = ? AND " +
				"VALOR.N_CONCEPTO = CONC.N_CONCEPTO AND " +
				"FEC_CONCEPTO BETWEEN " +
				"DECODE(CONC.COD_PERIODICIDAD, " +
				"'ANU',TRUNC(? ,'YEAR'), " +
				"'SMT',ADD_MONTHS(TRUNC(? ,'YEAR'), FLOOR(MONTHS_BETWEEN(? ,TRUNC(? ,'YEAR'))/6)*6), " +
				"'TRI',ADD_MONTHS(TRUNC(? ,'YEAR'), FLOOR(MONTHS_BETWEEN(? ,TRUNC(? ,'YEAR'))/3)*3), " +
				"'MEN',TRUNC(? ,'MONTH'), " +
				"'SEM',TRUNC(? ,'DAY')+1, " +
				"'DIA' , ? ) " +	   
				"AND " +	   	
				"DECODE(CONC.COD_PERIODICIDAD, " +
				"'ANU',TRUNC(? ,'YEAR'), " +
				"'SMT',ADD_MONTHS(TRUNC(? ,'YEAR'), FLOOR(MONTHS_BETWEEN(? ,TRUNC(? ,'YEAR'))/6)*6), " +
				"'TRI',ADD_MONTHS(TRUNC(? ,'YEAR'), FLOOR(MONTHS_BETWEEN(? ,TRUNC(? ,'YEAR'))/3)*3), " +
				"'MEN',TRUNC(? ,'MONTH'), " +
				"'SEM',TRUNC(? ,'DAY')+1, " +
				"'DIA' , ?) " +
				") VALORACION_PRECIO "
					 ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if( !bSetConnection ){
			try{
				// Keeps an already-held connection instead of taking another one from the pool.
				if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom","CENCMB_MET_GP_GET_TCAMBIO_VAR");
			} catch (Exception excp){
				strError = strError + "Msg=" + excp.getMessage() + "\r\n"; 
				bOk = false; 
			}

		}
		return bOk;
	}

	private boolean closeConnections() 
	{
		boolean bOk = true;
		strError = new String();
		if( !bSetConnection ) 
		{	
			try 
			{
				if (conndbcencom != null) 
				{
					refPool.freeConnection("dbcencom", "CENCMB_MET_GP_GET_TCAMBIO_VAR", conndbcencom);
				}
			} catch (Exception excp) 
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n"; 
				bOk = false; 
			}
			// Cleared even when freeing failed, so the same connection is never freed again.
			conndbcencom = null;
		}
		return bOk;
	}

	private boolean executeQuerys() 
			throws GcqsQuerySystemException 
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0); 

			// Three values are required, in this order: concept number, range start, range end.
			if (vQueryArgument.size() != 3) 
			{
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// 1-8: weekly bounds, 9: concept, 10-19: lower date bound, 20-29: upper date bound
			ps0 .setDate(1,  new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			ps0 .setDate(2,  new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			ps0 .setDate(3,  new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
			ps0 .setDate(4,  new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
			ps0 .setDate(5,  new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			ps0 .setDate(6,  new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			ps0 .setDate(7,  new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
			ps0 .setDate(8,  new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));

			// Argument 0 is the concept number for CONC.N_CONCEPTO. It passes through Double and
			// is truncated, so '7.0' binds 7.
			ps0 .setLong(9, (new Double((String)vQueryArgument.get(0))).longValue());
			
			// These ten placeholders take the range start, which the statement moves back to the
			// start of its period: the year for 'ANU', the half-year for 'SMT', the quarter for
			// 'TRI' and the month for 'MEN'. For 'SEM' it is one day after TRUNC(...,'DAY'), and
			// for 'DIA' it is the date itself. Example for 'SMT': a date in month 8 is 7-plus
			// months past the year start, and FLOOR(7.x / 6) * 6 = 6, so the bound is the first
			// day of month 7.
			ps0 .setDate(10,  new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
			ps0 .setDate(11,  new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
			ps0 .setDate(12,  new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
			ps0 .setDate(13,  new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
			ps0 .setDate(14,  new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
			ps0 .setDate(15,  new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
			ps0 .setDate(16,  new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
			ps0 .setDate(17,  new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
			ps0 .setDate(18,  new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
			ps0 .setDate(19,  new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
			
			// The upper bound is derived the same way from the range end. For a non-daily concept
			// it is the start of the period that contains the end date, so rows dated later in
			// that period fall outside the BETWEEN.
			ps0 .setDate(20,  new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			ps0 .setDate(21,  new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			ps0 .setDate(22,  new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			ps0 .setDate(23,  new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			ps0 .setDate(24,  new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			ps0 .setDate(25,  new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			ps0 .setDate(26,  new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			ps0 .setDate(27,  new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			ps0 .setDate(28,  new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			ps0 .setDate(29,  new java.sql.Date( DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));		

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GP_GET_TCAMBIO_VAR");
			// The ResultSet stays open for the caller until closeStatements closes ps0.
			vResultSetQuery.add(1, ps0.executeQuery());

			vResultSetAux.add(0,vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;

		} catch(SQLException sqlex) 
		{
			throw new GcqsQuerySystemException (-1, sqlex.toString());

		} catch(GcqsQuerySystemException ex) 
		{   
			throw ex;

		} catch(Exception ex) 
		{
			// Other failures, such as an unparsable number string, are wrapped with code -2.
			throw new GcqsQuerySystemException (-2, ex.toString());
		}
	}

}
