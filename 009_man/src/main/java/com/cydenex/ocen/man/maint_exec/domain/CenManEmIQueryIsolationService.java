/*
 * Runs the isolation query for one request and turns the returned rows into a result object.
 * executeBusiness delegates to executeBusinessImpl. That method calls
 * CenManEmIQueryIsolation.processCallIQueryIsolation with the ExecuteObject, maps each returned
 * CenManEmIQueryIsolationRetHelper into an IsolationList through generateResult, and stores the
 * result on the ExecuteObject as its business object. getResult reads that same business object
 * back, so it yields the query result only after executeBusiness has stored it. XML-format
 * failures go through treatXmlFormatException, which rolls back the ExecuteObject before
 * converting the error.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmIQueryIsolationResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmIQueryIsolationResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.util.ArrayList;
import java.util.List;

public class CenManEmIQueryIsolationService extends CenManStandardService {

    public CenManEmIQueryIsolationService() {
        super();
    }


    public String toString(){
        return ObjectAnalyzer.toString(this,false,true);
    }

    /**
     * A static field that each call reassigns from Log.getInstance(); it is shared by all
     * instances.
     */
    private static Log  _log                = null;
    private static final String _INVALID_XML_FORMAT          = "InvalidXMLFormat";                
    private static final int    _ARRAY_SIZE                 = 10;
    
    /**
    * 
    * @param objEJB ExecuteObject
    * @exception CenBusinessRuleException 
    */
    protected void executeBusiness(ExecuteObject objEJB) throws CenBusinessRuleException {
        executeBusinessImpl(objEJB);
    }


    /**
     * Business rule errors propagate unchanged; InvalidRequest and InvalidResult are handed to
     * treatXmlFormatException instead. The END trace is written only when no exception leaves the
     * try block or its handlers.
     */
    private static void executeBusinessImpl(ExecuteObject objEJB) throws CenBusinessRuleException {
        
        ICenManEmIQueryIsolationResult result               = null;
        List           arrReturn                            = new ArrayList(_ARRAY_SIZE); 

        _log = Log.getInstance();
        _log.trace("INIT interfase CIMMAN0003Z");

        /*
            Build the result and store it in the ExecuteObject
         */
        try{
            result      = new CenManEmIQueryIsolationResultDOMImpl();
            // The query returns a list whose elements generateResult casts to
            // CenManEmIQueryIsolationRetHelper, one per isolation row.
            arrReturn=com.cydenex.ocen.man.maint_exec.domain.CenManEmIQueryIsolation.processCallIQueryIsolation(objEJB);
            result = generateResult(arrReturn);
            // The result has to be stored on objEJB here, because getResult reads it back from
            // there.
            objEJB.setBusinessObject(result);
        }catch (CenBusinessRuleException e){
            /*
            * Catch CenBusinessRuleExceptions and throw back.
            */
            throw e;
        }catch (InvalidRequest e){
            /*
            * Process XML format huge problems.
            */
            treatXmlFormatException(e, objEJB);
        }catch (InvalidResult e){
            /*
            * Process XML format huge problems.
            */
            treatXmlFormatException(e, objEJB);
        }
        _log.trace("END interfase ");
    }


    /**
     * Builds one IsolationList per list element, in list order, copying the seven fields verbatim
     * with their padding. An empty list yields a result with no entries, and an element of any
     * other type fails the cast with ClassCastException.
     */
    private static ICenManEmIQueryIsolationResult generateResult(List arrIsolationList)
    throws  CenBusinessRuleException,InvalidResult{
        /*
        * Generates a result to wrap the results to export to XML
        */

        
        int                                                 iContIsolation          = 0;
        int                                                 iTotalIsolations        = 0;
        CenManEmIQueryIsolationRetHelper                    isolationRetHelper      = null;
        ICenManEmIQueryIsolationResult.IsolationList        isolationList           = null;
        ICenManEmIQueryIsolationResult                      result                  = new CenManEmIQueryIsolationResultDOMImpl();

        iTotalIsolations    = arrIsolationList.size();
        for(iContIsolation=0 ; iContIsolation < iTotalIsolations ; iContIsolation++){
            isolationRetHelper  = (CenManEmIQueryIsolationRetHelper)arrIsolationList.get(iContIsolation);
            
            isolationList   = new ICenManEmIQueryIsolationResult.IsolationList();

            isolationList.setIsolation(isolationRetHelper.getFieldIsolation());
            isolationList.setPlannedStartDate(isolationRetHelper.getFieldPlannedStartDate());
            isolationList.setPlannedEndDate(isolationRetHelper.getFieldPlannedEndDate());
            isolationList.setActualStartDate(isolationRetHelper.getFieldActualStartDate());
            isolationList.setActualEndDate(isolationRetHelper.getFieldActualEndDate());
            isolationList.setIsolationStatusDescription(isolationRetHelper.getFieldIsolationStatusDesc());
            isolationList.setIsolationDescription(isolationRetHelper.getFieldIsolationDescription());

            result.addIsolationList(isolationList);
        }
        return result;
    }
    

    /**
     * Looks up the InvalidXMLFormat text in the bundle and rolls back the ExecuteObject before
     * converting the exception with code -100, that key and that message.
     */
    private static void treatXmlFormatException(Exception e, ExecuteObject box) throws CenBusinessRuleException{
        final String    KEY_ERR     = _INVALID_XML_FORMAT;
        final String    MESSAGE     = box.getBundleValue(_INVALID_XML_FORMAT);
        box.rollback();
        Exception_helper.convertToCenBusinessRuleException(e,-100,_INVALID_XML_FORMAT,MESSAGE); 
    }
    
    protected Result getResult(ExecuteObject objEJB) throws CenBusinessRuleException {
        
        // Casts whatever business object executeBusiness stored on the same ExecuteObject, so
        // executeBusiness has to run first.
        ICenManEmIQueryIsolationResult result = (ICenManEmIQueryIsolationResult) objEJB.getBusinessObject();
        return result;
    }
}
