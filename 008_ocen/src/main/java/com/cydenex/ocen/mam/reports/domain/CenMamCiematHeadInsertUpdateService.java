package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportCiematEnergy;
import com.cydenex.ocen.mam.reports.servlets.CenMamCiematHeadInsertUpdateResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamCiematHeadInsertUpdateRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamCiematHeadInsertUpdateResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

public class CenMamCiematHeadInsertUpdateService extends CenMamStandardService {
  /**
   * Static variable for managing the bad request message error.
   */
  private final static String _ERROR_XML = "InvalidRequestXMLFormat";

  /**
   * Static variable for managing the object in the insert error.
   */
  private final static int _INPUT      = 0;

  /**
   * Static variable for managing the business code exception.
   */
  private static final int _ERROR_BUSSINES_CODE = -100;

  /**
   * Static variable for managing the corrupted register.
   */
  private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

  /**
   * Static variable for managing the error when the action cannot be made in the table.
   */
  private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

  /**
   * Static variable for managing the operation name in case of Errors.
   */
  private static final String _OPERATION = "UPDATE";

  /**
   * Static variable for managing the Tablename in case of Errors.
   */
  private static final String _TABLE_NAME = "CENMAM_REPORT_CIEMAT_ENERGY";

/**
 * Returns the string representation for the class.
 *
 * @return  String  Class in string format.
 */
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Process the data and return the result.
   *
   * @param   object ExecuteObject
   */
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
    executeBusinessImpl(object);
  }

  /**
   * Process the data and return the result.
   *
   * @param   object ExecuteObject
   */
  private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
    ICenMamCiematHeadInsertUpdateRequest REQUEST = (ICenMamCiematHeadInsertUpdateRequest) object.getRequest();
    ICenMamCiematHeadInsertUpdateResult result = null;
    Connection conn = null;
    CenmamReportCiematEnergy pReportHead = null;

    conn = object.getConnection();
    try{
      pReportHead = setReportValues( REQUEST, object);
      operateValues(pReportHead, object);
      result = setResult(pReportHead);
      object.setBusinessObject(result);
      // The commit runs only after the write and the result object both succeed. Any exception
      // before it skips the commit.
      object.commit();
    }catch (InvalidRequest e) {
      String KEY = _ERROR_XML;
      // The bundle message is formatted with input index 0.
      String MESSAGE = String_helper.format((object.getBundleValue(_ERROR_XML)), new Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    } catch (InvalidResult e) {
      String KEY = _ERROR_XML;
      String MESSAGE = (object.getBundleValue(_ERROR_XML));
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    } catch (SQLException e) {
      String KEY = _CANT_MAKE_ACTION_IN_TABLE;
      // The message always names UPDATE and the report table, even when the failing write was an
      // insert.
      String MESSAGE = String_helper.format((object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE)), _OPERATION , _TABLE_NAME);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    } catch (GcgcCorruptedRegisterException e) {
      String KEY = _CORRUPTED_REGISTER;
      String MESSAGE = (String) object.getBundleValue(_CORRUPTED_REGISTER);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    }
  }

/**
 * Process the result and return the result class.
 * @param   object ExecuteObject
 */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    ICenMamCiematHeadInsertUpdateResult result = (ICenMamCiematHeadInsertUpdateResult) object.getBusinessObject();
    return result;
  }
  //-----------------------------------------------------------
  /**
   * Reads the values from a request of insertm puts them on
   * an entity CenmamReportCiematEnergy and returns it
   * @param   request           It contains the values to be inserted
   * @param   object            The execute object that holds the connection.
   * @return  CenmamReportCiematEnergy Entity with all values
   */
  protected static CenmamReportCiematEnergy setReportValues(ICenMamCiematHeadInsertUpdateRequest request, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest, SQLException{
    CenmamReportCiematEnergy pReportHead = null;
    ICenMamCiematHeadInsertUpdateRequest.Global.CenMamReportCiematHead rqHead = null;
    Long loAux = null;

    rqHead = request.getGlobal().getCenMamReportCiematHead();

    loAux = rqHead.getIdReportCiemat();
//If the register exists on table then the pReportHead will be read from it;
//else, a new register will taken place from the DOM.
    if(loAux != null){
      pReportHead = CenmamReportCiematEnergy.read(object.getConnection(), loAux);
    }else{
      pReportHead = new CenmamReportCiematEnergy();
      pReportHead.setNullIdReportCiemat();
    }//Else of If(loAux != null).

    pReportHead.setIdRepElement(rqHead.getIdFocus());
    // The request must carry a report date, since getTime is called on it.
    pReportHead.setDateReport(new Date(rqHead.getDateReportCiemat().getTime()));
    pReportHead.setGrossEnergy(rqHead.getGrossEnergy());
    pReportHead.setNetEnergy(rqHead.getNetEnergy());
    pReportHead.setGrossConsum(rqHead.getGrossConsum());
    pReportHead.setNetConsum(rqHead.getNetConsum());

//This option is needed for the insert or update operation.
    if(rqHead.getOptimistLock() != null){
      pReportHead.setOptimistLock(rqHead.getOptimistLock());
    }
    return pReportHead;
  }

  //-----------------------------------------------------------
  /**
   *  Operates the pReportHead Values in the database
   *  @param     pReportHead   Holds the values to be inserted
   */
   protected void operateValues(CenmamReportCiematEnergy pReportHead, ExecuteObject object) throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException{
     Date dateNow = null;
     String strUserId = "" + object.getRequest().getUser().getId();
     String strClassName = getClass().getName();

     // The audit date, user and program are set for both insert and update; the create date is set
     // only on insert.
     dateNow = new Date(new java.util.Date().getTime());
     pReportHead.setUpdateDateExtended(dateNow);
     pReportHead.setUpdateUser(strUserId);
     pReportHead.setUpdateProgram(strClassName);
     pReportHead.setUserValidate(true);
     if(pReportHead.isNullIdReportCiemat()){
//If IdReportCiemat is empty or null then a new id will be created
       pReportHead.newId(object.getConnection());
       pReportHead.setCreateDateExtended(dateNow);
       pReportHead.insert(object.getConnection());
     }else{ //Then the following is an update action
       pReportHead.update(object.getConnection());
     }
  }
  //-----------------------------------------------------------
  /**
   * Returns a Result object based on the results obtained after
   * making the operations.
   */
  private static ICenMamCiematHeadInsertUpdateResult setResult(CenmamReportCiematEnergy pReportHead) throws CenBusinessRuleException, InvalidRequest, InvalidResult{
  ICenMamCiematHeadInsertUpdateResult result = null;
  ICenMamCiematHeadInsertUpdateResult.Global rGlobal = null;
  ICenMamCiematHeadInsertUpdateResult.Global.CenMamReportCiematHead rHeadValues = null;

  result = new CenMamCiematHeadInsertUpdateResultDOMImpl();
  rGlobal = new ICenMamCiematHeadInsertUpdateResult.Global();
  rHeadValues = new ICenMamCiematHeadInsertUpdateResult.Global.CenMamReportCiematHead();

  // Returns the id, which is the newly generated one for an insert, and the lock value held after
  // the write.
  rHeadValues.setIdReportCiemat(new Long(pReportHead.getIdReportCiemat()));
  rHeadValues.setOptimistLock(new Long(pReportHead.getOptimistLock()));

  rGlobal.setCenMamReportCiematHead(rHeadValues);
  result.setGlobal(rGlobal);
  return result;
  }


}
