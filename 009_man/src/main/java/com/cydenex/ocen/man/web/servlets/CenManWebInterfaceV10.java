package com.cydenex.ocen.man.web.servlets;

import com.cydenex.ocen.man.common.servlets.CenManServlet;
import com.cydenex.ocen.man.web.domain.CenManWebContracDataHelper;
import com.cydenex.ocen.man.web.domain.CenManWebServerDataHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Develops the interface with the original model (version 10).
 */
public class CenManWebInterfaceV10 extends CenManServlet
{

/**
 * The constructor is private, so instances come only through getInstance.
 */
private CenManWebInterfaceV10(){}

///////////////////////////////////////////////////////////////////////////////////////////////
/////////////////								U T I L I T Y 							///////////
public String toString()
{
	return ObjectAnalyzer.toString(this, false, true);
}

///////////////////////////////////////////////////////////////////////////////////////////////
/////////////////								M E T H O D S							///////////

public static CenManWebInterfaceV10 getInstance()
{
    // The instance is built on the first call and shared afterwards.
    if (_ownObject == null)
        _ownObject = new CenManWebInterfaceV10();
    return _ownObject;
}


/**
 * This writes language, country, user, session, authority and user name onto the "content"
 * element. Language and country come from the server helper; the rest comes from the contract
 * helper. The same document is modified and returned. Without a "content" element, it comes back
 * unchanged.
 */
public Document setSecurityAndConfigurationData(Document document) 
{	Node contentNode = null;

	contentNode = DOMHelper.getNodeByKey(document, _CONTENT);
	
	if (contentNode != null)
	{
		//Incluimos las distintas propiedades
		DOMHelper.setAttributeValue(contentNode, _LANGUAGE, 
		                              	CenManWebServerDataHelper.getInstance().getLanguageCode());
		DOMHelper.setAttributeValue(contentNode, _COUNTRY, 
		                              	CenManWebServerDataHelper.getInstance().getCountryCode());
		DOMHelper.setAttributeValue(contentNode, _USER, 
			                           	CenManWebContracDataHelper.getInstance().getUserId());
		DOMHelper.setAttributeValue(contentNode, _SESSION_ID, 
			                            CenManWebContracDataHelper.getInstance().getSessionId());
		DOMHelper.setAttributeValue(contentNode, _AUTHORITY_ID, 
			                            CenManWebContracDataHelper.getInstance().getAuthorityId());
		DOMHelper.setAttributeValue(contentNode, _USER_NAME, 
			                            CenManWebContracDataHelper.getInstance().getUserName());
	}
	
	return document;
}


/************************************************************************/
/**
 * Call a service via HTTP.
 * @param strServlet Name of the servlet to be called.
 * @param strMethod Method to be executed
 * @param document Data to invoke in the servlet
 * @return Inner servlet result
 */
public Document callV10(String strServlet, String strMethod, Document document) 
{	String strXmlGo = null;
	String strUrlServlet = null;
	Document xmlReturned = null;
	Node contentNode = null;
	String strReturned = null;
	
	// Without a "content" element, nothing is sent and the method returns null.
	contentNode = DOMHelper.getNodeByKey(document, _CONTENT);
	
	//Complete data of request
	if (contentNode != null)
	{
		//Include nodes to be processed in this context
		DOMHelper.setAttributeValue(contentNode, _METHOD, strMethod);
		// Only method, language and country are written here. The user and session attributes are
		// added only by setSecurityAndConfigurationData.
		DOMHelper.setAttributeValue(contentNode, _LANGUAGE, 
											_connectionData.getLanguageCode());
		DOMHelper.setAttributeValue(contentNode, _COUNTRY, 
											_connectionData.getCountryCode());
		// The servlet name is appended with no separator, so the base URL or strServlet must
		// supply the '/'.
		strUrlServlet = CenManWebServerDataHelper.getInstance().getUrl()+strServlet;
	
		/*
		 * Conversion to string. Now we are working
		 * in this context with Dom objects.
		 * Becomes to string the Dom object
		 */
		strXmlGo = DOMHelper.getDocumentXML(document);

		//Request processed to V10
		try 
		{
			//Traza del envio
			Log.getInstance().trace("********Llama a v10************");
			Log.getInstance().trace(strUrlServlet);
			Log.getInstance().trace(strXmlGo);
			// The response text starts at its first '<'; see sendRequest.
			strReturned = CenManWebHTTPConnection.sendRequest(strUrlServlet, strXmlGo);
			
			//Trace of returned data
			Log.getInstance().trace("Esto se devuelve ::: "+strReturned);
			Log.getInstance().trace("******** Fin Llama a v10************");
		}//fin try		
		catch (MalformedURLException e)
		{		
			// If the handler returns instead of throwing, strReturned stays null and null is
			// returned.
			e.printStackTrace();
			/*
			 * Calls to exception classes
			 */
			treatMalformedURLException(e);
		}		
		catch (IOException e)
		{
			e.printStackTrace();
			/*
			 * Calls to exception classes
			 */
			treatIOException(e);
		}
	}

	// strReturned is null when no "content" element was found or the call failed.
	if (strReturned !=null)
	{
		Log.getInstance().trace("Creo el DOM con stringtoDOM");
		//Creamos el objeto DOM desde el XML devuelto
		xmlReturned = DOMHelper.stringToDOM(strReturned);
		Log.getInstance().trace("Este es el DOM "+xmlReturned);
	}

	return xmlReturned;
}

/************************************************************************/
/**
 * Overload of callV10. Adds the parameters of the ServletRequest
 * as child elements of the given node before the call.
 * @param strServlet Name of the servlet to be called
 * @param strMethod Name of the method to be executed
 * @param document Input parameters
 * @param strNode DomNode to be added to the request.
 * @return Result of the call to v10.
 */
public Document callV10(String strServlet, String strMethod, Document document, String strNode, 
																						ServletRequest request)
{
	Document xmlReturned = null;
	Enumeration listOfParams = null;
	String strParamName = null;
	String strParamValue = null;
	Node node = null;

	// The node is looked up once, and every request parameter is appended beneath it.
	node = DOMHelper.getNodeByKey(document, strNode);
	//list of parameters
	listOfParams = request.getParameterNames();
	//Visit the param list
	while (listOfParams.hasMoreElements())
	{
		//Recover name and value
		strParamName = (String)listOfParams.nextElement();
		//Param value
		strParamValue = request.getParameter(strParamName);
		//Insert value in the param list
		DOMHelper.insertNewChildElementEscaped(node, strParamName, strParamValue);
	}

	// The parameters are inserted before the call, so they travel inside the posted XML.
	xmlReturned = callV10(strServlet, strMethod, document);

	return xmlReturned;
}



///////////////////////////////////////////////////////////////////////////////////////////////
/////////////////						E X C E P T I O N   H A N D L I N G				///////////

private void treatMalformedURLException(Exception e)
{	ResourceBundle bundle = null;

	Log.getInstance().trace("Inicio de treatMalformedURLException ");
	bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", 
										new Locale(_connectionData.getLanguageCode(), _connectionData.getCountryCode()));
	
	String KEY = _ERROR_URL_V10;
	// The bundle entry is formatted with _INPUT (0) as its argument. The locale is built from this
	// instance's connection data.
	String MESSAGE = String_helper.format(bundle.getString(_ERROR_URL_V10), new Integer(_INPUT));
	
	//Common method
	Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_URL_V10, MESSAGE);
	Log.getInstance().trace("Fin de treatMalformedURLException ");
}

private void treatIOException(Exception e)
{	ResourceBundle bundle = null;

	Log.getInstance().trace("Inicio de treatIOException ");
	bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", 
										new Locale(_connectionData.getLanguageCode(), _connectionData.getCountryCode()));
	
	String KEY = _ERROR_CALL_V10;
	// Uses the same bundle and locale as the URL error, but a different key.
	String MESSAGE = String_helper.format(bundle.getString(_ERROR_CALL_V10), new Integer(_INPUT));
	
	//Common method
	Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_CALL_V10, MESSAGE);
	Log.getInstance().trace("Fin de treatIOException ");
}


///////////////////////////////////////////////////////////////////////////////////////////////
///											V A R I A B L E S          							///////////
///////////////////////////////////////////////////////////////////////////////////////////////

private static CenManWebInterfaceV10 _ownObject = null;
/**
 * This is captured once at construction. setSecurityAndConfigurationData calls getInstance() each
 * time instead.
 */
private CenManWebServerDataHelper _connectionData = CenManWebServerDataHelper.getInstance();


///////////////////////////////////////////////////////////////////////////////////////////////
///											C O N S T A N T S          							///////////
///////////////////////////////////////////////////////////////////////////////////////////////

private static final String _CONTENT = "content";
/**
 * These are the attribute names written onto the "content" element.
 */
private static final String _LANGUAGE = "language";
private static final String _COUNTRY = "country";
private static final String _USER = "user";
private static final String _SESSION_ID = "sessionId";
private static final String _AUTHORITY_ID = "authorityId";
private static final String _USER_NAME = "userName";
private static final String _METHOD = "method";

//Constants for code access to module list
private static final int _INPUT = 0;


/**
 * Both error handlers pass this code to convertToCenBusinessRuleException.
 */
private static final int _ERROR_BUSSINES_CODE = -100;
/**
 * This key and the next must exist in CenManResourceBundle, or getString throws.
 */
private static final String _ERROR_URL_V10 = "ErrorUrlV10";
private static final String _ERROR_CALL_V10 = "ErrorCallingV10";

}
