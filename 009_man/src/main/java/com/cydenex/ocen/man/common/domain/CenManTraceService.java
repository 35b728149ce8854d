/*
 * Wraps each service call with traces: the final execute logs entry through CenManTrace, delegates
 * to the subclass's executeMaintenanceBusiness, then logs exit. If the business step throws, the
 * exit trace is not written.
 */
package com.cydenex.ocen.man.common.domain;

import isf.servlets.BusinessRuleException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;

public abstract class CenManTraceService implements Service
{

    
    public final Result execute(Request request) throws BusinessRuleException, Exception
    {
        Result result = null;        
        
        
        CenManTrace.viewEntryTrace(request);
        
        // Ejecutar negocio
        result = executeMaintenanceBusiness(request);
        
        
        CenManTrace.viewExitTrace(request);
        
        return result;
    
    }
    
    protected abstract Result executeMaintenanceBusiness(Request request) throws BusinessRuleException, Exception;
    
}
