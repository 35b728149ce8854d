package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFExpressionHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormData;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulExprHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiReportGenericRowData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiReportGenericValues;
import com.cydenex.ocen.bdi.comun.domain.CenBdiReportTableHourlyValues;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.measures.domain.CenMamInfoMeasurement;
import com.cydenex.ocen.mam.measures.domain.CenMamMethodsAcqHelper;
import com.cydenex.ocen.mam.measures.domain.CenMamReadAllMeasurementHelper;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.persistence.SQLLanguageHelper;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

/**
 * <p>
 * Clase  helper para el calculo de los totales del reporte
 * </p>
 * 
 */
public class CenMamCalculateDataGenericReportHelper {

	/**
	 * Method toString.
	 * 
	 * @return String
	 */
	@Override
  public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Metodo que calcula los totales de columna
	 * 
	 * @param bdiReport
	 * @param hashMeasurements
	 *            : Mediciones
	 * @param vecObjects
	 *            : Informacion del objeto
	 * @param vecValCodes
	 *            : Codigos de validacion
	 * @param hashData
	 *            : Resultados de las formulas de cada una de las columnas
	 * @param numColl
	 *            : Columna en proceso
	 * @param object
	 *            :
	 * @exception java.sql.SQLException
	 *                ,CenBusinessRuleException
	 */
	public static void calculateColumnTotal(CenBdiReportGenericValues bdiReport, Hashtable hashMeasurements,
			List vecObjects, List vecValCodes, Hashtable hashData, int numColl, CenMamBatchSessionObject object) throws CenBusinessRuleException, SQLException {
		// The total kind comes from getTypeFunctionTotal: text, last row, hourly average or
		// weighted accumulate over PAI hours, or average, weighted average, sum, maximum or
		// minimum of the column values. An unmatched type leaves the total null.
		List vecData = null;
		String strValue = null;
		List vecPaiHours = null;
		// This list must start empty. obtainListOkValuesTotal appends the sample count to it, and
		// the count is read back from index 0.
		List vecNumSamples = new Vector(1);
		Long loNumPer = null;
		Date ldtDateBegin = null;
		Date ldtDateEnd = null;
		List vecDates = null;
		CenBdiBdmEFFormDataMeasurements pData = null;
		// Si es un total
		if (bdiReport.getTypeFunctionTotal().equals(CenBdiBdmEFShared.getTotalText())) {
			// Formula de Texto no se calcula nada, devolvemos el texto de total
			strValue = CenBdiBdmEFShared.getTotalReportText();
			// Valor de la ultima fila
		} else if (bdiReport.getTypeFunctionTotal().equals(CenBdiBdmEFShared.getReportTotalLast())) {
			// Obtenemos el valor de la ultima fila
			vecData = (Vector) bdiReport.getListRowValues();
			strValue = obtainLastValueForRow(vecData);
		} else if (bdiReport.getTypeFunctionTotal().equals(CenBdiBdmEFShared.getTotalAveHour())
				|| bdiReport.getTypeFunctionTotal().equals(CenBdiBdmEFShared.getTotalAcumWPai())) {
			// Formula de Media horaria de la columna o acumulado ponderado en
			// cuadrante o semihorario
			pData = new CenBdiBdmEFFormDataMeasurements();
			// formatDateTotalAmount returns the begin date at index 0 and the end date at index 1.
			vecDates = CenMamCalculateDateReportHelper.formatDateTotalAmount(bdiReport);
			ldtDateBegin = (Date) vecDates.get(0);
			ldtDateEnd = (Date) vecDates.get(1);
			// The report's function type is scanned for PAI functions. Without one the list is
			// empty and no hour filter applies below.
			vecPaiHours = readPaiHour(vecObjects, bdiReport.getFunctionType(), ldtDateBegin, ldtDateEnd, bdiReport.getPerColumn(), object.getConnection());
			if (bdiReport.getTypeFunctionTotal().equals(CenBdiBdmEFShared.getTotalAcumWPai())) {
				// On this path hashMeasurements is read as a map from Timestamp to
				// CenMamInfoMeasurement, not as the per-measure map used by the other totals.
				vecData = obtainListOkValuesTotal(hashMeasurements, vecPaiHours, vecNumSamples, ldtDateBegin, ldtDateEnd, object.getConnection());
				loNumPer = (Long) vecNumSamples.get(0);
				// With no counted samples the weighted accumulate is skipped. pData then stays the
				// empty bean built above, and that bean is what gets formatted.
				if (loNumPer != null && loNumPer > 0) {
					CenBdiBdmEFExpressionHelper.obtainAccumValueW(pData, vecData, vecNumSamples, loNumPer, bdiReport.isCorrValue());
				}
			} else {
				// vecValCodes must not be null on this path.
				vecData = obtainListValuesTotal(hashMeasurements, vecPaiHours, vecValCodes, bdiReport.isCorrValue(), ldtDateBegin, ldtDateEnd);
				// The flag selects average (true) or sum (false), as the Summa branch below shows.
				pData = CenBdiBdmEFExpressionHelper.processAverageAcum(vecData, true);
			}
		} else {
			// Otros = Media, Máximo, mínimo, Suma, Media Ponderada
			vecData = bdiReport.getListValues();
			if (bdiReport.getTypeFunctionTotal().equals(CenBdiBdmEFShared.getTotalAverage())) {
				pData = CenBdiBdmEFExpressionHelper.processAverageAcum(vecData, true);
			} else if (bdiReport.getTypeFunctionTotal().indexOf(CenBdiBdmEFShared.getTotalWeightedAverage()) >= 0
					|| bdiReport.getTypeFunctionTotal().indexOf(CenBdiBdmEFShared.getTotalWeightedAverageCol()) >= 0) {
				// La media ponderada requiere otro vector para ponderar los
				// valores
				List vecDataBase = null;
				// Obtenemos aqui las fechas iniciales y finales para calcular la media ponderada
				vecDates = CenMamCalculateDateReportHelper.formatDateTotalAmount(bdiReport);
				ldtDateBegin = (Date) vecDates.get(0);
				ldtDateEnd = (Date) vecDates.get(1);
				// Recogemos los valores de la columna de la formula
				vecData = obtainValuesColumn(hashData, numColl, ldtDateBegin, ldtDateEnd, bdiReport.getPerColumn());
				// Recogemos los valores para ponderar
				if (bdiReport.getTypeFunctionTotal().indexOf(CenBdiBdmEFShared.getTotalWeightedAverage()) >= 0) {
					// NO requiere numero de columna
					vecDataBase = obtainListValuesTotal(bdiReport.getTypeFunctionTotal(), CenBdiBdmEFShared.getTotalWeightedAverage(), vecPaiHours,
							vecValCodes, bdiReport.isCorrValue(), ldtDateBegin, ldtDateEnd, bdiReport.getPerColumn(), object.getConnection());
					// SI requiere numero de columna
				} else {
					// Only the text after the column-weighted prefix is kept, so the prefix must
					// start the total type. The number follows numColl's zero-based convention,
					// because obtainValuesColumn adds one. Non-numeric text throws
					// NumberFormatException.
					String column = bdiReport.getTypeFunctionTotal().substring(CenBdiBdmEFShared.getTotalWeightedAverageCol().length());
					if (column != null && column.trim().length() > 0) {
						column = column.trim();
						vecDataBase = obtainValuesColumn(hashData, new Integer(column), ldtDateBegin, ldtDateEnd, bdiReport.getPerColumn());
					}
				}
				// Como las fechas del vector de la formula y las de la columna
				// inferior son diferentes las ordenamos
				List vResult = CenBdiBdmEFFormulExprHelper.sortVectDate(vecData, vecDataBase);
				// Recogemos los resultados
				if (vResult == null || vResult.size() != 2) {
					// Any result other than exactly two lists gives an empty weighted average
					// rather than an exception.
					vecData = new Vector();
					vecDataBase = new Vector();
				} else {
					vecData = (List) vResult.get(0);
					vecDataBase = (List) vResult.get(1);
				}
				pData = CenBdiBdmEFExpressionHelper.processWeightedAverageTotal(vecData, vecDataBase, bdiReport.isCorrValue());
				// Cualquier otro
			} else {
				if (bdiReport.getTypeFunctionTotal().equals(CenBdiBdmEFShared.getTotalSumma())) {
					pData = CenBdiBdmEFExpressionHelper.processAverageAcum(vecData, false);
				} else if (bdiReport.getTypeFunctionTotal().equals(CenBdiBdmEFShared.getTotalMax())) {
					pData = CenBdiBdmEFExpressionHelper.processMaxMin(vecData, true);
				} else if (bdiReport.getTypeFunctionTotal().equals(CenBdiBdmEFShared.getTotalMin())) {
					pData = CenBdiBdmEFExpressionHelper.processMaxMin(vecData, false);
				}
			}
		}
		// Hacemos el formateo de acuerdo al formato seleccionado
		if (pData != null) {
			// A text total keeps its label, because pData stays null on that path.
			strValue = formatValueMeasurement(pData.getValue(), bdiReport.getFormatValue(), object);
		}
		// Trace
		Log.getInstance().trace("Total = " + strValue);
		// Añadimos el resultado al bean del reporte
		bdiReport.setTotalValue(strValue);
	}

	/**
	 * metodo read PaiHour
	 * 
	 * @param vecMeasures
	 *            : Listado de mediciones que hay que mirar para el PAI
	 * @param strForm
	 *            : Formula en proceso
	 * @param adtDateBegin
	 *            : Fecha inicial del intervalo
	 * @param adtDateEnd
	 *            : Fecha final del intervalo
	 * @param strPerCol
	 *            : Periocidad de la columna
	 * @param conn
	 *            : Conexion
	 * @return Vector : Vector con las fechas correspondientes a los PAI de las
	 *         dadas de las mediciones inhabilitadas
	 */
	public static List readPaiHour(List vecMeasures, String strForm, Date adtDateBegin, Date adtDateEnd, String strPerCol, Connection conn) throws CenBusinessRuleException, SQLException {
		// Returns the whole hours, from adtDateBegin through one column period past adtDateEnd, at
		// which the two PAI measures mark a PAI hour.
		List vecDatesPai = new Vector(_INITIAL_SIZE);
		List vecMeaSearch = new Vector(_INITIAL_SIZE);
		Date ldtDateEnd = null;
		int iPer = 0;
		int iPerUnits = 0;
		Calendar calBegin = Calendar.getInstance();
		Calendar calEnd = Calendar.getInstance();
		Hashtable hashMeasurements = new Hashtable(_INITIAL_SIZE);
		Hashtable hashAuxPot = null;
		Hashtable hashAuxMinT = null;
		Double doPot = null;
		Double doMinTec = null;
		boolean booPai = false;
		// Preguntamos si hay funcion de PAI
		if (isPaiFunction(strForm)) {
			// Obtenemos las mediciones de los parametros PAI
			vecMeaSearch = updatePaiFunction(strForm, vecMeasures);
			if (vecMeaSearch.size() > 0) {
				// The code list is loaded from the database on the first PAI call. It is then kept
				// in a static field for every later call and connection.
				if (_vecValPaiCodes == null) {
					_vecValPaiCodes = CenMamValidationCodesHelper.getCvByIdProperty(new Long(CenMamSharedCV.getPropPaiRepPot()), conn);
				}
				// Miramos desde la fecha inicial a revisar y hasta la fecha
				// final
				ldtDateEnd = CenMamMethodsAcqHelper.obtainDateByPeriods(strPerCol, 1L, adtDateEnd, null, true);
				calBegin.setTime(new java.util.Date(adtDateBegin.getTime()));
				// Milliseconds are cleared so the hourly Timestamps built in the loop carry no
				// fractional second.
				calBegin.set(Calendar.MILLISECOND, 0);
				calEnd.setTime(new java.util.Date(ldtDateEnd.getTime()));
				// Hay q mirar todas por las horas
				iPer = 1;
				// The scan is always hourly, whatever the column periodicity.
				iPerUnits = Calendar.HOUR_OF_DAY;
				// Hay q mirar una más para que se incluya la ultima
				calEnd.add(iPerUnits, iPer);
				// Entries 0 and 1 of vecMeaSearch are read below as the two PAI measures. The
				// order returned by updatePaiFunction therefore decides which measure plays which
				// role.
				hashMeasurements = CenMamReadAllMeasurementHelper.loadAllMeasuresValues(calBegin, calEnd, iPer, iPerUnits, vecMeaSearch, conn);
				// Consultamos la medición Potencia repercutida
				hashAuxPot = (Hashtable) hashMeasurements.get((Long) vecMeaSearch.get(0));
				// Consultamos la medición MINT
				hashAuxMinT = (Hashtable) hashMeasurements.get((Long) vecMeaSearch.get(1));
				// Recorremos hasta la fecha final
				while (calBegin.before(calEnd) || calBegin.equals(calEnd)) {
					// Obtenemos el valor de la medición potencia repercutida de
					// una fecha
					doPot = CenMamReadAllMeasurementHelper.loadMeasurementValue(calBegin, hashAuxPot, _vecValPaiCodes);
					// Obtenemos el valor de la medición MINT
					doMinTec = CenMamReadAllMeasurementHelper.loadMeasurementValue(calBegin, hashAuxMinT, _vecValPaiCodes);
					// Miramos si es PAI
					booPai = CenMamReportCalculationHelper.isPAI(doMinTec, doPot);
					if (booPai) {
						// PAI hours are stored as Timestamp, because later contains() checks
						// compare them with measurement dates through equals.
						vecDatesPai.add(new Timestamp(calBegin.getTime().getTime()));
					}
					// Pasamos a la fecha siguiente
					calBegin.add(iPerUnits, iPer);
				}
				// The list is empty when the formula has no PAI function or yields no PAI
				// parameters. Both obtainList...Total methods treat an empty list as no hour
				// filter.
				return vecDatesPai;
			}
		}
		return vecDatesPai;
	}

	/**
	 * Metodo que formatea el valor de la medición de acuerdo con el formato seleccionado
	 * 
	 * @param ldValue
	 *            : Valor en bruto obtenido del calculo
	 * @param strFormat
	 *            : Formato a tratar
	 * @param object
	 *            :
	 * @return String : Resultado de la formula con el formato
	 */
	public static String formatValueMeasurement(Double ldValue, String strFormat, CenMamBatchSessionObject object) {
		String strValue = null;
		DecimalFormat formatter = null;
		String strFormatAux = strFormat;
		String strDecSep = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _DECIMAL_SEPARATOR);
		String strGroupSep = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _GROUP_SEPARATOR);
		DecimalFormatSymbols dfSymbol = new DecimalFormatSymbols(object.getResourceBundle().getLocale());
		// Only the first character of each configured separator is used, and each property must be
		// non-empty. All other symbols come from the session locale.
		dfSymbol.setDecimalSeparator(strDecSep.charAt(0));
		dfSymbol.setGroupingSeparator(strGroupSep.charAt(0));
		// Si existe consultamos el formato adecuado
		if (ldValue != null) {
			// Si no hay formato ponemos el por defecto
			if (strFormatAux == null || strFormatAux.equals("")) {
				// With the default pattern, 1234.567 prints as "1,234.57" when the configured
				// separators are '.' for decimals and ',' for groups.
				strFormatAux = "###,###.##";
			}
			if (strFormatAux.indexOf("%") > -1) {
				// Si tiene el caracter % hay que poner el numero en
				// centecimas
				ldValue = new Double(ldValue.doubleValue() / _CENT_VALUE);
			}
			formatter = new DecimalFormat(strFormatAux, dfSymbol);
			strValue = formatter.format(ldValue);
		} else {
			// A null value always yields an empty string, whatever the format.
			strValue = "";
		}
		return strValue;
	}

	/**
	 * Metodo que lee la id de los objetos de la formula dependiendo del tipo de formula Analiza de que tipo es la formula
	 * 
	 * @param strForm
	 *            : Formula a tratar
	 * @param vecObjects
	 *            : Vector con el listado de mediciones de la formula
	 * @return boolean : Flag si se ha encontrado informacion en la formula
	 */
	public static boolean readIdMeasuresForm(String strForm, List vecObjects) throws CenBusinessRuleException {
		// Only the measure list is filled here, since the Despl and group lists are passed as
		// null. Ids are appended to vecObjects, which must not be null.
		return readIdMeasuresForm(strForm, vecObjects, null, null, null, null, null, 0);
	}

	/**
	 * Metodo que lee la id de los objetos de la formula dependiendo del tipo de formula
	 * Analiza de que tipo es la formula y si es del tipo ReportDes entonces mete el nombre del objeto en Report Des en la posicion solicitada
	 * Si además es del tipo GroupMea, se calcula las fechas y se leen
	 * 
	 * @param strForm
	 *            : Formula a tratar
	 * @param vecObjects
	 *            : Vector con el listado de mediciones de la formula
	 * @param vecObjectsDes
	 *            :
	 * @param vecObjectsGroup
	 *            :
	 * @param hDespl
	 *            :
	 * @param cBegin
	 *            :
	 * @param cEnd
	 *            :
	 * @param column
	 *            : columneas del informe
	 * @return boolean : Flag si se ha encontrado informacion en la formula
	 */
	public static boolean readIdMeasuresForm(String strForm, List vecObjects, List vecObjectsDes, List vecObjectsGroup, Hashtable hDespl, Calendar cBegin,
			Calendar cEnd, int column) throws CenBusinessRuleException {
		String strMeasure = null;
		String strMeasureCv = null;
		boolean booReturn = false;
		// Buscamos informacion sobre mediciones
		if (strForm.indexOf(CenBdiBdmEFShared.getEvaluatorParameter()) >= 0 || strForm.indexOf(CenBdiBdmEFShared.getEvaluatorValCode()) >= 0
				|| strForm.indexOf(CenBdiBdmEFShared.getEvaluatorDes()) >= 0) {
			// Buscamos y cargamos los Objectos de la bolsa
			booReturn = true;
			// Ids are appended in three passes: parameters, then validation-code parameters, then
			// descriptors. updatePaiFunction picks entries by index, so this order matters.
			// Duplicates are kept.
			strMeasure = CenBdiBdmEFShared.getEvaluatorParameter();
			vecObjects.addAll(CenBdiBdmEFFormulExprHelper.loadParameterFromExpression(strForm, strMeasure));
			strMeasureCv = CenBdiBdmEFShared.getEvaluatorValCode();
			if (vecObjects != null) {
				vecObjects.addAll(CenBdiBdmEFFormulExprHelper.loadParameterFromExpression(strForm, strMeasureCv));
			}
			if (vecObjects != null) {
				strMeasure = CenBdiBdmEFShared.getEvaluatorDes();
				vecObjects.addAll(CenBdiBdmEFFormulExprHelper.loadParameterFromExpression(strForm, strMeasure));
			}
		}
		// Buscamos informacion para los reportdes
		if (vecObjectsDes != null && strForm.indexOf(CenBdiBdmEFShared.getEvaluatorDespl()) >= 0) {
			// Buscamos y cargamos los Objectos de la bolsa
			CenBdiBdmEFFormulExprHelper.loadParameterFromExpressionDes(strForm, vecObjectsDes, column);
		}
		// Buscamos informacion para los grupos de mediciones
		if (vecObjectsGroup != null && hDespl != null && cBegin != null && cEnd != null
				&& (strForm.indexOf(CenBdiBdmEFShared.getEvaluatorGroupMeasurements()) >= 0
						|| strForm.indexOf(CenBdiBdmEFShared.getEvaluatorGroupTotPer()) >= 0
						|| strForm.indexOf(CenBdiBdmEFShared.getEvaluatorGroupTotal()) >= 0 || strForm
						.indexOf(CenBdiBdmEFShared.getEvaluatorGroupTotalProp()) >= 0)) {
			// Buscamos y cargamos los Objectos de la bolsa
			// Cambiamos reportdes por las fechas correspondientes
			booReturn = readInfoGroupMeasure(hDespl, strForm, vecObjectsGroup, cBegin, cEnd, column);
		}
		// When the group branch runs, its result replaces the flag set by the measure branch.
		return booReturn;
	}

	/**
	 * Lee la información del GroupMeasurements de la formula
	 * 
	 * @param hDespl
	 *            :
	 * @param strForm
	 *            : Formula en proceso
	 * @param vObjectGroup
	 *            : Objetos Group
	 * @param dtBegin
	 *            :
	 * @param dtEnd
	 *            :
	 * @param column
	 *            : columnas del informe, para hacer las correcciones
	 * @return boolean : Flag si existe información para el GroupMeasurements en la formula
	 */
	public static boolean readInfoGroupMeasure(Hashtable hDespl, String strForm, List vObjectGroup, Calendar dtBegin, Calendar dtEnd, int column)
			throws CenBusinessRuleException {
		boolean booReturn = false;
		// The formula and every evaluator name are lowercased, so matching ignores case. The four
		// checks are independent, so one formula can load several group kinds into vObjectGroup.
		String strExpr = strForm.toLowerCase();
		// Remplazmos las fechas
		strExpr = CenBdiBdmEFFormulExprHelper.replaceDatesGroup(hDespl, strExpr, dtBegin, dtEnd, column);
		// Probamos con el groupmea
		if (strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorGroupMeasurements().toLowerCase()) >= 0) {
			booReturn = true;
			// Leemos todos los parametros de la formula
			CenBdiBdmEFFormulExprHelper.loadParameterFromExpressionGroup(strExpr, vObjectGroup, CenBdiBdmEFShared.getEvaluatorGroupMeasurements()
					.toLowerCase(), column);
		}
		// Probamos con el grouptotper
		if (strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorGroupTotPer().toLowerCase()) >= 0) {
			booReturn = true;
			// Leemos todos los parametros de la formula
			CenBdiBdmEFFormulExprHelper.loadParameterFromExpressionGroup(strExpr, vObjectGroup, CenBdiBdmEFShared.getEvaluatorGroupTotPer()
					.toLowerCase(), column);
		}
		// Probamos con el grouptotal
		if (strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorGroupTotal().toLowerCase()) >= 0) {
			booReturn = true;
			// Leemos todos los parametros de la formula
			CenBdiBdmEFFormulExprHelper.loadParameterFromExpressionGroup(strExpr, vObjectGroup, CenBdiBdmEFShared.getEvaluatorGroupTotal()
					.toLowerCase(), column);
		}
		// Probamos con el grouptotalprop
		if (strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorGroupTotalProp().toLowerCase()) >= 0) {
			booReturn = true;
			// Leemos todos los parametros de la formula
			CenBdiBdmEFFormulExprHelper.loadParameterFromExpressionGroup(strExpr, vObjectGroup, CenBdiBdmEFShared.getEvaluatorGroupTotalProp()
					.toLowerCase(), column);
		}
		return booReturn;
	}

	/**
	 * Crea un bean de datos con la información de la medicion de la fecha dada
	 * 
	 * @param hashMeasurements
	 *            : Mediciones
	 * @param loIdMeasure
	 *            : Id de la medicion en mano
	 * @param ldtDate
	 *            : Fecha de la que se obtiene el valor
	 * @return CenBdiformDataMeasurements : Bean con los datos de la medición correspondientes a la fecha dada
	 */
	public static CenBdiBdmEFFormDataMeasurements buildDataValue(Hashtable hashMeasurements, Long loIdMeasure, Date ldtDate) throws CenBusinessRuleException {
		CenBdiBdmEFFormDataMeasurements pData = null;
		Hashtable hashAux = null;
		CenMamInfoMeasurement pInfo = null;
		Timestamp ldtTime = new Timestamp(ldtDate.getTime());
		// Fractional seconds are cleared so the lookup key is a whole-second timestamp.
		ldtTime.setNanos(0);
		// Cargamos el hash
		hashAux = (Hashtable) hashMeasurements.get(loIdMeasure);
		if (hashAux != null) {
			pData = new CenBdiBdmEFFormDataMeasurements();
			// Vemos si existe la fecha
			pInfo = CenMamReadAllMeasurementHelper.loadInfoObject(ldtTime, hashAux);
			if (pInfo != null) {
				// Metemos los datos
				pData.setCorrValue(pInfo.getCorrectedValue());
				pData.setValue(pInfo.getValue());
				pData.setIdValCode(pInfo.getValidationCode());
				pData.setIdMeasure(loIdMeasure);
				pData.setDateMeasurement(ldtDate);
				pData.setDescription(pInfo.getDescription());
			}
		}
		// The result is null when the measure has no map. It is an empty bean when the measure
		// exists but has no entry at this date.
		return pData;
	}

	/**
	 * Crea un bean de datos con la información de grupo singular de la medicion de la fecha dada
	 * 
	 * @param hValueGroup
	 *            : Mediciones
	 * @param key
	 *            : Id de la medicion en mano
	 * @return CenBdiformDataMeasurements : Bean con los datos de la medición correspondientes a la fecha dada
	 */
	public static CenBdiBdmEFFormDataMeasurements buildDataValueGroup(Hashtable hValueGroup, String key) throws CenBusinessRuleException {
		String strValue = null;
		CenBdiBdmEFFormDataMeasurements pData = new CenBdiBdmEFFormDataMeasurements();
		if (hValueGroup != null) {
			strValue = (String) hValueGroup.get(key);
			// Empty text and the literal text "null" both mean no value. The bean is still
			// returned, with its value unset. Any other non-numeric text throws
			// NumberFormatException.
			if (strValue != null && !strValue.equals("") && !strValue.equals(_NULL_STRING)) {
				pData.setValue(new Double(strValue));
			}
		}
		return pData;
	}

	/**
	 * Crea un bean de datos con la información de la funcion SPMedEx de la medicion de la fecha dada
	 * 
	 * @param hashMeasurements
	 *            : Mediciones
	 * @param loIdMeasure
	 *            : Id de la medicion en mano
	 * @param key
	 *            : Clave
	 * @param ldtDate
	 *            : Fecha de la que se obtiene el valor
	 * @return CenBdiformDataMeasurements : Bean con los datos de la medición correspondientes a la fecha dada
	 */
	public static CenBdiBdmEFFormDataMeasurements buildDataValue(Hashtable hashMeasurements, Long loIdMeasure, String key, Date ldtDate)
			throws CenBusinessRuleException {
		// Unlike the overload above, the map is looked up by the string key. loIdMeasure is only
		// copied into the bean.
		CenBdiBdmEFFormDataMeasurements pData = null;
		CenMamInfoMeasurement pInfo = null;
		Timestamp ldtTime = new Timestamp(ldtDate.getTime());
		ldtTime.setNanos(0);
		Hashtable hashAux = null;
		// Cargamos el hash
		hashAux = (Hashtable) hashMeasurements.get(key);
		if (hashAux != null) {
			pData = new CenBdiBdmEFFormDataMeasurements();
			// Vemos si existe la fecha
			pInfo = CenMamReadAllMeasurementHelper.loadInfoObject(ldtTime, hashAux);
			if (pInfo != null) {
				pData.setCorrValue(pInfo.getCorrectedValue());
				pData.setValue(pInfo.getValue());
				pData.setIdValCode(pInfo.getValidationCode());
				pData.setIdMeasure(loIdMeasure);
				pData.setDateMeasurement(ldtDate);
				pData.setDescription(pInfo.getDescription());
			}
		}
		return pData;
	}

	/**
	 * Crea un bean de datos con la información de la funcion SPMedEx de la medicion de la fecha dada
	 * 
	 * @param hashMeasurements
	 *            : Mediciones
	 * @param loIdMeasure
	 *            : Id de la medicion en mano
	 * @param key
	 *            : Clave
	 * @param ldtDate
	 *            : Fecha de la que se obtiene el valor
	 * @return CenBdiformDataMeasurements : Bean con los datos de la medición correspondientes a la fecha dada
	 */
	public static CenBdiBdmEFFormDataMeasurements buildDataValueGroup(Hashtable hashMeasurements, Long loIdMeasure, String key, Date ldtDate)
			throws CenBusinessRuleException {
		CenBdiBdmEFFormDataMeasurements pData = null;
		SortedMap hashAux = null;
		CenMamInfoMeasurement pInfo = null;
		Timestamp ldtTime = new Timestamp(ldtDate.getTime());
		ldtTime.setNanos(0);
		// Cargamos el hash
		if (hashMeasurements.containsKey(key)) {
			// The stored value must be a SortedMap. The lookup receives a fresh TreeMap copy, not
			// the map held in hashMeasurements.
			hashAux = new TreeMap((SortedMap) hashMeasurements.get(key));
		}
		if (hashAux != null) {
			pData = new CenBdiBdmEFFormDataMeasurements();
			// Vemos si existe la fecha
			pInfo = CenMamReadAllMeasurementHelper.loadInfoObjectGroup(ldtTime, hashAux);
			if (pInfo != null) {
				// Metemos los datos
				pData.setCorrValue(pInfo.getCorrectedValue());
				pData.setValue(pInfo.getValue());
				pData.setIdValCode(pInfo.getValidationCode());
				pData.setIdMeasure(loIdMeasure);
				pData.setDateMeasurement(ldtDate);
				pData.setDescription(pInfo.getDescription());
			}
		}
		return pData;
	}

	/**
	 * Metodo que construye un Hash con las mediciones de la formula
	 * 
	 * @param vecDates
	 *            : Fechas
	 * @param vecMeasures
	 *            : Vector de mediciones
	 * @param lsUnit
	 *            :
	 * @param ldtDateIni
	 *            :
	 * @param hashData
	 *            :
	 * @exception java.sql.SQLException
	 *                ,CenBusinessRuleException
	 */
	public static Hashtable buildHashListMea(List vecDates, List vecMeasures, Hashtable hashData, String lsUnit, Date ldtDateIni)
			throws CenBusinessRuleException, SQLException {
		// No end date means no upper limit on measurement dates.
		return buildHashListMea(vecDates, vecMeasures, hashData, lsUnit, ldtDateIni, null);
	}

	/**
	 * Metodo que construye un Hash con las mediciones de la formula
	 * 
	 * @param vecDates
	 *            : Fechas
	 * @param vecMeasures
	 *            : Vector de mediciones
	 * @param lsUnit
	 *            :
	 * @param ldtDateIni
	 *            :
	 * @param hashData
	 *            :
	 * @param ldtDateEnd
	 *            :
	 * @exception java.sql.SQLException
	 *                ,CenBusinessRuleException
	 */
	public static Hashtable buildHashListMea(List vecDates, List vecMeasures, Hashtable hashData, String lsUnit, Date ldtDateIni, Date ldtDateEnd)
			throws CenBusinessRuleException, SQLException {
		// The result is measure id -> (report date -> list of values whose measurement dates fall
		// into that report date). For example, hourly values at 10:00 and 11:00 that map to the
		// same daily date end up in one list of two. hashData must hold a map for every id in
		// vecMeasures.
		Hashtable hashReturn = new Hashtable(_INITIAL_SIZE);
		Hashtable hashDates = null;
		List listReturnDate = null;
		Hashtable hashAux = null;
		int nSize = 0;
		Long loIdMeasure = null;
		Timestamp ltsDate = null;
		List vecRetDate = null;
		Date ldtDate = null;
		// Recogemos el tamaño del vector de mediciones
		nSize = vecMeasures.size();
		// Recorremos todas las mediciones
		for (int i = 0; i < nSize; i++) {
			// Recogemos la id de la medicion
			loIdMeasure = (Long) vecMeasures.get(i);
			// Cargamos el hash con las horas de la medicion
			hashAux = (Hashtable) hashData.get(loIdMeasure);
			// Construimos un enumerador de las fechas
			Enumeration e = hashAux.keys();
			hashDates = new Hashtable(_INITIAL_SIZE);
			// Recogemos una a una las fechas
			while (e.hasMoreElements()) {
				ltsDate = (Timestamp) e.nextElement();
				ltsDate.setNanos(0);
				// The end bound is inclusive. A null ldtDateEnd admits every date.
				if (ldtDateEnd == null || ltsDate.before(ldtDateEnd) || ltsDate.equals(new Timestamp(ldtDateEnd.getTime()))) {
					// Por cada fecha hay q buscar la fecha
					vecRetDate = CenMamCalculateDateReportHelper.obtainDateToAdd(vecDates, new Date(ltsDate.getTime()), 1L, lsUnit, ldtDateIni);
					// Recorremos el vector de fechas correspondientes a la
					// fecha que tenemos
					for (int j = 0; j < vecRetDate.size(); j++) {
						// One measurement date may map to several report dates. Its value is
						// appended to each of them, and null report dates are skipped.
						ldtDate = (Date) vecRetDate.get(j);
						// Si existe en el Hash meto la fecha y guardo la
						// informacion
						if (ldtDate != null && hashDates.containsKey(ldtDate)) {
							// Recojo la fecha y le añado la info de la fecha de
							// la medición
							listReturnDate = (Vector) hashDates.get(ldtDate);
							// Values are appended in Hashtable enumeration order, which is not
							// chronological.
							listReturnDate.add(hashAux.get(ltsDate));
							// Si no
						} else if (ldtDate != null) {
							listReturnDate = new Vector(_INITIAL_SIZE);
							listReturnDate.add(hashAux.get(ltsDate));
						}
						if (ldtDate != null) {
							hashDates.put(ldtDate, listReturnDate);
						}
					}
				}
			}
			// Por ultimo añado el listado de mediciones
			hashReturn.put(loIdMeasure, hashDates);
		}
		return hashReturn;
	}

	/**
	 * Metodo que construye un Hash con las mediciones de la formula
	 * 
	 * @param cDateBeginReport
	 *            :
	 * @param vecMeasures
	 *            : Vector de mediciones
	 * @param hashData
	 *            :
	 * @exception java.sql.SQLException
	 *                ,CenBusinessRuleException
	 */
	public static Hashtable buildHashListMea(Calendar cDateBeginReport, List vecMeasures, Hashtable hashData) throws CenBusinessRuleException, SQLException {
		Hashtable hashReturn = new Hashtable(_INITIAL_SIZE);
		Hashtable hashDates = null;
		List listReturnDate = null;
		Hashtable hashAux = null;
		int nSize = 0;
		Long loIdMeasure = null;
		Timestamp ltsDate = null;
		Date ldtBegin = null;
		// Recogemos el tamaño del vector de mediciones
		nSize = vecMeasures.size();
		// Every value of a measure is grouped under the single report begin date. Each measure
		// ends up with one list, so 24 hourly values give one list of 24, in enumeration order.
		ldtBegin = new Date(cDateBeginReport.getTime().getTime());
		// Recorremos todas las mediciones
		for (int i = 0; i < nSize; i++) {
			// Recogemos la id de la medicion
			loIdMeasure = (Long) vecMeasures.get(i);
			// Cargamos el hash con las horas de la medicion
			hashAux = (Hashtable) hashData.get(loIdMeasure);
			// Construimos un enumerador de las fechas
			Enumeration e = hashAux.keys();
			hashDates = new Hashtable(_INITIAL_SIZE);
			// Recogemos una a una las fechas
			while (e.hasMoreElements()) {
				ltsDate = (Timestamp) e.nextElement();
				// Si existe en el Hash meto la fecha y guardo la informacion
				if (ldtBegin != null && hashDates.containsKey(ldtBegin)) {
					// Recojo la fecha y le añado la info de la fecha de la
					// medición
					listReturnDate = (Vector) hashDates.get(ldtBegin);
					listReturnDate.add(hashAux.get(ltsDate));
					// Si no
				} else if (ldtBegin != null && ltsDate != null) {
					listReturnDate = new Vector(_INITIAL_SIZE);
					listReturnDate.add(hashAux.get(ltsDate));
				}
				if (ldtBegin != null && ltsDate != null) {
					hashDates.put(ldtBegin, listReturnDate);
				}
			}
			// Por ultimo añado el listado de mediciones
			hashReturn.put(loIdMeasure, hashDates);
		}
		return hashReturn;
	}

	/**
	 * Metodo que lee la lista de valores de las mediciones
	 * 
	 * @param vecMeasures
	 *            : Mediciones
	 * @param vecValCodes
	 *            : Códigos de validación
	 * @param vecPaiHours
	 *            :
	 * @param booPaiFormula
	 *            :
	 * @return Vector : Devuelve un vector con los valores de las mediciones dependiendo de las condiciones
	 */
	public static List readMeasurementListValue(List vecMeasures, List vecValCodes, List vecPaiHours, boolean booPaiFormula) {
		CenBdiBdmEFFormDataMeasurements pData = null;
		CenMamInfoMeasurement pInfo = null;
		int nSize = 0;
		long loIdCode = 0;
		List vecMeasuresOk = new Vector(_INITIAL_SIZE);
		nSize = vecMeasures.size();
		for (int i = 0; i < nSize; i++) {
			pInfo = (CenMamInfoMeasurement) vecMeasures.get(i);
			// With vecValCodes null every code is accepted. For a PAI formula only dates listed in
			// vecPaiHours pass, so a null or empty list yields nothing here.
			loIdCode = pInfo.getValidationCode();
			// Comprobamos que se tenga los codigos de validacion por que si no
			// se mira todo
			if (vecValCodes == null || vecValCodes.contains(new Long(loIdCode))) {
				// Si no es PAI valen todos los valores.
				// Si es PAI hay leemos los el valor de las mediciones que hayamos
				// obtenido del PAI
				if (!booPaiFormula || (booPaiFormula && vecPaiHours != null && vecPaiHours.contains(pInfo.getDateMeasurement()))) {
					pData = new CenBdiBdmEFFormDataMeasurements();
					pData.setCorrValue(pInfo.getCorrectedValue());
					pData.setValue(pInfo.getValue());
					pData.setIdValCode(pInfo.getValidationCode());
					// The date is copied into a java.sql.Date. Only value, corrected value, code
					// and date are carried over.
					pData.setDateMeasurement(new Date(pInfo.getDateMeasurement().getTime()));
					vecMeasuresOk.add(pData);
				}
			}
		}
		return vecMeasuresOk;
	}

	/**
	 * Metodo que mira en la formula si tiene alguna función PAI
	 * 
	 * @param strForm
	 *            : Formula en mano
	 * @return boolean : Indicando si hay funcion PAI en la formula
	 */
	public static boolean isPaiFunction(String strForm) throws CenBusinessRuleException {
		boolean booReturn = false;
		// This is a plain substring test. An evaluator name appearing anywhere in the formula
		// counts.
		if (strForm.indexOf(CenBdiBdmEFShared.getEvaluatorAccumulatedPAI()) >= 0
				|| strForm.indexOf(CenBdiBdmEFShared.getEvaluatorAveragePAI()) >= 0
				|| strForm.indexOf(CenBdiBdmEFShared.getEvaluatorCountPAI()) >= 0
				|| strForm.indexOf(CenBdiBdmEFShared.getEvaluatorAccumWPAI()) >= 0
				|| strForm.indexOf(CenBdiBdmEFShared.getEvaluatorMaxPAI()) >= 0 || strForm.indexOf(CenBdiBdmEFShared.getEvaluatorMinPAI()) >= 0
				|| strForm.indexOf(CenBdiBdmEFShared.getTotalAcumWPai()) >= 0) {
			booReturn = true;
		}
		return booReturn;
	}

	/**
	 * Metodo que mira en la formula de PAI y actualiza el vecMeasure para que siempre se tengan los parametro necesarios para hacer el PAI
	 * Modificando el vector vecMeasures además saco los parametros del PAI para mirar si son necesarios o esta los miro si los necesito Devolveria
	 * los parametros para PAI para cojer temperatura ambiente y potencia repercutida
	 * 
	 * @param strForm
	 *            : Formula en mano
	 * @param vecMeasures
	 *            : Medidas involucradas en la formula sin funcion PAI
	 * @return Vector : Devolveria los parametros para PAI para cojer temperatura ambiente y potencia repercutida
	 */
	public static List updatePaiFunction(String strForm, List vecMeasures) throws CenBusinessRuleException {
		// This removes the PAI parameter ids from the caller's vecMeasures in place. It returns
		// them without duplicates, in first-seen order.
		List vecDeleted = new Vector(_INITIAL_SIZE);
		List vecObjects = new Vector(_INITIAL_SIZE);
		List vecPai = new Vector(_INITIAL_SIZE);
		Long loIdMeasure = null;
		int index = 0;
		int indexClose = 0;
		int numCar = 0;
		int indexAux = 0;
		String strFormAux = null;
		boolean booSeguir = true;
		numCar = strForm.length();
		// Buscamos todos los PAI y remplazamos la medición por la temperatura
		// Miramos todos los PAI de la formula
		while (index < numCar && booSeguir) {
			vecObjects.clear();
			// Buscamos posición del primer PAI
			indexAux = searchPaiFunction(strForm, index);
			// Si hay PAI
			if (indexAux >= 0) {
				// Miramos el parentesis que cierra del PAI
				indexClose = strForm.indexOf(")", indexAux);
				// The call is taken to end at the first ')' after the function name. There must be
				// one, or substring throws.
				strFormAux = strForm.substring(indexAux, indexClose + 1);
				// Recogemos el parametro 2 de cada PAI por si tiene
				// temperatura ambiente o potencia repercutida
				readIdMeasuresForm(strFormAux, vecObjects);
				// Cruzamos con el vector de mediciones
				// Miramos que funcion es
				if (vecObjects.size() > 2) {
					// Medicion correcta
					// Si cogemos el segundo objeto
					// Metemos la t.amb
					if (vecDeleted.size() == 0 || (vecDeleted.size() > 0 && vecDeleted.contains(vecObjects.get(1)))) {
						vecDeleted.add(vecObjects.get(1));
					}
					// Metemos el potencia repercutida
					vecDeleted.add(vecObjects.get(2));
					// Guardamos en auxiliar el paso de parámetros
					if (!vecPai.contains(vecObjects.get(1))) {
						// With three or more ids, entries 1 and 2 are kept as PAI parameters. With
						// fewer, entries 0 and 1 are kept, so every PAI call must carry at least
						// two ids.
						vecPai.add(vecObjects.get(1));
					}
					if (!vecPai.contains(vecObjects.get(2))) {
						vecPai.add(vecObjects.get(2));
					}
				} else {
					// Medición Min Temperature
					// Metemos la t.amb
					vecDeleted.add(vecObjects.get(1));
					// Guardamos en auxiliar el paso de parámetros
					if (!vecPai.contains(vecObjects.get(0))) {
						vecPai.add(vecObjects.get(0));
					}
					if (!vecPai.contains(vecObjects.get(1))) {
						vecPai.add(vecObjects.get(1));
					}
					// Eliminamos el de la lista de PAI si esta
					if (vecDeleted.contains(vecObjects.get(0))) {
						// An id kept here as a PAI parameter is taken back off the removal list,
						// so it stays in vecMeasures unless a later call adds it again.
						vecDeleted.remove(vecObjects.get(0));
					}
				}
				// Ahora hay q buscar a partir del parentesis de cierre
				index = indexClose + 1;
			} else {
				booSeguir = false;
			}
		}
		// Comprobamos en el vector de mediciones si esta las mediciones
		for (int i = 0; i < vecDeleted.size(); i++) {
			loIdMeasure = (Long) vecDeleted.get(i);
			// Si la tiene se la quito
			if (vecMeasures.contains(loIdMeasure)) {
				// Because the argument is a Long, remove(Object) runs rather than remove(int).
				// Only the first occurrence is taken out.
				vecMeasures.remove(loIdMeasure);
			}
		}
		return vecPai;
	}

	/**
	 * metodo para localizar una funcion PAI en una formula
	 * 
	 * @param nIndex
	 *            : Indice
	 * @param strForm
	 *            : Formula
	 * @return int : Posición en la formula de la funcion PAI
	 */
	private static int searchPaiFunction(String strForm, int nIndex) throws CenBusinessRuleException {
		int nPos = 0;
		// Evaluators are tried in a fixed order. The first kind found at or after nIndex wins, not
		// the one at the lowest position. The method returns -1 when none is found.
		nPos = strForm.indexOf(CenBdiBdmEFShared.getEvaluatorAccumulatedPAI(), nIndex);
		if (nPos < 0) {
			nPos = strForm.indexOf(CenBdiBdmEFShared.getEvaluatorAveragePAI(), nIndex);
		}
		if (nPos < 0) {
			nPos = strForm.indexOf(CenBdiBdmEFShared.getEvaluatorCountPAI(), nIndex);
		}
		if (nPos < 0) {
			nPos = strForm.indexOf(CenBdiBdmEFShared.getEvaluatorAccumWPAI(), nIndex);
		}
		if (nPos < 0) {
			nPos = strForm.indexOf(CenBdiBdmEFShared.getEvaluatorMaxPAI(), nIndex);
		}
		if (nPos < 0) {
			nPos = strForm.indexOf(CenBdiBdmEFShared.getEvaluatorMinPAI(), nIndex);
		}
		if (nPos < 0) {
			nPos = strForm.indexOf(CenBdiBdmEFShared.getTotalAcumWPai(), nIndex);
		}
		return nPos;
	}

	/**
	 * Metodo que leerá toda la información de las mediciones que se quieren contabilizar para el PAI
	 * 
	 * @param hashMeasurements
	 *            : Mediciones
	 * @param ldtEnd
	 *            : Fecha final
	 * @param vecNumPeriods
	 *            : Vector con el numero de valores obtenidos
	 * @param ldtIni
	 *            : Fecha inicial
	 * @param vecPaiHours
	 *            : Horas de PAI
	 * @param conn
	 *            : Conexion
	 * @exception java.sql.SQLException
	 *                ,CenBusinessRuleException
	 */
	public static List obtainListOkValuesTotal(Hashtable hashMeasurements, List vecPaiHours, List vecNumPeriods, Date ldtIni, Date ldtEnd, Connection conn)
			throws CenBusinessRuleException, SQLException {
		// Both validation-code lists are read from the database on every call.
		List vecReturn = new Vector(_INITIAL_SIZE);
		Timestamp ltsDate = null;
		Timestamp ltsDateBegin = null;
		Timestamp ltsDateEnd = null;
		CenMamInfoMeasurement pInfo = null;
		Enumeration e = hashMeasurements.keys();
		long loIdCode = 0;
		List vecValAccumWeigh = null;
		List vecValAccWBad = null;
		long loNumValues = 0;
		CenBdiBdmEFFormDataMeasurements pData = null;
		// Recogemos los valores para acumulado ponderado
		vecValAccumWeigh = CenMamValidationCodesHelper.getCvByIdProperty(new Long(CenMamSharedCV.getPropAccumW()), conn);
		// Recogemos los valores para acumulado ponderado dañado
		vecValAccWBad = CenMamValidationCodesHelper.getCvByIdProperty(new Long(CenMamSharedCV.getPropAccumWBad()), conn);
		// Miramos desde la fecha inicial a revisar y hasta la fecha final
		ltsDateBegin = new Timestamp(ldtIni.getTime());
		ltsDateBegin.setNanos(0);
		ltsDateEnd = new Timestamp(ldtEnd.getTime());
		ltsDateEnd.setNanos(0);
		// Recogemos una a una las fechas
		while (e.hasMoreElements()) {
			ltsDate = (Timestamp) e.nextElement();
			// Si esta entre las dos fechas
			if ((ltsDate.before(ltsDateEnd) || ltsDate.equals(ltsDateEnd)) && (ltsDate.after(ltsDateBegin))) {
				// The window is (begin, end]: begin is excluded and end is included. Hourly data
				// from 00:00 to 24:00 gives the 24 values from 01:00 to 24:00.
				pInfo = (CenMamInfoMeasurement) hashMeasurements.get(ltsDate);
				// Codes in the good list add a value bean and count one sample. Codes in the bad
				// list only count. The count can therefore exceed the number of beans returned.
				loIdCode = pInfo.getValidationCode();
				// Miramos si el código de validación esta entre los de acumulado
				// ponderado
				if (vecValAccumWeigh.contains(new Long(loIdCode))) {
					// Miramos si es PAI o si no lo es el valor ok
					if ((vecPaiHours != null && vecPaiHours.contains(pInfo.getDateMeasurement())) || vecPaiHours == null || vecPaiHours.size() == 0) {
						// Valor PAI si estaba entre las de acumulado
						// ponderado le añadimos
						// Meto el valor en bruto y el valor corregido
						pData = new CenBdiBdmEFFormDataMeasurements();
						if (pInfo.getCorrectedValue() != null) {
							pData.setCorrValue(pInfo.getCorrectedValue());
						}
						if (pInfo.getValue() != null) {
							pData.setValue(pInfo.getValue());
						}
						vecReturn.add(pData);
						// Añadimos la cantidad de datos procesados
						loNumValues++;
					}
					// Miramos si es uno de los de acumulado ponderado malo
				} else if (vecValAccWBad.contains(new Long(loIdCode))) {
					// Miramos si es PAI o si no lo es el valor ok
					if ((vecPaiHours != null && vecPaiHours.contains(pInfo.getDateMeasurement())) || vecPaiHours == null || vecPaiHours.size() == 0) {
						// Añadimos la cantidad de datos procesados
						loNumValues++;
					}
				}
			}
		}
		// Metemos el numero de valores
		vecNumPeriods.add(new Long(loNumValues));
		// The count is appended rather than set, so vecNumPeriods must be empty for index 0 to
		// hold it.
		return vecReturn;
	}

	/**
	 * Metodo que devolverá un listado de la infomración de las mediciones que se eligen para el cálculo del total
	 * 
	 * @param hashMeasurements
	 *            : Mediciones
	 * @param ldtEnd
	 *            : Fecha final
	 * @param vecPaiHours
	 *            : Horas de PAI
	 * @param ldtIni
	 *            : Fecha inicial
	 * @param vecValCodes
	 *            : Listado con los codigos de validacion
	 * @param booCorr
	 *            : Flag indicando si se usa valor corregido
	 * @return Vector : Listado de valores de las mediciones correspondiemtes
	 */
	public static List obtainListValuesTotal(Hashtable hashMeasurements, List vecPaiHours, List vecValCodes, boolean booCorr, Date ldtIni, Date ldtEnd) {
		List vecReturn = new Vector(_INITIAL_SIZE);
		Timestamp ltsDate = null;
		Timestamp ltsDateBegin = null;
		Timestamp ltsDateEnd = null;
		CenMamInfoMeasurement pInfo = null;
		Enumeration e = hashMeasurements.keys();
		long loIdCode = 0;
		// Miramos desde la fecha inicial a revisar y hasta la fecha final
		ltsDateBegin = new Timestamp(ldtIni.getTime());
		ltsDateBegin.setNanos(0);
		ltsDateEnd = new Timestamp(ldtEnd.getTime());
		ltsDateEnd.setNanos(0);
		// Recogemos una a una las fechas
		while (e.hasMoreElements()) {
			ltsDate = (Timestamp) e.nextElement();
			// Si esta entre las dos fechas
			if ((ltsDate.before(ltsDateEnd) || ltsDate.equals(ltsDateEnd)) && (ltsDate.after(ltsDateBegin))) {
				// This uses the same (begin, end] window as obtainListOkValuesTotal. Entries whose
				// selected raw or corrected value is null are left out, and the result holds plain
				// Doubles rather than beans.
				pInfo = (CenMamInfoMeasurement) hashMeasurements.get(ltsDate);
				loIdCode = pInfo.getValidationCode();
				// Miramos si el código de validación esta entre los indicados
				// para el total
				if (vecValCodes.contains(new Long(loIdCode))) {
					// Miramos si es PAI o si no lo es el valor ok
					if ((vecPaiHours != null && vecPaiHours.contains(pInfo.getDateMeasurement())) || vecPaiHours == null || vecPaiHours.size() == 0) {
						// Valor PAI
						if (booCorr) {
							if (pInfo.getCorrectedValue() != null) {
								vecReturn.add(pInfo.getCorrectedValue());
							}
						} else {
							if (pInfo.getValue() != null) {
								vecReturn.add(pInfo.getValue());
							}
						}
					}
				}
			}
		}
		return vecReturn;
	}

	/**
	 * Miramos si la formula contiene la plantill de PAIE
	 * 
	 * @param strFormula
	 *            : Formula a mirar
	 * @return boolean : Booleano indicando si hay funcion de PAIEmision
	 */
	public static boolean isPAIEmisionFunction(String strFormula) throws CenBusinessRuleException {
		boolean booReturn = false;
		// Miramos si hay PAIE
		if (strFormula.indexOf(CenBdiBdmEFShared.getPAITemplate()) >= 0) {
			booReturn = true;
		}
		return booReturn;
	}

	/**
	 * metodo que modificara la periodicidad del reporte
	 * 
	 * @param bdiReport
	 */
	public static void modifyPeriodicityReport(CenBdiReportGenericValues bdiReport) throws CenBusinessRuleException {
		// Report periodicity codes are mapped onto measurement periods. Unrecognised values are
		// left as they are, and a null periodicity throws.
		String strPer = bdiReport.getPerColumn();
		if (strPer.equals(CenBdiShared.getReportPeriodicityDaily())) {
			bdiReport.setPerColumn(CenMamShared.getDayPeriod());
		} else if (strPer.equals(CenBdiShared.getReportPeriodicityHourly())) {
			bdiReport.setPerColumn(CenMamShared.getHoursPeriod());
		} else if (strPer.equals(CenBdiShared.getReportPeriodicityMonthly())) {
			bdiReport.setPerColumn(CenMamShared.getMonthPeriod());
		} else if (strPer.equals(CenBdiShared.getReportPeriodicityYearly())) {
			bdiReport.setPerColumn(CenMamShared.getYearPeriod());
		}
	}

	/**
	 * metodo que modificara la periodicidad del reporte
	 * 
	 * @param bdiReport
	 */
	public static void modifyPeriodicityReportTableHourly(CenBdiReportTableHourlyValues bdiReport) throws CenBusinessRuleException {
		// This applies the same mapping as modifyPeriodicityReport, to the hourly table bean.
		String strPer = bdiReport.getPerColum();
		if (strPer.equals(CenBdiShared.getReportPeriodicityDaily())) {
			bdiReport.setPerColum(CenMamShared.getDayPeriod());
		} else if (strPer.equals(CenBdiShared.getReportPeriodicityHourly())) {
			bdiReport.setPerColum(CenMamShared.getHoursPeriod());
		} else if (strPer.equals(CenBdiShared.getReportPeriodicityMonthly())) {
			bdiReport.setPerColum(CenMamShared.getMonthPeriod());
		} else if (strPer.equals(CenBdiShared.getReportPeriodicityYearly())) {
			bdiReport.setPerColum(CenMamShared.getYearPeriod());
		}
	}

	/**
	 * Metodo que actualiza los listados de calidad de las mediciones y sus valores correspondientes dependiendo de la formula
	 * 
	 * @param pData
	 * @param strExpr
	 * @param conn
	 */
	public static void updateDataQuality(CenBdiBdmEFFormData pData, String strExpr, java.sql.Connection conn) throws SQLException, CenBusinessRuleException {
		List vecDataAux = null;
		List vecDataAuxD = null;
		Long loIdPropAux = null;
		int nIndexIni = 0;
		int nIndexEnd = 0;
		int nSize = 0;
		// Miramos por la listas de codigos de validacion
		if (strExpr.indexOf(CenBdiBdmEFShared.getReportQualityFunction()) > (-1)) {
			// Las propiedades vienen separadas por ';'
			// La primera id es la correcta, la segunda la mala
			nIndexIni = strExpr.indexOf(";");
			nIndexEnd = strExpr.indexOf(";", nIndexIni + 1);
			loIdPropAux = new Long(strExpr.substring(nIndexIni + 1, nIndexEnd));
			vecDataAux = CenMamValidationCodesHelper.getCvByIdProperty(loIdPropAux, conn);
			vecDataAuxD = new Vector(_INITIAL_SIZE);
			// Parseo la propiedad a double
			nSize = vecDataAux.size();
			for (int i = 0; i < nSize; i++) {
				// Codes are stored as Double in both bean lists, so any lookup against them has to
				// use Double, not Long.
				vecDataAuxD.add(new Double(((Long) vecDataAux.get(i)).longValue()));
			}
			// Correctos
			pData.setValCodesList(vecDataAuxD);
			// The last character of the expression is dropped, so the bad-code id must end exactly
			// one character before the end.
			loIdPropAux = new Long(strExpr.substring(nIndexEnd + 1, strExpr.length() - 1));
			vecDataAux = CenMamValidationCodesHelper.getCvByIdProperty(loIdPropAux, conn);
			vecDataAuxD = new Vector(_INITIAL_SIZE);
			// Parseo la propiedad a double
			nSize = vecDataAux.size();
			for (int i = 0; i < nSize; i++) {
				vecDataAuxD.add(new Double(((Long) vecDataAux.get(i)).longValue()));
			}
			// Malos
			pData.setValCodesListBad(vecDataAuxD);
		}
	}

	/**
	 * Metodo que actualiza la informacion de columnas y filas del bean de datos dependiendo de la formula
	 * 
	 * @param pData
	 * @param strExpr
	 * @param vecData
	 * @param nColumn
	 * @param nRow
	 */
	public static void updateDataColumns(CenBdiBdmEFFormData pData, String strExpr, int nColumn, int nRow, List vecData) throws CenBusinessRuleException {
		// Miramos por celda o columna
		if (strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorCell()) > (-1) || strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorColumn()) > (-1)) {
			// Cell and column formulas get one-based column and row numbers, so nColumn 0 and nRow
			// 4 become 1 and 5. Despl and group formulas get the zero-based column unchanged and
			// no row.
			pData.setNumCol(new Double(nColumn + 1));
			pData.setNumRow(new Double(nRow + 1));
			pData.setDataReport(vecData);
		} else {
			if (strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorDespl()) > (-1) || strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorGroupMeasurements()) > (-1)
					|| strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorGroupTotPer()) > (-1) || strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorGroupTotal()) > (-1)
					|| strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorGroupTotalProp()) > (-1)) {
				pData.setNumCol(new Double(nColumn));
			}
		}
	}

	/**
	 * Metodo que actualiza la informacion de columnas y filas del bean de datos dependiendo de la formula
	 * 
	 * @param pData
	 * @param strExpr
	 * @param hInfoValueCell
	 * @param nColumn
	 * @param nRow
	 */
	public static void updateDataColumns(CenBdiBdmEFFormData pData, String strExpr, int nColumn, int nRow, Hashtable hInfoValueCell)
			throws CenBusinessRuleException {
		// Miramos por celda o columna
		if (strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorCell()) > (-1) || strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorColumn()) > (-1)) {
			// The numbering rules are the same as in the List overload above; only the data
			// carried differs.
			pData.setNumCol(new Double(nColumn + 1));
			pData.setNumRow(new Double(nRow + 1));
			pData.setHInfoValueCell(hInfoValueCell);
		} else {
			if (strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorDespl()) > (-1) || strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorGroupMeasurements()) > (-1)
					|| strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorGroupTotPer()) > (-1) || strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorGroupTotal()) > (-1)
					|| strExpr.indexOf(CenBdiBdmEFShared.getEvaluatorGroupTotalProp()) > (-1)) {
				pData.setNumCol(new Double(nColumn));
			}
		}
	}

	/**
	 * Obtenemos el valor de la ultima fila
	 * 
	 * @param vecRowData
	 *            : Celdas de las filas
	 */
	private static String obtainLastValueForRow(List vecRowData) {
		String strValue = null;
		CenBdiReportGenericRowData pRowData = null;
		int nSize = vecRowData.size();
		for (int i = 0; i < nSize; i++) {
			pRowData = (CenBdiReportGenericRowData) vecRowData.get(i);
			// Row numbers are taken as zero-based, so the last row is the one numbered size - 1.
			// If no row has that number, the total stays null.
			if (pRowData.getRowNum() == (nSize - 1)) {
				strValue = pRowData.getRowValue();
			}
		}
		return strValue;
	}

	/**
	 * Miramos si la formula contiene la plantilla de Texto
	 * 
	 * @param strFormula
	 *            : Formula a mirar
	 * @return boolean : Booleano indicando si hay funcion de text en la formula
	 */
	public static boolean isTextFormula(String strFormula) throws CenBusinessRuleException {
		boolean booReturn = false;
		strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorTextColumn());
		if (strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorTextColumn()) >= 0) {
			booReturn = true;
		}
		return booReturn;
	}

	/**
	 * Metodo que devolverá un listado de la información de las mediciones que se eligen para el cálculo del total
	 * 
	 * @param strFormula
	 *            : Formula del total
	 * @param strPatron
	 *            : Tipo de total
	 * @param vecPaiHours
	 *            : Horas de P.Ajus.Id.Emisión
	 * @param vecValCodes
	 *            : Listado con los codigos de validacion
	 * @param ldtIni
	 *            : Fecha inicial
	 * @param booCorr
	 *            : Flag indicando si se usa valor corregido
	 * @param ldtEnd
	 *            : Fecha final
	 * @param periodicityUnits
	 *            :
	 * @param conn
	 *            : Conexion
	 * @return Vector : Listado de valores de las mediciones correspondientes
	 */
	public static List obtainListValuesTotal(String strFormula, String strPatron, List vecPaiHours, List vecValCodes, boolean booCorr, Date ldtIni,
			Date ldtEnd, String periodicityUnits, Connection conn) throws CenBusinessRuleException, SQLException {
		String strMeasure = "";
		Long ldMeasure = null;
		List vecReturn = new Vector(_INITIAL_SIZE);
		CenMamInfoMeasurement pInfo = null;
		Hashtable hashReturn = null;
		Hashtable hMeasurements = null;
		CenmamMeasures oMeasure = null;
		Vector vecObjects = new Vector();
		Enumeration e = null;
		Timestamp ltsDate = null;
		Timestamp ltsDateEnd = null;
		Timestamp ltsDateBegin = null;
		CenBdiBdmEFFormDataMeasurements pData = null;
		long loIdCode = 0;
		Calendar calBegin = Calendar.getInstance();
		Calendar calEnd = Calendar.getInstance();
		calBegin.setTime(new java.util.Date(ldtIni.getTime()));
		calEnd.setTime(new java.util.Date(ldtEnd.getTime()));
		// Añadimos las fechas iniciales
		ltsDateEnd = new Timestamp(ldtEnd.getTime());
		ltsDateBegin = new Timestamp(ldtIni.getTime());
		// Recogemos la medida
		if (strFormula != null && strPatron != null) {
			// The formula must begin with the pattern text, and the rest is the measure id. The
			// pattern followed by " 123" reads measure 123. Non-numeric text throws
			// NumberFormatException.
			strMeasure = strFormula.substring(strPatron.length());
			strMeasure = strMeasure.trim();
			if (strMeasure != null && !strMeasure.equals("")) {
				ldMeasure = new Long(strMeasure);
			}
		}
		// Recogemos la información
		if (ldMeasure != null) {
			// Recogemos la medición
			oMeasure = CenmamMeasures.read(conn, ldMeasure);
			if (oMeasure != null) {
				// Values are loaded with the measure's own periodicity, not the report column's.
				vecObjects.add(ldMeasure);
				// Cargamos las mediciones dependiendo del total
				hashReturn = CenMamReadAllMeasurementHelper.loadAllMeasuresValues(calBegin, calEnd, new Long(oMeasure.getPeriodicity()).intValue(),
						new Long(oMeasure.getPeriodicityUnits()).intValue(), vecObjects, conn);
				// Si hubiera mediciones entonces las cargo y busco los valores
				if (hashReturn != null && hashReturn.containsKey(ldMeasure)) {
					// Cargamos el hash para esa medicion
					hMeasurements = (Hashtable) hashReturn.get(ldMeasure);
					// Construimos un enumerador de las fechas
					e = hMeasurements.keys();
					// Recogemos una a una las fechas
					while (e.hasMoreElements()) {
						// Leemos la fecha
						ltsDate = (Timestamp) e.nextElement();
						pData = new CenBdiBdmEFFormDataMeasurements();
						// Miramos si esta entre las dos fechas
						if ((ltsDate.before(ltsDateEnd) || ltsDate.equals(ltsDateEnd)) && (ltsDate.after(ltsDateBegin))) {
							// Leemos la información de esa fecha
							pInfo = (CenMamInfoMeasurement) hMeasurements.get(ltsDate);
							// The window is (begin, end] as in the other totals. booCorr decides
							// whether the bean carries the raw or the corrected value, and the
							// other is left unset. Date and code are always set.
							loIdCode = pInfo.getValidationCode();
							// Miramos si esta entre los validation code
							if (vecValCodes.contains(new Long(loIdCode))) {
								if (booCorr) {
									if (pInfo.getCorrectedValue() != null) {
										pData.setCorrValue(pInfo.getCorrectedValue());
									}
								} else {
									if (pInfo.getValue() != null) {
										pData.setValue(pInfo.getValue());
									}
								}
								pData.setDateMeasurement(new Date(pInfo.getDateMeasurement().getTime()));
								pData.setIdValCode(pInfo.getValidationCode());
								vecReturn.add(pData);
							}
						}
					}
				} else {
					// No hay datos para esa medicion
					Log.getInstance().trace("No se han encontrado mediciones " + " para la medida " + ldMeasure.longValue() + " no se puede calcular la formula: "
							+ strFormula);
				}
			} else {
				// La medida indicada no existe
				Log.getInstance().trace("La medida indicada NO Existe: " + ldMeasure.longValue());
			}
		} else {
			// No se ha indicado medida
			Log.getInstance().trace("No se ha indicado medida base");
		}
		// The list is empty when no id was given, the measure does not exist or it has no loaded
		// values. Each case is only traced.
		return vecReturn;
	}

	/**
	 * Metodo que recoge los valores de la columna que se le pasa
	 * 
	 * @param hashData
	 *            : Resultados de las formulas de cada una de las columnas
	 * @param ldtEnd
	 *            : Fecha final
	 * @param numColl
	 *            : numero de columna con la formula
	 * @param ldtBegin
	 *            : Fecha inicial
	 * @param perColumnReport
	 *            : Periocidad de las columnas
	 * @return Vector
	 */
	private static List obtainValuesColumn(Hashtable hashData, int numColl, java.util.Date ldtBegin, java.util.Date ldtEnd, String perColumnReport)
			throws CenBusinessRuleException {
		String strKey = "";
		List vReturn = new Vector(_INITIAL_SIZE);
		CenBdiBdmEFFormDataMeasurements pData = null;
		Date ldtDate = null;
		Date ldtDateEnd = null;
		ldtDate = new Date(ldtBegin.getTime());
		ldtDateEnd = new Date(ldtEnd.getTime());
		// Hay que modificar para que la busqueda sea por todo el informe
		// vemos una más por que leemos hasta la penultima fecha
		ldtDateEnd = CenMamMethodsAcqHelper.obtainDateByPeriods(perColumnReport, 1L, ldtDateEnd, null, true);
		// Keys hold the column as numColl + 1, so numColl is zero-based. The key format must match
		// the one used to fill hashData.
		int col = numColl + 1;
		// Recogemos los valores
		if ((ldtDate != null) && (ldtDateEnd != null)) {
			// Because the end was pushed one column period forward, the loop also reads ldtEnd
			// itself. Daily columns from day 1 to day 3 read days 1, 2 and 3. Dates with no stored
			// result are skipped.
			while (ldtDateEnd.after(ldtDate)) {
				// Obtenemos el nombre de la columna de la clave
				strKey = CenBdiBdmEFShared.getEvaluatorColumn() + col + " " + SQLLanguageHelper.simpleDateToFullString(ldtDate);
				// Si esta la formula recogemos el objeto
				if ((hashData != null) && hashData.containsKey(strKey)) {
					pData = (CenBdiBdmEFFormDataMeasurements) hashData.get(strKey);
					vReturn.add(pData);
				}
				// Pasamos a la fecha ha ser comprobada
				ldtDate = CenMamMethodsAcqHelper.obtainDateByPeriods(perColumnReport, 1L, ldtDate, null, true);
			}
		}
		return vReturn;
	}

	// IDs de los códigos de validación para PAI
	private static List _vecValPaiCodes = null;

	// Separador para decimales
	private static final String _DECIMAL_SEPARATOR = "decimalSep";

	// Separador para miles
	private static final String _GROUP_SEPARATOR = "groupSep";

	// Separador para calidad
	private static final String _QUALITY_SEPARATOR = ";";

	// Parametro para las mediciones
	private static final String _MEASURE_ADQ = "ocen.medioambiente.CenMamReportMeasurement";

	// Size inicial de los objetos
	private static final int _INITIAL_SIZE = 100;

	// Constante para el formateo de las centecimas
	private static final int _CENT_VALUE = 100;

	// Cadena nula
	private static final String _NULL_STRING = "null";

}
