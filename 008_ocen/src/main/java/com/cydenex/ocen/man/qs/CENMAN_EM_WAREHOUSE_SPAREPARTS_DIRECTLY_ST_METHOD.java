/*
 * Runs one fixed spare-parts search against the dbcenman database and hands the open ResultSet
 * back through the IExecutorMethod calls. A caller sets the method name, language and one argument
 * block with init, or passes them to execute, and may supply its own Connection. Each execute
 * closes any previous statement and pooled connection, prepares the SQL, binds the 40 string
 * arguments to its 44 placeholders and stores the result. The statement and its connection stay
 * open until the next execute or closeStatements, so results must be read before either.
 * Connections come from the shared Pool unless setConnection was called, in which case the caller
 * owns and closes it.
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

public class CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECTLY_ST_METHOD implements IExecutorMethod {
    /**
     * Holds the messages gathered by the last open, close or statement-close step, one per
     * failure, each ending with CRLF; each of those steps resets it first, and it becomes the text
     * of the SQLException they throw.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * A Vector of argument blocks, one per query; this method has one query, so prepare requires
     * exactly one block, and executeQuerys requires that block to hold 40 String values.
     */
    private Vector vArguments = null;
    /**
     * After a successful run, a one-element Vector whose entry is a two-element Vector of the
     * query name and its ResultSet; null before the first successful run.
     */
    private Vector vResultSet = null;

    /**
     * True once a caller has supplied a connection; from then on openConnections and
     * closeConnections leave the connection alone, so the pool never receives or frees it.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;

    //Queries for method...
    private PreparedStatement ps0 =  null;

    private Pool refPool = Pool.getInstance();
    /**
     * The connection every statement is prepared on, either borrowed from refPool or set by the
     * caller.
     */
    private Connection conndbcenman = null;

    public CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECTLY_ST_METHOD() {
    }

    /**
     * Keeps only the method name, the upper-cased language used to fill the translation calls in
     * the SQL, and the argument blocks; the user, profile and country values are not stored. A
     * null language throws NullPointerException here.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
                     String strLanguage, String strCountry) {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();

        //Arguments block for each queries Vector(1)
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Otherwise any pooled connection still held is released first,
     * because once bSetConnection is true closeConnections no longer frees it; the given
     * connection then serves all later runs.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            this.closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * Reports a single limit of 0, matching the setMaxRows(0) in prepare, which under JDBC means
     * no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Returns the ResultSet stored by the last successful execute, so vResultSet must already be
     * filled; any name other than the one query name raises NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if(strQueryName.equals("CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECTLY_ST_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        }
        else {
            throw new NameNotFoundException(13, strQueryName);
        }
    }

    /**
     * Uses a forward-only cursor by default.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Order matters: closeStatements must run before prepare so the old statement and pooled
     * connection are released before new ones are taken. SQL failures from either step are wrapped
     * as GcqsQuerySystemException code -1, while ones already of that type pass through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Same sequence as execute(int), but first swaps in a new method name and argument blocks, so
     * one instance can be rerun with different filters; these replace what init stored.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
            throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Returns the field itself, so its ResultSet is the one that the next execute or
     * closeStatements closes along with its statement.
     */
    public Vector getResults() {
        return vResultSet;
    }

    //Close preparedStatements...
    public void closeStatements() throws SQLException {
        // Clearing the message first means only failures from this call are reported.
        this.strError = new String();
        boolean bError = false;

        try {
            if (this.ps0 != null) {
                this.ps0.close();
            }
        }
        catch (SQLException sqlex) {
            this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                    ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // The statement is dropped even when close failed, so the next prepare always builds a
        // fresh one.
        this.ps0 = null;

        // The connection is released only when the statement closed cleanly; if the statement
        // close failed, the method throws with that message and the pooled connection stays held
        // until a later call.
        if (!bError) {
            if (!this.closeConnections())
                throw new SQLException(this.strError);
        }
        else {
            throw new SQLException(this.strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // The SQL is a single statement, so exactly one argument block is accepted; any other
        // count is error code 6, raised before a connection is opened.
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

        //Open db connection...
        if (!this.openConnections()) {
            throw new SQLException(strError);
        }

        String sQueryToken0 = "SELECT DISTINCT " +
                "\t CENMAN_REPUESTO.ID_RPTO, " +
                "\t CENMAN_REPUESTO.COD_RPTO_ALT , " +
                "\t CENMAN_REPUESTO.DES_RPTO_ALT , " +
                "\t CENMAN_REPUESTO.COD_RPTO , " +
                "\t ( SELECT descripcion FROM TABLE ( CAST ( Cenman_F_Get_Maint_Group ( ( CENMAN_RPTO_NODO.id_nodo ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " +
                "\t WHERE CENMAN_RPTO_NODO.COD_SERVICIO = CODIGO ) AS SERVICIO , " +
                "\t\t " +
                "\t ( SELECT CENBDT_V_FABRICANTE.DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CENMAN_RPTO_NODO.COD_FABRICANTE = CENBDT_V_FABRICANTE.CODIGO ) AS FABRICANTE , " +
                "\t CENBDT_TRASLATE_VIEWID('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO, 'LAN_i18N') AS ESTADO, " +
                "\t CENMAN_REPUESTO.DES_RPTO , " +
                "\t ( DECODE ( ( SELECT COUNT ( CENMAN_RPTO_ALMACEN.id_rpto ) " +
                "\t \t\t FROM CENMAN_RPTO_ALMACEN " +
                "\t\t\t WHERE CENMAN_RPTO_ALMACEN.id_rpto = CENMAN_REPUESTO.id_rpto " +
                "\t\t\t AND CENMAN_RPTO_ALMACEN.cod_almacen = ? AND ? =? ) , 0 , ' ' , " +
                "\t\t\t ( SELECT CENMAN_ALMACEN.descripcion " +
                "\t \t\t FROM CENMAN_ALMACEN " +
                "\t\t\t WHERE CENMAN_ALMACEN.codigo = ? ) ) ) AS ALMACEN , " +
                "\t ( DECODE ( ( SELECT COUNT ( CENMAN_RPTO_ALMACEN.id_rpto ) " +
                "\t \t\t FROM CENMAN_RPTO_ALMACEN " +
                "\t\t\t WHERE CENMAN_RPTO_ALMACEN.id_rpto = CENMAN_REPUESTO.id_rpto " +
                "\t\t\t AND CENMAN_RPTO_ALMACEN.cod_almacen = ? ) , 0 , ' ' , " +
                "\t\t\t ? ) ) AS COD_ALMACEN, " +
                "\t CENMAN_RPTO_NODO.ID_NODO , " +
                " " +
                "\t CENMAN_RPTO_NODO.REF_FABRICANTE," +
                "\t " +
                "\t CENMAN_RPTO_NODO.DES_NODAL, " +
                " " +
                "\t" +
                "CENBDT_TRASLATE_VIEWID('M15', 'DES', COD_INDISPONIBILIDAD, 'LAN_i18N') AS COD_INDISPONIBILIDAD, " +
                " " +
                "CENMAN_RPTO_NODO.PLANO_REP, " +
                "\t CENMAN_RPTO_NODO.PLANO_AF, " +
                "\t CENMAN_RPTO_NODO.MATERIAL, " +
                "\t CENMAN_RPTO_NODO.INSTALADO_PLANTA, " +
                "\t CENMAN_RPTO_NODO.INTERCAMBIABLES, " +
                "\t CENMAN_RPTO_NODO.SUPLIER_NAME, " +
                "\t CENMAN_RPTO_NODO.SUPLIER_PART_NUMBER, " +
                "\t (SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) AS DES_U_MEDIDA, " +
                "DECODE( (SELECT COUNT(ID_RPTO) FROM CENMAN_RPTO_KIT WHERE CENMAN_RPTO_KIT.ID_RPTO = CENMAN_REPUESTO.ID_RPTO),0,0,1) AS GRUPO_REPUESTOS, " +
	            "cenman_rpto_nodo.observaciones, " +
                " CENMAN_REPUESTO.COD_BARRAS, " +
                " CENMAN_REPUESTO.ALMACENABLE, " +
                " CENMAN_REPUESTO.DES_LARGA, " +
                "  (SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = COD_UN_COMPRA ) AS DES_UN_COMPRA " +
                "FROM " +
                "\t CENMAN_REPUESTO , " +
                "\t CENMAN_RPTO_NODO , " +
                "\t ( SELECT ID_SECUENCIAL_ELEMENTOS " +
                "\t FROM CENBDE_V_ELEMENTOS " +
                "\t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? " +
                "\t CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ELEMENTOS " +
                "WHERE " +
                "\t( 0=? OR CENMAN_REPUESTO.COD_RPTO LIKE ? ) AND " +
                "\t( 0=? OR UPPER ( CENMAN_REPUESTO.DES_RPTO ) LIKE UPPER ( ? ) ) AND " +
                "\t( 0=? OR CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? ) AND " +
                "\t( 0=? OR UPPER ( CENMAN_REPUESTO.DES_RPTO_ALT ) LIKE UPPER ( ? ) ) AND " +
                "\t( 0=? OR CENMAN_REPUESTO.COD_ESTADO = ? ) AND " +
                "\t( 0=? OR CENMAN_REPUESTO.COD_FAMILIA = ? ) AND " +
                "\t( 0=? OR CENMAN_REPUESTO.COD_SUBFAMILIA = ? ) AND " +
                "\t( 0=? OR CENMAN_REPUESTO.COD_CLASE = ? ) AND " +
                "\t( CENMAN_RPTO_NODO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND " +
                "\t( CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND " +
                "\t( 0=? OR CENMAN_RPTO_NODO.COD_SERVICIO = ? ) AND " +
                "\t( 0=? OR CENMAN_RPTO_NODO.COD_FABRICANTE = ? ) AND " +
                "\t( 0=? OR CENMAN_REPUESTO.ID_RPTO IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO " +
                "\t\t\t\t\t FROM CENMAN_RPTO_KIT " +
                "\t\t\t\t\t WHERE ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = ? ) " +
                "\t\t\t\t\t ) ) AND " +
                "\t(0=? OR CENMAN_RPTO_NODO.SUPLIER_NAME LIKE ? )AND " +
                "\t(0=? OR CENMAN_RPTO_NODO.PLANO_REP LIKE ? ) " +
                "\tAND (CENMAN_REPUESTO.ALMACENABLE = ? OR 0 = ? ) " +
                "\tAND (CENMAN_REPUESTO.COD_BARRAS = ? OR 0 = ? ) " +
                "\tAND (CENMAN_REPUESTO.DES_LARGA LIKE ? OR 0 = ? ) " +
                "\tAND (0=? OR CENMAN_REPUESTO.ID_RPTO NOT IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO FROM CENMAN_RPTO_KIT)) " +
                "\tAND (0 = ? OR NVL(CENMAN_REPUESTO.FLAG_USADO, 0) = ? ) " +
                "\tAND (0 = ? OR CENMAN_REPUESTO.ID_RPTO IN (SELECT CENMAN_RPTO_ALMACEN.ID_RPTO " +
                "\t FROM CENMAN_RPTO_ALMACEN, CENMAN_ALMACEN " +
                "\t WHERE CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN " +
                "\t AND CENMAN_ALMACEN.COD_TIPO_ALMACEN = ? ))";

        // The placeholder sits inside quoted literals such as 'LAN_i18N', so language ES yields
        // 'ES'; any single quote in the language is doubled first so the literal still ends where
        // it did.
        sQueryToken0 =  replaceLanguage(sQueryToken0, "LAN_i18N", replaceLanguage(strLanguageUser, "'", "''"));

        //Prepared queries...
        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // A limit of 0 leaves the row count unbounded, as getMaxNumberOfRecords reports.
        ps0.setMaxRows(0);
    }


    /**
     * Replaces every non-overlapping match from left to right by copying the text between matches;
     * for example input a'b with old ' and new '' gives a''b. An empty pattern returns the input
     * unchanged, since indexOf would match the empty string at startIdx forever without advancing.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            // Jumping past the whole match keeps the inserted text out of the search, so a
            // replacement that contains the pattern, as '' contains ', is not replaced again.
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    //Open connection to dbcenman
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        // A caller-supplied connection is used as is; only otherwise is one borrowed from the
        // pool, and only when none is held, so repeated opens reuse it.
        if (!bSetConnection) {
            try {
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECTLY_ST_METHOD");
                }
            }
            catch (Exception excp) {
                // A pool failure becomes a false return with the message in strError, which
                // prepare raises as an SQLException.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    //Close connections for method...
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        // Only a pooled connection is returned to the pool; a caller's connection is never freed
        // here and stays open.
        if (!bSetConnection) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECTLY_ST_METHOD",
                                           conndbcenman);
                }
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // The reference is cleared even if freeing failed, so the next open borrows a new
            // connection instead of reusing this one.
            conndbcenman = null;
        }
        return bOk;
    }

    //Execute query of method...
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            //Variables for argument block of each query...
            Vector vQueryArgument = null;
            Vector vResultSetQuery = null;

            // Block0 of arguments...
            vQueryArgument = (Vector) vArguments.get(0);
            // The block must hold exactly 40 values, each a String; 40 values fill 44 placeholders
            // because element 1 is bound four times and element 0 twice. Other sizes raise code 1.
            if (vQueryArgument.size() != 40) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            // Positions 1 to 6 feed the ALMACEN and COD_ALMACEN columns: element 1 is the
            // warehouse code, and element 0 fills both sides of the extra equality in the ALMACEN
            // count. When the part has no row for that warehouse both columns hold a single space,
            // otherwise the warehouse description and the code.
            ps0.setString(1, (String) vQueryArgument.get(1));
            // Numeric values arrive as text and go through Double, so "2.7" binds 2 and "1e1"
            // binds 10; null or non-numeric text fails and is reported as code -2.
            ps0.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());
            ps0.setLong(3, new Double((String)vQueryArgument.get(0)).longValue());
            ps0.setString(4, (String) vQueryArgument.get(1));
            ps0.setString(5, (String) vQueryArgument.get(1));
            ps0.setString(6, (String) vQueryArgument.get(1));
            // Element 2 is the element the tree walk starts from, so only parts linked to that
            // element or to elements below it through COD_FUNCIONAL_PADRE are returned.
            ps0.setLong(7, new Double((String) vQueryArgument.get(2)).longValue());
            // From here most filters come in pairs for a 0=? OR condition term: the first value is
            // a flag and the second the filter value. A flag of 0 makes the term true and skips
            // the filter; any other number applies it, so flag 0 with pattern AB% keeps every code
            // while flag 1 keeps only codes starting with AB.
            ps0.setLong(8, new Double((String) vQueryArgument.get(3)).longValue());
            ps0.setString(9, (String) vQueryArgument.get(4));
            ps0.setLong(10, new Double((String) vQueryArgument.get(5)).longValue());
            ps0.setString(11, (String) vQueryArgument.get(6));
            ps0.setLong(12, new Double((String) vQueryArgument.get(7)).longValue());
            ps0.setString(13, (String) vQueryArgument.get(8));
            ps0.setLong(14, new Double((String) vQueryArgument.get(9)).longValue());
            ps0.setString(15, (String) vQueryArgument.get(10));
            ps0.setLong(16, new Double((String) vQueryArgument.get(11)).longValue());
            ps0.setString(17, (String) vQueryArgument.get(12));
            ps0.setString(18, (String) vQueryArgument.get(13));
            ps0.setString(19, (String) vQueryArgument.get(14));
            ps0.setLong(20, new Double((String) vQueryArgument.get(15)).longValue());
            ps0.setString(21, (String) vQueryArgument.get(16));
            ps0.setLong(22, new Double((String) vQueryArgument.get(17)).longValue());
            ps0.setString(23, (String) vQueryArgument.get(18));
            ps0.setLong(24, new Double((String) vQueryArgument.get(19)).longValue());
            ps0.setString(25, (String) vQueryArgument.get(20));
            ps0.setLong(26, new Double((String) vQueryArgument.get(21)).longValue());
            ps0.setString(27, (String) vQueryArgument.get(22));
            ps0.setLong(28, new Double((String) vQueryArgument.get(23)).longValue());
            ps0.setLong(29, new Double((String) vQueryArgument.get(24)).longValue());
            ps0.setLong(30, new Double((String) vQueryArgument.get(25)).longValue());
            ps0.setString(31, (String) vQueryArgument.get(26));
            ps0.setLong(32, new Double((String) vQueryArgument.get(27)).longValue());
            ps0.setString(33, (String) vQueryArgument.get(28));
            // In the ALMACENABLE, COD_BARRAS and DES_LARGA terms the order is reversed: the filter
            // value comes first and the flag second, so element 29 is the storable value and
            // element 30 its switch.
            ps0.setLong(34, new Double((String) vQueryArgument.get(29)).longValue());
            ps0.setString(35, (String) vQueryArgument.get(30));
            ps0.setString(36, (String) vQueryArgument.get(31));
            ps0.setLong(37, new Double((String) vQueryArgument.get(32)).longValue());
            ps0.setString(38, (String) vQueryArgument.get(33));
            ps0.setLong(39, new Double((String) vQueryArgument.get(34)).longValue());
            // Element 35 alone switches the term that drops parts listed in CENMAN_RPTO_KIT; it
            // has no paired value.
            ps0.setString(40, (String) vQueryArgument.get(35));
            // Elements 36 and 37 filter on FLAG_USADO, with a missing flag read as 0; elements 38
            // and 39 keep only parts stocked in a warehouse of the given type.
            ps0.setLong(41, new Double((String) vQueryArgument.get(36)).longValue());
            ps0.setLong(42, new Double((String) vQueryArgument.get(37)).longValue());
            ps0.setLong(43, new Double((String) vQueryArgument.get(38)).longValue());
            ps0.setString(44, (String) vQueryArgument.get(39));
            vResultSetQuery = new Vector(2);
            // The query name sits beside the ResultSet so getResultSet can match it by name.
            vResultSetQuery.add(0, "CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECTLY_ST_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // vResultSet is replaced only after the query succeeds, so a failed run leaves the
            // previous vector in place.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex) {
            //Error of execute query ...
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            // Argument errors raised above keep their own codes; SQL errors become -1, and
            // anything else, such as a bad number or a non-String element, becomes -2.
            throw ex;
        }
        catch (Exception ex) {
            throw new GcqsQuerySystemException( -2, ex.toString());
        }
    }
}
