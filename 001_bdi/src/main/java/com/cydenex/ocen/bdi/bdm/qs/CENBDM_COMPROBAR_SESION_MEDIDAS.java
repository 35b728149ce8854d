/*
 * Checks whether the measure list recorded for a session differs from the measure table, ignoring
 * measures whose value type is the reference code keyed 11. One argument block of two numeric
 * strings is parsed and bound to the two COD_SESION placeholders by executeQuerys, after prepare
 * has opened a connection and prepared the statement. The result, stored under
 * CENBDM_COMPROBAR_SESION_MEDIDAS, is one row with EXISTE = 1 when any mismatch exists, and no row
 * otherwise. The statement and any pooled connection live in fields until closeStatements releases
 * them.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_COMPROBAR_SESION_MEDIDAS implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
            String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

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
        if (strQueryName.equals("CENBDM_COMPROBAR_SESION_MEDIDAS")) {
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

    /**
     * Resets strError, closes the statement and then returns a pooled connection; an injected
     * connection is left open. When the statement close fails, the || skips the connection
     * release, so the thrown SQLException reports only that failure.
     */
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
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        } else {
            return;
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        // The first branch finds eligible measures missing from the session detail, and the second
        // finds session entries with no eligible measure in the table. Either one produces a row,
        // so a session listing every eligible measure and nothing else returns no row. A null
        // COD_TIPO_VALOR fails the != test in SQL, so such measures are treated like the excluded
        // type in both branches.
        ps0 = conndbcenbdi.prepareStatement("SELECT 1 AS EXISTE           FROM  DUAL           WHERE EXISTS (                 SELECT MD.COD_MEDIDA                  FROM  CENBDM_MEDIDAS MD                  WHERE NOT EXISTS (                            SELECT COD_MEDIDA                             FROM  CENBDM_MEDIDA_PAGR_SES_DET                             WHERE COD_SESION =  ? AND                                   COD_MEDIDA = MD.COD_MEDIDA) AND                        COD_TIPO_VALOR != (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE= 11)              UNION ALL                 SELECT PSD.COD_MEDIDA                  FROM  CENBDM_MEDIDA_PAGR_SES_DET PSD                  WHERE PSD.COD_SESION =  ? AND                        NOT EXISTS (                            SELECT COD_MEDIDA                             FROM  CENBDM_MEDIDAS                             WHERE COD_MEDIDA = PSD.COD_MEDIDA AND                                   COD_TIPO_VALOR != (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE= 11)))", nBrowseMode, 1007);

        ps0.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                // Reuses a connection already held, so repeated execute calls without
                // closeStatements share one pooled connection. An exception from the pool becomes
                // false, with its message kept in strError, which prepare throws as SQLException.
                if (conndbcenbdi == null) {
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_COMPROBAR_SESION_MEDIDAS");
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
                    refPool.freeConnection("dbcenbdi", "CENBDM_COMPROBAR_SESION_MEDIDAS", conndbcenbdi);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if the release threw, so the next openConnections asks the pool again.
            conndbcenbdi = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            // The stored shape is a one-entry vector holding [query name, ResultSet]. vResultSet
            // is replaced only after executeQuery succeeds, so a failed run leaves the earlier
            // result readable.
            Vector vResultSetAux = new Vector<>(1);
            Vector vQueryArgument = (Vector) vArguments.get(0);
            if (vQueryArgument.size() != 2) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            // Each string is parsed as a double and truncated toward zero, so "42" and "42.9" both
            // bind 42. Non-numeric text or a null value raises an exception that is reported as
            // -2.
            ps0.setLong(1, (new Double((String) vQueryArgument.get(0) ) ).longValue() );
            // The first value fills the session placeholder in the first branch of the query, and
            // this one fills the placeholder in the second branch.
            ps0.setLong(2, (new Double((String) vQueryArgument.get(1) ) ).longValue() );
            Vector vResultSetQuery = new Vector<>(2);
            vResultSetQuery.add(0, "CENBDM_COMPROBAR_SESION_MEDIDAS");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
            return true;
        } catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
