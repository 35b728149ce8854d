package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one query that returns the CENCMB_CONTRATOS rows linked to a given combined-contract
 * number. Callers pass one argument block holding one numeric string.
 */
public class CENCMB_GET_CONTRACT_BY_CONTRACT_COMB_METHOD implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	private boolean bSetConnection = false;
            private String strLanguageUser = null;
	private java.sql.PreparedStatement psQuery = null;
	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcencom = null;

	// Initialization method
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
                        // A null language throws here. The uppercased value replaces "LAN_i18N" in
                        // the query, but this query has no such token, so its text passes through
                        // unchanged.
                        strLanguageUser=strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A supplied connection stays the caller's: bSetConnection stops this class from getting or
	 * freeing pool connections. Any pooled one already held is freed first, and null is ignored.
	 */
	public void setConnection( java.sql.Connection conn )
	{
		if( conn != null )
		{
			// Close old opened connections
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector( 1 );
		// Zero matches setMaxRows(0) in prepare, which JDBC treats as no row limit.
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		if( strQueryName.equals( "CENCMB_GET_CONTRACT_BY_CONTRACT_COMB_QUERY" ) )
		{
			// The result is index 1 of the single [query name, ResultSet] pair. Calling this
			// before a successful execute throws NullPointerException.
			return( (ResultSet)((Vector)(vResultSet.get(0))).get(1) );
		}
		else
		{
			throw new NameNotFoundException( 13, strQueryName );
		}
	}

	// Begin Class Execution
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			prepare( nBrowseMode );

			// We execute the query	
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( java.sql.SQLException ex )
		{
			throw new GcqsQuerySystemException( -1, ex.toString() );
		}
	}

	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return execute ( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			// Frees the previous statement and pooled connection first, so prepare gets a fresh
			// one.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare( nBrowseMode );

			// We execute the query
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( java.sql.SQLException ex )
		{
			throw new GcqsQuerySystemException( -1, ex.toString() );
		}
	}
	// End Class Execution

	// Get results
	public java.util.Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		// We destroy the statement
		try
		{
			if( psQuery != null )
				psQuery.close();
		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not close it again.
		psQuery = null;

		// We close connections to the database
		if( bError || !closeConnections() )
			throw new SQLException( strError );
	}

	// ============================================================================= //

	private void prepare( int nBrowseMode ) throws java.sql.SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block, one for the single query.
		if( vArguments.size() != 1 )
			throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );

		// Open connections
		if( !openConnections() )
			throw new java.sql.SQLException( strError );

    		/** DEFINITION OF QUERIES **/
		// Prepared queries
                String sQuery = "SELECT " +
                					"CENCMB_CONTRATOS.* " +
                			"FROM " +
                					"CENCMB_CONTRATOS, " +
                					"CENCMB_CONTRATOS_COMB " +
                			"WHERE " +
                					"CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = ? " + 
                			"AND " +
                					"CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS";
               sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
               psQuery = conndbcencom.prepareStatement(sQuery, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY );
		psQuery.setMaxRows( 0 );
	}
        
        /**
         * Replaces every non-overlapping match from left to right, and inserted text is never
         * rescanned. For example, ("A LAN_i18N B", "LAN_i18N", "ES") gives "A ES B".
         */
        public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern)
    
  
   {
     //an empty pattern leaves the input unchanged
      if (aOldPattern.equals("")) {
         return aInput;
      }
      
      StringBuffer result = new StringBuffer();
      //startIdx and idxOld delimit various chunks of aInput; these 
      //chunks always end where aOldPattern begins
      int startIdx = 0;
      int idxOld = 0;
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        //grab a part of aInput which does not include the aOldPattern
        result.append( aInput.substring(startIdx, idxOld) );
        //add aNewPattern to take place of aOldPattern
        result.append( aNewPattern );
        
        //reset the startIdx to just after the current match, to see 
        //if there are any further matches
        startIdx = idxOld + aOldPattern.length();
       }
      //the final chunk will go to the end of aInput
      result.append( aInput.substring(startIdx) );
      return result.toString();
    }          

	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		// Connecting to the database
		if( !bSetConnection )
		{
			// Database: dbcencom
			try
			{
				if( conndbcencom == null )
					conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_GET_CONTRACT_BY_CONTRACT_COMB_METHOD" );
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

		// Releasing the database connection
		if( !bSetConnection )
		{
			// Database: dbcencom
			try
			{
				if( conndbcencom != null )
					refPool.freeConnection( "dbcencom",  "CENCMB_GET_CONTRACT_BY_CONTRACT_COMB_METHOD", conndbcencom );
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Dropped even if freeing failed, so the next open asks the pool again.
			conndbcencom = null;
		}

		return bOk;
	}

	// Sentence Execution
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Result Set
			java.util.Vector vResultSetAux = new java.util.Vector( 1 );

			// Getting the argument block for the querie
			java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get( 0 );
			// The block must hold one string. It is parsed as a decimal and truncated toward zero:
			// "12.9" gives 12 and "-3.7" gives -3. A non-numeric string fails with code -2.
			if( vQueryArgument.size() != 1 )
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );

			// Applying arguments values
			psQuery.setLong( 1, (new Double( (String)vQueryArgument.get( 0 ) )).longValue() );


			// We execute the query
			java.util.Vector vResultSetQuery = new java.util.Vector( 2 );
			vResultSetQuery.add( 0, "CENCMB_GET_CONTRACT_BY_CONTRACT_COMB_QUERY" );
			vResultSetQuery.add( 1, psQuery.executeQuery() );
			// Published to vResultSet only after the query ran, so a failed call keeps the
			// previous results.
			vResultSetAux.add( 0, vResultSetQuery );

			// We assign the results to the vector
			vResultSet = vResultSetAux;

			return true;
		}
		catch( java.sql.SQLException sqlex )
		{
			throw new GcqsQuerySystemException( -1, sqlex.toString() );
		}
		catch( GcqsQuerySystemException ex )
		{
			// Rethrown before the general catch so code 1 is not rewrapped as -2.
			throw ex;
		}
		catch( Exception ex )
		{
			throw new GcqsQuerySystemException( -2, ex.toString() );
		}
	}
	// End Sentence Execution
}
