package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Runs one query that lists the equipment types linked to one id_reglamento, each with its
 * description, under the name CENMAN_ML_REGULATIONS_EQUIPMENT_TYPE.
 */
public class CENMAN_ML_regulations_equipment_query implements IExecutorMethod{

	/** method to execute 
	* */
	private String strMethodName = null;
	/** arguments for method to execute 
	* */
	private Vector vArguments = null;
	/** result of the query or queries 
	* */
	private Vector vResultSet = null;
	/** flag to indicate if the connection without pool manager were given or not
	* */
	private boolean bSetConnection = false;
	/** error to return with the connection 
	* */
	private String strError = null;
	/**  sql statement 
	* */
	private PreparedStatement ps0 = null;

	/** Connection Pool
	* */
	private Pool refPool = Pool.getInstance();
	/**  connection taken from the pool
	* */
	private Connection conndbcenman = null;
	
	/** initialize the method with its arguments
	* */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/** set connection to a specific data source available for the method. By default the connection is set automatically and not by this method 
	*/
	public void setConnection(Connection conn){
		// A null connection is ignored. The pooled connection is returned before the given one
		// replaces it, and from then on the pool is bypassed for good.
		if(conn!=null){
			// close the old connections
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}


	/** Get maximum number of records for each query into the method 
	* */
	public java.util.Vector getMaxNumberOfRecords(){
		java.util.Vector vMaxNumberOfRecords;

		vMaxNumberOfRecords = new java.util.Vector(1);
		vMaxNumberOfRecords.add(0, new java.lang.Integer(0));

		return vMaxNumberOfRecords;

	}


	/** Get a specific result from queries 
	* */
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		// The name comparison is case-sensitive. The result is available only after a successful
		// execute, because vResultSet is null until then.
		if(strQueryName.equals("CENMAN_ML_REGULATIONS_EQUIPMENT_TYPE")){
			Vector vQueryResult = ((Vector)vResultSet.get(0));
			return (ResultSet) vQueryResult.get(1);
		}
		else
			throw new NameNotFoundException(13L,strQueryName);
	}
	
	/** GCQS executes the method with forward-only mode by default 
	* */
	public boolean execute() throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/** Execute the set of statements of this method 
	* */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try{
			// prepare statements
			this.prepare(nBrowseMode);
			// execute statements and return the result of query
			return executeQuerys();
		}catch(GcqsQuerySystemException gcqsqsex){
			throw gcqsqsex;
		}catch(java.sql.SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
	}

	/** GCQS executes the method with forward-only mode by default 
	* */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/** Execute the set of statements of this method 
	* */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try{
			// close the old statements of a precedent execution
			this.closeStatements();
			//assign values to strMethodName and vArguments atributtes
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			//prepare statements
			this.prepare(nBrowseMode);
			//execute statements and return the result of query
			return executeQuerys();
		}catch(GcqsQuerySystemException gcqsqsex){
			throw gcqsqsex;
		}catch(java.sql.SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}

	}

	/** get the result set returned by queries executed 
	* */
	public Vector getResults(){
		return vResultSet;
	}

	/** close all the statements of the method
	* */
	public void closeStatements() throws java.sql.SQLException{
		strError = new String();
		boolean bError = false;

		try {
			if(ps0 != null) ps0.close();
		}catch(java.sql.SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Nulled even when close throws, so the statement is never closed twice.
		ps0 = null;

		// close connections
		if(bError || !closeConnections())
			throw new java.sql.SQLException(strError);

	}

	/** prepare the statements of the method
	* */
	private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {
		// Exactly one argument block is accepted, matching the single query.
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		// open connections
		if(!openConnections())
			throw new java.sql.SQLException(strError);

		// The inner join keeps only links whose cod_tipo_equipo has a row in the type view.
		ps0 = conndbcenman.prepareStatement("select cenman_ml_regl_tipo_equipo.id_regl_tipo_equipo , cenbdt_v_ml_tipo_equipo.descripcion  " + 
			" from cenman_ml_regl_tipo_equipo , cenbdt_v_ml_tipo_equipo  " + 
			" where cenman_ml_regl_tipo_equipo.cod_tipo_equipo=cenbdt_v_ml_tipo_equipo.codigo  " + 
			" and cenman_ml_regl_tipo_equipo.id_reglamento=?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// setMaxRows(0) means no limit on the number of rows.
		ps0.setMaxRows(0);

	}

	/** init connections to pools 
	* */
	private boolean openConnections(){
		boolean bOk = true;

		strError = new String();

		// Get connection from a pool
		if(!bSetConnection){
			try
			{
				// An already open connection is reused rather than taking another from the pool.
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_ML_regulations_equipment_query");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}


	/** close connections opened to pools 
	* */
	private boolean closeConnections(){
		boolean bOk = true;

		strError = new String();

		// Put connection to a pool
		if(!bSetConnection){
			try
			{
				if(conndbcenman != null)
					refPool.freeConnection("dbcenman","CENMAN_ML_regulations_equipment_query",conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even when freeConnection fails, so the next run asks the pool again.
			conndbcenman = null;
		}

		return bOk;
	}

	/** execute the queries */
	private boolean executeQuerys() throws GcqsQuerySystemException{
		Vector vResultSetAux, vResultSetQuery;
		Vector vQueryArgument;
		// Execute query
		try
		{
			vResultSetAux = new Vector(1);
			// Execute query 0
			vQueryArgument = (Vector)vArguments.get(0);
			if(vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The only parameter is id_reglamento. The text is parsed as a double and truncated,
			// so "7.0" binds 7. A non-numeric value raises error -2.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_ML_REGULATIONS_EQUIPMENT_TYPE");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		}catch(java.sql.SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}catch(GcqsQuerySystemException gcqsqsex){
			throw gcqsqsex;
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
