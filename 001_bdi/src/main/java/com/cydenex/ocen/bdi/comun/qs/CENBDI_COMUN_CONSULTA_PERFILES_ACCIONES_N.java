/*
 * Runs one Oracle query that, for one user and one action, gives an access value per panel, taken
 * from the nearest of an element, its ancestors and then its company that has a matching row in
 * CENBDT_SYP_NODO. A caller passes a vector holding one argument block through init or the
 * three-argument execute. execute then takes a connection from the pool unless setConnection
 * supplied one, prepares and binds the statement, and keeps the open ResultSet for getResultSet
 * and getResults. closeStatements closes the statement and hands a pooled connection back.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

//	forma de saber que permisos en cada empresa correspondiente, en modo universal
public class CENBDI_COMUN_CONSULTA_PERFILES_ACCIONES_N implements IExecutorMethod {
   /**
    * Reset at the start of every open or close, so it only holds messages from the current
    * attempt.
    */
   private String       strError            = null;
   private String       strMethodName       = null;
   private Vector       vArguments          = null;
   private Vector       vResultSet          = null;
   /**
    * Never reset to false, so once a caller supplies a connection, openConnections and
    * closeConnections stop taking from or returning to the pool.
    */
   private boolean      bSetConnection      = false;
   private PreparedStatement statement        = null;
   private Pool         refPool             = Pool.getInstance();
   private Connection   conndbcenbdi        = null;

  public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
    String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments    = vArgumentValues;
  }

  public void setConnection(Connection conn){
    if (conn != null) {
      // Runs while bSetConnection is still false, so a connection taken from the pool goes back
      // before being replaced; a null argument changes nothing.
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  /**
   * A one-element vector holding 0, the same value prepare passes to setMaxRows.
   */
  public Vector getMaxNumberOfRecords () {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer (0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENBDI_COMUN_CONSULTA_PERFILES_ACCIONES_N")) {
      // The ResultSet is the second entry of the single block built by executeQuerys; vResultSet
      // stays null until an execute succeeds.
      return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
    } else {
      throw new NameNotFoundException(13, strQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

    try { 
      // Keeps the arguments from init and does not close an earlier statement first, unlike the
      // three-argument form.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex){
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing first frees the previous statement and any pooled connection, so prepare fetches a
      // fresh one.
      closeStatements();
      strMethodName =strMethod;
      vArguments    =vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex){
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;

    try { 
      if (statement != null) {statement.close();}
    } catch (SQLException sqlex) {
        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + 
                    sqlex.getSQLState() + "\r\n";
        bError = true;
    }

    statement = null;

    // Because || stops early, closeConnections is skipped when closing the statement already
    // failed.
    if (bError || !closeConnections()){
      throw new SQLException(strError);
    }
  }

    
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
    // One query means one argument block; any other count fails with code 6.
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }
    if (!openConnections()) {
      throw new SQLException (strError);
    }


      // Placeholders bind in text order: 1 and 2 are echoed as FLAG_EMPRESA and COD_FUNCIONAL, 3
      // starts the upward walk, 4 starts the walk that is only counted, 5 names the element whose
      // company is added, 6 is the user and 7 the action. ELEM numbers the start element 1 and
      // each parent reached through COD_FUNCIONAL_PADRE 2, 3 and so on, flagged 'N', then adds the
      // company one past the last, flagged 'S'. ACCESO keeps the ACTIVO of the lowest ORDEN:
      // '00002A' is lower than '00004B', giving 'A'.
      statement = conndbcenbdi.prepareStatement(
"SELECT USER_ID AS USUARIO ,"
+ "    ? AS FLAG_EMPRESA ,"
+ "    ? AS COD_FUNCIONAL ,"
+ "    NOMBRE_PANEL AS PANEL ,"
+ "    NOMBRE_ACCION AS ACCION ,"
+ "    SUBSTR ( MIN ( TO_CHAR ( ELEM.ORDEN , 'FM00000' ) || TO_CHAR ( ACTIVO ) ) , 6 , 1 ) AS ACCESO"
+ "    FROM CENBDT_SYP_NODO ,"
+ "    ("
+ "    SELECT ROWNUM AS ORDEN ,"
+ "    'N' AS ID_FLAG ,"
+ "    ID_SECUENCIAL_ELEMENTOS AS ID_SECUENCIAL_ELEMENTOS"
+ "    FROM CENBDE_ELEMENTOS"
+ "    START WITH"
+ "    ID_SECUENCIAL_ELEMENTOS = ?"
+ "    CONNECT BY"
+ "    COD_FUNCIONAL = PRIOR COD_FUNCIONAL_PADRE"
+ "    UNION ALL"
+ "    SELECT ( SELECT COUNT ( * )"
+ "    FROM CENBDE_ELEMENTOS"
+ "    START WITH"
+ "    ID_SECUENCIAL_ELEMENTOS = ?"
+ "    CONNECT BY"
+ "    COD_FUNCIONAL = PRIOR COD_FUNCIONAL_PADRE"
+ "    ) + 1 AS ORDEN ,"
+ "    'S' AS ID_FLAG ,"
+ "    ID_SECUENCIAL_EMPRESA AS ID_SECUENCIAL_ELEMENTOS"
+ "    FROM CENBDE_ELEMENTOS"
+ "    WHERE ID_SECUENCIAL_ELEMENTOS = ?"
+ "    ) ELEM"
+ "    WHERE USER_ID = USER_ID AND"
+ "    FLAG_EMPRESA = FLAG_EMPRESA AND"
+ "    COD_FUNCIONAL = COD_FUNCIONAL AND"
+ "    NOMBRE_PANEL = NOMBRE_PANEL AND"
+ "    NOMBRE_ACCION = NOMBRE_ACCION AND"
+ "    USER_ID = ? AND"
+ "    NOMBRE_ACCION = ? AND"
+ "    COD_FUNCIONAL = ELEM.ID_SECUENCIAL_ELEMENTOS AND"
+ "    FLAG_EMPRESA = ELEM.ID_FLAG"
+ "    GROUP BY USER_ID , NOMBRE_PANEL , NOMBRE_ACCION"
, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      // Under JDBC, 0 means no row limit.
      statement.setMaxRows(0);
  }

  private boolean openConnections() {
    boolean bOk = true;

    strError = new String();
    // A caller-supplied connection is used as it is; otherwise the pool is asked only when none is
    // held.
    if (!bSetConnection){
      try	{
        if(conndbcenbdi == null) {
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_PERFILES_ACCIONES_N"); 
        }
      }
      catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection){
      try	{
        if (conndbcenbdi != null) {refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_PERFILES_ACCIONES_N", conndbcenbdi);}
      }
      catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the next open asks the pool again.
      conndbcenbdi = null;
    }
     
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    Vector vQueryArgument   = null;
    Vector vResultSetAux    = null; 
    Vector vResultSetQuery  = null;

    try {
      vResultSetAux      = new Vector(1);
             
      vQueryArgument = (Vector) vArguments.get(0);
      // Seven values are needed, one per placeholder.
      if (vQueryArgument.size() != 7) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      statement.setString(1, (String) vQueryArgument.get(0));
      
      // Going through Double lets "12.0" bind as 12 and truncates "12.7" to 12; non-numeric or
      // null text is reported as code -2.
      statement.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
      statement.setLong(3, (new Double((String) vQueryArgument.get(2))).longValue());
      statement.setLong(4, (new Double((String) vQueryArgument.get(3))).longValue());
      statement.setLong(5, (new Double((String) vQueryArgument.get(4))).longValue());
      statement.setLong(6, (new Double((String) vQueryArgument.get(5))).longValue());
      statement.setString(7, (String) vQueryArgument.get(6));

      vResultSetQuery    = new Vector(2); 
      vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_PERFILES_ACCIONES_N");
      // The ResultSet stays tied to the statement, so closeStatements also closes it.
      vResultSetQuery.add(1, statement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Replaced only after the query runs, so a failed call leaves the earlier results in place.
      vResultSet = vResultSetAux;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }

    return true;
  }
}
