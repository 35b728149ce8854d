package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_PAY_LOAD_PRE_SEARCH_LIST_METHOD implements IExecutorMethod {
	/** Error String **/
	private String strError = null;
	/** Method called **/
	private String strMethodName = null;
	/** Input arguments for the method **/
	private Vector vArguments = null;
	/** Represents the Result of the execution of each query **/
	private Vector vResultSet = null;
	/** If it has been called to setConnection or not **/
	private boolean bSetConnection = false;
	/** Prepared Statements **/
	private PreparedStatement ps0 = null;
	/** Get Connection from Pool **/
	private Pool refPool = Pool.getInstance();
	
	private Connection conndbcencom = null;

	/**
	 * Method for initialize values
	 *
	 *@param strMethod Method Name
	 *@param vArgumentValues Input argument values for the method
         *@param lUserId Id of the user
         *@param strUserName UserName
         *@param lProfileId Id of the profile
         *@param strLanguage Language
         *@param strCountry Country
	 **/
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage,String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Method for set connection
         * @param conn Connection to set
	 **/
	public void setConnection(Connection conn){
		if (conn != null) {
			// Any pooled connection is returned while bSetConnection is still false. From then on,
			// open and close leave the caller's connection alone.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/*
	* Method for get the MAX_NUM of each query
	*/
	public Vector getMaxNumberOfRecords(){
		// One entry per query, set to 0, the same value given to setMaxRows.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Function that get ResultSet of the Query
	 *
	 *@param strQueryName Name of the query
         *@return Resulset of the QueryName parameter
	 *@throws NameNotFoundException
	 **/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		// Before a successful execute, vResultSet is null and this throws NullPointerException.
		if(strQueryName.equals("CENCMB_GET_PAY_LOAD_PRE_SEARCH_LIST_QUERY")){
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}else{
			throw new NameNotFoundException(13,strQueryName);
		}
	}

	/*
	* Method for execute Querys
	*/
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/*
	* Method for execute Querys
	* @param nBrowseMode
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	/*
	* Method for execute Querys
	* @param strMethod
	* @param vArgumentsParam
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/*
	* Method for execute Querys
	* @param strMethod
	* @param vArgumentsParam
	* @param nBrowseMode
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Releases the previous statement and pooled connection so prepare takes a fresh one;
			// a failure here surfaces as code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	/**
	 * Function that get an object Vector with the ResultSet of all Querys
	 *
	 *@return Object Vector with the ResultSet of all Querys
	 **/
	public Vector getResults() {
		return vResultSet;
	}

	/*
	* Method for close Prepared Statements and connections
	*/
	public void closeStatements()throws SQLException {
	    	strError = new String();
	    	boolean bError = false;
	    
    	    	try{
    			if (ps0 != null){
    				ps0.close();
    			}
    		} catch (SQLException sqlex){
    			strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";		
    			bError = true;
    		}
    		// Cleared even if close failed, so a later closeStatements does not close it again.
    		ps0 = null;
    			
	    	// The || short-circuits. After a statement close error, closeConnections is not called
	    	// and strError keeps the statement messages; otherwise it holds any pool error,
	    	// because closeConnections resets strError.
	    	if (bError || !closeConnections()) {
	    		throw new SQLException(strError);
	    	}
	}

	/*
	* Method for create a Prepared Statement
	* @param nBrowseMode
	*/
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {

		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if(!openConnections()){
			throw new SQLException(strError);
		}

		Vector vQueryArgument = (Vector)vArguments.get(0);
		// Five values: a String for N_CONCEPTOS_MARCO, String arrays for COD_TIPO_PREC and
		// COD_ESTADO, then two 'YYYY-MM-DD' date Strings.
		if(vQueryArgument.size() != 5)
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		// Records which kind of value is being cast, so a ClassCastException maps to 11 for an
		// expected String array or 12 for an expected String.
		boolean bArrayExpected = false;
		try{

			// Only FEC_HASTA is date-bound. The range runs from the first day of the month of the
			// fourth argument to the last day of the month of the fifth, both at 00:00. So the
			// 15th of one month and the 10th of a later month cover the 1st of the first month
			// through midnight of the later month's last day. FEC_ALTA is FEC_HASTA under a second
			// name.
			PatternTemplateSQL ptSQL0;
			/* Query Name=CENCMB_GET_PAY_LOAD_PRE_SEARCH_LIST_QUERY */
			ptSQL0 = new PatternTemplateSQL("SELECT  "+
			" CENCMB_PRECARGOS.N_PRECARGOS ,  "+
			" CENCMB_PRECARGOS.N_GRUPO_DESVIOS ,  "+
			" CENCMB_PRECARGOS.COD_PRECARGO ,  "+
			" CENCMB_PRECARGOS.COD_ESTADO ,  "+
			" CENCMB_PRECARGOS.COD_TIPO_PREC ,  "+
			" CENCMB_PRECARGOS.FEC_DESDE,  "+
			" CENCMB_PRECARGOS.FEC_HASTA,  "+
			" CENCMB_PRECARGOS.FEC_HASTA AS FEC_ALTA ,  "+
			" CENCMB_PRECARGOS.IMP_PRECARGO ,  "+
			" CENCMB_PRECARGOS.N_MONEDA_PREC ,  "+
			" CENCMB_PRECARGOS.IMP_PRECARGO2 ,  "+
			" CENCMB_PRECARGOS.CANTIDAD ,  "+
			" CENCMB_PRECARGOS.OPTIMIST_LOCK ,  "+
			" CENCMB_PRECARGOS.COD_UNIDAD  "+
			" FROM  "+
			" CENCMB_PRECARGOS  "+
			" WHERE  "+
			" CENCMB_PRECARGOS.N_CONCEPTOS_MARCO=?  "+
			" AND  "+
			" CENCMB_PRECARGOS.COD_TIPO_PREC IN ( ? )  "+
			" AND  "+
			" CENCMB_PRECARGOS.COD_ESTADO IN ( ? )  "+
			" AND  "+
			" CENCMB_PRECARGOS.FEC_HASTA BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'MONTH' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )");

			bArrayExpected = false;
			ptSQL0.setArgument(0,(String)vQueryArgument.get(0),1);
			

			bArrayExpected = true;
			// An empty array is refused with code 19 before it reaches the template.
			if(((String[])vQueryArgument.get(1)).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");

			ptSQL0.setArgumentArray(1,(String[])vQueryArgument.get(1),0);
			

			bArrayExpected = true;
			if(((String[])vQueryArgument.get(2)).length == 0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");

			ptSQL0.setArgumentArray(2,(String[])vQueryArgument.get(2),0);
			

			bArrayExpected = false;
			ptSQL0.setArgument(3,(String)vQueryArgument.get(3),0);
			

			bArrayExpected = false;
			ptSQL0.setArgument(4,(String)vQueryArgument.get(4),0);
			

				try {
					// nBrowseMode is applied as the result set type, read only.
					ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
					ps0.setMaxRows(0);
				} catch (NotEnoughArgumentsException neaex) {
					throw new SQLException(neaex.toString());
				}

		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected ? 11:12 ,(bArrayExpected ? "An array value":"A primitive value")+" was expected");
		}
	}

	/*
	* Method for open connections to databases
	*/
	private boolean openConnections(){
		boolean bOk = true;
		strError= new String();

		if(!bSetConnection) {
			// dbcencom CONNECTION OPEN
			try{
				if (conndbcencom == null) {
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_GET_PAY_LOAD_PRE_SEARCH_LIST_METHOD");
				}
			} catch (Exception excp){
				strError = strError + "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	/*
	* Method for close connections
	*/
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection) {
			// dbcencom CONNECTION CLOSE
			try{
				if (conndbcencom != null) {
					refPool.freeConnection("dbcencom","CENCMB_GET_PAY_LOAD_PRE_SEARCH_LIST_METHOD",conndbcencom);
				}	
			} catch (Exception excp){
				strError = strError + "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}

	/*
	* Method for execute querys
	*/
	private boolean executeQuerys() throws GcqsQuerySystemException{
		try{
			Vector vResultSetAux = new Vector(1);
			/* QueryN_=CENCMB_GET_PAY_LOAD_PRE_SEARCH_LIST_QUERY */
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_PAY_LOAD_PRE_SEARCH_LIST_QUERY");
			// The ResultSet stays open only while ps0 is open; closeStatements, or the next
			// execute, closes it.
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);


			vResultSet = vResultSetAux;

			return true;
		}  catch (SQLException sqlex){
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		} catch (Exception ex){
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
