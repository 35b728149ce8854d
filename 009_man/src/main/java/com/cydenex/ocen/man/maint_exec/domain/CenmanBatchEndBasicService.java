package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.servlets.CenManServlet;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmBatchEndActionResultResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmBatchEndActionRequestRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmBatchEndActionResultResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;

import java.sql.SQLException;

/**
 * Servicio de fin de proceso batch: devuelve en la respuesta el resultado
 * de proceso recibido en la peticion.
 * 
 */ 
public class CenmanBatchEndBasicService extends CenManTraceService { 

	/** Fichero de configuracion del POOL de conexion. */
	private final static String DB_PROFILE = "dbcenman";

	public CenmanBatchEndBasicService(){
	}


	/**
	 * Metodo ejecutar el servicio.
	 * 
	 * @param request Request
	 * @return Result
	 * @exception BusinessRuleException BusinessRuleException
	 * @exception SQLException SQLException
	 * @exception InvalidRequest InvalidRequest
	 * @exception InvalidResult InvalidResult
	 * @exception GcgcCorruptedRegisterException GcgcCorruptedRegisterException
	 * @exception MissingMandatoryFieldException MissingMandatoryFieldException
	 * @exception InvalidValueFormatException InvalidValueFormatException
	 * @exception DeviceException DeviceException
         * @exception GcqsQuerySystemException GcqsQuerySystemException
	 */
     public Result executeMaintenanceBusiness (Request request)
                        throws BusinessRuleException,
                                SQLException,
                                InvalidRequest,
                                InvalidResult,
                                GcgcCorruptedRegisterException,
                                MissingMandatoryFieldException,
                                InvalidValueFormatException,
                                DeviceException,
                                GcqsQuerySystemException {

             // Closes the batch chain without touching the database. The process result received
             // in the request is copied unchanged into the answer.
             CenManServlet servlet = new CenManServlet();

             ICenManEmBatchEndActionRequestRequest rqCenManEmBatchEndActionRequestRequest = null;
             ICenManEmBatchEndActionResultResult result = new CenManEmBatchEndActionResultResultDOMImpl();
             
	rqCenManEmBatchEndActionRequestRequest = (ICenManEmBatchEndActionRequestRequest) request;
	// A request that fails validation throws here, before any field of the result is filled.
	rqCenManEmBatchEndActionRequestRequest.validateMandatoryFields();
	ICenManEmBatchEndActionRequestRequest.CenManBatchEndAction rqCenManBatchEndAction = null;
	
	rqCenManBatchEndAction = rqCenManEmBatchEndActionRequestRequest.getCenManBatchEndAction();

	// Parametro informado en la llamada al Servicio
        Long loProcessResult = rqCenManBatchEndAction.getProcessResult();

	// Request and result each define their own CenManBatchEndAction type. The value is therefore
	// copied across instead of passing the request object on.
	ICenManEmBatchEndActionResultResult.CenManBatchEndAction rsCenManBatchEndAction = new ICenManEmBatchEndActionResultResult.CenManBatchEndAction();

	// set ProccessResult Parameter: valor resultante de la ejecución de los procesos batch
	rsCenManBatchEndAction.setProcessResult(loProcessResult);

	result.setCenManBatchEndAction(rsCenManBatchEndAction);

    // The returned result carries exactly the process result given by the caller.
    return (result);

	}

}
