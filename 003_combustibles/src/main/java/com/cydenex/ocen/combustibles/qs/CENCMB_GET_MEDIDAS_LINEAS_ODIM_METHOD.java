/*
 * Lists, for every central and line pair in cencmb_medidas_lineas, the measurement code assigned
 * to each of nine fixed headers. It runs as an IExecutorMethod with no query parameters. init
 * stores the method name, the argument blocks and the upper-cased user language. execute calls
 * prepare, which checks there is one block, obtains a connection, builds and compiles the SQL, and
 * then executeQuerys, which requires an empty argument block and runs the query. The open
 * ResultSet sits in vResultSet and is returned by getResultSet for the name
 * CENCMB_GET_MEDIDAS_LINEAS_ODIM_QUERY. A connection supplied through setConnection is never
 * returned to the pool, while one borrowed under "dbcencom" is freed by closeStatements.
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

public class CENCMB_GET_MEDIDAS_LINEAS_ODIM_METHOD implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  /**
   * Upper-cased language from init, passed to replaceLanguage as the replacement text.
   */
  private String strLanguageUser = null;
  private PreparedStatement preparedStatement = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    this.strMethodName = strMethod;
    // strLanguage must not be null, or toUpperCase throws before the arguments are stored.
    this.strLanguageUser = strLanguage.toUpperCase();
    this.vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null) {
      // Gives back a previously borrowed pooled connection before switching to the caller's.
      closeConnections();
      this.conndbcencom = conn;
      this.bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENCMB_GET_MEDIDAS_LINEAS_ODIM_QUERY"))
    {
      // Valid only after a successful execute; the ResultSet closes when closeStatements closes
      // its statement.
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    }

    throw new NameNotFoundException(13L, strQueryName);
  }
  public boolean execute() throws GcqsQuerySystemException {
    return execute(1003);
  }
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try
    {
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
    return execute(strMethod, vArgumentsParam, 1003);
  }
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try
    {
      // Closing first frees the old statement and pooled connection; prepare then borrows again.
      closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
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
    return this.vResultSet;
  }
  public void closeStatements() throws SQLException {
    this.strError = new String();
    boolean bError = false;
    try {
      if (this.preparedStatement != null) {
        this.preparedStatement.close();
      }
    }
    catch (SQLException sqlex) {
      this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    this.preparedStatement = null;

    if ((bError) || (!closeConnections()))
      throw new SQLException(this.strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Even with no parameters, vArguments must contain exactly one block.
    if (this.vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(this.strError);
    }
    // Grouping by cod_central and cod_linea yields one row per pair, ordered by both columns. Each
    // correlated subquery returns the cod_medida of that pair's row with the given cabecera, or
    // NULL when there is none. The database rejects a subquery as a scalar subquery if two rows
    // share the same cabecera.
    String query="select  cod_central, cod_linea,"+
    "   (select cod_medida from  cencmb_medidas_lineas where cencmb_medidas_lineas.cod_central = LIN.cod_central and cencmb_medidas_lineas.cod_linea = LIN.cod_linea and cabecera = 'F_ENE_DIARIA') AS F_ENE_DIARIA,"+
    "  (select cod_medida from  cencmb_medidas_lineas where cencmb_medidas_lineas.cod_central = LIN.cod_central and cencmb_medidas_lineas.cod_linea = LIN.cod_linea and cabecera = 'F_ENE_ERROR') AS F_ENE_ERROR,"+
    "  (select cod_medida from  cencmb_medidas_lineas where cencmb_medidas_lineas.cod_central = LIN.cod_central and cencmb_medidas_lineas.cod_linea = LIN.cod_linea and cabecera = 'F_ENE_TOTAL') AS F_ENE_TOTAL,"+
    "  (select cod_medida from  cencmb_medidas_lineas where cencmb_medidas_lineas.cod_central = LIN.cod_central and cencmb_medidas_lineas.cod_linea = LIN.cod_linea and cabecera = 'F_VOL_DIARIA') AS F_VOL_DIARIA,"+
    "  (select cod_medida from  cencmb_medidas_lineas where cencmb_medidas_lineas.cod_central = LIN.cod_central and cencmb_medidas_lineas.cod_linea = LIN.cod_linea and cabecera = 'F_VOL_ERROR') AS F_VOL_ERROR,"+
    "  (select cod_medida from  cencmb_medidas_lineas where cencmb_medidas_lineas.cod_central = LIN.cod_central and cencmb_medidas_lineas.cod_linea = LIN.cod_linea and cabecera = 'F_VOL_TOTAL') AS F_VOL_TOTAL,"+
    "  (select cod_medida from  cencmb_medidas_lineas where cencmb_medidas_lineas.cod_central = LIN.cod_central and cencmb_medidas_lineas.cod_linea = LIN.cod_linea and cabecera = 'F_ENT_TURB1') AS F_ENT_TURB1,"+
    "  (select cod_medida from  cencmb_medidas_lineas where cencmb_medidas_lineas.cod_central = LIN.cod_central and cencmb_medidas_lineas.cod_linea = LIN.cod_linea and cabecera = 'F_ENT_TURB2') AS F_ENT_TURB2,"+
    "  (select cod_medida from  cencmb_medidas_lineas where cencmb_medidas_lineas.cod_central = LIN.cod_central and cencmb_medidas_lineas.cod_linea = LIN.cod_linea and cabecera = 'F_ENT_TURB3') AS F_ENT_TURB3"+
    "  from cencmb_medidas_lineas LIN"+
    "  group by cod_central, cod_linea order by cod_central, cod_linea";
    query=this.replaceLanguage(query, "LAN_i18N", this.strLanguageUser);
    // 1007 is ResultSet.CONCUR_READ_ONLY, and setMaxRows(0) below lifts any row limit.
    this.preparedStatement = this.conndbcencom.prepareStatement(query, nBrowseMode, 1007);
    this.preparedStatement.setMaxRows(0);
  }

  /**
   * Replaces each non-overlapping occurrence of aOldPattern, scanning left to right from just past
   * the previous match. For example ("A_LAN_i18N_B", "LAN_i18N", "ES") gives "A_ES_B", and ("aaa",
   * "aa", "b") gives "ba".
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // An empty pattern returns the input unchanged, because indexOf("") would match at startIdx
    // every time and the loop would never end.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;

    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      // Advancing by the pattern length is what keeps matches from overlapping.
      startIdx = idxOld + aOldPattern.length();
    }
    // Appends the tail after the last match, or the whole input when there was no match.
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  private boolean openConnections() {
    boolean bOk = true;
    this.strError = new String();

    if (!this.bSetConnection) {
      try {
        // Borrows only when no connection is held, so a second prepare reuses it.
        if (this.conndbcencom == null)
          this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_GET_MEDIDAS_LINEAS_ODIM_METHOD");
      }
      catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    this.strError = new String();

    // A caller-supplied connection is neither freed nor cleared.
    if (!this.bSetConnection) {
      try {
        if (this.conndbcencom != null) {
          this.refPool.freeConnection("dbcencom", "CENCMB_GET_MEDIDAS_LINEAS_ODIM_METHOD", this.conndbcencom);
        }
      }
      catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      this.conndbcencom = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector)this.vArguments.get(0);
      // The SQL has no placeholders, so the single block must be empty; any value in it is
      // rejected with code 1.
      if (vQueryArgument.size() != 0) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_MEDIDAS_LINEAS_ODIM_QUERY");
      // Runs the query as compiled in prepare, forward-only and read-only by default.
      vResultSetQuery.add(1, this.preparedStatement.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);
      this.vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      // Unexpected runtime failures, such as an argument block that is not a Vector, are reported
      // with code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
