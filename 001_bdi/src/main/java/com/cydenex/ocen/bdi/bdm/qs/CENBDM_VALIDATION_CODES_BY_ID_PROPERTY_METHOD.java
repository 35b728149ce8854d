/*
 * Runs one fixed SQL query that lists the validation codes linked to a given property id, with
 * each description translated into the caller's language. init records the language and argument
 * blocks, and execute then calls prepare and executeQuerys in that order. prepare gets a
 * connection and builds the SQL text, and executeQuerys binds the property id and runs the query.
 * The open ResultSet is stored in vResultSet for getResults or getResultSet. The four-argument
 * execute closes the previous statement and pooled connection before reusing the object.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_VALIDATION_CODES_BY_ID_PROPERTY_METHOD implements IExecutorMethod
{
	// member variables
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Vector of argument blocks, one per query; this class runs a single query, so prepare demands
	 * exactly one block, itself a Vector of Strings.
	 */
	private Vector vArguments = null;
	/**
	 * One entry per query, each a two-element Vector of query name then ResultSet; it stays null
	 * until executeQuerys first succeeds.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, the connection belongs to the caller, and openConnections and closeConnections no
	 * longer touch the pool.
	 */
	private boolean bSetConnection = false;
  	private String strLanguageUser = null;

	// SQL statements
	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	/**
	 * Uppercases the language once so that prepare can splice it into the SQL; "es" becomes "ES".
	 */
	public void init ( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if( conn != null )
		{
			// Runs while bSetConnection is still false, so any pooled connection is handed back
			// before the caller's one replaces it; setting the flag first would leave it held.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * The single 0 mirrors setMaxRows(0) in prepare, which in JDBC means no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,	new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only this name is accepted, and element 1 of the first entry is the ResultSet; execute
		// must have succeeded first or vResultSet is null.
		if(	strQueryName.equals("CENBDM_VALIDATION_CODES_BY_ID_PROPERTY_QUERY") )
			return(ResultSet)((Vector)vResultSet.get(0)).get(1);
   		else
	  		throw new NameNotFoundException(13,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 * Reuses whatever statement and connection are already held, without closing them first; SQL
	 * errors become code -1.
	 */
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			// prepare
			prepare(nBrowseMode);

			// executeQuerys
			executeQuerys();

			return true;
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute(	String strMethod, Vector vArgumentsParam )	throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}


	public boolean execute(	String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		// The old statement and pooled connection are released before prepare so that a new
		// statement does not overwrite an open one.
		try
		{
			// close statements
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// prepare
			prepare(nBrowseMode);

			// executeQuerys
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

  	public Vector getResults()
  	{
	  	return vResultSet;
  	}

  	/**
  	 * Any close failure is recorded in strError, then the connection is returned to the pool; a
  	 * failure in either step raises SQLException.
  	 */
  	public void closeStatements( ) throws SQLException
  	{

    	strError = new String();
    	boolean bError = false;

		try {if(ps0!=null)ps0.close();}
	  	catch(SQLException sqlex){strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";bError=true;}
	  	// Nulling it makes a second call a no-op for the statement.
	  	ps0 = null;

	  	if( ( bError ) || ( !closeConnections() )) throw new SQLException(strError);
  	}

	// private methods
 	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		// Check that arguments blocks are equal to number of queries
		if(	vArguments.size() != 1 )
  			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		// open connections
		if( !openConnections() )
		{
			// openConnections leaves its reason in strError, which becomes the exception text.
			throw new SQLException(strError);
		}

		// The language is a literal, not a bind parameter, so it is spliced into the text; with
		// "ES" the column reads CENBDT_TRASLATE_TEXT(DESCRIPTION , 'ES'), and a value like O'X
		// becomes 'O''X'. The property id stays as the one ? placeholder.
		String sQueryToken0 = "SELECT    CENBDM_VALIDATION_CODES.ID_CODE,    CENBDM_PROPERTIES_VAL_CODES.ID_PROPERTY,    CENBDM_VALIDATION_CODES.CODE,    CENBDT_TRASLATE_TEXT(DESCRIPTION , '" + "LAN_i18N" + "') DESCRIPTION,    CENBDM_VALIDATION_CODES.PRIORITY   FROM    CENBDM_PROPERTIES_VAL_CODES,    CENBDM_VALIDATION_CODES   WHERE    CENBDM_PROPERTIES_VAL_CODES.ID_PROPERTY = ? AND    CENBDM_PROPERTIES_VAL_CODES.ID_CODE = CENBDM_VALIDATION_CODES.ID_CODE";
		// quotes are doubled so the language stays inside the SQL literal
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));

		ps0 = conndbcenbdi.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		// Zero means no limit on returned rows.
		ps0.setMaxRows( 0 );
	}

    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        // Guards the loop below: an empty pattern matches at startIdx every time without
        // advancing, so it would never end.
        if (aOldPattern.equals(""))
        {
            return aInput;
        }

        StringBuffer result   = new StringBuffer();

	    // startIdx and idxOld delimit various chunks of aInput; these
        // chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        // Replaces non-overlapping matches left to right; "a X b X" with X→ES gives "a ES b ES".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
        {
            // grab a part of aInput which does not include aOldPattern

            result.append(aInput.substring(startIdx, idxOld));
            // add aNewPattern to take place of aOldPattern
            result.append(aNewPattern);

            // reset the startIdx to just after the current match, to see
            // if there are any further matches
            startIdx = idxOld + aOldPattern.length();
        }
        // the final chunk will go to the end of aInput
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

	/**
	 * Takes a pool connection only when none is held and the caller supplied none; errors are
	 * returned as false with the message in strError rather than thrown.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if( !bSetConnection )
		{
			try
			{
		    	if( conndbcenbdi == null )
		    		conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_VALIDATION_CODES_BY_ID_PROPERTY_METHOD" );
 		 	}
 		 	catch( Exception excp )
 		 	{
 		 		strError+="Msg="+excp.getMessage()+"\r\n";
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
				if(conndbcenbdi!=null) refPool.freeConnection("dbcenbdi", "CENBDM_VALIDATION_CODES_BY_ID_PROPERTY_METHOD", conndbcenbdi );
			}
 		 	catch( Exception excp )
 		 	{
 		 		strError+="Msg="+excp.getMessage()+"\r\n";
 		 		bOk = false;
 		 	}
	  		// Cleared even when freeing failed, so the next openConnections fetches a fresh one.
	  		conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

			// --> CENBDM_VALIDATION_CODES_BY_ID_PROPERTY_QUERY
			Vector vQueryArgument = (Vector) vArguments.get(0);

			// The block must hold exactly the property id.
			if(	vQueryArgument.size() != 1 )
  				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

				// The String goes through Double, so "42" and "42.9" both bind 42; a non-numeric
				// value throws NumberFormatException, reported as code -2.
				ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

	  			Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENBDM_VALIDATION_CODES_BY_ID_PROPERTY_QUERY"				);
				// The ResultSet stays open for the caller, and closing ps0 in closeStatements also
				// closes it under JDBC rules.
				vResultSetQuery.add(1, ps0.executeQuery()	);
				vResultSetAux.add(0,vResultSetQuery);

			// Assigned only after the query runs, so a failure keeps the previous results.
			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
	  		throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
	  		throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}

}
