/*
 * Counts rows in six tables whose timestamp column falls in a caller-given date range, running one
 * query per table on a "dbcenbdi" connection and returning the result sets by query name through
 * the IExecutorMethod contract. The caller supplies six argument blocks, either through init
 * followed by execute(int) or through execute(String, Vector, int), and each block holds a start
 * and an end date string. prepare opens the connection and builds the six statements, then
 * executeQuerys binds and runs them in a fixed order 0 to 5 and publishes [name, ResultSet] pairs
 * that getResultSet and getResults read. A connection injected through setConnection is used as is
 * and never released by this class, while a pooled one is fetched on demand and returned by
 * closeStatements. The static endOfDay helper is also used by CENBDI_EST_USO_BDI_BDM_ELE.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Vector;

public class CENBDI_EST_USO_BDI_BDM_COMUN implements IExecutorMethod {
	
		
	/**
	 * Error text from the latest open, close or closeStatements call, reset at the start of each
	 * of them and then passed as the message of the SQLException thrown on failure.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Six argument blocks in query order, each expected to be a Vector of two date strings (start,
	 * end).
	 */
	private Vector vArguments = null;
	/**
	 * Null until executeQuerys first succeeds, then six two-element Vectors [query name,
	 * ResultSet] at the indexes getResultSet reads.
	 */
	private Vector vResultSet = null;
	
	/**
	 * True once a caller-supplied connection is adopted, from then on openConnections and
	 * closeConnections leave the connection untouched.
	 */
	private boolean bSetConnection = false;

	/**
	 * One statement per query, in the same index order (0 to 5) as the argument blocks and result
	 * slots.
	 */
	private PreparedStatement psUsuarios = null;
	private PreparedStatement psPerfiles = null;
	private PreparedStatement psCorreos = null;
	private PreparedStatement psCambioNodo = null;
	private PreparedStatement psPlantExp = null;
	private PreparedStatement psPlantImp = null;
	

	/**
	 * Connections are requested and returned under the pool name "dbcenbdi" with this class name
	 * as the second argument.
	 */
	private Pool refPool = Pool.getInstance();
	
	/**
	 * Either a pooled connection, held from prepare until closeStatements and otherwise null, or
	 * the injected one.
	 */
	private Connection conndbcenbdi = null;

	
	/**
	 * Only records the method name and arguments, and the user, profile and locale parameters are
	 * ignored, so nothing touches the database until execute.
	 */
	public void init(String strMethod,Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}
	
	/**
	 * Null is ignored. Otherwise any pooled connection is returned first while bSetConnection is
	 * still false, then the given one is adopted.
	 */
	public void setConnection(Connection conn) {
		if (conn!=null) {
			closeConnections();
			conndbcenbdi	= conn;
			bSetConnection=true;
		}
	}
	
	/**
	 * One zero per query, six in all, matching the setMaxRows(0) each statement gets, which JDBC
	 * treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(6);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		return vMaxNumberOfRecords;
	}
		
	/**
	 * Names must match exactly, and an unknown name throws NameNotFoundException with code 13.
	 * Before a successful execute, vResultSet is null, so a known name fails with
	 * NullPointerException.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException	{
		if (strQueryName.equals("CENBDI_EST_USO_BDI_USUARIOS")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		if (strQueryName.equals("CENBDI_EST_USO_BDI_PERFILES")) {
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		if (strQueryName.equals("CENBDI_EST_USO_BDI_CORREOS")) {
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		}
		if (strQueryName.equals("CENBDI_EST_USO_BDI_CAMBIO_NODO")) {
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		}
		if (strQueryName.equals("CENBDI_EST_USO_BDI_PLANT_EXP")) {
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		}
		if (strQueryName.equals("CENBDI_EST_USO_BDI_PLANT_IMP")) {
			return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		}

		throw new NameNotFoundException (13L,strQueryName);
	}
		
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Uses the arguments from init and does not close earlier statements first. SQLExceptions are
	 * wrapped with code -1, and query-system exceptions pass through unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {		
		try {				
			prepare(nBrowseMode);	
			return executeQuerys();
		} catch (GcqsQuerySystemException ex){
			throw ex;
		}	catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Closing first releases the previous statements and any pooled connection, so prepare fetches
	 * a fresh one. If that close fails, the wrapped exception (code -1) stops the run before the
	 * new arguments are stored.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			
			prepare(nBrowseMode);

			return executeQuerys();

		} catch (GcqsQuerySystemException ex){
			throw ex;
		}	catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	
	/**
	 * Returns the live Vector, not a copy, and it is null before the first successful run.
	 */
	public Vector getResults() {
		return vResultSet;
	}
	
	/**
	 * Each close sits in its own try, so one failing statement does not keep the others open, and
	 * the messages accumulate in strError.
	 */
	public void closeStatements() throws SQLException {
		
		strError=new String();
		boolean bError = false;
				
		try {
			if (psUsuarios!=null) psUsuarios.close();
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Nulled even when close failed, so a repeated closeStatements does not retry it and the
		// next prepare simply replaces it.
		psUsuarios=null;
		
		try {
			if (psPerfiles!=null) psPerfiles.close();
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psPerfiles=null;
		
		try {
			if (psCorreos!=null) psCorreos.close();
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psCorreos=null;
		
		try {
			if (psCambioNodo!=null) psCambioNodo.close();
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psCambioNodo=null;
		
		try {
			if (psPlantExp!=null) psPlantExp.close();
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psPlantExp=null;
		
		try {
			if (psPlantImp!=null) psPlantImp.close();
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psPlantImp=null;
		
		// Because || short-circuits, closeConnections runs only when every statement closed, so
		// the message carries either the statement errors or the connection error, never both.
		if (bError || !closeConnections()) throw new SQLException(strError);						
		
	}
			
	/**
	 * Checks the argument block count, obtains the connection, then prepares all six count queries
	 * with the caller's scroll type and read-only concurrency. Each query counts rows whose
	 * timestamp column lies between two bound values, inclusive at both ends.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		
		// The count must be exactly six, one block per query, otherwise code 6.
		if (vArguments.size()!=6) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		// strError here holds the pool's message from openConnections.
		if (!openConnections()) throw new SQLException(strError);
	
		//********************************************************************************
		// Preparing query: CENBDI_EST_USO_BDI_USUARIOS		
		//********************************************************************************
		psUsuarios=conndbcenbdi.prepareStatement("Select count (1) as cuenta "+
 " from cenbdt_config_usu "+
 " where fec_hor_act between ? "+
 " and ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 means no row limit, and a count query yields a single row anyway.
		psUsuarios.setMaxRows(0);
		
 		//********************************************************************************
		// Preparing query: CENBDI_EST_USO_BDI_PERFILES		
		//********************************************************************************
		psPerfiles=conndbcenbdi.prepareStatement("Select count (1) as cuenta "+
 " from gcss_functional_group "+
 " where create_date between ? "+
 " and ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psPerfiles.setMaxRows(0);
		
 		//********************************************************************************
		// Preparing query: CENBDI_EST_USO_BDI_CORREOS		
		//********************************************************************************
		psCorreos=conndbcenbdi.prepareStatement("Select count (1) as cuenta "+
 " from cenbdt_correo_electronico "+
 " where fec_hor_act between ? "+
 " and ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psCorreos.setMaxRows(0);
		
 		//********************************************************************************
		// Preparing query: CENBDI_EST_USO_BDI_CAMBIO_NODO		
		//********************************************************************************
		psCambioNodo=conndbcenbdi.prepareStatement("Select count (1) as cuenta "+
 " from cenbdt_config_usu_bdi "+
 " where fec_hor_act between ? "+
 " and ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psCambioNodo.setMaxRows(0);
		
 		//********************************************************************************
		// Preparing query: CENBDI_EST_USO_BDI_PLANT_EXP		
		//********************************************************************************
		psPlantExp=conndbcenbdi.prepareStatement("Select count (1) as cuenta "+
 " from cenbdt_export_dw_def "+
 " where fec_hor_act between ? "+
 " and ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psPlantExp.setMaxRows(0);
		
 		//********************************************************************************
		// Preparing query: CENBDI_EST_USO_BDI_PLANT_IMP		
		//********************************************************************************
		psPlantImp=conndbcenbdi.prepareStatement("Select count (1) as cuenta "+
 " from cenbdt_informe "+
 " where fec_hor_act between ? "+
 " and ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psPlantImp.setMaxRows(0);
		
	}
	
	/**
	 * An injected connection is used as is. A pooled one is fetched only when none is held, so
	 * repeated execute(int) calls reuse it. Any pool exception becomes false plus a message in
	 * strError.
	 */
	private boolean openConnections() {
	
		boolean bOk = true;
		strError=new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi==null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_EST_USO_BDI_BDM_COMUN");
		} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk= false;
			}
		}
		return bOk;
	}

	/**
	 * No-op returning true for an injected connection. A pooled connection field is nulled even if
	 * freeing it fails, so the next open asks the pool again.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_EST_USO_BDI_BDM_COMUN", conndbcenbdi);
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi=null;
		}
		return bOk;
	}
	
	/**
	 * For each block i from 0 to 5, binds the start date as given and the end date stretched by
	 * endOfDay, runs statement i and stores [name, ResultSet] at i. A block with other than two
	 * values throws code 1, SQLException becomes code -1, and anything else becomes -2, such as a
	 * ClassCastException when an element is not a Vector or String.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		
		try {
			Vector vResultSetAux = new Vector(6);
			Vector vArgs=null;
		
		
 			//********************************************************************************
			// Executing query: CENBDI_EST_USO_BDI_USUARIOS
			//********************************************************************************
			vArgs=(Vector)vArguments.get(0);
			// Exactly two values: start date at index 0, end date at index 1.
			if (vArgs.size()!=2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psUsuarios.setDate(1,new Date(DateConverse.stringToDate((String)vArgs.get(0)).getTime()));
			// Stretching the end date means a range whose start and end are the same day still
			// counts rows stamped later that day, up to 23:59:59.999.
			psUsuarios.setTimestamp(2,endOfDay(DateConverse.stringToDate((String)vArgs.get(1))));
			// Pair layout [name, ResultSet], where getResultSet reads index 1.
			Vector vUsuariosQuery = new Vector(2);
			vUsuariosQuery.add(0,"CENBDI_EST_USO_BDI_USUARIOS");
			vUsuariosQuery.add(1,psUsuarios.executeQuery());
			vResultSetAux.add(0,vUsuariosQuery);
			
 			//********************************************************************************
			// Executing query: CENBDI_EST_USO_BDI_PERFILES
			//********************************************************************************
			vArgs=(Vector)vArguments.get(1);
			if (vArgs.size()!=2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psPerfiles.setDate(1,new Date(DateConverse.stringToDate((String)vArgs.get(0)).getTime()));
			psPerfiles.setTimestamp(2,endOfDay(DateConverse.stringToDate((String)vArgs.get(1))));
			Vector vPerfilesQuery = new Vector(2);
			vPerfilesQuery.add(0,"CENBDI_EST_USO_BDI_PERFILES");
			vPerfilesQuery.add(1,psPerfiles.executeQuery());
			vResultSetAux.add(1,vPerfilesQuery);
			
 			//********************************************************************************
			// Executing query: CENBDI_EST_USO_BDI_CORREOS
			//********************************************************************************
			vArgs=(Vector)vArguments.get(2);
			if (vArgs.size()!=2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psCorreos.setDate(1,new Date(DateConverse.stringToDate((String)vArgs.get(0)).getTime()));
			psCorreos.setTimestamp(2,endOfDay(DateConverse.stringToDate((String)vArgs.get(1))));
			Vector vCorreosQuery = new Vector(2);
			vCorreosQuery.add(0,"CENBDI_EST_USO_BDI_CORREOS");
			vCorreosQuery.add(1,psCorreos.executeQuery());
			vResultSetAux.add(2,vCorreosQuery);
			
 			//********************************************************************************
			// Executing query: CENBDI_EST_USO_BDI_CAMBIO_NODO
			//********************************************************************************
			vArgs=(Vector)vArguments.get(3);
			if (vArgs.size()!=2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psCambioNodo.setDate(1,new Date(DateConverse.stringToDate((String)vArgs.get(0)).getTime()));
			psCambioNodo.setTimestamp(2,endOfDay(DateConverse.stringToDate((String)vArgs.get(1))));
			Vector vCambioNodoQuery = new Vector(2);
			vCambioNodoQuery.add(0,"CENBDI_EST_USO_BDI_CAMBIO_NODO");
			vCambioNodoQuery.add(1,psCambioNodo.executeQuery());
			vResultSetAux.add(3,vCambioNodoQuery);
			
 			//********************************************************************************
			// Executing query: CENBDI_EST_USO_BDI_PLANT_EXP
			//********************************************************************************
			vArgs=(Vector)vArguments.get(4);
			if (vArgs.size()!=2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psPlantExp.setDate(1,new Date(DateConverse.stringToDate((String)vArgs.get(0)).getTime()));
			psPlantExp.setTimestamp(2,endOfDay(DateConverse.stringToDate((String)vArgs.get(1))));
			Vector vPlantExpQuery = new Vector(2);
			vPlantExpQuery.add(0,"CENBDI_EST_USO_BDI_PLANT_EXP");
			vPlantExpQuery.add(1,psPlantExp.executeQuery());
			vResultSetAux.add(4,vPlantExpQuery);
			
 			//********************************************************************************
			// Executing query: CENBDI_EST_USO_BDI_PLANT_IMP
			//********************************************************************************
			vArgs=(Vector)vArguments.get(5);
			if (vArgs.size()!=2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			psPlantImp.setDate(1,new Date(DateConverse.stringToDate((String)vArgs.get(0)).getTime()));
			psPlantImp.setTimestamp(2,endOfDay(DateConverse.stringToDate((String)vArgs.get(1))));
			Vector vPlantImpQuery = new Vector(2);
			vPlantImpQuery.add(0,"CENBDI_EST_USO_BDI_PLANT_IMP");
			vPlantImpQuery.add(1,psPlantImp.executeQuery());
			vResultSetAux.add(5,vPlantImpQuery);
			
			// Published only after all six ran, so a failure partway leaves the previous run's
			// results in place.
			vResultSet=vResultSetAux;
			
			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}	
	
	}

	/** The last moment of the given day, so that BETWEEN counts the rows stamped on the end date. */
	static Timestamp endOfDay(java.util.Date day) {
		// Uses the JVM's default time zone, keeps the day and replaces the time, for example
		// 10:15:00.000 becomes 23:59:59.999 of the same day.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(day);
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		// Setting milliseconds too covers rows stamped in the last second of the day.
		calendar.set(Calendar.MILLISECOND, 999);
		return new Timestamp(calendar.getTimeInMillis());
	}

}
