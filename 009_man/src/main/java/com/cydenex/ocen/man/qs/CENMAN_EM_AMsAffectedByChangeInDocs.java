/*
 * Returns COD_ACCION_MTO for every CENMAN_EM_ACCION_MANTENIMIENTO row linked to one ID_DOCUMENTO
 * through CENMAN_EM_AC_MTO_DOC_INT. Callers either call init and then execute(), or pass the
 * method name and arguments to execute(String, Vector), which first closes any earlier statement
 * and pooled connection. prepare compiles the statement on a connection from the "dbcenman" pool,
 * or on one supplied through setConnection. executeQuerys binds the document id, runs the query
 * and keeps the result in vResultSet until the next run.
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

public class CENMAN_EM_AMsAffectedByChangeInDocs implements IExecutorMethod {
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
 * closeConnections runs before bSetConnection is set, so a pooled connection is still returned.
 * From then on the supplied connection is never freed here.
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
 * Only "CENMAN_EM_AMS_AFFECTED_BY_CHANGE_IN_DOCS" is answered, matching the name that
 * executeQuerys stores; other names give code 13.
 */
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	if (strQueryName.equals("CENMAN_EM_AMS_AFFECTED_BY_CHANGE_IN_DOCS")) {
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

/**
 * Closing first releases the previous ResultSet and any pooled connection before the new arguments
 * take effect.
 */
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
 * Failures from closing the statement and from releasing the connection both end in one
 * SQLException. ps0 is nulled in either case.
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


private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
	// Exactly one argument block is allowed because the class runs a single query; any other count
	// gives code 6.
	if (vArguments.size()!=1) {
		throw new GcqsQuerySystemException(6L,
                "Arguments blocks and number queries do not match");
	}
	
	if (!openConnections()) {
		throw new SQLException(strError);
	}
	
	ps0 = conndbcenman.prepareStatement("SELECT COD_ACCION_MTO " +
			"  FROM CENMAN_EM_ACCION_MANTENIMIENTO am, " +
			"   CENMAN_EM_AC_MTO_DOC_INT din " +
			"  WHERE am.ID_ACCION_MTO = din.ID_ACCION_MTO and " +
			"   din.ID_DOCUMENTO = ?", nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
    return;
}


/**
 * A connection is borrowed only when none is held, so repeated execute() calls reuse it.
 */
private boolean openConnections() {

	boolean bOk = true;
	strError = new String();
	if (!bSetConnection) {
	   	try {
			if (conndbcenman==null) {
		    	conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_AMsAffectedByChangeInDocs" );}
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
	    		refPool.freeConnection("dbcenman", "CENMAN_EM_AMsAffectedByChangeInDocs" , conndbcenman);}
		}
		catch (Exception excp) {
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
	   	// Set to null even after a failed free, so a later run borrows a new connection.
	   	conndbcenman = null;
	}
	return bOk;
}


private boolean executeQuerys() throws GcqsQuerySystemException {
	
	
	try {
		Vector vResultSetAux = new Vector(1);
		
		Vector vQueryArgument = (Vector)vArguments.elementAt(0);

		// The block must hold exactly one value, the document id; any other count gives code 1.
		if (vQueryArgument.size()!=1) {
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
			
		
		// The value must be a String. It is parsed through Double and truncated, so "40.7" binds
		// 40; non-numeric text gives code -2.
		ps0.setLong(1, new Double((String)vQueryArgument.elementAt(0)).longValue());
			
		
		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENMAN_EM_AMS_AFFECTED_BY_CHANGE_IN_DOCS");
		vResultSetQuery.add(1, ps0.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);
		
		vResultSet = vResultSetAux;
		return true;
	}
	catch(SQLException sqlex) {
		throw new GcqsQuerySystemException(-1L, sqlex.toString());
	}
	catch (GcqsQuerySystemException ex) {
		throw ex;
	}
	catch (Exception ex) {
		throw new GcqsQuerySystemException(-2L, ex.toString());
	}
}

}
