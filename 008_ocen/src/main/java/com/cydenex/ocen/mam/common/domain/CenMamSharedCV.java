/*
 * Resolves named MAM configuration constants to string values, loading each from the BDI database
 * table of global constants the first time it is asked for and serving it from a static Hashtable
 * after that. Every public getter routes through getCteValue, which creates the singleton (and so
 * the cache) on first use, then calls verifyExistCte, which queries the database only for keys not
 * yet cached. getPropCvAlarmType combines several of these getters to build the property list for
 * one alarm type. refreshHashTableValues swaps in a fresh instance, which empties the cache so
 * later calls reload from the database.
 */
package com.cydenex.ocen.mam.common.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public final class CenMamSharedCV 
{
  public static final String DB = "dbcenmam";

  public static final int ERROR_BUSSINES_CODE = -100;
  public static final int WARN_BUSSINES_CODE = 100;
  public static final String ERROR_MESSAGES_FILE_ES = "CenMamResourceBundle_es.properties";
  public static final String ERROR_MESSAGES_FILE_EN = "CenMamResourceBundle_en.properties";
  public static final String COMMON_ERROR_MESSAGES_FILE = "CenMamResourceBundle_es.properties";
  public static final String MAM_RESOURCE_BUNDLE = "com.cydenex.ocen.util.bundle.CenMamResourceBundle";
  public static final String BDI_RESOURCE_BUNDLE = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

  /**
   * Lazily creates the single instance; the constructor also replaces the shared cache and sets
   * _CLASS_NAME, so this must run before any database lookup, which getCteValue guarantees.
   */
  public static CenMamSharedCV getInstance()
  {
    if(instance == null)
    {
      instance = new CenMamSharedCV();
    }
    return instance;
  }

  /**
   * Each getProp/getCv getter below passes one private key constant to getCteValue and returns the
   * cached string, or null when the key has no row or its stored value is null.
   */
  public static String getPropPaiRepPot() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_PAI_REP_POT);
  }

  public static String getPropPaiRepPart() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_PAI_REP_PART);
  }

  public static String getPropAverage() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_AVERAGE);
  }

  public static String getPropPAIPower() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_PAI_POT);
  }

  public static String getPropAla24Pai() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_ALA_24_PAI);
  }

  public static String getPropAlaYearPai() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_ALA_YEAR_PAI);
  }

  public static String getPropAlaMonthPai() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_ALA_MONTH_PAI);
  }

  /**
   * Reads MAM_cv_recalc_cv, a different key from getPropCvRecalculate, which reads
   * MAM_cv_recalculate.
   */
  public static String getPropRecalculateCv() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_RECALCULATE_CV);
  }

  public static String getPropAla48Pai() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_ALA_48_PAI);
  }

  public static String getPropAlaQualityDay() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_ALA_QUALITY_DAY);
  }

  public static String getPropAlaQualityDay75() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_ALA_QUALITY_DAY75);
  }

  /**
   * Reads MAM_prop_invalid_data, not MAM_cv_invalid_data, which getPropCvIsInvalidData reads
   * further down.
   */
  public static String getPropInvalidData() throws CenBusinessRuleException {
	  return getCteValue(_MAM_PROP_INVALID_DATA);
  }

  /**
   * Fiscality ok/bad and the fiscal quality good/bad getters further down read four separate keys,
   * and getPropCvAlarmType uses only the quality pair.
   */
  public static String getPropAlaFiscalityOk() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_ALA_FISCALITY_OK);
  }

  public static String getPropAlaFiscalityBad() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_ALA_FISCALITY_BAD);
  }

  public static String getPropAlaPermSitDay() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_ALA_PERM_SIT_DAY);
  }

  public static String getPropAlaPermSitMonth() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_ALA_PERM_SIT_MONTH);
  }

  public static String getPropAlaHealthHour() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_ALA_HEALTH_HOUR);
  }

  public static String getPropAlaHealthDay() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_ALA_HEALTH_DAY);
  }

  public static String getPropAlaHealthYear() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_ALA_HEALTH_YEAR);
  }

  public static String getPropAlaHealth8Hour() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_ALA_HEALTH_8_HOUR);
  }

  public static String getPropCvDefaultOk() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_DEFAULT_OK);
  }

  public static String getPropCvOutRange() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_OUT_RANGE);
  }

  public static String getPropCvConsolidation() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_CONSOLIDATION);
  }

  public static String getPropCvValidation() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_VALIDATION);
  }

  public static String getPropCvValidateAll() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_VALIDATE_ALL);
  }

  public static String getPropCvRecalculate() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_RECALCULATE);
  }

  public static String getPropCvIsValid() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_IS_VALID);
  }

  public static String getPropAlaAlertThreshold() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_ALA_THRESHOLD);
  }

  public static String getPropAlaCount() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_ALA_COUNT);
  }

  public static String getPropAlaGiornalera() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_ALA_GIORNALERA);
  }

  public static String getPropAla720PAI() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_ALA_720_PAI);
  }

  public static String getPropAla30Giorni() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_ALA_30_GIORNI);
  }

  public static String getPropAlaAtmosphericCont() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_ALA_ATMOSPHERIC_CONT);
  }

  public static String getPropAlaFiscalQualityGood() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_ALA_FISCAL_QUALITY_GOOD);
  }

  public static String getPropAlaFiscalQualityBad() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_ALA_FISCAL_QUALITY_BAD);
  }
  
  public static String getPropAlaLimitMinTec() throws CenBusinessRuleException
  {
     return getCteValue(_MAM_CV_ALA_LIMIT_MIN_TEC);
  }

  /**
   * Returns the configured constant stored under MAM_cv_null_value; this differs from the Java
   * null returned when a key is missing.
   */
  public static String getCvNullValue() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_NULL_VALUE);
  }

  public static String getFiscalCvValid() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_FISCAL_CV_VALID);
  }

  public static String getFiscalCvNoValid() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_FISCAL_CV_NO_VALID);
  }

  public static String getFiscalCvCheckReport() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_FISCAL_CV_CHECK_REPORT);
  }

  public static String getCvPasquillMethods() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_PASQUILL_METHODS);
  }

  /**
   * Numeric variant: the string value is parsed with new Long and narrowed with intValue, so a
   * stored "30" gives 30; a missing (null) or non-numeric value throws NumberFormatException, and
   * a value outside int range wraps on narrowing.
   */
  public static int getCVSuperamentiEnel() throws CenBusinessRuleException
  {
    return (new Long(getCteValue(MAM_ENEL_REPORT_CV_SUPERAMENTI))).intValue();
  }

  /**
   * Same parsing and failure cases as getCVSuperamentiEnel, applied to MAM_ENEL_REPORT_CV_GIORNI.
   */
  public static int getCVGiorniMetereologicoEnel() throws CenBusinessRuleException
  {
    return (new Long(getCteValue(MAM_ENEL_REPORT_CV_GIORNI))).intValue();
  }

  /**
   * Same parsing and failure cases, applied to MAM_REPORT_CV_720_ORE.
   */
  public static int getCVReportMedia720Ore() throws CenBusinessRuleException
  {
    return (new Long(getCteValue(MAM_REPORT_CV_720_ORE))).intValue();
  }

  public static String getCVInquinanteEnel() throws CenBusinessRuleException
  {
    return getCteValue(MAM_ENEL_REPORT_CV_INQUINANTE);
  }

  public static String getCVRoseConcentEnel() throws CenBusinessRuleException
  {
    return getCteValue(MAM_ENEL_REPORT_CV_ROSE_CONCENT);
  }

  public static String getCVStandardConEnel() throws CenBusinessRuleException
  {
    return getCteValue(MAM_ENEL_REPORT_CV_STANDARD_CON);
  }
  
  public static String getCVLimitAlarm() throws CenBusinessRuleException
  {
    return getCteValue(MAM_ENEL_REPORT_CV_LIMIT_ALARM);
  }


  public static String getCVMediaOrariaEnel() throws CenBusinessRuleException
  {
    return getCteValue(MAM_CV_REPORT_ENEL_MEDIA_ORARIA);
  }

  public static String getCVMedia48oreEnel() throws CenBusinessRuleException
  {
    return getCteValue(MAM_CV_REPORT_ENEL_MEDIA_48ORE);
  }
  
  public static String getPropAccumW() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_ACCUM_W);
  }

  public static String getPropAccumWBad() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_ACCUM_W_BAD);
  }

  public static String getPropCVAverageVdPai() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_MEDIAVDPAI);
  }

  public static String getPropAlaRectaCalibracionSemanal() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_ALA_RECTA_CALIBR_SEMANAL);
  }

   public static String getPropAlaRectaCalibracionCincoSemanal() throws CenBusinessRuleException
  {
    return getCteValue(_MAM_CV_ALA_RECTA_CALIBR_CINCO_SEMANAL);
  }
   
   public static String getPropCvPaiFunctions() throws CenBusinessRuleException {
	   return getCteValue(_MAM_CV_PAI_FUNCTIONS);
   }
   
   public static String getPropCvPaiFunctionsPower() throws CenBusinessRuleException{
	   return getCteValue(_MAM_CV_PAI_FUNCTIONS_POWER);
   }
   public static String getPropCvIsInvalidData() throws CenBusinessRuleException{
	   return getCteValue(_MAM_CV_INVALID_DATA);
   }
   public static String getPropCvDetection() throws CenBusinessRuleException{
	   return getCteValue(_MAM_CV_DETECTION_LIMIT);
   }
   public static String getPropCvValidationGmv10() throws CenBusinessRuleException{
	   return getCteValue(_MAM_CV_VALIDATION_GMV10);
   }  
   public static String getPropCvNoPAIGmv10() throws CenBusinessRuleException{
	   return getCteValue(_MAM_CV_NOPAI_GMV10);
   }
   
   public static String getPropAlaProteccionVegetacion() throws CenBusinessRuleException {
      return getCteValue(_MAM_CV_ALA_PROTECCIONVEGETACION);
   }
   
   public static String getPropReportPrincAst() throws CenBusinessRuleException {
       return getCteValue(_MAM_CV_REPORT_PRINC_AST);
   }
   
   /**
    * Builds the list of property values for the alarm type whose id is loType, comparing its
    * decimal text against the ids returned by CenMamShared. For example, an id matching
    * getAlarm48PAI yields [limit-min-tec value, 48-hour PAI value, PAI power value]. Entries can
    * be null when their constant is absent from the database.
    */
   public static List getPropCvAlarmType(long loType)
          throws CenBusinessRuleException {

      List vecProperties = null;

      String strType = null;

      vecProperties = new Vector<String>(_INITIAL_SIZE);

      // Concatenating with "" turns the long into its decimal text, e.g. 7 becomes "7", so it can
      // be compared with the String ids from CenMamShared.
      strType = loType + "";

      // Added before any type test, so every returned list, matched or not, starts with the
      // limit-min-tec property.
      vecProperties.add(getPropAlaLimitMinTec());

      // Branches are tested in order and only the first match adds entries; most PAI-style types
      // add their own property followed by the PAI power property.
      if (CenMamShared.getAlarm24PAI().equals(strType))
      {
          vecProperties.add(getPropAla24Pai());
          vecProperties.add(getPropPAIPower());
      }
      else if (CenMamShared.getAlarm48PAI().equals(strType))
      {
          vecProperties.add(getPropAla48Pai());
          vecProperties.add(getPropPAIPower());
      }
      else if (CenMamShared.getAlarmAnualHorariaPAI().equals(strType))
      {
          vecProperties.add(getPropAlaYearPai());
          vecProperties.add(getPropPAIPower());
      }
      else if (CenMamShared.getAlarmCalidadDatosDia().equals(strType))
      {
          vecProperties.add(getPropAlaQualityDay());
          vecProperties.add(getPropPAIPower());
      }
      else if (CenMamShared.getAlarmCalidadDatosDia75().equals(strType))
      {
          // The only branch that adds three entries, ending with the MAM_prop_invalid_data value.
          vecProperties.add(getPropAlaQualityDay75());
          vecProperties.add(getPropPAIPower());
          vecProperties.add(getPropInvalidData());
      }
      else if (CenMamShared.getAlarmMensualPAI().equals(strType))
      {
          vecProperties.add(getPropAlaMonthPai());
          vecProperties.add(getPropPAIPower());
      }
      else if (CenMamShared.getAlarmProtSaludHumAnual().equals(strType))
      {
          vecProperties.add(getPropAlaHealthYear());
      }
      else if (CenMamShared.getAlarmProtSaludHumDiario().equals(strType))
      {
          vecProperties.add(getPropAlaHealthDay());
      }
      else if (CenMamShared.getAlarmProtSaludHumHorario().equals(strType))
      {
          vecProperties.add(getPropAlaHealthHour());
      }
      else if (CenMamShared.getAlarmProtSaludHumOctohorario().equals(strType))
      {
          vecProperties.add(getPropAlaHealth8Hour());
      }
      else if (CenMamShared.getAlarmSitAdmDiaria().equals(strType))
      {
          vecProperties.add(getPropAlaPermSitDay());
      }
      else if (CenMamShared.getAlarmSitAdmMensual().equals(strType))
      {
          vecProperties.add(getPropAlaPermSitMonth());
      }
      else if (CenMamShared.getAlarmUmbralAlert().equals(strType))
      {
          vecProperties.add(getPropAlaAlertThreshold());
      }
      else if (CenMamShared.getAlarmContador().equals(strType))
      {
          vecProperties.add(getPropAlaCount());
      }
      else if (CenMamShared.getAlarmGiornalera().equals(strType))
      {
          vecProperties.add(getPropAlaGiornalera());
          vecProperties.add(getPropPAIPower());
      }
      else if (CenMamShared.getAlarm720MediaPAI().equals(strType))
      {
          vecProperties.add(getPropAla720PAI());
          vecProperties.add(getPropPAIPower());
      }
      else if (CenMamShared.getAlarm30Giorni().equals(strType))
      {
          vecProperties.add(getPropAla30Giorni());
          vecProperties.add(getPropPAIPower());
      }
      else if (CenMamShared.getAlarmAtmosferaContaminada().equals(strType))
      {
          vecProperties.add(getPropAlaAtmosphericCont());
      }
      else if (CenMamShared.getAlarmCalidadDatosFiscalidad().equals(strType))
      {
          // Fiscal data quality adds both the good and the bad property, and no PAI power entry.
          vecProperties.add(getPropAlaFiscalQualityGood());
          vecProperties.add(getPropAlaFiscalQualityBad());
      }
      else if (CenMamShared.getAlarmRectaCalibracionSemanal().equals(strType))
      {
          vecProperties.add(getPropAlaRectaCalibracionSemanal());
      }
      else if (CenMamShared.getAlarmProtVegetacion().equals(strType))
      {
          vecProperties.add(getPropAlaProteccionVegetacion());
      }



      // When no branch matches, the list holds just the single limit-min-tec entry.
      return vecProperties;
   }

  /**
   * Replaces the static cache with an empty Hashtable, which is how refreshHashTableValues
   * discards every cached value.
   */
  private CenMamSharedCV() {
    _CLASS_NAME = this.getClass().getName();
    listOfCte = new Hashtable();
  }

  /**
   * Ends the work on a pooled BDI connection: commit, then rollback, then return it to the pool
   * under the BDI profile and this class name.
   */
  private static void freeBDIConnection(Connection connBDI) {
    try {
      connBDI.commit();
    }
    catch (SQLException eSQL) {
      // A commit failure is only logged and not rethrown, so callers see no error.
      Log.getInstance().error(Exception_helper.getStackTrace(eSQL));
    }
    finally {
      try {
        // If rollback throws, the catch below still frees the connection, so it goes back to the
        // pool on every path through this method.
        connBDI.rollback();
        Pool.getInstance().freeConnection(_DB_PROFILE_BDI, _CLASS_NAME, connBDI);
      }
      catch (SQLException eSQL) {
        Pool.getInstance().freeConnection(_DB_PROFILE_BDI, _CLASS_NAME, connBDI);
      }
    }
  }

  /**
   * Looks up one constant in the global constants table and caches its value. The returned table
   * is the shared cache itself, which verifyExistCte ignores.
   */
  private static Hashtable getDataBaseCteValues(String strKey) {
    CenbdtGlobalCte pCenbdtGlobalCte = new CenbdtGlobalCte();
    // Uses _CLASS_NAME as the pool requester name; it is set by the constructor, which getCteValue
    // runs through getInstance before reaching here.
    Connection conn = Pool.getInstance().getConnection(_DB_PROFILE_BDI, _CLASS_NAME);
    Vector vecElements = new Vector();
    try {
      // Selects rows whose constant name equals strKey and whose module column is MAM; the key is
      // placed inside single quotes in the filter text.
      vecElements = CenbdtGlobalCte.search(conn, "GLOBAL_CTE='" + strKey + "' AND MODULOS='MAM'", null);
      // Only the first row is used; an empty result makes elementAt(0) throw
      // ArrayIndexOutOfBoundsException, which is not caught here and propagates after the finally
      // block releases the connection.
      pCenbdtGlobalCte = (CenbdtGlobalCte) vecElements.elementAt(0);
      // Null values are not stored, so a key with a null value is queried again on every call and
      // getCteValue returns null for it.
      if (!pCenbdtGlobalCte.isNullValor())
        listOfCte.put(pCenbdtGlobalCte.getGlobalCte(), pCenbdtGlobalCte.getValor());
    }
    catch (SQLException eSQL) {
      // An SQL failure is logged and swallowed, leaving the key uncached and the getter returning
      // null.
      Log.getInstance().error(Exception_helper.getStackTrace(eSQL));
    }
    finally {
      freeBDIConnection(conn);
    }
    return listOfCte;
  }

  /**
   * Returns how many constants were cached before the reset, e.g. 12 cached keys gives 12, or 0
   * when the cache was never created. Both branches create a fresh instance, whose constructor
   * empties the cache so each value is reloaded on its next request.
   */
  public static int refreshHashTableValues() throws CenBusinessRuleException {
    int borrados = 0;
    if(listOfCte != null){
      borrados = listOfCte.size();
      instance = new CenMamSharedCV();
    }
    else{
      instance = new CenMamSharedCV();
    }
    return borrados;
  }


  /**
   * Reads the locales property and returns the text before its first space, e.g. "es en" gives
   * "es"; a value with no space makes indexOf return -1 and substring throw
   * StringIndexOutOfBoundsException.
   */
  private static String getLanguage() {
   String strLocale = Properties_helper.getPropertyFromNode(_BUNDLE_NODE, _LOCALE);
   int indexBlank = strLocale.indexOf(_BLANK_SPACE);
   String strLanguageCode = strLocale.substring(_INITIAL_POSITION, indexBlank);
   return strLanguageCode;
  }



  /**
   * Takes the same first token as getLanguage and upper-cases it, e.g. "es en" gives "ES", with
   * the same failure when the value has no space.
   */
  private static String getCountry() {
    String strLocale = Properties_helper.getPropertyFromNode(_BUNDLE_NODE, _LOCALE);
    int indexBlank = strLocale.indexOf(_BLANK_SPACE);
    String strLanguageCode = strLocale.substring(_INITIAL_POSITION, indexBlank);
    String strCountryCode = strLanguageCode.toUpperCase();
    return strCountryCode;
  }

  /**
   * Queries the database only on a cache miss; keys already present, even if set on an earlier
   * call, are never re-read until refreshHashTableValues runs.
   */
  private static void verifyExistCte(String strKey) throws CenBusinessRuleException {
    if (!listOfCte.containsKey(strKey))
      getDataBaseCteValues(strKey);
  }

  /**
   * Central lookup used by every getter: ensure the instance and cache exist, load the key if
   * missing, then read it; the result may be null.
   */
  private static final String getCteValue(String strCte) throws CenBusinessRuleException {
    getInstance();
    verifyExistCte(strCte);
    String strKey = (String) listOfCte.get(strCte);
    return strKey;
  }

  /**
   * Same lookup for the MAM_property_cv_modified key.
   */
  public static String getMamPropertyCvModified() throws CenBusinessRuleException {
	  return getCteValue(_MAM_property_cv_modified);
  }

  public static boolean _instanciated = false;
  /**
   * Created lazily by getInstance and replaced by refreshHashTableValues.
   */
  private static CenMamSharedCV instance = null;
  /**
   * Shared cache from constant name to string value, filled one key at a time by
   * getDataBaseCteValues and replaced whenever a new instance is constructed.
   */
  private static Hashtable listOfCte;
  /**
   * Pool profile used both to take and to return BDI connections.
   */
  public static final String _DB_PROFILE_BDI = "dbcenbdi";
  /**
   * Property node and key that getLanguage and getCountry read the locale text from.
   */
  private static String _BUNDLE_NODE = "ocen.medioambiente.bundle";
  private static String _LOCALE = "locales";
  private static String _BLANK_SPACE = " ";
  private static int _INITIAL_POSITION = 0;
  private static String _CTE_NULL = "TheValueOfCteIsNull";
  /**
   * Set in the constructor from the runtime class name and passed to the pool as the requester on
   * getConnection and freeConnection.
   */
  private static String _CLASS_NAME = null;
  private static final String _MAM_CV_PAI_REP_POT = "MAM_cv_pai_rep_power";
  private static final String _MAM_CV_PAI_REP_PART = "MAM_cv_pai_rep_particles";
  private static final String _MAM_CV_AVERAGE = "MAM_cv_average";
  private static final String _MAM_CV_PAI_POT = "MAM_cv_pai_power";
  private static final String _MAM_CV_ALA_24_PAI = "MAM_cv_ala_24_PAI";
  private static final String _MAM_CV_ALA_YEAR_PAI = "MAM_cv_ala_year_PAI";
  private static final String _MAM_CV_ALA_MONTH_PAI = "MAM_cv_ala_month_PAI";
  private static final String _MAM_CV_ALA_48_PAI = "MAM_cv_ala_48_PAI";
  private static final String _MAM_CV_ALA_QUALITY_DAY = "MAM_cv_ala_quality_day";
  private static final String _MAM_CV_ALA_FISCALITY_OK = "MAM_cv_ala_fiscality_ok";
  private static final String _MAM_CV_ALA_FISCALITY_BAD = "MAM_cv_ala_fiscality_bad";
  private static final String _MAM_CV_ALA_PERM_SIT_DAY = "MAM_cv_ala_permissible_sit_day";
  private static final String _MAM_CV_ALA_PERM_SIT_MONTH = "MAM_cv_ala_permissible_sit_month";
  private static final String _MAM_CV_ALA_HEALTH_HOUR = "MAM_cv_ala_health_hour";
  private static final String _MAM_CV_ALA_HEALTH_DAY = "MAM_cv_ala_health_day";
  private static final String _MAM_CV_ALA_HEALTH_YEAR = "MAM_cv_ala_health_year";
  private static final String _MAM_CV_ALA_HEALTH_8_HOUR = "MAM_cv_ala_health_8_hour";
  private static final String _MAM_CV_ALA_LIMIT_MIN_TEC = "MAM_cv_ala_limit_min_tec";
  private static final String _MAM_CV_DEFAULT_OK = "MAM_cv_default_ok";
  private static final String _MAM_CV_OUT_RANGE = "MAM_cv_out_range";
  private static final String _MAM_CV_CONSOLIDATION = "MAM_cv_consolidation";
  private static final String _MAM_CV_VALIDATION = "MAM_cv_validation";
  private static final String _MAM_CV_VALIDATE_ALL = "MAM_cv_validate_all";
  private static final String _MAM_CV_RECALCULATE = "MAM_cv_recalculate";
  private static final String _MAM_CV_IS_VALID = "MAM_cv_is_valid";
  private static final String _MAM_CV_ALA_THRESHOLD = "MAM_cv_ala_threshold";
  private static final String _MAM_CV_ALA_COUNT = "MAM_cv_ala_count";
  private static final String _MAM_CV_ALA_GIORNALERA = "MAM_cv_ala_giornalera";
  private static final String _MAM_CV_ALA_720_PAI = "MAM_cv_ala_720_PAI";
  private static final String _MAM_CV_ALA_30_GIORNI = "MAM_cv_ala_30_giorni";
  private static final String _MAM_CV_ALA_ATMOSPHERIC_CONT = "MAM_cv_ala_atmospheric_cont";
  private static final String _MAM_CV_ALA_FISCAL_QUALITY_GOOD = "MAM_cv_ala_fiscal_quality_good";
  private static final String _MAM_CV_ALA_FISCAL_QUALITY_BAD = "MAM_cv_ala_fiscal_quality_bad";
  private static final String _MAM_CV_NULL_VALUE = "MAM_cv_null_value";
  private static final String _MAM_FISCAL_CV_VALID = "MAM_FISCAL_CV_valid";
  private static final String _MAM_FISCAL_CV_NO_VALID = "MAM_FISCAL_CV_no_valid";
  private static final String _MAM_FISCAL_CV_CHECK_REPORT = "MAM_FISCAL_CV_CHECK_REPORT";
  private static final String _MAM_CV_PASQUILL_METHODS = "MAM_CV_PASQUILL_METHODS";
  private static final String _MAM_property_cv_modified = "MAM_property_cv_modified";
  
  /**
   * Starting capacity of the Vector built by getPropCvAlarmType, which holds at most three
   * entries.
   */
  private static final int _INITIAL_SIZE = 10;

  private static final String MAM_ENEL_REPORT_CV_SUPERAMENTI= "MAM_cv_report_enel_superamenti";
  private static final String MAM_ENEL_REPORT_CV_GIORNI     = "MAM_ENEL_REPORT_CV_GIORNI";
  private static final String MAM_REPORT_CV_720_ORE         = "MAM_REPORT_CV_720_ORE";
  private static final String MAM_ENEL_REPORT_CV_INQUINANTE = "MAM_cv_report_enel_inquinante";
  private static final String MAM_ENEL_REPORT_CV_ROSE_CONCENT = "MAM_cv_report_enel_rose_concent";
  private static final String MAM_ENEL_REPORT_CV_STANDARD_CON = "MAM_cv_report_enel_standard_con";
  private static final String MAM_ENEL_REPORT_CV_LIMIT_ALARM = "MAM_ENEL_REPORT_CV_LIMIT_ALARM";
  private static final String MAM_CV_REPORT_ENEL_MEDIA_ORARIA = "MAM_cv_report_enel_media_oraria";
  private static final String MAM_CV_REPORT_ENEL_MEDIA_48ORE = "MAM_cv_report_enel_media_48ore";
  private static final String _MAM_CV_RECALCULATE_CV = "MAM_cv_recalc_cv";
  private static final String _MAM_CV_ACCUM_W = "MAM_cv_accum_w";

  private static final String _MAM_CV_ACCUM_W_BAD = "MAM_cv_accum_w_bad";
  private static final String _MAM_CV_MEDIAVDPAI = "MAM_cv_mediavdpai";

  private static final String _MAM_CV_ALA_RECTA_CALIBR_SEMANAL = "MAM_cv_ala_recta_calibr_semanal";

  private static final String _MAM_CV_ALA_RECTA_CALIBR_CINCO_SEMANAL = "MAM_cv_ala_recta_calibr_cinco_semanal";
  
  
  private static final String _MAM_CV_PAI_FUNCTIONS = "MAM_cv_pai_functions";
  private static final String _MAM_CV_PAI_FUNCTIONS_POWER = "MAM_cv_pai_functions_power";
  private static final String _MAM_CV_ALA_QUALITY_DAY75 = "MAM_cv_ala_quality_day75";
  private static final String _MAM_PROP_INVALID_DATA = "MAM_prop_invalid_data";
  private static final String _MAM_CV_INVALID_DATA = "MAM_cv_invalid_data";
  private static final String _MAM_CV_DETECTION_LIMIT = "MAM_CV_DETECTION_LIMIT";
  private static final String _MAM_CV_VALIDATION_GMV10 = "MAM_CV_VALIDATION_GMV10";
  private static final String _MAM_CV_NOPAI_GMV10 = "MAM_CV_NOPAI_GMV10";
  private static final String _MAM_CV_ALA_PROTECCIONVEGETACION = "MAM_cv_ala_ProteccionVegetacion";
  
  private static final String _MAM_CV_REPORT_PRINC_AST = "MAM_CV_REPORT_PRINC_AST";

}
