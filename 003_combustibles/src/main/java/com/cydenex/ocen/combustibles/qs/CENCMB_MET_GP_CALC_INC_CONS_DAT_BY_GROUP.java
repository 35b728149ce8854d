package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_MET_GP_CALC_INC_CONS_DAT_BY_GROUP implements IExecutorMethod {
  /**
   * To store the error messages.
   */
  private String strError = null;

  /**
   * Name of the method.
   */
  private String strMethodName = null;

  /**
   * Values of the arguments.
   */
  private Vector vArguments = null;

  /**
   * The result set vector.
   */
  private Vector vResultSet = null;

  /**
   * To know if the connection was set.
   */
  private boolean bSetConnection = false;

  /**
   * Prepared Statement for the CENCMB_QRY_GP_CALC_INC_CONS_DAT_BY_GROUP query.
   */
  private PreparedStatement psDatByGroup = null;

  /**
   * Prepared Statement for the CENCMB_QRY_GP_CALC_INC_CONS_BY_GROUP query.
   */
  private PreparedStatement psConsByGroup = null;

  /**
   * The pool object.
   */
  private Pool refPool = Pool.getInstance();

  /**
   * The Connection object associated with the dbcencom database.
   */
  private Connection conndbcencom = null;

  /**
   * Stores the arguments to execute the method, and initialize some of the needed
   * variables.
   * @param strMethod Name of the method.
   * @param vArgumentValues Vector with the arguments values.
   * @param lUserId User code to execute the method.
   * @param strUserName Login of the user.
   * @param lProfileId User profile code.
   * @param strLanguage User language.
   * @param strCountry User country or region.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * Sets the connection to the database.
   * @param conn Reference to the connection object.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * Returns the maximum number of records that can be returned for every query.
   * The results are stored in a vector.
   * @return vMaxNumberOfRecords Vector with the maximum number of records for every
   * query.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(2);

    // CENCMB_QRY_GP_CALC_INC_CONS_DAT_BY_GROUP
    vMaxNumberOfRecords.add(0, new Integer(0));

    // CENCMB_QRY_GP_CALC_INC_CONS_BY_GROUP
    vMaxNumberOfRecords.add(1, new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * Returns the ResultSet associated with a given query name.
   * @param strQueryName Name of the query.
   * @return rs ResultSet of a given query name.
   * @throws NameNotFoundException If the query name is unknown.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENCMB_QRY_GP_CALC_INC_CONS_DAT_BY_GROUP"))
      return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
    else {
      if (strQueryName.equals("CENCMB_QRY_GP_CALC_INC_CONS_BY_GROUP"))
        return (ResultSet)(((Vector)vResultSet.get(1)).get(1));
      else
        throw new NameNotFoundException(13L, strQueryName);
    }
  }

  /**
   * The user wants to execute now the method. This method only garantees that the
   * cursor is of type FORWARD_ONLY.
   * @return Returns true if a ResultSet object is obtained.
   * @throws GcqsQuerySystemException If there were errors while executing the queries.
   */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * The user wants to execute now the method and it uses a given type of cursor.
   * @param nBrowseMode The type of cursor.
   * @return Returns true if a ResultSet object is obtained.
   * @throws GcqsQuerySystemException If there were errors while executing the queries.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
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

  /**
   * The user wants to execute a method, passing to it the arguments values. This
   * method only garantees that the cursor is of type FORWARD_ONLY.
   * @param strMethod Name of the method.
   * @param vArgumentsParam Vector with the arguments values.
   * @return Returns true if a ResultSet object is obtained.
   * @throws GcqsQuerySystemException If there were errors while executing the queries.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * The user wants to execute a method, passing to it the arguments values and using
   * a type of cursor.
   * @param strMethod Name of the method.
   * @param vArgumentsParam Vector with the arguments values.
   * @param nBrowseMode Type of cursor.
   * @return Returns true if a ResultSet object is obtained.
   * @throws GcqsQuerySystemException If there were errors while executing the queries.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();

      strMethodName = strMethod;
      vArguments = vArgumentsParam;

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

  /**
   * Returns the name (String) of the query associated with the ResultSet returned by
   * execute and the corresponding ResultSet.
   * @return vResultSet Vector with the name of the query and the corresponding
   * ResultSet.
   */
  public Vector getResults() {
    return vResultSet;
  }

  /**
   * Closes the PreparedStatements and the Connection used by the Utility.
   * @throws SQLException If there were errors closing the PreparedStatements or the
   * Connections.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;

    try {
      if (psDatByGroup != null)
        psDatByGroup.close();
    }
    catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psDatByGroup = null;

    try {
      if (psConsByGroup != null)
        psConsByGroup.close();
    }
    catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psConsByGroup = null;

    if (bError || !closeConnections())
      throw new SQLException(strError);
  }

  /**
   * Prepares de PreparedStatements of the queries.
   * @param nBrowseMode Type of cursor.
   * @throws SQLException If there were errors in the preparation of the queries.
   * @throws GcqsQuerySystemException If there were errors in the sizes of arrays or
   * vectors related with the values of the parameters of the queries.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // One block of arguments is expected for each of the two queries
    if (vArguments.size() != 2)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new SQLException(strError);

    // CENCMB_QRY_GP_CALC_INC_CONS_DAT_BY_GROUP
    psDatByGroup = conndbcencom.prepareStatement("SELECT CONFIG_PRESUP.ID_CFG_UNID_PRESUP,   \t CONFIG_PRESUP.DES_UNID_PRESUP,   \t CONFIG_PRESUP.COD_CENTRAL,   \t CONFIG_PRESUP.ID_TIPO,   \t CONFIG_PRESUP.ID_SUBTIPO,   \t CONFIG_PRESUP.ID_COMBUSTIBLE,   \t CONFIG_PRESUP.DES_CENTRAL,    \t RATIOS_CONSUMO_GRUPO.COD_GRUPO,   \t RATIOS_CONSUMO.FEC_RATIO,   \t DET_RATIOS_CONSUMO.CANTIDAD_TOTAL_CONSUMO,   \t DET_RATIOS_CONSUMO.COSTE_TOTAL_CONSUMO,   \t NVL((SELECT VALOR    FROM CENCMB_CALIDAD_RATIOS CALIDAD_RATIOS   \t WHERE   \t\t\t \tDET_RATIOS_CONSUMO.N_DET_RATIOS_CONSUMO = CALIDAD_RATIOS.N_DET_RATIOS_CONSUMO (+) AND   \t\t\t\tCALIDAD_RATIOS.COD_PARAMETRO = (SELECT COD_PARAM_ENERG_PPTO   \t\t\t\t\t\t\t\t\t\t\t FROM CENCMB_DATOS_NIVEL_AGR NIVEL_AGR   \t\t\t\t\t\t\t\t\t \t\t WHERE DET_RATIOS_CONSUMO.COD_TIPO_COMBUSTIBLE = NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND   \t\t\t\t\t\t\t\t\t\t\t\t \t (NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL OR   \t\t\t\t\t\t\t\t\t\t \t\t\t (DET_RATIOS_CONSUMO.COD_SUBTIPO_COMBUSTIBLE IS NOT NULL AND   \t\t\t\t\t\t\t\t\t\t\t\t\t\t DET_RATIOS_CONSUMO.COD_SUBTIPO_COMBUSTIBLE = NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE)))),0) PCI   FROM   \t(SELECT   \t CFG_UNID_PRES.ID_CFG_UNID_PRESUP,   \t CFG_UNID_PRES.DES_UNID_PRESUP,   \t CFG_UNID_PRES_ELEM.COD_CENTRAL,   \t CFG_COMBUSTIBLES.ID_TIPO,   \t CFG_COMBUSTIBLES.ID_SUBTIPO,   \t CFG_COMBUSTIBLES.ID_COMBUSTIBLE,   \t (SELECT ELEM.NOM_FUNCIONAL   \t FROM CENBDE_ELEMENTOS ELEM   \t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL) DES_CENTRAL   \tFROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,   \t CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   \t CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM,    CENCMB_PPT_CFG_COMB CFG_COMBUSTIBLES   \tWHERE CFG_PRESUP.ANYO = ? AND   \t CFG_PRESUP.COD_ESTADO = (SELECT VALOR   \t FROM CENBDT_GLOBAL_CTE   \t WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND   \t CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND   \t CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND   \t CFG_PRESUP.COD_EMPRESA = ? AND    CFG_COMBUSTIBLES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES.ID_CFG_UNID_PRESUP) CONFIG_PRESUP,   \tCENCMB_RATIOS_CONSUMO RATIOS_CONSUMO,   \tCENCMB_RATIOS_CONSUMO_GRUPO RATIOS_CONSUMO_GRUPO,   \tCENCMB_DET_RATIOS_CONSUMO DET_RATIOS_CONSUMO   WHERE    RATIOS_CONSUMO.COD_TIPO_RATIO = (SELECT VALOR   \t FROM CENBDT_GLOBAL_CTE   \t WHERE GLOBAL_CTE = 'CMB_type_ratio_firm') AND   \tRATIOS_CONSUMO.FEC_RATIO BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD') AND   \tRATIOS_CONSUMO.N_RATIOS_CONSUMO = RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO AND   \tRATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO_GRUPO = DET_RATIOS_CONSUMO.N_RATIOS_CONSUMO_GRUPO AND    DET_RATIOS_CONSUMO.COD_TIPO_COMBUSTIBLE = CONFIG_PRESUP.ID_TIPO AND   \t\t(CONFIG_PRESUP.ID_SUBTIPO IS NULL OR   \t\t\tCONFIG_PRESUP.ID_SUBTIPO = DET_RATIOS_CONSUMO.COD_SUBTIPO_COMBUSTIBLE) AND   \t\t(CONFIG_PRESUP.ID_COMBUSTIBLE IS NULL OR   \t\t\tCONFIG_PRESUP.ID_COMBUSTIBLE = DET_RATIOS_CONSUMO.N_COMBUSTIBLE) AND   \tRATIOS_CONSUMO.COD_CENTRAL = CONFIG_PRESUP.COD_CENTRAL", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    // Establish that there is no limit in the number of records returned by the
    // queries.
    psDatByGroup.setMaxRows(0);

    Vector vQueryArgument = (Vector)vArguments.get(1);

    if (vQueryArgument.size() != 5)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

    boolean bArrayExpected = false;

    try {
      // Instead of preparing psConsByGroup with the basic form of the query, its
      // complete form is used, previously having substituted the arguments.

      PatternTemplateSQL ptSQL = new PatternTemplateSQL("SELECT DISTINCT CFG_UNID_PRES.ID_CFG_PRESUP, CFG_UNID_PRES.ID_CFG_UNID_PRESUP,    CFG_UNID_PRES.DES_UNID_PRESUP, CFG_UNID_PRES_ELEM.COD_CENTRAL,    CFG_COMBUSTIBLES.ID_TIPO,    (SELECT DESCRIPCION    FROM CENBDT_TIPO_COMBUSTIBLE    WHERE CFG_COMBUSTIBLES.ID_TIPO = N_TIPO_COMBUSTIBLE(+)) DES_TIPO,    CFG_COMBUSTIBLES.ID_SUBTIPO,    (SELECT DESCRIPCION    FROM CENBDT_SUBTIPO_COMBUSTIBLE    WHERE CFG_COMBUSTIBLES.ID_SUBTIPO = N_SUBTIPO_COMBUSTIBLE(+))    DES_SUBTIPO,    CFG_COMBUSTIBLES.ID_COMBUSTIBLE,    (SELECT DESCRIPCION    FROM CENBDT_COMBUSTIBLE    WHERE CFG_COMBUSTIBLES.ID_COMBUSTIBLE = N_COMBUSTIBLE(+))    DES_COMBUSTIBLE,    (SELECT ELEM.NOM_FUNCIONAL    FROM CENBDE_ELEMENTOS ELEM    WHERE ELEM.ID_SECUENCIAL_ELEMENTOS =    CFG_UNID_PRES_ELEM.COD_CENTRAL)    DES_CENTRAL,    GRUPOS.COD_GRUPO, GRUPOS.DES_GRUPO,   CFG_COMBUSTIBLES.ID_UNIDAD_COMBUS,   \t (SELECT DESCRIPCION    \t FROM CENBDT_V_UNIDADES_ABRV UNIDADES    \t WHERE UNIDADES.CODIGO = CFG_COMBUSTIBLES.ID_UNIDAD_COMBUS) DES_UNIDAD_COMBUS,    \t UNIDAD_COMBUS.ID_UNIDAD_COMBUS_PREVISTOS,   \t (SELECT DESCRIPCION    \t FROM CENBDT_V_UNIDADES_ABRV UNIDADES    \t WHERE UNIDADES.CODIGO = UNIDAD_COMBUS.ID_UNIDAD_COMBUS_PREVISTOS) DES_UNIDAD_COMBUS_PREVISTOS, \t    CFG_COMBUSTIBLES.PCI_CONSUMO, CFG_COMBUSTIBLES.ID_UNIDAD_PCI_CONSUMO,    (SELECT DESCRIPCION    FROM CENBDT_V_UNIDADES_ABRV UNIDADES    WHERE UNIDADES.CODIGO =    CFG_COMBUSTIBLES.ID_UNIDAD_PCI_CONSUMO)    DES_UNIDAD_PCI_CONSUMO,    DAT_NIVEL_AGR.COD_TERM_EN_CON,    DAT_NIVEL_AGR.FLAG_MANUAL    FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,    CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,    CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM,    CENCMB_PPT_CFG_COMB CFG_COMBUSTIBLES,    CENCMB_ELEM_ALMAC_GRUPOS ELEM_ALMAC,    CENCMB_DATOS_NIVEL_AGR DAT_NIVEL_AGR,    (SELECT (SELECT ID_SECUENCIAL_ELEMENTOS    FROM (SELECT *    FROM CENBDE_V_ELEMENTOS    WHERE NUM_NIVEL <= 5)    WHERE COD_TIPO_ELEMENTO =    (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE =    'CMB_central_element_type_bdi')    CONNECT BY PRIOR COD_FUNCIONAL_PADRE =    COD_FUNCIONAL    START WITH ID_SECUENCIAL_ELEMENTOS =    GRUPOS.COD_GRUPO)    COD_CENTRAL,    GRUPOS.COD_GRUPO, GRUPOS.DES_GRUPO    FROM (SELECT ID_SECUENCIAL_ELEMENTOS AS COD_GRUPO,    NOM_FUNCIONAL AS DES_GRUPO    FROM (SELECT *    FROM CENBDE_V_ELEMENTOS    WHERE NUM_NIVEL <= 5)    WHERE COD_TIPO_ELEMENTO =    (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE =    'CMB_group_element_type_bdi')    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    START WITH ID_SECUENCIAL_ELEMENTOS IN (    SELECT COD_CENTRAL    FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,    CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,    CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM    WHERE CFG_PRESUP.ANYO = ?    AND CFG_PRESUP.COD_ESTADO =    (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE =    'CMB_GP_budget_status_validated')    AND CFG_PRESUP.ID_CFG_PRESUP =    CFG_UNID_PRES.ID_CFG_PRESUP    AND CFG_UNID_PRES.ID_CFG_UNID_PRESUP =    CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP    AND CFG_PRESUP.COD_EMPRESA = ? )) GRUPOS) GRUPOS,    (SELECT ID_SECUENCIAL_ELEMENTOS AS COD_ELEMENTO,    SUM (DECODE (NOM_CARACTERISTICA,    (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE =    'CMB_NAM_CHARACTS_FUEL_TYPE'), VALOR_CARACTERISTICA,    NULL    )    ) TIPO,    SUM    (DECODE (NOM_CARACTERISTICA,    (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE =    'CMB_NAM_CHARACTS_FUEL_SUBTYPE'), VALOR_CARACTERISTICA,    NULL    )    ) SUBTIPO,    SUM (DECODE (NOM_CARACTERISTICA,    (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_NAM_CHARACTS_FUEL'), VALOR_CARACTERISTICA,    NULL    )    ) COMBUSTIBLE    FROM (SELECT ID_SECUENCIAL_INVENTARIO,    ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO    FROM (SELECT ID_SECUENCIAL_INVENTARIO,    ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL,    COD_FUNCIONAL_PADRE, COD_TIPO_ELEMENTO    FROM CENBDE_V_ELEMENTOS ELEM_DOWN    WHERE COD_TIPO_ELEMENTO IN    (? )) ELEMENTOS_VIRTU    WHERE COD_TIPO_ELEMENTO IN    (? )    START WITH ID_SECUENCIAL_ELEMENTOS IN (? )    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS,    CENBDT_REF_COD_PARAM REF_COD_CARACT,    CENBDE_VALOR_CARAC_TIPO,    CENBDE_V_TIPO_RESTO    WHERE REF_COD_CARACT.COD_CLAVE IN (    SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_fuel_subtype_element_type_PILA'    OR GLOBAL_CTE = 'CMB_fuel_element_type_PILA'    OR GLOBAL_CTE = 'CMB_fuel_type_element_type_PILA'    OR GLOBAL_CTE = 'CMB_fuel_type_element_type'    OR GLOBAL_CTE = 'CMB_fuel_element_type'    OR GLOBAL_CTE = 'CMB_fuel_type_element_type'    OR GLOBAL_CTE = 'CMB_fuel_subtype_element_type')    AND CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO =    ELEMENTOS.ID_SECUENCIAL_INVENTARIO    AND CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO =    CENBDE_V_TIPO_RESTO.ID_TIPO_RESTO    AND CENBDE_V_TIPO_RESTO.COD_TIPO_ELEMENTO =    ELEMENTOS.COD_TIPO_ELEMENTO    AND TO_CHAR (CENBDE_V_TIPO_RESTO.ID_TIPO_RESTO) =    REF_COD_CARACT.CODIGO    GROUP BY ID_SECUENCIAL_ELEMENTOS) ELEM_COMBUSTIBLE,   \t (SELECT COD_VALOR_PARAM AS ID_UNIDAD_COMBUS_PREVISTOS FROM CENCMB_PARAM_FUNC_COMB   \t \t\t WHERE COD_PARAM_FUNC = 'CMB_unidad_energia_termica_presupuestada'   \t\t\t AND COD_EMPRESA = ? ) UNIDAD_COMBUS    WHERE CFG_PRESUP.ANYO = ?    AND CFG_PRESUP.COD_ESTADO =    (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated')    AND CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP    AND CFG_UNID_PRES.ID_CFG_UNID_PRESUP =    CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP    AND GRUPOS.COD_CENTRAL = CFG_UNID_PRES_ELEM.COD_CENTRAL    AND CFG_PRESUP.COD_EMPRESA = ?    AND CFG_COMBUSTIBLES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES.ID_CFG_UNID_PRESUP    AND ELEM_ALMAC.COD_GRUPO = GRUPOS.COD_GRUPO    AND COD_ELEM_ALMAC = ELEM_COMBUSTIBLE.COD_ELEMENTO    AND CFG_COMBUSTIBLES.ID_TIPO = ELEM_COMBUSTIBLE.TIPO    AND ( CFG_COMBUSTIBLES.ID_SUBTIPO = ELEM_COMBUSTIBLE.SUBTIPO    OR ( CFG_COMBUSTIBLES.ID_SUBTIPO IS NULL    AND ELEM_COMBUSTIBLE.SUBTIPO IS NULL    )    )    AND ( CFG_COMBUSTIBLES.ID_COMBUSTIBLE = ELEM_COMBUSTIBLE.COMBUSTIBLE    OR ( CFG_COMBUSTIBLES.ID_COMBUSTIBLE IS NULL    AND ELEM_COMBUSTIBLE.COMBUSTIBLE IS NULL    )    )    AND CFG_COMBUSTIBLES.ID_TIPO = DAT_NIVEL_AGR.COD_TIPO_COMBUSTIBLE (+)    AND (CFG_COMBUSTIBLES.ID_SUBTIPO = DAT_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE OR DAT_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL)    AND ( DAT_NIVEL_AGR.COD_EMPRESA IS NULL    OR DAT_NIVEL_AGR.COD_EMPRESA = ? )");

      bArrayExpected = false;
      ptSQL.setArgument(0, (String)vQueryArgument.get(3), 1);

      bArrayExpected = false;
      ptSQL.setArgument(1, (String)vQueryArgument.get(4), 1);

      bArrayExpected = true;
      if(((String[])vQueryArgument.get(0)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL.setArgumentArray(2, (String[])vQueryArgument.get(0), 0);

      bArrayExpected = true;
      if(((String[])vQueryArgument.get(1)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL.setArgumentArray(3, (String[])vQueryArgument.get(1), 0);

      bArrayExpected = true;
      if(((String[])vQueryArgument.get(2)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL.setArgumentArray(4, (String[])vQueryArgument.get(2), 0);

      bArrayExpected = false;
      ptSQL.setArgument(5, (String)vQueryArgument.get(4), 1);

      bArrayExpected = false;
      ptSQL.setArgument(6, (String)vQueryArgument.get(3), 1);

      bArrayExpected = false;
      ptSQL.setArgument(7, (String)vQueryArgument.get(4), 1);

      bArrayExpected = false;
      ptSQL.setArgument(8, (String)vQueryArgument.get(4), 1);

      try {
        psConsByGroup = conndbcencom.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Establish that there is no limit in the number of records returned by the
        // queries.
        psConsByGroup.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ex) {
      throw new GcqsQuerySystemException((bArrayExpected ? 11L : 12L), (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
  }

  /**
   * Opens the connections with the database.
   * @return bOk Query system execution status.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        if (conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GP_CALC_INC_CONS_DAT_BY_GROUP");
      }
      catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  /**
   * Closes the connections with the database.
   * @return bOk Query system execution status.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        if (conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_MET_GP_CALC_INC_CONS_DAT_BY_GROUP", conndbcencom);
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
   * Executes the system query and gets the row with the query results.
   * @return Returns true if a ResultSet object is obtained.
   * @throws GcqsQuerySystemException If there were database errors.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(2);

      Vector vQueryArgument = (Vector)vArguments.get(0);

      if (vQueryArgument.size() != 4)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      psDatByGroup.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

      psDatByGroup.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());

      psDatByGroup.setString(3, (String)vQueryArgument.get(2));

      psDatByGroup.setString(4, (String)vQueryArgument.get(3));

      // CENCMB_QRY_GP_CALC_INC_CONS_DAT_BY_GROUP
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_QRY_GP_CALC_INC_CONS_DAT_BY_GROUP");

      // Use the argument values already stored in the PreparedStatement
      vResultSetQuery.add(1, psDatByGroup.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      // CENCMB_QRY_GP_CALC_INC_CONS_BY_GROUP
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENCMB_QRY_GP_CALC_INC_CONS_BY_GROUP");

      // Use the values of the arguments in the complete form
      vResultSetQuery1.add(1, psConsByGroup.executeQuery());

      vResultSetAux.add(1, vResultSetQuery1);

      vResultSet = vResultSetAux;

      return true;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
