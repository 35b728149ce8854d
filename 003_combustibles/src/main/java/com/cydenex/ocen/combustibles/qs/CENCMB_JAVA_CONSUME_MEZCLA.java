/*
 * Runs three summing queries over a shared database connection: consumed quantity for a single
 * day, for the month up to a date, and for the year up to a date. Each query joins consumption
 * rows to their quantity rows and skips rows that have a regularization date. A caller calls init,
 * then execute, which checks the three argument blocks, opens or reuses the connection, prepares
 * all three statements and binds and runs them in order. The result sets are then read by name
 * through getResultSet, and closeStatements closes the statements and returns a pooled connection.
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

public class CENCMB_JAVA_CONSUME_MEZCLA implements IExecutorMethod
{
	/**
	 * Holds error messages from the last close or open attempt; prepare and closeStatements use it
	 * as the text of the SQLException they throw.
	 */
	private String strError                          = null ;
	private String strMethodName                     = null ; 
	private Vector vArguments                        = null ;
	private Vector vResultSet                        = null ;	
	/**
	 * True once a caller supplies its own connection, after which this class neither takes
	 * connections from the pool nor returns them.
	 */
	private boolean bSetConnection                   = false;
	private String strLanguageUser                   = null;
	private PreparedStatement ps0                    = null ;	
	private PreparedStatement ps1                    = null ;	
	private PreparedStatement ps2                    = null ;	
	private Pool refPool                             = Pool.getInstance();
	private Connection conndbcencom                  = null ;
	
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod ; 
		// The uppercased language is passed to replaceLanguage as the value that replaces the
		// LAN_i18N token in each query text.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues ;
	}
	

	public void setConnection (Connection conn)
	{	
		if (conn != null)
		{
			// Returns any connection taken from the pool before adopting the caller's connection,
			// so the pooled one is not left open.
			closeConnections();
			conndbcencom = conn ;
			bSetConnection = true ;
		}
	}
	
	/**
	 * Returns one zero per query, in the same order as the three queries, for daily, monthly and
	 * yearly.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(3) ;
		vMaxNumberOfRecords.add(0, new Integer(0)) ; 
		vMaxNumberOfRecords.add(1, new Integer(0)) ; 
		vMaxNumberOfRecords.add(2, new Integer(0)) ; 
		return vMaxNumberOfRecords ;
	}
	
	/**
	 * Each name maps to a fixed slot that executeQuerys fills, so execute must have succeeded
	 * before this is called; any other name raises code 13.
	 */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_JAVA_CONSUME_MEZCLA_DAILY_QUERY"))
			return ((ResultSet)((Vector) vResultSet.get(0)).get(1)) ;
		if (strQueryName.equals("CENCMB_JAVA_CONSUME_MEZCLA_MONTH_QUERY"))
			return ((ResultSet)((Vector) vResultSet.get(1)).get(1)) ;
		if (strQueryName.equals("CENCMB_JAVA_CONSUME_MEZCLA_ANUAL_QUERY"))
			return ((ResultSet)((Vector) vResultSet.get(2)).get(1)) ;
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
			// JDBC failures from prepare are reported as code -1 with the driver's message text.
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
			// Closes the previous statements and returns a pooled connection; if that close fails,
			// the new arguments are never prepared and the failure is reported as code -1.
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
		// Each statement is closed in its own try block, so one failed close still lets the others
		// be closed and nulled, and all messages are gathered into strError.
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
		
		try
		{
			if(ps1 != null)
				ps1.close();
		} 
		catch(SQLException sqlex)
		{			
			strError += "Msg=" + sqlex.getMessage() + 
					", Error code=" + sqlex.getErrorCode() + 
 					", State=" + sqlex.getSQLState() + "\r\n";
			bError = true; 
		}
			
		ps1 = null;
		
		try
		{
			if(ps2 != null)
				ps2.close();
		} 
		catch(SQLException sqlex)
		{			
			strError += "Msg=" + sqlex.getMessage() + 
					", Error code=" + sqlex.getErrorCode() + 
 					", State=" + sqlex.getSQLState() + "\r\n";
			bError = true; 
		}
			
		ps2 = null;
		
		// When a statement close failed, the connection is not returned to the pool, and the
		// gathered messages are thrown.
		if (!bError && closeConnections())
			return ;
			
		throw new SQLException(strError) ;
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// There must be exactly three argument blocks, one for each query, or code 6 is raised
		// before any connection is opened.
		if (vArguments.size() != 3)
			throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match" );
		if (!openConnections())
			throw new SQLException(strError) ;

		// Daily total per unit, where the consumption timestamp equals the given day; parameters
		// are storage element code, group code and the date as YYYY-MM-DD.
		String sQueryToken0 =
			"SELECT DISTINCT SUM ( CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD ) AS SUMA , CENCMB_CONSUMOS.COD_UNIDAD   " +
			"FROM CENCMB_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA   " +
			"WHERE   " +
			"	 CENCMB_CONSUMOS.FEC_REGUL IS NULL AND   " +
			"	 CENCMB_CONSUMOS.N_CONSUMOS = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS AND   " +
			"	 CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC IN ? AND   " +
			"	 CENCMB_CONSUMOS.COD_GRUPO = ? AND   " +
			"	 CENCMB_CONSUMOS.FEC_HOR_CONSUMO = TO_DATE ( ? , 'YYYY-MM-DD' ) " +
			"   GROUP BY CENCMB_CONSUMOS.COD_UNIDAD";

		sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
		ps0 = conndbcencom.prepareStatement(sQueryToken0, 
											nBrowseMode,
											ResultSet.CONCUR_READ_ONLY);						
		// Zero means JDBC sets no row limit.
		ps0.setMaxRows(0);

		// Month to date: for a date in month MM of year YYYY, parameter 3 gives a lower bound of
		// 01/MM/YYYY and parameter 4 is the inclusive upper date; it also sums the start-up
		// quantity.
		String sQueryToken1 =
			"SELECT    " +
			"SUM ( CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD ) AS SUMA ,    " +
			"SUM (CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_ARRANQUE) AS SUMA_ARRANQUE   " +
			"FROM    " +
			"CENCMB_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA   " +
			"WHERE    " +
			"CENCMB_CONSUMOS.FEC_REGUL IS NULL AND    " +
			"CENCMB_CONSUMOS.N_CONSUMOS = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS AND    " +
			"CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC IN ( ? ) AND    " +
			"CENCMB_CONSUMOS.COD_GRUPO = ? AND    " +
			"TO_DATE ( CONCAT ( '01/' , TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'MM/YYYY' ) ) , 'DD/MM/YYYY' ) <= " +
			"CENCMB_CONSUMOS.FEC_HOR_CONSUMO    AND " +
			"CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= TO_DATE ( ? , 'YYYY-MM-DD' )" ;

		sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
		ps1 = conndbcencom.prepareStatement(sQueryToken1, 
											nBrowseMode,
											ResultSet.CONCUR_READ_ONLY);						
		ps1.setMaxRows(0);

		// Year to date: parameter 3 gives a lower bound of 01/01 of its year, and parameter 4 is
		// the inclusive upper date.
		String sQueryToken2 =
			"SELECT SUM ( CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD ) AS SUMA   " +
			"FROM CENCMB_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA   " +
			"WHERE   " +
			"CENCMB_CONSUMOS.FEC_REGUL IS NULL AND   " +
			"CENCMB_CONSUMOS.N_CONSUMOS = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS AND   " +
			"CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC IN ( ? ) AND   " +
			"CENCMB_CONSUMOS.COD_GRUPO = ? AND   " +
			"TO_DATE ( CONCAT ( '01/01/' , TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) ) , 'DD/MM/YYYY' ) <= CENCMB_CONSUMOS.FEC_HOR_CONSUMO   " +
			"AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= TO_DATE ( ? , 'YYYY-MM-DD' )" ;

		sQueryToken2 = replaceLanguage(sQueryToken2,"LAN_i18N",strLanguageUser);
		ps2 = conndbcencom.prepareStatement(sQueryToken2, 
											nBrowseMode,
											ResultSet.CONCUR_READ_ONLY);						
		ps2.setMaxRows(0);

	}//fin prepare

	/**
	 * Copies the text between matches and appends the new pattern at each match, so replacing X
	 * with Y in aXbX gives aYbY; an empty pattern returns the input at once, since indexOf would
	 * keep finding it at the same index and the loop would never end.
	 */
	public static String replaceLanguage ( String aInput, String aOldPattern, String aNewPattern)
	{
		if ( aOldPattern.equals("") ){
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	/**
	 * Takes a connection from the pool only when none was supplied and none is held; a pool
	 * failure is recorded in strError and reported as false.
	 */
	private boolean openConnections()
	{
		boolean bOk = true ;	
		strError = new String();
		if (!bSetConnection)
		{		
			try {			
				if (conndbcencom == null)
						conndbcencom = refPool.getConnection("dbcencom", "CENCMB_JAVA_CONSUME_MEZCLA") ;
			} 
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk ;
	}

	
	/**
	 * Only pooled connections are returned and nulled; a connection supplied by the caller is left
	 * open for its owner.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true ;	
		strError = new String();
		
		if (!bSetConnection)
		{
			try {			
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_JAVA_CONSUME_MEZCLA", conndbcencom) ;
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
			// Each slot holds a two-element vector of query name and result set, which is the
			// layout getResultSet reads.
			Vector vResultSetAux = new Vector(3) ;
			Vector vResultSetQuery = null ;
			Vector  vQueryArgument = (Vector) vArguments.get(0) ;
			// The daily block needs exactly three string values, and the monthly and yearly blocks
			// need four each; a wrong size raises code 1.
			if (vQueryArgument.size()!=3)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps0.setString(1 , (String) vQueryArgument.get(0)) ;
			ps0.setString(2 , (String) vQueryArgument.get(1)) ;
			ps0.setString(3 , (String) vQueryArgument.get(2)) ;
			vResultSetQuery = new Vector(2) ;
			vResultSetQuery.add(0, "CENCMB_JAVA_CONSUME_MEZCLA_DAILY_QUERY") ;
			vResultSetQuery.add(1, ps0.executeQuery() ) ;
			vResultSetAux.add(0,vResultSetQuery); 
			Vector vQueryArgument1 = (Vector) vArguments.get(1) ;
			if (vQueryArgument1.size()!=4)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps1.setString(1 , (String) vQueryArgument1.get(0)) ;
			ps1.setString(2 , (String) vQueryArgument1.get(1)) ;
			ps1.setString(3 , (String) vQueryArgument1.get(2)) ;
			ps1.setString(4 , (String) vQueryArgument1.get(3)) ;
			vResultSetQuery = new Vector(2) ;
			vResultSetQuery.add(0, "CENCMB_JAVA_CONSUME_MEZCLA_MONTH_QUERY") ;
			vResultSetQuery.add(1, ps1.executeQuery() ) ;
			vResultSetAux.add(1,vResultSetQuery); 
			Vector vQueryArgument2 = (Vector) vArguments.get(2) ;
			if (vQueryArgument2.size()!=4)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps2.setString(1 , (String) vQueryArgument2.get(0)) ;
			ps2.setString(2 , (String) vQueryArgument2.get(1)) ;
			ps2.setString(3 , (String) vQueryArgument2.get(2)) ;
			ps2.setString(4 , (String) vQueryArgument2.get(3)) ;
			vResultSetQuery = new Vector(2) ;
			vResultSetQuery.add(0, "CENCMB_JAVA_CONSUME_MEZCLA_ANUAL_QUERY") ;
			vResultSetQuery.add(1, ps2.executeQuery() ) ;
			vResultSetAux.add(2,vResultSetQuery); 
			// The results are published only after all three queries have run, so a failure part
			// way leaves the previous vResultSet in place.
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
			// Any other failure, such as a block that is not a Vector or a value that is not a
			// String, becomes code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}	
	}

}
