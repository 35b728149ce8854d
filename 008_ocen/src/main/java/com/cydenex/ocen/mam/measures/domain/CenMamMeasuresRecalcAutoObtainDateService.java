package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.measures.servlets.CenMamObtainDateNextThrowResultDOMImpl;
import com.cydenex.ocen.mam.measures.servlets.ICenMamObtainDateNextThrowRequest;
import com.cydenex.ocen.mam.measures.servlets.ICenMamObtainDateNextThrowResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Timestamp;

public class CenMamMeasuresRecalcAutoObtainDateService extends CenMamStandardService {

  // private constants ------------------------------------------------------

  private static final String   ERROR_XML                   = "InvalidRequestXMLFormat";
  private static final int      _INPUT                      = 0;
  private static final int      _ERROR_BUSSINES_CODE        = -100; 
  
  /**
   * Implementation in the string format of this object
   *
   * @return    string that represents the object
   */
  @Override
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }
  /*
   * Implements the logic of the service: obtains the date of the
   * next automatic recalculation launch from the request data
   */
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
    
    executeBusinessImpl(object);
  }
  
  /**
   * Obtains the detail from the request and computes the date of the
   * next automatic recalculation launch.
   *
   * @param     object          wrapper object of this service
   *
   * @exception throws CenBusinessRuleException when the request or the result XML is not valid.  
   */
  private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException  {

    try {
      // Obtener elementos del request.
      ICenMamObtainDateNextThrowRequest request = (ICenMamObtainDateNextThrowRequest)
          (ICenMamObtainDateNextThrowRequest)object.getRequest();


      ICenMamObtainDateNextThrowRequest.Global.Detail rqDetail =  
             request.getGlobal().getDetail();    

      ICenMamObtainDateNextThrowResult result = new CenMamObtainDateNextThrowResultDOMImpl();

      result.setUser(request.getUser());

      ICenMamObtainDateNextThrowResult.CenMamElement rsElement =  new
          ICenMamObtainDateNextThrowResult.CenMamElement();
      
      CenMamSendRecalAutoHelper autoHelper = new CenMamSendRecalAutoHelper();
      Timestamp tsNextThrow = autoHelper.getNextThrowDate(new Timestamp(rqDetail.getActivationDate().getTime()), rqDetail.getNumPeriods(),
          rqDetail.getPeriodicityUnit(), rqDetail.getNYear(), rqDetail.getNMonth(), rqDetail.getNDay(), rqDetail.getNHour(), rqDetail.getNMinute());
      
      rsElement.setDateNextThrow(new java.sql.Date(tsNextThrow.getTime()));
      
      result.setCenMamElement(rsElement);
      
      object.commit();
      object.setBusinessObject(result);

    } catch (InvalidRequest e) {
      String key = ERROR_XML;
      String message =  String_helper.format(object.getBundleValue(ERROR_XML), new Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,ERROR_XML , message);

    } catch (InvalidResult e) {
      String key = ERROR_XML;
      String message = object.getBundleValue(ERROR_XML);
      throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,ERROR_XML , message);
    }
  }
 
  
  /*
   *    retorna el resultado
   */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {

    ICenMamObtainDateNextThrowResult result = (ICenMamObtainDateNextThrowResult) object.getBusinessObject();    


    
    return result;
  }



}
