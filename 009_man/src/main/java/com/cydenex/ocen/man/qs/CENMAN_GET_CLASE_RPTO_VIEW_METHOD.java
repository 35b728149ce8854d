/*
 * Runs one fixed read-only SELECT over CENMAN_CLASE_RPTO, returning the code and description
 * columns, and hands back the open ResultSet through the IExecutorMethod contract. The caller
 * supplies a Vector holding exactly one empty argument block, through init or the argument-taking
 * execute, then calls execute and reads the result with getResultSet or getResults. Each execute
 * goes through prepare, which checks the block count, gets a connection and builds ps0, and then
 * executeQuerys, which runs ps0 and stores the result. The connection comes from the pool as
 * dbcenman unless setConnection supplied one, and closeStatements closes ps0 and returns a pooled
 * connection.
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

public class CENMAN_GET_CLASE_RPTO_VIEW_METHOD implements IExecutorMethod {

    //
    // Class Attributes
    //
    private String strError        = null;
    private String strMethodName   = null;
    private Vector vArguments      = null;
    private Vector vResultSet      = null;
    /**
     * Becomes true once the caller supplies the connection. From then on openConnections and
     * closeConnections leave conndbcenman alone, so closing it is the caller's job.
     */
    private boolean bSetConnection = false;
    //
    // Query ps0
    //
    private PreparedStatement ps0 = null;

    //
    // Reference to the pool instance
    //
    private Pool refPool = Pool.getInstance();

    //
    // Reference to connection dbcenman
    //
    private Connection conndbcenman = null;

    public CENMAN_GET_CLASE_RPTO_VIEW_METHOD() {
    };

    /**
     * Only the method name and the argument vector are kept; the user, profile, language and
     * country values are ignored by this query.
     */
    public void init(String strMethod, Vector   vArgumentValues,
                     long   lUserId,   String   strUserName,
                     long   lProfileId,String   strLanguage ,
                     String strCountry) {

        strMethodName = strMethod;
        vArguments    = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        if (conn != null) {
            // On the first call bSetConnection is still false, so a pooled connection already held
            // is freed before the caller's connection replaces it. Later calls find the flag set
            // and free nothing.
            this.closeConnections();
            conndbcenman     = conn;
            this.bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {

        // One entry, 0, for the single query.
        Vector<java.lang.Integer> vMaxNumberOfRecords = new Vector<java.lang.Integer>(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet getResultSet(String strQueryName)
        throws isf.domain.gcqs.NameNotFoundException {

        // The result is read from vResultSet[0][1], which only a successful execute sets, so call
        // this after execute. Closing ps0 also closes this ResultSet, so read it before
        // closeStatements or the next argument-taking execute. Any other name raises
        // NameNotFoundException with code 13.
        if (strQueryName.equals("CENMAN_GET_CLASE_RPTO_VIEW_QUERY")) {
            return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13L,
                                            strQueryName);
        }
    }

    /*
     * Methods with forward-only browsing by default
     */
    public boolean execute() throws isf.util.GcqsQuerySystemException {
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode)
        throws isf.util.GcqsQuerySystemException {

        try {
            // SQLExceptions from getting a connection or preparing the statement are wrapped with
            // code -1. The query system's own exceptions pass through with their codes.
            prepare(nBrowseMode);
            return this.executeQuerys();

        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,
                                               ex.toString());
        }
    }

    public boolean execute(String strMethod,Vector vArgumentsParam)
        throws isf.util.GcqsQuerySystemException {

        return this.execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }


    public boolean execute(String strMethod,Vector vArgumentsParam,
                           int nBrowseMode) throws GcqsQuerySystemException {

        try {
            // Closes the previous statement and frees a pooled connection before the new arguments
            // are stored; prepare then opens a fresh one. Result sets from an earlier run can no
            // longer be read after this.
            this.closeStatements();
            strMethodName = strMethod;
            vArguments    = vArgumentsParam;
            prepare(nBrowseMode);
            return this.executeQuerys();

        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,
                                               ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    public void closeStatements() throws SQLException {

        // Reset so that the thrown message describes only this call.
        strError = new String();
        boolean bError = false;

        try {
            if (ps0 != null) ps0.close();
        } catch (SQLException sqlex ) {
            strError += "Msg="        +  sqlex.getMessage()   +
                        ", Error code="+  sqlex.getErrorCode() +
                        ", State="    +  sqlex.getSQLState()  +
                        ((char)13)    +   ((char)10);
            bError = true;
        }

        ps0 = null;

        // ps0 is already null here, so a repeated call does not close it twice. The exception
        // message describes the statement close failure when there was one; otherwise it holds the
        // pool release error that closeConnections wrote into strError.
        if (bError || !this.closeConnections()) throw new SQLException(strError);
    }


    private void prepare(int nBrowseMode)
        throws SQLException, isf.util.GcqsQuerySystemException {

        // Each query takes one argument block. This class has one query, so the outer vector must
        // hold exactly one element, or the call fails with code 6.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L,
                                               "Arguments blocks and number queries do not match");
        }

        // strError now holds the pool failure text written by openConnections.
        if (!this.openConnections()) throw new SQLException(strError);


        String sQueryToken0 = "SELECT   " +
                              "\t CODIGO AS S_1_COD ,   " +
                              "\t DESCRIPCION AS S_2_DES " +
                              "  FROM    " +
                              "\t CENMAN_CLASE_RPTO";

        // The cursor type comes from the caller (ResultSet.TYPE_FORWARD_ONLY from the overloads
        // without a mode); concurrency is always read-only.
        ps0 = conndbcenman.prepareStatement(sQueryToken0,
                    nBrowseMode, ResultSet.CONCUR_READ_ONLY);


        // In JDBC a limit of zero means no row limit.
        ps0.setMaxRows(0);
    }


    private boolean openConnections() {

        boolean bOk = true;
        strError    = new String();

        // With a caller-supplied connection nothing is fetched. Otherwise a connection already
        // held is reused, and the pool is asked only when none is held.
        if (!bSetConnection) {
            try {

                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman","CENMAN_GET_CLASE_RPTO_VIEW_METHOD");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + ((char)13) +
                            ((char)10);
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections() {

        boolean bOk = true;
        strError    = new String();

        if (!bSetConnection) {
            try {

                    if (conndbcenman   != null) {
                        refPool.freeConnection("dbcenman","CENMAN_GET_CLASE_RPTO_VIEW_METHOD",
                                                    conndbcenman);
                    }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + ((char)13) + ((char)10);
                bOk = false;
            }

        // Cleared only for pooled connections, so the next openConnections asks the pool again.
        conndbcenman = null;
      }
      return bOk;
    }

    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {

        try {
                Vector vResultSetAux              = new Vector(1);
                // The single block must itself be a Vector. Any other type raises
                // ClassCastException, which the generic catch below turns into code -2.
                Vector vQueryArgument = (Vector)vArguments.get(0);

                //
                // Start treatment of PreparedStatement ps0
                //

                //
                // This query takes no parameters
                //
                if (vQueryArgument.size() !=  0) {
                    throw new GcqsQuerySystemException(1L,
                                                       "Invalid number of arguments");
                }

                //
                // Execute the query
                //
                Vector vResultSetQuery = new Vector(2);
                // Each pair vector holds the query name at index 0 and the open ResultSet at index
                // 1, which is the shape getResultSet reads.
                vResultSetQuery.add(0, "CENMAN_GET_CLASE_RPTO_VIEW_QUERY");
                vResultSetQuery.add(1, ps0.executeQuery());
                vResultSetAux.add(0, vResultSetQuery);

                //
                // End treatment of PreparedStatement ps0
                //

                //
                // Insert all results resultSets into return vResultSet vector
                //
                vResultSet = vResultSetAux;

        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L,
                                               sqlex.toString());
        } catch (isf.util.GcqsQuerySystemException ex) {
            // This catch comes before the generic one so that codes such as 1 survive instead of
            // becoming -2.
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L,
                                               ex.toString());
        }
   // Reached only after the query has run, so this method never returns false; every failure is
   // thrown.
   return true;
  }
}
