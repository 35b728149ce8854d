/*
 * Runs one parameterized query over sent-file records (name, user, send date and the recorded and
 * calculated columns), with an optional lower bound on the send date, for a query executor
 * framework driven through IExecutorMethod. execute prepares the statement on a connection from
 * openConnections or from setConnection, binds a flag and a date, and stores the open ResultSet
 * under the query name for getResultSet and getResults. The strError field carries failure text
 * from the connection helpers to the SQLException that prepare or closeStatements throws. The
 * bSetConnection flag decides whether closeConnections returns the connection to the pool.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.util.Vector;

public class CENBDM_SEND_FILE implements IExecutorMethod
{

	// Global private attributes
	private String strError	= null;
	private String strMethodName 						= null;
	/**
	 * Expected shape is one block holding two Strings: a numeric flag and a date string.
	 */
	private Vector vArguments 							= null;
	private Vector vResultSet							= null;
	/**
	 * True once setConnection has accepted a connection; closeConnections then leaves it alone.
	 */
	private boolean bSetConnection 						= false;

	// Prepareds private attributes
	private java.sql.PreparedStatement ps0				= null;

	// Connection private attributes
	private Pool refPool      			    		    = Pool.getInstance();
	private java.sql.Connection conndbcenbdi              = null;

	public void init( String strMethod, Vector vArgumentValues, long lUserId,
	    			  String strUserName, long lProfileId, String strLanguage,
	    			  String strCountry )
	{
		this.strMethodName = strMethod;
		this.vArguments	= vArgumentValues;
	}

    public void setConnection( java.sql.Connection conn )
    {
		// A null connection is ignored, so the current one stays in place.
		if ( conn != null )
		{
			// Any pooled connection is returned first; the return value of this call is not
			// checked here.
			this.closeConnections();
			this.conndbcenbdi = conn;
			this.bSetConnection = true;
	    }
    }

    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
    }

	public java.sql.ResultSet getResultSet( String strQueryName )
		throws NameNotFoundException
	{
		if ( strQueryName.equals( "CENBDM_SEND_FILE" ) )
			return ( java.sql.ResultSet ) ( ( Vector ) this.vResultSet.get(0) ).get(1);
		else
			throw new NameNotFoundException( 13, strQueryName );
	}

	// Receive control public methods
	public boolean execute()
		throws GcqsQuerySystemException
	{
		return execute( java.sql.ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( int nBrowseMode )
		throws GcqsQuerySystemException
	{
		try
	    {
			prepare( nBrowseMode );
			return executeQuerys();
	    }
	    catch ( GcqsQuerySystemException ex )
	    {
		    throw ex;
	    }
	    catch ( java.sql.SQLException ex )
	    {
	        throw new GcqsQuerySystemException( -1, ex.toString() );
	    }
	}

	public boolean execute( String strMethod, Vector vArgumentsParam )
		throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode )
		throws GcqsQuerySystemException
	{
		try
	    {
	    	this.closeStatements();
			//----------------------------
			this.strMethodName 	= strMethod;
			this.vArguments		= vArgumentsParam;
			//----------------------------
	    	this.prepare( nBrowseMode );
			return executeQuerys();
	    }
	    catch ( GcqsQuerySystemException ex )
	    {
		    throw ex;
	    }
	    catch ( java.sql.SQLException ex )
	    {
	        throw new GcqsQuerySystemException( -1, ex.toString() );
	    }
	}

	public Vector getResults()
	{
		return this.vResultSet;
	}

	public void closeStatements()
		throws java.sql.SQLException
	{
		this.strError = new String();
		boolean bError = false;
		// Close all the statements.

		try
		{
			if ( this.ps0 != null )
				ps0.close();
		}
		catch ( java.sql.SQLException sqlex )
		{
			this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code="
				+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps0 = null;

	   // The connection is released only when closing the statement succeeded, because && skips
	   // closeConnections otherwise; the thrown message therefore comes from whichever step
	   // failed.
	   if ( bError == false && this.closeConnections() == true )
		   return;
	   else
       {
		   throw new java.sql.SQLException( this.strError );
       }
	}

	// Internal private methods
	private void prepare( int nBrowseMode )
		throws java.sql.SQLException, GcqsQuerySystemException
	{
	    // Validate the number of arguments
	    if ( this.vArguments.size() != 1 )
	    	throw new GcqsQuerySystemException( 6,
	        										"Arguments blocks and number queries do not match" );
   		//----------------------------------------------------------------
       if ( this.openConnections() == false )

	    	throw new java.sql.SQLException( this.strError );
	    //----------------------------------------------------------------
		// Making the prepareStatements

		this.ps0 = this.conndbcenbdi.prepareStatement(
		"SELECT"+
		"   \tS.NAME,"+
		"   \tS.USER_ID,"+
		"   \tS.SEND_DATE,"+
		"   \tS.RECORDED,"+
		"   \tS.CALCULATED"+
		" FROM CENBDM_SEND_FILE S"+
		"   WHERE ( 0 = ? OR S.SEND_DATE >= ? )",
		    			nBrowseMode,
		    			java.sql.ResultSet.CONCUR_READ_ONLY );
		// A first parameter of 0 makes the WHERE clause true for every row; any other value keeps
		// only rows whose SEND_DATE is on or after the second parameter. For example, flag 1 with
		// a given date returns files sent from that moment on.
		ps0.setMaxRows( 0 );
   	}

	//-------------------------------------------------------------------------
	private boolean openConnections()
	{
		boolean bOk = true;
		this.strError = new String();

		// A new connection is taken only when none was supplied and none is held, so repeated
		// executions reuse it.
		if ( this.bSetConnection == false
			&& this.conndbcenbdi == null )
		{
            try
    		{
				if ( this.conndbcenbdi == null )
					this.conndbcenbdi = this.refPool.getConnection( "dbcenbdi", "CENBDM_SEND_FILE" );
    		}
	        catch ( Exception excp )
			{
				this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
    	}

		return bOk;
	}

	//-------------------------------------------------------------------------
	private boolean closeConnections()
	{
		boolean bOk = true;
		// This clears strError, so after a call it holds only this method's messages.
		this.strError = new String();
		// Connections' close code.

		if ( this.bSetConnection == false )
		{
	        try
    		{
				if ( this.conndbcenbdi != null )
		       		this.refPool.freeConnection( "dbcenbdi", "CENBDM_SEND_FILE", this.conndbcenbdi );
    		}
      			catch( Exception excp )
			{
				this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			this.conndbcenbdi = null;
		}

		return bOk;
	}

	private boolean executeQuerys()
	    throws GcqsQuerySystemException
	{
	    try
	    {
	        Vector vResultSetAux 	= new Vector(1);
	        Vector vResultSetQuery	= null;
		    //----------------------------------------------------------------
			// Bind the query arguments
			Vector vQueryArgument = (Vector) this.vArguments.get( 0 );
	        // Exactly two values are required; any other count raises code 1.
	        if ( vQueryArgument.size() == 2 )
			{
				ps0.setLong( 1, ( new Double( ( String ) vQueryArgument.get( 0 ) ).longValue() ) );
				// The date string is converted through DateConverse whatever the flag's value; any
				// exception it raises is reported as code -2.
				ps0.setTimestamp( 2, new java.sql.Timestamp( isf.util.DateConverse.stringLargerToDate( ( String ) vQueryArgument.get( 1 ) ).getTime() ) );
	        }
	        else
	        	throw new GcqsQuerySystemException( 1,
				   										"Invalid number of arguments" );
	        //----------------------------------------------------------------
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDM_SEND_FILE");
			vResultSetQuery.add(1,ps0.executeQuery());
	        vResultSetAux.add(0,vResultSetQuery);
	        // The previous results are replaced only on success; the stored ResultSet stays open
	        // until ps0 is closed.
	        this.vResultSet = vResultSetAux;
	        return true;
		}
	    catch ( java.sql.SQLException sqlex )
	    {
	        throw new GcqsQuerySystemException( -1, sqlex.toString() );
	    }
	    catch ( GcqsQuerySystemException ex )
	    {
		    throw ex;
	    }
	    catch ( Exception ex )
	    {
	        throw new GcqsQuerySystemException( -2, ex.toString() );
	    }
	}

}
