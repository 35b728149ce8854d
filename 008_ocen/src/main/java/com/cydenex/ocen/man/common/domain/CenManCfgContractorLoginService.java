/*
 * Applies a batch of contractor login changes: it first deletes the rows in the request's delete
 * list, then inserts or updates each contractor entry and returns the stored rows. Entries with id
 * 0 become new rows with a fresh id. Other entries are read by id and updated with the optimistic
 * lock value the client sent. Each written row becomes a result entry, in the same order as the
 * input. All work uses the ExecuteObject's connection, and the single commit runs only after both
 * phases succeed; failures are turned into business exceptions.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.CenManCfgContratistaLoginResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManCfgContratistaLoginRequest;
import com.cydenex.ocen.man.common.servlets.ICenManCfgContratistaLoginResult;
import com.cydenex.ocen.man.web.persistence.CenmanContratistasLogin;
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
import java.util.Hashtable;

/**
 * Service Process implementation class <code>CenManCfgContractorLoginService</code>
 */
public class CenManCfgContractorLoginService extends CenManStandardService {
  /**
   * Format argument of the invalid-request message, always 0.
   */
  private static final int _INPUT                                = 0;
  /**
   * Error code for every business exception raised or converted here.
   */
  private static final int _ERROR_BUSSINES_CODE                  = -100;


  private static final String _INVALID_XML_FORMAT              = "InvalidXMLFormat";
  /**
   * Bundle key of the table-action error; its message is formatted with one of the action words
   * below and the table name.
   */
  private static final String _CANT_MAKE_ACTION_IN_TABLE       = "CantMakeTheActionInTable";
  private static final String _CORRUPTED_REGISTER              = "CorruptedRegister";
  private static final String _INSERT                          = "insert";
  private static final String _DELETE                          = "delete";
  private static final String _UPDATE                          = "update";
  /**
   * Bundle key used when an update entry arrives without an optimistic lock value.
   */
  private static final String _OPT_LOCK_NULL                   = "optLockNull";


  /**
   * Table name placed into the table-action error message; it is not used in any query.
   */
  private static final String _TABLE_CONTRATISTAS_LOGIN        = "cenman_contratistas_login";


  @Override
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }


  /**
   * Framework hook; all the work is delegated to executeBusinessImpl.
   */
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
    executeBusinessImpl(object);
  }


  private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
    ICenManCfgContratistaLoginRequest REQUEST = (ICenManCfgContratistaLoginRequest)object.getRequest();
    ICenManCfgContratistaLoginRequest.Contratistas contratistas = new ICenManCfgContratistaLoginRequest.Contratistas();
    ICenManCfgContratistaLoginRequest.DeleteList deleteList = new ICenManCfgContratistaLoginRequest.DeleteList();
    ICenManCfgContratistaLoginResult result = null;
    ICenManCfgContratistaLoginResult.Contratistas rContratistas = null;
    String strClassName = this.getClass().getName();


    try {
      result = new CenManCfgContratistaLoginResultDOMImpl();
      rContratistas = new ICenManCfgContratistaLoginResult.Contratistas();
      // These getters replace the empty objects created above, so the request's own lists are what
      // the two phases process.
      contratistas = REQUEST.getContratistas();
      deleteList  = REQUEST.getDeleteList();


      //Eliminamos primero
      delete(deleteList, object);

      //Insertamos o modificamos despues
      rContratistas = insertModify(contratistas,object,strClassName);


      // The result holds only inserted and updated rows; deleted ids are not reported back.
      result.setContratistas(rContratistas);
      object.setBusinessObject(result);
      // Runs only when the deletion and every insert or update succeeded. A
      // CenBusinessRuleException from the helpers is not caught in this method, so it propagates
      // and skips this commit.
      object.commit();
      return;

    }catch (InvalidRequest e) {
      // Request failures use the invalid-format message with _INPUT as its argument; result
      // failures below use the bare message.
      String KEY = _INVALID_XML_FORMAT;
      String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT) );
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE);

    }catch (InvalidResult e) {
      String KEY = _INVALID_XML_FORMAT;
      String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE);
    }
  }//fin executeBusinessImpl


  /**
   * Inserta o modifica la Lista
 * @throws InvalidResult
 * @throws InvalidRequest
   */
  static ICenManCfgContratistaLoginResult.Contratistas insertModify(ICenManCfgContratistaLoginRequest.Contratistas contratistas,ExecuteObject object, String strClassName) throws CenBusinessRuleException, InvalidRequest, InvalidResult {
    ICenManCfgContratistaLoginRequest.Contratistas.Contratista contratista = new ICenManCfgContratistaLoginRequest.Contratistas.Contratista();
    ICenManCfgContratistaLoginResult.Contratistas rContratistas = new ICenManCfgContratistaLoginResult.Contratistas();
    CenmanContratistasLogin    pCenmanContratistasLogin = new CenmanContratistasLogin();
    Hashtable stNewIdHtb = new Hashtable();
    // Entries are processed by index, so the result list follows the request's order.
    int nElementSize = contratistas.getContratistaCount();
    Long loIdContratistasLogin = null;

    for (int i = 0; i< nElementSize ; i ++) {
      contratista = contratistas.getContratista(i);
      loIdContratistasLogin  = contratista.getIdContratistasLogin();

      // An id of 0 marks a new row. For example, an entry with id 0 is inserted under an id from
      // newId, while an entry with id 42 updates row 42.
      if (loIdContratistasLogin.longValue() == 0){
         pCenmanContratistasLogin = insertContratistasLogin(contratista,object,strClassName);
         loIdContratistasLogin = new Long(pCenmanContratistasLogin.getIdContratistasLogin());
      }else {
         pCenmanContratistasLogin = modifyContratistasLogin(contratista,object,strClassName);
      }

      // Each written row is appended to the same result list, which is returned after the loop.
      rContratistas = constructResult(rContratistas,pCenmanContratistasLogin);
    }//fin for
    return rContratistas;
  }


  /**
   * Inserta una entidad
   */
  static CenmanContratistasLogin insertContratistasLogin(ICenManCfgContratistaLoginRequest.Contratistas.Contratista contratista, ExecuteObject object, String strClassName ) throws CenBusinessRuleException, InvalidRequest {
    Connection conn;
    conn = object.getConnection();
    // The requesting user's id, as text, is stored as the update user.
    String strUserId = ""+object.getRequest().getUser().getId();
    CenmanContratistasLogin    pCenmanContratistasLogin = new CenmanContratistasLogin();
    try {

      // The id comes from newId before any field is set, so the inserted row and the result entry
      // built from it share that id.
      pCenmanContratistasLogin.newId(conn);
      // The creation and update dates both take the current time.
      pCenmanContratistasLogin.setCreateDate(new Date(new java.util.Date().getTime()));
      pCenmanContratistasLogin.setUpdateDate(new Date(new java.util.Date().getTime()));
      pCenmanContratistasLogin.setUpdateUser(strUserId);
      pCenmanContratistasLogin.setUpdateProgram(strClassName);
      pCenmanContratistasLogin.setCodContratista(contratista.getCodContratista());
      pCenmanContratistasLogin.setLogin(contratista.getLogin());
      pCenmanContratistasLogin.setPassword(contratista.getPassword());
      // A SQL failure here becomes the table-action error, formatted with "insert" and the table
      // name.
      pCenmanContratistasLogin.insert(conn);
      return pCenmanContratistasLogin;
    }catch (SQLException e){
      String KEY = _CANT_MAKE_ACTION_IN_TABLE;
      String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_CONTRATISTAS_LOGIN );
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
    }
  }//fin insertContratistasLogin


  /**
   * Modifica la entidad
   */
   static CenmanContratistasLogin modifyContratistasLogin(ICenManCfgContratistaLoginRequest.Contratistas.Contratista contratista, ExecuteObject object, String strClassName ) throws CenBusinessRuleException, InvalidRequest {
    Connection conn;
    conn = object.getConnection();
    String strUserId = ""+object.getRequest().getUser().getId();
    CenmanContratistasLogin    pCenmanContratistasLogin = new CenmanContratistasLogin();
    try {
      // Updates require the client's optimistic lock value; without it the entry is rejected
      // before any read.
      if( contratista.getOptimistLock() == null )
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,object.getBundleValue(_OPT_LOCK_NULL),object.getBundleValue(_OPT_LOCK_NULL));

      // The stored row is read by the entry's id and passed to CenManVerifications.verifyReadTable
      // before any field changes.
      pCenmanContratistasLogin = CenmanContratistasLogin.read(conn,contratista.getIdContratistasLogin());
      CenManVerifications.verifyReadTable(pCenmanContratistasLogin,object);

      pCenmanContratistasLogin.setUpdateDate(new Date(new java.util.Date().getTime()));
      pCenmanContratistasLogin.setUpdateUser(strUserId);
      pCenmanContratistasLogin.setUpdateProgram(strClassName);
      // The row gets the lock value the client sent, not the one just read, before the update.
      pCenmanContratistasLogin.setOptimistLock(contratista.getOptimistLock());
      pCenmanContratistasLogin.setCodContratista(contratista.getCodContratista());
      pCenmanContratistasLogin.setLogin(contratista.getLogin());
      pCenmanContratistasLogin.setPassword(contratista.getPassword());
      // SQL failures map to the table-action error with "update"; corrupted-register failures map
      // to the CorruptedRegister message.
      pCenmanContratistasLogin.update(conn);

      return pCenmanContratistasLogin;
    }catch (SQLException e){
      String KEY = _CANT_MAKE_ACTION_IN_TABLE;
      String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _UPDATE, _TABLE_CONTRATISTAS_LOGIN );
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
    }catch (GcgcCorruptedRegisterException e) {
      String KEY = _CORRUPTED_REGISTER;
      String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE);
    }
  }//fin modifyContratistasLogin


  /**
   * Elimina el borrado
   *
   * @param deleteList
   * @param object
 * @throws InvalidRequest
   * @throws CenBusinessRuleException
   */
  private static void delete(ICenManCfgContratistaLoginRequest.DeleteList deleteList, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest {
    CenmanContratistasLogin    pCenmanContratistasLogin = null;
    try {

      Connection conn = object.getConnection();
      ICenManCfgContratistaLoginRequest.DeleteList.Delete delete = new ICenManCfgContratistaLoginRequest.DeleteList.Delete();
      // An empty delete list skips the loop and removes nothing.
      int nElementSize = deleteList.getDeleteCount();

      for (int i = 0; i<nElementSize; i ++) {
       //Los eliminamos tomando cada ID y el optimistLock correspondiente
       delete = deleteList.getDelete(i);
       // Each row is read by id, given the lock value from the request, then deleted. A SQL
       // failure aborts the rest of the list with the "delete" message.
       pCenmanContratistasLogin = CenmanContratistasLogin.read(conn,delete.getIdContratistasLogin());

       pCenmanContratistasLogin.setOptimistLock(delete.getOptimistLock());
       pCenmanContratistasLogin.delete(conn);
      }
    }catch (SQLException e){
      String KEY = _CANT_MAKE_ACTION_IN_TABLE;
      String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _DELETE, _TABLE_CONTRATISTAS_LOGIN );
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
    }catch (GcgcCorruptedRegisterException e) {
      String KEY = _CORRUPTED_REGISTER;
      String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE);
    }
  }


  /**
   * Construye el resultado de la operacion ya sea Insert o Modify
   * @return
   * @throws InvalidResult
   */
  private static ICenManCfgContratistaLoginResult.Contratistas constructResult(ICenManCfgContratistaLoginResult.Contratistas rContratistas,CenmanContratistasLogin pCenmanContratistasLogin) throws CenBusinessRuleException, InvalidResult {
    // Builds the result entry from the row as written rather than from the request, so ids and
    // lock values reflect what was stored.
    ICenManCfgContratistaLoginResult.Contratistas.Contratista rContratista = new  ICenManCfgContratistaLoginResult.Contratistas.Contratista();
    rContratista.setIdContratistasLogin(new Long(pCenmanContratistasLogin.getIdContratistasLogin()));
    rContratista.setCodContratista(new Long(pCenmanContratistasLogin.getCodContratista()));
    // The password and login are passed through CenBdiTranslateFilesHelper.translate before they
    // go into the result.
    rContratista.setPassword(CenBdiTranslateFilesHelper.getInstance().translate(pCenmanContratistasLogin.getPassword()));
    rContratista.setLogin(CenBdiTranslateFilesHelper.getInstance().translate(pCenmanContratistasLogin.getLogin()));
    rContratista.setOptimistLock(new Long(pCenmanContratistasLogin.getOptimistLock()));
    // The entry is added to the list that was passed in, and that same list is returned.
    rContratistas.addContratista(rContratista);
    return rContratistas;
  }


  @Override
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    // Casts the object that executeBusinessImpl stored before its commit.
    ICenManCfgContratistaLoginResult result = (ICenManCfgContratistaLoginResult)object.getBusinessObject();
    return result;
  }

}
