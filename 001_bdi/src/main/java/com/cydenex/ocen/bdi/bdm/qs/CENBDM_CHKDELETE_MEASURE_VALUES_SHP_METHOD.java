/*
 * Counts the measure rows linked to a list of tag codes, limited to measures whose parameter code
 * maps to a reference description starting with 'collec-Ship-'. The caller supplies one argument
 * block holding one String array, calls execute, and then reads the single ResultSet by query name
 * through getResultSet, or from getResults. prepare validates the block, opens a pooled connection
 * unless setConnection injected one, and builds the statement. executeQuerys runs it and stores
 * the result. The statement and any pooled connection stay in fields until closeStatements
 * releases them, and the three-argument execute also does this before it rebinds arguments.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_CHKDELETE_MEASURE_VALUES_SHP_METHOD implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Becomes true once a caller-supplied connection is adopted. From then on openConnections and
     * closeConnections leave the connection alone, so the caller owns its lifetime.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
            String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * closeConnections runs while the flag is still false, so a connection taken from the pool
     * earlier is handed back before the caller's connection replaces it. A null argument changes
     * nothing.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector<>(1);
        vMaxNumberOfRecords.add(0, Integer.valueOf(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENBDM_CHKDELETE_MEASURE_VALUES_SHP")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(1003);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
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

    public Vector getResults() {
        return vResultSet;
    }

    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (ps0 != null) {
                ps0.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";

            bError = true;
        }
        ps0 = null;
        // The || short-circuits, so a failed statement close skips the connection release, and the
        // thrown SQLException carries that close failure's message, error code and state.
        // Otherwise closeConnections resets strError, and a release failure is what gets thrown.
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        } else {
            return;
        }
    }

    /**
     * Checks run in a fixed order: exactly one argument block, then a connection, then exactly one
     * value in the block, then a non-empty String array. The connection is opened before the block
     * contents are checked, so a bad argument still leaves it held until closeStatements.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        Vector vQueryArgument = (Vector) vArguments.get(0);
        if (vQueryArgument.size() != 1) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        }
        boolean bArrayExpected = false;
        try {
            PatternTemplateSQL ptSQL0 = new PatternTemplateSQL("SELECT COUNT ( * ) AS HAY_MEDIDAS   FROM CENBDM_MEDIDAS    , CENBDM_TAG , CENBDM_MEDIDA_TAG   WHERE CENBDM_TAG.COD_TAG_MEDIDA IN ( ? )   AND CENBDM_TAG.ID_TAG = CENBDM_MEDIDA_TAG.ID_TAG   AND CENBDM_MEDIDA_TAG.cod_medida = CENBDM_MEDIDAS .cod_medida    AND CENBDM_MEDIDAS.cod_param    IN ( SELECT codigo FROM CENBDT_REF_COD_PARAM WHERE DESCRIPCION LIKE 'collec-Ship-%' )");

            // This is set before the cast, so any ClassCastException below, including an argument
            // that is not a String[], is reported with code 11. An empty array such as new
            // String[0] is refused with code 19 before any statement exists.
            bArrayExpected = true;
            if (((String[]) vQueryArgument.get(0)).length == 0) {
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            }
            // The array fills template argument 0, and the completed text is prepared as plain
            // SQL. No parameters are bound on ps0 afterwards, so the tag codes must already be
            // part of that text.
            ptSQL0.setArgumentArray(0, (String[]) vQueryArgument.get(0), 0);
            try {
                ps0 = conndbcenbdi.prepareStatement(ptSQL0.getCompleteForm());

                // Zero is the JDBC value for no row limit. COUNT(*) always yields exactly one row,
                // and HAY_MEDIDAS is 0 when no linked measure matches.
                ps0.setMaxRows(0);
            } catch(NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
        } catch(ClassCastException ex) {
            throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenbdi == null) {
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_CHKDELETE_MEASURE_VALUES_SHP_METHOD");
                }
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
                if (conndbcenbdi != null) {
                    refPool.freeConnection("dbcenbdi", "CENBDM_CHKDELETE_MEASURE_VALUES_SHP_METHOD", conndbcenbdi);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenbdi = null;
        }
        return bOk;
    }

    /**
     * Stores a one-entry vector whose entry is the pair [query name, ResultSet], and getResultSet
     * reads index 1 of that pair. vResultSet is replaced only on success. SQL errors map to code
     * -1 and anything else to -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector<>(1);

            Vector vResultSetQuery = new Vector<>(2);
            vResultSetQuery.add(0, "CENBDM_CHKDELETE_MEASURE_VALUES_SHP");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
            return true;
        } catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch(Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
