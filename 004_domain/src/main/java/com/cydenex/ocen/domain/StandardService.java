/*
 * Template for request handlers. The final execute method builds an ExecuteObject for the
 * subclass's module, validates the request, runs executeBusiness and then getResult. Failures are
 * turned into CenBusinessRuleException with code -100 and a bundle message. On every exit path it
 * rolls back and frees the database connection.
 */
package com.cydenex.ocen.domain;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.IValidable;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Timestamp;
import java.util.ResourceBundle;

public abstract class StandardService implements Service{

	private static final String _EXECUTE = ".execute"; //$NON-NLS-1$

	private static final int _INPUT = 0;

	protected StandardService() {
	}

	public final Result execute(Request request) throws BusinessRuleException, Exception{
		Result result = null;
		// The ExecuteObject is built before validation because its bundle supplies the error
		// messages that execute_pre and internalServerError need.
		ExecuteObject executeObject = new ExecuteObject(getModule(),request,getUserName());
		ResourceBundle bundle = executeObject.getBundle();
		try{
			execute_pre(request, bundle);
			Log.getInstance().info("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Llamada  al  M\u00E9todo:[" + request.getMethod().getMethodName() + "] M\u00F3dulo:[" + getModule() + "] IP:[" + request.getIPAddress() + "] Usuario:[" + request.getUser().getName() + "] ");
			executeBusiness(executeObject);

			result = getResult(executeObject);

			Log.getInstance().info("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Saliendo del M\u00E9todo:[" + request.getMethod().getMethodName() + "] M\u00F3dulo:[" + getModule() + "] IP:[" + request.getIPAddress() + "] Usuario:[" + request.getUser().getName() + "] ");
		}
		catch(CenBusinessRuleException e){
			throw e;
		}
		catch(BusinessRuleException e){
			throw e;
		}
		catch(RuntimeException e){
			// internalServerError always throws, so result is returned only when getResult
			// completed.
			internalServerError(e, bundle);
		}
		catch(Exception e){
			internalServerError(e, bundle);
		}
		finally{
			// This runs on success too, and the connection is released after the rollback.
			executeObject.rollback();
			executeObject.getDatabaseHandler().freeConnection();
		}
		return result;
	}

	protected String getUserName(){
		// For example, a subclass com.x.Foo gets "com.x.Foo.execute".
		final String NAME = this.getClass().getName() + _EXECUTE;
		return NAME;
	}

	protected void execute_pre(Request request, ResourceBundle bundle) throws CenBusinessRuleException{
		try{
			// The NullPointerException is thrown only to be caught just below and turned into a
			// NoDataFound business exception.
			if(request == null){
				throw new NullPointerException("request");
			}
		}
		catch(NullPointerException e){
			final String NO_DATA_FOUND = BundleKey._NO_DATA_FOUND;
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, NO_DATA_FOUND, bundle.getString(NO_DATA_FOUND));
		}

		// If the request does not implement IValidable, the cast throws ClassCastException, which
		// execute handles as an internal server error.
		try{
			((IValidable)request).validateMandatoryFields();
		}
		catch(InvalidValueFormatException e){
			invalidRequest(e, bundle);
		}
		catch(MissingMandatoryFieldException e){
			invalidRequest(e, bundle);
		}
	}

	protected abstract void executeBusiness(ExecuteObject executeObject) throws CenBusinessRuleException;

	abstract Module getModule();

	protected abstract Result getResult(ExecuteObject executeObject) throws CenBusinessRuleException;

	private static void internalServerError(Throwable e, ResourceBundle bundle) throws CenBusinessRuleException{
		final String SERVER_INTERNAL_ERROR = BundleKey._SERVER_INTERNAL_ERROR;
		throw Exception_helper.convertToCenBusinessRuleException(e, -100, SERVER_INTERNAL_ERROR, bundle.getString(SERVER_INTERNAL_ERROR));
	}

	private static void invalidRequest(Throwable e, ResourceBundle bundle) throws CenBusinessRuleException{
		final String KEY = BundleKey._INVALID_XML_FORMAT;
		// The InvalidXMLFormat message is formatted with _INPUT, which is 0, as its argument.
		final String MESSAGE = String_helper.format(bundle.getString(KEY), new Integer(_INPUT));
		throw Exception_helper.convertToCenBusinessRuleException(e, -100, KEY, MESSAGE);
	}

	/**
	 * Keys looked up in the ExecuteObject's resource bundle; each one is also passed as the error
	 * code.
	 */
	private static final class BundleKey{

		private static final String _NO_DATA_FOUND           = "NoDataFound";        //$NON-NLS-1$
		private static final String _SERVER_INTERNAL_ERROR   = "ServerInternalError";//$NON-NLS-1$
		private static final String _INVALID_XML_FORMAT      = "InvalidXMLFormat";   //$NON-NLS-1$

	}
}
