/*
 * Answers an inactivation request with a fixed result whose Resultado has processResult 1. It does
 * not read the request, opens no connection and changes no data, although its signature keeps the
 * same checked exceptions as the sibling services.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmAmInactivationResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmAmInactivationResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;

import java.sql.SQLException;

public class CenmanEmAccionMantenimientoInactivationService extends CenManTraceService{

// ISF-INI-SHARED-CODE-CONSTANTS
          private static final String DB_PROFILE = "dbcenman";

// ISF-END-SHARED-CODE-CONSTANTS

 @Override
 public Result executeMaintenanceBusiness(Request request) throws


        // ISF-INI-SHARED-CODE-GENERATE-EXCEPTIONS
              BusinessRuleException, SQLException,
              InvalidRequest, InvalidResult,
              isf.persistence.GcgcCorruptedRegisterException,
              MissingMandatoryFieldException, InvalidValueFormatException,
              com.cydenex.ocen.util.genbundle.DeviceException

        // ISF-END-SHARED-CODE-GENERATE-EXCEPTIONS
 {

 // ISF-INI-SHARED-CODE-DECLARATIONS_USER1
	ICenManEmAmInactivationResult rCenManEmAmInactivation = null;
       CenManEmAmInactivationResultDOMImpl result = new CenManEmAmInactivationResultDOMImpl();
    ICenManEmAmInactivationResult.Resultado rResultado = new ICenManEmAmInactivationResult.Resultado();
	// The value 1 is set unconditionally, so every request gets the same answer.
	rResultado.setProcessResult(new   java.lang.Long(1));	
	result.setResultado(rResultado);
		return result;
	   
 }
}
