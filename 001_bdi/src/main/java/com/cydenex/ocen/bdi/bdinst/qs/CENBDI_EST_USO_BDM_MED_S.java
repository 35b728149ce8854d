/*
 * Counts rows of cenbdm_medicion_s whose measure sits at a location linked to a given functional
 * element or any of its descendants and whose fec_hor_act falls in a date range; the result is a
 * one-row ResultSet with column cuenta. Arguments arrive through init or execute(String, Vector)
 * as one block of three strings. Each execute closes the previous statement, has prepare build a
 * new one on a pooled or injected connection, and lets executeQuerys bind the values and store a
 * name/ResultSet pair. The statement, connection and error text are instance fields reused across
 * runs, and closeStatements releases them.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_EST_USO_BDM_MED_S implements IExecutorMethod {
    private String          strError          =   null;
    private String          strMethodName     =   null;
    private Vector          vArguments        =   null;
    private Vector          vResultSet        =   null;
    /**
     * Set by setConnection and never cleared; while true the pool is bypassed for both borrowing
     * and returning conndbcenbdi.
     */
    private boolean         bSetConnection    =   false;
    private PreparedStatement ps              =   null;
    private Pool            refPool           =   Pool.getInstance(); 
    private Connection      conndbcenbdi   =   null; 

    public CENBDI_EST_USO_BDM_MED_S() {
        super();
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Ignores null. A held pooled connection is returned before the injected one replaces it,
     * because closeConnections only acts while bSetConnection is still false.
     */
    public void setConnection(Connection conn) {
        if(conn != null) {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Any name other than CENBDI_EST_USO_BDM_MED_S raises code 13; otherwise element 1 of the
     * first stored pair is returned, so execute must have succeeded before.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
        if (strQueryName.equals("CENBDI_EST_USO_BDM_MED_S"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(1003); //ResultSet.TYPE_FORWARD_ONLY
    }

    /**
     * Calls closeStatements first, so the previous statement and its ResultSet are closed and a
     * pooled connection is returned before prepare borrows again; arguments are those last stored
     * by init.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
        return execute(strMethod, vArgumentsParam, 1003); //ResultSet.TYPE_FORWARD_ONLY
    }

    /**
     * Replaces the stored method name and arguments only after the old statement and pooled
     * connection are released.
     */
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
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closing the statement closes its ResultSet as JDBC requires. If that close fails, the
     * SQLException is thrown before closeConnections runs; a failure returning the connection
     * raises an SQLException of its own.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if(ps != null) ps.close();
        } catch(SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps = null;
        if(bError)  throw new SQLException(strError);
        if(!closeConnections()) throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // One argument block for the one query; other counts fail with code 6 before any
        // connection is borrowed.
        if(vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if(!openConnections()) throw new SQLException(strError);

        String strQuery = null;

        // The CONNECT BY subquery starts at each cenbde_elementos row whose cod_funcional equals
        // the first parameter and adds every row whose cod_funcional_padre is a cod_funcional
        // already reached. Locations of type 1 match id_secuencial_elementos, type 2 match
        // id_secuencial_inventario. COUNT without GROUP BY always yields one row, 0 when nothing
        // matches.
        strQuery = "Select count (1) as cuenta " + 
          " from (  SELECT md.cod_medida FROM cenbdm_ubicacion mu, " + 
            " cenbdm_medidas md, " + 
            " (Select id_secuencial_inventario, id_secuencial_elementos  " + 
            "from cenbde_elementos start with cod_funcional = ? " + 
            " connect by prior cod_funcional = cod_funcional_padre " + 
            ") ele where ((ele.id_secuencial_elementos = mu.cod_ubicacion and mu.cod_tipo_ubicacion = 1) " + 
            " or (ele.id_secuencial_inventario = mu.cod_ubicacion and mu.cod_tipo_ubicacion = 2)) " + 
            " and mu.id_ubicacion = md.id_ubicacion  )med, cenbdm_medicion_s mdc where med.cod_medida = mdc.cod_medida " + 
            " and mdc.fec_hor_act between ? " + 
            " AND ?";
        ps = conndbcenbdi.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps.setMaxRows(0);
    }

    /**
     * Borrows only if no connection was injected and none is held; a pool exception becomes a
     * message in strError and a false result.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection) {
            try {
                if(conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MED_S"); 
            }
            catch(Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Clears conndbcenbdi even when freeConnection throws, so a later run borrows a new
     * connection.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection) {
            try {
                if(conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MED_S", conndbcenbdi); 
            } catch(Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenbdi = null; 
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            int r = 0;
          Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = null;

            vQueryArgument = (Vector)vArguments.get(r);
            // The single block must hold exactly three strings: functional code, start date and
            // end date.
            if(vQueryArgument.size() != 3) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            ps.setString(1, (String)vQueryArgument.get(0));
            // The start date is bound as a java.sql.Date; the end date goes through
            // CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay and is bound as a Timestamp, the upper bound
            // of the inclusive BETWEEN.
            ps.setDate(2, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
            ps.setTimestamp(3, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2))));

            // vResultSet is replaced only after executeQuery succeeds, holding one name/ResultSet
            // pair.
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_EST_USO_BDM_MED_S");
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(r, vResultSetQuery);
          vResultSet = vResultSetAux;
            return true;
        } catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
