package com.cydenex.ocen.combustibles.qs;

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
 * Looks up the cut-off date of the unit prices of a plant for an accounting date.
 */
public class CENCMB_GET_DATE_OF_VALUATION_DATA_CC_METHOD implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
    /**
     * While true, the caller owns the connection given to setConnection; openConnections and
     * closeConnections then leave it alone.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance();
    
	//	connections
	private Connection conndbcencom = null;


	/**
	* This method initialice some variables. 
	* @param  strMethod        : Method name that is going to be executed.
	* @param  vArgumentValues  : Vector of vector, one for each query in this method. 
	* @param  lUserId          : User id. 
	* @param  strUserName      : User name. 
	* @param  lProfileId       : User profile.
	* @param  strLanguage      : Language selected by user.
	* @param  strCountry       : Country selected by user.
	*/
	public void init(
		String strMethod,
		Vector vArgumentValues,
		long   lUserId,
		String   strUserName,
		long   lProfileId,
		String strLanguage,
		String strCountry) {
			
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	* This method set the value for the connection.
	* @param  conn  : Connection value
	*/
	public void setConnection(Connection conn) {
		// A null connection is ignored. A pooled connection held until now is freed before the
		// caller's one is adopted.
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}	

	/**
	* This method returns the max number of rows allowed for a query.
	*/
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// Zero matches setMaxRows(0) in prepare: no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	* This method returns a Result Set.
	* @param  strQueryName  : Name associated with the Result Set.
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// The query name differs from the class name. Valid only after a successful execute, since
		// vResultSet is null before that.
		if (strQueryName.equals("CENCMB_GET_DATE_OF_VALUATION_DATA_CC_QRY"))
			return (ResultSet) (((Vector) vResultSet.get(0)).get(1));
		throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	* This method executes the method assigned in the init(). 
	*/
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}	

	/**
	* This method executes the method assigned in the init(). 
	* @param nBrowseMode : This parameter determines the mode the Result Set will work. 
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();	
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException (-1L,ex.toString());	
		}
	}	

	/**
	* This method executes the method with the received parameters. 
	* @param strMethod         : Method name that is going to be executed.
	* @param vArgumentsParam   : Vector of vector, one for each query in this method. 
	*/
	public boolean execute(		
		String strMethod,
		Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	* This method executes the method with the received parameters. 
	* @param  strMethod        : Method name that is going to be executed.
	* @param vArgumentsParam   : Vector of vector, one for each query in this method. 
	* @param nBrowseMode       : This parameter determines the mode the Result Set will work. 
	*/
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the old statement and frees a pooled connection before prepare takes a new
			// one.
			closeStatements();
			strMethodName = strMethod; 
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();	
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException (-1L,ex.toString());	
		}
	}

    /**
     * This method returns the result set for each query included in this method.
     * @return    : Vector with the result set for each query. 
     */
	public Vector getResults() {
		return vResultSet;
	}

    /**
     * This method closes all statements used in the execution.
     */
	public void closeStatements() throws SQLException {
		strError = new String();	
		boolean bError = false;
		try {
			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError = strError
			+ "Msg="
			+ sqlex.getMessage()
			+ ", Error code="
			+ sqlex.getErrorCode()
			+ ", State="
			+ sqlex.getSQLState()
			+ "\r\n";
			bError = true;
		}
		ps0 = null;
		// closeConnections runs only when the statement closed cleanly. It resets strError, so the
		// thrown message then holds only its failure.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

    /**
     * This method prepares for a new execution.
     */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		//	checking whether the method with number of queries and arguments match
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		//	Query 'CENCMB_GET_DATE_OF_VALUATION_DATA_CC_QRY'
		ps0 = conndbcencom.prepareStatement(
			"SELECT PU.FECHA_CORTE" 
			+ "    FROM CENCMB_CC_PRECIOS_UNITARIOS PU" 
			+ "    WHERE" 
			+ "    PU.COD_CENTRAL = ?" 
			+ "    AND FEC_CONTABLE = TO_DATE (? , 'YYYY-MM-DD')" 
			+ "    AND ROWNUM = 1"
			,nBrowseMode
			,ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit.
		ps0.setMaxRows(0);
	}

    /**
     * This method open all connections used in the execution.
     * @return    : Result of the execution, true or false.
     */
	private boolean openConnections() {

		boolean bOk = true;
		strError = new String();

		if (!bSetConnection){
		    try {
				if (conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_DATE_OF_VALUATION_DATA_CC_METHOD");
		    } catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			    bOk = false;
		    }
		}
		return bOk;
	}

    /**
     * This method close all connection used in the execution.
     * @return   : Result of the execution, true or false.
     */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();	
		if (!bSetConnection){
			try {
				if (conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_GET_DATE_OF_VALUATION_DATA_CC_METHOD", conndbcencom);
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next open asks the pool again.
			conndbcencom = null;
		}
		return bOk;
	}

    /**
     * This method executes the querys included in the execution method.
     * @return    : Result of the execution, true or false.
     */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {		
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			Vector vQueryArgument;
			vQueryArgument = (Vector) vArguments.get(0);
			//	ps0 ('CENCMB_GET_DATE_OF_VALUATION_DATA_CC_QRY')
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// The plant code is read as a decimal and truncated, so "7.5" binds 7. Non-numeric or
			// null text gives code -2.
			ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			// Passed as text and converted by TO_DATE in the query, not by JDBC.
			ps0.setString(2, (String) vQueryArgument.get(1));
	
			vResultSetQuery =
				new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_DATE_OF_VALUATION_DATA_CC_QRY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
		
			// Set only after the query ran; a failed run keeps the earlier results.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException (-1L,sqlex.toString());	
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Cast and number errors from the arguments are reported as -2, and SQL errors as -1.
			throw new GcqsQuerySystemException (-2L,ex.toString());	
		}
	}
}
