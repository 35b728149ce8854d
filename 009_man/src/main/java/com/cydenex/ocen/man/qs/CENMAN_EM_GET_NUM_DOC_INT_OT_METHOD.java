/*
 * Counts the document ids linked to one entity by joining a document-entity view with the
 * documents table, and hands the open ResultSet back under a fixed query name. A caller either
 * calls init and then execute(), or calls the execute overload that takes a method name and
 * arguments, which first closes the previous statement and pooled connection. Control runs from
 * execute through prepare, which checks the argument blocks, obtains a connection and builds the
 * statement, to executeQuerys, which binds both ids, runs the query and stores the result in
 * vResultSet. The statement, connection and result stay in instance fields between calls until
 * closeStatements releases them.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_NUM_DOC_INT_OT_METHOD implements IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;
  /**
   * Outer vector holds one block per query; here that is one block, which must contain two numeric
   * strings.
   */
  private Vector vArguments = null;  // input parameters
  /**
   * After a run this holds one element, itself a two-element vector of query name and ResultSet,
   * which getResultSet reads.
   */
  private Vector vResultSet = null;  // output parameters
  /**
   * Once set, openConnections and closeConnections skip the pool entirely, so an injected
   * connection is never freed here.
   */
  private boolean bSetConnection = false;
  private PreparedStatement preparedStatement = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi;


  public CENMAN_EM_GET_NUM_DOC_INT_OT_METHOD() {
    conndbcenbdi = null;
  }



  public void init(String strMethod,java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
     strMethodName = strMethod;
     vArguments = vArgumentValues;
  }


  /**
   * Any pooled connection is released before adopting the caller's one, because closeConnections
   * still sees the flag as false at that point; null is ignored.
   */
  public void setConnection(Connection conn) {
     if (conn != null) {
       closeConnections();
       conndbcenbdi = conn;
       bSetConnection = true;
     }
  }


  public Vector getMaxNumberOfRecords() {
   Vector vMaxNumberOfRecords = new Vector(1);
 vMaxNumberOfRecords.add(0,new Integer(0)); // query 0 must get all the records
    return vMaxNumberOfRecords;
  }


  /**
   * Only the one query name is accepted, anything else gives code 13; before a successful execute
   * vResultSet is null and the lookup throws NullPointerException.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if ( strQueryName.equals("CENMAN_EM_GET_NUM_DOC_INT_OT_QUERY") ) {
return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    }
    throw new NameNotFoundException(13L,strQueryName);
  }


  public boolean execute() throws GcqsQuerySystemException {
   return execute(ResultSet.TYPE_FORWARD_ONLY);
  }


  /**
   * Unlike the overload that takes arguments, this does not close an earlier statement first; SQL
   * failures are wrapped with code -1.
   */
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
   * Earlier resources are closed first, and if that close fails the wrapped SQLException is thrown
   * before anything new is prepared.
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
   * The statement reference is cleared even when close fails, then the pooled connection is
   * returned; a failure in either step throws SQLException built from strError.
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
    // One argument block per query, and this method has exactly one query.
    if (vArguments.size()!=1)  throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
               // conexion db y prepared statement (query 0)
    if (!openConnections()) throw new SQLException(strError);
    // The browse mode becomes the result set type, such as TYPE_FORWARD_ONLY from the no-argument
    // execute, with read-only concurrency.
    preparedStatement = conndbcenbdi.prepareStatement(
      "SELECT COUNT(CENBDT_DOCUMENTOS.ID_DOCUM) AS NUM  " +
"  FROM CENBDT_V_DOC_ENTIDADES_DOCUM, CENBDT_DOCUMENTOS  " +
"  WHERE ID_ENTIDAD = ? AND ID_TIPO_ENTIDAD = ?  " +
	" \t AND CENBDT_V_DOC_ENTIDADES_DOCUM.ID_DOCUM = CENBDT_DOCUMENTOS.ID_DOCUM",
	                                nBrowseMode, ResultSet.CONCUR_READ_ONLY) ;

    // Zero means no row limit, matching the 0 reported by getMaxNumberOfRecords.
    preparedStatement.setMaxRows(0);
  }


  /**
   * A pooled connection is borrowed only when none was injected and none is already held, so
   * repeated prepares reuse it; failures are recorded in strError and reported as false.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
       try {
         if (conndbcenbdi == null)
             conndbcenbdi = refPool.getConnection("dbcenbdi","CENMAN_EM_GET_NUM_DOC_INT_OT_METHOD");
       } catch (Exception excp) {
         strError = strError+"Msg="+   excp.getMessage()+"\r\n" ;
         bOk = false;
       }
     }
    return bOk;
  }


  /**
   * With an injected connection nothing happens and true is returned; otherwise the held
   * connection goes back to the pool under the same name and tag it was taken with.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcenbdi != null)  {
            refPool.freeConnection("dbcenbdi","CENMAN_EM_GET_NUM_DOC_INT_OT_METHOD",conndbcenbdi);
        }
      } catch (Exception excp) {
        strError = strError+"Msg="+   excp.getMessage()+"\r\n" ;
        bOk = false;
      }
      conndbcenbdi = null;
    }
    return bOk;
  }



  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
     Vector vResultSetAux = new Vector(1);
     Vector vQueryArgument = (Vector) vArguments.get(0); // Query 0
     if (vQueryArgument.size() != 2)
         throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
     // Each string is parsed as a Double and truncated, so "42" and "42.9" both bind 42; a
     // non-numeric string or a non-String value ends as code -2. The first value fills ID_ENTIDAD,
     // the second ID_TIPO_ENTIDAD.
     preparedStatement.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue()  );
     preparedStatement.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue()  );

     Vector vResultSetQuery = new Vector(2);
     vResultSetQuery.add(0,"CENMAN_EM_GET_NUM_DOC_INT_OT_QUERY");
     // The ResultSet stays open and belongs to the statement, so closing the statement through
     // closeStatements also closes it under JDBC rules.
     vResultSetQuery.add(1, preparedStatement.executeQuery());
     vResultSetAux.add(0,vResultSetQuery);   // query 0

     // vResultSet is only replaced after the query succeeds, so a failed run leaves the previous
     // result in place.
     vResultSet = vResultSetAux;

    return true;
    } catch (SQLException sqlex) {
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) { throw ex; }
    catch (Exception ex) {
         throw new GcqsQuerySystemException(-2L, ex.toString());
   }
  }
}
