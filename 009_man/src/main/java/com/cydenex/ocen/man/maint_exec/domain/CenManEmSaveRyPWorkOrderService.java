package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmSaveRyPWorkOrderResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmSaveRyPWorkOrderRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmSaveRyPWorkOrderResult;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpElementos;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevision;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevisionNivel;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

  /**
   * Method to save some associated maintenance orders.
   */
public class CenManEmSaveRyPWorkOrderService
       extends CenManStandardService
{
	// TAGS of XLM To Translation
	private static final String _OTRDINSTPLANSOL = "OtDInStPanSol";
	private static final String _OTERRORLEVEL = "OtErrorLevel";
	private static final String _WAITWOVSPLANREVISION = "ErrorAssWaitWo";
  // Errors
 	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
 	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
  // Date format
  private static final String _DATE_FORMAT_DATE = "dd-MM-yyyy HH:mm:ss";

  /**
   * Implements the method for executing the service.
   * 
   * @param executeObject
   * @throws CenBusinessRuleException if one or more predefined conditions are not fulfilled.
   */
  protected void executeBusiness(ExecuteObject executeObject)
           throws CenBusinessRuleException
  {
    // Items in OtPpalSec are processed first, then items in OtSec, all on the one connection with
    // auto-commit switched off. The only commit is after both loops, so an exception from any item
    // leaves this method before anything is committed.
    ICenManEmSaveRyPWorkOrderRequest   modifyRequest = null;
    ICenManEmSaveRyPWorkOrderResult    result        = null;
    ICenManEmSaveRyPWorkOrderResult.Global    rGlobal       = null;
    CenmanEmOrdenTrabajo               pNewDataWorkOrder = null;
    CenmanEmOrdenTrabajo               pCenmanEmOrdenTrabajo = null;
    ICenManEmSaveRyPWorkOrderRequest.Global   global = null;
    ICenManEmSaveRyPWorkOrderRequest.Global.OtPpalSec       otPpalSec = null;
    ICenManEmSaveRyPWorkOrderRequest.Global.OtPpalSec.OtPpal otPpal = null;
    ICenManEmSaveRyPWorkOrderRequest.Global.OtSec otSec = null;
    ICenManEmSaveRyPWorkOrderRequest.Global.OtSec.Ot ot = null;
    String      strUserId = "";
    String      strClassName = "";
    String      str_initialState = "";
    int increaseDateTs = 1;
    boolean boChangeRev = false;
    boolean boThereIsDes = false;
    boolean boThereIsRev = false;
    boolean boThereIsElement = false;
    boolean boChangeState = false;

    try
    {
      // Initialize the result object
      result = new CenManEmSaveRyPWorkOrderResultDOMImpl();
      result.setUser(executeObject.getRequest().getUser());
      modifyRequest = (ICenManEmSaveRyPWorkOrderRequest) executeObject.getRequest();
      // Validate the mandatory attributes
      modifyRequest.validateMandatoryFields();
      // Obtain the bundle
      ResourceBundle resourceBundle = executeObject.getBundle();

      strUserId = String.valueOf(executeObject.getRequest().getUser().getId());
      strClassName = getClass().getName();
      // Desactivar el commit automático
      executeObject.getConnection().setAutoCommit(false);

      // Start saving work orders and associated
      global = modifyRequest.getGlobal();
      otPpalSec = global.getOtPpalSec();
      otSec = global.getOtSec();

      int nElementSize = otPpalSec.getOtPpalCount();
      for (int i = 0;i < nElementSize;i++)
      {
        otPpal              = otPpalSec.getOtPpal(i);
        boChangeState = false;
        // This object is built only from request values, not read from the database. Revision and
        // parent element come from the Global tag, so every main OT in one request goes to the
        // same revision and parent element.
        pNewDataWorkOrder   = obtainParameterWorkOrder(global, otPpal);
        // This is the stored row, read before this item writes anything. Later steps compare
        // against it and save it, so it must be re-read whenever a step changes the row
        // underneath.
        pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(executeObject.getConnection(), pNewDataWorkOrder.getIdOt());

        //Mirar si se llama al nuevo metodo ( quitar de una revision)
        boThereIsDes = global.getDesasociar();
        boThereIsElement = !pNewDataWorkOrder.isNullIdPadreRev();
        boThereIsRev = !pNewDataWorkOrder.isNullIdRevision();
        // Evaluated before either branch writes anything for this OT. Its value then steers both
        // the date check and the group of checks in the Desasociar branch.
        boChangeRev = CenManEmRevisionOperations.changeOtRevisionToInput(pNewDataWorkOrder, executeObject.getConnection(), resourceBundle);

        //Revisar que la revisión esté no cerrada
        if (!pNewDataWorkOrder.isNullIdRevision())
        {
          // The return value is ignored here. Where the fifth argument is false, as further down,
          // the same call is used as a test instead.
          CenManEmRevisionOperations.verifyRevisionState(pNewDataWorkOrder, resourceBundle, executeObject.getConnection(), CenManShared.getRevStateClosed(), true, executeObject.getRequest());
        }

        // Desasociar is read from the Global tag, so one flag decides the branch for every main OT
        // in the request.
        if (boThereIsDes)
        {
            //DES DE DESASOCIAR TRUE:
            //Mirar antes del resto de checks que fecha prev sea menor que la fecha prev de la original revisión
            if (boChangeRev)
            {
               CenManEmRevisionOperations.verifyPredictedOtRevisionDates(pNewDataWorkOrder, executeObject.getConnection(), resourceBundle, true);
            }
            //Sólo si no está en la misma revisión
            if ((!boThereIsRev) || (boChangeRev))
            {
              //Revisar que esa OT no esté asociada a ninguna petición no cerrada
              CenManEmOtOperations.hasOtRevisionStopContract(pNewDataWorkOrder, executeObject.getConnection(), resourceBundle);
              // Revisar si la OT no tiene ninguna oferta asociada.
              CenManEmOtOperations.verifyOtOffer(pNewDataWorkOrder, executeObject.getConnection(), resourceBundle);
              //Revisar que no OT no está en estado cerrada.
              CenManEmOtOperations.verifyOtState(pNewDataWorkOrder, resourceBundle, executeObject.getConnection(), CenManShared.getManOtEstadoCerr(), true, executeObject.getRequest());
              //OT no ejecutada
              CenManEmOtOperations.verifyOtState(pNewDataWorkOrder, resourceBundle, executeObject.getConnection(), CenManShared.getManOtEstadoReali(), true, executeObject.getRequest());
              //Revisión original no cerrada
              CenManEmRevisionOperations.verifyOriginalRevisionState(pNewDataWorkOrder, resourceBundle, executeObject.getConnection(), CenManShared.getRevStateClosed(), true, executeObject.getRequest());
            }
            //--------------Desasociar del plan de trabajo
            deleteAssociatedWorkPlan(executeObject.getConnection(), pNewDataWorkOrder.getIdOt());
            //Refrescar la OT por si me han borrado la fecha (por borrrar del plan de trabajo).
            pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(executeObject.getConnection(), pNewDataWorkOrder.getIdOt());
            // The re-read above is required. Deleting the planning rows can clear dates on the
            // row, and later steps save pCenmanEmOrdenTrabajo, so a stale copy would write the old
            // values back.
            Log.getInstance().trace("Elemento Padre de la OT " + pCenmanEmOrdenTrabajo.getIdPadreRev());
            // The parent element is taken from the refreshed stored row, not from the request.
            if (!pCenmanEmOrdenTrabajo.isNullIdPadreRev()) {
              Log.getInstance().trace("Llama al checkRevisionDates");
              //Validar y actualizar fechas del elemento, revisión y OT a la vez
              CenManEmWorkOrderHelper.checkRevisionDates(new Long(pCenmanEmOrdenTrabajo.getIdPadreRev()), pNewDataWorkOrder.getFecPrevInicioTs(), pNewDataWorkOrder.getFecPrevFinalTs(), pNewDataWorkOrder.getFecRealInicioTs(), pNewDataWorkOrder.getFecRealFinalTs(), false,false,true, executeObject.getRequest(), resourceBundle, executeObject.getConnection());
            }
            //---------------------Guardar en revision y padre
            CenManEmOtOperations.saveRevisionAndFather(pNewDataWorkOrder, pCenmanEmOrdenTrabajo, resourceBundle, executeObject.getConnection(), strUserId, strClassName);
        }
        else
        //Desasociar false(Asociar)
        {
          Log.getInstance().trace("Lee la OT");
          CenmanEmOrdenTrabajo pOT = CenmanEmOrdenTrabajo.read(executeObject.getConnection(), pNewDataWorkOrder.getIdOt());
          //Borrar datos de contrato si el pedido no tiene revisión
          if (!pOT.isNullIdPedido())
          {
             Log.getInstance().trace("1");
             // Contract data is removed only when the OT's order exists and has no revision of its
             // own.
             CenmanPedido pedido = CenmanPedido.read(executeObject.getConnection(), pOT.getIdPedido());
             if (pedido.isNullIdRevision())
             {
                CenManEmWorkOrderHelper.deleteDataContractOt(pNewDataWorkOrder.getIdOt(), executeObject);
             }
          }
          Log.getInstance().trace("2");
          // Read again because deleteDataContractOt may have changed the row. Updating an older
          // copy would overwrite that change.
          pOT = CenmanEmOrdenTrabajo.read(executeObject.getConnection(), pNewDataWorkOrder.getIdOt());
          pOT.setNullCodContratista();
          pOT.update(executeObject.getConnection());
          // pOT was read just above and update leaves it as stored, with the new lock, so later
          // saves use it instead of a second read of the same row.
          pCenmanEmOrdenTrabajo = pOT;
          // Later writes that use the request object must carry the lock value pOT holds after its
          // update, not the value the client sent.
          pNewDataWorkOrder.setOptimistLock(pOT.getOptimistLock());
          Log.getInstance().trace("4");
          //Comprobar que el nivel del elemento padre no sea menor que el nivel de OT de la revisión
          checkLevelOtInRevision(pNewDataWorkOrder, executeObject.getConnection(), resourceBundle);
          Log.getInstance().trace("5");
          //OT no solicitada, planificada ni en espera
          if ((!CenManEmOtOperations.verifyOtState(pNewDataWorkOrder, resourceBundle, executeObject.getConnection(), CenManShared.getManOtEstadoSolic(), false, executeObject.getRequest()))
             && (!CenManEmOtOperations.verifyOtState(pNewDataWorkOrder, resourceBundle, executeObject.getConnection(), CenManShared.getManOtEstadoPlanif(), false, executeObject.getRequest()))
             && (!CenManEmOtOperations.verifyOtState(pNewDataWorkOrder, resourceBundle, executeObject.getConnection(), CenManShared.getManOtEstadoEspera(), false, executeObject.getRequest())))
          {
            //revisión solicitada o planificada
            CenManEmRevisionOperations.verifyRevisionState(pNewDataWorkOrder, resourceBundle, executeObject.getConnection(), CenManShared.getRevStatePlanificated(), true, executeObject.getRequest());
          }
          //Comprobar fechas reales
          if(!pCenmanEmOrdenTrabajo.isNullFecRealInicioTs() || !pCenmanEmOrdenTrabajo.isNullFecRealInicioTs())
          {
            // If the stored OT already has real dates and the target revision is planned, the
            // association is rejected.
            boolean boPlanRevision = false;
            //Tiene fechas reales cumplimentadas.
            //No se puede asociar.
            //Revisar que la revisión no esté planificada.
            boPlanRevision = CenManEmRevisionOperations.verifyRevisionState(pNewDataWorkOrder, resourceBundle, executeObject.getConnection(), CenManShared.getRevStatePlanificated(),false, executeObject.getRequest());
            if(boPlanRevision)
            {
              throw new CenBusinessRuleException(-100, resourceBundle.getString(_WAITWOVSPLANREVISION), resourceBundle.getString(_WAITWOVSPLANREVISION));
            }
          }
          Log.getInstance().trace("6");

          // Only two of the four flag combinations act here. Revision plus parent element goes to
          // makeOperationsRevFather, and revision without a parent goes to makeOperationsRev. A
          // parent without a revision, or neither, writes nothing in this branch.
          if (boThereIsElement && boThereIsRev)
          {
              Log.getInstance().trace("7");
              //Puesto a elemento en un padre y padre de la original revisión
              makeOperationsRevFather(pNewDataWorkOrder, pCenmanEmOrdenTrabajo, resourceBundle, executeObject.getConnection(), strUserId, strClassName, modifyRequest);
          }
          else
          {
              //Tiene revisión y no tiene elemento padre
              Log.getInstance().trace("8");
              if ((!boThereIsElement) && (boThereIsRev))
              {
                //Puesto a revisión y null en el original elemento en el padre
                makeOperationsRev(pNewDataWorkOrder, pCenmanEmOrdenTrabajo, resourceBundle, executeObject.getConnection(), strUserId, strClassName, modifyRequest);
              }
          }
        }
        Log.getInstance().trace("9");
        //Actualizar el peso a la OT
        CenManEmOtOperations.updateWeigth(pNewDataWorkOrder, pCenmanEmOrdenTrabajo, resourceBundle, executeObject.getConnection(), strUserId, strClassName);
        Log.getInstance().trace("1");
        // Both predicted dates must be present. A single date is ignored here, and
        // setPrevDatesIntoOt depends on both being non-null.
        if ((otPpal.getFecIniPrev() != null) && (otPpal.getFecFinPrev() != null))
        {
            //Si la ot estaba en solicitada se meterá en el historial
            setPrevDatesIntoOt(pNewDataWorkOrder, otPpal);
            //si estaba en solicitada ponerle planificada para cambiarle el estado
            if (CenManShared.getManOtEstadoSolic().equals(pCenmanEmOrdenTrabajo.getCodEstado()))
            {
              // The old state is kept so the history entry can record the move from requested to
              // planned.
              str_initialState= pCenmanEmOrdenTrabajo.getCodEstado();
              pCenmanEmOrdenTrabajo.setCodEstado(CenManShared.getManOtEstadoPlanif());
              boChangeState = true;
            }
            // The dates go onto the stored row because that row, not the request object, is the
            // second argument to updateData further down.
            pCenmanEmOrdenTrabajo.setFecPrevInicioTs(pNewDataWorkOrder.getFecPrevInicioTs());
            pCenmanEmOrdenTrabajo.setFecPrevFinalTs(pNewDataWorkOrder.getFecPrevFinalTs());
            if (boChangeState)
            {
              //Poner en los históricos de la ot
              historicStatusOT(pCenmanEmOrdenTrabajo, str_initialState, modifyRequest, executeObject.getConnection(), resourceBundle);
            }
        }

        // Applies only to an OT in the executing state with a real start date and no parent
        // element. An approved revision is then moved to its executing state.
        if (pCenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoEjec()) &&
            (pCenmanEmOrdenTrabajo.isNullFecRealInicioTs() == false))
        {
           //Get the associated revision to the work order
           if (pNewDataWorkOrder.isNullIdPadreRev())
           {
             CenmanRpRevision pRevision = CenmanRpRevision.read(executeObject.getConnection(), pNewDataWorkOrder.getIdRevision());
             //If the revision is approved
             if ((pRevision!=null) && (pRevision.getCodEstado().equals(CenManShared.getRevStateAproved())))
             {
               //Update revision states and dates
               pRevision.setCodEstado(CenManShared.getManRevisionStateEjec());
               // The history entry is written with the revision's new state before the revision
               // row itself is updated.
               CenManEmWorkOrderHelper.saveRevisionHistoricState(pRevision.getIdRevision(), pRevision.getIdResponsable(), pRevision.getCodEstado(), new Date(new java.util.Date().getTime()), executeObject.getRequest().getUser().getId(), getClass().getName(), executeObject.getConnection());
               pRevision.update(executeObject.getConnection());
             }
           }
        }

        // Validate and complete the status order
        if (pCenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoEspera()))
        {
          // A waiting OT moves to planned only when both predicted dates were sent and it has no
          // real start date yet.
          if ((otPpal.getFecIniPrev() != null)  &&
              (otPpal.getFecFinPrev() != null)  &&
              (pCenmanEmOrdenTrabajo.isNullFecRealInicioTs()))
          {
            str_initialState= pCenmanEmOrdenTrabajo.getCodEstado();
            pCenmanEmOrdenTrabajo.setCodEstado(CenManShared.getManOtEstadoPlanif());
            // The post-increment gives every history row from this request a later offset. For
            // example, the first call adds 1 s and the second adds 2 s. The counter is shared by
            // both loops.
            storeLog(executeObject.getConnection(), executeObject.getRequest(), pCenmanEmOrdenTrabajo, resourceBundle, increaseDateTs++);
            CenManEmOtOperations.updateData(pNewDataWorkOrder, pCenmanEmOrdenTrabajo, executeObject.getConnection(),
                                            strUserId,
                                            strClassName);
            //Poner en los históricos de la ot
            historicStatusOT(pCenmanEmOrdenTrabajo, str_initialState, modifyRequest, executeObject.getConnection(), resourceBundle);
          }
          else
          {
             //Tiene fecha real inicio
             if (!pCenmanEmOrdenTrabajo.isNullFecRealInicioTs() &&
                  pNewDataWorkOrder.isNullIdPadreRev())
             {
               CenmanRpRevision pRevision = CenmanRpRevision.read(executeObject.getConnection(), pNewDataWorkOrder.getIdRevision());
               //If the revision is approved
               if ((pRevision!=null) && (pRevision.getCodEstado().equals(CenManShared.getRevStateAproved())))
               {
                 //Update revision states and dates
                 pRevision.setCodEstado(CenManShared.getManRevisionStateEjec());
                 CenManEmWorkOrderHelper.saveRevisionHistoricState(pRevision.getIdRevision(), pRevision.getIdResponsable(), pRevision.getCodEstado(), new Date(new java.util.Date().getTime()), executeObject.getRequest().getUser().getId(), getClass().getName(), executeObject.getConnection());
                 pRevision.update(executeObject.getConnection());
               }
             }
             // The lock value from the request is placed on the stored row before
             // changeStatusOTWait receives that row.
             pCenmanEmOrdenTrabajo.setOptimistLock(pNewDataWorkOrder.getOptimistLock());
             CenManEmWorkOrderHelper.changeStatusOTWait(pCenmanEmOrdenTrabajo, executeObject.getConnection(), executeObject, modifyRequest, resourceBundle);
          }
        }
        else
        {
          // For every other state the row is saved first and the history row is written
          // afterwards.
          CenManEmOtOperations.updateData(pNewDataWorkOrder, pCenmanEmOrdenTrabajo, executeObject.getConnection(),
                                          strUserId,
                                          strClassName);
          storeLog(executeObject.getConnection(), executeObject.getRequest(), pCenmanEmOrdenTrabajo, resourceBundle, increaseDateTs++);
        }
        // One result entry is added per main OT, in request order.
        rGlobal = returnResult(pNewDataWorkOrder);
        result.addGlobal(rGlobal);
      } // End for

      // Associated OTs only get their weight updated, saved and logged. None of the revision,
      // parent element or state checks run for them.
      nElementSize = otSec.getOtCount();
      for (int j = 0;j < nElementSize;j++)
      {
         ot = otSec.getOt(j);
         pNewDataWorkOrder = obtainParameterWorkOrderAssociated(ot);
         pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(executeObject.getConnection(), pNewDataWorkOrder.getIdOt());
         //Actualizar el peso a la OT
         CenManEmOtOperations.updateWeigth(pNewDataWorkOrder, pCenmanEmOrdenTrabajo, resourceBundle, executeObject.getConnection(), strUserId, strClassName);
         // The stored row is passed as both the new data and the original.
         CenManEmOtOperations.updateData(pCenmanEmOrdenTrabajo, pCenmanEmOrdenTrabajo, executeObject.getConnection(),
                                         strUserId,
                                         strClassName);
         storeLog(executeObject.getConnection(), executeObject.getRequest(), pCenmanEmOrdenTrabajo, resourceBundle, increaseDateTs++);
         rGlobal = returnResult(pNewDataWorkOrder);
         result.addGlobal(rGlobal);
      }
      Log.getInstance().trace("Aqui haria el commit");
      // Reached only when every item in both loops succeeded.
      executeObject.commit();
      executeObject.setBusinessObject(result);
    }
    catch (SQLException sqle)
    {
      // SQL errors are logged and then reported under the generic method error key. All converted
      // errors use code -100.
      Log.getInstance().error(sqle.toString());
      throw Exception_helper.convertToCenBusinessRuleException(sqle, -100, _ERROR_METHOD, _ERROR_METHOD);
    }
    catch (MissingMandatoryFieldException mmfe)
    {
      // Missing fields, bad value formats and invalid requests are all reported under the
      // request-format key.
      throw Exception_helper.convertToCenBusinessRuleException(mmfe, -100, _ERROR_XML, _ERROR_XML);
    }
    catch (InvalidValueFormatException ivfe)
    {
      throw Exception_helper.convertToCenBusinessRuleException(ivfe, -100, _ERROR_XML, _ERROR_XML);
    }
    catch (InvalidRequest ir)
    {
      throw Exception_helper.convertToCenBusinessRuleException(ir, -100, _ERROR_XML, _ERROR_XML);
    }
    catch (GcqsQuerySystemException qse)
    {
      throw Exception_helper.convertToCenBusinessRuleException(qse, -100, _ERROR_METHOD, _ERROR_METHOD);
    }
    catch (GcgcCorruptedRegisterException crie)
    {
      throw Exception_helper.convertToCenBusinessRuleException(crie, -100, _ERROR_METHOD, _ERROR_METHOD);
    }
    catch (InvalidResult ire)
    {
      throw Exception_helper.convertToCenBusinessRuleException(ire, -100, _ERROR_METHOD, _ERROR_METHOD);
    }
    catch (BusinessRuleException bre)
    {
      // A BusinessRuleException keeps its own description, used for both message arguments.
      throw Exception_helper.convertToCenBusinessRuleException(bre, -100, bre.getErrorDescription(), bre.getErrorDescription());
    }
  }

  /**
   * Implements the method for creating the Business Object that must be inserted in the result.
   *
   * @param executeObject
   * @throws CenBusinessRuleException if one or more predefined conditions are not fulfilled.
   */
  protected Result getResult(ExecuteObject executeObject)
           throws CenBusinessRuleException
  {
    ICenManEmSaveRyPWorkOrderResult    result;

    // The business object is set only at the end of a successful executeBusiness.
    result = (ICenManEmSaveRyPWorkOrderResult) executeObject.getBusinessObject();
    return result;
  }

  /**
   * Checks that the level of the father element is not lower than the OT level of the revision.
  */
  private void checkLevelOtInRevision(CenmanEmOrdenTrabajo pNewDataWorkOrder, Connection conn, ResourceBundle resourceBundle)
          throws CenBusinessRuleException, SQLException
  {
    // Rule: the parent element's level number must not be below the OT level of the revision. With
    // a revision OT level of 3, element level 2 is rejected, and levels 3 and 4 pass.
    long loLevel = 0;
    long loLevelElement = 0;

    // No check is made if the request has no revision or no parent element.
    if ((!pNewDataWorkOrder.isNullIdRevision()) && (!pNewDataWorkOrder.isNullIdPadreRev()))
    {
      //Nivel de la revision
      CenmanRpRevision pRevision = CenmanRpRevision.read(conn, pNewDataWorkOrder.getIdRevision());
      loLevel = pRevision.getNivelOt();

      //Nivel del elemento al que está puesto
      CenmanRpElementos pElemento = CenmanRpElementos.read(conn, pNewDataWorkOrder.getIdPadreRev());
      //Id del nivel
      long loIdLevelElement = pElemento.getIdNivel();
      //Nivel
      CenmanRpRevisionNivel pNivel = CenmanRpRevisionNivel.read(conn, loIdLevelElement);
      // The element stores the id of a level row, not the number itself, so that row is read to
      // get the number that is compared.
      loLevelElement = pNivel.getNumNivel();

      if (loLevelElement<loLevel)
      {
        throw new CenBusinessRuleException(-100, resourceBundle.getString(_OTERRORLEVEL), resourceBundle.getString(_OTERRORLEVEL));
      }
    }
  }

  /**
   * Method for return information of OT modified.
   *
   * @param pCenmanEmOrdenTrabajo
   */
  private static ICenManEmSaveRyPWorkOrderResult.Global returnResult(CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo)
                                  throws SQLException, InvalidResult
  {
    // Reports id, weight and lock from the object given, which in executeBusiness is the request
    // object, not the stored row.
    ICenManEmSaveRyPWorkOrderResult.Global rGlobal = null;

    rGlobal = new ICenManEmSaveRyPWorkOrderResult.Global();
    rGlobal.setIdOt(new Long(pCenmanEmOrdenTrabajo.getIdOt()));
    rGlobal.setPeso(new Double(pCenmanEmOrdenTrabajo.getPeso()));
    long loOptimistLockInc = pCenmanEmOrdenTrabajo.getOptimistLock();
    // The lock sent back is the request value plus one. For example, 7 is returned as 8.
    loOptimistLockInc = loOptimistLockInc + 1;
    rGlobal.setOptimistLock(new Long(loOptimistLockInc));
    return rGlobal;
  }

  /**
   * Method for obtain the parameter OT .
   *
   * @param global
   * @param otPpal
   * @throws InvalidRequest
   */
  private CenmanEmOrdenTrabajo obtainParameterWorkOrder(ICenManEmSaveRyPWorkOrderRequest.Global global, ICenManEmSaveRyPWorkOrderRequest.Global.OtPpalSec.OtPpal otPpal)
                    throws InvalidRequest
  {
    // Null revision or parent ids become explicit null settings, so the isNull checks in
    // executeBusiness can tell "not given" apart.
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();
    Long    loIdOt                             = null;
    Double  doPeso                             = null;
    Long    loOptimistLockOt                   = null;
    Long    loIdRevision                       = null;
    Long    loIdPadreRevision                  = null;
    Timestamp timeStamp                        = null;

    //OT
    loIdOt = otPpal.getIdOt();
    doPeso = otPpal.getPeso();
    loOptimistLockOt = otPpal.getOptimistLock();
    //Global tag
    loIdRevision = global.getIdRevision();
    loIdPadreRevision = global.getIdPadreRevision();

    pCenmanEmOrdenTrabajo.setIdOt(loIdOt);
    pCenmanEmOrdenTrabajo.setPeso(doPeso);
    pCenmanEmOrdenTrabajo.setOptimistLock(loOptimistLockOt);
    if (loIdRevision==null)
    {
       pCenmanEmOrdenTrabajo.setNullIdRevision();
    }
    else
    {
       pCenmanEmOrdenTrabajo.setIdRevision(loIdRevision);
    }
    if (loIdPadreRevision==null)
    {
       pCenmanEmOrdenTrabajo.setNullIdPadreRev();
    }
    else
    {
       pCenmanEmOrdenTrabajo.setIdPadreRev(loIdPadreRevision);
    }

    // A missing date leaves timeStamp null, and that null is stored as the predicted date.
    if (otPpal.getFecIniPrev()!=null)
    {
       timeStamp = new Timestamp(otPpal.getFecIniPrev().getTime());
    }
    pCenmanEmOrdenTrabajo.setFecPrevInicioTs(timeStamp);

    // Reset so that a missing end date does not take on the start date built just above.
    timeStamp = null;
    if (otPpal.getFecFinPrev()!=null)
    {
       timeStamp = new Timestamp(otPpal.getFecFinPrev().getTime());
    }
    pCenmanEmOrdenTrabajo.setFecPrevFinalTs(timeStamp);

    return pCenmanEmOrdenTrabajo;
  }

  /**
   * Method for obtain the parameter OT associated to OTppal.
   *
   * @param ot
   * @throws InvalidRequest
   */
  private CenmanEmOrdenTrabajo obtainParameterWorkOrderAssociated(ICenManEmSaveRyPWorkOrderRequest.Global.OtSec.Ot ot)
                    throws InvalidRequest
  {
    // Only id, weight and lock are copied. Revision, parent element and dates stay unset.
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();
    Long    loIdOt                             = null;
    Double  doPeso                             = null;
    Long    loOptimistLockOt                   = null;

    //OT
    loIdOt = ot.getIdOt();
    doPeso = ot.getPeso();
    loOptimistLockOt = ot.getOptimistLock();

    pCenmanEmOrdenTrabajo.setIdOt(loIdOt);
    pCenmanEmOrdenTrabajo.setPeso(doPeso);
    pCenmanEmOrdenTrabajo.setOptimistLock(loOptimistLockOt);

    return pCenmanEmOrdenTrabajo;
  }

  /**
   * Set prev dates into CenmanEmOrdenTrabajo.
   *
   * @param pEOTrabajo
   * @param otPpal
   * @throws InvalidRequest
   */
  private void setPrevDatesIntoOt (CenmanEmOrdenTrabajo pEOTrabajo,
                                   ICenManEmSaveRyPWorkOrderRequest.Global.OtPpalSec.OtPpal otPpal)
          throws InvalidRequest
  {
    // Both dates must be non-null. The caller checks this before calling.
    Timestamp dtsFecIniPrev = new Timestamp(otPpal.getFecIniPrev().getTime());
    Timestamp dtsFecFinPrev = new Timestamp(otPpal.getFecFinPrev().getTime());
    pEOTrabajo.setFecPrevInicioTs(dtsFecIniPrev);
    pEOTrabajo.setFecPrevFinalTs(dtsFecFinPrev);
  }

  /**
   * The OT is associated to a revision without father element.
   *
   * @param pNewDataWorkOrder
   * @param pCenmanEmOrdenTrabajo
   * @param resourceBundle
   * @param conn
   * @param strUserId
   * @param strClassName
   * @param request
   * @throws SQLException
   * @throws GcqsQuerySystemException
   * @throws CenBusinessRuleException
   * @throws GcgcCorruptedRegisterException
   * @throws InvalidRequest
  */
  private void makeOperationsRev(CenmanEmOrdenTrabajo pNewDataWorkOrder,
                                 CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo,
                                 ResourceBundle resourceBundle,
                                 Connection conn,
                                 String strUserId,
                                 String strClassName,
                                 Request request)
      throws SQLException, GcqsQuerySystemException, CenBusinessRuleException, GcgcCorruptedRegisterException, InvalidRequest
  {
     //Comprobar si no tiene revision asociada
     if (!CenManEmRevisionOperations.hasOtAssociatedRevision(pNewDataWorkOrder, conn, resourceBundle, false))
     {
        //Revisión no planificada
        if (!CenManEmRevisionOperations.verifyRevisionState(pNewDataWorkOrder, resourceBundle, conn, CenManShared.getRevStatePlanificated(), false, request))
        {
          // The flag is set only when the target revision is not planned.
          CenManEmOtOperations.newOtFlg(pNewDataWorkOrder, pCenmanEmOrdenTrabajo, resourceBundle, conn, strUserId, strClassName);
        }
        //La poner el revision y el elemento padre sino se ha hecho ya planificada
        CenManEmOtOperations.deleteContractorDataAssociatedOt (pNewDataWorkOrder, pCenmanEmOrdenTrabajo, resourceBundle, conn, strUserId, strClassName);
        // Saved after the contractor data is removed, inside the branch for an OT that had no
        // revision.
        CenManEmOtOperations.saveRevisionAndFather (pNewDataWorkOrder, pCenmanEmOrdenTrabajo, resourceBundle, conn, strUserId, strClassName);
     }

     //No va en else: se comprueba también si está asociada a otra revisión
     if (CenManEmRevisionOperations.hasOtAssociatedRevision(pNewDataWorkOrder, conn, resourceBundle, false))
     {
       //--Verificar que la ot planificada o solicitada
       //Desasociar TRUE y obiamente está en otra revisión.
       if (CenManEmRevisionOperations.changeOtRevisionToInput(pNewDataWorkOrder,conn, resourceBundle))
       {
          // Moving an OT to another revision is allowed only from the planned or requested state.
          // Any other state throws _OTRDINSTPLANSOL.
          if ((!CenManEmOtOperations.verifyOtState(pNewDataWorkOrder, resourceBundle, conn, CenManShared.getManOtEstadoPlanif(), false, request)) && (!CenManEmOtOperations.verifyOtState(pNewDataWorkOrder, resourceBundle, conn, CenManShared.getManOtEstadoSolic(), false, request)))
          {
            //Con mensaje --No se puede desasociar porque está en estado distinto a planificada.
            throw new CenBusinessRuleException(-100, resourceBundle.getString(_OTRDINSTPLANSOL), resourceBundle.getString(_OTRDINSTPLANSOL));
          }
          //Validar que la revisión original esté no cerrada
          CenManEmRevisionOperations.verifyOriginalRevisionState(pNewDataWorkOrder, resourceBundle, conn, CenManShared.getRevStateClosed(), true, request);
          //Revisar que esa OT no esté asociada a ninguna petición No Cerrada
          CenManEmOtOperations.hasOtRevisionStopContract(pNewDataWorkOrder, conn, resourceBundle);
          // Saved only after every check above has passed, so a rejected move writes nothing in
          // this method.
          CenManEmOtOperations.saveRevisionAndFather (pNewDataWorkOrder, pCenmanEmOrdenTrabajo, resourceBundle, conn, strUserId, strClassName);
          if (!CenManEmRevisionOperations.verifyRevisionState(pNewDataWorkOrder, resourceBundle, conn, CenManShared.getRevStatePlanificated(), false, request))
          {
            CenManEmOtOperations.newOtFlg(pNewDataWorkOrder, pCenmanEmOrdenTrabajo, resourceBundle, conn, strUserId, strClassName);
          }
       }
     }
  }

  /**
   * The OT is associated to an element in a father.
   *
   * @param pNewDataWorkOrder
   * @param pCenmanEmOrdenTrabajo
   * @param resourceBundle
   * @param conn
   * @param strUserId
   * @param strClassName
   * @param request
   * @throws SQLException
   * @throws GcqsQuerySystemException
   * @throws CenBusinessRuleException
   * @throws GcgcCorruptedRegisterException
   * @throws InvalidRequest
  */
  private void makeOperationsRevFather(CenmanEmOrdenTrabajo pNewDataWorkOrder,
                                       CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo,
                                       ResourceBundle resourceBundle,
                                       Connection conn,
                                       String strUserId,
                                       String strClassName,
                                       Request request
       )
      throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException, GcqsQuerySystemException, InvalidRequest
  {
    // The executor and cost checks below run before any write, so a failure leaves this OT
    // unchanged.
    Log.getInstance().trace("La fecha en el new " + pNewDataWorkOrder.getFecPrevInicioTs());
    Log.getInstance().trace("La fecha en el new " + pNewDataWorkOrder.getFecPrevFinalTs());
    Log.getInstance().trace("8");
    //Comprobar estado de la ejecución de elementos y revisión
    CenManEmRevisionFatherElementOperations.verifyExecutorService(pNewDataWorkOrder, conn, resourceBundle);
    Log.getInstance().trace("9");
    CenManEmRevisionFatherElementOperations.verifyFatherCost(pNewDataWorkOrder, conn, resourceBundle);
    Log.getInstance().trace("1");
    // The save below runs only when the OT has no associated revision.
    if (!CenManEmRevisionOperations.hasOtAssociatedRevision(pNewDataWorkOrder, conn, resourceBundle, false)){
      Log.getInstance().trace("2");
      //No tiene asociada ninguna revision
      CenManEmOtOperations.saveRevisionAndFather (pNewDataWorkOrder, pCenmanEmOrdenTrabajo, resourceBundle, conn, strUserId, strClassName);
      Log.getInstance().trace("3");
      //Borrar la referencia de la OT a proveedor y fecha petición
      CenManEmOtOperations.deleteContractorDataAssociatedOt (pNewDataWorkOrder, pCenmanEmOrdenTrabajo, resourceBundle, conn, strUserId, strClassName);
      Log.getInstance().trace("4");
      if (!CenManEmRevisionOperations.verifyRevisionState(pNewDataWorkOrder, resourceBundle, conn, CenManShared.getRevStatePlanificated(), false, request))
      {
        CenManEmOtOperations.newOtFlg(pNewDataWorkOrder, pCenmanEmOrdenTrabajo, resourceBundle, conn, strUserId, strClassName);
      }
      Log.getInstance().trace("5");
      // The dates are validated against the parent element only when this check fails and both
      // predicted dates are present.
      if (!CenManEmRevisionFatherElementOperations.verifyPredictedOtFaherElementDates(pNewDataWorkOrder, conn, resourceBundle, false)) {
        CenmanEmOrdenTrabajo pOT = CenmanEmOrdenTrabajo.read(conn, pNewDataWorkOrder.getIdOt());
        Log.getInstance().trace("Mira si alguna fecha es nula");
        Log.getInstance().trace("Fecha inicial" + pOT.getFecPrevInicioTs());
        Log.getInstance().trace("Fecha final" + pOT.getFecPrevFinalTs());
        if (  (pNewDataWorkOrder.isNullFecPrevInicioTs() == false) && (pNewDataWorkOrder.isNullFecPrevFinalTs() == false))
        {
          Log.getInstance().trace("Llama al checkRevisionDates");
          CenManEmWorkOrderHelper.checkRevisionDates(new Long(pNewDataWorkOrder.getIdPadreRev()), pNewDataWorkOrder.getFecPrevInicioTs(), pNewDataWorkOrder.getFecPrevFinalTs(), null, null, true, false, false, request, resourceBundle, conn);
        }
      }
      Log.getInstance().trace("6");
      //Si la OT está en estado ejecutada o realizada
      if (CenManEmOtOperations.verifyOtState(pNewDataWorkOrder, resourceBundle, conn, CenManShared.getManOtEstadoEjec(), false, request) ||
          CenManEmOtOperations.verifyOtState(pNewDataWorkOrder, resourceBundle, conn, CenManShared.getManOtEstadoReali(), false, request))
      {
         makeOperationsOtExecReali(pNewDataWorkOrder, resourceBundle, conn, strClassName, request);
      }
    }
    // Checked again after the block above, which may have saved a revision association. Both
    // blocks can run for the same OT.
    if (CenManEmRevisionOperations.hasOtAssociatedRevision(pNewDataWorkOrder, conn, resourceBundle, false))
    {
       //Si tiene asociada una revision
       makeOperationsOtAssRevision(pNewDataWorkOrder, pCenmanEmOrdenTrabajo, resourceBundle, conn, strUserId, strClassName, request);
    }
  }

  /**
   * The OT is in a revision with exec or done.
   *
   * @param pNewDataWorkOrder
   * @param resourceBundle
   * @param conn
   * @param strClassName
   * @param request
   * @throws SQLException
   * @throws GcqsQuerySystemException
   * @throws GcgcCorruptedRegisterException
   * @throws InvalidRequest
   * @throws CenBusinessRuleException
  */
  private void makeOperationsOtExecReali(CenmanEmOrdenTrabajo pNewDataWorkOrder,
                                         ResourceBundle resourceBundle,
                                         Connection conn,
                                         String strClassName, Request request     )
            throws SQLException, GcqsQuerySystemException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
  {
    // The real dates come from the stored row, because the request object carries only predicted
    // dates.
    CenmanEmOrdenTrabajo pOT = CenmanEmOrdenTrabajo.read(conn, pNewDataWorkOrder.getIdOt());
    Log.getInstance().trace("Llama al checkRevisionDates");
    CenManEmWorkOrderHelper.checkRevisionDates(new Long(pNewDataWorkOrder.getIdPadreRev()), null, null, pOT.getFecRealInicioTs(), pOT.getFecRealFinalTs(), false, true, true, request, resourceBundle, conn);
    // The revision state is recalculated only when the parent element is in the state given by
    // getEmElementStatePrev.
    if (CenManEmRevisionFatherElementOperations.verifyFatherElementState(pNewDataWorkOrder, resourceBundle, conn, CenManShared.getEmElementStatePrev(), false, request))
    {
      CenManEmRevisionFatherElementOperations.recalculateStateToRevision(pNewDataWorkOrder, conn, resourceBundle, request, strClassName);
    }
  }

  /**
   * There is an OT associated to a revision.
   *
   * @param pNewDataWorkOrder
   * @param pCenmanEmOrdenTrabajo
   * @param resourceBundle
   * @param conn
   * @param strUserId
   * @param strClassName
   * @param request
   * @throws SQLException
   * @throws CenBusinessRuleException
   * @throws GcgcCorruptedRegisterException
   * @throws GcqsQuerySystemException
   * @throws InvalidRequest
  */
  private void makeOperationsOtAssRevision (CenmanEmOrdenTrabajo pNewDataWorkOrder,
                                            CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo,
                                            ResourceBundle  resourceBundle,
                                            Connection      conn,
                                            String          strUserId,
                                            String          strClassName,
                                            Request request)
            throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException, GcqsQuerySystemException, InvalidRequest
  {
      //TIENE QUE ESTAR A PLANIFICADA O SOLIC
      //Desasociar TRUE y obiamente está en otra revisión.
      if (CenManEmRevisionOperations.changeOtRevisionToInput(pNewDataWorkOrder,conn, resourceBundle))
      {
         // The same rule as in makeOperationsRev: the move is allowed only from planned or
         // requested.
         if ((!CenManEmOtOperations.verifyOtState(pNewDataWorkOrder, resourceBundle, conn, CenManShared.getManOtEstadoPlanif(), false, request)) && (!CenManEmOtOperations.verifyOtState(pNewDataWorkOrder, resourceBundle, conn, CenManShared.getManOtEstadoSolic(), false, request)))
         {
           //Con mensaje --No se puede desasociar porque está en estado distinto a planificada.
           throw new CenBusinessRuleException(-100, resourceBundle.getString(_OTRDINSTPLANSOL), resourceBundle.getString(_OTRDINSTPLANSOL));
         }
         //Validar que la revisión original esté no cerrada
         CenManEmRevisionOperations.verifyOriginalRevisionState(pNewDataWorkOrder, resourceBundle, conn, CenManShared.getRevStateClosed(), true, request);
         //Revisar que esa OT no esté asociada a ninguna petición No Cerrada (o rechazada)
         CenManEmOtOperations.hasOtRevisionStopContract(pNewDataWorkOrder, conn, resourceBundle);
         // Called with true before the save, so dates that do not fit the revision stop the move
         // before anything is written.
         CenManEmRevisionOperations.verifyPredictedOtRevisionDates(pNewDataWorkOrder, conn, resourceBundle, true);
         CenManEmOtOperations.saveRevisionAndFather (pNewDataWorkOrder, pCenmanEmOrdenTrabajo, resourceBundle, conn, strUserId, strClassName);
         // Here the flag depends on the OT not being planned. makeOperationsRev decides the same
         // flag from the revision state.
         if (!CenManEmOtOperations.verifyOtState(pNewDataWorkOrder, resourceBundle, conn, CenManShared.getManOtEstadoPlanif(), false, request))
         {
           CenManEmOtOperations.newOtFlg(pNewDataWorkOrder, pCenmanEmOrdenTrabajo, resourceBundle, conn, strUserId, strClassName);
         }
         // In this branch, as in the branch below, checkRevisionDates runs when the father element
         // date check returns false.
         if (!CenManEmRevisionFatherElementOperations.verifyPredictedOtFaherElementDates(pNewDataWorkOrder, conn, resourceBundle, false)
             && (pNewDataWorkOrder.isNullFecPrevInicioTs() == false) && (pNewDataWorkOrder.isNullFecPrevFinalTs() == false))
         {
           Log.getInstance().trace("Llama al checkRevisionDates");
           CenManEmWorkOrderHelper.checkRevisionDates(new Long(pNewDataWorkOrder.getIdPadreRev()), pNewDataWorkOrder.getFecPrevInicioTs(), pNewDataWorkOrder.getFecPrevFinalTs(), null, null, true, false, false, request, resourceBundle, conn);
         }
      }
      else
      //Desasociar - FALSE
      {
        //Tiene que guardarse aunque siga estando al revision y el elemento padre
        CenManEmOtOperations.saveRevisionAndFather (pNewDataWorkOrder, pCenmanEmOrdenTrabajo, resourceBundle, conn, strUserId, strClassName);
        // The save above happens even when the association is unchanged, so the request values for
        // revision and parent element are always written.
        if (!CenManEmRevisionFatherElementOperations.verifyPredictedOtFaherElementDates(pNewDataWorkOrder, conn, resourceBundle, false)
            && (pNewDataWorkOrder.isNullFecPrevInicioTs() == false) && (pNewDataWorkOrder.isNullFecPrevFinalTs() == false))
        {
            Log.getInstance().trace("Llama al checkRevisionDates");
            CenManEmWorkOrderHelper.checkRevisionDates(new Long(pNewDataWorkOrder.getIdPadreRev()), pNewDataWorkOrder.getFecPrevInicioTs(), pNewDataWorkOrder.getFecPrevFinalTs(), null, null, true, false, false, request, resourceBundle, conn);
        }
        //OT ni planificada ni solicitada: validar las fechas reales
        if ((!CenManEmOtOperations.verifyOtState(pNewDataWorkOrder, resourceBundle, conn, CenManShared.getManOtEstadoPlanif(), false, request))
            && (!CenManEmOtOperations.verifyOtState(pNewDataWorkOrder, resourceBundle, conn, CenManShared.getManOtEstadoSolic(), false, request)))
        {
          // OTs outside planned and requested must have their real dates checked. These dates are
          // taken from the stored row.
          CenmanEmOrdenTrabajo pOT = CenmanEmOrdenTrabajo.read(conn, pNewDataWorkOrder.getIdOt());
          Log.getInstance().trace("Llama al checkRevisionDates");
          //Validar y actualizar fechas del elemento, revisión y OT a la vez
          CenManEmWorkOrderHelper.checkRevisionDates(new Long(pNewDataWorkOrder.getIdPadreRev()), null, null, pOT.getFecRealInicioTs(), pOT.getFecRealFinalTs(), false, true, true, request, resourceBundle, conn);
          if (CenManEmRevisionFatherElementOperations.verifyFatherElementState(pNewDataWorkOrder, resourceBundle, conn, CenManShared.getEmElementStatePrev(), false, request))
          {
            CenManEmRevisionFatherElementOperations.recalculateStateToRevision(pNewDataWorkOrder, conn, resourceBundle, request, strClassName);
          }
        }
      }
  }

  /**
   * Insert the new historic state.
   *
   * @param conn
   * @param request
   * @param pCenmanEmOrdenTrabajo
   * @param resourceBundle
   * @param increaseDateTs seconds added to the state date
   * @throws SQLException
   * @throws InvalidRequest
   * @throws GcgcCorruptedRegisterException
   * @throws BusinessRuleException
  */
  private void storeLog(Connection conn,
                        Request request,
                        CenmanEmOrdenTrabajo   pCenmanEmOrdenTrabajo,
                        ResourceBundle resourceBundle,
                        int increaseDateTs)
         throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, BusinessRuleException
  {
         // A history row is inserted only when this general parameter equals the "any change"
         // value. Otherwise nothing is written.
         String strLogChanges = CenManMethodShared.readGeneralParameter(CenManShared.getManChangeLogInOt(), conn, resourceBundle);

         // Generate historic and insert
         if (strLogChanges.equals(CenManShared.getResponsableAnyChangeValue()))
         {
            CenmanEmOtEstados      pCenmanEmOtEstados = null;

            pCenmanEmOtEstados = new CenmanEmOtEstados();
            pCenmanEmOtEstados.newId(conn);
            pCenmanEmOtEstados.setCreateDate(new Date(new java.util.Date().getTime()));
            pCenmanEmOtEstados.setUpdateDate(new Date(new java.util.Date().getTime()));
            pCenmanEmOtEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
            pCenmanEmOtEstados.setUpdateProgram(getClass().getName());
            pCenmanEmOtEstados.setCodResponsable(String.valueOf(request.getUser().getId()));
            // The offset is increaseDateTs seconds in milliseconds. With increaseDateTs 3 the row
            // is stamped 3000 ms after now, which keeps rows from one request in a strict order.
            pCenmanEmOtEstados.setFecEstadoTs(new Timestamp(new java.util.Date().getTime()+(increaseDateTs*1000)));
            pCenmanEmOtEstados.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
            pCenmanEmOtEstados.setCodEstado(pCenmanEmOrdenTrabajo.getCodEstado());
            pCenmanEmOtEstados.setCodMotivo(CenManShared.getMotivoOtRevision());
            // Insert historic
            pCenmanEmOtEstados.insert(conn);
         }
  }

  /**
   * Insert the new historic state.
   *
   * @param pCenmanEmOrdenTrabajoModified
   * @param strInitialStateCod
   * @param request
   * @param conn
   * @param resourceBundle
   * @throws SQLException
   * @throws InvalidRequest
   * @throws BusinessRuleException
  */
  private void historicStatusOT(CenmanEmOrdenTrabajo   pCenmanEmOrdenTrabajoModified, String strInitialStateCod, Request request, Connection conn, ResourceBundle resourceBundle)
         throws SQLException, InvalidRequest, BusinessRuleException
  {
      CenmanEmOtEstados      pCenmanEmOtEstados = new CenmanEmOtEstados();
      String strDateFormatted = "";

      // Only the current time to the second is compared, so this prevents a second row for the
      // same OT and state within one second.
      SimpleDateFormat formatter = new SimpleDateFormat(_DATE_FORMAT_DATE);
      strDateFormatted = formatter.format(new Timestamp(new java.util.Date().getTime()));

      //Compruebo si no hay otro estado con el mismo estado y ,sobretodo, la misma fecha que la que va a entrar (no existe en su historial
      //en _dateFormatDate
      String strCond =  "ID_OT = " + pCenmanEmOrdenTrabajoModified.getIdOt() + " AND " + "COD_ESTADO = '" + pCenmanEmOrdenTrabajoModified.getCodEstado()+"' " + " AND FEC_ESTADO_TS = to_date ('" + strDateFormatted + "','DD/MM/YYYY HH24:MI:SS')";
      List lstOtEstados = CenmanEmOtEstados.search(conn, strCond, null);
      
      //No existe ese estado, meto un nuevo log
      if (lstOtEstados.size() == 0)
      {
          pCenmanEmOtEstados.newId(conn);

          pCenmanEmOtEstados.setCreateDate(new Date(new java.util.Date().getTime()));
          pCenmanEmOtEstados.setUpdateDate(new Date(new java.util.Date().getTime()));
          pCenmanEmOtEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
          pCenmanEmOtEstados.setUpdateProgram(new CenManEmSaveRyPWorkOrderService().getClass().getName());

          pCenmanEmOtEstados.setIdOt(pCenmanEmOrdenTrabajoModified.getIdOt());
          pCenmanEmOtEstados.setCodResponsable(String.valueOf(request.getUser().getId()));
          pCenmanEmOtEstados.setCodEstado(pCenmanEmOrdenTrabajoModified.getCodEstado());
          pCenmanEmOtEstados.setCodMotivo(pCenmanEmOrdenTrabajoModified.getCodMotivo());
          pCenmanEmOtEstados.setFecEstadoTs(new Timestamp(new java.util.Date().getTime()));
          CenManEmWorkOrderHelper.logChangeState(pCenmanEmOtEstados, strInitialStateCod, conn, resourceBundle);

      }
  }

  /**
   * Delete object that it is associated to the work plan
   *
   * @param conn
   * @param loIdOt
   * @throws SQLException
   * @throws BusinessRuleException
   * @throws GcgcCorruptedRegisterException
 */
  private void deleteAssociatedWorkPlan(Connection conn, long loIdOt)
     throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException
  {
      String strWhereToDelete = null;
      Vector listTablesToDelete = new Vector();

      // Every planning row of the OT is deleted, whatever revision it belongs to.
      strWhereToDelete =         "ID_OT = " + loIdOt;
      // The table is named by its fully qualified class name as a string. Renaming or moving
      // CenmanRpPlanificacion requires changing this string too.
      listTablesToDelete.addElement("com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpPlanificacion");
      CenManMethodShared.deleteRelatedObjects(conn,listTablesToDelete,strWhereToDelete);
  }
}
