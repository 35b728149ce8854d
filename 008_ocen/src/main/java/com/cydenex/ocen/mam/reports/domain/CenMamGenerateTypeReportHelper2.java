package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.mam.common.domain.CenMamDateHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.domain.CenMamInfoBdm;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 
 * <br>Helper class generating the SPICE2N and V.R. DRY reports.
 
 *
 */
public final class CenMamGenerateTypeReportHelper2
{

	/** Carriage return */
	public static final String RETURN = "\n";
	
	/**
	 * Constant of the class
	 */
	private static final String STRING = "";
	
	/**
	 * Value returned when the exit has gone wrong.
	 */
	private static final String NO_OK = "1";
	
	/**
	 * Date format 
	 */
	private static final String FECHAFORMATO = "dd-MM-yyyy HH:mm";
	
	/**
	 * Equal operator
	 */
	private static final String _EQUAL = "=";

	/**
	 * Generate Reports per station of type SPICE2N
	 * 
	 * @param data CenMamReportData containing all the information from the report to be generated
	 * @return List vecData Vector containing data (ArrayList)
	 * <br> Vector Data:
	 * <br> - vecData[0] boolean TRUE if reports are generated correctly, FALSE otherwise
	 * 
	 * @exception InvalidRequest
	 * @exception SQLException
	 * @exception GcqsQuerySystemException
	 * @exception BusinessRuleException
	 */
	public static List generateFilesSpice2N (CenMamReportData data) throws InvalidRequest, SQLException,
		GcqsQuerySystemException, BusinessRuleException {
		List vecResult = null;	
		List vecData = new ArrayList();
		Iterator iCentrals = null;		
		String central = null;	
		Object[] record = null;
		StringBuffer file = null;		
		// Stays true only if every central has elements and every element reports something other
		// than NO_OK. Once set to false it is never reset.
		boolean generateAllFile = true;		
		// Starts as NO_OK, so a failure is assumed until a generator result says otherwise.
		String resultGenerate = NO_OK;		
		// Data related to the stations		
		Iterator iRepElements = null;		
		Object[] record2 = null;		
		String idRepElement  = null;	
		String stEndSun = null;
		
		// Get the solar time			
		stEndSun = CenMamDateHelper.convertTimestampToGMTString (data.getTFechaFin(), FECHAFORMATO, null);		
		// The converted end time is only written to the trace. Nothing else in this method uses
		// it.
		Log.getInstance().trace("Fecha de FIN HORA SOLAR del informe SPICE2N: " + stEndSun);				
		
		// Get the centrals
		iCentrals = CenMamGenerateReportHelper.obtainCentrals (data);
		
		// Read the centrals		
		if (iCentrals != null && iCentrals.hasNext()) {
			// Read the centrals			
			while (iCentrals.hasNext()) {
				record = (Object[]) iCentrals.next();
				// Concatenation turns the first column into text. A null column becomes the text
				// "null".
				central = record[0] + STRING;
				Log.getInstance().trace("CENTRAL: " + central);				
				// obtainElements receives only data, so the central must be stored on it first.
				// Afterwards data is left holding the last central processed.
				data.setCentral(central);				
				// Recover the stations/foci of the central
				iRepElements = CenMamGenerateReportHelper.obtainElements (data);
				if (iRepElements != null && iRepElements.hasNext()) {
					// Read the foci of the central
					while (iRepElements.hasNext()) {						
						// SPICE2N gets a fresh buffer for each element. V.R. DRY instead shares
						// one buffer for all elements.
						file = new StringBuffer();
						record2 = (Object[]) iRepElements.next();
						// new Long below throws NumberFormatException if the first column is not a
						// decimal integer.
						idRepElement = record2[0] + STRING;
						// Informa el IDREPELEMENT del REPORTOBJECT
						data.setIdRepElement(new Long(idRepElement));
						Log.getInstance().trace("Estación/Foco: " + idRepElement);
						// Create the file																				
						vecResult = CenMamGenerateReportSPICE2NHelper.generateReportSPICE2N(data, file);
						// The value is not reset per element. An empty result list keeps the
						// previous element's outcome, or NO_OK before any result.
						if (!vecResult.isEmpty())
							resultGenerate = (String) vecResult.get(0);
						if (resultGenerate.equals(NO_OK))
							generateAllFile = false;									
					} // end while
				}
				else
					generateAllFile = false;
			} // end while
		}
		else
			generateAllFile = false;		
		// The list always holds exactly one Boolean, even when there are no centrals.
		vecData.add(Boolean.valueOf(generateAllFile));
		return vecData;
	}
	
	/**
	 * Generate Reports per station of type VR Dry
	 * 
	 * @param data CenMamReportData containing all the information of the report to be generated	 
	 * @return List vecData Vector containing data (ArrayList)
	 * <br> Vector Data (empty if there are no centrals):
	 *	<br> - vecData[0] StringBuffer containing the Report information generated
	 * 
	 * @exception InvalidRequest
	 * @exception SQLException
	 * @exception GcqsQuerySystemException
	 * @exception BusinessRuleException
	 */	
	public static List generateFileVRDry (CenMamReportData data) throws InvalidRequest, SQLException,
		GcqsQuerySystemException, BusinessRuleException {
		List vecData = new ArrayList();
		// Data related to the stations
		Iterator iRepElements = null;
		// Data related to the centrals
		Iterator iCentrals = null;
		String idRepElement  = null;		
		String central = null;
		Object[] record = null;
		Object[] record2 = null;
		StringBuffer file = null;
		
		// Get the centrals
		iCentrals = CenMamGenerateReportHelper.obtainCentrals (data);
		
		// Read the centrals
		if (iCentrals != null && iCentrals.hasNext()) {
			// One buffer serves every central and element, so the report is a single text. It is
			// created only when at least one central exists, so no centrals gives an empty list.
			file = new StringBuffer();			
			// Read the centrals
			while (iCentrals.hasNext()) {
				record = (Object[]) iCentrals.next();
				central = record[0] + STRING;
				Log.getInstance().trace("CENTRAL: " + central);				
				data.setCentral(central);
				iRepElements = CenMamGenerateReportHelper.obtainElements (data);
				if (iRepElements != null && iRepElements.hasNext()) {
					// Read the foci of the centrals
					while (iRepElements.hasNext()) {						
					  record2 = (Object[]) iRepElements.next();
						idRepElement = record2[0] + STRING;
						// Set the idreport object
						data.setIdRepElement(new Long(idRepElement));
						Log.getInstance().trace("Estación/Foco: " + idRepElement);						
						// Appends this element's lines to the shared buffer.
						obtainDataVrDry (data, file);
					} // end while iRepElements
				}
			} // end while			
			// Added even when no element was found, in which case the buffer is empty.
			vecData.add(file);
		} // end if 
		// End reading centrals and stations		
		return vecData;
	}
	
	/**
	 * Obtain the information of the measures corresponding to the given filters, and generate the file 
	 * for the V.R. DRY report
	 * 
	 * @param data CenMamReportData containing all the information of the report to be generated
	 * @param sbFile Output. StringBuffer that is returned with the report file generated
	 * @exception InvalidRequest
	 * @exception SQLException
	 * @exception GcqsQuerySystemException
	 * @exception CenBusinessRuleException
	 */
	private static void obtainDataVrDry (CenMamReportData data, StringBuffer sbFile) 
	  	throws GcqsQuerySystemException, InvalidRequest, SQLException, CenBusinessRuleException {
		// Auxiliary objects
		SortedMap sInfo = new TreeMap();
  	List vecMeasure = new ArrayList();		
		List vecDateStart = new ArrayList();		
		Date dtBegin = null;
		Date dtEnd = null;
		
		Timestamp tActual = null;
		
		//Vector to return the hashtable to the pI server
		//it contains the list of data for the measures collected		
		Hashtable hMeasures = new Hashtable();
		
		// Get the measures		
		CenMamGenerateTypeReportHelper.getMeasureConfig (vecMeasure, sInfo, data);
		// Start and end are parsed from the string fields with FECHAFORMATO. SPICE2N instead reads
		// the end from the timestamp field.
		dtBegin = CenMamDateHelper.convertStringToDate(data.getFechaIni(), FECHAFORMATO);
		dtEnd 	= CenMamDateHelper.convertStringToDate(data.getFechaFin(), FECHAFORMATO);
		
		// The Measures, the dates and the enumerate are introduced into the list and this is passed to the BDM for processing
		if (vecMeasure != null && !vecMeasure.isEmpty()) {
			
			// Only the start date goes in the list. The end date is passed to callPI separately.
			vecDateStart.add(dtBegin);
			
			//The actual date is determined
			tActual = new Timestamp (new java.util.Date().getTime());			
			
			// Values of all the measures are asked and processed
			CenMamGenerateTypeReportHelper.callPI(vecMeasure, vecDateStart, hMeasures, data, dtEnd);					
			// Write the file with the information obtained									
			Log.getInstance().trace("Generando Fichero. Id_type_report: " + data.getCenmamTypeReports().getIdTypeReport() + ". id_send_report: " + 
				data.getObSend().getIdSendReport() + ". Desc = " + data.getObSend().getDescription() +  
					". Fecha ini = " + data.getFechaIni() + ". Fecha fin = " + data.getFechaFin());
			
			// tActual is taken once per element before the PI call. It is the time written on
			// every line, not the time of a measure.
			writeFileVrDry (sbFile, hMeasures, sInfo, data, tActual);			
			// Deallocate memory		
			hMeasures = null;
			sInfo = null;
		}
		else
			Log.getInstance().trace("No se han encontrado medidas...");
	}
	
	/**
	 * Write in the sbFile the information of the report (file) for the V.R. DRY type.	 
	 * <br>The of general mode the file is:
	 * <br>Line = datetime_isis + separator + concepto + signal_equal + value
	 * 
	 * @param sbFile StringBuffer where is saved all the information of the file that later will generated
	 * @param hMeasures Hashtable containing all measures obtained
	 * @param sInfo SortedMap containing the configuration object TEXT REPORT (CenMamDataConfReport) associated to the filters indicated
	 * @param data Data of the report that indicate the filters for the report
	 * @param tActual Actual date	
	 * @exception CenBusinessRuleException
	 * @exception SQLException
	 */
	private static void writeFileVrDry (StringBuffer sbFile, Hashtable hMeasures, SortedMap sInfo, CenMamReportData data, Timestamp tActual)
			throws CenBusinessRuleException, SQLException {
  	// Iterate info (pairs with a Long key and value: object CenMamDataConfReport)		
		Iterator keySortMeasures = null;
		String strValue = null;
		String strDate = null;
		String strSeparator = null;
		String stMaskDate = null;
		String stDesc = null;
		Long lKey = null;

		// Auxiliary object		
		CenMamDataConfReport objConfReport = null;		
		
		// sInfo is a TreeMap with Long keys, so lines are written in ascending key order. A
		// non-Long key fails the cast below.
		keySortMeasures = sInfo.keySet().iterator();
		// Get the mask of the date
		stMaskDate = getMaskVRDry (data);
		// Get the date (is the same for all)
		strDate = CenMamDateHelper.convertTimestampToString (tActual, stMaskDate);
		strSeparator = getSeparatorVRDry (data);
		// Get the measures
		while (keySortMeasures.hasNext()) {
			lKey = (Long) keySortMeasures.next();
			Log.getInstance().trace("keyInfo: " + lKey);
			objConfReport = (CenMamDataConfReport) sInfo.get(lKey);
			// Get the measure value
			strValue = getValueVRDry (objConfReport, hMeasures, data);
			//The description of the output concept is got. It is exactly as indicated at configuration time								
			stDesc = objConfReport.getDescription();
			// A newline goes only between lines, never at the end. Because the buffer is shared,
			// this also separates one element's block from the previous one.
			if (sbFile.length() > 0)
				sbFile.append(RETURN);			
			// Generate the line line = time + separator + concept + equal + value
			sbFile.append(strDate);
			sbFile.append(strSeparator);
			sbFile.append(stDesc);
			sbFile.append(_EQUAL);
			sbFile.append(strValue);			
		}
	} 
	
	/**
	 * Get the separator of the file starting from the indicated in the configuration of the report (typereport).
	 * @param data Object CenMamReportData containing the information of the report to be generated
	 * @return String stSep Separator that should contain the output file.
	 */
	private static String getSeparatorVRDry (CenMamReportData data) {
		// When the null-separator flag is set, time and concept are written with nothing between
		// them.
		String stSep = null;

		// Copy the separator
		if (data.getCenmamTypeReports().isNullSeparator())
			stSep = STRING;
		else
			stSep = data.getCenmamTypeReports().getSeparator();
		return stSep;
	}
	
	/** 
	 * Gets the value to write in the report of the entry objConfReport (ReportTextConfigValue, that is a row 
	 * of the output report). This value is got reading a hashtable where it has been saved
	 * the values of the measures, table got from the pI server. 
	 * @param objConfReport CenMamDataConfReport containing the information of the measure to be got the value
	 * @param hMeasures Hashtable containing the values of the measures obtained from the pI server.
	 * @param data Object CenMamReportData with the information of the report to generate
	 * @return String value Value corresponding with the measure of objConfReport
	 * @exception CenBusinessRuleException
	 * @exception SQLException
	 */
	private static String getValueVRDry (CenMamDataConfReport objConfReport, Hashtable hMeasures, CenMamReportData data)
			throws CenBusinessRuleException, SQLException {
		CenMamInfoBdm oInfoValue = null;
		String strValue = null;		
		Hashtable hAux = null;
		Double ldValue = null;

		// Get the values of the measure
		Log.getInstance().trace("Medida: " + objConfReport.getCodMeasure());
		// A missing measure, an empty inner table, a null entry or a null value all give an empty
		// string, so the line is still written.
		if (hMeasures.containsKey(objConfReport.getCodMeasure())) {
			hAux = (Hashtable) hMeasures.get(objConfReport.getCodMeasure());
			if (!hAux.isEmpty()) {				
				// Only the first entry the iterator yields is used. The rest of the inner table is
				// ignored.
				oInfoValue = (CenMamInfoBdm) hAux.values().iterator().next();
				// Fill the value
				if (oInfoValue == null)
					ldValue = null;
				else
					ldValue = oInfoValue.getValue();
				if (ldValue == null) {                        
					strValue = STRING;
				}
				else{
					// The mask is applied only when it is set and non-empty. In that case the
					// decimal and grouping separators must be non-empty, since only their first
					// character is taken. Without a mask, Double's own format is used: 12.5 gives
					// "12.5", and 1.0E7 stays in exponent form.
					if (data.getCenmamTypeReports().getMascara() != null && !data.getCenmamTypeReports().getMascara().equals(STRING))
						strValue = CenMamGenerateReportHelper.applyMaskToNumber(ldValue.doubleValue() + STRING, 
							data.getCenmamTypeReports().getMascara(), data.getCenmamTypeReports().getSepDecimal().charAt(0),
								data.getCenmamTypeReports().getSepGrouping().charAt(0));
					else
						strValue = ldValue.doubleValue() + STRING;
				}
			}
			else {
				Log.getInstance().trace("La fecha no existe en la hashtable");
				strValue = STRING;
			}
		} // if (hMeasures.containsKey(...))
		else {
			Log.getInstance().trace("No se ha obtenido medición de la medida");
			strValue = STRING;
		}
		Log.getInstance().trace("Valor: " + strValue + " de la medida: " + objConfReport.getCodMeasure());
		return strValue;
	}
	
	/**
	 * Get the mask of the field associated to the time for the V.R. DRY reports.	
	 * @param data Object CenMamReportData with the information of the report to generate	
	 * @return String mask configured for the report or the default mask.
	 */	
	private static String getMaskVRDry (CenMamReportData data) throws CenBusinessRuleException {
		// A configured date mask replaces the shared default only when it is non-null and
		// non-empty.
		String stMask = null;

		// Get the default mask
		stMask = CenMamShared.getMAMDefaultMaskDate();
		// Check there is mask for the date		
		if (data.getCenmamTypeReports().getMascaraDate() != null && !data.getCenmamTypeReports().getMascaraDate().equals(STRING))
			stMask = data.getCenmamTypeReports().getMascaraDate();		
		return stMask;
	}

} // end of class CenMamGenerateTypeReportHelper2
