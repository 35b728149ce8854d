/*
 * Applies a batch of cycle edits from a request to an alarm's cycles and queues one recalculation
 * row when the edits reach back before the current time. executeBusiness passes control to
 * executeBusinessImpl, which runs updateCycleAlarm on the request's connection and then commits
 * through the ExecuteObject; getResult later returns the result object stored there.
 * updateCycleAlarm inserts or updates each cycle in request order while tracking the earliest
 * affected begin date and an optional end date, then calls insertRecalcAlarm once for the whole
 * batch. getIdAlarm and loadAlarmDepRecta decide which alarm that recalculation row points at.
 */
package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsCycle;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsDependences;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsRecalc;
import com.cydenex.ocen.mam.alarms.servlets.CenMamUpdateCycleAlarmResultDOMImpl;
import com.cydenex.ocen.mam.alarms.servlets.CenmamUpdateCycleAlarmRequestDOMImpl;
import com.cydenex.ocen.mam.alarms.servlets.ICenMamUpdateCycleAlarmResult;
import com.cydenex.ocen.mam.alarms.servlets.ICenmamUpdateCycleAlarmRequest;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase que implementa las reglas de negocio para actualizar los ciclos
 * de una alarma
 */
public class CenMamCycleAlarmUpdateService extends CenMamStandardService {
    /**
     * Written as the update program on every cycle row and recalculation row this service saves.
     */
    private static final String _UPDATE_PROGRAM = "com.cydenex.ocen.mam.alarms.domain.CenMamCycleAlarmUpdateService";
    private static final String _STRING = "";


    /**
     * @see com.cydenex.ocen.domain.CenMamStandardService
     */
    protected void executeBusiness(ExecuteObject object)
            throws CenBusinessRuleException {
        executeBusinessImpl(object);
    }

    private void executeBusinessImpl(ExecuteObject object)
            throws CenBusinessRuleException {
        CenMamUpdateCycleAlarmResultDOMImpl rs = null;
        Long result = new Long(0);
        Log miLog = Log.getInstance();
        ResourceBundle errorBundle = null;
        CenmamUpdateCycleAlarmRequestDOMImpl rq = null;

    try {
      rq = (CenmamUpdateCycleAlarmRequestDOMImpl) object.getRequest();
            miLog.trace("BEGIN updateProcess");
            // The alarm id returned here is ignored, so the result sent back is always 0 when no
            // exception is thrown.
            updateCycleAlarm(rq, object.getConnection(),
                             object.getBundle(),
                             object.getSession().getUser().getId() + "");
            rs = new CenMamUpdateCycleAlarmResultDOMImpl();
            rs.setUser(object.getRequest().getUser());
            // Commit happens only after every cycle write and the recalculation insert have
            // succeeded, so they are stored together; an exception skips this commit.
            object.commit();
            miLog.trace("COMMIT updateProcess");
            rs.setResult(result);
            object.setBusinessObject(rs);
            miLog.trace("END updateProcess");
        } catch (InvalidResult e){
            throw CenMamTreatExceptions.getBusinessRuleException(e, errorBundle);
        } catch (InvalidRequest e2){
          e2.printStackTrace();
            throw CenMamTreatExceptions.getBusinessRuleException(e2, errorBundle);
        }
    }

    /**
       * Inserta un registro recálculo de tipo periodo, a partir de la fecha de
       * inicio de ciclo, hasta la fecha de fin indicada o sin fecha de fin
       * @param conn
       * @param user
       * @param dtRecalBegin
       * @param dRecalEnd
       * @param idAlarm
       * @throws SQLException
       * @throws CenBusinessRuleException
       */
      private void insertRecalcAlarm(Connection conn, String user,
                                     Timestamp dtRecalBegin,
                                     Timestamp dRecalEnd,
                                     Long idAlarm) throws
          SQLException, CenBusinessRuleException {
        CenmamAlarmsRecalc objRecalc = null;


          objRecalc = new CenmamAlarmsRecalc();
          objRecalc.newId(conn);
          objRecalc.setIdAlarm(idAlarm);
          // Only HOUR_OF_DAY is zeroed, so minutes and seconds of the begin time are kept: a cycle
          // beginning at 14:30 yields a recalculation start of 00:30 the same day.
          Calendar c=Calendar.getInstance();
          Date auxDate=new Date(dtRecalBegin.getTime());
          c.setTime(auxDate);
          c.set(Calendar.HOUR_OF_DAY,0);
          objRecalc.setDateAlarmTs(new Timestamp(c.getTime().getTime()));
         // A null end leaves the recalculation open-ended, with no end date.
         if (dRecalEnd==null)
           objRecalc.setNullEndDateAlarmTs();
         else
         objRecalc.setEndDateAlarmTs(dRecalEnd);
          objRecalc.setFlgDelay(true);
          objRecalc.setCreateDateExtended(new Date(
              new java.util.Date().getTime()));
          objRecalc.setUpdateDateExtended(new Date(
              new java.util.Date().getTime()));
          objRecalc.setUpdateUser(user);
          objRecalc.setUpdateProgram(_UPDATE_PROGRAM);
          objRecalc.insert(conn);
          Log.getInstance().trace("Alarma insertada al recálculo: " +
                                idAlarm + " entre las fechas: " +
                                objRecalc.getDateAlarmTs() + " y " +
                                objRecalc.getEndDateAlarmTs());
      }


  private Long updateCycleAlarm(CenmamUpdateCycleAlarmRequestDOMImpl rq, Connection conn,
                                ResourceBundle errorBundle,
                                String userId) throws
          CenBusinessRuleException {
    // Stays -1 only if the request holds no cycles; otherwise each pass overwrites it.
    Long idAlarm = new Long( -1);
    CenmamAlarmsCycle objCyle = null;
    CenmamAlarmsCycle objCyleOld = null;
    Date datToday = new Date(new java.util.Date().getTime());
    ICenmamUpdateCycleAlarmRequest.ListCycle.DataCycle dataCycle = null;
    // Remains true only while every existing cycle updated so far has cycle number 1; new cycles
    // do not change it. Once an existing cycle with another number is seen, it stays false.
    boolean lbUpdateFirst = true;
    // Earliest begin date among new cycles and existing cycles whose dates changed; null means
    // nothing needs recalculating.
    Timestamp dRecalBegin = null;
    Timestamp dRecalEnd = null;



      try {
          int accion= 0;
        int nsize = rq.getListCycle().getDataCycleCount();
        for (int i = 0; i < nsize; i++) {

          // An id of -1 marks a cycle to be inserted; any other id is read and updated.
          dataCycle = rq.getListCycle().getDataCycle(i);
          //Si es uno nuevo...
          if (dataCycle.getIdCycle().equals(new Long(-1))) {
            //Inserto uno nuevo
            accion = 0;
            objCyle = new CenmamAlarmsCycle();
            objCyle.newId(conn);
            objCyle.setIdAlarm(dataCycle.getIdAlarm());
            objCyle.setCreateDateExtended(datToday);
            // The new cycle number is the count of the alarm's existing cycles plus one.
            objCyle.setCycle(obtainNumCyle(conn, dataCycle.getIdAlarm()));
          }
          else {
            //Actualizo con lo datos de la request
            accion =1;
            objCyle = CenmamAlarmsCycle.read(conn, dataCycle.getIdCycle());
            // The copy is taken before any setter runs, so the old dates can be compared with the
            // new ones after the write.
            objCyleOld = objCyle.copy();
            // The request's optimistic-lock value replaces the stored one, so update can check it
            // against the row.
            if (dataCycle.getOptimistLock() == null) {
              objCyle.setNullOptimistLock();
            }
            else {
              objCyle.setOptimistLock(dataCycle.getOptimistLock());
            }

            // With updates to cycles 1 then 2, the flag is true after the first and false from the
            // second on.
            if (objCyle.getCycle() == 1 && lbUpdateFirst) {
              lbUpdateFirst = true;
            }
            else {
              lbUpdateFirst = false;
            }

          }
          // Overwritten on each pass, so the recalculation row uses the alarm resolved from the
          // last cycle in the request.
          idAlarm=getIdAlarm(objCyle,conn);
          objCyle.setUpdateDateExtended(datToday);
          if (dataCycle.getObservations() != null) {
            objCyle.setObservations(dataCycle.getObservations());
          }
          else {
            objCyle.setNullObservations();
          }
          objCyle.setUpdateProgram(_UPDATE_PROGRAM);
          objCyle.setUpdateUser(userId);
          // The request's begin date must be non-null here; the end date may be null, which clears
          // the stored end.
          objCyle.setDateBeginTs(new java.sql.Timestamp(dataCycle.
              getDateBegin().getTime()));
          
          if (dataCycle.getDateEnd()==null){
              objCyle.setNullDateEndTs();
          } else {
              objCyle.setDateEndTs(new java.sql.Timestamp(dataCycle.getDateEnd().getTime()));
          }          
          
          
          // Decided by the id check above: 1 updates the existing row, 0 inserts the new one.
          if (accion==1)
            objCyle.update(conn);
          else
            objCyle.insert(conn);

          // A new cycle moves the recalculation start back when it begins before the current one.
          if(accion==0 && (dRecalBegin==null || objCyle.getDateBeginTs().before(dRecalBegin)))
              dRecalBegin=objCyle.getDateBeginTs();
          // se recalcula desde la fecha de inicio de ciclo más antigua.
          if (objCyleOld != null && (objCyleOld.getDateBeginTs().compareTo(objCyle.getDateBeginTs()) != 0
                        || (objCyleOld.isNullDateEndTs() && !objCyle.isNullDateEndTs())
                        || (!objCyleOld.isNullDateEndTs() && objCyle.isNullDateEndTs())
                        || (!objCyleOld.isNullDateEndTs() && !objCyle.isNullDateEndTs()
                            && objCyleOld.getDateEndTs().compareTo(objCyle.getDateEndTs()) != 0) )) {
              // Reached when the begin date changed, the end date was added or removed, or both
              // ends exist and differ; the earlier of this begin and the current dRecalBegin is
              // kept.
              if ((objCyle.getDateBeginTs() != null) && (dRecalBegin != null) && objCyle.getDateBeginTs().before(dRecalBegin)) {
                  dRecalBegin=objCyle.getDateBeginTs();
              } else if (dRecalBegin==null && objCyle.getDateBeginTs() != null) {
                  dRecalBegin=objCyle.getDateBeginTs();
              }
          }

          // The recalculation end is taken from the end date of a first cycle while no other cycle
          // number has been updated; otherwise it stays null and the recalculation is open-ended.
          if (lbUpdateFirst && !objCyle.isNullDateEndTs()) {
            dRecalEnd=objCyle.getDateEndTs();
          }

        }
          // The current time decides whether the affected dates lie in the past.
          Calendar cal = Calendar.getInstance();
          Timestamp dAcual= new Timestamp(cal.getTime().getTime());
          // si la fecha del ciclo es anterior a la fecha actual
          if(dRecalBegin!=null && dRecalBegin.before(dAcual)){
              // A start before now is recalculated from that start up to dRecalEnd.
              insertRecalcAlarm(conn,userId,dRecalBegin,dRecalEnd,idAlarm);
          } else if(dRecalBegin!=null && dRecalBegin.after(dAcual) && objCyleOld!=null && objCyleOld.getDateBeginTs().before(dAcual)){
             // A start after now still needs a recalculation when the last updated cycle used to
             // begin before now; for example, a cycle moved from yesterday to tomorrow is
             // recalculated from yesterday.
             insertRecalcAlarm(conn,userId,objCyleOld.getDateBeginTs(),dRecalEnd,idAlarm);
          }

    }
    catch (InvalidRequest e) {
      throw CenMamTreatExceptions.getBusinessRuleException(e, errorBundle);
    }
    catch (SQLException e) {
      throw CenMamTreatExceptions.getBusinessRuleException(e, errorBundle,
          "ACTUALIACIÓN", "CENMAM_ALARMS_CYCLE");

    } catch (GcgcCorruptedRegisterException e) {
        throw CenMamTreatExceptions.getBusinessRuleException(e, errorBundle);
    }
    // Returns the alarm id resolved from the last cycle, or -1 for an empty request.
    return idAlarm;
  }

  /**
   * Devuelve la alarma del ciclo; si es de tipo recta de calibración por
   * ciclos, devuelve su alarma dependiente de recta semanal.
   */
  private Long getIdAlarm(CenmamAlarmsCycle objCycle, Connection conn) throws CenBusinessRuleException, SQLException{
    Long idAlarm=null;
    CenmamAlarms pAlarm = null;
    long idTypeRecta = 0;

      // Starts from the cycle's own alarm; only the cycles calibration line type is swapped for a
      // dependent alarm.
      idAlarm=new Long(objCycle.getIdAlarm());
      idTypeRecta = Long.parseLong(CenMamShared.getAlarmRectaCalibracionCiclos());
      pAlarm = CenmamAlarms.read(conn, idAlarm);
      if (pAlarm.getIdAlarmType() == idTypeRecta) {
          idAlarm=loadAlarmDepRecta(conn, idAlarm);
      }
    return idAlarm;
  }

   /**
   * busca como alarma dependiente
   * Tipo de alarma Recta ce calibración semanal y la devuelve
   * @param conn conexion
   * @param  longIdAlarm
   * @return
   * @throws SQLException
   * @throws CenBusinessRuleException
   */
  protected long loadAlarmDepRecta(Connection conn,
                                    long longIdAlarm) throws SQLException,
      CenBusinessRuleException {
    //Definicion de variables
    List lAlarmsDependences=new ArrayList(1);
    String sIdAlarmType=null;
    String strCondition="ID_ALARM = " + longIdAlarm;
    CenmamAlarmsDependences pAlarmsDependences=null;
    CenmamAlarms pAlarmDep=null;
    Long idAlarmDep=null;


    // Looks through every dependence of the alarm; if several dependents have the weekly
    // calibration line type, the last one found wins.
    lAlarmsDependences=CenmamAlarmsDependences.search(conn,strCondition,null);
    for (int i=0;i<lAlarmsDependences.size();i++) {
      pAlarmsDependences=(CenmamAlarmsDependences) lAlarmsDependences.get(i);
      pAlarmDep = CenmamAlarms.read(conn,pAlarmsDependences.getIdAlarmDep());
      sIdAlarmType = String.valueOf(pAlarmDep.getIdAlarmType());
      if (sIdAlarmType.equals(CenMamShared.getAlarmRectaCalibracionSemanal()))
        idAlarmDep=new Long(pAlarmDep.getIdAlarm());
    }
     //si no esta definida la recta semanal, esta dependiendo ella de la primera
     if (idAlarmDep==null)
           idAlarmDep=new Long(longIdAlarm);
   return idAlarmDep.longValue();
  }

  private Long obtainNumCyle(Connection conn, Long idAlarm) throws
      SQLException {
    // With no existing cycles the number is 1; with three existing cycles it is 4.
    Long lReturn = new Long(1);
    Vector vResult = CenmamAlarmsCycle.search(conn,
                                              "ID_ALARM = " + idAlarm, "");

    if (vResult.isEmpty()) {
      lReturn = new Long(1);
    }
    else {
      lReturn = new Long(vResult.size() +1);
    }
    return lReturn;
  }

 /**
  * @see
  * com.cydenex.ocen.domain.ICenMamBusinessService
  */
  protected Result getResult(ExecuteObject object)
          throws CenBusinessRuleException {
    // Returns the object stored by executeBusinessImpl, so it must run first; the cast fails if
    // something else was stored.
    ICenMamUpdateCycleAlarmResult result =
    (ICenMamUpdateCycleAlarmResult) object.getBusinessObject();
    return result;
  }
}
