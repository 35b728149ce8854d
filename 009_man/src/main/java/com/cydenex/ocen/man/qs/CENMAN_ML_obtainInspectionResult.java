/*
 * Runs one parameterized query that lists cod_resultado values from cenman_ml_inspeccion, newest
 * FEC_INSPECCION first, and hands back the open ResultSet through IExecutorMethod. Each execute
 * call runs prepare, which checks the argument blocks, obtains a connection and prepares ps0, and
 * then executeQuerys, which binds the arguments and stores a [query name, ResultSet] pair in
 * vResultSet. getResultSet and getResults read that shared state, so they only return results
 * after execute has returned true. Connections come from the pool under "dbcenman" unless
 * setConnection supplied one.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_ML_obtainInspectionResult implements IExecutorMethod{

	/**
	 * Holds the error text for the SQLException thrown by the connection and statement helpers;
	 * each helper starts it afresh.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set once a caller supplies a connection; from then on openConnections and closeConnections
	 * skip the pool.
	 */
	private boolean bSetConnection = false;
	/** Query - 1 */
	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String strMethod
		, Vector vArgumentValues
		, long lUserId
		, String strUserName
		, long lProfileId
		, String strLanguage
		, String strCountry){
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn){
		if (conn != null){
			/** If the open connections function has been called previously */
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords(){
		// No MaxNumberOfRecords method defined
		Vector vMaxNumberOfRecords = new Vector(1);		
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(String strQueryName)
		throws isf.domain.gcqs.NameNotFoundException{
		
		java.sql.ResultSet rstSet = null;
		
		// Any other name raises NameNotFoundException with code 13; the lookup reads element 1 of
		// the first pair, so vResultSet is null until execute succeeds.
		if(strQueryName.equals("CENMAN_ML_OBTAIN_INSPECTION_RESULT")){
			rstSet = (ResultSet)((Vector)vResultSet.get(0)).get(1);
			return rstSet;
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	public boolean execute()
		throws isf.util.GcqsQuerySystemException{

		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Unlike the overload taking a method name, this does not call closeStatements first; it
	 * prepares a new ps0 on the connection already held.
	 */
	public boolean execute(int nBrowseMode)
		throws isf.util.GcqsQuerySystemException{
		
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws isf.util.GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam
			, int nBrowseMode) throws isf.util.GcqsQuerySystemException{
		try {
			// Closes the previous statement and returns a pooled connection; prepare then fetches
			// a connection again.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		} 
	}

	public Vector getResults(){
		return vResultSet;
	}

	public void closeStatements()
		throws SQLException{

		strError = new String();
		boolean bError = false;

		try{
			if (ps0 != null) ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
				    + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps0 = null;

		if(bError || !closeConnections()){
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode)
		throws SQLException
			,GcqsQuerySystemException{

		// Exactly one argument block is accepted, one per query; otherwise code 6 is thrown before
		// any connection is opened.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		if (!openConnections()){
			throw new SQLException(strError);
		}
		
		// Parameter 1 is ID_ML_VAL_EQUIP_ACT and parameter 2 TIPO_ACTUACION; the subtype test also
		// matches rows where both DES_SUBTIPO_EQUIPO are null, which plain SQL equality never
		// does.
		ps0 = conndbcenman.prepareStatement(
			 "select cenman_ml_inspeccion.cod_resultado  "
			+" from cenman_ml_inspeccion , CENMAN_EM_ORDEN_TRABAJO , CENMAN_ML_REGLAMENTO_EQUIPOS , CENMAN_ML_VAL_EQUIP_ACT  "
			+" where CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO=CENMAN_ML_INSPECCION.ID_SECUENCIAL_INVENTARIO  "
			+" AND (  "
			+"  ( CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO=CENMAN_ML_INSPECCION.DES_SUBTIPO_EQUIPO )  "
			+"  or  "
			+"  ( CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO is null and CENMAN_ML_INSPECCION.DES_SUBTIPO_EQUIPO is null )  "
			+ "  )  "
			+" AND CENMAN_ML_VAL_EQUIP_ACT.ID_ML_VAL_EQUIP_ACT= ?  "
			+" AND CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS=CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS  " 
			+" AND CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_ML_INSPECCION.ID_OT  "
			+" AND CENMAN_EM_ORDEN_TRABAJO.TIPO_ACTUACION = ?  "
			+" ORDER BY CENMAN_ML_INSPECCION.FEC_INSPECCION DESC"
			, nBrowseMode
			, ResultSet.CONCUR_READ_ONLY
		);
		
		ps0.setMaxRows(0);
		
	}

	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection){
			try {
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ML_obtainInspectionResult");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection){
			try {
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_ML_obtainInspectionResult", conndbcenman);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next openConnections asks the pool again.
			conndbcenman = null;

		}
		return bOk;
	}


	private boolean executeQuerys()
		throws GcqsQuerySystemException{

		try{	
			long l;
			/** Query Result Set */
			ResultSet rsResultSet;
			/** Query Result Set formated as Vector */
			Vector vResultSetQuery;
			/** Query result as Vector of Vectors */
			Vector vResultSetAux  = new Vector(1);
			/** Argument Vector */
			Vector vQueryArgument;
			/** Num args */
			int nNumArgs;
			
			for (l = 0; l < 1; l++){
			
				vQueryArgument = (Vector)vArguments.get((int)l);
				nNumArgs = vQueryArgument.size();
				if(nNumArgs != 2){
					throw new GcqsQuerySystemException(1, "Invalid number of arguments");
				}
	
				// The first value is parsed as a decimal string and truncated, e.g. "42.9" binds
				// 42; a non-numeric string fails with code -2.
				ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
				ps0.setString(2, (String)vQueryArgument.get(1));
	
				vResultSetQuery = new Vector(2);
				// The ResultSet is left open for the caller to read through getResultSet.
				vResultSetQuery.add(0, "CENMAN_ML_OBTAIN_INSPECTION_RESULT");				
				rsResultSet = ps0.executeQuery();
				vResultSetQuery.add(1, rsResultSet);				
				vResultSetAux.add((int)l, vResultSetQuery); 
				
			}
			// Replaced only after the query ran, so a failure keeps the previous results.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch(GcqsQuerySystemException ex){
			throw ex;
		} catch(Exception ex){
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
