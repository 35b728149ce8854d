package com.cydenex.ocen.man.web.servlets;

import com.cydenex.ocen.man.web.domain.CenManWebServerDataHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.util.log.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

/***********************************************************/
/**
 * Class to interface with standard servlets over HTTP.
 */
public class CenManWebHTTPConnection
{
   

	public CenManWebHTTPConnection()
	{
		// This fills the static field that the static treatIOException reads, so that method
		// relies on an instance having been built first.
		_connectionData = CenManWebServerDataHelper.getInstance();
	}

	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}
    
	
/************************************************************************/
/**
 * Acts as the client side of an HTTP connection: posts the XML
 * and returns the response starting at its first '<'.
 * @param urlServlet Server location
 * @param xmlParam Parameter
 * @return Result
 */
public static String sendRequest(String urlServlet, String xmlParam) 
													throws IOException, MalformedURLException 
{ 

	URL url = null; 
	HttpURLConnection connection = null; 
	BufferedReader retornoServlet = null; 
	PrintWriter out = null; 

	String strResult = null; 
	String strLineAux = null; 
	String strAux = null; 
	final int _10KB = 10240;

	// 10240 is only the initial capacity; the buffer grows for longer responses.
	StringBuffer strBuffer = new StringBuffer(_10KB); 

	//Enviamos el objeto por XML al servlet 
	url = new URL(urlServlet); 
	connection = (HttpURLConnection) url.openConnection(); 
	connection.setRequestProperty( _CONTENT_TYPE, _TEXT ); 
	// Output must be enabled to write a body. Writing to the output stream turns the request into
	// a POST.
	connection.setDoOutput( true ); 
	out = new PrintWriter( connection.getOutputStream() ); 
	out.println(xmlParam); 
	// Closing flushes the whole body before the response is requested.
	out.close(); 

	//Se realiza la llamada y se recibe la respuesta 
	InputStream is = connection.getInputStream(); 
	// The reader uses the platform default charset. For an HTTP error status, getInputStream
	// throws IOException.
	retornoServlet = new BufferedReader(new InputStreamReader(connection.getInputStream())); 

	//Se lee la respuesta 
	while (null != (strLineAux = retornoServlet.readLine())) 
		strBuffer.append("\r\n" + strLineAux); 

	retornoServlet.close(); 
	connection.disconnect(); 

	// Each line was prefixed with "\r\n", so the text starts with a line break and line endings
	// become CRLF.
	strAux = strBuffer.toString(); 
	// Everything before the first '<' is dropped. For example, "\r\nOK\r\n<a/>" gives "<a/>". With
	// no '<' at all, indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
	strResult = strAux.substring(strAux.indexOf("<")); 

	return strResult;
}

/************************************************************************/
/**
 * Generic transfer of binary files.
 * @param urlServlet Server method address
 * @param xmlParam XML request
 * @param res Application response object
 * @param result Response to client
 * @throws IOException
 * @throws MalformedURLException
 */
public void sendRequestNoV10(String urlServlet, String xmlParam, HttpServletResponse res, 
								ServletOutputStream result) throws IOException, MalformedURLException
{	InputStream is = null;
	int intBytesLeidos = 0;
	byte[] buffer = new byte[_10KB];
	URL url = null;
	String strContentType = null;
	String strFileName = null;


	//Enviamos la peticion al servlet en la query string
	url = new URL(urlServlet+"?"+xmlParam);
	// xmlParam is appended to the query string unencoded, so the caller must pass a URL-safe
	// string.
	HttpURLConnection connection = (HttpURLConnection) url.openConnection();
	connection.setDoInput(true);

	// Reading a header connects this first connection.
	strContentType = connection.getContentType();
	strFileName = connection.getHeaderField(_CONTENT_DISPOSITION);
	
	Log.getInstance().trace(strContentType);
	Log.getInstance().trace(strFileName);

	// Without an upstream type, the response falls back to a binary type.
	if (strContentType != null)
	{
		res.setContentType(strContentType);
		Log.getInstance().trace("Entra");
	}
	else
		res.setContentType("application/octet-stream;charset=ISO-8859-1");

	// The upstream header value is appended as-is after "filename=". When the header is absent,
	// the concatenation yields "filename=null".
	res.setHeader(_CONTENT_DISPOSITION, _FILE_NAME+ strFileName);

	is = url.openStream();

	// Headers are set above before any body byte is written, because a committed servlet response
	// ignores later header changes. The body itself comes from url.openStream(), a second request
	// separate from connection.
	try{
	  // read returns -1 at end of stream; only the bytes actually read are copied.
	  while ((intBytesLeidos = is.read(buffer)) != -1)
		result.write(buffer, 0, intBytesLeidos);

	}
		catch (IOException e)
			{
				e.printStackTrace();
				/* 
				* Llamadas a clases de excepcion
				*/
				treatIOException(e);
			}
		finally
			{
				is.close();
			}

	//Cerramos la conexión HTTP
	connection.disconnect();
}

/************************************************************************/
private static void treatIOException(Exception e)
{	ResourceBundle bundle = null;
	
	// Messages follow the language and country from the connection data.
	bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", 
										new Locale(_connectionData.getLanguageCode(), _connectionData.getCountryCode()));
	
	// The bundle entry is formatted with _INPUT (0) as its argument. getString throws
	// MissingResourceException if the key is absent from the bundle.
	String MESSAGE = String_helper.format(bundle.getString(_ERROR_CALL_V10), new Integer(_INPUT));
	//Common method
	Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_CALL_V10, MESSAGE);
}


///////////////////////////////////////////////////////////////////////////////////////////////
///								V A R I A B L E S     P R I V A D A S								///
///////////////////////////////////////////////////////////////////////////////////////////////

private static CenManWebServerDataHelper _connectionData = null;

///////////////////////////////////////////////////////////////////////////////////////////////
///								C O N S T A N T S     P R I V A D A S								///
///////////////////////////////////////////////////////////////////////////////////////////////

private static final String _CONTENT_DISPOSITION = "Content-Disposition";
private static final String _FILE_NAME = "filename=";
private static final String _CONTENT_TYPE = "Content-Type";
private static final String _TEXT = "text/xml";
private static final int _10KB = 10240;


//Constants for code access to module list
private static final int _INPUT = 0;


private static final int _ERROR_BUSSINES_CODE = -100;
private static final String _ERROR_CALL_V10 = "ErrorCallingV10";

}
