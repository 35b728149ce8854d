package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.ICenBdiIniCalOpeWeekHolidaysRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtCalendarioFestivo;
import com.cydenex.ocen.bdi.persistence.CenbdtCalendarioLaboral;
import com.cydenex.ocen.bdi.persistence.CenbdtCalendarioSemana;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.StringTokenizer;

/**
 * For the requested year, this fills CENBDT_CALENDARIO_LABORAL holiday rows for one
 * ID_SECUENCIAL_ELEMENTOS and the CENBDT_CALENDARIO_SEMANA operational weeks. Each part is skipped
 * when its completeness check already finds rows for that year. The client gets an empty result.
 */
public class CenBdiIniCalOperationalWeekAndHolidays extends CenBdiStandardService {

	private static final String INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String ERRORQS = "ErrorWhileOperatingQuerySystem";
	
	private static final int INPUT = 0;
	private static final int ERROR_BUSSINES_CODE = -100;
	

	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";


	
	protected final void executeBusiness (ExecuteObject object)
		throws CenBusinessRuleException
	{
		executeBusinessImpl(object);
	}

	/* (non-Javadoc)
	 * @see com.cydenex.ocen.domain.CenBdiStandardService#getResult(com.cydenex.ocen.domain.ExecuteObject)
	 */
	@Override
	protected final Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		Result result = (Result) object.getBusinessObject();	
		return result;
	}
	
	
	/**
	 * Completa los festivos y el Calendario de Semana Operativa del año de la petición.
	 * 
	 * @param object ExecuteObject.
	 * @throws CenBusinessRuleException si ocurre algún error.
	 */
	private static void executeBusinessImpl (ExecuteObject object)
			throws CenBusinessRuleException {
		Log log = Log.getInstance();

		// Comienza proceso
		Result result = null;
		log.info("BEGIN CenBdiIniCalOperationalWeekAndHolidays.");
		
		try {
			
			// Crea el objeto Result para devolver al cliente     
			result = new ResultDOMImpl ();				             
			     
			// Completa festivos del año para los días de la semana
			if (!isCompletedFestives(object)) {
				checkFestives (object);
			}     
			     
			// Completa Calendario de Semana Operativa
			if (!isCompletedOperationalWeek(object)) {
				calculateOperationalWeek (object);
			}
     
			// Operación válida --> Asigna el objeto Result
			object.setBusinessObject(result);   
			// Holidays and weeks are written on the request connection and committed together only
			// here. An exception in either step means this commit is never reached.
			object.commit();
			log.info("END CenBdiIniCalOperationalWeekAndHolidays. COMMIT");
			
		} catch (InvalidResult ex) {
			Log.getInstance().error(ex.getMessage());
			String key = INVALID_XML_FORMAT;
			String message = String_helper.format (object.getBundleValue(key), new Integer(INPUT));
			throw Exception_helper.convertToCenBusinessRuleException (ex, ERROR_BUSSINES_CODE, key, message);
		} catch (InvalidRequest ex) {
			Log.getInstance().error(ex.getMessage());
			String key = INVALID_XML_FORMAT;
			String message = String_helper.format (object.getBundleValue(key), new Integer(INPUT));
			throw Exception_helper.convertToCenBusinessRuleException (ex, ERROR_BUSSINES_CODE, key, message);
		} catch (SQLException ex) {
			Log.getInstance().error(ex.getMessage());
			String key = ERRORQS;
			String message = String_helper.format (object.getBundleValue(key), new Integer(INPUT));
			throw Exception_helper.convertToCenBusinessRuleException (ex, ERROR_BUSSINES_CODE, key, message);
		} catch (GcgcCorruptedRegisterException e) {
				// Unlike the other handlers, this one does not log, and it passes the bundle key
				// itself as the message.
				throw Exception_helper.convertToCenBusinessRuleException (e, ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD);
		}		
	}
   
	/**
	 * 
	 * Pruebo si están completados los días y festivos del año correspondiente a la fecha de la petición.
	 *  
	 * @param object ExecuteObject.
	 * @return Boolean.  
	 * @throws InvalidRequest si ocurre algún error. 
	 * @throws CenBusinessRuleException si ocurre algún error.
	 * @throws SQLException si ocurre algún error.
	 */
    private static boolean isCompletedFestives (ExecuteObject object)
		throws InvalidRequest, CenBusinessRuleException, SQLException {
		Log log = Log.getInstance();
        
        // Variables
        ICenBdiIniCalOpeWeekHolidaysRequest request = null;
		boolean bCompletedFestives = false;
		int year = 0;

		Calendar firstDayYear = null;
		Calendar lastDayYear = null;

		Date dFirstDayYear = null;
		Date dLastDayYear = null;
		
		StringBuffer strWhere = new StringBuffer (500);
		
		// Se obtienen el parámetro del Request
		request = (ICenBdiIniCalOpeWeekHolidaysRequest) object.getRequest();		
		year = request.getAnio().intValue();
		
		// Crea objetos con el primer y último día del año.
		firstDayYear = new GregorianCalendar (year, 0, 1);
		// GregorianCalendar months are zero-based, so (0, 1) is 1 January and (11, 31) is 31
		// December.
		lastDayYear = new GregorianCalendar (year, 11, 31);
		
		// Obtiene fechas SQL.
		dFirstDayYear = new java.sql.Date(firstDayYear.getTime().getTime());
		// java.sql.Date.toString() prints yyyy-mm-dd, which is the 'YYYY-MM-DD' mask the WHERE
		// clause below expects.
		dLastDayYear = new java.sql.Date(lastDayYear.getTime().getTime());

		// Crea WHERE.
		strWhere.append("DIA BETWEEN TO_DATE ('")
				.append(dFirstDayYear)
				.append("', 'YYYY-MM-DD') AND TO_DATE ('")
				.append(dLastDayYear)
				.append("', 'YYYY-MM-DD') ")
				.append("AND ID_SECUENCIAL_ELEMENTOS = ")
				.append(request.getIdSecuencialElementos());
		
		log.info("SQL = " + strWhere.toString());
		
		List<CenbdtCalendarioLaboral> listCalendarioLaboral = CenbdtCalendarioLaboral.search(object.getConnection(), strWhere .toString(), null);
		
		// Any one row in the year for this element counts as complete, so a year holding only part
		// of its holidays is not filled in. checkFestives stores only holiday days. If the
		// configuration yields no holidays, nothing is stored and the year is scanned again on
		// every request.
		if (!listCalendarioLaboral.isEmpty()) {
		  bCompletedFestives = true; 
		}
		
		log.info("Festivos semanales completados para el año " + year + "? = " + bCompletedFestives);

		return bCompletedFestives;
    }
    
    /**
     * Pruebo si el día pasado como parámetro está configurado como festivo
     * para el día Festivo (CENBDT_CALENDARIO_FESTIVO)
     * 
     * @param conn Connection.
     * @param idSecuencialElementos Long.
     * @param dayCalendar Calendar.
     * @return Boolean.
     * @throws CenBusinessRuleException si ocurre algún error.
     * @throws SQLException si ocurre algún error.
     */
    private static boolean isFestive (Connection conn,
    		Long idSecuencialElementos, Calendar dayCalendar)
		throws CenBusinessRuleException, SQLException {
    	Log log = Log.getInstance();
    	
    	boolean isFestive = false;
    	StringBuffer strWhere = new StringBuffer (500);
    	// DIA is matched for equality against midnight of this day, so a stored holiday carrying a
    	// time of day is not found.
    	Date dDay = new java.sql.Date(dayCalendar.getTime().getTime());
    	
    	strWhere.append("DIA = TO_DATE ('")
    		.append(dDay)
    		.append("', 'YYYY-MM-DD') ")
    		.append("AND ID_SECUENCIAL_ELEMENTOS = ")
    		.append(idSecuencialElementos);
    	
    	List<CenbdtCalendarioFestivo> listCalendarioFestivo = CenbdtCalendarioFestivo.search(conn, strWhere.toString(), null);
    	
    	if (!listCalendarioFestivo.isEmpty()) {
    		isFestive = true;
    		log.info("El día " + dDay + " está configurado como Festivo en la CENBDT_CALENDARIO_FESTIVO.");
    	}
    	return isFestive;
    }

	/**
	 * 
	 * Calendarios Laborales del año / Centrales.
	 * Para cada día del año comprueba si está en la lista de Festivos de la Semana Operativa,
	 * o consultando la CENBDT_CALENDARIO_FESTIVO si lo está explicitamente.
	 *  
	 * @param object ExecuteObject. 
	 * @throws CenBusinessRuleException si ocurre algún error.
	 * @throws InvalidRequest si ocurre algún error. 
	 * @throws SQLException si ocurre algún error.
	 */
	private static void checkFestives(ExecuteObject object)
		throws InvalidRequest, CenBusinessRuleException, SQLException {
		
		ICenBdiIniCalOpeWeekHolidaysRequest request = null;
		CenbdtCalendarioLaboral pCenbdtCalendarioLaboral = null;
		Calendar calendar = null;
		Calendar dayCalendar = null;
		long lastDayMonth = 0;
		int year = 0;
		// Flag value written as FESTIVO on every row this method creates.
		String festive = "1";
		Log log = Log.getInstance();									  

		// Fecha de hoy.
		java.sql.Date datFecHorAct = new java.sql.Date(new java.util.Date().getTime());
		
		// Se obtienen el parámetro del request
		request = (ICenBdiIniCalOpeWeekHolidaysRequest) object.getRequest();		
		year = request.getAnio().intValue();
		
		List<Long> listFestiveDaysWeek = new ArrayList<Long>();
	    
		// The setting is a comma-separated list of Calendar.DAY_OF_WEEK numbers (1 = Sunday ... 7
		// = Saturday), because it is compared with that field below. Each token must be a bare
		// integer: a space or text makes Long.valueOf throw NumberFormatException.
		StringTokenizer sbufCentrals = new StringTokenizer (CenBdiShared.getFestivosSemanaOperativa(), ",");
		while (sbufCentrals.hasMoreTokens()) {
			String sTemp = sbufCentrals.nextToken();
			listFestiveDaysWeek.add(Long.valueOf(sTemp));
		}
		
		log.info("Días festivos para la semana operativa " + listFestiveDaysWeek);
		
		// Para cada mes desde Enero hasta Diciembre.    
		for (int month = 0; month < 12; month++) {
			// getActualMaximum gives 28 or 29 for February depending on the year, so leap days are
			// covered.
			calendar = new GregorianCalendar(year, month, 1);
			// Obtiene último día del mes.
			lastDayMonth = calendar.getActualMaximum(Calendar.DATE);
			// Para cada dia del mes.
			for(int day = 1; day <= lastDayMonth; ++day) {
				// Only holidays get a row; working days are not stored. The weekday test runs
				// first, so CENBDT_CALENDARIO_FESTIVO is queried only for days the weekday list
				// did not match, one query per such day. The weekday is boxed as Long because the
				// list holds Long, and Integer values would never equal them.
				dayCalendar = new GregorianCalendar(year, month, day);
				// Si está en la lista de dia de la semana festivos.
				if (listFestiveDaysWeek.contains(Long.valueOf(dayCalendar.get(Calendar.DAY_OF_WEEK)))
						|| isFestive(object.getConnection(), request.getIdSecuencialElementos(), dayCalendar)) {
					// Crea registro.
					pCenbdtCalendarioLaboral = new CenbdtCalendarioLaboral ();
					pCenbdtCalendarioLaboral.newId (object.getConnection());
					log.info("New ID_CALENDAR " + pCenbdtCalendarioLaboral.getIdCalendario());
					// Asigna valores.
					pCenbdtCalendarioLaboral.setDia (new java.sql.Date(dayCalendar.getTime().getTime()));
					pCenbdtCalendarioLaboral.setIdSecuencialElementos (request.getIdSecuencialElementos());
					pCenbdtCalendarioLaboral.setFestivo(festive);
					pCenbdtCalendarioLaboral.setCreateDate(datFecHorAct);
					pCenbdtCalendarioLaboral.setUpdateDate(datFecHorAct);
					pCenbdtCalendarioLaboral.setUpdateProgram(CenBdiIniCalOperationalWeekAndHolidays.class.getSimpleName());
					pCenbdtCalendarioLaboral.setUpdateUser(Long.toString(object.getRequest().getUser().getId()));
					// Añade registro.
					pCenbdtCalendarioLaboral.insert (object.getConnection());
					log.info("Insertando " + pCenbdtCalendarioLaboral.getDia() + " como festivo.");
				}
            }
		}
	}
	
	/**
	 * 
	 * Pruebo si está completado el Calendario de Semana Operativa del año correspondiente
	 * a la fecha de la petición.  
	 * 
	 * @param object ExecuteObject.
	 * @return Boolean.
	 * @throws InvalidRequest si ocurre algún error.
	 * @throws CenBusinessRuleException si ocurre algún error.
	 * @throws SQLException si ocurre algún error.
	 */
	private static boolean isCompletedOperationalWeek (ExecuteObject object)
		throws InvalidRequest, CenBusinessRuleException, SQLException {
		Log log = Log.getInstance();
        
		// Variables
		ICenBdiIniCalOpeWeekHolidaysRequest request = null;
		boolean bCompletedOperationalWeek = false;
		int year = 0;
		StringBuffer strWhere = new StringBuffer (500);
		
		// Se obtienen el parámetro del request.
		request = (ICenBdiIniCalOpeWeekHolidaysRequest) object.getRequest();		
		year = request.getAnio().intValue();
		
		strWhere.append("ANIO = ")
			    .append(year);
		
		log.info("SQL = " + strWhere.toString());
		
		List<CenbdtCalendarioSemana> listCalendarioSemana = CenbdtCalendarioSemana.search(object.getConnection(), strWhere .toString(), null);
		
		// A single row for the year does not mean the year is done. When the previous year was
		// generated, its last week ends in this year, so it was stored with ANIO set to this year.
		// Only more than one row shows that this year's own weeks exist.
		if (listCalendarioSemana.size() > 1) {
			bCompletedOperationalWeek = true;            
		}
		
		log.info("Semana Operativa completada para el año " + year + "? = " + bCompletedOperationalWeek);
		
		return bCompletedOperationalWeek;
	}
	
	/**
	 * 
	 * Calcula Calendario de Semana Operativa para el año correspondiente a la fecha de la petición.
	 * 
	 * @param object ExecuteObject.
	 * @throws InvalidRequest si ocurre algún error.
	 * @throws CenBusinessRuleException si ocurre algún error.
	 * @throws SQLException si ocurre algún error.
	 * @throws GcgcCorruptedRegisterException si ocurre algún error.
	 */
	private static void calculateOperationalWeek(ExecuteObject object)
		throws CenBusinessRuleException, InvalidRequest, SQLException, GcgcCorruptedRegisterException {
		ICenBdiIniCalOpeWeekHolidaysRequest request = null;
		CenbdtCalendarioSemana pCenbdtCalendarioSemana = null;
		Calendar dayCalendar = null;
		int year = 0;
		long indexSemanaAnio = 1;
		long indexSemanaMes = 1;
		long monthLastWeek = 0;
		long monthBeginWeek = 0;
		long oldYear = 0;
		boolean bInsert = true;
		StringBuffer strWhere = null;
		Log log = Log.getInstance();
		
		// Fecha de hoy.
		java.sql.Date datFecHorAct = new java.sql.Date(new java.util.Date().getTime());
		
		// Se obtienen el parámetro del request.
		request = (ICenBdiIniCalOpeWeekHolidaysRequest) object.getRequest();		
		year = request.getAnio().intValue();
		
		// Obtención del primer día del calendario.
		dayCalendar = getFirstDayCalendar (object);
		// Cargo valores para prueba de fin de mes o año.
		monthLastWeek = 1;
		monthBeginWeek = 1;
		oldYear = year;
		
		// Builds consecutive seven-day weeks from the first operational day until a week would
		// start after the requested year. Each week takes ANIO and MES from its last day. So a
		// week running from late December into January belongs to the next year's January, and the
		// final week built can carry ANIO = year + 1.
		while (dayCalendar.get(Calendar.YEAR) <= year) {
			// Crea registro.
			pCenbdtCalendarioSemana = new CenbdtCalendarioSemana ();
			pCenbdtCalendarioSemana.newId(object.getConnection());
			log.info("New ID_CALENDAR " + pCenbdtCalendarioSemana.getIdCalendarioSemana());
			pCenbdtCalendarioSemana.setFechaInicio (new java.sql.Date(dayCalendar.getTime().getTime()));

			// Mes origen.
			monthBeginWeek = dayCalendar.get(Calendar.MONTH);
			// Año origen.
			oldYear = dayCalendar.get(Calendar.YEAR);
						
			// Se cargan los siete días de la semana
			dayCalendar.add(Calendar.DATE, 6);
			// Cambio de mes o año: número de semana de mes a uno.
			if ((dayCalendar.get(Calendar.MONTH) != monthLastWeek)
			||  (dayCalendar.get(Calendar.MONTH) != monthBeginWeek)) {
				// Tiene que comenzar la semana del mes a uno.
				indexSemanaMes = 1;
			}
			// Cambio de año: número de semana de año a uno.
			if (dayCalendar.get(Calendar.YEAR) != oldYear) {
				// Tiene que comenzar la semana del año a uno.
				indexSemanaAnio = 1;
				// Chequeo si ha sido añadida anteriormente.
				strWhere = new StringBuffer (50);
				// This runs only when a week starts in one year and ends in the next. The year
				// week index restarts at 1. bInsert is recomputed only here, so a week crossing
				// into an already generated year is not inserted again. When the first week starts
				// exactly on 1 January, bInsert keeps its initial true.
				strWhere.append("ANIO = ")
					    .append(dayCalendar.get(Calendar.YEAR));
				log.info("SQL = " + strWhere.toString());
				// Busco si ha sido añadida anteriormente.
				List<CenbdtCalendarioSemana> listCalendarioSemana = CenbdtCalendarioSemana.search(object.getConnection(), strWhere.toString(), null);
				// Si está vacía la semana no ha sido añadida.
				bInsert = listCalendarioSemana.isEmpty();
			}
			
			// Asigna valores.
			pCenbdtCalendarioSemana.setNSemanaMes(indexSemanaMes);
			pCenbdtCalendarioSemana.setNSemanaAnio(indexSemanaAnio);
			pCenbdtCalendarioSemana.setAnio(dayCalendar.get(Calendar.YEAR));
			// Calendar.MONTH is zero-based, hence the +1. The month week index restarts at 1
			// whenever the week ends in a different month from its own start or from the previous
			// week's end. So a week from the 29th to the 4th is week 1 of the new month, and the
			// following week is week 2.
			pCenbdtCalendarioSemana.setMes(dayCalendar.get(Calendar.MONTH) + 1);
			pCenbdtCalendarioSemana.setFechaFin (new java.sql.Date(dayCalendar.getTime().getTime()));
			// Fecha act.
			pCenbdtCalendarioSemana.setFecHorActExtended(datFecHorAct);
			// Usuario act.
			pCenbdtCalendarioSemana.setCodUsuarioAct(Long.toString(object.getRequest().getUser().getId()));
			
			if (bInsert) {
				// Añade registro.
				pCenbdtCalendarioSemana.insert (object.getConnection());
				log.info("Add Semana Año = " + pCenbdtCalendarioSemana.getNSemanaAnio() +
						" - Mes = " + pCenbdtCalendarioSemana.getMes() +
						" - Semana Mes = " + pCenbdtCalendarioSemana.getNSemanaMes() +
						" - Del "+ pCenbdtCalendarioSemana.getFechaInicio() +
						" al " + pCenbdtCalendarioSemana.getFechaFin());
			}
			// Guardo el mes para comprobar si cambia la semana.
			monthLastWeek = dayCalendar.get(Calendar.MONTH);
			
			// Aumenta el índice de la semana.
			indexSemanaAnio = indexSemanaAnio + 1;
			indexSemanaMes = indexSemanaMes + 1;
			// The next week starts the day after this one ends, so weeks neither overlap nor leave
			// gaps.
			dayCalendar.add(Calendar.DATE, 1);
		}
	}  
	
	/**
	 * 
	 * Obtención del primer día del año de la petición.
	 * Cálculo del primer día de la semana operativa (según el día inicio de Semana Operativa configurado)
	 * del año buscado.
	 * 
	 * @param object ExecuteObject.
	 * @throws CenBusinessRuleException si ocurre algún error.
	 * @throws InvalidRequest si ocurre algún error.
	 * @throws SQLException si ocurre algún error.
	 * @throws GcgcCorruptedRegisterException si ocurre algún error.
	 * @return Calendar El primer día del año con el DiaInicioSemanaOperativa.
	 */
	private static Calendar getFirstDayCalendar (ExecuteObject object)
		throws CenBusinessRuleException, InvalidRequest, SQLException, GcgcCorruptedRegisterException {
		
		int subDays = 0;
		int year = 0;
		Calendar firstDayYear = null;
		Calendar dayCalendar = null;
		long iniDayOperationalWeek = 0;
		StringBuffer strWhere = new StringBuffer (500);
		ICenBdiIniCalOpeWeekHolidaysRequest request = null;
		CenbdtCalendarioSemana pCenbdtCalendarioSemana = null;
		Log log = Log.getInstance();
		
		// Obtengo el dato del primer día de la semana operativa.
		iniDayOperationalWeek = CenBdiShared.getDiaInicioSemanaOperativa();
		log.info("Día inicio Semana Operativa = " + iniDayOperationalWeek);
		
		// Variables
		request = (ICenBdiIniCalOpeWeekHolidaysRequest) object.getRequest();		
		year = request.getAnio().intValue();
		
		// Obtengo objeto Calendar con el primer día del año.
		firstDayYear = new GregorianCalendar (year, 0, 1);
		// Obtengo objeto java.sql.Date con el primer día del año.
		java.sql.Date dFirstDayYear = new java.sql.Date(firstDayYear.getTime().getTime());
		
		// Crea WHERE.
		strWhere.append("FECHA_INICIO <= TO_DATE ('")
			    .append(dFirstDayYear)
			    .append("', 'YYYY-MM-DD') ")
				.append("AND FECHA_FIN >= TO_DATE ('")
				.append(dFirstDayYear)
				.append("', 'YYYY-MM-DD')");

		log.info("SQL = " + strWhere.toString());

		// Looks for stored weeks that cover 1 January, such as the crossing week written for the
		// previous year. If any are found, generation restarts from the earliest one's
		// FECHA_INICIO. Those rows are deleted so the loop writes them again with this year's
		// numbering.
		List<CenbdtCalendarioSemana> listCalendarioSemana = CenbdtCalendarioSemana.search(object.getConnection(), strWhere .toString(), "FECHA_INICIO ASC");
		
		// Si está vacía.
		if (listCalendarioSemana.isEmpty()){
			// Obtengo los días a restar para obtener el día inicio de semana operativa.
			// Si es menor al dato del primer día de la semana operativa,
			if (firstDayYear.get(Calendar.DAY_OF_WEEK) < iniDayOperationalWeek) {
				subDays = Long.valueOf(firstDayYear.get(Calendar.DAY_OF_WEEK) + 7 - iniDayOperationalWeek).intValue();
				} else {		    
				// Steps back to the configured start weekday on or before 1 January. Example:
				// start day 2 (Monday) and 1 January on a Thursday (5) give subDays = 3.
				subDays = Long.valueOf(firstDayYear.get(Calendar.DAY_OF_WEEK) - iniDayOperationalWeek).intValue();
			}
			// Obtengo el día inicio de semana operativa del año buscado.
			firstDayYear.add(Calendar.DATE, -subDays);
			// Guardo la fecha como inicio.
			dayCalendar = firstDayYear;
		} else {
			// Almaceno la primera semana.
			pCenbdtCalendarioSemana = listCalendarioSemana.get(0);
			dayCalendar = Calendar.getInstance();
			dayCalendar.setTime(pCenbdtCalendarioSemana.getFechaInicio());
			// Eliminamos aquellas semanas que no deben de estar.
			for (CenbdtCalendarioSemana calendarioSemana : listCalendarioSemana) {
				// The deletions belong to the same transaction that is committed at the end of the
				// request.
				calendarioSemana .delete(object.getConnection());
			}
		}
		
		log.info("El Calendario de Semana Operativa para el año "+ year + " comenzará el " + new java.sql.Date(dayCalendar.getTime().getTime()));

		return dayCalendar;
	}
}
