/*
 * Builds measurement report files as text, one central at a time, for several report layouts. Each
 * public generate method takes the centrals from CenMamGenerateReportHelper.obtainCentrals and
 * stores each one in the shared CenMamReportData through setCentral; some methods also store a
 * report type id. It then runs a per-central step that appends to one StringBuffer, and the
 * downstream queries read the central and id back from data, so that store must come first. The
 * PI-based steps run in a fixed order: read the measure configuration, build the sorted period
 * dates, read the measurements into maps keyed by measure and date, and then walk the periods to
 * write rows. Other layouts are delegated to the SPICE, SPICE history, JCL and PrincAstu helpers.
 * generateFilesPrinAst returns only a success flag.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.mam.common.domain.CenMamDateHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.domain.CenMamInfoBdm;
import com.cydenex.ocen.mam.measures.domain.CenMamInterfazBdm;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresBdm;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Properties_helper;

import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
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
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Funciones de ayuda para generar el Report
 */
public final class CenMamGenerateTypeReportHelper
{
    /**
     * Business error code constant. It is public, so other classes can compare against it.
     */
    public static final int ERROR_BUSSINES_CODE = -100;
    public static final String INTERFAZ_ERROR = "ErrorCallingLmsSga";
    public static final String INVALID_XML_FORMAT = "InvalidXMLFormat";    
    public static final String GCGC_ERROR = "ErrorCallingQuerySystem";
    public static final int INPUT = 0;
    public static final String CORRUPTED_REGISTER = "CorruptedRegister";
    public static final String CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    public static final String STRING = "";
    /**
     * Line terminator written after each data row in the row-based layouts. generateFile,
     * generateFileMeasurePIJCL and generateFileMeasureSpice also append it once more after the
     * last central.
     */
    public static final String RETURN = "\n";
    public static final String MAS = "+";
    /**
     * Pattern used to parse data.getFechaIni and getFechaFin in both PI paths: day, month,
     * four-digit year, then 24-hour hour and minute, so seconds are never carried.
     */
    private static final String FECHAFORMATO = "dd-MM-yyyy HH:mm";
    /**
     * Status codes compared against the first element returned by generateReportPrincAstu; only
     * NO_OK is treated as a failed file.
     */
    public static final String OK = "0";
    public static final String NO_OK = "1";
    /**
     * Resource bundle keys whose text becomes the suffix of the mail message in
     * generateFilesPrinAst, picked by data.isDataValidate.
     */
    public static final String VALIDATED_DATA = "TextReportValidate";
    public static final String TEMPORARY_DATA = "TextReportTemporary";
    
    /**
     * Property node read by obtainResource, together with the two keys below, to pick the language
     * and country of the message bundle.
     */
    private static final String _MEASURE_ADQ = "ocen.medioambiente.CenMamMeasurementsAdquisition";
    private static final String _LANGUAGE_CODE = "languageCode";
    private static final String _COUNTRY_CODE = "countryCode";
    
    /**
     * Funcion que lanza los procesos que tienen que generar el fichero.
     */
    public static List generateFile(CenMamReportData data) throws InvalidRequest, SQLException, GcqsQuerySystemException, CenBusinessRuleException
    {
        // The result holds at most one element: the shared buffer with the rows of all centrals.
        // It stays an empty list when no central is found, so callers see size zero rather than an
        // empty buffer.
        List vecData = new ArrayList();
        Iterator iCentrals = null;
        // obtenemos las centrales
        Object[] record = null;
        StringBuffer file = new StringBuffer();
        // Obtenemos el listado de las centrales
        iCentrals = CenMamGenerateReportHelper.obtainCentrals(data);
        if (iCentrals != null && iCentrals.hasNext())
        {
            while (iCentrals.hasNext())
            {
                record = (Object[])iCentrals.next();
                // Column 0 of each central row is its code. Concatenating with the empty string
                // turns it into text, and a null becomes the text null.
                String central = record[0] + "";
                Log.getInstance().trace("CENTRAL: " + central);
                // para cada central tenemos que obtener los datos necesarios para
                // crear el fichero.
                data.setCentral(central);
                // obtainDataFile reads the central just set on data, so setCentral must come
                // first. Every central appends to the same buffer, one after another, with no
                // separator line between them.
                obtainDataFile(data, file);                
            }
            // One extra line terminator closes the combined text after the last central has been
            // written.
            file.append(RETURN);
            vecData.add(file);
        }
        return vecData;
    }
    
    /**
     * Funcion que lanza los procesos que tienen que generar el fichero.
     */
    public static void obtainDataFile(CenMamReportData data, StringBuffer fileText) throws CenBusinessRuleException,
            GcqsQuerySystemException , SQLException, InvalidRequest
    {
        // establecemos los parametros de entrada para
        // para la consulta 1 q tenemos que obtener los calculos para cada
        // central.
        List vecQS = null;  // Resultados de la Consulta Dinamica
        
        // Ejecutamos la "Consulta Dinamica"
        vecQS = obtainMeasurement(data);
        // vecQS is the raw query-system result. generateFileText reads only its first element, the
        // row list, and writes nothing when vecQS is null.
        generateFileText(data, fileText, vecQS);
    }

    /**
     * Funcion que obtiene la separacion de las distintas columnas en funcion de la configuracion del tipo de informe.
     */    
    public static void generateFileText(CenMamReportData data, StringBuffer fileText, List vecQS) throws CenBusinessRuleException, SQLException
    {
        List queryNumberOne = null;
        Iterator iterator = null;
        Object[] record = null;
        // The report type's separator follows every field, including the last one, so each row
        // ends with the separator and then RETURN.
        String separator = data.getCenmamTypeReports().getSeparator();
        if (vecQS != null)
        {
            // Only the first result set is used. Fields come from fixed positions of each Object
            // array: 0, then the date at 1, then 3, then the value at 8 or 2, then the optional 6
            // and 7.
            queryNumberOne = (List)vecQS.get(0);
            iterator = queryNumberOne.iterator();
            // Recorremos la respuesta de la query
            while (iterator.hasNext())
            {
                // Field order per row: column 0 (empty field if null), the date formatted with
                // getMascaraDate, column 3, the masked value, and then the optional fuel and units
                // fields.
                record = (Object[])iterator.next();
                // Si el primer elemento es nulo solo se escribe el separador
                if (record[0] == null) fileText.append(separator); 
                else fileText.append(record[0] + "" + separator); 
                // rellenamos fecha con el tipo de formato que queremos
                fileText.append(CenMamDateHelper.convertDateToString(new Date(((java.util.Date)record[1]).getTime()), data.getCenmamTypeReports().getMascaraDate()) + separator);
                // Column 3 is appended through string concatenation, so a null there shows as the
                // text null rather than as an empty field.
                fileText.append(record[3] + "" + separator);
                // Si tiene activado el check de bruto aplicamos la mascara
                if (data.getCenmamTypeReports().getBruto())
                {
                    // Aplicar mascara a un numero.
                    record[8] = CenMamGenerateReportHelper.applyMaskToNumber(record[8] + "",data.getCenmamTypeReports().getMascara(),data.getCenmamTypeReports().getSepDecimal().charAt(0),data.getCenmamTypeReports().getSepGrouping().charAt(0));
                    // When getBruto is set, position 8 replaces position 2 as the value column.
                    // The masked text is stored back into the row before writing. The mask takes
                    // the first character of the decimal and grouping separator settings, so both
                    // must be non-empty.
                    fileText.append(record[8] + "" + separator);
                }
                else
                {
                    // Aplicar mascara a un numero.
                    if (record[2] == null) record[2] = STRING;
                    else record[2] = CenMamGenerateReportHelper.applyMaskToNumber(record[2] + "",data.getCenmamTypeReports().getMascara(),data.getCenmamTypeReports().getSepDecimal().charAt(0),data.getCenmamTypeReports().getSepGrouping().charAt(0));
                    // Without getBruto, a null value at position 2 leaves an empty field (only the
                    // separator). Any other value is masked the same way as position 8.
                    fileText.append(record[2] + "" + separator);
                }
                // Si tiene activado el check de combustible
                if (data.getCenmamTypeReports().getFuel())
                {
                    // The fuel and units fields are optional. When its report-type flag is set,
                    // each one is written as a value or as an empty field, so all rows of one
                    // report keep the same column count.
                    if (record[6] == null) fileText.append(separator);
                    else fileText.append(record[6] + "" + separator);
                }
                // The units field follows the same rule as fuel: a null value still writes its
                // separator so the later column positions stay fixed.
                if (data.getCenmamTypeReports().getUnits())
                {
                    if (record[7] == null) fileText.append(separator);
                    else fileText.append(record[7] + "" + separator);
                }
                // Each query row becomes exactly one line of the file.
                fileText.append(RETURN);
            }
        }
    }
    
    /**
     * Funcion que lanza los procesos que tienen que generar el fichero.
     */
    public static List generateFileMeasurePI(CenMamReportData data, boolean validationCV) throws InvalidRequest, SQLException, GcqsQuerySystemException, CenBusinessRuleException
    {
        // Same per-central loop as generateFile, except that no final RETURN is added after the
        // last central. validationCV selects the layout written for every central.
        List vecData = new ArrayList();
        Iterator iCentrals = null;
        // obtenemos las centrales
        Object[] record = null;
        StringBuffer file = new StringBuffer();
        // Obtenemos el listado de las centrales
        iCentrals = CenMamGenerateReportHelper.obtainCentrals(data);
        if (iCentrals != null && iCentrals.hasNext())
        {
            while (iCentrals.hasNext())
            {
                record = (Object[])iCentrals.next();
                String central = record[0] + "";
                Log.getInstance().trace("CENTRAL: " + central);
                // para cada central tenemos que obtener los datos necesarios para
                // crear el fichero.
                data.setCentral(central);
                // validationCV is passed straight through. True makes obtainDataPIFile write the
                // grouped per-measure lines of generarFilePIVal instead of the one-line-per-period
                // table of generarFilePI.
                obtainDataPIFile(data, file,validationCV);
            }
            vecData.add(file);
        }
        return vecData;
    }
    
    /**
     * Funcion que lanza los procesos que tienen que generar el fichero.
     */
    public static List generateFileMeasurePI(CenMamReportData data) throws InvalidRequest, SQLException, GcqsQuerySystemException, CenBusinessRuleException
    {
        // Plain PI layout, the same as calling the two-argument form with validationCV false.
        return generateFileMeasurePI(data, false);
    }
    
    /**
     * Funcion que lanza los procesos que tienen que generar el fichero de Informe de Andalucia con medidas validadas.
     */
    public static List generateFileMeasurePIVal(CenMamReportData data) throws InvalidRequest, SQLException, GcqsQuerySystemException, CenBusinessRuleException
    {
        // Validated layout. When the report type equals getReportJuntaAndalucia, it also lets
        // obtainDataPIFile move the window bounds to period boundaries before reading.
        return generateFileMeasurePI(data, true);
    }
    
    /**
     * Funcion que lanza los procesos que tienen que generar el fichero.
     */
    public static List generateFileMeasurePIJCL(CenMamReportData data) throws InvalidRequest, SQLException, GcqsQuerySystemException, BusinessRuleException
    {
        List vecData = new ArrayList();
        Iterator iCentrals = null;
        // obtenemos las centrales
        Object[] record = null;
        StringBuffer file = new StringBuffer();
        // Obtenemos el listado de las centrales
        long initialTime = 0;
        long actualTime = 0;
        // Warning-level logs with elapsed milliseconds time the central lookup and the reads; they
        // have no effect on the text produced.
        Log.getInstance().warning("Generaci\u00f3n informe JCyL con id: " + data.getCenmamTypeReports().getIdTypeReport());
        Log.getInstance().warning("Se buscan centrales.");
        initialTime = System.currentTimeMillis();
        iCentrals = CenMamGenerateReportHelper.obtainCentrals(data);
        actualTime = System.currentTimeMillis();
        Log.getInstance().warning("Time:" + (actualTime - initialTime));
        if (iCentrals != null && iCentrals.hasNext())
        {
            while (iCentrals.hasNext())
            {
                record = (Object[])iCentrals.next();
                String central = record[0] + "";
                Log.getInstance().trace("CENTRAL: " + central);
                // para cada central tenemos que obtener los datos necesarios para
                // crear el fichero.
                data.setCentral(central);
                // The report type id is replaced with the value parsed from getMAMXuntaReportType
                // before each central. Every central therefore uses that id whatever id the caller
                // passed, and the caller's type object keeps the new id afterwards. The configured
                // value must parse as a long.
                data.getCenmamTypeReports().setIdTypeReport(Long.parseLong(CenMamShared.getMAMXuntaReportType()));
                // Each call also mails that central's own text before appending it to the shared
                // buffer, so the returned buffer holds the texts of all centrals in order.
                obtainDataPIJCLFile(data, file);
            }
            // A single RETURN after the last central ends the combined text; an empty list is
            // returned when no central is found.
            file.append(RETURN);
            vecData.add(file);
        }
        return vecData;
    }
    
    /**
     * Funcion que lanza los procesos que tienen que generar el fichero.
     */
    public static void obtainDataPIFile(CenMamReportData data, StringBuffer fileText, boolean validationCV) throws CenBusinessRuleException,
            GcqsQuerySystemException , SQLException, InvalidRequest
    {
        Date dtBegin = null;
        Date dtEnd = null;
        // Estructura Periodo - Fecha.
        SortedMap sInfo = new TreeMap();
        // vecMeasure collects measure codes in query order. sInfo, keyed by the Long order column,
        // holds each measure's configuration so that columns come out sorted by that order.
        // hPeriods keys are the period dates that drive the rows, and hMeasures maps measure code
        // text to a table of readings keyed by date.
        List vecMeasure = new ArrayList();
        List vecDateStart = new ArrayList();
        SortedMap hPeriods = new TreeMap();
        Hashtable hMeasures = new Hashtable();
        
        // Both bounds are parsed with FECHAFORMATO, so data must carry its start and end strings
        // in that pattern.
        dtBegin = CenMamDateHelper.convertStringToDate(data.getFechaIni(), FECHAFORMATO);
        dtEnd = CenMamDateHelper.convertStringToDate(data.getFechaFin(), FECHAFORMATO);
        
        // Obtenemos el listado de medidas PI por tipo de informe.
        getMeasureConfig(vecMeasure, sInfo, data);
        // Llamada a PI
        vecDateStart.add(dtBegin);
        // vecDateStart starts with dtBegin as the only start date for the reading call. With no
        // configured measures nothing is read or written for this central, and only a trace line
        // is logged.
        if (vecMeasure != null && !vecMeasure.isEmpty())
        {
            //Para generar los periodos entre las fechas hacemos un minuto mas para que salgan todos los periodos.
            Calendar cAux = Calendar.getInstance();
            Date dtAuxBegin = null;
            Date dtAuxEnd = null;
            // The period window is widened by one minute on each side so that periods falling
            // exactly on either bound are also generated; for example, 10:00 to 11:00 becomes
            // 09:59 to 11:01.
            cAux.setTime(new java.util.Date(dtBegin.getTime()));
            cAux.add(Calendar.MINUTE, -1);
            dtAuxBegin = new Date(cAux.getTime().getTime());
            cAux.setTime(new java.util.Date(dtEnd.getTime()));
            cAux.add(Calendar.MINUTE, 1);
            dtAuxEnd = new Date(cAux.getTime().getTime());
            // Only for validated output of the report type getReportJuntaAndalucia, both widened
            // bounds are moved by obtainDatePeriodBdi using the report's period code. The reading
            // start is also replaced with the adjusted begin; the end passed to the reading call
            // stays the unwidened dtEnd.
            if (validationCV && data.getCenmamTypeReports().getIdTypeReport() == CenMamShared.getReportJuntaAndalucia())
            {
                dtAuxBegin = CenMamGenerateReportHelper.obtainDatePeriodBdi(data.getCenmamTypeReports().getCodPeriodo(), dtAuxBegin, false, data.getCenRqHeaderData().getConn());
                dtAuxEnd = CenMamGenerateReportHelper.obtainDatePeriodBdi(data.getCenmamTypeReports().getCodPeriodo(), dtAuxEnd, false, data.getCenRqHeaderData().getConn());
                // A new list replaces the one holding dtBegin, so the readings start at the
                // adjusted begin only.
                vecDateStart = new Vector();
                vecDateStart.add(dtAuxBegin);
            }            
            Log.getInstance().trace("Generando periodos....");
            Log.getInstance().trace("Fecha de Inicio: " + SQLLanguageHelper.simpleDateToFullString(new java.util.Date(dtAuxBegin.getTime())));
            Log.getInstance().trace("Fecha de Fin: " + SQLLanguageHelper.simpleDateToFullString(new java.util.Date(dtAuxEnd.getTime())));
            // hPeriods is filled here from the widened or adjusted bounds and the report's period
            // code. Its keys become the dates of the written rows, and readings are matched
            // against them exactly.
            CenMamGenerateReportHelper.generatePeriods(hPeriods, dtAuxBegin, dtAuxEnd, data.getCenmamTypeReports().getCodPeriodo(), data.getCenRqHeaderData().getConn());
            // Readings are requested from the start list through the original dtEnd, not through
            // the widened end used for the periods.
            callPI(vecMeasure,vecDateStart,hMeasures, data,dtEnd);
            Log.getInstance().trace("Generando Fichero ....");
            // Both writers take the same maps; only the line layout differs. The validated one
            // adds unit, flag and validation-code fields.
            if (validationCV)
            {
                generarFilePIVal(fileText, hMeasures, hPeriods, sInfo, data);
            }
            else
            {
                generarFilePI(fileText, hMeasures, hPeriods, sInfo, data);
            }
            hMeasures = null;
            hPeriods = null;
            sInfo = null;
        }
        else
        {
            // An empty configuration leaves fileText untouched for this central, so the caller's
            // output simply has no rows for it.
            Log.getInstance().trace("No se han encontrado medidas...");
        }     
    }
    
    /**
     * Funcion que lanza los procesos que tienen que generar el fichero JCL.
     */
    public static void obtainDataPIJCLFile(CenMamReportData data, StringBuffer fileText) throws GcqsQuerySystemException,
            SQLException, InvalidRequest, BusinessRuleException
    {
        Date dtBegin = null;
        Date dtEnd = null;
        Date dtBeginSun = null;
        Date dtEndSun = null;
        Date dtAux = null;
        Calendar cConver = null;
        // Readings for this layout go into a HashMap keyed by the measure id text. Its inner maps
        // are keyed by Timestamp and hold bare values, unlike the Hashtable of reading objects
        // built by callPI.
        List vecMeasure = new Vector();
        List vecDateStart = new Vector();
        SortedMap hPeriods = new TreeMap();
        HashMap hMeasures = new HashMap();        
        cConver = Calendar.getInstance();
        
        // Same parsing pattern as obtainDataPIFile; the start is parsed a second time below for
        // the historic check.
        dtBegin = CenMamDateHelper.convertStringToDate(data.getFechaIni(), FECHAFORMATO);
        dtEnd = CenMamDateHelper.convertStringToDate(data.getFechaFin(), FECHAFORMATO);
        
        // For historic dates, the end is shifted by obtainDateLag with the true flag. If a clock
        // change lies between the shifted and the original end, one more hour is subtracted.
        // Otherwise, unless data flags the special clock-change run, an hour is removed when a
        // clock change lies between the end and data.getLastDate.
        if (CenMamGenerateReportHelper.isHistoricDates(CenMamDateHelper.convertStringToDate(data.getFechaIni(), FECHAFORMATO), dtEnd))
        {
            // dtAux keeps the unshifted end so that the clock-change check can compare the end
            // before and after the lag.
            dtAux = new Date(dtEnd.getTime());
            dtEnd = CenMamDateHelper.obtainDateLag(dtEnd, true);
            if (CenMamDateHelper.isInHourChange(dtEnd, dtAux))
            {
                dtEnd = CenMamDateHelper.subtractHour(dtEnd);
            }
        }
        else if (!data.isBoHourChange())
        {
            // This branch runs for non-historic dates outside the special run; with no clock
            // change in between, dtEnd is left as parsed.
            if (CenMamDateHelper.isInHourChange(dtEnd, data.getLastDate()))
            {
                //COMPROBAMOS SI EL CAMBIO DE HORA ESTA INCLUIDO EN EL LAG.
                dtEnd = CenMamDateHelper.subtractHour(dtEnd);
            }
        }
        else
        {
            // In the special clock-change run dtEnd is left as parsed, with no hour removed.
            Log.getInstance().trace("Es un caso especial del informe, se lanza as\u00ed en el periodo siguiente al cambio de hora de Verano - Invierno (\u00daltima semana de Octubre)");
        }
        // The report start is derived from dtEndSun, which is the end moved by obtainDateLag with
        // the false flag, not from the requested start date.
        dtEndSun = CenMamDateHelper.obtainDateLag(dtEnd, false);
        cConver.setTimeInMillis(dtEndSun.getTime());
        // An end that falls exactly on midnight closes the previous day, so the day is stepped
        // back before the time is truncated below.
        if (cConver.get(Calendar.HOUR_OF_DAY) == 0 && cConver.get(Calendar.MINUTE) == 0)
        {
            cConver.add(Calendar.DAY_OF_MONTH, -1);
        }
        // The time of day is reset to midnight. For example, 00:00 becomes the previous day at
        // 00:00, and 14:30 becomes the same day at 00:00.
        cConver.set(Calendar.HOUR_OF_DAY, 0);
        cConver.set(Calendar.MINUTE, 0);
        cConver.set(Calendar.SECOND, 0);
        cConver.set(Calendar.MILLISECOND, 0);
        // dtBeginSun is midnight of the day found above. dtBegin is that midnight moved by
        // obtainDateLag with the true flag, the same flag applied to a historic end.
        dtBeginSun = new Date(cConver.getTimeInMillis());
        dtBegin = CenMamDateHelper.obtainDateLag(dtBeginSun, true);
        Log.getInstance().trace("Fecha de INICIO del informe JCL: " + new Timestamp(dtBegin.getTime()).toString());
        Log.getInstance().trace("Fecha de FIN del informe JCL: " + new Timestamp(dtEnd.getTime()).toString());
        Log.getInstance().trace("Fecha de INICIO HORA SOLAR del informe JCL: " + new Timestamp(dtBeginSun.getTime()).toString());
        Log.getInstance().trace("Fecha de FIN HORA SOLAR del informe JCL: " + new Timestamp(dtEndSun.getTime()).toString());

        // Obtenemos el listado de medidas PI por tipo de informe.
        getMeasureConfigJCL(vecMeasure, data);
        // Llamada a PI
        vecDateStart.add(dtBegin);
        // vecMeasure holds only the measure values from the JCL query. No order map is built,
        // because CenMamGenerateReportJCL lays out this text from hPeriods and hMeasures.
        if (vecMeasure != null && !vecMeasure.isEmpty())
        {
            //Para generar los periodos entre las fechas hacemos un minuto menos para que salgan todos los periodos.
            Calendar cAux = Calendar.getInstance();
            Date dtAuxBegin = null;
            Date dtAuxEnd = null;
            cAux.setTime(new java.util.Date(dtBegin.getTime()));
            cAux.add(Calendar.MINUTE, -1);
            dtAuxBegin = new Date(cAux.getTime().getTime());
            // The start is widened by one minute. If that step crosses a clock change, an hour is
            // also taken off the widened start.
            if (CenMamDateHelper.isInHourChange(dtBegin, dtAuxBegin))
            {
                dtAuxBegin = CenMamDateHelper.subtractHour(dtAuxBegin);
            }
            cAux.setTime(new java.util.Date(dtEnd.getTime()));
            // The end is widened by one minute with no clock-change correction; both widened
            // bounds feed generatePeriods and the overwrite flag below.
            cAux.add(Calendar.MINUTE, 1);
            dtAuxEnd = new Date(cAux.getTime().getTime());
            Log.getInstance().trace("Generando periodos....");
            Log.getInstance().trace("Fecha de Inicio: " + SQLLanguageHelper.simpleDateToFullString(new java.util.Date(dtAuxBegin.getTime())));
            Log.getInstance().trace("Fecha de Fin: " + SQLLanguageHelper.simpleDateToFullString(new java.util.Date(dtAuxEnd.getTime())));
            CenMamGenerateReportHelper.generatePeriods(hPeriods, dtAuxBegin, dtAuxEnd, data.getCenmamTypeReports().getCodPeriodo(), data.getCenRqHeaderData().getConn());
            // With a delay set, the thread sleeps for the time calculateTimeToSleep derives from
            // it before the readings are requested. An interrupt is only logged and the read still
            // goes ahead.
            if (data.getDelay() != null)
            {
                try
                {
                    Thread.sleep(CenMamGenerateReportHelper.calculateTimeToSleep(data.getDelay().doubleValue()));
                }
                catch (InterruptedException e)
                {
                    Log.getInstance().trace("Problemas al intentar dormir el hilo de envio");
                }
            }
            // Overwrite is true only when a clock change lies between the widened bounds. Then a
            // later reading for a repeated timestamp replaces the earlier one; otherwise the first
            // reading is kept.
            callPIJCL(vecMeasure, vecDateStart, hMeasures, data, dtEnd, CenMamDateHelper.isInHourChange(dtAuxEnd, dtAuxBegin));
            Log.getInstance().trace("Generando Fichero ....");
            // The file for this central is built and mailed here, once per central, and then
            // appended to fileText, which keeps growing across centrals.
            StringBuffer centralText = new StringBuffer();
            // generateFileJCL needs both the periods and the readings filled above, and it uses
            // whatever report type id data now carries.
            CenMamGenerateReportJCL.generateFileJCL(centralText, hPeriods, hMeasures, data);
            CenMamGenerateReportJCL.sendMail(data, centralText);
            fileText.append(centralText);
            hMeasures = null;
            hPeriods = null;
        }
        else
        {
            // With no measures configured nothing is generated, nothing is mailed and fileText is
            // left as it was.
            Log.getInstance().trace("No se han encontrado medidas...");
        }
    }                
    
    
    /**
     * Funcion que consulta en el PI las mediciones de cada una de las medidas.
     */
    public static void callPI(List vecMeasure,List vecDateStart,Hashtable hMeasures,CenMamReportData data,Date dtEnd)throws CenBusinessRuleException 
    {
        List vAux = null;
        List vecMeaVal = new Vector();
        Hashtable hAux = null;
        CenMamInfoBdm oInfoValue = null;
        // One reading call per measure: the code is wrapped in a single-element list, and
        // readMeasureValue fills a fresh vecMeaVal from the shared start list through dtEnd.
        for (int i=0; i<vecMeasure.size(); i++)
        {
            vAux = new Vector();
            vAux.add((String)vecMeasure.get(i));
            vecMeaVal = new Vector();
            Log.getInstance().trace("Consultar mediciones de: " + (String)vecMeasure.get(i));                
            CenMamInterfazBdm.readMeasureValue(vAux, vecMeaVal, vecDateStart, dtEnd, data.getCenRqHeaderData().getConn(), data.getCenRqHeaderData().getUser(), data.getCenRqHeaderData().getProfile(), data.getCenRqHeaderData().getLanguage(), data.getCenRqHeaderData().getCountry(), true);
            // A measure with no readings adds no entry to hMeasures, which later shows up as the
            // null-report constant in generarFilePI.
            if (vecMeaVal != null && !vecMeaVal.isEmpty())
            {
                Log.getInstance().trace("Se han obtenido " + vecMeaVal.size() + " mediciones de PI...");
                for (int x=0; x<vecMeaVal.size(); x++)
                {
                    oInfoValue = (CenMamInfoBdm)vecMeaVal.get(x);
                    Log.getInstance().trace("Medici\u00f3n obtenida " + oInfoValue.getCodMeasure() + " en la fecha: " + SQLLanguageHelper.simpleDateToFullString(oInfoValue.getMeasurementDate()) + " valor: " + oInfoValue.getValue());
                    // Readings are grouped by measure code as text and then by measurement date; a
                    // second reading with an equal date replaces the first. generarFilePI looks
                    // these tables up with the period dates from hPeriods, so a reading is printed
                    // only when its date equals a period key to the millisecond.
                    if (hMeasures != null && hMeasures.containsKey(oInfoValue.getCodMeasure()+""))
                    {
                        hAux = (Hashtable)hMeasures.get(oInfoValue.getCodMeasure()+"");
                    }
                    else
                    {
                        hAux = new Hashtable();
                    }
                    hAux.put(oInfoValue.getMeasurementDate(), oInfoValue);
                    // If hMeasures is null, the readings are still requested and logged but none
                    // are kept.
                    if (hMeasures != null)
                    {
                        hMeasures.put(oInfoValue.getCodMeasure()+"", hAux);
                    }
                }
            }
        }                
    }
    
    /**
     * Funcion que consulta en el PI las mediciones de cada una de las medidas, sobreescribiendo los valores.
     */
    public static void callPIJCL(List vecMeasure,List vecDateStart,HashMap hMeasures,CenMamReportData data,Date dtEnd) throws SQLException,CenBusinessRuleException 
    {
        // Short form that always overwrites: for a repeated timestamp of a measure, the last
        // reading read wins.
        callPIJCL(vecMeasure, vecDateStart, hMeasures, data, dtEnd, true);
    }
    
    /**
     * Funcion que consulta en el PI las mediciones de cada una de las medidas.
     */
    public static void callPIJCL(List vecMeasure,List vecDateStart,HashMap hMeasures,CenMamReportData data,Date dtEnd,boolean boOverwrite) throws SQLException,CenBusinessRuleException 
    {
        List vAux = null;
        List vecMeaVal = new Vector();
        Map hAux = null;
        CenMamInfoBdm oInfoValue = null;
        CenmamMeasuresBdm cMeasureBdm = null;
        List vecMeasureBdm = null;
        long initialTime = 0;
        long actualTime = 0;
        for (int i=0; i<vecMeasure.size(); i++)
        {
            vAux = new Vector();
            // Each entry of vecMeasure is resolved through CenmamMeasuresBdm.search on ID_MEASURE.
            // Only the first match supplies the code passed to the reading call, and an id with no
            // match is logged and skipped.
            vecMeasureBdm = CenmamMeasuresBdm.search(data.getCenRqHeaderData().getConn(), "ID_MEASURE = " + (String)vecMeasure.get(i), "");
            if (vecMeasureBdm != null && !vecMeasureBdm.isEmpty())
            {
                cMeasureBdm = (CenmamMeasuresBdm)vecMeasureBdm.get(0);
                vAux.add(Long.toString(cMeasureBdm.getCodMeasure()));
                vecMeaVal = new Vector();
                // The warning logs time each reading call per measure and have no effect on the
                // stored values.
                Log.getInstance().warning("Llama a PI, medida: " + cMeasureBdm.getCodMeasure());
                initialTime = System.currentTimeMillis();
                Log.getInstance().trace("Consultar mediciones de: " + (String)vecMeasure.get(i));                
                CenMamInterfazBdm.readMeasureValue(vAux, vecMeaVal, vecDateStart, dtEnd, data.getCenRqHeaderData().getConn(), data.getCenRqHeaderData().getUser(), data.getCenRqHeaderData().getProfile(), data.getCenRqHeaderData().getLanguage(), data.getCenRqHeaderData().getCountry(), true);
                actualTime = System.currentTimeMillis();
                Log.getInstance().warning("Time2: " + (actualTime - initialTime));
                if (vecMeaVal != null && !vecMeaVal.isEmpty())
                {
                    Log.getInstance().trace("Se han obtenido " + vecMeaVal.size() + " mediciones de PI...");
                    for (int x=0; x<vecMeaVal.size(); x++)
                    {
                        oInfoValue = (CenMamInfoBdm)vecMeaVal.get(x);
                        Log.getInstance().trace("Medici\u00f3n obtenida " + oInfoValue.getCodMeasure() + " en la fecha: " + SQLLanguageHelper.simpleDateToFullString(oInfoValue.getMeasurementDate()) + " valor: " + oInfoValue.getValue());
                        // Results are stored under the id from vecMeasure rather than under the
                        // code returned with the reading. The inner key is a Timestamp built from
                        // the measurement date, and the stored value is only the reading's number.
                        if (hMeasures != null && hMeasures.containsKey((String)vecMeasure.get(i)))
                        {
                            hAux = (HashMap)hMeasures.get((String)vecMeasure.get(i));
                        }
                        else
                        {
                            hAux = new HashMap();
                        }
                        // Example: two readings at the same instant valued 3.0 and then 4.0 leave
                        // 4.0 when overwriting and 3.0 otherwise.
                        if (boOverwrite)
                        {
                            hAux.put(new Timestamp(oInfoValue.getMeasurementDate().getTime()), oInfoValue.getValue());
                        }
                        else
                        {
                            if (!hAux.containsKey(new Timestamp(oInfoValue.getMeasurementDate().getTime())))
                            {
                                hAux.put(new Timestamp(oInfoValue.getMeasurementDate().getTime()), oInfoValue.getValue());
                            }
                        }
                        // The inner map is put back after every reading; this also registers a
                        // newly created map the first time a measure gets a value.
                        if (hMeasures != null)
                        {
                            hMeasures.put((String)vecMeasure.get(i), hAux);
                        }
                    }
                }
            }
            else
            {
                Log.getInstance().trace("No se ha encontrado la medida de bdm, del id_measure " + (String)vecMeasure.get(i));
            }
        }                
    }
    
    /**
     * Funcion que obtiene la configuracion del informe con la lista de medidas que se tienen que
     * consultar en el PI.
     */
    public static void getMeasureConfig(List vecMeasure,SortedMap sInfo,CenMamReportData data) throws GcqsQuerySystemException, InvalidRequest, SQLException
    {
        List queryNumberOne = null;
        Iterator iterator = null;
        Object[] record = null;
        
        // Query-system method name. Its single parameter row is the current central and the report
        // type id as text, both read from data.
        String strMethod = "CENMAM_MEA_OBTAIN_MEASURE_REPORT_METHOD";
        Object[][] obQueryValue =  new Object[1][2];
        // Establecemos los datos para hacer la consulta
        obQueryValue[0][0] = data.getCentral();
        obQueryValue[0][1] = data.getCenmamTypeReports().getIdTypeReport()+"";

        // Ejecutamos el metodo "generico" que ejecuta la consulta dinamica.
        List vecQS = CenMamVerifications.callQuerySystem(obQueryValue, strMethod, data.getCenRqHeaderData().getUser().getName(), data.getCenRqHeaderData().getLanguage().getLanguageCode(), data.getCenRqHeaderData().getCountry().getCountryCode(), data.getCenRqHeaderData().getUser().getId(), data.getCenRqHeaderData().getProfile().getId(), data.getCenRqHeaderData().getErrBundle(), data.getCenRqHeaderData().getConn());
        // A null result leaves both outputs unchanged, which the caller treats as no measures.
        // Otherwise only the first result set is read.
        if (vecQS != null)
        {
            queryNumberOne = (List)vecQS.get(0);
            iterator = queryNumberOne.iterator();
            CenMamDataConfReport objConfReport = null;            
            // Recorremos la respuesta de la query
            while (iterator.hasNext())
            {
                objConfReport = new CenMamDataConfReport();
                record = (Object[])iterator.next();
                // Rellenamos el objeto con los datos.
                objConfReport.setCodElement(record[0] + "");
                // Columns are taken by position: 0 element code, 1 description, 2 order, 3 measure
                // code, 4 unit description. All become text, so a null shows as the text null.
                objConfReport.setDescription(record[1] + "");
                objConfReport.setOrden(record[2] + "");
                objConfReport.setCodMeasure(record[3] + "");
                objConfReport.setDesUnit(record[4] + "");
                // The order column must parse as a long, or NumberFormatException ends the report.
                // Two rows with the same order keep only the later one in sInfo, while vecMeasure
                // still lists both codes.
                vecMeasure.add(objConfReport.getCodMeasure());
                sInfo.put(new Long(objConfReport.getOrden()), objConfReport);
            }
        }        
    }
    
    /**
     * Funcion que obtiene la lista de medidas del informe JCL que se tienen que
     * consultar en el PI.
     */
    public static void getMeasureConfigJCL(List vecMeasure,CenMamReportData data) throws GcqsQuerySystemException, InvalidRequest, SQLException
    {
        List queryNumberOne = null;
        Iterator iterator = null;
        Object[] record = null;
        
        // Same parameters and row positions as getMeasureConfig but a different query-system
        // method. Only position 3 is collected, which callPIJCL then resolves as an ID_MEASURE.
        String strMethod = "CENMAM_MEA_OBTAIN_MEASURE_JCL_REPORT_MTD";
        Object[][] obQueryValue =  new Object[1][2];
        // Establecemos los datos para hacer la consulta
        obQueryValue[0][0] = data.getCentral();
        obQueryValue[0][1] = data.getCenmamTypeReports().getIdTypeReport()+"";

        // Ejecutamos el metodo "generico" que ejecuta la consulta dinamica.
        List vecQS = CenMamVerifications.callQuerySystem(obQueryValue, strMethod, data.getCenRqHeaderData().getUser().getName(), data.getCenRqHeaderData().getLanguage().getLanguageCode(), data.getCenRqHeaderData().getCountry().getCountryCode(), data.getCenRqHeaderData().getUser().getId(), data.getCenRqHeaderData().getProfile().getId(), data.getCenRqHeaderData().getErrBundle(), data.getCenRqHeaderData().getConn());
        if (vecQS != null)
        {
            queryNumberOne = (List)vecQS.get(0);
            iterator = queryNumberOne.iterator();
            CenMamDataConfReport objConfReport = null;            
            // Recorremos la respuesta de la query
            while (iterator.hasNext())
            {
                objConfReport = new CenMamDataConfReport();
                record = (Object[])iterator.next();
                // Rellenamos el objeto con los datos.
                objConfReport.setCodElement(record[0] + "");
                objConfReport.setDescription(record[1] + "");
                objConfReport.setOrden(record[2] + "");
                objConfReport.setCodMeasure(record[3] + "");
                objConfReport.setDesUnit(record[4] + "");
                // Duplicates are kept, so a repeated value leads to a repeated reading call in
                // callPIJCL.
                vecMeasure.add(objConfReport.getCodMeasure());
            }
        }        
    }
    
    /**
     * Funcion que genera el Fichero del Informe.
     */
    public static void generarFilePI(StringBuffer fileText, Hashtable hMeasures,SortedMap hPeriods,SortedMap sInfo, CenMamReportData data) throws CenBusinessRuleException, SQLException
    {
        CenMamDataConfReport objConfReport = null;
        Date dtPeriodo = null;
        Iterator keyPeriods = null;
        Iterator keyInfor = null;
        // Rows follow the hPeriods key order (ascending dates). Within a row, columns follow the
        // sInfo key order (ascending order column), not the order of vecMeasure.
        keyPeriods = hPeriods.keySet().iterator();
        String mask = "";
        Hashtable hAux = null;
        String strValue = null;
        Double ldValue = null;
        CenMamInfoBdm oInfoValue = null;
        Long keyInfo = null;
        int numParam = 0;
        Log.getInstance().trace("Generando Fichero...");
        // Recorremos los periodos para sacar la información ordenada.
        while (keyPeriods.hasNext())
        {
            // numParam counts the value columns of the current row from 1; it is used only by the
            // special mask rule below.
            numParam = 0;
            long idReport = data.getCenmamTypeReports().getIdTypeReport();
            dtPeriodo = (Date)keyPeriods.next();
            Log.getInstance().trace("Fecha: " + SQLLanguageHelper.simpleDateToFullString(new java.util.Date(dtPeriodo.getTime())));
            keyInfor = sInfo.keySet().iterator();
            // The date mask falls back to the shared default when the report type has none or an
            // empty one. Each row starts with the formatted period date and a separator.
            mask = CenMamShared.getMAMDefaultMaskDate();
            if (data.getCenmamTypeReports().getMascaraDate() != null && !data.getCenmamTypeReports().getMascaraDate().equals(STRING))
            {
                mask = data.getCenmamTypeReports().getMascaraDate();
            }
            fileText.append(CenMamDateHelper.convertDateToString(dtPeriodo, mask));
            fileText.append(data.getCenmamTypeReports().getSeparator());
            while (keyInfor.hasNext())
            {
                numParam ++;
                keyInfo = (Long)keyInfor.next();
                Log.getInstance().trace("keyInfo: " + keyInfo);
                objConfReport = (CenMamDataConfReport)sInfo.get(keyInfo);
                Log.getInstance().trace("Medida: " + objConfReport.getCodMeasure());

                // obtenemos las mediciones
                if (hMeasures.containsKey(objConfReport.getCodMeasure()))
                {
                    // A cell has three outcomes. When the measure has no readings at all, or has
                    // none for this period, the shared null-report constant is printed. A reading
                    // present with a null value prints an empty field.
                    hAux = (Hashtable)hMeasures.get(objConfReport.getCodMeasure());
                    if (hAux.containsKey(dtPeriodo))
                    {
                        oInfoValue = null;
                        oInfoValue = (CenMamInfoBdm)hAux.get(dtPeriodo);
                        if (oInfoValue == null)
                        {
                            ldValue= null;
                        }
                        else
                        {
                            ldValue = oInfoValue.getValue();
                        }
                        if (ldValue == null)
                        {
                            strValue = "";
                        }
                        else if (data.getCenmamTypeReports().getMascara() != null && !data.getCenmamTypeReports().getMascara().equals(STRING))
                        {
                            // Only when a report mask is set: for the three report types returned
                            // by getMamReportSagunFoco1 to 3, value columns 6 to 9 use
                            // getMamReportSagunMaskNumber instead of the report mask. For example,
                            // the sixth measure in order gets the special mask and the fifth keeps
                            // the report's.
                            if ((idReport == Long.parseLong(CenMamShared.getMamReportSagunFoco1())  ||
                                    idReport == Long.parseLong(CenMamShared.getMamReportSagunFoco2()) ||
                                    idReport == Long.parseLong(CenMamShared.getMamReportSagunFoco3())
                                    ) && numParam >= 6 && numParam <= 9)
                            {
                                strValue = CenMamGenerateReportHelper.applyMaskToNumber(ldValue.doubleValue() + "",CenMamShared.getMamReportSagunMaskNumber() ,data.getCenmamTypeReports().getSepDecimal().charAt(0),data.getCenmamTypeReports().getSepGrouping().charAt(0));
                            }
                            else
                            {
                                strValue = CenMamGenerateReportHelper.applyMaskToNumber(ldValue.doubleValue() + "",data.getCenmamTypeReports().getMascara(),data.getCenmamTypeReports().getSepDecimal().charAt(0),data.getCenmamTypeReports().getSepGrouping().charAt(0));
                            }
                        }
                        else 
                        {
                            // Without a mask, the number is printed with Java's default double
                            // text, for example 12.5, or 1.0E-4 for 0.0001.
                            strValue = ldValue.doubleValue() + "";
                        }                                                                
                    }
                    else
                    {
                        Log.getInstance().trace("La fecha no existe en la hashtable");
                        strValue =  CenMamShared.getMAMCteValueNullReport();
                    }                                        
                    fileText.append(strValue);
                    fileText.append(data.getCenmamTypeReports().getSeparator());
                }
                else
                {
                    Log.getInstance().trace("No se ha obtenido medici\u00f3n de la medida");
                    fileText.append(CenMamShared.getMAMCteValueNullReport());
                    fileText.append(data.getCenmamTypeReports().getSeparator());
                }
            }
            // Every value cell, the last included, is followed by the separator before RETURN ends
            // the row.
            fileText.append(RETURN);
        }
    }
    
    /**
     * Funcion que genera el Fichero del Informe.
     */
    public static void generarFilePIVal(StringBuffer fileText, Hashtable hMeasures,SortedMap hPeriods,SortedMap sInfo, CenMamReportData data) throws CenBusinessRuleException, SQLException
    { 
        Date dtPeriodo = null;
        Calendar calHour = null;
        Iterator keyPeriods = null;
        Iterator keyInfor = null;
        List vPeriodos = null;
        calHour = Calendar.getInstance();
        // vPeriodos gathers consecutive period dates until one whose minute is 50, which closes
        // the group. The group is then printed once for each configured measure; with ten-minute
        // periods, 10:00 through 10:50 form one group of six.
        vPeriodos = new ArrayList(6);
        boolean isNextCycle = false;
        keyPeriods = hPeriods.keySet().iterator();
        while (keyPeriods.hasNext())
        {
            dtPeriodo = (Date)keyPeriods.next();
            calHour.setTimeInMillis(dtPeriodo.getTime());            
            if (calHour.get(Calendar.MINUTE) == 50)
            {
                isNextCycle = true;                
            }
            else
            {
                isNextCycle = false;
            }
            vPeriodos.add(dtPeriodo);                        
            if (isNextCycle)
            {
                keyInfor = sInfo.keySet().iterator();                
                while (keyInfor.hasNext())
                {
                    // The line-break flag is false only for the last measure of a group closed by
                    // the very last period. This keeps the text from ending with a line break
                    // written here.
                    printPIValData(fileText,hMeasures,vPeriodos,sInfo,data,(Long)keyInfor.next(),keyPeriods.hasNext() || keyInfor.hasNext());
                }
                // A new list starts the next group; the printed dates are not carried over.
                vPeriodos = new ArrayList(6);
            }                                                            
        }  
        // If the last period did not close a group, the leftover dates are printed the same way,
        // with only the measure iterator deciding the final line break. With no periods at all the
        // leftover group is empty and nothing is written.
        if (!isNextCycle)
        {
            // Vaciar ultimo valor
            keyInfor = sInfo.keySet().iterator();
            while (keyInfor.hasNext())
            {
                Long keyInfo = null;
                keyInfo = (Long)keyInfor.next();
                printPIValData(fileText,hMeasures,vPeriodos,sInfo,data,keyInfo,keyInfor.hasNext());
            }
        }
    }
    
    /**
     * Funcion que genera el Fichero del Informe PI con validacion.
     */
    private static void printPIValData(StringBuffer fileText, Hashtable hMeasures,List vPeriodos,SortedMap sInfo, CenMamReportData data,Long keyInfo,boolean isNewLine) throws CenBusinessRuleException, SQLException
    { 
        String strPropertyCV = "";
        Date dtPeriodo = null;
        CenbdmMedidas oMedidaBDM = null;
        CenMamDataConfReport objConfReport = null;
        // hMeasureBDM is created per call, so the BDM measure is read once per group and measure
        // rather than once per file.
        Hashtable hMeasureBDM = new Hashtable();
        Hashtable hAux = null;
        String strValue = null;
        Double ldValue = null;
        CenMamInfoBdm oInfoValue = null;
        // The first characters of the decimal and grouping separator settings are taken once per
        // call, so both settings must be non-empty.
        char sepDecimal = data.getCenmamTypeReports().getSepDecimal().charAt(0);
        char sepGrouping = data.getCenmamTypeReports().getSepGrouping().charAt(0);
        // hDesValCodes is passed to every obtainCVMeasurementes call for the lines of this group
        // and measure.
        Hashtable hDesValCodes = new Hashtable();
        // One line per period of the group: date, description, value, unit, PI flag, validation
        // code and element code. Each field except the element code is followed by the separator.
        for (int i=0;i<vPeriodos.size();i++)
        { 
            dtPeriodo = (Date)vPeriodos.get(i);              
            // obtenemos el formato de fecha.
            String mask = CenMamShared.getMAMDefaultMaskDate();
            if (data.getCenmamTypeReports().getMascaraDate() != null && !data.getCenmamTypeReports().getMascaraDate().equals(STRING))
            {
                mask = data.getCenmamTypeReports().getMascaraDate();
            }
            fileText.append(CenMamDateHelper.convertDateToString(dtPeriodo, mask));
            fileText.append(data.getCenmamTypeReports().getSeparator());
            // Obtenemos el cod. elemento, el cod. medida y la descripcion.
            objConfReport = (CenMamDataConfReport)sInfo.get(keyInfo);           
            // Obtenemos datos de la medida de BDM.
            oMedidaBDM = getMedidaBDM(objConfReport.getCodMeasure(), hMeasureBDM,data.getCenRqHeaderData().getConn());
            // A missing BDM measure is only logged. The line is still written, and its
            // validation-code field is decided further down.
            if (oMedidaBDM == null)
            {                
                Log.getInstance().trace("La medida de BDM no existe: " + keyInfo);
            }
            fileText.append(objConfReport.getDescription());
            fileText.append(data.getCenmamTypeReports().getSeparator());
            // obtenemos las mediciones
            if (hMeasures.containsKey(objConfReport.getCodMeasure()))
            {
                // If the measure has no readings at all, only an empty value field and its
                // separator follow the description. Unit, flag, validation code and element code
                // are then left out of the line.
                hAux = (Hashtable)hMeasures.get(objConfReport.getCodMeasure());
                if (hAux.containsKey(dtPeriodo))
                {
                    oInfoValue = null;
                    oInfoValue = (CenMamInfoBdm)hAux.get(dtPeriodo);
                    if (oInfoValue == null)
                    {
                        ldValue= null;
                    }
                    else
                    {
                        ldValue = oInfoValue.getValue();
                    }
                    // A reading whose value is null prints an empty value field but keeps its PI
                    // flag below.
                    if (ldValue == null)
                    {
                        strValue = STRING;
                    }
                    else if (data.getCenmamTypeReports().getMascara() != null && !data.getCenmamTypeReports().getMascara().equals(STRING))
                    {
                        strValue = CenMamGenerateReportHelper.applyMaskToNumber(ldValue.doubleValue() + STRING,data.getCenmamTypeReports().getMascara(),sepDecimal,sepGrouping);
                    }
                    else 
                    {
                        strValue = ldValue.doubleValue() + STRING;
                    }                                                                
                }
                else
                {
                    // A missing period reading leaves oInfoValue and ldValue null. The flag field
                    // is then empty and the validation code comes from the null-value property.
                    Log.getInstance().trace("La fecha no existe en la hashtable");
                    oInfoValue = null;
                    ldValue = null;
                    strValue =  STRING;
                }
                fileText.append(strValue);
                fileText.append(data.getCenmamTypeReports().getSeparator());
                fileText.append(objConfReport.getDesUnit());
                fileText.append(data.getCenmamTypeReports().getSeparator());
                // With no reading object, the flag field is left empty by writing only its
                // separator.
                if (oInfoValue == null)
                {
                    fileText.append(data.getCenmamTypeReports().getSeparator());
                }
                else
                {
                    fileText.append(oInfoValue.getFlagPi());
                    fileText.append(data.getCenmamTypeReports().getSeparator());
                }
                // Obtener el flag de CV.
                if (oMedidaBDM == null && ldValue != null)
                {
                    // With no BDM measure but a non-null value, the code field is empty. With a
                    // null value, obtainCVMeasurementes is still called and returns the null-value
                    // code without touching the BDM limits.
                    strPropertyCV = STRING;
                }
                else
                {
                    strPropertyCV = obtainCVMeasurementes(oMedidaBDM, ldValue,data.getCenRqHeaderData().getConn(), hDesValCodes, data.getCenmamTypeReports().getIdNode());
                }
                fileText.append(strPropertyCV);
                fileText.append(data.getCenmamTypeReports().getSeparator());
                fileText.append(objConfReport.getCodElement());
            }
            else
            {
                Log.getInstance().trace("No se ha obtenido medici\u00f3n de la medida " + objConfReport.getCodMeasure() + " en la fecha " + dtPeriodo);
                fileText.append(STRING);
                fileText.append(data.getCenmamTypeReports().getSeparator());
            }
            // A line break follows every line of the group except the last one when isNewLine is
            // false.
            if (isNewLine || i != vPeriodos.size()-1)
            {
                fileText.append(RETURN);
            }
        }
    }
    
    /**
     * Funcion que obtiene el codigo de validacion de la medicion segun los limites de la medida de BDM.
     */
    public static String obtainCVMeasurementes(CenbdmMedidas oMedidaBDM,Double ldValue,Connection conn,Hashtable hDesValCodes,String strNode) throws CenBusinessRuleException, SQLException
    { 
        String strPropertyCV = STRING;
        long idCode = 0;
        String desCode = STRING;
        // CODIGOS DE VALIDACION.
        if (ldValue == null)
        {
             // A null value selects the null-value property and never reads the measure's limits.
             strPropertyCV = CenMamShared.getProperty_cv_report_cma_null();
        }
        else if (ldValue>oMedidaBDM.getValorMax() || ldValue<oMedidaBDM.getValorMin())
        {
             // Values outside getValorMin and getValorMax select the not-valid property, and the
             // bounds themselves count as valid. With limits 0 and 100, 100 is valid and 100.1 is
             // not.
             strPropertyCV = CenMamShared.getProperty_cv_report_cma_not_valid();
        }
        else
        {
            strPropertyCV = CenMamShared.getProperty_cv_report_cma_valid();
        }
        // Obtenemos el valor de la propiedad q vien por parametro.
        idCode = CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(strPropertyCV), conn);
        // Obtenemos el valor del CV
        desCode = CenMamValidationCodesHelper.readCodFromIdValCode(new Long(idCode), strNode, hDesValCodes);
        // The chosen property text must parse as a long. It is turned into a validation-code id,
        // and then into that code's text for the given node, with hDesValCodes passed along.
        return desCode + STRING;
    }
    
    /**
     * Funcion que obtiene la medida de BDM, guardandola en la tabla para no volver a leerla.
     */
    public static CenbdmMedidas getMedidaBDM(String keyInfo, Hashtable hMeasureBDM,Connection conn) throws SQLException
    {
        CenbdmMedidas oMedidaBDM = null;
        // The measure is looked up by its code text. On first use the row is read with that code
        // as a Long, so the code must be numeric, and the row is then stored for later calls that
        // use the same table.
        if (hMeasureBDM.containsKey(keyInfo))
        {
            oMedidaBDM = (CenbdmMedidas)hMeasureBDM.get(keyInfo);
        }
        else
        {
            oMedidaBDM = CenbdmMedidas.read(conn,new Long(keyInfo));
            hMeasureBDM.put(keyInfo, oMedidaBDM);
        }
        return oMedidaBDM;
    }
    
    
    /**
     * Funcion que lanza los procesos que tienen que generar el fichero.
     */
    public static List generateAllFileDay(CenMamReportData data) throws InvalidRequest, SQLException, GcqsQuerySystemException, CenBusinessRuleException
    { 
        CenMamReportGenerateSendHelper oGenerateSend = new CenMamReportGenerateSendHelper();
        // Returns two lists: file contents at index 0 and file names at index 1, both filled by
        // CenMamGenerateReportSPICEHistoryHelper.obtainFiles across all centrals. Both lists are
        // present even when no central is found.
        List vecData = new ArrayList();
        List lFile = new ArrayList();
        List lFileName = new ArrayList();
        Iterator icentral = null;
        Object[] record = null;
        String sBegin = STRING, sEnd = STRING;
        //Obtenemos todas las centrales
        icentral = CenMamGenerateReportHelper.obtainCentrals(data);
        if (icentral != null && icentral.hasNext())
        {
            while (icentral.hasNext())
            {
                record = (Object[])icentral.next();
                String central = record[0] + "";
                Log.getInstance().trace("Central: " + central);
                data.setCentral(central);
                // obtenemos las fechas de inicio y fin.
                sBegin = oGenerateSend.getDate(data.getTFechaIni(),true);
                sEnd = oGenerateSend.getDate(data.getTFechaFin(),false);
                data.setFechaIni(sBegin);
                data.setFechaFin(sEnd);
                // obtenemos los datos que tiene que haber en cada fichero.
                CenMamGenerateReportSPICEHistoryHelper.obtainFiles(data, lFile,lFileName);
            }   
        }
        vecData.add(lFile);
        vecData.add(lFileName);
        return vecData;
    }
    
    /**
     * Funcion que obtiene los datos de la "Consulta Dinamica".
     */
    public static List obtainMeasurement(CenMamReportData data) throws SQLException, InvalidRequest, GcqsQuerySystemException , CenBusinessRuleException
    {
        String strMethod = "CENMAM_MEA_OBTAIN_MEASUREMENTS_UNTIL_DAY_QUERY";
        // The 14 parameters are positional: central, report type id and start text at 0 to 2.
        // Shared period codes fill positions 3 to 6 and 8 to 12, the end text sits at 7, and a
        // flag at 13.
        Object[][] obQueryValue =  new Object[1][14];
        // Establecemos los datos para hacer la consulta
        obQueryValue[0][0] = data.getCentral();
        obQueryValue[0][1] = data.getCenmamTypeReports().getIdTypeReport() + "";
        obQueryValue[0][2] = data.getFechaIni();
        obQueryValue[0][3] = CenMamShared.getTwoHoursPeriod();
        obQueryValue[0][4] = CenMamShared.getHoursPeriod();
        obQueryValue[0][5] = CenMamShared.getDayPeriod();
        obQueryValue[0][6] = CenMamShared.getMinutePeriod();
        obQueryValue[0][7] = data.getFechaFin();
        obQueryValue[0][8] = CenMamShared.getMonthPeriod();
        obQueryValue[0][9] = CenMamShared.getSixMonthPeriod();
        obQueryValue[0][10] = CenMamShared.getSixMonthMeteoPeriod();
        obQueryValue[0][11] = CenMamShared.getYearPeriod();
        obQueryValue[0][12] = CenMamShared.getYearMeteoPeriod();
        // getNullCorrected true sends the text 0 and false sends 1.
        obQueryValue[0][13] = (data.getCenmamTypeReports().getNullCorrected() ? 0 : 1)+"";
        // Ejecutamos el metodo "generico" que ejecuta la consulta dinamica.
        List vecQS = CenMamVerifications.callQuerySystem(obQueryValue, strMethod, data.getCenRqHeaderData().getUser().getName(), data.getCenRqHeaderData().getLanguage().getLanguageCode(), data.getCenRqHeaderData().getCountry().getCountryCode(), data.getCenRqHeaderData().getUser().getId(), data.getCenRqHeaderData().getProfile().getId(), data.getCenRqHeaderData().getErrBundle(), data.getCenRqHeaderData().getConn());
        // The raw result goes back unchanged; obtainDataFile and generateFileText use only its
        // first result set.
        return vecQS;
    }
    /**
     * Funcion que invoca a los metodos que generan el Spice.
     */
    public static List generateFileMeasureSpice(CenMamReportData data) throws InvalidRequest, SQLException, GcqsQuerySystemException, BusinessRuleException
    { 
        List vecData = new ArrayList();
        Iterator iCentrals = null;
        // obtenemos las centrales
        Object[] record = null;
        StringBuffer file = new StringBuffer();
        // Obtenemos el listado de las centrales
        iCentrals = CenMamGenerateReportHelper.obtainCentrals(data);
        if (iCentrals != null && iCentrals.hasNext())
        {
            while (iCentrals.hasNext())
            {
                record = (Object[])iCentrals.next();
                String central = record[0] + "";
                Log.getInstance().trace("CENTRAL: " + central);
                // para cada central tenemos que obtener los datos necesarios para
                // crear el fichero.
                data.setCentral(central);
                // The per-central work is done by
                // CenMamGenerateReportSPICEHelper.obtainDataSpiceFile on the shared buffer.
                // Otherwise this matches generateFile, including the final RETURN and the empty
                // list when no central is found.
                CenMamGenerateReportSPICEHelper.obtainDataSpiceFile(data, file);
            }
            file.append(RETURN);
            vecData.add(file);
        }
        return vecData;
    }

    /**
     * Funcion que genera los ficheros de cada estacion/foco de las centrales y los envia por mail.
     */
    public static List generateFilesPrinAst(CenMamReportData data) throws InvalidRequest, SQLException, GcqsQuerySystemException, BusinessRuleException
    { 
        // generateAllFile starts true. It turns false when there are no centrals, a central has no
        // elements, any element reports NO_OK, or any result lacks a file name. Only this flag is
        // returned, as a Boolean in a one-element list.
        boolean generateAllFile = true;
        // resultGenerate keeps the last status read. An element whose result list is empty reuses
        // the status of the element before it, which is OK for the first one.
        String resultGenerate = OK;
        List vecResult = null;
        List vecData = new ArrayList();
        Iterator iCentrals = null;
        String central = STRING;
        Object[] record = null;
        StringBuffer file = null;
        List nameFiles = new ArrayList();
        List vecFiles = new ArrayList();
        String strConcatMsg = null;
        // The bundle is loaded once, before any central, from the configured language and country.
        ResourceBundle bundleError = obtainResource();
        // obtenemos las centrales
        iCentrals = CenMamGenerateReportHelper.obtainCentrals(data);        
        new CenMamGenerateReportPrincAstuHelper();
        // Obtenemos el listado de todos los elementos que necesitamos para cada central.
        Iterator iRepElements = null;
        Object[] record2 = null;
        if (iCentrals != null && iCentrals.hasNext())
        {
            while (iCentrals.hasNext())
            {
                record = (Object[])iCentrals.next();
                central = record[0] + "";
                Log.getInstance().trace("CENTRAL: " + central);
                // para cada central tenemos que obtener los datos necesarios para
                // crear el fichero.
                data.setCentral(central);
                // As in generateFileMeasurePIJCL, the report type id is set to the
                // getMAMXuntaReportType value before obtainElements is called, and it stays
                // changed on the caller's type object.
                data.getCenmamTypeReports().setIdTypeReport(Long.parseLong(CenMamShared.getMAMXuntaReportType()));
                // The file and name lists are reset for each central, so each mail carries only
                // that central's files.
                vecFiles = new ArrayList();
                nameFiles = new ArrayList();
                iRepElements = CenMamGenerateReportHelper.obtainElements(data);
                if (iRepElements != null && iRepElements.hasNext())
                {
                    while (iRepElements.hasNext())
                    {
                        // Each element gets its own buffer, and its id is stored in data before
                        // generateReportPrincAstu runs.
                        file = new StringBuffer();
                        record2 = (Object[])iRepElements.next();
                        String idRepElement = record2[0] + "";
                        Log.getInstance().trace("Estaci\u00f3n/Foco: " + idRepElement);
                        // Insertar los idRepElement en los datos.
                        data.setIdRepElement(new Long(idRepElement));
                        vecResult = CenMamGenerateReportPrincAstuHelper.generateReportPrincAstu(data, file);
                        if (vecResult.size()>0) resultGenerate = (String)vecResult.get(0);
                        if (resultGenerate.equals(NO_OK))
                        {
                            // A failed file is not added, but its name, if returned, still is.
                            // vecFiles and nameFiles can therefore differ in length.
                            generateAllFile = false;
                        }
                        else
                        {
                            // Si se ha generado el fichero lo metemos en los datos a enviar al mail.
                            vecFiles.add(file);
                        }
                        if (vecResult.size()>1)
                        {
                            // Guardamos el nombre del fichero.
                            nameFiles.add((String)vecResult.get(1));
                        }
                        else
                        {
                            generateAllFile = false;
                        }                        
                    }
                }
                else
                {
                    generateAllFile = false;
                }
                // Implementacion para enviar un mail
                if (CenMamShared.getActiveSendMailReportBatch())
                {
                    // When batch report mail is active, a mail is sent for each central, even one
                    // with no files. Its message ends with the bundle text for validated or for
                    // temporary data.
                    if (data.isDataValidate())
                    {
                        strConcatMsg = " " + bundleError.getString(VALIDATED_DATA);
                    }
                    else
                    {
                        strConcatMsg = " " + bundleError.getString(TEMPORARY_DATA);
                    }
                    CenMamGenerateReportJCL.sendMail(data, vecFiles,nameFiles,strConcatMsg);
                }
            }
        }
        else
        {
            generateAllFile = false;
        }
        // The flag is the only content of the result; the file buffers themselves are passed on
        // only through the mail.
        vecData.add(new Boolean(generateAllFile));
        return vecData;
    }
    
    /**
     * Funcion que obtiene el fichero de recursos para el idioma y pais configurados.
     */
    private static ResourceBundle obtainResource()
    {
        String strLanguage = null;
        String strCountry = null;
        Country country = null;
        Language language = null;
        // Obtenemos los datos para la generacion de los ficheros
        strLanguage = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _LANGUAGE_CODE);
        strCountry = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _COUNTRY_CODE);
        country = new Country(); country.setCountryCode(strCountry);
        // The bundle base name is fixed. ResourceBundle falls back to less specific locales when
        // no exact match exists, and throws MissingResourceException when none is found.
        language = new Language(); language.setLanguageCode(strLanguage);
        // Obtenemos el fichero de propiedades para el language y pais que han especificado.
        return ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenMamResourceBundle", new Locale(language.getLanguageCode(), country.getCountryCode()));
    }
}
