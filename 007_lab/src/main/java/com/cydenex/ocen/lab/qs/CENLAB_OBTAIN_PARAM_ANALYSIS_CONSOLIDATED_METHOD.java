package com.cydenex.ocen.lab.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one named query that returns parameter ids and values for a sample's analyses. It uses the
 * "dbcenlab" pool unless a connection is set.
 */
public class CENLAB_OBTAIN_PARAM_ANALYSIS_CONSOLIDATED_METHOD implements IExecutorMethod {

   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   private boolean bSetConnection = false;
   private PreparedStatement ps = null;
// Get the references to the pool manager
      private Pool refPool = null;
// Database Connections
   private Connection conndbcenlab = null;

   public CENLAB_OBTAIN_PARAM_ANALYSIS_CONSOLIDATED_METHOD() {
      refPool = Pool.getInstance();
   }   

   /*
    * Initializes the internal state of the method.
    */
   public void init(String strMethod,
           Vector vArgumentValues,
           long lUserId,
           String strUserName,
           long lProfileId,
           String strLanguage,
           String strCountry) {
      // The user, profile and locale values are not kept.
      this.strMethodName = strMethod;
      this.vArguments = vArgumentValues;
   }

   /*
    * Sets the database connection to be used in the code.
    * @param conn JDBC Connection Object.
    */
   public void setConnection(Connection conn) {
      if (conn != null) {
         // Any pooled connection is returned before it is replaced. Once bSetConnection is true,
         // closeConnections never frees or clears the caller's connection, so the caller keeps
         // ownership of it. A null argument is ignored.
         closeConnections();
         conndbcenlab = conn;
         this.bSetConnection = true;
      }
   }

   /*
    * Obtain vector container of the maximum number of records pretended as the
    * length of what is returned by getResults().
    */
   public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords = new Vector(1);
      // A count of 0 is reported, matching setMaxRows(0), which places no limit on the rows
      // returned.
      vMaxNumberOfRecords.add(0, new Integer(0));
      return vMaxNumberOfRecords;
   }

   /*
    * Returns the result set of the named query.
    * @param strQueryName Name of the query.
    * @return The result set obtained by the last execution.
    * @throws NameNotFoundException if the query name is unknown.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if (strQueryName.equals("CENLAB_OBTAIN_PARAM_ANALYSIS_CONSOLIDATED_QUERY")) {
         // Requires a successful execute first. The layout is vResultSet[0] = [query name,
         // ResultSet].
         return (ResultSet)((Vector) (this.vResultSet.get(0))).get(1);
      } else {
         throw new NameNotFoundException(13L, strQueryName);
      }
   }

   /*
    * Executes the sets of queries with the parameter values defined in the init
    * method.This method executes one query at a time. The results of the execution are 
    * obtained by calling the getResultSet methods.
    * @return 
    * @throws GcqsQuerySystemException 
    */
   public boolean execute() throws GcqsQuerySystemException {
      // The default is a forward-only result set.
      return this.execute(ResultSet.TYPE_FORWARD_ONLY);
   }
   
   /*
    * Executes the queries.
    * @param nBrowseMode Browse mode to use for the result SET.
    * @return True if the execution was successful.
    * @throws GcqsQuerySystemException if an error occurs during exectution. An exception can
    * be generated at the JDBC-Driver level.
    */
   
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      
      try {
         this.prepare(nBrowseMode);
         return this.executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }
   }

   /*
    * Executes the sets of queries indicated by the strMethod with the parameter
    * values defined in vArgumentsParam parameter. This method executes one query
    * at a time. The results of the execution are obtained by calling the getResultSet 
    * methods.
    * 
    * @param strMethod Method name to execute.
    * @param vArgumentsParam List containing a list of parameters for each one of the 
    * queries.
    * @return 
    * @throws GcqsQuerySystemException 
    */
   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(String strMethod, Vector vArgumentsParam,
           int nBrowseMode) throws GcqsQuerySystemException {
      try {
         this.closeStatements();
         this.strMethodName = strMethod;
         this.vArguments = vArgumentsParam;
         this.prepare(nBrowseMode);
         return this.executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }
   }

   /*
    * Returns a vector containing the resultset retrived during the execution of
    * a query.
    * @return The result of the query.
    */
   public Vector getResults() {
      return this.vResultSet;
   }

   /**
    * Close all prepared or callable statements.
    * @throws SQLException if an error occurs during the execution.
    */
   public void closeStatements() throws SQLException {

      strError = new String();
      boolean bError = false;

      try {
         if (this.ps != null) {
            this.ps.close();
         }
      } catch (SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage()
                 + ", Error code=" + sqlex.getErrorCode()
                 + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      this.ps = null;

      // Closing statements also returns a pooled connection, so each execute(String, Vector) call
      // works on a freshly borrowed connection.
      if (bError || !this.closeConnections()) {
         throw new SQLException(strError);
      }
   }

   /*
    * Prepares the statements to be executed.
    * @param nBrowseMode Browse mode to use for the result SET.
    * @throws SQLException if an error occurs during the execution.
    * @throws GcqsQuerySystemException if the number of argument blocks is not one.
    */
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      // There is exactly one argument block because this method runs a single query.
      if (this.vArguments.size() != 1) {
         throw new GcqsQuerySystemException(6L,
           "Arguments blocks and number queries do not match");
      }
      if (!openConnections()) {
         throw new SQLException(strError);
      }
      if (this.ps != null) {
         this.ps.close();
         this.ps = null;
      }
      this.ps = conndbcenlab.prepareStatement(
              "select " +
              "  cenlab_analysis_parameter.id_parameter, " +
              "  cenlab_analysis_parameter.value " +
              "  from " +
              "   cenlab_analysis, cenlab_sample_task, cenlab_analysis_parameter " +
              "  where " +
              "  cenlab_analysis.ID_SAMPLE = ? and " +
              "  (cenlab_analysis.COD_STATE_ANALYSIS = ? or cont_analysis = ? ) and " +
              "  cenlab_analysis.ID_SAMPLE = cenlab_sample_task.ID_SAMPLE AND " +
              "  cenlab_sample_task.ID_TASK_ANALYSIS = ? and " +
              "  cenlab_analysis.ID_ANALYSIS = cenlab_analysis_parameter.ID_ANALYSIS and " +
              "  cenlab_analysis_parameter.ID_PARAMETER in (select id_parameter from CENLAB_TASK_PARAMETERS where COD_STATE_PARAM = ? and ID_TASK_ANALYSIS=? ) " +
              "  ORDER by cenlab_analysis_parameter.PARAM_ANALYZER desc",
              nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      // Zero means no row limit, which matches the 0 reported by getMaxNumberOfRecords.
      this.ps.setMaxRows(0);
   }

   /*
    * Open and returns the connections to be used.
    * @return True if all the connections could be borrowed from the pool,
    * false otherwise.
    */
   private boolean openConnections() {

      boolean bOk = true;
      strError = new String();

      // A caller-supplied connection is never replaced by a pooled one. An already borrowed pool
      // connection is reused rather than borrowed again.
      if (!bSetConnection) {
         try {
            if (this.conndbcenlab == null) {
               this.conndbcenlab = this.refPool.getConnection("dbcenlab", "CENLAB_OBTAIN_PARAM_ANALYSIS_CONSOLIDATED_METHOD");
            }
         } catch (Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }
      return bOk;
   }

   /*
    * Return the connection to the pool.
    * @return True if all the connections could be freed successfully, false
    * otherwise.
    */
   private boolean closeConnections() {

      boolean bOk = true;
      strError = new String();

      if (!this.bSetConnection) {
         try {
            if (this.conndbcenlab != null) {
               this.refPool.freeConnection("dbcenlab", "CENLAB_OBTAIN_PARAM_ANALYSIS_CONSOLIDATED_METHOD", this.conndbcenlab);
            }
         } catch (Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // The reference is dropped even when freeing fails, so the next openConnections borrows a
         // new connection.
         this.conndbcenlab = null;
      }
      return bOk;
   }

   /*
    * Executes the queries defined in the method.
    * @return True if the execution was successful.
    * @throws GcqsQuerySystemException if an error occurs during the execution.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException {

      try {
         Vector vResultSetAux = new Vector(1);
         Vector vResultSetQuery;
         Vector vQueryArgument;

         vQueryArgument = (Vector) this.vArguments.get(0);

         // The block must hold exactly five string values: sample id, analysis state, analysis
         // counter, parameter state and task id.
         if (!(vQueryArgument.size() == 5)) {

            throw new GcqsQuerySystemException(1L,
                    "Invalid number of arguments");

         }

         // Arguments: 0 sample id, 1 analysis state, 2 analysis counter,
         // 3 parameter state, 4 task id (used twice)
         this.ps.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
         this.ps.setString(2, (String) vQueryArgument.get(1));
         this.ps.setLong(3, new Double((String) vQueryArgument.get(2)).longValue());
         // The SQL placeholders do not follow the argument order: placeholders 4 and 6 both take
         // the task id (argument 4), and placeholder 5 takes the parameter state (argument 3).
         this.ps.setLong(4, new Double((String) vQueryArgument.get(4)).longValue());
         this.ps.setString(5, (String) vQueryArgument.get(3));
         this.ps.setLong(6, new Double((String) vQueryArgument.get(4)).longValue());

         vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENLAB_OBTAIN_PARAM_ANALYSIS_CONSOLIDATED_QUERY");
         // The result set stays open and belongs to ps. Closing the statement in closeStatements,
         // or the next execute(String, Vector), also closes this result set.
         vResultSetQuery.add(1, this.ps.executeQuery());

         vResultSetAux.add(0, vResultSetQuery);
         this.vResultSet = vResultSetAux;

         return true;

      }
      catch (SQLException sqlex) {
         // Error codes are -1 for JDBC failures, -2 for argument conversion failures, 1 for a
         // wrong argument count and 6 for a wrong block count.
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (Exception ex) {
         throw new GcqsQuerySystemException(-2L, ex.toString());
      }
   }
}
