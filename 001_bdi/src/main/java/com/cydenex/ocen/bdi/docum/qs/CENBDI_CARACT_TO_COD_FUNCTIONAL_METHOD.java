/*
 * Runs one lookup that selects every column of CENBDE_ELEMENTOS rows whose COD_FUNCIONAL equals a
 * single string argument, and returns the open result set under the name
 * CENBDI_CARACT_TO_COD_FUNCTIONAL_QUERY. Callers either call init and then execute, or pass the
 * method name and arguments to the three-argument execute, which first closes the previous
 * statement and connection. prepare checks the argument block count, obtains a connection and
 * prepares the statement; executeQuerys binds the value and stores the result, which getResultSet
 * or getResults read afterwards. The connection comes from the pool under "dbcenbdi" unless
 * setConnection supplied one, in which case this object never releases it.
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


public class CENBDI_CARACT_TO_COD_FUNCTIONAL_METHOD implements isf.domain.gcqs.IExecutorMethod {

  private String strError = null;
  private String strMethodName = null;
  /**
   * Outer vector holds one block per query; the single block here must itself hold exactly one
   * String value.
   */
  private Vector vArguments = null;
  /**
   * Filled by executeQuerys with one entry, a two-element vector of query name and open ResultSet;
   * stays null until the first successful execution.
   */
  private Vector vResultSet = null;

  /**
   * Once true, openConnections and closeConnections skip the pool, so a connection given through
   * setConnection stays owned by the caller.
   */
  private boolean bSetConnection = false;

  private PreparedStatement psElementos = null;

  private Pool refPool = Pool.getInstance ();
  private Connection conndbcenbdi = null;

  public CENBDI_CARACT_TO_COD_FUNCTIONAL_METHOD () {
  }

  public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A null argument is ignored. Otherwise any pooled connection still held is released first,
   * because once the flag is set closeConnections no longer returns it to the pool.
   */
  public void setConnection (Connection conn) {
    if (conn != null) {
      closeConnections ();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  /**
   * One zero for the single query, the same value prepare passes to setMaxRows, where zero means
   * no row limit.
   */
  public Vector getMaxNumberOfRecords () {
    Vector vMaxNumberOfRecords = new Vector (1);
    vMaxNumberOfRecords.add (0, new Integer (0));
    return vMaxNumberOfRecords;
  }

  /**
   * Valid only after a successful execute; index 0 is the only query block, and element 1 of it is
   * the ResultSet, element 0 being its name. Any other name raises NameNotFoundException with code
   * 13.
   */
  public ResultSet getResultSet (String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
    if (strQueryName.equals ("CENBDI_CARACT_TO_COD_FUNCTIONAL_QUERY"))
      return (ResultSet)((Vector)vResultSet.get (0)).get (1);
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
      // Closing first releases the previous statement and, for pooled use, the connection, which
      // prepare then obtains again.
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

  public void closeStatements () throws SQLException {
    strError = new String ();

    boolean bError = false;

    try {
      if (psElementos != null)
        psElementos.close ();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
      bError = true;
    }
    psElementos = null;

    // The statement field is cleared even when close fails, so a later call does not close it
    // twice; a failure in either step surfaces as an SQLException.
    if (bError || !closeConnections ())
      throw new SQLException (strError);
  }

  private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly one argument block is required, matching the single query.
    if (vArguments.size () != 1)
      throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");

    if (!openConnections ())
      throw new SQLException (strError);

    // An existing statement is closed before a new one replaces it, so repeated calls to execute()
    // do not leave the old one open.
    if (psElementos != null)
      psElementos.close ();

    psElementos = conndbcenbdi.prepareStatement ("SELECT * "
                                                +"  FROM CENBDE_ELEMENTOS ELEM "
                                                +"  WHERE ELEM.COD_FUNCIONAL = ?",
                                                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psElementos.setMaxRows (0);
  }

  private boolean openConnections () {
    boolean bOk = true;
    strError = new String ();

    if (!bSetConnection) {
      try {
        if (conndbcenbdi == null)
          conndbcenbdi = refPool.getConnection ("dbcenbdi", "CENBDI_CARACT_TO_COD_FUNCTIONAL_METHOD");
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
          refPool.freeConnection ("dbcenbdi", "CENBDI_CARACT_TO_COD_FUNCTIONAL_METHOD", conndbcenbdi);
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
      Vector vResultSetAux = new Vector (1);
      Vector vQueryArgument = null;
      Vector vResultSetQuery = null;
      
      vQueryArgument =  ((Vector)vArguments.get (0));
      
      // The block must carry exactly one value; for example a block holding "A12" binds "A12" to
      // the COD_FUNCIONAL placeholder, while an empty block fails with code 1.
      if (vQueryArgument.size () != 1) {
        throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
      }
     
      // The value is cast to String, so a block holding another type ends in the generic catch
      // below with code -2.
      psElementos.setString (1, (String)vQueryArgument.get (0));
      
      vResultSetQuery = new Vector (2);
      vResultSetQuery.add(0, "CENBDI_CARACT_TO_COD_FUNCTIONAL_QUERY");
      vResultSetQuery.add (1, psElementos.executeQuery ());
      vResultSetAux.add (0, vResultSetQuery);
    
      // Results are published only after the query ran, so a failure leaves any previous results
      // in place.
      vResultSet = vResultSetAux;    
      
      return true;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException (-1L, sqlex.toString ());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException (-2L, ex.toString ());
    }
  }
}
