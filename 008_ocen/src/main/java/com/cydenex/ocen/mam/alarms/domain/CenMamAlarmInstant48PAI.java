/*
 * Recomputes a measure's hourly alarm rows. calculateAlarm deletes instant values, walks each
 * whole hour from the last alarm's hour up to the latest measurement's hour, and then processes
 * the hour in progress. Each hour passes through calculateNewValue, createHistInstAlarmValue and
 * calculateValuesWithPeriod, which average the new hourly value with earlier instant rows and the
 * supervision record over a 48-step cycle. A closed hour always inserts a new row, while the open
 * hour reuses the row with is_end_period = 0 or creates it. The period-end Calendar is shared with
 * the loop and is advanced one second inside calculateNewValue.
 */
package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsSupervision;
import com.cydenex.ocen.mam.alarms.persistence.CenmamInstantAlarms;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Esta clase contiene los dos metodos principales para proceso de calculo
 * finales 48 Pai
 * 
 */

public class CenMamAlarmInstant48PAI extends CenMamAlarmInstantGeneral

{

	public CenMamAlarmInstant48PAI(CenmamAlarms pA, CenMamInfoAlarmIdMeasures infoIdMeasures, CenMamBatchSessionObject object) throws CenBusinessRuleException, SQLException

	{
		super(pA, infoIdMeasures, object);
	}

	@Override
	public String toString()

	{
		return ObjectAnalyzer.toString(this, false, true);
	}

	@Override
	public void calculateAlarm() throws CenBusinessRuleException

	{
		Timestamp ldtDate = null;
		Timestamp ldtDateAla = null;
		boolean booSameHour = true;
		Calendar calBegin = Calendar.getInstance();
		Calendar calEnd = Calendar.getInstance();
		Calendar calDate = Calendar.getInstance();

		try

		{
			deleteAlarmInstantValues();
			ldtDate = readDateInstantMeasurement();
			ldtDateAla = readDateInstantAlarm();

			// With no earlier alarm date the catch-up loop is skipped and only the current hour is
			// computed.
			if (ldtDateAla == null)

			{
				booSameHour = true;
			} else

			{
				booSameHour = validateDates(ldtDate, ldtDateAla, Calendar.HOUR_OF_DAY);
			}

			calDate.setTime(ldtDate);

			if (!booSameHour)

			{
				// The first window covers the last alarm's whole hour, for example 10:00:00 to
				// 10:59:59.
				calBegin.setTime(ldtDateAla);
				calBegin.set(Calendar.MINUTE, 0);
				calBegin.set(Calendar.SECOND, 0);
				calBegin.set(Calendar.MILLISECOND, 0);
				calEnd.setTime(ldtDateAla);
				calEnd.set(Calendar.MINUTE, 59);
				calEnd.set(Calendar.SECOND, 59);
				calEnd.set(Calendar.MILLISECOND, 0);

				while (calEnd.before(calDate))

				{
					calculateFullCycle(calBegin, calEnd);
					calBegin.add(Calendar.HOUR, 1);
					calEnd.add(Calendar.HOUR, 1);
					// Each pass closes one hour: calculateNewValue moves calEnd to 11:00:00, the
					// hour add makes it 12:00:00, and this step makes it 11:59:59, so the next
					// window is the following whole hour; the loop stops once the window reaches
					// the measurement's hour.
					calEnd.add(Calendar.SECOND, -1);
				}
			}

			// The open hour runs from its start to the measurement time itself, without the
			// end-of-period second.
			calBegin.setTime(ldtDate);
			calBegin.set(Calendar.MINUTE, 0);
			calBegin.set(Calendar.SECOND, 0);
			calBegin.set(Calendar.MILLISECOND, 0);
			calEnd.setTime(ldtDate);
			calculateCurrentCycle(calBegin, calEnd);
		}

		catch (GcgcCorruptedRegisterException ex)

		{
			// Both failure types become a business rule exception with code -100 and the text
			// stored under KEY in the session's resource bundle.
			String KEY = "CorruptedRegister";
			String MESSAGE = getObject().getResourceBundle().getString(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(ex, -100, KEY, MESSAGE);
		}

		catch (SQLException ex)

		{
			String KEY = "ErrorWhileExecutingSQL";
			String MESSAGE = getObject().getResourceBundle().getString(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(ex, -100, KEY, MESSAGE);
		}
	}

	/**
	 * Closes one hour: it reads the window's values with the end-of-period flag, takes the first
	 * configured measure plus the power and minimum measures, and lets CenMamAlarmsHelper.hourPAI
	 * set the isPAI flag before the row is stored.
	 */
	private void calculateFullCycle(Calendar dateBegin, Calendar dateEnd) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException

	{
		Double ldMeasureValue = null;
		Double ldPower = null;
		Double ldMinimun = null;
		Long lidMeasure = null;
		Hashtable hashData = null;
		List vExistValue = new Vector(1);
		int isPAI = 0;
		long loNumSamples = 0L;
		// Only the first id in the measure list is used.
		lidMeasure = (Long) getInfoIdMeasure().getIdMeasures().get(0);
		hashData = loadAllMeasuresValues(dateBegin, dateEnd, true);
		ldMeasureValue = loadMeasurementValue(lidMeasure, hashData, vExistValue);
		ldPower = loadMeasurementValue(getInfoIdMeasure().getIdPotPai(), hashData, vExistValue);
		ldMinimun = loadMeasurementValue(getInfoIdMeasure().getIdTecMin(), hashData, vExistValue);
		isPAI = CenMamAlarmsHelper.hourPAI(ldPower, ldMinimun, ldMeasureValue);
		loNumSamples = loadSamplesValue(lidMeasure, hashData);
		calculateNewValue(isPAI, ldMeasureValue, dateEnd, loNumSamples, true, hashData);
	}

	/**
	 * Works like calculateFullCycle for the open hour, except that it reads only the main measure
	 * and always treats the hour as PAI.
	 */
	private void calculateCurrentCycle(Calendar dateBegin, Calendar dateEnd) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException

	{
		Double ldMeasureValue = null;
		Long lidMeasure = null;
		Hashtable hashData = null;
		List vExistValue = new Vector(1);
		int isPAI = 0;
		long loNumSamples = 0L;
		lidMeasure = (Long) getInfoIdMeasure().getIdMeasures().get(0);
		hashData = loadAllMeasuresValues(dateBegin, dateEnd, false);
		ldMeasureValue = loadMeasurementValue(lidMeasure, hashData, vExistValue);
		isPAI = 1;
		loNumSamples = loadSamplesValue(lidMeasure, hashData);
		calculateNewValue(isPAI, ldMeasureValue, dateEnd, loNumSamples, false, hashData);
	}

	/**
	 * Builds or updates the hour's row, fills range and percent from the hour's data, and writes
	 * the row again; the second write is needed because createHistInstAlarmValue has already
	 * stored the row before these fields are set.
	 */
	protected void calculateNewValue(int isPAI, Double ldMeasureValue, Calendar calEnd, long loNumSamples, boolean booEndPeriod, Hashtable hashData) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException

	{
		CenmamAlarmsSupervision pAlarmSuperv = null;
		List vAlarmsInstant = null;
		CenmamInstantAlarms pInstant = null;
		Long loRange = null;
		Double doPercentMax = null;
		Timestamp ldtDate = null;
		boolean booPai = false;

		if (isPAI != 0)

		{
			booPai = true;
		}

		pAlarmSuperv = obtainAlarmData(getInfoIdMeasure().getIdAlarm());

		if (pAlarmSuperv != null)

		{
			ldtDate = pAlarmSuperv.getDateAlarmTs();
		}

		// Without a supervision date, instants are listed from midnight of the period end's day.
		if (ldtDate == null)

		{
			ldtDate = calculateDateBeginPeriod(calEnd);
		}

		// This changes the caller's Calendar, so a closed hour is stamped at the next hour's
		// start; the loop in calculateAlarm relies on that shift.
		if (booEndPeriod)

		{
			calEnd.add(Calendar.SECOND, 1);
		}

		vAlarmsInstant = obtainListAlarmInstant(ldtDate, getInfoIdMeasure().getIdAlarm(), true);
		pInstant = createHistInstAlarmValue(pAlarmSuperv, vAlarmsInstant, ldMeasureValue, calEnd, loNumSamples, booEndPeriod, booPai);
		loRange = calculateRange(hashData, new Double(pInstant.getValue()));

		if (loRange != null)

		{
			pInstant.setRange(loRange);
		} else

		{
			pInstant.setNullRange();
		}

		doPercentMax = calculatePercent(hashData, pInstant.getValue());

		if (doPercentMax != null)

		{
			pInstant.setPercentMax(doPercentMax);
		} else

		{
			pInstant.setNullPercentMax();
		}

		pInstant.update(getObject().getConnection());
	}

	/**
	 * Works on a clone, so the caller's Calendar is left unchanged while hour, minute and second
	 * are set to zero.
	 */
	protected Timestamp calculateDateBeginPeriod(Calendar calDate)

	{
		Calendar calAux = (Calendar) calDate.clone();
		calAux.set(Calendar.HOUR_OF_DAY, 0);
		calAux.set(Calendar.MINUTE, 0);
		calAux.set(Calendar.SECOND, 0);

		return (new Timestamp(calAux.getTime().getTime()));
	}

	/**
	 * Picks the row to write: a closed hour always gets a new row and id, and the open hour reuses
	 * the first row with is_end_period = 0 for this alarm or creates one; booInsert tells
	 * updateGlobalFields whether to insert or update.
	 */
	protected CenmamInstantAlarms createHistInstAlarmValue(CenmamAlarmsSupervision pAlarmSuper, List vAlarmsInstant, Double ldMeasureValue, Calendar calEnd, long loSamplesMea, boolean booEndPeriod, boolean booIsPai) throws SQLException, GcgcCorruptedRegisterException

	{
		double ldValAux = 0.0D;
		long loValSamples = 0L;
		CenmamInstantAlarms pInstant = null;
		List vListInstant = null;
		Timestamp ldtDate = new Timestamp(calEnd.getTime().getTime());
		boolean booInsert = false;
		List vecCalculated = null;
		long loCycleOrder = 0L;
		vecCalculated = calculateValuesWithPeriod(pAlarmSuper, vAlarmsInstant, ldMeasureValue, loSamplesMea);

		if (vecCalculated.get(0) != null)

		{
			ldValAux = ((Double) vecCalculated.get(0)).doubleValue();
		}

		if (vecCalculated.get(1) != null)

		{
			loValSamples = ((Long) vecCalculated.get(1)).longValue();
		}

		if (vecCalculated.get(2) != null)

		{
			loCycleOrder = ((Long) vecCalculated.get(2)).longValue();
		}

		if (booEndPeriod)

		{
			pInstant = new CenmamInstantAlarms();
			pInstant.newId(getObject().getConnection());
			pInstant.setIdAlarm(getInfoIdMeasure().getIdAlarm());
			booInsert = true;
		} else

		{
			vListInstant = CenmamInstantAlarms.search(getObject().getConnection(), "id_alarm = " + getInfoIdMeasure().getIdAlarm().longValue() + " and " + "is_end_period = 0", null);

			if (!vListInstant.isEmpty())

			{
				pInstant = (CenmamInstantAlarms) vListInstant.get(0);
			} else

			{
				pInstant = new CenmamInstantAlarms();
				pInstant.newId(getObject().getConnection());
				pInstant.setIdAlarm(getInfoIdMeasure().getIdAlarm());
				booInsert = true;
			}
		}

		pInstant.setDateAlarmTs(ldtDate);

		// The stored value is the mean of the summed terms, for example a sum of 30 over 3 terms
		// gives 10; with no terms the value is set null.
		if (loValSamples > 0L)

		{

			pInstant.setValue(ldValAux / loValSamples);
		} else

		{
			pInstant.setNullValue();
		}

		pInstant.setIsEndPeriod(booEndPeriod);
		pInstant.setNSamples(loSamplesMea);

		// A closed non-PAI hour does not advance the cycle, so order 5 is stored as 4, while order
		// 1 is kept.
		if (!booIsPai && booEndPeriod && loCycleOrder > 1L)

		{
			loCycleOrder--;
		}

		pInstant.setCycleOrder(loCycleOrder);
		pInstant.setIsPai(booIsPai);

		// The measurement value is the per-sample average, for example 120 over 4 samples gives
		// 30.
		if (ldMeasureValue != null)

		{
			pInstant.setMeasurementValue(ldMeasureValue / loSamplesMea);
		}

		updateGlobalFields(pInstant, booInsert);
		return pInstant;
	}

	/**
	 * Returns a three-element list that createHistInstAlarmValue reads by position: the summed
	 * value, the number of terms and the next cycle order.
	 */
	protected List calculateValuesWithPeriod(CenmamAlarmsSupervision pAlarmSuper, List vAlarmsInstant, Double ldMeasureValue, long loSamplesMea)

	{
		boolean booUseSuper = false;
		double ldValAux = 0.0D;
		long loValSamples = 0L;
		long loCycleOrder = 0L;
		CenmamInstantAlarms pInstant = null;
		List vReturn = new Vector(100);
		BigDecimal bdCycle = null;
		// With supervision data the position is samples*100/NValidData, rounded half up to a whole
		// number, plus the count of instants; for example 12 samples over 50 valid gives 24, and 3
		// instants make it 27.
		if (pAlarmSuper != null && pAlarmSuper.getNValidData() > 0.0D)

		{
			bdCycle = new BigDecimal(pAlarmSuper.getSamples() * 100L);
			bdCycle = bdCycle.divide(new BigDecimal(pAlarmSuper.getNValidData()), BigDecimal.ROUND_HALF_UP);
			loCycleOrder = bdCycle.longValue() + (long) vAlarmsInstant.size();
		} else

		{
			loCycleOrder = vAlarmsInstant.size();
		}

		// A position of exactly 48 restarts the cycle at 0, and a position above 48 wraps by
		// subtracting 48 (50 becomes 2); in both cases the supervision record is left out of the
		// sum, while below 48 it is included.
		if (loCycleOrder == 48L)

		{
			booUseSuper = false;
			loCycleOrder = 0L;
		} else

		if (loCycleOrder < 48L)

		{

			booUseSuper = true;
		} else

		{
			loCycleOrder -= 48L;
		}

		if (pAlarmSuper != null && booUseSuper && !pAlarmSuper.isNullValue())

		{
			// The supervision value is weighted by its sample count, so it counts as that many
			// terms.
			ldValAux = pAlarmSuper.getValue() * pAlarmSuper.getSamples();
			loValSamples = pAlarmSuper.getSamples();
		}

		for (int i = 0; i < vAlarmsInstant.size(); i++)

		{
			pInstant = (CenmamInstantAlarms) vAlarmsInstant.get(i);

			// Instants later in the cycle than the current position, or without a measurement
			// value, are left out of the average.
			if (pInstant.getCycleOrder() > loCycleOrder || pInstant.isNullMeasurementValue())

			{
				continue;
			}

			ldValAux += pInstant.getMeasurementValue();
			loValSamples++;
		}

		if (ldMeasureValue != null)

		{
			ldValAux += ldMeasureValue / loSamplesMea;
			loValSamples++;
		}

		// The returned order is one past the position, so a position of 48 that was reset to 0
		// returns 1.
		loCycleOrder++;
		vReturn.add(new Double(ldValAux));
		vReturn.add(new Long(loValSamples));
		vReturn.add(new Long(loCycleOrder));
		return vReturn;
	}

	/**
	 * Stamps the update date, program and user on every write, and the creation date only on
	 * insert.
	 */
	protected void updateGlobalFields(CenmamInstantAlarms pInstant, boolean booInsert) throws SQLException, GcgcCorruptedRegisterException

	{
		pInstant.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
		pInstant.setUpdateProgram(getClass().getName());
		pInstant.setUpdateUser("" + getObject().getSession().getUser().getId());

		if (booInsert)

		{
			pInstant.setCreateDateExtended(new Date(new java.util.Date().getTime()));
			pInstant.insert(getObject().getConnection());
		} else

		{
			pInstant.update(getObject().getConnection());
		}
	}
}
