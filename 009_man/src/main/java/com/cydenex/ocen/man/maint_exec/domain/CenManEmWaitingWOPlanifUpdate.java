package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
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
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Service that moves each work order in the request to planned or requested. It writes a state
 * history row, sends the new status to external systems and then updates the order.
 */
public class
  CenManEmWaitingWOPlanifUpdate
  extends CenManStandardService
{
  public CenManEmWaitingWOPlanifUpdate() {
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
    executeBusinessImpl(object);
  }
  /**
     * Pasa a planificada o solicitada cada orden de trabajo de la request y deja en businessObject
     * el resultado con el estado y el optimistLock de cada una
     * @param object ExecuteObject con la request, la conexion y el bundle
     * @exception CenBusinessRuleException Si se genera algun Error en el metodo
     */
  protected void
  executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
    Connection myconn = object.getConnection();
    CenmanEmOrdenTrabajo rOT = null;
    long lonIddOt = 0;
    long lonOptLock = 0;
    int nWorksOrder = 0;
    // Stays 0 when the request entry does not carry the flag.
    long loIgnoreCurStatus = 0;
    ICenManEmPlanifSolicWorkOrderServiceRequest req = (ICenManEmPlanifSolicWorkOrderServiceRequest) object.getRequest();
    ICenManEmPlanifSolicWorkOrderServiceResult res = null;
    ICenManEmPlanifSolicWorkOrderServiceResult.WorkOrder rsWo = null;

    try {
      res = new CenManEmPlanifSolicWorkOrderServiceResultDOMImpl();
      nWorksOrder = req.getWorkOrderCount();
      strIdUser = req.getUser().getId();

      for (int i = 0; i < nWorksOrder; i++) {
        lonIddOt = req.getWorkOrder(i).getIdWO();
        lonOptLock = req.getWorkOrder(i).getOptimistLock();

        // Only the value 1 bypasses the state check. An absent flag or any other value keeps the
        // waiting-with-no-real-start rule.
        if (req.getWorkOrder(i).existsIgnoreCurrentStatus()){
            loIgnoreCurStatus = req.getWorkOrder(i).getIgnoreCurrentStatus();
        }
        else {
            loIgnoreCurStatus = 0;
        }

        // The commit runs only after every order is handled. A thrown CenBusinessRuleException
        // stops the batch before the commit.
        changeWOToPlaniforSolic(object, lonIddOt, lonOptLock, loIgnoreCurStatus);

        // si la operacion fue exitosa guarda en el result WorkOrder
        rsWo = new ICenManEmPlanifSolicWorkOrderServiceResult.WorkOrder();
        rsWo.setIdWO(lonIddOt);
        // The order is read again so the result shows the stored state and lock. An order that was
        // skipped keeps its unchanged state here.
        rOT = CenmanEmOrdenTrabajo.read(myconn, lonIddOt);
        rsWo.setState(rOT.getCodEstado());
        rsWo.setOptimistLock(rOT.getOptimistLock());
        res.addWorkOrder(rsWo);
      }
      object.setBusinessObject(res);
      object.commit();
    }

    catch (SQLException e) {
        Log.getInstance().error(e.toString());
        String strMESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION), _UPDATE, _TABLE_OT);
        throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_NEGOCIO, _CANT_MAKE_ACTION, strMESSAGE);
    }
    catch (InvalidResult e) {
        Log.getInstance().error(e.toString());
        String strMESSAGE = object.getBundleValue(_INV_XML_FORMAT);
        throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_NEGOCIO, _INV_XML_FORMAT, strMESSAGE);
    }
    catch (InvalidRequest e) {
        Log.getInstance().error(e.toString());
        String strMESSAGE = String_helper.format(object.getBundleValue(_INV_XML_FORMAT), new Integer(_INPUT));
        throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_NEGOCIO, _INV_XML_FORMAT, strMESSAGE);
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

    ICenManEmPlanifSolicWorkOrderServiceResult result = (ICenManEmPlanifSolicWorkOrderServiceResult)
    object.getBusinessObject();
    return (result);
  }

  /*
   * Realiza el cambio de estado de una ot determinada
   * @param object, ExecuteObject con la conexion, la request y el bundle
   * @param lonIddOt, field from table CENMAN_EM_ORDEN_TRABAJO
   * @param lonOptLock, field from table CENMAN_EM_ORDEN_TRABAJO
   * @param loIgnoreCurrentStatus, 1 para cambiar el estado sin importar el actual
   * @return void
   */

  private void
  changeWOToPlaniforSolic(ExecuteObject object, long lonIddOt, long lonOptLock, long loIgnoreCurrentStatus) throws CenBusinessRuleException  {
    Connection myconn = object.getConnection();
    CenmanEmOrdenTrabajo rOT = null;
    Date today = new Date((new java.util.Date()).getTime());

    try {
      // A BusinessRuleException from any step below is only logged, and the batch goes on. If it
      // comes before update(), the order is not updated, but a history row already inserted
      // remains on the connection.
      rOT = CenmanEmOrdenTrabajo.read(myconn, lonIddOt);
      // si el estado es en espera y no existe fecha real de inicio, o si se ignora el estado actual
      if ((rOT.getCodEstado().compareToIgnoreCase(CenManShared.getManOtEstadoEspera()) == 0  &&  rOT.isNullFecRealInicioTs()) || loIgnoreCurrentStatus == 1) {
        // An order with no planned dates becomes requested, otherwise planned. Real dates are not
        // considered here.
        if (isSolic(rOT)) {
          insertNewRecInHist(object, CenManShared.getManOtEstadoSolic(), lonIddOt);
          // actualiza el estado en el registro
          rOT.setCodEstado(CenManShared.getManOtEstadoSolic());
        }
        else {
          insertNewRecInHist(object, CenManShared.getManOtEstadoPlanif(), lonIddOt);
          rOT.setCodEstado(CenManShared.getManOtEstadoPlanif());
        }

        // The UPDATE
        if (loIgnoreCurrentStatus == 1){

            // When the current state is ignored, the real start and end dates are cleared, so the
            // order no longer counts as started.
            rOT.setNullFecRealInicioTs();
            rOT.setNullFecRealFinalTs();

        }
        rOT.setNullCodMotivo();
        rOT.setUpdateDateExtended(today);
        rOT.setUpdateUser(String.valueOf(strIdUser));
        rOT.setUpdateProgram(this.getClass().getName());
        // The update carries the lock value sent by the caller, not the value just read.
        rOT.setOptimistLock(lonOptLock);
        rOT.update(myconn);
        Log.getInstance().error("Actualizado estado =  " + rOT.getCodEstado() + " para la id_ot = " + rOT.getIdOt());

        // si la parametrizacion lo indica se inserta el status de la WO en el LookBook
        if (CenManVerifications.checkParametrizationInstalation(object.getConnection(),
                                                                object.getBundle(),
                                                                CenManShared.getManIntegracionOPMTRondas())) {
          CenManEmWorkOrderHelper.insertLookBook(object, rOT, rOT.getCodEstado());
        }

        // se inserta el status de la WO en el LogBook
        CenManEmWorkOrderHelper.insertLogBook(rOT, object.getRequest(), object.getConnection());

        // sends the data to SEOS.
        CenManEmIntSeosHelper.sendSeosData(rOT, object.getRequest(), object.getConnection());

        // sends the values to Aware.
        CenManEmIntAwareHelper aware = new CenManEmIntAwareHelper();
        // The LogBook, SEOS, Aware and iTower notifications all run after update(), so they are
        // sent only once the new state has been stored.
        aware.sendWorkOrderStatus(rOT);

        // sends the WorkOrderStatus to iTower
        CenManEmCoWsItowerHelper.sendWorkOrderStatus(rOT);
      }
    }
    catch (SQLException e) {
        Log.getInstance().error(e.toString());
        String strMESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION), _UPDATE, _TABLE_OT);
        throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_NEGOCIO, _CANT_MAKE_ACTION, strMESSAGE);
    }
    catch (GcgcCorruptedRegisterException e){
        Log.getInstance().error(e.toString());
        String strMESSAGE = object.getBundleValue(_CORRUPTED_REG);
        throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                 _ERROR_NEGOCIO,
                                                                 _CORRUPTED_REG,
                                                                 strMESSAGE);
    }
    catch (GcqsQuerySystemException e) {
        // Query system failures are reported under the ErrorCallingQuerySystem key, with 0 as the
        // format argument.
        String strMessage = String_helper.format(object.getBundleValue("ErrorCallingQuerySystem"), new Integer(_INPUT));
        throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                 _ERROR_NEGOCIO,
                                                                 "ErrorCallingQuerySystem",
                                                                 strMessage);
     }
     catch (InvalidRequest e) {
         String strMessage = String_helper.format(object.getBundleValue(_INV_XML_FORMAT), new Integer(_INPUT));
         throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                  _ERROR_NEGOCIO,
                                                                  _INV_XML_FORMAT,
                                                                  strMessage);
     }
     catch (BusinessRuleException e) {
         // el error solo se registra y no interrumpe el proceso
         Log.getInstance().error(e.toString());
     }
  }

  private boolean isSolic(CenmanEmOrdenTrabajo rOT)
  {
    // Only the planned dates decide between requested and planned.
    return rOT.getFecPrevInicioTs() == null && rOT.getFecPrevFinalTs() == null;
  }

  /**
   * This method is to insert in the CENMAN_EM_OT_ESTADOS table the new entry into the OT status history.
   * @param object, ExecuteObject con la conexion
   * @param estado, status to be inserted into the table CENMAN_EM_OT_ESTADOS field COD_ESTADOS
   * @param lonIddOt, wich ot it will correspond to the new entry ( Work Order )
   * @return void
   */

  private void insertNewRecInHist(ExecuteObject object,
                                  String estado,
                                  long lonIddOt) throws CenBusinessRuleException {

    Connection myconn = object.getConnection();
    CenmanEmOtEstados newStateRecord = null;
    // This date is used only for the audit fields. The state timestamp below keeps the full time
    // of day.
    Date today = new Date((new java.util.Date()).getTime());
    try {
      newStateRecord =  new CenmanEmOtEstados();
      newStateRecord.newId(myconn);
      newStateRecord.setCreateDateExtended(today);
      newStateRecord.setUpdateDateExtended(today);
      newStateRecord.setUpdateUser(String.valueOf(strIdUser));
      newStateRecord.setUpdateProgram(this.getClass().getName());
      newStateRecord.setOptimistLock(1);
      newStateRecord.setIdOt(lonIddOt);
      newStateRecord.setFecEstadoTs(new Timestamp((new java.util.Date()).getTime()));
      newStateRecord.setCodEstado(estado);
      newStateRecord.setCodResponsable(String.valueOf(strIdUser));
      newStateRecord.setNullCodMotivo();
      newStateRecord.insert(myconn);
      Log.getInstance().error("Insertado nuevo estado con id =  " + newStateRecord.getIdEstado() + " para la id_ot = " + newStateRecord.getIdOt());
    }
    catch (SQLException e) {
        Log.getInstance().error(e.toString());
        String strMESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION), _UPDATE, _TABLE_OT_ESTADOS);
        throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_NEGOCIO, _CANT_MAKE_ACTION, strMESSAGE);
    }
  }
  /**
   * Held per instance. It holds the user id of the most recent request that reached
   * executeBusinessImpl of this instance.
   */
  private   long strIdUser = 0;

  private static final String _INV_XML_FORMAT                    = "InvalidXMLFormat";
  private static final int _ERROR_NEGOCIO                        = -100;
  private static final int _INPUT                                = 0;
  private static final String _CANT_MAKE_ACTION                  = "CantMakeTheActionInTable";
  private static final String _UPDATE                            = "update";
  private static final String _TABLE_OT                          = "cenman_em_orden_trabajo";
  private static final String _TABLE_OT_ESTADOS                  = "cenman_em_ot_estados";
  private static final String _CORRUPTED_REG                     = "CorruptedRegister";
}
