/*
 * Checks a dashboard login: it builds a login bean from the request's login name and optional
 * token and asks CenBdiDashboardHelper.isValidToken to accept it using the resource bundle. On
 * success the result gets session data with the bean's token and refresh token, is stored as the
 * business object, and the operation is committed. A rejected token raises
 * CenBusinessRuleException with key ErrorLoginDashboard and code -100. A malformed request or
 * result raises it with key InvalidRequestXMLFormat.
 */
package com.cydenex.ocen.bdi.dashboard.domain;

import com.cydenex.ocen.bdi.dashboard.helper.CenBdiDashboardHelper;
import com.cydenex.ocen.bdi.dashboard.helper.CenBdiDashboardLoginBean;
import com.cydenex.ocen.bdi.dashboard.servlets.CenBdiLoginDashboardResultDOMImpl;
import com.cydenex.ocen.bdi.dashboard.servlets.ICenBdiLoginDashboardRequest;
import com.cydenex.ocen.bdi.dashboard.servlets.ICenBdiLoginDashboardResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;

import java.util.ResourceBundle;

public final class CenBdiLoginDashboardService extends CenBdiStandardService
{

	@Override
	public String toString()
	{
		return ObjectAnalyzer.toString(this,false,true);
	}
	
	//Sirve para hacer la ejecución propiamente dicha
	protected void executeBusiness (ExecuteObject operation) throws CenBusinessRuleException
	{
		// Framework entry point; the work is delegated to a static method, so no instance state is
		// involved.
		executeBusinessImpl(operation);
	}

	//Propiedades para uso general en el servicio
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	/**
	 * Single argument placed into the invalid-request message, so its first placeholder reads 0.
	 */
	private static final int _INPUT = 0;
	private static final String _ErrorLoginDashboard = "ErrorLoginDashboard";

	//Logica propiamente de la operacion
	private static void executeBusinessImpl(ExecuteObject pEo) throws CenBusinessRuleException
	{
		 ICenBdiLoginDashboardRequest request = null;
		 ICenBdiLoginDashboardResult result = null;
		
		try
		{
			request = (ICenBdiLoginDashboardRequest)pEo.getRequest();
			result = new CenBdiLoginDashboardResultDOMImpl();
			
			// Only the resource bundle is passed down, not the whole ExecuteObject, because the
			// login check and its error message need nothing else from it.
			loginDashboard(request, result, pEo.getBundle());
			
			pEo.setBusinessObject(result);
			pEo.commit(); 

			return;

		}catch(InvalidRequest e){
			Object[] arguments = {new Integer(_INPUT)};			
			String key = _ERROR_XML;
			String message = String_helper.format(pEo.getBundleValue(key), arguments);
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, key, message);
		}catch(InvalidResult e){
			String key = _ERROR_XML;
			String message = pEo.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, key, message);
		}
	}
	
	private static void loginDashboard(ICenBdiLoginDashboardRequest request, ICenBdiLoginDashboardResult result, ResourceBundle bundle) 
			throws CenBusinessRuleException, InvalidRequest, InvalidResult
	{

		CenBdiDashboardLoginBean login = null;
		boolean isOkLogin = false;
		
		login = createLoginInstance(request);
		
		// The same bean given to the validation is read later for session data, so the token and
		// refresh token the bean holds afterwards are the ones returned.
		isOkLogin = CenBdiDashboardHelper.isValidToken(login, bundle);
		
		if(isOkLogin == false)
		{
			String key = _ErrorLoginDashboard;
			// The message is read with ResourceBundle.getString, which throws
			// MissingResourceException if the key is absent. Throwing here skips storing the
			// result and the commit.
			throw new CenBusinessRuleException(-100, key, bundle.getString(key));
		}
		
		processResult(login,result);
	}
	
	private static CenBdiDashboardLoginBean createLoginInstance(ICenBdiLoginDashboardRequest request) throws InvalidRequest{
		CenBdiDashboardLoginBean login = new CenBdiDashboardLoginBean();
		
		login.setLoginName(request.getLoginName());
		
		// The token is optional; without one the bean keeps its default token and is validated
		// that way.
		if(request.existsToken() == true){
			login.setToken(request.getToken());
		}
		
		return login;
	}
	
	private static void processResult(CenBdiDashboardLoginBean login, ICenBdiLoginDashboardResult result) throws InvalidResult{

		  ICenBdiLoginDashboardResult.SessionData sessionData = null;
		  
		 
		  /*Ahora se procede con el llenado de los datos en la clase result.*/
		  sessionData = new  ICenBdiLoginDashboardResult.SessionData();
		  // Session data mirrors the login bean after validation rather than the request's
		  // original values.
		  sessionData.setToken(login.getToken());
		  sessionData.setRefreshToken(login.getRefreshToken());
		  result.setSessionData(sessionData);
	}
	
	//Sobrecarga de los métodos para que retornen los objetos partiuclares
	//Para cada servicio y se eliminen los casting que entorpecen el código
	//y etc.
	 @Override
	 protected ICenBdiLoginDashboardResult getResult(ExecuteObject pEo)
	 {
		  // Casts whatever executeBusinessImpl stored as the business object to this service's
		  // result type.
		  return (ICenBdiLoginDashboardResult) pEo.getBusinessObject();
	 }

}
