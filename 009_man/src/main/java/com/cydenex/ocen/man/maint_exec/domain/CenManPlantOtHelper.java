package com.cydenex.ocen.man.maint_exec.domain;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenCaso;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import isf.servlets.BusinessRuleException;
import isf.servlets.Request;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Generates work orders from maintenance action templates: it selects the
 * templates, refreshes their next generation dates and creates the work
 * orders and their auxiliary data.
 */
public class CenManPlantOtHelper {

  private static final String _ERROR_METHOD= "ErrorWhileExecutingMethod";
  /**
   * Generation flags from obtainFlgGenAuto. Value 2 is never generated in batch mode, and value 1
   * bypasses the future-date check (D).
   */
  private static final int _GEN_AUTOMATICA= 0;
  private static final int _GEN_NO_AUTOMATICA_CON_PETICION= 1;
  private static final int _GEN_NO_AUTOMATICA_SIN_PETICION= 2;
  /**
   * Trace buffer. Slots 0 to 8 are used.
   */
  private String strTracert[]= new String[100];
  /**
   * This field, calFecSystem and strTracert hold per-call state on the instance, so one instance
   * must not run two generations at once.
   */
  private int inActualizaNullFecproxgeneAmDespues= 0;
  private static final long _ID_SECUENCIAL_EMPRESA= 1;
  private Calendar calFecSystem= null;
  private static final String _ERRORGENNUMOT= "ErrorGenNumOt";
  private static final String _DATE_FORMAT_HOUR= "HH:mm";

  /**Returns the IDs of the maintenance action templates (among the ones found) that generated
   * their associated work order. Takes into account the dependencies between them.
   * @param strCondicion String with the conditions to obtain the maintenance action templates
   * @param dateFecEjecucion Date planner
   * @param conn Connection DB
   * @param request Request (parameters, user, ...)
   * @param resourceBundle resourceBundle
   * @param loGenerationMode Treatment mode: online or batch
   * @param vecIdAccionesOptlock Pair \[ [Maintenance Action ID] [OptimistLock] \]. Complemented with \[ id_rel_config_turnos [User lUserTurno] \]
   * @param vecAmNoGeneradas Receives the IDs of the templates that were not generated
   * @return Vector with the IDs of the templates that generated a work order
   * @throws SQLException If the search fails
   * @throws BusinessRuleException If a business rule fails
   */
  public Vector cargaIdPlantillas(String strCondicion, Date dateFecEjecucion, Connection conn, Request request, ResourceBundle resourceBundle,
      long loGenerationMode, long vecIdAccionesOptlock[][], Vector vecAmNoGeneradas, Object vec_idAccionesHoras[][], boolean booGenFuturo)
      throws SQLException, BusinessRuleException {

    // Search filtered by condition.
    Vector vecAmOriginales= CenmanEmPlantillas.search(conn, strCondicion, "");

    return cargaIdPlantillas(vecAmOriginales, dateFecEjecucion, conn, request, resourceBundle, loGenerationMode, vecIdAccionesOptlock, vecAmNoGeneradas, vec_idAccionesHoras, booGenFuturo);
  }

  /**Returns the IDs of the given maintenance action templates that generated their associated
   * work order. Takes into account the dependencies between them.
   * @param vecAmOriginales Maintenance action templates to treat
   * @param dateFecEjecucion Date planner
   * @param conn Connection DB
   * @param request Request (parameters, user, ...)
   * @param resourceBundle resourceBundle
   * @param loGenerationMode Treatment mode: online or batch
   * @param vecIdAccionesOptlock Pair \[ [Maintenance Action ID] [OptimistLock] \]. Complemented with \[ id_rel_config_turnos [User lUserTurno] \]
   * @param vecAmNoGeneradas Receives the IDs of the templates that were not generated
   * @return Vector with the IDs of the templates that generated a work order
   * @throws BusinessRuleException If a business rule fails
   */
  public Vector cargaIdPlantillas(Vector vecAmOriginales, Date dateFecEjecucion, Connection conn, Request request, ResourceBundle resourceBundle,
      long loGenerationMode, long vecIdAccionesOptlock[][], Vector vecAmNoGeneradas, Object vec_idAccionesHoras[][], boolean booGenFuturo)
      throws BusinessRuleException {
    // -1 marks "no row" in vecIdAccionesOptlock and also "no match pending" for the original
    // action ID.
    int inEnteroNulo= -1;
    CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod= null;
    long loCanPeriodo= 0;
    long loIdGrupoRel= 0;
    String strAmNotActive= "";
    String strAmFixRepNotPer= "";
    String strCostCenter= null;
    // -1 means no shift configuration.
    long lIdRelaConfigTurnos= -1;
    long lUserTurno= 0;
    String strHora= null;
	boolean booGenDiaSem = false;

    // Vector containing all the maintenance actions
    Vector vecTotalAcMto= new Vector();

    // IDs of the templates that generated a work order for the current original action
    Vector vecAmObtenidas= new Vector();
    Vector vecAmNoGeneradasParcial= new Vector();
    // IDs of all the templates that generated a work order
    Vector vecResultado= new Vector();
    // These three vectors live for the whole call, across all original actions.
    Vector vecAcMtoForzadasGrRel= new Vector();
    Vector vecAcMtoGeneradoras= new Vector();
    Vector vecInhibidas= new Vector();
    String strListaHoras[]= null;
    String strUndPeriodo= "";
    String strCodSolicitante= null;
    int intGenAuto= _GEN_AUTOMATICA;
    // The execution date supplies the default hour for work orders without one.
    calFecSystem= Calendar.getInstance();
    calFecSystem.setTime(dateFecEjecucion);
    CenmanEmPlantGenContador pCenmanEmPlantGenContador= null;
    CenmanEmPlantGenMedida pCenmanEmPlantGenMedida= null;
    CenmanEmRondas pCenmanEmRondas= null;
    boolean booAct25k= false;
    boolean booSchedulerActive= false;
    // A null list is treated as empty, and the result is then an empty vector.
    if(vecAmOriginales == null) {
      vecAmOriginales= new Vector();
    }
    // Iterate through all maintenance actions.
    for(int nCount= 0; nCount < vecAmOriginales.size(); nCount++) {
      // Per original action state. The outcome of each original action is collected apart so a
      // lock failure can discard it as a whole.
      vecAmObtenidas.clear();
      vecAmNoGeneradasParcial.clear();
      inActualizaNullFecproxgeneAmDespues= 0;
      Log.getInstance().trace("inma valor "+inActualizaNullFecproxgeneAmDespues);
      boolean boCommit= true;

      // Take the maintenance action (also the first of its related group)
      CenmanEmPlantillas pCenmanEmPlantillas= (CenmanEmPlantillas) vecAmOriginales.elementAt(nCount);
      // The related group mark only lasts for the current original action.
      loIdGrupoRel= 0;

      try {
        // Check whether the scheduler is active for this type of work
        booSchedulerActive= estaPlanificadorActivo(pCenmanEmPlantillas.getIdTipoTbjo(), conn);
        // Installation parameter 2.5K
        booAct25k= checkParamInstalc25k(conn);
        // Original action id, kept for comparison
        long loIdAcMtoOriginal= pCenmanEmPlantillas.getIdPlantilla();
        long loNumTarea= pCenmanEmPlantillas.getNumTarea();
        intGenAuto= obtainFlgGenAuto(pCenmanEmPlantillas, conn);

        // Only active, not inhibited actions; in batch mode, not those that are never generated automatically
        if((pCenmanEmPlantillas.getCodEstado().equalsIgnoreCase(CenManShared.getEmActiveStateMaintenanceAction()))
            && ((loGenerationMode == CenManShared.getManProcessOnline())
                || ((loGenerationMode == CenManShared.getManProcessBatch()) && (intGenAuto != _GEN_NO_AUTOMATICA_SIN_PETICION)))
            && (!estaInhibida(pCenmanEmPlantillas, conn, vecInhibidas))) {
          // Only templates with task number 0 are treated. Others generate nothing, are not
          // reported as not generated, and their transaction is still committed.
          if(loNumTarea == 0) {
            Vector vecComprendidas= CenmanEmPlantComprendidas.search(conn, (("ID_PLANTILLA=" + pCenmanEmPlantillas.getIdPlantilla())), "");

            if(!vecComprendidas.isEmpty()) {
              Vector vecAMComprendidas= new Vector();
              CenmanEmPlantComprendidas pAMC= null;

              for(int count= 0; count < vecComprendidas.size(); count++) {
                pAMC= (CenmanEmPlantComprendidas) vecComprendidas.elementAt(count);

                CenmanEmPlantillas pAM= new CenmanEmPlantillas();
                pAM= CenmanEmPlantillas.read(conn, pAMC.getIdPlantComp());
                vecAMComprendidas.addElement(pAM);
              }

              vecAMComprendidas= checkRelationated(pCenmanEmPlantillas, vecAMComprendidas, vecAmOriginales, conn);
            }

            vecTotalAcMto= cargaAccionesVinculadas(pCenmanEmPlantillas, vecAmOriginales, loGenerationMode, conn);

            // Traces
            strTracert= new String[100];
            Log.getInstance().trace(("Accion: " + pCenmanEmPlantillas.getCodAccionMto() + "("
                                                + pCenmanEmPlantillas.getIdPlantilla() + ")"));

            if(!vecTotalAcMto.isEmpty()) {
              for(int intCont= 0; intCont < vecTotalAcMto.size(); intCont++) {
                CenmanEmPlantillas pTraza= (CenmanEmPlantillas) vecTotalAcMto.elementAt(intCont);
                Log.getInstance().trace(("  -- Accion asociada,relacionada,...: "
                                         + pTraza.getCodAccionMto() + "(" + pTraza.getIdPlantilla() + ")"));
              }
            }

            // ---------------------------------------------------------
            // Iterate through all the associated, linked and related actions
            // ---------------------------------------------------------
            Date dateFecProximaGenPrev= null;

            if(!vecTotalAcMto.isEmpty()) {
              for(int intCont= 0; intCont < vecTotalAcMto.size(); intCont++) { // (I) ALL ASOCIADA, VINCULADA, RELACIONADA
                boolean boSeguir= true;
                int intAccionActual= inEnteroNulo;
                pCenmanEmPlantillas= new CenmanEmPlantillas();
                pCenmanEmPlantillas= (CenmanEmPlantillas) vecTotalAcMto.elementAt(intCont);
                Long lonIdPlantilla= new Long(pCenmanEmPlantillas.getIdPlantilla());
                // The previous next generation date is taken from the list entry before the fresh
                // read. This keeps the date as it was when the list was built, before (E) or (F)
                // move it forward. The condition below uses it to decide whether the action was
                // due.
                dateFecProximaGenPrev= pCenmanEmPlantillas.getFecProximaGen();
                pCenmanEmPlantGenPeriod= CenmanEmPlantGenPeriod.read(conn, lonIdPlantilla);
                pCenmanEmPlantillas= CenmanEmPlantillas.read(conn, lonIdPlantilla);
                long loReadOpt= pCenmanEmPlantillas.getOptimistLock();

                strTracert[0]= "id_plantilla " + lonIdPlantilla + " -- COD_ACCION_MTO= " +
                               pCenmanEmPlantillas.getCodAccionMto();
                strTracert[1]= "Cod_estado " + pCenmanEmPlantillas.getCodEstado();

                // (A) Only active maintenance actions
                if(!pCenmanEmPlantillas.getCodEstado().equalsIgnoreCase(CenManShared.getEmActiveStateMaintenanceAction())) {
                  boSeguir= false;
                  strAmNotActive= (strAmNotActive + "," + lonIdPlantilla.longValue());
                }

                strTracert[2]= "pCenmanEmPlantillas.getTipoActualiz() " + pCenmanEmPlantillas.getTipoActualiz();

                // (B) Fixed and repetition actions cannot be generated by measure, counter or case
                if((pCenmanEmPlantillas.getTipoActualiz().equalsIgnoreCase(CenManShared.getManFijaTipActualizMaintenanceAction())
                       || pCenmanEmPlantillas.getTipoActualiz().equalsIgnoreCase(CenManShared.getManRepeticionTipActualizMaintenanceAction()))
                       && ((CenmanEmPlantGenMedida.read(conn, lonIdPlantilla) != null)
                       || (CenmanEmPlantGenContador.read(conn, lonIdPlantilla) != null)
                       || (CenmanEmPlantGenCaso.read(conn, lonIdPlantilla) != null))) {
                  boSeguir= false;
                  strAmFixRepNotPer= (strAmFixRepNotPer + "," + lonIdPlantilla.longValue());
                }

                Log.getInstance().trace(("Comprobaciones (1):" + boSeguir));
                strTracert[3]= "boSeguir " + boSeguir;

                if(boSeguir) {
                  strTracert[4]= "pCenmanEmAcMtoGenPeriod " + pCenmanEmPlantGenPeriod;

                  if(pCenmanEmPlantGenPeriod != null) {
                    strUndPeriodo= pCenmanEmPlantGenPeriod.getUndPeriodo();
                    loCanPeriodo= pCenmanEmPlantGenPeriod.getCanPeriodo();
                  }
                  // Take the caller's optimistic lock value for the original action
                  if(lonIdPlantilla.longValue() == loIdAcMtoOriginal) {
                    for(int nCountOpt= 0; nCountOpt < vecIdAccionesOptlock.length; nCountOpt++) {
                      if(vecIdAccionesOptlock[nCountOpt][0] == loIdAcMtoOriginal) {
                        pCenmanEmPlantillas.setOptimistLock(vecIdAccionesOptlock[nCountOpt][1]);
                        intAccionActual= nCountOpt;
                        loIdAcMtoOriginal= inEnteroNulo;

                        break;
                      }
                    }
                  }

                  // For linked actions the lock was just read from the table, so only the original
                  // action, which takes the caller's value, can fail this check. The break leaves
                  // the linked loop, and the rollback below undoes everything written for this
                  // original action, including linked actions already generated. Only this ID is
                  // reported as not generated.
                  if(pCenmanEmPlantillas.getOptimistLock() != loReadOpt) {
                    // (C) If the optimistic lock is not correct, we discard ALL ASOCIADA, VINCULADA, RELACIONADA
                    boCommit= false;
                    vecAmObtenidas.clear();
                    vecAmNoGeneradasParcial.clear();

                    if(!vecAmNoGeneradas.contains(lonIdPlantilla)) {
                      vecAmNoGeneradas.addElement(lonIdPlantilla);
                    }

                    break;
                  }

                  // Audit data
                  pCenmanEmPlantillas.setUpdateDate(new java.sql.Date(new Date().getTime()));
                  pCenmanEmPlantillas.setUpdateUser(String.valueOf(request.getUser().getId()));
                  pCenmanEmPlantillas.setUpdateProgram(getClass().getName());
                  // Reset here. Only (E), (F) or the repetition branch set it back to true. An
                  // action that is fixed or variable with a work order in progress therefore does
                  // not go on.
                  boSeguir= false;
                  strTracert[5]= ("IdOtCurso: " + pCenmanEmPlantillas.getIdOtCurso());
                  strTracert[6]= ("TipoActualizacion: " + pCenmanEmPlantillas.getTipoActualiz());

                  // This is the planner's execution date, not the clock time.
                  Date dateNow= new java.sql.Date(dateFecEjecucion.getTime());

                  // (D) Outside online mode, a next generation date still to come does not generate,
                  // unless the action is forced by its related group or is generated on request
                  if(loGenerationMode != CenManShared.getManProcessOnline()
                      && !pCenmanEmPlantillas.isNullFecProximaGen()
                      && (pCenmanEmPlantillas.getFecProximaGen().compareTo(dateNow) > 0)
                      && (pCenmanEmPlantillas.isNullIdGrupoRelac() || (loIdGrupoRel != pCenmanEmPlantillas.getIdGrupoRelac()) || (loIdGrupoRel == 0))
                      && !vecAcMtoForzadasGrRel.contains(pCenmanEmPlantillas.getCodAccionMto())
                      && (intGenAuto != _GEN_NO_AUTOMATICA_CON_PETICION)) {
                    boSeguir= false;
                  } else {
                    // (E) Fixed actions without work order in progress: update the next generation date
                    if(pCenmanEmPlantillas.isNullIdOtCurso()
                        && CenManShared.getManFijaTipActualizMaintenanceAction().equalsIgnoreCase(
                          pCenmanEmPlantillas.getTipoActualiz())) {
                      actualizaAMFija(pCenmanEmPlantGenPeriod, pCenmanEmPlantillas, strUndPeriodo, loCanPeriodo, loGenerationMode);
                      CenManEmWorkingPlantCalendarHelper.updateGenDateByCalendarPeriod(pCenmanEmPlantillas,
                          pCenmanEmPlantGenPeriod, request, resourceBundle, conn);
                      boSeguir= true;
                    }

                    Log.getInstance().trace(("Comprobaciones (2):" + boSeguir));

                    // (F) Variable actions without work order in progress: update by counter and measure
                    if(pCenmanEmPlantillas.isNullIdOtCurso()
                        && CenManShared.getManVariableTipActualizMaintenanceAction().equalsIgnoreCase(
                          pCenmanEmPlantillas.getTipoActualiz())) {
                      if(!pCenmanEmPlantillas.isNullFlgGenContad() && pCenmanEmPlantillas.getFlgGenContad()) {
                        pCenmanEmPlantGenContador= CenmanEmPlantGenContador.read(conn, lonIdPlantilla);
                      }

                      if(!pCenmanEmPlantillas.isNullFlgGenMedida() && pCenmanEmPlantillas.getFlgGenMedida()) {
                        pCenmanEmPlantGenMedida= CenmanEmPlantGenMedida.read(conn, lonIdPlantilla);
                      }

                      actualizaAMVariable(pCenmanEmPlantGenPeriod, pCenmanEmPlantillas, pCenmanEmPlantGenContador,
                          pCenmanEmPlantGenMedida, conn, request, resourceBundle);
                      boSeguir= true;
                    }

                    Log.getInstance().trace(("Comprobaciones (3):" + boSeguir));

                    // Repetition actions always go on
                    if((CenManShared.getManRepeticionTipActualizMaintenanceAction().equalsIgnoreCase(pCenmanEmPlantillas.getTipoActualiz()))) {
                      boSeguir= true;
                    }
                  }

                  Log.getInstance().trace(("Comprobaciones (4):" + boSeguir));

                  if(boSeguir) {
                    if (booSchedulerActive) {
                      actualizaAmScheduler(pCenmanEmPlantillas, pCenmanEmPlantGenPeriod, conn, true);
                    }

                    if(pCenmanEmPlantGenPeriod != null) {
                      pCenmanEmPlantGenPeriod.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
                      pCenmanEmPlantGenPeriod.setUpdateProgram(getClass().getName());
                      pCenmanEmPlantGenPeriod.setUpdateUser(String.valueOf(request.getUser().getId()));
                      pCenmanEmPlantGenPeriod.update(conn);
                    }

                    if(intAccionActual != inEnteroNulo) {
                      vecIdAccionesOptlock[intAccionActual][1]= (vecIdAccionesOptlock[intAccionActual][1]++);
                    }
                  }

                  strTracert[7]= ("FechaProxInicial: " + pCenmanEmPlantillas.getFecProximaGen() + "--> "
                                  + dateFecProximaGenPrev + "-ejecucion plan-> " + dateNow + "  (boSeguir= "
                                  + boSeguir + ")");

                  Log.getInstance().trace("-------------------------------------------------");

                  for(int l= 0; l < 8; l++) {
                    Log.getInstance().trace(("LOG_GENERADAS: " + l + " -->" + strTracert[l]));
                  }

                  Log.getInstance().trace("-------------------------------------------------");
                  Log.getInstance().trace("Va a comprobar si es fiesta y si es batch ");
                  Log.getInstance().trace(("Tratando la acccion Id: " + pCenmanEmPlantillas.getIdPlantilla()
                                           + " con C\u00f3digo " + pCenmanEmPlantillas.getCodAccionMto()));

                  // Holidays are checked only outside online mode, and only for actions that do
                  // not use the entity calendar.
                  if ((loGenerationMode != CenManShared.getManProcessOnline()) && !pCenmanEmPlantillas.getFlgCalEntidad()) {
                    Log.getInstance().trace("Es proceso batch");

                    if (CenManQueryHolidayDay.isHoliday(conn,
                    		pCenmanEmPlantillas.getIdSecuencialElementos(),
                            dateNow)) {
                        Log.getInstance().trace(
                            "Es festivo. No genera");
                        boSeguir = false;
                    } else {
                        Log.getInstance().trace(
                            "Es laborable. Sigue el proceso");
                    }
                  }

                  // vecAcMtoGeneradoras lives for the whole call and is keyed by the template ID
                  // as a string. An action linked to several original actions generates at most
                  // one work order per call.
                  if(vecAcMtoGeneradoras.contains(String.valueOf(pCenmanEmPlantillas.getIdPlantilla()))) {
                    Log.getInstance().trace("La accion ya ha generado OT antes-------------------> NO GENERA");
                    boSeguir= false;
                  }

                  // If this action has been inhibited, it must not be generated
                  if(vecInhibidas.contains(String.valueOf(pCenmanEmPlantillas.getIdPlantilla()))) {
                    Log.getInstance().trace("La accion fue inhibida-------------------> NO GENERA");
                    boSeguir= false;
                  }

                  // The weekday rule only blocks generation in future mode.
                  booGenDiaSem= generarSegunDiaSem(pCenmanEmPlantGenPeriod, dateFecEjecucion);

                  if(boSeguir && !booGenDiaSem && booGenFuturo) {
                      // No procede generar.
                      boSeguir= false;
                      Log.getInstance().info("No toca generar segun dia semana configurado.");
                  } else {
                      Log.getInstance().info("Toca generar segun dia semana configurado.");
                  }

                  // Date changes from (E) and (F) are stored only while the action is still a
                  // candidate.
                  if (boSeguir) {
                      pCenmanEmPlantillas.update(conn);
                  }

                  // Generates when online, when the date before the refresh was due, on request,
                  // when the action belongs to the group already marked, or when its code was
                  // forced by an earlier group action.
                  if(boSeguir
                      && ((loGenerationMode == CenManShared.getManProcessOnline())
                           || (dateFecProximaGenPrev.compareTo(dateNow) <= 0)
                           || intGenAuto == _GEN_NO_AUTOMATICA_CON_PETICION
                           || (!pCenmanEmPlantillas.isNullIdGrupoRelac() && (loIdGrupoRel == pCenmanEmPlantillas.getIdGrupoRelac()) && (loIdGrupoRel != 0))
                           || vecAcMtoForzadasGrRel.contains(pCenmanEmPlantillas.getCodAccionMto()))) {

                    // The first generated action of a related group marks the group
                    if((loIdGrupoRel == 0) && !pCenmanEmPlantillas.isNullIdGrupoRelac()
                        && (pCenmanEmPlantillas.getIdGrupoRelac() != 0)) {
                      loIdGrupoRel= pCenmanEmPlantillas.getIdGrupoRelac();
                    }

                    // Actions of a related group are kept to force their generation
                    if(!pCenmanEmPlantillas.isNullIdGrupoRelac()
                        && (pCenmanEmPlantillas.getIdGrupoRelac() != 0)) {
                      // vecAcMtoForzadasGrRel is never cleared, so a code forced here also forces
                      // generation while later original actions of the same call are processed.
                      vecAcMtoForzadasGrRel.add(pCenmanEmPlantillas.getCodAccionMto());
                    }

                    // TRAZA:------------------------------------------------------------------------
                    strTracert[8]= ("loGenerationMode: " + loGenerationMode);
                    Log.getInstance().trace(("------- " + strTracert[8] + " ----->VA A GENERAR"));

                    // Marking action as processed
                    vecAcMtoGeneradoras.add(String.valueOf(pCenmanEmPlantillas.getIdPlantilla()));

                    // The requester is set only online. In batch mode it stays null.
                    strCodSolicitante= null;

                    if (loGenerationMode == CenManShared.getManProcessOnline()) {
                        strCodSolicitante= String.valueOf(request.getUser().getId());
                    }

                    // Shift data is read only when the caller's row has at least four columns: ID,
                    // lock, shift configuration and shift user.
                    if(booSchedulerActive && vecIdAccionesOptlock[intAccionActual].length >= 4) {
                      lIdRelaConfigTurnos= vecIdAccionesOptlock[intAccionActual][2];
                      lUserTurno= vecIdAccionesOptlock[intAccionActual][3];

                      if(vec_idAccionesHoras != null) {
                        strHora= ((String) vec_idAccionesHoras[intAccionActual][1]);

                        // Caller hours are cut to five characters, so "08:30:00" becomes "08:30".
                        if(strHora.length() > 5) {
                          strHora= strHora.substring(0, 5);
                        }
                      }
                    } else {
                      // Reset so shift values from a previous action do not carry over to this
                      // one.
                      lIdRelaConfigTurnos= -1;
                      strHora= null;
                      lUserTurno= 0;
                    }

                    // PER_HORA is a comma-separated list. In future mode one work order is created
                    // per element, each with ":00" appended, so "8,14" gives "8:00" and "14:00".
                    // Any hour given by the caller is replaced.
                    if (!pCenmanEmPlantGenPeriod.isNullPerHora()) {
                      strListaHoras= pCenmanEmPlantGenPeriod.getPerHora().split(",");
                      if (!booGenFuturo) {
                          // Without a given hour, the execution time is used
                          if (strHora == null) {
                              // Default hour from the execution date. The minute is zero-padded
                              // but the hour is not: 9:05 gives "9:05" and 14:30 gives "14:30".
                              if (calFecSystem.get(Calendar.MINUTE) < 10) {
                                  strHora = calFecSystem.get(Calendar.HOUR_OF_DAY)
                                          + ":0" + calFecSystem.get(Calendar.MINUTE);
                              }
                              else {
                                  strHora = calFecSystem.get(Calendar.HOUR_OF_DAY)
                                          + ":" + calFecSystem.get(Calendar.MINUTE);
                              }
                          }
                          pCenmanEmRondas =
                                  cargaDatosOt(pCenmanEmPlantillas, null, null,
                                               null, null, null, null, null, null,
                                               null, null, strCodSolicitante,
                                               null, null, null, booAct25k,
                                               booSchedulerActive,
                                               lIdRelaConfigTurnos, strHora,
                                               request, conn, resourceBundle,
                                               booGenFuturo, lUserTurno);
                          Log.getInstance().trace(("ID_RONDA=" + pCenmanEmRondas.getIdRonda() +
                                                   " CENTRO_COSTE = " + strCostCenter));
                          pCenmanEmRondas = setSolicOtfromAM(pCenmanEmPlantillas,
                                                             pCenmanEmRondas,
                                                             loGenerationMode, conn);
                          pCenmanEmRondas.insert(conn);
                          // Auxiliary data is loaded after the insert, using the stored work
                          // order.
                          cargaDatosTablasAuxiliares(loGenerationMode,
                                                     pCenmanEmRondas,
                                                     pCenmanEmPlantillas, booAct25k,
                                                     conn, request);
                      }
                      else {
                          // One work order for each configured hour
                          for (int i = 0; i < strListaHoras.length; i++) {
                              strHora = strListaHoras[i] + ":00";
                              pCenmanEmRondas =
                                      cargaDatosOt(pCenmanEmPlantillas, null,
                                                   null, null, null, null, null,
                                                   null, null, null, null,
                                                   strCodSolicitante, null, null,
                                                   null, booAct25k,
                                                   booSchedulerActive,
                                                   lIdRelaConfigTurnos, strHora,
                                                   request, conn, resourceBundle,
                                                   booGenFuturo, lUserTurno);
                              Log.getInstance().trace(("ID_RONDA=" +
                                                       pCenmanEmRondas.getIdRonda() +
                                                       " CENTRO_COSTE = " +
                                                       strCostCenter));
                              pCenmanEmRondas =
                                      setSolicOtfromAM(pCenmanEmPlantillas,
                                                       pCenmanEmRondas,
                                                       loGenerationMode, conn);
                              pCenmanEmRondas.insert(conn);
                              cargaDatosTablasAuxiliares(loGenerationMode,
                                                         pCenmanEmRondas,
                                                         pCenmanEmPlantillas,
                                                         booAct25k, conn,
                                                         request);
                          }
                      }
                    }
                    else {
                      pCenmanEmRondas= cargaDatosOt(pCenmanEmPlantillas, null, null, null,
                                                    null, null, null, null, null, null, null,
                                                    strCodSolicitante, null, null, null, booAct25k,
                                                    booSchedulerActive, lIdRelaConfigTurnos, strHora,
                                                    request, conn, resourceBundle, booGenFuturo, lUserTurno);
                      Log.getInstance().trace(("ID_RONDA=" + pCenmanEmRondas.getIdRonda() + " CENTRO_COSTE = "
                                               + strCostCenter));
                      pCenmanEmRondas= setSolicOtfromAM(pCenmanEmPlantillas, pCenmanEmRondas,
                                                        loGenerationMode, conn);
                      pCenmanEmRondas.insert(conn);
                      cargaDatosTablasAuxiliares(loGenerationMode, pCenmanEmRondas, pCenmanEmPlantillas,
                                                 booAct25k, conn, request);
                    }

                    if (pCenmanEmPlantillas.getIdTipoTbjo() == CenManShared.getTipoTbjoRonda()
                        || pCenmanEmPlantillas.getIdTipoTbjo() == CenManShared.getManTipoTbjoAcciones()) {
                    	CenManEmRondaHelper.insertLookBook(request, conn, pCenmanEmRondas, pCenmanEmRondas.getCodEstado());
                    }

                    // Link the action with the work order just generated
                    pCenmanEmPlantillas.setIdOtCurso(pCenmanEmRondas.getIdRonda());
                    pCenmanEmPlantillas.update(conn);

                    Log.getInstance().trace("inActualizaNullFecproxgeneAmDespues="+inActualizaNullFecproxgeneAmDespues);
                    Log.getInstance().trace("_id_plantilla="+pCenmanEmPlantillas.getIdPlantilla());

                    // When the flag is 1, the period's next generation date is cleared once the
                    // work order exists. The period is re-read first so the clear applies to the
                    // stored row. The flag goes back to 0 so it affects only this action.
                    if (inActualizaNullFecproxgeneAmDespues==1){
                      inActualizaNullFecproxgeneAmDespues=0;
                      pCenmanEmPlantGenPeriod=CenmanEmPlantGenPeriod.read(conn, pCenmanEmPlantillas.getIdPlantilla());
                      pCenmanEmPlantGenPeriod.setNullFecProxGen();
                      pCenmanEmPlantGenPeriod.update(conn);
                      Log.getInstance().trace("pCenmanEmAcMtoGenPeriod a Nulo");
                    }

                    Log.getInstance().trace("Antes de Actulizar AM Repetici\u00f3n 0");
                    // (J) It is Repetition, should update dates
                    if((CenManShared.getManRepeticionTipActualizMaintenanceAction().equalsIgnoreCase(pCenmanEmPlantillas.getTipoActualiz()))) {
                      Log.getInstance().trace("Antes de Actulizar AM Repetici\u00f3n 1");
                      // Without the scheduler, repetition dates are moved forward only in future
                      // mode. With the scheduler active, actualizaAmScheduler already ran before
                      // generation.
                      if (!booSchedulerActive && booGenFuturo) {
                        actualizaAMconRepeticion(pCenmanEmPlantGenPeriod, pCenmanEmPlantillas, strUndPeriodo, loCanPeriodo, loGenerationMode, booSchedulerActive, true);
                      }

                      if (pCenmanEmPlantillas.getFlgCalEntidad() && !booSchedulerActive) {
                        CenManEmWorkingPlantCalendarHelper.updateGenDateByCalendarEntity(
                            pCenmanEmPlantillas, pCenmanEmPlantGenPeriod, request, resourceBundle,conn);
                      }
                      if (pCenmanEmPlantillas.getFlgCalendar()&& !booSchedulerActive) {
                        CenManEmWorkingPlantCalendarHelper.updateGenDateByCalendarPeriod(
                            pCenmanEmPlantillas, pCenmanEmPlantGenPeriod, request, resourceBundle,conn);
                      }
                      // The weekday adjustment runs after the calendar updates so it has the final
                      // say on the date. Both rows are stored only after all adjustments.
                      ajustarFecProxGenDiaSem(pCenmanEmPlantillas, pCenmanEmPlantGenPeriod, conn);
                      if(pCenmanEmPlantGenPeriod != null) {
                        pCenmanEmPlantGenPeriod.update(conn);
                        Log.getInstance().trace("Despues de Actulizar AM Repetici\u00f3n 0");
                      }

                      if(pCenmanEmPlantillas != null) {
                        pCenmanEmPlantillas.update(conn);
                        Log.getInstance().trace("Despues de Actulizar AM Repetici\u00f3n 1");
                      }

                      Log.getInstance().trace("Despues de Actulizar AM Repetici\u00f3n 2");
                    }

                    if(intAccionActual != inEnteroNulo) {
                      vecIdAccionesOptlock[intAccionActual][1]= (vecIdAccionesOptlock[intAccionActual][1]++);
                    }

                    // Mark the action as generated
                    vecAmObtenidas.addElement(new Long(pCenmanEmPlantillas.getIdPlantilla()));
                  } else {
                    // TRAZA:------------------------------------------------------------------------
                    Log.getInstance().trace(("------- " + strTracert[8] + " ----->NO genera"));

                    // The action is not generated: remove the remaining entries with its action code
                    String strCodAss= pCenmanEmPlantillas.getCodAccionMto();
                    CenmanEmPlantillas pAMAux= null;

                    for(int j= intCont; j < vecTotalAcMto.size(); j++) {
                      pAMAux= (CenmanEmPlantillas) vecTotalAcMto.elementAt(j);

                      if(strCodAss.equals(pAMAux.getCodAccionMto())) {
                        vecTotalAcMto.removeElementAt(j);
                      }
                    }

                    // Report the action as not generated
                    if(!vecAmNoGeneradasParcial.contains(new Long(pCenmanEmPlantillas.getIdPlantilla()))) {
                      vecAmNoGeneradasParcial.addElement(new Long(pCenmanEmPlantillas.getIdPlantilla()));
                    }
                  }
                }
              }
            }
          }

          // After a lock failure both partial vectors are empty, so nothing from this original
          // action is added.
          vecResultado= concatena(vecResultado, vecAmObtenidas);

          // Merged without duplicates, since the same ID can fail under several original actions.
          if(!vecAmNoGeneradasParcial.isEmpty()) {
            for(int i= 0; i < vecAmNoGeneradasParcial.size(); i++) {
              if(!vecAmNoGeneradas.contains(vecAmNoGeneradasParcial.elementAt(i))) {
                vecAmNoGeneradas.addElement(vecAmNoGeneradasParcial.elementAt(i));
              }
            }
          }

          // Roll back when the optimistic lock check (C) failed
          if(boCommit) {
            conn.commit();
          } else {
            conn.rollback();
          }
        } else {
          // Actions filtered out before processing (state, batch mode, inhibition) are reported as
          // not generated, with no commit or rollback.
          if(!vecAmNoGeneradas.contains(new Long(pCenmanEmPlantillas.getIdPlantilla()))) {
            vecAmNoGeneradas.addElement(new Long(pCenmanEmPlantillas.getIdPlantilla()));
          }
        }
      }
      catch(Exception e) {
        e.printStackTrace();

        // By this point pCenmanEmPlantillas may refer to the linked action being processed rather
        // than the original, so that is the ID reported. Any failure ends only this original
        // action, and the loop goes on with the next one.
        if(!vecAmNoGeneradas.contains(new Long(pCenmanEmPlantillas.getIdPlantilla()))) {
          vecAmNoGeneradas.addElement(new Long(pCenmanEmPlantillas.getIdPlantilla()));
        }
      }
    }
    return vecResultado;
  }

}
