/*
 * Runs one read-only query on the "dbcenbdi" connection returning a measure code's validation
 * ranges in force on a given day, joined with their validation and formula descriptions. prepare
 * checks the single argument block and prepares the statement; executeQuerys binds three strings
 * and stores the ResultSet under the query name in vResultSet for getResultSet and getResults. A
 * connection passed to setConnection replaces the pool for the object's lifetime. Otherwise
 * prepare borrows a connection from the pool and closeStatements returns it, and the overload
 * taking a method name runs closeStatements before preparing again.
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

public class CENBDI_BDM_PUNT_ADQ_VAL_BY_FEC implements IExecutorMethod {
	
	private String strError = null;
	private String strMethodName = null;
	/**
	 * A single argument block: a Vector of three Strings, namely the measure code, the day and the
	 * fallback end day, with both days in YYYY/MM/DD form.
	 */
	private Vector vArguments = null;
	/**
	 * One [query name, ResultSet] pair at index 0; null before the first successful run.
	 */
	private Vector vResultSet = null;
	/**
	 * True once a caller's connection is in use; from then on the pool is neither asked for a
	 * connection nor given one back.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	
	public void setConnection(Connection conn) {
		if (conn != null) {
			// Runs before bSetConnection turns true, so a pooled connection still held goes back
			// to the pool.
			closeConnections();
			conndbcenbdi = conn;
			
			bSetConnection = true;
		}
	}
	
	
	public Vector getMaxNumberOfRecords() {
		// one entry per query
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	
	/**
	 * Only the class's own query name is known; any other name raises code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if ( strQueryName.equals("CENBDI_BDM_PUNT_ADQ_VAL_BY_FEC" ) ) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13L, strQueryName);
	}
	
	
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	/**
	 * Does not close a statement from an earlier run before preparing a new one.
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
	
	
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps != null) ps.close();
		} catch ( SQLException sqlex ) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
			", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps = null;
		// A failed close short-circuits past closeConnections and throws with the close message;
		// otherwise a failed pool release throws with the message closeConnections wrote.
		if (bError || (!closeConnections())) throw new SQLException(strError);
	}
	
	
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
		// Exactly one block is allowed for the one query; any other count fails with code 6 before
		// a connection is taken.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		if (!openConnections()) throw new SQLException(strError);
		// The day is bound as text and converted by TO_DATE with the mask YYYY/MM/DD. A range
		// matches when the day lies between FECHA_INI and FECHA_FIN, and when FECHA_FIN is null
		// the third argument is used as the end. For example, with the same string as the second
		// and third arguments, an open-ended range matches exactly when it starts on or before
		// that day.
		ps = conndbcenbdi.prepareStatement(
		"SELECT VR.COD_MEDIDA AS COD_MEDIDA,                               "+
			" VR.ORDEN_EJECUCION AS ORDEN,                             "+
			"VR.COD_VALIDACION AS COD_VALIDACION,                               "+
			" V.DES_VALIDACION AS DES_VALIDACION,                               "+
			" V.VAL_FOR AS COD_FORMULA,                               "+
			" V.DES_FORMULA AS DES_FORMULA,                        "+
			" V.COD_MODULO_FOR AS COD_MODULO_FOR,                        "+
			" VR.FECHA_INI AS FECHA_INI,                               "+
			" VR.FECHA_FIN AS FECHA_FIN,                               "+
			" VR.OPTIMIST_LOCK AS OPTIMIST_LOCK                         "+
			" FROM  (SELECT COD_VALIDACION, DES_VALIDACION, VAL_FOR, B.DES_FOR AS DES_FORMULA,                                             "+
			" B.COD_FOR_MOD AS COD_MODULO_FOR                                 "+
			" FROM  CENBDM_VALIDACION, CENBDT_FOR B                               "+
			"WHERE  VAL_FOR = B.COD_FOR)                                "+
			"V,                               "+
			"CENBDM_VAL_RANGO VR                         "+
			"WHERE VR.COD_MEDIDA = VR.COD_MEDIDA AND                              "+
			"VR.COD_VALIDACION = VR.COD_VALIDACION AND                               "+
			"VR.FECHA_INI = VR.FECHA_INI AND                               "+
			"VR.COD_MEDIDA = ? AND                              "+
			"TO_DATE( ? ,'YYYY/MM/DD' )  BETWEEN VR.FECHA_INI AND NVL(VR.FECHA_FIN,TO_DATE( ? ,'YYYY/MM/DD' ))  AND                             "+
			"VR.COD_VALIDACION = V.COD_VALIDACION AND                               "+
			"V.COD_VALIDACION = V.COD_VALIDACION"
			,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Zero leaves the row count unlimited in JDBC.
		ps.setMaxRows(0);
	}
	
	
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection) {
			try {
				// Reuses a connection already held instead of taking a second one.
				if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDM_PUNT_ADQ_VAL_BY_FEC");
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
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_BDM_PUNT_ADQ_VAL_BY_FEC", conndbcenbdi);
		}
			catch ( Exception excp ) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
				}
			
			// Cleared even if the release failed, so the next prepare takes a new connection.
			conndbcenbdi = null;
			}
		return bOk;
	}
	
	
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			
			
			Vector vQueryArgument =(Vector)vArguments.get(0);
			
			// Exactly three values are required; the casts below turn any non-String value into a
			// code -2 failure.
			if (vQueryArgument.size() != 3) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			
			
			ps.setString(1, (String)vQueryArgument.get(0));
			
			
			// Parameter 2 is the day tested against the range; parameter 3 only matters for rows
			// with no FECHA_FIN.
			ps.setString(2, (String)vQueryArgument.get(1));
			
			
			ps.setString(3, (String)vQueryArgument.get(2));
			
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_BDM_PUNT_ADQ_VAL_BY_FEC");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			// Assigned only after executeQuery has returned, so a failed run keeps earlier
			// results.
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
