package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulaStringHelper;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysis;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisParameter;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSampleProperties;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSamples;
import com.cydenex.ocen.lab.common.domain.CenLabClearObject;
import com.cydenex.ocen.lab.common.domain.CenLabDateHelper;
import com.cydenex.ocen.lab.common.domain.CenLabFormatHelper;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzer;
import com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzerParam;
import com.cydenex.ocen.lab.mnto.persistence.CenlabFormulasData;
import com.cydenex.ocen.lab.mnto.persistence.CenlabProperties;
import com.cydenex.ocen.lab.mnto.persistence.CenlabTypeSample;
import com.cydenex.ocen.lab.mnto.persistence.CenlabTypeSampleProp;
import com.cydenex.ocen.lab.mnto.persistence.CenlabValuesProperties;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Static helpers that turn an analyzer's delimited result string into CenLabAnalysisData fields
 * and then build the final sample and analysis codes.
 */
public class CenLabDecodeCodeHelper
{
    /**
     * the name of the program to update
     */
    private static final String UPDATE_PROGRAM = "com.cydenex.ocen.lab.analysis.domain.CenLabDecodeCodeHelper";
    /**
     * string empty
     */
    protected static final String STRING = "";
    /**
     * Utiliza el id recibido en el XMLAnálisis, para realizar la descodificación de los datos recibidos en cada análisis
     * 
     * @param objCenLabAnalysisData
     *            objeto que contiene los datos a obtener
     * @param objRq
     *            objeto que contiene los datos de sesión
     * @throws CenBusinessRuleException
     */
    public static String decodeAnalysis(CenLabAnalysisData objCenLabAnalysisData, CenRqHeaderData objRq)
            throws CenBusinessRuleException
    {
        /* RECUPERAR EL ID_FORMULA DEL ANALIZADOR */
        CenlabAnalyzer objAnalyzer = null;
        /* VECTOR PARA OBTENER LOS DATOS DE LA FORMULA */
        List vResult = null;
        /* OBJETO QUE CONTIENE EL TIPO DE MUESTRA DECODIFICADO */
        CenlabTypeSample objTypeSample = null;
        /* SEPARADOR DE DATOS */
        String sSeparatorData = null;
        /* TOKENIZER */
        StringTokenizer sToken = null;
        /* STRING QUE CONTIENE LA COLUMNA */
        String sColumn = null;
        /* HASH QUE CONTIENE LAS COLUMNAS */
        HashMap hStringColumn = null;
        /* OBJETO DE CENLAB_FORMULAS_DATA */
        CenlabFormulasData objCenlabFormulasData = null;
        /* TIPO DE ERROR A DEVOLVER */
        String strError = CenLabShared.getResultCorrect();
        /* VALOR A GUARDAR EN VALUE_STRING */
        String sValue = STRING;
        /* INICIAMOS CONTADOR */
        int i = 1;
        /* VARIABLE AUXILIAR */
        int cont = 0;
        /* INDICAR SI SE HA ENCONTRADO SEPARADOR */
        boolean blnEnconSep = false;
        // Decodes the analyzer's raw value string into the fields of objCenLabAnalysisData and
        // returns a CenLabShared result code. Data problems are logged and reported through that
        // code, while SQL and other exceptions become CenBusinessRuleException. The order matters:
        // decodeDataAnalysis fills the date, parameter, separator and property texts that
        // generateDate, decodeParameter and decodeProperties read afterwards.
        try
        {
            /* RECUPERAMOS EL OBJETO ANALYZER */
            objAnalyzer = CenlabAnalyzer.read(objRq.getConn(), objCenLabAnalysisData.getIdAnalyzer());
            /* NO SE HA ENCONTRADO EL ANALIZADOR */
            if (objAnalyzer == null)
            {
                Log.getInstance().error(
                        "No se ha encontrado el analizador con id: " + objCenLabAnalysisData.getIdAnalyzer());
                strError = CenLabShared.getErrorAnalyzerNoExist();
            }
            /* COMPROBAR QUE EXISTE FORMULA DE DECODIFICACIÓN */
            else if (objAnalyzer.isNullIdFormulaDec())
            {
                Log.getInstance().error(
                        "El analizador " + objCenLabAnalysisData.getIdAnalyzer() + " no tiene formula de decodificación");
                strError = CenLabShared.getErrorAnalyzerNoFormula();
            }
            else
            {
                /* RECUPERAMOS LOS DATOS DE LA FORMULA */
                vResult = CenlabFormulasData.search(objRq.getConn(), "ID_FORMULA = " + objAnalyzer.getIdFormulaDec(),
                        "ORDEN");
                // Formula rows come ordered by ORDEN, and that order is also the order in which
                // decodeDataAnalysis applies them.
                if (vResult == null || vResult.isEmpty())
                {
                    Log.getInstance().error(
                            "No se han encontrador tipos de datos para la formula: " + objAnalyzer.getIdFormulaDec());
                    strError = CenLabShared.getErrorFormulaIncomplete();
                }
                else
                {
                    /* COMPROBAMOS QUE SE HA RECIBIDO UN VALUE_STRING */
                    if (objCenLabAnalysisData.getValueString() == null
                            || objCenLabAnalysisData.getValueString().length() == 0)
                    {
                        Log.getInstance().error("No existe string a decodificar ... ");
                        strError = CenLabShared.getErrorDataNotResult();
                    }
                    else
                    {
                        /* RECUPERAMOS EL SEPARADOR DE DATOS DE LA FORMULA */
                        while (cont < vResult.size() && !blnEnconSep)
                        {
                            /* OBJETO FORMULA */
                            objCenlabFormulasData = (CenlabFormulasData) vResult.get(cont);
                            // Only the first DATA_SEPARATOR row is used. Its value is passed
                            // through convertAsciiToStringBBDD to give the separator text.
                            if (objCenlabFormulasData.getCodTypeData().equals(CenLabShared.getDataSeparator()))
                            {
                                blnEnconSep = true;
                                sSeparatorData = CenLabFormatHelper.convertAsciiToStringBBDD(objCenlabFormulasData
                                        .getValue(), objRq);
                            }
                            ++cont;
                        }
                        /* NO SE HA ENCONTRADO SEPARADOR */
                        if (!blnEnconSep || sSeparatorData == null || sSeparatorData.equals(STRING))
                        {
                            // An empty separator is refused as well, because StringTokenizer with
                            // no delimiters would return the whole string as one column.
                            Log
                                    .getInstance()
                                    .error(
                                            "No se ha definido separador de columnas en la formula: "
                                                    + objAnalyzer.getIdFormulaDec());
                            strError = CenLabShared.getErrorDataSeparator();
                        }
                        // Decoding continues only when no earlier check has set an error code.
                        if (strError.equals(CenLabShared.getResultCorrect()))
                        {
                            /* REEMPLAZAR LOS VALOS EN BLANCO POR "_" */
                            sValue = replaceAllSeparator(objCenLabAnalysisData.getValueString(), sSeparatorData);
                            // The padded string is stored back, so later steps and the error logs
                            // see it instead of the received one.
                            objCenLabAnalysisData.setValueString(sValue);
                            /* PASAMOS POR TOKENIZER */
                            sToken = new StringTokenizer(objCenLabAnalysisData.getValueString(), sSeparatorData);
                            /* INICIAMOS HASHMAP */
                            hStringColumn = new HashMap();
                            // Keys are the 1-based column position as a String ("1", "2", ...).
                            // decodeDataAnalysis matches them against each formula row's ORDEN.
                            // Empty inner columns arrive as "_" after replaceAllSeparator, so
                            // later columns do not shift.
                            while (sToken.hasMoreTokens())
                            {
                                /* COGER COLUMNA */
                                sColumn = sToken.nextToken();
                                /* PONERLO EN EL HASHMAP */
                                hStringColumn.put(i + STRING, sColumn);
                                i++;
                            }
                            /* DECODIFICAR COLUMNAS */
                            strError = decodeDataAnalysis(objCenLabAnalysisData, vResult, hStringColumn, objRq);
                            if (!strError.equals(CenLabShared.getResultCorrect()))
                                return strError;
                            /* GENERAR LA FECHA DE TOMA DE MUESTRA Y DE ANÁLISIS */
                            generateDate(objCenLabAnalysisData);
                            /* DECODIFICAR EL TIPO DE MUESTRA */
                            objTypeSample = CenLabSamplesHelper.obtainTypeSample(objCenLabAnalysisData, objRq.getConn(),
                                    objRq.getErrBundle());
                            /* NO SE HA ENCONTRADO TIPO DE MUESTRA */
                            if (objTypeSample == null)
                            {
                                Log
                                        .getInstance()
                                        .error(
                                                "No se ha encontrado un tipo de muestra activo  para la idSecuencialElementos "
                                                        + objCenLabAnalysisData.getIdSecuencialElements()
                                                        + " con un codigo de muestra: "
                                                        + objCenLabAnalysisData.getSCodTypeSampleAnalyzer());
                                strError = CenLabShared.getErrorDataNoTypeSample();
                            }
                            else
                            {
                                // The type-sample id must be set before decodeProperties, which
                                // selects the configured properties by it.
                                objCenLabAnalysisData.setIdTypeSampe(objTypeSample.getIdTypeSample());
                                objCenLabAnalysisData.setSCodTypeSampleCodf(objTypeSample.getEncodingFinal());
                                objCenLabAnalysisData.setSTypeSourceSample(objTypeSample.getCodTypeSource());
                                /* PARSEAR LOS PARÁMETROS */
                                strError = decodeParameter(objCenLabAnalysisData, objRq.getConn(), objRq.getUser()
                                        .getId()
                                        + STRING, objRq.getErrBundle());
                                // Properties are decoded only when the parameters decoded without
                                // error. The code returned is that of the last step that ran.
                                if (strError.equals(CenLabShared.getResultCorrect()))
                                {
                                    /* DECODIFICAR LAS PROPIEDADES */
                                    strError = decodeProperties(objCenLabAnalysisData, objRq.getConn(), objRq.getUser()
                                            .getId()
                                            + STRING, objRq.getErrBundle());
                                }
                            }
                        }
                    }
                } // FIN DE SI NO SE HAN ENCONTRADO DATOS
            }
            return strError;
        }
        catch (SQLException e)
        {
            throw CenLabTreatExceptions.getBusinessRuleException(e, objRq.getErrBundle());
        }
        catch (Exception e)
        {
            throw CenLabTreatExceptions.getBusinessRuleException(e, objRq.getErrBundle());
        }
    }
    /**
     * Recorrer los datos de la formula para existir valor de los datos, para después concretar el respectivo dato con el valor
     * 
     * @param objCenLabAnalysisData
     *            objeto que contiene los datos a obtener
     * @param vResult
     *            vector con los datos de las formulas a evaluar
     * @param hStringColumn
     *            HashMap con la columna parseada
     * @throws CenBusinessRuleException
     */
    private static String decodeDataAnalysis(CenLabAnalysisData objCenLabAnalysisData, List vResult, Map hStringColumn,
            CenRqHeaderData objRq) throws CenBusinessRuleException
    {
        /* VARIABLE A RETORNAR */
        String sResult = STRING;
        /* VARIABLE AUXILIAR PARA GUARDAR EL DATO COLUMNA */
        String sColumn = STRING;
        /* INDICA SI ES UNA FORMULA DE WHERE, O UNA FORMULA DE DATO */
        boolean dataParam = false;
        /* TIPO DE ERROR A DEVOLVER */
        String sTypeError = CenLabShared.getResultCorrect();
        // Walks the formula rows in ORDEN order and stops at the first row whose result is not the
        // correct code. A row with no formula and a null value is skipped, and a row with only a
        // value uses that value as a constant. A row whose ORDEN is null or beyond the received
        // columns, or whose column is empty, is evaluated with empty column text. The analysis
        // date passed to each formula is the one held on entry, since generateDate runs after this
        // method.
        try
        {
            for (int i = 0; i < vResult.size() && sTypeError.equals(CenLabShared.getResultCorrect()); i++)
            {
                /* GUARDAMOS EL OBJETO */
                CenlabFormulasData objData = (CenlabFormulasData) vResult.get(i);
                /* COMPROBAMOS SI TIENE FORMULA O NO */
                if (!objData.isNullCodFor() || objData.getValue() != null)
                {
                    /* COMPROBAMOS SI VIENE UNA CONSTANTE */
                    if (objData.isNullCodFor())
                        sResult = objData.getValue();
                    else
                    {
                        /* COMPROBAMOS SI ES UNA FORMULA DE WHERE/DATA_PARAM */
                        if (objData.getCodTypeData().equals(CenLabShared.getDataParam())
                                || objData.getCodTypeData().equals(CenLabShared.getDataSetParam()))
                        {
                            dataParam = true;
                        }
                        else
                        {
                            dataParam = false;
                        }
                        /* EXISTE LA COLUMNA */
                        if (!objData.isNullOrden() && hStringColumn.containsKey(objData.getOrden() + STRING))
                        {
                            /* RECUPERAMOS LA COLUMNA */
                            sColumn = (String) hStringColumn.get(objData.getOrden() + STRING);
                            /* EVALUAR FORMULA SI LA COLUMNA TIENE DATOS */
                            if (sColumn == null || sColumn.length() == 0)
                                /* SE EVALUA LA FORMULA SIN DATO DE COLUMNA */
                                sResult = CenBdiBdmEFFormulaStringHelper.evaluateFormula(objData.getCodFor(), STRING,
                                        objCenLabAnalysisData.getDateAnalysis(), objRq.getConn(), dataParam);
                            else
                                /* EVALUAR FORMULA */
                                sResult = CenBdiBdmEFFormulaStringHelper.evaluateFormula(objData.getCodFor(), sColumn,
                                        objCenLabAnalysisData.getDateAnalysis(), objRq.getConn(), dataParam);
                        }
                        else
                            /* SE EVALUA LA FORMULA SIN DATO DE COLUMNA */
                            sResult = CenBdiBdmEFFormulaStringHelper.evaluateFormula(objData.getCodFor(), STRING,
                                    objCenLabAnalysisData.getDateAnalysis(), objRq.getConn(), dataParam);
                    }
                    /* EXISTE FORMULA PARA ESTA COLUMNA */
                    sTypeError = completeDataAnalysis(objCenLabAnalysisData, objData, sResult, objRq);
                }
            }
            return sTypeError;
        }
        catch (SQLException e)
        {
            throw CenLabTreatExceptions.getBusinessRuleException(e, objRq.getErrBundle());
        }
        catch (Exception e)
        {
            throw CenLabTreatExceptions.getBusinessRuleException(e, objRq.getErrBundle());
        }
    }
    /**
     * Compares the month written in text shaped "dd/MM/yyyy hh:mm" with the month of dtDate. The
     * month is the text between the first and the last '/'; Timestamp.getMonth() counts from 0,
     * hence the +1. Example: "05/3/2024 10:30" gives "3", which matches a date in the third month.
     * A non-numeric month throws NumberFormatException, which checkDate catches.
     */
    private static boolean equalsMonth(Timestamp dtDate, String date)
    {
        boolean equalMonth = true;
        int primeraBarra = date.indexOf("/");
        int segundaBarra = date.lastIndexOf("/");
        String mes = date.substring(primeraBarra + 1, segundaBarra);
        long intMes = new Long(mes).longValue();
        if (dtDate.getMonth() + 1 != intMes)
        {
            equalMonth = false;
        }
        return equalMonth;
    }
    /**
     * When the parsed date's month differs from the month written in the text, its month is
     * replaced by that of dtDate passed through calculaFecha with "MEN" and -2, and its day by the
     * day in the text. newDate is the same object as dtDate, so the caller's Timestamp is changed
     * in place. Any exception is printed and the date is returned as it stands at that point.
     */
    private static Timestamp checkDate(Timestamp dtDate, String date)
    {
        Timestamp newDate = dtDate;
        int primeraBarra = date.indexOf("/");
        int day = 0;
        try
        {
            if (equalsMonth(dtDate, date))
            {
                newDate = dtDate;
            }
            else
            {
                Date dateSample = new Date(dtDate.getTime());
                dateSample = CenLabDateHelper.calculaFecha(dateSample, "MEN", -2);
                newDate.setMonth(dateSample.getMonth());
                day = new Integer(date.substring(0, primeraBarra)).intValue();
                newDate.setDate(day);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return newDate;
    }
    /**
     * generar la fecha de toma de muestra y la de análisis
     * 
     * @param objCenLabAnalysisData
     */
    private static void generateDate(CenLabAnalysisData objCenLabAnalysisData)
    {
        /* VARIABLE TIPO STRING */
        StringBuffer sDate;
        /* DATE A CALCULAR */
        Timestamp dtDate = null;
        // Builds the sample and analysis dates from the decoded texts. A date is built only when
        // its day, month and year are all digits. Hour and minute default to 00:00, and a
        // two-character year uses the "yy" pattern. A missing sample date falls back to the
        // analysis date, and failing that to the earlier of the analysis date and now. The
        // analysis date defaults to now only when it was not already set.
        boolean okDateSample = false;
        boolean okDateAnalysis = false;
        /* SI FALTAN LOS DATOS IMPORTANTES DEL DIA, MES O AÑO NO SE PUEDE GENERAR */
        /* DATE SAMPLE */
        if (CenLabFormatHelper.isDigit(objCenLabAnalysisData.getSDay())
                && CenLabFormatHelper.isDigit(objCenLabAnalysisData.getSMount())
                && CenLabFormatHelper.isDigit(objCenLabAnalysisData.getSYear()))
        {
            /* CREAR LA FECHA */
            sDate = new StringBuffer();
            sDate.append(objCenLabAnalysisData.getSDay() + "/" + objCenLabAnalysisData.getSMount()
                    + "/" + objCenLabAnalysisData.getSYear());
            /* HORA Y MINUTO */
            if (CenLabFormatHelper.isDigit(objCenLabAnalysisData.getSHour())
                    && CenLabFormatHelper.isDigit(objCenLabAnalysisData.getSMinute()))
            {
                sDate.append(" " + objCenLabAnalysisData.getSHour() + ":"
                        + objCenLabAnalysisData.getSMinute());
            }
            else
            {
                sDate.append(" 00:00");
            }
            /* GENERAR FECHA */
            if (objCenLabAnalysisData.getSYear() != null && objCenLabAnalysisData.getSYear().length() == 2)
                dtDate = CenLabDateHelper.convertStringToDate(sDate.toString(), "dd/MM/yy HH:mm");
            else
                dtDate = CenLabDateHelper.convertStringToDate(sDate.toString(), "dd/MM/yyyy HH:mm");
            /* FECHA NO CORRECTA */
            if (dtDate == null)
            {
                okDateSample = false;
            }
            else
            {
                dtDate = checkDate(dtDate, sDate.toString());
                objCenLabAnalysisData.setDateSample(dtDate);
                // Reset so that the analysis-date check below sees only the analysis result.
                // Without it, a valid sample date would also be taken as the analysis date when
                // the analysis fields are not digits.
                dtDate = null;
                okDateSample = true;
            }
        }
        /* DATE ANALYSIS */
        if (CenLabFormatHelper.isDigit(objCenLabAnalysisData.getSAnalysisDay())
                && CenLabFormatHelper.isDigit(objCenLabAnalysisData.getSAnalysisMount())
                && CenLabFormatHelper.isDigit(objCenLabAnalysisData.getSAnalysisYear()))
        {
            /* CREAR LA FECHA */
            sDate = new StringBuffer();
            sDate.append(objCenLabAnalysisData.getSAnalysisDay() + "/"
                    + objCenLabAnalysisData.getSAnalysisMount() + "/"
                    + objCenLabAnalysisData.getSAnalysisYear());
            /* HORA Y MINUTO */
            if (CenLabFormatHelper.isDigit(objCenLabAnalysisData.getSAnalysisHour())
                    && CenLabFormatHelper.isDigit(objCenLabAnalysisData.getSAnalysisMinute()))
            {
                sDate.append(" " + objCenLabAnalysisData.getSAnalysisHour() + ":"
                        + objCenLabAnalysisData.getSAnalysisMinute());
            }
            else
            {
                sDate.append(" 00:00");
            }
            /* GENERAR FECHA */
            if (objCenLabAnalysisData.getSAnalysisYear() != null && objCenLabAnalysisData.getSAnalysisYear().length() == 2)
                dtDate = CenLabDateHelper.convertStringToDate(sDate.toString(), "dd/MM/yy HH:mm");
            else
                dtDate = CenLabDateHelper.convertStringToDate(sDate.toString(), "dd/MM/yyyy HH:mm");
            /* FECHA NO CORRECTA */
            if (dtDate != null)
                dtDate = checkDate(dtDate, sDate.toString());
        }
        /* FECHA NO CORRECTA */
        if (dtDate == null)
        {
            okDateAnalysis = false;
        }
        else
        {
            objCenLabAnalysisData.setDateAnalysis(dtDate);
            okDateAnalysis = true;
            if (!okDateSample)
            {
                objCenLabAnalysisData.setDateSample(dtDate);
                okDateSample = true;
            }
        }
        /* TRATAR LAS FECHAS QUE HAY QUE GENERAR POR DEFECTO */
        dtDate = new Timestamp(new java.util.Date().getTime());
        // From here dtDate holds the current time. After this block getDateAnalysis() is never
        // null, which the comparison and the month checks below rely on.
        if (!okDateAnalysis && objCenLabAnalysisData.getDateAnalysis() == null)
        {
            objCenLabAnalysisData.setDateAnalysis(dtDate);
        }
        if (!okDateSample)
        {
            /* Si la fecha del análisis es anterior a la de hoy, se pone la del análisis; si no, la de hoy */
            if (objCenLabAnalysisData.getDateAnalysis().before(dtDate))
            {
                objCenLabAnalysisData.setDateSample(objCenLabAnalysisData.getDateAnalysis());
            }
            else
            {
                objCenLabAnalysisData.setDateSample(dtDate);
            }
        }
        /* Poner a 0 las horas y minutos de la fecha de la muestra */
        Calendar c = Calendar.getInstance();
        // Hour, minute, second and millisecond are cleared, so the sample date carries only the
        // day.
        if (objCenLabAnalysisData.getDateSample() != null)
        {
            c.setTime(objCenLabAnalysisData.getDateSample());
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            objCenLabAnalysisData.setDateSample(new Timestamp(c.getTime().getTime()));
        }
        /* Comprobar que las fechas son anteriores a la de hoy */
        Date dateAnalysis = new Date(objCenLabAnalysisData.getDateAnalysis().getTime());
        Date dateToday = new Date(dtDate.getTime());
        // A positive count from getMonthsBetweenDates(today, date) is corrected. With a count of
        // 1, month and year come from the date passed through calculaFecha "MEN" -1, and if the
        // day then differs from the received day text it is moved by calculaFecha "DIA" -1. With a
        // larger count, month and year come from calculaFecha "ANU" -1. newDateAnalysis is the
        // object the data holds, so setMonth and setYear change it in place.
        long numMonths = CenLabDateHelper.getMonthsBetweenDates(dateToday, dateAnalysis);
        if (numMonths > 0)
        {
            Timestamp newDateAnalysis = objCenLabAnalysisData.getDateAnalysis();
            if (numMonths == 1)
            {
                dateAnalysis = CenLabDateHelper.calculaFecha(dateAnalysis, "MEN", -1);
                newDateAnalysis.setMonth(dateAnalysis.getMonth());
                newDateAnalysis.setYear(dateAnalysis.getYear());
                // parseInt throws on a null or non-numeric day text, and decodeAnalysis turns that
                // into a CenBusinessRuleException.
                if (Integer.parseInt(objCenLabAnalysisData.getSAnalysisDay()) != newDateAnalysis.getDate())
                {
                    Date dateAux = new Date(newDateAnalysis.getTime());
                    newDateAnalysis = new Timestamp(CenLabDateHelper.calculaFecha(dateAux, "DIA", -1).getTime());
                }
                objCenLabAnalysisData.setDateAnalysis(newDateAnalysis);
            }
            else
            {
                dateAnalysis = CenLabDateHelper.calculaFecha(dateAnalysis, "ANU", -1);
                newDateAnalysis.setMonth(dateAnalysis.getMonth());
                newDateAnalysis.setYear(dateAnalysis.getYear());
                objCenLabAnalysisData.setDateAnalysis(newDateAnalysis);
            }
        }
        Date dateSample = new Date(objCenLabAnalysisData.getDateSample().getTime());
        // The sample date gets the same correction, checked against the received sample day text;
        // parseInt throws here in the same way.
        numMonths = CenLabDateHelper.getMonthsBetweenDates(dateToday, dateSample);
        if (numMonths > 0)
        {
            Timestamp newDateSample = objCenLabAnalysisData.getDateSample();
            if (numMonths == 1)
            {
                dateSample = CenLabDateHelper.calculaFecha(dateSample, "MEN", -1);
                newDateSample.setMonth(dateSample.getMonth());
                newDateSample.setYear(dateSample.getYear());
                if (Integer.parseInt(objCenLabAnalysisData.getSDay()) != newDateSample.getDate())
                {
                    Date dateAux = new Date(newDateSample.getTime());
                    newDateSample = new Timestamp(CenLabDateHelper.calculaFecha(dateAux, "DIA", -1).getTime());
                }
                objCenLabAnalysisData.setDateSample(newDateSample);
            }
            else
            {
                dateSample = CenLabDateHelper.calculaFecha(dateSample, "ANU", -1);
                newDateSample.setMonth(dateSample.getMonth());
                newDateSample.setYear(dateSample.getYear());
                objCenLabAnalysisData.setDateSample(newDateSample);
            }
        }
    }
    /**
     * Completar los datos del objCenLabAnalysisData
     * 
     * @param objCenLabAnalysisData
     *            objeto que contiene los datos a obtener
     * @param objData
     *            objeto que contiene los datos de formula
     * @param sResult
     *            valor decodificado
     * @throws CenBusinessRuleException
     */
    private static String completeDataAnalysis(CenLabAnalysisData objCenLabAnalysisData, CenlabFormulasData objData,
            String sResult, CenRqHeaderData objRq) throws CenBusinessRuleException
    {
        /* TIPO DE ERROR A DEVOLVER */
        String strError = CenLabShared.getResultCorrect();
        /* COMPRBAMOS TIPO DE MUESTRA */
        if (objData.getCodTypeData().equals(CenLabShared.getDataTypeSample()))
        {
            /* SI NO SOY NULO */
            if (sResult != null && !sResult.equals(STRING))
            {
                objCenLabAnalysisData.setSCodTypeSampleAnalyzer(sResult);
                Log.getInstance().trace("Tipo de Muestra: " + sResult);
            }
            else
            {
                Log.getInstance().error(
                        "No se ha podido decodificar el Tipo de Muestra: " + objCenLabAnalysisData.getValueString()
                                + " con la formula: " + objData.getIdFormula());
                strError = CenLabShared.getErrorDataTypeSample();
            }
        }
        // Copies one decoded value into the field chosen by the row's getCodTypeData(). Most
        // fields take "" for a null result. An empty type sample, block separator or decimal
        // separator is an error. An error on the type sample skips every other check for this row,
        // and through the loop in decodeDataAnalysis it also skips all later rows.
        if (strError.equals(CenLabShared.getResultCorrect()))
        {
            if (objData.getCodTypeData().equals(CenLabShared.getDataMask()))
            {
                if (sResult == null)
                {
                    objCenLabAnalysisData.setSMaskParam(STRING);
                    Log.getInstance().trace("Mascara: null");
                }
                else
                {
                    objCenLabAnalysisData.setSMaskParam(sResult);
                    Log.getInstance().trace("Mascara: " + sResult);
                }
            }
            if (objData.getCodTypeData().equals(CenLabShared.getDataParamNull()))
            {
                if (sResult == null)
                {
                    objCenLabAnalysisData.setSParamNull(STRING);
                    Log.getInstance().trace("Parámetro Nulo: null");
                }
                else
                {
                    objCenLabAnalysisData.setSParamNull(sResult);
                    Log.getInstance().trace("Parámetro Nulo: " + sResult);
                }
            }
            /* COMPROBAMOS DIA */
            if (objData.getCodTypeData().equals(CenLabShared.getDataDay()))
            {
                /* SI NO SOY NULO */
                if (sResult == null)
                {
                    objCenLabAnalysisData.setSDay(STRING);
                    Log.getInstance().trace("Día de Toma: null");
                }
                else
                {
                    objCenLabAnalysisData.setSDay(sResult);
                    Log.getInstance().trace("Día de Toma: " + sResult);
                }
            }
            /* COMPROBAMOS MES */
            if (objData.getCodTypeData().equals(CenLabShared.getDataMount()))
            {
                /* SI NO SOY NULO */
                if (sResult == null)
                {
                    objCenLabAnalysisData.setSMount(STRING);
                    Log.getInstance().trace("Mes de Toma: null");
                }
                else
                {
                    objCenLabAnalysisData.setSMount(sResult);
                    Log.getInstance().trace("Mes de Toma: " + sResult);
                }
            }
            /* COMPRBAMOS AÑO */
            if (objData.getCodTypeData().equals(CenLabShared.getDataYear()))
            {
                /* SI NO SOY NULO */
                if (sResult == null)
                {
                    objCenLabAnalysisData.setSYear(STRING);
                    Log.getInstance().trace("Año de Toma: null");
                }
                else
                {
                    objCenLabAnalysisData.setSYear(sResult);
                    Log.getInstance().trace("Año de Toma: " + sResult);
                }
            }
            /* COMPROBAR SI ES PROPIEDAD */
            if (objData.getCodTypeData().equals(CenLabShared.getDataProperty()))
            {
                /* SI NO SOY NULO */
                if (sResult == null)
                {
                    objCenLabAnalysisData.setSProperties(STRING);
                    Log.getInstance().trace("Conjunto de Propiedades: null");
                }
                else
                {
                    /* COMPROBAMOS QUE NO VENGA UN .0 AL FINAL */
                    int longitud = sResult.length();
                    // A trailing ".0" is dropped only when something comes before it. For example,
                    // "1021.0" becomes "1021", while ".0" on its own is kept.
                    if (longitud > 2)
                    {
                        String sAux = sResult.substring(longitud - 2);
                        if (sAux.equals(".0"))
                        {
                            sResult = sResult.substring(0, longitud - 2);
                        }
                    }
                    objCenLabAnalysisData.setSProperties(sResult);
                    Log.getInstance().trace("Conjunto de Propiedades: " + sResult);
                }
            }
            /* COMPROBAMOS QUE SEA EL PARAMETRO SET */
            if (objData.getCodTypeData().equals(CenLabShared.getDataSetParam()))
            {
                /* SI NO SOY NULO */
                if (sResult == null)
                {
                    objCenLabAnalysisData.setSParameter(STRING);
                    Log.getInstance().trace("Conjunto Parámetros: null");
                }
                else
                {
                    objCenLabAnalysisData.setSParameter(sResult);
                    Log.getInstance().trace("Conjunto de Parámetros: " + sResult);
                }
            }
            /* PARAMETRO */
            if (objData.getCodTypeData().equals(CenLabShared.getDataParam()))
            {
                /* SI NO SOY NULO */
                if (sResult == null)
                    Log.getInstance().trace("Parámetros: null");
                else
                {
                    // Each DATA_PARAM result is appended to the list already held in
                    // getSValueParam(). decodeParameter replaces that list when a whole parameter
                    // set and its separator were received.
                    objCenLabAnalysisData.getSValueParam().add(sResult);
                    Log.getInstance().trace("Parámetro: " + sResult);
                }
            }
            /* SEPARADOR DE PARAMETROS */
            if (objData.getCodTypeData().equals(CenLabShared.getDataSeparatorParam()))
            {
                /* SI NO SOY NULO */
                if (sResult == null)
                {
                    objCenLabAnalysisData.setSeparatorParam(STRING);
                    Log.getInstance().trace("Separador Parámetro: null");
                }
                else
                {
                    // Only an all-digit result is taken, passed through convertAsciiToStringBBDD.
                    // Any other result leaves the parameter separator unchanged.
                    if (CenLabFormatHelper.isDigit(sResult))
                    {
                        objCenLabAnalysisData.setSeparatorParam(CenLabFormatHelper.convertAsciiToStringBBDD(sResult,
                                objRq));
                        Log.getInstance().trace("Separador Parámetro: " + sResult);
                    }
                }
            }
            /* CARACTER REPETICIÓN */
            if (objData.getCodTypeData().equals(CenLabShared.getDataCharRepetition()))
            {
                /* SI NO SOY NULO */
                if (sResult == null)
                {
                    objCenLabAnalysisData.setCharRepeat(STRING);
                    Log.getInstance().trace("Caracter Repetición: null");
                }
                else
                {
                    objCenLabAnalysisData.setCharRepeat(sResult);
                    Log.getInstance().trace("Caracter Repetición: " + sResult);
                }
            }
            /* COD ANALISIS */
            if (objData.getCodTypeData().equals(CenLabShared.getDataCodAnalysis()))
            {
                /* SI NO SOY NULO */
                if (sResult == null)
                {
                    objCenLabAnalysisData.setSCodAnalysis(STRING);
                    Log.getInstance().trace("código Análisis: null");
                }
                else
                {
                    objCenLabAnalysisData.setSCodAnalysis(sResult);
                    Log.getInstance().trace("código Análisis: " + sResult);
                }
            }
            /* DIA TOMA ANALISIS */
            if (objData.getCodTypeData().equals(CenLabShared.getDataDayAnalysis()))
            {
                /* SI NO SOY NULO */
                if (sResult == null)
                {
                    objCenLabAnalysisData.setSAnalysisDay(STRING);
                    Log.getInstance().trace("Día Análisis: null");
                }
                else
                {
                    objCenLabAnalysisData.setSAnalysisDay(sResult);
                    Log.getInstance().trace("Día Análisis: " + sResult);
                }
            }
            /* MES TOMA ANALISIS */
            if (objData.getCodTypeData().equals(CenLabShared.getDataMountAnalysis()))
            {
                /* SI NO SOY NULO */
                if (sResult == null)
                {
                    objCenLabAnalysisData.setSAnalysisMount(STRING);
                    Log.getInstance().trace("Mes Análisis: null");
                }
                else
                {
                    objCenLabAnalysisData.setSAnalysisMount(sResult);
                    Log.getInstance().trace("Mes Análisis: " + sResult);
                }
            }
            /* AÑO TOMA ANALISIS */
            if (objData.getCodTypeData().equals(CenLabShared.getDataYearAnalysis()))
            {
                /* SI NO SOY NULO */
                if (sResult == null)
                {
                    objCenLabAnalysisData.setSAnalysisYear(STRING);
                    Log.getInstance().trace("Año Análisis: null");
                }
                else
                {
                    objCenLabAnalysisData.setSAnalysisYear(sResult);
                    Log.getInstance().trace("Año Análisis: " + sResult);
                }
            }
            /* HORA TOMA ANALISIS */
            if (objData.getCodTypeData().equals(CenLabShared.getDataHourAnalysis()))
            {
                /* SI NO SOY NULO */
                if (sResult == null)
                {
                    objCenLabAnalysisData.setSAnalysisHour(STRING);
                    Log.getInstance().trace("Hora Análisis: null");
                }
                else
                {
                    objCenLabAnalysisData.setSAnalysisHour(sResult);
                    Log.getInstance().trace("Hora Análisis: " + sResult);
                }
            }
            /* MINUTOS TOMA ANAALISIS */
            if (objData.getCodTypeData().equals(CenLabShared.getDataMinuteAnalysis()))
            {
                /* SI NO SOY NULO */
                if (sResult == null)
                {
                    objCenLabAnalysisData.setSAnalysisMinute(STRING);
                    Log.getInstance().trace("Minutos Análisis: null");
                }
                else
                {
                    objCenLabAnalysisData.setSAnalysisMinute(sResult);
                    Log.getInstance().trace("Minutos Análisis: " + sResult);
                }
            }
            /* COMPROBAMOS HORA */
            if (objData.getCodTypeData().equals(CenLabShared.getDataHour()))
            {
                /* SI NO SOY NULO */
                if (sResult == null)
                {
                    objCenLabAnalysisData.setSHour(STRING);
                    Log.getInstance().trace("Hora de Toma: null");
                }
                else
                {
                    objCenLabAnalysisData.setSHour(sResult);
                    Log.getInstance().trace("Hora de Toma: " + sResult);
                }
            }
            /* COMPROBAMOS MINUTO */
            if (objData.getCodTypeData().equals(CenLabShared.getDataMinute()))
            {
                /* SI NO SOY NULO */
                if (sResult == null)
                {
                    objCenLabAnalysisData.setSMinute(STRING);
                    Log.getInstance().trace("Minuto de Toma: null");
                }
                else
                {
                    objCenLabAnalysisData.setSMinute(sResult);
                    Log.getInstance().trace("Minuto de Toma: " + sResult);
                }
            }
            /* COMPROBAR SEPARADOR */
            if (objData.getCodTypeData().equals(CenLabShared.getDataSeparator()))
            {
                /* SI NO SOY NULO */
                if (sResult == null || sResult.equals(STRING))
                {
                    Log.getInstance().error(
                            "No se ha podido obtener el caracterer separador de bloques: "
                                    + objCenLabAnalysisData.getValueString() + " con la formula: "
                                    + objData.getIdFormula());
                    strError = CenLabShared.getErrorDataSeparator();
                }
                else
                {
                    /* COMPROBAR QUE NOE STA EN CHAR */
                    if (CenLabFormatHelper.isDigit(sResult))
                    {
                        // Only an all-digit result is converted and stored. Any other non-empty
                        // result leaves the block separator unchanged without an error.
                        objCenLabAnalysisData.setSeparator(CenLabFormatHelper.convertAsciiToStringBBDD(sResult, objRq));
                        Log.getInstance().trace("Separador Bloques: " + sResult);
                    }
                }
            }
            /* COMPROBAR PUNTO DECIMAL */
            if (objData.getCodTypeData().equals(CenLabShared.getDataSepDecimal()))
            {
                /* SI NO SOY NULO */
                if (sResult == null || sResult.equals(STRING))
                {
                    Log.getInstance().error(
                            "No se ha podido obtener el separador decimal: " + objCenLabAnalysisData.getValueString()
                                    + " con la formula: " + objData.getIdFormula());
                    strError = CenLabShared.getErrorDataSeparatorDecimal();
                }
                else
                {
                    objCenLabAnalysisData.setSDeminal(sResult);
                    Log.getInstance().trace("separador decimal: " + sResult);
                }
            }
        }
        return strError;
    }
    /**
     * Generar las propiedades
     * 
     * @param objCenLabAnalysisData
     * @param conn
     * @param userId
     * @throws CenBusinessRuleException
     */
    public static String decodeProperties(CenLabAnalysisData objCenLabAnalysisData, Connection conn, String userId,
            ResourceBundle oBundle) throws CenBusinessRuleException
    {
        /* DATE A INSERTAR */
        Date datToday = new Date(new java.util.Date().getTime());
        /* VECTOR PARA RECUPERAR LAS PROPIEDADES DEL TIPO DE MUESTRA */
        List vResult = null;
        /* VARIABLE PARA GUARDAR LA PROPIEDAD RESULTANTE */
        StringBuffer sPropGenerate = new StringBuffer();
        /* ARRAYLIST DE LOS OBJETOS PROPIEDADES A INSERTAR */
        ArrayList aList = new ArrayList();
        /* VALOR A SETTEAR EN LAS PROPIEDADES */
        String sResult = STRING;
        /* WHERE A RECUPERAR LAS PROPIEDADES */
        String sWhere = STRING;
        /* OBJETOS PROPIEDADES */
        CenlabSampleProperties objNewProperty = null;
        CenlabTypeSampleProp objCenlabTypeSampleProp = null;
        CenlabProperties objCenlabProperties = null;
        CenlabValuesProperties objCenlabValuesProperties = null;
        List vAux = null;
        try
        {
            /* RECUPERAMOS ESTA PROPIEDAD */
            sWhere = " ID_TYPE_SAMPLE = " + objCenLabAnalysisData.getIdTypeSampe();
            // Builds one CenlabSampleProperties per property configured for the sample type, in
            // ORDEN then id order, together with the coded string SPropertiesDec. Each value comes
            // from the property's formula applied to the whole SProperties text. The method
            // returns the correct code whenever it returns; failures surface only as
            // CenBusinessRuleException. With a null search result, neither the list nor
            // SPropertiesDec is set.
            vResult = CenlabTypeSampleProp.search(conn, sWhere, "ORDEN, ID_TYPE_SAMPLE_PROP");
            if (vResult != null)
            {
                Log.getInstance().trace(
                        "Decodificando valores de Propiedades: " + objCenLabAnalysisData.getSProperties());
                for (int i = 0; i < vResult.size(); i++)
                {
                    objCenlabTypeSampleProp = (CenlabTypeSampleProp) vResult.get(i);
                    /*
                     * EVALUAR FORMULA PARA RECUPERAR EL VALOR QUE DEVUELVE DE LA FORMULA DE LA PROPIEDAD
                     */
                    if (objCenLabAnalysisData.getSProperties() == null
                            || objCenLabAnalysisData.getSProperties().length() == 0)
                    {
                        /* AUNQUE NO HAYA CONJUNTO DE PROPIEDADES SE GENERA OBJETO DE PROPIEDAD */
                        sResult = null;
                        // A property object is still created even with no property text; it has no
                        // value, and blnDecodeProp is cleared.
                        objCenLabAnalysisData.setBlnDecodeProp(false);
                    }
                    else
                    {
                        /* EVALUAR FORMULA PARA RECUPERAR EL VALOR DE LA PROPIEDAD */
                        sResult = CenBdiBdmEFFormulaStringHelper.evaluateFormula(objCenlabTypeSampleProp.getCodFor(),
                                objCenLabAnalysisData.getSProperties(), objCenLabAnalysisData.getDateAnalysis(), conn);
                        /* ES UN NUMERO - COMPROBAR QUE NO TIENE UN .0 AL FINAL */
                        if (sResult != null && sResult.length() > 2)
                        {
                            int longitud = sResult.length();
                            String sAux = sResult.substring(longitud - 2);
                            if (sAux.equals(".0"))
                            {
                                sResult = sResult.substring(0, longitud - 2);
                            }
                        }
                    }
                    /* CREAR EL OBJETO DE PROPIEDAD */
                    objNewProperty = new CenlabSampleProperties();
                    objNewProperty.setIdProperty(objCenlabTypeSampleProp.getIdProperty());
                    /* COMPROBAR SI ES REFERENCIA O SECUENCIAL */
                    objCenlabProperties = CenlabProperties.read(conn, objCenlabTypeSampleProp.getIdProperty());
                    // Reference and sequential properties never carry a value id. Their raw result
                    // is appended later by managementSecuencialOrReference.
                    if (objCenlabProperties.getReference() || objCenlabProperties.getSecuencial())
                    {
                        /* NO SE SETTEA NADA EN EL ID_VALUE_PROPERTIES */
                        objNewProperty.setNullIdValueProperty();
                    }
                    else
                    {
                        /* COMPROBAMOS QUE TIENE DATOS */
                        if (sResult == null || sResult.length() == 0)
                        {
                            objNewProperty.setNullIdValueProperty();
                            objCenLabAnalysisData.setBlnDecodeProp(false);
                            objCenlabValuesProperties = CenlabValuesProperties.read(conn, objNewProperty
                                    .getIdValueProperty());
                            if (objCenlabValuesProperties == null)
                            {
                                objNewProperty.setNullIdValueProperty();
                                Log.getInstance().trace(
                                        "El valor codificador en la formula no existe en  la tabla..."
                                                + objNewProperty.getIdValueProperty());
                                // When no value is found, zeros stand in for the code so the coded
                                // string keeps one slot per property. One '0' is used if the
                                // property has no value with CODIFY_ANALYZER. Otherwise the count
                                // of zeros equals the length of the first such value's code, by
                                // ID_VALUE_PROPERTY. Example: a code "AB" gives "00".
                                vAux = CenlabValuesProperties.search(conn, "ID_PROPERTY = "
                                        + objNewProperty.getIdProperty() + " AND CODIFY_ANALYZER IS NOT NULL",
                                        "ID_VALUE_PROPERTY");
                                if (vAux == null || vAux.isEmpty())
                                {
                                    Log.getInstance().trace(
                                            "No se ha encontrado la propiedad " + objNewProperty.getIdProperty()
                                                    + " su valor se codifica solo con un 0");
                                    sPropGenerate.append(ZERO);
                                }
                                else
                                {
                                    objCenlabValuesProperties = (CenlabValuesProperties) vAux.get(0);
                                    if (objCenlabValuesProperties.isNullCodifyAnalyzer())
                                    {
                                        Log
                                                .getInstance()
                                                .trace(
                                                        "No esta codificado el valor que se recibe del analizador para el valor de propiedad "
                                                                + objCenlabValuesProperties.getIdValueProperty()
                                                                + " su valor se codifica solo con un 0");
                                        sPropGenerate.append(ZERO);
                                    }
                                    else
                                    {
                                        /*
                                         * RELLENAR EL SPROPERTIESDEC CON LA MISMA CANTIDAD DE 0 QUE LA LONGITUD DEL
                                         * CodifyAnalyzer
                                         */
                                        int longitud = objCenlabValuesProperties.getCodifyAnalyzer().length();
                                        for (int x = 0; x < longitud; x++)
                                        {
                                            sPropGenerate.append(ZERO);
                                        }
                                    }
                                }
                            }
                            else
                            {
                                sPropGenerate.append(objCenlabValuesProperties.getCodifyAnalyzer());
                            }
                        }
                        else
                        {
                            /* TRANSFORMAR EL STRING RECIBIDO A DOUBLE */
                            Double ldValue = new Double(sResult);
                            // The result is read as a number and truncated to the value id, so "7"
                            // and "7.9" both give 7. A non-numeric result throws
                            // NumberFormatException, which is reported as
                            // CenBusinessRuleException.
                            objNewProperty.setIdValueProperty(ldValue.longValue());
                            /* COMPROBAR QUE EXISTE OBJETOCE CENLAB VALUES PROPERTIES */
                            objCenlabValuesProperties = CenlabValuesProperties.read(conn, objNewProperty
                                    .getIdValueProperty());
                            // An id with no row in CENLAB_VALUES_PROPERTIES leaves the property
                            // without a value and adds nothing to the coded string.
                            if (objCenlabValuesProperties == null)
                            {
                                Log.getInstance().trace(
                                        "No se ha encontrado el valor decodificado: "
                                                + objNewProperty.getIdValueProperty()
                                                + " en la tabla CENLAB_VALUES_PROPERTIES");
                                objNewProperty.setNullIdValueProperty();
                            }
                            else
                            {
                                sPropGenerate.append(objCenlabValuesProperties.getCodifyAnalyzer());
                            }
                        }
                    }
                    objNewProperty.setCreateDateExtended(datToday);
                    objNewProperty.setUpdateDateExtended(datToday);
                    objNewProperty.setUpdateProgram(UPDATE_PROGRAM);
                    objNewProperty.setUpdateUser(userId + STRING);
                    /* PONER PROPIEDAD EN LA LISTA */
                    aList.add(objNewProperty);
                    Log.getInstance().trace(
                            "Propiedad Generada: IdProperty " + objNewProperty.getIdProperty() + " --> "
                                    + objCenlabProperties.getDescription() + " IdValueProperty: "
                                    + objNewProperty.getIdValueProperty());
                    /* COMPROBAR SI LA PROPIEDAD ES UNA REFERENCIA O UNA SECUENCIAL */
                    sPropGenerate = managementSecuencialOrReference(objCenlabProperties, sResult, objCenLabAnalysisData,
                            sPropGenerate);
                } // FOR
                // SPropertiesDec holds the codes in configured order, with reference and
                // sequential results placed where those properties occur.
                objCenLabAnalysisData.setSPropertiesDec(sPropGenerate.toString());
                objCenLabAnalysisData.setListProp(aList);
            }
        }
        catch (SQLException e)
        {
            throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
        }
        catch (Exception e)
        {
            throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
        }
        /* DESTRUIMOS VECTORES */
        CenLabClearObject.clear(vResult);
        return CenLabShared.getResultCorrect();
    }
    /**
     * Comprobar si la propiedad recibida es una referencia o una secuencial
     * 
     * @param objCenlabProperties
     *            properties a decodificar
     * @param sResult
     *            result decodificado
     * @param objCenLabAnalysisData
     *            objeto análisis
     * @param sPropGenerate
     *            propiedad codificada
     */
    private static StringBuffer managementSecuencialOrReference(CenlabProperties objCenlabProperties, String sResult,
            CenLabAnalysisData objCenLabAnalysisData, StringBuffer sPropGenerate)
    {
        // A property that is both reference and sequential has its result stored in both fields
        // and appended twice. A null result is appended as the text "null" by StringBuffer.append.
        // A result that is null, empty or "null" clears blnDecodeProp.
        if (objCenlabProperties.getReference())
        {
            if (sResult == null || sResult.equals(STRING) || sResult.equals("null"))
            {
                objCenLabAnalysisData.setBlnDecodeProp(false);
            }
            /* PROPIEDAD - REFERENCIA */
            objCenLabAnalysisData.setSReference(sResult);
            Log.getInstance().trace("Propiedad - Referencia: " + sResult);
            sPropGenerate.append(sResult);
        }
        if (objCenlabProperties.getSecuencial())
        {
            if (sResult == null || sResult.equals(STRING) || sResult.equals("null"))
            {
                objCenLabAnalysisData.setBlnDecodeProp(false);
            }
            /* PROPIEDAD - SECUENCIAL */
            objCenLabAnalysisData.setSSecuential(sResult);
            Log.getInstance().trace("Propiedad - Secuencial: " + sResult);
            sPropGenerate.append(sResult);
        }
        return sPropGenerate;
    }
    /**
     * Evaluar los parametros
     * 
     * @param objCenLabAnalysisData
     * @param conn
     * @param userId
     * @param oBundle
     * @throws CenBusinessRuleException
     */
    public static String decodeParameter(CenLabAnalysisData objCenLabAnalysisData, Connection conn, String userId,
            ResourceBundle oBundle) throws CenBusinessRuleException
    {
        /* DATE A INSERTAR */
        Date datToday = new Date(new java.util.Date().getTime());
        /* ARRAYLIST A RETORNAR */
        ArrayList aList = new ArrayList();
        /* DATOS PARAMETROS CONFIGURADOS */
        List vResult = null;
        /* WHERE A APLICAR */
        String sWhere = STRING;
        /* DATOS PARAMTROS A RELLENAR */
        CenlabAnalyzerParam objCenlabAnalyzerParam = null;
        CenlabAnalysisParameter objNewParam = null;
        /* VALOR DOUBLE A GUARDAR */
        Double dlValue = null;
        /* VALOR DE CADA PARAMETRO RECIBIDO ENTERO */
        String sValue = STRING;
        /* CONJUNTO DE PARAMETROS RECIBIDO */
        String sValueParam = STRING;
        /* TIPO DE ERROR A DEVOLVER */
        String strError = CenLabShared.getResultCorrect();
        try
        {
            /* RECUPERAR LOS DATOS DE LOS DATOS DE PARAMETROS */
            sWhere = "ID_ANALYZER = " + objCenLabAnalysisData.getIdAnalyzer() + " AND PARAM_ANALYZER = 1";
            // Only parameters flagged PARAM_ANALYZER = 1 for this analyzer are used, in ORDEN
            // order, and they are matched to the received values by position. The two counts must
            // be equal; otherwise the error code is returned.
            vResult = CenlabAnalyzerParam.search(conn, sWhere, "ORDEN");
            /* COMPROBAMOS QUE SE HA RECIBIDO EN EL ANÁLISIS UN CONJUNTO DE PARAMETROS */
            if (objCenLabAnalysisData.getSParameter() != null && objCenLabAnalysisData.getSParameter().length() > 0
                    && objCenLabAnalysisData.getSeparatorParam() != null
                    && objCenLabAnalysisData.getSeparatorParam().length() > 0)
            {
                /* REEMPLAZAR LOS VALOS EN BLANCO POR "_" */
                sValueParam = replaceAllSeparator(objCenLabAnalysisData.getSParameter(), objCenLabAnalysisData
                        .getSeparatorParam());
                objCenLabAnalysisData.setSParameter(sValueParam);
                /* PARSEAR LOS PARÁMETROS */
                StringTokenizer sToken = new StringTokenizer(objCenLabAnalysisData.getSParameter(),
                        objCenLabAnalysisData.getSeparatorParam());
                // A fresh list replaces any values gathered one by one from DATA_PARAM rows, so a
                // complete parameter set takes precedence. Empty parameters between separators
                // arrive here as "_".
                objCenLabAnalysisData.setSValueParam(new ArrayList());
                while (sToken.hasMoreElements())
                {
                    objCenLabAnalysisData.getSValueParam().add(sToken.nextElement());
                }
            }
            /* EL NUMERO DE PARAMETROS RECIBIDOS DEBE COINCIDIR CON LOS CONFIGURADOS EN EL ANALIZADOR */
            if (objCenLabAnalysisData.getSValueParam() == null || objCenLabAnalysisData.getSValueParam().isEmpty()
                    || vResult == null || vResult.isEmpty()
                    || vResult.size() != objCenLabAnalysisData.getSValueParam().size())
            {
                Log.getInstance().error("Número Erroneo parámetros respecto al analizador.");
                strError = CenLabShared.getErrorNumParamNoCorrect();
            }
            else
            {
                for (int i = 0; i < vResult.size(); i++)
                {
                    /* RECUPERAR EL VALOR DE CADA PARAMETRO */
                    sValue = (String) objCenLabAnalysisData.getSValueParam().get(i);
                    Log.getInstance().trace(
                            "Parseando el valor: " + sValue + " con la mascara: " + objCenLabAnalysisData.getSMaskParam());
                    // The value is trimmed first, so one that is blank or equal to getSParamNull()
                    // after trimming is stored as a null value.
                    sValue = sValue.trim();
                    /* COMPROBAR SI EL PARAMETRO TIENE DATO - SINO SE BIENA NULO */
                    if (sValue == null || sValue.length() == 0 || sValue.equals(objCenLabAnalysisData.getSParamNull()))
                    {
                        dlValue = null;
                    }
                    else
                    {
                        /* CONVERTIR EL STRING A DOUBLE - SE DEBE DE COMPROBAR QUE EL String */
                        /* PUEDE SER COMA O PUNTO */
                        String sAux = sValue;
                        /* LISTA DE PARAMETOS DEL SEPARADOR */
                        List sSeparator = new ArrayList();
                        // The separator list holds the decimal separator first and the grouping
                        // separator second. With no decimal separator, or with '.', the decimal is
                        // '.' and the grouping ','. Any other decimal, such as ',', is paired with
                        // '.' as grouping. The default '.' is written back to the analysis data,
                        // so the following parameters see it too.
                        String sGroupingSeparator = ".";
                        /*
                         * SI NO ME PASAN SEPARADOR DE DECIMALES ENTONCES A CONVERTIR CON UN PUNTO Y SE DEL NÚMEO EL SEPARADOR DE
                         * DECIMALES SERA UNA COMA
                         */
                        if (objCenLabAnalysisData.getSDeminal() == null || objCenLabAnalysisData.getSDeminal().equals(STRING)
                                || objCenLabAnalysisData.getSDeminal().equals("."))
                        {
                            sGroupingSeparator = ",";
                            objCenLabAnalysisData.setSDeminal(".");
                        }
                        /* AGREGARLOS AL ARRAYLIST */
                        sSeparator.add(objCenLabAnalysisData.getSDeminal());
                        sSeparator.add(sGroupingSeparator);
                        /* CONVERTIR EL STRING A DOUBLE SE DEBE DE INDICAR EL MODO SEPARADOR */
                        dlValue = CenLabFormatHelper.convertStringToDouble(sAux, sSeparator);
                        Log.getInstance().trace("Valor Obtenido: " + dlValue);
                    }
                    /* RECUPERAR EL OBJETO PARAMETRO DE LA CONFIGURACIÓN */
                    objCenlabAnalyzerParam = (CenlabAnalyzerParam) vResult.get(i);
                    objNewParam = new CenlabAnalysisParameter();
                    objNewParam.setIdParameter(objCenlabAnalyzerParam.getIdParameter());
                    if (dlValue == null)
                        objNewParam.setNullValue();
                    else
                        objNewParam.setValue(dlValue);
                    objNewParam.setParamAnalyzer(true);
                    objNewParam.setCreateDateExtended(datToday);
                    objNewParam.setUpdateDateExtended(datToday);
                    objNewParam.setUpdateProgram(UPDATE_PROGRAM);
                    objNewParam.setUpdateUser(userId + STRING);
                    /* SETTERAR LA LISTA DE PARAMETROS */
                    aList.add(objNewParam);
                } // FOR
            }
            // Set even when the counts do not match, in which case the list is empty.
            objCenLabAnalysisData.setListParam(aList);
        }
        catch (SQLException e)
        {
            throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
        }
        catch (Exception e)
        {
            throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
        }
        /* DESTRUIMOS EL VECTOR */
        CenLabClearObject.clear(vResult);
        return strError;
    }
    /**
     * Generar el codigo de muestra definitivo para una muestra
     * 
     * @param objCenLabAnalysisData
     * @param conn
     * @param oBundle
     * @throws CenBusinessRuleException
     */
    public static void codeSampleEnd(CenLabAnalysisData objCenLabAnalysisData, Connection conn, ResourceBundle oBundle,
            String user) throws CenBusinessRuleException
    {
        /* CODIGO DE MUESTRA DEFINITIVO A GENERAR */
        StringBuffer sCodSampleEnd = new StringBuffer();
        /* VALOR A GUARDAR */
        String sValue = STRING;
        /* VALOR AUXILIAR */
        String sAux = STRING;
        /* CALENDAR CON LA FECHA DE LA MUESTRA */
        Calendar calDate = Calendar.getInstance();
        // Builds the final sample code "yyyy/MM/dd-TT-PPPPPP-A" from the sample date, the
        // type-sample code, the coded properties and the action character. Example: day 5, month
        // 3, type code "7", properties "12" and action "A" give "<year>/03/05-07-000012-A".
        // getDateSample() must not be null.
        calDate.setTime(objCenLabAnalysisData.getDateSample());
        /* DATE SAMPLE -> colocamos el año */
        sAux = calDate.get(Calendar.YEAR) + STRING;
        if (sAux.length() == 1)
            sValue = ZERO + sAux;
        else
            sValue = sAux;
        sCodSampleEnd.append(sValue);
        /* Mes */
        sAux = calDate.get(Calendar.MONTH) + 1 + STRING;
        // Calendar.MONTH counts from 0, so the +1 gives the month number; a single digit gets a
        // leading '0'.
        if (sAux.length() == 1)
            sValue = ZERO + sAux;
        else
            sValue = sAux;
        sCodSampleEnd.append('/');
        sCodSampleEnd.append(sValue);
        /* Dia */
        sAux = calDate.get(Calendar.DAY_OF_MONTH) + STRING;
        if (sAux.length() == 1)
            sValue = ZERO + sAux;
        else
            sValue = sAux;
        sCodSampleEnd.append('/');
        sCodSampleEnd.append(sValue);
        /* CODIFICACION FINAL DEL TIPO DE MUESTRA */
        sAux = objCenLabAnalysisData.getSCodTypeSampleCodf();
        // Only a one-character type code is padded to two. A null code is appended as "null", and
        // a longer code is appended unchanged.
        if (sAux == null || sAux.length() != 1)
            sValue = sAux;
        else
            sValue = ZERO + sAux;
        sCodSampleEnd.append('-');
        sCodSampleEnd.append(sValue);
        /** VALORES QUE TIENEN QUE VENIR CODIFICADOS */
        /* PROPIEDADES */
        codeListProperties(objCenLabAnalysisData, conn, oBundle);
        // codeListProperties rebuilds SPropertiesDec from the property list first. Its result code
        // is not checked, so on error the value set earlier is used here.
        sAux = objCenLabAnalysisData.getSPropertiesDec();
        if (sAux == null || sAux.equals("null") || sAux.equals(STRING))
        {
            objCenLabAnalysisData.setSPropertiesDec(STRING);
            sCodSampleEnd.append("-000000");
        }
        else
        {
            /* TRATAR LAS PROPIEDADES -> RELLENAR CON CEROS EL NUMERO DE PROPIEDADES */
            int size = sAux.length();
            // The properties are left-padded with '0' to six characters. A longer string is
            // appended whole, because a negative count skips the loop. Example: "12" gives
            // "-000012".
            size = 6 - size;
            sCodSampleEnd.append('-');
            for (int i = 0; i < size; i++)
                sCodSampleEnd.append('0');
            sCodSampleEnd.append(objCenLabAnalysisData.getSPropertiesDec());
        }
        /* RECUPERAR EL TIPO DE ACCION */
        sCodSampleEnd.append('-');
        /* RELLENAR CON EL CARACTER DECODIFICADO O ELCARACTER DE CREACIÓN */
        String charDecode = obtainCharTypeAction(objCenLabAnalysisData);
        // When no action character exists for the analysis, '0' is used.
        if (charDecode == null || charDecode.equals(STRING))
            charDecode = ZERO;
        sCodSampleEnd.append(charDecode);
        Log.getInstance().trace("Código de Muestra definitivo generado: " + sCodSampleEnd.toString());
        /* SETTEARMOS EL COD DE MUESTRA DEFINITIVO */
        objCenLabAnalysisData.setSCodSampleEnd(sCodSampleEnd.toString());
    }
    /**
     * Método que obtiene el caracter del tipo de acción (decodificación)
     * 
     * @param objCenLabAnalysisData
     */
    public static String obtainCharTypeAction(CenLabAnalysisData objCenLabAnalysisData)
    {
        // Looks up the action character for getIdIdentAcc() in getHTypeAction(). Returns an empty
        // string when the map is null or has no entry.
        String caracter = STRING;
        if (objCenLabAnalysisData.getHTypeAction() != null
                && objCenLabAnalysisData.getHTypeAction().containsKey(objCenLabAnalysisData.getIdIdentAcc()))
        {
            caracter = (String) objCenLabAnalysisData.getHTypeAction().get(objCenLabAnalysisData.getIdIdentAcc());
        }
        return caracter;
    }
    /**
     * Generar el codigo del análisis definitivo de una muestra
     * 
     * @param objCenLabAnalysisData
     * @param conn
     * @param oBundle
     * @throws CenBusinessRuleException
     */
    public static void codeAnalysisEnd(CenLabAnalysisData objCenLabAnalysisData, Connection conn, ResourceBundle oBundle)
            throws CenBusinessRuleException
    {
        /* INT A UTILIZAR */
        long numAnalysis = 0;
        /* VARIABLE A RETORNAR */
        List vResult = null;
        // Builds the analysis code as the sample code plus a two-digit counter. A stored sample is
        // matched by final code, sequential elements, type sample and the same calendar day, and
        // only the first match is used. With no match the counter is 01 and IdSample is set to -1,
        // with the previous id kept in IdSamplePrev.
        try
        {
            /* VARIABLE A RETORNAR */
            String codAnalysisEnd = STRING;
            CenlabSamples objCenlabSamples = null;
            /* WHERE A APLICAR */
            String sWhere = STRING;
            /* CODIGO DE MUESTRA CON LAS COMILLAS ESCAPADAS PARA EL LITERAL SQL */
            String sCodSampleEndSql = objCenLabAnalysisData.getSCodSampleEnd() == null ? null
                    : objCenLabAnalysisData.getSCodSampleEnd().replace("'", "''");
            /* APLICAR WHERE */
            sWhere = "COD_SAMPLE_END = '" + sCodSampleEndSql
                    + "' AND ID_SECUENCIAL_ELEMENTS = " + objCenLabAnalysisData.getIdSecuencialElements()
                    + " AND ID_TYPE_SAMPLE = " + objCenLabAnalysisData.getIdTypeSampe()
                    + " AND trunc(DATE_SAMPLE_TS,'dd') = to_date('"
                    + CenLabDateHelper.convertDateToString(objCenLabAnalysisData.getDateSample(), "dd/MM/yyyy")
                    + "','dd/MM/yyyy')";
            /* RECUPERAR EL ID_SAMPLE */
            vResult = CenlabSamples.search(conn, sWhere, STRING);
            /* SI ES NULO MANDAMOS EL VALOR CON UN 01 YA QUE NO EXISTIA EN BBDD */
            if (vResult == null || vResult.isEmpty())
            {
                /* UN ANÁLISIS SIN MUESTRA - ES EL UNICO ANALISIS CON DICHA CLAVE */
                codAnalysisEnd = objCenLabAnalysisData.getSCodSampleEnd() + "-01";
                objCenLabAnalysisData.setIdSamplePrev(objCenLabAnalysisData.getIdSample());
                objCenLabAnalysisData.setContAnalysis(1);
                objCenLabAnalysisData.setIdSample(-1L);
            }
            else
            {
                CenlabAnalysis objAnalysis = null;
                /* RECUPERAMOS LA PRIMERA MUESTRA ENCONTRADA */
                objCenlabSamples = (CenlabSamples) vResult.get(0);
                /* RECUPERAMOS LOS ANALISIS DE LA MUESTRA */
                sWhere = "ID_SAMPLE = " + objCenlabSamples.getIdSample() + " AND CONT_ANALYSIS < " + NOVENTA_Y_NUEVE;
                objCenLabAnalysisData.setIdSamplePrev(objCenLabAnalysisData.getIdSample());
                objCenLabAnalysisData.setIdSample(objCenlabSamples.getIdSample());
                // Analyses with a counter of 99 or more are left out. The next counter is the
                // highest remaining one plus 1, so 7 gives "-08" and 12 gives "-13".
                // NOVENTA_Y_NUEVE is a Double, so it appears as 99.0 in the SQL text.
                vResult = CenlabAnalysis.search(conn, sWhere, "CONT_ANALYSIS");
                if (vResult == null || vResult.isEmpty())
                {
                    codAnalysisEnd = objCenLabAnalysisData.getSCodSampleEnd() + "-01";
                    objCenLabAnalysisData.setContAnalysis(1);
                }
                else
                {
                    /* COMPROBAMOS EL TAMAÑO DE ANALYSIS EN LA MUESTRA */
                    numAnalysis = vResult.size();
                    /* RECUPERAR EL ULTIMO ANALISIS DE LA MUESTRA */
                    objAnalysis = (CenlabAnalysis) vResult.get(vResult.size() - 1);
                    // The list is ordered by CONT_ANALYSIS, so its last element holds the highest
                    // remaining counter.
                    numAnalysis = objAnalysis.getContAnalysis() + 1;
                    if (numAnalysis < 10)
                        codAnalysisEnd = objCenLabAnalysisData.getSCodSampleEnd() + "-0" + numAnalysis;
                    else
                        codAnalysisEnd = objCenLabAnalysisData.getSCodSampleEnd() + "-" + numAnalysis;
                    objCenLabAnalysisData.setContAnalysis(new Long(numAnalysis).intValue());
                }
            }
            objCenLabAnalysisData.setSCodAnalysisEnd(codAnalysisEnd);
        }
        catch (SQLException e)
        {
            throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
        }
        catch (Exception e)
        {
            throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
        }
        /* DESTRUIR VECTOR */
        CenLabClearObject.clear(vResult);
    }
    /**
     * obtiene la lista de propiedades codificades
     * 
     * @param objCenLabAnalysisData
     * @param conn
     * @param oBundle
     * @throws CenBusinessRuleException
     */
    public static String codeListProperties(CenLabAnalysisData objCenLabAnalysisData, Connection conn, ResourceBundle oBundle)
            throws CenBusinessRuleException
    {
        /* RECUPERAR LAS PROPIEDADES DEL ANALIZADOR */
        CenlabTypeSampleProp objTypeSampleProp = null;
        /* WHERE A APLICAR */
        String sWhere = null;
        /* TIPO DE ERROR A DEVOLVER */
        String sTypeError = CenLabShared.getResultCorrect();
        /* MAPA DE PROPIEDADES */
        HashMap hAux = new HashMap();
        CenlabSampleProperties objSamplePro = null;
        CenlabProperties objProperties = null;
        CenlabValuesProperties objValueProperties = null;
        /* VARIABLE A RETORNAR */
        StringBuffer sProperties = new StringBuffer();
        /* VECTOR PARA OBTENER LAS PROPIEDADES */
        List vResult = null;
        try
        {
            /* RECUPERAR LAS PROPIEDADES */
            sWhere = " ID_TYPE_SAMPLE = " + objCenLabAnalysisData.getIdTypeSampe();
            // Rebuilds the coded property string in the configured order (ORDEN, then id) from the
            // properties in getListProp(). Reference and sequential properties take SReference and
            // SSecuential; the others take the CODIFY_ANALYZER of their value. A value id with no
            // row, or a configured property missing from the list, yields an error code and leaves
            // SProperties and SPropertiesDec unchanged. On success both are overwritten with the
            // result.
            vResult = CenlabTypeSampleProp.search(conn, sWhere, "ORDEN, ID_TYPE_SAMPLE_PROP");
            /* SI NO EXISTEN PROPARA ESTE TIPO DE MUESTRA, MANDAR ERROR */
            if (vResult == null || vResult.isEmpty())
            {
                Log.getInstance().trace(
                        "No se han encontrado propiedades configuradas  para el tipo de muestra: "
                                + objCenLabAnalysisData.getIdTypeSampe());
                sTypeError = CenLabShared.getErrorNotPropTypeSample();
            }
            /* SI RECIBIMOS PROPIEDADES SEGUIMOS */
            else
            {
                if (objCenLabAnalysisData.getListProp() == null || objCenLabAnalysisData.getListProp().isEmpty())
                {
                    Log.getInstance().trace("El análisis recibido no tiene definidas propiedades.");
                    sTypeError = CenLabShared.getErrorNotPropAnaly();
                }
                else
                {
                    /* NOS METEMOS EN EL BUCLE DE LAS PROPIEDADES SETEADAS DE LAS RECIBIDAS EN EL ANALYSIS */
                    for (int i = 0; i < objCenLabAnalysisData.getListProp().size(); i++)
                    {
                        // The map is keyed by property id, so a property listed twice keeps its
                        // last code.
                        objSamplePro = (CenlabSampleProperties) objCenLabAnalysisData.getListProp().get(i);
                        /* RECUPERAR LAS PROPIEDADES */
                        objProperties = CenlabProperties.read(conn, objSamplePro.getIdProperty());
                        /* COMPROBAR SI ES REFERENCIA O SECUENCIAL */
                        if (objProperties.getReference())
                            hAux.put(new Long(objProperties.getIdProperty()), objCenLabAnalysisData.getSReference());
                        else if (objProperties.getSecuencial())
                            hAux.put(new Long(objProperties.getIdProperty()), objCenLabAnalysisData.getSSecuential());
                        else
                        {
                            objValueProperties = CenlabValuesProperties.read(conn, objSamplePro.getIdValueProperty());
                            if (objValueProperties == null)
                            {
                                Log.getInstance().trace(
                                        "No se ha encontrado valor para la propiedad recibida  con id_value_prop = "
                                                + objSamplePro.getIdValueProperty());
                                sTypeError = CenLabShared.getErrorNotPropValue();
                            }
                            else
                            {
                                hAux.put(new Long(objProperties.getIdProperty()), objValueProperties.getCodifyAnalyzer());
                            } // IF VALOPROP
                        } // REF-SEC
                    } // FOR
                    /* COMPROBAMOS QUE SE HAN INSERTADO TODAS LAS PROPIEDADES CON VALOR AL STRINGBUFFER */
                    if (sTypeError.equals(CenLabShared.getResultCorrect()))
                    {
                        for (int i = 0; i < vResult.size(); i++)
                        {
                            objTypeSampleProp = (CenlabTypeSampleProp) vResult.get(i);
                            /* EXISTE LA PROPIEDAD */
                            if (hAux.containsKey(new Long(objTypeSampleProp.getIdProperty())))
                                sProperties.append((String) hAux.get(new Long(objTypeSampleProp.getIdProperty())));
                            else
                            {
                                Log.getInstance().trace("Error al codificar las propiedades.");
                                sTypeError = CenLabShared.getErrorNotCodePro();
                            }
                        }
                    }
                    /* ADJUDICAR EL VALOR DE PROPIEDADES CODIFICADO */
                    if (sTypeError.equals(CenLabShared.getResultCorrect()))
                    {
                        /* SETTEAR EL CAMPO DE PROPERTIES EN SPROPERTIES Y EN SPROPERTIESDEC */
                        objCenLabAnalysisData.setSProperties(sProperties.toString());
                        objCenLabAnalysisData.setSPropertiesDec(sProperties.toString());
                    }
                }
            }
        }
        catch (SQLException e)
        {
            throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
        }
        catch (Exception e)
        {
            throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
        }
        /* DESTRUIR VECTORES */
        CenLabClearObject.clear(vResult);
        CenLabClearObject.clear(hAux);
        return sTypeError;
    }
    /**
     * Método que inserta un "_" entre dos separadores consecutivos (columnas vacías)
     */
    public static String replaceAllSeparator(String sValue, String separator)
    {
        // Pads empty columns so the plain StringTokenizer used afterwards keeps every column in
        // its place, because that tokenizer merges adjacent delimiters and yields no empty tokens.
        // Only a gap between two separators is filled; an empty first or last column gets no '_'.
        // A null or empty input returns an empty string.
        Log.getInstance().trace("Reemplazar: " + sValue);
        /* RECUPERAR EL TOKEN */
        String sToken = STRING;
        /* ULTIMO TOKEN PARSEADO */
        String sAnt = STRING;
        /* BUFFER DE RESULTADO */
        StringBuffer sValueEnd = new StringBuffer();
        if (sValue != null && !sValue.equals(STRING))
        {
            // With returnDelims set, every separator character comes back as its own token, so two
            // separators in a row can be seen here. sAnt is not advanced after a '_' is inserted,
            // so a run of separators gets one '_' for each gap. Example with ';': "A;;;B" becomes
            // "A;_;_;B".
            StringTokenizer sTokenValue = new StringTokenizer(sValue, separator, true);
            while (sTokenValue.hasMoreElements())
            {
                /* RECUPERA EL TOKEN */
                sToken = sTokenValue.nextToken();
                /* EL TOKEN ES UN SEPARADOR Y EL ANTERIOR TAMBIEN */
                if (sToken.equals(separator) && sAnt.equals(sToken))
                {
                    sValueEnd.append('_');
                    sValueEnd.append(sToken);
                }
                else
                {
                    sValueEnd.append(sToken);
                    sAnt = sToken;
                }
            }
        }
        Log.getInstance().trace("Reemplazado: " + sValueEnd.toString());
        return sValueEnd.toString();
    }
    /* Valor constante */
    private final static Double NOVENTA_Y_NUEVE = new Double(99);
    /**
     * Texto constante.
     */
    protected final static String ZERO = "0";
}
