/*
 * Returns the server's current date and time to a maintenance request. It checks the request's
 * mandatory fields and then wraps a timestamp taken at call time in a result that also carries the
 * requesting user.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.man.common.servlets.CenManDateTimeResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManDateTimeRequest;
import com.cydenex.ocen.man.common.servlets.ICenManDateTimeResult;

import isf.servlets.BusinessRuleException;
import isf.servlets.Request;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.Date;

public class CenManDateTimeService extends CenManTraceService {
  
  private static final String DB_PROFILE = "dbcenman";
  
  
    
  
  
  
  /**
   * validateMandatoryFields runs before the time is read, so an incomplete request fails without
   * producing a result.
   */
  public Result executeMaintenanceBusiness(Request request)
    throws BusinessRuleException, Exception
  {
    Connection conn = null;
    ICenManDateTimeResult.CenManDateTime rCenManDateTime = null;
    ICenManDateTimeRequest insertRequest = null;
    CenManDateTimeResultDOMImpl result = new CenManDateTimeResultDOMImpl();
    result.setUser(request.getUser());
    insertRequest = (ICenManDateTimeRequest)request;
    insertRequest.validateMandatoryFields();
    
    Timestamp daDateSys = null;                
    // The time comes from the application server's clock, not from the database, with millisecond
    // precision.
    daDateSys = new java.sql.Timestamp(new Date().getTime());                
    rCenManDateTime = new ICenManDateTimeResult.CenManDateTime();
    rCenManDateTime.setDateTime(daDateSys);        
    result.setCenManDateTime(rCenManDateTime);        
    return result;
  }

}
