/*
 * Runs one read-only SQL query that lists the documents linked to a single offer for a given
 * entity type code, and returns the open ResultSet through the IExecutorMethod interface. The
 * caller supplies the method name and argument blocks, either through init or through the
 * three-argument execute. Execute calls prepare, which checks the block count, gets a connection
 * and builds ps0. It then calls executeQuerys, which binds both parameters and stores the result.
 * The connection comes from the pool under "dbcenman" unless setConnection injects one, and
 * bSetConnection decides whether this object ever frees it. closeStatements closes ps0 and gives
 * back a pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_WEB_DOCUMENTS_OFFER implements IExecutorMethod 
{
	// Web Cenman Documents Offer
    
	
	//ATTRIBUTES
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	/**
	 * Holds one entry per query, a two-element Vector of query name and ResultSet; it stays null
	 * until executeQuerys succeeds.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections leave conndbcenman alone, so the caller that
	 * injected the connection keeps ownership of it.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;  

	
	// Constructor
	public CENMAN_WEB_DOCUMENTS_OFFER()
	{
		// Does nothing
	
	}	 	
	
	public void init(
		String strMethod, Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) 
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	/**
	 * A pooled connection already held is freed before the swap; a null argument is ignored and
	 * leaves the current mode as it was.
	 */
	public void setConnection (Connection conn) 
	{
		if (conn != null) 
		{
			closeConnections();
			conndbcenman = conn;    
			bSetConnection = true;
		}	
	}
	
	/**
	 * Reports a single entry, 0, for the one query; prepare also passes 0 to setMaxRows, which
	 * JDBC treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords() 
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}		
	 
	/**
	 * Only the name stored by executeQuerys is accepted, and the ResultSet is read from slot 1 of
	 * the first entry, so an execute call must have succeeded first.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
	{
		if (strQueryName.equals("CENMAN_WEB_DOCUMENTS_OFFER_QUERY"))
		{
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} 
		else 
		{
			throw new NameNotFoundException(13, strQueryName);
		}
	}
   
 	public boolean execute() throws GcqsQuerySystemException 
	{
		 //Execute without update lock
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
 	
	/**
	 * Uses the arguments kept from init; an SQLException from prepare, such as a failed pool
	 * checkout, is rewrapped with code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
		try 
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		}
		catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException( -1, ex.toString());
		}
	}
 	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * closeStatements runs first so the statement and pooled connection of an earlier run are
	 * released before new ones are made; if that close fails, its SQLException becomes code -1 and
	 * no query runs.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try 
		{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		}
		catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException( -1, ex.toString());
		}
	}
	
	public Vector getResults() {
		return vResultSet;
	}
		
	public void closeStatements() throws SQLException 
	{
		strError = new String();
		boolean bError = false;
		try 
		{
			if (ps0 != null) 
			{
				ps0.close();
			}
		}
		catch (SQLException sqlex) 
		{
			strError += "Msg="+ sqlex.getMessage()+ ", Error code="+ sqlex.getErrorCode()+ ", State="+ sqlex.getSQLState()+ "\r\n";
			bError = true;
		}
		// ps0 is dropped even when close threw, so a later call never tries to close it twice.
		ps0 = null;
		// The connection is released only after the statement closed without error; a close error,
		// or a failure to free the connection, ends in an SQLException built from the collected
		// messages.
		if (!(bError)) 
		{
			if (closeConnections()) 
			{
				return;
			}
		}
		throw new SQLException(strError);
	}
 	
 	// Private methods
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		
		// Exactly one argument block is allowed because this class runs a single query; for
		// example, two blocks fail with code 6 before any connection is taken.
		if (vArguments.size() != 1) 
		{
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}			
		if (openConnections() != true) 
		{
			throw new SQLException(strError);
		}		
		
		// PS0		
		ps0 = conndbcenman.prepareStatement( 
			"SELECT   \t "+
			"CENMAN_RP_OFERTA.ID_OFERTA AS ID_OFERTA ,   \t "+
			"CENMAN_RP_OFERTA.OPTIMIST_LOCK AS OPTIMIST_LOCK_OFERTA ,   \t "+
			"CENBDT_V_DOC_DOCUMENTOS.ID_DOCUM AS ID_DOCUM ,   \t "+
			"CENBDT_V_DOC_DOCUMENTOS.COD_DOCUM AS CODIGO_DOCUMENTO ,   \t "+
			"CENBDT_V_DOC_DOCUMENTOS.TITULO_DOCUM AS TITULO_DOCUMENTO ,   \t "+
			"CENBDT_V_DOC_DOCUMENTOS.OPTIMIST_LOCK AS OPTIMIST_LOCK_DOCUMENTO   "+
			"FROM   \t"+
			"CENMAN_RP_OFERTA ,   \t"+
			"CENBDT_V_DOC_DOCUMENTOS ,   \t"+
			"CENBDT_V_DOC_ENTIDADES_DOCUM ,   \t"+
			"CENBDT_V_DOC_TIPO_ENTIDAD   "+
			"WHERE   \t "+
			"CENMAN_RP_OFERTA.ID_OFERTA = ? AND   \t "+
			"CENBDT_V_DOC_TIPO_ENTIDAD.COD_TIPO_ENTIDAD = ? AND   \t "+
			"CENBDT_V_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = CENBDT_V_DOC_TIPO_ENTIDAD.ID_TIPO_ENTIDAD AND   \t "+
			"CENMAN_RP_OFERTA.ID_OFERTA = CENBDT_V_DOC_ENTIDADES_DOCUM.ID_ENTIDAD AND   \t "+
			"CENBDT_V_DOC_DOCUMENTOS.ID_DOCUM = CENBDT_V_DOC_ENTIDADES_DOCUM.ID_DOCUM"
			, nBrowseMode, ResultSet.CONCUR_READ_ONLY	
		); 
		
	
		ps0.setMaxRows(0);
		
	}

	private boolean openConnections() 
	{
		boolean bOk = true;
		strError = new String();
		// With an injected connection nothing is fetched and success is reported; a pooled
		// connection that is already held is reused.
		if (!bSetConnection) 
		{
			try 
			{
				if (conndbcenman == null) 
				{
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_WEB_DOCUMENTS_OFFER");      
				}
			}
			catch (Exception excp) 
			{
				strError += "Msg="+ excp.getMessage()+ "\r\n";
				bOk = false;
			}
		}	   
		return bOk;   
	}
   
	private boolean closeConnections() 
	{
		boolean	bOk = true;
		strError = new String();
		// An injected connection is neither freed nor cleared, while a pooled one is set to null
		// even if freeing it threw.
		if (!bSetConnection)
		{
			try 
			{
				if (conndbcenman != null)
				{                    
					refPool.freeConnection("dbcenman", "CENMAN_WEB_DOCUMENTS_OFFER", conndbcenman);  
				}            
			}
			catch (Exception excp) 
			{
				strError += "Msg="+ excp.getMessage()+ "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}		          
		return bOk;
	}   
	
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try 
		{
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 2) 
			{
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}

			// The offer id arrives as a numeric string, is parsed through Double and truncated, so
			// "42" and "42.9" both bind 42; a non-numeric string reaches the generic catch as code
			// -2. The second value binds the entity type code as text.
			ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			ps0.setString(2, (String) vQueryArgument.get(1));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_WEB_DOCUMENTS_OFFER_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery()); 	
			vResultSetAux.add(0, vResultSetQuery);

			// vResultSet is replaced only after executeQuery returns, so a failed run leaves the
			// earlier results in place.
			vResultSet = vResultSetAux;
			return true;
		} 
		catch (SQLException sqlex) 
		{
			throw new GcqsQuerySystemException( -1, sqlex.toString());
		} 
		catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		} 
		catch (Exception ex) 
		{
			throw new GcqsQuerySystemException( -2, ex.toString());
		}
	}
		
}
