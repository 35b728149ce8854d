package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementReadingsData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.ig.servlets.CenBdiIgObtainMeasuresInSourceResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgObtainMeasuresInSourceRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgObtainMeasuresInSourceResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * This class contains all the code corresponding to
 * theService.executeBusiness in charge of performing the business of the
 * service CenBdiIgObtainMeasuresInSourceService.
 */
public class CenBdiIgObtainMeasuresInSourceService extends CenBdiStandardService {

    /** Constant for BDI_TYPE_MEASURE */
    private static final String BDI_IG_TYPE_MEASURE = "BDI_IG_TYPE_MEASURE";

    /**
     * Execution type for batch measures
     */
    public static final int EXEC_TYPE_BATCH_MEASURES = 4;

    /** Constant for empty string */
    public static final String EMPTY_STRING = "";

    /** Constant for initial size */
    public static final int INITIAL_SIZE = 25;


    /**
     *  This method overrides the default method to facilitate the
     *  understanding of the service when viewing the log.
     *
     *  @return String with all the info about the service
     */
    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }


    /**
     * This method must code the implementation of the process to invoke in order
     * to execute the service.
     *
     * @param   object   encapsulates all the necessary elements for the service
     *                   to be able to execute.
     *
     * @throws  CenBusinessRuleException  It should be launched if an
     *          internalCenBusinessRuleException occurrs from some of the methods
     *          that are used.
     */
    protected void executeBusiness(ExecuteObject object)
    throws CenBusinessRuleException {

        ICenBdiIgObtainMeasuresInSourceRequest iRequest;

        List measures;



        int nReturn = 0;

        ICenBdiIgObtainMeasuresInSourceResult result = null;
        ICenBdiIgObtainMeasuresInSourceResult.Data resultData = null;

        try {
            iRequest = (ICenBdiIgObtainMeasuresInSourceRequest)
            (ICenBdiIgObtainMeasuresInSourceRequest) object.getRequest();

            // Measures are read first and their readings requested second, both on the request's
            // connection. The reported result is the number of readings, not the number of
            // measures.
            measures = getMeasures(iRequest, object.getConnection(), object.getBundle());
            nReturn = getMeasurementsAndRecalculate(iRequest, object.getConnection(), measures);

            result = new CenBdiIgObtainMeasuresInSourceResultDOMImpl();
            resultData = new ICenBdiIgObtainMeasuresInSourceResult.Data();

            resultData.setResult(new Long(nReturn));
            result.setData(resultData);

            // Send the information of the answer to the methods through
            // the object ExecuteObject
            object.setBusinessObject(result);

        } catch (InvalidRequest e) {
            // InvalidRequest and InvalidResult are translated with the bundle so their messages
            // can be localised. BusinessRuleException is translated without it.
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());

        } catch (InvalidResult e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());

        } catch (BusinessRuleException e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e);
        }

    }


    /**
     * Gets the measurements and recalculate
     * @param iRequest ObtainMeasuresInSourceRequest
     * @param conn Connection
     * @param measures List
     * @return The number of readings obtained
     * @throws BusinessRuleException If occurrs error in business
     * @throws InvalidRequest If occurrs error in request
     */
    public int getMeasurementsAndRecalculate (ICenBdiIgObtainMeasuresInSourceRequest iRequest, Connection conn, List measures)
    throws BusinessRuleException, InvalidRequest {
        // Se construye la información de la cabecera para la consulta de lecturas
        CenRqHeaderData rqHeader = null;

        // The header passes the caller's connection and identity to the readings helper.
        rqHeader = new CenRqHeaderData(conn, iRequest.getUser(),
                iRequest.getProfile(), iRequest.getLanguage(), iRequest.getCountry());

        // Se construye la información de la request por cada medida obtenida en la query
        // anterior y con esta información se obtienen las lecturas de las medidas.
        ArrayList lstMeasuresRequest = new ArrayList();
        Iterator iterator;
        ArrayList lstAux = null;

        if (measures != null) {
            iterator  = measures.iterator();

            // Declaración auxiliares
            long measure = 0;
            CenBdiMeasureReadingsRequestData measureRequest = null;
            CenBdiIgDataMeasuresSource measureObject;

            // Each measure becomes one request carrying its own code and date range, in the order
            // getMeasures returned them.
            while (iterator != null && iterator.hasNext()) {
                measureObject = new CenBdiIgDataMeasuresSource();

                measureObject = (CenBdiIgDataMeasuresSource) iterator.next();

                measure = measureObject.getCodMeasure();

                measureRequest = new CenBdiMeasureReadingsRequestData();

                measureRequest.setMeasureCode(measure);

                measureRequest.setIniDate(measureObject.getDateIni());

                measureRequest.setEndDate(measureObject.getDateEnd());

                lstMeasuresRequest.add(measureRequest);
            }

            CenBdiMeasurementReadingsData measurementReadingsData
            = new CenBdiMeasurementReadingsData();

            // All measures go in one call, marked as a batch execution (type 4) with calculation
            // requested, so readings are recalculated rather than only read.
            measurementReadingsData.setExecutionType(EXEC_TYPE_BATCH_MEASURES);
            measurementReadingsData.setCalculate(Boolean.TRUE);

            lstAux = CenBdiMeasureReadingsHelper.getMeasurementReadings(rqHeader, lstMeasuresRequest,
                    measurementReadingsData);
        }
        // Returns 0 when the measures list is null or the helper returns null. An empty measures
        // list still calls the helper, with an empty request list.
        return lstAux == null ? 0 : lstAux.size();
    }

    /**
     * Gets The query measures
     *
     * @param iRequest ObtainMeasuresInSourceRequest
     * @param conn Connection
     * @param oBundle ResourceBundle
     *
     * @return The list of measures
     *
     * @throws CenBusinessRuleException If occurrs an error when execute query
     * @throws InvalidRequest If occurrs error in request
     */
    public static List getMeasures (ICenBdiIgObtainMeasuresInSourceRequest iRequest, Connection conn, ResourceBundle oBundle)
    throws CenBusinessRuleException, InvalidRequest {
        // Never returns null. When the query system returns nothing, the result is an empty list.
        List measures = new ArrayList(INITIAL_SIZE);

        String strMethodName;

        strMethodName = "CENBDT_IG_GET_MEASURES_TO_READ_METHOD";

        Iterator iterator = null;
        List query = null;
        List vecQS;

        // There is a single row of positional parameters: the measure type from the shared
        // constants first, then the info management id from the request.
        Object[][] obQueryValue = new Object[1][2];

        obQueryValue[0][0] = getBdiTypeMeasure();

        obQueryValue[0][1] = iRequest.getData().getIdInfoManagement();

        CenBdiIgDataMeasuresSource pIgDataMeasuresSource;

        vecQS = CenBdiIgVerifications.callQuerySystem(obQueryValue, strMethodName,
                iRequest.getUser().getName(),
                iRequest.getLanguage().getLanguageCode(),
                iRequest.getCountry().getCountryCode(),
                iRequest.getUser().getId(), iRequest.getProfile().getId(),
                oBundle, conn);

        if (!vecQS.isEmpty()) {

            // Recupera la informacion del QuerySystem
            query = (List) vecQS.get(0);

            if (vecQS != null) {
                iterator  = query.iterator();
                while (iterator != null && iterator.hasNext()) {
                    Object[] record;

                    // Each row holds the measure code in [0], the start date in [1] and the end
                    // date in [2].
                    record = (Object[]) iterator.next();

                    pIgDataMeasuresSource = new CenBdiIgDataMeasuresSource();

                    // The code goes through string concatenation so any numeric column type
                    // converts. A null code becomes the text "null", and Long then throws
                    // NumberFormatException.
                    pIgDataMeasuresSource.setCodMeasure(new Long(record[0] + EMPTY_STRING));

                    // A null date throws NullPointerException here. Non-null dates keep their
                    // millisecond value as a Timestamp.
                    pIgDataMeasuresSource.setDateIni(new Timestamp(((Date) record[1]).getTime()));

                    pIgDataMeasuresSource.setDateEnd(new Timestamp(((Date) record[2]).getTime()));

                    measures.add(pIgDataMeasuresSource);
                }
            }
        }

        return measures;
    }

    /**
     * Gets the Bdi type measure
     *
     * @return Bdi type measure value
     *
     * @throws  CenBusinessRuleException  It should be launched if an
     *          internalCenBusinessRuleException occurrs when execute
     */
    private static Long getBdiTypeMeasure()
    throws CenBusinessRuleException {
        // The constant must hold a number parseable as a long, otherwise NumberFormatException is
        // thrown.
        String value = CenBdiShared.getCteValue(BDI_IG_TYPE_MEASURE);

        return new Long(value);
    }


    /**
     * This method must code the implementation of obtaining the business object
     * that is in object with the format corresponding to the result.
     *
     * @param   object   encapsulates all the necessary elements for the service
     *                   to be able to execute.
     *
     * @return  Result   element with the format defined in the interface
     *          of the service's response function.
     *
     * @throws  CenBusinessRuleException  It should be launched if an
     *          internalCenBusinessRuleException occurrs from some of the methods
     *          that are used.
     */
    @Override
    protected Result getResult(ExecuteObject object)
    throws CenBusinessRuleException {
        ICenBdiIgObtainMeasuresInSourceResult result;

        // Returns whatever executeBusiness stored, which is null if it did not reach
        // setBusinessObject.
        result = (ICenBdiIgObtainMeasuresInSourceResult)
        object.getBusinessObject();

        return result;
    }
}
