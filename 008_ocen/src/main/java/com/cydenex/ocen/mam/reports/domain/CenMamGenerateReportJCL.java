package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportCentral;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfCentral;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.io.ByteArrayInputStream;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.Vector;

/**
 * Objeto de negocio CenMamGenerateReportJCL. En esta clase se desarrollan los metodos
 * para generar los ficheros con formato JCL.
 */

public class CenMamGenerateReportJCL {
    /**
     * Nombre del fichero JCL que se genera.
     */
    private static String fileName = "";
    /**
     * Codigo de la central para la cual se genera el fichero JCL.
     */
    private static String centralCode = "";
    /**
     * Constante tipo String con valor vacio.
     */
    public static final String STRING = "";
    /**
     * Caracter espacio en blanco.
     */
    public static final String SPACE = " ";
    /**
     * Caracter 0
     */
    public static final String ZERO = "0";
    /**
     * Dos ceros.
     */
    public static final String DOUBLE_ZERO = "00";
    /**
     * Caracter salto de linea
     */
    public static final String RETURN = "\n";
    /**
     * Caracter mas
     */
    public static final String MAS = "+";
    /**
     * Caracteres del campo latitud en el fichero JCL.
     */
    public static final int FILLFORLATITUDE = 6;
    /**
     * Caracteres del campo longitud en el fichero JCL.
     */
    public static final int FILLFORLENGTH = 6;
    /**
     * Caracteres del campo altitud en el fichero JCL.
     */
    public static final int FILLFORALTITUDE = 4;
    /**
     * Caracteres del campo numero de medidas en el fichero JCL.
     */
    public static final int FILLFORNUMBEROFMEASURES = 2;
    /**
     * Caracteres del campo descripcion del parametro en el fichero JCL.
     */
    public static final int FILLFORPARDESCRIPTION = 27;
    /**
     * Caracteres para el campo del metodo cuando el codigo del metodo es el
     * nulo en el fichero JCL
     */
    public static final int FILLFORNULLCODMETHOD = 29;
    /**
     * Caracteres para el campo codigo del metodo si no es nulo en
     * el fichero JCL
     */
    public static final int FILLFORNOTNULLCODMETHOD = 2;
    /**
     * Caracteres del campo Unidades para la medida.
     */
    public static final int FILLFORPARUNITS = 10;
    /**
     * Caracteres del campo descripcion del metodo en el fichero JCL.
     */
    public static final int FILLFORMETDESCRIPTION = 27;
    /**
     * Caracteres del campo altura de la medida en el fichero JCL.
     */
    public static final int FILLFORHEIGHT = 4;
    /**
     * Caracteres del campo limite superior de la medida en el fichero JCL.
     */
    public static final int FILLFORLIMITUP = 4;
    /**
     * Caracteres del campo limite de deteccion de la medida en el fichero JCL.
     */
    public static final int FILLFORLIMITDETECT = 4;
    /**
     * Caracteres del campo descripcion del elemento en el fichero JCL.
     */
    public static final int FILLFORDESCRIPTION = 52;
    /**
     * Caracteres para el campo periodicidad en el fichero JCL.
     */
    public static final int FILLFORCODPERIODICITY = 2;
    /**
     * Caracteres del campo valor de la medida en el fichero JCL.
     */
    public static final int FILLFORVALUES = 5;
    /**
     * Horas de un dia completo.
     */
    public static final int TOTALMEASURESPERDAY = 24;
    /**
     * Valor con el que se rellenan las horas sin medida.
     */
    public static final String FILLCHARACTERPERHOUR = "0";

    /**
     * All state in this class is static. fileName and centralCode keep the values of the last
     * report generated, and later calls read them, so generating and mailing depend on the order
     * of calls.
     */
    public CenMamGenerateReportJCL() {
    }

    /**
     * Método que obtiene los datos de las centrales con los parámetros que
     * manejan y crea el fichero JCL.
     *
     * @param fileText         String buffer que se rellenará con las mediciones realizadas
     * @param hPeriods         Periodos de las mediciones.
     * @param sInfo            Datos extra para poder generar los ficheros.
     * @param data             Datos del informe.
     * @throws SQLException              Error de acceso a la base de datos.
     * @throws CenBusinessRuleException  Error en una regla de negocio.
     * @throws GcqsQuerySystemException
     * @throws InvalidRequest
     */
    public static void generateFileJCL(
            StringBuffer fileText,
            SortedMap hPeriods,
            HashMap sInfo,
            CenMamReportData data)
            throws CenBusinessRuleException,
            SQLException,
            InvalidRequest,
            GcqsQuerySystemException {
        // Variables
        String strPropertyCV = null;
        long idCode = 0;
        // desCode is written after every hourly value that has a measurement, and it also starts
        // the generated file name.
        String desCode = null;
        Hashtable hDesValCodes = new Hashtable();

        long actualTime = 0;
        long initialTime = 0;

        Log.getInstance().warning("Generando el fichero");
        // The steps run in a fixed order. generateHeader stores the central code that
        // measurementsPerMeasure puts into the file name, so the header must be written before the
        // measurements. result.get(0) holds the elements and result.get(1) the measures.
        initialTime=System.currentTimeMillis();
        // Obtenemos el código de la propiedad que hemos definido por defecto
        strPropertyCV = CenMamSharedCV.getPropCvDefaultOk();

        // Obtenemos el idCode de la propiedad
        idCode = CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(strPropertyCV),
                data.getCenRqHeaderData().getConn());

        // Obtenemos el código de la descripción
        desCode = CenMamValidationCodesHelper.readCodFromIdValCode(
                new Long(idCode),
                data.getCenmamTypeReports().getIdNode(),
                hDesValCodes);

        //Obtenemos los datos de las centrales
        ArrayList result = CenMamGenerateReportHelper.obtainCentralsData(data);

        //Generamos la cabecera
        generateHeader(fileText, data, ((ArrayList) result.get(0)).size());

        //Buscamos los datos de los elementos y los volcamos
        generateElements(fileText, (ArrayList) result.get(0),
                (ArrayList) result.get(1));
        //Buscamos los datos de las medidas y los volcamos
        generateMeasurements(hPeriods, sInfo, (ArrayList) result.get(0),
                (ArrayList) result.get(1), fileText, desCode, data);

        actualTime=System.currentTimeMillis();
        Log.getInstance().warning("Time3: " + (actualTime-initialTime));
    }

    /**
     * Método que recupera los datos de las medidas y los introduce en el buffer
     * de datos.
     *
     * @param hPeriods  Map con los periodos de las mediciones
     * @param sInfo     Datos extras necesarios para generar el fichero
     * @param elements  Array de tipo CenMamReportsElements
     * @param measures  Array de tipo CenMamReportsMeasures
     * @param fileText  String buffer que se rellenará con las mediciones
     *                  realizadas
     * @param desCode   Descripcion de la propiedad que estamos usando
     * @param data      Datos del informe
     * @throws CenBusinessRuleException
     */
    private static void generateMeasurements(SortedMap hPeriods, HashMap sInfo,
                                             ArrayList elements, ArrayList measures, StringBuffer fileText,
                                             String desCode, CenMamReportData data) throws CenBusinessRuleException
    {
        //Variables
        Iterator ielements = elements.iterator();
        // Writes one line per measure, grouped by element in element order: element code,
        // parameter code, method code right-padded with spaces to 2, periodicity left-padded with
        // '0' to 2, then the date and hourly values from measurementsPerMeasure. A null method or
        // periodicity code omits that field, so the following columns move left. limitDetection,
        // when present, must be numeric text, because Double.parseDouble throws on non-numeric
        // input and that stops the whole file. A null limit applies no detection limit.
        Iterator imeasures = null;
        ArrayList measuresFiltered = null;
        CenMamReportsElements element = null;
        CenMamReportsMeasures measure = null;
        int tam = 0 , fill = 0;

        //Recorremos el array de los elementos
        while(ielements.hasNext())
        {
            element = (CenMamReportsElements) ielements.next();

            //Filtramos las medidas por estacion
            measuresFiltered = CenMamGenerateReportHelper.filtrarMeasuresByIdRepElement(measures,
                    element.getIdRepElement());

            imeasures = measuresFiltered.iterator();

            //Recorremos el array de medidas
            while(imeasures.hasNext())
            {
                measure = (CenMamReportsMeasures) imeasures.next();

                fileText.append(element.getElementCode());
                fileText.append(measure.getCodParameter());

                //Escribimos el código del método
                if(measure.getCodMethod() != null)
                {
                    tam = measure.getCodMethod().length();
                    fill = FILLFORNOTNULLCODMETHOD - tam;
                    fileText.append(CenMamGenerateReportHelper.fillRightWithCharacter(
                            measure.getCodMethod(), fill, SPACE.charAt(0)));
                }

                //Escribimos el código de la periodicidad
                if(measure.getCodPeriodicity() != null)
                {
                    tam = measure.getCodPeriodicity().length();
                    fill = FILLFORCODPERIODICITY - tam;
                    // DOUBLE_ZERO.charAt(0) is '0', so periodicity "1" becomes "01".
                    fileText.append(CenMamGenerateReportHelper.fillLeftWithCharacter(
                            measure.getCodPeriodicity(), fill, DOUBLE_ZERO.charAt(0)));
                }

                //Escribimos las medidas
                measurementsPerMeasure(fileText, measure.getIdMeasure(),
                        sInfo,
                        measure.getLimitDetection() != null
                                ? Double.parseDouble(measure.getLimitDetection())
                                : Double.NEGATIVE_INFINITY,
                        desCode, hPeriods, data);
            }
        }
    }

    /**
     * Método que recupera los datos de las medidas y los introduce en el buffer
     * de datos.
     *
     * @param fileText         String buffer que se rellenará con las mediciones
     *                         realizadas
     * @param idMeasure        Identificador del parametro para la estacion.
     * @param info             Datos extras necesarios para generar el fichero
     * @param detectionLimit   Limite de deteccion
     * @param desCode          Descripcion de la propiedad que estamos usando
     * @param hPeriods         Map con los periodos de las mediciones
     * @param data             Datos del informe
     * @throws CenBusinessRuleException
     */
    private static void measurementsPerMeasure(StringBuffer fileText, String idMeasure,
                                               HashMap info,
                                               double detectionLimit,
                                               String desCode, SortedMap hPeriods,
                                               CenMamReportData data) throws
            CenBusinessRuleException
    {
        //Variables
        int tam = 0, fill = 0;
        // Appends the date and the 24 hourly values of one measure, then ends the line. The date
        // comes only from the first key of hPeriods; every key is then used as one hourly slot.
        double dvalue = 0;
        long lvalue = 0;
        String year = null, month = null, day = null;
        Calendar cal = Calendar.getInstance();
        Iterator keyPeriod = null;
        Date date = null;
        Timestamp tdate = null;

        //Obtenemos las horas de cada sensor
        HashMap hAux = (HashMap) info.get(idMeasure);


        keyPeriod = hPeriods.keySet().iterator();

        // With an empty hPeriods no date is written and month stays null, so the file name built
        // below contains the text "null".
        if(keyPeriod.hasNext())
        {
            date = (Date) keyPeriod.next();
            cal.setTime(date);

            //Año
            year = Integer.toString(cal.get(Calendar.YEAR)).substring(Integer.toString(
                    cal.get(Calendar.YEAR)).length() - 2, Integer.toString(
                    cal.get(Calendar.YEAR)).length());
            // year holds the last two digits of the year, so 2024 gives "24".
            fileText.append(year);

            //Mes
            if(cal.get(Calendar.MONTH)<9)
            {
                // Calendar.MONTH is zero-based, so values 0 to 8 are months 1 to 9 and get a
                // leading zero: MONTH 2 gives "03". The int 0 plus a String concatenates rather
                // than adds.
                month = 0 + ((Integer) (cal.get(Calendar.MONTH)+1)).toString();
                fileText.append(month);
            }
            else
            {
                month = ((Integer) (cal.get(Calendar.MONTH)+1)).toString();
                fileText.append(month);
            }

            //Dia
            if(cal.get(Calendar.DAY_OF_MONTH)<10)
            {
                // Days below 10 get a leading zero, so 7 gives "07".
                day = 0 + ((Integer) cal.get(Calendar.DAY_OF_MONTH)).toString();
                fileText.append(day);
            }
            else
            {
                day = ((Integer) cal.get(Calendar.DAY_OF_MONTH)).toString();
                fileText.append(day);
            }
        }

        //Almacenamos el nombre del fichero
        setFileName(desCode+getCentralCode()+month+data.getCenmamTypeReports().getNameFile());

        // The file name set just above is rebuilt for every measure, so the last call wins. It is
        // desCode, the central code stored by generateHeader, the two-digit month and the report
        // type's nameFile. The iterator is recreated because the first one has already consumed
        // the first key.
        keyPeriod = hPeriods.keySet().iterator();

        // i counts the hourly slots still free out of 24, and each period uses one. With more than
        // 24 periods i goes negative, no padding is added and the line holds more than 24 values.
        int i = TOTALMEASURESPERDAY;

        //Obtenemos las mediciones periodo a periodo
        while(keyPeriod.hasNext())
        {
            //La medida se busca un minuto despues del inicio del periodo
            Calendar calAux = Calendar.getInstance();
            // The value is looked up one minute after each period start, as a Timestamp.
            // Timestamp.equals only matches another Timestamp, so the keys of the inner map in
            // info must be Timestamps at exactly that instant. A Date key, or one differing by
            // seconds, finds nothing.
            calAux.setTime((Date) keyPeriod.next());
            calAux.add(Calendar.MINUTE,1);
            tdate = new Timestamp(calAux.getTime().getTime());
            // A measure with no entry in info leaves hAux null, so every slot of that measure is
            // written as missing.
            if(hAux != null && hAux.get(tdate) != null)
            {
                dvalue = ((Double) hAux.get(tdate)).doubleValue();
                // Values below the detection limit are reported as the limit itself. Math.round
                // then rounds half up, so 12.5 gives 13. The number is right-aligned in 5
                // characters, so 42 becomes "   42".
                if(dvalue < detectionLimit)
                {
                    //El valor que aparecerá será el limite de deteccion
                    dvalue = detectionLimit;
                }
                lvalue = Math.round(dvalue);
                tam = Long.toString(lvalue).length();
                fill = FILLFORVALUES - tam;
                fileText.append(CenMamGenerateReportHelper.fillLeftWithCharacter(
                               Long.toString(lvalue), fill, SPACE.charAt(0)));
                fileText.append(desCode);
            }
            else
            {
                //No hay valor asociado a esta hora
                tam = CenMamShared.getMAMValueFaltaXuntaReport().length();
                // A slot with no value holds the missing-value marker right-aligned in 5
                // characters, followed by the not-valid description instead of desCode.
                fill = FILLFORVALUES - tam;
                fileText.append(CenMamGenerateReportHelper.fillLeftWithCharacter(
                        CenMamShared.getMAMValueFaltaXuntaReport(),
                        fill, SPACE.charAt(0)));
                fileText.append(CenMamShared.getMAMCvNotValidDesc());
            }
            i--;
        }


        //Horas que quedan por rellenar
        for(int x = 0; x < i; x++)
        {
            // Slots beyond the periods given are filled with "0" right-aligned in 5 characters ("
            // 0") plus the not-valid description. This differs from the marker written for a
            // period that has no value.
            tam = FILLCHARACTERPERHOUR.length();
            fill = FILLFORVALUES - tam;
            fileText.append(CenMamGenerateReportHelper.fillLeftWithCharacter(FILLCHARACTERPERHOUR, fill, SPACE.charAt(0)));
            fileText.append(CenMamShared.getMAMCvNotValidDesc());
        }
        // Each measure ends its own line.
        fileText.append(RETURN);
    }

    /**
     * Método que recupera los datos de la cabecera de la central.
     *
     * @param fileText     String buffer que se rellenará con las mediciones
     *                     realizadas
     * @param data         Datos del informe.
     * @param numElementos Numero de elementos de la central.
     * @throws CenBusinessRuleException
     * @throws SQLException
     */
    private static void generateHeader(StringBuffer fileText, CenMamReportData data,
                                       int numElementos) throws SQLException,
            CenBusinessRuleException
    {
        //Variables
        List vecDataCentral = null;
        // Writes the central header: central code, name, address, and postal code with city on
        // separate lines, then the element count and official hour together on one line. Only the
        // first row of each search is used.
        List vecDataConfCentral = null;
        CenmamReportCentral pDataCentral = null;
        CenmamReportConfCentral pDataConfCentral = null;
        // The central id is concatenated into the search condition text.
        String strCond = "id_central = "+data.getCentral();

        vecDataCentral = CenmamReportCentral.search(data.getCenRqHeaderData().
                getConn(), strCond, null);

        if(!vecDataCentral.isEmpty())
        {
            pDataCentral = (CenmamReportCentral) vecDataCentral.get(0);
        }
        
        strCond = "id_central = "+ data.getCentral()+" AND id_type_report = "+
                  CenMamShared.getMAMXuntaReportType();

        vecDataConfCentral = CenmamReportConfCentral.search(data.getCenRqHeaderData().
                getConn(), strCond, null);

        if(!vecDataConfCentral.isEmpty())
        {
            pDataConfCentral = (CenmamReportConfCentral) vecDataConfCentral.get(0);
        }

        // If either the central or its configuration for this report type is missing, nothing is
        // written. centralCode then keeps the value from the previous call, and that value goes
        // into the file name.
        if(pDataConfCentral != null && pDataCentral != null)
        {
            fileText.append(pDataConfCentral.getCentralCode());
            fileText.append(RETURN);
            fileText.append(pDataCentral.getName());
            fileText.append(RETURN);
            fileText.append(pDataCentral.getAddress());
            fileText.append(RETURN);
            fileText.append(pDataCentral.getPostalCode()+ " " +
                    pDataCentral.getCity());
            fileText.append(RETURN);

            //Introducir aqui el numero de estaciones
            if(numElementos<10)
            {
                // The element count is zero-padded to three digits: 7 gives "007" and 42 gives
                // "042". A count of 100 or more is written as is. No line break follows it, so the
                // official hour continues on the same line.
                fileText.append(DOUBLE_ZERO + numElementos);
            }
            else if(numElementos<100)
            {
                fileText.append(ZERO + numElementos);
            }
            else
            {
                fileText.append(numElementos);
            }

            //Exportamos la hora de la central
            fileText.append(pDataCentral.getOficialHour());
            fileText.append(RETURN);
            //Almacenamos el codigo de la central
            setCentralCode(pDataConfCentral.getCentralCode());
        }
    }

    /**
     * Método que recupera los datos de la los elementos y los introduce en el
     * buffer de datos.
     *
     * @param fileText  String buffer que se rellenará con las mediciones
     *                  realizadas
     * @param elements  Array de datas que contiene la informacion de los
     *                  elementos que hay que rellenar.
     * @param measures  Array de valores que contiene la informacion de las
     *                  medidas
     * @throws CenBusinessRuleException
     */
    private static void generateElements(StringBuffer fileText,
                                         ArrayList elements,
                                         ArrayList measures) throws
            CenBusinessRuleException
    {
        //Variables
        Iterator iterator = null;
        // Writes one line per element, followed by the lines of its measures. The element line
        // holds the element code, the description right-padded with spaces to 52, latitude
        // zero-padded to 6, the first cardinal point, getLength() zero-padded to 6, the second
        // cardinal point, altitude zero-padded to 4 and the measure count zero-padded to 2. A null
        // field is omitted entirely, which shifts the later columns.
        CenMamReportsElements element = null;
        ArrayList measuresFiltered = null;
        int tam = 0, fill = 0;

        iterator = elements.iterator();

        //Extraemos los datos de un elemento
        while(iterator.hasNext())
        {
            element = (CenMamReportsElements) iterator.next();
            fileText.append(element.getElementCode());

            //Descripcion del elemento rellenada hasta 52 posiciones
            if(element.getNomFuncionalDescription() != null)
            {
                tam = element.getNomFuncionalDescription().length();
                fill = FILLFORDESCRIPTION - tam;
                fileText.append(CenMamGenerateReportHelper.fillRightWithCharacter(
                        element.getNomFuncionalDescription(), fill, SPACE.charAt(0)));
            }

            if(element.getLatitude() != null)
            {
                tam = element.getLatitude().length();
                fill = FILLFORLATITUDE - tam;
                fileText.append(CenMamGenerateReportHelper.fillLeftWithCharacter(
                        element.getLatitude(), fill,
                        ZERO.charAt(0)));
            }

            //Punto cardinal de la latitud
            fileText.append(element.getCardinalPoint1());

            if(element.getLength() != null)
            {
                tam = element.getLength().length();
                fill = FILLFORLENGTH - tam;
                fileText.append(CenMamGenerateReportHelper.fillLeftWithCharacter(
                        element.getLength(), fill, ZERO.charAt(0)));
            }

            fileText.append(element.getCardinalPoint2());

            if(element.getAltitude() != null)
            {
                tam = element.getAltitude().length();
                fill = FILLFORALTITUDE - tam;
                fileText.append(CenMamGenerateReportHelper.fillLeftWithCharacter(
                        element.getAltitude(), fill, ZERO.charAt(0)));
            }

            //Filtramos las medidas por estacion
            measuresFiltered = CenMamGenerateReportHelper.filtrarMeasuresByIdRepElement(measures,
                    element.getIdRepElement());

            // The measure count is zero-padded to two characters, so 3 gives "03".
            tam = Integer.toString(measuresFiltered.size()).length();
            fill = FILLFORNUMBEROFMEASURES - tam;

            fileText.append(CenMamGenerateReportHelper.fillLeftWithCharacter(
                    Integer.toString(measuresFiltered.size()), fill, ZERO.charAt(0)));
            fileText.append(RETURN);

            //Llamamos a la creacion de las medidas
            generateMeasures(fileText, measuresFiltered);
        }
    }

    /*
     * Método que recupera los datos de las medidas y los introduce en el buffer
     * de datos.
     *
     * @param fileText String buffer que se rellenará con las mediciones
     *                            realizadas
     * @param measures Array de valores que contiene la informacion de las
     *                            medidas
     * @throws CenBusinessRuleException
     */
    private static void generateMeasures(StringBuffer fileText,
                                         ArrayList measures) throws
            CenBusinessRuleException
    {
        //Variables
        int tam = 0, fill = 0;
        // Writes one line per measure: parameter code, description right-padded to 27, units
        // right-padded to 10, the method fields, then height, upper limit and detection limit,
        // each zero-padded to 4. A null description, units, height or limit omits its field.
        Iterator iterator = measures.iterator();

        while(iterator.hasNext())
        {
            CenMamReportsMeasures measure = (CenMamReportsMeasures) iterator.
                                            next();

            //Codigo
            fileText.append(measure.getCodParameter());

            //Descripcion
            if(measure.getParPescription() != null)
            {
                tam = measure.getParPescription().length();
                fill = FILLFORPARDESCRIPTION - tam;
                fileText.append(CenMamGenerateReportHelper.fillRightWithCharacter(
                        measure.getParPescription(), fill, SPACE.charAt(0)));
            }

            //Unidades
            if(measure.getUnits() != null)
            {
                tam = measure.getUnits().length();
                fill = FILLFORPARUNITS - tam;
                fileText.append(CenMamGenerateReportHelper.fillRightWithCharacter(
                        measure.getUnits(), fill, SPACE.charAt(0)));
            }

            //Codigo y descripcion del metodo
            if(measure.getCodMethod().equals(
                CenMamShared.getMAMXuntaMethodNull().toString()))
            {
                // getCodMethod() must be non-null here, since equals is called on it. For the
                // null-method marker the code alone is padded to 29, which is the 2-character code
                // plus the 27-character description, so later columns stay aligned.
                tam = measure.getCodMethod().length();
                fill = FILLFORNULLCODMETHOD - tam;
                fileText.append(CenMamGenerateReportHelper.
                                fillRightWithCharacter(measure.getCodMethod(),
                                fill, SPACE.charAt(0)));
            }
            else
            {
                // A real method writes its code in 2 characters and its description in 27.
                // getMetDescription() must be non-null here.
                tam = measure.getCodMethod().length();
                fill = FILLFORNOTNULLCODMETHOD - tam;
                fileText.append(CenMamGenerateReportHelper.fillRightWithCharacter(measure.
                    getCodMethod(), fill, SPACE.charAt(0)));
                tam = measure.getMetDescription().length();
                fill = FILLFORMETDESCRIPTION - tam;
                fileText.append(CenMamGenerateReportHelper.fillRightWithCharacter(measure.
                    getMetDescription(), fill, SPACE.charAt(0)));

            }

            //Altura
            if(measure.getHeight() != null)
            {
                tam = measure.getHeight().length();
                fill = FILLFORHEIGHT - tam;
                fileText.append(CenMamGenerateReportHelper.fillLeftWithCharacter(
                        measure.getHeight(), fill, ZERO.charAt(0)));
            }

            //Limite superior
            if(measure.getLimitUp() != null)
            {
                tam = measure.getLimitUp().length();
                fill = FILLFORLIMITUP - tam;
                fileText.append(CenMamGenerateReportHelper.fillLeftWithCharacter(
                        measure.getLimitUp(), fill, ZERO.charAt(0)));
            }

            //Limite de deteccion
            if(measure.getLimitDetection() != null)
            {
                tam = measure.getLimitDetection().length();
                fill = FILLFORLIMITDETECT - tam;
                fileText.append(CenMamGenerateReportHelper.fillLeftWithCharacter(
                        measure.getLimitDetection(), fill, ZERO.charAt(0)));
            }
            fileText.append(RETURN);
        }
    }

    /**
     * Método que envia por mail la información pasada como parámetro.
     *
     * @param data     Datos necesarios para componer el mail.
     * @param fileText Información que se enviará en formato JCL.
     * @throws BusinessRuleException si se produce un error de negocio.
     * @throws InvalidRequest
     * @throws SQLException
     * @throws GcqsQuerySystemException
     */
    public static void sendMail(CenMamReportData data, StringBuffer fileText) throws
            BusinessRuleException, InvalidRequest, SQLException, GcqsQuerySystemException
    {
        // Variables
        List vecFile = new Vector();

        // Añadimos la información a enviar al vector
        vecFile.add(fileText);

        // Enviamos los datos por mail
        CenMamGenerateReportJCL.sendMail(data, vecFile, null, null);
    }

    /**
     * Método que envia por mail la información pasada como parámetro.
     *
     * @param data         Datos necesarios para componer el mail.
     * @param fileText     Información que se enviará en formato JCL.
     * @param nameFile     Nombre del fichero adjunto.
     * @param strConcatMsg Texto que se añade al asunto del mail.
     * @throws BusinessRuleException si se produce un error de negocio.
     * @throws InvalidRequest
     * @throws SQLException
     * @throws GcqsQuerySystemException
     */
    public static void sendMail(CenMamReportData data, StringBuffer fileText,
                                String nameFile, String strConcatMsg) throws
                BusinessRuleException, InvalidRequest, SQLException, GcqsQuerySystemException
    {
        // Variables
        List vecFile = new Vector();

        // Añadimos la información a enviar al vector
        vecFile.add(fileText);

        // Añadimos el nombre del fichero a enviar al vector
        List vecName = new Vector();
        // nameFile is added even when null, so a null name becomes the attachment name. Only
        // sendMail(data, fileText), which passes no name list, falls back to getFileName().
        vecName.add(nameFile);

        // Enviamos los datos por mail
        CenMamGenerateReportJCL.sendMail(data, vecFile, vecName, strConcatMsg);
    }

    /**
     * Método que envia por mail la información pasada como parámetro.
     *
     * @param data         Datos necesarios para componer el mail.
     * @param vecFileText  vector de String buffers con la información que se enviará
     *                     en formato JCL.
     * @param vecNameFile  vector de nombres de los ficheros que se enviarán.
     * @param strConcatMsg Texto que se añade al asunto del mail.
     * @throws BusinessRuleException si se produce un error de negocio.
     * @throws InvalidRequest
     * @throws SQLException
     * @throws GcqsQuerySystemException
     */
    public static void sendMail(CenMamReportData data,
                                List vecFileText, List vecNameFile,
                                String strConcatMsg) throws
            BusinessRuleException, InvalidRequest, SQLException, GcqsQuerySystemException
    {
        // Variables
        String strMessage = STRING, strTo = STRING, strFrom = STRING,
               strSubject = STRING;
        // Sends every buffer as an attachment. Nothing is sent when mailTo is null or blank, but
        // the elapsed time is still logged. strConcatMsg, when given, is appended to the subject.
        // Cc is set only when the report type has a mail group, and the members of that group
        // become the Cc list.
        Map hNomBytesDocum = null;
        ByteArrayInputStream is = null;
        ArrayList mails = null;
        Iterator imails = null;
        String bufTo[] = null;
        String bufCc[] = null;
        CenMailHelper objMail = null;
        String strFileName = null;

        long actualTime = 0;
        long initialTime = 0;

        Log.getInstance().trace("Begin sendMail");
        Log.getInstance().warning("Enviando por correo");
        initialTime=System.currentTimeMillis();
        // Asunto del E-mail
        if(strConcatMsg != null)
        {
            strSubject = data.getCenmamTypeReports().getMailSubject().concat(strConcatMsg);
        }
        else
        {
            strSubject = data.getCenmamTypeReports().getMailSubject();
        }

        strTo = data.getCenmamTypeReports().getMailTo();

        // si no se especifica destinatario, no enviamos el mail
        if(strTo != null && !(strTo.trim().equals(STRING)))
        {
            strFrom = data.getCenmamTypeReports().getMailFrom();
            strMessage = data.getCenmamTypeReports().getMailText();


            // Enviamos el mail
            objMail = new CenMailHelper(data.getCenRqHeaderData().getErrBundle());

            if(!data.getCenmamTypeReports().isNullMailCc())
            {
                // Obtenemos la lista de miembros del grupo
                mails = CenMamGenerateReportJCLHelper.obtainMembersGroupMail(data);
                imails = mails.iterator();

                bufCc = new String[mails.size()];
                // Recorremos la lista de miembros del grupo obteniendo los
                // correos de los miembros pertenecientes a dicho grupo
                int i = 0;
                while(imails.hasNext())
                {
                    String mail = (String) imails.next();
                    bufCc[i] = mail;
                    i++;
                }

            }
            bufTo = new String[1];
            bufTo[0] = strTo;
            hNomBytesDocum = new HashMap();

            // Creamos el fichero y lo adjuntamos al mail
            for(int i = 0 ; i < vecFileText.size(); i++)
            {
                // getBytes() uses the platform default charset.
                byte[] bdata = vecFileText.get(i).toString().getBytes();
                is = new ByteArrayInputStream(bdata);
                // A buffer without a matching name in vecNameFile takes getFileName(), the name
                // from the last generated file. Attachments are keyed by name in a HashMap, so
                // buffers sharing a name replace each other and only the last one is attached. A
                // HashMap also keeps no attachment order.
                if(vecNameFile != null && vecNameFile.size() > i)
                {
                    strFileName = (String)vecNameFile.get(i);
                }
                else
                {
                    strFileName = getFileName();
                }
                hNomBytesDocum.put(strFileName, is);
            }

            objMail.setFrom(strFrom);
            objMail.setHNomBytesFich(hNomBytesDocum);
            objMail.setBufTo(bufTo);
            objMail.setSubject(strSubject);
            objMail.setText(strMessage);
            if(!data.getCenmamTypeReports().isNullMailCc())
            {
                objMail.setBufCc(bufCc);
            }
            objMail.setHNomBytesFich(hNomBytesDocum);

            objMail.sendMailAttachment();

        }
        actualTime=System.currentTimeMillis();
        Log.getInstance().warning("Time4: " + (actualTime-initialTime));
        Log.getInstance().trace("End sendMail");
    }

    /**
     * Método get de fileName.
     *
     * @return fileName.
     */
    public static String getFileName()
    {
        // Set for each measure by measurementsPerMeasure; it stays empty until a report with at
        // least one measure has been generated.
        return fileName;
    }

    /**
     * Método set de fileName.
     *
     * @param fileName Nombre del fichero
     */
    public static void setFileName(String fileName)
    {
        CenMamGenerateReportJCL.fileName = fileName;
    }

    public static String getCentralCode() {
        // Empty until generateHeader finds a configured central.
        return centralCode;
    }

    public static void setCentralCode(String centralCode) {
        CenMamGenerateReportJCL.centralCode = centralCode;
    }
}
