/*
 * Runs one query that lists the mail rows of CENMAN_EM_AC_MTO_CORREOS for a given
 * ID_ACCION_MANTENIMIENTO, adding the user code, user name and mail address looked up in
 * CENBDT_CORREO_ELECTRONICO. The argument block from init or execute is bound to the statement
 * opened in prepare, and the result is stored as a [name, ResultSet] pair that getResultSet
 * returns by name. Connection handling is inlined: setConnection and closeStatements free a pool
 * connection directly, while a connection supplied through setConnection is never freed.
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

public class CENMAN_EM_AC_MTO_GET_CORREOS_MET implements IExecutorMethod {
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public void init(String strMethod, Vector vArgumentValues,
		     long lUserId, String strUserName,
		     long lProfileId, String strLanguage, String strCountry) {
	strMethodName = strMethod;
	vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        // A pool connection held now is handed to freeConnection before it is replaced. A null conn
        // is not rejected and still sets bSetConnection.
        if (conndbcenman != null && !bSetConnection) refPool.freeConnection("dbcenman", "CENMAN_EM_AC_MTO_GET_CORREOS_MET", conndbcenman);
        conndbcenman = conn;
        bSetConnection = true;
    }

    public Vector getMaxNumberOfRecords() {
	// A single zero entry, one per prepared query.
	Vector vMaxNumberOfRecords = new Vector(1);
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet getResultSet(String strQueryName)
				    throws NameNotFoundException {
	// Valid only after a successful execute, since vResultSet is null until then.
	if (strQueryName.equals("CENMAN_EM_AC_MTO_GET_CORREOS_QRY")) {
	    return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	} else {
	    throw new NameNotFoundException(13L, strQueryName);
	}
    }

    public boolean execute() throws GcqsQuerySystemException {
	return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
	try {
	    prepare(nBrowseMode);
	    return executeQuerys();
	} catch(GcqsQuerySystemException gqsqex) {
	    throw gqsqex;
	} catch(SQLException sqlex) {
	    throw new GcqsQuerySystemException(-1L, sqlex.toString());
	}
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
				throws GcqsQuerySystemException {
	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
				throws GcqsQuerySystemException {
	try {
	    // Closes the old statement and any pool connection before the new arguments are prepared.
	    closeStatements();
	    strMethodName = strMethod;
	    vArguments = vArgumentsParam;
	    prepare(nBrowseMode);
	    return executeQuerys();
	} catch(GcqsQuerySystemException gqsqex) {
	    throw gqsqex;
	} catch(SQLException sqlex) {
	    throw new GcqsQuerySystemException(-1L, sqlex.toString());
	}
    }

    public Vector getResults() {
	return vResultSet;
    }

    public void closeStatements() throws SQLException {
	// A local buffer, so error text from one call never leaks into another.
	String strError = new String();
	boolean bError = false;
	try {
	    if (ps0 != null) ps0.close();
	} catch (SQLException sqlex) {
	    strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
	    bError = true;
	}
	ps0 = null;
	if (!bSetConnection) {
	    try {
		if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_AC_MTO_GET_CORREOS_MET", conndbcenman);
	    } catch (Exception excp) {
		strError += "Msg="+excp.getMessage()+"\r\n";
		bError = true;
	    }
	    // This is cleared only for a pool connection; a connection given by setConnection is kept
	    // for the next prepare.
	    conndbcenman = null;
	}
	// Thrown only after both the statement close and the connection release have been attempted.
	if (bError) throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block is accepted, matching the single statement.
        if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        // Only fetched when nothing is held, which includes a null passed to setConnection.
        if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", " getClass().getName()");
           // Each correlated subquery reads one column of the row with the same
           // ID_CORREO_ELECTRONICO, giving a null value when no such row exists.
           String sQueryToken0 = "SELECT ID_EM_AC_MTO_CORREOS,    ID_ACCION_MANTENIMIENTO,    ID_CORREO_ELECTRONICO,    ID_CORREO_GRUPO,    OPTIMIST_LOCK,    (SELECT COD_USUARIO FROM CENBDT_CORREO_ELECTRONICO WHERE ID_CORREO_ELECTRONICO = CENMAN_EM_AC_MTO_CORREOS.ID_CORREO_ELECTRONICO) AS CODIGO_USUARIO,    (SELECT NOMBRE_USUARIO FROM CENBDT_CORREO_ELECTRONICO WHERE ID_CORREO_ELECTRONICO = CENMAN_EM_AC_MTO_CORREOS.ID_CORREO_ELECTRONICO) AS NOMBRE_USUARIO,    (SELECT DIRECCION_CORREO FROM CENBDT_CORREO_ELECTRONICO WHERE ID_CORREO_ELECTRONICO = CENMAN_EM_AC_MTO_CORREOS.ID_CORREO_ELECTRONICO) AS DIRECCION_CORREO   FROM CENMAN_EM_AC_MTO_CORREOS   WHERE ID_ACCION_MANTENIMIENTO = ?";
        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
	try {
	    Vector vResultSetAux = new Vector(1);
	    
	   Vector vQueryArgument = (Vector)vArguments.get(0);
	    if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	    // The id string is parsed as Double and truncated, so "40" binds 40 and "40.7" binds 40.
	    ps0.setLong (1, (new Double((String)vQueryArgument.get(0))).longValue());
	    Vector vResultSetQuery = new Vector(2);
	    vResultSetQuery.add(0, "CENMAN_EM_AC_MTO_GET_CORREOS_QRY");
	 vResultSetQuery.add(1, ps0.executeQuery());
	    vResultSetAux.add(0, vResultSetQuery);
	 // Stored only after executeQuery returns, so a failure leaves earlier results untouched.
	 vResultSet = vResultSetAux;
	    return true;
	} catch(SQLException sqlex) {
	    throw new GcqsQuerySystemException(-1L, sqlex.toString());
	} catch(GcqsQuerySystemException gqsqex) {
	    throw gqsqex;
	} catch(Exception ex) {
	    // A non-numeric argument like "x" raises NumberFormatException and is reported here with
	    // code -2.
	    throw new GcqsQuerySystemException(-2L, ex.toString());
	}
    }
}
