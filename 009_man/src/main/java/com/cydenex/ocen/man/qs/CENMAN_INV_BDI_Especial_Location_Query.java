/*
 * Runs one parameterised SELECT over the special-location view, reading its code and name columns,
 * and returns the open ResultSet inside a nested Vector. The caller stores arguments through init
 * or the two-argument execute. execute then calls prepare, which gets a connection and builds the
 * statement, and then executeQuerys, which binds the two values and stores the result. A
 * connection is either borrowed from the shared pool under the "dbcenman" key and given back by
 * closeStatements, or injected through setConnection, in which case this class never releases it.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_INV_BDI_Especial_Location_Query implements IExecutorMethod{
    private String strError;
    private String strMethodName;
    private Vector vArguments;
    private Vector vResultSet;
    /**
     * True once setConnection has injected a connection. From then on openConnections and
     * closeConnections leave conndbcenman alone, and nothing here sets the flag back to false.
     */
    private boolean bSetConnection;
    /**
     * The one statement for the one query. JDBC ties a ResultSet to its statement, so closing this
     * also closes the ResultSet held in vResultSet.
     */
    private PreparedStatement ps0;
    private isf.db.Pool refPool;
    private Connection conndbcenman;

    public CENMAN_INV_BDI_Especial_Location_Query(){
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        ps0 = null;
        refPool = isf.db.Pool.getInstance();
        conndbcenman = null;
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String userName, long lProfileId, String strLanguage, String strCountry){
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null argument is ignored. Otherwise any pooled connection still held is returned first, so
     * it is not lost when the field is overwritten.
     */
    public void setConnection(Connection conn){
        if(conn != null){
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords(){
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Valid only after a successful execute, because vResultSet stays null until then. The stored
     * shape is [[name, ResultSet]], so index 0 and then 1 reaches the ResultSet.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
        if(strQueryName.equals("CENMAN_INV_BDI_ESPECIAL_LOCATION_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute()
            throws GcqsQuerySystemException {
        return execute(1003);
    }

    public boolean execute(int nBrowseMode)
            throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
            throws GcqsQuerySystemException {
        try {
            // Closing first releases the previous statement, its ResultSet and, when pooled, the
            // connection. Any earlier result must therefore be read before this call.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults(){
        return vResultSet;
    }

    public void closeStatements()
            throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (ps0 != null){
                ps0.close();
            }
        }catch (SQLException sqlex){
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;
        // The || short-circuits, so closeConnections runs only if the statement closed without
        // error. Because closeConnections resets strError, the message thrown in that case
        // describes the pool failure.
        if (bError || !closeConnections())
            throw new SQLException(strError);
        else
            return;
    }

    private void prepare(int nBrowseMode)
            throws SQLException, GcqsQuerySystemException {
        if (vArguments.size() != 1){
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }else{
            if (!openConnections()){
                throw new SQLException(strError);
            }else{
                // The second placeholder works as a switch: binding 0 makes the OR true for every
                // row, so all special locations come back, while any other number keeps only codes
                // matching the LIKE pattern. 1007 is ResultSet.CONCUR_READ_ONLY, and the default
                // browse mode 1003 is TYPE_FORWARD_ONLY.
                ps0 = conndbcenman.prepareStatement("SELECT    CENBDT_V_UBICACION_ESPECIAL.COD_UBICACION_ESPECIAL ,    CENBDT_V_UBICACION_ESPECIAL.NOM_UBICACION_ESPECIAL   FROM    CENBDT_V_UBICACION_ESPECIAL   WHERE    ( CENBDT_V_UBICACION_ESPECIAL.COD_UBICACION_ESPECIAL LIKE ? ) OR ( ? = 0 )", nBrowseMode, 1007);
                ps0.setMaxRows(0);
                return;
            }
        }
    }

    private boolean openConnections(){
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection)
            try{
                if (conndbcenman == null){
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_BDI_Especial_Location_Query");
                }
            }catch (Exception excp){
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        return bOk;
    }

    private boolean closeConnections(){
        boolean bOk = true;
        strError = new String();
        // An injected connection is neither freed nor cleared. A pooled one is nulled even if
        // freeing failed, so the next openConnections asks the pool again.
        if (!bSetConnection){
            try{
                if (conndbcenman != null){
                    refPool.freeConnection("dbcenman", "CENMAN_INV_BDI_Especial_Location_Query", conndbcenman);
                }
            }catch (Exception excp){
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }
        return bOk;
    }

    private boolean executeQuerys()
            throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector)vArguments.get(0);
            if (vQueryArgument.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            ps0.setString(1, (String)vQueryArgument.get(0));
            // The flag arrives as text and is parsed through Double. So "1" and "1.9" both bind 1,
            // and "0.5" binds 0, which selects every row. Non-numeric or null text throws, and the
            // exception is reported below with code -2.
            ps0.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_INV_BDI_ESPECIAL_LOCATION_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex){
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex){
            throw ex;
        } catch (Exception ex){
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
