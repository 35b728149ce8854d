/*
 * Runs a fixed batch of ten read-only SQL queries on the "dbcencom" connection and hands back
 * their open result sets. The queries cover fuel types and subtypes, entry media, magnitude and
 * unit settings, conversion factors, quality tests and their parameters, and open supply units;
 * several are limited to a company's element and its ancestors. A caller runs init, may call
 * setConnection, then calls execute, which prepares all ten statements, binds each argument block
 * and executes it. Results come back in query order as [name, ResultSet] pairs, through getResults
 * or by name through getResultSet. closeStatements then closes the statements and returns a pooled
 * connection.
 */
package com.cydenex.ocen.combustibles.qs;

/**
 * All per-call data lives in instance fields that each step reads and overwrites, so one instance
 * serves one init, execute, closeStatements sequence at a time.
 */
public class CENCMB_INIT_DEL_DELIVERY_DETAIL_NEW implements isf.domain.gcqs.IExecutorMethod {
  /**
   * Collects "Msg=..." lines from failed closes, pool requests or pool releases; openConnections
   * and closeConnections reset it to empty before use.
   */
  private String strError = null;
  private String strMethodName = null;

  /**
   * Ten argument blocks, each a Vector; block i feeds query i in the order used by getResultSet
   * and executeQuerys.
   */
  private java.util.Vector vArguments = null;

  /**
   * Set only after all ten queries have run; until the first successful execute it stays null.
   */
  private java.util.Vector vResultSet = null;

  /**
   * True once a caller has supplied its own connection; openConnections and closeConnections then
   * leave the pool alone.
   */
  private boolean bSetConnection = false;

  /**
   * Upper-cased language from init; prepare passes it to replaceLanguage as the replacement text
   * for the "LAN_i18N" token.
   */
  private String strLanguageUser = null;

  /**
   * One prepared statement per query slot; each is created in prepare and closed and nulled in
   * closeStatements.
   */
  private java.sql.PreparedStatement statementMen = null;
  private java.sql.PreparedStatement statementScb = null;
  private java.sql.PreparedStatement statementTcb = null;
  private java.sql.PreparedStatement statementFuel = null;
  private java.sql.PreparedStatement statementMagnitude = null;
  private java.sql.PreparedStatement statementMagnitudeEqMed = null;
  private java.sql.PreparedStatement statementFactor = null;
  private java.sql.PreparedStatement statementSupplyTest = null;
  private java.sql.PreparedStatement statementSupplyUnits = null;
  private java.sql.PreparedStatement statementParameterList = null;

  /**
   * Shared pool that lends and takes back the "dbcencom" connection whenever no external
   * connection was given.
   */
  private isf.db.Pool refPool = isf.db.Pool.getInstance();
  /**
   * Either a connection borrowed from refPool or one passed to setConnection; every statement is
   * prepared on it.
   */
  private java.sql.Connection conndbcencom = null;

  //Constructor vacio
  public CENCMB_INIT_DEL_DELIVERY_DETAIL_NEW() {
  }

  /**
   * Stores the method name, the argument blocks and the language; the user, profile and country
   * values are not kept. The list is kept by reference, so changes the caller makes before execute
   * are seen. A null strLanguage throws NullPointerException here.
   */
  public void init
    (
      String strMethod,
      java.util.Vector vArgumentValues,
      long lUserId,
      String strUserName,
      long lProfileId,
      String strLanguage,
      String strCountry
    ) {
    strMethodName = strMethod;
    // For example "es" becomes "ES".
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  //Método que se usa para pasar las conexiones, este método debe
  //invocarse entre el init y el execute, de otra forma las
  //conexiones serán las de por defecto
  public void setConnection(java.sql.Connection conn) {
    // A null connection is ignored, so the pool is still used.
    if (conn != null) {
      // Hands any pooled connection back first; if an external connection was already set, this
      // does nothing and the new one simply replaces it.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * Ten entries, one for each query index 0 to 9 used by getResultSet, each set to 0.
   */
  public java.util.Vector getMaxNumberOfRecords () {
    java.util.Vector vMaxNumberOfRecords = new java.util.Vector(10);

    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));
    vMaxNumberOfRecords.add(4, new Integer(0));
    vMaxNumberOfRecords.add(5, new Integer(0));
    vMaxNumberOfRecords.add(6, new Integer(0));
    vMaxNumberOfRecords.add(7, new Integer(0));
    vMaxNumberOfRecords.add(8, new Integer(0));
    vMaxNumberOfRecords.add(9, new Integer(0));


    return vMaxNumberOfRecords;
  }


  /**
   * Maps a query name to its slot in vResultSet and returns element 1 of that pair, the open
   * ResultSet. It must follow a successful execute, because vResultSet is null before that. An
   * unknown name throws NameNotFoundException carrying the name.
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
    if (strQueryName.equals("CENCMB_TABLE_MEN_QUERY"))
      return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
    else if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
      return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(1)).get(1);
    else if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
      return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(2)).get(1);
    else if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
      return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(3)).get(1);
    else if (strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_QUERY"))
      return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(4)).get(1);
    else if (strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_EQ_MED_QUERY"))
      return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(5)).get(1);
    else if (strQueryName.equals("CENCMB_GET_FACTOR_CONVERSION_QUERY"))
      return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(6)).get(1);
    else if (strQueryName.equals("CENCMB_GET_SUPPLY_TEST_QUERY"))
      return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(7)).get(1);
    else if (strQueryName.equals("CENCMB_GET_DEL_SUPPLY_UNITS_QUERY"))
      return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(8)).get(1);
    else if (strQueryName.equals("CENCMB_GET_PARAMETER_LIST_QUERY"))
      return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(9)).get(1);
    else
      throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
  }

  /**
   * Same as execute(int) with a forward-only cursor.
   */
  public boolean execute() throws isf.util.GcqsQuerySystemException {
    return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Prepares all statements with the requested result set type, then runs them. Any SQLException
   * from preparing is rethrown as GcqsQuerySystemException with code -1 and the driver's text; the
   * query system's own exceptions pass through unchanged.
   */
  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (isf.util.GcqsQuerySystemException ex) {
      throw ex;
    } catch (java.sql.SQLException ex) {
      throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
   * Same as the three-argument form with a forward-only cursor.
   */
  public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Reruns the batch with a new method name and new argument blocks.
   */
  public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    try {
      // Closes the earlier statements and, for a pooled connection, returns it to the pool;
      // prepare then borrows a connection again through openConnections.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (isf.util.GcqsQuerySystemException ex) {
      throw ex;
    } catch (java.sql.SQLException ex) {
      throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
   * Returns the list of ten [name, ResultSet] pairs, or null before the first successful execute.
   */
  public java.util.Vector getResults() {
    return vResultSet;
  }

  /**
   * Closes the ten statements one after another, each in its own try, so one failure does not stop
   * the rest. JDBC closes a statement's open ResultSet with it, so callers must finish reading
   * results first.
   */
  public void closeStatements() throws java.sql.SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (statementMen != null)
        statementMen.close();
    } catch (java.sql.SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // The field is nulled even when close failed, so a later call does not try it again.
    statementMen = null;
    try {
      if (statementScb != null)
        statementScb.close();
    } catch (java.sql.SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    statementScb = null;
    try {
      if (statementTcb != null)
        statementTcb.close();
    } catch (java.sql.SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    statementTcb = null;
    try {
      if (statementFuel != null)
        statementFuel.close();
    } catch (java.sql.SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    statementFuel = null;
    try {
      if (statementMagnitude != null)
        statementMagnitude.close();
    } catch (java.sql.SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    statementMagnitude = null;
    try {
      if (statementMagnitudeEqMed != null)
        statementMagnitudeEqMed.close();
    } catch (java.sql.SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    statementMagnitudeEqMed = null;
    try {
      if (statementFactor != null)
        statementFactor.close();
    } catch (java.sql.SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    statementFactor = null;
    try {
      if (statementSupplyTest != null)
        statementSupplyTest.close();
    } catch (java.sql.SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    statementSupplyTest = null;
    try {
      if (statementSupplyUnits != null)
        statementSupplyUnits.close();
    } catch (java.sql.SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    statementSupplyUnits = null;
    try {
      if (statementParameterList != null)
        statementParameterList.close();
    } catch (java.sql.SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    statementParameterList = null;
    // Because of short-circuit evaluation, the connection is released only when every statement
    // closed without error. Otherwise, or if the release fails, a SQLException carrying strError
    // is thrown.
    if ((!bError) && (closeConnections()))
      return;
    throw new java.sql.SQLException(strError);
  }

  /**
   * Checks that exactly ten argument blocks were given and obtains a connection. It then prepares
   * each query text in slot order, all but the supply-units one with nBrowseMode and read-only
   * concurrency. Only the supply-units block is read here, because its arrays decide the SQL text;
   * all other values are bound later in executeQuerys.
   */
  private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
    //Validación de número de argumentos, bloques y nº de queries
    if (vArguments.size() != 10)
      throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    // A failed pool request shows up as a SQLException carrying the message collected in strError.
    if (!openConnections())
      throw new java.sql.SQLException(strError);
    //Creación de Sentencia para Consulta: CENCMB_TABLE_MEN_QUERY
    String sQueryMen = "" +
      "SELECT   CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_MEN.CODIGO,   " +
      "CENBDT_V_MEN.DESCRIPCION,   CENBDT_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   " +
      "CENCMB_SUBTIPO_MED_ENT.COD_TIPO_EQ_MEDIDA   FROM   CENBDT_V_MEN,   " +
      "CENCMB_SUBTIPO_MED_ENT,   CENBDT_SUBTIPO_COMBUSTIBLE ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   " +
      "FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   " +
      "\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   " +
      "\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_SUBTIPO_MED_ENT.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   " +
      "CENCMB_SUBTIPO_MED_ENT.COD_MEDIO_ENT=CENBDT_V_MEN.CODIGO   AND   CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE=CENBDT_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE   " +
      "AND   NVL(CENBDT_V_MEN.COD_IDIOMA, ? ) = ?";
    // The inner query starts from the element rows of the company whose code is the first
    // placeholder. CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL then walks upward, each
    // next row being the one whose functional code equals the previous row's parent code. Rows
    // linked to the company element or any ancestor are returned; the last two placeholders filter
    // by language.
    sQueryMen = replaceLanguage(sQueryMen, "LAN_i18N", strLanguageUser);
    // prepareStatement with an explicit type lets TYPE_SCROLL_INSENSITIVE or another type be
    // requested through execute(int).
    statementMen = conndbcencom.prepareStatement(sQueryMen, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    // In JDBC a max-rows value of 0 means no row limit.
    statementMen.setMaxRows(0);
    //Creación de Sentencia para Consulta: CENCMB_TABLE_SCB_QUERY
    String sQueryScb = "" +
      "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   " +
      "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA " +
      "FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";
    // Both placeholders get the same language value, so with "ES" a row whose COD_IDIOMA is null
    // passes (NVL yields 'ES' = 'ES'), one with 'ES' passes and one with 'EN' does not.
    sQueryScb = replaceLanguage(sQueryScb, "LAN_i18N", strLanguageUser);
    statementScb = conndbcencom.prepareStatement(sQueryScb, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    statementScb.setMaxRows(0);
    //Creación de Sentencia para Consulta: CENCMB_TABLE_TCB_QUERY
    String sQueryTcb = "" +
      "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   " +
      "WHERE   NVL(COD_IDIOMA, ? ) = ?";
    // The language filter works the same way as in the subtype query, with two placeholders bound
    // to one value.
    sQueryTcb = replaceLanguage(sQueryTcb, "LAN_i18N", strLanguageUser);
    statementTcb = conndbcencom.prepareStatement(sQueryTcb, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    statementTcb.setMaxRows(0);
    //Creación de Sentencia para Consulta: CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
    String sQueryFuel = "" +
      "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   " +
      "CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   " +
      "WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND " +
      "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
    // The NVL language test is applied to both the subtype view and the fuel view, which gives
    // four placeholders in total.
    sQueryFuel = replaceLanguage(sQueryFuel, "LAN_i18N", strLanguageUser);
    statementFuel = conndbcencom.prepareStatement(sQueryFuel, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    statementFuel.setMaxRows(0);
    //Creación de Sentencia para Consulta: CENCMB_GET_DEL_MAGNITUDE_QUERY
    String sQueryMagnitude = "" +
      "SELECT   CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR ,   CENCMB_DATOS_NIVEL_AGR.OPTIMIST_LOCK ,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC ,   " +
      "CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ,   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT ,   " +
      "CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE ,   " +
      "CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_DATOS_NIVEL_AGR.PORC_IVA ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT ,   " +
      "CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON ,   CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG ,   CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG ,   " +
      "CENCMB_DATOS_NIVEL_AGR.COD_HUMEDAD_MERMAS ,   CENCMB_DATOS_NIVEL_AGR.COD_PARAM_ENERG_PP ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENERG_PP ,   " +
      "CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_PP ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_TERM_EN_PP,   " +
      "CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR   " +
      "FROM   CENCMB_DATOS_NIVEL_AGR,   " +
      "(   " +
      "SELECT    ID_SECUENCIAL_ELEMENTOS   " +
      "FROM    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU    " +
      "START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )    " +
      "CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   " +
      ") ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";
    // Only the company-code placeholder is used; the same upward element walk limits the
    // aggregation-level rows.
    sQueryMagnitude = replaceLanguage(sQueryMagnitude, "LAN_i18N", strLanguageUser);
    statementMagnitude = conndbcencom.prepareStatement(sQueryMagnitude, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    statementMagnitude.setMaxRows(0);
    //Creación de Sentencia para Consulta: CENCMB_GET_DEL_MAGNITUDE_EQ_MED_QUERY
    String sQueryMagnitudeEqMed = "" +
      "SELECT   CENCMB_MAGN_UD_EQ_MED.N_MAGN_UD_EQ_MED ,   CENCMB_MAGN_UD_EQ_MED.COD_TIPO_EQ_MEDIDA ,   CENCMB_MAGN_UD_EQ_MED.COD_MAGNITUD_EQ_MED ,   " +
      "CENCMB_MAGN_UD_EQ_MED.COD_UNIDAD_EQ_MED ,   CENCMB_MAGN_UD_EQ_MED.COD_TERM_EN_EQ_MED   " +
      "FROM   CENCMB_MAGN_UD_EQ_MED ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   " +
      "FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   " +
      "\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   " +
      "\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_MAGN_UD_EQ_MED.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";
    // One placeholder, the company code, drives the same ancestor walk for the measuring-equipment
    // magnitude rows.
    sQueryMagnitudeEqMed = replaceLanguage(sQueryMagnitudeEqMed, "LAN_i18N", strLanguageUser);
    statementMagnitudeEqMed = conndbcencom.prepareStatement(sQueryMagnitudeEqMed, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    statementMagnitudeEqMed.setMaxRows(0);
    //Creación de Sentencia para Consulta: CENCMB_GET_FACTOR_CONVERSION_QUERY
    String sQueryFactor = "" +
      "SELECT   CENCMB_FACTOR_CONVERSION.N_FACTOR_CONVERSION ,   CENCMB_FACTOR_CONVERSION.MAGNITUD_1 ,   CENCMB_FACTOR_CONVERSION.MAGNITUD_2 ,   " +
      "CENCMB_FACTOR_CONVERSION.CONVERSION_DESC ,   CENCMB_FACTOR_CONVERSION.CONVERSION_FACT ,   CENCMB_FACTOR_CONVERSION.COD_TERM_EN1 ,   " +
      "CENCMB_FACTOR_CONVERSION.COD_TERM_EN2   " +
      "FROM   CENCMB_FACTOR_CONVERSION ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   " +
      "FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   " +
      "\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   " +
      "\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   " +
      "WHERE   CENCMB_FACTOR_CONVERSION.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";
    // One placeholder, the company code, limits conversion factors to the company's element and
    // its ancestors.
    sQueryFactor = replaceLanguage(sQueryFactor, "LAN_i18N", strLanguageUser);
    statementFactor = conndbcencom.prepareStatement(sQueryFactor, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    statementFactor.setMaxRows(0);
    //Creación de Sentencia para Consulta: CENCMB_GET_SUPPLY_TEST_QUERY
    String sQuerySupplyTest = "" +
      "SELECT   ACTUAL.N_TEST_CALIDAD,   PRIMARIO.N_TEST_CALIDAD AS N_PRIMARIO,   ACTUAL.OPTIMIST_LOCK,   ACTUAL.N_DATOS_NIVEL_AGR,   " +
      "ACTUAL.COD_TIPO_TEST,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,   " +
      "CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD,   CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD   " +
      "FROM   CENCMB_DATOS_NIVEL_AGR,   CENCMB_TEST_CALIDAD_NIVEL_AGR ACTUAL,   CENCMB_TEST_CALIDAD_NIVEL_AGR PRIMARIO,   CENCMB_TEST_CALIDAD ,   " +
      "(   SELECT    ID_SECUENCIAL_ELEMENTOS   " +
      "FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   " +
      "\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   " +
      "\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) " +
      "ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   ACTUAL.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR   AND   CENCMB_TEST_CALIDAD.N_TEST_CALIDAD=ACTUAL.N_TEST_CALIDAD   " +
      "AND   (   PRIMARIO.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR   AND   PRIMARIO.COD_TIPO_TEST='PRI'   )   " +
      "ORDER BY CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD";
    // The test table is joined twice: ACTUAL supplies each test row, while PRIMARIO must be the
    // row of type 'PRI' for the same aggregation level. Each result row therefore also carries
    // that level's primary test number, and levels with no 'PRI' test drop out. Rows are ordered
    // by test code.
    sQuerySupplyTest = replaceLanguage(sQuerySupplyTest, "LAN_i18N", strLanguageUser);
    statementSupplyTest = conndbcencom.prepareStatement(sQuerySupplyTest, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    statementSupplyTest.setMaxRows(0);
    //Creación de Sentencia para Consulta: CENCMB_GET_DEL_SUPPLY_UNITS_QUERY
    String sQuerySupplyUnits = "" +
      "SELECT   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   " +
      "\tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   " +
      "\tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   " +
      "\tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   " +
      "\tCENCMB_MARCOS_ENTREGA.COD_MODO_EXPED ,   " +
      "\tCENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD,   " +
      "\tCENCMB_MARCOS_ENTREGA.CRIT_CONTAB,   " +
      "\tCENCMB_UNIDAD_SUMIN.TIPO_SALIDA,   " +
      "\tCENCMB_MARCOS_ENTREGA.ORIGEN_SALIDA   " +
      "FROM   \tCENCMB_UNIDAD_SUMIN ,   " +
      "\tCENCMB_MARCOS_ENTREGA ,   " +
      "\tCENCMB_CONT_SOLICITUDES   " +
      "WHERE   \tCENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES ( + ) = CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES   " +
      "\tAND CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( 'ABI' , 'CUR' )   " +
      "\tAND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN <> 'SE'   " +
      "\tAND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   " +
      "\tAND CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2   " +
      "\tAND CENCMB_MARCOS_ENTREGA.NUM_NODO = 1   " +
      "\tAND EXISTS   " +
      "\t\t( SELECT NULL   " +
      "\t\t\tFROM CENCMB_MARCOS_ENTREGA MARCO   " +
      "\t\t\tWHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   " +
      "\t\t\t\t ( MARCO.COD_ALMACEN_ENTREGAS IN (? )   " +
      "\t\t\t\t\tOR (MARCO.COD_TIPO_MARCO = 'EA' AND MARCO.COD_ALMACEN_EXPED IN (? ))   " +
      "\t\t\t\t\tOR (MARCO.COD_TIPO_MARCO = 'EA' AND MARCO.N_UNIDAD_SUMIN_DESTINO IS NOT NULL   " +
      "\t\t\t\t\t\tAND 'S' = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'MEJ_EXPEDICIONES_ENTRE_PUERTOS'))   " +
      "\t\t\t\t\tOR (MARCO.COD_TIPO_MARCO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_frame_type_sale') )\t   " +
      "\t\t\t\t ) )";
    // The (+) outer join keeps supply units that have no request row. A unit needs state 'ABI' or
    // 'CUR', a type other than 'SE', and its level-2, node-1 frame. EXISTS also asks for a frame
    // whose delivery warehouse is in the list, or an 'EA' frame whose shipping warehouse is in the
    // list, or an 'EA' frame with a destination unit while the parameter is 'S', or a frame of the
    // type held in the global constant.
    sQuerySupplyUnits = replaceLanguage(sQuerySupplyUnits, "LAN_i18N", strLanguageUser);
    // Block 8 must hold exactly one element, a String array of warehouse codes.
    java.util.Vector vArgsSupplyUnits = (java.util.Vector)vArguments.get(8);
    if (vArgsSupplyUnits.size() != 1)
      throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
    boolean bArrayExpected = false;
    try {
      // The two IN (?) lists get their values by rebuilding the SQL text from this template, not
      // by binding them later.
      isf.domain.gcqs.PatternTemplateSQL ptSQLSupplyUnits = new isf.domain.gcqs.PatternTemplateSQL(sQuerySupplyUnits);
      bArrayExpected = true;
      // An empty array is rejected with code 19 before it reaches the template.
      if (((String[])vArgsSupplyUnits.get(0)).length == 0)
        throw new isf.util.GcqsQuerySystemException(19L, "Empty arrays not allowed");
      // The first placeholder gets the whole array; the third argument, 1, is passed as shown.
      ptSQLSupplyUnits.setArgumentArray(0, (String[])vArgsSupplyUnits.get(0), 1);

      bArrayExpected = true;
      if (((String[])vArgsSupplyUnits.get(0)).length == 0)
        throw new isf.util.GcqsQuerySystemException(19L, "Empty arrays not allowed");
      // The second placeholder is filled from the same array, so both warehouse tests use one list
      // of codes.
      ptSQLSupplyUnits.setArgumentArray(1, (String[])vArgsSupplyUnits.get(0), 1);

      try {
        // getCompleteForm gives the final SQL text. This statement is prepared without
        // nBrowseMode, so the driver's default type and concurrency apply to it alone.
        statementSupplyUnits = conndbcencom.prepareStatement(ptSQLSupplyUnits.getCompleteForm());
        statementSupplyUnits.setMaxRows(0);
      } catch (isf.util.NotEnoughArgumentsException neaex) {
        throw new java.sql.SQLException(neaex.toString());
      }
    } catch (java.lang.ClassCastException ex) {
      // A non-array element in block 8 ends up here and is reported with code 11 as a missing
      // array value.
      throw new isf.util.GcqsQuerySystemException((bArrayExpected ? 11L : 12L), (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
    //Creación de Sentencia para Consulta: CENCMB_GET_PARAMETER_LIST_QUERY
    String sQueryParameterList = "" +
      "SELECT   CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD ,   CENCMB_PARAM_TEST_CALIDAD.OPTIMIST_LOCK ,   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD AS N_TEST_CALIDAD_NIVEL_AGR ,   " +
      "CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO ,   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AS COD_UNIDAD ,   (SELECT COD_UNIDAD FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = COD_PARAMETRO) AS COD_UNIDAD_BDM,  CENCMB_PARAM_TEST_CALIDAD.ORDEN   " +
      "FROM   CENCMB_PARAM_TEST_CALIDAD   " +
      "ORDER BY   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD ,   CENCMB_PARAM_TEST_CALIDAD.ORDEN";
    // There are no placeholders, so block 9 must be empty. A scalar subquery adds each parameter's
    // unit from the measures view, and rows are ordered by test number and then position.
    sQueryParameterList = replaceLanguage(sQueryParameterList, "LAN_i18N", strLanguageUser);
    statementParameterList = conndbcencom.prepareStatement(sQueryParameterList, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    statementParameterList.setMaxRows(0);
  }

  /**
   * Replaces every literal, non-overlapping occurrence of aOldPattern with aNewPattern from left
   * to right, without regex. For example, "a LAN_i18N b LAN_i18N" with "ES" gives "a ES b ES".
   */
  public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) {
    // An empty pattern would always match at startIdx, and the loop would never end, so the input
    // is returned as is.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;

    // Text between matches is copied as it is, and the search restarts right after the replaced
    // match.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }
    // Appends the text after the last match, or the whole input when nothing matched.
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  /**
   * Borrows a pool connection unless an external one was set; it returns false with the message in
   * strError on failure instead of throwing.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        // An already held connection is reused, so repeated execute(int) calls do not borrow
        // again.
        if (conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_DEL_DELIVERY_DETAIL_NEW");
      } catch (java.lang.Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Returns a pooled connection to the pool and reports success; an external connection is neither
   * closed nor cleared.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_INIT_DEL_DELIVERY_DETAIL_NEW", conndbcencom);
      } catch (java.lang.Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // The field is cleared even if the release failed, so a later openConnections borrows a
      // fresh connection.
      conndbcencom = null;
    }
    return bOk;
  }

  /**
   * Binds each argument block to its statement, checking the block's size first, and runs the
   * queries in slot order 0 to 9. Each result is stored as a two-element Vector holding the query
   * name and the open ResultSet.
   */
  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
    try {
      // Results are gathered in a local list, so a failure partway leaves the previous vResultSet
      // unchanged.
      java.util.Vector vResultSetAux = new java.util.Vector(10);
      //Ejecución de Sentencia para Consulta: CENCMB_TABLE_MEN_QUERY
      java.util.Vector vArgsMen = (java.util.Vector)vArguments.get(0);
      // Block 0 holds a numeric company code and then a language.
      if (vArgsMen.size() != 2)
        throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
      // The code is parsed as a double and truncated, so "12" and "12.9" both bind 12. A null or
      // non-numeric value raises an exception that is reported below with code -2.
      statementMen.setLong(1, new Double((String)vArgsMen.get(0)).longValue());
      statementMen.setString(2, (String)vArgsMen.get(1));
      // The same language fills both sides of the NVL test.
      statementMen.setString(3, (String)vArgsMen.get(1));
      java.util.Vector vResultMen = new java.util.Vector(2);
      vResultMen.add(0, "CENCMB_TABLE_MEN_QUERY");
      vResultMen.add(1, statementMen.executeQuery());
      vResultSetAux.add(0, vResultMen);
      //Ejecución de Sentencia para Consulta: CENCMB_TABLE_SCB_QUERY
      java.util.Vector vArgsScb = (java.util.Vector)vArguments.get(1);
      // Blocks 1 to 3 each hold a single language string, bound to every language placeholder of
      // their query.
      if (vArgsScb.size() != 1)
        throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
      statementScb.setString(1, (String)vArgsScb.get(0));
      statementScb.setString(2, (String)vArgsScb.get(0));
      java.util.Vector vResultScb = new java.util.Vector(2);
      vResultScb.add(0, "CENCMB_TABLE_SCB_QUERY");
      vResultScb.add(1, statementScb.executeQuery());
      vResultSetAux.add(1, vResultScb);
      //Ejecución de Sentencia para Consulta: CENCMB_TABLE_TCB_QUERY
      java.util.Vector vArgsTcb = (java.util.Vector)vArguments.get(2);
      if (vArgsTcb.size() != 1)
        throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
      statementTcb.setString(1, (String)vArgsTcb.get(0));
      statementTcb.setString(2, (String)vArgsTcb.get(0));
      java.util.Vector vResultTcb = new java.util.Vector(2);
      vResultTcb.add(0, "CENCMB_TABLE_TCB_QUERY");
      vResultTcb.add(1, statementTcb.executeQuery());
      vResultSetAux.add(2, vResultTcb);
      //Ejecución de Sentencia para Consulta: CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
      java.util.Vector vArgsFuel = (java.util.Vector)vArguments.get(3);
      if (vArgsFuel.size() != 1)
        throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
      // All four language placeholders take the one value in block 3.
      statementFuel.setString(1, (String)vArgsFuel.get(0));
      statementFuel.setString(2, (String)vArgsFuel.get(0));
      statementFuel.setString(3, (String)vArgsFuel.get(0));
      statementFuel.setString(4, (String)vArgsFuel.get(0));
      java.util.Vector vResultFuel = new java.util.Vector(2);
      vResultFuel.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
      vResultFuel.add(1, statementFuel.executeQuery());
      vResultSetAux.add(3, vResultFuel);
      //Ejecución de Sentencia para Consulta: CENCMB_GET_DEL_MAGNITUDE_QUERY
      java.util.Vector vArgsMagnitude = (java.util.Vector)vArguments.get(4);
      if (vArgsMagnitude.size() != 1)
        throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
      // Unlike blocks 5 to 7, this company code is bound as a string, not parsed as a number.
      statementMagnitude.setString(1, (String)vArgsMagnitude.get(0));
      java.util.Vector vResultMagnitude = new java.util.Vector(2);
      vResultMagnitude.add(0, "CENCMB_GET_DEL_MAGNITUDE_QUERY");
      vResultMagnitude.add(1, statementMagnitude.executeQuery());
      vResultSetAux.add(4, vResultMagnitude);
      //Ejecución de Sentencia para Consulta: CENCMB_GET_DEL_MAGNITUDE_EQ_MED_QUERY
      java.util.Vector vArgsMagnitudeEqMed = (java.util.Vector)vArguments.get(5);
      if (vArgsMagnitudeEqMed.size() != 1)
        throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
      // Blocks 5 to 7 each hold one numeric company code string, parsed and truncated the same way
      // as in block 0.
      statementMagnitudeEqMed.setLong(1, new Double((String)vArgsMagnitudeEqMed.get(0)).longValue());
      java.util.Vector vResultMagnitudeEqMed = new java.util.Vector(2);
      vResultMagnitudeEqMed.add(0, "CENCMB_GET_DEL_MAGNITUDE_EQ_MED_QUERY");
      vResultMagnitudeEqMed.add(1, statementMagnitudeEqMed.executeQuery());
      vResultSetAux.add(5, vResultMagnitudeEqMed);
      //Ejecución de Sentencia para Consulta: CENCMB_GET_FACTOR_CONVERSION_QUERY
      java.util.Vector vArgsFactor = (java.util.Vector)vArguments.get(6);
      if (vArgsFactor.size() != 1)
        throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
      statementFactor.setLong(1, new Double((String)vArgsFactor.get(0)).longValue());
      java.util.Vector vResultFactor = new java.util.Vector(2);
      vResultFactor.add(0, "CENCMB_GET_FACTOR_CONVERSION_QUERY");
      vResultFactor.add(1, statementFactor.executeQuery());
      vResultSetAux.add(6, vResultFactor);
      //Ejecución de Sentencia para Consulta: CENCMB_GET_SUPPLY_TEST_QUERY
      java.util.Vector vArgsSupplyTest = (java.util.Vector)vArguments.get(7);
      if (vArgsSupplyTest.size() != 1)
        throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
      statementSupplyTest.setLong(1, new Double((String)vArgsSupplyTest.get(0)).longValue());
      java.util.Vector vResultSupplyTest = new java.util.Vector(2);
      vResultSupplyTest.add(0, "CENCMB_GET_SUPPLY_TEST_QUERY");
      vResultSupplyTest.add(1, statementSupplyTest.executeQuery());
      vResultSetAux.add(7, vResultSupplyTest);
      //Ejecución de Sentencia para Consulta: CENCMB_GET_DEL_SUPPLY_UNITS_QUERY
      java.util.Vector vResultSupplyUnits = new java.util.Vector(2);
      vResultSupplyUnits.add(0, "CENCMB_GET_DEL_SUPPLY_UNITS_QUERY");
      // Nothing is bound here, because prepare already wrote the warehouse codes into this
      // statement's text.
      vResultSupplyUnits.add(1, statementSupplyUnits.executeQuery());
      vResultSetAux.add(8, vResultSupplyUnits);
      //Ejecución de Sentencia para Consulta: CENCMB_GET_PARAMETER_LIST_QUERY
      java.util.Vector vArgsParameterList = (java.util.Vector)vArguments.get(9);
      // Block 9 must be an empty Vector, since the parameter query has no placeholders.
      if (vArgsParameterList.size() != 0)
        throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
      java.util.Vector vResultParameterList = new java.util.Vector(2);
      vResultParameterList.add(0, "CENCMB_GET_PARAMETER_LIST_QUERY");
      vResultParameterList.add(1, statementParameterList.executeQuery());
      vResultSetAux.add(9, vResultParameterList);
      // Published only after all ten queries succeed.
      vResultSet = vResultSetAux;
      return true;
    } catch (java.sql.SQLException sqlex) {
      // Driver errors are returned with code -1 and the exception's text.
      throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (isf.util.GcqsQuerySystemException ex) {
      throw ex;
    } catch (java.lang.Exception ex) {
      // Any other failure, such as a cast or number-format error in the arguments, is returned
      // with code -2.
      throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
