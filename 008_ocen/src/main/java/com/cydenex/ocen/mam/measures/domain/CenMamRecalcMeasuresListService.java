package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdtThreadSessionHelper;
import com.cydenex.ocen.bdi.ig.servlets.CenBdiIgMeasuresRecalcResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgMeasuresRecalcRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgMeasuresRecalcResult;
import com.cydenex.ocen.bdi.persistence.CenbdtThreadSession;
import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;

import java.sql.Date;

/**
 * Servicio que lanza un recálculo de medidas o consulta el estado de uno ya lanzado.
 */
public class CenMamRecalcMeasuresListService extends CenMamStandardService {

    // ---------------------------------------------------------------------------------
    // Methods for the CenMamRecalcMeasuresListService Class Interface
    // ---------------------------------------------------------------------------------

    /**
     * This method returns a textual representation of this object built by
     * ObjectAnalyzer.
     * 
     * @return Returns a String object describing this object
     */
    public String toString() {

        return ObjectAnalyzer.toString(this, false, true);

    }

    // ---------------------------------------------------------------------------------
    // Methods inherited from CenMamStandardService Class
    // ---------------------------------------------------------------------------------

    /**
     * This method executes the business logic and fill ExecuteObject with the
     * results
     * 
     * @param pExObject
     *            ExecuteObject object to be set up with the result of the
     *            business logic. This object is passed by reference.
     * @throws CenBusinessRuleException
     *             Exception indicating there has been an error
     * @see com.cydenex.ocen.domain.CenMamStandardService#executeBusiness(ExecuteObject
     *      pExObject)
     */
    protected void executeBusiness(ExecuteObject pExObject) throws CenBusinessRuleException {
         
        ICenBdiIgMeasuresRecalcRequest request = null;
        ICenBdiIgMeasuresRecalcResult  result   = null;
        
        try {
            request = (ICenBdiIgMeasuresRecalcRequest) pExObject.getRequest();
            // Missing or malformed fields stop here, before a result is built or any recalculation
            // is launched.
            request.validateMandatoryFields();
            result = new CenBdiIgMeasuresRecalcResultDOMImpl();
            checkRun(request, result, pExObject);
            // getResult reads this business object back. It is only set when checkRun completes
            // without throwing.
            pExObject.setBusinessObject(result);
        }
        catch (InvalidRequest e) {
            // Each request or result error becomes a CenBusinessRuleException built with the
            // request's bundle.
            throw CenMamTreatExceptions.getBusinessRuleException(e, pExObject
                    .getBundle());
        }
        catch (MissingMandatoryFieldException e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, pExObject
                    .getBundle());
        }
        catch (InvalidValueFormatException e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, pExObject
                    .getBundle());
        }
        catch (InvalidResult e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, pExObject
                    .getBundle());
        }
    }
    
    
    /**
     *  Método que comprueba si se está lanzando algún proceso de recálculo y si ha terminado la ejecución de dicho proceso.
     *  Si no se indica fecha de generación, se lanza un nuevo proceso de recálculo.
     *   
     * @param request
     * @param result
     * @param object
     * @throws InvalidRequest
     * @throws InvalidResult
     * @throws CenBusinessRuleException
     */
    private void  checkRun (
    		ICenBdiIgMeasuresRecalcRequest request,
        	ICenBdiIgMeasuresRecalcResult   result,
            ExecuteObject                    object
            ) throws InvalidRequest, InvalidResult, CenBusinessRuleException {
    
    	String strKeySession = "";
    	
    	CenMamRecalcMeasuresListThread recalcThread = null;

    	CenRqHeaderData header = new CenRqHeaderData(object);
        
        // Si hay que comprobar un recálculo tendremos la fecha de su ejecución.
        if (request.getFechaGen() != null && !request.getFechaGen().equals("")) {
            // A non-empty fechaGen is the key returned by an earlier launch, so this branch only
            // polls. A null or empty fechaGen takes the else branch, which launches a new
            // recalculation.
            strKeySession = request.getFechaGen();
        	// Status values shared with the worker: 0 launched and pending, 1 finished OK, -1
        	// failed. A key with no session row is reported as finished OK, whatever the key.
        	if (CenBdtThreadSessionHelper.getExistThread(header, strKeySession, strTYPE )){
                CenbdtThreadSession pThreadSession = null;
                pThreadSession = CenBdtThreadSessionHelper.getThread( header, strKeySession, strTYPE );
                if (pThreadSession != null) {
                    result.setFechaGen(strKeySession);
                	result.setResult( pThreadSession.getStatus() );
                	result.setMessage( pThreadSession.getMensaje() );
                	
      				// Status 1 and -1 are final, so the session row is deleted once that status
      				// has been returned. A later poll with the same key takes the else branch
      				// below.
      				if (new Long(pThreadSession.getStatus ()) != null && (pThreadSession.getStatus () == 1 || pThreadSession.getStatus () == -1) )
      					CenBdtThreadSessionHelper.deleteThread( header, strKeySession, strTYPE );

                }
            } 
            else {
                //El thread ya ha terminado su ejecución
                result.setFechaGen(strKeySession);
            	result.setResult(new Long(1));
                result.setMessage("OK");
        	}
                
        }
        else
        {
            recalcThread = new CenMamRecalcMeasuresListThread();
            
            // The launch time to the millisecond becomes the session key: eight date digits, an
            // underscore, then nine time digits. It is returned in fechaGen so the caller can poll
            // with it.
            strKeySession = CenBdiDateFunctionsHelper.convertDateToString(new Date(new java.util.Date().getTime()), "yyyyMMdd_HHmmssSSS");
            
            // The row is inserted before the work is scheduled, so both the worker's status update
            // and an immediate poll find it.
            CenBdtThreadSessionHelper.insertThread( header, strKeySession, strTYPE );
            // generate returns once the work is queued. The recalculation itself runs later on the
            // work manager.
            recalcThread.generate(strKeySession, object, header);

            result.setFechaGen(strKeySession);
        	// 0 means launched and still pending. The message stays null until the worker sets
        	// one.
        	result.setResult(new Long(0));
        	result.setMessage(null);

        }        
    }

    /**
     * This method returns the <code>Result</code> object which will be returned
     * to the requester.
     * 
     * @param pExObject
     * @return Result which contains the results object that will be returned to
     *         the user
     * @throws CenBusinessRuleException
     *             Exception indicating that there has been an error
     * @see com.cydenex.ocen.domain.CenMamStandardService#getResult(ExecuteObject
     *      pExObject)
     */
    protected Result getResult(ExecuteObject pExObject)
            throws CenBusinessRuleException {

        ICenBdiIgMeasuresRecalcResult result = (ICenBdiIgMeasuresRecalcResult) pExObject
                .getBusinessObject();

        return result;
    }

    /**
     * Tipo de recálculo tipo MAM
     */
    private static String     strTYPE = "RECALC_MAM";
}
