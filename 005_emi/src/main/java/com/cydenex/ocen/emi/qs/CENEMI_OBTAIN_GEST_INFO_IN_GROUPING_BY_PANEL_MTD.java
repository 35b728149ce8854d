/*
 * Runs one fixed read-only SQL query on the pooled "dbcenemi" database and hands its open
 * ResultSet to the query framework. The query returns the information-management rows tied to a
 * panel name. The caller passes a Vector with one argument block, itself a Vector holding the
 * panel name, either through init or through the three-argument execute. execute prepares the
 * statement on a pooled or caller-supplied connection, binds the name and stores the result under
 * a fixed query name. The statement, the connection and the result all live in fields kept across
 * calls, so the caller must read the result before closeStatements or the next execute releases
 * it.
 */
package com.cydenex.ocen.emi.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENEMI_OBTAIN_GEST_INFO_IN_GROUPING_BY_PANEL_MTD implements IExecutorMethod{ 

  /**
   * Error text gathered by openConnections, closeConnections and closeStatements; each of them
   * resets it, so it only holds messages from the latest call.
   */
  private java.lang.String strError = null;  

  private java.lang.String strMethodName = null;

  private java.util.Vector vArguments = null;

  private java.util.Vector vResultSet = null; 

  /**
   * Becomes true once setConnection has supplied a connection; from then on openConnections and
   * closeConnections neither borrow this connection from the pool nor return it.
   */
  private boolean bSetConnection = false;

  private PreparedStatement ps0 = null;

  private Pool refPool = Pool.getInstance();

  /**
   * Holds either a connection borrowed by openConnections or one passed to setConnection, and
   * bSetConnection tells which.
   */
  private Connection conndbcenemi = null;


  public CENEMI_OBTAIN_GEST_INFO_IN_GROUPING_BY_PANEL_MTD() {}


  /**
   * Keeps only the method name and the argument blocks; the user, profile and locale values go
   * unused here.
   */
  public void init(
    java.lang.String      strMethod,
    java.util.Vector      vArgumentValues,
    long                  lUserId,
    java.lang.String      strUserName,
    long                  lProfileId,
    java.lang.String      strLanguage,
    java.lang.String      strCountry
  ) {
    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored. Otherwise any pooled connection still held is released first,
   * because once bSetConnection is true closeConnections no longer returns it.
   */
  public void setConnection(Connection conn) {
    if(conn != null) {
      closeConnections();
      conndbcenemi = conn;
      bSetConnection = true;
    }
  }

  /**
   * A single entry of 0 for the single query, the same value prepare passes to setMaxRows.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
     vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Accepts only the name stored by executeQuerys and reads the ResultSet from the first result
   * block, so a successful execute must come first. Any other name raises NameNotFoundException
   * with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if(strQueryName.equals("CENEMI_OBTAIN_GEST_INFO_IN_GROUPING_BY_PANEL"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13L,strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Reuses the arguments given to init and, unlike the three-argument execute, does not close an
   * earlier statement first. SQL errors are wrapped with code -1; framework exceptions pass
   * through unchanged.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try{
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    } catch(GcqsQuerySystemException ex){
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closes the previous statement and releases a pooled connection before taking the new
   * arguments, so a ResultSet from an earlier call can no longer be used afterwards.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try{
      this.closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    } catch(GcqsQuerySystemException ex){
      throw ex;
    } catch(SQLException ex){
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  } 

  public Vector getResults(){
    return this.vResultSet;
  }

  /**
   * Under JDBC rules, closing the statement also closes its ResultSet. Because || short-circuits,
   * closeConnections only runs when the statement closed without error, and either failure throws
   * an SQLException with the gathered text.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false; 

    try {

      if(ps0 != null) { 
        ps0.close();
      }
    } catch(SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }   

    // Cleared even after a failed close, so the next prepare builds a new statement.
    ps0 = null;
    if(bError || !closeConnections())
    throw new SQLException(strError);
  } 

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // This method runs exactly one query, so it needs exactly one argument block.
    if(vArguments.size() != 1)
       throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if(!openConnections()) {
      throw new SQLException(strError);
    } 

    // The first branch picks entries that are linked to the named panel through group-panel and
    // group-entry rows. The second picks entries whose COD_MODULE equals that of a panel with this
    // name that has no group-panel rows. ES_JERARQUICO counts the criteria of the row criteria
    // type that have a parent: a count of 3 gives 1 and a count of 0 gives 0. UNION drops rows
    // that both branches return.
    ps0 = conndbcenemi.prepareStatement("SELECT CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT, " +
  "   CENEMI_INFO_MANAGEMENT.DESCRIPTION, " +
  "   CENEMI_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW, " +
  "   CENEMI_INFO_MANAGEMENT.ID_CRITERIA_TYPE_COL, " +
  "   CENEMI_INFO_MANAGEMENT.LABEL_DESC_ROW, " +
  "   DECODE((SELECT COUNT(*) AS CONTADOR " +
  "   FROM CENEMI_MANAGEMENT_CRITERIA " +
  "   \t\t WHERE ID_CRITERIA_TYPE = CENEMI_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW AND " +
  "   \t\t ID_PARENT_MANAGE_CRITERIA IS NOT NULL), 0, 0, 1) AS ES_JERARQUICO, " +
  "   CENEMI_INFO_MANAGEMENT.COD_INFO_TYPE, " +
  "   CENEMI_INFO_MANAGEMENT.COD_MODULE, " +
  "   CENEMI_SORT_CRITERIA.ID_SORT_CRITERIA AS ID_MANAGE_CRITERIA, " +
  "   CENEMI_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE , " +
  "   CENEMI_GROUP_INFO_MANAGE.ID_GROUP_INFO " +
  "   FROM CENEMI_INFO_MANAGEMENT, " +
  "  \t CENEMI_PANEL_CONFIGURATION, " +
  "  \t CENEMI_SORT_CRITERIA, " +
  "  \t CENEMI_TYPE_INFO_MANAGE , " +
  "   CENEMI_GROUP_INFO_PANEL, " +
  "   CENEMI_GROUP_INFO_MANAGE " +
  "   WHERE " +
  "   CENEMI_GROUP_INFO_PANEL.ID_PANEL_CONFIGURATION = " +
  "   CENEMI_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION " +
  "   AND CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT = " +
  "   CENEMI_GROUP_INFO_MANAGE.ID_INFO_MANAGEMENT " +
  "   AND CENEMI_GROUP_INFO_MANAGE.ID_GROUP_INFO = " +
  "   CENEMI_GROUP_INFO_PANEL.ID_GROUP_INFO " +
  "  \tAND CENEMI_PANEL_CONFIGURATION.NAME_PANEL = ? AND " +
  "  \t CENEMI_SORT_CRITERIA.ID_MANAGE_CRITERIA = CENEMI_INFO_MANAGEMENT.ID_MANAGE_CRITERIA AND " +
  "  \t CENEMI_SORT_CRITERIA.ID_SORT_TYPE = CENEMI_TYPE_INFO_MANAGE.ID_SORT_TYPE AND " +
  "  \t CENEMI_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE = CENEMI_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE " +
  "  UNION " +
  "  SELECT CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT, " +
  "   CENEMI_INFO_MANAGEMENT.DESCRIPTION, " +
  "   CENEMI_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW, " +
  "   CENEMI_INFO_MANAGEMENT.ID_CRITERIA_TYPE_COL, " +
  "   CENEMI_INFO_MANAGEMENT.LABEL_DESC_ROW, " +
  "   DECODE((SELECT COUNT(*) AS CONTADOR " +
  "   FROM CENEMI_MANAGEMENT_CRITERIA " +
  "   WHERE ID_CRITERIA_TYPE = CENEMI_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW AND " +
  "   ID_PARENT_MANAGE_CRITERIA IS NOT NULL), 0, 0, 1) AS ES_JERARQUICO, " +
  "   CENEMI_INFO_MANAGEMENT.COD_INFO_TYPE, " +
  "   CENEMI_INFO_MANAGEMENT.COD_MODULE, " +
  "   CENEMI_SORT_CRITERIA.ID_SORT_CRITERIA AS ID_MANAGE_CRITERIA, " +
  "   CENEMI_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE , " +
  "   CENEMI_GROUP_INFO_MANAGE.ID_GROUP_INFO " +
  "   FROM CENEMI_INFO_MANAGEMENT, " +
  "   \t CENEMI_SORT_CRITERIA, " +
  "  \t CENEMI_TYPE_INFO_MANAGE , " +
  "  \t CENEMI_GROUP_INFO_MANAGE\t " +
  "   WHERE CENEMI_INFO_MANAGEMENT.COD_MODULE = (SELECT COD_MODULE " +
  "  \t\tFROM CENEMI_PANEL_CONFIGURATION " +
  "  \tWHERE CENEMI_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION NOT IN " +
  "   (SELECT ID_PANEL_CONFIGURATION FROM CENEMI_GROUP_INFO_PANEL) AND " +
  "   CENEMI_PANEL_CONFIGURATION.NAME_PANEL = ? ) AND " +
  "   CENEMI_SORT_CRITERIA.ID_MANAGE_CRITERIA = CENEMI_INFO_MANAGEMENT.ID_MANAGE_CRITERIA AND " +
  "   CENEMI_SORT_CRITERIA.ID_SORT_TYPE = CENEMI_TYPE_INFO_MANAGE.ID_SORT_TYPE AND " +
  "   CENEMI_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE = CENEMI_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE " +
  "   AND CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT = CENEMI_GROUP_INFO_MANAGE.ID_INFO_MANAGEMENT", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    // In JDBC, zero means no row limit.
    ps0.setMaxRows(0);
  }

  private boolean openConnections() {
    boolean bOk = true;
    strError =  new String();

  // Inicia dbcenemi
    if(!bSetConnection) {
      try{
        // A connection is borrowed only when none is held, so repeated calls reuse it; if the pool
        // throws, the method returns false and the message is in strError.
        if(conndbcenemi == null) {
          conndbcenemi = refPool.getConnection("dbcenemi", "CENEMI_OBTAIN_GEST_INFO_IN_GROUPING_BY_PANEL_MTD");
        } 
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      } 
    }

    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    strError =  new String();

    // Destruye dbcenemi
    if(!bSetConnection) {
      try {
        // A supplied connection is never freed here, and a null one has nothing to return.
        if(conndbcenemi != null) {
          refPool.freeConnection("dbcenemi", "CENEMI_OBTAIN_GEST_INFO_IN_GROUPING_BY_PANEL_MTD", conndbcenemi);
        }
      }catch(Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the next openConnections borrows again.
      conndbcenemi = null;
    } 

    return bOk;
  }

  /**
   * Builds one result block that holds the query name at index 0 and the open ResultSet at index
   * 1, which getResultSet reads back. SQL errors become code -1; other errors, such as a
   * non-String argument, become code -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery;
      Vector vQueryArgument = null;

      vQueryArgument = (Vector)vArguments.get(0);
      // The block must hold exactly one value, the panel name.
      if(vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // The same panel name fills both placeholders, one for each UNION branch.
      ps0.setString(1, (String)vQueryArgument.get(0));
      ps0.setString(2, (String)vQueryArgument.get(0));

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENEMI_OBTAIN_GEST_INFO_IN_GROUPING_BY_PANEL");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Assigned only after executeQuery has succeeded, so a failure leaves the previous result in
      // place.
      vResultSet = vResultSetAux;

      return true;
    } catch(SQLException sqlex) {  
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
