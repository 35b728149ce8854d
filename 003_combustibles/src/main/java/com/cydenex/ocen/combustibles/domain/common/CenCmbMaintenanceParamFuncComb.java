/*
 * Service that inserts or modifies one fuel function parameter row (CencmbParamFuncComb) from a
 * MaintenanceParamFuncCombRequestDOMImpl request. execute picks the operation from the method
 * name. Each operation takes its own pooled connection with auto-commit off, writes the row, calls
 * CenCmbParamFuncComb.reload(), commits, and frees the connection in finally. Runtime and SQL
 * failures roll back first, and SQL failures are rethrown as BusinessRuleException with code 1.
 * Both operations return an empty ResultDOMImpl.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.persistence.common.CencmbParamFuncComb;
import com.cydenex.ocen.combustibles.servlets.common.IMaintenanceParamFuncCombRequest;
import com.cydenex.ocen.combustibles.servlets.common.MaintenanceParamFuncCombRequestDOMImpl;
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

public class CenCmbMaintenanceParamFuncComb implements Service {
	
	public Result execute(Request request) throws BusinessRuleException,
	Exception, InvalidRequest {

		Result rs = new ResultDOMImpl();
		
		Log log = Log.getInstance();
		log.trace("INIT execute");
		Method method = request.getMethod();
		String methodName = null;
		ResourceBundle errorBundle;
		errorBundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenComResourceBundle",
				new Locale(request.getLanguage().getLanguageCode(),
						request.getCountry().getCountryCode()));

		methodName = method.getMethodName();
		// Exact, case-sensitive name match; a name that matches neither branch returns the empty
		// Result created above without touching the database.
		if (methodName.compareTo("CenCmbInsertParamFunc") == 0) {
			rs = insertParamFunc(request, errorBundle, log);
		}
		else if (methodName.compareTo("CenCmbModifyParamFunc") == 0) {
			rs = modifyParamFunc(request, errorBundle, log);
		}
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
	private Result modifyParamFunc(Request request, ResourceBundle errorBundle, Log log)
	throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {
		log.trace("INIT modifyParameters");

		Pool dbPool = null;
		Connection conn = null;
		Language language = request.getLanguage();
		Country country = request.getCountry();
		// Rebuilds the bundle from the request locale, replacing the one passed in; both come from
		// the same language and country.
		errorBundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenComResourceBundle",
				new Locale(language.getLanguageCode(), country
						.getCountryCode()));

		// The cast requires the concrete DOM request type; any other Request fails here with
		// ClassCastException before validation.
		MaintenanceParamFuncCombRequestDOMImpl rq = 
			(MaintenanceParamFuncCombRequestDOMImpl) request;
		
		IMaintenanceParamFuncCombRequest.Constante constante = rq.getConstante();
					
        CenCmbParamFuncComb cencmbParam = null;    
        
        Result rs = new ResultDOMImpl();
        
		try {
			// Validation runs before a connection is taken, so a missing or badly formatted field
			// ends the call with BusinessRuleException code 1 and no database work.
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
				
        	long idParamFuncComb = constante.getNParamFuncComb();     
        	String strParametro = constante.getParametro();
        	String strValue = constante.getValor();     	
        	String strDescripcion = constante.getDescripcion();        	
        	
	        // The existing row is loaded by the id from the request and edited in place, so
	        // columns not set below keep their stored values.
	        CencmbParamFuncComb cencmbParamFuncComb = CencmbParamFuncComb.read(conn, idParamFuncComb);
			
			// The lock value comes from the request, not from the row just read, so update
			// receives the version the client last saw.
			long lonOptimistlock = constante.getOptimistLock();
			
			//Seteo datos para modificar
			cencmbParamFuncComb.setCodValorParam(strValue);
			cencmbParamFuncComb.setDescripcion(strDescripcion); 
			cencmbParamFuncComb.setCodParamFunc(strParametro);
       		
       		//Seteo para control de concurrencia
       		cencmbParamFuncComb.setOptimistLock(lonOptimistlock);
       		
       		cencmbParamFuncComb.update(conn);
			
       		// Reload runs before commit. A failure here skips the commit and rolls the update
       		// back before the connection is freed.
       		CenCmbParamFuncComb.reload();
       		
       		conn.commit();
       		
        } catch (RuntimeException e) {
			// conn may still be null if getting the connection failed; a rollback failure is only
			// printed, so the original exception is the one rethrown.
			try {
				if (conn != null) {
					conn.rollback();
				}
			} catch (SQLException e2) {
				e2.printStackTrace();
			}
			throw e;
        } catch (SQLException e) {
        	
			try {
				// If this rollback fails, its error replaces the original SQLException in the
				// BusinessRuleException that is thrown.
				conn.rollback();
			} catch (SQLException e2) {
				throw new BusinessRuleException(e2.toString(), 1L);
			}
			e.printStackTrace();
			throw new BusinessRuleException(e.toString(), 1L);
			
		} finally {
			// Runs on success and on every failure path, returning the connection under the same
			// name it was taken with.
			dbPool.freeConnection("dbcencom", this.getClass().getName(),conn);
			conn = null;
		}
		log.trace("END modifyParameters");
		return rs;
	}


	
	
	/** Inserta el parámetro de una función para combustibles
	 * @param request
	 * @param errorBundle
	 * @param log
	 * @return rs
	 * @throws InvalidResult
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 * @throws Exception
	 */
	private Result insertParamFunc(Request request, ResourceBundle errorBundle, Log log)
	throws InvalidResult, InvalidRequest, BusinessRuleException, Exception{
		log.trace("INIT insertParameters");
		long long_NUsuario = 0;
		long NParamFuncComb=0;
		
		Pool dbPool =null;
		Connection conn=null;
				
		Language language = request.getLanguage();
		Country country = request.getCountry();
		errorBundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenComResourceBundle",
				new Locale(language.getLanguageCode(), country
						.getCountryCode()));

		MaintenanceParamFuncCombRequestDOMImpl rq = 
			(MaintenanceParamFuncCombRequestDOMImpl) request;
		
		IMaintenanceParamFuncCombRequest.Constante constante = rq.getConstante();
					
        CenCmbParamFuncComb cencmbParam = null;    
        
        Result rs = new ResultDOMImpl();
   
		// Unlike modifyParamFunc, the insert path does not call validateMandatoryFields before
		// using the request values.
		try {
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass()
					.getName());
			conn.setAutoCommit(false);
				
        	String strParametro = constante.getParametro();
        	String strValue = constante.getValor();     	
        	String strDescripcion = constante.getDescripcion();         	

			long_NUsuario = rq.getUser().getId();
			
			//Obtengo datos a insertar
			CencmbParamFuncComb cencmbParamFuncComb = new CencmbParamFuncComb();
			// The company code and sequential element id for the new row come from the requesting
			// user's data for module CMB, looked up by that user's id.
			CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper
		    .getUserInfoByModule(long_NUsuario, "CMB");
			
			long lIdcompany = new Long (objCenBdiSearchUserInfoData.getCodEmpresa());
	        long IdSecuencialElementos = new Long(objCenBdiSearchUserInfoData.getIdSecuencialElementos());
	                  
	        cencmbParamFuncComb.setCodEmpresa(lIdcompany);
	        cencmbParamFuncComb.setIdSecuencialElementos(IdSecuencialElementos);
			
			//Seteo para control de concurrencia
			long lonOptimistlock = 1;   
			
    		 // Genero nuevo numero de parámetro
	       	cencmbParamFuncComb.newId(conn);
	       	// newId on the line above assigns the row's id through conn, and the id is read back
	       	// here; it must run before insert.
	       	NParamFuncComb = cencmbParamFuncComb.getNParamFuncComb();
	       	
	       	// _CTE_FECHAHORACTEXTENDED is set once when this service object is constructed, so
	       	// every insert through the same instance stamps that time, not the call time.
	       	cencmbParamFuncComb.setFecHorAct(_CTE_FECHAHORACTEXTENDED);
	       	cencmbParamFuncComb.setCodValorParam(strValue);
	       	cencmbParamFuncComb.setDescripcion(strDescripcion);
	       	cencmbParamFuncComb.setCodParamFunc(strParametro);
	       	cencmbParamFuncComb.setNUsuario(long_NUsuario);
	       	cencmbParamFuncComb.setMantenimiento(false);
			// New rows start with optimistic lock 1.
			cencmbParamFuncComb.setOptimistLock(lonOptimistlock);
			
       		cencmbParamFuncComb.insert(conn);
       		
       		// As in modifyParamFunc, reload runs inside the transaction, so a runtime or SQL
       		// failure there skips the commit and rolls back the insert.
       		CenCmbParamFuncComb.reload();
       		conn.commit();
       		
        } catch (RuntimeException e) {
			try {
				if (conn != null) {
					conn.rollback();
				}
			} catch (SQLException e2) {
				e2.printStackTrace();
			}
			throw e;
        } catch (SQLException e) {
        	
			try {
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
		log.trace("END InsertParameters");
		return rs;
	}
	
	/**
	 * Initialized once per instance from the current time, as a java.sql.Date.
	 */
	private Date _CTE_FECHAHORACTEXTENDED = new Date(new java.util.Date().getTime());
 
	/**
	 * Holds the same "CMB" module code that is passed as a literal to getUserInfoByModule.
	 */
	private static final String _CMB_MODULE = "CMB";
}
