package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiPeriodicitiesManagement;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiMTZRelPeriodListResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiMTZRelPeriodListRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiMTZRelPeriodListResult;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class CenBdiMTZRelPeriodListHelper {

	// Constantes
	private static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	private static final int DEFAULT_DATE_LENGTH = 19;
	
	public CenBdiMTZRelPeriodListHelper() {
		super();
	}
	
	/**
	 * Método para obtener lista de periodos que cubren un intervalo de tiempo.
	 * 
	 * @param object Objeto de datos con todos los parámetros de entrada del servicio y la conexión a la BBDD
	 * @return Lista de periodos que cubren un intervalo de tiempo determinado
	 * @throws InvalidResult
	 * @throws InvalidRequest
	 * @throws MissingMandatoryFieldException
	 * @throws InvalidValueFormatException
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	public ICenBdiMTZRelPeriodListResult getMTZRelPeriodResult(ExecuteObject object) throws InvalidResult, InvalidRequest, MissingMandatoryFieldException, InvalidValueFormatException, CenBusinessRuleException, SQLException {

		/* Request */
		ICenBdiMTZRelPeriodListRequest request = (ICenBdiMTZRelPeriodListRequest) object.getRequest();

		/* CenRqHeaderData */
		CenRqHeaderData header = new CenRqHeaderData(object);

		/* Variables Advice */
		TimeZone timezone = null;
		Long lIdZonaHoraria = null;
		Long lPeriodicidad = null;
		String strFechaInicio = null;
		String strFechaFin = null;
		String strOutputFormat = null;
		Date dInicio = null;
		Date dFin = null;
		
		// Validar campos obligatorios
		request.validateMandatoryFields();

		/** Recuperar parametros de entrada **/
		lIdZonaHoraria = request.getIdZonaHoraria();
		lPeriodicidad = request.getPeriodicidad();
		strFechaInicio = request.getFechaInicio();
		strFechaFin = request.getFechaFin();

		//Recuperar formato de fecha
		strOutputFormat = request.getFormato();
			
		// Recuperar datos 
		List<Date> lRecoverData;	
		try {
			// Obtener Zona Horaria válida.
			timezone = this.getValidTZ(lIdZonaHoraria);

			// Obtener fecha formateada
			dInicio = this.getValidDate(strFechaInicio, timezone);
			dFin = this.getValidDate(strFechaFin, timezone);

			// Obtener lista de rango de periodos
			lRecoverData = CenBdiPeriodicitiesManagement.getIntervalPeriodDatesMTZ(header.getConn(), dInicio, dFin, lPeriodicidad.longValue(), 0, timezone);

		} catch (Exception e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "MTZRELPERIOD UNEXPECTED ERROR", e.getMessage());
		}		

		if (lRecoverData == null || lRecoverData.isEmpty()) {
			throw Exception_helper.convertToCenBusinessRuleException(new Error(),-100, "MTZRELPERIOD EMPTY RECOVERED DATA",
					"Unable to set output result due to empty recovered data");
		}

		Log.getInstance().info(String.format("Fecha de inicio: [%s]", strFechaInicio));
		Log.getInstance().info(String.format("Fecha de fin: [%s]", strFechaFin));
		return this.getResult(lRecoverData,timezone,strOutputFormat);
	}


	/**
	 * Método para dar formato a los resultados obtenidos.
	 * 
	 * @param lRecoverData Lista de periodos obtenidos
	 * @param tz Zona horaria a adaptar los datos
	 * @param strOutputFormat Formato de salida
	 * @return Lista de periodos en el formato de salida deseado
	 * @throws CenBusinessRuleException
	 */
	private ICenBdiMTZRelPeriodListResult getResult(List<Date> lRecoverData, TimeZone tz, String strOutputFormat)
			throws CenBusinessRuleException {
		ICenBdiMTZRelPeriodListResult result = null;
		ICenBdiMTZRelPeriodListResult.Periodo lPERIODO = null;

		try {
			// obtener fecha preparada para la salida
			List<String> lOutputData = new ArrayList<String>();
			for(Date fecha : lRecoverData) {
				lOutputData.add(this.getMTZRelPeriodListFormatDate(fecha, tz, strOutputFormat));
			}
						
			Log.getInstance().info(String.format("Periodo de [%d] horas", lOutputData.size()));

			result = new CenBdiMTZRelPeriodListResultDOMImpl();

			// Volcar datos calculados
			for (String fechaFormateada : lOutputData) {
				lPERIODO = new ICenBdiMTZRelPeriodListResult.Periodo();
				lPERIODO.setFecha(fechaFormateada);
				result.addPeriodo(lPERIODO);
			}

		} catch (ParseException pex) {
			throw Exception_helper.convertToCenBusinessRuleException(pex, -100, "MTZRELPERIOD OUTPUT PARSE ERROR",
					pex.getMessage());
		} catch (InvalidResult iex) {
			throw Exception_helper.convertToCenBusinessRuleException(iex, -100, "MTZRELPERIOD INVALIDRESULT ERROR",
					iex.getMessage());
		}
		return result;
	}

	/**
	 * Validar y obtener fecha formateada
	 */
	private Date getValidDate(String strDate, TimeZone tz) throws Exception{
		if (strDate == null || strDate.length() != DEFAULT_DATE_LENGTH) {
			throw new Exception(String.format("Invalid input date [%s]", strDate));
		}
		return this.getMTZRelPeriodListParsedDate(strDate, tz);
	}

	/**
	 * Obtener timezone válida a partir del ID obtenido 
	 */
	private TimeZone getValidTZ(long lIdZonaHoraria) throws Exception{
		return CenBdiTimeZoneHelper.getInstance().getTimeZoneToIdTimeZone(lIdZonaHoraria);
	}

	/**
	 * Método para formatear entrada
	 * 
	 * @param strDate Fecha a procesar
	 * @param tz Zona horaria a adaptar
	 * @return Fecha formateada con la zona horaria designada
	 * @throws ParseException
	 */
	private Date getMTZRelPeriodListParsedDate(String strDate, TimeZone tz) throws ParseException{
		SimpleDateFormat df = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
		df.setTimeZone(tz);
		return df.parse(strDate);
	}

	/**
	 * Método para formatear salida
	 * 
	 * @param date Fecha a procesar
	 * @param tz Zona horaria a adaptar
	 * @param strOutputFormat Formato de fecha de salida
	 * @return Fecha formateada correctamente en formato string
	 * @throws ParseException
	 */
	private String getMTZRelPeriodListFormatDate(Date date, TimeZone tz, String strOutputFormat) throws ParseException{
		// Formatear fecha
		SimpleDateFormat df= null;
		String dfFormat = DEFAULT_DATE_FORMAT;
		if(strOutputFormat != null && strOutputFormat.length() > 0) {
			dfFormat = strOutputFormat;
		}
		df = new SimpleDateFormat(dfFormat);
		// Asignar timezone
		df.setTimeZone(tz);
		return df.format(date);
	}
}
