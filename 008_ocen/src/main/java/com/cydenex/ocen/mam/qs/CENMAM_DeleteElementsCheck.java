/*
 * Reports, for one element id per table, whether any row in each of nine tables refers to it
 * through ID_SECUENCIAL_ELEMENTOS. Arguments come from init or from the three-argument execute.
 * execute then opens or reuses a connection, prepares the nine statements in prepare and binds and
 * runs them in executeQuerys. Each result is kept in vResultSet as a pair of query name and
 * ResultSet, in a fixed order that getResultSet and getMaxNumberOfRecords follow by index.
 * closeStatements closes the statements and returns a pooled connection, but a connection passed
 * in through setConnection is left to the caller.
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

public class CENMAM_DeleteElementsCheck implements IExecutorMethod{

	//property of the class
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Expected to hold nine Vectors in statement order, each with exactly one String id; prepare
	 * checks the outer count and executeQuerys checks each inner one.
	 */
	private Vector vArguments = null; 
	/**
	 * Stays null until a run of executeQuerys finishes; afterwards holds nine two-element Vectors,
	 * each a query name followed by its ResultSet.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections neither take nor free a connection, so the
	 * caller owns conndbcenmam; nothing shown sets it back to false.
	 */
	private boolean bSetConnection = false;

	//statements
	private PreparedStatement psConsumFuelCount = null;
	private PreparedStatement psAlarmsProceduresCount = null;
	private PreparedStatement psAlarmsCount = null;
	private PreparedStatement psConfPaiCount = null;
	private PreparedStatement psFiscalDetailCount = null;
	private PreparedStatement psMeasuresCount = null;
	private PreparedStatement psReportCentralCount = null;
	private PreparedStatement psReportConfCount = null;
	private PreparedStatement psReportValuesCount = null;
	
	/**
	 * The pool is used only while no connection was supplied; connections are taken and freed
	 * under the pool name "dbcenmam" with this class name as requester.
	 */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenmam = null;


	public CENMAM_DeleteElementsCheck(){
	}

	//metodos implementados: IExecutorMethod
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage, String strCountry){
		// Only the method name and the argument blocks are kept; user, profile and locale values
		// are not used by this class.
		strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. closeConnections runs before the flag is set, so a connection
	 * already taken from the pool is freed before being replaced; after the flag is set, later
	 * closes leave this connection open.
	 */
	public void setConnection(Connection conn){
		if (conn != null){
			closeConnections();
			this.conndbcenmam = conn;
			
			bSetConnection = true;
		}
	}

	/**
	 * Nine zero entries, one per query in vResultSet order, match the setMaxRows(0) calls in
	 * prepare, which under JDBC means no row limit.
	 */
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(9);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		vMaxNumberOfRecords.add(3,new Integer(0));
		vMaxNumberOfRecords.add(4,new Integer(0));
		vMaxNumberOfRecords.add(5,new Integer(0));
		vMaxNumberOfRecords.add(6,new Integer(0));
		vMaxNumberOfRecords.add(7,new Integer(0));
		vMaxNumberOfRecords.add(8,new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Each accepted name maps to a fixed slot of vResultSet and must match exactly the name stored
	 * for it in executeQuerys. Any other name throws NameNotFoundException with code 13. Before a
	 * successful run vResultSet is null.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{

		if (strQueryName.equals("CENMAM_EQUIPMEMTS_DELETE_CONSUM_FUEL_QUERY")){
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else if (strQueryName.equals("CENMAM_EQUIPMENTS_DELETE_ALARMS_PROCEDURES_QUERY")){
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		else if (strQueryName.equals("CENMAM_EQUIPMENTS_DELETE_ALARMS_QUERY")){
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		}
		else if (strQueryName.equals("CENMAM_EQUIPMENTS_DELETE_CONF_PAI_QUERY")){
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		}
		else if (strQueryName.equals("CENMAM_EQUIPMENTS_DELETE_FISCAL_DETAIL_QUERY")){
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		}
		else if (strQueryName.equals("CENMAM_EQUIPMENTS_DELETE_MEASURES")){
			return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		}
		else if (strQueryName.equals("CENMAM_EQUIPMENTS_DELETE_REPORT_CENTRAL_QUERY")){
			return (ResultSet)((Vector)vResultSet.get(6)).get(1);
		}
		else if (strQueryName.equals("CENMAM_EQUIPMENTS_DELETE_REPORT_CONF_QUERY")){
			return (ResultSet)((Vector)vResultSet.get(7)).get(1);
		}
		else if (strQueryName.equals("CENMAM_EQUIPMENTS_DELETE_REPORT_VALUES_QUERY")){
			return (ResultSet)((Vector)vResultSet.get(8)).get(1);
		}
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException{
		// Forward-only is the default result-set type passed on to prepareStatement.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments kept by init. Unlike the three-argument form, it does not close earlier
	 * statements first. A GcqsQuerySystemException passes through unchanged, and an SQLException
	 * is wrapped with code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex){
			throw ex;
		}
		catch (SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArguments) throws GcqsQuerySystemException{
		return execute(strMethod,vArguments,ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(String strMethod,Vector vArguments,int nBrowseMode) throws GcqsQuerySystemException{
		try{
			// Closing first frees the old statements and, when the connection came from the pool,
			// returns it, so prepare takes a fresh one. If closing fails, the new method and
			// arguments are not stored.
			closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArguments;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex){
			throw ex;
		}
		catch (SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults(){
		// Returns the held Vector itself, so the caller sees the live ResultSets that
		// closeStatements later closes.
		return vResultSet;
	}

	public void closeStatements() throws SQLException{
		// Messages from every failed close are appended here with message, vendor code and SQL
		// state, one per line.
		strError = new String();
		boolean bError = false;
		 
		// Each close has its own try so that one failure does not keep the remaining statements
		// open; the field is nulled whether or not close succeeded.
		try{
			if (psConsumFuelCount != null) {
				psConsumFuelCount.close();
			}
		}
		catch (SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psConsumFuelCount = null;

		try{
			if (psAlarmsProceduresCount != null) {
				psAlarmsProceduresCount.close();
			}
		}
		catch (SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psAlarmsProceduresCount = null;

		try{
			if (psAlarmsCount != null) {
				psAlarmsCount.close();
			}
		}
		catch (SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psAlarmsCount = null;

		try{
			if (psConfPaiCount != null) {
				psConfPaiCount.close();
			}
		}
		catch (SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psConfPaiCount = null;

		try{
			if (psFiscalDetailCount != null) {
				psFiscalDetailCount.close();
			}
		}
		catch (SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psFiscalDetailCount = null;

		try{
			if (psMeasuresCount != null) {
				psMeasuresCount.close();
			}
		}
		catch (SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psMeasuresCount = null;

		try{
			if (psReportCentralCount != null) {
				psReportCentralCount.close();
			}
		}
		catch (SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psReportCentralCount = null;

		try{
			if (psReportConfCount != null) {
				psReportConfCount.close();
			}
		}
		catch (SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psReportConfCount = null;

		try{
			if (psReportValuesCount != null) {
				psReportValuesCount.close();
			}
		}
		catch (SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psReportValuesCount = null;

		// Because of the short-circuit, closeConnections runs only when every statement closed
		// cleanly. After a statement failure the pooled connection stays held, and the thrown
		// message lists the statement errors. Otherwise a failure to free the connection throws
		// with the pool's message.
		if ( bError || !closeConnections() )
			throw new SQLException(strError);
	}
	
	//metodos privados
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		// The count check comes before any connection is taken, so a wrong number of blocks fails
		// with code 6 without touching the pool.
		if	(vArguments.size() != 9)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// A failure to get a pooled connection surfaces as an SQLException carrying the pool's
		// message.
		if ( !openConnections() ) throw new SQLException(strError);

		// ROWNUM < 2 keeps at most the first matching row before COUNT runs, so CONTADOR is 0 or
		// 1. For example, 40 matching rows still give 1. The browse mode becomes the result-set
		// type, with read-only concurrency.
		psConsumFuelCount = conndbcenmam.prepareStatement("SELECT COUNT ( * ) AS CONTADOR " +
															"   FROM   CENMAM_CMB_CONSUM_FUEL " +
															"  WHERE    ( CENMAM_CMB_CONSUM_FUEL.ID_SECUENCIAL_ELEMENTOS = ? ) " +
															"AND    ( ROWNUM < 2 )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero removes any JDBC row limit; the single count row is always returned.
		psConsumFuelCount.setMaxRows(0);

		psAlarmsProceduresCount = conndbcenmam.prepareStatement("SELECT COUNT ( * ) AS CONTADOR " +
																"   FROM   CENMAM_ALARMS_PROCEDURES " +
																"  WHERE    ( CENMAM_ALARMS_PROCEDURES.ID_SECUENCIAL_ELEMENTOS = ? ) " +
																"AND    ( ROWNUM < 2 )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psAlarmsProceduresCount.setMaxRows(0);

		psAlarmsCount = conndbcenmam.prepareStatement("SELECT COUNT ( * ) AS CONTADOR " +
														"   FROM   CENMAM_ALARMS " +
														"  WHERE    ( CENMAM_ALARMS.ID_SECUENCIAL_ELEMENTOS = ? ) " +
														"AND    ( ROWNUM < 2 )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psAlarmsCount.setMaxRows(0);

		psConfPaiCount = conndbcenmam.prepareStatement("SELECT COUNT ( * ) AS CONTADOR " +
														"   FROM   CENMAM_REPORT_CONF_PAI " +
														"  WHERE    ( CENMAM_REPORT_CONF_PAI.ID_SECUENCIAL_ELEMENTOS = ? ) " +
														"AND    ( ROWNUM < 2 )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psConfPaiCount.setMaxRows(0);

		psFiscalDetailCount = conndbcenmam.prepareStatement("SELECT COUNT ( * ) AS CONTADOR " +
															"   FROM   CENMAM_REPORT_FISCAL_DETAIL " +
															"  WHERE    ( CENMAM_REPORT_FISCAL_DETAIL.ID_SECUENCIAL_ELEMENTOS = ? ) " +
															"AND    ( ROWNUM < 2 )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psFiscalDetailCount.setMaxRows(0);

		psMeasuresCount = conndbcenmam.prepareStatement("SELECT COUNT ( * ) AS CONTADOR " +
														"   FROM   CENMAM_MEASURES " +
														"  WHERE    ( CENMAM_MEASURES.ID_SECUENCIAL_ELEMENTOS = ? ) " +
														"AND    ( ROWNUM < 2 )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psMeasuresCount.setMaxRows(0);

		psReportCentralCount = conndbcenmam.prepareStatement("SELECT COUNT ( * ) AS CONTADOR " +
															 "   FROM   CENMAM_REPORT_CENTRAL " +
															 "  WHERE    ( CENMAM_REPORT_CENTRAL.ID_SECUENCIAL_ELEMENTOS = ? ) " +
															 "AND    ( ROWNUM < 2 )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psReportCentralCount.setMaxRows(0);

		psReportConfCount = conndbcenmam.prepareStatement("SELECT COUNT ( * ) AS CONTADOR " +
														  "   FROM   CENMAM_REPORT_CONF_ELEMENTS " +
														  "  WHERE    ( CENMAM_REPORT_CONF_ELEMENTS.ID_SECUENCIAL_ELEMENTOS = ? ) " +
														  "AND    ( ROWNUM < 2 )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psReportConfCount.setMaxRows(0);

		psReportValuesCount = conndbcenmam.prepareStatement("SELECT COUNT ( * ) AS CONTADOR " +
															"   FROM   CENMAM_REPORT_VALUES " +
															"  WHERE    ( CENMAM_REPORT_VALUES.ID_SECUENCIAL_ELEMENTOS = ? ) " +
															"AND    ( ROWNUM < 2 )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psReportValuesCount.setMaxRows(0);

	}

	private boolean openConnections() {
		// Returns true without doing anything when a connection was supplied or one is already
		// held, so repeated prepares reuse the same pooled connection.
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection){
			
			try {
			    if (conndbcenmam == null)
					conndbcenmam=refPool.getConnection("dbcenmam","CENMAM_DeleteElementsCheck");
			    
			}
			catch (Exception excp) {
			    // Any exception from the pool is caught, turned into a message, and reported
			    // through a false return rather than thrown.
			    strError += "Msg=" + excp.getMessage() + "\r\n";
			    bOk = false;
			}
		}

		return bOk;
	}
	
	private boolean closeConnections() {
		boolean bOk = true;
		// With a supplied connection nothing is freed and the result is true.
		strError = new String();
		if (!bSetConnection){
			try {
				if (conndbcenmam != null) 
				  refPool.freeConnection("dbcenmam","CENMAM_DeleteElementsCheck",conndbcenmam);
			}
			
			catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
			}
			// The field is cleared even when freeing failed, so the next openConnections asks the
			// pool for a new connection.
			conndbcenmam = null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException{	
		
		try{
			// Results are built in a local Vector and published only after all nine queries
			// succeed; on failure vResultSet keeps whatever the previous run left.
			Vector vResultSetAux = new Vector(9);
			Vector vConsumFuelArgument = (Vector)vArguments.get(0);
			// Each argument block must hold exactly one value; any other size throws code 1 before
			// that statement runs. Queries already executed keep their ResultSets open.
			if (vConsumFuelArgument.size() != 1){
			    throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			 }
			// The single value is cast to String and bound as the one placeholder. A non-String
			// value or a block that is not a Vector raises ClassCastException, which the last
			// catch turns into code -2.
			psConsumFuelCount.setString(1, (String)vConsumFuelArgument.get(0));
			
			Vector vConsumFuelResultSet = new Vector(2);
			// This stored name must equal the key that getResultSet checks for slot 0.
			vConsumFuelResultSet.add(0, "CENMAM_EQUIPMEMTS_DELETE_CONSUM_FUEL_QUERY");
			vConsumFuelResultSet.add(1, psConsumFuelCount.executeQuery());
			vResultSetAux.add(0, vConsumFuelResultSet);

			Vector vAlarmsProceduresArgument = (Vector)vArguments.get(1);
			if (vAlarmsProceduresArgument.size() != 1){
			     throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			psAlarmsProceduresCount.setString(1, (String)vAlarmsProceduresArgument.get(0));

			Vector vAlarmsProceduresResultSet = new Vector(2);
			vAlarmsProceduresResultSet.add(0, "CENMAM_EQUIPMENTS_DELETE_ALARMS_PROCEDURES_QUERY");
			vAlarmsProceduresResultSet.add(1, psAlarmsProceduresCount.executeQuery());
			vResultSetAux.add(1, vAlarmsProceduresResultSet);

			Vector vAlarmsArgument = (Vector)vArguments.get(2);
			if (vAlarmsArgument.size() != 1){
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			psAlarmsCount.setString(1, (String)vAlarmsArgument.get(0));

			Vector vAlarmsResultSet = new Vector(2);
			vAlarmsResultSet.add(0, "CENMAM_EQUIPMENTS_DELETE_ALARMS_QUERY");
			vAlarmsResultSet.add(1, psAlarmsCount.executeQuery());
			vResultSetAux.add(2, vAlarmsResultSet);

			Vector vConfPaiArgument = (Vector)vArguments.get(3);
			if (vConfPaiArgument.size() != 1){
			   throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			psConfPaiCount.setString(1, (String)vConfPaiArgument.get(0));

			Vector vConfPaiResultSet = new Vector(2);
			vConfPaiResultSet.add(0, "CENMAM_EQUIPMENTS_DELETE_CONF_PAI_QUERY");
			vConfPaiResultSet.add(1, psConfPaiCount.executeQuery());
			vResultSetAux.add(3, vConfPaiResultSet);

			Vector vFiscalDetailArgument = (Vector)vArguments.get(4);
			if (vFiscalDetailArgument.size() != 1){
			    throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			psFiscalDetailCount.setString(1, (String)vFiscalDetailArgument.get(0));

			Vector vFiscalDetailResultSet = new Vector(2);
			vFiscalDetailResultSet.add(0, "CENMAM_EQUIPMENTS_DELETE_FISCAL_DETAIL_QUERY");
			vFiscalDetailResultSet.add(1, psFiscalDetailCount.executeQuery());
			vResultSetAux.add(4, vFiscalDetailResultSet);

			Vector vMeasuresArgument = (Vector)vArguments.get(5);
			if (vMeasuresArgument.size() != 1){
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}			psMeasuresCount.setString(1, (String)vMeasuresArgument.get(0));

			Vector vMeasuresResultSet = new Vector(2);
			// This name, the only one without the _QUERY ending, is the key getResultSet expects
			// for slot 5.
			vMeasuresResultSet.add(0, "CENMAM_EQUIPMENTS_DELETE_MEASURES");
			vMeasuresResultSet.add(1, psMeasuresCount.executeQuery());
			vResultSetAux.add(5, vMeasuresResultSet);

			Vector vReportCentralArgument = (Vector)vArguments.get(6);
			if (vReportCentralArgument.size() != 1){
				 throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			psReportCentralCount.setString(1, (String)vReportCentralArgument.get(0));

			Vector vReportCentralResultSet = new Vector(2);
			vReportCentralResultSet.add(0, "CENMAM_EQUIPMENTS_DELETE_REPORT_CENTRAL_QUERY");
			vReportCentralResultSet.add(1, psReportCentralCount.executeQuery());
			vResultSetAux.add(6, vReportCentralResultSet);

			Vector vReportConfArgument = (Vector)vArguments.get(7);
			if (vReportConfArgument.size() != 1){
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			psReportConfCount.setString(1, (String)vReportConfArgument.get(0));
			Vector vReportConfResultSet = new Vector(2);
			vReportConfResultSet.add(0, "CENMAM_EQUIPMENTS_DELETE_REPORT_CONF_QUERY");
			vReportConfResultSet.add(1, psReportConfCount.executeQuery());
			vResultSetAux.add(7, vReportConfResultSet);

			Vector vReportValuesArgument = (Vector)vArguments.get(8);
			if (vReportValuesArgument.size() != 1){
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			psReportValuesCount.setString(1, (String)vReportValuesArgument.get(0));

			Vector vReportValuesResultSet = new Vector(2);
			vReportValuesResultSet.add(0, "CENMAM_EQUIPMENTS_DELETE_REPORT_VALUES_QUERY");
			vReportValuesResultSet.add(1, psReportValuesCount.executeQuery());
			vResultSetAux.add(8, vReportValuesResultSet);

			// Replacing the field only here keeps the nine slots complete whenever vResultSet is
			// not null.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex){
			// SQL failures from binding or executing map to code -1 with the driver's text.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex){
			// Argument-count errors keep their own code 1 rather than being rewrapped by the
			// generic catch below.
			throw ex;
		}
		catch (Exception ex){
			// Any other failure, such as a bad cast or an index outside the argument Vector,
			// becomes code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
