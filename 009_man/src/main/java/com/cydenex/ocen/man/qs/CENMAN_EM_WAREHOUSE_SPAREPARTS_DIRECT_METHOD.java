/*
 * Runs one parameterised Oracle SQL search for spare parts stocked in warehouses and hands back
 * its open ResultSet through the IExecutorMethod interface. A caller calls init, optionally
 * setConnection, then an execute overload. Each execute runs prepare, which checks the argument
 * blocks, opens a pooled connection and prepares the statement with the user's language inlined.
 * It then runs executeQuerys, which binds 47 string arguments to 48 placeholders and runs the
 * query, keeping one [query name, ResultSet] pair for getResults and getResultSet. closeStatements
 * closes the statement and returns a pooled connection; a connection given through setConnection
 * is never returned to the pool here.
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

public class CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECT_METHOD implements IExecutorMethod {

    /**
     * Collects driver or pool error messages; reset to empty by openConnections, closeConnections
     * and closeStatements, and used as the SQLException message when one of them fails.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set once a caller supplies a connection and never cleared, so from then on openConnections
     * and closeConnections leave the connection alone instead of using the pool.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    /**
     * The single prepared statement, replaced by each prepare and set to null by closeStatements;
     * the ResultSet handed out by getResults belongs to it.
     */
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    /**
     * Either a pooled dbcenman connection or the caller's connection; null while no pooled
     * connection is held.
     */
    private Connection conndbcenman = null;

    /**
     * Stores the query setup; the user id, name, profile and country are accepted but not kept.
     * strLanguage must not be null because toUpperCase is called on it, and "es" is stored as
     * "ES".
     */
    public void init(String strMethod,
            Vector vArgumentValues,
            long lUserId,
            String strUserName,
            long lProfileId,
            String strLanguage,
            String strCountry) {
        strMethodName = strMethod;
        // The language code is inlined into SQL string literals, so quotes are escaped
        strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Otherwise any pooled connection held so far is freed first,
     * because closeConnections still sees bSetConnection as false on the first call, and the
     * caller's connection then stays in use until replaced.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * Reports 0 as the record limit, matching setMaxRows(0) in prepare, which under JDBC means no
     * limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Only the name CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECT_QUERY is known; any other throws
     * NameNotFoundException with code 13. vResultSet is set only by a successful executeQuerys, so
     * calling this earlier fails on a null vector.
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECT_QUERY")) {
            // Entry 0 is the single [name, ResultSet] pair built in executeQuerys, and index 1 of
            // that pair is the ResultSet.
            return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Reuses the method name and arguments stored by init, and unlike the overload taking
     * arguments it does not close a statement left by an earlier run. Query errors keep their own
     * codes, while SQL errors from prepare become code -1.
     */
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
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first releases the previous statement, and with it its ResultSet under JDBC,
            // and returns a pooled connection that prepare fetches again; if this throws, the new
            // query is not run.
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
     * Closes the statement and frees a pooled connection, throwing SQLException with strError as
     * its message if either step failed.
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
        // ps0 is cleared even when close failed, so a later call does not try to close it again.
        ps0 = null;
        // Because of the short-circuit, closeConnections runs only when the statement closed
        // without error.
        if (!(!bError && closeConnections())) {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        // Exactly one argument block is needed, one per query in this method; zero or several
        // blocks give code 6.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        // The connection must be open before prepareStatement; a pool failure surfaces as
        // SQLException, which execute turns into code -1.
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        // Every optional filter has the form (condition OR 0 = flag): a flag of 0 makes it true
        // for every row, and any other value applies the condition. ELEMENTOS is a hierarchical
        // query whose first branch walks the functional tree down from one element id, optionally
        // narrowed by functional code and item patterns. Its UNION branch, active only when its
        // flag is non-zero, walks down from a functional code. The (+) marks are Oracle outer
        // joins, GRUPO_REPUESTOS is 1 when the part has any kit rows and 0 otherwise, and LAN_i18N
        // is a token replaced before preparing.
        String sQueryToken0 = "SELECT "
                + "  \tCENMAN_REPUESTO.ID_RPTO ,"
                + "   \tCENMAN_REPUESTO.COD_RPTO_ALT ,"
                + "   \tCENMAN_REPUESTO.DES_RPTO_ALT ,"
                + "   \tCENMAN_REPUESTO.COD_RPTO ,"
                + "   \t( SELECT descripcion FROM TABLE ( CAST ( Cenman_F_Get_Maint_Group ( ( SELECT CENMAN_ALMACEN_NODO.ID_NODO "
                + "  \tFROM CENMAN_ALMACEN_NODO WHERE CENMAN_ALMACEN_NODO.cod_almacen = CENMAN_RPTO_ALMACEN.COD_ALMACEN ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )"
                + "   \tWHERE CENMAN_RPTO_NODO.COD_SERVICIO = CODIGO ) AS SERVICIO ,"
                + "   \t( SELECT CENBDT_V_FABRICANTE.DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CENMAN_RPTO_NODO.COD_FABRICANTE = CENBDT_V_FABRICANTE.CODIGO ) AS FABRICANTE ,"
                + "   \tCENBDT_TRASLATE_VIEWID('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO, 'LAN_i18N') AS ESTADO,"
                + "   \tCENMAN_REPUESTO.DES_RPTO ,"
                + "   \t( SELECT CENMAN_ALMACEN.DESCRIPCION FROM CENMAN_ALMACEN WHERE CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN ) AS ALMACEN ,"
                + "   \tCENMAN_RPTO_ALMACEN.COD_ALMACEN AS COD_ALMACEN,"
                + "   \t'aux' AS AUX,"
                + "   \tCENMAN_RPTO_NODO.ID_NODO,"
                + "   \tCENMAN_RPTO_NODO.REF_FABRICANTE,"
                + "   \tCENMAN_RPTO_NODO.DES_NODAL,"
                + "   \tCENBDT_TRASLATE_VIEWID('M15', 'DES', COD_INDISPONIBILIDAD, 'LAN_i18N') AS COD_INDISPONIBILIDAD,"
                + "   \tCENMAN_RPTO_NODO.PLANO_REP,"
                + "   \tCENMAN_RPTO_NODO.PLANO_AF,"
                + "   \tCENMAN_RPTO_NODO.MATERIAL,"
                + "   \tCENMAN_RPTO_NODO.INSTALADO_PLANTA,"
                + "   \tCENMAN_RPTO_NODO.INTERCAMBIABLES,"
                + "   \tCENMAN_RPTO_NODO.SUPLIER_NAME,"
                + "   \tCENMAN_RPTO_NODO.SUPLIER_PART_NUMBER,"
                + "   \t(SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) AS DES_U_MEDIDA,"
                + "   \tDECODE((SELECT COUNT(ID_RPTO) FROM CENMAN_RPTO_KIT WHERE CENMAN_RPTO_KIT.ID_RPTO = CENMAN_REPUESTO.ID_RPTO), 0,0,1) AS GRUPO_REPUESTOS,"
                + "   \tCENMAN_RPTO_NODO.OBSERVACIONES,"
                + "   \tCENMAN_REPUESTO.COD_BARRAS,"
                + "   \tCENMAN_REPUESTO.ALMACENABLE,"
                + "   \tCENMAN_REPUESTO.DES_LARGA,"
                + "   \t(SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = COD_UN_COMPRA ) AS DES_UN_COMPRA,"
                + "   \tCENMAN_RPTO_ALMACEN.STOCK_SEG,"
                + "   \tCENMAN_RPTO_ALMACEN.STOCK AS STOCK_DISPONIBLE,"
                + "   \tCENMAN_RPTO_ALMACEN.PTO_PEDIDO"
                + "   FROM "
                + "  \tCENMAN_REPUESTO ,"
                + "   \tCENMAN_INV_INTERCAMB_RPTO ,"
                + "   \tCENBDE_V_INVENTARIO ,"
                + "   \tCENMAN_RPTO_NODO ,"
                + "   \t( SELECT ID_SECUENCIAL_INVENTARIO "
                + "  \tFROM CENBDE_V_ELEMENTOS"
                + "   \tWHERE "
                + "  \t( 0 = ? OR COD_FUNCIONAL LIKE ? ) AND"
                + "   \t( 0 = ? OR CENBDE_V_ELEMENTOS.ITEM_F LIKE ? )"
                + "   \tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?"
                + "   \tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE"
                + "   \tUNION SELECT ID_SECUENCIAL_INVENTARIO"
                + "   \tFROM CENBDE_V_ELEMENTOS"
                + "   \tWHERE ( 0 <> ? )"
                + "   \tSTART WITH COD_FUNCIONAL = ?"
                + "   \tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS ,"
                + "   \tCENMAN_RPTO_ALMACEN, CENMAN_ALMACEN"
                + "   WHERE "
                + "  "
                + "\t( CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_ALMACEN.ID_RPTO ) AND"
                + "   \t( CENMAN_RPTO_ALMACEN.COD_ALMACEN = ? OR 0=? ) AND"
                + "   \tCENMAN_INV_INTERCAMB_RPTO.ID_SECUENCIAL_INVENTARIO ( + ) = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO AND"
                + "   \tCENMAN_REPUESTO.ID_RPTO ( + ) = CENMAN_INV_INTERCAMB_RPTO.ID_RPTO AND"
                + "   \tCENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO AND"
                + "   \tCENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO AND"
                + "   \t( CENMAN_REPUESTO.COD_RPTO LIKE ? OR 0=? ) AND"
                + "   \t( UPPER ( CENMAN_REPUESTO.DES_RPTO ) LIKE UPPER ( ? ) OR 0=? ) AND"
                + "   \t( CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? OR 0=? ) AND"
                + "   \t( UPPER ( CENMAN_REPUESTO.DES_RPTO_ALT ) LIKE UPPER ( ? ) OR 0=? ) AND"
                + "   \t( CENMAN_REPUESTO.COD_ESTADO = ? OR 0=? ) AND"
                + "   \t( CENMAN_REPUESTO.COD_FAMILIA = ? OR 0=? ) AND"
                + "   \t( CENMAN_REPUESTO.COD_SUBFAMILIA = ? OR 0=? ) AND"
                + "   \t( CENMAN_REPUESTO.COD_CLASE = ? OR 0=? ) AND"
                + "   \t( CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND"
                + "   \t( CENMAN_RPTO_NODO.COD_SERVICIO = ? OR 0=? ) AND"
                + "   \t( CENMAN_RPTO_NODO.COD_FABRICANTE = ? OR 0=? ) AND"
                + "   \t( CENMAN_REPUESTO.ID_RPTO IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO FROM CENMAN_RPTO_KIT"
                + "   \t\tWHERE ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = ? ) ) OR 0=? ) AND"
                + "   \t(0=? OR CENMAN_RPTO_NODO.SUPLIER_NAME LIKE ? )AND"
                + "   \t(0=? OR CENMAN_RPTO_NODO.PLANO_REP LIKE ? ) AND"
                + "   \t(CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN) AND"
                + "   \t(0=? OR (CENMAN_ALMACEN.ID_ALMACEN IN (SELECT ID_ALMACEN FROM"
                + "   \t\tCENMAN_GRUPO_ALMACEN_LISTA WHERE ID_GRUPO_ALMACEN = ? )))"
                + "   \tAND (CENMAN_REPUESTO.ALMACENABLE = ? OR 0 = ? )"
                + "   \tAND (CENMAN_REPUESTO.COD_BARRAS = ? OR 0 = ? )"
                + "   \tAND (CENMAN_REPUESTO.DES_LARGA LIKE ? OR 0 = ? )"
                + "   \tAND (0=? OR CENMAN_REPUESTO.ID_RPTO NOT IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO FROM CENMAN_RPTO_KIT))"
                + "   \tAND (NVL(CENMAN_REPUESTO.FLAG_USADO, 0) = ? OR 0 = ? )"
                + "   \tAND (CENMAN_ALMACEN.COD_TIPO_ALMACEN = ? OR 0 = ? )";

        // Every LAN_i18N occurrence becomes the upper-cased language, so with language es both
        // translation calls receive 'ES' as a literal; the quote doubling in init keeps that
        // literal well formed.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        // nBrowseMode is the scroll type, TYPE_FORWARD_ONLY from the shorter overloads, and the
        // third argument is the result-set concurrency, where 1007 is the value of
        // ResultSet.CONCUR_READ_ONLY.
        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, 1007);
        ps0.setMaxRows(0);
    }

    /**
     * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right, and copies
     * the rest unchanged; for example, input "aXbX" with "X" and "YY" gives "aYYbYY".
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern returns the input as is, because indexOf of an empty string matches at
        // the start index every time and the loop would never advance.
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            // Scanning resumes after the match, so text inserted from aNewPattern is never
            // searched again even if it contains aOldPattern.
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /**
     * Returns true without touching the pool when a caller connection is set. Otherwise a
     * connection is taken from the pool only if none is held, so repeated runs through
     * execute(int) reuse the same one, and any exception becomes false with its message in
     * strError.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECT_METHOD");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Hands a pooled connection back and clears the field even if freeing threw, so it is not
     * freed twice; a caller's connection is left untouched and open.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECT_METHOD", conndbcenman);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }
        return bOk;
    }

    /**
     * Binds the 47 arguments of the single block and runs the query, storing the result only on
     * success, so a failed run leaves vResultSet as it was. SQL errors become code -1, a wrong
     * argument count code 1, and anything else, such as an argument that is null, not a String or
     * not a number, code -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            ///////////////////////////////////// Query Execution /////////////////////////////////////
            Vector vQueryArgument;

            vQueryArgument = (Vector) vArguments.get(0);
            if (vQueryArgument.size() != 47) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            // Token Query 0
            ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
            // Argument 5 is bound twice, here to the functional-code LIKE filter and again at
            // placeholder 7 as the START WITH functional code, which is why 47 arguments fill 48
            // placeholders.
            ps0.setString(2, (String) vQueryArgument.get(5));
            // Numeric arguments arrive as strings and are parsed as double, then truncated toward
            // zero, so "3.9" binds 3 and "-2.5" binds -2; text that is not a number throws
            // NumberFormatException, reported as code -2.
            ps0.setLong(3, new Double((String) vQueryArgument.get(1)).longValue());
            ps0.setString(4, (String) vQueryArgument.get(2));
            ps0.setLong(5, new Double((String) vQueryArgument.get(3)).longValue());
            // Argument 4 is the flag for the UNION branch of ELEMENTOS, which adds rows only when
            // it is not 0.
            ps0.setLong(6, new Double((String) vQueryArgument.get(4)).longValue());
            ps0.setString(7, (String) vQueryArgument.get(5));
            // From placeholder 8 on, placeholder n takes argument n - 2; for example, placeholder
            // 8 filters the warehouse code and placeholder 9 is its on/off flag from argument 7.
            ps0.setString(8, (String) vQueryArgument.get(6));
            ps0.setLong(9, new Double((String) vQueryArgument.get(7)).longValue());
            ps0.setString(10, (String) vQueryArgument.get(8));
            ps0.setLong(11, new Double((String) vQueryArgument.get(9)).longValue());
            ps0.setString(12, (String) vQueryArgument.get(10));
            ps0.setLong(13, new Double((String) vQueryArgument.get(11)).longValue());
            ps0.setString(14, (String) vQueryArgument.get(12));
            ps0.setLong(15, new Double((String) vQueryArgument.get(13)).longValue());
            ps0.setString(16, (String) vQueryArgument.get(14));
            ps0.setString(17, (String) vQueryArgument.get(15));
            ps0.setString(18, (String) vQueryArgument.get(16));
            ps0.setLong(19, new Double((String) vQueryArgument.get(17)).longValue());
            ps0.setString(20, (String) vQueryArgument.get(18));
            ps0.setLong(21, new Double((String) vQueryArgument.get(19)).longValue());
            ps0.setString(22, (String) vQueryArgument.get(20));
            ps0.setLong(23, new Double((String) vQueryArgument.get(21)).longValue());
            ps0.setString(24, (String) vQueryArgument.get(22));
            ps0.setLong(25, new Double((String) vQueryArgument.get(23)).longValue());
            ps0.setString(26, (String) vQueryArgument.get(24));
            ps0.setLong(27, new Double((String) vQueryArgument.get(25)).longValue());
            ps0.setString(28, (String) vQueryArgument.get(26));
            ps0.setLong(29, new Double((String) vQueryArgument.get(27)).longValue());
            ps0.setLong(30, new Double((String) vQueryArgument.get(28)).longValue());
            ps0.setLong(31, new Double((String) vQueryArgument.get(29)).longValue());
            ps0.setLong(32, new Double((String) vQueryArgument.get(30)).longValue());            
            ps0.setString(33, (String) vQueryArgument.get(31));
            ps0.setLong(34, new Double((String) vQueryArgument.get(32)).longValue());
            ps0.setString(35, (String) vQueryArgument.get(33));
            ps0.setLong(36, new Double((String) vQueryArgument.get(34)).longValue());
            ps0.setLong(37, new Double((String) vQueryArgument.get(35)).longValue());
            ps0.setLong(38, new Double((String) vQueryArgument.get(36)).longValue());
            ps0.setLong(39, new Double((String) vQueryArgument.get(37)).longValue());
            ps0.setString(40, (String) vQueryArgument.get(38));
            ps0.setLong(41, new Double((String) vQueryArgument.get(39)).longValue());
            ps0.setString(42, (String) vQueryArgument.get(40));
            ps0.setLong(43, new Double((String) vQueryArgument.get(41)).longValue());
            ps0.setString(44, (String) vQueryArgument.get(42));
            ps0.setLong(45, new Double((String) vQueryArgument.get(43)).longValue());
            ps0.setLong(46, new Double((String) vQueryArgument.get(44)).longValue());
            ps0.setString(47, (String) vQueryArgument.get(45));
            ps0.setLong(48, new Double((String) vQueryArgument.get(46)).longValue());
            
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECT_QUERY");
            // The ResultSet stays open and belongs to ps0, so it can be read only until
            // closeStatements or the next execute with arguments closes the statement.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
            return true;

        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
