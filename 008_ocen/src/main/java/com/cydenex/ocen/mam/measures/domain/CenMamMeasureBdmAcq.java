package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiAdquisitionExceptionData;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamDateHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurements;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresBdm;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class CenMamMeasureBdmAcq {

	/**
	 * Cache of the null validation code, shared by every caller in the JVM. 0 means not loaded
	 * yet, so a lookup that returns 0 is repeated on each use.
	 */
	private static long loCvNullValue = 0;

	// Tamaño inicial de los vectores.
	private static final int _INITIAL_SIZE = 10;

	/**
	 * Cache of the validation codes that allow recalculation. It is loaded on first use and
	 * reloaded whenever it is empty, so an empty lookup result is fetched again on every call.
	 */
	private static List<?> vecUpdateVc = new Vector<Object>(_INITIAL_SIZE);
	/**
	 * Cache of the validation codes considered valid. It is loaded lazily by setCorrValueWithoutFc
	 * under the same rule as vecUpdateVc.
	 */
	private static List<?> vecValCodesOk = new Vector<Object>(_INITIAL_SIZE);

	// Tipos de datos procedentes de BDM.
	private static final int _BDM_VALUE_TYPE = 1;
	private static final int _BDM_VALIDATED_TYPE = 3;
	private static final int _BDM_SAMPLES_TYPE = 2;

	// Constantes de valor máximo y mínimo para "limpiar" las mediciones no nulas que vengan con valor fuera de rango.
	private static final double _MAX_LONG_DOUBLE = 1E11;
	/**
	 * Both bounds are exclusive. A value of exactly 1E11 or -1E10 is treated as out of range and
	 * leads to a null record.
	 */
	private static final double _MIN_LONG_DOUBLE = -1E10;

	/**
	 * _VALUES and _SAMPLES equal _BDM_VALUE_TYPE and _BDM_SAMPLES_TYPE, so the type returned by
	 * updateMeasurementBdm is compared with them directly. _VALUES_AND_SAMPLES is the per-date
	 * state from checkHashValues. It only shares the number 3 with _BDM_VALIDATED_TYPE.
	 */
	private static final int _VALUES = 1;
	private static final int _SAMPLES = 2;
	private static final int _VALUES_AND_SAMPLES = 3;
	
	/**
	 * Redefinición del método para simplificarlo.
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Obtiene las medidas de BDM y las actualiza. Las mediciones se obtienen de forma separada para aquellas de tipo
	 * MAM_DELAY.
	 *
	 * @param ldtDate Date. Día de referencia.
	 * @param strNode String. Nodo para el que se quieren calcular mediciones.
	 * @param nDaemonType int. Tipo de demonio que realiza el cálculo.
	 * @param hashMeasures Hashtable. Hash con las mediciones a protestear.
	 * @param object CenMamBatchSessionObject. Clase con los parámetros necesarios en el procesamiento (Connection, nodo,
	 *            session...)
	 * @return Hashtable. Hashtable con los datos de formula EF asociados a las mediciones.
	 * @throws SQLException. Excepción lanzada cuando ocurre algún problema con la Base de Datos.
	 * @throws CenBusinessRuleException. Excepción de negocio.
	 * @throws GcgcCorruptedRegisterException Excepción lanzada cuando los datos guardados son incorrectos.
	 */
	public static Hashtable<String, CenBdiBdmEFFormDataMeasurements> updateMeasuresBDM(Date ldtDate, String strNode,
			int nDaemonType, Hashtable<?, ?> hashMeasures, CenMamBatchSessionObject object) throws SQLException,
			CenBusinessRuleException, GcgcCorruptedRegisterException {

		Hashtable<String, CenBdiBdmEFFormDataMeasurements> hashData = null;

		// Obtenemos las mediciones del demonio que se está ejecutando.
		hashData = updateMeasuresBDM(ldtDate, strNode, nDaemonType, hashMeasures, object, false);

		// Si el demonio es de tipo MAM_DELAY y la medida hay que obtenerla con delay interface distinto a las otras
		// medidas.
		if (CenMamShared.getMamDelayInterfaseMeasuresActive()
				&& nDaemonType == CenMamShared.getMamDaemonTypeDelay()) {
			// Obtenemos las mediciones que debe obtener usando la delay interfase.
			hashData.putAll(updateMeasuresBDM(ldtDate, strNode, nDaemonType, hashMeasures, object, true));
		}

		return hashData;
	}

	/**
	 * Obtiene las medidas de BDM y las actualiza.
	 *
	 * @param ldtDate Date. Día de referencia.
	 * @param strNode String. Nodo para el que se quieren calcular mediciones.
	 * @param nDaemonType int. Tipo de demonio que realiza el cálculo.
	 * @param hashMeasures Hashtable. Hash con las mediciones a protestear.
	 * @param object CenMamBatchSessionObject. Clase con los parámetros necesarios en el procesamiento (Connection, nodo,
	 *            session...)
	 * @param booDelayQuery boolean. Si es true obtenemos mediciones de delay.
	 * @return Hashtable. Hashtable con los datos de formula EF asociados a la medición.
	 * @throws SQLException. Excepción lanzada cuando ocurre algún problema con la Base de Datos.
	 * @throws CenBusinessRuleException. Excepción de negocio.
	 * @throws GcgcCorruptedRegisterException Excepción lanzada cuando los datos guardados son incorrectos.
	 */
	public static Hashtable<String, CenBdiBdmEFFormDataMeasurements> updateMeasuresBDM(Date ldtDate, String strNode,
			int nDaemonType, final Hashtable<?, ?> hashMeasures, final CenMamBatchSessionObject object,
			boolean booDelayQuery) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {

		List<CenmamMeasures> vecMeaCalc = null;
		List<?> vecBdmData = null;
		List<CenmamMeasuresBdm> vecMeaBdm = new Vector<CenmamMeasuresBdm>(_INITIAL_SIZE);
		List<CenmamMeasures> vecMeasures = new Vector<CenmamMeasures>(_INITIAL_SIZE);
		List<Date> vecStartDates = new Vector<Date>(_INITIAL_SIZE);
		List<Date> vecPrevPeriod = new Vector<Date>(_INITIAL_SIZE);
		long loMeasuresSize = 0; // Variable para no coger todo el array entero si es medida de delay.

		CenmamMeasuresBdm pMeaBdm = null;
		CenmamMeasures pMeasure = null;

		Date ldtStartDate = null;
		Date ldtPreviousDate = null;

		Timestamp ltsDate = null;

		Hashtable<String, CenBdiBdmEFFormDataMeasurements> hashData = new Hashtable<String, CenBdiBdmEFFormDataMeasurements>(_INITIAL_SIZE);

		boolean booInsertDelayOk = false;

		try {

			Log.getInstance().trace("Obtain list of BDM measures to search depending on node and daemon type");
			Log.getInstance().trace("Para el nodo: " + strNode + " Fecha: " + ldtDate);
			Log.getInstance().trace(
					"La constante MAM_DELAY_interfase_measures_active = "
							+ CenMamShared.getMamDelayInterfaseMeasuresActive());

			vecMeaCalc = CenMamMethodsAcqHelper.obtainMeasuresList(ldtDate, strNode, nDaemonType, object
					.getConnection(), object.getResourceBundle(), booDelayQuery);

			ltsDate = new Timestamp(ldtDate.getTime());
			ltsDate.setNanos(0);

			if (vecMeaCalc != null) {
				Log.getInstance().trace("Se han recuperado BDM measures: " + vecMeaCalc.size());

				// Delimitamos el tamaño de los vectores a MAM_DELAY_num_measures_delay_to_process cuando sea delay
				// normal.
				loMeasuresSize = vecMeaCalc.size();
				// The cap applies only to the delay daemon. The delay interface and the normal
				// delay query each have their own configured maximum.
				if (nDaemonType == CenMamShared.getMamDaemonTypeDelay() && loMeasuresSize > 0) {
					// Cuando se obtienen medidas con delay interfase se limita al número configurado para la delay
					// interfase.
					if (booDelayQuery) {
						if (loMeasuresSize > CenMamShared.getDelayInterfaseNumMeasures()) {
							loMeasuresSize = CenMamShared.getDelayInterfaseNumMeasures();
						}
					} else if (loMeasuresSize > CenMamShared.getDelayNumMeasuresDelayToProcess()) {
						loMeasuresSize = CenMamShared.getDelayNumMeasuresDelayToProcess();
					}
				}
			}

			// With the delay daemon only the first loMeasuresSize measures are processed, in list
			// order. When the search returns null the size stays 0 and nothing runs.
			for (int i = 0; i < loMeasuresSize; i++) {
				pMeasure = (CenmamMeasures)vecMeaCalc.get(i);

				if (pMeasure != null) {

					if (nDaemonType == CenMamShared.getMamDaemonTypeDelay()) {
						Log.getInstance().trace("Recuperada medida " + pMeasure.getIdMeasure());
						// El demonio delay actualiza la fecha de actualización de la medida.
						pMeasure.setUpdateDateExtended(ldtDate);
						pMeasure.update(object.getConnection());
					}

					// Recuperamos la información especial BDM de ese measure.
					vecBdmData = CenmamMeasuresBdm.search(object.getConnection(),
							"id_measure = " + pMeasure.getIdMeasure(), "");

					// A measure without a BDM record is skipped. When several exist, only the
					// first is used.
					if (!vecBdmData.isEmpty()) {
						pMeaBdm = (CenmamMeasuresBdm)vecBdmData.get(0);

						// La fecha por la que se empezarán a recuperar los datos será la del objeto de tipo CenmamMeasures.
						ldtStartDate = new Date(pMeasure.getLastDateMeasureTs().getTime());

						if (nDaemonType == CenMamShared.getMamDaemonTypeDelay()) {
							// DELAY.
							Log.getInstance().trace(
									"DELAY Daemon ..........: " + pMeaBdm.getIdMeasure());

							// The delay daemon passes null data, so insertMeasurementValue reads
							// BDM itself in batches for this single measure.
							booInsertDelayOk = insertMeasurementValue(pMeaBdm, ldtStartDate, ldtDate, pMeasure, hashMeasures,
									hashData, null, object, booDelayQuery);

							if (booInsertDelayOk && CenMamShared.getMamLastDateDelayActive()) {
								// Se actualiza la fecha de última medida con la fecha de referencia menos los días
								// configurados.
								Calendar cal = Calendar.getInstance();
								// The new last date is the reference date reset by
								// resetInitialDate, minus the configured days. For example, a
								// reset result of day D and 3 days gives D-3 at the same time.
								cal.setTime(CenMamDateHelper.resetInitialDate(ldtDate, pMeasure.getPeriodicityUnits())
										.getTime());
								cal.add(Calendar.DATE,
										-CenMamShared.getMamPiExceptionDaysDateEnd().intValue());
								pMeasure.setLastDateMeasureTs(new Timestamp(cal.getTimeInMillis()));
								pMeasure.update(object.getConnection());

								Log.getInstance().trace(
										"Se actualiza la fecha delay de la medida " + pMeasure.getDescription()
												+ " con valor " + SQLLanguageHelper.simpleDateToFullString(pMeasure
														.getLastDateMeasureTs()));

								// Actualizamos la información del HashTable de mediciones.
								List vData = null;
								// hashMeasures values are lists: 0 = recalculation date, 1 =
								// recalculate-CV flag, 2 = CV recalculation date, 3 = minimum date
								// obtained. A new list keeps that layout.
								if (hashMeasures.containsKey(pMeasure.getIdMeasure())) {
									vData = (List)hashMeasures.get(pMeasure.getIdMeasure());
									vData.set(0, new Date(cal.getTimeInMillis()));
								} else {
									vData = new ArrayList<Object>();
									vData.add(new Date(cal.getTimeInMillis()));
									vData.add(new Boolean(false));

									vData.add(null);
									vData.add(new Date(cal.getTimeInMillis()));
								}
							}
						} else {
							// El resto de daemons.
							ldtPreviousDate = CenMamDateHelper.addSubtractPeriod(pMeasure.getPeriodicityUnits(), Long
									.valueOf(pMeasure.getPeriodicity()).intValue(), ldtStartDate, -1);

							Log.getInstance().trace(
									"NO DELAY Daemon .........." + pMeaBdm.getIdMeasure());
							// These four lists are parallel. Index i in each must describe the
							// same measure, because insertAllMeasurementValue reads them by
							// position.
							vecMeaBdm.add(pMeaBdm);
							vecMeasures.add(pMeasure);
							vecStartDates.add(ldtStartDate);
							vecPrevPeriod.add(ldtPreviousDate);

							Log.getInstance().detail(
									"Añade a vector de BDM " + pMeasure.getIdMeasure() + " desde fecha "
											+ SQLLanguageHelper.simpleDateToFullString(ldtStartDate));
						}
					}
				}
			}

			// Si no es una lectura delay, protestear de forma genérica todos los datos cargados de acuerdo al tipo de demonio.
			if (nDaemonType != CenMamShared.getMamDaemonTypeDelay()) {
				// Lee los datos para todas las medidas en vecMeasures.
				// Los datos se leen en un vector de objetos CenMamInfoBdm.
				// Inserta mediciones y rellena vector de excepciones de ser necesario.

				insertAllMeasurementValue(vecMeaBdm, vecStartDates, vecPrevPeriod, vecMeasures, ldtDate, hashMeasures,
						hashData, object);
			}

		} catch (CenBusinessRuleException ex) {
			Log.getInstance().error(ex.getExtendedErrorDescription());
			throw ex;
		} catch (GcgcCorruptedRegisterException ex) {
			Log.getInstance().error("No se ha podido actualizar la medida: " + pMeasure.getIdMeasure());
			Log.getInstance().error(ex.getMessage());
			throw ex;
		} catch (SQLException ex) {
			Log.getInstance().error(ex.getMessage());
			throw ex;
		}

		return hashData;
	}

	/**
	 * Actualiza el last_date de las mediciones e inserta alarmas para el recálculo 1 periodo anterior a la mínima
	 * fecha/cv modificado/recalcular a partir de fecha.
	 *
	 * @param hashMeasures Hashtable. Medidas recuperadas en esta vuelta.
	 * @param hashMeaOldDate Hashtable. Medidas y su last_date antes de actualizarse.
	 * @param object. Clase con los parámetros necesarios en el procesamiento (Connection, nodo, session...)
	 * @param iDaemonType int. Tipo de demonio en curso.
	 * @throws SQLException Excepción lanzada cuando ocurre algún error al trabajar con la Base de Datos.
	 * @throws GcgcCorruptedRegisterException Excepción lanzada por los datos guardados incorrectos al trabajar con la
	 *             Base de Datos.
	 * @throws CenBusinessRuleException Excepcúón lanzada cuando se infringe alguna regla de negocio.
	 */
	public static void updateMeasuresValues(Hashtable<?, ?> hashMeasures,
			Hashtable<Long, List<java.util.Date>> hashMeaOldDate,
			final CenMamBatchSessionObject object, int iDaemonType) throws SQLException, GcgcCorruptedRegisterException,
			CenBusinessRuleException {

		Long loValue = null;

		CenmamMeasures pMeasure = null;

		Date ldtDateMea = null;

		Timestamp ltsDate = null;

		Enumeration<?> e = null;

		Connection conn = object.getConnection();

		List vData = null;

		Date ldtAux = null;

		boolean booFlgDelay = false;

		Date dtNow = new Date(new java.util.Date().getTime());

		e = hashMeasures.keys();
		while (e.hasMoreElements()) {
			// Modificamos los datos de todas las medida del hash.

			loValue = (Long)e.nextElement();
			pMeasure = CenmamMeasures.read(conn, loValue);

			vData = (List)hashMeasures.get(loValue);

			Log.getInstance().trace("Datos de la LISTA:");
			Log.getInstance().trace("medida: " + loValue);
			Log.getInstance().trace("vData = " + vData);

			Log.getInstance().trace(
					"Fecha de recálculo: " + SQLLanguageHelper.simpleDateToFullString((Date)vData.get(0)));
			Log.getInstance().trace("Recalcula cv: " + vData.get(1));

			// The CV recalculation date is moved back one period in place, so callers holding this
			// list see the shifted date.
			if (vData.get(2) != null) {
				Log.getInstance().trace(
						"Fecha de recálculo del cv: "
								+ SQLLanguageHelper.simpleDateToFullString((Date)vData.get(2)));
				ldtAux = CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasure.getPeriodicityUnits(), pMeasure
						.getPeriodicity(), (Date)vData.get(2), null, false);
				vData.set(2, ldtAux);
				Log.getInstance().trace(
						"Fecha de recálculo del cv - 1 periodo: "
								+ SQLLanguageHelper.simpleDateToFullString((Date)vData.get(2)));
			} else {
				Log.getInstance().trace("Fecha de recálculo del cv: null");
			}
			if (vData.get(3) != null) {
				Log.getInstance().trace(
						"Mínima fecha obtenida: "
								+ SQLLanguageHelper.simpleDateToFullString((Date)vData.get(3)));
				ldtAux = CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasure.getPeriodicityUnits(), pMeasure
						.getPeriodicity(), (Date)vData.get(3), null, false);
				vData.set(3, ldtAux);
				Log.getInstance().trace(
						"Mínima fecha obtenida - 1 periodo: "
								+ SQLLanguageHelper.simpleDateToFullString((Date)vData.get(3)));
			} else {
				Log.getInstance().trace("Mínima fecha obtenida: null");
			}
			Log.getInstance().trace(
					"LastDateMeasureTS de la media: "
							+ SQLLanguageHelper.simpleDateToFullString(pMeasure.getLastDateMeasureTs()));

			// La fecha asociada a la medida.
			ldtDateMea = (Date)vData.get(0);

			// Index 0 becomes the earlier of the minimum date read (already shifted one period)
			// and the current last date. ldtDateMea keeps the original index 0 for the new last
			// date.
			if (vData.get(3) != null
					&& ((Date)vData.get(3)).before(new Date(pMeasure.getLastDateMeasureTs().getTime()))) {
				// Debemos poner como fecha la vData.get(3).
				vData.set(0, vData.get(3));
			} else {
				// Si no, se guarda el last_date actual de la medida.
				vData.set(0, pMeasure.getLastDateMeasureTs());

			}

			// The same list object is stored, so hashMeaOldDate and hashMeasures share it.
			hashMeaOldDate.put(loValue, vData);

			// Redondea la fecha según los campos del objeto medida.
			ldtDateMea = CenMamMethodsAcqHelper.roundDate(ldtDateMea, pMeasure);

			// Rellena los registros nulos.
			fillNullRecords(pMeasure, ldtDateMea, object);

			// Elimina los registros erróneos a partir de la fecha de last_date_mea.
			CenMamMeasurementsBdmHelper.deleteBadRecords(pMeasure, new Date(pMeasure.getLastDateMeasureTs().getTime()),
					object);

			// Actualizamos el last_date con la última fecha cuyo valor de medición se ha obtenido.
			ltsDate = new Timestamp(ldtDateMea.getTime());
			ltsDate.setNanos(0);
			Log.getInstance().trace(
					"Para la medida " + pMeasure.getIdMeasure() + " actualiza el lastDate a " + ltsDate);

			// Si la medida no tiene Fc, ponemos la fecha de última medida corregida.
			if (pMeasure.isNullIdFc()) {
				pMeasure.setLastDateMeaCorrTs(ltsDate);

				booFlgDelay = iDaemonType == CenMamShared.getMamDaemonTypeDelay();

				// Inserta las alarmas de recálculo a partir del last_date anterior.
				insertAlarmsToRecalc(pMeasure.getIdMeasure(), pMeasure.getLastDateMeasureTs(), object, booFlgDelay);
			}

			// The last date moves to the rounded recalculation date, even when it is earlier than
			// the stored one.
			pMeasure.setLastDateMeasureTs(ltsDate);
			pMeasure.setUpdateDateExtended(dtNow);
			pMeasure.setUpdateUser(Long.toString(object.getSession().getUser().getId()));
			pMeasure.setUpdateProgram(CenMamMeasureBdmAcq.class.getName());

			pMeasure.update(conn);

		}
	}

	/**
	 * Obtiene las alarmas que es necesario insertar tras los cambios sufridos en la base de datos y las inserta.
	 *
	 * @param loIdMeasure long. Identificador de la medida.
	 * @param tsLastDate Timestamp. Última fecha de las mediciones.
	 * @param object. Clase con los parámetros necesarios en el procesamiento (Connection, nodo, session...)
	 * @param booFlgDelay boolean. Si es true entonces el demonio es de DELAY.
	 * @throws SQLException Excepción lanzada cuando ocurre algún error al trabajar con la Base de Datos.
	 * @throws GcgcCorruptedRegisterException Excepción lanzada por los datos guardados incorrectos al trabajar con la
	 *             Base de Datos.
	 * @throws CenBusinessRuleException Excepcúón lanzada cuando se infringe alguna regla de negocio.
	 */
	public static void insertAlarmsToRecalc(long loIdMeasure, Timestamp tsLastDate, final CenMamBatchSessionObject object,
			boolean booFlgDelay) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {

		List<CenmamAlarms> vAlarms = new ArrayList<CenmamAlarms>(_INITIAL_SIZE);
		List<Timestamp> vDates = new ArrayList<Timestamp>(_INITIAL_SIZE);

		CenMamMeasureFormulaAcqHelper fAcq = new CenMamMeasureFormulaAcqHelper();

		// Actualizamos las vAlarms para que calcule de nuevo toda la fórmula.
		CenMamMethodsAcqHelper.updateAlarmsToCalculate(loIdMeasure, tsLastDate, vAlarms, vDates, object);

		// Guardamos las vAlarms en la Base de Datos.
		fAcq.saveAlarms(object, vAlarms, vDates, null, booFlgDelay);
	}

	// *************************************************************************************************
	// ***** insertAllMeasurementValue
	// *************************************************************************************************
	/**
	 * Lee los datos para todas las medidas del vector vecMeasures. Los datos se leen en un vector de objetos
	 * CenMamInfoBdm.<BR>
	 * Inserta mediciones y rellena vector de excepciones de ser necesario.
	 * 
	 * @param vecMeasureBdm vector de medidas bdm.
	 * @param vecDateBegin Date. vector con fecha inicial.
	 * @param vecPrevPeriod vector con periodo anterior.
	 * @param vecMeasures vector de medidas.
	 * @param ldtDateEnd Date. Fecha final (del día).
	 * @param hashMeasures Hashtable. Hashtable con los datos correspondientes a las medidas.
	 * @param hashData Hashtable. Vector de datos que se inicializa y rellena.
	 * @param object CenMamBatchSessionObject. Clase con los parámetros necesarios en el procesamiento (Connection,
	 *            nodo, session...)
	 * @throws CenBusinessRuleException Error Interno esperado.
	 */
	private static void insertAllMeasurementValue(List<CenmamMeasuresBdm> vecMeasureBdm, List<Date> vecDateBegin,
			List<Date> vecPrevPeriod, List<CenmamMeasures> vecMeasures, Date ldtDateEnd, Hashtable<?, ?> hashMeasures,
			Hashtable<String, CenBdiBdmEFFormDataMeasurements> hashData, CenMamBatchSessionObject object)
			throws CenBusinessRuleException {

		List<?> vecValues = null; // Vector de datos procedentes de BDM.

		CenmamMeasures pMeasure = null;
		CenmamMeasuresBdm pMeasureBdm = null;

		List<CenMamInfoBdm> vecValuesMea = null;

		Date ldtDateBegin = null;

		long loSize = 0;

		List<Timestamp> vecEndDate = null;

		loSize = vecMeasures.size();

		vecValues = new Vector<Object>(_INITIAL_SIZE);
		vecEndDate = new Vector<Timestamp>(_INITIAL_SIZE);

		// One bulk read covers every measure, and obtainValuesForMea then picks each measure's
		// rows out of the shared result.
		CenMamInterfazBdm.readMeasureValue(vecMeasureBdm, vecValues, vecPrevPeriod, ldtDateEnd, object);

		vecValuesMea = new Vector<CenMamInfoBdm>(_INITIAL_SIZE);

		// Se tratan las medidas de una en una.
		for (int i = 0; i < loSize; i++) {
			pMeasure = (CenmamMeasures)vecMeasures.get(i);
			pMeasureBdm = (CenmamMeasuresBdm)vecMeasureBdm.get(i);

			// The same list is reused for every measure. The callee must finish with it before the
			// next iteration clears it.
			vecValuesMea.clear();
			obtainValuesForMea(pMeasureBdm, vecValues, vecValuesMea, vecEndDate);

			Log.getInstance().warning(
					"Para la medida " + pMeasure.getIdMeasure() + " se han obtenido " + vecValuesMea.size()
							+ " mediciones de BDM ");

			ldtDateBegin = (Date)vecDateBegin.get(i);

			insertMeasurementValue(pMeasureBdm, ldtDateBegin, ldtDateEnd, pMeasure, hashMeasures, hashData, vecValuesMea,
					object);
		}
	}

	// *************************************************************************************************
	// ***** obtainValuesForMea
	// *************************************************************************************************
	/**
	 * Obtiene los valores del vector de entrada para la medida cuyo identificador se pasa como parámetro.
	 * 
	 * @param pMeasureBdm CenmamMeasuresBdm. Objeto que contiene identificadores a buscar en el registro BDM recibido.
	 * @param vecValues List. Vector con valores de entrada.
	 * @param vecReturn List. Vector a rellenar con registros que corresponden al vector de entrada y son pertinentes al
	 *            registro BDM recibido como parámetro.
	 * @param vecEndDate List. Vector en el que incluir la fecha más alta (de las vinculadas al registro).
	 * @return Date. Fecha más baja (de las vinculadas al registro).
	 */
	public static Date obtainValuesForMea(CenmamMeasuresBdm pMeasureBdm, List<?> vecValues, List<CenMamInfoBdm> vecReturn,
			List<Timestamp> vecEndDate) {
		CenMamInfoBdm pInfo = null;
		List<Long> vecDataBdm = new ArrayList<Long>(4);
		int nSize = 0;

		// The minimum starts at the current time. With no matching rows the method returns now,
		// not null, and rows dated later than now never lower it.
		Date ldtDateRet = new Date(new java.util.Date().getTime());
		Date ldtEndDateRet = null;

		vecDataBdm.add(new Long(pMeasureBdm.getCodMeasure()));
		vecDataBdm.add(new Long(pMeasureBdm.getCodMaximunBdm()));
		vecDataBdm.add(new Long(pMeasureBdm.getCodMinimunBdm()));
		vecDataBdm.add(new Long(pMeasureBdm.getCodSamplesBdm()));
		// The validated code is only matched when one is configured. The other four codes are
		// always matched, including unset or zero ones.
		if (!pMeasureBdm.isNullCodMeasureValid())
			vecDataBdm.add(new Long(pMeasureBdm.getCodMeasureValid()));

		nSize = vecValues.size();
		for (int i = 0; i < nSize; i++) {
			pInfo = (CenMamInfoBdm)vecValues.get(i);

			if (vecDataBdm.contains(new Long(pInfo.getCodMeasure()))) {
				vecReturn.add(pInfo);

				// Las fechas mínima y máxima solo se obtienen con el código de medida que suministra idMeasure.
				if (pInfo.getCodMeasure() == pMeasureBdm.getCodMeasure()) {
					if (pInfo.getMeasurementDate().before(ldtDateRet))
						ldtDateRet = pInfo.getMeasurementDate();

					if (ldtEndDateRet == null || pInfo.getMeasurementDate().after(ldtEndDateRet))
						ldtEndDateRet = pInfo.getMeasurementDate();
				}
			}
		}

		// A null end date is still added, so vecEndDate stays aligned with the measures by index.
		if (vecEndDate != null)
			if (ldtEndDateRet == null)
				vecEndDate.add(null);
			else
				vecEndDate.add(new Timestamp(ldtEndDateRet.getTime()));

		return ldtDateRet;
	}

	// *************************************************************************************************
	// ***** fillNullRecords
	// *************************************************************************************************
	/**
	 * Rellena todos los registros nulos que falten entre el {@link CenmamMeasures} y la fecha.
	 * 
	 * @param pMeasure {@link CenmamMeasures}.
	 * @param ldtDate Date. Fecha final.
	 * @param object CenMamBatchSessionObject. Clase con los parámetros necesarios en el procesamiento (Connection,
	 *            nodo, session...)
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws CenBusinessRuleException
	 */
	public static void fillNullRecords(CenmamMeasures pMeasure, Date ldtDate, CenMamBatchSessionObject object)
			throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
		Date ldtBegin = null;

		List<?> vecSearch = null;
		Connection conn = null;

		CenmamMeasuresBdm pMeasureBdm = null;
		List<?> vecBdm = null;

		Hashtable<String, CenBdiBdmEFFormDataMeasurements> hashData = new Hashtable<String, CenBdiBdmEFFormDataMeasurements>(
				_INITIAL_SIZE);

		// Fecha inicial.
		ldtBegin = new Date(pMeasure.getLastDateMeasureTs().getTime());

		conn = object.getConnection();

		// Se busca el registro BDM para un punto MAM.
		vecBdm = CenmamMeasuresBdm.search(conn, "id_measure = " + pMeasure.getIdMeasure(), "");
		// pMeasureBdm stays null when the measure has no BDM record, and insertNullRecord then
		// receives null.
		if (!vecBdm.isEmpty())
			pMeasureBdm = (CenmamMeasuresBdm)vecBdm.get(0);

		// Both ends are inclusive. Every period from the last date up to ldtDate without any
		// measurement gets a null record.
		while ((ldtBegin.equals(ldtDate) || ldtBegin.before(ldtDate)) && ldtDate != null) {

			// The subselect matches measurements of any BDM record of this measure, not only the
			// first one.
			vecSearch = CenmamMeasurements
					.search(
							conn,
							"id_measure_bdm in( select id_measure_bdm from cenmam_measures_bdm where id_measure = "
									+ pMeasure.getIdMeasure() + ") and measurement_date_ts = " + " to_date('"
									+ SQLLanguageHelper.simpleDateToFullString(ldtBegin) + "', 'yyyy-mm-dd hh24:mi:ss')",
							"");
			if (vecSearch.isEmpty()) {
				insertNullRecord(pMeasureBdm, pMeasure, hashData, ldtBegin, object);
			}

			// Siguiente periodo.
			ldtBegin = CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasure.getPeriodicityUnits(), pMeasure
					.getPeriodicity(), ldtBegin, pMeasure.getLastDateMeasureTs(), true);
		}
	}

	// *************************************************************************************************
	// ***** insertMeasurementValue
	// *************************************************************************************************
	/**
	 * Inserta o modifica los valores de la medición.
	 * 
	 * @param pMeasureBdm {@link CenmamMeasuresBdm}. Objeto con datos de BDM para cálculo de medición.
	 * @param ldtDateBegin Date. Fecha inicial.
	 * @param ldtDateEnd Date. Fecha final.
	 * @param pMeasure {@link CenmamMeasures}.
	 * @param hashMeasures Hashtable. Hashtable con los datos correspondientes a las medidas.
	 * @param hashData Hashtable. Hashtable con los datos de formula EF asociados a la medición.
	 * @param vecData Vector de objetos {@link CenMamInfoBdm} con información de BDM.
	 * @param object CenMamBatchSessionObject. Clase con los parámetros necesarios en el procesamiento (Connection,
	 *            nodo, session...)
	 * @return boolean true si se debe actualizar la fecha de la medida por el control de delay.
	 * @throws CenBusinessRuleException
	 */
	public static boolean insertMeasurementValue(CenmamMeasuresBdm pMeasureBdm, Date ldtDateBegin, Date ldtDateEnd,
			CenmamMeasures pMeasure, Hashtable<?, ?> hashMeasures,
			Hashtable<String, CenBdiBdmEFFormDataMeasurements> hashData, List<CenMamInfoBdm> vecData,
			CenMamBatchSessionObject object) throws CenBusinessRuleException {
		return insertMeasurementValue(pMeasureBdm, ldtDateBegin, ldtDateEnd, pMeasure, hashMeasures, hashData, vecData,
				object, false);
	}

	/**
	 * Inserta o modifica los valores de la medición.
	 * 
	 * @param pMeasureBdm {@link CenmamMeasuresBdm}. Objeto con datos de BDM para cálculo de medición.
	 * @param ldtDateBegin Date. Fecha inicial.
	 * @param ldtDateEnd Date. Fecha final.
	 * @param pMeasure {@link CenmamMeasures}.
	 * @param hashMeasures Hashtable. Hashtable con los datos correspondientes a las medidas.
	 * @param hashData Hashtable. Hashtable con los datos de formula EF asociados a la medición.
	 * @param vecData Vector de objetos {@link CenMamInfoBdm} con información de BDM.
	 * @param object CenMamBatchSessionObject. Clase con los parámetros necesarios en el procesamiento (Connection,
	 *            nodo, session...)
	 * @param booDelayQuery boolean. Si es true obtenemos mediciones de delay.
	 * @return boolean true si se debe actualizar la fecha de la medida por el control de delay.
	 * @throws CenBusinessRuleException.
	 */
	public static boolean insertMeasurementValue(CenmamMeasuresBdm pMeasureBdm, Date ldtDateBegin, Date ldtDateEnd,
			CenmamMeasures pMeasure, Hashtable<?, ?> hashMeasures,
			Hashtable<String, CenBdiBdmEFFormDataMeasurements> hashData, List<CenMamInfoBdm> vecData,
			CenMamBatchSessionObject object, boolean booDelayQuery) throws CenBusinessRuleException {
		List<CenMamInfoBdm> vecValue = null; // Vector de datos procedentes de BDM.
		List<?> vecSearch = null;
		Connection conn = null;
		CenmamMeasurements pMeasurement = null;
		Date ldtDate = null;
		Date ldtDateAux = null;
		Date ldtDateAux2 = null;
		Date ldtActual = null;
		Date ldtDateEndDelayed = null;

		ArrayList<CenBdiAdquisitionExceptionData> arrExceptions = null;

		boolean booInsertOldData = false;
		Date ldtDateDelayCriteria = null;
		Date ldtDateWithValue = null;

		long loPeriods = CenMamShared.getMaxPeriodsDelayRQ();

		vecValue = new Vector<CenMamInfoBdm>(_INITIAL_SIZE);

		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(ldtDateEnd.getTime());
		// The acquisition end is pulled back by the BDM delay. For example, an end of 10:00 with
		// 90 delay minutes gives 08:30.
		cal.add(Calendar.MINUTE, -Long.valueOf(pMeasureBdm.getDelayMinutes()).intValue());
		ldtDateEndDelayed = new Date(cal.getTimeInMillis());

		// Si es delay interfase se usa su número de periodos por petición.
		if (booDelayQuery)
			loPeriods = CenMamShared.getDelayInterfasePeriodsRQ();

		try {
			Log logInstance = Log.getInstance();
			logInstance.trace("[FFR] DEMONIO DELAY: Lectura por periodos  de la medida "
					+ pMeasure.getIdMeasure());

			conn = object.getConnection();

			ldtActual = new Date(new java.util.Date().getTime());

			if (vecData == null) {
				// Si vecData viene nulo hacemos llamada a la interfaz de BDM.
				logInstance
						.trace("[FFR] DEMONIO DELAY: Lectura por periodos desde  FECHA INICIO = "
								+ SQLLanguageHelper.simpleDateToFullString(ldtDateBegin)
								+ " hasta FECHA FIN = "
								+ SQLLanguageHelper.simpleDateToFullString(ldtDateEndDelayed)
								+ " de la medida " + pMeasure.getIdMeasure()
								+ " con minutos de delay = " + pMeasureBdm.getDelayMinutes());

				// Los datos se recogen por tandas de loPeriods períodos hasta alcanzar la fecha final.
				ldtDate = ldtDateBegin;
				while (ldtDate.compareTo(ldtDateEndDelayed) == 0 || ldtDate.compareTo(ldtDateEndDelayed) < 0) {
					// Each request spans periodicity * loPeriods. For example, periodicity 15 with
					// 4 periods per request advances 60 units of the measure's periodicity.
					ldtDateAux = CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasure.getPeriodicityUnits(),
							(pMeasure.getPeriodicity() * loPeriods), ldtDate, new Timestamp(ldtDateEndDelayed
									.getTime()), true);

					// Comprobamos que no nos pasamos de la fecha actual.
					ldtDateAux2 = new Date(ldtDateAux.getTime());
					// A request never reaches past now. The end is clamped to now reset to the
					// periodicity unit.
					if (ldtDateAux2.after(ldtActual)) {
						ldtDateAux2 = new Date(CenMamDateHelper.resetDate(ldtActual, pMeasure
								.getPeriodicityUnits()).getTime());
					}

					logInstance.trace("    [FFR] DEMONIO DELAY: Lectura del periodo " + ldtDate
							+ "/" + ldtDateAux2 + " de la medida " + pMeasure.getIdMeasure());

					arrExceptions = CenMamInterfazBdm.readMeasureValue(pMeasureBdm, vecValue, ldtDate, ldtDateAux2,
							object);
					// The loop advances to the unclamped end, so after a clamped request it ends
					// once past ldtDateEndDelayed.
					ldtDate = ldtDateAux;

					if (arrExceptions != null && !arrExceptions.isEmpty() && vecData == null) {
						CenBdiAdquisitionExceptionData excep = (CenBdiAdquisitionExceptionData)arrExceptions
								.get(0);
						// Only the first exception entry decides whether to stop. All entries are
						// stored in the exceptions table either way.
						if (excep.getException() != null) {
							logInstance.trace("Hay trazas de error al llamar a la interfaz. Se tratan ");
							logInstance.trace("Proceso Delay. Exception "
									+ excep.getException().getMessage());
						}

						// Vamos insertando las excepciones que van apareciendo en la tabla.
						CenMamPIExceptionsHelper.insertExceptionDataMam(arrExceptions, pMeasure, object);

						// Si hay una excepción no se hacen más peticiones para esta medida.
						if (excep.getException() != null) {
							logInstance.trace("Se han encontrado excepciones al llamar a la interfaz de BDM. No haremos más peticiones para esta medida hasta la siguiente vuelta.");
							// Stops further batches for this measure. Values already read are
							// still inserted below.
							break;
						}
					}
				}
			} else {
				// Si vecData tiene valores rellenamos vecValue con vecData.
				vecValue = vecData;
			}

			logInstance.trace("Insertando los valores obtenidos...");

			if (!vecValue.isEmpty()) {
				insertMeasureWithData(vecValue, pMeasureBdm, hashMeasures, hashData, ldtDateBegin, ldtDateEndDelayed, object);

				// Actualizamos la ldtDate con la última fecha que se calculó el valor, mirando en el hashMeasures.
				List<?> vData = null;
				// After insertion, index 0 of the measure's hashMeasures entry gives the latest
				// recalculated date, and null-filling starts there. If it is absent, filling
				// starts at the begin date.
				vData = (List<?>)hashMeasures.get(new Long(pMeasureBdm.getIdMeasure()));

				if (vData != null && !vData.isEmpty()) {
					if (vData.get(0) != null)
						ldtDate = (Date)vData.get(0);
				}

				if (ldtDate == null)
					ldtDate = ldtDateBegin;

			} else {
				ldtDate = ldtDateBegin;
			}

			if (ldtDate != null)
				logInstance.trace("Proceso Delay. Fecha ultima medida 1 "
						+ SQLLanguageHelper.simpleDateToFullString(ldtDate));

			// Si viene activado el control de delay ultima medida procesamos los datos.
			if (CenMamShared.getMamLastDateDelayActive()) {

				// Buscamos la última fecha leída con valor.
				if (ldtDate != null)
					ldtDateWithValue = CenMamMeasurementsBdmHelper.obtainLastDateMeaNotNull(ldtDate,
							pMeasureBdm.getIdMeasureBdm(), object);

				if (ldtDateWithValue != null)
					logInstance.trace("Proceso Delay. Fecha ultima con valor "
							+ SQLLanguageHelper.simpleDateToFullString(ldtDateWithValue));
			}

			// Obtenemos la última fecha de la tabla con sus mediciones.
			ldtDate = CenMamMeasurementsBdmHelper.obtainLastDateMea(ldtDate, pMeasureBdm.getIdMeasureBdm(), object);

			if (ldtDate != null)
				logInstance.trace("Proceso Delay. Fecha ultima medida 2 "
						+ SQLLanguageHelper.simpleDateToFullString(ldtDate));

			logInstance.trace("Proceso Delay. Paso 0");
			// Control de la fecha de delay de la medida.
			if (CenMamShared.getMamLastDateDelayActive()) {
				logInstance.trace("Proceso Delay. Inicio");
				// Calculamos la fecha tope para discernir si la actualización será o no.
				cal = Calendar.getInstance();
				cal.setTimeInMillis(ldtActual.getTime());
				cal.add(Calendar.DATE, -CenMamShared.getMamLastDateDelayDaysNum().intValue());
				// Cutoff date = now minus the configured days. For example, now on day 10 with 3
				// days gives day 7.
				ldtDateDelayCriteria = new Date(cal.getTimeInMillis());

				logInstance.trace("Proceso Delay. Fecha ldtDateDelayCriteria = "
						+ SQLLanguageHelper.simpleDateToFullString(ldtDateDelayCriteria));

				// Caso en que no se obtienen datos.
				if (ldtDateWithValue == null) {
					// Si la fecha inicial es anterior a la fecha tope, se actualiza según la constante.
					logInstance.trace("Proceso Delay. Paso 1");
					// With no data read, the last date is moved only for measures whose begin date
					// is older than the cutoff, and then only if the no-value constant allows it.
					if (ldtDateBegin.before(ldtDateDelayCriteria)) {
						booInsertOldData = CenMamShared.getMamLastDateDelayNoValue();
						logInstance
								.trace("Proceso Delay. No se obtienen datos. La fecha de la medida "
										+ pMeasure.getDescription() + " se actualiza "
										+ " según la constante MAM_last_date_delay_no_value = " + booInsertOldData);
					} else {
						logInstance
								.trace("Proceso Delay. No se obtienen datos para la medida "
										+ pMeasure.getDescription()
										+ ". La fecha no se actualiza "
										+ " ya que no es anterior a los días en la constante"
										+ " MAM_last_date_delay_days_num");
					}
				} else {
					// Caso en que se obtienen datos.
					logInstance.trace("Proceso Delay. Paso 2");
					logInstance.trace("Fecha ldtDateWithValue = "
							+ SQLLanguageHelper.simpleDateToFullString(ldtDateWithValue));
					logInstance.trace("Fecha ldtDateDelayCriteria = "
							+ SQLLanguageHelper.simpleDateToFullString(ldtDateDelayCriteria));
					// Si la última fecha con valor es anterior a la fecha tope, actualizamos la fecha.
					if (ldtDateWithValue.before(ldtDateDelayCriteria)) {
						booInsertOldData = true;
						logInstance.trace("Proceso Delay. Los datos leidos de la medida "
								+ pMeasure.getDescription() + " son anteriores a los días en la constante "
								+ " MAM_last_date_delay_days_num. Fecha actualizada.");
					} else {
						logInstance.trace("Proceso Delay. Paso 3");
					}
				}
				logInstance.trace("Proceso Delay. Paso 4");
			}

			// Rellenamos los registros nulos.
			while (ldtDateEndDelayed != null && ldtDate != null
					&& (ldtDate.equals(ldtDateEndDelayed) || ldtDate.before(ldtDateEndDelayed))) {

				vecSearch = CenmamMeasurements.search(conn, "id_measure_bdm = " + pMeasureBdm.getIdMeasureBdm()
						+ " and measurement_date_ts = " + "to_date('"
						+ SQLLanguageHelper.simpleDateToFullString(ldtDate) + "', 'yyyy-mm-dd hh24:mi:ss')", null);
				if (vecSearch.isEmpty()) {
					pMeasurement = insertNullRecord(pMeasureBdm, pMeasure, hashData, ldtDate, object);

					insertHashData(pMeasure, pMeasurement, hashData);
				}

				// Siguiente periodo.
				ldtDate = CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasure.getPeriodicityUnits(), pMeasure
						.getPeriodicity(), ldtDate, pMeasure.getLastDateMeasureTs(), true);
			}

		} catch (SQLException ex) {
			throw CenMamTreatExceptions.getBusinessRuleException(ex, object.getResourceBundle());
		}
		// true tells updateMeasuresBDM to reset the measure's last date through the delay control.
		return booInsertOldData;
	}

	// *************************************************************************************************
	// ***** insertMeasureWithData
	// *************************************************************************************************
	/**
	 * Inserta o actualiza las mediciones con los valores obtenidos de BDM.
	 * 
	 * @param vecValue Vector con objetos CenMamInfoBdm con todos los valores recogidos de BDM para los registros BDM de
	 *            este demonio.
	 * @param pMeasureBdm {@link CenmamMeasuresBdm}
	 * @param hashMeasures Hashtable. Hashtable con los datos correspondientes a las medidas.
	 * @param hashData Hashtable. Hashtable con los datos de formula EF asociados a la medición.
	 * @param ldtDateBegin Date. Fecha inicial.
	 * @param ldtDateEnd Date. Fecha final.
	 * @param object CenMamBatchSessionObject. Clase con los parámetros necesarios en el procesamiento (Connection,
	 *            nodo, session...)
	 * @return boolean. false si se ha modificado algún valor de medición.
	 * @throws CenBusinessRuleException
	 */
	public static boolean insertMeasureWithData(List<CenMamInfoBdm> vecValue, CenmamMeasuresBdm pMeasureBdm,
			Hashtable<?, ?> hashMeasures, Hashtable<String, CenBdiBdmEFFormDataMeasurements> hashData,
			Date ldtDateBegin, Date ldtDateEnd, CenMamBatchSessionObject object) throws CenBusinessRuleException {

		CenMamInfoBdm pCenmamInfo = null;
		List<?> vecSearch = null;
		CenmamMeasurements pMeasurement = null;
		boolean booInsert = false;

		Timestamp ltsDate = null;
		Date ldtMeasure = null;
		Connection conn = null;
		CenmamMeasures pCenmamMeasure = null;

		int nSize = 0;

		// Inicialmente para cada medida el flag de "posible recálculo" es true.
		boolean booMeaNChange = true;

		boolean booInLimitDate = false;

		Hashtable<?, ?> hashChkValues = null;

		CenMamMeasureBdmHelper pOptions = null;

		try {
			conn = object.getConnection();
			// Tracks, per measurement date string, whether the value and the samples were read. A
			// CV is only calculated when both arrive in this same call.
			hashChkValues = new Hashtable<java.lang.Object, java.lang.Object>();
			pOptions = new CenMamMeasureBdmHelper();

			pOptions.setHashMeasures(hashMeasures);
			pOptions.setHashData(hashData);
			pOptions.setHashChkValues(hashChkValues);

			pCenmamMeasure = CenmamMeasures.read(conn, pMeasureBdm.getIdMeasure());

			nSize = vecValue.size();

			for (int i = 0; i < nSize; i++) {
				pCenmamInfo = (CenMamInfoBdm)vecValue.get(i);

				ldtMeasure = pCenmamInfo.getMeasurementDate();

				// No se insertan mediciones posteriores a la fecha de fin.
				if (ldtDateEnd != null && ldtDateEnd.before(ldtMeasure)) {
					Log.getInstance().trace(
							"NO SE INSERTA MEDIDA BDM: " + pCenmamInfo.getCodMeasure() + " EN LA FECHA: "
									+ SQLLanguageHelper.simpleDateToFullString(ldtMeasure) + " CON VALOR = "
									+ pCenmamInfo.getValue() + "."
									+ " PORQUE SUPERA LA FECHA DE FIN = " + SQLLanguageHelper.simpleDateToFullString(ldtDateEnd));
				} else {
					Log.getInstance().trace(
							"Medida BDM: " + pCenmamInfo.getCodMeasure() + " en la fecha: "
									+ SQLLanguageHelper.simpleDateToFullString(ldtMeasure) + " valor --> "
									+ pCenmamInfo.getValue() + " Flag PI: " + pCenmamInfo.getFlagPi() + " Flag OK: "
									+ pCenmamInfo.getFlagOk());

					// The date is rounded before the lookup, so raw dates inside one period
					// resolve to the same stored measurement.
					ldtMeasure = CenMamMethodsAcqHelper.roundDate(ldtMeasure, pCenmamMeasure);
					vecSearch = CenmamMeasurements.search(conn, "id_measure_bdm = " + pMeasureBdm.getIdMeasureBdm()
							+ " and measurement_date_ts = " + "to_date('"
							+ SQLLanguageHelper.simpleDateToFullString(ldtMeasure) + "', 'yyyy-mm-dd hh24:mi:ss')", "");

					// Actualizar o insertar.
					if (!vecSearch.isEmpty()) {
						pMeasurement = (CenmamMeasurements)vecSearch.get(0);
						booInsert = false;

						// Se inicializa el booOldValues cuando la fecha de la medición es anterior/igual al lastDate de la
						// medida (ldtDateBegin).
						if (ldtDateBegin != null && (ldtMeasure.before(ldtDateBegin) || ldtMeasure.equals(ldtDateBegin)))
							pOptions.setBooOldValues(true);
						else
							pOptions.setBooOldValues(false);
					} else {
						pMeasurement = new CenmamMeasurements();
						pMeasurement.newId(object.getConnection());
						pMeasurement.setIdMeasureBdm(pMeasureBdm.getIdMeasureBdm());

						ltsDate = new Timestamp(ldtMeasure.getTime());
						ltsDate.setNanos(0);
						pMeasurement.setMeasurementDateTs(ltsDate);
						booInsert = true;
					}

					// Las mediciones nuevas con flag OK a nulo o cero se insertan como nulas.
					if (booInsert
							&& (pCenmamInfo.getFlagOk() == null || pCenmamInfo.getFlagOk().longValue() == 0)) {
						Log.getInstance()
								.warning(
										"Inserta medición nula por error en flag OK para id_measure_bdm = "
												+ pMeasureBdm.getIdMeasure());
						insertNullRecord(pMeasureBdm, pCenmamMeasure, hashData, ldtMeasure, object);
					} else {

						// Without a begin date every row counts as inside the allowed window.
						if (ldtDateBegin == null)
							booInLimitDate = true;
						else
							booInLimitDate = CenMamMeasurementsBdmHelper.isInLimitDates(pCenmamInfo
									.getMeasurementDate(), ldtDateBegin, new java.util.Date(), pCenmamMeasure
									.getPeriodicity(), pCenmamMeasure.getPeriodicityUnits());

						if (booInLimitDate) {
							// Comprobamos que el valor no se sale de rango del PI (-10.000.000.000 a +100.000.000.000).
							// Si se sale se inserta una medición nula si no existe ya.
							Double maxValue = new Double(_MAX_LONG_DOUBLE);
							Double minValue = new Double(_MIN_LONG_DOUBLE);

							if ((pCenmamInfo.getValue().doubleValue() < maxValue.doubleValue())
									&& (pCenmamInfo.getValue().doubleValue() > minValue.doubleValue())) {
								pOptions.setLdtMeasure(ldtMeasure);
								pOptions.setBooInsert(booInsert);

								booMeaNChange &= validateUpdateMeasurement(pMeasurement, pCenmamInfo, pMeasureBdm,
										pCenmamMeasure, pOptions, object);
							} else {

								Log.getInstance().trace(
										"[FFR] Valor Fuera Rango del PI (Valor = " + pCenmamInfo.getValue().doubleValue()
												+ " / IdMeasureBDM = " + pMeasureBdm.getIdMeasureBdm() + " / fecha = "
												+ ldtMeasure + " ) ");

								// Recuperamos los valores existentes en la base de datos para esa fecha.
								boolean booExistMeasure = false;
								// An out-of-range value never overwrites an existing measurement.
								// A null record is inserted only when none exists for that date.
								booExistMeasure = CenMamMeasurementsBdmHelper.existMeasurement(pMeasureBdm
										.getIdMeasureBdm(), ldtMeasure, object);

								if (booExistMeasure == false) {
									Log.getInstance()
											.warning(
													"Inserta medición nula valor fuera de Rango = "
															+ pMeasureBdm.getIdMeasure());
									insertNullRecord(pMeasureBdm, pCenmamMeasure, hashData, ldtMeasure, object);
								}
							}
						}
					}
				}
			}

		} catch (SQLException ex) {
			throw CenMamTreatExceptions.getBusinessRuleException(ex, object.getResourceBundle());
		} catch (GcgcCorruptedRegisterException ex) {
			Log.getInstance().error("GcgcCorruptedRegisterException: " + pMeasureBdm.getIdMeasureBdm());
			throw CenMamTreatExceptions.getBusinessRuleException(ex, object.getResourceBundle());
		}

		return booMeaNChange;
	}

	// *************************************************************************************************
	// ***** insertNullRecord
	// *************************************************************************************************
	/**
	 * Inserta una medición con valores nulos para la fecha indicada, con el código de validación que corresponda.
	 * 
	 * @param pMeasureBdm {@link CenmamMeasuresBdm}.
	 * @param pMeasure {@link CenmamMeasures}.
	 * @param hashData Hashtable. Hashtable con los datos de formula EF asociados a la medición.
	 * @param ldtDate Date. Fecha.
	 * @param object CenMamBatchSessionObject. Clase con los parámetros necesarios en el procesamiento (Connection,
	 *            nodo, session...)
	 * @return CenmamMeasurements. Medición insertada.
	 * @throws SQLException Error de SQL.
	 * @throws CenBusinessRuleException Error interno esperado.
	 */
	private static CenmamMeasurements insertNullRecord(CenmamMeasuresBdm pMeasureBdm, CenmamMeasures pMeasure,
			Hashtable<String, CenBdiBdmEFFormDataMeasurements> hashData, Date ldtDate, CenMamBatchSessionObject object)
			throws SQLException, CenBusinessRuleException {

		CenmamMeasurements pMeasurement = null;
		Timestamp ltsDate = null;
		Connection conn = null;
		long loIdValCode = 0;
		String strFlagPi = null;
		Double doValue = null;
		Long loValue = null;
		long loIdMeasureValidated = 0;

		conn = object.getConnection();

		pMeasurement = new CenmamMeasurements();

		pMeasurement.newId(object.getConnection());

		// Se ponen todos los campos a nulos.
		pMeasurement.setIdMeasureBdm(pMeasureBdm.getIdMeasureBdm());
		ltsDate = new Timestamp(ldtDate.getTime());
		ltsDate.setNanos(0);
		pMeasurement.setMeasurementDateTs(ltsDate);

		pMeasurement.setNullValue();
		pMeasurement.setNullMaximunValue();
		pMeasurement.setNullMinimumValue();
		pMeasurement.setNullSamples();

		if (pMeasureBdm.isNullCodMeasureValid())
			loIdMeasureValidated = CenMamMeasuresValidateGMv10Helper.obtainMeasureValidated(pMeasureBdm.getIdMeasure(),
					ldtDate, object);

		// Se obtiene el campo código de validación, de la fórmula de validación o CV nulo de la "standar".
		if (loIdMeasureValidated > 0) {
			loIdValCode = CenMamMeasuresValidateGMv10Helper.obtainValCodeMeasurement(loIdMeasureValidated, ldtDate,
					hashData, conn, object.getResourceBundle());
		}

		// Fallback order: the validated measure's CV, then the standard null CV when there is no
		// CV formula, then the CV formula evaluated with null value, samples and PI flag.
		if (loIdValCode == 0) {

			if (pMeasure.isNullIdFormulaVc()) {
				if (loCvNullValue == 0)
					loCvNullValue = CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(CenMamSharedCV
							.getCvNullValue()), conn);

				loIdValCode = loCvNullValue;
			} else
				loIdValCode = CenMamFormulaHelper.obtainValCode(pMeasure, doValue, loValue, strFlagPi, hashData, ldtDate,
						false, object);
		}

		pMeasurement.setIdCode(loIdValCode);

		// Se inicializa el consolidated a false.
		pMeasurement.setConsolidated(false);

		// Valores bajo defecto para el objeto medida.
		setDefaultValues(pMeasurement, true, object);

		pMeasurement.insert(conn);

		return pMeasurement;
	}

	// *************************************************************************************************
	// ***** validateUpdateMeasurement
	// *************************************************************************************************
	/**
	 * Comprueba si se puede modificar el campo value del objeto {@link CenmamMeasurements} y lo guarda.
	 * 
	 * @param pMeasurement {@link CenmamMeasurements}.
	 * @param pCenmamInfo {@link CenMamInfoBdm}.
	 * @param pMeasureBdm {@link CenmamMeasuresBdm}.
	 * @param pCenmamMeasure {@link CenmamMeasures}.
	 * @param pOptions {@link CenMamMeasureBdmHelper}.
	 * @param object CenMamBatchSessionObject. Clase con los parámetros necesarios en el procesamiento (Connection,
	 *            nodo, session...)
	 * @return boolean. false si se ha modificado el valor.
	 * @throws SQLException Error de SQL.
	 * @throws GcgcCorruptedRegisterException
	 * @throws CenBusinessRuleException
	 */
	@SuppressWarnings("unchecked")
	private static boolean validateUpdateMeasurement(CenmamMeasurements pMeasurement, CenMamInfoBdm pCenmamInfo,
			CenmamMeasuresBdm pMeasureBdm, CenmamMeasures pCenmamMeasure, CenMamMeasureBdmHelper pOptions,
			CenMamBatchSessionObject object) throws SQLException, GcgcCorruptedRegisterException,
			CenBusinessRuleException {
		Connection conn = null;
		Long loIdMeasure = null;
		long loIdValCode = 0;
		Double doValue = null;
		Long loNumSamples = null;
		long loIdMeasureValidated = 0;
		int nDataBdm = 0;
		boolean booValidateGMv10 = false;

		// Inicialmente para cada medida el flag de "posible recálculo" es true.
		boolean booValueNChange = true;

		// Indica si un registro que previamente existía ha cambiado el código de validación.
		boolean isCodeChanged = false;
		Long loOldCode = null;

		// Copia del registro que previamente existía y que viene de fechas anteriores a las de la base de datos.
		CenmamMeasurements pMeasurementOld = null;

		conn = object.getConnection();

		// The previous code is kept to detect a CV change after the update.
		if (pMeasurement != null && !pMeasurement.isNullIdCode())
			loOldCode = new Long(pMeasurement.getIdCode());
		else
			loOldCode = null;

		// The copy is only taken for existing records at or before the begin date, for the
		// old-value dependency check.
		if (!pOptions.isBooInsert() && pOptions.isBooOldValues())
			pMeasurementOld = pMeasurement.copy();

		loIdMeasure = new Long(pMeasureBdm.getIdMeasure());

		// Se obtiene la medida validada asociada.
		if (pMeasureBdm.isNullCodMeasureValid())
			loIdMeasureValidated = CenMamMeasuresValidateGMv10Helper.obtainMeasureValidated(pMeasureBdm
					.getIdMeasure(), pOptions.getLdtMeasure(), object);

		// Solo se tratan las medidas no consolidadas
		// Solo se modifica el value si el codigo de validacion se encuentra dentro de la lista de CV que permiten
		// recalcular.
		if (pMeasurement == null
				|| (!canUpdateMeasure(pMeasurement, conn)
						&& (loIdMeasureValidated <= 0 || pMeasurement.getConsolidated() == true)
						&& (pMeasureBdm.isNullCodMeasureValid() == true || (pMeasureBdm.isNullCodMeasureValid() == false && pMeasurement
						.getConsolidated() == true))))
			CenMamDatesDependencesHelper.checkHashDate(pOptions, isCodeChanged, loIdMeasure, pCenmamInfo);
		else {
			nDataBdm = updateMeasurementBdm(pCenmamInfo, pMeasureBdm, pMeasurement, pCenmamMeasure, pOptions, object);

			// Un dato validado GMv10 se trata como un valor.
			if (nDataBdm == _BDM_VALIDATED_TYPE) {
				nDataBdm = _VALUES;
				booValidateGMv10 = true;
			}

			if (!pMeasurement.isNullValue()) {
				doValue = new Double(pMeasurement.getValue());
			}

			if (!pMeasurement.isNullSamples())
				loNumSamples = new Long(pMeasurement.getSamples());

			// Mediciones a trabajar.
			if (nDataBdm == _VALUES)
				booValueNChange = false;

			// Samples rows reach CV handling only when the stored sample count is positive.
			if ((nDataBdm == _VALUES || (nDataBdm == _SAMPLES && loNumSamples != null && loNumSamples > 0))) {

				if (loIdMeasureValidated > 0) {
					loIdValCode = CenMamMeasuresValidateGMv10Helper.obtainValCodeMeasurement(loIdMeasureValidated,
							pOptions.getLdtMeasure(), pOptions.getHashData(), conn, object.getResourceBundle());
				} else if (booValidateGMv10)
					loIdValCode = pMeasurement.getIdCode();

				// The CV is only computed when none came from a validated measure and the record's
				// current CV allows recalculation.
				if (loIdValCode == 0 && canUpdateMeasure(pMeasurement, conn)) {
					String stKey = SQLLanguageHelper.simpleDateToFullString(pCenmamInfo.getMeasurementDate());

					Log.getInstance().trace("hashChkValues busca valor en fecha " + stKey);

					// Solo se calcula el código de validación si se han leído valor y muestras.
					if (pOptions.getHashChkValues().containsKey(stKey)
							&& ((Integer)pOptions.getHashChkValues().get(stKey)).intValue() == _VALUES_AND_SAMPLES) {

						loIdValCode = CenMamFormulaHelper.obtainValCode(pCenmamMeasure, doValue, loNumSamples,
								pCenmamInfo.getFlagPi(), pOptions.getHashData(), pOptions.getLdtMeasure(), false, object);

						Log.getInstance().trace("Calcula código validación : " + loIdValCode);
					} else {
						if (loCvNullValue == 0)
							loCvNullValue = CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(CenMamSharedCV
									.getCvNullValue()), conn);

						loIdValCode = loCvNullValue;

						Log.getInstance().trace("Código validación nulo: " + loIdValCode);
					}

					long cvDetectionLimit = CenMamValidationCodesHelper
							.getOneCvByIdProperty(new Long(CenMamSharedCV.getPropCvDetection()), conn);
					if (!pMeasurement.isNullIdCode()) {
						// When the stored code is the detection CV, correction is active and
						// flgDetCorr is false, the new CV and the detection CV are merged by
						// priority.
						if (pMeasurement.getIdCode() != 0 && pMeasureBdm.getActiveCorr()) {
							if (pMeasureBdm.getFlgDetCorr() == false) {
								if (pMeasurement.getIdCode() == cvDetectionLimit) {
									List<Long> arrayL = new ArrayList<Long>(2);
									arrayL.add(new Long(loIdValCode));
									arrayL.add(new Long(cvDetectionLimit));
									loIdValCode = CenMamValidationCodesHelper.calculateCVPriority(arrayL, conn);
								}
							}
						}
					}
				}

				// A code of 0 leaves the measurement's current code unchanged.
				if (loIdValCode != 0)
					pMeasurement.setIdCode(loIdValCode);

				// Se calcula el valor corregido de la medida.
				setCorrValueWithoutFc(pCenmamMeasure, pMeasurement, object, nDataBdm);

				// Control de dependencias por valor.
				CenMamDatesDependencesHelper.checkOldValues(pOptions, pMeasurement, pMeasurementOld);

				// Control de dependencias por código validación.
				String stKey = SQLLanguageHelper.simpleDateToFullString(pCenmamInfo.getMeasurementDate());
				if (pOptions.getHashChkValues().containsKey(stKey)) {
					// Si hemos leído todos los valores.
					if (((Integer)pOptions.getHashChkValues().get(stKey)).intValue() == _VALUES_AND_SAMPLES) {

						// With Fc, a detection limit and flgDetCorr set, the code counts as
						// changed even if its id is the same.
						if (pCenmamMeasure.isNullIdFc() == false && pMeasureBdm.isNullDetectionLimit() == false
								&& pMeasureBdm.getFlgDetCorr()) {
							isCodeChanged = true;
						} else if (pMeasurement.isNullIdCode() && loOldCode != null) {
							isCodeChanged = true;
						} else if (!pMeasurement.isNullIdCode()) {
							if (loOldCode == null) {
								isCodeChanged = true;
							} else {
								if (pMeasurement.getIdCode() != loOldCode.longValue())
									isCodeChanged = true;
							}
						}

						CenMamDatesDependencesHelper.checkHashCodeChanged(pOptions, isCodeChanged, loIdMeasure, pCenmamInfo);
					}
				}

				// Se inicializa el consolidated a false.
				pMeasurement.setConsolidated(false);

				insertHashData(pCenmamMeasure, pMeasurement, pOptions);
			}

			// Valores bajo defecto para el objeto medida.
			setDefaultValues(pMeasurement, pOptions.isBooInsert(), object);

			// Existing old-value records are saved only when a recalculation was flagged for them.
			// Newer existing records are always updated.
			if (pOptions.isBooInsert())
				pMeasurement.insert(conn);
			else if (!pOptions.isBooOldValues() || (pOptions.isBooOldValues() && pOptions.isBooOldRecalc())) {
				pMeasurement.update(conn);
			}
		}

		return booValueNChange;
	}

	// *************************************************************************************************
	// ***** insertHashData
	// *************************************************************************************************
	/**
	 * Guarda los valores de formula EF asociados a la medida.
	 * 
	 * @param pMeasure {@link CenmamMeasures}.
	 * @param pMeasurement {@link CenmamMeasurements}.
	 * @param hashData Hashtable. Hashtable con los datos de formula EF asociados a la medición.
	 */
	private static void insertHashData(CenmamMeasures pMeasure, CenmamMeasurements pMeasurement,
			Hashtable<String, CenBdiBdmEFFormDataMeasurements> hashData) {
		CenMamMeasureBdmHelper pOptions = new CenMamMeasureBdmHelper();
		pOptions.setHashData(hashData);

		insertHashData(pMeasure, pMeasurement, pOptions);
	}

	// *************************************************************************************************
	// ***** insertHashData
	// *************************************************************************************************
	/**
	 * Guarda los valores de formula EF asociados a la medida.
	 * 
	 * @param pMeasure {@link CenmamMeasures}.
	 * @param pMeasurement {@link CenmamMeasurements}.
	 * @param pOptions {@link CenMamMeasureBdmHelper}.
	 */
	private static void insertHashData(CenmamMeasures pMeasure, CenmamMeasurements pMeasurement,
			CenMamMeasureBdmHelper pOptions) {
		String strKey = null;
		Date ldtDate = null;
		CenBdiBdmEFFormDataMeasurements pData = null;

		// Solo para medidas con orden de cálculo 1.
		if (pMeasure.getCalculateOrder() == 1) {

			if (pOptions.isBooOldValues() == false || pOptions.isBooInsert()
					|| (!pOptions.isBooInsert() && pOptions.isBooOldValues() && pOptions.isBooOldRecalc())) {
				ldtDate = new Date(pMeasurement.getMeasurementDateTs().getTime());

				// The key is "<idMeasure> <date>". A later write for the same measure and date
				// replaces the earlier one.
				strKey = pMeasure.getIdMeasure() + " " + SQLLanguageHelper.simpleDateToFullString(ldtDate);

				pData = new CenBdiBdmEFFormDataMeasurements();

				pData.setIdValCode(pMeasurement.getIdCode());
				pData.setDateMeasurement(ldtDate);
				pData.setIdMeasure(pMeasure.getIdMeasure());

				if (!pMeasurement.isNullValue())
					pData.setValue(pMeasurement.getValue());

				if (!pMeasurement.isNullCorrectedValue())
					pData.setCorrValue(pMeasurement.getCorrectedValue());

				Log.getInstance().trace(
						"IdMeasure: " + pData.getIdMeasure() + " IdValCode: " + pData.getIdValCode() + " Value: "
								+ pData.getValue() + " CorrValue " + pData.getCorrValue() + " strKey: " + strKey);

				pOptions.getHashData().put(strKey, pData);
			}
		}
	}

	/**
	 * Actualiza el campo valor de la medida a partir del campo {@link CenmamMeasuresBdm}
	 * 
	 * @param pCenmamInfo {@link CenMamInfoBdm}.
	 * @param pMeasureBdm {@link CenmamMeasuresBdm}.
	 * @param pMeasurement {@link CenmamMeasurements}.
	 * @param pCenmamMeasure {@link CenmamMeasures}.
	 * @param pOptions {@link CenMamMeasureBdmHelper}.
	 * @param object CenMamBatchSessionObject. Clase con los parámetros necesarios en el procesamiento (Connection,
	 *            nodo, session...)
	 * @return int Tipo de dato tratado: 3 (validado GMv10), 2 (número de muestras), 1 (valor) o 0 si no se ha
	 *         actualizado el valor ni las muestras.
	 * @throws CenBusinessRuleException Error interno esperado.
	 * @throws SQLException
	 */
	private static int updateMeasurementBdm(CenMamInfoBdm pCenmamInfo, CenmamMeasuresBdm pMeasureBdm,
			CenmamMeasurements pMeasurement, CenmamMeasures pCenmamMeasure, CenMamMeasureBdmHelper pOptions,
			CenMamBatchSessionObject object) throws CenBusinessRuleException, SQLException {

		double doValue = 0;
		Long loIdMeasure = null;
		Date ldtDate = null;
		int nDataType = 0;
		int iValue = 0;
		Connection conn = object.getConnection();

		// Comprueba si están configuradas las muestras para la medida o no.
		boolean boSamplesConfigured = false;

		loIdMeasure = new Long(pMeasureBdm.getIdMeasure());
		ldtDate = pCenmamInfo.getMeasurementDate();

		// Samples count as configured only when a non-zero samples code exists and samples are
		// mandatory.
		if (!pMeasureBdm.isNullCodSamplesBdm() && pMeasureBdm.getCodSamplesBdm() != 0
				&& pMeasureBdm.getSamplesMandatory() == true)
			boSamplesConfigured = true;

		// Mediciones que nos vienen validadas por Gestor de Mediciones v10.
		if (CenMamMeasuresValidateGMv10Helper.dataComesGMv10(pCenmamInfo, pMeasureBdm, pMeasurement, pCenmamMeasure,
				object)) {

			nDataType = _BDM_VALIDATED_TYPE;

			CenMamDatesDependencesHelper.storevData(pOptions, loIdMeasure, ldtDate);

			Log.getInstance().trace("DATO VALIDADO GMv10 en " + pMeasurement.getMeasurementDateTs());

		} else {

			// These checks are separate ifs, not else-ifs. One code configured as both samples and
			// value, or value and maximum, updates every matching field. The last match decides
			// nDataType.
			if (pCenmamInfo.getCodMeasure() == pMeasureBdm.getCodSamplesBdm()) {
				pMeasurement.setSamples(pCenmamInfo.getValue().longValue());

				nDataType = _BDM_SAMPLES_TYPE;

				// Comprobamos las dependencias con las muestras recibidas.
				iValue = CenMamDatesDependencesHelper.checkHashValues(pOptions.getHashChkValues(), pMeasurement, _BDM_SAMPLES_TYPE, boSamplesConfigured);

				if (iValue == _VALUES_AND_SAMPLES) {
					CenMamDatesDependencesHelper.storevData(pOptions, loIdMeasure, ldtDate);
				}
			}

			if (pCenmamInfo.getCodMeasure() == pMeasureBdm.getCodMeasure()) {
				// Es necesario aplicar constantes de conversión.
				doValue = pCenmamInfo.getValue() * pCenmamMeasure.getConstMulValue()
						+ pCenmamMeasure.getConstAddValue();

				if (loCvNullValue == 0)
					loCvNullValue = CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(CenMamSharedCV
							.getCvNullValue()), conn);
				// The code is first reset to the null CV, so a value that passes the limit checks
				// still carries the null CV until validateUpdateMeasurement computes a real one.
				pMeasurement.setIdCode(loCvNullValue);

				// Control de límites:
				// Sólo aplicable sobre datos individuales, no se aplica a máximos, mínimos.
				if (doValue < pCenmamMeasure.getLimitDown()) {
					Log.getInstance().trace(
							"El valor = " + doValue + " " + "\nDe la medida = " + pCenmamMeasure.getIdMeasure()
									+ "\nEs inferior al límite mínimo = " + pCenmamMeasure.getLimitDown());
				} else if (!pMeasureBdm.getFlgDetCorr() && pMeasureBdm.getActiveCorr()) {
					// A value at or below the detection limit is replaced by the limit itself and
					// gets the detection CV. For example, limit 0.2 and value 0.1 store 0.2. This
					// applies only when correction is active and flgDetCorr is false.
					if (pMeasureBdm.isNullDetectionLimit() == false && doValue <= pMeasureBdm.getDetectionLimit()) {
						Log.getInstance().trace(
								"Se corrige el valor = " + doValue + " " + "\nDe la medida = "
										+ pCenmamMeasure.getIdMeasure() + "\nPor el valor del límite de detección = "
										+ pMeasureBdm.getDetectionLimit());
						doValue = pMeasureBdm.getDetectionLimit();

						// Se pone el identificador de CV de detección.
						pMeasurement.setIdCode(CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(
								CenMamSharedCV.getPropCvDetection()), conn));
					}
				}

				pMeasurement.setValue(doValue);

				nDataType = _BDM_VALUE_TYPE;

				// Comprobamos las dependencias con el valor recibido.
				iValue = CenMamDatesDependencesHelper.checkHashValues(pOptions.getHashChkValues(), pMeasurement, _BDM_VALUE_TYPE, boSamplesConfigured);

				if (iValue == _VALUES_AND_SAMPLES) {
					CenMamDatesDependencesHelper.storevData(pOptions, loIdMeasure, ldtDate);
				}
			}

			// Maximum and minimum get the same conversion but no limit or detection handling. A
			// record matching only these codes returns 0, so the caller neither recalculates the
			// CV nor marks a change.
			if (pCenmamInfo.getCodMeasure() == pMeasureBdm.getCodMaximunBdm()) {
				doValue = pCenmamInfo.getValue() * pCenmamMeasure.getConstMulValue()
						+ pCenmamMeasure.getConstAddValue();

				pMeasurement.setMaximunValue(doValue);
			}

			if (pCenmamInfo.getCodMeasure() == pMeasureBdm.getCodMinimunBdm()) {
				doValue = pCenmamInfo.getValue() * pCenmamMeasure.getConstMulValue()
						+ pCenmamMeasure.getConstAddValue();

				pMeasurement.setMinimumValue(doValue);
			}
		}

		return nDataType;
	}

	// *************************************************************************************************
	// ***** canUpdateMeasure
	// *************************************************************************************************
	/**
	 * Devuelve true o false si puede o no puede actualizarse la medida, según el código de validación.
	 * 
	 * @param pMeasurement {@link CenmamMeasurements}.
	 * @param conn Connection
	 * @return boolean
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	private static boolean canUpdateMeasure(CenmamMeasurements pMeasurement, Connection conn)
			throws CenBusinessRuleException, SQLException {
		boolean booResult = false;

		// A consolidated measurement is never updatable. A null code always is, and otherwise the
		// code must be in the recalculation list.
		if (!pMeasurement.getConsolidated()) {
			// Un nulo permite actualizar.
			if (pMeasurement.isNullIdCode()) {
				booResult = true;
			} else {

				if (vecUpdateVc == null || vecUpdateVc.isEmpty())
					vecUpdateVc = CenMamValidationCodesHelper.getCvByIdProperty(new Long(
							CenMamSharedCV.getPropCvRecalculate()), conn);

				if (vecUpdateVc.contains(new Long(pMeasurement.getIdCode())))
					booResult = true;
			}
		}

		return booResult;
	}

	/**
	 * Si la medida no tiene asignada una Fc, se calcula el valor corregido a partir del campo value.
	 * 
	 * @param pCenmamMeasure {@link CenmamMeasures}.
	 * @param pMeasurement {@link CenmamMeasurements}.
	 * @param object CenMamBatchSessionObject. Clase con los parámetros necesarios en el procesamiento (Connection,
	 *            nodo, session...)
	 * @param nDataBdm int. Tipo de dato procedente de BDM.
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	private static void setCorrValueWithoutFc(CenmamMeasures pCenmamMeasure, CenmamMeasurements pMeasurement,
			CenMamBatchSessionObject object, int nDataBdm) throws CenBusinessRuleException, SQLException {
		Double ldValue = null;
		CenmamMeasuresBdm bdm = null;

		// Only measures without Fc get a corrected value here.
		if (pCenmamMeasure.isNullIdFc()) {
			if (pMeasurement.isNullValue() == true) {
				pMeasurement.setNullCorrectedValue();
			} else {
				// Se cargan los códigos de validación válidos.
				if (vecValCodesOk == null || vecValCodesOk.isEmpty())
					vecValCodesOk = CenMamValidationCodesHelper.getCvByIdProperty(new Long(
							CenMamSharedCV.getPropCvIsValid()), object.getConnection());

				// The BDM record is read again from the database by the measurement's own BDM id.
				bdm = CenmamMeasuresBdm.read(object.getConnection(), pMeasurement.getIdMeasureBdm());

				// Comprobamos si el valor medido o el valor corregido según detección deben propagarse.
				if (pMeasurement.getIdCode() == CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(CenMamSharedCV
						.getPropCvDetection()), object.getConnection())) {

					// With the detection CV, correction active and flgDetCorr false, the value was
					// already replaced by the detection limit when read, so it is copied as is.
					if (bdm.getFlgDetCorr() == false && bdm.getActiveCorr() == true && nDataBdm == 1) {
						pMeasurement.setCorrectedValue(pMeasurement.getValue());
					} else if (vecValCodesOk.contains(new Long(pMeasurement.getIdCode()))) {
						if (pCenmamMeasure.isNullIdValidation()) {
							// Comprobamos si se debe cambiar el valor menor o igual al límite de detección.
							if (!bdm.isNullDetectionLimit() && pMeasurement.getValue() <= bdm.getDetectionLimit() && bdm.getActiveCorr()) {
								pMeasurement.setCorrectedValue(bdm.getDetectionLimit());

								if (bdm.getFlgDetCorr()) {
									long cvDetectionLimit = CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(
											CenMamSharedCV.getPropCvDetection()), object.getConnection());
									List<Long> arrayL = new ArrayList<Long>(2);
									arrayL.add(new Long(pMeasurement.getIdCode()));
									arrayL.add(new Long(cvDetectionLimit));
									pMeasurement.setIdCode(CenMamValidationCodesHelper.calculateCVPriority(arrayL,
											object.getConnection()));
								}							
							} else {
								pMeasurement.setCorrectedValue(pMeasurement.getValue());
							}
						} else {
							// With a validation formula, the formula result is checked against the
							// detection limit instead of the raw value. A null result clears the
							// corrected value.
							ldValue = CenMamFormulaValidationHelper.evaluateValFormula(
									pCenmamMeasure.getIdMeasure(), new Date(pMeasurement.getMeasurementDateTs()
											.getTime()), new Double(pMeasurement.getValue()), object.getConnection(),
									object.getResourceBundle());

							if (ldValue != null) {
								if (!bdm.isNullDetectionLimit() && (ldValue <= bdm.getDetectionLimit())
										&& bdm.getActiveCorr()) {
									pMeasurement.setCorrectedValue(bdm.getDetectionLimit());
									if (bdm.getFlgDetCorr()) {
										long cvDetectionLimit = CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(
												CenMamSharedCV.getPropCvDetection()), object.getConnection());
										List<Long> arrayL = new ArrayList<Long>(2);
										arrayL.add(new Long(pMeasurement.getIdCode()));
										arrayL.add(new Long(cvDetectionLimit));
										pMeasurement.setIdCode(CenMamValidationCodesHelper.calculateCVPriority(arrayL,
												object.getConnection()));
									}
								} else {
									pMeasurement.setCorrectedValue(ldValue);
								}
							} else {
								pMeasurement.setNullCorrectedValue();
							}
						}
					} else {
						pMeasurement.setNullCorrectedValue();
					}

				} else if (vecValCodesOk.contains(new Long(pMeasurement.getIdCode()))) {
					if (pCenmamMeasure.isNullIdValidation()) {
						// Comprobamos si se debe cambiar el valor menor o igual al límite de detección.
						if (!bdm.isNullDetectionLimit() && pMeasurement.getValue() <= bdm.getDetectionLimit() && bdm.getActiveCorr()) {
							pMeasurement.setCorrectedValue(bdm.getDetectionLimit());

							if (bdm.getFlgDetCorr()) {
								long cvDetectionLimit = CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(
										CenMamSharedCV.getPropCvDetection()), object.getConnection());
								List<Long> arrayL = new ArrayList<Long>(2);
								arrayL.add(new Long(pMeasurement.getIdCode()));
								arrayL.add(new Long(cvDetectionLimit));
								pMeasurement.setIdCode(CenMamValidationCodesHelper.calculateCVPriority(arrayL,
										object.getConnection()));
							}
						} else {
							pMeasurement.setCorrectedValue(pMeasurement.getValue());
						}
					} else {
						ldValue = CenMamFormulaValidationHelper.evaluateValFormula(pCenmamMeasure.getIdMeasure(),
								new Date(pMeasurement.getMeasurementDateTs().getTime()), new Double(pMeasurement
										.getValue()), object.getConnection(), object.getResourceBundle());

						if (ldValue != null) {
							if (!bdm.isNullDetectionLimit() && (ldValue <= bdm.getDetectionLimit()) && bdm.getActiveCorr()) {
								pMeasurement.setCorrectedValue(bdm.getDetectionLimit());
								if (bdm.getFlgDetCorr()) {
									long cvDetectionLimit = CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(
											CenMamSharedCV.getPropCvDetection()), object.getConnection());
									List<Long> arrayL = new ArrayList<Long>(2);
									arrayL.add(new Long(pMeasurement.getIdCode()));
									arrayL.add(new Long(cvDetectionLimit));
									pMeasurement.setIdCode(CenMamValidationCodesHelper.calculateCVPriority(arrayL,
											object.getConnection()));
								}
							} else {
								pMeasurement.setCorrectedValue(ldValue);
							}
						} else {
							pMeasurement.setNullCorrectedValue();
						}
					}

				} else {
					pMeasurement.setNullCorrectedValue();
				}
			}
		}
	}
	
	/**
	 * Setting some values to all insercions
	 *
	 * @param pMeasurement CenMamMeasurements.
	 * @param booInsert boolean. Indica si es una isnerción o no.
	 * @param object CenMamBatchSessionObject. Clase con los parámetros necesarios en el procesamiento (Connection,
	 *            nodo, session...)
	 */
	private static void setDefaultValues(CenmamMeasurements pMeasurement, boolean booInsert,
			CenMamBatchSessionObject object) throws CenBusinessRuleException, SQLException {

		// Only inserts get a creation date and an initial optimistic lock of 1.
		if (booInsert) {
			pMeasurement.setCreateDateExtended(new Date(new java.util.Date().getTime()));
			pMeasurement.setOptimistLock(1);
		}

		pMeasurement.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
		pMeasurement.setUpdateUser("" + object.getSession().getUser().getId());
		pMeasurement.setUpdateProgram((new CenMamMeasureBdmAcq()).getClass().getName());
		if (pMeasurement.isNullConsolidated()) {
			pMeasurement.setConsolidated(false);
		}

		// A measurement is never saved without a code. A null code falls back to the null CV.
		if (pMeasurement.isNullIdCode()) {
			if (loCvNullValue == 0)
				loCvNullValue = CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(CenMamSharedCV.getCvNullValue()),
						object.getConnection());
			pMeasurement.setIdCode(loCvNullValue);
		}

	}
}
