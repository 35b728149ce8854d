package com.cydenex.ocen.bdi.comunef.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Properties_helper;

import isf.util.log.Log;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;
import java.util.TimeZone;

/**
 * CenBdiTimeZoneInterfaceHelper
 *
 * Gestiona la conversion de fecha/hora de un huso horario origen a un huso
 * horario destino.
 *
 */
public class CenBdiTimeZoneInterfaceHelper {

	/**
	 * Obtiene la instancia de la clase, aplicando el patron singleton
	 *
	 * @return	la instancia de la clase CenBdiTimeZoneInterfaceHelper
	 */
	public static CenBdiTimeZoneInterfaceHelper getInstance() {

		// booConvertir is read only once, in the constructor, so later changes to the property do
		// not affect this instance.
		if (instance == null) {
			instance = new CenBdiTimeZoneInterfaceHelper();
		}

		return instance;
	}

	/**
	 * Convierte la fecha/hora que se recibe en formato cadena en un Date a traves del
	 * formato con codigo.
	 *
	 * @param sReferenceDate		String con la fecha a convertir
	 * @param loIdTimeZone			Long con el id del TimeZone del origen
	 * @param strFormat				String con la mascara de formato de la fecha
	 * @param errorBundle	ResourceBundle con los textos de error
	 * @return	la fecha/hora con los cambios aplicados en un Date
	 * @throws	CenBusinessRuleException	Excepcion para los casos en que
	 * se produzcan errores en el proceso
	 */
	public Date convertToServerDateStrByIdTimeZone(String sReferenceDate, long loIdTimeZone,
			String strFormat, ResourceBundle errorBundle) throws CenBusinessRuleException {

		// This stays null when the change mode is neither JAVA nor BBDD, when the text does not
		// match the mask, or when sReferenceDate is null.
		Date dateReturn = null;
		TimeZone timeZoneToConvert = null;
		long loIdTimeZoneAux = loIdTimeZone;

		// Solo realizara los cambios de huso horario si esta
		// activado al leerse la propiedad y si hay fecha
		// a transformar
		if (booConvertir
				&& sReferenceDate != null) {

			try {

				// Obtenemos la forma de cambiar la hora a aplicar si es por TZ
				// o utilizando la base de datos
				if (CenBdiShared.getFormaCambioHora().equals(CenBdiTimeZoneInterfaceHelper.BDT_CAM_HOR_JAVA)) {

					// Si se encuentra a cero entonces estan a UTC
					if (loIdTimeZone == CenBdiTimeZoneInterfaceHelper.TIME_ZONE_UTC) {
						// An id of 0 (TIME_ZONE_UTC) is mapped directly to GMT without any lookup.
						timeZoneToConvert = TimeZone.getTimeZone("GMT");
					} else {
						timeZoneToConvert = CenBdiTimeZoneHelper.getInstance().getTimeZoneToIdTimeZone(loIdTimeZoneAux);
					}

					// El objeto datetime se genera con fecha en el servidor
					dateReturn = this.parse(sReferenceDate, timeZoneToConvert, strFormat);

				} else if (CenBdiShared.getFormaCambioHora().equals(CenBdiTimeZoneInterfaceHelper.BDT_CAM_HOR_BBDD)) {
					dateReturn = CenBdiTimeZoneHelper.getInstance().convertDateStrUsingDbByTimeZone(loIdTimeZoneAux,
							sReferenceDate, 0);
				}

			}  catch (CenBusinessRuleException be) {
				// Si hay algun error, se guarda el error en un log, pero continua
				// con la ejecucion sin tratar el cambio de hora
				Log.getInstance().error(be.getMessage());
				// On a business-rule failure the string is parsed in the JVM default zone. The
				// result can then differ from the intended instant by that zone's offset.
				dateReturn = this.parse(sReferenceDate, null, strFormat);
			} catch (Exception e) {
				// Any failure other than CenBusinessRuleException is rethrown as code -100 with
				// the ErrorTZNotFound text, so errorBundle has to be non-null whenever conversion
				// is active.
				throw new CenBusinessRuleException(-100,
						"ErrorTZNotFound", errorBundle.getString("ErrorTZNotFound"));
			}

		} else {
			// With conversion off, the text is read in the JVM default zone. A null string gives
			// null.
			dateReturn = this.parse(sReferenceDate, null, strFormat);
		}

		return dateReturn;
	}

	/**
	 * Convierte la fecha/hora que se recibe en formato date a formato cadena segun
	 * una mascara que se especifica como parametro pasandole el id de un TimeZone.
	 *
	 * @param dtReferenceDate	Date con la fecha a transformar
	 * @param loIdTimeZone		Long con el id del TimeZone que aplicar a la fecha
	 * @param strFormat			String con la mascara de formato a aplicar
	 * @return	la fecha/hora en cadena con los cambios de TZ aplicados
	 */
	public String convertToClientDateStrByIdTimeZone(Date dtReferenceDate, long loIdTimeZone, String strFormat) {

		String dateReturn = null;
		TimeZone timeZoneToConvert = null;
		long loIdTimeZoneAux = -1;

		// Solo realizara los cambios de huso horario si esta
		// activado al leerse la propiedad y si hay fecha
		// a transformar
		if (booConvertir
				&& dtReferenceDate != null) {

			try {

				// Here an id of zero or below means the reference zone from CenBdiShared. In
				// convertToServerDateStrByIdTimeZone an id of 0 means UTC instead.
				if (loIdTimeZone <= 0) {
					loIdTimeZoneAux = CenBdiShared.getBdiIdZonaHorariaRef();
				} else {
					loIdTimeZoneAux = loIdTimeZone;
				}

				// Obtenemos la forma de cambiar la hora a aplicar si es por TZ
				// o utilizando la base de datos
				if (CenBdiShared.getFormaCambioHora().equals(CenBdiTimeZoneInterfaceHelper.BDT_CAM_HOR_JAVA)) {

					timeZoneToConvert = CenBdiTimeZoneHelper.getInstance().getTimeZoneToIdTimeZone(loIdTimeZoneAux);
					dateReturn = this.format(dtReferenceDate, timeZoneToConvert, strFormat);

				} else if (CenBdiShared.getFormaCambioHora().equals(CenBdiTimeZoneInterfaceHelper.BDT_CAM_HOR_BBDD)) {
					dateReturn = CenBdiTimeZoneHelper.getInstance().convertDateStrUsingDbByTimeZone(loIdTimeZoneAux,
							dtReferenceDate, 1);
				}

			}  catch (CenBusinessRuleException be) {
				// Si hay algun error, se guarda el error en un log, pero continua
				// con la ejecucion sin tratar el cambio de hora
				Log.getInstance().error(be.getMessage());
				// On failure the date is formatted in the JVM default zone without any offset
				// applied.
				dateReturn = this.format(dtReferenceDate, null, strFormat);
			}

		}else {
			dateReturn = this.format(dtReferenceDate, null, strFormat);
		}

		return dateReturn;
	}

	/**
	 * Da formato en cadena a una fecha/hora con el TZ a UTC.
	 *
	 * @param dtReferenceDate	Date con la fecha y hora a transformar
	 * @param strFormat			String con la mascara de formato a aplicar
	 * @return	la fecha/hora en cadena con los cambios de TZ aplicados
	 */
	public String convertToUTCStrByIdTimeZone(Date dtReferenceDate, String strFormat) {

		String dateReturn = null;
		// Dates are formatted in GMT only when conversion is enabled. Otherwise the JVM default
		// zone is used.
		TimeZone timeZoneToConvert = TimeZone.getTimeZone("GMT");

		// Solo realizara los cambios de huso horario si esta
		// activado al leerse la propiedad y si hay fecha
		// a transformar
		if (booConvertir
				&& dtReferenceDate != null) {
			dateReturn = this.format(dtReferenceDate, timeZoneToConvert, strFormat);
		} else {
			dateReturn = this.format(dtReferenceDate, null, strFormat);
		}

		return dateReturn;
	}

	/**
	 * Da formato a una fecha según el formato pasado como argumento.
	 *
	 * @param dDate			Date con la fecha a formatear
	 * @param timezone		TimeZone con el tz aplicar a la fecha
	 * @param strDateFormat	String con el formato a aplicar a la fecha
	 * @return		un String con la fecha formateada
	 */
	public static String format(Date dDate, TimeZone timezone, String strDateFormat) {

		// A new SimpleDateFormat is built on every call because instances are not thread-safe and
		// must not be shared.
		DateFormat dtFormat = new SimpleDateFormat(strDateFormat);
		TimeZone tzAux = null;

		// A null timezone means the JVM default zone.
		if (timezone == null) {
			tzAux = TimeZone.getDefault();
		} else {
			tzAux = timezone;
		}

		dtFormat.setTimeZone(tzAux);

		return dtFormat.format(dDate);
	}

	/**
	 * trata de parsear la fecha pasada como un String, sin probar el
	 * formato por defecto si falla el indicado
	 *
	 * @param sDate		String con la fecha a parsear
	 * @param timezone	TimeZone que aplicar a la fecha
	 * @param strFormat	String con el formato de la fecha
	 * @return	un objeto Date con la conversion de la fecha
	 */
	public static Date parse(String sDate, TimeZone timezone, String strFormat) {

		return CenBdiTimeZoneInterfaceHelper.parse(sDate, timezone, strFormat, false);
	}

	/**
	 * trata de parsear la fecha pasada como un String
	 *
	 * @param sDate		String con la fecha a parsear
	 * @param timezone	TimeZone que aplicar a la fecha
	 * @param strFormat	String con el formato de la fecha
	 * @param booDefault	si se prueba el formato por defecto cuando falla el indicado
	 * @return	un objeto Date con la conversion de la fecha
	 */
	public static Date parse(String sDate, TimeZone timezone, String strFormat, boolean booDefault) {

		Date dDateOut = null;
		DateFormat dtFormat = null;
		TimeZone lTZAux = null;
		ParsePosition pos = new ParsePosition(0);

		if (timezone == null) {
			lTZAux = TimeZone.getDefault();
		} else {
			lTZAux = timezone;
		}

		if (sDate != null) {
			dtFormat = new SimpleDateFormat(strFormat);
			dtFormat.setTimeZone(lTZAux);
			// Non-lenient parsing rejects out-of-range fields, such as month 13 or day 32, instead
			// of rolling them over.
			dtFormat.setLenient(false);
			// Parsing with a ParsePosition stops at the end of the pattern. Characters after a
			// valid date are not rejected.
			dDateOut = dtFormat.parse(sDate, pos);
			Log.getInstance().trace("Format string : " + strFormat);

			if (dDateOut == null) {
				if (booDefault) {
					// This literal equals STR_DATE_FORMAT_DEFAULT, which the error log below
					// reports. Keep the two the same.
					dtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					dtFormat.setTimeZone(lTZAux);
					dtFormat.setLenient(false);
					// A failed parse leaves the index of pos at 0, so the fallback parse also
					// starts at the beginning of sDate.
					dDateOut = dtFormat.parse(sDate, pos);
					Log.getInstance().trace("Se parsea la fecha con formato yyyy-MM-dd HH:mm:ss");

					if (dDateOut == null) {
						Log.getInstance().error("Date " + sDate + " does not match expected formats " + strFormat + " or default " + STR_DATE_FORMAT_DEFAULT);
					}
				} else {
					Log.getInstance().error("Date " + sDate + " does not match expected format " + strFormat);
				}
			}
		}

		// No exception is thrown for bad input; only null is returned and the mismatch is logged.
		return dDateOut;
	}

	/**
	 * Instancia de si misma
	 */
	private static CenBdiTimeZoneInterfaceHelper instance = null;

	/**
	 * Indica si esta activado el cambio de husos horarios
	 */
	private boolean booConvertir = false;

	/**
	 * Forma de realizar el cambio de hora mediante Java
	 */
	private static final String BDT_CAM_HOR_JAVA = "JAVA";

	/**
	 * Forma de realizar el cambio de hora mediante BBDD
	 */
	private static final String BDT_CAM_HOR_BBDD = "BBDD";

	/**
	 * Ruta del fichero de propiedades
	 */
	private static final String PROPERTIES_PATH = "ocen.general";

	/**
	 * Nombre del nodo de propiedades que contiene si o no se cambian los husos horarios
	 */
	private static final String NODE_NAME = "aplicarCambiosHusoHorario";

	/**
	 * A zone id of 0 is treated as UTC by convertToServerDateStrByIdTimeZone.
	 */
	public static final long TIME_ZONE_UTC = 0l;

	public static final String STR_DATE_FORMAT_DEFAULT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Construye un objeto de la clase CenBdiTimeZoneInterfaceHelper. Es privado para
	 * aplicar el patron singleton.
	 *
	 */
	private CenBdiTimeZoneInterfaceHelper() {
		super();

		String strProperties = null;

		try {
			strProperties = Properties_helper.getPropertyFromNode(CenBdiTimeZoneInterfaceHelper.PROPERTIES_PATH,
					CenBdiTimeZoneInterfaceHelper.NODE_NAME);

			// Only the exact, case-sensitive values "1" or "true" enable conversion. Any other
			// value disables it.
			if (strProperties.equals("1") || strProperties.equals("true")) {
				booConvertir = true;
			} else {
				booConvertir = false;
			}

		} catch (NoSuchElementException elementNotFound) {
			// A missing property leaves conversion disabled instead of failing construction.
			booConvertir = false;
			Log.getInstance().info("No se ha encontrado la propiedad: " + CenBdiTimeZoneInterfaceHelper.NODE_NAME
					+ " en " + CenBdiTimeZoneInterfaceHelper.PROPERTIES_PATH);
		}
	}
}
