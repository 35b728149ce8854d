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
 * <p>Title: CENMAM_supervision_refresh_constant_method</p>
 * <p>Purpose:      Look/Select the last measurement of each measure of type constant</p>
 * <p>Param_1: id sequential element</p>
 */
public class CENMAM_supervision_refresh_constant_method implements IExecutorMethod {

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
   * Only the method name and arguments are kept; the user, profile and locale values are ignored.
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
    // A null connection is ignored. Otherwise any pooled connection is released first, and open
    // and close leave the pool alone afterwards.
    if (conn != null)
    {
          // Close the current connections
      closeConnections();

          // Use the new one
      conndbcenmam   = conn;
      bSetConnection = true;
    }
  }

     /***********************************************************************/
     /*  Max number rows                                                    */
     /***********************************************************************/
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0,new Integer(0));

    return vMaxNumberOfRecords;
  }

     /***********************************************************************/
     /*                       getResultSet                                  */
     /***********************************************************************/
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Before the first successful execute vResultSet is null, so this throws NullPointerException.
    if (strQueryName.equals("CENMAM_SUPERVISION_REFRESH_CONSTANT"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else throw new NameNotFoundException(13L,strQueryName);
  }

     /***********************************************************************/
     /*                       execute                                       */
     /***********************************************************************/
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

     /***********************************************************************/
     /*                       execute                                       */
     /***********************************************************************/
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
          // Prepare the query. Do the common, previous work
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
     /*                       execute                                       */
     /***********************************************************************/
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

     /***********************************************************************/
     /*                       execute                                       */
     /***********************************************************************/
  public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
    try {
          // Close the previous statements. Do the common, previous work
      closeStatements();

          // Set the new parameters
      strMethodName = strMethod;
      // This must be assigned before prepare and executeQuerys, which read the argument block to
      // check the count and bind the prefix. prepare only checks the block count and builds the statement.
      vArguments    = vArgumentsParam;

          // Prepare the query. Do the common, previous work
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
      if (ps != null) ps.close();
    }
    catch (SQLException sqlex) {
      strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Nulled even when close fails, so a later call does not close the same statement again.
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
        // Check the arguments for querys
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

        // Open the connections
    if (openConnections() == false) {
      throw new SQLException(strError);
    }

        // Close the statement of a previous execution, if any
    if (ps != null) ps.close();

        // Process the query 0
    ps = conndbcenmam.prepareStatement("SELECT   " +
"\t CENMAM_MEASUREMENTS_CONST.ID_MEASUREMENT_CONST ,   " +
"\t CENMAM_MEASURES.ID_MEASURE AS ID_MEDIDA ,   " +
"\t CENMAM_MEASUREMENTS_CONST.VALUE AS VALOR_CONSTANTE ,   " +
"\t CENMAM_MEASUREMENTS_CONST.MEASUREMENT_DATE_TS   " +
"FROM   " +
"\t CENMAM_MEASURES ,    " +
"\t CENMAM_MEASUREMENTS_CONST ,   " +
"\t ( SELECT CENMAM_MEASUREMENTS_CONST.ID_MEASURE ,    " +
"MAX ( MEASUREMENT_DATE_TS ) AS LAST_DATE    " +
"FROM CENMAM_MEASUREMENTS_CONST ,   " +
"\t CENMAM_MEASURES    " +
"WHERE CENMAM_MEASURES.ID_MEASURE = CENMAM_MEASUREMENTS_CONST.ID_MEASURE   " +
"\t AND CENMAM_MEASURES.ID_SECUENCIAL_ELEMENTOS LIKE ? || '%'\t    " +
"GROUP BY CENMAM_MEASUREMENTS_CONST.ID_MEASURE ) AUX_LAST   " +
"WHERE    " +
"CENMAM_MEASURES.ID_MEASURE = AUX_LAST.ID_MEASURE AND   " +
"\t CENMAM_MEASURES.ID_MEASURE = CENMAM_MEASUREMENTS_CONST.ID_MEASURE \tAND   " +
"\t CENMAM_MEASUREMENTS_CONST.MEASUREMENT_DATE_TS = AUX_LAST.LAST_DATE",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // In JDBC 0 means no row limit, matching the 0 from getMaxNumberOfRecords.
    ps.setMaxRows(0);

      }

  /**************************** OPEN/CLOSE CONN ****************************/
     /*******************************************************************************/
     /* Open Connections used in the method                                         */
     /*******************************************************************************/
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();

        // Open the connections
    if (bSetConnection == false) {
      try {
         // The first call, or the first after a close, takes a connection from the pool. Later
         // calls reuse it.
         if (conndbcenmam == null) conndbcenmam = refPool.getConnection("dbcenmam","CENMAM_supervision_refresh_constant_method");
     }
     catch (Exception excp){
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
         // The connection goes back to the pool only if it came from it. One supplied through
         // setConnection stays open for its owner.
         if (conndbcenmam != null) refPool.freeConnection("dbcenmam","CENMAM_supervision_refresh_constant_method",conndbcenmam);
     }
     catch (Exception excp){
         strError = strError + "Msg=" + excp.getMessage() + "\r\n";
         bOk = false;
     }
     // Cleared even when freeing fails, so the next open fetches a fresh connection.
     conndbcenmam = null;
           }


    return bOk;
  }

    /***********************************************************************/
    /*                       Execution of querys                           */
    /***********************************************************************/
  private boolean executeQuerys() throws GcqsQuerySystemException {
    Vector vQueryArgument = null;
    Vector vResultSetAux  = null;
    Vector vResultSetQuery = null;

    try {
            // Result Set
      vResultSetAux = new Vector(1);

            // Query 0
      vQueryArgument = (Vector)vArguments.get(0);
	    // The block must hold exactly one entry.
	    if (vQueryArgument.size() != 1)
	      throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      // The single argument is the sequential element prefix, matched as "starts with". A value
      // that is not a String fails the cast and is reported with code -2.
      ps.setString(1, (String)vQueryArgument.get(0));
                  vResultSetQuery = new Vector(2);
      // Layout: one block per query, with the query name at index 0 and its ResultSet at index 1.
      // getResultSet depends on it.
      vResultSetQuery.add(0,"CENMAM_SUPERVISION_REFRESH_CONSTANT");
      vResultSetQuery.add(1,ps.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      // Results are replaced only after the query succeeds. On failure the previous ones remain.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      // This catch must stay before the generic one, otherwise the code 1 error above would be
      // wrapped again with code -2.
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L,ex.toString());
    }
  }
}
