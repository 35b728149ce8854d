/*
 * Runs one query that lists the work types whose configuration flag matches any value in a
 * caller-supplied set, ordered by ORDEN, through the IExecutorMethod contract. Calls follow init,
 * optionally setConnection, then execute, and closeStatements releases the statement and any
 * pooled connection. prepare takes the String array from the single argument block, expands it
 * through PatternTemplateSQL into the final SQL text and prepares that text, so all argument
 * checks happen there. executeQuerys only runs the statement and stores the name and ResultSet
 * pair in vResultSet.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_TYPE_WORK_FILTER_METHOD implements IExecutorMethod
{

	/**
	 * Error text from the last open, close or statement-close attempt, used as the SQLException
	 * message when that attempt fails.
	 */
	private String strError = null; 
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	
	/**
	 * True once a caller has supplied a connection; from then on the pool is bypassed and this
	 * class never frees that connection.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null; 
	
	private PreparedStatement ps0 = null; 


	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;	  

	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, 
						long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		// The language must not be null, since it is upper-cased; prepare writes it into the SQL
		// in place of LAN_i18N.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection( Connection conn )
	{ 
		if (conn != null) 
		{
			// A connection borrowed from the pool earlier is returned before the caller's
			// connection is adopted.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true; 
		} 
	}

	public java.util.Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords =new Vector(1); 
		vMaxNumberOfRecords.add( 0, new Integer(0) );

		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet( String strQueryName ) throws isf.domain.gcqs.NameNotFoundException
	{
		// The name served is CENMAN_EM_TYPE_WORK_FILTER_QUERY, not the class name; any other name
		// raises code 13, and a call before execute finds vResultSet null.
		if( strQueryName.equals("CENMAN_EM_TYPE_WORK_FILTER_QUERY") )
			return(ResultSet)((Vector)vResultSet.get(0)).get(1);
		else 
			throw(new NameNotFoundException(13L,strQueryName));
	}

	public boolean execute() throws GcqsQuerySystemException
	{ 
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{ 
		try 
		{
			// Uses the arguments from init and does not close a previous statement first.
			prepare( nBrowseMode );
			return executeQuerys();  
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}

	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{ 
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{ 
		try 
		{
			// Closing first returns a pooled connection so that prepare borrows a fresh one; a
			// close failure becomes code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare( nBrowseMode );
			return executeQuerys();  
		}

		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}

	public java.util.Vector getResults()
	{ 
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{ 

		strError = new String();
		boolean bError = false;

		try { if( ps0 != null ) ps0.close(); } catch( SQLException sqlex )
		{
			bError = true;
			strError += "Msg=" + sqlex.getMessage()+ ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		}
		ps0 = null;

		// closeConnections runs only when the statement closed without error, because ||
		// short-circuits.
		if( bError || closeConnections() == false ) throw new SQLException( strError );
	}

	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{

		// Exactly one argument block is allowed, matching the one query; otherwise code 6.
		if (vArguments.size() != 1 )
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match");
		if( openConnections() == false )
			throw new SQLException( strError );

		// The IN (? ) list is filled in by the template from the argument array, not by JDBC
		// binding.
		String sQueryToken0 = "SELECT CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO " 
			+ ",    CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO " 
			+ ",    CENBDT_TRASLATE_TEXT (DES_TIPO_TBJO, 'LAN_i18N') AS DES_TIPO_TBJO" 
			+ ",    CENMAN_EM_TIPO_TBJO.ORDEN " 
			+ ",    CENMAN_EM_TIPO_TBJO.FLG_INSPECCION" 
			+ ",    CENMAN_EM_TIPO_TBJO.TIPO_PRESUP" 
			+ ",FLG_CONFIGURACION " 
			+ "  FROM CENMAN_EM_TIPO_TBJO " 
			+ "  WHERE FLG_CONFIGURACION in (? ) " 
			+ "  ORDER BY ORDEN";



		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		Vector vQueryArgument = null;
		int nQueryIndex = 0; 
		vQueryArgument = (Vector)vArguments.get(nQueryIndex);
		// The block must hold exactly one value, the array of flag values; otherwise code 1.
		if (vQueryArgument.size() != 1 )
			throw new GcqsQuerySystemException( 1L, "Invalid number of arguments");
// Set only once the template exists, so a ClassCastException from the cast below reports code 11,
// while one raised earlier reports code 12.
boolean bArrayExpected = false; 

try 
{ 
   PatternTemplateSQL ptSQL0 = new PatternTemplateSQL( sQueryToken0 ); 

   bArrayExpected = true; 

   String[] pTokenArg0 = null; 

   pTokenArg0 = (String[])vQueryArgument.get(0); 
  // An empty array is rejected with code 19.
  if ( pTokenArg0.length == 0 )  
   throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed"); 
   ptSQL0.setArgumentArray( 0, pTokenArg0, 1 ); 


   try 
   { 
      // The statement is prepared with the driver's default result set type and concurrency, so
      // nBrowseMode does not affect it; no parameters are bound afterwards, so the complete form
      // carries the filter values.
      ps0 = conndbcenman.prepareStatement( ptSQL0.getCompleteForm() ); 

ps0.setMaxRows( 0 ); 

   } 
   catch( NotEnoughArgumentsException neaex ) 
   { 
     // NotEnoughArgumentsException is rethrown as SQLException, which execute turns into code -1.
     throw new SQLException( neaex.toString() ); 
   } 
} 
catch( java.lang.ClassCastException ex ) 
{ 
  throw new GcqsQuerySystemException( (bArrayExpected ? 11L : 12L), 
    (bArrayExpected ? "An array value" : "A primitive value") + " was expected" ); 
} 

	}   

	// Replaces every occurrence of aOldPattern in aInput with aNewPattern
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{ 
		// An empty pattern would match at every index without advancing, so the input is returned
		// unchanged.
		if ( aOldPattern.equals("") ) return aInput; 
		StringBuffer result = new StringBuffer(); 
		int startIdx = 0; 
		int idxOld = 0; 
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) { 
		result.append( aInput.substring(startIdx, idxOld) ); 
		result.append( aNewPattern );        
		// The search resumes past the replaced text; "'LAN_i18N'" with "EN" gives "'EN'".
		startIdx = idxOld + aOldPattern.length(); 
		} 
		result.append( aInput.substring(startIdx) ); 
		return result.toString(); 
	}


	private boolean openConnections()
	{ 

		boolean bOk = true; 
	  strError = new String();

			
			if( bSetConnection == false)
				{
				try
				{
					// Borrows from the pool only when no connection is held; failures are reported
					// through strError and the return value.
					if( conndbcenman== null )conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_TYPE_WORK_FILTER_METHOD");
				}
				catch( Exception excp )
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

		if ( bSetConnection == false )
		{
			try
			{
				if ( conndbcenman != null )
					refPool.freeConnection( "dbcenman","CENMAN_EM_TYPE_WORK_FILTER_METHOD",conndbcenman);

			} 	  
			catch( Exception excp ) 
			{ 
				strError += "Msg=" + excp.getMessage() + "\r\n";
						
				bOk = false; 
			} 
			// Cleared even when freeing failed, so the next open borrows again.
			conndbcenman = null; 
		} 

		return bOk; 
	}  

	private boolean executeQuerys() throws GcqsQuerySystemException
	{ 
		try 
		{ 
			// No argument checks here, since prepare already validated and expanded the array.
			Vector vResultSetAux = new Vector(1); 




			Vector vResultSetQuery = new Vector(2) ; 
			vResultSetQuery.add( 0, "CENMAN_EM_TYPE_WORK_FILTER_QUERY" ); 
			vResultSetQuery.add( 1, ps0.executeQuery() ); 


			vResultSetAux.add( 0, vResultSetQuery ); 

			// vResultSet changes only after the query runs, so a failure keeps the previous
			// vector.
			vResultSet = vResultSetAux; 


			return true; 

		} 
		catch( SQLException sqlex )
		{ 
			throw new GcqsQuerySystemException( -1L, sqlex.toString() ); 
		} 
		catch( Exception ex )
		{ 
			throw new GcqsQuerySystemException( -2L, ex.toString() ); 
		} 

	} 


}
