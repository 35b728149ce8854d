/*
 * Builds new-work-order objects for a list of work orders and sends them to a remote REST API.
 * generateDataWsSeos runs a stored query over the order ids and maps each result row to an order
 * object. For each row it runs a second query for that order's stops, and calls obtenerDescargos
 * to fetch descargo rows through an interface launch. It then obtains an access token with
 * obtenerToken, an OAuth password-grant POST whose reply handleResponse parses as JSON or as
 * URL-encoded form data. Finally it hands the token, base path and order list to the API client.
 * All database work runs on the connection carried by the request header.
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

	private static final String GRANT_TYPE = "grant_type";
	private static final String CLIENT_SECRET = "client_secret";
	private static final String ACCESS_TOKEN = "access_token";
	private static final String JSON_CONTENT = "application/json";
	private static final String URL_ENC_CONTENT = "application/x-www-form-urlencoded";
	private static final String USER_NAME = "username";
	private static final String PASSWORD = "password";
	private static final String ERROR_URL = "ErrorUrlV10";
	
	/**
	  * 
	  * @param vListaOts 
	  * @param header 
	  * @throws SQLException 
	  * @throws BusinessRuleException 
	*/
	public static void generateDataWsSeos(ArrayList vListaOts,
			CenRqHeaderData header) throws BusinessRuleException, SQLException, GcqsQuerySystemException
	{
		// Gcqs
		GcqsQuerySystem querySystem = null;
		Hashtable otsTabl = new Hashtable();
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
	    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		// Takes one id string per order, from getIdOt, in list order. The id array is then nested
		// as the single argument inside aux and vArguments, the form passed to GcqsQuerySystem
		// below.
		String[] strParam = new String[vListaOts.size()];
		String[] strParamParadas = new String[1];
		List<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDescargo> listaDescargos = null;
		for(int i = 0; i < vListaOts.size(); i++) {
			strParam[i] = String.valueOf(((CenmanEmOrdenTrabajo)vListaOts.get(i)).getIdOt());
			Log.getInstance().info("Ot a enviar a SEOS:" + strParam[i]);
		}
		// An empty list would otherwise give a zero-length array, so the query is given the single
		// id "0" instead.
		if (vListaOts.isEmpty())
		{
			strParam = new String[1];
			strParam[0] = "0";
		}
		aux.addElement(strParam);
		vArguments.addElement(aux);
		try {
			// The query runs under the user, profile, language and country of the request header.
			// Its statements and the result set are closed in the finally block at the end,
			// whether or not sending succeeds.
			querySystem = new GcqsQuerySystem(strMethod, vArguments,
					header.getUser().getId(), header.getUser()
							.getName(), header.getProfile().getId(),
					header.getLanguage().getLanguageCode(), header
							.getCountry().getCountryCode());
			querySystem.setConnection(header.getConn());
			querySystem.execute();
			result = querySystem.getResultSet(strQuery);
			dTONuevasOTs = new ArrayList<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT>();
			// This first object is kept as a fallback. If the query returns no rows, it is the
			// object added after the loop.
			UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT datosOt = 
					new UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT();
			List<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosParada> listaParadas = 
					new ArrayList<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosParada>();
			UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosParada pParada = null;
			while(result.next())
			{
				// A fresh object and stop list are made per row, so rows share no state. Columns
				// are read by position, so the query's column order must stay in step with these
				// indexes. For example, column 1 is the order number and column 23 is the key
				// reused for the stops and descargo lookups.
				datosOt = new UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDTONuevaOT();
				listaParadas = new ArrayList<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosParada>();
				// Tag CodAgrupacion
				datosOt.setCodAgrupacion(result.getString(4));					
				// Tag CodAtribuible
				datosOt.codAtribuible(result.getString(5));	
				// Tag CodCondOperacion
				datosOt.setCodCondOperacion(result.getString(7));
				// Tag CodContratita
				datosOt.codContratista(result.getString(19));
				// Tag CodContrato
				datosOt.codContrato(result.getString(21));
				// Tag CodFallo
				datosOt.setCodFallo(result.getString(10));
				// Tag CodFuncional
				datosOt.setCodFuncional(result.getString(3));
				// Tag CodPrioridad
				datosOt.setCodPrioridad(result.getString(9));
				// Tag CodTipoTrabajo
				datosOt.setCodTipoTrabajo(result.getString(6));
				// Tag DesContratista
				datosOt.setDesContratista(result.getString(20));
				// Tag DESContrato
				datosOt.setDESContrato(result.getString(22));
				// Tag DescrpcionOT
				datosOt.setDescripcionOT(result.getString(2));
				// Tag DESMotivoOT
				datosOt.setDESMotivoOT(result.getString(14));
				// Tag desEstadoOT
				datosOt.dESEstadoOT(result.getString(13));
				// All three dates share one try block. A parse failure on column 16 is logged and
				// also skips columns 17 and 18, while the row keeps its other fields and is still
				// sent. The strings must match dd/MM/yyyy HH:mm:ss.
				try
				{
					// Tag FechaGeneracionOT
					datosOt.setFechaGeneracionOT(new DateTime(sdf.parse(result.getString(16)).getTime()));
					// The planned start and end dates are optional and are parsed only when the
					// column is not null.
					if (result.getString(17) != null)
					{
						// Tag FechaPrevInicio
						datosOt.setFechaPrevInicio(new DateTime(sdf.parse(result.getString(17)).getTime()));
					}
					if (result.getString(18) != null)
					{
						// Tag FechaPrevFin
						datosOt.setFechaPrevFinal(new DateTime(sdf.parse(result.getString(18)).getTime()));
					}
				}
				catch(ParseException ex)
				{
					Log.getInstance().info("Error parsear fecha:" + ex.getLocalizedMessage());
				}
				// Tag FLGProgramado
				datosOt.fLGProgramado(result.getInt(12));
				// Tag NumOt
				datosOt.setNumOT(result.getInt(1));	
				// The column is checked as a string first because getInt returns 0 for SQL NULL,
				// which would otherwise be sent as a real number.
				if (result.getString(11) != null)
				{
					// Tag NumOTTecnologo
					datosOt.setNumOTTecnologo(result.getInt(11));	
				}
				// Tag Solicitante
				datosOt.setSolicitante(result.getString(5));
				// Tag YearMTOPrev
				datosOt.setYearMTOPrev(result.getInt(15));
				// One single-element parameter array is reused for every row. Its value is
				// overwritten with column 23 before each stops query, and that query runs to
				// completion before the next row is read.
				strParamParadas[0] = result.getString(23);
				auxPar = new Vector();
				vArgumentsParadas = new Vector();
				auxPar.addElement(strParamParadas);
				vArgumentsParadas.addElement(auxPar);
				GcqsQuerySystem querySystemStops = new GcqsQuerySystem(strMethodStops, vArgumentsParadas,
						header.getUser().getId(), header.getUser()
								.getName(), header.getProfile().getId(),
						header.getLanguage().getLanguageCode(), header
								.getCountry().getCountryCode());
				// The statements of each per-row stops query are closed in finally even if reading
				// fails, so one query system is opened and closed per order row.
				try {
				querySystemStops.setConnection(header.getConn());
				querySystemStops.execute();
				resultParadas = querySystemStops.getResultSet(strQueryStops);
				while (resultParadas.next())
				{
					// Tag Parada
					pParada = new UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosParada();
					pParada.setCodFuncional(resultParadas.getString(3));
					// Each stop keeps the functional code and the start and end dates from columns
					// 3 to 5 of the stops query.
					pParada.setFechaInicio(new DateTime(resultParadas.getDate(4).getTime()));
					pParada.setFechaFin(new DateTime(resultParadas.getDate(5).getTime()));
					listaParadas.add(pParada);
				}
				} finally {
					querySystemStops.closeStatements();
				}
				datosOt.setListaParadas(listaParadas);

				// Tag Descargos
				listaDescargos = obtenerDescargos(result.getLong(23),
						header);
				datosOt.setListaDescargos(listaDescargos);
				dTONuevasOTs.add(datosOt);
			}
			// When the main query returned no rows, the empty fallback object is added, so the
			// list passed to the API is never empty.
			if (dTONuevasOTs.isEmpty())
				dTONuevasOTs.add(datosOt);
			// The token is fetched before the base path is set and the order list is sent. An
			// ApiException is only logged, so the method returns normally and the caller is not
			// told the send failed. Exceptions from obtenerToken are not caught here and
			// propagate.
			try
			{
				OCENApi api = new OCENApi(); 
				ApiClient apiClient = new ApiClient();
		    	Log.getInstance().info("1. Antes obtener token");
				apiClient.setAccessToken(obtenerToken(CenManShared.getUrlTokenSeos(),
				CenManShared.getUserWsSeos(),
				CenManShared.getPasswordWsSeos(),
				CenManShared.getClientIdSeos(), header));
				Log.getInstance().info("2. Set apiclient");
		    	apiClient.setBasePath(CenManShared.getUrlWsSeos());
		    	api.setApiClient(apiClient);
				Log.getInstance().info("3. oCENCrearOTsAsync");
		    	api.oCENCrearOTsAsync(dTONuevasOTs);
			}
	        catch (ApiException apiExc) {
	            Log.getInstance().info("API Exception:"+ apiExc.getLocalizedMessage());
	            Log.getInstance().info("Error:"+ apiExc.getMessage());
	        }
		} 
		catch (GcqsQuerySystemException e) {
			// Query-system errors are logged and rethrown unchanged, and the finally block still
			// closes the main statements and result set.
			Log.getInstance().info("Error QS: " + e.getMessage());
			throw e;
		} finally {
			if (querySystem != null) {
				querySystem.closeStatements();
			}
			if (result != null) {
				result.close();
			}
		}
	}
	
	/**
	 * obtenerDescargos
	 * @param lIdOt
	 * @param header
	 * @return lista de descargos
	 * @throws SQLException 
	 * @throws BusinessRuleException 
	 */	
	private static List obtenerDescargos(long lIdOt, CenRqHeaderData header)
	        throws BusinessRuleException, SQLException {
		// The order id is passed as the only element of a Vector labelled "vListaOts", the single
		// input to the interface named by getCodIntOpeDesData. The method returns an empty list
		// when the output is null or empty, or when its first element is not a list.
		ArrayList inputParams = new ArrayList();
		ArrayList inputLabels = new ArrayList();
		Vector vOtParam = new Vector();
		UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDescargo pDescargo = null;
		List<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDescargo> lstDescargos =
				new ArrayList<UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDescargo>();
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		vOtParam.add(String.valueOf(lIdOt));
		inputLabels.add("vListaOts");
		inputParams.add(vOtParam);
		Log.getInstance().info("Llamando a interfaz: " + CenManShared.getCodIntOpeDesData());
		ArrayList outputData = CenBdiInterfaceLaunchHelper
				.launchInterface(header, CenManShared.getCodIntOpeDesData(), inputParams,
						inputLabels);
		if (outputData != null && !outputData.isEmpty()) {
			// Only the first output element is read. It holds a list of rows, each a list whose
			// index 0 is the order number; indexes 1 to 5 feed setCodDescargo, setMotivoDescargo,
			// setFechaInicio, setFechaFin and setEstado.
			Object obj = outputData.get(0);
			if (obj != null && obj instanceof ArrayList) {
				ArrayList arrLstReturn = (ArrayList) obj;
				if (!arrLstReturn.isEmpty()) {
					for (int i = 0; i < arrLstReturn.size(); i++) {
						List vDatosDes = (List) arrLstReturn.get(i);
						String strNumOt = (String) vDatosDes.get(0);
						// Only numeric values are put into the search condition
						if (strNumOt == null || !strNumOt.trim().matches("-?\\d+")) {
							continue;
						}
						// The trimmed number goes straight into the condition, so " 42 " becomes
						// NUM_OT = 42, while "42A" or null was skipped above. A row becomes a
						// descargo only when this search finds at least one order, so rows for
						// unknown orders are dropped.
						List vListOts = CenmanEmOrdenTrabajo.search(
								header.getConn(), "NUM_OT = " + strNumOt.trim(),
								null);
						if (!vListOts.isEmpty()) {
							pDescargo = new UnatecGNFRSEOSTrabajosWebApiCommonDTOV1TrabajosDescargo();
							if (vDatosDes.get(1) != null)
							{
								pDescargo.setCodDescargo((String)vDatosDes.get(1));
							}
							if (vDatosDes.get(2) != null)
							{
								pDescargo.setMotivoDescargo((String)vDatosDes.get(2));
							}
							if (vDatosDes.get(3) != null)
							{
								// A date that fails to parse is logged and left unset, and the
								// descargo is still added with its other fields. The same applies
								// to the end date below.
								try
								{
									pDescargo.setFechaInicio(new DateTime(sdf.parse((String)vDatosDes.get(3)).getTime()));
								}
								catch(ParseException pe)
								{
									Log.getInstance().info("Error al parsear fecha:" + pe.getLocalizedMessage());
								}
							}
							if (vDatosDes.get(4) != null)
							{
								try
								{
									pDescargo.setFechaFin(new DateTime(sdf.parse((String)vDatosDes.get(4)).getTime()));
								}
								catch(ParseException pe)
								{
									Log.getInstance().info("Error al parsear fecha:" + pe.getLocalizedMessage());
								}
							}
							if (vDatosDes.get(5) != null)
							{
								pDescargo.setEstado((String)vDatosDes.get(5));
							}
							lstDescargos.add(pDescargo);
						}
					}
				}
			}
		}
		return lstDescargos;
	}
	
	
    private static String obtenerToken(String strUrl,
		    				   String strUserName,
							   String strPassword,
		    		 	  	   String strClientId,
		    		           CenRqHeaderData header) throws CenBusinessRuleException 
    {
        // Builds an OAuth password-grant form with grant_type=password, username, password and
        // client_id, sent as a UTF-8 URL-encoded body. A new HTTP client is built on each call.
        HttpPost post = new HttpPost(strUrl);
        Map<String, String> oauthLoginResp=new HashMap<String, String>();
        final List<BasicNameValuePair> parametersBody = new ArrayList<BasicNameValuePair>();
        parametersBody.add(new BasicNameValuePair(GRANT_TYPE, "password"));
        parametersBody.add(new BasicNameValuePair(USER_NAME, strUserName));
        parametersBody.add(new BasicNameValuePair(PASSWORD, strPassword));
        parametersBody.add(new BasicNameValuePair(CLIENT_ID, strClientId));
        Log.getInstance().info("Llamando obtener token");
		CloseableHttpClient client = HttpClientBuilder.create().build();
		HttpResponse response = null;
	    String accessToken = null;
	    try
	    {
	    	post.setEntity(new UrlEncodedFormEntity(parametersBody, "UTF-8"));
	        response = client.execute(post);
	    	response.getStatusLine().getStatusCode();
	        // The reply is parsed according to its content type, and the token is read from the
	        // access_token key. The token is null when the key is missing, and only whether it
	        // exists is logged, never its value.
	        oauthLoginResp = handleResponse(response, header);
	        accessToken = oauthLoginResp.get(ACCESS_TOKEN);
	        Log.getInstance().info("Token Obtenido:" + (accessToken != null));
	        return accessToken;
	    } 	
	    catch(ClientProtocolException e)
	    {
            // Protocol and I/O failures are rethrown as CenBusinessRuleException with code -100,
            // using the exception message for both texts.
            Log.getInstance().info("Error:"+e.getLocalizedMessage());
	    	throw new CenBusinessRuleException(-100,e.getMessage(),e.getMessage());
	    } catch(IOException e)
	    {
            Log.getInstance().info("Error:"+e.getLocalizedMessage());
	    	throw new CenBusinessRuleException(-100,e.getMessage(),e.getMessage());
	    }
    }
    
    /**
     *
     * @param response
     * @throws CenBusinessRuleException
     */
    public static Map handleResponse(HttpResponse response,
    		                          CenRqHeaderData header) throws CenBusinessRuleException {
    	// A reply without a Content-Type header is treated as JSON. Matching uses contains, so a
    	// value such as "application/json; charset=UTF-8" still selects the JSON parser. Any other
    	// type throws with the ErrorUrlV10 text from the header's error bundle.
    	String contentType = JSON_CONTENT;
        if (response.getEntity().getContentType() != null) {
            contentType = response.getEntity().getContentType().getValue();
        }
        if (contentType.contains(JSON_CONTENT)) {
            return handleJsonResponse(response);
        }
        if (contentType.contains(URL_ENC_CONTENT)) {
            return handleURLEncodedResponse(response);
        }
        throw new CenBusinessRuleException(-100,
        		header.getErrBundle().getString(ERROR_URL),
        		header.getErrBundle().getString(ERROR_URL));
    }

    /**
     *
     * @param response
     * @throws CenBusinessRuleException
     */
    public static Map handleJsonResponse(HttpResponse response) throws CenBusinessRuleException {
        Map<String, String> oauthLoginResp = null;
        try {
        	// Reads the whole body as a string and parses it with json-simple. A body that is not
        	// a JSON object fails the Map cast inside this try, so every failure here ends as
        	// CenBusinessRuleException -100.
        	oauthLoginResp = (Map) (new JSONParser().parse(EntityUtils.toString(response.getEntity())));
        } 
        catch(org.apache.http.ParseException e)
        {
        	throw new CenBusinessRuleException(-100,e.getMessage(),e.getMessage());
        }
        catch(IOException e)
        {
        	throw new CenBusinessRuleException(-100,e.getMessage(),e.getMessage());
        }
        catch(Exception e)
        {
        	throw new CenBusinessRuleException(-100,e.getMessage(),e.getMessage());
        }
        // Only key names are logged, so values such as the token itself stay out of the log.
        Log.getInstance().info("********** Response Received **********");
        for (Map.Entry<String, String> entry : oauthLoginResp.entrySet()) {
        	Log.getInstance().info(String.format("  %s", entry.getKey()));
        }
        return oauthLoginResp;
    }

    /**
     * Returns the value of the first header whose name matches, ignoring case. It returns null
     * when the array is null or no header matches.
     */
    private static String getHeader(Header[] headers, String name) {
        String header = null;
        if (headers != null) {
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
    *
    * @param response
    * @throws CenBusinessRuleException
    */
   private static Map handleURLEncodedResponse(HttpResponse response) throws CenBusinessRuleException {
	   // Walks every charset the JVM offers, logging each name and keeping the UTF-8 entry. The
	   // body itself is decoded with Charset.forName("UTF-8") below.
	   Map<String, Charset> map = Charset.availableCharsets();
	   Map<String, String> oauthResponse = new HashMap<String, String>();
	   Set<Map.Entry<String, Charset>> set = map.entrySet();
	   Charset charset = null;
	   
       HttpEntity entity = response.getEntity();
       
       Log.getInstance().info("********** Response Received **********");
       for (Map.Entry<String, Charset> entry : set) {
           Log.getInstance().info(String.format("  %s = %s", entry.getKey(), entry.getValue()));
           if (entry.getKey().equalsIgnoreCase("UTF-8"))
           {
        	   charset = entry.getValue();
           }
       }
       
       try {
	       // Each name=value pair of the body is stored under its name, and only names are logged.
	       // When a name repeats, the later value replaces the earlier one in the HashMap.
	       List<NameValuePair> list = URLEncodedUtils.parse(EntityUtils.toString(entity), Charset.forName("UTF-8"));
	       for (NameValuePair pair : list) 
		   {
		       Log.getInstance().info(String.format("  %s", pair.getName()));
		       oauthResponse.put(pair.getName(), pair.getValue());
		   }
	       return oauthResponse;
       } catch (IOException e)
       {
           Log.getInstance().info("Error:"+e.getLocalizedMessage());
	   	   throw new CenBusinessRuleException(-100,e.getMessage(),e.getMessage());
       }
   }
}
