/*
 * Returns, in one row, the sum of two measurement counts over the same date range. The first count
 * covers the element hierarchy rooted at seven functional codes given by the caller. The second
 * covers elements listed in the historical survey tables. prepare checks for a single argument
 * block, borrows a dbcenbdi connection unless one was injected, and compiles the SQL.
 * executeQuerys then binds nine caller values to eleven placeholders and runs the query. The
 * ResultSet is stored as [query name, ResultSet] inside vResultSet, and closeStatements closes the
 * statement and returns a pooled connection.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_EST_USO_BDM_MEDIDAS_ELE_TOT implements IExecutorMethod {

  private String strError       = null;
  private String strMethodName  = null;
  private Vector vArguments     = null;
  private Vector vResultSet     = null;
  /**
   * Once true, opening and closing skip the pool entirely, so an injected connection stays with
   * its owner; no shown code sets it back to false.
   */
  private boolean bSetConnection = false;
  private PreparedStatement statement = null;
  private Pool refPool = null;

  private Connection conndbcenbdi = null;

  public CENBDI_EST_USO_BDM_MEDIDAS_ELE_TOT() {
    super();
    refPool = Pool.getInstance();
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    this.strMethodName  = strMethod;
    this.vArguments     = vArgumentValues;
  }

  /**
   * Frees a borrowed connection before replacing it, and only then sets the flag. Reversing these
   * two steps would make closeConnections skip the free and drop the pooled connection.
   */
  public void setConnection(Connection conn){
    if (conn!=null) {
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection  = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Reads the ResultSet from the first result entry, so it needs a completed execute. Any name
   * other than this class's own fails with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
    if (!strQueryName.equals("CENBDI_EST_USO_BDM_MEDIDAS_ELE_TOT"))
      throw new NameNotFoundException(13L, strQueryName);
    return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException  {
    try {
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

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closing first releases the previous statement and pooled connection. prepare then borrows
   * again, so each call holds a fresh statement.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      this.strMethodName = strMethod;
      this.vArguments    = vArgumentsParam;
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

  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (statement!=null)
        statement.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    statement = null;
    if ( bError==true || closeConnections()==false )
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly one block is accepted, because the whole statement, both sub-queries included, is a
    // single query.
    if (vArguments.size()!=1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if (openConnections()==false)
      throw new SQLException(strError);
    // Placeholders 1-7 are the start codes of the hierarchical sub-query, 8-9 are its date bounds,
    // and 10-11 are the bounds of the historical sub-query. Each START WITH row is tested once
    // against the ORed codes, so repeating a code in several slots adds no rows. A caller with
    // fewer distinct codes can therefore repeat one. Both sub-queries are COUNTs without GROUP BY
    // and each yields one row, so their cross join is one row. cuenta is cuenta1 + cuenta2, for
    // example 120 + 30 = 150.
    statement = conndbcenbdi.prepareStatement("select ele.cuenta1+ esp.cuenta2 as cuenta " +
                                              "  from " +
                                              "  (Select count (1) as cuenta1 " +
                                              "  from ( " +
                                              "  Select id_secuencial_elementos " +
                                              "  from cenbde_elementos " +
                                              "  start with cod_funcional = ? " +
                                              "  \t \t OR cod_funcional = ? " +
                                              "  \t\t OR cod_funcional = ? " +
                                              "  \t\t OR cod_funcional = ? " +
                                              "  \t\t OR cod_funcional = ? " +
                                              "  \t\t OR cod_funcional = ? " +
                                              "  \t\t OR cod_funcional = ? " +
                                              "  connect by prior cod_funcional = cod_funcional_padre ) ele, " +
                                              "  cenbdm_ubicacion mu, " +
                                              "  cenbdm_medidas md " +
                                              "  where ele.id_secuencial_elementos = mu.cod_ubicacion " +
                                              "  and mu.cod_tipo_ubicacion = 1 " +
                                              "  and mu.id_ubicacion = md.id_ubicacion " +
                                              "  and md.fec_hor_act between ? " +
                                              "  and ? ) ele, " +
                                              "  (Select count (1) as cuenta2 " +
                                              "  from ( " +
                                              "  Select id_secuencial_elementos " +
                                              "  from CENBDE_HISTORICO_LEVANTAMIENTO , " +
                                              "  CENBDE_HISTORICO_ELEMENTOS " +
                                              "  where ID_HISTORICO_LEVANTAMIENTO = ID_HISTORICO_ELEMENTOS ) ele, " +
                                              "  cenbdm_ubicacion mu, " +
                                              "  cenbdm_medidas md " +
                                              "  where ele.id_secuencial_elementos = mu.cod_ubicacion " +
                                              "  and mu.cod_tipo_ubicacion = 1 " +
                                              "  and mu.id_ubicacion = md.id_ubicacion " +
                                              "  and md.fec_hor_act between ? " +
                                              "  and ? ) esp",
                                              nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    statement.setMaxRows(0);
  }

  /**
   * Borrows only when no connection was injected and none is held, so a repeated prepare on the
   * same instance reuses it. Failures become false, with the text in strError.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (bSetConnection==false) {
      try {
      if (conndbcenbdi==null) {
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MEDIDAS_ELE_TOT");
      }
      }
      catch (Exception  excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Returns a borrowed connection and nulls the field even if the pool throws; an injected
   * connection is neither freed nor cleared.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (bSetConnection==false) {
      try {
        if (conndbcenbdi!=null) {
          refPool.freeConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MEDIDAS_ELE_TOT", conndbcenbdi);
        }
      }
      catch (Exception  excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenbdi = null;
    }
    return bOk;
  }

  /**
   * Binds the arguments and runs the query. vResultSet changes only after executeQuery returns, so
   * on failure the previous result remains.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try{
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector) vArguments.get(0);
      // Nine strings are expected: seven functional codes, then the start and end date strings.
      // Any other size, such as a block of just two dates, fails with code 1.
      if ( vQueryArgument.size()==9 ) {
        // Codes are bound as strings in slot order, so argument 0 fills the first START WITH test.
        statement.setString(1, (String) vQueryArgument.get(0));
        statement.setString(2, (String) vQueryArgument.get(1));
        statement.setString(3, (String) vQueryArgument.get(2));
        statement.setString(4, (String) vQueryArgument.get(3));
        statement.setString(5, (String) vQueryArgument.get(4));
        statement.setString(6, (String) vQueryArgument.get(5));
        statement.setString(7, (String) vQueryArgument.get(6));
        // The same date range is bound to both sub-queries
        statement.setDate(8, new Date(DateConverse.stringToDate((String) vQueryArgument.get(7)).getTime()));
        // The end bound goes through endOfDay into a Timestamp, while the start stays a Date.
        // DateConverse.stringToDate parses both.
        statement.setTimestamp(9, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String) vQueryArgument.get(8))));
        // Arguments 7 and 8 are parsed again here rather than reused; placeholders 10 and 11
        // belong to the historical sub-query.
        statement.setDate(10, new Date(DateConverse.stringToDate((String) vQueryArgument.get(7)).getTime()));
        statement.setTimestamp(11, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String) vQueryArgument.get(8))));
        Vector vResultSetQuery = new Vector(2);
        vResultSetQuery.add(0, "CENBDI_EST_USO_BDM_MEDIDAS_ELE_TOT");
        vResultSetQuery.add(1,  statement.executeQuery());
        vResultSetAux.add(0, vResultSetQuery);
        vResultSet = vResultSetAux;
      }
      else {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      return true;
    }
    catch (SQLException  sqlex) {
      // SQL failures map to -1 and framework errors pass through unchanged. Anything else, such as
      // the ClassCastException from a non-String argument, maps to -2.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException  ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
