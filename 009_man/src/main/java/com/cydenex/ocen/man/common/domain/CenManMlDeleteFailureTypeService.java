/*
 * Deletes a failure type together with its dependent symptoms, effects, causes and corrective
 * actions, on the single connection supplied by the ExecuteObject with auto-commit switched off.
 * executeBusiness drives the flow: it turns the request into a CenmanTipoAveria holding the id and
 * optimistic lock, refuses the deletion when any CenmanEmOtAverias row references that id,
 * re-reads the record, removes the dependent tree bottom-up and then the record itself, commits,
 * and stores a result object. getResult later returns that stored object, so it relies on
 * executeBusiness having run first. Database, record and request-format errors are rethrown as
 * CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.CenManMlDeleteFailureTypeResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManMlDeleteFailureTypeRequest;
import com.cydenex.ocen.man.common.servlets.ICenManMlDeleteFailureTypeResult;
import com.cydenex.ocen.man.inventory.persistence.CenmanAcCorrectora;
import com.cydenex.ocen.man.inventory.persistence.CenmanCausa;
import com.cydenex.ocen.man.inventory.persistence.CenmanEfecto;
import com.cydenex.ocen.man.inventory.persistence.CenmanSintoma;
import com.cydenex.ocen.man.inventory.persistence.CenmanTipoAveria;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtAverias;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Each delete* helper receives the same connection as executeBusiness, so every row it removes
 * belongs to the transaction that executeBusiness commits once at the end.
 */
public class CenManMlDeleteFailureTypeService extends CenManStandardService {

  // ------------------------------------------------------------------------------
  // Constants
  // ------------------------------------------------------------------------------

  private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";

  /**
   * Used as both key and message whenever the request or result XML cannot be read or built.
   */
  private static final String _ERROR_XML = "InvalidRequestXMLFormat";

  /**
   * Bundle key for the message raised when the failure type is still referenced, used both to look
   * up the text and as the exception key.
   */
  private static final String _FAILURE_IN_USE = "FailureInUse";

  /**
   * Single error code shared by every CenBusinessRuleException this class raises, whatever its
   * cause.
   */
  private static final int _ERROR_BUSSINES_CODE = -100;

  /**
   * Passed as the only format argument of the FailureInUse message, so that message is always
   * formatted with 0.
   */
  private static final int _INPUT = 0;

  // ------------------------------------------------------------------------------
  // Interfaz CenManStandardService
  // ------------------------------------------------------------------------------

  protected void executeBusiness(ExecuteObject object)
      throws CenBusinessRuleException {

    Connection conn = null;
    CenmanTipoAveria pCenmanTipoAveria = null;
    CenmanTipoAveria pTipoAveria = null;
    CenManMlDeleteFailureTypeResultDOMImpl result = null;
    ResourceBundle resourceBundle = null;
    long id_averia = 0;
    long optimist_lock = 0;

    conn = object.getConnection();
    resourceBundle = object.getBundle();

    //--- Execute the  business logic
    try {

      // Auto-commit is turned off so the usage check, the tree deletes and the final delete are
      // committed together by object.commit() rather than one statement at a time.
      conn.setAutoCommit(false);

      // With no request this still returns a new CenmanTipoAveria, but one on which this class has
      // set neither the id nor the lock.
      pCenmanTipoAveria = getRequestTipoAveria(object.getRequest());

      id_averia = pCenmanTipoAveria.getIdAveria();
      // Se comprueba que la averia no este asignada a ninguna OT

      checkIfFailureIsInUse(id_averia, object);

      //El objeto se vuelve a recuperar de BBDD
      pTipoAveria = CenmanTipoAveria.read(conn, id_averia);

      // When no record exists for the id, nothing is deleted, optimist_lock stays 0, the commit
      // still runs and the result reports the id with lock 0.
      if (pTipoAveria != null) {
        // The freshly read record takes the lock value the client sent, not the one just read, so
        // the delete is checked against the version the client last saw.
        pTipoAveria.setOptimistLock(pCenmanTipoAveria.getOptimistLock());
        // The dependent tree is removed before the failure type itself, so no symptom row is left
        // pointing at a deleted failure type.
        deleteSintomaTree(id_averia, conn, resourceBundle);
        pTipoAveria.delete(conn);

        // Read after the delete, so the result carries whatever lock value the entity holds once
        // delete has run.
        optimist_lock = pTipoAveria.getOptimistLock();
      }

      // Only reached when the usage check, every tree delete and the final delete have all
      // completed without throwing.
      object.commit();

      //-- Build the result object
      result = obtainResult(id_averia, optimist_lock);

      // Stored on the ExecuteObject so that getResult can return it later.
      object.setBusinessObject(result);

      // ---- Handling Exceptions
    }
    catch (SQLException e) {
      String KEY = "ErrorWhileOperatingDatabase";
      // The bundle message is formatted with this class's name, so the text identifies which
      // service hit the database error.
      String MESSAGE = String_helper.format(object.getBundleValue("ErrorWhileOperatingDatabase"),
                                            getClass().getName());
      throw Exception_helper.convertToCenBusinessRuleException(e,
          _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    }
    catch (GcgcCorruptedRegisterException e) {
      // Corrupted-record errors use the generic method-error key as both key and message, with no
      // bundle lookup.
      throw Exception_helper.convertToCenBusinessRuleException(e,
          _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD);
    }
  }

  /**
   * Metodo que comprueba que la averia no esta siendo usada por ninguna OT.
   * @param lonIdFailure Id de la averia.
   * @param object Objeto de entrada
   * @throws CenBusinessRuleException
   */
  private void checkIfFailureIsInUse(long lonIdFailure, ExecuteObject object) throws CenBusinessRuleException {
    Connection conn = null;
    String strWhere = null;
    long ll_atLeastOne = 0;

    conn = object.getConnection();

    // Builds an unquoted numeric criterion, for example id 42 gives "id_averia=42".
    strWhere = "id_averia" + "=" + lonIdFailure;

    try {
      ll_atLeastOne = CenmanEmOtAverias.countByCriteria(conn, strWhere);
      // One referencing row is enough to block the deletion; a count of 0 lets executeBusiness
      // continue.
      if (ll_atLeastOne > 0) {
        String KEY = _FAILURE_IN_USE;
        String MESSAGE = String_helper.format(object.getBundleValue(_FAILURE_IN_USE), new Integer(_INPUT));
        // Thrown inside the try block but not caught by the SQLException handler below, so it
        // reaches the caller unchanged, and executeBusiness then deletes nothing.
        CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _FAILURE_IN_USE, MESSAGE);
        throw e;
      }

    }
    catch (SQLException e) {
      String KEY = "ErrorWhileOperatingDatabase";
      String MESSAGE = String_helper.format(object.getBundleValue("ErrorWhileOperatingDatabase"),
                                            getClass().getName());
      throw Exception_helper.convertToCenBusinessRuleException(e,
          _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    }
  }

  /**
   * Builds the result with the id and optimist lock of the deleted failure type.
   */
  private static CenManMlDeleteFailureTypeResultDOMImpl obtainResult(long id_averia,
                                                                     long optimist_lock) throws
      CenBusinessRuleException {

    try {
      ICenManMlDeleteFailureTypeResult.CenManMlDeleteFailureType rsModifyDetailedFailureType = new
          ICenManMlDeleteFailureTypeResult.CenManMlDeleteFailureType();

      CenManMlDeleteFailureTypeResultDOMImpl result = new

          CenManMlDeleteFailureTypeResultDOMImpl();

      // The primitive values are boxed because the result setters take Long objects.
      rsModifyDetailedFailureType.setIdAveria(new Long(id_averia));
      rsModifyDetailedFailureType.setOptimistLock(new Long(optimist_lock));

      result.setCenManMlDeleteFailureType(rsModifyDetailedFailureType);

      return result;

    }
    catch (InvalidResult e) {
      // A failure to build the result XML is reported with the same key as a malformed request.
      throw Exception_helper.convertToCenBusinessRuleException(e,
          _ERROR_BUSSINES_CODE, _ERROR_XML, _ERROR_XML);
    }

  }

  protected Result getResult(ExecuteObject object) throws
      CenBusinessRuleException {

    ICenManMlDeleteFailureTypeResult result = null;

    // The cast only succeeds after executeBusiness has stored a
    // CenManMlDeleteFailureTypeResultDOMImpl; before that it yields whatever business object is
    // currently set.
    result = (ICenManMlDeleteFailureTypeResult) object.getBusinessObject();

    return result;

  }

  /**
   * Validates the request and returns its data, or null if there is no request.
   */
  private static ICenManMlDeleteFailureTypeRequest.CenManMlDeleteFailureType
      getRequestData(Request request) throws CenBusinessRuleException {

    ICenManMlDeleteFailureTypeRequest.CenManMlDeleteFailureType data = null;

    // A null request skips validation and returns null, which getRequestTipoAveria treats as "no
    // data".
    if (request != null) {
      try {
        ICenManMlDeleteFailureTypeRequest rqModifyDetailedFailureTypeRequest = null;
        ICenManMlDeleteFailureTypeRequest.CenManMlDeleteFailureType
            rqModifyDetailedFailureTypeRequestData = null;
        // The generic Request must be a delete-failure-type request, otherwise this cast throws
        // ClassCastException, which none of the catches below handle.
        rqModifyDetailedFailureTypeRequest = (
            ICenManMlDeleteFailureTypeRequest) request;
        // Mandatory fields are validated before any value is read, so a missing id or lock
        // surfaces here as MissingMandatoryFieldException.
        rqModifyDetailedFailureTypeRequest.validateMandatoryFields();
        rqModifyDetailedFailureTypeRequestData =
            rqModifyDetailedFailureTypeRequest.
            getCenManMlDeleteFailureType();
        data = rqModifyDetailedFailureTypeRequestData;
      }
      catch (MissingMandatoryFieldException e) {
        // Missing fields, badly formatted values and invalid requests are all reported the same
        // way, with the XML-format key as key and message.
        throw Exception_helper.convertToCenBusinessRuleException(e,
            _ERROR_BUSSINES_CODE, _ERROR_XML, _ERROR_XML);
      }
      catch (InvalidValueFormatException e) {
        throw Exception_helper.convertToCenBusinessRuleException(e,
            _ERROR_BUSSINES_CODE, _ERROR_XML, _ERROR_XML);
      }
      catch (InvalidRequest e) {
        throw Exception_helper.convertToCenBusinessRuleException(e,
            _ERROR_BUSSINES_CODE, _ERROR_XML, _ERROR_XML);
      }

    }
    return data;
  }

  /**
   * Builds a failure type holding the id and optimist lock sent in the request.
   */
  private static CenmanTipoAveria getRequestTipoAveria(Request request) throws
      CenBusinessRuleException {
    ICenManMlDeleteFailureTypeRequest.CenManMlDeleteFailureType
        rqData = null;
    Long loIdAveria = null;
    Long optimist_lock = null;
    CenmanTipoAveria pCenmanTipoAveria = new CenmanTipoAveria();

    rqData = getRequestData(request);

    if (rqData != null) {
      try {
        loIdAveria = rqData.getIdAveria();
        optimist_lock = rqData.getOptimistLock();

        // The boxed Long values from the request are handed straight to the entity setters.
        pCenmanTipoAveria.setIdAveria(loIdAveria);
        pCenmanTipoAveria.setOptimistLock(optimist_lock);
      }
      catch (InvalidRequest e) {
        // Reading an individual field can still fail after validation; such errors are mapped like
        // any other request-format error.
        throw Exception_helper.convertToCenBusinessRuleException(e,
            _ERROR_BUSSINES_CODE, _ERROR_XML, _ERROR_XML);
      }

    }
    return pCenmanTipoAveria;
  }

  /**
    * Deletes the symptoms of the failure and everything below them.
    * @throws CenBusinessRuleException
    */
  private void deleteSintomaTree(long id_averia, Connection conn, ResourceBundle
                                 resourceBundle) throws CenBusinessRuleException {

    List list = null; //lista de objetos cenman_sintoma
    Iterator iterator = null; //iterator sobre list
    String strQuery = null;
    CenmanSintoma pCenmanSintoma = null;

    try {
      // Se recuperan todos los sintomas de la averia.
      strQuery = "ID_AVERIA" + " = " + id_averia;
      list = CenmanSintoma.search(conn, strQuery, "");
      iterator = list.iterator();

      // Depth-first walk: each symptom's effects, and through them its causes and corrective
      // actions, are deleted before the symptom itself, so child rows always go before their
      // parent.
      while (iterator.hasNext()) {
        pCenmanSintoma = (CenmanSintoma) iterator.next();
        long id_sintoma = pCenmanSintoma.getIdSintoma();

        //--- Delete Tree keys
        deleteEfectoTree(id_sintoma, conn, resourceBundle);

        //--- Delete cenman_sintoma entity
        pCenmanSintoma.delete(conn);

      }
    }
    catch (GcgcCorruptedRegisterException e) {
      throw Exception_helper.convertToCenBusinessRuleException(e,
          _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD);
    }
    catch (SQLException e) {
      String KEY = "ErrorWhileOperatingDatabase";
      // Unlike executeBusiness, the tree helpers read the message through
      // ResourceBundle.getString, which throws MissingResourceException if the key is absent.
      String MESSAGE = String_helper.format(resourceBundle.getString("ErrorWhileOperatingDatabase"),
                                            getClass().getName());
      throw Exception_helper.convertToCenBusinessRuleException(e,
          _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    }

  }

  /**
   * Deletes the effects of the symptom and everything below them.
   * @throws CenBusinessRuleException
   */
  private void deleteEfectoTree(long id_sintoma, Connection conn, ResourceBundle
                                resourceBundle) throws CenBusinessRuleException {

    List list = null; //lista de objetos cenman_efecto
    Iterator iterator = null; //iterator sobre list
    String strQuery = null;
    CenmanEfecto pCenmanEfecto = null;

    try {
      // Se recuperan todos los efectos a partir del id del sintoma.
      strQuery = "ID_SINTOMA" + " = " + id_sintoma;
      // An effect with no causes still gets an empty search result; the loop then simply deletes
      // the effect.
      list = CenmanEfecto.search(conn, strQuery, "");
      iterator = list.iterator();

      // For every effect, its causes (and their corrective actions) are removed first, then the
      // effect row.
      while (iterator.hasNext()) {
        pCenmanEfecto = (CenmanEfecto) iterator.next();
        long id_efecto = pCenmanEfecto.getIdEfecto();

        //--- Delete Tree keys
        deleteCausaTree(id_efecto, conn, resourceBundle);

        //--- Delete cenman_efecto entity
        pCenmanEfecto.delete(conn);

      }
    }
    catch (GcgcCorruptedRegisterException e) {
      throw Exception_helper.convertToCenBusinessRuleException(e,
          _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD);
    }
    catch (SQLException e) {
      String KEY = "ErrorWhileOperatingDatabase";
      String MESSAGE = String_helper.format(resourceBundle.getString("ErrorWhileOperatingDatabase"),
                                            getClass().getName());
      throw Exception_helper.convertToCenBusinessRuleException(e,
          _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    }
  }

  /**
   * Deletes the causes of the effect and their corrective actions.
   * @throws CenBusinessRuleException
   */
  private void deleteCausaTree(long id_efecto, Connection conn, ResourceBundle resourceBundle) throws
      CenBusinessRuleException {

    List list = null; //lista de objetos cenman_causa
    Iterator iterator = null; //iterator sobre list
    String strQuery = null;
    CenmanCausa pCenmanCausa = null;

    try {
      // Se recuperan todas las causas a partir del id del efecto.
      strQuery = "ID_EFECTO" + " = " + id_efecto;
      list = CenmanCausa.search(conn, strQuery, "");
      iterator = list.iterator();

      // For every cause, its corrective actions are removed before the cause row is deleted.
      while (iterator.hasNext()) {
        pCenmanCausa = (CenmanCausa) iterator.next();
        long id_causa = pCenmanCausa.getIdCausa();

        //--- Delete Tree keys
        deleteAcCorrectora(id_causa, conn, resourceBundle);

        //--- Delete cenman_causa entity
        pCenmanCausa.delete(conn);

      }
    }
    catch (GcgcCorruptedRegisterException e) {
      throw Exception_helper.convertToCenBusinessRuleException(e,
          _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD);
    }
    catch (SQLException e) {
      String KEY = "ErrorWhileOperatingDatabase";
      String MESSAGE = String_helper.format(resourceBundle.getString("ErrorWhileOperatingDatabase"),
                                            getClass().getName());
      throw Exception_helper.convertToCenBusinessRuleException(e,
          _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    }

  }

  /**
   * Deletes the corrective actions of the cause.
   * @throws CenBusinessRuleException
   */
  private void deleteAcCorrectora(long id_causa, Connection conn,
                                  ResourceBundle resourceBundle) throws
      CenBusinessRuleException {

    List list = null; //lista de objetos cenman_ac_correctora
    Iterator iterator = null; //iterator sobre list
    String strQuery = null;
    CenmanAcCorrectora pCenmanAcCorrectora = null;

    try {
      // Se recuperan todas las acciones correctoras a partir del id de la causa.
      strQuery = "ID_CAUSA" + " = " + id_causa;
      // Corrective actions are the leaves of the tree, so they are deleted directly without any
      // further lookup.
      list = CenmanAcCorrectora.search(conn, strQuery, "");
      iterator = list.iterator();

      // An empty result list leaves the loop at once and deletes nothing for this cause.
      while (iterator.hasNext()) {
        pCenmanAcCorrectora = (CenmanAcCorrectora) iterator.next();

        //--- Delete cenman_ac_correctora entity
        pCenmanAcCorrectora.delete(conn);
      }
    }
    catch (GcgcCorruptedRegisterException e) {
      // Any exception from a leaf delete propagates up through each tree level to executeBusiness,
      // so object.commit() is never reached.
      throw Exception_helper.convertToCenBusinessRuleException(e,
          _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD);
    }
    catch (SQLException e) {
      String KEY = "ErrorWhileOperatingDatabase";
      String MESSAGE = String_helper.format(resourceBundle.getString("ErrorWhileOperatingDatabase"),
                                            getClass().getName());
      throw Exception_helper.convertToCenBusinessRuleException(e,
          _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    }

  }

}
