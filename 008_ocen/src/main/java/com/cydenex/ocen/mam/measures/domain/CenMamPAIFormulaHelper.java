package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Selects the measurements of a period whose date falls on a scheduled PAI hour.
 */
public class CenMamPAIFormulaHelper {
	private static final int _INITIAL_SIZE = 25;

	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Filtra los valores cuya fecha de medicion coincide con las horas
	 * programadas de PAI dentro del periodo
	 *
	 * @param vecValues
	 * @param loIdMeasurePower
	 * @param loIdMeasureMinTec
	 * @param ldtMeasure
	 * @param loNumPer
	 * @param lsUnit
	 * @param object
	 * @return
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	public static List validatePAIHours(List vecValues, Long loIdMeasurePower, Long loIdMeasureMinTec, Date ldtMeasure,
			long loNumPer, String lsUnit, CenMamBatchSessionObject object) throws CenBusinessRuleException, SQLException {
		Calendar cal = Calendar.getInstance();
		Date ldtDateIni = null;
		List vecPaiHours = null;
		List vecValuesOk = null;
		// The window runs from the start of the averaging period, computed without reset, up to
		// ldtMeasure itself. Both ends go to the query.
		cal = CenMamReadMeasurementHelper.getInfPeriodAverage(loNumPer, lsUnit, ldtMeasure, false);
		ldtDateIni = new Date(cal.getTime().getTime());

		vecPaiHours = loadPaiHours(loIdMeasurePower, loIdMeasureMinTec, ldtDateIni, ldtMeasure, object);

		// Makes sure obtainPAIValues always gets a list. With no scheduled hours, every value is
		// dropped.
		if (vecPaiHours == null) {
			vecPaiHours = new ArrayList(_INITIAL_SIZE);
		}

		vecValuesOk = obtainPAIValues(vecValues, vecPaiHours);

		return vecValuesOk;

	}

	/**
	 * obtiene los valores a los cuales exista la fecha de medicion sea igual a
	 * los programados en el programacion de PAI
	 *
	 * @param vecValues
	 * @param vecPaiHours
	 * @return
	 */
	private static List obtainPAIValues(List vecValues, List vecPaiHours) {
		List vecReturn = new Vector(_INITIAL_SIZE);
		int iSize = vecValues.size();
		CenBdiBdmEFFormDataMeasurements pData = null;

		for (int i = 0; i < iSize; i++) {
			pData = (CenBdiBdmEFFormDataMeasurements) vecValues.get(i);
			// Matching uses equals on the measurement date, so a value is kept only when it equals
			// a scheduled hour exactly. Input order is kept, and a null date never matches because
			// null hours are never loaded.
			if (vecPaiHours.contains(pData.getDateMeasurement())) {
				vecReturn.add(pData);
			}
		}
		return vecReturn;
	}

	/**
	 * Carga las horas programadas para las lecturas PAI
	 *
	 * @param loIdMeasurePower
	 * @param loIdMeasureMinTec
	 * @param ldtDateIni
	 * @param ldtDateEnd
	 * @param object
	 * @return
	 * @throws CenBusinessRuleException
	 */
	private static List loadPaiHours(Long loIdMeasurePower, Long loIdMeasureMinTec, Date ldtDateIni, Date ldtDateEnd,
			CenMamBatchSessionObject object) throws CenBusinessRuleException {

		// se carga los valores programados para calculo por medido de PAI
		List vecData = new ArrayList(_INITIAL_SIZE);
		Iterator iterator = null;
		Object[][] obQueryValue = null;
		Object[] record = null;

		try {

			// The five values are positional and must follow the order the named query expects:
			// power measure, minimum technical measure, start, end, then the shared PAI property
			// as a Long.
			obQueryValue = new Object[1][5];
			obQueryValue[0][0] = loIdMeasurePower;
			obQueryValue[0][1] = loIdMeasureMinTec;
			obQueryValue[0][2] = new Timestamp(ldtDateIni.getTime());
			obQueryValue[0][3] = new Timestamp(ldtDateEnd.getTime());
			obQueryValue[0][4] = new Long(CenMamSharedCV.getPropCvPaiFunctionsPower());

			List vecQS = CenMamVerifications.callQuerySystem(obQueryValue,
					"CENMAM_OBTAIN_PAI_HOURS_AVERAGE_METHOD",
					object.getSession().getUser().getName(),
					object.getSession().getLanguage().getLanguageCode(),
					object.getSession().getCountry().getCountryCode(),
					object.getSession().getUser().getId(),
					object.getSession().getProfile().getId(),
					object.getResourceBundle(), object.getConnection());

			if (vecQS != null) {

				// Only the first result set is read. The first column of each row holds the
				// scheduled hour.
				List queryNumberOne = (List) vecQS.get(0);

				iterator = queryNumberOne.iterator();
				while (iterator.hasNext()) {
					record = (Object[]) iterator.next();
					if (record[0] != null) {
						// Rows with a null hour are skipped. The rest become Timestamps with the
						// same milliseconds.
						vecData.add(new Timestamp(((java.util.Date) record[0]).getTime()));
					}
				}
			}

			return vecData;
		} catch (InvalidRequest e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e,
					object.getResourceBundle());
		} catch (GcqsQuerySystemException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e,
					object.getResourceBundle());
		} catch (SQLException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e,
					object.getResourceBundle());
		}
	}
}
