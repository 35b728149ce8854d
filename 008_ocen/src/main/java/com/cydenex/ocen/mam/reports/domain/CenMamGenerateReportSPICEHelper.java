package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulaHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.mam.common.domain.CenMamDateHelper;
import com.cydenex.ocen.mam.common.domain.CenMamFormatHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.domain.CenMamInfoBdm;
import com.cydenex.ocen.mam.measures.domain.CenMamInterfazBdm;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.evaluator.JEP;

import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Builds the SPICE report text. For each central it reads the configured measures and formulas and
 * gathers their values per period, keyed by timestamp. Multiplied measures and formulas are
 * derived from the net load, which is the first measure. It then writes one line per period with
 * the date, the GMT hour and the mandatory values.
 */
public class CenMamGenerateReportSPICEHelper
{

    public static final String STRING = "";
    /**
     * Start and end dates of the request must match this pattern: day first, 24-hour clock.
     */
    private static final String FECHAFORMATO = "dd-MM-yyyy HH:mm";

   
    /**
     * Obtiene los datos para rellenar el fichero.
     *
     * @param data . Contiene los datos de la peticion.
     * @return List
     * @throws InvalidRequest
     * @throws SQLException
     * @throws GcqsQuerySystemException
     * @throws BusinessRuleException
     */
    public static List generateFileMeasureSpice(CenMamReportData data) throws InvalidRequest, SQLException, GcqsQuerySystemException, BusinessRuleException
    {
        // All centrals append to one shared buffer. The result holds that single buffer, or is
        // empty when there are no centrals.
        List vecData = new ArrayList();
        Iterator iCentrals = null;
        Object[] record = null;
        StringBuffer file = new StringBuffer();

        iCentrals = CenMamGenerateReportHelper.obtainCentrals(data);

        if (iCentrals != null && iCentrals.hasNext())
        {

            while (iCentrals.hasNext())
            {
                record = (Object[]) iCentrals.next();
                String central = record[0] + "";
                Log.getInstance().trace("CENTRAL: " + central);
                // The request data is changed in place, so later steps read the current central.
                data.setCentral(central);
                obtainDataSpiceFile(data, file);

            }
            vecData.add(file);
        }

        return vecData;
    }

    /**
     * Metodo que genera un fichero
     *
     * @param data . Contiene los datos de la peticion.
     * @param fileText
     * @throws GcqsQuerySystemException
     */
    public static void obtainDataSpiceFile(CenMamReportData data, StringBuffer fileText) throws GcqsQuerySystemException, SQLException, InvalidRequest, BusinessRuleException
    {

        Date dtBegin = null;
        Date dtEnd = null;
        Date dtBeginSun = null;
        Date dtEndSun = null;
        Calendar cConver = null;
        List vecMeasure = new ArrayList();
        List vecMeasureMul = new ArrayList();
        List vecFormula = new ArrayList();
        List vecFormulaMul = new ArrayList();
        List vecByOrder = new ArrayList();
        SortedMap hPeriods = new TreeMap();
        HashMap hMeasures = new HashMap();
        Map hParamMandatory = new HashMap();

        int dias;

        cConver = Calendar.getInstance();
        //Pone las fechas obtenidas por pantalla
        dtBegin = CenMamDateHelper.convertStringToDate(data.getFechaIni(), FECHAFORMATO);
        dtEnd = CenMamDateHelper.convertStringToDate(data.getFechaFin(), FECHAFORMATO);
        //Pone la fecha con descuento de hora sumada
        dtEndSun = CenMamDateHelper.subtractHour(dtEnd);
        dtEnd = CenMamDateHelper.obtainDateLag(dtEndSun, true);

        //N de periodos del rango en negativo para restarlo a la fecha de fin
        dias = -1 * new Long(data.getObSend().getNPeriodsRange()).intValue();
        cConver.setTimeInMillis(dtEndSun.getTime());
        cConver.add(Calendar.DATE, dias); //dias negativo --> le resto al dia de Fin

        dtBeginSun = new java.sql.Date(cConver.getTimeInMillis());
        dtBegin = CenMamDateHelper.obtainDateLag(dtBeginSun, true);

        Log.getInstance().trace("Fecha de INICIO del informe SPICE: " + new java.sql.Timestamp(dtBegin.getTime()).toString());
        Log.getInstance().trace("Fecha de FIN del informe SPICE: " + new java.sql.Timestamp(dtEnd.getTime()).toString());

        Log.getInstance().trace("Fecha de INICIO HORA SOLAR del informe SPICE: " + new java.sql.Timestamp(dtBeginSun.getTime()).toString());
        Log.getInstance().trace("Fecha de FIN HORA SOLAR del informe SPICE: " + new java.sql.Timestamp(dtEndSun.getTime()).toString());
        // The configuration lists are filled in place and must be empty on entry.
        getMeasureConfigSpice(vecMeasure, vecMeasureMul, vecFormula, vecFormulaMul, vecByOrder, data, hParamMandatory);
        printSpiceQueryData(vecMeasure, vecMeasureMul, vecFormula, vecFormulaMul);
        // With no plain measures there is no load or period map, so nothing is written for this
        // central.
        if (vecMeasure != null && !vecMeasure.isEmpty())
        {
            hPeriods = processFirstQueryData(vecMeasure, dtBegin, dtEnd, data, hMeasures);

            // The first id of the first query is taken as the net load. Steps two to four read the
            // load's per-period map, so processFirstQueryData must run first. If the load has no
            // values at all, the multiplied measures and formulas get no map and are written as 0.
            processSecondQueryData(vecMeasureMul, dtBegin, data, hMeasures, hPeriods, vecMeasure.get(0).toString());

            processThirdQueryData(vecFormula, data, hMeasures, hPeriods, vecMeasure.get(0).toString());

            processFourthQueryData(vecFormulaMul, data, hMeasures, hPeriods, vecMeasure.get(0).toString());

            Log.getInstance().trace("Generando Fichero ....");

            generateFileSpice(fileText, hPeriods, hMeasures, vecByOrder, data, hParamMandatory);

            hMeasures = null;
            hPeriods = null;
        }
        else
            Log.getInstance().trace("No se han encontrado medidas...");
    }

    /**
     * Imprime en el log los datos obtenidos al leer de la configuracion del SPICE
     *
     * @param vecMeasure . Vector con medidas
     * @param vecMeasureMul . Vector con medidas a las que se le multiplica la carga
     * @param vecFormula . Vector con formulas
     * @param vecFormulaMul . Vector con formulas a las que se le multiplica la carga
     */
    private static void printSpiceQueryData(List vecMeasure, List vecMeasureMul, List vecFormula, List vecFormulaMul)
    {

        Log.getInstance().trace("Se obtienen los siguientes datos de la configuraci\u00f3n del SPICE");
        Log.getInstance().trace("Medidas con flg_mul_action = 0 y flg_origen_formula = 0");
        if (vecMeasure != null && !vecMeasure.isEmpty())
        {
            for (int i = 0; i < vecMeasure.size(); i++)
                Log.getInstance().trace("id_measure = " + vecMeasure.get(i));

        }
        Log.getInstance().trace("Medidas con flg_mul_action = 1 y flg_origen_formula = 0");
        if (vecMeasureMul != null && !vecMeasureMul.isEmpty())
        {
            for (int i = 0; i < vecMeasureMul.size(); i++)
                Log.getInstance().trace("id_measure = " + vecMeasureMul.get(i));

        }
        Log.getInstance().trace("F\u00f3rmulas con flg_mul_action = 0 y flg_origen_formula = 1");
        if (vecFormula != null && !vecFormula.isEmpty())
        {
            for (int i = 0; i < vecFormula.size(); i++)
                Log.getInstance().trace("id_formula = " + vecFormula.get(i));
        }
        Log.getInstance().trace("F\u00f3rmulas con flg_mul_action = 1 y flg_origen_formula = 1");
        if (vecFormulaMul != null && !vecFormulaMul.isEmpty())
        {
            for (int i = 0; i < vecFormulaMul.size(); i++)
                Log.getInstance().trace("id_formula = " + vecFormulaMul.get(i));
        }

    }

    /**
     * Genera el fichero con los valores obtenidos de PI
     *
     * @param fileText . Fichero para generar
     * @param hPeriods . Map con la estructura de todos los periodos en milisegundos.
     * @param hMeasures . Map con todos los datos de PI ordenados.
     * @param vecByOrder . Vector con los datos de la configuracion ordenados por el campo orden. 
     * @param data . Contiene los datos de la peticion.
     * @param hParamMandatory
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    private static void generateFileSpice(StringBuffer fileText, SortedMap hPeriods, HashMap hMeasures,
                                          List vecByOrder, CenMamReportData data, Map hParamMandatory) throws SQLException, CenBusinessRuleException
    {

        Iterator keyPeriod = null;
        java.sql.Timestamp tdate = null;
        String separator;

        separator = data.getCenmamTypeReports().getSeparator();

        //Obtengo los periodos
        keyPeriod = hPeriods.keySet().iterator();

        while (keyPeriod.hasNext())
        {

            //Obtiene el periodo
            Calendar calAux = Calendar.getInstance();
            // Period keys are shifted forward by one minute to get the instant under which values
            // are stored. checkData, storeMultIntoHashMap and storeEvalIntoHashMap apply the same
            // shift. Any change here must be made in all four places, or every lookup misses and
            // the file is filled with zeros.
            calAux.setTime((java.util.Date) keyPeriod.next());
            calAux.add(Calendar.MINUTE, 1);
            // Lookups must use java.sql.Timestamp. Timestamp.equals only matches other Timestamps,
            // so a plain java.util.Date key would never find the stored values.
            tdate = new java.sql.Timestamp(calAux.getTime().getTime());
            processDateParameters(tdate, fileText, data);

            for (int i = 0; i < vecByOrder.size(); i++)
            {
                // Only ids flagged as mandatory are written, in configured order, each preceded by
                // the separator. Ids not in the map are skipped, so the column count equals the
                // number of mandatory ids.
                if (hParamMandatory != null && hParamMandatory.containsKey(vecByOrder.get(i).toString()))
                {
                    fileText.append(separator);
                    processOtherData(vecByOrder.get(i).toString(), tdate, fileText, hMeasures, data);
                }
            }
            // The newline goes only between periods, so the text has no trailing newline.
            if (keyPeriod.hasNext())
                fileText.append('\n');

        }
    }


    /**
     * Procesa la fecha y la añade al fichero.
     * @param tdate . Fecha que va a procesar.
     * @param fileText . Fichero para generar
     * @param data . Contiene los datos de la peticion.
     * @throws CenBusinessRuleException
     */
    private static void processDateParameters(java.sql.Timestamp tdate, StringBuffer fileText, CenMamReportData data) throws CenBusinessRuleException
    {
        String separator;
        Calendar cal = Calendar.getInstance();
        StringBuffer strHour = new StringBuffer();
        Date dtSolar = null;

        separator = data.getCenmamTypeReports().getSeparator();

        //Estandariza el formato de la fecha para el fichero
        cal.setTimeInMillis(tdate.getTime());
        // Poner GMT como zona horaria
        cal.setTimeZone(TimeZone.getTimeZone("GMT"));
        dtSolar = new java.sql.Date(cal.getTimeInMillis());
        fileText.append(CenMamDateHelper.convertDateToString(dtSolar, data.getCenmamTypeReports().getMascaraDate(), true));
        fileText.append(separator);
        strHour.append(Integer.toString(cal.get(Calendar.HOUR_OF_DAY)));
        //Se añade un 0 si no tiene 2 digitos.
        if (strHour.length() == 1)
            strHour.insert(0, "0");
        fileText.append(strHour);

    }

    /**
     * Procesa las medidas que no son fechas.
     * @param idKey . Clave de este valor en el hash de medidas.
     * @param tDate . Fecha de la medicion que se va a tratar.
     * @param fileText . Fichero para generar
     * @param hMeasures . Map con los datos ya formateados
     * @param data . Contiene los datos de la peticion.
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    private static void processOtherData(String idKey, java.sql.Timestamp tDate, StringBuffer fileText,
                                         HashMap hMeasures, CenMamReportData data) throws SQLException, CenBusinessRuleException
    {

        HashMap hAux = (HashMap) hMeasures.get(idKey);
        String strValor = "";
        Double dValue = null;

        double dCero = 0;

        // A missing value is written as 0 through the same mask, so the column is never empty.
        if (hAux != null && hAux.containsKey(tDate))
        {
            dValue = (Double) hAux.get(tDate);
        }
        else
        {
            //Si el valor no existe me lo invento con 0.00
            Log.getInstance().trace("Error al procesar la clave: " + idKey + " tDate: " + tDate.toString() + " se escribe el valor: 0.00");
            dValue = new Double(dCero);
        }
        // Only the first character of each configured separator is used. An empty separator throws
        // StringIndexOutOfBoundsException.
        strValor = CenMamFormatHelper.applyMaskToNumber(dValue,
                                     data.getCenmamTypeReports().getMascara(),
                                     (data.getCenmamTypeReports().getSepDecimal()).charAt(0),
                                     (data.getCenmamTypeReports().getSepGrouping()).charAt(0));
        fileText.append(strValor);
    }

    /**
     * Procesa y coge los datos de las medidas que no se multiplican. Los mete en un SortedMap de fechas y lo devuelve.
     *
     * @param vecMeasure . Vector con las medidas.
     * @param dtBegin . Date con el inicio del periodo.
     * @param dtEnd . Date con el fin del periodo.
     * @param data . Contiene los datos de la peticion.
     * @param hMeasures . Map con todos los datos de PI ordenados.
     * @throws SQLException
     * @throws CenBusinessRuleException
     * @return SortedMap con todos los periodos.
     */
    private static SortedMap processFirstQueryData(List vecMeasure, Date dtBegin, Date dtEnd, CenMamReportData data,
                                                   HashMap hMeasures) throws SQLException, CenBusinessRuleException
    {

        Log.getInstance().trace("processFirstQueryData...");
        SortedMap hPeriods = new TreeMap();
        Calendar cAux = Calendar.getInstance();
        Date dtAuxBegin = null;
        Date dtAuxEnd = null;
        List vecDateStart = new Vector();

        vecDateStart.add(dtBegin);

        // The period window starts one minute before the begin. If that minute falls on the other
        // side of an hour change, one more hour is taken off.
        cAux.setTime(new java.util.Date(dtBegin.getTime()));
        cAux.add(Calendar.MINUTE, -1);
        dtAuxBegin = new Date(cAux.getTime().getTime());

        if (CenMamDateHelper.isInHourChange(dtBegin, dtAuxBegin))
            dtAuxBegin = CenMamDateHelper.subtractHour(dtAuxBegin);

        // The window ends one minute after the end, so the last period is included.
        cAux.setTime(new java.util.Date(dtEnd.getTime()));
        cAux.add(Calendar.MINUTE, 1);
        dtAuxEnd = new Date(cAux.getTime().getTime());

        // Optional pause before querying. An interruption is logged and processing continues.
        if (data.getDelay() != null)
        {
            try
            {
                //Durmiendo el trabajador
                Thread.sleep(CenMamGenerateReportHelper.calculateTimeToSleep(data.getDelay().doubleValue()));
            }
            catch (InterruptedException e)
            {
                Log.getInstance().trace("Problemas al intentar dormir el hilo de envio");
            }
        }
        Log.getInstance().trace("Generando periodos....");
        Log.getInstance().trace("Fecha de Inicio: " + SQLLanguageHelper.simpleDateToFullString(new java.util.Date(dtAuxBegin.getTime())));
        Log.getInstance().trace("Fecha de Fin: " + SQLLanguageHelper.simpleDateToFullString(new java.util.Date(dtAuxEnd.getTime())));
        CenMamGenerateReportHelper.generatePeriods(hPeriods, dtAuxBegin,
                                                   dtAuxEnd, data.getCenmamTypeReports().getCodPeriodo(), data.getCenRqHeaderData().getConn());

        // Only the begin goes as a start date. Overwrite mode is on when the generated window
        // spans an hour change.
        callBDMSpice(vecMeasure, vecDateStart, hMeasures, data, dtEnd, CenMamDateHelper.isInHourChange(dtAuxEnd, dtAuxBegin));

        // This must run before the multiplied and formula steps. It gives the load map a value for
        // every period, so the per-period load read in storeMultIntoHashMap and
        // storeEvalIntoHashMap is not null. Ids with no readings at all keep no map and are left
        // out.
        checkData(hPeriods, hMeasures, vecMeasure);


        return hPeriods;
    }

    /**
     * Procesa y coge los datos de las medidas que se multiplican por la carga. Los mete en el SortedMap de fechas.
     *
     * @param vecMeasureMul . Vector con las medidas.
      * @param dtBegin . Date con el inicio del periodo.
     * @param data . Contiene los datos de la peticion.
     * @param hMeasures . Map con todos los datos de PI ordenados.
     * @param hPeriods . Map con la estructura de todos los periodos en milisegundos.
     * @param idCarga . Id de la medida de la carga neta
     * @throws InvalidRequest
     * @throws GcqsQuerySystemException
     * @throws CenBusinessRuleException
     * @throws SQLException
     */
    private static void processSecondQueryData(List vecMeasureMul, Date dtBegin, CenMamReportData data,
                                               HashMap hMeasures, SortedMap hPeriods, String idCarga) throws InvalidRequest, GcqsQuerySystemException, CenBusinessRuleException, SQLException
    {

        Double dvalue = null;
        Date dtEnd = null;
        Date dtIni = null;

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dtBegin.getTime());
        // Only the hour is reset; minutes, seconds and milliseconds of the begin are kept. For
        // example, a begin at 13:00 gives a search from 00:00 of the previous day to 00:00 of the
        // begin's day.
        cal.set(Calendar.HOUR_OF_DAY, 00);
        dtEnd = new Date(cal.getTimeInMillis());

        cal.add(Calendar.DATE, -1);
        dtIni = new Date(cal.getTimeInMillis());
        Log.getInstance().trace("processSecondQueryData...");

        if (vecMeasureMul != null && !vecMeasureMul.isEmpty())
        {
            for (int i = 0; i < vecMeasureMul.size(); i++)
            {
                // A single value per measure is read from the previous day and then multiplied by
                // the load in every period.
                dvalue = obtainLastValue(vecMeasureMul.get(i).toString(), data, dtIni, dtEnd);

                storeMultIntoHashMap(vecMeasureMul.get(i).toString(), hPeriods, hMeasures, dvalue, idCarga);
            }
        }
    }

    /**
     * Procesa y coge los datos de la formulas que no se multiplican. Los mete en el SortedMap de fechas.
     *
     * @param vecFormula . Vector con las formulas.
     * @param data . Contiene los datos de la peticion.
     * @param hMeasures . Map con todos los datos de PI ordenados.
     * @param hPeriods . Map con la estructura de todos los periodos en milisegundos.
     * @param idCarga . Id de la medida de la carga neta
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    private static void processThirdQueryData(List vecFormula, CenMamReportData data, HashMap hMeasures,
                                              SortedMap hPeriods, String idCarga) throws SQLException, CenBusinessRuleException
    {

        Log.getInstance().trace("processThirdQueryData...");
        if (vecFormula != null && !vecFormula.isEmpty())
        {
            for (int i = 0; i < vecFormula.size(); i++)
            {

                storeEvalIntoHashMap(vecFormula.get(i).toString(), hPeriods, hMeasures, data, idCarga);
            }
        }
    }

    /**
     * Procesa y coge los datos de la formulas que se multiplican por la carga. Los mete en el SortedMap de fechas.
     * @param vecFormulaMul . Vector con las formulas.
     * @param data . Contiene los datos de la peticion.
     * @param hMeasures . Map con todos los datos de PI ordenados.
     * @param hPeriods . Map con la estructura de todos los periodos en milisegundos.
     * @param idCarga . Id de la medida de la carga neta
     * @throws SQLException
     */
    private static void processFourthQueryData(List vecFormulaMul, CenMamReportData data, HashMap hMeasures,
                                               SortedMap hPeriods, String idCarga) throws SQLException
    {

        Double dvalue = null;

        Log.getInstance().trace("processFourthQueryData...");
        if (vecFormulaMul != null && !vecFormulaMul.isEmpty())
        {
            for (int i = 0; i < vecFormulaMul.size(); i++)
            {

                // The formula is evaluated once, not per period. Its value is then multiplied by
                // the load of each period.
                dvalue = evalFormula(vecFormulaMul.get(i).toString(), data);

                storeMultIntoHashMap(vecFormulaMul.get(i).toString(), hPeriods, hMeasures, dvalue, idCarga);

            }
        }
    }

    /**
     * Evalua una formula y devuelve su valor.
     *
     * @param idFormula . Id de la formula.
     * @param data . Contiene los datos de la peticion.
     * @throws SQLException
      * @return Double . Valor de la formula.
     */
    private static Double evalFormula(String idFormula, CenMamReportData data) throws SQLException
    {

        double dCero = 0;
        Double dvalue = new Double(dCero);
        CenbdtFor pFor = null;
        String expr = null;
        JEP parser = null;
        Object value = null;

        // The id must be numeric; otherwise Long.parseLong throws NumberFormatException.
        pFor = CenbdtFor.read(data.getCenRqHeaderData().getConn(), Long.parseLong(idFormula));
        expr = pFor.getDesIdiSql();
        // A null or empty expression returns 0 without parsing. Parse or evaluation errors are
        // logged and also return 0.
        if (expr != null && !expr.equals(STRING))
        {
            parser = new JEP(); //Create an instance of JEP
            parser.addStandardFunctions();
            parser.addStandardConstants();

            parser.parseExpression(expr);
            if (parser.hasError())
            {
                Log.getInstance().error("Error while parsing");
                Log.getInstance().error(parser.getErrorInfo());

            } //end if
            else
            {

                value = parser.getValueAsObject();
                if (parser.hasError())
                {
                    Log.getInstance().error("Error while parsing");
                    Log.getInstance().error(parser.getErrorInfo());

                } //end if
                else
                {
                    // The cast fails if the parser returns a result that is not a Double.
                    dvalue = (Double) value;
                }
            }
        } //fin formula != vacia

        return dvalue;
    }

    /**
     * Comprobamos que cada hashMap de medicion tiene un valor para cada una de las fechas.
     * Sino se lo invento en 0.00 para que no pete el envioFichero.
     *
     * @param hPeriods . Map con la estructura de todos los periodos en milisegundos.
     * @param hMeasures . Map con todos los datos de PI ordenados.
     * @param vecMeasure . Vector con las medidas.
     */
    private static void checkData(SortedMap hPeriods, HashMap hMeasures, List vecMeasure)
    {

        Double dvalue = new Double("0.00");
        Iterator keyPeriod = null;
        java.sql.Timestamp tdate = null;

        for (int i = 0; i < vecMeasure.size(); i++)
        {
            HashMap hAux = (HashMap) hMeasures.get(vecMeasure.get(i));
            //Obtengo los periodos
            keyPeriod = hPeriods.keySet().iterator();

            while (keyPeriod.hasNext())
            {

                //Obtiene el periodo
                Calendar calAux = Calendar.getInstance();
                calAux.setTime((java.util.Date) keyPeriod.next());
                calAux.add(Calendar.MINUTE, 1);
                tdate = new java.sql.Timestamp(calAux.getTime().getTime());

                // Both absent keys and null values become 0.00, so every period has a value.
                if (hAux != null && !hAux.containsKey(tdate))
                    hAux.put(tdate, dvalue);
                else if (hAux != null && hAux.get(tdate) == null)
                    hAux.put(tdate, dvalue);
            }
        }
    }

    /**
     * Recorre el vector de periodos y mete en el vector de valoes para medidas.
     *
     * @param idMeasure . Id de la medida.
     * @param hPeriods . Map con la estructura de todos los periodos en milisegundos.
     * @param hMeasures . Map con todos los datos de PI ordenados.
     * @param dvalue . Valor de la formula o medida.
     * @param idCarga . Id de la medida de la carga neta.
     */
    private static void storeMultIntoHashMap(String idMeasure, SortedMap hPeriods, HashMap hMeasures,
                                             Double dvalue, String idCarga)
    {

        Double dvalCarga = null;
        Iterator keyPeriod = null;
        java.sql.Timestamp tdate = null;
        double dMultiply = 0;

        //Obtengo el map que contiene los valores de la medida
        HashMap hAux = (HashMap) hMeasures.get(idCarga);
        HashMap hNewMea = new HashMap();

        //Obtengo los periodos
        keyPeriod = hPeriods.keySet().iterator();

        if (hAux != null)
        {

            while (keyPeriod.hasNext())
            {

                //Obtiene el periodo
                Calendar calAux = Calendar.getInstance();
                calAux.setTime((java.util.Date) keyPeriod.next());
                calAux.add(Calendar.MINUTE, 1);
                tdate = new java.sql.Timestamp(calAux.getTime().getTime());

                //Obtenemos la carga en ese periodo
                dvalCarga = (Double) hAux.get(tdate);

                //Comprobamos que sea distinto a cero
                if (!dvalCarga.equals("0.00") && !dvalue.equals("0.00") && !dvalCarga.equals("0.0") && !dvalue.equals("0.0"))

                    dMultiply = (dvalCarga.doubleValue()) * (dvalue.doubleValue());
                else
                    dMultiply = 0;
                //Multiplicamos los valores y los insertamos  en el hashmap de id_medida
                hNewMea.put(tdate, new Double(dMultiply));

            }
            hMeasures.put(idMeasure, hNewMea);
        }

    }

    /**
     * Obtiene la expresion de la formula, Saca la carga y se la pasa a la funcion de evaluar y mete el resultado en el map
     * de los valores.
     *
     * @param idFormula . Id de la formula.
     * @param hPeriods . Map con la estructura de todos los periodos en milisegundos.
     * @param hMeasures . Map con todos los datos de PI ordenados.
     * @param data . Contiene los datos de la peticion.
     * @param idCarga . Id de la medida de la carga neta.
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    private static void storeEvalIntoHashMap(String idFormula, SortedMap hPeriods, HashMap hMeasures,
                                             CenMamReportData data, String idCarga) throws SQLException, CenBusinessRuleException
    {

        Double dvalCarga = null;
        Double dvalStore = null;
        Iterator keyPeriod = null;
        java.sql.Timestamp tdate = null;

        double dCero = 0;
        ArrayList listCarga = null;

        //Obtengo el map que contiene los valores de la medida
        //el de la carga es el 1ero por donde cabecera del vector de medidas
        HashMap hAux = (HashMap) hMeasures.get(idCarga);
        HashMap hNewMea = new HashMap();

        //Obtengo los periodos
        keyPeriod = hPeriods.keySet().iterator();

        if (hAux != null)
        {

            while (keyPeriod.hasNext())
            {

                // The formula receives a one-element list holding the load of the period as its
                // argument.
                listCarga = new ArrayList(1);
                //Obtiene el periodo
                Calendar calAux = Calendar.getInstance();
                calAux.setTime((java.util.Date) keyPeriod.next());
                calAux.add(Calendar.MINUTE, 1);
                tdate = new java.sql.Timestamp(calAux.getTime().getTime());

                //Obtenemos la carga en ese periodo
                dvalCarga = (Double) hAux.get(tdate);
                listCarga.add(dvalCarga);
                // A zero load skips evaluation and stores 0. Double.equals tells 0.0 from -0.0, so
                // a load of -0.0 is still evaluated.
                if (dvalCarga.equals(new Double(dCero)))
                {
                    dvalStore = new Double(dCero);

                }
                else
                {
                    dvalStore = CenBdiBdmEFFormulaHelper.evaluateFormula(Long.parseLong(idFormula), listCarga, data.getCenRqHeaderData().getConn());
                    // A null result is stored as 0.
                    if (dvalStore == null || dvalStore.equals(""))
                        dvalStore = new Double(dCero);
                }
                //Insertamos el valor en el hashmap de la formula
                hNewMea.put(tdate, dvalStore);
            }
            hMeasures.put(idFormula, hNewMea);
        }

    }

    /**
     * Obtiene el ultimo valor publicado de una medida.
     *
     * @param idMeasure . Id de la medida.
     * @param data . Contiene los datos de la peticion.
     * @param dtBegin . Date con el inicio del periodo.
     * @param dtEnd . Date con el fin del periodo.
     * @throws CenBusinessRuleException
     * @throws InvalidRequest
     * @throws GcqsQuerySystemException
     * @throws SQLException
     * @return Double. Valor de la medida.
     */
    private static Double obtainLastValue(String idMeasure, CenMamReportData data, Date dtBegin, Date dtEnd) throws CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException, SQLException
    {
        final String strMethod = "CENMAM_MEA_OBTAIN_MEASUREMENTS_SPICE"; //Metodo para obtener los datos de la medida
        List vecQS;
        Object[][] obQueryValue = new Object[1][5];

        List queryNumberOne;
        Object[] record = null;
        double dvalor = 0;
        Double dvalue = new Double(dvalor);

        // The parameter order must match the query method: formula source, measure id, bdm source,
        // begin, end.
        obQueryValue[0][0] = CenMamShared.getSourceFormula();
        obQueryValue[0][1] = idMeasure;
        obQueryValue[0][2] = CenMamShared.getSourceBdm();
        obQueryValue[0][3] = new java.sql.Timestamp(dtBegin.getTime());
        obQueryValue[0][4] = new java.sql.Timestamp(dtEnd.getTime());
        vecQS = CenMamVerifications.callQuerySystem(obQueryValue, strMethod, data.getCenRqHeaderData().getUser().getName(), data.getCenRqHeaderData().getLanguage().getLanguageCode(),
                                                    data.getCenRqHeaderData().getCountry().getCountryCode(), data.getCenRqHeaderData().getUser().getId(), data.getCenRqHeaderData().getProfile().getId(),
                                                    data.getCenRqHeaderData().getErrBundle(), data.getCenRqHeaderData().getConn());

        // A null result list gives 0. An empty result list makes get(0) throw
        // IndexOutOfBoundsException.
        if (vecQS != null && vecQS.get(0) != null)
        {

            queryNumberOne = (List) vecQS.get(0);
            if (!queryNumberOne.isEmpty())
            {
                record = (Object[]) queryNumberOne.get(0);
                // The value is the third column of the first row. It stays 0 when there is no row,
                // or when the first or third column is null or empty. Non-numeric text throws
                // NumberFormatException.
                if (record != null && record.length > 0 && record[0] != null && !record[0].equals(STRING))
                {

                    if (record[2] != null && !record[2].equals(STRING))
                    {
                        dvalue = new Double(record[2].toString());
                    }
                }
            }
        }

        return dvalue;
    }

    /**
     * Llama a la BDM para obtener las mediciones de cada medida y las guarda en el map de medidas.
     *
     * @param vecMeasure . Vector con los ids de medida.
     * @param vecDateStart
     * @param hMeasures . Map con todos los datos de PI ordenados.
     * @param data . Contiene los datos de la peticion.
     * @param dtEnd . Date con el fin del periodo.
     * @param boOverwrite . boolean informando si la fecha de actual es la del cambio de hora o no.
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    public static void callBDMSpice(List vecMeasure, List vecDateStart, HashMap hMeasures,
                                    CenMamReportData data, Date dtEnd, boolean boOverwrite) throws SQLException, CenBusinessRuleException
    {

        List vAux = null;
        List vecMeaVal = new Vector();
        Map hAux = null;
        CenMamInfoBdm oInfoValue = null;

        for (int i = 0; i < vecMeasure.size(); i++)
        {
            vAux = new Vector();
            // Each measure is queried on its own, with a one-element id list.
            if (vecMeasure != null && !vecMeasure.isEmpty())
            {
                vAux.add(vecMeasure.get(i).toString());
                vecMeaVal = new Vector();
                Log.getInstance().trace("Consultar mediciones de: " + (String) vecMeasure.get(i));
                CenMamInterfazBdm.readMeasureValue(vAux, vecMeaVal, vecDateStart, dtEnd, data.getCenRqHeaderData().getConn(),
                                                   data.getCenRqHeaderData().getUser(), data.getCenRqHeaderData().getProfile(),
                                                   data.getCenRqHeaderData().getLanguage(), data.getCenRqHeaderData().getCountry(), true);

                if (vecMeaVal != null && !vecMeaVal.isEmpty())
                {
                    Log.getInstance().trace("Se han obtenido " + vecMeaVal.size() + " mediciones de PI...");
                    //for para obtener las mediciones de cada medida
                    for (int x = 0; x < vecMeaVal.size(); x++)
                    {
                        oInfoValue = (CenMamInfoBdm) vecMeaVal.get(x);
                        Log.getInstance().trace("Medici\u00f3n obtenida " + oInfoValue.getCodMeasure() + " en la fecha: " + SQLLanguageHelper.simpleDateToFullString(oInfoValue.getMeasurementDate()) + " valor: " + oInfoValue.getValue());
                        // The existing map of the measure is reused, so readings from every
                        // iteration accumulate under the same id.
                        if (hMeasures != null && hMeasures.containsKey((String) vecMeasure.get(i)))
                            hAux = (HashMap) hMeasures.get((String) vecMeasure.get(i));
                        else
                            hAux = new HashMap();

                        // Across an hour change the same timestamp can arrive twice. The value
                        // already stored is moved one hour back, and the new reading takes the
                        // timestamp. Outside an hour change, the first reading for a timestamp
                        // wins and later duplicates are dropped.
                        if (boOverwrite)
                        {

                            //En el cambio de hora, el valor ya guardado para esa fecha se mueve una hora atras
                            if (hAux.containsKey(new java.sql.Timestamp(oInfoValue.getMeasurementDate().getTime())))
                            {
                                java.sql.Timestamp tsTime = null;
                                Double dbValor = null;

                                dbValor = ((Double) hAux.get(new java.sql.Timestamp(oInfoValue.getMeasurementDate().getTime())));

                                tsTime = new java.sql.Timestamp(CenMamDateHelper.subtractHour(oInfoValue.getMeasurementDate()).getTime());
                                hAux.put(tsTime, dbValor);

                            }

                            hAux.put(new java.sql.Timestamp(oInfoValue.getMeasurementDate().getTime()), oInfoValue.getValue());
                        }
                        else if (!hAux.containsKey(new java.sql.Timestamp(oInfoValue.getMeasurementDate().getTime())))
                            hAux.put(new java.sql.Timestamp(oInfoValue.getMeasurementDate().getTime()), oInfoValue.getValue());

                        if (hMeasures != null)
                            hMeasures.put((String) vecMeasure.get(i), hAux);

                    }
                }
            }
            else
            {
                Log.getInstance().trace("No se ha encontrado ninguna medida");
            }
        }

    }

    /**
     * Obtiene los datos de las mediciones, formulas, calculadas, multiplicadas que hay configurados
     * 1.- Medidas con flg_origen_formula = 0 y flg_mul_action = 0 2.- Medidas con flg_origen_formula = 0 y flg_mul_action = 1
     * 3.- Formulas con flg_origen_formula = 1 y flg_mul_action = 0 4.- Formulas con flg_origen_formula = 1 y flg_mul_action = 1
     * 5.- Todos los datos ordenados por orden
     *
     * @param vecMeasure . Vector con ids medida.
     * @param vecMeasureMul . Vector con ids medida que se multiplican por la carga.
     * @param vecFormula . Vector con los ids de formula.
     * @param vecFormulaMul . Vector con los ids de formula que se multiplican por la carga.
     * @param vecByOrder . Vector con ids de todos (medida o formula), por dato que se representa en el fichero.
     * @param data . Contiene los datos de la peticion.
     * @param hParamMandatory .Map para saber cuales son obligatorios.
     * @throws GcqsQuerySystemException
     * @throws InvalidRequest
     * @throws SQLException
     */
    public static void getMeasureConfigSpice(List vecMeasure, List vecMeasureMul, List vecFormula, List vecFormulaMul,
                                             List vecByOrder, CenMamReportData data, Map hParamMandatory) throws GcqsQuerySystemException, InvalidRequest, SQLException
    {

        Iterator iterator = null;
        Object[] record = null;
        final String strMethod = "CENMAM_MEA_OBTAIN_MEA_FORM_REPORT_METHOD";

        //*************************************************************
        Object[][] obQueryValue = new Object[5][2];

        //Realizamos las 5 llamadas por separado
        obQueryValue[0][0] = data.getCentral();
        obQueryValue[0][1] = data.getCenmamTypeReports().getIdTypeReport() + STRING;
        obQueryValue[1][0] = data.getCentral();
        obQueryValue[1][1] = data.getCenmamTypeReports().getIdTypeReport() + STRING;
        obQueryValue[2][0] = data.getCentral();
        obQueryValue[2][1] = data.getCenmamTypeReports().getIdTypeReport() + STRING;
        obQueryValue[3][0] = data.getCentral();
        obQueryValue[3][1] = data.getCenmamTypeReports().getIdTypeReport() + STRING;
        obQueryValue[4][0] = data.getCentral();
        obQueryValue[4][1] = data.getCenmamTypeReports().getIdTypeReport() + STRING;

        CenMamDataConfReport oDataConfReport;

        //*************************************************************
        List vecQS = CenMamVerifications.callQuerySystem(obQueryValue, strMethod, data.getCenRqHeaderData().getUser().getName(),
                                                         data.getCenRqHeaderData().getLanguage().getLanguageCode(), data.getCenRqHeaderData().getCountry().getCountryCode(),
                                                         data.getCenRqHeaderData().getUser().getId(), data.getCenRqHeaderData().getProfile().getId(),
                                                         data.getCenRqHeaderData().getErrBundle(), data.getCenRqHeaderData().getConn());

        // When the query system returns null, all lists stay empty and the caller logs that no
        // measures were found. Otherwise five results are assumed.
        if (vecQS != null)
        {

            oDataConfReport = null;

            List queryNumberOne = (List) vecQS.get(0);
            iterator = queryNumberOne.iterator();

            while (iterator.hasNext())
            {
                oDataConfReport = new CenMamDataConfReport();
                record = (Object[]) iterator.next();

                // Row columns are element code, description, order, id, unit and mandatory flag.
                // Concatenation turns a null column into the text "null".
                oDataConfReport.setCodElement(record[0] + STRING);
                oDataConfReport.setDescription(record[1] + STRING);

                oDataConfReport.setOrden(record[2] + STRING);

                oDataConfReport.setCodMeasure(record[3] + STRING);
                oDataConfReport.setDesUnit(record[4] + STRING);
                oDataConfReport.setMandatory(record[5] + STRING);

                // Ids are appended, not replaced; the caller must pass empty lists. The first row
                // here becomes the net load id.
                vecMeasure.add(oDataConfReport.getCodMeasure());

                // Only the exact text "1" marks an id as mandatory. Any other value keeps it out
                // of the file.
                if (oDataConfReport.getMandatory().equals("1"))
                    hParamMandatory.put(oDataConfReport.getCodMeasure(), oDataConfReport.getMandatory());

            }

            List queryNumberTwo = (List) vecQS.get(1);
            iterator = queryNumberTwo.iterator();
            while (iterator.hasNext())
            {
                oDataConfReport = new CenMamDataConfReport();
                record = (Object[]) iterator.next();

                oDataConfReport.setCodElement(record[0] + STRING);
                oDataConfReport.setDescription(record[1] + STRING);
                oDataConfReport.setOrden(record[2] + STRING);
                oDataConfReport.setCodMeasure(record[3] + STRING);
                oDataConfReport.setDesUnit(record[4] + STRING);
                oDataConfReport.setMandatory(record[5] + STRING);
                vecMeasureMul.add(oDataConfReport.getCodMeasure());

                if (oDataConfReport.getMandatory().equals("1"))
                    hParamMandatory.put(oDataConfReport.getCodMeasure(), oDataConfReport.getMandatory());

            }

            List queryNumberThree = (List) vecQS.get(2);
            iterator = queryNumberThree.iterator();
            while (iterator.hasNext())
            {
                oDataConfReport = new CenMamDataConfReport();
                record = (Object[]) iterator.next();

                oDataConfReport.setCodElement(record[0] + STRING);
                oDataConfReport.setDescription(record[1] + STRING);
                oDataConfReport.setOrden(record[2] + STRING);
                oDataConfReport.setCodMeasure(record[3] + STRING);
                oDataConfReport.setDesUnit(record[4] + STRING);
                oDataConfReport.setMandatory(record[5] + STRING);

                vecFormula.add(oDataConfReport.getCodMeasure());

                if (oDataConfReport.getMandatory().equals("1"))
                    hParamMandatory.put(oDataConfReport.getCodMeasure(), oDataConfReport.getMandatory());

            }

            List queryNumberFour = (List) vecQS.get(3);
            iterator = queryNumberFour.iterator();
            while (iterator.hasNext())
            {
                oDataConfReport = new CenMamDataConfReport();
                record = (Object[]) iterator.next();
                oDataConfReport.setCodElement(record[0] + STRING);
                oDataConfReport.setDescription(record[1] + STRING);
                oDataConfReport.setOrden(record[2] + STRING);
                oDataConfReport.setCodMeasure(record[3] + STRING);
                oDataConfReport.setDesUnit(record[4] + STRING);
                oDataConfReport.setMandatory(record[5] + STRING);

                vecFormulaMul.add(oDataConfReport.getCodMeasure());

                if (oDataConfReport.getMandatory().equals("1"))
                    hParamMandatory.put(oDataConfReport.getCodMeasure(), oDataConfReport.getMandatory());

            }

            //Obtenemos el orden en el que se nos aparecen los elementos, todos.
            List queryNumberFive = (List) vecQS.get(4);
            iterator = queryNumberFive.iterator();

            while (iterator.hasNext())
            {
                oDataConfReport = new CenMamDataConfReport();
                record = (Object[]) iterator.next();

                oDataConfReport.setCodElement(record[0] + STRING);
                oDataConfReport.setDescription(record[1] + STRING);
                oDataConfReport.setOrden(record[2] + STRING);
                oDataConfReport.setCodMeasure(record[3] + STRING);
                oDataConfReport.setDesUnit(record[4] + STRING);

                vecByOrder.add(oDataConfReport.getCodMeasure());

                if (oDataConfReport.getMandatory().equals("1"))
                    hParamMandatory.put(oDataConfReport.getCodMeasure(), oDataConfReport.getMandatory());

            }
        }
    }


}
