/*
 * Searches predictive-maintenance alerts by a filter built from the request. executeBusinessImpl
 * casts the request, then getsSearchAlert fills a CenManPrdAlertsFilterListData with every
 * criterion the request supplies. That filter goes, with a CenRqHeaderData from the request and
 * connection, to CenManPrdAlertsHelper.getPrdMaintenanceAlerts. The ResultDBQueryDOMImpl that
 * helper returns is stored on the ExecuteObject before commit, and getResult hands it back.
 * Request or result format errors roll back and go to Exception_helper with code -100, the
 * InvalidXMLFormat key and index 0 or 1 for input or output.
 */
package com.cydenex.ocen.man.maint_predic.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_predic.helper.CenManPrdAlertsFilterListData;
import com.cydenex.ocen.man.maint_predic.helper.CenManPrdAlertsHelper;
import com.cydenex.ocen.man.maint_predic.servlets.ICenManPrdSearchAlertRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.ResultDBQueryDOMImpl;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Timestamp;

public class  CenManPrdSearchAlertService extends CenManStandardService
{
  /**
   * Indexes formatted into the InvalidXMLFormat message: 0 marks a malformed request, 1 a
   * malformed result.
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

    ICenManPrdSearchAlertRequest		REQUEST=null;
    ICenManPrdSearchAlertRequest.SearchAlert	rqSearchAlert=null;

    ResultDBQueryDOMImpl							result=null;
    CenManPrdAlertsFilterListData		wSearchAlert=null;

    Log	log=Log.getInstance();
    log.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Comienzo del método <executeBusinessImpl> del servicio <CenManPrdSearchAlertService> ");
    try
    {
    	REQUEST=(ICenManPrdSearchAlertRequest)execute.getRequest();
      // This object, with the user set below, is replaced by the helper's return value, so this
      // code does not carry that user into the stored result.
      result=new ResultDBQueryDOMImpl();

      result.setUser(REQUEST.getUser());

      wSearchAlert=new CenManPrdAlertsFilterListData();

      rqSearchAlert=REQUEST.getSearchAlert();
      // Must fill the filter before the query, since the helper receives only the filter object
      // and the header, not the raw search element.
      getsSearchAlert(rqSearchAlert,wSearchAlert,execute);
      //Servicios de "negocio"
      result=CenManPrdAlertsHelper.getPrdMaintenanceAlerts(
                                   new CenRqHeaderData(REQUEST,execute.getConnection()),
                                   wSearchAlert,execute.getBundle());
      // The query result is stored before commit; getResult returns this same object.
      execute.setBusinessObject(result);
      execute.commit();
    	log.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Fin del método <executeBusinessImpl> del servicio <CenManPrdSearchAlertService> ");

    }
    catch(CenBusinessRuleException irException)
    {
      // Business-rule errors are rethrown unchanged, without a rollback from this method.
      throw irException;
    }
    catch(InvalidRequest irException)
    {
      String	KEY=_INVALID_XML_FORMAT;
      String	MESSAGE=String_helper.format(execute.getBundleValue(_INVALID_XML_FORMAT),new Integer(_INPUT));
      // Rolled back before conversion so nothing from a failed read is committed.
      execute.rollback();
      Exception_helper.convertToCenBusinessRuleException(irException,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
    }  catch(InvalidResult irException)
    {
      String	KEY=_INVALID_XML_FORMAT;
      // Output index 1 marks a result-side format error, where the request branch uses 0.
      String	MESSAGE=String_helper.format(execute.getBundleValue(_INVALID_XML_FORMAT),new Integer(_OUTPUT));
      execute.rollback();
      Exception_helper.convertToCenBusinessRuleException(irException,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
    }
}
private static void getsSearchAlert(
ICenManPrdSearchAlertRequest.SearchAlert rqSearchAlert,
CenManPrdAlertsFilterListData wSearchAlert,
ExecuteObject execute)
  throws CenBusinessRuleException
  {
    Log	log=Log.getInstance();
    String	KEY=_INVALID_XML_FORMAT, MESSAGE=null;
    log.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Comienzo del método <getsSearchAlert> del servicio <CenManPrdSearchAlertService> ");
    try
    {
      // Each criterion is set only when the request has it, so absent ones stay at the filter's
      // initial value. For example, a request with just codInstrument and dateIniDetection sets
      // those two fields and leaves the other ten untouched.
      if (rqSearchAlert.getCodInstrumentType()!=null)
      {
      	wSearchAlert.setCodInstrumentType(rqSearchAlert.getCodInstrumentType());
      }
      if (rqSearchAlert.getCodInstrument()!=null)
      {
      	wSearchAlert.setCodInstrument(rqSearchAlert.getCodInstrument());
      }
      if (rqSearchAlert.getInstrumentChild()!=null)
      {
      	wSearchAlert.setInstrumentChild(rqSearchAlert.getInstrumentChild());
      }
      if (rqSearchAlert.getCodParamType()!=null)
      {
      	wSearchAlert.setCodParamType(rqSearchAlert.getCodParamType());
      }
      if (rqSearchAlert.getCodParam()!=null)
      {
      	wSearchAlert.setCodParam(rqSearchAlert.getCodParam());
      }
      if (rqSearchAlert.getStateAlert()!=null)
      {
      	wSearchAlert.setStateAlert(rqSearchAlert.getStateAlert());
      }
      if (rqSearchAlert.getCriticidad()!=null)
      {
      	wSearchAlert.setCriticidad(rqSearchAlert.getCriticidad());
      }

      if (rqSearchAlert.getFlagSolGenerada()!=null)
      {
      	wSearchAlert.setFlagSolGenerada(rqSearchAlert.getFlagSolGenerada());
      }

      // Date bounds are rebuilt as java.sql.Timestamp from getTime(). Each of the four bounds is
      // set independently, so a start without an end, or the reverse, reaches the helper as given,
      // and nothing here checks that a start comes before its end.
      if (rqSearchAlert.getDateIniDetection()!=null)
      {
      	wSearchAlert.setDateIniDetection(new Timestamp(rqSearchAlert.getDateIniDetection().getTime()));
      }
      if (rqSearchAlert.getDateFinDetection()!=null)
      {
      	wSearchAlert.setDateFinDetection(new Timestamp(rqSearchAlert.getDateFinDetection().getTime()));
      }
      // Recognition bounds follow the same per-field rule as the detection bounds above.
      if (rqSearchAlert.getDateIniRecognize()!=null)
      {
      	wSearchAlert.setDateIniRecognize(new Timestamp(rqSearchAlert.getDateIniRecognize().getTime()));
      }
      if (rqSearchAlert.getDateFinRecognize()!=null)
      {
      	wSearchAlert.setDateFinRecognize(new Timestamp(rqSearchAlert.getDateFinRecognize().getTime()));
      }

      log.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Fin del método <getsSearchAlert> del servicio <CenManPrdSearchAlertService> ");


    }
    catch(InvalidRequest irException)
    {
     	KEY=_INVALID_XML_FORMAT;
    	MESSAGE=String_helper.format(execute.getBundleValue(_INVALID_XML_FORMAT),new Integer(_INPUT));
    	// Read errors roll back and are converted here with input index 0, instead of reaching
    	// executeBusinessImpl's InvalidRequest branch.
    	execute.rollback();
    	Exception_helper.convertToCenBusinessRuleException(irException,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
    }

  }
/**
 * Returns the helper's query result stored by executeBusinessImpl, cast back to
 * ResultDBQueryDOMImpl.
 */
protected Result getResult(ExecuteObject execute) throws CenBusinessRuleException
{
       ResultDBQueryDOMImpl result=null;
       result=(ResultDBQueryDOMImpl) execute.getBusinessObject();
       return result;

}

}
