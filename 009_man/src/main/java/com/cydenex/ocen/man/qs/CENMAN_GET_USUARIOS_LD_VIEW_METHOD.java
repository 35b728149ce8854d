/*
 * Runs one fixed, parameterless, read-only SELECT that returns a code and a description from
 * CENBDT_V_USUARIOS_LD, and hands the result back through the IExecutorMethod contract. The
 * argument vector is set by init or by the three-argument execute, and must hold exactly one empty
 * block. execute prepares the statement on a pooled or injected connection and stores the result
 * as the nested vector [[query name, ResultSet]]. getResultSet and getResults only read that
 * stored vector, so they depend on a prior successful execute. closeStatements closes the
 * statement and hands a pooled connection back to the pool, but leaves an injected connection
 * open.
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

public class CENMAN_GET_USUARIOS_LD_VIEW_METHOD implements IExecutorMethod {

    /**
     * Each helper resets this to an empty string before use, so it holds only the messages of the
     * latest close or open step and becomes the text of the SQLException that step throws.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Once this is true, openConnections and closeConnections no longer touch the pool, so the
     * connection passed in stays open and stays the caller's to close.
     */
    private boolean bSetConnection = false;
    private PreparedStatement psQuery = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    /**
     * Stores only the method name and the argument blocks; the user, profile, language and country
     * parameters are not kept.
     */
    public void init(String strMethod,
                     Vector vArgumentValues,
                     long lUserId,
                     String strUserName,
                     long lProfileId,
                     String strLanguage,
                     String strCountry) {
        strMethodName   = strMethod;
        vArguments      = vArgumentValues;

    }

    /**
     * A pooled connection held from earlier is freed before the caller's one replaces it; a null
     * argument leaves the state unchanged.
     */
    public void setConnection(Connection conn) {

        if (conn!=null) {
            closeConnections();

            conndbcenman   = conn; 
            bSetConnection = true;
        }
    }

    /**
     * Always a new one-element vector holding the Integer 0.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords;

        vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * The ResultSet sits at index 1 of the first block stored by executeQuerys; before any
     * successful execute vResultSet is null and this call throws NullPointerException. Any other
     * name gets NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName)
                            throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_GET_USUARIOS_LD_VIEW_QUERY")) {

            return (ResultSet)(((Vector)vResultSet.get(0)).get(1));

        }

        throw new NameNotFoundException
                 (13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * Reuses the arguments from init and does not close an earlier statement first. An
     * SQLException becomes GcqsQuerySystemException code -1, while framework exceptions pass
     * through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {

            prepare(nBrowseMode);

            return executeQuerys();

        } catch (GcqsQuerySystemException ex) {

            throw ex;

        } catch (SQLException ex) {
            throw new GcqsQuerySystemException
               (-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
                  throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * closeStatements runs first, so for a pooled connection the field is nulled and prepare
     * fetches a fresh connection from the pool before the new method name and arguments are used.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int mode)
                  throws GcqsQuerySystemException {
        try {

            closeStatements();
            strMethodName = strMethod;
            vArguments    = vArgumentsParam;
            prepare(mode);

            return executeQuerys();

        } catch (GcqsQuerySystemException ex) {

            throw ex;

        } catch (SQLException ex) {
            throw new GcqsQuerySystemException
               (-1L, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Because of the short-circuit &&, closeConnections only runs when the statement closed
     * cleanly; after a close failure the pooled connection is kept and the statement's error is
     * thrown. psQuery is cleared either way.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean    bError = false;
        
        try {

            if (psQuery!=null) {

               psQuery.close();
            }

        } catch (SQLException sqlex) {

            strError += "Msg="        + sqlex.getMessage()   + ", " +
                        "Error code=" + sqlex.getErrorCode() + ", " +
                        "State="      + sqlex.getSQLState()  +  "\r\n";
            bError = true;

        }

        psQuery = null;

        if (!bError && closeConnections()) return;

        throw new SQLException(strError);

    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        // Exactly one argument block is required, one for each query; any other count gives error
        // code 6 before a connection is opened.
        if (vArguments.size()!=1) {
            throw new GcqsQuerySystemException
                (6L,
                "Arguments blocks and number queries do not match");
        }

        if (!openConnections()) {
            throw new SQLException(strError);
        }
      
        // nBrowseMode becomes the JDBC result-set type (forward-only by default), always with
        // read-only concurrency.
        psQuery = conndbcenman.prepareStatement(
"SELECT   \t CENBDT_V_USUARIOS_LD.CODIGO AS S_1_COD ,   \t CENBDT_V_USUARIOS_LD.DESCRIPCION AS S_2_DES   "+
   "   FROM   \t CENBDT_V_USUARIOS_LD",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        // In JDBC a maximum of 0 rows means no limit.
        psQuery.setMaxRows(0);

    }
    
    /**
     * A held connection is reused; the pool named dbcenman is asked only when nothing was injected
     * and nothing is held. Returns false with the exception message in strError if the pool
     * throws.
     */
    private boolean openConnections() {
        boolean bOk;
        bOk = true;
        strError = new String();

	    if (!bSetConnection) {

	        try {

               if (conndbcenman==null) {

                  conndbcenman = 
                  refPool.getConnection("dbcenman", "CENMAN_GET_USUARIOS_LD_VIEW_METHOD");

               }

            } catch (Exception excp) {

                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;

             }
        }

        return bOk;
    }

    /**
     * The field is nulled even if freeing failed, so the next openConnections asks the pool again
     * rather than reusing that connection.
     */
    private boolean closeConnections() {
        boolean bOk;
        bOk = true;
        strError = new String();

        if (!bSetConnection) {

            try {

	          if (conndbcenman != null) {

                 refPool.freeConnection
                 ("dbcenman", "CENMAN_GET_USUARIOS_LD_VIEW_METHOD", conndbcenman);

              }

            } catch (Exception excp) {

               strError += "Msg=" + excp.getMessage() + "\r\n";
               bOk = false;
            }

           conndbcenman = null;
        } 

        return bOk;
    }

    /**
     * The single block must be empty because the SQL has no placeholders, otherwise code 1.
     * vResultSet is replaced only after executeQuery succeeds, so a failure leaves the previous
     * results in place. A block that is not a Vector causes a ClassCastException, reported as code
     * -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        Vector vResultSetAux;
        Vector vQueryArgument;
        Vector vResultSetQuery;
        try {

            vResultSetAux = new Vector(1);

            vQueryArgument = (Vector)vArguments.get(0);

            if (vQueryArgument.size()!=0) {
                throw new GcqsQuerySystemException
                (1L,
                 "Invalid number of arguments");
            }

            //Execute query
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENMAN_GET_USUARIOS_LD_VIEW_QUERY");
            vResultSetQuery.add(1,psQuery.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            vResultSet = vResultSetAux;

        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException
             (-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException
             (-2L, ex.toString());
        }

        return true;
    }

}
