/*
 * Returns every COST_CENTER row stored in CENMAN_EM_COST_CENTER for one execution-service code, as
 * an open ResultSet. init or the three-argument execute stores the argument vector. execute checks
 * it, opens or reuses a dbcenman connection, prepares ps0 and runs it. getResultSet or getResults
 * then exposes the cursor, and closeStatements closes ps0 and returns a pooled connection. When
 * setConnection has supplied a connection, the class uses that connection throughout and leaves
 * closing it to the caller.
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

/**
 *
 * Esta clase contiene un metodo que devuelve los centros de coste 
 * asociados a un grupo de mantenimiento
 * Parametros de entrada:
 *  		- COD_SERV_EJEC : codigo del servicio de ejecucion.
 *
 * Atributos de la tabla 'CENMAN_EM_COST_CENTER' corresponden a:
 * @attribute COD_SERV_EJEC : codigo de servicio de ejecucion
 * @attribute COST_CENTER : centros de coste asociados al grupo
 */
public class CENMAN_EM_GET_COST_CENTER_BY_MAINT_GROUP implements IExecutorMethod {

    /**
     * Reset at the start of each open or close step, so it only describes the most recent failure.
     */
    private String strError                = null;
    private String strMethodName           = null;
    private Vector vArguments              = null;
    private Vector vResultSet              = null;
    private boolean bSetConnection         = false;

    private PreparedStatement ps0         = null;
    private Pool refPool                  = Pool.getInstance();
    private Connection conndbcenman        = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
                     String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        if (conn != null) {
            // Runs while bSetConnection is still false, so a pooled connection is given back to
            // the pool and not leaked when the caller's connection takes its place.
            closeConnections();
            this.conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector<Object>(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;

    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException  {
        // The accepted name is the same string that executeQuerys stores at index 0 of its block.
        // Any other name raises NameNotFoundException with code 13.
        if (strQueryName.equals(("CENMAN_EM_GET_COST_CENTER_BY_MAINT_GROUP"))) {
           return (ResultSet) (((Vector)vResultSet.get(0)).get(1));
        } else
             throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first ends any earlier statement and returns a pooled connection, so prepare
            // takes a fresh one.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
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
            if (ps0 != null)
                ps0.close();
        } catch(SQLException sqlex) {
                strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                bError = true;
        }

        ps0 = null;

        if ( !bError && closeConnections() )
            return;
        else
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // vArguments holds one argument block per query, and this class runs exactly one query.
        if (vArguments.size() != 1 )
        	throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if (!openConnections())
            throw new SQLException(strError);

	// A service with several cost centers gives several rows, and an unknown code gives none; the
	// rows come back in no defined order.
	ps0 = conndbcenman.prepareStatement("SELECT COST_CENTER " +
        "  FROM CENMAN_EM_COST_CENTER " +
        "  WHERE CENMAN_EM_COST_CENTER.COD_SERV_EJEC = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        ps0.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        // With a caller-supplied connection this does nothing and returns true. A pooled
        // connection already held is reused rather than fetched again.
        if (!bSetConnection)
	    try {
    		if (conndbcenman == null)
    		    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_COST_CENTER_BY_MAINT_GROUP");
	    } catch(Exception excp) {
        		strError += "Msg=" + excp.getMessage() + "\r\n";
        		bOk = false;
        }

        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        // A caller-supplied connection is neither freed nor cleared. A pooled one is returned, and
        // the field is set to null even if freeing it failed.
        if (!bSetConnection) {
	    try {
            if (conndbcenman != null)
               refPool.freeConnection("dbcenman", "CENMAN_EM_GET_COST_CENTER_BY_MAINT_GROUP", conndbcenman);
	    } catch(Exception excp) {
        		strError += "Msg=" + excp.getMessage() + "\r\n";
        		bOk = false;
        }

        conndbcenman = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
           Vector vResultSetAux = new Vector<Object>(1);
           // Query --> CENMAN_EM_GET_COST_CENTER_BY_MAINT_GROUP

          Vector vQueryArgument = (Vector ) vArguments.get(0);

          // The single block must contain exactly one value, the service code as a String, or the
          // call fails with code 1.
          if ( vQueryArgument.size() != 1 )
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
          ps0.setString (1, (String)vQueryArgument.get(0));
          Vector vResultSetQuery = new Vector<Object>(2);
          vResultSetQuery.add(0, "CENMAN_EM_GET_COST_CENTER_BY_MAINT_GROUP");
          // The cursor is left open for the caller; it lives only as long as ps0.
          vResultSetQuery.add(1, ps0.executeQuery());

          vResultSetAux.add(0, vResultSetQuery);

          vResultSet = vResultSetAux;
          return true;

        } catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch(GcqsQuerySystemException ex) {
        	throw ex;
        } catch (Exception ex){
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }

}
