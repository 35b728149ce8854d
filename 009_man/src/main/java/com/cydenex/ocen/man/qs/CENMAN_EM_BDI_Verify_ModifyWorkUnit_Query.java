/*
 * Checks, for one ID_PEDIDO and one COD_UNIDAD_OBRA, whether that work unit code is linked through
 * each of three table paths, by running three count queries through the IExecutorMethod contract.
 * prepare builds all three statements on one pooled or caller-supplied connection. executeQuerys
 * binds a separate two-value argument block to each and runs them in a fixed order, storing three
 * named [name, ResultSet] pairs at indices 0, 1 and 2. getResultSet maps each name back to its
 * index. closeStatements releases all three statements together with a pool-owned connection.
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

public class CENMAN_EM_BDI_Verify_ModifyWorkUnit_Query implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;

  //Query objects
    private PreparedStatement psAccionMto = null;
    /**
     * Count over CENMAN_EM_ORDEN_TRABAJO joined to CENMAN_EM_OT_PR_UNIDADES_OBRA; filled from
     * argument block 1.
     */
    private PreparedStatement psOt = null;
    /**
     * Count over CENMAN_EM_ORDEN_TRABAJO through CENMAN_EM_OT_PARTE_TRABAJO to
     * CENMAN_EM_PARTE_UNIDADES_OBRA; filled from argument block 2.
     */
    private PreparedStatement psParte = null;
  //connection
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public CENMAN_EM_BDI_Verify_ModifyWorkUnit_Query() {
    }

    public void init(String strMethod, Vector vArgumentValues,
        long lUserId, String strUserName, long lProfileId,
        String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Ignores null. Otherwise it returns any pooled connection before adopting the caller's, whose
     * ownership then stays with the caller.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * One zero per statement, in the same order as the queries, matching setMaxRows(0), where JDBC
     * reads zero as no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(3);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Each name maps to a fixed index: ACCMTO to 0, OT1 to 1, OT2 to 2, following the order in
     * which executeQuerys adds them. Changing that order requires changing this mapping too. An
     * unknown name raises code 13.
     */
    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_VERIFY_ACCMTO_DELETE_WORK_UNIT_REQUEST"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else if (strQueryName.equals("CENMAN_VERIFY_OT1_DELETE_WORK_UNIT_REQUEST"))
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        else if (strQueryName.equals("CENMAN_VERIFY_OT2_DELETE_WORK_UNIT_REQUEST"))
            return (ResultSet)((Vector)vResultSet.get(2)).get(1);
        else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException {
        return (execute(ResultSet.TYPE_FORWARD_ONLY));
    }

    /**
     * This overload also runs closeStatements first, so a repeated plain execute closes the
     * earlier three statements and their result sets before new ones are prepared.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            prepare(nBrowseMode);
            return (executeQuerys());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }

    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws  GcqsQuerySystemException {
        return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws  GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return (executeQuerys());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults() {
        return (vResultSet);
    }

    /**
     * Each close is tried in its own block, so a failure on psAccionMto still lets psOt and
     * psParte be closed. The messages build up in strError and each reference is nulled
     * regardless.
     */
    public void closeStatements() throws SQLException {

        strError = new String();
        boolean bError = false;
        try {
            if (psAccionMto != null) psAccionMto.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() +
                     ", Error code=" +
                     sqlex.getErrorCode() +
                     ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psAccionMto = null;

        try {
            if (psOt != null) psOt.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() +
                     ", Error code=" +
                     sqlex.getErrorCode() +
                     ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psOt = null;

        try {
            if (psParte != null) psParte.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() +
                     ", Error code=" +
                     sqlex.getErrorCode() +
                     ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psParte = null;

        // The || short-circuits: if any statement close failed, closeConnections is skipped;
        // otherwise a failed release alone raises the exception.
        if (bError || !closeConnections()) throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
        // Exactly three argument blocks are required, one per statement in query order; any other
        // count raises code 6 before a connection is taken.
        if (vArguments.size() != 3)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if (!openConnections()) throw new SQLException(strError);
        // ROWNUM<2 caps the count at 1, and DECODE inverts it: one match gives CONTADOR 0, no
        // match gives 1. So 1 means this ID_PEDIDO has no maintenance action using that work unit
        // code.
        psAccionMto = conndbcenman.prepareStatement( "SELECT " +
            "DECODE ( COUNT ( * ) , 1 , 0 , 0 , 1 ) AS CONTADOR " +
            "  FROM  " +
            " CENMAN_EM_ACCION_MANTENIMIENTO , " +
            "  CENMAN_EM_AC_MTO_UNIDADES_OBRA  " +
            " WHERE  " +
            "  ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_PEDIDO = ? ) AND  " +
            "  ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_UNIDADES_OBRA.ID_ACCION_MTO ) AND  " +
            "  ( CENMAN_EM_AC_MTO_UNIDADES_OBRA.COD_UNIDAD_OBRA = ? ) AND  " +
            "  ( ROWNUM<2 )", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
        psAccionMto.setMaxRows(0);

        // Same inverted 0/1 result as the first query. The first placeholder is ID_PEDIDO on
        // CENMAN_EM_ORDEN_TRABAJO and the second is the work unit code in
        // CENMAN_EM_OT_PR_UNIDADES_OBRA.
        psOt = conndbcenman.prepareStatement( "SELECT " +
            "DECODE ( COUNT ( * ) , 1 , 0 , 0 , 1 ) AS CONTADOR " +
            "  FROM  " +
            " CENMAN_EM_ORDEN_TRABAJO , " +
            "  CENMAN_EM_OT_PR_UNIDADES_OBRA  " +
            " WHERE  " +
            "  ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) AND  " +
            "  ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_UNIDADES_OBRA.ID_OT ) AND  " +
            "  ( CENMAN_EM_OT_PR_UNIDADES_OBRA.COD_UNIDAD_OBRA = ? ) AND  " +
            "  ( ROWNUM<2 )", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
        psOt.setMaxRows(0);

        // Adds a join step through CENMAN_EM_OT_PARTE_TRABAJO. A match requires an ID_OT row there
        // whose ID_PARTE has the code in CENMAN_EM_PARTE_UNIDADES_OBRA, and the result is again 0
        // for found and 1 for not found.
        psParte = conndbcenman.prepareStatement( "SELECT " +
            "DECODE ( COUNT ( * ) , 1 , 0 , 0 , 1 ) AS CONTADOR " +
            "  FROM  " +
            " CENMAN_EM_ORDEN_TRABAJO , " +
            "  CENMAN_EM_OT_PARTE_TRABAJO , " +
            "  CENMAN_EM_PARTE_UNIDADES_OBRA  " +
            " WHERE  " +
            "  ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) AND  " +
            "  ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) AND  " +
            "  ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE ) AND  " +
            "  ( CENMAN_EM_PARTE_UNIDADES_OBRA.COD_UNIDAD_OBRA = ? ) AND  " +
            "  ( ROWNUM<2 )", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
        psParte.setMaxRows(0);
    }

    private boolean openConnections() {

        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                // All three statements share this one connection; it is taken only when none is
                // already held and no connection was adopted.
                if (conndbcenman==null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_Verify_ModifyWorkUnit_Query");
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return (bOk);
    }

    private boolean closeConnections() {

        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman!=null) refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_Verify_ModifyWorkUnit_Query", conndbcenman);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Only a pool-owned reference is cleared, so the next prepare fetches a new connection
            // while an adopted one survives.
            conndbcenman = null;
        }
        return (bOk);
    }

    // Execute the queries of methods
    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {
            // The three pairs are collected here and published to vResultSet only after all three
            // queries succeed. A failure in the second query therefore leaves the previous results
            // visible, and the first query's fresh result set remains open until the statements
            // are closed.
            Vector vResultSetAux = new Vector(3);
            Vector vQueryArgument;

            vQueryArgument = (Vector)vArguments.get( 0 );
            // Every block must carry exactly two values, the id then the work unit code; any other
            // size raises code 1, which is passed through unchanged.
            if (vQueryArgument.size()!=2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
               // The id text is parsed as a double and truncated, so "1500" and "1500.7" both bind
               // 1500. Non-numeric text fails with NumberFormatException, reported as code -2.
               psAccionMto.setLong(1, new Double( (String)vQueryArgument.get(0) ).longValue() );
               psAccionMto.setString( 2, (String)vQueryArgument.get(1));

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_VERIFY_ACCMTO_DELETE_WORK_UNIT_REQUEST");
            vResultSetQuery.add(1, psAccionMto.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Block 1 feeds psOt with the same two-value layout. It may hold a different id and
            // code from block 0, since each block is bound on its own.
            vQueryArgument = (Vector)vArguments.get( 1 );
            if (vQueryArgument.size()!=2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
               psOt.setLong(1, new Double( (String)vQueryArgument.get(0) ).longValue() );
               psOt.setString( 2, (String)vQueryArgument.get(1));

            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENMAN_VERIFY_OT1_DELETE_WORK_UNIT_REQUEST");
            vResultSetQuery1.add(1, psOt.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);

            // Block 2 feeds psParte; its result goes to index 2, the index getResultSet uses for
            // CENMAN_VERIFY_OT2_DELETE_WORK_UNIT_REQUEST.
            vQueryArgument = (Vector)vArguments.get( 2 );
            if (vQueryArgument.size()!=2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
               psParte.setLong(1, new Double( (String)vQueryArgument.get(0) ).longValue() );
               psParte.setString( 2, (String)vQueryArgument.get(1));

            Vector vResultSetQuery2 = new Vector(2);
            vResultSetQuery2.add(0, "CENMAN_VERIFY_OT2_DELETE_WORK_UNIT_REQUEST");
            vResultSetQuery2.add(1, psParte.executeQuery());
            vResultSetAux.add(2, vResultSetQuery2);

            vResultSet = vResultSetAux;
            return (true);
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Parse and cast failures from any of the three bindings end up here as code -2;
            // query-system errors were rethrown earlier with their own codes.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
