/*
 * Fetches the cost center recorded on one work order, reading COD_CENTRO_GEST from
 * CENMAN_EM_ORDEN_TRABAJO and returning it as COST_CENTER in an open ResultSet. The caller
 * supplies the work-order id as a String inside a one-block argument vector, and the class
 * converts it to a long before binding it. execute opens or reuses a dbcenman connection, prepares
 * ps0 and runs it, and getResultSet or getResults then exposes the cursor. closeStatements closes
 * ps0 and, unless setConnection handed in the connection, returns that connection to the pool.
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
 * Metodo, por el que se obtiene el centro de coste, asociado a una 
 * Orden de trabajo.
 * Parametro de entrada: 
 * 		- ID_OT: identificador de la Orden de trabajo
 *
 * Atributos de la tabla 'CENMAN_EM_ORDEN_TRABAJO' corresponden a:
 * @attribute ID_OT : numero de la orden de trabajo
 * @attribute COST_CENTER : centro de coste de la OT (columna COD_CENTRO_GEST)
 *
 */
public class CENMAN_EM_GET_COST_CENTER_BY_WORK_ORDER_METHOD implements IExecutorMethod {

    private String strError                = null;
    private String strMethodName           = null;
    private Vector vArguments              = null;
    private Vector vResultSet              = null;
    /**
     * Once true, openConnections and closeConnections leave the pool alone, so the caller stays
     * responsible for closing the supplied connection.
     */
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
            // The pooled connection is freed before the flag switches, because afterwards
            // closeConnections would skip the pool.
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

    /**
     * Calling this before a successful execute fails, because vResultSet is still null. A name
     * other than the one stored by executeQuerys raises NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException  {
        if (strQueryName.equals(("CENMAN_EM_GET_COST_CENTER_BY_WORK_ORDER_QUERY"))) {
           return (ResultSet) (((Vector)vResultSet.get(0)).get(1));
        } else
             throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Does not close an earlier statement before prepare replaces ps0; the three-argument execute
     * does.
     */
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

        // Cleared even when close failed, so a retry does not act on an already closed statement.
        ps0 = null;

        // If the statement close failed, the connection is kept and the SQLException carries the
        // statement error.
        if ( !bError && closeConnections() )
            return;
        else
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block is accepted, matching the single query; otherwise the call
        // fails with code 6.
        if (vArguments.size() != 1 )
        	throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if (!openConnections())
            throw new SQLException(strError);

	ps0 = conndbcenman.prepareStatement("SELECT COD_CENTRO_GEST AS COST_CENTER " +
        "  FROM CENMAN_EM_ORDEN_TRABAJO " +
        "  WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        ps0.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        // Returns true without touching the pool when the caller owns the connection.
        if (!bSetConnection)
	    try {
    		if (conndbcenman == null)
    		    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_COST_CENTER_BY_WORK_ORDER_METHOD");
	    } catch(Exception excp) {
        		strError += "Msg=" + excp.getMessage() + "\r\n";
        		bOk = false;
        }

        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        // A pooled connection is freed and the field cleared even if freeing threw, so the next
        // open asks the pool again.
        if (!bSetConnection) {
	    try {
            if (conndbcenman != null)
               refPool.freeConnection("dbcenman", "CENMAN_EM_GET_COST_CENTER_BY_WORK_ORDER_METHOD", conndbcenman);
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
           // Query --> CENMAN_EM_GET_COST_CENTER_BY_WORK_ORDER_QUERY

          Vector vQueryArgument = (Vector ) vArguments.get(0);

          if ( vQueryArgument.size() != 1 )
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
          // Parsing through Double accepts forms such as "12.7" or "1e3", then truncates them:
          // "12.7" binds 12 and "1e3" binds 1000. A non-numeric or null string throws, and the
          // throw is reported below with code -2.
          ps0.setLong (1, (new Double((String)vQueryArgument.get(0))).longValue());
          Vector vResultSetQuery = new Vector<Object>(2);
          vResultSetQuery.add(0, "CENMAN_EM_GET_COST_CENTER_BY_WORK_ORDER_QUERY");
          // The open cursor belongs to ps0 and must be read before closeStatements closes that
          // statement.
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
