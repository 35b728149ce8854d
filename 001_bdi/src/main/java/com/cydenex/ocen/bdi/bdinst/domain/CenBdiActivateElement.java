/*
 * Runs the activate-element service. execute loads a bundle for the request's language and
 * country, takes a pooled database connection whose profile name comes from that bundle, and
 * dispatches on the request's method name. For activateElement it reads identifiers, optimist
 * values, the cascade flag, reason and comment from the request. It hands them, with the
 * connection and the caller's user, profile and locale, to the helper. Whenever a connection was
 * obtained, finally returns it to the pool.
 */
package com.cydenex.ocen.bdi.bdinst.domain;

import com.cydenex.ocen.bdi.bdinst.helper.CenBdiActivateElementHelper;
import com.cydenex.ocen.bdi.bdinst.servlets.ActivateRequestDOMImpl;
import com.cydenex.ocen.bdi.bdinst.servlets.IActivateRequest;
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

public class CenBdiActivateElement implements Service { 

    //***********************************************
	//********* METODOS PRIVADOS *********
	//*********************************************
	
	private ResultDOMImpl activateElement (Connection con, 
							 			Request request,
							 			ResourceBundle bundle)
										throws 
										InvalidResult ,
										InvalidRequest , 
										BusinessRuleException {

		/** REQUEST **/
		ActivateRequestDOMImpl rq = (ActivateRequestDOMImpl)request;
		// The request must be an ActivateRequestDOMImpl. Any other Request type fails this cast
		// with ClassCastException, which execute wraps as a BusinessRuleException.
		IActivateRequest.Code rq_code = (IActivateRequest.Code)rq.getCode();		
		
		/** RESULT**/
		ResultDOMImpl rs = new ResultDOMImpl();

		
		/**PROCESAMIENTO**/
		// construimos parametro de entrada
		String id_sequential_funtional = rq_code.getIdFuntional();
		String id_sequential_inventory = rq_code.getIdInventory();
		String optimist_funtional = rq_code.getOptimistFuntional();
		String optimist_inventory = rq_code.getOptimistInventory();		
		String cascade = rq_code.getCascade();
		String reason = rq_code.getReason();
		String comment = rq_code.getComment();

		// All the work happens in the helper. The result built above stays empty, and execute sets
		// its method afterwards.
		CenBdiActivateElementHelper.activateElement(
		con, 
		id_sequential_funtional, 
		id_sequential_inventory, 		
		optimist_funtional,
		optimist_inventory,
		cascade,
		reason, 
		comment, 		
		request,
		request.getUser(),
		request.getProfile(),
		request.getLanguage(),
		request.getCountry(),
		bundle);
		return rs;
	}
	
	/**
	 * A method name other than activateElement leaves rs as the fresh empty result, which is still
	 * returned with its method set.
	 */
	public Result execute(Request request) 
			throws 	BusinessRuleException, 
					InvalidResult, 
					InvalidRequest 
			{
		
		/** DECLARACION DE VARIABLES **/
		// Result
		Result rs = new ResultDOMImpl();
		
		// Conexion
		Method method = null; 
		String methodName = null;
		String db = null; 
		Pool dbPool = null; 
		Connection conn = null;
 		
		try {
			/** INICIALIZACION DE VARIABLES **/
			//Bundle
			ResourceBundle bundle = null;
			
			/** CARGAMOS EL BUNDLE **/
			bundle =
				ResourceBundle
					.getBundle(
						_bundleClassName,
							new Locale(
								request.getLanguage().getLanguageCode(),
								request.getCountry().getCountryCode()));
							
			/** OBTENER CONEXION A BBDD **/
			db 		= CenFilePropertiesHelper.getProfileNameBDI(bundle);
			dbPool  = Pool.getInstance();
			conn 	= dbPool.getConnection(db, this.getClass().getName());
            // Auto-commit is off for this connection, and this class itself calls neither commit
            // nor rollback.
            conn.setAutoCommit(false);
			
			/** IDENTIFICAMOS LA ACCION COMANDA POR EL "request"**/
			method = request.getMethod();
			methodName = null;
			// A null method name throws NullPointerException at compareTo, which the generic catch
			// turns into a BusinessRuleException.
			methodName = method.getMethodName();

			/** LOS DISTINTOS METODOS QUE DESENCADENAN LAS DIFERENTES **/  
			if(methodName.compareTo("activateElement") == 0)
			{
				rs = activateElement(conn,request,bundle);
			}
									
			
		} catch (BusinessRuleException e) {
			throw e;
		} catch (InvalidResult e) {
			throw e;
		} catch (InvalidRequest e) {
			throw e;
		} catch (SQLException e) {
			// SQL errors and any other exception, including a failure to load the bundle, are
			// reported as BusinessRuleException with code -1, keeping only the original message.
			throw new BusinessRuleException(e.getMessage(), -1);
		} catch(Exception e){
			throw new BusinessRuleException(e.getMessage(), -1);
		
		}finally {
			//Comprobamos si hay conexion con la BBDD
			if (conn != null) {
				//Liberamos la Conexion de la BBDD
				dbPool.freeConnection(db, this.getClass().getName(), conn);
				conn = null;
			}			
		}
		
		// This line is reached only when no exception escaped, and it echoes the request's method
		// onto the result.
		rs.setMethod(method);
		return rs;
	}

 	/**
 	 * Base name of the bundle. execute looks it up for each request's locale and derives the
 	 * database profile name from it.
 	 */
 	private final String _bundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	
	
}
