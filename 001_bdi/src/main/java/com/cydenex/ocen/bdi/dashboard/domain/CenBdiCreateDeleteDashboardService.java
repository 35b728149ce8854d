package com.cydenex.ocen.bdi.dashboard.domain;

import com.cydenex.ocen.bdi.dashboard.helper.CenBdiDashboardBean;
import com.cydenex.ocen.bdi.dashboard.helper.CenBdiDashboardHelper;
import com.cydenex.ocen.bdi.dashboard.helper.CenBdiDashboardLoginBean;
import com.cydenex.ocen.bdi.dashboard.servlets.CenBdiCreateDeleteDashboardResultDOMImpl;
import com.cydenex.ocen.bdi.dashboard.servlets.ICenBdiCreateDeleteDashboardRequest;
import com.cydenex.ocen.bdi.dashboard.servlets.ICenBdiCreateDeleteDashboardResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;

import java.util.Date;

/**
 * Handles one request that may create or update a dashboard and may also delete one. It then sends
 * the session token pair back. Request or result XML errors become a CenBusinessRuleException with
 * code -100.
 */
public final class CenBdiCreateDeleteDashboardService extends CenBdiStandardService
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
	private static final int _INPUT = 0;

	//Logica propiamente de la operacion
	private static void executeBusinessImpl(ExecuteObject pEo) throws CenBusinessRuleException
	{
		
		 ICenBdiCreateDeleteDashboardRequest request = null;
		 ICenBdiCreateDeleteDashboardResult result = null;
		
		// The result is stored and the operation committed only after every dashboard change has
		// returned. Any exception skips both steps.
		try
		{
			request = (ICenBdiCreateDeleteDashboardRequest)pEo.getRequest();
			result = new CenBdiCreateDeleteDashboardResultDOMImpl();
			
			manageDashboard(request, result, pEo);
			
			pEo.setBusinessObject(result);
			pEo.commit(); 

			return;

		}catch(InvalidRequest e){
			// A request error fills the bundle message with the single argument 0 (_INPUT). A
			// result error below uses the bundle text unformatted.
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
	
	private static void manageDashboard(ICenBdiCreateDeleteDashboardRequest request, ICenBdiCreateDeleteDashboardResult result, ExecuteObject pEo) 
			throws CenBusinessRuleException, InvalidRequest, InvalidResult
	{
		CenBdiDashboardLoginBean login = null;
		
		// Create or update runs first and delete second. Both can run in the same request, and
		// they share one login bean.
		login = createLoginInstance(request);
		
		//Revisamos si se puede crear o actualizar.
		createUpdateDashboard(login, request, pEo);
		
		//Revisamos si se va a eliminar algun Dashboard.
		deleteDashboard(login, request, pEo);
		
		// The tokens are read from the login bean only after both helper calls. Whatever values
		// those calls leave in the bean are what the caller receives.
		processResult(login, result);
	}
	
	private static void processResult(CenBdiDashboardLoginBean login, ICenBdiCreateDeleteDashboardResult result) throws InvalidResult{

		  ICenBdiCreateDeleteDashboardResult.SessionData sessionData = null;
		 
		  /*Ahora se procede con el llenado de los datos en la clase result.*/
		  sessionData = new  ICenBdiCreateDeleteDashboardResult.SessionData();
		  sessionData.setToken(login.getToken());
		  sessionData.setRefreshToken(login.getRefreshToken());
		  result.setSessionData(sessionData);
	}
	
	/**
	 * Crea o actualiza un dashboard según el id recibido en la petición.
	 * 
	 * @param login
	 * @param request
	 * @param pEo
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 */
	private static void createUpdateDashboard(CenBdiDashboardLoginBean login, ICenBdiCreateDeleteDashboardRequest request, ExecuteObject pEo) 
			throws InvalidRequest, CenBusinessRuleException{

		  ICenBdiCreateDeleteDashboardRequest.CreateUpdate reqCreateUpdate = null;

		 
		  //Verificamos si hay un llamado a Crear o editar.
		  if(request.existsCreateUpdate() == true){
			  
			 //Verificamos, que dato viene en el tag id, porque si es -1, es una creación, y distinto sería un update.
			 reqCreateUpdate = request.getCreateUpdate();
			
			 // An id of "-1" means create. Any other non-empty id means update. An empty id or a
			 // missing id tag means neither runs.
			 if((reqCreateUpdate.existsId() == true) && (reqCreateUpdate.getId().equals("-1"))){
			 			 
				 createDashboard(login, reqCreateUpdate, pEo);
			 }
			 if((reqCreateUpdate.existsId() == true) && (reqCreateUpdate.getId().equals("-1") == false) && (reqCreateUpdate.getId().isEmpty() == false)){
				 
				 updateDashboard(login, reqCreateUpdate, pEo);
			 }
		  }
	}
	  
	private static void deleteDashboard(CenBdiDashboardLoginBean login, ICenBdiCreateDeleteDashboardRequest request, ExecuteObject pEo) 
			throws InvalidRequest, CenBusinessRuleException{

		  ICenBdiCreateDeleteDashboardRequest.Delete reqDelete = null;
		  CenBdiDashboardBean dashboardBean = null;

		  //Verificamos si hay un llamado a Eliminar
		  if(request.existsDelete() == true){
			  reqDelete = request.getDelete();
			 		 
			  // Delete passes only the id and the optimistic lock value. All other bean fields
			  // stay unset.
			  dashboardBean = new CenBdiDashboardBean();
			  dashboardBean.setId(reqDelete.getId());
			  dashboardBean.setOptimistLock(reqDelete.getOptimistLock());
			  
			  CenBdiDashboardHelper.deleteDashboard(login, dashboardBean, pEo);
			  // The favourite URL check runs after the delete, using the same bean that carries
			  // the deleted id.
			  CenBdiDashboardHelper.checkUrlFavourite(dashboardBean, pEo);
		  }

	}
	
	private static void createDashboard(CenBdiDashboardLoginBean login, ICenBdiCreateDeleteDashboardRequest.CreateUpdate reqCreateUpdate, ExecuteObject pEo) 
			throws InvalidRequest, CenBusinessRuleException{
		  CenBdiDashboardBean dashboardBean = null;
		  // One instant is used for both the creation date and the update date, so a new dashboard
		  // starts with equal dates.
		  Date dtNow = new Date();
		  
		  dashboardBean = new CenBdiDashboardBean();
		  dashboardBean.setIdentification(reqCreateUpdate.getIdentification());
		  dashboardBean.setNodo(reqCreateUpdate.getNodo());
		  // The owner comes from the session user, not from the request. No id is set, because
		  // "-1" only signals creation.
		  dashboardBean.setUserId(pEo.getSession().getUser().getId());
		  
		  dashboardBean.setOptimistLock(reqCreateUpdate.getOptimistLock());
		  // Only 1 maps to public. A value of 0 or any other value gives a private dashboard.
		  dashboardBean.setPublico(reqCreateUpdate.getPublico() == 1L ? true : false); //Pasamos el valor a boolean para mejor manejo de logica.
		  dashboardBean.setUpdateDate(dtNow);
		  //Seteamos la misma fecha para la creación.
		  dashboardBean.setCreateDate(dtNow);
			  
		  CenBdiDashboardHelper.createDashboard(login, dashboardBean, pEo);
	}
	  
	private static void updateDashboard(CenBdiDashboardLoginBean login, ICenBdiCreateDeleteDashboardRequest.CreateUpdate reqCreateUpdate, ExecuteObject pEo) 
			throws InvalidRequest, CenBusinessRuleException{

		 CenBdiDashboardBean dashboardBean = null;
		 Date dtNow = new Date();
		  
		 dashboardBean = new CenBdiDashboardBean();
		 // Update sends the request id and lock value but no user id or creation date. Only the
		 // update date is refreshed.
		 dashboardBean.setId(reqCreateUpdate.getId());
		 dashboardBean.setIdentification(reqCreateUpdate.getIdentification());
		 dashboardBean.setNodo(reqCreateUpdate.getNodo());
		 dashboardBean.setOptimistLock(reqCreateUpdate.getOptimistLock());
		 dashboardBean.setPublico(reqCreateUpdate.getPublico() == 1L ? true : false); //Pasamos el valor a boolean para mejor manejo de logica.
		 dashboardBean.setUpdateDate(dtNow);
			  
		 CenBdiDashboardHelper.updateDashboard(login, dashboardBean, pEo);
	}
	
	private static CenBdiDashboardLoginBean createLoginInstance(ICenBdiCreateDeleteDashboardRequest request) throws InvalidRequest{
		CenBdiDashboardLoginBean login = new CenBdiDashboardLoginBean();
		
		// Both values come from the request's session data. The refresh token is not set here.
		login.setLoginName(request.getSessionData().getLoginName());
		login.setToken(request.getSessionData().getToken());
		
		return login;
	}
	
	//Sobrecarga de los métodos para que retornen los objetos partiuclares
	//Para cada servicio y se eliminen los casting que entorpecen el código
	//y etc.
	 @Override
	 protected ICenBdiCreateDeleteDashboardResult getResult(ExecuteObject pEo)
	 {
		  // Returns the object stored by setBusinessObject, cast to this service's result type.
		  return (ICenBdiCreateDeleteDashboardResult) pEo.getBusinessObject();
	 }

}
