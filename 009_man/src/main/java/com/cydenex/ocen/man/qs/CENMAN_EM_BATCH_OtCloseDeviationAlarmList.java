/*
 * Runs one fixed, read-only query and returns its open ResultSet through the IExecutorMethod
 * interface. The query lists inventory items with FLG_ALARMA_OT set to 1, each with its work
 * order's status and two dates: the planned end plus DIAS_RETR_AMA and plus DIAS_RETR_ROJ. Callers
 * call init, may call setConnection, then execute. Each execute closes the previous statement and
 * any pooled connection, prepares a new statement, checks the arguments and runs the query. The
 * result is kept in vResultSet as a [name, ResultSet] pair, which getResultSet and getResults
 * read.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_BATCH_OtCloseDeviationAlarmList implements isf.domain.gcqs.IExecutorMethod {

	/**
	 * Collects messages from the most recent close or open step; each of those steps resets it
	 * first.
	 */
	private String		strError					=	null;
	private	String		strMethodName				=	null;
	private	Vector		vArguments					=	null;
	private Vector		vResultSet					=	null;
	/**
	 * Becomes true once the caller supplies a connection; after that the pool open and release
	 * steps leave conndbcenman untouched, so the caller keeps ownership of it.
	 */
	private	boolean		bSetConnection				=	false;
	private PreparedStatement	ps0				=	null;
	private	Pool		refPool						=	Pool.getInstance();
	private	Connection	conndbcenman					=	null;		

// Interface IExecutorMethod operations.

	// Init the object.
	public void init(String strMethod, Vector vArgumentValues, 
		long lUserId, String strUserName, long lProfileId,
		String strLanguage, String strCountry) {

		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	// Set the connection to database.
	public void setConnection(Connection conn) {
		if (conn != null) {
			// Returns any pool connection before it is replaced; this works because bSetConnection
			// is still false at this point.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	// Returns the max nomber of records.
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// Holds one entry per query; this class runs one query and reports 0 for it.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	// Get the ResultSet used to get results.
	public ResultSet getResultSet(String strQueryName) 
		throws isf.domain.gcqs.NameNotFoundException {

		if (strQueryName.equals("CEMAN_BATCH_OT_CLOSE_DEVIATION_ALARM_LIST")){		
			// vResultSet holds one [name, ResultSet] pair, so index 0 and then 1 gives the
			// ResultSet; vResultSet is null until an execute succeeds.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}else{
			throw new isf.domain.gcqs.NameNotFoundException(13,strQueryName);
		}
	}

	// Execute the queries sent to data base.  
	public boolean execute() throws isf.util.GcqsQuerySystemException {

		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	// Execute the queries sent to data base using a new mode.
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		
		try {
			// Under JDBC, closing the old statement also closes its ResultSet, so results from an
			// earlier run must be read before execute is called again.
			closeStatements();

			prepare(nBrowseMode);

			return executeQuerys();

		}catch (isf.util.GcqsQuerySystemException ex) {

			throw ex;

		}catch (SQLException ex) {

			throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
		}
	}

	// Execute the queries sent to database using a new arguments.
	public boolean execute(String strMethod, Vector vArgumentsParam) 
		throws isf.util.GcqsQuerySystemException {

		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	// Execute the queries sent to database using a new arguments and new mode.
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
		throws isf.util.GcqsQuerySystemException {

		try {

			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();

		}catch (isf.util.GcqsQuerySystemException ex) {

			throw ex;

		}catch (SQLException ex) {

			throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
		}
	}

	// Get the results of query.
	public Vector getResults() {

		return vResultSet;
	}

	// Close the statements.
	public void closeStatements() throws SQLException {
	
		strError = new String();
		boolean bError = false;

		try{
			if(ps0 != null){
				ps0.close();
			}
		}catch (SQLException sqlex) {

			strError += "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode() 
					+ ", State=" + sqlex.getSQLState() 
					+ "\r\n";

			bError = true;
		}		

		// Cleared even when close failed, so the next prepare always builds a new statement.
		ps0 = null;

		// Also returns the pool connection, so each run takes a fresh one from the pool unless the
		// caller set one.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	// Private functions.

	// Prepare the query.
	private void prepare(int nBrowseMode) throws SQLException, 
		isf.util.GcqsQuerySystemException {

		// Requires one argument block per query, and this class has one query; any other count
		// gives code 6.
		if (vArguments.size()!=1) {
			throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

        // Joins inventory, work-order elements and work orders, and drops rows with a null day
        // count or a null planned end. For example, day counts of 2 and 5 put RETR_AMA two days
        // after the planned end and RETR_ROJ five days after. Sorting by inventory id keeps the
        // rows for each item together.
        ps0 = conndbcenman.prepareStatement("SELECT CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO ," +
			"   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS+CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA AS RETR_AMA ," +
			"   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS+CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ AS RETR_ROJ ," +
			"   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO" +
			"   FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_INV_MANTENIMIENTO , CENMAN_EM_OT_ELEMENTOS" +
			"   WHERE CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO=CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO" +
			"   AND CENMAN_EM_OT_ELEMENTOS.ID_OT=CENMAN_EM_ORDEN_TRABAJO.ID_OT" +
			"   AND CENMAN_INV_MANTENIMIENTO.FLG_ALARMA_OT=1" +
			"   AND CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA IS NOT NULL" +
			"   AND CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ IS NOT NULL" +
			"   AND CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS IS NOT NULL" +
			"   ORDER BY ID_SECUENCIAL_INVENTARIO", nBrowseMode,ResultSet.CONCUR_READ_ONLY );
        // In JDBC, a limit of 0 means no row limit.
        ps0.setMaxRows(0);    
        
	}

	// Method used to obtain a connection.
	private boolean openConnections() {

		boolean bOk = true;
		
		strError = new String();		
		if (!bSetConnection) {

			try {
				if (conndbcenman == null) {
					// Takes a connection from the pool only when none is held, so a connection
					// that is already open is reused.
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_BATCH_OtCloseDeviationAlarmList");
				}
			}catch (Exception excp)	{

				strError += "Msg="+excp.getMessage()+"\r\n";							
				bOk = false;
			}				
		}
		return bOk;
	}

	// Method used to free connections to database.
	private boolean closeConnections() {

		boolean bOk = true;

		strError = new String();
		if (!bSetConnection) {
						
			try {
				if(conndbcenman != null){
					refPool.freeConnection("dbcenman", "CENMAN_EM_BATCH_OtCloseDeviationAlarmList", conndbcenman);
				}
			}catch (Exception excp) {

				strError += "Msg="+excp.getMessage()+"\r\n";							
				bOk = false;
			}

			// Cleared even if the release threw, so the next open asks the pool for a new
			// connection.
			conndbcenman = null;
		}
		return bOk;
	}

	// Method used to execute the queries.
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {

		try{

			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			
			// The query has no placeholders, so its argument block must be empty; otherwise the
			// call fails with code 1.
			if (vQueryArgument.size()!=0) {
				throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
			}	
			
			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0, "CEMAN_BATCH_OT_CLOSE_DEVIATION_ALARM_LIST");
			vResultSetQuery.add(1, ps0.executeQuery());			
			vResultSetAux.add(0, vResultSetQuery);			
			// Assigned only after executeQuery succeeds, so a failed run leaves the earlier value
			// in vResultSet.
			vResultSet = vResultSetAux;
			
			return true;

		}catch(SQLException sqlex) {

			throw new isf.util.GcqsQuerySystemException(-1,sqlex.toString());

		}catch(isf.util.GcqsQuerySystemException ex) {
			
			throw ex;

		}catch (Exception ex) {
			// Any other runtime failure, such as an argument block that is not a Vector, becomes
			// code -2.
			throw new isf.util.GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
