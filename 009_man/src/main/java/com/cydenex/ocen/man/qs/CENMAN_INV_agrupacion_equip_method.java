/*
 * Builds and runs one query over CENMAN_INV_AGRUP_INVENTARIO, CENMAN_INV_AGRUPACION and
 * CENBDE_V_ELEMENTOS, filtered by ID_REGLAMENTO, COD_TIPO_EQUIPO and a list of
 * ID_SECUENCIAL_INVENTARIO values. prepare rewrites the SQL text before preparing it: the language
 * literal becomes a bind mark, and the single IN mark grows to one mark per array element. It then
 * binds every value. executeQuerys only runs the statement and stores the ResultSet under its
 * query name for getResults and getResultSet. Connections come from the shared Pool unless
 * setConnection supplied one, and execute with new arguments calls closeStatements first.
 */
package com.cydenex.ocen.man.qs;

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

public class CENMAN_INV_agrupacion_equip_method implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set once setConnection receives a connection, after which the pool is never asked for or
     * given back a connection.
     */
    private boolean bSetConnection = false;
    /**
     * Upper-cased copy of the language passed to init, bound as query parameter 1; init needs a
     * non-null language, or toUpperCase throws.
     */
    private String strLanguageUser = null;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        this.strMethodName = strMethod;
        this.strLanguageUser = strLanguage.toUpperCase();
        this.vArguments = vArgumentValues;
    }

    /**
     * Releases any pooled connection before adopting the caller's one; a null argument changes
     * nothing.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            this.conndbcenman = conn;
            this.bSetConnection = true;
        } 
    }

    public Vector getMaxNumberOfRecords() {
        Vector<Integer> vMaxNumberOfRecords = new Vector<Integer>(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Only valid after a successful execute has filled vResultSet; any other name throws code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_INV_AGRUPACION_EQUIP_QUERY"))
            return (ResultSet)((Vector)this.vResultSet.get(0)).get(1); 
        throw new NameNotFoundException(13L, strQueryName);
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
            // Frees the previous statement, which also closes its ResultSet, and the pooled
            // connection before the new arguments are prepared.
            closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        } 
    }

    public Vector getResults() {
        return this.vResultSet;
    }

    /**
     * Throws an SQLException if either closing ps0 or freeing the pooled connection fails; ps0 is
     * cleared regardless.
     */
    public void closeStatements() throws SQLException {
        this.strError = new String();
        boolean blError = false;
        try {
            if (this.ps0 != null)
                this.ps0.close(); 
        } catch (SQLException sqlex) {
            this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            blError = true;
        } 
        this.ps0 = null;
        if (blError || !closeConnections())
            throw new SQLException(this.strError); 
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // One argument block per query, and this class runs only one.
        if (this.vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"); 
        if (!openConnections())
            throw new SQLException(this.strError); 
        // The ( + ) on the CENBDE_V_ELEMENTOS side is the Oracle outer-join marker, so inventory
        // rows with no matching element still come back, with null element columns.
        String sQueryToken0 = "SELECT   \tCENMAN_INV_AGRUP_INVENTARIO.NUM_ORDEN ,   \tCENBDE_V_ELEMENTOS.COD_FUNCIONAL ,   \tCENBDE_V_ELEMENTOS.NOM_FUNCIONAL ,   \t ( SELECT CENBDE_V_INVENTARIO.COD_INVENTARIO FROM CENBDE_V_INVENTARIO WHERE   \t CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AS COD_INVENTARIO ,   \t CENMAN_INV_AGRUPACION.OPTIMIST_LOCK,    \t\tCENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO ,   \t\tCENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS ,   \tCENMAN_INV_AGRUP_INVENTARIO.FLG_DISPONIBLE ,    \t ( SELECT ELE.NOM_FUNCIONAL   \t\t FROM   \t\t \t CENBDE_V_ELEMENTOS ELE ,   \t\t\t CENMAN_INV_ELEMENTOS    \t\t WHERE   \t\t\t \tCENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   \t\t\t\tCENMAN_INV_ELEMENTOS.ID_PLANTA = ELE.ID_SECUENCIAL_ELEMENTOS ) AS PLANTA ,   \t\t    \t\tCENBDE_V_ELEMENTOS.ITEM_F ,    \t CENMAN_INV_AGRUPACION.COD_AGRUPACION,   \t CENBDT_TRASLATE_VIEWID('M25', 'DES', CENMAN_INV_AGRUPACION.COD_TIPO_EQUIPO, 'LAN_i18N') AS DES_TIPO_EQUIPO   FROM \t\t\t\t\t\t\t\t\t\t    \t CENMAN_INV_AGRUP_INVENTARIO ,    \t CENMAN_INV_AGRUPACION ,   \t CENBDE_V_ELEMENTOS   WHERE   \t (CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION) AND    \t ( CENMAN_INV_AGRUPACION.FLG_TECNICO_LEGAL =1 ) AND   \t ( CENMAN_INV_AGRUPACION.ID_REGLAMENTO = ? ) AND   \t ( CENMAN_INV_AGRUPACION.COD_TIPO_EQUIPO = ? ) AND   \t ( CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO in(? )) AND   \t ( CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION ) AND    \t ( CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) ) AND    \t ( CENMAN_INV_AGRUPACION.ID_AGRUPACION =CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION )";
        // The quoted LAN_i18N literal sits in the SELECT list, ahead of every WHERE mark, so after
        // this swap it becomes parameter 1.
        sQueryToken0 = replaceLanguage(sQueryToken0, "'LAN_i18N'", "?");
        Vector vQueryArgument = (Vector)this.vArguments.get(0);
        // The block must hold three values: the ID_REGLAMENTO string, the COD_TIPO_EQUIPO string
        // and a String array of inventory ids.
        if (vQueryArgument.size() != 3)
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
        // Set before each cast, so a ClassCastException reports code 11 when the failing value was
        // meant to be an array and code 12 when it was meant to be a plain String.
        boolean blIsArrayExpected = false;
        try {
            blIsArrayExpected = false;
            String strArg0 = (String)vQueryArgument.get(0);
            blIsArrayExpected = false;
            String strArg1 = (String)vQueryArgument.get(1);
            blIsArrayExpected = true;
            String[] astrArg2 = (String[])vQueryArgument.get(2);
            // An empty array would leave in() with no marks. This code 19 exception is not a
            // ClassCastException, so it passes through the catch below unchanged.
            if (astrArg2.length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed"); 
            StringBuffer sbMarks = new StringBuffer();
            // Example: three ids produce "?, ?, ?", so the clause becomes in(?, ?, ?).
            for (int i = 0; i < astrArg2.length; i++) {
                if (i > 0)
                    sbMarks.append(", ");
                sbMarks.append('?');
            }
            // The text in(? ) appears once in the query, so this call changes only the IN list.
            sQueryToken0 = replaceLanguage(sQueryToken0, "in(? )", "in(" + sbMarks.toString() + ")");
            this.ps0 = this.conndbcenman.prepareStatement(sQueryToken0);
            this.ps0.setMaxRows(0);
            // Binding order follows the marks in the final text: the language at 1, the two
            // strings at 2 and 3, then the array elements from 4; with three ids the last index is
            // 6.
            int nParam = 1;
            this.ps0.setString(nParam++, this.strLanguageUser);
            this.ps0.setString(nParam++, strArg0);
            this.ps0.setString(nParam++, strArg1);
            for (int i = 0; i < astrArg2.length; i++)
                this.ps0.setString(nParam++, astrArg2[i]);
        } catch (ClassCastException ex) {
            throw new GcqsQuerySystemException(blIsArrayExpected ? 11L : 12L, ((blIsArrayExpected ? "An array value" : "A primitive value") + " was expected"));
        } 
    }

    /**
     * Replaces every non-overlapping occurrence of aOldPattern with aNewPattern, scanning left to
     * right; for example ("a'X'b'X'", "'X'", "?") gives "a?b?". An empty pattern returns the input
     * unchanged, which also keeps indexOf from matching at the same index forever.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        if (aOldPattern.equals(""))
            return aInput; 
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            // The scan resumes after the matched text in aInput, so inserted text that contains
            // the pattern is never scanned again.
            startIdx = idxOld + aOldPattern.length();
        } 
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /**
     * Takes a pooled connection only when none is held and none was supplied; a pool failure
     * returns false with its message in strError, which prepare turns into an SQLException.
     */
    private boolean openConnections() {
        boolean bOk = true;
        this.strError = new String();
        if (!this.bSetConnection)
            try {
                if (this.conndbcenman == null)
                    this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_INV_agrupacion_equip_method"); 
            } catch (Exception excp) {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }  
        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        this.strError = new String();
        if (!this.bSetConnection) {
            try {
                if (this.conndbcenman != null)
                    this.refPool.freeConnection("dbcenman", "CENMAN_INV_agrupacion_equip_method", this.conndbcenman); 
            } catch (Exception excp) {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            } 
            // Cleared even when freeConnection throws, so the next openConnections asks the pool
            // again.
            this.conndbcenman = null;
        } 
        return bOk;
    }

    /**
     * All parameters were bound in prepare, so this only runs the statement and stores its
     * ResultSet under the name getResultSet expects.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_INV_AGRUPACION_EQUIP_QUERY");
            vResultSetQuery.add(1, this.ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            this.vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        } 
    }
}
