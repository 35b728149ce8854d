/*
 * Runs one parameterized query that lists the distinct COD_PART_AGR codes of CENBDM_MEDIDAS for a
 * given GESTION_CALENDARIO value. Arguments come from init or from the three-argument execute.
 * execute then prepares the statement on a connection and runs it, and stores the open ResultSet
 * under the query name for getResultSet and getResults. The connection is either borrowed from the
 * shared Pool and given back by closeStatements, or injected through setConnection, in which case
 * this class never releases it.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_CONSULTA_PART_MED_GRUPOS implements IExecutorMethod {

// GLOBAL VARIABLES //////////////////////////////////////////////////////////////////////////////

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  /**
   * Holds one entry per query, a two-element Vector with the query name at index 0 and the open
   * ResultSet at index 1. It stays null until executeQuerys succeeds.
   */
  private Vector vResultSet = null;

  /**
   * Becomes true once a connection is injected. From then on, openConnections and closeConnections
   * leave conndbcenbdi alone, so the caller owns its lifetime.
   */
  private boolean bSetConnection = false;

  private PreparedStatement ps = null;

  private Pool refPool = Pool.getInstance();

// CONNECTION DECLARATION SECTION /////////////////////////////////////////////

  private Connection conndbcenbdi = null;

//////////////////////////////////////////////////////////////////////////////////////////////
// METHODS IMPLEMENTATION ////////////////////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////////////////////////

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored. closeConnections runs while bSetConnection is still false, so a
   * connection already borrowed from the pool is handed back before it is replaced.
   */
  public void setConnection(Connection conn) {
  if (conn != null){
    closeConnections();
    conndbcenbdi = conn;
    bSetConnection = true;
  }
  }

  /**
   * Reports one limit per query, 0, which is the value prepare passes to setMaxRows; JDBC reads
   * zero as no row limit.
   */
  public Vector getMaxNumberOfRecords()
  {
     Vector vMaxNumberOfRecords = new Vector(1);
     vMaxNumberOfRecords.add(0,new Integer(0));
     return vMaxNumberOfRecords;
  }

  /**
   * Only this one query name matches; any other name raises NameNotFoundException code 13. Before
   * a successful execute, vResultSet is null, so the lookup throws NullPointerException.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if(strQueryName.equals("CENBDM_CONSULTA_PART_MED_GRUPOS"))
        return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      else
        throw new NameNotFoundException (13, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }catch(GcqsQuerySystemException ex){
      throw ex;
    }catch(SQLException ex){
      throw new GcqsQuerySystemException (-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * closeStatements runs first. It closes the previous statement, and under JDBC its ResultSet
   * too, and returns a pooled connection before prepare borrows a fresh one.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

   try{
    closeStatements();
    strMethodName = strMethod;
    vArguments = vArgumentsParam;
    prepare(nBrowseMode);

    return executeQuerys();
  }catch(GcqsQuerySystemException ex) {
    throw ex;
  }catch(SQLException ex){
    throw new GcqsQuerySystemException (-1, ex.toString());
  }
  }


  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try
    {
      if (ps != null)
        ps.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    ps = null;

    // If closing the statement failed, the short-circuit skips closeConnections, so a pooled
    // connection stays held and the statement's error text is thrown. Otherwise a failed pool
    // release throws its own message.
    if (!(bError || !closeConnections()))
       return;

    throw new SQLException(strError);
  }

  /**
   * Exactly one argument block is accepted because only one query runs; any other count gives code
   * 6.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException { if (vArguments.size() != 1) throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new SQLException(strError);
    // FM00 renders each code as two digits with no leading blank, so 7 becomes "07". DISTINCT plus
    // the null filter leave one row per non-null code.
    ps = conndbcenbdi.prepareStatement(
"SELECT DISTINCT           TO_CHAR(COD_PART_AGR,\'FM00\') AS COD_PART_AGR " +
"   FROM  CENBDM_MEDIDAS " +
"   WHERE GESTION_CALENDARIO = ? AND " +
"         COD_PART_AGR IS NOT NULL",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps.setMaxRows(0);
  } 

  private boolean openConnections() {

    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {

      // CONNECTION GRANTING SECTION ////////////////////////////////////////////

      try
      {  
         if(conndbcenbdi == null)
           conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDM_CONSULTA_PART_MED_GRUPOS");
      }
      catch (Exception excp)
      {
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
      }
    }

    return bOk;
  }

  private boolean closeConnections() {

    boolean bOk = true;
    strError = new String();

    if(!bSetConnection){

      // CONNECTION FREE SECTION ////////////////////////////////////////////////

      try{  
        if(conndbcenbdi != null)
          refPool.freeConnection("dbcenbdi","CENBDM_CONSULTA_PART_MED_GRUPOS",conndbcenbdi);  
      }catch(Exception excp){
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
      }

      conndbcenbdi = null;
    }

    return bOk;
  }

  /**
   * Block 0 must hold exactly one value, which is bound as a string. SQL errors become code -1,
   * and other failures, such as a non-String argument failing the cast, become code -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
  try{
     Vector vResultSetAux = new Vector(1);
     Vector vQueryArgument = null;

     // argument block 1
     vQueryArgument = (Vector)vArguments.get(0);
     if(vQueryArgument.size() != 1)
         throw new GcqsQuerySystemException (1, "Invalid number of arguments");

     ps.setString(1, (String)vQueryArgument.get(0));

     Vector vResultSetQuery = new Vector(2);
     vResultSetQuery.add(0,"CENBDM_CONSULTA_PART_MED_GRUPOS");
     vResultSetQuery.add(1, ps.executeQuery());
     vResultSetAux.add(0,vResultSetQuery);

     vResultSet = vResultSetAux;
     return true;
  }catch(SQLException sqlex){
    throw new GcqsQuerySystemException (-1, sqlex.toString());
  }catch(GcqsQuerySystemException ex){
    throw ex;
  }catch (Exception ex){
    throw new GcqsQuerySystemException (-2, ex.toString());
  }
   }

}
