package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.util.CenRqHeaderData;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidResult;
import java.util.ArrayList;

/**
 * Entry points for storing measurements. Every insertMeasurement overload here fills a
 * CenBdiInsertMeasurementData with fixed defaults plus its own arguments. It then delegates to the
 * overload that takes that object and reduces the returned list to three flags.
 */
public class CenBdiMeasurementHelper {

	private static final String _bundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

	private static final String CEN_ERR_CONCEPT_EMPTY = "ConceptIsEmptyInRequestXML";
	private static final String CEN_ERR_REG_EXI = "RegisterNotFound";
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";

	public static final String CEN_ERR_WRONG_STATE_MEASURE = "MeasureIsProtectedOrNotUpdatable";
	public static final String CEN_ERR_BLOCKED_MEASUREMENT = "MeasureNotDeleteHaveBlockMeasurement";
	private static final String CEN_ERR_TO_TAKE_MEASURE = "ErrorToTakeMeasurement";
	private static final String CEN_ERR_REG_MODIFIED = "RegisterWasModified";
	private static final String CEN_ERR_CALEN_DES_NULL = "ErrorCalenDesNull";
	private static final String CEN_ERR_NECESSARY_TURN = "IsNecessaryTurnNumber";
	private static final String CEN_ERR_READING = "NoValidReading";
	private static final String CEN_ERR_MEASURE_READING_NOT_EXIST = "MeasureReadingSessionNotExist";

	private static final String CENBDM_MEDICION_S_SEQUENCE_INDICE_BASE = "CENBDM_SEQ_MEDICION_S_01";
	private static final String CENBDM_MEDICION_C_SEQUENCE_INDICE_BASE = "CENBDM_SEQ_MEDICION_C_01";
	private static final long REF_COD_PARAM_COUNTERS = 11L;
	private static final long REF_COD_PARAM_STRINGS = 11553L;
	private static final int GROUPING_CALC_TYPE_ALL = 1;
	private static final int GROUPING_CALC_TYPE_CONSECUTIVES = 2;
	private static final String ORA_UNIQUE_CONSTRAINT_VIOLATED = "ORA-00001";
	private static final String CEN_ERR_STR_WITH_NUM_VAL = "MeasurementStringWithNumericValue";
	private static final String FULL_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	public static final String FLAG_PROCESO_DELBATCH_PTE = "PTE";
	public static final long OUT_OF_EFFECT_PERIOD_MEASUREMENT = 7;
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
		// Result layout shared by all overloads: [0] inserted, [1] rejected, [2] blocked, read
		// from getInsertada, getRechazada and getBloqueada. All three stay false when the delegate
		// returns an empty list.
		final boolean[] bResult = { false, false, false };
		ArrayList lstResult = null;
		CenBdiInsertMeasurementResultData insertMeasurementResultData = null;
		final CenBdiInsertMeasurementData insertMeasurementData = new CenBdiInsertMeasurementData();
		insertMeasurementData.setOnLine(true);
		insertMeasurementData.setPendingCalc(true);
		// The calculation at the end is off in every overload except the one taking bCalcAtEnd.
		insertMeasurementData.setCalcAtEnd(false);
		// Unlike most overloads, modificaFlag and flagPI come from the caller. Int arguments widen
		// to long, so a call with two integer literals after aData resolves to this overload.
		insertMeasurementData.setModificaFlag(modificaFlag);
		insertMeasurementData.setFlagPI(flagPI);
		// No pending sequence is ever passed from these overloads; only callers that build their
		// own CenBdiInsertMeasurementData can set one.
		insertMeasurementData.setSequencePte(null);
		// Every overload in this class passes false here, so none of these entry points asks the
		// delegate to commit.
		insertMeasurementData.setDoCommits(false);
		lstResult = CenBdiMeasurementHelper.insertMeasurement(header, aData, insertMeasurementData);
		if (!lstResult.isEmpty()) {
			// The flags describe only the last element the delegate returned; any earlier elements
			// in the list are discarded.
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
		final boolean[] bResult = { false, false, false };
		ArrayList lstResult = null;
		CenBdiInsertMeasurementResultData insertMeasurementResultData = null;
		final CenBdiInsertMeasurementData insertMeasurementData = new CenBdiInsertMeasurementData();
		insertMeasurementData.setOnLine(true);
		insertMeasurementData.setPendingCalc(true);
		insertMeasurementData.setCalcAtEnd(false);
		// Defaults used by every overload that does not take these as arguments: modificaFlag 1
		// and flagPI 0.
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
		final boolean[] bResult = { false, false, false };
		ArrayList lstResult = null;
		CenBdiInsertMeasurementResultData insertMeasurementResultData = null;
		final CenBdiInsertMeasurementData insertMeasurementData = new CenBdiInsertMeasurementData();
		// Only onLine comes from the caller; every other setting matches the two-argument
		// overload.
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
		final boolean[] bResult = { false, false, false };
		ArrayList lstResult = null;
		CenBdiInsertMeasurementResultData insertMeasurementResultData = null;
		final CenBdiInsertMeasurementData insertMeasurementData = new CenBdiInsertMeasurementData();
		insertMeasurementData.setOnLine(bOnLine);
		// bPendingCalc replaces the default true; the remaining settings match the two-argument
		// overload.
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
		final boolean[] bResult = { false, false, false };
		ArrayList lstResult = null;
		CenBdiInsertMeasurementResultData insertMeasurementResultData = null;
		final CenBdiInsertMeasurementData insertMeasurementData = new CenBdiInsertMeasurementData();
		insertMeasurementData.setOnLine(bOnLine);
		insertMeasurementData.setPendingCalc(bPendingCalc);
		insertMeasurementData.setCalcAtEnd(false);
		// Differs from the first overload only in taking onLine and pendingCalc from the caller
		// instead of fixing both to true.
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
		final boolean[] bResult = { false, false, false };
		ArrayList lstResult = null;
		CenBdiInsertMeasurementResultData insertMeasurementResultData = null;

		final CenBdiInsertMeasurementData insertMeasurementData = new CenBdiInsertMeasurementData();
		insertMeasurementData.setOnLine(bOnLine);
		insertMeasurementData.setPendingCalc(bPendingCalc);
		// Only overload that lets the caller set calcAtEnd; modificaFlag and flagPI keep their
		// defaults of 1 and 0.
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

}
