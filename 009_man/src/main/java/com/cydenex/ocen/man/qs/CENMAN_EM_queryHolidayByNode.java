/*
 * Counts calendar rows marked FESTIVO = '1' for one given day, restricted to elements at a single
 * level chosen from the hierarchy around a given node. The argument block holds two Strings, a
 * date and a node id, which executeQuerys binds in that order. Connections follow one rule: an
 * outside connection from setConnection is used and never freed, while a pooled one is taken in
 * prepare and freed in closeStatements. The only ResultSet, one COUNT row named FESTIVOS, is kept
 * under the name CENMAN_EM_QUERY_HOLIDAY_BY_NODE until the next execute replaces it.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_queryHolidayByNode implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;

    /**
     * Once true, openConnections and closeConnections skip the pool entirely.
     */
    private boolean bSetConnection = false;

    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {

        // A null is ignored; otherwise a pooled connection still held is freed first.
        if (conn != null) {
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

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

        // Any other name, including one differing only in case, throws NameNotFoundException.
        if (strQueryName.equals("CENMAN_EM_QUERY_HOLIDAY_BY_NODE")){
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }

        throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

        try {
            // No closeStatements call precedes prepare here, so a pooled connection still held
            // from an earlier run is reused by openConnections rather than freed and taken again.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

        try {
            // Releases the prior statement and pooled connection before the new arguments are
            // stored.
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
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
        }
        catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Nulled regardless of the close outcome; an SQLException is thrown afterwards if closing
        // or freeing the connection failed.
        ps0 = null;

        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }

        if (!openConnections()) {
            throw new SQLException(strError);
        }

        // The subquery starts at the node id (parameter 2) and walks up through ancestors via
        // PRIOR cod_funcional_padre = cod_funcional, taking the highest num_nivel among those with
        // holiday rows. The outer query counts holiday rows on DIA (parameter 1) for every element
        // at that level. Example: if the node at level 4 has no holiday rows but its level-3
        // parent does, the count covers level-3 elements.
        ps0 = conndbcenman.prepareStatement(
                "select count ( cal.festivo ) AS FESTIVOS from CENMAN_CALENDARIO_LABORAL cal ,   \t CENBDE_V_ELEMENTOS elementos   " +
                "where cal.id_secuencial_elementos = elementos.id_secuencial_elementos   \t and cal.FESTIVO = '1'   " +
                "\t and cal.DIA = ?   \t and elementos.num_nivel = ( select max ( elementos.num_nivel )   \t\t " +
                "from CENMAN_CALENDARIO_LABORAL cal , ( select * from cenbde_v_elementos   \t\t " +
                "start with id_secuencial_elementos = ?   \t\t connect by prior cod_funcional_padre = cod_funcional ) elementos   " +
                "\t\t where cal.id_secuencial_elementos in elementos.id_secuencial_elementos and   \t\t cal.FESTIVO = '1'   \t\t )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        ps0.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;

        strError = new String();

        // With an outside connection nothing is opened and true is returned.
        if (!bSetConnection) {
            try {
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_queryHolidayByNode");
                }
            }
            catch(Exception excp) {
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
               if (conndbcenman != null) {
                   refPool.freeConnection("dbcenman", "CENMAN_EM_queryHolidayByNode", conndbcenman);
               }
           }
           catch(Exception excp) {
               strError += "Msg=" + excp.getMessage() + "\r\n";
               bOk = false;
           }
           // Dropped even on failure so a later open takes a fresh pooled connection.
           conndbcenman = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {

            Vector vResultSetAux = new Vector(1);

            Vector vQueryArgument = (Vector)vArguments.get(0);

            // Exactly two values are required, date first and node id second; any other count
            // gives error 1.
            if (vQueryArgument.size() != 2) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            // The date String goes through DateConverse.stringToDate and becomes a java.sql.Date
            // for DIA; the id is parsed as a Double and truncated, so "17.0" binds 17.
            ps0.setDate(1, new Date(DateConverse.stringToDate((String)vQueryArgument.get(0)).getTime()));
            ps0.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());

            Vector vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0, "CENMAN_EM_QUERY_HOLIDAY_BY_NODE");
            vResultSetQuery.add(1, ps0.executeQuery());

            vResultSetAux.add(0, vResultSetQuery);

            vResultSet = vResultSetAux;

            return true;
        }
        catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }

    }


}
