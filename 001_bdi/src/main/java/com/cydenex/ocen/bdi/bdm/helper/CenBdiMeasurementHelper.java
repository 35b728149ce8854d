/*
 * Stores, validates, blocks and deletes time-stamped values of measures, choosing the table by the
 * measure's value type and GestionCalendario: CenbdmMedicionCadena for strings, CenbdmMedicionC
 * for S, CenbdmMedicionS for N. The list form of insertMeasurement drives the main path: it caches
 * each item's CenbdmMedidas, converts dates, drops blocked items, lets validationMeasurement set
 * FlagOK and FlagPi, then inserts or updates rows, keeping history, the measure's last value and
 * max/min and the INDICE_ANTERIOR/INDICE_POSTERIOR chain, and marks changed spans for calculation.
 * Deletion reverses these steps, and blocks are CenbdmMedicionesAttrMed intervals.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.util.CenRqHeaderData;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidResult;
import java.util.ArrayList;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionC;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionCadena;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionS;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.util.CenMathHelper;
import isf.domain.gcqs.GcqsQuerySystem;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Vector;
import com.cydenex.ocen.bdi.comun.domain.CenBdiPeriodicitiesManagement;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionCHis;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionSHis;
import isf.persistence.SQLLanguageHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionesAttrMed;
import com.cydenex.ocen.bdi.persistence.CenbdtPeriodo;
import java.sql.Connection;
import isf.db.Pool;
import com.cydenex.ocen.bdi.bdm.domain.CenBdiDeleteMeasurementBatchData;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionCancel;
import java.util.Collection;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormData;
import com.cydenex.ocen.bdi.persistence.CenbdmValRango;
import java.util.StringTokenizer;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFEvalFormatString;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.bdi.persistence.CenbdmValidacion;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.RegOutBD;
import isf.util.DateConverse;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasurementsListResult;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeModCanDatProdData;
import java.text.DecimalFormat;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmDeleteMeasurementsListBatchRequest;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiUserHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionDelBatch;
import com.cydenex.ocen.bdi.persistence.CenbdmPuntoAdquisicion;
import com.cydenex.ocen.util.CenMailHelper;
import isf.servlets.InvalidRequest;

/**
 * Holds only static members and keeps no state between calls; every method works on the
 * connection, user, language and message bundle carried by the CenRqHeaderData or passed in, and
 * leaves commits to the caller except where insertMeasurement is told to commit.
 */
public class CenBdiMeasurementHelper {

	/**
	 * Bundle base name; the methods below pass the same literal to ResourceBundle.getBundle, once
	 * with the header's language and country and once with the locale found for a mail address.
	 */
	private static final String _bundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

	/**
	 * Message keys for business errors; the code passes these same strings as literals, both as
	 * error key and as bundle key.
	 */
	private static final String CEN_ERR_CONCEPT_EMPTY = "ConceptIsEmptyInRequestXML";
	private static final String CEN_ERR_REG_EXI = "RegisterNotFound";
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";

	/**
	 * Public keys callers can match: the first is raised when a deletion hits a measure that is
	 * not modifiable or is protected, the second when any matched row of the deletion lies inside
	 * a block interval.
	 */
	public static final String CEN_ERR_WRONG_STATE_MEASURE = "MeasureIsProtectedOrNotUpdatable";
	public static final String CEN_ERR_BLOCKED_MEASUREMENT = "MeasureNotDeleteHaveBlockMeasurement";
	private static final String CEN_ERR_TO_TAKE_MEASURE = "ErrorToTakeMeasurement";
	private static final String CEN_ERR_REG_MODIFIED = "RegisterWasModified";
	private static final String CEN_ERR_CALEN_DES_NULL = "ErrorCalenDesNull";
	private static final String CEN_ERR_NECESSARY_TURN = "IsNecessaryTurnNumber";
	private static final String CEN_ERR_READING = "NoValidReading";
	private static final String CEN_ERR_MEASURE_READING_NOT_EXIST = "MeasureReadingSessionNotExist";

	/**
	 * Pool sequence names from which updateIndex draws a new INDICE_BASE, one per table; the names
	 * are passed as literals there.
	 */
	private static final String CENBDM_MEDICION_S_SEQUENCE_INDICE_BASE = "CENBDM_SEQ_MEDICION_S_01";
	private static final String CENBDM_MEDICION_C_SEQUENCE_INDICE_BASE = "CENBDM_SEQ_MEDICION_C_01";
	/**
	 * Reference parameter codes whose values, parsed as long, identify the counter and the string
	 * value types when compared with a measure's CodTipoValor; the code passes 11L and 11553L as
	 * literals.
	 */
	private static final long REF_COD_PARAM_COUNTERS = 11L;
	private static final long REF_COD_PARAM_STRINGS = 11553L;
	/**
	 * Grouping modes returned by the shared configuration and tested by getCalcIntervals: 1 lets a
	 * date extend any adjacent interval, 2 only the last interval of its code.
	 */
	private static final int GROUPING_CALC_TYPE_ALL = 1;
	private static final int GROUPING_CALC_TYPE_CONSECUTIVES = 2;
	/**
	 * Text searched for in a SQLException's toString so that a duplicate-key insert is logged as a
	 * warning instead of failing.
	 */
	private static final String ORA_UNIQUE_CONSTRAINT_VIOLATED = "ORA-00001";
	private static final String CEN_ERR_STR_WITH_NUM_VAL = "MeasurementStringWithNumericValue";
	/**
	 * Pattern used, as a literal, for every date written into TO_DATE filters, matching the
	 * 'yyyy-mm-dd hh24:mi:ss' masks in the SQL.
	 */
	private static final String FULL_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	/**
	 * FlagProceso value given to every row queued by modifyTableDeleteMeasuresBatch, which writes
	 * the literal text.
	 */
	public static final String FLAG_PROCESO_DELBATCH_PTE = "PTE";
	/**
	 * Result code that the insertMeasurementMAM methods give, as the literal 7, to measurements
	 * outside their measure's effect range.
	 */
	public static final long OUT_OF_EFFECT_PERIOD_MEASUREMENT = 7;
	/**
	 * Bundle keys of the labels used in the out-of-effect-range lines built by the
	 * String-returning insertMeasurementMAM.
	 */
	private static final String COD_MEDIDA = "InsMeaCodMedida";
	private static final String DES_MEDIDA = "InsMeaDesMedida";
	private static final String VALOR = "InsMeaValor";
	private static final String FECHA = "InsMeaFecha";
	private static final String MSG_OUT_OF_EFFECT_RANGE_MEA = "InsMeaOutOfEffectRangeMeasurement";

	/**
	 * Guardar una medicion
	 * 
	 * @param header
	 * @param aData
	 * @param modificaFlag
	 * @param flagPI
	 * @return boolean[]
	 * @throws BusinessRuleException
	 * @throws InvalidResult
	 */
	public static boolean[] insertMeasurement(CenRqHeaderData header, ArrayList aData, long modificaFlag, long flagPI)
			throws BusinessRuleException, InvalidResult {
		// Builds the options for the list form: online, pending calculation on, no calculation at
		// the end, no sequence and no commits, with the caller's ModificaFlag and FlagPI; other
		// options keep the defaults of CenBdiInsertMeasurementData. The returned array holds
		// inserted, rejected and blocked, in that order, taken from the last result only, so with
		// several items the earlier outcomes are not reported.
		final boolean[] bResult = { false, false, false };
		ArrayList lstResult = null;
		CenBdiInsertMeasurementResultData insertMeasurementResultData = null;
		final CenBdiInsertMeasurementData insertMeasurementData = new CenBdiInsertMeasurementData();
		insertMeasurementData.setOnLine(true);
		insertMeasurementData.setPendingCalc(true);
		insertMeasurementData.setCalcAtEnd(false);
		insertMeasurementData.setModificaFlag(modificaFlag);
		insertMeasurementData.setFlagPI(flagPI);
		insertMeasurementData.setSequencePte(null);
		insertMeasurementData.setDoCommits(false);
		lstResult = CenBdiMeasurementHelper.insertMeasurement(header, aData, insertMeasurementData);
		// An empty list, or a list whose every item failed under ContinueIfError, gives an empty
		// result, and the array then stays all false.
		if (!lstResult.isEmpty()) {
			insertMeasurementResultData = (CenBdiInsertMeasurementResultData) lstResult.get(lstResult.size() - 1);
			bResult[0] = insertMeasurementResultData.getInsertada();
			bResult[1] = insertMeasurementResultData.getRechazada();
			bResult[2] = insertMeasurementResultData.getBloqueada();
		}

		return bResult;
	}

	/**
	 * Guardar una medicion nueva
	 * 
	 * @param header
	 * @param aData
	 * @return boolean[]
	 * @throws BusinessRuleException
	 * @throws InvalidResult
	 */
	public static boolean[] insertMeasurement(CenRqHeaderData header, ArrayList aData) throws BusinessRuleException,
			InvalidResult {
		// ModificaFlag 1 keeps each item's own non-empty FlagPi on the stored row; the FlagPI of 0
		// is then ignored, because it is only applied when ModificaFlag is 0.
		final boolean[] bResult = { false, false, false };
		ArrayList lstResult = null;
		CenBdiInsertMeasurementResultData insertMeasurementResultData = null;
		final CenBdiInsertMeasurementData insertMeasurementData = new CenBdiInsertMeasurementData();
		insertMeasurementData.setOnLine(true);
		insertMeasurementData.setPendingCalc(true);
		insertMeasurementData.setCalcAtEnd(false);
		insertMeasurementData.setModificaFlag(1);
		insertMeasurementData.setFlagPI(0);
		insertMeasurementData.setSequencePte(null);
		insertMeasurementData.setDoCommits(false);
		lstResult = CenBdiMeasurementHelper.insertMeasurement(header, aData, insertMeasurementData);
		if (!lstResult.isEmpty()) {
			insertMeasurementResultData = (CenBdiInsertMeasurementResultData) lstResult.get(lstResult.size() - 1);
			bResult[0] = insertMeasurementResultData.getInsertada();
			bResult[1] = insertMeasurementResultData.getRechazada();
			bResult[2] = insertMeasurementResultData.getBloqueada();
		}

		return bResult;
	}

	/**
	 * Guardar una medicion
	 * 
	 * @param header
	 * @param aData
	 * @param bOnLine
	 * @return boolean[]
	 * @throws BusinessRuleException
	 * @throws InvalidResult
	 */
	public static boolean[] insertMeasurement(CenRqHeaderData header, ArrayList aData, boolean bOnLine)
			throws BusinessRuleException, InvalidResult {
		// Lets the caller choose online mode. Offline, the list form creates one pending sequence
		// for the whole call, marks changed measurements under it and calculates nothing, leaving
		// the sequence for a later calculation.
		final boolean[] bResult = { false, false, false };
		ArrayList lstResult = null;
		CenBdiInsertMeasurementResultData insertMeasurementResultData = null;
		final CenBdiInsertMeasurementData insertMeasurementData = new CenBdiInsertMeasurementData();
		insertMeasurementData.setOnLine(bOnLine);
		insertMeasurementData.setPendingCalc(true);
		insertMeasurementData.setCalcAtEnd(false);
		insertMeasurementData.setModificaFlag(1);
		insertMeasurementData.setFlagPI(0);
		insertMeasurementData.setSequencePte(null);
		insertMeasurementData.setDoCommits(false);
		lstResult = CenBdiMeasurementHelper.insertMeasurement(header, aData, insertMeasurementData);
		if (!lstResult.isEmpty()) {
			insertMeasurementResultData = (CenBdiInsertMeasurementResultData) lstResult.get(lstResult.size() - 1);
			bResult[0] = insertMeasurementResultData.getInsertada();
			bResult[1] = insertMeasurementResultData.getRechazada();
			bResult[2] = insertMeasurementResultData.getBloqueada();
		}

		return bResult;

	}

	/**
	 * Guardar una medicion
	 * 
	 * @param header
	 * @param aData
	 * @param bPendingCalc
	 *          indica si queremos calcular el punto
	 * @return boolean[]
	 * @throws BusinessRuleException
	 * @throws InvalidResult
	 */
	public static boolean[] insertMeasurement(CenRqHeaderData header, ArrayList aData, boolean bOnLine,
			boolean bPendingCalc) throws BusinessRuleException, InvalidResult {
		// With bPendingCalc false the list form neither marks nor calculates, so bOnLine then has
		// no effect.
		final boolean[] bResult = { false, false, false };
		ArrayList lstResult = null;
		CenBdiInsertMeasurementResultData insertMeasurementResultData = null;
		final CenBdiInsertMeasurementData insertMeasurementData = new CenBdiInsertMeasurementData();
		insertMeasurementData.setOnLine(bOnLine);
		insertMeasurementData.setPendingCalc(bPendingCalc);
		insertMeasurementData.setCalcAtEnd(false);
		insertMeasurementData.setModificaFlag(1);
		insertMeasurementData.setFlagPI(0);
		insertMeasurementData.setSequencePte(null);
		insertMeasurementData.setDoCommits(false);
		lstResult = CenBdiMeasurementHelper.insertMeasurement(header, aData, insertMeasurementData);
		if (!lstResult.isEmpty()) {
			insertMeasurementResultData = (CenBdiInsertMeasurementResultData) lstResult.get(lstResult.size() - 1);
			bResult[0] = insertMeasurementResultData.getInsertada();
			bResult[1] = insertMeasurementResultData.getRechazada();
			bResult[2] = insertMeasurementResultData.getBloqueada();
		}

		return bResult;

	}

	/**
	 * Guardar una medicion
	 * 
	 * @param header
	 * @param aData
	 * @param bPendingCalc
	 *          indica si queremos calcular el punto
	 * @return boolean[]
	 * @throws BusinessRuleException
	 * @throws InvalidResult
	 */
	public static boolean[] insertMeasurement(CenRqHeaderData header, ArrayList aData, boolean bOnLine,
			boolean bPendingCalc, long modificaFlag, long flagPI) throws BusinessRuleException, InvalidResult {
		// With modificaFlag 0 every stored row and every history copy takes flagPI as its flag,
		// whatever FlagPi the item carries; any other value keeps the item's non-empty FlagPi.
		final boolean[] bResult = { false, false, false };
		ArrayList lstResult = null;
		CenBdiInsertMeasurementResultData insertMeasurementResultData = null;
		final CenBdiInsertMeasurementData insertMeasurementData = new CenBdiInsertMeasurementData();
		insertMeasurementData.setOnLine(bOnLine);
		insertMeasurementData.setPendingCalc(bPendingCalc);
		insertMeasurementData.setCalcAtEnd(false);
		insertMeasurementData.setModificaFlag(modificaFlag);
		insertMeasurementData.setFlagPI(flagPI);
		insertMeasurementData.setSequencePte(null);
		insertMeasurementData.setDoCommits(false);
		lstResult = CenBdiMeasurementHelper.insertMeasurement(header, aData, insertMeasurementData);
		if (!lstResult.isEmpty()) {
			insertMeasurementResultData = (CenBdiInsertMeasurementResultData) lstResult.get(lstResult.size() - 1);
			bResult[0] = insertMeasurementResultData.getInsertada();
			bResult[1] = insertMeasurementResultData.getRechazada();
			bResult[2] = insertMeasurementResultData.getBloqueada();
		}

		return bResult;

	}

	/**
	 * Guardar una medicion
	 * 
	 * @param header
	 * @param aData
	 * @param bPendingCalc
	 *          indica si queremos calcular el punto
	 * @return boolean[]
	 * @throws BusinessRuleException
	 * @throws InvalidResult
	 */
	public static boolean[] insertMeasurement(CenRqHeaderData header, ArrayList aData, boolean bOnLine,
			boolean bPendingCalc, boolean bCalcAtEnd) throws BusinessRuleException, InvalidResult {
		// bCalcAtEnd with pending calculation makes the list form build calculation intervals from
		// the whole list first and, when online, run a single calculation over the shared sequence
		// after the loop, instead of one calculation per stored measurement.
		final boolean[] bResult = { false, false, false };
		ArrayList lstResult = null;
		CenBdiInsertMeasurementResultData insertMeasurementResultData = null;

		final CenBdiInsertMeasurementData insertMeasurementData = new CenBdiInsertMeasurementData();
		insertMeasurementData.setOnLine(bOnLine);
		insertMeasurementData.setPendingCalc(bPendingCalc);
		insertMeasurementData.setCalcAtEnd(bCalcAtEnd);
		insertMeasurementData.setModificaFlag(1);
		insertMeasurementData.setFlagPI(0);
		insertMeasurementData.setSequencePte(null);
		insertMeasurementData.setDoCommits(false);
		lstResult = CenBdiMeasurementHelper.insertMeasurement(header, aData, insertMeasurementData);

		if (!lstResult.isEmpty()) {
			insertMeasurementResultData = (CenBdiInsertMeasurementResultData) lstResult.get(lstResult.size() - 1);
			bResult[0] = insertMeasurementResultData.getInsertada();
			bResult[1] = insertMeasurementResultData.getRechazada();
			bResult[2] = insertMeasurementResultData.getBloqueada();
		}

		return bResult;
	}

	/**
	 * Método que inserta un array de mediciones.
	 *
	 * @param 	CenRqHeaderData header - Objeto con datos de la consulta (RprcHeader, idioma, ...)
	 * @param	ArrayList aData 
	 * @param insertMeasurementData obj con ayudas para la inserción de mediciones
	 * @return ArrayList  con el código de inserción de las mediciones
	 * @exception BusinessRuleException Se ha producido un error en la consulta
	 */
	public static ArrayList insertMeasurement(CenRqHeaderData header, ArrayList aData, CenBdiInsertMeasurementData insertMeasurementData)
	throws BusinessRuleException {
		// Processes aData in order and returns one result object per item in the same order; an
		// item whose processing throws either ends the whole call or, with ContinueIfError, is
		// logged and gets no result, which shifts later positions. Nothing is committed unless
		// DoCommits is set with a non-zero batch size.
		Log logInstance=Log.getInstance();
		ResourceBundle bundle = null;
		ResourceBundle recBundle = null;
		boolean bIsCounterType=false;
		boolean bIsStringType=false;
		String szLogCommit="";
		StringBuffer sbLog=new StringBuffer(100);
		ArrayList lstResult=new ArrayList();
		boolean bIns=false;
		boolean bRechazadaErr=false;
		boolean bBloqueadaErr=false;
		boolean bRechazadaCVErr=false;
		boolean bFueraVigenciaErr=false;
		boolean bCounterFormatErr=false;
		boolean bFutureDateErr=false;
		boolean bCVNoExistErr=false;
		CenBdiMeasureReadingsValuesData measurementData=null;
		CenBdiInsertMeasurementResultData insertMeasurementReturnData;
		// A null options object is replaced by a default one, so every option read below then
		// comes from the defaults of CenBdiInsertMeasurementData.
		if(insertMeasurementData==null)
			insertMeasurementData=new CenBdiInsertMeasurementData();
		boolean bOnLine=insertMeasurementData.getOnLine();
		boolean bPendingCalc=insertMeasurementData.getPendingCalc();
		boolean bCalcAtEnd=insertMeasurementData.getCalcAtEnd();
		boolean bForceCalc=insertMeasurementData.getForceCalc();
		int iTypePending=insertMeasurementData.getTypePending();
		long lModificaFlag=insertMeasurementData.getModificaFlag();
		long lFlagPI=insertMeasurementData.getFlagPI();
		String szSequencePte=insertMeasurementData.getSequencePte();
		boolean bDoCommits=insertMeasurementData.getDoCommits();
		long lNumberOfInsertionsToCommit=insertMeasurementData.getNumberOfInsertionsToCommit();
		int iStoreInHistoric=insertMeasurementData.getStoreInHistoric();
		boolean bAllowNullValueInsertions=insertMeasurementData.getAllowNullValueInsertions();
		boolean bAllowFutureDate=insertMeasurementData.getAllowFutureDate();
		boolean bIgnoreBlockades=insertMeasurementData.getIgnoreBlockades();
		boolean bCheckCV=insertMeasurementData.getCheckCV();
		boolean bCheckCVExist=insertMeasurementData.getCheckCVExist();
		boolean bCheckVigencia=insertMeasurementData.getCheckVigencia();
		boolean bCheckCounterFormat=insertMeasurementData.getCheckCounterFormat();
		boolean bContinueIfError=insertMeasurementData.getContinueIfError();
		boolean bCheckChangeHourWinter=insertMeasurementData.getCheckChangeHourWinter();
		// Bounds of the CodPeriodo range for which a second winter-change row is stored; iComma
		// stays 0 unless the check is on and the configured text has a comma after its first
		// character, and a 0 there disables the extra row further down.
		long lMinPeriod= 0;
		long lMaxPeriod= 0;
		int iComma= 0;
		// Rango de periodos "min,max" para los que se aplica el cambio de hora de invierno
		if (bCheckChangeHourWinter) {
			String strPeriods= CenBdiShared.getPeriodValidCheckHourWinter();
			if (strPeriods != null && !strPeriods.equals("")) {
				iComma= strPeriods.indexOf(',');
				if (iComma > 0) {
					try {
						// Example: a configured "3,8" gives iComma 1, lMinPeriod 3 and lMaxPeriod
						// 8; a half that is not a number leaves that bound at 0, so "x,8" gives
						// the range 0 to 8.
						lMinPeriod= Long.valueOf(strPeriods.substring(0, iComma)).longValue();
					} catch(NumberFormatException nfe) {
						lMinPeriod= 0;
					}
					try {
						lMaxPeriod= Long.valueOf(strPeriods.substring(iComma+1, strPeriods.length())).longValue();
					} catch(NumberFormatException nfe) {
						lMaxPeriod= 0;
					}
				}
			}
		}
		// The log line records every option and, below, the grouping threshold and the sequence
		// chosen for the call.
		sbLog.append("Options: ");
		sbLog.append(insertMeasurementData.toString());
		String szIdProperty=null;
		// Property id whose validation codes, per measure type, make a stored flag refuse updates
		// in checkMeasurementCV; when it is null no update is refused for that reason.
		szIdProperty=CenBdiShared.getCteValueWithOutException("BDM_property_measurement_not_insert");
		logInstance = Log.getInstance();
		// The header's bundle is saved and replaced by one for the header's language and country;
		// it is put back only after the loop and the final calculation, so when an exception
		// leaves the method the header keeps the replacement.
		recBundle = header.getErrBundle();
		// The bundle is cast to CenBdiResourceBundle wherever a message with arguments is built,
		// so the base name must resolve to that class.
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",new Locale(header.getLanguage().getLanguageCode(),header.getCountry().getCountryCode()));
		header.setErrBundle(bundle);
		CenbdmMedidas pCenbdmMedidas = null;
		CenbdmMedicionCadena pCenbdmMedCadena = null;
		CenbdmMedicionC pCenbdmMedicionC= null;
		CenbdmMedicionS pCenbdmMedicionS= null;
		// Stored rows counted since the last commit; set back to 0 after each commit.
		long lNumberOfInsertions=0;
		long lCodPartMesAgr=0;
		boolean bValueChanged=false;
		boolean bValueOrFlagChanged=false;
		String gesCal="";
		Long lFlag=null;
		String szSequencePteCalcAtEnd=null;
		// Holds the not-blocked items keyed by getMeasurementHashCode; it stays empty when
		// blockades are ignored, and the blocked test is then short-circuited before it is read.
		Hashtable htNBData=new Hashtable(0);
		ArrayList aNBData=null;
		Hashtable htCalcInterval=null;
		Hashtable htValCodes=null;
		// Counter formats cached per location for this call only, including locations with no
		// format, which are kept as null.
		HashMap mapCounterFormats=new HashMap();
		// Taken once, so every item of the call is compared with the same instant in the
		// future-date check.
		Date dtNow=new Date(System.currentTimeMillis());
		long lMinNumRegsToAgrupateCalc=0;
		// Size threshold for treating a calculation interval as one group in setPendingCalculate;
		// 0 disables size-based grouping.
		lMinNumRegsToAgrupateCalc=CenBdiShared.getBdmMinNumRegsToAgrupateCalc();
		sbLog.append("[MinNumRegsToAgrupateCalc:");
		sbLog.append(lMinNumRegsToAgrupateCalc);
		// A single sequence is shared by the whole call when the caller supplied one, or when
		// calculation is deferred to the end or the call is offline; otherwise it stays null and
		// setPendingCalculate creates a fresh sequence for each stored measurement.
		if(bPendingCalc) {
			if(szSequencePte!=null)
				szSequencePteCalcAtEnd=szSequencePte;
			else if(bCalcAtEnd || !bOnLine)
				szSequencePteCalcAtEnd=CenBdiBeDoneCalculationData.generateSequencePte(header);
		}
		sbLog.append("][SequencePteCalAtEnd:");
		sbLog.append(szSequencePteCalcAtEnd);
		sbLog.append(']');
		logInstance.detail(sbLog.toString());

		// When future dates are allowed, items whose year is outside 1900 to 2100 are removed from
		// aData itself here, so they get no result entry at all.
		trazasLocalizarErrorAniosExtranos(header, aData,bAllowFutureDate);

		// Attaches each item's CenbdmMedidas, read once per code, before the date conversion and
		// every later step that reads the measure.
		setMeasurePersistenceObjects(header,aData);
		// May rewrite measure dates and calendar displacements in place, so the blocking,
		// validation and storage below all see server-time dates.
		convertToServerDate(header,aData,insertMeasurementData);

		// When configured, one deviations map is shared by every markAllMeasure call of this
		// request; otherwise null is passed.
		Map mapDesv = null;
		if (CenBdiShared.getBdmMarkAllMeasureDeviationsMap()) {
			mapDesv = new Hashtable();
		}

		// Obtenemos los intervalos
		if(bPendingCalc && bCalcAtEnd)
			htCalcInterval=getCalcIntervals(header,iTypePending,aData);

		// Valid validation codes are loaded only for the CV-existence check, and htValCodes is
		// read only under the same flag.
		if(bCheckCVExist)
			htValCodes=CenBdmPropertiesValCodesShared.getValidationCodes(header);

		// Obtenemos las mediciones que no están bloqueadas
		if(bIgnoreBlockades)
			aNBData=aData;
		else{
			// Blocked items are left out of the table; an item counts as blocked when its key is
			// absent, so items sharing code, date and CalendarDespl share one verdict.
			htNBData=getNotBlockedMeasurements(aData,header);
			aNBData=new ArrayList();
			// aNBData keeps input order and is what validation sees; blocked items are not
			// validated and keep whatever FlagOK and FlagPi they arrived with.
			for(Iterator it=aData.iterator();it.hasNext();){
				measurementData=(CenBdiMeasureReadingsValuesData)it.next();
				if(htNBData.get(getMeasurementHashCode(measurementData))!=null)
					aNBData.add(measurementData);
			}
		}

		// Validation writes FlagOK and FlagPi into the item objects themselves, which the loop
		// below reads back through aData.
		validationMeasurement(aNBData, header);

		// Walks the full list, so blocked items still get a result entry, with only Bloqueada set.
		for(int t=0;t<aData.size();++t){
			try{
				// Every status flag is reset per item because the log label below and the
				// calculation condition read them after the branches.
				bIns=false;
				bBloqueadaErr=false;
				bRechazadaErr=false;
				bCounterFormatErr=false;
				bFueraVigenciaErr=false;
				bFutureDateErr=false;
				bCVNoExistErr=false;
				bRechazadaCVErr=false;
				bValueChanged=false;
				bValueOrFlagChanged=false;
				measurementData=(CenBdiMeasureReadingsValuesData)aData.get(t);
				insertMeasurementReturnData=new CenBdiInsertMeasurementResultData();

				// Without ignoring blockades, an item whose key is not in the not-blocked table is
				// reported as blocked and nothing else is checked or stored for it.
				if(!bIgnoreBlockades && htNBData.get(getMeasurementHashCode(measurementData))==null){
					bBloqueadaErr=true;
					insertMeasurementReturnData.setBloqueada(bBloqueadaErr);
				}else{
					// A null measure code is fatal for the item: it throws
					// ConceptIsEmptyInRequestXML, which ends the call unless ContinueIfError is
					// set.
					if(measurementData.getMeasureCodeIsNull()){
						Object[] msg={"El codigo de medida"};
						throw new CenBusinessRuleException(100,
								"ConceptIsEmptyInRequestXML",
								((CenBdiResourceBundle)bundle).getString("ConceptIsEmptyInRequestXML",msg));
					}
					// After setMeasurePersistenceObjects the measure is normally attached; the
					// read is the fallback.
					if (!measurementData.getMeasurePersistenceObjectIsNull())
						pCenbdmMedidas = measurementData.getMeasurePersistenceObject();
					else
						pCenbdmMedidas=CenbdmMedidas.read(header.getConn(),measurementData.getMeasureCode());
					if(pCenbdmMedidas==null){
						Object[] msg={"Codigo de medida: "+measurementData.getMeasureCode()};
						throw new BusinessRuleException(100L,
								"RegisterNotFound",
								((CenBdiResourceBundle)bundle).getString("RegisterNotFound",msg));
					}
					// Partition key of the row; e.g. CodPartAgr 5 and a date in March 2024 give
					// 20240305, as getCodPartMesAgr builds it.
					lCodPartMesAgr=getCodPartMesAgr(pCenbdmMedidas.getCodPartAgr(),measurementData.getMeasureDate());
					gesCal=pCenbdmMedidas.getGestionCalendario();
					// The value type is compared with reference parameters 11 and 11553, the
					// values of REF_COD_PARAM_COUNTERS and REF_COD_PARAM_STRINGS, looked up for
					// each item; a measure matching neither is treated as plain numeric.
					bIsCounterType=pCenbdmMedidas.getCodTipoValor()==Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam(header,11L));
					bIsStringType=pCenbdmMedidas.getCodTipoValor()==Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam(header,11553L));
					if(bIsCounterType){
						// A counter needs a value or a reading, because valueForCounterType can
						// derive the value from a reading; with both null the item fails.
						if(measurementData.getValueIsNull() && measurementData.getReadingIsNull()){
							Object[] msg={"Valor/Lectura"};
							throw new CenBusinessRuleException(100,
									"ConceptIsEmptyInRequestXML",
									((CenBdiResourceBundle)bundle).getString("ConceptIsEmptyInRequestXML",msg));
						}
						// A counter value whose digits exceed the location's format is flagged and
						// not stored, but does not throw.
						if(bCheckCounterFormat){
							bCounterFormatErr=!checkCounterFormat(header,mapCounterFormats,pCenbdmMedidas,measurementData);
							insertMeasurementReturnData.setCounterFormat(bCounterFormatErr);
						}
					}else if(bIsStringType){
						// String measures carry their text in DescValueEnum; a numeric value on
						// one is an error for the item.
						if(!measurementData.getValueIsNull()){
							throw new CenBusinessRuleException(100,
									"MeasurementStringWithNumericValue",
									((CenBdiResourceBundle)bundle).getString("MeasurementStringWithNumericValue"));
						}
					}else if(measurementData.getValueIsNull() && !bAllowNullValueInsertions){
						// Plain numeric measures need a value unless null insertions are allowed,
						// in which case a null value is stored as NULL.
						Object[] msg={"Valor"};
						throw new CenBusinessRuleException(100,
								"ConceptIsEmptyInRequestXML",
								((CenBdiResourceBundle)bundle).getString("ConceptIsEmptyInRequestXML",msg));
					}
					// The effect-range check includes the start and excludes the end; a null bound
					// is open.
					if(bCheckVigencia){
						bFueraVigenciaErr=!checkRangoVigencia(
								pCenbdmMedidas.getFechaIniVigencia(),
								pCenbdmMedidas.getFechaFinVigencia(),
								new Date(measurementData.getMeasureDate().getTime()));
						insertMeasurementReturnData.setFueraVigencia(bFueraVigenciaErr);
					}
					if(!bAllowFutureDate){
						bFutureDateErr=measurementData.getMeasureDate().after(dtNow);
						insertMeasurementReturnData.setFutureDate(bFutureDateErr);
					}
					// Only an item that carries a FlagPi is checked; a FlagPi that is not a number
					// counts as an unknown code rather than an error.
					if(bCheckCVExist && !measurementData.getFlagPiIsNull()){
						try{
							bCVNoExistErr=!htValCodes.containsKey(new Long(measurementData.getFlagPi()));
						}catch(NumberFormatException e){
							bCVNoExistErr=true;
						}
						insertMeasurementReturnData.setCVNoExist(bCVNoExistErr);
					}
					// FlagOK 0, set by validation for values out of bounds or rejected by a
					// formula, rejects the item; a null FlagOK is accepted.
					if(!measurementData.getFlagOKIsNull() && measurementData.getFlagOK()==0l){
						bRechazadaErr=true;
						insertMeasurementReturnData.setRechazada(bRechazadaErr);
					}else{
						bRechazadaErr=false;
						insertMeasurementReturnData.setRechazada(bRechazadaErr);
					}
					// Any failed check skips storage; the item still gets a result entry carrying
					// the failing flag.
					if(!bRechazadaErr && !bFueraVigenciaErr && !bFutureDateErr && !bCounterFormatErr && !bCVNoExistErr){
						if(bIsStringType){
							// String rows are keyed by partition, code, full timestamp and
							// CalendarDespl.
							pCenbdmMedCadena = CenbdmMedicionCadena.read(header.getConn(),
									lCodPartMesAgr,
									measurementData.getMeasureCode(),
									new Timestamp(measurementData.getMeasureDate().getTime()),
									measurementData.getCalendarDespl());
							// A missing row inserts; so does a measure whose TieneMediciones is N
							// even when a row was found, and any duplicate-key error from that
							// insert is only logged, leaving the item not inserted.
							if (pCenbdmMedCadena==null || pCenbdmMedidas.getTieneMediciones().equals("N")) {
								bValueChanged=true;
								bValueOrFlagChanged=true;
								bIns = insertCad(header, pCenbdmMedidas, measurementData, lCodPartMesAgr, lModificaFlag, lFlagPI);
								insertMeasurementReturnData.setInsertada(bIns);
							}else{
								// Text values are compared with null and empty treated alike, so
								// replacing null with an empty text is not a value change.
								if(!String_helper.nullToEmpty(pCenbdmMedCadena.getValor()).equals(String_helper.nullToEmpty(measurementData.getDescValueEnum()))){
									bValueChanged=true;
									bValueOrFlagChanged=true;
								}
								// A flag change is looked for only when the value did not change
								// and the item has a non-empty FlagPi; a FlagPi that is not a
								// number throws here and is handled as a generic error.
								if(!bValueOrFlagChanged && !measurementData.getFlagPiIsNull()
										&& !measurementData.getFlagPi().equals("")
										&& pCenbdmMedCadena.getFlag()!=Long.parseLong(measurementData.getFlagPi()))
									bValueOrFlagChanged=true;
								// When the stored flag is one of the configured property's codes
								// for this measure type, the update is refused and the item's
								// FlagPi is replaced by the stored flag.
								if(bCheckCV && !pCenbdmMedCadena.isNullFlag()){
									lFlag=new Long(pCenbdmMedCadena.getFlag());
									bRechazadaCVErr=checkMeasurementCV(new Long(pCenbdmMedidas.getCodTipoMedida()),lFlag,szIdProperty);
									if(bRechazadaCVErr)
										measurementData.setFlagPi(lFlag.toString());
								}
								insertMeasurementReturnData.setRechazadaCV(bRechazadaCVErr);
								// Only an update that is not refused writes the row; with bCheckCV
								// off nothing is refused.
								if(!bRechazadaCVErr){
									bIns=updateCad( header, pCenbdmMedidas, pCenbdmMedCadena, measurementData, lModificaFlag, lFlagPI );
									insertMeasurementReturnData.setInsertada(bIns);
								}
							}
						}else{
							// Numeric measures need a GestionCalendario; null or empty throws
							// RegisterNotFound, and a value other than S or N stores nothing and
							// leaves every status flag false.
							if (gesCal==null || gesCal.equals("")) {
								Object[] msg={"La gestion de calendario es nula"};
								throw new CenBusinessRuleException(100,
										"RegisterNotFound",
										((CenBdiResourceBundle)bundle).getString("RegisterNotFound",msg));
							}
							if (gesCal.equals("S")) {
								// S rows are keyed by partition, code, date and CalendarDespl, so
								// one instant can hold one row per displacement.
								pCenbdmMedicionC = CenbdmMedicionC.read(header.getConn(),
										lCodPartMesAgr,
										measurementData.getMeasureCode(),
										new Date(measurementData.getMeasureDate().getTime()),
										measurementData.getCalendarDespl());
								// Same insert rule as for strings: no row found, or
								// TieneMediciones N.
								if (pCenbdmMedicionC==null || pCenbdmMedidas.getTieneMediciones().equals("N")) {
									bValueChanged=true;
									bValueOrFlagChanged=true;
									bIns=insertC(header, pCenbdmMedidas, measurementData, lCodPartMesAgr, bIsCounterType, lModificaFlag, lFlagPI );
									insertMeasurementReturnData.setInsertada(bIns);
								}else{
									// Values are compared as doubles with !=, so any difference
									// counts as a change; the value compared is the item's own,
									// while updateC stores the one valueForCounterType returns for
									// counters.
									if(pCenbdmMedicionC.getValor()!=measurementData.getValue()){
										bValueChanged=true;
										bValueOrFlagChanged=true;
									}
									if(!bValueOrFlagChanged && !measurementData.getFlagPiIsNull()
											&& !measurementData.getFlagPi().equals("")
											&& pCenbdmMedicionC.getFlag()!=Long.parseLong(measurementData.getFlagPi()))
										bValueOrFlagChanged=true;
									// Same refusal rule as for strings, using the stored flag of
									// the C row.
									if(bCheckCV && !pCenbdmMedicionC.isNullFlag()){
										lFlag=new Long(pCenbdmMedicionC.getFlag());
										bRechazadaCVErr=checkMeasurementCV(new Long(pCenbdmMedidas.getCodTipoMedida()),lFlag,szIdProperty);
										if(bRechazadaCVErr)
											measurementData.setFlagPi(lFlag.toString());
									}
									insertMeasurementReturnData.setRechazadaCV(bRechazadaCVErr);
									if(!bRechazadaCVErr){
										// StoreInHistoric decides when the current row is copied
										// to history before being overwritten: 1 always, 2 only if
										// the value changed, 3 if the value or the flag changed;
										// any other value keeps no copy. The copy must be made
										// before updateC, which changes the same object.
										if (	(iStoreInHistoric==1) ||
												(iStoreInHistoric==2 && bValueChanged) ||
												(iStoreInHistoric==3 && bValueOrFlagChanged)
												)
											insertCHis(header, pCenbdmMedicionC, measurementData, lCodPartMesAgr, lModificaFlag, lFlagPI );
										bIns=updateC(header, pCenbdmMedidas, pCenbdmMedicionC, measurementData, bIsCounterType, lModificaFlag, lFlagPI );
										insertMeasurementReturnData.setInsertada(bIns);
									}
								}
								// After a successful store, a measure whose CodPeriodo lies inside
								// the configured range also gets a CalendarDespl 1 row on the
								// winter change day; the range and the comma test come from the
								// start of the method.
								if (bCheckChangeHourWinter && bIns && iComma > 0 &&
									pCenbdmMedidas.getCodPeriodo() >= lMinPeriod && pCenbdmMedidas.getCodPeriodo() <= lMaxPeriod) {
									insertMeasurementGestCalendWinter(header, pCenbdmMedidas, measurementData, 
										bIsCounterType, lModificaFlag, lFlagPI, lCodPartMesAgr);
								}
							}else if (gesCal.equals("N")) {
								// N rows have no CalendarDespl, so their key is partition, code
								// and date.
								pCenbdmMedicionS = CenbdmMedicionS.read(header.getConn(),
										lCodPartMesAgr,
										measurementData.getMeasureCode(),
										new Date(measurementData.getMeasureDate().getTime()));
								if (pCenbdmMedicionS==null || pCenbdmMedidas.getTieneMediciones().equals("N")) {
									bValueChanged=true;
									bValueOrFlagChanged=true;
									bIns=insertS(header, pCenbdmMedidas, measurementData, lCodPartMesAgr, bIsCounterType, lModificaFlag, lFlagPI );
									insertMeasurementReturnData.setInsertada(bIns);
								}else{
									if(pCenbdmMedicionS.getValor()!=measurementData.getValue()){
										bValueChanged=true;
										bValueOrFlagChanged=true;
									}
									if(!bValueOrFlagChanged && !measurementData.getFlagPiIsNull()
											&& !measurementData.getFlagPi().equals("")
											&& pCenbdmMedicionS.getFlag()!=Long.parseLong(measurementData.getFlagPi()))
										bValueOrFlagChanged=true;
									if(bCheckCV && !pCenbdmMedicionS.isNullFlag()){
										lFlag=new Long(pCenbdmMedicionS.getFlag());
										bRechazadaCVErr=checkMeasurementCV(new Long(pCenbdmMedidas.getCodTipoMedida()),lFlag,szIdProperty);
										if(bRechazadaCVErr)
											measurementData.setFlagPi(lFlag.toString());
									}
									insertMeasurementReturnData.setRechazadaCV(bRechazadaCVErr);
									if(!bRechazadaCVErr){
										// Same history rule as for S rows, written to the history
										// of the N table.
										if (	(iStoreInHistoric==1) ||
												(iStoreInHistoric==2 && bValueChanged) ||
												(iStoreInHistoric==3 && bValueOrFlagChanged)
												)
											insertSHis(header, pCenbdmMedicionS, measurementData, lCodPartMesAgr, lModificaFlag, lFlagPI );
										bIns=updateS( header, pCenbdmMedidas, pCenbdmMedicionS, measurementData, bIsCounterType, lModificaFlag, lFlagPI );
										insertMeasurementReturnData.setInsertada(bIns);
									}
								}
							}
						}
					}
					// Counts stored rows towards the commit batch.
					if(bIns)
						++lNumberOfInsertions;
					// Commits after each lNumberOfInsertionsToCommit stored rows and after the
					// last item; e.g. with a batch of 100 and 250 stored items, commits follow
					// items 100, 200 and 250. The test runs only for items that were not blocked.
					if(bDoCommits && lNumberOfInsertionsToCommit!=0 &&
							(lNumberOfInsertions>=lNumberOfInsertionsToCommit || t+1==aData.size())){
						header.getConn().commit();
						szLogCommit=" commit";
						lNumberOfInsertions=0;
					}else
						szLogCommit="";
					// Each stored row is also passed to the interface call of this class when the
					// shared switch is on; that call itself filters by parameter and period.
					if(bIns){
						Boolean booFlagActive= new Boolean(CenBdiShared.getCMBActivateInterfaz54Enel());
						if(booFlagActive)
							callInterfaceTibcoGeode54(header, pCenbdmMedidas,measurementData.getMeasureDate());
					}
					// Only stored non-string rows whose value or flag changed, or every stored
					// non-string row with ForceCalc, are marked for calculation; an update that
					// rewrites identical data triggers none.
					if(bPendingCalc && bIns && (bValueOrFlagChanged || bForceCalc) && !bIsStringType)
						setPendingCalculate(
								header,
								pCenbdmMedidas,
								measurementData,
								insertMeasurementData,
								htCalcInterval,
								szSequencePteCalcAtEnd,
								lMinNumRegsToAgrupateCalc,
								mapDesv
								);
				}
				// The label follows a fixed precedence, so an item failing several checks is
				// logged under the first one listed.
				String szLog=null;
				if(bIns)
					szLog="Insertada";
				else if(bBloqueadaErr)
					szLog="Bloqueada";
				else if(bCounterFormatErr)
					szLog="FormatoContador";
				else if(bFueraVigenciaErr)
					szLog="FueraVigencia";
				else if(bFutureDateErr)
					szLog="Futura";
				else if(bCVNoExistErr)
					szLog="CVNoExist";
				else if(bRechazadaErr)
					szLog="Rechazada";
				else if(bRechazadaCVErr)
					szLog="RechazadaCV";
				// szLogCommit shows in the log whether this item closed a commit batch.
				logInstance.detail("Medicion "+szLog+": "+measurementData+szLogCommit);
				lstResult.add(insertMeasurementReturnData);
			} catch (GcgcCorruptedRegisterException gs) {
				// Without ContinueIfError a database error ends the whole call; with it the item
				// is logged to the monitor, gets no result entry and the loop goes on. Earlier
				// items stay written unless the caller rolls back.
				if(!bContinueIfError){
					Object[] errorArg = {gs.toString()};
					throw Exception_helper.convertToCenBusinessRuleException(gs,
							-100,
							"ErrorWhileOperatingDatabase",
							((CenBdiResourceBundle)bundle).getString("ErrorWhileOperatingDatabase",errorArg));
				}
				CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error en inserción " +
						"de mediciones", gs),true);
			} catch (SQLException gs) {
				if(!bContinueIfError){
					Object[] errorArg = {gs.toString()};
					throw Exception_helper.convertToCenBusinessRuleException(gs,
							-100,
							"ErrorWhileOperatingDatabase",
							((CenBdiResourceBundle)bundle).getString("ErrorWhileOperatingDatabase",errorArg));
				}
				CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error en inserción " +
						"de mediciones", gs),true);
			} catch(BusinessRuleException e){
				// Business rule errors keep their own key when rethrown.
				if(!bContinueIfError){
					throw e;
				}
				CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error en inserción " +
						"de mediciones", e),true);
			} catch(Exception e){
				// Anything else, such as a non-numeric FlagPi, becomes an execution error with
				// code -100.
				if(!bContinueIfError){
					throw Exception_helper.convertToCenBusinessRuleException(
						e,
						-100,
						"ErrorWhileExecutingMethod",
						bundle.getString("ErrorWhileExecutingMethod"));
				}
				CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error en inserción " +
						"de mediciones", e),true);
			}
		}
		// With calculation at the end, one calculation runs over every measurement marked under
		// the shared sequence; offline it is left for later.
		if(bPendingCalc && bOnLine && bCalcAtEnd) {
			calculate(header,szSequencePteCalcAtEnd,insertMeasurementData);
		}
		// The saved bundle is restored only if there was one.
		if(recBundle!=null)
			header.setErrBundle(recBundle);
		return lstResult;
	}

  /**
   * Rewrites each item's measure date into server time, in place, when the MTZ switch is on and
   * the options ask for a conversion; both conversions may apply to the same item, the
   * measure-zone one first. Errors follow ContinueIfError, and because the loop sits inside the
   * try, a logged error also stops the conversion of the remaining items.
   */
  private static void convertToServerDate(CenRqHeaderData header, ArrayList aData,
                                        CenBdiInsertMeasurementData insertMeasurementData)
      throws CenBusinessRuleException{
    CenBdiMeasureReadingsValuesData measurementData = null;
    CenbdmMedidas pCenbdmMedidas = null;
    java.util.Date dFechaConv = null;
    boolean bMTZActive = false;
    Long lCalenDesp = null;

    try{
      //Zonas Horarias
      bMTZActive = CenBdiShared.getBdiActivarMtz() == 1 && CenBdmMTZ.isEnabled();

      // Nothing happens unless MTZ is active and at least one conversion is requested.
      if (bMTZActive && (insertMeasurementData.getConvertirtzRef()
        || insertMeasurementData.getConvertirTzInt())){
        for (int i = 0; i < aData.size(); i++){
          measurementData = (CenBdiMeasureReadingsValuesData)aData.get(i);

          // Uses the cached measure when present, reading it otherwise.
          if (!measurementData.getMeasurePersistenceObjectIsNull()){
            pCenbdmMedidas = measurementData.getMeasurePersistenceObject();
          }else{
            pCenbdmMedidas = CenbdmMedidas.read(header.getConn(), measurementData.getMeasureCode());
          }
          //conversión a fecha base
          if (insertMeasurementData.getConvertirtzRef()){
            //si tiene zona empresa y no es la de referencia...
            if (!pCenbdmMedidas.isNullIdZonaHoraria()
                &&  pCenbdmMedidas.getIdZonaHoraria() != CenBdiShared.getBdiIdZonaHorariaRef()){
              //obtenemos la fecha de referencia
              dFechaConv = CenBdiTimeZoneHelper.getInstance().convertToServerDateByIdTimeZone
                                  (measurementData.getMeasureDate(),pCenbdmMedidas.getIdZonaHoraria() );
              //ajustamos con el calendario de desplazamiento
              if (!measurementData.getCalendarDesplIsNull()){
                // Measures with no zone, or already in the reference zone, are left alone.
                // Otherwise the date is converted from the measure's zone, and an item with a
                // CalendarDespl has the converted date adjusted for it and the displacement
                // recomputed from the new date, so date and displacement agree after conversion.
                lCalenDesp = new Long(measurementData.getCalendarDespl());
                dFechaConv = CenBdiTimeZoneHelper.getInstance().adjustDate(dFechaConv,
                                                    lCalenDesp, pCenbdmMedidas.getIdZonaHoraria());
                lCalenDesp = CenBdiTimeZoneHelper.getInstance().adjustCalenDesp(dFechaConv, lCalenDesp, -1L);
                measurementData.setCalendarDespl(lCalenDesp);
              }
              // Logs the date before and after conversion.
              Log.getInstance().detail("Converting: [" + measurementData.getMeasureDate() + "]["
                                                       + new Timestamp(dFechaConv.getTime()) + "]");
              measurementData.setMeasureDate(new Timestamp(dFechaConv.getTime()));
            }
          }//Fin->Convertir Zona Horaria
          //conversión a fecha interna
          if (insertMeasurementData.getConvertirTzInt()){
            // Converts by the zone given in the options; an id of 0 or less, or the reference zone
            // itself, leaves the date unchanged.
            if (insertMeasurementData.getIdZonaHoraria() > 0 &&
                insertMeasurementData.getIdZonaHoraria() != CenBdiShared.getBdiIdZonaHorariaRef()){
              // The java.sql.Date wrapper keeps the full millisecond value, so the time of day
              // survives into the Timestamp built from it.
              dFechaConv = new java.sql.Date(CenBdiTimeZoneHelper.getInstance().convertToServerDateByIdTimeZone
                              (measurementData.getMeasureDate(),insertMeasurementData.getIdZonaHoraria() ).getTime());
              Log.getInstance().detail("Converting: [" + measurementData.getMeasureDate() + "]["
                                                       + new Timestamp(dFechaConv.getTime()) + "]");
              measurementData.setMeasureDate(new Timestamp(dFechaConv.getTime()));
            }
          }

        }//Fin recorro mediciones
      }//Fin->Activar Zonas
    }catch(SQLException e){
      // With ContinueIfError, conversion failures are only logged and insertion proceeds with the
      // dates converted so far.
      if (!insertMeasurementData.getContinueIfError()){
        Object[] errorArg = {e.toString()};
        throw Exception_helper.convertToCenBusinessRuleException(
                                       e,
                                       -100,
                                       "ErrorWhileOperatingDatabase",
                                       ( (CenBdiResourceBundle)header.getErrBundle()).getString(
            "ErrorWhileOperatingDatabase", errorArg));
      }
      else
        CenBdiLogMonitor.businessError(
            CenBdiLogMonitor.standardMessage("Error en inserci\u00f3n de mediciones", e), true);
    }catch(CenBusinessRuleException e){
      if (!insertMeasurementData.getContinueIfError()){
        throw e;
      }
      else {
        CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage(
            "Error en inserci\u00f3n de mediciones", e), true);
      }
    }
  }

  /**
   * Returns false only when the value, rounded to 10 decimals, has more integer or decimal digits
   * than the format configured for the measure's location. The check is off unless the shared
   * constant is "1", and a missing format or any error also gives true. Formats are cached in
   * mapCounterFormats, which insertMeasurement creates once per call, so a location whose format
   * was found, or found missing, is not queried again in that call.
   */
  private static boolean checkCounterFormat(CenRqHeaderData header,
                                           HashMap mapCounterFormats,
                                           CenbdmMedidas pCenbdmMedidas,
                                           CenBdiMeasureReadingsValuesData measurementData)
  {
    /* Formateado de contadores de medidas */
    Integer[] iFormat = null;
    Long lIdUbicacion = null;
    boolean bFormat = true;
    String szParteEntera = null;
    String szParteDecimal = null;
    String szParteEnteraSize = null;
    String szParteDecimalSize = null;
    GcqsQuerySystem querySystemCounterFormat = null;
    ResultSet resultSetCounterFormat = null;
    Vector vecQueryArgs = null;
    Vector vecArgs = null;
    List vecResults = null;
    List vecQueryResult = null;
    BigDecimal bdNumber;
    String[] szIntDec;

    // The measure's location is the cache key and the single query argument.
    lIdUbicacion = new Long(pCenbdmMedidas.getIdUbicacion());
    if ("1".equals(CenBdiShared.
                   getCteValueWithOutException("BDM_CheckCounterFormatAtMeaImp"))){
      try{
        /* Buscar en caché el formato
           Si no se encuentra informar en caché. */
        if (mapCounterFormats.containsKey(lIdUbicacion)){
          iFormat = ( (Integer[])mapCounterFormats.get(lIdUbicacion));
        }
        else{
          // Arguments are nested: one inner vector per statement, holding the location id as text.
          vecQueryArgs = new Vector();
          vecArgs = new Vector();
          vecQueryArgs.add(lIdUbicacion.toString());
          vecArgs.add(vecQueryArgs);
          // Runs the named query CENBDI_BDM_GET_COUNTER_MEA_FORMAT with the header's user,
          // profile, language and country, on the header's connection.
          querySystemCounterFormat = new GcqsQuerySystem("CENBDI_BDM_GET_COUNTER_MEA_FORMAT", vecArgs,
                                                         header.getUser().getId(), header.getUser().getName(),
                                                         header.getProfile().getId(), header.getLanguage().
                                                         getLanguageCode(),
                                                         header.getCountry().getCountryCode());
          querySystemCounterFormat.setConnection(header.getConn());
          querySystemCounterFormat.execute();
          vecResults = (List)querySystemCounterFormat.getResults();
          if (vecResults != null){
            // The result set sits at index 1 of the first result entry; only its first row is
            // read.
            vecQueryResult = (List)vecResults.get(0);
            resultSetCounterFormat = ( (ResultSet)vecQueryResult.get(1));
            if (resultSetCounterFormat.next()){
              szParteEnteraSize = resultSetCounterFormat.getString("PARTE_ENTERA");
              szParteDecimalSize = resultSetCounterFormat.getString("PARTE_DECIMAL");
              iFormat = new Integer[2];
              // Column texts are parsed as Integer; a non-numeric or null value throws and is
              // caught below, which skips the check.
              iFormat[0] = new Integer(szParteEnteraSize);
              iFormat[1] = new Integer(szParteDecimalSize);
            }
          }
          // Stored even when null, so a location without a format is not queried again in this
          // call.
          mapCounterFormats.put(lIdUbicacion, iFormat);
        }
        if (iFormat != null){
          /* Se redondea el valor a 10 posiciones decimales */
          bdNumber = new BigDecimal(measurementData.getValue());
          // Rounding half-up to 10 decimals bounds the decimal digits before
          // CenMathHelper.splitAbsIntDec splits the absolute value into integer and decimal digit
          // strings.
          bdNumber = bdNumber.setScale(10, java.math.BigDecimal.ROUND_HALF_UP);
          szIntDec = CenMathHelper.splitAbsIntDec(bdNumber);
          szParteEntera = szIntDec[0];
          szParteDecimal = szIntDec[1];
          // Both parts must fit; e.g. with sizes 5 and 2, a split into "12345" and "67" passes,
          // while "123456" in the integer part or "678" in the decimal part fails.
          bFormat = szParteEntera.length() <= iFormat[0].intValue()
              && szParteDecimal.length() <= iFormat[1].intValue();
        }
      }
      catch (Exception e){
        // Failures are only logged as warnings; bFormat stays true, so the measurement is
        // accepted.
        Log.getInstance().warning(Exception_helper.getStackTrace(e));
        Log.getInstance().warning("COUNTER FORMAT NOT VALIDATED");
      }
      finally{
        // Result set and statements are closed even after an error; close failures are logged as
        // critical errors and not rethrown.
        if (resultSetCounterFormat != null){
          try{
            resultSetCounterFormat.close();
          }
          catch (SQLException e1){
            CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e1));
          }
        }
        if (querySystemCounterFormat != null){
          try{
            querySystemCounterFormat.closeStatements();
          }
          catch (SQLException e1){
            CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e1));
          }
        }
      }
    }
    return bFormat;
  }

  /**
   * Only when future dates are allowed, removes from the caller's list every item whose year lies
   * outside 1900 to 2100, and traces them once with a stack trace of the current call and one line
   * per removed item giving code, date, value and user id. Any error inside, even from a null
   * date, is only traced.
   */
  private static void trazasLocalizarErrorAniosExtranos(CenRqHeaderData header, List data, boolean bAllowFutureDate){
    try{
      if(bAllowFutureDate){
        CenBdiMeasureReadingsValuesData m = null;
        DateFormat dtFormat           = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long      year                = 0;
        boolean   bTrace              = false;
        StringBuffer sbMeasurements   = new StringBuffer();
        String eTrace                = null;

        // Walking from the end keeps the remaining indexes valid while items are removed.
        for(int i=data.size()-1; i>=0; i--){
          m = (CenBdiMeasureReadingsValuesData)data.get(i);
          // The year is taken from the formatted date text; e.g. a date in year 99 formats as 0099
          // and is removed, as is anything after 2100.
          year = Long.parseLong(dtFormat.format(m.getMeasureDate()).substring(0,4));
          if(year < 1900 || year > 2100){
            if(!bTrace){
              try{
                bTrace = true;
                // Throwing and catching at once only serves to capture the current call stack as
                // text for the trace, and is done for the first bad item only.
                throw new Exception("Not valid year");
              }catch(Exception e){
                eTrace = Exception_helper.getStackTrace(e);
              }
            }
            sbMeasurements.append("[");
            sbMeasurements.append(m.getMeasureCode());
            sbMeasurements.append("][");
            sbMeasurements.append(m.getMeasureDate());
            sbMeasurements.append("][");
            sbMeasurements.append(m.getValue());
            sbMeasurements.append("][");
            sbMeasurements.append(header.getUser().getId());
            sbMeasurements.append("]\n");
            // Removal changes the list the caller passed, so later steps and the result list never
            // see these items.
            data.remove(i);
          }
        }
        if(bTrace){
          Log.getInstance().trace(eTrace + "\n\n\n"+sbMeasurements.toString());
        }
      }
    }
    catch(Throwable e){
      Log.getInstance().trace(Exception_helper.getStackTrace(e));
    }
  }

	/**
	 * Inserts one string row built from the item and returns true when it was stored. A
	 * duplicate-key error is logged as a warning and returns false, other SQL errors propagate. On
	 * success, a measure still marked TieneMediciones N is switched to S and saved at once.
	 */
	private static boolean insertCad(CenRqHeaderData header, 
									                 CenbdmMedidas pCenbdmMedidas,
													 CenBdiMeasureReadingsValuesData measurementData,
													 long lCodPartMesAgr,
                                                     long lModificaFlag, 
													 long lFlagPI)
	  throws BusinessRuleException,
      SQLException, GcgcCorruptedRegisterException 
	{
		boolean bIns = false;
		CenbdmMedicionCadena pCenbdmMedCadena = new CenbdmMedicionCadena();

		pCenbdmMedCadena.setCodPartMesAgr(lCodPartMesAgr);
		pCenbdmMedCadena.setCodMedida(measurementData.getMeasureCode());
		pCenbdmMedCadena.setFechaTs(new Timestamp(measurementData.getMeasureDate().getTime()));
		pCenbdmMedCadena.setCalenDesp(measurementData.getCalendarDespl());
		// Update time is the current time; the user is the header's user id as text.
		pCenbdmMedCadena.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
		pCenbdmMedCadena.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
		pCenbdmMedCadena.setOptimistLock(measurementData.getOptimistLock());
		// String rows take no part in the index chain, so INDICE_BASE is left NULL.
		pCenbdmMedCadena.setNullIndiceBase();

    if (measurementData.getDescValueEnumIsNull()){
      pCenbdmMedCadena.setNullValor();
    }else{
      pCenbdmMedCadena.setValor(measurementData.getDescValueEnum());
    }

    // A non-empty FlagPi is parsed as the flag; a non-numeric text throws NumberFormatException to
    // the caller.
    if (!measurementData.getFlagPiIsNull() && !measurementData.getFlagPi().equals("")) {
      pCenbdmMedCadena.setFlag(new Long(measurementData.getFlagPi()));
    }

    // Si no tiene valores de flags
    if (lModificaFlag == 0){
      // ModificaFlag 0 overrides any incoming flag with lFlagPI; any other ModificaFlag leaves it.
      pCenbdmMedCadena.setFlag(lFlagPI);
		}//Fin->Flags NULL

    try {
      bIns = pCenbdmMedCadena.insert(header.getConn());
    }
    catch (SQLException e) {
      // A duplicate key means the row already exists; it is reported as not inserted instead of
      // failing the item.
      if (e.toString().indexOf("ORA-00001") != -1) {
        Log.getInstance().warning(e.toString());
      }
      else {
        throw e;
      }
    }

    //si se ha insertado actualizamos el indicador de que disponemos de mediciones 
    //en la tabla de cenbdm_medidas
    if (bIns == true && pCenbdmMedidas.getTieneMediciones().equals("N")) {
      // Keeps the measure's flag in step with its first stored row, so later calls read the row
      // and update instead of inserting.
      pCenbdmMedidas.setTieneMediciones("S");
      pCenbdmMedidas.update(header.getConn());
    }

		return bIns;
	}

  /**
   * Inserts one S row and, on success, refreshes the measure's last value and max/min, saves the
   * measure, and then links the row into the index chain with updateIndex, which updates the row
   * again. Returns true when stored; duplicate keys are logged and return false.
   */
  private static boolean insertC(CenRqHeaderData header,
								 CenbdmMedidas pCenbdmMedidas,
                                 CenBdiMeasureReadingsValuesData measurementData,
                                 long lCodPartMesAgr,
								 boolean bIsCounterType,
								 long lModificaFlag,
								 long lFlagPI)
      throws BusinessRuleException,
      SQLException, GcgcCorruptedRegisterException {
    boolean bIns = false;
		double valueCounterType = 0;
		CenbdmMedicionC pCenbdmMedicionC = new CenbdmMedicionC();

		pCenbdmMedicionC.setCodPartMesAgr(lCodPartMesAgr);
		pCenbdmMedicionC.setCodMedida(measurementData.getMeasureCode());
		// Date and time come from the item's Timestamp through a java.sql.Date holding the same
		// milliseconds.
		pCenbdmMedicionC.setFechaExtended(new java.sql.Date(measurementData.getMeasureDate().getTime()));
		pCenbdmMedicionC.setCalenDesp(measurementData.getCalendarDespl());
		pCenbdmMedicionC.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
		pCenbdmMedicionC.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
		pCenbdmMedicionC.setOptimistLock(measurementData.getOptimistLock());
		pCenbdmMedicionC.setNullIndiceBase();

		// Counters store what valueForCounterType returns, which is the item's value or one
		// derived from a reading and earlier rows; other measures store the value, or NULL when
		// absent.
		if (bIsCounterType){
      valueCounterType = CenBdiMeasurementHelper.valueForCounterType(header, header.getErrBundle(),
          measurementData, pCenbdmMedidas, pCenbdmMedicionC, null);

			pCenbdmMedicionC.setValor(valueCounterType);
		}

    else {
      if (measurementData.getValueIsNull()){
        pCenbdmMedicionC.setNullValor();
      }
      else{
        pCenbdmMedicionC.setValor(measurementData.getValue());
      }
    }

    // Flag handling is the same as for string rows: a non-empty FlagPi is parsed, then
    // ModificaFlag 0 overrides it with lFlagPI.
    if (!measurementData.getFlagPiIsNull() && !measurementData.getFlagPi().equals("")) {
      pCenbdmMedicionC.setFlag(new Long(measurementData.getFlagPi()));
    }

    // Si no tiene valores de flags
    if (lModificaFlag == 0) {
      pCenbdmMedicionC.setFlag(lFlagPI);
    } //Fin->Flags NULL

    try {
      bIns = pCenbdmMedicionC.insert(header.getConn());
    }
    catch (SQLException e) {
      if (e.toString().indexOf("ORA-00001") != -1) {
        Log.getInstance().warning(e.toString());
      }
      else {
        throw e;
      }
    }

    //si se ha insertado actualizamos el indicador de que disponemos de mediciones
    //en la tabla de cenbdm_medidas
    if (bIns == true && pCenbdmMedidas.getTieneMediciones().equals("N")){
      // Only the in-memory measure changes here; it is saved below together with the last-value
      // and max/min changes.
      pCenbdmMedidas.setTieneMediciones("S");
    }

		if(bIns){
      //lastMeasureMaxMin se ejecuta antes de la actualización de la medida
      lastMeasureMaxMin(pCenbdmMedidas, new Date(measurementData.getMeasureDate().getTime()),
                        pCenbdmMedicionC.getValor(), measurementData.getCalendarDespl(), header);

      // Saved once, after lastMeasureMaxMin has changed it in memory and before the index links
      // are written.
      pCenbdmMedidas.update(header.getConn());

      //ahora que la medida se ha insertado actualizamos los índices afectados
      CenBdiMeasurementHelper.updateIndex(header, header.getErrBundle(), pCenbdmMedicionC,
                                          null, pCenbdmMedidas);

		} //Fin->Inserción correcta

		return bIns;
	}

  /**
   * Same steps as insertC for an N row, which has no CalendarDespl; valueForCounterType and
   * updateIndex get the S row and null in the C position.
   */
  private static boolean insertS(CenRqHeaderData header,
                                 CenbdmMedidas pCenbdmMedidas,
                                 CenBdiMeasureReadingsValuesData measurementData,
                                 long lCodPartMesAgr,
                                 boolean bIsCounterType,
                                 long lModificaFlag,
                                 long lFlagPI)
      throws BusinessRuleException,
      SQLException, GcgcCorruptedRegisterException {
    boolean bIns = false;
    double valueCounterType = 0;
    CenbdmMedicionS pCenbdmMedicionS = new CenbdmMedicionS();

    // The key is partition, code and date only.
    pCenbdmMedicionS.setCodPartMesAgr(lCodPartMesAgr);
    pCenbdmMedicionS.setCodMedida(measurementData.getMeasureCode());
    pCenbdmMedicionS.setFechaExtended(new java.sql.Date(measurementData.getMeasureDate().getTime()));
    pCenbdmMedicionS.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
    pCenbdmMedicionS.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
    pCenbdmMedicionS.setOptimistLock(measurementData.getOptimistLock());
    pCenbdmMedicionS.setNullIndiceBase();

    if(bIsCounterType){
      valueCounterType = CenBdiMeasurementHelper.valueForCounterType(header, header.getErrBundle(),
          measurementData, pCenbdmMedidas, null, pCenbdmMedicionS);
      pCenbdmMedicionS.setValor(valueCounterType);
    }
    else {
      if (measurementData.getValueIsNull()){
        pCenbdmMedicionS.setNullValor();
      }
      else{
        pCenbdmMedicionS.setValor(measurementData.getValue());
      }
    }

    if (!measurementData.getFlagPiIsNull() && !measurementData.getFlagPi().equals("")){
      pCenbdmMedicionS.setFlag(new Long(measurementData.getFlagPi()));
    }

    // Si no tiene valores de flags
    if (lModificaFlag == 0){
      pCenbdmMedicionS.setFlag(lFlagPI);
    } //Fin->Flags NULL

    try{
      bIns = pCenbdmMedicionS.insert(header.getConn());
    }catch (SQLException e){
      if (e.toString().indexOf("ORA-00001") != -1) {
        Log.getInstance().warning(e.toString());
      }
      else {
        throw e;
      }
    }

    //si se ha insertado actualizamos el indicador de que disponemos de mediciones
    //en la tabla de cenbdm_medidas
    if (bIns == true && pCenbdmMedidas.getTieneMediciones().equals("N")){
      // As in insertC, the measure is saved below, after lastMeasureMaxMin.
      pCenbdmMedidas.setTieneMediciones("S");
    }

    if(bIns){
      //lastMeasureMaxMin se ejecuta antes de la actualización de la medida
      lastMeasureMaxMin(pCenbdmMedidas, new Date(measurementData.getMeasureDate().getTime()),
                        pCenbdmMedicionS.getValor(), measurementData.getCalendarDespl(), header);

      // updateIndex then draws from the S sequence and links the new row.
      pCenbdmMedidas.update(header.getConn());

      //ahora que la medida se ha insertado actualizamos los índices afectados
      CenBdiMeasurementHelper.updateIndex(header, header.getErrBundle(), null,
                                          pCenbdmMedicionS, pCenbdmMedidas);
    } //Fin->Inserción correcta

    return bIns;
  }


  /**
   * Updates the found string row with the item's text and flag and returns true when the update
   * went through. A GcgcCorruptedRegisterException from the update is logged and gives false,
   * while SQL errors propagate. The measure row is not changed here.
   */
  private static boolean updateCad(CenRqHeaderData header,
                                   CenbdmMedidas pCenbdmMedidas,
                                   CenbdmMedicionCadena pCenbdmMedCadena,
                                   CenBdiMeasureReadingsValuesData measurementData,
                                   long lModificaFlag,
                                   long lFlagPI)
      throws BusinessRuleException,
      SQLException, GcgcCorruptedRegisterException {
    boolean bIns = false;

    // Only user, update time, value and flag change; the key fields stay as read.
    pCenbdmMedCadena.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
    pCenbdmMedCadena.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));

    // A null DescValueEnum clears the stored text.
    if (measurementData.getDescValueEnumIsNull()){
      pCenbdmMedCadena.setNullValor();
    }else{
      pCenbdmMedCadena.setValor(measurementData.getDescValueEnum());
    }

    // Same flag rule as for inserts.
    if (!measurementData.getFlagPiIsNull() && !measurementData.getFlagPi().equals("")){
      pCenbdmMedCadena.setFlag(new Long(measurementData.getFlagPi()));
    }

    // Si no tiene valores de flags
    if(lModificaFlag == 0) {
      pCenbdmMedCadena.setFlag(lFlagPI);
    }

    try {
      bIns = pCenbdmMedCadena.update(header.getConn());
    }
    catch (GcgcCorruptedRegisterException e) {
      Log.getInstance().warning(e.toString());
    }

    return bIns;
  }

  /**
   * Updates the found S row with the recomputed value and flag, and, on success, refreshes the
   * measure's last value and max/min and saves the measure. The index chain is left as it is,
   * because the row keeps its place. A GcgcCorruptedRegisterException from the update is logged
   * and gives false.
   */
  private static boolean updateC(CenRqHeaderData header,
                                 CenbdmMedidas pCenbdmMedidas,
                                 CenbdmMedicionC pCenbdmMedicionC,
                                 CenBdiMeasureReadingsValuesData measurementData,
                                 boolean bIsCounterType,
                                 long lModificaFlag,
                                 long lFlagPI)
      throws BusinessRuleException,
      SQLException, GcgcCorruptedRegisterException {
    boolean bIns = false;
		double valueCounterType = 0;

		pCenbdmMedicionC.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
    pCenbdmMedicionC.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));

    // For counters the value is derived again as on insert, looking at rows earlier than this
    // date.
    if (bIsCounterType)
		{
      valueCounterType = CenBdiMeasurementHelper.valueForCounterType(header, header.getErrBundle(),
          measurementData, pCenbdmMedidas, pCenbdmMedicionC, null);

			pCenbdmMedicionC.setValor(valueCounterType);
		}
		else
		{
			// Other measures take the item's value, or NULL when absent.
			if ( measurementData.getValueIsNull() )
				pCenbdmMedicionC.setNullValor();
			else
				pCenbdmMedicionC.setValor( measurementData.getValue() );
		}

    // Same flag rule as for inserts.
    if (!measurementData.getFlagPiIsNull() && !measurementData.getFlagPi().equals("")) {
      pCenbdmMedicionC.setFlag(new Long(measurementData.getFlagPi()));
    }

    // Si no tiene valores de flags
    if (lModificaFlag == 0) {
      pCenbdmMedicionC.setFlag(lFlagPI);
    } //Fin->Flags NULL

    try {
      bIns = pCenbdmMedicionC.update(header.getConn());
    }
    catch (GcgcCorruptedRegisterException e) {
      Log.getInstance().warning(e.toString());
    }

    //si se ha actualizado correctamente, recalculamos última medida, máximo y mínimo
    //y actualizamos la medida
		if(bIns){
      // Max and min only widen, so an update that lowers a value that was the maximum leaves the
      // maximum as it was.
      lastMeasureMaxMin(pCenbdmMedidas, new Date(measurementData.getMeasureDate().getTime()),
                        pCenbdmMedicionC.getValor(), measurementData.getCalendarDespl(), header);

      pCenbdmMedidas.update(header.getConn());
    } //Fin->Modificación correcta

    return bIns;
  }
	/**
	 * Same as updateC for an N row.
	 */
	private static boolean updateS (CenRqHeaderData header,
			CenbdmMedidas pCenbdmMedidas,
			CenbdmMedicionS pCenbdmMedicionS,
			CenBdiMeasureReadingsValuesData measurementData,
			boolean bIsCounterType,
			long lModificaFlag,
			long lFlagPI )
	throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
		boolean bIns = false;
		
		double valueCounterType = 0;
		

		pCenbdmMedicionS.setFecHorActExtended(new Date(System.currentTimeMillis()));
		pCenbdmMedicionS.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
		
		if (bIsCounterType) {
			valueCounterType = valueForCounterType(header,
			header.getErrBundle(), measurementData, pCenbdmMedidas,
			null, pCenbdmMedicionS);
			
			pCenbdmMedicionS.setValor(valueCounterType);
		}else{
			if (measurementData.getValueIsNull())
				pCenbdmMedicionS.setNullValor();
			else
				pCenbdmMedicionS.setValor(measurementData.getValue());
		}
		
		// An absent or empty FlagPi keeps the stored flag; otherwise the text is parsed.
		if ((measurementData.getFlagPiIsNull())|| measurementData.getFlagPi().equals("")){
			//nothing
		}else{
			pCenbdmMedicionS.setFlag(new Long(measurementData.getFlagPi()).longValue());
		}
		 
		
		if (lModificaFlag == 0)
			pCenbdmMedicionS.setFlag(lFlagPI);
		
		
		
		try{
		   bIns = pCenbdmMedicionS.update(header.getConn());
		}catch (GcgcCorruptedRegisterException e){
		   Log.getInstance().warning(e.toString());
		}
		
		// As in updateC, the index chain is untouched.
		if (bIns) {
			lastMeasureMaxMin(pCenbdmMedidas,
					new Date(measurementData.getMeasureDate().getTime()),
					pCenbdmMedicionS.getValor(),
					measurementData.getCalendarDespl(),
					header);
			
				pCenbdmMedidas.update(header.getConn());
			
		}   
			
		return bIns;
	}
	
	/**
	 * Copies the current S row into its history before it is overwritten; the caller runs it
	 * before updateC because both work on the same object. ORDEN_MODIF numbers the copies per key,
	 * starting at 1, and a duplicate key is only logged.
	 */
	private static void insertCHis( CenRqHeaderData header,
			CenbdmMedicionC pCenbdmMedicionC,
			CenBdiMeasureReadingsValuesData measurementData,
			long lCodPartMesAgr ,
			long lModificaFlag,
			long lFlagPI ) throws  SQLException 
	{
		List lstCenbdmMedicionHis = null;
		CenbdmMedicionCHis pCenbdmMedicionCHis= null;
		CenbdmMedicionCHis pCenbdmMedicionCHisUltimo = null;
		StringBuffer sbWhere=null;
		long orden= 0;
		
		// History key: partition, code, the row's CALEN_DESP and the date to the second.
		sbWhere = new StringBuffer();
		sbWhere.append("COD_PART_MES_AGR = ");
		sbWhere.append(lCodPartMesAgr);
		sbWhere.append(" AND COD_MEDIDA = ");
		sbWhere.append(measurementData.getMeasureCode());
		sbWhere.append(" AND CALEN_DESP = ");
		sbWhere.append(pCenbdmMedicionC.getCalenDesp());
		sbWhere.append(" AND FECHA = TO_DATE('");
		// The item's date is formatted to match the 'yyyy-mm-dd hh24:mi:ss' mask.
		sbWhere.append(SQLLanguageHelper.simpleDateToFullString(measurementData.getMeasureDate()));
		sbWhere.append("','yyyy-mm-dd hh24:mi:ss' )");
		
		
		// Sorted by ORDEN_MODIF descending, so the first entry carries the highest order.
		lstCenbdmMedicionHis = CenbdmMedicionCHis.search(header.getConn(),
				sbWhere.toString(), 
				"ORDEN_MODIF DESC");
		
		if (lstCenbdmMedicionHis.isEmpty()) {	
		 
			pCenbdmMedicionCHis = new CenbdmMedicionCHis();
			pCenbdmMedicionCHis.setCodPartMesAgr(pCenbdmMedicionC.getCodPartMesAgr());
			pCenbdmMedicionCHis.setCodMedida(pCenbdmMedicionC.getCodMedida());
			// First copy of this key.
			pCenbdmMedicionCHis.setOrdenModif(1);
			pCenbdmMedicionCHis.setFechaExtended(pCenbdmMedicionC.getFecha());
			pCenbdmMedicionCHis.setCalenDesp(pCenbdmMedicionC.getCalenDesp());
			// Value, flag, user and update time are those of the row before the update, so history
			// keeps the old data.
			pCenbdmMedicionCHis.setFlag(pCenbdmMedicionC.getFlag());
			pCenbdmMedicionCHis.setValor(pCenbdmMedicionC.getValor());
			pCenbdmMedicionCHis.setCodUsuarioAct(pCenbdmMedicionC.getCodUsuarioAct());
			pCenbdmMedicionCHis.setFecHorActExtended(pCenbdmMedicionC.getFecHorAct());
			// With ModificaFlag 0 the copy takes lFlagPI instead of the stored flag.
			if ( lModificaFlag == 0) 
				pCenbdmMedicionCHis.setFlag(lFlagPI);
			
			
			// Observations come from the incoming item, not from the stored row.
			if ( !measurementData.getObservacionesIsNull()) 
				pCenbdmMedicionCHis.setObservaciones(measurementData.getObservaciones());
			
			try{ 
			   pCenbdmMedicionCHis.insert(header.getConn());
			}catch (SQLException e){
				if(e.toString().indexOf("ORA-00001") == -1){
					throw e;
				}
				Log.getInstance().warning(e.toString());
		 	}
				
		}
		else {
			
			pCenbdmMedicionCHisUltimo = (CenbdmMedicionCHis)lstCenbdmMedicionHis.get(0);
			orden = pCenbdmMedicionCHisUltimo.getOrdenModif();
			// Next order is the highest plus one; e.g. copies numbered 1 and 2 make the new one 3.
			orden = orden + 1;
			
			pCenbdmMedicionCHis = new CenbdmMedicionCHis();
			pCenbdmMedicionCHis.setOrdenModif(orden);
			pCenbdmMedicionCHis.setCodMedida(pCenbdmMedicionC.getCodMedida());
			pCenbdmMedicionCHis.setCodPartMesAgr(pCenbdmMedicionC.getCodPartMesAgr());
			pCenbdmMedicionCHis.setCalenDesp(pCenbdmMedicionC.getCalenDesp());
			pCenbdmMedicionCHis.setFechaExtended(pCenbdmMedicionC.getFecha());
			pCenbdmMedicionCHis.setValor(pCenbdmMedicionC.getValor());
			pCenbdmMedicionCHis.setFlag(pCenbdmMedicionC.getFlag());
			pCenbdmMedicionCHis.setCodUsuarioAct(pCenbdmMedicionC.getCodUsuarioAct());
			pCenbdmMedicionCHis.setFecHorActExtended(pCenbdmMedicionC.getFecHorAct());
			
			if ( lModificaFlag == 0) 
				pCenbdmMedicionCHis.setFlag(lFlagPI);
			
			 
			if ( !measurementData.getObservacionesIsNull()) 
				pCenbdmMedicionCHis.setObservaciones(measurementData.getObservaciones());
				
			try{
			    pCenbdmMedicionCHis.insert(header.getConn());
			}catch (SQLException e){
				if(e.toString().indexOf("ORA-00001") == -1){
					throw e;
				}
				Log.getInstance().warning(e.toString());
			}
		
		}
		
	}
	
	/**
	 * Same as insertCHis for an N row; its history key has no CALEN_DESP.
	 */
	private static void insertSHis(CenRqHeaderData header,
			CenbdmMedicionS pCenbdmMedicionS,
			CenBdiMeasureReadingsValuesData measurementData,
			long lCodPartMesAgr,
			long lModificaFlag,
			long lFlagPI ) throws SQLException
	{
		List lstCenbdmMedicionHis = null;
		CenbdmMedicionSHis pCenbdmMedicionSHis= null;
		CenbdmMedicionSHis pCenbdmMedicionSHisUltimo = null;
		StringBuffer sbWhere=null;
		long orden= 0;
		
		sbWhere = new StringBuffer();
		sbWhere.append("COD_PART_MES_AGR = ");
		sbWhere.append(lCodPartMesAgr);
		sbWhere.append(" AND COD_MEDIDA = ");
		sbWhere.append(measurementData.getMeasureCode());
		sbWhere.append(" AND FECHA = TO_DATE('");
		sbWhere.append(SQLLanguageHelper.simpleDateToFullString(measurementData.getMeasureDate()));
		sbWhere.append("','yyyy-mm-dd hh24:mi:ss' )");
		
		// Sorted as for C history, so the first entry has the highest ORDEN_MODIF.
		lstCenbdmMedicionHis = CenbdmMedicionSHis.search(header.getConn(),
				sbWhere.toString(), 
				"ORDEN_MODIF DESC");
		
		if (lstCenbdmMedicionHis.isEmpty()) {

			pCenbdmMedicionSHis = new CenbdmMedicionSHis();
			pCenbdmMedicionSHis.setCodMedida(pCenbdmMedicionS.getCodMedida());
			pCenbdmMedicionSHis.setCodPartMesAgr(pCenbdmMedicionS.getCodPartMesAgr());
			pCenbdmMedicionSHis.setFechaExtended(pCenbdmMedicionS.getFecha());
			pCenbdmMedicionSHis.setFlag(pCenbdmMedicionS.getFlag());
			pCenbdmMedicionSHis.setValor(pCenbdmMedicionS.getValor());
			pCenbdmMedicionSHis.setCodUsuarioAct(pCenbdmMedicionS.getCodUsuarioAct());
			pCenbdmMedicionSHis.setFecHorActExtended(pCenbdmMedicionS.getFecHorAct());
			pCenbdmMedicionSHis.setOrdenModif(1);
			if ( lModificaFlag == 0) 
				pCenbdmMedicionSHis.setFlag(lFlagPI);
			
			if ( !measurementData.getObservacionesIsNull()) 
				pCenbdmMedicionSHis.setObservaciones(measurementData.getObservaciones());
				
			try{ 
			    pCenbdmMedicionSHis.insert(header.getConn());
			}catch (SQLException e){
				if(e.toString().indexOf("ORA-00001") == -1){
					throw e;
				}
				Log.getInstance().warning(e.toString());
			}
		
		}
		else {

			pCenbdmMedicionSHisUltimo = (CenbdmMedicionSHis)lstCenbdmMedicionHis.get(0);
			orden = pCenbdmMedicionSHisUltimo.getOrdenModif();
			orden = orden + 1;
			
			pCenbdmMedicionSHis = new CenbdmMedicionSHis();

			pCenbdmMedicionSHis.setOrdenModif(orden);
			pCenbdmMedicionSHis.setCodMedida(pCenbdmMedicionS.getCodMedida());
			pCenbdmMedicionSHis.setFlag(pCenbdmMedicionS.getFlag());
			pCenbdmMedicionSHis.setFechaExtended(pCenbdmMedicionS.getFecha());
			pCenbdmMedicionSHis.setCodPartMesAgr(pCenbdmMedicionS.getCodPartMesAgr());
			pCenbdmMedicionSHis.setValor(pCenbdmMedicionS.getValor());
			pCenbdmMedicionSHis.setCodUsuarioAct(pCenbdmMedicionS.getCodUsuarioAct());
			pCenbdmMedicionSHis.setFecHorActExtended(pCenbdmMedicionS.getFecHorAct());
			
			if ( lModificaFlag == 0) 
				pCenbdmMedicionSHis.setFlag(lFlagPI);
				
			if ( !measurementData.getObservacionesIsNull()) 
				pCenbdmMedicionSHis.setObservaciones(measurementData.getObservaciones());
			
			try{
			   pCenbdmMedicionSHis.insert(header.getConn());
			}catch (SQLException e){
				if(e.toString().indexOf("ORA-00001") == -1){
					throw e;
				}
				Log.getInstance().warning(e.toString());
			}
		
		}
		
	}
	
	/**
	 * Marks the span around one stored measurement as pending calculation through markAllMeasure
	 * and, when the work is online and not deferred to the end, calculates it at once under a
	 * fresh sequence. With deferred calculation and intervals available, the first item falling in
	 * a qualifying interval marks the whole interval and later items of it mark nothing; otherwise
	 * the item's own date is marked.
	 */
	private static void setPendingCalculate(CenRqHeaderData header,
	CenbdmMedidas   pCenbdmMedidas,
	CenBdiMeasureReadingsValuesData measurementData,
	CenBdiInsertMeasurementData insertMeasurementData,
	Hashtable htCalcInterval,
	String szSequencePteCalcAtEnd,
	long lMinNumRegsToAgrupateCalc,
	Map  mapDesv)
	throws BusinessRuleException, SQLException {
	// One object and one list serve every markAllMeasure call made for this item.
	CenBdiAssignForToMeasurementData forToMeasureDataPte = new CenBdiAssignForToMeasurementData();
	List lstPteData = new ArrayList();
	// Carries the commit option for pending rows; offline it also gets overlap type 0.
	CenBdmDoneCalculatedData  doneCalculatedData = new CenBdmDoneCalculatedData();
	
	CenBdmCalculationIntervalsData calcIntervalsData = null;
	Iterator iterCalculationIntervalsData = null;
	String  szSequencePte =  null;
	boolean  bOnLine = insertMeasurementData.getOnLine();
	boolean bCalcAtEnd = insertMeasurementData.getCalcAtEnd();
	int iTypePending = insertMeasurementData.getTypePending();
	boolean bDoCommitsPte = insertMeasurementData.getDoCommitsPte();
	boolean bGrouped = true;
	boolean bContinue = true;
	
	// Whether the pending type covers all periods decides if every interval qualifies as a group.
	boolean bIsAllPeriod = CenBdmMeaCalcAttrsHelper.isAllPeriodsTypePending(iTypePending);
	
	// Adaptado a multizona horaria.
	CenBdiTimeZoneHelper tz = CenBdiTimeZoneHelper.getInstance();
	// Zone of the measure, used to convert the marked dates to client time when MTZ is active.
	long lIdTZ = pCenbdmMedidas.getIdZonaHoraria();
	Timestamp tsDateFrom = null;
	Timestamp tsDateTo = null;
	boolean bMTZActive = false;
	bMTZActive = (CenBdiShared.getBdiActivarMtz() == 1) && CenBdmMTZ.isEnabled();
	
	if( !bOnLine ) {
		doneCalculatedData.setOverlapType(0);
	}
	
	doneCalculatedData.setDoCommits(bDoCommitsPte);
	
	if( !bCalcAtEnd &&
	bOnLine ) {
		/*
		* If calculation must be done online and it is not done at end, it is necessary
		* create a new sequence to set pending measurements (in this way, it is possible
		* to do calculations immediately).
		*/
		szSequencePte =   CenBdiBeDoneCalculationData.generateSequencePte(header);
	}
	else {
		/*
		* If it is not necessary to do calculation online, pending measurements
		* are set using last sequence (this way, when calculation be  done,
		* it will be possible to find this measurements and do calculation).
		*/
		szSequencePte = szSequencePteCalcAtEnd;
	}
	
	// One description of the marking, shared by the calls below: sequence, pending type, automatic
	// flag, commit data, deviations map and ignore options.
	CenBdiMarkAllMeasuresData markAllMeasuresData = new CenBdiMarkAllMeasuresData(szSequencePte);
	markAllMeasuresData.setTypePending(iTypePending);
	markAllMeasuresData.setFlagAutomatic(true);
	markAllMeasuresData.setDoneCalculatedData(doneCalculatedData);
	markAllMeasuresData.setMapDesv(mapDesv);
	
	markAllMeasuresData.setIgnorePendingCalc(insertMeasurementData.getIgnorePendingCalc());
	markAllMeasuresData.setIgnorePendingCalcMeasures(insertMeasurementData.getIgnorePendingCalcMeasures());
	
	if( bCalcAtEnd ) {
		/*
		* If it is necessary to calculation be done at end, it is necessary
		* do several consideration in order to group affected period of time.
		* Inserted or modified measure is included in group of affected registers
		* (grouping it with others measures less than 'lMinNumRegsToAgrupateCalc'),
		* and if it is necessary, in others groups. Additionally, is number of measures
		* of a group is higher than  'lMinNumRegsToAgrupateCalc', this group is
		* processed for marking and separately from others.
		*/
		if( htCalcInterval == null ) {
			// No intervals, e.g. because the grouping mode is not configured or building them
			// failed, means the item is marked alone.
			bGrouped = false;
		}
		else {
			// Intervals of this item's code, as built at the start of the list form.
			iterCalculationIntervalsData = ((List)htCalcInterval.get(new Long(measurementData.getMeasureCode()))).iterator();
			bContinue = true;

			// Stops at the first interval marked for this item.
			while( iterCalculationIntervalsData.hasNext() &&
			bContinue ) {
				calcIntervalsData = (CenBdmCalculationIntervalsData) iterCalculationIntervalsData.next();

				// An interval qualifies as a group when all periods are pending, or when it holds
				// at least lMinNumRegsToAgrupateCalc measurements; e.g. with a threshold of 10, an
				// interval of 12 qualifies and one of 4 does not. Only
				// getCalcIntervalsNotAllPeriods counts measurements into the intervals.
				if( bIsAllPeriod ||
				(lMinNumRegsToAgrupateCalc != 0 &&
				lMinNumRegsToAgrupateCalc <= calcIntervalsData.getNumMeasurements()) ) {
					// Only the first item inside a not-yet-marked interval marks it; later items
					// of the same interval find IntervalInserted set and mark nothing.
					if( !calcIntervalsData.getIntervalInserted() && calcIntervalsData.isIncluded(measurementData.getMeasureDate()) ) {
			
						// Adaptado a multizona horaria.
						if (bMTZActive) {
							// With MTZ active the interval bounds are converted to client time in
							// the measure's zone before marking.
							tsDateFrom = new Timestamp( tz.convertToClientDateByIdTimeZone(calcIntervalsData.getIniDate(), lIdTZ).getTime());
							tsDateTo = new Timestamp(tz.convertToClientDateByIdTimeZone(calcIntervalsData.getEndDate(), lIdTZ).getTime());
						}
						else {
							tsDateFrom = calcIntervalsData.getIniDate();
							tsDateTo = calcIntervalsData.getEndDate();
						}
						
						forToMeasureDataPte.setMeasureCode(measurementData.getMeasureCode());
						forToMeasureDataPte.setFechaDesde(tsDateFrom);
						// The end is advanced with addPeriodDate and the measure's CodPeriodo, so
						// the marked span reaches past the last date of the interval.
						forToMeasureDataPte.setFechaHasta(CenBdiPeriodicitiesManagement.addPeriodDate(header.getConn(), tsDateTo, pCenbdmMedidas.getCodPeriodo()));
						lstPteData.add(forToMeasureDataPte);

						CenBdiAssignForToMeasurementHelper.markAllMeasure(header, lstPteData, markAllMeasuresData);

						// Recorded on the shared interval object, so it holds for the rest of the
						// list.
						calcIntervalsData.setIntervalInserted(true);
						bContinue = false;
					}
				}
				else {
					// An interval that does not qualify, met before the loop stops, sends the item
					// to single marking below as well.
					bGrouped = false;
				}
			}
		}

		// Marks just the item's own instant, with start and end equal.
		if( !bGrouped ) {
			/*
			* If there is not any group which can be used for grouping
			* measure, it is necessary mark it as an result group.
			*/
			// Adaptado a multizona horaria.
			if (bMTZActive) {
				tsDateFrom = new Timestamp(tz.convertToClientDateByIdTimeZone(measurementData.getMeasureDate(), lIdTZ).getTime());
				tsDateTo = new Timestamp(tz.convertToClientDateByIdTimeZone(measurementData.getMeasureDate(), lIdTZ).getTime());
			}	
			else {
				tsDateFrom = measurementData.getMeasureDate();
				tsDateTo = measurementData.getMeasureDate();
			}
			forToMeasureDataPte.setMeasureCode(measurementData.getMeasureCode());
			forToMeasureDataPte.setFechaDesde(tsDateFrom);
			forToMeasureDataPte.setFechaHasta(tsDateTo);
			lstPteData.add(forToMeasureDataPte);

			CenBdiAssignForToMeasurementHelper.markAllMeasure(header, lstPteData, markAllMeasuresData);
		}
	}
	else {
		/*
		* It is necessary only mark as result measure, and if it is necessary,
		* then do calculation.
		*/
		// Adaptado a multizona horaria.
		if (bMTZActive) {
				tsDateFrom = new Timestamp(tz.convertToClientDateByIdTimeZone(measurementData.getMeasureDate(), lIdTZ).getTime());
				tsDateTo = new Timestamp(tz.convertToClientDateByIdTimeZone(measurementData.getMeasureDate(), lIdTZ).getTime());
		}	
		else {
			tsDateFrom = measurementData.getMeasureDate();
			tsDateTo = measurementData.getMeasureDate();
		}
		forToMeasureDataPte.setMeasureCode(measurementData.getMeasureCode());
		forToMeasureDataPte.setFechaDesde(tsDateFrom);
		forToMeasureDataPte.setFechaHasta(tsDateTo);
		lstPteData.add(forToMeasureDataPte);

		CenBdiAssignForToMeasurementHelper.markAllMeasure(header, lstPteData, markAllMeasuresData);

		// Online without deferral: the fresh sequence holds only this measurement, so calculation
		// runs right away.
		if( bOnLine ) {
			// Se realiza el calculo con todas las medidas correspondientes a szSequencePte
			calculate(header, szSequencePte, insertMeasurementData);
		}
	}
}

/**
 * Hands one entry holding only the sequence, with measure code 0, to calculateMeasure, with Online
 * false and the caller's commit options for the calculation and its pending rows. Any exception is
 * logged to the monitor and swallowed, so a failed calculation neither undoes nor stops the stored
 * measurements.
 */
private static void calculate(CenRqHeaderData header, String szSequencePte,
CenBdiInsertMeasurementData insertMeasurementData) {

CenBdiAssignForToMeasurementData forToMeasureData = new CenBdiAssignForToMeasurementData();
List lstData = new ArrayList();
forToMeasureData.setMeasureCode(0);
forToMeasureData.setSequencePte(szSequencePte);
lstData.add(forToMeasureData);

CenBdiCalculateMeasureData calculateMeasureData = new CenBdiCalculateMeasureData();
calculateMeasureData.setDoCommits(insertMeasurementData.getDoCommits());
calculateMeasureData.setOnline(false);

CenBdmDoneCalculatedData doneCalculatedData = new CenBdmDoneCalculatedData();
doneCalculatedData.setDoCommits(insertMeasurementData.getDoCommitsPte());
calculateMeasureData.setDoneCalculatedData(doneCalculatedData);

try {
CenBdiAssignForToMeasurementHelper.calculateMeasure(header, lstData, calculateMeasureData);
}
catch (Exception e) {
// Se registra el error en el calculo y se sigue...
CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error en el cálculo tras la inserción", e));
}
}

/**
 * Fills each item's measure object in place, reading each code at most once per call; items that
 * already carry one keep it. Any error is logged as critical and ends the loop, leaving later
 * items without a measure object, which callers testing getMeasurePersistenceObjectIsNull then
 * read themselves.
 */
private static void setMeasurePersistenceObjects(CenRqHeaderData header, List lstData) {
	 
	CenBdiMeasureReadingsValuesData data = null;
	CenbdmMedidas pCenbdmMedidas = null;

	// Cache of measures read in this call, keyed by measure code.
	Hashtable hashData= new Hashtable();

	try {
		//--- Each measurement gets its pCenbdmMedidas, read once per measure code
		for (int i = 0; i < lstData.size(); i++) {
			data = (CenBdiMeasureReadingsValuesData) lstData.get(i);

			if (data.getMeasurePersistenceObjectIsNull()) {
				pCenbdmMedidas = (CenbdmMedidas)hashData.get(new Long(data.getMeasureCode()));

				if (pCenbdmMedidas != null){
					data.setMeasurePersistenceObject(pCenbdmMedidas);

				}else {
					pCenbdmMedidas = CenbdmMedidas.read(header.getConn(), data.getMeasureCode() );
					
					hashData.put(new Long(data.getMeasureCode()), pCenbdmMedidas);
					 
					data.setMeasurePersistenceObject(pCenbdmMedidas);

				}

			}

		}

	}catch(Exception e){
		 
		CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
	}
}

/**
 * Key of an item for blocked-state lookups, built from code, date and CalendarDespl.
 */
public static String getMeasurementHashCode(CenBdiMeasureReadingsValuesData measureData) {
	return getMeasurementHashCode(measureData.getMeasureCode(), measureData.getMeasureDate(), measureData.getCalendarDespl());
}

/**
 * Variant with displacement 0.
 */
public static String getMeasurementHashCode(long lMeasureCode, Timestamp tsMeasurementDate) {
	return getMeasurementHashCode(lMeasureCode, tsMeasurementDate, 0);
}

/**
 * Concatenates without separators; e.g. code 12, Timestamp 2024-03-17 10:00:00.0 and displacement
 * 1 give "122024-03-17 10:00:00.01". Both the not-blocked table and the lookups in
 * insertMeasurement build keys here, so they match.
 */
public static String getMeasurementHashCode(long lMeasureCode, Timestamp tsMeasurementDate, long iCalDespl) {
	String szResult= String.valueOf(lMeasureCode) + String.valueOf(tsMeasurementDate) + iCalDespl;
	
	return szResult;
}

    // Groups the measurements into calculation intervals per measure code,
    // using the grouping configured for the kind of pending calculation.
    private static Hashtable getCalcIntervals(CenRqHeaderData header,
                                              int iTypePending,
                                              List lstData)
    {
        // Returns null when the configured mode is not handled, which makes setPendingCalculate
        // mark items one by one; a failure inside the all-periods builders also returns null.
        Hashtable htIntervals = null;
        int       iGrouping   = 0;

        // All-periods pending types use the mode from getBdmGroupingCalcAllPeriods: 1 joins dates
        // to any adjacent interval, 2 only extends the last one.
        if(CenBdmMeaCalcAttrsHelper.isAllPeriodsTypePending(iTypePending)) {
            iGrouping = CenBdiShared.getBdmGroupingCalcAllPeriods();

            if(iGrouping == 1)
                htIntervals = getCalcIntervalsAllPeriodsOverlapAll(header,
                                                                   lstData);
            else
            if(iGrouping == 2)
                htIntervals = getCalcIntervalsAllPeriodsOverlapConsecutives(header,
                                                                            lstData);
        }

        // The other pending types support mode 1 only, which gives a single interval per code
        // spanning all its dates.
        if(!CenBdmMeaCalcAttrsHelper.isAllPeriodsTypePending(iTypePending)) {
            iGrouping = CenBdiShared.getBdmGroupingCalcNotAllPeriods();

            if(iGrouping == 1)
                htIntervals = getCalcIntervalsNotAllPeriods(lstData);
        }

        return(htIntervals);
    }

    /**
     * Builds, per measure code and in input order, intervals of consecutive periods: a date one
     * period before an interval's start becomes its start, a date one period after its end becomes
     * its end, anything else opens a one-date interval. Intervals are not merged afterwards.
     * Example with hourly items 10:00, 12:00, 11:00: [10:00,10:00], then [12:00,12:00], then 11:00
     * extends the first to [10:00,11:00]. Any error returns null.
     */
    private static Hashtable getCalcIntervalsAllPeriodsOverlapAll(CenRqHeaderData header,
                                                                  List lstData)
    {
        Hashtable                    htIntervals         = new Hashtable(0);
        CenBdiMeasureReadingsValuesData         measurementData     = null;
        List                         lstMeasureIntervals = null;
        CenBdmCalculationIntervalsData  calculationIntervalsData = null;
        long                         lMeasureCode        = 0;
        Long                         lPeriodCode         = null;
        Timestamp                    tMeasureDate        = null;
        long                         lMilisNextPeriodIni = 0;
        long                         lMilisNextPeriodEnd = 0;
        Map                          mapPeriods          = null;
        try
        {
            // Periods are loaded once and picked by each item's CodPeriodo.
            mapPeriods = CenBdiPeriodicitiesManagement.mapPeriods(header.getConn());

            for(int i=0; i<lstData.size(); i++)
            {
               measurementData = (CenBdiMeasureReadingsValuesData)lstData.get(i);
               lMeasureCode    = measurementData.getMeasureCode();
               tMeasureDate    = measurementData.getMeasureDate();
               // Relies on setMeasurePersistenceObjects having attached the measure to every item.
               lPeriodCode     = new Long(measurementData.getMeasurePersistenceObject()
                                                         .getCodPeriodo());

               lstMeasureIntervals = (List)htIntervals.get(new Long(lMeasureCode));

               if(lstMeasureIntervals == null)
               {
                  lstMeasureIntervals = new ArrayList();

                  calculationIntervalsData = new CenBdmCalculationIntervalsData();
                  calculationIntervalsData.setCodMeasure(lMeasureCode);
                  calculationIntervalsData.setIniDate(tMeasureDate);
                  calculationIntervalsData.setEndDate(tMeasureDate);
                  lstMeasureIntervals.add(calculationIntervalsData);

                  htIntervals.put(new Long(lMeasureCode),
                                  lstMeasureIntervals);
               }
               else
               {
                  // Stops at the first interval the date extends.
                  boolean bIncluded = false;
                  int     iSize     = lstMeasureIntervals.size();

                  // Extend any existing interval the date is adjacent to, at its start or its end
                  for(int j=0; (j<iSize    &&
                                !bIncluded); j++)
                  {
                      calculationIntervalsData = (CenBdmCalculationIntervalsData)lstMeasureIntervals.get(j);

                      // A date already inside an interval is not used to extend it.
                      if(!calculationIntervalsData.isIncluded(tMeasureDate))
                      {
                         // Period start following the new date, compared with the interval start.
                         lMilisNextPeriodIni = CenBdiPeriodicitiesManagement.addPeriodDate(header.getConn(),
                                                                                  tMeasureDate,
                                                                                  (CenbdtPeriodo)mapPeriods.get(lPeriodCode),
                                                                                  1).getTime();
                         // Period following the interval end, compared with the new date.
                         lMilisNextPeriodEnd = CenBdiPeriodicitiesManagement.addPeriodDate(header.getConn(),
                                                                                  calculationIntervalsData.getEndDate(),
                                                                                  (CenbdtPeriodo)mapPeriods.get(lPeriodCode),
                                                                                  1).getTime();

                         if(lMilisNextPeriodIni == calculationIntervalsData.getIniDate().getTime())
                         {
                            calculationIntervalsData.setIniDate(tMeasureDate);
                            bIncluded = true;
                         }
                         else
                         if(tMeasureDate.getTime() == lMilisNextPeriodEnd)
                         {
                            calculationIntervalsData.setEndDate(tMeasureDate);
                            bIncluded = true;
                         }
                      }
                  }

                  if(!bIncluded)
                  {
                     calculationIntervalsData = new CenBdmCalculationIntervalsData();
                     calculationIntervalsData.setCodMeasure(lMeasureCode);
                     calculationIntervalsData.setIniDate(tMeasureDate);
                     calculationIntervalsData.setEndDate(tMeasureDate);
                     lstMeasureIntervals.add(calculationIntervalsData);
                  }
               }
            }
        }
        catch(Exception e)
        {
            CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
            htIntervals = null;
        }

        return(htIntervals);
    }

    /**
     * Like the previous builder, but only the last interval of each code can grow, and only
     * forward by exactly one period; anything else opens a new interval, so the result follows
     * input order. Example with hourly items 10:00, 11:00, 13:00, 12:00: [10:00,11:00],
     * [13:00,13:00], [12:00,12:00]. Any error returns null.
     */
    private static Hashtable getCalcIntervalsAllPeriodsOverlapConsecutives(CenRqHeaderData header,
                                                                           List lstData)
    {
        Hashtable                    htIntervals         = new Hashtable(0);
        CenBdiMeasureReadingsValuesData         measurementData     = null;
        List                         lstMeasureIntervals = null;
        CenBdmCalculationIntervalsData  calculationIntervalsData = null;
        long                         lMeasureCode        = 0;
        Long                         lPeriodCode         = null;
        Timestamp                    tMeasureDate        = null;
        long                         lMilisNextPeriodEnd = 0;
        Map                          mapPeriods          = null;
        try
        {
            mapPeriods = CenBdiPeriodicitiesManagement.mapPeriods(header.getConn());

            for(int i=0; i<lstData.size(); i++)
            {
               measurementData = (CenBdiMeasureReadingsValuesData)lstData.get(i);
               lMeasureCode    = measurementData.getMeasureCode();
               tMeasureDate    = measurementData.getMeasureDate();
               lPeriodCode     = new Long(measurementData.getMeasurePersistenceObject()
                                                         .getCodPeriodo());

               lstMeasureIntervals = (List)htIntervals.get(new Long(lMeasureCode));

               if(lstMeasureIntervals == null)
               {
                  lstMeasureIntervals = new ArrayList();

                  calculationIntervalsData = new CenBdmCalculationIntervalsData();
                  calculationIntervalsData.setCodMeasure(lMeasureCode);
                  calculationIntervalsData.setIniDate(tMeasureDate);
                  calculationIntervalsData.setEndDate(tMeasureDate);
                  lstMeasureIntervals.add(calculationIntervalsData);

                  htIntervals.put(new Long(lMeasureCode),
                                  lstMeasureIntervals);
               }
               else
               {
                  int iSize = lstMeasureIntervals.size();

                  // Only the last interval can be extended by the next consecutive period
                  calculationIntervalsData = (CenBdmCalculationIntervalsData)lstMeasureIntervals.get(iSize-1);

                  // One period after the last interval's end.
                  lMilisNextPeriodEnd = CenBdiPeriodicitiesManagement.addPeriodDate(header.getConn(),
                                                                           calculationIntervalsData.getEndDate(),
                                                                           (CenbdtPeriodo)mapPeriods.get(lPeriodCode),
                                                                           1).getTime();

                  if(lMilisNextPeriodEnd == tMeasureDate.getTime())
                     calculationIntervalsData.setEndDate(tMeasureDate);
                  else
                  {
                     calculationIntervalsData = new CenBdmCalculationIntervalsData();
                     calculationIntervalsData.setCodMeasure(lMeasureCode);
                     calculationIntervalsData.setIniDate(tMeasureDate);
                     calculationIntervalsData.setEndDate(tMeasureDate);
                     lstMeasureIntervals.add(calculationIntervalsData);
                  }
               }
            }
        }
        catch(Exception e)
        {
            CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
            htIntervals = null;
        }

        return(htIntervals);
    }

    /**
     * Builds one interval per code from the earliest to the latest date, counting measurements and
     * recording each date; e.g. 12:00, 09:00 and 15:00 give 09:00 to 15:00 with 3 measurements. It
     * runs no queries and always returns a table.
     */
    private static Hashtable getCalcIntervalsNotAllPeriods(List lstData)
    {
       Hashtable                    htIntervals         = new Hashtable(0);
       CenBdiMeasureReadingsValuesData         measurementData     = null;
       CenBdmCalculationIntervalsData  calculationIntervalsData = null;
       List                         lstMeasureIntervals = null;
       long                         lMeasureCode        = 0;
       Timestamp                    tMeasureDate        = null;

       for(int i=0; i<lstData.size(); i++)
       {
          measurementData = (CenBdiMeasureReadingsValuesData)lstData.get(i);
          lMeasureCode    = measurementData.getMeasureCode();
          tMeasureDate    = measurementData.getMeasureDate();

          lstMeasureIntervals = (List)htIntervals.get(new Long(lMeasureCode));

          if(lstMeasureIntervals == null)
          {
             lstMeasureIntervals = new ArrayList();

             calculationIntervalsData = new CenBdmCalculationIntervalsData();
             calculationIntervalsData.setCodMeasure(lMeasureCode);
             calculationIntervalsData.setIniDate(tMeasureDate);
             calculationIntervalsData.setEndDate(tMeasureDate);
             lstMeasureIntervals.add(calculationIntervalsData);

             htIntervals.put(new Long(lMeasureCode),
                             lstMeasureIntervals);
          }
          else
          {
             // A single interval per measure, widened to cover every date
             calculationIntervalsData = (CenBdmCalculationIntervalsData)lstMeasureIntervals.get(0);

             if(tMeasureDate.getTime() < calculationIntervalsData.getIniDate().getTime())
                calculationIntervalsData.setIniDate(tMeasureDate);

             if(tMeasureDate.getTime() > calculationIntervalsData.getEndDate().getTime())
                calculationIntervalsData.setEndDate(tMeasureDate);
          }

          // Counts the first date too, since this step sits outside the if/else.
          calculationIntervalsData.incrementNumMeasurements();
          calculationIntervalsData.getMeasurementDates().add(measurementData.getMeasureDate());
       }

       return(htIntervals);
    }

    /**
     * True when a property is configured and its code set for this measure type contains the
     * stored flag; a null property or flag gives false. The property id must parse as a number.
     */
    private static boolean checkMeasurementCV(Long   lCodTipoMedida,
                                              Long   lFlagPi,
                                              String szIdProperty)
    {
       Hashtable hashPropertyValCodes = null;

       if(szIdProperty != null)
       {
          hashPropertyValCodes = CenBdmPropertiesValCodesShared.getPropertyCodes(new Long(szIdProperty), lCodTipoMedida);

          if(lFlagPi != null)
          {
             if(hashPropertyValCodes.containsKey(lFlagPi))
               return(true);
          }
       }

       return(false);
    }

    /**
     * Start inclusive, end exclusive, null bounds open; e.g. start 2024-01-01 and end 2024-07-01
     * accept 2024-06-30 and refuse 2024-07-01.
     */
    private static boolean checkRangoVigencia(Date dtFechaIniVigencia,
                                              Date dtFechaFinVigencia,
                                              Date dtFechaMedicion)
    {
       boolean bFechaIni = true;
       boolean bFechaFin = true;

       if(dtFechaIniVigencia != null)
       {
         if(dtFechaMedicion.getTime() < dtFechaIniVigencia.getTime())
           bFechaIni=false;
       }

       if(dtFechaFinVigencia != null)
       {
         if(dtFechaMedicion.getTime() >= dtFechaFinVigencia.getTime())
           bFechaFin=false;
       }

       return(bFechaIni && bFechaFin);
    }

    /**
     * Uses the attached measure; an item without one passes.
     */
    private static boolean checkRangoVigencia(CenBdiMeasureReadingsValuesData pData)
    {
      CenbdmMedidas pMedida=null;
      boolean       boReturn=true;

      pMedida=pData.getMeasurePersistenceObject();
      if(pMedida!=null)
      {
        boReturn=checkRangoVigencia(pMedida.getFechaIniVigencia(),
                                    pMedida.getFechaFinVigencia(),
                                    new Date(pData.getMeasureDate().getTime()));
      }

      return(boReturn);
    }



    /**
     * Stamps the configured block attribute code and value on every item and writes them as
     * attribute intervals through attrMeasurement, which splits overlapping intervals. Returns
     * true when every item was written; the items are changed in place.
     */
    public static boolean blockMeasurement( CenRqHeaderData header, Vector vData,
                                            ResourceBundle bundle) throws CenBusinessRuleException,
                                                                              InvalidResult
    {
      boolean          bInsert = false;
      CenBdiUserValidationData userValData = null;
      long             szAttrBlockCode  = 0;
      String           szAttrBlockValue = null;

      // The attribute code comes from configuration as text and must parse as long.
      szAttrBlockCode  = Long.parseLong(CenBdiShared.getAttrBlockedMeasurement());
      szAttrBlockValue = CenBdiShared.getValAttrBlockedMeasurement();

      for(int t=0;t<vData.size();t++)
      {
         userValData = (CenBdiUserValidationData)vData.elementAt(t);

         userValData.setAttrCode(szAttrBlockCode);
         userValData.setAttrValue(szAttrBlockValue);
      }

      bInsert = CenBdiMeasurementHelper.attrMeasurement(header,vData,bundle);

      return(bInsert);
    }

    /**
     * For each item, replaces the attribute intervals of the same code and measure that overlap
     * [ForDate, ToDate), or everything from ForDate on when ToDate is null, with the head of the
     * first overlapping interval before ForDate, the new interval, and the tail of the last one
     * after ToDate, merging neighbours of equal value. Missing data throws; an item with equal
     * dates is only logged. No commit is made here.
     */
    public static boolean attrMeasurement( CenRqHeaderData header, Vector vData,
                                           ResourceBundle bundle) throws CenBusinessRuleException,
                                                                             InvalidResult
    {
      Log                 logInstance   = null;
      boolean             bInsert       = false;
      CenBdiUserValidationData    userValData   = null;
      CenbdmMedicionesAttrMed attrMedPers   = null;
      CenbdmMedicionesAttrMed attrMedPersAux = null;
      Vector                  eltos         = null;
      ArrayList               aIntervals    = null;

      try
      {
         logInstance = Log.getInstance();

         for(int t=0;t<vData.size();t++)
         {
            userValData = (CenBdiUserValidationData)vData.elementAt(t);
            // At most three pieces per item: head, new interval and tail.
            aIntervals  = new ArrayList(3);

            // ToDate may be null and then means open-ended; code, measure, ForDate and value are
            // required.
            if(   userValData.getAttrCodeIsNull()
               || userValData.getMeasureCodeIsNull()
               || userValData.getForDateIsNull()
               || userValData.getAttrValueIsNull())
            {
              logInstance.error("Intervalo no valido:["+userValData.getAttrCode()+"]["+userValData.getMeasureCode()+"]["
                                    +userValData.getForDate()+"]["+userValData.getToDate()+"]["+userValData.getAttrValue()+"]");
              throw new CenBusinessRuleException(-100,"MissingMandatoryData",((CenBdiResourceBundle)bundle).getString("MissingMandatoryData"));
            }

            // A null ToDate never equals ForDate, so open-ended items go on.
            if(userValData.getForDate().equals(userValData.getToDate()))
            {
              logInstance.error("Intervalo no valido:["+userValData.getAttrCode()+"]["+userValData.getMeasureCode()+"]["
                                    +userValData.getForDate()+"]["+userValData.getToDate()+"]["+userValData.getAttrValue()+"]");
            }
            else
            {
               // Existing attribute intervals overlapping the new one
               if(userValData.getToDateIsNull())
               {
                 // With no ToDate, keeps intervals that start after ForDate or whose end, with
                 // NULL read as ForDate, is not before ForDate. Dates are cut to the first 19
                 // characters of the Timestamp text, that is, to the second.
                 eltos = CenbdmMedicionesAttrMed.search(header.getConn(),
                                                        "COD_ATTR = "+ userValData.getAttrCode()
                                                        + " AND COD_MEDIDA = " + userValData.getMeasureCode()
                                                        + " AND ("
                                                        + "FECHA_DESDE > TO_DATE('"+userValData.getForDate().toString().substring(0,19)
                                                        +"','yyyy-mm-dd hh24:mi:ss') "
                                                        + "OR NVL(FECHA_HASTA,TO_DATE('"+userValData.getForDate().toString().substring(0,19)
                                                        +"','yyyy-mm-dd hh24:mi:ss')) "
                                                        + ">= TO_DATE('"+userValData.getForDate().toString().substring(0,19)
                                                        +"','yyyy-mm-dd hh24:mi:ss') "
                                                        + "OR ( FECHA_DESDE < TO_DATE('"+userValData.getForDate().toString().substring(0,19)+"','yyyy-mm-dd hh24:mi:ss') "
                                                        + " AND NVL(FECHA_HASTA,TO_DATE('"+userValData.getForDate().toString().substring(0,19)
                                                        +"','yyyy-mm-dd hh24:mi:ss')) "
                                                        + ">= TO_DATE('"+userValData.getForDate().toString().substring(0,19)
                                                        +"','yyyy-mm-dd hh24:mi:ss')"
                                                        + " )"
                                                        + " )"
                                                        + "ORDER BY FECHA_DESDE",
                                                        "");
               }
               else
               {
                 // With a ToDate, keeps intervals that start no later than ToDate and end, with
                 // NULL read as ToDate, no earlier than ForDate, so intervals that only touch the
                 // new one are included; e.g. new [1 Feb, 15 Feb) picks up [1 Jan, 1 Feb).
                 eltos = CenbdmMedicionesAttrMed.search(header.getConn(),
                                                        "COD_ATTR = "+ userValData.getAttrCode()
                                                        + " AND COD_MEDIDA = " + userValData.getMeasureCode()
                                                        + " AND FECHA_DESDE <= TO_DATE('"+userValData.getToDate().toString().substring(0,19)
                                                        +"','yyyy-mm-dd hh24:mi:ss') AND NVL(FECHA_HASTA,TO_DATE('"+userValData.getToDate().toString().substring(0,19)
                                                        +"','yyyy-mm-dd hh24:mi:ss')) "
                                                        + ">= TO_DATE('"+userValData.getForDate().toString().substring(0,19)
                                                        +"','yyyy-mm-dd hh24:mi:ss') "
                                                        + "ORDER BY FECHA_DESDE",
                                                        "");
               }

               if(eltos != null && eltos.size() != 0)
               {
                 // Keep the part of the first existing interval that lies before the new one
                 attrMedPers = (CenbdmMedicionesAttrMed)eltos.elementAt(0);

                 // Example: existing [1 Jan, 1 Mar) with value A and new [1 Feb, 15 Feb) with
                 // value B become [1 Jan, 1 Feb) A, [1 Feb, 15 Feb) B and [15 Feb, 1 Mar) A.
                 if(attrMedPers.getFechaDesde().compareTo(new Date(userValData.getForDate().getTime())) < 0)
                 {
                   attrMedPersAux = new CenbdmMedicionesAttrMed();
                   attrMedPersAux.setCodAttr(attrMedPers.getCodAttr());
                   attrMedPersAux.setCodMedida(attrMedPers.getCodMedida());
                   attrMedPersAux.setFechaDesdeExtended(attrMedPers.getFechaDesde());
                   attrMedPersAux.setFechaHastaExtended(new Date(userValData.getForDate().getTime()));
                   attrMedPersAux.setFecHorActExtended(new Date(System.currentTimeMillis()));
                   attrMedPersAux.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
                   attrMedPersAux.setValor(attrMedPers.getValor());
                   aIntervals.add(attrMedPersAux);
                 }

                 // The new interval, carrying the item's value.
                 attrMedPersAux = new CenbdmMedicionesAttrMed();
                 attrMedPersAux.setCodAttr(userValData.getAttrCode());
                 attrMedPersAux.setCodMedida(userValData.getMeasureCode());
                 attrMedPersAux.setFechaDesdeExtended(new Date(userValData.getForDate().getTime()));
                 if(userValData.getToDateIsNull()){
                   attrMedPersAux.setNullFechaHasta();
                 }else{
                   attrMedPersAux.setFechaHastaExtended(new Date(userValData.getToDate().getTime()));
                 }
                 attrMedPersAux.setFecHorActExtended(new Date(System.currentTimeMillis()));
                 attrMedPersAux.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
                 attrMedPersAux.setValor(userValData.getAttrValue());
                 aIntervals.add(attrMedPersAux);

                 // Keep the part of the last existing interval that lies after the new one
                 attrMedPers = (CenbdmMedicionesAttrMed)eltos.elementAt(eltos.size()-1);

                 // A tail survives only when the new interval has an end and the last existing
                 // interval ends later or never; an open-ended new interval removes everything
                 // after ForDate.
                 if((!userValData.getToDateIsNull()) &&
                     (  attrMedPers.isNullFechaHasta() ||
                       (!attrMedPers.isNullFechaHasta() && attrMedPers.getFechaHasta().compareTo(new Date(userValData.getToDate().getTime())) > 0)))
                 {
                   attrMedPersAux = new CenbdmMedicionesAttrMed();
                   attrMedPersAux.setCodAttr(attrMedPers.getCodAttr());
                   attrMedPersAux.setCodMedida(attrMedPers.getCodMedida());
                   attrMedPersAux.setFechaDesdeExtended(new Date(userValData.getToDate().getTime()));
                   attrMedPersAux.setFechaHastaExtended(attrMedPers.getFechaHasta());
                   attrMedPersAux.setFecHorActExtended(new Date(System.currentTimeMillis()));
                   attrMedPersAux.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
                   attrMedPersAux.setValor(attrMedPers.getValor());
                   aIntervals.add(attrMedPersAux);
                 }

                 // Every overlapping row is deleted before any piece is inserted.
                 for(int i=0;i < eltos.size();i++)
                 {
                   attrMedPers = (CenbdmMedicionesAttrMed)eltos.elementAt(i);
                   attrMedPers.delete(header.getConn());
                 }

                 // Consecutive intervals with the same value are merged before inserting
                 for(int i=0; i < aIntervals.size(); i++){
                    attrMedPers = (CenbdmMedicionesAttrMed)aIntervals.get(i);
                    for(int j=i+1; j < aIntervals.size(); j++){
                      attrMedPersAux = (CenbdmMedicionesAttrMed)aIntervals.get(j);
                      // Consecutive pieces with equal values merge: the first takes the later end
                      // and i skips the absorbed pieces; e.g. pieces A, A, B insert one A spanning
                      // both and then B.
                      if(attrMedPers.getValor().equals(attrMedPersAux.getValor())) {
                        attrMedPers.setFechaHastaExtended(attrMedPersAux.getFechaHasta());
                        i++;
                     }else{
                        break;
                     }
                    }
                    attrMedPers.insert(header.getConn());
                 }
               }
               else
               {

                 // No overlap: the new interval is inserted as given.
                 attrMedPers = new CenbdmMedicionesAttrMed();
                 attrMedPers.setCodAttr(userValData.getAttrCode());
                 attrMedPers.setCodMedida(userValData.getMeasureCode());
                 attrMedPers.setFechaDesdeExtended(new Date(userValData.getForDate().getTime()));
                 if(userValData.getToDateIsNull()){
                   attrMedPers.setNullFechaHasta();
                 }else{
                   attrMedPers.setFechaHastaExtended(new Date(userValData.getToDate().getTime()));
                 }
                 attrMedPers.setFecHorActExtended(new Date(System.currentTimeMillis()));
                 attrMedPers.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
                 attrMedPers.setValor(userValData.getAttrValue());
                 attrMedPers.insert(header.getConn());
               }
            }
         }
      }
      catch(SQLException e)
      {
       // Database errors end the whole call; items already processed stay written on the
       // connection.
       Object[] errArg = {e.toString()};

       throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                -100,
                                                                "ErrorWhileOperatingDatabase",
                                                                ((CenBdiResourceBundle)bundle).getString("ErrorWhileOperatingDatabase", errArg));
      }
      catch(GcgcCorruptedRegisterException e)
      {
         throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                  -100,
                                                                  "CorruptedData",
                                                                  ((CenBdiResourceBundle)bundle).getString("CorruptedData"));
      }

      bInsert = true;

      return(bInsert);
    }

    /**
     * Stamps the block attribute code on every item and removes the given span from the block
     * intervals through delAttrMeasurement. The bundle is put on the header first because
     * delAttrMeasurement takes its messages from there.
     */
    public static boolean unblockMeasurement( CenRqHeaderData header, Vector vData,
                                              ResourceBundle bundle) throws CenBusinessRuleException,
                                                                                InvalidResult
    {
      boolean              bInsert = false;
      CenBdiUserValidationData userValData = null;
      long                 szAttrBlockCode  = 0;

      szAttrBlockCode  = Long.parseLong(CenBdiShared.getAttrBlockedMeasurement());

      for(int t=0;t<vData.size();t++)
      {
         userValData = (CenBdiUserValidationData)vData.elementAt(t);

         userValData.setAttrCode(szAttrBlockCode);
      }

      header.setErrBundle(bundle);

      bInsert = CenBdiMeasurementHelper.delAttrMeasurement(header,vData);

      return(bInsert);
    }

	/**
	 * For each item, cuts [ForDate, ToDate), or everything from ForDate on when ToDate is null,
	 * out of the attribute intervals of that code and measure, keeping the head of the first
	 * overlapping interval and the tail of the last. Unlike attrMeasurement it adds no new
	 * interval and needs no value. Example: [1 Jan, 1 Mar) minus [1 Feb, 15 Feb) leaves [1 Jan, 1
	 * Feb) and [15 Feb, 1 Mar).
	 */
	public static boolean delAttrMeasurement(CenRqHeaderData pRqHeaderData,Vector vData)
	throws CenBusinessRuleException, InvalidResult
	{
		CenBdiUserValidationData userValData = null;
		Log logInstance = null;
		CenbdmMedicionesAttrMed attrMedPers = null, attrMedPersAux = null;
		ResourceBundle bundle = null;
		Vector eltos = null;
		ArrayList aIntervals = null;
		boolean bInsert = false;

		try
		{
			logInstance = Log.getInstance();
			// Messages come from the header's bundle, set by the caller.
			bundle = pRqHeaderData.getErrBundle();
			for(int t= 0; t < vData.size(); t++)
			{
				userValData = (CenBdiUserValidationData) vData.elementAt(t);
				aIntervals = new ArrayList(2);
				// Value is not required here; code, measure and ForDate are.
				if(userValData.getAttrCodeIsNull() ||
					userValData.getMeasureCodeIsNull() || userValData.getForDateIsNull())
					{
						logInstance.error("Intervalo no valido:[" + userValData.getAttrCode() + "]["
							+ userValData.getMeasureCode() + "][" + userValData.getForDate() + "][" + userValData.getToDate() + "]");
							throw new CenBusinessRuleException(-100,"MissingMandatoryData",((CenBdiResourceBundle) bundle).getString("MissingMandatoryData"));
					}
				if(!userValData.getForDate().equals( userValData.getToDate()))
				{
					if(userValData.getToDateIsNull()){
						// Same overlap queries as in attrMeasurement.
						eltos = CenbdmMedicionesAttrMed.search(pRqHeaderData.getConn(),
																	 "COD_ATTR = " + userValData.getAttrCode()
																	 + " AND COD_MEDIDA = " + userValData.getMeasureCode()
																	 +" AND "
																	 + "(FECHA_DESDE > TO_DATE('"+ userValData.getForDate().toString().substring(0,19) +"','yyyy-mm-dd hh24:mi:ss') "
																	 + "OR NVL(FECHA_HASTA,TO_DATE('"+ userValData.getForDate().toString().substring(0,19) +"','yyyy-mm-dd hh24:mi:ss')) >= TO_DATE('"+ userValData.getForDate().toString().substring(0,19) +"','yyyy-mm-dd hh24:mi:ss') "
																	 + "OR ( FECHA_DESDE < TO_DATE('"+ userValData.getForDate().toString().substring(0,19) +"','yyyy-mm-dd hh24:mi:ss')  AND NVL(FECHA_HASTA,TO_DATE('"+ userValData.getForDate().toString().substring(0,19) +"','yyyy-mm-dd hh24:mi:ss')) >= TO_DATE('"+ userValData.getForDate().toString().substring(0,19) +"','yyyy-mm-dd hh24:mi:ss')"+" )"+" )"
																	 +"ORDER BY FECHA_DESDE",
																	 "");
					} else
						eltos = CenbdmMedicionesAttrMed.search(pRqHeaderData.getConn(),
							"COD_ATTR = " + userValData.getAttrCode()
							+ " AND COD_MEDIDA = " + userValData.getMeasureCode()
							+ " AND FECHA_DESDE <= TO_DATE('"
							+ userValData.getToDate().toString().substring(0,19)
							+ "','yyyy-mm-dd hh24:mi:ss')"
							+ " AND NVL(FECHA_HASTA,TO_DATE('"
							+ userValData.getToDate().toString().substring(0,19)
							+ "','yyyy-mm-dd hh24:mi:ss')) >= TO_DATE('"
							+ userValData.getForDate().toString().substring(0,19)
							+ "','yyyy-mm-dd hh24:mi:ss') ORDER BY FECHA_DESDE",
							"");
					if(eltos != null && eltos.size() != 0)
					{
						attrMedPers = (CenbdmMedicionesAttrMed) eltos.elementAt(0);
						if(attrMedPers.getFechaDesde().compareTo(
								new java.sql.Date(userValData.getForDate().getTime())) < 0)
						{
							attrMedPersAux = new CenbdmMedicionesAttrMed();
							attrMedPersAux.setCodAttr(attrMedPers.getCodAttr());
							attrMedPersAux.setCodMedida(attrMedPers.getCodMedida());
							attrMedPersAux.setFechaDesdeExtended(attrMedPers.getFechaDesde());
							attrMedPersAux.setFechaHastaExtended(new java.sql.Date(userValData.getForDate().getTime()));
							attrMedPersAux.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
							attrMedPersAux.setCodUsuarioAct(String.valueOf(pRqHeaderData.getUser().getId()));
							attrMedPersAux.setValor(attrMedPers.getValor());
							aIntervals.add(attrMedPersAux);
						}
						attrMedPers = (CenbdmMedicionesAttrMed) eltos.elementAt(eltos.size() - 1);
						if(!userValData.getToDateIsNull() && (attrMedPers.isNullFechaHasta() ||
							(!attrMedPers.isNullFechaHasta() && attrMedPers.getFechaHasta().compareTo(
									new java.sql.Date(userValData.getToDate().getTime())) > 0)))
						{
							attrMedPersAux = new CenbdmMedicionesAttrMed();
							attrMedPersAux.setCodAttr(attrMedPers.getCodAttr());
							attrMedPersAux.setCodMedida(attrMedPers.getCodMedida());
							attrMedPersAux.setFechaDesdeExtended(new java.sql.Date(userValData.getToDate().getTime()));
							attrMedPersAux.setFechaHastaExtended(attrMedPers.getFechaHasta());
							attrMedPersAux.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
							attrMedPersAux.setCodUsuarioAct(String.valueOf(pRqHeaderData.getUser().getId()));
							attrMedPersAux.setValor(attrMedPers.getValor());
							aIntervals.add(attrMedPersAux);
						}
						// Overlapping rows are deleted first; then the surviving head and tail are
						// inserted as they are, without merging.
						for(int i = 0; i < eltos.size(); i++)
						{
							attrMedPers = (CenbdmMedicionesAttrMed) eltos.elementAt(i);
							attrMedPers.delete(pRqHeaderData.getConn());
						}
						for(int i = 0; i < aIntervals.size(); i++)
						{
							attrMedPers = (CenbdmMedicionesAttrMed) aIntervals.get(i);
							attrMedPers.insert(pRqHeaderData.getConn());
						}
					}
				} else
				{
					logInstance.error("Intervalo no valido:[" + userValData.getAttrCode() + "]["
							+ userValData.getMeasureCode() + "][" + userValData.getForDate() + "]["
							+ userValData.getToDate() + "][" + userValData.getAttrValue()+"]");
				}
			}
		}catch (SQLException sqe) 
		{
			Object[] errArg = new Object[1];
			errArg[0] = sqe.toString();
			throw Exception_helper.convertToCenBusinessRuleException(sqe, -100,"ErrorWhileOperatingDatabase", ((CenBdiResourceBundle) bundle).getString("ErrorWhileOperatingDatabase", errArg));
		} catch (GcgcCorruptedRegisterException cre)
		{
			throw Exception_helper.convertToCenBusinessRuleException(cre, -100,"CorruptedData", ((CenBdiResourceBundle) bundle).getString("CorruptedData"));
		}
		bInsert = true;
		return bInsert;
	}
	/**
	 * Returns the items not covered by any block interval, keyed by getMeasurementHashCode;
	 * insertMeasurement treats every item missing from it as blocked. Block intervals are fetched
	 * in IN queries of up to 1000 distinct codes, grouped per code, and each item's date is tested
	 * against them with start inclusive, end exclusive and a NULL end open. Any failure throws.
	 */
	public static Hashtable getNotBlockedMeasurements(List lstData, CenRqHeaderData pRqHeaderData)
	throws BusinessRuleException 	{

		Log logInstance = null;
		List dataBlocked = null;
		ResourceBundle bundle = null;
		Hashtable hashData = null;
		List lstRegistros = null;
		Hashtable hashCodigos = null;
		Iterator iterData = null;
		Vector vCenbdmMedicionesAttrMed = null;
		CenbdmMedicionesAttrMed pCenbdmMedicionesAttrMed = null;
		CenbdmMedidas pCenbdmMedidas = null;
		CenBdiMeasureReadingsValuesData measureData = null;
		// Upper bound on codes per IN list.
		int iORAInBlockLength = 1000;
		long lFechaDesde = 0;
		long lFechaHasta = 0;
		long lFechaMedicion = 0;
		long codMedidaAnterior = 0;
		String szWhere = "";
		String szIn = "";
		Hashtable htRetorno = null;
		// Dates are compared as yyyyMMddHHmmss numbers, dropping fractions of a second; e.g.
		// 2024-03-17 10:05:00 becomes 20240317100500.
		DateFormat dfCompare = new SimpleDateFormat("yyyyMMddHHmmss");
		Date adtDate = null;

		try{
			logInstance = Log.getInstance();
			bundle = pRqHeaderData.getErrBundle();
			htRetorno = new Hashtable(0);

			dataBlocked = new ArrayList();
			hashData = new Hashtable();
			hashCodigos= new Hashtable();

			long lCodAttrBlock = new Long(CenBdiShared.getAttrBlockedMeasurement()).longValue();
			if (!lstData.isEmpty()){
				iterData = lstData.listIterator();
				/*Se consultan los bloqueos en bloques de iORAInBlockLength codigos de medida*/
				while( iterData.hasNext() ) {
					measureData = (CenBdiMeasureReadingsValuesData) iterData.next();
					// Each code joins the IN list once per chunk.
					if(!hashCodigos.containsKey(new Long(measureData.getMeasureCode()))) {
						hashCodigos.put(new Long(measureData.getMeasureCode()),new Long(measureData.getMeasureCode()));
						szIn += measureData.getMeasureCode() + ",";
					}
					// A query runs when 1000 new codes have gathered or the input ends; the
					// trailing comma is cut first.
					if(hashCodigos.keySet().size() == iORAInBlockLength || !iterData.hasNext()){
						szIn = szIn.substring(0,szIn.length()-1);
						szWhere = "COD_ATTR = " + lCodAttrBlock + " AND COD_MEDIDA IN (" + szIn + ")";
						logInstance.detail("Consulta:[" + szWhere + "]");
						// Ordered by code and start date, so each code's intervals come as one
						// run.
						vCenbdmMedicionesAttrMed = CenbdmMedicionesAttrMed.search(pRqHeaderData.getConn(),szWhere,"COD_MEDIDA, FECHA_DESDE");
						for(int i = 0; i < vCenbdmMedicionesAttrMed.size(); i++){
							pCenbdmMedicionesAttrMed = (CenbdmMedicionesAttrMed)vCenbdmMedicionesAttrMed.get(i);
							// A new list starts whenever the code changes between consecutive
							// rows.
							if(codMedidaAnterior != pCenbdmMedicionesAttrMed.getCodMedida())
								lstRegistros = new ArrayList();
							lstRegistros.add(pCenbdmMedicionesAttrMed);
							hashData.put(new Long(pCenbdmMedicionesAttrMed.getCodMedida()),lstRegistros);
							codMedidaAnterior = pCenbdmMedicionesAttrMed.getCodMedida();
						}
						// The chunk is reset for the next codes.
						hashCodigos.clear();
						szIn = "";
					}
				}
			}
			for(int i = 0; i < lstData.size();i++){
				measureData = (CenBdiMeasureReadingsValuesData) lstData.get(i);
				// java.sql.Date keeps the full milliseconds, so the time of day still counts in
				// the comparison.
				adtDate = new java.sql.Date(measureData.getMeasureDate().getTime());

				if(!measureData.getMeasurePersistenceObjectIsNull()){
					pCenbdmMedidas = measureData.getMeasurePersistenceObject();
				}
				else{
					pCenbdmMedidas = CenbdmMedidas.read(pRqHeaderData.getConn(), measureData.getMeasureCode());
				}
				// Every item's measure must exist; otherwise the whole call fails.
				if (pCenbdmMedidas == null) {
					Object[] msg = new Object[1];
					msg[0] = "Codigo de medida: " + measureData.getMeasureCode();
					throw new CenBusinessRuleException(100,"RegisterNotFound",((CenBdiResourceBundle) bundle).getString("RegisterNotFound", msg));
				}

				lstRegistros = (ArrayList)hashData.get(new Long(measureData.getMeasureCode()));
				if(lstRegistros != null){
					for(int j = 0; j < lstRegistros.size(); j++){
						pCenbdmMedicionesAttrMed = (CenbdmMedicionesAttrMed) lstRegistros.get(j);
						lFechaMedicion = Long.parseLong(dfCompare.format(adtDate));
						lFechaDesde = Long.parseLong(dfCompare.format(pCenbdmMedicionesAttrMed.getFechaDesde()));
						lFechaHasta = pCenbdmMedicionesAttrMed.getFechaHasta() == null? -1:Long.parseLong(dfCompare.format(pCenbdmMedicionesAttrMed.getFechaHasta()));
						// The first interval containing the date blocks the item; the item is
						// returned only if the last interval is reached without a match.
						if(lFechaDesde <= lFechaMedicion && (lFechaHasta == -1 || lFechaMedicion < lFechaHasta)){
							dataBlocked.add(pCenbdmMedicionesAttrMed);
							break;
						}
						else if(j == (lstRegistros.size()-1)){
							htRetorno.put(CenBdiMeasurementHelper.getMeasurementHashCode(measureData),measureData);
						}
					}
				}
				else
					htRetorno.put(CenBdiMeasurementHelper.getMeasurementHashCode(measureData),measureData);
			}
			return htRetorno;
		}catch(SQLException sqe){
			Object[] msg = new Object [1];
			msg[0] = sqe.toString();
			throw Exception_helper.convertToCenBusinessRuleException(sqe, -100,"ErrorWhileOperatingDatabase",((CenBdiResourceBundle) bundle).getString("ErrorWhileOperatingDatabase", msg));
		} catch (Exception e) {
			// Any other failure, including the RegisterNotFound raised above, is wrapped again
			// under the database-error key with the execution-error message.
			throw Exception_helper.convertToCenBusinessRuleException(e,-100, "ErrorWhileOperatingDatabase", ((CenBdiResourceBundle) bundle).getString("ErrorWhileExecutingMethod"));
		}
	}

	/**
	 * Returns the rows of data that no block interval covers, running one query per row; a row is
	 * checked as a string row when it is a CenbdmMedicionCadena, otherwise bGesCal picks the C or
	 * S table. deleteMeasure compares the result's size with the input's to refuse deletions that
	 * touch a block.
	 */
	public static ArrayList getNotBlockedMea(Vector data, boolean bGesCal,Connection conn)
	throws BusinessRuleException
	{
		Log logInstance = null;
		Vector resultado = null;
		ArrayList dataRetorno = null;
		ArrayList dataBlocked = null;
		ResourceBundle bundle = null;
		CenbdmMedicionCadena pMedCadena = null;
		CenbdmMedicionC pMedicionC = null;
		CenbdmMedicionS pMedicionS = null;

		String where;
		logInstance = Log.getInstance();
		try {
			CenbdmMedicionesAttrMed pCenbdmMedicionesAttrMed = new CenbdmMedicionesAttrMed();
			dataRetorno = new ArrayList();
			dataBlocked = new ArrayList();
			for (int i=0; i< data.size() ; i++)
			{
				// The block attribute code is read from configuration for every row.
				long lCodAttrBlock = new Long(
					CenBdiShared.getAttrBlockedMeasurement()).longValue();
				if(data.get(i) instanceof CenbdmMedicionCadena)
				{
					pMedCadena = (CenbdmMedicionCadena) data.get(i);
					where = "COD_ATTR = " + lCodAttrBlock
						+ " AND COD_MEDIDA = " + pMedCadena.getCodMedida()
						+ " AND FECHA_DESDE <= TO_DATE('"
						+ pMedCadena.getFechaTs().toString().substring(0,19)
						+ "','yyyy-mm-dd hh24:mi:ss') "
							+ " AND NVL(FECHA_HASTA,TO_DATE('"
							+ pMedCadena.getFechaTs().toString().substring(0,19)
							+ "','yyyy-mm-dd hh24:mi:ss')) > TO_DATE('"
							+ pMedCadena.getFechaTs().toString().substring(0,19)
							+ "','yyyy-mm-dd hh24:mi:ss')";

					// A row is returned only when the query finds no interval; with one or more
					// matches it is left out.
					resultado = CenbdmMedicionesAttrMed.search(conn, where, "");
					if(resultado.size() == 0)
						dataRetorno.add(pMedCadena);
					else if(resultado.size() == 1)
						dataBlocked.add(pCenbdmMedicionesAttrMed);
				}
				else if (bGesCal)
				{
					// bGesCal true reads the row as C, false as S; the new instances created first
					// are replaced by the cast.
					pMedicionC = new CenbdmMedicionC();
					pMedicionC = (CenbdmMedicionC)data.get(i);
					where = "COD_ATTR = " + lCodAttrBlock
						+ " AND COD_MEDIDA = " + pMedicionC.getCodMedida()
						+ " AND FECHA_DESDE <= TO_DATE('"
						+ new Timestamp(pMedicionC.getFecha().getTime()).toString().substring(0,19)
						+ "','yyyy-mm-dd hh24:mi:ss') "
							+ " AND NVL(FECHA_HASTA,TO_DATE('"
							+ new Timestamp(pMedicionC.getFecha().getTime()).toString().substring(0,19)
							+ "','yyyy-mm-dd hh24:mi:ss')) > TO_DATE('"
							+ new Timestamp(pMedicionC.getFecha().getTime()).toString().substring(0,19)
							+ "','yyyy-mm-dd hh24:mi:ss')";

					resultado = CenbdmMedicionesAttrMed.search(conn, where, "");
					if(resultado.size() == 0)
						dataRetorno.add(pMedicionC);
					else if(resultado.size() == 1)
						dataBlocked.add(pCenbdmMedicionesAttrMed);
				}
				else
				{
					pMedicionS = new CenbdmMedicionS();
					pMedicionS = (CenbdmMedicionS)data.get(i);
					where = "COD_ATTR = " + lCodAttrBlock
						+ " AND COD_MEDIDA = " + pMedicionS.getCodMedida()
						+ " AND FECHA_DESDE <= TO_DATE('"
						+ new Timestamp(pMedicionS.getFecha().getTime()).toString().substring(0,19)
						+ "','yyyy-mm-dd hh24:mi:ss') "
							+ " AND NVL(FECHA_HASTA,TO_DATE('"
							+ new Timestamp(pMedicionS.getFecha().getTime()).toString().substring(0,19)
							+ "','yyyy-mm-dd hh24:mi:ss')) > TO_DATE('"
							+ new Timestamp(pMedicionS.getFecha().getTime()).toString().substring(0,19)
							+ "','yyyy-mm-dd hh24:mi:ss')";

					resultado = CenbdmMedicionesAttrMed.search(conn, where, "");
					if(resultado.size() == 0)
						dataRetorno.add(pMedicionS);
					else if(resultado.size() == 1)
						dataBlocked.add(pCenbdmMedicionesAttrMed);
				}
			}
			return dataRetorno;
		} catch (SQLException e) {
			// Any failure is printed, logged with a timestamp and turned into a
			// BusinessRuleException carrying the exception text.
			e.printStackTrace();
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L,"ErrorWhileOperatingDatabase",e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L,"ErrorWhileOperatingDatabase",e.toString());
		}
	}

	/*
	 *
	 * Has some static utilities for this domain
	 */
	public static double valueForCounterType( CenRqHeaderData hd, ResourceBundle rb, 
			CenBdiMeasureReadingsValuesData medida, 
			CenbdmMedidas medidasPers,
			CenbdmMedicionC medidasC, CenbdmMedicionS medidasS) throws BusinessRuleException {
			double valor = 0;
			double valor_prev = 0;
			long contador = 0;
			double valor_anal = 0;
			Double med_anal = null;
  
			try {
				// Format of the dates in the SQL filters below.
				SimpleDateFormat conversionFecha = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				if (!medida.getValueIsNull()) {
					valor = medida.getValue();
				} else if (!medida.getReadingIsNull()) {
					if (!medida.getTurnNumberIsNull()) { // Caso en que se ingresa el numero vuelta
						if (!medidasPers.isNullVMaxContador()) {
							// A reading above VMaxContador is refused with NoValidReading.
							if (medida.getReading() > medidasPers.getVMaxContador()) {
							    throw new BusinessRuleException( ((CenBdiResourceBundle)rb).getString("NoValidReading"), 100);
							} else {
								if (!medidasPers.isNullVMinContador()) {
									contador = medidasPers.getVMaxContador()-medidasPers.getVMinContador();
								} else {
									contador = medidasPers.getVMaxContador();
                                }
							}
						} else {
							contador = 1;
                        }
						valor = medida.getReading()+medida.getTurnNumber()*contador;
					} else { // Caso en que no se ingresa un numero un numero vuelta
                        // Without a turn number, the value continues from the highest value stored
                        // before this date.
                        double lectura_prev = 0.0;
                        double num_vuelta_prev = 0.0;
                        // In the calls shown exactly one of the C or S rows is given and names the
                        // table and key; the first lookup stays in the same partition.
                        if (medidasC != null) {
                            String fec = conversionFecha.format(medidasC.getFecha());
                            String stWhere = "COD_PART_MES_AGR = "+medidasC.getCodPartMesAgr() + " AND COD_MEDIDA="+medidasC.getCodMedida()+
                            " AND CALEN_DESP="+medidasC.getCalenDesp()+" AND FECHA < TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";
                            med_anal =  (Double)CenbdmMedicionC.maxByCriteria( hd.getConn(), stWhere, "VALOR");
                        }
                        if (medidasS != null) {
                            String fec = conversionFecha.format(medidasS.getFecha());
                            String stWhere = "COD_PART_MES_AGR = "+medidasS.getCodPartMesAgr()+" AND COD_MEDIDA="+medidasS.getCodMedida()+
                            " AND FECHA < TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";  
                            med_anal =  (Double)CenbdmMedicionS.maxByCriteria(hd.getConn(), stWhere, "VALOR");
                        }
                        // Nothing in the same partition: the previous month's partition is tried,
                        // then any partition, and with no earlier value at all the caller must
                        // supply a turn number.
                        if (med_anal == null) { // Si no encuentra medición en el mismo mes agrupado, entonces debe buscar de mes anterior
							if (medidasC != null) {
                                String fec = conversionFecha.format(medidasC.getFecha());
                                long langNtWk = 0L;
                                // Previous partition: subtract 100 from the code; e.g. 20240305
                                // becomes 20240205, and a result whose month digits read 99, such
                                // as 20239905, becomes 20231205.
                                String ntWk = (new Long(medidasC.getCodPartMesAgr()-100L)).toString();
                                if (ntWk.substring(4, 6).equals("99")) {
                                    langNtWk = (new Long(ntWk)).longValue()-8700L;
                                } else {
                                    langNtWk = (new Long(ntWk)).longValue();
                                }
                                String stWhere = "COD_PART_MES_AGR = "+langNtWk+" AND COD_MEDIDA="+medidasC.getCodMedida()+
                                " AND CALEN_DESP="+medidasC.getCalenDesp()+" AND FECHA < TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";
                                med_anal = (Double)CenbdmMedicionC.maxByCriteria(hd.getConn(), stWhere, "VALOR");
                            }
                            if (medidasS != null) {
                                String fec = conversionFecha.format(medidasS.getFecha());
                                long langNtWk = 0L;
                                String ntWk = ((new Long(medidasS.getCodPartMesAgr()-100L))).toString();
                                if (ntWk.substring(4, 6).equals("99")) {
                                    langNtWk = (new Long(ntWk)).longValue()-8700L;
                                } else {
                                    langNtWk = (new Long(ntWk)).longValue();
                                }
                                String stWhere = "COD_PART_MES_AGR = "+langNtWk+" AND COD_MEDIDA="+medidasS.getCodMedida()+
                                " AND FECHA < TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";
                                med_anal = (Double)CenbdmMedicionS.maxByCriteria(hd.getConn(), stWhere, "VALOR");
                            }
                            if (med_anal == null) { // Si no encuentra medición para mismo mes agrupado año pasado ni mes agrupado anterior, 
							if (medidasC != null) {
                                String fec = conversionFecha.format(medidasC.getFecha());
                                // Last attempt without a partition, still limited to dates before
                                // this one.
                                String stWhere = "COD_MEDIDA="+medidasC.getCodMedida()+
                                " AND CALEN_DESP="+medidasC.getCalenDesp()+" AND FECHA < TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";
                                med_anal = (Double)CenbdmMedicionC.maxByCriteria(hd.getConn(), stWhere, "VALOR");
                            }
                            if (medidasS != null) {
                                String fec = conversionFecha.format(medidasS.getFecha());
                                String stWhere = "COD_MEDIDA="+medidasS.getCodMedida()+
                                " AND FECHA < TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";
                                med_anal = (Double)CenbdmMedicionS.maxByCriteria(hd.getConn(), stWhere, "VALOR");
                            }
                            if (med_anal == null) { // Si no encuentra medición entonces, debe obligar a ingresar el numero vuelta
							throw new BusinessRuleException( ((CenBdiResourceBundle)rb).getString("IsNecessaryTurnNumber"), 100);
						}
						}
						}
                        if (med_anal != null) {
						valor_anal = med_anal.doubleValue();
							valor_prev = valor_anal;
						// Span computed as above, with the same reading limit.
						if (!medidasPers.isNullVMaxContador()) {
							if (medida.getReading() > medidasPers.getVMaxContador()) {
							throw new BusinessRuleException( ((CenBdiResourceBundle)rb).getString("NoValidReading"), 100);
						} else {
							if (!medidasPers.isNullVMinContador()) {
								contador = medidasPers.getVMaxContador()-medidasPers.getVMinContador();
							} else {
								contador = medidasPers.getVMaxContador();
                                }
							}
						} else {
							contador = 1;
                        }
							// Previous reading = previous value minus whole turns × span. Example
							// with span 1000 and previous value 3250: previous reading 250; a
							// reading of 400 gives 3400, while a reading of 100 is taken as one
							// wrap and gives 3250 + 100 + 1000 − 250 = 4100.
							num_vuelta_prev = valor_prev/contador;
							lectura_prev = valor_prev-((new Double(num_vuelta_prev)).intValue())*contador;
							if (medida.getReading() >= lectura_prev) {
								valor = valor_prev+(medida.getReading()-lectura_prev);
							} else {
								valor = valor_prev+(medida.getReading()+contador-lectura_prev);
                        }
					}
					}
				}
				return valor;
				} catch (SQLException e) {
					// SQL errors carry the bundle's database message; any other exception,
					// including the rule errors thrown above, is rebuilt from its message with
					// code -1.
					throw new BusinessRuleException( -100L , ((CenBdiResourceBundle)rb).getString("ErrorWhileOperatingDatabase"),   e.toString()  );
				} catch( Exception e ) {
					throw new BusinessRuleException( e.getMessage() , -1 );
				} 
	}
  
	/**
	 * Links a freshly inserted row into its measure's chain of INDICE_BASE, INDICE_ANTERIOR and
	 * INDICE_POSTERIOR when the measure has FIndexAnt or FIndexPost set to S; only the sides whose
	 * flag is S are written. It draws a new INDICE_BASE from the table's sequence, takes the
	 * latest earlier row as predecessor and moves the predecessor's former successor behind the
	 * new row; with no earlier row, the earliest later row becomes the successor.
	 */
	public static void updateIndex(CenRqHeaderData hd, ResourceBundle rb, CenbdmMedicionC medidasC, CenbdmMedicionS medidasS, CenbdmMedidas medida) throws BusinessRuleException{
			Vector lstMediciones = new Vector();
			long ind_base = 0L;
			Vector lstPost = new Vector();
			String sCodPartAgr = null;
            Date maxDate;
            CenbdmMedicionC medCPrev;
            long newCodMes; 
            String nCodMes;
            String stWhere3;
            CenbdmMedicionS medSPrev;
      try {
        // Partition unit of the measure, used with the database function Cenbdm_F_MesAgrCode to
        // find rows by date.
        sCodPartAgr = String.valueOf(medida.getCodPartAgr());
        SimpleDateFormat conversionFecha = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (medidasC != null) {
					medCPrev = null;
					String fec = conversionFecha.format(medidasC.getFecha());
					// Without any link flag no sequence is drawn, and the row gets a NULL
					// INDICE_BASE.
					if (medida.getFIndexAnt().equals("S") || medida.getFIndexPost().equals("S")) {
                        Pool dbPool = Pool.getInstance();
          	// New INDICE_BASE for the row, taken from the C sequence.
          	ind_base = dbPool.getSequence("CENBDM_SEQ_MEDICION_C_01");
						String stWhere = "COD_PART_MES_AGR = "+medidasC.getCodPartMesAgr() + " AND COD_MEDIDA="+medidasC.getCodMedida()+
						" AND CALEN_DESP="+medidasC.getCalenDesp()+" AND FECHA < TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";
						// Latest date before this row in the same partition, code and
						// displacement; then the previous month's partition, then any partition.
						maxDate = (Date) CenbdmMedicionC.maxByCriteria(hd.getConn(), stWhere, "FECHA");
						if (maxDate == null) {
                            
                            newCodMes = 0L;
							// Previous partition code as in valueForCounterType; e.g. 20240305
							// gives 20240205.
							nCodMes = (new Long(medidasC.getCodPartMesAgr()-100L)).toString();
							if (nCodMes.substring(4, 6).equals("99")) {
								newCodMes = (new Long(nCodMes)).longValue()-8700L;
							} else {
								newCodMes = (new Long(nCodMes)).longValue();
                            }
							String stWhere1 = "COD_PART_MES_AGR = "+newCodMes + " AND COD_MEDIDA="+medidasC.getCodMedida()+" AND CALEN_DESP="+medidasC.getCalenDesp()+" AND FECHA < TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";
							maxDate = (Date) CenbdmMedicionC.maxByCriteria(hd.getConn(), stWhere1, "FECHA");
							if (maxDate == null) {
								String stWhere2 = "COD_MEDIDA="+medidasC.getCodMedida()+" AND CALEN_DESP="+medidasC.getCalenDesp()+" AND FECHA < TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";
								maxDate = (Date) CenbdmMedicionC.maxByCriteria(hd.getConn(), stWhere2, "FECHA");
								}
							}
						if (maxDate != null) {
							// The predecessor is read by key in the row's own partition; if that
							// misses, e.g. because the date came from an earlier partition, it is
							// searched through Cenbdm_F_MesAgrCode for its date, lowest
							// INDICE_BASE first.
							medCPrev = (CenbdmMedicionC) CenbdmMedicionC.read(hd.getConn(),medidasC.getCodPartMesAgr(), medidasC.getCodMedida(), maxDate, medidasC.getCalenDesp());
							String f = conversionFecha.format(maxDate);
							if (medCPrev == null) {
								lstPost = CenbdmMedicionC.search(hd.getConn()," cod_part_mes_agr = Cenbdm_F_MesAgrCode( TO_DATE('"+f+"','yyyy-mm-dd hh24:mi:ss'), "+
								sCodPartAgr+") AND "+" COD_MEDIDA="+medidasC.getCodMedida()+" AND FECHA = TO_DATE('"+f+"','yyyy-mm-dd hh24:mi:ss')", "INDICE_BASE");
								if (lstPost != null && !lstPost.isEmpty()) {
									medCPrev = (CenbdmMedicionC)  lstPost.elementAt(0);
                                }
                            }
                            // If the predecessor already had a successor, that successor now
                            // follows the new row: its INDICE_ANTERIOR points to the new base and
                            // the new row's INDICE_POSTERIOR to it. Example: chain 7 → 9 with new
                            // row 12 becomes 7 → 12 → 9.
                            if (!medCPrev.isNullIndicePosterior() && medCPrev.getIndicePosterior() != 0L) {
								String wh = "INDICE_BASE = "+medCPrev.getIndicePosterior();
								lstMediciones = CenbdmMedicionC.search(hd.getConn(), wh, null);
								if (lstMediciones != null && !lstMediciones.isEmpty()) {
									CenbdmMedicionC medC = (CenbdmMedicionC)lstMediciones.elementAt(0);
									if (medida.getFIndexAnt().equals("S")) {
                                        medC.setIndiceAnterior(ind_base);
                                    }
									if (medida.getFIndexPost().equals("S")) {
                                        medidasC.setIndicePosterior(medC.getIndiceBase());
                                    }
									medC.update(hd.getConn());
                                }
                            }
							// Then the new row points back to the predecessor and the predecessor
							// forward to the new row.
							if (medida.getFIndexAnt().equals("S")) {
                                medidasC.setIndiceAnterior(medCPrev.getIndiceBase());
                            }
							if (medida.getFIndexPost().equals("S")) {
                                medCPrev.setIndicePosterior(ind_base);
                            }
							medCPrev.update(hd.getConn());
						} else {
							// No earlier row: the earliest later row of the code, over every
							// partition and displacement, becomes the successor.
							String stWhere3C = "COD_MEDIDA="+medidasC.getCodMedida()+" AND FECHA > TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";
							maxDate = (Date) CenbdmMedicionC.minByCriteria(hd.getConn(), stWhere3C, "FECHA");
							// No row on either side: both links are 0.
							if (maxDate == null) {
								if (medida.getFIndexAnt().equals("S")) {
                                    medidasC.setIndiceAnterior(0L);
                                }
								if (medida.getFIndexPost().equals("S")) {
                                    medidasC.setIndicePosterior(0L);
                                }
							} else {
								String f = conversionFecha.format(maxDate);
								lstPost = CenbdmMedicionC.search(hd.getConn()," cod_part_mes_agr = Cenbdm_F_MesAgrCode( TO_DATE('"+f+"','yyyy-mm-dd hh24:mi:ss'),"+
								sCodPartAgr+") AND "+"COD_MEDIDA="+medidasC.getCodMedida()+" AND FECHA = TO_DATE('"+f+"','yyyy-mm-dd hh24:mi:ss')", "INDICE_BASE");
								if (lstPost != null && !lstPost.isEmpty()) {
									medCPrev = (CenbdmMedicionC)  lstPost.elementAt(0);
									if (medida.getFIndexAnt().equals("S")) {
										medidasC.setIndiceAnterior(0L);
										medCPrev.setIndiceAnterior(ind_base);
										medCPrev.update(hd.getConn());
                                    }
									if (medida.getFIndexPost().equals("S")) {
                                        medidasC.setIndicePosterior(medCPrev.getIndiceBase());
                                    }
								} else {
									if (medida.getFIndexAnt().equals("S")) {
                                        medidasC.setIndiceAnterior(0L);
                                    }
									if (medida.getFIndexPost().equals("S")) {
                                        medidasC.setIndicePosterior(0L);
                                    }
                                }
                            }
                        }
                    }
					if (ind_base != 0L) {
						medidasC.setIndiceBase(ind_base);
					} else {
						medidasC.setNullIndiceBase();
                    }
					medidasC.update(hd.getConn());
                }
				if (medidasS != null) {
					medSPrev = null;
					String fec = conversionFecha.format(medidasS.getFecha());
					if (medida.getFIndexAnt().equals("S") || medida.getFIndexPost().equals("S")) {
                        Pool dbPool = Pool.getInstance();
          	ind_base = dbPool.getSequence("CENBDM_SEQ_MEDICION_S_01");
						String stWhere = "COD_PART_MES_AGR = "+medidasS.getCodPartMesAgr() + " AND COD_MEDIDA="+medidasS.getCodMedida()+
						" AND FECHA < TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";
						maxDate = (Date) CenbdmMedicionS.maxByCriteria(hd.getConn(), stWhere, "FECHA");
						if (maxDate == null) {
                            
                            newCodMes = 0L;
							nCodMes = (new Long(medidasS.getCodPartMesAgr()-100L)).toString();
							if (nCodMes.substring(4, 6).equals("99")) {
								newCodMes = (new Long(nCodMes)).longValue()-8700L;
							} else {
								newCodMes = (new Long(nCodMes)).longValue();
                            }
							String stWhere1 = "COD_PART_MES_AGR = "+newCodMes + " AND COD_MEDIDA="+medidasS.getCodMedida()+" AND FECHA < TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";
							maxDate = (Date) CenbdmMedicionS.maxByCriteria(hd.getConn(), stWhere1, "FECHA");
							if (maxDate == null) {
								String stWhere2 = "COD_MEDIDA="+medidasS.getCodMedida()+" AND FECHA < TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";
								maxDate = (Date) CenbdmMedicionS.maxByCriteria(hd.getConn(), stWhere2, "FECHA");
							}
                        }
                        if (maxDate != null) {
							medSPrev = (CenbdmMedicionS) CenbdmMedicionS.read(hd.getConn(), medidasS.getCodPartMesAgr(), medidasS.getCodMedida(), maxDate);
							String f = conversionFecha.format(maxDate);
							if (medSPrev == null) {
								lstPost = CenbdmMedicionS.search(hd.getConn()," cod_part_mes_agr = Cenbdm_F_MesAgrCode( TO_DATE('"+f+"','yyyy-mm-dd hh24:mi:ss'),"+
								sCodPartAgr+") AND "+"COD_MEDIDA="+medidasS.getCodMedida()+" AND FECHA = TO_DATE('"+f+"','yyyy-mm-dd hh24:mi:ss')", "INDICE_BASE");
								if (lstPost != null && !lstPost.isEmpty()) {
									medSPrev = (CenbdmMedicionS)  lstPost.elementAt(0);
                                }
                            }
                            if (!medSPrev.isNullIndicePosterior() && medSPrev.getIndicePosterior() != 0L) {
								String wh = "INDICE_BASE = "+medSPrev.getIndicePosterior();
								lstMediciones = CenbdmMedicionS.search(hd.getConn(), wh, null);
								if (lstMediciones != null && !lstMediciones.isEmpty()) {
									CenbdmMedicionS medS = (CenbdmMedicionS)lstMediciones.elementAt(0);
									if (medida.getFIndexAnt().equals("S")) {
                                        medS.setIndiceAnterior(ind_base);
                                    }
									if (medida.getFIndexPost().equals("S")) {
                                        medidasS.setIndicePosterior(medS.getIndiceBase());
                                    }
									medS.update(hd.getConn());
                                }
                            }
							if (medida.getFIndexAnt().equals("S")) {
                                medidasS.setIndiceAnterior(medSPrev.getIndiceBase());
                            }
							if (medida.getFIndexPost().equals("S")) {
                                medSPrev.setIndicePosterior(ind_base);
                            }
							medSPrev.update(hd.getConn());
						} else {
							stWhere3 = "COD_MEDIDA="+medidasS.getCodMedida()+" AND FECHA > TO_DATE('"+fec+"','yyyy-mm-dd hh24:mi:ss')";
							maxDate = (Date) CenbdmMedicionS.minByCriteria(hd.getConn(), stWhere3, "FECHA");
							if (maxDate == null) {
								if (medida.getFIndexAnt().equals("S")) {
                                    medidasS.setIndiceAnterior(0L);
                                }
								if (medida.getFIndexPost().equals("S")) {
                                    medidasS.setIndicePosterior(0L);
                                }
							} else { 
								String f = conversionFecha.format(maxDate);
								lstPost = CenbdmMedicionS.search(hd.getConn()," cod_part_mes_agr = Cenbdm_F_MesAgrCode( TO_DATE('"+f+"','yyyy-mm-dd hh24:mi:ss'),"+
								sCodPartAgr+") AND "+"COD_MEDIDA="+medidasS.getCodMedida()+" AND FECHA = TO_DATE('"+f+"','yyyy-mm-dd hh24:mi:ss')", "INDICE_BASE");
								if (lstPost != null && !lstPost.isEmpty()) {
									medSPrev = (CenbdmMedicionS)  lstPost.elementAt(0);
									if (medida.getFIndexAnt().equals("S")) {
										medidasS.setIndiceAnterior(0L);
										medSPrev.setIndiceAnterior(ind_base);
										medSPrev.update(hd.getConn());
                                    }
									if (medida.getFIndexPost().equals("S")) {
                                        medidasS.setIndicePosterior(medSPrev.getIndiceBase());
                                    }
								} else {
									if (medida.getFIndexAnt().equals("S")) {
                                        medidasS.setIndiceAnterior(0L);
                                    }
									if (medida.getFIndexPost().equals("S")) {
                                        medidasS.setIndicePosterior(0L);
                                    }
                                }
                            }
                        }
                    }
					if (ind_base != 0L) {
						medidasS.setIndiceBase(ind_base);
					} else {
						medidasS.setNullIndiceBase();
                    }
					medidasS.update(hd.getConn());
        }
              
				} catch (SQLException e) {
                    throw new BusinessRuleException( -100L , ((CenBdiResourceBundle)rb).getString("ErrorWhileOperatingDatabase"),   e.toString()  );
                } catch( Exception e ) {
                    e.printStackTrace();
                    throw new BusinessRuleException( e.getMessage() , -1 );
                }
      }


		public static boolean isUpdatable(CenbdmMedidas medida) {
			return ( medida.getFModificable().equals("S") );
		}
    
		public static boolean isProtected(CenbdmMedidas medida) {
			return ( medida.getFProtegida().equals("S") );
		}

  public static void deleteMeasure(Long codMeasure, Timestamp dateTime, Long calenDesp,
                                      Long opLock, Connection conn, ResourceBundle errorBundle,
                                      CenRqHeaderData header)
            throws BusinessRuleException {

        deleteMeasure(codMeasure, dateTime, calenDesp, opLock, conn, errorBundle, header,true);
    }

    /**
     * Elimina la medida
     * 
     * @param codMeasure
     * @param dateTime
     * @param calenDesp
     * @param opLock
     * @param conn
     * @param errorBundle
     * @param header
     * @return
     *         <p>
     *         <ul><li>DELETED indica que ha sido borrada
     *         <li>NOT_FOUND indica que no se encontro el registro
     *         </ul>
     * @throws BusinessRuleException
     */
    public static CenBdiDeleteMeasurementBatchData deleteMeasure(Long codMeasure, Timestamp dateTime, Long calenDesp, Long opLock,
        Connection conn, ResourceBundle errorBundle,
        CenRqHeaderData header, boolean bCheckProtected) throws BusinessRuleException {
        Log logInstance = Log.getInstance();
        header.setErrBundle(errorBundle);
        
        boolean bIsStringType = false;
        String userId = String.valueOf(header.getUser().getId());
        CenBdiDeleteMeasurementBatchData state = deleteMeasure(codMeasure, dateTime, calenDesp, opLock, conn, errorBundle, userId, bCheckProtected);
        
        // Se recalculan las formulas que dependen de la medida despues de haberse borrado
        if (CenBdiShared.getBdiActivateDeleteRecalc() && state.getState().equals("DELETED")) {
            try {
                // Miramos si estamos en medidas de tipo texto
                CenbdmMedidas medida = CenbdmMedidas.read(conn, codMeasure);
                bIsStringType = medida.getCodTipoValor() == Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam(conn , 11553L));
            } catch (SQLException e) {
                Object[] msg = { e.toString() };
                throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileOperatingDatabase",
                        (((CenBdiResourceBundle) header.getErrBundle())).getString("ErrorWhileOperatingDatabase", msg));
            }
            
            // Las medidas de tipo texto no se recalculan
            if (!bIsStringType) {
                // Ponemos la medida como pendiente de calcular para recalcularla de nuevo
                CenBdiAssignForToMeasurementData forToMeasureDataPte = new CenBdiAssignForToMeasurementData();
                forToMeasureDataPte.setMeasureCode(codMeasure);
                forToMeasureDataPte.setFechaDesde(dateTime);
                forToMeasureDataPte.setFechaHasta(dateTime);
                List lstPteData = new ArrayList();
                lstPteData.add(forToMeasureDataPte);
                
                String szSequencePte = CenBdiBeDoneCalculationData.generateSequencePte(header);

                CenBdiMarkAllMeasuresData markAllMeasuresData = new CenBdiMarkAllMeasuresData(szSequencePte);
                markAllMeasuresData.setTypePending(0);
                markAllMeasuresData.setFlagAutomatic(true);
                CenBdiAssignForToMeasurementHelper.markAllMeasure(header, lstPteData, markAllMeasuresData);
                
                // Y la mandamos a calcular
                CenBdiAssignForToMeasurementData forToMeasureDataCalc = new CenBdiAssignForToMeasurementData();
                forToMeasureDataCalc.setMeasureCode(0L);
                forToMeasureDataCalc.setSequencePte(szSequencePte);
                List lstCalcData = new ArrayList();
                lstCalcData.add(forToMeasureDataCalc);
                
                try {
                    CenBdiAssignForToMeasurementHelper.calculateMeasure(header, lstCalcData, false, true);
                } catch (BusinessRuleException e) {
                    logInstance.error( "Error en el cálculo. Error [" + e.toString() + "]"
                    		+ "Medida:[" + codMeasure.longValue() + "]");
                    logInstance.error( Exception_helper.getStackTrace(e));
                }
            }
        }
        
        return state;
    }
    
    /**
     * Elimina la medida
     * 
     * @param codMeasure
     * @param dateTime
     * @param calenDesp
     * @param opLock
     * @param conn
     * @param errorBundle
     * @throws BusinessRuleException
     */
    public static void deleteMeasure(Long codMeasure, Timestamp dateTime, Long calenDesp, Long opLock,
        Connection conn, ResourceBundle errorBundle) throws BusinessRuleException {
        String userId = "0";
        deleteMeasure(codMeasure, dateTime, calenDesp, opLock, conn, errorBundle, userId);
    }
    
    /**
     * Elimina la medida
     * 
     * @param codMeasure
     * @param dateTime
     * @param calenDesp
     * @param opLock
     * @param conn
     * @param errorBundle
     * @param userId
     * @throws BusinessRuleException
     */
    public static void deleteMeasure(Long codMeasure, Timestamp dateTime, Long calenDesp, Long opLock,
        Connection conn, ResourceBundle errorBundle, String userId) throws BusinessRuleException {
        deleteMeasure(codMeasure, dateTime, calenDesp, opLock, conn, errorBundle, userId, true);
    }
    
    /**
     * Elimina la medida
     * 
     * @param codMeasure
     * @param dateTime
     * @param calenDesp
     * @param opLock
     * @param conn
     * @param errorBundle
     * @param userId
     * @param bCheckProtected
     * @throws BusinessRuleException
     */
    public static CenBdiDeleteMeasurementBatchData deleteMeasure(Long codMeasure, Timestamp dateTime, Long calenDesp, Long opLock,
        Connection conn, ResourceBundle errorBundle, String userId,
        boolean bCheckProtected) throws BusinessRuleException {

        CenBdiDeleteMeasurementBatchData state = new CenBdiDeleteMeasurementBatchData("DELETED", null);
        Log logInstance = null;
        logInstance = Log.getInstance();
        boolean booBorrarTodoDia = false;
        
        // Atributos para eliminar medida cadena
        boolean bIsStringType = false;
        String sWhere = null;
        Collection lisMeCad = null;
        Collection lisMeC = null;
        Collection lisMeS = null;
        CenbdmMedicionCadena meCad = null;
        CenbdmMedicionC meC = null;
        CenbdmMedicionS meS = null;
        Iterator itCad = null;
        Iterator itC = null;
        Iterator itS = null;
        
        String sDateTime = null;
        
        StringBuffer cod = null;
        Long codPartMesAgr = null;
        
        Vector vLisMeCad= null;
        Vector vLisMeC= null;
        Vector vLisMeS= null;
        ArrayList notBlockMea = null;
        boolean bGesCal = true;
        
        try {
            boolean flagBadAction = false;
            boolean flag;
            CenbdmMedidas medida = CenbdmMedidas.read(conn, codMeasure);
            
            if (bCheckProtected) {
                flagBadAction = !(isUpdatable(medida));
                if (!flagBadAction) {
                    flag = isProtected(medida);
                    if (flag) {
                        flagBadAction = true;
                    }
                }
                if (flagBadAction) {
                    throw new CenBusinessRuleException(-100, 
                            "MeasureIsProtectedOrNotUpdatable",
                            (((CenBdiResourceBundle) errorBundle)).getString("MeasureIsProtectedOrNotUpdatable"));
                }
            }
            
            SimpleDateFormat formatoFecha = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
            sDateTime=formatoFecha.format(dateTime);
            
            // Codigo de particion: anio + mes + particion agregada, con dos digitos cada uno
            SimpleDateFormat formatter = new SimpleDateFormat ("yyyy");
            int anio = Integer.parseInt(formatter.format(dateTime));
            formatter = new SimpleDateFormat ("MM");
            int mes = Integer.parseInt(formatter.format(dateTime));
            cod = new StringBuffer();
        	cod.append(anio);
        	if(mes<10){
	        	cod = cod.append("0").append(mes);
        	}else{
        		cod = cod.append(mes);
        	}
        	if (medida.getCodPartAgr()<10){
        		cod = cod.append("0").append(medida.getCodPartAgr());
        	}else{
        		cod = cod.append(medida.getCodPartAgr());
        	}
        	codPartMesAgr = Long.valueOf(cod.toString());
        	                        
            bIsStringType = medida.getCodTipoValor() == Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam(conn , 11553L));
           if (bIsStringType) {
                sWhere = "COD_MEDIDA = '" + codMeasure + "' AND FECHA_TS = TO_DATE('" + sDateTime + "','yyyy-mm-dd HH24:MI:SS') " +
                		" AND COD_PART_MES_AGR='"+codPartMesAgr+"' AND CALEN_DESP='"+calenDesp+"'";
               if (CenBdiShared.getBdiActivarMtz() == 1L && CenBdmMTZ.isComplexMode()&&CenBdiShared.getBdiNoAjustFecLecMed()){
            	   if(medida.getCodPeriodo() > Long.parseLong(CenBdiShared.getBDIHourlyPeriodicity())){
		            	// Periodo inferior al horario: se borra el dia completo
           	       		sWhere = "COD_MEDIDA = '" + codMeasure + "' AND TRUNC(FECHA_TS) = TRUNC(TO_DATE('" + sDateTime + "','yyyy-mm-dd HH24:MI:SS')) " +
		            				" AND COD_PART_MES_AGR='"+codPartMesAgr+"' AND CALEN_DESP='"+calenDesp+"'";
		            	booBorrarTodoDia = true;
		               }
               }
               lisMeCad= CenbdmMedicionCadena.search(conn,sWhere,null);
           	   if(lisMeCad.size()!=1 && !booBorrarTodoDia){
           		state.setState("NOT_FOUND");
           		logInstance.trace((((CenBdiResourceBundle) errorBundle)).getString("ErrorToTakeMeasurement")+". cod:"+ codMeasure + ". Date:"+sDateTime);
                   return state;
          	   }
        	   
                vLisMeCad = new Vector(); 
                notBlockMea = new ArrayList();
                
                vLisMeCad = (Vector)lisMeCad;
                
                bGesCal = true;
               	notBlockMea = getNotBlockedMea(vLisMeCad,bGesCal,conn);
               	
               	if(notBlockMea.size()==lisMeCad.size()){
               		// Si hay que borrar el dia entero se borran todas las cadenas. Si no solo borramos la cadena buscada
           
               		if (booBorrarTodoDia){
               			itCad = lisMeCad.iterator();
               			while(itCad.hasNext()){
		                	meCad = (CenbdmMedicionCadena)itCad.next();
               				meCad.delete(conn);
               			}
               		}else{
               			itCad = lisMeCad.iterator();
               			while(itCad.hasNext()){
		                	meCad = (CenbdmMedicionCadena)itCad.next();
						}
               			meCad.delete(conn);
					}
               	}else{
    			   throw new CenBusinessRuleException(-100, "MeasureNotDeleteHaveBlockMeasurement",
   		                   (((CenBdiResourceBundle) errorBundle)).getString("MeasureNotDeleteHaveBlockMeasurement"));
               	}
            } else {
                if (medida.getGestionCalendario().equals("S")) {
                    if (calenDesp == null) {
                       throw new BusinessRuleException((((CenBdiResourceBundle) errorBundle)).getString("ErrorCalenDesNull"),
                               -100L);
                   }
                    
                   sWhere = "COD_MEDIDA = '" + codMeasure + "' AND FECHA = TO_DATE('" + sDateTime + "','yyyy-mm-dd HH24:MI:SS') " +
                   			" AND COD_PART_MES_AGR='"+codPartMesAgr+"' AND CALEN_DESP='"+calenDesp+"'";
                   if (CenBdiShared.getBdiActivarMtz() == 1L && CenBdmMTZ.isComplexMode()&&CenBdiShared.getBdiNoAjustFecLecMed()){
                	   if(medida.getCodPeriodo() > Long.parseLong(CenBdiShared.getBDIHourlyPeriodicity())){
		                	// Periodo inferior al horario: se borra el dia completo
		               		sWhere = "COD_MEDIDA = '" + codMeasure + "' AND TRUNC(FECHA) = TRUNC(TO_DATE('" + sDateTime + "','yyyy-mm-dd HH24:MI:SS')) " +
		                			" AND COD_PART_MES_AGR='"+codPartMesAgr+"' AND CALEN_DESP='"+calenDesp+"'";
		                	booBorrarTodoDia = true;
		                }       
                   }
                   lisMeC = CenbdmMedicionC.search(conn,sWhere,null);
                   if(lisMeC.size()!=1 && !booBorrarTodoDia){
                	state.setState("NOT_FOUND");
                	logInstance.trace((((CenBdiResourceBundle) errorBundle)).getString("ErrorToTakeMeasurement")+". cod:"+ codMeasure + ". Date:"+sDateTime);
                    return state;
               	   } 
                
                   vLisMeC = new Vector();
                   notBlockMea = new ArrayList();
                   
                   vLisMeC = (Vector) lisMeC;
                   bGesCal = true;
                 	notBlockMea = getNotBlockedMea(vLisMeC,bGesCal,conn);
                 	if(notBlockMea.size()==lisMeC.size()){
                 		// Si hay que borrar el dia entero se borran todas las mediciones. Si no solo borramos la buscada
                         deleteMeasureHistC(codPartMesAgr, codMeasure, dateTime, calenDesp, conn, errorBundle);
                         
                         if (booBorrarTodoDia){
                     		itC = lisMeC.iterator();
	                         while(itC.hasNext()){
			                	meC = (CenbdmMedicionC)itC.next();
			                	updateIndexDelete(conn, errorBundle, meC, null, medida);
			               		meC.delete(conn);
	                         
	                           // Para el historico de eliminación 
	                       	   Double valueMeasurement = null; 
	                           if (meC.isNullValor()) {
	                               valueMeasurement = null;
	                           } else {
	                               valueMeasurement = new Double(meC.getValor());
	                               state.setValue(valueMeasurement);
	                           }
	                           
	                           insertDelMeasurementHistoric(meC.getCodMedida(), meC.getFecha(), valueMeasurement,
	                               meC.getCalenDesp(), meC.getFecHorAct(), meC.getCodUsuarioAct(), meC.getFlag(), 
	                               userId, conn);
	                           
	                         }
                     	}else{
                     		itC = lisMeC.iterator();
		                	while(itC.hasNext()){
		                		meC = (CenbdmMedicionC)itC.next();
			                	}
                     		updateIndexDelete(conn, errorBundle, meC, null, medida);
		               		meC.delete(conn);
	                       
	                         // Para el historico de eliminación 
	                     	   Double valueMeasurement = null; 
	                         if (meC.isNullValor()) {
	                             valueMeasurement = null;
	                         } else {
	                             valueMeasurement = new Double(meC.getValor());
	                             state.setValue(valueMeasurement);
	                         }
	                         
	                         insertDelMeasurementHistoric(meC.getCodMedida(), meC.getFecha(), valueMeasurement,
	                             meC.getCalenDesp(), meC.getFecHorAct(), meC.getCodUsuarioAct(), meC.getFlag(), 
	                             userId, conn);
	                         
                     	}
                	}else{
     			   throw new CenBusinessRuleException(-100, "MeasureNotDeleteHaveBlockMeasurement",
    	                   (((CenBdiResourceBundle) errorBundle)).getString("MeasureNotDeleteHaveBlockMeasurement"));
                	}
                   
                } else {
                   sWhere = "COD_MEDIDA = '" + codMeasure + "' AND FECHA = TO_DATE('" + sDateTime + "','yyyy-mm-dd HH24:MI:SS') " +
                   		" AND COD_PART_MES_AGR='"+codPartMesAgr+"'";
                   if (CenBdiShared.getBdiActivarMtz() == 1L && CenBdmMTZ.isComplexMode()&&CenBdiShared.getBdiNoAjustFecLecMed()){
                	   if(medida.getCodPeriodo() > Long.parseLong(CenBdiShared.getBDIHourlyPeriodicity())){
		                	// Periodo inferior al horario: se borra el dia completo
		               		sWhere = "COD_MEDIDA = '" + codMeasure + "' AND TRUNC(FECHA) = TRUNC(TO_DATE('" + sDateTime + "','yyyy-mm-dd HH24:MI:SS')) " +
		                			" AND COD_PART_MES_AGR='"+codPartMesAgr+"'";
		                	booBorrarTodoDia = true;
		                }    
                   }
                   lisMeS = CenbdmMedicionS.search(conn,sWhere,null);
                   if(lisMeS.size()==1 || booBorrarTodoDia){
	                vLisMeS = new Vector() ;
	                notBlockMea = new ArrayList();
	                
	                vLisMeS = (Vector)lisMeS;
	
	                bGesCal = false;
	               	notBlockMea = getNotBlockedMea(vLisMeS,bGesCal,conn);
	               	
	               	if(notBlockMea.size()==lisMeS.size()){
	               		// Si hay que borrar el dia entero se borran todas las mediciones. Si no solo borramos la buscada
                         deleteMeasureHistS(codPartMesAgr, codMeasure, dateTime, calenDesp, conn, errorBundle);
	               		
	               		if (booBorrarTodoDia){
	               			itS = lisMeS.iterator();
		                         while(itS.hasNext()){
				                	meS = (CenbdmMedicionS)itS.next();
				                	updateIndexDelete(conn, errorBundle, null, meS, medida);
				               		meS.delete(conn);
		                         
		                           // Para el historico de eliminación 
		                       	   Double valueMeasurement = null; 
		                           if (meS.isNullValor()) {
		                               valueMeasurement = null;
		                           } else {
		                               valueMeasurement = new Double(meS.getValor());
		                               state.setValue(valueMeasurement);
		                           }
		                           
		                           insertDelMeasurementHistoric(meS.getCodMedida(), meS.getFecha(), valueMeasurement,
		                               0L, meS.getFecHorAct(), meS.getCodUsuarioAct(), meS.getFlag(), 
		                               userId, conn);
		                           
		                         }
	               		}else{
	               			itS = lisMeS.iterator();
			                 while(itS.hasNext()){
					                	meS = (CenbdmMedicionS)itS.next();
			                	}
	               			updateIndexDelete(conn, errorBundle, null, meS, medida);
		               		meS.delete(conn);
		                 
		                   Double valueMeasurement = null; 
		                   if (meS.isNullValor()) {
		                        valueMeasurement = null;
		                    } else {
		                        valueMeasurement = new Double(meS.getValor());
		                        state.setValue(valueMeasurement);
		                    }
		                   
		                    insertDelMeasurementHistoric(meS.getCodMedida(), meS.getFecha(), valueMeasurement,
		                        0L, meS.getFecHorAct(), meS.getCodUsuarioAct(), meS.getFlag(), 
		                        userId, conn);
		                 
	               		}
	               	}else{
	    			   throw new CenBusinessRuleException(-100, "MeasureNotDeleteHaveBlockMeasurement",
	   	                   (((CenBdiResourceBundle) errorBundle)).getString("MeasureNotDeleteHaveBlockMeasurement"));
	               	}
                   }else{
                 	state.setState("NOT_FOUND");
                 	logInstance.trace((((CenBdiResourceBundle) errorBundle)).getString("ErrorToTakeMeasurement")+". cod:"+ codMeasure + ". Date:"+sDateTime);
                    return state;
               	   }
                }
             }
        } catch (SQLException sqle) {
        	sqle.printStackTrace();
        	logInstance.error("[" + 
        			new Timestamp(System.currentTimeMillis()).toString() +
        			"]: Error [" + 
        			sqle.toString() + "]");
            throw new BusinessRuleException(-100L, (((CenBdiResourceBundle) errorBundle)).getString("ErrorWhileOperatingDatabase"),
                sqle.toString());
        } catch (GcgcCorruptedRegisterException gcre) {
        	gcre.printStackTrace();
        	logInstance.error("[" + 
        			new Timestamp(System.currentTimeMillis()).toString() +
        			"]: Error [" + 
        			gcre.toString() + "]");
            throw new BusinessRuleException(-100L, (((CenBdiResourceBundle) errorBundle)).getString("ErrorWhileOperatingDatabase"),
                gcre.toString());
        }
        return state;
    }

    /**
     * Guarda la medicion borrada en la tabla de mediciones canceladas, si esta activado el historico de borrado
     */
    private static void insertDelMeasurementHistoric(long codMedida, Date fecha, Double valor, long calenDesp,
        Date fecHorActInsert, String userIdInsert, long flag, String userIdDelete, Connection conn)
        throws SQLException, CenBusinessRuleException {
        if (CenBdiShared.getBdiActivateDeleteHis()) {
            CenbdmMedicionCancel medCancel = new CenbdmMedicionCancel();
            medCancel.setCodMedida(codMedida);
            medCancel.setFechaExtended(fecha);
            if (valor == null) {
                medCancel.setNullValor();
            } else {
                medCancel.setValor(valor);
            }
            medCancel.setCalenDesp(calenDesp);
            medCancel.setFecHorInsercionExtended(fecHorActInsert);
            medCancel.setCodUsuarioInsercion(userIdInsert);
            medCancel.setCodUsuarioAct(userIdDelete);
            medCancel.setFlag(flag);
            medCancel.newId();
            medCancel.setFecHorActExtended(new Date(System.currentTimeMillis()));
            medCancel.insert(conn);
        }
    }
	
	
	
	private static void updateIndexDelete(Connection conn, ResourceBundle bundle, CenbdmMedicionC medidasC, CenbdmMedicionS medidasS, CenbdmMedidas medida) throws BusinessRuleException
	{
		Vector lstPrev=new Vector();
		Vector lstPost=new Vector();
		
		String prev="";
	    String post="";
		
	    try {

	    	if(medidasC!=null)
			{
	    		CenbdmMedicionC medCPrev=null;
		    	CenbdmMedicionC medCPost=null;

		    	
		    	if(medidasC.isNullIndiceAnterior()==false && medidasC.getIndiceAnterior()!=0)
		    	{
		    		prev = "INDICE_BASE = "  + medidasC.getIndiceAnterior();	
		    		lstPrev = CenbdmMedicionC.search(conn, prev, null);
		    		if (lstPrev != null && lstPrev.size() != 0) 
				 	{
		    			medCPrev = (CenbdmMedicionC)lstPrev.elementAt(0);
		    			
		    			if(medida.getFIndexPost().equals("S"))
		    			{
				 			if(medidasC.isNullIndicePosterior()==false && medidasC.getIndicePosterior()!=0)
				 			{
				 				medCPrev.setIndicePosterior(medidasC.getIndicePosterior());
				 			}
				 			else
				 			{
				 				medCPrev.setIndicePosterior(0);
				 			}
				 			medCPrev.update(conn);
		    			}
				 	}	
		    	}

		    	
		    	if(medidasC.isNullIndicePosterior()==false && medidasC.getIndicePosterior()!=0)
		    	{
		    		post = "INDICE_BASE = "  + medidasC.getIndicePosterior();
					lstPost = CenbdmMedicionC.search(conn, post, null);
					if (lstPost != null && lstPost.size() != 0) 
				    {
						medCPost = (CenbdmMedicionC)lstPost.elementAt(0);
						
						if(medida.getFIndexAnt().equals("S"))
		    			{
				 			if(medidasC.isNullIndiceAnterior()==false && medidasC.getIndiceAnterior()!=0)
				 			{
				 				medCPost.setIndiceAnterior(medidasC.getIndiceAnterior());
				 			}
				 			else
				 			{
				 				medCPost.setIndiceAnterior(0);
				 			}
				 			medCPost.update(conn);
		    			}
				    }	
		    	}
			}
	    	
	    	
	    	if(medidasS!=null)
			{
		    	CenbdmMedicionS medSPrev=null;
		    	CenbdmMedicionS medSPost=null;

		    	if(medidasS.isNullIndiceAnterior()==false && medidasS.getIndiceAnterior()!=0)
		    	{
		    		prev = "INDICE_BASE = "  + medidasS.getIndiceAnterior();	
		    		lstPrev = CenbdmMedicionS.search(conn, prev, null);
		    		if (lstPrev != null && lstPrev.size() != 0) 
				 	{
		    			medSPrev = (CenbdmMedicionS)lstPrev.elementAt(0);
		    			
		    			if(medida.getFIndexPost().equals("S"))
		    			{
				 			if(medidasS.isNullIndicePosterior()==false && medidasS.getIndicePosterior()!=0)
				 			{
				 				medSPrev.setIndicePosterior(medidasS.getIndicePosterior());
				 			}
				 			else
				 			{
				 				medSPrev.setIndicePosterior(0);
				 			}
				 			medSPrev.update(conn);
		    			}
				 	}	
		    	}

		    	
		    	if(medidasS.isNullIndicePosterior()==false && medidasS.getIndicePosterior()!=0)
		    	{
		    		post = "INDICE_BASE = "  + medidasS.getIndicePosterior();
					lstPost = CenbdmMedicionS.search(conn, post, null);
					if (lstPost != null && lstPost.size() != 0) 
				    {
						medSPost = (CenbdmMedicionS)lstPost.elementAt(0);
						
						if(medida.getFIndexAnt().equals("S"))
		    			{
				 			if(medidasS.isNullIndiceAnterior()==false && medidasS.getIndiceAnterior()!=0)
				 			{
				 				medSPost.setIndiceAnterior(medidasS.getIndiceAnterior());
				 			}
				 			else
				 			{
				 				medSPost.setIndiceAnterior(0);
				 			}
				 			medSPost.update(conn);
		    			}
				    }	
		    	}
			}
	    	

        }
        catch (SQLException e)
		{
        	
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)bundle).getString("ErrorWhileOperatingDatabase"), e.toString());
		}
        catch (Exception e)
		{
        	e.printStackTrace();
			throw new BusinessRuleException(e.getMessage(), -1L);
		}
	}
	
	private static void deleteMeasureHistC(Long codPartAgr, Long codMeasure, Timestamp dateTime, Long calenDesp, Connection conn, ResourceBundle errorBundle) throws BusinessRuleException
	{
		Log logInstance = null;
		logInstance = Log.getInstance();
		String sWhere = null;
		Collection lisMeHisC = null;
		CenbdmMedicionCHis meHisC = null;
		Iterator itC = null;
		String sDateTime = null;
		
		
		 try 
		 {
			 
			 	/*Construcción del sWhere*/
			 	
			 	SimpleDateFormat formatoFecha = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			 	sDateTime = formatoFecha.format(dateTime);
			 	

			 	sWhere = "COD_MEDIDA = '" + codMeasure + "' AND FECHA = TO_DATE('" + sDateTime + "','yyyy-mm-dd HH24:MI:SS')  AND COD_PART_MES_AGR='" + codPartAgr + "' AND CALEN_DESP='" + calenDesp + "'";
			 	
			 	
			 	lisMeHisC = CenbdmMedicionCHis.search(conn,sWhere,null);
			 	
			 	
	 			for(itC = lisMeHisC.iterator(); itC.hasNext();)
				{
	 				meHisC = (CenbdmMedicionCHis)itC.next();
					meHisC.delete(conn);
				}		 	
			 	
			
		 }
		 catch(SQLException sqle)
		 {
			 logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
			 throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), sqle.toString());
		 }
		 catch(GcgcCorruptedRegisterException gcre)
		 {
			 logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + gcre.toString() + "]");
			 throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), gcre.toString());
		 }		
	}

	
	
	private static void deleteMeasureHistS(Long codPartAgr, Long codMeasure, Timestamp dateTime, Long calenDesp, Connection conn, ResourceBundle errorBundle) throws BusinessRuleException
	{
		Log logInstance = null;
		logInstance = Log.getInstance();		
		String sWhere = null;
		Collection lisMeHisS = null;
		CenbdmMedicionSHis meHisS = null;
		Iterator itS = null;
		String sDateTime = null;
		
		
		 try 
		 {
			 	 
			 	/*Construcción del sWhere*/
			 	
			 	SimpleDateFormat formatoFecha = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			 	sDateTime = formatoFecha.format(dateTime);

			 	sWhere = "COD_MEDIDA = '" + codMeasure + "' AND FECHA = TO_DATE('" + sDateTime + "','yyyy-mm-dd HH24:MI:SS')  AND COD_PART_MES_AGR='" + codPartAgr + "'";
			 	

			 	lisMeHisS = CenbdmMedicionSHis.search(conn,sWhere,null);
			 	
			 	
	 			for(itS = lisMeHisS.iterator(); itS.hasNext();)
				{
	 				meHisS = (CenbdmMedicionSHis)itS.next();
					meHisS.delete(conn);
				}		 	
			 	
			
		 }
		 catch(SQLException sqle)
		 {
			 logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
			 throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), sqle.toString());
		 }
		 catch(GcgcCorruptedRegisterException gcre)
		 {
			 logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + gcre.toString() + "]");
			 throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), gcre.toString());
		 }		
	}
	
	
	private static void lastMeasureMaxMin(CenbdmMedidas me, java.sql.Date date, double value, long calenDesp, CenRqHeaderData header)throws BusinessRuleException
	{
		Date fechHorAct = new Date(System.currentTimeMillis());
		boolean fValor = false;
		boolean mMed = false;

	 		//Comprobaciones Fecha Valor
			if (me.getFGuardaValor().equals("S"))
			{
		 		if(me.isNullFechaValor()){
		 			fValor = true;
		 		}
		 		else if (date.compareTo(me.getFechaValor()) >= 0)
		 		{
		 			fValor = true;
		 		}
		 		
		 		if (fValor)
		 		{
		 			me.setFechaValorExtended(date);
		 			me.setValor(value);
		 			if (me.getGestionCalendario().equals("S"))
		 			{
		 				me.setCalenDesp(calenDesp);
		 			}
		 			me.setFecHorActExtended(fechHorAct);
		 			me.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
		 		}			
			}
	    	/*Comprobaciones Max-Min*/
			if (me.getFGuardaMaxmin().equals("S"))
			{

		 		if (me.isNullMaximoMed()){
		 			mMed = true;
		 		}
		 		else if (value > (me.getMaximoMed()))
		 		{
		 			mMed = true;
		 		}
		 		else{
		 			mMed = false;
		 		}
		 		
		 		if (mMed)
		 		{
		 			me.setMaximoMed(value);
		 			me.setFecHorActExtended(fechHorAct);
		 			me.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
		 		}
		 		
		 		if (me.isNullMinimoMed()){
		 			mMed = true;
		 		}
		 		else if (value < me.getMinimoMed())
		 		{
		 			mMed = true;
		 		}
		 		else{
		 			mMed = false;
		 		}
		 		
		 		if (mMed)
		 		{
		 			me.setMinimoMed(value);
		 			me.setFecHorActExtended(fechHorAct);
		 			me.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
		 		}
		 			
					
			}	
	   }
	
	
	/**
	 * Coloca en <c>wcMIRDDestine CenBdiMeasureReadingsValuesData</c> los datos
	 * de la medida guardada en la base de datos. Si todo ha ido correctamente
	 * devuelve true.
	 * 
	 * @param wcMIRDOrigin		Datos que caracterizan el 'INSERT'
	 * @param wcMIRDDestine		Datos de la medida guardada
	 * @return	true			si todo el proceso ha ido correctamente
	 */
	public static boolean getMeasureInsertReturn(Connection conn, CenBdiMeasureReadingsValuesData wcMIRDOrigin, CenBdiMeasureReadingsValuesData wcMIRDDestine,  ResourceBundle  errorBundle) throws BusinessRuleException
	{
	    CenbdmMedidas lMedInsMeasure                = null;
	    CenbdmMedicionS lMedInsMeasureS             = null;
	    CenbdmMedicionC lMedInsMeasureC             = null;
	    CenbdmMedicionCadena lMedInsMeasureCad      = null;
	    
	    long            lMedInsCodPartMesAgr        = 0;
	    long            lMeasurementCode            = 0;
	    Date             jsqldFecha                 = null;
	    boolean         bIsStringType               = false;
		String sErrorCode = "ErrorWhileOperatingDatabase";
		Log logInstance = null;
		logInstance = Log.getInstance();
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del proceso getMeasureInsertReturn");
	    try
	    {
	            
	            lMeasurementCode       = wcMIRDOrigin.getMeasureCode();

	            if (!wcMIRDOrigin.getMeasurePersistenceObjectIsNull())
	            	lMedInsMeasure = wcMIRDOrigin.getMeasurePersistenceObject();
	            else
	            	lMedInsMeasure = CenbdmMedidas.read (conn, lMeasurementCode);

	            lMedInsCodPartMesAgr = getCodPartMesAgr(lMedInsMeasure.getCodPartAgr(),
	                                                    wcMIRDOrigin.getMeasureDate());
	            
	            logInstance.info("Información de Vuelta : El codigo de partición es ["+lMedInsCodPartMesAgr+"]");
	            
	            jsqldFecha             = new Date(wcMIRDOrigin.getMeasureDate().getTime());

	          logInstance.info("Información de Vuelta : La fecha es ["+jsqldFecha.toString()+"]");
	           
	            if (lMedInsMeasure.isNullGestionCalendario())
	                lMedInsMeasure.setGestionCalendario("N");

	           
	            
	            
	            // Ver si el tipo de valor es Cadena
	            bIsStringType = (lMedInsMeasure.getCodTipoValor() ==
	                     Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam(conn,
	                                                      11553L)));

	            

	            /* El tipo de objeto a leer depende de la gestion de calendario
				 * y del tipo de valor.
				 */
				
				// Medidas de tipo valor Cadena
				if (bIsStringType)
				{
					logInstance.info("Información de Vuelta : La medida es Cadena");
					
					lMedInsMeasureCad                     = CenbdmMedicionCadena.read(conn, lMedInsCodPartMesAgr,lMeasurementCode, wcMIRDOrigin.getMeasureDate(),wcMIRDOrigin.getCalendarDespl());

					wcMIRDDestine.setMeasureCode         (lMedInsMeasureCad.getCodMedida());
					wcMIRDDestine.setMeasureDate         (lMedInsMeasureCad.getFechaTs());
					wcMIRDDestine.setCalendarDespl       (lMedInsMeasureCad.getCalenDesp());   
					wcMIRDDestine.setOptimistLock        (lMedInsMeasureCad.getOptimistLock());
					wcMIRDDestine.setDescValueEnum       (lMedInsMeasureCad.getValor());
					wcMIRDDestine.setFlagPi              ("" + lMedInsMeasureCad.getFlag());
					wcMIRDDestine.setFecHorAct            (new Timestamp(lMedInsMeasureCad.getFecHorAct(). getTime()));
					wcMIRDDestine.setCodUserAct           (lMedInsMeasureCad.getCodUsuarioAct()); 
				}
				
				// Medidas con gestion de Calendario.
				else if (lMedInsMeasure.getGestionCalendario().equalsIgnoreCase("S"))
				{
					logInstance.info("Información de Vuelta : La medida tiene Gestión de Calendario");
					
					lMedInsMeasureC                 = CenbdmMedicionC.read   (conn, lMedInsCodPartMesAgr,
																		      lMeasurementCode,jsqldFecha,
									  	                                      wcMIRDOrigin.getCalendarDespl());					
					wcMIRDDestine.setMeasureCode         (lMedInsMeasureC .getCodMedida());
					wcMIRDDestine.setMeasureDate         (new Timestamp(lMedInsMeasureC .getFecha(). getTime()));
					wcMIRDDestine.setCalendarDespl       (lMedInsMeasureC .getCalenDesp());   
					wcMIRDDestine.setOptimistLock        (lMedInsMeasureC .getOptimistLock());
					wcMIRDDestine.setValue               (lMedInsMeasureC .getValor());
					wcMIRDDestine.setFlagPi              ("" + lMedInsMeasureC .getFlag());
					wcMIRDDestine.setFecHorAct            (new Timestamp(lMedInsMeasureC. getFecHorAct().  getTime()));
					wcMIRDDestine.setCodUserAct           (lMedInsMeasureC .getCodUsuarioAct());   
				}

				// Medidas sin gestion de Calendario
				else
				{
					logInstance.info("Información de Vuelta : La medida NO tiene Gestión de Calendario");
					
					lMedInsMeasureS                 = CenbdmMedicionS.read  (conn, lMedInsCodPartMesAgr,
																			 lMeasurementCode,jsqldFecha);
			     	wcMIRDDestine.setMeasureCode         (lMedInsMeasureS . getCodMedida());
					wcMIRDDestine.setMeasureDate         (new Timestamp(lMedInsMeasureS . getFecha(). getTime()));
					wcMIRDDestine.initCalendarDespl();   
					wcMIRDDestine.setOptimistLock        (lMedInsMeasureS . getOptimistLock());
					wcMIRDDestine.setValue               (lMedInsMeasureS . getValor());
					wcMIRDDestine.setFlagPi              ("" + lMedInsMeasureS . getFlag());
					wcMIRDDestine.setFecHorAct            (new Timestamp(lMedInsMeasureS. getFecHorAct().  getTime()));
					wcMIRDDestine.setCodUserAct           (lMedInsMeasureS . getCodUsuarioAct());   
				}               
	    }
	    catch(SQLException e)
	    {
	    	Object[] errores = {e.toString()};
	    	logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		  throw new BusinessRuleException(-100L, sErrorCode,((CenBdiResourceBundle)errorBundle).getString(sErrorCode,errores));
	    }
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN del proceso getMeasureInsertReturn");
	    return true;
	}	
	
	
	/**
	 * Devuelve el código de la partición Mes-Año para la unidad de agregacion
	 * y la fecha pasada.
	 *
	 * @param lCodPartAgr Código de la Unidad de Agregacion
	 * @param ttFecha Fecha activa
	 * @return El valor de la columna COD_PART_MES_AGR de
	 * TAB_PART_MES_AGR.
	 */
	public static long getCodPartMesAgr(long lCodPartAgr, Timestamp ttFecha)
	{
	    String         zsFecha          = null;
	    StringTokenizer stklocalToken   = null;
	    StringBuffer   sbCodPartMesArg  = null;
	    int            iCounter         = 0;
	    long           lResult          = 0;
	    
	    sbCodPartMesArg  = new StringBuffer();

	    zsFecha          = ttFecha.toString();

	    // Tokenizar la fecha
	    stklocalToken = new StringTokenizer(zsFecha, "-");

	    // Quitar el "Dia" que está a la derecha de la fecha
	    for (iCounter = 0; iCounter < 2; iCounter++)
	      sbCodPartMesArg.append(stklocalToken.nextToken());

	    // Obtener el código de partición
	    if (lCodPartAgr < 10)
	    {
	      sbCodPartMesArg.append('0');
	      sbCodPartMesArg.append(lCodPartAgr);
	    }
	    else
	      sbCodPartMesArg.append(lCodPartAgr);

	    lResult = (new Long(sbCodPartMesArg.toString()).longValue());

	    return lResult;

	}
	
	
	/**
	 * Método que se encargará de ir validando cada una de las medidas que llegan para guardar.
	 * Además, se encarga de actualizar los atributos chequeo valor máximo/mínimo, calendario,
	 * fecha valor, etc.
	 *
	 * @param List lstData
	 * @param CenRqHeaderData header
	 * @return ArrayList
	 */
	public static ArrayList validationMeasurement(List lstData, CenRqHeaderData header)throws BusinessRuleException
	{
		ArrayList aReturnData = null;
		CenBdiBdmEFFormData pEFFormData = null;
		Vector    vCenbdmValRango = null;
		
		CenBdiMeasureReadingsValuesData measureData = null;
	 	CenbdmMedidas pCenbdmMedidas = null;
	 	

	 	Double  doValue = null;
	 	Date dtDate = null;
	 	
	 	String valCVInLimit = null;
	 	String valCVOutLimit = null;
	 	
	 	boolean bIsStringType = false;
	 	
		Hashtable hashData = new Hashtable(1000);
		Hashtable hashDates = new Hashtable(1000);
		Hashtable hashValRango = new Hashtable(25);
		
		try
		{
			
			vCenbdmValRango = new Vector();

	 		aReturnData = new ArrayList(lstData.size());
	 		
	 		
	 		/* Controlar si el objeto ha sido leído o no previamente.
			 * En caso negativo, llamar al objeto de persistencia
			 * homólogo
			 */
	 		setMeasurePersistenceObjects(header, lstData);
	 		
	 		//Cargo los códigos de dentro y fuera de límites
		 	valCVInLimit = CenBdiShared.getPropertyValueCodeInLimit();
		 	valCVOutLimit = CenBdiShared.getPropertyValueCodeOutLimit();

	 		
	 		for(int i=0;i<lstData.size();i++)
	 		{
	 			measureData =(CenBdiMeasureReadingsValuesData)lstData.get(i);
	 			dtDate = new Date(measureData.getMeasureDate().getTime());

	 			if (!measureData.getValueIsNull())
		    		doValue = new Double(measureData.getValue());



	
		 		
			 		if (!measureData.getMeasurePersistenceObjectIsNull())
			 			pCenbdmMedidas = measureData.getMeasurePersistenceObject();
			 		else
			 			pCenbdmMedidas = CenbdmMedidas.read (header.getConn(), measureData.getMeasureCode());
			 	
				    bIsStringType = (pCenbdmMedidas.getCodTipoValor() ==
		                     Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam       (header, 
		                                                      11553L)));
	
					if (bIsStringType)
					{
						measureData.setFlagOK(1L);
						measureData.setFlagPi(valCVInLimit);
					}
					else
					{
				    	
				    	//Chequeo si la medida tiene Validaciones para coger sus rangos de validación.
				    	//Este proceso lo hago para evitar hacer tantas consultas a BBDD, ya que compruebo si para una medida
				    	//ya los he recuperado anteriormente.
				    	//Compruebo si la medida tiene Validaciones
				    	if ("S".equals(pCenbdmMedidas.getTieneValidaciones()))
				    	{
				    		//Ya la he cogido anteriormente.
				    		if (hashValRango.containsKey(new Long(measureData.getMeasureCode())))
				    		{
				    			vCenbdmValRango = (Vector)hashValRango.get(new Long(measureData.getMeasureCode()));
				    		}
				    		//No la he cogido anteriormente.
				    		else
				    		{
				    			vCenbdmValRango = CenbdmValRango.search(header.getConn(), "COD_MEDIDA = " + measureData.getMeasureCode(), "ORDEN_EJECUCION");
				    			hashValRango.put(new Long(measureData.getMeasureCode()), vCenbdmValRango);
				    		}
				    	}
				    	
				    	if (!vCenbdmValRango.isEmpty() && !measureData.getValueIsNull())
				    	{
				    		pEFFormData = inicializarPData(pCenbdmMedidas, doValue);
							
				    		calculateValidationRanges(vCenbdmValRango, pEFFormData, measureData, pCenbdmMedidas, dtDate, true, hashData, hashDates, header.getErrBundle(), header);
							
				    		updateHashTables(hashData, hashDates, measureData);

				    	}		    	
				    	//Si no se cumple la condición, sigue la ejecución por defecto				    	
				    	else
				    	{
				    		validateMaxMin(header, measureData, pCenbdmMedidas, valCVInLimit, valCVOutLimit);
				    	}
					 	
				    	//Vuelvo a inicializar el vector vCenbdmValRango
				    	vCenbdmValRango = new Vector();
					}
				
					aReturnData.add(measureData);		 			 				
				 		
				 	 		

	 		}

			
		}
		catch (SQLException e)
		{
          Object[] msg = {e.toString()}; 
          throw Exception_helper.convertToCenBusinessRuleException(e,
                                                           -100,
                                                           "ErrorWhileOperatingDatabase",
                                                           ((CenBdiResourceBundle)header.getErrBundle()).
                                                                            getString("ErrorWhileOperatingDatabase", msg));
		}
		return aReturnData;
	}

  /**
   * Mira si la medida es menor o igual que el Valor Max. y mayor o igual que el Valor Min. de la medida.
   * 
   * @param header [CenRqHeaderData] with the of connection and the code of message error. (IN)
   * @param measureData [CenBdiMeasureReadingsValuesData] with the information about a measurement. (IN/OUT)
   * @param medidasPers
   * @param valCVInLimit
   * @param valCVOutLimit
   * @throws CenBusinessRuleException
   */

  private static void validateMaxMin(
      CenRqHeaderData header,
      CenBdiMeasureReadingsValuesData measureData,
      CenbdmMedidas medidasPers,
      String valCVInLimit,
      String valCVOutLimit)
    throws CenBusinessRuleException
  {
    double valorMedicion = 0.0;
    double valMaxMedida = 0.0;
    double valMinMedida = 0.0;

    if (!measureData.getFlagPiIsNull())
    {
      valCVInLimit = measureData.getFlagPi();
    }
    valMaxMedida = medidasPers.getValorMax();
    valMinMedida = medidasPers.getValorMin();
    valorMedicion = measureData.getValue();

    if (measureData.getValueIsNull())
    {
      measureData.setFlagOK(1L);
      measureData.setFlagPi(valCVInLimit);
    }
    else if ((medidasPers.isNullValorMax()) && (medidasPers.isNullValorMin()))
    {
      measureData.setFlagOK(1L);
      measureData.setFlagPi(valCVInLimit);
    }
    else if (!medidasPers.isNullValorMax() && !medidasPers.isNullValorMin())
    {
      if ((valorMedicion <= valMaxMedida) && (valorMedicion >= valMinMedida))
      {
        measureData.setFlagOK(1L);
        measureData.setFlagPi(valCVInLimit);
      }
      else
      {
        measureData.setFlagOK(0L);
        measureData.setFlagPi(valCVOutLimit);
      }
    }
    else if (medidasPers.isNullValorMax())
    {
      if (valorMedicion >= valMinMedida)
      {
        measureData.setFlagOK(1L);
        measureData.setFlagPi(valCVInLimit);
      }
      else
      {
        measureData.setFlagOK(0L);
        measureData.setFlagPi(valCVOutLimit);
      }
    }
    else if (medidasPers.isNullValorMin())
    {
      if (valorMedicion <= valMaxMedida)
      {
        measureData.setFlagOK(1L);
        measureData.setFlagPi(valCVInLimit);
      }
      else
      {
        measureData.setFlagOK(0L);
        measureData.setFlagPi(valCVOutLimit);
      }
    }
  } // fin validateMaxMin

  /**
   * Metodo que calcula los rangos validos de una medida.
   *
   * @param header [CenRqHeaderData] with the of connection and the code of message error. (IN)
   * @param measureData [CenBdiMeasureReadingsValuesData] with the information about a measurement. (IN)
   * @return Vector de bean's de CENBDM_VAL_RANGO
   * @throws BusinessRuleException
   */
  private static Vector rangoMeasurement(CenRqHeaderData header,
                                            CenBdiMeasureReadingsValuesData measureData)
      throws BusinessRuleException
  {
    Vector vValRangoReturn = null;
    Log logInstance = null;
    StringBuffer sbQuery = null;

    try
    { logInstance = Log.getInstance();
      RegOutBD reg = null;
      String codValidacion = null;
      String codMedida = null;
      String ordenEjecucion = null;
      String fechaIni = null;
      String fechaFin = null;
      java.util.Date fechaI = new java.util.Date();
      java.util.Date fechaF = new java.util.Date();
      ArrayList lstValRango = new ArrayList();
      vValRangoReturn = new Vector();
      CenbdmValRango pCenbdmValRango = new CenbdmValRango();
      int anterior = 0;
      int posterior = 0;
      
      try
      { sbQuery = new StringBuffer();
        sbQuery.append( "SELECT COD_VALIDACION, COD_MEDIDA, ORDEN_EJECUCION, FECHA_INI, " );
        sbQuery.append( "FECHA_FIN" );
        sbQuery.append( " FROM CENBDM_VAL_RANGO WHERE COD_MEDIDA = " );
        sbQuery.append( measureData.getMeasureCode() );
        sbQuery.append( " ORDER BY ORDEN_EJECUCION" );
        lstValRango = DynamicQueryObject.executeTempSentence(header.getConn(), sbQuery.toString());
      }
      catch( CenDynamicQueryTooManyRowsException e )
      { Object[] errArg = { e.toString() };
        throw Exception_helper.convertToCenBusinessRuleException
            ( e, -100, "ErrorWhileOperatingDatabase",
              ((CenBdiResourceBundle)header.getErrBundle()).getString
              ("ErrorWhileOperatingDatabase", errArg));
      }
      catch( CenDynamicQueryTimeOutException e )
      { Object[] errArg = { e.toString() };
        throw Exception_helper.convertToCenBusinessRuleException
            ( e, -100, "ErrorWhileOperatingDatabase",
              ((CenBdiResourceBundle)header.getErrBundle()).getString
              ("ErrorWhileOperatingDatabase", errArg));
      }
      catch( CenDynamicQueryNoDataFoundException e )
      { logInstance.detail("Hay 0 validaciones para la medida "
                             + measureData.getMeasureCode());
      }
      catch( java.sql.SQLException e )
      { Object[] errArg = { e.toString() };
        throw Exception_helper.convertToCenBusinessRuleException
            ( e, -100, "ErrorWhileOperatingDatabase",
              ((CenBdiResourceBundle)header.getErrBundle()).getString
              ("ErrorWhileOperatingDatabase", errArg));
      }

      logInstance.detail("Hay " + lstValRango.size() + " validaciones para la medida "+ measureData.getMeasureCode());

      for (int i = 0; i < lstValRango.size(); i++)
      { reg = ( RegOutBD )( RegOutBD )lstValRango.get( i );
        codValidacion = reg.getString();
        codMedida = reg.getString();
        ordenEjecucion = reg.getString();
        fechaIni = reg.getString();
        fechaFin = reg.getString();
        if( fechaIni != null )
        {
          fechaI = DateConverse.stringLargerToDate( fechaIni );
          posterior = measureData.getMeasureDate().compareTo(new java.sql.Timestamp(fechaI.getTime()));
        }
        else
        { fechaI = null;
          posterior = 1;
        }
        if( fechaFin != null )
        {
          fechaF = DateConverse.stringLargerToDate( fechaFin );
          anterior = measureData.getMeasureDate().compareTo(new java.sql.Timestamp(fechaF.getTime()));
        }
        else
        { fechaF = null;
          anterior = -1;
        }
        if( ( posterior > 0 ) && ( anterior < 0 ) )
        {
          pCenbdmValRango = CenbdmValRango.read( header.getConn(),
              Long.parseLong( codMedida ),
              Long.parseLong( ordenEjecucion ),
              Long.parseLong( codValidacion ),
              new java.sql.Date(fechaI.getTime()));
          vValRangoReturn.addElement( pCenbdmValRango );
        }
      }
      return vValRangoReturn;
    }
    catch( java.sql.SQLException e )
    { Object[] errArg = { e.toString() };
      throw Exception_helper.convertToCenBusinessRuleException
          ( e, -100, "ErrorWhileOperatingDatabase",
            ((CenBdiResourceBundle)header.getErrBundle()).getString
            ("ErrorWhileOperatingDatabase", errArg));
    }
    catch( Exception e )
    { throw Exception_helper.convertToCenBusinessRuleException
          ( e, -100, ((CenBdiResourceBundle)header.getErrBundle()).getString
            ("ErrorWhileExecutingMethod"), e.toString());
    }
  }


  /**
   * Metodo que calcula si una un rango es efectivo o no.
   *
   * @param fechaI
   * @param fechaF
   * @param fechaActual
   * @return boolean vigente
   */
  private static boolean effectiveValidation(java.util.Date fechaI, java.util.Date fechaF, java.util.Date fechaActual)
  { Log logInstance = Log.getInstance();
    boolean bVigente = true;
    try
    { if( ( fechaI == null ) && ( fechaF == null ) )
      { bVigente = true;
      }
      else if( ( fechaI == null ) && ( fechaF != null ) )
      { if( fechaActual.getTime() < fechaF.getTime() )
        {
          bVigente = true;
        }
        else
        {
          bVigente = false;
        }
      }
      else if( ( fechaF == null ) && ( fechaI != null ) )
      { if( fechaActual.getTime() >= fechaI.getTime() )
        {
          bVigente = true;
        }
        else
        {
          bVigente = false;
        }
      }
      else if( ( fechaI != null ) && ( fechaF != null ) )
      { if( ( fechaActual.getTime() >= fechaI.getTime() ) &&
            ( fechaActual.getTime() < fechaF.getTime() ) )
        { bVigente = true;
        }
        else
        { bVigente = false;
        }
      }
    }
    catch( Exception e )
    { logInstance.error(Exception_helper.getStackTrace(e));
    }
    return bVigente;
  }


  /**
   * Calcula el campo FLAG_PI con el calculo de las formulas de la CENBDT_FOR.
   *
   * @param header [CenRqHeaderData] with the of connection and the code of message error. (IN)
   * @param validacionPers [CenbdmValidacion] with the validation to apply. (IN)
   * @param bValFor
   * @param pData
   * @param adtDate date used in the calculation.
   * @return Long flagPi
   */
  private static Long calcuFlag( CenRqHeaderData header,
      CenbdmValidacion validacionPers,
      boolean bValFor,
      CenBdiBdmEFFormData pData, java.sql.Date adtDate)
  { Log logInstance = Log.getInstance();
    Long flagPi = null;
    try
    { if(bValFor)
      { if(validacionPers.getSiFlag().equals("S"))
        { if(validacionPers.getSiCalcFlag().equals("S"))
          { flagPi = CenBdiCalculateHelper.calculateFlag(header, validacionPers.getSiFlagFor(),
                                                        pData, adtDate);
          }
          else if(validacionPers.getSiCalcFlag().equals("N"))
          { flagPi = null;
          }
        }
        else if(validacionPers.getSiFlag().equals("N"))
        { flagPi = null;
        }
      }
      else
      { if(validacionPers.getNoFlag().equals("N"))
        { if(validacionPers.getNoCalcFlag().equals("N"))
          { flagPi = CenBdiCalculateHelper.calculateFlag(header, validacionPers.getNoFlagFor(),
                                                        pData, adtDate);
          }
          else if(validacionPers.getNoCalcFlag().equals("S"))
          { flagPi = null;
          }
        }
        else if(validacionPers.getNoFlag().equals("S"))
        { flagPi = null;
        }
      }
    }
    catch( Exception e )
    { logInstance.error(Exception_helper.getStackTrace(e));
    }
    return flagPi;
  }

  /**
   * Metodo que actualiza las hashTable, que se usan para calcular las MedidasPrevias, y Persitencias.
   *
   * @param hashData
   * @param hashDate
   * @param measureData
   */
  private static void updateHashTables(Hashtable hashData,Hashtable hashDate, CenBdiMeasureReadingsValuesData measureData)
  { Date ldtDate = null;
    Date ldtDateHash = null;
    String strKey = null;
    String strKey2 = null;
    ldtDate = new Date(measureData.getMeasureDate().getTime());
    if (ldtDate !=null)
    { strKey = measureData.getMeasureCode() + " " +
        SQLLanguageHelper.simpleDateToFullString(ldtDate);
      hashData.put(strKey,measureData);
      strKey2 = measureData.getMeasureCode() + "";
      if (hashDate.containsKey(strKey2))
      { ldtDateHash = (Date)hashDate.get(strKey2);
        if (ldtDateHash.before(ldtDate) )
        { hashDate.put(strKey2, ldtDate);
        }
      }
      else
      { hashDate.put(strKey2, ldtDate);
      }
    }
  }

  /**
   * Metodo que genera un registro del CenBdiBdmEFFormData con los limites y el gradiente de la medida.
   *
   * @param pMedida
   * @param doValMeasurement
   * @return CenBdiBdmEFFormData -- registro nuevo con los valores de la medida
   */
  private static CenBdiBdmEFFormData inicializarPData(CenbdmMedidas pMedida, Double doValMeasurement)
  { CenBdiBdmEFFormData pData = null;
    pData = new CenBdiBdmEFFormData();
    pData.setLimitDown(new Double(pMedida.getValorMin()));
    pData.setLimitUp(new Double(pMedida.getValorMax()));
    pData.setValMeasurement(doValMeasurement);
    if (!(pMedida.isNullGradiente()))
    { pData.setGradient(new Double(pMedida.getGradiente()));
    }
    return pData;
  }


  /**
   * Método updatePData Actualiza las persistencias y las medidas previas
   * al pData con el valor recibido si la validación CENBDM_VALIDACION
   * tiene persistencia y/o la medida previa.
   *
   * @param pData
   * @param pValidacion
   * @param pMedida
   * @param ldtDate
   * @param hashData
   * @param hashDate
   * @param header
   * @return Long loReturn
   * @throws BusinessRuleException
   */
  private static Long updatePData(CenBdiBdmEFFormData pData,
      CenbdmValidacion pValidacion, CenbdmMedidas pMedida, java.sql.Date ldtDate,
      Hashtable hashData,Hashtable hashDate, CenRqHeaderData header)
      throws BusinessRuleException
  { Double doValue = null;
    String strFormula = null;
    CenbdtFor pFormula = null;
    Long loReturn = null;
    Long loValue = null;
    Long loPersistence = null;
    Connection conn = header.getConn();
    CenBdiBdmEFFormDataMeasurements pDataMea = null;
    long loIdFor = 0;

    try
    { // Se revisan la formula de validacion y las formulas de FLAG_PI del si y del no
      for(int i = 0; i < 3; i++)
      { if(i == 0)
        { loIdFor = pValidacion.getValFor();
        }
        else if (i == 1)
        { loIdFor = pValidacion.getSiFlagFor();
        }
        else if (i == 2)
        { loIdFor = pValidacion.getNoFlagFor();
        }
        pFormula = CenbdtFor.read(conn, loIdFor);
        if (pFormula != null)
        { strFormula = pFormula.getDesIdiSql();
          if (strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorGradient()) >= 0)
          { pDataMea = CenBdiValCodesMeasurementHelper.findPrevMeasurement(pMedida,ldtDate,hashData,
                                                                           hashDate,header.getErrBundle(), header);
            if (pDataMea !=null)
            { doValue = pDataMea.getValue();
              pData.setPrevMeasurement(doValue);
            }
            if (pDataMea !=null)
            { loValue = new Long(pDataMea.getNumSamples());
              pData.setNumPeriods(loValue);
            }
            loReturn = new Long(1L);
          }
          loValue = CenBdiBdmEFEvalFormatString.foundPersistenceValue(strFormula);
          if(loValue != null)
          { loPersistence = CenBdiValCodesMeasurementHelper.findPersistence(pMedida, ldtDate, loValue,
                                                                            pData.getValMeasurement(),
                                                                            hashData, hashDate, strFormula,
                                                                            header.getErrBundle(), header);
            pData.setPersistence(loPersistence);
          }
        }
        // Se devuelve el mayor numero de muestras que necesitan las formulas
        if (loValue != null)
        { if (loReturn !=null)
          { if( loValue > loReturn)
            { loReturn = loValue;
            }
          }
          else
          { loReturn = loValue;
          }
        }
      }
      return loReturn;
    }
    catch( java.sql.SQLException e )
    { Object[] errArg = { e.toString() };
      throw Exception_helper.convertToCenBusinessRuleException
          ( e, -100, "ErrorWhileOperatingDatabase",
            ((CenBdiResourceBundle)header.getErrBundle()).getString
            ("ErrorWhileOperatingDatabase", errArg));
    }
  }


  /**
   * Calculo los rangos validos de una medida.
   *
   * @param vCenbdmValRango
   * @param pData
   * @param measureData
   * @param pCenbdmMedidas
   * @param adtDate date used in the calculation.
   * @param booReadNext
   * @param hashData
   * @param hashDate
   * @param bundle [ResourceBundle] with messages. (IN)
   * @param header [CenRqHeaderData] with the of connection and the code of message error. (IN)
   * @return Long loDependant
   * @throws BusinessRuleException
   */
  private static Long calculateValidationRanges(Vector vCenbdmValRango,
                                                CenBdiBdmEFFormData pData,
                                               CenBdiMeasureReadingsValuesData measureData,
                                               CenbdmMedidas pCenbdmMedidas,
                                               java.sql.Date adtDate,
                                               boolean booReadNext,
                                               Hashtable hashData,
                                               Hashtable hashDate,
                                               ResourceBundle bundle,
                                               CenRqHeaderData header)
    throws BusinessRuleException
  {
    CenbdmValRango valRangoPers = null;
    Long resulForm = null;
    Long flagPi = null;
    boolean si = false;
    CenbdmValidacion pCenbdmValidacion = null;
    Log logInstance = Log.getInstance();
    Long loDependant = null;
    Long loDependantAux = null;
    boolean bEffectiveValidation = false;

    try
    {
      for (int i = 0; i < vCenbdmValRango.size(); i++)
        {
          valRangoPers = (CenbdmValRango) vCenbdmValRango.elementAt(i);

          if (effectiveValidation(valRangoPers.getFechaIni(),
                                     valRangoPers.getFechaFin(),
                                     measureData.getMeasureDate()))
            {
              // Marca que indica que al menos un rango era efectivo para la medida
              bEffectiveValidation = true;
              pCenbdmValidacion = CenbdmValidacion.read(header.getConn(),
                                                           valRangoPers.getCodValidacion());

              if (booReadNext)
                {
                  loDependantAux = updatePData(pData,
                                                  pCenbdmValidacion,
                                                  pCenbdmMedidas, adtDate,
                                                  hashData, hashDate,header);

                  if (loDependant == null)
                    loDependant = loDependantAux;
                  else if (loDependantAux != null)
                    if (loDependant < loDependantAux.longValue())
                       loDependant = loDependantAux;
                }

              resulForm = CenBdiCalculateHelper.calculateForm(header, pCenbdmValidacion.getValFor(),
                                                                        pData, adtDate);
              logInstance.detail("EL RESULTADO DE LA FORMULA ES: " + resulForm);

              if (resulForm == null)
                {
                  logInstance.trace("LA MEDIDA NO VALE");
                  measureData.setFlagOK(0L);
                  measureData.setFlagPi(CenBdiShared.getPropertyValueNonValido());
                  break;
                }
              else if (resulForm.longValue() == 1L)
                {
                  si = true;

                  if (!pCenbdmValidacion.getSiRechazar().equals("N"))
                    {
                      logInstance.trace("LA MEDICION HA SIDO RECHAZADA "+i);
                      measureData.setFlagOK(0L);
                      measureData.setFlagPi("");
                      break;
                    }
                  else
                    {
                      logInstance.trace("LA MEDICION NO HA SIDO RECHAZADA "+i);
                      measureData.setFlagOK(1L);
                      //Si en la CEN_BDT_MEASURE_READINGS ya viene flag_pi lo respeto:
                      if(measureData.getFlagPiIsNull())
                        {
                          flagPi = calcuFlag(header, pCenbdmValidacion, si,
                                                pData, adtDate);

                          if (flagPi != null)
                            measureData.setFlagPi(flagPi.toString());
                        }
                    }
                }
              else if (resulForm.longValue() == 0L)
                {
                  //NO
                  si = false;

                  if (!pCenbdmValidacion.getNoRechazar().equals("S"))
                    {
                      logInstance.trace("LA MEDICION HA SIDO RECHAZADA");
                      measureData.setFlagOK(0L);
                      measureData.setFlagPi("");
                      break;
                    }
                  else
                    {
                      logInstance.trace("LA MEDICION NO HA SIDO RECHAZADA");
                      measureData.setFlagOK(1L);
                      //Si en la CEN_BDT_MEASURE_READINGS ya viene flag_pi lo respeto:
                      if(measureData.getFlagPiIsNull())
                        {
                          flagPi = calcuFlag(header, pCenbdmValidacion, si,
                                                pData, adtDate);

                          if (flagPi != null)
                            { measureData.setFlagPi(flagPi.toString()); }
                        }
                    }
                }
              else
                {
                  logInstance.trace("LA MEDIDA NO VALE");
                  measureData.setFlagOK(0L);
                  measureData.setFlagPi("");
                  break;
                }
            }
        }
      //Si ningun rango era efectivo, la medida no fue cortada por ninguna restriccion y es correcta.
      if( !bEffectiveValidation)
      { logInstance.trace("LA MEDICION NO HA SIDO RECHAZADA ");
        measureData.setFlagOK(1L);
        //Si en la CEN_BDT_MEASURE_READINGS ya viene flag_pi lo respeto:
        if(measureData.getFlagPiIsNull())
        { measureData.setFlagPi("");  }
      }
      return loDependant;
    }
    catch (SQLException e)
    {
      Object[] errArg = { e.toString() };
      throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                      -100,
                                                                      "ErrorWhileOperatingDatabase",
                                                                      ((CenBdiResourceBundle) bundle).getString(
								  "ErrorWhileOperatingDatabase",
								  errArg));
    }
  }

    public static void insertMeasurementMAM(CenRqHeaderData header,
            ArrayList aData, ArrayList groupsCodes, ICenBdiMeasurementsListResult.Global rGlobal,
            ResourceBundle errorBundle)
    throws BusinessRuleException, InvalidResult {
        CenBdiMeasureReadingsValuesData measureData=null;
        ICenBdiMeasurementsListResult.Global.Medida rMedida = null;
        ICenBdiMeasurementsListResult.Global.Medida.Medicion rMedicion = null;
        Log logInstance = null;
        logInstance = Log.getInstance();
        List vData = new ArrayList(0);
        List iData = new ArrayList(0);
        ArrayList lData = new ArrayList(0);
        // Creacion lista no aplica vigencia
        ArrayList lOutVigencia = new ArrayList(0);
        boolean [] bResultado = new boolean[3];
        boolean bInsert = true;
        boolean bRechazada = false;
        boolean bBloqueada  = false;    
     
        setMeasurePersistenceObjects(header, aData);
        int iSize = aData.size();
        
        lData = new ArrayList(iSize);
        // Comprobamos el rango de vigencia de la medida para aceptarla
        for (int i = 0; i < iSize; i++){
            CenBdiMeasureReadingsValuesData pData = null;
            pData = (CenBdiMeasureReadingsValuesData)aData.get(i);
            if (checkRangoVigencia(pData)){
            	lData.add(pData);
            }
            else{
            	lOutVigencia.add(pData);
            }        	
        }
// Inicio Procedimientos especificos MAM - LOG.TRACE
          logInstance.trace("Inicio val " + new java.util.Date());                   
           vData = validationMeasurement(lData,header);
          logInstance.trace("Fin val " + new java.util.Date());
          logInstance.trace("Inicio insercion " + new java.util.Date());
                
          iData = CenBdmInterfaceInsertMeasurementMAMHelper.insertMeasurements(header, (ArrayList) vData, groupsCodes, errorBundle);
          logInstance.trace("Fin insercion " + new java.util.Date());

// Fin Procedimientos especificos MAM - LOG.TRACE
       
           
           
// Inicio Procedimientos especificos MAM
         // Realiza la inserción del resultado de la insercion de la medida en la lista de resultados
         iSize = lData.size();  
         for (int i = 0; i < iSize; i++){
         	measureData = (CenBdiMeasureReadingsValuesData)vData.get(i);
     		rMedida = new ICenBdiMeasurementsListResult.Global.Medida();
            rMedicion = new ICenBdiMeasurementsListResult.Global.Medida.Medicion();
            bResultado[0] = bInsert;
            bResultado[1] = bRechazada;
            bResultado[2] = bBloqueada;   
         	
         	// Si el resultado es true la medida ha sido insertada o modificada en la bbdd
            
         	// Comprobamos el resultado de la insercion
         	boolean booInsert = iData.contains(new Long(measureData.getMeasureCode()));
         	long bFlagOK = measureData.getFlagOK();
            if ((bFlagOK == 0) || (!booInsert)){
	           	bResultado[0]=false;
	        }           
     	    String strFlagPI = measureData.getFlagPi();
    	    if (strFlagPI.equals("1")){
      	       bResultado[0]=false;
      	       bResultado[1]=true;
      	    }
         	
 	        if (rGlobal != null) {
	         	if (bResultado[0] == true) {
	         		rMedicion.setCodMedida(new Long(measureData.getMeasureCode()));
	         		rMedicion.setFechaMedida(measureData.getMeasureLocalDate());
	                rMedicion.setValor(new Double(measureData.getValue()));
	                rMedicion.setFlagPi(measureData.getFlagPi());
	                rMedicion.setResult(new Long(1));
	                if (measureData.getProtected() == null){
	                	rMedicion.setProtegida("N");
	                }
	                else{
	                	rMedicion.setProtegida(measureData.getProtected());
	                }
	                if (measureData.getModifiable() == null){
	                	rMedicion.setModificable("S");
	                }
	                else{
	                	rMedicion.setModificable(measureData.getModifiable());
	                }
	                rMedida.addMedicion(rMedicion);
		         }
		         else{
		        	rMedicion.setCodMedida(new Long(measureData.getMeasureCode()));
		        	rMedicion.setFechaMedida(measureData.getMeasureLocalDate());
	                rMedicion.setValor(new Double(measureData.getValue()));
	                rMedicion.setFlagPi(measureData.getFlagPi());
	                if (measureData.getProtected() == null){
	                	rMedicion.setProtegida("N");
	                }
	                else{
	                	rMedicion.setProtegida(measureData.getProtected());
	                }
	                if (measureData.getModifiable() == null){
	                	rMedicion.setModificable("S");
	                }
	                else{
	                	rMedicion.setModificable(measureData.getModifiable());
	                }
	                if (bResultado[1] == true) {
	                	rMedicion.setResult(new Long(3));
	                }
	                else {
	                   	rMedicion.setResult(new Long(5));
	                }
	                rMedida.addMedicion(rMedicion);
		         }
	      	}
         	if (rGlobal != null) {
         		rGlobal.addMedida(rMedida);        	
         	}
         }
     	 iSize = lOutVigencia.size();
     	 for (int i = 0; i < iSize; i++){
     		measureData = (CenBdiMeasureReadingsValuesData)lOutVigencia.get(i);
     		if (rGlobal != null) {
     			rMedida = new ICenBdiMeasurementsListResult.Global.Medida();
     			rMedicion = new ICenBdiMeasurementsListResult.Global.Medida.Medicion();
         		rMedicion.setCodMedida(new Long(measureData.getMeasureCode()));
         		rMedicion.setFechaMedida(measureData.getMeasureLocalDate());
                rMedicion.setValor(new Double(measureData.getValue()));
                rMedicion.setFlagPi(measureData.getFlagPi());
                rMedicion.setResult(new Long(7));
                if (measureData.getProtected() == null){
                	rMedicion.setProtegida("N");
                }
                else{
                	rMedicion.setProtegida(measureData.getProtected());
                }
                if (measureData.getModifiable() == null){
                	rMedicion.setModificable("S");
                }
                else{
                	rMedicion.setModificable(measureData.getModifiable());
                }
                rMedida.addMedicion(rMedicion);
                rGlobal.addMedida(rMedida);
        	}
     	 }	        	
}
         	  
// Fin Procedimientos especificos MAM
	
	
/**
	 * Inserts the MAM measurements, fills the result list and returns the log of the
	 * measurements out of their effect range. aInserted receives the counts of inserted,
	 * blocked and rejected measurements, in that order.
	 */
	public static String insertMeasurementMAM ( CenRqHeaderData header, ArrayList aData, ArrayList groupsCodes, ICenBdiMeasurementsListResult.Global rGlobal, ArrayList aInserted ,
	                                    ResourceBundle errorBundle ) 
	  throws BusinessRuleException, InvalidResult
	{
	        CenBdiMeasureReadingsValuesData measureData=null;
	        ICenBdiMeasurementsListResult.Global.Medida rMedida = null;
	        ICenBdiMeasurementsListResult.Global.Medida.Medicion rMedicion = null;
	        String szLogResult = "";
	        int iInsertadas=0, iRechazadas=0, iBloqueadas=0;
	        Log logInstance = Log.getInstance();
	        
	        List vData = new ArrayList(0);
	        List iData = new ArrayList(0);
		      ArrayList lData = new ArrayList(0); // Lista de medidas dentro del rango de vigencia de la medida
		      ArrayList lOutVigencia = new ArrayList(0); // Lista de medidas no insertadas, fuera del rango de vigencia de la medida
		     
    		 
	        boolean [] bResultado = new boolean[3];
	        boolean bInsert = true;
	        boolean bRechazada = false;
	        boolean bBloqueada  = false;    
	      
	        setMeasurePersistenceObjects(header, aData);
	        int iSize = aData.size();
	        
	        lData = new ArrayList(iSize);
	        
	        // Comprobamos el rango de vigencia de la medida para aceptarla
	        for (int i = 0; i < iSize; i++){
	        	
	            CenBdiMeasureReadingsValuesData pData = null;
	            pData = (CenBdiMeasureReadingsValuesData)aData.get(i);
	            
	            if (checkRangoVigencia(pData)){
	            	lData.add(pData); 
	            }else{
	            	lOutVigencia.add(pData); 
	            }
	        }// --- for
	        
	    // Inicio Procedimientos especificos MAM - LOG.TRACE
	          logInstance.trace("Inicio val " + new java.util.Date()); 
    		   
	          // Validaciones, rellenado de datos para la insercion de datos
		      vData = validationMeasurement(lData,header);
		 		          
	          logInstance.trace("Fin val " + new java.util.Date());
	          
	          logInstance.trace("Inicio insercion " + new java.util.Date());
	                
	          iData = CenBdmInterfaceInsertMeasurementMAMHelper.insertMeasurements(header, (ArrayList) vData, groupsCodes, errorBundle);
	          
	          logInstance.trace("Fin insercion " + new java.util.Date());
	          
	    // Fin Procedimientos especificos MAM - LOG.TRACE

	         // Realiza la inserción del resultado de la insercion de la medida en la lista de resultados
	         iSize = lData.size();  
	         
	         //MEDIDA
	         for (int i = 0; i < iSize; i++){
	        	// vuelve a setear el measureData para no arrastrar el anterior
	         	measureData = (CenBdiMeasureReadingsValuesData)vData.get(i);
	         	if (rGlobal != null) {
	         			rMedida = new ICenBdiMeasurementsListResult.Global.Medida();
	         			rMedicion = new ICenBdiMeasurementsListResult.Global.Medida.Medicion();
	         	}
	           	bResultado[0] = bInsert;
	            bResultado[1] = bRechazada;
	            bResultado[2] = bBloqueada;   
	            
	       		// Si el resultado es true la medida ha sido insertada o modificada en la bbdd
	            // Comprobamos el resultado de la insercion
	            boolean booInsert = iData.contains(new Long(measureData.getMeasureCode()));
	           	
	         	long lFlagOK = measureData.getFlagOK();
	            if ((lFlagOK == 0) || (!booInsert)){
		           	bResultado[0]=false;
		        }           
	     	    String strFlagPI = measureData.getFlagPi();
	    	    if (strFlagPI.equals("1")){
	      	       bResultado[0]=false;
	      	       bResultado[1]=true;
	      	    }
	    	    
	         	//ESCRIBO LA INFORMACION A LA SALIDA Y SUMO LOS CONTADORES
			         	if (bResultado[0] == true) {
			         		if (rGlobal != null) {
			         		rMedicion.setCodMedida(new Long(measureData.getMeasureCode()));
			         		rMedicion.setFechaMedida(measureData.getMeasureLocalDate());
			                rMedicion.setValor(new Double(measureData.getValue()));
			                rMedicion.setFlagPi(measureData.getFlagPi());
			                rMedicion.setResult(new Long(1));
			                if (measureData.getProtected() == null){
			                	rMedicion.setProtegida("N");
			                }
			                else{
			                	rMedicion.setProtegida(measureData.getProtected());
			                }
			                if (measureData.getModifiable() == null){
			                	rMedicion.setModificable("S");
			                }
			                else{
			                	rMedicion.setModificable(measureData.getModifiable());
			                }
			                rMedida.addMedicion(rMedicion);
			         		}
			         		iInsertadas++;
				         }
				         else if (rGlobal != null) {
				        	rMedicion.setCodMedida(new Long(measureData.getMeasureCode()));
				        	rMedicion.setFechaMedida(measureData.getMeasureLocalDate());
			                rMedicion.setValor(new Double(measureData.getValue()));
			                rMedicion.setFlagPi(measureData.getFlagPi());
			                if (measureData.getProtected() == null){
			                	rMedicion.setProtegida("N");
			                }
			                else{
			                	rMedicion.setProtegida(measureData.getProtected());
			                }
			                if (measureData.getModifiable() == null){
			                	rMedicion.setModificable("S");
			                }
			                else{
			                	rMedicion.setModificable(measureData.getModifiable());
			                }
			                if (bResultado[1] == true) {
			                	rMedicion.setResult(new Long(3));
			                	iBloqueadas++;
			                }
			                else {
			                   	rMedicion.setResult(new Long(5));
			                   	iRechazadas++;
			                }
			                rMedida.addMedicion(rMedicion);
				         }
				         else if (bResultado[1] == true) {
				        	iBloqueadas++;
				         }
				         else {
				        	iRechazadas++;
				         }
		         	if (rGlobal != null) {
		         		rGlobal.addMedida(rMedida);        	
		         	}
		         }
         	
     	 // Tratamiento medidas fuera de vigencia
     	 iSize = lOutVigencia.size();
     	 for (int i = 0; i < iSize; i++){
     		
     		measureData = (CenBdiMeasureReadingsValuesData)lOutVigencia.get(i);
     		
     		if (rGlobal != null) {
     			rMedida = new ICenBdiMeasurementsListResult.Global.Medida();
     			rMedicion = new ICenBdiMeasurementsListResult.Global.Medida.Medicion();
         		rMedicion.setCodMedida(new Long(measureData.getMeasureCode()));
         		rMedicion.setFechaMedida(measureData.getMeasureLocalDate());
                rMedicion.setValor(new Double(measureData.getValue()));
                rMedicion.setFlagPi(measureData.getFlagPi());
                rMedicion.setResult(new Long(7));
                if (measureData.getProtected() == null){
                	rMedicion.setProtegida("N");
                }
                else{
                	rMedicion.setProtegida(measureData.getProtected());
                }
                if (measureData.getModifiable() == null){
                	rMedicion.setModificable("S");
                }
                else{
                	rMedicion.setModificable(measureData.getModifiable());
                }
                rMedida.addMedicion(rMedicion);
                rGlobal.addMedida(rMedida);
        	}

			szLogResult = szLogResult + "\n" + "* " + ((CenBdiResourceBundle)errorBundle).
					getString("InsMeaOutOfEffectRangeMeasurement");

			String szTagCodMedida = ((CenBdiResourceBundle)errorBundle).
					getString("InsMeaCodMedida");
			String szCodMedida = measureData.getMeasurePersistenceObject().getCodImportMedida();
			if (szCodMedida == null || "".equals(szCodMedida)){
				szCodMedida = measureData.getMeasurePersistenceObject().getDesMedida();
			}
			String szTagDesMedida = ((CenBdiResourceBundle)errorBundle).
					getString("InsMeaDesMedida");
			String szDesMedida = measureData.getMeasurePersistenceObject().getDesMedida();
			String szTagValor = ((CenBdiResourceBundle)errorBundle).
					getString("InsMeaValor");
			String szValor = new DecimalFormat("#0.########").format(measureData.getValue());
			String szTagFecha = ((CenBdiResourceBundle)errorBundle).
					getString("InsMeaFecha");
			String szFecha = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(measureData.getMeasureDate());
			
			szLogResult = szLogResult + " : " + szTagDesMedida + " = " + szDesMedida + " - "
					+ szTagCodMedida + " = " + szCodMedida + " - " 
					+ szTagValor + " = " + szValor + " - " 
					+ szTagFecha + " = " + szFecha;     		

     		
     		// Sumo el contador de rechazadas

         	iRechazadas ++;
         	
     	 }	        	
     	 
          aInserted.add(new Long(iInsertadas));
          aInserted.add(new Long(iBloqueadas));
          aInserted.add(new Long(iRechazadas));
     	
     	 return szLogResult;
     	 
     	 
	}


    

    private static boolean callInterfaceTibcoGeode54 (CenRqHeaderData header,
            CenbdmMedidas pCenbdmMedidas, java.util.Date dateMeasurement)
    throws BusinessRuleException
    {
        boolean booResult = false;
        long loCodParam = 0;
        long loCodPeriod = 0;

        loCodPeriod = pCenbdmMedidas.getCodPeriodo();
        loCodParam = pCenbdmMedidas.getCodParam();
        booResult = false;

        if ((loCodParam == CenBdiShared.getBDIvalueParamEnergiaLorda())
                &&
                (loCodPeriod == Long.parseLong(CenBdiShared.getBDIDailyPeriodicity())))
        {
            Log.getInstance().trace(" Start IntTibco54");
            booResult = callIntTibco54(header, pCenbdmMedidas, dateMeasurement);
            Log.getInstance().trace(" End IntTibco54");
        }
        return (booResult);
    }

    /**
     * Calls interface INT-CMB134 to obtain the data of the modified measurement and
     * sends it through interface TIBPINT033.
     * @param header
     * @param pData
     * @param dtFechaModMedida
     * @return false only when the sending through TIBPINT033 fails
     */
    public static boolean callIntTibco54 (CenRqHeaderData header,
            CenbdmMedidas pData, java.util.Date dtFechaModMedida) {
        boolean booResult = false;
        CenTibGeodeModCanDatProdData stDataResultSend = null;

        Log logInstance = Log.getInstance();

        String szInterfaceCode = null;
        ArrayList lstArguments = null;
        ArrayList lstArgumentsName = null;
        ArrayList lstResult = null;
        boolean bPrincipalResult = false;
        int iResult = 0;

        lstArguments = new ArrayList(1);
        lstArgumentsName = new ArrayList(1);
        szInterfaceCode = "INT-CMB134";
        lstArguments.add(pData);
        lstArgumentsName.add("medidaModCanProd");
        lstArguments.add(dtFechaModMedida);
        lstArgumentsName.add("dateMeasureMod");


        String szErrorPrincipal = null;

        try {
            lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(header,
                    szInterfaceCode,
                    lstArguments,
                    lstArgumentsName);
            if (((String)(((ArrayList)lstResult.get(1)).get(0))).compareTo("arr_DataOutput") == 0)
            {
                stDataResultSend = (CenTibGeodeModCanDatProdData)(((ArrayList)lstResult.get(0)).get(0));
                bPrincipalResult = true;
            }
            else
            {
                szErrorPrincipal = "[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: activeInterface: El " +
                    "nombre del valor a devolver no coincide con el esperado " +
                    "<arr_DataOutput> " ;
                bPrincipalResult = false;
            }
            if (stDataResultSend != null && stDataResultSend.getId1() == 0)
            {
                szErrorPrincipal = "[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: activeInterface: El " +
                    "mes esta bloqueado, o no existe el ID1 en la tabla" ;
                bPrincipalResult = false;
            }
                        else
                        {
                            if (stDataResultSend != null && stDataResultSend.getId1() == -1)
                            {
                                    szErrorPrincipal = "[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: activeInterface: El " +
                            "grupo cuya medida ha sido modificada no debe ser enviado." ;
                                    bPrincipalResult = false;
                            }
                        }
        }
        catch (BusinessRuleException e) {
            bPrincipalResult = false;
            szErrorPrincipal = "[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: " +
                "setModCanDatProd: Capturando la excepcion de la llamada a la " +
                "interfaz auxiliar " +
                e.toString();
            logInstance.trace(szErrorPrincipal);
        }

        // Realiza la llamada a la interfaz principal TIBPINT033
        if (bPrincipalResult) {
            try {
                // Ejecuta el metodo para la interfaz principal
                lstArguments = new ArrayList(1);
                lstArgumentsName = new ArrayList(1);

                szInterfaceCode = "TIBPINT033";
                lstArguments.add(stDataResultSend);
                lstArgumentsName.add("MODCANDAT");

                lstResult = CenBdiInterfaceLaunchHelper.
                    launchInterfaceByName(header,
                            szInterfaceCode,
                            lstArguments,
                            lstArgumentsName);

                if (((String)(((ArrayList)lstResult.get(1)).
                        get(0))).compareTo("MODCANDAT_V") == 0) {
                    iResult = ((Integer)(((ArrayList)lstResult.get(0)).get(0))).intValue();
                }
                else {
                    szErrorPrincipal = "[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: activeInterface: El nombre del valor a " +
                        "devolver no coincide con el esperado <MODCANDAT_V> " ;
                    iResult = -500;
                }
            }
            catch (BusinessRuleException e) {
                iResult = -500;
                szErrorPrincipal = "[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: " +
                    "sendGeodeModCanDat: Capturando la excepcion de la llamada " +
                    "a la interfaz principal " + e.toString();
                logInstance.trace(szErrorPrincipal);
            }
        }
        if (iResult >= 0)
            booResult = true;

        return booResult;

    }

        /**
         * Deletes element S and records it in the historic of deleted measurements.
         * @param conn database connection
         * @param bundle message bundle
         * @param userId user that performs the delete action
         * @param meS element S to delete
         * @param pCenbdmMedidas measure of the element
         * @exception BusinessRuleException error while operating the database
         */
        public static void deleteAndInsertHistoricS(Connection conn, ResourceBundle bundle, String userId, CenbdmMedicionS meS, CenbdmMedidas pCenbdmMedidas)
        throws BusinessRuleException{
            try {
                if (pCenbdmMedidas.getFIndexAnt().equals("S") || pCenbdmMedidas.getFIndexPost().equals("S")) {
                    updateIndexDelete(conn, bundle, null,meS,pCenbdmMedidas);
                }
                meS.delete(conn);
                Double valueMeasurement;
                if (meS.isNullValor()) {
                    valueMeasurement = null;
                }
                else {
                    valueMeasurement = new Double(meS.getValor());
                }
                insertDelMeasurementHistoric(meS.getCodMedida(), meS.getFecha(), valueMeasurement,0,meS.getFecHorAct(), meS.getCodUsuarioAct(),meS.getFlag(),userId,conn);
            }
            catch (SQLException  sqle ){
                Log.getInstance().error("["+(new java.sql.Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+Exception_helper.getStackTrace(sqle)+"]");
                throw new CenBusinessRuleException(-100,"ErrorWhileOperatingDatabase",((CenBdiResourceBundle)bundle).getString("ErrorWhileOperatingDatabase"),Exception_helper.getStackTrace(sqle));
            }
            catch (GcgcCorruptedRegisterException gcre){
                Log.getInstance().warning("["+(new java.sql.Timestamp(System.currentTimeMillis())).toString()+"]: Warning ["+Exception_helper.getStackTrace(gcre)+"]");
            }

        }

        /**
         * Deletes element C and records it in the historic of deleted measurements.
         * @param conn database connection
         * @param bundle message bundle
         * @param userId user that performs the delete action
         * @param meC element C to delete
         * @param pCenbdmMedidas measure of the element
         * @exception BusinessRuleException error while operating the database
         */
        public static void deleteAndInsertHistoricC(Connection conn, ResourceBundle bundle, String userId, CenbdmMedicionC meC, CenbdmMedidas pCenbdmMedidas)
        throws BusinessRuleException{
            try {
                if (pCenbdmMedidas.getFIndexAnt().equals("S") || pCenbdmMedidas.getFIndexPost().equals("S")) {
                    updateIndexDelete(conn, bundle, meC, null,pCenbdmMedidas);
                }
                meC.delete(conn);
                Double valueMeasurement;
                if (meC.isNullValor()) {
                    valueMeasurement = null;
                }
                else {
                    valueMeasurement = new Double(meC.getValor());
                }
                insertDelMeasurementHistoric(meC.getCodMedida(), meC.getFecha(), valueMeasurement,meC.getCalenDesp(),meC.getFecHorAct(), meC.getCodUsuarioAct(),meC.getFlag(),userId,conn);
            }
            catch (SQLException  sqle ){
                Log.getInstance().error("["+(new java.sql.Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+Exception_helper.getStackTrace(sqle)+"]");
                throw new CenBusinessRuleException(-100,"ErrorWhileOperatingDatabase",((CenBdiResourceBundle)bundle).getString("ErrorWhileOperatingDatabase"),Exception_helper.getStackTrace(sqle));
            }
            catch (GcgcCorruptedRegisterException gcre){
                Log.getInstance().warning("["+(new java.sql.Timestamp(System.currentTimeMillis())).toString()+"]: Warning ["+Exception_helper.getStackTrace(gcre)+"]");
            }


        }


private static void insertMeasurementGestCalendWinter(CenRqHeaderData header,
                CenbdmMedidas pCenbdmMedidas,
                CenBdiMeasureReadingsValuesData measurementData,
                boolean bIsCounterType,
                long lModificaFlag,
                long  lFlagPI,
                long lCodPartMesAgr) throws SQLException,
                                            BusinessRuleException,
                                            GcgcCorruptedRegisterException {
    CenbdmMedicionC pMed = null;

    //Hay que hacerlo para las horarias de invierno
    CenBdiMeasureReadingsValuesData measurementDataDesp =
        new CenBdiMeasureReadingsValuesData(measurementData);
    measurementDataDesp.setCalendarDespl( 1L );

    java.util.Date dtDate =
        new java.util.Date(measurementDataDesp.getMeasureDate().getTime());
    boolean bIns = false;

     //-1: dia de cambio a horario de invierno
     if (CenBdiDateFunctionsHelper.isDaylightChangeDate(dtDate, null) == -1) {
        Log.getInstance().trace("Dentro Winter");
        pMed = CenbdmMedicionC.read(header.getConn(),
                                    lCodPartMesAgr,
                            measurementData.getMeasureCode(),
                            new java.sql.Date(measurementDataDesp.getMeasureDate().getTime()),
                            measurementDataDesp.getCalendarDespl());
        if ((pMed != null) && (!pCenbdmMedidas.getTieneMediciones().equals("N"))){
            bIns = updateC(header,
                 pCenbdmMedidas,
                 pMed,
                 measurementDataDesp,
                 bIsCounterType,
                 lModificaFlag,
                 lFlagPI);
        } else {
            bIns = insertC(header,
                  pCenbdmMedidas,
                  measurementDataDesp,
                  lCodPartMesAgr,
                  bIsCounterType,
                  lModificaFlag,
                  lFlagPI);
        }
        Log.getInstance().detail("Medicion duplicada:" + measurementDataDesp);
     }
}



     //Método para borrar medidas borrador masivas alimentada por BATCH
    public static void modifyTableDeleteMeasuresBatch ( ICenBdmDeleteMeasurementsListBatchRequest request  ,
                                                CenRqHeaderData header,
                                                ResourceBundle errorBundle)
            throws InvalidRequest, CenBusinessRuleException {

            ICenBdmDeleteMeasurementsListBatchRequest.Measure measure = null;    // Input measure detail insert data
            Long codMeasure  = null;                                // Medida
            Long userId = null;                     // Usuario
            String email = null;                     // <i>eMail</i> electronic mail address
            CenbdmMedidas pMedida = null;
            //Poner en caché las medidas procesadas
            Map<Long,CenbdmMedidas> mapMedidas = new HashMap<Long,CenbdmMedidas>();
            java.util.Date dtDate = null;
            Long lCalenDesp = null;

            java.sql.Date datToday =
                new java.sql.Date( (new java.util.Date()).getTime() );
            String strUserId =
                String.valueOf(header.getUser().getId());
            //Param TZ
            Long modeMTZ = null;
            long lIdTimeZone = -1L;

            try {
                modeMTZ = request.getModeMTZ();
                //-- get batch ( tmp ) reading sessions ( for deletion )
                for (int i = 0; i < request.getMeasureCount(); i++) {
                    measure = request.getMeasure(i);
                    codMeasure = measure.getCodMeasure();

                    //Existe
                    pMedida = mapMedidas.get(new Long(codMeasure));
                    if (pMedida == null) {
                      pMedida = CenbdmMedidas.read(  header.getConn() , codMeasure);
                      if( pMedida == null ) {
                           Object[] msgArg = { codMeasure };
                           String szMessage =
                               ( (CenBdiResourceBundle) errorBundle).getString(
                                   "MeasureReadingSessionNotExist",
                                   msgArg);
                           throw new CenBusinessRuleException(
                               100,
                               "MeasureReadingSessionNotExist", szMessage);
                       }
                        else {
                            mapMedidas.put(new Long(codMeasure), pMedida);
                        }
                   }
  				  //Convertir al Server Time Zone
                  lIdTimeZone = CenBdmMTZ.getZone(
                          modeMTZ , request.getUser().getId() , pMedida);
                  dtDate = CenBdiTimeZoneHelper.getInstance().convertToServerDateStrByIdTimeZone(measure.getDateTime(), lIdTimeZone);
                  lCalenDesp = measure.getCalenDesp();
                  //Adjustar para el horario de veranoinvierno
                  dtDate = CenBdiTimeZoneHelper.getInstance().adjustDate(dtDate,
                          lCalenDesp,
                          lIdTimeZone);
                  //Adjustar para el horario de invierno
                  lCalenDesp = CenBdiTimeZoneHelper.getInstance().adjustCalenDesp(dtDate,
                          lCalenDesp,
                          -1L);

                  userId = measure.getUsuario();
                  email = measure.getEmail();

                  //Generar registros en tabla de borrado
                  CenbdmMedicionDelBatch cenbdmMedicionDelBatch = new CenbdmMedicionDelBatch();
                  cenbdmMedicionDelBatch.newId(header.getConn());
                  cenbdmMedicionDelBatch.setFlagProceso("PTE");
                  cenbdmMedicionDelBatch.setCodMedida( codMeasure );
                  cenbdmMedicionDelBatch.setFechaExtended(new java.sql.Date(dtDate.getTime()));
                  if ( lCalenDesp == null )
                     cenbdmMedicionDelBatch.setNullCalenDesp();
                  else
                      cenbdmMedicionDelBatch.setCalenDesp( lCalenDesp );
                  cenbdmMedicionDelBatch.setUsuario(userId);
                  cenbdmMedicionDelBatch.setEmail(email);
                  cenbdmMedicionDelBatch.setFechaEnvioExtended(datToday);
                  cenbdmMedicionDelBatch.setFecHorActExtended(datToday);
                  cenbdmMedicionDelBatch.setCodUsuarioAct(strUserId);
                  cenbdmMedicionDelBatch.insert(header.getConn());
                }
                if ( request.getMeasureCount() > 0 &&  email != null){
                  //Envio de notificación por mail
                  // Find user locale
                  Locale localeUser = CenBdiUserHelper.getUserLocaleFromMail(header.getConn() , email , userId.longValue() , true);
                  // Get i18n strings
                  ResourceBundle errorBundleMail =
                          ResourceBundle.getBundle(
                             "com.cydenex.ocen.util.bundle.CenBdiResourceBundle" , localeUser
                          );
                  sendmail(header.getConn(), datToday,  email ,  errorBundleMail , userId.longValue());
                }
            }
            catch (SQLException sqle) {
              Log.getInstance().error("[" +
                                      new Timestamp(System.currentTimeMillis()).
                                      toString() + "]: Error [" +
                                      Exception_helper.getStackTrace(sqle) +
                                      "]");
              throw new CenBusinessRuleException(
                  -100,
                  "ErrorWhileOperatingDatabase",
                    ( (CenBdiResourceBundle) errorBundle).getString(
                      "ErrorWhileOperatingDatabase"), Exception_helper.getStackTrace(
                  sqle));
             }
     }//modifyTableDeleteMeasuresBatch

     public static void sendmail(Connection conn,
                                 java.sql.Date sendDate,
                                 String userMail,
                                 ResourceBundle errorBundle,
                                 Long userId){

       CenMailHelper objMail = null;
       String[] bufTo = new String[1];
       String dateOnlyFomat = "dd/MM/yyyy";
       String hourFomat = "HH:mm:ss";
       SimpleDateFormat dateFormat = new SimpleDateFormat(dateOnlyFomat);
       SimpleDateFormat hourFormat = new SimpleDateFormat(hourFomat);
       StringBuffer textmail = new StringBuffer();

        try{
           bufTo[0] = userMail;
           objMail = new CenMailHelper(errorBundle);
           objMail.setBufTo(bufTo) ;
           objMail.setSubject(errorBundle.getString("DelBatchSaveSubject"));
           //mostrar hora y dia en el timezone del usuario
           textmail.append(errorBundle.getString("DelBatchSaveContent1"));
           textmail.append(' ');
           long idTimeZone = CenBdiUserHelper.getUserZoneFromMail(conn , userMail , userId.longValue(),true);
           textmail.append(dateFormat.format(CenBdiTimeZoneHelper.getInstance().
                             convertToClientDateByIdTimeZone(sendDate, idTimeZone)));
           textmail.append(' ');
           textmail.append(errorBundle.getString("DelBatchSaveContent2"));
           textmail.append(' ');
           textmail.append(hourFormat.format(CenBdiTimeZoneHelper.getInstance().
                             convertToClientDateByIdTimeZone(sendDate, idTimeZone)));
           textmail.append(' ');
           textmail.append(errorBundle.getString("DelBatchSaveContent3"));

           objMail.setText(textmail.toString());
           objMail.setHNomBytesFich(new HashMap<>());
           objMail.sendMailAttachment();
        }catch(BusinessRuleException e){
         Log.getInstance().trace("Error sending mail when saving request for Measurements Delete Batch. User mail:"+userMail
                                                  +" Send Date:"+sendDate);
         Log.getInstance().trace("Detailed Error:" + Exception_helper.getStackTrace(e));
        }
        catch (SQLException e) {
            Log.getInstance().trace("Error sending mail when saving request for Measurements Delete Batch. User mail:"+userMail
                                      +" Send Date:"+sendDate);
            Log.getInstance().trace("Detailed Error:" + Exception_helper.getStackTrace(e));
        }
     }

    //Aplicar la conversion definida en el punto de adquisicion
    public static boolean applyAcqPointDateConv(CenRqHeaderData header,
                                                CenBdiMeasureReadingsValuesData measurementData)
            throws SQLException, BusinessRuleException{

       CenbdmPuntoAdquisicion pPunto = null;
       Timestamp dateOut = null;

       boolean bConverted = false;
       boolean bOffset = false;

       int lOffsetAnio = 0;
       int lOffsetMes  = 0;
       int lOffsetDia  = 0;
       int lOffsetHora = 0;
       int lOffsetMin  = 0;
       int lOffsetSeg  = 0;

       //Recuperar el punto de adquisicion asociado al codigo de medida
       pPunto = CenbdmPuntoAdquisicion.read(
               header.getConn(),measurementData.getMeasureCode());

        if (pPunto != null){
            //Tratamiento de funcion de redondeo o truncamiento de fecha
            if (!pPunto.isNullDateFormat() && !pPunto.isNullDateFunctions()){
                if ("R".equalsIgnoreCase(
                            pPunto.getDateFunctions().trim())){
                    //Aplicar el redondeo
                    dateOut = CenBdiDateFunctionsHelper.roundDate(
                              header,
                              measurementData.getMeasureDate(),
                              pPunto.getDateFormat());
                    if (dateOut != null){
                        measurementData.setMeasureDate(dateOut);
                        bConverted = true;
                    }
                }else if ("T".equalsIgnoreCase(
                            pPunto.getDateFunctions().trim())){
                    //Aplicar el truncamiento
                    dateOut = CenBdiDateFunctionsHelper.truncDate(
                              header,
                              measurementData.getMeasureDate(),
                              pPunto.getDateFormat());
                    if (dateOut != null){
                        measurementData.setMeasureDate(dateOut);
                        bConverted = true;
                    }
                }
            }
            //Tratamiento de conversion de desplzamiento de fecha
            if (!pPunto.isNullOffsetAnios()){
                lOffsetAnio = (int) pPunto.getOffsetAnios();
                bOffset |= (lOffsetAnio != 0);
            }
            if (!pPunto.isNullOffsetMeses()){
                lOffsetMes = (int) pPunto.getOffsetMeses();
                bOffset |= (lOffsetMes != 0);
            }
            if (!pPunto.isNullOffsetDias()){
                lOffsetDia = (int) pPunto.getOffsetDias();
                bOffset |= (lOffsetDia != 0);
            }
            if (!pPunto.isNullOffsetHoras()){
                lOffsetHora = (int) pPunto.getOffsetHoras();
                bOffset |= (lOffsetHora != 0);
            }
            if (!pPunto.isNullOffsetMins()){
                lOffsetMin = (int) pPunto.getOffsetMins();
                bOffset |= (lOffsetMin != 0);
            }
            if (!pPunto.isNullOffsetSegs()){
                lOffsetSeg = (int) pPunto.getOffsetSegs();
                bOffset |= (lOffsetSeg != 0);
            }

            if (bOffset){
                dateOut = CenBdiDateFunctionsHelper.moveDate(
                          measurementData.getMeasureDate(),
                          lOffsetAnio,lOffsetMes,lOffsetDia,
                          lOffsetHora,lOffsetMin,lOffsetSeg);
                if (dateOut != null){
                    measurementData.setMeasureDate(dateOut);
                    bConverted = true;
                }
            }
        }

      return bConverted;
    }//applyAcqPointDateConv

}
//Fin->Clase
//class
