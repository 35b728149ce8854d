/*
 * Validates, changes and logs the state of maintenance work orders, and keeps the linked revision
 * hierarchy's dates and states in step with them. A state change goes through changeStatusOT,
 * changeStatusOtBack or changeStatusOTWait. These validate the order, call compruebaRevisiones,
 * which calls the core checkRevisionDates that walks the element hierarchy bottom-up and rolls
 * dates up to the revision, and then write a history row through logChangeState. Other methods
 * subtract or add a part's costs and hours on the order totals, remove contract pricing data, and
 * send register-book and log-book entries through the query system and
 * CenBdiInterfaceLaunchHelper. All persistence runs on the caller's Connection, and nothing in
 * this class calls commit or rollback, so a thrown exception leaves earlier writes on that
 * connection for the caller to deal with.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiRelaApuntesData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvGarantias;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtAverias;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteUnidadesObra;
import com.cydenex.ocen.man.revisions_stops.domain.CenManRPModifyDetailedRevision;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpElementos;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevision;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holds no per-call state: every method is static and works only on its arguments and the given
 * Connection, which the caller owns and must keep open across the chained calls.
 */
public class CenManEmWorkOrderHelper
{
  
/**
 * _ERROR_METHOD serves as both key and message in most exception conversions below;
 * _ERROR_BUSSINES_CODE (-100) matches the literal -100 used elsewhere, so every business exception
 * thrown here carries that code.
 */
private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
private static final String _CORRUPTED_EXCPT = "RegisterWasModified";
private static final String _DELETE_ERROR = "ErrorDeletingInDB";
private static final String _PART = "Part";
private static final int _INPUT = 0;
private static final int _ERROR_BUSSINES_CODE = -100;
private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
private static final String _TABLE_NAME3 = "CenmanEmOrdenTrabajo";
private static final String _INSERT = "Insert";
private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
private static final String _ACCES_DB = "AccessBBDD";
private static final String _ELEMENTS = "ElementsRevision";
/**
 * _DATE_FORMAT_DATE renders the current time to the second for the history lookup that avoids a
 * duplicate state row; _DATE_FORMAT renders the planned start sent to the register-book interface.
 */
private static final String _DATE_FORMAT_DATE = "dd-MM-yyyy HH:mm:ss";
private static final String _DATE_FORMAT = "dd/MM/yyyy HH:mm:ss";
private static final int _ARRAY_SIZE = 10;


private static final String _INTERFAZ_ERROR = "ErrorCallOpeLB";

  /**
   * The methods are static; the code creates an instance only to take its class name for the
   * update-program audit field.
   */
  public CenManEmWorkOrderHelper()
  {
  }
  
  
  /**
   * Throws BusinessRuleException when the requested work type breaks the damage or same-type
   * rules. Without a grouping, closing a damage-type order needs at least one breakdown and, when
   * loNumOt is known, a corrective action code on every breakdown. With a grouping, damage work is
   * refused outright. Then, if loNumOt is set, loNumOtPr is null and the installation parameter
   * for same-type orders is on, the type found for loNumOt must match loIdTipoTrabajo: both null
   * passes, one null fails, and two different ids fail.
   */
  public static void checkWorkType(Long loIdTipoTrabajo,Long loNumOt,Long loNumOtPr,Long loIdEmpresa,
                                   int intNumAverias,Long loIdAgrupacion,String strCodState,
                                   boolean booDamage,Connection conn,Request request,
                                   ResourceBundle resourceBundle)throws
  BusinessRuleException,
  SQLException
  {
    
    if(loIdAgrupacion==null)
    {
      // intNumAverias is the caller's count. A zero count fails here, so the database check in the
      // next branch only runs when that count is non-zero.
      if( intNumAverias==0 && booDamage && strCodState.equals(CenManShared.getManOtEstadoCerr()) )
      {
        throw new BusinessRuleException(resourceBundle.getString("ErrorOTNoAverias"),
                                        _ERROR_BUSSINES_CODE);
      }
      else if(booDamage && strCodState.equals(CenManShared.getManOtEstadoCerr()) && loNumOt!=null)
      {
        if(!checkBreakdownDataComplete(loNumOt,conn,request,resourceBundle))
          throw new BusinessRuleException(resourceBundle.getString("ErrorOTNoAverias"),
                                          _ERROR_BUSSINES_CODE);
      }
    }
    else if(loIdAgrupacion!=null && booDamage )
    {
      throw new BusinessRuleException(resourceBundle.getString("ErrorOTTipoTbjoAveriasAgrupacion"),
                                      _ERROR_BUSSINES_CODE);
    }
    
    // Read even when loNumOt is null; its value only matters inside the block below.
    boolean booOTMismoTipo = CenManMethodShared.
                             readBooleanInstallationParameter(
                                       CenManShared.getManOtAuxSameTypeOtMain(),
                                       conn,
                                       resourceBundle);
    
    if(loNumOt!=null && loNumOtPr==null)
    {
  
      // Looks up the work type for this order number within the company. A null result means that
      // order has no work type, which the checks below treat as a type of its own.
      Long loIdTipoOTPrincipal = obtainMainWorkTypeOt(loIdEmpresa,
                                                      loNumOt.longValue(),
                                                      conn,
                                                      request,
                                                      resourceBundle);
      
      if(booOTMismoTipo)
      {
        // Example: found type 12 with requested null fails here, and so does found null with
        // requested 12; both null skips both checks.
        if((loIdTipoOTPrincipal!=null && loIdTipoTrabajo==null) || 
                                       (loIdTipoOTPrincipal==null && loIdTipoTrabajo!=null) )
        {
          throw new BusinessRuleException(resourceBundle.getString("ErrorOTAuxDistintoTipo"),
                                          _ERROR_BUSSINES_CODE);
        }
        
        // both types missing counts as the same type
        if(loIdTipoOTPrincipal!=null && loIdTipoOTPrincipal.longValue()!=loIdTipoTrabajo.longValue())
        {
          throw new BusinessRuleException(resourceBundle.getString("ErrorOTAuxDistintoTipo"),
                                          _ERROR_BUSSINES_CODE);
        }
      }
    }
  }
  
  /**
   * Returns false only when the order numbered loNumOt exists and at least one of its breakdowns
   * has no corrective action code. A null number, an unknown number or an order with no breakdowns
   * all give true. Only the first order matching num_ot is used. The loop keeps scanning after a
   * miss, so the result is the same however many breakdowns lack the code.
   */
  public static boolean checkBreakdownDataComplete(Long loNumOt,Connection conn,Request request,
                                                   ResourceBundle resourceBundle)
  throws
  SQLException
  {
    boolean booResult = true;
    CenmanEmOrdenTrabajo pOt = null; 
    
    if(loNumOt!=null)
    {
      // The number is concatenated into the condition text. The order is then resolved to its id,
      // which is the key the breakdown rows use.
      Vector vecOts = CenmanEmOrdenTrabajo.search(conn,"num_ot="+loNumOt,"");
      if(vecOts!=null && !vecOts.isEmpty())
      {
        pOt = (CenmanEmOrdenTrabajo) vecOts.elementAt(0);
        
        Vector vecAverias = CenmanEmOtAverias.search(conn,"id_ot="+pOt.getIdOt(),"");
        if(vecAverias!=null && !vecAverias.isEmpty())
        {
          
          CenmanEmOtAverias averia = null;
          
          for(int i=0;i<vecAverias.size();i++)
          {
            averia = (CenmanEmOtAverias) vecAverias.elementAt(i);
            if(averia.isNullCodAcCorrec())
            {
              booResult = false;
            }
          }
          
        }
      }
    }
    return booResult;
  }
  
  /**
   * Makes the stored tasks of the order match pCenmanEmOtTareasArray. With a non-empty array,
   * stored tasks whose id is not in the array are deleted; then array entries without an id get a
   * new id and are inserted, and the rest are updated. A null or empty array deletes every stored
   * task. A task still referenced by a work part stops the method with ErrorTaskPartExist, and
   * deletions already issued in the same pass stay on the connection.
   */
  public static void setTaskForWorkOrder(CenmanEmOtTareas[] pCenmanEmOtTareasArray,
                                         CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo,
                                         Connection conn,
                                         Request request,
                                         ResourceBundle resourceBundle)
  throws
  BusinessRuleException,
  SQLException,
  GcgcCorruptedRegisterException
  {
    long loIdOt = pCenmanEmOrdenTrabajo.getIdOt();
    CenmanEmOtTareas pCenmanEmOtTareasDetete = null;
    Vector vecPartTask = null;
    
    if(pCenmanEmOtTareasArray!=null && pCenmanEmOtTareasArray.length>0)
    {
      Vector vecActuallyTask = CenmanEmOtTareas.search(conn,"id_ot="+loIdOt,"");
      
      if(vecActuallyTask!=null && !vecActuallyTask.isEmpty())
      {
        for(int intCount=0;intCount<vecActuallyTask.size();intCount++)
        {
          pCenmanEmOtTareasDetete =(CenmanEmOtTareas) vecActuallyTask.elementAt(intCount);
          
          // Matching is by task id only, so an array entry with a stored id counts as kept even if
          // its other fields changed.
          boolean booDelete = true;
          for(int intAux=0;intAux<pCenmanEmOtTareasArray.length;intAux++)
          {
            if(pCenmanEmOtTareasDetete.getIdTarea()==pCenmanEmOtTareasArray[intAux].getIdTarea())
              booDelete = false;
          }
          
          if(booDelete)
          {
            // Parts record work against tasks, so a referenced task is not removed. Example:
            // stored tasks 5 and 6, array holding 5, and a part row on task 6 gives the exception
            // before task 6 is deleted.
            vecPartTask = CenmanEmParteTareas.search(conn,"id_tarea="+pCenmanEmOtTareasDetete.getIdTarea(),"");
            if(vecPartTask!=null && !vecPartTask.isEmpty())
            {
              throw new BusinessRuleException(resourceBundle.getString("ErrorTaskPartExist"),
                                              _ERROR_BUSSINES_CODE);              
            }
            pCenmanEmOtTareasDetete.delete(conn);
          }
        }
        
        
        // Runs only after the deletions, so the updates apply to tasks that still exist. New
        // entries are told apart by a null task id.
        for(int intCount=0;intCount<pCenmanEmOtTareasArray.length;intCount++)
        {
          if(pCenmanEmOtTareasArray[intCount].isNullIdTarea())
          {
            pCenmanEmOtTareasArray[intCount].newId(conn);
            pCenmanEmOtTareasArray[intCount].insert(conn);
          }
          else
          {
            pCenmanEmOtTareasArray[intCount].update(conn);
          }
        }
      }
      else
      {
        // No stored tasks: every entry gets a fresh id and is inserted, even one that arrived with
        // an id set.
        for(int intCount=0;intCount<pCenmanEmOtTareasArray.length;intCount++)
          {
            pCenmanEmOtTareasArray[intCount].newId(conn);
            pCenmanEmOtTareasArray[intCount].insert(conn);
          }
      }
    }
    
    else
    {
      
      // Clearing all tasks goes through the same part check, so one referenced task aborts the
      // clear partway, after the tasks before it were deleted.
      Vector vecTaskDelete = CenmanEmOtTareas.search(conn,"id_ot="+loIdOt,"");
      
      if(vecTaskDelete!=null && !vecTaskDelete.isEmpty())
      {
        for(int intCount=0;intCount<vecTaskDelete.size();intCount++)
        {
              pCenmanEmOtTareasDetete =(CenmanEmOtTareas)
                                        vecTaskDelete.elementAt(intCount);
              
              vecPartTask = CenmanEmParteTareas.search(conn,"id_tarea="+pCenmanEmOtTareasDetete.getIdTarea(),"");
              if(vecPartTask!=null && !vecPartTask.isEmpty())
              {
                throw new BusinessRuleException(resourceBundle.getString("ErrorTaskPartExist"),
                                                _ERROR_BUSSINES_CODE);              
              }
              
              pCenmanEmOtTareasDetete.delete(conn);
        }
      }
    }
  }
  
  /**
   * Inserts the prepared history row according to the general parameter for change logging. Under
   * the any-change value it always inserts. Under the state-change value it inserts only when
   * strInitialStateCod differs from the row's state. Under the state-and-closed value it also
   * inserts when the initial state is the closed state. Any other parameter value inserts nothing.
   * Example: initial and new state both closed gives an insert only under the any-change or the
   * state-and-closed value.
   */
  public static void logChangeState(CenmanEmOtEstados pCenmanEmOtEstados,
                                    String strInitialStateCod,
                                    Connection conn,ResourceBundle resourceBundle)
  throws
  SQLException,
  BusinessRuleException
  {

    String strParameterValue = CenManMethodShared.readGeneralParameter(CenManShared.getManChangeLogInOt(),
                                                                       conn,
                                                                       resourceBundle);
    String strStateCod = pCenmanEmOtEstados.getCodEstado();

    if(strParameterValue.equals(CenManShared.getResponsableAnyChangeValue()))
    {
      pCenmanEmOtEstados.insert(conn);
    }
    if(strParameterValue.equals(CenManShared.getResponsableStateChangeValue()))
    {
      if(!(strInitialStateCod.equals(strStateCod)))
      {
        pCenmanEmOtEstados.insert(conn);
      }
    }
    if(strParameterValue.equals(CenManShared.getResponsableStateAndClosedOtChangeValue()))
    {
      if( (strInitialStateCod.equals(CenManShared.getManOtEstadoCerr())) ||
                                                 (!(strInitialStateCod.equals(strStateCod) ) ) )
      {
        pCenmanEmOtEstados.insert(conn);
      }
    }
  }
  
  
  /**
   * Validates and saves a state change of a work order, then records it in the history.
   * pCenmanEmOrdenTrabajoOriginal supplies only the starting state; every other value comes from
   * the modified object, which is the one written. The checks run in a fixed order and stop at the
   * first failure: a forbidden starting state, then an empty executing service, operating
   * condition, description or priority, then no target. Only after that are revisions checked, the
   * purchase order's start adjusted and the order updated.
   */
  public static void changeStatusOT(CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajoOriginal,
                                    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajoModified,
                                    Connection conn,Request request,ResourceBundle resourceBundle)
  throws
  BusinessRuleException,
  SQLException,
  InvalidRequest,
  GcgcCorruptedRegisterException,
  GcqsQuerySystemException
  {
    String strInitialState = pCenmanEmOrdenTrabajoOriginal.getCodEstado();
    String strFinalState = pCenmanEmOrdenTrabajoModified.getCodEstado();
    String strCodServicioEjec = pCenmanEmOrdenTrabajoModified.getCodServEjec();
    String strCodCondOp = pCenmanEmOrdenTrabajoModified.getCodCondicOp();
    String strDesTrabajo = pCenmanEmOrdenTrabajoModified.getDesTrabajo();
    String strCodPrioridad = pCenmanEmOrdenTrabajoModified.getCodPrioridad();
    Date dateFecRealInicioTs = pCenmanEmOrdenTrabajoModified.getFecRealInicioTs();
    Date dateFecRealFinalTs = pCenmanEmOrdenTrabajoModified.getFecRealFinalTs();
    Date dateFecPrevInicioTs = pCenmanEmOrdenTrabajoModified.getFecPrevInicioTs();
    Date dateFecPrevFinalTs = pCenmanEmOrdenTrabajoModified.getFecPrevFinalTs();
    
    // When this installation parameter is on, an order in the completed state may still be changed
    // so its dates can be edited. The executing, closed and cancelled starting states are refused
    // either way.
    boolean booChangeWoDates = 
        CenManEmWorkOrderPartDeleteService.checkInstalationParamChageWoDates(conn, resourceBundle);
    
    if(strInitialState.equals(CenManShared.getManOtEstadoEjec()) ||
       (strInitialState.equals(CenManShared.getManOtEstadoReali()) && !booChangeWoDates) ||
        strInitialState.equals(CenManShared.getManOtEstadoCerr()) ||
        strInitialState.equals(CenManShared.getManOtEstadoCanc()))
    {
      throw new BusinessRuleException(resourceBundle.getString("ErrorOTInitialStateIncorrect"),
                                      _ERROR_BUSSINES_CODE);
    }
    else if(strCodServicioEjec==null || strCodServicioEjec.equals(""))
    {
      throw new BusinessRuleException(resourceBundle.getString("ErrorOTFaltaServicioEjecutor"),
                                      _ERROR_BUSSINES_CODE);
    }
    else if(strCodCondOp==null || strCodCondOp.equals(""))
    {
      throw new BusinessRuleException(resourceBundle.getString("ErrorOTFaltaCondicionOperacion"),
                                      _ERROR_BUSSINES_CODE);
    }
    else if(strDesTrabajo==null || strDesTrabajo.equals(""))
    {
      throw new BusinessRuleException(resourceBundle.getString("ErrorOTFaltaDescripcion"),
                                      _ERROR_BUSSINES_CODE);
    }
    else if(strCodPrioridad==null || strCodPrioridad.equals(""))
    {
      throw new BusinessRuleException(resourceBundle.getString("ErrorOTFaltaPrioridad"),
                                      _ERROR_BUSSINES_CODE);
    }
    else if(pCenmanEmOrdenTrabajoModified.isNullIdAgrupacion() &&
           pCenmanEmOrdenTrabajoModified.isNullIdSecuencialElementos() &&
           pCenmanEmOrdenTrabajoModified.isNullIdSecuencialInventario())
    {
      throw new BusinessRuleException(resourceBundle.getString("ErrorOrdTrabFisFunIdAgrup"),
                                                               _ERROR_BUSSINES_CODE);
    }
    else
    {
      
      // Null-flagged ids become null Longs so compruebaRevisiones skips the revision and hierarchy
      // checks it cannot apply.
      Long loIdRevision = null;
      Long loIdPadreRev = null;
      
      if(pCenmanEmOrdenTrabajoModified.isNullIdRevision())
        loIdRevision = null;
      else
        loIdRevision = new Long(pCenmanEmOrdenTrabajoModified.getIdRevision());
      
      if(pCenmanEmOrdenTrabajoModified.isNullIdPadreRev())
        loIdPadreRev = null;
      else
        loIdPadreRev = new Long(pCenmanEmOrdenTrabajoModified.getIdPadreRev());
      
      // Runs before the order is written, so a date or service conflict with the revision leaves
      // the order row unchanged. Hierarchy updates made before such a conflict do reach the
      // connection.
      compruebaRevisiones(loIdRevision,loIdPadreRev,strCodServicioEjec,strInitialState,
                          strFinalState, dateFecPrevInicioTs,dateFecPrevFinalTs,dateFecRealInicioTs,
                          dateFecRealFinalTs, request,resourceBundle,conn);
      
      // Adjusts the linked purchase order from the modified values, which are not yet stored.
      updateOrders(pCenmanEmOrdenTrabajoModified, conn);
      
      pCenmanEmOrdenTrabajoModified.update(conn);
      
      String strDateFormatted = "";
      
      // The timestamp is taken to the second and matched against FEC_ESTADO_TS, so two writes of
      // the same state within the same second produce one history row. The row inserted below
      // takes a fresh timestamp rather than this string.
      SimpleDateFormat  formatter = new SimpleDateFormat(_DATE_FORMAT_DATE); 
      strDateFormatted = formatter.format(new Timestamp(new Date().getTime()));
      
      // quoteLiteral doubles any single quote in the state code so the value stays inside the
      // quoted SQL literal.
      String strCond = "ID_OT = " +pCenmanEmOrdenTrabajoModified.getIdOt() + " AND COD_ESTADO = '" + 
      quoteLiteral(pCenmanEmOrdenTrabajoModified.getCodEstado()) + "' " +
         " AND FEC_ESTADO_TS = to_date ('"+ strDateFormatted + "','DD/MM/YYYY HH24:MI:SS')"; 
      List lstOtEstados = CenmanEmOtEstados.search(conn, strCond, null); 
      
      if (lstOtEstados.size() == 0)
      {
        // Audit fields take the requesting user's id as both update user and responsible. The
        // reason code is copied from the order, so a wait reason travels into the history.
        CenmanEmOtEstados pCenmanEmOtEstados = new CenmanEmOtEstados();
        
        pCenmanEmOtEstados.newId(conn);
        pCenmanEmOtEstados.setCreateDate(new java.sql.  Date(System.currentTimeMillis()));
        pCenmanEmOtEstados.setUpdateDate(new java.sql.  Date(System.currentTimeMillis()));
        pCenmanEmOtEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
        
        pCenmanEmOtEstados.setUpdateProgram(new CenManEmWorkOrderHelper().getClass().getName()); 
        
        pCenmanEmOtEstados.setIdOt(pCenmanEmOrdenTrabajoModified.getIdOt());
        pCenmanEmOtEstados.setCodResponsable(String.valueOf(request.getUser().getId()));
        pCenmanEmOtEstados.setCodEstado(pCenmanEmOrdenTrabajoModified.getCodEstado());
        pCenmanEmOtEstados.setCodMotivo(pCenmanEmOrdenTrabajoModified.getCodMotivo());
        pCenmanEmOtEstados.setFecEstadoTs(new Timestamp(new Date().getTime()));
        
        // strInitialState is the state before the change, which the state-change logging modes
        // compare with the new one.
        logChangeState(pCenmanEmOtEstados,strInitialState,conn,resourceBundle); 
      } 
    }
  }
  
  /**
   * Forces the order into strState without the validations of changeStatusOT. It stamps the
   * caller's optimistic lock value and the audit fields before the update, then writes the history
   * row with the same per-second duplicate check. verifyReadTable runs first, before any field
   * changes. The starting state is captured before setCodEstado so that logChangeState compares
   * the old state with the new one.
   */
  public static void changeStatusOtBack(CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo,long loOptimistLock,
                                        String strState,Connection conn,Request request,
                                        ResourceBundle resourceBundle)
  throws
  BusinessRuleException,
  SQLException,
  InvalidRequest,
  GcgcCorruptedRegisterException
  {
    CenManVerifications.verifyReadTable(pCenmanEmOrdenTrabajo,resourceBundle);
    
    String strInitialState = pCenmanEmOrdenTrabajo.getCodEstado();
    
    pCenmanEmOrdenTrabajo.setCodEstado(strState);
    // The update runs with the lock value the caller holds, not with the one on the object as
    // read.
    pCenmanEmOrdenTrabajo.setOptimistLock(loOptimistLock);
    pCenmanEmOrdenTrabajo.setUpdateDate(new java.sql.Date(System.currentTimeMillis()));
    pCenmanEmOrdenTrabajo.setUpdateUser(String.valueOf(request.getUser().getId()));
    pCenmanEmOrdenTrabajo.setUpdateProgram(new CenManEmWorkOrderHelper().getClass().getName());
    
    pCenmanEmOrdenTrabajo.update(conn);
    
    
    String strDateFormatted = "";
    
    SimpleDateFormat  formatter = new SimpleDateFormat(_DATE_FORMAT_DATE); 
    strDateFormatted = formatter.format(new Timestamp(new Date().getTime()));
    
    String strCond = "ID_OT = " +pCenmanEmOrdenTrabajo.getIdOt() + " AND COD_ESTADO = '" + 
    quoteLiteral(pCenmanEmOrdenTrabajo.getCodEstado()) + "' " +
       " AND FEC_ESTADO_TS = to_date ('"+ strDateFormatted + "','DD/MM/YYYY HH24:MI:SS')"; 
    List lstOtEstados = CenmanEmOtEstados.search(conn, strCond, null); 
    
    if (lstOtEstados.size() == 0)
    {
      CenmanEmOtEstados pCenmanEmOtEstados = new CenmanEmOtEstados();
      
      pCenmanEmOtEstados.newId(conn);
      pCenmanEmOtEstados.setCreateDate(new java.sql.  Date(System.currentTimeMillis()));
      pCenmanEmOtEstados.setUpdateDate(new java.sql.  Date(System.currentTimeMillis()));
      pCenmanEmOtEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
      pCenmanEmOtEstados.setUpdateProgram(new CenManEmWorkOrderHelper().getClass().getName()); 
      pCenmanEmOtEstados.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
      pCenmanEmOtEstados.setCodResponsable(String.valueOf(request.getUser().getId()));
      pCenmanEmOtEstados.setCodEstado(pCenmanEmOrdenTrabajo.getCodEstado());
      pCenmanEmOtEstados.setFecEstadoTs(new Timestamp(new Date().getTime()));
      pCenmanEmOtEstados.setCodMotivo(pCenmanEmOrdenTrabajo.getCodMotivo());
      logChangeState(pCenmanEmOtEstados,strInitialState,conn,resourceBundle); 
    } 
  }
  
  /**
   * Pulls the linked purchase order's real start back when the work order started earlier. Nothing
   * changes when the order has no purchase order or no real start. Example: purchase order start
   * on day 5 and order real start on day 3 gives day 3; an order start on day 7 leaves day 5. A
   * purchase order with no start takes the order's start.
   */
  public static void updateOrders(CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo, Connection conn) throws SQLException, GcgcCorruptedRegisterException{
    if (!pCenmanEmOrdenTrabajo.isNullIdPedido()){
      CenmanPedido pCenmanPedido = CenmanPedido.read(conn, pCenmanEmOrdenTrabajo.getIdPedido());
      if (!pCenmanEmOrdenTrabajo.isNullFecRealInicioTs() && ((pCenmanPedido.isNullFecRealInicio()) || (pCenmanEmOrdenTrabajo.getFecRealInicioTs().compareTo(new Timestamp(pCenmanPedido.getFecRealInicio().getTime())) < 0))){
        pCenmanPedido.setFecRealInicio(new java.sql.Date(pCenmanEmOrdenTrabajo.getFecRealInicioTs().getTime()));
        pCenmanPedido.update(conn);
      }
    }
  }
  
  /**
   * Checks a work order against its revision and moves the revision hierarchy forward. With
   * loIdRevision set, the order's planned dates must fall inside the revision's planned window. An
   * order leaving the requested or planned states may not belong to a revision in the
   * getManRevisionStatePrevista state. With loIdPadreRev also set, the executing services must
   * agree, and checkRevisionDates spreads the order's dates up the hierarchy. Without loIdRevision
   * only the hierarchy query runs, and nothing is checked or written.
   */
  public static void compruebaRevisiones(Long loIdRevision,Long loIdPadreRev,String strCodServicioEjec,
                                         String strCodEstadoInicial, String strCodEstadoFinal, Date dateFecPrevInicioTs,
                                         Date dateFecPrevFinalTs,Date dateFecRealInicioTs, Date dateFecRealFinalTs,
                                         Request request,ResourceBundle resourceBundle,Connection conn)
  throws
  BusinessRuleException,
  SQLException,
  InvalidRequest,
  GcqsQuerySystemException,
  GcgcCorruptedRegisterException
  {
    Vector vecQS = null;
    Vector vecElementos = null;
    CenmanRpRevision pCenmanRpRevision = null;
    CenmanRpElementos pCenmanRpElementos = null;
    
    Log.getInstance().trace("Mira");
    
    if(loIdPadreRev!=null)
    {
      // The hierarchical elements query takes the parent element id as its single argument. Each
      // returned row is read below as element id, start date and end date.
      Object[][] obQueryValue = new Object[1][1];
      obQueryValue[0][0] = loIdPadreRev; 
      vecQS = CenManVerifications.callQuerySystem(obQueryValue,
                                                  "CENMAN_RP_HierarchicalElements",
                                                  request,
                                                  resourceBundle,
                                                  conn);
      vecElementos = (Vector) vecQS.elementAt(0);
    }
    
    if(loIdRevision!=null)
    {
      pCenmanRpRevision = new CenmanRpRevision();
      
      pCenmanRpRevision = CenmanRpRevision.read(conn, loIdRevision.longValue());
      
      
      Date dateFecRevIni = pCenmanRpRevision.getFecPrevInicio();
      Date dateFecRevFin = pCenmanRpRevision.getFecPrevFinal();
      String strCodEstadoRev = pCenmanRpRevision.getCodEstado();
      
      
      if(dateFecPrevInicioTs!=null)
      {
        // Truncated to midnight before the comparison, so an order planned to start later on the
        // revision's first day still passes. Example: revision start day 10 00:00 and order start
        // day 10 08:30 gives day 10 00:00, which is not before, so it is accepted. Milliseconds
        // are not cleared, only hours, minutes and seconds.
        Calendar calAux = null; 
        calAux = Calendar.getInstance();
        calAux.setTime(dateFecPrevInicioTs);
        calAux.set(Calendar.HOUR_OF_DAY, 0);
        calAux.set(Calendar.MINUTE, 0);
        calAux.set(Calendar.SECOND, 0);
        
        Date datAux = null;
        
        datAux = calAux.getTime(); 
        
        if(dateFecRevIni!=null && (datAux.compareTo(dateFecRevIni)<0))
        {
          throw new BusinessRuleException(resourceBundle.getString("ErrorOrdTrabFecPreRevI"),
                                          _ERROR_BUSSINES_CODE);              
        }        
      }
      
      
      if(dateFecPrevFinalTs!=null)
      {
        // The end is truncated too, so any time on the revision's last day passes but the next day
        // fails. Example: revision end day 20 00:00 and order end day 20 18:00 is accepted; day 21
        // raises ErrorOrdTrabFecPreRevF.
        Calendar calAux = null; 
        calAux = Calendar.getInstance();
        calAux.setTime(dateFecPrevFinalTs);
        calAux.set(Calendar.HOUR_OF_DAY, 0);
        calAux.set(Calendar.MINUTE, 0);
        calAux.set(Calendar.SECOND, 0);
        
        Date datAux = null;
        
        datAux = calAux.getTime(); 
        
        if(dateFecRevFin!=null && (datAux.compareTo(dateFecRevFin)>0))
        {
          throw new BusinessRuleException(resourceBundle.getString("ErrorOrdTrabFecPreRevF"),
                                          _ERROR_BUSSINES_CODE);              
        }
      }
      
      // True only when the order leaves the requested/planned pair for another state. Moving
      // between requested and planned, or keeping the same state, skips this block.
      if( (strCodEstadoInicial.equals(CenManShared.getManOtEstadoSolic()) ||
           strCodEstadoInicial.equals(CenManShared.getManOtEstadoPlanif())) &&
          ( !(strCodEstadoFinal.equals(CenManShared.getManOtEstadoSolic()) || 
          strCodEstadoFinal.equals(CenManShared.getManOtEstadoPlanif())) ) )
      {

        if(strCodEstadoRev.equals(CenManShared.getManRevisionStatePrevista()))
        {
          throw new BusinessRuleException(resourceBundle.getString("ErrorOTRevisonPrevista"),
              _ERROR_BUSSINES_CODE);
        }
        
        if(loIdPadreRev!=null)
        {
          // Walks from the last row toward the first. It promotes each element in the EstructPrev
          // state to the EstructEjec state and stops at the first element in any other state.
          // Example: rows 0 to 2 with states prev, exec, prev promotes row 2; row 1 stops the
          // walk, and row 0 is left untouched.
          for(int i=(vecElementos.size()-1);i>=0;i--)
          {
            Object[] objRow = (Object[]) vecElementos.elementAt(i);
            Long loIdEle = new Long(((BigDecimal) objRow[0]).longValue());
            pCenmanRpElementos = CenmanRpElementos.read(conn,
                                                        loIdEle.longValue());
            String strCodEstadoEstadoPadre = pCenmanRpElementos.getCodEstado();
            if(strCodEstadoEstadoPadre.equals(CenManShared.getManRevisionStateEstructPrev()))
            {
              pCenmanRpElementos.setCodEstado(CenManShared.getManRevisionStateEstructEjec());
              pCenmanRpElementos.update(conn);
            }
            else
            {
              break;
            }
          }
        }
      }
      
      if(loIdPadreRev!=null)
      {
        // A blank or missing executing service on the parent element accepts any service.
        // Otherwise the order's service must equal it exactly; only the element's value is trimmed
        // for the blank test.
        pCenmanRpElementos = CenmanRpElementos.read(conn,loIdPadreRev.longValue());
        if(!pCenmanRpElementos.isNullCodServEjec() &&
           !pCenmanRpElementos.getCodServEjec().trim().equals("") &&
          !pCenmanRpElementos.getCodServEjec().equals(strCodServicioEjec))
        {
          throw new BusinessRuleException(resourceBundle.getString("ErrorServicioEjecDistinto"),
              _ERROR_BUSSINES_CODE);
        }
        
        
        // Spreading planned dates needs both ends. The real-date stage and the revision roll-up
        // still run when either planned date is missing.
        boolean booCheckPrevDates = true;
        
        if(dateFecPrevInicioTs==null || dateFecPrevFinalTs==null)
        {
          booCheckPrevDates = false;
        }
        
        Log.getInstance().trace("Llama al checkRevisionDates");
        
        // Passes the hierarchy already fetched above, so the core method works on the same rows as
        // the promotion loop. The user id goes into the revision history entry.
        checkRevisionDates(dateFecPrevInicioTs,dateFecPrevFinalTs,dateFecRealInicioTs,
                           dateFecRealFinalTs, booCheckPrevDates,true,true,
                           vecQS,conn,request.getUser().getId());
      }
    }
  }   
  
  /**
   * Stores new planned dates on work order loIdOT, where a null clears the column, and logs its
   * current state. It then reruns compruebaRevisiones with that state as both start and end, which
   * skips the state-transition block and only checks the window, the service and the dates.
   * Because the initial state passed to logChangeState equals the current one, the state-change
   * mode does not log here. Request, query-system and business failures are rewrapped as
   * CenBusinessRuleException.
   */
  public static void checkRevisionDates(long loIdOT,Date dateFecPrevInicioTs,Date dateFecPrevFinalTs,
                                        Request request, ResourceBundle resourceBundle,
                                        Connection conn)
  throws
  SQLException,
  GcgcCorruptedRegisterException,
  CenBusinessRuleException
  {
    
    try
    {
      CenmanEmOrdenTrabajo pOT = CenmanEmOrdenTrabajo.read(conn,loIdOT);
      
      if(dateFecPrevInicioTs==null) 
        pOT.setNullFecPrevInicioTs();
      else
        pOT.setFecPrevInicioTs(new Timestamp(dateFecPrevInicioTs.getTime()));
      
      if(dateFecPrevFinalTs==null) 
        pOT.setNullFecPrevFinalTs();
      else
      pOT.setFecPrevFinalTs(new Timestamp(dateFecPrevFinalTs.getTime()));
      
      pOT.update(conn);
      
      String strDateFormatted = "";
      
      SimpleDateFormat  formatter = new SimpleDateFormat(_DATE_FORMAT_DATE); 
      strDateFormatted = formatter.format(new Timestamp(new Date().getTime()));
      
      String strCond = "ID_OT = " +pOT.getIdOt() + " AND COD_ESTADO = '" + 
      quoteLiteral(pOT.getCodEstado()) + "' " +
         " AND FEC_ESTADO_TS = to_date ('"+ strDateFormatted + "','DD/MM/YYYY HH24:MI:SS')"; 
      List lstOtEstados = CenmanEmOtEstados.search(conn, strCond, null); 
      
      if (lstOtEstados.size() == 0)
      {
        CenmanEmOtEstados pCenmanEmOtEstados = new CenmanEmOtEstados();
        
        pCenmanEmOtEstados.newId(conn);
        pCenmanEmOtEstados.setCreateDate(new java.sql.  Date(System.currentTimeMillis()));
        pCenmanEmOtEstados.setUpdateDate(new java.sql.  Date(System.currentTimeMillis()));
        pCenmanEmOtEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
        pCenmanEmOtEstados.setUpdateProgram(new CenManEmWorkOrderHelper().getClass().getName()); 
        pCenmanEmOtEstados.setIdOt(pOT.getIdOt());
        pCenmanEmOtEstados.setCodResponsable(String.valueOf(request.getUser().getId()));
        pCenmanEmOtEstados.setCodEstado(pOT.getCodEstado());
        pCenmanEmOtEstados.setCodMotivo(pOT.getCodMotivo());
        pCenmanEmOtEstados.setFecEstadoTs(new Timestamp(System.currentTimeMillis()));
        logChangeState(pCenmanEmOtEstados,pOT.getCodEstado(),conn,resourceBundle); 
      } 
      compruebaRevisiones(new Long(pOT.getIdRevision()),
                          new Long(pOT.getIdPadreRev()),
                          pOT.getCodServEjec(),
                          pOT.getCodEstado(), 
                          pOT.getCodEstado(), 
                          dateFecPrevInicioTs,
                          dateFecPrevFinalTs,
                          pOT.getFecRealInicioTs(),
                          pOT.getFecRealFinalTs(),
                          request,
                          resourceBundle, conn);
    }
    catch(InvalidRequest e)
    {
      throw Exception_helper.convertToCenBusinessRuleException(e,
                                                             _ERROR_BUSSINES_CODE,_ERROR_METHOD,
                                                             _ERROR_METHOD);
    }
    catch(GcqsQuerySystemException e)
    {
      throw Exception_helper.convertToCenBusinessRuleException(e,
                                                               _ERROR_BUSSINES_CODE,_ERROR_METHOD,
                                                             _ERROR_METHOD);
    }
    catch(BusinessRuleException e)
    {
      throw Exception_helper.convertToCenBusinessRuleException(e,
                                                               _ERROR_BUSSINES_CODE,_ERROR_METHOD,
                                                               _ERROR_METHOD);
    }
  }  
  
  /**
   * Convenience form that runs all three stages: spreading planned dates, rewriting real dates and
   * rolling up to the revision.
   */
  public static void checkRevisionDates(Long loIdRevisionElement,Date dateFecPrevInicioTs,Date dateFecPrevFinalTs,
                                        Date dateFecRealInicioTs,Date dateFecRealFinalTs,
                                        Request request, ResourceBundle resourceBundle,
                                        Connection conn)
  throws
  SQLException,
  GcgcCorruptedRegisterException,
  CenBusinessRuleException
  {
      checkRevisionDates(loIdRevisionElement,dateFecPrevInicioTs,dateFecPrevFinalTs,
                         dateFecRealInicioTs,dateFecRealFinalTs,true,true,true,
                         request,resourceBundle, conn);
  }   
  /**
   * Fetches the hierarchy above loIdRevisionElement and hands it to the core method with the
   * caller's stage flags. When loIdRevisionElement is null, no query is made and a null hierarchy
   * is passed on. Request, query-system and SQL failures come back as CenBusinessRuleException
   * with the generic method error key.
   */
  public static void checkRevisionDates(Long loIdRevisionElement,Date dateFecPrevInicioTs,Date dateFecPrevFinalTs,
                                  Date dateFecRealInicioTs,Date dateFecRealFinalTs,boolean booCheckPrevDates,boolean booCheckRealDates,boolean booCheckRevisionLevel,
                                  Request request, ResourceBundle resourceBundle,
                                  Connection conn)
  throws
  SQLException,
  GcgcCorruptedRegisterException,
  CenBusinessRuleException
  {
    Vector vecQS = null;
    
    try
    {
    
      
      if(loIdRevisionElement!=null)
      {
      
        Object[][] obQueryValue = new Object[1][1];
        obQueryValue[0][0] = loIdRevisionElement; 
        vecQS = CenManVerifications.callQuerySystem(obQueryValue,
                                                    "CENMAN_RP_HierarchicalElements",
                                                    request,
                                                    resourceBundle,
                                                    conn);
      }
      checkRevisionDates(dateFecPrevInicioTs, dateFecPrevFinalTs, dateFecRealInicioTs, 
                        dateFecRealFinalTs, booCheckPrevDates, booCheckRealDates, 
                        booCheckRevisionLevel, vecQS, conn, request.getUser().getId());
    }
    catch(InvalidRequest e)
    {
      throw Exception_helper.convertToCenBusinessRuleException(e,
                                                               _ERROR_BUSSINES_CODE,_ERROR_METHOD,
                                                               _ERROR_METHOD);
    }
    catch(GcqsQuerySystemException e)
    {
      throw Exception_helper.convertToCenBusinessRuleException(e,
                                                               _ERROR_BUSSINES_CODE,_ERROR_METHOD,
                                                               _ERROR_METHOD);
    }
    catch(SQLException e)
    {
      throw Exception_helper.convertToCenBusinessRuleException(e,
                                                               _ERROR_BUSSINES_CODE,_ERROR_METHOD,
                                                               _ERROR_METHOD);
    }
  }  

  /**
   * Core roll-up over the rows of vecQS.elementAt(0). The code treats the last row as the element
   * the orders hang from, since its id is the id_padre_rev used to find orders, and earlier rows
   * as its ancestors. The revision to update is the one of the element in row 0. Stage one widens
   * planned dates, stage two rewrites real dates and states bottom-up, and stage three sets the
   * revision's real dates from its top-level elements.
   */
  public static void checkRevisionDates(Date dateFecPrevInicioTs, Date dateFecPrevFinalTs,
                                  Date dateFecRealInicioTs, Date dateFecRealFinalTs,
                                  boolean booChekPrevDates, boolean booCheckRealDates, 
                                  boolean booCheckRevisionLevel, Vector vecQS, Connection conn,
                                  long loUserId) 
  throws SQLException,
         GcgcCorruptedRegisterException,
         CenBusinessRuleException {
      Vector vecElementos = null;
      CenmanRpElementos pCenmanRpElementosPadre = null;
      // Stays 0 when the hierarchy is empty, in which case stage three reads revision 0.
      long idRevisionCalculo = 0;
      
      vecElementos = (Vector) vecQS.elementAt(0);
      
      Object[] objRow = null;
      if(vecElementos!=null && !vecElementos.isEmpty())
      {
        objRow = new Object[3];
        objRow = (Object[]) vecElementos.elementAt(0);
        Long loIdElementoRevision = new Long(((BigDecimal) objRow[0]).longValue());
        CenmanRpElementos pElemento = CenmanRpElementos.read(conn, loIdElementoRevision.longValue());
        idRevisionCalculo = pElemento.getIdRevision();
      }
      
      // Only widens: an element's planned start moves earlier and its planned end later, never the
      // reverse. Example: element window day 5 to day 9 and order day 4 to day 8 extends the start
      // to day 4 and keeps the end. Both order planned dates must be non-null, which
      // compruebaRevisiones ensures through the flag.
      if(booChekPrevDates) {
          for(int i=(vecElementos.size()-1);i>=0;i--) {             
              objRow = new Object[3];
              objRow = (Object[]) vecElementos.elementAt(i);
              Long loIdElementoRevision = new Long(((BigDecimal) objRow[0]).longValue());
              Date dateFecInicioElemnt = (Date) objRow[1];
              Date dateFecFinalElemnt = (Date) objRow[2];
              pCenmanRpElementosPadre = CenmanRpElementos.read(conn,loIdElementoRevision.longValue());
              
              if(dateFecPrevInicioTs.compareTo(dateFecInicioElemnt)<0) {
                  pCenmanRpElementosPadre.setFecPrevInicioExtended(new java.sql.Date(dateFecPrevInicioTs.getTime()));
              }
              if(dateFecPrevFinalTs.compareTo(dateFecFinalElemnt)>0) {
                  pCenmanRpElementosPadre.setFecPrevFinalExtended(new java.sql.Date(dateFecPrevFinalTs.getTime()));
              }
              pCenmanRpElementosPadre.update(conn);
          }
      }
      
      
      if(booCheckRealDates) {
              // The order-level start and end are replaced by the earliest start and the latest
              // end among all orders under the bottom element, so sibling orders count as well as
              // this one.
              dateFecRealInicioTs = updateIfNeedsRealInitialDate(dateFecRealInicioTs,vecElementos,conn);
              Log.getInstance().info("Fecha Real Ini obtenida Ot:"+dateFecRealInicioTs);
                  dateFecRealFinalTs = updateIfNeedsRealFinalDate(dateFecRealFinalTs,vecElementos,conn);
              Log.getInstance().info("Fecha Real Final obtenida Ot:"+dateFecRealFinalTs);
          
          for(int i=(vecElementos.size()-1);i>=0;i--) { 
              String strCond = null;
              objRow = new Object[3];
              objRow = (Object[]) vecElementos.elementAt(i);
              Long loIdElementoRevision = new Long(((BigDecimal) objRow[0]).longValue());
              pCenmanRpElementosPadre = CenmanRpElementos.read(conn,loIdElementoRevision.longValue());
              Log.getInstance().info("Elemento Padre:"+pCenmanRpElementosPadre.getIdElemento());
              
              if (dateFecRealInicioTs!=null) {                  
                  // Only the bottom element takes the order-level start directly. Every ancestor
                  // takes the earliest real start among its children, or null when none of them
                  // has one or it has no children.
                  if(i==(vecElementos.size()-1)) {
                          Log.getInstance().info("7:"+dateFecRealInicioTs);
                          pCenmanRpElementosPadre.setFecRealInicioExtended(new java.sql.Date(dateFecRealInicioTs.getTime()));
                      
                  } else {
                      // vecHijos is read back from the database, and each element is updated
                      // before its parent is handled, so a child handled earlier in this loop
                      // already shows its new dates.
                      strCond = "id_padre_rev="+pCenmanRpElementosPadre.getIdElemento();
                      Vector vecHijos = CenmanRpElementos.search(conn,strCond,"");
                      if(vecHijos!=null && !vecHijos.isEmpty()) {
                          
                          Vector vecResult = sameLevelElementLimitDates(vecHijos);
                          Boolean booNullInitialSon = (Boolean) vecResult.elementAt(4);                 
                          Date dateMinFecIniRealSon = (Date) vecResult.elementAt(0);
                          
                          if(booNullInitialSon) {
                              pCenmanRpElementosPadre.setNullFecRealInicio();
                          } else {
                              Log.getInstance().info("8:"+dateMinFecIniRealSon);
                              pCenmanRpElementosPadre.setFecRealInicioExtended(new java.sql.Date(dateMinFecIniRealSon.getTime()));
                          }                         
                      } else {
                          pCenmanRpElementosPadre.setNullFecRealInicio();
                      }
                  }
              } else {
                 
                  // With no order start at all, even the bottom element derives its start from its
                  // child elements rather than from orders.
                  strCond = "id_padre_rev="+pCenmanRpElementosPadre.getIdElemento();
                  Vector vecHijos = CenmanRpElementos.search(conn,strCond,"");
                  if(vecHijos!=null && !vecHijos.isEmpty()) {
                      Vector vecResult = sameLevelElementLimitDates(vecHijos);
                      Boolean booNullInitialSon = (Boolean) vecResult.elementAt(4);                 
                      Date dateMinFecIniRealSon = (Date) vecResult.elementAt(0);
                      
                      if(booNullInitialSon) {
                          pCenmanRpElementosPadre.setNullFecRealInicio();
                      } else {
                          Log.getInstance().info("9:"+dateMinFecIniRealSon);
                          pCenmanRpElementosPadre.setFecRealInicioExtended(new java.sql.Date(dateMinFecIniRealSon.getTime()));
                      }                         
                  } else {
                      pCenmanRpElementosPadre.setNullFecRealInicio();
                  }
              }
              
              // A missing order end clears the element's end and, when the order has a start,
              // marks the element as executing. An element can therefore lose an end it had
              // before.
              if(dateFecRealFinalTs==null) {
                  pCenmanRpElementosPadre.setNullFecRealFinal(); 
                  if (dateFecRealInicioTs!=null) {
                      pCenmanRpElementosPadre.setCodEstado(CenManShared.getManRevisionStateEjec());
                  }
              } else {
                  strCond = "id_padre_rev="+pCenmanRpElementosPadre.getIdElemento();
                  Vector vecHijos = CenmanRpElementos.search(conn,strCond,"");
                  // Any child without an end keeps the element open: its end is cleared and, if it
                  // has a start, its state is set to executing. Otherwise it gets the latest child
                  // end. Example: children ending day 6 and day 8 give day 8; children ending day
                  // 6 and open give null.
                  if(vecHijos!=null && !vecHijos.isEmpty()) {
                      
                      Vector vecResult =        sameLevelElementLimitDates(vecHijos);
                      Boolean booNullFinalSon = (Boolean) vecResult.elementAt(5);
                      Date dateMaxFecFinRealSon = (Date) vecResult.elementAt(3);
                      
                      if(booNullFinalSon) {
                          pCenmanRpElementosPadre.setNullFecRealFinal();
                          if (!pCenmanRpElementosPadre.isNullFecRealInicio()) {
                              pCenmanRpElementosPadre.setCodEstado(CenManShared.getManRevisionStateEjec());
                          }
                      } else {
                          Log.getInstance().info("10:"+dateMaxFecFinRealSon);
                          pCenmanRpElementosPadre.setFecRealFinalExtended(new java.sql.Date(dateMaxFecFinRealSon.getTime()));
                      }                         
                  } else {
                      // No child elements: the element takes the order-level end directly.
                      Log.getInstance().info("11:"+dateFecRealFinalTs);
                      pCenmanRpElementosPadre.setFecRealFinalExtended(new java.sql.Date(dateFecRealFinalTs.getTime()));
                  }
              }
              
              Log.getInstance().trace("Mira");
              
              pCenmanRpElementosPadre.update(conn);
          }
      }
      
      
      Log.getInstance().info("booCheckRevisionLevel:"+booCheckRevisionLevel);
      
      // Top-level elements are those of the revision with no parent. Their combined dates become
      // the revision's real dates.
      if(booCheckRevisionLevel) {
          CenmanRpRevision pRevision = CenmanRpRevision.read(conn, idRevisionCalculo);
          
          String strCond = "id_revision="+idRevisionCalculo+" and id_padre_rev is null";
          Vector vecHijos = CenmanRpElementos.search(conn,strCond,"");
          
          Log.getInstance().info("booCheckRealDates:"+booCheckRealDates);
          
          if(booCheckRealDates) {
              
              Vector vecResult = sameLevelElementLimitDates(vecHijos);
              Boolean booNullInitialSon = (Boolean) vecResult.elementAt(4);                 
              Date dateMinFecIniRealSon = (Date) vecResult.elementAt(0);
              Boolean booNullFinalSon = (Boolean) vecResult.elementAt(5);
              Date dateMaxFecFinRealSon = (Date) vecResult.elementAt(3);
              
              Log.getInstance().info("Fecha Real Inicio:"+dateMinFecIniRealSon);
              Log.getInstance().info("Fecha Real Fin:"+dateMaxFecFinRealSon);
              
              if(booNullInitialSon) {
                  pRevision.setNullFecRealInicio();
              } else {
                  pRevision.setFecRealInicioExtended(new java.sql.Date(dateMinFecIniRealSon.getTime()));
              }
              
              if(booNullFinalSon) {
                  pRevision.setNullFecRealFinal();
                  // A revision with a start and an open end moves to the in-execution state. The
                  // history entry is saved before the revision update, so
                  // saveRevisionHistoricState still sees the stored state and writes history only
                  // on the move into execution.
                  if(!booNullInitialSon) {
                      pRevision.setCodEstado(CenManShared.getRevStateInExecution());
                      
                      saveRevisionHistoricState(pRevision.getIdRevision(),
                              pRevision.getIdResponsable(),
                              pRevision.getCodEstado(),
                              new java.sql.Date(System.currentTimeMillis()),
                              loUserId,
                              (new CenManEmWorkOrderHelper().getClass().getName()),
                              conn);
                  }
              } else {
                  pRevision.setFecRealFinalExtended(new java.sql.Date(dateMaxFecFinRealSon.getTime()));
              }
                 pRevision.update(conn);
          }
      }
  }
  
  /**
   * Writes a revision history entry through CenManRPModifyDetailedRevision unless the revision as
   * stored is already in the in-execution state. It reads the stored row, not the caller's object,
   * so callers must call it before updating the revision; after an update to in-execution the
   * entry would be suppressed. strCodEstado is the state recorded, not the one compared.
   */
  public static void saveRevisionHistoricState(long loIdRevision, long loIdResponsable, String strCodEstado, java.sql.Date updateDate,
          long loUserId, String strUpdateProgram, Connection conn) throws SQLException, CenBusinessRuleException{
      CenmanRpRevision pRevisionTemp = new CenmanRpRevision();
      pRevisionTemp = CenmanRpRevision.read(conn, loIdRevision);
      String strOldCodState = pRevisionTemp.getCodEstado();
      CenManRPModifyDetailedRevision pCenManRPModifyDetailedRev = null;
      
      if (!strOldCodState.equals(CenManShared.getRevStateInExecution())){
          pCenManRPModifyDetailedRev = new CenManRPModifyDetailedRevision();
          pCenManRPModifyDetailedRev.saveHistoric(loIdRevision, loIdResponsable, strCodEstado, updateDate, loUserId, strUpdateProgram, conn);
      }
  }
  
  /**
   * Returns the earliest real start among the work orders whose id_padre_rev is the id in the last
   * hierarchy row, or null when dateFecRealInicioTs is null. The passed start is the result only
   * until the order at index 0 has a start; that start replaces it, and later orders can only
   * lower it. Example: passed day 5 with orders day 7 then day 3 gives day 3; orders with no start
   * then day 6 gives day 5.
   */
  private static Date updateIfNeedsRealInitialDate(Date dateFecRealInicioTs,Vector vecElementos,
                                                   Connection conn)
  throws
  SQLException
  {
    
    Date dateFecResult = null;
    
    if(dateFecRealInicioTs!=null)
        dateFecResult = new Date(dateFecRealInicioTs.getTime());
    
    Date dateFecOt = null; 
    CenmanEmOrdenTrabajo pOT = null;
    Object[] objRow = new Object[3];
    // Needs a non-empty hierarchy. The last row's id is concatenated as the parent element of the
    // orders.
    objRow = (Object[]) vecElementos.elementAt(vecElementos.size()-1);
    Vector vecOt = CenmanEmOrdenTrabajo.search(conn,"id_padre_rev="+objRow[0],"");
      if(vecOt!=null && !vecOt.isEmpty()) {
          
          for(int i=0;i<vecOt.size();i++) {
              pOT = (CenmanEmOrdenTrabajo) vecOt.elementAt(i);
              Log.getInstance().info("ID OT = "+pOT.getIdOt());
                  if(dateFecRealInicioTs!=null && !pOT.isNullFecRealInicioTs()) {
                      dateFecOt = new Date(pOT.getFecRealInicioTs().getTime()); 
                      if(i==0)
                          dateFecResult = new Date(dateFecOt.getTime());
                      Log.getInstance().info("FECHA OT = "+dateFecOt);
                      Log.getInstance().info("FECHA RESULT = "+dateFecResult);
                      
                      if(dateFecOt.compareTo(dateFecResult)<0) {
                          dateFecResult = new Date(dateFecOt.getTime());
                          Log.getInstance().info("FECHA DEVOLVER RESULT = "+dateFecResult);
                      }
                  }
          }
      }
      return dateFecResult;
  }

  /**
   * Mirror of the start method for ends: returns the latest real end among the orders under the
   * bottom element, or null when dateFecRealFinalTs is null. The order at index 0, if it has an
   * end, replaces the passed end, and later ones can only raise it. Example: passed day 9 with
   * orders day 8 then day 12 gives day 12; a single order ending day 8 gives day 8, below the
   * passed value.
   */
  private static Date updateIfNeedsRealFinalDate(Date dateFecRealFinalTs,Vector vecElementos,
                                                 Connection conn)
  throws
  SQLException
  {
    
    Date dateFecResult = null;
    
    if(dateFecRealFinalTs!=null)
    {
      dateFecResult = new Date(dateFecRealFinalTs.getTime());
    }
    
    Date dateFecOt = null; 
    CenmanEmOrdenTrabajo pOT = null;
    Object[] objRow = new Object[3];
    objRow = (Object[]) vecElementos.elementAt(vecElementos.size()-1);
    Vector vecOt = CenmanEmOrdenTrabajo.search(conn,
                                               "id_padre_rev="+objRow[0],
                                               "");
    if(vecOt!=null && !vecOt.isEmpty())
    {
      for(int i=0;i<vecOt.size();i++)
      {
        pOT = (CenmanEmOrdenTrabajo) vecOt.elementAt(i);
        
        if(dateFecRealFinalTs!=null && !pOT.isNullFecRealFinalTs())
        {
          dateFecOt = pOT.getFecRealFinalTs();
          
          if(i==0)
          {
            dateFecResult = new Date(dateFecOt.getTime());
          }
          
          if(dateFecOt.compareTo(dateFecResult)>0)
          {
            dateFecResult = new Date(dateFecOt.getTime());
          }
        }
      }
    }
    return dateFecResult;
  }
  
  /**
   * Summarises the real dates of sibling elements in a six-slot Vector: earliest start, latest
   * start, earliest end, latest end, a Boolean that is TRUE only when no sibling has a start, and
   * a Boolean that is TRUE when any sibling lacks an end. Callers read slots 0, 3, 4 and 5 by
   * index, so the order of the addElement calls must not change. Example: starts day 3, none, day
   * 1 and ends day 8, none, day 6 give day 1, day 3, day 6, day 8, FALSE, TRUE.
   */
  private static Vector sameLevelElementLimitDates(Vector vecElRevHermanos)
  {
    CenmanRpElementos elemento = null;
    Boolean booNullInitial = Boolean.TRUE;
    Boolean booNullFinal = Boolean.FALSE;
    Date dateMinFecIniReal = null;
    Date dateMaxFecIniReal = null;
    Date dateMinFecFinReal = null;
    Date dateMaxFecFinReal = null;
    
    
    // The first pass only seeds the min and max with some present value, so the comparisons in the
    // second pass never meet a null. The last sibling with a value wins the seed.
    for(int i=0;i<vecElRevHermanos.size();i++)
    {
      elemento = (CenmanRpElementos) vecElRevHermanos.elementAt(i);
      
      Log.getInstance().info("1.sameLevelElementLimitDates.idElemento = "+elemento.getIdElemento());
      
      if(!elemento.isNullFecRealInicio())
      {
        dateMinFecIniReal = new Date(elemento.getFecRealInicioTs().getTime());
        dateMaxFecIniReal = new Date(elemento.getFecRealInicioTs().getTime());
        
        Log.getInstance().info("1#sameLevelElementLimitDates.dateMinFecIniReal = "+dateMinFecIniReal);
        Log.getInstance().info("2#sameLevelElementLimitDates.dateMaxFecIniReal = "+dateMaxFecIniReal);
      }
      if(!elemento.isNullFecRealFinal())
      {
        dateMinFecFinReal = new Date(elemento.getFecRealFinalTs().getTime());
        dateMaxFecFinReal = new Date(elemento.getFecRealFinalTs().getTime());
        
        Log.getInstance().info("3#sameLevelElementLimitDates.dateMinFecFinReal = "+dateMinFecFinReal);
        Log.getInstance().info("4#sameLevelElementLimitDates.dateMaxFecIniReal = "+dateMaxFecFinReal);
        
      }
    }
    
    // The second pass narrows the seeds to the true earliest and latest values and sets the two
    // null flags. With no siblings all dates stay null, slot 4 stays TRUE and slot 5 stays FALSE.
    for(int i=0;i<vecElRevHermanos.size();i++)
    {
      elemento = (CenmanRpElementos) vecElRevHermanos.elementAt(i);
      
      Log.getInstance().info("2.sameLevelElementLimitDates.idElemento = "+elemento.getIdElemento());
      
      if(!elemento.isNullFecRealInicio())
      {
        booNullInitial = Boolean.FALSE;
        
        if(elemento.getFecRealInicio().compareTo(dateMinFecIniReal)<0)
        {
          dateMinFecIniReal = new Date(elemento.getFecRealInicioTs().getTime());
          Log.getInstance().info("5#sameLevelElementLimitDates.dateMinFecIniReal = "+dateMinFecIniReal);
          
        }
        if(elemento.getFecRealInicio().compareTo(dateMaxFecIniReal)>0)
        {
          dateMaxFecIniReal = new Date(elemento.getFecRealInicioTs().getTime());
          Log.getInstance().info("6#sameLevelElementLimitDates.dateMaxFecIniReal = "+dateMaxFecIniReal);
        }
      }
      if(!elemento.isNullFecRealFinal())
      {
        if(elemento.getFecRealFinal().compareTo(dateMinFecFinReal)<0)
        {
          dateMinFecFinReal = new Date(elemento.getFecRealFinalTs().getTime());
          Log.getInstance().info("7#sameLevelElementLimitDates.dateMinFecFinReal = "+dateMinFecFinReal);
        }
        if(elemento.getFecRealFinal().compareTo(dateMaxFecFinReal)>0)
        {
          dateMaxFecFinReal = new Date(elemento.getFecRealFinalTs().getTime());
          Log.getInstance().info("8#sameLevelElementLimitDates.dateMaxFecFinReal = "+dateMaxFecFinReal);
        }
      }
      else
      {
        booNullFinal = Boolean.TRUE;
      }
    }
    
    Vector vecDates = new Vector(6);
    
    vecDates.addElement(dateMinFecIniReal);
    vecDates.addElement(dateMaxFecIniReal);
    vecDates.addElement(dateMinFecFinReal);
    vecDates.addElement(dateMaxFecFinReal);
    vecDates.addElement(booNullInitial);
    vecDates.addElement(booNullFinal);
    
    return vecDates;
  }
  
  /**
   * Returns the company id that the CENMAN_EmObtainEmpresa query gives for an inventory item,
   * taken from the first column of the first row as a BigDecimal. The query must return a row: on
   * an empty result elementAt(0) throws ArrayIndexOutOfBoundsException, which is not among the
   * converted exceptions. Request, query-system and SQL failures become CenBusinessRuleException.
   */
  public static long ObtainEmpresa(long loIdSecuencialInventario,Connection conn,Request request,
                                   ResourceBundle resourceBundle)
  throws
  CenBusinessRuleException 
  { 
        
        Long loIdSecuencialEmpresa = null;
      
      try
      {
              Vector vecQS = null;
              Object[][] obQueryValue = new Object[1][1];
              obQueryValue[0][0] = new Long(loIdSecuencialInventario);
              
              vecQS = CenManVerifications.callQuerySystem(obQueryValue,
                              "CENMAN_EmObtainEmpresa",
                              request,
                              resourceBundle,
                              conn);
              
              List vecMeasure   = (Vector) ((Vector) vecQS).elementAt(0);
              
              Object[] objRow = (Object[]) ((Vector) vecMeasure).elementAt(0);
              loIdSecuencialEmpresa = new Long(((BigDecimal)objRow[0]).longValue()); 
      }
      catch(InvalidRequest e)
      {
          throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                   _ERROR_BUSSINES_CODE,_ERROR_METHOD,
                                                                   _ERROR_METHOD);
      }
      catch(GcqsQuerySystemException e)
      {
          throw Exception_helper.convertToCenBusinessRuleException(e,
                                  _ERROR_BUSSINES_CODE,
                                  _ERROR_METHOD,
                                  _ERROR_METHOD);
      }
      catch(SQLException e)
      {
          throw Exception_helper.convertToCenBusinessRuleException(e,
                                  _ERROR_BUSSINES_CODE,
                                  _ERROR_METHOD,
                                  _ERROR_METHOD);
      } 
  
      return (loIdSecuencialEmpresa.longValue());
  }  
  
  
  /**
   * An order with no inventory item is resolved through its grouping's inventory item; otherwise
   * its own item is used. Either way the company comes from ObtainEmpresa. Only the grouping read
   * adds its own SQL conversion here.
   */
  public static long ObtainIdEmpresaOT(CenmanEmOrdenTrabajo pOT,Connection conn,Request request,
                                       ResourceBundle resourceBundle)
  throws 
  CenBusinessRuleException
  {
      
      long loIdEmpresa = 0;
      
      if ( pOT.isNullIdSecuencialInventario() )
      {
          long loIdAgrup = pOT.getIdAgrupacion();
          try
          {
              CenmanInvAgrupacion pAgrup = CenmanInvAgrupacion.read(conn, loIdAgrup);
              loIdEmpresa = 
                  ObtainEmpresa(pAgrup.getIdSecuencialInventario(),conn,request,resourceBundle);
          }
          
          catch(SQLException e)
          {
              throw Exception_helper.convertToCenBusinessRuleException(e,
                                      _ERROR_BUSSINES_CODE,
                                      _ERROR_METHOD,
                                      _ERROR_METHOD);
          }
      }
      else
      {
          loIdEmpresa = 
              ObtainEmpresa(pOT.getIdSecuencialInventario(),conn,request,resourceBundle);
      }
      
      return (loIdEmpresa);
  }  

  /**
   * Queries the work type of order loNumOt within company loIdEmpresa. A null first column yields
   * null, which checkWorkType treats as no type. The query is expected to return a row.
   */
  private static Long obtainMainWorkTypeOt(long loIdEmpresa,long loNumOt,Connection conn,
                                Request request,ResourceBundle resourceBundle)
                                throws CenBusinessRuleException
  {
      
      Long loIdTipoTrabajo = null;
      
      try
      {
        Vector vecQS = null;
        Object[][] obQueryValue = new Object[1][2];
        obQueryValue[0][0] = new Long(loIdEmpresa);
        obQueryValue[0][1] = new Long(loNumOt);
        
        vecQS = CenManVerifications.callQuerySystem(obQueryValue,
                        "CENMAN_EM_OtObtainWorkTypeMain_Query",
                        request,
                        resourceBundle,
                        conn);
        
        
        List vMeasure   = (Vector) ((Vector) vecQS).elementAt(0);
        
        Object[] objRow = (Object[]) ((Vector) vMeasure).elementAt(0);
        if(objRow[0]!=null) {
            loIdTipoTrabajo = new Long(((BigDecimal)objRow[0]).longValue()); 
        }
        
        return loIdTipoTrabajo; 
      }

      catch(InvalidRequest e)
      {
        throw Exception_helper.convertToCenBusinessRuleException(e,
                                _ERROR_BUSSINES_CODE,
                                _ERROR_METHOD,
                                _ERROR_METHOD);
      }
      catch(GcqsQuerySystemException e)
      {
        throw Exception_helper.convertToCenBusinessRuleException(e,
                                _ERROR_BUSSINES_CODE,
                                _ERROR_METHOD,
                                _ERROR_METHOD);
      }
      catch(SQLException e)
      {
        throw Exception_helper.convertToCenBusinessRuleException(e,
                                _ERROR_BUSSINES_CODE,
                                _ERROR_METHOD,
                                _ERROR_METHOD);
      } 
      
  }
  
  
  /**
   * Removes the contract pricing of work order loIdOt and of each of its parts while keeping the
   * order totals in step. Order-level rows go first: human-resources admin lines, the admin total,
   * the lump sum, work-unit lines and the work-unit total. Then, for each part, the part's cost is
   * computed, its amounts are taken off the order, its own pricing rows are deleted, and the part
   * itself is deleted when its cost went from non-zero to zero. SQL and stale-record failures
   * become CenBusinessRuleException.
   */
  public static void deleteDataContractOt(long loIdOt,ExecuteObject object )
                                          throws CenBusinessRuleException  
  {
      try
      {
          Connection conn = object.getConnection();
          
          
          Vector vecPrRRHHAdmin = CenmanEmOtPrRrhhAdmin.search(conn, "id_ot="+loIdOt, "");
          if(vecPrRRHHAdmin!=null && !vecPrRRHHAdmin.isEmpty()) {
              for(int i=0;i<vecPrRRHHAdmin.size();i++) {
                  CenmanEmOtPrRrhhAdmin prAdmin = (CenmanEmOtPrRrhhAdmin) vecPrRRHHAdmin.elementAt(i);
                  prAdmin.delete(conn);
              }
          }
          
          // Single-row tables are read by the order id and deleted when a row came back.
          CenmanEmOtPrAdmin prAdminTot = CenmanEmOtPrAdmin.read(conn, loIdOt);
          if(prAdminTot!=null) {  
              prAdminTot.delete(conn);
          }
          
          CenmanEmOtPrTantoAlzado prTantoAlz = CenmanEmOtPrTantoAlzado.read(conn, loIdOt);
          if(prTantoAlz!=null) {
              prTantoAlz.delete(conn);
          }
          
          Vector vecPrUnidadesObra = CenmanEmOtPrUnidadesObra.search(conn, "id_ot="+loIdOt, "");
          if(vecPrUnidadesObra!=null && !vecPrUnidadesObra.isEmpty()) {
              for(int i=0;i<vecPrUnidadesObra.size();i++) {
                  CenmanEmOtPrUnidadesObra prUO = (CenmanEmOtPrUnidadesObra) vecPrUnidadesObra.elementAt(i);
                  prUO.delete(conn);
              }
          }
          
          CenmanEmOtPrTotalUuoo prTotalUO = CenmanEmOtPrTotalUuoo.read(conn, loIdOt);
          if(prTotalUO!=null) {
              prTotalUO.delete(conn);
          }
          
          Vector vPartes = CenmanEmOtParteTrabajo.search(conn,"id_ot="+loIdOt,"");
          if(vPartes!=null && !vPartes.isEmpty()) {
              
              for(int i=0;i<vPartes.size();i++)
              {
                  CenmanEmOtParteTrabajo pParte = 
                      (CenmanEmOtParteTrabajo) vPartes.elementAt(i);
                  
                  // The part's pricing rows are fetched before anything is recomputed or deleted,
                  // so the loops below delete exactly what existed at this point.
                  Vector vecRrhhAdmin = CenmanEmParteRrhhAdmin.search(conn,"id_parte="+pParte.getIdParte(),"");
                  Vector vecParteUO = CenmanEmParteUnidadesObra.search(conn,"id_parte="+pParte.getIdParte(),"");
                  Vector vecParteTotalUO = CenmanEmParteTotalUuoo.search(conn,"id_parte="+pParte.getIdParte(),"");
                  
                  
                  // The cost is computed while the pricing rows still exist, and
                  // reComputeWorkOrderAmounts subtracts those amounts from the order. Doing this
                  // after the deletes would subtract nothing.
                  CenManEmWorkOrderPartCostsHelper coster = new CenManEmWorkOrderPartCostsHelper();
                  coster.calculateCostOfPart(new Long(pParte.getIdParte()), object);
                  
                  reComputeWorkOrderAmounts(pParte,object,coster);
                  
                  double douTot = coster.getTotalCost(); 
                  
                  if(vecRrhhAdmin!=null && !vecRrhhAdmin.isEmpty()) {
                      for(int j=0;j<vecRrhhAdmin.size();j++)
                      {
                          CenmanEmParteRrhhAdmin pParteAdmin = (CenmanEmParteRrhhAdmin)
                                                               vecRrhhAdmin.elementAt(j); 
                          pParteAdmin.delete(conn);
                      }
                  }
                      
                  CenmanEmParteAdmin pParteAdminTot = CenmanEmParteAdmin.read(conn,pParte.getIdParte());
                      
                  if(pParteAdminTot!=null) {  
                      pParteAdminTot.delete(conn);
                  }
                      
                  CenmanEmParteTantoAlzado pParteTantoAlz = CenmanEmParteTantoAlzado.read(conn,pParte.getIdParte());
                      
                  if(pParteTantoAlz!=null) {
                      pParteTantoAlz.delete(conn);
                  }
                      
                  if(vecParteUO!=null && !vecParteUO.isEmpty()) {
                      for(int j=0;j<vecParteUO.size();j++)
                      {
                          CenmanEmParteUnidadesObra pCenmanEmParteUnidadesObra = (CenmanEmParteUnidadesObra) vecParteUO.elementAt(j);
                          
                          pCenmanEmParteUnidadesObra.delete(conn);
                      }
                  }
                      
                  if(vecParteTotalUO!=null && !vecParteTotalUO.isEmpty()) {
                      for(int j=0;j<vecParteTotalUO.size();j++) {
                          CenmanEmParteTotalUuoo pCenmanEmParteTotalUuoo = (CenmanEmParteTotalUuoo) vecParteTotalUO.elementAt(j);
                          pCenmanEmParteTotalUuoo.delete(conn);
                      }
                  }
                  
                  // A second computation after the deletes. A part whose total was non-zero before
                  // and is zero now is deleted; a part that already cost zero, or that still has
                  // some cost, is kept.
                  CenManEmWorkOrderPartCostsHelper costerAfter = new CenManEmWorkOrderPartCostsHelper();
                  costerAfter.calculateCostOfPart(new Long(pParte.getIdParte()), object);
                      
                  if(douTot!=0 && costerAfter.getTotalCost()==0) {
                      pParte.delete(conn);
                  }
              }
          }
      }
      catch(SQLException e)
      {
        throw Exception_helper.convertToCenBusinessRuleException(e,
                                _ERROR_BUSSINES_CODE,
                                _ERROR_METHOD,
                                _ERROR_METHOD);
      }
      catch(GcgcCorruptedRegisterException e)
      {
        throw Exception_helper.convertToCenBusinessRuleException(e,
                                _ERROR_BUSSINES_CODE,
                                _ERROR_METHOD,
                                _ERROR_METHOD);
      }
  }
  
  
  /**
   * Moves a work order out of waiting into the state its dates imply. It works on a copy, so the
   * original keeps the starting state for changeStatusOT's checks. Without a real start the order
   * becomes requested when it has no planned dates and planned otherwise. With a real start it
   * becomes executing, and the real start is replaced by the current time. Each checked failure is
   * mapped to a CenBusinessRuleException with its own message key.
   */
  public static void changeStatusOTWait(CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajoOriginal,
                                        Connection conn,ExecuteObject object,
                                        Request rq,ResourceBundle resourceBundle)
  throws
  CenBusinessRuleException
  {
 
    
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null; 
    
    try
    {

      pCenmanEmOrdenTrabajo = (CenmanEmOrdenTrabajo)pCenmanEmOrdenTrabajoOriginal.copy();

      if(pCenmanEmOrdenTrabajo.isNullFecRealInicioTs())
      {
        if(pCenmanEmOrdenTrabajo.isNullFecPrevInicioTs() && 
        pCenmanEmOrdenTrabajo.isNullFecPrevFinalTs() )
        {
        	pCenmanEmOrdenTrabajo.setCodEstado(CenManShared.getManOtEstadoSolic());
        	// Both planned dates are already null on this branch; these calls leave them null.
        	pCenmanEmOrdenTrabajo.setNullFecPrevInicioTs();
        	pCenmanEmOrdenTrabajo.setNullFecPrevFinalTs();
        }
        else
        {
        	pCenmanEmOrdenTrabajo.setCodEstado(CenManShared.getManOtEstadoPlanif());	
        }
      

      }
      else
      {
        pCenmanEmOrdenTrabajo.setCodEstado(CenManShared.getManOtEstadoEjec());
        pCenmanEmOrdenTrabajo.setFecRealInicioTs(new Timestamp(
        System.currentTimeMillis()));
      }
      
      // The copy already carries the new state, so the original's state decides whether the reason
      // is cleared; only an order leaving the waiting state loses it.
      if(pCenmanEmOrdenTrabajoOriginal.getCodEstado().equals(CenManShared.getManOtEstadoEspera()))
      {
          pCenmanEmOrdenTrabajo.setNullCodMotivo();
      }
      
      changeStatusOT(pCenmanEmOrdenTrabajoOriginal,
                     pCenmanEmOrdenTrabajo,conn,rq,
                     resourceBundle);
    }
    catch (BusinessRuleException e)
    {
      throw Exception_helper.convertToCenBusinessRuleException(e,
                              _ERROR_BUSSINES_CODE,
                              e.getErrorDescription(),e.getErrorDescription());
    }
    catch (GcgcCorruptedRegisterException e)
    {
      // Stale-record and SQL failures are reported with the same table-action message, naming the
      // order table and the insert action.
      String strKEY = _CANT_MAKE_ACTION_IN_TABLE ;
      String strMESSAGE = String_helper.format(object.getBundleValue(strKEY), 
                                               _INSERT, _TABLE_NAME3 );
      
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, 
                                                         strKEY,strMESSAGE);
    }
    catch (InvalidRequest e)
    {
      String  strKEY = _INVALID_XML_FORMAT;
      String  strMESSAGE = String_helper.format(object.getBundleValue(strKEY),
                                                new Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(e , -100, strKEY, strMESSAGE);
    }
    catch (GcqsQuerySystemException e)
    {
      String strKEY = _ACCES_DB; 
      Object [] objARGS = {_ELEMENTS};
      String strMESSAGE = String_helper.format(resourceBundle.getString(strKEY),
                                               new Integer(_INPUT), objARGS );
      throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                         _ERROR_BUSSINES_CODE, 
                                                         strKEY,strMESSAGE );
    }
    catch (SQLException e)
    {
      
      String strKEY = _CANT_MAKE_ACTION_IN_TABLE;
      String strMESSAGE = String_helper.format(object.getBundleValue(strKEY), 
                                               _INSERT,_TABLE_NAME3);
      
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                         strKEY,strMESSAGE);
    } 
    
  }
  
  /**
   * Takes a part's contract amounts off its work order: external personnel hours and admin cost,
   * lump-sum hours and cost, and work-unit cost, hours and count. Each field becomes the old value
   * minus the factor times the part value, with factor 1 for a normal part and -1 for a
   * regularization part, so a regularization part's amounts are added back. Example: order
   * external hours 10 and part 3 give 7, or 13 for a regularization part. Own personnel, material
   * and other costs are left alone.
   */
  public static void reComputeWorkOrderAmounts(CenmanEmOtParteTrabajo pParte,
                                               ExecuteObject object, CenManEmWorkOrderPartCostsHelper helper) 
  throws CenBusinessRuleException {

  int iRegularizationFactor = 1;
  
  if(pParte.getFlgRegularizacion())
  {
    iRegularizationFactor = -1;
  }
  
  try
  {
    
    Connection conn = object.getConnection();
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, 
                                                                            pParte.getIdOt());
    pCenmanEmOrdenTrabajo.setHorasPersonalExterno(pCenmanEmOrdenTrabajo.
                                                  getHorasPersonalExterno() - 
                                                  iRegularizationFactor*helper
                                                                   .getExternalPersonnelHours());
    pCenmanEmOrdenTrabajo.setCostePersonalContrataAdmini(pCenmanEmOrdenTrabajo.
                                                         getCostePersonalContrataAdmini() - 
                                                         iRegularizationFactor*helper.
                                                         getExternalPersonnelAdminCost());
    pCenmanEmOrdenTrabajo.setHorasTantoAlzado(pCenmanEmOrdenTrabajo.getHorasTantoAlzado() - 
                                              iRegularizationFactor*helper.
                                              getExternalPersonnelCashSettlementHours());
    pCenmanEmOrdenTrabajo.setCostePersonalContrataTtoAl(pCenmanEmOrdenTrabajo.
                                                        getCostePersonalContrataTtoAl() - 
                                                        iRegularizationFactor*helper.
                                                        getExternalPersonnelCashSettlementCost());
    pCenmanEmOrdenTrabajo.setCosteUnidadesObra(pCenmanEmOrdenTrabajo.getCosteUnidadesObra() - 
                                               iRegularizationFactor*helper.
                                               getWorkUnitsCost());
    pCenmanEmOrdenTrabajo.setHorasUnidadesObra(pCenmanEmOrdenTrabajo.getHorasUnidadesObra() - 
                                               iRegularizationFactor*helper.
                                               getWorkUnitsHours());
    pCenmanEmOrdenTrabajo.setNumeroUnidadesObra(pCenmanEmOrdenTrabajo.getNumeroUnidadesObra() - 
                                                iRegularizationFactor*helper.
                                                getWorkUnitsNumber());
    pCenmanEmOrdenTrabajo.update(conn);
  }
  catch (SQLException e)
   {
     String  strKEY = _DELETE_ERROR;
     String strMESSAGE = String_helper.format(object.getBundleValue(strKEY), 
                                               new Integer(_INPUT),
                                               new Object[] {_PART});
          
     throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, 
                                                        strKEY,strMESSAGE);
   }
   catch (GcgcCorruptedRegisterException e)
   {
     String strKEY = _CORRUPTED_EXCPT ;
     String strMESSAGE = String_helper.format(object.getBundleValue(strKEY), 
                                             new Integer(_INPUT));
           
     throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, 
                                                      strKEY,strMESSAGE);
   }
  }
  
  /**
   * Adds every amount of a part to its work order: with the factor fixed at -1, the old value
   * minus the factor times the part value is the old value plus the part value. Unlike
   * reComputeWorkOrderAmounts, it also covers own personnel cost and hours, external and own
   * material costs and other costs, and it ignores the regularization flag. Example: order own
   * personnel cost 200 plus part cost 50 gives 250. The order is reread and updated on object's
   * connection.
   */
  public static void reComputeWorkOrderAmountsTotal(CenmanEmOtParteTrabajo pParte,
                                               ExecuteObject object, CenManEmWorkOrderPartCostsHelper helper) 
  throws CenBusinessRuleException {

  int iRegularizationFactor = -1;
   
  try
   {
     Connection conn = object.getConnection();
     CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, 
                                                                             pParte.getIdOt());
      
     pCenmanEmOrdenTrabajo.setCostePersonalPropio(pCenmanEmOrdenTrabajo.getCostePersonalPropio()
                                                  -iRegularizationFactor*helper.getOwnPersonnelCost());
     pCenmanEmOrdenTrabajo.setHorasPersonalPropio(pCenmanEmOrdenTrabajo.getHorasPersonalPropio()
                                                  -iRegularizationFactor*helper.getOwnPersonnelHours());
     
     pCenmanEmOrdenTrabajo.setHorasPersonalExterno(pCenmanEmOrdenTrabajo.getHorasPersonalExterno() 
                                                   - iRegularizationFactor*helper.
                                                   getExternalPersonnelHours());
     pCenmanEmOrdenTrabajo.setCostePersonalContrataAdmini(pCenmanEmOrdenTrabajo.
                                                          getCostePersonalContrataAdmini() - 
                                                          iRegularizationFactor*helper.
                                                          getExternalPersonnelAdminCost());
     pCenmanEmOrdenTrabajo.setHorasTantoAlzado(pCenmanEmOrdenTrabajo.getHorasTantoAlzado() - 
                                               iRegularizationFactor*helper.
                                               getExternalPersonnelCashSettlementHours());
     pCenmanEmOrdenTrabajo.setCostePersonalContrataTtoAl(pCenmanEmOrdenTrabajo.
                                                         getCostePersonalContrataTtoAl() - 
                                                         iRegularizationFactor*helper.
                                                         getExternalPersonnelCashSettlementCost());
     pCenmanEmOrdenTrabajo.setCosteUnidadesObra(pCenmanEmOrdenTrabajo.getCosteUnidadesObra() - 
                                                iRegularizationFactor*helper.
                                                getWorkUnitsCost());
     pCenmanEmOrdenTrabajo.setHorasUnidadesObra(pCenmanEmOrdenTrabajo.getHorasUnidadesObra() - 
                                                iRegularizationFactor*helper.getWorkUnitsHours());
     pCenmanEmOrdenTrabajo.setNumeroUnidadesObra(pCenmanEmOrdenTrabajo.getNumeroUnidadesObra() - 
                                                 iRegularizationFactor*helper.
                                                 getWorkUnitsNumber());
     Log.getInstance().info("Num uuoo total(1):"+helper.getWorkUnitsNumber());
     Log.getInstance().info("Num uuoo total(2):"+pCenmanEmOrdenTrabajo.getNumeroUnidadesObra());
     pCenmanEmOrdenTrabajo.setCosteMaterialExterno(pCenmanEmOrdenTrabajo.
                                                   getCosteMaterialExterno() - 
                                                   iRegularizationFactor*helper.
                                                   getExternalMaterialCost());
     pCenmanEmOrdenTrabajo.setCosteMaterialPropioGenerale(pCenmanEmOrdenTrabajo.
                                                          getCosteMaterialPropioGenerale() - 
                                                          iRegularizationFactor*helper.
                                                          getOwnMaterialGeneralCost());
     pCenmanEmOrdenTrabajo.setCosteMaterialPropioEspecifi(pCenmanEmOrdenTrabajo.
                                                          getCosteMaterialPropioEspecifi() - 
                                                          iRegularizationFactor*helper.
                                                          getOwnMaterialSpecificCost());
     pCenmanEmOrdenTrabajo.setCosteOtrosPropio(pCenmanEmOrdenTrabajo.getCosteOtrosPropio() - 
                                               iRegularizationFactor*helper.
                                               getOwnOthersCost());
     pCenmanEmOrdenTrabajo.setCosteOtrosExterno(pCenmanEmOrdenTrabajo.getCosteOtrosExterno() - 
                                                iRegularizationFactor*helper.
                                                getExternalOthersCost());     
     pCenmanEmOrdenTrabajo.update(conn);
   }
   catch (SQLException e)
   {
     String  strKEY = _DELETE_ERROR;
     String strMESSAGE = String_helper.format(object.getBundleValue(strKEY), 
                                               new Integer(_INPUT),
                                               new Object[] {_PART});
          
     throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, 
                                                        strKEY,strMESSAGE);
   }
   catch (GcgcCorruptedRegisterException e)
   {
     String strKEY = _CORRUPTED_EXCPT ;
     String strMESSAGE = String_helper.format(object.getBundleValue(strKEY), 
                                             new Integer(_INPUT));
           
     throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, 
                                                      strKEY,strMESSAGE);
   }
  } 
  
  /**
   * Same arithmetic as the ExecuteObject overload, for batch sessions. Error messages come from
   * the session object's resource bundle.
   */
  public static void reComputeWorkOrderAmountsTotal(CenmanEmOtParteTrabajo pParte,
          CenManBatchSessionObject object, CenManEmWorkOrderPartCostsHelper helper) 
throws CenBusinessRuleException {
int iRegularizationFactor = -1;

try
{
Connection conn = object.getConnection();
CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, 
                                                                    pParte.getIdOt());

pCenmanEmOrdenTrabajo.setCostePersonalPropio(pCenmanEmOrdenTrabajo.getCostePersonalPropio()
                                          -iRegularizationFactor*helper.getOwnPersonnelCost());
pCenmanEmOrdenTrabajo.setHorasPersonalPropio(pCenmanEmOrdenTrabajo.getHorasPersonalPropio()
                                          -iRegularizationFactor*helper.getOwnPersonnelHours());

pCenmanEmOrdenTrabajo.setHorasPersonalExterno(pCenmanEmOrdenTrabajo.getHorasPersonalExterno() 
                                           - iRegularizationFactor*helper.
                                           getExternalPersonnelHours());
pCenmanEmOrdenTrabajo.setCostePersonalContrataAdmini(pCenmanEmOrdenTrabajo.
                                                  getCostePersonalContrataAdmini() - 
                                                  iRegularizationFactor*helper.
                                                  getExternalPersonnelAdminCost());
pCenmanEmOrdenTrabajo.setHorasTantoAlzado(pCenmanEmOrdenTrabajo.getHorasTantoAlzado() - 
                                       iRegularizationFactor*helper.
                                       getExternalPersonnelCashSettlementHours());
pCenmanEmOrdenTrabajo.setCostePersonalContrataTtoAl(pCenmanEmOrdenTrabajo.
                                                 getCostePersonalContrataTtoAl() - 
                                                 iRegularizationFactor*helper.
                                                 getExternalPersonnelCashSettlementCost());
pCenmanEmOrdenTrabajo.setCosteUnidadesObra(pCenmanEmOrdenTrabajo.getCosteUnidadesObra() - 
                                        iRegularizationFactor*helper.
                                        getWorkUnitsCost());
pCenmanEmOrdenTrabajo.setHorasUnidadesObra(pCenmanEmOrdenTrabajo.getHorasUnidadesObra() - 
                                        iRegularizationFactor*helper.getWorkUnitsHours());
pCenmanEmOrdenTrabajo.setNumeroUnidadesObra(pCenmanEmOrdenTrabajo.getNumeroUnidadesObra() - 
                                         iRegularizationFactor*helper.
                                         getWorkUnitsNumber());
pCenmanEmOrdenTrabajo.setCosteMaterialExterno(pCenmanEmOrdenTrabajo.
                                           getCosteMaterialExterno() - 
                                           iRegularizationFactor*helper.
                                           getExternalMaterialCost());
pCenmanEmOrdenTrabajo.setCosteMaterialPropioGenerale(pCenmanEmOrdenTrabajo.
                                                  getCosteMaterialPropioGenerale() - 
                                                  iRegularizationFactor*helper.
                                                  getOwnMaterialGeneralCost());
pCenmanEmOrdenTrabajo.setCosteMaterialPropioEspecifi(pCenmanEmOrdenTrabajo.
                                                  getCosteMaterialPropioEspecifi() - 
                                                  iRegularizationFactor*helper.
                                                  getOwnMaterialSpecificCost());
pCenmanEmOrdenTrabajo.setCosteOtrosPropio(pCenmanEmOrdenTrabajo.getCosteOtrosPropio() - 
                                       iRegularizationFactor*helper.
                                       getOwnOthersCost());
pCenmanEmOrdenTrabajo.setCosteOtrosExterno(pCenmanEmOrdenTrabajo.getCosteOtrosExterno() - 
                                        iRegularizationFactor*helper.
                                        getExternalOthersCost());     
pCenmanEmOrdenTrabajo.update(conn);
}
catch (SQLException e)
{
String  strKEY = _DELETE_ERROR;
String strMESSAGE = String_helper.format(object.getResourceBundle().getString(strKEY), 
                                     new Integer(_INPUT),
                                     new Object[] {_PART});

throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, 
                                              strKEY,strMESSAGE);
}
catch (GcgcCorruptedRegisterException e)
{
String strKEY = _CORRUPTED_EXCPT ;
String strMESSAGE = String_helper.format(object.getResourceBundle().getString(strKEY), 
                                    new Integer(_INPUT));

throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, 
                                            strKEY,strMESSAGE);
}
}

  /**
   * Returns true when any guarantee of inventory item lonIdSecInventario ends strictly after
   * datActual; the loop stops at the first one found. A null id or an item with no guarantees
   * gives false, and a guarantee ending exactly at datActual does not count. Example: guarantees
   * ending day 4 and day 12 with datActual day 10 give true.
   */
  public static boolean checkGuaranteesByEquipment(Long lonIdSecInventario, Date datActual, Connection conn)
  throws CenBusinessRuleException{
      
      boolean booReturn = false;
      try{
          if (lonIdSecInventario != null){
              Vector vecRegisters = CenmanInvGarantias.search(conn, "ID_SECUENCIAL_INVENTARIO = " + lonIdSecInventario.longValue(), null);
              if (vecRegisters != null && !vecRegisters.isEmpty()){
                  CenmanInvGarantias pCenmanInvGarantias = null;
                  for(int i=0;i<vecRegisters.size() && booReturn == false;i++){
                      pCenmanInvGarantias = (CenmanInvGarantias) vecRegisters.elementAt(i);
                      if (datActual.compareTo(pCenmanInvGarantias.getFecFin()) < 0){
                          booReturn = true;
                      }
                  }
              }
          }
      }
      catch (SQLException e){
          throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,_ERROR_METHOD, _ERROR_METHOD);
      }
      return booReturn;
  }
  
  /**
   * Adapter that unpacks the session, connection and bundle of an ExecuteObject into the
   * eight-argument insertLookBook.
   */
  public static void insertLookBook(ExecuteObject object, CenmanEmOrdenTrabajo pOT, String strNewEstado)
  throws CenBusinessRuleException
  {
      insertLookBook(object.getSession().getUser(), 
                     object.getSession().getProfile(),
                     object.getSession().getLanguage(),
                     object.getSession().getCountry(),
                     object.getConnection(),
                     object.getBundle(),
                     pOT,
                     strNewEstado);
  }
  
  /**
   * Adapter for a Request. The bundle for error messages is built from the language and country
   * held by CenManEmInterfacesDataHelper, not from the request. An InvalidRequest from reading the
   * request is logged and mapped to the ErrorCallOpeLB message.
   */
  public static void insertLookBook(Request request, Connection conn, CenmanEmOrdenTrabajo pOT, String strNewEstado)
  throws CenBusinessRuleException
  {
      ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
      try{
          insertLookBook(request.getUser(), 
                         request.getProfile(),
                         request.getLanguage(),
                         request.getCountry(),
                         conn,
                         bundle,
                         pOT,
                         strNewEstado);
      }
      catch (InvalidRequest e)
      {
          Log.getInstance().error(e.toString());
    
          String strKEY ="ErrorCallOpeLB";              
          String strMessage = String_helper.format(bundle.getString(_INTERFAZ_ERROR),
                                                   new Integer(0));
          throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                                   -100,
                                                                   strKEY,
                                                                   strMessage);
      }                                          
  }
  
  /**
   * Adapter for batch sessions, using the session object's own resource bundle.
   */
  public static void insertLookBook(CenManBatchSessionObject object, CenmanEmOrdenTrabajo pOT, String strNewEstado)
  throws CenBusinessRuleException
  {
      insertLookBook(object.getSession().getUser(), 
                     object.getSession().getProfile(),
                     object.getSession().getLanguage(),
                     object.getSession().getCountry(),
                     object.getConnection(),
                     object.getResourceBundle(),
                     pOT,
                     strNewEstado);
  }
  
  /**
   * Sends a work order to the register-book interface when its lgb flag is set and the
   * configuration query for plant, work type and new state calls for it. IND_RELATORIO is read on
   * every row and the last row's value decides. Orders with the flag off do nothing. Each checked
   * failure, including one raised by the interface call or its reply check, is rethrown as
   * CenBusinessRuleException with the ErrorCallOpeLB key.
   */
  public static void insertLookBook(User user, Profile profile, Language language, Country country, Connection conn, ResourceBundle bundle, CenmanEmOrdenTrabajo pOT, String strNewEstado)
  throws CenBusinessRuleException
  {
        String strMethodName = "";
        Vector vArgumentsForQuery1 =  new Vector();
        Vector vArgumentsValues =  new Vector();
        Vector vResults = new Vector();
        long loIndRelatorio = 0L;
        
      try
      {
          if(pOT.getFlgLgb()){
              vArgumentsForQuery1.addElement(String.valueOf(pOT.getIdPlanta()));
              vArgumentsForQuery1.addElement(String.valueOf(pOT.getIdTipoTbjo()));
              vArgumentsForQuery1.addElement(strNewEstado);
              strMethodName = "CENMAN_EM_CHECK_RONDAS_RELATORIO_METHOD";
              vArgumentsValues.addElement(vArgumentsForQuery1);
              GcqsQuerySystem querySystem = new GcqsQuerySystem(strMethodName,vArgumentsValues,user.getId(),user.getName(),profile.getId(),language.getLanguageCode(),country.getCountryCode());
              querySystem.setConnection(conn);
              querySystem.execute();
              vResults = querySystem.getResults();
              // The ResultSet sits at index 1 of the first result entry.
              Vector vecAux = (Vector)vResults.elementAt(0);
              ResultSet rs = (ResultSet) vecAux.elementAt(1);
              while (rs.next()){
                    loIndRelatorio = rs.getLong("IND_RELATORIO");
              }
              querySystem.closeStatements();
              if (rs != null)
                  rs.close();
              
              // Only the value 1 triggers the interface; 0, which remains when the query returns
              // no rows, does nothing.
              if (loIndRelatorio == 1){
                  
                  CenRqHeaderData rqHeaderData = new CenRqHeaderData(conn, user, profile, language, country);
                  
                  callOpeInsertLookBook(rqHeaderData,
                                        user.getId(),
                                        conn,
                                        pOT);
              }
          }
      }
      catch(CenBusinessRuleException e) 
      {
          String strKEY ="ErrorCallOpeLB";              
          String strMessage = String_helper.format(bundle.getString(_INTERFAZ_ERROR),
                                                   new Integer(0));
          throw Exception_helper.convertToCenBusinessRuleException(e, 
                  -100,
                  strKEY,
                  strMessage);
      }
      catch (BusinessRuleException e)
      {
              Log.getInstance().error(e.toString());
        
              String strKEY ="ErrorCallOpeLB";              
              String strMessage = String_helper.format(bundle.getString(_INTERFAZ_ERROR),
                                                       new Integer(0));
              throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                                       -100,
                                                                       strKEY,
                                                                       strMessage);
      }
      catch (InvalidRequest e)
      {
              Log.getInstance().error(e.toString());
        
              String strKEY ="ErrorCallOpeLB";              
              String strMessage = String_helper.format(bundle.getString(_INTERFAZ_ERROR),
                                                       new Integer(0));
              throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                                       -100,
                                                                       strKEY,
                                                                       strMessage);
      }
      catch (SQLException e)
      {
              Log.getInstance().error(e.toString());
        
              String strKEY ="ErrorCallOpeLB";              
              String strMessage = String_helper.format(bundle.getString(_INTERFAZ_ERROR),
                                                       new Integer(0));
              throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                                       -100,
                                                                       strKEY,
                                                                       strMessage);
      }
      catch (GcqsQuerySystemException e)
      {
        Log.getInstance().error(e.toString());
                
          String strKEY ="ErrorCallOpeLB";              
          String strMessage = String_helper.format(bundle.getString(_INTERFAZ_ERROR),
                                                   new Integer(0));
          throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                                   -100,
                                                                   strKEY,
                                                                   strMessage);
      }                                          
  }
  
  /**
   * Builds the labelled input list for the order, launches the interface identified by
   * getCodInterfaseInsertLookBook and returns the single Boolean the interface answers. A reply
   * with any other number of values raises ErrorCallOpeLB through processReturnData.
   */
  public static boolean callOpeInsertLookBook(CenRqHeaderData rqHeaderData,
                                              long userId, Connection conn, CenmanEmOrdenTrabajo pOT)
                                              throws BusinessRuleException,
                                              InvalidRequest,
                                              SQLException
  {
    
      List inputArguments = new ArrayList(10);
      List inputLabels    = new ArrayList(10);
      List outputData = null;
      
      
      boolean boResult = true;
      

      Log.getInstance().trace("Interfase OPERACION Insertar Libro de Registros");
      
      prepareInputParameters(inputArguments, inputLabels, pOT, userId, conn);
      
      
      outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, 
                                                    CenManShared.getCodInterfaseInsertLookBook(), 
                                                    (ArrayList) inputArguments, 
                                                    (ArrayList) inputLabels);
      
      boResult = processReturnData(outputData);
      
      
      Log.getInstance().trace("END interfase OPERACION Insertar Libro de Registros");
      
      return boResult;
  } 
  
  /**
   * Fills inputParams and inputLabels in parallel, so the value at each index goes with the label
   * at the same index. boRonda starts true and turns false only for the actions work type, so any
   * other work type is handled like a round. That choice selects the code table for the state
   * description, the number sent as numero_ot and the entry type. The planned start must be set,
   * since it is formatted unconditionally, and the state must have a row in the chosen table,
   * since the first row is taken without a check.
   */
  private static void prepareInputParameters(List inputParams, 
                                             List inputLabels,
                                             CenmanEmOrdenTrabajo pOT,
                                             long lUserId,
                                             Connection conn)
      throws CenBusinessRuleException, SQLException
  {
      boolean boRonda = true;
      String strTipoApunte = "";
      String strNumero = "";
      
      if (pOT.getIdTipoTbjo() == CenManShared.getTipoTbjoRonda())
      {
          boRonda = true;
      }
      else if (pOT.getIdTipoTbjo() == CenManShared.getManTipoTbjoAcciones())
      {
          boRonda = false;
      }
      
      String strFecIniPlanif = "";
      
      // The planned start is sent as dd/MM/yyyy HH:mm:ss text.
      SimpleDateFormat formatter = new SimpleDateFormat(_DATE_FORMAT);
      strFecIniPlanif = formatter.format(pOT.getFecPrevInicioTs()); 
      
      inputParams.add(strFecIniPlanif);
      inputLabels.add("fechaPlanifIni");
      
      inputParams.add(String.valueOf(pOT.getIdPlanta()));
      inputLabels.add("nodo");
      
      Vector vTabla = null;
      
      if (boRonda)
      {
          vTabla = CenbdtTabla.search(conn, "idtab = 'M0R' and cod = '" + quoteLiteral(pOT.getCodEstado()) + "'", "");
      }
      else
      {
          vTabla = CenbdtTabla.search(conn, "idtab = 'M3C' and cod = '" + quoteLiteral(pOT.getCodEstado()) + "'", "");
      }
      CenbdtTabla pTabla;
      
      pTabla = (CenbdtTabla)vTabla.get(0);
      inputParams.add(pTabla.getDes());
      inputLabels.add("estado");
      
      inputParams.add(pOT.getDesTrabajo());
      inputLabels.add("descripcion");
      
      if (boRonda)
      {
          strNumero = String.valueOf(pOT.getNumRonda());
      }
      else
      {
          strNumero = String.valueOf(pOT.getNumAccion());
      }
      inputParams.add(strNumero);
      inputLabels.add("numero_ot");
      
      inputParams.add(String.valueOf(lUserId));
      inputLabels.add("usuario");
      
      if (boRonda)
          strTipoApunte = CenManShared.getManTipoApunteRondas();
      else
          strTipoApunte = CenManShared.getManTipoApunteAcciones();
      inputParams.add(strTipoApunte);
      inputLabels.add("tipo");
      
      inputParams.add(String.valueOf(pOT.getIdOt()));
      inputLabels.add("id_ot");
      
      
      inputParams.add(String.valueOf(pOT.getIdSecuencialElementos()));
      inputLabels.add("equipo_afectado");
      
      
  }
  
  /**
   * Expects outputData.get(0) to hold exactly one value, a Boolean, and returns it. Zero or
   * several values make launchException throw with the ErrorCallOpeLB key.
   */
  private static boolean processReturnData(List outputData) throws CenBusinessRuleException
  {
      int intNumberOfOutputData = 0;
      Boolean boReturnedData = null;
      List alTemp = null;
      boolean booReturn = false;
      

      alTemp = (ArrayList) outputData.get(0);
      intNumberOfOutputData = alTemp.size();
      if(intNumberOfOutputData != 1)
      {
        launchException(_INTERFAZ_ERROR);
        
      }
      else
      {
          boReturnedData = (Boolean) alTemp.get(0);

          Log.getInstance().trace("Resultado interfase OPERACION insertar en el Libro de Registros: " + boReturnedData);
          
          if(boReturnedData.booleanValue() == true)
              booReturn = true;
      }
      
      return booReturn;
  }
  
  /**
   * Classifies the documents of order lIdOt: 0 for none, 1 for a document of the getTipoDoc25k
   * type with a positive obligatory count, 2 for a document of the getGamasTypeDocument type, 3
   * for both. Rows are scanned in order and the last matching type sets the code, but having both
   * always ends in 3. Example: rows (25k type, 2) then (gamas type, 0) give 3; a single row (25k
   * type, 0) gives 0. The request's user and locale are preferred, the session's are used when
   * request is null, and with neither the query is skipped and 0 is returned.
   */
  public static int comprobarDocs25K(long lIdOt, Connection conn, Session session, Request request, ResourceBundle resourceBundle)
                                        throws CenBusinessRuleException
  {
      boolean booTiene25KOblig = false;
      boolean booTieneGamas = false;
      BigDecimal bdNumOblig = null;
      int iRetorno = 0;
      
      try
      {
          Vector vecQS = null;
          String[] strListaTiposDoc = new String[2];
          strListaTiposDoc[0] = CenManShared.getTipoDoc25k();
          strListaTiposDoc[1] = CenManShared.getGamasTypeDocument();
          
          Object[][] obQueryValue = new Object[1][3];
          // lIdOt is autoboxed to Long; the second argument is the array of the two document
          // types, and the third is the value of getCodGamaBase25K.
          obQueryValue[0][0] = lIdOt;
          obQueryValue[0][1] = strListaTiposDoc;
          obQueryValue[0][2] = CenManShared.getCodGamaBase25K();
          
          if (request != null)
          {
              vecQS = CenManVerifications.callQuerySystem(obQueryValue,
                      "CENMAN_EM_AC_MTO_GET_DOC_INT_25K_DATA_METHOD",
                      request.getUser().getName(),
                      request.getLanguage().getLanguageCode(),
                      request.getCountry().getCountryCode(),
                      request.getUser().getId(),
                      request.getProfile().getId(),
                      resourceBundle,conn);
          }
          else if (session != null)
          {
              vecQS = CenManVerifications.callQuerySystem(obQueryValue,
                      "CENMAN_EM_AC_MTO_GET_DOC_INT_25K_DATA_METHOD",
                      session.getUser().getName(),
                      session.getLanguage().getLanguageCode(),
                      session.getCountry().getCountryCode(),
                      session.getUser().getId(),
                      session.getProfile().getId(),
                      resourceBundle,conn);
          }
                        
          if(vecQS != null)
          {
              Vector vecElementos = (Vector) vecQS.elementAt(0);
              
              if(!vecElementos.isEmpty())
              {
                  for(int i=0;i<vecElementos.size();i++)
                  {
                      Object[] objRow = (Object[]) vecElementos.elementAt(i);
                      if (objRow != null)
                      {
                          bdNumOblig = (BigDecimal) objRow[2];
                          if (objRow[1].toString().equals(CenManShared.getTipoDoc25k())&& bdNumOblig.longValue() > 0)
                          {
                                  booTiene25KOblig = true;
                                  iRetorno = 1;
                          }
                          if (objRow[1].toString().equals(CenManShared.getGamasTypeDocument()))
                          {
                                 booTieneGamas = true;
                                 iRetorno = 2;
                          }
                      }
                  }
              }
          }
          
          if (booTiene25KOblig && booTieneGamas)
          {
              iRetorno = 3;
          }
          
          return iRetorno;
      }
      catch(GcqsQuerySystemException e)
      {
          throw Exception_helper.convertToCenBusinessRuleException(e,
                                  _ERROR_BUSSINES_CODE,_ERROR_METHOD,
                                  _ERROR_METHOD);
      }
      catch (SQLException e)
      {
          throw Exception_helper.convertToCenBusinessRuleException(e,
                  _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD);
      }
      catch (InvalidRequest e)
      {
          throw Exception_helper.convertToCenBusinessRuleException(e,
                  _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD);
      }
  }
  
  /**
   * Returns the id of the first element above lIdSecElem whose type is in strCodTiposElem, as
   * found by the common up-the-tree query, or 0 when there is none. The query system, when
   * created, and the result set are closed in finally. Query-system failures become
   * CenBusinessRuleException with the ErrorCallingQuerySystem message.
   */
  private static long getIdInstalByTypes(long lIdSecElem, String[] strCodTiposElem, CenRqHeaderData header)
                                    throws CenBusinessRuleException, SQLException, GcqsQuerySystemException
  {
      Vector vArguments = null;
      Vector aux = new Vector();
      GcqsQuerySystem querySystem = null;
      ResultSet rs = null;
      String strMethod = "CENBDI_MET_COMUN_GET_ELEMENTS_UP_NODE_BY_TYPES";
      String strQuery = "CENBDI_QRY_COMUN_GET_ELEMENTS_UP_NODE_BY_TYPES";
      long lIdSecElemUp = 0;
      
      aux.addElement(strCodTiposElem);
      aux.addElement(String.valueOf(lIdSecElem));
      
      vArguments = new Vector();
      vArguments.addElement(aux);
      
      try
      {
          querySystem = new GcqsQuerySystem(strMethod, vArguments, header.getUser().getId(),
                                            header.getUser().getName(),header.getProfile().getId(),
                                            header.getLanguage().getLanguageCode(),
                                            header.getCountry().getCountryCode());
          querySystem.setConnection(header.getConn());
          querySystem.execute();
          
          rs = querySystem.getResultSet(strQuery);
          
          if (rs.next())
          {
              lIdSecElemUp = rs.getLong("ID_SECUENCIAL_ELEMENTOS");
          }   
      }
      catch (GcqsQuerySystemException e)
      {
          throw new CenBusinessRuleException(-100,
                  header.getErrBundle().getString("ErrorCallingQuerySystem"),
                  header.getErrBundle().getString("ErrorCallingQuerySystem"));
      }
      finally
      {
          if(querySystem != null)
          {
              querySystem.closeStatements();
          }
          if (rs != null)
              rs.close();
      }
      
      return lIdSecElemUp;
  }
  
  /**
   * Maps element id to state code from the log-book status configuration for order lIdOt in state
   * strEstado. Keys are autoboxed Long values, which matches how insertLogBook looks them up. A
   * repeated element id keeps the last code read.
   */
  private static Map getStateConfigByOt(long lIdOt, String strEstado, CenRqHeaderData header)
                                                throws CenBusinessRuleException,
                                                       SQLException,
                                                       GcqsQuerySystemException
  {
      Vector vArguments = null;
      Vector aux = new Vector();
      GcqsQuerySystem querySystem = null;
      ResultSet rs = null;
      String strMethod = "CENMAN_EM_GET_CONFIG_STATUS_LB_BY_OT_METHOD";
      String strQuery = "CENMAN_EM_GET_CONFIG_STATUS_LB_BY_OT_QUERY";
      long lIdSecElem = 0;
      String strCodEstado = null;
      Map hashConfigEst = new HashMap();
      
      aux.addElement(String.valueOf(lIdOt));
      aux.addElement(strEstado);
      
      vArguments = new Vector();
      vArguments.addElement(aux);
      
      try
      {
          querySystem = new GcqsQuerySystem(strMethod, vArguments, header.getUser().getId(),
                                            header.getUser().getName(),header.getProfile().getId(),
                                            header.getLanguage().getLanguageCode(),
                                            header.getCountry().getCountryCode());
          querySystem.setConnection(header.getConn());
          querySystem.execute();
          
          rs = querySystem.getResultSet(strQuery);
          
          while (rs.next())
          {
              strCodEstado = rs.getString("COD_ESTADO");
              lIdSecElem = rs.getLong("ID_SECUENCIAL_ELEMENTOS");
              hashConfigEst.put(lIdSecElem, strCodEstado);
          }   
      }
      catch (GcqsQuerySystemException e)
      {
          throw new CenBusinessRuleException(-100,
                  "ErrorCallingQuerySystem",
                  header.getErrBundle().getString("ErrorCallingQuerySystem"));
      }
      finally
      {
          if(querySystem != null)
          {
              querySystem.closeStatements();
          }
          if (rs != null)
              rs.close();
      }
      return hashConfigEst;
}

  /**
   * Builds the header from the query-system properties, with lUserId replacing the configured user
   * when positive, then runs the log-book insertion.
   */
  public static boolean insertLogBook(CenmanEmOrdenTrabajo ordenTrabajo, long lUserId, Connection conn) throws SQLException,
                                                                                                               GcqsQuerySystemException,
                                                                                                               BusinessRuleException,
                                                                                                               InvalidRequest
  {
      boolean bResult = true;
      CenRqHeaderData header = new CenRqHeaderData();
          
      fillHeader(header, lUserId, conn);
          
      bResult = insertLogBook(ordenTrabajo, header);

      return bResult;
  }
  
  /**
   * Same insertion, with the header built from the live request.
   */
  public static boolean insertLogBook(CenmanEmOrdenTrabajo ordenTrabajo, Request rq, Connection conn)
              throws SQLException, GcqsQuerySystemException, InvalidRequest, BusinessRuleException
  {
      boolean bResult = true;
      CenRqHeaderData header = new CenRqHeaderData(rq, conn);
           
      bResult = insertLogBook(ordenTrabajo, header);
      
      return bResult;
  }
  
  /**
   * Sends one log-book entry per installation touched by the work order's elements, provided the
   * integration parameter is enabled. Only elements present in the order's state configuration
   * count. Each is resolved to the nearest element above it of the two types in strTiposElem, and
   * an installation already collected, or not found (0), is skipped. Returns true without calling
   * the interface when no entry was built. Example: elements A and B under installation 7 and C
   * under 9 give two entries.
   */
  private static boolean insertLogBook(CenmanEmOrdenTrabajo ordenTrabajo, CenRqHeaderData header) throws SQLException,
                                                                                                         GcqsQuerySystemException,
                                                                                                         BusinessRuleException,
                                                                                                         InvalidRequest
  {
      CenBdiRelaApuntesData relaApuntesData = null;
      CenmanEmOtElementos otElemento = null;
      CenmanInvAgrupacion agrup = null;
      CenbdeElementos pElem = null;
      ArrayList alRelaApuntes = new ArrayList();
      ArrayList alIdsInst = new ArrayList();
      List vElem = null;
      boolean bFound = false;
      boolean bResult = true;
      long lIdInst = 0;
      long lIdSecElemAgrup = 0;
      String strDescripcion = null;
      Map hashConfig = new HashMap();
      String[] strTiposElem = {CenManShared.getManCodTipoElementoGrupo(), 
                               CenManShared.getManTipoElementoCentral()};
      
      if (checkActIntLogBook(header.getConn()))
      {
          
          hashConfig = getStateConfigByOt(ordenTrabajo.getIdOt(), ordenTrabajo.getCodEstado(), header);
          
          if(!ordenTrabajo.isNullIdAgrupacion())
          {
              agrup = CenmanInvAgrupacion.read(header.getConn(), ordenTrabajo.getIdAgrupacion());
              
              if(!agrup.isNullIdSecuencialElementos())
              {
                  lIdSecElemAgrup = agrup.getIdSecuencialElementos();
              }
          }
          
          vElem = CenmanEmOtElementos.search(header.getConn(), "ID_OT = " + ordenTrabajo.getIdOt(), "");
          
          for (int j=0; j<vElem.size(); j++)
          {
              bFound = false;
              otElemento = (CenmanEmOtElementos)vElem.get(j);
              
              // Elements without an entry in the state configuration are ignored.
              if (hashConfig.get(otElemento.getIdSecuencialElementos()) != null)
              {
                  lIdInst = getIdInstalByTypes(otElemento.getIdSecuencialElementos(), strTiposElem, header); 
                  
                  for (int k=0; k<alIdsInst.size() && bFound == false; k++)
                  {
                      if (lIdInst == ((Long)alIdsInst.get(k)).longValue())
                          bFound = true;
                  }
                  
                  if (bFound == false && lIdInst > 0)
                  {
                      alIdsInst.add(new Long(lIdInst));
                      relaApuntesData = new CenBdiRelaApuntesData();
                      relaApuntesData.setIdInstalacion(lIdInst);
                      // With a grouping, the entry names the grouping's element and description;
                      // otherwise it names the element itself and its functional name.
                      if(!ordenTrabajo.isNullIdAgrupacion())
                      {    
                          relaApuntesData.setEquipoAfectado(lIdSecElemAgrup);
                      }
                      else
                      {
                          relaApuntesData.setEquipoAfectado(otElemento.getIdSecuencialElementos());                         
                      }
                      relaApuntesData.setTipoApunte(CenManShared.getManTipoApunteOt());
                      // The description carries the order text and, when set, the closing date in
                      // its default string form.
                      strDescripcion = "Descripción: " + ordenTrabajo.getDesTrabajo();
                      if(!ordenTrabajo.isNullFecCierreOt())
                      {
                          strDescripcion = strDescripcion.concat(" Fecha Cierre: " + ordenTrabajo.getFecCierreOt());
                      }
                      relaApuntesData.setDesApunte(strDescripcion);
                      relaApuntesData.setNumOt(ordenTrabajo.getNumOt());
                      relaApuntesData.setIdOt(ordenTrabajo.getIdOt());
                      relaApuntesData.setIdUsuario(header.getUser().getId());
                      if(!ordenTrabajo.isNullIdAgrupacion())
                      {
                          relaApuntesData.setDesDescripcion(agrup.getDesAgrupacion());
                      }
                      else
                      {
                          pElem = CenbdeElementos.read(header.getConn(), otElemento.getIdSecuencialElementos());
                          relaApuntesData.setDesDescripcion(pElem.getNomFuncional());
                      }
                      alRelaApuntes.add(relaApuntesData);
                  }   
              }
          }   
      }
      
      if (alRelaApuntes.isEmpty() == false)
      {    
          bResult = callOpeInsertLogBook(alRelaApuntes, header);
      }
      return bResult;
  }
  
  
  /**
   * Passes the whole entry list as one argument labelled relaList to the interface named by
   * getManOpeInterfazInsertLogBookStateOt, and returns its single Boolean answer through
   * processReturnData.
   */
  public static boolean callOpeInsertLogBook(List alRelaApuntes, CenRqHeaderData header)
                            throws BusinessRuleException, InvalidRequest, SQLException
  {
      
      List inputLabels    = new ArrayList(1);
      List inputArguments = new ArrayList(1);
      List outputData = null;
      
      
      boolean boResult = true;
      

      Log.getInstance().trace("Interfase OPERACION Insertar Libro de Registros");
      
      inputLabels.add("relaList");
      inputArguments.add(alRelaApuntes);
      
      outputData = CenBdiInterfaceLaunchHelper.launchInterface(header, 
                                                    CenManShared.getManOpeInterfazInsertLogBookStateOt(), 
                                                    (ArrayList) inputArguments, 
                                                    (ArrayList) inputLabels);
      
      boResult = processReturnData(outputData);
      
      
      Log.getInstance().trace("END interfase OPERACION Insertar Libro de Registros");
      
      return boResult;
      
  }
  
  /**
   * True only when the company at the configured root node exists, its installation parameter for
   * log-book integration exists, and that parameter's value equals the enabled value. A missing
   * company or parameter gives false, and only the first match of each search is used.
   */
  public static boolean checkActIntLogBook(Connection conn) throws SQLException,
                                                                   BusinessRuleException
  {
      boolean booResult = false;
      List vParam = null;
      String strIdSecElem = null;
      CenmanParametrizacionInstalc pParametrizacionInstalc = null;
      CenbdeEmpresa empresa = null;
      
      strIdSecElem = CenManShared.getManNodoRaizEmpresa();
      vParam = CenbdeEmpresa.search(conn, "ID_SECUENCIAL_ELEMENTOS = " + strIdSecElem, "");
      
      if (vParam.isEmpty() == false)
      {
          empresa = (CenbdeEmpresa)vParam.get(0);
          vParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro='" + 
                  CenManShared.getManActIntegLibRegistros() + "' and " + 
                  "id_secuencial_empresa=" + empresa.getIdSecuencialEmpresa(),"");
          
          if (vParam.isEmpty() == false)
          {
              pParametrizacionInstalc = (CenmanParametrizacionInstalc) vParam.get(0);
              if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled()))
                  booResult = true;    
          }
      }
      return booResult;
  }
  
  /**
   * Doubles every single quote so the value stays one SQL string literal when concatenated between
   * quotes; String.valueOf turns a null into the text null. Example: O'K becomes O''K.
   */
  private static String quoteLiteral(String strValue)
  {
      return String.valueOf(strValue).replace("'", "''");
  }
  
  /**
   * Always throws. The message for strKey comes from the bundle for the locale held by
   * CenManEmInterfacesDataHelper, formatted with 0, and the exception carries code -100 and
   * strKey.
   */
  private static void launchException(String strKey)throws CenBusinessRuleException
  {
      ResourceBundle bundle = null;
      
      bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
      
      String strMessage = String_helper.format(bundle.getString(strKey), new Integer(0));
      
      throw new CenBusinessRuleException(-100,strKey, strMessage);
  }
  
  /**
   * Fills a header for calls made without a request, reading language, country, user name, profile
   * id and user id from the query-system properties node. A positive lUserId replaces the
   * configured user id and blanks the name; otherwise the configured name and id are used. The two
   * id properties must hold numbers, since Long.parseLong throws NumberFormatException otherwise.
   * The error bundle follows the configured locale.
   */
  public static void fillHeader(CenRqHeaderData header, long lUserId, Connection conn) throws CenBusinessRuleException
  {
      String strLanguageCode = null;
      String strCountryCode = null;
      String strUserName = null;
      ResourceBundle errorBundle = null;
      long profileId = 0;
      long userId = 0;
          
      strLanguageCode = Properties_helper.getPropertyFromNode(NODE_QUERY_SYSTEM, NODE_LANGUAGE);
      
      strCountryCode = Properties_helper.getPropertyFromNode(NODE_QUERY_SYSTEM, NODE_COUNTRY);
              
      strUserName = Properties_helper.getPropertyFromNode(NODE_QUERY_SYSTEM, NODE_USER_NAME);
      
      profileId = Long.parseLong(Properties_helper.getPropertyFromNode(NODE_QUERY_SYSTEM, NODE_PROFILE_ID));
      
      userId = Long.parseLong(Properties_helper.getPropertyFromNode(NODE_QUERY_SYSTEM, NODE_USER_ID));
      
      errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", 
                                                        new Locale(strLanguageCode,
                                                                strCountryCode));
          
      User user = new User();
      
      if (lUserId > 0)
      {
          user.setId(lUserId);
          user.setName("");
      }
      else
      {
          user.setName(strUserName);
          user.setId(userId);
      }
      
      Language language = new Language();
      language.setLanguageCode(strLanguageCode);
      
      Country country = new Country();
      country.setCountryCode(strCountryCode);
      
      Profile profile = new Profile();
      profile.setId(profileId);
              
      header.setConn(conn);
      header.setErrBundle(errorBundle);
      header.setUser(user);
      header.setLanguage(language);
      header.setProfile(profile);
      header.setCountry(country);
  }
  
  private static String user_name = new String();
  private static String language = new String();
  private static String country = new String();

  private static long user_id = 0;
  private static long profile_id = 0;
  
  /**
   * Properties node and keys that fillHeader reads.
   */
  private final static String NODE_QUERY_SYSTEM = "ocen.mantenimiento.query_system_call";
  private final static String NODE_USER_NAME = "user_name";
  private final static String NODE_LANGUAGE = "language_code";
  private final static String NODE_COUNTRY = "country_code";
  private final static String NODE_USER_ID = "user_id";
  private final static String NODE_PROFILE_ID = "profile_id";
  private final static String ERROR_CALLING_QS = "ErrorCallingQuerySystem";
}
