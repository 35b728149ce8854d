/*
 * Deletes a predictive-maintenance alert for one request. executeBusinessImpl casts the request
 * and builds an empty ResultDOMImpl carrying the requesting user. getsDeleteAlert copies the alarm
 * code, optimistic-lock value and detection date into a CenManPrdUpdateAlertsData. That data goes,
 * with a CenRqHeaderData built from the request and connection, to
 * CenManPrdAlertsHelper.deleteAlerts. The result is stored on the ExecuteObject before commit, and
 * getResult reads it back from there. Request or result format errors roll back the work and are
 * handed to Exception_helper with code -100 and the InvalidXMLFormat bundle key.
 */
package com.cydenex.ocen.man.maint_predic.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_predic.helper.CenManPrdAlertsHelper;
import com.cydenex.ocen.man.maint_predic.helper.CenManPrdUpdateAlertsData;
import com.cydenex.ocen.man.maint_predic.servlets.ICenManPrdDeleteAlertRequest;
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

public class  CenManPrdDeleteAlertService extends CenManStandardService
{
  /**
   * Indexes formatted into the InvalidXMLFormat message to mark whether the input side (0) or the
   * output side (1) was malformed.
   */
  private	static final int 		_INPUT=0, _OUTPUT=1;
  private	static final int 		_ERROR_BUSSINES_CODE=-100;
  private	static final String	_INVALID_XML_FORMAT="InvalidXMLFormat";

  public String toString()
  {
    return ObjectAnalyzer.toString(this,false,true);
  }

  /**
   * Delegates straight to executeBusinessImpl; the ExecuteObject carries the request, connection,
   * bundle and transaction control for the whole call.
   */
  protected void executeBusiness(ExecuteObject execute) throws CenBusinessRuleException
  {
    executeBusinessImpl(execute);
  }
private void executeBusinessImpl(ExecuteObject execute) throws CenBusinessRuleException
  {

    ICenManPrdDeleteAlertRequest		REQUEST=null;
    ICenManPrdDeleteAlertRequest.DeleteAlert	rqDeleteAlert=null;

    ResultDOMImpl					result=null;
    CenManPrdUpdateAlertsData		alertData=null;

    Log	log=Log.getInstance();
    log.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Comienzo del método <executeBusinessImpl> del servicio <CenManPrdUpdateAlertService> ");
    try
    {
    	REQUEST=(ICenManPrdDeleteAlertRequest)execute.getRequest();
      result=new ResultDOMImpl();

      // The result holds no alert data; only the user from the request is set on it.
      result.setUser(REQUEST.getUser());

      alertData=new CenManPrdUpdateAlertsData();

      rqDeleteAlert=REQUEST.getDeleteAlert();
      // Must run before the helper call, since deleteAlerts receives the object this fills in;
      // fields absent from the request stay as the new data object left them.
      getsDeleteAlert(rqDeleteAlert,alertData,execute);
      //Servicios de "negocio"
      CenManPrdAlertsHelper alertsHelper=new CenManPrdAlertsHelper();
      alertsHelper.deleteAlerts(new CenRqHeaderData(REQUEST,execute.getConnection()),alertData,execute.getBundle());
      // Stored before commit so getResult can return it; commit is reached only if the delete
      // returned without an exception.
      execute.setBusinessObject(result);
      execute.commit();
    	log.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Fin del método <executeBusinessImpl> del servicio <CenManPrdUpdateAlertService> ");

      	
    }
    catch(CenBusinessRuleException irException)
    {
      // Business-rule errors pass through unchanged, and this method issues no rollback for them.
      throw irException;
    }
    catch(InvalidRequest irException)
    {
      String	KEY=_INVALID_XML_FORMAT;
      String	MESSAGE=String_helper.format(execute.getBundleValue(_INVALID_XML_FORMAT),new Integer(_INPUT));
      // Rolled back before the exception is converted, so no partial delete is committed.
      execute.rollback();
      Exception_helper.convertToCenBusinessRuleException(irException,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
    }  catch(InvalidResult e)
    {
      String	KEY=_INVALID_XML_FORMAT;
      // Unlike the request branch, the bundle text is used as is, without an _INPUT or _OUTPUT
      // index formatted in.
      String	MESSAGE=execute.getBundleValue(_INVALID_XML_FORMAT);
      execute.rollback();
      Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
    }
}
private static void getsDeleteAlert(
ICenManPrdDeleteAlertRequest.DeleteAlert rqDeleteAlert,
CenManPrdUpdateAlertsData alertData,
ExecuteObject execute)
  throws CenBusinessRuleException
  {
    java.sql.Timestamp 	wTimestamp=null;
    Log	log=Log.getInstance();
    String	KEY=_INVALID_XML_FORMAT, MESSAGE=null;
    log.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Comienzo del método <getsUpdateAlert> del servicio <CenManPrdUpdateAlertService> ");
    try
    {
      // Each field is copied only when present; a null leaves the data object's initial value, so
      // a request without an alarm code reaches deleteAlerts with whatever the new object holds.
      if (rqDeleteAlert.getCodAlarm()!=null)
      {
      	alertData.setCodAlarm(rqDeleteAlert.getCodAlarm());
      }
      if (rqDeleteAlert.getOptimistLock()!=null)
      {
      	alertData.setOptimistLock(rqDeleteAlert.getOptimistLock());
      }
      if (rqDeleteAlert.getFecDetection()!=null)
      {
      	// The detection date is rebuilt as a java.sql.Timestamp from its getTime() value before
      	// being set.
      	wTimestamp =new Timestamp(rqDeleteAlert.getFecDetection().getTime());
      	alertData.setFecDetection(wTimestamp);
      }
    	
      log.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Fin del método <getsSearchAlert> del servicio <CenManPrdSearchAlertService> ");


    }
    catch(InvalidRequest irException)
    {
     	KEY=_INVALID_XML_FORMAT;
    	MESSAGE=String_helper.format(execute.getBundleValue(_INVALID_XML_FORMAT),new Integer(_INPUT));
    	// Read errors are rolled back and converted here, so they are handled in this method
    	// rather than in executeBusinessImpl's InvalidRequest branch.
    	execute.rollback();
    	Exception_helper.convertToCenBusinessRuleException(irException,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
    }

  }
/**
 * Returns the object executeBusinessImpl stored with setBusinessObject, cast to Result.
 */
protected Result getResult(ExecuteObject execute) throws CenBusinessRuleException
{
       Result result=null;
       result=(Result) execute.getBusinessObject();
       return result;

}

}
