/*
 * Returns rows of CENMAN_ACCION_MEJORA for a caller-supplied list of ID_AC_MEJORA values. Each row
 * has CODIGO, DESCRIPCION, an installation name looked up from PARQUE, error codes, SIT_ACTUAL and
 * linked NUM_OT values. The number of ids decides how many placeholders the SQL has, so prepare
 * builds the statement text and also binds every parameter. executeQuerys then only runs the
 * statement and stores the ResultSet under "CENMAN_EM_AM_QUERY_BY_INDISP_QUERY". The connection
 * comes from the "dbcenman" pool unless setConnection supplies one, and closeStatements closes the
 * statement and returns a pooled connection.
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

public class CENMAN_EM_AM_QUERY_BY_INDISP_METHOD implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	

public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
	strMethodName = strMethod;
	vArguments = vArgumentValues;
}

/**
 * A pooled connection already held is freed first. After this, the pool is no longer used, and the
 * caller keeps ownership of conn.
 */
public void setConnection(Connection conn) {
	if (conn!=null) {
		closeConnections();
		conndbcenman = conn;
		bSetConnection = true;
	}
}

public Vector getMaxNumberOfRecords() {
	Vector vMaxNumberOfRecords= new Vector(1);
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;
}

/**
 * The accepted name is the query name stored by executeQuerys, not the class name. Any other name
 * raises code 13.
 */
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	if (strQueryName.equals("CENMAN_EM_AM_QUERY_BY_INDISP_QUERY")) {
		return (ResultSet)((Vector)vResultSet.elementAt(0)).elementAt(1);
	}
	else throw new NameNotFoundException(13L, strQueryName);
}


public boolean execute() throws GcqsQuerySystemException {
	return execute(ResultSet.TYPE_FORWARD_ONLY);
}
	

public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
	try {
		prepare(nBrowseMode);
		return executeQuerys();
	} 
	catch (GcqsQuerySystemException ex) {
		throw ex;
	}
	catch (SQLException ex) {
		throw new GcqsQuerySystemException(-1L, ex.toString());
	}
}

public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}

public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
	try {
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
		throw new GcqsQuerySystemException(-1L, ex.toString());
	}
}


public Vector getResults() {
	return vResultSet;
}

/**
 * Closing ps0 also closes the ResultSet it produced, so callers must finish reading before calling
 * this.
 */
public void closeStatements() throws SQLException {
	strError = new String();
	boolean bError = false;

	try {
		if (ps0 != null) {
			ps0.close();}
	}
	catch (SQLException sqlex) {
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	ps0 = null;
	
	if (bError || !closeConnections()) {
		throw new SQLException(strError);
	}
}


/**
 * The argument checks that follow run after the connection is opened. When they throw, a pooled
 * connection stays held until closeStatements releases it.
 */
private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
	if (vArguments.size()!=1) {
		throw new GcqsQuerySystemException(6L,
                "Arguments blocks and number queries do not match");
	}
	
	if (!openConnections()) {
		throw new SQLException(strError);
	}
	
	// The single argument block must contain exactly one element: a String array of ids.
	Vector vQueryArgument = (Vector)vArguments.elementAt(0);
	if (vQueryArgument.size()!=1) {
		throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	}
	
	boolean bArrayExpected = false;
	try {
		// The flag is set before the cast, so any element that is not a String[] is reported as
		// code 11, "An array value was expected".
		bArrayExpected = true;
		String[] astrIds = (String [])(String [])(vQueryArgument.elementAt(0));
		// An empty array would produce "IN ( )", so it is rejected with code 19 before any SQL is
		// built.
		if (astrIds.length == 0) {
			throw new GcqsQuerySystemException(19L,
			"Empty arrays not allowed");
		}
		
		// Adds one "?" per id, separated by commas; for example, three ids give "?, ?, ?".
		StringBuffer sbPlaceholders = new StringBuffer();
		for (int i = 0; i < astrIds.length; i++) {
			if (i > 0) {
				sbPlaceholders.append(", ");
			}
			sbPlaceholders.append("?");
		}
		
		// The (+) marks are Oracle outer joins. An action with no errors, initiatives or linked
		// work orders still appears, with those columns null. An action with several errors or
		// initiatives appears once for each combination.
		ps0 = conndbcenman.prepareStatement("select   CENMAN_ACCION_MEJORA.ID_AC_MEJORA," +
			"   CENMAN_ACCION_MEJORA.CODIGO," +
			"   CENMAN_ACCION_MEJORA.DESCRIPCION," +
			"   (select nom_funcional from cenbde_v_elementos where id_secuencial_elementos = cenman_ACCION_MEJORA.PARQUE) as INSTALACION," + 
			"   CENMAN_AC_MEJORA_ERRORES.COD_ERROR," +
			"   CENMAN_ACCION_MEJORA.SIT_ACTUAL," + 
			"   (SELECT NUM_OT FROM CENMAN_EM_ORDEN_TRABAJO X WHERE X.ID_OT = CENMAN_REL_INICIATIVA_OT.ID_OT) AS NUM_OT" +
			"   FROM" +
			"   CENMAN_ACCION_MEJORA," +
			"   CENMAN_AC_MEJORA_ERRORES," +
			"   CENMAN_AC_MEJORA_INICIATIVAS," +
			"   CENMAN_REL_INICIATIVA_OT" +
			"   WHERE" +
			"   CENMAN_ACCION_MEJORA.ID_AC_MEJORA IN (" + sbPlaceholders.toString() + " )" +
			"   AND CENMAN_ACCION_MEJORA.ID_AC_MEJORA = CENMAN_AC_MEJORA_ERRORES.ID_ACCION_MEJORA (+)" +
			"   AND CENMAN_ACCION_MEJORA.ID_AC_MEJORA = CENMAN_AC_MEJORA_INICIATIVAS.ID_AC_MEJORA (+)" +
			"   AND CENMAN_AC_MEJORA_INICIATIVAS.ID_INICIATIVA = CENMAN_REL_INICIATIVA_OT.ID_INICIATIVA (+)",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
		
		// JDBC parameters start at 1, so array index i binds to position i + 1, always as a
		// string.
		for (int i = 0; i < astrIds.length; i++) {
			ps0.setString(i + 1, astrIds[i]);
		}
	}
    catch (ClassCastException ex) {
		throw new GcqsQuerySystemException((bArrayExpected ? 11L : 12L),
		(bArrayExpected ? "An array value" : "A primitive value") + " was expected");
	}
	
	
	return;
}


private boolean openConnections() {

	boolean bOk = true;
	strError = new String();
	if (!bSetConnection) {
	   	try {
			if (conndbcenman==null) {
		    	conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_AM_QUERY_BY_INDISP_METHOD" );}
	   	}
		catch (Exception excp) {
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
	}
	return bOk;
}


private boolean closeConnections() {
	boolean bOk = true;
	strError = new String();
	if (!bSetConnection) {
		try {
	    	if (conndbcenman!=null) {
	    		refPool.freeConnection("dbcenman", "CENMAN_EM_AM_QUERY_BY_INDISP_METHOD" , conndbcenman);}
		}
		catch (Exception excp) {
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
	   	conndbcenman = null;
	}
	return bOk;
}


/**
 * The parameters are already bound by prepare, so this only executes the statement. SQL failures
 * map to code -1 and any other exception to -2.
 */
private boolean executeQuerys() throws GcqsQuerySystemException {
	
	
	try {
		Vector vResultSetAux = new Vector(1);
		
		
		
		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENMAN_EM_AM_QUERY_BY_INDISP_QUERY");
		vResultSetQuery.add(1, ps0.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);
		
		vResultSet = vResultSetAux;
		return true;
	}
	catch(SQLException sqlex) {
		throw new GcqsQuerySystemException(-1L, sqlex.toString());
	}
	catch (Exception ex) {
		throw new GcqsQuerySystemException(-2L, ex.toString());
	}
}

}
