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
* Devuelve los métodos que implementan las interfaces y el query.
* Obtiene la información leída en la tabla CENBDT_WF_MODULE.
*/

public class CENBDI_MET_WF_GET_STEP_INTERFACE implements IExecutorMethod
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
		// Upper-cased for the LAN_i18N placeholder. A null language throws NullPointerException
		// here.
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
			// Gives back any connection already taken from the pool before adopting the caller's.
			// A null argument changes nothing.
			closeConnections();
			conndbcenbdi=conn;
			// From now on, the caller owns the connection: openConnections and closeConnections
			// skip it, and this flag stays true.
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
		// Only this exact name is known, and any other name throws code 13. Without a prior
		// successful execute, vResultSet is null and this throws NullPointerException.
		if(strQueryName.equals("CENBDI_QRY_WF_GET_STEP_INTERFACE"))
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
			// Uses the arguments given to init. It does not close a statement from an earlier run,
			// unlike the overload that takes a method name.
			prepare(nBrowseMode);
			return executeQuerys();		
		}
		catch(GcqsQuerySystemException exError)
		{
			throw exError;
		}
		catch(SQLException exSql)
		{ 
			// Connection and preparation failures surface as code -1 with the driver text.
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
			// Closing the previous statement also closes its ResultSet, so earlier results cannot
			// be read afterwards. A pooled connection is handed back here and taken again by
			// prepare.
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
			
		// Nulled even when close failed, so it is not closed a second time. The statement error is
		// checked first because closeConnections resets strError. When the statement failed, its
		// message is thrown and closeConnections is not called.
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
		// One argument block for the one query, or code 6. A null vector throws
		// NullPointerException.
		if(vArguments.size()!=1)
				throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		// The pool error text in strError becomes this SQLException's message, and execute reports
		// it as code -1.
		if(!openConnections()) throw new SQLException(strError);
		
		String sQuery="";		
		
		// The METHOD and QUERY aliases are the column labels readers of this ResultSet see.
		sQuery="SELECT METHOD_STEP_ITF METHOD, QUERY_STEP_ITF QUERY FROM CENBDT_WF_MODULE WHERE COD_DEVELOP = ?";
		// This text has no LAN_i18N placeholder, so it is returned unchanged.
		sQuery=replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);						
		psQuery=conndbcenbdi.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);	
		// Zero sets no row limit in JDBC.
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
		// An empty pattern would loop forever on the same index, so the input is returned as is.
		if (aOldPattern.equals("")) return aInput;
		StringBuffer result=new StringBuffer();
		int startIdx=0;
		int idxOld=0;
		// Replaces each match left to right without overlap, and inserted text is not searched
		// again. For example, "LAN_i18N-LAN_i18N" with "FR" gives "FR-FR".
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
	
		// An external connection is used as given, and true is returned without a check.
		if(bSetConnection==false) //If connections have not been set externally
		{
			try
			{	
				// Reuses a connection already held, so repeated prepares take at most one from the
				// pool.
				if(conndbcenbdi==null)
					conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_MET_WF_GET_STEP_INTERFACE");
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
	* Local method to connections closing method
	*
	* @return 			If closings went OK
	*/
	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();
		
		// An external connection is never released here. Its caller closes it.
		if(bSetConnection==false) //If connections have not been set externally
		{
			try
			{	
				if(conndbcenbdi!=null)
					refPool.freeConnection("dbcenbdi","CENBDI_MET_WF_GET_STEP_INTERFACE",conndbcenbdi);
			}	
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
				
			// Dropped even after a failed freeConnection, so the release is not tried again.
			conndbcenbdi=null;
		}
		
		return bOk;		
	}
	
	
	/**
	* Local method to execute queries previously prepared
	*
	* @return 			If execution status id OK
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
					
			// Exactly one value is required, or code 1 is thrown. Unlike the numeric ids in the
			// sibling queries, COD_DEVELOP is bound as the String itself. A value that is not a
			// String ends as code -2.
			psQuery.setString(1,(String)vQueryArgument.get(0));	
					
			//ResultSet
			Vector vResultSetQuery=new Vector(2);
			// Layout [[query name, ResultSet]], which getResultSet reads at index 0, element 1.
			vResultSetQuery.add(0,"CENBDI_QRY_WF_GET_STEP_INTERFACE");
			vResultSetQuery.add(1,psQuery.executeQuery());
					
			// vResultSet is replaced only once the query ran, so a failed run keeps the previous
			// vector.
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
			// Caught before the generic Exception so that code 1 keeps its value instead of
			// becoming -2.
			throw exError;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}	
	
}
