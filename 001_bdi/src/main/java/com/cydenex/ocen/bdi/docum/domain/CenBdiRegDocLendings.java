/*
 * Routes a lendings request to a query or a management operation by its method name, using one
 * pooled database connection per call. execute resolves the error bundle for the request's locale
 * and takes the database profile name from it. It then opens a connection with auto-commit off,
 * runs the chosen private method, commits, and sets the request's Method on the result. Its
 * finally block rolls back and returns the connection to the pool. Both private methods build
 * header data from the request and connection, validate mandatory fields and hand off to
 * CenBdiRegDocLendingsHelper. Failures become CenBusinessRuleException with code -100 and a
 * localized message.
 */
package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.docum.helper.CenBdiRegDocLendingsHelper;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiRegDocLendingsManageRequestDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiRegDocLendingsQueryRequestDOMImpl;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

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
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenBdiRegDocLendings 
		  implements Service{
	
		
		
		/**
		 * Bundle loaded on each call for the request's language and country; it supplies the error
		 * texts and the database profile name.
		 */
		private static final String  _szBundleClassName = 
				"com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
		
		/**
		 * Key for database errors; when a SQLException reaches execute, the message is filled with
		 * the exception text.
		 */
		private static final String CEN_ERR_OPERATING_DB = 
			"ErrorWhileOperatingDatabase";
		
	
		private static final String CEN_ERR_EXECUTING_METHOD =
			"ErrorWhileExecutingMethod";
		
		private static final String CEN_ERR_INVALID_REQ_XML_FORMAT =
			"InvalidRequestXMLFormat";
		
		private static final String CEN_ERR_MISS_MANDATORY_FIELD = 
			"MissingMandatoryFieldInRequestXML";
	
		/**
		 * Unknown-method message, filled with the requested method name and this class's short
		 * name.
		 */
		private static final String CEN_ERR_UNKNOWN_METHOD =
			"UnknownMethod";
		
	
//	Ejecuta las llamadas reales a las clases Service correspondiente    

	public Result execute(Request request)
	throws BusinessRuleException {
		
		// Everything is declared before the try so that the catch and finally blocks can reach the
		// bundle, pool, connection and log.
		Result 			rs 			= null;
		Language 		language 	= null;
		Country 		country 	= null;
		Method 			method 		= null;
		String 			methodName 	= null;
		Pool 			dbPool 		= null;
		Connection 		conn		= null;
		
		String db = null;
		Log logInstance = null;
		ResourceBundle errorBundle = null;
			
		try{			
			
			language = request.getLanguage();
			country = request.getCountry();
			method = request.getMethod();
			methodName = method.getMethodName();
			
		    errorBundle = ResourceBundle.getBundle( _szBundleClassName, 
							new Locale(language.getLanguageCode(), 
							country.getCountryCode())
			);
		   
		   //Obtencion de instancias de Log y Pool
		    
		   logInstance = Log.getInstance();						
		   
		   // The profile name chosen here is also the key under which the connection is freed in
		   // finally.
		   db=CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
		   
		   dbPool = isf.db.Pool.getInstance();						
		   // The connection is borrowed under this class's name, the same name passed to
		   // freeConnection in finally.
		   conn = dbPool.getConnection(
		     db,																	
		     this.getClass().getName()
		   );
		
			try{
				// Auto-commit off, so work done during dispatch is kept only if the chosen method
				// returns normally. A failure here is logged with its stack trace and reported as
				// a database error.
				conn.setAutoCommit(false);
			}
			catch (SQLException e) {
				logInstance.error("Error: [" + e.toString() + "]");
				logInstance.error(Exception_helper.getStackTrace( e ) );		      
				throw Exception_helper.convertToCenBusinessRuleException(
					e,
					-100,
				 CEN_ERR_OPERATING_DB,                    
			     ((CenBdiResourceBundle)errorBundle).getString(         
	                         CEN_ERR_OPERATING_DB)
				); 
			}
			// Entry log with timestamp, method, caller IP and user name; paired with the exit log
			// after dispatch.
			Log.getInstance ().info ( "[" + new Timestamp (System.currentTimeMillis ()).toString () + "]: Llamada "
											+ (" al  Método:[" 
											+ request.getMethod ().getMethodName () + "]" + " Módulo:[BDI] IP:[" 
											+ request.getIPAddress () + "]" + " Usuario:[" + request.getUser ().getName () + "] "));							
			// Realizar una llamada a un metodo concreto u otro con la conviccion de que existe
			
			if (methodName.compareTo ("CenBdiRegDocLendingsQuery") == 0)
			{							
				// The match is exact and case-sensitive: "CenBdiRegDocLendingsQuery" goes here,
				// "CenBdiRegDocLendingsManage" goes to lendingsManagement, and any other name
				// falls to the error branch.
				rs = lendingsQuery(conn, errorBundle, (Request)request);
			}
			else if (methodName.compareTo("CenBdiRegDocLendingsManage") == 0)
			{
				rs = lendingsManagement(conn, errorBundle, (Request)request);
			} else {	// metodo CenBdiRegDocLendings inexistente
				// An unknown name raises BusinessRuleException with code 100, and its message is
				// filled with the requested name and "CenBdiRegDocLendings"; finally still rolls
				// back and frees the connection.
				Object[] errores = new Object[2];
				errores[0] = methodName;
				errores[1] = "CenBdiRegDocLendings";  
				throw new BusinessRuleException(
					((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_UNKNOWN_METHOD, errores),
					100
				);
			}
			Log.getInstance ().info ( "[" + new Timestamp (System.currentTimeMillis ()).toString () + "]: Saliendo del Método:[" 
										+ request.getMethod ().getMethodName () + "]" + " Módulo:[BDI] IP:[" 
										+ request.getIPAddress () + "]" + " Usuario:[" + request.getUser ().getName () + "] ");
			// Commit happens only after a successful dispatch; the rollback in finally then has
			// nothing left to undo.
			conn.commit();
			
			
			// The request's Method is set on whatever result the dispatched method returned.
			rs.setMethod(method);  			 			
		}
		
		catch  (CenBusinessRuleException e)
		{      
			
			// Already converted errors are rethrown as they are, without the stack-trace logging
			// that the next handler adds.
			throw e;
			
		}
		
		catch (BusinessRuleException e)
		{
			// Other business-rule errors, the unknown-method one included, are logged with their
			// stack trace and rethrown unchanged.
			logInstance.error( Exception_helper.getStackTrace( e ) );		      
			throw e;
		}
		
		catch(InvalidRequest e)
		{    
			    // Request and result format problems both map to the invalid-request-XML key.
			    throw Exception_helper.convertToCenBusinessRuleException(
			      e,
			      -100,
				  CEN_ERR_INVALID_REQ_XML_FORMAT,                    
			      ((CenBdiResourceBundle)errorBundle).getString(         
                         CEN_ERR_INVALID_REQ_XML_FORMAT)
                  ); 
		}
		
		      
		catch (InvalidResult e)
		{
			    throw Exception_helper.convertToCenBusinessRuleException(
			      e,
			      -100,
				  CEN_ERR_INVALID_REQ_XML_FORMAT,                    
			      ((CenBdiResourceBundle)errorBundle).getString(         
                         CEN_ERR_INVALID_REQ_XML_FORMAT)
                  ); 
		}
		
		catch (SQLException e)
		{
			// The exception text is the single argument formatted into the database-error message.
			Object[] errArg = new Object[1];
			errArg[0] = e.toString();
			throw Exception_helper.convertToCenBusinessRuleException(
		      	e,
		     -100,
			 CEN_ERR_OPERATING_DB,                    
		     ((CenBdiResourceBundle)errorBundle).getString(         
	                         CEN_ERR_OPERATING_DB,
	                         errArg)
		); 
		}
		
		catch (Exception e)
		{      
			// Anything not caught above, runtime exceptions included, is reported under the
			// method-execution key.
			throw Exception_helper.convertToCenBusinessRuleException(
			      e,
			      -100,
				  CEN_ERR_EXECUTING_METHOD,                    
			      ((CenBdiResourceBundle)errorBundle).getString(         
                         CEN_ERR_EXECUTING_METHOD)
                  ); 
		}
		finally{
			
			// conn is null when obtaining it failed, and then there is nothing to roll back or
			// free.
			if (conn != null)
			{
				try{
					// Runs on every path: after a commit it undoes nothing, and after an exception
					// it discards uncommitted work. A rollback failure is only traced, so the
					// connection is still freed.
					conn.rollback();
				}
				catch ( SQLException sex ){  logInstance.trace("error making rollback");  }
				
				dbPool.freeConnection(
					db,
					this.getClass().getName(),
					conn
				  );
				
				conn = null;
			}
		}
		
		// Reached only on success, since every catch block rethrows.
		logInstance.detail("FIN FUNCION - Método llamado :["+methodName+"]");
		return (rs); 
	}
		
	/**
	 * Casts the request to the query DOM type, validates it and returns the helper's result as it
	 * is. A bad value format maps to the invalid-request-XML key, and a missing field maps to the
	 * missing-mandatory-field key.
	 */
	private Result lendingsQuery(Connection conn, ResourceBundle bundle , Request request) 
							throws BusinessRuleException, InvalidRequest, InvalidResult{
		CenBdiRegDocLendingsQueryRequestDOMImpl rq     = null; 
		ResultDOMImpl 				   			result = null;
		CenRqHeaderData 						header = null; 
		
										
		rq = (CenBdiRegDocLendingsQueryRequestDOMImpl)request;
		
		//Obtencion del objeto que contiene los datos de la cabecera		  
		header = new CenRqHeaderData(request, conn);
		// The header carries the request and this call's connection to the helper, with the bundle
		// for its error texts.
		header.setErrBundle(bundle);
		
		result = new ResultDOMImpl();
		
		try{
			rq.validateMandatoryFields();
		}
		catch(InvalidValueFormatException e){
			throw Exception_helper.convertToCenBusinessRuleException(
					e,
					-100,
					CEN_ERR_INVALID_REQ_XML_FORMAT,                    
					((CenBdiResourceBundle)bundle).getString(
					CEN_ERR_INVALID_REQ_XML_FORMAT)
			);
		}
		catch(MissingMandatoryFieldException e){
	      	throw Exception_helper.convertToCenBusinessRuleException(
	 	      e,
	 	      -100,
	 		  CEN_ERR_MISS_MANDATORY_FIELD,                    
	 	      ((CenBdiResourceBundle)bundle).getString(         
                        CEN_ERR_MISS_MANDATORY_FIELD)
                    ); 	
		}
		
		// The helper's result replaces the empty ResultDOMImpl built above.
		result = CenBdiRegDocLendingsHelper.lendingsQuery(header,rq);
		
		return result;
	}

	/**
	 * Same steps as lendingsQuery but for a manage request; the helper's return is not used. The
	 * method returns the empty ResultDOMImpl created here, on which execute then sets the Method.
	 */
	private Result lendingsManagement(Connection conn, ResourceBundle bundle , Request request) 
							throws BusinessRuleException, InvalidRequest, InvalidResult{
		CenBdiRegDocLendingsManageRequestDOMImpl rq     = null;  
		ResultDOMImpl 				   			 result = new ResultDOMImpl();
		CenRqHeaderData 						 header = null;
		
										
		rq = (CenBdiRegDocLendingsManageRequestDOMImpl)request;
		
		//Obtencion del objeto que contiene los datos de la cabecera		  
		header = new CenRqHeaderData(request, conn);
		header.setErrBundle(bundle);
	
		result = new ResultDOMImpl();
		
		try{
			rq.validateMandatoryFields();
			
		}
		catch(InvalidValueFormatException e){
			throw Exception_helper.convertToCenBusinessRuleException(
					e,
					-100,
					CEN_ERR_INVALID_REQ_XML_FORMAT,                    
					((CenBdiResourceBundle)bundle).getString(
					CEN_ERR_INVALID_REQ_XML_FORMAT)
			);
		}

		catch(MissingMandatoryFieldException e){
	      	throw Exception_helper.convertToCenBusinessRuleException(
	 	      e,
	 	      -100,
	 		  CEN_ERR_MISS_MANDATORY_FIELD,                    
	 	      ((CenBdiResourceBundle)bundle).getString(         
                        CEN_ERR_MISS_MANDATORY_FIELD)
                  ); 	
		}
		
		CenBdiRegDocLendingsHelper.lendingsManagement(header, rq);
		
		return result;
	}
}
