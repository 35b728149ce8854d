/*
 * Sends a work order's state change to an external web service over HTTP, after first getting a
 * bearer token from a token endpoint. sendWorkOrderStatus builds a JSON filter from the order's
 * external number, executing service and state code, then calls obtenerToken, then passes the URL
 * and headers to callService as a GET. obtenerToken sends a Basic-authorized POST through a helper
 * reached by reflection and reads access_token from the JSON reply. callService opens the
 * connection, applies the header table and returns the response body only for HTTP 200. Flags,
 * URLs, credentials and the list of notice states all come from CenManShared.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.util.log.Log;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.IOUtils;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class CenManEmCoWsItowerHelper 
{
	
    /**
     * JSON key read from the token reply; when it is absent the returned token stays empty.
     */
    private static final String _TOKEN = "access_token";
    /**
     * Header name whose value is masked as **** in every header log line of this class.
     */
    private static final String _AUTH_HEADER = "Authorization";
    /**
     * Class name loaded with Class.forName to build the reflective parameter-type array in
     * obtenerToken.
     */
    private static final String _STRING_CLASS = "java.lang.String";
	// ---------------------------------------------------------------------------
	// Public Methods 
	// ---------------------------------------------------------------------------

	/**
	 * Método que ejecuta el envío del cambio de estado de una orden de trabajo a través de un 
	 * servicio Web.
	 * 
	 * @pre vListaOts != null
	 * @param vListaOts. Conjunto de ots a las que se realizará el cambio de estado.
	 * @throws CenBusinessRuleException. Excepción de negocio. 
	 */
	public static void sendWorkOrderStatus(List<CenmanEmOrdenTrabajo> vListaOts)
        throws CenBusinessRuleException 
    {
		// Orders are sent one by one, so a CenBusinessRuleException from any order propagates and
		// leaves the later ones unsent; null entries are passed on and skipped by the single-order
		// method.
		long lTam = vListaOts.size();
		CenmanEmOrdenTrabajo pOT = null;
		
		for ( int i = 0 ; i < lTam ; i++ )
		{
			pOT = vListaOts.get(i);
			sendWorkOrderStatus( pOT );
		}		
	}

	
	/**
	 * Método que ejecuta el envío del cambio de estado de una orden de trabajo a través de un 
	 * servicio Web.
	 * 
	 * @param pOT. Orden de trabajo a la que se realizará el cambio de estado.
	 * @throws CenBusinessRuleException. Excepción de negocio. 
	 */
	public static void sendWorkOrderStatus(CenmanEmOrdenTrabajo pOT)
        throws CenBusinessRuleException 
    {
        final String _FUNCION = "GET";
		StringBuffer strBuffParam = new StringBuffer(120);
		Hashtable<String, String> htHeaders = new Hashtable<String, String>();
		String strHeaderToken;
		String strToken;
        htHeaders.put("Accept", "application/json");

		// Query prefix; the JSON filter built below is appended as is after filter=. For example,
		// external number INC12345, service S01 and state X give
		// ?traduce=true&valida=false&filter={"COENTID":12345,"INGRTREN":"S01","INESTAEN":"X"}.
		strBuffParam.append("?traduce=true&valida=false&filter=");
		
		if ( CenManShared.getMANCallCoExternoItower() && pOT != null )
		    Log.getInstance().info("sendWorkOrderStatus: Estado ot:"+ pOT.getCodEstado() + " Valor Constante: " + CenManShared.getMANItowerEstadosAviso());

		// Nothing is sent unless the external call flag is on, the order is non-null and its state
		// code is one of the configured notice states.
		if ( CenManShared.getMANCallCoExternoItower() && pOT != null && CenManShared.getMANItowerEstadosAviso().contains(pOT.getCodEstado()) )
		{	
			strBuffParam.append("{\"COENTID\":");
            
			// The INC prefix is stripped, so COENTID is written as an unquoted number; with no
			// external number the value is left empty.
			if (!pOT.isNullNumOtExterno())
			    strBuffParam.append(pOT.getNumOtExterno().replace("INC", ""));
            else
                strBuffParam.append("");
			
			strBuffParam.append(",\"INGRTREN\":\"");
            
			if (!pOT.isNullCodServEjec())
				strBuffParam.append(pOT.getCodServEjec());
			else
                strBuffParam.append("");
			
			strBuffParam.append("\",\"INESTAEN\":\"");
			strBuffParam.append(pOT.getCodEstado());
			strBuffParam.append("\"}");

            // A new token is requested for each order; if obtenerToken yields an empty string, the
            // header becomes just "Bearer ".
            strToken = obtenerToken( CenManShared.getMANItowerUserCoServ(), CenManShared.getMANItowerPasswdCoServ() );
            
            strHeaderToken = "Bearer " + strToken;
		    htHeaders.put(_AUTH_HEADER, strHeaderToken);
		    
		    String strUrl = CenManShared.getMANUrlItowerWsCoExterno() + strBuffParam.toString();
		    
		    // The body returned by callService is not used, so HTTP and I/O failures here only
		    // show up in the log.
		    callService(strUrl, _FUNCION, htHeaders, null);
		}
	}

	/**
	 * Método que obtiene el token de login para su uso en los servicios Web.
	 * 
	 * @return strToken El token

	 * @throws CenBusinessRuleException. Excepción de negocio. 
	 */
	public static String obtenerToken(String strUser, String strPwd)
		throws CenBusinessRuleException {

		// strToken starts empty, so any failure to reach or read the token service returns ""
		// rather than null.
		String strToken = "", strUrl = "", strRetorno = null;
		JSONParser json = new JSONParser();
		Map<String,String> jSonResp = null;
		Hashtable<String, String> htHeaders = new Hashtable<String, String>();
		String strCredentials = buildBasicAuthorizationString(strUser, strPwd);
		
        htHeaders.put(_AUTH_HEADER, strCredentials);
		htHeaders.put("Accept", "application/json");
		htHeaders.put("Content-Length", "0");

		// Hashtable key order is unspecified, so the header log lines may appear in any order.
		Enumeration htElem = htHeaders.keys();
		Object objClave = null;
		Log.getInstance().info("Mostrando datos parámetros");
		
		while (htElem.hasMoreElements()) 
		{
			objClave = htElem.nextElement();
			Log.getInstance()
				.info("Enviando cabecera:"
					+ (String) objClave
					+ " Valor:"
					+ (_AUTH_HEADER.equals(objClave) ? "****" : htHeaders.get(objClave)));
		}

		// The login user and password from configuration go in the query string, while strUser and
		// strPwd are used only for the Basic header.
		strUrl =
		CenManShared.getMANUrlItowerToken() +
		"?grant_type=password&username="
			+ CenManShared.getMANItowerUserLogin()
			+ "&password="
			+ CenManShared.getMANItowerPasswdLogin();

		// Invocar a CenManHttpsConnectionHelper.obtainStringDataFromHttpsUrl mediante reflexion
		Log.getInstance().info("Llamada obtener Token");
		ArrayList data = new ArrayList();

		try
		{
		    // The seven types must match the helper's declared signature exactly, or
		    // getDeclaredMethod throws NoSuchMethodException. The argument array lines up with
		    // them by position, with POST as the fifth argument.
		    Class[] sendDtPrmLst = {Class.forName(_STRING_CLASS), Class.forName("java.util.List"), Class.forName(_STRING_CLASS), Class.forName(_STRING_CLASS), Class.forName(_STRING_CLASS), Class.forName("java.util.Map"), Class.forName("java.util.Hashtable")};
		    Object[] sendDtArgLst = {strUrl, data, null, null, "POST", null, htHeaders};
		    
		    Method claseInvocar = Class.forName("com.cydenex.ocen.man.maint_exec.servlets7.CenManHttpsConnectionHelper").getDeclaredMethod("obtainStringDataFromHttpsUrl", sendDtPrmLst);
		
		    // A null target works because the invoked method is static.
		    strRetorno = (String)claseInvocar.invoke(null,sendDtArgLst);
        }
		catch (ClassNotFoundException cnfe)
		{
		    // Reflection failures are only logged; strRetorno stays null and the method returns
		    // the empty token.
		    Log.getInstance().info("Error 1:" + cnfe.getMessage());
		}
		catch (NoSuchMethodException nsme)
		{
		    Log.getInstance().info("Error 2:" + nsme.getMessage());
		}
		catch (InvocationTargetException ite)
		{
			Log.getInstance().info("Error 3 :" + ite.getMessage());
		}
		catch (IllegalAccessException ite)
		{
			Log.getInstance()
			.info("Error 4:" + ite.getMessage()); 
		}
		
		if ( strRetorno != null )
		{
			Log.getInstance().info("Login. Response recibida");
			
			try 
			{
				// A reply that is not valid JSON becomes a CenBusinessRuleException with code
				// -100; valid JSON without access_token returns "".
				jSonResp = (Map< String,String >) json.parse(strRetorno);
			
				if ( jSonResp.containsKey(_TOKEN) )
				{
					strToken = (String) jSonResp.get(_TOKEN);
					Log.getInstance().info("Login. Token devuelto");
				}		
			} 
			catch (ParseException ex) 
			{
				throw new CenBusinessRuleException(-100, ex.getMessage(), ex.getMessage() );  
			}    
		}			
		return strToken;
	}

	/**
	 * Método que construye el Header de autorización Basic necesaria para la base64 para realizar
	 * las llamadas a los servicios Web.
	 * 
	 * @return strCredentials. String con las credenciales para autorización básica.
	 */
	private static String buildBasicAuthorizationString(String strUserName, String strPasswd) {

		String strCredentials;
		Base64 base64 = new Base64();

		// For example, user a and password b give "a:b", which is encoded as YTpi, so the method
		// returns "Basic YTpi"; getBytes uses the platform default charset.
		strCredentials = strUserName + ":" + strPasswd;
		strCredentials = base64.encodeToString(strCredentials.getBytes());
		strCredentials = "Basic " + strCredentials;

		return strCredentials;
	}

	/**
	 * Returns the body text on HTTP 200 and null for any other status or an I/O error; these
	 * errors are logged and never thrown to the caller.
	 */
	public static String callService(
		String strUrl,
		String strMethod,
		Hashtable<String, String> htHeader,
		String strXml) 
    {
		Enumeration htElem = htHeader.keys();
		Object objClave = null;
		String strRetorno = null;

		URL url = null;
		try 
		{
			url = new URL(strUrl);
		} 
		catch (MalformedURLException exception) 
		{
			Log.getInstance().info("Error:" + exception.getMessage());
		}

		HttpURLConnection httpURLConnection = null;
		DataOutputStream dataOutputStream = null;

		try {
			httpURLConnection = (HttpURLConnection)url.openConnection();

			// Set before the caller's headers, so a Content-Type entry in htHeader replaces it.
			httpURLConnection.setRequestProperty(
				"Content-Type",
				"application/x-www-form-urlencoded");
			httpURLConnection.setRequestMethod(strMethod);

			while (htElem.hasMoreElements()) {
				objClave = htElem.nextElement();
				httpURLConnection.setRequestProperty(
					(String) objClave,
					(String) htHeader.get(objClave));

				Log.getInstance()
					.info(
						"Enviando cabecera:"
							+ (String) objClave
							+ " Valor:"
							+ (_AUTH_HEADER.equals(objClave) ? "****" : htHeader.get(objClave)));
			}

			Log.getInstance().info("Llamando a URL:" + strUrl);

			httpURLConnection.setDoInput(true);
			// Only non-GET requests open an output stream; a POST with a null strXml sends an
			// empty body.
			if (!"GET".equals(strMethod)) {
				httpURLConnection.setDoOutput(true);
				dataOutputStream =
					new DataOutputStream(httpURLConnection.getOutputStream());
			}
			//Enviar xml

			if (strXml != null && dataOutputStream != null) {
				dataOutputStream.write(strXml.getBytes());
			}

			// comprobacion codigo respuesta
			int responseCode = httpURLConnection.getResponseCode();
			Log.getInstance().info("Response code:" + responseCode);
			// Any status other than 200, including other 2xx codes, leaves the result null.
			if (responseCode == HttpURLConnection.HTTP_OK) {
				//Ok
				InputStream inputStr = httpURLConnection.getInputStream();
				// Falls back to UTF-8 when the server sends no Content-Encoding.
				String encoding =
					httpURLConnection.getContentEncoding() == null
						? "UTF-8"
						: httpURLConnection.getContentEncoding();
				strRetorno = IOUtils.toString(inputStr, encoding);
				Log.getInstance().info("Respuesta recibida");
			} 
			else 
			{
				//Error
				Log.getInstance().info("Repuesta error:" + httpURLConnection.getResponseMessage());
			}
		} 
		catch (IOException exception) 
		{
			Log.getInstance().info("Error E/S:" + exception.getMessage());
		} 
		finally 
		{
			// The stream is flushed and closed after the response has been read, and the
			// connection is then released with disconnect.
			if (dataOutputStream != null)
				try 
				{
					dataOutputStream.flush();
					dataOutputStream.close();
				}
				catch (IOException exception) 
				{
					Log.getInstance().info("Error E/S:" + exception.getMessage());
				}
			
			if (httpURLConnection != null)
				httpURLConnection.disconnect();
		}
		
		return strRetorno;
	}
		
}
