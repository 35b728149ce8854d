/*
 * Runs two read-only queries for a work plan and returns their ResultSets to the GCQS caller. The
 * tasks query returns each task, with its planned start and end, of the work orders linked to the
 * plan in CENMAN_RP_PLANIFICACION. The parts query returns the work parts of those orders that
 * have no row in CENMAN_EM_PARTE_REPUESTOS. Each of the four execute forms first calls
 * closeStatements, then prepare reuses or opens the dbcenman connection and prepares both
 * statements. executeQuerys then binds and runs the two queries in order, storing name/ResultSet
 * pairs at indexes 0 and 1, which getResults and getResultSet read.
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

public class CENMAN_RP_FILTER_FREE_PLANNIG_TASKS_AND_PARTS implements IExecutorMethod {

    private String strError = null;                         // Error string
    private String strMethodName = null;                    // Method name
    private Vector vArguments = null;                       // Method arguments
    private Vector vResultSet = null;                      // Method data
    private boolean bSetConnection = false;                 // True when the connection was given through setConnection(); it is then not closed by closeStatements()

    /**
     * Closing either statement in closeStatements also closes the ResultSet it produced, even one
     * already handed out.
     */
    private PreparedStatement psTasks = null;
    private PreparedStatement psParts = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;


  /**
    * Empty constructor
    */
    public CENMAN_RP_FILTER_FREE_PLANNIG_TASKS_AND_PARTS() {
    }


    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Otherwise a held pooled connection is freed before the given
     * one is adopted for good, and this object never returns the given one to the pool.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * Two entries, one per query in result order; both statements run with setMaxRows(0), meaning
     * no row limit in JDBC.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }


   /**
    * Method to get one ResultSet, the one identified by strQueryName
    */
    public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
        // Index 0 holds the tasks pair and index 1 the parts pair, as stored by executeQuerys;
        // before a successful execute vResultSet is null.
        if (strQueryName.equals("CENMAN_RP_FILTER_FREE_PLANNIG_TASKS_QUERY")) {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        } else if (strQueryName.equals("CENMAN_RP_FILTER_FREE_PLANNIG_PARTS_QUERY")) {
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }


   /**
    * Method for executing queries
    */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first releases the statements and ResultSets of a previous run and frees a
            // pooled connection; a close failure stops the run before prepare.
            closeStatements();
            prepare(nBrowseMode);
            return (executeQuerys());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }
    public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // The arguments are replaced only after the old statements closed, so a close failure
            // keeps the previous ones.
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


   /**
    * Method for getting Query results to be returned back to GCQS
    */
    public Vector getResults() {
        return vResultSet;
    }


   /**
    * Method for closing all Statements
    */
    public void closeStatements() throws SQLException {
        // Reset so only this call's close failures are reported.
        strError = new String();
        boolean bError = false;

        try {
            if (psTasks != null) psTasks.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psTasks = null;

        // Each statement closes in its own try, so a failure on the tasks statement still lets the
        // parts statement close, and both messages accumulate.
        try {
            if (psParts != null) psParts.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psParts = null;


        // The connection is released only when both statements closed without error; otherwise, or
        // if releasing fails, an SQLException with strError is thrown.
        if ((!bError && closeConnections()) != true) {
            throw new SQLException(strError);
        }
    }


   /**
    * Method that prepare all the querys to be executed
    */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        // Two argument blocks are required, one per query, in tasks-then-parts order; code 6
        // otherwise.
        if (vArguments.size() != 2) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        if (openConnections() != true) {
            throw new SQLException(strError);
        }

        // Prepare "CENMAN_RP_FILTER_FREE_PLANNIG_TASKS_QUERY" query
        psTasks = conndbcenman.prepareStatement("SELECT   CENMAN_EM_OT_TAREAS.ID_TAREA ,   CENMAN_EM_OT_TAREAS.ID_OT ,   CENMAN_EM_OT_TAREAS.FEC_PREV_INICIO_TS ,   CENMAN_EM_OT_TAREAS.FEC_PREV_FINAL_TS   "+
"FROM   "+
"CENMAN_EM_OT_TAREAS   "+
"WHERE   "+
"CENMAN_EM_OT_TAREAS.ID_OT IN (   "+
"\tSELECT   "+
"\t\tCENMAN_RP_PLANIFICACION.ID_OT   "+
"\tFROM   "+
"\t\tCENMAN_RP_PLANIFICACION   "+
"\tWHERE   "+
"\t\t ( CENMAN_RP_PLANIFICACION.ID_PLAN_TBJO = ? ) )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // The tasks query takes one placeholder, the plan id matched against
        // CENMAN_RP_PLANIFICACION.ID_PLAN_TBJO.
        psTasks.setMaxRows(0);

        // Prepare "CENMAN_RP_FILTER_FREE_PLANNIG_PARTS_QUERY" query
        psParts = conndbcenman.prepareStatement("SELECT   CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ,   CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ,   CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION AS FEC_EJECUCION_INICIAL ,   CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION AS FEC_EJECUCION_FINAL   "+
"FROM   "+
"CENMAN_EM_OT_PARTE_TRABAJO   "+
"WHERE    "+
"( NOT EXISTS ( SELECT CENMAN_EM_PARTE_REPUESTOS.ID_PARTE   "+
"\t \t\tFROM CENMAN_EM_PARTE_REPUESTOS   "+
"\t\t\tWHERE CENMAN_EM_PARTE_REPUESTOS.ID_PARTE=CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) ) AND   "+
"CENMAN_EM_OT_PARTE_TRABAJO.ID_OT IN (   "+
"\tSELECT   "+
"\t\tCENMAN_RP_PLANIFICACION.ID_OT   "+
"\tFROM   "+
"\t\tCENMAN_RP_PLANIFICACION   "+
"\tWHERE   "+
"\t\t ( CENMAN_RP_PLANIFICACION.ID_PLAN_TBJO = ? ) )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // FEC_EJECUCION is returned twice, as initial and final date, giving both queries the same
        // four-column layout of id, order id, start and end.
        psParts.setMaxRows(0);
    }


   /**
    * Method for opening connection
    */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        // A lent connection is used as is; otherwise a held pooled connection is reused and only a
        // null field triggers a pool request.
        if (!bSetConnection) {
            try {
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman","CENMAN_RP_FILTER_FREE_PLANNIG_TASKS_AND_PARTS");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }


   /**
    * Method for closing connection
    */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman","CENMAN_RP_FILTER_FREE_PLANNIG_TASKS_AND_PARTS",conndbcenman);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so the next prepare requests a new pooled
            // connection.
            conndbcenman = null;
        }
        return bOk;
    }


   /**
    * Method for executing querys
    */
    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {

            Vector vResultSetAux = new Vector(2);
            Vector vResultSetQuery;


            // "CENMAN_RP_FILTER_FREE_PLANNIG_TASKS_QUERY" Query
            Vector vQueryArgument = (Vector)vArguments.get(0);
            // Each block must hold exactly one value, or code 1 is raised; the parts block is
            // checked only after the tasks query has already run.
            if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // The String is parsed through Double and truncated, so "42.7" binds as 42; a
            // non-numeric value ends as code -2.
            psTasks.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENMAN_RP_FILTER_FREE_PLANNIG_TASKS_QUERY");
            vResultSetQuery.add(1,psTasks.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            // "CENMAN_RP_FILTER_FREE_PLANNIG_PARTS_QUERY" Query
            Vector vQueryArgument1 = (Vector)vArguments.get(1);
            if (vQueryArgument1.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // This value is bound independently of the first block, so the two queries can be run
            // for different plan ids.
            psParts.setLong(1,(new Double((String)vQueryArgument1.get(0))).longValue());

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENMAN_RP_FILTER_FREE_PLANNIG_PARTS_QUERY");
            vResultSetQuery.add(1,psParts.executeQuery());
            vResultSetAux.add(1,vResultSetQuery);

            // Published only when both queries succeeded; a failure on the parts query leaves
            // vResultSet unchanged.
            vResultSet = vResultSetAux;
            return true;

        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Other errors, such as NumberFormatException, NullPointerException or
            // ClassCastException from argument conversion, become code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }

    }

}
