/*
 * Runs one fixed contracts query for a company code and hands its ResultSet back through
 * IExecutorMethod. init, or the execute overload that takes arguments, stores the argument vector;
 * prepare checks it, opens a pooled connection unless setConnection supplied one, and prepares the
 * SQL. executeQuerys then binds the code and stores the open ResultSet in vResultSet, where
 * getResultSet finds it by query name. closeStatements closes the statement and returns only a
 * pooled connection, so a caller-supplied connection stays open.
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

public class CENCMB_FUEL_CONTRACTS_METHOD implements IExecutorMethod 
{
	private String			strError;
	private String			strMethodName;
	private Vector			vArguments;	  
	private Vector			vResultSet;
	/**
	 * Once true, openConnections and closeConnections leave the pool alone and the caller owns the
	 * connection; nothing here sets it back to false.
	 */
	private boolean 		bSetConnection;
	/**
	 * Replaces the LAN_i18N token; the query built in prepare has no such token, so its text
	 * passes through unchanged.
	 */
	private String          strLanguageUser;
	
	// Database statements and connections.
	private PreparedStatement	preparedStatement;
	
	// Class reference to database connection pool.
	private Pool			refPool;
	
	// DataBase Connection
	private Connection		conndbcencom;

	public CENCMB_FUEL_CONTRACTS_METHOD() 
	{
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
		strLanguageUser = null;

		preparedStatement = null;

		refPool = Pool.getInstance();
		conndbcencom = null;
	}

	public void init( String strMethod ,Vector vArgumentValues ,long lUserId ,String strUserName ,long lProfileId ,String strLanguage ,String strCountry ) 
	{
		strMethodName = strMethod;
		// A null language throws NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	public void setConnection( Connection conn ) 
	{
		if( conn != null )
		{
			// Releases any connection already taken from the pool before it is overwritten by the
			// caller's one.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() 
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// Holds one entry, valued 0, for the single query.
		vMaxNumberOfRecords.add(0, new Integer(0));
	
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException 
	{
		// vResultSet holds one entry, a two-element vector of query name and ResultSet; before any
		// successful execute it is null and this throws NullPointerException.
		if( strQueryName.equals("CENCMB_FUEL_CONTRACTS_QUERY") )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L ,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException	
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 * Uses the arguments stored by init and, unlike the overload taking arguments, does not call
	 * closeStatements first.
	 */
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException	
	{
		try
		{
			// Call preparation method
			prepare( nBrowseMode );

			// Call query execution method
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			// Rethrown as is so its own error code is not replaced by the -1 used for SQL errors
			// below.
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException(-1L ,ex.toString());
		}
	}

	public boolean execute(	String strMethod ,Vector vArgumentsParam ) throws GcqsQuerySystemException 	
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute(	String strMethod , Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException	
	{
		try
		{
			// Closes the earlier statement and releases a pooled connection; prepare then opens a
			// fresh one.
			closeStatements();

			// Assign values to execution method arguments
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Call preparation method
			prepare( nBrowseMode );

			// Call query execution method
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException(-1L ,ex.toString());
		}
	}

	public Vector getResults( ) 
	{
		return vResultSet;
	}

	// Method to close all statements and connections
	public void closeStatements( ) throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if( preparedStatement != null ) preparedStatement.close();
		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Cleared even when close failed, so a later call does not close it again.
		preparedStatement = null;

		// Because of the short-circuit, closeConnections is only reached when the statement closed
		// without error.
		if( bError || !closeConnections() )
		{
			throw new SQLException( strError );
		}
	}

	private void prepare(int nBrowseMode)
			throws SQLException, GcqsQuerySystemException
	{
		// Verify number of arguments
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		// Open connections
		if (!openConnections())
			throw new SQLException(strError);
		
		// Create statements
		String sQuery = "SELECT "
					  + "   N_CONTRATOS, "
					  + "   COD_CONTRATO || ' ' || DES_CONTRATO AS CONTRATO, "
					  + "  N_SUMIN, "
					  + "  (SELECT COD_MEDIO_ENT FROM CENCMB_CONTRATOS_COMB CC WHERE CC.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ROWNUM = 1) COD_MEDIO_ENT "
					  + "  FROM "
					  + "   CENCMB_CONTRATOS "
					  + "  WHERE "
					  + "   CENCMB_CONTRATOS.COD_EMPRESA = ? "
					  + "   AND COD_ESTADO IN ( "
					  + "   SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE "
					  + "   IN ('CMB_fuel_contracts_state_signed','CMB_fuel_contracts_state_valid','CMB_fuel_contracts_state_closed' "
					  + "   ,'CMB_fuel_contracts_state_end_delivery','CMB_fuel_contracts_state_in_progress')) "
					  + "  ORDER BY COD_CONTRATO";

		
		// The query lists the company's contracts whose status is the value of any of five named
		// global constants, labels each as code and description, and takes one delivery means from
		// the first matching CENCMB_CONTRATOS_COMB row.
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		
		// The browse mode becomes the result set type, with read-only concurrency.
		preparedStatement = conndbcencom.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// Set maximum number of rows
		preparedStatement.setMaxRows(0); 
	}

	
	
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		
		  // An empty pattern returns the input unchanged; without this check indexOf would match
		  // at every start index and the loop would never end.
		  if (aOldPattern.equals("")) {
		     return aInput;
		  }
		  StringBuffer result=new StringBuffer();

		  //startIdx and idxOld delimit various chunks of aInput; these
		  //chunks always end where aOldPattern begins
		  int startIdx = 0;
		  int idxOld = 0;
		  // Replaces every non-overlapping match from left to right, e.g. ("A LAN_i18N B",
		  // "LAN_i18N", "ES") gives "A ES B".
		  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
		
		     result.append( aInput.substring(startIdx, idxOld) );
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

		if( !bSetConnection )
		{
			try
			{
				// Reuses a connection already held; otherwise borrows one from the "dbcencom" pool
				// under this class's name.
				if( conndbcencom == null ) conndbcencom = refPool.getConnection( "dbcencom" ,"CENCMB_FUEL_CONTRACTS_METHOD" );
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

		if( !bSetConnection )
		{
			try
			{
				if( conndbcencom != null ) refPool.freeConnection( "dbcencom" ,"CENCMB_FUEL_CONTRACTS_METHOD" ,conndbcencom ); 
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			
			// Cleared even if freeing failed, so openConnections borrows a new connection next
			// time.
			conndbcencom = null;
		}

		return bOk;
	}

	private boolean executeQuerys( ) throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			Vector vResultSetQuery;

			// Fill in query arguments
			vQueryArgument = (Vector)vArguments.get(0);
			// The single value is the company code.
			if( vQueryArgument.size() != 1 )
				throw new GcqsQuerySystemException(1L ,"Invalid number of arguments");
			// The text is parsed as a double and truncated, so "12.9" binds 12; non-numeric text
			// raises NumberFormatException, reported below with code -2.
			preparedStatement.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

			// Execute query
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_FUEL_CONTRACTS_QUERY");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after executeQuery succeeds, so a failed run leaves the previous
			// result in place.
			vResultSet = vResultSetAux;

			return true;
		}
		catch( SQLException sqlex )
		{
			throw new GcqsQuerySystemException(-1L ,sqlex.toString());
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( Exception ex )
		{
			// Catches other failures such as ClassCastException when an argument is not a String.
			throw new GcqsQuerySystemException(-2L ,ex.toString());
		}
	}
}
