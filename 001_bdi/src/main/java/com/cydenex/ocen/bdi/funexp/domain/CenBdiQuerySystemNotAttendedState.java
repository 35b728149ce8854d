/*
 * Polls for the outcome of a query started by CenBdiQuerySystemNotAttended. It rebuilds the same
 * key from the request and passes it to getQueryState together with the request's locale and
 * session data. The call returns an empty result while the query runs or when the key is unknown.
 * Once the query is done it returns the finished result a single time, or throws the stored error.
 */
package com.cydenex.ocen.bdi.funexp.domain;

import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.servlets.User;
import isf.servlets.gcqs.RequestQuerySystem;
import isf.servlets.gcqs.ResultQuerySystemDOMImp;

/**
 * Return state of the process query to QuerySystem
 * 
 */

public class CenBdiQuerySystemNotAttendedState implements Service{
    public Result execute (Request request)
      throws isf.servlets.BusinessRuleException, Exception
    {
	  ResultQuerySystemDOMImp result = null;
	  
	  // .................................................................
	  // Get the request data
	  // .................................................................
	  RequestQuerySystem rq = (RequestQuerySystem) request;
	  // Must match the key built in CenBdiQuerySystemNotAttended.execute character for character;
	  // any difference gives an empty result.
	  final String strKey = rq.getSessionId()+
							rq.getUser()+
							rq.getQueryMethod()+
							rq.getQuerysArguments().toString() ;
	  final Language language = rq.getLanguage();
	  final Country country = rq.getCountry();
	  final Method method = rq.getMethod();
      final User user = rq.getUser();      
      final String sSessionId = rq.getSessionId();
      final String sSessionAuthority = rq.getSessionAuthorityId();
	  //....................................................................
	  // Return  result query whenever is terminated
	  //....................................................................
   	  result  = CenBdiQuerySystemNotAttended.getQueryState(strKey,country,language,
					method,user,sSessionId,sSessionAuthority);	
				
	  return result; 
    }
	
	
}
