/*
 * Runs one SELECT that lists the equipment types of a regulation, each with its code, a
 * description translated into the user's language by CENBDT_TRASLATE_VIEWID, and a constant ID of
 * 0, ordered by description. init stores the language in upper case, and prepare writes it into
 * the SQL text in place of LAN_i18N before preparing the statement on a pooled or injected
 * connection. executeQuerys then binds the single regulation id, runs the query and stores the
 * ResultSet as [[name, ResultSet]] for getResultSet and getResults. The statement and connection
 * stay open after execute, and closeStatements releases them.
 */
package com.cydenex.ocen.man.qs;

import java.sql.ResultSet;

public class CENMAN_ML_regul_det_equip_type_query implements isf.domain.gcqs.IExecutorMethod {

    /**
     * Reset by each open or close attempt and used as the message of the SQLException thrown on
     * failure.
     */
    private String strError = null;
    private String strMethodName = null;
    private java.util.Vector vArguments = null;
    private java.util.Vector vResultSet = null;
    /**
     * True after setConnection. From then on, the pool is neither asked for nor given back a
     * connection.
     */
    private boolean bSetConnection = false;

    /**
     * The user language in upper case, written into the SQL by prepare; for example "es" becomes
     * "ES". It is null until init runs.
     */
    private String  strLanguageUser = null;
    private java.sql.PreparedStatement ps = null;

    private final isf.db.Pool  refPool = isf.db.Pool.getInstance();

    private java.sql.Connection conndbcenman = null;

    public void init( String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        // A null strLanguage throws NullPointerException here.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * A null conn is ignored. Any pooled connection still held is returned to the pool before the
     * new one is adopted.
     */
    public void setConnection( java.sql.Connection conn ) {
        if ( conn != null ) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public java.util.Vector getMaxNumberOfRecords() {
        java.util.Vector  vMaxNumberOfRecords;
        vMaxNumberOfRecords = new java.util.Vector(1);
        Integer  integerobj;
        integerobj = new Integer(0);
        vMaxNumberOfRecords.add(0,integerobj);
        return vMaxNumberOfRecords;
    }

    /**
     * Only the exact name is accepted, and any other raises code 13. This call needs a prior
     * successful execute, since vResultSet is null until then.
     */
    public java.sql.ResultSet getResultSet ( String strQueryName ) throws isf.domain.gcqs.NameNotFoundException {
        if ( strQueryName.equals("CENMAN_ML_REGUL_DET_EQUIP_TYPE_QUERY") ) {
            return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1);
        }
        throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);

    }

    public boolean execute() throws isf.util.GcqsQuerySystemException {
            return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Prepares and runs the statement using the arguments stored by init.
     */
    public boolean execute( int nBrowseMode ) throws isf.util.GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (isf.util.GcqsQuerySystemException ex ) {
            throw ex;
        } catch ( java.sql.SQLException ex ) {
            throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
        }

    }
    public boolean execute( String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
        return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Closes the earlier statement and connection, then replaces the method name and arguments
     * before preparing.
     */
    public boolean execute( String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments=vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (isf.util.GcqsQuerySystemException ex ) {
            throw ex;
        } catch ( java.sql.SQLException ex ) {
            throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
        }

    }
    public java.util.Vector getResults() {
            return vResultSet;
    }

    /**
     * The connection is returned only if ps closed without error. Any failure is rethrown as an
     * SQLException built from strError.
     */
    public void closeStatements() throws java.sql.SQLException {
        strError = new java.lang.String();
        boolean bError = false;
        try {
            if (ps != null) ps.close();
        } catch (java.sql.SQLException sqlex) {
            strError += "Msg="
                    + sqlex.getMessage()
                    + ", Error code="
                    + sqlex.getErrorCode()
                    + ", State="
                    + sqlex.getSQLState()
                    + "\r\n";
            bError = true;
        }
        ps = null;

        if ( (!bError) && (closeConnections()) )
            return;

        throw new java.sql.SQLException(strError);

    }

    /**
     * Only the number of argument blocks is checked here. The size of the block is checked in
     * executeQuerys, after the statement already exists.
     */
    private void prepare( int nBrowseMode ) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
        if ( (vArguments.size() != 1)         ) {
            throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        if ( !openConnections() ) {
            throw new java.sql.SQLException(strError);
        }
        // LAN_i18N sits inside quotes, so the language becomes a SQL string literal. The single ?
        // is the regulation id, bound in executeQuerys.
        String sQuery = "SELECT DISTINCT   CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ,   CENMAN_ML_REGL_TIPO_EQUIPO.OPTIMIST_LOCK ,   CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO AS CODIGO ,   (CENBDT_TRASLATE_VIEWID('M25', 'DES', CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO, 'LAN_i18N')) AS DESCRIPCION ,   0 AS ID   FROM   CENMAN_ML_REGL_TIPO_EQUIPO   WHERE    ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = ? )   ORDER BY DESCRIPCION";
        sQuery = replaceLanguage( sQuery, "LAN_i18N",  strLanguageUser);
        ps = conndbcenman.prepareStatement( sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        ps.setMaxRows(0);

    }

    /**
     * Replaces every non-overlapping occurrence from left to right, resuming just past each match.
     * For example, "x 'LAN_i18N'" with "ES" gives "x 'ES'". An empty pattern returns the input
     * unchanged; without that check, indexOf would match at startIdx each time and the loop would
     * never advance. A null aNewPattern is appended as the text "null".
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        if (aOldPattern.equals(""))
        {
          return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
        {
          result.append(aInput.substring(startIdx, idxOld));
          result.append(aNewPattern);
          startIdx = idxOld + aOldPattern.length();

        }
        // Appends the text after the last match, or the whole input when there is no match.
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /**
     * Asks the pool for a connection only when none was injected and none is held. Errors go into
     * strError and are signalled by returning false.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new java.lang.String();
        if (!bSetConnection) {
            try {
                if ( (conndbcenman == null) )
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ML_regul_det_equip_type_query");
            } catch (Exception excp) {
                strError += "Msg="
                        + excp.getMessage()
                        + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * A pooled connection is cleared even if freeConnection throws. An injected connection is left
     * untouched.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new java.lang.String();
        if (!bSetConnection) {
            try {
                if ( (conndbcenman != null) )
                    refPool.freeConnection("dbcenman", "CENMAN_ML_regul_det_equip_type_query", conndbcenman);
            } catch (Exception excp) {
                strError += "Msg="
                        + excp.getMessage()
                        + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {

        try {
            java.util.Vector vResultSetAux = new java.util.Vector(1);
            java.util.Vector vQueryArgument = null;
            vQueryArgument = (java.util.Vector) vArguments.get(0);
            // The block must hold exactly one value (code 1).
            if ( vQueryArgument.size()!=1 ) {
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            // The text is parsed as a Double and truncated, so "12" and "12.9" both bind 12.
            // Non-numeric text (NumberFormatException) or a non-String value (ClassCastException)
            // falls through to code -2.
            ps.setLong( 1,new Double((String) vQueryArgument.get(0)).longValue() );

            java.util.Vector vResultSetQuery = new java.util.Vector(2);
            vResultSetQuery.add(0,"CENMAN_ML_REGUL_DET_EQUIP_TYPE_QUERY");
            vResultSetQuery.add(1,ps.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            vResultSet = vResultSetAux;

            return true;
        } catch ( java.sql.SQLException sqlex ) {
            throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
        } catch ( isf.util.GcqsQuerySystemException ex ) {
            throw ex;
        } catch ( Exception ex ) {
            throw new isf.util.GcqsQuerySystemException(-2, ex.toString());

        }

    }

}
