/*
 * Reads a fixed set of configuration values by key from a global constant store, using a JDBC
 * connection and the lookup helpers in CenCmbShared, and serves them through getters. All loading
 * happens in the constructor, one lookup per field, and the class has no setters. Each instance is
 * therefore a snapshot of the store taken when it was built, and a new instance is needed to see
 * later changes. The only values not read from the store are the literal QS_ and COL_ strings
 * declared at the top.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.servlets.BusinessRuleException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * The connection passed to the constructor is used only during construction and is never stored.
 * After that, no getter touches the database, and a getter never fails on a closed connection.
 */
public class CenCmbOfficeControlConstants {

  /**
   * This is an instance field, not a static one, so callers need a constructed object to read it,
   * even though its value is a fixed literal. Each instance carries its own copy of the same
   * string.
   */
  public final String QS_MET_PUR_EXIS_CONS = "CENCMB_MET_DD_INTERFACE";

  /**
   * Like QS_MET_PUR_EXIS_CONS, this is fixed in code rather than loaded from the store, so
   * changing it means changing this literal and rebuilding.
   */
  public final String QS_MET_PCI_EXIST_REGUL = "CENCMB_MET_DD_PCI_REGUL_EXIST";

  /**
   * These static column-name constants can be read as CenCmbOfficeControlConstants.COL_... without
   * building an instance. Reading them runs no database lookup and cannot throw SQLException or
   * BusinessRuleException.
   */
  public static final String COL_PCI_REGUL_EXIST = "TE_PCI_REGUL_EXIST";
  public static final String COL_EXIST_FINAL_TOT = "EXIST_FINALES_TOT";
  public static final String COL_VAL_EXIST_FIN = "VAL_EXIST_FIN";
  public static final String COL_CENTRAL = "COD_CENTRAL";
  public static final String COL_GROUP = "COD_GRUPO";
  public static final String COL_FUEL_TYPE = "N_TIPO_COMBUSTIBLE";
  public static final String COL_FUEL_SUBTYPE = "N_SUBTIPO_COMBUSTIBLE";
  public static final String COL_UNIT_CODE = "COD_UNIDAD";
  public static final String COL_PHYSICAL_UNITS = "UNIDADES_FISICAS";
  public static final String COL_ECONOMIC_UNITS = "UNIDADES_ECONOMICAS";
  public static final String COL_POWER_UNITS = "UNIDADES_ENERGETICAS";

  /**
   * The "= null" initialisers only describe the state before the constructor body runs. Every
   * private field in the class is assigned a loaded value by the constructor, so getters never see
   * these nulls unless a lookup itself returns null.
   */
  private String _firmRatioId = null;

  private String _incurredAccumulated = null;

  /**
   * As a primitive long this defaults to 0 rather than null. The constructor overwrites it with
   * the numeric value from getGlobalCteLong, so getValueDivFactor can return it with no unboxing
   * or null check.
   */
  private long _valueDivFactor;

  /**
   * This holds the raw text of the flag. The boolean seen by callers is computed on each call by
   * useDivInterface, not stored.
   */
  private String _useDivInterface = null;

  private String _indFuelConsTherms = null;

  private String _indFuelConsPhUnits = null;

  private String _indFuelConsKEuro = null;

  private String _indFuelOutsTherms = null;

  private String _indFuelPurcTherms = null;

  private String _indFuelPurcPhUnits = null;

  private String _indFuelPurcKEuro = null;

  private String _indFuelExisTherms = null;

  private String _indFuelExisPhUnits = null;

  private String _indFuelExisKEuro = null;

  private String _indOutsRegulTherms = null;

  private String _indReguConsPhUnits = null;

  private String _indPurcRegulTherms = null;

  private String _indPurcRegulPhUnits = null;

  private String _indExisRegulTherms = null;

  private String _indExisRegulPhUnits = null;

  private String _indFuelExpedTherms = null;

  private String _indFuelExpedPhUnits = null;

  private String _indFuelTrasvTherms = null;

  private String _indFuelTrasvPhUnits = null;

  private String _indExisRegulKEur = null;

  private String _indFTollsKEur = null;

  private String _indVTollsKEur = null;

  private String _moneyEuro = null;

  private String _incurredMonthly = null;

  private String _reportId = null;

  private String _unitEuro = null;

  /**
   * These two fields have no initialiser, but Java gives them the same null default as the fields
   * around them. The constructor assigns both from the store.
   */
  private String _magnitudeEuro;
  private String _magnitudeMPCS;

  private String _unitTherms = null;

  private String _unitPhysicalUnits = null;

  private String _unitPhysicalUnitsGN = null;
  private String _unitPhysicalUnitsGasoleo = null;

  private String _unitWh = null;

  private String _unitM3 = null;

  private String _unitT = null;
  private String _magnitudePCI = null;
  private String _structureYear = null;

  private String _statusNotSend = null;

  private String _statusOk;

  private String _ratioStElementQuality;

  private String _fuelsModuleId;

  private String _existenceDifferentiator;

  /**
   * This is loaded with getGlobalCteLong, like _valueDivFactor, so it defaults to 0 only until the
   * constructor assigns it.
   */
  private long _coalImportSubtype;

  /**
   * Getters return the stored reference without reloading or copying it. Repeated calls on the
   * same instance return the same object, whatever has changed in the store since construction.
   */
  public String getFirmRatioId() {
    return _firmRatioId;
  }

  public String getIncurredAccumulated() {
    return _incurredAccumulated;
  }

  /**
   * The value comes from the numeric lookup of key CMB_DD_IND_VALUE_DIV_FACTOR, not from a parsed
   * string field.
   */
  public long getValueDivFactor() {
    return _valueDivFactor;
  }

  /**
   * The result is true only when the loaded text equals "1" exactly. For example, "1" gives true,
   * while "true", "Y", " 1" or "01" all give false. The call runs equals on the stored string, so
   * it relies on the constructor's lookup having produced a non-null value.
   */
  public boolean useDivInterface() {
    return _useDivInterface.equals("1");
  }

  public String getStatusNotSend() {
    return _statusNotSend;
  }

  public String getStatusOk() {
    return _statusOk;
  }

  /**
   * The field read here is declared further down the class. Java resolves it regardless of textual
   * position, and it is assigned inside the constructor like the others.
   */
  public String getStrStatusCorrect() {
    return _strStatusCorrect;
  }

  public String getRatioStElementQuality() {
    return _ratioStElementQuality;
  }

  public String getFuelsModuleId() {
    return _fuelsModuleId;
  }

  public String getIndFTollsKEur() {
    return _indFTollsKEur;
  }

  public String getIndVTollsKEur() {
    return _indVTollsKEur;
  }

  public String getExistenceDifferentiator() {
    return _existenceDifferentiator;
  }

  /**
   * This returns the value from the numeric lookup of CMB_SUBTYPE_COAL_IMPORT, held as a primitive
   * long.
   */
  public long getCoalImportSubtype() {
    return _coalImportSubtype;
  }

  /**
   * Each value is fetched with its own call, using the same connection and the same errorBundle,
   * which is passed unchanged to every lookup. If any lookup throws SQLException or
   * BusinessRuleException, construction stops at that call and no instance is produced. The error
   * surfaced is always from the first failing key in the order written here. The field values do
   * not depend on this order, because no lookup reads another field.
   */
  public CenCmbOfficeControlConstants(Connection conn, ResourceBundle errorBundle)
      throws SQLException, BusinessRuleException {
    // Keys are passed as literal strings, so a key renamed in the store must be renamed here too.
    // Otherwise this lookup is the one that fails, and the whole constructor fails with it.
    _centralObjectType = CenCmbShared.getGlobalCteString(conn, "CMB_central_element_type_bdi",
        errorBundle);
    _groupObjectType = CenCmbShared.getGlobalCteString(conn, "CMB_group_element_type_bdi",
        errorBundle);
    // This is one of only two lookups that use getGlobalCteLong. The result is assigned straight
    // to a long field, so the value in the store must be numeric.
    _coalImportSubtype = CenCmbShared.getGlobalCteLong(conn, "CMB_SUBTYPE_COAL_IMPORT", errorBundle);
    _existenceDifferentiator = CenCmbShared.getGlobalCteString(conn, "CMB_exist_differentiating",
        errorBundle);
    _fuelsModuleId = CenCmbShared.getGlobalCteString(conn, "CMB_module_id", errorBundle);
    _ratioStElementQuality = CenCmbShared.getGlobalCteString(conn,
        "CMB_rat_storage_element_quality", errorBundle);
    // The status codes stored here are separate values from the CMB_DD_STR_STATUS_* texts loaded
    // further down. Each pair, such as _statusOk and _strStatusOk, comes from two different keys,
    // so the code and its text can be changed independently in the store.
    _statusNotSend = CenCmbShared.getGlobalCteString(conn, "CMB_DD_STATUS_NOT_SEND", errorBundle);
    _statusResponsePending = CenCmbShared.getGlobalCteString(conn, "CMB_DD_STATUS_RESPONSE_PENDING",
        errorBundle);
    _statusOk = CenCmbShared.getGlobalCteString(conn, "CMB_DD_STATUS_OK", errorBundle);
    _statusError = CenCmbShared.getGlobalCteString(conn, "CMB_DD_STATUS_ERROR", errorBundle);
    _statusNotManaged = CenCmbShared.getGlobalCteString(conn, "CMB_DD_STATUS_NOT_MANAGED",
        errorBundle);
    _moneyEuro = CenCmbShared.getGlobalCteString(conn, "CMB_DD_IND_MONEY_EUR", errorBundle);
    _incurredMonthly = CenCmbShared.getGlobalCteString(conn, "CMB_DD_IND_INCURRED_MONTHLY",
        errorBundle);
    _reportId = CenCmbShared.getGlobalCteString(conn, "CMB_DD_IND_REPORT_ID", errorBundle);
    // Units, magnitudes and indicators are each loaded from their own key. For example, the euro
    // unit (CMB_DD_UNIT_ID_EUR) and the euro magnitude (CMB_DD_MAGNITUDE_ID_EUR) may hold
    // different values, and callers must pick the matching getter.
    _unitEuro = CenCmbShared.getGlobalCteString(conn, "CMB_DD_UNIT_ID_EUR", errorBundle);
    _magnitudeEuro = CenCmbShared.getGlobalCteString(conn, "CMB_DD_MAGNITUDE_ID_EUR", errorBundle);
    _magnitudeMPCS = CenCmbShared.getGlobalCteString(conn, "CMB_DD_MAGNITUDE_ID_MPCS", errorBundle);
    _unitTherms = CenCmbShared.getGlobalCteString(conn, "CMB_DD_UNIT_ID_THERMS", errorBundle);
    _unitPhysicalUnits = CenCmbShared.getGlobalCteString(conn, "CMB_DD_UNIT_PHUNITS", errorBundle);
    _unitPhysicalUnitsGN = CenCmbShared.getGlobalCteString(conn, "CMB_Subtype_GN", errorBundle);
    _unitPhysicalUnitsGasoleo = CenCmbShared.getGlobalCteString(conn, "CMB_Subtype_Gasoleo",
        errorBundle);
    _unitWh = CenCmbShared.getGlobalCteString(conn, "CMB_DD_UNIT_ID_WH", errorBundle);
    _unitM3 = CenCmbShared.getGlobalCteString(conn, "CMB_DD_UNIT_ID_M3", errorBundle);
    _unitT = CenCmbShared.getGlobalCteString(conn, "CMB_DD_UNIT_ID_T", errorBundle);
    _magnitudePCI = CenCmbShared.getGlobalCteString(conn, "CMB_COD_TERM_EN_PCI", errorBundle);
    _structureYear = CenCmbShared.getGlobalCteString(conn, "CMB_DD_STRUCTURE_YEAR", errorBundle);
    // Each indicator key here has a matching description key in the block under "descripcion
    // campos". For example, CMB_DD_FUEL_CONS_TERM goes with CMB_DESC_FUEL_CONS_TERM. Adding an
    // indicator therefore usually means adding a field, a lookup and a getter in both blocks.
    _indFuelConsTherms = CenCmbShared.getGlobalCteString(conn, "CMB_DD_FUEL_CONS_TERM", errorBundle);
    _indFuelConsPhUnits = CenCmbShared.getGlobalCteString(conn, "CMB_DD_FUEL_CONS_PHUNITS",
        errorBundle);
    _indFuelConsKEuro = CenCmbShared.getGlobalCteString(conn, "CMB_DD_FUEL_CONS_KEUR", errorBundle);
    _indFuelOutsTherms = CenCmbShared.getGlobalCteString(conn, "CMB_DD_FUEL_OUTS_TERM", errorBundle);
    _indFuelPurcTherms = CenCmbShared.getGlobalCteString(conn, "CMB_DD_FUEL_PURC_TERM", errorBundle);
    _indFuelPurcPhUnits = CenCmbShared.getGlobalCteString(conn, "CMB_DD_FUEL_PURC_PHUNITS",
        errorBundle);
    _indFuelPurcKEuro = CenCmbShared.getGlobalCteString(conn, "CMB_DD_FUEL_PURC_KEUR", errorBundle);
    _indFuelExisTherms = CenCmbShared.getGlobalCteString(conn, "CMB_DD_FUEL_EXIS_TERM", errorBundle);
    _indFuelExisPhUnits = CenCmbShared.getGlobalCteString(conn, "CMB_DD_FUEL_EXIS_PHUNITS",
        errorBundle);
    _indFuelExisKEuro = CenCmbShared.getGlobalCteString(conn, "CMB_DD_FUEL_EXIS_KEUR", errorBundle);
    _indOutsRegulTherms = CenCmbShared.getGlobalCteString(conn, "CMB_DD_OUTS_REGU_TERM", errorBundle);
    _indReguConsPhUnits = CenCmbShared.getGlobalCteString(conn, "CMB_DD_CONS_REGU_PHUNITS",
        errorBundle);
    _indPurcRegulTherms = CenCmbShared.getGlobalCteString(conn, "CMB_DD_PURC_REGU_TERM", errorBundle);
    _indPurcRegulPhUnits = CenCmbShared.getGlobalCteString(conn, "CMB_DD_PURC_REGU_PHUNITS",
        errorBundle);
    _indExisRegulTherms = CenCmbShared.getGlobalCteString(conn, "CMB_DD_EXIS_REGU_TERM", errorBundle);
    _indExisRegulPhUnits = CenCmbShared.getGlobalCteString(conn, "CMB_DD_EXIS_REGU_PHUNITS",
        errorBundle);
    _indFuelExpedTherms = CenCmbShared.getGlobalCteString(conn, "CMB_DD_FUEL_EXPE_TERM", errorBundle);
    _indFuelExpedPhUnits = CenCmbShared.getGlobalCteString(conn, "CMB_DD_FUEL_EXPE_PHUNITS",
        errorBundle);
    _indFuelTrasvTherms = CenCmbShared.getGlobalCteString(conn, "CMB_DD_FUEL_TRAS_TERM", errorBundle);
    _indFuelTrasvPhUnits = CenCmbShared.getGlobalCteString(conn, "CMB_DD_FUEL_TRAS_PHUNITS",
        errorBundle);
    _indExisRegulKEur = CenCmbShared.getGlobalCteString(conn, "CMB_DD_EXIS_REGU_KEUR", errorBundle);
    _indFTollsKEur = CenCmbShared.getGlobalCteString(conn, "CMB_DD_PEAJES_FIJOS", errorBundle);
    _indVTollsKEur = CenCmbShared.getGlobalCteString(conn, "CMB_DD_PEAJES_VARIABLES", errorBundle);
    // The login and password are loaded like every other constant and returned unchanged by
    // getUserLogin and getUserPassword. No transformation is applied here.
    _userLogin = CenCmbShared.getGlobalCteString(conn, "CMB_DIV_USER_LOGIN", errorBundle);
    _userPassword = CenCmbShared.getGlobalCteString(conn, "CMB_DIV_USER_PASSWORD", errorBundle);
    _msgTypeDailyEntry = CenCmbShared.getGlobalCteString(conn, "CMB_DIV_MSG_TYPE_DAILY_ENT",
        errorBundle);
    _msgTypeDailyConsumption = CenCmbShared.getGlobalCteString(conn, "CMB_DIV_MSG_TYPE_DAILY_CON",
        errorBundle);
    _msgTypeMonthlyEntry = CenCmbShared.getGlobalCteString(conn, "CMB_DIV_MSG_TYPE_MONTH_ENT",
        errorBundle);
    _msgTypeMonthlyConsumption = CenCmbShared.getGlobalCteString(conn, "CMB_DIV_MSG_TYPE_MONTH_CON",
        errorBundle);
    _compTypeSieAccounting = CenCmbShared.getGlobalCteString(conn, "CMB_DIV_COMP_TYPE_SIE_ACC",
        errorBundle);
    _compTypeSieBackdown = CenCmbShared.getGlobalCteString(conn, "CMB_DIV_COMP_TYPE_SIE_RET",
        errorBundle);
    _compTypeOfficeControl = CenCmbShared.getGlobalCteString(conn, "CMB_DIV_COMP_TYPE_OFF_CTRL",
        errorBundle);
    _cmbSystemProcedence = CenCmbShared.getGlobalCteString(conn, "CMB_DIV_SYSTEM_PROCEDENCE",
        errorBundle);
    // The prefix, endpoint, system origin, component types and message types are stored as plain
    // strings. Any parsing or combining of them happens in the callers.
    _ocenDivPrefix = CenCmbShared.getGlobalCteString(conn, "CMB_DIV_OCEN_SEQ_PREFIX", errorBundle);
    _divWsEndPoint = CenCmbShared.getGlobalCteString(conn, "CMB_DIV_WS_ENDPOINT", errorBundle);
    _statusError = CenCmbShared.getGlobalCteString(conn, "CMB_DD_STATUS_ERROR", errorBundle);
    _strStatusOk = CenCmbShared.getGlobalCteString(conn, "CMB_DD_STR_STATUS_OK", errorBundle);
    _strStatusPcsError = CenCmbShared.getGlobalCteString(conn, "CMB_DD_STR_STATUS_PCS_ERROR",
        errorBundle);
    _strStatusUsvError = CenCmbShared.getGlobalCteString(conn, "CMB_DD_STR_STATUS_USV_ERROR",
        errorBundle);
    _strStatusResponsePending = CenCmbShared.getGlobalCteString(conn,
        "CMB_DD_STR_STATUS_RESPONSE_PENDING", errorBundle);
    _strStatusError = CenCmbShared.getGlobalCteString(conn, "CMB_DD_STR_STATUS_ERROR", errorBundle);
    _strStatusNotManaged = CenCmbShared.getGlobalCteString(conn, "CMB_DD_STR_STATUS_NOT_MANAGED",
        errorBundle);
    // This is assigned to a field that is declared after the constructor. That works because Java
    // runs all field initialisers before the constructor body, whatever their position in the
    // file.
    _strStatusCorrect =
        CenCmbShared.getGlobalCteString(conn, "CMB_DD_STR_STATUS_CORRECT", errorBundle);
    // The value is kept as text. It is turned into a boolean only when useDivInterface is called,
    // so a store value other than "1" quietly means false.
    _useDivInterface =
        CenCmbShared.getGlobalCteString(conn, "CMB_USE_DIV_INTERFACE", errorBundle);

    // descripcion campos
    _descFuelConsTerm = CenCmbShared.getGlobalCteString(conn, "CMB_DESC_FUEL_CONS_TERM",
        errorBundle);
    _descFuelConsPhUnits = CenCmbShared.getGlobalCteString(conn, "CMB_DESC_FUEL_CONS_PHUNITS",
        errorBundle);
    _descFuelConsKeur = CenCmbShared.getGlobalCteString(conn, "CMB_DESC_FUEL_CONS_KEUR",
        errorBundle);
    _descFuelOutsTerm = CenCmbShared.getGlobalCteString(conn, "CMB_DESC_FUEL_OUTS_TERM",
        errorBundle);
    _descFuelPurcTerm = CenCmbShared.getGlobalCteString(conn, "CMB_DESC_FUEL_PURC_TERM",
        errorBundle);
    _descFuelPurcKeur = CenCmbShared.getGlobalCteString(conn, "CMB_DESC_FUEL_PURC_KEUR",
        errorBundle);
    _descFuelPurcPhUnits = CenCmbShared.getGlobalCteString(conn, "CMB_DESC_FUEL_PURC_PHUNITS",
        errorBundle);
    _descFuelExisTerm = CenCmbShared.getGlobalCteString(conn, "CMB_DESC_FUEL_EXIS_TERM",
        errorBundle);
    _descFuelExisKeur = CenCmbShared.getGlobalCteString(conn, "CMB_DESC_FUEL_EXIS_KEUR",
        errorBundle);
    _descFuelExisPhUnits = CenCmbShared.getGlobalCteString(conn, "CMB_DESC_FUEL_EXIS_PHUNITS",
        errorBundle);
    _descOutsReguTerm = CenCmbShared.getGlobalCteString(conn, "CMB_DESC_OUTS_REGU_TERM",
        errorBundle);
    _descReguConsPhUnits = CenCmbShared.getGlobalCteString(conn, "CMB_DESC_CONS_REGU_PHUNITS",
        errorBundle);
    _descPurcReguTerm = CenCmbShared.getGlobalCteString(conn, "CMB_DESC_PURC_REGU_TERM",
        errorBundle);
    _descPurcReguPhUnits = CenCmbShared.getGlobalCteString(conn, "CMB_DESC_PURC_REGU_PHUNITS",
        errorBundle);
    _descExisReguTerm = CenCmbShared.getGlobalCteString(conn, "CMB_DESC_EXIS_REGU_TERM",
        errorBundle);
    _descExisReguPhUnits = CenCmbShared.getGlobalCteString(conn, "CMB_DESC_EXIS_REGU_PHUNITS",
        errorBundle);
    _descFuelExpeTerm = CenCmbShared.getGlobalCteString(conn, "CMB_DESC_FUEL_EXPE_TERM",
        errorBundle);
    _descFuelExpePhUnits = CenCmbShared.getGlobalCteString(conn, "CMB_DESC_FUEL_EXPE_PHUNITS",
        errorBundle);
    _descFuelTrasTerm = CenCmbShared.getGlobalCteString(conn, "CMB_DESC_FUEL_TRAS_TERM",
        errorBundle);
    _descFuelTrasPhUnits = CenCmbShared.getGlobalCteString(conn, "CMB_DESC_FUEL_TRAS_PHUNITS",
        errorBundle);
    _descExisRegulKeur = CenCmbShared.getGlobalCteString(conn, "CMB_DESC_EXIS_REGUL_KEUR",
        errorBundle);

    // These last lookups have no dependency on the ones above. Moving them changes only which key
    // is reported first when several are missing.
    _incurredAccumulated = CenCmbShared.getGlobalCteString(conn, "CMB_DD_IND_INCURRED_ACCUMULATED",
        errorBundle);

    // The multi-line form is only layout. This is the second numeric lookup, so its store entry
    // must hold a value that getGlobalCteLong can return as a long.
    _valueDivFactor =
        CenCmbShared.getGlobalCteLong(conn, "CMB_DD_IND_VALUE_DIV_FACTOR", errorBundle);

    _firmRatioId = CenCmbShared.getGlobalCteString(conn, "CMB_type_ratio_firm", errorBundle);
  }

  /**
   * These fields are declared below the constructor, but their "= null" initialisers still run
   * before the constructor body. The values assigned in the constructor are therefore not
   * overwritten back to null.
   */
  private String _centralObjectType = null;
  private String _strStatusCorrect;

  private String _groupObjectType = null;

  /**
   * The object type codes come from keys ending in _bdi and are returned exactly as loaded.
   * Comparing them with other codes is left to the callers.
   */
  public String getCentralObjectType() {
    return _centralObjectType;
  }

  public String getGroupObjectType() {
    return _groupObjectType;
  }

  public String getIncurredMonthly() {
    return _incurredMonthly;
  }

  public String getMagnitudeEuro() {
    return _magnitudeEuro;
  }

  public String getMagnitudeMPCS() {
    return _magnitudeMPCS;
  }

  public String getMagnitudePCI() {
    return _magnitudePCI;
  }

  public String getMoneyEuro() {
    return _moneyEuro;
  }

  public String getReportId() {
    return _reportId;
  }

  public String getStructureYear() {
    return _structureYear;
  }

  public String getUnitEuro() {
    return _unitEuro;
  }

  public String getUnitTherms() {
    return _unitTherms;
  }

  /**
   * The getter names here drop the "unit" prefix that the field names carry. For example,
   * getPhysicalUnits returns _unitPhysicalUnits, so search by field name when tracing a value back
   * to its key.
   */
  public String getPhysicalUnits() {
    return _unitPhysicalUnits;
  }

  public String getPhysicalUnitsGN() {
    return _unitPhysicalUnitsGN;
  }

  public String getPhysicalUnitsGasoleo() {
    return _unitPhysicalUnitsGasoleo;
  }

  public String getUnitWh() {
    return _unitWh;
  }

  public String getUnitM3() {
    return _unitM3;
  }

  public String getUnitT() {
    return _unitT;
  }

  /**
   * Each indicator getter returns the code loaded from its CMB_DD_* key. Therms, physical units
   * and thousands-of-euro variants come from separate keys, so a single quantity can have up to
   * three distinct codes.
   */
  public String getIndExisRegulTherms() {
    return _indExisRegulTherms;
  }

  public String getIndExisRegulPhUnits() {
    return _indExisRegulPhUnits;
  }

  public String getIndFuelConsKEuro() {
    return _indFuelConsKEuro;
  }

  public String getIndFuelConsTherms() {
    return _indFuelConsTherms;
  }

  public String getIndFuelConsPhUnits() {
    return _indFuelConsPhUnits;
  }

  public String getIndFuelExisKEuro() {
    return _indFuelExisKEuro;
  }

  public String getIndFuelExisTherms() {
    return _indFuelExisTherms;
  }

  public String getIndFuelExisPhUnits() {
    return _indFuelExisPhUnits;
  }

  public String getIndFuelExpedTherms() {
    return _indFuelExpedTherms;
  }

  public String getIndFuelExpedPhUnits() {
    return _indFuelExpedPhUnits;
  }

  public String getIndFuelOutsTherms() {
    return _indFuelOutsTherms;
  }

  public String getIndFuelPurcKEuro() {
    return _indFuelPurcKEuro;
  }

  public String getIndFuelPurcTherms() {
    return _indFuelPurcTherms;
  }

  public String getIndFuelPurcPhUnits() {
    return _indFuelPurcPhUnits;
  }

  public String getIndFuelTrasvTherms() {
    return _indFuelTrasvTherms;
  }

  public String getIndFuelTrasvPhUnits() {
    return _indFuelTrasvPhUnits;
  }

  public String getIndExisRegulKEur() {
    return _indExisRegulKEur;
  }

  public String getIndOutsRegulTherms() {
    return _indOutsRegulTherms;
  }

  public String getIndReguConsPhUnits() {
    return _indReguConsPhUnits;
  }

  public String getIndPurcRegulTherms() {
    return _indPurcRegulTherms;
  }

  public String getIndPurcRegulPhUnits() {
    return _indPurcRegulPhUnits;
  }

  /**
   * These return the status codes. The getStrStatus* methods below return the separately loaded
   * status texts, so code comparisons should use this group.
   */
  public String getStatusResponsePending() {
    return _statusResponsePending;
  }

  public String getStatusError() {
    return _statusError;
  }

  public String getStatusNotManaged() {
    return _statusNotManaged;
  }

  /**
   * These return the texts loaded from the CMB_DD_STR_STATUS_* keys, one per status.
   * getStrStatusCorrect, declared near the top, belongs to the same set.
   */
  public String getStrStatusOk() {
    return _strStatusOk;
  }

  public String getStrStatusPcsError() {
    return _strStatusPcsError;
  }

  public String getStrStatusUsvError() {
    return _strStatusUsvError;
  }

  public String getStrStatusResponsePending() {
    return _strStatusResponsePending;
  }

  public String getStrStatusError() {
    return _strStatusError;
  }

  public String getStrStatusNotManaged() {
    return _strStatusNotManaged;
  }

  /**
   * These expose the settings loaded from the CMB_DIV_* keys exactly as stored. None of them is
   * validated or trimmed here.
   */
  public String getDivWsEndPoint() {
    return _divWsEndPoint;
  }

  public String getOcenDivPrefix() {
    return _ocenDivPrefix;
  }

  public String getCmbSystemProcedence() {
    return _cmbSystemProcedence;
  }

  public String getCompTypeOfficeControl() {
    return _compTypeOfficeControl;
  }

  public String getCompTypeSieBackdown() {
    return _compTypeSieBackdown;
  }

  public String getCompTypeSieAccounting() {
    return _compTypeSieAccounting;
  }

  public String getMsgTypeMonthlyEntry() {
    return _msgTypeMonthlyEntry;
  }

  public String getMsgTypeMonthlyConsumption() {
    return _msgTypeMonthlyConsumption;
  }

  public String getMsgTypeDailyEntry() {
    return _msgTypeDailyEntry;
  }

  public String getMsgTypeDailyConsumption() {
    return _msgTypeDailyConsumption;
  }

  public String getUserLogin() {
    return _userLogin;
  }

  public String getUserPassword() {
    return _userPassword;
  }

  /**
   * Like the fields above the getters, these are declared after the constructor, but their
   * initialisers run first. The constructor's assignments are the values callers see.
   */
  private String _statusResponsePending = null;

  private String _statusError = null;

  private String _statusNotManaged = null;
  private String _divWsEndPoint = null;
  private String _ocenDivPrefix = null;
  private String _cmbSystemProcedence = null;
  private String _compTypeSieAccounting = null;
  private String _compTypeSieBackdown = null;
  private String _compTypeOfficeControl = null;
  private String _msgTypeMonthlyEntry = null;
  private String _msgTypeMonthlyConsumption = null;
  private String _msgTypeDailyEntry = null;
  private String _msgTypeDailyConsumption = null;

  private String _userLogin = null;
  private String _userPassword = null;

  private String _strStatusOk = null;

  private String _strStatusPcsError = null;

  private String _strStatusUsvError = null;

  private String _strStatusResponsePending = null;

  private String _strStatusError = null;

  private String _strStatusNotManaged = null;

  /**
   * The description getters return the text loaded from the CMB_DESC_* keys. Each one pairs with
   * the indicator getter of the same suffix, for example getDescFuelConsTerm with
   * getIndFuelConsTherms.
   */
  public String getDescFuelConsTerm() {
    return _descFuelConsTerm;
  }

  public String getDescFuelConsPhUnits() {
    return _descFuelConsPhUnits;
  }

  public String getDescFuelConsKeur() {
    return _descFuelConsKeur;
  }

  public String getDescFuelOutsTerm() {
    return _descFuelOutsTerm;
  }

  public String getDescFuelPurcTerm() {
    return _descFuelPurcTerm;
  }

  public String getDescFuelPurcKeur() {
    return _descFuelPurcKeur;
  }

  public String getDescFuelPurcPhUnits() {
    return _descFuelPurcPhUnits;
  }

  public String getDescFuelExisTerm() {
    return _descFuelExisTerm;
  }

  public String getDescFuelExisKeur() {
    return _descFuelExisKeur;
  }

  public String getDescFuelExisPhUnits() {
    return _descFuelExisPhUnits;
  }

  public String getDescOutsReguTerm() {
    return _descOutsReguTerm;
  }

  public String getDescReguConsPhUnits() {
    return _descReguConsPhUnits;
  }

  public String getDescPurcReguTerm() {
    return _descPurcReguTerm;
  }

  public String getDescPurcReguPhUnits() {
    return _descPurcReguPhUnits;
  }

  public String getDescExisReguTerm() {
    return _descExisReguTerm;
  }

  public String getDescExisReguPhUnits() {
    return _descExisReguPhUnits;
  }

  public String getDescFuelExpeTerm() {
    return _descFuelExpeTerm;
  }

  public String getDescFuelExpePhUnits() {
    return _descFuelExpePhUnits;
  }

  public String getDescFuelTrasTerm() {
    return _descFuelTrasTerm;
  }

  public String getDescFuelTrasPhUnits() {
    return _descFuelTrasPhUnits;
  }

  public String getDescExisRegulKeur() {
    return _descExisRegulKeur;
  }

  /**
   * The description fields are also declared last. Field initialisers run before the constructor
   * body, so the "= null" here cannot erase the descriptions that the constructor loaded.
   */
  private String _descFuelConsTerm = null;

  private String _descFuelConsPhUnits = null;

  private String _descFuelConsKeur = null;

  private String _descFuelOutsTerm = null;

  private String _descFuelPurcTerm = null;

  private String _descFuelPurcKeur = null;

  private String _descFuelPurcPhUnits = null;

  private String _descFuelExisTerm = null;

  private String _descFuelExisKeur = null;

  private String _descFuelExisPhUnits = null;

  private String _descOutsReguTerm = null;

  private String _descReguConsPhUnits = null;

  private String _descPurcReguTerm = null;

  private String _descPurcReguPhUnits = null;

  private String _descExisReguTerm = null;

  private String _descExisReguPhUnits = null;

  private String _descFuelExpeTerm = null;

  private String _descFuelExpePhUnits = null;

  private String _descFuelTrasTerm = null;

  private String _descFuelTrasPhUnits = null;

  private String _descExisRegulKeur = null;
}
