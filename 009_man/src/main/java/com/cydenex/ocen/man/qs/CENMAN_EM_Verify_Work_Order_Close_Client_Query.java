/*
 * Runs one fixed read-only SELECT that returns ID_OT and FECHA_MEDIDA_TS (as FECHA_MEDIDA) from
 * CENMAN_EM_OT_MEDIDAS for a caller-supplied list of IDs, and exposes the result through
 * IExecutorMethod. Callers either call init and then execute(), or call execute with a method name
 * and arguments, which first closes the previous statement. Both paths run prepare, which checks
 * the argument shape, obtains a connection and builds the statement, and then executeQuerys, which
 * runs it and stores the ResultSet under the one query name that getResultSet accepts. The
 * connection comes from the shared Pool under the dbcenman name unless setConnection supplied one.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.ResultSet;
import java.util.Vector;

public class CENMAN_EM_Verify_Work_Order_Close_Client_Query implements IExecutorMethod{

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once setConnection has supplied a caller-owned connection; from then on openConnections
	 * and closeConnections leave the pool alone and never release that connection.
	 */
	private boolean bSetConnection = false;

	private  java.sql.PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcenman = null;

	public CENMAN_EM_Verify_Work_Order_Close_Client_Query (){
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, 
			String strUserName, long lProfileId, String strLanguage, String strCountry){
		this.strMethodName      = strMethod;
		vArguments 		        = vArgumentValues;
	}

	public void setConnection(java.sql.Connection conn){
		if(conn!=null){
			// Any pooled connection still held is returned before the caller's one is adopted,
			// because once the flag below is set closeConnections will no longer free it.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

        /**
         *  No limits for the number of records retrieved by the queries in this
         *  class.
         *
         *@return    A vector of integers.
         */
	public Vector getMaxNumberOfRecords(){
                Vector vMaxNumberOfRecords = new Vector(1);
                vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(String strQueryName) 
		throws NameNotFoundException{
		if(strQueryName.equals("CENMAN_EM_VERIFY_CLOSE_OT_CHECKLIST_QUERY")){
			// vResultSet holds one entry, itself a two-element Vector of query name and ResultSet;
			// it stays null until an execute succeeds, so this must follow a successful execute.
			return(java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else{
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	public boolean execute()
		throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode) 
			throws GcqsQuerySystemException{
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}catch (GcqsQuerySystemException ex){throw ex;}
		catch (java.sql.SQLException ex){throw new GcqsQuerySystemException(-1, ex.toString());}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) 
		throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
			throws GcqsQuerySystemException{
		try{
			// Closes the previous statement and returns a pooled connection before the new
			// arguments are stored; prepare then takes a fresh connection from the pool.
			closeStatements();
			this.strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare (nBrowseMode);
			return executeQuerys();
		}catch (GcqsQuerySystemException ex){throw ex;}
		catch (java.sql.SQLException ex){throw new GcqsQuerySystemException(-1, ex.toString());}
	}

	public Vector getResults(){
		return vResultSet;
	}
	public void closeStatements() throws java.sql.SQLException{
		strError 	= new String();
		boolean bError 	= false;
		
		try{if(ps!=null) ps.close(); } 
		catch(java.sql.SQLException sqlex){
			strError 	+= "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError   	= true;
		}

		ps 		= null;
	
		// Throws if either closing the statement or releasing the connection failed.
		if(bError || !this.closeConnections())
			throw new java.sql.SQLException(strError);

	}

	private void prepare (int nBrowseMode) throws java.sql.SQLException, 
			GcqsQuerySystemException {

		// Exactly one argument block is expected because this class runs a single query.
		if(this.vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		
		if(!openConnections()){
			throw new java.sql.SQLException(strError);
		}

		Vector vQueryArgument = null;
		vQueryArgument = (Vector)vArguments.get(0);

		// The block must hold a single element: the String[] of IDs.
		if(vQueryArgument.size() != 1)  {
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}

		PatternTemplateSQL ptSQL = null;
		boolean bArrayExpected = false;

		try{	

			ptSQL = new PatternTemplateSQL("SELECT " +
			"  ID_OT , FECHA_MEDIDA_TS AS FECHA_MEDIDA" +
			"   FROM CENMAN_EM_OT_MEDIDAS" +
			"   WHERE" +
			"   ID_OT IN ( ? )");
			// Set before the cast below, so a non-array argument that raises ClassCastException is
			// reported as code 11, "An array value was expected".
			bArrayExpected = true;

			// An empty array is rejected with code 19 before any statement is prepared.
			if(((String[])(String[])vQueryArgument.get(0)).length==0){
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			
			ptSQL.setArgumentArray(0 , (String[])(String[])vQueryArgument.get(0), 1 );
			try{
				 this.ps = conndbcenman.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				// 0 means no row limit in JDBC, matching the 0 reported by getMaxNumberOfRecords.
				this.ps.setMaxRows(0);

			}
			catch(NotEnoughArgumentsException neaex){
				// Rethrown as SQLException so that execute wraps it as code -1.
				throw new java.sql.SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex){
			throw new GcqsQuerySystemException(bArrayExpected?11:12, (bArrayExpected? "An array value":"A primitive value")+" was expected");
		}
	}
	
	private boolean openConnections(){

		boolean bOk = true;
		strError 	= new String();

		if(!bSetConnection){
			try{
				if(this.conndbcenman==null)
					this.conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_Verify_Work_Order_Close_Client_Query"); 
			}catch(Exception excp){
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections(){

		boolean bOk = true;
		strError 	= new String();

		if(!bSetConnection){
		try{
			if(this.conndbcenman!=null) 
				refPool.freeConnection("dbcenman","CENMAN_EM_Verify_Work_Order_Close_Client_Query",conndbcenman); 
		}catch(Exception excp){

			strError += "Msg="+excp.getMessage()+"\r\n";
			bOk = false;
		}
		conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try{

			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_VERIFY_CLOSE_OT_CHECKLIST_QUERY");
			// The ResultSet is stored unread and its statement stays open until closeStatements,
			// so the caller reads it through getResultSet or getResults.
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0 , vResultSetQuery);

			this.vResultSet = vResultSetAux;
			return true;
		}catch (java.sql.SQLException sqlex) {throw new GcqsQuerySystemException(-1, sqlex.toString());
		}catch(Exception ex){throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
