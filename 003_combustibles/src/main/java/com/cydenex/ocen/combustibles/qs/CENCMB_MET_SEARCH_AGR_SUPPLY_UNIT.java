/*
 * Searches CENCMB_UNIDAD_SUMIN_AGRUP by grouping-code and state patterns, by fuel type, subtype
 * and number, and by creation and validation date ranges. It returns the open result set under the
 * name CENCMB_INIT_SEARCH_AGR_SUPPLY_UNIT. prepare builds a statement with twelve placeholders,
 * and executeQuerys fills them from one block of nine strings, with each of the three numeric
 * arguments used twice. The connection comes from the "dbcencom" pool unless setConnection
 * supplied one, and the result is kept in vResultSet until the next run.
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

public class CENCMB_MET_SEARCH_AGR_SUPPLY_UNIT implements IExecutorMethod {

  private String strError = null;
  private String strMethodName = null;
  /**
   * Must hold exactly one block of nine strings: two LIKE patterns, three numbers as text, then
   * four date strings.
   */
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Once true, openConnections and closeConnections skip the pool entirely and the caller owns the
   * connection.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  public CENCMB_MET_SEARCH_AGR_SUPPLY_UNIT() { }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(java.sql.Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  public java.util.Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Only this one name is known, and it maps to entry 0, element 1; other names throw
   * NameNotFoundException with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENCMB_INIT_SEARCH_AGR_SUPPLY_UNIT"))
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(1003);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) { throw ex; }
    catch (SQLException ex) { throw new GcqsQuerySystemException(-1, ex.toString()); }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // The old statement is closed and a pooled connection freed before the new arguments are
      // stored and the statement is built again.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) { throw ex; }
    catch (SQLException ex) { throw new GcqsQuerySystemException(-1, ex.toString()); }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try { if (ps0 != null) ps0.close(); } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    ps0 = null;
    if (bError || !closeConnections()) throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // The block count must equal the query count, here one; otherwise code 6 is raised before any
    // connection is taken.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    if (!openConnections()) throw new SQLException(strError);

    // Each DECODE compares its first placeholder with -2. When they match, the column is compared
    // with itself, so that filter drops out except for rows where the column is null. Otherwise
    // the column must equal the second placeholder. FEC_ALTA must fall inside its inclusive range.
    // FEC_VALIDACION must either fall inside its range or be null, so rows not yet validated still
    // match.
    ps0 = conndbcencom.prepareStatement(  "SELECT " +
"  CENCMB_UNIDAD_SUMIN_AGRUP.N_UNIDAD_SUMIN_AGRUP " +
", CENCMB_UNIDAD_SUMIN_AGRUP.COD_AGRUPACION " +
", CENCMB_UNIDAD_SUMIN_AGRUP.COD_ESTADO  " +
", CENCMB_UNIDAD_SUMIN_AGRUP.FEC_ALTA  " +
", CENCMB_UNIDAD_SUMIN_AGRUP.FEC_VALIDACION " +
", CENCMB_UNIDAD_SUMIN_AGRUP.FEC_CIERRE  " +
", CENCMB_UNIDAD_SUMIN_AGRUP.OPTIMIST_LOCK  " +
", CENCMB_UNIDAD_SUMIN_AGRUP.DESCRIPCION " +
", CENCMB_UNIDAD_SUMIN_AGRUP.N_COMBUSTIBLE  " +
", CENCMB_UNIDAD_SUMIN_AGRUP.COD_TIPO_COMBUSTIBLE  " +
", CENCMB_UNIDAD_SUMIN_AGRUP.COD_SUBTIPO_COMBUSTIBLE " +
" FROM " +
"   CENCMB_UNIDAD_SUMIN_AGRUP " +
" WHERE " +
" CENCMB_UNIDAD_SUMIN_AGRUP.COD_AGRUPACION LIKE ? " +
" AND " +
" CENCMB_UNIDAD_SUMIN_AGRUP.COD_ESTADO LIKE ? " +
" AND " +
" CENCMB_UNIDAD_SUMIN_AGRUP.COD_TIPO_COMBUSTIBLE = DECODE(? , -2, CENCMB_UNIDAD_SUMIN_AGRUP.COD_TIPO_COMBUSTIBLE , ? ) " +
" AND " +
" CENCMB_UNIDAD_SUMIN_AGRUP.COD_SUBTIPO_COMBUSTIBLE = DECODE(? , -2, CENCMB_UNIDAD_SUMIN_AGRUP.COD_SUBTIPO_COMBUSTIBLE , ? ) " +
" AND " +
" CENCMB_UNIDAD_SUMIN_AGRUP.N_COMBUSTIBLE = DECODE(? , -2, CENCMB_UNIDAD_SUMIN_AGRUP.N_COMBUSTIBLE , ? ) " +
" AND " +
" CENCMB_UNIDAD_SUMIN_AGRUP.FEC_ALTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) " +
" AND " +
" (CENCMB_UNIDAD_SUMIN_AGRUP.FEC_VALIDACION BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) " +
" OR " +
" CENCMB_UNIDAD_SUMIN_AGRUP.FEC_VALIDACION IS NULL)"
    , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // A limit of 0 means JDBC places no cap on rows, which matches the single 0 reported by
    // getMaxNumberOfRecords.
    ps0.setMaxRows(0);
  }

  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try { if (conndbcencom==null) conndbcencom = refPool.getConnection("dbcencom","CENCMB_MET_SEARCH_AGR_SUPPLY_UNIT"); }
      catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
    }
    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try { if (conndbcencom!=null) refPool.freeConnection("dbcencom","CENCMB_MET_SEARCH_AGR_SUPPLY_UNIT",conndbcencom); }
      catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
      conndbcencom = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument;
      Vector vResultSetQuery;

      vQueryArgument = (Vector) vArguments.get(0);
      // A block of any size other than nine fails with code 1 before any value is bound.
      if (vQueryArgument.size() != 9)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      // The patterns are bound as given; for example, "%" matches every non-null code.
      ps0.setString(1, (String)vQueryArgument.get(0));
      ps0.setString(2, (String)vQueryArgument.get(1));
      // Each number is parsed through Double and then truncated, so "3.0" and "3.9" both bind 3
      // and "-2" binds -2, which disables the filter. Text that is not numeric throws
      // NumberFormatException and ends up as code -2. The same value fills both placeholders of
      // one DECODE.
      ps0.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
      ps0.setLong(4, new Double((String)vQueryArgument.get(2)).longValue());
      ps0.setLong(5, new Double((String)vQueryArgument.get(3)).longValue());
      ps0.setLong(6, new Double((String)vQueryArgument.get(3)).longValue());
      ps0.setLong(7, new Double((String)vQueryArgument.get(4)).longValue());
      ps0.setLong(8, new Double((String)vQueryArgument.get(4)).longValue());
      // The four strings must be in YYYY-MM-DD form for TO_DATE. Placeholders 9 and 10 bound
      // FEC_ALTA, and 11 and 12 bound FEC_VALIDACION.
      ps0.setString(9, (String)vQueryArgument.get(5));
      ps0.setString(10, (String)vQueryArgument.get(6));
      ps0.setString(11, (String)vQueryArgument.get(7));
      ps0.setString(12, (String)vQueryArgument.get(8));
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_INIT_SEARCH_AGR_SUPPLY_UNIT");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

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
