/*
 * Counts rows of cenbdm_medicion_s whose measure sits at a location linked to any element of type
 * AUS or any of its descendants and whose fec_hor_act lies between two dates; the result is a
 * one-row ResultSet with column cuenta. The caller stores one block of two date strings with init
 * or execute(String, Vector). prepare builds the statement on a pooled or injected connection,
 * executeQuerys binds the dates and stores a name/ResultSet pair, and getResultSet or getResults
 * return it. closeStatements closes the statement, which closes its ResultSet, and returns any
 * pooled connection; the instance fields carry this state between calls.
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

public class CENBDI_EST_USO_BDM_MED_S_AUS implements IExecutorMethod {
    private String          strError          =   null;
    private String          strMethodName     =   null;
    private Vector          vArguments        =   null;
    private Vector          vResultSet        =   null;
    /**
     * Becomes true when setConnection injects a connection and stays true; after that the pool is
     * neither asked for nor given back conndbcenbdi.
     */
    private boolean         bSetConnection    =   false;
    private PreparedStatement ps              =   null;
    private Pool            refPool           =   Pool.getInstance(); 
    /**
     * Null whenever no pooled connection is held; otherwise the connection prepare uses.
     */
    private Connection      conndbcenbdi   =   null; 

    public CENBDI_EST_USO_BDM_MED_S_AUS() {
        super();
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Null is ignored. A pooled connection already held is returned before the injected one is
     * adopted, since closeConnections still sees bSetConnection as false.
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
     * Accepts only CENBDI_EST_USO_BDM_MED_S_AUS; the ResultSet is element 1 of the pair stored by
     * the last successful executeQuerys.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
        if (strQueryName.equals("CENBDI_EST_USO_BDM_MED_S_AUS"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(1003); //ResultSet.TYPE_FORWARD_ONLY
    }

    /**
     * Uses the arguments stored by init. The connection already held is reused by openConnections,
     * or a new one is borrowed; SQLException from prepare becomes code -1.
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

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
        return execute(strMethod, vArgumentsParam, 1003); //ResultSet.TYPE_FORWARD_ONLY
    }

    /**
     * The previous statement is closed and a pooled connection returned before the new method name
     * and arguments are stored.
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
     * The statement is closed first, and with it its ResultSet; if that throws, closeConnections
     * is not reached. strError gathers the message text for the SQLException.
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
        // Exactly one argument block is required; other counts fail with code 6 before a
        // connection is taken.
        if(vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if(!openConnections()) throw new SQLException(strError);

        String strQuery = null;

        // The hierarchy starts from every cenbde_elementos row with COD_TIPO_ELEMENTO 'AUS'
        // instead of a supplied code, so the only placeholders are the two fec_hor_act bounds.
        // Type 1 locations match id_secuencial_elementos, type 2 match id_secuencial_inventario;
        // COUNT always returns one row.
        strQuery = "SELECT COUNT (1) AS cuenta " + 
                      " FROM (  SELECT md.cod_medida FROM cenbdm_ubicacion mu, " + 
                      " cenbdm_medidas md, " + 
                      " (SELECT id_secuencial_inventario, id_secuencial_elementos " + 
                      " FROM cenbde_elementos START WITH cod_funcional IN ( " + 
                      " SELECT cod_funcional " + 
                      " FROM cenbde_elementos WHERE COD_TIPO_ELEMENTO ='AUS') " + 
                      " CONNECT BY PRIOR cod_funcional = cod_funcional_padre ) ele" + 
                      " WHERE " +
      " ((ele.id_secuencial_elementos = mu.cod_ubicacion AND mu.cod_tipo_ubicacion = 1) " + 
                      " OR (ele.id_secuencial_inventario = mu.cod_ubicacion AND mu.cod_tipo_ubicacion = 2)) " + 
                      " AND mu.id_ubicacion = md.id_ubicacion  )med, " + 
                      "cenbdm_medicion_s mdc " + 
                      " WHERE  " + 
                      " med.cod_medida = mdc.cod_medida " + 
                      " AND mdc.fec_hor_act between ? " + 
                      " and ?";
        ps = conndbcenbdi.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps.setMaxRows(0);
    }

    /**
     * Borrows only when no connection was injected and none is held; a pool failure sets strError
     * and returns false, and prepare turns that into an SQLException.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection) {
            try {
                if(conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MED_S_AUS"); 
            }
            catch(Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * The field is set to null even when freeConnection throws, so the next run borrows afresh.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection) {
            try {
                if(conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MED_S_AUS", conndbcenbdi); 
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
            // The block must hold exactly two strings, the start and end dates.
            if(vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            // The start date is bound as a java.sql.Date; the end date is passed through
            // CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay and bound as a Timestamp, the inclusive upper
            // BETWEEN bound.
            ps.setDate(1, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(0)).getTime()));
            ps.setTimestamp(2, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(1))));

            // The stored pair holds the query name and the open ResultSet; vResultSet changes only
            // once executeQuery has succeeded.
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_EST_USO_BDM_MED_S_AUS");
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
