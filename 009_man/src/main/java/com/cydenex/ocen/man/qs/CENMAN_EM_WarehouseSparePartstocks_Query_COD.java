/*
 * Runs two read-only Oracle queries about a spare part and returns their result sets by query
 * name. The caller calls init, or passes method and arguments to execute. Execute then prepares
 * both statements on one connection, binds the arguments, runs the statements and stores a [name,
 * ResultSet] pair for each. The first query lists the part's stock per warehouse, looked up by
 * spare part code. The second walks the element hierarchy upward from a given node and lists the
 * warehouses linked to those elements that hold the part. closeStatements closes both statements
 * and returns the connection to the pool unless setConnection supplied it.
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

public class CENMAN_EM_WarehouseSparePartstocks_Query_COD implements IExecutorMethod {

    private String strMethodName = null;				// Method name
    private Vector vArguments = null;					// Arguments
    private Vector vResultSet = null;					// ResultSet
    private boolean bSetConnection = false;				// Connection was set by caller flag
    // PreparedStatement
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;
    // Pool Reference
    private Pool refPool = Pool.getInstance();
    // Connections
    private Connection conndbcenman = null;

    public CENMAN_EM_WarehouseSparePartstocks_Query_COD() {
    }

    /**
     * Only the method name and argument blocks are kept. The user, profile, language and country
     * values are not used by this class.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
            String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Any connection already held is returned to the pool before the new one is adopted. The flag
     * then stops closeStatements from freeing the caller's connection, and prepare reuses it
     * because it is no longer null.
     */
    public void setConnection(Connection conn) {
        if (conndbcenman != null) {
            refPool.freeConnection("dbcenman", "CENMAN_EM_WarehouseSparePartstocks_Query_COD", conndbcenman);
        }
        conndbcenman = conn;
        bSetConnection = true;
    }

    /**
     * Holds one zero per query, in the same order as the results. This matches the setMaxRows(0)
     * calls in prepare, which under JDBC mean no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(2);

        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * Index 0 of vResultSet holds the stock query and index 1 the node query, each as a [name,
     * ResultSet] pair. Before a successful execute, vResultSet is null and this lookup throws
     * NullPointerException. An unknown name gives NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals(
                "CENMAN_EM_WAREHOUSE_SPAREPART_STOCK_DET_QUERY_COD")) // CENMAN_EM_WAREHOUSE_SPAREPART_STOCK_DET_QUERY_COD
        {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else if (strQueryName.equals(
                "CENMAN_EM_NODES_WHEREHOUSE_QUERY_COD")) // CENMAN_EM_NODES_WHEREHOUSE_QUERY_COD
        {
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Runs with the arguments stored by init. Unlike the overload that takes method and arguments,
     * it does not close earlier statements first. An SQLException from prepare is wrapped with
     * code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,
                    ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Closing first releases the statements from the previous run, and the pool connection if one
     * is held, before new arguments are taken. A failed close is raised as SQLException and
     * wrapped with code -1 before anything is re-prepared.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
            throws GcqsQuerySystemException {
        try {
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,
                    ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Each close is tried separately, so a failure on ps0 does not stop ps1 from being closed.
     * Both fields are set to null whatever happens. All messages are joined into one SQLException
     * thrown at the end.
     */
    public void closeStatements() throws SQLException {
        String strError = new String();
        boolean bError = false;

        // PreparedStatement 0
        try {
            if (ps0 != null) {
                ps0.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() +
                    ", Error code=" + sqlex.getErrorCode() +
                    ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;
        // PreparedStatement 1
        try {
            if (ps1 != null) {
                ps1.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() +
                    ", Error code=" + sqlex.getErrorCode() +
                    ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;

        // Connections
        if (!bSetConnection) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_EM_WarehouseSparePartstocks_Query_COD", conndbcenman);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bError = true;
            }
            // Only a pool connection is dropped; a caller's connection is kept for the next prepare.
            conndbcenman = null;
        }

        if (bError) {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws
            SQLException,
            GcqsQuerySystemException {
        // Exactly two argument blocks are required, one per query, in query order.
        if (vArguments.size() != 2) {
            throw new GcqsQuerySystemException(6L,
                    "Arguments blocks and number queries do not match");
        }

        // Connections
        if (conndbcenman == null) {
            // A connection is taken from the pool only when none is held, so a connection from
            // setConnection, or one left from an earlier prepare, is reused.
            conndbcenman = refPool.getConnection("dbcenman", " getClass().getName()");
        }

        // PreparedStatement 0
        ps0 = conndbcenman.prepareStatement(
                "SELECT DISTINCT " +
                "CENMAN_RPTO_ALMACEN.COD_ALMACEN , CENMAN_ALMACEN.DESCRIPCION , CENMAN_RPTO_ALMACEN.STOCK , " +
                "CENMAN_RPTO_ALMACEN.STOCK_SEG ,   NVL (CENMAN_RPTO_ALMACEN.STOCK_EN_VALE,0 ) AS STOCK_EN_VALE, " +
                "  (select count (*) from cenman_em_ot_peticion_material PMAT where pmat.id_rpto = CENMAN_RPTO_ALMACEN.id_rpto and estado <> ( select valor from cenbdt_global_cte where global_cte = 'MAN_STATE_CLOSED_MATERIAL_REQUEST')) as STOCK_EN_VALE_NEW, " +
                "  CENMAN_RPTO_ALMACEN.CANTIDAD_PTE , CENMAN_RPTO_ALMACEN.IMP_UNITARIO , CENMAN_RPTO_ALMACEN.PTO_PEDIDO , " +
                "  NVL ( CENMAN_ALMACEN_NODO.FLG_ALMACEN_DEFECTO , 0 ) AS FLG_ALMACEN_DEFECTO , CENMAN_ALMACEN_NODO.ID_NODO " +
                "  FROM CENMAN_RPTO_ALMACEN , CENMAN_ALMACEN_NODO , CENMAN_REPUESTO , CENMAN_ALMACEN " +
                "  WHERE CENMAN_REPUESTO.COD_RPTO = ? " +
                "\t   AND CENMAN_RPTO_ALMACEN.ID_RPTO = CENMAN_REPUESTO.ID_RPTO AND CENMAN_RPTO_ALMACEN.COD_ALMACEN = CENMAN_ALMACEN_NODO.COD_ALMACEN " +
                "  AND CENMAN_RPTO_ALMACEN.COD_ALMACEN = CENMAN_ALMACEN.CODIGO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        // The stock query binds only the spare part code. It joins each warehouse's stock row to
        // the warehouse description and node link, and NVL turns a null STOCK_EN_VALE or
        // FLG_ALMACEN_DEFECTO into 0. STOCK_EN_VALE_NEW counts the part's material request rows
        // whose estado differs from the value stored under MAN_STATE_CLOSED_MATERIAL_REQUEST.
        ps0.setMaxRows(0);
        // PreparedStatement 1
        ps1 = conndbcenman.prepareStatement(
                "SELECT DISTINCT " +
                "  CENBDE_V_ELEMENTOS.NUM_NIVEL , " +
                "  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS , " +
                "  NVL ( CENMAN_ALMACEN_NODO.FLG_ALMACEN_DEFECTO , 0 ) AS FLG_ALMACEN_DEFECTO , " +
                "  CENMAN_ALMACEN_NODO.COD_ALMACEN " +
                "  FROM " +
                "  CENBDE_V_ELEMENTOS , CENMAN_ALMACEN_NODO , CENMAN_RPTO_ALMACEN , CENMAN_REPUESTO " +
                "  WHERE " +
                "  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN " +
                "  \t ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS " +
                "  \t START WITH ID_SECUENCIAL_ELEMENTOS =? " +
                "  \t CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) AND " +
                "  CENMAN_ALMACEN_NODO.ID_NODO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND  " +
                "  CENMAN_REPUESTO.COD_RPTO = ? " +
                "\tAND  " +
                "  CENMAN_RPTO_ALMACEN.ID_RPTO = CENMAN_REPUESTO.ID_RPTO AND  " +
                "  CENMAN_RPTO_ALMACEN.COD_ALMACEN = CENMAN_ALMACEN_NODO.COD_ALMACEN " +
                "  ORDER BY NUM_NIVEL DESC , FLG_ALMACEN_DEFECTO DESC", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        // CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL climbs from the start element to
        // each ancestor. The ordering puts the deepest level first and, within a level, the
        // default warehouse (flag 1) ahead of others. For example, a start node at level 3 whose
        // parent is at level 2 lists its level-3 warehouses before the level-2 ones.
        ps1.setMaxRows(0);
    }

    /**
     * Both queries run in order, and vResultSet is replaced only after both succeed, so a failure
     * leaves the previous results in place. An SQLException maps to -1, a wrong argument count to
     * code 1, and any other exception to -2. Other exceptions include a ClassCastException from a
     * non-String argument and a NumberFormatException from an unparsable number.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(2);
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // Block 0 must hold exactly one value, the spare part code bound to the stock query.
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1L,
                        "Invalid number of arguments");
            }

            ps0.setString(1, (String) vQueryArgument.get(0));
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_WAREHOUSE_SPAREPART_STOCK_DET_QUERY_COD");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            Vector vQueryArgument1 = (Vector) vArguments.get(1);
            // Block 1 must hold two values: the start element id and the spare part code.
            if (vQueryArgument1.size() != 2) {
                throw new GcqsQuerySystemException(1L,
                        "Invalid number of arguments");
            }

            // The id arrives as a String and is parsed through Double, so "42" and "42.0" both
            // bind 42. The fractional part is dropped toward zero, so "3.9" binds 3.
            ps1.setLong(1, new Double((String) vQueryArgument1.get(0)).longValue());
            ps1.setString(2, (String) vQueryArgument1.get(1));
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENMAN_EM_NODES_WHEREHOUSE_QUERY_COD");
            vResultSetQuery1.add(1, ps1.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);
            vResultSet = vResultSetAux;
            return true;

        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L,
                    sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L,
                    ex.toString());
        }
    }
}
