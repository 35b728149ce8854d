/*
 * Runs one fixed query with no parameters that lists the warnings now due to be generated, each
 * with a recognized flag. Either init or an execute overload stores the argument blocks. prepare
 * checks them, gets a connection and prepares the statement. executeQuerys then runs it and stores
 * the open result set under the query name, where getResultSet reads it. The connection is
 * borrowed from the pool under "dbcenmam" and freed by closeStatements, unless the caller supplies
 * one through setConnection, in which case the pool is left alone.
 */
package com.cydenex.ocen.mam.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAM_WAR_ReadWarningsToGenerate_Method implements IExecutorMethod
{
	/**
	 * Collects messages from the last open or close attempt; each attempt resets it, and it
	 * becomes the text of the SQLException thrown on failure.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Holds one Vector per query; this method has one query, so prepare requires exactly one
	 * block.
	 */
	private Vector vArguments = null;
	/**
	 * Holds one entry, itself a Vector of the query name and the open ResultSet; it is replaced
	 * only after executeQuery succeeds.
	 */
	private Vector vResultSet = null;
	/**
	 * When true, the connection belongs to the caller, so openConnections and closeConnections
	 * leave it untouched.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement preparedStatement = null;
	
	
		
	private Pool refPool = Pool.getInstance();			
	private Connection conndbcenmam = null;

	public void init(String strMethodValues, Vector vArgumentValues, long lUserId, String strUserName,long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethodValues;
		vArguments = vArgumentValues;
	}
	
	public void setConnection(Connection conn)
	{
		// A null connection is ignored, so the pooled mode stays in effect; otherwise any pooled
		// connection is returned before the caller's replaces it.
		if(conn != null){
			closeConnections();
			conndbcenmam = conn;
			bSetConnection =  true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// A single zero entry; it matches setMaxRows(0) in prepare, which under JDBC means no row
		// limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return(vMaxNumberOfRecords);
	}

	public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws  NameNotFoundException
	{
		if( strQueryName.equals("CENMAM_WAR_READ_WARNINGS_TO_GENERATE_QUERY") ){
		
			// Entry 0 holds [name, ResultSet], so index 1 is the result set left open by
			// executeQuerys.
			return( (java.sql.ResultSet)( ((Vector)vResultSet.get(0)).get(1) ) );
		}
		else
			throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		// Prepares afresh without closing an earlier statement, unlike the overload that takes new
		// arguments.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethodValues, Vector vArgumentsValues)
		throws GcqsQuerySystemException
	{
		return execute(strMethodValues,vArgumentsValues,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethodValues, Vector vArgumentsValues, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try{
			// Closes the earlier statement and, in pooled mode, releases the connection before the
			// new arguments are stored and prepare borrows one again.
			closeStatements();
			strMethodName = strMethodValues;
			vArguments = vArgumentsValues;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try{
			if( preparedStatement != null ) preparedStatement.close();
		}
		catch(SQLException sqlex){
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		preparedStatement = null;

		// If the statement close fails, short-circuit evaluation skips closeConnections, so
		// strError still holds the statement error when it is thrown.
		if(bError || (closeConnections() == false) ){
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if( vArguments.size() != 1){
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}
		// Failure to get a connection surfaces as an SQLException with the pool message, which the
		// execute methods turn into error code -1.
		if(openConnections() == false){
			throw new SQLException(strError);
		}

		// The inner query TABLA_AUX keeps, for each active alarm, the highest PERCENT_MAX among
		// active warnings that does not exceed the supervision PERCENT_MAX. The outer query then
		// keeps the warnings at that percent whose LAST_WARNING_DATE_TS plus PERIODICITY_HOURS/24
		// is not after SYSDATE; with 36 hours that is 1.5 days, so a warning sent one day ago is
		// left out. DECODE maps a zero count of matching alarm values inside the supervision
		// window to 0 and any other count to 1.
		preparedStatement = conndbcenmam.prepareStatement("SELECT TABLE_WARNINGS.ID_WARNING_ALARM, " +
				" DECODE( " +
				" (SELECT COUNT(*) " +
				" FROM CENMAM_ALARM_VALUES, CENMAM_ALARMS_SUPERVISION, CENMAM_ALARMS_HISTORY, CENMAM_WARNING_ALARMS " +
				" WHERE TABLE_WARNINGS.ID_WARNING_ALARM = CENMAM_WARNING_ALARMS.ID_WARNING_ALARM " +
				" AND CENMAM_ALARM_VALUES.ID_ALARM = CENMAM_WARNING_ALARMS.ID_ALARM " +
				" AND CENMAM_ALARMS_HISTORY.ID_ALARM = CENMAM_ALARM_VALUES.ID_ALARM " +
				" AND CENMAM_ALARMS_HISTORY.DATE_ALARM_TS = CENMAM_ALARM_VALUES.DATE_ALARM_TS " +
				" AND CENMAM_WARNING_ALARMS.ID_ALARM = CENMAM_ALARMS_SUPERVISION.ID_ALARM " +
				" AND CENMAM_ALARM_VALUES.DATE_ALARM_TS " +
				" BETWEEN CENMAM_ALARMS_SUPERVISION.BEGIN_DATE_TS AND CENMAM_ALARMS_SUPERVISION.DATE_ALARM_TS " +
				" ),0,0,1) AS RECOGNIZED, " +
				" (SELECT DISABLE_RECOGNIZED " +
				" FROM CENMAM_WARNING_ALARMS " +
				" WHERE ID_WARNING_ALARM = TABLE_WARNINGS.ID_WARNING_ALARM) AS DISABLE_RECOGNIZED " +
				" FROM  " +
				" (SELECT CENMAM_WARNING_ALARMS.ID_WARNING_ALARM AS ID_WARNING_ALARM FROM  " +
				" 	   (SELECT MAX(CENMAM_WARNING_ALARMS.PERCENT_MAX) AS PERCENT,CENMAM_WARNING_ALARMS.ID_ALARM AS ID_ALARM  " +
				" 	   FROM CENMAM_WARNING_ALARMS, CENMAM_ALARMS_SUPERVISION, CENMAM_ALARMS  " +
				" 	   WHERE CENMAM_WARNING_ALARMS.ACTIVE = 1  " +
				" 	   AND CENMAM_WARNING_ALARMS.ID_ALARM = CENMAM_ALARMS_SUPERVISION.ID_ALARM " +
				" 	   AND CENMAM_WARNING_ALARMS.ID_ALARM = CENMAM_ALARMS.ID_ALARM " +
				" 	   AND CENMAM_ALARMS.ACTIVE = 1 " +
				" 	   AND CENMAM_WARNING_ALARMS.PERCENT_MAX  <= CENMAM_ALARMS_SUPERVISION.PERCENT_MAX  " +
				" 	   GROUP BY CENMAM_WARNING_ALARMS.ID_ALARM) TABLA_AUX, " +
				" CENMAM_WARNING_ALARMS " +
				" WHERE " +
				" 	 ID_WARNING_ALARM IN " +
				" 	 (SELECT CENMAM_WARNING_ALARMS.ID_WARNING_ALARM  " +
				" 	 FROM CENMAM_WARNING_ALARMS, CENMAM_ALARMS_SUPERVISION, CENMAM_ALARMS  " +
				" 	 WHERE CENMAM_WARNING_ALARMS.ACTIVE = 1  " +
				" 	 AND CENMAM_WARNING_ALARMS.ID_ALARM = CENMAM_ALARMS_SUPERVISION.ID_ALARM " +
				" 	 AND CENMAM_WARNING_ALARMS.ID_ALARM = CENMAM_ALARMS.ID_ALARM " +
				" 	 AND CENMAM_ALARMS.ACTIVE = 1 " +
				" 	 AND CENMAM_WARNING_ALARMS.PERCENT_MAX  <= CENMAM_ALARMS_SUPERVISION.PERCENT_MAX  " +
				" 	 AND LAST_WARNING_DATE_TS + (PERIODICITY_HOURS/24) <= SYSDATE) " +
				" 	 AND TABLA_AUX.PERCENT = CENMAM_WARNING_ALARMS.PERCENT_MAX " +
				" 	 AND CENMAM_WARNING_ALARMS.ID_ALARM = TABLA_AUX.ID_ALARM " +
				" ) TABLE_WARNINGS", nBrowseMode,ResultSet.CONCUR_READ_ONLY);

		preparedStatement.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(bSetConnection == false){
			

			try{
				if(conndbcenmam == null){
					// Borrows only when no connection is held, so repeated prepares reuse the same
					// one until closeConnections frees it.
					conndbcenmam = refPool.getConnection("dbcenmam","CENMAM_WAR_ReadWarningsToGenerate_Method");
				}
			}
			catch(Exception excp){
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}

		return(bOk);
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(bSetConnection == false){
			try{
				if(conndbcenmam != null){
					refPool.freeConnection("dbcenmam", "CENMAM_WAR_ReadWarningsToGenerate_Method",	conndbcenmam);
				}
			}
			catch(Exception excp){
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared even when freeing fails, so the next openConnections borrows a fresh
			// connection.
			conndbcenmam = null;
		}

		return(bOk);
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try{
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The query has no placeholders, so the single argument block must be empty; otherwise
			// error code 1 is thrown.
			if(vQueryArgument.size() != 0){
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAM_WAR_READ_WARNINGS_TO_GENERATE_QUERY");
			vResultSetQuery.add(1,preparedStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			vResultSet = vResultSetAux;
		}
		catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(Exception ex){
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
		return true;
	}
}
