/*
 * Runs one fixed Oracle query that lists rows of CENMAN_PRP_PRESUPUESTO tied to an element
 * hierarchy in CENBDE_V_ELEMENTOS, with optional filters and a per-row total of five cost columns.
 * A caller calls init with the arguments, may hand over its own connection through setConnection,
 * then calls execute. Execute closes the previous statement, prepares the SQL with the user's
 * language substituted in, binds the 21 argument strings to 23 placeholders and runs the query.
 * The open ResultSet is kept in vResultSet and read back through getResultSet or getResults, so it
 * lives only until the next execute or closeStatements.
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

@SuppressWarnings({"all"})
public class CENMAN_PRP_PRESUP_QUERY
    implements IExecutorMethod {
    // Holds the error text built by openConnections, closeConnections and closeStatements; each of
    // them resets it on entry, and it becomes the message of the SQLException they cause.
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    // True once a caller supplied the connection; from then on openConnections and
    // closeConnections leave conndbcenman alone instead of taking it from and returning it to the
    // pool.
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public CENMAN_PRP_PRESUP_QUERY() {
    }

    // The language is upper-cased here because prepare pastes it verbatim into the SQL in place of
    // LAN_i18N. vArgumentValues must hold exactly one inner Vector of 21 strings, which prepare
    // and executeQuerys check.
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
                     String strUserName, long lProfileId, String strLanguage,
                     String strCountry) {

        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    // A null connection is ignored. Otherwise any pool connection this object still holds is
    // released first, so it is not lost when the field is overwritten.
    public void setConnection(java.sql.Connection conn) {

        if (conn != null) {
            closeConnections();
            conndbcenman = conn; bSetConnection=true;
        }
    }

    // Returns a single entry of 0, one per query this class runs, the same figure prepare passes
    // to setMaxRows.
    public Vector getMaxNumberOfRecords() {

        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    // The only accepted name is the query name stored by executeQuerys; any other name throws
    // NameNotFoundException with code 13.
    public java.sql.ResultSet getResultSet(String strQueryName) throws
        NameNotFoundException {

        if (strQueryName.equals("CENMAN_PRP_PRESUP_QUERY")) {
            return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
        } else
            throw new NameNotFoundException(13L,
                                            strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    // The previous statement is closed before preparing, and closing a JDBC statement also closes
    // the ResultSet it produced, so results from an earlier run become unusable. SQL errors are
    // rethrown as GcqsQuerySystemException with code -1.
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.sql.SQLException ex) {
            throw new GcqsQuerySystemException( -1,
                                               ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws
        GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    // Same as execute(int) but first replaces the method name and argument blocks stored by init.
    public boolean execute(String strMethod, Vector vArgumentsParam,
                           int nBrowseMode) throws
        GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.sql.SQLException ex) {
            throw new GcqsQuerySystemException( -1,
                                               ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }


    // Closes ps0 and then releases a pool-owned connection, throwing SQLException if either step
    // failed.
    public void closeStatements() throws java.sql.SQLException {

        strError = new String();
        boolean bError = false;
        try {
            if (ps0 != null) {
                ps0.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so a later call does not try to close the same statement
        // again.
        ps0 = null;
        // Because of the short-circuit, closeConnections runs only when the statement closed
        // without error.
        if (bError || !closeConnections()) {
            throw new java.sql.SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws java.sql.SQLException,
        GcqsQuerySystemException {

        // Exactly one argument block is required because this class runs exactly one query;
        // anything else fails with code 6 before a connection is taken.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L,
                                               "Arguments blocks and number queries do not match");
        }
        if (!openConnections()) {
            throw new java.sql.SQLException(strError);
        }
    // Builds ELEMEN as the union of the given element and its descendants, with
    // PERMISSION_TO_UPDATE 1, and its ancestors excluding itself, with 0, then keeps only budgets
    // whose element is in that set. Each "0 = ? OR condition" pair is an optional filter: a flag
    // of 0 makes it true and skips the condition. The outer joins keep budgets without concept
    // rows; such a budget yields one row of nulls, which NVL turns into 0, so TOTAL_PRESUP is
    // 0.00. Dates are compared through TO_DATE with 'YYYY-MM-DD', and the description match is a
    // case-insensitive LIKE, so wildcards come from the caller.
    String sQueryToken0 =
            "SELECT PRES.ID_PRESUP,   \t PRES.COD_PRESUP,   \t PRES.DES_PRESUP,   \t VPERIODOS.DESCRIPCION PERIODO,   \t PRES.FECHA_INI,   \t PRES.FECHA_FIN,   \t CENBDT_TRASLATE_VIEWID('M60', 'DES', PRES.TIPO, 'LAN_i18N') AS TIPO,   \t CENBDT_TRASLATE_VIEWID('M59', 'DES', PRES.ESTADO, 'LAN_i18N') AS ESTADO,   \t PRES.ID_SECUENCIAL_ELEMENTOS ID_SECUENCIAL_ELEMENTOS,   \t ELEMEN.NOM_FUNCIONAL,   \t SUM(NVL(CONCEPTO_PRES.CANT_INI_COSTE_PERSONAL,0.00) + NVL(CONCEPTO_PRES.CANT_INI_COSTE_MATERIAL,0.00) + NVL(CONCEPTO_PRES.CANT_INI_COSTE_UO,0.00) + NVL(CONCEPTO_PRES.CANT_INI_COSTE_OTROS,0.00) + NVL(CONCEPTO_PRES.CANTIDAD_EXT,0.00)) TOTAL_PRESUP,    \t PRES.OPTIMIST_LOCK OPTIMIST_LOCK,    \t CENBDT_TRASLATE_VIEWID('M59', 'COD', PRES.ESTADO, 'LAN_i18N') AS COD_ESTADO,   \t ELEMEN.PERMISSION_TO_UPDATE   FROM CENMAN_PRP_PRESUPUESTO PRES,   \t (SELECT ID_SECUENCIAL_ELEMENTOS, NOM_FUNCIONAL, 1 PERMISSION_TO_UPDATE   \t\tFROM CENBDE_V_ELEMENTOS   \t\tSTART WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?   \t\tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   \t UNION   \t SELECT ID_SECUENCIAL_ELEMENTOS, NOM_FUNCIONAL, 0 PERMISSION_TO_UPDATE   \t\tFROM CENBDE_V_ELEMENTOS   \t\tWHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS <> ?   \t\tSTART WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?   \t\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   \t ) ELEMEN,   \tCENBDT_V_PRP_PERIODOS VPERIODOS,   \tCENMAN_PRP_CONCEPTOS CONCEPTOS,   \tCENMAN_PRP_PRPS_CPTOS CONCEPTO_PRES   WHERE PRES.ID_PRESUP = CONCEPTO_PRES.ID_PRESUP (+) AND   \t CONCEPTO_PRES.ID_CONCEPTO = CONCEPTOS.ID_CONCEPTO (+) AND   \tVPERIODOS.CODIGO (+) = PRES.PERIODO AND   \t( 0 = ? OR PRES.COD_PRESUP = ? ) AND    \t ( 0 = ? OR UPPER(PRES.DES_PRESUP) LIKE UPPER( ? ) ) AND   \t ( 0 = ? OR PRES.FECHA_INI >= TO_DATE ( ? , 'YYYY-MM-DD' ) ) AND   \t ( 0 = ? OR PRES.FECHA_INI <= TO_DATE ( ? , 'YYYY-MM-DD' ) ) AND   \t ( 0 = ? OR PRES.FECHA_FIN >= TO_DATE ( ? , 'YYYY-MM-DD' ) ) AND   \t ( 0 = ? OR PRES.FECHA_FIN <= TO_DATE ( ? , 'YYYY-MM-DD' ) ) AND    \t ( 0 = ? OR PRES.TIPO = ? ) AND    \t ( 0 = ? OR PRES.ESTADO = ? ) AND    \t ( 0 = ? OR PRES.PERIODO = ? ) AND   \t ELEMEN.ID_SECUENCIAL_ELEMENTOS = PRES.ID_SECUENCIAL_ELEMENTOS AND   \t ( 0 = ? OR   \t\tPRES.ID_SECUENCIAL_ELEMENTOS IN (   \t\t\t SELECT VELEM.ID_SECUENCIAL_ELEMENTOS   \t\t\t FROM CENBDE_V_ELEMENTOS VELEM   \t\t\t START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t CONNECT BY PRIOR VELEM.COD_FUNCIONAL=VELEM.COD_FUNCIONAL_PADRE   \t\t )   \t )   GROUP BY (PRES.ID_PRESUP),(PRES.COD_PRESUP),(PRES.DES_PRESUP),(VPERIODOS.DESCRIPCION),(PRES.FECHA_INI),(PRES.FECHA_FIN),CENBDT_TRASLATE_VIEWID('M60', 'DES', PRES.TIPO, 'LAN_i18N'),CENBDT_TRASLATE_VIEWID('M59', 'DES', PRES.ESTADO, 'LAN_i18N'),(PRES.ID_SECUENCIAL_ELEMENTOS),(ELEMEN.NOM_FUNCIONAL),(PRES.OPTIMIST_LOCK),CENBDT_TRASLATE_VIEWID('M59', 'COD', PRES.ESTADO, 'LAN_i18N'),(ELEMEN.PERMISSION_TO_UPDATE)   ORDER BY PRES.COD_PRESUP ASC"
			;
		// With language "es" from init, each 'LAN_i18N' literal becomes 'ES' in the
		// CENBDT_TRASLATE_VIEWID calls, including the identical expressions in GROUP BY.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

        // nBrowseMode is passed as the JDBC result-set type, such as TYPE_FORWARD_ONLY from the
        // no-argument execute, and results are read-only.
        this.ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode,
            java.sql.ResultSet.CONCUR_READ_ONLY);
        // In JDBC, 0 means no limit on the number of rows returned.
        ps0.setMaxRows(0);
    }

    // Replaces every occurrence of aOldPattern in aInput with aNewPattern.
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern is returned unchanged because indexOf of "" always matches at startIdx,
        // and startIdx would never advance, so the loop would never end.
        if (aOldPattern.equals("")) { return aInput; }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Scans left to right without overlap: replacing "AB" with "X" in "AABAB" copies "A",
        // appends "X", then copies nothing and appends "X", giving "AXX".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
          result.append(aInput.substring(startIdx, idxOld));
          result.append(aNewPattern);
          startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
      }

    // Takes a connection from the pool under "dbcenman" only when none was supplied and none is
    // already held. Any failure is turned into a false result with its message in strError.
    private boolean openConnections() {

        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_PRP_PRESUP_QUERY");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    // Returns a pool-owned connection and clears the field so the next openConnections takes a
    // fresh one. Supplied connections are never released or cleared here.
    private boolean closeConnections() {

        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_PRP_PRESUP_QUERY",
                                       conndbcenman);
                }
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
            Vector vQueryArgument = (Vector)vArguments.get(0);

            // The 21 values are: the element id, nine flag/value pairs, then a flag and a root id
            // for the subtree filter.
            if (vQueryArgument.size() != 21) {
               throw new GcqsQuerySystemException(1L,
                                                  "Invalid number of arguments");
            }
            // Numbers arrive as strings and go through Double, so "12.0" binds 12 and "12.7" binds
            // 12. The element id fills placeholders 1 to 3: the descendant start, the ancestor
            // exclusion and the ancestor start.
            ps0.setLong(1, (new Double( (String)vQueryArgument.get(0))).longValue());
            ps0.setLong(2, (new Double( (String)vQueryArgument.get(0))).longValue());
            ps0.setLong(3, (new Double( (String)vQueryArgument.get(0))).longValue());
            // From here on, each long is a filter flag and the following string is its value, in
            // SQL order: code, description pattern, the four date bounds, type, state and period.
            ps0.setLong(4, (new Double( (String)vQueryArgument.get(1))).longValue());
            ps0.setString(5, (String)vQueryArgument.get(2));
            ps0.setLong(6, (new Double( (String)vQueryArgument.get(3))).longValue());
            ps0.setString(7, (String)vQueryArgument.get(4));
            ps0.setLong(8, (new Double( (String)vQueryArgument.get(5))).longValue());
            ps0.setString(9, (String)vQueryArgument.get(6));
            ps0.setLong(10, (new Double( (String)vQueryArgument.get(7))).longValue());
            ps0.setString(11, (String)vQueryArgument.get(8));
            ps0.setLong(12, (new Double( (String)vQueryArgument.get(9))).longValue());
            ps0.setString(13, (String)vQueryArgument.get(10));
            ps0.setLong(14, (new Double( (String)vQueryArgument.get(11))).longValue());
            ps0.setString(15, (String)vQueryArgument.get(12));
            ps0.setLong(16, (new Double( (String)vQueryArgument.get(13))).longValue());
            ps0.setString(17, (String)vQueryArgument.get(14));
            ps0.setLong(18, (new Double( (String)vQueryArgument.get(15))).longValue());
            ps0.setString(19, (String)vQueryArgument.get(16));
            ps0.setLong(20, (new Double( (String)vQueryArgument.get(17))).longValue());
            ps0.setString(21, (String)vQueryArgument.get(18));
            // Placeholders 22 and 23 are both longs: the subtree flag and the id of the element
            // whose descendants restrict the budgets.
            ps0.setLong(22, (new Double( (String)vQueryArgument.get(19))).longValue());
            ps0.setLong(23, (new Double( (String)vQueryArgument.get(20))).longValue());

            // Result layout is a Vector of one entry, itself [query name, ResultSet], which
            // getResultSet reads back by position.
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_PRP_PRESUP_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            this.vResultSet = vResultSetAux;
            return true;
        } catch (java.sql.SQLException sqlex) {
            throw new GcqsQuerySystemException( -1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException( -2, ex.toString());
        }
    }
}
