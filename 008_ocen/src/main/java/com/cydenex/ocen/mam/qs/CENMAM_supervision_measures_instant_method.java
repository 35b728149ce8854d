package com.cydenex.ocen.mam.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * <p>Title: CENMAM_supervision_measures_instant_method</p>
 *
 * This is, currently, a skeleton: it takes no arguments and returns no result sets.
 */
public class CENMAM_supervision_measures_instant_method implements IExecutorMethod {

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

     // Reference to the connection pool
  private Pool refPool = Pool.getInstance();
 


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
    // Only the flag is raised. The connection itself is not kept, because no query runs.
    if (conn != null)
    {
          // Close the current connections
      closeConnections();

          // Use the new one
      bSetConnection = true;
    }
  }

     /***********************************************************************/
     /*  Max number rows                                                    */
     /***********************************************************************/
  public Vector getMaxNumberOfRecords() {
    // Empty because the method defines no queries, so there is no row limit to report.
    Vector vMaxNumberOfRecords = new Vector(0);

    return vMaxNumberOfRecords;
  }

     /***********************************************************************/
     /*                       getResultSet                                  */
     /***********************************************************************/
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // There are no named queries, so every name is rejected with code 13.
    throw new NameNotFoundException(13L,strQueryName);
  }

     /***********************************************************************/
     /*                       execute                                       */
     /***********************************************************************/
  public boolean execute() throws GcqsQuerySystemException {
    // init must run first: prepare reads vArguments, which is null until then.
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
    // closeConnections always returns true in this class, so this method never throws.
    boolean bError = false;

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
    if (vArguments.size() != 0)
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

        // Open the connections
    if (openConnections() == false) {
      // openConnections always returns true here, so only the argument count check can fail.
      throw new SQLException(strError);
    }
     }

  /**************************** OPEN/CLOSE CONN ****************************/
     /*******************************************************************************/
     /* Open Connections used in the method                                         */
     /*******************************************************************************/
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();

        // No connections to open
    if (bSetConnection == false) {
    
           }

    // Always true: there is nothing to open, whatever bSetConnection holds.
    return bOk;
  }

     /*******************************************************************************/
     /* Close Connections used in the method                                        */
     /*******************************************************************************/
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

        // No connections to close
    if (bSetConnection == false) {
          
 
    }

    // Always true: there is nothing to release.
    return bOk;
  }

    /***********************************************************************/
    /*                       Execution of querys                           */
    /***********************************************************************/
  private boolean executeQuerys() throws GcqsQuerySystemException {
    Vector vResultSetAux  = null;

           // Empty result set
           vResultSetAux = new Vector(0);
           
           // After any execute, getResults returns an empty, non-null vector.
           vResultSet = vResultSetAux;
           return true;
           }
}
