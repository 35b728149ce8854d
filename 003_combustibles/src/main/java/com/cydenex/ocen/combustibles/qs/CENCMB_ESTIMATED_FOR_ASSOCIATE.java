/*
 * Runs one read-only SQL query that lists the open, ungrouped billing items of one concept:
 * pre-invoices, payment vouchers and pre-charges, merged into one result whose TIPO column is 1, 2
 * or 3. A caller gives the arguments through init or the two-argument execute. Execute then calls
 * prepare, which opens a pooled connection unless setConnection supplied one and prepares the
 * statement, and then executeQuerys, which binds three string arguments and stores the open
 * ResultSet. The statement, the connection and the result vector are instance state shared by
 * these methods, and closeStatements releases them. Read the ResultSet before that call, because
 * closing a JDBC statement closes its result set.
 */
package com.cydenex.ocen.combustibles.qs;

public class CENCMB_ESTIMATED_FOR_ASSOCIATE implements isf.domain.gcqs.IExecutorMethod {

  /**
   * Holds the text of the last open or close failure. It is reset to empty at the start of
   * openConnections, closeConnections and closeStatements, and it becomes the message of the
   * SQLException that follows.
   */
  private String strError = null;
  private String strMethodName = null;
  private java.util.Vector vArguments = null;
  private java.util.Vector vResultSet = null;
  /**
   * True once a caller has supplied a connection. From then on openConnections and
   * closeConnections leave conndbcencom to the caller instead of taking it from the pool or
   * freeing it.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;

  /**
   * The only statement. Prepare replaces it on each run and closeStatements sets it back to null.
   */
  private java.sql.PreparedStatement ps0 = null;

  private isf.db.Pool refPool = isf.db.Pool.getInstance();
  private java.sql.Connection conndbcencom = null;

  public CENCMB_ESTIMATED_FOR_ASSOCIATE() {
  }

  /**
   * The language must not be null, since it is upper-cased here. User id, user name, profile id
   * and country are not kept.
   */
  public void init(String strMethod, java.util.Vector vArguments, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    this.vArguments = vArguments;
  }

  /**
   * A null connection is ignored and the current mode stays. Otherwise any pooled connection is
   * first returned to the pool, and the given one is used from then on and never freed by this
   * class.
   */
  public void setConnection(java.sql.Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * Holds one entry per query, here 0 for the single query, which matches the setMaxRows(0) call
   * in prepare (no row limit in JDBC).
   */
  public java.util.Vector getMaxNumberOfRecords() {
    java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Only this one name is known, and any other name raises NameNotFoundException with code 13. It
   * reads entry 1 of the block built by executeQuerys, so a successful execute must come first.
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
    if (strQueryName.equals("CENCMB_GET_PAY_PREFACT_OR_COMPR_PAGO_QUERY")) {
      return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
    }
    else
      throw new isf.domain.gcqs.NameNotFoundException(13,strQueryName);
  }

  public boolean execute() throws isf.util.GcqsQuerySystemException {
    return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Reuses the arguments from init and does not close an earlier statement first. A SQLException
   * is wrapped with code -1, and GcqsQuerySystemException passes through unchanged.
   */
  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (isf.util.GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (java.sql.SQLException ex) {
      throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
    }
  }

  public boolean execute(String strMethod,java.util.Vector vArguments) throws isf.util.GcqsQuerySystemException {
    return execute(strMethod,vArguments,java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closes the previous statement, and in pool mode the connection, before taking the new
   * arguments. Any ResultSet from an earlier run can't be read after this call.
   */
  public boolean execute(String strMethod,java.util.Vector vArguments, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    try {
      closeStatements();
      strMethodName = strMethod;
      this.vArguments = vArguments;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (isf.util.GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (java.sql.SQLException ex) {
      throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
    }
  }

  public java.util.Vector getResults() {
    return vResultSet;
  }

  /**
   * Gathers the statement's close error into strError and raises a SQLException if either the
   * statement or the connection failed to close.
   */
  public void closeStatements() throws java.sql.SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (ps0 != null) ps0.close();
    }
    catch (java.sql.SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;
    // The connection is released only when the statement closed without error. Otherwise the
    // thrown message is the statement's error; if the statement closed but the release failed, the
    // message comes from closeConnections.
    if (!bError && closeConnections()) return;
    throw new java.sql.SQLException(strError);
  }

  /**
   * Builds and prepares the query. In both pre-invoice branches a code not starting with PFD is
   * always kept. A PFD code is kept when the USE_PFD_EQUAL_MONTH_CREATED_ASSOCIATED parameter is
   * 'S', or when it is 'N' and FEC_ALTA falls in another month and year than SYSDATE. So with 'N',
   * a PFD created this month is left out and one created last month is kept, and any other
   * parameter value drops every PFD row.
   */
  private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
    // Needs exactly one argument block, one per query. Otherwise it fails with code 6.
    if (vArguments.size() != 1) throw new isf.util.GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    // A failed pool fetch becomes a SQLException carrying strError, which execute reports with
    // code -1.
    if (!openConnections()) throw new java.sql.SQLException(strError);

    // Five SELECTs joined by UNION ALL, so duplicate rows are kept and columns line up by
    // position. Each branch takes rows of the concept in its first placeholder whose
    // N_GRUPO_DESVIOS is null. Pre-invoices (TIPO 1) must be in state CAL or CON with FEC_REGUL
    // null. Type COM goes through the supply unit and contract and is kept when COD_FACTUR_REAL
    // equals the bound code or is null; SER and LIB skip the contract check. Payment vouchers
    // (TIPO 2) must be AUT or CON, and their contract code must match exactly. Pre-charges (TIPO
    // 3) follow the same pattern: CC is checked, CS and LI are not.
    String sQueryToken0 = "SELECT 1 AS TIPO,"+
    "    CENCMB_PREFACTURAS.N_PREFACTURAS,"+
    "    CENCMB_PREFACTURAS.N_PREFAC_VERSION,"+
    "CENCMB_PREFACTURAS.N_GRUPO_DESVIOS,"+
    "    CENCMB_PREFACTURAS.COD_PREFAC, CENCMB_PREFACTURAS.COD_VERSION,"+
    "    CENCMB_PREFACTURAS.COD_TIPO_PREF, CENCMB_PREFACTURAS.FEC_DESDE,"+
    "    CENCMB_PREFACTURAS.FEC_HASTA, CENCMB_PREFACTURAS.FEC_ALTA,"+
    "    CENCMB_PREFACTURAS.IMP_PREFACT, CENCMB_PREFACTURAS.N_MONEDA_PREF,"+
    "    CENCMB_PREFACTURAS.IMP_PREFACT2, CENCMB_PREFACTURAS.IMP_PREFACT_SIST,"+
    "    CENCMB_PREFACTURAS.CANTIDAD, CENCMB_PREFACTURAS.OPTIMIST_LOCK,"+
    "    DECODE((SELECT DESV.N_PREFAC_VERSION FROM CENCMB_GRUPO_DESVIOS DESV"+
    "    WHERE DESV.N_PREFAC_VERSION = CENCMB_PREFACTURAS.N_PREFAC_VERSION AND ROWNUM = 1),"+
    "    NULL, 0, 1) AS PREFACT_DESVIO,"+
    "    CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN,"+
    "    CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN AS UNIDAD_SUMINISTRO"+
    "   FROM"+
    "    CENCMB_PREFACTURAS , CENCMB_UNIDAD_SUMIN , CENCMB_CONTRATOS_COMB"+
    "   WHERE"+
    "    CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO=? AND"+
    "    CENCMB_PREFACTURAS.COD_ESTADO IN ('CAL','CON') AND"+
    "    CENCMB_PREFACTURAS.FEC_REGUL IS NULL AND"+
    "    CENCMB_PREFACTURAS.N_GRUPO_DESVIOS IS NULL AND"+
    "    CENCMB_PREFACTURAS.COD_TIPO_PREF='COM' AND"+
    "    CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_PREFACTURAS.N_UNIDAD_SUMIN AND"+
    "    CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB AND"+
    "    (CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL = ? OR CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL IS NULL)"+
    "    AND"+
    "    ("+
    "    (CENCMB_PREFACTURAS.COD_PREFAC NOT LIKE 'PFD%')"+
    "    OR"+
    "    ('S' = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'USE_PFD_EQUAL_MONTH_CREATED_ASSOCIATED')"+
    "    AND CENCMB_PREFACTURAS.COD_PREFAC LIKE 'PFD%')"+
    "    OR"+
    "    ('N' = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'USE_PFD_EQUAL_MONTH_CREATED_ASSOCIATED')"+
    "    AND CENCMB_PREFACTURAS.COD_PREFAC LIKE 'PFD%'"+
    "    AND TO_CHAR(CENCMB_PREFACTURAS.FEC_ALTA, 'MMYYYY') <> TO_CHAR(SYSDATE, 'MMYYYY'))"+
    "    )"+
    "   UNION ALL"+
    "   SELECT 1 AS TIPO,"+
    "    CENCMB_PREFACTURAS.N_PREFACTURAS,"+
    "    CENCMB_PREFACTURAS.N_PREFAC_VERSION,"+
    "CENCMB_PREFACTURAS.N_GRUPO_DESVIOS,"+
    "    CENCMB_PREFACTURAS.COD_PREFAC, CENCMB_PREFACTURAS.COD_VERSION,"+
    "    CENCMB_PREFACTURAS.COD_TIPO_PREF, CENCMB_PREFACTURAS.FEC_DESDE,"+
    "    CENCMB_PREFACTURAS.FEC_HASTA, CENCMB_PREFACTURAS.FEC_ALTA,"+
    "    CENCMB_PREFACTURAS.IMP_PREFACT, CENCMB_PREFACTURAS.N_MONEDA_PREF,"+
    "    CENCMB_PREFACTURAS.IMP_PREFACT2, CENCMB_PREFACTURAS.IMP_PREFACT_SIST,"+
    "    CENCMB_PREFACTURAS.CANTIDAD, CENCMB_PREFACTURAS.OPTIMIST_LOCK,"+
    "    DECODE((SELECT DESV.N_PREFAC_VERSION FROM CENCMB_GRUPO_DESVIOS DESV"+
    "    WHERE DESV.N_PREFAC_VERSION = CENCMB_PREFACTURAS.N_PREFAC_VERSION AND ROWNUM = 1),"+
    "    NULL, 0, 1) AS PREFACT_DESVIO,"+
    "    CENCMB_PREFACTURAS.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN,"+
    "    (SELECT COD_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN WHERE N_UNIDAD_SUMIN = CENCMB_PREFACTURAS.N_UNIDAD_SUMIN) AS UNIDAD_SUMINISTRO"+
    "   FROM"+
    "    CENCMB_PREFACTURAS"+
    "   WHERE"+
    "    CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO=? AND"+
    "    CENCMB_PREFACTURAS.COD_ESTADO IN ('CAL','CON') AND"+
    "    CENCMB_PREFACTURAS.FEC_REGUL IS NULL AND"+
    "    CENCMB_PREFACTURAS.N_GRUPO_DESVIOS IS NULL AND"+
    "    CENCMB_PREFACTURAS.COD_TIPO_PREF IN ('SER' ,'LIB')"+
    "    AND"+
    "    ("+
    "    (CENCMB_PREFACTURAS.COD_PREFAC NOT LIKE 'PFD%')"+
    "    OR"+
    "    ('S' = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'USE_PFD_EQUAL_MONTH_CREATED_ASSOCIATED')"+
    "    AND CENCMB_PREFACTURAS.COD_PREFAC LIKE 'PFD%')"+
    "    OR"+
    "    ('N' = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'USE_PFD_EQUAL_MONTH_CREATED_ASSOCIATED')"+
    "    AND CENCMB_PREFACTURAS.COD_PREFAC LIKE 'PFD%'"+
    "    AND TO_CHAR(CENCMB_PREFACTURAS.FEC_ALTA, 'MMYYYY') <> TO_CHAR(SYSDATE, 'MMYYYY'))"+
    "    )"+
    "   UNION ALL"+
    "   SELECT 2 AS TIPO,"+
    "    CENCMB_COMPR_PAGO.N_COMPR_PAGO AS N_PREFACTURAS ,"+
    "    CENCMB_COMPR_PAGO.N_COMPR_VERSION AS N_PREFAC_VERSION, "+
    "CENCMB_COMPR_PAGO.N_GRUPO_DESVIOS ,"+
    "    CENCMB_COMPR_PAGO.COD_COMP_PAGO AS COD_PREFAC , CENCMB_COMPR_PAGO.COD_VERSION ,"+
    "    CENCMB_COMPR_PAGO.COD_TIPO_COMPR AS COD_TIPO_PREF , CENCMB_COMPR_PAGO.FEC_DESDE ,"+
    "    CENCMB_COMPR_PAGO.FEC_HASTA , CENCMB_COMPR_PAGO.FEC_ALTA ,"+
    "    CENCMB_COMPR_PAGO.IMP_COMPR AS IMP_PREFACT , NVL ( CENCMB_COMPR_PAGO.N_MONEDA_COMPR , CENCMB_CONTRATOS_COMB.N_MONEDA ) AS N_MONEDA_PREF ,"+
    "    CENCMB_COMPR_PAGO.IMP_COMPR2 AS IMP_PREFACT2 , CENCMB_COMPR_PAGO.IMP_COMPR_SIST AS IMP_PREFACT_SIST ,"+
    "    CENCMB_COMPR_PAGO.CANTIDAD , CENCMB_COMPR_PAGO.OPTIMIST_LOCK, 0 AS PREFACT_DESVIO,"+
    "    CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN,"+
    "    CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN AS UNIDAD_SUMINISTRO"+
    "   FROM"+
    "    CENCMB_COMPR_PAGO , CENCMB_UNIDAD_SUMIN , CENCMB_CONTRATOS_COMB, CENCMB_CONCEPTOS_MARCO"+
    "   WHERE"+
    "    CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO=? AND"+
    "    CENCMB_COMPR_PAGO.FEC_REGUL IS NULL AND"+
    "    CENCMB_COMPR_PAGO.COD_ESTADO IN ('AUT','CON') AND"+
    "    CENCMB_COMPR_PAGO.N_GRUPO_DESVIOS IS NULL AND"+
    "    CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND"+
    "    CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND"+
    "    CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_COMPR_PAGO.N_UNIDAD_SUMIN AND"+
    "    CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL = ?"+
    "   UNION ALL"+
    "   SELECT 3 AS TIPO,"+
    "    CENCMB_PRECARGOS.N_PRECARGOS, 0, CENCMB_PRECARGOS.N_GRUPO_DESVIOS,"+
    "    CENCMB_PRECARGOS.COD_PRECARGO, TO_NUMBER(NULL) AS COD_VERSION,"+
    "    CENCMB_PRECARGOS.COD_TIPO_PREC, CENCMB_PRECARGOS.FEC_DESDE,"+
    "    CENCMB_PRECARGOS.FEC_HASTA, CENCMB_PRECARGOS.FEC_ALTA,"+
    "    CENCMB_PRECARGOS.IMP_PRECARGO, CENCMB_PRECARGOS.N_MONEDA_PREC,"+
    "    CENCMB_PRECARGOS.IMP_PRECARGO2, TO_NUMBER(NULL) AS IMP_PREFACT_SIST,"+
    "    CENCMB_PRECARGOS.CANTIDAD, CENCMB_PRECARGOS.OPTIMIST_LOCK,"+
    "    0 AS PREFACT_DESVIO,"+
    "    CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN,"+
    "    CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN AS UNIDAD_SUMINISTRO"+
    "   FROM"+
    "    CENCMB_PRECARGOS , CENCMB_UNIDAD_SUMIN , CENCMB_CONTRATOS_COMB"+
    "   WHERE"+
    "    CENCMB_PRECARGOS.N_CONCEPTOS_MARCO=? AND"+
    "    CENCMB_PRECARGOS.COD_ESTADO IN ('CAL','CON') AND"+
    "    CENCMB_PRECARGOS.N_GRUPO_DESVIOS IS NULL AND"+
    "    CENCMB_PRECARGOS.COD_TIPO_PREC='CC' AND"+
    "    CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_PRECARGOS.N_UNIDAD_SUMIN AND"+
    "    CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB AND"+
    "    (CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL = ? OR CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL IS NULL)"+
    "   UNION ALL"+
    "   SELECT 3 AS TIPO,"+
    "    CENCMB_PRECARGOS.N_PRECARGOS, 0, CENCMB_PRECARGOS.N_GRUPO_DESVIOS,"+
    "    CENCMB_PRECARGOS.COD_PRECARGO, TO_NUMBER(NULL) AS COD_VERSION,"+
    "    CENCMB_PRECARGOS.COD_TIPO_PREC, CENCMB_PRECARGOS.FEC_DESDE,"+
    "    CENCMB_PRECARGOS.FEC_HASTA, CENCMB_PRECARGOS.FEC_ALTA,"+
    "    CENCMB_PRECARGOS.IMP_PRECARGO, CENCMB_PRECARGOS.N_MONEDA_PREC,"+
    "    CENCMB_PRECARGOS.IMP_PRECARGO2, TO_NUMBER(NULL) AS IMP_PREFACT_SIST,"+
    "    CENCMB_PRECARGOS.CANTIDAD, CENCMB_PRECARGOS.OPTIMIST_LOCK,"+
    "    0 AS PREFACT_DESVIO,"+
    "    CENCMB_PRECARGOS.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN,"+
    "    (SELECT COD_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN WHERE N_UNIDAD_SUMIN = CENCMB_PRECARGOS.N_UNIDAD_SUMIN) AS UNIDAD_SUMINISTRO"+
    "   FROM"+
    "    CENCMB_PRECARGOS"+
    "   WHERE"+
    "    CENCMB_PRECARGOS.N_CONCEPTOS_MARCO=? AND"+
    "    CENCMB_PRECARGOS.COD_ESTADO IN ('CAL','CON') AND"+
    "    CENCMB_PRECARGOS.N_GRUPO_DESVIOS IS NULL AND"+
    "    CENCMB_PRECARGOS.COD_TIPO_PREC IN ('CS' ,'LI')";

    // PREFACT_DESVIO is 1 when a CENCMB_GRUPO_DESVIOS row shares the pre-invoice's
    // N_PREFAC_VERSION and 0 otherwise; the other branches always give 0. The payment currency
    // falls back to the contract currency through NVL. The statement uses the caller's browse mode
    // and read-only concurrency.
    ps0 = conndbcencom.prepareStatement(replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser), nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);

  }

  /**
   * Replaces every non-overlapping match from left to right; for example, ("a X b X", "X", "ES")
   * gives "a ES b ES". An empty pattern returns the input as it is, because indexOf("") would
   * match at startIdx forever and the loop would never end.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    if (aOldPattern.equals("")) {
      return aInput;
    }

    StringBuffer result = new StringBuffer();

    int startIdx = 0;

    int idxOld = 0;

    // The search resumes past the end of each match, so inserted text is never scanned again.
    // Replacing "ab" with "abab" therefore still ends.
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {

      result.append(aInput.substring(startIdx, idxOld));

      result.append(aNewPattern);

      startIdx = idxOld + aOldPattern.length();
    }

    // Appends the text after the last match, or the whole input when nothing matched.
    result.append(aInput.substring(startIdx));

    return result.toString();
  }

  /**
   * Fetches from the pool only in pool mode and only when no connection is held, so repeated
   * prepares reuse one connection. A failure is stored in strError and returns false.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
          if(conndbcencom == null)
            conndbcencom = refPool.getConnection("dbcencom", "CENCMB_ESTIMATED_FOR_ASSOCIATE");
      }
      catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * In pool mode it nulls the field even when freeing fails, so the next open gets a fresh
   * connection. In supplied mode it does nothing and returns true.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
          if(conndbcencom != null)
            refPool.freeConnection("dbcencom", "CENCMB_ESTIMATED_FOR_ASSOCIATE", conndbcencom);
      }
      catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }
    return bOk;
  }

  /**
   * The argument block must hold exactly three strings. Index 0 is the billing code for payment
   * vouchers, index 1 the billing code for the COM pre-invoice and CC pre-charge branches, and
   * index 2 the concept number.
   */
  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
    try {
      java.util.Vector vResultSetAux = new java.util.Vector(1) ;
      java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(0);
      if (vQueryArgument.size() != 3) throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");
      // Index 2 is parsed as a double and truncated, so "1234.9" binds 1234. It fills the concept
      // placeholders 1, 3, 4, 6 and 8; 2, 5 and 7 are billing codes in SQL order. A non-numeric
      // value ends up as code -2.
      ps0.setLong              (1, new Double((String)vQueryArgument.get(2)).longValue());
      ps0.setString            (2, (String)vQueryArgument.get(1));
      ps0.setLong              (3, new Double((String)vQueryArgument.get(2)).longValue());
      ps0.setLong              (4, new Double((String)vQueryArgument.get(2)).longValue());
      ps0.setString            (5, (String)vQueryArgument.get(0));
      ps0.setLong              (6, new Double((String)vQueryArgument.get(2)).longValue());
      ps0.setString            (7, (String)vQueryArgument.get(1));
      ps0.setLong              (8, new Double((String)vQueryArgument.get(2)).longValue());

      // Name at index 0 and ResultSet at index 1; getResultSet depends on this layout.
      java.util.Vector vResultSetQuery = new java.util.Vector(2) ;
      vResultSetQuery.add(0, "CENCMB_GET_PAY_PREFACT_OR_COMPR_PAGO_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Replaced only after the query succeeds, so a failed run leaves the previous results in
      // place.
      vResultSet = vResultSetAux ;
      return true;
    }
    catch (java.sql.SQLException sqlex) {
      throw new isf.util.GcqsQuerySystemException(-1,sqlex.toString());
    }
    catch (isf.util.GcqsQuerySystemException ex) {
      throw ex ;
    }
    catch (Exception ex) {
      // Any other failure, such as an argument that is not a String, is reported with code -2.
      throw new isf.util.GcqsQuerySystemException(-2,ex.toString());
    }
  }
}
