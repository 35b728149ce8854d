/*
 * Applies an emergency-management request to stored measures. For each measure in the request
 * list, it reads the CenbdmMedidas row by its code, sets the row's emergency value from the
 * request and updates it on the request's connection. It then commits and stores a result with
 * code 0 and message "All OK". Parsing, database and corrupted-record failures become
 * CenBusinessRuleException with business code -100 and a bundle message, so no commit happens.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.servlets.CenBdmEmergencyManagementRequestDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdmEmergencyManagementResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmEmergencyManagementRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmEmergencyManagementResult;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;


public class CenBdmEmergencyMeasurement extends CenBdiStandardService {

  /**
   * Returns the result that executeBusinessImpl stored, so it is only meaningful after
   * executeBusiness has completed.
   */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {

    return (Result) object.getBusinessObject();
  }

  protected void executeBusiness(ExecuteObject object)
      throws CenBusinessRuleException {
    executeBusinessImpl(object);
  }


  private void executeBusinessImpl(ExecuteObject object)
      throws CenBusinessRuleException {

    String key = null;
    String message = null;
    CenBdmEmergencyManagementResultDOMImpl rs = null;
    ICenBdmEmergencyManagementResult.Global rsGlobal = null;

    try {

      rs = new CenBdmEmergencyManagementResultDOMImpl();
      rsGlobal = new ICenBdmEmergencyManagementResult.Global();

      // The updates run before the result is built; if any update throws, neither the business
      // object nor the commit is reached.
      measureUpdate(object, object.getRequest());

      rsGlobal.setResult(0);
      rsGlobal.setMessage("All OK");
      rs.setGlobal(rsGlobal);

      object.setBusinessObject(rs);
      // The commit happens only after every measure in the list has been updated.
      object.commit();

    } catch (InvalidResult e) {
      Log.getInstance().error(Exception_helper.getStackTrace(e));
      key = _ERROR_XML;
      message = object.getBundleValue(key);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
    }
  }

  private void measureUpdate(ExecuteObject object, Request request)
      throws CenBusinessRuleException {

    CenBdmEmergencyManagementRequestDOMImpl rq = null;
    String key = null;
    String message;

    // The request must be the DOM implementation, otherwise the cast throws ClassCastException,
    // which is not caught here.
    rq = (CenBdmEmergencyManagementRequestDOMImpl) request;

    try {
      CenbdmMedidas bdmMeasures = null;
      ICenBdmEmergencyManagementRequest objData = rq;
      ICenBdmEmergencyManagementRequest.MeasuresList measureList = objData.getMeasuresList();
      ICenBdmEmergencyManagementRequest.MeasuresList.Measure argMeasure = null;

      // An empty measure list updates nothing and still yields the success result.
      for (int i = 0; i < measureList.getMeasureCount(); i++) {
        argMeasure = measureList.getMeasure(i);
        long lonId = argMeasure.getCodMed();
        // Reading by measure code can raise SQLException or GcgcCorruptedRegisterException; both
        // are converted below.
        bdmMeasures = CenbdmMedidas.read(object.getConnection(), lonId);
        bdmMeasures.setFEmergencia(argMeasure.getFEmergencia());
        bdmMeasures.update(object.getConnection());
      }
    } catch (InvalidRequest e) {
      Log.getInstance().error(Exception_helper.getStackTrace(e));
      key = _ERROR_XML;
      // The bundle message is formatted with _INPUT (0) as its placeholder argument.
      message = String_helper.format(object.getBundleValue(key), new Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
    } catch (SQLException e) {
      message =
          String_helper.format(object.getBundleValue(_KEY_DATABASE_ERROR), e.getMessage(), new Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _KEY_DATABASE_ERROR, message);
    } catch (GcgcCorruptedRegisterException e) {
      message =
          String_helper.format(object.getBundleValue(_KEY_CORRUPTED_REGISTER), e.getMessage(), new Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _KEY_CORRUPTED_REGISTER,
          message);
    }
  }

  private static final int _ERROR_BUSSINES_CODE = -100;

  private static final String _ERROR_XML = "InvalidRequestXMLFormat";
  private static final String _KEY_DATABASE_ERROR = "ErrorWhileOperatingDatabase";
  private static final String _KEY_CORRUPTED_REGISTER = "CorruptedRegister";
  private static final int _INPUT = 0;

}
