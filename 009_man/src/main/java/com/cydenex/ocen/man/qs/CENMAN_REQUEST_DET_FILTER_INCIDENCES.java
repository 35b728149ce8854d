/*
 * Runs one fixed Oracle query that lists the rows of CENMAN_PED_INCIDENCIAS for one ID_PEDIDO,
 * optionally narrowed by type and by a date range, with the type description translated into the
 * user's language and the responsible user's description joined in. init stores the arguments and
 * language, setConnection may hand over a connection, and execute prepares the statement, binds
 * seven values and stores the open ResultSet. Callers read that result through getResultSet, using
 * the query name rather than the class name, or through getResults.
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

@SuppressWarnings({"all"})
public class CENMAN_REQUEST_DET_FILTER_INCIDENCES
    implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    // Set by setConnection; while true, the pool is neither asked for a connection nor given one
    // back by this object.
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public CENMAN_REQUEST_DET_FILTER_INCIDENCES() {
    }

    // The upper-cased language replaces LAN_i18N in the SQL. The arguments must be one inner
    // Vector of 7 strings.
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
                     String strUserName, long lProfileId, String strLanguage,
                     String strCountry) {

        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    // Ignores null. Otherwise it releases any connection this object took from the pool before
    // adopting the caller's.
    public void setConnection(java.sql.Connection conn) {

        if (conn != null) {
            closeConnections();
            conndbcenman = conn; bSetConnection=true;
        }
    }

    public Vector getMaxNumberOfRecords() {

        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    // The accepted name ends in _QUERY and differs from the class name; it must match the string
    // stored by executeQuerys, otherwise code 13 is thrown.
    public java.sql.ResultSet getResultSet(String strQueryName) throws
        NameNotFoundException {

        if (strQueryName.equals("CENMAN_REQUEST_DET_FILTER_INCIDENCES_QUERY")) {
            return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
        } else
            throw new NameNotFoundException(13L,
                                            strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    // SQL errors from prepare become GcqsQuerySystemException code -1; GcqsQuerySystemException
    // passes through unchanged.
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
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

    // Closes the previous statement, which also closes its ResultSet, before adopting the new
    // method name and arguments.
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


    // ps0 is cleared whatever happens, and a pool-owned connection is released only when the
    // statement closed without error.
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
        ps0 = null;
        if (bError || !closeConnections()) {
            throw new java.sql.SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws java.sql.SQLException,
        GcqsQuerySystemException {

        // One block for one query; a different count fails with code 6 before any connection is
        // opened.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L,
                                               "Arguments blocks and number queries do not match");
        }
        if (!openConnections()) {
            throw new java.sql.SQLException(strError);
        }
	// The ID_PEDIDO match is mandatory, while type and each date bound use "condition OR 0=?" so a
	// flag of 0 turns that filter off. The (+) joins keep incidences with no matching type or
	// user; RESPONSABLE is then null.
	String sQueryToken0 =
		"SELECT   \tCENMAN_PED_INCIDENCIAS.ID_INCIDENCIA ,   \tCENMAN_PED_INCIDENCIAS.OPTIMIST_LOCK ,   \tCENMAN_PED_INCIDENCIAS.NUM_INCIDENCIA ,   \tCENMAN_PED_INCIDENCIAS.DES_INCIDENCIA ,    CENBDT_TRASLATE_VIEWID('M1L', 'DES', CENMAN_PED_INCIDENCIAS.TIPO_INCIDENCIA , 'LAN_i18N') as DESCRIPCION,   \tCENMAN_PED_INCIDENCIAS.FEC_INCIDENCIA ,   \tCENBDT_V_USUARIOS.DESCRIPCION AS RESPONSABLE ,   \tCENMAN_PED_INCIDENCIAS.FLG_INFORME_REV ,   \tCENMAN_PED_INCIDENCIAS.TIPO_INCIDENCIA   FROM   \tCENMAN_PED_INCIDENCIAS ,   \tCENBDT_V_TIPO_INCIDENCIA ,   \tCENBDT_V_USUARIOS   WHERE    ( CENMAN_PED_INCIDENCIAS.ID_PEDIDO=? ) AND    ( CENMAN_PED_INCIDENCIAS.TIPO_INCIDENCIA=? OR 0=? ) AND    ( CENMAN_PED_INCIDENCIAS.TIPO_INCIDENCIA=CENBDT_V_TIPO_INCIDENCIA.CODIGO ( + ) ) AND    ( CENMAN_PED_INCIDENCIAS.COD_RESPONSABLE=CENBDT_V_USUARIOS.CODIGO ( + ) ) AND    ( CENMAN_PED_INCIDENCIAS.FEC_INCIDENCIA>=? OR 0=? ) AND    ( CENMAN_PED_INCIDENCIAS.FEC_INCIDENCIA<=? OR 0=? )   ORDER BY CENMAN_PED_INCIDENCIAS.NUM_INCIDENCIA"
			;
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

        this.ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode,
            java.sql.ResultSet.CONCUR_READ_ONLY);
        // A limit of 0 means JDBC returns every row.
        ps0.setMaxRows(0);
    }

    // Replaces every occurrence of aOldPattern in aInput with aNewPattern.
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // Guards against an endless loop, since indexOf of an empty pattern matches at every
        // position without advancing.
        if (aOldPattern.equals("")) { return aInput; }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
          result.append(aInput.substring(startIdx, idxOld));
          result.append(aNewPattern);
          startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
      }

    // Reuses a held connection and otherwise borrows one from the "dbcenman" pool, but only when
    // the caller supplied none.
    private boolean openConnections() {

        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_REQUEST_DET_FILTER_INCIDENCES");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    // Returns the pool connection and nulls the field; supplied connections are left open and
    // kept.
    private boolean closeConnections() {

        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_REQUEST_DET_FILTER_INCIDENCES",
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

            // Seven values map one-to-one onto the seven placeholders in SQL order.
            if (vQueryArgument.size() != 7) {
               throw new GcqsQuerySystemException(1L,
                                                  "Invalid number of arguments");
            }
            // The order id is parsed through Double, so "42.0" binds 42.
            ps0.setLong(1, (new Double( (String)vQueryArgument.get(0))).longValue());
            // Here each value comes before its flag, matching "TIPO_INCIDENCIA=? OR 0=?": index 1
            // is the type and index 2 its flag.
            ps0.setString(2, (String)vQueryArgument.get(1));
            ps0.setLong(3, (new Double( (String)vQueryArgument.get(2))).longValue());
            // The date strings go through DateConverse.stringToDate and are bound as java.sql.Date
            // from the resulting milliseconds; index 3 is the lower bound, index 5 the upper, each
            // followed by its flag.
            ps0.setDate(4, new Date(DateConverse.stringToDate( (String) vQueryArgument.get(3)).getTime()));
            ps0.setLong(5, (new Double( (String)vQueryArgument.get(4))).longValue());
            ps0.setDate(6, new Date(DateConverse.stringToDate( (String) vQueryArgument.get(5)).getTime()));
            ps0.setLong(7, (new Double( (String)vQueryArgument.get(6))).longValue());

            // Same layout as getResultSet expects: [query name, ResultSet] in a one-element
            // Vector.
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_REQUEST_DET_FILTER_INCIDENCES_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            this.vResultSet = vResultSetAux;
            return true;
        } catch (java.sql.SQLException sqlex) {
            throw new GcqsQuerySystemException( -1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Parsing errors, such as a number or date string that cannot be converted, arrive
            // here and are reported with code -2.
            throw new GcqsQuerySystemException( -2, ex.toString());
        }
    }
}
