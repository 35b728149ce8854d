/*
 * Runs three read-only SELECTs that each return rows tied to one work-order ID_OT: two personnel
 * cost lists, whose category and hour-type codes are translated into the user's language in SQL,
 * and one row set from CENMAN_EM_OT_PR_TANTO_ALZADO. init stores the language and argument blocks.
 * Each execute call closes the previous statements, prepares all three, then binds one argument
 * per query. The open ResultSets are kept as name/ResultSet pairs for getResultSet and getResults.
 * They stay open, with the connection, until the next execute or an explicit closeStatements.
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

public class CENMAN_EM_OT_REPORT_PREV_PERSONNEL implements IExecutorMethod {
    /**
     * Collects error text from the close and open helpers; each of those helpers starts it afresh
     * as an empty string.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Expected to hold exactly three Vectors, one per query in order, each holding a single
     * numeric String ID.
     */
    private Vector vArguments = null;
    /**
     * Three two-element Vectors of [query name, ResultSet], assigned only after all three queries
     * succeed; null until the first successful execute.
     */
    private Vector vResultSet = null;
    /**
     * Once true, the connection belongs to the caller, and openConnections and closeConnections
     * never take it from or return it to the pool.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;
    private PreparedStatement ps2 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    /**
     * Only the method name, language and arguments are kept; the language is upper-cased so that
     * "es" is written into the SQL as 'ES'. A null language throws a NullPointerException here.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        this.strMethodName = strMethod;
        this.strLanguageUser = strLanguage.toUpperCase();
        this.vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        // A null connection is ignored and the current connection mode stays as it was.
        if (conn != null) {
            // While bSetConnection is still false, this hands any pooled connection back to the
            // pool before the caller's connection replaces it.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * Zero for each of the three queries, matching setMaxRows(0) in prepare, which JDBC treats as
     * no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(3);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Needs a prior successful execute; before that vResultSet is null and the lookup fails with a
     * NullPointerException instead of NameNotFoundException.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_EM_OT_OWNCOSTDESQUERY")) {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        } else if (strQueryName.equals("CENMAN_EM_OT_EXTERNALADMINCOSTDATADESQUERY")) {
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        } else if (strQueryName.equals("CENMAN_EM_OT_EXTCASHSETTLEMENTCOSTQUERY")) {
            return (ResultSet)((Vector)vResultSet.get(2)).get(1);
        }
        throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, so the default result sets can
        // only be read forward once.
        return execute(1003);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing the old statements also closes the ResultSets from the previous run, so
            // callers must finish reading those results first.
            closeStatements();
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
            // These replace the values given to init and stay in effect for later calls to the
            // no-argument execute.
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
     * Each statement is closed in its own try, so one failure doesn't stop the rest from being
     * closed and nulled. The pooled connection is released only when all three close without
     * error; otherwise the SQLException carries the collected messages.
     */
    public void closeStatements() throws SQLException {
        this.strError = new String();
        boolean bError = false;
        try {
            if (ps0 != null) {
                ps0.close();
            }
        } catch (SQLException sqlex) {
            this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;
        try {
            if (ps1 != null) {
                ps1.close();
            }
        } catch (SQLException sqlex) {
            this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;
        try {
            if (ps2 != null) {
                ps2.close();
            }
        } catch (SQLException sqlex) {
            this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps2 = null;
        if (bError || !closeConnections()) {
            throw new SQLException(this.strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // One argument block per query; the count of values inside each block is checked later in
        // executeQuerys.
        if (vArguments.size() != 3) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        //Connections
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        //Queries
        String sQueryToken0 = "SELECT (CENBDT_TRASLATE_VIEWID('T06', 'DES', CENMAN_EM_OT_PR_RRHH_PROPIO.COD_CATEGORIA, 'LAN_i18N')) AS DES_CATEGORIA ,   \t CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_PERSONAS ,   \t (CENBDT_TRASLATE_VIEWID('T08', 'DES', CENMAN_EM_OT_PR_RRHH_PROPIO.TIPO_HORA, 'LAN_i18N')) AS DES_TIPO_HORA ,   \t CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS ,   \t CENMAN_EM_OT_PR_RRHH_PROPIO.IMP_HORA   FROM CENMAN_EM_OT_PR_RRHH_PROPIO ,   \t CENMAN_EM_ORDEN_TRABAJO \t\t\t\t \t   WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT =CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT ) AND   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? )";
        // Both occurrences of LAN_i18N become the user's language code, so each
        // CENBDT_TRASLATE_VIEWID call gets it as its last argument.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
        String sQueryToken1 = "SELECT (CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_EM_OT_PR_RRHH_ADMIN.COD_CATEGORIA, 'LAN_i18N')) AS DES_CATEGORIA ,   \t CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_PERSONAS ,   \t (CENBDT_TRASLATE_VIEWID('T08', 'DES', CENMAN_EM_OT_PR_RRHH_ADMIN.TIPO_HORA, 'LAN_i18N')) AS DES_TIPO_HORA ,   \t CENMAN_EM_OT_PR_RRHH_ADMIN.IMP_HORA ,   \t CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS   FROM CENMAN_EM_OT_PR_RRHH_ADMIN ,   \t CENMAN_EM_ORDEN_TRABAJO   WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT ) AND   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? )";
        sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
        ps1 = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);
        String sQueryToken2 = "SELECT CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT ,    CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_HORAS ,   \t CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_HOMBRES ,   \t CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL ,   \t CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_UUOO ,   \t CENMAN_EM_OT_PR_TANTO_ALZADO.OPTIMIST_LOCK,   CENMAN_EM_OT_PR_TANTO_ALZADO.ACCOUNT_CODE   FROM CENMAN_EM_OT_PR_TANTO_ALZADO ,   \t CENMAN_EM_ORDEN_TRABAJO   WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT =CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT ) AND   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=? )";
        // This query has no LAN_i18N token, so the replacement leaves it unchanged.
        sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
        ps2 = conndbcenman.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps2.setMaxRows(0);
    }

    /**
     * Replaces every non-overlapping match from left to right; for example ("a-LAN-b-LAN", "LAN",
     * "ES") gives "a-ES-b-ES". An empty pattern returns the input unchanged, which also keeps the
     * loop from matching an empty string forever.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
   		if ( aOldPattern.equals("") ) {
      		return aInput;
    	}
	    final StringBuffer result = new StringBuffer();
    	int startIdx = 0;
	    int idxOld = 0;
    	while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      		result.append( aInput.substring(startIdx, idxOld) );
      		result.append( aNewPattern );
      		// Searching resumes just past the replaced text, so a replacement that contains the
      		// pattern is never scanned again.
      		startIdx = idxOld + aOldPattern.length();
    	}
    	result.append( aInput.substring(startIdx) );
    	return result.toString();
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        // With a caller-supplied connection, nothing is opened and the method reports success.
        if (!bSetConnection) {
            try {
                if (conndbcenman == null) {
                    // Pool failures of any kind are caught and turned into a false result with the
                    // message in strError, which prepare rethrows as SQLException.
                    conndbcenman = refPool.getConnection("dbcenman",
                            "CENMAN_EM_OT_REPORT_PREV_PERSONNEL");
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
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman",
                            "CENMAN_EM_OT_REPORT_PREV_PERSONNEL", conndbcenman);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeConnection throws, so a later openConnections asks the pool
            // for a fresh connection.
            conndbcenman = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            // Results are built in a local Vector so that vResultSet is replaced only when all
            // three queries have run.
            Vector vResultSetAux = new Vector(3);
            //******************************************
            //                  CENMAN_EM_OT_OWNCOSTDESQUERY
            //******************************************
            Vector vQueryArgument0 = (Vector) vArguments.get(0);
            if (vQueryArgument0.size() != 1) {
                throw new GcqsQuerySystemException(1L,
                        "Invalid number of arguments");
            }
            // The ID string is read as a Double and truncated, so "42.9" binds 42. A non-numeric
            // string ends in the generic catch as error code -2.
            ps0.setLong(1, (new Double((String) vQueryArgument0.get(0))).longValue());
            Vector vResultSetQuery0 = new Vector(2);
            vResultSetQuery0.add(0, "CENMAN_EM_OT_OWNCOSTDESQUERY");
            vResultSetQuery0.add(1, ps0.executeQuery());
            // The position must stay 0, because getResultSet maps CENMAN_EM_OT_OWNCOSTDESQUERY to
            // index 0 and reads the ResultSet at index 1.
            vResultSetAux.add(0, vResultSetQuery0);
            //******************************************
            //                  CENMAN_EM_OT_EXTERNALADMINCOSTDATADESQUERY
            //******************************************
            Vector vQueryArgument1 = (Vector) vArguments.get(1);
            if (vQueryArgument1.size() != 1) {
                throw new GcqsQuerySystemException(1L,
                        "Invalid number of arguments");
            }
            ps1.setLong(1, (new Double((String) vQueryArgument1.get(0))).longValue());
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENMAN_EM_OT_EXTERNALADMINCOSTDATADESQUERY");
            vResultSetQuery1.add(1, ps1.executeQuery());
            // The position must stay 1, because getResultSet maps
            // CENMAN_EM_OT_EXTERNALADMINCOSTDATADESQUERY to index 1.
            vResultSetAux.add(1, vResultSetQuery1);
            //******************************************
            //                  CENMAN_EM_OT_EXTCASHSETTLEMENTCOSTQUERY
            //******************************************
            Vector vQueryArgument2 = (Vector) vArguments.get(2);
            if (vQueryArgument2.size() != 1) {
                throw new GcqsQuerySystemException(1L,
                        "Invalid number of arguments");
            }
            ps2.setLong(1, (new Double((String) vQueryArgument2.get(0))).longValue());
            Vector vResultSetQuery2 = new Vector(2);
            vResultSetQuery2.add(0, "CENMAN_EM_OT_EXTCASHSETTLEMENTCOSTQUERY");
            vResultSetQuery2.add(1, ps2.executeQuery());
            // The position must stay 2, because getResultSet maps
            // CENMAN_EM_OT_EXTCASHSETTLEMENTCOSTQUERY to index 2.
            vResultSetAux.add(2, vResultSetQuery2);
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            // Database errors map to code -1, argument-count errors keep code 1, and anything
            // else, such as a bad cast or number format, maps to -2.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
