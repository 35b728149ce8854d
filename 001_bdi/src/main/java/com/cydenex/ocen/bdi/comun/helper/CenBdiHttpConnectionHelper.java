package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.util.Exception_helper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * This class is responsible from the connection with HTTP servers.
 * It delegates, through reflection, to the addon implementation.
 */
public class CenBdiHttpConnectionHelper {
	
	/** Abstract text used when converting errors. */
	private static final String CEN_ERR_JAVA_5_FUNCTIONS = "";
	
	/** Name of the addon class that implements the HTTP connection. */
	private static final String szClass = "com.cydenex.ocen.bdi.comunAddon.helper.CenBdiHttpConnectionHelper";
	
	/**
	 * Writes data to URL and obtains the answer from the server as a string if everything goes as usual.
	 * @param objUrl URL as a String
	 * @param additionalDataLineList the list of strings containing the message - lines, sent to server
	 * @param szInputType Input message type string 
	 * @param szOutputType Output message type as string
	 * @param szRequestMethod HTTP request type (get, put, etc)
	 * @return the single string that represents the response arrived from the server
	 * @throws Exception if the addon method can not be invoked or it fails.
	 *
	 */
	public static String  obtainStringDataFromHttpUrl(String objUrl, List additionalDataLineList, String szInputType, String szOutputType, String szRequestMethod) throws Exception
	{
		// The addon class and method are looked up by name on every call, so this class compiles
		// and loads without the addon.
		Class cHTTPConnection = null;
		Method mObtainDataFromHttpUrl = null;
		String szMethodName = "obtainStringDataFromHttpUrl";
		Class[] cMethodParams = null;
		Object[] oMethodParms = null;
		String sResult = null;
		try{
			// A missing class, a missing method with exactly these five parameter types, or an
			// inaccessible method becomes a business rule exception with code -100 and an empty
			// abstract.
			cHTTPConnection = Class.forName(szClass);
			cMethodParams = new Class[]{String.class, List.class, String.class, String.class, String.class} ;
			mObtainDataFromHttpUrl = cHTTPConnection.getMethod(szMethodName, cMethodParams);
			oMethodParms = new Object[5] ;
			oMethodParms[0] = objUrl;
			oMethodParms[1] = additionalDataLineList;
			oMethodParms[2] = szInputType;
			oMethodParms[3] = szOutputType;
			oMethodParms[4] = szRequestMethod;
			// invoke is called with a null target, so the addon method must be static, and its
			// result must be a String.
			sResult = (String)mObtainDataFromHttpUrl.invoke(null, oMethodParms);
		}
		catch(InvocationTargetException e){
			//invocation threw an exception.Rethrow exception indicated by Target Exceptin!
			Exception_helper.throwsTargetException(e);
		}
		catch(NoSuchMethodException e){
			//the method was not found in the addon class.
			throw Exception_helper.convertToCenBusinessRuleException( e        /**e*/, 	
																							-100     			/**szAddon*/,
																							CenBdiHttpConnectionHelper.CEN_ERR_JAVA_5_FUNCTIONS/**szAbstract*/, 	
																							""      			                /**szExceptionClass*/);
		}
		catch(ClassNotFoundException e){
			//the addon class was not found.
			throw Exception_helper.convertToCenBusinessRuleException( e        /**e*/, 	
																							-100     			/**szAddon*/,
																							CenBdiHttpConnectionHelper.CEN_ERR_JAVA_5_FUNCTIONS/**szAbstract*/, 	
																							""      			                /**szExceptionClass*/);
		}
		catch(IllegalAccessException e){
			//the addon method is not accessible.
			throw Exception_helper.convertToCenBusinessRuleException( e        /**e*/, 	
																							-100     			/**szAddon*/,
																							CenBdiHttpConnectionHelper.CEN_ERR_JAVA_5_FUNCTIONS/**szAbstract*/, 	
																							""      			                /**szExceptionClass*/);
		}
		// sResult is still null here only when the catch path finishes without throwing.
		return sResult;
	}

}
