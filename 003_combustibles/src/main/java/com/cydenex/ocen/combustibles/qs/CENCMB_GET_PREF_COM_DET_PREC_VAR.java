package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

 /**
  * Runs one query joining deliveries, price-variation detail, formulas and CENCMB_PREFACTURAS. It
  * takes one block of three numeric strings.
  */
 public class CENCMB_GET_PREF_COM_DET_PREC_VAR implements IExecutorMethod {
  // Declaration of class' attributes.
  
  // Attribute that stores error definition and description.
  private String strError = null;

  // Attribute that stores the method name.
  private String strMethodName = null;

  // Attribute that stores arguments' blocks received.
  private Vector vArguments = null;

  // Attribute that stores resultset obtained when the queries were executed.
  private Vector vResultSet = null;

  // Attribute that indicates whether the connection was supplied by the caller.
  private boolean bSetConnection = false;

  // Attribute that stores the prepared statement of the queries.
  private PreparedStatement ps = null;

  // Attribute that stores the connections pool.
  private Pool refPool = Pool.getInstance();

  // Attribute that stores the connection to the database.
  private Connection conndbcencom = null;

  // Initialization method.
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
                   String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  // Method that assigns an opened connection to the query.
  public void setConnection(Connection conn) {
    if (conn != null) {
      // Any pool connection held so far is freed before the caller's connection takes over. From
      // then on, open and close leave it to the caller.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  // Method that returns maximum amount of records retrieved by the query.
  public Vector getMaxNumberOfRecords() {
    // The 0 mirrors setMaxRows(0): no limit on returned rows.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  // Method that returns the resultset corresponding with the query name that is passed.
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // The accepted name is CENCMB_GET_DET_PREC_VAR_COM_QUERY, as stored in executeQuerys, not the
    // class name. Before a successful execute, vResultSet is null.
    if (strQueryName.equals("CENCMB_GET_DET_PREC_VAR_COM_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13, strQueryName);
  }

  // Method that executes queries of the method with forward-only resultset support.
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  // Method that executes queries of the method with the requested resultset type support.
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  // Method that performs a new execution of queries of the method with forward-only resultset support receiving new arguments.
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  // Method that performs a new execution of queries of the method with the requested resultset type support receiving new arguments.
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Frees the old statement and pooled connection so that prepare starts over.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  // Method that returns resultsets where the results obtained when the queries were executed.
  public Vector getResults() {
    return vResultSet;
  }

  // Method that closes the prepared statement of the query.
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (ps != null)
        ps.close();
    } catch (SQLException sqlex) {
      strError =
          strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps = null;
    // closeConnections is skipped when the statement fails to close. Either failure is reported as
    // one SQLException with strError.
    if (bError == false && closeConnections() == true)
      return;
    throw new SQLException(strError);
  }

  // Method prepares the query's prepared statement.
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly one argument block, for the single query.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    if (openConnections() != true)
      throw new SQLException(strError);
    // Placeholders in order: ENT.N_UNIDAD_SUMIN, PREF.N_PREFACTURAS, DET.N_ENTREGAS.
    // CENCMB_PREFACTURAS joins through its N_PREF_VERSION column, not N_PREFACTURAS. Only rows
    // whose COD_FORMULA exists in CENBDT_FOR are returned.
    ps = conndbcencom.prepareStatement("SELECT ENT.N_ENTREGAS,   DET.COD_FORMULA,   DET.DESCRIPCION_DETALLE,   DET.VALOR,   FORMULA.DES_FOR,   FORMULA.DES_IDI_STR   FROM   CENCMB_ENTREGAS ENT,   CENCMB_PREFAC_DETALLE_PREC_VAR DET,   CENBDT_FOR FORMULA,   CENCMB_PREFACTURAS PREF   WHERE   ENT.N_UNIDAD_SUMIN=?   AND   PREF.N_PREFACTURAS=?   AND   PREF.N_PREFAC_VERSION= ENT.N_PREFACTURAS   AND   DET.N_ENTREGAS = ?   AND   ENT.N_ENTREGAS = DET.N_ENTREGAS   AND   FORMULA.COD_FOR = DET.COD_FORMULA",
                                  nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps.setMaxRows(0);
  }

  // Method that opens the necessary connection entrusted by the connections pool.
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (bSetConnection != true) {
      try {
        if (conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_PREF_COM_DET_PREC_VAR");
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  // Method that closes the connections used by the method.
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (bSetConnection != true) {
      try {
        if (conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_GET_PREF_COM_DET_PREC_VAR", conndbcencom);
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even after a failed free, so later calls fetch a new pooled connection.
      conndbcencom = null;
    }
    return bOk;
  }

  // Method that executes the queries defined in the prepared statement.
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector) vArguments.get(0);
      // The block must hold exactly three values, in placeholder order.
      if (vQueryArgument.size() != 3)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      // Each string is parsed as a double and truncated to long: "7.8" binds 7. Unparsable, null
      // or non-String values end up as code -2.
      ps.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
      ps.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
      ps.setLong(3, new Double((String) vQueryArgument.get(2)).longValue());
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_DET_PREC_VAR_COM_QUERY");
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Set only after executeQuery succeeds, so a failure leaves the earlier results in place.
      vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
