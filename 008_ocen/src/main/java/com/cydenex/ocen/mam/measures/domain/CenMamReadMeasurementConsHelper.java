package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsConst;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.SQLLanguageHelper;
import isf.servlets.InvalidRequest;
import isf.servlets.Session;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Clase para manejar la lectura de medidas constantes
 *
 */
public class CenMamReadMeasurementConsHelper {

	/**
	 * Empty text serves both as "no periodicity found" and as "no extra validation-code filter".
	 */
	private static final String _STRING = "";

	/**
	 * Lee las mediciones para las mediciones de medidas constantes
	 *
	 * @param vecData
	 * @param oMeasure
	 * @param dtMedida
	 * @param loNumPer
	 * @param lsUnit
	 * @param booReset
	 * @param object
	 * @return
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */

	public static boolean readConstValueList(
			List vecData,
			CenmamMeasures oMeasure,
			Date dtMedida,
			long loNumPer, String lsUnit,
			boolean booReset,
			CenMamBatchSessionObject object)
					throws SQLException, CenBusinessRuleException {

		// variables auxiliares para iteración de intervalos
		Date ldtDate = null;
		Calendar cal = Calendar.getInstance();

		CenBdiBdmEFFormDataMeasurements pData = null;
		CenMamInfoMeasurement pCenMamInfoMeasurement = null;
		// obtenga los inicios de fecha de medición que concuerden con la
		// periodicidad de la medida
		cal =
				CenMamReadMeasurementHelper.getInfPeriodAverage(
						loNumPer,
						lsUnit,
						dtMedida,
						booReset);
		// Start of the period that ends at dtMedida. booReset is passed through unchanged.
		ldtDate = new Date(cal.getTime().getTime());

		Log.getInstance().trace("Generando mediciones para las medidas constantes");

		Hashtable hAux = new Hashtable();
		Enumeration eAux = null;

		// lsUnit is later turned into an Integer, so it must hold a decimal integer or a
		// NumberFormatException escapes.
		String strPeriodicity = CenMamReadMeasurementConsHelper._STRING;
		boolean blnReturn = true;
		Calendar c = Calendar.getInstance();

		// Obtenemos la periodicidad para la medida constante
		strPeriodicity =
				CenMamReadMeasurementConsHelper.obtainPeriodicityGroup(
						oMeasure.getIdMeasure(),
						object.getSession(),
						object.getResourceBundle(),
						object.getConnection());
		// A constant outside any grouping returns false and leaves vecData untouched. A lookup
		// that yields the text "null" passes this check.
		if (strPeriodicity == null || strPeriodicity.isEmpty()) {
			Log.getInstance().trace("La Cte no fue creada en un agrupaci\u00f3n");
			blnReturn = false;
		} else {
			Log.getInstance().trace("La Cte fue creada en una agrupaci\u00f3n con  periodicidad: " + strPeriodicity);
			// Tiene agrupación veamos si se agrego una periodicidad fecha de medida
			if (oMeasure.getNPeriodsDateShow() == 0) {
				Log.getInstance().trace("No se modifica la fecha de inicio de la cte.");
			} else {
				ldtDate =
						CenMamMethodsAcqHelper.obtainDateByPeriods(
								strPeriodicity,
								oMeasure.getNPeriodsDateShow(),
								ldtDate,
								null,
								true);
				dtMedida =
						CenMamMethodsAcqHelper.obtainDateByPeriods(
								strPeriodicity,
								oMeasure.getNPeriodsDateShow(),
								dtMedida,
								null,
								true);
			}
			// Obtenemos los registros de medidas constantes
			CenMamReadAllMeasurementHelper.readConstValue(
					oMeasure.getIdMeasure(),
					ldtDate,
					dtMedida,
					hAux,
					new Long(loNumPer).intValue(),
					new Integer(lsUnit),
					object.getConnection());
			// Convertimos los registros de medidas constantes en datos de medición
			if (hAux != null && hAux.size() > 0) {

				// The records come from a Hashtable, whose enumeration order is unspecified, so
				// constants are not appended in date order.
				eAux = hAux.elements();

				while (eAux.hasMoreElements()) {

					pCenMamInfoMeasurement = (CenMamInfoMeasurement) eAux.nextElement();
					pData = new CenBdiBdmEFFormDataMeasurements();

					pData.setValue(pCenMamInfoMeasurement.getValue());
					// Without a corrected value the raw value stands in, so the corrected value is
					// null only when the raw value is.
					if (pCenMamInfoMeasurement.getCorrectedValue() == null) {
						pData.setCorrValue(pCenMamInfoMeasurement.getValue());
					} else {
						pData.setCorrValue(pCenMamInfoMeasurement.getCorrectedValue());
					}
					pData.setIdValCode(pCenMamInfoMeasurement.getValidationCode());

					pData.setIdMeasure(oMeasure.getIdMeasure());

					// The date is cut to the hour by clearing minutes and seconds, while
					// milliseconds are kept. For example, 10:37:12 becomes 10:00:00. setTime
					// resets the reused Calendar on each pass.
					c.setTime(pCenMamInfoMeasurement.getDateMeasurement());
					c.set(Calendar.MINUTE, 0);
					c.set(Calendar.SECOND, 0);

					pData.setDateMeasurement(new Date(c.getTime().getTime()));
					// Each constant record counts as a single sample.
					pData.setNumSamples(1);

					Log.getInstance().trace(
							"M. Cte " + SQLLanguageHelper.simpleDateToFullString(pCenMamInfoMeasurement.getDateMeasurement()) + " valor: " + pData.getValue());
					vecData.add(pData);
				}
			}
		}
		return blnReturn;
	}

	/**
	 * Obtiene lista de mediciones de la medida dentro del periodo, filtradas
	 * por codigos de validacion si se indican
	 *
	 * @param vecData
	 * @param loIdMeasure
	 * @param dtMedida
	 * @param loNumPer
	 * @param lsUnit
	 * @param vecValCodes
	 * @param booReset
	 * @param conn
	 * @return
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	public static boolean readFuelValueList(
			List vecData,
			Long loIdMeasure,
			Date dtMedida,
			long loNumPer, String lsUnit,
			List vecValCodes,
			boolean booReset,
			Connection conn) throws SQLException, CenBusinessRuleException {

		List vecValues = null;
		int nSize = 0;
		CenBdiBdmEFFormDataMeasurements pData = null;
		CenmamMeasurementsConst pMeasurementsConst = null;

		// variables auxiliares para iteración de intervalos
		Date ldtDate = null;
		String strIn = null;

		Calendar cal = Calendar.getInstance();

		cal =
				CenMamReadMeasurementHelper.getInfPeriodAverage(
						loNumPer,
						lsUnit,
						dtMedida,
						booReset);
		// Start of the period that ends at dtMedida.
		ldtDate = new Date(cal.getTime().getTime());

		//si hay codigos de validacion se agregan a la condicion de busqueda
		if (vecValCodes != null && !vecValCodes.isEmpty()) {
			// A null or empty code list means no filter, so measurements with any code are read.
			strIn = "and id_code in " + CenMamValidationCodesHelper.buildInExpression(vecValCodes);
		} else {
			strIn = CenMamReadMeasurementConsHelper._STRING;
		}

		Log.getInstance().trace("Buscando mediciones de la medida " + loIdMeasure + " con los cv " + strIn);

		// The between test is inclusive at both ends. Both dates are written only to the second,
		// and rows come back ordered by measurement_date_ts.
		vecValues =
				CenmamMeasurementsConst.search(
						conn,
						"id_measure = " + loIdMeasure.longValue() + " and measurement_date_ts between to_date('" + SQLLanguageHelper.simpleDateToFullString(ldtDate) + "', 'yyyy-mm-dd hh24:mi:ss') " + "and to_date('" + SQLLanguageHelper.simpleDateToFullString(dtMedida) + "', 'yyyy-mm-dd hh24:mi:ss') "
								+ strIn,
						"measurement_date_ts");

		if (vecValues != null && !vecValues.isEmpty()) {

			nSize = vecValues.size();

			for (int i = 0; i < nSize; i++) {

				pMeasurementsConst = (CenmamMeasurementsConst) vecValues.get(i);
				pData = new CenBdiBdmEFFormDataMeasurements();

				// A null stored value leaves value and corrected value unset, but the row is still
				// added with its code and date.
				if (!pMeasurementsConst.isNullValue()) {
					pData.setValue(new Double(pMeasurementsConst.getValue()));
					pData.setCorrValue(new Double(pMeasurementsConst.getValue()));
				}

				pData.setIdValCode(pMeasurementsConst.getIdCode());
				pData.setIdMeasure(loIdMeasure);
				pData.setConsolidated(pMeasurementsConst.getConsolidated());
				pData.setDateMeasurement(new Date(pMeasurementsConst.getMeasurementDateTs().getTime()));
				pData.setNumSamples(1);
				vecData.add(pData);
			}
		}
		// Always returns true, also when no rows were found.
		return true;
	}


    /**
	 * Obtiene la periodicidad para la medida Constante, devuelve "" si esta no
	 * pertenece a un agrupador
	 *
	 * @param idMeasure
	 * @param oSession
	 * @param oBundle
	 * @param conn
	 * @return la periodicidad si esta en un agrupador en caso contrario ""
	 * @throws CenBusinessRuleException
	 */
	public static String obtainPeriodicityGroup(long idMeasure,
			Session oSession, ResourceBundle oBundle, Connection conn)
			throws CenBusinessRuleException {

		String strReturn = CenMamReadMeasurementConsHelper._STRING;
		Iterator iterator = null;
		Object[] record = null;
		Object[][] obQueryValue = null;

		try {


			Log.getInstance().trace("Ejecutando QS  CENMAM_GROUP_GET_PERIODICITY_MEA_CTE_METHOD");

			obQueryValue = new Object[1][1];
			obQueryValue[0][0] = new Long(idMeasure);

			/**
			 * Obtiene la periodicidad del agrupador de una medida Constante.
			 */
			String strMethodName = "CENMAM_GROUP_GET_PERIODICITY_MEA_CTE_METHOD";

			List vecQS = CenMamVerifications.callQuerySystem(obQueryValue,
					strMethodName, oSession.getUser().getName(), oSession
							.getLanguage().getLanguageCode(), oSession
							.getCountry().getCountryCode(), oSession.getUser()
							.getId(), oSession.getProfile().getId(), oBundle,
					conn);

			// No result keeps "", which readConstValueList treats as not grouped.
			if (vecQS != null) {
				List queryNumberOne = (List) vecQS.get(0);
				iterator = queryNumberOne.iterator();
				// Only the first row counts. Any further rows are ignored.
				if (iterator.hasNext()) {
					record = (Object[]) iterator.next();
					// The periodicity is the second column. Concatenating a null column gives the
					// text "null", not "".
					strReturn = record[1] + "";
				}
			}

		} catch (InvalidRequest e) {
			// Each checked failure becomes a business rule exception, localized with oBundle.
			throw CenMamTreatExceptions.getBusinessRuleException(e, oBundle);
		} catch (GcqsQuerySystemException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, oBundle);
		} catch (SQLException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, oBundle);
		}

		return strReturn;

	}
}
