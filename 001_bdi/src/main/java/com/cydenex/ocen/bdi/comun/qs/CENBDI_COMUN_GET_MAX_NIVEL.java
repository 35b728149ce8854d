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
 * Executor for one query: the highest NUM_NIVEL among elements of one COD_TIPO_ELEMENTO. The
 * search covers the starting element and everything below it, going from each COD_FUNCIONAL to the
 * children whose COD_FUNCIONAL_PADRE matches it.
 */
public class CENBDI_COMUN_GET_MAX_NIVEL implements IExecutorMethod {
	
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	private boolean bSetConnection=false;
	private PreparedStatement preparedStatement=null;
	private Pool refPool=Pool.getInstance();
	private Connection conndbcenbdi=null;
	
	public CENBDI_COMUN_GET_MAX_NIVEL() {
	}

	/**
	 * Assigns a set of initial values. No pre-query in this method.
	 * @param <var>strMethod</var> The method name
	 * @param <var>vArgumentValues</var> The method arguments. 2 Levels vector
	 * @param <var>lUserId</var> The user identifier
	 * @param <var>strUserName</var> The user user name
	 * @param <var>strLanguage</var> The language
	 * @param <var>strCountry</var> The country
	 */
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry){
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}
  
	/**
	 * Sets the connection. The connection will be used in this object till it has not been closed. The
	 * connection isn't freed at the end.
	 * @param <var>conn</var> The connection
	 **/
	public void setConnection(Connection conn) {
		// A null connection is ignored. Any pooled connection held so far is returned first.
		// bSetConnection then stays true, so the caller's connection is never freed here.
		if(conn!=null) {
			closeConnections();
			conndbcenbdi=conn;
			bSetConnection=true;
		}
	}
	
	/**
	 * Returns a vector with the maximum number of records,
	 * one entry for each internal query.
	 * @return The number of records
	 */	
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords=new Vector(1);
		// Exactly one entry, because this executor runs a single query.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Returns the ResultSet of the query with the given name.
	 * Each result is stored as:
	 * Vector[]
	 * - Vector[0]: String(QueryName)
	 * - Vector[1]: ResultSet
	 * @return The result
	 */	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// vResultSet is null until an execute call succeeds, so an earlier call throws
		// NullPointerException rather than NameNotFoundException.
		if(strQueryName.equals("CENBDI_COMUN_GET_MAX_NIVEL"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L,strQueryName);
	}
	
	/** 
	 * Executes all queries.
	 * @return TRUE if all the queries are executed.
	 */	
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/** 
	 * Executes all queries.
	 * @return TRUE if all the queries are executed.
	 */	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// prepare must come first. It checks the argument block count and opens the connection
			// the statement is created on.
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	
	/** 
	 * Executes all queries.
	 * @param <var>strMethod</var> The method name
	 * @param <var>vArgumentsParam</var> The method arguments. 2 Levels vector
	 * @return TRUE if all the queries are executed.
	 */	
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/** 
	 * Executes another array of queries.
	 * @param <var>strMethod</var> The method name
	 * @param <var>vArgumentsParam</var> The method arguments. 2 Levels vector
	 * @return TRUE if all the queries are executed.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Releases the previous statement and any pooled connection before prepare opens them
			// again.
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	/**
	 * Returns the results of the executed queries.
	 * @return A vector with one (query name, ResultSet) vector per query.
	 */
	public Vector getResults() {
		return vResultSet;
	}
	
	/** 
	 * Closes the statement and, unless it was set from outside,
	 * frees the connection.
	 */	
	public void closeStatements() throws java.sql.SQLException {
		strError=new String();
		boolean bError=false;
		try {
			if(preparedStatement!=null)
				preparedStatement.close();
		} catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		// Cleared even when close failed, so the statement is not closed twice.
		preparedStatement=null;
		if(bError)
			throw new java.sql.SQLException(strError);
		if(!closeConnections())
			throw new java.sql.SQLException(strError);
	}
  
	/** 
	 * Prepares the preparedStatement.
	 */	
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
		// There is one argument block per query, and this executor has one query.
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		if(!openConnections())
			throw new SQLException(strError);
        try {
            // In Oracle the WHERE filter applies after CONNECT BY has built the tree, so elements
            // of other types still lead to matching descendants. When nothing matches, MAX still
            // returns one row, holding NULL.
            preparedStatement=conndbcenbdi.prepareStatement(
                "SELECT MAX(NUM_NIVEL)    "+
                "FROM CENBDE_V_ELEMENTOS    "+
                "WHERE COD_TIPO_ELEMENTO = ?    "+
                "START WITH ID_SECUENCIAL_ELEMENTOS = ?    "+
                "CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE"
                , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            // Zero means no row limit in JDBC.
            preparedStatement.setMaxRows(0);
    	} catch(SQLException ex) {
    		throw ex;
    	}
	}
  
	/** 
	 * Opens connections to the databases (if they aren't used).
	 * @return TRUE if all connections are opened, FALSE if not
	 */	
	private boolean openConnections() {
		boolean bOk=true;
		strError=new String();
		// A caller's connection is used as is. The pool is asked only when none is held.
		if(!bSetConnection) {
			try {
				if(conndbcenbdi==null)
					conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_COMUN_GET_MAX_NIVEL");
			} catch(Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}
	
	/** 
	 * Closes connections to the databases
	 * @return TRUE if all connections are closed, FALSE if not
	 */	
	private boolean closeConnections() {
		boolean bOk=true;
		strError=new String();
		if(!bSetConnection) {
			try {
				if(conndbcenbdi!=null)
					refPool.freeConnection("dbcenbdi","CENBDI_COMUN_GET_MAX_NIVEL",conndbcenbdi);
			} catch(Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared even if freeing failed, so the next open asks the pool for a new one.
			conndbcenbdi=null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux=new Vector(1);
			Vector vQueryArgument;
			Vector vResultSetQuery;
        	vQueryArgument=(Vector)vArguments.get(0);
        	// The block holds two Strings: the element type code, then the starting element id as
        	// a number.
        	if(vQueryArgument.size()!=2)
        		throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            // The bind order follows the SQL text, where the WHERE placeholder comes before START
            // WITH, so the type is bound first and the id second.
            preparedStatement.setString(1, (String)vQueryArgument.get(0));
            // The id is parsed through Double and truncated, so "42" and "42.9" both bind 42. A
            // non-numeric String ends as code -2.
            preparedStatement.setLong(2, (new Double(((String)vQueryArgument.get(1)))).longValue());
            vResultSetQuery=new Vector(2);
            vResultSetQuery.add(0,"CENBDI_COMUN_GET_MAX_NIVEL");
            vResultSetQuery.add(1,preparedStatement.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
			// Stored only after the query has run, so a failure leaves the earlier results in
			// place.
			vResultSet=vResultSetAux;
			return true;
		} catch(java.sql.SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}//End of the CENBDI_COMUN_GET_MAX_NIVEL class
