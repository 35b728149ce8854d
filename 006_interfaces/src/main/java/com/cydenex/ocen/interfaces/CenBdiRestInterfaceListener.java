/*
 * Serves a JSON REST interface through JAX-RS on the root path, on "/{method}" and on
 * "/QS/{method}". Each endpoint packs the servlet request and response, the path method and the
 * query values into a map keyed by PARAMS, then hands it to callService or callQuerySystem. POST
 * endpoints set the extract flag, so values parsed from the request body replace the query values.
 * callService validates a header built from those values, converts the JSON request to XML, calls
 * the backend, and converts the XML reply back to JSON. callQuerySystem rewrites the map into an
 * "execute" request and delegates to callService.
 */
package com.cydenex.ocen.interfaces;

import com.cydenex.ocen.interfaces.helper.CenBdiJsonXmlConverter;
import com.cydenex.ocen.interfaces.helper.CenBdiRestHeader;
import com.cydenex.ocen.interfaces.helper.CenBdiRestInterfaceHelper;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;

@Path("/")
public class CenBdiRestInterfaceListener {
	
	/**
	 * Labels passed to traceRequests to say whether the traced text is JSON or XML.
	 */
	private static final String JSON = "JSON";
	private static final String XML = "XML";
	private static final String METHOD = "method";
 
	// Accepted synonymous of QueryString parameters
	public static final String USER = "u";
	public static final String LOCALE = "l";
	public static final String SESSION = "s";
	public static final String AUTHORITY = "a";
	public static final String VERSION = "v";
	public static final String TOKEN = "token";
	/**
	 * Also the key looked up in the body map when body extraction is on, so body and query use the
	 * same short names.
	 */
	public static final String REQUEST = "rq";
	
	/**
	 * Keys of the map shared by the endpoints, callService and callQuerySystem; each value must
	 * have the type that is cast on read (a servlet request, a String, or a Boolean for
	 * EXTRACT_PARAMS).
	 */
	private static final class PARAMS{
		public static final String HTTP_RQ = "httpRequest";
		public static final String HTTP_RS = "httpResponse";
		public static final String METHOD = "method";
		public static final String USER_ID = "userId";
		public static final String LOCALE = "locale";
		public static final String SESSION_ID = "sessionId";
		public static final String AUTHORITY_ID = "authorityId";
		public static final String INGENV = "ingenv";		
		public static final String TOKEN = "token";
		public static final String JSON_RQ = "jsonRequest";
		/**
		 * Must hold a Boolean: callService and callQuerySystem unbox it, so a missing entry raises
		 * NullPointerException inside their try blocks and comes back as error JSON.
		 */
		public static final String EXTRACT_PARAMS = "bExtractParams";
	}
	

	/**
	 * Handle a GET or POST rest operation on the root path,
	 * delegating with an empty operation method
	 * 
	 */
    @GET
    @Produces({"application/json"})
    public String callServletGET( @Context HttpServletRequest httpRequest, 
    					  @Context HttpServletResponse httpResponse,
        				  @QueryParam(USER) String userId, 
        				  @QueryParam(LOCALE) String locale, 
        				  @QueryParam(SESSION) String sessionId, 
        				  @QueryParam(AUTHORITY) String authorityId,
        				  @QueryParam(VERSION)String ingenv, 
        				  @QueryParam(TOKEN) String token,
        				  @QueryParam(REQUEST) String jsonRequest) throws Exception {
    	// Passes "" as the method, so the header and getSequenceNodes receive an empty method
    	// name.
    	return callServletGET(httpRequest,httpResponse,"",userId,locale,sessionId,authorityId,ingenv,token,jsonRequest);
    }


    /**
     * POST on the root path, delegating with "" as the method; unlike GET, the request body is
     * also parsed for parameters.
     */
    @POST
    @Produces({"application/json"})
    public String callServletPOST( @Context HttpServletRequest httpRequest, 
    					  @Context HttpServletResponse httpResponse,
        				  @QueryParam(USER) String userId, 
        				  @QueryParam(LOCALE) String locale, 
        				  @QueryParam(SESSION) String sessionId, 
        				  @QueryParam(AUTHORITY) String authorityId,
        				  @QueryParam(VERSION) String ingenv, 
        				  @QueryParam(TOKEN) String token,
        				  @QueryParam(REQUEST) String jsonRequest) throws Exception {
    	return callServletPOST(httpRequest,httpResponse,"",userId,locale,sessionId,authorityId,ingenv,token,jsonRequest);
    }
 	
    
    @GET
    @Path("/{method}")
    @Produces("application/json")
    public String callServletGET(  @Context HttpServletRequest httpRequest, 
    									  @Context HttpServletResponse httpResponse,
        								  @PathParam(METHOD) String method,
										  @QueryParam(USER) String userId, 
										  @QueryParam(LOCALE) String locale, 
										  @QueryParam(SESSION) String sessionId, 
										  @QueryParam(AUTHORITY) String authorityId,
										  @QueryParam(VERSION) String ingenv, 
										  @QueryParam(TOKEN) String token,
										  @QueryParam(REQUEST) String jsonRequest) throws Exception {

    	// One entry per PARAMS key; callService reads them back by the same keys.
    	Map<String,Object> params = new HashMap<String,Object>(11);
    	params.put(PARAMS.HTTP_RQ, httpRequest);
    	params.put(PARAMS.HTTP_RS, httpResponse);
    	params.put(PARAMS.METHOD, method);
    	params.put(PARAMS.USER_ID, userId);
    	params.put(PARAMS.LOCALE, locale);
    	params.put(PARAMS.SESSION_ID, sessionId);
    	params.put(PARAMS.AUTHORITY_ID, authorityId);
    	params.put(PARAMS.INGENV, ingenv);
    	params.put(PARAMS.TOKEN, token);
    	params.put(PARAMS.JSON_RQ, jsonRequest);
    	// False means only the query-string values are used, and the request body is not read.
    	params.put(PARAMS.EXTRACT_PARAMS, false);
		
		return callService(params);
        
    }

    /**
     * POST on "/{method}": same map as the GET form, but the body's parameters take precedence.
     */
    @POST
    @Path("/{method}")
    @Produces("application/json")
    public String callServletPOST(  @Context HttpServletRequest httpRequest, 
											  @Context HttpServletResponse httpResponse,
        								  @PathParam(METHOD) String method,
										  @QueryParam(USER) String userId, 
										  @QueryParam(LOCALE) String locale, 
										  @QueryParam(SESSION) String sessionId, 
										  @QueryParam(AUTHORITY) String authorityId,
										  @QueryParam(VERSION) String ingenv, 
										  @QueryParam(TOKEN) String token,
										  @QueryParam(REQUEST) String jsonRequest) throws Exception {

		Map<String,Object> params = new HashMap<String,Object>(11);
    	params.put(PARAMS.HTTP_RQ, httpRequest);
    	params.put(PARAMS.HTTP_RS, httpResponse);
    	params.put(PARAMS.METHOD, method);
    	params.put(PARAMS.USER_ID, userId);
    	params.put(PARAMS.LOCALE, locale);
    	params.put(PARAMS.SESSION_ID, sessionId);
    	params.put(PARAMS.AUTHORITY_ID, authorityId);
    	params.put(PARAMS.INGENV, ingenv);
    	params.put(PARAMS.TOKEN, token);
    	params.put(PARAMS.JSON_RQ, jsonRequest);
    	// True makes callService parse the body; each body value that is present overrides the
    	// matching query value.
    	params.put(PARAMS.EXTRACT_PARAMS, true);
    	
    	return callService(params);
        
    }

    /**
     * Query System entry point; the "rq" value here is a QS request, which callQuerySystem turns
     * into a service request.
     */
    @GET
    @Path("/QS/{method}")
    @Produces("application/json")
    public String callQuerySystemGET(  @Context HttpServletRequest httpRequest, 
    									  @Context HttpServletResponse httpResponse,
        								  @PathParam(METHOD) String method,
										  @QueryParam(USER) String userId, 
										  @QueryParam(LOCALE) String locale, 
										  @QueryParam(SESSION) String sessionId, 
										  @QueryParam(AUTHORITY) String authorityId,
										  @QueryParam(VERSION) String ingenv, 
										  @QueryParam(TOKEN) String token,
										  @QueryParam(REQUEST) String qsTinyRequest) throws Exception {

    	Map<String,Object> params = new HashMap<String,Object>(11);
    	params.put(PARAMS.HTTP_RQ, httpRequest);
    	params.put(PARAMS.HTTP_RS, httpResponse);
    	params.put(PARAMS.METHOD, method);
    	params.put(PARAMS.USER_ID, userId);
    	params.put(PARAMS.LOCALE, locale);
    	params.put(PARAMS.SESSION_ID, sessionId);
    	params.put(PARAMS.AUTHORITY_ID, authorityId);
    	params.put(PARAMS.INGENV, ingenv);
    	params.put(PARAMS.TOKEN, token);
    	// Stored under the jsonRequest key for now; callQuerySystem later replaces it with the
    	// built service request.
    	params.put(PARAMS.JSON_RQ, qsTinyRequest);
    	params.put(PARAMS.EXTRACT_PARAMS, false);
		
		return callQuerySystem(params);
        
    }

    @POST
    @Path("/QS/{method}")
    @Produces("application/json")
    public String callQuerySystemPOST(  @Context HttpServletRequest httpRequest, 
    									  @Context HttpServletResponse httpResponse,
        								  @PathParam(METHOD) String method,
										  @QueryParam(USER) String userId, 
										  @QueryParam(LOCALE) String locale, 
										  @QueryParam(SESSION) String sessionId, 
										  @QueryParam(AUTHORITY) String authorityId,
										  @QueryParam(VERSION) String ingenv, 
										  @QueryParam(TOKEN) String token,
										  @QueryParam(REQUEST) String qsTinyRequest) throws Exception {

    	Map<String,Object> params = new HashMap<String,Object>(11);
    	params.put(PARAMS.HTTP_RQ, httpRequest);
    	params.put(PARAMS.HTTP_RS, httpResponse);
    	params.put(PARAMS.METHOD, method);
    	params.put(PARAMS.USER_ID, userId);
    	params.put(PARAMS.LOCALE, locale);
    	params.put(PARAMS.SESSION_ID, sessionId);
    	params.put(PARAMS.AUTHORITY_ID, authorityId);
    	params.put(PARAMS.INGENV, ingenv);
    	params.put(PARAMS.TOKEN, token);
    	params.put(PARAMS.JSON_RQ, qsTinyRequest);
    	// Body parameters can override the query values here too, as in callServletPOST.
    	params.put(PARAMS.EXTRACT_PARAMS, true);
		
		return callQuerySystem(params);
        
    }


    /**
     * Execute the requested service and it produces
     * the response result formatted in JSON.
     * 
     * @param params The collection of parameters
     * @return The service result in JSON format
     * @throws Exception
     */
	protected String callService(Map<String,Object> params) throws Exception{
    	// All locals start as null so that the catch and finally blocks can read them whatever
    	// step failed.
    	Map<String, String> mapRqParams = null;
    	CenBdiRestHeader restHeader = null;
        CenBdiJsonXmlConverter converter = null;
    	HttpServletRequest httpRequest = null;
    	String method = null;
    	String userId = null;   
    	String locale = null;
    	String sessionId = null;
    	String authorityId = null;
    	String ingenv = null;
    	String token = null;
    	boolean bExtractParams = false;
    	String jsonRequest = null;
    	String jsonResult = null;
    	String xmlRequest = null;
    	String xmlResult = null;
    	StringBuffer sbRequest = null;
    	
        try{
        	httpRequest = (HttpServletRequest) params.get(PARAMS.HTTP_RQ);
        	method = (String) params.get(PARAMS.METHOD);
        	userId = (String) params.get(PARAMS.USER_ID);
        	locale = (String) params.get(PARAMS.LOCALE);
        	sessionId = (String) params.get(PARAMS.SESSION_ID);
        	authorityId = (String) params.get(PARAMS.AUTHORITY_ID);
        	ingenv = (String) params.get(PARAMS.INGENV);
        	token = (String) params.get(PARAMS.TOKEN);
        	// A non-Boolean or missing entry throws here, inside the try, so the caller still gets
        	// error JSON.
        	bExtractParams = ((Boolean) params.get(PARAMS.EXTRACT_PARAMS)).booleanValue();
        	jsonRequest = (String) params.get(PARAMS.JSON_RQ);
        	
        	if (bExtractParams) {
        		
            	// The body is read through the helper and split into a name-to-value map keyed by
            	// the same short names as the query string ("rq", "u", "l", ...).
            	mapRqParams = CenBdiRestInterfaceHelper.extractParams(CenBdiRestInterfaceHelper.getInput(httpRequest));
            	
            	// Only non-null body values override, so a name absent from the body keeps its
            	// query value; for example, query l=en with body l=fr yields fr, and with no l in
            	// the body yields en.
            	if (mapRqParams.get(REQUEST)!=null) {
            		jsonRequest = mapRqParams.get(REQUEST);
            	}
            	if (mapRqParams.get(USER)!=null) {
                	userId = mapRqParams.get(USER);
            	}
            	if (mapRqParams.get(LOCALE)!=null) {
                	locale = mapRqParams.get(LOCALE);
            	}
            	if (mapRqParams.get(SESSION)!=null) {
                	sessionId = mapRqParams.get(SESSION);
            	}
            	if (mapRqParams.get(AUTHORITY)!=null) {
            		authorityId = mapRqParams.get(AUTHORITY);
            	}
            	if (mapRqParams.get(VERSION)!=null) {
            		ingenv = mapRqParams.get(VERSION);
            	}
            	if (mapRqParams.get(TOKEN)!=null) {
                	token = mapRqParams.get(TOKEN);
            	}
        		
        	}
        	
        	// Traced before validation, so requests that fail validation are still logged.
        	CenBdiRestInterfaceHelper.traceRequests(JSON,"Request: " + jsonRequest);
        	
        	restHeader = new CenBdiRestHeader(method, userId, locale, sessionId, authorityId, ingenv, token);
        	// If validation throws, control reaches the catch while converter is still null, so
        	// processException receives null.
        	restHeader.validate();
        	
        	// The options text nests the header's JSON under xmlRootAttr, which carries the caller
        	// identity into the XML conversion.
        	CenBdiJsonXmlConverter.Options opts = new CenBdiJsonXmlConverter.Options ( "{xmlRootAttr: " + CenBdiRestHeader.toJSON(restHeader) + "}" );
        	// Sequence nodes are looked up by method name, so the node handling depends on the
        	// operation being called.
        	opts.setSequenceNodes( CenBdiRestInterfaceHelper.getSequenceNodes(method) );
        	
        	converter = new CenBdiJsonXmlConverter(opts);
        		
        	// remove enclosing quote marks at start and end of json request
        	sbRequest = new StringBuffer( removeCharsRequest(jsonRequest));
        	// A null or empty request reaches the converter as "", because removeCharsRequest maps
        	// both cases to "".
        	xmlRequest = converter.jsonToXml( sbRequest.toString() );
        	CenBdiRestInterfaceHelper.traceRequests(XML,"Request: " + xmlRequest);
        		
        	// The original servlet request goes along with the XML, so the backend call can use
        	// its context.
        	xmlResult = CenBdiRestInterfaceHelper.callServiceArqv10(httpRequest,xmlRequest);
        	CenBdiRestInterfaceHelper.traceRequests(XML,"Result: " + xmlResult);
        	
        	// The same converter, with the same options, converts in both directions.
        	jsonResult = converter.xmlToJson( xmlResult );
        	
        } catch (Exception e) {
        
        	jsonResult = CenBdiRestInterfaceHelper.processException(e, converter);
        	
        } finally {
            
        	// Runs on success and on failure; if processException itself throws, a null result is
        	// traced and the exception propagates.
        	CenBdiRestInterfaceHelper.traceRequests(JSON,"Result: " + jsonResult);
        }
  
    	return jsonResult;
  		
    }

    /**
     * Returns REQUEST param without leading and trailing enclose marks if exists
     * @param sJsonRequest
     * @return
     */
    private static String removeCharsRequest(String sJsonRequest) {
    	
		// Null and "" both give "".
		String stResult = "";
		
		if ((null == sJsonRequest) || "".equals(sJsonRequest)) {
			return stResult;
		}
		
		stResult = sJsonRequest;
		// Strips one pair of surrounding double quotes, e.g. "\"{a:1}\"" becomes {a:1}. A lone
		// quote fails the length check and is kept, while "\"\"" becomes "". Quotes inside the
		// text are never touched.
		if ((stResult.startsWith("\"")) && (stResult.endsWith("\"")) && (stResult.length() >= 2)) {
			// The trailing quote is cut first, then the leading one; the second substring works on
			// the already shortened string.
			stResult = stResult.substring(0, stResult.length() - 1);
			stResult = stResult.substring(1, stResult.length());
		}
		    	
		return stResult;
	}

    /**
     * Prepare to execute the QuerySystem service, adapting the QuerySystem request
     * to the corresponding Web service request
     * 
     * @param params The collection of parameters
     * @return The QS service result in JSON format
     * @throws Exception
     */
	protected String callQuerySystem(Map<String,Object> params) throws Exception {
    	// Reads the same map layout as callService and merges body values in the same way, then
    	// rewrites the map.
    	Map<String, String> mapRqParams = null;
    	HttpServletRequest httpRequest = null;
    	String method = null;
    	String userId = null;   
    	String locale = null;
    	String sessionId = null;
    	String authorityId = null;
    	String ingenv = null;
    	String token = null;
    	boolean bExtractParams = false;
    	String jsonRequest = null;
    	String jsonResult = null;
    	String serviceMethod = null;
    	String querySystemMethod = null;  
    	String serviceRequest = null;
 	
    	try{
        	httpRequest = (HttpServletRequest) params.get(PARAMS.HTTP_RQ);
        	method = (String) params.get(PARAMS.METHOD);
        	userId = (String) params.get(PARAMS.USER_ID);
        	locale = (String) params.get(PARAMS.LOCALE);
        	sessionId = (String) params.get(PARAMS.SESSION_ID);
        	authorityId = (String) params.get(PARAMS.AUTHORITY_ID);
        	ingenv = (String) params.get(PARAMS.INGENV);
        	token = (String) params.get(PARAMS.TOKEN);
        	// Unboxing throws for a missing or non-Boolean flag; the catch below turns that into
        	// error JSON.
        	bExtractParams = ((Boolean) params.get(PARAMS.EXTRACT_PARAMS)).booleanValue();
        	jsonRequest = (String) params.get(PARAMS.JSON_RQ);
        	
        	if (bExtractParams) {
        		
            	// Same precedence as in callService: body values that are present replace the
            	// query values.
            	mapRqParams = CenBdiRestInterfaceHelper.extractParams(CenBdiRestInterfaceHelper.getInput(httpRequest));
            	if (mapRqParams.get(REQUEST)!=null) {
            		jsonRequest = mapRqParams.get(REQUEST);
            	}
            	if (mapRqParams.get(USER)!=null) {
                	userId = mapRqParams.get(USER);
            	}
            	if (mapRqParams.get(LOCALE)!=null) {
                	locale = mapRqParams.get(LOCALE);
            	}
            	if (mapRqParams.get(SESSION)!=null) {
                	sessionId = mapRqParams.get(SESSION);
            	}
            	
            	if (mapRqParams.get(AUTHORITY)!=null) {
                	authorityId = mapRqParams.get(AUTHORITY);
            	}
            	
            	if (mapRqParams.get(VERSION)!=null) {
            		ingenv = mapRqParams.get(VERSION);
            	}
            	if (mapRqParams.get(TOKEN)!=null) {
                	token = mapRqParams.get(TOKEN);
            	}
        		
        	}
        	
        	// Labelled "RequestQS" so Query System input can be told apart from the service
        	// request traced later by callService.
        	CenBdiRestInterfaceHelper.traceRequests(JSON,"RequestQS: " + jsonRequest);
        	
        	// The backend method is always "execute"; the QS method from the path only selects how
        	// the request is built.
        	serviceMethod = "execute";
        	querySystemMethod = method;
        	// The helper combines the QS method and its request into the JSON request that
        	// callService will convert.
        	serviceRequest = CenBdiRestInterfaceHelper.getQuerySystemRequest(querySystemMethod, jsonRequest);
        	
        	// The caller's map is overwritten in place; HTTP_RS keeps its original value, and
        	// every key callService reads is reset here.
        	params.put(PARAMS.HTTP_RQ, httpRequest);
        	params.put(PARAMS.METHOD, serviceMethod);
        	params.put(PARAMS.USER_ID, userId);
        	params.put(PARAMS.LOCALE, locale);
        	params.put(PARAMS.SESSION_ID, sessionId);
        	params.put(PARAMS.AUTHORITY_ID, authorityId);
        	params.put(PARAMS.INGENV, ingenv);
        	params.put(PARAMS.TOKEN, token);
        	params.put(PARAMS.JSON_RQ, serviceRequest);
        	// False stops callService from parsing the body a second time and replacing the values
        	// merged above.
        	params.put(PARAMS.EXTRACT_PARAMS, false);
        	
        	// Delegate the QS call to the final Web service call
        	jsonResult = callService(params);
        	
    	} catch(Exception e){
    		
    		// No converter exists at this level, so null is passed; the trace is done here because
    		// there is no finally block, and callService traces its own results.
    		jsonResult = CenBdiRestInterfaceHelper.processException(e, null);
    		CenBdiRestInterfaceHelper.traceRequests(JSON,"Result: " + jsonResult);
    		
    	}
       
    	// Null only if processException returns null; otherwise it is the service's JSON or the
    	// error JSON.
    	return jsonResult;
		
	}

	
	
}
