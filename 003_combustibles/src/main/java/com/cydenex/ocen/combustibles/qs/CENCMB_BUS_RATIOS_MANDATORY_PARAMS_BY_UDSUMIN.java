package com.cydenex.ocen.combustibles.qs;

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
 * Implementation of the IExecutorMethod (isf.domain.gcqs).
 */
public class CENCMB_BUS_RATIOS_MANDATORY_PARAMS_BY_UDSUMIN implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    /*
    The structure of the following Vector object will be:
    vResultSet[i][j]
     j=0 .- QueryName.
     j=1 .- ResultSet object.
      
     [][][]
     |  |  Result set j.
     |  Result set j of the i-th query in the block B.
     Block B => Groups the results of all the queries declared in the QuerySystem node. 
                The index i is for iterating them.
                The value of i goes from 0 to the {number of queries} minus 1. 
       */
    private Vector vResultSet = null;

    /**
     * Once true, openConnections and closeConnections no longer touch the pool, so the connection
     * given by the caller is never freed here.
     */
    private boolean bSetConnection = false;
    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * It allows the execution of the class instances in a transactional context.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            // Any pooled connection still held is returned before the caller's connection is
            // adopted; a null argument is ignored and pooled mode stays.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Returns a Vector that contains the maximum number of records of each result set.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);

        // One entry for the single query. 0 matches setMaxRows(0) in prepare, which in JDBC means
        // no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Returns the ResultSet object that contains the records of the specified query
     * identified by strQueryName.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Only valid after a successful execute, since vResultSet is set only there. Index 0 is
        // the single query block, and element 1 of that block is its ResultSet.
        if (strQueryName.equals("CENCMB_GET_RATIOS_MANDATORY_PARAMS_QUERY")) {
            return ((ResultSet)(((Vector)vResultSet.get(0)).get(1)));
        }
        throw (new NameNotFoundException(13L, strQueryName));
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException excp) {
            throw excp;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // In pooled mode this also frees the connection, so prepare fetches a new one from the
            // pool.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException excp) {
            throw excp;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
    }

    public Vector getResults() {
         
       /*
       The structure of the returned Vector object will be:    

       vResultSet[i][j]
        j=0 .- QueryName.
        j=1 .- ResultSet object.
         
        [][][]
        |  |  Result set j.
        |  Result set j of the i-th query in the block B.
        Block B => Groups the results of all the queries declared in the QuerySystem node. 
                   The index i is for iterating them.
                   The value of i goes from 0 to the {number of queries} minus 1. 
       */
        return vResultSet;
    }

    /**
     * Releases the referenced resources by closing all the preparedStatement objects.
     */
    public void closeStatements() throws SQLException {
        boolean bError = false;

        // Only the statement's error is recorded here. closeConnections resets strError itself.
        strError = new String();
        try {
            if (preparedStatement != null) { preparedStatement.close(); }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // The reference is dropped even when close fails. The connection is released only if the
        // statement closed without error, because && short-circuits.
        preparedStatement = null;
        if (!bError && closeConnections()) {
            return;
        } else {
            throw (new SQLException(strError));
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        // Exactly one argument block, matching the single query.
        if (vArguments.size() != 1) {
            throw (new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"));
        }

        if (!openConnections()) {
            throw (new SQLException(strError));
        }

        // Parameter 1 is COD_EMPRESA and parameter 2 is N_UNIDAD_SUMIN. The hierarchical subquery
        // starts at the company's elements and follows COD_FUNCIONAL_PADRE to each ancestor.
        // NIVEL_AGREGACION 1 matches data by fuel type and 2 by subtype. Only 'PRI' tests count,
        // and DISTINCT returns each COD_PARAMETRO once.
        preparedStatement = conndbcencom.prepareStatement(
            "SELECT DISTINCT " +
            "  CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO " +
            "  FROM " +
            "  CENCMB_UNIDAD_SUMIN, " +
            "  CENBDT_V_SUBTIPO_COMBUSTIBLE, " +
            "  CENBDT_V_COMBUSTIBLES, " +
            "  CENCMB_DATOS_NIVEL_AGR, " +
            "  CENBDT_V_TIPO_COMBUSTIBLE, " +
            "  CENCMB_TEST_CALIDAD_NIVEL_AGR, " +
            "  CENCMB_PARAM_TEST_CALIDAD , " +
            "  ( " +
            "  SELECT  " +
            "  ID_SECUENCIAL_ELEMENTOS " +
            "  FROM " +
            "  \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
            "  \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
            "  \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
            "  \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
            "  ) ELEMENTOS " +
            "  WHERE " +
            "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
            "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ? " +
            "  AND CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE " +
            "  AND ( (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1 AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE ) OR (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 AND CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE)) " +
            "  AND CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR " +
            "  AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI' " +
            "  AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD"
        , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        preparedStatement.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;

        strError = new String();
        if (!bSetConnection) {
            try {
                // A pooled connection already held is reused rather than requested again.
                if (conndbcencom == null) {
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_RATIOS_MANDATORY_PARAMS_BY_UDSUMIN");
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
                if (conndbcencom != null) {
                    refPool.freeConnection("dbcencom", "CENCMB_BUS_RATIOS_MANDATORY_PARAMS_BY_UDSUMIN", conndbcencom);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeConnection throws, so the next open asks the pool again.
            conndbcencom = null;
        }

        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {
            Vector vResultSetAux = new Vector(1);

            Vector vQueryArgument = ((Vector)vArguments.get(0)); // Position of the block in the QuerySystem node.

            // Exactly two values, in order: company code, then supply unit number.
            if (vQueryArgument.size() == 2) {
                // Values arrive as strings, are parsed as double and then truncated, so "12.0" and
                // "12.9" both bind 12. A non-numeric string raises NumberFormatException, reported
                // as code -2.
                preparedStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
                preparedStatement.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
            } else {
                throw (new GcqsQuerySystemException(1L, "Invalid number of arguments"));
            }

            Vector vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0, "CENCMB_GET_RATIOS_MANDATORY_PARAMS_QUERY");
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Replaced only after the query succeeds, so a failure keeps the previous results.
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException excp) {
            throw excp;
        } catch (Exception excp) {
            throw new GcqsQuerySystemException(-2L, excp.toString());
        }
    }
}
