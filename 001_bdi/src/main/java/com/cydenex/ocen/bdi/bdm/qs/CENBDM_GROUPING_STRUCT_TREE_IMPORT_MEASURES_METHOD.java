/*
 * Runs one SQL query listing the measures of a virtual-tree grouping that have the value type
 * stored under a fixed key in CENBDT_REF_COD_PARAM, optionally narrowed to chosen measure types,
 * and keeps the open ResultSet. The caller supplies arguments through init or the three-argument
 * execute, may lend a connection through setConnection, and calls execute, which runs prepare and
 * then executeQuerys. The connection, statement and result vector are fields shared between these
 * calls, and closeStatements closes the statement and returns a pool-borrowed connection.
 */
package com.cydenex.ocen.bdi.bdm.qs;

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

/** <pre>
 * QueryName = <b>CENBDM_GROUPING_STRUCT_TREE_IMPORT_MEASURES_QUERY</b>
 * MethodName = <b>CENBDM_GROUPING_STRUCT_TREE_IMPORT_MEASURES_METHOD</b>
 *
 * With Language code?            false
 */
public class CENBDM_GROUPING_STRUCT_TREE_IMPORT_MEASURES_METHOD implements IExecutorMethod {

  /**
   * Holds the failure text of the latest open or close attempt; it is reset at the start of each
   * attempt.
   */
  private String        strError;
  private String        strMethodName;
  private Vector        vArguments;
  private Vector        vResultSet;
  /**
   * True once a caller lends a connection; the pool is then never asked to open or free it.
   */
  private boolean       bSetConnection;

  private PreparedStatement preparedStatement;

  private Pool  refPool;
  private Connection  conndbcenbdi;

  public CENBDM_GROUPING_STRUCT_TREE_IMPORT_MEASURES_METHOD() {
    strError      = null;
    strMethodName = null;
    vArguments    = null;
    vResultSet    = null;
    bSetConnection = false;

    preparedStatement = null;

    refPool = Pool.getInstance();

    conndbcenbdi  = null;
  }

  /**
   * Only the method name and argument block are kept; this query uses no language substitution.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

    strMethodName = strMethod;

    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored. Otherwise a pool connection already held is returned before the
   * lent one takes its place.
   */
  public void setConnection(Connection conn) {
    if(conn != null) {
      closeConnections();
      conndbcenbdi  = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * Reads slot 1 of the first entry built by executeQuerys; before a successful execute vResultSet
   * is null and this throws NullPointerException.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

    if(strQueryName.equals("CENBDM_GROUPING_STRUCT_TREE_IMPORT_MEASURES_QUERY")) {
      return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
    }

    throw new NameNotFoundException(13, strQueryName);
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
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closing the previous statement first also returns a pool connection, so prepare starts from a
   * fresh one.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments    = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();

    } catch (GcqsQuerySystemException ex) {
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

    boolean bError;

    strError = new String();
    bError   = false;

    try {
      if(preparedStatement != null) preparedStatement.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    preparedStatement = null;

    // The connection is released only if the statement closed cleanly; any failure is rethrown as
    // one SQLException with the collected text.
    if(!bError) if(closeConnections()) return;

    throw new SQLException(strError);
  }

  /** Checks the argument block, opens the connection and prepares the
   * statement for the query with the given arguments.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    PatternTemplateSQL patternTemplate;
    String             queryToken;
    boolean            bArrayExpected;
    Vector             vQueryArgument;


    if(vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }

    if(!openConnections()) throw new SQLException(strError);

    // The "(0 = ? OR ... IN (?))" clause is an optional measure-type filter: a switch of 0 ignores
    // the list. The query has no ORDER BY, so row order is left to the database.
    queryToken =
      "SELECT medidas.COD_MEDIDA AS CMED," +
      "   agrupacion.ID_ELEM_ARBOL AS IDELEM," +
      "   medidas.DES_MEDIDA AS DMED," +
      "   medidas.COD_PERIODO AS PER," +
      "   medidas.COD_TIPO_MEDIDA AS TMED," +
      "   (SELECT param.COD_TIPO_PARAM FROM CENBDM_medidas_PARAM param WHERE param.COD_PARAM = medidas.COD_PARAM) AS TPAR," +
      "   medidas.COD_PARAM AS PAR" +
      "   FROM CENBDM_MEDIDAS medidas, CENBDT_ARBOL_VIRTUAL_AGRUP_MED agrupacion" +
      "   WHERE medidas.COD_MEDIDA = agrupacion.COD_MEDIDA" +
      "   AND medidas.COD_TIPO_VALOR = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 10457)" +
      "   AND (0 = ? OR medidas.COD_TIPO_MEDIDA IN (? ))" +
      "   AND (agrupacion.ID_AGRUPACION = ? )" ;

    vQueryArgument = (Vector)vArguments.get(0);

    // The three values follow the order of the ? marks: measure-type switch, measure-type list,
    // group id.
    if(vQueryArgument.size() != 3) {
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    }

    bArrayExpected = false;
    try {
      patternTemplate = new PatternTemplateSQL(queryToken);

      bArrayExpected = false;
      patternTemplate.setArgument(0, (String)vQueryArgument.get(0), 1);

      bArrayExpected = true;
            // An empty list is rejected even when the switch is 0, so callers must always send at
            // least one element.
            if(((String[])vQueryArgument.get(1)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      patternTemplate.setArgumentArray(1, (String[])vQueryArgument.get(1), 0);

      bArrayExpected = false;
      patternTemplate.setArgument(2, (String)vQueryArgument.get(2), 1);

      try {
        // The statement is prepared without nBrowseMode, so the driver's default result set type
        // applies whatever mode the caller asked for; setMaxRows(0) means no row limit.
        preparedStatement = conndbcenbdi.prepareStatement(patternTemplate.getCompleteForm());
        preparedStatement.setMaxRows(0);
      } catch(NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }

    } catch(ClassCastException ex) {
      // Code 11 means an array was expected, and code 12 means a single String was expected;
      // bArrayExpected is set before each cast to choose between them.
      throw new GcqsQuerySystemException((bArrayExpected ? 11 : 12), ((bArrayExpected ? "An array value" : "A primitive value")+" was expected") );
    }
  }

  /** Return true if openened, otherwise return false */
  private boolean openConnections() {

    boolean bOk = true;
    strError = new String();

    // Borrows from the pool only when nothing is lent and nothing is held yet.
    if(!bSetConnection) {
      try {
        if(conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_GROUPING_STRUCT_TREE_IMPORT_MEASURES_METHOD");
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  /** Return true if closed, otherwise return false */
  private boolean closeConnections() {

    boolean bOk = true;
    strError = new String();

    // A pooled connection is set to null even if freeing it fails, so a later open borrows a new
    // one.
    if(!bSetConnection) {
      try {
        if(conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDM_GROUPING_STRUCT_TREE_IMPORT_MEASURES_METHOD", conndbcenbdi);
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenbdi = null;
    }

    return bOk;
  }

  /** Execute a group of querys
   *
   * Prototipe: vResultSet.get(0).get(0)=String QueryName
   *            vResultSet.get(0).get(1)=ResultSet ResultSet object
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {

    Vector vResultSetAux;
    Vector vResultSetQuery;

    try {

      vResultSetAux = new Vector(1);
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDM_GROUPING_STRUCT_TREE_IMPORT_MEASURES_QUERY");
            vResultSetQuery.add(1, preparedStatement.executeQuery());

            vResultSetAux.add(0, vResultSetQuery);

      // The result vector is swapped in only after the query succeeds; SQL errors map to -1 and
      // anything else to -2.
      vResultSet = vResultSetAux;
      return true;

    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }

};
