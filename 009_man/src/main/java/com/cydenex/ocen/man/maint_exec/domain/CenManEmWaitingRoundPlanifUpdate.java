/*
 * Moves each round listed in the request from the waiting state to planned or requested, then
 * reports each round's new state and optimistic lock. executeBusiness hands off to
 * executeBusinessImpl, which loops over the request's work order entries and treats each id as a
 * round id. For each one it calls changeWOToPlaniforSolic, which writes a history row through
 * insertNewRecInHist, may add a lookbook entry and then updates the round. It then reads the round
 * back to fill the result. The user id is kept in the instance field _idUser, so
 * executeBusinessImpl must set it before any helper runs, and getResult returns the business
 * object that executeBusinessImpl stored.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmPlanifSolicWorkOrderServiceResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmPlanifSolicWorkOrderServiceRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmPlanifSolicWorkOrderServiceResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;

public class
    CenManEmWaitingRoundPlanifUpdate
  extends CenManStandardService
{
  public CenManEmWaitingRoundPlanifUpdate() {
  }

  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
    * LLama al metodo interno que implementa la logica/Reglas de negocio
    * @param object ExecuteObject, poeque dentro se tiene acceso a la variable represent-a-la-request
    * @exception CenBusinessRuleException Si se genera algun Error en el metodo
    */

  protected void
  executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
    // All of the work is done in executeBusinessImpl; this override only forwards the call.
    executeBusinessImpl(object);
  }
  /**
     * Pasa a planificada o solicitada cada ronda de la request y deja en businessObject
     * el resultado con el estado y el optimistLock de cada una
     * @param object ExecuteObject con la request, la conexion y el bundle
     * @exception CenBusinessRuleException Si se genera algun Error en el metodo
     */
  protected void
  executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
    Connection myconn = object.getConnection();
    CenmanEmRondas rRound = null;
    long lonIddRound = 0;
    long lonOptLock = 0;
    int nWorksOrder = 0;
    ICenManEmPlanifSolicWorkOrderServiceRequest req = (ICenManEmPlanifSolicWorkOrderServiceRequest) object.getRequest();
    ICenManEmPlanifSolicWorkOrderServiceResult res = null;
    ICenManEmPlanifSolicWorkOrderServiceResult.WorkOrder wo = null;

    try {
      res = new CenManEmPlanifSolicWorkOrderServiceResultDOMImpl();
      nWorksOrder = req.getWorkOrderCount();
      // The helpers read this field for the audit columns and the responsible user, so it has to
      // be set before the loop starts.
      _idUser = req.getUser().getId();

      for (int i = 0; i < nWorksOrder; i++) {
        lonIddRound = req.getWorkOrder(i).getIdWO();
        lonOptLock = req.getWorkOrder(i).getOptimistLock();
        // Throws if a round cannot change state, which ends the loop; later rounds are skipped and
        // the commit below is never reached.
        changeWOToPlaniforSolic(object, lonIddRound, lonOptLock);

        // si la operacion fue exitosa guarda en el result WorkOrder
        wo = new ICenManEmPlanifSolicWorkOrderServiceResult.WorkOrder();
        wo.setIdWO(new Long(lonIddRound));
        // Reads the round back on the same connection, so the result shows the state and lock as
        // stored after the update, not the values sent in the request.
        rRound = CenmanEmRondas.read(myconn, lonIddRound);
        wo.setState(rRound.getCodEstado());
        wo.setOptimistLock(new Long(rRound.getOptimistLock()));
        res.addWorkOrder(wo);
      }
      object.setBusinessObject(res);
      // Commits once, after every round in the request has been changed, so the history rows and
      // round updates of the whole request are committed together.
      object.commit();
    }

    catch (SQLException e) {
        Log.getInstance().error(e.toString());
        // SQL failures map to the bundle text for this key, formatted with the action "update" and
        // the table name held in _TABLE_OT.
        String szPutMessage = _CANT_MAKE_ACTION_IN_TABLE;
        String szMessage = String_helper.format(object.getBundleValue(szPutMessage),
                                                _UPDATE, _TABLE_OT);
        throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_BUSSINES_CODE, szPutMessage, szMessage);
    }
    catch (InvalidResult e) {
        Log.getInstance().error(e.toString());
        String szPutMessage = _INVALID_XML_FORMAT;
        String szMessage = object.getBundleValue(szPutMessage);
        throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_BUSSINES_CODE, szPutMessage, szMessage);
    }
    catch (InvalidRequest e) {
        Log.getInstance().error(e.toString());
        String szPutMessage = _INVALID_XML_FORMAT;
        // The request-format message is formatted with _INPUT, which is 0, as its only argument.
        String szMessage = String_helper.format(object.getBundleValue(szPutMessage), new Integer(_INPUT));
        throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_BUSSINES_CODE, szPutMessage, szMessage);
    }
    return;
  }

 /**
   * Permite devolver el resultado de servicio, se le pasa como parametro executObject, pero
   * solo se usa la variable businessObject y se le setea el resultado de la operacion
   * @param object Object donde se tiene acceso a la variable represent-a-la-result
   * @return Result Con el resultado que se resivio
   */
  protected Result getResult( ExecuteObject object ) throws CenBusinessRuleException {

    // Returns whatever executeBusinessImpl stored, cast to the result interface.
    ICenManEmPlanifSolicWorkOrderServiceResult result = (ICenManEmPlanifSolicWorkOrderServiceResult)
    object.getBusinessObject();
    return (result);
  }

  /*
   * Realiza el cambio de estado de una ronda determinada
   * @param object, ExecuteObject con la conexion y el bundle
   * @param lonIdRound, the round to change the state
   * @param lonOptLock, optimistic lock of the round
   * @return void
   */

  private void
  changeWOToPlaniforSolic(ExecuteObject object, long lonIdRound, long lonOptLock) throws CenBusinessRuleException  {
    Connection myconn = object.getConnection();
    CenmanEmRondas rRound = null;
    // The update date is a java.sql.Date built from the current time.
    Date today = new Date((new java.util.Date()).getTime());

    try {
      rRound = CenmanEmRondas.read(myconn, lonIdRound);
      // si el estado es en espera y no existe fecha real de inicio
      if (rRound.getCodEstado().compareToIgnoreCase(CenManShared.getManOtEstadoEspera()) == 0  &&  rRound.isNullFecRealInicioTs()) {
        // isSolic is true only when all four planned and real dates are null. That case leads to
        // the requested state, and any other case leads to planned. For example, a round that has
        // only a planned start date becomes planned.
        if (!isSolic(rRound)) {
          // The history row is inserted before the round itself is updated, and both use the
          // request's connection.
          insertNewRecInHist(object, CenManShared.getManOtEstadoPlanif(), lonIdRound);
          // actualiza el estado en el registro
          rRound.setCodEstado(CenManShared.getManOtEstadoPlanif());
        }
        else {
          insertNewRecInHist(object, CenManShared.getManOtEstadoSolic(), lonIdRound);
          rRound.setCodEstado(CenManShared.getManOtEstadoSolic());
        }

        // Insert into the LookBook process
        try {
          // The lookbook entry is written only when the installation parameter for round
          // integration is enabled. It receives the state just assigned, before the round is
          // saved.
          if (CenManVerifications.checkParametrizationInstalation(object.getConnection(),
                                                                  object.getBundle(),
                                                                  CenManShared.getManIntegracionOPMTRondas())){
            CenManEmRondaHelper.insertLookBook(object, rRound, rRound.getCodEstado());
          }
        }
        catch (isf.servlets.BusinessRuleException be) {
            // A lookbook rule failure is rethrown as a CenBusinessRuleException, so the round is
            // never updated and the request is aborted.
            String szPutMessage = _CANT_MAKE_ACTION_IN_TABLE;
            String szMessage = object.getBundleValue(szPutMessage);
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, szMessage, szMessage);
        }
        // The round's reason code is cleared on every successful transition.
        rRound.setNullCodMotivo();
        rRound.setUpdateDateExtended(today);
        rRound.setUpdateUser(String.valueOf(_idUser));
        rRound.setUpdateProgram(this.getClass().getName());
        // The lock value from the request is set on the record before update, replacing the value
        // that was just read.
        rRound.setOptimistLock(lonOptLock);
        rRound.update(myconn);
        Log.getInstance().error("Actualizado estado =  " + rRound.getCodEstado() + " para la id_ot = " + rRound.getIdRonda());
      }
      else {
        // Any round that is not waiting, or that already has a real start time, is rejected with
        // the ErrModCamEstRonda message, and the whole request stops.
        rRound = null;
        String szPutMessage = _CORRUPTED_REGISTER;
        String szMessage = object.getBundleValue(szPutMessage);
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, szMessage, szMessage);
      }
    }
    catch (SQLException e) {
        Log.getInstance().error(e.toString());
        String szPutMessage = _CANT_MAKE_ACTION_IN_TABLE;
        String szMessage = String_helper.format(object.getBundleValue(szPutMessage),
                                                _UPDATE, _TABLE_OT);
        throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_BUSSINES_CODE, szPutMessage, szMessage);
    }
    catch (GcgcCorruptedRegisterException e){
        // A corrupted-register error on read or update maps to the same ErrModCamEstRonda key as a
        // rejected state.
        Log.getInstance().error(e.toString());
        String szMessage = object.getBundleValue(_CORRUPTED_REGISTER);
        throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                 _ERROR_BUSSINES_CODE,
                                                                 _CORRUPTED_REGISTER,
                                                                 szMessage);
    }
  }

  private boolean isSolic(CenmanEmRondas round)
  {
    // A round counts as requested only when it has no planned or real start date and no planned or
    // real end date.
    return round.getFecPrevInicioTs() == null && round.getFecPrevFinalTs() == null && round.getFecRealInicioTs() == null && round.getFecRealFinalTs() == null;
  }

  /**
   * Appends one row to the round state history. Its audit fields and responsible user come from
   * _idUser, its lock starts at 1, and its state timestamp is the current time.
   */
  private void insertNewRecInHist(ExecuteObject object,
                                  String estado,
                                  long lonIdRound) throws CenBusinessRuleException {

    Connection myconn = object.getConnection();
    CenmanEmRondaEstados newStateRecord = null;
    Date today = new Date((new java.util.Date()).getTime());
    try {
      newStateRecord =  new CenmanEmRondaEstados();
      // The new history row gets its id from the connection before any field is set or the row is
      // inserted.
      newStateRecord.newId(myconn);
      newStateRecord.setCreateDateExtended(today);
      newStateRecord.setUpdateDateExtended(today);
      newStateRecord.setUpdateUser("" + _idUser);
      newStateRecord.setUpdateProgram(this.getClass().getName());
      newStateRecord.setOptimistLock(1);
      newStateRecord.setIdRonda(lonIdRound);
      newStateRecord.setFecEstadoTs(new Timestamp((new java.util.Date()).getTime()));
      newStateRecord.setCodEstado(estado);
      newStateRecord.setCodResponsable("" + _idUser);
      newStateRecord.setNullCodMotivo();
      newStateRecord.insert(myconn);
      Log.getInstance().error("Insertado nuevo estado con id =  " + newStateRecord.getIdEstado() + " para la ID_RONDA = " + newStateRecord.getIdRonda());
    }
    catch (SQLException e) {
        Log.getInstance().error(e.toString());
        String szPutMessage = _CANT_MAKE_ACTION_IN_TABLE;
        String szMessage = String_helper.format(object.getBundleValue(szPutMessage),
                                                _UPDATE, _TABLE_OT_ESTADOS);
        throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_BUSSINES_CODE, szPutMessage, szMessage);
    }
  }
  /**
   * Per instance: it holds the user of the request that last reached executeBusinessImpl on this
   * instance.
   */
  private long  _idUser = 0;
  private static final String _INVALID_XML_FORMAT                    = "InvalidXMLFormat";
  /**
   * Every error this class raises carries the code -100.
   */
  private static final int _ERROR_BUSSINES_CODE                      = -100;
  private static final int _INPUT                                    = 0;
  /**
   * Bundle key whose text takes the action and the table name as format arguments.
   */
  private static final String _CANT_MAKE_ACTION_IN_TABLE             = "CantMakeTheActionInTable";
  private static final String _UPDATE                                = "update";
  private static final String _TABLE_OT                              = "cenman_em_orden_trabajo";
  private static final String _TABLE_OT_ESTADOS                      = "cenman_em_ot_estados";
  /**
   * Bundle key used both for a round in the wrong state and for a corrupted record.
   */
  private static final String _CORRUPTED_REGISTER                    = "ErrModCamEstRonda";
}
