/*
 * Creates, modifies or deletes one workflow action row, chosen by the request's process code. It
 * first looks up any existing row with the request's COD_DEVELOP and copies that row's lock value
 * and id onto the action record the service holds. It then stamps audit fields and copies each
 * non-null request field onto that record. Next it inserts, updates or deletes, commits, and
 * stores a result whose return value is 1. Each handled failure is logged, handed to the exception
 * helper and answered with the result as it stood, with a return of 0 or no result at all.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiWfCreateModifyActionRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiWfCreateModifyActionResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiWfCreateModifyActionRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtWfAction;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CenBdiWfCreateModifyAction extends CenBdiStandardService {

   /**
    * Used both as the index of the first search row and as the argument formatted into the
    * invalid-XML message.
    */
   private static final int INPUT = 0;
   private static final int ERROR_BUSSINES_CODE = -100;
   private static final String INVALID_XML_FORMAT = "InvalidXMLFormat";
   private static final String CORRUPTED_REGISTER = "CorruptedRegister";
   private static final String ERROR = "]: Error [";
   /**
    * One record owned by the service instance and refilled on each call, so a field whose request
    * value is null keeps whatever it held before, from an earlier call or its initial state.
    */
   private final CenbdtWfAction action = new CenbdtWfAction();
   
  

   protected void executeBusiness(final ExecuteObject object) throws CenBusinessRuleException {

      executeBusinessImpl( object );
   }

   private void executeBusinessImpl(final ExecuteObject object) throws CenBusinessRuleException {
       // Stays null if getting or casting the request fails, so a catch block may then store a
       // null business object.
       CenBdiWfCreateModifyActionResultDOMImpl result = null;
       Vector vector = new Vector();
       String sWhere = "";
       
      try {
         final CenBdiWfCreateModifyActionRequestDOMImpl request =
         (CenBdiWfCreateModifyActionRequestDOMImpl)object.getRequest();
         ICenBdiWfCreateModifyActionRequest.WfAction wfAction = request.getWfAction();


         result = new CenBdiWfCreateModifyActionResultDOMImpl();
         // Starts at 0 and becomes 1 only after the commit, so any caught failure leaves 0 in the
         // stored result.
         result.setReturn(0L);
         
         // Las comillas simples se duplican para no romper el literal SQL
         sWhere = "COD_DEVELOP='" + String.valueOf(wfAction.getCodDevelop()).replace("'", "''") + "'";
          // Only the first matching row is used; with no match, the lock and id keep their earlier
          // values.
          vector = CenbdtWfAction.search(object.getConnection(), sWhere, "");
         if (null != vector && !vector.isEmpty()) {
          	CenbdtWfAction actionDetails=(CenbdtWfAction) vector.get(INPUT);
          	// Carrying over the stored lock value and id lets update and delete address the
          	// existing row as it was read.
          	action.setOptimistLock(actionDetails.getOptimistLock());
          	action.setIdAction(actionDetails.getIdAction());
         }
          // Audit fields are set on every path, including delete, from the session's user and
          // method.
          action.setUpdateDateExtended(new Date(System.currentTimeMillis()));
          action.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
    	  action.setUserId(object.getSession().getUser().getId());
          action.setUpdateProgram(object.getSession().getMethod().getMethodName());
         
        // Null fields are skipped, so a modification changes only the values the request supplies.
        if (wfAction.getActionType() != null) {
           action.setActionType(wfAction.getActionType());
        }        
        if (wfAction.getCodDevelop() != null) {
           action.setCodDevelop(wfAction.getCodDevelop());
        }        
        if (wfAction.getCodItf() != null) {
           action.setCodItf(wfAction.getCodItf());
        }
        if (wfAction.getCodModule() != null) {
           action.setCodModule(wfAction.getCodModule());
        }
        if (wfAction.getCodTarget() != null) {
           action.setCodTarget(wfAction.getCodTarget());
        }
        if (wfAction.getNameType() != null) {
           action.setNameType(wfAction.getNameType());
        }
        if (wfAction.getProcessName() != null) {
           action.setProcessName(wfAction.getProcessName());
        }
        if (wfAction.getProcessType() != null) {
           action.setProcessType(wfAction.getProcessType());
        }  
        
     // 1 = alta, 2 = modificacion, cualquier otro valor = baja
     if (request.getProcess()==1){	   
           action.setCreateDateExtended(new Date(System.currentTimeMillis()));
           // A fresh id is taken before insert, replacing any id copied from the lookup.
           action.newId(object.getConnection());
           action.insert(object.getConnection());
     }else if (request.getProcess()==2)	   
        action.update(object.getConnection());
     else action.delete(object.getConnection());
     // Reached only if the write succeeds; a SQLException from insert, update or delete jumps to
     // its catch without committing.
     object.commit();
          
        result.setReturn(1L);
        object.setBusinessObject(result);
        
      } catch (SQLException e) {
         // Each catch logs a timestamped line, looks up a message by bundle key and converts the
         // error with business code -100.
         Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + ERROR + e.toString()+ "]");
         final String key = "ErrorWhileOperatingDatabase";
         final String message = object.getBundleValue(key);
         Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE,key, message);
         // The method then returns normally, with the result's return still 0, or null if the
         // failure came before the result was built.
         object.setBusinessObject(result);
      } catch (InvalidRequest e){
         Log.getInstance().error("["+new Timestamp(System.currentTimeMillis()).toString()+ERROR + e.toString()+"]");
         String key = INVALID_XML_FORMAT;
         // The invalid-request message is formatted with INPUT, that is 0, as its argument, while
         // the invalid-result message below is used unformatted.
         String message = String_helper.format(object.getBundleValue(key),new Integer(INPUT));
         Exception_helper.convertToCenBusinessRuleException( e, ERROR_BUSSINES_CODE,key, message);
         object.setBusinessObject(result);
         
      } catch (InvalidResult e){
         Log.getInstance().error("["+new Timestamp(System.currentTimeMillis()).toString()+ERROR + e.toString()+"]");
         String key = INVALID_XML_FORMAT;
         String message = object.getBundleValue( key );
         Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE,key, message);
         object.setBusinessObject(result);

      } catch (GcgcCorruptedRegisterException e) {
         Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + ERROR + e.toString()+ "]");
         final String key = CORRUPTED_REGISTER;
         final String message = object.getBundleValue(key);
         Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE,key, message);
         object.setBusinessObject(result);
         
      }
   }
}
