package com.cydenex.ocen.bdi.docum.qs;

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
 * Runs the single query CENBDI_DOCUM_ENTIDADES, which lists every row of CENBDT_MODULO_ENTIDAD
 * ordered by COD_MODULO. It takes no parameters, yet the argument vector must still hold exactly
 * one block, and that block must be empty.
 */
public class CENBDI_DOCUM_ENTIDADES implements IExecutorMethod
{
	private String strError             = null;
	private String strMethodName        = null;
	private Vector vArguments           = null;
	private Vector vResultSet           = null;
	private boolean bSetConnection      = false;
  
  private PreparedStatement ps = null;
  
  	private Pool refPool          = Pool.getInstance();
	private Connection conndbcenbdi    = null;

	/* init : Initializes query executor.
	*
	* In:	 strMethod			-> name of the method
	*		 vArgumentValues	-> arguments received
	*		 lUserId			-> Id of the user
	*	 	 strUserName		-> name of the user
	*		 lProfileId			-> id of the profile	
	*		 strLanguage		-> language in ISO 639
	*		 strCountry			-> country in ISO 3166
	*/
	public void init( String strMethod, Vector vArgumentValues,long lUserId,String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	/* setConnection : Set connections for query executor queries.
	*
	* In:	Connection    conn    -> connections for queries.
	*/
	public void setConnection( Connection conn)
	{
		if( conn != null)
		{
			// Any pooled connection is returned before the flag is set. After that the caller owns
			// the connection and this class never frees it.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/* getMaxNumberOfRecords : Returns vector with number of maximum records allowed for result of queries.
	*
	* Out:	vector -> number of records for each query executed
	*/
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector( 1);
		vMaxNumberOfRecords.add( 0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/* getResultSet : Returns resultset for a given query name.
	*
	* In:	strQueryName -> name of the query
	*
	* Out:	Resulset associated with query name
	*/
	public ResultSet getResultSet( String strQueryName) throws NameNotFoundException
	{
		if( strQueryName.equals( "CENBDI_DOCUM_ENTIDADES"))
		{
			// Valid only after a successful execute. Element 1 of the block is the open result
			// set, and closing the statement also closes it.
			return (ResultSet)(((Vector)(vResultSet.get(0))).get(1));
		}
		else 
		{
			throw new NameNotFoundException( 13, strQueryName);
		}
	}
	
	/* execute : Executes queries configured in data base
	*
	* Out:	boolean true if executed ok, throws on error
	*/
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY);
	}
		
	/* execute : Executes queries configured in data base
	*
	* In:	nBrowseMode type of browse in query
	*
	* Out:	boolean true if executed ok, throws on error
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch( SQLException ex)
		{
			throw new GcqsQuerySystemException( -1, ex.toString());
		}
	}

	public boolean execute( String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Releases the previous statement and pooled connection before a new statement is
			// prepared.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);
			
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch( SQLException ex)
		{
			throw new GcqsQuerySystemException( -1, ex.toString());
		}
	}
	
	public Vector getResults()
	{
		return vResultSet;
	}
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		
		try
		{
			if( ps != null)
				ps.close();
		}
		catch( SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Cleared even if close failed, so it is never closed twice.
		ps = null;
		
		if( bError || !closeConnections() )
			throw new SQLException( strError);
	}
  
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // One argument block per query; code 6 otherwise.
    if( vArguments.size() != 1 ) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");;
    if( ! openConnections() ) throw new SQLException( strError);
      
    //Statements for each query
    ps = conndbcenbdi.prepareStatement(
      "SELECT TIPO_ENTIDAD " +
      ", DESC_ENTIDAD " +
      ", COD_MODULO " +
      ", DATA_WINDOW " +
      ", FUNC_X " +
      ", PANEL " +  
      "   FROM CENBDT_MODULO_ENTIDAD" +
      "   ORDER BY COD_MODULO"
      ,nBrowseMode
      ,ResultSet.CONCUR_READ_ONLY);
    // Zero means no row limit, so the whole table is returned.
    ps.setMaxRows( 0);
        
  }
  
	private boolean openConnections()
	{
		boolean bOk = true;
		
		strError = new String();
		if( !bSetConnection)
		{
			// Taken lazily from the pool, only when no connection is held and none was supplied.
			try { if( conndbcenbdi == null)			 {conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_DOCUM_ENTIDADES");}       }
			catch( Exception excp) {strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		
		strError = new String();
		if( !bSetConnection)
		{
			try { if( conndbcenbdi != null)			 refPool.freeConnection("dbcenbdi", "CENBDI_DOCUM_ENTIDADES", conndbcenbdi);		   }
			catch( Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
			// Dropped even if freeing failed, so the next open asks the pool again.
			conndbcenbdi = null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector( 1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery; // Each element i Result Vector size 2, 0->name of query, 1->resultSet

			// Query CENBDI_DOCUM_ENTIDADES
			vQueryArgument = (Vector)vArguments.get(0);
			// The query has no placeholders, so any value in the block is rejected with code 1.
			if( vQueryArgument.size() != 0 ) throw new GcqsQuerySystemException( 1, "Invalid number of arguments");
		

			vResultSetQuery = new Vector( 2);
			vResultSetQuery.add( 0, "CENBDI_DOCUM_ENTIDADES");
			vResultSetQuery.add( 1, ps.executeQuery());
			
			vResultSetAux.add( 0, vResultSetQuery);
		
			// Replaced only after the query ran; a failure keeps the previous results.
			vResultSet = vResultSetAux;
		}
		catch( SQLException sqlex)
		{
			throw new GcqsQuerySystemException( -1, sqlex.toString());
		}
		catch( GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch( Exception ex)
        {
            throw new GcqsQuerySystemException( -2, ex.toString());
        }
        return true;
	}
}
