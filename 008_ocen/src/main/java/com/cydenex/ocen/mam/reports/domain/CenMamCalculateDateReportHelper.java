package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiReportGenericValues;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.domain.CenMamDatesDependencesHelper;
import com.cydenex.ocen.mam.measures.domain.CenMamMethodsAcqHelper;
import com.cydenex.ocen.mam.measures.domain.CenMamReadMeasurementHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import java.sql.Date;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

/**
 * Clase con métodos para trabajar con fechas de datos en algunos informes.
 */
public class CenMamCalculateDateReportHelper {	

	/**
	 * Devuelve todos los objetos String del BDI.
	 * @return Un objeto String con todos los objetos que almacena la clase.
     * @see com.cydenex.ocen.util.ObjectAnalyzer#toString(Object, boolean, boolean)
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Saca todas las fechas en las que es necesario leer datos para rellenar un informe.
	 * @param vecDates Conjunto de fechas que se va a generar.
	 * @param strPerUnits Periodicidad de la lista de unidades.
     * @param strSourceValue Origen de los datos.
     * @param blnGroup  True si se pide al objeto perteneciente a un grupo, false en otro casu.
	 * @param bdiObject Objeto genérico del informe.
	 * @return Si el primer período de las unidades es el de cabecera, devuelve false. Si el período es distinto, devuelve true.
	 * @throws CenBusinessRuleException Excepción del sistema.
	 */
	public static boolean obtainListDatesToRead(List vecDates,
	                                            String strPerUnits,
	                                            String strSourceValue,
	                                            boolean blnGroup,
	                                            CenBdiReportGenericValues bdiObject) throws CenBusinessRuleException {

		// The result is false when the unit periodicity equals the column periodicity, or when the
		// source is the constant or fuel source. A null strPerUnits or strSourceValue leaves it
		// true. Dates are appended to the caller's vecDates, which is not cleared first.
		boolean booReturn = true;
		Date ldtDate = null;
		Date ldtDateEnd = null;

		//Si la periodicidad de la cabecera coincide con la de la unidad,
		//se leen todas las fechas desde las acumuladas.
		if (strPerUnits != null && (bdiObject.getPerColumn()).equals(strPerUnits)) {
			booReturn = false;
		}
		//Se pone la fecha de inicio.
		if (!bdiObject.getPerColumn().equals(CenMamShared.getPeriodicityHoraria())) {
			//Si la periodicidad de la cabecera no es horaria.
			ldtDate = formatDateByPeriodicity(bdiObject.getDateBegin(), bdiObject.getPerColumn());
			// An end date already on a period boundary keeps its value. Any other end date is
			// moved by one column period before it is truncated.
			ldtDateEnd = bdiObject.getDateEnd();
			if (!isEndPeriod(ldtDateEnd, bdiObject.getPerColumn())) {
				//La fecha final la coloco al final del período.
				ldtDateEnd = CenMamMethodsAcqHelper.obtainDateByPeriods(bdiObject.getPerColumn(), 1, bdiObject
				        .getDateEnd(), null, true);
			}
			ldtDateEnd = formatDateByPeriodicity(ldtDateEnd, bdiObject.getPerColumn());

			// Date formulas and group requests keep the truncated bounds. All other reports shift
			// both bounds by one more period.
			if (!isDateFormula(bdiObject.getFunctionType()) && !blnGroup) {
				//Si el período es diario o posterior, se pone en medio anterior para pintar las celdas.
				ldtDate = CenMamMethodsAcqHelper.obtainDateByPeriods(bdiObject.getPerColumn(), 1, ldtDate, null, true);
				ldtDateEnd = CenMamMethodsAcqHelper.obtainDateByPeriods(bdiObject.getPerColumn(), 1, ldtDateEnd, null,
				                                                        true);
			}
		} else {
			// For hourly columns the begin date is used as given, without truncation, and only the
			// end is moved by one period.
			ldtDate = bdiObject.getDateBegin();
			ldtDateEnd = CenMamMethodsAcqHelper.obtainDateByPeriods(bdiObject.getPerColumn(), 1, bdiObject.getDateEnd(), null, true);
		}

		//Se cogen todas las fechas de los días.
		while (ldtDateEnd.after(ldtDate)) {
			// The end bound is exclusive, so a date equal to ldtDateEnd is never added. If the end
			// is not after the start, nothing is added.
			vecDates.add(ldtDate);
			// Each step advances one column period from the previous date, so every added date
			// keeps the alignment of the first one.
			ldtDate = CenMamDatesDependencesHelper.obtainDateByPeriodsGenericReport(bdiObject.getPerColumn(), 1, ldtDate,
					                                                     null);
		}

		// This check runs after the dates are collected. It turns the result to false for the
		// constant and fuel sources without changing the list.
		if (strSourceValue != null && (strSourceValue.equals(CenMamShared.getSourceConstant()) ||
		    strSourceValue.equals(CenMamShared.getSourceFuel()))) {
			booReturn = false;
		}
		return booReturn;
	}

	/**
	 * Verifica si una expresión es una fórmula de fechas.
	 * @param strFormula Fórmula que se va a ejecutar.
	 * @return True si la fórmula es de fechas; false en otro caso.
	 * @throws CenBusinessRuleException Excepción del sistema.
	 */
	public static boolean isDateFormula(String strFormula) throws CenBusinessRuleException {

		boolean booReturn = false;
		// strFormula must not be null. Either marker found anywhere in the text makes it a date
		// formula.
		if (strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorDateCount()) >= 0 ||
		    strFormula.indexOf(CenBdiBdmEFShared.getDateMask()) >= 0) {
			booReturn = true;
		}

		return booReturn;
	}

	/**
	 * Da formato a la fecha de la medida.
	 * @param ldtDate Fecha de la medida.
	 * @param strFormat Formato de la fecha de la medida.
	 * @return Devuelve un String con la fecha de la medida en el formato adecuado.
	 */
	public static String formatDateMeasurement(Date ldtDate, String strFormat) {

		String strValue = null;
		SimpleDateFormat formatter = null;
		String strFormatAux = strFormat;

		// A null date gives an empty string rather than null. A null or empty format falls back to
		// day/month/four-digit year.
		if (ldtDate != null) {
			//Se le pasan las variables al formato.
			if (strFormat == null || strFormat.equals("")) {
				//Si es nulo o vacío, se fija la máscara por defecto.
				strFormatAux = "dd/MM/yyyy";
			}
			// A new formatter is built on every call, so no SimpleDateFormat instance is shared
			// between callers of this static method.
			formatter = new SimpleDateFormat(strFormatAux);
			strValue = formatter.format(ldtDate);
		} else {
			//La fecha es nula.
			strValue = "";
		}

		return strValue;
	}

	/**
	 * Obtiene todos los días en los que se puede agrupar una fecha.
	 * @param vecDates Conjunto de todos los días de los que se puede sumar la medición.
	 * @param ldtDateMea Día de la medición.
	 * @param loNumPeriods Número de períodos.
	 * @param lsUnit Período a usar.
	 * @param ldtDateAcum Fecha en la que acaba el período del acumulado.
	 * @return Conjunto de fechas a las que podemos agrupar la fecha de la medición.
	 * @throws SQLException Excepción cuando se produce algún error con la base de datos.
	 * @throws CenBusinessRuleException Excepción del sistema.
	 */
	public static List obtainDateToAdd(List vecDates,
	                                   Date ldtDateMea,
	                                   long loNumPeriods,
	                                   String lsUnit,
	                                   Date ldtDateAcum) throws SQLException, CenBusinessRuleException {

		Calendar cal = null;
		Date ldtDateBegin = null;
		Date ldtDateEnd = null;
		// This is only the initial capacity. The result holds zero or more entries of vecDates, in
		// their original order.
		List vecDatesRet = new Vector(_INITIAL_SIZE);
		int nSize = 0;
		nSize = vecDates.size();

		boolean booSeguir = true;

		// The update expression sets booSeguir back to true whenever ldtDateAcum is set. With an
		// accumulated date every matching entry is collected; without one the loop stops at the
		// first match.
		for (int i = 0; i < nSize && booSeguir; i++, booSeguir |= ldtDateAcum != null) {
			ldtDateEnd = (Date)vecDates.get(i);
			// With an accumulated date the window start is the same for every entry, computed from
			// ldtDateAcum in hour periods. Otherwise getInfPeriodAverage derives it from each
			// entry.
			if (ldtDateAcum != null) {
				//Periodicidad distinta a día.
				ldtDateBegin = CenMamMethodsAcqHelper.obtainDateByPeriods(CenMamShared.getHoursPeriod(),
				                                                          loNumPeriods,
				                                                          ldtDateAcum,
				                                                          null,
				                                                          true);
			} else {
				//Diaria.
				cal = CenMamReadMeasurementHelper.getInfPeriodAverage(loNumPeriods, lsUnit, ldtDateEnd);
				ldtDateBegin = new Date(cal.getTime().getTime());
			}

			// Both window bounds are inclusive, so a measurement exactly at the start or exactly
			// at the entry date matches.
			if (ldtDateMea.compareTo(ldtDateBegin) >= 0 &&
			    ldtDateMea.compareTo(ldtDateEnd) <= 0) {
				vecDatesRet.add(ldtDateEnd);
				booSeguir = false;
			}
		}

		return vecDatesRet;
	}

	/**
	 * Formatea una fecha en función de su periodicidad.
     * Para poner horario 00:00:00 si son diaria, mensuales , anuales...
	 * @param calDate Fecha que se formatea.
	 * @param strPer Periodicidad.
	 * @return Devuelve un objeto DATE con la fecha formateada.
	 * @throws CenBusinessRuleException Excepción del sistema.
	 */
	public static Date formatDateByPeriodicity(Calendar calDate, String strPer) throws CenBusinessRuleException {

		// The passed Calendar is modified in place. Periodicities other than daily, monthly,
		// hourly and annual return the instant unchanged. Example for monthly: the 17th at
		// 14:35:20.500 becomes the 1st at 00:00:00.000.
		Date ltsDate = null;
		if (strPer.equals(CenMamShared.getPeriodicityDiaria())) {
			calDate.set(calDate.HOUR_OF_DAY, 0);
			calDate.set(calDate.MINUTE, 00);
			calDate.set(calDate.SECOND, 00);
			calDate.set(calDate.MILLISECOND, 00);
		} else if (strPer.equals(CenMamShared.getPeriodicityMensual())) {
			calDate.set(calDate.HOUR_OF_DAY, 0);
			calDate.set(calDate.MINUTE, 00);
			calDate.set(calDate.SECOND, 00);
			calDate.set(calDate.DAY_OF_MONTH, 1);
			calDate.set(calDate.MILLISECOND, 00);
		} else if (strPer.equals(CenMamShared.getPeriodicityHoraria())) {
			//horaria.
			calDate.set(calDate.MINUTE, 00);
			calDate.set(calDate.SECOND, 00);
			calDate.set(calDate.MILLISECOND, 00);
		} else if (strPer.equals(CenMamShared.getPeriodicityAnual())) {
			calDate.set(calDate.MONTH, 0);
			calDate.set(calDate.DAY_OF_MONTH, 1);
			calDate.set(calDate.HOUR_OF_DAY, 0);
			calDate.set(calDate.MINUTE, 00);
			calDate.set(calDate.SECOND, 00);
			calDate.set(calDate.MILLISECOND, 00);
		}

		ltsDate = new Date(calDate.getTime().getTime());
		return ltsDate;
	}

	/**
	 * Verifica si la fecha es de fin de período.
	 * @param ldtDate Fecha que se va a verificar.
	 * @param strPer Período usado.
	 * @return True si la fecha está al final del período; false en otro caso.
	 * @throws CenBusinessRuleException Excepción del sistema.
	 */
	public static boolean isEndPeriod(Date ldtDate, String strPer) throws CenBusinessRuleException {

		// Only the hour, day and month fields are checked, not minutes or seconds. Hourly and any
		// other periodicity always give false.
		boolean booReturn = false;
		Calendar calDate = Calendar.getInstance();
		calDate.setTime(new java.util.Date(ldtDate.getTime()));
		if (strPer.equals(CenMamShared.getPeriodicityDiaria()) &&
		    calDate.get(calDate.HOUR_OF_DAY) == 0) {
			booReturn = true;
		} else if (strPer.equals(CenMamShared.getPeriodicityMensual()) &&
		           calDate.get(calDate.HOUR_OF_DAY) == 0 &&
		           calDate.get(calDate.DAY_OF_MONTH) == 1) {
			booReturn = true;
		} else if (strPer.equals(CenMamShared.getPeriodicityAnual()) &&
		           calDate.get(calDate.HOUR_OF_DAY) == 0 &&
		           calDate.get(calDate.MONTH) == 0 &&
		           calDate.get(calDate.DAY_OF_MONTH) == 1) {
			booReturn = true;
		}

		return booReturn;
	}

	/**
	 * Formatea una fecha en función de su periodicidad.
     * Para poner horario 00:00:00 si son diaria, mensuales , anuales...
	 * @param ltsDate Fecha que se formatea.
	 * @param strPer Periodicidad.
	 * @return Devuelve un objeto DATE con la fecha formateada.
	 * @throws CenBusinessRuleException Excepción del sistema.
	 */
	public static Date formatDateByPeriodicity(Date ltsDate, String strPer) throws CenBusinessRuleException {

		// The Date is copied into a new Calendar, which the Calendar overload then truncates in
		// place.
		Calendar calDate = Calendar.getInstance();
		calDate.setTime(new java.util.Date(ltsDate.getTime()));
		return formatDateByPeriodicity(calDate, strPer);
	}

	/**
	 * Saca la fecha de inicio y la fecha final del informe para meter en el mensaje.
	 * Las fechas de vuelven formateadas en función de la periodicidad de las columnas.
	 * @param bdiReport Objeto del informe.
	 * @return Devuelve un vector con dos valores (de tipo DATE), siendo en la posición 0 la fecha de
	 * inicio y en la posición 1 la fecha final.
	 * @throws CenBusinessRuleException Excepción del sistema.
	 */
	public static List formatDateTotalAmount(CenBdiReportGenericValues bdiReport) throws CenBusinessRuleException {

		Date ldtDateBegin = null;
		Date ldtDateEnd = null;
		// The result always holds exactly two entries: index 0 is the truncated begin date and
		// index 1 is the end date.
		List vecReturn = new Vector(2);

		//Formatamos la fecha de inicio para la periodicidad de columnas.
		ldtDateBegin = formatDateByPeriodicity(bdiReport.getDateBegin(), bdiReport.getPerColumn());

		//Formateamos la fecha final para la periodicidad de las columnas.
		ldtDateEnd = bdiReport.getDateEnd();

		// This applies the same end-date rule as obtainListDatesToRead, but without its extra
		// one-period shift of both bounds.
		if (!isEndPeriod(bdiReport.getDateEnd(), bdiReport.getPerColumn())) {
			ldtDateEnd = CenMamMethodsAcqHelper.obtainDateByPeriods(bdiReport.getPerColumn(), 1,
			                                                        bdiReport.getDateEnd(), null, true);
		}
		ldtDateEnd = formatDateByPeriodicity(ldtDateEnd, bdiReport.getPerColumn());

		vecReturn.add(ldtDateBegin);
		vecReturn.add(ldtDateEnd);

		return vecReturn;
	}

	/**
	 * This is the initial capacity only; the vector grows beyond it.
	 */
	private static final int _INITIAL_SIZE = 100;
}
