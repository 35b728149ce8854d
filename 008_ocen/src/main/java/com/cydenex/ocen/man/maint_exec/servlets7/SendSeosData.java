/*
 * Builds work-order records for a remote SEOS web API from database queries and submits them in
 * one call. It also requests an access token with a form-encoded password grant and parses the
 * token response. generateDataWsSeos runs one query over the given order ids. For each returned
 * row it runs a second query for stops and calls obtenerDescargos, which launches a BDI interface
 * for discharge records, and then it passes the assembled list to OCENApi.oCENCrearOTsAsync.
 * obtenerToken posts its form and hands the reply to handleResponse, which picks JSON or
 * URL-encoded parsing by content type and returns the map from which access_token is read. Every
 * method is static and shares only the constants, and each query runs on the connection carried by
 * the request header.
 */
package com.cydenex.ocen.man.maint_exec.servlets7;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comunAddon7.webservicesRest.ApiClient;
import com.cydenex.ocen.bdi.comunAddon7.webservicesRest.ApiException;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.joda.time.DateTime;
import org.json.simple.parser.JSONParser;

public class SendSeosData {

	
	private static final String RESPONSE_TYPE = "response_type";
	private static final String CLIENT_ID = "client_id";
	private static final String REDIRECT_URI = "redirect_uri";
	private static final String APR_PROMPT_KEY = "approval_prompt_key";
	private static final String ACCESS_TYPE_KEY = "access_type_key";
	private static final String LOCATION_HEADER = "Location";
	/**
	 * GRANT_TYPE, USER_NAME, PASSWORD and CLIENT_ID are the form field names of the token request
	 * body, and ACCESS_TOKEN is the key read from the parsed response map.
	 */
	private static final String GRANT_TYPE = "grant_type";
	private static final String CLIENT_SECRET = "client_secret";
	private static final String ACCESS_TOKEN = "access_token";
	
	/**
	 * handleResponse matches these by substring against the response Content-Type to choose a
	 * parser.
	 */
	private static final String JSON_CONTENT =  "application/json";
	private static final String URL_ENC_CONTENT = "application/x-www-form-urlencoded";
	private static final String USER_NAME = "username"; 
	private static final String PASSWORD = "password";
	
	
	/**
	 * Key looked up in the header's error bundle when the token response has a content type that
	 * is neither JSON nor form-encoded.
	 */
	private static final String ERROR_URL = "ErrorUrlV10";
	
	
	
	/**
	 * Each element of vListaOts is cast to CenmanEmOrdenTrabajo, so any other element type raises
	 * ClassCastException. Query failures are rethrown as they are, and API failures become
	 * CenBusinessRuleException with code -100.
	 */
	public static void generateDataWsSeos(ArrayList vListaOts, CenRqHeaderData header) throws BusinessRuleException,
			SQLException, GcqsQuerySystemException {
	
		GcqsQuerySystem querySystem1 = null;
		Hashtable aux2 = new Hashtable();
		ResultSet result = null;
		ResultSet resultParadas = null;
		Vector vArguments = new Vector();
		Vector vArgumentsParadas = new Vector();
		Vector aux = new Vector();
		Vector auxPar = new Vector();
		
		String strMethod = "CENMAN_EM_GET_DATA_WORK_ORDER_TO_SEOS_METHOD";
		String strQuery = "CENMAN_EM_GET_DATA_WORK_ORDER_TO_SEOS_QUERY";
		String strMethodStops = "CENMAN_EM_GET_DATA_STOPS_TO_SEOS_METHOD";
		String strQueryStops = "CENMAN_EM_GET_DATA_STOPS_TO_SEOS_QUERY";
		
		List<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT> dTONuevasOTs = null;
		// Query dates arrive as text in day/month/year hour:minute:second form. Each one is parsed
		// with this pattern and wrapped in a joda DateTime through its epoch milliseconds.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		String[] strParam = new String[vListaOts.size()];
		// This single-slot array is reused for every row's stop query and is overwritten before
		// the argument vectors are rebuilt.
		String[] strParamParadas = new String[1];
		List<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDescargo> listaDescargos = null;		
		
		// Ids keep their list positions, so three orders give a three-element string array as the
		// first query's only argument.
		for (int i = 0; i < vListaOts.size(); i++) {
			strParam[i] = String
					.valueOf(((CenmanEmOrdenTrabajo) vListaOts.get(i))
							.getIdOt());
			Log.getInstance().info("Ot a enviar a SEOS:" + strParam[i]);
		}
		// With no orders the query still gets one argument, the string "0", instead of an empty
		// array.
		if(vListaOts.isEmpty())
		{
			strParam = new String[1];
			strParam[0]="0";
		}
		Log.getInstance().info("Params:" + strParam);
		// The id array is wrapped in a Vector, which is itself wrapped in vArguments, the nested
		// shape GcqsQuerySystem receives here.
		aux.addElement(strParam);
		vArguments.addElement(aux);

		try {
			Log.getInstance().info("Ejecutando consulta 1");			
			// The query system carries the caller's user, profile, language and country from the
			// header. The connection must be set and execute called before getResultSet can return
			// the named query's rows.
			querySystem1 = new GcqsQuerySystem(strMethod, vArguments, header
					.getUser().getId(), header.getUser().getName(), header
					.getProfile().getId(), header.getLanguage()
					.getLanguageCode(), header.getCountry().getCountryCode());
			querySystem1.setConnection(header.getConn());
			querySystem1.execute();
			
			Log.getInstance().info("Ejecutada consulta 1");
			result = querySystem1.getResultSet(strQuery);
			dTONuevasOTs = new ArrayList<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT>();
			UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT datosOt = null;
			
			// Created before the loop so that, when no row is returned, this empty instance is the
			// one the fallback after the loop sends.
			datosOt = new UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT();
			List<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosParada> listaParadas = new ArrayList<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosParada>();
			UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosParada pParada = null;
			
			while (result.next()) {

				datosOt = new UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT();
				listaParadas = new ArrayList<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosParada>();
				// Result columns by index: 1 order number, 2 description, 3 functional code, 4
				// grouping, 5 requester, 6 work type, 7 operating condition, 8 attributable, 9
				// priority, 10 failure, and so on through 25. Column 23 feeds both the stop query
				// and the discharge lookup.
				datosOt.setCodAgrupacion(result.getString(4));
				datosOt.codAtribuible(result.getString(8));
				datosOt.setCodCondOperacion(result.getString(7));
				datosOt.codContratista(result.getString(19));
				datosOt.codContrato(result.getString(21));
				datosOt.setCodFallo(result.getString(10));
				datosOt.setCodFuncional(result.getString(3));
				datosOt.setCodPrioridad(result.getString(9));
				datosOt.setCodTipoTrabajo(result.getString(6));
				datosOt.setDesContratista(result.getString(20));
				datosOt.setDESContrato(result.getString(22));
				datosOt.setDescripcionOT(result.getString(2));
				datosOt.setDESMotivoOT(result.getString(14));
				datosOt.dESEstadoOT(result.getString(13));
				// All three dates share one try, so a failed generation date also skips both
				// planned dates. The row is still kept with those fields unset.
				try {
					datosOt.setFechaGeneracionOT(new DateTime((sdf.parse(result
							.getString(16))).getTime()));
					if (result.getString(17) != null)
						datosOt.setFechaPrevInicio(new DateTime((sdf.parse(result
								.getString(17))).getTime()));
					if (result.getString(18) != null)
						datosOt.setFechaPrevFinal(new DateTime((sdf.parse(result
								.getString(18))).getTime()));
				} catch (ParseException ex) {
					Log.getInstance().info(
							"Error parsear fecha:" + ex.getLocalizedMessage());
				}
				datosOt.fLGProgramado(result.getInt(12));
				datosOt.setNumOT(result.getInt(1));				
				// Column 11 is text converted to Integer only when present, and a non-numeric
				// value raises NumberFormatException out of the method.
				if (result.getString(11) != null)
					datosOt.setNumOTTecnologo(new Integer(result.getString(11)));
				datosOt.setSolicitante(result.getString(5));
				datosOt.setYearMTOPrev(result.getInt(15));				
				datosOt.setMotivoOT(result.getString(24));
				datosOt.setGamaSEOS(result.getString(25));
				
				// Column 23 read as text is the only parameter of this row's stop query.
				strParamParadas[0] = result.getString(23);
				
				auxPar = new Vector();
				vArgumentsParadas = new Vector();
				auxPar.addElement(strParamParadas);
				vArgumentsParadas.addElement(auxPar);
				Log.getInstance().info("Ejecutando consulta 2");
				// A new query system is created per row and its statements are closed in the
				// finally block, even when reading the stops fails.
				GcqsQuerySystem querySystemStops = new GcqsQuerySystem(strMethodStops,
						vArgumentsParadas, header.getUser().getId(), header.getUser()
								.getName(), header.getProfile().getId(), header
								.getLanguage().getLanguageCode(), header
								.getCountry().getCountryCode());
				try {
				querySystemStops.setConnection(header.getConn());
				querySystemStops.execute();
				Log.getInstance().info("Ejecutada consulta 2");
				resultParadas = querySystemStops.getResultSet(strQueryStops);

				
				while (resultParadas.next()) {
					pParada = new UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosParada();
					pParada.setCodFuncional(resultParadas.getString(3));
					try {
						// Start and end share one try, so if the start fails to parse the end is
						// never set, but the stop is still added to the list.
						pParada.setFechaInicio(new DateTime((sdf.parse(resultParadas.getString(4)).getTime())));
						pParada.setFechaFin(new DateTime((sdf.parse(resultParadas.getString(5)).getTime())));
					} catch (ParseException ex) {						
						Log.getInstance().info("Error parsear fecha paradas:" + ex.getLocalizedMessage());
					}
					listaParadas.add(pParada);					
				}
				} finally {
					querySystemStops.closeStatements();
				}

				datosOt.setListaParadas(listaParadas);
				
				//Descargos
				listaDescargos = obtenerDescargos(result.getLong(23), header);
			
				// The discharges come from obtenerDescargos called with column 23 read as a long,
				// the same value that drove the stop query.
				datosOt.setListaDescargos(listaDescargos);
				dTONuevasOTs.add(datosOt);
			}
			
			// One DTO is added per row. When the query returns no rows, a single empty DTO is
			// still sent.
			if (dTONuevasOTs.isEmpty())
				dTONuevasOTs.add(datosOt);
			
			try {								
							
				// The whole list goes to the API in one call, with a 60000 ms connect timeout and
				// the base path taken from CenManShared. An ApiException is logged and rethrown
				// with its message in both text slots.
				OCENApi api = new OCENApi();
				ApiClient apiClient = new ApiClient();
				apiClient.setConnectTimeout(60000);
				Log.getInstance().info("2. Set apiclient");
				apiClient.setBasePath(CenManShared.getUrlWsSeos());				
				Log.getInstance().info("URL:"+CenManShared.getUrlWsSeos());
				api.setApiClient(apiClient);
				Log.getInstance().info("3. oCENCrearOTsAsync");
				api.oCENCrearOTsAsync(dTONuevasOTs);		
				Log.getInstance().info("4. Fin oCENCrearOTsAsync");
			
			} catch (ApiException apiExc) {
				apiExc.printStackTrace();
				Log.getInstance().info(
						"API Exception:" + apiExc.getLocalizedMessage());
				Log.getInstance().info("Error:" + apiExc.getMessage());
				throw new CenBusinessRuleException(-100, apiExc
						.getLocalizedMessage(), apiExc.getLocalizedMessage());

			}
			
			
		}

		
		catch (GcqsQuerySystemException e) {			
			// Query errors are logged and rethrown unchanged. The finally block then closes the
			// first query's statements and result set whether the method succeeds or fails.
			Log.getInstance().info("Error QS: " + e.getMessage());
			throw e;				
		}
		finally {
			if (querySystem1 != null) {
				querySystem1.closeStatements();
			}
			if (result != null)
				result.close();			
		}

	}
	
	/**
	 * Launches the interface named by CenManShared.getCodIntOpeDesData with one input labelled
	 * "vListaOts", a Vector holding the order id as text. The first output element must be an
	 * ArrayList of rows whose indexes are 0 order number, 1 code, 2 reason, 3 start, 4 end and 5
	 * state. When the output is missing or shaped otherwise, the result is an empty list.
	 */
	private static List obtenerDescargos(long lIdOt, CenRqHeaderData header) throws BusinessRuleException, SQLException
	{
		ArrayList inputParams = new ArrayList();
		ArrayList inputLabels = new ArrayList();
		Vector vOtParam = new Vector();
		UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDescargo pDescargo = null;
		List<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDescargo> lstDescargos = new ArrayList<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDescargo>();
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		
		vOtParam.add(String.valueOf(lIdOt));
		inputLabels.add("vListaOts");
		inputParams.add(vOtParam);
	
		Log.getInstance().info("Llamando a interfaz: "+ CenManShared.getCodIntOpeDesData());
		ArrayList outputData = CenBdiInterfaceLaunchHelper
		.launchInterface(header, CenManShared.getCodIntOpeDesData(), inputParams,
				inputLabels);
		
		if (outputData != null && !outputData.isEmpty()) {

			Object obj = outputData.get(0);
			if (obj != null && obj instanceof ArrayList) {
				ArrayList arrLstReturn = (ArrayList) obj;

				if (arrLstReturn != null && !arrLstReturn.isEmpty()) {
					List vListOts = null;
					for (int i = 0; i < arrLstReturn.size(); i++) {
						List vDatosDes = (List) arrLstReturn.get(i);
						String strNumOt = (String) vDatosDes.get(0);
						long lNumOt;
						try {
							// A null or blank number becomes "" and fails to parse, so the row is
							// skipped. Surrounding spaces are trimmed, so " 123 " parses as 123.
							lNumOt = Long.parseLong(strNumOt == null ? "" : strNumOt.trim());
						} catch (NumberFormatException nfe) {
							Log.getInstance().info("Numero de OT no valido en descargo");
							continue;
						}
						// A row is kept only when an order with this NUM_OT exists; the filter is
						// built as text from the parsed long.
						vListOts = CenmanEmOrdenTrabajo.search(header.getConn()
								, "NUM_OT = " + lNumOt,
								null);
						if (!vListOts.isEmpty()) {
							pDescargo = new UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDescargo();
							// Null fields are left unset, and a date that fails to parse is only
							// logged, so the discharge is still added.
							if(vDatosDes.get(1)!=null)
								pDescargo.setCodDescargo((String)vDatosDes.get(1));
							if(vDatosDes.get(2)!=null)
								pDescargo.setMotivoDescargo((String)vDatosDes.get(2));
							if(vDatosDes.get(3)!=null)
								try {
									pDescargo.setFechaInicio(new DateTime((sdf.parse((String)vDatosDes.get(3)).getTime())));
								} catch (ParseException pe) {
									Log.getInstance().info("Error al parsear fecha:" + pe.getLocalizedMessage());
								}
							if(vDatosDes.get(4)!=null)
								try {
									pDescargo.setFechaFin(new DateTime((sdf.parse((String)vDatosDes.get(4)).getTime())));
								} catch (ParseException pe) {
									Log.getInstance().info("Error al parsear fecha:" + pe.getLocalizedMessage());
								}
							if(vDatosDes.get(5)!=null)
								pDescargo.setEstado((String)vDatosDes.get(5));
							
							lstDescargos.add(pDescargo);
						}
					}
				}
			}
		}
		return lstDescargos;
	}
	
	
	
	/**
	 * Posts grant_type=password with the username, password and client id as a UTF-8 form. It
	 * returns the access_token value, or null when the response map lacks it, and transport errors
	 * become CenBusinessRuleException -100.
	 */
	public static String obtenerToken(String strUrl, String strUserName, String strPassword, String strClientId, 
			CenRqHeaderData header) throws CenBusinessRuleException{
		
	
		HttpPost post = new HttpPost(strUrl);
		Map<String, String> map = new HashMap<String, String>();
		List<BasicNameValuePair> parametersBody = new ArrayList<BasicNameValuePair>();
		parametersBody.add(new BasicNameValuePair(GRANT_TYPE, "password"));
		parametersBody.add(new BasicNameValuePair(USER_NAME, strUserName));
		parametersBody.add(new BasicNameValuePair(PASSWORD, strPassword));
		parametersBody.add(new BasicNameValuePair(CLIENT_ID, strClientId));
		
		Log.getInstance().info("Llamando obtener token");
		
		CloseableHttpClient client = HttpClientBuilder.create().build();
		HttpResponse response = null;
		String accessToken = null;
		try {
			post.setEntity(new UrlEncodedFormEntity(parametersBody, "UTF-8"));
			response = client.execute(post);
			int nStatusCode = response.getStatusLine().getStatusCode();			
			// The token comes only from the map handleResponse builds from the body, so the result
			// depends on the body's content type and keys.
			map = handleResponse(response, header);	
			accessToken = map.get(ACCESS_TOKEN);
			Log.getInstance().info("Token Obtenido:" + (accessToken != null));
			return accessToken;
		} catch (ClientProtocolException e) {
			Log.getInstance().info("Error:" + e.getLocalizedMessage());
			throw new CenBusinessRuleException(-100, e.getMessage(), e
					.getMessage());
		} catch (IOException e) {
			Log.getInstance().info("Error:" + e.getLocalizedMessage());
			throw new CenBusinessRuleException(-100, e.getMessage(), e
					.getMessage());
		}	
		
	}
	
	
	
	/**
	 * The checks use contains, so a value such as "application/json; charset=utf-8" still selects
	 * JSON. Any other type raises the ERROR_URL message from the header's bundle.
	 */
	public static Map handleResponse(HttpResponse response, 
			CenRqHeaderData header)
			throws CenBusinessRuleException {
		
		// Without a content type header the response is treated as JSON
		String contentType = JSON_CONTENT;
		if (response.getEntity().getContentType() !=null)
			contentType = response.getEntity().getContentType().getValue();

		if (contentType.contains(JSON_CONTENT)) {
			return handleJsonResponse(response);
		} else if (contentType.contains(URL_ENC_CONTENT)) {
			return handleURLEncodedResponse(response);
		} else {
			throw new CenBusinessRuleException(-100,  header.getErrBundle().getString(ERROR_URL), header.getErrBundle().getString(ERROR_URL));
		}
	}
	
	/**
	 * The whole body is parsed as JSON and cast to a map. Any failure, including a body that is
	 * not a JSON object, becomes CenBusinessRuleException -100, and only the keys are logged,
	 * never the values.
	 */
	public static Map handleJsonResponse(HttpResponse response)
	throws CenBusinessRuleException {

		JSONParser parser = new JSONParser();		
		Map<String, String> oauthLoginResp = null;
		try {
			oauthLoginResp = (Map<String, String>) parser
					.parse(EntityUtils.toString(response.getEntity()));
		} catch (org.apache.http.ParseException e) {
			throw new CenBusinessRuleException(-100, e.getMessage(), e
					.getMessage());
		} catch (IOException e) {
			throw new CenBusinessRuleException(-100, e.getMessage(), e
					.getMessage());
		} catch (Exception e) {
			throw new CenBusinessRuleException(-100, e.getMessage(), e
					.getMessage());
		}
		
		Log.getInstance().info("********** Response Received **********");
		for (Map.Entry<String, String> entry : oauthLoginResp.entrySet()) {
			Log.getInstance().info(
					String.format("  %s", entry.getKey()));
		}
		return oauthLoginResp;
	}
	
	/**
	 * Returns the value of the first header whose name matches without regard to case, or null
	 * when none matches or the array is null.
	 */
	private static String getHeader(Header[] headers, String name) {
		String header = null;		
		if (headers != null){
			for (Header h : headers) {
				if (h.getName().equalsIgnoreCase(name)) {
					header = h.getValue();
					break;
				}
			}		
		}
		return header;
	}
	
	
	/**
	 * Decodes the body as UTF-8 name=value pairs into a HashMap, so when a name repeats, the later
	 * value replaces the earlier one. Only names are logged.
	 */
	private static Map handleURLEncodedResponse(HttpResponse response) throws CenBusinessRuleException {
		
		Map<String, Charset> map = Charset.availableCharsets();
		Map<String, String> oauthResponse = new HashMap<String, String>();
		Set<Map.Entry<String, Charset>> set = map.entrySet();
		Charset charset = null;
		
		HttpEntity entity = response.getEntity();
		Log.getInstance().info("********** Response Received **********");
		// Logs every charset name the JVM offers and keeps the UTF-8 entry, while parsing below
		// calls Charset.forName directly.
		for (Map.Entry<String, Charset> entry : set) {
			Log.getInstance().info(String.format("  %s = %s", entry.getKey(),
					entry.getValue()));
			if (entry.getKey().equalsIgnoreCase("UTF-8"))
				charset = entry.getValue();
		}
		
		try {	
			List<NameValuePair> list = URLEncodedUtils.parse(EntityUtils
					.toString(entity), Charset.forName("UTF-8"));
			for (NameValuePair pair : list) {
				Log.getInstance().info(String.format("  %s",
						pair.getName()));

				oauthResponse.put(pair.getName(), pair.getValue());

			}		
			return oauthResponse;
		} catch (IOException e) {
			Log.getInstance().info("Error:" + e.getLocalizedMessage());
			throw new CenBusinessRuleException(-100, e.getMessage(), e
					.getMessage());
		}
	}

}
