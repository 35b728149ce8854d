package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmValues;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsCycle;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsDependences;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsRecalc;
import com.cydenex.ocen.mam.alarms.servlets.CenMamDeleteCycleAlarmResultDOMImpl;
import com.cydenex.ocen.mam.alarms.servlets.CenmamDeleteCycleAlarmRequestDOMImpl;
import com.cydenex.ocen.mam.alarms.servlets.ICenMamDeleteCycleAlarmResult;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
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

public class CenMamCycleAlarmDeleteService extends CenMamStandardService {

  private static final String _STRING = "";
  private static final String _UPDATE_PROGRAM = "com.cydenex.ocen.mam.alarms.domain.CenMamCycleAlarmDeleteService";


  /**
   * @see com.cydenex.ocen.domain.CenMamStandardService
   */
  protected void executeBusiness(ExecuteObject object)
          throws CenBusinessRuleException {
    executeBusinessImpl(object);
  }

    private void executeBusinessImpl(ExecuteObject object)
          throws CenBusinessRuleException {
    Long result = new Long (0);
    Log miLog = Log.getInstance();
    ResourceBundle errorBundle = null;
    CenMamDeleteCycleAlarmResultDOMImpl rs=null;

        try{
          rs = new CenMamDeleteCycleAlarmResultDOMImpl();
          miLog.trace("BEGIN deleteProcess");
          // deleteCycleAlarm commits the connection itself on success.
          result = deleteCycleAlarm (object.getRequest(), object.getConnection(),
                                    object.getBundle(),object.getSession().getUser().getId()+"");
          miLog.trace("COMMIT deleteProcess");
          // 0 means the cycle was deleted, 1 means it was refused because alarm values or pending
          // recalculations exist.
          rs.setResult(result);
          object.setBusinessObject(rs);
          miLog.trace("END deleteProcess");
        } catch (InvalidResult e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e, errorBundle);
    }
    }

  private Long  deleteCycleAlarm (Request request, Connection conn, ResourceBundle errorBundle, String user)
        throws CenBusinessRuleException {
    Date datToday=new Date(new java.util.Date().getTime());
    Long result = new Long(0);
    Long idCycle=new Long(0);
    Long idAlarm = null;
    Vector vResult = null;
    Vector vResultRecalc = null;
    CenmamAlarms objCenmamAlarms=null;
    CenmamAlarmsCycle objCenmamAlarmsCycle = null;
    CenmamAlarmsCycle objCenmamAlarmsCycleAnt =null;
    CenmamAlarmsCycle objCenmamAlarmsCyclePos=null;
    CenmamDeleteCycleAlarmRequestDOMImpl rq=null;
    rq=(CenmamDeleteCycleAlarmRequestDOMImpl) request;
    try{
    idCycle=rq.getCenMamCycle().getIdCycle();
    objCenmamAlarmsCycle = CenmamAlarmsCycle.read(conn,idCycle);

    // Alarm values are matched by cycle number and alarm id, not by the cycle's id.
    String where = "CYCLE = "+objCenmamAlarmsCycle.getCycle()+" AND ID_ALARM = "
                    +objCenmamAlarmsCycle.getIdAlarm();

    // The recalculation check uses the resolved alarm, which for a calibration-by-cycles alarm is
    // its weekly dependent, not the cycle's own ID_ALARM.
    idAlarm = getIdAlarm(objCenmamAlarmsCycle,conn);
    vResult = CenmamAlarmValues.search(conn,where, "");
    vResultRecalc = CenmamAlarmsRecalc.search(conn,"ID_ALARM = " + idAlarm,"");

    // si no hay registros en cenmam_alarm_values sobre
    // el ciclo en cuestion, se podrá borrar el ciclo de alarmas
    // si no hay recálculos pendientes, para esa alarma.
   if (vResult.isEmpty() && vResultRecalc.isEmpty()) {
       objCenmamAlarms = CenmamAlarms.read(conn,objCenmamAlarmsCycle.getIdAlarm());
       //si la alarma es de tipo recta de calibración por ciclos
       //habrá que actualizar la fecha de fin del anterior ciclo
       if (Long.toString(objCenmamAlarms.getIdAlarmType()).equals(CenMamShared.getAlarmRectaCalibracionCiclos())) {
           // se saca el ciclo anterior
           where="ID_ALARM = " + objCenmamAlarmsCycle.getIdAlarm() + " AND CYCLE = " + (objCenmamAlarmsCycle.getCycle() - 1);
           // The previous cycle is looked up by number minus one; for cycle 1 this finds nothing
           // and no end date changes.
           vResult = CenmamAlarmsCycle.search(conn, where,"CYCLE");
           // si no hay ninguno, pasamos de modificar la fecha fin de ciclo
           // anterior.
           if (!vResult.isEmpty()) {
               objCenmamAlarmsCycleAnt = (CenmamAlarmsCycle) vResult.get(0);
               // actualizamos la fecha fin el recto del ciclo a borrar. Si es el
               // último ciclo, la fecha será nula...
               objCenmamAlarmsCycleAnt.setDateEndTs(objCenmamAlarmsCycle.getDateEndTs());
               objCenmamAlarmsCycleAnt.setUpdateDate(datToday);
               objCenmamAlarmsCycleAnt.setUpdateProgram(_UPDATE_PROGRAM);
               objCenmamAlarmsCycleAnt.setUpdateUser(user + _STRING);
               objCenmamAlarmsCycleAnt.update(conn);
           }
       }
       //ahora procedemos a actualizar los ciclos superiores

       where="ID_ALARM = " + objCenmamAlarmsCycle.getIdAlarm() + " AND CYCLE > " + objCenmamAlarmsCycle.getCycle();
       vResult = CenmamAlarmsCycle.search(conn, where,"CYCLE");
       for (int i=0;i < vResult.size();i++) {
            objCenmamAlarmsCyclePos = (CenmamAlarmsCycle) vResult.get(i);
            objCenmamAlarmsCyclePos.setCycle(objCenmamAlarmsCyclePos.getCycle() - 1);
            objCenmamAlarmsCyclePos.setUpdateDate(datToday);
            objCenmamAlarmsCyclePos.setUpdateProgram(_UPDATE_PROGRAM);
            objCenmamAlarmsCyclePos.setUpdateUser(user + _STRING);
            objCenmamAlarmsCyclePos.update(conn);
       }
      // The begin date is read before the row is deleted because it is needed for the
      // recalculation afterwards.
      java.sql.Timestamp dBegin = objCenmamAlarmsCycle.getDateBeginTs();
      //borra el ciclo de alarmas
      objCenmamAlarmsCycle.delete(conn);
      Calendar cal = Calendar.getInstance();
      Timestamp dAcual= new Timestamp(cal.getTime().getTime());
      // A recalculation is queued only when the deleted cycle had already started; a cycle
      // beginning in the future gets none.
      if(dBegin.before(dAcual)){
        insertRecalcAlarm(conn,user,dBegin,idAlarm);
      }

      // Commits only on the delete path; when the delete is refused nothing is committed here.
      conn.commit();
      result = new Long (0);
   } else {
     //Existe algún registro de excepción sobre el ciclo en cuestión. No se
     //podrá borrar
     result = new Long (1);
   }

    } catch (InvalidRequest e) {
        throw CenMamTreatExceptions.getBusinessRuleException(e, errorBundle);
    } catch (GcgcCorruptedRegisterException e) {
        throw CenMamTreatExceptions.getBusinessRuleException(e, errorBundle);
    } catch (SQLException e) {
        throw CenMamTreatExceptions.getBusinessRuleException(e, errorBundle,
                                                             "BORRADO","CENMAM_ALARMS_CYCLE");
    }
    return result;
  }

  /**
   * Devuelve la alarma del ciclo; si es de tipo recta de calibración por
   * ciclos, devuelve su alarma dependiente de recta semanal.
   */
private Long getIdAlarm(CenmamAlarmsCycle objCycle, Connection conn) throws CenBusinessRuleException, SQLException{
  Long idAlarm=null;
  CenmamAlarms pAlarm = null;
  long idTypeRecta = 0;

    idAlarm=new Long(objCycle.getIdAlarm());
    // A non-numeric shared type value throws NumberFormatException.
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

   /**
   * Inserta un registro recálculo de tipo periodo, a partir de la fecha de
   * inicio de ciclo, hasta la fecha sin fecha de fin de ciclo
   * @param conn
   * @param user
   * @param dtRecalBegin
   * @param idAlarm
   * @throws SQLException
   * @throws CenBusinessRuleException
   */
  private void insertRecalcAlarm(Connection conn, String user,
                                 Timestamp dtRecalBegin,
                                 Long idAlarm) throws
      SQLException, CenBusinessRuleException {
    CenmamAlarmsRecalc objRecalc = null;


      objRecalc = new CenmamAlarmsRecalc();
      objRecalc.newId(conn);
      objRecalc.setIdAlarm(idAlarm);
      Calendar c=Calendar.getInstance();
      Date auxDate=new Date(dtRecalBegin.getTime());
      c.setTime(auxDate);
      c.set(Calendar.HOUR_OF_DAY,0);
      objRecalc.setDateAlarmTs(new Timestamp(c.getTime().getTime()));
      objRecalc.setNullEndDateAlarmTs();
      objRecalc.setFlgDelay(true);
      objRecalc.setCreateDateExtended(new Date(
          new java.util.Date().getTime()));
      objRecalc.setUpdateDateExtended(new Date(
          new java.util.Date().getTime()));
      objRecalc.setUpdateUser(user + _STRING);
      objRecalc.setUpdateProgram(_UPDATE_PROGRAM);
      objRecalc.insert(conn);
      Log.getInstance().trace("Alarma insertada al recálculo: " +
                            idAlarm + " entre las fechas: " +
                            objRecalc.getDateAlarmTs() + " y " +
                            objRecalc.getEndDateAlarmTs());
  }

/**
 * Returns the object as a String.
 *
 * @return String representation of object
 */
  @Override
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }


    /**
   * @see com.cydenex.ocen.domain.ICenMamBusinessService
   */
  protected Result getResult(ExecuteObject object)
          throws CenBusinessRuleException {
    ICenMamDeleteCycleAlarmResult result =
    (ICenMamDeleteCycleAlarmResult) object.getBusinessObject();
    return result;
  }

}
