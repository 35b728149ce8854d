/*
 * Runs four read-only Oracle queries over CENCMB_PPT_CALC_CONSUMOS data and hands each result back
 * by query name. A caller supplies four argument blocks through init or execute. prepare takes a
 * connection, pooled unless setConnection supplied one, and prepares ps0 to ps3. executeQuerys
 * then binds each block to its statement, runs them in order and publishes vResultSet, which
 * getResultSet and getResults read. The result sets stay open on their statements, so
 * closeStatements must run only after the caller has read them; it also returns a pooled
 * connection.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_MET_GP_CONSUMOS implements IExecutorMethod {    
  /**
   * Collects error messages from the open and close steps. openConnections, closeConnections and
   * closeStatements each reset it to empty, and it becomes the text of the SQLException they lead
   * to.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Expected to hold exactly four Vectors, one per query in index order, each with six Strings: a
   * COD_TIPO_PRESUP value, a date, a COD_ESTADO value, then the ID_CFG_UNID_PRESUP, ID_CENTRAL and
   * ID_GRUPO filters.
   */
  private Vector vArguments = null;
  /**
   * Null until executeQuerys succeeds. After that it holds four two-element Vectors in the order
   * of ps0 to ps3, each with the query name at 0 and its ResultSet at 1.
   */
  private Vector vResultSet = null;
  /**
   * Set once a caller has supplied a connection; from then on openConnections and closeConnections
   * leave the connection alone and never touch the pool.
   */
  private boolean bSetConnection = false;

  /**
   * One statement per query name, in the slot order getResultSet uses; prepare creates them and
   * closeStatements closes and clears them.
   */
  private PreparedStatement ps0 = null;
  private PreparedStatement ps1 = null;
  private PreparedStatement ps2 = null;
  private PreparedStatement ps3 = null;

  private Pool refPool = Pool.getInstance();
  /**
   * Either taken from the pool in openConnections or supplied through setConnection; all four
   * statements are prepared on it.
   */
  private Connection conndbcencom = null;

  /**
   * Only records the method name and argument blocks; the user, profile and locale parameters are
   * not used here, and nothing is opened until execute.
   */
  public void init(String strMethodName, Vector vArguments, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    this.strMethodName = strMethodName;
    this.vArguments = vArguments;
  }

  /**
   * A null argument is ignored. Any pooled connection already held is released first, because
   * closeConnections runs while bSetConnection is still false. The supplied connection is then
   * used from here on, and this class never releases it.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      this.conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * Returns four zeros, one per query in result order, the same value prepare passes to
   * setMaxRows, which in JDBC means no row limit.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(4);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));
    return vMaxNumberOfRecords;
  }
  
  /**
   * Maps each of the four query names to its slot in vResultSet and returns the ResultSet at
   * position 1 of that pair; any other name raises NameNotFoundException with code 13. It needs a
   * prior successful execute, since vResultSet is null before that.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENCMB_QRY_GP_CONSUMO_INCURRIDO")) {
      return (ResultSet) (((Vector)vResultSet.get(0)).get(1));
    }
    else
    if (strQueryName.equals("CENCMB_QRY_GP_CONSUMO_PREVISTO")) {
      return (ResultSet) (((Vector)vResultSet.get(1)).get(1));
    }
    else
    if (strQueryName.equals("CENCMB_QRY_GP_CONSUMO_INCURRIDO_BY_TSC")) {
      return (ResultSet) (((Vector)vResultSet.get(2)).get(1));
    }
    else
    if (strQueryName.equals("CENCMB_QRY_GP_CONSUMO_PREVISTO_BY_TSC")) {
      return (ResultSet) (((Vector)vResultSet.get(3)).get(1));
    }
    else
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    // Uses a forward-only result type when the caller names none.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Reuses the arguments given to init; unlike the four-argument form, it does not close earlier
   * statements first. nBrowseMode is passed to prepareStatement as the ResultSet type.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      // Errors from prepare, including a failed connection, reach the caller as code -1 with the
      // SQLException text.
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }
  
  public boolean execute(String strMethodName, Vector vArguments) throws GcqsQuerySystemException {
    return this.execute(strMethodName, vArguments, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Replaces the method name and arguments for a new run. closeStatements comes first so the
   * previous statements, their result sets and a pooled connection are released before prepare
   * opens new ones; if that close fails, the error becomes code -1 and no query runs.
   */
  public boolean execute(String strMethodName, Vector vArguments, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      this.closeStatements();
      this.strMethodName = strMethodName;
      this.vArguments = vArguments;
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  /**
   * Each statement gets its own try, so a failure on one still lets the others close, and every
   * reference is nulled either way. Closing a statement also closes its open ResultSet, so results
   * from getResultSet cannot be read afterwards.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (ps0 != null)
        ps0.close();
    }
    catch (SQLException ex) {
      strError += "Msg="+ex.getMessage()+", Error code="+ex.getErrorCode()+", State="+ex.getSQLState()+"\r\n";
      bError = true;
    }
    ps0 = null;
    try {
      if (ps1 != null)
        ps1.close();
    }
    catch (SQLException ex) {
      strError += "Msg="+ex.getMessage()+", Error code="+ex.getErrorCode()+", State="+ex.getSQLState()+"\r\n";
      bError = true;
    }
    ps1 = null;
    try {
      if (ps2 != null)
        ps2.close();
    }
    catch (SQLException ex) {
      strError += "Msg="+ex.getMessage()+", Error code="+ex.getErrorCode()+", State="+ex.getSQLState()+"\r\n";
      bError = true;
    }
    ps2 = null;
    try {
      if (ps3 != null)
        ps3.close();
    }
    catch (SQLException ex) {
      strError += "Msg="+ex.getMessage()+", Error code="+ex.getErrorCode()+", State="+ex.getSQLState()+"\r\n";
      bError = true;
    }
    ps3 = null;

    // The connection is released only when every statement closed without error; otherwise, or
    // when releasing fails, the collected messages are thrown as one SQLException.
    if (!bError && this.closeConnections())
      return;
    else
      throw new SQLException(strError);
  }
  
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // The block count is checked, with error code 6, before any connection is taken.
    if (this.vArguments.size() != 4) { 
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }
    // openConnections reports failure only through its return value and strError, so its message
    // becomes the SQLException text here.
    if (!(this.openConnections())) {
      throw new SQLException(strError);
    }
    // Parameters 1 and 2 take the COD_TIPO_PRESUP value and 3 takes YYYY-MM-DD text whose year
    // alone selects the latest FECHA_PRESUP of that type in that year; 4 takes COD_ESTADO, and the
    // unit, central and group filters then fill two parameters each. Each pair reads as 0 = value
    // OR column = value, so 0 switches the filter off; with central 12, 0 = 12 is false and only
    // rows with ID_CENTRAL 12 pass. NVL turns a missing central or group into '0', and the outer
    // joins keep rows that lack a description.
    ps0 = conndbcencom.prepareStatement(
        "SELECT PPT.FECHA_PRESUP, "+
        "   PPT.COD_PRESUPUESTO, "+
        "   PPT.ID_PRESUPUESTO, "+
        "   NVL(CALC_CONS.ID_CENTRAL, '0') AS CENTRAL, "+
        "   NVL(CALC_CONS.ID_GRUPO, '0') AS GRUPO, "+
        "   CALC_CONS.ID_TIPO TIPO, "+
        "   CALC_CONS.ID_SUBTIPO SUBTIPO, "+
        "   CALC_CONS.ID_COMBUSTIBLE COMBUSTIBLE, "+
        "   CALC_CONS_DAT.FECHA, "+
        "   CALC_CONS_DAT.CANTIDAD, "+
        "   CALC_CONS_DAT.VALOR, "+
        "   DES_TIPO.DESCRIPCION DES_TIPO, "+
        "   DES_SUBTIPO.DESCRIPCION DES_SUBTIPO, "+
        "   COMB.DESCRIPCION DES_COMB, "+
        "   ELEM.NOM_FUNCIONAL DES_CENTRAL, "+
        "   (SELECT NOM_FUNCIONAL "+ 
        "   FROM CENBDE_ELEMENTOS ELEM1 "+
        "   WHERE NVL(CALC_CONS.ID_GRUPO, '0') = ELEM1.ID_SECUENCIAL_ELEMENTOS) DES_GRUPO, "+
        "   CALC_CONS.ID_CFG_UNID_PRESUP AS UNID_PRESUP "+
        "  FROM CENCMB_PPT_PRESUPUESTOS PPT, "+
        "   CENCMB_PPT_CALC_CONSUMOS CALC_CONS, "+
        "   CENCMB_PPT_CALC_CONSUMOS_DAT CALC_CONS_DAT, "+
        "   CENBDT_TIPO_COMBUSTIBLE DES_TIPO, "+
        "   CENBDT_SUBTIPO_COMBUSTIBLE DES_SUBTIPO, "+
        "   CENBDT_COMBUSTIBLE COMB, "+
        "   CENBDE_ELEMENTOS ELEM "+
        "  WHERE PPT.COD_TIPO_PRESUP = ? AND "+
        "   PPT.FECHA_PRESUP = (SELECT MAX(P2.FECHA_PRESUP) "+
        "   FROM CENCMB_PPT_PRESUPUESTOS P2 "+
        "   WHERE P2.COD_TIPO_PRESUP = ? AND "+
        "   TO_CHAR(P2.FECHA_PRESUP, 'YYYY') = TO_CHAR(TO_DATE(? , 'YYYY-MM-DD'), 'YYYY')) AND "+
        "   PPT.COD_ESTADO = ? AND "+
        "   PPT.ID_PRESUPUESTO = CALC_CONS.ID_PRESUPUESTO AND "+
        "   CALC_CONS.ID_CALC_CONSUMOS = CALC_CONS_DAT.ID_CALC_CONSUMOS AND "+
        "   (0 = ? OR CALC_CONS.ID_CFG_UNID_PRESUP = ? ) AND "+
        "   (0 = ? OR CALC_CONS.ID_CENTRAL = ? ) AND "+
        "   (0 = ? OR CALC_CONS.ID_GRUPO = ? ) AND "+
        "   CALC_CONS.ID_TIPO = DES_TIPO.N_TIPO_COMBUSTIBLE AND "+
        "   CALC_CONS.ID_SUBTIPO = DES_SUBTIPO.N_SUBTIPO_COMBUSTIBLE (+) AND "+
        "   CALC_CONS.ID_COMBUSTIBLE = COMB.N_COMBUSTIBLE (+) AND "+
        "   CALC_CONS.ID_CENTRAL = ELEM.ID_SECUENCIAL_ELEMENTOS (+) "+
        "  ORDER BY CENTRAL, GRUPO, TIPO, SUBTIPO, COMBUSTIBLE, FECHA"
        , nBrowseMode, ResultSet.CONCUR_READ_ONLY
    );
    // Zero leaves the row count unlimited under JDBC.
    ps0.setMaxRows(0);

    // The nested subquery sorts the CENCMB_PPT_PRESUPUESTOS rows that match COD_TIPO_PRESUP, the
    // exact FECHA_PRESUP and COD_ESTADO by VERSION descending, and ROWNUM < 2 keeps only the
    // first, so only the highest VERSION contributes. With no match the subquery yields null and
    // no rows return. Parameters are type, date and state, then the three filter pairs as in ps0,
    // nine in all.
    ps1 = conndbcencom.prepareStatement(
        "SELECT "+
        "   NVL(CALC_CONS.ID_CENTRAL, '0') AS CENTRAL, "+
        "   NVL(CALC_CONS.ID_GRUPO, '0') AS GRUPO, "+
        "   CALC_CONS.ID_TIPO TIPO, "+
        "   CALC_CONS.ID_SUBTIPO SUBTIPO, "+
        "   CALC_CONS.ID_COMBUSTIBLE COMBUSTIBLE, "+
        "   CALC_CONS_DAT.FECHA, "+
        "   CALC_CONS_DAT.CANTIDAD, "+
        "   CALC_CONS_DAT.VALOR, "+
        "   CALC_CONS.ID_CFG_UNID_PRESUP AS UNID_PRESUP "+
        "  FROM "+
        "   CENCMB_PPT_CALC_CONSUMOS CALC_CONS, "+
        "   CENCMB_PPT_CALC_CONSUMOS_DAT CALC_CONS_DAT "+
        "  WHERE (SELECT ID_PRESUPUESTO "+
        "FROM (SELECT ID_PRESUPUESTO "+
        "FROM CENCMB_PPT_PRESUPUESTOS PRESUP1 "+
        "WHERE PRESUP1.COD_TIPO_PRESUP = ?   \t AND   \t \t\t "+
        "PRESUP1.FECHA_PRESUP = ?   \t \t\t AND   \t \t\t "+
        "PRESUP1.COD_ESTADO = ?   \t\t\t "+
        "ORDER BY PRESUP1.VERSION DESC) "+
        "WHERE ROWNUM < 2) = CALC_CONS.ID_PRESUPUESTO AND "+
        "   CALC_CONS.ID_CALC_CONSUMOS = CALC_CONS_DAT.ID_CALC_CONSUMOS AND "+
        "   (0 = ? OR CALC_CONS.ID_CFG_UNID_PRESUP = ? ) AND "+
        "   (0 = ? OR CALC_CONS.ID_CENTRAL = ? ) AND "+
        "   (0 = ? OR CALC_CONS.ID_GRUPO = ? ) "+
        "  ORDER BY CENTRAL, GRUPO, TIPO, SUBTIPO, COMBUSTIBLE, FECHA"
        , nBrowseMode, ResultSet.CONCUR_READ_ONLY
    );
    ps1.setMaxRows(0);

    // Uses the same CENCMB_PPT_PRESUPUESTOS selection and ten parameters as ps0, but groups by the
    // PPT columns, ID_TIPO, ID_SUBTIPO, ID_COMBUSTIBLE and FECHA with CANTIDAD and VALOR summed.
    // The central and group filters therefore narrow what is summed rather than splitting the
    // output.
    ps2 = conndbcencom.prepareStatement(
        "SELECT PPT.FECHA_PRESUP, "+
        "   PPT.COD_PRESUPUESTO, "+
        "   PPT.ID_PRESUPUESTO, "+
        "   CALC_CONS.ID_TIPO TIPO, "+
        "   CALC_CONS.ID_SUBTIPO SUBTIPO, "+
        "   CALC_CONS.ID_COMBUSTIBLE COMBUSTIBLE, "+
        "   CALC_CONS_DAT.FECHA, "+
        "   SUM(CALC_CONS_DAT.CANTIDAD) CANTIDAD, "+
        "   SUM(CALC_CONS_DAT.VALOR) VALOR, "+
        "   DES_TIPO.DESCRIPCION DES_TIPO, "+
        "   DES_SUBTIPO.DESCRIPCION DES_SUBTIPO, "+
        "   COMB.DESCRIPCION DES_COMB "+
        "  FROM CENCMB_PPT_PRESUPUESTOS PPT, "+
        "   CENCMB_PPT_CALC_CONSUMOS CALC_CONS, "+
        "   CENCMB_PPT_CALC_CONSUMOS_DAT CALC_CONS_DAT, "+
        "   CENBDT_TIPO_COMBUSTIBLE DES_TIPO, "+
        "   CENBDT_SUBTIPO_COMBUSTIBLE DES_SUBTIPO, "+
        "   CENBDT_COMBUSTIBLE COMB, "+
        "   CENBDE_ELEMENTOS ELEM "+
        "  WHERE PPT.COD_TIPO_PRESUP = ? AND "+
        "   PPT.FECHA_PRESUP = (SELECT MAX(P2.FECHA_PRESUP) "+
        "   FROM CENCMB_PPT_PRESUPUESTOS P2 "+
        "   WHERE P2.COD_TIPO_PRESUP = ? AND "+
        "   TO_CHAR(P2.FECHA_PRESUP, 'YYYY') = TO_CHAR(TO_DATE(? , 'YYYY-MM-DD'), 'YYYY')) AND "+
        "   PPT.COD_ESTADO = ? AND "+
        "   PPT.ID_PRESUPUESTO = CALC_CONS.ID_PRESUPUESTO AND "+
        "   CALC_CONS.ID_CALC_CONSUMOS = CALC_CONS_DAT.ID_CALC_CONSUMOS AND "+
        "   (0 = ? OR CALC_CONS.ID_CFG_UNID_PRESUP = ? ) AND "+
        "   (0 = ? OR CALC_CONS.ID_CENTRAL = ? ) AND "+
        "   (0 = ? OR CALC_CONS.ID_GRUPO = ? ) AND "+
        "   CALC_CONS.ID_TIPO = DES_TIPO.N_TIPO_COMBUSTIBLE AND "+
        "   CALC_CONS.ID_SUBTIPO = DES_SUBTIPO.N_SUBTIPO_COMBUSTIBLE (+) AND "+
        "   CALC_CONS.ID_COMBUSTIBLE = COMB.N_COMBUSTIBLE (+) AND "+
        "   CALC_CONS.ID_CENTRAL = ELEM.ID_SECUENCIAL_ELEMENTOS (+) "+
        "   GROUP BY "+
        "  PPT.FECHA_PRESUP, "+
        "  PPT.COD_PRESUPUESTO, "+
        "  PPT.ID_PRESUPUESTO, "+
        "  CALC_CONS.ID_TIPO, "+
        "  CALC_CONS.ID_SUBTIPO, "+
        "  CALC_CONS.ID_COMBUSTIBLE, "+
        "  FECHA, "+
        "  DES_TIPO.DESCRIPCION, "+
        "  DES_SUBTIPO.DESCRIPCION, "+
        "  COMB.DESCRIPCION "+
        "  ORDER BY TIPO, SUBTIPO, COMBUSTIBLE, FECHA"
        , nBrowseMode, ResultSet.CONCUR_READ_ONLY
    );
    ps2.setMaxRows(0);

    // Aggregated form of ps1: the same highest-VERSION pick and nine parameters, with CANTIDAD and
    // VALOR summed per ID_TIPO, ID_SUBTIPO, ID_COMBUSTIBLE and FECHA.
    ps3 = conndbcencom.prepareStatement(
        "SELECT "+
        "   CALC_CONS.ID_TIPO TIPO, "+
        "   CALC_CONS.ID_SUBTIPO SUBTIPO, "+
        "   CALC_CONS.ID_COMBUSTIBLE COMBUSTIBLE, "+
        "   CALC_CONS_DAT.FECHA, "+
        "   SUM(CALC_CONS_DAT.CANTIDAD) CANTIDAD, "+
        "   SUM(CALC_CONS_DAT.VALOR) VALOR "+
        "  FROM "+
        "   CENCMB_PPT_CALC_CONSUMOS CALC_CONS, "+
        "   CENCMB_PPT_CALC_CONSUMOS_DAT CALC_CONS_DAT "+
        "  WHERE (SELECT ID_PRESUPUESTO "+
        "FROM (SELECT ID_PRESUPUESTO "+
        "FROM CENCMB_PPT_PRESUPUESTOS PRESUP1 "+
        "WHERE PRESUP1.COD_TIPO_PRESUP = ?   \t AND   \t \t\t "+
        "PRESUP1.FECHA_PRESUP = ?   \t \t\t AND   \t \t\t "+
        "PRESUP1.COD_ESTADO = ?   \t\t\t "+
        "ORDER BY PRESUP1.VERSION DESC) "+
        "WHERE ROWNUM < 2) = CALC_CONS.ID_PRESUPUESTO AND "+
        "   CALC_CONS.ID_CALC_CONSUMOS = CALC_CONS_DAT.ID_CALC_CONSUMOS AND "+
        "   (0 = ? OR CALC_CONS.ID_CFG_UNID_PRESUP = ? ) AND "+
        "   (0 = ? OR CALC_CONS.ID_CENTRAL = ? ) AND "+
        "   (0 = ? OR CALC_CONS.ID_GRUPO = ? ) "+
        "  GROUP BY "+
        "  CALC_CONS.ID_TIPO, "+
        "  CALC_CONS.ID_SUBTIPO, "+
        "  CALC_CONS.ID_COMBUSTIBLE, "+
        "  FECHA "+
        "  ORDER BY TIPO, SUBTIPO, COMBUSTIBLE, FECHA"
        , nBrowseMode, ResultSet.CONCUR_READ_ONLY
    );
    ps3.setMaxRows(0);

  }

  /**
   * With a supplied connection this always returns true. Otherwise a pool connection under the
   * "dbcencom" name is taken only when none is held, so repeated calls reuse it; a failure is
   * caught and returned as false with its message in strError.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcencom == null) {
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GP_CONSUMOS");
        }
      }
      catch (Exception excp) {
        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Does nothing for a supplied connection. A pooled one is handed back, and the field is cleared
   * even when freeing throws, so the next openConnections takes a fresh one.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcencom != null) {
          refPool.freeConnection("dbcencom", "CENCMB_MET_GP_CONSUMOS", conndbcencom);
        }
      }
      catch (Exception excp) {
        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }
    return bOk;
  }

  /**
   * Blocks are bound and run in order 0 to 3, and each must hold six entries or code 1 is thrown.
   * A later failure leaves earlier result sets open on their statements and leaves vResultSet
   * unchanged, because it is replaced only after all four succeed.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(4);
      Vector vQueryArgument = null;

      Vector vResultSetQuery = null;
      vQueryArgument = (Vector) vArguments.get(0);
      if (vQueryArgument.size() != 6) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      // The type code fills both the outer comparison and the MAX subquery, so both look at the
      // same COD_TIPO_PRESUP.
      ps0.setString(1, (String) vQueryArgument.get(0));
  ps0.setString(2, (String) vQueryArgument.get(0));
  ps0.setString(3, (String) vQueryArgument.get(1));
  ps0.setString(4, (String) vQueryArgument.get(2));
  // Filters arrive as text and pass through Double, so "7" and "7.0" both bind 7; longValue
  // truncates, so "7.9" binds 7. Non-numeric text throws NumberFormatException, reported as code
  // -2. Each value is bound twice, once for the 0 = ? switch and once for the column test.
  ps0.setLong(5, (new Double((String) vQueryArgument.get(3))).longValue());
  ps0.setLong(6, (new Double((String) vQueryArgument.get(3))).longValue());
  ps0.setLong(7, (new Double((String) vQueryArgument.get(4))).longValue());
  ps0.setLong(8, (new Double((String) vQueryArgument.get(4))).longValue());
  ps0.setLong(9, (new Double((String) vQueryArgument.get(5))).longValue());
  ps0.setLong(10, (new Double((String) vQueryArgument.get(5))).longValue());
      vResultSetQuery = new Vector(2);
      // Position 0 carries the query name for readers of getResults; getResultSet relies on the
      // slot index instead.
      vResultSetQuery.add(0, "CENCMB_QRY_GP_CONSUMO_INCURRIDO");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      
      
      vQueryArgument = (Vector) vArguments.get(1);
      if (vQueryArgument.size() != 6) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      ps1.setString(1, (String) vQueryArgument.get(0));
  // Unlike ps0, this date is turned into a java.sql.Date through DateConverse and must equal
  // FECHA_PRESUP exactly, so whatever text DateConverse accepts governs this argument.
  ps1.setDate(2, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(1)).getTime()));
  ps1.setString(3, (String) vQueryArgument.get(2));
  ps1.setLong(4, (new Double((String) vQueryArgument.get(3))).longValue());
  ps1.setLong(5, (new Double((String) vQueryArgument.get(3))).longValue());
  ps1.setLong(6, (new Double((String) vQueryArgument.get(4))).longValue());
  ps1.setLong(7, (new Double((String) vQueryArgument.get(4))).longValue());
  ps1.setLong(8, (new Double((String) vQueryArgument.get(5))).longValue());
  ps1.setLong(9, (new Double((String) vQueryArgument.get(5))).longValue());
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_QRY_GP_CONSUMO_PREVISTO");
      vResultSetQuery.add(1, ps1.executeQuery());
      vResultSetAux.add(1, vResultSetQuery);
      
      
      vQueryArgument = (Vector) vArguments.get(2);
      if (vQueryArgument.size() != 6) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      // Same binding order as ps0, since ps2 shares its parameter layout.
      ps2.setString(1, (String) vQueryArgument.get(0));
  ps2.setString(2, (String) vQueryArgument.get(0));
  ps2.setString(3, (String) vQueryArgument.get(1));
  ps2.setString(4, (String) vQueryArgument.get(2));
  ps2.setLong(5, (new Double((String) vQueryArgument.get(3))).longValue());
  ps2.setLong(6, (new Double((String) vQueryArgument.get(3))).longValue());
  ps2.setLong(7, (new Double((String) vQueryArgument.get(4))).longValue());
  ps2.setLong(8, (new Double((String) vQueryArgument.get(4))).longValue());
  ps2.setLong(9, (new Double((String) vQueryArgument.get(5))).longValue());
  ps2.setLong(10, (new Double((String) vQueryArgument.get(5))).longValue());
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_QRY_GP_CONSUMO_INCURRIDO_BY_TSC");
      vResultSetQuery.add(1, ps2.executeQuery());
      vResultSetAux.add(2, vResultSetQuery);
      
      
      vQueryArgument = (Vector) vArguments.get(3);
      if (vQueryArgument.size() != 6) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      ps3.setString(1, (String) vQueryArgument.get(0));
  // Same date handling and nine-parameter layout as ps1.
  ps3.setDate(2, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(1)).getTime()));
  ps3.setString(3, (String) vQueryArgument.get(2));
  ps3.setLong(4, (new Double((String) vQueryArgument.get(3))).longValue());
  ps3.setLong(5, (new Double((String) vQueryArgument.get(3))).longValue());
  ps3.setLong(6, (new Double((String) vQueryArgument.get(4))).longValue());
  ps3.setLong(7, (new Double((String) vQueryArgument.get(4))).longValue());
  ps3.setLong(8, (new Double((String) vQueryArgument.get(5))).longValue());
  ps3.setLong(9, (new Double((String) vQueryArgument.get(5))).longValue());
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_QRY_GP_CONSUMO_PREVISTO_BY_TSC");
      vResultSetQuery.add(1, ps3.executeQuery());
      vResultSetAux.add(3, vResultSetQuery);
      
      // Published only here, so getResultSet never sees a partly filled set.
      this.vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException ex) {
      // SQL errors become code -1, while a ClassCastException from a non-String argument and
      // number-format errors fall to the last catch as code -2.
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }

}
