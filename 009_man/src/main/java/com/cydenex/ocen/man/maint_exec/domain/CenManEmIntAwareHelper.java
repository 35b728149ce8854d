package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.util.log.Log;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.IOUtils;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.xml.sax.InputSource;

/**
 * Holds no state: every public method builds its own headers and its own HTTP call. Communication
 * and parse errors are logged and come back as null, "", an empty collection or false.
 */
public class CenManEmIntAwareHelper {

	private static final String 	_INACTIVE 			= "INACTIVE";
	private static final String 	_WORK_ORDER			= "Work Order";
	private static final String 	_WORK_REQUEST		= "Work Request";
	private static final String 	_TOKEN				= "Token";
	private static final String 	_OCEN				= "Ocen";

	/**
	 * Login de conexión con AWARE
	 *
	 * @param strUser Usuario de conexión
	 * @param strPwd Password
	 * @param strDatabase Nombre de la base de datos
	 * @param strUrl Url a la que se llamará
	 * @return Un token si la conexión es correcta o vacío en caso contrario
	 */
	public String awareLogin(String strUser, String strPwd,
			String strDatabase, String strUrl)
	{
		String                  strToken   = "";
		Hashtable<String, String>         htHeaders = null;
		String                  strRetorno;
		String                  strCredentials;

		//Creación de la cabecera
		htHeaders = new Hashtable<String, String>();

		//Obtención de la cadena de credenciales
		strCredentials = buildBasicAuthorizationString(strUser, strPwd);

		//Inclusión en la cabecera de la cadena de autenticación
		htHeaders.put("Authorization", strCredentials);

		//Inclusión del nombre de la Database a la cabecera
		htHeaders.put("Database", strDatabase);

		//Llamada al método de servicio
		Log.getInstance().info("Llamada obtener Token");
		// Login sends no body. The credentials and the database name travel only in headers.
		strRetorno = callService(strUrl,"POST", htHeaders, null);

		if (strRetorno != null)
		{
			//Obtención del token
			Log.getInstance().info("Login. Token devuelto.");
			// Three outcomes reach the caller: the token text, "" when the HTTP call failed, or
			// null when the reply has no Token element under its root.
			strToken = getElementXml(_TOKEN, strRetorno);
		}

		return strToken;
	}


	/**
	 * Logout de conexión con AWARE
	 *
	 * @param strToken Token  de conexión
	 * @param strUrl Url a la que se llamará
	 * @return True si el logout es correcto, false en caso contrario
	 */
	public boolean awareLogout(String strToken, String strUrl)
	{
		// strToken must not be null, here and in the other methods that take a token.
		// Hashtable.put throws NullPointerException on a null value before any request is made.
		String                  strValor;
		boolean                 booRetorno = false;
		Hashtable<String, String>         htHeaders = null;
		String                  strRetorno;

		//Creación de la cabecera
		htHeaders = new Hashtable<String, String>();

		//Inclusión del token a la cabecera
		htHeaders.put("Token", strToken);

		//Llamada al método de servicio
		Log.getInstance().info("Llamada liberar Token");
		strRetorno = callService(strUrl,"POST", htHeaders, null);

		if (strRetorno != null)
		{
			//Tratamiento del XML devuelto
			Log.getInstance().info("Logout. Xml devuelto:" + strRetorno);

			//Obtención del token
			//Si es correcto devolverá INACTIVE
			strValor = getElementXml(_TOKEN, strRetorno);

			// The comparison is exact and case-sensitive. A reply without a Token element gives
			// null and so returns false.
			if (_INACTIVE.equals(strValor))
				booRetorno = true;
		}

		return booRetorno;
	}

	/**
	 * Obtención de órdenes de trabajo.
	 *
	 * @param strToken Token de conexión
	 * @param strUrl Url de obtención del listado de Órdenes de trabajo externas y su referencia.
	 * @return Una lista con las órdenes de trabajo y referencias externas
	 * Hashtable <clave,valor> --> <Nº OTExt,NºOT>
	 */
	@SuppressWarnings("unchecked")
	public Hashtable getWorkOrderList(String strToken, String strUrl)
	{
		// Starting with an empty table means a failed call returns an empty Hashtable, never null.
		Hashtable                         htRetorno = new Hashtable<String, String>();
		Hashtable<String, String>         htHeaders = null;
		String                  strRetorno;

		//Creación de la cabecera
		htHeaders = new Hashtable<String, String>();

		//Inclusión del token a la cabecera
		htHeaders.put(_TOKEN, strToken);

		//Inclusión del campo Work Order a la cabecera
		//Se devolverán las OT cuyo Ocen sea Work Order
		htHeaders.put(_OCEN, _WORK_ORDER);

		//Llamada al método de servicio
		strRetorno = callService(strUrl,"GET", htHeaders, null);

		if (strRetorno != null)
		{
			//Procesado del XML devuelto y construcción de la hashtable de retorno.
			//La clave será la referencia externa y el valor, nuestra OT.
			htRetorno = procesarXmlListaPms(strRetorno, "AwareWorkOrders", "AWR", "WorkOrderNumber");
		}

		return htRetorno;
	}

	/**
	 * Obtención de solicitudes de trabajo.
	 *
	 * @param strToken Token de conexión
	 * @param strUrl Url de obtención del listado de Solicitudes de trabajo externas y su información.
	 * @return Un ArrayList con las solicitudes de trabajo y su información
	 *         las entradas serán Hashtable
	 *         Hashtable<clave, valor>
	 *         <AWR, x>
	 *         <Priority, x>
	 *         <WorkType, x>
	 *         <MaintenanceGroup, x>
	 *         <OperationCondition, x>
	 *         <WorkRequestDescription, x>
	 */
	@SuppressWarnings("unchecked")
	public ArrayList getWorkRequestList (String strToken, String strUrl)
	{
		// Stays null when the HTTP call fails. When only parsing fails, procesarXmlListaSol
		// returns an empty list, so callers must handle both.
		ArrayList                        		arrLstRetorno = null;
		String[]                   			strCampos;
		Hashtable<String, String>        		htHeaders = null;
		String                 					strRetorno;

		//Creación de la cabecera
		htHeaders = new Hashtable<String, String>();

		//Inclusión del token a la cabecera
		htHeaders.put(_TOKEN, strToken);

		//Inclusión del campo WorkRequest a la cabecera
		//Se devolverán las SOT cuya Ocen sea WorkRequest
		htHeaders.put(_OCEN, _WORK_REQUEST);

		//Llamada al método de servicio
		strRetorno = callService(strUrl,"GET", htHeaders, null);

		if (strRetorno != null)
		{
			//Definición de los datos que devolverá la llamada
			strCampos = new String[6];

			strCampos[0] = "AWR";
			strCampos[1] = "Priority";
			strCampos[2] = "WorkType";
			strCampos[3] = "MaintenanceGroup";
			strCampos[4] = "OperationCondition";
			strCampos[5] = "WorkRequestDescription";

			//Procesado del XML devuelto y construcción del ArrayList de retorno.
			//Cada una de las entradas será una Hashtable con los campos y valores
			//informados por la llamada
			arrLstRetorno = procesarXmlListaSol(strRetorno, "AwareWorkOrders", strCampos);
		}

		return arrLstRetorno;
	}

	/**
	 * Notificación a Aware de creación de nuestras órdenes de trabajo.
	 *
	 * @param htWoList Contiene las órdenes de trabajo a informar.
	 * @param strToken Token de conexión
	 * @param strUrl Url del servicio de órdenes de trabajo.
	 * @return true si todo ha ido correctamente, false en caso contrario
	 */
	public boolean setWorkOrderCreated(Hashtable htWoList, String strToken, String strUrl)
	{
		boolean                                 booReturn = false;
		Hashtable<String, String>                       htHeaders = null;
		String strValor = null, strXml, strRetorno;

		//Creación de la cabecera
		htHeaders = new Hashtable<String, String>();

		//Inclusión del token a la cabecera
		htHeaders.put(_TOKEN, strToken);

		//Inclusión del campo Work Order a la cabecera
		//Se informarán las OT cuyo Ocen sea Work Order
		htHeaders.put(_OCEN, _WORK_ORDER);

		//Construcción del XML a informar.
		//htWoList contiene las OT con la estructura
		//Hashtable<clave, valor> --> Hashtable<NumOt, NumOtExterno>
		strXml = buildXmlWO(htWoList);

		//Llamada al método de servicio
		strRetorno = callService(strUrl,"PUT", htHeaders, strXml);

		if (strRetorno != null)
		{
			//Obtención del código de error
			strValor = getElementXml("ErrorCode", strRetorno);

			// Success needs an ErrorCode element that is present and empty. A missing element or
			// an unparseable response gives null, and "".equals(null) is false, so both count as
			// failure.
			if ("".equals(strValor))
				booReturn = true;
		}

		return booReturn;
	}


	/**
	 * Envio del estado de una orden de trabajo y/o de mantenimiento preventivo a Aware
	 *
	 * @param strWoNumber Nº de la orden de trabajo
	 * @param strCodStatus Código de estado de la órden de trabajo
	 * @param strAwr Referencia externa de por donde viene
	 * @param strToken Token de conexión
	 * @param strUrl Url del servicio de órdenes de trabajo.
	 * @param strPlannedStartDate Fecha prevista de inicio
	 * @param strPlannedEndDate Fecha prevista de finalización
	 * @param booFromRequest true si la OT proviene de una solicitud de trabajo
	 * @return true si todo ha ido correctamente, false en caso contrario
	 */
	public boolean setWorkOrderStatus(String strWoNumber, String strCodStatus, String strAwr,
									  String strToken, String strUrl, String strPlannedStartDate,
									  String strPlannedEndDate, boolean booFromRequest)
	{
		boolean                                 booReturn = false;
		Hashtable<String, String>                       htHeaders = null;
 		String                  strValor = null, strXml, strRetorno;

		//Creación de la cabecera
		htHeaders = new Hashtable<String, String>();

		//Inclusión del token a la cabecera
		htHeaders.put(_TOKEN, strToken);

		// Orders created from a request are sent with the Work Request Ocen header, even though
		// the URL is the work-order service.
		if (booFromRequest)
			htHeaders.put(_OCEN, _WORK_REQUEST);
		else
			htHeaders.put(_OCEN, _WORK_ORDER);


		Log.getInstance().info("Cabecera enviada: " + htHeaders.get(_OCEN));

		//Construcción del XML a informar.
		strXml = buildXmlWOStatus(strWoNumber, strCodStatus, strAwr, strPlannedStartDate, strPlannedEndDate);

		Log.getInstance().info("Llamada set work order status.");

		//Llamada al método de servicio
		Log.getInstance().info("Llamada set work request status. XML = " + strXml);
		strRetorno = callService(strUrl,"PUT", htHeaders, strXml);

		if (strRetorno != null)
		{
			Log.getInstance().info("Llamada set work order status. Retorno:" + strRetorno);
			//Obtención del código de error
			strValor = getElementXml("ErrorCode", strRetorno);

			if ("".equals(strValor))
				booReturn = true;
		}

		return booReturn;
	}

	/**
	 * Envio del estado de una solicitud de trabajo y/o OT a Aware
	 *
	 * @param strWrNumber Nº de la solicitud de trabajo
	 * @param strCodStatus Código de estado de la solicitud de trabajo
	 * @param strAwr Referencia externa de por donde viene
	 * @param strToken Token de conexión
	 * @param strUrl Url del servicio de solicitudes de trabajo.
	 * @param strWoNumber Nº de la orden de trabajo
	 * @return true si todo ha ido correctamente, false en caso contrario
	 */
	public boolean setWorkRequestStatus(String strWrNumber, String strCodStatus, String strAwr,
										String strToken, String strUrl, String strWoNumber)
	{
		boolean                                 booReturn = false;
		Hashtable<String, String>                       htHeaders = null;
		String strValor = null, strXml, strRetorno;

		//Creación de la cabecera
		htHeaders = new Hashtable<String, String>();

		//Inclusión del token a la cabecera
		htHeaders.put("Token", strToken);

		//Inclusión del campo Work Request a la cabecera
		htHeaders.put("Ocen", "Work Request");

		// These literals hold the same values as _TOKEN, _OCEN and _WORK_REQUEST, and the service
		// reads them as the same headers.
		Log.getInstance().info("Cabecera enviada: " + htHeaders.get("Ocen"));

		//Construcción del XML a informar.
		strXml = buildXmlWRStatus(strWrNumber, strCodStatus, strAwr, strWoNumber);

		//Llamada al método de servicio
		Log.getInstance().info("Llamada set work request status. XML = " + strXml);
		strRetorno = callService(strUrl,"PUT", htHeaders, strXml);

		if (strRetorno != null)
		{
			Log.getInstance().info("Llamada set work request status. Retorno: " + strRetorno);
			//Obtención del código de error

			strValor = getElementXml("ErrorCode", strRetorno);

			if ("".equals(strValor))
				booReturn = true;
		}

		return booReturn;
	}

	/**
	 * Conexión con Aware y notificación del estado de la órden de trabajo a Aware
	 * al modificarse/crearse la órden de trabajo
	 *
	 * @param oTrabajo Orden de trabajo
	 */
	public void sendWorkOrderStatus (CenmanEmOrdenTrabajo oTrabajo) throws CenBusinessRuleException
	{
		// Each call runs login, one status PUT and logout. The returned values are ignored, so a
		// failed send shows only in the log.
		String  user, pwd, bbdd, strWoNumber, strAwr, strCodStatus, strToken;
		String 	strPlannedStartDate, strPlannedEndDate;

		//Se comprueba si está habilitada la integración con Aware
		if (CenManShared.getMANAwareEnable() && !oTrabajo.isNullNumOtExterno())
		{
			user   = CenManShared.getMANAwareUserLogin();
			pwd    = CenManShared.getMANAwarePasswordLogin();
			bbdd   = CenManShared.getMANAwareDatabase();

			//Datos de la OT convertidos a String
			strWoNumber = Long.toString(oTrabajo.getNumOt());
			strAwr = oTrabajo.getNumOtExterno();
			strCodStatus = oTrabajo.getCodEstado();
			// Missing planned dates are sent as empty PlannedStartDate or PlannedEndDate elements
			// rather than being left out.
			strPlannedStartDate = "";
			strPlannedEndDate = "";

			if (!oTrabajo.isNullFecPrevInicioTs())
				strPlannedStartDate = oTrabajo.getFecPrevInicioTs().toString();

			if (!oTrabajo.isNullFecPrevFinalTs())
				strPlannedEndDate = oTrabajo.getFecPrevFinalTs().toString();

			//Token para la comunicación con la Aware
			strToken = this.awareLogin(user,pwd,bbdd, CenManShared.getMANAwareUrlLogin());

			if (strToken != null)
			{
				//Envío del estado cambiado a Aware
				setWorkOrderStatus(strWoNumber, strCodStatus, strAwr, strToken,
											CenManShared.getMANAwareUrlWorkOrder(), strPlannedStartDate,
											strPlannedEndDate, !oTrabajo.isNullIdSolicitud());

				// Logout runs after the status call whatever that call returned, whenever login
				// returned a non-null value.
				this.awareLogout(strToken, CenManShared.getMANAwareUrlLogout());
			}
		}
	}

	/**
	 * Conexión con Aware y notificación del estado de la órden de trabajo a Aware
	 * al modificarse/crearse la órden de trabajo
	 *
	 * @param listOTrabajo Lista de órdenes de trabajo
	 */
	public void sendWorkOrderStatus (List<CenmanEmOrdenTrabajo> listOTrabajo) throws CenBusinessRuleException
	{
		String  user, pwd, bbdd, strWoNumber, strAwr, strCodStatus, strToken;
		String 	strPlannedStartDate, strPlannedEndDate;

		//Se comprueba si está habilitada la integración con Aware
		if (CenManShared.getMANAwareEnable())
		{
			// Each order with an external number gets its own session. Three such orders mean
			// three logins, three PUTs and three logouts. Orders without one are skipped.
			for (CenmanEmOrdenTrabajo oTrabajo : listOTrabajo)
			{
				if (!oTrabajo.isNullNumOtExterno())
				{
					user = CenManShared.getMANAwareUserLogin();
					pwd = CenManShared.getMANAwarePasswordLogin();
					bbdd = CenManShared.getMANAwareDatabase();

					// Datos de la OT convertidos a String
					strWoNumber = Long.toString(oTrabajo.getNumOt());
					strAwr = oTrabajo.getNumOtExterno();
					strCodStatus = oTrabajo.getCodEstado();
					strPlannedStartDate = "";
					strPlannedEndDate = "";

					if (!oTrabajo.isNullFecPrevInicioTs())
						strPlannedStartDate = oTrabajo.getFecPrevInicioTs().toString();

					if (!oTrabajo.isNullFecPrevFinalTs())
						strPlannedEndDate = oTrabajo.getFecPrevFinalTs().toString();

					// Token para la comunicación con la Aware
					strToken = this.awareLogin(user, pwd, bbdd, CenManShared.getMANAwareUrlLogin());
					if (strToken == null)
						continue;

					// Envío del estado cambiado a Aware
					setWorkOrderStatus(strWoNumber, strCodStatus, strAwr, strToken,
										CenManShared.getMANAwareUrlWorkOrder(), strPlannedStartDate,
										strPlannedEndDate, !oTrabajo.isNullIdSolicitud());

					this.awareLogout(strToken, CenManShared.getMANAwareUrlLogout());
				}
			}
		}
	}

	/**
	 * Conexiòn con Aware y notificación del estado de la solicitud de trabajo a Aware
	 * al modificarse/crearse la solicitud de trabajo
	 *
	 * @param sTrabajo Solicitud de trabajo
	 * @param pOt Orden de trabajo asociada, puede ser null
	 */
	public void sendWorkRequestStatus (CenmanEmSolicitudTrabajo sTrabajo, CenmanEmOrdenTrabajo pOt) throws CenBusinessRuleException
	{
		String  user, pwd, bbdd, strWRNumber, strAwr, strCodStatus, strToken, strWoNumber = null;

		//Se comprueba si está habilitada la integración con Aware
		if (CenManShared.getMANAwareEnable() && !sTrabajo.isNullCodSolicitudMobile())
		{
			user   = CenManShared.getMANAwareUserLogin();
			pwd    = CenManShared.getMANAwarePasswordLogin();
			bbdd   = CenManShared.getMANAwareDatabase();

			//Datos de la SOT convertidos a String
			strWRNumber = Long.toString(sTrabajo.getNumSolicitud());
			strAwr = sTrabajo.getCodSolicitudMobile();
			strCodStatus = sTrabajo.getCodEstado();

			//Sin OT asociada se manda vacío
			if (pOt != null)
				strWoNumber = Long.toString(pOt.getNumOt());
			else
				strWoNumber = "";

			// A null pOt gives an empty number. buildXmlWRStatus only logs this value, so it never
			// reaches the request body.
			Log.getInstance().info("Work order Number: " + strWoNumber);

			//Token para la comunicación con la Aware
			strToken = this.awareLogin(user,pwd, bbdd, CenManShared.getMANAwareUrlLogin());
			if (strToken == null)
				return;

			//Envío del estado cambiado a Aware
			setWorkRequestStatus(strWRNumber, strCodStatus, strAwr, strToken,
										CenManShared.getMANAwareUrlWorkRequest(), strWoNumber);

			this.awareLogout(strToken, CenManShared.getMANAwareUrlLogout());
		}
	}

	/**
	 * Conexión con Aware y notificación del estado de la solicitud de trabajo a Aware
	 * al modificarse/crearse el listado de la solicitud de trabajo
	 *
	 * @param listSTrabajo Lista de solicitudes de trabajo
	 * @param pOt Orden de trabajo asociada
	 */
	public void sendWorkRequestStatus (List<CenmanEmSolicitudTrabajo> listSTrabajo, CenmanEmOrdenTrabajo pOt) throws CenBusinessRuleException
	{
		String  user, pwd, bbdd, strWRNumber, strAwr, strCodStatus, strToken, strWoNumber;

		//Se comprueba si está habilitada la integración con Aware
		if (CenManShared.getMANAwareEnable())
		{
			for (CenmanEmSolicitudTrabajo sTrabajo : listSTrabajo) {
				if (!sTrabajo.isNullCodSolicitudMobile())
				{
					user = CenManShared.getMANAwareUserLogin();
					pwd = CenManShared.getMANAwarePasswordLogin();
					bbdd = CenManShared.getMANAwareDatabase();

					// Datos de la SOT convertidos a String
					strWRNumber = Long.toString(sTrabajo.getNumSolicitud());
					strAwr = sTrabajo.getCodSolicitudMobile();
					strCodStatus = sTrabajo.getCodEstado();

					// Número de la OT asociada
					strWoNumber = Long.toString(pOt.getNumOt());

					// Token para la comunicación con la Aware
					strToken = this.awareLogin(user, pwd, bbdd, CenManShared.getMANAwareUrlLogin());
					if (strToken == null)
						continue;
					// Envío del estado cambiado a Aware
					setWorkRequestStatus(strWRNumber, strCodStatus, strAwr, strToken,
										CenManShared.getMANAwareUrlWorkRequest(), strWoNumber);

					this.awareLogout(strToken, CenManShared.getMANAwareUrlLogout());
				}
			}
		}
	}

    /**
     * Codificador de autenticación básica
     * @param strUserName
     * @param strPasswd
     * @return A basic authentication code
     */
    private String buildBasicAuthorizationString(String strUserName, String strPasswd) {
    	Base64 base64 = new Base64();

    	// A colon inside the user name cannot be told apart from the separator once decoded.
    	String credentials = strUserName + ":" + strPasswd;

    	// getBytes() uses the platform default charset, so non-ASCII credentials encode
    	// differently from one server to another. For user "a" and password "b", "a:b" becomes
    	// "YTpi" and the header is "Basic YTpi".
    	credentials = base64.encodeToString(credentials.getBytes());

    	Log.getInstance().info("Base 64: credenciales codificadas");

        return "Basic " + credentials;
    }

	/**
	 * Método de llamada a los Web Services de Aware
	 *
	 * @param strUrl Url de destino
	 * @param strMethod Método de invocación
	 * @param htHeader Cabecera de la llamada contendrá el token, la cadena con las credenciales y el nombre de la Database
	 * @param strXml El XML a enviar
	 * @return El resultado devuelto, o null si la respuesta no es correcta
	 */
	public String callService(String strUrl, String strMethod, Hashtable<String, String> htHeader, String strXml)
	{
        // The header names are enumerated before the connection is opened. Every value must
        // already be in htHeader at this point.
        Enumeration                 htElem   = htHeader.keys();
        Object                      objClave = null;
        String                      strRetorno = null;
    	URL                         url = null;
    	//La inicialización a null es necesaria por si salta al catch de HttpURLConnection la excepción
    	//DataOutputStream no se haya instanciado y no podamos hacerle el close
        HttpURLConnection  		    httpURLConnection = null;
        DataOutputStream			dataOutputStream = null;

        try {
            url = new URL(strUrl);
        }
        catch(MalformedURLException exception) {
            Log.getInstance().info("Error:" + exception.getMessage());
        }


        try
        {
        	//URL
           	httpURLConnection = (HttpURLConnection) url.openConnection();

            //Configuración y envío del XML
        	httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // An unknown method name raises ProtocolException, an IOException. It is caught below,
            // so the method returns null.
            httpURLConnection.setRequestMethod(strMethod);

            //Cabecera
            while (htElem.hasMoreElements())
            {
                objClave = htElem.nextElement();
                // The custom headers are set after Content-Type, so an entry named Content-Type in
                // htHeader replaces that value. The Hashtable enumeration order has no effect
                // because the names are distinct.
                httpURLConnection.setRequestProperty((String)objClave, htHeader.get(objClave));
            }

            //Indica que se recibe información
            httpURLConnection.setDoInput(true);

            //Indica que se envía información
            httpURLConnection.setDoOutput(!"GET".equals(strMethod));

            //Envío del XML
            if (httpURLConnection.getDoOutput())
            	dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());

            // Except for GET, the output stream is opened even when strXml is null, so calls
            // without XML send an empty body.
            if (dataOutputStream != null && strXml != null)
            	dataOutputStream.write(strXml.getBytes());

            //Respuesta. Devuelve el XML.
            int responseCode = httpURLConnection.getResponseCode();

            // Only 200 counts as an answer. Any other code, including other 2xx codes, leaves
            // strRetorno null, and every caller treats that as failure.
            if(responseCode == 200)
            {
                InputStream inputStr     = httpURLConnection.getInputStream();


                // When the response has no Content-Encoding header, the body is read as UTF-8.
                String encoding = httpURLConnection.getContentEncoding() == null ? "UTF-8"
                        : httpURLConnection.getContentEncoding();
                strRetorno = IOUtils.toString(inputStr, encoding);
            }

        }
        catch (IOException exception)
        {
        	Log.getInstance().info("Error E/S:" + exception.getMessage());
        }
        finally
        {
        	if (dataOutputStream != null)
        	{
        		try
				{
	        		dataOutputStream.flush();
					dataOutputStream.close();
				}
				catch (IOException exception)
				{
					Log.getInstance().info("Error E/S:" + exception.getMessage());
				}
        	}

        	if (httpURLConnection != null)
        		httpURLConnection.disconnect();
        }

		return strRetorno;
	}

	/**
	 * Recuperación del valor correspondiente al campo pasado del XML
	 *
	 * @param strCampo Nombre del campo
	 * @param strXml Xml que se procesará
	 * @return El Campo en caso de que lo encuentre o NULL en caso contrario
	 */
	private String getElementXml(String strCampo, String strXml)
	{
		String strValor = null;
		SAXBuilder builder = new SAXBuilder(false);
		StringReader readerAux = null;
		InputSource sourceAux = null;

		//Sin resolución de entidades externas
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		readerAux = new StringReader (strXml);
		sourceAux = new InputSource (readerAux);

		try
		{
			Document           docAux;
			Element            root;

			docAux = builder.build(sourceAux);
			root   = docAux.getRootElement();

			// Only direct children of the root are searched, and the first match wins. The text is
			// returned untrimmed, so "<R><Token> a </Token></R>" gives " a ".
			if (root != null)
			{
				//Obtención del valor del campo
				Element child = root.getChild(strCampo);

				if (child != null)
					strValor = child.getText();
			}
		}
		catch (JDOMException e)
		{
			Log.getInstance().info("Error al procesar el XML.");
		}
		catch (IOException e)
		{
			Log.getInstance().info("Error E/S al procesar el XML.");
		}

		return strValor;
	}


	/**
	 * Procesado de datos del XML.
	 * retornará una Hashtable formada por la referencia externa (AWR) como clave
	 * y nuestra Orden de trabajo (WorkOrderNumber) como valor.
	 *
	 * @param strXml Xml a procesar
	 * @param strNodeContent Nodo padre de los campos
	 * @param strCampo1 Primer campo a recuperar (referencia externa)
	 * @param strCampo2 Segundo campo a recuperar (órden de trabajo)
	 * @return La Hashtable<String,String> con los pares <clave, valor> con la estructura explicada anteriormente.
	 */
	private Hashtable procesarXmlListaPms(String strXml, String strNodeContent, String strCampo1, String strCampo2)
	{
		Hashtable<String, String>    htRetorno = new Hashtable<String, String>();
		List                lstCampos = null;
		SAXBuilder builder = new SAXBuilder(false);
		long                lTamC = 0;
		StringReader 			readerAux = null;
		InputSource				sourceAux = null;

		//Sin resolución de entidades externas
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		readerAux = new StringReader (strXml);
		sourceAux = new InputSource (readerAux);

		try
		{
			// Parse errors leave htRetorno with whatever entries were added before the failure.
			Document    docAux;
			Element     root, elem;
			Element 	campo;
			List 		list;
			long                lTam, i, j;
			String				awr, won;

			docAux = builder.build(sourceAux);
			root   = docAux.getRootElement();

			// The layout is the same as in procesarXmlListaSol: root, then strNodeContent
			// elements, then their children, then the AWR and WorkOrderNumber fields. Elements
			// with other names directly under root are ignored.
			list   = root.getChildren(strNodeContent);
			lTam = list.size();

			//Recorrido de la respuesta y relleno del tipo de retorno
			for (i=0; i< lTam; i++) {
			    elem = (Element)list.get((int)i);

			    //Campos padre
			    lstCampos = elem.getChildren();
			    lTamC = lstCampos.size();

			    for (j=0; j< lTamC; j++)
			    {
			        campo = (Element)lstCampos.get((int)j);

			        //Obtención del los valores del primer y segundo campo
			        awr = campo.getChildTextTrim(strCampo1);
			        won = campo.getChildTextTrim(strCampo2);

			        // A repeated AWR replaces the earlier entry, so the last one in the document
			        // wins. A missing AWR or WorkOrderNumber makes put throw NullPointerException.
			        htRetorno.put(awr, won);
			    }
			}
		}
		catch (JDOMException e)
		{
			Log.getInstance().info("Error al procesar el XML.");
		}
		catch (IOException e)
		{
			Log.getInstance().info("Error E/S al procesar el XML.");
		}

		return htRetorno;
	}

	/**
	 * Procesado de datos del XML.
	 * retornará un ArrayList formado por las solicitudes de trabajo y cada una de ellas
	 * tendrá pares <clave,valor> donde clave será el nombre del campo recuperado
	 *
	 * @param strXml Xml a procesar
	 * @param strNodeContent Nodo padre de los campos
	 * @param strCampos Un array con los campos que se recuperarán
	 * @return Un ArrayList con las solicitudes, cada una con un Hashtable con los campos requeridos
	 */
	private ArrayList procesarXmlListaSol(String strXml, String strNodeContent, String[] strCampos)
	{
		Hashtable			                      htDatos = new Hashtable<String, String>();
		List                		          lstCampos = null;
		ArrayList                             lstRetorno = new ArrayList();
		String								  strValor = null;
		SAXBuilder 							  builder = new SAXBuilder(false);
		long                				  lTamC = 0;
		StringReader 			  readerAux = null;
		InputSource				  sourceAux = null;

		//Sin resolución de entidades externas
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		readerAux = new StringReader (strXml);
		sourceAux = new InputSource (readerAux);

		try
		{
			Document           docAux;
			Element            root, elem;
			Element 		   campo;
			List 				list;
			long               lTam, i, j;
			int k;

			// A JDOMException or IOException here returns the list built so far, which is empty
			// when the build itself fails.
			docAux = builder.build(sourceAux);
			root   = docAux.getRootElement();

			// The reply must nest three levels deep, for example
			// <Root><AwareWorkOrders><WorkRequest><AWR>7</AWR>...</WorkRequest></AwareWorkOrders></Root>.
			// Each child of an AwareWorkOrders element yields one Hashtable.
			list   = root.getChildren(strNodeContent);
			lTam = list.size();

			//Recorrido de la respuesta y relleno del tipo de retorno
			//Cada una de las solicitudes
			for (i=0; i< lTam; i++)
			{
			    elem = (Element)list.get((int)i);

			    //Campos padre
			    lstCampos = elem.getChildren();

			    lTamC = lstCampos.size();

			    for (j=0; j< lTamC; j++)
			    {
			        campo = (Element)lstCampos.get((int)j);

			        //Hashtable con los campos recuperados para cada una de las anotaciones
			        htDatos = new Hashtable<String, String>();

			        //Recuperación de los datos requeridos para cada una de las SOT
			        for (k = 0; k< strCampos.length; k++)
			        {
				        // Every child must carry every field in strCampos. A missing one gives
				        // null, and Hashtable.put throws NullPointerException, which neither catch
				        // below handles.
				        strValor = campo.getChildTextTrim(strCampos[k]);

				        // Each child of a container writes into its own htDatos.
				        htDatos.put(strCampos[k], strValor);
			        }

			        //La entrada recuperada será almacenada en el arrayList de retorno
			        lstRetorno.add(htDatos);
			    }
			}
		}
		catch (JDOMException e)
		{
			Log.getInstance().info("Error al procesar el XML.");
		}
		catch (IOException e)
		{
			Log.getInstance().info("Error E/S al procesar el XML.");
		}

		return lstRetorno;
	}

	/**
	 * Construcción del XML a informar.
	 * htWoList contiene las OT con la estructura
	 * Hashtable<clave, valor> --> Hashtable<NumOt, NumOtExterno>
	 *
	 * Cada una de las entradas del Hashtable tendrá los siguientes campos del XML a rellenar
	 *     <AWR></AWR>
	 *     <WorkOrderNumber></WorkOrderNumber>
	 *
	 * @param htWoList
	 * @return Un String (XML) con las órdenes de trabajo
	 */
	private String buildXmlWO(Hashtable<String, String> htWoList)
	{
		StringBuffer        strXmlRetorno = new StringBuffer(500);
		Enumeration         htElem        = htWoList.keys();
		Object              objClave      = null;

		// Orders are written in Hashtable enumeration order, not insertion order. An empty table
		// produces an AwareWorkOrders element with no WorkOrder inside.
		strXmlRetorno.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><WorkOrdersResult xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"><AwareWorkOrders>");

		while (htElem.hasMoreElements())
		{
			objClave = htElem.nextElement();

			//Los datos del XML de cada OT a informar
			strXmlRetorno.append("<WorkOrder>  <AWR>").append(htWoList.get(objClave));
			// The table key (NumOt) goes into WorkOrderNumber and the value (NumOtExterno) into
			// AWR. This is the reverse of the table from getWorkOrderList, which is keyed by AWR.
			strXmlRetorno.append("</AWR>  <WorkOrderNumber>").append((String)objClave);
			strXmlRetorno.append("</WorkOrderNumber></WorkOrder>");
		}

		strXmlRetorno.append("</AwareWorkOrders></WorkOrdersResult>");

		return strXmlRetorno.toString();
	}

	/**
	 * Construcción del XML para el envío del estado de la órden de trabajo
	 *
	 * @param strWoNumber Nº de la órden de trabajo
	 * @param strCodStatus Estado de la órden de trabajo
	 * @param strAwr Referencia externa de por donde viene
	 * @param strPlannedStartDate Fecha prevista de inicio
	 * @param strPlannedEndDate Fecha prevista de finalización
	 * @return El String con el XML generado
	 */
	private String buildXmlWOStatus(String strWoNumber, String strCodStatus, String strAwr, String strPlannedStartDate, String strPlannedEndDate)
	{
		StringBuffer        strXmlRetorno = new StringBuffer(500);

		strXmlRetorno.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><WorkOrdersResult xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">  <AwareWorkOrders>");

		strXmlRetorno.append("  <WorkOrder><AWR>");
		// StringBuffer.append writes a null argument as the text "null", so null values arrive in
		// the XML as that word.
		strXmlRetorno.append(strAwr).append("</AWR> <OrderStatus>");
		strXmlRetorno.append(strCodStatus);
		strXmlRetorno.append("</OrderStatus> <PlannedEndDate>").append(strPlannedEndDate);
		strXmlRetorno.append("</PlannedEndDate> <PlannedStartDate>").append(strPlannedStartDate);
		strXmlRetorno.append("</PlannedStartDate><WorkOrderNumber>");
		strXmlRetorno.append(strWoNumber).append("</WorkOrderNumber></WorkOrder></AwareWorkOrders></WorkOrdersResult>");

		return strXmlRetorno.toString();
	}

	/**
	 * Construcción del XML para el envío del estado de la solicitud de trabajo
	 *
	 * @param strWrNumber Nº de la solicitud de trabajo
	 * @param strCodStatus Estado de la solicitud de trabajo
	 * @param strAwr Referencia externa de por donde viene
	 * @param strWoNumber Orden de trabajo asociada, sólo se registra en el log
	 * @return String con el XML generado
	 */
	private String buildXmlWRStatus(String strWrNumber, String strCodStatus, String strAwr, String strWoNumber)
	{
		StringBuffer        strXmlRetorno = new StringBuffer(500);

		// strWoNumber appears only in this log line, not in the XML.
		Log.getInstance().info("WO Number:" + strWoNumber);

		strXmlRetorno.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><WorkOrdersResult xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">  <AwareWorkOrders>");

		strXmlRetorno.append("  <WorkOrder><AWR>");
		strXmlRetorno.append(strAwr).append("</AWR>      <WorkRequestNumer>");
		strXmlRetorno.append(strWrNumber);
		strXmlRetorno.append("</WorkRequestNumer><OrderStatus>").append(strCodStatus);
		strXmlRetorno.append("</OrderStatus> </WorkOrder></AwareWorkOrders></WorkOrdersResult>");

		return strXmlRetorno.toString();
	}


}
