/*
 * Runs one SQL query that, for measures whose sequential element ID starts with a given prefix and
 * that belong to any of the given formula IDs, returns formula measurement rows at each measure's
 * latest measurement timestamp, plus fixed DISPLAY, FLG_CTE and CALC_ORDER columns. The arguments
 * come from init or from the argument-taking execute overloads. prepare checks their shape, gets a
 * connection, builds the SQL with one placeholder per formula ID and binds the values.
 * executeQuerys then runs the statement and stores the ResultSet under the query name, where
 * getResultSet reads it. A connection passed to setConnection stays the caller's; otherwise one is
 * borrowed from the pool and returned by closeStatements.
 */
package com.cydenex.ocen.mam.qs;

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
 * <p>Title: CENMAM_supervision_averages_inst_method</p>
 * <p>Purpose:      Find average monitorings indicated by the parameter formula ID</p>
 * <p>Param_1: formula IDs (array)</p>
 * <p>Param_2: sequential element prefix</p>
 */
public class CENMAM_supervision_averages_inst_method implements IExecutorMethod {

    // Private variables. Current error message
  private String strError = null;

  // Current method name
  private String strMethodName = null;

  // Arguments of the current method
  private Vector vArguments = null;

  // Query results.
  private Vector vResultSet = null;

  // Guarantee that the connection has been initialized
  private boolean bSetConnection = false;

     // Prepared statement of query 0
  private PreparedStatement ps = null;

     // Reference to the connection pool
  private Pool refPool = Pool.getInstance();

     // Reference to the connection used by the internal querys
  private Connection conndbcenmam = null;


  /**
   * Only the method name and argument vector are kept; the user, profile and locale parameters are
   * ignored. prepare calls vArguments.size(), so the no-argument execute overloads need init, or
   * an earlier execute with arguments, to have run first.
   */
  public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
  {
     strMethodName   = strMethod;
     vArguments  = vArgumentValues;
  }

     /***********************************************************************/
     /*  setConnection                                                      */
     /*  Initialize the connections used to execute the querys defined in   */
     /*  each method.                                                       */
     /***********************************************************************/
  public void setConnection(Connection conn) {
    // A null connection is ignored and the current one stays in use.
    if (conn != null)
    {
          // Close the current connections
      closeConnections();

          // Use the new one
      conndbcenmam   = conn;
      // From here on the connection belongs to the caller: openConnections no longer fetches from
      // the pool, and closeConnections neither frees nor clears it, so later calls only swap the
      // reference.
      bSetConnection = true;
    }
  }

     /***********************************************************************/
     /*  Max number rows                                                    */
     /***********************************************************************/
  public Vector getMaxNumberOfRecords() {
    // One entry per query in this method, at index 0 for query 0.
    Vector vMaxNumberOfRecords = new Vector(1);

    // The value 0 matches the setMaxRows(0) applied in prepare.
    vMaxNumberOfRecords.add(0,new Integer(0));

    return vMaxNumberOfRecords;
  }

     /***********************************************************************/
     /*                       getResultSet                                  */
     /***********************************************************************/
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // vResultSet element 0 is a two-item vector [query name, ResultSet]. Before a successful
    // execute, vResultSet is null and this lookup throws NullPointerException.
    if (strQueryName.equals("CENMAM_SUPERVISION_AVERAGE_VALUES_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else throw new NameNotFoundException(13L,strQueryName);
  }

     /***********************************************************************/
     /*                       execute                                       */
     /***********************************************************************/
  public boolean execute() throws GcqsQuerySystemException {
    // The default is a forward-only cursor.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

     /***********************************************************************/
     /*                       execute                                       */
     /***********************************************************************/
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    // This overload does not call closeStatements first, so the stored arguments and the current
    // connection are reused as they are.
    try {
          // Prepare the query. Do the common, previous work
      prepare(nBrowseMode);

          // Execute the querys
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      // Rethrown unchanged so that its own error code survives.
      throw ex;
    }
    catch (SQLException ex) {
      // Code -1 marks a JDBC failure from prepare, for example a failed connection open or
      // statement preparation.
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

     /***********************************************************************/
     /*                       execute                                       */
     /***********************************************************************/
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

     /***********************************************************************/
     /*                       execute                                       */
     /***********************************************************************/
  public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
    // closeStatements closes the previous statement and returns a pooled connection before prepare
    // opens one again. If it throws, the new method name and arguments are never stored.
    try {
          // Close the previous statements. Do the common, previous work
      closeStatements();

          // Prepare the query. Do the common, previous work
          // Set the new parameters
      strMethodName = strMethod;
      vArguments    = vArgumentsParam;

      prepare(nBrowseMode);

          // Execute the querys
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

     /***********************************************************************/
     /*                       getResults                                    */
     /***********************************************************************/
  public Vector getResults() {
    return vResultSet;
  }

     /***********************************************************************/
     /*                       closeStatement                                */
     /***********************************************************************/
  public void closeStatements() throws SQLException {
        // Reset the last error
    strError = new String();
    boolean bError = false;

        // Close the statement
    try {
      // The message, error code and SQL state are appended so the thrown SQLException carries all
      // three.
      if (ps != null) ps.close();
    }
    catch (SQLException sqlex) {
      strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // ps is cleared even when close failed. In the check that follows, the short-circuiting ||
    // skips closeConnections when bError is set. closeConnections also resets strError, so a
    // thrown message then holds only pool errors.
    ps = null;

        // Close the connections
    if (bError || closeConnections() == false)
      throw new SQLException(strError);
  }

  /******************************* PRIVATES *******************************/
     /***********************************************************************/
     /*                       prepare                                       */
     /***********************************************************************/
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Records which cast is under way, so the ClassCastException handler can pick code 11 for the
    // array or code 12 for the prefix.
    boolean            bArrayExpected = false;

        // Check the arguments for querys
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

        // Open the connections
    if (openConnections() == false) {
      // strError was filled by openConnections with the pool exception's message.
      throw new SQLException(strError);
    }

        // Prepare the statements
    Vector vQueryArgument = null;

        // Process the query 0
    vQueryArgument = (Vector)vArguments.get(0);
    // The single argument block must be exactly [String[] formula IDs, String prefix].
    if (vQueryArgument.size() != 2)
      throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

    try {
                bArrayExpected = true;
                // A non-array here raises ClassCastException while the flag is true, which gives
                // code 11.
                String[] astrFormulaIds = (String[])vQueryArgument.get(0);
                // An empty array would leave the IN list with no placeholders.
                if (astrFormulaIds.length == 0)
                    throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");

                bArrayExpected = false;
                // A non-String prefix raises ClassCastException with the flag false, which gives
                // code 12.
                String strPrefix = (String)vQueryArgument.get(1);

                StringBuffer sbMarks = new StringBuffer();
                // Builds one placeholder per ID; for 3 IDs the text is "? , ? , ?".
                for (int i = 0; i < astrFormulaIds.length; i++) {
                    if (i > 0) sbMarks.append(" , ");
                    sbMarks.append("?");
                }

      // Subquery GRUPO finds, for each measure, the maximum MEASUREMENT_DATE_TS among measurements
      // linked to the listed formulas whose element sequence starts with the prefix, because LIKE
      // ? || '%' appends the wildcard. The outer query returns the measurement rows carrying that
      // timestamp. Any LIKE wildcards inside the prefix itself also act as wildcards.
      String strSQL = "SELECT   \tCENMAM_MEASURES.ID_MEASURE AS ID_MEDIDA ,   " +
                                     "\tCENMAM_MEASURES.DESCRIPTION AS DESC_MEDIDA ,   " +
                                     "\t0 AS DISPLAY ,   " +
                                     "\t1 AS FLG_CTE ,   " +
                                     "\t0 AS CALC_ORDER ,   " +
                                     "\tCENMAM_MEASUREMENTS_FORMULA.VALUE AS VALOR_FORMULA   " +
                                     "FROM   " +
                                     "\t CENMAM_MEASURES , CENMAM_MEASURES_FORMULA , CENMAM_MEASUREMENTS_FORMULA ,   " +
                                     "\t ( SELECT   " +
                                     "\t\tCENMAM_MEASURES.ID_MEASURE AS ID_MEDIDA ,   " +
                                     "\t\tMAX ( CENMAM_MEASUREMENTS_FORMULA.MEASUREMENT_DATE_TS ) AS FECHA   " +
                                     "\tFROM   " +
                                     "\t\tCENMAM_MEASURES , CENMAM_MEASURES_FORMULA , CENMAM_MEASUREMENTS_FORMULA   " +
                                     "\tWHERE   " +
                                     "\t\t CENMAM_MEASURES.ID_MEASURE = CENMAM_MEASURES_FORMULA.ID_MEASURE   " +
                                     "\t \t AND CENMAM_MEASURES_FORMULA.ID_M_FORMULA = CENMAM_MEASUREMENTS_FORMULA.ID_M_FORMULA   " +
                                     "\t\t AND CENMAM_MEASURES_FORMULA.ID_FORMULA IN ( " + sbMarks.toString() + " )    " +
                                     "\t AND CENMAM_MEASURES.ID_SECUENCIAL_ELEMENTOS LIKE ? || '%'    " +
                                     "GROUP BY CENMAM_MEASURES.ID_MEASURE ) GRUPO   " +
                                     "WHERE   " +
                                     "\tCENMAM_MEASURES.ID_MEASURE = CENMAM_MEASURES_FORMULA.ID_MEASURE   " +
                                     "\tAND CENMAM_MEASURES_FORMULA.ID_M_FORMULA = CENMAM_MEASUREMENTS_FORMULA.ID_M_FORMULA   " +
                                     "\tAND GRUPO.ID_MEDIDA = CENMAM_MEASURES.ID_MEASURE   " +
                                     "\tAND GRUPO.FECHA = CENMAM_MEASUREMENTS_FORMULA.MEASUREMENT_DATE_TS";

      // nBrowseMode becomes the ResultSet type; the concurrency is always read-only.
      ps = conndbcenmam.prepareStatement(strSQL, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      // Placeholders are numbered in text order: the IDs take indexes 1..n and the prefix takes
      // n+1. With 3 IDs the IDs go to 1, 2 and 3 and the prefix to 4.
      for (int i = 0; i < astrFormulaIds.length; i++)
        ps.setString(i + 1, astrFormulaIds[i]);
      ps.setString(astrFormulaIds.length + 1, strPrefix);

                // In JDBC, 0 means no limit on returned rows.
                ps.setMaxRows(0);
    }
    // Exception from ClassCastException
    catch (ClassCastException ex) {
      // Only cast failures are mapped here; SQLExceptions propagate to execute, which wraps them
      // with code -1.
      throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,(bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }

  }

  /**************************** OPEN/CLOSE CONN ****************************/
     /*******************************************************************************/
     /* Open Connections used in the method                                         */
     /*******************************************************************************/
  private boolean openConnections() {
    boolean bOk = true;
    // Clears any message from an earlier call.
    strError = new String();

        // Open the connections
    if (bSetConnection == false) {
      try {
                   // A connection is borrowed only when the caller has not supplied one, and an
                   // already held pooled connection is reused.
                   if (conndbcenmam == null) conndbcenmam = refPool.getConnection("dbcenmam","CENMAM_supervision_averages_inst_method");
               }
               catch (Exception excp){
                   // Pool failures are reported through the false result and strError rather than
                   // thrown.
                   strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                   bOk = false;
               }
           }

    return bOk;
  }

     /*******************************************************************************/
     /* Close Connections used in the method                                        */
     /*******************************************************************************/
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

        // Reset pointers
    if (bSetConnection == false) {
      try {
                   // Only a pooled connection is returned to the pool; a caller-supplied one is
                   // left open.
                   if (conndbcenmam != null) refPool.freeConnection("dbcenmam","CENMAM_supervision_averages_inst_method",conndbcenmam);
               }
               catch (Exception excp){
                   strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                   bOk = false;
               }
               // The reference is cleared even if freeing failed, so the next openConnections
               // borrows a fresh connection.
               conndbcenmam = null;
           }


    return bOk;
  }

    /***********************************************************************/
    /*                       Execution of querys                           */
    /***********************************************************************/
  private boolean executeQuerys() throws GcqsQuerySystemException {
    Vector vResultSetAux  = null;
    Vector vResultSetQuery = null;

    try {
            // Result Set
      vResultSetAux = new Vector(1);

            // Query 0
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAM_SUPERVISION_AVERAGE_VALUES_QUERY");
      // The statement runs only here; prepare already bound all parameters.
      vResultSetQuery.add(1,ps.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      // vResultSet is replaced only on success, so a failed run leaves the previous results
      // readable.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      // Code -1 for SQL errors and -2 for anything else, such as a NullPointerException when ps is
      // null.
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L,ex.toString());
    }
  }
}
