package com.cydenex.ocen.bdi.comun.qs;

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
* Devuelve las entidades asociadas a un grafo
*/

public class CENBDI_MET_WF_ENTITY_GRAPH_LIST implements IExecutorMethod
{
	/**
	* Message of PreparedStatement execution error
	*/
	private String strError									= null;
	
	/** Invoking method name*/
	private String strMethodName							= null;
	
	
	/** 
	* Queries arguments recovered from context
	*/
	private Vector vArguments								= null;
	
	
	/** 
	* QueryResultsSet recovered from context
	*/
	private Vector vResultSet								= null;
	
	
	/**
	* TRUE if connections have been set "later"
	*/
	private boolean bSetConnection							= false;
	
	
	/**
	* User language to applys in query
	*/
	private String strLanguageUser							= null;
	
	
	/**
	*  PreparedStatement to queries execute
	*/
	private PreparedStatement psQuery						= null;
	
	
	/** 
	* Pool singleton for connections recovery
	*/
	private Pool refPool									= Pool.getInstance();
	
	
	/**
	* Connection "cenbdi" database
	*/
	private Connection conndbcenbdi							= null;	
	
	
	
	/**
	* Init method. When IDriverConector.getExecutor is invoked define method name and arguments for use at execution time.
	*
	* @param strMethod	Method name to execute
	* @param vArgumentValues	Query arguments
	* @param	lUserId Autenticated IdUser
	* @param	lProfileId Active ProfileId
	* @param	strLanguage	User language
	* @param	strCountry	User country
	*/
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		// The method name is stored but never read by the query code in this class.
		strMethodName=strMethod;
		// Upper-cased to fill the LAN_i18N placeholder. A null language throws
		// NullPointerException here.
		strLanguageUser=strLanguage.toUpperCase();
		vArguments=vArgumentValues;
	}
	
	
	/**
	* Atributed connection setting manner
	*
	* @param conn	Real connection
	*/
	public void setConnection(Connection conn)
	{
		if(conn!=null)
		{
			// Any connection already taken from the pool is returned before the caller's
			// connection replaces it. A null argument is ignored and pooling stays on.
			closeConnections();
			conndbcenbdi=conn;
			// From now on, openConnections and closeConnections leave the connection alone, so the
			// caller owns and closes it. Nothing resets this flag.
			bSetConnection=true;
		}
	}	
	
	
	/**
	* To acces to QuerySize for datasource packing in QuerysValues vector
	*
	* @return 	Number of records
	*/
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords=new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;	
	}	
	
	
	/**
	* Obtain result for query referenced by NAME
	*
	* @param strQueryName	Query name
	* @return	Result for query strQueryName
	* @throws NameNotFoundException	Query not found
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only this exact name is known, and any other name throws code 13. Before the first
		// successful execute, vResultSet is null and this throws NullPointerException.
		if(strQueryName.equals("CENBDI_QRY_WF_ENTITY_GRAPH_LIST"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else					
			throw new NameNotFoundException(13L,strQueryName);
	}
	
	
	/**
	* Recovers and run queries with client driver with browse mode (ResultSet.TYPE_FORWARD_ONLY) and concurrency mode (ResultSet.CONCUR_READ_ONLY)
	*
	* @return 			If execution status id OK
	* @throws	GcqsQuerySystemException	Declared Exception errors trowed by QuerySystem (see GcqsQuerySystemException)
	*/
	public boolean execute() throws GcqsQuerySystemException
	{
		// 1003 is the value of ResultSet.TYPE_FORWARD_ONLY.
		return execute(1003);
	}
	
	
	/**
	* Recovers and run queries with client driver with browse mode and concurrency mode (ResultSet.CONCUR_READ_ONLY)
	*
	* @param	nBrowseMode	Constant VO for PreparedStatement method selection
	* @return 			If execution status id OK
	* @throws	GcqsQuerySystemException	Declared Exception errors trowed by QuerySystem (see GcqsQuerySystemException)
	*/	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Uses the arguments given to init. Unlike the overload that takes a method name, it
			// does not close a statement left by an earlier run.
			prepare(nBrowseMode);
			return executeQuerys();		
		}
		catch(GcqsQuerySystemException exError)
		{
			throw exError;
		}
		catch(SQLException exSql)
		{ 
			// Connection and preparation failures surface as code -1 carrying the driver text.
			throw new GcqsQuerySystemException(-1L,exSql.toString());
		}
	}
	
	
	/**
	* Recovers and run queries with client driver with browse mode (ResultSet.TYPE_FORWARD_ONLY) and concurrency mode (ResultSet.CONCUR_READ_ONLY)
	*
	* @param 	strMethod	Method name to execute
	* @param 	vArgumentsParam	Vector of Vectors containing queries arguments. Arguments order is the same for query sequence
	* @return 			If execution status id OK
	* @throws	GcqsQuerySystemException	Declared Exception errors trowed by QuerySystem (see GcqsQuerySystemException)
	*/
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{	
		return execute(strMethod,vArgumentsParam,1003);
	}
	
	
	
	/**
	* Recovers and run queries with client driver with browse mode and concurrency mode (ResultSet.CONCUR_READ_ONLY)
	*
	* @param 	strMethod	Method name to execute
	* @param 	vArgumentsParam	Vector of Vectors containing queries arguments. Arguments order is the same for query sequence
	* @param	nBrowseMode	Constant VO for PreparedStatement method selection
	* @return 			If execution status id OK
	* @throws	GcqsQuerySystemException	Declared Exception errors trowed by QuerySystem (see GcqsQuerySystemException)
	*/
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{	
		try
		{
			// Closing the previous statement also closes its ResultSet, so the last run's results
			// become unreadable. It also returns a pooled connection, which prepare then takes
			// again.
			closeStatements(); //Replace unclosed statements by re-utilization
			
			strMethodName=strMethod;
			vArguments=vArgumentsParam;	
			
			prepare(nBrowseMode);
			
			return executeQuerys();	
		}
		catch(GcqsQuerySystemException exError)
		{
			throw exError;
		}
		catch(SQLException exSql)
		{ 
			throw new GcqsQuerySystemException(-1L,exSql.toString());
		}
	}
	
	
	/**
	* Returns the results of the last execution
	*
	* @return 			Results vector
	*/
	public Vector getResults()
	{
		return vResultSet;
	}	
	
	
	/**
	* To access to connections closing method
	*
	* @throws	SQLException	To exceptions ocurred in connections closing
	*/
	public void closeStatements() throws SQLException
	{
		strError=new String();
		boolean bError=false;	
			
		try
		{
			if(psQuery!=null) psQuery.close();
		}
		catch(SQLException sqlex)
		{
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}		
			
		// Cleared even when close failed, so the same statement is never closed twice. The
		// statement error is tested first because closeConnections resets strError. When the
		// statement failed, its message is thrown and closeConnections is not reached.
		psQuery=null;
		
		//conexion dbcenbdi
		if(bError||!closeConnections()) throw new SQLException(strError);
	}
	
	
	/**
	* Local method to prepare PreparedStatements objects replacing language place holders in queries
	*
	* @param 		nBrowseMode	Mode PreparedStatement
	* @throws	SQLException	Connection or statement preparation error
	* @throws	GcqsQuerySystemException	Declared Exception errors trowed by QuerySystem (see GcqsQuerySystemException)
	*/
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException 
	{				
		// Exactly one argument block is required, because this class runs a single query. Any
		// other count gives code 6, and a null vector throws NullPointerException.
		if(vArguments.size()!=1)
				throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		// The text from openConnections travels in strError into this SQLException, which execute
		// turns into code -1.
		if(!openConnections()) throw new SQLException(strError);
		
		String sQuery="";		
		
		sQuery="SELECT * FROM CENBDT_WF_ENTITY_TYPE_ENTITY WHERE ID_GRAPH = ?";
		// This query text holds no LAN_i18N placeholder, so it comes back unchanged.
		sQuery=replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);						
		psQuery=conndbcenbdi.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);	
		// In JDBC, zero means no row limit.
		psQuery.setMaxRows(0);
	}
	
	
	/**
	* Utility methdo to reemplace caracter sequences
	* @param aInput			Original data
	* @param aOldPattern		Caracter sequence to find
	* @param aNewPattern	Substitute caracter sequence
	* @return							String with new substitutions
	*/	
	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern)
	{
		// With an empty pattern, indexOf would match at startIdx forever, so the input is returned
		// as is.
		if (aOldPattern.equals("")) return aInput;
		StringBuffer result=new StringBuffer();
		int startIdx=0;
		int idxOld=0;
		// Matches are replaced left to right without overlap, and inserted text is not searched
		// again. For example, "A_LAN_i18N_B" with "LAN_i18N" and "ES" gives "A_ES_B".
		while ((idxOld=aInput.indexOf(aOldPattern,startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx,idxOld));
			result.append(aNewPattern);
			startIdx=idxOld+aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}
	
	
	/**
	* Local method to open connections
	*
	* @return 			If connections have been opened without error
	*/
	private boolean openConnections()
	{
		boolean bOk=true;
		strError=new String();
	
		// With an external connection nothing is checked and true is returned.
		if(bSetConnection==false) //If connections have not been set externally
		{
			try
			{	
				// A connection already held is reused, so repeated prepares take at most one from
				// the pool.
				if(conndbcenbdi==null)
					conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_MET_WF_ENTITY_GRAPH_LIST");
			}	
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
	
		return bOk;		
	}
	
	
	
	/**
	* Local mehod to connections closing method
	*
	* @return 			If closings went OK
	*/
	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();
		
		// An external connection is never released here, because the caller owns it.
		if(bSetConnection==false) //If connections have not been set externally
		{
			try
			{	
				if(conndbcenbdi!=null)
					refPool.freeConnection("dbcenbdi","CENBDI_MET_WF_ENTITY_GRAPH_LIST",conndbcenbdi);
			}	
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
				
			// Dropped even when freeConnection failed, so a failed release is not attempted again.
			conndbcenbdi=null;
		}
		
		return bOk;		
	}
	
	
	
	/**
	 * Local method to execute queries previously prepared
	 * @return If execution status id OK
	 * @throws	GcqsQuerySystemException	Declared Exception errors trowed by QuerySystem (see GcqsQuerySystemException)
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux=new Vector(1);
			
			//<-----------------------------------1-------------------------------------------->	
			Vector vQueryArgument=(Vector)vArguments.get(0);
			
			//Argumentos
			if(vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			
			// The block must hold exactly one value, or code 1 is thrown. The value must be a
			// String; it is parsed as a double and truncated, so "42.9" binds 42 and "1e3" binds
			// 1000. A value that is non-numeric, null or not a String ends as code -2.
			psQuery.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());	
			
			//ResultSet
			Vector vResultSetQuery=new Vector(2);
			// Stored as [[query name, ResultSet]], the layout that getResultSet reads at index 0,
			// element 1.
			vResultSetQuery.add(0,"CENBDI_QRY_WF_ENTITY_GRAPH_LIST");
			vResultSetQuery.add(1,psQuery.executeQuery());
			
			// vResultSet is replaced only after the query ran, so a failed run leaves the previous
			// vector in place.
			vResultSetAux.add(0,vResultSetQuery);
			//<-----------------------------------1-------------------------------------------->
			
			vResultSet=vResultSetAux;

			return true;
		}	
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(GcqsQuerySystemException exError)
		{
			// Caught before the generic Exception so that code 1 is not rewrapped as -2.
			throw exError;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}	
	
}
