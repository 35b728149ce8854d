/*
 * Handles one save request for general conditions of configuration: it deletes the conditions in
 * the request's delete list, then inserts or updates each condition sent, and returns every saved
 * row. executeBusiness hands off to executeBusinessImpl, which runs delete before insertModify on
 * the connection taken from the ExecuteObject, stores the built result as the business object and
 * then commits; getResult later reads that same object back. A condition still referenced by
 * maintenance action rows cannot be deleted. SQL, corrupted-register and request or result format
 * errors are each rethrown as CenBusinessRuleException with code -100 and a message taken from the
 * resource bundle.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.CenManCfgGenConditionResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManCfgGenConditionRequest;
import com.cydenex.ocen.man.common.servlets.ICenManCfgGenConditionResult;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmCondicionGen;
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

/**
* This class implements the logic for the Configuration General Condition servlets
*
 */

public class CenManCfgGenConditionService extends CenManStandardService{

/**
 * Passed as the format argument of the invalid XML message when the request cannot be read, so the
 * message points at the input side.
 */
private static final int _INPUT   = 0;
/**
 * Business error code carried by every CenBusinessRuleException this class throws or converts.
 */
private static final int _ERROR_BUSSINES_CODE = -100;

/**
 * Resource bundle keys looked up through object.getBundleValue; the insert, delete and update
 * words are format arguments for the CantMakeTheActionInTable message.
 */
private static final String _INVALID_XML_FORMAT      = "InvalidXMLFormat";
private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
private static final String _CORRUPTED_REGISTER        = "CorruptedRegister";
private static final String _INSERT                    = "insert";
private static final String _DELETE                    = "delete";
private static final String _UPDATE                    = "update";
private static final String _OPT_LOCK_NULL             = "optLockNull";
private static final String _CANT_DELETE_CONDITION     = "CantDeleteCondition";

/**
 * Table name used only inside error messages.
 */
private static final String _TABLE_GEN_CONDITION  = "cenman_em_condicion_gen";
/**
 * Column and operator are joined with an id in verifyDelete to build a criteria string, for
 * example id 42 gives "ID_CONDIC_GEN=42".
 */
private static final String _ID_CONDITION_GEN     = "ID_CONDIC_GEN";
private static final String _EQUAL                = "=";

public String
toString(){

  return ObjectAnalyzer.toString(this, false, true);
}

/**
 * Walks the request conditions in order, saving each one and appending the saved row to a single
 * result object; with zero conditions it returns the empty result created below. Each condition
 * must carry a non-null id, since longValue is called on it.
 */
static ICenManCfgGenConditionResult.GenCondition
insertModify( ICenManCfgGenConditionRequest.GenCondition genCondition,
              ExecuteObject object, String strClassName )
      throws CenBusinessRuleException, InvalidRequest, InvalidResult    
{  
      ICenManCfgGenConditionRequest.GenCondition.Condition
        condition               = new ICenManCfgGenConditionRequest.
              GenCondition.Condition();
      ICenManCfgGenConditionResult.GenCondition
        rGenCondition           = new ICenManCfgGenConditionResult.
              GenCondition();
      CenmanEmCondicionGen
        pCenmanEmCondicionGen   = new CenmanEmCondicionGen();
      
      int NELEMENTSIZE = genCondition.getConditionCount();
      Long loIdCondicGen = null;
      
      for (int i = 0; i < NELEMENTSIZE; i++) {
        condition = genCondition.getCondition(i);
    
        loIdCondicGen = condition.getIdCondicGen();
        // An id of 0 marks a new row to insert; any other value, such as 17, names an existing row
        // to update.
        if (loIdCondicGen.longValue() == 0) {
          pCenmanEmCondicionGen = insertGenCondition(condition, object, strClassName);
          loIdCondicGen = new Long(pCenmanEmCondicionGen.getIdCondicGen());
        }
        else {
          pCenmanEmCondicionGen = modifyGenCondition(condition, object, strClassName);
        }
      
      // constructResult adds to and returns the same object it is given, so the result keeps
      // growing across iterations.
      rGenCondition = constructResult(rGenCondition, pCenmanEmCondicionGen);
      }
    
  
    return rGenCondition;
  }
    
/**
 * Creates a new row from a request condition, stamping both create and update dates with today's
 * date, the caller's user id and program name, and returns the inserted entity so its new id can
 * be reported.
 */
static CenmanEmCondicionGen
insertGenCondition( ICenManCfgGenConditionRequest.GenCondition.Condition condition,
                    ExecuteObject               object,
                    String                      strClassName)
throws CenBusinessRuleException, InvalidRequest{
  
  Connection                 conn                  = object.getConnection();
  // Concatenating with an empty string turns the user id into text whatever its type.
  String                     strUserId             = "" +  object.getRequest().getUser().getId();
  CenmanEmCondicionGen       pCenmanEmCondicionGen = new CenmanEmCondicionGen();
  String                     strDesCondicGen       = condition.getDesCondicGen();
  Long                       loFlgGenAuto          = condition.getFlgGenAuto();
   
  try {
      // The id is assigned from the connection before insert, which lets constructResult report it
      // afterwards.
      pCenmanEmCondicionGen.newId(conn);    
      pCenmanEmCondicionGen.setCreateDate     (new Date(new java.util.Date().getTime()));
      pCenmanEmCondicionGen.setUpdateDate     (new Date(new java.util.Date().getTime()));
      pCenmanEmCondicionGen.setUpdateUser     (strUserId);
      pCenmanEmCondicionGen.setUpdateProgram  (strClassName);
      // A missing description is stored through the dedicated null setter rather than passing null
      // to the normal setter.
      if (strDesCondicGen == null) {
        pCenmanEmCondicionGen.setNullDesCondicGen();
      }
      else {
        pCenmanEmCondicionGen.setDesCondicGen(strDesCondicGen);
      }
      // Only a flag of exactly 1 sets the automatic flag; 0, 2 or any other value stores false.
      // The flag must be non-null.
      if (loFlgGenAuto.longValue() == 1) {
        pCenmanEmCondicionGen.setFlgGenAuto(true);
      }
      else {
        pCenmanEmCondicionGen.setFlgGenAuto(false);
      }
      pCenmanEmCondicionGen.insert(conn);
      return pCenmanEmCondicionGen;
    }
    catch (SQLException e) {
      // A database failure is reported with the words insert and the table name filled into the
      // bundle message.
      String KEY = _CANT_MAKE_ACTION_IN_TABLE;
      String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
                                            _INSERT, _TABLE_GEN_CONDITION);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                              KEY,MESSAGE);
    }
  }
  
/**
 * Updates an existing row: it reads the row by id, overwrites update metadata, description and
 * automatic flag, and writes it back. The create date is left as read.
 */
static CenmanEmCondicionGen
modifyGenCondition( ICenManCfgGenConditionRequest.GenCondition.Condition condition,
                    ExecuteObject               object,
                    String                      strClassName)
            throws CenBusinessRuleException , InvalidRequest{
                      
  
    Connection                      conn                  = object.getConnection();
    String                          strUserId             = "" +  object.getRequest().getUser().getId();
    CenmanEmCondicionGen       pCenmanEmCondicionGen = new CenmanEmCondicionGen();
    String                          strDesCondicGen       = condition.getDesCondicGen();
    Long                            loFlgGenAuto          = condition.getFlgGenAuto();
  
    
    try {
      
      // The optimistic lock value is checked before anything is read, so a request without it
      // never reaches the database.
      if (condition.getOptimistLock() == null){
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
                                           object.getBundleValue(_OPT_LOCK_NULL),
                                           object.getBundleValue(_OPT_LOCK_NULL));
      }
      pCenmanEmCondicionGen = CenmanEmCondicionGen.read(conn, condition.getIdCondicGen());
      CenManVerifications.verifyReadTable(pCenmanEmCondicionGen, object);
      pCenmanEmCondicionGen.setUpdateDate      (new Date(new java.util.Date().getTime()));
      pCenmanEmCondicionGen.setUpdateUser      (strUserId);
      pCenmanEmCondicionGen.setUpdateProgram   (strClassName);
      // The lock value sent by the client replaces the one just read, so the update works against
      // the version the client saw.
      pCenmanEmCondicionGen.setOptimistLock    (condition.getOptimistLock());
      if (strDesCondicGen == null) {
        pCenmanEmCondicionGen.setNullDesCondicGen();
      }
      else {
        pCenmanEmCondicionGen.setDesCondicGen(strDesCondicGen);
      }
      if (loFlgGenAuto.longValue() == 1) {
        pCenmanEmCondicionGen.setFlgGenAuto(true);
      }
      else {
        pCenmanEmCondicionGen.setFlgGenAuto(false);
      }      
      pCenmanEmCondicionGen.update(conn);
      return pCenmanEmCondicionGen;
    }
    catch (SQLException e) {
      String KEY = _CANT_MAKE_ACTION_IN_TABLE;
      String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
                                            _UPDATE, _TABLE_GEN_CONDITION);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                              KEY,MESSAGE);
    }
    catch (GcgcCorruptedRegisterException e) {
      String KEY     = _CORRUPTED_REGISTER;
      String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                              KEY,MESSAGE);
    }
  }

/**
 * Entry point called by the base service; all work is in executeBusinessImpl.
 */
protected void
executeBusiness(ExecuteObject object)
throws CenBusinessRuleException{

  this.executeBusinessImpl(object);
}

// Private methods
private void
executeBusinessImpl(ExecuteObject object)
throws CenBusinessRuleException{

  ICenManCfgGenConditionRequest
    REQUEST               
          = (ICenManCfgGenConditionRequest)(ICenManCfgGenConditionRequest)object.getRequest();
        
ICenManCfgGenConditionRequest.GenCondition 
        genCondition
          = new ICenManCfgGenConditionRequest.GenCondition();
ICenManCfgGenConditionRequest.DeleteList
        deleteList
          = new ICenManCfgGenConditionRequest.DeleteList();
  ICenManCfgGenConditionResult             
                result          = null;
      ICenManCfgGenConditionResult.GenCondition 
              rGenCondition   = null;
       
  // The concrete class name is written as the update program on every row inserted or modified.
  String strClassName = this.getClass().getName();
  
  try {
    
    result          = new CenManCfgGenConditionResultDOMImpl();
    rGenCondition   = new ICenManCfgGenConditionResult.GenCondition();

    genCondition    = REQUEST.getGenCondition();
    deleteList      = REQUEST.getDeleteList();
      
    // Deletes run before inserts and updates on the same connection, and commit is reached only
    // after both finish, so an error in either stops before the commit call.
    delete              (deleteList, object);
    rGenCondition   = insertModify       (genCondition, object, strClassName);
    result.                 setGenCondition  (rGenCondition);    
              
    // The result must be stored here because getResult reads it back from the ExecuteObject.
    object.setBusinessObject(result);
    object.commit();
  }

  catch (InvalidRequest e) {
    String KEY     = _INVALID_XML_FORMAT;
    String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),
                                           new Integer(_INPUT));

    throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
  }
  catch (InvalidResult e) {
    String KEY     = _INVALID_XML_FORMAT;
    String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
    throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, 
                                                              KEY, MESSAGE);
  }
}

/**
 * Deletes each listed condition in order: it first checks that no maintenance action uses it, then
 * reads it, applies the client's lock value and deletes it. The first failure stops the loop,
 * leaving earlier deletes done on the connection but not committed here.
 */
private static void
delete( ICenManCfgGenConditionRequest.DeleteList deleteList,
        ExecuteObject               object)
throws CenBusinessRuleException, InvalidRequest{  
  
  CenmanEmCondicionGen 
        pCenmanEmCondicionGen   = null;
  try {
    Connection conn = object.getConnection();

    ICenManCfgGenConditionRequest.DeleteList.Delete
          delete = new ICenManCfgGenConditionRequest.DeleteList.Delete();
        
    int NELEMENTSIZE = deleteList.getDeleteCount();
    
    Long loIdCondicGen = null;
    
    for (int i = 0; i < NELEMENTSIZE; i++) {
      delete = deleteList.getDelete(i);
      loIdCondicGen = delete.getIdCondicGen();
      // It verifies that the register does not be use
      verifyDelete(loIdCondicGen, object);
      pCenmanEmCondicionGen = CenmanEmCondicionGen.read(conn, loIdCondicGen);
      pCenmanEmCondicionGen.setOptimistLock(delete.getOptimistLock());
      pCenmanEmCondicionGen.delete(conn);
    }
  }
  catch (SQLException e) {
    String KEY = _CANT_MAKE_ACTION_IN_TABLE;
    String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
                                          _DELETE, _TABLE_GEN_CONDITION);
    throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                            KEY,MESSAGE);
  }
  catch (GcgcCorruptedRegisterException e) {
      String KEY     = _CORRUPTED_REGISTER;
      String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                              KEY,MESSAGE);
  }
}

private static void
verifyDelete( Long loIdCondicGen, ExecuteObject object)
              throws CenBusinessRuleException, SQLException{
   Connection conn     = object.getConnection();
   // Counts maintenance action rows whose condition column equals this id; for id 42 the criteria
   // is "ID_CONDIC_GEN=42".
   long loNumberOfFields = CenmanEmAccionMantenimiento.countByCriteria(conn,_ID_CONDITION_GEN +
                         _EQUAL + loIdCondicGen.longValue());
   
   // Any count above zero blocks the delete. A SQLException from the count is left to delete,
   // which reports it as a delete failure.
   if (loNumberOfFields>0) {
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
                                         object.getBundleValue(_CANT_DELETE_CONDITION),
                                         object.getBundleValue(_CANT_DELETE_CONDITION));
   }
}
  
  
/**
 * Copies a saved entity into a result condition, turning the boolean flag back into 1 or 0 and
 * taking the lock value from the entity after its insert or update, then appends it to pResult and
 * returns pResult.
 */
private static ICenManCfgGenConditionResult.GenCondition
constructResult( ICenManCfgGenConditionResult.GenCondition pResult,
                 CenmanEmCondicionGen pCenmanEmCondicionGen)
  throws CenBusinessRuleException, InvalidResult {
  ICenManCfgGenConditionResult.GenCondition.Condition
        rCondition = new ICenManCfgGenConditionResult.
              GenCondition.Condition();
      
  rCondition.setIdCondicGen         (new Long(pCenmanEmCondicionGen.getIdCondicGen()));
  rCondition.setDesCondicGen        (pCenmanEmCondicionGen.getDesCondicGen());
  boolean BOFLGAUTO             =  pCenmanEmCondicionGen.getFlgGenAuto();
  if (BOFLGAUTO) {
    rCondition.setFlgGenAuto        (new Long (1));
  }
  else {
    rCondition.setFlgGenAuto        (new Long (0));
  }
  rCondition.setOptimistLock        (new Long (pCenmanEmCondicionGen.getOptimistLock()));
  pResult.addCondition(rCondition);
    
  return pResult;
  }


/**
 * Returns the result stored as the business object by executeBusinessImpl, cast to the result
 * interface.
 */
protected Result
getResult(ExecuteObject object)
throws CenBusinessRuleException {

  ICenManCfgGenConditionResult               
    result = (ICenManCfgGenConditionResult)object.getBusinessObject();

  return result;
}
}
