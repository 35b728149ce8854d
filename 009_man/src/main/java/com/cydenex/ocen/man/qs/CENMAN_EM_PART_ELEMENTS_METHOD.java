/*
 * Runs one query that lists the elements and inventory items attached to a given work order, with
 * each element's plant name, and exposes the open ResultSet through the IExecutorMethod interface.
 * init stores the argument blocks; the language is not used. execute opens a pooled or
 * caller-supplied connection, prepares the statement, binds two numeric arguments and stores a
 * name/ResultSet pair that getResultSet later returns. closeStatements closes the statement and
 * hands a pooled connection back.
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

public class CENMAN_EM_PART_ELEMENTS_METHOD implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set once a connection is supplied. From then on the pool is never asked to open or free a
     * connection, and nothing clears the flag.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Otherwise any pooled connection is returned first, then the
     * caller's connection is kept, and this class will no longer free it.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * A single 0 entry, in step with setMaxRows(0), which means no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Valid only after a successful execute; before that, vResultSet is null and the lookup throws
     * NullPointerException. Any other name gives error 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
         if (strQueryName.equals("CENMAN_EM_PART_ELEMENTS"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws  GcqsQuerySystemException{
        return execute(1003);
    }

    /**
     * Relies on the arguments set by init. SQL failures are rethrown with code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
        try{
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex){
            throw ex;
        }
        catch(SQLException ex){
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    /**
     * Closes the earlier statement and any pooled connection first; if closing fails, no new query
     * runs.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
        try{
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex){
            throw ex;
        }
        catch(SQLException ex){
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

     public Vector getResults() {
        return vResultSet;
    }

    /**
     * ps is cleared even when closing it fails. An SQLException follows if either the statement
     * close or the connection release failed.
     */
    public void closeStatements() throws SQLException{
        strError = new String();
        boolean bError = false;
        try{
            if (ps != null) ps.close();
        }
        catch(SQLException sqlex){
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps = null;
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }

    /**
     * One argument block must match the one query, and the connection must be open before the
     * statement is built.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        if (!openConnections())
            throw new SQLException(strError);

        // Inner joins keep only order elements that have both an element row and an inventory row.
        // PLANTA is null when ID_PLANTA is null. Otherwise it walks from ID_PLANTA up through its
        // ancestors via CONNECT BY PRIOR parent = code, and returns the name of the element on
        // that path whose type is a code listed under the key bound to placeholder 1.
        ps = conndbcenman.prepareStatement(
            "SELECT   CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ,   CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ,   CENBDE_V_ELEMENTOS.COD_FUNCIONAL AS ELEMENTOS_COD_FUNCIONAL ,   CENBDE_V_INVENTARIO.COD_INVENTARIO AS ELEMENTOS_COD_FISICO ,   CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ,   CENBDE_V_INVENTARIO.NOM_INVENTARIO ,   DECODE ( ID_PLANTA , NULL , NULL ,    ( SELECT E1.NOM_FUNCIONAL   \t FROM CENBDE_V_ELEMENTOS E1 , CENBDT_V_REF_COD_PARAM   \t WHERE CENBDT_V_REF_COD_PARAM.COD_CLAVE = ?   \t AND E1.COD_TIPO_ELEMENTO = CENBDT_V_REF_COD_PARAM.CODIGO   \t AND E1.ID_SECUENCIAL_ELEMENTOS IN   \t\t  ( SELECT ELEM.ID_SECUENCIAL_ELEMENTOS     \t FROM CENBDE_V_ELEMENTOS ELEM   \t\t  START WITH ELEM.ID_SECUENCIAL_ELEMENTOS = ID_PLANTA   \t\t  CONNECT BY PRIOR ELEM.COD_FUNCIONAL_PADRE = ELEM.COD_FUNCIONAL   \t\t\t\t )    )    ) AS PLANTA   FROM   CENMAN_EM_ORDEN_TRABAJO ,   CENMAN_EM_OT_ELEMENTOS ,   CENBDE_V_ELEMENTOS ,   CENBDE_V_INVENTARIO   WHERE    ( CENMAN_EM_OT_ELEMENTOS.ID_OT = ? ) AND    ( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND    ( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AND    ( CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )",
            nBrowseMode, 1007 /*ResultSet.CONCUR_READ_ONLY*/);
        ps.setMaxRows(0);
    }

    /**
     * Fetches from the pool only when no connection was supplied and none is held. Errors go to
     * strError and a false result.
     */
    private boolean openConnections(){
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
        try{
            if (conndbcenman == null)
                conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_PART_ELEMENTS_METHOD");
        }
        catch(Exception excp){
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
        }
        return bOk;
    }

    /**
     * Clears the field even when freeing fails.
     */
    private boolean closeConnections(){
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection){
            try{
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_EM_PART_ELEMENTS_METHOD", conndbcenman);
            }
            catch(Exception excp){
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }
        return bOk;
    }

    /**
     * Expects two strings: index 0 is the parameter key for the plant type lookup and index 1 is
     * the work order id. Both go through Double, so "15.0" and "15.9" both bind as 15, and a
     * non-number or null surfaces as code -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException{
        try{
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument;
            vQueryArgument = (Vector)vArguments.get(0);
            if(vQueryArgument.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            ps.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_PART_ELEMENTS");
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Results replace the previous ones only after executeQuery succeeds.
            vResultSet = vResultSetAux;
            return true;
        }
        catch(SQLException sqlex){
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex){
            throw ex;
        }
        catch(Exception ex){
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
