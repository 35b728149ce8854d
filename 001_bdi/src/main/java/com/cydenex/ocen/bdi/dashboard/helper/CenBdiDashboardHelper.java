package com.cydenex.ocen.bdi.dashboard.helper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.dashboard.servlets.ICenBdiGetDashboardRequest;
import com.cydenex.ocen.bdi.ig.domain.CenBdiIgVerifications;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsu;
import com.cydenex.ocen.bdi.persistence.CenbdtDashDashboard;
import com.cydenex.ocen.bdi.persistence.CenbdtDiccionario;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.persistence.gcss.GcssUser;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.net.ssl.SSLContext;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.conn.ssl.TrustSelfSignedStrategy;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.ssl.SSLContextBuilder;
import org.apache.http.util.EntityUtils;
import org.json.simple.JSONObject;

public class CenBdiDashboardHelper {
	
	//URL
	public static final String SERVER_URL = CenBdiShared.getBdiDashboardUrl();
	//Login
	private static final String CONTEXT_LOGIN = "controlpanel/api/login";
	//Get Dashboards
	private static final String CONTEXT_GET_DASHBOARD = "controlpanel/api/dashboards";
	//Create/delete Dashboard
	private static final String CONTEXT_CREATE_DASHBOARD = "controlpanel/api/dashboards";
	private static final String CONTEXT_DELETE_DASHBOARD = "controlpanel/api/dashboards/";
	private static final String CONTEXT_UPDATE_DASHBOARD = "controlpanel/api/dashboards/";
	//Check token
	private static final String CONTEXT_CHECK_TOKEN = "oauth-server/oauth/check_token";
	//Generate image
	private static final String CONTEXT_GENERATE_IMAGE = "controlpanel/api/dashboards/dashboard/generateDashboardImage/";
	
	public static final String CACHE_CONTROL_KEY = "Cache-Control";
	private static final String UPDATE_PROGRAM = "CenBdiCreateDeleteDashboardService";
	
	//Constantes
	public static final String NO_CACHE = "no-cache, no-store, max-age=0, must-revalidate";
	public static final String CONTENT_TYPE = "Content-Type";
	public static final String AUTHORIZATION = "Authorization";
	private static final String BEARER_KEY = "Bearer ";
	
	private static final String APP_JSON = "application/json";
	private static final String ACCEPT_KEY = "Accept";
	private static final String _ErrorCreateDashboard = "ErrorCreateDashboard";
	private static final String _ErrorUpdateDashboard = "ErrorUpdateDashboard";
	private static final String _ErrorDeleteDashboard = "ErrorDeleteDashboard";
	private static final String _ErrorOperatingDatabase = "ErrorWhileOperatingDatabase";
	private static final String _ErrorLoginDashboard = "ErrorLoginDashboard";
	private static final String _UTF8 = "UTF-8";
	

	//Realiza el login con Datamining para trabajar con la base de datos de la aplicacion
	//El login nos devolverá el token, que guardaremos en cada dashboard, para poder ejecutar las peticiones
	private static CenBdiDashboardLoginBean callLogin(String user, String password)
	{
		HttpPost request = null;
		HttpClient httpClient = null;
		CenBdiDashboardLoginBean login = null;
		JSONObject jsonobject = null;
		
		try
		{
			httpClient = createClient();
			// Creando un objeto de peticion
			request = new HttpPost(SERVER_URL + CONTEXT_LOGIN);
			// Se establecen los headers y el tipo de dato en la url
			request.addHeader(CONTENT_TYPE, APP_JSON);
			request.addHeader(CACHE_CONTROL_KEY, NO_CACHE);

			//Creamos el JsonObject con usuario y la pass
			jsonobject = new JSONObject();
			jsonobject.put("username", user);
			jsonobject.put("password", password);
			
			//Establecemos el objeto en la llamada
			StringEntity params = new StringEntity(jsonobject.toString());
			request.setEntity(params);

			// Create the response object
			HttpResponse response = httpClient.execute(request);
			
			//Analizamos la respuesta
			if(response.getStatusLine().getStatusCode() == 200)
			{
				Gson gson = new Gson();
				
				// Se lee la respuesta
		        String json = EntityUtils.toString(response.getEntity());
				login = gson.fromJson(json, CenBdiDashboardLoginBean.class);
				
				Log.getInstance().trace("Login en DM Correcto, para el usuario: " + user);
			}
			else{
				Log.getInstance().trace("Login incorrecto. Usuario: " + user);
			}
		}
		catch (Exception ex)
		{
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		}
		finally
		{
			// Se cierra el HttpClient
			if (httpClient != null)
			{
				try
				{
					((CloseableHttpClient) httpClient).close();
				}
				catch (IOException e)
				{
					Log.getInstance().error(Exception_helper.getStackTrace(e));
				}
			}
		}
		
		return login;
		
	}

	//Crea un httpclient para hacer conexion
	public static HttpClient createClient(){
		CloseableHttpClient client = null;
		try{
			SSLContextBuilder sslContextBuilder = null;
			SSLContext sslContext = null;
			HttpClientBuilder httpClientBuilder = null;
			
			sslContextBuilder = new SSLContextBuilder();
			sslContextBuilder.setProtocol("TLSv1.2");
			sslContext = sslContextBuilder.loadTrustMaterial(null, new TrustSelfSignedStrategy()).build();
			
			httpClientBuilder = HttpClientBuilder.create();
			httpClientBuilder.setSSLContext(sslContext);
			
			client = httpClientBuilder.build();
		}
		catch (Exception ex)
		{
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		}
		return client;
	}

	//Obtiene la lista de dashboards para un usuario
	public static List<CenBdiDashboardBean> getDashBoards(CenBdiDashboardLoginBean login, ExecuteObject executeObject, ICenBdiGetDashboardRequest request)
			throws SQLException, CenBusinessRuleException, InvalidRequest
	{
		return getDashBoards(login, new CenRqHeaderData(executeObject), request);
	}
	
	public static List<CenBdiDashboardBean> getDashBoards(CenBdiDashboardLoginBean login, CenRqHeaderData headerBdi, ICenBdiGetDashboardRequest request) throws SQLException, CenBusinessRuleException, InvalidRequest
	{
		List<CenBdiDashboardBean> listDashboards = null;
		
		//Comprobamos que tenemos un token válido con el que realizar las peticiones
		//Si ha caducado, realizamos el login de nuevo para volver a obtenerlo
		if(isValidToken(login, headerBdi.getErrBundle())){
			//Llamada al servicio para obtener los dashboards
			listDashboards = callGetDashboard(login);
			//Filtramos los dashboards según el permiso que tenga el usuario logeado
			filterDashboardByNode(listDashboards, headerBdi, request.getNodo());
			
			//Filtramos los dashboards por públicos o privados, según venga en la request
			listDashboards = filterDashboardsByPublic(listDashboards, request);
		}
		
		return listDashboards;
	}
	
	//Filtra los nodos con respecto a los creados en ingen, para obtener los que tiene el usuario
	private static void filterDashboardByNode(List<CenBdiDashboardBean> listDashboards, CenRqHeaderData headerBdi,
			Long userNode) throws SQLException, CenBusinessRuleException {
		List<Long> lstNodes = null;
		List<Long> lstNodesVisibles = null;
		List<String> lstDescVisibles = null;
		
		lstNodesVisibles = new ArrayList<Long>();
		lstDescVisibles = new ArrayList<String>();
		
		lstNodes = getNodeListFromDashboard(listDashboards, headerBdi);
		
		//Filtramos los nodos que devuelve datamining, dependiendo del permiso del usuario, en arbol virtual
		filterNodesByUser(lstNodes, headerBdi, userNode, lstNodesVisibles,
				lstDescVisibles);
		
		filterDashboardByUser(listDashboards, lstNodesVisibles, lstDescVisibles);
		
	}

	//Filtra los dashboards públicos y privados, según venga en la request
	private static List<CenBdiDashboardBean> filterDashboardsByPublic(List<CenBdiDashboardBean> listDashboards,
			ICenBdiGetDashboardRequest request) throws InvalidRequest {
	
		Long filterPublic=null;
		List<CenBdiDashboardBean> listDashFiltered = new ArrayList<CenBdiDashboardBean>();
		if(request.existsPublic()){
			filterPublic = request.getPublic();
			for(int i = 0; i < listDashboards.size(); i++){
				if(filterPublic == 1){
					if(listDashboards.get(i).isPublico()){
						listDashFiltered.add(listDashboards.get(i));
					}
				}
				else{
					if(!listDashboards.get(i).isPublico()){
						listDashFiltered.add(listDashboards.get(i));
					}
				}
					
			}
			
		}
		else{
			listDashFiltered = listDashboards;	
		}
		
		return listDashFiltered;
	}

	//Obtiene la lista de los nodos que vienen en la respuesta del servicio de dashboard.
	//Realiza la consulta en Ingen para obtener los datos restantes del dashboard
	private static List<Long> getNodeListFromDashboard(List<CenBdiDashboardBean> listDashboards, CenRqHeaderData headerBdi) throws SQLException 
	{
		List<Long> listNodos = null;
		
		int size = listDashboards.size();
		
		CenBdiDashboardBean bean = null;
		CenbdtDashDashboard bdDashboard = null;
		CenbdtConfigUsu usuConfig = null;
		String url = null;
		Base64 base64 = new Base64();
		

		listNodos = new ArrayList<Long>(size);
		
		//Consultamos la configuracion del usuario para obtener su dashboard favorito
		usuConfig = CenbdtConfigUsu.read(headerBdi.getConn(), headerBdi.getUser().getId());
		if(null != usuConfig){
			url = usuConfig.getUrlDashboard();
		}
		
		//Para cada dashboard obtenido, consultamos sus datos en ingen y los asociamos con el objeto.
		//Para esto, consultamos la tabla de DASHBOARD por el id del objeto de response actual
		for(int i = 0; i < size; i ++){
			bean = listDashboards.get(i);
			bdDashboard = CenbdtDashDashboard.read(headerBdi.getConn(), bean.getId());
			//Si tenemos el dato, obtenemos el resto y lo añadimos al objeto.
			if(null != bdDashboard){
				//Obtenemos el nodo para añadirlo al listado de consultas a la vista y asi obtener la descripción.
				listNodos.add(bdDashboard.getNodo());

				//Puede ser null porque todavia no exista el urlFavourite.
				//Por defecto settea en false
				bean.setNodo(bdDashboard.getNodo());
				bean.setCreateDate(bdDashboard.getCreateDateTs());
				bean.setUpdateDate(bdDashboard.getUpdateDateTs());
				bean.setUserId(bdDashboard.getUserId());
				bean.setUserDesc(getUserDesc(headerBdi, bdDashboard.getUserId()));
				bean.setOptimistLock(bdDashboard.getOptimistLock());
				if(null != url && url.endsWith(bean.getId())){
						bean.setFavourite(true);
				}
				
				if(!bdDashboard.isNullImage()){
					try {
						bean.setImage(base64.encodeToString(bdDashboard.getImage()));
					} catch (Exception e) {
						Log.getInstance().error("Error: " + Exception_helper.getStackTrace(e));
					}
				}
			}
		}
		
		return listNodos;
		
	}

	//Obtiene la descripcion del usuario con el id pasado por parametro
	private static String getUserDesc(CenRqHeaderData headerBdi, long userId) {
		String userDesc = null;
		try {
			userDesc = GcssUser.read(headerBdi.getConn(), userId).getName();
		} catch (Exception e) {
			userDesc="";
		}
		return userDesc;
	}

	//Realizamos una llamada con los nodos obtenidos anteriormente para ver que nodos son visibles para el usuario
	//Para esto realizamos la llamada mediante el servicio: CENBDI_COMUN_ARBOL_VIRTUAL_FILTER_ELEMENTS_UP_MTD
	private static void filterNodesByUser(List<Long> lstNodes,
			CenRqHeaderData headerBdi, Long userNode,
			List<Long> lstNodesVisibles, List<String> lstDescVisibles)
			throws CenBusinessRuleException {
		Iterator iterator = null;
		Object[] record = null;
		Object[][] obQueryValue = (Object[][]) null;
		String[] nodes = null;
		
		int iSize = 0;
		
		iSize = lstNodes.size();
		if(iSize > 0){

			//Creamos el array de objecto para la llamada al servicio que obtiene los nodos visibles
			nodes = new String[iSize];
			obQueryValue = new Object[1][3];
			obQueryValue[0][0] = CenBdiShared.getBdiDashboardIdArbol();
			obQueryValue[0][1] = userNode.toString();
			
			for (int i = 0; i < iSize; i ++){
				nodes[i] = lstNodes.get(i).toString();
			}
			obQueryValue[0][2] = nodes;
			String strMethodName = "CENBDI_COMUN_ARBOL_VIRTUAL_FILTER_ELEMENTS_UP_MTD";
			
			//Realizamos la llamada
			List vecQS = CenBdiIgVerifications.callQuerySystem(obQueryValue, strMethodName, headerBdi.getUser().getName(), headerBdi.getLanguage().getLanguageCode(), headerBdi.getCountry().getCountryCode(), headerBdi.getUser().getId(), headerBdi.getProfile().getId(), headerBdi.getErrBundle(), headerBdi.getConn());
			if (vecQS != null)
			{
				// Se recorre el vector y se generan los items para devolver los nodos y las descripciones
				List queryNumberOne = (List)vecQS.get(0);
				for (iterator = queryNumberOne.iterator(); iterator.hasNext();)
				{
					record = (Object[])(Object[])iterator.next();
					if (record[0] != null){
						lstNodesVisibles.add(((BigDecimal) record[0]).longValue());
						lstDescVisibles.add((String)record[1]);
					}
				}
			}
		}
	}
	
	//Recorre los dashboard recuperados desde datamining y comprueba contra ingen para eliminar
	//los que no son visibles por el usuario
	private static void filterDashboardByUser(
			List<CenBdiDashboardBean> listDashboards,
			List<Long> lstNodesVisibles, List<String> lstDescVisibles) {
		
		int iSize = 0;
		int index = 0;
		
		iSize = listDashboards.size()-1;
		//Recorremos los dashboard recuperados en orden inverso para que al eliminar no tengamos problemas de mas
		for(int i = iSize; i >= 0; i--){
			//Comprobamos si existe el nodo del dashboard en la lista de nodos visibles
			index = lstNodesVisibles.indexOf(listDashboards.get(i).getNodo());
			//Si existe
			if(index >= 0){
				//Añadimos la descripcion correspondiente
				listDashboards.get(i).setDescNodo(lstDescVisibles.get(index));
			}
			else{
				//No lo almacenamos
				listDashboards.remove(i);
			}
		}
	}


	//Comprobamos que el token sea válido, y en caso de no serlo logeamos de nuevo en datamining.
	//Guardamos el token en la login bean para almacenarlo temporalmente
	public static boolean isValidToken(CenBdiDashboardLoginBean login, ResourceBundle bundle) throws CenBusinessRuleException {
		
		boolean isOkToken = false;
		CenBdiDashboardLoginBean loginAux = null;
		
		//Comprobamos si tenemos token como primer paso.
		//Si no, hay que hacer un login de nuevo
		if(null == login.getToken() || login.getToken().isEmpty()){
			loginAux = callLogin(login.getLoginName(), CenBdiShared.getBdiDashboardPass());
			//Si se ha obtenido el token, se actualiza en la bean para pasarlo a la peticion
			if(null != loginAux)
			{
				login.setToken(loginAux.getToken());
				login.setRefreshToken(loginAux.getRefreshToken());
			}
		}
		
		if(null != login.getToken() && !login.getToken().isEmpty())
		{
			isOkToken = callCheckToken(login);
		}
		
		//Si el token no es valido, hacemos el login de nuevo para obtener el token
		if(!isOkToken){
			loginAux = callLogin(login.getLoginName(), CenBdiShared.getBdiDashboardPass());
			if(null == loginAux){
				throw new CenBusinessRuleException(-100, _ErrorLoginDashboard, bundle.getString(_ErrorLoginDashboard));
			}
			login.setToken(loginAux.getToken());
			login.setRefreshToken(loginAux.getRefreshToken());
			isOkToken = true;
		}
		
		return isOkToken;
	}

	//Llama al servicio de comprobar el token de datamining, enviandolo por paramatro
	private static boolean callCheckToken(CenBdiDashboardLoginBean login) {
		HttpGet request = null;
		HttpClient httpClient = null;
		boolean isOk = false;
		try
		{
			httpClient = createClient();
			URIBuilder builder = new URIBuilder(SERVER_URL + CONTEXT_CHECK_TOKEN);
			builder.setParameter("token", login.getToken());
			// Creando un objeto de peticion
			request = new HttpGet(builder.build());
			// Se establecen los headers y el tipo de dato en la url
			request.addHeader(CONTENT_TYPE, APP_JSON);
			request.addHeader(CACHE_CONTROL_KEY, NO_CACHE);

			
			// Create the response object
			HttpResponse response = httpClient.execute(request);

			//Analizamos la respuesta
			if(response.getStatusLine().getStatusCode() == 200)
			{
				// Se lee la respuesta
		        String json = EntityUtils.toString(response.getEntity());
				Log.getInstance().trace("Token correcto: " + json);
				isOk = true;
			}
			else{
				//Leemos el error
		        String json = EntityUtils.toString(response.getEntity());
				Log.getInstance().error("token incorrecto: " + json);
				isOk = false;
			}
		}
		catch (Exception ex)
		{
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		}
		finally
		{
			// Se cierra el HttpClient
			if (httpClient != null)
			{
				try
				{
					((CloseableHttpClient) httpClient).close();
				}
				catch (IOException e)
				{
					Log.getInstance().error(Exception_helper.getStackTrace(e));
				}
			}
		}
		
		return isOk;
	}
	
	//Llama al servicio de dashboard de datamining para obtener todos los dashboard del proyecto
	private static List<CenBdiDashboardBean> callGetDashboard(CenBdiDashboardLoginBean login) 
	{
		HttpGet request = null;
		HttpClient httpClient = null;
		String json = null;
		Gson gson = null;
		Type tipoListaDashboard = null;
		List<CenBdiDashboardBean> listDashboards = null;
		
		try
		{
			httpClient = createClient();
			// Creando un objeto de peticion
			request = new HttpGet(SERVER_URL + CONTEXT_GET_DASHBOARD);
			// Se establecen los headers y el tipo de dato en la url
			request.addHeader(CACHE_CONTROL_KEY, NO_CACHE);
			request.addHeader(CONTENT_TYPE, "application/x-www-form-urlencoded");
			request.addHeader(AUTHORIZATION, BEARER_KEY + login.getToken());
			
			// Create the response object
			HttpResponse response = httpClient.execute(request);
			
			// Se lee la respuesta
		
			if(response.getStatusLine().getStatusCode() == 200)
			{
	
				// Se calcula el String JSON
				json = EntityUtils.toString(response.getEntity());
				
				// Creamos el objeto Gson y definimos elk tipo de la respuesta
				gson = new Gson();
				tipoListaDashboard = new TypeToken<List<CenBdiDashboardBean>>() {
				}.getType();
				
				listDashboards = gson.fromJson(json, tipoListaDashboard);
				
				Log.getInstance().trace("Dashboards recuperados: " + listDashboards.size());
				
				for(CenBdiDashboardBean bean: listDashboards){
					Log.getInstance().trace("Dashboard: " + bean.getIdentification() + ", id: " + bean.getId());
				}
			}
			else{
				Log.getInstance().trace("Error al llamar");
				listDashboards = new ArrayList<CenBdiDashboardBean>();
			}
			
		}
		catch (Exception ex)
		{
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		}
		finally
		{
			// Se cierra el HttpClient
			if (httpClient != null)
			{
				try
				{
					((CloseableHttpClient) httpClient).close();
				}
				catch (IOException e)
				{
					Log.getInstance().error(Exception_helper.getStackTrace(e));
				}
			}
		}
		return listDashboards;
	}
	
	//Crea el dashboard visual en datamining y guarda el id que devuelve en la base de ingen con los datos del dashboard
	public static void createDashboard(CenBdiDashboardLoginBean login, CenBdiDashboardBean bean, ExecuteObject executeObject) throws CenBusinessRuleException
	{
		//Comprobamos que tenemos un token válido con el que realizar las peticiones
		//Si ha caducado, realizamos el login de nuevo para volver a obtenerlo
				if(isValidToken(login, executeObject.getBundle())){
					callCreateDashboard(login, bean, executeObject);
					storeDashboardIngen(login, bean, executeObject);
				}
	}
	
	//Actualiza el dashboard visual en datamining y actualiza en ingen los datos
	//Nota: al no poder modificar el nodo desde datamining éste será un atributo propio de ingen, no así la descripción
	public static void updateDashboard(CenBdiDashboardLoginBean login, CenBdiDashboardBean bean,
			ExecuteObject executeObject) throws CenBusinessRuleException {
		//Comprobamos que tenemos un token válido con el que realizar las peticiones
		//Si ha caducado, realizamos el login de nuevo para volver a obtenerlo
		if(isValidToken(login, executeObject.getBundle())){
			callUpdateDashboard(login, bean, executeObject);
			updateDashboardIngen(bean, executeObject);
		}
	}


	//Crea el dashboard en datamining y guarda el id devuelto en el json 
	private static void callCreateDashboard(CenBdiDashboardLoginBean login, CenBdiDashboardBean bean, ExecuteObject executeObject) throws CenBusinessRuleException 
	{
		HttpPost request = null;
		HttpClient httpClient = null;
		String result = null;
		JSONObject jsonobject = null;
		JSONObject jsonInformation = null;
		JSONObject jsonresult = null;
		
		try
		{
			httpClient = createClient();
			// Creando un objeto de peticion
			request = new HttpPost(SERVER_URL + CONTEXT_CREATE_DASHBOARD);
			// Se establecen los headers y el tipo de dato en la url
			request.addHeader(CACHE_CONTROL_KEY, NO_CACHE);
			request.addHeader(AUTHORIZATION, BEARER_KEY + login.getToken());
			request.addHeader(CONTENT_TYPE, APP_JSON);
			request.addHeader(ACCEPT_KEY, APP_JSON);
			request.addHeader("Accept-Encoding", _UTF8);
			//Creamos el JsonObject con los datos del dashboard
			jsonobject = new JSONObject();
			jsonInformation = new JSONObject();
			//Construimos el json para enviarlo al servicio. 
			//Parcialmente hardcoideado, construido con jsonobject al ser un json simple
			jsonobject.put("command", "newDashboard");
			jsonobject.put("isPublic", Boolean.toString(bean.isPublico()));
			jsonInformation.put("dashboard", bean.getIdentification());
			jsonInformation.put("dashboardDescription", bean.getIdentification());
			jsonInformation.put("dashboardStyle", "notitle");
			jsonobject.put("information", jsonInformation);
			
			//Establecemos el objeto en la llamada
			StringEntity params = new StringEntity(jsonobject.toString(), _UTF8);
			request.setEntity(params);

			// Create the response object
			HttpResponse response = httpClient.execute(request);
			
			// Se lee la respuesta
			String json = EntityUtils.toString(response.getEntity());
			
			//Analizamos la respuesta
			if(response.getStatusLine().getStatusCode() == 200
					|| response.getStatusLine().getStatusCode() == 302)
			{
				
				Gson gson = new Gson();
				
				// Se lee la respuesta
					jsonresult = gson.fromJson(json, JSONObject.class);
					if(jsonresult.containsKey("id")){
						String id = jsonresult.get("id").toString();
						bean.setId(id);
						Log.getInstance().trace("Dashboard creado correctamente, con id: " + id); 
					}
					else{
						Log.getInstance().error("Error al crear dashboard: " + result);
						throw new CenBusinessRuleException(-100, _ErrorCreateDashboard, executeObject.getBundleValue(_ErrorCreateDashboard));
					}
			}
			else{
				Log.getInstance().trace("Dashboard error code: " + response.getStatusLine().getStatusCode());
				processError(json, _ErrorCreateDashboard, executeObject);
			}
		}
		catch (IOException ex)
		{
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
			throw Exception_helper.convertToCenBusinessRuleException(ex, -100, _ErrorCreateDashboard, executeObject.getBundleValue(_ErrorCreateDashboard));
		}
		finally
		{
			// Se cierra el HttpClient
			if (httpClient != null)
			{
				try
				{
					((CloseableHttpClient) httpClient).close();
				}
				catch (IOException e)
				{
					Log.getInstance().error(Exception_helper.getStackTrace(e));
				}
			}
		}
	}
	
	private static void callUpdateDashboard(CenBdiDashboardLoginBean login, CenBdiDashboardBean bean, ExecuteObject executeObject) throws CenBusinessRuleException 
	{
		HttpPut request = null;
		HttpClient httpClient = null;
		String result = null;
		JSONObject jsonobject = null;
		JSONObject jsonInformation = null;
		JSONObject jsonresult = null;
		
		try
		{
			httpClient = createClient();
			// Creando un objeto de peticion
			request = new HttpPut(SERVER_URL + CONTEXT_UPDATE_DASHBOARD + bean.getId());
			// Se establecen los headers y el tipo de dato en la url
			request.addHeader(CACHE_CONTROL_KEY, NO_CACHE);
			request.addHeader(AUTHORIZATION, BEARER_KEY + login.getToken());
			request.addHeader(CONTENT_TYPE, APP_JSON);
			request.addHeader(ACCEPT_KEY, APP_JSON);
			request.addHeader("Accept-Encoding", _UTF8);
			
			//Creamos el JsonObject con los datos del dashboard
			jsonobject = new JSONObject();
			jsonInformation = new JSONObject();
			//Construimos el json para enviarlo al servicio. 
			//Parcialmente hardcoideado, construido con jsonobject al ser un json simple
			//El id lo enviamos por el link de la llamada
			jsonobject.put("isPublic", Boolean.toString(bean.isPublico()));
			jsonInformation.put("dashboard", bean.getIdentification());
			jsonInformation.put("dashboardDescription", bean.getIdentification());
			jsonInformation.put("dashboardStyle", "notitle");
			jsonobject.put("information", jsonInformation);
			
			//Establecemos el objeto en la llamada
			StringEntity params = new StringEntity(jsonobject.toString(), _UTF8);
			request.setEntity(params);

			// Create the response object
			HttpResponse response = httpClient.execute(request);
			
			// Se lee la respuesta
			String json = EntityUtils.toString(response.getEntity());
			
			//Analizamos la respuesta
			if(response.getStatusLine().getStatusCode() == 200
					|| response.getStatusLine().getStatusCode() == 302)
			{
				
				Gson gson = new Gson();
				
				// Se lee la respuesta
					jsonresult = gson.fromJson(json, JSONObject.class);
					if(jsonresult.containsKey("id")){
						String id = jsonresult.get("id").toString();
						Log.getInstance().trace("Dashboard actualizado correctamente, con id: " + id); 
					}
					else{
						Log.getInstance().error("Error al actualizar el dashboard: " + result);
						throw new CenBusinessRuleException(-100, _ErrorCreateDashboard, executeObject.getBundleValue(_ErrorUpdateDashboard));
					}
			}
			else{
				Log.getInstance().error("Dashboard error code: " + response.getStatusLine().getStatusCode());
				processError(json, _ErrorUpdateDashboard, executeObject);
			}
		}
		catch (IOException ex)
		{
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
			throw Exception_helper.convertToCenBusinessRuleException(ex,-100, _ErrorUpdateDashboard, ex.getMessage());
		}
		finally
		{
			// Se cierra el HttpClient
			if (httpClient != null)
			{
				try
				{
					((CloseableHttpClient) httpClient).close();
				}
				catch (IOException e)
				{
					Log.getInstance().error(Exception_helper.getStackTrace(e));
				}
			}
		}
	}
	
	//Traducimos el error de la respuesta de datamining
	private static void processError(String error, String defaultError, ExecuteObject executeObject) throws CenBusinessRuleException {
		String errorTranslate = null;
		
		if (error == null || error.isEmpty()){
			Log.getInstance().error("Error: " + error);
			throw new CenBusinessRuleException(-100, defaultError, executeObject.getBundleValue(defaultError));
		}
		else{
			//Translate code
			errorTranslate = searchError(error, executeObject);
			Log.getInstance().error("Error: " + errorTranslate);
			throw new CenBusinessRuleException(-100, defaultError, errorTranslate);
		}
	}

	private static String searchError(String error, ExecuteObject executeObject) {
		String stTranslate = null;
		CenbdtDiccionario pDic = null;
		StringBuffer sbWhere = null;
		List<CenbdtDiccionario> vResult = null;

		stTranslate = error;
		
		sbWhere = new StringBuffer(50);
		//Acudimos a la tabla de diccionario para obtener la traduccion
		try
		{
			//Se escapan las comillas del texto recibido para no alterar la consulta
			sbWhere.append("TEXTO_BASE='" + error.replace("'", "''") + "'  AND LOCALE = '");
			sbWhere.append(executeObject.getRequest().getLanguage().getLanguageCode().toString()
					.toUpperCase());
			sbWhere.append('\'');

			// Se obtiene el registro pDicAux con el texto base en cuestion
			vResult = CenbdtDiccionario.search(executeObject.getConnection(), sbWhere.toString(), null);
			if (vResult != null && !vResult.isEmpty())
			{
				pDic = vResult.get(0);
				stTranslate = pDic.getTextoTrad();
			}
		}
		catch (Exception ex)
		{
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		}

		return stTranslate;
	}

	//Una vez guardado el dashboard en datamining, almacenamos el id en ingen con los datos del objeto
	private static void storeDashboardIngen(CenBdiDashboardLoginBean login, CenBdiDashboardBean bean, ExecuteObject executeObject) throws CenBusinessRuleException
	{
		CenbdtDashDashboard bdDashboard = null;
		Timestamp tsNow = null;

		try {
			bdDashboard = new CenbdtDashDashboard();
			tsNow = new Timestamp((new Date()).getTime());
			bdDashboard.setIdDashDashboard(bean.getId());
			bdDashboard.setDashboardIdentification(bean.getIdentification());
			bdDashboard.setNodo(bean.getNodo());
			bdDashboard.setUserId(executeObject.getSession().getUser()
					.getId());
			bdDashboard.setCreateDateTs(tsNow);
			bdDashboard.setUpdateDateTs(tsNow);
			bdDashboard.setUpdateProgram(UPDATE_PROGRAM);
			bdDashboard.setUpdateUser(Long.toString(executeObject.getSession()
					.getUser().getId()));
			bdDashboard.setOptimistLock(1L);
			
			bdDashboard.insert(executeObject.getConnection());
		}
		catch (Exception e) {
			//Si no se ha podido crear el id en IGEN, deshacemos el cambio en datamining.
			callDeleteDashboard(login, bean, executeObject.getBundle());
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ErrorCreateDashboard, executeObject.getBundleValue(_ErrorCreateDashboard));
		}	
	}

	private static void updateDashboardIngen(CenBdiDashboardBean bean, ExecuteObject executeObject) throws CenBusinessRuleException {
		CenbdtDashDashboard bdDashboard = null;
		Timestamp tsNow = null;

		try {
			//Recuperamos el dashboard de ingen
			bdDashboard = CenbdtDashDashboard.read(executeObject.getConnection(), bean.getId());
			//Actualizamos los datos del dashboard, el usuario y la fecha de update
			tsNow = new Timestamp((new Date()).getTime());
			bdDashboard.setDashboardIdentification(bean.getIdentification());
			bdDashboard.setNodo(bean.getNodo());
			bdDashboard.setUpdateDateTs(tsNow);
			bdDashboard.setUpdateProgram(UPDATE_PROGRAM);
			bdDashboard.setUpdateUser(Long.toString(executeObject.getSession()
					.getUser().getId()));
			bdDashboard.setOptimistLock(bean.getOptimistLock());
			//Se actualiza el registro
			bdDashboard.update(executeObject.getConnection());
		}
		catch (Exception ex) {
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
			//Si no se ha podido actualizar el dashboard en IGEN, propagamos el error.
			throw Exception_helper.convertToCenBusinessRuleException(ex, -100, "ERROR", ex.getMessage());
		}	
	}

	//Elimina el dashboard en datamining y su registro en ingen
	public static void deleteDashboard(CenBdiDashboardLoginBean login, CenBdiDashboardBean bean, ExecuteObject executeObject) throws CenBusinessRuleException
	{
		//Comprobamos que tenemos un token válido con el que realizar las peticiones
		//Si ha caducado, realizamos el login de nuevo para volver a obtenerlo
		//para obtener un nuevo token y realizar la operacion
		if(isValidToken(login, executeObject.getBundle())){
			callDeleteDashboard(login, bean, executeObject.getBundle());
			deleteDashboardIngen(bean, executeObject);
		}
	}
	
	//Borra el registro del dashboard en ingen
	private static void deleteDashboardIngen(CenBdiDashboardBean bean, ExecuteObject executeObject) throws CenBusinessRuleException 
	{
		CenbdtDashDashboard dbDashboard = null;
		
		try {
			dbDashboard = CenbdtDashDashboard.read(executeObject.getConnection(), bean.getId());

			if(null != dbDashboard){
				dbDashboard.delete(executeObject.getConnection());
			}
		}
		catch (Exception ex) {
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
			//Si no se ha podido eliminar el id en IGEN, propagamos el error.
			throw Exception_helper.convertToCenBusinessRuleException(ex, -100, "ERROR", ex.getMessage());
		}	
		
		
	}

	//Elimina el dashboard en datamining
	private static void callDeleteDashboard(CenBdiDashboardLoginBean login, CenBdiDashboardBean bean, ResourceBundle bundle) throws CenBusinessRuleException 
	{
		HttpDelete request = null;
		HttpClient httpClient = null;
		String result = null;
		
		try
		{
			httpClient = createClient();
			// Creando un objeto de peticion
			request = new HttpDelete(SERVER_URL + CONTEXT_DELETE_DASHBOARD + bean.getId());
			// Se establecen los headers y el tipo de dato en la url
			request.addHeader(CACHE_CONTROL_KEY, NO_CACHE);
			request.addHeader(AUTHORIZATION, BEARER_KEY + login.getToken());
			request.addHeader(ACCEPT_KEY, APP_JSON);
			
			// Create the response object
			HttpResponse response = httpClient.execute(request);
			// Se lee la respuesta
			result = EntityUtils.toString(response.getEntity());
			if(response.getStatusLine().getStatusCode() == 200)
			{
				Log.getInstance().trace("Dashboard eliminado: " + result);
			}
			else {
				if(response.getStatusLine().getStatusCode() == 302) {
					Log.getInstance().trace("Dashboard eliminado: " + result);
				} else{
					Log.getInstance().trace("Dashboard error: " + result);
					throw new CenBusinessRuleException(-100, _ErrorDeleteDashboard, bundle.getString(_ErrorDeleteDashboard));
				}
			}
		}
		catch (IOException ex)
		{
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
			throw Exception_helper.convertToCenBusinessRuleException(ex, -100, _ErrorDeleteDashboard, bundle.getString(_ErrorDeleteDashboard));
		}
		finally
		{
			// Se cierra el HttpClient
			if (httpClient != null)
			{
				try
				{
					((CloseableHttpClient) httpClient).close();
				}
				catch (IOException e)
				{
					Log.getInstance().error(Exception_helper.getStackTrace(e));
				}
			}
		}
		
	}

	//Comprobamos que el dashboard sea el FavouriteURL del usuario.
	public static void checkUrlFavourite(CenBdiDashboardBean dashboardBean, ExecuteObject executeObject) 
	{
		CenbdtConfigUsu pUsu = null;
		
		try{
			//Recuperamos el usuario de ingen
			pUsu = CenbdtConfigUsu.read(executeObject.getConnection(), executeObject.getSession().getUser().getId());
			//Si apunta a este dashboard
			if(null != pUsu && !pUsu.isNullUrlDashboard() && pUsu.getUrlDashboard().endsWith(dashboardBean.getId())){
				//Limpiamos el campo url en ingen y actualizamos
					pUsu.setNullUrlDashboard();
					pUsu.update(executeObject.getConnection());
			}
		}
		catch (Exception e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		} 
	}

	public static void updateImage(
			CenBdiDashboardLoginBean login, String dashboardId, ExecuteObject executeObject) 
					throws CenBusinessRuleException, SQLException {
	
		ByteArrayOutputStream bOut = null;
		
		//Comprobamos que tenemos un token válido con el que realizar las peticiones
		//Si ha caducado, realizamos el login de nuevo para volver a obtenerlo
				if(isValidToken(login, executeObject.getBundle())){
					bOut = new ByteArrayOutputStream();
					//llamada dashbaord image
					callGenerateImage(login, dashboardId, bOut, executeObject.getBundle());
					//almacenar en ingen
					storeImage(bOut, dashboardId, executeObject);
				}
	}


	//Guarda en ingen la imagen generada del dashboard
	private static void storeImage(ByteArrayOutputStream bOut, String dashboardId, ExecuteObject executeObject) throws CenBusinessRuleException
	{
		CenbdtDashDashboard pDashDashboard = null;
		String stTable = "CENBDT_DASH_DASHBOARD";
		String stColumn = "IMAGE";
		StringBuffer stbSelect = new StringBuffer(30);
		
		//Generamos el String de select para el blob
		//Se escapan las comillas del id recibido para no alterar la consulta
		stbSelect.append("ID_DASH_DASHBOARD = '");
		stbSelect.append(String.valueOf(dashboardId).replace("'", "''"));
		stbSelect.append('\'');
		//stbSelect acabará teniendo esto: ID_DASH_DASHBOARD = '<id>'
		try
		{
			//Realizamos la lectura de datos
			pDashDashboard = CenbdtDashDashboard.read(executeObject.getConnection(), 
					dashboardId);
			if(null != pDashDashboard){
				//Escribimos el dato en BBDD
				CampoBinarioOracle pCB = new CampoBinarioOracle();
				pCB.escribirCampoBinario(bOut, executeObject.getConnection(), stTable, stColumn, stbSelect.toString());
				//Actualizamos el dashboard
				pDashDashboard.update(executeObject.getConnection());
			}
		}
		catch (Exception e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e,-100, _ErrorOperatingDatabase, executeObject.getBundleValue(_ErrorOperatingDatabase));
		}
	}
	
	//Llamada para generar imagen del dashboard
	private static void callGenerateImage(CenBdiDashboardLoginBean login, String dashboardId, ByteArrayOutputStream bOut, ResourceBundle bundle) throws CenBusinessRuleException 
	{
		HttpGet request = null;
		HttpClient httpClient = null;
		String result = null;
		try
		{
			httpClient = createClient();
			// Creando un objeto de peticion
			request = new HttpGet(SERVER_URL + CONTEXT_GENERATE_IMAGE + dashboardId + "?waittime=5000&height=768&width=1024&fullpage=true");
			// Se establecen los headers y el tipo de dato en la url
			request.addHeader(CACHE_CONTROL_KEY, NO_CACHE);
			request.addHeader(AUTHORIZATION, BEARER_KEY + login.getToken());
			request.addHeader(ACCEPT_KEY, APP_JSON);
			
			// Create the response object
			HttpResponse response = httpClient.execute(request);

			//Analizamos la respuesta
			if(response.getStatusLine().getStatusCode() == 200)
			{
				readImage(response.getEntity().getContent(), bOut);
				Log.getInstance().trace("DashboardId: " + dashboardId 
						+". Imagen generada de tipo: " + response.getEntity().getContentType());				
			}
			else{
				result = EntityUtils.toString(response.getEntity());
				Log.getInstance().trace("Error al generar imagen: " + result);
				throw new CenBusinessRuleException(-100, _ErrorDeleteDashboard, bundle.getString(_ErrorDeleteDashboard));
			}
		}
		catch (IOException ex)
		{
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
			throw Exception_helper.convertToCenBusinessRuleException(ex, -100, _ErrorDeleteDashboard, bundle.getString(_ErrorDeleteDashboard));
		}
		finally
		{
			// Se cierra el HttpClient
			if (httpClient != null)
			{
				try
				{
					((CloseableHttpClient) httpClient).close();
				}
				catch (IOException e)
				{
					Log.getInstance().error(Exception_helper.getStackTrace(e));
				}
			}
		}
	}
	
	private static void readImage(InputStream input, ByteArrayOutputStream bOut){
		try {
			IOUtils.copy(input, bOut);
		} catch (IOException ex) {
			IOUtils.closeQuietly(bOut);
			IOUtils.closeQuietly(input);
			Log.getInstance().error("Error copying image to outputstream: " + Exception_helper.getStackTrace(ex));
		}
	}
}
