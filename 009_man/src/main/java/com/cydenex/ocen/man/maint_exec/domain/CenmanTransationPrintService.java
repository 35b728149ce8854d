/*
 * Marks a stored movement record as printed and returns the requested id. executeBusiness runs
 * executeBusinessImpl. That method validates the request, sets the record's printed flag and audit
 * fields on the request's connection, stores the result object on the ExecuteObject and commits.
 * getResult reads that stored object back, so it only has a value once executeBusinessImpl has
 * completed.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoMovimientos;
import com.cydenex.ocen.man.maint_exec.servlets.CenManTransationPrintRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManTransationPrintResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManTransationPrintResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;

public class CenmanTransationPrintService extends CenManStandardService {
  
  public CenmanTransationPrintService(){
    super();
  }

  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Executes the business logic
   * 
   * @param object
   *            a business object
   * @exception CenBusinessRuleException
   */

  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
    // These checked failures are logged and passed to the caller wrapped in a RuntimeException.
    // CenBusinessRuleException is not caught here and passes to the caller.
    try{
      executeBusinessImpl(object);
    }catch(MissingMandatoryFieldException e){
      Log.getInstance().error(Exception_helper.getStackTrace(e));
      throw new RuntimeException(e);
    }catch(InvalidValueFormatException e){
      Log.getInstance().error(Exception_helper.getStackTrace(e));
      throw new RuntimeException(e);
    }catch(InvalidRequest e){
      Log.getInstance().error(Exception_helper.getStackTrace(e));
      throw new RuntimeException(e);
    }catch(SQLException e){
      Log.getInstance().error(Exception_helper.getStackTrace(e));
      throw new RuntimeException(e);
    }catch(GcgcCorruptedRegisterException e){
      Log.getInstance().error(Exception_helper.getStackTrace(e));
      throw new RuntimeException(e);
    }catch(InvalidResult e){
      Log.getInstance().error(Exception_helper.getStackTrace(e));
      throw new RuntimeException(e);
    }
    
  }

  /**
   * Checked failures raised here go to executeBusiness, which logs and wraps every one except
   * CenBusinessRuleException. The cast below assumes the ExecuteObject carries a
   * CenManTransationPrintRequestDOMImpl; any other request type fails with ClassCastException.
   */
  private void executeBusinessImpl(ExecuteObject object)
      throws MissingMandatoryFieldException,
             InvalidValueFormatException,
             InvalidRequest,
             CenBusinessRuleException,
             SQLException,
             GcgcCorruptedRegisterException,
             InvalidResult {

    CenManTransationPrintRequestDOMImpl rq = (CenManTransationPrintRequestDOMImpl) object.getRequest();

    ICenManTransationPrintResult result = new CenManTransationPrintResultDOMImpl();

    // Validation runs before the id is read, so a failing check stops the call before any read or
    // write happens.
    rq.validateMandatoryFields();

    long loIdMovimiento = rq.getIdMovimiento();

    CenmanRptoMovimientos rRptoMov = CenmanRptoMovimientos.read(object.getConnection(), loIdMovimiento);

    // An id with no matching record is not an error: nothing is updated, yet the id is still
    // returned in the result and the transaction is still committed.
    if (rRptoMov != null){

      rRptoMov.setFlgImpreso(true);

      java.util.Date ldUtil = new java.util.Date();
      // The audit stamp is taken from the current time and converted to java.sql.Date for the
      // persistence setter.
      Date ldUpdate = new Date(ldUtil.getTime());

      rRptoMov.setUpdateDate(ldUpdate);
      // The update program is recorded as the request's fully qualified class name, and the user
      // as the string form of the request user's id.
      rRptoMov.setUpdateProgram(rq.getClass().getName());
      rRptoMov.setUpdateUser(String.valueOf(rq.getUser().getId()));

      rRptoMov.update(object.getConnection());
    }

    // The value is boxed because the setter takes a Long; it is the requested id, not a value read
    // back from the database.
    result.setIdMovimiento(new Long(loIdMovimiento));

    object.setBusinessObject(result);

    // Commits the flag update on the request's connection as the last step, after the result has
    // been stored.
    object.commit();
  }

  /**
   * Returns the object stored by executeBusinessImpl, cast to the result interface; if a different
   * type was stored, the cast throws ClassCastException.
   */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException{
    ICenManTransationPrintResult result = (ICenManTransationPrintResult) object.getBusinessObject();

    return result;
  }

}
