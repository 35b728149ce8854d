/*
 * Runs one hierarchical SQL query that returns colour configuration rows for an element and for
 * every element beneath it, and hands the result back through the IExecutorMethod contract. A
 * caller first calls init, may then supply its own connection with setConnection, and then calls
 * an execute overload. execute calls prepare, which checks the argument blocks, gets a connection
 * and builds the statement. It then calls executeQuerys, which binds the single argument and
 * stores the open ResultSet under its query name. The statement, the connection and the stored
 * results are instance state shared by these calls, and closeStatements releases the first two.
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

public class CENMAN_MET_GET_CONF_CAMP_OT_COLOR implements IExecutorMethod 
{

	//Attributes
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Must hold exactly one block, itself a Vector holding exactly one String, or prepare and
	 * executeQuerys reject it.
	 */
	private Vector vArguments = null;		//array de arrays de argumentos
	/**
	 * Only executeQuerys fills this, so it stays null until an execute succeeds; getResultSet and
	 * getResults depend on that order.
	 */
	private Vector vResultSet = null;		//Array de queries; cada una de 2 posiciones 
											//posicion 0 nombre de la query
											//posicion 1 resultset
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps0=null;
	/**
	 * The pool is used under the name "dbcenman" only while no external connection has been given.
	 */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	//Methods
	/**
	 * @see isf.domain.gcqs.IExecutorMethod#init(String, Vector, long, String, long, String, String)
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// The upper-cased value is the replacement text that prepare passes to replaceLanguage.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#setConnection(Connection)
	 */
	public void setConnection(Connection conn)
	{
		if( conn != null )
		{
			// This runs while bSetConnection is still false, so a connection taken from the pool
			// is returned before the external one replaces it. After that, openConnections and
			// closeConnections leave the connection alone.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#getMaxNumberOfRecords()
	 */
	public Vector getMaxNumberOfRecords()
	{
		//Max records for query in position 0 of vector
		//zero for all records
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#getResultSet(String)
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		//Buscamos la query por el nombre parametro que se la haya asignado
		if(strQueryName.equals("CENMAN_QRY_GET_CONF_CAMP_OT_COLOR"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#execute()
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#execute(int)
	 */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try {
	        // Unlike the batch overload, this path does not call closeStatements first, so prepare
	        // reuses any connection already held.
	        prepare(nBrowseMode);
        	return executeQuerys();
	    }
	    catch (GcqsQuerySystemException ex)
        {
        	//throw exception without caught twice
            throw ex;
        }
        catch (SQLException ex)
        {
         	// SQL failures from prepare are wrapped with code -1, while query-system errors pass
         	// through unchanged.
         	throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#execute(String method, Vector vArguments)
	 */
    //Manejo en batch
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#execute(String method, Vector vArguments, int mode)
	 */
    //Manejo en batch
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
       	try {
        		// Closes the previous statement and returns a pooled connection, so prepare below
        		// takes a fresh one.
        		closeStatements();
				strMethodName = strMethod;
				vArguments = vArgumentsParam;
				prepare(nBrowseMode);
				return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
           	//throw exception without caught twice
            throw ex;
        }
        catch (SQLException ex)
        {
         	throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		// strError is reset here and again inside closeConnections, so the thrown message holds
		// either the statement error or the release error, not both.
		strError = new String();
		boolean bError = false;
		try
		{
			if(ps0 != null)
				ps0.close();
			}
			catch(SQLException _sqlex)
			{
				strError = strError + "Msg=" + _sqlex.getMessage() + ", Error code=" + _sqlex.getErrorCode() + ", State=" + _sqlex.getSQLState() + "\r\n";
				bError = true;
			}
		// Cleared even when close failed, so a later call skips it.
		ps0=null;
		if(!bError){
				if(closeConnections() == true)
						return;
			}
		// Reached when closing the statement failed, in which case the connection is kept, or when
		// releasing the connection failed.
		throw new SQLException(strError);
	}

	//not public Methods******************************************************************************************
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		String sQueryToken0="";
			
		// One argument block per query, and this class runs one query, so any other count fails
		// with code 6 before a connection is taken.
		if(vArguments.size()!= 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if(openConnections() == false)
			throw new SQLException(strError);

		//properties for every query
sQueryToken0 = "SELECT ID_CONFIG_CAMP_OT_COL, COD_COLUMN, COD_CAMPO, COLOR, CONDITION, "+
				"ID_OPER_CONDITION, DESCRIPCION, ID_SECUENCIAL_ELEMENTOS, COLOR_FUENTE "+
				"FROM CENMAN_CONF_CAMP_OT_COLOR  "+
				" WHERE ID_SECUENCIAL_ELEMENTOS IN ("+
				"    SELECT ELEM.ID_SECUENCIAL_ELEMENTOS "+
				"  \tFROM CENBDE_V_ELEMENTOS ELEM "+
				"  \tSTART WITH ELEM.ID_SECUENCIAL_ELEMENTOS = ? "+
				"  \tCONNECT BY PRIOR ELEM.COD_FUNCIONAL = ELEM.COD_FUNCIONAL_PADRE)";

			
		//Replace for iNLS
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// The query keeps colour rows whose element lies in the tree rooted at the bound ID. START
		// WITH picks that element, and CONNECT BY PRIOR adds each element whose
		// COD_FUNCIONAL_PADRE equals its parent's COD_FUNCIONAL. The statement is read-only and
		// uses the caller's browse mode.
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		// Zero means JDBC applies no row limit, matching the zero from getMaxNumberOfRecords.
		ps0.setMaxRows(0);
	}

	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern) 
	{
	        // An empty pattern would match at every index and never advance, so the input is
	        // returned unchanged.
	        if ( aOldPattern.equals("") ) return aInput; 

	        StringBuffer result = new StringBuffer();
	        int startIdx = 0;
	        int idxOld = 0;
	        // Copies the text before each match, then the replacement. For example, "A LAN_i18N B"
	        // with replacement "ES" gives "A ES B". Scanning resumes after the match, so inserted
	        // text is never rescanned.
	        while ( (idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0 ){ 
	            result.append( aInput.substring(startIdx,idxOld) );
	            result.append( aNewPattern );
	            startIdx = idxOld + aOldPattern.length();
	        }
		// Appends the text after the last match, or the whole input when nothing matched.
		result.append( aInput.substring(startIdx) );
	    	return result.toString();
	}	

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(bSetConnection == false)
		{		
			try 
			{ 
				// A connection already held is reused, so repeated prepare calls without
				// closeStatements take only one connection from the pool.
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_MET_GET_CONF_CAMP_OT_COLOR");
			}		
			
			catch(Exception excp)   
			{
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
		if(bSetConnection == false)
		{		
			try 
			{ 
				if(conndbcenman != null)
					refPool.freeConnection( "dbcenman", "CENMAN_MET_GET_CONF_CAMP_OT_COLOR", conndbcenman);
			}		
			catch(Exception excp)   
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;			
			}
			// Dropped even if freeing failed, so the next openConnections asks the pool for a new
			// one.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{		
		try 
		{
			Vector vResultSetAux = new Vector(1); 
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// A block holding other than one value fails with code 1.
			if(vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments");
			// The argument is parsed as a Double and truncated, so "42" and "42.9" both bind 42. A
			// non-numeric string throws NumberFormatException, which the general catch turns into
			// code -2.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_QRY_GET_CONF_CAMP_OT_COLOR");
			// The ResultSet stays open and belongs to ps0, so closing the statement in
			// closeStatements also ends it.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Assigned only after the query has run, so a failure leaves the earlier results in
			// place.
			vResultSet=vResultSetAux;
			return true;
		}
		catch(SQLException sqlex) 
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			//throw exception without caught twice
			throw ex;
		}
		//Catch general exception
		catch (Exception ex)
		{
         	throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
