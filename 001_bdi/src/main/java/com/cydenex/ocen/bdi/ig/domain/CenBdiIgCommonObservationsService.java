package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.ig.servlets.CenBdiIgGenericReadObservationsResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgGenericReadObservationsRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgGenericReadObservationsResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Business-rules for reading the observations of a list of measurements in a date range.
 */
public class CenBdiIgCommonObservationsService extends CenBdiStandardService { 
    
    //Inside Fields
    private final static int INITIAL_SIZE = 25;
    private final static String EMPTY_STRING = "";
    
//	-------------------------------------------------------------------------------        
//	-------------------------- Protected Methods -------------------------
    
    /**
     * Override the method toString in order to conduct the implementation of a toString() with introspection of bean object.
     */
    public String toString() {
        // Output comes from introspecting this object's fields, not from a hand-written format.
        return ObjectAnalyzer.toString(this, false, true);
    }
    
    /**
     * Method that needs to be overridden by the Service, in order to conduct the 
     * calling of the business-rules implemented in the Main-Service. 
     * The Main-Service is including more than the implementation of the service, besides 
     * of the business-rules, they include date-format, security verification, etc.
     * @param object <B> ExecuteObject </B> with all the informations
     * @throws CenBusinessRuleException
     */
    protected void executeBusiness(ExecuteObject object) 
            throws CenBusinessRuleException{
        
        ICenBdiIgGenericReadObservationsResult result2 = null;
        
        // The result is stored on the ExecuteObject so that getResult can return it later.
        result2 = obtainObservationsInMeasurements(object);
        
        object.setBusinessObject(result2);
        
    }
    
    /**
     * Method to execute Business-rules and obtain the DataResult for the operation.
     * @param object <B> ExecuteObject </B> with all the informations
     * @return the observations found for the requested measurements
     * @throws CenBusinessRuleException
     */
    private static ICenBdiIgGenericReadObservationsResult obtainObservationsInMeasurements(ExecuteObject object) throws CenBusinessRuleException {
        Timestamp ldtInitial = null; 
        Timestamp ldtEnd = null;
        ICenBdiIgGenericReadObservationsResult result=null;
        List lMeasures = null;
        lMeasures = new ArrayList(INITIAL_SIZE);
        try {
        ICenBdiIgGenericReadObservationsRequest iRequest = (ICenBdiIgGenericReadObservationsRequest)(ICenBdiIgGenericReadObservationsRequest)object.getRequest();
        // Codes are collected in request order, and duplicates are kept.
        for(int i=0; i<iRequest.getGlobal().getListMeasurements().getMeasurementInfoCount(); i++){ 
            lMeasures.add(iRequest.getGlobal().getListMeasurements().getMeasurementInfo(i).getCodMedida());
        }
        // New Timestamps are built from the request dates' milliseconds.
        ldtInitial = new Timestamp(iRequest.getGlobal().getDateIniTs().getTime());
        ldtEnd = new Timestamp(iRequest.getGlobal().getDateEndTs().getTime());
        
        result = obtainComments(lMeasures,
                                ldtInitial,
                                ldtEnd,
                                object);
                
        return result;
        
        } catch (InvalidRequest e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
        } catch (InvalidResult e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }
    }
    
    /**
     * Queries the observations of the given measurements between two dates.
     * @param lMeasure
     * @param ldtInitial
     * @param ldtEnd
     * @param object
     * @return
     * @throws InvalidRequest
     * @throws InvalidResult
     * @throws CenBusinessRuleException
     */
    private static ICenBdiIgGenericReadObservationsResult obtainComments(List lMeasure,
                                                                        Timestamp ldtInitial,
                                                                        Timestamp ldtEnd,
                                                                        ExecuteObject object) throws InvalidRequest, InvalidResult, CenBusinessRuleException{

        ICenBdiIgGenericReadObservationsResult result=null;
        result = new CenBdiIgGenericReadObservationsResultDOMImpl();
        ICenBdiIgGenericReadObservationsResult.ListMeasurements resultList = new ICenBdiIgGenericReadObservationsResult.ListMeasurements();
        ICenBdiIgGenericReadObservationsResult.ListMeasurements.MeasurementInfo resultInfo = null;
        String strMethodName = "CENBDT_IG_OBTAIN_OBSERVATIONS_FROM_MEASUREMENTS_METHOD"; 
           
        // One query with three arguments: the code array, the start date and the end date.
        Object[][] obQueryValue = new Object[1][3];
        Iterator iterator = null;
        Object[] record;
        List query = null;
        List vecQS = null;
        String measures = EMPTY_STRING;
        String[] sMeasures = new String[lMeasure.size()];
        for (int i=0; i<lMeasure.size(); i++){
            // Each code is sent as its toString(); a null code fails here with
            // NullPointerException.
            sMeasures[i] = lMeasure.get(i).toString();
            if(i==0){
                measures = measures + lMeasure.get(i).toString();
            } else {
                measures = measures + ", " + lMeasure.get(i).toString();
            } 
        } 
        obQueryValue[0][0] = sMeasures;
        // Dates travel as dd/MM/yyyy text, so the time of day of both bounds is dropped.
        obQueryValue[0][1] = CenBdiDateFunctionsHelper.convertDateToString(ldtInitial, "dd/MM/yyyy");
        obQueryValue[0][2] = CenBdiDateFunctionsHelper.convertDateToString(ldtEnd, "dd/MM/yyyy");
		
		vecQS = CenBdiIgVerifications.callQuerySystem(obQueryValue,
                                                      strMethodName,
                                                      object.getRequest().getUser().getName(),
                                                      object.getRequest().getLanguage().getLanguageCode(),
	                                                  object.getRequest().getCountry().getCountryCode(),
	                                                  object.getRequest().getUser().getId(),
                                                      object.getRequest().getProfile().getId(),
                                                      object.getBundle(),
                                                      object.getConnection());
        if (!vecQS.isEmpty()){
            // Only one query was sent, so only the first result set is read.
            query = (List)vecQS.get(0);
            if (vecQS != null){
                iterator = query.iterator();
                while (iterator != null && iterator.hasNext()){ 
                    // Each row gets its own ListMeasurements holding a single MeasurementInfo, so
                    // the result has one list entry per row.
                    resultInfo = new ICenBdiIgGenericReadObservationsResult.ListMeasurements.MeasurementInfo();
                    resultList = new ICenBdiIgGenericReadObservationsResult.ListMeasurements();
                    record = (Object[])iterator.next();
                    // The code is parsed from its text form, so a non-numeric value throws
                    // NumberFormatException. record[1] must be a non-null Date, and a null
                    // record[2] becomes the text "null".
                    resultInfo.setCodMedida(new Long(record[0]+""));
				    resultInfo.setDateMeasurement(new Timestamp(((Date)record[1]).getTime()));
				    resultInfo.setObservations(record[2] + "");
				    resultList.setMeasurementInfo(resultInfo);
				    result.addListMeasurements(resultList);
                }
            }
            
        }
        return result;
    }
    
    
     /**
     * Method that needs to be overridden by the Service, in order to conduct the return of the result of operation.
     * @param object <B> ExecuteObject </B> with all the informations
     * @throws CenBusinessRuleException
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException{
        // This returns the object that executeBusiness stored, cast to the observations result
        // type.
        ICenBdiIgGenericReadObservationsResult result = (ICenBdiIgGenericReadObservationsResult)object.getBusinessObject();
        return result;
    }
}
