/*
 * Runs one fixed SELECT that joins regulation equipment types, regulation equipment and an
 * inventory view, filtered by a regulation id and a list of inventory sequence ids, and returns
 * the rows through the IExecutorMethod interface. The caller supplies one argument block of two
 * values, either through init or through the execute overload that takes them. Each execute closes
 * the previous statement and any pooled connection, then prepare checks the arguments, opens a
 * connection from pool "dbcenman" unless one was given through setConnection, and builds the
 * statement from a PatternTemplateSQL template. executeQuerys then runs it and stores the
 * ResultSet under the query name. The statement and connection stay open after execute so the
 * ResultSet can still be read, and closeStatements releases them.
 */
package com.cydenex.ocen.man.qs;

import java.sql.ResultSet;

public class CENMAN_ML_regul_det_equip_type_equip_query implements isf.domain.gcqs.IExecutorMethod {

    /**
     * Holds diagnostic text from the last open or close attempt. It is reset at the start of each
     * attempt and becomes the message of the SQLException that is thrown.
     */
    private String strError = null;
    private String strMethodName = null;
    private java.util.Vector vArguments = null;
    private java.util.Vector vResultSet = null;
    /**
     * Set to true once setConnection has supplied a connection. After that, openConnections no
     * longer takes connections from the pool and closeConnections neither returns nor clears the
     * held one.
     */
    private boolean bSetConnection = false;

    private java.sql.PreparedStatement ps = null;

    private final isf.db.Pool  refPool = isf.db.Pool.getInstance();

    private java.sql.Connection conndbcenman = null;

    /**
     * Only the method name and the argument vector are kept; the user, profile, language and
     * country parameters are not used by this query.
     */
    public void init( String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null conn is ignored. Before the given connection is adopted, closeConnections returns any
     * pooled connection, but only while no connection has been injected yet.
     */
    public void setConnection( java.sql.Connection conn ) {
        if ( conn != null ) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * Returns a single Integer 0, one entry for the single query. prepare also calls
     * setMaxRows(0), which JDBC treats as no row limit.
     */
    public java.util.Vector getMaxNumberOfRecords() {
        java.util.Vector  vMaxNumberOfRecords;
        vMaxNumberOfRecords = new java.util.Vector(1);
        Integer  integerobj;
        integerobj = new Integer(0);
        vMaxNumberOfRecords.add(0,integerobj);
        return vMaxNumberOfRecords;
    }

    /**
     * The name must match exactly, since equals is case-sensitive, and any other name raises code
     * 13. vResultSet has the shape [[name, ResultSet]], so get(0).get(1) is the ResultSet. This
     * call must come after a successful execute, because vResultSet is null until then.
     */
    public java.sql.ResultSet getResultSet ( String strQueryName ) throws isf.domain.gcqs.NameNotFoundException {
        if ( strQueryName.equals("CENMAN_ML_REGUL_DET_EQUIP_TYPE_EQUIP_QUERY") ) {
            return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1);
        }
        throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);

    }

    public boolean execute() throws isf.util.GcqsQuerySystemException {
            return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute( int nBrowseMode ) throws isf.util.GcqsQuerySystemException {
        try {
            // Releases the statement and connection left by an earlier run before preparing a new
            // one. Its SQLException is wrapped below with code -1.
            closeStatements();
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
    /**
     * Returns the vector built by executeQuerys, with one element [query name, ResultSet]. It is
     * null before the first successful run.
     */
    public java.util.Vector getResults() {
            return vResultSet;
    }

    /**
     * Closes ps and then, only if that close succeeded, returns the pooled connection, because the
     * && short-circuits. Either failure is reported as an SQLException carrying strError.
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
        // ps is cleared even when close failed, so the next prepare always creates a new
        // statement.
        ps = null;

        if ( (!bError) && (closeConnections()) )
            return;

        throw new java.sql.SQLException(strError);

    }

    /**
     * Checks run in this order: exactly one argument block (code 6), then an open connection, then
     * exactly two values in the block (code 1).
     */
    private void prepare( int nBrowseMode ) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
        java.util.Vector vQueryArgument = null;
        if ( (vArguments.size() != 1)         ) {
            throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        if ( !openConnections() ) {
            throw new java.sql.SQLException(strError);
        }
        vQueryArgument = (java.util.Vector) vArguments.get(0);
        if ( vQueryArgument.size() != 2 ) {
            throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
        }
        // Records which argument is being cast. A ClassCastException is then reported as code 12
        // while reading the first value (String) or code 11 while reading the second (String[]).
        boolean bArrayExpected = false;
        try {

            // The template has two placeholders, the regulation id and the list inside IN ( ? ).
            // The (+) marks an Oracle-style outer join from equipment types to regulation
            // equipment.
            isf.domain.gcqs.PatternTemplateSQL     ptSQL =
            new isf.domain.gcqs.PatternTemplateSQL("SELECT DISTINCT   CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS ,   CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO ,   CENMAN_ML_REGLAMENTO_EQUIPOS.OPTIMIST_LOCK ,   CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ,   CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO ,   CENBDE_V_INVENTARIO.COD_INVENTARIO   FROM   CENMAN_ML_REGL_TIPO_EQUIPO ,   CENMAN_ML_REGLAMENTO_EQUIPOS ,   CENBDE_V_INVENTARIO   WHERE    ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = ? ) AND    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO IN ( ? ) ) AND    ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO ( + ) ) AND    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO )   ORDER BY CENBDE_V_INVENTARIO.COD_INVENTARIO");
            bArrayExpected = false;
            ptSQL.setArgument( 0, (String) vQueryArgument.get(0), 1 );
            bArrayExpected = true;

            // An empty array is rejected with code 19 before it reaches the template.
            if ( ((String[]) vQueryArgument.get(1)).length == 0 ) {
                throw new isf.util.GcqsQuerySystemException(19L, "Empty arrays not allowed");
            }
            ptSQL.setArgumentArray( 1, (String[]) vQueryArgument.get(1), 1 );
            try {
                // getCompleteForm produces the final SQL text. A NotEnoughArgumentsException from
                // it becomes an SQLException, which execute reports as code -1. nBrowseMode sets
                // the scroll type, and the results are read-only.
                ps = conndbcenman.prepareStatement( ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY );
                ps.setMaxRows(0);
            } catch ( isf.util.NotEnoughArgumentsException neaex ) {
                throw new java.sql.SQLException(neaex.toString());
            }
        } catch ( java.lang.ClassCastException ex ) {
            throw new isf.util.GcqsQuerySystemException( bArrayExpected ? 11L : 12L, ( bArrayExpected ? "An array value" : "A primitive value") + " was expected");

        }

    }

    /**
     * Takes a connection from the pool only when none was injected and none is held. A failure is
     * appended to strError and reported by returning false, which prepare turns into an
     * SQLException.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new java.lang.String();
        if (!bSetConnection) {
            try {
                if ( (conndbcenman == null) )
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ML_regul_det_equip_type_equip_query");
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
     * For pooled connections, the field is cleared even when freeConnection throws. Injected
     * connections are left open and are still held.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new java.lang.String();
        if (!bSetConnection) {
            try {
                if ( (conndbcenman != null) )
                    refPool.freeConnection("dbcenman", "CENMAN_ML_regul_det_equip_type_equip_query", conndbcenman);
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

    /**
     * vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the previous
     * vector in place. SQL errors are reported as code -1 and any other error as -2.
     */
    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {

        try {
            java.util.Vector vResultSetAux = new java.util.Vector(1);

            java.util.Vector vResultSetQuery = new java.util.Vector(2);
            vResultSetQuery.add(0,"CENMAN_ML_REGUL_DET_EQUIP_TYPE_EQUIP_QUERY");
            vResultSetQuery.add(1,ps.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            vResultSet = vResultSetAux;

            return true;
        } catch ( java.sql.SQLException sqlex ) {
            throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
        } catch ( Exception ex ) {
            throw new isf.util.GcqsQuerySystemException(-2, ex.toString());

        }

    }

}
