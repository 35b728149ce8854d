package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.mam.common.domain.CenMamDateHelper;
import com.cydenex.ocen.mam.common.domain.CenMamFormatHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.reports.persistence.CenmamRepCalendar;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfElements;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Builds the SPICE2N measurement file: one header, one line per configured measure, and a day-type
 * footer. It is then sent through the configured interface.
 */
public class CenMamGenerateReportSPICE2NHelper {
	
	private static final String STRING			= "";
	private static final String OK				= "0";
	private static final String NO_OK			= "1";
	private static final String NL				= "\r\n";
	private static final int DECIMALS			= 4;
	 

	/**  
     * Metodo que genera el fichero de medidas SPICE2N 
     * @param data - CenMamReportData
     * @param file - StringBuffer donde se escribe el contenido del fichero
     * @retun List of Objects
     * @exception GcqsQuerySystemException, SQLException, CenBusinessRuleException, InvalidRequest
     *  
     */
	public static List generateReportSPICE2N(CenMamReportData data, StringBuffer file) 
		throws GcqsQuerySystemException, InvalidRequest, SQLException, CenBusinessRuleException {
				
		String resultGenerate = OK;
		List vecMeasure = null;
		List vecReturn = null;
		HashMap hMeasures = null;
		
		vecReturn = new ArrayList();
		vecMeasure = new ArrayList();
		hMeasures = new HashMap();

		// The configuration rows fix both which measures are queried and the order of the body
		// lines in the file.
		getMeasureConfigSPICE2N(vecMeasure, data);
		
		// If no measures are configured, an empty list is returned and nothing is generated or
		// sent.
		if (vecMeasure != null && !vecMeasure.isEmpty()) {
			
			// Any failure while reading measurements is reported as a single-element list holding
			// NO_OK. In that case no file name is returned and nothing is sent.
			resultGenerate = getMeasurements(vecMeasure, hMeasures, data);
			
			if (resultGenerate.equals(OK)) {
			
				//se genera el fichero
				Log.getInstance().trace("Generando Fichero ....");
				resultGenerate  = NO_OK;
				// On this path the returned list always holds the result code first and the file
				// name second.
				vecReturn = generateFileSPICE2N(file, hMeasures, data, vecMeasure);
			} else {
				
				vecReturn.add(resultGenerate);
			}

		} else {
			Log.getInstance().trace("No se han encontrado medidas...");
			resultGenerate = NO_OK;
		}
		
		hMeasures = null;
		vecMeasure = null;

		return vecReturn;
	}

	/**  
	 * Metodo que compone la estructura donde se guardaran las medidas
	 * 
     * @param vecMeasure - List
     * @param hMeasures - HashMap de las medidas
     * @param data - CenMamReportData
     * @retun OK/NO_OK
     * Nota: la estructura de datos es la siguiente:
     *   hMeasures:
     *     CLAVE: id de la medida
     *     Valor: hValores
     *     
     *       CLAVE: fecha
     *       Valor: valor
     */
	private static String getMeasurements(List vecMeasure, HashMap hMeasures, CenMamReportData data) {
		
		String strResult = OK;
		boolean boAllValidated = true;
		BigDecimal bdValor = null;
		Timestamp tsDate = null;
		CenMamDataConfReport objReport = null;
		
		try {
			
			String strMethod = "CENMAM_REPORTS_GET_MEASUREMENTS_SPICE2N_METHOD";
			List vecQS  = null;
			Map hAux = null;
			// The query parameter array is reused for every measure. Both cells are overwritten
			// before each call.
			Object[][] obQueryValue = new Object[1][2];
			Object[] record = null;
			 
			for (int i=0; i< vecMeasure.size() && boAllValidated; i++) {
				
				// Each measure starts with an empty value map. It falls back to an existing one
				// only if the same measure id appeared earlier in the configuration.
				hAux = new HashMap();
				
				objReport = (CenMamDataConfReport)vecMeasure.get(i);
				if (hMeasures.containsKey(objReport.getIdMeasure()))
					hAux = (Map)hMeasures.get(objReport.getIdMeasure());
				obQueryValue[0][0] = objReport.getIdMeasure();
				// The key date must be computed exactly as in writeBody. Otherwise the lookup
				// there misses and the null marker is written instead of the value.
				tsDate = obtainDate(data.getTFechaFin(), objReport.getPeriodsBefore());
				obQueryValue[0][1] = tsDate;
				
				Log.getInstance().trace("Medida: " + objReport.getIdMeasure());
				Log.getInstance().trace("Periodos Atrás: " + objReport.getPeriodsBefore());
				Log.getInstance().trace("Fecha: " + tsDate);
				 
		    	vecQS = CenMamVerifications.callQuerySystem(obQueryValue, 
		    			                                            strMethod, 
		    			                                            data.getCenRqHeaderData().getUser().getName(), 
		    			                                            data.getCenRqHeaderData().getLanguage().getLanguageCode(), 
		    			                                            data.getCenRqHeaderData().getCountry().getCountryCode(), 
		    			                                            data.getCenRqHeaderData().getUser().getId(), 
		    			                                            data.getCenRqHeaderData().getProfile().getId(), 
		    			                                            data.getCenRqHeaderData().getErrBundle(), 
		    			                                            data.getCenRqHeaderData().getConn());
		    	
		    	if (vecQS != null && vecQS.get(0) != null) {
		    		
		    		 List queryNumberOne = (List)vecQS.get(0);	   
		    		 
		    		 if (!queryNumberOne.isEmpty()) {
		    			 
		    			 for (int k=0; k< queryNumberOne.size() && boAllValidated; k++) {
		    				 
		    				 record = (Object[])queryNumberOne.get(k);
		    				 
		    				 if (record != null) {
		    					 
								if (hMeasures.containsKey(objReport.getIdMeasure()))
									hAux = (Map)hMeasures.get(objReport.getIdMeasure());
								
		    					 
		    					 bdValor = null;
		    					 
		    					 // The report type chooses the column: gross values come from
		    					 // column 2, the others from column 3. Null values are not stored,
		    					 // so they end up as the null marker.
		    					 if (data.getCenmamTypeReports().getBruto()) {
		    						 
		    						 //se obtiene el dato de la fechaFin
		    						 
		    						 bdValor = (BigDecimal)record[2];
		    						 
		    						 if (bdValor != null)
		    							 hAux.put(tsDate,bdValor);
		    						 
		    						 	
		    					 } else {
		    						 
		    						 bdValor = (BigDecimal)record[3];
		    						 
		    						 if (bdValor != null)
		    							 hAux.put(tsDate,bdValor);

		    					 }
		    					 
		    					 Log.getInstance().trace("Medición: " + bdValor);
		    				 }
		    			 }
		    		 } else {
		    			 
		    			 Log.getInstance().trace("Medición: No hay medición");
		    			 
		    		 }

		    	}
		    	
		    	// Every configured measure gets an entry, even when the query returned no rows.
		    	hMeasures.put(objReport.getIdMeasure(), hAux);
			}
	    } catch (Exception e) {
	    	
			strResult = NO_OK;
			e.printStackTrace();
	    }
		
		return strResult;
	}

	/**
	 * Metodo que resta 1 hora por cada periodo
	 * @param dtEnd
	 * @param llPeriods
	 * @return
	 */
	private static Timestamp obtainDate(Timestamp dtEnd, Long llPeriods) {
		
		Timestamp dtAux = null;
		
		// Works on a copy so that the caller's end date is never changed.
		dtAux = new Timestamp(dtEnd.getTime());
		
		// Null, zero or negative period counts leave the end date unchanged. For example, an end
		// of 10:00 with 3 periods gives 07:00.
		if (llPeriods != null && llPeriods > 0) {
			
			for (int i = 0; i < llPeriods; i++) {
				dtAux = CenMamDateHelper.subtractHour(dtAux);
			}
		}
		
		return dtAux;
	}


	/** 
	 * Método que descarga la configuración de las medidas del informe
	 * @param vecMeasure List
	 * @param data CenMamReportData
	 * @exception GcqsQuerySystemException, InvalidRequest, SQLException
	 */
	private static void getMeasureConfigSPICE2N(List vecMeasure, CenMamReportData data) 
		throws GcqsQuerySystemException, InvalidRequest, SQLException {
		
	Iterator iterator = null;	
	Object[] record = null;
	String strMethod = "CENMAM_REP_GET_MEASURES_SPICE2N_METHOD";
	Object[][] obQueryValue = new Object[1][3];

	obQueryValue[0][0] = data.getCentral();
	obQueryValue[0][1] = data.getCenmamTypeReports().getIdTypeReport() + "";
	obQueryValue[0][2] = data.getIdRepElement() +"";

	List vecQS = CenMamVerifications.callQuerySystem(obQueryValue, strMethod, 
			data.getCenRqHeaderData().getUser().getName(), 
			data.getCenRqHeaderData().getLanguage().getLanguageCode(), 
			data.getCenRqHeaderData().getCountry().getCountryCode(), 
			data.getCenRqHeaderData().getUser().getId(), 
			data.getCenRqHeaderData().getProfile().getId(), 
			data.getCenRqHeaderData().getErrBundle(), 
			data.getCenRqHeaderData().getConn());
	
	// Columns are read by position: element code, description, order, measure id, unit, periods
	// before.
	if (vecQS != null) {
	
	     	 List queryNumberOne = (List)vecQS.get(0);	   
	     	 iterator = queryNumberOne.iterator();
			 CenMamDataConfReport objConfReport = null;
	     	
	     	Log.getInstance().trace("Datos recuperados:");
	     	
	     	while(iterator.hasNext())
	     	{
	     		 objConfReport = new CenMamDataConfReport();
	     		 record =(Object[])iterator.next();
	     		 // A null column becomes the text "null" through concatenation. A null column 5 is
	     		 // kept as null, which means no shift.
	     		 objConfReport.setCodElement(record[0]+"");
	     		 objConfReport.setDescription(record[1]+"");
	     		 objConfReport.setOrden(record[2]+"");
	     		 objConfReport.setIdMeasure(record[3]+"");
	     		 objConfReport.setDesUnit(record[4]+"");
	     		 objConfReport.setPeriodsBefore(record[5] == null ? null : new Long(record[5]+""));
	     		 vecMeasure.add(objConfReport);
	     	}
		}
	}
	
	/**  
	 * Metodo que empieza a formar el documento del fichero
	 * @param fileText
	 * @param hMeasures
	 * @param data
	 * @param vecMeasure
	 * @param nameFile
	 * @throws CenBusinessRuleException, SQLException 
	 */
	private static void writeReport(StringBuffer fileText, 
				HashMap hMeasures,
				CenMamReportData data,
				List vecMeasure,
				String nameFile)
		throws CenBusinessRuleException, SQLException {
						
		// The order matters: header, then body, then footer. The body must follow the two header
		// lines.
		writeHeader(fileText, data, nameFile);
		writeBody(fileText, hMeasures, data, vecMeasure);
		writeFooter(fileText, data);	
	} 	 

	/**  
	 * Metodo que añade la cabezera del fichero.
	 * Es el nombre del fichero y la fecha y la hora de corte de las medidas
	 * @param fileText
	 * @param data
	 * @param nameFile
	 * @throws CenBusinessRuleException, SQLException
	 */
	private static void writeHeader(StringBuffer fileText, 
							CenMamReportData data,
							String nameFile)
	throws CenBusinessRuleException, SQLException {

		String stName = null;
		String stHour = null;
						
		//obtencion del nombre
		stName = getNameFileWExt(nameFile);
		fileText.append(stName);
		fileText.append(NL);
		
		stHour = getHour(data);
		fileText.append(stHour);
		fileText.append(NL);
	}
	
	/**  
	 * Metodo que escribe por cada medida de la dimension su valor
	 * @param fileText
	 * @param hMeasures
	 * @param data
	 * @param vecMeasure
	 * @throws CenBusinessRuleException 
	 *   */
	private static void writeBody(StringBuffer fileText, 
			HashMap hMeasures,
			CenMamReportData data,
			List vecMeasure) 
	throws CenBusinessRuleException {
		
		CenMamDataConfReport objConfReport = null;
		Long llPeriodsBefore = null;
		String stIdMeasure = null;
		BigDecimal bdValor = null;
		Timestamp tsDate = null;
		HashMap hValues = null;
		String stValue = null;
		
		for (int i = 0; i < vecMeasure.size(); i++) {
			
			objConfReport = (CenMamDataConfReport)vecMeasure.get(i);
			bdValor = null;
			hValues = null;
			llPeriodsBefore = objConfReport.getPeriodsBefore();
			stIdMeasure = objConfReport.getIdMeasure();
			tsDate = obtainDate(data.getTFechaFin(), llPeriodsBefore);
			
			if (hMeasures.containsKey(stIdMeasure)) {
				hValues = (HashMap)hMeasures.get(stIdMeasure);
			}
			
			if (hValues != null && hValues.containsKey(tsDate)) {
				
				bdValor = (BigDecimal)hValues.get(tsDate);
			}
			
			//aplico mascara
			stValue = formatValue(bdValor, data);

			fileText.append(stValue);
			fileText.append(NL);
		}
	}
	  

	/**
	 * Writes the day-type factor for the end date: 0 on a holiday from the calendar table, 0.5 on
	 * Saturday, 0 on Sunday, 1 otherwise. No line break is written after it.
	 */
	private static void writeFooter(StringBuffer fileText, 
			 CenMamReportData data) 
		throws SQLException, CenBusinessRuleException {
		
		List vRepCal = null;
		String stDate = null;
		String stWhere = null;
		String stValor = null;
		BigDecimal bdValor = null;
		Calendar cal = null;
		
		stDate = CenMamDateHelper.convertTimestampToGMTString(data.getTFechaFin(), "dd/MM/yyyy", null);
		//si es festivo se pondrá valor 0
		stWhere = "DATE_CAL = TO_DATE('" + stDate +  "', 'DD/MM/YYYY') AND HOLIDAY = 1";
		
		vRepCal = CenmamRepCalendar.search(data.getCenRqHeaderData().getConn(), stWhere, null);
		
		if (vRepCal  != null && !vRepCal.isEmpty()) {
			bdValor = new BigDecimal(0);
		} else {
			cal = Calendar.getInstance();
			// The day of the week comes from the date text re-parsed as a date, not from the
			// original timestamp.
			cal.setTimeInMillis(CenMamDateHelper.convertStringToDate(stDate, "dd/MM/yyyy").getTime());
			
			//se obtendrá un 0.5 si es sábado un 0 si es domingo y un 1 en otros casos
			if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ) {
				bdValor = new BigDecimal("0.5");
			} else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY){
				bdValor = new BigDecimal(0);
			} else {
				bdValor = new BigDecimal(1);
			}
		}
		
		stValor = formatValue(bdValor, data);
		
		fileText.append(stValor);
	}	


	/**  
	 * Metodo que quita la extensión de un nombre de fichero 
	 * @param String nameFile
	 * @retun String
	 * 
	 */	  
	private static String getNameFileWExt(String nameFile) {
		
		String stReturn = null;
		int i = 0;
		
		stReturn = nameFile;
		i = stReturn.indexOf('.');
		
		//se quita la extensión del fichero
		if (i > 0)
			stReturn = stReturn.substring(0,i);
		
		return stReturn;
		
	}

	/**  
	 * Metodo que formatea la fecha a tipo Long
	 * @param CenMamReportData data
	 * @retun String
	 * @exception CenBusinessRuleException, SQLException
	 */
	private static String getHour(CenMamReportData data)
	throws CenBusinessRuleException, SQLException {
				
		String stValue = null;
		String stReturn = null;
		BigDecimal bdValor = null;
		long llValor = 0;
		
		// The date mask must yield digits only. Otherwise parseLong throws NumberFormatException,
		// which is logged as a data error by generateFileSPICE2N.
		stValue = CenMamDateHelper.convertTimestampToGMTString(data.getTFechaFin(), data.getCenmamTypeReports().getMascaraDate(), null);
		
		llValor = Long.parseLong(stValue);
		
		bdValor = new BigDecimal(llValor);
		
		// The hour is written with the same number format as the measurements, including four
		// decimals.
		stReturn = formatValue(bdValor, data);
		
		return stReturn;
		
	}

	/**
	 * Formats a number for the file. A null value produces the configured SPICE2N null marker.
	 */
	private static String formatValue(BigDecimal bdValor, CenMamReportData data) 
			throws CenBusinessRuleException {
		
		String stReturn = STRING;
		String stValue = null;
		String sMascara = "####0.0000";
		BigDecimal bdAux = null;
		
		if (bdValor != null) {
			
	        // Truncates rather than rounds, so 12.34567 becomes 12.3456.
	        bdAux = bdValor.setScale(DECIMALS, BigDecimal.ROUND_DOWN);
	        
	        // Only the first character of each configured separator is used, so both separator
	        // settings must be non-empty.
	        stValue = CenMamFormatHelper.applyMaskToNumber(new Double(bdAux.doubleValue()), sMascara, data.getCenmamTypeReports().getSepDecimal().charAt(0), data.getCenmamTypeReports().getSepGrouping().charAt(0));
	        
	        stReturn = stValue;
	        
	        //se rellena con espacios desde la izquierda
	        if (stValue.length() < 10)
	        	stReturn = CenMamGenerateReportHelper.fillLeftWithCharacter(stValue, 10 - stValue.length(), ' ');
			
		} else {
			
			stReturn = CenMamShared.getSpice2nNullValue();
		}
		
        return stReturn;
		
	}
	/**
	 * Metodo que genera el contenido del fichero y lo envia
	 * @param fileText
	 * @param hMeasures
	 * @param data
	 * @param vecMeasure
	 * @return resultado del envio y nombre del fichero
	 */
	private static List generateFileSPICE2N(StringBuffer fileText, HashMap hMeasures, CenMamReportData data, List vecMeasure) {
		
		String resultGenerate = OK;
		String nameFile = STRING;
		// The result code goes first and the file name second. The name stays empty if building it
		// failed.
		List vecReturn = new Vector(2);
		
		try {
			nameFile = generateNameFile(data);
			// The whole text is built before anything is sent, so a failure while writing means
			// nothing is sent. Any partial text stays in fileText.
			writeReport(fileText, hMeasures, data, vecMeasure, nameFile);
			
			Log.getInstance().trace("Contenido del fichero Generado:");
			Log.getInstance().trace(NL + fileText.toString());
			
			//se envia el fichero
			sendReport(fileText, data, nameFile);
			
		} catch (CenBusinessRuleException e) {
			
			resultGenerate = NO_OK;
			CenBdiLogMonitor.businessError(Exception_helper.getStackTrace(e));
			
		} catch (NumberFormatException e) {
			
			resultGenerate = NO_OK;
			CenBdiLogMonitor.dataError(Exception_helper.getStackTrace(e));
			
		} catch (SQLException e) {
			
			resultGenerate = NO_OK;
			CenBdiLogMonitor.paramError(Exception_helper.getStackTrace(e));
			
		} catch (CenActionNotAllowedException e) {
			
			resultGenerate = NO_OK;
			CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
			
		} catch (BusinessRuleException e) {
			
			resultGenerate = NO_OK;
			CenBdiLogMonitor.businessError(Exception_helper.getStackTrace(e));
		}
		
		Log.getInstance().trace ("Resultados del envío: " + resultGenerate + " " + nameFile);
		
		vecReturn.add(resultGenerate);
		vecReturn.add(nameFile);
		
		return vecReturn;
	}

	/**
	 * Metodo que envia el fichero mediante la interfaz configurada
	 */
	private static void sendReport(StringBuffer fileText, 
								   CenMamReportData data,
								   String nameFile)
			throws BusinessRuleException, SQLException {
		
		
		String codInterfaseFTP = STRING;
		
		//obtenemos la interfaz a llamar
		codInterfaseFTP = data.getCenmamTypeReports().getIdInterfaseSend();
		
		//si no hay interfaz no se llama
		if (codInterfaseFTP != null) {
			
			ArrayList inputArgumentsSend = new ArrayList();
			ArrayList inputLabelsSend = new ArrayList();
			
			//se fija el contenido del fichero
			inputArgumentsSend.add(fileText.toString());
			// The file content is passed under the label TRAMA, and the generated file name
			// replaces the interface's own name.
			inputLabelsSend.add("TRAMA");	
			
			//paso de parametros a la librería
	       CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(data.getCenRqHeaderData(), CenBdiInterfaceLaunchHelper.getInterfaceId(data.getCenRqHeaderData(), codInterfaseFTP), inputArgumentsSend, inputLabelsSend, nameFile);
			
		}
		
	}

	/**
	 * Metodo que carga la configuración del elemento del informe
	 * @param data
	 */
	private static void loadElements(CenMamReportData data)
		throws SQLException {
		
		CenmamReportConfElements objCofElem = CenmamReportConfElements.read(data.getCenRqHeaderData().getConn(), data.getIdRepElement());
		
		data.setElementConf(objCofElem);
	}
	
	/**
	 * Metodo que compone el nombre del fichero
	 * @param data
	 */
	private static String generateNameFile(CenMamReportData data)
			throws SQLException, CenBusinessRuleException {
			
			StringBuffer nameFile = new StringBuffer(20);
			CenmamReportConfElements element = null;
			String stDate = null;
			
			//se cargan los elementos de configuración 
			loadElements(data);
			element = data.getElementConf();
			
			
			stDate = CenMamDateHelper.convertTimestampToGMTString(data.getTFechaFin(), data.getCenmamTypeReports().getMascaraDateNameFile(), null);
			
			//se agregan al nombre
			nameFile.append(stDate).append(element.getTextName()).
			append(data.getCenmamTypeReports().getNameFile());
			
			return nameFile.toString();
		}
	
}
