/*
 * Runs one parameterized report query listing inspections, their work orders, contractor and
 * translated result and action, for an element subtree and a regulation with its descendant
 * regulations, within a date range. Callers call init, optionally setConnection, then execute.
 * execute builds and prepares the statement, opening a pooled connection unless one was injected,
 * then binds the four string arguments into five placeholders. It stores the open ResultSet under
 * a fixed query name in vResultSet, which getResults and getResultSet read. closeStatements closes
 * the statement and releases a pooled connection; once setConnection has supplied one,
 * bSetConnection keeps open and close from touching it.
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

public class CENMAN_ML_HIS_ACT_REGL_REPORT_METHOD
implements IExecutorMethod {
    /**
     * Collects messages from statement and connection handling; each closeStatements,
     * openConnections and closeConnections call resets it to empty before appending.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Once true, the connection belongs to the caller and openConnections and closeConnections
     * leave it alone.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private PreparedStatement psQuery = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    @Override
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        this.strMethodName = strMethod;
        // Upper-cased once here; prepare substitutes this value for every LAN_i18N token in the
        // SQL.
        this.strLanguageUser = strLanguage.toUpperCase();
        this.vArguments = vArgumentValues;
    }

    @Override
    public void setConnection(Connection conn) {
        // A null connection is ignored, so the pooled behaviour stays in effect.
        if (conn != null) {
            // Runs while bSetConnection is still false, so a previously pooled connection is
            // returned to the pool before the caller's is adopted.
            this.closeConnections();
            this.conndbcenman = conn;
            this.bSetConnection = true;
        }
    }

    @Override
    public Vector getMaxNumberOfRecords() {
        // One entry, matching the single query this method runs.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    @Override
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Element 0 of vResultSet is the pair [query name, ResultSet] built by executeQuerys; any
        // other name is rejected.
        if (strQueryName.equals("CENMAN_ML_HIS_ACT_REGL_REPORT_QUERY")) {
            return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
        }
        throw new NameNotFoundException(13, strQueryName);
    }

    @Override
    public boolean execute() throws GcqsQuerySystemException {
        // 1003 is ResultSet.TYPE_FORWARD_ONLY.
        return this.execute(1003);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            this.prepare(nBrowseMode);
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
        return this.executeQuerys();
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return this.execute(strMethod, vArgumentsParam, 1003);
    }

    @Override
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing the statement also closes the ResultSet of the previous run and releases a
            // pooled connection, so prepare starts from a fresh connection.
            this.closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            this.prepare(nBrowseMode);
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
        return this.executeQuerys();
    }

    @Override
    public Vector getResults() {
        return this.vResultSet;
    }

    @Override
    public void closeStatements() throws SQLException {
        this.strError = new String();
        boolean bError = false;
        try {
            if (this.psQuery != null) {
                this.psQuery.close();
            }
        } catch (SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.psQuery = null;
        // With || the connection release runs only when the statement closed cleanly; the thrown
        // message is then whichever step failed.
        if (bError || !this.closeConnections()) {
            throw new SQLException(this.strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // One argument block per query, and this method has exactly one query.
        if (this.vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }
        if (!this.openConnections()) {
            throw new SQLException(this.strError);
        }
        // Placeholders: 1 is the starting element id for the CONNECT BY walk down
        // COD_FUNCIONAL_PADRE, 2 and 3 are the regulation code matched directly and as root of the
        // child-regulation walk, 4 and 5 are inclusive FEC_INSPECCION bounds.
        String sQuery = "SELECT DISTINCT    ELEMENTOS.COD_FUNCIONAL ,    CENMAN_ML_INSPECCION.DES_SUBTIPO_EQUIPO,    CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,    CENMAN_ML_INSPECCION.FEC_INSPECCION ,    CENMAN_ML_INSPECCION.INFORME,    CENMAN_ML_INSPECCION.FLG_PRU_SUST,    CENBDT_TRASLATE_VIEWID('M24', 'DES', COD_RESULTADO, 'LAN_i18N') AS RESULTADO,    (SELECT EMP_DES_CONTRATA FROM CENBDT_CONTRATA_EMPRESA WHERE CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = COD_CONTRATA) AS CONTRATA,    CENBDT_TRASLATE_VIEWID('M1B', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_ACTUACION, 'LAN_i18N') AS ACTUACION,    CENMAN_ML_INSPECCION.OBSERVACIONES   FROM    CENMAN_ML_INSPECCION ,    CENMAN_EM_ORDEN_TRABAJO ,   (SELECT ID_SECUENCIAL_INVENTARIO, COD_FUNCIONAL, NOM_FUNCIONAL, ITEM_F    FROM CENBDE_ELEMENTOS    START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS,   (SELECT ID_REGLAMENTO FROM CENMAN_ML_REGLAMENTO WHERE COD_REGLAMENTO = ? OR COD_REGLAMENTO    IN(SELECT COD_REGL_HIJO FROM CENMAN_ML_REGL_RELACION   START WITH COD_REGL_PADRE = ?   CONNECT BY PRIOR COD_REGL_HIJO = COD_REGL_PADRE))REGLAMENTO   WHERE    CENMAN_ML_INSPECCION.ID_REGLAMENTO = REGLAMENTO.ID_REGLAMENTO AND    CENMAN_ML_INSPECCION.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO AND    CENMAN_ML_INSPECCION.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND    CENMAN_ML_INSPECCION.FEC_INSPECCION >= ? AND    CENMAN_ML_INSPECCION.FEC_INSPECCION <= ?   ORDER BY COD_FUNCIONAL";
        // the language is placed inside SQL string literals, so quotes are doubled
        String sLanguage = this.strLanguageUser == null ? null : this.strLanguageUser.replace("'", "''");
        // Both CENBDT_TRASLATE_VIEWID calls carry the LAN_i18N token, so both translations use the
        // user's language.
        sQuery = CENMAN_ML_HIS_ACT_REGL_REPORT_METHOD.replaceLanguage(sQuery, "LAN_i18N", sLanguage);
        // 1007 is ResultSet.CONCUR_READ_ONLY; nBrowseMode sets the scroll type.
        this.psQuery = this.conndbcenman.prepareStatement(sQuery, nBrowseMode, 1007);
        // Zero means no row limit in JDBC.
        this.psQuery.setMaxRows(0);
    }

    /**
     * Replaces every non-overlapping occurrence, for example ("a X b X", "X", "EN") gives "a EN b
     * EN"; an empty pattern returns the input unchanged because indexOf("") would match at every
     * position without advancing.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int idxOld = 0;
        int startIdx = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            // Resuming after the match means inserted text is never rescanned.
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    private boolean openConnections() {
        boolean bOk = true;
        this.strError = new String();
        if (!this.bSetConnection) {
            try {
                // A connection still held from an earlier call is reused instead of taking another
                // from the pool.
                if (this.conndbcenman == null) {
                    this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_ML_HIS_ACT_REGL_REPORT_METHOD");
                }
            } catch (Exception excp) {
                this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        this.strError = new String();
        if (!this.bSetConnection) {
            try {
                if (this.conndbcenman != null) {
                    this.refPool.freeConnection("dbcenman", "CENMAN_ML_HIS_ACT_REGL_REPORT_METHOD", this.conndbcenman);
                }
            } catch (Exception excp) {
                this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // The reference is dropped even when freeConnection failed, so the next
            // openConnections takes a new one.
            this.conndbcenman = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector)this.vArguments.get(0);
            // Expected order: element id, regulation code, start date, end date, all as strings.
            if (vQueryArgument.size() != 4) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            // Parsed through Double so "42.0" is accepted; longValue truncates, so "42.9" binds
            // 42.
            this.psQuery.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            this.psQuery.setString(2, (String)vQueryArgument.get(1));
            // The same code fills both regulation placeholders.
            this.psQuery.setString(3, (String)vQueryArgument.get(1));
            // Converted through epoch milliseconds into a java.sql.Date for the date comparison.
            this.psQuery.setDate(4, new Date(DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
            this.psQuery.setDate(5, new Date(DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_ML_HIS_ACT_REGL_REPORT_QUERY");
            // The ResultSet stays open for the caller and is closed when closeStatements closes
            // psQuery.
            vResultSetQuery.add(1, this.psQuery.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Assigned only after the query succeeds, so a failed run leaves the previous results
            // in place.
            this.vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Catches remaining failures such as a non-numeric element id or a non-string
            // argument, reported with code -2.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
