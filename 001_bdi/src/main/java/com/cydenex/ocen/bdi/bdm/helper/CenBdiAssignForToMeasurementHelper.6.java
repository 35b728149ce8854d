package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiFormulateHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionesAttrMed;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasFor;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.bdi.persistence.CenbdtPeriodo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class CenBdiAssignForToMeasurementHelper {

	//-------------------------------------------------------------------------
	/**
	 * Carga la tabla auxiliar CENBDM_MEDIDAS_CALC_FDA con las entradas (mediciones)
	 * de la fecha y lugar geograficos adecuados para el calculo.
	 * Formula las mediciones calculadas automaticas en el rango indicado.
	 */
	public static CenBdmFillAuxTableReturnData fillAuxTable(
			CenRqHeaderData header, List lstData,
			CenBdmFillAuxTableData fillAuxTableData)
					throws BusinessRuleException {

		//**************
		//INSTANCIAS
		//**************
		Log logInstance = null;
		ResourceBundle errorBundle = null;

		//**************
		//VARIABLES
		//**************
		long lOrigenCalculado = 0;
		int i = 0;
		int r = 0;
		boolean bContinueRecalculationIfErrorBatch = false;
		boolean bMaxNumPeriodsExceeded = false;
		boolean bDBProfilesByModule = false;
		Connection connModule = null;
		Connection connBDI = null;
		CenBdmMeaCalcAttrsHelper attrsHelper = null;

		ArrayList aData = null;
		CenbdmMedicionesAttrMed pCenbdmMedicionesAttrMed = null;
		CenbdmMedidas pCenbdmMedidas = null;
		CenbdtPeriodo pCenbdtPeriodo = null;
		CenbdmMedidasFor pCenbdmMedidasFor = null;
		List lstCenbdmMedidasFor = null;
		CenbdtFor pCenbdtFor = null;

		List lstCalculated = null;
		List lstNotCalculated = null;
		List lstMaxNumPeriodsExceededExceptions = null;

		CenBdmNotCalculatedData notCalculatedData = null;

		CenBdmFillAuxTableReturnData returnData = null;

		//**************
		//PARAMETROS
		//**************
		boolean onLine = fillAuxTableData.getOnLine();
		boolean bDoCommits = fillAuxTableData.getDoCommits();
		boolean bDivideIntoIntervals =
				fillAuxTableData.getDivideIntoIntervals();

		boolean booMtz = false;

		logInstance = Log.getInstance();
		errorBundle = header.getErrBundle();

		lstCalculated = new ArrayList();
		lstNotCalculated = new ArrayList();
		lstMaxNumPeriodsExceededExceptions = new ArrayList();

		//*************************
		//FLAG MTZ
		//*************************
		if (CenBdiShared.getBdiActivarMtz() == 1
				&& CenBdmMTZ.isEnabled()) {
			booMtz = true;
		}

		try {
			attrsHelper = new CenBdmMeaCalcAttrsHelper(header);
			bContinueRecalculationIfErrorBatch =
					CenBdiShared.getBdmContinueRecalculationIfErrorB();

			bDBProfilesByModule =
					CenBdiShared.getBdtForActivateDBProfilesByModule();

			// A non-numeric value raises NumberFormatException, which is not caught below and
			// leaves this method unwrapped.
			lOrigenCalculado = Long.parseLong(
					CenBdiRefCodParamHelper.getRefCodeParam(header, 801));

			for (i = 0; i < lstData.size(); i++) {
				try {
					pCenbdmMedicionesAttrMed = 
							(CenbdmMedicionesAttrMed)lstData.get(i);

					pCenbdmMedidas = CenbdmMedidas.read(header.getConn(),
							pCenbdmMedicionesAttrMed.getCodMedida());

					if (!pCenbdmMedidas.isNullCodPeriodo()) {
						pCenbdtPeriodo = CenbdtPeriodo.read(header.getConn(),
								pCenbdmMedidas.getCodPeriodo());
					}

					logInstance.trace("Calculando: "
							+ toStringCenbdmMedicionesAttrMed(
									pCenbdmMedicionesAttrMed)
							+ "[" + pCenbdmMedidas.getCodPeriodo() + "]");

					lstCenbdmMedidasFor = getAssignedFormulas(header,
							pCenbdmMedicionesAttrMed);

					// No formula covers the range. This is an error only for measures whose origin
					// is the calculated origin (reference parameter 801). Any other measure counts
					// as calculated, with nothing inserted. An SQL failure in getAssignedFormulas
					// also ends here, because it returns an empty list.
					if (lstCenbdmMedidasFor.isEmpty()) {
						if (pCenbdmMedidas.getCodOrigen() == lOrigenCalculado) {
							String szKey = "CalcNoExistsFormula";
							Object[] errArg =
								{pCenbdmMedidas.getDesMedida()};
							String szMessage =
									((CenBdiResourceBundle)errorBundle).getString(
											szKey, errArg);

							notCalculatedData =
									new CenBdmNotCalculatedData(
											pCenbdmMedicionesAttrMed,
											szMessage);
							lstNotCalculated.add(notCalculatedData);

							// Online mode aborts the whole list on the first measurement that
							// lacks a formula. Batch mode reports it and goes on.
							if (onLine) {
								throw new CenBusinessRuleException(
										100, szKey, szMessage);
							}
							else {
								CenBdiLogMonitor.businessError(szMessage,
										true);
							}
						}
						else {
							lstCalculated.add(pCenbdmMedicionesAttrMed);
							logInstance.warning(
									"SE HA PROCESADO UNA MEDIDA NO CALCULADA: [ "
									+ pCenbdmMedidas.getCodMedida() + "]");
						}
					}
					else {
						aData = new ArrayList();
						bMaxNumPeriodsExceeded = false;

						pCenbdtFor = null;

						try {
							if (bDBProfilesByModule) {
								pCenbdmMedidasFor = (CenbdmMedidasFor)
										lstCenbdmMedidasFor.get(0);
								pCenbdtFor = CenbdtFor.read(header.getConn(),
										pCenbdmMedidasFor.getCodFor());

								connModule = getModuleConnection(
										new Long(pCenbdtFor.getCodForMod()));

								if (connModule != null) {
									connBDI = header.getConn();
									// From here until the finally block, every call that uses
									// header.getConn() runs on the module connection.
									header.setConn(connModule);

									try {
										// Pending work on the BDI connection is committed before
										// work moves to the module connection. A commit failure is
										// only logged and processing continues.
										connBDI.commit();
										logInstance.info(
												"commit forzado por cambio de conexion.");
									}
									catch(SQLException e) {
										logInstance.error(
												Exception_helper.
												getStackTrace(e));
									}
								}
							}

							// For all-periods attributes the auxiliary table is filled once,
							// before the formula loop, and the per-formula period insertion and
							// deletion below are skipped.
							if (attrsHelper.isAllPeriods(
									pCenbdmMedicionesAttrMed.getCodAttr())) {
								insertAllPeriodsToCalcFdaMTZ(
										header, pCenbdmMedicionesAttrMed,
										pCenbdmMedidas, pCenbdtPeriodo);
							}

							// Stops at the first formula whose period insertion exceeds the
							// maximum number of periods; values already gathered in aData for
							// earlier formulas are still inserted below.
							for (r = 0; (r < lstCenbdmMedidasFor.size() 
											&& !bMaxNumPeriodsExceeded);
									r++) {
								pCenbdmMedidasFor = (CenbdmMedidasFor)
										lstCenbdmMedidasFor.get(r);

								// For the first formula with DB profiles by module, the CenbdtFor
								// read to choose the module connection is reused instead of being
								// read again.
								if ((r != 0) || (pCenbdtFor == null)) {
									pCenbdtFor = CenbdtFor.read(header.getConn(),
											pCenbdmMedidasFor.getCodFor());
								}

								if (!attrsHelper.isAllPeriods(
										pCenbdmMedicionesAttrMed.getCodAttr())) {
									try {
										insertPeriodsToCalcFda(
												header, bDivideIntoIntervals,
												pCenbdmMedicionesAttrMed,
												pCenbdmMedidasFor,
												pCenbdmMedidas, pCenbdtPeriodo);
									}
									catch(CenBdiMaxNumPeriodsExceededException e) {
										bMaxNumPeriodsExceeded = true;
										lstMaxNumPeriodsExceededExceptions.add(
												e);
									}

									deletePeriodsFromCalcFda(header,
											pCenbdmMedicionesAttrMed,
											pCenbdmMedidasFor, pCenbdmMedidas);

									if (CenBdiShared.
											getBdmDeleteObsoleteDatesInCal()
											== 1)
										//elmina los datos viejos que ya no son validos
										deleteObsoleteMeasurements(
												header, errorBundle,
												pCenbdmMedidas,
												pCenbdmMedidasFor,
												pCenbdmMedicionesAttrMed.
												getFechaDesde(),
												pCenbdmMedicionesAttrMed.
												getFechaHasta());
								}

								aData.addAll(executeCalculation(header,
										pCenbdmMedidas, pCenbdmMedidasFor,
										pCenbdtFor));
							}
						}
						finally {
							// Puts the BDI connection back in the header so the next measurement
							// and the DELETE of the auxiliary table run on it, even when the
							// calculation threw.
							if (bDBProfilesByModule && connModule != null) {
								header.setConn(connBDI);
								freeModuleConnection(
										new Long(pCenbdtFor.getCodForMod()),
										connModule);
								connModule = null;
							}
						}

						// Nothing is inserted when no formula produced a row.
						if (!aData.isEmpty()) {
							CenBdiInsertMeasurementData insertMeasurementData =
									new CenBdiInsertMeasurementData();

							insertMeasurementData.setDoCommits(bDoCommits);
							insertMeasurementData.setPendingCalc(false);
							insertMeasurementData.setStoreInHistoric(0);
							insertMeasurementData.setAllowNullValueInsertions(
									true);
							insertMeasurementData.setCheckChangeHourWinter(
									true);
							if (attrsHelper.isIgnoreBlockades(
									(pCenbdmMedicionesAttrMed.getCodAttr()))) {
								insertMeasurementData.setIgnoreBlockades(
										true);
							}

							CenBdiMeasurementHelper.insertMeasurement(header,
									aData, insertMeasurementData);
						}

						lstCalculated.add(pCenbdmMedicionesAttrMed);
					}// else getAssignedFormulas

					// Empties the auxiliary table after each measurement so its rows cannot feed
					// the next measurement's formulas. This is only reached when the measurement
					// raised no exception.
					DynamicQueryObject.executeTempSentence(header.getConn(),
							"DELETE FROM CENBDM_MEDIDAS_CALC_FDA", false);

				}
				catch (SQLException e) {
					notCalculatedData =
							new CenBdmNotCalculatedData(
									pCenbdmMedicionesAttrMed, e.toString());
					lstNotCalculated.add(notCalculatedData);

					// The measurement is already in lstNotCalculated before this check. Online
					// mode, or batch without continue-on-error, aborts the remaining list;
					// otherwise the error is logged and the loop moves to the next measurement.
					if (onLine || !bContinueRecalculationIfErrorBatch) {
						Object[] errores = {e.toString()};

						throw new CenBusinessRuleException(-100,
								"ErrorWhileOperatingDatabase",
								((CenBdiResourceBundle)errorBundle).
									getString("ErrorWhileOperatingDatabase",
												errores),
								Exception_helper.getStackTrace(e));
					}
					else {
						CenBdiLogMonitor.businessError(
								CenBdiLogMonitor.standardMessage(
										"Error cálculo medida: "
										+ toStringCenbdmMedicionesAttrMed(
												pCenbdmMedicionesAttrMed),
										e), true);
						logInstance.error(
								Exception_helper.getStackTrace(e));
					}
				}
				catch (BusinessRuleException e) {
					notCalculatedData = new CenBdmNotCalculatedData(
							pCenbdmMedicionesAttrMed, e.toString());
					lstNotCalculated.add(notCalculatedData);

					if (onLine || !bContinueRecalculationIfErrorBatch) {
						throw e;
					}
					else {
						CenBdiLogMonitor.businessError(
								CenBdiLogMonitor.standardMessage(
										"Error cálculo medida: "
										+ toStringCenbdmMedicionesAttrMed(
												pCenbdmMedicionesAttrMed),
										e), true);
						logInstance.error(
								Exception_helper.getStackTrace(e));
					}
				}
				catch (Exception e) {
					notCalculatedData = new CenBdmNotCalculatedData(
							pCenbdmMedicionesAttrMed, e.toString());
					lstNotCalculated.add(notCalculatedData);

					if (onLine || !bContinueRecalculationIfErrorBatch) {
						throw new CenBusinessRuleException(-100,
								"ErrorWhileExecutingMethod",
								((CenBdiResourceBundle)errorBundle).getString(
										"ErrorWhileExecutingMethod")
										, Exception_helper.getStackTrace(e));
					}
					else {
						CenBdiLogMonitor.businessError(
								CenBdiLogMonitor.standardMessage(
										"Error cálculo medida: "
										+ toStringCenbdmMedicionesAttrMed(
												pCenbdmMedicionesAttrMed),
										e), true);
						logInstance.error(
								Exception_helper.getStackTrace(e));
					}
				}
			}
		}
		catch(SQLException e) {
			Object[] errores = {e.toString()};

			throw new CenBusinessRuleException(-100, 
					"ErrorWhileOperatingDatabase",
					((CenBdiResourceBundle)errorBundle).getString(
							"ErrorWhileOperatingDatabase", errores),
							Exception_helper.getStackTrace(e));
		}

		returnData = new CenBdmFillAuxTableReturnData(
				lstCalculated, lstNotCalculated,
				lstMaxNumPeriodsExceededExceptions);

		return returnData;
	}

	//-------------------------------------------------------------------------
	/**
	 * Obtiene la lista de formulas a calcular
	 */
	public static List getAssignedFormulas(CenRqHeaderData header,
			CenbdmMedicionesAttrMed pMedAttrMed) {
		StringBuffer sbWhereFor = null;
		List lstCenbdmMedidasFor = null;

		// This Java pattern must stay in step with the Oracle mask 'yyyy-mm-dd hh24:mi:ss' used in
		// TO_DATE.
		SimpleDateFormat formatter =
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {
			String szFmtFechaDesde = formatter.
					format(pMedAttrMed.getFechaDesde());
			String szFmtFechaHasta = formatter.
					format(pMedAttrMed.getFechaHasta());

			/**
			 * Obtengo la relacion de medicion con formules, entre las fechas: desde
			 * , hasta.
			 */
			sbWhereFor = new StringBuffer();
			// Selects the formulas whose validity overlaps [FechaDesde, FechaHasta]. The range
			// start falls in [FECHA_DESDE, FECHA_HASTA), or the range end falls in (FECHA_DESDE,
			// FECHA_HASTA], or the range covers the whole validity. A null FECHA_HASTA becomes the
			// compared date plus one day, so an open-ended formula has no upper limit.
			sbWhereFor.append("COD_MEDIDA = ");
			sbWhereFor.append(pMedAttrMed.getCodMedida());

			sbWhereFor.append(" AND (TO_DATE('");
			sbWhereFor.append(szFmtFechaDesde);
			sbWhereFor.append("','yyyy-mm-dd hh24:mi:ss') >= FECHA_DESDE AND ");
			sbWhereFor.append("TO_DATE('");
			sbWhereFor.append(szFmtFechaDesde);
			sbWhereFor.append("','yyyy-mm-dd hh24:mi:ss') < ");
			sbWhereFor.append("NVL(FECHA_HASTA, TO_DATE('");
			sbWhereFor.append(szFmtFechaDesde);
			sbWhereFor.append("','yyyy-mm-dd hh24:mi:ss') + 1) OR ");
			sbWhereFor.append("TO_DATE('");
			sbWhereFor.append(szFmtFechaHasta);
			sbWhereFor.append("','yyyy-mm-dd hh24:mi:ss') > FECHA_DESDE AND ");
			sbWhereFor.append("TO_DATE('");
			sbWhereFor.append(szFmtFechaHasta);
			sbWhereFor.append(
					"','yyyy-mm-dd hh24:mi:ss') <= NVL(FECHA_HASTA, TO_DATE('");
			sbWhereFor.append(szFmtFechaHasta);
			sbWhereFor.append("','yyyy-mm-dd hh24:mi:ss') + 1) OR ");
			sbWhereFor.append("TO_DATE('");
			sbWhereFor.append(szFmtFechaDesde);
			sbWhereFor.append("','yyyy-mm-dd hh24:mi:ss') <= FECHA_DESDE AND ");
			sbWhereFor.append("TO_DATE('");
			sbWhereFor.append(szFmtFechaHasta);
			sbWhereFor.append(
					"','yyyy-mm-dd hh24:mi:ss') >= NVL(FECHA_HASTA, TO_DATE('");
			sbWhereFor.append(szFmtFechaHasta);
			sbWhereFor.append("','yyyy-mm-dd hh24:mi:ss') + 1))");

			// Ordered by FECHA_DESDE, so formulas are applied in chronological order.
			lstCenbdmMedidasFor = CenbdmMedidasFor.search(header.getConn(),
					sbWhereFor.toString(), "FECHA_DESDE");
		}
		catch(SQLException e) {
			CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage(
					"Error cálculo medida: ", e), true);
			lstCenbdmMedidasFor = new ArrayList();
		}

		return lstCenbdmMedidasFor;
	}

	//-------------------------------------------------------------------------
	/**
	 * Cargar en aData los valores de las mediciones calculadas
	 */
	private static List executeCalculation(CenRqHeaderData header,
			CenbdmMedidas pCenbdmMedidas, CenbdmMedidasFor pCenbdmMedidasFor,
			CenbdtFor pCenbdtFor)
			throws SQLException, BusinessRuleException {

		StringBuffer sbQueryCalc = null;
		String szForFechaDesde = null;
		String szForFechaHasta = null;

		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		String rcpFechaActualKey = null;
		String rcpCodMedidaKey = null;
		String szExpandedFormula = null;

		List lstValues = null;
		CenBdiMeasureReadingsValuesData measurementData = null;
		ArrayList aData = new ArrayList();
		ArrayList nullDates = new ArrayList();
		java.util.Date dtDate = null;
		Long lCalenDesp = null;


		// The inner query names its date and measure columns after these reference parameters (13
		// and 72), so the expanded formula can refer to them by those names.
		rcpFechaActualKey = CenBdiRefCodParamHelper.getRefCodeParam(
				header, 13);
		rcpCodMedidaKey = CenBdiRefCodParamHelper.getRefCodeParam(
				header, 72);

		szExpandedFormula =	pCenbdtFor.getDesIdiSql();
		szExpandedFormula = CenBdiFormulateHelper.expandFormula(header,
				szExpandedFormula);

		/**
		 * Valores
		 */

		szForFechaDesde = formatter.format(
				pCenbdmMedidasFor.getFechaDesde());

		sbQueryCalc = new StringBuffer();
		sbQueryCalc.append("SELECT (");
		sbQueryCalc.append(szExpandedFormula);
		sbQueryCalc.append(") AS VALOR, ");
		sbQueryCalc.append(" COD_ASOCIACION, FECHA_STR, FECHA_DESPLAZ");
		sbQueryCalc.append(" FROM (");
		sbQueryCalc.append("SELECT TO_DATE( NVL(FECHA_STR,");
		sbQueryCalc.append(" TO_CHAR(FECHA, 'YYYY-MM-DD HH24:MI:SS')), 'YYYY-MM-DD HH24:MI:SS') AS ");
		sbQueryCalc.append(rcpFechaActualKey);
		sbQueryCalc.append(" , NVL(FECHA_DESPLAZ, 0) AS COD_DESPLAZAMIENTO, ");
		sbQueryCalc.append(pCenbdmMedidas.getCodMedida());
		sbQueryCalc.append(" AS ");
		sbQueryCalc.append(rcpCodMedidaKey);

		// Builds the "<date string> <displacement> <time zone id>" key exposed as <date
		// key>_C_MTZ. A null displacement becomes 0.
		sbQueryCalc.append(", NVL(FECHA_STR, TO_CHAR(FECHA, 'YYYY-MM-DD HH24:MI:SS'))");
		sbQueryCalc.append(" || ' ' || NVL(FECHA_DESPLAZ, 0) || ' ' || ");
		sbQueryCalc.append(pCenbdmMedidas.getIdZonaHoraria());
		sbQueryCalc.append(" AS ");
		sbQueryCalc.append(rcpFechaActualKey);
		sbQueryCalc.append("_C_MTZ, ");

		sbQueryCalc.append(" COD_ASOCIACION, NVL(FECHA_STR,");
		sbQueryCalc.append(" TO_CHAR(FECHA, 'YYYY-MM-DD HH24:MI:SS')) AS FECHA_STR, FECHA_DESPLAZ");
		// Reads only the auxiliary rows of this measure that fall within the formula's validity:
		// FECHA is at or after its start and, when it has an end, strictly before it. Both
		// branches close the subquery parenthesis.
		sbQueryCalc.append(" FROM CENBDM_MEDIDAS_CALC_FDA WHERE COD_ASOCIACION = ");
		sbQueryCalc.append(pCenbdmMedidas.getCodMedida());
		sbQueryCalc.append(" AND  FECHA >= TO_DATE('");
		sbQueryCalc.append(szForFechaDesde);

		sbQueryCalc.append("','YYYY-MM-DD HH24:MI:SS')");

		if (pCenbdmMedidasFor.getFechaHasta() != null) {
			szForFechaHasta = formatter.
					format(pCenbdmMedidasFor.getFechaHasta());
			sbQueryCalc.append(" AND FECHA < TO_DATE('");
			sbQueryCalc.append(szForFechaHasta);
			sbQueryCalc.append("','YYYY-MM-DD HH24:MI:SS'))");
		}
		else
			sbQueryCalc.append(")");

		lstValues = DynamicQueryObject.
				executeTempSentence(header.getConn(), sbQueryCalc.toString(), false);

		StringBuffer sbValuesLog = new StringBuffer();
		for (int i = 0; i < lstValues.size(); i++) {
			// Fields are read positionally and must follow the outer SELECT order: VALOR,
			// COD_ASOCIACION, FECHA_STR, FECHA_DESPLAZ.
			RegOutBD reg = (RegOutBD)(RegOutBD)lstValues.get(i);
			String value = reg.getString();

			sbValuesLog.append("[" + value + "]");

			Long codAsociacion = Long.parseLong(reg.getString());
			String fechaStr = reg.getString();
			Long fechaDesplaz = Long.parseLong(reg.getString());

			measurementData =
					new CenBdiMeasureReadingsValuesData();
			measurementData.setMeasureCode(codAsociacion);

			// The date string is in the measure's time zone. It is converted to server time,
			// shifted by the calendar displacement, and then the displacement is recomputed for
			// the adjusted date.
			dtDate = CenBdiTimeZoneHelper.getInstance().convertToServerDateStrByIdTimeZone(
					fechaStr, pCenbdmMedidas.getIdZonaHoraria());
			lCalenDesp = fechaDesplaz;
			dtDate = CenBdiTimeZoneHelper.getInstance().adjustDate(
					dtDate,
					lCalenDesp,
					pCenbdmMedidas.getIdZonaHoraria());
			lCalenDesp = CenBdiTimeZoneHelper.getInstance().adjustCalenDesp(
					dtDate,
					lCalenDesp,
					(long)-1);

			measurementData.setMeasureDate(new Timestamp(dtDate.getTime()));
			measurementData.setCalendarDespl(lCalenDesp);
			// A null or blank VALOR leaves the value unset instead of failing in the Double
			// constructor.
			if (value != null && !value.trim().equals("")) {
				measurementData.setValue(new Double(value));
			}
			else {
				measurementData.initValue();
			}
			measurementData.setMeasurePersistenceObject(pCenbdmMedidas);

			// For formulas that ignore nulls, null results are not inserted. Their dates are
			// collected so that the stored values at those dates are deleted below.
			if (pCenbdtFor.getIgnoraNulos()
					&& measurementData.getValueIsNull()) {
				nullDates.add(measurementData.getMeasureDate());
			}
			else {
				aData.add(measurementData);
			}
		}

		Log.getInstance().detail("Valores Calculados:" + sbValuesLog.toString());

		if (pCenbdtFor.getIgnoraNulos()) {
			if (nullDates.size() > 0) {
				deleteMeasurementsRecNull(header, pCenbdmMedidas, nullDates);
				Log.getInstance().detail("Valores Nulos Chequear: " + nullDates.size());
			}
		}

		return aData;
	}

}
