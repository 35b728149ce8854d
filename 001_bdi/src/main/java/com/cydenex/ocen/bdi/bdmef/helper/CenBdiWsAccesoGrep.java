package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.bdmef.servlets.GreportingStub;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comunef.domain.CenBdiTimeZoneInterfaceHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.util.log.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.apache.axis2.AxisFault;
import org.apache.commons.httpclient.HttpClient;

/** Class for calling Grep web service.<br>
 *	 
 * This class is responsible for reading from the WebService.
 */
public class CenBdiWsAccesoGrep {
	private static final long serialVersionUID = 1L;

	/**
	 * Calls the service with the default server code. The three-argument getData further down is a
	 * different method that reads properties.
	 */
	public static String getData (CenRqHeaderData rqHeader, GreportingStub.GetData getData, boolean filtering) throws CenBusinessRuleException {
		String xmlOut = "";
		
		loadConfiguration(rqHeader);
		
		xmlOut = getDataCall(rqHeader, getData, defaultServerCode, filtering);
		
		return xmlOut;
	}
	
	/**
	 * Takes a "#"-separated raw string (see initParamRaw) and returns a one-element list holding
	 * the response XML. The header is null here.
	 */
	public static List lecturaDatosInt (String strDatos) throws CenBusinessRuleException {
		ArrayList returnedValues = new ArrayList();
		String xmlOut = null;
		String codServer = null;
		CenRqHeaderData rqHeaderNulo = null;
		
		//Update data of interface
		GreportingStub.GetData getData = new GreportingStub.GetData();
		codServer = initParamRaw (getData, strDatos);
		
		xmlOut = getDataCall (rqHeaderNulo, getData, codServer, false);
		
		returnedValues.add(xmlOut);
	
		return returnedValues;
	}	
	
	/**
	 * Makes up to three attempts. The first uses timeOutFirstCall, and the second and third use
	 * timeOutSecondCall. A third RemoteException becomes a CenBusinessRuleException with code 100.
	 */
	public static String getDataCall (CenRqHeaderData rqHeader, GreportingStub.GetData getData, String codServer, boolean filtering) throws CenBusinessRuleException {
		String strUrl="";
		String xmlOut="";
		GreportingStub.GetDataResponse getDataReponse = null;
		GreportingStub serv1 = null;
		long timeSleepingSecondCall = 1000; 
		
		//Load parameters
		loadConfiguration(rqHeader);
		
		try {
			//Load security values in get data call
			setServerData(rqHeader, getData, codServer);

			strUrl=getUrl(rqHeader, codServer);
			if (isActiveGrepTrace) {
			 	Log.getInstance().trace("WSGrep URL:" + strUrl);
			 	Log.getInstance().trace("WSGrep Reading ParamIn:" + getTraze(getData, codServer));
			}
		 	
		 	//Invoke servant to obtain data of web service
		 	if (strUrl == null) {
		 		Log.getInstance().trace("WSGrep Reading xmlOut:Detected error in call, url server is null");
		 	}
		 	else {
			 	serv1 = getDocumentoServiceStub(strUrl);
			 	try {		 		
			 		// The timeout is set on this stub's options, so each retry can change it
			 		// before calling again.
			 		serv1._getServiceClient().getOptions().setTimeOutInMilliSeconds(timeOutFirstCall);
			 		// Turns off HTTP chunked transfer encoding for the request.
			 		serv1._getServiceClient().getOptions().setProperty("__CHUNKED__", Boolean.FALSE);
					getDataReponse = serv1.getData(getData);
					xmlOut = getDataReponse.get_return();
			 	}
				catch (java.rmi.RemoteException e1) {
					Log.getInstance().trace("WSGrep Reading xmlOut:Detected error in call, realize call with greater timeout: "
							+ Exception_helper.getStackTrace(e1));
					
					// With the default base of 5000, the wait before the second call is 1000 plus
					// a random 0 to 5000, so 1000 to 6000 ms.
					timeSleepingSecondCall = timeSleepingSecondCall + Math.round (timeBaseSleepSecondCall * Math.random());
					Log.getInstance().trace("WSGrep sleep before second call: " + timeSleepingSecondCall);
					try {
						Thread.sleep(timeSleepingSecondCall);
					} catch (InterruptedException ex) {
						Log.getInstance().trace("Error in sleep" + timeSleepingSecondCall);
					}
					Log.getInstance().detail(logParameters(serv1));
					
					//Second call
					serv1._getServiceClient().getOptions().setTimeOutInMilliSeconds(timeOutSecondCall);
					try {
				 		getDataReponse = serv1.getData(getData);
						xmlOut = getDataReponse.get_return();
				 	}
					catch (java.rmi.RemoteException e2) {
						Log.getInstance().trace("WSGrep Reading xmlOut:Detected error in call, realize second call with greater timeout: "
								+ Exception_helper.getStackTrace(e1));
						
						// The sleep accumulates. A further random 0 to 10000 is added to the
						// previous wait, giving 1000 to 16000 ms before the third call.
						timeSleepingSecondCall = timeSleepingSecondCall + Math.round (timeBaseSleepSecondCall * 2 * Math.random());
						Log.getInstance().trace("WSGrep sleep before third call: " + timeSleepingSecondCall);
						try {
							Thread.sleep(timeSleepingSecondCall);
						} catch (InterruptedException ex) {
							Log.getInstance().trace("Error in sleep" + timeSleepingSecondCall);
						}
						Log.getInstance().detail(logParameters(serv1));
						
						//Third call
						try {
					 		getDataReponse = serv1.getData(getData);
							xmlOut = getDataReponse.get_return();
					 	}
						catch (java.rmi.RemoteException e) {
					 		//Error build to list error in warnings
					 		throw new CenBusinessRuleException(100, ERROR_REMOTE_METHOD, rBundle.getString(ERROR_REMOTE_METHOD) + Exception_helper.getStackTrace(e));
					 	}
					}
			 	}
		 	}
		}
		finally {
			// Runs after every outcome, including the thrown business exception, so the transport
			// is released once all attempts are done.
			try {
				if (serv1 != null)
					serv1._getServiceClient().cleanupTransport();
			} catch (java.rmi.RemoteException e) {
				Log.getInstance().trace(Exception_helper.getStackTrace(e));
			}
			
		}
		// The flag was read once in loadConfiguration, so changing the constant has no effect
		// after the first load.
		if (isActiveGrepTrace) {
			Log.getInstance().trace("WSGrep Reading xmlOut:" + String_helper.supresslineSeparatorWithTab(xmlOut));
		}
		
		return xmlOut;
	}
	
	/**
	 * Diagnostic text only. Any failure is logged and a partial or empty string is returned, so it
	 * never interrupts the retry path.
	 */
	private static String logParameters (GreportingStub serv1) {
		String szTimeOut = null;
		String szHttpClient = null;
		String szMaxConn = null;
		String szMaxConnTot = null;
		StringBuffer sbParameters = new StringBuffer (50);
		
		try{
			szTimeOut = String.valueOf(serv1._getServiceClient().getOptions().getTimeOutInMilliSeconds());
			HttpClient client = (HttpClient) 
				serv1._getServiceClient().getServiceContext().getConfigurationContext().getProperty("CACHED_HTTP_CLIENT");
			// "cached" means a client is stored in the configuration context. Otherwise the stub
			// runs on Axis2's own defaults.
			if (client != null){
				szHttpClient = "cached";
				szMaxConn = String.valueOf(client.getHttpConnectionManager().getParams().getDefaultMaxConnectionsPerHost());
				szMaxConnTot = String.valueOf(client.getHttpConnectionManager().getParams().getMaxTotalConnections());
			}
			else{
				szHttpClient = "nocached";
				szMaxConn = "default";
				szMaxConnTot = "default";
			}
			sbParameters.append("Parameters [TimeOut:");
			sbParameters.append(szTimeOut);
			sbParameters.append("] [HttpClient:");
			sbParameters.append(szHttpClient);
			sbParameters.append("] [MaxConn:");
			sbParameters.append(szMaxConn);
			sbParameters.append(" / ");
			sbParameters.append(szMaxConnTot);
			sbParameters.append("] ");
		}
		catch (Exception e){
			Log.getInstance().warning ("Error getting parameters:" + Exception_helper.getStackTrace(e));
		}
		return sbParameters.toString();
	}
	
	/** Obtain service stub of Grep.
	 * @param strUrl Url of web service
	 * @return The service stub.
	 */
	private static GreportingStub getDocumentoServiceStub (String strUrl) throws CenBusinessRuleException {
		// A failure to build the stub becomes a business exception whose text comes from rBundle,
		// which loadConfiguration must already have loaded.
		try {
			GreportingStub dServiceStub;
			
			// Init properties of call
			dServiceStub = new GreportingStub(strUrl);
			
			configureHttpClient (dServiceStub);
			  
			return dServiceStub;
		} catch (AxisFault re) {
			throw new CenBusinessRuleException(100, "ErrorCallWebserviceGrep", rBundle.getString("ErrorCallWebserviceGrep"));
	    }			
	}
	
	/** Configure http client.
	 * Property to configure the http client<br>
	 * 	BDI_GREP_ConfigHttpClient = 1 (reconfigure the cached http client)<br>
	 * 	BDI_GREP_ConfigHttpClient = 2 (create a specific http client)<br>
	 *  BDI_GREP_ConfigHttpClient = any other value means without settings<br>
	 * 
	 * @param dServiceStub Service stub
	 */
	private static void configureHttpClient (GreportingStub dServiceStub) {
		// The constant is read on every stub creation. Mode 1 changes the limits of an existing
		// pool in place. Mode 2 creates the shared client only once, because createHttpClient
		// returns the cached one afterwards. Any other value, null included, changes nothing.
		HttpClient client = null;
		String szCteConfigHttpClient = CenBdiShared.getCteValueWithOutException ("BDI_GREP_ConfigHttpClient");

		if ("1".equals(szCteConfigHttpClient)) {
			//Update the cached http client
			client = (HttpClient) dServiceStub._getServiceClient().getServiceContext().getConfigurationContext().getProperty("CACHED_HTTP_CLIENT");
			if (client != null) {
				CenBdiWsAccesoGrepHttpClient.configureHttpConnectionManager(client.getHttpConnectionManager().getParams());
			}
			else
				Log.getInstance().detail("HttpClient not cached yet");
		}
		else if ("2".equals(szCteConfigHttpClient))
			CenBdiWsAccesoGrepHttpClient.createHttpClient (dServiceStub._getServiceClient());
	}
	
	/** Load configuration to call web service.<p>
	 * Persistent parameters of property file are loaded.
	 * @param rqHeader Cabecera de solicitud (Debug aplicación)
	 */
	private static void loadConfiguration (CenRqHeaderData rqHeader) {
		// Only the first caller loads. The flag is cleared last, so an exception thrown part-way
		// leaves it set and the next call tries again.
		synchronized (lockInstance) {
			//Init parameters only once
			if (notLoadedConfig) {
				//Init parameters
				timeOutFirstCall 	= initTimeOutFirstCall();
				timeOutSecondCall 	= initTimeOutSecondCall();
				isActiveGrepTrace	= isActiveWSGrepIntTraze();
				
				//Init multiple server property
				String multipleServerVal =  getData (rqHeader, defaultServerCode, nodeMultipleServer);
				if (multipleServerVal.equals("1"))
					multipleServer = true;
				
				//Load language code
				try {
					codeLanguage = CenFilePropertiesHelper.getProperty(szProperties, nodeLanguage);
				} catch (CenBusinessRuleException e) {
					Log.getInstance().trace ("ERROR getting ocen.bdi.interfaces.CenBdiWsAccesoGrep.languageCode: " + e.getMessage());
					//Continue
				}
				//Load country code
				try {
					codeCountry = CenFilePropertiesHelper.getProperty(szProperties, nodeCountry);
				} catch (CenBusinessRuleException e) {
					Log.getInstance().trace ("ERROR getting ocen.bdi.interfaces.CenBdiWsAccesoGrep.countryCode: " + e.getMessage());
					//Continue
				}
				//Load bundle
				rBundle = ResourceBundle.getBundle(szBundleClassName, new Locale(String_helper.nullToEmpty(codeLanguage), String_helper.nullToEmpty(codeCountry)));
				
				//Unlock load, previous init parameters in global variables
				notLoadedConfig = false;
			}
		}
	}	
	
	/** Extract parameter of raw data.
	 */
	public static String initParamRaw (GreportingStub.GetData getData, String strDatos) {
		// Accepted layouts are "server#group#ini#end", "group#ini#end" and "ini#end". Zero or one
		// token leaves getData untouched and returns the default server.
		String codServer = defaultServerCode;
		String groupFunction = defaultGroupFunction;
		
		Date dateIni = null;
		Date dateEnd = null;
		String dateUtc = null;
		// A new formatter on each call, since SimpleDateFormat is not safe to share between
		// threads.
		SimpleDateFormat formatDate = new SimpleDateFormat ( STR_DATE_FORMAT_DEFAULT);
		CenBdiTimeZoneInterfaceHelper convDates = CenBdiTimeZoneInterfaceHelper.getInstance();		
		
		// StringTokenizer skips empty tokens, so "a##b" counts as two tokens. Any other count of
		// four or more, such as five, uses the first two tokens as dates.
		StringTokenizer tokens = new StringTokenizer(strDatos.trim(), "#", false);
		
		if (tokens.countTokens()==4) {
			codServer = tokens.nextToken();
			groupFunction = tokens.nextToken();
		}
		else if (tokens.countTokens()==3)
			groupFunction = tokens.nextToken();
		
		if (tokens.countTokens()>=2) {
			getData.setFechaInicio(tokens.nextToken());
			getData.setFechaFin(tokens.nextToken());
			getData.setIdAgrupadorMedidas(groupFunction);
			
			try {
				// A value that parses is converted to UTC in the same pattern. One that does not
				// parse is copied unchanged into the UTC field and a warning is logged.
				dateIni = formatDate.parse(getData.getFechaInicio());
			} catch (ParseException e) {
				//Format date not supported
				dateIni = null;
			}
			//If begin date not supported, it's sending to service.
			if (dateIni == null) {
				getData.setFechaInicioUtc(getData.getFechaInicio());
				Log.getInstance().warning ("ERROR parsing INI date raw:" + getData.getFechaInicio());
			}
			else {
				dateUtc = convDates.convertToUTCStrByIdTimeZone(dateIni, STR_DATE_FORMAT_DEFAULT);
				getData.setFechaInicioUtc(dateUtc);
			}
			
			try {
				dateEnd = formatDate.parse(getData.getFechaFin());
			} catch (ParseException e) {
				//Format date not supported
				dateEnd = null;
			}	
			//If end date not supported, it's sending to service.
			if (dateEnd == null) {
				getData.setFechaFinUtc(getData.getFechaFin());
				Log.getInstance().warning ("ERROR parsing INI date raw:" + getData.getFechaFin());
			}
			else {
				dateUtc = convDates.convertToUTCStrByIdTimeZone(dateEnd, STR_DATE_FORMAT_DEFAULT);
				getData.setFechaFinUtc(dateUtc);
			}
		}
		
		return codServer;
	}
	
	/** Set server data to call GrepService. 
	 * The parameters are set in getData.
	 * @param rqHeader Header, may be null if not exist (for example in web service call).
	 */
	public static void setServerData (CenRqHeaderData rqHeader, GreportingStub.GetData getData, String codServer) {
		// User, pass and local time zone come from the properties for codServer. getData never
		// reads rqHeader, so a null header is accepted.
		getData.setUser(getUser(rqHeader, codServer));
		getData.setPass(getPass(rqHeader, codServer));
		getData.setZonaHoraria(getLocalTimeZone(rqHeader, codServer));
	}
	
	/**
	 * User and pass are left out of this trace.
	 */
	public static String getTraze (GreportingStub.GetData getData, String codServer) {
		StringBuffer trazas = new StringBuffer (100);
		trazas.append(" [Id Group=");
		trazas.append(getData.getIdAgrupadorMedidas());
		trazas.append("], [Init Date=");
		trazas.append(getData.getFechaInicio());
		trazas.append("], [End Date=");
		trazas.append(getData.getFechaFin());
		trazas.append("].");
		
		return trazas.toString();
	}
	
	/** Init value of timeout of first wservice call. 
	 * default value: {@value com.cydenex.ocen.bdi.bdmef.helper.CenBdiWsAccesoGrep#timeOutWsFirstCall}
	 * @return The time assigned to ws call (millis)
	 */
	private static long initTimeOutFirstCall () {
		// A missing, non-numeric, zero or negative value falls back to timeOutWsFirstCall. For
		// example "45000" gives 45 s, and "" gives 30000.
		String lsCteTimeOut = null;
		long timeOut = 0;
		try {
			lsCteTimeOut = CenBdiShared.getCteValueWithOutException ("BDI_GREP_timeOutFirstCall");
			timeOut = Long.parseLong (lsCteTimeOut);
		} catch (Exception e) {
			Log.getInstance().warning (Exception_helper.getStackTrace(e));
		}
		if (timeOut <= 0)
			timeOut = timeOutWsFirstCall;
		
		return timeOut;
	}
	
	/** Init value of timeout of second wservice call. 
	 * default value: {@value com.cydenex.ocen.bdi.bdmef.helper.CenBdiWsAccesoGrep#timeOutWsSecondCall}
	 * @return The time assigned to ws call (millis)
	 */
	private static long initTimeOutSecondCall () {
		// Same fallback as the first call, defaulting to timeOutWsSecondCall (90000).
		String lsCteTimeOut = null;
		long timeOut = 0;
		try {
			lsCteTimeOut = CenBdiShared.getCteValueWithOutException ("BDI_GREP_timeOutSecondCall");
			timeOut = Long.parseLong (lsCteTimeOut);
		} catch (Exception e) {
			Log.getInstance().warning (Exception_helper.getStackTrace(e));
		}
		if (timeOut <= 0)
			timeOut = timeOutWsSecondCall;
		
		return timeOut;
	}
	
	/** Indica si esta activa la traza del acceso a Reportes GREP
	 * @return true-> traza se emite
	 */
	public static boolean isActiveWSGrepIntTraze () {
		String strValue = CenBdiShared.getCteValueWithOutException(BdmActivateTrazeWsGrep);
		boolean booReturn = false;
		
		// A missing constant counts as off. Only the exact string "1" turns the trace on.
		if (strValue == null)
			strValue = "0";
		if (strValue.equals("1"))
			booReturn = true;
		
		return (booReturn);
	}	
	
	/** Get url of Grep interface
	 * @param rqHeader
	 * @param codServer
	 */
	public static String getUrl (CenRqHeaderData rqHeader, String codServer) {	
		// Returns "" rather than null when the property is missing.
		return getData (rqHeader, codServer, nodeTargetUrl);
	}
	/** Get user of Grep interface
	 * @param rqHeader
	 * @param codServer
	 */
	public static String getUser (CenRqHeaderData rqHeader, String codServer) {	
		return getData (rqHeader, codServer, nodeUser);
	}	
	/** Get pass of Grep interface
	 * @param rqHeader
	 * @param codServer
	 */
	public static String getPass (CenRqHeaderData rqHeader, String codServer) {	
		return getData (rqHeader, codServer, nodePass);
	}	
	/** Get remote time zone 
	 * @param rqHeader
	 * @param codServer
	 */
	public static String getRemoteTimeZone (CenRqHeaderData rqHeader, String codServer) {	
		return getData (rqHeader, codServer, nodeRemoteTimeZone);
	}	
	/** Get local time zone 
	 * @param rqHeader
	 * @param codServer
	 */
	public static String getLocalTimeZone (CenRqHeaderData rqHeader, String codServer) {	
		return getData (rqHeader, codServer, nodeLocalTimeZone);
	}	

	/** Load data of Grep server.
	 * This method is internal only.
	 * @param rqHeader
	 * @param codServer Code of server.
	 * @param labelData Code of data according properties file
	 */
	private static String getData (CenRqHeaderData rqHeader, String codServer, String labelData) {	
		// With several servers, a non-default code reads the section szProperties + ".Servers." +
		// codServer, which for "GREP01" is
		// "ocen.bdi.interfaces.CenBdiWsGreporting.Servers.GREP01". Each key falls back to the main
		// file on its own. The result is never null.
		String dataReturn  ="";
		
		if (multipleServer == false)
			dataReturn = CenFilePropertiesHelper.getPropertyWithoutException(szProperties, labelData);
		else {
			//Load data from property Map
			if (defaultServerCode.equals(codServer)) 
				dataReturn = CenFilePropertiesHelper.getPropertyWithoutException(szProperties, labelData);
			else {
				//Data from a server
				dataReturn = CenFilePropertiesHelper.getPropertyWithoutException(szProperties + "." + nodeServers + "." + codServer, labelData);
				
				//If not exists, then load value of main server
				if (dataReturn == null)
					dataReturn = CenFilePropertiesHelper.getPropertyWithoutException(szProperties, labelData);
			}
		}
		
		if (dataReturn == null)
			dataReturn = "";
		
		return dataReturn;
	}
	
	/** Timeout of first service call 
	 * <p>
	 * Property = BDI_GREP_timeOutFirstCall
	 * Default value: 30 sg.
	 * */
	private static long  timeOutFirstCall           = 30000;
	/** Timeout of second service call. 
	 * <p>
	 * Property = BDI_GREP_timeOutSecondCall
	 * Default value: 90 sg.
	 * */
	private static long  timeOutSecondCall          = 90000;	
	/** Indica si esta activa la traza de lectura de interfaz. 
	 * <p>
	 * Property = BDM_GREP_activate_traze
	 * Default value: 0
	 * */
	private static boolean isActiveGrepTrace		= true;
	/** Config parameters loaded
	 * <p>
	 * Permit init config parameters only once.
	 */
	private static boolean notLoadedConfig 			= true;
	
	/** Name of constant that activates the trace
	 * <p>
	 * constant value: {@value}*/
	private final static String BdmActivateTrazeWsGrep = "BDM_GREP_activate_traze";   
	  
    /**  Codificacion del idioma a aplicar
     * <p>
     * Se obtiene del fichero properties ocen.bdi.interfaces.CenBdiWsGreporting */
    private static String  codeLanguage                = null;    
    /**  Codificacion del pais a aplicar
     * <p>
     * Se obtiene del fichero properties ocen.bdi.interfaces.CenBdiWsGreporting
     */
    private static String  codeCountry                 = null;
    
	/**  Name of resource bundle for load messages for ocen properties */
	private static final String szBundleClassName 		= "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";	  
	/** Resoruce bundle for obtain message according property*/
	private static ResourceBundle rBundle				= null;	

	/** Default value of timeout of first WS call 
	 * <p>
	 * Default value: 30 sg.
	 * */
	private static long  timeOutWsFirstCall         = 30000;	
	/** Default value of timeout of second WS call 
	 * <p>
	 * Default value: 90 sg.
	 * */
	private static long  timeOutWsSecondCall        = 90000;
	/** Default minimum time of sleeping before second call (in millisg).
	 */
	private static long	timeBaseSleepSecondCall		= 5000;
	
	/** Indicates that are more than 1 server.
	 * <p>
	 * if true -> xml is read with multiple server data
	 */
	private static boolean multipleServer = false;
	
	/**  Root node to fill the servers in the properties file*/
	private static final String nodeServers              = "Servers";
	
	/** Property to indicate that is Multiple server environment
	 * Value of property is 1 to yes, otherwise no. */
	public static final String nodeMultipleServer		= "MultipleServer";	
	/** Node of user identification */
	public static final String nodeUser		= "user";
	/** Node of pass identification */
	public static final String nodePass		= "pass";
	/** Node of remote time zone */
	public static final String nodeRemoteTimeZone		= "remoteTimeZone";	
	/** Node of local time zone */
	public static final String nodeLocalTimeZone		= "localTimeZone";	
	
    /** Key of the remote method error message*/
    private static final String ERROR_REMOTE_METHOD ="ErrorRemoteMethod";
    
	/** Lock to load the configuration only once */
	private static final Object lockInstance 		= new Object ();
    
    /** Código de servidor o grouper de funciones por defecto */
    public static final String defaultServerCode 		= "GREP_DEF";
    /** Código de grupo de funciones por defecto */
    public static final String defaultGroupFunction 	= "GRPER";     

    /** Format Date for eCEN.<br>
     * Example: "yyyy-MM-dd HH:mm:ss"
     */	
    public static final String STR_DATE_FORMAT_DEFAULT = "yyyy-MM-dd HH:mm:ss";
    
    /** Prefijo de los códigos de servidor 
     * <p>
     * Valor: {@value} */
    public static final String _PREFIX_COD		= "GREP";
    
    /** Name of the properties file.  
     * <p>  */
	public static final String szProperties				= "ocen.bdi.interfaces.CenBdiWsGreporting";
	/** Node label for get target url.  
     * <p>  */
	public static final String nodeTargetUrl			= "targetUrl";
	/** Node label for language code.   
     * <p> value= {@value} */
	public static final String nodeLanguage				= "languageCode";
	/** Node label for country code.   
     * <p> value= {@value} */
	public static final String nodeCountry				= "countryCode";	
}
