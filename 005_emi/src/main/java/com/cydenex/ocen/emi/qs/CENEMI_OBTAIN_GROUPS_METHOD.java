/*
 * Runs one read-only query on the pooled "dbcenemi" database that lists the active groups attached
 * to a named panel, ordered by calc_order. It hands the open ResultSet to the query framework.
 * Arguments arrive through init or the three-argument execute as a Vector with one block that
 * holds the panel name. prepare opens or reuses a connection and builds the statement, and
 * executeQuerys binds the name and stores the result under "CENEMI_OBTAIN_GROUPS_QUERY". The
 * statement, the connection and the result are kept in fields across calls, so the caller must
 * read the ResultSet before closeStatements or another execute runs.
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

public class CENEMI_OBTAIN_GROUPS_METHOD implements IExecutorMethod{ 

  private java.lang.String strError = null;  

  private java.lang.String strMethodName = null;

  private java.util.Vector vArguments = null;

  private java.util.Vector vResultSet = null; 

  /**
   * Set by setConnection; while it is true, this connection is neither taken from the pool nor
   * given back to it.
   */
  private boolean bSetConnection = false;

  private PreparedStatement ps0 = null;

  private Pool refPool = Pool.getInstance();

  private Connection conndbcenemi = null;


  public CENEMI_OBTAIN_GROUPS_METHOD() {}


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
   * Releases any pooled connection first, because once bSetConnection is true closeConnections
   * stops returning it; a null connection is ignored.
   */
  public void setConnection(Connection conn) {
    if(conn != null) {
      closeConnections();
      conndbcenemi = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
     vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Needs a successful execute first; any other name raises NameNotFoundException with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if(strQueryName.equals("CENEMI_OBTAIN_GROUPS_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13L,strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Uses the arguments from init and does not close an earlier statement.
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
   * Closing first releases the previous statement, its ResultSet and any pooled connection; a
   * failure there is reported as code -1.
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
   * Because || short-circuits, closeConnections only runs when the statement closed without error;
   * either failure throws an SQLException with the gathered text.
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

    ps0 = null;
    if(bError || !closeConnections())
    throw new SQLException(strError);
  } 

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // Exactly one argument block is needed for the one query.
    if(vArguments.size() != 1)
       throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if(!openConnections()) {
      throw new SQLException(strError);
    } 

    // Joins the panel, the group-panel link and the group tables, and returns only groups with
    // active = 1.
    ps0 = conndbcenemi.prepareStatement("SELECT cenemi_group_information.id_group_info, cenemi_group_information.description  " +
  " FROM cenemi_group_information, cenemi_group_info_panel, cenemi_panel_configuration  " +
  " where  " +
  " cenemi_panel_configuration.NAME_PANEL = ?  " +
  " AND cenemi_panel_configuration.ID_PANEL_CONFIGURATION = cenemi_group_info_panel.ID_PANEL_CONFIGURATION  " +
  " AND cenemi_group_info_panel.id_group_info = cenemi_group_information.id_group_info  " +
  " AND cenemi_group_information.active = 1  " +
  " ORDER BY calc_order", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    // In JDBC, zero means no row limit.
    ps0.setMaxRows(0);
  }

  private boolean openConnections() {
    boolean bOk = true;
    strError =  new String();

  // Inicia dbcenemi
    if(!bSetConnection) {
      try{
        // Borrows only when no connection is held, so a second execute reuses the same one.
        if(conndbcenemi == null) {
          conndbcenemi = refPool.getConnection("dbcenemi", "CENEMI_OBTAIN_GROUPS_METHOD");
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
        if(conndbcenemi != null) {
          refPool.freeConnection("dbcenemi", "CENEMI_OBTAIN_GROUPS_METHOD", conndbcenemi);
        }
      }catch(Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even if freeing failed, so the next openConnections borrows again.
      conndbcenemi = null;
    } 

    return bOk;
  }

  /**
   * Stores one block with the query name at index 0 and the ResultSet at index 1. SQL errors are
   * wrapped as -1 and other errors, such as a non-String argument, as -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery;
      Vector vQueryArgument = null;

      vQueryArgument = (Vector)vArguments.get(0);
      // The block must hold exactly one value, the panel name, which fills the single placeholder.
      if(vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      ps0.setString(1, (String)vQueryArgument.get(0));

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENEMI_OBTAIN_GROUPS_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Replaced only after executeQuery has succeeded.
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
