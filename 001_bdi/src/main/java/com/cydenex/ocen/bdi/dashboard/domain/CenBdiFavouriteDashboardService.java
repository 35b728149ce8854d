package com.cydenex.ocen.bdi.dashboard.domain;

import com.cydenex.ocen.bdi.dashboard.servlets.CenBdiFavouriteDashboardResultDOMImpl;
import com.cydenex.ocen.bdi.dashboard.servlets.ICenBdiFavouriteDashboardRequest;
import com.cydenex.ocen.bdi.dashboard.servlets.ICenBdiFavouriteDashboardResult;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsu;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidResult;
import isf.util.log.Log;

/**
 * Stores or clears the favourite dashboard URL of the session user. The outcome goes in the
 * result, 0 on success or -1 with the exception message, instead of being thrown.
 */
public final class CenBdiFavouriteDashboardService extends CenBdiStandardService
{

	@Override
	public String toString()
	{
		return ObjectAnalyzer.toString(this,false,true);
	}
	
	//Sirve para hacer la ejecución propiamente dicha
	protected void executeBusiness (ExecuteObject operation) throws CenBusinessRuleException
	{
		executeBusinessImpl(operation);
	}

	//Propiedades para uso general en el servicio
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	private static final String _UserNotFound = "UserNotFound";
	
	
	//Logica propiamente de la operacion
	private static void executeBusinessImpl(ExecuteObject pEo) throws CenBusinessRuleException
	{
		
		 ICenBdiFavouriteDashboardRequest request = null;
		 ICenBdiFavouriteDashboardResult result = null;
		
		try
		{
			request = (ICenBdiFavouriteDashboardRequest)pEo.getRequest();
			result = new CenBdiFavouriteDashboardResultDOMImpl();
			
			updateUserUrl(request, result, pEo);
			
			pEo.setBusinessObject(result);
			pEo.commit(); 

			return;

		}catch(InvalidResult e){
			String key = _ERROR_XML;
			String message = pEo.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, key, message);
		}
	}
	
	private static void updateUserUrl(ICenBdiFavouriteDashboardRequest request, ICenBdiFavouriteDashboardResult result, ExecuteObject pEo) 
			throws InvalidResult
	{
		CenbdtConfigUsu pUsu = null; //variable del pojo
		
		// Every exception in this block is caught, including the UserNotFound exception thrown
		// below. Each one becomes result -1, so the caller still stores the result and commits.
		try{
			pUsu = CenbdtConfigUsu.read(pEo.getConnection(), pEo.getSession().getUser().getId());
			
			if(null == pUsu)
			{				
				String key = _UserNotFound;
				String message = pEo.getBundleValue(key);
				throw new CenBusinessRuleException(-100, key, message);
			}
			
			//Verificamos si se seteo la url
			if(request.existsUrl() == true && request.getUrl().isEmpty() == false){
				pUsu.setUrlDashboard(request.getUrl());
			}else{
				pUsu.setNullUrlDashboard();
			}
			  
			// Result 0 is set only after the update call returns.
			pUsu.update(pEo.getConnection());
			//Ahora se procede con el llenado de los datos en la clase result.
			result.setResult(0L);
		 
		}catch(Exception ex){
			result.setResult(-1L);
			result.setMessage(ex.getMessage());
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		}

	}

	
	//Sobrecarga de los métodos para que retornen los objetos partiuclares
	//Para cada servicio y se eliminen los casting que entorpecen el código
	//y etc.
	 @Override
	 protected ICenBdiFavouriteDashboardResult getResult(ExecuteObject pEo)
	 {
		  return (ICenBdiFavouriteDashboardResult) pEo.getBusinessObject();
	 }

}
