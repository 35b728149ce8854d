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
* Returns the diagram syntax (DW_SYNTAX) of a workflow step graph.
*/

public class CENBDI_MET_WF_GET_GRAPH_DATA implements IExecutorMethod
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
		// NullPointerException.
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
			// Returns a pooled connection taken earlier before switching to the caller's. A null
			// argument is ignored.
			closeConnections();
			conndbcenbdi=conn;
			// After this, the connection belongs to the caller: open and close skip it, and the
			// flag is never cleared.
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
		// Any name except this one throws code 13. Calling before a successful execute throws
		// NullPointerException, because vResultSet is null.
		if(strQueryName.equals("CENBDI_QRY_WF_GET_GRAPH_DATA"))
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
			// Runs with the arguments from init and does not close a statement from an earlier run
			// first.
			prepare(nBrowseMode);
			return executeQuerys();		
		}
		catch(GcqsQuerySystemException exError)
		{
			throw exError;
		}
		catch(SQLException exSql)
		{ 
			// Connection and preparation failures become code -1 with the driver text.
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
			// Closing the old statement closes its ResultSet as well, so earlier results are no
			// longer readable. A pooled connection is also returned here and retaken by prepare.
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
			
		// Nulled even after a failed close, so a later call does not close it again. The statement
		// error is checked first because closeConnections overwrites strError. After a statement
		// failure its message is thrown and closeConnections is skipped.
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
		// strError carries the pool failure text into this SQLException, and execute maps it to
		// code -1.
		if(!openConnections()) throw new SQLException(strError);
		
		String sQuery="";		
		
		// Returns only the DW_SYNTAX column of the graph rows.
		sQuery="SELECT DW_SYNTAX FROM CENBDT_WF_STEP_GRAPH WHERE ID_GRAPH = ?";
		// No LAN_i18N placeholder is present, so the text is unchanged.
		sQuery=replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);						
		psQuery=conndbcenbdi.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);	
		// Zero means no row limit in JDBC.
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
		// An empty pattern would match at the same index forever, so the input is returned
		// untouched.
		if (aOldPattern.equals("")) return aInput;
		StringBuffer result=new StringBuffer();
		int startIdx=0;
		int idxOld=0;
		// Non-overlapping, left-to-right replacement, and inserted text is never rescanned. For
		// example, "X LAN_i18N Y LAN_i18N" with "EN" gives "X EN Y EN".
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
	
		// An external connection is taken as given, and true is returned without a check.
		if(bSetConnection==false) //If connections have not been set externally
		{
			try
			{	
				// Keeps a connection already held, so only one pool connection is used per object.
				if(conndbcenbdi==null)
					conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_MET_WF_GET_GRAPH_DATA");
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
		
		// External connections are not released here. The caller closes them.
		if(bSetConnection==false) //If connections have not been set externally
		{
			try
			{	
				if(conndbcenbdi!=null)
					refPool.freeConnection("dbcenbdi","CENBDI_MET_WF_GET_GRAPH_DATA",conndbcenbdi);
			}	
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
				
			// Cleared even if freeConnection threw, so a failed release is not retried.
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
			
			// Exactly one value is required, or code 1 is thrown. It must be a String, parsed as a
			// double and truncated: "7.8" binds 7 and "2e2" binds 200. A value that is
			// non-numeric, null or of another type ends as code -2.
			psQuery.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());	
			
			//ResultSet
			Vector vResultSetQuery=new Vector(2);
			// Layout [[query name, ResultSet]], which getResultSet reads.
			vResultSetQuery.add(0,"CENBDI_QRY_WF_GET_GRAPH_DATA");
			vResultSetQuery.add(1,psQuery.executeQuery());
			
			// vResultSet changes only after a successful query, so a failure keeps the previous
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
			// Kept ahead of the generic catch so that code 1 is not rewrapped as -2.
			throw exError;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}	
	
}
