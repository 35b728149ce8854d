package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFEvalFormatString;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamInfoForm;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.persistence.CenmamDaemonRootNodes;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresDependences;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.util.GcqsQuerySystemException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Common methods of the acquisition and formula daemons: period arithmetic on measure dates,
 * the lists of formula measures to calculate or correct, the centrals to acquire and the alarms
 * to evaluate after a measure changes.
 */
public class CenMamMethodsAcqHelper {

	private static final int _INITIAL_SIZE = 10;

	private static final long _MILLIS_MINUTE = 60L * 1000L;

	/**
	 * Moves a date a number of periods forward or backward.
	 * @param strPerUnits Unidades de periodo.
	 * @param loPeriodicity Numero de unidades a mover.
	 * @param ldtDate Fecha inicial. Si viene nula toma la fecha de la ultima medida.
	 * @param ldtLastDate Fecha de la ultima medida.
	 * @param forward true: siguiente periodo; false: periodo anterior.
	 * @return la fecha calculada, o null si no hay fecha de partida.
	 */
	public static java.sql.Date obtainDateByPeriods(String strPerUnits, long loPeriodicity, java.util.Date ldtDate,
			java.util.Date ldtLastDate, boolean forward) throws CenBusinessRuleException {
		java.util.Date dtBase = (ldtDate != null) ? ldtDate : ldtLastDate;
		if (dtBase == null) {
			return null;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(new java.util.Date(dtBase.getTime()));
		int nAmount = (int) (forward ? loPeriodicity : -loPeriodicity);
		addPeriods(cal, strPerUnits, nAmount);
		return new java.sql.Date(cal.getTime().getTime());
	}

	/**
	 * Adds nAmount units of strPerUnits to the calendar. An unknown unit leaves it unchanged.
	 */
	private static void addPeriods(Calendar cal, String strPerUnits, int nAmount) throws CenBusinessRuleException {
		if (strPerUnits == null) {
			return;
		}
		if (strPerUnits.equals(CenMamShared.getMinutePeriod())) {
			cal.add(Calendar.MINUTE, nAmount);
		} else if (strPerUnits.equals(CenMamShared.getHoursPeriod())) {
			cal.add(Calendar.HOUR_OF_DAY, nAmount);
		} else if (strPerUnits.equals(CenMamShared.getTwoHoursPeriod())) {
			cal.add(Calendar.HOUR_OF_DAY, nAmount * 2);
		} else if (strPerUnits.equals(CenMamShared.getDayPeriod())) {
			cal.add(Calendar.DAY_OF_MONTH, nAmount);
		} else if (strPerUnits.equals(CenMamShared.getMonthPeriod())) {
			cal.add(Calendar.MONTH, nAmount);
		} else if (strPerUnits.equals(CenMamShared.getSixMonthPeriod())
				|| strPerUnits.equals(CenMamShared.getSixMonthMeteoPeriod())) {
			cal.add(Calendar.MONTH, nAmount * 6);
		} else if (strPerUnits.equals(CenMamShared.getYearPeriod())
				|| strPerUnits.equals(CenMamShared.getYearMeteoPeriod())) {
			cal.add(Calendar.YEAR, nAmount);
		}
	}

	/**
	 * Length of one unit in minutes, or 0 for the units counted in months.
	 */
	private static long unitMinutes(String strPerUnits) throws CenBusinessRuleException {
		if (strPerUnits.equals(CenMamShared.getMinutePeriod())) return 1L;
		if (strPerUnits.equals(CenMamShared.getHoursPeriod())) return 60L;
		if (strPerUnits.equals(CenMamShared.getTwoHoursPeriod())) return 120L;
		if (strPerUnits.equals(CenMamShared.getDayPeriod())) return 24L * 60L;
		return 0L;
	}

	/**
	 * Length of one unit in months (units counted in minutes give 0).
	 */
	private static long unitMonths(String strPerUnits) throws CenBusinessRuleException {
		if (strPerUnits.equals(CenMamShared.getMonthPeriod())) return 1L;
		if (strPerUnits.equals(CenMamShared.getSixMonthPeriod())
				|| strPerUnits.equals(CenMamShared.getSixMonthMeteoPeriod())) return 6L;
		if (strPerUnits.equals(CenMamShared.getYearPeriod())
				|| strPerUnits.equals(CenMamShared.getYearMeteoPeriod())) return 12L;
		return 0L;
	}

	/**
	 * Number of whole periods (loPeriodicity units of strPerUnits) from calBegin to calEnd.
	 */
	public static long numberOfPeriods(String strPerUnits, long loPeriodicity, Calendar calBegin, Calendar calEnd)
			throws CenBusinessRuleException {
		if (strPerUnits == null || calBegin == null || calEnd == null || loPeriodicity <= 0) {
			return 0L;
		}
		long loMinutes = unitMinutes(strPerUnits);
		if (loMinutes > 0) {
			// Offsets keep the count right across summer/winter changes.
			long loBegin = calBegin.getTimeInMillis() + calBegin.get(Calendar.ZONE_OFFSET) + calBegin.get(Calendar.DST_OFFSET);
			long loEnd = calEnd.getTimeInMillis() + calEnd.get(Calendar.ZONE_OFFSET) + calEnd.get(Calendar.DST_OFFSET);
			return (loEnd - loBegin) / (loMinutes * _MILLIS_MINUTE * loPeriodicity);
		}
		long loMonths = unitMonths(strPerUnits);
		if (loMonths > 0) {
			long loDiff = (calEnd.get(Calendar.YEAR) - calBegin.get(Calendar.YEAR)) * 12L
					+ (calEnd.get(Calendar.MONTH) - calBegin.get(Calendar.MONTH));
			return loDiff / (loMonths * loPeriodicity);
		}
		return 0L;
	}

	/**
	 * Number of periods of the measure (loPeriodicity, strPerUnits) that fall in nColumns periods
	 * of the column unit strPerColumn starting at adtDate.
	 */
	public static long numberOfRealPeriods(long loPeriodicity, String strPerUnits, java.util.Date adtDate,
			long nColumns, String strPerColumn) throws CenBusinessRuleException {
		Calendar calBegin = Calendar.getInstance();
		Calendar calEnd = Calendar.getInstance();
		calBegin.setTime(new java.util.Date(adtDate.getTime()));
		calEnd.setTime(new java.util.Date(adtDate.getTime()));
		addPeriods(calEnd, strPerColumn, (int) nColumns);
		return numberOfPeriods(strPerUnits, loPeriodicity, calBegin, calEnd);
	}

	/**
	 * Number of periods of the measure a dependence reads in the window the dependence defines
	 * (its periodicity and units) ending at ldtDate. With booReset the window starts at the start
	 * of the unit that holds ldtDate instead of a whole window before it.
	 */
	public static long numberOfRealPeriods(CenmamMeasuresDependences pMeaDep, java.util.Date ldtDate, long loPeriodicity,
			String strPerUnits, boolean booReset, Connection conn) throws CenBusinessRuleException, SQLException {
		CenmamMeasures pMeasure = CenmamMeasures.read(conn, pMeaDep.getIdMeasureDep());
		if (pMeasure == null || ldtDate == null) {
			return 0L;
		}
		Calendar calBegin = Calendar.getInstance();
		Calendar calEnd = Calendar.getInstance();
		calEnd.setTime(new java.util.Date(ldtDate.getTime()));
		if (booReset) {
			calBegin.setTime(CenMamMethodsCalcDelayHelper.roundDatePeriodicity(new Timestamp(ldtDate.getTime()), strPerUnits));
		} else {
			calBegin.setTime(new java.util.Date(ldtDate.getTime()));
			addPeriods(calBegin, strPerUnits, (int) -loPeriodicity);
		}
		return numberOfPeriods(pMeasure.getPeriodicityUnits(), pMeasure.getPeriodicity(), calBegin, calEnd);
	}

	/**
	 * Size of a recalculation section of nPeriodsSection measure periods, in the units of the
	 * measure periodicity.
	 */
	public static long calculateByPeriodicity(String strPerUnits, long loPeriodicity, long nPeriodsSection)
			throws CenBusinessRuleException {
		return nPeriodsSection * loPeriodicity;
	}

	/**
	 * Truncates the date to the periodicity unit of the measure.
	 */
	public static java.sql.Date roundDate(java.util.Date ldtDate, CenmamMeasures pMeasure) throws CenBusinessRuleException {
		if (ldtDate == null) {
			return null;
		}
		return CenMamMethodsCalcDelayHelper.roundDatePeriodicity(new Timestamp(ldtDate.getTime()), pMeasure.getPeriodicityUnits());
	}

	/**
	 * Position of the alarm in the list, or -1 when it is not there.
	 */
	public static int alarmPosExists(long loIdAlarm, List vecAlarms) {
		return CenMamMethodsCalcDelayHelper.returnAlarmPos(loIdAlarm, vecAlarms);
	}

	/**
	 * Adds to the parallel lists of alarms and dates the active alarms that depend on the measure
	 * (directly or through measures whose ID_FC is the measure). An alarm already listed keeps the
	 * earliest date.
	 */
	public static void updateAlarmsToCalculate(long loIdMeasure, Timestamp ldtDate, List vecAlarms, List vecDates,
			CenMamBatchSessionObject object) throws CenBusinessRuleException {
		CenmamAlarms pAlarm = null;
		List vecAlarm = null;
		int intPos = 0;
		String strCond = "ACTIVE = 1 AND ID_ALARM IN (SELECT ID_ALARM FROM CENMAM_ALA_MEASURE_DEP, CENMAM_MEASURES "
				+ "WHERE CENMAM_ALA_MEASURE_DEP.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE AND (CENMAM_MEASURES.ID_MEASURE = "
				+ loIdMeasure + " OR CENMAM_MEASURES.ID_FC = " + loIdMeasure + "))";
		try {
			vecAlarm = CenmamAlarms.search(object.getConnection(), strCond, null);
			for (int i = 0; i < vecAlarm.size(); i++) {
				pAlarm = (CenmamAlarms) vecAlarm.get(i);
				intPos = alarmPosExists(pAlarm.getIdAlarm(), vecAlarms);
				if (intPos > -1) {
					Timestamp tsListed = (Timestamp) vecDates.get(intPos);
					if (ldtDate != null && (tsListed == null || ldtDate.before(tsListed))) {
						vecDates.set(intPos, ldtDate);
					}
				} else {
					vecAlarms.add(pAlarm);
					vecDates.add(ldtDate);
				}
			}
		} catch (SQLException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
		}
	}

	/**
	 * Centrals (ID_ELEM_ARBOL) of the MAM virtual tree that hold active measures.
	 */
	public static List obtainCentralList(CenMamBatchSessionObject object) throws CenBusinessRuleException {
		List vecResult = new Vector(_INITIAL_SIZE);
		Object[][] obQueryValue = new Object[1][2];
		try {
			obQueryValue[0][0] = CenMamShared.getMamCentral();
			obQueryValue[0][1] = CenMamShared.getMamNodeTree();
			List vecQS = callQuerySystem(obQueryValue, "CENMAM_MEA_ObtainCentralList_Query", object);
			if (vecQS != null) {
				Iterator iterator = ((List) vecQS.get(0)).iterator();
				while (iterator.hasNext()) {
					Object[] record = (Object[]) iterator.next();
					vecResult.add(record[0] + "");
				}
			}
		} catch (InvalidRequest e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
		} catch (GcqsQuerySystemException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
		} catch (SQLException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
		}
		return vecResult;
	}

	/**
	 * Centrals of the MAM virtual tree under the root nodes assigned to the daemon (dual daemon).
	 */
	public static List obtainCentralList(CenMamBatchSessionObject object, long idDaemon) throws CenBusinessRuleException {
		List vecAll = obtainCentralList(object);
		List vecResult = new Vector(_INITIAL_SIZE);
		try {
			List vecRoots = CenmamDaemonRootNodes.search(object.getConnection(), "DAEMON_TYPE = " + idDaemon, null);
			for (int i = 0; i < vecAll.size(); i++) {
				String strCentral = (String) vecAll.get(i);
				for (int j = 0; j < vecRoots.size(); j++) {
					String strRoot = ((CenmamDaemonRootNodes) vecRoots.get(j)).getIdSecuencialElementos();
					if (strCentral.equals(strRoot) || strCentral.startsWith(strRoot + ".")) {
						vecResult.add(strCentral);
						break;
					}
				}
			}
		} catch (SQLException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
		}
		return vecResult;
	}

	/**
	 * Formula measures whose next period is due at ldtDate. booOld: the old values (delay)
	 * query, plus the six-monthly and yearly measures; otherwise the incremental query, limited to
	 * the daemon's nodes when the dual daemon is active.
	 */
	public static List obtainListFormula(java.util.Date ldtDate, boolean booOld, CenMamBatchSessionObject object, long idDaemon)
			throws CenBusinessRuleException {
		List vecResult = new Vector(_INITIAL_SIZE);
		String strMethodName = null;
		Object[][] obQueryValue = null;
		Timestamp tsDate = new Timestamp(ldtDate.getTime());
		try {
			if (booOld) {
				strMethodName = "CENMAM_MeaObtainFormulaIdsDelay_Query";
				obQueryValue = new Object[][] { { tsDate, new Long(CenMamShared.getNumMonthsRecalc()),
						CenMamShared.getDayPeriod(), CenMamShared.getHoursPeriod(), CenMamShared.getTwoHoursPeriod(),
						CenMamShared.getMinutePeriod(), CenMamShared.getMonthPeriod() } };
			} else if (CenMamShared.getActiveDualDaemon()) {
				strMethodName = "CENMAM_MeaObtainFormulaIdsAcqDual_Query";
				obQueryValue = new Object[][] { { new Long(idDaemon), tsDate, new Long(CenMamShared.getNumMonthsRecalc()),
						CenMamShared.getDayPeriod(), CenMamShared.getHoursPeriod(), CenMamShared.getTwoHoursPeriod(),
						CenMamShared.getMinutePeriod(), CenMamShared.getMonthPeriod() } };
			} else {
				strMethodName = "CENMAM_MeaObtainFormulaIdsAcq_Query";
				obQueryValue = new Object[][] { { tsDate, new Long(CenMamShared.getNumMonthsRecalc()),
						CenMamShared.getDayPeriod(), CenMamShared.getHoursPeriod(), CenMamShared.getTwoHoursPeriod(),
						CenMamShared.getMinutePeriod(), CenMamShared.getMonthPeriod() } };
			}
			readFormulaRows(callQuerySystem(obQueryValue, strMethodName, object), vecResult, false);
			if (booOld) {
				obQueryValue = new Object[][] { { tsDate, CenMamShared.getSixMonthPeriod(), CenMamShared.getSixMonthMeteoPeriod(),
						CenMamShared.getYearPeriod(), CenMamShared.getYearMeteoPeriod() } };
				readFormulaRows(callQuerySystem(obQueryValue, "CENMAM_MeaObtainFormulaIdsAnual_Query", object), vecResult, false);
			}
		} catch (InvalidRequest e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
		} catch (GcqsQuerySystemException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
		} catch (SQLException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
		}
		return vecResult;
	}

	/**
	 * Formula measures whose corrected date is behind their measure date. booOld: the delayed
	 * ones plus the six-monthly and yearly measures; otherwise the current ones, limited to the
	 * daemon's nodes when the dual daemon is active.
	 */
	public static List obtainListFormulaCorr(java.util.Date ldtDate, boolean booOld, CenMamBatchSessionObject object, long idDaemon)
			throws CenBusinessRuleException {
		List vecResult = new Vector(_INITIAL_SIZE);
		String strMethodName = null;
		Object[] obArgs = null;
		Timestamp tsDate = new Timestamp(ldtDate.getTime());
		try {
			obArgs = new Object[] { CenMamShared.getSourceFormula(), tsDate, new Long(CenMamShared.getNumMonthsRecalc()),
					CenMamShared.getMonthPeriod(), CenMamShared.getMinutePeriod(), CenMamShared.getHoursPeriod(),
					CenMamShared.getTwoHoursPeriod(), CenMamShared.getDayPeriod() };
			if (booOld) {
				strMethodName = "CENMAM_ObtainListFormulaCorrDelay_Query";
			} else if (CenMamShared.getActiveDualDaemon()) {
				strMethodName = "CENMAM_ObtainListFormulaCorrDual_Query";
				Object[] obDual = new Object[obArgs.length + 1];
				obDual[0] = new Long(idDaemon);
				System.arraycopy(obArgs, 0, obDual, 1, obArgs.length);
				obArgs = obDual;
			} else {
				strMethodName = "CENMAM_ObtainListFormulaCorr_Query";
			}
			readFormulaRows(callQuerySystem(new Object[][] { obArgs }, strMethodName, object), vecResult, true);
			if (booOld) {
				Object[][] obAnual = new Object[][] { { CenMamShared.getSourceFormula(), CenMamShared.getSixMonthPeriod(),
						CenMamShared.getSixMonthMeteoPeriod(), CenMamShared.getYearPeriod(), CenMamShared.getYearMeteoPeriod() } };
				readFormulaRows(callQuerySystem(obAnual, "CENMAM_ObtainListFormulaCorrAnual_Query", object), vecResult, true);
			}
		} catch (InvalidRequest e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
		} catch (GcqsQuerySystemException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
		} catch (SQLException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
		}
		return vecResult;
	}

	/**
	 * Maps the rows of the formula queries to CenMamInfoForm. The calculation queries give 14
	 * columns (ID_MEASURE, FLG_AVERAGE, ID_M_FORMULA, CONST_ADD_VALUE, CONST_MUL_VALUE, ID_FC,
	 * LIMIT_DOWN, LIMIT_UP, PERIODICITY_UNITS, PERIODICITY, LAST_DATE_MEASURE_TS, FLG_DEP_FC,
	 * ID_VALIDATION, FLG_DEP_FV); the correction queries 16 (ID_MEASURE, FLG_AVERAGE, ID_M_FORMULA,
	 * CONST_ADD_VALUE, CONST_MUL_VALUE, ID_FC, LIMIT_DOWN, LIMIT_UP, CALCULATE_ORDER,
	 * LAST_DATE_MEASURE_TS, LAST_DATE_MEA_CORR_TS, PERIODICITY_UNITS, PERIODICITY, ID_VALIDATION,
	 * FLG_DEP_FV, FLG_DEP_FC). A measure already in the list is not added twice.
	 */
	private static void readFormulaRows(List vecQS, List vecResult, boolean booCorr) {
		if (vecQS == null || vecQS.isEmpty()) {
			return;
		}
		Hashtable hsIds = new Hashtable();
		for (int i = 0; i < vecResult.size(); i++) {
			hsIds.put(new Long(((CenMamInfoForm) vecResult.get(i)).getIdMeasure()), "");
		}
		Iterator iterator = ((List) vecQS.get(0)).iterator();
		while (iterator.hasNext()) {
			Object[] record = (Object[]) iterator.next();
			CenMamInfoForm pInfo = new CenMamInfoForm();
			pInfo.setIdMeasure(toLong(record[0]));
			if (hsIds.containsKey(new Long(pInfo.getIdMeasure()))) {
				continue;
			}
			pInfo.setFlgAverage(toLong(record[1]) == 1);
			pInfo.setIdMFormula(toLong(record[2]));
			pInfo.setConstAddValue(toDouble(record[3]));
			pInfo.setConstMulValue(toDouble(record[4]));
			pInfo.setIdFc(toLong(record[5]));
			pInfo.setLimitDown(toDouble(record[6]));
			pInfo.setLimitUp(toDouble(record[7]));
			if (booCorr) {
				pInfo.setLastDateMeasureTs(toTimestamp(record[9]));
				pInfo.setLastDateMeaCorrTs(toTimestamp(record[10]));
				pInfo.setPeriodicityUnits(record[11] + "");
				pInfo.setPeriodicity(toLong(record[12]));
				pInfo.setIdValidation(toLong(record[13]));
				pInfo.setFlgDependFv(toLong(record[14]) == 1);
				pInfo.setFlgDependFc(toLong(record[15]) == 1);
			} else {
				pInfo.setPeriodicityUnits(record[8] + "");
				pInfo.setPeriodicity(toLong(record[9]));
				pInfo.setLastDateMeasureTs(toTimestamp(record[10]));
				pInfo.setFlgDependFc(toLong(record[11]) == 1);
				pInfo.setIdValidation(toLong(record[12]));
				pInfo.setFlgDependFv(toLong(record[13]) == 1);
			}
			hsIds.put(new Long(pInfo.getIdMeasure()), "");
			vecResult.add(pInfo);
		}
	}

	private static long toLong(Object obj) {
		if (obj == null) return 0L;
		if (obj instanceof Number) return ((Number) obj).longValue();
		return new Double(obj + "").longValue();
	}

	private static double toDouble(Object obj) {
		if (obj == null) return 0.0;
		if (obj instanceof Number) return ((Number) obj).doubleValue();
		return new Double(obj + "").doubleValue();
	}

	private static Timestamp toTimestamp(Object obj) {
		if (obj == null) return null;
		return new Timestamp(((java.util.Date) obj).getTime());
	}

	private static List callQuerySystem(Object[][] obQueryValue, String strMethodName, CenMamBatchSessionObject object)
			throws SQLException, InvalidRequest, GcqsQuerySystemException {
		return CenMamVerifications.callQuerySystem(obQueryValue, strMethodName,
				object.getSession().getUser().getName(),
				object.getSession().getLanguage().getLanguageCode(),
				object.getSession().getCountry().getCountryCode(),
				object.getSession().getUser().getId(),
				object.getSession().getProfile().getId(),
				object.getResourceBundle(),
				object.getConnection());
	}

	/**
	 * Active BDM measures of the node (the node itself and the elements under it) whose next
	 * period is due at ldtDate. A measure more than MAM max-BDM-period periods behind belongs to
	 * the delay daemon; the other daemons take the rest.
	 */
	public static List obtainMeasuresList(java.util.Date ldtDate, String strNode, int nDaemonType, Connection conn,
			ResourceBundle bundle, boolean booDelayQuery) throws CenBusinessRuleException {
		List vecResult = new Vector(_INITIAL_SIZE);
		try {
			String strWhere = "ACTIVE = 1 AND SOURCE_VALUE = '" + CenMamShared.getSourceBdm().replace("'", "''")
					+ "' AND (ID_SECUENCIAL_ELEMENTOS = '" + strNode.replace("'", "''")
					+ "' OR ID_SECUENCIAL_ELEMENTOS LIKE '" + strNode.replace("'", "''") + ".%')";
			List vecMeasures = CenmamMeasures.search(conn, strWhere, "ID_MEASURE");
			boolean booDelayDaemon = (nDaemonType == CenMamShared.getMamDaemonTypeDelay());
			long loMaxPeriods = Long.parseLong(CenMamShared.getMaxBdmPeriod());
			Calendar calEnd = Calendar.getInstance();
			calEnd.setTime(new java.util.Date(ldtDate.getTime()));
			for (int i = 0; i < vecMeasures.size(); i++) {
				CenmamMeasures pMeasure = (CenmamMeasures) vecMeasures.get(i);
				if (pMeasure.getLastDateMeasureTs() == null) {
					if (!booDelayDaemon) vecResult.add(pMeasure);
					continue;
				}
				java.sql.Date dtNext = obtainDateByPeriods(pMeasure.getPeriodicityUnits(), pMeasure.getPeriodicity(),
						pMeasure.getLastDateMeasureTs(), null, true);
				if (dtNext == null || dtNext.after(ldtDate)) {
					continue;
				}
				Calendar calBegin = Calendar.getInstance();
				calBegin.setTime(new java.util.Date(pMeasure.getLastDateMeasureTs().getTime()));
				boolean booDelayed = numberOfPeriods(pMeasure.getPeriodicityUnits(), pMeasure.getPeriodicity(), calBegin,
						calEnd) > loMaxPeriods;
				if (booDelayed == booDelayDaemon) {
					vecResult.add(pMeasure);
				}
			}
		} catch (SQLException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
		}
		return vecResult;
	}

	/**
	 * Number of previous periods in a row whose value equals doValue, looking back at most the
	 * largest persistence the expression asks for. Null when the expression asks for none.
	 */
	public static Long readPersistenceValues(CenmamMeasures pMeasure, String strExpr, java.util.Date adtDate, Double doValue,
			Connection conn) throws CenBusinessRuleException, SQLException {
		Long loPersist = CenBdiBdmEFEvalFormatString.foundPersistenceValue(strExpr);
		if (loPersist == null) {
			return null;
		}
		int nPersist = 0;
		java.util.Date ldtDateAux = adtDate;
		Hashtable hashData = new Hashtable();
		for (int nCont = 0; nCont < loPersist.longValue() && doValue != null; nCont++) {
			ldtDateAux = obtainDateByPeriods(pMeasure.getPeriodicityUnits(), pMeasure.getPeriodicity(), ldtDateAux, null, false);
			CenBdiBdmEFFormDataMeasurements pData = CenMamFormulaHelper.readValueFromParam(
					new Long(pMeasure.getIdMeasure()), hashData, new java.sql.Date(ldtDateAux.getTime()), false, conn);
			if (pData == null || pData.getValue() == null || !doValue.equals(pData.getValue())) {
				break;
			}
			nPersist++;
		}
		return new Long(nPersist);
	}

	/**
	 * True when the next period of the measure (of its corrected date with booCorr) is already due.
	 */
	public static boolean mustCalculate(Long loIdMeasure, boolean booCorr, CenMamBatchSessionObject object)
			throws CenBusinessRuleException {
		try {
			CenmamMeasures pMeasure = CenmamMeasures.read(object.getConnection(), loIdMeasure.longValue());
			if (pMeasure == null) {
				return false;
			}
			Timestamp tsBase = booCorr ? pMeasure.getLastDateMeaCorrTs() : pMeasure.getLastDateMeasureTs();
			if (tsBase == null) {
				return true;
			}
			java.sql.Date dtNext = obtainDateByPeriods(pMeasure.getPeriodicityUnits(), pMeasure.getPeriodicity(), tsBase, null, true);
			return dtNext != null && !dtNext.after(new java.util.Date());
		} catch (SQLException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
		}
	}

	/**
	 * Launches the recalculation of the modified measures and their alarms in the background.
	 * @param htIdMeasuresModified measures and start dates of the recalculation.
	 * @param htEndingDatesMeasureTs end dates of the recalculation.
	 */
	public static void recalculateMeasures(Hashtable htIdMeasuresModified, Hashtable htEndingDatesMeasureTs)
			throws CenBusinessRuleException {
		CenMamThreadRecalMeasuresAndAlarms threadRecal = new CenMamThreadRecalMeasuresAndAlarms(htIdMeasuresModified,
				htEndingDatesMeasureTs, null);
		IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
		IWorkManager workManager = workManagerFactory.getWorkManager(CenMamShared.getWorkManagerMedicionesCalculo());
		try {
			workManager.schedule(threadRecal);
			Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Thread CenMamThreadRecalMeasuresAndAlarms lanzado");
		} catch (WorkException e) {
			threadRecal.setInterrupted(true);
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", e.toString());
		}
	}
}
