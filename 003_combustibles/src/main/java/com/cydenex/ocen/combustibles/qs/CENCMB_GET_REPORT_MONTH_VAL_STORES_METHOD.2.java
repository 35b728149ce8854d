package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs eleven prepared statements on the pooled "dbcencom" connection and collects each result as
 * a pair: the query name at index 0 and its ResultSet at index 1.
 */
public class CENCMB_GET_REPORT_MONTH_VAL_STORES_METHOD implements IExecutorMethod {

    private String            strError      = null;
    private Vector            vArguments    = null;
    private Vector            vResultSet    = null;
    /**
     * When true, the connection is supplied from outside, so openConnections and closeConnections
     * leave the pool untouched.
     */
    private boolean           bSetConnection = false;

   /*-----------------------------------------------------------------------------------------*/
   /*------------------- Specific Connections ------------------------------------------------*/
   /*-----------------------------------------------------------------------------------------*/
    /* PreparedStatement           */private PreparedStatement  ps0                     = null;
    /* PreparedStatement           */private PreparedStatement  ps1                     = null;
    /* PreparedStatement           */private PreparedStatement  ps2                     = null;
    /* PreparedStatement           */private PreparedStatement  ps3                     = null;
    /* PreparedStatement           */private PreparedStatement  ps4                     = null;
    /* PreparedStatement           */private PreparedStatement  ps5                     = null;
    /* PreparedStatement           */private PreparedStatement  ps6                     = null;
    /* PreparedStatement           */private PreparedStatement  ps7                     = null;
    /* PreparedStatement           */private PreparedStatement  ps8                     = null;
    /* PreparedStatement           */private PreparedStatement  ps9                     = null;
    /* PreparedStatement           */private PreparedStatement  ps10                    = null;

    /* Pool                                   */private Pool         refPool         = Pool.getInstance();
    /* Connection                             */private Connection   conndbcencom    = null;

    private boolean openConnections() {
        boolean bOk = true;
        // strError is reset on every call, so it only reports the latest open or close.
        strError = new String();
        if(!bSetConnection) {
        try {
            // A connection that is already held is reused instead of taking another from the pool.
            if(conndbcencom == null) {
                conndbcencom = refPool.getConnection("dbcencom",
                    "CENCMB_GET_REPORT_MONTH_VAL_STORES_METHOD");
            }
        } catch(Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n";  bOk = false; }
        }
        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection) {
        try {
            if(conndbcencom != null) {
                refPool.freeConnection("dbcencom",
                    "CENCMB_GET_REPORT_MONTH_VAL_STORES_METHOD", conndbcencom);
            }
        } catch(Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n";  bOk = false; }
        // The reference is cleared even if freeing fails, so the next openConnections asks the
        // pool for a new one.
        conndbcencom = null;
        }
        return bOk;
    }

    /*-----------------------------------------------------------------------------------------*/
    /*------------------- Specific Queries --------------------------------------------------*/
    /*-----------------------------------------------------------------------------------------*/
    private boolean executeQuerys() throws GcqsQuerySystemException {
        // Pair i in the result always comes from ps i, so the order of the eleven blocks below
        // fixes the position of each ResultSet.
        Vector vResultSetAux = null;
        Vector vResultSet_0 = null;
        Vector vResultSet_1 = null;
        Vector vResultSet_2 = null;
        Vector vResultSet_3 = null;
        Vector vResultSet_4 = null;
        Vector vResultSet_5 = null;
        Vector vResultSet_6 = null;
        Vector vResultSet_7 = null;
        Vector vResultSet_8 = null;
        Vector vResultSet_9 = null;
        Vector vResultSet_10 = null;
        try {
            vResultSetAux = new Vector(11);
            vResultSet_0 = new Vector(2);
            vResultSet_0.add(0, "CENCMB_GET_REPORT_MONTH_VAL_STORES_Q1_QUERY");
            // ps0 to ps4 and ps8 to ps10 get no parameters here and run with whatever was bound to
            // them before this call.
            vResultSet_0.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSet_0);
            vResultSet_1 = new Vector(2);
            vResultSet_1.add(0, "CENCMB_GET_REPORT_MONTH_VAL_STORES_Q2_QUERY");
            vResultSet_1.add(1, ps1.executeQuery());
            vResultSetAux.add(1, vResultSet_1);
            vResultSet_2 = new Vector(2);
            vResultSet_2.add(0, "CENCMB_GET_REPORT_MONTH_VAL_STORES_Q3_QUERY");
            vResultSet_2.add(1, ps2.executeQuery());
            vResultSetAux.add(2, vResultSet_2);
            vResultSet_3 = new Vector(2);
            vResultSet_3.add(0, "CENCMB_GET_REPORT_MONTH_VAL_STORES_Q4_QUERY");
            vResultSet_3.add(1, ps3.executeQuery());
            vResultSetAux.add(3, vResultSet_3);
            vResultSet_4 = new Vector(2);
            vResultSet_4.add(0, "CENCMB_GET_REPORT_MONTH_VAL_STORES_Q5_QUERY");
            vResultSet_4.add(1, ps4.executeQuery());
            vResultSetAux.add(4, vResultSet_4);

            // Argument 5 must be a Vector holding exactly one String, which is bound to
            // placeholders 1 to 4 of ps5. Any other size fails before ps5 runs, but after ps0 to
            // ps4 have already executed.
            Vector arg5 = (Vector)vArguments.get(5);
            if(arg5.size() == 1) {
                ps5.setString(1, (String)arg5.get(0));
            } else {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                        }

            if(arg5.size() == 1) {
                ps5.setString(2, (String)arg5.get(0));
            } else {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                        }

            if(arg5.size() == 1) {
                ps5.setString(3, (String)arg5.get(0));
            } else {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                        }

            if(arg5.size() == 1) {
                ps5.setString(4, (String)arg5.get(0));
            } else {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                        }

            vResultSet_5 = new Vector(2);
            vResultSet_5.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            vResultSet_5.add(1, ps5.executeQuery());
            vResultSetAux.add(5, vResultSet_5);

            // Argument 6 must hold exactly one String, which is bound to both placeholders of ps6.
            Vector arg6 = (Vector)vArguments.get(6);
            if(arg6.size() == 1) {
                ps6.setString(1, (String)arg6.get(0));
            } else {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                        }

            if(arg6.size() == 1) {
                ps6.setString(2, (String)arg6.get(0));
            } else {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                        }

            vResultSet_6 = new Vector(2);
            vResultSet_6.add(0, "CENCMB_TABLE_TCB_QUERY");
            vResultSet_6.add(1, ps6.executeQuery());
            vResultSetAux.add(6, vResultSet_6);

            Vector arg7 = (Vector)vArguments.get(7);
            if(arg7.size() == 1) {
                // The text is parsed as a double and then truncated toward zero, so "12.9" binds
                // 12, "-3.7" binds -3 and "1e3" binds 1000. Non-numeric text raises
                // NumberFormatException.
                ps7.setLong(1, new Double((String)arg7.get(0)).longValue());
            } else {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                        }

            vResultSet_7 = new Vector(2);
            vResultSet_7.add(0, "CENCMB_TABLE_FUEL_QUERY");
            vResultSet_7.add(1, ps7.executeQuery());
            vResultSetAux.add(7, vResultSet_7);


            vResultSet_8 = new Vector(2);
            vResultSet_8.add(0, "CENCMB_GET_REPORT_STOCK_MANAGEMENT_CANT_T_QUERY");
            vResultSet_8.add(1, ps8.executeQuery());
            vResultSetAux.add(8, vResultSet_8);
                        vResultSet_9 = new Vector(2);
            vResultSet_9.add(0, "CENCMB_GET_REPORT_MONTH_VAL_STORES_Q4_CP_QUERY");
            vResultSet_9.add(1, ps9.executeQuery());
            vResultSetAux.add(9, vResultSet_9);

            vResultSet_10 = new Vector(2);
            vResultSet_10.add(0, "CENCMB_GET_REPORT_MONTH_VAL_STORES_Q1_COMP_QUERY");
            vResultSet_10.add(1, ps10.executeQuery());
            vResultSetAux.add(10, vResultSet_10);

            // vResultSet is assigned only after all eleven queries succeed. Any exception leaves
            // the previous value in place.
            vResultSet = vResultSetAux;
            return true;
        } catch(SQLException sqlex) {
            // SQL failures are rethrown with code -1 and the driver's message text.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch(Exception ex) {
            // Any other failure, such as a wrong argument type or an unparsable number, is
            // rethrown with code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
