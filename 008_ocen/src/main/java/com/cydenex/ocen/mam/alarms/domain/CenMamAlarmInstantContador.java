/*
 * Recomputes hourly alarm rows for a counter measure. calculateAlarm deletes instant values,
 * closes each whole hour from the last alarm's hour up to the measurement's hour, and then
 * processes the hour in progress. Each row simply holds the hour's value divided by its sample
 * count, with cycle order 1 and no PAI flag. Hours whose measure has no value write nothing. The
 * period-end Calendar is shared with the loop, and every closed hour advances it one second,
 * whether or not a row is written.
 */
package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.alarms.persistence.CenmamInstantAlarms;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Esta clase contiene los dos metodos principales para proceso de calculo
 * final para contadores
 * 
 */

public class CenMamAlarmInstantContador extends CenMamAlarmInstantGeneral

{

	public CenMamAlarmInstantContador(CenmamAlarms pA, CenMamInfoAlarmIdMeasures infoIdMeasures, CenMamBatchSessionObject object) throws CenBusinessRuleException, SQLException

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

			// No earlier alarm date means only the current hour is computed.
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
					// Undoes the second that calculateFullCycle always adds to this shared calEnd,
					// returning it to hh:59:59 of the next hour.
					calEnd.add(Calendar.SECOND, -1);
				}
			}

			calBegin.setTime(ldtDate);
			calBegin.set(Calendar.MINUTE, 0);
			calBegin.set(Calendar.SECOND, 0);
			calBegin.set(Calendar.MILLISECOND, 0);
			calEnd.setTime(ldtDate);
			calculateCurrentCycle(calBegin, calEnd);
		}

		catch (GcgcCorruptedRegisterException ex)

		{
			String KEY = "CorruptedRegister";
			// Both failure types become a business rule exception with code -100 and the localized
			// text from the session's resource bundle.
			String MESSAGE = getObject().getResourceBundle().getString("CorruptedRegister");
			throw Exception_helper.convertToCenBusinessRuleException(ex, -100, "CorruptedRegister", MESSAGE);
		}

		catch (SQLException ex)

		{
			String KEY = "ErrorWhileExecutingSQL";
			String MESSAGE = getObject().getResourceBundle().getString("ErrorWhileExecutingSQL");
			throw Exception_helper.convertToCenBusinessRuleException(ex, -100, "ErrorWhileExecutingSQL", MESSAGE);
		}
	}

	/**
	 * Closes one hour only when the measure has a value; the flag that loadMeasurementValue places
	 * at index 0 of vExistValue decides this.
	 */
	private void calculateFullCycle(Calendar dateBegin, Calendar dateEnd) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException

	{
		Double ldMeasureValue = null;
		Long lidMeasure = null;
		Hashtable hashData = null;
		List vExistValue = new Vector(1);
		long loNumSamples = 0L;
		lidMeasure = (Long) getInfoIdMeasure().getIdMeasures().get(0);
		hashData = loadAllMeasuresValues(dateBegin, dateEnd, true);
		ldMeasureValue = loadMeasurementValue(lidMeasure, hashData, vExistValue);
		Boolean boExistValue = (Boolean) vExistValue.get(0);

		if (boExistValue.booleanValue())

		{
			loNumSamples = loadSamplesValue(lidMeasure, hashData);
			calculateNewValue(ldMeasureValue, dateEnd, loNumSamples, true, hashData);
		} else

		{
			// No row is written, but calEnd still moves one second so that the loop's step back
			// lands on the next hh:59:59.
			dateEnd.add(Calendar.SECOND, 1);
		}
	}

	/**
	 * Handles the open hour from its start to the measurement time; when the measure has no value,
	 * no row is touched.
	 */
	private void calculateCurrentCycle(Calendar dateBegin, Calendar dateEnd) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException

	{
		Double ldMeasureValue = null;
		Long lidMeasure = null;
		Hashtable hashData = null;
		List vExistValue = new Vector(1);
		long loNumSamples = 0L;
		lidMeasure = (Long) getInfoIdMeasure().getIdMeasures().get(0);
		hashData = loadAllMeasuresValues(dateBegin, dateEnd, false);
		ldMeasureValue = loadMeasurementValue(lidMeasure, hashData, vExistValue);
		Boolean boExistValue = (Boolean) vExistValue.get(0);

		if (boExistValue.booleanValue())

		{
			loNumSamples = loadSamplesValue(lidMeasure, hashData);
			calculateNewValue(ldMeasureValue, dateEnd, loNumSamples, false, hashData);
		}
	}

	/**
	 * Creates or updates the row, then sets range and percent from the hour's data and writes it
	 * again, since createHistInstAlarmValue has already stored the row.
	 */
	protected void calculateNewValue(Double ldMeasureValue, Calendar calEnd, long loNumSamples, boolean booEndPeriod, Hashtable hashData) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException

	{
		CenmamInstantAlarms pInstant = null;
		Long loRange = null;
		Double doPercentMax = null;

		// A closed hour is stamped one second later, at the next hour's start, and the caller's
		// Calendar keeps that change.
		if (booEndPeriod)

		{
			calEnd.add(Calendar.SECOND, 1);
		}

		pInstant = createHistInstAlarmValue(ldMeasureValue, calEnd, loNumSamples, booEndPeriod);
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

	protected Timestamp calculateDateBeginPeriod(Calendar calDate)

	{
		// Works on a clone, leaving the caller's Calendar as it is.
		Calendar calAux = (Calendar) calDate.clone();
		calAux.set(11, 0);
		calAux.set(12, 0);
		calAux.set(13, 0);
		return (new Timestamp(calAux.getTime().getTime()));
	}

	/**
	 * A closed hour always inserts a new row with a new id; the open hour reuses the first row
	 * with is_end_period = 0 for this alarm, or creates one.
	 */
	protected CenmamInstantAlarms createHistInstAlarmValue(Double ldMeasureValue, Calendar calEnd, long loSamplesMea, boolean booEndPeriod) throws SQLException, GcgcCorruptedRegisterException

	{
		CenmamInstantAlarms pInstant = null;
		List vListInstant = null;
		Timestamp ldtDate = new Timestamp(calEnd.getTime().getTime());
		boolean booInsert = false;

		if (booEndPeriod)

		{
			pInstant = new CenmamInstantAlarms();
			pInstant.newId(getObject().getConnection());
			pInstant.setIdAlarm(getInfoIdMeasure().getIdAlarm());
			booInsert = true;
		} else

		{
			vListInstant = CenmamInstantAlarms.search(getObject().getConnection(), "id_alarm = " + getInfoIdMeasure().getIdAlarm().longValue() + " and " + "is_end_period = 0", null);

			if (vListInstant.size() > 0)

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

		// Value and measurement value are both the per-sample average, for example 120 over 4
		// samples gives 30; with a null measure neither is set.
		if (ldMeasureValue != null)

		{

			pInstant.setValue(ldMeasureValue.doubleValue() / loSamplesMea);
		}

		pInstant.setIsEndPeriod(booEndPeriod);
		pInstant.setNSamples(loSamplesMea);
		// Counter rows are not placed in a cycle, so the order is fixed at 1 and PAI is false.
		pInstant.setCycleOrder(1L);
		pInstant.setIsPai(false);

		if (ldMeasureValue != null)

		{
			pInstant.setMeasurementValue(ldMeasureValue.doubleValue() / loSamplesMea);
		}

		updateGlobalFields(pInstant, booInsert);
		return pInstant;
	}

	/**
	 * Sets the audit fields on every write and the creation date only before an insert.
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
