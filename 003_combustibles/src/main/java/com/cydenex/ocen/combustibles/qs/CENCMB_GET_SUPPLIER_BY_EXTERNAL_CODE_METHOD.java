/*
 * Looks up a supplier's description, CIF and company code by joining CENBDT_V_CONTRATA_CODIGOS
 * with CENBDT_CONTRATA_EMPRESA, matching the trimmed COD_EXTERNO against one string argument.
 * prepare checks the block count, opens a connection and prepares the statement. executeQuerys
 * then checks the block's single value, binds it, runs the query and stores the ResultSet under
 * CENCMB_GET_SUPPLIER_BY_EXTERNAL_CODE_QUERY for getResultSet. Connections come from the shared
 * Pool under "dbcencom" unless setConnection supplied one, which is then never freed here.
 */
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

public class CENCMB_GET_SUPPLIER_BY_EXTERNAL_CODE_METHOD
    implements IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * True once setConnection has run; from then on the pool is neither asked for nor given back the
   * connection.
   */
  private boolean bSetConnection = false;
  private PreparedStatement preparedStatement = null;
  private Pool refPool;
  private Connection conndbcencom;

  public CENCMB_GET_SUPPLIER_BY_EXTERNAL_CODE_METHOD() {
    refPool = Pool.getInstance();
    conndbcencom = null;
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId,
                   String strUserName, long lProfileId, String strLanguage,
                   String strCountry) {

    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * @param conn datatype:java.sql.Connection.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      // A held pool connection is returned before the flag is set, since afterwards
      // closeConnections would skip it.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * @return java.util.Vector
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * @param strQueryName datatype:java.lang.String
   * @return java.sql.ResultSet
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
  	// Works only after a successful execute, because vResultSet stays null until then. Any other
  	// query name gives code 13.
  	if (strQueryName.equals("CENCMB_GET_SUPPLIER_BY_EXTERNAL_CODE_QUERY")) {
  	return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
  	} else {
  		throw new NameNotFoundException((long)13, strQueryName);
    }
  }

  /**
   * @return boolean
   */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * @return boolean
   * @param nBrowseMode int
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException( (long) -1, ex.toString());
    }
  }

  /**
   * @return boolean
   * @param strMethod java.lang.String
   * @param vArgumentsParam java.util.Vector
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws
      GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * @return boolean
   * @param strMethod java.lang.String
   * @param vArgumentsParam java.util.Vector
   * @param nBrowseMode int
   */
  public boolean execute(String strMethod, Vector vArgumentsParam,
                         int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Releases the previous statement and any pool connection before the new arguments are
      // stored; prepare then checks out a fresh connection.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException( (long) -1, ex.toString());
    }
  }

  /**
   * @return java.util.Vector
   */
  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws java.sql.SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (preparedStatement != null)
        preparedStatement.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() +
          ", Error code=" + sqlex.getErrorCode() +
          ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    preparedStatement = null;
    // closeConnections runs only when the statement closed without error, due to short-circuit
    // evaluation.
    if (bError || !closeConnections()) throw new SQLException(strError);
  }

  /**
   * @param nBrowseMode int
   */
  private void prepare(int nBrowseMode) throws SQLException,
      GcqsQuerySystemException {
    // Exactly one argument block, for the single query; any other count gives code 6.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException( (long) 6,
          "Arguments blocks and number queries do not match");
    if (!openConnections())
      throw new SQLException(strError);
    // Only the text and cursor settings are fixed here, and the placeholder is bound later in
    // executeQuerys, so prepare succeeds even when the argument block is malformed. TRIM applies
    // to the stored code only; the argument is bound as given.
    preparedStatement = conndbcencom.prepareStatement("SELECT   CE.EMP_DES_CONTRATA AS DESCRIPCION,   " +
        "CC.CIF,   CC.COD_EMPRESA AS ID   FROM   CENBDT_V_CONTRATA_CODIGOS CC,   " +
        "CENBDT_CONTRATA_EMPRESA CE   WHERE   CC.COD_EMPRESA = CE.COD_CONTRATA   " +
        "AND TRIM(CC.COD_EXTERNO) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    preparedStatement.setMaxRows(0);

  }

  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    // A caller-supplied connection is used as is. Otherwise a pool connection is taken only when
    // none is held, and failures are returned as false with the message in strError.
    if (!bSetConnection) {
      try {
        if (conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom",
                                                  "CENCMB_GET_SUPPLIER_BY_EXTERNAL_CODE_METHOD");
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    // Only a pool connection is freed, and the field is cleared even if freeing fails so it is not
    // freed twice.
    if (!bSetConnection) {
      try {
        if (conndbcencom != null)
          refPool.freeConnection("dbcencom",
                                 "CENCMB_GET_SUPPLIER_BY_EXTERNAL_CODE_METHOD",
                                 conndbcencom);
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }
    return bOk;
  }

  /**
   * @return boolean
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery;
      Vector vQueryArgument;
      vQueryArgument = (Vector) vArguments.get(0);
      // Checked here rather than in prepare, so a block without exactly one value gives code 1
      // after the statement already exists.
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException( (long) 1,
            "Invalid number of arguments");
      // A non-String value fails the cast and ends up as code -2 through the catch-all handler.
      preparedStatement.setString(1, (String) vQueryArgument.get(0));
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_SUPPLIER_BY_EXTERNAL_CODE_QUERY");
      vResultSetQuery.add(1, preparedStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
        throw new GcqsQuerySystemException( (long) -1, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException( (long) -2, ex.toString());
    }
  }
}
