package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.util.log.Log;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.IOUtils;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Clase que implementa la funcionalidad para mandar informaciones a Itower
 */
public class CenManEmCoWsItowerHelper {

	private static final String _TOKEN = "access_token";
	private static final String _AUTH_HEADER = "Authorization";

	/**
	 * The entries are sent in list order. An exception from one entry stops the rest. vListaOts
	 * must not be null.
	 */
	public static void sendWorkOrderStatus(List<CenmanEmOrdenTrabajo> vListaOts) 
			throws CenBusinessRuleException {	
	   	CenmanEmOrdenTrabajo pOT = null;  
	   	long lTam = vListaOts.size();
	   	
	   	for (int i=0; i<lTam; i++) {
	   		pOT = (CenmanEmOrdenTrabajo)vListaOts.get(i);
	   		// Llamar a la version Sin Lista	
	   		sendWorkOrderStatus(pOT);
	   	}
	}
	
	/**
	 * Envia los datos de la OT al COWS
	 * @param pOT
	 * @throws CenBusinessRuleException
	 */
	public static void sendWorkOrderStatus(CenmanEmOrdenTrabajo pOT) 
			throws CenBusinessRuleException {	
		StringBuffer strBuffParam = new StringBuffer(120);
		String strToken = "";
		Hashtable<String, String> htHeaders = new Hashtable<String, String>();
	
		String strUrl = "";
		
		// El Parametro filter es como un WHERE
		strBuffParam.append("?traduce=true&valida=false&filter=");
		
		// The state is logged only when the external call is enabled and pOT is not null.
		if ((CenManShared.getMANCallCoExternoItower()) && (pOT != null)) {
			Log.getInstance().info("sendWorkOrderStatus: Estado ot:" + pOT.getCodEstado() + " Valor Constante: " + CenManShared.getMANItowerEstadosAviso());
		}
		

		
		//Si se tiene que llamar al WS Externo de ITOWER
		if ((CenManShared.getMANCallCoExternoItower()) && (pOT != null) 
		    && (CenManShared.getMANItowerEstadosAviso().contains(pOT.getCodEstado()))) {
			//Creamos el filtro. Informamos el id de la OT externa, el servicio y el estado
			strBuffParam.append("{\"COENTID\":");
			// COENTID is written without quotes. Removing "INC" turns "INC000123" into 000123.
			if (!pOT.isNullNumOtExterno()) {
				// Se quita el texto INC del numero de OT externa
				strBuffParam.append(pOT.getNumOtExterno().replace("INC",""));
			} else {
				strBuffParam.append("");				
			}
			// INGRTREN and INESTAEN are quoted values. A full parameter looks like
			// ?traduce=true&valida=false&filter={"COENTID":123,"INGRTREN":"S1","INESTAEN":"X"}.
			strBuffParam.append(",\"INGRTREN\":\"");
			if (!pOT.isNullCodServEjec()) {
				strBuffParam.append(pOT.getCodServEjec());			
			} else {
				strBuffParam.append("");
			}
			strBuffParam.append("\",\"INESTAEN\":\"");
			strBuffParam.append(pOT.getCodEstado());
			strBuffParam.append("\"}");
			
		    //Obtenemos el Token
		    strToken = obtenerToken(CenManShared.getMANItowerUserCoServ(), CenManShared.getMANItowerPasswdCoServ());
		    //Le anexamos el protocolo
		    strToken = "Bearer " + strToken;
		    
		    //Añadimos la cabecera con el token
		    htHeaders.put("Authorization", strToken);
					
			// The configured base URL is followed directly by the parameter string. The response
			// is not read, and callService never throws, so a failed notification does not stop
			// the caller.
			strUrl = CenManShared.getMANUrlItowerWsCoExterno() + strBuffParam.toString();
			callService(strUrl, "GET", htHeaders, null);
		}	
	}
	
	
	/**
	 * Pide un Token al Webservice externo
	 * @return
	 */
	private static String obtenerToken(String strUser, String strPwd) throws CenBusinessRuleException {
		// Returns "" when the call fails or the response has no access_token. A response that is
		// not JSON throws CenBusinessRuleException -100.
		String strToken = "";
		String strUrl = "";
		JSONParser json = new JSONParser();
		Map<String, String> jSonResp = null;
		Hashtable<String, String> htHeaders = new Hashtable<String, String>();
		
		// Two credential pairs are involved: UserCoServ/PasswdCoServ go in the Basic header, and
		// UserLogin/PasswdLogin go in the query as a password grant.
		String strCredentials = buildBasicAuthorizationString(strUser, strPwd);
		htHeaders.put(_AUTH_HEADER, strCredentials);
		
		strUrl = CenManShared.getMANUrlItowerToken() + "?grant_type=password&username=" +
				                 CenManShared.getMANItowerUserLogin() + "&password=" +
				                 CenManShared.getMANItowerPasswdLogin();
		
		Log.getInstance().info("Llamada obtener Token");
		String strRetorno = callService(strUrl, "POST", htHeaders, null);
		if (strRetorno != null) {
			try {
				// The cast requires a top-level JSON object, which json-simple returns as a Map.
				jSonResp = (Map<String, String>)json.parse(strRetorno);
				//Recuperamos el valor
				if (jSonResp.containsKey(_TOKEN)) {
					//Guardamos el token
					strToken = jSonResp.get(_TOKEN);
					Log.getInstance().info("Login. Token devuelto");
				}
				
			} catch (ParseException ex) {
				throw new CenBusinessRuleException(-100, ex.getMessage(), ex.getMessage());
			}
		}
		return strToken;
	}

	/**
	 * Construccion del string con Login, password
	 * @param strUserName
	 * @param strPasswd
	 * @return
	 */
	private static String buildBasicAuthorizationString(String strUserName, String strPasswd) {
		// "user:password" is Base64-encoded, for example "a:b" becomes "YTpi". getBytes uses the
		// platform default charset.
		Base64 base64 = new Base64();
		String credentials = strUserName + ":" + strPasswd;
		credentials = base64.encodeToString(credentials.getBytes());
		Log.getInstance().info("Base 64 generado");
		return "Basic " + credentials; 
	}
	
	/**
	 * Llamada a un servicio Rest
	 * @param strUrl
	 * @param strMethod
	 * @param htHeader
	 * @param strXml
	 * @return
	 */
	public static String callService(String strUrl, 
									 String strMethod,
									 Hashtable<String, String> htHeader,
				 					 String strXml) {
		// Returns the body only on HTTP 200. It returns null for a malformed URL, any other
		// status, or an IOException, and never throws.
		Enumeration htElem = htHeader.keys();
		Object objClave = null;
		String strRetorno = null;
		URL url = null;
		try {
			url = new URL(strUrl);
		} catch (MalformedURLException exception) {
			//Si la URL no es valida no se realiza la llamada
			Log.getInstance().info("Error:" + exception.getMessage());
			return strRetorno;
		}

		HttpURLConnection httpURLConnection = null;
		DataOutputStream dataOutputStream = null;

		try {
			httpURLConnection = (HttpURLConnection) url.openConnection();
			// This is set before the caller's headers, so a Content-Type entry in htHeader
			// replaces it.
			httpURLConnection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
	        httpURLConnection.setRequestMethod(strMethod);
	        
	        //Añadimos las posibles cabeceras
	        while (htElem.hasMoreElements()) {
	        	objClave = htElem.nextElement();
	        	httpURLConnection.setRequestProperty((String)objClave, htHeader.get(objClave));
	        	Log.getInstance().info("Enviando cabecera:" + (String)objClave);
	        }

			// La query puede llevar credenciales, no se registra
			int idxQuery = strUrl.indexOf('?');
			Log.getInstance().info("Llamando a URL:" + (idxQuery >= 0 ? strUrl.substring(0, idxQuery) : strUrl));
	        httpURLConnection.setDoInput(true);
	        if (!"GET".equals(strMethod)) {
	        	httpURLConnection.setDoOutput(true);
	        	dataOutputStream = new DataOutputStream (httpURLConnection.getOutputStream());
	        }
	        
	        if (strXml != null && dataOutputStream != null) {
		        //Grabamos el parametro en el cuerpo de la llamada
		        dataOutputStream.write(strXml.getBytes());
	        }
	        
			//Ejecutamos la llamada
			int responseCode = httpURLConnection.getResponseCode();
			Log.getInstance().info("Response code:" + responseCode);
			if (responseCode == 200) {
				InputStream inputStr = httpURLConnection.getInputStream();
				// When the Content-Encoding header is absent, the body is read as UTF-8.
				String encoding = httpURLConnection.getContentEncoding() == null ? "UTF-8" : httpURLConnection.getContentEncoding();
				strRetorno = IOUtils.toString(inputStr, encoding);
				Log.getInstance().info("Respuesta recibida");
			} else {
				Log.getInstance().info("Repuesta error:" + httpURLConnection.getResponseMessage());
			}
	        
		} catch (IOException exception) {
			Log.getInstance().info("Error E/S:" + exception.getMessage());
			//Si se ha producido un error sigue el proceso normal
			return strRetorno;
		} finally {
			// Close errors are only logged. disconnect always runs after the stream is closed.
			if (dataOutputStream != null) {
				try {
					dataOutputStream.flush();
					dataOutputStream.close();	
				} catch (IOException exception) {
					Log.getInstance().info("Error E/S:" + exception.getMessage());
				}
			}
			if (httpURLConnection != null) {
				httpURLConnection.disconnect();
			}
		}
		return strRetorno;
	}
}
