/*
 * Looks up the TABLA value of the interface class linked to one CENBDT_INTERFASE row, filtered by
 * language, and returns it as an open ResultSet. Arguments arrive through init or execute(String,
 * Vector). execute opens or reuses a connection, prepares and binds the statement, and stores the
 * ResultSet under the class name for getResultSet. closeStatements closes the statement and
 * returns a pooled connection; a connection given through setConnection is left to the caller.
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

public class CENBDM_CONSULTA_TABLA_INTERFASE implements IExecutorMethod {

// GLOBAL VARIABLES //////////////////////////////////////////////////////////////////////////////

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;

  private boolean bSetConnection = false;

  private PreparedStatement ps = null;

  /**
   * Source of borrowed connections, keyed by "dbcenbdi" and this class's name in both
   * getConnection and freeConnection.
   */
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
   * Ignores null, and returns any pooled connection before flagging injection so the pool gets it
   * back.
   */
  public void setConnection(Connection conn) {
  if (conn != null){
    closeConnections();
    conndbcenbdi = conn;
    bSetConnection = true;
  }
  }

  public Vector getMaxNumberOfRecords()
  {
     Vector vMaxNumberOfRecords = new Vector(1);
     vMaxNumberOfRecords.add(0,new Integer(0));
     return vMaxNumberOfRecords;
  }

  /**
   * Valid only after a successful execute, and only for the class-name query; other names give
   * code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

      if(strQueryName.equals("CENBDM_CONSULTA_TABLA_INTERFASE"))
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
   * Resets first, then swaps in the new method name and arguments, so a failure in prepare leaves
   * the old statement already closed.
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

    // Throws when closing the statement failed, in which case the connection is not freed, or when
    // the pool release failed.
    if (!(bError || !closeConnections()))
       return;

    throw new SQLException(strError);
  }

  /**
   * Requires one argument block for the one query; a different count gives code 6.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException { if (vArguments.size() != 1) throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new SQLException(strError);
    // B.ID_CLASE_INTERFASE is converted with TO_CHAR to match the text CODIGO. NVL(A.COD_IDIOMA,
    // ?) = ? lets rows with a null language match any requested language: with "ES", a null row
    // becomes "ES" and matches, while an "EN" row does not.
    ps = conndbcenbdi.prepareStatement("SELECT    A.TABLA   FROM    CENBDT_V_CLASE_INTERFASE A,    CENBDT_INTERFASE B   WHERE    B.ID_INTERFASE = ?    AND A.CODIGO = TO_CHAR(B.ID_CLASE_INTERFASE)   \tAND NVL(A.COD_IDIOMA, ? ) = ?",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps.setMaxRows(0);
  }

  private boolean openConnections() {

    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {

      // CONNECTION GRANTING SECTION ////////////////////////////////////////////

      try
      {
         // Skipped when a connection was injected or one is already held, so only the first
         // prepare after a release borrows.
         if(conndbcenbdi == null)
           conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDM_CONSULTA_TABLA_INTERFASE");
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

    // Only pool-borrowed connections are freed and cleared; an injected one survives
    // closeStatements.
    if(!bSetConnection){

      // CONNECTION FREE SECTION ////////////////////////////////////////////////

      try{
        if(conndbcenbdi != null)
          refPool.freeConnection("dbcenbdi","CENBDM_CONSULTA_TABLA_INTERFASE",conndbcenbdi);
      }catch(Exception excp){
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
      }

      conndbcenbdi = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
  try{
     Vector vResultSetAux = new Vector(1);
     Vector vQueryArgument = null;

     // argument block 1
     vQueryArgument = (Vector)vArguments.get(0);
     // The block needs two values, the interface id and the language code; otherwise code 1.
     if(vQueryArgument.size() != 2)
         throw new GcqsQuerySystemException (1, "Invalid number of arguments");

     // Parsed through Double and truncated to a long, so "15.0" binds 15; non-numeric text ends as
     // code -2.
     ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
     ps.setString(2, (String)vQueryArgument.get(1));
     // The same language value fills both NVL placeholders, which is what makes the null-language
     // fallback compare against the requested language.
     ps.setString(3, (String)vQueryArgument.get(1));

     Vector vResultSetQuery = new Vector(2);
     vResultSetQuery.add(0,"CENBDM_CONSULTA_TABLA_INTERFASE");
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
