package com.cydenex.ocen.bdi.bdinst.domain;

import com.cydenex.ocen.bdi.bdinst.helper.CenBdiCreateModifyElementHelper;
import com.cydenex.ocen.bdi.bdinst.servlets.CenBdiDeleteHistoricRegisterRequestDOMImpl;
import com.cydenex.ocen.bdi.bdinst.servlets.ICenBdiDeleteHistoricRegisterRequest;
import com.cydenex.ocen.bdi.bdinst.servlets.IInventoryRequest;
import com.cydenex.ocen.bdi.bdinst.servlets.IInventoryResult;
import com.cydenex.ocen.bdi.bdinst.servlets.InventoryResultDOMImpl;
import com.cydenex.ocen.bdi.persistence.CenBdiInventoryData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Resource that execute CenBdi service.
 *
 */
public class CenBdiCreateModifyElement implements Service {

	/**
	 * Base name of the message bundle, loaded per request for the caller's language and country so
	 * error texts come out localized.
	 */
	private final String _bundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	
	/**
	 * These are keys into that bundle, not message texts. Each catch looks up the localized text
	 * by key.
	 */
	private final String CEN_ERR_REG_MOD = "RegisterWasModified";
	private final String CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";
	private final String CEN_ERR_INV_XML = "InvalidXMLFormat";
	private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";

	/**
	 * Main metod in CenBdiCreateModifyElement service. Get a operation from the request method
	 * and call to the correct metod.
	 * 
	 * @param request
	 *            request send to the CenBdiCreateModifyElement service
	 * @return result containing the operation realized.
	 * 
	 */
	public Result execute(Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {
		
		Method method = null;
		String methodName = null;

		String db = null;
		Pool dbPool = null;
		Connection conn = null;	
		Result rs = new ResultDOMImpl();

		//Obtencion de idioma del framework para mostrar los errores al respecto
		ResourceBundle bundle = null;
		Log logInstance = null;

		try{
			logInstance = Log.getInstance();
			bundle = ResourceBundle.getBundle(
					_bundleClassName,
					new Locale(
							request.getLanguage().getLanguageCode(),
							request.getCountry().getCountryCode()));

			dbPool = Pool.getInstance();
			db = CenFilePropertiesHelper.getProfileNameBDI(bundle);
			conn = dbPool.getConnection(db,getClass().getName());
			
			// Autocommit is off so every statement of the chosen operation joins one transaction.
			// It is committed at the end of the try only if the operation returned normally.
			conn.setAutoCommit(false);

			// The method name picks the operation. The names below are distinct, so at most one
			// branch runs. An unknown name runs none, and an empty result is still committed and
			// returned.
			method = request.getMethod();
			methodName = method.getMethodName();

			logInstance.detail("INICIO FUNCION - M\u00e9todo llamado :[" + methodName + "]");
			
			//crear elemento
			if (methodName.compareTo("createElement") == 0){
				rs = createElement(conn, request, bundle);		
			}
			//modificar elemento
			if (methodName.compareTo("modifyElement") == 0){
				rs = modifyElement(conn, request, bundle);		
			}

			//eliminar historico de una caracteristica de un elemento
			if (methodName.compareTo("deleteHistoricVcarac") == 0){
				rs = deleteHistoricVcarac(conn, request, bundle);	
			}

			// Reached only when the operation threw nothing. Any exception skips the commit, and
			// the rollback in finally discards the partial work.
			conn.commit();	
		}catch (BusinessRuleException e){
			// Business rule errors are logged and rethrown unchanged, so the helper's own code and
			// text reach the caller.
			logInstance.error(Exception_helper.getStackTrace(e));
			throw e;
		}catch(InvalidRequest e){
			// Argument "0" marks a malformed request and "1" below marks a malformed result in the
			// same InvalidXMLFormat message. Both are reported with code -100.
			Object[] errArg = {"0"};
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_INV_XML, 
                    ((CenBdiResourceBundle) bundle).getString(CEN_ERR_INV_XML, errArg));
		}catch(InvalidResult e){
			Object[] errArg = {"1"};
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_INV_XML, 
                    ((CenBdiResourceBundle) bundle).getString(CEN_ERR_INV_XML, errArg));
		}catch (SQLException e) {
			Object[] errArg = { e.toString() };
		 	throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_DATABASE, 
    	 			(((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE, errArg)));	
		}catch (Exception e){
			// Any other failure becomes a generic method error with code -100. This includes a
			// failed cast of the request to the type an operation expects.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
					 CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle) bundle).getString(CEN_ERR_EXECUTING_METHOD));
		}
		finally{
			if (conn != null) {
				try{
					// Runs after a successful commit too, where there is nothing left to undo.
					// After a failure it discards uncommitted changes before the connection goes
					// back to the pool.
					conn.rollback()	;
				}
				catch(SQLException sex){
					// A failed rollback is only traced, so it cannot replace the exception already
					// being thrown or keep the connection from being freed.
					logInstance.trace("error in rollback");
				}
				
				// Released under the same profile and owner name used in getConnection.
				dbPool.freeConnection(db, getClass().getName(), conn);
				conn = null;
			}
		}

		// Echoes the requested method into the result. Reached only when no exception was thrown.
		rs.setMethod(method);
		logInstance.detail("FIN FUNCION - M\u00e9todo llamado :[" + methodName + "]");
        return rs;
			
	}
	
	/**
	 * Creates a element.
	 * 
	 * @param conn
	 * 			  Connection object that is the beginning of a transaction.
	 * @param request
	 *            Object containing the file with the element information tu create.
	 * @param bundle
	 * 			  Resource bundle with the properties texts identified by key name
	 * 			  and the provider equivalents according the language and country selected 
	 * 			  by user. It is getted from the request.
	 * 
	 * @return Inventory Result containing the functional and inventory codes of the element.
	 * @throws InvalidResult, InvalidRequest, CenBusinessRuleException           
	 */
    private ResultDOMImpl createElement(Connection conn,Request request, ResourceBundle bundle) throws InvalidResult, InvalidRequest, BusinessRuleException {


		CenBdiInventoryData data = null;
		CenRqHeaderData h = null;
		IInventoryResult r = new InventoryResultDOMImpl();
		IInventoryResult.Code rsC = new IInventoryResult.Code();
		CenBdiInventoryData._DataGeneral dg =null;

		try {
			
			
			//tomo el request como IInventoryRequest
			data = CenBdiCreateModifyElementHelper.setRequest2Data((IInventoryRequest)request);
			//creo al variables del Header
			h = new CenRqHeaderData(request,conn);
			h.setErrBundle(bundle);
			//llamo al helper
			CenBdiCreateModifyElementHelper.createElement(h, data);;
		
			
			// The functional and inventory ids are returned so the caller can address the new
			// element.
			dg = data.get_dataGeneral();
			
			rsC.setIdFuntional(dg.getId_funtional());
			rsC.setIdInventory(dg.getId_inventory());
			//Seteo el codigo del resultado
			r.setCode(rsC);
			
		} catch (SQLException e) {
			Object[] errArg = { e.toString() };
		 	throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_DATABASE, 
	    	 			(((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE, errArg)));	
		} catch (GcgcCorruptedRegisterException gcgcCoruptedException) {
            // This exception is reported as RegisterWasModified with code -100.
            Object[] errArg = { gcgcCoruptedException.toString() };
            throw new BusinessRuleException (((CenBdiResourceBundle) bundle).getString(CEN_ERR_REG_MOD, errArg) ,-100);
		}
		
        return (ResultDOMImpl) r;
	}

	/**
	 * Modify a element.
	 * 
	 * @param conn
	 * 			  Connection object that is the beginning of a transaction.
	 * @param request
	 *            Object containing the file with the element information tu modify.
	 * @param bundle
	 * 			  Resource bundle with the properties texts identified by key name
	 * 			  and the provider equivalents according the language and country selected 
	 * 			  by user. It is getted from the request.
	 * 
	 * @return Inventory Result containing the functional and inventory codes of the element.
	 * @throws InvalidResult, InvalidRequest, CenBusinessRuleException
	 *            
	 */
    private ResultDOMImpl modifyElement(Connection conn,Request request, ResourceBundle bundle) throws InvalidResult, InvalidRequest, BusinessRuleException {


		// There is no try block here. Every exception goes up to execute, which maps it and rolls
		// the transaction back.
		CenBdiInventoryData data = null;
		CenRqHeaderData h = null;
		IInventoryResult r = new InventoryResultDOMImpl();

		CenBdiInventoryData._DataGeneral dg = null;
		
		IInventoryResult.Code rsC = new IInventoryResult.Code();
		
		//tomo el request como IInventoryRequest
		data = CenBdiCreateModifyElementHelper.setRequest2Data((IInventoryRequest)request);
		//creo al variables del Header
		h = new CenRqHeaderData(request,conn);
		h.setErrBundle(bundle);
		//llamo al helper
		data = CenBdiCreateModifyElementHelper.modifyElement(h, data);
	
		// Unlike createElement, the ids are read from the object the helper returned, not the one
		// passed in.
		dg = data.get_dataGeneral();
		rsC.setIdFuntional(dg.getId_funtional());
		rsC.setIdInventory(dg.getId_inventory());
		//Seteo el codigo del resultado
		r.setCode(rsC);
		
        return (ResultDOMImpl) r;
	
	}
	
	/**
	 * delete the historical characteristics of a element.
	 * 
	 * @param conn
	 * 			  Connection object that is the beginning of a transaction.
	 * @param request
	 *            Object containing to modify the element.
	 * @param bundle
	 * 			  Resource bundle with the properties texts identified by key name
	 * 			  and the provider equivalents according the language and country selected 
	 * 			  by user. It is getted from the request.
	 * 
	 * @return empty Result.
	 * @throws InvalidResult, InvalidRequest, CenBusinessRuleException
	 *            
	 */
	private ResultDOMImpl deleteHistoricVcarac(Connection conn,Request request, ResourceBundle bundle) throws InvalidResult, InvalidRequest, BusinessRuleException{
		
		// The request must be a delete-historic request. Otherwise the cast fails and execute
		// reports a generic error.
		CenBdiDeleteHistoricRegisterRequestDOMImpl rq = null;
		//cargandolo como CenBdiDeleteHistoricRegisterRequestDOMImpl
		rq = (CenBdiDeleteHistoricRegisterRequestDOMImpl)request;
		
		//DeleteHistoricRegister del request
		 ICenBdiDeleteHistoricRegisterRequest.DeleteHistoricRegister rqDelete = null;
		
		//cargando el objeto DeleteHistoricRegister del request
				rqDelete = rq.getDeleteHistoricRegister();
		   
				// Nothing is returned beyond the method that execute echoes.
				ResultDOMImpl rs = new ResultDOMImpl();
		
		CenRqHeaderData h = new CenRqHeaderData(request,conn);
		h.setErrBundle(bundle);
		
		// These four values identify the single historic characteristic value to remove.
		long lIdSecuencialInventario = rqDelete.getIdSecuencialInventario();
		long lIdTipoResto = rqDelete.getIdTipoResto();
		String valorCaracteristica = rqDelete.getValorCaracteristica();
		Date dtFecHorCambio = rqDelete.getFecHorCambio();

		CenBdiCreateModifyElementHelper.deleteHistoric(h,lIdSecuencialInventario,lIdTipoResto,valorCaracteristica,dtFecHorCambio);
		return rs;
			 
	}	
	
	
	/**
	 * Plain delegation to the helper. The caller supplies the connection and owns its transaction;
	 * execute is not involved.
	 */
	public boolean validateCodeFunctional(Connection con,String code_company,String code_functional,ResourceBundle bundle) throws BusinessRuleException{
		return CenBdiCreateModifyElementHelper.validateCodeFunctional(con, code_company, code_functional, bundle);
	}

	public boolean validateCodeInventory(Connection con,String code_company,String code_inventory,ResourceBundle bundle) throws BusinessRuleException{
		return CenBdiCreateModifyElementHelper.validateCodeInventory(con, code_company, code_inventory, bundle);
	}
	
	public boolean validateInventory(Connection con,CenbdeInventario inventory,String type_element,ResourceBundle bundle) throws BusinessRuleException{
		return CenBdiCreateModifyElementHelper.validateInventory(con, inventory, type_element, bundle);
	}

	public boolean validateNameFunctional(Connection con,String code_company,String funtional_parent,String name_funtional,ResourceBundle bundle) throws BusinessRuleException{
		return CenBdiCreateModifyElementHelper.validateNameFunctional(con, code_company, funtional_parent, name_funtional, bundle);
	}
	
	public boolean validateNameInventory(Connection con,String code_company,String funtional_parent,String name_inventory,ResourceBundle bundle) throws BusinessRuleException{
		return CenBdiCreateModifyElementHelper.validateNameInventory(con, code_company, funtional_parent, name_inventory, bundle);
	}
	
	public boolean validateNameFUpdate(Connection con,CenbdeElementos element,String name_funtional,ResourceBundle bundle) throws BusinessRuleException{
		return CenBdiCreateModifyElementHelper.validateNameFUpdate(con, element, name_funtional, bundle);
	}
	
	public boolean validateNameIUpdate(Connection con,CenbdeInventario inventory,String name_inventory,ResourceBundle bundle) throws BusinessRuleException{
		return CenBdiCreateModifyElementHelper.validateNameIUpdate(con, inventory, name_inventory, bundle);
	}
	
}
