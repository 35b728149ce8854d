/*
 * Lists, for a set of tool ids, the tool rows in the work-order tools table that belong to any
 * work order other than a given one, returning tool id, start and end timestamps and unit count.
 * The calling sequence matches the other executor methods: init or the argument-taking execute,
 * then prepare, then executeQuerys, with closeStatements releasing the statement and pooled
 * connection. Here prepare does all the argument checking and binding, sizing the IN list with
 * buildPlaceholders from the array length, while executeQuerys only runs the bound statement and
 * stores the ResultSet in vResultSet for getResultSet.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_NUM_TOOLS_OCUPPED implements IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;  // input parameters
  private Vector vResultSet = null;  // output parameters
  /**
   * Once set, the pool is no longer used for obtaining or freeing the connection.
   */
  private boolean bSetConnection = false;
  private PreparedStatement preparedStatement = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman;


  public CENMAN_EM_GET_NUM_TOOLS_OCUPPED() {
    conndbcenman = null;
  }



  public void init(String strMethod,java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
     strMethodName = strMethod;
     vArguments = vArgumentValues;
  }


  /**
   * A pooled connection is returned first, then the caller's connection is adopted; null is
   * ignored.
   */
  public void setConnection(Connection conn) {
     if (conn != null) {
       closeConnections();
       conndbcenman = conn;
       bSetConnection = true;
     }
  }


  public Vector getMaxNumberOfRecords() {
   Vector vMaxNumberOfRecords = new Vector(1);
 vMaxNumberOfRecords.add(0,new Integer(0)); // query 0 must get all the records
    return vMaxNumberOfRecords;
  }


  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // The accepted query name is the class name itself; any other gives code 13, and before a run
    // vResultSet is null.
    if ( strQueryName.equals("CENMAN_EM_GET_NUM_TOOLS_OCUPPED") ) {
return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    }
    throw new NameNotFoundException(13L,strQueryName);
  }


  public boolean execute() throws GcqsQuerySystemException {
   return execute(ResultSet.TYPE_FORWARD_ONLY);
  }


  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
     prepare(nBrowseMode);
     return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }


  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
   return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }


  /**
   * Closes the earlier statement and connection before taking the new arguments, so each call
   * rebuilds the IN list for its own array size.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam , int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
     }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
     }
  }



  public Vector getResults() {
    return vResultSet;
  }



  /**
   * The statement reference is always cleared; a close or pool-release failure throws SQLException
   * built from strError.
   */
  public void closeStatements() throws SQLException  {
    strError = new String();
    boolean bError = false;
    try { if (preparedStatement != null) preparedStatement.close(); }
    catch (SQLException sqlex) {
       strError = strError+"Msg="+   sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n" ;
       bError = true;
    }
    preparedStatement = null;
    if (bError || !closeConnections()) {
    	throw new SQLException(strError);
    }
 }


  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    if (vArguments.size()!=1)  throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
               // conexion db y prepared statement (query 0)
    if (!openConnections()) throw new SQLException(strError);
    Vector vQueryArgument = (Vector) vArguments.get(0); // Query 0
    // The single block holds a String array of tool ids, then a String work order id.
    if (vQueryArgument.size()!=2)  throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
     // The flag tracks which cast is underway: a ClassCastException while it is true means the
     // first element was not a String array (code 11), otherwise the second was not a String (code
     // 12).
     boolean bArrayExpected = false;
     try {
           bArrayExpected = true;
           String[] astrHerram = (String []) vQueryArgument.get(0);
           // An empty array is refused with code 19, since it would produce an empty IN list.
           if ( astrHerram.length  == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
           bArrayExpected = false;
       String strOt = (String) vQueryArgument.get(1);
       // The one-argument prepareStatement is used, so the statement gets the driver's default
       // result set type and concurrency.
       preparedStatement = conndbcenman.prepareStatement(
       "SELECT CENMAN_EM_OT_HERRAMIENTAS.ID_HERRAM, FECHA_INICIO_TS, FECHA_FIN_TS,  " +
	" \t CENMAN_EM_OT_HERRAMIENTAS.NUM_UNIDADES  " +
 " FROM CENMAN_EM_OT_HERRAMIENTAS  " +
 " WHERE ID_HERRAM IN (" + buildPlaceholders(astrHerram.length) + " ) \t  " +
 " \t AND CENMAN_EM_OT_HERRAMIENTAS.ID_OT <> ?" );
       // Parameters are filled in placeholder order: for three tools the ids go to 1 to 3 and the
       // work order id to 4.
       int nIndex = 1;
       for (int i = 0; i < astrHerram.length; i++) {
         preparedStatement.setString(nIndex++, astrHerram[i]);
       }
       preparedStatement.setString(nIndex, strOt);
         preparedStatement.setMaxRows(0);
     } catch (ClassCastException ex) {
  	   throw new GcqsQuerySystemException(bArrayExpected? 11L : 12L,
  		                                (bArrayExpected? "An array value" : "A primitive value" )+ " was expected");
     }

  }


  /**
   * Builds comma-separated markers, for example 3 gives "?,?,?" and 0 gives an empty string.
   */
  private static String buildPlaceholders(int nCount) {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < nCount; i++) {
      if (i > 0) sb.append(",");
      sb.append("?");
    }
    return sb.toString();
  }


  /**
   * Borrows from the pool only when no connection was injected and none is held; errors go to
   * strError and return false.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
       try {
         if (conndbcenman == null)
             conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_GET_NUM_TOOLS_OCUPPED");
       } catch (Exception excp) {
         strError = strError+"Msg="+   excp.getMessage()+"\r\n" ;
         bOk = false;
       }
     }
    return bOk;
  }


  /**
   * Does nothing with an injected connection; otherwise returns the held one to the pool and
   * clears it, reporting release errors as false.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcenman != null)  {
            refPool.freeConnection("dbcenman","CENMAN_EM_GET_NUM_TOOLS_OCUPPED",conndbcenman);
        }
      } catch (Exception excp) {
        strError = strError+"Msg="+   excp.getMessage()+"\r\n" ;
        bOk = false;
      }
      conndbcenman = null;
    }
    return bOk;
  }



  /**
   * All binding already happened in prepare, so this only executes and wraps the open ResultSet;
   * SQL errors become code -1 and anything else -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
     Vector vResultSetAux = new Vector(1);
     Vector vResultSetQuery = new Vector(2);
     vResultSetQuery.add(0,"CENMAN_EM_GET_NUM_TOOLS_OCUPPED");
     vResultSetQuery.add(1, preparedStatement.executeQuery());
     vResultSetAux.add(0,vResultSetQuery);   // query 0

     // Replaced only on success, so a failed run keeps the earlier result.
     vResultSet = vResultSetAux;

    return true;
    }
    catch (SQLException sqlex) {
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (Exception ex) {
         throw new GcqsQuerySystemException(-2L, ex.toString());
   }
  }
}
