/*
 * Runs one read-only count query against the "dbcenbdi" pooled database and hands back its
 * ResultSet through the IExecutorMethod contract. Callers pass the method name and arguments to
 * init or to execute, then read results with getResultSet or getResults. Each execute prepares the
 * statement, getting a pool connection unless setConnection supplied one, then binds one code
 * value and stores the result as [[name, ResultSet]] in vResultSet. closeStatements closes the
 * statement and returns a pooled connection, leaving a caller-supplied one open.
 */
package com.cydenex.ocen.bdi.docum.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

  public class CENBDI_RELA_COUNT_USU_TIPOS_DOC_METHOD implements IExecutorMethod {

        private String strError = null;
        private String strMethodName = null;
        private Vector vArguments = null;
        private Vector vResultSet = null;
        /**
         * Set to true once setConnection accepts a connection, and nothing resets it; from then on
         * openConnections and closeConnections leave the connection alone, so the caller owns it.
         */
        private boolean bSetConnection = false;

        // Prepared statements
        private PreparedStatement psQuery = null;

        // Connection references
        private Pool refPool = Pool.getInstance();
        private Connection conndbcenbdi = null;


        public void init(String strMethod, Vector vArgumentValues, long lUserId,
                String strUserName, long lProfileId, String strLanguage, String strCountry)
        {
            strMethodName = strMethod;
            vArguments = vArgumentValues;
        }

        public void setConnection(Connection conn){
            if (conn != null){
                // Called before the flag is set, so a connection already taken from the pool is
                // returned before being replaced.
                closeConnections();
                conndbcenbdi = conn;
                bSetConnection = true;
            }
        }

        // Returns a vector with the maximum number of records for each query
        public Vector getMaxNumberOfRecords(){
            Vector vMaxNumberOfRecords = new Vector(1);

            // One entry for the one query; 0 matches setMaxRows(0), which JDBC reads as no row
            // limit.
            vMaxNumberOfRecords.add(0, new Integer(0));

            return vMaxNumberOfRecords ;
        }

        // Returns the ResultSet of the specified query
        public ResultSet getResultSet(String strQueryName)
            throws NameNotFoundException{
            // Only this name is recognised, and element 1 of the first stored pair is the
            // ResultSet; vResultSet is null until an execute succeeds.
            if (strQueryName.equals("CENBDI_RELA_COUNT_USU_TIPOS_DOC"))
                return (ResultSet)((Vector)vResultSet.get(0)).get(1);
            else {
                throw new NameNotFoundException(
                    13L,
                    strQueryName);
            }
        }

        public boolean execute() throws GcqsQuerySystemException{
            return execute(ResultSet.TYPE_FORWARD_ONLY);
        }

        public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
            try {
                // Open the required connections and prepare
                // the statements
                prepare(nBrowseMode);

                // Execute the querys
                return executeQuerys();
            }
            catch(GcqsQuerySystemException ex) {
                throw ex;
            }
            catch(SQLException ex) {
                // SQL errors from prepare are wrapped with code -1 and the exception text.
                throw new GcqsQuerySystemException(-1L, ex.toString());
            }
        }

        public boolean execute(String strMethod, Vector vArgumentsParam)
                throws GcqsQuerySystemException{
            return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
        }

        public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
                throws GcqsQuerySystemException{
            try {
                // Close all the prepared statements
                closeStatements();

                // Set the arguments
                strMethodName = strMethod;
                // The new arguments must have the same shape as in init: one block holding one
                // code string.
                vArguments = vArgumentsParam;

                // Open the required connections and prepare
                // the statements
                prepare(nBrowseMode);

                // Execute the querys
                return executeQuerys();
            }
            catch(GcqsQuerySystemException ex) {
                throw ex;
            }
            catch(SQLException ex) {
                throw new GcqsQuerySystemException(-1L, ex.toString());
            }
        }

        // Returns all the ResultSets
        public Vector getResults(){
            return vResultSet;
        }

        // Closes all the statements
        public void closeStatements()
                throws SQLException{

            strError = new String();

            boolean bError = false;
            try {
                if(psQuery != null)
                        psQuery.close();
            }
            catch(SQLException sqlex){
                // Collects driver details so the thrown SQLException carries them.
                strError += "Msg=" + sqlex.getMessage() +
                           ", Error code=" + sqlex.getErrorCode() +
                           ", State=" + sqlex.getSQLState() + "\r\n";
                bError = true;
            }
            // Cleared even if close failed, so the next prepare builds a fresh statement. Because
            // the check below short-circuits, a close failure skips closeConnections, and strError
            // keeps this message.
            psQuery = null;

            // Close the connections if they has been opened
            if(bError || !closeConnections())
                throw new SQLException(strError);
        }

        // Prepares all the used statements
        private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{

            // Exactly one argument block is required, one per query, e.g. [["A1"]].
            if(vArguments.size() != 1)
                throw new GcqsQuerySystemException(6L,
                    "Arguments blocks and number queries do not match");

            // Open the required connections if there is no set
            // Throws an exception with strError as message
            if(!openConnections())
                throw new SQLException(strError);

            // Each UNION branch counts rows for the same CODIGO under one state value read from
            // CENBDT_GLOBAL_CTE (approval, then review). The result has at most two rows, and a
            // state with no matches gives no row. UNION drops duplicates, so if both constants
            // hold the same value the identical rows collapse to one.
            psQuery = conndbcenbdi.prepareStatement(
            
              "SELECT TIPO_ASOCIACION,    COUNT(TIPO_ASOCIACION) AS COUNT   FROM CENBDT_RELA_USU_TIPOS_DOC   WHERE CODIGO = ?   AND TIPO_ASOCIACION = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'DOC_state_usu_approval')   GROUP BY TIPO_ASOCIACION   union   SELECT TIPO_ASOCIACION,    COUNT(TIPO_ASOCIACION) AS COUNT   FROM CENBDT_RELA_USU_TIPOS_DOC   WHERE CODIGO = ?   AND TIPO_ASOCIACION = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'DOC_state_usu_review' )   GROUP BY TIPO_ASOCIACION"
            ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            psQuery.setMaxRows(0);
        }

        // Opens the needed connections
        private boolean openConnections(){
            boolean bOk = true;

            strError = new String();

            if(!bSetConnection){
                // Get all the needed connections
                try {
                    // A connection already held is reused, so a repeated prepare does not take a
                    // second one from the pool.
                    if (conndbcenbdi == null)
                        conndbcenbdi = 
                            refPool.getConnection("dbcenbdi", "CENBDI_RELA_COUNT_USU_TIPOS_DOC_METHOD");
                }
                catch (Exception excp) {
                    strError += "Msg=" + excp.getMessage() + "\r\n";
                    bOk = false;
                }
            }
            return bOk;
        }

        // Closes the connections
        private boolean closeConnections(){
            boolean bOk = true;

            strError = new String();

            // Connections given through setConnection are neither freed nor cleared here.
            if(!bSetConnection){
                try {
                    if (conndbcenbdi != null) {
                        refPool.freeConnection("dbcenbdi", "CENBDI_RELA_COUNT_USU_TIPOS_DOC_METHOD", conndbcenbdi);
                    }
                }
                catch (Exception excp) {
                    strError += "Msg=" + excp.getMessage() + "\r\n";
                    bOk = false;
                }
                // Nulled even when freeing failed, so a later call will not free it again.
                conndbcenbdi = null;
            }
            return bOk;
        }

        // Executes all the querys of an archives sequentially
        private boolean executeQuerys() throws GcqsQuerySystemException{

            try {
                Vector vResultSetAux = new Vector(1);
                Vector vResultSetQuery = null;

                Vector vQueryArgument = (Vector)vArguments.get(0);

                // The block must hold exactly one value, the code, e.g. ["A1"].
                if(vQueryArgument.size() != 1)
                    throw new GcqsQuerySystemException(1L,
                    "Invalid number of arguments");

                // The same code goes into both placeholders because each UNION branch filters on
                // CODIGO. An element that is not a String fails the cast and is reported with code
                // -2.
                psQuery.setString(1, (String)vQueryArgument.get(0));
                psQuery.setString(2, (String)vQueryArgument.get(0));
                vResultSetQuery = new Vector(2);
                vResultSetQuery.add(0, "CENBDI_RELA_COUNT_USU_TIPOS_DOC");
                vResultSetQuery.add(1, psQuery.executeQuery());
                vResultSetAux.add(0, vResultSetQuery);

                // Results are replaced only after the query ran, so a failed execute leaves the
                // previous vResultSet in place.
                vResultSet = vResultSetAux;

                return true;
            }
            catch(SQLException sqlex) {
                throw new GcqsQuerySystemException(-1L, sqlex.toString());
            }
            catch(GcqsQuerySystemException ex) {
                // Rethrown unchanged so its own code (1 here) is not rewrapped as -2 by the
                // generic handler below.
                throw ex;
            }
            catch(Exception ex) {
                throw new GcqsQuerySystemException(-2L, ex.toString());
            }
        }
    }
