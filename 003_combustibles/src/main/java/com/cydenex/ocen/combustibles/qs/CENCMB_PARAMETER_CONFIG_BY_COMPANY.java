/*
 * Looks up the value of one functional fuel parameter for a company in the dbcencom database. The
 * search starts at the company's element and climbs the element hierarchy. init (or the execute
 * overload that takes arguments) stores one argument block holding the company code and the
 * parameter code. execute prepares the query on a pooled or caller-supplied connection, and
 * executeQuerys binds both values and stores the open ResultSet as a single [query name,
 * ResultSet] pair. closeStatements closes the statement and returns a pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_PARAMETER_CONFIG_BY_COMPANY implements IExecutorMethod
{
	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet;
	/**
	 * Becomes true when setConnection supplies a connection, after which the pool is no longer
	 * used for getting or freeing it.
	 */
	private boolean bSetConnection;
	/**
	 * Closing it, which closeStatements does, also closes the ResultSet returned by getResultSet.
	 */
	private PreparedStatement psParametro;
	private Pool refPool;
	private Connection conndbcencom;
	
	public CENCMB_PARAMETER_CONFIG_BY_COMPANY()
	{
		strError           = null;
		strMethodName      = null;
		vArguments         = null;
		vResultSet         = null;
		bSetConnection     = false;
		psParametro = null;
		refPool = Pool.getInstance();
		conndbcencom = null;
	}
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
	{
		strMethodName      = strMethod;
		vArguments         = vArgumentValues;
	}
	
	/**
	 * A pooled connection is freed first; a null argument changes nothing.
	 */
	public void setConnection(Connection conn) 
	{
		if (conn!= null){
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords() 
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Reads position 0 of the stored results; vResultSet is null until an execution succeeds.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
	{
		if (strQueryName.equals("CENCMB_GET_PARAMETER_CONFIG_BY_COMPANY_QUERY")){
			return (java.sql.ResultSet)((Vector)(vResultSet.get(0))).get(1);
		}
		else{
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException 
	{
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	
	// Recibe el tipo de conjunto de resultados del objeto ResultSet
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
		try{
			// Depends on init having stored the argument block.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
	{
		try{
			// Closes the earlier statement and connection so that the new run starts from a fresh
			// prepare.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}
	
	public void closeStatements() throws SQLException
	{
		strError          = new String();
		
		boolean bError = false;
		try{
			if(psParametro != null)
				psParametro.close();
	    }
	    catch(SQLException sqlex){
	    	strError += "Msg=" + sqlex.getMessage() 
				+ ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
	    	bError = true;
	    }
	    
		psParametro = null;
	    
	    // If the statement close fails, closeConnections is skipped and its text never replaces
	    // the statement message.
	    if(bError || !closeConnections()){
	    	throw new SQLException(strError);
	    }	
				
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One argument block is needed for the single query; otherwise code 6 is raised.
		if(vArguments.size() != 1){
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		if(!openConnections()){
			throw new SQLException(strError);
		}
		
		// Oracle CONNECT BY walks from the company's element up through parent functional codes,
		// joins each element to its parameter rows for the given code, and ROWNUM=1 keeps just the
		// first row produced, with no ordering applied.
		psParametro = conndbcencom.prepareStatement("SELECT    COD_VALOR_PARAM   FROM   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_TIPO_ELEMENTO, ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, COD_FUNCIONAL_PADRE   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS,   CENCMB_PARAM_FUNC_COMB   WHERE   CENCMB_PARAM_FUNC_COMB.ID_SECUENCIAL_ELEMENTOS=ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC=?   AND ROWNUM=1", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		psParametro.setMaxRows(0);
							
	}

	private boolean openConnections() 
	{
		boolean bOk = true;
		strError = new String();
		// The caller's connection is never replaced, and a held pooled connection is reused.
		if(!bSetConnection){
			try{
				if(conndbcencom == null){
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_PARAMETER_CONFIG_BY_COMPANY");
				}
			}
			catch(Exception excp){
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
		if(!bSetConnection){
			try{
				if(conndbcencom != null){
					refPool.freeConnection("dbcencom","CENCMB_PARAMETER_CONFIG_BY_COMPANY",conndbcencom);
				}
			}
			catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Reset so that the next open takes a new connection from the pool.
			conndbcencom = null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{		
		try{
				
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			
			// *******************************************
			//        CENCMB_GET_PARAMETER_CONFIG_BY_COMPANY_QUERY
			// *******************************************
			vQueryArgument = (Vector)vArguments.get(0);
			// The block must hold exactly two values: the company code and the parameter code.
			if(vQueryArgument.size() != 2){
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// The company code is parsed as a double and truncated ("17.0" binds 17), while the
			// parameter code is bound unchanged as text.
			psParametro.setLong(1, (new Double((String)vQueryArgument.get(0)).longValue()));
			psParametro.setString(2, (String)vQueryArgument.get(1));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_PARAMETER_CONFIG_BY_COMPANY_QUERY");
			vResultSetQuery.add(1, psParametro.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			// Replaces earlier results only after the query has run.
			vResultSet = vResultSetAux;
			return true;	
		}
		catch(java.sql.SQLException sqlex){
			// SQL errors map to -1, the argument check keeps code 1, and other failures such as a
			// non-numeric company code map to -2.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(Exception ex){
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
	
}
