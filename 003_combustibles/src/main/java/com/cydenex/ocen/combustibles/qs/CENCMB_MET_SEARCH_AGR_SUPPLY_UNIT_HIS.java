/*
 * Runs two queries. The first reads the state and CDG history of one supply-unit grouping,
 * selected by its number. The second lists every user with code, login, name and a combined "login
 * name" column. Arguments arrive as two blocks in query order: the first holds one numeric string,
 * and the second must be empty. executeQuerys stores the results at indexes 0 and 1, the same
 * slots getResultSet reads by name. The connection comes from the "dbcencom" pool unless
 * setConnection supplied one.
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

public class CENCMB_MET_SEARCH_AGR_SUPPLY_UNIT_HIS implements IExecutorMethod {

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  private PreparedStatement ps0 = null;
  /**
   * This is the second statement, for the user list; it is prepared, executed and closed together
   * with ps0.
   */
  private PreparedStatement ps1 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  public CENCMB_MET_SEARCH_AGR_SUPPLY_UNIT_HIS() { }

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

  /**
   * Holds one 0 per query, in the same order as the result entries.
   */
  public java.util.Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // CENCMB_INIT_SEARCH_AGR_SUPPLY_UNIT_HIS reads entry 0 and CENCMB_GET_BDI_USERS_QUERY reads
    // entry 1; other names throw code 13.
    if (strQueryName.equals("CENCMB_INIT_SEARCH_AGR_SUPPLY_UNIT_HIS"))
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    if (strQueryName.equals("CENCMB_GET_BDI_USERS_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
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
    // Both statements are attempted even if the first close fails, and each failure appends its
    // message, code and SQL state.
    try { if (ps0 != null) ps0.close(); } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    ps0 = null;
    try { if (ps1 != null) ps1.close(); } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    ps1 = null;
    if (bError || !closeConnections()) throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly two blocks are required, one per statement; otherwise code 6 is raised.
    if (vArguments.size() != 2)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    if (!openConnections()) throw new SQLException(strError);

    ps0 = conndbcencom.prepareStatement(  "SELECT " +
"   CENCMB_UNIDAD_SUMIN_AGRUP_HIS.COD_ESTADO " +
", CENCMB_UNIDAD_SUMIN_AGRUP_HIS.FEC_CAMBIO_ESTADO " +
", CENCMB_UNIDAD_SUMIN_AGRUP_HIS.CDG_MINIMO " +
", CENCMB_UNIDAD_SUMIN_AGRUP_HIS.CDG_MAXIMO " +
", CENCMB_UNIDAD_SUMIN_AGRUP_HIS.COD_UNIDAD " +
", CENCMB_UNIDAD_SUMIN_AGRUP_HIS.FEC_CAMBIO_CDG " +
", CENCMB_UNIDAD_SUMIN_AGRUP_HIS.N_USUARIO " +
" FROM " +
"   CENCMB_UNIDAD_SUMIN_AGRUP_HIS " +
" WHERE " +
"   CENCMB_UNIDAD_SUMIN_AGRUP_HIS.N_UNIDAD_SUMIN_AGRUP = ? "
    , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
    // The query takes no parameters and joins the two user views on CODIGO. LOGIN_NOMBRE joins the
    // two descriptions with a space, so login "L" and name "N" give "L N".
    ps1 = conndbcencom.prepareStatement(  "SELECT " +
"  CENBDT_V_USUARIOS_CL.CODIGO  " +
", CENBDT_V_USUARIOS_CL.DESCRIPCION AS LOGIN  " +
", CENBDT_V_USUARIOS.DESCRIPCION AS NOMBRE  " +
", CENBDT_V_USUARIOS_CL.DESCRIPCION || ' ' || CENBDT_V_USUARIOS.DESCRIPCION AS LOGIN_NOMBRE " +
" FROM CENBDT_V_USUARIOS , CENBDT_V_USUARIOS_CL " +
" WHERE " +
"     CENBDT_V_USUARIOS_CL.CODIGO = CENBDT_V_USUARIOS.CODIGO "
    , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps1.setMaxRows(0);
  }

  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try { if (conndbcencom==null) conndbcencom = refPool.getConnection("dbcencom","CENCMB_MET_SEARCH_AGR_SUPPLY_UNIT_HIS"); }
      catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
    }
    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try { if (conndbcencom!=null) refPool.freeConnection("dbcencom","CENCMB_MET_SEARCH_AGR_SUPPLY_UNIT_HIS",conndbcencom); }
      catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
      conndbcencom = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(2);
      Vector vQueryArgument;
      Vector vResultSetQuery;

      vQueryArgument = (Vector) vArguments.get(0);
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      // The unit number is parsed through Double and truncated, so "12.0" binds 12.
      ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_INIT_SEARCH_AGR_SUPPLY_UNIT_HIS");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // The second block is checked only after the first query has run. A non-empty block then
      // raises code 1, and vResultSet keeps its previous value.
      vQueryArgument = (Vector) vArguments.get(1);
      if (vQueryArgument.size() != 0)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_BDI_USERS_QUERY");
      vResultSetQuery.add(1, ps1.executeQuery());
      // Index 1 must stay in step with the slot getResultSet reads for CENCMB_GET_BDI_USERS_QUERY.
      vResultSetAux.add(1, vResultSetQuery);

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
