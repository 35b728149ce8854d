/*
 * Runs one query against the "dbcenman" pool connection that returns ID_REVISION from
 * CENMAN_CFG_TIPO_NODO_GESTION for a given COD_USUARIO, and exposes its result set under a single
 * query name. init stores the argument block, execute prepares and runs the statement, and
 * getResultSet or getResults reads the stored pair. closeStatements closes the statement and,
 * unless a connection came through setConnection, returns the pool connection.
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

public class CENMAN_EM_ACTIVE_RELEASE implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True after setConnection adopts a caller's connection; from then on this class neither
     * fetches nor frees it.
     */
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
        if (conn != null) {
            // A null conn is ignored; otherwise a pool connection held now is released before the
            // caller's one replaces it.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
	Vector vMaxNumberOfRecords = new Vector(1);
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet getResultSet(String strQueryName)
				    throws NameNotFoundException {
	// Index 0 is the only pair executeQuerys stores; before a successful execute vResultSet is
	// null and this dereference fails.
	if (strQueryName.equals("CENMAN_EM_ACTIVE_RELEASE_QUERY")) {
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
	    // Releases the previous statement and pool connection before the new arguments are taken,
	    // so each call starts from a fresh prepare.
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
	strError = new String();
	boolean bError = false;
	try {
	    if (ps0 != null) ps0.close();
	} catch (SQLException sqlex) {
	    strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
	    bError = true;
	}
	ps0 = null;
	// A failed statement close throws here, before closeConnections runs.
	if (bError) throw new SQLException(strError);
	// closeConnections resets strError, so this message reports only the connection failure.
	if (!closeConnections()) throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block is accepted, matching the single statement.
        if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if (!openConnections()) throw new SQLException(strError);
           String sQueryToken0 = "SELECT ID_REVISION FROM   CENMAN_CFG_TIPO_NODO_GESTION   WHERE COD_USUARIO = ?";
        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                // Fetched only when nothing is held, so a connection survives between prepares
                // until closeConnections frees it.
                if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_ACTIVE_RELEASE");
            } catch(Exception excp) {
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
                if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_ACTIVE_RELEASE", conndbcenman);
            } catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeConnection failed, so no later call reuses a connection
            // already handed back.
            conndbcenman = null;
      }
      return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
	try {
	    Vector vResultSetAux = new Vector(1);
	    
	   Vector vQueryArgument = (Vector)vArguments.get(0);
	    if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	    // The user code is bound as a plain string, with no numeric parsing, unlike the id
	    // arguments of the other query classes.
	    ps0.setString (1, (String)vQueryArgument.get(0));
	    Vector vResultSetQuery = new Vector(2);
	    vResultSetQuery.add(0, "CENMAN_EM_ACTIVE_RELEASE_QUERY");
	 vResultSetQuery.add(1, ps0.executeQuery());
	    vResultSetAux.add(0, vResultSetQuery);
	 // Assigned only after executeQuery succeeds, so a failed run keeps the previous result in
	 // place.
	 vResultSet = vResultSetAux;
	    return true;
	} catch(SQLException sqlex) {
	    throw new GcqsQuerySystemException(-1L, sqlex.toString());
	} catch(GcqsQuerySystemException gqsqex) {
	    throw gqsqex;
	} catch(Exception ex) {
	    // Anything else, such as a ClassCastException from a non-String argument, is reported with
	    // code -2.
	    throw new GcqsQuerySystemException(-2L, ex.toString());
	}
    }
}
