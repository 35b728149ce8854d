/*
 * Applies a batch of validation-code requests and builds a matching result list. For each request
 * item, manageVC inserts a new row when the id is null or zero, deletes the stored row when the
 * delete flag is 1 and the row allows modification, and otherwise updates it. Insert and update
 * both refuse a priority already held by a different code, found by scanning the list from
 * CenmamValidationCodes.search. The batch is committed once, after the loop ends without
 * exception. The result is stored on the ExecuteObject, and getResult reads it back from there.
 */
package com.cydenex.ocen.mam.validationcodes.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.validationcodes.persistence.CenmamValidationCodes;
import com.cydenex.ocen.mam.validationcodes.servlets.CenMamValidationCodesUpdateResultDOMImpl;
import com.cydenex.ocen.mam.validationcodes.servlets.ICenMamValidationCodesUpdateRequest;
import com.cydenex.ocen.mam.validationcodes.servlets.ICenMamValidationCodesUpdateResult;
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
import java.util.List;

/** 
 * Objective: Validation Codes Update service.
 * This class is in charge of carrying out all domain processes involved with Delete, Modify or
 * Insert Validation Code Request Process.
 *
 */
public final class CenMamValidationCodesManagementService
extends CenMamStandardService
{

  /**
   * Keys into the message bundle; each error path looks up its text with one of these before it
   * throws.
   */
  private static final String _ERROR_XML		= "InvalidRequestXMLFormat";
  /**
   * Start index of the request loop, also passed as the format argument of the invalid-request
   * message.
   */
  private static final int _INPUT			= 0;
  /**
   * Business error code given to every CenBusinessRuleException raised here.
   */
  private static final int _ERROR_BUSSINES_CODE	= -100;
  private static final String _CORRUPTED_REGISTER= "CorruptedRegister";
  private static final String _CANT_MAKE_ACTION_IN_TABLE=
          "CantMakeTheActionInTable";
  private static final String _OPERATION			= "";
  /**
   * Table name formatted into the priority, delete and table-action error messages.
   */
  private static final String _TABLE_NAME		= "CENMAM_VALIDATION_CODES";
  private static final String _ERROR_DELETING_VC=
          "ErrorDeletingVC";
  
  private static final String _ERROR_PRIORITY_VALUE_VC=
                              "ErrorPriorityValueVC";
  public String toString()
  {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Template method that must do be implemented by the service interface implementation.
   * @param pObjExty an ExecuteObject instance, Object containing all the frequent objects
   * used inside a service, such as a connection, locale, message builder, transaction flag (true
   * or false), user information, business rule engine, etc
   *
   * here you put the crucial business process the service implements
   *
   */

  protected void executeBusiness (ExecuteObject pObjExty)
      throws CenBusinessRuleException
  {
    executeBusinessImpl (pObjExty);
  }

  /**
   * CenMamValidationCodesManagementService's business processes carried out in this method
   * @param pObjExty an ExecuteObject instance, Object containing all the frequent objects
   * used inside a service, such as a connection, locale, message builder, transaction flag (true
   * or false), user information, business rule engine, etc
   *
   * here you put the crucial business process the service implements
   *
   */
  private void executeBusinessImpl (ExecuteObject pObjExty)
      throws CenBusinessRuleException
  {
    try
    {
      // The request must be the validation-codes update type; any other request type fails this
      // cast.
      ICenMamValidationCodesUpdateRequest REQUEST = (ICenMamValidationCodesUpdateRequest)((ICenMamValidationCodesUpdateRequest)pObjExty.getRequest());
      ICenMamValidationCodesUpdateRequest.Global.CenMamValidationCodes cenMamVC = REQUEST.getGlobal().getCenMamValidationCodes();
      ICenMamValidationCodesUpdateRequest.Global.CenMamValidationCodes.ValidationCode vC = null;

      // Result containers are built here and filled item by item, so result entries follow request
      // order.
      ICenMamValidationCodesUpdateResult result = new CenMamValidationCodesUpdateResultDOMImpl();
      ICenMamValidationCodesUpdateResult.Global rGlobal = new ICenMamValidationCodesUpdateResult.Global();
      ICenMamValidationCodesUpdateResult.Global.CenMamValidationCodes rCenMamVC = new ICenMamValidationCodesUpdateResult.Global.CenMamValidationCodes();
      ICenMamValidationCodesUpdateResult.Global.CenMamValidationCodes.ValidationCode rVC = null;

      // A count of zero runs no iterations, but the empty result is still committed and stored.
      long NUMELEMENT = cenMamVC.getValidationCodeCount();
      for (int li_aux = _INPUT; li_aux < NUMELEMENT; li_aux++)
      {
        vC = cenMamVC.getValidationCode(li_aux);
        rVC = new ICenMamValidationCodesUpdateResult.Global.CenMamValidationCodes.ValidationCode();
        // manageVC writes the id and optimistic lock into rVC for inserts and updates. A deleted
        // item adds an entry with neither set. An exception here stops the loop and skips the
        // commit below.
        manageVC(vC, rVC, pObjExty);
        rCenMamVC.addValidationCode (rVC);        
      }

      rGlobal.setCenMamValidationCodes(rCenMamVC);
      result.setGlobal (rGlobal);        

      // Commit comes only after every item succeeds, so a failing item leaves the earlier items of
      // the batch uncommitted.
      pObjExty.commit();
      // getResult later returns this object.
      pObjExty.setBusinessObject(result);
    }

    catch (InvalidRequest pErrorReq)
    {
      String KEY = _ERROR_XML;
      // Only the invalid-request message gets the start index as a format argument; the
      // invalid-result message below is used as read.
      String MESSAGE = String_helper.format(pObjExty.getBundleValue (_ERROR_XML),new Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(pErrorReq, _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);
    }
    catch (InvalidResult pErrorRes)
    {
      String KEY = _ERROR_XML;
      String MESSAGE = pObjExty.getBundleValue (_ERROR_XML);
      throw Exception_helper.convertToCenBusinessRuleException(pErrorRes, _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);
    }
  }
  
  
  /***
   *
   * @param vC Global.CenMamValidationCodes.ValidationCode
   * @param rVC Global.CenMamValidationCodes.ValidationCode
   * @param pObjExty ExecuteObject
   */

  private void manageVC(ICenMamValidationCodesUpdateRequest.Global.CenMamValidationCodes.ValidationCode vC,
      ICenMamValidationCodesUpdateResult.Global.CenMamValidationCodes.ValidationCode rVC,
      ExecuteObject pObjExty)
      throws CenBusinessRuleException, InvalidRequest
  {
    CenmamValidationCodes pCmbVC = new CenmamValidationCodes();
    Long loid_code = vC.getIdCode();
    Connection conn = pObjExty.getConnection();
    try
    {
      // A null or zero id means the item is new; any other id must name an existing row.
      if (loid_code == null || loid_code.longValue() == 0)
        insertVC(vC, rVC, pObjExty);
      else
      {
        // The stored row is read first because both the delete check and the update start from its
        // current state.
        pCmbVC = CenmamValidationCodes.read(conn, loid_code);
        // delete flag 1 means a delete request
        if (vC.getDeleteFlag().intValue() == 1)
        {
          // A row whose allow-modify flag is false cannot be deleted, and a business error is
          // raised instead.
          if(!pCmbVC.getAllowModify())
          {
            String KEY = _ERROR_DELETING_VC;
            String MESSAGE = String_helper.format(pObjExty.getBundleValue(_ERROR_DELETING_VC),_OPERATION,_TABLE_NAME);
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,MESSAGE, MESSAGE);
          }
          else
          {
            try
            {
              // The SQL error from the delete is caught here with its own message key, so it does
              // not reach the general table-action handler below.
              pCmbVC.delete(pObjExty.getConnection());
            }
            catch (java.sql.SQLException pErrorSql)
            {
              String KEY = _ERROR_DELETING_VC;
              String MESSAGE = String_helper.format(pObjExty.getBundleValue(_ERROR_DELETING_VC),pObjExty.getBundleValue(_ERROR_DELETING_VC));
              throw Exception_helper.convertToCenBusinessRuleException(pErrorSql, _ERROR_BUSSINES_CODE, _ERROR_DELETING_VC, MESSAGE);
            }

          }
        }
        else
          updateVC(vC, rVC, pCmbVC, pObjExty);
      }
    }
    catch (SQLException pErrorSql)
    {
      // Covers SQL errors from the read, and from delete or update paths that pass them on.
      String KEY = _CANT_MAKE_ACTION_IN_TABLE;
      String MESSAGE = String_helper.format(pObjExty.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _OPERATION, _TABLE_NAME);
      throw Exception_helper.convertToCenBusinessRuleException(pErrorSql, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
    }
    catch (GcgcCorruptedRegisterException pErrorC)
    {
      // A corrupted-register error from the read is turned into a business error with its own
      // message.
      String KEY = _CORRUPTED_REGISTER;
      String MESSAGE = pObjExty.getBundleValue(_CORRUPTED_REGISTER);
      throw Exception_helper.convertToCenBusinessRuleException(pErrorC, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE);
    }
  }

  /**
   *
   * @param vC Global.CenMamValidationCodes.ValidationCode
   * @param rVC Global.CenMamValidationCodes.ValidationCode
   * @param pCmbVC CenmamValidationCodes
   * @param pObjExty ExecuteObject
   * @throws CenBusinessRuleException
   * @throws InvalidRequest
   */
  private void updateVC(ICenMamValidationCodesUpdateRequest.Global.CenMamValidationCodes.ValidationCode vC,
      ICenMamValidationCodesUpdateResult.Global.CenMamValidationCodes.ValidationCode rVC,
      CenmamValidationCodes pCmbVC,
      ExecuteObject pObjExty)
      throws CenBusinessRuleException, InvalidRequest
  {
    try
    {
      // Audit fields record the current time, the requesting user's id as text, and this class
      // name.
      pCmbVC.setUpdateDateExtended(new java.sql.Date(  (new java.util.Date()).getTime()));
      pCmbVC.setUpdateUser( "" + pObjExty.getRequest().getUser().getId());
      pCmbVC.setUpdateProgram( this.getClass().getName());
      // A null observation is written as an explicit null rather than left at the value read from
      // the table.
      if(vC.getObservations() == null)
        pCmbVC.setNullObservations ();
      else
        pCmbVC.setObservations (vC.getObservations());
      pCmbVC.setDescription(vC.getDescription());
      pCmbVC.setCode (vC.getCode());

      /*
       * Comparar el valor de la prioridad contra los ya existentes en la tabla
       * si hay repetido retornar un mensaje
       */
      pCmbVC.setPriority(vC.getPriority());
      // The optimistic lock value sent by the client is copied onto the row before the update.
      pCmbVC.setOptimistLock(vC.getOptimistLock());
      // The priority check runs after the fields are set but before anything is written. A
      // duplicate throws, so the database is not touched.
      if (verifyExistPriority(pObjExty.getConnection(),vC))
      {
        String KEY = _ERROR_PRIORITY_VALUE_VC;
        String MESSAGE = String_helper.format(pObjExty.getBundleValue(_ERROR_PRIORITY_VALUE_VC),_OPERATION,_TABLE_NAME);
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, MESSAGE,MESSAGE);
      }
      else
      {
        pCmbVC.update(pObjExty.getConnection());
        // The id and lock are read back after update, so the caller receives the lock value the
        // row now holds.
        rVC.setIdCode(new Long( pCmbVC.getIdCode()));
        rVC.setOptimistLock(new Long( pCmbVC.getOptimistLock()));
      }

    }
    catch (SQLException pErrorSql) {
      String KEY = _CANT_MAKE_ACTION_IN_TABLE;
      String MESSAGE = String_helper.format(pObjExty.getBundleValue(
          _CANT_MAKE_ACTION_IN_TABLE), _OPERATION, _TABLE_NAME);
      throw Exception_helper.convertToCenBusinessRuleException(pErrorSql,
          _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
    }
    catch (InvalidResult pErrorRes)
    {
      String KEY = _ERROR_XML;
      String MESSAGE = pObjExty.getBundleValue (_ERROR_XML);
      throw Exception_helper.convertToCenBusinessRuleException(pErrorRes, _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);
    }
    catch (GcgcCorruptedRegisterException pErrorC)
    {
      String KEY = _CORRUPTED_REGISTER;
      String MESSAGE = pObjExty.getBundleValue(_CORRUPTED_REGISTER);
      throw Exception_helper.convertToCenBusinessRuleException(pErrorC, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE);
    }

  }
  /***
   *
   * @param vC Global.CenMamValidationCodes.ValidationCode
   * @param rVC Global.CenMamValidationCodes.ValidationCode
   * @param pObjExty ExecuteObject
   * @throws CenBusinessRuleException
   * @throws InvalidRequest
   */

  private void insertVC(ICenMamValidationCodesUpdateRequest.Global.CenMamValidationCodes.ValidationCode vC,
      ICenMamValidationCodesUpdateResult.Global.CenMamValidationCodes.ValidationCode rVC,
      ExecuteObject pObjExty)
      throws CenBusinessRuleException, InvalidRequest
  {
    CenmamValidationCodes pCmbVC = new CenmamValidationCodes();
    Connection conn = pObjExty.getConnection();
    try
    {
      // The id is allocated on the connection before the priority check, so a rejected insert
      // still uses one allocated id.
      pCmbVC.newId(conn);
      pCmbVC.setCreateDateExtended(new java.sql.Date( (new java.util.Date()).getTime()));
      pCmbVC.setUpdateDateExtended(new java.sql.Date( (new java.util.Date()).getTime()));
      pCmbVC.setUpdateUser( "" + pObjExty.getRequest().getUser().getId());
      pCmbVC.setUpdateProgram( this.getClass().getName());
      if(vC.getObservations() == null)
        pCmbVC.setNullObservations ();
      else
        pCmbVC.setObservations (vC.getObservations());
      pCmbVC.setDescription(vC.getDescription());
      pCmbVC.setCode (vC.getCode());

      /*
       * Comparar el valor de la prioridad contra los ya existentes en la tabla
       * si hay repetido retornar un mensaje
       */
      pCmbVC.setPriority(vC.getPriority());
      // For an insert the request id is null or zero, so the check excludes no existing row unless
      // one has id -1 or 0.
      if (verifyExistPriority(pObjExty.getConnection(),vC))
      {
        String KEY = _ERROR_PRIORITY_VALUE_VC;
        String MESSAGE = String_helper.format(pObjExty.getBundleValue(_ERROR_PRIORITY_VALUE_VC),_OPERATION,_TABLE_NAME);
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, MESSAGE, MESSAGE);
      }
      else
      {
        // The row is inserted with the id from newId, and that id is returned in rVC.
        pCmbVC.insert(conn);
        rVC.setIdCode(new Long( pCmbVC.getIdCode()));
        rVC.setOptimistLock(new Long( pCmbVC.getOptimistLock()));
      }

    }
    catch (SQLException pErrorSql) {
      String KEY = _CANT_MAKE_ACTION_IN_TABLE;
      String MESSAGE = String_helper.format(pObjExty.getBundleValue(
          _CANT_MAKE_ACTION_IN_TABLE), _OPERATION, _TABLE_NAME);
      throw Exception_helper.convertToCenBusinessRuleException(pErrorSql,
          _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
    }
    catch (InvalidResult pErrorRes)
    {
      String KEY = _ERROR_XML;
      String MESSAGE = pObjExty.getBundleValue (_ERROR_XML);
      throw Exception_helper.convertToCenBusinessRuleException(pErrorRes, _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);
    }
  }

  
  /**
   * Checks whether another validation code already uses the requested priority.
   *
   * @return true if the priority is already used by a different code,
   * false otherwise.
   */
  private static boolean verifyExistPriority(Connection conn,
      ICenMamValidationCodesUpdateRequest.Global.CenMamValidationCodes.
      ValidationCode vC) throws SQLException, InvalidRequest
  {
    boolean booReturn= false;
    long lIdCode=-1;
    // A null id becomes -1, so a new code is compared against every stored row; an update skips
    // only its own row.
    if (vC.getIdCode () != null)
      lIdCode = vC.getIdCode ();

    // The priority is unboxed here, so a request without a priority fails at this line.
    long VALUE = vC.getPriority();
    List list=getPrioritiesValidationCodes(conn);
    int SIZE=list.size();
    CenmamValidationCodes pCmbVC = new CenmamValidationCodes();

    // The scan does not stop at the first match. Example: request id 5 with priority 3 against
    // rows (5,3) and (8,3) gives true because of row 8; against (5,3) alone it gives false.
    for(int i=0;i<SIZE;i++)
    {
      pCmbVC=(CenmamValidationCodes)list.get(i);
      long LIST_ID_CODE=pCmbVC.getIdCode ();
      long LIST_VALUE=pCmbVC.getPriority();
      if (LIST_ID_CODE!=lIdCode)
       {
         if(VALUE==LIST_VALUE)
           booReturn=true;
       }
    }

    return booReturn;
  }


  /**
   * Loads all elements into the table in a list
   *
   * @param conn Connection
   */
  private static List getPrioritiesValidationCodes( Connection conn)
      throws SQLException
      {
    // Both search criteria are null, and verifyExistPriority scans every row of the returned list.
    List vec_Elements          = CenmamValidationCodes.search(conn,
        null,
        null);

    return vec_Elements;
      }


  protected Result getResult( ExecuteObject pObjExty)
      throws CenBusinessRuleException
  {
    // Returns the object that executeBusinessImpl stored after its commit.
    ICenMamValidationCodesUpdateResult result =
        (ICenMamValidationCodesUpdateResult)
    pObjExty.getBusinessObject();

    return result;
  }


}
