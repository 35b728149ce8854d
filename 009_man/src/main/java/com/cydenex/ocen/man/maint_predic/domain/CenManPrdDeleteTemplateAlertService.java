/*
 * Deletes a predictive-maintenance template alert. executeBusinessImpl casts the request and
 * copies the alarm code and optimistic-lock value into a CenManPrdTemplateAlertsData through
 * getsDeleteTemplateAlert. It then calls the static
 * CenManPrdTemplateAlertsHelper.deletePrdMaintenanceTemplateAlerts with a CenRqHeaderData from the
 * request and connection plus the message bundle. An empty ResultDOMImpl is stored on the
 * ExecuteObject before commit, and getResult reads it back. Malformed request or result data rolls
 * back the transaction and is passed to Exception_helper with code -100, the InvalidXMLFormat key
 * and a message indexed 0 for input or 1 for output.
 */
package com.cydenex.ocen.man.maint_predic.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_predic.helper.CenManPrdTemplateAlertsData;
import com.cydenex.ocen.man.maint_predic.helper.CenManPrdTemplateAlertsHelper;
import com.cydenex.ocen.man.maint_predic.servlets.ICenManPrdDeleteTemplateAlertRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Timestamp;

public class  CenManPrdDeleteTemplateAlertService extends CenManStandardService
{
  /**
   * 0 and 1 are formatted into the InvalidXMLFormat bundle text to tell a bad request (input) from
   * a bad result (output).
   */
  private	static final int 		_INPUT=0, _OUTPUT=1;
  private	static final int 		_ERROR_BUSSINES_CODE=-100;
  private	static final String	_INVALID_XML_FORMAT="InvalidXMLFormat";

  public String toString()
  {
    return ObjectAnalyzer.toString(this,false,true);
  }

  protected void executeBusiness(ExecuteObject execute) throws CenBusinessRuleException
  {
    executeBusinessImpl(execute);
  }
private void executeBusinessImpl(ExecuteObject execute) throws CenBusinessRuleException
  {

    ICenManPrdDeleteTemplateAlertRequest			REQUEST=null;
    ICenManPrdDeleteTemplateAlertRequest.DeleteTemplateAlert	rqDeleteTemplateAlert=null;

    ResultDOMImpl					result=null;
    CenManPrdTemplateAlertsData	wUpdateAlert=null;

    Log	log=Log.getInstance();
    log.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Comienzo del método <executeBusinessImpl> del servicio <CenManPrdDeleteTemplateAlertService> ");
    try
    {
    	REQUEST=(ICenManPrdDeleteTemplateAlertRequest)execute.getRequest();
      // Unlike the alert deletion service, no user is set on this result; it carries nothing from
      // the delete.
      result=new ResultDOMImpl();

      wUpdateAlert=new CenManPrdTemplateAlertsData();

      rqDeleteTemplateAlert=REQUEST.getDeleteTemplateAlert();
      // Fills wUpdateAlert from the request; it has to run before the helper call, which receives
      // the filled object.
      getsDeleteTemplateAlert(rqDeleteTemplateAlert,wUpdateAlert,execute);
      //Servicios de "negocio"
      CenManPrdTemplateAlertsHelper.deletePrdMaintenanceTemplateAlerts(new CenRqHeaderData(REQUEST,execute.getConnection()),
                                                          wUpdateAlert,
                                                          execute.getBundle());

      // Stored before commit so getResult can return it after this method ends.
      execute.setBusinessObject(result);
      execute.commit();
    	log.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Fin del método <executeBusinessImpl> del servicio <CenManPrdDeleteTemplateAlertService> ");

    }
    catch(CenBusinessRuleException irException)
    {
      // Rethrown as is, without a rollback from this method.
      throw irException;
    }
    catch(InvalidRequest irException)
    {
      String	KEY=_INVALID_XML_FORMAT;
      String	MESSAGE=String_helper.format(execute.getBundleValue(_INVALID_XML_FORMAT),new Integer(_INPUT));
      // Rollback comes before conversion, so none of the delete is committed when the request
      // cannot be read.
      execute.rollback();
      Exception_helper.convertToCenBusinessRuleException(irException,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
    }  catch(InvalidResult irException)
    {
      String	KEY=_INVALID_XML_FORMAT;
      // The output index 1 marks the message as a result-side format error, where the request
      // branch above uses 0.
      String	MESSAGE=String_helper.format(execute.getBundleValue(_INVALID_XML_FORMAT),new Integer(_OUTPUT));
      execute.rollback();
      Exception_helper.convertToCenBusinessRuleException(irException,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
    }
    		
}
private static void getsDeleteTemplateAlert(
ICenManPrdDeleteTemplateAlertRequest.DeleteTemplateAlert rqDeleteTemplateAlert,
CenManPrdTemplateAlertsData wUpdateAlert,
ExecuteObject execute)
  throws CenBusinessRuleException
  {
    Log	log=Log.getInstance();
    String	KEY=_INVALID_XML_FORMAT, MESSAGE=null;
    log.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Comienzo del método <getsUpdateAlert> del servicio <CenManPrdUpdateAlertService> ");
    try
    {
      // Only non-null fields are copied; a missing alarm code or lock value leaves the data
      // object's initial value in place for the helper.
      if (rqDeleteTemplateAlert.getCodAlarm()!=null)
      {
      	wUpdateAlert.setCodAlarm(rqDeleteTemplateAlert.getCodAlarm());
      }
      if (rqDeleteTemplateAlert.getOptimistLock()!=null)
      {
      	wUpdateAlert.setOptimistLock(rqDeleteTemplateAlert.getOptimistLock());
      }
    	
      log.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Fin del método <getsUpdateAlert> del servicio <CenManPrdUpdateAlertService> ");


    }
    catch(InvalidRequest irException)
    {
     	KEY=_INVALID_XML_FORMAT;
    	MESSAGE=String_helper.format(execute.getBundleValue(_INVALID_XML_FORMAT),new Integer(_INPUT));
    	// Read errors are rolled back and converted here with input index 0, so they never reach
    	// executeBusinessImpl's InvalidRequest branch.
    	execute.rollback();
    	Exception_helper.convertToCenBusinessRuleException(irException,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
    }

  }
/**
 * Returns the object stored by executeBusinessImpl, cast to ResultDOMImpl to match the type stored
 * there.
 */
protected Result getResult(ExecuteObject execute) throws CenBusinessRuleException
{
       ResultDOMImpl result=null;
       result=(ResultDOMImpl) execute.getBusinessObject();
       return result;

}

}
