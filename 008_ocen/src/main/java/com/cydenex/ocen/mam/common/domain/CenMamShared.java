/*
 * Serves module settings that are stored as rows of a global-constants table. Each value is read
 * from the database on first request and cached in a shared static Hashtable. Every public getter
 * passes a fixed key to getCteValue, which makes sure the singleton exists so the cache map is
 * allocated, loads the key through verifyExistCte and getDataBaseCteValues on a cache miss, and
 * returns the cached text. Typed getters then turn that text into a long, int, double, boolean or
 * date, and many of them fall back to a hard-coded default when the lookup or the conversion
 * fails. refreshHashTableValues drops the cache by building a new instance, so later calls reload
 * from the database, while the locale helpers read a properties node instead of the table.
 */
package com.cydenex.ocen.mam.common.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Final with a private constructor, and all its state is static; the one instance exists so that
 * its constructor can set the owner name and replace the cache map.
 */
public final class CenMamShared {

    /**
     * Singleton slot. getInstance creates it lazily on the first lookup, and
     * refreshHashTableValues replaces it, which also swaps in a fresh cache.
     */
    private static CenMamShared instance = null;

    /**
     * Filled from getClass().getName() whenever an instance is built, and passed to the pool as
     * the owner name when a connection is borrowed and again when it is returned. It stays null
     * until the first getInstance call, which is one reason getCteValue calls getInstance before
     * any query.
     */
    public static String _CLASS_NAME = null;
	/**
	 * Cache from constant key to text value, shared by every caller. Only non-null values are
	 * stored, so a key whose row holds a null value misses the cache and is queried again on every
	 * request. The constructor allocates the map, which is why nothing may read it before
	 * getInstance has run.
	 */
	private static Hashtable listOfCte;
	

	private static final String _MSG_NO_EXIST_VALUE = "No existe valor para la constante ";
	

	private static final String _MSG_DEFAULT_VALUE = "Se tomará el valor por defecto:";
	/**
	 * Log prefix used when a constant cannot be read; the fallback helpers append the key and the
	 * default they substitute in its place.
	 */
	private static final String _MSG_ERROR_READING = "Error al leer la constante: ";

	/**
	 * Pool profile named both when the lookup connection is borrowed and when freeBDIConnection
	 * returns it; the two calls must name the same profile for the pool to take the connection
	 * back.
	 */
	public static final String _DB_PROFILE_BDI = "dbcenbdi";

	/**
	 * Properties node and key that hold the locale text which getLanguage and getCountry split at
	 * the first blank.
	 */
	private static final String _BUNDLE_NODE = "ocen.medioambiente.bundle";

	private static final String _LOCALE = "locales";

	/**
	 * Separator and start index used for that split of the locale text.
	 */
	private static final String _BLANK_SPACE = " ";

	private static final int _INITIAL_POSITION = 0;


	/**
	 * Keys from here on are matched exactly as written against the GLOBAL_CTE column, with the
	 * extra filter MODULOS='MAM'. Each getter passes one of them to getCteValue, so renaming a
	 * field is harmless but changing its text points the getter at a different row.
	 */
	private static final String _CTE_MAM_ELEM_ENTITY = "MAM_COD_ELEM_ENT";

	private static final String _CTE_MAM_DOC_TIPO_PHOTO = "MAM_DOC_TIPO_PHOTO";

	private static final String _CTE_MAM_WAS_TYPE_CODE_ONU = "MAM_was_type_code_ONU";

	private static final String _CTE_MAM_WAS_TYPE_CODE_LER = "MAM_was_type_code_LER";

	private static final String _CTE_MAM_WAS_TYPE_CODE_NAC = "MAM_was_type_code_NAC";

	private static final String _CTE_MAM_WASTE_STATE_GEST = "MAM_WASTE_STATE_GEST";

	/**
	 * Looked up as plain text by getMamCodInterfaseBatchMedidas; a row with a null value makes
	 * that getter return null.
	 */
	private static final String _CTE_MAM_COD_INTERFASE_BATCH_MEDIDAS = "MAM_COD_INTERFASE_BATCH_MEDIDAS";

	private static final String _MAM_ID_INFORME_MEDICIONES_CENTRAL = "MAM_ID_INFORME_MEDICIONES_CENTRAL";

	/**
	 * Read by getIdParemterCo2Cge, which parses it as a long and narrows it to int with no
	 * default.
	 */
	private static final String _MAM_ID_PARAMETER_CO2_CGE = "MAM_ID_PARAMETER_CO2_CGE";

	private static final String _MAM_REP_CGE_FILE_NAME = "MAM_REP_CGE_FILE_NAME";

	private static final String _MAM_PAI_num_periods_average = "MAM_PAI_num_periods_average";

	private static final String _MAM_cv_pai_rep_particles = "MAM_cv_pai_rep_particles";

	private static final String _MAM_REPORT_SAGUN_FOCO_1 = "MAM_REPORT_SAGUN_FOCO_1";

	private static final String _MAM_REPORT_SAGUN_FOCO_2 = "MAM_REPORT_SAGUN_FOCO_2";

	private static final String _MAM_REPORT_SAGUN_FOCO_3 = "MAM_REPORT_SAGUN_FOCO_3";

	private static final String _MAM_REPORT_SAGUN_MASK_NUMBER = "MAM_REPORT_SAGUN_MASK_NUMBER";

	private static final String _MAM_PAI_param_VOLUME = "MAM_PAI_param_VOLUME";

	private static final String _MAM_PAI_param_Sulfur_Reten = "MAM_PAI_param_Sulfur_Reten";

    private static final String _MAM_property_cv_report_cma_null = "MAM_property_cv_report_cma_null";

    private static final String _MAM_property_cv_report_cma_not_valid = "MAM_property_cv_report_cma_not_valid";

    private static final String _MAM_property_cv_report_cma_valid = "MAM_property_cv_report_cma_valid";

	private static final String _MAM_type_group_cmb = "MAM_TYPE_GROUP_CMB";

	private static final String _MAM_TYPE_GROUP_TOTAL_PAI = "MAM_TYPE_GROUP_TOTAL_PAI";

	private static final String _MAM_XUNTA_SUBTRACT = "MAM_XUNTA_SUBTRACT";

	/**
	 * The key text differs from the field name here (REPORT_OIL instead of ORIGEN_OIL), and the
	 * same holds for the next field; the query always uses the text.
	 */
	private static final String _MAM_REPORT_JUNTA_ORIGEN_OIL = "MAM_REPORT_JUNTA_REPORT_OIL";

	private static final String _MAM_REPORT_JUNTA_ORIGEN_WASTE = "MAM_REPORT_JUNTA_REPORT_WASTE";
	
	/**
	 * Read by getNumberAuxForNull, which has no default, so a null or non-numeric value throws
	 * NumberFormatException to the caller.
	 */
	private static final String MAM_NUMBER_AUX_FOR_NULL = "MAM_number_aux_for_null";
	
	private static final String MAM_NUMBER_MONTHS_UPDATE_MEASURES = "MAM_NUMBER_MONTHS_UPDATE_MEASURES";
	
	/**
	 * Names a work manager; getMamWorkManagerRecalcOnLine falls back to the BDI default work
	 * manager only when the lookup throws CenBusinessRuleException.
	 */
	private static final String MAM_WORKMANAGER_RECALC_ON_LINE = "MAM_WORKMANAGER_RECALC_ON_LINE";
	
	
	/**
	 * Batch settings read with defaults: the flag falls back to false, the day to 20 and the month
	 * count to 1 when the lookup or the parse throws.
	 */
	private static final String MAM_ACTIVE_CONSOLIDATE_PAI_BATCH="MAM_ACTIVE_CONSOLIDATE_PAI_BATCH";
	private static final String MAM_PAI_CONSOLIDATE_DAY_BATCH="MAM_PAI_CONSOLIDATE_DAY_BATCH";
	private static final String MAM_PAI_MONTH_BATCH="MAM_PAI_MONTH_BATCH";	

	public static final String DB = "dbcenmam";

	public static final int ERROR_BUSSINES_CODE = -100;

	public static final int WARN_BUSSINES_CODE = 100;

	public static final String ERROR_MESSAGES_FILE_ES = "CenMamResourceBundle_es.properties";

	public static final String ERROR_MESSAGES_FILE_EN = "CenMamResourceBundle_en.properties";

	/**
	 * Holds the same file name as ERROR_MESSAGES_FILE_ES, so the common messages and the Spanish
	 * messages come from one file.
	 */
	public static final String COMMON_ERROR_MESSAGES_FILE = "CenMamResourceBundle_es.properties";

	public static final String MAM_RESOURCE_BUNDLE = "com.cydenex.ocen.util.bundle.CenMamResourceBundle";

	public static final String BDI_RESOURCE_BUNDLE = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	
    /**
     * Runs for every new instance. It records the class name used as connection owner and replaces
     * the static cache with an empty map, so building an instance discards all cached values.
     * getInstance and refreshHashTableValues are the only code shown that builds one.
     */
    private CenMamShared() {
        super();
        _CLASS_NAME = this.getClass().getName();
        listOfCte = new Hashtable();
    }

    /**
     * Each plain String getter returns the cached text, or null when the row's value is null or
     * the query failed with SQLException. The first call for a key costs one database query and
     * later calls only read the map.
     */
    public static String getMAMcvpairepparticles() throws CenBusinessRuleException {
        return getCteValue(_MAM_cv_pai_rep_particles);
    }

    public static String getMamIdInformeMedicionesCentral() throws CenBusinessRuleException {
        return getCteValue(_MAM_ID_INFORME_MEDICIONES_CENTRAL);
    }

    public static String getMamReportSagunFoco1() throws CenBusinessRuleException {
        return getCteValue(_MAM_REPORT_SAGUN_FOCO_1);
    }

    public static String getMamReportSagunFoco2() throws CenBusinessRuleException {
        return getCteValue(_MAM_REPORT_SAGUN_FOCO_2);
    }

    public static String getMamReportSagunFoco3() throws CenBusinessRuleException {
        return getCteValue(_MAM_REPORT_SAGUN_FOCO_3);
    }

    public static String getMamReportSagunMaskNumber() throws CenBusinessRuleException {
        return getCteValue(_MAM_REPORT_SAGUN_MASK_NUMBER);
    }

    /**
     * The text is returned exactly as stored; no trimming or parsing happens here, so callers
     * compare it as is.
     */
    public static String getMamCodInterfaseBatchMedidas() throws CenBusinessRuleException {
        return getCteValue(_CTE_MAM_COD_INTERFASE_BATCH_MEDIDAS);
    }

    public static String getMamElemEntity() throws CenBusinessRuleException {
        return getCteValue(_CTE_MAM_ELEM_ENTITY);
    }

    public static String getMamTypeDocPhoto() throws CenBusinessRuleException {
        return getCteValue(_CTE_MAM_DOC_TIPO_PHOTO);
    }

    /**
     * Waste type codes are separate rows, each cached on its own, so the three codes can be
     * configured independently.
     */
    public static String getMamWasTypeCodeOnu() throws CenBusinessRuleException {
        return getCteValue(_CTE_MAM_WAS_TYPE_CODE_ONU);
    }

    public static String getMamWasTypeCodeLer() throws CenBusinessRuleException {
        return getCteValue(_CTE_MAM_WAS_TYPE_CODE_LER);
    }

    public static String getMamWasTypeCodeNac() throws CenBusinessRuleException {
        return getCteValue(_CTE_MAM_WAS_TYPE_CODE_NAC);
    }

    public static String getMamWasteStateGest() throws CenBusinessRuleException {
        return getCteValue(_CTE_MAM_WASTE_STATE_GEST);
    }

    // Commits, then always rolls back and returns the connection to the pool
    private static void freeBDIConnection(Connection connBDI) {
        // A failed commit is only logged; the finally block still runs, so the connection goes
        // back to the pool either way.
        try {
            connBDI.commit();
        } catch (SQLException eSQL) {
            Log.getInstance().error(Exception_helper.getStackTrace(eSQL));
        } finally {
            try {
                // Rolling back after the commit leaves no open work on the pooled connection. If
                // the rollback throws SQLException, the catch below still frees the connection,
                // without logging that second failure.
                connBDI.rollback();
                Pool.getInstance().freeConnection(_DB_PROFILE_BDI, _CLASS_NAME,
                        connBDI);

            } catch (SQLException eSQL) {
                Pool.getInstance().freeConnection(_DB_PROFILE_BDI, _CLASS_NAME,
                        connBDI);
            }
        }
    }

    /**
     * Queries the global-constants table for one key of this module and caches the first row's
     * value when it is not null. It returns the shared cache, and verifyExistCte ignores that
     * return. On SQLException it logs and leaves the cache unchanged, so the caller then reads
     * null. An empty result makes elementAt(0) throw ArrayIndexOutOfBoundsException, which the
     * SQLException handler does not catch. That exception passes through the finally block up to
     * the getter, and only some getters turn it into a default.
     */
    private static Hashtable getDataBaseCteValues(String strKey) {
        CenbdtGlobalCte pCenbdtGlobalCte = new CenbdtGlobalCte();
        Vector vecElements = new Vector();
        StringBuffer where = null;
        Connection conn = null;
        // The connection is borrowed before the try, so the finally block that returns it covers
        // both the query and the row handling.
        conn = Pool.getInstance().getConnection(_DB_PROFILE_BDI, _CLASS_NAME);

        try {

            where = new StringBuffer();
            where.append("GLOBAL_CTE='");
            where.append(strKey);
            where.append("' AND MODULOS='MAM'");

            vecElements = CenbdtGlobalCte.search(conn, where.toString(), null);

            // Only the first row is used; any further rows for the same key and module are
            // ignored.
            pCenbdtGlobalCte = (CenbdtGlobalCte)vecElements.elementAt(0);
            // A null value is not stored, so getCteValue returns null for this key and the next
            // request runs the query again.
            if (!pCenbdtGlobalCte.isNullValor()) {
                // The entry is keyed by the name read back from the row, but getCteValue reads by
                // the key it asked for. The two have to match exactly, or the value is stored yet
                // never found and every call queries again.
                listOfCte.put(pCenbdtGlobalCte.getGlobalCte(), pCenbdtGlobalCte
                        .getValor());

            }

        } catch (SQLException eSQL) {
        	
            // The key is logged before the stack trace so that the constant that failed can be
            // identified in the log.
            Log.getInstance().error(_MSG_ERROR_READING + strKey);
            Log.getInstance().error(Exception_helper.getStackTrace(eSQL));
        } finally

        {
            freeBDIConnection(conn);
        }
        return listOfCte;
    }

    /**
     * Drops the cache by building a new instance, whose constructor allocates an empty map, and
     * returns how many entries the old map held. For example, with 12 keys cached it returns 12,
     * and every getter reloads from the database on its next use. Both branches build the
     * instance; the null check only guards the size call, so before any lookup the result is 0.
     */
    public static int refreshHashTableValues() throws CenBusinessRuleException {
        int borrados = 0;
        if (listOfCte != null) {
            borrados = listOfCte.size();
            instance = new CenMamShared();
        } else {
            instance = new CenMamShared();
        }
        return borrados;
    }

    /**
     * Lazy creation. getCteValue calls this first so that the cache map and the owner name exist
     * before any lookup or connection borrow.
     */
    public static CenMamShared getInstance() {
        if (instance == null)
            instance = new CenMamShared();
        return instance;
        
    }

    /**
     * Returns the text before the first blank of the locale property; for "es ES" it returns "es".
     * A value with no blank makes indexOf return -1, and substring then throws
     * StringIndexOutOfBoundsException.
     */
    public static String getLanguage() {
        int indexBlank = -1;
        String strLanguageCode = null;
        String strLocale = Properties_helper.getPropertyFromNode(_BUNDLE_NODE,
                _LOCALE);
        indexBlank = strLocale.indexOf(_BLANK_SPACE);
        strLanguageCode = strLocale.substring(_INITIAL_POSITION, indexBlank);
        return strLanguageCode;
    }

    /**
     * Takes the same first token as getLanguage and upper-cases it, so "es ES" gives "ES". The
     * text after the blank is not read, and a value with no blank throws as it does in
     * getLanguage.
     */
    public static String getCountry() {
        int indexBlank = -1;
        int defValue = 0;
        String strLanguageCode = null;
        String strCountryCode = null;
        String strLocale = Properties_helper.getPropertyFromNode(_BUNDLE_NODE,
                _LOCALE);
        indexBlank = strLocale.indexOf(_BLANK_SPACE);
        strLanguageCode = strLocale.substring(defValue, indexBlank);
        strCountryCode = strLanguageCode.toUpperCase();
        return strCountryCode;
    }

    /**
     * Loads the key only on a cache miss. Null values are never stored, so a key whose value is
     * null misses on every call and queries every time.
     */
    private static void verifyExistCte(String strKey)
            throws CenBusinessRuleException {
    	
        if (!listOfCte.containsKey(strKey))
        	
            getDataBaseCteValues(strKey);
    }

    /**
     * Central lookup behind every getter: ensure the singleton, load the key on a miss, then read
     * the map. The result is null when the row's value is null or the query failed with
     * SQLException, so callers cannot tell those two cases apart.
     */
    private static String getCteValue(String strCte)
            throws CenBusinessRuleException {
        String strKey = null;
        // Must run before the cache is touched, because listOfCte and _CLASS_NAME stay null until
        // the first instance is built.
        getInstance();
        verifyExistCte(strCte);
        strKey = (String)listOfCte.get(strCte);
        return strKey;
    }

	/**
	 * Returns true only for the text "true" in any letter case, while any other text or null gives
	 * false. The default applies only when the lookup throws, for example the
	 * ArrayIndexOutOfBoundsException from a key with no row, which the Exception handler catches.
	 * So a caller that passes default true still gets false for a row whose value is null.
	 */
	private static boolean getCteValueBoolean(String strCte, boolean boDefault) {
		boolean boReturn = false;
		String stValue = null;
		try {
			stValue = getCteValue(strCte);
			if (stValue != null && stValue.equalsIgnoreCase("true")) {
				boReturn = true;
			}
		} catch (CenBusinessRuleException ex) {
			Log.getInstance().error(
					_MSG_ERROR_READING + strCte + ", se usa el valor "
							+ boDefault + " por defecto");
			boReturn = boDefault;
		} catch (Exception ex) {
			Log.getInstance().error(
					_MSG_ERROR_READING + strCte + ", se usa el valor "
							+ boDefault + " por defecto");
			boReturn = boDefault;
		}
		return boReturn;
	}

	/**
	 * Parses with new Long, so null or non-numeric text throws NumberFormatException and the
	 * default comes back. For example "abc" with default 20 yields 20, while "7" yields 7. The
	 * Exception handler also covers a key with no row.
	 */
	private static long getCteValueLong(String strCte, long loDefault) {
		long loReturn = 0;
		try {
			loReturn = new Long(getCteValue(strCte)).longValue();
		} catch (CenBusinessRuleException ex) {
			Log.getInstance().error(
					_MSG_ERROR_READING + strCte + ", se usa el valor "
							+ loDefault + " por defecto");
			loReturn = loDefault;
		} catch (Exception ex) {
			Log.getInstance().error(
					_MSG_ERROR_READING + strCte + ", se usa el valor "
							+ loDefault + " por defecto");
			loReturn = loDefault;
		}
		return loReturn;
	}


	public static boolean _instanciated = false;

	/**
	 * Keys in this second block work the same way. Several key texts below do not match their
	 * field names, and the query always uses the text.
	 */
	private static final String ENERO_ES = "MAM_ENERO_ES";

	private static final String VALIDATE_CV = "MAM_cv_validate";

	private static final String _TEMPORARY_CV = "MAM_cv_temp";

	private static final String _NOTVALID_CV = "MAM_cv_not_valid";

	private static final String _CALIBRATION_CV = "MAM_cv_calibrated";

	private static final String _HOURS_PERIOD = "MAM_hourly_code";

	private static final String _DAY_PERIOD = "MAM_daily_code";

	private static final String _MONTH_PERIOD = "MAM_monthly_code";
	
	private static final String _MINUTE_PERIOD = "MAM_minute_code";

	private static final String _SIX_MONTH_PERIOD = "MAM_six_month_code";
	
	private static final String _SIX_MONTH_METEO_PERIOD = "MAM_six_month_meteo_code";

	private static final String _YEAR_PERIOD = "MAM_yearly_code";
	
	private static final String _YEAR_METEO_PERIOD = "MAM_yearly_meteo_code";

	private static final String _TWO_HOURS_PERIOD = "MAM_two_hourly_code";

	private static final String _ALARM_24PAI = "MAM_alarm_24PAI";
	
	private static final String _ALARM_ANUALHORPAI = "MAM_alarm_AnualHorariaPAI";

	private static final String _ALARM_CALDATOSDIA = "MAM_alarm_CalidadDatosDia";
	
	private static final String _ALARM_CALDATOSDIA75 = "MAM_alarm_CalidadDatosDia75";

	private static final String _ALARM_CALDATOSANO = "MAM_alarm_CalidadDatosAno";

	private static final String _ALARM_SITADMDIARIA = "MAM_alarm_SitAdmDiaria";
	
	private static final String _ALARM_SITADMMENSUAL = "MAM_alarm_SitAdmMensual";	

	private static final String _ALARM_PROTSALHUMHORARIO = "MAM_alarm_ProtSaludHumHorario";

	private static final String _ALARM_PROTSALHUMDIARIO = "MAM_alarm_ProtSaludHumDiario";

	private static final String _ALARM_PROTSALHUMANUAL = "MAM_alarm_ProtSaludHumAnual";

	private static final String _ALARM_PROTSALHUMOCTOHOR = "MAM_alarm_ProtSaludHumOctohorario";

	private static final String _ALARM_PROTSALHUMTRIANUAL = "MAM_alarm_ProtSaludHumTrianual";

	private static final String _ALARM_UMBRALALERT = "MAM_alarm_UmbralAlerta";

	private static final String _ALARM_48PAI = "MAM_alarm_48PAI";

	private static final String _ALARM_MENSUALPAI = "MAM_alarm_MensualPAI";

	private static final String _ALARM_ANUAL48PAI = "MAM_alarm_Anual48PAI";

	private static final String _ALARM_CONTADOR = "MAM_alarm_Contador";

	private static final String _ALARM_GIORNALERA = "MAM_alarm_Giornalera";

	private static final String _ALARM_720MEDIAPAI = "MAM_alarm_720MediaPAI";

	private static final String _ALARM_30GIORNI = "MAM_alarm_30Giorni";

	private static final String _ALARM_ATMOSFERACONTAMINADA = "MAM_alarm_AtmosferaContaminada";

	private static final String _ALARM_CALIDADDATOSFISCALIDAD = "MAM_alarm_CalidadDatosFiscalidad";

	private static final String _ALARM_ESTLINEAL = "MAM_alarm_EstLineal";

	/**
	 * Cycle values are returned as text by their getters; nothing here checks that they are
	 * numbers.
	 */
	private static final String _CYCLE_ALARM_24_HOUR = "MAM_cycle_24Hours";

	private static final String _CYCLE_ALARM_48 = "MAM_cycle_48";

	private static final String _CYCLE_ALARM_720 = "MAM_cycle_720";

	private static final String _ID_FORMULA_MED = "MAM_id_formula_med";

	private static final String _ID_FORMULA_MOV_MED = "MAM_id_formula_mov_med";

	/**
	 * Sleep intervals in this group are returned unparsed; only getSleepTimeAlarm and
	 * getSleepTimeAlarmCalc parse their values and fall back to 60.
	 */
	private static final String _SLEEP_TIME_CALC = "MAM_sleep_time_calc";

	private static final String _SLEEP_TIME = "MAM_sleep_time";

	private static final String _XUNTA_SLEEP_TIME = "MAM_xunta_sleep_time";

	private static final String _SLEEP_TIME_BDM = "MAM_sleep_time_BDM";
	private static final String _SLEEP_TIME_DELAY_BDM = "MAM_sleep_time_delay_BDM";
	private static final String _SLEEP_TIME_DELAY = "MAM_sleep_time_delay";
	private static final String _SLEEP_TIME_INST = "MAM_sleep_time_instant";

	private static final String _SLEEP_TIME_INST_BDM = "MAM_sleep_time_instant_BDM";

	private static final String _SLEEP_TIME_ALA_INST = "MAM_sleep_time_ala_instant";

	private static final String _PAI_REPORT_POWER = "MAM_PAI_param_power";

	private static final String _PAI_REPORT_TEC_MIN = "MAM_PAI_param_tec_min";

	private static final String _PAI_REPORT_SO2 = "MAM_PAI_param_SO2";

	private static final String _PAI_REPORT_NOX = "MAM_PAI_param_NOX";

	private static final String _PAI_REPORT_PART = "MAM_PAI_param_particle";

	private static final String _PAI_REPORT_PAI = "MAM_PAI_param_PAI";

	private static final String _PAI_REPORT_PISO2 = "MAM_PAI_param_PISO2";

	private static final String _PAI_REPORT_PINOX = "MAM_PAI_param_PINOx";

	private static final String _PAI_REPORT_PIPART = "MAM_PAI_param_PIPart";
	
	private static final String _PAI_REPORT_CO = "MAM_PAI_param_CO";
	
	private static final String _PAI_REPORT_PICO = "MAM_PAI_param_PICO";
	
	private static final String _PAI_REPORT_ECO = "MAM_PAI_param_ETotCO";

	private static final String _PAI_REPORT_ESO2 = "MAM_PAI_param_ETotSO2";

	private static final String _PAI_REPORT_ENOX = "MAM_PAI_param_ETotNOx";

	private static final String _PAI_REPORT_EPART = "MAM_PAI_param_ETotPart";

	private static final String _PAI_REPORT_ENERGY = "MAM_PAI_param_Energy";

	private static final String _PAI_REPORT_TOTAL_ROW = "MAM_PAI_total_row_pai";

	/**
	 * _MAX_PERIODS_DELAY_RQ is parsed to a long with no default, while the other two keys here are
	 * returned as text.
	 */
	private static final String _MAX_BDM_PERIOD = "MAM_bdm_period";

	private static final String _MAX_PERIODS_DELAY_RQ = "MAM_periods_delay_RQ";

	private static final String _MAX_BMD_PERIOD_DELAY = "MAM_max_delay_period";

	private static final String _CENTRAL_COD_CLAVE = "MAM_CENTRAL_cod_clave";

	private static final String _MAM_NODE_TREE = "MAM_id_arbol_virtual";

	private static final String _MAM_DAEMON_TYPE_DELAY = "MAM_alarm_daemon_type_delay";
	
	private static final String _MAM_DAEMON_TYPE = "MAM_alarm_daemon_type";

	private static final String _MAM_periodicity_Segundal = "MAM_periodicity_Segundal";

	private static final String _MAM_periodicity_Minutal = "MAM_periodicity_Minutal";

	private static final String _MAM_periodicity_Horaria = "MAM_periodicity_Horaria";

	private static final String _MAM_periodicity_Diaria = "MAM_periodicity_Diaria";

	private static final String _MAM_periodicity_Semanal = "MAM_periodicity_Semanal";

	private static final String _MAM_periodicity_Mensual = "MAM_periodicity_Mensual";

	private static final String _MAM_periodicity_Anual = "MAM_periodicity_Anual";

	private static final String _MAM_no_periodicity = "MAM_no_periodicity";

	private static final String _MAM_ALARM_RANGE_0 = "MAM_range_0";

	private static final String _MAM_ALARM_RANGE_1 = "MAM_range_1";

	private static final String _MAM_ALARM_RANGE_2 = "MAM_range_2";
	
	private static final String _MAM_ALARM_RANGE_3 = "MAM_range_3";

	private static final String _MAM_ALARM_RANGE_4 = "MAM_range_4";
	
	private static final String _MAM_ALARM_RANGE_5 = "MAM_range_5";

	private static final String _MAM_ALARM_OUT_RANGE = "MAM_range_out";
	
    private static final String _MAM_EVALUATOR_CONDITION = "MAM_EVALUATOR_CONDITION";
    
    private static final String _MAM_EVALUATOR_ISNULL = "MAM_EVALUATOR_ISNULL";
    
    private static final String _MAM_EVALUATOR_PARAMETER = "MAM_EVALUATOR_PARAMETER";
    
    private static final String _MAM_EVALUATOR_AVERAGE = "MAM_EVALUATOR_AVERAGE";
    
    private static final String _MAM_EVALUATOR_ACCUM = "MAM_EVALUATOR_ACCUM";
    
    private static final String _MAM_EVALUATOR_ARGUMENT = "MAM_EVALUATOR_ARGUMENT";
    
	private static final String _MAM_CMB_LAYER = "MAM_CMB_LAYER";

	private static final String _MAM_CORRECT_PI = "MAM_PI_value_ok";

	private static final String _MAM_PER_INST = "MAM_num_per_Instant";

	private static final String _MAM_CIEMAT_NET_PARAM = "MAM_CIEMAT_net_param";

	private static final String _MAM_TYPE_SOURCE_ENUM = "MAM_TYPE_SOURCE_ENUMERATION";

	private static final String _MAM_TYPE_SOURCE_VIEW = "MAM_TYPE_SOURCE_VIEW";

	private static final String _MAM_CARAC_CMB = "MAM_CARAC_CMB";

	/**
	 * The key text ends in co2 although the field name ends in GROUP; the lookup follows the text.
	 */
	private static final String _MAM_TYPE_FORMULA_MAM_GROUP = "MAM_type_formula_mam_co2";

	private static final String _MAM_CARAC_FUEL_MAM = "MAM_CARAC_FUEL_MAM";

	private static final String _MAM_CIEMAT_GROSS_PARAM = "MAM_CIEMAT_gross_param";

	private static final String _MAM_SOURCE_BDM = "MAM_source_bdm";

	private static final String _MAM_SOURCE_CONSTANT = "MAM_source_constant";

	private static final String _MAM_SOURCE_FORMULA = "MAM_source_formula";

	private static final String _MAM_SOURCE_FC = "MAM_source_correction_factor";

	private static final String _MAM_SOURCE_FUEL = "MAM_source_fuel";

	private static final String _MAM_ALARM_MEASURE_TYPE_MEA = "MAM_alarm_measure_type_mea";

	private static final String _MAM_ALARM_MEASURE_TYPE_POT = "MAM_alarm_measure_type_pot";

	private static final String _MAM_ALARM_MEASURE_TYPE_MIN_TEC = "MAM_alarm_measure_type_min_tec";

	private static final String _MAM_ALARM_MEASURE_TYPE_LIM_MAX = "MAM_alarm_measure_type_lim_max";

	private static final String _MAM_ALARM_MEASURE_TYPE_LIM_AUX = "MAM_alarm_measure_type_lim_aux";

	private static final String _MAM_ALARM_MEASURE_TYPE_LIM_RANGO0 = "MAM_alarm_measure_type_lim_rango0";

	private static final String _MAM_ALARM_MEASURE_TYPE_LIM_RANGO1 = "MAM_alarm_measure_type_lim_rango1";

	private static final String _MAM_ALARM_MEASURE_TYPE_LIMITE = "MAM_alarm_measure_type_limite";

    private static final String MAM_FISCAL_NOX_DIR = "MAM_FISCAL_NOX_DIR";
    private static final String MAM_FISCAL_SO2_DIR = "MAM_FISCAL_SO2_DIR";
    private static final String MAM_FISCAL_CO2_DIR = "MAM_FISCAL_CO2_DIR";

	private static final String MAM_FISCAL_NOX_OBJ = "MAM_FISCAL_NOX_OBJ";
	private static final String MAM_FISCAL_SO2_OBJ = "MAM_FISCAL_SO2_OBJ";
	private static final String MAM_FISCAL_CO2_OBJ = "MAM_FISCAL_CO2_OBJ";

	private static final String MAM_PCI_MANDATORY = "MAM_PCI_MANDATORY";
	/**
	 * These two key texts contain a slash, which is part of the exact name sent in the query.
	 */
	private static final String MAM_PCS_SS_MANDATORY = "MAM_PCS_S/S_MANDATORY";
	private static final String MAM_PCS_SB_MANDATORY = "MAM_PCS_S/B_MANDATORY";

	private static final String MAM_ENEL_REPORT_REST_TYPE_NUM = "MAM_ENEL_REPORT_REST_TYPE_NUM";

	private static final String MAM_ENEL_REPORT_REST_TYPE_ANGLE = "MAM_ENEL_REPORT_REST_TYPE_ANGLE";

	private static final String MAM_ENEL_REPORT_REST_TYPE_COD_GRUPO = "MAM_ENEL_REPORT_REST_TYPE_COD_GRUPO";

	/**
	 * The next three values are parsed with new Double, which throws when the row's value is null.
	 */
	private static final String MAM_ENEL_DIRECTION_VARIABLE = "MAM_ENEL_DIRECTION_VARIABLE";

	private static final String MAM_ENEL_DIRECTION_CALMA = "MAM_ENEL_DIRECTION_CALMA";

	private static final String MAM_ENEL_UMBRAL_CALMA = "MAM_ENEL_UMBRAL_CALMA";

	/**
	 * The key text differs from the field name; getReportNumMonths looks up the text shown here.
	 */
	private static final String MAM_ENEL_NUM_MONTHS = "MAM_REPORT_NUM_MONTHS";

	private static final String _MAM_ENEL_PASQUILL_ALL = "MAM_ENEL_PASQUILL_ALL";
	
	private static final String _MAM_ENEL_PASQUILL_SS = "MAM_ENEL_PASQUILL_SS";
	
	private static final String _MAM_ENEL_PASQUILL_SI = "MAM_ENEL_PASQUILL_SI";
	private static final String _MAM_ENEL_PASQUILL_SU = "MAM_ENEL_PASQUILL_SU";
	private static final String _MAM_ENEL_PASQUILL_ST = "MAM_ENEL_PASQUILL_ST";

	private static final String _MAM_param_POLVERI = "MAM_param_POLVERI";
	
	private static final String _MAM_param_NOX = "MAM_param_NOX";
	
	private static final String _MAM_param_CO = "MAM_param_CO";
	
	private static final String _MAM_param_O2_Mea = "MAM_param_O2_Measure";
	
	private static final String _MAM_param_O2_Ref = "MAM_param_O2_Reference";
	
	private static final String _MAM_param_TEM = "MAM_param_TEM";	
		
	private static final String _MAM_param_NO2 = "MAM_param_NO2";	
		
	private static final String _MAM_param_SO2 = "MAM_param_SO2";	
	
	private static final String _MAM_param_FUEL_NAFTA = "MAM_param_FUEL_NAFTA";	
	
	private static final String _MAM_MEDIA_ORARIA_ENEL_REPORT_TYPE = "MAM_MEDIA_ORARIA_ENEL_report_type";

	private static final String _MAM_PARAM_TYPE_EMISION = "MAM_PARAM_TYPE_EMISION";
	private static final String _MAM_CIEMAT_REPORT_TYPE = "MAM_CIEMAT_report_type";
	
	private static final String _MAM_PARAM_TYPE_EMISION_INQUINANTE = "MAM_PARAM_TYPE_EMISION_INQUINANTE";
	
	private static final String _MAM_PARAM_TYPE_EMISION_BRUTO = "MAM_PARAM_TYPE_EMISION_BRUTO";
	
	
	private static final String _MAM_MEASUREMENT_VALUE = "MAM_MEASUREMENT_VALUE";
	private static final String _MAM_MEASUREMENT_CORRECTED_VALUE = "MAM_MEASUREMENT_CORRECTED_VALUE";
	
	private static final String _MAM_TYPE_CALC_VALUE_ABS = "MAM_TYPE_CALC_VALUE_ABS";
	private static final String _MAM_TYPE_CALC_PERCENTAGE = "MAM_TYPE_CALC_PERCENTAGE";
	
	private static final String _MAM_GROUP_ITEM_NUMBER_OPENLINK = "MAM_GROUP_ITEM_NUMBER_OPENLINK";
	
	private static final String _MAM_MEA_VALIDATE_LIMITS = "MAM_mea_validate_limits";
	
	private static final String _MAM_PAI_REPORT_ID_DOCUM_XSL = "MAM_PAI_REPORT_ID_DOCUM_XSL";
	private static final String _MAM_PAI_REPORT_ID_DOCUM_XSL_COPY = "MAM_PAI_REPORT_ID_DOCUM_XSL_COPY";
	private static final String _MAM_PAI_REPORT_ID_DOCUM_XSL_COPY2 = "MAM_PAI_REPORT_ID_DOCUM_XSL_COPY2";
	
	private static final String _MAM_PAI_REPORT_ID_DOCUM_XSL_CICLOS = "MAM_PAI_REPORT_ID_DOCUM_XSL_CICLOS";
	private static final String _MAM_PAI_REPORT_ID_DOCUM_XSL_CICLOS_COPY = "MAM_PAI_REPORT_ID_DOCUM_XSL_CICLOS_COPY";
	private static final String _MAM_PAI_REPORT_ID_DOCUM_XSL_CICLOS_COPY2 = "MAM_PAI_REPORT_ID_DOCUM_XSL_CICLOS_COPY2";
	
	private static final String _MAM_PAI_REPORT_ID_DOCUM_XSL_2 = "MAM_PAI_REPORT_ID_DOCUM_XSL_2";
	private static final String _MAM_PAI_REPORT_ID_DOCUM_XSL_CICLOS_2 = "MAM_PAI_REPORT_ID_DOCUM_XSL_CICLOS_2";
	
	private static final String _MAM_PAI_REPORT_COD_DOCUM_LOGO = "MAM_PAI_REPORT_COD_DOCUM_LOGO";
	
	private static final String _MAM_NO_VALID_VALUE_REPORT = "MAM_NO_VALID_VALUE_REPORT";
	
	private static final String _MAM_NO_VALUE_REPORT = "MAM_NO_VALUE_REPORT";
	
	private static final String _MAM_MEASURES_SUPERV = "MAM_measures_superv";
	
	private static final String _MAM_INST_VALID_FOR = "MAM_inst_valid_for";
	

	private static final String _MAM_WARNING_TYPE_EMAIL = "MAM_warnings_type_email";
	private static final String _MAM_WARNING_TYPE_SOUND = "MAM_warnings_type_sound";
	private static final String _MAM_WARNING_TYPE_REGBOOK = "MAM_warnings_type_regbook";
	private static final String _MAM_EMAIL_FROM = "MAM_email_from";
	

	private static final String _MAM_TO_OPE_ACTION_WRITEREGBOOK = "MAM_to_OPE_Action_writeRegBook";
	
	private static final String _MAM_COD_TIPO_CENTRAL = "MAM_COD_TIPO_CENTRAL";
	
	private static final String _MAM_WAR_COD_TIPO_GRUPO = "MAM_WAR_COD_TIPO_GRUPO";
	
	private static final String _MAM_ACTIVE_HIST_DATA = "MAM_ACTIVE_HIST_DATA";
	
	private static final String _MAM_HIST_GRAPH_MEASURE = "MAM_HIST_GRAPH_MEASURE";
	
	private static final String _MAM_HIST_GRAPH_ALARM = "MAM_HIST_GRAPH_ALARM";
	
	private static final String _MAM_HIST_GRAPH_RANG0 = "MAM_HIST_GRAPH_RANG0";
	
	private static final String _MAM_HIST_GRAPH_RANG1 = "MAM_HIST_GRAPH_RANG1";	
	
	private static final String _MAM_HIST_GRAPH_MAX = "MAM_HIST_GRAPH_MAX";
	
	private static final String _MAM_HIST_GRAPH_AUX = "MAM_HIST_GRAPH_AUX";
	
	
	private static final String _MAM_ID_WASTE_TREE = "MAM_id_waste_tree";	
	
	private static final String _MAM_HIST_INST_NUMBER = "MAM_HIST_INST_NUMBER";	
	
	private static final String _MAM_ID_REPORT_PAI = "MAM_ID_REPORT_PAI";	
	
	private static final String _MAM_SECTION_SIZE_RECALC_DELAY = "MAM_section_size_recalc_delay";
	
	private static final String _MAM_WASTE_ENTRY_NUMBER_YEAR_SIZE = "MAM_WASTE_entry_number_year_size";
	
	private static final String _MAM_NUM_MONTHS_RECALC = "MAM_num_months_recalc_delay";
	
	private static final String _MAM_NUM_DAYS_RECALC = "MAM_num_days_recalc_delay";
	
	private static final String _MAM_TYPE_GROUP_SOURCE_MEA = "MAM_type_source_mea";
	
	private static final String _MAM_TYPE_GROUP_SOURCE_FOR = "MAM_type_source_fom";
	
	private static final String _MAM_TYPE_GROUP_SOURCE_CTE = "MAM_type_source_cte";

	private static final String _MAM_CV_PROPERTY_OFFICIAL_CODES = "MAM_cv_property_official_codes";
	
	private static final String _MAM_CV_OFFICIAL = "MAM_cv_official";
	
	private static final String _MAM_CV_UNOFFICIAL = "MAM_cv_unofficial";
	
	private static final String _MAM_PERIODICITY_SEMESTRAL_METEO = "MAM_periodicity_semestral_meteo";
	
	private static final String _MAM_VALUE_MEA_NO_CORRECTED = "MAM_value_mea_no_corrected";
	
	private static final String _MAM_VALUE_MEA_MAX = "MAM_value_mea_max";
	
	private static final String _MAM_VALUE_MEA_MIN = "MAM_value_mea_min";
	
	private static final String _MAM_VALUE_MEA_SAMPLES = "MAM_value_mea_samples";
	
	private static final String _MAM_VALUE_MEA_CORRECTED = "MAM_value_mea_corrected";
	
	/**
	 * The key text has a double underscore after MAM, and it must match the stored row name
	 * character for character.
	 */
	private static final String _FUEL_ID_TAB = "MAM__code_tab_fuel";
	
	private static final String _MAM_PILA_ELEMENT_TYPE_BDI = "MAM_PILA_ELEMENT_TYPE_BDI";
	
	private static final String _MAM_TANK_ELEMENT_TYPE_BDI = "MAM_TANK_ELEMENT_TYPE_BDI";
	
	private static final String _MAM_ID_TIPO_RESTO_CMB_PILA = "MAM_ID_TIPO_RESTO_CMB_PILA";
	private static final String _MAM_ID_TIPO_RESTO_CMB_TANK = "MAM_ID_TIPO_RESTO_CMB_TANK";
	
	private static final String _MAM_ID_CARD_QUANTITY = "MAM_ID_CARD_QUANTITY";
	
	private static final String _MAM_ID_CARD_CARBON = "MAM_ID_CARD_CARBON";
	
	private static final String _MAM_ID_CARD_HUMIDITY = "MAM_ID_CARD_HUMIDITY";
	
	private static final String _MAM_ID_CARD_PCI = "MAM_ID_CARD_PCI";
	
	private static final String _MAM_ID_CARD_ASHES = "MAM_ID_CARD_ASHES";
	
	private static final String _MAM_ID_CARD_HYDROGEN = "MAM_ID_CARD_HYDROGEN";
	
	private static final String _MAM_ID_CARD_NYTROGEN = "MAM_ID_CARD_NYTROGEN";
	
	private static final String _MAM_ID_CARD_SULFUR = "MAM_ID_CARD_SULFUR";
	
	private static final String _MAM_ID_CARD_PCS_SS = "MAM_ID_CARD_PCS_SS";
	
	private static final String _MAM_ID_CARD_PCS_SB = "MAM_ID_CARD_PCS_SB";	

    private static final String _MAM_CHARACTER_RESERVED_TAG = "MAM_character_reserved_TAG";	
    
    private static final String _MAM_PERIODICITY_YEAR_BDM = "MAM_periodicidadAnualBDM";	
    
    private static final String _MAM_PERIODICITY_MONTH_BDM = "MAM_periodicidadMensualBDM";	
    private static final String _MAM_PERIODICITY_HOUR_BDM = "MAM_periodicidadHorariaBDM";	
    
    private static final String _MAM_CTE_VALUE_NULL_REPORT = "MAM_CTE_VALUE_NULL_REPORT";	
    
    private static final String _MAM_DEFAULT_MASK_DATE = "MAM_default_mask_date";	
    
    private static final String _MAM_DEFAULT_NAME_FILE = "MAM_default_name_file";
    
    private static final String _MAM_PREVIOUS_DAYS = "MAM_previous_days";
    
    private static final String _MAM_PAI_ALARM_REPORT_TYPE = "MAM_PAI_ALARM_report_type";
    
    private static final String _MAM_48PAI_ALARM_param_SO2 = "MAM_48PAI_ALARM_param_SO2";
    
    private static final String _MAM_48PAI_ALARM_param_NOX = "MAM_48PAI_ALARM_param_NOX";
    
    private static final String _MAM_48PAI_ALARM_param_PST = "MAM_48PAI_ALARM_param_PST";
    
   
    private static final String _MAM_DiariaPAI_ALARM_param_NOX = "MAM_DiariaPAI_ALARM_param_NOX";
    
    private static final String _MAM_AnualHorPAI_ALARM_param_NOX = "MAM_AnualHorPAI_ALARM_param_NOX";
    
    private static final String _MAM_DiariaPAI_ALARM_param_SO2 = "MAM_DiariaPAI_ALARM_param_SO2";
    
    private static final String _MAM_AnualHorPAI_ALARM_param_SO2 = "MAM_AnualHorPAI_ALARM_param_SO2";
    
    private static final String MAM_Xunta_report_type = "MAM_Xunta_report_type";
    
    private static final String MAM_Xunta_method_null = "MAM_Xunta_method_null";
    
    private static final String MAM_value_falta_xunta_report = "MAM_value_falta_xunta_report";
    
    private static final String MAM_cv_not_valid_desc = "MAM_cv_not_valid_desc";
    
    private static final String MAM_Semanal_Alarm_RectaCalibracion = "MAM_Semanal_Alarm_RectaCalibracion";
    
    private static final String MAM_CiclosSem_Alarm_RectaCalibracion = "MAM_CiclosSem_Alarm_RectaCalibracion";   
    

    
    private static final String _MAM_ALARM_MEASURE_TYPE_LIM_MIN = "MAM_alarm_measure_type_lim_min";
	
	private static final String _MAM_NVAL_PERIOD = "MAM_NVAL_PERIOD";
	
	private static final String _MAM_NUM_PER_DELAY_VALUE = "MAM_NUM_PER_DELAY_VALUE";
	

	private static final String _MAM_ACTIVATE_TRACE_SEND_CMB = "MAM_ACTIVATE_TRACE_SEND_CMB";
	
	private static final String _MAM_ACTIVATE_SEND_RECAL = "MAM_ACTIVATE_SEND_RECAL";
	
	
	private static final String _MAM_DELETE_FILE_TXT_SPICE = "MAM_deleteFileTxtSpice";
	
	private static final String _MAM_DELETE_FILE_ZIP_SPICE = "MAM_deleteFileZipSpice";
	
	private static final String _MAM_SERVIDOR_EXTERNO_SPICE = "MAM_ServidorExternoSPICE";
	
	private static final String _MAM_PROTECCION_VEGETACION = "MAM_alarm_ProteccionVegetacion";
	
	
	private static final String _MAM_TEXT_FILE_DATA_TEMP = "MAM_text_file_data_temp";
	
	private static final String _MAM_TEXT_FILE_DATA_VALIDATE = "MAM_text_file_data_validate";
	
	
	private static final String MAM_null_value_prin_ast = "MAM_null_value_prin_ast";
	
	private static final String MAM_cv_falta_prin_ast = "MAM_cv_falta_prin_ast";	

	private static final String _MAM_REPORT_PRINC_AST = "MAM_REPORT_PRINC_AST";
	
	
	private static final String _MAM_CV_REPORT_PRINC_AST_REPLACE = "MAM_CV_REPORT_PRINC_AST_REPLACE";
	
	private static final String _MAM_CV_REPORT_PRINC_AST_CHOOSE = "MAM_CV_REPORT_PRINC_AST_CHOOSE";
	
	private static final String MAM_cv_no_valid_prin_ast = "MAM_cv_no_valid_prin_ast";	
	
	
	private static final String _MAM_REPORT_JUNTA_ANDALUCIA = "MAM_REPORT_JUNTA_ANDALUCIA";	

	private static final String _MAM_SEND_MAIL_REPORT_BATCH = "MAM_SEND_MAIL_REPORT_BATCH";
	
	private static final String _MAM_NUM_OLD_VALUES_CALC = "MAM_num_old_values_calc";	

	private static final String _MAM_XEAC_HISTORIC_DAYS = "MAM_xeac_historic_days";

	private static final String _MAM_Prev_carga_hour = "MAM_Prev_carga_hour";
	
	
	
	
    private static final String _MAM_JASPER_FILE_PATH = "MAM_Jasper_File_Path";	
    
	private static final String _MAM_ACTIVE_JASPER_PATH = "MAM_Active_Jasper_Path";
	
	
	private static final String _MAM_SPICE2N_NULL_VALUE = "MAM_SPICE2N_NULL_VALUE";	
	

	private static final String _MAM_SLEEP_BDM_THREADS = "MAM_SLEEP_BDM_THREADS";	

	private static final String _MAM_MONITOR_ACTIVE = "MAM_MONITOR_ACTIVE";	
	
	private static final String _MAM_CARAC_LAB = "MAM_CARAC_LAB";	
	
	
	
	private static final String _MAM_ACTIVE_CALC_DAEMON_ALARMS = "MAM_ACTIVE_CALC_DAEMON_ALARMS";
	
	private static final String _MAM_ACTIVE_CALC_DAEMON_ALARMS_DELAY = "MAM_ACTIVE_CALC_DAEMON_ALARMS_DELAY";
	
	private static final String _MAM_SLEEP_TIME_ALARM = "MAM_SLEEP_TIME_ALARM";	
	
	private static final String _MAM_SLEEP_TIME_ALARM_CALC = "MAM_SLEEP_TIME_ALARM_CALC";	
	
	private static final String _MAM_WORKMANAGER_BATCH_ALARMAS = "MAM_WORKMANAGER_BATCH_ALARMAS";	
	
	
	private static final String _MAM_ACTIVE_DUAL_DAEMON = "MAM_ACTIVE_DUAL_DAEMON";
	
	/**
	 * Read by getIdACQ1 and getIdACQ6, which keep the defaults 1 and 2 when the value is missing
	 * or not a number.
	 */
	private static final String _MAM_ID_ACQ1 = "MAM_ID_ACQ1";
	
	private static final String _MAM_ID_ACQ6 = "MAM_ID_ACQ6";
	
	private static final String _MAM_ACTIVE_XEAC_SFTP = "MAM_ACTIVE_XEAC_SFTP";
	
	
	private static final String _MAM_ACTIVE_XEAC_PROXY_FTP = "MAM_ACTIVE_XEAC_PROXY_FTP";
	
	private static final String _MAM_ACTIVE_XEAC_PROXY_SFTP = "MAM_ACTIVE_XEAC_PROXY_SFTP";
	
	private static final String _MAM_ACTIVE_XUNTA_PROXY_FTP = "MAM_ACTIVE_XUNTA_PROXY_FTP";
	
	private static final String _MAM_FUEL_MONTHS_BEFORE = "MAM_FUEL_MONTHS_BEFORE";
	
	private static final String _MAM_activar_multihuso_horario = "MAM_activar_multihuso_horario";
	
	private static final String _MAM_FUEL_CODES = "MAM_FUEL_CODES";
	
	private static final String _MAM_DAEMON_REPORT_LOG_LEVEL = "MAM_DAEMON_REPORT_LOG_LEVEL";
	
	private static final String _MAM_DAEMON_REPORT_ACTIVE_LOG_LEVEL = "MAM_DAEMON_REPORT_ACTIVE_LOG_LEVEL";
	
	private static final String _MAM_SLEEP_TIME_REPORT = "MAM_SLEEP_TIME_REPORT";

	private static final String _MAM_WAS_TYPE_CODE_CRETIBM ="MAM_was_type_code_CRETIBM";
	
	private static final String _MAM_DELAY_NUM_MEASURES_DELAY_TO_PROCESS = "MAM_DELAY_NUM_MEASURES_DELAY_TO_PROCESS";
	
	/**
	 * Three levels for each of four parameters, twelve keys in all, each read as text with the
	 * default "0" by getCteStringValueDefault.
	 */
	private static final String MAM_PAI_ALARM_param_nox_value1="MAM_PAI_ALARM_param_nox_value1";
	private static final String MAM_PAI_ALARM_param_nox_value2="MAM_PAI_ALARM_param_nox_value2";
	private static final String MAM_PAI_ALARM_param_nox_value3="MAM_PAI_ALARM_param_nox_value3";
	
	private static final String MAM_PAI_ALARM_param_co_value1="MAM_PAI_ALARM_param_co_value1";
	private static final String MAM_PAI_ALARM_param_co_value2="MAM_PAI_ALARM_param_co_value2";
	private static final String MAM_PAI_ALARM_param_co_value3="MAM_PAI_ALARM_param_co_value3";
	
	private static final String MAM_PAI_ALARM_param_so2_value1="MAM_PAI_ALARM_param_so2_value1";
	private static final String MAM_PAI_ALARM_param_so2_value2="MAM_PAI_ALARM_param_so2_value2";
	private static final String MAM_PAI_ALARM_param_so2_value3="MAM_PAI_ALARM_param_so2_value3";
	
	private static final String MAM_PAI_ALARM_param_pst_value1="MAM_PAI_ALARM_param_pst_value1";
	private static final String MAM_PAI_ALARM_param_pst_value2="MAM_PAI_ALARM_param_pst_value2";
	private static final String MAM_PAI_ALARM_param_pst_value3="MAM_PAI_ALARM_param_pst_value3";
	
	/**
	 * The field names and key texts differ in this group, for example the last field maps to a key
	 * ending in SULFUR_RETEN_SYS; the lookups use the key texts.
	 */
	private static final String MAM_PAI_Report_Volatil="MAM_PAI_param_Volatiles";
	private static final String MAM_PAI_Report_ContPai="MAM_PAI_param_ContadorPAI";
	private static final String MAM_PAI_Report_OxigenoMedido="MAM_PAI_param_Oxigeno_Medido";
	private static final String MAM_PAI_Report_IndiceDesulf="MAM_PAI_param_SULFUR_RETEN_SYS";
	
	private static final String MAM_type_consumption_measure = "MAM_type_consumption_measure";
	private static final String MAM_type_quality_measure = "MAM_type_quality_measure";
	private static final String MAM_class_mam_measure = "MAM_class_mam_measure";
	private static final String MAM_class_bdi_measure = "MAM_class_bdi_measure";
	
	private static final String MAM_NUM_MAX_ALARMS_CALC = "MAM_NUM_MAX_ALARMS_CALC";
	
	private static final String MAM_NUM_MAX_ALARMS_CALC_DELAY = "MAM_NUM_MAX_ALARMS_CALC_DELAY";
	
	private static final String MAM_ACTIVE_RD815_DATE = "MAM_ACTIVE_RD815_DATE";
	
	private static final String MAM_IG_MEASURES_RECALC_TYPE = "MAM_IG_measures_recalc_type";
	
	private static final String MAM_ACTIVE_XUNTA_UTC_IN = "MAM_ACTIVE_XUNTA_UTC_IN";
	
	private static final String MAM_ACTIVE_XUNTA_UTC_OUT = "MAM_ACTIVE_XUNTA_UTC_OUT";
	
	private static final String _MAM_WORKMANAGER_BATCH_MEDICIONES_ADQUISICION = "MAM_WORKMANAGER_BATCH_MEDICIONES_ADQUISICION";
	
	private static final String _MAM_WORKMANAGER_BATCH_MEDICIONES_CALCULO = "MAM_WORKMANAGER_BATCH_MEDICIONES_CALCULO";
	
	private static final String _MAM_WORKMANAGER_BATCH_FICHERO_ADQ_FTP = "MAM_WORKMANAGER_BATCH_FICHERO_ADQ_FTP";
	
	private static final String _MAM_WORKMANAGER_MEDICIONES_CALCULO = "MAM_WORKMANAGER_MEDICIONES_CALCULO";
	
	private static final String _MAM_WORKMANAGER_MEDICIONES_ADQUISICION = "MAM_WORKMANAGER_MEDICIONES_ADQUISICION";
	
	private static final String _MAM_WORKMANAGER_FICHERO_ENV_FTP = "MAM_WORKMANAGER_FICHERO_ENV_FTP";
	
	
	private static final String MAM_INSERT_INTERFACE_UPDATE_MEASURES = "MAM_INSERT_INTERFACE_UPDATE_MEASURES";
	
	
	private static final String _MAM_PAI_PARTICLE_DECIMALS_DATE = "MAM_PAI_PARTICLE_DECIMALS_DATE";

	/**
	 * The key text contains a dot and an extra segment, and the lookup needs it to match the
	 * stored row name exactly.
	 */
	private static final String _MAM_ACTIVE_RD815_ALARMS_DATE = "MAM_ACTIVE_RD815_ALARMS_RQ2018.01_DATE";
	
	private static final String MAM_PAI_param_Densidad_Liquido="MAM_PAI_param_Densidad_Liquido";
	private static final String MAM_PAI_param_Densidad_Gas="MAM_PAI_param_Densidad_Gas";
	
	private static final String MAM_LAST_DATE_DELAY_ACTIVE = "MAM_last_date_delay_active";
	
	private static final String MAM_LAST_DATE_DELAY_DAYS_NUM = "MAM_last_date_delay_days_num";
	
	private static final String MAM_LAST_DATE_DELAY_NO_VALUE = "MAM_last_date_delay_no_value";
	
	private static final String MAM_PI_EXCEPTION_DAYS_DATE_END = "MAM_PI_exception_days_date_end";
	
	private static final String MAM_DELAY_INTERFASE_MEASURES_ACTIVE = "MAM_DELAY_interfase_measures_active";
	
	private static final String MAM_DELAY_INTERFASE_NUM_MEASURES = "MAM_DELAY_interfase_num_measures";
	
	private static final String MAM_DELAY_INTERFASE_PERIODS_RQ = "MAM_DELAY_interfase_periods_RQ";
	
	private static final String MAM_DEFAULT_VALUE_ID_CODE="MAM_default_value_id_code";
	
	private static final String MAM_ID_TIPO_RESTO_CARAC_TECNICA = "MAM_id_tipo_resto_carac_tecnica";
	
	private static final String _MAM_ACTION_SEND_VALOR_MAM = "MAM_action_send_valor_mam";

	private static final String _MAM_MAX_DAYS_ALLOW_CTE_VALUE = "MAM_max_days_allow_cte_value";
	
	
    /**
     * The text is returned unparsed, so callers get exactly what is stored, or null when the row's
     * value is null.
     */
    public static String getCharacterReservedTAG() throws CenBusinessRuleException {
        return getCteValue(_MAM_CHARACTER_RESERVED_TAG);
    }

    /**
     * Each report document variant, copies included, is a separate row, so each one has to exist
     * on its own for its getter to return a value.
     */
    public static String getIdDocumXslPAI() throws CenBusinessRuleException {
        return getCteValue(_MAM_PAI_REPORT_ID_DOCUM_XSL);
    }
    
    public static String getIdDocumXslPAICopy() throws CenBusinessRuleException {
        return getCteValue(_MAM_PAI_REPORT_ID_DOCUM_XSL_COPY);
    }
    
    public static String getIdDocumXslPAICopy2() throws CenBusinessRuleException {
        return getCteValue(_MAM_PAI_REPORT_ID_DOCUM_XSL_COPY2);
    }

    public static String getIdDocumXslPAICiclos() throws CenBusinessRuleException {
        return getCteValue(_MAM_PAI_REPORT_ID_DOCUM_XSL_CICLOS);
    }
    
    public static String getIdDocumXslPAICiclosCopy() throws CenBusinessRuleException{
    	return getCteValue(_MAM_PAI_REPORT_ID_DOCUM_XSL_CICLOS_COPY);
    }
    
    public static String getIdDocumXslPAICiclosCopy2() throws CenBusinessRuleException{
    	return getCteValue(_MAM_PAI_REPORT_ID_DOCUM_XSL_CICLOS_COPY2);
    }
    
    public static String getLogoReportPAI() throws CenBusinessRuleException {
        return getCteValue(_MAM_PAI_REPORT_COD_DOCUM_LOGO);
    }

	 /**
	  * Parsed as a long and narrowed with intValue, so values beyond the int range wrap;
	  * 4294967297 becomes 1. There is no default, so a null value throws NumberFormatException to
	  * the caller.
	  */
	 public static int getGroupItemNumberOpenLink() throws CenBusinessRuleException {
		 return (new Long(getCteValue(_MAM_GROUP_ITEM_NUMBER_OPENLINK)).intValue());
		}
	 
    public static String getRestTypeNumEnel() throws CenBusinessRuleException {
        return getCteValue(MAM_ENEL_REPORT_REST_TYPE_NUM);
    }

    public static String getEneroEs() throws CenBusinessRuleException {
        return getCteValue(ENERO_ES);
    }

    public static String getCvValidate() throws CenBusinessRuleException {
        return getCteValue(VALIDATE_CV);
    }

	public static String getCmbLayer() throws CenBusinessRuleException{
		return getCteValue(_MAM_CMB_LAYER);
	}

	/**
	 * Period codes come back as stored text. Each key is cached on its own, so changing one row
	 * after it has been cached takes effect only after refreshHashTableValues.
	 */
	public static String getMinutePeriod() throws CenBusinessRuleException {
		return getCteValue(_MINUTE_PERIOD);
	}

	public static String getHoursPeriod() throws CenBusinessRuleException {
        return getCteValue(_HOURS_PERIOD);
    }

    public static String getTwoHoursPeriod() throws CenBusinessRuleException {
        return getCteValue(_TWO_HOURS_PERIOD);
    }

    public static String getDayPeriod() throws CenBusinessRuleException {
        return getCteValue(_DAY_PERIOD);
    }

    public static String getMonthPeriod() throws CenBusinessRuleException {
        return getCteValue(_MONTH_PERIOD);
    }
    
    public static String getSixMonthPeriod() throws CenBusinessRuleException {
        return getCteValue(_SIX_MONTH_PERIOD);
    }

	public static String getSixMonthMeteoPeriod()
			throws CenBusinessRuleException {
		return getCteValue(_SIX_MONTH_METEO_PERIOD);
	}

    public static String getYearPeriod() throws CenBusinessRuleException {
        return getCteValue(_YEAR_PERIOD);
    }

	public static String getYearMeteoPeriod() throws CenBusinessRuleException {
		return getCteValue(_YEAR_METEO_PERIOD);
	}

    /**
     * Alarm kind codes, one key per kind. A key whose value is null returns null rather than
     * throwing, so callers comparing codes should expect null.
     */
    public static String getAlarm24PAI() throws CenBusinessRuleException {
        return getCteValue(_ALARM_24PAI);
    }

    public static String getAlarmAnualHorariaPAI() throws CenBusinessRuleException {
        return getCteValue(_ALARM_ANUALHORPAI);
    }

    public static String getAlarmCalidadDatosDia() throws CenBusinessRuleException {
        return getCteValue(_ALARM_CALDATOSDIA);
    }
    
    public static String getAlarmCalidadDatosDia75() throws CenBusinessRuleException {
        return getCteValue(_ALARM_CALDATOSDIA75);
    }    

    public static String getAlarmCalidadDatosAno() throws CenBusinessRuleException {
        return getCteValue(_ALARM_CALDATOSANO);
    }

    public static String getAlarmSitAdmDiaria() throws CenBusinessRuleException {
        return getCteValue(_ALARM_SITADMDIARIA);
    }
    
    public static String getAlarmSitAdmMensual() throws CenBusinessRuleException {
        return getCteValue(_ALARM_SITADMMENSUAL);
    }
    

    public static String getAlarmProtSaludHumHorario() throws CenBusinessRuleException {
        return getCteValue(_ALARM_PROTSALHUMHORARIO);
    }


    public static String getAlarmProtSaludHumDiario() throws CenBusinessRuleException {
        return getCteValue(_ALARM_PROTSALHUMDIARIO);
    }

    public static String getAlarmProtSaludHumAnual() throws CenBusinessRuleException {
        return getCteValue(_ALARM_PROTSALHUMANUAL);
    }

    public static String getAlarmProtSaludHumOctohorario() throws CenBusinessRuleException {
        return getCteValue(_ALARM_PROTSALHUMOCTOHOR);
    }

    public static String getAlarmProtSaludHumTrianual() throws CenBusinessRuleException {
        return getCteValue(_ALARM_PROTSALHUMTRIANUAL);
    }

    public static String getAlarmUmbralAlert() throws CenBusinessRuleException {
        return getCteValue(_ALARM_UMBRALALERT);
    }

	public static String getAlarm48PAI() throws CenBusinessRuleException {
		return getCteValue(_ALARM_48PAI);
	}

	public static String getAlarmMensualPAI() throws CenBusinessRuleException {
		return getCteValue(_ALARM_MENSUALPAI);
	}
	
	public static String getAlarmAnual48PAI() throws CenBusinessRuleException {
		return getCteValue(_ALARM_ANUAL48PAI);
	}

	public static String getAlarmContador() throws CenBusinessRuleException {
		return getCteValue(_ALARM_CONTADOR);
	}

	public static String getAlarmGiornalera() throws CenBusinessRuleException {
		return getCteValue(_ALARM_GIORNALERA);
	}

	public static String getAlarm720MediaPAI() throws CenBusinessRuleException {
		return getCteValue(_ALARM_720MEDIAPAI);
	}
	
	public static String getAlarm30Giorni() throws CenBusinessRuleException {
		return getCteValue(_ALARM_30GIORNI);
	}

	public static String getAlarmAtmosferaContaminada()
			throws CenBusinessRuleException {
		return getCteValue(_ALARM_ATMOSFERACONTAMINADA);
	}
    
	public static String getAlarmCalidadDatosFiscalidad() throws CenBusinessRuleException {
        return getCteValue(_ALARM_CALIDADDATOSFISCALIDAD);
    }

	
	public static String getAlarmEstLineal() throws CenBusinessRuleException {
        return getCteValue(_ALARM_ESTLINEAL);
    }




    /**
     * Validity codes read as text. A null here may mean a null value in the row or a failed query;
     * both return null.
     */
    public static String getTemporaryCV() throws CenBusinessRuleException {
        return getCteValue(_TEMPORARY_CV);
    }

    public static String getCvNotValid() throws CenBusinessRuleException {
        return getCteValue(_NOTVALID_CV);
    }

    public static String getIDFormulaMed() throws CenBusinessRuleException {
        return getCteValue(_ID_FORMULA_MED);
    }

    public static String getIDFormulaMovMed() throws CenBusinessRuleException {
        return getCteValue(_ID_FORMULA_MOV_MED);
    }

    /**
     * Cycle lengths are returned as text; callers parse them if they need numbers.
     */
    public static String getCycleAlarm24Hours() throws CenBusinessRuleException {
        return getCteValue(_CYCLE_ALARM_24_HOUR);
    }
    
    public static String getCycleAlarm48() throws CenBusinessRuleException {
        return getCteValue(_CYCLE_ALARM_48);
    }
    
    public static String getCycleAlarm720() throws CenBusinessRuleException {
        return getCteValue(_CYCLE_ALARM_720);
    }

	public static String getCalibrationCV() throws CenBusinessRuleException {
        return getCteValue(_CALIBRATION_CV);
    }

    public static String getSleepTime() throws CenBusinessRuleException {
        return getCteValue(_SLEEP_TIME);
    }

    public static String getSleepTimeCalc() throws CenBusinessRuleException {
        return getCteValue(_SLEEP_TIME_CALC);
    }

    public static String getXuntaSleepTime() throws CenBusinessRuleException {
        return getCteValue(_XUNTA_SLEEP_TIME);
    }

    /**
     * Report parameter codes, each a separate cached key that returns null when its row's value is
     * null.
     */
    public static String getPAIReportPower() throws CenBusinessRuleException {
        return getCteValue(_PAI_REPORT_POWER);
    }

    public static String getPAIReportMinTec() throws CenBusinessRuleException {
        return getCteValue(_PAI_REPORT_TEC_MIN);
    }

    public static String getPAIReportSO2() throws CenBusinessRuleException {
        return getCteValue(_PAI_REPORT_SO2);
    }

    public static String getPAIReportNOX() throws CenBusinessRuleException {
        return getCteValue(_PAI_REPORT_NOX);
    }

    public static String getPAIReportParticle() throws CenBusinessRuleException {
        return getCteValue(_PAI_REPORT_PART);
    }

    public static String getPAIReportPAI() throws CenBusinessRuleException {
        return getCteValue(_PAI_REPORT_PAI);
    }

    public static String getPAIReportPISO2() throws CenBusinessRuleException {
        return getCteValue(_PAI_REPORT_PISO2);
    }

    public static String getPAIReportPINOX() throws CenBusinessRuleException {
        return getCteValue(_PAI_REPORT_PINOX);
    }

    public static String getPAIReportPIPART() throws CenBusinessRuleException {
        return getCteValue(_PAI_REPORT_PIPART);
    }

    public static String getPAIReportESO2() throws CenBusinessRuleException {
        return getCteValue(_PAI_REPORT_ESO2);
    }

    public static String getPAIReportENOX() throws CenBusinessRuleException {
        return getCteValue(_PAI_REPORT_ENOX);
    }

    public static String getPAIReportEPART() throws CenBusinessRuleException {
        return getCteValue(_PAI_REPORT_EPART);
    }

    public static String getPAIReportEnergy() throws CenBusinessRuleException {
        return getCteValue(_PAI_REPORT_ENERGY);
    }

    public static String getPAIReportTotalRow() throws CenBusinessRuleException {
        return getCteValue(_PAI_REPORT_TOTAL_ROW);
    }

    public static String getMaxBdmPeriod() throws CenBusinessRuleException {
        return getCteValue(_MAX_BDM_PERIOD);
    }
 
    /**
     * No default: a null value or non-numeric text makes new Long throw NumberFormatException out
     * of this method.
     */
    public static long getMaxPeriodsDelayRQ() throws CenBusinessRuleException {
        return (new Long(getCteValue(_MAX_PERIODS_DELAY_RQ)).longValue());
    }

    public static String getMaxDelayPeriod() throws CenBusinessRuleException {
        return getCteValue(_MAX_BMD_PERIOD_DELAY);
    }

    public static String getMamCentral() throws CenBusinessRuleException {
        return getCteValue(_CENTRAL_COD_CLAVE);
    }

    public static String getMamNodeTree() throws CenBusinessRuleException {
        return getCteValue(_MAM_NODE_TREE);
    }

    public static String getSleepTimeBdm() throws CenBusinessRuleException {
        return getCteValue(_SLEEP_TIME_BDM);
    }

    /**
     * Parsed as a long and narrowed to int, with no default. A missing value throws
     * NumberFormatException, so a daemon that reads this at start-up needs the row to hold a
     * number.
     */
    public static int getMamDaemonType() throws CenBusinessRuleException {
    	return new Long(getCteValue(_MAM_DAEMON_TYPE)).intValue();
    }

    public static int getMamDaemonTypeDelay() throws CenBusinessRuleException {
    	return new Long(getCteValue(_MAM_DAEMON_TYPE_DELAY)).intValue();
    }
    
	    /**
	     * Like the other sleep getters, returns unparsed text, so units and range are left to the
	     * caller.
	     */
	    public static String getSleepTimeDelayBdm() throws CenBusinessRuleException {
	        return getCteValue(_SLEEP_TIME_DELAY_BDM);
	    }
	    public static String getSleepTimeDelay() throws CenBusinessRuleException {
	        return getCteValue(_SLEEP_TIME_DELAY);
	    }
	
	
    /**
     * Periodicity codes are separate rows from the period codes above, each cached under its own
     * key.
     */
    public static String getPeriodicitySegundal()
            throws CenBusinessRuleException {
        return getCteValue(_MAM_periodicity_Segundal);
    }
    
    public static String getPeriodicityMinutal()
            throws CenBusinessRuleException {
        return getCteValue(_MAM_periodicity_Minutal);
    }

    public static String getPeriodicityHoraria()
            throws CenBusinessRuleException {
        return getCteValue(_MAM_periodicity_Horaria);
    }

    public static String getPeriodicityDiaria() throws CenBusinessRuleException {
        return getCteValue(_MAM_periodicity_Diaria);
    }

	public static String getPeriodicitySemanal()
			throws CenBusinessRuleException {
		return getCteValue(_MAM_periodicity_Semanal);
	}

	public static String getPeriodicityMensual()
			throws CenBusinessRuleException {
		return getCteValue(_MAM_periodicity_Mensual);
	}

	public static String getPeriodicityAnual() throws CenBusinessRuleException {
		return getCteValue(_MAM_periodicity_Anual);
	}

	public static String getNoPeriodicity() throws CenBusinessRuleException {
		return getCteValue(_MAM_no_periodicity);
	}

    public static String getSleepTimeInstantBdm()
            throws CenBusinessRuleException {
        return getCteValue(_SLEEP_TIME_INST_BDM);
    }

    public static String getSleepTimeInstant() throws CenBusinessRuleException {
        return getCteValue(_SLEEP_TIME_INST);
    }

    public static String getSleepTimeAlaInstant()
            throws CenBusinessRuleException {
        return getCteValue(_SLEEP_TIME_ALA_INST);
    }

    /**
     * Range codes read as text; each range number is a separate key, so adding a range means
     * adding a row and a getter.
     */
    public static String getAlarmRange0() throws CenBusinessRuleException {
        return getCteValue(_MAM_ALARM_RANGE_0);
    }

    public static String getAlarmRange1() throws CenBusinessRuleException {
        return getCteValue(_MAM_ALARM_RANGE_1);
    }

    public static String getAlarmRange2() throws CenBusinessRuleException {
        return getCteValue(_MAM_ALARM_RANGE_2);
    }
    
    public static String getAlarmRange3() throws CenBusinessRuleException {
        return getCteValue(_MAM_ALARM_RANGE_3);
    }

    public static String getAlarmRange4() throws CenBusinessRuleException {
        return getCteValue(_MAM_ALARM_RANGE_4);
    }
    
    public static String getAlarmRange5() throws CenBusinessRuleException {
        return getCteValue(_MAM_ALARM_RANGE_5);
    }

    public static String getAlarmRangeOut() throws CenBusinessRuleException {
        return getCteValue(_MAM_ALARM_OUT_RANGE);
    }
    
    /**
     * Evaluator codes are returned as text and are not checked against each other, so duplicate
     * stored values would not be detected here.
     */
    public static String getEvaluatorCondition() throws CenBusinessRuleException {
        return getCteValue(_MAM_EVALUATOR_CONDITION);
    }
    
    public static String getEvaluatorIsNull() throws CenBusinessRuleException {
        return getCteValue(_MAM_EVALUATOR_ISNULL);
    }
    
    public static String getEvaluatorParameter() throws CenBusinessRuleException {
        return getCteValue(_MAM_EVALUATOR_PARAMETER);
    }
    
    public static String getEvaluatorAverage() throws CenBusinessRuleException {
        return getCteValue(_MAM_EVALUATOR_AVERAGE);
    }
    
    public static String getEvaluatorAccumulated() throws CenBusinessRuleException {
        return getCteValue(_MAM_EVALUATOR_ACCUM);
    }
    
    public static String getEvaluatorArgument() throws CenBusinessRuleException {
        return getCteValue(_MAM_EVALUATOR_ARGUMENT);
    }
    

	public static String getCorrectPi() throws CenBusinessRuleException {
        return getCteValue(_MAM_CORRECT_PI);
    }

	public static String getNumPerInst() throws CenBusinessRuleException {
        return getCteValue(_MAM_PER_INST);
    }

	public static String getParamCiematNet() throws CenBusinessRuleException {
        return getCteValue(_MAM_CIEMAT_NET_PARAM);
    } 

	public static String getParamCiematGross() throws CenBusinessRuleException {
        return getCteValue(_MAM_CIEMAT_GROSS_PARAM);
    }

	/**
	 * Source codes come back as text; callers compare them against the source recorded on their
	 * own data.
	 */
	public static String getSourceBdm() throws CenBusinessRuleException {
        return getCteValue(_MAM_SOURCE_BDM);
    }

	public static String getSourceConstant() throws CenBusinessRuleException {
        return getCteValue(_MAM_SOURCE_CONSTANT);
    }

	public static String getSourceFormula() throws CenBusinessRuleException {
        return getCteValue(_MAM_SOURCE_FORMULA);
    }

	public static String getSourceFC() throws CenBusinessRuleException {
        return getCteValue(_MAM_SOURCE_FC);
    }

	public static String getSourceFuel() throws CenBusinessRuleException {
        return getCteValue(_MAM_SOURCE_FUEL);
    }

	/**
	 * Measure-type codes for alarms, each read as text; the rows for the two range limits are
	 * separate keys.
	 */
	public static String getAlaMeaTypeMea() throws CenBusinessRuleException {
        return getCteValue(_MAM_ALARM_MEASURE_TYPE_MEA);
    }
	
	public static String getAlaMeaTypePot() throws CenBusinessRuleException {
        return getCteValue(_MAM_ALARM_MEASURE_TYPE_POT);
    }
	
	public static String getAlaMeaTypeMinTec() throws CenBusinessRuleException {
        return getCteValue(_MAM_ALARM_MEASURE_TYPE_MIN_TEC);
    }
	
	public static String getAlaMeaTypeLimMax() throws CenBusinessRuleException {
        return getCteValue(_MAM_ALARM_MEASURE_TYPE_LIM_MAX);
    }
	
	public static String getAlaMeaTypeLimAux() throws CenBusinessRuleException {
        return getCteValue(_MAM_ALARM_MEASURE_TYPE_LIM_AUX);
    }
	
	public static String getAlaMeaTypeLimRango0()
			throws CenBusinessRuleException {
		return getCteValue(_MAM_ALARM_MEASURE_TYPE_LIM_RANGO0);
	}
	
	public static String getAlaMeaTypeLimRango1()
			throws CenBusinessRuleException {
		return getCteValue(_MAM_ALARM_MEASURE_TYPE_LIM_RANGO1);
	}
	
	public static String getAlaMeaTypeLimite() throws CenBusinessRuleException {
        return getCteValue(_MAM_ALARM_MEASURE_TYPE_LIMITE);
    }

    /**
     * Directory and object names for the three pollutants are separate keys, so each path can be
     * set independently.
     */
    public static String getFiscalNoxDir() throws CenBusinessRuleException {
        return getCteValue(MAM_FISCAL_NOX_DIR);
    }

    public static String getFiscalSo2Dir() throws CenBusinessRuleException {
        return getCteValue(MAM_FISCAL_SO2_DIR);
    }

    public static String getFiscalCo2Dir() throws CenBusinessRuleException {
        return getCteValue(MAM_FISCAL_CO2_DIR);
    }

    public static String getFiscalNoxObj() throws CenBusinessRuleException {
        return getCteValue(MAM_FISCAL_NOX_OBJ);
    }

    public static String getFiscalSo2Obj() throws CenBusinessRuleException {
        return getCteValue(MAM_FISCAL_SO2_OBJ);
    }

    public static String getFiscalCo2Obj() throws CenBusinessRuleException {
        return getCteValue(MAM_FISCAL_CO2_OBJ);
    }

    /**
     * The mandatory flags are returned as text rather than booleans, so callers decide which text
     * means mandatory.
     */
    public static String getMandatoryPCI() throws CenBusinessRuleException {
        return getCteValue(MAM_PCI_MANDATORY);
    }
    
    public static String getMandatoryPCSss() throws CenBusinessRuleException {
        return getCteValue(MAM_PCS_SS_MANDATORY);
    }
    
    public static String getMandatoryPCSsb() throws CenBusinessRuleException {
        return getCteValue(MAM_PCS_SB_MANDATORY);
    }
    
    /**
     * One key per method variant, each returned as text or null.
     */
    public static String getPasquillMethodALL() throws CenBusinessRuleException{
    	return getCteValue(_MAM_ENEL_PASQUILL_ALL);
    }
    
    public static String getPasquillMethodSS() throws CenBusinessRuleException{
    	return getCteValue(_MAM_ENEL_PASQUILL_SS);
    }
    
    public static String getPasquillMethodSI() throws CenBusinessRuleException{
    	return getCteValue(_MAM_ENEL_PASQUILL_SI);
    }
    
    public static String getPasquillMethodSU() throws CenBusinessRuleException{
    	return getCteValue(_MAM_ENEL_PASQUILL_SU);
    }
    
    public static String getPasquillMethodST() throws CenBusinessRuleException{
    	return getCteValue(_MAM_ENEL_PASQUILL_ST);
    }

    public static String getRestTypeAngleEnel() throws CenBusinessRuleException {
        return getCteValue(MAM_ENEL_REPORT_REST_TYPE_ANGLE);
    }

    public static String getRestTypeCodGrupoEnel()
            throws CenBusinessRuleException {
        return getCteValue(MAM_ENEL_REPORT_REST_TYPE_COD_GRUPO);
    }

    /**
     * Parsed with new Double; stored text "22.5" becomes 22.5, and a null value throws instead of
     * falling back to a default.
     */
    public static double getDirectionVariable() throws CenBusinessRuleException {
        return new Double(getCteValue(MAM_ENEL_DIRECTION_VARIABLE)).doubleValue();
    }

    public static double getDirectionCalma() throws CenBusinessRuleException {
        return new Double(getCteValue(MAM_ENEL_DIRECTION_CALMA)).doubleValue();
    }

    public static double getUmbralCalma() throws CenBusinessRuleException {
        return new Double(getCteValue(MAM_ENEL_UMBRAL_CALMA)).doubleValue();
    }

    /**
     * new Integer accepts only text inside the int range: "13" gives 13, while "3000000000" throws
     * NumberFormatException instead of wrapping as the Long-based int getters do.
     */
    public static int getReportNumMonths() throws CenBusinessRuleException {
        return new Integer(getCteValue(MAM_ENEL_NUM_MONTHS)).intValue();
    }
    
    /**
     * Parameter codes read as text, each cached under its own key.
     */
    public static String getParamPOLVERI() throws CenBusinessRuleException {
        return getCteValue(_MAM_param_POLVERI);
    }
    
    public static String getParamNOX() throws CenBusinessRuleException {
        return getCteValue(_MAM_param_NOX);
    }
    

    public static String getParamCO() throws CenBusinessRuleException {
        return getCteValue(_MAM_param_CO);
    }
    
    public static String getParamO2Measure() throws CenBusinessRuleException {
        return getCteValue(_MAM_param_O2_Mea);
    }
    
    public static String getParamO2Reference() throws CenBusinessRuleException {
        return getCteValue(_MAM_param_O2_Ref);
    }
    
    public static String getParamTEM() throws CenBusinessRuleException {
        return getCteValue(_MAM_param_TEM);
    }
    
    public static String getParamNO2() throws CenBusinessRuleException {
        return getCteValue(_MAM_param_NO2);
    }
    
    public static String getParamSO2() throws CenBusinessRuleException {
        return getCteValue(_MAM_param_SO2);
    }
    
    public static String getParamFUEL_NAFTA() throws CenBusinessRuleException {
        return getCteValue(_MAM_param_FUEL_NAFTA);
    }
    
    public static String getMediaOrariaReportType() throws CenBusinessRuleException {
        return getCteValue(_MAM_MEDIA_ORARIA_ENEL_REPORT_TYPE);
    }
    
    public static String getParamTypeEmision() throws CenBusinessRuleException{
    	return getCteValue(_MAM_PARAM_TYPE_EMISION);
    }
    
    public static String getParamTypeEmisionInqui() throws CenBusinessRuleException{
    	return getCteValue(_MAM_PARAM_TYPE_EMISION_INQUINANTE);
    }

    public static String getParamTypeEmisionGross() throws CenBusinessRuleException{
    	return getCteValue(_MAM_PARAM_TYPE_EMISION_BRUTO);
    }
    
    /**
     * Measurement value selectors, returned as stored text for callers to compare.
     */
    public static String getCteMeasurementValue() throws CenBusinessRuleException{
    	return getCteValue(_MAM_MEASUREMENT_VALUE);    	
    }
    
    public static String getCteMeasurementCorrectedValue() throws CenBusinessRuleException{
    	return getCteValue(_MAM_MEASUREMENT_CORRECTED_VALUE);    	
    }
    
    public static String getCteTypeCalcValueAbs() throws CenBusinessRuleException{
    	return getCteValue(_MAM_TYPE_CALC_VALUE_ABS);    	
    }
    
    public static String getCteTypeCalcPercentage() throws CenBusinessRuleException{
    	return getCteValue(_MAM_TYPE_CALC_PERCENTAGE);    	
    }
    
    public static String getMeasureValidateLimits() throws CenBusinessRuleException{
    	return getCteValue(_MAM_MEA_VALIDATE_LIMITS);    	
    }
    
    public static String getNullValueReports() throws CenBusinessRuleException{
    	return getCteValue(_MAM_NO_VALID_VALUE_REPORT);
    }
    
    public static String getNoValueReports() throws CenBusinessRuleException{
    	return getCteValue(_MAM_NO_VALUE_REPORT);
    }
    
    public static String getMamMeasureSuperVision()throws CenBusinessRuleException{
    	return getCteValue(_MAM_MEASURES_SUPERV);
    }
    
    public static String getNumValidInstFor()throws CenBusinessRuleException{
    	return getCteValue(_MAM_INST_VALID_FOR);
    }

    /**
     * Warning channel codes; each key is independent and returns null when its row's value is
     * null.
     */
    public static String getMamWarningTypeEmail()
            throws CenBusinessRuleException {
        return getCteValue(_MAM_WARNING_TYPE_EMAIL);
    }
    
    public static String getMamWarningTypeSound()
            throws CenBusinessRuleException {
        return getCteValue(_MAM_WARNING_TYPE_SOUND);
    }
    
    public static String getMamWarningTypeRegBook()
            throws CenBusinessRuleException {
        return getCteValue(_MAM_WARNING_TYPE_REGBOOK);
    }
    
    public static String getMamEmailFrom()
            throws CenBusinessRuleException {
        return getCteValue(_MAM_EMAIL_FROM);
    }
    
    public static String getMamToOpeActionWriteRegBook()
            throws CenBusinessRuleException {
        return getCteValue(_MAM_TO_OPE_ACTION_WRITEREGBOOK);
    }
    
    public static String getCodTipoCentral()
            throws CenBusinessRuleException {
        return getCteValue(_MAM_COD_TIPO_CENTRAL);
    }
    
    public static String getWarCodTipoGrupo()
            throws CenBusinessRuleException {
        return getCteValue(_MAM_WAR_COD_TIPO_GRUPO);
    }
    
    /**
     * History data switch returned as text rather than a boolean, so callers interpret the stored
     * value.
     */
    public static String getActiveHistData() throws CenBusinessRuleException {
        return getCteValue(_MAM_ACTIVE_HIST_DATA);
    }
    
    /**
     * Graph series codes, one row each, returned as text.
     */
    public static String getGraphicMeasure() throws CenBusinessRuleException {
        return getCteValue(_MAM_HIST_GRAPH_MEASURE);
    }
  
    public static String getGraphicAlarm() throws CenBusinessRuleException {
        return getCteValue(_MAM_HIST_GRAPH_ALARM);
    }
    
    public static String getGraphicRang0() throws CenBusinessRuleException {
        return getCteValue(_MAM_HIST_GRAPH_RANG0);
    }
    
    public static String getGraphicRang1() throws CenBusinessRuleException {
        return getCteValue(_MAM_HIST_GRAPH_RANG1);
    }
    
    public static String getGraphicMax() throws CenBusinessRuleException {
        return getCteValue(_MAM_HIST_GRAPH_MAX);
    }
    
    public static String getGraphicAux() throws CenBusinessRuleException {
        return getCteValue(_MAM_HIST_GRAPH_AUX);
    }
    
    
	public static String getIdWasteTree() throws CenBusinessRuleException{
		return getCteValue(_MAM_ID_WASTE_TREE);
	}

	/**
	 * Parsed to a long with no default; a null value throws NumberFormatException.
	 */
	public static long getInstHistNumber() throws CenBusinessRuleException{
		return new Long(getCteValue(_MAM_HIST_INST_NUMBER)).longValue();
	}

	public static String getIdReportPAI() throws CenBusinessRuleException{
		return getCteValue(_MAM_ID_REPORT_PAI);
	}
	
	/**
	 * Both size and count values here parse with new Long and have no default, so their rows must
	 * hold integers.
	 */
	public static long getSectionSizeRecalcDelay() throws CenBusinessRuleException{
		return new Long(getCteValue(_MAM_SECTION_SIZE_RECALC_DELAY)).longValue();
	}
	
	public static long getWasteEntryNumberYearSize() throws CenBusinessRuleException{
		return new Long(getCteValue(_MAM_WASTE_ENTRY_NUMBER_YEAR_SIZE)).longValue();
	}
	
	public static long getNumMonthsRecalc() throws CenBusinessRuleException{
		return new Long(getCteValue(_MAM_NUM_MONTHS_RECALC)).longValue();
	}
	
	/**
	 * Group source type codes read as text.
	 */
	public static String getTypeGroupSourceMea() throws CenBusinessRuleException{
		return getCteValue(_MAM_TYPE_GROUP_SOURCE_MEA);
	}
	
	public static String getTypeGroupSourceFor() throws CenBusinessRuleException{
		return getCteValue(_MAM_TYPE_GROUP_SOURCE_FOR);
	}
	
	public static String getTypeGroupSourceConst() throws CenBusinessRuleException{
		return getCteValue(_MAM_TYPE_GROUP_SOURCE_CTE);
	}
	
	/**
	 * Official-code settings come back as text; callers decide how to split or compare the
	 * property codes.
	 */
	public static String getCVPropertyOfficialCodes() throws CenBusinessRuleException{
		return getCteValue(_MAM_CV_PROPERTY_OFFICIAL_CODES);
	}
	
	public static String getCVOfficial() throws CenBusinessRuleException{
		return getCteValue(_MAM_CV_OFFICIAL);
	}
	
	public static String getCVNotOfficial() throws CenBusinessRuleException{
		return getCteValue(_MAM_CV_UNOFFICIAL);
	}

	public static String getPeriodicity_Semestral_meteo() throws CenBusinessRuleException{
		return getCteValue(_MAM_PERIODICITY_SEMESTRAL_METEO);
	}

	/**
	 * Value selectors for a measurement, each a separate text key.
	 */
	public static String getValue_Mea_No_corrected() throws CenBusinessRuleException{
		return getCteValue(_MAM_VALUE_MEA_NO_CORRECTED);
	}
	public static String getValue_Mea_max() throws CenBusinessRuleException{
		return getCteValue(_MAM_VALUE_MEA_MAX);
	}
	public static String getValue_Mea_min() throws CenBusinessRuleException{
		return getCteValue(_MAM_VALUE_MEA_MIN);
	}
	public static String getValue_Mea_samples() throws CenBusinessRuleException{
		return getCteValue(_MAM_VALUE_MEA_SAMPLES);
	}
	
	/**
	 * Element and remainder type ids are returned as text even though the property ids below are
	 * parsed to int.
	 */
	public static String getFuelIdTab() throws CenBusinessRuleException{
		return getCteValue(_FUEL_ID_TAB);
	}

	public static String getPilaElementTypeBdi() throws CenBusinessRuleException{
		return getCteValue(_MAM_PILA_ELEMENT_TYPE_BDI);
	}
	
	public static String getTankElementTypeBdi() throws CenBusinessRuleException{
		return getCteValue(_MAM_TANK_ELEMENT_TYPE_BDI);
	}
	
	public static String getIdTipoRestoCmbPila() throws CenBusinessRuleException{
		return getCteValue(_MAM_ID_TIPO_RESTO_CMB_PILA);
	}
	
	public static String getIdTipoRestoCmbTank() throws CenBusinessRuleException{
		return getCteValue(_MAM_ID_TIPO_RESTO_CMB_TANK);
	}
	
	/**
	 * Property card ids parse with new Long and narrow with intValue. There is no default, and
	 * values beyond the int range wrap.
	 */
	public static int getIdPropertyQuantity() throws CenBusinessRuleException{
		return new Long(getCteValue(_MAM_ID_CARD_QUANTITY)).intValue();
	}
	
	public static int getIdPropertyCarbon() throws CenBusinessRuleException{
		return new Long(getCteValue(_MAM_ID_CARD_CARBON)).intValue();
	}
	
	public static int getIdPropertyHumidity() throws CenBusinessRuleException{
		return new Long(getCteValue(_MAM_ID_CARD_HUMIDITY)).intValue();
	}
	
	public static int getIdPropertyPCI() throws CenBusinessRuleException{
		return new Long(getCteValue(_MAM_ID_CARD_PCI)).intValue();
	}
	
	public static int getIdPropertyAshes() throws CenBusinessRuleException{
		return new Long(getCteValue(_MAM_ID_CARD_ASHES)).intValue();
	}
	
	public static int getIdPropertyHydrogen() throws CenBusinessRuleException{
		return new Long(getCteValue(_MAM_ID_CARD_HYDROGEN)).intValue();
	}
	
	public static int getIdPropertySulfur() throws CenBusinessRuleException{
		return new Long(getCteValue(_MAM_ID_CARD_SULFUR)).intValue();
	}
	
	public static int getIdPropertyNytrogen() throws CenBusinessRuleException{
		return new Long(getCteValue(_MAM_ID_CARD_NYTROGEN)).intValue();
	}
	
	public static int getIdPropertyPCSss() throws CenBusinessRuleException{
		return new Long(getCteValue(_MAM_ID_CARD_PCS_SS)).intValue();
	}
	
	public static int getIdPropertyPCSsb() throws CenBusinessRuleException{
		return new Long(getCteValue(_MAM_ID_CARD_PCS_SB)).intValue();
	}
	
	public static String getValue_Mea_corrected() throws CenBusinessRuleException{
		return getCteValue(_MAM_VALUE_MEA_CORRECTED);
	}

	/**
	 * Same int narrowing and missing-value rule as the property ids.
	 */
	public static int getIdParemterCo2Cge() throws CenBusinessRuleException{
		return new Long(getCteValue(_MAM_ID_PARAMETER_CO2_CGE)).intValue();
	}
	
	public static String getRepCgeFileName() throws CenBusinessRuleException{
		return getCteValue(_MAM_REP_CGE_FILE_NAME);
	}
	
	/**
	 * The average period count is returned as text, not parsed.
	 */
	public static String getPaiNumPeriodsAverage() throws CenBusinessRuleException {
		return getCteValue(_MAM_PAI_num_periods_average);
	}


	public static String getCiematReportType() throws CenBusinessRuleException {
		return getCteValue(_MAM_CIEMAT_REPORT_TYPE);
	}

	public static String getTypeSourceEnum() throws CenBusinessRuleException{
		return getCteValue(_MAM_TYPE_SOURCE_ENUM);
	}

	public static String getTypeSourceView() throws CenBusinessRuleException{
		return getCteValue(_MAM_TYPE_SOURCE_VIEW);
	}
	
	public static String getFeatureCaracCmb() throws CenBusinessRuleException{
		return getCteValue(_MAM_CARAC_CMB);
	}
	
	public static String getTypeFormulaMamGroup() throws CenBusinessRuleException{
		return getCteValue(_MAM_TYPE_FORMULA_MAM_GROUP);
	}
	
	public static String getFeatureCaracFuelMam() throws CenBusinessRuleException{
		return getCteValue(_MAM_CARAC_FUEL_MAM);
	}
	
	/**
	 * Periodicity codes for BDM data, kept as keys separate from the general periodicity codes.
	 */
	public static String getMAM_periodicidadAnualBDM() throws CenBusinessRuleException {
		return getCteValue(_MAM_PERIODICITY_YEAR_BDM);
	}
	
	public static String getMAM_periodicidadMensualBDM() throws CenBusinessRuleException {
		return getCteValue(_MAM_PERIODICITY_MONTH_BDM);
	}
	public static String getMAMCteValueNullReport() throws CenBusinessRuleException {
		return getCteValue(_MAM_CTE_VALUE_NULL_REPORT);
	}
	
	public static String getMAMDefaultMaskDate() throws CenBusinessRuleException {
		return getCteValue(_MAM_DEFAULT_MASK_DATE);
	}
	
	public static String getMAMDefaultNameFile() throws CenBusinessRuleException {
		return getCteValue(_MAM_DEFAULT_NAME_FILE);
	}
	
	/**
	 * Day count narrowed from a long to an int with no default, so a null value throws.
	 */
	public static int getMAMPreviousDays() throws CenBusinessRuleException {
    	return new Long(getCteValue(_MAM_PREVIOUS_DAYS)).intValue();
	}

    /**
     * Alarm report type and alarm parameter codes follow as plain text lookups.
     */
    public static String getMAMPaiAlarmReportType() throws CenBusinessRuleException {
        return getCteValue(_MAM_PAI_ALARM_REPORT_TYPE);
    }
    
	public static String getMAM48PaiAlarmParamSO2()
			throws CenBusinessRuleException {
		return getCteValue(_MAM_48PAI_ALARM_param_SO2);
	}
    
	 public static String getMAM48PaiAlarmParamNOX()
				throws CenBusinessRuleException {
			return getCteValue(_MAM_48PAI_ALARM_param_NOX);
		}
	 
	 public static String getMAM48PaiAlarmParamPST()
				throws CenBusinessRuleException {
			return getCteValue(_MAM_48PAI_ALARM_param_PST);
		}
	 
	 public static String getMAMDiariaPaiAlarmParamNOX()
				throws CenBusinessRuleException {
			return getCteValue(_MAM_DiariaPAI_ALARM_param_NOX);
		}
	 
	 public static String getMAMAnualHorPaiAlarmParamNOX()
				throws CenBusinessRuleException {
			return getCteValue(_MAM_AnualHorPAI_ALARM_param_NOX);
		}
	 
	 public static String getMAMDiariaPaiAlarmParamSO2()
				throws CenBusinessRuleException {
			return getCteValue(_MAM_DiariaPAI_ALARM_param_SO2);
		}
	 
	 public static String getMAMAnualHorPaiAlarmParamSO2()
				throws CenBusinessRuleException {
			return getCteValue(_MAM_AnualHorPAI_ALARM_param_SO2);
		}
    
    /**
     * Volume and retention parameter codes, returned as text.
     */
    public static String getPAIReportVolume() throws CenBusinessRuleException {
        return getCteValue(_MAM_PAI_param_VOLUME);
    }
    
    public static String getPAIReportSulfurReten() throws CenBusinessRuleException {
        return getCteValue(_MAM_PAI_param_Sulfur_Reten);
    }
    
     public static String getMAMCvNotValidDesc() throws CenBusinessRuleException {
         return getCteValue(MAM_cv_not_valid_desc);
     }
     
     
      public static String getAlarmRectaCalibracionSemanal() throws CenBusinessRuleException {
          return getCteValue(MAM_Semanal_Alarm_RectaCalibracion);
      }
      public static String getAlarmRectaCalibracionCiclos() throws CenBusinessRuleException {
          return getCteValue(MAM_CiclosSem_Alarm_RectaCalibracion);
      }
      
      public static String getAlaMeaTypeLimMin() throws CenBusinessRuleException{
          return getCteValue(_MAM_ALARM_MEASURE_TYPE_LIM_MIN);
      }

    /**
     * Property codes for report values, each returned as stored text.
     */
    public static String getProperty_cv_report_cma_null()
    	throws CenBusinessRuleException
    {
        return getCteValue(_MAM_property_cv_report_cma_null);
    }

    public static String getProperty_cv_report_cma_not_valid()
    	throws CenBusinessRuleException
    {
        return getCteValue(_MAM_property_cv_report_cma_not_valid);
    }

    public static String getProperty_cv_report_cma_valid()
    	throws CenBusinessRuleException
    {
        return getCteValue(_MAM_property_cv_report_cma_valid);
    }

    /**
     * Falls back to the BDI default work manager only when the lookup throws
     * CenBusinessRuleException; the stack trace goes to standard error and a trace line to the
     * log. A row whose value is null makes this return null instead of the default.
     */
    public static String getWorkManagerBatchMedicionesAdquisicion()
            throws CenBusinessRuleException
        {
            String stWork = null;
            try
            {
                // The key is written as a literal that equals the text of
                // _MAM_WORKMANAGER_BATCH_MEDICIONES_ADQUISICION, so changing the field's text does
                // not change this lookup.
                stWork = getCteValue("MAM_WORKMANAGER_BATCH_MEDICIONES_ADQUISICION");
            }
            catch(CenBusinessRuleException e)
            {
                e.printStackTrace();
                Log.getInstance().trace((new StringBuilder()).append("No existe valor para la constante MAM_WORKMANAGER_BATCH_MEDICIONES_ADQUISICION. Se tomará el WorkManager por defecto.").toString());
                stWork = CenBdiShared.getWorkManagerDefault();
            }
            return stWork;
        }

    public static String getWorkManagerBatchMedicionesCalculo()
    throws CenBusinessRuleException
	{
	    String stWork = null;
	    try
	    {
	        // Literal key that equals the text of _MAM_WORKMANAGER_BATCH_MEDICIONES_CALCULO; the
	        // two must be kept in step by hand.
	        stWork = getCteValue("MAM_WORKMANAGER_BATCH_MEDICIONES_CALCULO");
	    }
	    catch(CenBusinessRuleException e)
	    {
	        e.printStackTrace();
	        Log.getInstance().trace((new StringBuilder()).append("No existe valor para la constante MAM_WORKMANAGER_BATCH_MEDICIONES_CALCULO. Se tomará el WorkManager por defecto.").toString());
	        stWork = CenBdiShared.getWorkManagerDefault();
	    }
	    return stWork;
	}

    public static String getWorkManagerBatchFicheroAdqFTP()
        throws CenBusinessRuleException
    {
        String stWork = null;
        try
        {
            // Literal key that equals the text of _MAM_WORKMANAGER_BATCH_FICHERO_ADQ_FTP.
            stWork = getCteValue("MAM_WORKMANAGER_BATCH_FICHERO_ADQ_FTP");
        }
        catch(CenBusinessRuleException e)
        {
            e.printStackTrace();
            Log.getInstance().trace((new StringBuilder()).append("No existe valor para la constante MAM_WORKMANAGER_BATCH_FICHERO_ADQ_FTP. Se tomará el WorkManager por defecto.").toString());
            stWork = CenBdiShared.getWorkManagerDefault();
        }
        return stWork;
    }
    
    /**
     * Same fallback rule as the batch work managers, but this one reads the key through its field,
     * so the log message and the lookup always name the same key.
     */
    public static String getWorkManagerMedicionesCalculo()
	    throws CenBusinessRuleException
	{
	    String stWork = null;
	    try
	    {
	        stWork = getCteValue(_MAM_WORKMANAGER_MEDICIONES_CALCULO);
	    }
	    catch(CenBusinessRuleException e)
	    {
	        e.printStackTrace();
	        Log.getInstance().trace((new StringBuilder()).append("No existe valor para la constante ").append(_MAM_WORKMANAGER_MEDICIONES_CALCULO).append(". Se tomará el WorkManager por defecto.").toString());
	        stWork = CenBdiShared.getWorkManagerDefault();
	    }
	    return stWork;
	}

    
    public static String getWorkManagerMedicionesAdquisicion()
    throws CenBusinessRuleException
    {
        String stWork = null;
        try
        {
            stWork = getCteValue(_MAM_WORKMANAGER_MEDICIONES_ADQUISICION);
        }
        catch(CenBusinessRuleException e)
        {
            e.printStackTrace();
            Log.getInstance().trace((new StringBuilder()).append("No existe valor para la constante ").append(_MAM_WORKMANAGER_MEDICIONES_ADQUISICION).append(". Se tomará el WorkManager por defecto.").toString());
            stWork = CenBdiShared.getWorkManagerDefault();
        }
        return stWork;
    }

    
    
    
    /**
     * Same fallback rule; a null value still comes back as null.
     */
    public static String getWorkManagerFicheroEnvFTP()
    throws CenBusinessRuleException
{
    String stWork = null;
    try
    {
        stWork = getCteValue(_MAM_WORKMANAGER_FICHERO_ENV_FTP);
    }
    catch(CenBusinessRuleException e)
    {
        e.printStackTrace();
        Log.getInstance().trace((new StringBuilder()).append("No existe valor para la constante ").append(_MAM_WORKMANAGER_FICHERO_ENV_FTP).append(". Se tomará el WorkManager por defecto.").toString());
        stWork = CenBdiShared.getWorkManagerDefault();
    }
    return stWork;
}
    
    /**
     * Group type codes returned as text.
     */
    public static String getTypeGroupCMB() throws CenBusinessRuleException {
        return getCteValue(_MAM_type_group_cmb);
    }
    
    
    public static String getTypeGroupTotalPAI() throws CenBusinessRuleException {
        return getCteValue(_MAM_TYPE_GROUP_TOTAL_PAI);
    }
    
    /**
     * Parsed as a long and narrowed to int, with no default.
     */
    public static int getXuntaSubtract() throws CenBusinessRuleException {
    	return new Long(getCteValue(_MAM_XUNTA_SUBTRACT)).intValue();
 
    }
    
    /**
     * Origin codes for the report, read through keys whose texts differ from the field names.
     */
    public static String getOrigenOil()
    	throws CenBusinessRuleException 
    {
        return getCteValue(_MAM_REPORT_JUNTA_ORIGEN_OIL);
    }
    
    public static String getOrigenWaste() throws CenBusinessRuleException {
        return getCteValue(_MAM_REPORT_JUNTA_ORIGEN_WASTE);
    }
    
    /**
     * Declared long, but the value is narrowed through intValue first, so a stored 3000000000
     * returns -1294967296; values inside the int range are unchanged.
     */
    public static long getNValPeriod() throws CenBusinessRuleException{
    	return new Long(getCteValue(_MAM_NVAL_PERIOD)).intValue();
    }
    
    public static long getNumDaysRecalc() throws CenBusinessRuleException{
		return new Long(getCteValue(_MAM_NUM_DAYS_RECALC)).longValue();
	}
    
    /**
     * Parsed long with no default; a null or non-numeric value throws NumberFormatException.
     */
    public static long getNumberAuxForNull() throws CenBusinessRuleException{
    	return new Long(getCteValue(MAM_NUMBER_AUX_FOR_NULL)).longValue();
    }
    
    public static long getNumPerDelayValue() throws CenBusinessRuleException{
    	return new Long(getCteValue(_MAM_NUM_PER_DELAY_VALUE)).longValue();
    }
    
    
     public static String getMAMXuntaReportType() throws CenBusinessRuleException {
         return getCteValue(MAM_Xunta_report_type);
     }
     
    public static String getMAMXuntaMethodNull() throws CenBusinessRuleException {
       return getCteValue(MAM_Xunta_method_null);
    }
    
    public static String getMAMValueFaltaXuntaReport() throws CenBusinessRuleException {
       return getCteValue(MAM_value_falta_xunta_report);
    }
    
     /**
      * Only "true" in any letter case turns the flag on; other text gives false. The value is
      * lower-cased before the test, so a row whose value is null makes toLowerCase throw
      * NullPointerException rather than return false.
      */
     public static boolean getActiveTraceSendCmb() throws CenBusinessRuleException{
     	
     	boolean active=true;
     	String sActive = getCteValue(_MAM_ACTIVATE_TRACE_SEND_CMB);
     	sActive=sActive.toLowerCase();
     	  
     	if (sActive.equalsIgnoreCase("true")) {
     		active=true;
     	}else{
     		active=false;
     	}
     	
     	return active;
     }
     
 	 public static String getMAM_periodicidadHorariaBDM() throws CenBusinessRuleException {
 		 return getCteValue(_MAM_PERIODICITY_HOUR_BDM);
 	 }
    
    
    /**
     * Same text-to-boolean rule as getActiveTraceSendCmb, so a null value throws
     * NullPointerException here as well.
     */
    public static boolean getActiveSendRecal() throws CenBusinessRuleException{
    	
    	boolean active=true;
    	String sActive = getCteValue(_MAM_ACTIVATE_SEND_RECAL);
    	sActive=sActive.toLowerCase();
    	   
    	if (sActive.equalsIgnoreCase("true")) {
    		active=true;
    	}else{
    		active=false;
    	}
    	 
    	return active;
    }
     
     
    
      /**
       * Same rule: "true" in any case means delete, any other text means keep, and a null value
       * throws.
       */
      public static boolean getDeleteFileTxtSpice() throws CenBusinessRuleException{
      	
      	boolean active=true;
      	String sActive = getCteValue(_MAM_DELETE_FILE_TXT_SPICE);
      	sActive=sActive.toLowerCase();
      	   
      	if (sActive.equalsIgnoreCase("true")) {
      		active=true;
      	}else{
      		active=false;
      	}
      	 
      	return active;
      }
      
       /**
        * Same rule as the text-file flag above, read from its own key.
        */
       public static boolean getDeleteFileZipSpice() throws CenBusinessRuleException{
       	
       	boolean active=true;
       	String sActive = getCteValue(_MAM_DELETE_FILE_ZIP_SPICE);
       	sActive=sActive.toLowerCase();
       	   
       	if (sActive.equalsIgnoreCase("true")) {
       		active=true;
       	}else{
       		active=false;
       	}
       	 
       	return active;
       }
      
        /**
         * Narrowed to int from a long, with no default.
         */
        public static int getServidorExternoSpice() throws CenBusinessRuleException{
         return new Long(getCteValue(_MAM_SERVIDOR_EXTERNO_SPICE)).intValue();
        }
     
        public static String getAlarmProtVegetacion() throws CenBusinessRuleException {
            return getCteValue(_MAM_PROTECCION_VEGETACION);
        }
        
        public static String getTextFileDataTemp() throws CenBusinessRuleException {
            return getCteValue(_MAM_TEXT_FILE_DATA_TEMP);
        }
        
        public static String getTextFileDataValidate() throws CenBusinessRuleException {
            return getCteValue(_MAM_TEXT_FILE_DATA_VALIDATE);
        }

        /**
         * Texts used to mark missing or invalid values in a report, returned as stored.
         */
        public static String getValueFaltaPrinAst() throws CenBusinessRuleException {
        	return getCteValue(MAM_null_value_prin_ast);
        }
        
        public static String getCVFaltaPrinAst() throws CenBusinessRuleException {
        	return getCteValue(MAM_cv_falta_prin_ast);
        } 
        
        /**
         * Parsed to a long with no default, so the row must hold an integer.
         */
        public static long getReportPrincAst() throws CenBusinessRuleException {
        	return (new Long(getCteValue(_MAM_REPORT_PRINC_AST))).longValue();
        }
        
        
        public static String getCVNoValidPrinAst() throws CenBusinessRuleException {
        	return getCteValue(MAM_cv_no_valid_prin_ast);
        }
        
        public static long getReportPrincAstReplace() throws CenBusinessRuleException {
        	return (new Long(getCteValue(_MAM_CV_REPORT_PRINC_AST_REPLACE))).longValue();
        	
        }
        
        public static String getReportPrincAstChoose() throws CenBusinessRuleException {
        	return getCteValue(_MAM_CV_REPORT_PRINC_AST_CHOOSE);
        }
        
        
        public static long getReportJuntaAndalucia() throws CenBusinessRuleException {
        	return (new Long(getCteValue(_MAM_REPORT_JUNTA_ANDALUCIA))).longValue();
        }
        
        /**
         * Active unless the stored text is exactly "0"; for example "1" and "N" both return true.
         * A null value makes equals throw NullPointerException.
         */
        public static boolean getActiveSendMailReportBatch() throws CenBusinessRuleException {
        	return (!getCteValue(_MAM_SEND_MAIL_REPORT_BATCH).equals("0"));	    		
        }
        
        
        /**
         * The three long getters here have no default, so null or non-numeric text throws
         * NumberFormatException.
         */
        public static long getNumOldValuesCalc() throws CenBusinessRuleException {
        	return new Long(getCteValue(_MAM_NUM_OLD_VALUES_CALC)).longValue();
        }
        
         public static long getXeacHistoricDays() throws CenBusinessRuleException {
         	return new Long(getCteValue(_MAM_XEAC_HISTORIC_DAYS)).longValue();
         }
         
          public static long getPrevCargarHour() throws CenBusinessRuleException {
          	return new Long(getCteValue(_MAM_Prev_carga_hour)).longValue();
          }
        
       
       
        /**
         * Path text is returned as stored; nothing here checks that it exists.
         */
        public static String getJasperFilePath() throws CenBusinessRuleException {
            return getCteValue(_MAM_JASPER_FILE_PATH);
        }
        
     /**
      * Same text-to-boolean rule and null behaviour as getActiveTraceSendCmb.
      */
     public static boolean getActiveJasperPath() throws CenBusinessRuleException{
         
         boolean active=true;
     	String sActive = getCteValue(_MAM_ACTIVE_JASPER_PATH);
     	sActive=sActive.toLowerCase();
     	  
     	if (sActive.equalsIgnoreCase("true")) {
     		active=true;
     	}else{
     		active=false;
     	}
     	
     	return active;
     }

        
    public static String getSpice2nNullValue() throws CenBusinessRuleException {
        return getCteValue(_MAM_SPICE2N_NULL_VALUE);
    }
    
	/**
	 * Returns 0 when the lookup throws CenBusinessRuleException or the text is not a number, null
	 * included. A key with no row is not caught here and propagates.
	 */
	public static long getSleepBdmThreads() {
		long llValue = 0;
		String stValue = null;

		try {
			stValue = getCteValue(_MAM_SLEEP_BDM_THREADS);
			llValue = new Long(stValue).longValue();

		} catch (CenBusinessRuleException ex) {
			llValue = 0;
		} catch (NumberFormatException ex) {
			llValue = 0;
		}
		return llValue;
	}
	
    /**
     * True only for "true" in any case, and false for null or any other text. It is not declared
     * to throw, so callers need no handler for CenBusinessRuleException.
     */
    public static boolean getMonitorActive()
    {
    	boolean boActive = false;
    	String stValue = null;

	try
	{
	    stValue = getCteValue(_MAM_MONITOR_ACTIVE);
	    if(stValue != null && stValue.equalsIgnoreCase("true"))
		boActive = true;
	}
	catch(CenBusinessRuleException ex)
	{
		boActive = false;
	}
	
	return boActive;
    }
    
	public static String getFeatureCaracLab() throws CenBusinessRuleException{
		return getCteValue(_MAM_CARAC_LAB);
	}
	
	
	/**
	 * Declared to throw, but the handler turns a CenBusinessRuleException into false; a null value
	 * also gives false.
	 */
	public static boolean getActiveCalcDaemonAlarms() throws CenBusinessRuleException{
		boolean boActive = false;
		String stValue = null;
		try
		{
		    stValue = getCteValue(_MAM_ACTIVE_CALC_DAEMON_ALARMS);
		    if(stValue != null && stValue.equalsIgnoreCase("true"))
		        boActive = true;
		}
		catch(CenBusinessRuleException ex)
		{
		    boActive = false;
		}
		
		return boActive;
	}
	
	/**
	 * Same pattern as getActiveCalcDaemonAlarms for the delayed variant.
	 */
	public static boolean getActiveCalcDaemonAlarmsDelay() throws CenBusinessRuleException{
		boolean boActive = false;
		String stValue = null;
		try
		{
		    stValue = getCteValue(_MAM_ACTIVE_CALC_DAEMON_ALARMS_DELAY);
		    if(stValue != null && stValue.equalsIgnoreCase("true"))
		        boActive = true;
		}
		catch(CenBusinessRuleException ex)
		{
		    boActive = false;
		}
		
		return boActive;
	}
	
	/**
	 * Starts at 60 and keeps 60 when the lookup throws CenBusinessRuleException or parsing fails,
	 * null included; stored text "30" yields 30.
	 */
	public static long getSleepTimeAlarm() throws CenBusinessRuleException{
		long llValue = 60;
		try
		{
		    llValue = new Long(getCteValue(_MAM_SLEEP_TIME_ALARM)).longValue();
		}
		catch(CenBusinessRuleException ex)
		{
		    llValue = 60;
		}
		catch(NumberFormatException ex)
		{
		    llValue = 60;
		}
		
		return llValue;
	}
	
	/**
	 * Same default of 60 and the same failure handling, for the calculation variant.
	 */
	public static long getSleepTimeAlarmCalc() throws CenBusinessRuleException{
		long llValue = 60;
		try
		{
		    llValue = new Long(getCteValue(_MAM_SLEEP_TIME_ALARM_CALC)).longValue();
		}
		catch(CenBusinessRuleException ex)
		{
		    llValue = 60;
		}
		catch(NumberFormatException ex)
		{
		    llValue = 60;
		}
		
		return llValue;
	}
	
	/**
	 * Falls back to the BDI default work manager on CenBusinessRuleException. The literal key
	 * equals the text of _MAM_WORKMANAGER_BATCH_ALARMAS.
	 */
	public static String getWorkManagerBatchAlarmas() throws CenBusinessRuleException{
		String stWork = null;
		try
		{
		    stWork = getCteValue("MAM_WORKMANAGER_BATCH_ALARMAS");
		}
		catch(CenBusinessRuleException e){
	        e.printStackTrace();
	        Log.getInstance().trace((new StringBuilder()).append("No existe valor para la constante MAM_WORKMANAGER_BATCH_ALARMAS. Se tomará el WorkManager por defecto.").toString());
	        stWork = CenBdiShared.getWorkManagerDefault();
	    }
		
		return stWork;
	}
	
	
	/**
	 * True only for "true" in any case, otherwise false, and a failed lookup also gives false.
	 */
	public static boolean getActiveDualDaemon() throws CenBusinessRuleException{
		boolean boActive = false;
		String stValue = null;
		try
		{
		    stValue = getCteValue(_MAM_ACTIVE_DUAL_DAEMON);
		    if(stValue != null && stValue.equalsIgnoreCase("true"))
		        boActive = true;
		}
		catch(CenBusinessRuleException ex)
		{
		    boActive = false;
		}
		
		return boActive;
	}
	
	/**
	 * The default 1 is set before the try and replaced only after a successful parse, so both
	 * handlers just log and return 1. A key with no row raises ArrayIndexOutOfBoundsException,
	 * which neither handler catches.
	 */
	public static long getIdACQ1() throws CenBusinessRuleException{
		long llValue = 1;
		try
		{
		    llValue = new Long(getCteValue(_MAM_ID_ACQ1)).longValue();
		}
		catch(CenBusinessRuleException ex)
		{
		    Log.getInstance().trace((new StringBuilder()).append("No existe valor para la constante ").append(_MAM_ID_ACQ1).append(". Se tomará el valor por defecto:(").append(1).append(")").toString());
		}
		catch(NumberFormatException ex)
		{
		    Log.getInstance().trace((new StringBuilder()).append("No existe valor para la constante ").append(_MAM_ID_ACQ1).append(". Se tomará el valor por defecto:(").append(1).append(")").toString());
		}
		
		return llValue;
	}
	
	/**
	 * Same pattern with the default 2.
	 */
	public static long getIdACQ6() throws CenBusinessRuleException{
		long llValue = 2;
		try
		{
		    llValue = new Long(getCteValue(_MAM_ID_ACQ6)).longValue();
		}
		catch(CenBusinessRuleException ex)
		{
		    Log.getInstance().trace((new StringBuilder()).append("No existe valor para la constante ").append(_MAM_ID_ACQ6).append(". Se tomará el valor por defecto:(").append(2).append(")").toString());
		}
		catch(NumberFormatException ex)
		{
		    Log.getInstance().trace((new StringBuilder()).append("No existe valor para la constante ").append(_MAM_ID_ACQ6).append(". Se tomará el valor por defecto:(").append(2).append(")").toString());
		}
		
		return llValue;
	}
	
	/**
	 * Transfer flags: "true" in any case turns them on, and null, other text or a failed lookup
	 * leaves them off.
	 */
	public static boolean getActiveXeacSFTP() throws CenBusinessRuleException{
		
		boolean boActive = false;
		String stValue = null;
		try
		{
		    stValue = getCteValue(_MAM_ACTIVE_XEAC_SFTP);
		    if(stValue != null && stValue.equalsIgnoreCase("true"))
		        boActive = true;
		}
		catch(CenBusinessRuleException ex)
		{
		    boActive = false;
		}
		
		return boActive;
	}
	
	/**
	 * Not declared to throw; the CenBusinessRuleException handler covers the lookup, and a null
	 * value gives false.
	 */
	public static boolean getActiveXeacProxyFTP(){
		
		boolean boActive = false;
		String stValue = null;
		try
		{
		    stValue = getCteValue(_MAM_ACTIVE_XEAC_PROXY_FTP);
		    if(stValue != null && stValue.equalsIgnoreCase("true"))
		        boActive = true;
		}
		catch(CenBusinessRuleException ex)
		{
		    boActive = false;
		}
		
		return boActive;
	}
	
	public static boolean getActiveXeacProxySFTP(){
		
		boolean boActive = false;
		String stValue = null;
		try
		{
		    stValue = getCteValue(_MAM_ACTIVE_XEAC_PROXY_SFTP);
		    if(stValue != null && stValue.equalsIgnoreCase("true"))
		        boActive = true;
		}
		catch(CenBusinessRuleException ex)
		{
		    boActive = false;
		}
		
		return boActive;
	}
	
	public static boolean getActiveXuntaProxyPTP(){
		
		boolean boActive = false;
		String stValue = null;
		try
		{
		    stValue = getCteValue(_MAM_ACTIVE_XUNTA_PROXY_FTP);
		    if(stValue != null && stValue.equalsIgnoreCase("true"))
		        boActive = true;
		}
		catch(CenBusinessRuleException ex)
		{
		    boActive = false;
		}
		
		return boActive;
	}
	
	/**
	 * Falls back to 12 on a parse failure (null included), a failed lookup, or a key with no row,
	 * which shows up as ArrayIndexOutOfBoundsException from the table query. Each case logs the
	 * reason and the stack trace.
	 */
	public static long getFuelMonthsBefore() {
		long llValue = 0;
		long llDefault = 12;
		String stValue = null;
		try{	        
			stValue = getCteValue(_MAM_FUEL_MONTHS_BEFORE);
			llValue = Long.parseLong(stValue);
		}catch (NumberFormatException ex) {
	        Log.getInstance().error("Error al pasar a número el valor: " + stValue + " de la constante: " + _MAM_FUEL_MONTHS_BEFORE + ", se usa el valor " + llDefault + " por defecto");
	        Log.getInstance().error(Exception_helper.getStackTrace(ex));
	        llValue = llDefault;			    
	      }catch (CenBusinessRuleException ex) {	        
	        Log.getInstance().error("Error al leer la constante: " + _MAM_FUEL_MONTHS_BEFORE + ", se usa el valor " + llDefault + " por defecto");
	        Log.getInstance().error(Exception_helper.getStackTrace(ex));
	        llValue = llDefault;	        
	      }catch (ArrayIndexOutOfBoundsException ex) {
	        Log.getInstance().error("Error al leer la constante: " + _MAM_FUEL_MONTHS_BEFORE + ", se usa el valor " + llDefault + " por defecto");
	        Log.getInstance().error(Exception_helper.getStackTrace(ex));
	        llValue = llDefault;
	      }
		return llValue;
	}
	
	/**
	 * Returns "2" only when the lookup throws; a row whose value is null yields null, because
	 * nothing is parsed.
	 */
	public static String getFuelCodes() {
		String stValue = null;
		String stDefault = "2";
		try{			
			stValue = getCteValue(_MAM_FUEL_CODES);			
		}catch (CenBusinessRuleException ex) {	        
	        Log.getInstance().error("Error al leer la constante: " + _MAM_FUEL_CODES + ", se usa el valor " + stDefault + " por defecto");
	        Log.getInstance().error(Exception_helper.getStackTrace(ex));
	        stValue = stDefault;	        
	      }catch (ArrayIndexOutOfBoundsException ex) {
	        Log.getInstance().error("Error al leer la constante: " + _MAM_FUEL_CODES + ", se usa el valor " + stDefault + " por defecto");
	        Log.getInstance().error(Exception_helper.getStackTrace(ex));
	        stValue = stDefault;
	      }
		return stValue;
	}
	
	/**
	 * Falls back to 6 on every handled failure, including a null or non-integer value that
	 * Integer.parseInt rejects; "3" yields 3.
	 */
	public static int getDaemonReportLogLevel() {
		String stValue = null;
		int iValue = 0;
		try{			
			stValue = getCteValue(_MAM_DAEMON_REPORT_LOG_LEVEL);
			iValue = Integer.parseInt(stValue);
		}catch (CenBusinessRuleException ex) {	        
	        Log.getInstance().error("Error al leer la constante: " + _MAM_DAEMON_REPORT_LOG_LEVEL + ", se usa el valor " + 6 + " por defecto");
	        Log.getInstance().error(Exception_helper.getStackTrace(ex));
	        iValue = 6;
	       
	      }catch (ArrayIndexOutOfBoundsException ex) {
	        Log.getInstance().error("Error al leer la constante: " + _MAM_DAEMON_REPORT_LOG_LEVEL + ", se usa el valor " + 6 + " por defecto");
	        Log.getInstance().error(Exception_helper.getStackTrace(ex));
	        iValue = 6;
	      }catch (NumberFormatException ex) {
		        Log.getInstance().error("Error al leer la constante: " + _MAM_DAEMON_REPORT_LOG_LEVEL + ", se usa el valor " + 6 + " por defecto");
		        Log.getInstance().error(Exception_helper.getStackTrace(ex));
		        iValue = 6;
		      }catch (Exception ex) {
			        Log.getInstance().error("Error al leer la constante: " + _MAM_DAEMON_REPORT_LOG_LEVEL + ", se usa el valor " + 6 + " por defecto");
			        Log.getInstance().error(Exception_helper.getStackTrace(ex));
			        iValue = 6;
			      }
		return iValue;
	}
	
	/**
	 * Only "true", case ignored, turns the flag on. The CenBusinessRuleException handler and the
	 * general Exception handler both log and give false.
	 */
	public static boolean getDaemonReportActiveLogLevel(){
		
		boolean boActive = false;
		String stValue = null;
		try
		{
		    stValue = getCteValue(_MAM_DAEMON_REPORT_ACTIVE_LOG_LEVEL);
		    if(stValue != null && stValue.equalsIgnoreCase("true"))
		        boActive = true;
		}	    
		catch(CenBusinessRuleException ex)
		{
		    Log.getInstance().error((new StringBuilder()).append("Error al leer la constante: " + _MAM_DAEMON_REPORT_ACTIVE_LOG_LEVEL + ", se usa el valor ").append(false).append(" por defecto").toString());
		    boActive = false;
		}  catch (Exception ex) {
	        Log.getInstance().error((new StringBuilder()).append("Error al leer la constante: " + _MAM_DAEMON_REPORT_ACTIVE_LOG_LEVEL + ", se usa el valor ").append(false).append(" por defecto").toString());
	        boActive = false;
	      }
		
		return boActive;
	}
	
	/**
	 * Returns the text "15" when the lookup throws anything. A null value from the table comes
	 * back as null, and the text is not checked to be numeric.
	 */
	public static String getSleepTimeReport() {
		
		String stValue = null;
		try
		{
		    stValue = getCteValue(_MAM_SLEEP_TIME_REPORT);		    
		}   
		catch (Exception ex) {
	        Log.getInstance().error((new StringBuilder()).append("Error al leer la constante: " + _MAM_SLEEP_TIME_REPORT + ", se usa el valor ").append(15).append(" por defecto").toString());
	        stValue = "15";
	      }
		
		return stValue;
	}
		
	/**
	 * Same fallback rules and the same default of 12 as getFuelMonthsBefore, parsed with
	 * Long.parseLong.
	 */
	public static long getMamActivarMtz() {
		long llValue = 0;
		long llDefault = 12;
		String stValue = null;
		try{	        
			stValue = getCteValue(_MAM_activar_multihuso_horario);
			llValue = Long.parseLong(stValue);
		}catch (NumberFormatException ex) {
	        Log.getInstance().error("Error al pasar a número el valor: " + stValue + " de la constante: " + _MAM_activar_multihuso_horario + ", se usa el valor " + llDefault + " por defecto");
	        Log.getInstance().error(Exception_helper.getStackTrace(ex));
	        llValue = llDefault;			    
	      }catch (CenBusinessRuleException ex) {	        
	        Log.getInstance().error("Error al leer la constante: " + _MAM_activar_multihuso_horario + ", se usa el valor " + llDefault + " por defecto");
	        Log.getInstance().error(Exception_helper.getStackTrace(ex));
	        llValue = llDefault;	        
	      }catch (ArrayIndexOutOfBoundsException ex) {
	        Log.getInstance().error("Error al leer la constante: " + _MAM_activar_multihuso_horario + ", se usa el valor " + llDefault + " por defecto");
	        Log.getInstance().error(Exception_helper.getStackTrace(ex));
	        llValue = llDefault;
	      }
		return llValue;
	}

	public static String getMamWasTypeCodeCRETIBM()throws CenBusinessRuleException {
	    return getCteValue(_MAM_WAS_TYPE_CODE_CRETIBM);
	}

	/**
	 * Parsed long with no default; a null value throws NumberFormatException.
	 */
	public static long getMamNumberMonthsUpdateMeasures() throws CenBusinessRuleException{
		return (new Long(getCteValue(MAM_NUMBER_MONTHS_UPDATE_MEASURES))).longValue();
	}
	
	/**
	 * Falls back to the BDI default work manager only on CenBusinessRuleException; a null value is
	 * returned as null.
	 */
	public static String getMamWorkManagerRecalcOnLine() throws CenBusinessRuleException{
		String stWork = null;
		try
		{
			stWork = getCteValue(MAM_WORKMANAGER_RECALC_ON_LINE);
		}
		catch(CenBusinessRuleException e)
		{
		    e.printStackTrace();
		    Log.getInstance().trace((new StringBuilder()).append("No existe valor para la constante MAM_WORKMANAGER_RECALC_ON_LINE. Se tomará el WorkManager por defecto.").toString());
		    stWork = CenBdiShared.getWorkManagerDefault();
		}
		return stWork;
	}
	
	/**
	 * Delegates to getCteLongValueDefault with default 1, so lookup, parse and missing-row
	 * failures all become 1 even though the method is declared to throw.
	 */
	public static long getDelayNumMeasuresDelayToProcess() throws CenBusinessRuleException{
		long llValue = 0;
		llValue = getCteLongValueDefault(_MAM_DELAY_NUM_MEASURES_DELAY_TO_PROCESS, 1);
		
		return llValue;
	}
	
	/**
	 * Shared long-with-default helper. Long.parseLong turns null into NumberFormatException, so a
	 * missing value, bad text or a key with no row all log and return the default. For example
	 * "25" returns 25, and "x" with default 1 returns 1.
	 */
	private static long getCteLongValueDefault(String stCteName, long llDefault){
		
		long llValue = 0;
		String stValue = null;
		try{	        
			stValue = getCteValue(stCteName);
			llValue = Long.parseLong(stValue);
		}catch (NumberFormatException ex) {
	        Log.getInstance().error("Error al pasar a número el valor: " + stValue + " de la constante: " + stCteName + ", se usa el valor " + llDefault + " por defecto");
	        Log.getInstance().error(Exception_helper.getStackTrace(ex));
	        llValue = llDefault;			    
	      }catch (CenBusinessRuleException ex) {	        
	        Log.getInstance().error("Error al leer la constante: " + stCteName + ", se usa el valor " + llDefault + " por defecto");
	        Log.getInstance().error(Exception_helper.getStackTrace(ex));
	        llValue = llDefault;	        
	      }catch (ArrayIndexOutOfBoundsException ex) {
	        Log.getInstance().error("Error al leer la constante: " + stCteName + ", se usa el valor " + llDefault + " por defecto");
	        Log.getInstance().error(Exception_helper.getStackTrace(ex));
	        llValue = llDefault;
	      }
		return llValue;
	}
	
	/**
	 * String-with-default helper that catches every exception, so a key with no row gives the
	 * default. A row whose value is null returns null, not the default.
	 */
	private static String getCteStringValueDefault(String stCteName, 
			String stDefault){
		String stValue = null;
		try{	        
			stValue = getCteValue(stCteName);
		} catch(Exception ex) {	        
	        Log.getInstance().error("Error al leer la constante: " + stCteName + ", se usa el valor " + stDefault + " por defecto");
	        Log.getInstance().error(Exception_helper.getStackTrace(ex));
	        stValue = stDefault;
	    }
		return stValue;
	}
	
	/**
	 * More report parameter codes, each returned as stored text.
	 */
	public static String getPAIReportCO() throws CenBusinessRuleException {
	    return getCteValue(_PAI_REPORT_CO);
	}
	
	public static String getPAIReportPICO() throws CenBusinessRuleException {
	    return getCteValue(_PAI_REPORT_PICO);
	}
	
	public static String getPAIReportECO() throws CenBusinessRuleException {
	    return getCteValue(_PAI_REPORT_ECO);
	}
	public static String getIdDocumXslPAI2() throws CenBusinessRuleException {
	    return getCteValue(_MAM_PAI_REPORT_ID_DOCUM_XSL_2);
	}
	
	public static String getIdDocumXslPAICiclos2() throws CenBusinessRuleException {
	    return getCteValue(_MAM_PAI_REPORT_ID_DOCUM_XSL_CICLOS_2);
	}
	
	/**
	 * Alarm thresholds are returned as text with default "0". They are not parsed here, so callers
	 * get whatever text the row holds, or null for a null value.
	 */
	public static String getPaiAlarmNoxValue1(){
		String stValue = null;
		stValue = getCteStringValueDefault(MAM_PAI_ALARM_param_nox_value1, "0");
			    
	    return stValue;
	}
	
	public static String getPaiAlarmNoxValue2(){
		String stValue = null;
		stValue = getCteStringValueDefault(MAM_PAI_ALARM_param_nox_value2, "0");
			    
	    return stValue;
	}
	
	public static String getPaiAlarmNoxValue3(){
		String stValue = null;
		stValue = getCteStringValueDefault(MAM_PAI_ALARM_param_nox_value3, "0");
			    
	    return stValue;
	}
	public static String getPaiAlarmSo2Value1(){
		String stValue = null;
		stValue = getCteStringValueDefault(MAM_PAI_ALARM_param_so2_value1, "0");
			    
	    return stValue;
	}
	
	public static String getPaiAlarmSo2Value2(){
		String stValue = null;
		stValue = getCteStringValueDefault(MAM_PAI_ALARM_param_so2_value2, "0");
			    
	    return stValue;
	}
	
	public static String getPaiAlarmSo2Value3(){
		String stValue = null;
		stValue = getCteStringValueDefault(MAM_PAI_ALARM_param_so2_value3, "0");
			    
	    return stValue;
	}
	
	public static String getPaiAlarmPstValue1(){
		String stValue = null;
		stValue = getCteStringValueDefault(MAM_PAI_ALARM_param_pst_value1, "0");
			    
	    return stValue;
	}
	
	public static String getPaiAlarmPstValue2(){
		String stValue = null;
		stValue = getCteStringValueDefault(MAM_PAI_ALARM_param_pst_value2, "0");
			    
	    return stValue;
	}
	
	public static String getPaiAlarmPstValue3(){
		String stValue = null;
		stValue = getCteStringValueDefault(MAM_PAI_ALARM_param_pst_value3, "0");
			    
	    return stValue;
	}
	
	public static String getPaiAlarmCoValue1(){
		String stValue = null;
		stValue = getCteStringValueDefault(MAM_PAI_ALARM_param_co_value1, "0");
			    
	    return stValue;
	}
	
	public static String getPaiAlarmCoValue2(){
		String stValue = null;
		stValue = getCteStringValueDefault(MAM_PAI_ALARM_param_co_value2, "0");
			    
	    return stValue;
	}
	
	public static String getPaiAlarmCoValue3(){
		String stValue = null;
		stValue = getCteStringValueDefault(MAM_PAI_ALARM_param_co_value3, "0");
			    
	    return stValue;
	}
	
	/**
	 * The primitive long from getCteLongValueDefault is boxed, so the result is never null, and
	 * failures give 0.
	 */
	public static Long getPaiReportVolatil(){
		Long llValue = null;
		llValue = getCteLongValueDefault(MAM_PAI_Report_Volatil, 0);
		return llValue;
	}
	
	public static Long getPaiReportContPai(){
		Long llValue = null;
		llValue = getCteLongValueDefault(MAM_PAI_Report_ContPai, 0);
		return llValue;
	}
	
	public static Long getPaiReportOxigenoMedido(){
		Long llValue = null;
		llValue = getCteLongValueDefault(MAM_PAI_Report_OxigenoMedido, 0);
		return llValue;
	}
	
	public static Long getPaiReportIndiceDesulf(){
		Long llValue = null;
		llValue = getCteLongValueDefault(MAM_PAI_Report_IndiceDesulf, 0);
		return llValue;
	}
	
	/**
	 * A key with no row, a null value or empty text all give a null date. Otherwise the text is
	 * converted by CenMamDateHelper with the pattern yyyy-MM-dd.
	 */
	public static Date getActiveRd815Date() {
		Date dtDate = null;
		String stDate = null;
		
		stDate = getCteStringValueDefault(MAM_ACTIVE_RD815_DATE, "");
		
		if (stDate != null && !stDate.equals("")) {
			dtDate = CenMamDateHelper.convertStringToDate(stDate, "yyyy-MM-dd");
		}
		
		return dtDate;
		
	}
	
	/**
	 * Boxed from a parsed long with no default, so null or non-numeric text throws
	 * NumberFormatException.
	 */
	public static Long getMamTypeConsumptionMeasure() throws CenBusinessRuleException {
	    return (new Long(getCteValue(MAM_type_consumption_measure))).longValue();
	}

	
	public static Long getMamTypeQualityMeasure() throws CenBusinessRuleException {
	    return (new Long(getCteValue(MAM_type_quality_measure))).longValue();
	}

	
	public static Long getMamClassMamMeasure() throws CenBusinessRuleException {
	    return (new Long(getCteValue(MAM_class_mam_measure))).longValue();
	}

	
	public static Long getMamClassBdiMeasure() throws CenBusinessRuleException {
	    return (new Long(getCteValue(MAM_class_bdi_measure))).longValue();
	}
	
	/**
	 * Limits on how many alarms are calculated, parsed with no default.
	 */
	public static Long getNumMaxAlarmsCalc() throws CenBusinessRuleException {
	    return (new Long(getCteValue(MAM_NUM_MAX_ALARMS_CALC))).longValue();
	}
	
	public static Long getNumMaxAlarmsCalcDelay() throws CenBusinessRuleException {
	    return (new Long(getCteValue(MAM_NUM_MAX_ALARMS_CALC_DELAY))).longValue();
	}
	
	/**
	 * Recalculation type returned as text.
	 */
	public static String getMamIgMeasuresRecalcType() throws CenBusinessRuleException {
		return getCteValue(MAM_IG_MEASURES_RECALC_TYPE);
	}
	
	/**
	 * Boolean flags through getCteValueBoolean with default false; the default applies only when
	 * the lookup throws.
	 */
	public static boolean getMamActiveXuntaUTCIn(){
		return getCteValueBoolean(MAM_ACTIVE_XUNTA_UTC_IN, false);
	}

	public static boolean getMamActiveXuntaUTCOut(){
		return getCteValueBoolean(MAM_ACTIVE_XUNTA_UTC_OUT, false);
	}
	
	public static boolean getMamActiveConsolidatePaiBatch(){
		return getCteValueBoolean(MAM_ACTIVE_CONSOLIDATE_PAI_BATCH, false);
	}

	/**
	 * The defaults 20 and 1 apply when the value is missing, has no row, or is not a number.
	 */
	public static long getMamPaiConsolidateDayBatch() {
		return getCteValueLong(MAM_PAI_CONSOLIDATE_DAY_BATCH, 20);
	}
	
	public static long getMamPaiMonthBatch() {
		return getCteValueLong(MAM_PAI_MONTH_BATCH, 1);
	}
	
	/**
	 * Default true applies only when the lookup throws, such as for a key with no row. A row whose
	 * value is null still gives false, because getCteValueBoolean treats null as not "true".
	 */
	public static boolean getInsertInterfaceUpdateMeasures(){
		return getCteValueBoolean(MAM_INSERT_INTERFACE_UPDATE_MEASURES, true);
	}

	/**
	 * Returned as raw text, unlike the dates above, which are converted; callers parse it
	 * themselves.
	 */
	public static String getDateForParticleDecimalsPAI() throws CenBusinessRuleException {
	    return getCteValue(_MAM_PAI_PARTICLE_DECIMALS_DATE);
	}
	
	/**
	 * Same conversion as getActiveRd815Date, from a key whose text contains a dot.
	 */
	public static Date getActiveRd815AlarmsDate() {
		Date dtDate = null;
		String stDate = null;
		
		stDate = getCteStringValueDefault(_MAM_ACTIVE_RD815_ALARMS_DATE, "");
		
		if (stDate != null && !stDate.equals("")) {
			dtDate = CenMamDateHelper.convertStringToDate(stDate, "yyyy-MM-dd");
		}
		
		return dtDate;
		
	}
	
	/**
	 * Both densities use default 0 and come back boxed, never null.
	 */
	public static Long getPaiReportDensidadL() {
		Long llValue = null;
		llValue = getCteLongValueDefault(MAM_PAI_param_Densidad_Liquido, 0);
		return llValue;
	}
	public static Long getPaiReportDensidadG() {
		Long llValue = null;
		llValue = getCteLongValueDefault(MAM_PAI_param_Densidad_Gas, 0);
		return llValue;
	}
	
	/**
	 * The primitive result is boxed, so this Boolean is never null; false comes back when the
	 * value is not "true".
	 */
	public static Boolean getMamLastDateDelayActive(){
		Boolean lbValue = null;
		lbValue = getCteValueBoolean(MAM_LAST_DATE_DELAY_ACTIVE, false);
		return lbValue;
	}
	
	/**
	 * Default 100 when the value is absent or not a number.
	 */
	public static Long getMamLastDateDelayDaysNum() {
		Long llValue = null;
		llValue = getCteLongValueDefault(MAM_LAST_DATE_DELAY_DAYS_NUM, 100);
		return llValue;
	}
	
	public static Boolean getMamLastDateDelayNoValue(){
		Boolean lbValue = null;
		lbValue = getCteValueBoolean(MAM_LAST_DATE_DELAY_NO_VALUE, false);
		return lbValue;
	}
	
	/**
	 * Default 0, boxed, so callers cannot tell a stored 0 from a fallback.
	 */
	public static Long getMamPiExceptionDaysDateEnd() {
		Long loValue = null;
		loValue = getCteLongValueDefault(MAM_PI_EXCEPTION_DAYS_DATE_END, 0);
		return loValue;
	}
	
	/**
	 * Default false, applied only on lookup failure; a null value also gives false through the
	 * helper's test.
	 */
	public static Boolean getMamDelayInterfaseMeasuresActive(){
		Boolean lbValue = null;
		lbValue = getCteValueBoolean(MAM_DELAY_INTERFASE_MEASURES_ACTIVE, false);
		return lbValue;
	}
	
	/**
	 * Both interface delay counts default to 1 when the lookup or the parse fails.
	 */
	public static long getDelayInterfaseNumMeasures() {
		long llValue = 0;
		llValue = getCteLongValueDefault(MAM_DELAY_INTERFASE_NUM_MEASURES, 1);
		
		return llValue;
	}
	
	public static long getDelayInterfasePeriodsRQ() {
		long llValue = 0;
		llValue = getCteLongValueDefault(MAM_DELAY_INTERFASE_PERIODS_RQ, 1);
		
		return llValue;
	}
	
	/**
	 * Boxed from new Long with no default, so the row must hold an integer.
	 */
	public static Long getMAMdefaultValueIdCode() throws CenBusinessRuleException {
	    return (new Long(getCteValue(MAM_DEFAULT_VALUE_ID_CODE))).longValue();
	}
	
	/**
	 * Long.parseLong result boxed; with no default, a null value throws NumberFormatException.
	 */
	public static Long getMAMidTipoRestoCaracTecnica() throws CenBusinessRuleException {
	    return Long.parseLong(getCteValue(MAM_ID_TIPO_RESTO_CARAC_TECNICA));
	}
	
	public static String getManActionSendValorMam() throws CenBusinessRuleException {
		return getCteValue(_MAM_ACTION_SEND_VALOR_MAM);
    }
	
	/**
	 * Same rule as the previous getter: parsed with Long.parseLong, boxed, no default.
	 */
	public static Long getMaxDaysAllowCteValue() throws CenBusinessRuleException {
		return Long.parseLong(getCteValue(_MAM_MAX_DAYS_ALLOW_CTE_VALUE));
    }

}
