package com.cydenex.ocen.man.qs;

import java.sql.ResultSet;

/**
 * Looks up a concept by its code on dbcenman and exposes the row under the logical name
 * CENMAN_PRP_GET_CONCEPT.
 */
public class CENMAN_PRP_GET_CONCEPT
	implements isf.domain.gcqs.IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	private boolean bSetConnection = false;
	
	private java.sql.PreparedStatement ps = null;
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection conndbcenman = null;

	/**
	 * Stores the method name and the argument blocks used later by execute.
	 * 
	 */
	public void init(	java.lang.String strMethod,
						java.util.Vector vArgumentsValues,
						long lUserId,
						java.lang.String strUserName,
						long lProfileId,
						java.lang.String strLanguage,
						java.lang.String strCountry
						)
	{	
		strMethodName = strMethod;
		vArguments = vArgumentsValues;
	}

	public void setConnection(java.sql.Connection conn){
		if(conn!=null){
			// Any pooled connection held so far is returned first. After that, the supplied
			// connection is never fetched or freed here.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}	
	}

	/**
	 * Return maximum number of records to obtain for each query. The array is sorted by queries order.
	 * <br>For example, the array structure for the next querys is: 
	 * <pre>
	 * Select * from table1
	 * Select * from table2
	 *							
	 * [table1 records,table2 records] 
	 * If Integer value is 0 then all records are obtain.
	 * <br>Any value more than 0 is the value that indicate a maximum number of records.  
	 * 
	 * @returns a Vector, which contains for each query a Integer value
	 */
	public java.util.Vector getMaxNumberOfRecords()
	{
		// Obtain for each query the maximum number of values fetched.
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
			// 0 is unlimited 
			vMaxNumberOfRecords.add(0,new java.lang.Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Return the resultSet with strQueryName name 
	 * 
	 */	
	public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		// This name must match the one stored by executeQuerys. Until an execute succeeds,
		// vResultSet is null and this call fails.
		if(strQueryName.equals("CENMAN_PRP_GET_CONCEPT")){
			return((java.sql.ResultSet)(((java.util.Vector)vResultSet.get(0)).get(1)));	
		}
		throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
	}
	
 	/**
 	* Effect execute-query against dbcenman database. 
 	* 
 	* ResultSet object can be obtain with getResultSet method.
 	*
 	* @return boolean true if operation ends with success.
 	 * @throws GcqsQuerySystemException 
 	*/	
	public boolean execute() throws isf.util.GcqsQuerySystemException
	{ 
 		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode)throws isf.util.GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			// Execute query to obtain result sets
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		} catch(java.sql.SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());	
		}
	}

	public boolean execute(java.lang.String strMethod,java.util.Vector vArgumentsParam)throws isf.util.GcqsQuerySystemException
	{
		return(execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(java.lang.String strMethod,java.util.Vector vArgumentsParam,int nBrowseMode)throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// The previous statement is closed and any pooled connection returned before the new
			// arguments are used.
			closeStatements();
			// Set new values for strings and arguments
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			// Execute query to obtain result set
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		} catch(java.sql.SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());	
		}
	}

	public java.util.Vector getResults(){
		return vResultSet;
	}

	public void closeStatements() throws java.sql.SQLException{
		strError = new String();
		boolean bError = false;
		// Close or release connection 
		try{
			if(ps != null) ps.close();
		}catch(java.sql.SQLException sqlex){
			strError+=  "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps = null; 
		// If ps.close failed, the short-circuit skips closeConnections and the pooled connection
		// stays held.
		if((!bError)&&(closeConnections()))
			return;
		else
			throw new java.sql.SQLException(strError);
	}

	private void prepare(int nBrowseMode)throws java.sql.SQLException,isf.util.GcqsQuerySystemException{
		String sQuery;
		if(vArguments.size()!=1) 
			throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		// If connections is not set ,then obtain connection of connection pool
		if(!openConnections()) throw new java.sql.SQLException(strError);
		// UPPER on both sides makes the code match regardless of case.
		sQuery =
      		"SELECT CONCEPTOS.ID_CONCEPTO, " + 
      		"  \t CONCEPTOS.COD_CONCEPTO, " + 
      		"  \t CONCEPTOS.DES_CONCEPTO, " + 
      		"  \t CONCEPTOS.ID_SECUENCIAL_ELEMENTOS, " + 
      		"  \t CONCEPTOS.ID_CONCEPTO_PADRE, " + 
      		"  \t (SELECT CONCEPT_AUX.COD_CONCEPTO " + 
      		"  \t FROM CENMAN_PRP_CONCEPTOS CONCEPT_AUX " + 
      		"  \t WHERE CONCEPT_AUX.ID_CONCEPTO (+) = CONCEPTOS.ID_CONCEPTO_PADRE) COD_CONCEPTO_PADRE " + 
      		"  FROM CENMAN_PRP_CONCEPTOS CONCEPTOS " + 
      		"  WHERE UPPER(CONCEPTOS.COD_CONCEPTO) = UPPER(? )";

		// The concept code is bound in executeQuerys
			ps = conndbcenman.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY );
			ps.setMaxRows(0);
	}
	
	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection){
			try{
				if(conndbcenman==null) 
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_PRP_GET_CONCEPT");
			}catch(java.lang.Exception excp)
			{
				strError+=  "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

    /***
	 *
	 *  Close the resources (connections) that the method got 
     *
     */
    private boolean closeConnections(){
		boolean bOk = true; 
		strError = new String();
		if(!bSetConnection){
			try{
				if(conndbcenman!=null) 
				refPool.freeConnection("dbcenman","CENMAN_PRP_GET_CONCEPT",conndbcenman);
			}catch(java.lang.Exception excp)
			{
				strError+=  "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		    conndbcenman = null;
	    }
        return bOk;
    }
    
	private boolean executeQuerys()throws isf.util.GcqsQuerySystemException{
		// One result set is returned, identified by a logical name (see getResultSet):
		// [logical name, java.sql.ResultSet]
		try{
			// results of this method must be simulate a querys array
			java.util.Vector vResultSetAux;
			java.util.Vector vResultSetQuery;
			vResultSetAux = new java.util.Vector(1);
			java.util.Vector vQueryArgument;
			vQueryArgument = (java.util.Vector)vArguments.get(0);
			// The argument count is checked only here, after the connection has been opened and
			// the statement prepared. A failure leaves both held until closeStatements runs.
			if(vQueryArgument.size()!=1) throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
			// A value that is not a String raises ClassCastException, which is reported below as
			// -2.
			ps.setString(1, (java.lang.String)vQueryArgument.get(0));
			vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0,"CENMAN_PRP_GET_CONCEPT");
			vResultSetQuery.add(1,(java.sql.ResultSet)ps.executeQuery());			
			vResultSetAux.add(0,vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}catch (java.sql.SQLException sqlex){
			throw new isf.util.GcqsQuerySystemException(-1L,sqlex.toString());
		}catch (isf.util.GcqsQuerySystemException ex){
			// This is rethrown unchanged so that code 1 is not turned into -2 by the generic catch
			// that follows.
			throw ex;
		}catch (java.lang.Exception ex){
			throw new isf.util.GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
