/*
 * Runs two fixed, parameterless lookups that return CODE, DESCRIPTION and FILTER columns: external
 * servers from CENBDT_SERVIDORES_EXTERNOS, and search fields joined to their document type from
 * CENBDT_DMT_TIPO_DOC and CENBDT_DMT_CAMPO_BUSQ. Either init followed by execute, or the
 * three-argument execute, sets the method name and arguments. prepare then checks there are two
 * argument blocks, obtains a connection and prepares both statements, and executeQuerys runs them
 * in order and stores both result sets with their names. The connection is taken from the pool
 * under "dbcenbdi" unless the caller supplied one through setConnection, which the object then
 * never releases.
 */
package com.cydenex.ocen.bdi.docum.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_DMT_GEST_LOAD_BATCH implements isf.domain.gcqs.IExecutorMethod {

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  /**
   * After execution holds two name and ResultSet pairs, servers at index 0 and search fields at
   * index 1; getResultSet relies on this order.
   */
  private Vector vResultSet = null;

  /**
   * When true, the pool is bypassed both when opening and when closing, leaving the caller's
   * connection untouched.
   */
  private boolean bSetConnection = false;

  private PreparedStatement psServidores = null;
  private PreparedStatement psCampoBusq = null;
  private Pool refPool = Pool.getInstance ();
  private Connection conndbcenbdi = null;

  public CENBDI_DMT_GEST_LOAD_BATCH() {
  }

  public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * Releases any pooled connection before adopting the caller's, since once the flag is true
   * closeConnections leaves the connection alone; a null argument changes nothing.
   */
  public void setConnection (Connection conn) {
    if (conn != null) {
      closeConnections ();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  /**
   * One zero per query, matching the setMaxRows(0) calls that leave both queries without a row
   * limit.
   */
  public Vector  getMaxNumberOfRecords () {
    Vector vMaxNumberOfRecords = new Vector (2);
    vMaxNumberOfRecords.add (0, new Integer (0));
    vMaxNumberOfRecords.add (1, new Integer (0));
    return vMaxNumberOfRecords;
  }

  /**
   * Maps each query name to its fixed position in vResultSet; must follow a successful execute,
   * and unknown names raise NameNotFoundException with code 13.
   */
  public ResultSet getResultSet (String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
    if (strQueryName.equals ("CENBDI_DMT_GEST_LOAD_BATCH_SERVIDORES"))
     return (ResultSet)((Vector)vResultSet.get (0)).get (1);
    else if (strQueryName.equals ("CENBDI_DMT_GEST_LOAD_BATCH_CAMPO_BUSQ"))
     return (ResultSet)((Vector)vResultSet.get (1)).get (1);
    else
      throw new isf.domain.gcqs.NameNotFoundException (13L, strQueryName);
   }

  public boolean execute () throws GcqsQuerySystemException {
    return execute (ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare (nBrowseMode);
      return executeQuerys ();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException (-1L, ex.toString ());
    }
  }

  public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
     return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Clears both statements and returns a pooled connection before the new arguments are taken,
      // so prepare starts from a newly obtained connection.
      closeStatements ();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare (nBrowseMode);

      return executeQuerys ();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException (-1L, ex.toString ());
    }
  }

  public Vector getResults () {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
    strError = new String ();
    boolean bError = false;

    try{
      if (psServidores != null)
        psServidores.close ();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
      bError = true;
    }
    // Each statement is closed in its own try block, so a failure on the first still lets the
    // second be closed; both fields are nulled regardless.
    psServidores = null;

    try {
      if (psCampoBusq != null)
        psCampoBusq.close ();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
      bError = true;
    }
    psCampoBusq = null;

    // Any close failure, or a failed connection release, is reported as a single SQLException
    // after all cleanup steps have run.
    if (bError || !closeConnections ())
      throw new SQLException (strError);
  }

  private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Two blocks are required, one per query, even though neither query takes parameters.
    if (vArguments.size () != 2)
      throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");

    if (!openConnections ())
      throw new SQLException (strError);

    // Codes are converted with TO_CHAR and descriptions cut to 60 characters, giving both lookups
    // the same three-column shape; FILTER is the constant ''.
    psServidores = conndbcenbdi.prepareStatement ("SELECT     TO_CHAR( ID_SERVIDOR) AS CODE , "
                                                            +"    SUBSTR( DES_SERVIDOR, 1, 60) AS DESCRIPTION , "
                                                            +"   '' AS FILTER "
                                                            +" FROM CENBDT_SERVIDORES_EXTERNOS",
                                                            nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psServidores.setMaxRows (0);

    // The description joins document type and search field with " / ", so a type "Invoice" and
    // field "Number" give "Invoice / Number" before the 60-character cut.
    psCampoBusq = conndbcenbdi.prepareStatement("SELECT     TO_CHAR (C.ID_CAMPO_BUSQ) AS CODE , "
                                                                     +"    SUBSTR( T.DES_TIPO_DOC || ' / ' || C.DES_CAMPO_BUSQ , 1, 60) AS DESCRIPTION , "
                                                                     +"   '' AS FILTER "
                                                                     +" FROM CENBDT_DMT_TIPO_DOC T, CENBDT_DMT_CAMPO_BUSQ C "
                                                                     +" WHERE T.ID_TIPO_DOC = C.ID_TIPO_DOC",
                                                                     nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psCampoBusq.setMaxRows (0);
  }

 private boolean openConnections() {
   boolean bOk = true;
   strError = new String ();
   if (!bSetConnection) {
     try {
       if (conndbcenbdi == null)
         conndbcenbdi = refPool.getConnection ("dbcenbdi", "CENBDI_DMT_GEST_LOAD_BATCH");
     }
     catch (Exception excp) {
       strError += "Msg=" + excp.getMessage () + "\r\n";
       bOk = false;
     }
   }
   return bOk;
 }

 private boolean closeConnections () {
   boolean bOk = true;

   strError = new String ();

   if (!bSetConnection) {
     try {
       if (conndbcenbdi != null)
         refPool.freeConnection ("dbcenbdi", "CENBDI_DMT_GEST_LOAD_BATCH", conndbcenbdi);
     }
     catch (Exception excp) {
       strError += "Msg=" + excp.getMessage () + "\r\n";
       bOk = false;
     }
     conndbcenbdi = null;
   }
   return bOk;
 }

  private boolean executeQuerys () throws GcqsQuerySystemException {
  try {
    Vector vResultSetAux = new Vector (2);
    Vector vQueryArgument = null;
    Vector vResultSetQuery = null;

    vQueryArgument =  ((Vector)vArguments.get (0));

    // Each block must be empty; any value in it fails with code 1 because there is nothing to
    // bind.
    if (vQueryArgument.size () != 0) {
      throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
    }

    vResultSetQuery = new Vector (2);
    vResultSetQuery.add(0, "CENBDI_DMT_GEST_LOAD_BATCH_SERVIDORES");
    vResultSetQuery.add (1, psServidores.executeQuery ());
    vResultSetAux.add (0, vResultSetQuery);

    // The second block is checked only after the first query has run, so an invalid second block
    // throws while vResultSet still holds the previous results.
    vQueryArgument =  ((Vector)vArguments.get (1));

    if (vQueryArgument.size () != 0) {
      throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
    }

    vResultSetQuery = new Vector (2);
    vResultSetQuery.add(0, "CENBDI_DMT_GEST_LOAD_BATCH_CAMPO_BUSQ");
    vResultSetQuery.add (1, psCampoBusq.executeQuery ());
    vResultSetAux.add (1, vResultSetQuery);

    // Both pairs are published together, and only after both queries succeed.
    vResultSet = vResultSetAux;
    return true;
  }
  catch (SQLException sqlex) {
    throw new GcqsQuerySystemException (-1L, sqlex.toString ());
  }
  catch (GcqsQuerySystemException ex) {
    // Passed through unchanged ahead of the generic catch; SQL errors map to -1 and everything
    // else to -2.
    throw ex;
  }
  catch (Exception ex) {
    throw new GcqsQuerySystemException (-2L, ex.toString ());
  }
 }
}
