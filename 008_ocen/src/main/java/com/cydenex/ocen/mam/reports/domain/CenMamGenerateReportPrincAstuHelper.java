package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.mam.common.domain.CenMamDateHelper;
import com.cydenex.ocen.mam.common.domain.CenMamFormatHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.domain.CenMamInfoBdm;
import com.cydenex.ocen.mam.measures.domain.CenMamInterfazBdm;
import com.cydenex.ocen.mam.measures.domain.CenMamMethodsAcqHelper;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfElements;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

/**
 * These static helpers build the monthly Principado de Asturias file. Each row covers one measure
 * for one day in 24 hourly slots.
 */
public class CenMamGenerateReportPrincAstuHelper {

/**
 * Formato de las fechas de inicio y fin del informe.
 */
    private static final String FECHAFORMATO = "dd-MM-yyyy HH:mm";
    public static final String STRING = "";
    // Otros
    public static final int FILLFORNOTNULLCODMETHOD = 1;
    public static final int FILLFORCODPERIODICITY = 2;
    public static final String ZERO = "0";
    public static final int TOTALMEASURESPERDAY = 24;
    /**
     * This is the width of each value field in a row.
     */
    public static final int FILLFORVALUES = 5;
    public static final String FILLCHARACTERPERHOUR = "0";
    public static final String RETURN = "\n";
    /**
     * OK, NO_OK and NO_ALL_VALIDATE are the result codes placed first in the returned list.
     */
    public static final String OK = "0";
    public static final String NO_OK = "1";
    public static final String NO_ALL_VALIDATE = "2";


    
/**
 * Método principal para obtener los datos de los reports para Principado de Asturias.<br> 
 * @param data - datos que se necesitan para generar el informe.
 * @param file - Cadena donde se cargará el contenido del fichero.
 * @return List - resultado de la generación y, si se genera el fichero, su nombre.
 */
public static List generateReportPrincAstu(CenMamReportData data, StringBuffer file)
                                                                throws GcqsQuerySystemException, InvalidRequest,
                                                                SQLException, CenBusinessRuleException
{
    String resultGenerate = OK;
    Date dtBegin = null;
    Date dtEnd = null;
    Date dtBeginSun = null;
    Date dtEndSun = null;
    Date dtAux = null;
    Calendar cConver = null;
    List vecMeasure = new ArrayList();
    List vecDateStart = new ArrayList();
    HashMap hMeasures = new HashMap();
    HashMap hMeaCv = new HashMap();
    cConver = Calendar.getInstance();    
    List vecReturn = new ArrayList();
    dtBegin = CenMamDateHelper.convertStringToDate(data.getFechaIni(), FECHAFORMATO);
    dtEnd = CenMamDateHelper.convertStringToDate(data.getFechaFin(), FECHAFORMATO);
    // Comprobacion de las horas    
    // Si es en el pasado se suma hora en invierno
    if(CenMamGenerateReportHelper.isHistoricDates(CenMamDateHelper.convertStringToDate(data.getFechaIni(), FECHAFORMATO),
                                                                          dtEnd))
    {
        dtAux = new Date(dtEnd.getTime());
        // For past ranges the end is shifted by the lag. An hour is subtracted when the shift
        // crosses a clock change.
        dtEnd = CenMamDateHelper.obtainDateLag(dtEnd, true);
        if(CenMamDateHelper.isInHourChange(dtEnd, dtAux))
        {
            dtEnd = CenMamDateHelper.subtractHour(dtEnd);
        }
    }
    // Si es el presente o futuro se resta hora en invierno
    else
    {
        // Si no es un caso especial
        if(!data.isBoHourChange())
        {
            // Comprobamos si hay cambio de hora desde la última fecha
            if(CenMamDateHelper.isInHourChange(dtEnd, data.getLastDate()))
            {
                dtEnd = CenMamDateHelper.subtractHour(dtEnd);
            }
        }
        else
        {
            Log.getInstance().trace("Es un caso especial del informe, se lanza así en el periodo siguiente al cambio de hora de Verano - Invierno (Última semana de Octubre)");
        }
    }
    // Las horas de Sun no tiene en cuenta horario invierno
    dtEndSun = CenMamDateHelper.obtainDateLag(dtEnd, false);
    cConver.setTimeInMillis(dtEndSun.getTime());
    // Si la hora y minutos son 0, se resta un dia
    if (cConver.get(Calendar.HOUR_OF_DAY) == 0 && cConver.get(Calendar.MINUTE) == 0)
    {
            cConver.add(Calendar.DATE, -1);
    }
    // Comienzo del mes en hora solar
    cConver.set(Calendar.DAY_OF_MONTH, 1);
    cConver.set(Calendar.HOUR_OF_DAY, 0);
    cConver.set(Calendar.MINUTE, 0);
    dtBeginSun = new Date(cConver.getTimeInMillis());
    // The start is built in solar hours and then converted with the same lag used for the end.
    dtBegin = CenMamDateHelper.obtainDateLag(dtBeginSun, true);
    Log.getInstance().trace("Fecha de INICIO del informe Principado Asturias: " + (new Timestamp(dtBegin.getTime())).toString());
    Log.getInstance().trace("Fecha de FIN del informe Principado Asturias: " + (new Timestamp(dtEnd.getTime())).toString());
    Log.getInstance().trace("Fecha de INICIO HORA SOLAR del informe  Principado Asturias: " + (new Timestamp(dtBeginSun.getTime())).toString());
    Log.getInstance().trace("Fecha de FIN HORA SOLAR del informe  Principado Asturias: " + (new Timestamp(dtEndSun.getTime())).toString());
    // Configuración para generar el informe
    getMeasureConfigPrinAst(vecMeasure, data);
    vecDateStart.add(dtBegin);
    // Si tenemos medidas
    if(vecMeasure != null && !vecMeasure.isEmpty())
    {
        Log.getInstance().trace("PASA 1");
        Calendar cAux = Calendar.getInstance();
        Date dtAuxBegin = null;
        Date dtAuxEnd = null;
        // De las fechas iniciales quitamos un minuto por delante y detrás
        cAux.setTime(new java.util.Date(dtBegin.getTime()));
        cAux.add(Calendar.MINUTE, -1);
        dtAuxBegin = new Date(cAux.getTime().getTime());
        // Mirar si tenemos cambio de hora de Verano a Invierno
        if(CenMamDateHelper.isInHourChange(dtBegin,  dtAuxBegin))
        {
            dtAuxBegin = CenMamDateHelper.subtractHour(dtAuxBegin);
        }
        // Fecha fin
        cAux.setTime(new java.util.Date(dtEnd.getTime()));
        cAux.add(Calendar.MINUTE, 1);
        dtAuxEnd = new Date(cAux.getTime().getTime());
        // Fecha final
        dtEnd = CenMamDateHelper.obtainDateLag(dtEnd, true);
        // Generación o no validada
        if(data.isDataValidate())
        {
            // Obtener medidas validadas
            resultGenerate = obtainMeasurementValidate(vecMeasure, vecDateStart, hMeasures, hMeaCv, data, dtEnd);
        }
        else
        {
            callPIPrinAst(vecMeasure, vecDateStart, hMeasures, data, dtEnd, CenMamDateHelper.isInHourChange(dtAuxEnd, dtAuxBegin));
            // Mirar CV
            getCVMeasurementsPai(vecMeasure, vecDateStart, hMeaCv, data, dtEnd);
        }
        if(resultGenerate.equals(OK))
        {
            Log.getInstance().trace("Generando Fichero ....");
            vecReturn = generateFilePrinAst(file, hMeasures, hMeaCv, data, vecMeasure);            
        }
        else
        {
            // When not every measurement is validated or the read failed, the list holds only the
            // result code and no file name.
            vecReturn.add(resultGenerate);
        }
        hMeasures = null;
        hMeaCv = null;
    }
    else
    {
        // With no configured measures the caller gets an empty list.
        Log.getInstance().trace("No se han encontrado medidas...");
        resultGenerate = NO_OK;
    }
    vecMeasure = null;
    vecDateStart = null;
    return vecReturn;
}


/** 
 * Obtener las medidas validadas y comprobar si están todas validadas.
 * @param vecMeasure - información de las medidas generadas.
 * @param vecDateStart - fecha inicial
 * @param hMeasures - valores de las medidas.
 * @param hMeaCv - códigos de validación de las medidas.
 * @param data - información del informe.
 * @param dtEnd - fecha final.
 * @return String - Código.
 */
public static String obtainMeasurementValidate(List vecMeasure, List vecDateStart, HashMap hMeasures, HashMap hMeaCv, CenMamReportData data, Date dtEnd)
{
    String strResult = OK;
    boolean boAllValidated = true;
    try
    {
        boAllValidated = getMeasurementsPriAst(vecMeasure, vecDateStart, hMeasures, hMeaCv, data, dtEnd);
        if(!boAllValidated)
        {
            strResult = NO_ALL_VALIDATE;
        }
    }
    catch (Exception e)
    {
        // Any exception while reading counts as NO_OK, so no file is generated.
        strResult = NO_OK;
        e.printStackTrace();
    }
    return strResult;
}

/**
 * Obtenemos medidas de BBDD.
 * @param vecMeasure - vector con las medidas que hay que buscar.
 * @param vecDateStart - información de las fechas.
 * @param hMeasures - almacenar todas las medidas.
 * @param hMeaCv - almacenar todos los códigos de validación.
 * @param data - información del informe.
 * @param dtEnd - fecha final.
 * @return boolean - a cierto si todas las medidas están validadas.
 * @throws CenBusinessRuleException
 * @throws SQLException
 * @throws InvalidRequest
 * @throws GcqsQuerySystemException
 */
private static boolean getMeasurementsPriAst(List vecMeasure, List vecDateStart, HashMap hMeasures, HashMap hMeaCv, CenMamReportData data, Date dtEnd)
                                                             throws CenBusinessRuleException, SQLException,
                                                                    InvalidRequest, GcqsQuerySystemException
{
	// Variables
	boolean boAllValidated = true;
	// String
	String strMethod = "CENMAM_REPORTS_GET_MEASUREMENTS_PRIAST_METHOD";
	Map hAux = null;
	Map hAuxCv = null;
	String strPropertyCV = null;	
    List vecCodes = null;
	List vecQS = null;
	// Query
	Object[][] obQueryValue = new Object[1][5];
	Object[] record = null;
	// Obtenemos la propiedad para el Report
	strPropertyCV = CenMamSharedCV.getPropReportPrincAst();
	vecCodes = CenMamValidationCodesHelper.getCvByIdProperty(new Long(strPropertyCV), data.getCenRqHeaderData().getConn());
	// Datos comunes
	obQueryValue[0][0] = CenMamShared.getSourceBdm();
	obQueryValue[0][2] = CenMamShared.getSourceFormula();
    obQueryValue[0][3] = new Timestamp(((Date)(vecDateStart.get(0))).getTime());
    obQueryValue[0][4] = new Timestamp(dtEnd.getTime());
	// Only the measure id in slot 1 changes per iteration. Source, formula and the date range are
	// shared by every query.
	for(int i = 0; i < vecMeasure.size() && boAllValidated; i++)
	{
		hAux = new HashMap();
		hAuxCv = new HashMap();
		// Medida a consultar
		obQueryValue[0][1] = ((CenMamDataConfReport)vecMeasure.get(i)).getIdMeasure();
    	// Llamada al sistema de consultas
		vecQS = CenMamVerifications.callQuerySystem(obQueryValue, strMethod, data.getCenRqHeaderData().getUser().getName(), data.getCenRqHeaderData().getLanguage().getLanguageCode(), 
	    							data.getCenRqHeaderData().getCountry().getCountryCode(), data.getCenRqHeaderData().getUser().getId(), data.getCenRqHeaderData().getProfile().getId(),
	    							data.getCenRqHeaderData().getErrBundle(), data.getCenRqHeaderData().getConn());
	    
	    // Si hay respuesta
		if(vecQS != null && vecQS.get(0) != null)
	    {
			// Obtenemos las medidas de la consulta 1
	    	List queryNumberOne = (List)vecQS.get(0);
    		// Transferimos los datos de la query al Vector con las medidas
	    	if(!queryNumberOne.isEmpty())
			{
				for(int k = 0; k < queryNumberOne.size() && boAllValidated; k++)
				{
					record = (Object[])queryNumberOne.get(k);
					if(record != null)
					{
						// Valor de la medida
						if(data.getCenmamTypeReports().getBruto())
						{
							BigDecimal bdValor = (BigDecimal)record[2];
							if(bdValor != null)
							{
								hAux.put(record[1], new Double(bdValor.doubleValue()));
							}							
						}
						else
						{
							BigDecimal bdValor = (BigDecimal)record[3];
							if(bdValor != null)
							{
								hAux.put(record[1], new Double(bdValor.doubleValue()));
							}
						}
						// Mirar si es uno de los códigos de validación que interesan
						hAuxCv.put(record[1], new Long(((BigDecimal)record[4]).longValue()));
						// The codes read for the report property mark a measurement as not
						// validated. The first such code stops both loops. Measures after that one
						// are never loaded, and the caller then writes no file.
						if(vecCodes.contains(new Long(((BigDecimal)record[4]).longValue())))
						{
							boAllValidated = false;
						}
					}
				}
			}
	    }
		hMeasures.put(((CenMamDataConfReport)vecMeasure.get(i)).getIdMeasure(), hAux);
		hMeaCv.put(((CenMamDataConfReport)vecMeasure.get(i)).getIdMeasure(), hAuxCv);
	}
	return boAllValidated;
}


/** 
 * Obtener información de la PI.
 * @param vecMeasure - información de las medidas generadas.
 * @param vecDateStart - fecha inicial
 * @param hMeasures - valores de las medidas.
 * @param data - información del informe.
 * @param dtEnd - fecha final.
 * @param boOverwrite - A true si existe cambio de horario.
 * @throws SQLException
 * @throws CenBusinessRuleException
 */
public static void callPIPrinAst(List vecMeasure, List vecDateStart, HashMap hMeasures, CenMamReportData data, Date dtEnd, boolean boOverwrite)
                          throws SQLException, CenBusinessRuleException
{
    List vAux = null;
    List vecMeaVal = new java.util.Vector();
    Map hAux = null;
    CenMamInfoBdm oInfoValue = null;
    CenMamDataConfReport objConfReport = null;
    for(int i = 0; i < vecMeasure.size(); i++)
    {
        objConfReport = (CenMamDataConfReport)vecMeasure.get(i);
        if(objConfReport.getCodMeasure() != null && !objConfReport.getCodMeasure().equals(STRING))
        {
            vAux = new java.util.Vector();
            vAux.add(objConfReport.getCodMeasure());
            vecMeaVal = new java.util.Vector();
            Log.getInstance().trace("Consultar mediciones de: " + objConfReport.getIdMeasure());
            CenMamInterfazBdm.readMeasureValue(vAux, vecMeaVal, vecDateStart, dtEnd, data.getCenRqHeaderData().getConn(), data.getCenRqHeaderData().getUser(), data.getCenRqHeaderData().getProfile(), data.getCenRqHeaderData().getLanguage(), data.getCenRqHeaderData().getCountry(), true);
            // Si hay respuesta
            if(vecMeaVal != null && !vecMeaVal.isEmpty())
            {
                Log.getInstance().trace("Se han obtenido " + vecMeaVal.size() + " mediciones de PI...");
                // Insertamos los datos a la linea
                for(int x = 0; x < vecMeaVal.size(); x++)
                {
                    oInfoValue = (CenMamInfoBdm)vecMeaVal.get(x);
                    Log.getInstance().trace("Medición obtenida " + oInfoValue.getCodMeasure() + " en la fecha: " + SQLLanguageHelper.simpleDateToFullString(oInfoValue.getMeasurementDate()) + " valor: " + oInfoValue.getValue());
                    // Es la que se pintara en el mismo orden de como estan en la configuración
                    if(hMeasures != null && hMeasures.containsKey(objConfReport.getIdMeasure()))
                    {
                        hAux = (HashMap)hMeasures.get(objConfReport.getIdMeasure());
                    }
                    else
                    {
                        hAux = new HashMap();
                    }
                    // Si hay cambio de hora
                    if(boOverwrite)
                    {
                        // The keys must be Timestamp instances, because lookups elsewhere use
                        // Timestamp keys and Timestamp.equals only matches another Timestamp.
                        if(hAux.containsKey(new Timestamp(oInfoValue.getMeasurementDate().getTime())))
                        {
                            // Obtenemos el valor y lo sustituimos por el actual
                            Timestamp tsTime = null;
                            Double dbValor = null;
                            dbValor = (Double)hAux.get(new Timestamp(oInfoValue.getMeasurementDate().getTime()));
                            // Lo guardamos una hora antes
                            tsTime = new Timestamp(CenMamDateHelper.subtractHour(oInfoValue.getMeasurementDate()).getTime());
                            hAux.put(tsTime, dbValor);                            
                        }
                        // Lo guardamos en la hora invierno
                        hAux.put(new Timestamp(oInfoValue.getMeasurementDate().getTime()), oInfoValue.getValue());
                    }
                    // Si no hay tratamos normal
                    else
                    {
                        if(!hAux.containsKey(new Timestamp(oInfoValue.getMeasurementDate().getTime())))
                        {
                            hAux.put(new Timestamp(oInfoValue.getMeasurementDate().getTime()), oInfoValue.getValue());
                        }
                    }
                    if(hMeasures != null)
                    {
                        hMeasures.put(objConfReport.getIdMeasure(), hAux);
                    }
                }
            }
        }
    }
}

/** 
 * Método para obtener información de las medidas principales.
 * @param vecMeasure - información de las medidas generadas.
 * @param data - información del informe.
 * @throws GcqsQuerySystemException
 * @throws InvalidRequest
 * @throws SQLException
 */
public static void getMeasureConfigPrinAst(List vecMeasure, CenMamReportData data) throws GcqsQuerySystemException, InvalidRequest, SQLException
{
    Iterator iterator = null;  
    Object[] record = null;
    String strMethod = "CENMAM_GET_MEASURE_PRIN_AST_REPORT_METHOD";
    Object[][] obQueryValue = new Object[1][3];
    obQueryValue[0][0] = data.getCentral();
    obQueryValue[0][1] = data.getCenmamTypeReports().getIdTypeReport() + STRING;
    obQueryValue[0][2] = data.getIdRepElement() + STRING;
    List vecQS = CenMamVerifications.callQuerySystem(obQueryValue, strMethod, data.getCenRqHeaderData().getUser().getName(), data.getCenRqHeaderData().getLanguage().getLanguageCode(), 
                                    data.getCenRqHeaderData().getCountry().getCountryCode(), data.getCenRqHeaderData().getUser().getId(), data.getCenRqHeaderData().getProfile().getId(),
                                    data.getCenRqHeaderData().getErrBundle(), data.getCenRqHeaderData().getConn());
    // Only the first result set is read. A null answer adds no measures, and the caller then finds
    // the list empty.
    if(vecQS != null)
    {
        // Obtenemos las medidas de la consulta 1
        List queryNumberOne = (List)vecQS.get(0);
        iterator = queryNumberOne.iterator();
        CenMamDataConfReport objConfReport = null;
        while( iterator.hasNext() )
        {
            objConfReport = new CenMamDataConfReport();
            record = (Object[])iterator.next();
            // Concatenating with the empty string turns a null column into the text "null", not
            // null or empty. Column 4 fills both the order and the parameter code.
            objConfReport.setIdMeasure(record[0] + STRING);
            objConfReport.setCodMeasure(record[1] + STRING);
            objConfReport.setCodElement(record[2] + STRING);
            objConfReport.setCodMethod(record[3] + STRING);
            objConfReport.setOrden(record[4] + STRING);
            objConfReport.setCodParameter(record[4] + STRING);
            objConfReport.setCodPeriodicity(record[5] + STRING);
            objConfReport.setLimDetection(record[6] + STRING);
            objConfReport.setIdMeaPower(record[7] + STRING);
            Log.getInstance().trace("Medida de potencia configurada " + objConfReport.getIdMeaPower() + " para " + objConfReport.getIdMeasure()); 
            vecMeasure.add(objConfReport);
        }        
    }
}


/**
 * Método para generar un informe de medicion.<br> 
 * @param sInfo - hashmap con la información de las medidas.
 * @param hMeaCv - códigos de validación de las medidas de potencia.
 * @param measures - configuración de las medidas.
 * @param fileText - contenido del fichero.
 * @param desCode - código de validación por defecto.
 * @param data - información necesaria para generar el informe.
 * @throws CenBusinessRuleException
 * @throws SQLException
 */
public static void generateMeasurements(HashMap sInfo, HashMap hMeaCv, List measures, StringBuffer fileText, String desCode, CenMamReportData data) throws CenBusinessRuleException, SQLException
{
    CenMamDataConfReport measure = null;
    int tam = 0;
    int fill = 0;
    SortedMap hPeriods =  new TreeMap();
    boolean blnChangeHour = false;
    String periodicityMAM = STRING;
    Date tEnd = null;
    Date dtBeginSun = null;
    Date dtEndSun = null;
    Date dDayBegin = null;
    Date dDayEnd = null;
    Date dLastKey = null;
    Timestamp tActual = null;
    // Obtenemos la periodicidad del report
    periodicityMAM = CenMamGenerateReportHelper.obtainPeriodicityMAM(data.getCenmamTypeReports().getCodPeriodo(), data.getCenRqHeaderData().getConn());
    // Fecha actual
    Calendar calAux = Calendar.getInstance();
    tActual = new Timestamp(calAux.getTimeInMillis());
    // Obtenemos la fecha final del mes
    calAux.setTime(new Date(data.getTFechaIni().getTime()));
    // This takes the end of the month that contains TFechaIni. Days keep being written while the
    // day end is not after it.
    calAux.setTime(new Date(CenMamMethodsAcqHelper.obtainDateByPeriods(CenMamShared.getMonthPeriod(), 1L, null, new Timestamp(calAux.getTime().getTime()), true).getTime()));
    tEnd = new Date(calAux.getTime().getTime());
    // Fecha inicial según la periodicidad del report
    dtBeginSun = CenMamMethodsAcqHelper.obtainDateByPeriods(periodicityMAM, 1L, null, data.getTFechaIni(), true);
    // Fecha fin dia completo
    dtEndSun = CenMamMethodsAcqHelper.obtainDateByPeriods(CenMamShared.getDayPeriod(), 1L, null, data.getTFechaIni(), true);
    // Ponemos el comienzo del mes
    Calendar cConver = Calendar.getInstance();
    cConver.setTimeInMillis(dtEndSun.getTime());
    // Si la hora y minutos son 0, se resta un dia
    if (cConver.get(Calendar.HOUR_OF_DAY) == 0 && cConver.get(Calendar.MINUTE) == 0)
    {
            cConver.add(Calendar.DATE, -1);
    }
    // As in generateReportPrincAstu, a midnight end steps back a day, so the first row is always
    // the first day of that month.
    cConver.set(Calendar.DAY_OF_MONTH, 1);
    cConver.set(Calendar.HOUR_OF_DAY, 0);
    dtBeginSun = new Date(cConver.getTimeInMillis());
    cConver = Calendar.getInstance();
    cConver.setTimeInMillis(dtEndSun.getTime());
    // This moves back one hour so the end is the start of the last hour of the first day.
    cConver.add(Calendar.HOUR_OF_DAY, -1);
    dtEndSun = new Date(cConver.getTimeInMillis());
    // Convertimos hora
    dDayEnd = CenMamDateHelper.obtainDateLag(dtEndSun, true);
    dDayBegin = CenMamDateHelper.obtainDateLag(dtBeginSun, true);
    dDayBegin = CenMamMethodsAcqHelper.obtainDateByPeriods(periodicityMAM, 1L, dDayBegin, null, false);
    dDayEnd = CenMamMethodsAcqHelper.obtainDateByPeriods(periodicityMAM, 1L, dDayEnd, null, true);
    // Horas que se pintaran
    CenMamGenerateReportHelper.generatePeriods(hPeriods, dDayBegin, dDayEnd, data.getCenmamTypeReports().getCodPeriodo(), data.getCenRqHeaderData().getConn());
    // Obtenemos la fecha final
    tEnd = CenMamDateHelper.obtainDateLag(tEnd, true);
    tEnd = CenMamMethodsAcqHelper.obtainDateByPeriods(periodicityMAM, 1L, tEnd, null, true);
    // Pintamos los valores
    while (dDayEnd.before(tEnd) || dDayEnd.equals(tEnd))
    {
        Log.getInstance().trace("Printado datos de: " + dDayBegin + " a " + dDayEnd);
        for (int i = 0; i < measures.size(); i++)
        {
            measure = (CenMamDataConfReport)measures.get(i);
            // Each row holds the element code, the parameter, the method padded with spaces to 1
            // character, the periodicity padded with '0' to 2 (e.g. "1" becomes "01"), then the
            // date and 24 value and code pairs.
            fileText.append(data.getElementConf().getElementCode());
            fileText.append(measure.getCodParameter());
            if (measure.getCodMethod() != null)
            {
                tam = measure.getCodMethod().length();
                fill = FILLFORNOTNULLCODMETHOD - tam;
                fileText.append(CenMamGenerateReportHelper.fillRightWithCharacter(measure.getCodMethod(), fill, ' '));
            }
            if (measure.getCodPeriodicity() != null)
            {
                tam = measure.getCodPeriodicity().length();
                fill = FILLFORCODPERIODICITY - tam;
                fileText.append(CenMamGenerateReportHelper.fillLeftWithCharacter(measure.getCodPeriodicity(), fill, '0'));
            }
            measurementsPerMeasure(fileText, measure, sInfo, hMeaCv, desCode, hPeriods, data, tActual);
        }
        // Fecha inicio del día siguiente
        dtBeginSun =  CenMamMethodsAcqHelper.obtainDateByPeriods(CenMamShared.getDayPeriod(), 1L, dtBeginSun, null, true);
        // Fecha fin dia completo
        dtEndSun = CenMamMethodsAcqHelper.obtainDateByPeriods(CenMamShared.getDayPeriod(), 1L, dtEndSun, null, true);
        // Horas para el siguiente día
        dDayEnd = CenMamDateHelper.obtainDateLag(dtEndSun, true);
        dDayBegin = CenMamDateHelper.obtainDateLag(dtBeginSun, true);
        // Calculamos la fecha inicial y final de GMT
        dDayBegin = CenMamMethodsAcqHelper.obtainDateByPeriods(periodicityMAM, 1L, dDayBegin, null, false);
        dDayEnd = CenMamMethodsAcqHelper.obtainDateByPeriods(periodicityMAM, 1L, dDayEnd, null, true);
        hPeriods.clear();
        hPeriods = new TreeMap();
        // Volvemos a generar las horas
        CenMamGenerateReportHelper.generatePeriods(hPeriods, dDayBegin, dDayEnd, data.getCenmamTypeReports().getCodPeriodo(), data.getCenRqHeaderData().getConn());
        // Tendria que ser siempre 24 periodos
        // Si necesitamos una hora más
        if (blnChangeHour)
        {
            // This adds the period trimmed from the previous day before the size check below, so
            // the carried hour is printed on this day's row.
            hPeriods.put(dLastKey, dLastKey);
            blnChangeHour = false;
         }
        // Si tenemos 25 periodos
        if (hPeriods.size() == TOTALMEASURESPERDAY + 1)
        {
           // Hora a quitar                
           dLastKey = (Date)hPeriods.lastKey();
           hPeriods.remove(dLastKey);
           blnChangeHour = true;
        }
    }
}

/**
 * Método para generar las mediciones por medida de las que se registran en el fichero del informe.<br> 
 * @param fileText - contenido del fichero.
 * @param measure - configuración de la medida.
 * @param info - valores de las medidas.
 * @param hMeaCv - identificador del codigo de validación de una medida de potencia.
 * @param desCode - código de validación por defecto.
 * @param hPeriods - periodos a pintar.
 * @param data - información del informe.
 * @param tActual - fecha actual
 * @throws CenBusinessRuleException
 * @throws SQLException
 */
private static void measurementsPerMeasure(StringBuffer fileText, CenMamDataConfReport measure, HashMap info, HashMap hMeaCv, String desCode, SortedMap hPeriods, CenMamReportData data, Timestamp tActual) throws CenBusinessRuleException, SQLException
{
        int tamInt = 0;
        int fill = 0;        
        double dvalue = 0;
        String sMascara = STRING;
        // Fecha y mes
        String year = null;
        String month = null;
        String day = null;
        Calendar cal = Calendar.getInstance();
        // Descripción de los codigos de validación para utilizar caché
        Hashtable hDesValCodes = new Hashtable(); 
        Iterator keyPeriod = null;
        java.util.Date date = null;
        Timestamp tdate = null;
        Double limDet = null;
        String dataValue = STRING;
        // Limite de detección
	if(measure.getLimDetection() != null && !measure.getLimDetection().equals(STRING) && !measure.getLimDetection().equals("null"))
        {
            // A limit that is not numeric throws NumberFormatException. generateFilePrinAst
            // catches it and reports NO_OK.
            limDet = new Double(measure.getLimDetection());
        }
       // Obtenemos la info de esa medida para todos los días
       HashMap hAux = (HashMap)info.get(measure.getIdMeasure());
       // Códigos de validacion medidas de potencia
       HashMap hCv = (HashMap)hMeaCv.get(measure.getIdMeasure());
       keyPeriod = hPeriods.keySet().iterator();
       // Primer registro
       if(keyPeriod.hasNext())
       {
    	   // The row date comes only from the first period. An empty period set writes no date and
    	   // 24 filler slots.
    	   date = (java.util.Date)keyPeriod.next();    	   
    	   cal.setTime(date);
    	   // This keeps the last two digits of the year, e.g. 2024 gives "24".
    	   year = Integer.toString(cal.get(Calendar.YEAR)).substring(Integer.toString(cal.get(Calendar.YEAR)).length() - 2, Integer.toString(cal.get(Calendar.YEAR)).length());
    	   fileText.append(year);
    	   // verificamos mes añadiamos un cero a la izquierda
           if((cal.get(Calendar.MONTH)) < 9)
           {
        	   month = "0" + (cal.get(Calendar.MONTH) + 1);
               fileText.append(month);
           }
           else
           {        	
        	   month = Integer.toString(cal.get(Calendar.MONTH) + 1);
               fileText.append(month);
           }
           // verificamos día añadiamos un cero a la izquierda
           if(cal.get(Calendar.DATE) < 10)
           {
        	   day = "0" + cal.get(Calendar.DATE);
               fileText.append(day);
           }
           else
           {
        	   day = Integer.toString(cal.get(Calendar.DATE));
               fileText.append(day);            
           }
       }
       keyPeriod = hPeriods.keySet().iterator();
       // Pasan horas
       int i = TOTALMEASURESPERDAY;
       while (keyPeriod.hasNext())
       {
    	    Calendar calAux = Calendar.getInstance();
            calAux.setTime((java.util.Date)keyPeriod.next());
            fill = 0;
            tdate = new Timestamp(calAux.getTime().getTime());
            // Los registros de potencia
            if(measure.getIdMeaPower() != null && !ZERO.equals(measure.getIdMeaPower()) && hCv != null && hCv.get(tdate) != null && ((Long)hCv.get(tdate)).longValue() == CenMamShared.getReportPrincAstReplace())
            {
            	fileText.append(CenMamGenerateReportHelper.fillRightWithCharacter(CenMamShared.getValueFaltaPrinAst(), 5 - CenMamShared.getValueFaltaPrinAst().length(), ZERO.charAt(0)));
                fileText.append(CenMamShared.getReportPrincAstChoose());                
            }
    	    // Se ha obtenido la medida y no es futura
            else if(hAux  != null && hAux.get(tdate) != null && (tdate.before(tActual) || tdate.equals(tActual)))
            {
                // Caso particular a la hora de pintar el registro
                dvalue = ((Double)hAux.get(tdate)).doubleValue();
                // Se comprueba que se no sea inferiror al límite de detección
                if(limDet != null && dvalue < limDet.doubleValue())
                {
                    dvalue = limDet.doubleValue();
                }
                // longValue truncates toward zero, so 7.9 counts as a 1-digit integer part 7.
                long numeroEntero = new Double(dvalue).longValue();
                // Mandarlo por formato 
                tamInt = Long.toString(numeroEntero).length();
                // Vemos si tenemos mas de 5 dígitos
                if(tamInt > FILLFORVALUES)
                {
                    // Estamos excedidos de la escala
                    dataValue = Long.toString(numeroEntero);
                    dataValue = dataValue.substring(0, 5);
                    fileText.append(dataValue);
                    fileText.append(CenMamShared.getCVNoValidPrinAst());
                }
                else
                {
                    // Double.toString always contains a decimal point, so 12.0 gives "12.0"
                    // (length 4). That value is padded with one '0', and values whose text is
                    // longer go through the decimal cases.
                    int tam = Double.toString(dvalue).length();
                    if(tam > FILLFORVALUES)
                    {
                        // El numero tiene decimales
                        if(tamInt == FILLFORVALUES)
                        {
                            fileText.append(numeroEntero);
                        }
                        else if(tamInt == FILLFORVALUES - 1)
                        {
                            fill = 1;
                            fileText.append(CenMamGenerateReportHelper.fillLeftWithCharacter(Long.toString(numeroEntero), fill, '0'));
                        }
                        else
                        {
                            // The decimals allowed are whatever the field has left after the
                            // integer part and the separator. For 12.345 that is 5 - (2 + 1) = 2,
                            // so the mask is "##0.00". The loop drops one decimal at a time while
                            // the masked text is longer than 5.
                            int numDecimal = FILLFORVALUES - (tamInt + 1);
                            boolean continuar = true;
                            dataValue = STRING;
                            while(numDecimal > 0 && continuar)
                            {                                
                                sMascara = getMascara(numDecimal, data);
                                dataValue = CenMamFormatHelper.applyMaskToNumber(new Double(dvalue), sMascara, data.getCenmamTypeReports().isNullSepDecimal() ? '.' : data.getCenmamTypeReports().getSepDecimal().charAt(0), data.getCenmamTypeReports().getSepGrouping().charAt(0));
                                if(dataValue.length() > FILLFORVALUES)
                                {
                                    if(numDecimal > 0)
                                    {
                                        numDecimal--;
                                    }
                                    else
                                    {
                                        continuar = false;
                                    }
                                }
                                else
                                {
                                    continuar = false;
                                }
                            }
                            fileText.append(dataValue);
                        }
                    }
                    else
                    {
                        fill = FILLFORVALUES - tam;
                        fileText.append(CenMamGenerateReportHelper.fillRightWithCharacter(Double.toString(dvalue), fill, ZERO.charAt(0)));
                    }                        
                    // Códigos de validación de la medición
                    if(data.isDataValidate() || (measure.getIdMeaPower() != null && hCv != null && hCv.get(tdate) != null))
                    {
                        Long idCode = (Long)hCv.get(tdate);
                        String strCode = STRING;
                        if(idCode != null)
                        {
                            if(idCode.longValue() == CenMamShared.getReportPrincAstReplace())
                            {
                                strCode = CenMamShared.getReportPrincAstChoose();
                            }
                            else
                            {
                                strCode = CenMamValidationCodesHelper.readCodFromIdValCode(idCode, data.getCenmamTypeReports().getIdNode(), hDesValCodes);
                            }
                        }
                        fileText.append(strCode);
                    }
                    else
                    {
                        // Desc de códigos de validación
                        fileText.append(desCode);
                    }
                }
            }
            else
            {
                // Valor de falta
                int tam =  CenMamShared.getValueFaltaPrinAst().length();
                fill = FILLFORVALUES - tam;
                fileText.append(CenMamGenerateReportHelper.fillRightWithCharacter(CenMamShared.getValueFaltaPrinAst(), fill, ZERO.charAt(0)));
                // Código de validación de la medición o, si no lo hay, el de valor de falta
                if(data.isDataValidate() && hCv != null && hCv.get(tdate) != null)
                {                
                    Long idCode = (Long)hCv.get(tdate);
                    String strCode = STRING;
                    if(idCode.longValue() == CenMamShared.getReportPrincAstReplace())
                    {
                        strCode = CenMamShared.getReportPrincAstChoose();
                    }
                    else
                    {
                        strCode = CenMamValidationCodesHelper.readCodFromIdValCode(idCode, data.getCenmamTypeReports().getIdNode(), hDesValCodes);
                    }
                    fileText.append(strCode);
                }
                else
                {
                	fileText.append(CenMamShared.getCVFaltaPrinAst());
                }
            }
            // This counts down the slots still free out of 24. With more than 24 periods it goes
            // below zero and no filler is written.
            i--;
       }
        // Pintamos el resto si lo hay
        for(int x = 0; x < i; x++)
        {
            // This fills the slots no period covered. For example, a 23-period day gets one filler
            // value and one missing-value code.
            int tam =  ZERO.length();
            fill = FILLFORVALUES - tam;
            fileText.append(CenMamGenerateReportHelper.fillLeftWithCharacter(ZERO, fill, ' '));
            // Rellenamos con CV
            fileText.append(CenMamShared.getCVFaltaPrinAst());                
        }
        fileText.append(RETURN);
}

/**
 * Obtención de la máscara para aplicar decimales a la máscara
 * @param numDecimal - número de decimales.
 * @param data - datos de configuración.
 * @return String - máscara.
 */
public static String getMascara(int numDecimal, CenMamReportData data)
{
    // For numDecimal 2 and a '.' separator this gives "##0.00". With numDecimal 0 the mask ends in
    // the bare separator.
    StringBuffer sbMascara = new StringBuffer("##0");
    // Separador decimal
    if(data.getCenmamTypeReports().isNullSepDecimal())
    {
        sbMascara.append('.');
    }
    else
    {
        sbMascara.append(data.getCenmamTypeReports().getSepDecimal());
    }
    for(int x = 0; x < numDecimal; x++)
    {
        sbMascara.append('0');
    }
    return sbMascara.toString();
}



/**
 * Método para generar el informe en el Principado de Asturias.<br> 
 * @param fileText - contenido del fichero.
 * @param sInfo - hashmap con la información de las medidas.
 * @param hMeaCv - códigos de validación de las medidas de potencia.
 * @param data - información necesaria para generar el informe.
 * @param vecMeasure - vector con los datos de configuración de las medidas.
 * @return List formado por <br>
 * 0. String - resultado de la ejecución.<br>
 * 1. String - nombre del fichero.
 */
public static List generateFilePrinAst(StringBuffer fileText, HashMap sInfo, HashMap hMeaCv, CenMamReportData data, List vecMeasure)
{
	String resultGenerate = OK;
    String strPropertyCV = null;
    long idCode = 0;
    String desCode = null;    
    Hashtable hDesValCodes = new Hashtable();
    List vecReturn = new Vector(2);
    String nameFile = STRING;
    try
    {
        // Obtenemos el código del valor por defecto
    	strPropertyCV = CenMamSharedCV.getPropCvDefaultOk();
        // The description of the default OK code is used for each value that gets no code of its
        // own.
        idCode = CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(strPropertyCV), data.getCenRqHeaderData().getConn());
        desCode = CenMamValidationCodesHelper.readCodFromIdValCode(new Long(idCode), data.getCenmamTypeReports().getIdNode(), hDesValCodes);
        // This must run before generateMeasurements, which starts every row with the element code
        // from this configuration.
        loadElements(data);
        generateMeasurements(sInfo, hMeaCv, vecMeasure, fileText, desCode, data);
        // Si no ha habido error
        if(resultGenerate.equals(OK))
        {
        	String codInterfaseFTP = STRING;
            codInterfaseFTP = data.getCenmamTypeReports().getIdInterfaseSend();
            // Generación del nombre por defecto
            nameFile = generateNameFile(data);
            Log.getInstance().trace("Resultados del envío: " + resultGenerate + " " + nameFile);
            vecReturn.add(resultGenerate);
            vecReturn.add(nameFile);                
            // Envío del fichero por la interfaz configurada
            if(codInterfaseFTP != null)
            {
                ArrayList inputArgumentsSend = new ArrayList();
                ArrayList inputLabelsSend = new ArrayList();
                inputArgumentsSend.add(fileText.toString());
                inputLabelsSend.add("TRAMA");
                CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(data.getCenRqHeaderData(),
                        CenBdiInterfaceLaunchHelper.getInterfaceId(data.getCenRqHeaderData(), codInterfaseFTP),
                        inputArgumentsSend, inputLabelsSend, nameFile);                    
            }
        }
    }
    catch (CenBusinessRuleException e)
    {
        // Each caught exception returns a list whose only entry is NO_OK.
        resultGenerate = NO_OK;
        e.printStackTrace();
    }
    catch (NumberFormatException e)
    {
        resultGenerate = NO_OK;
        e.printStackTrace();
    }
    catch (SQLException e)
    {
        resultGenerate = NO_OK;
        e.printStackTrace();
    }
    catch (CenActionNotAllowedException e)
    {
        resultGenerate = NO_OK;
        e.printStackTrace();
    }
    catch (BusinessRuleException e)
    {
        resultGenerate = NO_OK;
        e.printStackTrace();        
    }
    if(resultGenerate.equals(NO_OK))
    {
        vecReturn.clear();
        vecReturn.add(resultGenerate);
    }
    return vecReturn;
}


/**
 * Cargar los datos para la descripción.
 * @param data - contenedor de los datos necesario para generar el informe.
 * @throws SQLException 
 */
public static void loadElements(CenMamReportData data) throws SQLException
{
    CenmamReportConfElements objCofElem = CenmamReportConfElements.read(data.getCenRqHeaderData().getConn(), data.getIdRepElement());
    data.setElementConf(objCofElem);
}

/**
 * Comprobar medidas de potencia para ver sus códigos de validación.
 * @param vecMeasure - información de las medidas generadas.
 * @param vecDateStart - fecha inicial
 * @param hMeaCv - códigos de validación de las medidas de potencia.
 * @param data - información del informe.
 * @param dtEnd - fecha final.
 * @return boolean - siempre cierto.  
 * @throws SQLException
 * @throws CenBusinessRuleException
 * @throws InvalidRequest
 * @throws GcqsQuerySystemException
 */
private static boolean getCVMeasurementsPai(List vecMeasure, List vecDateStart, HashMap hMeaCv, CenMamReportData data, Date dtEnd) throws CenBusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException
{
    boolean boAllValidated = true;
	Long loCvValue = null;
    String strMethod = "CENMAM_REPORTS_GET_MEASUREMENTS_PRIAST_METHOD";
    List vecQS = null;  
    Map hAuxCv = null;    
    loCvValue = new Long(CenMamShared.getReportPrincAstReplace());
    Object[][] obQueryValue = new Object[1][5];
    Object[] record = null;
    // Datos comunes
    obQueryValue[0][0] = CenMamShared.getSourceBdm();
    obQueryValue[0][2] = CenMamShared.getSourceFormula();
    obQueryValue[0][3] = new Timestamp(((Date)(vecDateStart.get(0))).getTime());
    obQueryValue[0][4] = new Timestamp(dtEnd.getTime());
    for(int i = 0; i < vecMeasure.size(); i++)
    {
        hAuxCv = new HashMap();
        // Obtenemos potencia
        String strAux = ((CenMamDataConfReport)vecMeasure.get(i)).getIdMeaPower();
        Log.getInstance().trace("Valor Potencia: " + strAux);
        // Measures whose power id is "0" get no entry in hMeaCv. measurementsPerMeasure then sees
        // hCv as null for them.
        if(strAux != null && !strAux.equals(ZERO))
        {
            obQueryValue[0][1] = strAux;
            vecQS = CenMamVerifications.callQuerySystem(obQueryValue, strMethod, data.getCenRqHeaderData().getUser().getName(), data.getCenRqHeaderData().getLanguage().getLanguageCode(), 
                                    data.getCenRqHeaderData().getCountry().getCountryCode(), data.getCenRqHeaderData().getUser().getId(), data.getCenRqHeaderData().getProfile().getId(),
                                    data.getCenRqHeaderData().getErrBundle(), data.getCenRqHeaderData().getConn());
            // Si hay respuesta
            if(vecQS != null && vecQS.get(0) != null)
            {
                // Obtenemos las medidas de la consulta 1
                List queryNumberOne = (List)vecQS.get(0);
                    // Transferimos los datos de la query al Vector con las medidas
                if(!queryNumberOne.isEmpty())
                {
                    for(int k = 0; k < queryNumberOne.size(); k++)
                    {
                        record = (Object[])queryNumberOne.get(k);
                        if(record != null)
                        {
                            // Only hours whose power measure code equals the replacement code are
                            // kept. They are stored under the measure's own id, not the power id,
                            // because measurementsPerMeasure looks them up by the measure id.
                            BigDecimal bdValue = (BigDecimal)record[4];
                            if(bdValue != null && bdValue.longValue() == loCvValue.longValue())
                            {
                                hAuxCv.put(record[1], new Long(bdValue.longValue()));
                            }
                        }
                    }
                }
            }
            hMeaCv.put(((CenMamDataConfReport)vecMeasure.get(i)).getIdMeasure(), hAuxCv);
        }
    }
    // This always returns true. Callers get no validation outcome from it.
    return boAllValidated;
}

/**
 * Método para generar el nombre del fichero<br>. 
 * @param data - información necesaria para generar el informe.
 * @return String - nombre del fichero.
 * @throws SQLException
 * @throws CenBusinessRuleException
 */
public static String generateNameFile(CenMamReportData data) throws SQLException, CenBusinessRuleException
{
    StringBuffer nameFile = new StringBuffer(STRING);
    String textCV = STRING;
    // Mascara para la fecha en el nombre del informe
    String maskDateNameFile = STRING;
    // Mascara fecha nombre fichero
    maskDateNameFile = data.getCenmamTypeReports().getMascaraDateNameFile();
    if(data.isDataValidate())
    {
        textCV = CenMamShared.getTextFileDataValidate();
    }
    else
    {
        textCV = CenMamShared.getTextFileDataTemp();
    }
    nameFile = new StringBuffer(textCV);
    if(data.getElementConf() != null)
    {
        nameFile.append(data.getElementConf().getElementCode());
        nameFile.append(data.getElementConf().getElementDes());
    }
    // Si hay máscara, será el comienzo del nombre o el final
    if(maskDateNameFile != null && !maskDateNameFile.equals(STRING))
    {
        // Locale
            Locale locale = new Locale("es", "es");
        // Primero la fecha
            if(data.getCenmamTypeReports().getFirstDateNameFile())
            {
                    // Insertamos al comienzo
                    nameFile.insert(0, CenMamDateHelper.convertDateToString(new Date(data.getTFechaIni().getTime()), maskDateNameFile, locale).toLowerCase());
            }
            else
            {
                    // La añadimos al final
                    nameFile.append(CenMamDateHelper.convertDateToString(new Date(data.getTFechaIni().getTime()), maskDateNameFile, locale).toLowerCase());
            }
    }
    // Extensión del informe generado
    if(data.getObSend() != null && data.getObSend().getExtension() != null)
    {
        nameFile.append(data.getObSend().getExtension());
    }
    else
    {
        nameFile.append(data.getCenmamTypeReports().getNameFile());
    }
    // Eliminamos espacios en blanco si los hay
    nameFile = new StringBuffer(CenMamFormatHelper.eraseWhiteSpaces(nameFile.toString()));
    return nameFile.toString();
}




}
