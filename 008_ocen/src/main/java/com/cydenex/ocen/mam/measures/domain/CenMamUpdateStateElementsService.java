/*
 * Switches measure and alarm elements active or inactive on request. executeBusiness hands the
 * request to executeBusinessImpl. That method passes each element's measure id, alarm id,
 * recalculation-configuration id and active flag to
 * CenMamCommonMeasuresHelper.activeDesactiveElement. It then commits the ExecuteObject and stores
 * a one-element result there. getResult reads that stored result back, so executeBusiness must
 * have run first on the same object. activeDesactiveElement in this class instead builds and
 * inserts a CenmamActiveEntry row itself, returning 0 when the insert completes and 1 otherwise.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.measures.persistence.CenmamActiveEntry;
import com.cydenex.ocen.mam.measures.servlets.CenMamUpdateStateElementsResultDOMImpl;
import com.cydenex.ocen.mam.measures.servlets.ICenMamUpdateStateElementsRequest;
import com.cydenex.ocen.mam.measures.servlets.ICenMamUpdateStateElementsResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

public class CenMamUpdateStateElementsService extends CenMamStandardService {

    /**
     * Written as the update program on each row inserted by activeDesactiveElement.
     */
    private static final String _UPDATE_PROGRAM = "com.cydenex.ocen.mam.measures.domain.CenMamUpdateStateElementsService";
    private static final String _ERROR_XML = "InvalidRequestXMLFormat";
    /**
     * Formatted into the invalid-request message as its argument.
     */
    private static final int _INPUT = 0;
    /**
     * Error code given to every CenBusinessRuleException this class raises.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    private static final String _CANT_MAKE_ACTION_IN_TABLE ="CantMakeTheActionInTable";
    /**
     * Empty operation argument formatted, together with _TABLE_NAME, into the insert failure
     * message.
     */
    private static final String _OPERATION = "";
    private static final String _TABLE_NAME ="CenmamMeasures";

    /**
     * @return String contaning the setup string of all fields
     */
    public String toString() { return ObjectAnalyzer.toString(this,false,true); }

    /**
     * Executes the business logic: activates or deactivates every element
     * of the request and stores the result in the object.
     * @param object with the Request
     * @exception CenBusinessRuleException will be thrown when the request
     * or the result can not be processed
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        executeBusinessImpl(object);
    }

    private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {

        try
        {

            // Starts at 1 and is overwritten by each element, so the response carries the last
            // element's value only. With results 0 then 1 the response holds 1, and an empty list
            // leaves it at 1.
            int int_result = 1;

            ICenMamUpdateStateElementsRequest REQUEST = (ICenMamUpdateStateElementsRequest)(ICenMamUpdateStateElementsRequest)object.getRequest();

            ICenMamUpdateStateElementsRequest.CenMamElementList rqElementList = REQUEST.getCenMamElementList();

            int n_elements = rqElementList.getCenMamElementCount();

            ICenMamUpdateStateElementsRequest.CenMamElementList.CenMamElement rqElement;


            // A CenBusinessRuleException from the helper leaves the loop and the method, so the
            // commit and setBusinessObject below are skipped.
            for(int i=0;i<n_elements;i++) {
              //for every element we make an activeDesactiveElement
                rqElement = rqElementList.getCenMamElement(i);
                int_result = CenMamCommonMeasuresHelper.activeDesactiveElement(rqElement.getIdMeasure(), rqElement.getIdAlarm(), rqElement.getIdConfRecalc(), rqElement.getActive(), object);
            }

            ICenMamUpdateStateElementsResult result;
            result = new com.cydenex.ocen.mam.measures.servlets.CenMamUpdateStateElementsResultDOMImpl();
            ICenMamUpdateStateElementsResult.CenMamElement rsElement;
            rsElement = new ICenMamUpdateStateElementsResult.CenMamElement();
            rsElement.setResult(new Long(int_result));
            result.setCenMamElement(rsElement);

            // Commit runs only after all elements were processed, and before the result is stored
            // for getResult.
            object.commit();
            object.setBusinessObject((Object) result);
        }
        catch (InvalidRequest e) {
            // A malformed request gets the _ERROR_XML bundle message formatted with _INPUT; a
            // malformed result below uses the same key unformatted.
            final String KEY = _ERROR_XML;
            final String MESSAGE = String_helper.format(object.getBundleValue(_ERROR_XML), new Integer(_INPUT));
            throw  Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        } catch (InvalidResult e) {
            final String KEY = _ERROR_XML;
            final String MESSAGE = object.getBundleValue(_ERROR_XML);
            throw  Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    }





    /**
     * Inserts one CenmamActiveEntry built from the element. A null measure or alarm id is stored
     * as an explicit null. An active value of 0 becomes false and any other value, such as 2,
     * becomes true. Returns 0 once insert returns and 1 when anything on the way throws, because
     * the outer catch absorbs every Throwable. That includes a NullPointerException from a null
     * active value.
     */
    protected int activeDesactiveElement(       ICenMamUpdateStateElementsRequest.CenMamElementList.CenMamElement rqElement, ExecuteObject object) throws CenBusinessRuleException , InvalidRequest{

            Connection conn = object.getConnection();
            CenmamActiveEntry pElement = new CenmamActiveEntry();

            int int_result = 1; //not made


            try
            {
            try
            {


                pElement.newId(conn);

                if (rqElement.getIdMeasure() != null)
                    pElement.setIdMeasure(rqElement.getIdMeasure());
                else
                    pElement.setNullIdMeasure();


                if (rqElement.getIdAlarm() != null)
                   pElement.setIdAlarm(rqElement.getIdAlarm());
                else
                    pElement.setNullIdAlarm();

               if(rqElement.getActive().longValue() == 0) {
                   pElement.setActive(false);
                }
               else
                   pElement.setActive(true);

                // A new row starts with lock value 1. Update and create dates both get today's
                // date as java.sql.Date, and the update user is the request user's id turned into
                // a string.
                pElement.setOptimistLock(1);
                pElement.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
                pElement.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
                pElement.setUpdateProgram(_UPDATE_PROGRAM);
                pElement.setUpdateUser("" + object.getRequest().getUser().getId());

                pElement.insert(conn);


               // Reached only when insert returned without throwing.
               int_result = 0;

            }
            catch (SQLException e)
            {
                final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
                final String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _OPERATION, _TABLE_NAME);
                throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);

            }
            }catch(java.lang.Throwable exc)
            {
                // any failure, including the converted one, leaves the element as not made
            }

            return int_result;
        }


    /**
     * Returns the result stored as business object.
     * @param object with the Request
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {

        ICenMamUpdateStateElementsResult result = (ICenMamUpdateStateElementsResult)object.getBusinessObject();
        return result;
    }
}
