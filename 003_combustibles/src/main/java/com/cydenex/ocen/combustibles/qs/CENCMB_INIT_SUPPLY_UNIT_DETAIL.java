/*
 * Loads the data for one supply unit detail view by running nine read-only SQL queries in one pass
 * and returning their result sets by query name. A caller first supplies nine argument blocks,
 * either through init or through the two- or three-argument execute, and may hand in its own
 * connection with setConnection. Each execute then closes any earlier statements, prepares all
 * nine, binds each block and runs them. Results are kept as nine [name, ResultSet] pairs whose
 * positions match both getMaxNumberOfRecords and the slot getResultSet picks for each name.
 * Without a caller's connection, prepare borrows one from the dbcencom pool, and closeStatements
 * returns it when every statement closed without error.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.IExecutorMethod;

import java.util.Vector;

/**
 * Implements the query executor contract; an instance holds one set of open statements and at most
 * one connection at a time.
 */
public class CENCMB_INIT_SUPPLY_UNIT_DETAIL implements IExecutorMethod
{
  /**
   * Collects error text from openConnections, closeConnections and closeStatements; each of these
   * resets it to empty before appending, and it becomes the message of the SQLException thrown by
   * prepare or closeStatements.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Nine argument blocks, one Vector per query, in the same order as the results; prepare rejects
   * any other count.
   */
  private Vector vArguments = null;
  /**
   * Null until a run completes; after that it holds nine two-element Vectors of query name and
   * ResultSet.
   */
  private Vector vResultSet = null;
  /**
   * Becomes true once setConnection adopts a caller's connection, after which open and close leave
   * that connection alone; nothing in this class sets it back to false.
   */
  private boolean bSetConnection = false;
  /**
   * Upper-cased in init and passed to replaceLanguage as the replacement for the LAN_i18N marker.
   */
  private String strLanguageUser = null;
  /**
   * One statement per query; closeStatements closes each one and sets it to null, and prepare
   * rebuilds all of them on every execute.
   */
  private java.sql.PreparedStatement psMen = null;
  private java.sql.PreparedStatement psScb = null;
  private java.sql.PreparedStatement psTcb = null;
  private java.sql.PreparedStatement psFuelList = null;
  private java.sql.PreparedStatement psDelMagnitude = null;
  private java.sql.PreparedStatement psSupplyDelivery = null;
  private java.sql.PreparedStatement psSupplyTest = null;
  private java.sql.PreparedStatement psSupplyUnit = null;
  private java.sql.PreparedStatement psContract = null;

  /**
   * Pool that openConnections borrows from and closeConnections returns to, under the dbcencom
   * name, while no external connection is set.
   */
  private isf.db.Pool refPool = isf.db.Pool.getInstance();
  /**
   * Holds either the caller's connection or one borrowed from the pool.
   */
  private java.sql.Connection conndbcencom = null;


  /**
   * Does no setup; arguments arrive through init or the three-argument execute, and the connection
   * comes from setConnection or the pool.
   */
  public CENCMB_INIT_SUPPLY_UNIT_DETAIL()
  {
  }


  /**
   * Keeps only the method name, the upper-cased language and the argument blocks; the user and
   * profile values are not stored. A null language throws NullPointerException at toUpperCase.
   */
  public void init(String strMethod, Vector vArgumentValues,
                   long lUserId, String strUserName, long lProfileId, 
                   String strLanguage, String strCountry)
  {
    strMethodName = strMethod;

    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }


  /**
   * A null connection is ignored and leaves the state unchanged. For a non-null one,
   * closeConnections runs while the flag is still false, so a connection borrowed from the pool is
   * returned before it is replaced. The result of that release is not checked.
   */
  public void setConnection(java.sql.Connection conn)
  {
    if (conn != null)
    {
      this.closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }


  /**
   * Returns nine zero limits, one per query in result order; prepare likewise calls setMaxRows(0)
   * on every statement, which in JDBC means no row limit.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(9);

    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    vMaxNumberOfRecords.add(2,new Integer(0));
    vMaxNumberOfRecords.add(3,new Integer(0));
    vMaxNumberOfRecords.add(4,new Integer(0));
    vMaxNumberOfRecords.add(5,new Integer(0));
    vMaxNumberOfRecords.add(6,new Integer(0));
    vMaxNumberOfRecords.add(7,new Integer(0));
    vMaxNumberOfRecords.add(8,new Integer(0));
    return vMaxNumberOfRecords;
  }


  /**
   * Maps a query name to its slot in vResultSet and returns the ResultSet half of that pair; for
   * example, CENCMB_GET_DEL_MAGNITUDE_QUERY gives slot 4. Names must match exactly, and any other
   * name throws NameNotFoundException with code 13. Before a run has completed, vResultSet is null
   * and the lookup fails with NullPointerException.
   */
  public java.sql.ResultSet getResultSet(String strQueryName)
    throws isf.domain.gcqs.NameNotFoundException
  {
    if (strQueryName.equals("CENCMB_TABLE_MEN_QUERY"))
      return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);

    if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
      return (java.sql.ResultSet) ((Vector) vResultSet.get(1)).get(1);

    if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
      return (java.sql.ResultSet) ((Vector) vResultSet.get(2)).get(1);

    if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
      return (java.sql.ResultSet) ((Vector) vResultSet.get(3)).get(1);

    if (strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_QUERY"))
      return (java.sql.ResultSet) ((Vector) vResultSet.get(4)).get(1);

    if (strQueryName.equals("CENCMB_GET_SUPPLY_DELIVERY_QUERY"))
      return (java.sql.ResultSet) ((Vector) vResultSet.get(5)).get(1);

    if (strQueryName.equals("CENCMB_GET_SUPPLY_TEST_QUERY"))
      return (java.sql.ResultSet) ((Vector) vResultSet.get(6)).get(1);

    if (strQueryName.equals("CENCMB_GET_SUPPLY_UNIT_QUERY"))
      return (java.sql.ResultSet) ((Vector) vResultSet.get(7)).get(1);

    // Every earlier branch returns, so this else is reached for any name that matched none of
    // them.
    if (strQueryName.equals("CENCMB_GET_CONTRACT_BY_UD_SUMIN_QUERY"))
      return (java.sql.ResultSet) ((Vector) vResultSet.get(8)).get(1);
    else
      throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
  }


  /**
   * Runs with forward-only result sets.
   */
  public boolean execute()
    throws isf.util.GcqsQuerySystemException
  {
    return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }


  /**
   * Closing first releases the statements and result sets of the previous run. Without an external
   * connection it also returns the pooled connection, which prepare then borrows again. SQL errors
   * are rethrown as GcqsQuerySystemException with code -1 and the exception text.
   */
  public boolean execute(int nBrowseMode)
    throws isf.util.GcqsQuerySystemException
  {
    try
    {
      this.closeStatements();
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    }
    catch(isf.util.GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(java.sql.SQLException ex)
    {
      throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
    }
  }


  /**
   * Same as the three-argument form, with forward-only result sets.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws isf.util.GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }


  /**
   * Stores the method name and argument blocks before preparing, so these arguments also serve
   * later parameterless execute calls.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws isf.util.GcqsQuerySystemException
  {
    try
    {
      this.closeStatements();
      // The contract query is built from the arguments while preparing
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    }
    catch(isf.util.GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(java.sql.SQLException ex)
    {
      throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
    }
  }


  /**
   * Returns the Vector itself rather than a copy. Its result sets become unusable once the next
   * execute or closeStatements closes their statements, because JDBC closes a statement's result
   * set along with it.
   */
  public Vector getResults()
  {
    return vResultSet;
  }


  /**
   * Closes the nine statements separately so that a failure on one does not leave the rest open.
   * Every failure appends its message, vendor code and SQL state to strError.
   */
  public void closeStatements()
    throws java.sql.SQLException
  {
    boolean bError = false;

    strError = new String();

    try
    {
      if (psMen != null)
      {
        psMen.close();
      }
    }
    catch(java.sql.SQLException sqlex)
    {
      strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    // Nulled even after a failed close, so the next prepare always builds a fresh statement.
    psMen = null;

    try
    {
      if (psScb != null)
      {
        psScb.close();
      }
    }
    catch(java.sql.SQLException sqlex)
    {
      strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psScb = null;

    try
    {
      if (psTcb != null)
      {
        psTcb.close();
      }
    }
    catch(java.sql.SQLException sqlex)
    {
      strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psTcb = null;

    try
    {
      if (psFuelList != null)
      {
        psFuelList.close();
      }
    }
    catch(java.sql.SQLException sqlex)
    {
      strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psFuelList = null;

    try
    {
      if (psDelMagnitude != null)
      {
        psDelMagnitude.close();
      }
    }
    catch(java.sql.SQLException sqlex)
    {
      strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psDelMagnitude = null;

    try
    {
      if (psSupplyDelivery != null)
      {
        psSupplyDelivery.close();
      }
    }
    catch(java.sql.SQLException sqlex)
    {
      strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psSupplyDelivery = null;

    try
    {
      if (psSupplyTest != null)
      {
        psSupplyTest.close();
      }
    }
    catch(java.sql.SQLException sqlex)
    {
      strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psSupplyTest = null;

    try
    {
      if (psSupplyUnit != null)
      {
        psSupplyUnit.close();
      }
    }
    catch(java.sql.SQLException sqlex)
    {
      strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psSupplyUnit = null;

    try
    {
      if (psContract != null)
      {
        psContract.close();
      }
    }
    catch(java.sql.SQLException sqlex)
    {
      strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psContract = null;

    // Short-circuit evaluation runs closeConnections only when every statement closed without
    // error. In that case any thrown text is what closeConnections wrote after resetting strError;
    // otherwise it is the accumulated close messages and the connection is not released.
    if (bError || (closeConnections() == false))
      throw new java.sql.SQLException(strError);
  }


  /**
   * Checks the block count (code 6), gets a connection and builds the nine statements. Eight of
   * them use the caller's browse mode with read-only concurrency and are bound later in
   * executeQuerys. The contract statement is bound here because its placeholder count depends on
   * the arguments.
   */
  private void prepare(int nBrowseMode)
    throws java.sql.SQLException,isf.util.GcqsQuerySystemException
  {
    if (vArguments.size() != 9)
      throw new isf.util.GcqsQuerySystemException(6L,
                                                  "Arguments blocks and number queries do not match");
    // Without an external connection this borrows from the pool; a pool failure surfaces as an
    // SQLException carrying the pool's message.
    if (openConnections() == false)
      throw new java.sql.SQLException(strError);


    // The inner CONNECT BY starts at the element of the company bound to the first parameter and
    // follows COD_FUNCIONAL_PADRE upward, so rows attached to that element or to any ancestor
    // qualify. Parameters two and three get the same language, so NVL keeps rows in that language
    // and rows with no language.
    String sQueryMen = "SELECT "+
                       "  CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE, "+
                       "  CENBDT_V_MEN.CODIGO, "+
                       "  CENBDT_V_MEN.DESCRIPCION, "+
                       "  CENBDT_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, "+
                       "  CENCMB_SUBTIPO_MED_ENT.COD_TIPO_EQ_MEDIDA "+
                       "  FROM "+
                       "  CENBDT_V_MEN, "+
                       "  CENCMB_SUBTIPO_MED_ENT, "+
                       "  CENBDT_SUBTIPO_COMBUSTIBLE , "+
                       "  ( "+
                       "  SELECT "+
                       "   ID_SECUENCIAL_ELEMENTOS "+
                       "  FROM "+
                       "  	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
                       "  	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
                       "  	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
                       "  	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
                       "  ) ELEMENTOS "+
                       "  WHERE "+
                       "  CENCMB_SUBTIPO_MED_ENT.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "+
                       "  CENCMB_SUBTIPO_MED_ENT.COD_MEDIO_ENT=CENBDT_V_MEN.CODIGO "+
                       "  AND "+
                       "  CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE=CENBDT_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE "+
                       "  AND "+
                       "  NVL(CENBDT_V_MEN.COD_IDIOMA, ? ) = ?";
    sQueryMen = replaceLanguage(sQueryMen,"LAN_i18N",strLanguageUser);
    psMen = conndbcencom.prepareStatement(sQueryMen, nBrowseMode, 
                                          java.sql.ResultSet.CONCUR_READ_ONLY);
    psMen.setMaxRows(0);

    // Both markers receive the language from block 1. With language ES, a row whose COD_IDIOMA is
    // null gives NVL(null, 'ES') = 'ES' and is kept, while a row in EN is dropped.
    String sQueryScb = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, "+
                       "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "+
                       "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, "+
                       "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE "+
                       "  WHERE "+
                       "  NVL(COD_IDIOMA, ? ) = ?";
    sQueryScb = replaceLanguage(sQueryScb,"LAN_i18N",strLanguageUser);
    psScb = conndbcencom.prepareStatement(sQueryScb, nBrowseMode, 
                                          java.sql.ResultSet.CONCUR_READ_ONLY);
    psScb.setMaxRows(0);

    // Same two-marker language filter as the subtype query, bound from block 2.
    String sQueryTcb = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE "+
                       "  WHERE "+
                       "  NVL(COD_IDIOMA, ? ) = ?";
    sQueryTcb = replaceLanguage(sQueryTcb,"LAN_i18N",strLanguageUser);
    psTcb = conndbcencom.prepareStatement(sQueryTcb, nBrowseMode, 
                                          java.sql.ResultSet.CONCUR_READ_ONLY);
    psTcb.setMaxRows(0);

    // All four markers are bound to the single language in block 3, applying the same NVL rule to
    // both joined views.
    String sQueryFuelList = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "+
                            "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, "+
                            "  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, "+
                            "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE "+
                            "  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE "+
                            "  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND "+
                            "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND "+
                            "  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
    sQueryFuelList = replaceLanguage(sQueryFuelList,"LAN_i18N",strLanguageUser);
    psFuelList = conndbcencom.prepareStatement(sQueryFuelList, nBrowseMode, 
                                               java.sql.ResultSet.CONCUR_READ_ONLY);
    psFuelList.setMaxRows(0);

    // The only marker is the company code for the hierarchy walk. executeQuerys binds it as a
    // string from block 4, while the other queries bind the same walk with a numeric value.
    String sQueryDelMagnitude = "SELECT "+
                                "  CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR , "+
                                "  CENCMB_DATOS_NIVEL_AGR.OPTIMIST_LOCK , "+
                                "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC , "+
                                "  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT , "+
                                "  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON , "+
                                "  CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT , "+
                                "  CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON , "+
                                "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE , "+
                                "  CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE , "+
                                "  CENCMB_DATOS_NIVEL_AGR.PORC_IVA , "+
                                "  CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT , "+
                                "  CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON , "+
                                "  CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG , "+
                                "  CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG , "+
                                "  CENCMB_DATOS_NIVEL_AGR.COD_HUMEDAD_MERMAS , "+
                                "  CENCMB_DATOS_NIVEL_AGR.COD_PARAM_ENERG_PP , "+
                                "  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENERG_PP , "+
                                "  CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_PP , "+
                                "  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_TERM_EN_PP, "+
                                "  CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR "+
                                "  FROM "+
                                "  CENCMB_DATOS_NIVEL_AGR, "+
                                "  ( "+
                                "  SELECT "+
                                "   ID_SECUENCIAL_ELEMENTOS "+
                                "  FROM "+
                                "   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
                                "   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
                                "   START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
                                "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
                                "  ) ELEMENTOS "+
                                "  WHERE "+
                                "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";

    sQueryDelMagnitude = replaceLanguage(sQueryDelMagnitude,"LAN_i18N",strLanguageUser);
    psDelMagnitude = conndbcencom.prepareStatement(sQueryDelMagnitude, nBrowseMode, 
                                                   java.sql.ResultSet.CONCUR_READ_ONLY);
    psDelMagnitude.setMaxRows(0);

    // Bound with the supply unit number from block 5. NUM_ELEM_FLETE counts the row's entries in
    // CENCMB_CONCEPTOS_MARCO whose service contract has the type stored under the global constant
    // CMB_service_type_flete, so zero means none match. Rows are ordered by NUM_NIVEL, then
    // NUM_NODO.
    String sQueryDelivery = "SELECT "+
                            "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA , "+
                            "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN , "+
                            "   CENCMB_MARCOS_ENTREGA.COD_MARCO , "+
                            "   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS , "+
                            "   CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT , "+
                            "   CENCMB_MARCOS_ENTREGA.FEC_ALTA , "+
                            "   CENCMB_MARCOS_ENTREGA.OPTIMIST_LOCK , "+
                            "   CENCMB_MARCOS_ENTREGA.NOM_MARCO , "+
                            "   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , "+
                            "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL , "+
                            "   CENCMB_MARCOS_ENTREGA.NUM_NODO , "+
                            "   CENCMB_MARCOS_ENTREGA.NUM_HIJOS , "+
                            "   CENCMB_MARCOS_ENTREGA.COD_LUGAR_MUESTREO , "+
                            "   CENCMB_MARCOS_ENTREGA.TIPO_ANALISIS , "+
                            "   CENCMB_MARCOS_ENTREGA.TIPO_MUESTRA , "+
                            "   CENCMB_MARCOS_ENTREGA.N_MARCO_ANT , "+
                            "   CENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP , "+
                            "   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED , "+
                            "   CENCMB_MARCOS_ENTREGA.COD_MEDIO_EXPED , "+
                            "   CENCMB_MARCOS_ENTREGA.COD_MODO_EXPED , "+
                            "   CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT , "+
                            "   CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT , "+
                            "   CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_EXP , "+
                            "   CENCMB_MARCOS_ENTREGA.CRIT_CONTAB, "+
                            "   CENCMB_MARCOS_ENTREGA.UND_SUMIN_DEFECT, "+
                            "   CENCMB_MARCOS_ENTREGA.N_CONTRATOS_INF_OF, "+
                            "   CENCMB_MARCOS_ENTREGA.CANT_ENTREGAS, "+
                            "   CENCMB_MARCOS_ENTREGA.N_CONT_SERV_BUQUES, "+
                            "   CENCMB_MARCOS_ENTREGA.CANT_NOMIN_BUQUE, "+
                            "   CENCMB_MARCOS_ENTREGA.UNID_NOMIN_BUQUE, "+
                            "   CENCMB_MARCOS_ENTREGA.N_PUERTOS, "+
                            "   CENCMB_MARCOS_ENTREGA.NUM_DEMORA, "+
                            "   CENCMB_MARCOS_ENTREGA.UNID_DEMORA, "+
                            "   CENCMB_MARCOS_ENTREGA.NUM_DEMORA_ARM, "+
                            "   CENCMB_MARCOS_ENTREGA.UNID_DEMORA_ARM, "+
                            "   CENCMB_MARCOS_ENTREGA.ANALISIS_LABORATORIO, "+
                            "   CENCMB_MARCOS_ENTREGA.VALIDAR_FACTORES_CORRECCION, "+
                            "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN_EXPED, "+
                            "   CENCMB_MARCOS_ENTREGA.ORIGEN_SALIDA, "+
                            "   (SELECT COUNT(*) FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_SERVICIOS CS WHERE "+
                            "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CM.N_MARCOS_ENTREGA "+
                            "   AND CS.N_CONT_SERVICIOS = CM.N_CONT_SERVICIOS "+
                            "   AND CS.COD_TIPO_SERVICIO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_service_type_flete')) NUM_ELEM_FLETE, "+
                            "   CENCMB_MARCOS_ENTREGA.COD_MINA, "+
                            "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN_DESTINO, "+
                            "   CENCMB_MARCOS_ENTREGA.DESTINO_ENTRADA, "+
                            "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA_DEST, "+
                            "   CENCMB_MARCOS_ENTREGA.N_SUMIN "+
                            "  FROM "+ 
                            "   CENCMB_MARCOS_ENTREGA "+
                            "  WHERE "+
                            "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = ? "+
                            "  ORDER BY "+
                            "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL , "+
                            "   CENCMB_MARCOS_ENTREGA.NUM_NODO";

    sQueryDelivery = replaceLanguage(sQueryDelivery,"LAN_i18N",strLanguageUser);
    psSupplyDelivery = conndbcencom.prepareStatement(sQueryDelivery, nBrowseMode, 
                                                     java.sql.ResultSet.CONCUR_READ_ONLY);
    psSupplyDelivery.setMaxRows(0);

    // ACTUAL covers every quality test of a CENCMB_DATOS_NIVEL_AGR row tied to the company
    // hierarchy. PRIMARIO is that same row's test with type PRI. Because this is an inner join,
    // data rows without a PRI test return nothing, and two PRI tests would duplicate each ACTUAL
    // row. The single marker is the company code, bound as a number from block 6.
    String sQueryTest = "SELECT "+
                        "  ACTUAL.N_TEST_CALIDAD, "+
                        "  PRIMARIO.N_TEST_CALIDAD AS N_PRIMARIO, "+
                        "  ACTUAL.OPTIMIST_LOCK, "+
                        "  ACTUAL.N_DATOS_NIVEL_AGR, "+
                        "  ACTUAL.COD_TIPO_TEST, "+
                        "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE, "+
                        "  CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE, "+
                        "  CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD, "+
                        "  CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD "+
                        "  FROM "+
                        "  CENCMB_DATOS_NIVEL_AGR, "+
                        "  CENCMB_TEST_CALIDAD_NIVEL_AGR ACTUAL, "+
                        "  CENCMB_TEST_CALIDAD_NIVEL_AGR PRIMARIO, "+
                        "  CENCMB_TEST_CALIDAD , "+
                        "  ( "+
                        "  SELECT "+
                        "   ID_SECUENCIAL_ELEMENTOS "+
                        "  FROM "+
                        "  	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
                        "  	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
                        "  	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
                        "  	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
                        "  ) ELEMENTOS "+
                        "  WHERE "+
                        "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "+
                        "  ACTUAL.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR "+
                        "  AND "+
                        "  CENCMB_TEST_CALIDAD.N_TEST_CALIDAD=ACTUAL.N_TEST_CALIDAD "+
                        "  AND "+
                        "  ( "+
                        "  PRIMARIO.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR "+
                        "  AND "+
                        "  PRIMARIO.COD_TIPO_TEST='PRI' "+
                        "  ) "+
                        "  ORDER BY CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD";

    sQueryTest = replaceLanguage(sQueryTest,"LAN_i18N",strLanguageUser);
    psSupplyTest = conndbcencom.prepareStatement(sQueryTest, nBrowseMode, 
                                                 java.sql.ResultSet.CONCUR_READ_ONLY);
    psSupplyTest.setMaxRows(0);

    // Reads one unit by N_UNIDAD_SUMIN from block 7; REGUL_MERMAS is always 0. MODIFICA_PUERTO is
    // 1 when the unit has no fuel contract or its contract has a loading port. When the port
    // lookup yields null, it is 0 for state BOR and 1 otherwise.
    String sQuerySupplyUnit = "SELECT "+
                              "  	 CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN, "+
                              "  	 CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN, "+
                              "  	 CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN, "+
                              "  	 CENCMB_UNIDAD_SUMIN.COD_ESTADO, "+
                              "  	 CENCMB_UNIDAD_SUMIN.FEC_ALTA, "+
                              "  	 CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK, "+
                              "  	 CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN, "+
                              "  	 CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE, "+
                              "  	 CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE, "+
                              "  	 CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE, "+
                              "  	 CENCMB_UNIDAD_SUMIN.OBSERVACIONES, "+
                              "  	 CENCMB_UNIDAD_SUMIN.MERMAS, "+
                              "  	 CENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS, "+
                              "  	 0 AS REGUL_MERMAS, "+
                              "  	 CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB, "+
                              "  	 CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES, "+
                              "  	 CENCMB_UNIDAD_SUMIN.COD_NAVIO, "+
                              "  	 CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA, "+
                              "   CENCMB_UNIDAD_SUMIN.DEFINICION_MERMAS, "+
                              "   CENCMB_UNIDAD_SUMIN.VALOR_MAX_MERMAS, "+
                              "   CENCMB_UNIDAD_SUMIN.FEC_INI_PREVISTA_VINCULANTE, "+
                              "   CENCMB_UNIDAD_SUMIN.FEC_FIN_PREVISTA_VINCULANTE, "+
                              "   CENCMB_UNIDAD_SUMIN.CANTIDAD_PREVISTA_VINCULANTE, "+
                              "  	 DECODE(CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB,NULL,1, "+
                              "  	 DECODE((SELECT COD_PUERTO_CARGA FROM CENCMB_CONTRATOS_COMB WHERE CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB),NULL,DECODE(COD_ESTADO,'BOR',0,1),1)) "+
                              "  	 AS MODIFICA_PUERTO, "+
                              "   CENCMB_UNIDAD_SUMIN.COD_MINA, "+
                              "   CENCMB_UNIDAD_SUMIN.TIPO_SALIDA , "+
                              "  CENCMB_UNIDAD_SUMIN.TIPO_US_TRANSITOS, "+
                              "  CENCMB_UNIDAD_SUMIN.FEC_CIERRE_FISICO, "+
                              "  CENCMB_UNIDAD_SUMIN.USO_CANTIDAD_MERMAS, "+
                              "  CENCMB_UNIDAD_SUMIN.TIPO_ENTRADA "+
                              "  FROM CENCMB_UNIDAD_SUMIN "+
                              "  WHERE "+
                              "  	 CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=?";

    sQuerySupplyUnit = replaceLanguage(sQuerySupplyUnit,"LAN_i18N",strLanguageUser);
    psSupplyUnit = conndbcencom.prepareStatement(sQuerySupplyUnit, nBrowseMode, 
                                                 java.sql.ResultSet.CONCUR_READ_ONLY);
    psSupplyUnit.setMaxRows(0);

    // Lists contracts of the unit's fuel type that have a fuel contract row for the unit's fuel
    // and a state in the caller's list. DES_CONTRATO joins code and description with a space, and
    // COD_ALMACEN is always 0.
    String sQueryContract = "SELECT "+
                            "CCOMB.N_CONTRATOS, CC.COD_CONTRATO || ' ' || CC.DES_CONTRATO AS DES_CONTRATO, 0 as COD_ALMACEN "+
                            "  FROM CENCMB_CONTRATOS CC, CENCMB_CONTRATOS_COMB CCOMB, CENCMB_UNIDAD_SUMIN US "+
                            "  WHERE US.N_UNIDAD_SUMIN = ? "+
                            "  	 AND CC.COD_TIPO_COMBUSTIBLE = US.COD_TIPO_COMBUSTIBLE "+
                            "  	 AND CC.COD_ESTADO IN (? ) "+
                            "  	 AND CCOMB.N_CONTRATOS = CC.N_CONTRATOS "+
                            "  	 AND CCOMB.N_COMBUSTIBLE = US.N_COMBUSTIBLE";

    sQueryContract = replaceLanguage(sQueryContract,"LAN_i18N",strLanguageUser);
    // Block 8 must hold the unit number as a String and the states as a String array.
    Vector vArgContract = (Vector) vArguments.get(8);
    if (vArgContract.size() != 2)
      throw new isf.util.GcqsQuerySystemException(1L,
                                                  "Invalid number of arguments");
    // Tells the ClassCastException handler which cast failed: still false at the first cast gives
    // code 12, and true afterwards gives code 11.
    boolean bArrayExpected = false;

    try
    {
      String strSupplyUnit = (String) vArgContract.get(0);
      bArrayExpected = true;
      
      String[] arrStates = (String[]) vArgContract.get(1);
      // An empty array is rejected with code 19 before any SQL is prepared.
      if (arrStates.length == 0)
        throw new isf.util.GcqsQuerySystemException(19L,
                                                    "Empty arrays not allowed");

      // For three states this builds ?,?,? and turns the pattern IN (? ) into IN (?,?,? ).
      StringBuffer sbStates = new StringBuffer();
      for (int i = 0; i < arrStates.length; i++)
        sbStates.append(i == 0 ? "?" : ",?");
      sQueryContract = replaceLanguage(sQueryContract, "(? )", "(" + sbStates.toString() + " )");

      // Parsed through Double, so 42 and 42.0 both give 42, and 42.9 is truncated to 42. Text that
      // is not a number raises NumberFormatException, reported as code -2.
      long lSupplyUnit = (new Double(strSupplyUnit)).longValue();

      // Uses the plain prepareStatement form, so the caller's browse mode does not apply to this
      // statement.
      psContract = conndbcencom.prepareStatement(sQueryContract);
      psContract.setMaxRows(0);
      // Parameter 1 is the unit, and the states fill 2 to n+1 in array order; with three states,
      // they go to 2, 3 and 4.
      psContract.setLong(1, lSupplyUnit);
      for (int i = 0; i < arrStates.length; i++)
        psContract.setString(i + 2, arrStates[i]);
    }
    catch(java.lang.ClassCastException ex)
    {
      throw new isf.util.GcqsQuerySystemException(bArrayExpected?11L:
                                                                 12L,
                                                  (bArrayExpected?"An array value":"A primitive value")+" was expected");
    }
    catch(java.lang.NumberFormatException ex)
    {
      throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
    }
  }


  /**
   * Replaces every non-overlapping occurrence of a literal pattern, scanning the original input
   * from the end of each match, so inserted text is never rescanned. An empty pattern returns the
   * input unchanged, since indexOf would otherwise keep matching at the same index. Example: IN (?
   * ) with pattern (? ) and replacement (?,? ) gives IN (?,? ).
   */
  public static String replaceLanguage
    (String aInput, String aOldPattern, String aNewPattern) {
    
    if (aOldPattern.equals("")) {
      return aInput;
    }

    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      // Grab the part before the replaced part and the new part
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }

    // Appends the tail after the last match, or the whole input when nothing matched.
    result.append(aInput.substring(startIdx));
    return result.toString();
  }


  /**
   * Borrows from the pool only when no external connection is set and none is already held. If the
   * pool throws, it returns false and leaves the message in strError.
   */
  private boolean openConnections()
  {
    boolean bOk = true;

    strError = new String();
    if (bSetConnection == false)
    {
      try
      {
        if (conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_SUPPLY_UNIT_DETAIL");
      }
      catch(java.lang.Exception excp)
      {
        strError = strError + "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
    }
    return bOk;
  }


  /**
   * Returns a borrowed connection to the pool and clears the field even when the release throws,
   * so the next openConnections borrows anew. An external connection is left untouched.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;

    strError = new String();
    if (bSetConnection == false)
    {
      try
      {
        if (conndbcencom != null)
          refPool.freeConnection("dbcencom","CENCMB_INIT_SUPPLY_UNIT_DETAIL",conndbcencom);
      }
      catch (java.lang.Exception excp)
      {
        strError = strError + "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }
    return bOk;
  }


  /**
   * Binds blocks 0 to 7 to their statements and runs all nine queries in order. The pairs are
   * built in a local Vector that replaces vResultSet only after the last query succeeds, so a
   * failure part way leaves vResultSet as it was. Each block's size is checked first (code 1).
   * Numeric arguments are strings parsed through Double and truncated to long. SQL errors map to
   * code -1, and cast or parse failures map to -2.
   */
  private boolean executeQuerys()
    throws isf.util.GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(9);

      {
        Vector vArgMen = (Vector) vArguments.get(0);
        if (vArgMen.size() != 2)
          throw new isf.util.GcqsQuerySystemException(1L,
                                                      "Invalid number of arguments");
        // Block 0 holds the company code, converted to a long, and the language, which fills both
        // sides of the NVL test.
        psMen.setLong(1, (new Double((String) vArgMen.get(0))).longValue());
        psMen.setString(2, (String) vArgMen.get(1));
        psMen.setString(3, (String) vArgMen.get(1));

        Vector vResultSetMen = new Vector(2);
        vResultSetMen.add(0,"CENCMB_TABLE_MEN_QUERY");
        vResultSetMen.add(1,psMen.executeQuery());
        vResultSetAux.add(0,vResultSetMen);
        vArgMen = null;
        vResultSetMen = null;
      }

      {
        Vector vArgScb = (Vector) vArguments.get(1);
        if (vArgScb.size() != 1)
          throw new isf.util.GcqsQuerySystemException(1L,
                                                      "Invalid number of arguments");
        psScb.setString(1, (String) vArgScb.get(0));
        psScb.setString(2, (String) vArgScb.get(0));

        Vector vResultSetScb = new Vector(2);
        vResultSetScb.add(0,"CENCMB_TABLE_SCB_QUERY");
        vResultSetScb.add(1,psScb.executeQuery());
        vResultSetAux.add(1,vResultSetScb);
        vArgScb = null;
        vResultSetScb = null;
      }

      {
        Vector vArgTcb = (Vector) vArguments.get(2);
        if (vArgTcb.size() != 1)
          throw new isf.util.GcqsQuerySystemException(1L,
                                                      "Invalid number of arguments");
        psTcb.setString(1, (String) vArgTcb.get(0));
        psTcb.setString(2, (String) vArgTcb.get(0));

        Vector vResultSetTcb = new Vector(2);
        vResultSetTcb.add(0,"CENCMB_TABLE_TCB_QUERY");
        vResultSetTcb.add(1,psTcb.executeQuery());
        vResultSetAux.add(2,vResultSetTcb);
        vArgTcb = null;
        vResultSetTcb = null;
      }

      {
        Vector vArgFuelList = (Vector) vArguments.get(3);
        if (vArgFuelList.size() != 1)
          throw new isf.util.GcqsQuerySystemException(1L,
                                                      "Invalid number of arguments");
        psFuelList.setString(1, (String) vArgFuelList.get(0));
        psFuelList.setString(2, (String) vArgFuelList.get(0));
        psFuelList.setString(3, (String) vArgFuelList.get(0));
        psFuelList.setString(4, (String) vArgFuelList.get(0));

        Vector vResultSetFuelList = new Vector(2);
        vResultSetFuelList.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
        vResultSetFuelList.add(1,psFuelList.executeQuery());
        vResultSetAux.add(3,vResultSetFuelList);
        vArgFuelList = null;
        vResultSetFuelList = null;
      }

      {
        Vector vArgDelMagnitude = (Vector) vArguments.get(4);
        if (vArgDelMagnitude.size() != 1)
          throw new isf.util.GcqsQuerySystemException(1L,
                                                      "Invalid number of arguments");
        psDelMagnitude.setString(1, (String) vArgDelMagnitude.get(0));

        Vector vResultSetDelMagnitude = new Vector(2);
        vResultSetDelMagnitude.add(0,"CENCMB_GET_DEL_MAGNITUDE_QUERY");
        vResultSetDelMagnitude.add(1,psDelMagnitude.executeQuery());
        vResultSetAux.add(4,vResultSetDelMagnitude);
        vArgDelMagnitude = null;
        vResultSetDelMagnitude = null;
      }

      {
        Vector vArgDelivery = (Vector) vArguments.get(5);
        if (vArgDelivery.size() != 1)
          throw new isf.util.GcqsQuerySystemException(1L,
                                                      "Invalid number of arguments");
        // Block 5's string is parsed to a long; a non-numeric value ends the run with code -2.
        psSupplyDelivery.setLong(1, (new Double((String) vArgDelivery.get(0))).longValue());

        Vector vResultSetDelivery = new Vector(2);
        vResultSetDelivery.add(0,"CENCMB_GET_SUPPLY_DELIVERY_QUERY");
        vResultSetDelivery.add(1,psSupplyDelivery.executeQuery());
        vResultSetAux.add(5,vResultSetDelivery);
        vArgDelivery = null;
        vResultSetDelivery = null;
      }

      {
        Vector vArgTest = (Vector) vArguments.get(6);
        if (vArgTest.size() != 1)
          throw new isf.util.GcqsQuerySystemException(1L,
                                                      "Invalid number of arguments");
        psSupplyTest.setLong(1, (new Double((String) vArgTest.get(0))).longValue());

        Vector vResultSetTest = new Vector(2);
        vResultSetTest.add(0,"CENCMB_GET_SUPPLY_TEST_QUERY");
        vResultSetTest.add(1,psSupplyTest.executeQuery());
        vResultSetAux.add(6,vResultSetTest);
        vArgTest = null;
        vResultSetTest = null;
      }

      {
        Vector vArgSupplyUnit = (Vector) vArguments.get(7);
        if (vArgSupplyUnit.size() != 1)
          throw new isf.util.GcqsQuerySystemException(1L,
                                                      "Invalid number of arguments");
        psSupplyUnit.setLong(1, (new Double((String) vArgSupplyUnit.get(0))).longValue());

        Vector vResultSetSupplyUnit = new Vector(2);
        vResultSetSupplyUnit.add(0,"CENCMB_GET_SUPPLY_UNIT_QUERY");
        vResultSetSupplyUnit.add(1,psSupplyUnit.executeQuery());
        vResultSetAux.add(7,vResultSetSupplyUnit);
        vArgSupplyUnit = null;
        vResultSetSupplyUnit = null;
      }

      {
        // No block is read here, because psContract was validated and bound in prepare.
        Vector vResultSetContract = new Vector(2);
        vResultSetContract.add(0,"CENCMB_GET_CONTRACT_BY_UD_SUMIN_QUERY");
        vResultSetContract.add(1,psContract.executeQuery());
        vResultSetAux.add(8,vResultSetContract);
        vResultSetContract = null;
      }
      // Results are published only now, after all nine queries have run.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(java.sql.SQLException sqlex)
    {
      throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch(java.lang.Exception ex)
    {
      throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
