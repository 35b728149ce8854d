/*
 * Sends a work-order/incidence assignment frame to an external interface and reports whether it
 * was accepted. processCallIWOIncidence fills a CenManEmIWOIncidenceAssignHelper frame from the
 * four string arguments. It passes that frame as the single labelled argument to
 * CenBdiInterfaceLaunchHelper.launchInterface and hands the reply to prepareResult. For launch
 * errors and a non-zero reply, the boThrowException flag decides whether the caller gets a
 * CenBusinessRuleException or a false return. A reply with other than one line throws in either
 * mode.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.util.log.Log;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class  CenManEmIWOIncidenceAssign {
  
  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
  private static final String _BUSINESS_ERROR = "ErrorBusinessRuleException";
  private static final String _ERROR_CALLING_IMS = "ErrorCallingIMS";

  private static final String _MESSAGE_CODE = "TRAMA";
  
  //ArrayList initialization size
  private static final int _ARRAY_SIZE  = 10;

  public String toString() { return ObjectAnalyzer.toString(this,false,true); }


  public static boolean processCallIWOIncidence(String strType, String strStatus, 
                                                String strWoNumber, String strIncidenceNumber,
                                                Request request, Connection conn, boolean boThrowException,
                                                ResourceBundle resourceBundle) 
                                                throws CenBusinessRuleException, InvalidRequest, InvalidResult {
    // _log is a static field, reassigned on every call before any tracing.
    _log = Log.getInstance();
    _log.trace("INIT interfase CIMMAN0001Z HTTP");
    
    boolean lbReturn = true;
    CenManEmIWOIncidenceAssignHelper iWoIncidence = null;
    CenRqHeaderData  rqHeaderData = null;
		List             inputArguments = new ArrayList(_ARRAY_SIZE);
		List             inputLabels = new ArrayList(_ARRAY_SIZE);
		List             outputData    = new ArrayList(_ARRAY_SIZE);
    
    // The four setters run outside the try, so a CenBusinessRuleException for a null or over-long
    // value, or a non-digit value in the two numeric fields, reaches the caller whatever
    // boThrowException says.
    iWoIncidence = new CenManEmIWOIncidenceAssignHelper(resourceBundle);
    if(iWoIncidence != null){
      iWoIncidence.setType(strType);
      iWoIncidence.setIncidenceCode(strIncidenceNumber);
      iWoIncidence.setStatus(strStatus);
      iWoIncidence.setWoNumber(strWoNumber);
      
      try{
        // The interface receives exactly one argument, the 20-character frame, under the label
        // TRAMA.
        prepareInputParameters(inputArguments,inputLabels,iWoIncidence.getMessage());
        rqHeaderData = new CenRqHeaderData(request, conn);
        _log.trace("interfase CIMMAN0001Z ENVIADA--" + iWoIncidence.getMessage() + "--");
        // The interface code comes from CenManShared. prepareResult expects the first element of
        // the returned list to be itself a list.
        outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, CenManShared.getCodInterfaseIms1(), 
						(ArrayList) inputArguments, (ArrayList) inputLabels);
        lbReturn = prepareResult(outputData,boThrowException,resourceBundle);
      }catch(InvalidRequest e){
        // With the flag set, the error is rethrown as a CenBusinessRuleException keyed
        // InvalidXMLFormat; otherwise the call reports false.
        if(boThrowException){
          treatXmlFormatException(e,resourceBundle);
        }      
        else{
          lbReturn = false;        
        }
    	}catch(BusinessRuleException e){
        if(boThrowException){
          treatBusinessRuleException(e,resourceBundle);
        }      
        else{
          lbReturn = false;        
        }
      }
    } 
    else{
      lbReturn = false;    
    }
    _log.trace("END interfase CIMMAN0001Z HTTP");
    return lbReturn;
  }
 
  /**
   * Reads the reply: outputData's first element must be a list holding exactly one string, and
   * that string must start with 0 for success.
   */
  private static boolean prepareResult(List outputData, boolean boThrowException, ResourceBundle resourceBundle) throws CenBusinessRuleException{
 
    boolean lbReturn = true;
    int     intNumberOfOutputData = 0;
    String  strOutputTrame = null;
    String strDescription = "";
    List alTemp = null;

    alTemp = (ArrayList) outputData.get(0);
    intNumberOfOutputData = alTemp.size();

    // Zero or several reply lines throw with code -100 regardless of boThrowException.
    if(intNumberOfOutputData != 1){
      final String MESSAGE = resourceBundle.getString(_BUSINESS_ERROR);
      final CenBusinessRuleException ex = new CenBusinessRuleException(-100,_BUSINESS_ERROR,MESSAGE);
      throw ex;
    }
    strOutputTrame = (String) alTemp.get(0);
    
    strDescription = strOutputTrame.trim();	  

    // The check runs on the untrimmed reply. 0OK returns true. 1 FAIL throws, or returns false,
    // with description 1 FAIL. A leading space, as in " 0OK", counts as failure, and an empty
    // reply makes substring throw StringIndexOutOfBoundsException.
    if(!strOutputTrame.substring(0,1).equals("0")){
      //IMS interfaz retorna distinto de 0
      if(boThrowException){
        throw new CenBusinessRuleException(-100, _ERROR_CALLING_IMS, strDescription);
      }
      else{
        lbReturn = false;
      }
    }
    return lbReturn;  
  }
  private static void prepareInputParameters(List inputParams, List inputLabels, String strMessage){
  	
	  inputParams.add(strMessage);
	  inputLabels.add(_MESSAGE_CODE);
  }
  private static void treatXmlFormatException(Exception e, ResourceBundle resourceBundle)
      throws CenBusinessRuleException {
    final String KEY_ERR = "InvalidXMLFormat";
    final String MESSAGE = resourceBundle.getString(_INVALID_XML_FORMAT);
    throw  Exception_helper.convertToCenBusinessRuleException(e, -100, 
              _INVALID_XML_FORMAT,MESSAGE);
  }
  private static void treatBusinessRuleException(Exception e, ResourceBundle resourceBundle)
      throws CenBusinessRuleException {

    final String KEY_ERR = _BUSINESS_ERROR;
    // Unlike the InvalidXMLFormat path, the message is the caught exception's own text rather than
    // a bundle entry.
    throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
              _BUSINESS_ERROR,e.getMessage());
  }
 

  private static Log _log = null;
}
