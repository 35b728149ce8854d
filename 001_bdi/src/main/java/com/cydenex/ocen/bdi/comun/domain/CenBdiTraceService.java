/*
 * Wraps each request with entry and exit trace lines around the subclass's executeBdiBusiness;
 * execute is final so subclasses cannot skip the traces, and an exception from the business step
 * leaves no exit line.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;

/**
 * Servicio de trazado.
 *
 */
public abstract class CenBdiTraceService implements Service {

    public final Result execute(Request request)
                        throws CenBusinessRuleException {
        Result result = null;

        CenBdiTrace.viewEntryTrace(request);

        result = executeBdiBusiness(request);

        CenBdiTrace.viewExitTrace(request);

        return result;
    }

    protected abstract Result executeBdiBusiness(Request request)
                        throws CenBusinessRuleException;
}
