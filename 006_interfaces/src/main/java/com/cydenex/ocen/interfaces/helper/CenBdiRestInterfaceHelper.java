/*
 * Connects the REST interface to the XML service framework. callServiceArqv10 reads the method
 * attribute from an XML request, uses it to find the servlet's ".services" file and build a
 * ServiceManager, builds a Session from the parsed request, checks authorization, runs the service
 * and copies session data into the result. Any failure there becomes an XML error document from
 * getErrorMessage instead of an exception. extractParams splits a JSON body into header fields and
 * the inner request, and getQuerySystemRequest expands a compact array form into query-system
 * JSON. JSON error paths go through getErrorMessageJSON, which builds the XML error without a
 * session and converts it.
 */
package com.cydenex.ocen.interfaces.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiSyPHelper;
import com.cydenex.ocen.bdi.comun.helper.CenRqHeaderHelper;
import com.cydenex.ocen.util.Exception_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.ErrorResult;
import isf.servlets.ErrorResultDOMImpl;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.SecurityAgentProxy;
import isf.servlets.Service;
import isf.servlets.ServiceManager;
import isf.servlets.Session;
import isf.util.ResourceFileNotFound;
import isf.util.ResourceHelper;
import isf.util.ThreadMonitor;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;

/** Defines the helper methods used by the rest interface */
public class CenBdiRestInterfaceHelper {

	/* Nodes that must respect sequence, by method */
	private static JSONObject sequenceNodesByMethod   = new JSONObject("{execute: [Row]}");

	/* Method that parse xmlRequest and returns the xmlResult*/
	public static String callServiceArqv10(HttpServletRequest httpRequest, String xmlRequest) throws Exception {

		ServiceManager serviceManager = null;
		String method  				  = null;
		Session session			  	  = null;
		Service service	  			  = null;
		Request request				  = null;
		Result result  				  = null;
		String xmlResult 			  = null;

		try {

			// The method name is needed only to choose the servlet's service file; the
			// ServiceManager parses the full XML again on the next call.
			method = getMethod(xmlRequest);
			serviceManager = getServiceManager(method);

			request = (serviceManager.getRequest(xmlRequest));
			// The IP address must be set before the Session is built, because the Session
			// constructor reads it back from the request.
			request.setIPAddress(httpRequest.getRemoteAddr());

			session = new Session(request.getUser(), request.getCountry(), request.getLanguage(), request.getProfile(), request.getMethod(), request.getSessionId(), request.getSessionAuthorityId(), request.getIPAddress());
			// Authorization runs before the service is looked up, so an exception here stops the
			// call before anything executes.
			SecurityAgentProxy.getInstance().isUserAuthorizedForMethod(session);

			service = serviceManager.getServiceFor(request, session);

			result = service.execute(request);

			// The result is filled before serialization; after toString the copied session fields
			// would not reach the XML.
			fillResult(result, session);
			xmlResult = result.toString();
		} 
		catch (Exception e) {
			
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			// session is still null if the failure came before the Session was built, and then the
			// error carries no session fields.
			xmlResult = getErrorMessage(e, session);
		}
		return xmlResult;
	}

	/** 
	 * Returns the query system request by method
	 * @param qsMethod
	 * @param qsTinyRequest
	 * @return result
	 */
	public static String getQuerySystemRequest(String qsMethod, String qsTinyRequest) {

		List<Object> inputQueryList 		= null;
		List<Object> inputArgumentList 	    = null;
		Object       inputArgument          = null;
		
		JSONObject  outputMethod 	  		= null;
		JSONArray   outputQueryList   		= null;
		JSONObject  outputQuery             = null;
		JSONArray   outputArgumentList      = null;
		JSONObject  outputArgument          = null;
		JSONArray   outputArgumentValues    = null;
		JSONObject  outputArgumentValue     = null;
		
		String qsRequest              		= null;

		try {
			
			outputMethod = new JSONObject();
			outputQueryList = new JSONArray();
			
			// The input is an array of queries, each an array of arguments. For example, method
			// "m" with [[1,[2,3]]] gives ArgumentList
			// [{argument:[{_value:1},{_is_array:"1",element:[{_value:2},{_value:3}]}]}] plus
			// method "m".
			inputQueryList = (new JSONArray(qsTinyRequest)).toList();
			
			for (int i=0; i < inputQueryList.size(); i++) {
				
				outputQuery = new JSONObject();
				outputArgumentList = new JSONArray();
				// A query that is not itself an array makes this cast fail, and the catch below
				// returns the input unchanged.
				inputArgumentList = (List<Object>) inputQueryList.get(i);
				
				for (int j=0; j < inputArgumentList.size(); j++ ) {
					
					outputArgument = new JSONObject();
					inputArgument  = inputArgumentList.get(j);
					
					if (inputArgument instanceof List) {
						
						outputArgumentValues = new JSONArray();
						
						for (int k=0; k < ((List<?>) inputArgument).size(); k++) {
							outputArgumentValue = new JSONObject();
							outputArgumentValue.put("_value", ((List<?>) inputArgument).get(k));
							outputArgumentValues.put(outputArgumentValue);
						}						
						
						outputArgument.put("_is_array", "1");
						outputArgument.put("element", outputArgumentValues);
						outputArgumentList.put(outputArgument);						
						
					} else {
						outputArgument.put("_value", inputArgument);
						outputArgumentList.put(outputArgument);						
					}
				}
				
				outputQuery.put("argument", outputArgumentList);				
				outputQueryList.put(outputQuery);
			}
			
			outputMethod.put("ArgumentList", outputQueryList );
			outputMethod.put("method", qsMethod);
			
			qsRequest = outputMethod.toString();
			
		} catch (Exception e) {
			// Any parse or shape failure returns the original text, so a request already in full
			// form passes through untouched.
			qsRequest = qsTinyRequest;
		}
		return qsRequest;
	}
	
	/**
	 * Method that parse the json input and extract the parameters u l s a v token
	 * @param input
	 * @return mapParams
	 */
	public static Map<String, String> extractParams(String input) {

		Map<String, String>	mapParams	= null;
		String[]			jsonFieldList 	= null;
		JSONObject			jsonInput	= null;
		Object				innerRequest = null;		
		String userId	   = null;
		String locale  	   = null;
		String sessionId   = null;
		String authorityId = null;
		String ingenv      = null;
		String token       = null;		
		boolean bIsArray = true;
		
		// The map is always returned, and it stays empty for null or blank input.
		mapParams = new HashMap<String, String>(8);
		
		if ((input != null) && !(input.trim().equals(""))) {
			
			try {
				
				// A top-level array is the request itself and is passed on as "rq" with no header
				// keys.
				new JSONArray(input);
				mapParams.put("rq", input);
				
			} catch (JSONException e) {
				
				// If is NOT array, we assume is object.
				bIsArray = false;
			}
			
			if (!bIsArray) {
			
				// Input that is neither an array nor an object throws JSONException here, which is
				// not caught and reaches the caller.
				jsonInput 	  = new JSONObject(input);
				// getNames gives null for an object with no keys, which sends the body through
				// unchanged in the else branch.
				jsonFieldList = JSONObject.getNames(jsonInput);
				
				if (jsonFieldList != null){
					
			         for (int i = 0; i < jsonFieldList.length; i++) {
			        	 
			        	 if (jsonFieldList[i].equals("u")) {
			        		 userId  = jsonInput.getString("u");
			        	 }
			        	 else if (jsonFieldList[i].equals("l")) {
			        		 
			        		 locale = jsonInput.getString("l");
			        	 } 
			        	 else if (jsonFieldList[i].equals("s")) {
			        		 
			        		 sessionId  = jsonInput.getString("s");
			        	 }
			        	 else if (jsonFieldList[i].equals("a")) {
			        		 
			        		 authorityId  = jsonInput.getString("a");
			        	 }
			        	 else if (jsonFieldList[i].equals("v")) {
			        		 
			        		 ingenv  = jsonInput.getString("v");
			        	 }		        	 
			        	 else if (jsonFieldList[i].equals("token")) {
			        		 
			        		 token  = jsonInput.getString("token");
			        	 }		        	 
			        	 else if (jsonFieldList[i].equals("rq")) {
			        		 
			        		 // "rq" may hold an array or an object; if it is neither, the
			        		 // JSONException from getJSONObject propagates.
			        		 try {
			        			 
			        			 innerRequest = jsonInput.getJSONArray("rq");
			        		 }
			        		 catch (JSONException ex) {
			        			 
			        			 innerRequest = jsonInput.getJSONObject("rq");
			        		 }			        		 
			        	 }		        	 
			         }			
			         
			 		// Header keys are put only when "rq" exists. Then all six keys are present,
			 		// and missing ones map to null; for example {"u":"12","rq":[...]} gives rq
			 		// "[...]", u "12", and null for l, s, a, v and token.
			 		if (innerRequest == null) {
			 			mapParams.put("rq", input);
			 		} else {
			 			// Remove headers from json input
			 			mapParams.put("rq", innerRequest.toString());
			 			mapParams.put("u", userId);
			 			mapParams.put("l", locale);											
			 			mapParams.put("s", sessionId);						
			 			mapParams.put("a", authorityId);
			 			mapParams.put("v", ingenv);								
			 			mapParams.put("token", token);			 			
			 		}	
			        
			     } else {
			    	 // Is not a well constructed input, send without manipulation 
			    	 mapParams.put("rq", input);
			     }				
			}
		}
		return mapParams;		
	}
	
	/**
	 * Reads the body of the http request
	 * @param httpRequest
	 * @return result
	 * @throws IOException
	 */
	public static String getInput(HttpServletRequest httpRequest) throws IOException {

		InputStream inputstream 	 	  = null;
		int length				 		  = 0;
		BufferedReader bufferedreader	  = null;
		StringBuffer stringbuffer 		  = new StringBuffer();

		// A Content-Length of -1 (unknown) or 0 means the loop never runs and an empty string is
		// returned.
		inputstream = httpRequest.getInputStream();
		length = httpRequest.getContentLength();
		bufferedreader = new BufferedReader(new InputStreamReader(inputstream));
		for(int i = 0; length > i;) {
			char c;
			do {
				c = (char)bufferedreader.read();
				if(c != '\uFFFF') {
					i++;
					stringbuffer.append(c);
				}
			}
			while(bufferedreader.ready());
			if(c == '\uFFFF') {
				// End of stream reached before the declared length
				break;
			}
		}

		return stringbuffer.toString();
	}

	/**
	 * This Method process the Exception
	 * @param exception
	 * @param converter
	 * @return result
	 * @throws Exception
	 */
	public static String processException(Exception exception, CenBdiJsonXmlConverter converter) throws Exception {
		
		String jsonResult = null;
		Exception e	      = null;
		String message    = null;
		
		e = exception;
		
		// Malformed JSON becomes a business rule error with code -100 and the bundle message, and
		// it is not logged. Every other exception is logged and passed on as it is.
		if (exception instanceof JSONException) {
			
			message = CenRqHeaderHelper.getBundleBDI().getString("InvalidRequestJSONFormat");
			e = Exception_helper.convertToCenBusinessRuleException(exception, -100, "InvalidRequestJSONFormat", message);
		} else {
			
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}							

		jsonResult = getErrorMessageJSON(e, converter);
		return jsonResult;
	}

	/**
	 * Method that generates the xml error result for an exception
	 * @param exception
	 * @param session
	 * @return xmlResult
	 * @throws Exception
	 */
	public static String getErrorMessage(Exception exception, Session session) throws Exception {

		ErrorResult errorResult 	   = null;
		String	xmlResult			   = null;

		errorResult	= new ErrorResultDOMImpl();

		try {
			
			// A BusinessRuleException keeps its own code, descriptions and call stack. Any other
			// exception gets code -1, its toString text and its message.
			if (exception instanceof BusinessRuleException) {
				if (session != null) {
					errorResult.setMethod(session.getMethod());
				}

				errorResult.setErrorCode( ((BusinessRuleException) exception).getErrorCode());
				errorResult.setErrorDescription( ((BusinessRuleException) exception).getErrorDescription());
				errorResult.setExtendedErrorDescription( ((BusinessRuleException) exception).getExtendedErrorDescription());
				errorResult.setCallStack(new ThreadMonitor((BusinessRuleException) exception).toString());
			}
			else {
				errorResult.setErrorCode(-1L);
				errorResult.setErrorDescription(exception.toString());
				errorResult.setExtendedErrorDescription(exception.getMessage());
				errorResult.setCallStack(Exception_helper.getStackTrace(exception));
			}

			if (null != session) {
				fillErrorResult(errorResult, session);
			}
			
			xmlResult = errorResult.toString();

		} catch (Exception e) {

			Log.getInstance().error(Exception_helper.getStackTrace(e));

			// The fallback reuses the same errorResult, so fields set before the failure, such as
			// the method, may remain. If this step fails too, the new exception is rethrown.
			try {
				errorResult.setErrorCode(-1L);
				errorResult.setErrorDescription(exception.toString());
				errorResult.setExtendedErrorDescription(exception.getMessage());
				errorResult.setCallStack(Exception_helper.getStackTrace(exception));

				xmlResult = errorResult.toString();

			} catch (Exception e1) {

				Log.getInstance().error(Exception_helper.getStackTrace(e1));
				throw (e1); 
			}
		}
		return xmlResult;
	}


	/**
	 * Returns the error result for an exception in JSON format
	 * @param exception
	 * @param converter
	 * @return
	 * @throws Exception
	 */
	public static String getErrorMessageJSON(Exception exception, CenBdiJsonXmlConverter converter) throws Exception {

		String xmlError               = null;
		String jsonError              = null;
		CenBdiJsonXmlConverter jxConverter = null;

		// The converter is optional; without one, a new converter is made for this call.
		if (converter == null) {
			jxConverter = new CenBdiJsonXmlConverter();
		} else {
			jxConverter = converter;
		}
		
		// The session is passed as null, so JSON errors never contain session fields.
		xmlError = getErrorMessage(exception, null);
		
		if (xmlError == null) {
			// With no XML error text to convert, the original exception is rethrown to the caller.
			throw exception;
		}
		
		jsonError= jxConverter.xmlToJson(xmlError);
		
		return jsonError;
	}

	/** 
	 * Traces debug information
	 * @param format
	 * @param request
	 */
	public static void traceRequests(String format, String request) {

		// The format is compared ignoring case, and each format has its own switch that traces
		// only when its value is "1". Any other format is never traced.
		if (("JSON"   .equalsIgnoreCase(format) && "1".equals(CenBdiShared.getCteValueWithOutException("BDI_RestInt_TraceReqJSON"))) || 
				("XML"    .equalsIgnoreCase(format) && "1".equals(CenBdiShared.getCteValueWithOutException("BDI_RestInt_TraceReqXML"))) ) {
			Log.getInstance().detail(request);
		}
	}

	/**
	 * Returns a list with nodes that must respect sequence 
	 * @param method
	 * @return lstSeqNodes
	 */
	public static List<String> getSequenceNodes(String method) {

		List<String> lstSeqNodes = null;
		
		try {
			// Only "execute" has an entry and yields ["Row"]. Any other method makes getJSONArray
			// throw, and an empty list is returned.
			lstSeqNodes = (List<String>) (List<?>) (sequenceNodesByMethod.getJSONArray(method).toList());
		} catch (Exception e) {
			lstSeqNodes = new ArrayList<String>(0);
		}
		return lstSeqNodes;
		
	}

	/**
	 * Method that parse a xmlRequest and returns the method
	 * @param xmlRequest
	 * @return 
	 */
	private static String getMethod(String xmlRequest) {

		Document doc = DOMHelper.stringToDOM(xmlRequest);
		// Under DOM rules a missing attribute gives an empty string, not null.
		return doc.getDocumentElement().getAttribute("method");		
	}

	/** Method that return the serviceManager based on servlet
	 * @param method
	 * @return serviceManager
	 * @throws ResourceFileNotFound
	 */
	private static ServiceManager getServiceManager(String method) throws ResourceFileNotFound {

		ServiceManager  serviceManager = null;
		String servlet                         = null;
		URL url						   = null;

		try {
			// The ".services" resource is found relative to the servlet class that is resolved for
			// the method.
			servlet = CenBdiSyPHelper.getServlet(method);
			url = ResourceHelper.getTypicalResourceURL(Class.forName(servlet), ".services");
		} catch (ClassNotFoundException e) {
			// A missing class is only logged; url stays null and the exception below names the
			// servlet file instead.
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}

		if (null == url) {
			throw new ResourceFileNotFound("Error accesing servlet's service file. Can't find file : "	+ servlet + ".services");
		}

		serviceManager = new ServiceManager(url);

		return serviceManager;
	}

	/**
	 * Method that fill the result information
	 * @param result
	 * @param session
	 * @return
	 * @throws InvalidResult
	 */
	private static Result fillResult(Result result, Session session) throws InvalidResult {

		result.setCountry(session.getCountry());
		result.setLanguage(session.getLanguage());
		result.setMethod(session.getMethod());

		// Names are trimmed and compared case-sensitively. A null session method takes the copying
		// branch, so all fields are set.
		if (session.getMethod() == null 
				||(! session.getMethod().getMethodName().trim().equals("login")
						&& ! session.getMethod().getMethodName().trim().equals("associateProfile"))) {

			// For login & associateProfile methods the user, profile and session fields are left empty
			result.setUser(session.getUser());
			result.setProfile(session.getProfile());
			result.setSessionId (session.getSessionId());
			result.setSessionAuthorityId (session.getSessionAuthorityId());
		}
		return result;
	}

	/**
	 * Fills the error result with the session information
	 * @param errorresult
	 * @param session
	 * @return
	 */
	private static ErrorResult fillErrorResult(ErrorResult errorresult, Session session) {

		// Each setter runs in order, and a failure is logged and swallowed, so later fields stay
		// unset while the same object is still returned.
		try {
			
			errorresult.setCountry(session.getCountry());
			errorresult.setLanguage(session.getLanguage());
			errorresult.setMethod(session.getMethod());
			errorresult.setUser(session.getUser());
			errorresult.setProfile(session.getProfile());
			errorresult.setSessionId(session.getSessionId());
			errorresult.setSessionAuthorityId(session.getSessionAuthorityId());
			
		} catch (Exception e) {

			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}
		
		return errorresult;
	}
}
