/*
 * Finds the simulations attached to a given element or to any element beneath it in the
 * CENBDE_V_ELEMENTOS hierarchy, ordered by UPDATE_DATE. Code, description and state each narrow
 * the list only when their flag is not 0. Arguments come from init or from the execute overloads
 * taking a method name. prepare checks for one argument block, gets a "dbcenman" connection from
 * the Pool unless setConnection supplied one, and compiles the SQL. executeQuerys then binds the
 * seven parameters and stores [name, ResultSet] as the single result. A supplied connection stays
 * with its caller, while closeStatements returns a pooled one.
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

public class CENMAN_EM_AC_MTO_GET_SIMULATIONS implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;

    private Vector vArguments = null;
    private Vector vResultSet = null;

    /**
     * True once setConnection supplied a connection, after which openConnections and
     * closeConnections never fetch or free it.
     */
    private boolean bSetConnection = false;

    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance();

    private Connection conndbcenman = null;

    public CENMAN_EM_AC_MTO_GET_SIMULATIONS() {
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId,
                     String strUserName, long lProfileId, String strLanguage,
                     String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * The DatabaseExecutorMethod
     * uses the given Connection
     * obj
     */
    public void setConnection(Connection conn) {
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

    public ResultSet getResultSet(String strQueryName) throws
            NameNotFoundException {
        // Reads the one [name, ResultSet] entry built by executeQuerys, so it works only after a
        // successful execute; other names raise code 13.
        if (strQueryName.equals("CENMAN_EM_AC_MTO_GET_SIMULATIONS"))
            return (ResultSet) ( (Vector) vResultSet.get(0)).get(1);
        throw new NameNotFoundException(13L,
                                        strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException( -1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws
            GcqsQuerySystemException {
        return this.execute(strMethod, vArgumentsParam,
                            ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam,
                           int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closes the previous statement and its ResultSet and frees a pooled connection before
            // the new arguments are prepared.
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);

            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException( -1L, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closes all connections
     * and statements used by this
     * class
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        try {
            if (ps0 != null)
                ps0.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() +
                    ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;

        // Both failures are gathered into strError and reported together; the connection is
        // released even if the statement close failed.
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException,
            GcqsQuerySystemException {
        // One block is expected for the one query; otherwise code 6 is raised before any
        // connection is opened.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L,
                                               "Arguments blocks and number queries do not match");

        //Either it opens all connections or
        //it throws an exception
        if (!openConnections())
            throw new SQLException(strError);

        // A statement left by an earlier execute(int) on this instance is closed here before ps0
        // is replaced.
        if (ps0 != null)
            ps0.close();
        // The inline view starts at the element bound to parameter 1 and follows COD_FUNCIONAL to
        // COD_FUNCIONAL_padre, so it yields that element and all its descendants; DESC_NODE takes
        // NOM_FUNCIONAL for the simulation's node from CENBDE_ELEMENTOS.
        ps0 = conndbcenman.prepareStatement(
                "SELECT ID_SIMULATION, SIMULATION_CODE, DESCRIPTION, COD_STATE,"+
                "   \tCENMAN_EM_AC_MTO_SIMULATION.UPDATE_DATE,"+
                "   \t (SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ID_NODE_SIMULATION) AS DESC_NODE,"+
                "   \t OPTIMIST_LOCK"+
                "   FROM CENMAN_EM_AC_MTO_SIMULATION,"+
                "   \t(select id_Secuencial_elementos"+
                "   \t\t FROM CENBDE_V_ELEMENTOS"+
                "   \t\t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?"+
                "   \t\t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_padre ) elementos"+
                "   WHERE CENMAN_EM_AC_MTO_SIMULATION.ID_NODE_SIMULATION = elementos.ID_SECUENCIAL_ELEMENTOS"+
                "   \t AND (SIMULATION_CODE LIKE (? ) OR ? = 0)"+
                "   \t AND (DESCRIPTION LIKE (? ) OR ? = 0)"
                +"   \t AND (COD_STATE = ? OR ? = 0)"
                +"   ORDER BY UPDATE_DATE",
                nBrowseMode,
                ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection(
                            "dbcenman", "CENMAN_EM_AC_MTO_GET_SIMULATIONS");
            } catch (Exception excp) {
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
                if (conndbcenman != null)
                    refPool.freeConnection(
                            "dbcenman", "CENMAN_EM_AC_MTO_GET_SIMULATIONS",
                            conndbcenman);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            conndbcenman = null;
        }

        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = null;
            Vector vQueryArgument = null;
            //ArgumentBlock: 1 for each query
            vQueryArgument = (Vector) vArguments.get(0);
            // Seven values in placeholder order: element id, code pattern, code flag, description
            // pattern, description flag, state, state flag.
            if (vQueryArgument.size() != 7)
                throw new GcqsQuerySystemException(1L,
                        "Invalid number of arguments");

            // Numeric values arrive as strings and go through Double, so "120" binds 120 and "7.9"
            // is truncated to 7; text that does not parse ends as code -2.
            ps0.setLong(1,new Double((String) vQueryArgument.get(0)).longValue());
            // For ["120","SIM%","1","%","0","","0"] the query returns simulations under element
            // 120 whose code matches SIM%, with any description and state, because both of those
            // flags are 0.
            ps0.setString(2, (String) vQueryArgument.get(1));
            ps0.setLong(3,new Double((String) vQueryArgument.get(2)).longValue());
            ps0.setString(4, (String) vQueryArgument.get(3));
            ps0.setLong(5,new Double((String) vQueryArgument.get(4)).longValue());
            ps0.setString(6, (String) vQueryArgument.get(5));
            ps0.setLong(7,new Double((String) vQueryArgument.get(6)).longValue());

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_AC_MTO_GET_SIMULATIONS");
            // The ResultSet stays tied to ps0 and is closed when closeStatements closes the
            // statement.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Assigned only after the query ran, so a failed run leaves vResultSet with whatever
            // it held before.
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException( -1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException( -2L, ex.toString());
        }
    }
}
