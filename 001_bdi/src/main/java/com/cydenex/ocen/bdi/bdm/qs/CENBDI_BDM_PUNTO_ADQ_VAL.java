/*
 * Runs two read-only lookups for one measure code on the "dbcenbdi" connection: the validation
 * ranges joined with their validation and formula descriptions, and the distinct execution orders.
 * execute first has prepare build both statements, then executeQuerys binds one string to each and
 * stores each ResultSet, paired with its query name, in vResultSet, which getResultSet and
 * getResults read. A connection passed to setConnection replaces the pool from then on, so the
 * pool is neither asked for a connection nor given one back. The overload taking a method name
 * runs closeStatements first, which closes earlier statements and returns a pooled connection.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDM_PUNTO_ADQ_VAL implements IExecutorMethod {
	
	/**
	 * Error text built by openConnections, closeConnections and closeStatements; each of them
	 * resets it, so it holds only the messages of the last call.
	 */
	private String strError = null;
	private String strMethodName 	= null;
	/**
	 * Argument blocks, one per query in query order; each block is a Vector holding exactly one
	 * String measure code.
	 */
	private Vector vArguments = null;
	/**
	 * Pairs of [query name, ResultSet], index 0 for the validation query and 1 for the order
	 * query; null until the first successful run.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, the connection belongs to the caller: openConnections and closeConnections leave
	 * it alone and it is never returned to the pool.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement psValidacion =     null;
	private PreparedStatement psOrden =     null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	
	public void setConnection(Connection conn) { 
		if (conn != null) { 
			// Called while bSetConnection is still false, so a connection taken from the pool
			// earlier is given back before it is replaced.
			closeConnections();
			conndbcenbdi = conn;
			
			bSetConnection = true;
		}
	}
	
	
	public Vector getMaxNumberOfRecords() {
		// one entry per query
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	
	/**
	 * Indexes 0 and 1 follow the order in which executeQuerys fills vResultSet; any other name
	 * raises code 13, and a call before any run fails on the null vResultSet.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if ( strQueryName.equals("CENBDI_BDM_PUNTO_ADQ_VAL" ) ) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} 
		if ( strQueryName.equals("CENBDI_BDM_PUNTO_ADQ_ORDEN" ) ) {
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
					throw new NameNotFoundException(13L, strQueryName);
	}
	
	
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	/**
	 * Prepares over the current statement fields without closing earlier ones, then runs both
	 * queries; SQL failures become GcqsQuerySystemException code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch ( SQLException ex ) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName=strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch ( SQLException ex ) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	
	public Vector getResults() {
		return vResultSet;
	}
	
	
	/**
	 * Under JDBC, closing a statement also closes its open ResultSet, so results handed out
	 * earlier stop working after this.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (psValidacion != null) psValidacion.close();
		}
		catch ( SQLException sqlex )
		{
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
			", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		psValidacion = null;
		
		try {
			if (psOrden != null) psOrden.close();
		}
		catch ( SQLException sqlex )
		{
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
			", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		psOrden = null;
		// If a close failed, the || short-circuits: closeConnections is not called and the message
		// built here is thrown; otherwise closeConnections resets strError and a failed pool
		// release throws with its own message.
		if (bError || (!closeConnections())) throw new SQLException(strError);
	}
	
	
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
		// Two blocks are needed because each of the two statements takes one block; any other
		// count fails with code 6 before a connection is opened.
		if (vArguments.size() != 2) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		if (!openConnections()) throw new SQLException(strError);
		// nBrowseMode becomes the JDBC result set type, which is forward-only from the overloads
		// without it, and the results are read-only.
		psValidacion = conndbcenbdi.prepareStatement(
		"SELECT VR.COD_MEDIDA AS COD_MEDIDA,                  "+
		"  VR.ORDEN_EJECUCION AS ORDEN,              "+
		" VR.COD_VALIDACION AS COD_VALIDACION,                  "+
		" V.DES_VALIDACION AS DES_VALIDACION,                  "+
		" V.VAL_FOR AS COD_FORMULA,                  "+
		" V.DES_FORMULA AS DES_FORMULA,                "+
		" V.COD_MODULO_FOR AS COD_MODULO_FOR,                "+
		" VR.FECHA_INI AS FECHA_INI,                  "+
		" VR.FECHA_FIN AS FECHA_FIN,                  "+
		" VR.OPTIMIST_LOCK AS OPTIMIST_LOCK            "+
		"FROM ( SELECT COD_VALIDACION, DES_VALIDACION, VAL_FOR, B.DES_FOR AS DES_FORMULA,                  "+
		" B.COD_FOR_MOD AS COD_MODULO_FOR                          "+
		"FROM  CENBDM_VALIDACION, CENBDT_FOR B                       "+
		"WHERE COD_VALIDACION = COD_VALIDACION AND                  "+
		" VAL_FOR = B.COD_FOR ) V,                  "+
		"CENBDM_VAL_RANGO VR            "+
		"WHERE VR.COD_MEDIDA = VR.COD_MEDIDA AND                 "+
		" VR.COD_VALIDACION = VR.COD_VALIDACION AND                  "+
		" VR.FECHA_INI = VR.FECHA_INI AND                  "+
		" VR.COD_MEDIDA = ?                "+
		"AND VR.COD_VALIDACION = V.COD_VALIDACION AND                  "+
		" V.COD_VALIDACION = V.COD_VALIDACION"
		,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit in JDBC.
		psValidacion.setMaxRows(0);
		psOrden = conndbcenbdi.prepareStatement(
		"SELECT DISTINCT ORDEN_EJECUCION AS ORDEN  "+
		"FROM CENBDM_VAL_RANGO       "+
		"WHERE COD_MEDIDA = COD_MEDIDA     "+
		"AND COD_MEDIDA = ?"
		,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psOrden.setMaxRows(0);
	}
	
	
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection) {
			try {
				// Fetches only when no connection is held, so repeated prepares reuse the same
				// pooled connection.
				if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDM_PUNTO_ADQ_VAL");
			}
			catch ( Exception excp )
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection) {
			try {  
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_BDM_PUNTO_ADQ_VAL", conndbcenbdi);
			}
			catch ( Exception excp ) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even when the release threw, so the next openConnections asks the pool for a
			// fresh one.
			conndbcenbdi = null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Built separately and assigned to vResultSet only after both queries have run, so a
			// failure leaves earlier results in place.
			Vector vResultSetAux = new Vector(2);
		
			Vector vQueryArgumentVal =(Vector)vArguments.get(0);
			// Each block must hold exactly one value, so a block of two fails with code 1; a
			// non-String value fails the cast and is reported as code -2.
			if (vQueryArgumentVal.size() != 1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			psValidacion.setString(1, (String)vQueryArgumentVal.get(0));

			Vector vResultSetQueryVal = new Vector(2);
			vResultSetQueryVal.add(0, "CENBDI_BDM_PUNTO_ADQ_VAL");
			vResultSetQueryVal.add(1, psValidacion.executeQuery());
			vResultSetAux.add(0, vResultSetQueryVal);
	
			Vector vQueryArgumentOrden =(Vector)vArguments.get(1);
			if (vQueryArgumentOrden.size() != 1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			psOrden.setString(1, (String)vQueryArgumentOrden.get(0));

			Vector vResultSetQueryOrden = new Vector(2);
			vResultSetQueryOrden.add(0, "CENBDI_BDM_PUNTO_ADQ_ORDEN");
			vResultSetQueryOrden.add(1, psOrden.executeQuery());
			vResultSetAux.add(1, vResultSetQueryOrden);
	
			vResultSet = vResultSetAux;
		}
		catch ( SQLException sqlex ) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException( -2L, ex.toString());
		}
		return true;
	}
}
