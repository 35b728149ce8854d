/*
 * Service that only modifies one fuel function parameter row, taking the id, value and description
 * from a ModifyCmbParamFuncCombRequestDOMImpl request. execute sends every request to
 * modifyParameters. That method validates the fields, then reads, edits, updates and commits the
 * row on its own pooled connection. It calls CenCmbParamFuncComb.reload() before the commit and
 * frees the connection in finally. Only SQLException is turned into a BusinessRuleException after
 * a rollback.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.persistence.common.CencmbParamFuncComb;
import com.cydenex.ocen.combustibles.servlets.common.IModifyCmbParamFuncCombRequest;
import com.cydenex.ocen.combustibles.servlets.common.ModifyCmbParamFuncCombRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbModifyParamFuncComb implements Service {
	
	public Result execute(Request request) throws BusinessRuleException,
	Exception, InvalidRequest {

		Result rs = new ResultDOMImpl();
		
		Log log = Log.getInstance();
		log.trace("INIT execute");
		Language language = request.getLanguage();
		Country country = request.getCountry();
		Method method = request.getMethod();
		String methodName = null;
		ResourceBundle errorBundle;
		errorBundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenComResourceBundle",
				new Locale(request.getLanguage().getLanguageCode(),
						request.getCountry().getCountryCode()));

		methodName = method.getMethodName();
		// There is no dispatch on methodName: every method name reaches modifyParameters.
		rs = modifyParameters(request, errorBundle, log);
		log.trace("END execute");
		return rs;
	}
	
	
	
	/** Modifica la información del parametro de una Función para Combustibles seleccionado
	 * @param request
	 * @param errorBundle
	 * @param log
	 * @return rs
	 * @throws InvalidResult
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 * @throws Exception
	 */
	private Result modifyParameters(Request request, ResourceBundle errorBundle, Log log)
	throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {
		log.trace("INIT modifyParameters");

		Pool dbPool = null;
		Connection conn = null;
		Language language = request.getLanguage();
		Country country = request.getCountry();
		errorBundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenComResourceBundle",
				new Locale(language.getLanguageCode(), country
						.getCountryCode()));

		// Cast to the concrete DOM type; other Request types fail with ClassCastException before
		// validation.
		IModifyCmbParamFuncCombRequest rq = 
			(ModifyCmbParamFuncCombRequestDOMImpl) request;
					
        CenCmbParamFuncComb cencmbParam = null;    
        
        Result rs = new ResultDOMImpl();
		
		try {
			// Missing or badly formatted fields end the call with BusinessRuleException code 1
			// before any connection is taken.
			rq.validateMandatoryFields();
		} catch (MissingMandatoryFieldException e) {
			log.error(e.toString() + " "
					+ errorBundle.getString("ErrorMissingMandatoryField"));
			throw new BusinessRuleException(CenCmbError.getString(
					errorBundle, "ErrorMissingMandatoryField"), 1L);
		} catch (InvalidValueFormatException e) {
			log.error(e.toString() + " "
					+ errorBundle.getString("ErrorInvalidValueFormat"));
			throw new BusinessRuleException(CenCmbError.getString(
					errorBundle, "ErrorInvalidValueFormat"), 1L);
		}  
		   
		try {
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass()
					.getName());
			conn.setAutoCommit(false);
				
        	long idParamFuncComb = rq.getIdParamFuncComb();     
        	String strValue = rq.getValor();
        	String strDescripcion = rq.getDescripcion();        	
        	
	        CencmbParamFuncComb cencmbParamFuncComb = CencmbParamFuncComb.read(conn, idParamFuncComb);
			
			// Unlike CenCmbMaintenanceParamFuncComb, the lock value is copied from the row just
			// read, so the update carries the stored version rather than one sent by the client.
			long lonOptimistlock = cencmbParamFuncComb.getOptimistLock();
			
			//Seteo datos para modificar
       		cencmbParamFuncComb.setFecHorAct(_CTE_FECHAHORACTEXTENDED);
			// Only the value, the description and the update timestamp above change; the parameter
			// code and the other columns keep their stored values.
			cencmbParamFuncComb.setCodValorParam(strValue);
			cencmbParamFuncComb.setDescripcion(strDescripcion); 
       		
       		//Seteo para control de concurrencia
       		cencmbParamFuncComb.setOptimistLock(lonOptimistlock);
       		
       		cencmbParamFuncComb.update(conn);
			
       		CenCmbParamFuncComb.reload();
       		
       		conn.commit();
       		
        } catch (SQLException e) {
        	
			try {
				// If the rollback fails, its error replaces the original SQLException in the
				// thrown BusinessRuleException.
				conn.rollback();
			} catch (SQLException e2) {
				throw new BusinessRuleException(e2.toString(), 1L);
			}
			e.printStackTrace();
			throw new BusinessRuleException(e.toString(), 1L);
			
		} finally {
			dbPool.freeConnection("dbcencom", this.getClass().getName(),conn);
			conn = null;
		}
		log.trace("END modifyParameters");
		return rs;
	}


	/**
	 * Set once when the instance is built, so the update timestamp is that construction time, not
	 * the time of each call.
	 */
	private Date _CTE_FECHAHORACTEXTENDED = new Date(new java.util.Date().getTime());

 
}
