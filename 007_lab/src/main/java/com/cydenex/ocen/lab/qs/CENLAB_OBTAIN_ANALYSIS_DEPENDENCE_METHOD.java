/*
 * Finds distinct (ID_ANALYSIS, ID_PARAMETER) pairs for analyses of a given sample that meet four
 * conditions. Their state must be set and outside a given list, they must carry a parameter from a
 * given list, they must differ from a given analysis, and CONT_ANALYSIS must be below 99. prepare
 * checks a four-value block, writes the SQL with as many placeholders as the two arrays hold and
 * binds every value. executeQuerys therefore only runs the statement and stores it as one [name,
 * ResultSet] pair. Connections come from the "dbcenlab" pool unless setConnection supplied one,
 * and closeStatements releases the statement and any pooled connection.
 */
package com.cydenex.ocen.lab.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class  CENLAB_OBTAIN_ANALYSIS_DEPENDENCE_METHOD implements IExecutorMethod {
	private String              strError            = null ;
	private String              strMethodName       = null ;
	private Vector              vArguments          = null ;
	private Vector              vResultSet          = null ;
	/**
	 * True after setConnection; the caller then owns conndbcenlab and the pool is not used for it.
	 */
	private boolean             bSetConnection      = false ;
	private PreparedStatement   statement           = null ;
	private Pool                refPool             = Pool.getInstance() ;
	private Connection          conndbcenlab    = null ;
	
	public void init ( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry ) {
		strMethodName = strMethod ;
		vArguments = vArgumentValues ;
	}	
	
	public void setConnection ( Connection conn ) {
		if ( conn!=null ) { 
			// Gives back a pooled connection still held before the caller's one replaces it.
			closeConnections() ;
			conndbcenlab = conn ;
			bSetConnection = true ;
		}
	}
	
	public Vector getMaxNumberOfRecords ( ) {		
		Vector vMaxNumberOfRecords = new Vector(1) ;			
		vMaxNumberOfRecords.add( 0, new Integer(0) ) ;		
		return vMaxNumberOfRecords ;
	}
	
	public ResultSet getResultSet ( String strQueryName ) throws NameNotFoundException {
		// Entry 0 holds the [name, ResultSet] pair set by executeQuerys, so this works only after
		// a successful execute; other names raise code 13.
		if ( strQueryName.equals("CENLAB_OBTAIN_ANALYSIS_DEPENDENCE_QUERY") ) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1) ;
		} else 
			throw new NameNotFoundException(13L, strQueryName) ;
	}
	
	public boolean execute ( ) throws GcqsQuerySystemException {
		return execute (ResultSet.TYPE_FORWARD_ONLY)  ;
	}
	
	public boolean execute ( int nBrowseMode ) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode) ;
			return executeQuerys( ) ;
		} catch (GcqsQuerySystemException ex) { throw ex ; }
        catch (SQLException ex) { throw new GcqsQuerySystemException (-1L, ex.toString()) ; }
	}
	
	public boolean execute ( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException {
		return execute (strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY) ;
	}
	
	public boolean execute ( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException {
		try {	
			// Closes the earlier statement and connection before new arguments are prepared.
			closeStatements() ;
			strMethodName = strMethod ;
			vArguments    = vArgumentsParam ;
			prepare(nBrowseMode) ;
			return executeQuerys() ; 
		} catch (GcqsQuerySystemException ex) { throw ex ; }
        catch (SQLException ex) { throw new GcqsQuerySystemException (-1L, ex.toString()) ; }
	}
	
	public Vector getResults ( )  { return vResultSet ; } 
	
	public void closeStatements() throws SQLException {
		strError    = new String() ;
		boolean bError = false ;

		try { if ( statement != null ) statement.close() ; } 		 
		catch ( SQLException sqlex ) { 
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
			bError = true ;
		} 
		statement = null ;
		
		// Release happens only when the statement closed without error; the SQLException text
		// comes from the failing step.
		if ( !bError && closeConnections() ) return ;		
		else throw new SQLException(strError) ;		
	}
	
	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Records which kind of cast is being tried, so a ClassCastException is reported as 11
		// when an array was expected and 12 when a plain value was.
		boolean bArrayExpected = false ;
		
		if ( vArguments.size() != 1 ) throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match") ;
				
		// The connection is opened before the argument checks, so a rejected block leaves it held
		// until closeStatements.
		if ( ! openConnections() ) throw new SQLException(strError) ;
										
		Vector vQueryArgument = (Vector)vArguments.get(0) ;
		// Block order is sample id String, states String[], parameters String[] and analysis id
		// String.
		if ( vQueryArgument.size() != 4 ) throw new GcqsQuerySystemException (1L, "Invalid number of arguments") ;
		try {
			bArrayExpected = false ;

			String strIdSample = (String)vQueryArgument.get(0) ;
	
			bArrayExpected = true ;

			String[] astrStates = (String[])vQueryArgument.get(1) ;
			// Empty arrays are rejected with code 19 because they would produce an empty IN list,
			// which SQL does not accept.
			if ( astrStates.length == 0 ) 
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed") ;
	
			bArrayExpected = true ;

			String[] astrParameters = (String[])vQueryArgument.get(2) ;
			if ( astrParameters.length == 0 ) 
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed") ;
	
			bArrayExpected = false ;

			String strIdAnalysis = (String)vQueryArgument.get(3) ;
	
			// Each list gets one ? per array element, so the SQL text changes with the array
			// lengths.
			String query = "select DISTINCT CENLAB_ANALYSIS.ID_ANALYSIS, CENLAB_ANALYSIS_PARAMETER.ID_PARAMETER   "  + 
				"from CENLAB_ANALYSIS, CENLAB_ANALYSIS_PARAMETER "  + 
				"where   "  + 
				"CENLAB_ANALYSIS.ID_SAMPLE = ? AND "  + 
				"CENLAB_ANALYSIS.COD_STATE_ANALYSIS IS NOT NULL AND   "  + 
				"CENLAB_ANALYSIS.COD_STATE_ANALYSIS NOT IN (" + placeholders(astrStates.length) + " ) AND "  + 
				"CENLAB_ANALYSIS.ID_ANALYSIS = CENLAB_ANALYSIS_PARAMETER.ID_ANALYSIS AND   "  + 
				"CENLAB_ANALYSIS_PARAMETER.ID_PARAMETER in (" + placeholders(astrParameters.length) + " ) AND "  + 
				"CENLAB_ANALYSIS.ID_ANALYSIS != ? AND   "  + 
				"CENLAB_ANALYSIS.CONT_ANALYSIS < 99" ;

			statement = conndbcenlab.prepareStatement(query) ;
			statement.setMaxRows(0);

			// Indexes follow the order of the ? marks in the text. With 2 states and 3 parameters,
			// the sample id goes to 1, the states to 2–3, the parameters to 4–6 and the analysis
			// id to 7.
			int nIndex = 1 ;
			statement.setLong( nIndex++, toLong(strIdSample) ) ;
			for ( int i = 0 ; i < astrStates.length ; i++ )
				statement.setString( nIndex++, astrStates[i] ) ;
			for ( int i = 0 ; i < astrParameters.length ; i++ )
				statement.setString( nIndex++, astrParameters[i] ) ;
			statement.setLong( nIndex++, toLong(strIdAnalysis) ) ;
		} catch ( ClassCastException ex ) { throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected") ; }
	}	
	
	/**
	 * For example, 3 gives "?, ?, ?" and 0 gives an empty string.
	 */
	private static String placeholders ( int nCount ) {
		StringBuffer sb = new StringBuffer() ;
		for ( int i = 0 ; i < nCount ; i++ ) {
			if ( i > 0 ) sb.append( ", " ) ;
			sb.append( "?" ) ;
		}
		return sb.toString() ;
	}
	
	/**
	 * Parses through Double and then truncates, so "15.9" gives 15. A failed parse, including
	 * null, becomes an SQLException, which execute reports as code -1.
	 */
	private static long toLong ( String strValue ) throws SQLException {
		try { return new Double( strValue ).longValue() ; }
		catch ( RuntimeException ex ) { throw new SQLException( ex.toString() ) ; }
	}
	
	private boolean openConnections() {
		boolean bOk = true ;
		strError    = new String() ;
		if ( !bSetConnection ) {
			try { 				
				if ( conndbcenlab == null )
					conndbcenlab = 
						refPool.getConnection ( "dbcenlab",
													"CENLAB_OBTAIN_ANALYSIS_DEPENDENCE_METHOD" ) ; 
			} catch ( Exception excp ) { 
				strError += "Msg=" + excp.getMessage() + "\r\n" ; 
				bOk = false ; 
			}
		}
		return bOk ;
	}
	
	private boolean closeConnections() { 
		boolean bOk = true ;
		strError    = new String() ;
		if ( !bSetConnection ) {
			try {
				if ( conndbcenlab != null )	
					refPool.freeConnection("dbcenlab"     , "CENLAB_OBTAIN_ANALYSIS_DEPENDENCE_METHOD", conndbcenlab);					
			} catch ( Exception excp ) { 
				strError += "Msg=" + excp.getMessage() + "\r\n" ;
				bOk = false ;
			}
			conndbcenlab = null ;
		}
		return bOk ;
	}
	
	/**
	 * No argument checks are needed here because prepare already bound every value. SQLException
	 * maps to -1 and anything else to -2.
	 */
	private boolean executeQuerys ( ) throws GcqsQuerySystemException {
		try {	
			Vector vResultSetAux 	= new Vector(1) ;
			Vector vResultSetQuery 	= null ;
			
			vResultSetQuery = new Vector(2) ;
			vResultSetQuery.add( 0, "CENLAB_OBTAIN_ANALYSIS_DEPENDENCE_QUERY" ) ;																				
			vResultSetQuery.add( 1, statement.executeQuery() ) ;
			vResultSetAux.add( 0, vResultSetQuery ) ;
			
			vResultSet = vResultSetAux ;
			return true ;
		} 
		catch (SQLException sqlex) { throw new GcqsQuerySystemException ( -1L, sqlex.toString() ) ; }
		catch (Exception ex) { throw new GcqsQuerySystemException ( -2L, ex.toString() ); }
	}
}
