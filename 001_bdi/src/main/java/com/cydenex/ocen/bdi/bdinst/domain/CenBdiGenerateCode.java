/*
 * Generates codes for elements: execute loads the locale bundle, takes a pooled connection with
 * auto-commit off, and dispatches on the method name to one of three private generators. Each
 * generator builds a CenRqHeaderData from the request and connection, asks
 * CenBdiGenerateCodeHelper for the code, and wraps it in a result type specific to that method.
 * Errors become CenBusinessRuleException with a localized message. A CenBusinessRuleException or
 * BusinessRuleException is rethrown rather than wrapped. When a connection was obtained, the
 * finally block rolls it back and returns it to the pool.
 */
package com.cydenex.ocen.bdi.bdinst.domain;

import com.cydenex.ocen.bdi.bdinst.helper.CenBdiGenerateCodeHelper;
import com.cydenex.ocen.bdi.bdinst.servlets.CenBdiGenerateCodeByUserPrefixRequestDOMImpl;
import com.cydenex.ocen.bdi.bdinst.servlets.CenBdiGenerateCodeByUserPrefixResultDOMImpl;
import com.cydenex.ocen.bdi.bdinst.servlets.CenBdiGenerateCodeListRequestDOMImpl;
import com.cydenex.ocen.bdi.bdinst.servlets.CenBdiGenerateCodeListResultDOMImpl;
import com.cydenex.ocen.bdi.bdinst.servlets.GenerateCodeRequestDOMImpl;
import com.cydenex.ocen.bdi.bdinst.servlets.GenerateCodeResultDOMImpl;
import com.cydenex.ocen.bdi.bdinst.servlets.ICenBdiGenerateCodeByUserPrefixRequest;
import com.cydenex.ocen.bdi.bdinst.servlets.ICenBdiGenerateCodeByUserPrefixResult;
import com.cydenex.ocen.bdi.bdinst.servlets.ICenBdiGenerateCodeListRequest;
import com.cydenex.ocen.bdi.bdinst.servlets.ICenBdiGenerateCodeListResult;
import com.cydenex.ocen.bdi.bdinst.servlets.IGenerateCodeRequest;
import com.cydenex.ocen.bdi.bdinst.servlets.IGenerateCodeResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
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
import java.sql.Timestamp;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenBdiGenerateCode implements Service {
	/**
	 * The loaded bundle is cast to CenBdiResourceBundle in every error path to use its getString
	 * with arguments, so this name must resolve to that class.
	 */
	private static final String _bundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
	private static final String CEN_ERR_INVALID_REQ_XML_FORMAT = "InvalidRequestXMLFormat";
	private static final String CEN_ERR_UNKNOWN_METHOD = "UnknownMethod";
	
	public Result execute(Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {
		// Empty default result; each recognized method name replaces it with that generator's
		// result.
		Result rs = new ResultDOMImpl();
		Method method = request.getMethod();
		String methodName = null;
		ResourceBundle errorBundle = null;
		Log logInstance = null;
		String db = null;
		Pool dbPool = null;
		Connection conn = null;

		try{
			// The bundle locale is built from the request's language and country codes, and the
			// same bundle supplies both the database profile name and every error message.
			errorBundle = ResourceBundle.getBundle(
						_bundleClassName, 
						new Locale(	request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
			logInstance = Log.getInstance();
			// Obtain the db specified in the properties file
			db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
			// Obtain connection
			dbPool = Pool.getInstance();
			// The connection is registered under this class's name; finally passes the same db and
			// name to freeConnection.
			conn = dbPool.getConnection(db, getClass().getName());
			// Disable auto-commit
			conn.setAutoCommit(false);
			
			Log.getInstance().info("[" + new Timestamp(System.currentTimeMillis()).toString()+ "]: Llamada  al  Método:[" + request.getMethod().getMethodName() + "] Módulo:[BDI] IP:[" + request.getIPAddress() + "] Usuario:[" + request.getUser().getName() + "] ");
			
			methodName = method.getMethodName();
			
			// Dispatch is an exact, case-sensitive match on the method name; each branch casts the
			// request to its own DOM type.
			if (methodName.compareTo("generateCode") == 0) {
				rs = this.generateCode(conn, request);
			}
			else if (methodName.compareTo("generateCodeList") == 0) {
				rs = this.generateCodeList(conn, request);
			}
			else if (methodName.compareTo("generateCodeByUserPrefix") == 0) {
				rs = this.generateCodeByUserPrefix(conn, request, errorBundle);
			}	
			else{
				// For an unknown name the message is filled with the method name and this
				// service's name and thrown with code 100.
				Object[] errores = {methodName, "CenBdiGenerateCode"};
								
				throw new BusinessRuleException(
						((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_UNKNOWN_METHOD,errores),
						100L);
							
			}

			Log.getInstance().info("[" + new Timestamp(System.currentTimeMillis()).toString()+ "]: Saliendo del Método:[" +	request.getMethod().getMethodName() + "] Módulo:[BDI] IP:["+request.getIPAddress() + "] Usuario:["+request.getUser().getName()+"] ");
			
		} catch (CenBusinessRuleException CBR){
			// Already-converted exceptions pass through untouched so they are not logged or
			// wrapped a second time.
			throw CBR;
		} catch (BusinessRuleException BR) {
			// Other business rule exceptions, including the unknown-method one above, are logged
			// with their stack trace and rethrown as they are.
			logInstance.error(Exception_helper.getStackTrace(BR));
			throw BR;
		} catch (InvalidRequest IR) {
			// InvalidRequest and InvalidResult both map to the same invalid-XML message with code
			// -100.
			throw Exception_helper.convertToCenBusinessRuleException(
					IR,
					-100,
					CEN_ERR_INVALID_REQ_XML_FORMAT,
					((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));
		} catch (InvalidResult IR) {
			throw Exception_helper.convertToCenBusinessRuleException(
					IR, 
					-100,
					CEN_ERR_INVALID_REQ_XML_FORMAT,
					((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));	
		} catch (SQLException sqle) {
			// The SQL exception's text becomes the argument of the database error message.
			Object[] errArg = {sqle.toString()};
			throw Exception_helper.convertToCenBusinessRuleException(
					sqle, 
					-100,
					CEN_ERR_OPERATING_DB,
					((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB, errArg));
		} catch (Exception e) {
			// Any remaining exception, such as a failed cast of the request, becomes the generic
			// method-execution error.
			throw Exception_helper.convertToCenBusinessRuleException(
					e, 
					-100, 
					CEN_ERR_EXECUTING_METHOD,
					((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_EXECUTING_METHOD));
			
		}finally {
			// Skipped when no connection was obtained. execute never commits, so this rollback
			// ends the transaction and discards any database changes made during the call.
			if (conn != null) {
				try{
					// Roll back transaction
					conn.rollback();
				} catch (SQLException se2){
					Log.getInstance().trace("error making rollback");
				}
				// Return connection to the pool
				dbPool.freeConnection(db, getClass().getName(), conn);
				conn = null;
			}
		}
		
		// The invoked method is attached to whichever result was produced, so the caller can tell
		// which operation answered.
		rs.setMethod(method);
		return rs;
	}
	
	/**
	 * Generates one code. Camp names the table to search and value is the input to searchCode. The
	 * result echoes camp but carries the generated code in its value field in place of the input
	 * value.
	 */
	private GenerateCodeResultDOMImpl generateCode (Connection conn, Request request) 
													throws InvalidResult, InvalidRequest,
														   BusinessRuleException  {
		GenerateCodeResultDOMImpl rs = new GenerateCodeResultDOMImpl();
		GenerateCodeRequestDOMImpl rq = (GenerateCodeRequestDOMImpl)request;
		IGenerateCodeRequest.Code rqCode = rq.getCode();
		IGenerateCodeResult.Code rsCode = new IGenerateCodeResult.Code();
		CenRqHeaderData header = null;
		String searchTable = rqCode.getCamp();
		String value = rqCode.getValue();
		String codeFinal = null;


		header = new CenRqHeaderData(request, conn);
		
		codeFinal = CenBdiGenerateCodeHelper.searchCode(header, value, searchTable);
		
		
		rsCode.setCamp(searchTable);
		rsCode.setValue(codeFinal);	
		rs.setCode(rsCode);
		
		return rs;				
	}//End generateCode
	
	private CenBdiGenerateCodeListResultDOMImpl generateCodeList(Connection conn, Request request) 
													throws InvalidResult, InvalidRequest,
														   BusinessRuleException {
		CenBdiGenerateCodeListRequestDOMImpl rq = (CenBdiGenerateCodeListRequestDOMImpl)request;
		ICenBdiGenerateCodeListRequest.Code rqCode = null;
		CenBdiGenerateCodeListResultDOMImpl rs = new CenBdiGenerateCodeListResultDOMImpl();
		ICenBdiGenerateCodeListResult.Code rsCode = null;
		
		CenRqHeaderData header = null;
		String searchTable = null;
		String value = null;
		String codeFinal = null;

		header = new CenRqHeaderData(request, conn);
		
		// Calls searchCode once per requested code, in order, all sharing one header. Unlike
		// generateCode, the result keeps the original value and stores the generated code
		// separately. For example, two request entries yield two result entries in the same order,
		// and zero entries yield an empty list.
		for (int i = 0; i < rq.getCodeCount(); i++) {
			rqCode = rq.getCode(i);			
			searchTable = rqCode.getCamp();
			value = rqCode.getValue();
		
			codeFinal = CenBdiGenerateCodeHelper.searchCode(header, value, searchTable);
			
			rsCode = new ICenBdiGenerateCodeListResult.Code();
			rsCode.setCamp(searchTable);
			rsCode.setValue(value);
			rsCode.setCode(codeFinal);
			rs.addCode(rsCode);
		}
		return rs;
	}//end generateCodeList
	
	private ICenBdiGenerateCodeByUserPrefixResult generateCodeByUserPrefix(Connection conn, Request request,ResourceBundle errorBundle) 
																		throws InvalidResult, InvalidRequest, 
																		       BusinessRuleException {
		ICenBdiGenerateCodeByUserPrefixRequest rq = (CenBdiGenerateCodeByUserPrefixRequestDOMImpl)request;
		ICenBdiGenerateCodeByUserPrefixResult rs = new CenBdiGenerateCodeByUserPrefixResultDOMImpl();
		
		
		CenRqHeaderData header = new CenRqHeaderData(request, conn);
		// The header carries the same error bundle that execute loaded, for use by the helper.
		header.setErrBundle(errorBundle);
				
		/** Info de los parametros pasados al Servicio */
		String szCodTipoElem = null;
		String szPrefix = null;
		String szCode = null;
		
		szCodTipoElem = rq.getCodTipoElem();
		szPrefix = rq.getPrefix();

		// Null type or prefix are replaced with empty strings, so the helper never receives null
		// for either argument.
		if(szCodTipoElem == null) { szCodTipoElem = ""; }
		if(szPrefix == null) { szPrefix = ""; }
		
		
		szCode = CenBdiGenerateCodeHelper.generateCodeByUserPrefix(header, szCodTipoElem, szPrefix);
		
		// The result holds only the generated code, not the type or prefix it came from.
		rs.setCode(szCode);
		
		return rs; 
	}//end generateCodeByUserPrefix
}// end class
