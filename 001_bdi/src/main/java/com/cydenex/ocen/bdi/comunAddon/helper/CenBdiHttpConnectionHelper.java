/*
 * Fetches the response to an HTTP request as a stream or as a string, extending a shared
 * connection helper. A call moves from the String-URL method to the URL method. That method opens
 * the connection through obtainDataFromHttpUrl and turns the returned stream into text with the
 * inherited inputStreamToString. Before the request is sent, the connection gets optional connect
 * and read timeouts from a properties file and has caching turned off.
 */
package com.cydenex.ocen.bdi.comunAddon.helper;

import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenHttpConnectionHelper;
import com.cydenex.ocen.util.String_helper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class CenBdiHttpConnectionHelper extends CenHttpConnectionHelper {

	/**
	 * Properties source and keys read by setTimeouts. Both values are in milliseconds, as the
	 * HttpURLConnection setters expect.
	 */
	private static final String PROPERTIES_PATH = "ocen.util.HTTPClient";
	private static final String PROP_CONN_TIMEOUT = "connectionTimeout";
	private static final String PROP_READ_TIMEOUT = "readTimeout";
	
	
	public  static  String  obtainStringDataFromHttpUrl ( String    szUrl, 
                                                              List    additionalDataLineList, 
                                                              String  szInputType,
                                                              String  szOutputType, 
                                                              String  szRequestMethod)
		throws  IOException
	{
		// A malformed URL string fails here with MalformedURLException, which is an IOException.
		return obtainStringDataFromHttpUrl(new URL(szUrl), additionalDataLineList, szInputType, szOutputType, szRequestMethod);
	}

	public static  String  obtainStringDataFromHttpUrl ( URL        objUrl, 
                                                             List       additionalDataLineList, 
                                                             String     szInputType, 
                                                             String     szOutputType, 
                                                             String     szRequestMethod)
		throws  IOException
	{
		return inputStreamToString(obtainDataFromHttpUrl(objUrl, additionalDataLineList, szInputType, szOutputType, szRequestMethod));
	}

	protected static InputStream  obtainDataFromHttpUrl ( URL       objUrl, 
                                                              List      additionalDataLineList, 
                                                              String    szInputType, 
                                                              String    szOutputType, 
                                                              String    szRequestMethod)
	throws   IOException
	{
		HttpURLConnection  objHttpConn = null;

		// Opening Connection
		objHttpConn = (HttpURLConnection)objUrl.openConnection();		

		//Set connection and read timeouts, if present
		setTimeouts(objHttpConn);

		//Set connection non-cacheable
		objHttpConn.setUseCaches(false);

		// Sending Request
		sendHttpRequest( objHttpConn, szRequestMethod, additionalDataLineList, szInputType, szOutputType );
		
		// Timeouts and caching are set before sendHttpRequest because HttpURLConnection settings
		// cannot change once it is connected. Reading the input stream waits for the response and
		// may throw IOException on an error status.
		return objHttpConn.getInputStream();
	}
	
	//Set connection and read timeouts if so configured
	private static void setTimeouts(HttpURLConnection objHttpConn) {
		String szConnectionTimeout = null;
		String szReadTimeout = null;
		int iConnectionTimeout = 0;
		int iReadTimeout = 0;
		
		szConnectionTimeout = CenFilePropertiesHelper.getPropertyWithoutException(PROPERTIES_PATH, PROP_CONN_TIMEOUT);
					
		szReadTimeout = CenFilePropertiesHelper.getPropertyWithoutException(PROPERTIES_PATH, PROP_READ_TIMEOUT);
		
		// Each timeout is applied only when its value is numeric and positive. For example,
		// connectionTimeout=5000 gives a 5-second connect limit. A missing, non-numeric or zero
		// value leaves the connection default, which for HttpURLConnection is zero, meaning it
		// waits indefinitely.
		if (String_helper.isNumeric(szConnectionTimeout)) {
			
			iConnectionTimeout = Integer.parseInt(szConnectionTimeout);	
			
			if (iConnectionTimeout > 0)
				objHttpConn.setConnectTimeout(iConnectionTimeout); //Set the connect timeout
			
		}
		
		if (String_helper.isNumeric(szReadTimeout)) {
			
			iReadTimeout = Integer.parseInt(szReadTimeout);	
			
			if (iReadTimeout > 0)
				objHttpConn.setReadTimeout(iReadTimeout); //Set the read timeout
			
		}
		
	}
}
