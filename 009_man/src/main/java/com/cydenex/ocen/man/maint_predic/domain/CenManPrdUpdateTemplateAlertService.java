package com.cydenex.ocen.man.maint_predic.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_predic.helper.CenManPrdTemplateAlertsData;
import com.cydenex.ocen.man.maint_predic.helper.CenManPrdTemplateAlertsHelper;
import com.cydenex.ocen.man.maint_predic.servlets.CenManPrdUpdateTemplateAlertResultDOMImpl;
import com.cydenex.ocen.man.maint_predic.servlets.ICenManPrdUpdateTemplateAlertRequest;
import com.cydenex.ocen.man.maint_predic.servlets.ICenManPrdUpdateTemplateAlertResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Timestamp;

/** <!-- Start Service description ! DO NOT EDIT THIS LINE -->
 * <p>
 * CenManPrdUpdateTemplateAlertService service class
 * </p>
 * <!-- End Service description ! DO NOT EDIT THIS LINE -->
 */
public class CenManPrdUpdateTemplateAlertService extends CenManStandardService
{
  private static final int _INPUT = 0;
  private static final int _OUTPUT = 1;
  private static final int _ERROR_BUSSINES_CODE = -100;
  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

  /** <!-- Start Method description ! DO NOT EDIT THIS LINE -->
   * <p>
   *  toString generic method
   * </p>
   * <!-- End Method description ! DO NOT EDIT THIS LINE -->
   *
   * @return <!-- Start here the return method description ! DO NOT EDIT THIS LINE -->
   *  String object
   * <!-- End here the return method description ! DO NOT EDIT THIS LINE -->
   */
  public String toString()
  {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /** <!-- Start Method description ! DO NOT EDIT THIS LINE -->
   * <p>
   *  executeBusiness method
   * </p>
   * <!-- End Method description ! DO NOT EDIT THIS LINE -->
   *
   * @exception CenBusinessRuleException  <!-- Start here the CenBusinessRuleException description for executeBusiness ! DO NOT EDIT THIS LINE -->
   *     CenBusinessRuleException
   * <!-- End here the CenBusinessRuleException description for executeBusiness ! DO NOT EDIT THIS LINE -->
   */
  protected void executeBusiness( ExecuteObject object )
    throws CenBusinessRuleException
  {
    executeBusinessImpl( object );
  }

  /** <!-- Start Method description ! DO NOT EDIT THIS LINE -->
   * <p>
   *  executeBusinessImpl method
   * </p>
   * <!-- End Method description ! DO NOT EDIT THIS LINE -->
   *
   * @exception CenBusinessRuleException  <!-- Start here the CenBusinessRuleException description for executeBusinessImpl ! DO NOT EDIT THIS LINE -->
   *     CenBusinessRuleException
   * <!-- End here the CenBusinessRuleException description for executeBusinessImpl ! DO NOT EDIT THIS LINE -->
   */
  private void executeBusinessImpl( ExecuteObject p_object )
    throws CenBusinessRuleException
  {
    // REQUEST object
    ICenManPrdUpdateTemplateAlertRequest REQUEST = ( ICenManPrdUpdateTemplateAlertRequest ) ( ICenManPrdUpdateTemplateAlertRequest )p_object.getRequest();

    // Wrappers for main request data elements
    ICenManPrdUpdateTemplateAlertRequest.UpdateTemplateAlert rqUpdateTemplateAlert = null;

    // Wrapper for main result
    CenManPrdUpdateTemplateAlertResultDOMImpl result = null;

    CenManPrdTemplateAlertsData wUpdateAlert = null;

    // Log initialization
    Log logInstance = Log.getInstance();
    logInstance.trace( new StringBuffer()
                          .append( "[" )
                          .append( new Timestamp( System.currentTimeMillis() ).toString() )
                          .append( "]: " )
                          .append( "Comienzo del método <executeBusinessImpl> " )
                          .append( "del servicio <CenManPrdUpdateTemplateAlertService> " ).toString() );

    try
      {
        // Start business logic

        // Initializes the result wrapper
        result = new CenManPrdUpdateTemplateAlertResultDOMImpl();
        wUpdateAlert = new CenManPrdTemplateAlertsData();

        // Invokes the AO helper for Alarm
        rqUpdateTemplateAlert = REQUEST.getUpdateTemplateAlert();
        getsUpdateTemplateAlert( rqUpdateTemplateAlert, wUpdateAlert, p_object );


        wUpdateAlert = CenManPrdTemplateAlertsHelper.updatePrdMaintenanceTemplateAlerts(
            p_object.getConnection(),
            new CenRqHeaderData( REQUEST, p_object.getConnection() ),
            wUpdateAlert,
            REQUEST.getMethod().getMethodName(),
            p_object.getBundle() );

        setResultValues( result, wUpdateAlert, p_object );

        // End business logic
        p_object.setBusinessObject( result );

        p_object.commit();

        logInstance.trace( new StringBuffer()
                              .append( "[" )
                              .append( new Timestamp( System.currentTimeMillis() ).toString() )
                              .append( "]: " )
                              .append( "Fin del método <executeBusinessImpl> " )
                              .append( "del servicio <CenManPrdUpdateTemplateAlertService> " ).toString()  );
      }
    catch ( com.cydenex.ocen.util.CenBusinessRuleException irException )
      {
        // Rethrow CenBussinesRuleException
        throw irException;
      }
    catch ( isf.servlets.InvalidRequest irException )
      {
        // error handler
        String KEY = CenManPrdUpdateTemplateAlertService._INVALID_XML_FORMAT;
        String MESSAGE = String_helper.format( p_object.getBundleValue( _INVALID_XML_FORMAT ), new Integer( _INPUT ) );
        p_object.rollback();

        Exception_helper.convertToCenBusinessRuleException( irException,
                                                            CenManPrdUpdateTemplateAlertService._ERROR_BUSSINES_CODE,
                                                            _INVALID_XML_FORMAT,
                                                            MESSAGE );
      }
    catch ( isf.servlets.InvalidResult irException )
      {
        // error handler
        String KEY = CenManPrdUpdateTemplateAlertService._INVALID_XML_FORMAT;
        String MESSAGE = String_helper.format( p_object.getBundleValue( _INVALID_XML_FORMAT ), new Integer( _OUTPUT ) );
        p_object.rollback();
        Exception_helper.convertToCenBusinessRuleException( irException,
                                                            CenManPrdUpdateTemplateAlertService._ERROR_BUSSINES_CODE,
                                                            _INVALID_XML_FORMAT,
                                                            MESSAGE );
      }
  }

  /** <!-- Start Method description ! DO NOT EDIT THIS LINE -->
   * <p>
   *  getsUpdateTemplateAlert method
   * </p>
   * <!-- End Method description ! DO NOT EDIT THIS LINE -->
   *
   * @exception CenBusinessRuleException  <!-- Start here the CenBusinessRuleException description for getsUpdateTemplateAlert ! DO NOT EDIT THIS LINE -->
   *     CenBusinessRuleException
   * <!-- End here the CenBusinessRuleException description for getsUpdateTemplateAlert ! DO NOT EDIT THIS LINE -->
   */
  private static void getsUpdateTemplateAlert(
      ICenManPrdUpdateTemplateAlertRequest.UpdateTemplateAlert rqUpdateTemplateAlert,
      CenManPrdTemplateAlertsData wUpdateAlert,
      ExecuteObject p_object)
    throws CenBusinessRuleException
  {
    // Log initialization
    Log logInstance = Log.getInstance();
    logInstance.trace( new StringBuffer()
                          .append( "[" )
                          .append( new Timestamp( System.currentTimeMillis() ).toString() )
                          .append( "]: " )
                          .append( "Comienzo del método <getsUpdateTemplateAlert> " )
                          .append( "del servicio <CenManPrdUpdateAlertService> " ).toString()  );

    try
      {
        // Retrieves the attributes for alert
        if ( rqUpdateTemplateAlert.getCodAlarm() != null )
            wUpdateAlert.setCodAlarm( rqUpdateTemplateAlert.getCodAlarm() );

        if ( rqUpdateTemplateAlert.getTextAlarm() != null )
            wUpdateAlert.setTextAlarm( rqUpdateTemplateAlert.getTextAlarm() );

        if ( rqUpdateTemplateAlert.getCodMeasure() != null )
            wUpdateAlert.setCodMeasure( rqUpdateTemplateAlert.getCodMeasure() );

        if ( rqUpdateTemplateAlert.getCodFor() != null )
            wUpdateAlert.setCodFor( rqUpdateTemplateAlert.getCodFor() );

        if ( rqUpdateTemplateAlert.getCriticidad() != null )
            wUpdateAlert.setCriticidad( rqUpdateTemplateAlert.getCriticidad() );

        if ( rqUpdateTemplateAlert.getOptimistLock() != null )
            wUpdateAlert.setOptimistLock( rqUpdateTemplateAlert.getOptimistLock() );


        logInstance.trace( new StringBuffer()
                              .append( "[" )
                              .append( new Timestamp( System.currentTimeMillis() ).toString() )
                              .append( "]: " )
                              .append( "Fin del método <getsUpdateTemplateAlert> " )
                              .append( "del servicio <CenManPrdUpdateAlertService> " ).toString()  );
      }
    catch ( isf.servlets.InvalidRequest irException )
      {
        // error handler
        String KEY = CenManPrdUpdateTemplateAlertService._INVALID_XML_FORMAT;
        String MESSAGE = String_helper.format( p_object.getBundleValue( _INVALID_XML_FORMAT ), new Integer( _INPUT ) );
        p_object.rollback();
        Exception_helper.convertToCenBusinessRuleException( irException,
                                                            CenManPrdUpdateTemplateAlertService._ERROR_BUSSINES_CODE,
                                                            _INVALID_XML_FORMAT,
                                                            MESSAGE );
      }
  }

  /** <!-- Start Method description ! DO NOT EDIT THIS LINE -->
   * <p>
   *  setResultValues method
   * </p>
   * <!-- End Method description ! DO NOT EDIT THIS LINE -->
   *
   * @exception CenBusinessRuleException  <!-- Start here the CenBusinessRuleException description for setResultValues ! DO NOT EDIT THIS LINE -->
   *  CenBusinessRuleException
   * <!-- End here the CenBusinessRuleException description for setResultValues ! DO NOT EDIT THIS LINE -->
   */
  private static void setResultValues(
      CenManPrdUpdateTemplateAlertResultDOMImpl result,
      CenManPrdTemplateAlertsData wUpdateAlert,
      ExecuteObject p_object
      )
    throws CenBusinessRuleException
  {
    // Log initialization
    Log logInstance = Log.getInstance();

    logInstance.trace( new StringBuffer()
                          .append( "[" )
                          .append( new Timestamp( System.currentTimeMillis() ).toString() )
                          .append( "]: " )
                          .append( "Comienzo del método <setResultValues> " )
                          .append( "del servicio <CenManPrdUpdateAlertService> " ).toString()  );

    try
      {
        ICenManPrdUpdateTemplateAlertResult.UpdateTemplateAlert rsUpdateTemplateAlert = new ICenManPrdUpdateTemplateAlertResult.UpdateTemplateAlert();
        rsUpdateTemplateAlert.setCodAlarm( new Long(wUpdateAlert.getCodAlarm()) );
        rsUpdateTemplateAlert.setOptimistLock(new Long(wUpdateAlert.getOptimistLock()));

        // Sets result data
        result.setUpdateTemplateAlert( rsUpdateTemplateAlert );

        logInstance.trace( new StringBuffer()
                              .append( "[" )
                              .append( new Timestamp( System.currentTimeMillis() ).toString() )
                              .append( "]: " )
                              .append( "Fin del método <setResultValues> " )
                              .append( "del servicio <CenManPrdUpdateAlertService> " ).toString()  );
      }
    catch ( isf.servlets.InvalidResult irException )
      {
        // error handler
        String KEY = CenManPrdUpdateTemplateAlertService._INVALID_XML_FORMAT;
        String MESSAGE = String_helper.format( p_object.getBundleValue( _INVALID_XML_FORMAT ), new Integer( _OUTPUT ) );
        p_object.rollback();
        Exception_helper.convertToCenBusinessRuleException( irException,
                                                            CenManPrdUpdateTemplateAlertService._ERROR_BUSSINES_CODE,
                                                            _INVALID_XML_FORMAT,
                                                            MESSAGE );
      }
  }

  /** <!-- Start Method description ! DO NOT EDIT THIS LINE -->
   * <p>
   *  getResult method
   * </p>
   * <!-- End Method description ! DO NOT EDIT THIS LINE -->
   *
   * @return <!-- Start here the return method description ! DO NOT EDIT THIS LINE -->
   *  Result object
   * <!-- End here the return method description ! DO NOT EDIT THIS LINE -->
   *
   * @exception CenBusinessRuleException Standard exception to manage business errors
   */
  protected Result getResult( ExecuteObject p_object )
    throws CenBusinessRuleException
  {
    ResultDOMImpl result = null;

    result = ( ResultDOMImpl )p_object.getBusinessObject();

    return result;
  }
}
