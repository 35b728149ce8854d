/*
 * Updates a fuel mix proposal and its per-fuel rows in one transaction, then returns the new ids
 * and lock values. executeBusiness hands off to executeBusinessImpl, which validates the request
 * and calls updatePropMix. updatePropMix rewrites the proposal's start date and audit fields, and
 * may close a previous proposal. It then updates or inserts one row per request node.
 * executeBusinessImpl commits, stores the result as the business object, and maps each checked
 * failure to a CenBusinessRuleException with code -100. getResult later reads back that stored
 * object.
 */
package com.cydenex.ocen.combustibles.domain.mixcomb;

import com.cydenex.ocen.combustibles.persistence.mixcomb.CencmbPropuestaComb;
import com.cydenex.ocen.combustibles.persistence.mixcomb.CencmbPropuestaMix;
import com.cydenex.ocen.combustibles.servlets.mixcomb.CenCmbMixCombPropUpdateRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.mixcomb.CenCmbMixCombPropUpdateResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.mixcomb.ICenCmbMixCombPropUpdateRequest;
import com.cydenex.ocen.combustibles.servlets.mixcomb.ICenCmbMixCombPropUpdateResult;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Service for the mix-proposal update request; all business work runs in static methods that share
 * no instance state.
 */
public class CenCmbMixCombPropUpdate extends CenCmbStandardService {

  /**
   * Resource-bundle keys for user messages; each is also passed as the error key of the converted
   * exception.
   */
  private static final String _INVALID_XML_FORMAT               = "InvalidXMLFormat";
  private static final String _MISSING_MANDATORY_FIELD          = "MissingMandatoryFieldInRequestXML";
  private static final String _INVALID_REQ_XML_FORMAT           = "InvalidRequestXMLFormat";
  private static final String _CANT_MAKE_ACTION_IN_TABLE        = "CantMakeTheActionInTable";
  private static final String _UPDATE                           = "Update";
  /**
   * Only used as an argument of the CantMakeTheActionInTable message.
   */
  private static final String _TABLE_NAME                       = "CENCMB_PROPUESTA_MIX";

  /**
   * Error code used for every exception converted in executeBusinessImpl.
   */
  private static final int _ERROR_BUSSINES_CODE                 = -100;
  private static final String _CORRUPTED_REGISTER               = "CorruptedRegister";
  /**
   * Passed as the format argument of the InvalidXMLFormat message.
   */
  private static final int _INPUT                               = 0;
  /**
   * 24 * 60 * 60 * 1000 = 86400000; subtracted from the new start date so the previous proposal
   * ends one day earlier.
   */
  private static final int _ADAY_MSG                            = 86400000; //milisegundos en un dia

  public CenCmbMixCombPropUpdate() {
  }

  @Override
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * getResult
   * <p>
   * Return an object containing the resultado information
   * Simply casts the businessObject into its output class type.
   */
  @Override
  protected Result getResult(ExecuteObject object)
      throws CenBusinessRuleException {
    // Returns the object stored by executeBusinessImpl after a successful run; the cast requires
    // it to be an ICenCmbMixCombPropUpdateResult.
    ICenCmbMixCombPropUpdateResult result =
        (ICenCmbMixCombPropUpdateResult) object
            .getBusinessObject();

    return result;
  }


  /**
   * Call the "real" business method.
   */
  @Override
  protected void executeBusiness(ExecuteObject object)
      throws CenBusinessRuleException {
    executeBusinessImpl(object);
  }

  //Wrapper of business code
  private static void executeBusinessImpl(ExecuteObject object)
      throws CenBusinessRuleException {
    // Cast to the DOM implementation because validateMandatoryFields is called on that type.
    CenCmbMixCombPropUpdateRequestDOMImpl REQUEST =
        (CenCmbMixCombPropUpdateRequestDOMImpl) (CenCmbMixCombPropUpdateRequestDOMImpl)
            object.getRequest();
    ICenCmbMixCombPropUpdateResult.PropuestaMix rPropuestaMix = null;
    ICenCmbMixCombPropUpdateResult result = null;

    Log logInstance = Log.getInstance();

    try {

      // Runs before any read so a request lacking mandatory data fails with
      // MissingMandatoryFieldException and touches no row.
      REQUEST.validateMandatoryFields();

      ICenCmbMixCombPropUpdateRequest.PropuestaMix rqPropuestaMix = REQUEST
          .getPropuestaMix();
      rPropuestaMix = new ICenCmbMixCombPropUpdateResult.PropuestaMix();

      // Fills rPropuestaMix with ids and lock values while writing the proposal, optional previous
      // proposal, and nodes.
      updatePropMix(rqPropuestaMix, rPropuestaMix, object);
      // Reached only when every update and insert in updatePropMix succeeded; any exception skips
      // the commit.
      object.commit();
      // The result is built and stored only after the commit, so a failed run sets no business
      // object.
      result =
          new CenCmbMixCombPropUpdateResultDOMImpl();
      result.setPropuestaMix(rPropuestaMix);
      object.setBusinessObject(result);
    } catch (isf.servlets.BusinessRuleException ex) {
      // The business rule's description serves as both the key text and the message.
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
          ex.getErrorDescription(), ex
          .getErrorDescription());
    } catch (InvalidRequest e) {
      String Key = _INVALID_XML_FORMAT;
      // The bundle message is formatted with _INPUT as its single argument.
      String MESSAGE =
          String_helper.format(
              object.getBundleValue(_INVALID_XML_FORMAT),
              new Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(e,
          _ERROR_BUSSINES_CODE,
          _INVALID_XML_FORMAT,
          MESSAGE);
    } catch (MissingMandatoryFieldException e) {
      // Logs the failure with the current timestamp before converting it.
      logInstance.error("[" + new Timestamp(System
          .currentTimeMillis())
          .toString()
          + "]: Error [" + e.toString() + "]");
      String KEY = _MISSING_MANDATORY_FIELD;
      String MESSAGE =
          object.getBundleValue(_MISSING_MANDATORY_FIELD);
      throw Exception_helper.convertToCenBusinessRuleException(e,
          _ERROR_BUSSINES_CODE,
          _MISSING_MANDATORY_FIELD,
          MESSAGE);
    } catch (InvalidValueFormatException e) {
      String KEY = _INVALID_REQ_XML_FORMAT;
      String MESSAGE =
          object
              .getBundleValue(_INVALID_REQ_XML_FORMAT);
      throw Exception_helper.convertToCenBusinessRuleException(e,
          _ERROR_BUSSINES_CODE,
          _INVALID_REQ_XML_FORMAT,
          MESSAGE);
    } catch (SQLException e) {
      String strAction = _UPDATE;
      logInstance.error(e.getMessage());
      String KEY =
          _CANT_MAKE_ACTION_IN_TABLE;
      // The message combines the bundle text for the action "Update" with the table name.
      String MESSAGE =
          String_helper
              .format(
                  object
                      .getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
                  object.getBundleValue(strAction),
                  _TABLE_NAME);
      throw Exception_helper
          .convertToCenBusinessRuleException(e,
              _ERROR_BUSSINES_CODE,
              _CANT_MAKE_ACTION_IN_TABLE,
              MESSAGE);
    } catch (InvalidResult ex) {
      // An invalid result is reported with the same key and message as an invalid request.
      Log.getInstance().error(ex.getMessage());
      String KEY = _INVALID_XML_FORMAT;
      String MESSAGE =
          String_helper
              .format(
                  object
                      .getBundleValue(_INVALID_XML_FORMAT),
                  new Integer(_INPUT));
      throw Exception_helper
          .convertToCenBusinessRuleException(ex,
              _ERROR_BUSSINES_CODE,
              _INVALID_XML_FORMAT,
              MESSAGE);
    } catch (GcgcCorruptedRegisterException e) {
      // Logs with a timestamp, raised when a row read through CencmbPropuestaMix or
      // CencmbPropuestaComb is reported corrupted.
      logInstance.error("[" + new Timestamp(System
          .currentTimeMillis())
          .toString()
          + "]: Error [" + e.toString() + "]");
      String KEY = _CORRUPTED_REGISTER;
      String MESSAGE =
          object
              .getBundleValue(_CORRUPTED_REGISTER);
      throw Exception_helper.convertToCenBusinessRuleException(e,
          _ERROR_BUSSINES_CODE,
          _CORRUPTED_REGISTER,
          MESSAGE);
    }
  } // end executeBusinessImpl


  //Metodo que guarda la nueva composicion y la nueva mezcla
  protected static void updatePropMix(
      ICenCmbMixCombPropUpdateRequest.PropuestaMix rqPropuestaMix,
      ICenCmbMixCombPropUpdateResult.PropuestaMix rPropuestaMix,
      ExecuteObject object) throws
      InvalidRequest,
      BusinessRuleException,
      InvalidResult,
      CenBusinessRuleException,
      SQLException,
      GcgcCorruptedRegisterException {

    ICenCmbMixCombPropUpdateRequest.PropuestaMix.PropuestaComb rqPropuComb =
        null;
    ICenCmbMixCombPropUpdateRequest.PropuestaMix.PropuestaComb.Nodo rqNodo =
        null;
    ICenCmbMixCombPropUpdateResult.PropuestaMix.PropuestaComb rPropuestaComb =
        null;
    ICenCmbMixCombPropUpdateResult.PropuestaMix.PropuestaComb.Nodo rNodo =
        null;
    CencmbPropuestaComb pCenCmbPropuestaComb = null;
    CencmbPropuestaMix pCenCmbPropuestaMix = null;
    CencmbPropuestaMix pCenCmbPropuestaMixAnt = null;
    // Optimistic lock value given to every newly inserted comb row.
    long L_OPTIMIST = 0;
    // The class name is recorded as the update program on every row written.
    String S_PROGRAM = CenCmbMixCombPropUpdate.class.getName();

    // These blank instances are replaced by read(); the previous-proposal one stays blank when no
    // previous id is sent.
    pCenCmbPropuestaMix = new CencmbPropuestaMix();
    pCenCmbPropuestaMixAnt = new CencmbPropuestaMix();
    rPropuestaComb =
        new ICenCmbMixCombPropUpdateResult.PropuestaMix.PropuestaComb();

    // Reads the current proposal by id; SQL and corrupted-register failures propagate to
    // executeBusinessImpl.
    pCenCmbPropuestaMix = CencmbPropuestaMix.read(object.getConnection(),
        rqPropuestaMix.getIdPropuesta());
    // The start date is the only business field taken from the request; it is converted to
    // java.sql.Date.
    pCenCmbPropuestaMix.setFecIniExtended(new Date(rqPropuestaMix
        .getFecIni().getTime()));

    pCenCmbPropuestaMix.setFecActualizacionExtended(new Date(new java
        .util.Date().getTime())); //Fecha y hora
    pCenCmbPropuestaMix.setUpdateDateExtended(new Date(new java
            .util.Date()
            .getTime())); //Fecha y hora de la modificación de las propiedades
    pCenCmbPropuestaMix.setUpdateProgram(S_PROGRAM); //Program que utilizó
    pCenCmbPropuestaMix.setUpdateUser(String.valueOf(object
        .getRequest()
        .getUser()
        .getId()));
    // Sets the lock value the client sent, replacing the one just read, before update().
    pCenCmbPropuestaMix.setOptimistLock(rqPropuestaMix.getOptimistLock());
    pCenCmbPropuestaMix.update(object.getConnection());

    // A previous proposal is closed only when the request names one.
    if (rqPropuestaMix.getIdPropuestaAnt() != null) {
      pCenCmbPropuestaMixAnt = CencmbPropuestaMix.read(object.getConnection(),
          rqPropuestaMix.getIdPropuestaAnt());
      // End date is one day before the new start: a start at day D, 00:00 gives an end at day D-1,
      // 00:00.
      pCenCmbPropuestaMixAnt.setFecFin(new Date(rqPropuestaMix
          .getFecIni()
          .getTime() - _ADAY_MSG));
      pCenCmbPropuestaMixAnt.setFecActualizacionExtended(new Date(new java
          .util.Date()
          .getTime())); //Fecha y hora
      pCenCmbPropuestaMixAnt.setUpdateDateExtended(new Date(new java
          .util
              .Date
              ()
          .getTime())); //Fecha y hora de la modificación de las propiedades
      pCenCmbPropuestaMixAnt.setUpdateProgram(S_PROGRAM); //Program que utilizó
      pCenCmbPropuestaMixAnt.setUpdateUser(String.valueOf(object
          .getRequest()
          .getUser()
          .getId()));
      // Uses the separate lock value the client sent for the previous proposal.
      pCenCmbPropuestaMixAnt.setOptimistLock((rqPropuestaMix
          .getOptimistLockAnt()));
      pCenCmbPropuestaMixAnt.update(object.getConnection());
    }
    rqPropuComb = rqPropuestaMix.getPropuestaComb();
    // With zero nodes no comb row is touched and the result holds an empty comb list.
    int SIZE = rqPropuComb.getNodoCount();
    for (int i = 0; i < SIZE; i++) {
      // Fresh objects per iteration so one node's data never leaks into the next; rqNodo is
      // replaced at once by getNodo.
      rqNodo = new ICenCmbMixCombPropUpdateRequest.PropuestaMix.PropuestaComb.Nodo();
      rNodo = new ICenCmbMixCombPropUpdateResult.PropuestaMix.PropuestaComb.Nodo();
      pCenCmbPropuestaComb = new CencmbPropuestaComb();
      rqNodo = rqPropuComb.getNodo(i);

      // A node with an id updates its existing row; one without an id is a new row to insert.
      if (rqNodo.getIdPropuComb() != null) {
        pCenCmbPropuestaComb = CencmbPropuestaComb.read(object
            .getConnection(), rqNodo.getIdPropuComb());

        pCenCmbPropuestaComb.setPorcMix(rqNodo.getPorcMix());
        // A missing note is stored as NULL, so omitting it clears any note already on the row.
        if (rqNodo.getNota() != null) {
          pCenCmbPropuestaComb.setNota(rqNodo.getNota());
        }
        else {
          pCenCmbPropuestaComb.setNullNota();
        }
        pCenCmbPropuestaComb.setUpdateDateExtended(new Date(new java
            .util.Date().getTime())); //Fecha y hora de la modificación de las propiedades
        pCenCmbPropuestaComb.setUpdateProgram(S_PROGRAM); //Program que utilizó
        pCenCmbPropuestaComb.setUpdateUser(String.valueOf(object
            .getRequest()
            .getUser()
            .getId()));
        // The node's own lock value, not the proposal's, is set on the comb row.
        pCenCmbPropuestaComb.setOptimistLock(rqNodo.getOptimistProp());
        pCenCmbPropuestaComb.update(object.getConnection());
      }
      //Si rqNodo no contiene id quiere decir que no existia y se inserta
      else {
        // Inserted rows are linked to the proposal from the request; the fuel is set only here, so
        // updates never change it.
        pCenCmbPropuestaComb.setIdPropuesta(rqPropuestaMix
            .getIdPropuesta());
        pCenCmbPropuestaComb.setNCombustible(rqNodo.getNCombustible());
        pCenCmbPropuestaComb.setPorcMix(rqNodo.getPorcMix());
        if (rqNodo.getNota() != null) {
          pCenCmbPropuestaComb.setNota(rqNodo.getNota());
        }
        else {
          pCenCmbPropuestaComb.setNullNota();
        }
        // Creation and update timestamps both take the current time.
        pCenCmbPropuestaComb.setCreateDateExtended(new Date(new java
            .util.Date().getTime())); //Fecha de la creación del objeto
        pCenCmbPropuestaComb.setUpdateDateExtended(new Date(new java
            .util.Date().getTime())); //Fecha y hora de la modificación de las propiedades
        pCenCmbPropuestaComb.setUpdateProgram(S_PROGRAM); //Program que utilizó
        pCenCmbPropuestaComb.setUpdateUser(String.valueOf(object
            .getRequest()
            .getUser()
            .getId()));
        pCenCmbPropuestaComb.setOptimistLock(L_OPTIMIST);
        // newId assigns the row id before insert, so getIdPropuestaComb below returns it.
        pCenCmbPropuestaComb.newId(object.getConnection());
        pCenCmbPropuestaComb.insert(object.getConnection());
      }
      // Read after update or insert so the client receives the id of new rows and the current lock
      // of each.
      rNodo.setIdPropuComb(pCenCmbPropuestaComb.getIdPropuestaComb());
      rNodo.setOptimistProp(pCenCmbPropuestaComb.getOptimistLock());
      rPropuestaComb.addNodo(rNodo);
    }
    // Returns the proposal's id and its lock value after update().
    rPropuestaMix.setIdPropuesta(pCenCmbPropuestaMix.getIdPropuesta());
    rPropuestaMix.setOptimistLock(pCenCmbPropuestaMix.getOptimistLock());
    // The previous proposal's id and lock are returned, boxed as Long, only when one was sent.
    if (rqPropuestaMix.getIdPropuestaAnt() != null) {
      rPropuestaMix.setIdPropuestaAnt(new Long(pCenCmbPropuestaMixAnt
          .getIdPropuesta()));
      rPropuestaMix.setOptimistLockAnt(new Long(
          pCenCmbPropuestaMixAnt.getOptimistLock()));
    }
    // Attaches the node list built in the loop.
    rPropuestaMix.setPropuestaComb(rPropuestaComb);
  }

} // CenCmbMixCombPropUpdate
