/*
 * Runs one read-only query that lists the rows of CENMAN_EM_OT_TAREAS for a given ID_OT and
 * returns its open ResultSet by name. The argument vector must hold exactly one block containing
 * one numeric string. prepare borrows a connection from the "dbcenman" pool unless one was
 * supplied through setConnection, and closeStatements closes the statement and returns a borrowed
 * connection. Results are stored as a one-entry list of name/ResultSet pairs.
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

public class CENMAN_RP_ListTaskAndReportByOt_Query implements IExecutorMethod {

    private String      strError        = null;
    private String      strMethodName   = null;
    private Vector      vArguments      = null;
    private Vector      vResultSet      = null;
    private boolean     bSetConnection  = false;

    /**
     * Kept open after execute because its ResultSet is returned to callers; closing it under JDBC
     * also closes that ResultSet.
     */
    private PreparedStatement   psTaskAndReport = null;

    private Pool      refPool       = Pool.getInstance();
    private Connection conndbcenman = null;


    public CENMAN_RP_ListTaskAndReportByOt_Query()  {
    }


    public void init( String strMethodName, Vector vArguments, long lUserId, String strUserRef, long lIdUser, String sLanguage, String sCountry) {
        this.strMethodName = strMethodName;
        this.vArguments = vArguments;

    }

    /**
     * Returns any pool connection held so far before adopting the supplied one. From then on the
     * pool is no longer used, because bSetConnection is never reset.
     */
    public void setConnection(Connection connection)    {
        if (connection != null) {
            closeConnections();
            conndbcenman = connection;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()   {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Before a successful execute, vResultSet is null, so this call throws NullPointerException.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if( strQueryName.equals( "CENMAN_RP_LIST_TASK_REPORT_BY_OT_QUERY" ) ) {
            return (ResultSet) ( (Vector) vResultSet.get(0) ).get(1);
        }
        else    {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException   {
        // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY.
        int nBrowseMode = 1003;
        return execute(nBrowseMode);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException   {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException eGQSE)  {
            throw eGQSE;
        }
        catch(SQLException sqleException)    {
            throw new GcqsQuerySystemException( -1L, sqleException.toString() );
        }
    }

    public boolean execute(String strMethodName, Vector vArguments) throws GcqsQuerySystemException {
        int nBrowseMode = 1003;
        return execute(strMethodName, vArguments, nBrowseMode);
    }

    public boolean execute(String strMethodName, Vector vArguments, int nBrowseMode) throws GcqsQuerySystemException    {
        try {
            // Releases the previous statement and pooled connection before new arguments are
            // bound. Any earlier ResultSet is closed as a result.
            closeStatements();
            this.strMethodName = strMethodName;
            this.vArguments    = vArguments;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException eGQSE)  {
            throw eGQSE;
        }
        catch(SQLException sqleException)    {
            throw new GcqsQuerySystemException( -1L, sqleException.toString() );
        }
    }

    public Vector getResults()  {
        return vResultSet;
    }

    public void closeStatements()   throws SQLException  {
        strError = new String();
        boolean bError = false;
        try   {
            if(psTaskAndReport!= null)    {
                psTaskAndReport.close();
            }
        }
        catch(SQLException sqle)    {
            strError += "Msg="+sqle.getMessage()+", Error code="+sqle.getErrorCode()+", State="+sqle.getSQLState()+"\r\n";
            bError = true;
        }
        psTaskAndReport = null;

        // Throws if the statement close or the pool release failed. Otherwise the method simply
        // returns.
        if( bError || ( ! closeConnections() ) )    {
            throw new SQLException( strError );
        }

    }

    private void prepare(int nBrowseMode)  throws SQLException, GcqsQuerySystemException   {
        // The single block is checked before a connection is borrowed.
        if( vArguments.size() != 1 )    {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        if( ! openConnections() )   {
            throw new SQLException( strError );
        }

        // Task columns are aliased to the element column names and paired with a constant
        // NUM_NIVEL of -2. The join means tasks are returned only when the matching
        // CENMAN_EM_ORDEN_TRABAJO row exists.
        psTaskAndReport = conndbcenman.prepareStatement(
                  "SELECT "
                + "  -2 AS NUM_NIVEL , "
                + "  CENMAN_EM_OT_TAREAS.ID_TAREA AS ID_ELEMENTO , "
                + "  CENMAN_EM_OT_TAREAS.NUM_TAREA AS NUM_ELEMENTO , "
                + "  CENMAN_EM_OT_TAREAS.DES_TAREA AS DES_ELEMENTO "
                + "  FROM CENMAN_EM_OT_TAREAS , CENMAN_EM_ORDEN_TRABAJO "
                + "  WHERE "
                + "  CENMAN_EM_OT_TAREAS.ID_OT = ? "
                + "  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT =CENMAN_EM_OT_TAREAS.ID_OT "
                + "  ORDER BY NUM_ELEMENTO"

        , nBrowseMode , ResultSet.CONCUR_READ_ONLY);

        psTaskAndReport.setMaxRows(0);
    }

    /**
     * Borrows a connection only when none was supplied and none is held, and reports a pool
     * failure as false with the message left in strError.
     */
    private boolean openConnections()   {
        boolean bOkRetriveAuxConnect = true;
        strError = new String();
        if( ! bSetConnection ) {
            try {
                if( conndbcenman == null ) {
                    conndbcenman = refPool.getConnection(  "dbcenman" , "CENMAN_RP_ListTaskAndReportByOt_Query" );
                }
            }
            catch(Exception eSqle)  {
                strError += "Msg="+eSqle.getMessage()+"\r\n";
                bOkRetriveAuxConnect = false;
            }
        }
        return bOkRetriveAuxConnect;
    }

    /**
     * The field is cleared even if freeConnection throws. A supplied connection is never released
     * here.
     */
    private boolean closeConnections()  {
        boolean bOkRetriveAuxConnect = true;
        strError = new String();
        if( ! bSetConnection ) {
            try {
                if( conndbcenman != null ) {
                    refPool.freeConnection("dbcenman" , "CENMAN_RP_ListTaskAndReportByOt_Query" , conndbcenman );
                }
            }
            catch(Exception eSqle)  {
                strError += "Msg="+eSqle.getMessage()+"\r\n";
                bOkRetriveAuxConnect = false;
            }
            conndbcenman = null;
        }
        return bOkRetriveAuxConnect;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);

            Vector vResultSetArguments = (Vector) vArguments.get(0);
            if( vResultSetArguments.size() != 1 )    {
               throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            // Parsed through Double, so "7.8" binds 7. Bad text or a non-String value ends up as a
            // GcqsQuerySystemException with code -2.
            psTaskAndReport.setLong(1, ( new Double( (String) vResultSetArguments.get(0) ) ).longValue() );
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_RP_LIST_TASK_REPORT_BY_OT_QUERY");
            vResultSetQuery.add(1, psTaskAndReport.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Replaced only after the query succeeds, so a failure keeps the previous result
            // vector.
            vResultSet = vResultSetAux;
            return true;
        }
        catch( SQLException sqleException )    {
            throw new GcqsQuerySystemException( -1L, sqleException.toString() );
        }
        catch( GcqsQuerySystemException ex) {
            throw ex;
        }
        catch( Exception ex)    {
            throw new GcqsQuerySystemException( -2L, ex.toString() );
        }
    }
}
