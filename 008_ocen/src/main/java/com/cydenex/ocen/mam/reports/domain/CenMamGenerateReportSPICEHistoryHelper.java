/*
 * Builds delimited text reports of measurement history for one central and one report type.
 * obtainFiles runs the measurement query through obtainMeasurement and hands the rows to
 * generateFiles. generateFiles groups the rows by element, timestamp and measure order.
 * writeDataFile then walks each configured element over successive report windows and writes one
 * text buffer per window. Each buffer goes into lFile and its name into lFileName, so both lists
 * stay in step. The report timestamp set on data by writeDataFile is read back by
 * generateNameFile, and obtainNameZip with generarTrimestre builds the archive name from the type
 * and send settings.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtArbolVirtualElem;
import com.cydenex.ocen.mam.common.domain.CenMamDateHelper;
import com.cydenex.ocen.mam.common.domain.CenMamFormatHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.domain.CenMamMethodsAcqHelper;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfElements;
import com.cydenex.ocen.mam.reports.persistence.CenmamSendReport;
import com.cydenex.ocen.mam.reports.persistence.CenmamTypeReports;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Every member is static, so no state is shared between calls except what is passed in through the
 * data object and the lists.
 */
public class CenMamGenerateReportSPICEHistoryHelper
{
	/**
	 * Appended to numbers and ids to turn them into strings, and used as the empty default for
	 * text values and query filters.
	 */
	public static final String STRING = "";
	/**
	 * Written between rows and after the optional header, but never after the last row of a file.
	 */
	public static final String RETURN = "\n";
	/**
	 * Passed through the report's number mask and written as the value of any measure that has no
	 * row for a period.
	 */
	public static final String ZERO = "0";

	public static final Long CV_FALTA = new Long(18);

	/**
	 * Runs the query first and then builds the files, so lFile and lFileName are only filled after
	 * the whole result has been read; entry i of lFileName names buffer i of lFile.
	 */
	public static void obtainFiles(CenMamReportData data,//datos del informe
		List lFile, 										//vector con ficheros
		List lFileName) 									//vecor con los nombres de los ficheros
		throws CenBusinessRuleException, 
									GcqsQuerySystemException, 
									SQLException,
									InvalidRequest
	{
		List vecQS = obtainMeasurement(data);
		
		generateFiles(data, lFile, lFileName, vecQS);
	}

	/**
	 * Returns the raw query result; generateFiles reads only its first element, which is the list
	 * of row arrays.
	 */
	public static List obtainMeasurement(CenMamReportData data)
		throws SQLException,
						InvalidRequest,
						GcqsQuerySystemException,
						CenBusinessRuleException
	{
		String strMethod = "CENMAM_MEA_OBTAIN_MEASUREMENTS_UNTIL_DAY_QUERY";
		// The position of each parameter must match the named query, so reordering these fourteen
		// slots changes what the query filters on.
		Object[][] obQueryValue = new Object[1][14];
		
		obQueryValue[0][0] = data.getCentral();						//id_central
		obQueryValue[0][1] = data.getCenmamTypeReports().getIdTypeReport()+STRING;		//id_type_report
		obQueryValue[0][2] = data.getFechaIni();						//fecha inicio
		obQueryValue[0][3] = CenMamShared.getTwoHoursPeriod();			//cod_periodo_medida
		obQueryValue[0][4] = CenMamShared.getHoursPeriod();				//cod_periodo_medida
		obQueryValue[0][5] = CenMamShared.getDayPeriod();				//cod_periodo_medida
		obQueryValue[0][6] = CenMamShared.getMinutePeriod();			//cod_periodo_medida
		obQueryValue[0][7] = data.getFechaFin();						//fecha fin
		obQueryValue[0][8] = CenMamShared.getMonthPeriod();				//cod_periodo_medida
		obQueryValue[0][9] = CenMamShared.getSixMonthPeriod();			//cod_periodo_medida
		obQueryValue[0][10] = CenMamShared.getSixMonthMeteoPeriod();	//cod_periodo_medida
		obQueryValue[0][11] = CenMamShared.getYearPeriod();				//cod_periodo_medida
		obQueryValue[0][12] = CenMamShared.getYearMeteoPeriod();		//cod_periodo_medida
		// Sends "0" when the type report marks nulls as corrected and "1" otherwise, as a string
		// like the type id above.
		obQueryValue[0][13] =  ((data.getCenmamTypeReports().getNullCorrected())?0:1)+STRING; 		//Aplicar correcciones

		// The query runs under the request's user name, language, country, user and profile ids,
		// error bundle and connection.
		List vecQS = CenMamVerifications.callQuerySystem(obQueryValue,
			strMethod, 
			data.getCenRqHeaderData().getUser().getName(),
			data.getCenRqHeaderData().getLanguage().getLanguageCode(),
			data.getCenRqHeaderData().getCountry().getCountryCode(), 
			data.getCenRqHeaderData().getUser().getId(),
			data.getCenRqHeaderData().getProfile().getId(),
			data.getCenRqHeaderData().getErrBundle(),
			data.getCenRqHeaderData().getConn());
		
		return vecQS;
	}
	
/**
 * The date part comes from data.getTReport(), so writeDataFile must call setTReport for the
 * current window before calling this. With a date mask, the name has the shape date, base name,
 * element description, extension when the date-first flag is set; otherwise base name, date,
 * description, extension.
 */
private static String generateNameFile(CenMamReportData data,
										String keyElem,
										Map hDesElemCen) throws CenBusinessRuleException
{
	String strFichero = "";
	String strExtension = "";
	String maskDateNameFile = "";
	StringBuffer strFechaGen = new StringBuffer();
	String nameFile = "";
	
	strFichero = data.getCenmamTypeReports().getNameIncludedInZipFile();
	maskDateNameFile = data.getCenmamTypeReports().getMascIncludedInZipFile();
	
	// The extension is empty when there is no send object or it has no extension.
	if (data.getObSend() != null
		&& data.getObSend().getExtensionFiles() != null)
		strExtension = data.getObSend().getExtensionFiles();
	else
		strExtension = STRING;
	// Three cases: a non-empty mask gives date plus base name; a base name alone gives name plus
	// extension; neither gives the default file name plus extension.
	if (
	((strFichero != null) && !strFichero.equals(STRING))
		|| (maskDateNameFile != null) && !maskDateNameFile.equals(STRING))
	{
		if ((maskDateNameFile != null) && !maskDateNameFile.equals(STRING))
		{
			if (data.getCenmamTypeReports().getFirstDateIncludedInZip())
			{
				strFechaGen.append(
					CenMamDateHelper.convertDateToString(
								new Date(data.getTReport().getTime()),
								maskDateNameFile));
				strFechaGen.append(strFichero);	
			}
			else
			{
				strFechaGen.append(strFichero);	
				strFechaGen.append(
					CenMamDateHelper.convertDateToString(
								new Date(data.getTReport().getTime()),
								maskDateNameFile));	
			}
			// The element description is added only in the mask branch and only when
			// getMeasureConfig stored one for this element.
			if (hDesElemCen != null &&  hDesElemCen.containsKey(keyElem))
				strFechaGen.append(
					(String)hDesElemCen.get(keyElem));
			
			strFechaGen.append(strExtension);
		}
		else
		{
			strFechaGen.append(strFichero);	
			strFechaGen.append(strExtension);
		}
	}
	else
	{
		strFechaGen.append(
			CenMamShared.getMAMDefaultNameFile());
		strFechaGen.append(strExtension);
	}
	// All whitespace is removed from the assembled name, so a base name "A B" with ".txt" becomes
	// "AB.txt".
	nameFile = CenMamFormatHelper.eraseWhiteSpaces(strFechaGen.toString());	
	Log.getInstance().trace("file: " + nameFile);

	return nameFile;
}

	/**
	 * Row columns used are 0 element id, 1 timestamp, 2 value, 5 measure order, 8 raw value and 9
	 * validation code id. The result, hValues, maps each element id string to a sorted map of
	 * timestamps, each holding a sorted map of measure order to a list of value then short code
	 * description.
	 */
	public static void generateFiles(CenMamReportData data,
																	List lFile,
																	List lFileName,
																	List vecQS)
																	throws CenBusinessRuleException 
	{
		Iterator it = null;
		Object[] fila = null;
		String keyElem = STRING; //Elemento
		java.util.Date keyDate = null; //Fecha
		SortedMap sDates = new TreeMap();
		SortedMap sContaminantes = null; //Id componente
		Map hValues = new HashMap();
		List lDataCont = null;
		Long order = null;
		String keyCode = STRING;
		String idNodeVirtual = "";
		// Cache passed to every code-description lookup so repeated codes reuse earlier results;
		// it is cleared once all files are written.
		Hashtable hCV = new Hashtable();
		
		try
		{
		//Se recorre el vector con la query o vector de vectores
			if(vecQS != null)
			{
				List datVec = (List)vecQS.get(0);
				it = datVec.iterator();
				while (it.hasNext())
				{ //se recorre toda la query o los elementos del vector
					fila = (Object[]) it.next();
					// Rows without an element id are skipped entirely.
					if (fila[0] != null)
					{ //Si el id es distingo de vacio
						keyElem = ((Object) fila[0]) + "";
						// The virtual node is looked up only the first time an element id appears,
						// not for each of its rows.
						if (!hValues.containsKey(keyElem))
						{ //Si no lo contiene
							hValues.put(keyElem, new TreeMap());
							idNodeVirtual = obtainNodeVirtual(new Long(keyElem), data.getCenRqHeaderData().getConn(), data.getCenRqHeaderData().getUser().getId()+STRING,
																data.getCenRqHeaderData().getErrBundle());
						}
						sDates = (SortedMap) hValues.get(keyElem);
						keyDate = (java.util.Date) fila[1];
						// New timestamps get an empty measure map, so later rows for the same
						// element and time add to it.
						if (!sDates.containsKey(keyDate))
							sDates.put(keyDate, new TreeMap());
						if (fila[5] != null)
							order = new Long(fila[5].toString());
						sContaminantes = (SortedMap) sDates.get(keyDate);
						if (!sContaminantes.containsKey(order))
							sContaminantes.put(order, new ArrayList(2));
						lDataCont = (ArrayList) sContaminantes.get(order);
						// With the raw flag set, column 8 is masked and appended. Otherwise column
						// 2 is masked and inserted at index 0. A null value becomes an empty
						// string. The mask uses only the first character of the decimal and
						// grouping separator settings.
						if (data.getCenmamTypeReports().getBruto())
						{
							if (fila[8] == null)
								fila[8] = STRING;
							else
								fila[8] = CenMamGenerateReportHelper.applyMaskToNumber(((Object) fila[8]) + STRING,
																							data.getCenmamTypeReports().getMascara(),
																							data.getCenmamTypeReports().getSepDecimal().charAt(0),
																							data.getCenmamTypeReports().getSepGrouping().charAt(0));
							
							lDataCont.add(((Object) fila[8]) + STRING);
							
						}
						else
						{
							if (fila[2] == null)
								fila[2] = STRING;
							else
								fila[2] = CenMamGenerateReportHelper.applyMaskToNumber(((Object) fila[2]) + STRING,
																										data.getCenmamTypeReports().getMascara(),
																										data.getCenmamTypeReports().getSepDecimal().charAt(0),
																										data.getCenmamTypeReports().getSepGrouping().charAt(0));

							lDataCont.add(0, ((Object) fila[2]) + STRING);
						}
						
						// When a code id is present, its short description is inserted at index 1,
						// so writeDataFile finds the value at 0 and the code at 1.
						if (fila[9] != null)
						{							
							keyCode = ((Object) fila[9]) + STRING;
							lDataCont.add(1, CenMamValidationCodesHelper.readDesShortFromIdValCode(new Long(keyCode),idNodeVirtual,hCV));

						}
						sContaminantes.put(order, lDataCont);
						sDates.put(keyDate, sContaminantes);
						hValues.put(keyElem, sDates);
					}
				}
				// Files are written only after every row is grouped; the maps and the code cache
				// are then cleared.
				writeDataFile(hValues, data, lFile, lFileName);
				hValues.clear();
				sDates.clear();
				hCV.clear();
			}
		}
		catch (NumberFormatException nfe)
		{
			Log.getInstance().error("Se ha generado un error al recuperador los  valores de contaminantes...Al formatear un valor");
			throw CenMamTreatExceptions.getBusinessRuleException(nfe,data.getCenRqHeaderData().getErrBundle());
		}
		catch (SQLException e)
		{
			Log.getInstance().error("Se ha generado un error al recuperador los valores de contaminantes...");
			throw CenMamTreatExceptions.getBusinessRuleException(e,data.getCenRqHeaderData().getErrBundle());
		}
	}

	/**
	 * Iterates the elements configured for this central and report type. Each element's columns
	 * are the measure orders collected by getMeasureConfig. For each report window it writes one
	 * row per generated period, then adds the buffer and its name to the output lists.
	 */
	private static void writeDataFile(Map hValues, 
																	CenMamReportData data,
																	List lFile, 
																	List lFileName) throws CenBusinessRuleException
	{
		String separator = data.getCenmamTypeReports().getSeparator(); //Separador definido por el usuario
		SortedMap sContaminantes = null; //Id componente
		SortedMap sDates = null; //Fecha
		java.util.Date keyDate = null; //Fecha
		List valueCont = null;
		StringBuffer fileText = new StringBuffer(); 
		Date tEnd = null;
		Date dDayBegin = null;
		Date dDayEnd = null;
		Date dHourSolar = null;
		
		String nameFile = STRING;
		String keyElem = STRING;  //Elemento
		String idNodoVirtual = STRING;
		SortedMap sInfo = new TreeMap();
		SortedMap sInfoMeasuresElem = null;
		Iterator iInfoMeasure = null;
		Long orderMeasure = null;
		String cvFalta = STRING;
		Map hDesElemCen = new HashMap();
		CenmamReportConfElements objElem = null;
		Timestamp tNameReport = null;
		Hashtable hashValDes = null; 
		int numContam = 0;
		int contador = 0;
		String periodicityMAM = STRING;
		Date dtBeginSun = null;
		Date dtEndSun = null;
		SortedMap hPeriods = new TreeMap();
		Date dtPeriod = null;
		boolean blnChangeHour = false;
		Date dLastKey = null;
		
		try
		{
			List lCasetas = CenmamReportConfElements.search(data.getCenRqHeaderData().getConn(),
				"id_central = "+data.getCentral()+" and id_type_report = "+data.getCenmamTypeReports().getIdTypeReport(),
				STRING);
			
			// Fills sInfo with the measure orders for each element and hDesElemCen with element
			// descriptions before any file is written.
			getMeasureConfig(sInfo, data, hDesElemCen);
			 periodicityMAM = CenMamGenerateReportHelper.obtainPeriodicityMAM(data.getCenmamTypeReports().getCodPeriodo(),
								data.getCenRqHeaderData().getConn());
			// The id of the code used for missing values is looked up once. Its short description
			// is resolved per element in the loop because it depends on that element's virtual
			// node.
			long loIdCode = CenMamValidationCodesHelper.getOneCvByIdProperty(
					new Long(CenMamSharedCV.getCvNullValue()), data.getCenRqHeaderData().getConn()); 
			if(lCasetas != null && !lCasetas.isEmpty()){
				for(int i = 0; i<lCasetas.size(); i++){
					hPeriods.clear();
					blnChangeHour = false;
					objElem = (CenmamReportConfElements)lCasetas.get(i);
					keyElem = objElem.getElementCode();
					idNodoVirtual = obtainNodeVirtual(new Long(keyElem), data.getCenRqHeaderData().getConn(), data.getCenRqHeaderData().getUser().getId()+STRING,
														data.getCenRqHeaderData().getErrBundle());
					hashValDes = new Hashtable();
					cvFalta = CenMamValidationCodesHelper.readDesShortFromIdValCode(new Long(loIdCode),idNodoVirtual,hashValDes);
					// Elements with no measure configuration are logged and produce no file.
					if(sInfo.containsKey(keyElem)){
						sInfoMeasuresElem = (SortedMap)sInfo.get(keyElem);
						numContam = sInfoMeasuresElem.size();
						iInfoMeasure = sInfoMeasuresElem.keySet().iterator();
						
						// An element with no measurement rows still gets files; every period then
						// shows zero and the missing-value code.
						if(hValues != null && hValues.containsKey(keyElem))
							sDates = (SortedMap) hValues.get(keyElem);
						else
							sDates = new TreeMap();
						tEnd = new Date(data.getTFechaFin().getTime()); //se coge la fecha fin
						// The first window is derived from the start date: its begin from one MAM
						// period and its end from the send range (units and number of periods).
						// Both bounds then go through obtainDateLag and are aligned with one more
						// MAM period step.
						dtBeginSun = CenMamMethodsAcqHelper.obtainDateByPeriods(periodicityMAM, 1L, null,data.getTFechaIni(), true);
						dtEndSun = CenMamMethodsAcqHelper.obtainDateByPeriods(
							data.getObSend().getPeriodicityUnitsRange(), data.getObSend().getNPeriodsRange(), 
							null,data.getTFechaIni(), true);
						
						dDayEnd = CenMamDateHelper.obtainDateLag(
										dtEndSun, true);
						dDayBegin = CenMamDateHelper.obtainDateLag(
										dtBeginSun, true);
						dDayBegin = CenMamMethodsAcqHelper.obtainDateByPeriods(periodicityMAM, 1L, dDayBegin, null, false);
						dDayEnd = CenMamMethodsAcqHelper.obtainDateByPeriods(periodicityMAM, 1L, dDayEnd, null, true);
						Iterator keyPeriod = null;
						// The keys of hPeriods are the period dates between the window bounds, and
						// they decide which rows the file contains.
						CenMamGenerateReportHelper.generatePeriods(hPeriods, dDayBegin, dDayEnd, data.getCenmamTypeReports().getCodPeriodo(),
							data.getCenRqHeaderData().getConn());
						keyPeriod = hPeriods.keySet().iterator();
						// The report timestamp is set to the window begin before any naming,
						// because generateNameFile reads it.
						tNameReport = new Timestamp(dDayBegin.getTime());
						data.setTReport(tNameReport);
						// One file is produced per pass. When the first window end is not before
						// the end date, the element produces no file.
						while(dDayEnd.before(tEnd)){
							Log.getInstance().trace("Generando el informe: " + dDayBegin + " a " + dDayEnd);
							if(data.getCenmamTypeReports().getFlgHeader())
							{
								//nombre de columna
								fileText.append(data.getCenmamTypeReports().getTextHeaderInitial());
								fileText.append(RETURN);
							}
							while(keyPeriod.hasNext()){
								dtPeriod = (Date)keyPeriod.next();
								keyDate = new Timestamp(dtPeriod.getTime());
								if (sDates.containsKey(keyDate))
								{
								
									sContaminantes = (SortedMap) sDates.get(keyDate);	
									// The written date is the period date shifted back one hour by
									// subtractHour, formatted with the type's date mask.
									dHourSolar = CenMamDateHelper.subtractHour(dtPeriod);
								fileText.append(CenMamDateHelper.convertDateToString(
										dHourSolar,
										data.getCenmamTypeReports().getMascaraDate(),true));
									fileText.append(separator);
									// Columns follow ascending measure order. Each measure writes
									// value, separator, code, and a separator goes between
									// measures but not after the last, so two measures give
									// date;v1;c1;v2;c2 with ";" as separator.
									iInfoMeasure = sInfoMeasuresElem.keySet().iterator();
									contador = 0;
									while(iInfoMeasure.hasNext()){
										contador++;
										orderMeasure = (Long)iInfoMeasure.next();
										if (sContaminantes.containsKey(orderMeasure))
										{
											valueCont = (ArrayList) sContaminantes.get(orderMeasure);
											fileText.append(valueCont.get(0));
											fileText.append(separator);
											// A measure whose row had no code id leaves the code
											// column empty.
											fileText.append(valueCont.size() > 1 ? valueCont.get(1) : STRING);
										}
										else
										{
											// A measure missing from an existing period is filled
											// with a masked zero and the missing-value code.
											fileText.append(CenMamGenerateReportHelper.applyMaskToNumber(ZERO,
												data.getCenmamTypeReports().getMascara(),
												data.getCenmamTypeReports().getSepDecimal().charAt(0),
												data.getCenmamTypeReports().getSepGrouping().charAt(0)));
											fileText.append(separator);
											fileText.append(cvFalta);
										}
										if(contador < numContam)
											fileText.append(separator);
									}
								}
								else
								{
									dHourSolar = CenMamDateHelper.subtractHour(dtPeriod);
									fileText.append(CenMamDateHelper.convertDateToString(
											dHourSolar,
											data.getCenmamTypeReports().getMascaraDate(),true));
									fileText.append(separator);
									iInfoMeasure = sInfoMeasuresElem.keySet().iterator();
									contador = 0;
									while(iInfoMeasure.hasNext()){
										contador++;
										iInfoMeasure.next();
										fileText.append(CenMamGenerateReportHelper.applyMaskToNumber(ZERO,
											data.getCenmamTypeReports().getMascara(),
											data.getCenmamTypeReports().getSepDecimal().charAt(0),
											data.getCenmamTypeReports().getSepGrouping().charAt(0)));
										fileText.append(separator);
										fileText.append(cvFalta);
										
										if(contador < numContam)
											fileText.append(separator);
									}
								}
								if(keyPeriod.hasNext()){
									fileText.append(RETURN);
								}
							}
							// The buffer is stored before its name is generated from the current
							// report timestamp, keeping both lists aligned; a new buffer then
							// starts the next window.
							lFile.add(fileText);
							nameFile = generateNameFile(data, keyElem, hDesElemCen);
							lFileName.add(nameFile);
							fileText = new StringBuffer();
							// Both window ends advance by the send range, and the MAM alignment is
							// then repeated as for the first window.
							dtBeginSun = CenMamMethodsAcqHelper.obtainDateByPeriods(
								data.getObSend().getPeriodicityUnitsRange(), data.getObSend().getNPeriodsRange(), 
								dtBeginSun,null, true);
							dtEndSun = CenMamMethodsAcqHelper.obtainDateByPeriods(
								data.getObSend().getPeriodicityUnitsRange(), data.getObSend().getNPeriodsRange(),
								dtEndSun,null, true);
							
							dDayEnd = CenMamDateHelper.obtainDateLag(
											dtEndSun, true);
							dDayBegin = CenMamDateHelper.obtainDateLag(
											dtBeginSun, true);
							
							dDayBegin = CenMamMethodsAcqHelper.obtainDateByPeriods(periodicityMAM, 1L, dDayBegin, null, false);
							dDayEnd = CenMamMethodsAcqHelper.obtainDateByPeriods(periodicityMAM, 1L, dDayEnd, null, true);
							
							hPeriods.clear();
							hPeriods = new TreeMap();
							CenMamGenerateReportHelper.generatePeriods(hPeriods, dDayBegin, dDayEnd, data.getCenmamTypeReports().getCodPeriodo(),
								data.getCenRqHeaderData().getConn());
							//si el informe anterior tuvo un periodo de mas, se pasa a este
							if(blnChangeHour == true){
								hPeriods.put(dLastKey, dLastKey);
								blnChangeHour = false;
							}
							//con 25 periodos se aparta el ultimo para el siguiente informe
							if(hPeriods.size() == 25){
								dLastKey = (Date)hPeriods.lastKey();
								hPeriods.remove(dLastKey);
								blnChangeHour = true;
							}
							
							// The iterator is rebuilt because the previous one was used up writing
							// the last file.
							keyPeriod = hPeriods.keySet().iterator();
							tNameReport = new Timestamp(dDayBegin.getTime());
							data.setTReport(tNameReport);
						}	
					}else{
						
						Log.getInstance().trace("No existen parámetros configurados para la caseta: " + keyElem );
						Log.getInstance().error("No existen parámetros configurados para la caseta: " + keyElem);
					}
				}
				lCasetas.clear();
				lCasetas = null;
			}else{
				Log.getInstance().trace("No existen casetas configuradas en el informe: " + data.getCenmamTypeReports().getIdTypeReport());
				Log.getInstance().error("No existen casetas configuradas en el informe: " + data.getCenmamTypeReports().getIdTypeReport());
			}
		}
		catch(SQLException e)
		{
			throw CenMamTreatExceptions.getBusinessRuleException(e,data.getCenRqHeaderData().getErrBundle());
		} catch (GcqsQuerySystemException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e,data.getCenRqHeaderData().getErrBundle());
		} catch (InvalidRequest e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e,data.getCenRqHeaderData().getErrBundle());
		}
	}
	
	/**
	 * Row column 0 is the element id, 2 the measure order and 3 the element description. Orders
	 * are kept in a sorted map per element with the order as both key and value, so repeated
	 * orders collapse into one column. For each element the last non-null description read is
	 * kept.
	 */
	public static void getMeasureConfig( SortedMap sInfo, CenMamReportData data, Map hDesElemCen) throws GcqsQuerySystemException, InvalidRequest, SQLException{
		Iterator it = null;
		Object[] fila = null;
		SortedMap sOrder = null;
		String keyElem = STRING;
		String strMethod = "CENMAM_MEA_OBTAIN_MEASURE_REPORT_ORDER_METHOD";
		Object[][] obQueryValue = new Object[1][2];
		obQueryValue[0][0] = data.getCentral();						//id_central
		obQueryValue[0][1] = data.getCenmamTypeReports().getIdTypeReport()+STRING;	
		List vecQS = CenMamVerifications.callQuerySystem(obQueryValue, 
				strMethod, 
				data.getCenRqHeaderData().getUser().getName(),
				data.getCenRqHeaderData().getLanguage().getLanguageCode(),
				data.getCenRqHeaderData().getCountry().getCountryCode(), 
				data.getCenRqHeaderData().getUser().getId(),
				data.getCenRqHeaderData().getProfile().getId(),
				data.getCenRqHeaderData().getErrBundle(), 
				data.getCenRqHeaderData().getConn());
		
	// A null result leaves sInfo and hDesElemCen unchanged, and writeDataFile then logs every
	// element as unconfigured.
	if(vecQS != null)
	{
		List datVec = (List)vecQS.get(0);
		it = datVec.iterator();
		while (it.hasNext())
		{ //se recorre toda la query o los elementos del vector
			fila = (Object[]) it.next();
			keyElem = ((Object) fila[0]) + "";
			if(sInfo.containsKey(keyElem))
				sOrder = (SortedMap) sInfo.get(keyElem);
			else
				sOrder = new TreeMap();
			sOrder.put(new Long(fila[2].toString()),new Long(fila[2].toString()));
			sInfo.put(keyElem,sOrder);
			
			if(fila[3] != null){
				hDesElemCen.put(keyElem, fila[3]+"");
			}
		}
	}
			
	}
	
/**
 * When the name contains "n_", everything up to and including its first occurrence is replaced by
 * the quarter number and an underscore. For example, "Rn_EST" with an August date gives "3_EST". A
 * null name or date, or a name without "n_", is returned unchanged.
 */
public static String generarTrimestre(Timestamp tsDateIni, String nameFile){
	int nTrimestre = 0;
	String returnName = nameFile;
	Calendar c = Calendar.getInstance();
	int index = -1;
	if(nameFile == null || tsDateIni == null)
		return returnName;
	
	// The month is read through a Calendar in the default time zone, so the quarter follows local
	// time.
	c.setTime(new Date(tsDateIni.getTime()));
	
	index = nameFile.indexOf("n_");
	
	if(index >= 0){
		if(c.get(Calendar.MONTH) == Calendar.JANUARY
				|| c.get(Calendar.MONTH) == Calendar.FEBRUARY
				|| c.get(Calendar.MONTH) == Calendar.MARCH){
			nTrimestre = 1;
			
		}else if(c.get(Calendar.MONTH) == Calendar.APRIL
				|| c.get(Calendar.MONTH) == Calendar.MAY
				|| c.get(Calendar.MONTH) == Calendar.JUNE){
			nTrimestre = 2;
			
		}else if(c.get(Calendar.MONTH) == Calendar.JULY
				|| c.get(Calendar.MONTH) == Calendar.AUGUST
				|| c.get(Calendar.MONTH) == Calendar.SEPTEMBER){
			nTrimestre = 3;
			
		}else if(c.get(Calendar.MONTH) == Calendar.OCTOBER
				|| c.get(Calendar.MONTH) == Calendar.NOVEMBER
				|| c.get(Calendar.MONTH) == Calendar.DECEMBER){
			nTrimestre = 4;
			
		}
		// Keeps the text after the first "n_"; any text before it is dropped.
		returnName = nameFile.substring(index+2);
		returnName = nTrimestre+"_"+returnName;
	}
	
	
	return returnName;
}

/**
 * Searches the virtual tree entries for this element in the MAM node tree and returns the
 * element-tree id of the first match. It returns an empty string when there is none. SQL errors
 * are logged and rethrown as business rule exceptions.
 */
public static String obtainNodeVirtual(Long idElem, Connection conn, String sUserId, ResourceBundle oBundle) throws CenBusinessRuleException{
	CenbdtArbolVirtualElem obArbolVirutal = null;
	List lData = null;
	String nodeVirtual = STRING;
	try{
	lData = CenbdtArbolVirtualElem.search(conn, "id_elemento = "+idElem+
		" and id_arbol = "+CenMamShared.getMamNodeTree(), STRING);
	if(lData != null && !lData.isEmpty()){
		obArbolVirutal = (CenbdtArbolVirtualElem)lData.get(0);
		nodeVirtual = obArbolVirutal.getIdElemArbol();
	}
	}catch(SQLException e){
		Log.getInstance().error("Se ha generado un error al consultar el arbol virtua "+
			" equivalente al elemento: "+idElem);
		throw CenMamTreatExceptions.getBusinessRuleException(e,oBundle);
	}
	return nodeVirtual;
	
}


	
	/**
	 * Follows the same three cases as generateNameFile, but uses the type's name-file settings,
	 * the send report's extension and the given start timestamp, and adds no element description.
	 * The base name first goes through generarTrimestre, so "Rn_EST" with no mask, ".zip" and a
	 * May date gives "2_EST.zip".
	 */
	public static String obtainNameZip(Timestamp tsDateIni,
											CenmamTypeReports oCenmamTypeReport, 
											CenmamSendReport oCenmamSendReport) throws CenBusinessRuleException
	{
		
		String strFechaGen = "";
		String maskDateNameFile = "";
		String strExtension = "";
		
		String strFichero = oCenmamTypeReport.getNameFile();
		strFichero = generarTrimestre(tsDateIni, strFichero);
		maskDateNameFile = oCenmamTypeReport.getMascaraDateNameFile();
		if (oCenmamSendReport!= null && oCenmamSendReport.getExtension() != null)
			strExtension = oCenmamSendReport.getExtension();
		else
			strExtension = STRING;
		if (
		((strFichero != null) && !strFichero.equals(STRING))
			|| (maskDateNameFile != null) && !maskDateNameFile.equals(STRING))
		{
			if ((maskDateNameFile != null) && !maskDateNameFile.equals(STRING))
			{
				if (oCenmamTypeReport.getFirstDateNameFile())
				{
					
					strFechaGen = CenMamDateHelper.convertDateToString(
									new Date(tsDateIni.getTime()),
									maskDateNameFile)
									+ strFichero + strExtension;
				}
				else
				{
					
					strFechaGen = strFichero + CenMamDateHelper.convertDateToString(
							new Date(tsDateIni.getTime()),
							maskDateNameFile)+strExtension;
				}
			}
			else
			{
			strFechaGen = strFichero+strExtension;			}
		}
		else
		{
			strFechaGen = CenMamShared.getMAMDefaultNameFile()+strExtension;
		}
		// Whitespace is removed from the result, as for the individual file names.
		strFechaGen = CenMamFormatHelper.eraseWhiteSpaces(strFechaGen);
		Log.getInstance().trace("file: " + strFechaGen);
		
		
		return strFechaGen;
	}
}
