/*
 * Runs the patamar calculation for a request. executeBusiness builds a header from the
 * ExecuteObject, passes it with the bundle to CenBdiIgCalcularPatamar, and stores a result whose
 * return action is 1. getResult returns that stored result.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.ig.servlets.CenBdiIgConfigPatamarResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgConfigPatamarResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.util.ResourceBundle;

/**
 * Clase CenBdiIgCalculatePatamarService.
 *
 */

public class CenBdiIgCalculatePatamarService extends CenBdiStandardService {
	

    @Override
    public String toString() {
        return ObjectAnalyzer.toString( this, false, true );
    }

	/* (non-Javadoc)
	 * @see com.cydenex.ocen.domain.CenBdiStandardService#executeBusiness(com.cydenex.ocen.domain.ExecuteObject)
	 */
	protected void executeBusiness(ExecuteObject object)throws CenBusinessRuleException {
		// The result is set only after calculatePatamar returns, so any failure leaves no business
		// object.
		try{
			CenRqHeaderData rqHeader = new CenRqHeaderData(object);
			ResourceBundle bundle = object.getBundle();
			CenBdiIgCalcularPatamar.calculatePatamar(rqHeader, bundle);
			ICenBdiIgConfigPatamarResult result = new CenBdiIgConfigPatamarResultDOMImpl();
			result.setReturnAction(new Long(1L));
			object.setBusinessObject(result);
		}catch( InvalidRequest e ){
	    	// Each of the three checked exceptions is converted the same way, using the bundle.
	    	throw CenBdiIgTreatExceptions.getBusinessRuleException( e, object.getBundle() );
	    }catch( InvalidResult e ){
	    	throw CenBdiIgTreatExceptions.getBusinessRuleException( e, object.getBundle() );
	    }catch( BusinessRuleException e ){
	    	throw CenBdiIgTreatExceptions.getBusinessRuleException( e, object.getBundle() );
	    }
		
	
		
		
		
	}

	/* (non-Javadoc)
	 * @see com.cydenex.ocen.domain.CenBdiStandardService#getResult(com.cydenex.ocen.domain.ExecuteObject)
	 */
	@Override
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		
		// Returns the object stored by executeBusiness, cast to the patamar result type.
		ICenBdiIgConfigPatamarResult result= null;
		result= (ICenBdiIgConfigPatamarResult) object.getBusinessObject();
            
        return result;
        
	}

}
