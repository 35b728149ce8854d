/*
 * Runs one parameterized query that lists, for a given ID_REGLAMENTO, the CENMAN_ML_VAL_EQUIP_ACT
 * rows reached through CENMAN_ML_REGL_TIPO_EQUIPO and CENMAN_ML_REGLAMENTO_EQUIPOS, and hands back
 * the open ResultSet through IExecutorMethod. execute runs prepare, which checks the argument
 * blocks, obtains a connection and prepares ps0, then executeQuerys, which binds the one value and
 * stores a [query name, ResultSet] pair in vResultSet. getResultSet and getResults read that
 * state, so they return results only after a successful execute. Connections come from the pool
 * under "dbcenman" unless setConnection supplied one.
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

public class CENMAN_ML_obtain_wo_query implements IExecutorMethod{

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True after setConnection; the open and close helpers then leave the connection to the
	 * caller.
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
		
		// Only this name is served, from element 1 of the first stored pair; any other name raises
		// code 13.
		if(strQueryName.equals("CENMAN_ML_OBTAIN_WO_QUERY")){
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
			// Frees the previous statement and any pooled connection so the new arguments start
			// from a fresh prepare.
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

		// A failed statement close or a failed connection release both surface as one
		// SQLException.
		if(bError || !closeConnections()){
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode)
		throws SQLException
			,GcqsQuerySystemException{

		// One argument block is required for the one query; other sizes give code 6 before a
		// connection is taken.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		if (!openConnections()){
			throw new SQLException(strError);
		}

		// NVL turns a null ID_OT into 0, so a row without a work order reads 0 rather than SQL
		// NULL.
		ps0 = conndbcenman.prepareStatement(
			"SELECT   " +
			"\t CENMAN_ML_VAL_EQUIP_ACT.ID_ML_VAL_EQUIP_ACT ,   " +
			"\t NVL ( CENMAN_ML_VAL_EQUIP_ACT.ID_OT , 0 ) AS ID_OT ,   " +
			"\t CENMAN_ML_VAL_EQUIP_ACT.OPTIMIST_LOCK  " +
			" FROM   " +
			"\tCENMAN_ML_REGL_TIPO_EQUIPO ,   " +
			"\tCENMAN_ML_REGLAMENTO_EQUIPOS ,   " +
			"\tCENMAN_ML_VAL_EQUIP_ACT  " +
			" WHERE   " +
			"\tCENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = ?  " +
			" AND CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO  " +
			" AND CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS"
			, nBrowseMode
			, ResultSet.CONCUR_READ_ONLY);
		
		ps0.setMaxRows(0);
		
	}

	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection){
			try {
				if (conndbcenman == null) {
					// Only requested when nothing is held, so repeated prepares reuse one pooled
					// connection.
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ML_obtain_wo_query");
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
					refPool.freeConnection("dbcenman", "CENMAN_ML_obtain_wo_query", conndbcenman);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even after a failed release so the next open takes a new connection.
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
				// The block must hold exactly the one ID_REGLAMENTO value.
				if(nNumArgs != 1){
					throw new GcqsQuerySystemException(1, "Invalid number of arguments");
				}
	
				// The value is read as a decimal string and truncated, e.g. "7.0" binds 7; a
				// non-String or non-numeric value ends as code -2.
				ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
	
				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENMAN_ML_OBTAIN_WO_QUERY");				
				rsResultSet = ps0.executeQuery();
				vResultSetQuery.add(1, rsResultSet);				
				vResultSetAux.add((int)l, vResultSetQuery); 
				
			}
			// Published only once the query has run, leaving earlier results in place on failure.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			// Maps SQL errors to code -1 and unexpected exceptions to -2, rethrowing this class's
			// own errors unchanged.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch(GcqsQuerySystemException ex){
			throw ex;
		} catch(Exception ex){
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
