/*
 * Runs one filtered search over maintenance templates and hands back its JDBC result set under a
 * fixed query name. A caller supplies a single block of 40 filter values through init or one of
 * the execute overloads. prepare checks that block, puts the user's language code into the SQL
 * text, binds the values into 42 placeholders through PatternTemplateSQL and prepares the
 * statement; executeQuerys then runs it and stores the result for getResultSet. The connection
 * comes from the shared pool unless setConnection supplied one, in which case the pool is not
 * touched. closeStatements closes the statement and releases any pooled connection.
 */
package com.cydenex.ocen.man.qs;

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

public class CENMAN_EM_FILTER_TEMPLATES_METHOD_NEW_VUE
  implements IExecutorMethod
{
  /**
   * Error text built up by the open, close and statement-closing steps. Each of those steps resets
   * it first, and it becomes the message of the SQLException thrown when a step reports failure.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * True once setConnection has adopted a caller's connection. From then on openConnections does
   * not fetch and closeConnections does not release a pooled connection, so the caller keeps
   * ownership.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  /**
   * The only statement this class prepares; it is replaced on every prepare and nulled by
   * closeStatements.
   */
  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  /**
   * Connection used for preparing: either borrowed from the pool under the name "dbcenman" or set
   * by the caller.
   */
  private Connection conndbcenman = null;

  /**
   * Stores the method name, the argument blocks and the upper-cased language for a later
   * execute(); the user, profile and country values are not kept. The language must not be null,
   * because toUpperCase is called on it.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;
    this.strLanguageUser = strLanguage.toUpperCase();
    this.vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored. Otherwise any pooled connection still held is released first, so
   * switching to a caller-owned connection does not leave a pool connection checked out.
   */
  public void setConnection(Connection conn)
  {
    if (conn != null) {
      closeConnections();

      this.conndbcenman = conn;
      this.bSetConnection = true;
    }
  }

  /**
   * Reports a single limit of 0, which matches setMaxRows(0) in prepare; in JDBC a limit of 0
   * means no row cap.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * Only the one query name is known. Its result set sits at index 1 of the single inner vector
   * built by executeQuerys, so execute must have succeeded first. Any other name raises
   * NameNotFoundException.
   */
  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
  {
    if (strQueryName.equals("CENMAN_EM_FILTER_TEMPLATES_QUERY_NEW_VUE")) {
      return ((ResultSet)((Vector)this.vResultSet.get(0)).get(1));
    }

    throw new NameNotFoundException(13L, strQueryName);
  }

  /**
   * Runs with the arguments given to init, passing 1003 as the browse mode.
   */
  public boolean execute()
    throws GcqsQuerySystemException
  {
    return execute(1003); }

  /**
   * GcqsQuerySystemException from argument checks passes through unchanged. Database and
   * connection failures arrive as SQLException and are wrapped with code -1.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);

      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, 1003); }

  /**
   * Closing first drops the previous statement and, in pooled use, returns the connection, so
   * prepare fetches a fresh one. The new method name and arguments then replace those given to
   * init.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();

      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults() {
    return this.vResultSet;
  }

  /**
   * Closes the statement and then releases the connection through closeConnections. A failure in
   * either step becomes an SQLException, raised only after both steps have been attempted.
   */
  public void closeStatements() throws SQLException {
    this.strError = new String();
    boolean bError = false;
    try
    {
      if (this.ps0 != null)
        this.ps0.close();
    }
    catch (SQLException sqlex)
    {
      this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";

      bError = true;
    }

    // Cleared even when close failed, so a later call does not try to close the same statement
    // again.
    this.ps0 = null;

    if ((bError) || (!closeConnections()))
      throw new SQLException(this.strError);
  }

  /**
   * Preconditions are exactly one argument block, holding exactly 40 values. The SQL has 42
   * placeholders because two of the values are each bound twice.
   */
  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    if (this.vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    if (!openConnections()) {
      throw new SQLException(this.strError);
    }

    // Most filters follow the pattern "? = 0 OR condition": binding "0" to the switch makes the
    // filter true for every row, and any other value applies the paired condition. The element
    // filter uses "1 = ?" instead, so there 1 switches it off. The generation-kind group is off
    // when its first switch is 0; otherwise a row passes when any enabled kind (period, measure,
    // counter, case) has its template flag set to 1. The START WITH placeholder limits the search
    // to the element hierarchy under one root element.
    String sQueryToken0 = "SELECT PLANT.ID_PLANTILLA AS ID_ACCION_MTO, PLANT.COD_ACCION_MTO, PLANT.DES_TRABAJO, PLANT.NUM_VERSION, PLANT.NUM_TAREA,    PLANT.COD_ESTADO,    (CENBDT_TRASLATE_VIEWID('M0E', 'DES', PLANT.COD_ESTADO , 'LAN_i18N')) AS DES_ESTADO,    nvl((Select Rtrim (Xmlagg (Xmlelement (E,(Select name from gcss_user where user_id = Cenbdt_Planif_Calendar.Id_Usuario_Turno) || ', ')).Extract ('//text()'), ', ')    From Cenbdt_Planif_Calendar   \t Where Cod_Entidad = PLANT.Id_Plantilla   \t And Cod_Tipo_Entidad = (Select Valor From Cenbdt_Global_Cte Where Global_Cte = 'MAN_tipo_tbjo_ronda')    and dia = fec_proxima_gen),   \t(SELECT NAME FROM GCSS_USER WHERE USER_ID = PLANT.ID_RESPONSABLE)) as RESPONSABLE,    CENMAN_EM_PLANT_GEN_PERIOD.FEC_PROX_GEN AS FEC_PROXIMA_GEN,    ELEMENTOS.COD_FUNCIONAL AS COD_LOCATION,    ELEMENTOS.NOM_FUNCIONAL AS LOCATION,    (    SELECT CENBDT_TRASLATE_TEXT(descripcion, 'LAN_i18N')    FROM CENBDT_V_RND_AREA    WHERE nodo IN    (SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_ELEMENTOS    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL    START WITH ID_SECUENCIAL_ELEMENTOS = PLANT.ID_SECUENCIAL_ELEMENTOS    )    AND codigo = PLANT.COD_SERV_EJEC    ) AS AREA,    PLANT.ID_OT_CURSO, PLANT.TIPO_ACTUALIZ, PLANT.FLG_GEN_PERIOD, PLANT.FLG_GEN_CONTAD, PLANT.FLG_GEN_MEDIDA, PLANT.FLG_GEN_CASO, PLANT.OPTIMIST_LOCK,    PLANT.FLG_ORDEN_MEDIDAS, PLANT.FLG_SYNC, PLANT.FLG_CERRAR_RONDA,    LTRIM ( DECODE ( PLANT.FLG_GEN_PERIOD , 1 , 'P' , '' ) ||    DECODE ( PLANT.FLG_GEN_MEDIDA , 1 , 'M' , '' ) ||    DECODE ( PLANT.FLG_GEN_CONTAD , 1 , 'C' , '' ) ||    DECODE ( PLANT.FLG_GEN_CASO , 1 , 'CS' , '' ) ) AS FLG_GEN ,    TRIM ( DECODE ( PLANT.FLG_GEN_PERIOD , 1 , 'P ' , '' ) ||   TRIM ( CENMAN_EM_PLANT_GEN_PERIOD.CAN_PERIODO || ' ' ||   SUBSTR ( CENBDT_TRASLATE_VIEWID('M1P', 'DES', CENMAN_EM_PLANT_GEN_PERIOD.UND_PERIODO, 'LAN_i18N'), 1 , 3 ) ) ||' '||   DECODE ( PLANT.FLG_GEN_CASO , 1 , 'CS ' , '' ) ||   TRIM ( CENMAN_EM_PLANT_GEN_CASO.VAL_GEN|| ' ' ||    CENMAN_EM_PLANT_GEN_CASO.COD_CASO ) || ' ' ||    DECODE ( PLANT.FLG_GEN_CONTAD , 1 , 'CO ' , '' ) ||   TRIM ( CENMAN_EM_PLANT_GEN_CONTADOR.VAL_INTERVALO || ' ' ||   SUBSTR ( CENBDM_V_MEDIDAS.DES_UNIDAD , 1 , 5 ) ) || ' ' ||   DECODE ( PLANT.FLG_GEN_MEDIDA , 1 , 'M ' , '' ) || ' ' || CENMAN_EM_PLANT_GEN_MEDIDA.OPERADOR || ' ' ||   TRIM ( CENMAN_EM_PLANT_GEN_MEDIDA.VAL_MEDIDA || ' ' || SUBSTR ( MEDIDA.DES_UNIDAD , 1 , 5 ) ) ) AS PERIODO ,    ( SELECT CENBDT_V_EM_AC_MTO_CASO.DESCRIPCION FROM CENBDT_V_EM_AC_MTO_CASO WHERE CENBDT_V_EM_AC_MTO_CASO.CODIGO ( + ) = CENMAN_EM_PLANT_GEN_CASO.COD_CASO ) AS DES_CASO,    (SELECT NUM_RONDA FROM CENMAN_EM_RONDAS WHERE PLANT.ID_OT_CURSO = ID_RONDA) AS NUM_RONDA,   PLANT.FLG_LGB,    PLANT.COD_TIPO_RUTINA,    (CENBDT_TRASLATE_VIEWID('M3A', 'DES', PLANT.COD_TIPO_RUTINA , 'LAN_i18N')) AS DES_TIPO_RUTINA,   PLANT.COD_TURNO,   (CENBDT_TRASLATE_VIEWID('M2Z', 'DES', PLANT.COD_TURNO , 'LAN_i18N')) AS DES_TURNO,   (CENBDT_TRASLATE_VIEWID('M0D', 'DES', PLANT.COD_PRIORIDAD , 'LAN_i18N')) AS PRIORIDAD,   (SELECT NUM_ACCION FROM CENMAN_EM_RONDAS WHERE PLANT.ID_OT_CURSO = ID_RONDA) AS NUM_ACCION,   PLANT.ID_TURNO, PLANT.ID_SECUENCIAL_ELEMENTOS, PLANT.FEC_VENCIMIENTO,   CENBDT_F_SRV_TO_USR_DATE_LIST(   nvl((Select Rtrim (Xmlagg (Xmlelement (E,(Cenbdt_Planif_Calendar.HORAS_GENERACION) || ', ')).Extract ('//text()'), ', ')    From Cenbdt_Planif_Calendar   \t Where Cod_Entidad = PLANT.Id_Plantilla   \t\t And Cod_Tipo_Entidad = (Select Valor From Cenbdt_Global_Cte Where Global_Cte = 'MAN_tipo_tbjo_ronda')    and dia = PLANT.fec_proxima_gen), (CENMAN_EM_PLANT_GEN_PERIOD.PER_HORA)) , ? , PLANT.FEC_PROXIMA_GEN) as HORA_GENERACION,    (SELECT FLG_CONFIGURACION FROM CENMAN_EM_TIPO_TBJO WHERE ID_TIPO_TBJO = PLANT.ID_TIPO_TBJO) AS FLG_CONFIGURACION, PLANT.ID_TIPO_TBJO,   (SELECT YEAR FROM CENMAN_EM_RONDAS WHERE PLANT.ID_OT_CURSO = ID_RONDA) AS YEAR,   (SELECT decode(cenman_em_rondas.num_ronda, null, cenman_em_rondas.num_accion, cenman_em_rondas.num_ronda) FROM CENMAN_EM_RONDAS WHERE PLANT.ID_OT_CURSO = ID_RONDA) AS NUM_ENTIDAD,   (SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_TIPO_ENTIDAD = (SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD = 'MAN_AM_PLA')    AND ID_ENTIDAD = PLANT.id_plantilla) AS NUM_DOCS_ADJUNTOS   FROM CENMAN_EM_PLANTILLAS PLANT,    (SELECT ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, ITEM_F FROM CENBDE_V_ELEMENTOS    START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS,    CENMAN_EM_PLANT_GEN_CASO,    CENMAN_EM_PLANT_GEN_PERIOD ,    CENBDM_V_MEDIDAS MEDIDA ,    CENMAN_EM_PLANT_GEN_MEDIDA ,    CENBDM_V_MEDIDAS ,    CENMAN_EM_PLANT_GEN_CONTADOR   WHERE PLANT.ID_AGRUPACION IS NULL    AND PLANT.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    AND PLANT.ID_PLANTILLA = CENMAN_EM_PLANT_GEN_CASO.ID_PLANTILLA (+)    AND ( MEDIDA.COD_MEDIDA ( + ) = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA )    AND ( CENMAN_EM_PLANT_GEN_MEDIDA.ID_PLANTILLA ( + ) = PLANT.ID_PLANTILLA )    AND ( CENMAN_EM_PLANT_GEN_CONTADOR.ID_PLANTILLA ( + ) = PLANT.ID_PLANTILLA )    AND ( CENBDM_V_MEDIDAS.COD_MEDIDA ( + ) = CENMAN_EM_PLANT_GEN_CONTADOR.COD_CONTADOR )    AND ( CENMAN_EM_PLANT_GEN_PERIOD.ID_PLANTILLA ( + ) = PLANT.ID_PLANTILLA )    AND (? = 0 OR UPPER(PLANT.COD_ACCION_MTO) LIKE UPPER(? ))    AND (? = 0 OR UPPER(PLANT.DES_TRABAJO) LIKE UPPER(? ) )    AND (? = 0 OR PLANT.COD_ESTADO IN (? ))    AND (? = 0 OR PLANT.NUM_VERSION = ? )    AND (? = 0 OR PLANT.FEC_PROXIMA_GEN >= ? )    AND (? = 0 OR PLANT.FEC_PROXIMA_GEN <= ? )    AND (? = 0 OR PLANT.ID_RESPONSABLE = ? OR    PLANT.ID_PLANTILLA in (SELECT cod_entidad FROM Cenbdt_Planif_Calendar Where Cod_Entidad = PLANT.Id_Plantilla   \t And Cod_Tipo_Entidad = (Select Valor From Cenbdt_Global_Cte Where Global_Cte = 'MAN_tipo_tbjo_ronda')    and dia = PLANT.fec_proxima_gen and Cenbdt_Planif_Calendar.Id_Usuario_Turno = ? ))    AND (? = 0 OR PLANT.COD_SERV_EJEC = ? )    AND (? = 0 OR PLANT.COD_PRIORIDAD = ? )    AND (? = 0 OR PLANT.ID_PLANTILLA in (SELECT ID_PLANTILLA FROM CENMAN_EM_PLANT_DOC_INT, CENMAN_EM_DOCUMENTO_INT    WHERE CENMAN_EM_PLANT_DOC_INT.ID_PLANTILLA = PLANT.ID_PLANTILLA    AND CENMAN_EM_PLANT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO (+)    AND CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? ))    AND (1 = ? OR PLANT.ID_SECUENCIAL_ELEMENTOS = ? )    AND (( 0 = ? ) OR    ( ( FLG_GEN_PERIOD =1) AND 1= ? ) OR    ( ( FLG_GEN_MEDIDA =1 AND 1= ? ) ) OR    ( ( FLG_GEN_CONTAD =1 AND 1= ? ) ) OR    ( ( FLG_GEN_CASO =1 AND 1= ? ) ) )   AND (? = 0 OR CENMAN_EM_PLANT_GEN_CASO.COD_CASO = ? )    AND (? = 0 OR PLANT.ID_PLANTILLA IN (SELECT ID_PLANTILLA FROM CENMAN_EM_PLANT_MEDIDAS    WHERE CENMAN_EM_PLANT_MEDIDAS.ID_PLANTILLA = PLANT.ID_PLANTILLA AND CENMAN_EM_PLANT_MEDIDAS.COD_MEDIDA = ? ))   AND (ID_TIPO_TBJO IN (? ) OR ? = 0)   AND (? = 0 OR PLANT.FLG_LGB IN (? ) )   AND (? = 0 OR PLANT.COD_TIPO_RUTINA = ? )   AND (? = 0 OR PLANT.COD_TURNO = ? )   ORDER BY COD_ACCION_MTO";

    // Every LAN_i18N marker in the translation calls is replaced by the upper-cased user language;
    // for example "es" becomes 'ES' inside the SQL text.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser);

    Vector vQueryArgument = (Vector)this.vArguments.get(0);

    if (vQueryArgument.size() != 40) {
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    }
    // Tracks which kind of value the current placeholder expects, for the ClassCastException message
    boolean bArrayExpected = false;
    try
    {
      PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);

      bArrayExpected = false;
      // Placeholder 0 is the first ? in the text, the middle argument of the hour-list conversion
      // in the select list, so it takes value 39 rather than value 0.
      ptSQL0.setArgument(0, (String)vQueryArgument.get(39), 1);

      bArrayExpected = false;
      // Value 0 is the root element id for the hierarchy. It is bound again at placeholder 24 for
      // the exact-element filter.
      ptSQL0.setArgument(1, (String)vQueryArgument.get(0), 1);

      bArrayExpected = false;
      ptSQL0.setArgument(2, (String)vQueryArgument.get(1), 1);

      bArrayExpected = false;
      ptSQL0.setArgument(3, (String)vQueryArgument.get(2), 0);

      bArrayExpected = false;
      ptSQL0.setArgument(4, (String)vQueryArgument.get(3), 1);

      bArrayExpected = false;
      ptSQL0.setArgument(5, (String)vQueryArgument.get(4), 0);

      bArrayExpected = false;
      ptSQL0.setArgument(6, (String)vQueryArgument.get(5), 1);

      bArrayExpected = true;
      // An empty array is rejected before binding because it would produce an empty IN list, which
      // is not valid SQL.
      if (((String[])(String[])vQueryArgument.get(6)).length == 0) {
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      }
      // Value 6 holds the state codes for the COD_ESTADO IN list.
      ptSQL0.setArgumentArray(7, (String[])(String[])vQueryArgument.get(6), 0);

      bArrayExpected = false;
      ptSQL0.setArgument(8, (String)vQueryArgument.get(7), 1);

      bArrayExpected = false;
      ptSQL0.setArgument(9, (String)vQueryArgument.get(8), 0);

      bArrayExpected = false;
      ptSQL0.setArgument(10, (String)vQueryArgument.get(9), 1);

      bArrayExpected = false;
      // The lower date bound is wrapped in a TO_DATE literal with format YYYY-MM-DD. Quotes in the
      // value are doubled so that it stays one string literal.
      ptSQL0.setArgument(11, "TO_DATE('" + escapeQuotes((String)vQueryArgument.get(10)) + "', 'YYYY-MM-DD')", 1);

      bArrayExpected = false;
      ptSQL0.setArgument(12, (String)vQueryArgument.get(11), 1);

      bArrayExpected = false;
      // The upper date bound is built the same way as the lower one.
      ptSQL0.setArgument(13, "TO_DATE('" + escapeQuotes((String)vQueryArgument.get(12)) + "', 'YYYY-MM-DD')", 1);

      bArrayExpected = false;
      ptSQL0.setArgument(14, (String)vQueryArgument.get(13), 1);

      bArrayExpected = false;
      // Value 14 is bound at both placeholder 15 and placeholder 16. One binding is compared with
      // the template's responsible user and the other with the shift user in the planning
      // calendar, so a template matches if either one equals it.
      ptSQL0.setArgument(15, (String)vQueryArgument.get(14), 1);

      bArrayExpected = false;
      ptSQL0.setArgument(16, (String)vQueryArgument.get(14), 1);

      bArrayExpected = false;
      ptSQL0.setArgument(17, (String)vQueryArgument.get(15), 1);

      bArrayExpected = false;
      ptSQL0.setArgument(18, (String)vQueryArgument.get(16), 0);

      bArrayExpected = false;
      ptSQL0.setArgument(19, (String)vQueryArgument.get(17), 1);

      bArrayExpected = false;
      ptSQL0.setArgument(20, (String)vQueryArgument.get(18), 0);

      bArrayExpected = false;
      ptSQL0.setArgument(21, (String)vQueryArgument.get(19), 1);

      bArrayExpected = false;
      ptSQL0.setArgument(22, (String)vQueryArgument.get(20), 0);

      bArrayExpected = false;
      ptSQL0.setArgument(23, (String)vQueryArgument.get(21), 1);

      bArrayExpected = false;
      // Second use of value 0, for "PLANT.ID_SECUENCIAL_ELEMENTOS = ?", paired with the "1 = ?"
      // switch bound from value 21 just above.
      ptSQL0.setArgument(24, (String)vQueryArgument.get(0), 1);

      bArrayExpected = false;
      // Values 22 to 26 feed the generation-kind group. Value 22 is the 0 switch, followed by one
      // 1-flag each for period, measure, counter and case.
      ptSQL0.setArgument(25, (String)vQueryArgument.get(22), 1);

      bArrayExpected = false;
      ptSQL0.setArgument(26, (String)vQueryArgument.get(23), 1);

      bArrayExpected = false;
      ptSQL0.setArgument(27, (String)vQueryArgument.get(24), 1);

      bArrayExpected = false;
      ptSQL0.setArgument(28, (String)vQueryArgument.get(25), 1);

      bArrayExpected = false;
      ptSQL0.setArgument(29, (String)vQueryArgument.get(26), 1);

      bArrayExpected = false;
      ptSQL0.setArgument(30, (String)vQueryArgument.get(27), 1);

      bArrayExpected = false;
      ptSQL0.setArgument(31, (String)vQueryArgument.get(28), 0);

      bArrayExpected = false;
      ptSQL0.setArgument(32, (String)vQueryArgument.get(29), 1);

      bArrayExpected = false;
      ptSQL0.setArgument(33, (String)vQueryArgument.get(30), 1);

      // In the work-type filter the SQL puts the IN list before its switch. So the array (value
      // 31) binds placeholder 34 and the switch (value 32) binds placeholder 35.
      bArrayExpected = true;
      if (((String[])(String[])vQueryArgument.get(31)).length == 0) {
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      }
      ptSQL0.setArgumentArray(34, (String[])(String[])vQueryArgument.get(31), 1);

      bArrayExpected = false;
      ptSQL0.setArgument(35, (String)vQueryArgument.get(32), 1);

      bArrayExpected = false;
      // For FLG_LGB the order is switch first, then list: value 33 is the switch and value 34 is
      // the array.
      ptSQL0.setArgument(36, (String)vQueryArgument.get(33), 1);

      bArrayExpected = true;
      if (((String[])(String[])vQueryArgument.get(34)).length == 0) {
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      }
      ptSQL0.setArgumentArray(37, (String[])(String[])vQueryArgument.get(34), 1);

      bArrayExpected = false;
      ptSQL0.setArgument(38, (String)vQueryArgument.get(35), 1);

      bArrayExpected = false;
      ptSQL0.setArgument(39, (String)vQueryArgument.get(36), 0);

      bArrayExpected = false;
      ptSQL0.setArgument(40, (String)vQueryArgument.get(37), 1);

      bArrayExpected = false;
      ptSQL0.setArgument(41, (String)vQueryArgument.get(38), 0);

      try
      {
        // getCompleteForm yields the final SQL text with all values filled in. A
        // NotEnoughArgumentsException from it becomes an SQLException, which execute wraps with
        // code -1.
        this.ps0 = this.conndbcenman.prepareStatement(ptSQL0.getCompleteForm());
        // A value of 0 removes any row limit, consistent with getMaxNumberOfRecords.
        this.ps0.setMaxRows(0);

        return;
      }
      catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    } catch (ClassCastException ex) {
      // The flag set just before the failing cast picks both the code and the message. This
      // separates a list slot that held a non-array from a single-value slot that held an array or
      // another type.
      throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (
        bArrayExpected ? "An array value" : "A primitive value") + 
        " was expected");
    }
  }

  private static String escapeQuotes(String value)
  {
    // Doubles every single quote; for example O'Neil becomes O''Neil. String.valueOf turns a null
    // value into the text "null" instead of throwing.
    return String.valueOf(value).replace("'", "''");
  }

  /**
   * Replaces every non-overlapping occurrence, scanning left to right and copying the text between
   * matches unchanged. For example, "A LAN_i18N, LAN_i18N" with "EN" yields "A EN, EN". An empty
   * pattern returns the input as it is, because indexOf of an empty string would match at the
   * current position every time and the loop would never advance.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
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

      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));

    return result.toString();
  }

  /**
   * Fetches a connection from the pool only when the caller has not set one and none is already
   * held. A pool failure is recorded in strError and reported as false instead of being thrown.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    this.strError = new String();

    if (!this.bSetConnection) {
      try {
        if (this.conndbcenman == null) {
          this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_EM_FILTER_TEMPLATES_METHOD_NEW_VUE");
        }

      }
      catch (Exception excp)
      {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  /**
   * Returns a pooled connection to the pool and forgets it; a caller-set connection is never
   * released or cleared here. Pool errors are recorded in strError and reported as false.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    this.strError = new String();

    if (!this.bSetConnection) {
      try {
        if (this.conndbcenman != null)
          this.refPool.freeConnection("dbcenman", "CENMAN_EM_FILTER_TEMPLATES_METHOD_NEW_VUE", this.conndbcenman);
      }
      catch (Exception excp)
      {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Nulled even when freeing failed, so the next openConnections asks the pool for a new
      // connection.
      this.conndbcenman = null;
    }

    return bOk;
  }

  /**
   * Runs the prepared statement and stores the result as a one-element vector whose entry is
   * [query name, ResultSet], the layout getResultSet reads. The result set stays open and belongs
   * to ps0, so it must be read before closeStatements closes that statement. SQL failures map to
   * code -1; anything else, including a statement that was never prepared, maps to -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENMAN_EM_FILTER_TEMPLATES_QUERY_NEW_VUE");
      vResultSetQuery.add(1, this.ps0.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      this.vResultSet = vResultSetAux;

      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
