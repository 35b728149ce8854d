package com.cydenex.ocen.bdi.bdinst.domain;

import com.cydenex.ocen.bdi.bdinst.helper.CenBdiDeactivateElementHelper;
import com.cydenex.ocen.bdi.bdinst.servlets.DesactivateRequestDOMImpl;
import com.cydenex.ocen.bdi.bdinst.servlets.IDesactivateRequest;
import com.cydenex.ocen.util.CenFilePropertiesHelper;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Resource that execute CenBdinst service.
 * 
 *
 */
public class CenBdiDeactivateElement implements Service {

	/**
	 * Base name of the message bundle, loaded per request for the caller's language and country.
	 */
	private final String _bundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

	/**
	 * Main metod in CenBdiDeactivateElement service. Get a operation from the request method
	 * and call to the correct metod.
	 * 
	 * @param request
	 *            request send to the CenBdiDeactivateElement service
	 * @return result containing the operation realized.
	 * @throws BusinessRuleException
	 * @throws InvalidResult
	 * @throws InvalidRequest
	 */
	public Result execute(Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {
			
		Method method = null;
		String methodName = null;

		Pool dbPool = null;
		Connection conn = null;
		String db = null;
		
		 //Obtencion de idioma del framework para mostrar los errores al respecto
        ResourceBundle bundle = null;
        
        Result rs = new ResultDOMImpl();
		
		try{

			bundle = ResourceBundle.getBundle(
                    _bundleClassName,
                    new Locale(
                    		request.getLanguage().getLanguageCode(),
                            request.getCountry().getCountryCode()));

			db = CenFilePropertiesHelper.getProfileNameBDI(bundle);
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection(db,getClass().getName());
			
			// Autocommit is off, so the helper's statements share one transaction on this
			// connection.
			conn.setAutoCommit(false);
			method = request.getMethod();
			methodName = null;
			methodName = method.getMethodName();

			// Any other method name leaves rs as an empty result.
			if (methodName.compareTo("deactivateElement")  == 0)
			{
				rs = deactivateElement(conn, request, bundle);
				
			}

		}catch (BusinessRuleException e){
			// Framework exceptions pass through unchanged.
			throw e;
		}catch (InvalidResult e){
			throw e;
		}catch (InvalidRequest e){
			throw e;
		}catch (SQLException e){
			
			// Database and other failures are rethrown with code -1 and the raw exception message,
			// not a bundle text.
			throw new BusinessRuleException(e.getMessage(),-1);
		}
		catch (Exception e){
			throw new BusinessRuleException(e.getMessage(),-1);
		}	
		finally{
			if (conn != null) {
				
				dbPool.freeConnection(db, getClass().getName(), conn);
				conn = null;
			}
		}

		rs.setMethod(method);
        return rs;
	
	}
	
	/**
	 * Deactive a element
	 * @param con
	 * 			  Connection object that is the beginning of a transaction.
	 * 
	 * @param request
	 *            Object containing the code functional of the element to deactive.
	 *            And the reason and the comment of the deactivation.
	 * @param bundle
	 * 			  Resource bundle with the properties texts identified by key name
	 * 			  and the provider equivalents according the language and country selected 
	 * 			  by user. It is getted from the request.
	 * 
	 * @return empty Result.
	 * @throws InvalidResult, InvalidRequest, CenBusinessRuleException         
	 */
	private ResultDOMImpl deactivateElement(Connection con,Request request, ResourceBundle bundle) throws InvalidResult, InvalidRequest, BusinessRuleException{
	
		DesactivateRequestDOMImpl rq =(DesactivateRequestDOMImpl) request;
		IDesactivateRequest.Code rq_code = rq.getCode();
		ResultDOMImpl rs = new ResultDOMImpl();
		
		String id_sequential_funtional;
		String id_sequential_inventory;
		
		String optimist_funtional;
		String optimist_inventory;
		
		String reason;
		String comment;
		
		
		// Ids and optimistic lock values are passed on as the raw strings from the request.
		// Nothing is parsed or checked in this class.
		id_sequential_funtional = rq_code.getIdFuntional();
		id_sequential_inventory = rq_code.getIdInventory();
		
		optimist_funtional = rq_code.getOptimistFuntional();
		optimist_inventory = rq_code.getOptimistInventory();
		
		reason = rq_code.getReason();
		comment = rq_code.getComment();
		
		// The helper receives the request's user, profile, language and country, plus the bundle
		// for its own messages.
		CenBdiDeactivateElementHelper.deactivateElement(con, id_sequential_funtional, id_sequential_inventory, optimist_funtional, optimist_inventory, reason, comment, request,request.getUser(), request.getProfile(), request.getLanguage(), request.getCountry(),bundle);
			 			
		return rs;	
		
	}

	
}
