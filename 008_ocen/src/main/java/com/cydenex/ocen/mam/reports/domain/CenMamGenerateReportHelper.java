package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulaHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtPeriodo;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamDateHelper;
import com.cydenex.ocen.mam.common.domain.CenMamFormatHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.Vector;

/**
 * Static helpers for report generation: period lists, date and hour adjustments, number masks and
 * report-data queries through the query system. It keeps no state beyond two constant empty
 * strings.
 */
public class CenMamGenerateReportHelper
{
	private static final String EMPTY_STRING = "";
	public static final String STRING = "";

	/**
	 * Método que rellena un mapa ordenado de periodos en función de una
	 * frecuencia.
	 * 
	 * @param hPeriods
	 *            SortedMap mapa de periodos donde se insertan los valores
	 *            generados. Es una variable de entrada/salida
	 * @param dtBegin
	 *            Date fecha inicial
	 * @param dtEnd
	 *            Date fecha final
	 * @param codPeriodo
	 *            long identificador del periodo (frecuencia)
	 * @param conn
	 *            Connection conexion a bbdd
	 */

	public static void generatePeriods(SortedMap hPeriods, Date dtBegin, Date dtEnd, long codPeriodo, Connection conn)
			throws CenBusinessRuleException, SQLException
	{
		Calendar cBegin = null;
		Calendar cEnd = null;
		Date dtAux = null;
		CenbdtPeriodo oPeriodo = null;

		if (dtBegin != null && dtEnd != null)
		{
			cBegin = Calendar.getInstance();
			cEnd = Calendar.getInstance();
			cBegin.setTime(new java.util.Date(dtBegin.getTime()));
			cEnd.setTime(new java.util.Date(dtEnd.getTime()));

			String sPeriodo = codPeriodo + "";
			String expression = "";
			Double ldValue = null;
			// Annual and monthly periods step by calendar fields. Every other period is read from
			// the database, and its equivalence expression, taken as a number of days, is turned
			// into whole minutes.
			if (!sPeriodo.equals(CenMamShared.getMAM_periodicidadAnualBDM()) && !sPeriodo.equals(CenMamShared.getMAM_periodicidadMensualBDM()))
			{
				oPeriodo = CenbdtPeriodo.read(conn, codPeriodo);
				if (oPeriodo != null)
				{
					expression = oPeriodo.getEqvRefBdF();
					// Worked example: an expression of "1/24" gives (1/24)*24*60 = 60 minutes per
					// step.
					String sAux = "(" + expression + ")*24*60";
					ldValue = CenBdiBdmEFFormulaHelper.evaluateExpression(sAux, new Vector(), new Hashtable());
					// Rounded to 0 decimals because Calendar.add below takes an int number of
					// minutes.
					ldValue = new Double(CenMamFormatHelper.redondea(ldValue.doubleValue(), 0));
					Log.getInstance().trace("conversor: " + ldValue);
				}
			}

			// The date is advanced before it is stored, and it is stored only while still strictly
			// before the end. So neither dtBegin nor dtEnd is ever put in the map, only the dates
			// between them.
			while (cBegin.before(cEnd))
			{
				if (sPeriodo.equals(CenMamShared.getMAM_periodicidadAnualBDM()))
				{
					cBegin.add(Calendar.YEAR, 1);
				}
				else if (sPeriodo.equals(CenMamShared.getMAM_periodicidadMensualBDM()))
				{
					cBegin.add(Calendar.MONTH, 1);
				}
				else if (ldValue != null && ldValue.intValue() > 0)
				{
					cBegin.add(Calendar.MINUTE, ldValue.intValue());
				}
				else
				{
					break;
				}

				if (cBegin.before(cEnd))
				{
					dtAux = new Date(cBegin.getTime().getTime());
					// Each date is both key and value. The sorted map keeps the dates in order,
					// and repeated calls on the same map do not duplicate a date.
					hPeriods.put(dtAux, dtAux);
				}
			}
		}
		else
		{
			Log.getInstance().trace("No se han generado periodos, la fecha de inicio o la fecha de fin son nulas");
		}
	}

	/**
	 * Metodo para calcular el tiempo que hay q dormir el hilo hasta que, dentro
	 * de la hora actual, se alcance el minuto indicado por el retardo. Si ese
	 * momento ya ha pasado se devuelve 0.
	 * 
	 * @param delay
	 *            double tiempo de demora en minutos
	 * @return long milisegundos que hay que dormir el hilo
	 */
	public static long calculateTimeToSleep(double delay)
	{
		double timeDelay = 0;
		long timeDelayMillis;
		long minutsMilli = 0;
		long secondsMilli = 0;
		long minutsSecondsMilli = 0;
		long llreturn = 0;
		Calendar cal = Calendar.getInstance();
		// Only the minutes and seconds of the current hour count; milliseconds are ignored. Worked
		// example: delay 10.5 gives 630000 ms. At hh:05:30 that is 330000 ms elapsed, so the
		// method returns 300000.
		minutsMilli = cal.get(Calendar.MINUTE) * 60 * 1000;
		secondsMilli = cal.get(Calendar.SECOND) * 1000;
		minutsSecondsMilli = minutsMilli + secondsMilli;
		timeDelay = delay;
		timeDelayMillis = (long) (60000 * timeDelay);
		// A delay already reached in this hour, or a negative or zero delay, returns 0.
		if (minutsSecondsMilli >= timeDelayMillis)
		{
			llreturn = 0;// no duermo
		}
		else
		{
			Log.getInstance().error("DURMIENDO EL HILO " + (timeDelayMillis - minutsSecondsMilli) + "MILISEGUNDOS");
			llreturn = (timeDelayMillis - minutsSecondsMilli); // durmo
		}

		return llreturn;
	}

	/**
	 * Método que comprueba si la fecha inicial es a las 00:01:00, la fecha
	 * final a las 00:00:00 y la fecha final es anterior a la hora actual
	 * (con desfase) menos una hora.
	 * 
	 * @param dIni
	 *            Date fecha incial
	 * @param dEnd
	 *            Date fecha final
	 * @return boolean true- las dos fechas cumple la condicion false- no se
	 *         produce la condicion
	 */
	public static boolean isHistoricDates(java.util.Date dIni, java.util.Date dEnd)
	{
		boolean zeroHours = false;
		Calendar cIni = Calendar.getInstance();
		Calendar cEnd = Calendar.getInstance();
		Calendar cActual = Calendar.getInstance();
		Date dtSysDate = new Date(new java.util.Date().getTime());

		cEnd.setTime(dEnd);
		cIni.setTime(dIni);
		// The lag is applied to the current time before the one-hour margin below. Both shifts
		// together decide whether the end date counts as past.
		dtSysDate = CenMamDateHelper.obtainDateLag(dtSysDate, false);
		cActual.setTimeInMillis(dtSysDate.getTime());

		//Eliminamos una hora según fecha actual
		cActual.add(Calendar.HOUR_OF_DAY, -1);

		// Se comprueban las horas, minutos y segundos de ambas fechas
		if (cEnd.get(Calendar.HOUR_OF_DAY) == 0 &&
			cEnd.get(Calendar.MINUTE) == 0 &&
			cEnd.get(Calendar.SECOND) == 0 &&
			cIni.get(Calendar.HOUR_OF_DAY) == 0 &&
			cIni.get(Calendar.MINUTE) == 1 &&
			cIni.get(Calendar.SECOND) == 0 &&
			cActual.after(cEnd))
		{
			zeroHours = true;
		}

		return zeroHours;
	}

	/**
	 * Método que devuelve en forma de String un número formateado según una
	 * máscara
	 * 
	 * @param sDato
	 *            String Valor original
	 * @param sMascara
	 *            String mascara
	 * @param sepDecimalConf
	 *            Carácter separador decimal en la máscara
	 * @param sepGroupConf
	 *            Carácter separador grupo en la máscara.
	 * 
	 * @return String numero formateado según máscara
	 */
	public static String applyMaskToNumber(String sDato, String sMascara, char sepDecimalConf, char sepGroupConf) throws CenBusinessRuleException, SQLException
	{
		Vector sSeparator = new Vector();
		// The conversion fills sSeparator with the decimal separator found in sDato at index 0 and
		// the grouping separator at index 1. Both must be present and non-empty for the charAt
		// calls below.
		Double dDato = CenMamFormatHelper.convertStringToDouble(sDato, sSeparator);

		String sDecimalSeparator = (String) sSeparator.get(0);
		String sGroupingSeparator = (String) sSeparator.get(1);

		// Variables auxiliares
		String sDatoFormateado = "";
		DecimalFormat numberformatter = new DecimalFormat();
		DecimalFormatSymbols formattersymbols = numberformatter.getDecimalFormatSymbols();
		formattersymbols.setDecimalSeparator(sDecimalSeparator.charAt(0));
		formattersymbols.setGroupingSeparator(sGroupingSeparator.charAt(0));
		// The default mask has three decimals and is built with the separators detected in the
		// input value, not with the configured ones.
		String sMascaraDefecto = "#" + sGroupingSeparator + "###" + sGroupingSeparator + "##0" + sDecimalSeparator + "000";

		try
		{
			/*
			 * En caso de q no exista mascara se aplica la máscara por defecto
			 */
			if ((sMascara == null) || (sMascara.equals(EMPTY_STRING))) // Informe sin máscara, máscara por defecto
			{
				numberformatter = new DecimalFormat(sMascaraDefecto, formattersymbols);
			}
			else
			{

				// A custom mask is read with the configured separators instead of those detected
				// in sDato.
				formattersymbols.setDecimalSeparator(sepDecimalConf);
				formattersymbols.setGroupingSeparator(sepGroupConf);
				numberformatter = new DecimalFormat(sMascara, formattersymbols);
			}
			sDatoFormateado = numberformatter.format(dDato.doubleValue());
		}
		catch (Exception e)
		{
			// Any failure with the custom mask falls back to the default mask. An exception from
			// this fallback is not caught and reaches the caller.
			numberformatter = new DecimalFormat(sMascaraDefecto, formattersymbols);
			sDatoFormateado = numberformatter.format(dDato.doubleValue());
		}

		return sDatoFormateado;
	}

	/**
	 * Metodo que, dependiendo del informe, coge unos centrales o otros
	 * 
	 * @param data
	 *            : datos de entada del informe
	 * @return Iterator : iterador con los centrales
	 * @throws GcqsQuerySystemException
	 * @throws SQLException
	 * @throws InvalidRequest
	 */
	public static Iterator obtainCentrals(CenMamReportData data) throws GcqsQuerySystemException, SQLException, InvalidRequest
	{
		Iterator iterator = null;
		String strMethod = "CENMAM_MEA_OBTAIN_CENTRALS_BY_MEASUREMENTS_QUERY";
		Object[][] obQueryValue = new Object[1][1];
		// The report type id is passed to the query system as a String.
		obQueryValue[0][0] = data.getCenmamTypeReports().getIdTypeReport() + "";

		List vecQS = CenMamVerifications.callQuerySystem(obQueryValue, strMethod, data.getCenRqHeaderData().getUser().getName(),
				data.getCenRqHeaderData().getLanguage().getLanguageCode(), data.getCenRqHeaderData().getCountry().getCountryCode(), data.getCenRqHeaderData().getUser().getId(), data.getCenRqHeaderData().getProfile().getId(),
				data.getCenRqHeaderData().getErrBundle(), data.getCenRqHeaderData().getConn());
		// Returns null when the query system returns no result. Only the first result list is
		// used.
		if (vecQS != null)
		{
			List queryNumberOne = (List) vecQS.get(0);
			iterator = queryNumberOne.iterator();
		}
		return iterator;
	}

	/**
	 * Devuelve la periodicidad de medida equivalente en MAM en función a la de
	 * BDM
	 * 
	 * @param codPeriodo
	 *            identificador de periodicidad en BDM
	 * @return Medida/periodicidad equivalente en MAM
	 * 
	 */
	public static String obtainPeriodicityMAM(long codPeriodo, Connection conn) throws CenBusinessRuleException, SQLException
	{
		// Hourly is the result when the period does not exist or its code matches none of the
		// known BDM codes.
		String strPeriodicityMAM = CenMamShared.getPeriodicityHoraria(); // por
																			// defecto
																			// horaria
		CenbdtPeriodo oPeriodo = null;

		oPeriodo = CenbdtPeriodo.read(conn, codPeriodo);
		if (oPeriodo == null)
		{
			Log.getInstance().trace("No se puede obtener la periodicidad equivalente" +
							"en MAM, el objeto  CenbdtPeriodo es nulo");
			Log.getInstance().error("No se puede obtener la periodicidad equivalente" +
							"en MAM, el objeto  CenbdtPeriodo es nulo");
		}
		else
		{
			if (CenMamShared.getMAM_periodicidadAnualBDM().equals(oPeriodo.getCodPeriodo() + ""))
			{
				strPeriodicityMAM = CenMamShared.getPeriodicityAnual();
			}
			else if (CenMamShared.getMAM_periodicidadMensualBDM().equals(oPeriodo.getCodPeriodo() + ""))
			{
				strPeriodicityMAM = CenMamShared.getPeriodicityMensual();
			}
			else if (CenMamShared.getMAM_periodicidadHorariaBDM().equals(oPeriodo.getCodPeriodo() + ""))
			{
				strPeriodicityMAM = CenMamShared.getPeriodicityHoraria();
			}
		}
		return strPeriodicityMAM;
	}

	/**
	 * Metodo que, dependiendo del informe, coge unos elementos o otros.
	 * Filtrando por central y tipo de informe
	 * 
	 * @param data
	 *            : datos de entrada del informe
	 * @return Iterator : iterador de elementos
	 * @throws GcqsQuerySystemException
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 */
	public static Iterator obtainElements(CenMamReportData data) throws GcqsQuerySystemException, SQLException, InvalidRequest, CenBusinessRuleException
	{
		Iterator iterator = null;
		String strMethod = "CENMAM_GET_ELEMENTS_BY_CENTRAL_AND_REPORT_METHOD";
		Object[][] obQueryValue = new Object[1][3];
		obQueryValue[0][0] = data.getCentral() + "";
		obQueryValue[0][1] = data.getCenmamTypeReports().getIdTypeReport() + "";
		// Three parameters in this order: central, report type, and the MAM tree node.
		obQueryValue[0][2] = CenMamShared.getMamNodeTree() + "";

		List vecQS = CenMamVerifications.callQuerySystem(obQueryValue, strMethod, data.getCenRqHeaderData().getUser().getName(),
				data.getCenRqHeaderData().getLanguage().getLanguageCode(), data.getCenRqHeaderData().getCountry().getCountryCode(), data.getCenRqHeaderData().getUser().getId(), data.getCenRqHeaderData().getProfile().getId(),
				data.getCenRqHeaderData().getErrBundle(), data.getCenRqHeaderData().getConn());

		if (vecQS != null)
		{
			List queryNumberOne = (List) vecQS.get(0);
			iterator = queryNumberOne.iterator();
		}
		return iterator;
	}

	/**
	 * 
	 * Metodo que saca los elementos y medidas de un informe de XUNTA
	 * 
	 * @param data
	 *            : cenmamReportData con los datos de entrada para el informe
	 * @return ArrayList:arrayList con los elementos y con las medidas del
	 *         informe de la xunta
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 */
	public static ArrayList obtainCentralsData(CenMamReportData data) throws CenBusinessRuleException, InvalidRequest, SQLException, GcqsQuerySystemException
	{

		String strLanguageCode = null;
		String strCountryCode = null;
		long longLoginName = 0;
		long longProfile = 0;
		ArrayList elements = new ArrayList();
		ArrayList measures = new ArrayList();
		ArrayList result = new ArrayList();
		String strMethodName = "CENMAM_REPORTS_GET_ELEMENTS_MEASURES_XUNTA";

		strLanguageCode = data.getCenRqHeaderData().getLanguage().getLanguageCode();
		strCountryCode = data.getCenRqHeaderData().getCountry().getCountryCode();
		longLoginName = data.getCenRqHeaderData().getUser().getId();
		longProfile = data.getCenRqHeaderData().getProfile().getId();

		// The same central and report type are given twice, one row for each result list read
		// below: elements first, then measures.
		Object[][] obQueryValue = new Object[2][2];
		obQueryValue[0][0] = data.getCentral();
		obQueryValue[0][1] = CenMamShared.getMAMXuntaReportType();
		obQueryValue[1][0] = data.getCentral();
		obQueryValue[1][1] = CenMamShared.getMAMXuntaReportType();

		List vecQS = CenMamVerifications.callQuerySystem(obQueryValue, strMethodName, data.getCenRqHeaderData().getUser().getName(), strLanguageCode, strCountryCode, longLoginName, longProfile, data
				.getCenRqHeaderData().getErrBundle(), data.getCenRqHeaderData().getConn());
		// If the query system returns null, the result is an empty list. Otherwise index 0 holds
		// the elements and index 1 holds the measures.
		if (vecQS != null)
		{
			List queryNumber = (List) vecQS.get(0);
			loadElements(elements, queryNumber);
			queryNumber = (List) vecQS.get(1);
			loadMeasures(measures, queryNumber);
			result.add(0, elements);
			result.add(1, measures);
		}

		return result;
	}

	/**
	 * Meotod para cargar los elementos en un arrayList
	 * 
	 * @param elements
	 *            : arrayList donde guardar los elementos
	 * @param queryNumber
	 *            : consulta con los elementos
	 */
	private static void loadElements(ArrayList elements, List queryNumber)
	{
		Iterator iterator = queryNumber.iterator();
		Object[] record = null;
		CenMamReportsElements element = null;
		while (iterator.hasNext())
		{
			element = new CenMamReportsElements();
			record = (Object[]) iterator.next();
			// Column positions are fixed by the query's select order. A null column becomes the
			// text "null" through the string concatenation.
			element.setIdRepElement(record[0] + "");
			element.setIdCentral(record[1] + "");
			element.setElementCode(record[2] + "");
			element.setNomFuncionalDescription(record[3] + "");
			element.setLatitude(record[4] + "");
			element.setAltitude(record[5] + "");
			element.setLength(record[6] + "");
			element.setCardinalPoint1(record[7] + "");
			element.setCardinalPoint2(record[8] + "");
			elements.add(element);
		}
	}

	/**
	 * Meotod para cargar las medidas en un arrayList
	 * 
	 * @param measures
	 *            : arrayList donde guardar las medidas
	 * @param queryNumber
	 *            : consulta con los medidas
	 */
	private static void loadMeasures(ArrayList measures, List queryNumber)
	{
		Iterator iterator = queryNumber.iterator();
		Object[] record = null;
		CenMamReportsMeasures measure = null;
		while (iterator.hasNext())
		{
			measure = new CenMamReportsMeasures();
			record = (Object[]) iterator.next();
			// Same fixed column order as the query. Null columns become "null", as in
			// loadElements.
			measure.setIdRepElement(record[0] + "");
			measure.setIdMeasure(record[1] + "");
			measure.setCodParameter(record[2] + "");
			measure.setCodMethod(record[3] + "");
			measure.setPeriodicityUnits(record[4] + "");
			measure.setCodPeriodicity(record[5] + "");
			measure.setUnits(record[6] + "");
			measure.setHeight(record[7] + "");
			measure.setLimitUp(record[8] + "");
			measure.setLimitDetection(record[9] + "");
			measure.setParPescription(record[10] + "");
			measure.setMetDescription(record[11] + "");
			measures.add(measure);

		}
	}

	/**
	 * Método que rellena por la izquierda un string añadiendo tantas veces
	 * el carácter indicado como diga la longitud de rellenado
	 * 
	 * @param s
	 *            String cadena a rellenar
	 * @param len
	 *            int número de caracteres a añadir
	 * @param pad
	 *            char carácter con él que rellenar
	 * @return String cadena rellena
	 * 
	 */
	public static String fillLeftWithCharacter(String s, int len, char pad)
	{
		StringBuffer sb = new StringBuffer();
		// len is the number of characters added, not the final length. Zero or a negative len
		// returns s unchanged.
		for (int i = 0; i < len; i++)
			sb.append(pad);
		sb.append(s);
		return sb.toString();
	}

	/**
	 * Método que rellena por la derecha un string añadiendo tantas veces
	 * el carácter indicado como diga la longitud de rellenado
	 * 
	 * @param s
	 *            String cadena a rellenar
	 * @param len
	 *            int número de caracteres a añadir
	 * @param pad
	 *            char carácter con él que rellenar
	 * @return String cadena rellena
	 */
	public static String fillRightWithCharacter(String s, int len, char pad)
	{
		StringBuffer sb = new StringBuffer();
		sb.append(s);
		// As in fillLeftWithCharacter, len counts added characters; zero or negative adds none.
		for (int i = 0; i < len; i++)
			sb.append(pad);
		return sb.toString();
	}

	/**
	 * @param measures
	 *            : Arraylist con los parametros que se quieren filtrar
	 * @param idRepElement
	 *            : id del elemento que se quiere filtrar los parametros
	 * @return : Arraylist con los parametros filtrados por idRepElement
	 */
	public static ArrayList filtrarMeasuresByIdRepElement(ArrayList measures, String idRepElement)
	{
		ArrayList measuresFiltered = new ArrayList();
		Iterator iterator = measures.iterator();
		CenMamReportsMeasures measure = new CenMamReportsMeasures();
		while (iterator.hasNext())
		{
			measure = (CenMamReportsMeasures) iterator.next();
			// Exact, case-sensitive match. A null idRepElement throws NullPointerException on the
			// first measure.
			if (measure.getIdRepElement().compareTo(idRepElement) == 0)
			{
				measuresFiltered.add(measure);
			}
		}
		return measuresFiltered;
	}

	/**
	 * The header shares the request's connection and bundle, and the user, language, profile and
	 * country of the session.
	 */
	public static void fillHeader(CenRqHeaderData header, ExecuteObject object) throws CenBusinessRuleException
	{
		header.setConn(object.getConnection());
		header.setErrBundle(object.getBundle());
		header.setUser(object.getSession().getUser());
		header.setLanguage(object.getSession().getLanguage());
		header.setProfile(object.getSession().getProfile());
		header.setCountry(object.getSession().getCountry());
	}

	/**
	 * @param dDate
	 *            Date con la hora que se debe comprobar si es aceptable, es
	 *            decir, si no está entre las 3 y las 4
	 * @param dDateEnd
	 *            Date que indica la fecha fin del informe
	 * @param restar
	 *            : boolean que indica si se le resta o no la siguiente hora a
	 *            dDate
	 * @return Date con la hora que hay q poner, dependiendo de las condiciones
	 *         impuestas
	 */
	public static Date returnHourSolarOrChange(Date dDate, Date dDateEnd, boolean restar)
	{

		Date dDateAux = null;
		Calendar c = Calendar.getInstance();
		c.setTime(new java.util.Date(dDate.getTime()));
		// Seconds are cleared before the lag is applied; milliseconds are kept.
		c.set(Calendar.SECOND, 0);
		dDateAux = new Date(c.getTime().getTime());

		dDateAux = CenMamDateHelper.obtainDateLag(dDateAux, restar);

		// Si la hora está entre las 3 y las 4 y es cambio se le resta una hora
		if (CenMamDateHelper.isInHourChange(dDateAux, dDateEnd))
		{
			dDateAux = CenMamDateHelper.subtractHour(dDateAux);
		}

		return dDateAux;
	}

	/**
	 * Método que devuelve el periodo bdi anterior o siguiente de acuerdo a la
	 * fecha bdi.
	 * 
	 * @param codPeriod
	 *            long
	 * @param dtDate
	 *            Date
	 * @param add
	 *            boolean true- se avanza la fecha, false- se retrocede un periodo
	 * @param conn
	 *            Connection
	 * @return Date
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	public static Date obtainDatePeriodBdi(long codPeriod, Date dtDate, boolean add, Connection conn) throws CenBusinessRuleException, SQLException
	{

		String sPeriodo = codPeriod + "";
		Calendar cDate = Calendar.getInstance();
		cDate.setTime(new java.util.Date(dtDate.getTime()));
		String expression = "";
		CenbdtPeriodo oPeriodo = null;
		Double ldValue = null;
		int value = 1;
		// The sign applies to years, months and the minute step alike.
		if (!add)
		{
			value = -1;
		}
		if (sPeriodo.equals(CenMamShared.getMAM_periodicidadAnualBDM()))
		{
			cDate.add(Calendar.YEAR, value);
		}
		else if (sPeriodo.equals(CenMamShared.getMAM_periodicidadMensualBDM()))
		{
			cDate.add(Calendar.MONTH, value);
		}
		else
		{ // periodicidad horaria

			// Any code other than annual or monthly is treated as a period stored in the database.
			oPeriodo = CenbdtPeriodo.read(conn, codPeriod);
			if (oPeriodo != null)
			{
				expression = oPeriodo.getEqvRefBdF();
				String sAux = "(" + expression + ")*24*60";
				ldValue = CenBdiBdmEFFormulaHelper.evaluateExpression(sAux, new Vector(), new Hashtable());
				ldValue = new Double(CenMamFormatHelper.redondea(ldValue.doubleValue(), 0));

				// The step is the whole period in minutes, forward or back. Worked example: a
				// period of 60 minutes moves the date 60 minutes.
				value = value * ldValue.intValue();
			}

			// When the period is not found, the date is returned unchanged.
			if (ldValue != null)
			{
				cDate.add(Calendar.MINUTE, value);
			}
		}

		return new Date(cDate.getTime().getTime());
	}

}
