/*
 * Turns maintenance actions into work orders, with cargaIdAcciones as the entry point. For each
 * original action it checks state, generation mode and inhibition, then gathers the actions
 * sharing its code or related group (cargaAccionesVinculadas, checkRelationated). It recomputes
 * each one's next generation date by update type (fixed, variable, repetition, weekday and
 * calendar helpers). For the actions that are due, cargaDatosOt builds the order and
 * cargaDatosTablasAuxiliares copies states, documents, elements, emails, measures and routine
 * tasks. All work for one original action commits or rolls back together on the caller's
 * connection. The static methods separately flag overdue open orders and test or shift dates by
 * configured weekdays.
 */
package com.cydenex.ocen.man.maint_exec.domain;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenCaso;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import isf.servlets.BusinessRuleException;
import isf.servlets.Request;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;
import com.cydenex.ocen.bdi.persistence.CenbdtPlanifConfigEnt;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmCondicionGen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoPeticiones;
import com.cydenex.ocen.util.CenBusinessRuleException;
import isf.persistence.GcgcCorruptedRegisterException;
import java.util.List;
import com.cydenex.ocen.bdi.persistence.CenbdtPlanifCalendar;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.util.Exception_helper;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import com.cydenex.ocen.bdi.persistence.CenbdtTurnoUsuario;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupInventario;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanFinancialYear;
import isf.db.Pool;
import java.sql.Timestamp;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiDocInsertAssociationHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtCorreos;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocumentoInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoDocInt;
import isf.persistence.gcss.GcssUser;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.ParseException;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoCorreos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoTareasRutina;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareasRutinas;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import isf.domain.gcqs.GcqsQuerySystem;

/**
 * Generates work orders from maintenance actions: it selects the actions,
 * refreshes their next generation dates and creates the work orders and their
 * auxiliary data. CenManPlantOtHelper does the same for templates and their rounds.
 */
public class CenManEmAcOtHelper {
	/**
	 * Periodic actions (FLG_GEN_PERIOD = 1) of one update type. buscarOtsFueraPlazo binds the
	 * repetition type as parameter 1.
	 */
	private static final String SQL_AMS_REPETICION =
		"SELECT ID_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE FLG_GEN_PERIOD = 1 AND TIPO_ACTUALIZ = ?";
	/**
	 * Appended to SQL_AMS_REPETICION when a time zone is given. It keeps actions whose element
	 * lies in the subtree of a node of that zone, walking down through COD_FUNCIONAL_PADRE while
	 * NUM_NIVEL is above the bound. The zone id is parameter 2 and the level is parameter 3.
	 */
	private static final String SQL_AMS_REPETICION_NODO =
		" AND ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS " +
		" START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM " +
		" CENBDT_ZONA_HORARIA_NODO WHERE ID_ZONA_HORARIA = ?) " +
		" CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE " +
		" AND NUM_NIVEL > ?)";
	/**
	 * Open orders of one action: state outside the two bound states (cancelled and closed in
	 * comprobarFueraPlazo) and not yet flagged overdue. An order is therefore flagged at most
	 * once.
	 */
	private static final String SQL_OTS_AM_ABIERTAS =
		"SELECT ID_OT FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_ACCION_MTO = ? AND COD_ESTADO NOT IN (?, ?) AND FLG_FUERA_PLAZO = 0";


  private static final String _ERROR_METHOD= "ErrorWhileExecutingMethod";
  /**
   * Values returned by obtainFlgGenAuto. 0 generates automatically, 1 had pending requests, and 2
   * is neither automatic nor requested.
   */
  private static final int _GEN_AUTOMATICA= 0;
  private static final int _GEN_NO_AUTOMATICA_CON_PETICION= 1;
  private static final int _GEN_NO_AUTOMATICA_SIN_PETICION= 2;
  /**
   * Trace buffer for the action being handled. cargaIdAcciones replaces it per original action,
   * fills slots 0 to 8 and logs slots 0 to 7.
   */
  private String strTracert[]= new String[100];
  /**
   * Set to 1 by actualizaAMVariable when a variable action also generates by period. After the
   * order is inserted, cargaIdAcciones clears the period row's next date and resets this to 0. It
   * is also reset at the start of each original action.
   */
  private int inActualizaNullFecproxgeneAmDespues= 0;
  private static final long _ID_SECUENCIAL_EMPRESA= 1;
  
  //Calendar with the system date and time
  private Calendar calFecSystem= null;
  private static final String _ERRORGENNUMOT= "ErrorGenNumOt";
  private static final String _DATE_FORMAT_HOUR= "HH:mm";

  /**
   * As the overload with booGenFuturo, generating for the execution date only (no future mode).
   */
  public Vector cargaIdAcciones(String strCondicion, Date dateFecEjecucion, Connection conn, Request request, ResourceBundle resourceBundle,
      long loGenerationMode, long vecIdAccionesOptlock[][], Vector vecAmNoGeneradas, Object vec_idAccionesHoras[][])
      throws SQLException, BusinessRuleException {
    return cargaIdAcciones(strCondicion, dateFecEjecucion, conn, request, resourceBundle, loGenerationMode,
        vecIdAccionesOptlock, vecAmNoGeneradas, vec_idAccionesHoras, false);
  }

  /**
   * As the overload with booGenFuturo, generating for the execution date only (no future mode).
   */
  public Vector cargaIdAcciones(Vector vecAmOriginales, Date dateFecEjecucion, Connection conn, Request request, ResourceBundle resourceBundle,
      long loGenerationMode, long vecIdAccionesOptlock[][], Vector vecAmNoGeneradas, Object vec_idAccionesHoras[][])
      throws BusinessRuleException {
    return cargaIdAcciones(vecAmOriginales, dateFecEjecucion, conn, request, resourceBundle, loGenerationMode,
        vecIdAccionesOptlock, vecAmNoGeneradas, vec_idAccionesHoras, false);
  }

  /**
   * Batch form: the batch session supplies the connection, the bundle and the user the work
   * orders are recorded under.
   */
  public Vector cargaIdAcciones(Vector vecAmOriginales, Date dateFecEjecucion, CenManBatchSessionObject object,
      long loGenerationMode, long vecIdAccionesOptlock[][], Vector vecAmNoGeneradas)
      throws BusinessRuleException {
    // The batch form passes no hours array, so in scheduler mode strHora stays null and
    // cargaDatosOt applies no given hour. Audit users and online requesters come from the
    // session's user.
    return cargaIdAcciones(vecAmOriginales, dateFecEjecucion, object.getConnection(), new SessionRequest(object.getSession()),
        object.getResourceBundle(), loGenerationMode, vecIdAccionesOptlock, vecAmNoGeneradas, null, false);
  }

  /**
   * The caller's data of a batch session seen as a Request. A batch run has no request document.
   */
  private static class SessionRequest implements Request {
    private final isf.servlets.Session session;
    private String strIPAddress;

    /**
     * Wraps the batch session so code written against Request can read the user, profile, language
     * and country from it.
     */
    SessionRequest(isf.servlets.Session session) {
      this.session = session;
      // The IP address is copied once at construction. setIPAddress changes only this copy, not
      // the session.
      this.strIPAddress = session.getIPAddress();
    }
    public isf.servlets.User getUser() { return session.getUser(); }
    public isf.servlets.Country getCountry() { return session.getCountry(); }
    public isf.servlets.Language getLanguage() { return session.getLanguage(); }
    public isf.servlets.Profile getProfile() { return session.getProfile(); }
    public isf.servlets.Method getMethod() { return session.getMethod(); }
    public String getSessionId() { return session.getSessionId(); }
    public String getSessionAuthorityId() { return session.getSessionAuthorityId(); }
    public String getIPAddress() { return strIPAddress; }
    public void setIPAddress(String ipAddress) { strIPAddress = ipAddress; }
    /**
     * The wrapped session itself is returned as the active session.
     */
    public Request.ActiveSession getActiveSession() { return session; }
    public org.w3c.dom.Document getDocument() { return null; }
  }

  /**Returns the IDs of the maintenance actions (among the ones found) that generated
   * their associated work order. Takes into account the dependencies between them.
   * @param strCondicion String with the conditions to obtain the maintenance actions
   * @param dateFecEjecucion Date planner
   * @param conn Connection DB
   * @param request Request (parameters, user, ...)
   * @param resourceBundle resourceBundle
   * @param loGenerationMode Treatment mode: online or batch
   * @param vecIdAccionesOptlock Pair \[ [Maintenance Action ID] [OptimistLock] \]. Complemented with \[ id_rel_config_turnos [User lUserTurno] \]
   * @param vecAmNoGeneradas Receives the IDs of the actions that were not generated
   * @return Vector with the IDs of the actions that generated a work order
   * @throws SQLException If the search fails
   * @throws BusinessRuleException If a business rule fails
   */
  public Vector cargaIdAcciones(String strCondicion, Date dateFecEjecucion, Connection conn, Request request, ResourceBundle resourceBundle,
      long loGenerationMode, long vecIdAccionesOptlock[][], Vector vecAmNoGeneradas, Object vec_idAccionesHoras[][], boolean booGenFuturo)
      throws SQLException, BusinessRuleException {

    // Search filtered by condition.
    Vector vecAmOriginales= CenmanEmAccionMantenimiento.search(conn, strCondicion, "");

    return cargaIdAcciones(vecAmOriginales, dateFecEjecucion, conn, request, resourceBundle, loGenerationMode, vecIdAccionesOptlock, vecAmNoGeneradas, vec_idAccionesHoras, booGenFuturo);
  }

  /**Returns the IDs of the given maintenance actions that generated their associated
   * work order. Takes into account the dependencies between them.
   * @param vecAmOriginales Maintenance action templates to treat
   * @param dateFecEjecucion Date planner
   * @param conn Connection DB
   * @param request Request (parameters, user, ...)
   * @param resourceBundle resourceBundle
   * @param loGenerationMode Treatment mode: online or batch
   * @param vecIdAccionesOptlock Pair \[ [Maintenance Action ID] [OptimistLock] \]. Complemented with \[ id_rel_config_turnos [User lUserTurno] \]
   * @param vecAmNoGeneradas Receives the IDs of the actions that were not generated
   * @return Vector with the IDs of the actions that generated a work order
   * @throws BusinessRuleException If a business rule fails
   */
  public Vector cargaIdAcciones(Vector vecAmOriginales, Date dateFecEjecucion, Connection conn, Request request, ResourceBundle resourceBundle,
      long loGenerationMode, long vecIdAccionesOptlock[][], Vector vecAmNoGeneradas, Object vec_idAccionesHoras[][], boolean booGenFuturo)
      throws BusinessRuleException {
    // Sentinel for intAccionActual, meaning no row of vecIdAccionesOptlock matched the original
    // action.
    int inEnteroNulo= -1;
    CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod= null;
    long loCanPeriodo= 0;
    // Related group of the first grouped action generated for the current original. It stays 0
    // until then and is reset at the top of each original. Members of that group are then
    // generated regardless of their next date.
    long loIdGrupoRel= 0;
    String strAmNotActive= "";
    String strAmFixRepNotPer= "";
    // Only written into trace lines. This method never assigns it, so those traces print null.
    String strCostCenter= null;
    // Shift configuration and shift user for the order. They come from columns 2 and 3 of the
    // caller's lock row in scheduler mode, and -1 and 0 mean none.
    long lIdRelaConfigTurnos= -1;
    long lUserTurno= 0;
    String strHora= null;
	boolean booGenDiaSem = false;

    // Vector containing all the maintenance actions
    Vector vecTotalAcMto= new Vector();

    // IDs of the actions that generated a work order for the current original action
    Vector vecAmObtenidas= new Vector();
    Vector vecAmNoGeneradasParcial= new Vector();
    // IDs of all the templates that generated a work order
    Vector vecResultado= new Vector();
    // Codes of grouped actions already generated in this call. Later actions with any of these
    // codes bypass the next-date test. The vector is kept across originals.
    Vector vecAcMtoForzadasGrRel= new Vector();
    // Ids, as strings, of actions that produced an order in this call. An action reached again
    // through another original is therefore not generated twice.
    Vector vecAcMtoGeneradoras= new Vector();
    // Ids, as strings, of actions estaInhibida found inhibited. The vector fills across the whole
    // call and is checked before generating.
    Vector vecInhibidas= new Vector();
    String strListaHoras[]= null;
    String strUndPeriodo= "";
    String strCodSolicitante= null;
    int intGenAuto= _GEN_AUTOMATICA;
    // calFecSystem holds the execution date of this call. actualizaAMFija and
    // actualizaAMconRepeticion read it, so they need a prior call of this method on the same
    // instance.
    calFecSystem= Calendar.getInstance();
    calFecSystem.setTime(dateFecEjecucion);
    CenmanEmAcMtoGenContador pCenmanEmAcMtoGenContador= null;
    CenmanEmAcMtoGenMedida pCenmanEmAcMtoGenMedida= null;
    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo= null;
    boolean booAct25k= false;
    boolean booSchedulerActive= false;
    // A null list gives an empty result with nothing generated and nothing reported.
    if(vecAmOriginales == null) {
      vecAmOriginales= new Vector();
    }
    // Iterate through all maintenance actions.
    for(int nCount= 0; nCount < vecAmOriginales.size(); nCount++) {
      // Per-original accumulators. Generated and not-generated ids are merged into the result and
      // the caller's vector only after the inner loop.
      vecAmObtenidas.clear();
      vecAmNoGeneradasParcial.clear();
      inActualizaNullFecproxgeneAmDespues= 0;
      Log.getInstance().trace("inma valor "+inActualizaNullFecproxgeneAmDespues);
      // Stays true unless the optimistic lock check (C) fails. It decides between commit and
      // rollback for every write made for this original.
      boolean boCommit= true;

      // Take the maintenance action (also the first of its related group)
      CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento= (CenmanEmAccionMantenimiento) vecAmOriginales.elementAt(nCount);
      loIdGrupoRel= 0;

      try {
        // Check whether the scheduler is active for this type of work
        booSchedulerActive= estaPlanificadorActivo(pCenmanEmAccionMantenimiento.getIdTipoTbjo(), conn);
        // Installation parameter 2.5K
        booAct25k= checkParamInstalc25k(conn);
        // Original action id, kept for comparison
        long loIdAcMtoOriginal= pCenmanEmAccionMantenimiento.getIdAccionMto();
        long loNumTarea= pCenmanEmAccionMantenimiento.getNumTarea();
        // Runs before the eligibility test. When it returns 1, the pending requests are already
        // marked treated in the open transaction, whatever happens next.
        intGenAuto= obtainFlgGenAuto(pCenmanEmAccionMantenimiento, conn);

        // Only active, not inhibited actions; in batch mode, not those that are never generated automatically
        if((pCenmanEmAccionMantenimiento.getCodEstado().equalsIgnoreCase(CenManShared.getEmActiveStateMaintenanceAction()))
            && ((loGenerationMode == CenManShared.getManProcessOnline())
                || ((loGenerationMode == CenManShared.getManProcessBatch()) && (intGenAuto != _GEN_NO_AUTOMATICA_SIN_PETICION)))
            && (!estaInhibida(pCenmanEmAccionMantenimiento, conn, vecInhibidas))) {
          // Only head actions (num_tarea 0) start a generation. An original with another task
          // number is neither generated nor reported here; it is reached through its head, whose
          // list is ordered by num_tarea.
          if(loNumTarea == 0) {
            Vector vecComprendidas= CenmanEmAcMtoComprendidas.search(conn, (("ID_ACCION_MTO=" + pCenmanEmAccionMantenimiento.getIdAccionMto())), "");

            if(!vecComprendidas.isEmpty()) {
              Vector vecAMComprendidas= new Vector();
              CenmanEmAcMtoComprendidas pAMC= null;

              for(int count= 0; count < vecComprendidas.size(); count++) {
                pAMC= (CenmanEmAcMtoComprendidas) vecComprendidas.elementAt(count);

                CenmanEmAccionMantenimiento pAM= new CenmanEmAccionMantenimiento();
                pAM= CenmanEmAccionMantenimiento.read(conn, pAMC.getIdAccionComp());
                vecAMComprendidas.addElement(pAM);
              }

              // Comprised actions whose next date or counter falls in this action's inhibition
              // window get their dates advanced by a period. They are also removed from
              // vecAmOriginales, so the outer loop does not treat them as originals.
              vecAMComprendidas= checkRelationated(pCenmanEmAccionMantenimiento, vecAMComprendidas, vecAmOriginales, conn);
            }

            // Same-code active actions (this one included), then related-group members, then each
            // member's same-code siblings, in that order.
            vecTotalAcMto= cargaAccionesVinculadas(pCenmanEmAccionMantenimiento, vecAmOriginales, loGenerationMode, conn);

            // Traces
            strTracert= new String[100];
            Log.getInstance().trace(("Accion: " + pCenmanEmAccionMantenimiento.getCodAccionMto() + "("
                                                + pCenmanEmAccionMantenimiento.getIdAccionMto() + ")"));

            if(!vecTotalAcMto.isEmpty()) {
              for(int intCont= 0; intCont < vecTotalAcMto.size(); intCont++) {
                CenmanEmAccionMantenimiento pTraza= (CenmanEmAccionMantenimiento) vecTotalAcMto.elementAt(intCont);
                Log.getInstance().trace(("  -- Accion asociada,relacionada,...: "
                                         + pTraza.getCodAccionMto() + "(" + pTraza.getIdAccionMto() + ")"));
              }
            }

            // ---------------------------------------------------------
            // Iterate through all the associated, linked and related actions
            // ---------------------------------------------------------
            Date dateFecProximaGenPrev= null;

            if(!vecTotalAcMto.isEmpty()) {
              // Each entry is decided on its own. A failed lock check (C) stops the loop and
              // discards everything gathered for this original.
              for(int intCont= 0; intCont < vecTotalAcMto.size(); intCont++) { // (I) ALL ASOCIADA, VINCULADA, RELACIONADA
                boolean boSeguir= true;
                int intAccionActual= inEnteroNulo;
                pCenmanEmAccionMantenimiento= new CenmanEmAccionMantenimiento();
                pCenmanEmAccionMantenimiento= (CenmanEmAccionMantenimiento) vecTotalAcMto.elementAt(intCont);
                Long lonIdAccionMto= new Long(pCenmanEmAccionMantenimiento.getIdAccionMto());
                // Next date as loaded by the search, taken before the re-read below. The final
                // generation test compares this value, not the recomputed one, with the execution
                // date.
                dateFecProximaGenPrev= pCenmanEmAccionMantenimiento.getFecProximaGen();
                pCenmanEmAcMtoGenPeriod= CenmanEmAcMtoGenPeriod.read(conn, lonIdAccionMto);
                // Re-read so the checks use the stored row. loReadOpt keeps the stored lock for
                // comparison with the caller's value.
                pCenmanEmAccionMantenimiento= CenmanEmAccionMantenimiento.read(conn, lonIdAccionMto);
                long loReadOpt= pCenmanEmAccionMantenimiento.getOptimistLock();

                strTracert[0]= "ID_ACCION_MTO " + lonIdAccionMto + " -- COD_ACCION_MTO= " +
                               pCenmanEmAccionMantenimiento.getCodAccionMto();
                strTracert[1]= "Cod_estado " + pCenmanEmAccionMantenimiento.getCodEstado();

                // (A) Only active maintenance actions
                if(!pCenmanEmAccionMantenimiento.getCodEstado().equalsIgnoreCase(CenManShared.getEmActiveStateMaintenanceAction())) {
                  boSeguir= false;
                  // Inactive ids are gathered in strAmNotActive, which is only accumulated.
                  strAmNotActive= (strAmNotActive + "," + lonIdAccionMto.longValue());
                }

                strTracert[2]= "pCenmanEmPlantillas.getTipoActualiz() " + pCenmanEmAccionMantenimiento.getTipoActualiz();

                // (B) Fixed and repetition actions cannot be generated by measure, counter or case
                if((pCenmanEmAccionMantenimiento.getTipoActualiz().equalsIgnoreCase(CenManShared.getManFijaTipActualizMaintenanceAction())
                       || pCenmanEmAccionMantenimiento.getTipoActualiz().equalsIgnoreCase(CenManShared.getManRepeticionTipActualizMaintenanceAction()))
                       && ((CenmanEmAcMtoGenMedida.read(conn, lonIdAccionMto) != null)
                       || (CenmanEmAcMtoGenContador.read(conn, lonIdAccionMto) != null)
                       || (CenmanEmAcMtoGenCaso.read(conn, lonIdAccionMto) != null))) {
                  boSeguir= false;
                  // Rejected fixed or repetition actions are gathered in strAmFixRepNotPer, which
                  // is only accumulated.
                  strAmFixRepNotPer= (strAmFixRepNotPer + "," + lonIdAccionMto.longValue());
                }

                Log.getInstance().trace(("Comprobaciones (1):" + boSeguir));
                strTracert[3]= "boSeguir " + boSeguir;

                if(boSeguir) {
                  strTracert[4]= "pCenmanEmAcMtoGenPeriod " + pCenmanEmAcMtoGenPeriod;

                  // Without a period row, strUndPeriodo and loCanPeriodo keep the values of the
                  // previous action handled in this call.
                  if(pCenmanEmAcMtoGenPeriod != null) {
                    strUndPeriodo= pCenmanEmAcMtoGenPeriod.getUndPeriodo();
                    loCanPeriodo= pCenmanEmAcMtoGenPeriod.getCanPeriodo();
                  }
                  // Take the caller's optimistic lock value for the original action
                  if(lonIdAccionMto.longValue() == loIdAcMtoOriginal) {
                    // Example: the caller passes {{42, 7}} for original 42. If the stored lock is
                    // 7, the check passes and intAccionActual becomes 0. If it is 8, everything
                    // rolls back and 42 goes to vecAmNoGeneradas. Other entries keep the lock just
                    // read, so the check passes for them.
                    for(int nCountOpt= 0; nCountOpt < vecIdAccionesOptlock.length; nCountOpt++) {
                      if(vecIdAccionesOptlock[nCountOpt][0] == loIdAcMtoOriginal) {
                        pCenmanEmAccionMantenimiento.setOptimistLock(vecIdAccionesOptlock[nCountOpt][1]);
                        intAccionActual= nCountOpt;
                        loIdAcMtoOriginal= inEnteroNulo;

                        break;
                      }
                    }
                  }

                  if(pCenmanEmAccionMantenimiento.getOptimistLock() != loReadOpt) {
                    // (C) If the optimistic lock is not correct, we discard ALL ASOCIADA, VINCULADA, RELACIONADA
                    boCommit= false;
                    // Clearing the partial vectors drops ids gathered earlier for this original,
                    // since their writes roll back as well.
                    vecAmObtenidas.clear();
                    vecAmNoGeneradasParcial.clear();

                    if(!vecAmNoGeneradas.contains(lonIdAccionMto)) {
                      vecAmNoGeneradas.addElement(lonIdAccionMto);
                    }

                    // Leaves the inner loop; boCommit false makes the code after the loop roll
                    // back.
                    break;
                  }

                  // Audit data
                  pCenmanEmAccionMantenimiento.setUpdateDate(new java.sql.Date(new Date().getTime()));
                  pCenmanEmAccionMantenimiento.setUpdateUser(String.valueOf(request.getUser().getId()));
                  pCenmanEmAccionMantenimiento.setUpdateProgram(getClass().getName());
                  // Reset: the fixed (E), variable (F) or repetition branch below must set it
                  // again for the action to go on.
                  boSeguir= false;
                  strTracert[5]= ("IdOtCurso: " + pCenmanEmAccionMantenimiento.getIdOtCurso());
                  strTracert[6]= ("TipoActualizacion: " + pCenmanEmAccionMantenimiento.getTipoActualiz());

                  // Execution date as java.sql.Date. The date tests below compare against it, not
                  // against the clock.
                  Date dateNow= new java.sql.Date(dateFecEjecucion.getTime());

                  // (D) Outside online mode, a next generation date still to come does not generate,
                  // unless the action is forced by its related group or is generated on request
                  if(loGenerationMode != CenManShared.getManProcessOnline()
                      && !pCenmanEmAccionMantenimiento.isNullFecProximaGen()
                      && (pCenmanEmAccionMantenimiento.getFecProximaGen().compareTo(dateNow) > 0)
                      && (pCenmanEmAccionMantenimiento.isNullIdGrupoRelac() || (loIdGrupoRel != pCenmanEmAccionMantenimiento.getIdGrupoRelac()) || (loIdGrupoRel == 0))
                      && !vecAcMtoForzadasGrRel.contains(pCenmanEmAccionMantenimiento.getCodAccionMto())
                      && (intGenAuto != _GEN_NO_AUTOMATICA_CON_PETICION)) {
                    // Example: a batch run on day 10 for an ungrouped action due on day 12 that is
                    // not requested is skipped without touching its dates.
                    boSeguir= false;
                  } else {
                    // (E) Fixed actions without work order in progress: update the next generation date
                    if(pCenmanEmAccionMantenimiento.isNullIdOtCurso()
                        && CenManShared.getManFijaTipActualizMaintenanceAction().equalsIgnoreCase(
                          pCenmanEmAccionMantenimiento.getTipoActualiz())) {
                      // Needs a period row. The next date is recomputed from the execution date or
                      // the stored next date, then passed to the working-calendar helper with the
                      // request.
                      actualizaAMFija(pCenmanEmAcMtoGenPeriod, pCenmanEmAccionMantenimiento, strUndPeriodo, loCanPeriodo, loGenerationMode);
                      CenManEmWorkingCalendarHelper.updateGenDateByCalendarPeriod(pCenmanEmAccionMantenimiento,
                          pCenmanEmAcMtoGenPeriod, request, resourceBundle, conn);
                      boSeguir= true;
                    }

                    Log.getInstance().trace(("Comprobaciones (2):" + boSeguir));

                    // (F) Variable actions without work order in progress: update by counter and measure
                    if(pCenmanEmAccionMantenimiento.isNullIdOtCurso()
                        && CenManShared.getManVariableTipActualizMaintenanceAction().equalsIgnoreCase(
                          pCenmanEmAccionMantenimiento.getTipoActualiz())) {
                      // Counter and measure rows are read only when their flags are set. Otherwise
                      // the variables keep whatever an earlier action in this call loaded.
                      if(!pCenmanEmAccionMantenimiento.isNullFlgGenContad() && pCenmanEmAccionMantenimiento.getFlgGenContad()) {
                        pCenmanEmAcMtoGenContador= CenmanEmAcMtoGenContador.read(conn, lonIdAccionMto);
                      }

                      if(!pCenmanEmAccionMantenimiento.isNullFlgGenMedida() && pCenmanEmAccionMantenimiento.getFlgGenMedida()) {
                        pCenmanEmAcMtoGenMedida= CenmanEmAcMtoGenMedida.read(conn, lonIdAccionMto);
                      }

                      // Computes the latest counter reading and clears next dates on the passed
                      // objects. The period row is saved at the update below and the action row
                      // only if generation goes on.
                      actualizaAMVariable(pCenmanEmAcMtoGenPeriod, pCenmanEmAccionMantenimiento, pCenmanEmAcMtoGenContador,
                          pCenmanEmAcMtoGenMedida, conn, request, resourceBundle);
                      boSeguir= true;
                    }

                    Log.getInstance().trace(("Comprobaciones (3):" + boSeguir));

                    // Repetition actions always go on
                    if((CenManShared.getManRepeticionTipActualizMaintenanceAction().equalsIgnoreCase(pCenmanEmAccionMantenimiento.getTipoActualiz()))) {
                      // Repetition actions go on whether or not an order is in progress; their
                      // dates are updated after the order is generated.
                      boSeguir= true;
                    }
                  }

                  Log.getInstance().trace(("Comprobaciones (4):" + boSeguir));

                  if(boSeguir) {
                    if (booSchedulerActive) {
                      // With booOnline true, actualizaAmScheduler only looks up and logs the next
                      // scheduled day and leaves the period row unchanged.
                      actualizaAmScheduler(pCenmanEmAccionMantenimiento, pCenmanEmAcMtoGenPeriod, conn, true);
                    }

                    if(pCenmanEmAcMtoGenPeriod != null) {
                      pCenmanEmAcMtoGenPeriod.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
                      pCenmanEmAcMtoGenPeriod.setUpdateProgram(getClass().getName());
                      pCenmanEmAcMtoGenPeriod.setUpdateUser(String.valueOf(request.getUser().getId()));
                      // Saves the period row with the dates computed above, before the holiday,
                      // duplicate, inhibition and weekday tests that may still stop generation.
                      pCenmanEmAcMtoGenPeriod.update(conn);
                    }

                    if(intAccionActual != inEnteroNulo) {
                      vecIdAccionesOptlock[intAccionActual][1]= (vecIdAccionesOptlock[intAccionActual][1]++);
                    }
                  }

                  strTracert[7]= ("FechaProxInicial: " + pCenmanEmAccionMantenimiento.getFecProximaGen() + "--> "
                                  + dateFecProximaGenPrev + "-ejecucion plan-> " + dateNow + "  (boSeguir= "
                                  + boSeguir + ")");

                  Log.getInstance().trace("-------------------------------------------------");

                  // Dumps trace slots 0 to 7 for this action.
                  for(int l= 0; l < 8; l++) {
                    Log.getInstance().trace(("LOG_GENERADAS: " + l + " -->" + strTracert[l]));
                  }

                  Log.getInstance().trace("-------------------------------------------------");
                  Log.getInstance().trace("Va a comprobar si es fiesta y si es batch ");
                  Log.getInstance().trace(("Tratando la acccion Id: " + pCenmanEmAccionMantenimiento.getIdAccionMto()
                                           + " con C\u00f3digo " + pCenmanEmAccionMantenimiento.getCodAccionMto()));

                  // Outside online mode, actions not using the entity calendar skip generation on
                  // a holiday of their element.
                  if ((loGenerationMode != CenManShared.getManProcessOnline()) && !pCenmanEmAccionMantenimiento.getFlgCalEntidad()) {
                    Log.getInstance().trace("Es proceso batch");

                    if (CenManQueryHolidayDay.isHoliday(conn,
                    		pCenmanEmAccionMantenimiento.getIdSecuencialElementos(),
                            dateNow)) {
                        Log.getInstance().trace(
                            "Es festivo. No genera");
                        boSeguir = false;
                    } else {
                        Log.getInstance().trace(
                            "Es laborable. Sigue el proceso");
                    }
                  }

                  // An action already generated in this call, through another original, is not
                  // generated again.
                  if(vecAcMtoGeneradoras.contains(String.valueOf(pCenmanEmAccionMantenimiento.getIdAccionMto()))) {
                    Log.getInstance().trace("La accion ya ha generado OT antes-------------------> NO GENERA");
                    boSeguir= false;
                  }

                  // If this action has been inhibited, it must not be generated
                  if(vecInhibidas.contains(String.valueOf(pCenmanEmAccionMantenimiento.getIdAccionMto()))) {
                    Log.getInstance().trace("La accion fue inhibida-------------------> NO GENERA");
                    boSeguir= false;
                  }

                  // The weekday filter applies only in future mode. booGenDiaSem is true when
                  // PER_DIA is absent or lists the weekday of the execution date.
                  booGenDiaSem= generarSegunDiaSem(pCenmanEmAcMtoGenPeriod, dateFecEjecucion);

                  if(boSeguir && !booGenDiaSem && booGenFuturo) {
                      // No procede generar.
                      boSeguir= false;
                      Log.getInstance().info("No toca generar segun dia semana configurado.");
                  } else {
                      Log.getInstance().info("Toca generar segun dia semana configurado.");
                  }

                  if (boSeguir) {
                      // The action row is saved only when generation is still going on.
                      pCenmanEmAccionMantenimiento.update(conn);
                  }

                  // Generates when still going on and any of these holds: online mode; next date
                  // as loaded is null or not after the execution date; on-request generation;
                  // member of the group marked in this original; or code forced by an earlier
                  // group generation.
                  if(boSeguir
                      && ((loGenerationMode == CenManShared.getManProcessOnline())
                           || (dateFecProximaGenPrev == null || dateFecProximaGenPrev.compareTo(dateNow) <= 0)
                           || intGenAuto == _GEN_NO_AUTOMATICA_CON_PETICION
                           || (!pCenmanEmAccionMantenimiento.isNullIdGrupoRelac() && (loIdGrupoRel == pCenmanEmAccionMantenimiento.getIdGrupoRelac()) && (loIdGrupoRel != 0))
                           || vecAcMtoForzadasGrRel.contains(pCenmanEmAccionMantenimiento.getCodAccionMto()))) {

                    // The first generated action of a related group marks the group
                    if((loIdGrupoRel == 0) && !pCenmanEmAccionMantenimiento.isNullIdGrupoRelac()
                        && (pCenmanEmAccionMantenimiento.getIdGrupoRelac() != 0)) {
                      loIdGrupoRel= pCenmanEmAccionMantenimiento.getIdGrupoRelac();
                    }

                    // Actions of a related group are kept to force their generation
                    if(!pCenmanEmAccionMantenimiento.isNullIdGrupoRelac()
                        && (pCenmanEmAccionMantenimiento.getIdGrupoRelac() != 0)) {
                      vecAcMtoForzadasGrRel.add(pCenmanEmAccionMantenimiento.getCodAccionMto());
                    }

                    // TRAZA:------------------------------------------------------------------------
                    strTracert[8]= ("loGenerationMode: " + loGenerationMode);
                    Log.getInstance().trace(("------- " + strTracert[8] + " ----->VA A GENERAR"));

                    // Marking action as processed
                    vecAcMtoGeneradoras.add(String.valueOf(pCenmanEmAccionMantenimiento.getIdAccionMto()));

                    strCodSolicitante= null;

                    // Online orders carry the calling user as requester. Batch orders get none
                    // here, though setSolicOtfromAM may set one later.
                    if (loGenerationMode == CenManShared.getManProcessOnline()) {
                        strCodSolicitante= String.valueOf(request.getUser().getId());
                    }

                    // Lock rows with at least four columns carry the shift configuration in column
                    // 2 and the shift user in column 3. The hours array row at the same index
                    // gives the hour in column 1.
                    if(booSchedulerActive && intAccionActual != inEnteroNulo && vecIdAccionesOptlock[intAccionActual].length >= 4) {
                      lIdRelaConfigTurnos= vecIdAccionesOptlock[intAccionActual][2];
                      lUserTurno= vecIdAccionesOptlock[intAccionActual][3];

                      if(vec_idAccionesHoras != null) {
                        strHora= ((String) vec_idAccionesHoras[intAccionActual][1]);

                        if(strHora.length() > 5) {
                          // Keeps HH:mm, for example "08:30:00" becomes "08:30".
                          strHora= strHora.substring(0, 5);
                        }
                      }
                    } else {
                      lIdRelaConfigTurnos= -1;
                      strHora= null;
                      lUserTurno= 0;
                    }

                    if (pCenmanEmAcMtoGenPeriod != null && !pCenmanEmAcMtoGenPeriod.isNullPerHora()) {
                      // PER_HORA lists hours of the day, comma separated. The list matters only in
                      // future mode; otherwise one order is made.
                      strListaHoras= pCenmanEmAcMtoGenPeriod.getPerHora().split(",");
                      if (!booGenFuturo) {
                          // Without a given hour, the execution time is used
                          if (strHora == null) {
                              // Pads the minute only: 9:05 gives "9:05" and 14:30 gives "14:30".
                              // cargaDatosOt accepts both the four- and five-character forms.
                              if (calFecSystem.get(Calendar.MINUTE) < 10) {
                                  strHora = calFecSystem.get(Calendar.HOUR_OF_DAY)
                                          + ":0" + calFecSystem.get(Calendar.MINUTE);
                              }
                              else {
                                  strHora = calFecSystem.get(Calendar.HOUR_OF_DAY)
                                          + ":" + calFecSystem.get(Calendar.MINUTE);
                              }
                          }
                          // Non-future mode creates a single order at the chosen hour even when
                          // several hours are configured.
                          pCenmanEmOrdenTrabajo =
                                  cargaDatosOt(pCenmanEmAccionMantenimiento, null, null,
                                               null, null, null, null, null, null,
                                               null, null, strCodSolicitante,
                                               null, null, null, booAct25k,
                                               booSchedulerActive,
                                               lIdRelaConfigTurnos, strHora,
                                               request, conn, resourceBundle,
                                               booGenFuturo, lUserTurno);
                          Log.getInstance().trace(("ID_OT=" + pCenmanEmOrdenTrabajo.getIdOt() +
                                                   " CENTRO_COSTE = " + strCostCenter));
                          pCenmanEmOrdenTrabajo = setSolicOtfromAM(pCenmanEmAccionMantenimiento,
                                                             pCenmanEmOrdenTrabajo,
                                                             loGenerationMode, conn);
                          // The order is inserted before the auxiliary rows, which all carry its
                          // id.
                          pCenmanEmOrdenTrabajo.insert(conn);
                          cargaDatosTablasAuxiliares(loGenerationMode,
                                                     pCenmanEmOrdenTrabajo,
                                                     pCenmanEmAccionMantenimiento, booAct25k,
                                                     conn, request);
                      }
                      else {
                          // One work order for each configured hour
                          for (int i = 0; i < strListaHoras.length; i++) {
                              // Each entry gets ":00" appended, so "8" becomes "8:00" and "14"
                              // becomes "14:00". Each order is built, inserted and completed
                              // before the next one.
                              strHora = strListaHoras[i] + ":00";
                              pCenmanEmOrdenTrabajo =
                                      cargaDatosOt(pCenmanEmAccionMantenimiento, null,
                                                   null, null, null, null, null,
                                                   null, null, null, null,
                                                   strCodSolicitante, null, null,
                                                   null, booAct25k,
                                                   booSchedulerActive,
                                                   lIdRelaConfigTurnos, strHora,
                                                   request, conn, resourceBundle,
                                                   booGenFuturo, lUserTurno);
                              Log.getInstance().trace(("ID_OT=" +
                                                       pCenmanEmOrdenTrabajo.getIdOt() +
                                                       " CENTRO_COSTE = " +
                                                       strCostCenter));
                              pCenmanEmOrdenTrabajo =
                                      setSolicOtfromAM(pCenmanEmAccionMantenimiento,
                                                       pCenmanEmOrdenTrabajo,
                                                       loGenerationMode, conn);
                              pCenmanEmOrdenTrabajo.insert(conn);
                              cargaDatosTablasAuxiliares(loGenerationMode,
                                                         pCenmanEmOrdenTrabajo,
                                                         pCenmanEmAccionMantenimiento,
                                                         booAct25k, conn,
                                                         request);
                          }
                      }
                    }
                    else {
                      // No hours configured: a single order with the shift hour, or with no given
                      // hour.
                      pCenmanEmOrdenTrabajo= cargaDatosOt(pCenmanEmAccionMantenimiento, null, null, null,
                                                    null, null, null, null, null, null, null,
                                                    strCodSolicitante, null, null, null, booAct25k,
                                                    booSchedulerActive, lIdRelaConfigTurnos, strHora,
                                                    request, conn, resourceBundle, booGenFuturo, lUserTurno);
                      Log.getInstance().trace(("ID_OT=" + pCenmanEmOrdenTrabajo.getIdOt() + " CENTRO_COSTE = "
                                               + strCostCenter));
                      pCenmanEmOrdenTrabajo= setSolicOtfromAM(pCenmanEmAccionMantenimiento, pCenmanEmOrdenTrabajo,
                                                        loGenerationMode, conn);
                      pCenmanEmOrdenTrabajo.insert(conn);
                      cargaDatosTablasAuxiliares(loGenerationMode, pCenmanEmOrdenTrabajo, pCenmanEmAccionMantenimiento,
                                                 booAct25k, conn, request);
                    }

                    // Round and action work types also get a logbook entry with the order's
                    // initial state.
                    if (pCenmanEmAccionMantenimiento.getIdTipoTbjo() == CenManShared.getTipoTbjoRonda()
                        || pCenmanEmAccionMantenimiento.getIdTipoTbjo() == CenManShared.getManTipoTbjoAcciones()) {
                    	CenManEmWorkOrderHelper.insertLookBook(request, conn, pCenmanEmOrdenTrabajo, pCenmanEmOrdenTrabajo.getCodEstado());
                    }

                    // Link the action with the work order just generated
                    pCenmanEmAccionMantenimiento.setIdOtCurso(pCenmanEmOrdenTrabajo.getIdOt());
                    // With several hours, the order linked as in progress is the last one built.
                    pCenmanEmAccionMantenimiento.update(conn);

                    Log.getInstance().trace("inActualizaNullFecproxgeneAmDespues="+inActualizaNullFecproxgeneAmDespues);
                    Log.getInstance().trace("_ID_ACCION_MTO="+pCenmanEmAccionMantenimiento.getIdAccionMto());

                    // The flag was set by actualizaAMVariable for actions that also generate by
                    // period. The period row is re-read and its next date cleared now that the
                    // order exists.
                    if (inActualizaNullFecproxgeneAmDespues==1){
                      inActualizaNullFecproxgeneAmDespues=0;
                      pCenmanEmAcMtoGenPeriod=CenmanEmAcMtoGenPeriod.read(conn, pCenmanEmAccionMantenimiento.getIdAccionMto());
                      pCenmanEmAcMtoGenPeriod.setNullFecProxGen();
                      pCenmanEmAcMtoGenPeriod.update(conn);
                      Log.getInstance().trace("pCenmanEmAcMtoGenPeriod a Nulo");
                    }

                    Log.getInstance().trace("Antes de Actulizar AM Repetici\u00f3n 0");
                    // (J) It is Repetition, should update dates
                    if((CenManShared.getManRepeticionTipActualizMaintenanceAction().equalsIgnoreCase(pCenmanEmAccionMantenimiento.getTipoActualiz()))) {
                      Log.getInstance().trace("Antes de Actulizar AM Repetici\u00f3n 1");
                      // Only in future mode without the scheduler is the repetition period added
                      // here. The calendar helpers below may then move the date.
                      if (!booSchedulerActive && booGenFuturo) {
                        actualizaAMconRepeticion(pCenmanEmAcMtoGenPeriod, pCenmanEmAccionMantenimiento, strUndPeriodo, loCanPeriodo, loGenerationMode, booSchedulerActive, true);
                      }

                      if (pCenmanEmAccionMantenimiento.getFlgCalEntidad() && !booSchedulerActive) {
                        CenManEmWorkingCalendarHelper.updateGenDateByCalendarEntity(
                            pCenmanEmAccionMantenimiento, pCenmanEmAcMtoGenPeriod, request, resourceBundle,conn);
                      }
                      if (pCenmanEmAccionMantenimiento.getFlgCalendar()&& !booSchedulerActive) {
                        CenManEmWorkingCalendarHelper.updateGenDateByCalendarPeriod(
                            pCenmanEmAccionMantenimiento, pCenmanEmAcMtoGenPeriod, request, resourceBundle,conn);
                      }
                      // Then moves the next date forward to the first configured weekday when
                      // PER_DIA is set.
                      ajustarFecProxGenDiaSem(pCenmanEmAccionMantenimiento, pCenmanEmAcMtoGenPeriod, conn);
                      if(pCenmanEmAcMtoGenPeriod != null) {
                        pCenmanEmAcMtoGenPeriod.update(conn);
                        Log.getInstance().trace("Despues de Actulizar AM Repetici\u00f3n 0");
                      }

                      if(pCenmanEmAccionMantenimiento != null) {
                        pCenmanEmAccionMantenimiento.update(conn);
                        Log.getInstance().trace("Despues de Actulizar AM Repetici\u00f3n 1");
                      }

                      Log.getInstance().trace("Despues de Actulizar AM Repetici\u00f3n 2");
                    }

                    if(intAccionActual != inEnteroNulo) {
                      vecIdAccionesOptlock[intAccionActual][1]= (vecIdAccionesOptlock[intAccionActual][1]++);
                    }

                    // Mark the action as generated
                    vecAmObtenidas.addElement(new Long(pCenmanEmAccionMantenimiento.getIdAccionMto()));
                  } else {
                    // TRAZA:------------------------------------------------------------------------
                    Log.getInstance().trace(("------- " + strTracert[8] + " ----->NO genera"));

                    // The action is not generated: remove the remaining entries with its action code
                    String strCodAss= pCenmanEmAccionMantenimiento.getCodAccionMto();
                    CenmanEmAccionMantenimiento pAMAux= null;

                    // Walks from the end down to the entry after the current one, so removals do
                    // not shift indices still to be visited. This drops the subtasks that share
                    // the code of a head that was not generated.
                    for(int j= vecTotalAcMto.size() - 1; j > intCont; j--) {
                      pAMAux= (CenmanEmAccionMantenimiento) vecTotalAcMto.elementAt(j);

                      if(strCodAss.equals(pAMAux.getCodAccionMto())) {
                        vecTotalAcMto.removeElementAt(j);
                      }
                    }

                    // Report the action as not generated
                    if(!vecAmNoGeneradasParcial.contains(new Long(pCenmanEmAccionMantenimiento.getIdAccionMto()))) {
                      vecAmNoGeneradasParcial.addElement(new Long(pCenmanEmAccionMantenimiento.getIdAccionMto()));
                    }
                  }
                }
              }
            }
          }

          // Merges without duplicates, keeping earlier results first.
          vecResultado= concatena(vecResultado, vecAmObtenidas);

          if(!vecAmNoGeneradasParcial.isEmpty()) {
            for(int i= 0; i < vecAmNoGeneradasParcial.size(); i++) {
              if(!vecAmNoGeneradas.contains(vecAmNoGeneradasParcial.elementAt(i))) {
                vecAmNoGeneradas.addElement(vecAmNoGeneradasParcial.elementAt(i));
              }
            }
          }

          // Roll back when the optimistic lock check (C) failed
          if(boCommit) {
            // One transaction per original action, covering its associated, related and sibling
            // actions together.
            conn.commit();
          } else {
            conn.rollback();
          }
        } else {
          // An ineligible original is reported as not generated. No commit or rollback is issued
          // for it here.
          if(!vecAmNoGeneradas.contains(new Long(pCenmanEmAccionMantenimiento.getIdAccionMto()))) {
            vecAmNoGeneradas.addElement(new Long(pCenmanEmAccionMantenimiento.getIdAccionMto()));
          }
        }
      }
      catch(Exception e) {
        e.printStackTrace();

        try {
          // Any exception rolls back this original's work. The loop then continues with the next
          // original instead of failing the whole call.
          conn.rollback();
        } catch(SQLException eRollback) {
          eRollback.printStackTrace();
        }

        // By this point pCenmanEmAccionMantenimiento may refer to the linked action being processed rather
        // than the original, so that is the ID reported. Any failure ends only this original
        // action, and the loop goes on with the next one.
        if(!vecAmNoGeneradas.contains(new Long(pCenmanEmAccionMantenimiento.getIdAccionMto()))) {
          vecAmNoGeneradas.addElement(new Long(pCenmanEmAccionMantenimiento.getIdAccionMto()));
        }
      }
    }
    return vecResultado;
  }

  /**
   * True only when the global shift-calendar switch is on and the first scheduler configuration
   * row for this work type has PLANIFICADOR_ACTIVO equal to "1".
   */
  private boolean estaPlanificadorActivo(long lIdTipoTbjo, Connection conn) throws CenBusinessRuleException,
      SQLException {
    boolean booRetorno = false;
    CenbdtPlanifConfigEnt pPlanifConf = null;

    if (CenManShared.getManActivateCalendarShift()) {
      // Recogemos el planificador con el tipo entidad
      // enviado, y si está activo o no
      List vPlanifConfig = CenbdtPlanifConfigEnt.search(conn, "cod_tipo_entidad = " + lIdTipoTbjo, null);

      if (!vPlanifConfig.isEmpty()) {
        pPlanifConf = (CenbdtPlanifConfigEnt) vPlanifConfig.get(0);

        if (pPlanifConf.getPlanificadorActivo().equals("1")) {
          booRetorno = true;
        }
      }

    }

    Log.getInstance().info("Planificador activo para tipo trabajo:" + lIdTipoTbjo);
    return booRetorno;
  }

  /**
   * True when any parameter row with the 25k code for enterprise 1 holds the enabled value.
   */
  private boolean checkParamInstalc25k(Connection conn) throws CenBusinessRuleException, SQLException {
    boolean booResult = false;
    Vector vecParam = null;
    CenmanParametrizacionInstalc pParametrizacionInstalc = null;

    vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro='" + CenManShared.getCodParametro25k()
        + "' and id_secuencial_empresa=" + 1L, null);

    for (int i = 0; i < vecParam.size(); i++) {
      pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(i);

      if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) {
        booResult = true;
        break;
      }
    }

    return booResult;
  }

  // Devuelve 0 si la condición genera automáticamente, 1 si hay peticiones
  // pendientes (que se deshabilitan) y 2 si no las hay.
  private int obtainFlgGenAuto(CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento, Connection conn) throws SQLException,
      GcgcCorruptedRegisterException {
    // A null FLG_GEN_AUTO counts as not automatic. Example: flag false with two untreated requests
    // marks both treated and returns 1, while flag false with none returns 2.
    int intResultado = 0;
    CenmanEmCondicionGen pCenmanEmCondicionGen = null;
    Vector vecPeticiones = null;

    pCenmanEmCondicionGen = CenmanEmCondicionGen.read(conn, pCenmanEmAccionMantenimiento.getIdCondicGen());

    String strCondition = "ID_ACCION_MTO=" + pCenmanEmAccionMantenimiento.getIdAccionMto() + " and flg_tratada = 0 ";

    // Buscamos las peticiones no tratadas asociadas
    // a la acción de mantenimiento.
    vecPeticiones = CenmanEmAcMtoPeticiones.search(conn, strCondition, "");

    if (pCenmanEmCondicionGen.isNullFlgGenAuto()) {
      if (!vecPeticiones.isEmpty()) {
        intResultado = 1;
        disablePeticiones(vecPeticiones, conn);
      } else {
        intResultado = 2;
      }
    } else {
      if (pCenmanEmCondicionGen.getFlgGenAuto()) {
        intResultado = 0;
      } else {
        if (!vecPeticiones.isEmpty()) {
          intResultado = 1;
          disablePeticiones(vecPeticiones, conn);
        } else {
          intResultado = 2;
        }
      }
    }

    return intResultado;
  }

  /**
   * Decides whether an active parent that comprises this action blocks it. The parent blocks it
   * with an order in progress (unless the parent's type is repetition), when the child's next date
   * falls inside the parent's date window, or when its counter falls inside the counter window.
   * Variable parents also block when their next date is on or before the child's. A blocked,
   * non-variable case advances the child's dates once.
   */
  private boolean estaInhibida(CenmanEmAccionMantenimiento pAMHija, Connection conn, Vector vecAcMtoTratadas)
      throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
    boolean booResult = false;
    boolean booResultVar = false;
    boolean booAvanzada = false;
    String strCondition = "";
    Date dateInicioInhPadre = null;
    Date dateFinInhPadre = null;
    double doInicioInhPadre = 0.0;
    double doFinInhPadre = 0.0;
    Double douInicioInhPadre = null;
    Double douFinInhPadre = null;
    Calendar calFecha = null;
    Date daFecProxGenPadre = null;
    Date daFecProxGenHija = null;

    // Periodo de generación de la AM hija
    CenmanEmAcMtoGenPeriod pAmPeriodHija = CenmanEmAcMtoGenPeriod.read(conn, pAMHija.getIdAccionMto());

    // Leemos las acciones de mantenimiento que inhiben a la AM pAMHija
    // por el ID_ACCION_COMP.
    strCondition = "ID_ACCION_COMP=" + pAMHija.getIdAccionMto();

    Log.getInstance().trace("accion " + pAMHija.getCodAccionMto());

    // Rows where this action is the comprised one name its inhibiting parents.
    Vector vecInhibidoras = CenmanEmAcMtoComprendidas.search(conn, strCondition, "");

    // Miramos que no sea un vector vacio.
    if (!vecInhibidoras.isEmpty()) {

      // Recogemos el size del vector inhibidoras.
      int intSize = vecInhibidoras.size();

      CenmanEmAccionMantenimiento pAMPadre = null;
      CenmanEmAcMtoComprendidas pAMInhibidora = null;

      // Vamos recorriendo todas las acciones de mantenimiento
      // que nos inhiben.
      for (int intCount = 0; intCount < intSize; intCount++) {
        pAMInhibidora = (CenmanEmAcMtoComprendidas) vecInhibidoras.elementAt(intCount);

        pAMPadre = CenmanEmAccionMantenimiento.read(conn, pAMInhibidora.getIdAccionMto());

        // Solo comprobaremos que no este inhibida con
        // las acciones de mantenimiento que estan en estado activo.
        if (pAMPadre.getCodEstado().equalsIgnoreCase(CenManShared.getEmActiveStateMaintenanceAction())) {

          // Variable para mandar al método calculate Interval y
          // nos devuelva las fechas de inicio y fin.
          Vector vecContainer = new Vector();
          vecContainer.addElement(dateInicioInhPadre);
          vecContainer.addElement(dateFinInhPadre);
          vecContainer.addElement(douInicioInhPadre);
          vecContainer.addElement(douFinInhPadre);

          // Gets the parent's date window (next date ± VAL_INT_INHI days) and counter window from
          // calculateInterval.
          calculateInterval(pAMPadre, vecContainer, conn);

          dateInicioInhPadre = (Date) vecContainer.elementAt(0);
          dateFinInhPadre = (Date) vecContainer.elementAt(1);
          douInicioInhPadre = (Double) vecContainer.elementAt(2);
          douFinInhPadre = (Double) vecContainer.elementAt(3);

          // Miramos si existe una OT en curso. De ser así
          // la AM hija estaría inhibida.
          if (!pAMPadre.isNullIdOtCurso()) {
            booResult = true;
            // Cuando el Tipo Actualización de la Acción
            // de mantenimiento padre sea repetición,
            // ésta no va a ser capaz de inhibir
            // a ninguna Acción de mantenimiento.
            if (pAMPadre.getTipoActualiz().equals(CenManShared.getManRepeticionTipActualizMaintenanceAction())) {
              booResult = false;
            }
          }

          // Recogemos el valor de inicio del intervalo de contador del padre
          if (douInicioInhPadre != null) {
            doInicioInhPadre = douInicioInhPadre.doubleValue();
          }
          // Recogemos el valor de fin del intervalo de contador del padre
          if (douFinInhPadre != null) {
            doFinInhPadre = douFinInhPadre.doubleValue();
          }

          if (pAmPeriodHija != null) {
            // Fechas de próxima generación del padre y de la hija.
            daFecProxGenPadre = calculoFechaProximaGeneracion(pAMPadre.getIdAccionMto(), conn);
            // Both next dates are recomputed as reference date plus one period, not read from the
            // stored next date.
            daFecProxGenHija = calculoFechaProximaGeneracion(pAmPeriodHija.getIdAccionMto(), conn);
          }

          // Miramos que las fechas de inicio y fin no sean nulas
          if ((pAmPeriodHija != null) && (dateInicioInhPadre != null) && (dateFinInhPadre != null)) {
            // Comprobamos que la fecha de generación de la
            // acción de mantenimiento hija
            // este dentro de este intervalo de fechas.
            // Si el tipo actualización del padre es variable,
            // también se compara con su fecha de próxima generación.
            if ((pAMPadre.getTipoActualiz().equals(CenManShared.getManVariableTipActualizMaintenanceAction()))
                && (!pAMHija.isNullFecProximaGen())) {
              // booResultVar blocks the date advance below, so a child inhibited through a
              // variable parent keeps its dates.
              booResultVar = true;

              // Miramos ahora si la fecha de próxima generación
              // de la hija está dentro del intervalo.
              if ((pAmPeriodHija.getFecProxGen().after(dateInicioInhPadre)
                  && pAmPeriodHija.getFecProxGen().before(dateFinInhPadre))
                  || (daFecProxGenPadre.before(daFecProxGenHija) || daFecProxGenPadre.equals(daFecProxGenHija))) {

                Log.getInstance().trace(
                    "La AM " + pAMPadre.getCodAccionMto() + " Inhibe a la AM : " + pAMHija.getCodAccionMto());

                booResult = true;

              }
            } else if ((pAmPeriodHija.getFecProxGen().after(dateInicioInhPadre)
                && pAmPeriodHija.getFecProxGen().before(dateFinInhPadre))) {
              Log.getInstance().trace(
                  "La AM " + pAMPadre.getCodAccionMto() + " Inhibe a la AM  : " + pAMHija.getCodAccionMto());

              booResult = true;
            }
          }

          // Si el padre tiene intervalo de contador, comprobamos
          // si el contador de la hija cae dentro de él.
          if ((douInicioInhPadre != null) && (douFinInhPadre != null)) {

            // calculateInterval always returns non-null Doubles (0.0 without a counter interval),
            // so this test runs for each active parent. With strict comparisons, a 0..0 window
            // matches no value.
            CenmanEmAcMtoGenContador pCenmanEmAcMtoGenContadorAux = CenmanEmAcMtoGenContador.read(conn, pAMHija
                .getIdAccionMto());

            if ((pCenmanEmAcMtoGenContadorAux != null)
                && ((pCenmanEmAcMtoGenContadorAux.getValProxGen() > doInicioInhPadre) && (pCenmanEmAcMtoGenContadorAux
                    .getValProxGen() < doFinInhPadre))) {

              booResult = true;
            }
          }

          // Si esta inhibida y no por tipo variable, avanzamos
          // las fechas y los contadores de la hija.
          if (booResult && (booResultVar == false) && !booAvanzada) {
            // Advances at most once per call, even when several parents inhibit.
            booAvanzada = true;
            // Obtenemos la fecha actual
            calFecha = Calendar.getInstance();

            // Leemos el contador si lo tiene y inicializamos los
            // valores de referencia y próxima generación
            CenmanEmAcMtoGenContador pCenmanEmAcMtoGenContadorAux = CenmanEmAcMtoGenContador.read(conn, pAMHija
                .getIdAccionMto());
            // Leemos el periodo y seteamos los valores de referencia
            // y próxima generación
            CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriodAux = CenmanEmAcMtoGenPeriod.read(conn, pAMHija
                .getIdAccionMto());

            if (pCenmanEmAcMtoGenPeriodAux != null && !pCenmanEmAcMtoGenPeriodAux.isNullFecProxGen()) {
              // Fecha referencia = fecha proxima generacion
              pCenmanEmAcMtoGenPeriodAux.setFecReferencia(pCenmanEmAcMtoGenPeriodAux.getFecProxGen());
              calFecha = Calendar.getInstance();

              calFecha.setTime(pCenmanEmAcMtoGenPeriodAux.getFecReferencia());

              calFecha.setTime(CenManDatesHelper.addDateType(calFecha.getTime(), (new Long(pCenmanEmAcMtoGenPeriodAux
                  .getCanPeriodo())).intValue(), (pCenmanEmAcMtoGenPeriodAux.getUndPeriodo())));

              pCenmanEmAcMtoGenPeriodAux.setFecProxGen(new java.sql.Date(calFecha.getTime().getTime()));
              pCenmanEmAcMtoGenPeriodAux.update(conn);

              // Actualizamos la fecha de próxima generación de la AM hija.
              CenmanEmAccionMantenimiento pAMA = CenmanEmAccionMantenimiento.read(conn, pAMHija.getIdAccionMto());
              pAMA.setFecProximaGen(pCenmanEmAcMtoGenPeriodAux.getFecProxGen());
              pAMA.update(conn);
              // Keeps the caller's copy in step with the lock written by the update, so the lock
              // check in cargaIdAcciones still matches.
              pAMHija.setOptimistLock(pAMA.getOptimistLock());

            }
            if (pCenmanEmAcMtoGenContadorAux != null && !pCenmanEmAcMtoGenContadorAux.isNullValProxGen()) {
              double doValIntervalo = 0;
              if (!pCenmanEmAcMtoGenContadorAux.isNullValIntervalo()) {
                doValIntervalo = pCenmanEmAcMtoGenContadorAux.getValIntervalo();
              }

              if (pCenmanEmAcMtoGenContadorAux.isNullValProxGen()) {
                pCenmanEmAcMtoGenContadorAux.setNullValReferencia();
                pCenmanEmAcMtoGenContadorAux.setValProxGen(doValIntervalo);
              } else {
                // Example: next value 1000 with interval 250 gives reference 1000 and next value
                // 1250.
                pCenmanEmAcMtoGenContadorAux.setValReferencia(pCenmanEmAcMtoGenContadorAux.getValProxGen());
                pCenmanEmAcMtoGenContadorAux.setValProxGen(doValIntervalo
                    + pCenmanEmAcMtoGenContadorAux.getValReferencia());
              }

              pCenmanEmAcMtoGenContadorAux.update(conn);
            }
          }
        }

      }

    }
    // Marcamos la AM hija como tratada
    if (booResult) {
      // cargaIdAcciones reads this vector to refuse generation of the action.
      vecAcMtoTratadas.add(String.valueOf(pAMHija.getIdAccionMto()));
    }
    return booResult;
  }

	
	/**
     * <b> Metodo privado que verifica las acciones de mantenimiento relacionadas, evaluando los valores correspondientes a la inhibicion 
     * @param pCenmanEmAccionMantenimiento
     * @param vecAMRelationated
     * @param vecAmOriginales
     * @return
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
	private Vector checkRelationated(CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento, Vector vecAMRelationated, Vector vecAmOriginales, Connection conn)throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException{
		Vector vecComprendidasAux = null;
		CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriodAux = null;
		CenmanEmAcMtoGenContador pCenmanEmAcMtoGenContadorAux = null;
		CenmanEmAccionMantenimiento pCenmanEmAccionMantenimientoAux = null;
		
		//Variables utilizadas para la verificación de la fecha inicio-fin de puesta fuera de servicio
		Calendar calFecha = null;
		Date dateInicioInhPadre = null;
		Date dateFinInhPadre = null;
		double doInicioInhPadre = 0;
		double doFinInhPadre = 0;
		Double douInicioInhPadre = null;
		Double douFinInhPadre = null;
		
		// calculateInterval reads and replaces the four slots: date window start and end, then
		// counter window start and end.
		Vector vecContainer = new Vector();
		vecContainer.addElement(dateInicioInhPadre);
		vecContainer.addElement(dateFinInhPadre);
		vecContainer.addElement(douInicioInhPadre);
		vecContainer.addElement(douFinInhPadre);
		calculateInterval(pCenmanEmAccionMantenimiento, vecContainer, conn);
		dateInicioInhPadre = (Date)vecContainer.elementAt(0);
		dateFinInhPadre = (Date)vecContainer.elementAt(1);
		douInicioInhPadre = (Double)vecContainer.elementAt(2);
		douFinInhPadre = (Double)vecContainer.elementAt(3);
		if(douInicioInhPadre != null){
			doInicioInhPadre = douInicioInhPadre.doubleValue();
		}
		if(douFinInhPadre != null){
			doFinInhPadre = douFinInhPadre.doubleValue();
		}
		
		/*  Para cada accion de mantenimiento relacionada */
		for (int intCont = 0; intCont < vecAMRelationated.size(); intCont++) {
			boolean booElimina = false;

			/* Obtengo la planificacion de la accion de mantenimiento */
			pCenmanEmAccionMantenimientoAux = (CenmanEmAccionMantenimiento)vecAMRelationated.elementAt(intCont);
			
			// Only related actions that the parent comprises are examined; the others stay in the
			// list untouched.
			String strCondicion = "ID_ACCION_MTO=" + pCenmanEmAccionMantenimiento.getIdAccionMto() + " and ID_ACCION_COMP=" + pCenmanEmAccionMantenimientoAux.getIdAccionMto();
			vecComprendidasAux = CenmanEmAcMtoComprendidas.search(conn, strCondicion, "");
			
			if(!vecComprendidasAux.isEmpty()){
				pCenmanEmAcMtoGenPeriodAux = CenmanEmAcMtoGenPeriod.read(conn, pCenmanEmAccionMantenimientoAux.getIdAccionMto());
				pCenmanEmAcMtoGenContadorAux = CenmanEmAcMtoGenContador.read(conn, pCenmanEmAccionMantenimientoAux.getIdAccionMto());
				
				if (pCenmanEmAcMtoGenPeriodAux != null) {
					if(!pCenmanEmAcMtoGenPeriodAux.isNullFecProxGen()){
						if(pCenmanEmAccionMantenimientoAux.getTipoActualiz().equals(CenManShared.getManVariableTipActualizMaintenanceAction())){
							Date daFecProxGenPadre = calculoFechaProximaGeneracion(pCenmanEmAccionMantenimiento.getIdAccionMto(), conn);
							Date daFecProxGenHija = calculoFechaProximaGeneracion(pCenmanEmAcMtoGenPeriodAux.getIdAccionMto(), conn);
							// Variable children are dropped when the next date lies in the
							// parent's window (bounds included) or the parent's computed next date
							// is on or before the child's. Their dates are not moved.
							if ((dateInicioInhPadre != null && (pCenmanEmAcMtoGenPeriodAux.getFecProxGen().compareTo(dateInicioInhPadre) >= 0 && pCenmanEmAcMtoGenPeriodAux.getFecProxGen().compareTo(dateFinInhPadre) <= 0)) || daFecProxGenPadre.before(daFecProxGenHija) || daFecProxGenPadre.equals(daFecProxGenHija)) {
								booElimina = true;
							}
						}else{
							//Fecha Próxima Generación dentro del rango de fuera de servicio
							if (dateInicioInhPadre != null && (pCenmanEmAcMtoGenPeriodAux.getFecProxGen().compareTo(dateInicioInhPadre) >= 0
									&& pCenmanEmAcMtoGenPeriodAux.getFecProxGen().compareTo(dateFinInhPadre) <= 0)){
								// Other children inside the window are dropped and their next date
								// is moved one period past it, on both the period row and the
								// action.
								booElimina = true;
								//obtener la fecha de referencia de la fecha de servicio
								pCenmanEmAcMtoGenPeriodAux.setFecReferencia(pCenmanEmAcMtoGenPeriodAux.getFecProxGen());
								//calcular fecha de proxima generacion				
								calFecha = Calendar.getInstance();
								calFecha.setTime(pCenmanEmAcMtoGenPeriodAux.getFecReferencia());
								calFecha.setTime(CenManDatesHelper.addDateType(calFecha.getTime(), new Long(pCenmanEmAcMtoGenPeriodAux.getCanPeriodo()).intValue(),pCenmanEmAcMtoGenPeriodAux.getUndPeriodo()));
								//actualizar fecha proxima generacion en registros periodo y plantillas
								pCenmanEmAcMtoGenPeriodAux.setFecProxGen(new java.sql.Date(calFecha.getTime().getTime()));
								pCenmanEmAcMtoGenPeriodAux.update(conn);					
								CenmanEmAccionMantenimiento pAM = CenmanEmAccionMantenimiento.read(conn, pCenmanEmAccionMantenimientoAux.getIdAccionMto());
								pAM.setFecProximaGen(pCenmanEmAcMtoGenPeriodAux.getFecProxGen());
								pAM.update(conn);
								booElimina = true;
							}
						}
					}
				}
				//Valor dentro del rango fuera de servicio en plantillas contador
				if(pCenmanEmAcMtoGenContadorAux!=null && !pCenmanEmAcMtoGenContadorAux.isNullValProxGen() && pCenmanEmAcMtoGenContadorAux.getValProxGen()>doInicioInhPadre && pCenmanEmAcMtoGenContadorAux.getValProxGen()<doFinInhPadre){
					//actualizar valores de referencia y proxima generacion del contador
					booElimina = true;
					
					double doValIntervalo = 0;
					if(!pCenmanEmAcMtoGenContadorAux.isNullValIntervalo()){
						doValIntervalo = pCenmanEmAcMtoGenContadorAux.getValIntervalo();
					}
					if(pCenmanEmAcMtoGenContadorAux.isNullValProxGen()){
						pCenmanEmAcMtoGenContadorAux.setNullValReferencia();
						pCenmanEmAcMtoGenContadorAux.setValProxGen(doValIntervalo);
					}else{
						pCenmanEmAcMtoGenContadorAux.setValReferencia(pCenmanEmAcMtoGenContadorAux.getValProxGen());
						pCenmanEmAcMtoGenContadorAux.setValProxGen(doValIntervalo + pCenmanEmAcMtoGenContadorAux.getValReferencia());
					}
					pCenmanEmAcMtoGenContadorAux.update(conn);
				}
				
				/* Si es necesario, elimino la accion de mantenimiento de las iniciales */
				if (booElimina) {
					vecAMRelationated.removeElementAt(intCont);
					CenmanEmAccionMantenimiento pAmTemp  = null;
					
					for(int i=0; i<vecAmOriginales.size();i++){
						pAmTemp = (CenmanEmAccionMantenimiento)vecAmOriginales.elementAt(i);
						if(pAmTemp.getIdAccionMto() == pCenmanEmAccionMantenimientoAux.getIdAccionMto()) {
							vecAmOriginales.removeElementAt(i);
							Log.getInstance().trace("Accion: "+pCenmanEmAccionMantenimiento.getCodAccionMto()+" inhibe a: "+pAmTemp.getCodAccionMto());
						}
					}
					// Steps back so the element shifted into this index is not skipped.
					intCont--;
				}
			}
		}
		return vecAMRelationated;
 	}
	
	/**
     * <b> Metodo privado que carga las acciones de mantenimiento a verificar, tanto por vinculo como por inhibicion
     * @param pCenmanEmAccionMantenimiento
     * @param vecAmOriginales
     * @return
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     * @throws BusinessRuleException
     */
	private Vector cargaAccionesVinculadas(CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento, Vector vecAmOriginales, long loGenerationMode, Connection conn)throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException{
		Vector      vecTotalAcMto                    = new Vector();
		Vector      vecCenmanRelationated            = new Vector();   /* Vectores de acciones */
		Vector      vecCenmanAssociated              = new Vector();
		String      strcondition                     = "";
		String      strCodAccionMto                  = "";
		// First of all, I get the actions related with the preventive initial action
        strCodAccionMto= pCenmanEmAccionMantenimiento.getCodAccionMto();
        long lonIdGrupoRelac = pCenmanEmAccionMantenimiento.getIdGrupoRelac();
        long lonIdSecuencialEmpresa = pCenmanEmAccionMantenimiento.getIdSecuencialEmpresa();
        long loIdAcMtoOriginal= pCenmanEmAccionMantenimiento.getIdAccionMto();
        
        if (!pCenmanEmAccionMantenimiento.isNullIdGrupoRelac()){
            // Members of the same related group other than the action itself.
            strcondition = "ID_GRUPO_RELAC='" + lonIdGrupoRelac +"' and ID_ACCION_MTO <>"+loIdAcMtoOriginal;   /*tmb por grupo*/
            vecCenmanRelationated = CenmanEmAccionMantenimiento.search(conn,strcondition,"");
        }
        
        //Batch Process
        if(loGenerationMode == CenManShared.getManProcessBatch()){
        	// In batch mode, comprised members inside the inhibition window are dropped and their
        	// dates advanced before collection.
        	vecCenmanRelationated = checkRelationated(pCenmanEmAccionMantenimiento, vecCenmanRelationated, vecAmOriginales, conn);
        }
        /**
         * GENERAR OTS PARA LA ACCION INICIAL:
         * Aunque sea comprendida, para generar la OT de la acción original.
         */
        strcondition = "COD_ACCION_MTO='"               +  escapeLiteral(strCodAccionMto)     +  "'" +
                       " and ID_SECUENCIAL_EMPRESA=" + lonIdSecuencialEmpresa 
                       + " and cod_estado = '" + CenManShared.getEmActiveStateMaintenanceAction() + "'"; //Solo los estados activos
                       
        // Includes the initial action and its subtasks, ordered by num_tarea ascending, so a head
        // at 0 comes before its tasks.
        vecCenmanAssociated     = CenmanEmAccionMantenimiento.search(conn,strcondition, "num_tarea asc"); /*obtener acs asociadas*/
        
        vecTotalAcMto = new Vector();
        vecTotalAcMto.addAll(vecCenmanAssociated);
        vecTotalAcMto.addAll(vecCenmanRelationated);
        
        CenmanEmAccionMantenimiento pCenmanEmAMAux = null;
        /* Para cada una de las acciones de mantenimiento relacionadas */
        for (int intCount = 0 ; intCount < vecCenmanRelationated.size() ; intCount++){
            pCenmanEmAMAux = ((CenmanEmAccionMantenimiento)vecCenmanRelationated.elementAt(intCount));
            // Cogemos el id secuencial empresa y el codigo de la accion de mantenimiento 
            // que está relacionada con la accion inicial
            String strCodAMRel = pCenmanEmAMAux.getCodAccionMto();
            long loIdSecuencialEmpresa = pCenmanEmAMAux.getIdSecuencialEmpresa();
            long loIdAcMtoRel = pCenmanEmAMAux.getIdAccionMto();
            // Con estos datos rellenamos la condicion
            strcondition = "COD_ACCION_MTO='" + escapeLiteral(strCodAMRel) + "' and ID_SECUENCIAL_EMPRESA= " + loIdSecuencialEmpresa
            + " and ID_ACCION_MTO <>" + loIdAcMtoRel + " and cod_estado = '" + CenManShared.getEmActiveStateMaintenanceAction()
            + "'";
            Vector vecAMAssociatedRel = CenmanEmAccionMantenimiento.search(conn,strcondition, "num_tarea asc");  /*obtener acs asociadas*/
            vecTotalAcMto.addAll(vecAMAssociatedRel);
        }//for
        return vecTotalAcMto;
	}//cargaAccionesVinculadas
	
	/**
     * <b> Metodo privado que duplica las comillas simples de un valor para usarlo dentro de un literal SQL
     * @param value
     * @return
     */
	private static String escapeLiteral(String value) {
		// Doubles single quotes, so O'X becomes O''X inside the quoted literal; null stays null.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
     * <b> Metodo para actualizar los datos de generacion de ordenes de trabajo planificadas por periodo
     * @param pCenmanEmAcMtoGenPeriod
     * @param pCenmanEmAccionMantenimiento
     * @param strUndPeriodo
     * @param loCanPeriodo
     * @param loTypeProcess
     * @throws CenBusinessRuleException
     */
	public void actualizaAMFija(CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod, CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento, String strUndPeriodo, long loCanPeriodo, long loTypeProcess)throws CenBusinessRuleException{
		Calendar calAddDaysFecha = null;
		Date dateFecTemp = null;
        
		// Sets the reference date, for calculating the next preventive mainntance date
      	if((loTypeProcess != CenManShared.getManProcessOnline()) && (!pCenmanEmAcMtoGenPeriod.isNullFecProxGen())){
      		if((pCenmanEmAccionMantenimiento.isNullIdGrupoRelac() || pCenmanEmAccionMantenimiento.getIdGrupoRelac()==0) && pCenmanEmAcMtoGenPeriod.getFecProxGen().after(calFecSystem.getTime())){ // Fecha proxima generacion es futura
      			pCenmanEmAcMtoGenPeriod.setFecReferencia(pCenmanEmAcMtoGenPeriod.getFecProxGen());
      		}else{
      			pCenmanEmAcMtoGenPeriod.setFecReferencia(new java.sql.Date(calFecSystem.getTime().getTime()));
      		}
      	}else{
      		pCenmanEmAcMtoGenPeriod.setFecReferencia(new java.sql.Date(calFecSystem.getTime().getTime()));
      	}
        
        // Calculate the next maintenance date whith the days period is set
        calAddDaysFecha = Calendar.getInstance();
        calAddDaysFecha.setTime(pCenmanEmAcMtoGenPeriod.getFecReferencia());
        // addDateType adds loCanPeriodo units of strUndPeriodo. The same date goes to the period
        // row and the action; neither is saved here.
        dateFecTemp = new Date((CenManDatesHelper.addDateType(calAddDaysFecha.getTime(),new Long(loCanPeriodo).intValue(), strUndPeriodo)).getTime());
        calAddDaysFecha.setTime(dateFecTemp);
        pCenmanEmAcMtoGenPeriod.setFecProxGen(new java.sql.Date(dateFecTemp.getTime()));
        pCenmanEmAccionMantenimiento.setFecProximaGen(new java.sql.Date(dateFecTemp.getTime()));
        
	}//actualizaAMFija
	
	/**
     * <b> Metodo para actualizar los datos de generacion de ordenes de trabajo planificadas por variable
     * @param pCenmanEmAcMtoGenPeriod
     * @param pCenmanEmAccionMantenimiento
     * @param pCenmanEmAcMtoGenContador
     * @param pCenmanEmAcMtoGenMedida
     * @param conn
     * @param request
     * @param resourceBundle
     * @throws CenBusinessRuleException
     */
	public void actualizaAMVariable(CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod, CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento, CenmanEmAcMtoGenContador pCenmanEmAcMtoGenContador,CenmanEmAcMtoGenMedida pCenmanEmAcMtoGenMedida, Connection conn, Request request, ResourceBundle resourceBundle)throws CenBusinessRuleException{
		
		// Se marca que la fecha de proxima generacion se anulara despues
		if (!pCenmanEmAccionMantenimiento.isNullFlgGenPeriod() && pCenmanEmAccionMantenimiento.getFlgGenPeriod()) {
			Log.getInstance().trace("inActualizaNullFecproxgeneAmDespues="+inActualizaNullFecproxgeneAmDespues);
			inActualizaNullFecproxgeneAmDespues=1;
			
		}
		
		if (!pCenmanEmAccionMantenimiento.isNullFlgGenContad() && pCenmanEmAccionMantenimiento.getFlgGenContad()) {
			try{
				//Ejecutar query para obtener el valor actule de lectura
				Object [][] obQueryValue = new Object[1][1];
				obQueryValue[0][0] = new Double(pCenmanEmAcMtoGenContador.getCodContador());
				List vecQS = CenManVerifications.callQuerySystem(
						obQueryValue,
						"CENMAN_BDI_MeasurementValueQuery",
						request,
						resourceBundle,
						conn
				);
				List vecMeasure = (Vector)((Vector)vecQS).elementAt(0);
				
				Object[] objRow = null;
				if(!vecMeasure.isEmpty()){
					
					objRow = (Object[])(Object[])((Vector)vecMeasure).elementAt(0);
					if(objRow[0] != null){
						BigDecimal loValActualContador = (BigDecimal)objRow[0];
						pCenmanEmAcMtoGenContador.setValUltGen((long)loValActualContador.longValue());
					}else{
						pCenmanEmAcMtoGenContador.setNullValUltGen();
					}
				}else{
					pCenmanEmAcMtoGenContador.setNullValUltGen();
				}
			}catch (InvalidRequest e){
				// Query failures become a business exception with code -100. The per-action catch
				// in cargaIdAcciones turns that into a rollback.
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
			}catch (GcqsQuerySystemException e){
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
			}catch (SQLException e){
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
			}
		}
		
		if (!pCenmanEmAccionMantenimiento.isNullFlgGenMedida() && pCenmanEmAccionMantenimiento.getFlgGenMedida()) {
			pCenmanEmAcMtoGenMedida.setNullFecProxGen();
		}
		
		// The action's next date is kept only when both FLG_CALENDAR and FLG_GEN_CONTAD are set;
		// any other combination clears it. All changes here stay on the passed objects, and this
		// method writes no row.
		if(pCenmanEmAccionMantenimiento.getFlgCalendar() == false || (pCenmanEmAccionMantenimiento.getFlgCalendar() == true && pCenmanEmAccionMantenimiento.getFlgGenContad() == false)
				|| (pCenmanEmAccionMantenimiento.getFlgCalEntidad() == true && pCenmanEmAccionMantenimiento.getFlgGenContad() == false)){
			
			pCenmanEmAccionMantenimiento.setNullFecProximaGen();
		}	
	}//actualizaAMVariable
	
	/**
	 * <b>Metodo que actualiza los datos de fecha de proxima generacion del Sheduler para las acciones de mantenimiento</b> 
	 * <i><b>Prerequisitos:</b></i> Ninguno
	 *
	 * @param pCenmanEmAccionMantenimiento, pCenmanEmAcMtoGenPeriod, conn, booOnline
	 * @exception SQLException
	 */
	private CenbdtPlanifCalendar actualizaAmScheduler(CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento,CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod,Connection conn, boolean booOnline) throws SQLException {
		List vCalendar = null;
		CenbdtPlanifCalendar pPlanifCal = null;
		Date dFecActual = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		// Calendar rows of this action strictly after today by the clock, not by the execution
		// date, earliest first.
		String strSelect = "cod_entidad = "+ pCenmanEmAccionMantenimiento.getIdAccionMto() + " and cod_tipo_entidad =  "+ pCenmanEmAccionMantenimiento.getIdTipoTbjo()+
		" and trunc(dia) > to_date ('" + sdf.format(dFecActual)+"','yyyy-MM-dd')";
		
		Log.getInstance().info("SQL consulta planif Calendar:" + strSelect);
		
		vCalendar=CenbdtPlanifCalendar.search(conn, strSelect,"dia ASC");
		
		if (!vCalendar.isEmpty()) {
			pPlanifCal = (CenbdtPlanifCalendar) vCalendar.get(0);
			
			Log.getInstance().info("Encontrado registro en Cenbdt_planif_calendar:" + pPlanifCal.getIdPlanifCalendar()
					+ " para Plantilla = " + pCenmanEmAccionMantenimiento.getIdAccionMto());                
			
			// Outside online calls, the period's next date becomes that day, or is cleared when
			// there is no later row. Online calls change nothing and only get the row back.
			if (!pPlanifCal.isNullDia() && booOnline == false) {
				Log.getInstance().info("Encontrado registro en Cenbdt_planif_calendar, fecha:" + pPlanifCal.getDia());
				
				if(pCenmanEmAcMtoGenPeriod!=null){
					pCenmanEmAcMtoGenPeriod.setFecProxGen(pPlanifCal.getDia());
				}
			}
		}else{
			if(booOnline == false && pCenmanEmAcMtoGenPeriod!=null){
				pCenmanEmAcMtoGenPeriod.setNullFecProxGen();
			}
		} 
		return pPlanifCal;
	}

    /**
     * Builds a new CenmanEmOrdenTrabajo from the template plus the given request values. Nullable
     * template fields are copied as explicit nulls. Later steps may overwrite the state, reason,
     * responsible person and planned start set by earlier steps, so their order matters.
     */
    private CenmanEmOrdenTrabajo cargaDatosOt(
            CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento,
            String strCodMotivo,
            String strCodCentroGes,
            Long lonIdRevision,
            Long lonIdPadreRevision,
            Long loIdProyecto,
            String strCuentaCble,
            java.sql.Date daFecRealInicioTs,
            java.sql.Date daFecRealFinalTs,
            Long lonNumSolicitud,
            String strCodSolicitud,
            String strCodSolicitante,
            Boolean boFlgNuevo,
            Boolean boFlgCritico,
            Timestamp daFecImpresion,
            boolean booAct25k,
            boolean booSchedulerActive,
            long lIdRelaConfigTurnos,
            String strHora,
            Request request,
            Connection conn,
            ResourceBundle resourceBundle,
            boolean booGenFuturo,
            long lUserTurno) throws BusinessRuleException,
            SQLException,
            InvalidRequest,
            GcqsQuerySystemException {

        String strDesTrabajo = null;
        String strDesTrabajoX = null;
        String strCodPrioridad = null;
        String strCodServEjec = null;
        String strCodEquipTbjo = null;
        String strCodCondicOp = null;
        String strTipoActuacion = null;
        String strObservaciones = null;
        String strTipoAislam = null;

        CenbdtTurnoUsuario pTurnoUsu = null;
        List lstTurnos = null;

        // Current time; setFechaPrevistaOt uses its day as the base in future mode.
        Calendar calFecPrev = Calendar.getInstance();
        CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();
        // Introducir el Id de la Tabla
        pCenmanEmOrdenTrabajo.newId(conn);
        // Obtenemos la Fecha Actual
        pCenmanEmOrdenTrabajo.setCreateDate(new java.sql.Date(new Date().getTime()));
        pCenmanEmOrdenTrabajo.setUpdateDate(new java.sql.Date(new Date().getTime()));
        pCenmanEmOrdenTrabajo.setUpdateUser(String.valueOf(request.getUser().getId()));
        pCenmanEmOrdenTrabajo.setUpdateProgram(this.getClass().getName());
        pCenmanEmOrdenTrabajo.setFlgProgramado(CenManShared.getManFlgTipoMtoProg());
        pCenmanEmOrdenTrabajo.setTipoPresup(CenManShared.getManBudgetTypeGasto());

        strTipoAislam = pCenmanEmAccionMantenimiento.getTipoAislam();
        if (null == strTipoAislam) {
            pCenmanEmOrdenTrabajo.setNullTipoAislam();
        } else {
            pCenmanEmOrdenTrabajo.setTipoAislam(strTipoAislam);
        }

        // Hay que quitar el dato de Nodo de Gestion e Id nodo conexion.
        pCenmanEmOrdenTrabajo.setIdNodoGestion(0);
        pCenmanEmOrdenTrabajo.setIdNodoConexion(0);

        if (pCenmanEmAccionMantenimiento.isNullIdPlanta()) {
            pCenmanEmOrdenTrabajo.setNullIdPlanta();
        } else {
            pCenmanEmOrdenTrabajo.setIdPlanta(pCenmanEmAccionMantenimiento.getIdPlanta());
        }

        strDesTrabajo = pCenmanEmAccionMantenimiento.getDesTrabajo();
        if (null == strDesTrabajo) {
            pCenmanEmOrdenTrabajo.setNullDesTrabajo();
        } else {
            pCenmanEmOrdenTrabajo.setDesTrabajo(strDesTrabajo);
        }

        strDesTrabajoX = pCenmanEmAccionMantenimiento.getDesTrabajoX();
        if (null == strDesTrabajoX) {
            pCenmanEmOrdenTrabajo.setNullDesTrabajoX();
        } else {
            pCenmanEmOrdenTrabajo.setDesTrabajoX(strDesTrabajoX);
        }

        if (pCenmanEmAccionMantenimiento.isNullFlgFisicoFunc()) {
            pCenmanEmOrdenTrabajo.setNullFlgFisicoFunc();
        } else {
            pCenmanEmOrdenTrabajo.setFlgFisicoFunc(pCenmanEmAccionMantenimiento.getFlgFisicoFunc());
        }

        // State: with the planned-orders parameter enabled, FLG_OT_PLAN chooses planned or
        // requested. Otherwise the generation-mode parameter value is the state, or planned when
        // it is unset. Later steps may replace it with waiting.
        String strParamWoState = CenManMethodShared.readInstallationParameter(CenManShared.getManEnableOtAmPlanned(), conn);
        if (strParamWoState.toUpperCase().equals(CenManShared.getManEnabled())) {
            if (pCenmanEmAccionMantenimiento.getFlgOtPlan()) {
                pCenmanEmOrdenTrabajo.setCodEstado(CenManShared.getManOtEstadoPlanif());
            } else {
                pCenmanEmOrdenTrabajo.setCodEstado(CenManShared.getManOtEstadoSolic());
            }
        } else {

            String strModeGeneration = CenManMethodShared.readInstallationParameter(CenManShared.getGenerationOtMode(), conn);
            if (strModeGeneration == null) {

                pCenmanEmOrdenTrabajo.setCodEstado(CenManShared.getManOtEstadoPlanif());

            } else {

                pCenmanEmOrdenTrabajo.setCodEstado((String) CenManMethodShared.readInstallationParameter(CenManShared.getGenerationOtMode(), conn));

            }

        }

        if (pCenmanEmAccionMantenimiento.isNullIdAccionMto()) {
            pCenmanEmOrdenTrabajo.setNullIdAccionMto();
        } else {
            pCenmanEmOrdenTrabajo.setIdAccionMto(pCenmanEmAccionMantenimiento.getIdAccionMto());
        }

        strCodServEjec = pCenmanEmAccionMantenimiento.getCodServEjec();
        if (null == strCodServEjec) {
            pCenmanEmOrdenTrabajo.setNullCodServEjec();
        } else {
            pCenmanEmOrdenTrabajo.setCodServEjec(strCodServEjec);
        }

        strCodCondicOp = pCenmanEmAccionMantenimiento.getCodCondicOp();
        if (null == strCodCondicOp) {
            pCenmanEmOrdenTrabajo.setNullCodCondicOp();
        } else {
            pCenmanEmOrdenTrabajo.setCodCondicOp(strCodCondicOp);
        }

        if (pCenmanEmAccionMantenimiento.isNullIdTipoTbjo()) {
            pCenmanEmOrdenTrabajo.setNullIdTipoTbjo();
        } else {
            pCenmanEmOrdenTrabajo.setIdTipoTbjo(pCenmanEmAccionMantenimiento.getIdTipoTbjo());
        }

        if (pCenmanEmAccionMantenimiento.isNullIdSecuencialInventario()) {
            pCenmanEmOrdenTrabajo.setNullIdSecuencialInventario();
        } else {
            pCenmanEmOrdenTrabajo.setIdSecuencialInventario(pCenmanEmAccionMantenimiento.getIdSecuencialInventario());
        }

        if (pCenmanEmAccionMantenimiento.isNullIdSecuencialElementos()) {
            pCenmanEmOrdenTrabajo.setNullIdSecuencialElementos();
        } else {
            pCenmanEmOrdenTrabajo.setIdSecuencialElementos(pCenmanEmAccionMantenimiento.getIdSecuencialElementos());
        }

        if (pCenmanEmAccionMantenimiento.isNullIdAgrupacion()) {
            pCenmanEmOrdenTrabajo.setNullIdAgrupacion();
        } else {
            pCenmanEmOrdenTrabajo.setIdAgrupacion(pCenmanEmAccionMantenimiento.getIdAgrupacion());
        }

        strCodEquipTbjo = pCenmanEmAccionMantenimiento.getCodEquipoTbjo();
        if (null == strCodEquipTbjo) {
            pCenmanEmOrdenTrabajo.setNullCodEquipTbjo();
        } else {
            pCenmanEmOrdenTrabajo.setCodEquipTbjo(strCodEquipTbjo);
        }

        if (pCenmanEmAccionMantenimiento.isNullIdReglamento()) {
            pCenmanEmOrdenTrabajo.setNullIdReglamento();
        } else {
            pCenmanEmOrdenTrabajo.setIdReglamento(pCenmanEmAccionMantenimiento.getIdReglamento());
        }

        strTipoActuacion = pCenmanEmAccionMantenimiento.getTipoActuacion();
        if (null == strTipoActuacion) {
            pCenmanEmOrdenTrabajo.setNullTipoActuacion();
        } else {
            pCenmanEmOrdenTrabajo.setTipoActuacion(strTipoActuacion);
        }

        if (pCenmanEmAccionMantenimiento.isNullIdResponsable()) {
            pCenmanEmOrdenTrabajo.setNullIdResponsable();
        } else {
            pCenmanEmOrdenTrabajo.setIdResponsable(pCenmanEmAccionMantenimiento.getIdResponsable());
        }

        if (pCenmanEmAccionMantenimiento.isNullCodContratista()) {
            pCenmanEmOrdenTrabajo.setNullCodContratista();
        } else {
            pCenmanEmOrdenTrabajo.setCodContratista(pCenmanEmAccionMantenimiento.getCodContratista());
        }

        if (pCenmanEmAccionMantenimiento.isNullIdPedido()) {
            pCenmanEmOrdenTrabajo.setNullIdPedido();
        } else {
            pCenmanEmOrdenTrabajo.setIdPedido(pCenmanEmAccionMantenimiento.getIdPedido());
        }

        strCodPrioridad = pCenmanEmAccionMantenimiento.getCodPrioridad();
        if (null == strCodPrioridad) {
            pCenmanEmOrdenTrabajo.setNullCodPrioridad();
        } else {
            pCenmanEmOrdenTrabajo.setCodPrioridad(strCodPrioridad);
        }

        strObservaciones = pCenmanEmAccionMantenimiento.getObservaciones();
        if (null == strObservaciones) {
            pCenmanEmOrdenTrabajo.setNullObservaciones();
        } else {
            pCenmanEmOrdenTrabajo.setObservaciones(strObservaciones);
        }

        if (pCenmanEmAccionMantenimiento.isNullFlgDescargo()) {
            pCenmanEmOrdenTrabajo.setNullFlgDescargo();
        } else {
            pCenmanEmOrdenTrabajo.setFlgDescargo(pCenmanEmAccionMantenimiento.getFlgDescargo());
        }

        if (pCenmanEmAccionMantenimiento.isNullDiasRetrAma()) {
            pCenmanEmOrdenTrabajo.setNullDiasRetrAma();
        } else {
            pCenmanEmOrdenTrabajo.setDiasRetrAma(pCenmanEmAccionMantenimiento.getDiasRetrAma());
        }

        if (pCenmanEmAccionMantenimiento.isNullDiasRetrRoj()) {
            pCenmanEmOrdenTrabajo.setNullDiasRetrRoj();
        } else {
            pCenmanEmOrdenTrabajo.setDiasRetrRoj(pCenmanEmAccionMantenimiento.getDiasRetrRoj());
        }

        // Generation timestamp is the clock time; estaFueraPlazo later measures the deadline from
        // it.
        pCenmanEmOrdenTrabajo.setFecGeneracionTs(new Timestamp(System.currentTimeMillis()));

        String strModeGeneration = CenManMethodShared.readInstallationParameter(CenManShared.getGenerationOtMode(), conn);

        // Planned start follows the same switches as the state: setFechaPrevistaOt fills it for
        // planned orders, and it is null otherwise.
        if (strParamWoState.toUpperCase().equals(CenManShared.getManEnabled())) {
            if (pCenmanEmAccionMantenimiento.getFlgOtPlan()) {
                pCenmanEmOrdenTrabajo = setFechaPrevistaOt(calFecPrev, pCenmanEmOrdenTrabajo, pCenmanEmAccionMantenimiento, conn, false, strHora, booGenFuturo, request.getUser().getId());
            } else {
                pCenmanEmOrdenTrabajo.setNullFecPrevInicioTs();
            }
        } else {
            Log.getInstance().trace("FECHA_PREVISTA_INICIO OT - INIT");
            // Validación de la fecha de planificad por plan
            if (strModeGeneration != null && !strModeGeneration.equals(CenManShared.getManOtEstadoPlanif())) {
                Log.getInstance().trace("FPI-OT - No Es Planificada");
                pCenmanEmOrdenTrabajo.setNullFecPrevInicioTs();
            } else {
                Log.getInstance().trace("FPI-OT - Es Planificada");
                pCenmanEmOrdenTrabajo = setFechaPrevistaOt(calFecPrev, pCenmanEmOrdenTrabajo, pCenmanEmAccionMantenimiento, conn, false, strHora, booGenFuturo, request.getUser().getId());
            }
        }

        Log.getInstance().trace("FPI-OT - OT FecPrevInicioTs Valor:" + pCenmanEmOrdenTrabajo.getFecPrevInicioTs());
        Log.getInstance().trace("FECHA_PREVISTA_INICIO OT - END");

        // Comprobamos la Duración del Trabajo, si es nula, no establecemos la fecha prevista Final.
        double doHrsDuracion = pCenmanEmAccionMantenimiento.getHrsDuracion();
        // End = start + duration hours in milliseconds, so 1.5 hours adds 5,400,000 ms. Without a
        // duration or a start the end stays null.
        if (doHrsDuracion > 0.0 && !pCenmanEmOrdenTrabajo.isNullFecPrevInicioTs()) {
            if (strParamWoState.toUpperCase().equals(CenManShared.getManEnabled())) {
                if (pCenmanEmAccionMantenimiento.getFlgOtPlan()) {
                    pCenmanEmOrdenTrabajo.setFecPrevFinalTs(new java.sql.Timestamp(new Double(pCenmanEmOrdenTrabajo.getFecPrevInicioTs().getTime() + (doHrsDuracion * 60 * 60 * 1000)).longValue()));
                } else {
                    pCenmanEmOrdenTrabajo.setNullFecPrevFinalTs();
                }
            } else if (strModeGeneration != null && !strModeGeneration.equals(CenManShared.getManOtEstadoPlanif())) {
                pCenmanEmOrdenTrabajo.setNullFecPrevFinalTs();
            } else {
                pCenmanEmOrdenTrabajo.setFecPrevFinalTs(new java.sql.Timestamp(new Double(pCenmanEmOrdenTrabajo.getFecPrevInicioTs().getTime() + (doHrsDuracion * 60 * 60 * 1000)).longValue()));
            }
        } else {
            pCenmanEmOrdenTrabajo.setNullFecPrevFinalTs();
        }

        if (null == strCodMotivo) {
            pCenmanEmOrdenTrabajo.setNullCodMotivo();
        } else {
            pCenmanEmOrdenTrabajo.setCodMotivo(strCodMotivo);
        }

        if (booAct25k) {
            // A template with a 25k internal document puts the order in waiting with the 25k
            // reason.
            if (checkPmHas25kDoc(pCenmanEmAccionMantenimiento.getIdAccionMto(), conn)) {
                pCenmanEmOrdenTrabajo.setCodEstado(CenManShared.getManOtEstadoEspera());
                pCenmanEmOrdenTrabajo.setCodMotivo(CenManShared.getMotivoEspera25k());
            }
        }

        // Synchronised templates wait for the handheld user, taken as the action's responsible.
        // This replaces a 25k reason set just above.
        if (!pCenmanEmAccionMantenimiento.isNullFlgSync() && pCenmanEmAccionMantenimiento.getFlgSync()) {
            pCenmanEmOrdenTrabajo.setCodEstado(CenManShared.getManOtEstadoEspera());
            pCenmanEmOrdenTrabajo.setCodMotivo(CenManShared.getMotivoEsperaPDA());
            pCenmanEmOrdenTrabajo.setCodUsuarioPda(pCenmanEmAccionMantenimiento.getIdResponsable());
        }

        if (!pCenmanEmAccionMantenimiento.isNullFlgLgb()) {
            pCenmanEmOrdenTrabajo.setFlgLgb(pCenmanEmAccionMantenimiento.getFlgLgb());
        }

        // The shift is left empty on every order built here.
        pCenmanEmOrdenTrabajo.setNullCodTurno();

        if (!pCenmanEmAccionMantenimiento.isNullCodTipoRutina()) {
            pCenmanEmOrdenTrabajo.setCodTipoRutina(pCenmanEmAccionMantenimiento.getCodTipoRutina());
        }

        if (null == strCodCentroGes) {
            pCenmanEmOrdenTrabajo.setNullCodCentroGest();
        } else {
            pCenmanEmOrdenTrabajo.setCodCentroGest(strCodCentroGes);
        }

        if (lonIdRevision == null) {
            pCenmanEmOrdenTrabajo.setNullIdRevision();
        } else {
            pCenmanEmOrdenTrabajo.setIdRevision(lonIdRevision.longValue());
        }

        if (lonIdPadreRevision == null) {
            pCenmanEmOrdenTrabajo.setNullIdPadreRev();
        } else {
            pCenmanEmOrdenTrabajo.setIdPadreRev(lonIdPadreRevision.longValue());
        }

        if (null == loIdProyecto) {
            pCenmanEmOrdenTrabajo.setNullIdProyecto();
        } else {
            pCenmanEmOrdenTrabajo.setIdProyecto(loIdProyecto.longValue());
        }

        if (null == strCuentaCble) {
            pCenmanEmOrdenTrabajo.setNullCuentaCble();
        } else {
            pCenmanEmOrdenTrabajo.setCuentaCble(strCuentaCble);
        }

        if (null == daFecRealInicioTs) {
            pCenmanEmOrdenTrabajo.setNullFecRealInicioTs();
        } else {
            pCenmanEmOrdenTrabajo.setFecRealInicioTs(new Timestamp(daFecRealInicioTs.getTime()));
        }

        if (null == daFecRealFinalTs) {
            pCenmanEmOrdenTrabajo.setNullFecRealFinalTs();
        } else {
            pCenmanEmOrdenTrabajo.setFecRealFinalTs(new Timestamp(daFecRealFinalTs.getTime()));
        }
        if (lonNumSolicitud == null) {
            pCenmanEmOrdenTrabajo.setNullIdSolicitud();
        } else {
            pCenmanEmOrdenTrabajo.setIdSolicitud(lonNumSolicitud.longValue());
        }
        if (strCodSolicitante == null) {
            pCenmanEmOrdenTrabajo.setNullCodSolicitante();
        } else {
            pCenmanEmOrdenTrabajo.setCodSolicitante(strCodSolicitante);
            Object[][] obQueryValue = new Object[1][1];
            obQueryValue[0][0] = strCodSolicitante;
            // A requester also fills the requesting service from the first row of
            // CENMAN_BDI_servicioSolicitanteFromUserId.
            Vector vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_BDI_servicioSolicitanteFromUserId", request, resourceBundle, conn);
            Vector vecElementos = (Vector) vecQS.elementAt(0);
            if (!vecElementos.isEmpty()) {
                Object[] objRow = (Object[]) vecElementos.elementAt(0);
                if (objRow != null) {
                    String strCodServSolic = String.valueOf(objRow[0]);
                    pCenmanEmOrdenTrabajo.setCodServSolic(strCodServSolic);
                }
            }

        }
        if (boFlgNuevo == null) {
            pCenmanEmOrdenTrabajo.setNullFlgNuevo();
        } else {
            pCenmanEmOrdenTrabajo.setFlgNuevo(boFlgNuevo.booleanValue());
        }
        if (boFlgCritico == null) {
            pCenmanEmOrdenTrabajo.setNullFlgCritico();
        } else {
            pCenmanEmOrdenTrabajo.setFlgCritico(boFlgCritico.booleanValue());
        }
        if (null == daFecImpresion) {
            pCenmanEmOrdenTrabajo.setNullFecImpresionTs();
        } else {
            pCenmanEmOrdenTrabajo.setFecImpresionTs(daFecImpresion);
        }

        long loIdEmpresa = 0;
        // Company for the number sequences: from the inventory item, or from the first inventory
        // of the grouping. obtainEmpresa falls back to 1, and 0 remains when the grouping has no
        // inventory.
        if (pCenmanEmAccionMantenimiento.isNullIdSecuencialInventario()) {
            //se trata de una OT automática
            long loIdAgrup = pCenmanEmAccionMantenimiento.getIdAgrupacion();
            Vector vecElementos = CenmanInvAgrupInventario.search(conn, "id_agrupacion=" + loIdAgrup, "");
            if (!vecElementos.isEmpty()) {
                CenmanInvAgrupInventario pCenmanInvAgrupInventario = (CenmanInvAgrupInventario) vecElementos.elementAt(0);
                loIdEmpresa = obtainEmpresa(pCenmanInvAgrupInventario.getIdSecuencialInventario(), conn, request, resourceBundle);

            }
        } else {
            loIdEmpresa = obtainEmpresa(pCenmanEmAccionMantenimiento.getIdSecuencialInventario(), conn, request, resourceBundle);
        }

        // Numero de Orden de Trabajo.
        //obtenemos el pool de conexiones
        Pool myPool = Pool.getInstance();
        // Head rounds take their round and order number from sequence OTEmpresa<company>, and
        // action-type heads from AccionEmpresa<company>. Other work types get no number here.
        if (pCenmanEmAccionMantenimiento.getNumTarea() == 0) {
            if (pCenmanEmAccionMantenimiento.getIdTipoTbjo() == CenManShared.getTipoTbjoRonda()) {
                long lonNuevoNumeroOt = (myPool.getSequence("OTEmpresa" + loIdEmpresa));
                pCenmanEmOrdenTrabajo.setNumRonda(lonNuevoNumeroOt);
                pCenmanEmOrdenTrabajo.setNumOt(lonNuevoNumeroOt);
            } else if (pCenmanEmAccionMantenimiento.getIdTipoTbjo() == CenManShared.getManTipoTbjoAcciones()) {
                long loNumUltimaAccionPlanta = (myPool.getSequence("AccionEmpresa" + loIdEmpresa));
                pCenmanEmOrdenTrabajo.setNumAccion(loNumUltimaAccionPlanta);
                pCenmanEmOrdenTrabajo.setNumOt(loNumUltimaAccionPlanta);
            }
        } else {

            // Subtask number = parent order number without its last two digits, plus a two-digit
            // suffix from sequence OT<id of the order numbered base followed by 00>. Example:
            // latest parent order 12300 gives base 123; sequence 4 gives 12304 and 12 gives 12312.
            Vector vecAMasociadas = new Vector();
            Vector vecOTprevias = new Vector();
            //obtenemos la ronda o la acción que a su vez es padre (Num_Tarea=0)
            String strCondicion = " COD_ACCION_MTO=\'" + escapeLiteral(pCenmanEmAccionMantenimiento.getCodAccionMto()) + "\' AND NUM_TAREA=0 AND ID_SECUENCIAL_EMPRESA=" + pCenmanEmAccionMantenimiento.getIdSecuencialEmpresa() + " AND COD_ESTADO = \'" + CenManShared.getEmActiveStateMaintenanceAction() + "\'";
            //obtenemos su plantilla para luego obtener su ronda
            vecAMasociadas = CenmanEmAccionMantenimiento.search(conn, strCondicion, "");
            // Needs the active same-code head and at least one order of it. In cargaIdAcciones the
            // head comes first in the list, and subtasks of a head that did not generate are
            // removed.
            CenmanEmAccionMantenimiento pAMPrincipal = (CenmanEmAccionMantenimiento) vecAMasociadas.elementAt(0);
            //Obtenemos las OT de esa ronda para luego obtener su identificador.
            String strCondicion2 = "ID_ACCION_MTO=" + pAMPrincipal.getIdAccionMto();
            CenmanEmOrdenTrabajo ordenTrabajo = pCenmanEmOrdenTrabajo;
            // Sorted by ID_OT descending, so element 0 is the most recent OT of the parent
            // template.
            vecOTprevias = ordenTrabajo.search(conn, strCondicion2, "ID_OT desc");
            CenmanEmOrdenTrabajo pOTPrincipal = (CenmanEmOrdenTrabajo) vecOTprevias.elementAt(0);
            //Cogemos solo la parte del número de orden de trabajo, quitandole los dos últimos dígitos (identificador)
            long loNumOtPrincipal = pOTPrincipal.getNumOt() / 100;
            CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajoAux = new CenmanEmOrdenTrabajo();
            Vector vecOTs = new Vector();
            //obtenemos las OT con idenficador 00 del número anterior
            vecOTs = ordenTrabajo.search(conn, "num_ot=" + loNumOtPrincipal + "00", "");
            long loIdOtGeneradora = 0;
            //nos quedamos con el id de la última OT encontrada, que da nombre a la secuencia
            for (int i = 0; i < vecOTs.size(); i++) {
                pCenmanEmOrdenTrabajoAux = (CenmanEmOrdenTrabajo) vecOTs.elementAt(i);
                loIdOtGeneradora = pCenmanEmOrdenTrabajoAux.getIdOt();
            }
            long loNumUltimaOTaux = (myPool.getSequence("OT" + loIdOtGeneradora));
            Long loNuevoNumeroOT = null;
            if (loNumUltimaOTaux < 10) {
                loNuevoNumeroOT = new Long(loNumOtPrincipal + "0" + loNumUltimaOTaux);
            } else {
                loNuevoNumeroOT = new Long(loNumOtPrincipal + String.valueOf(loNumUltimaOTaux));
            }

            pCenmanEmOrdenTrabajo.setNumOt(loNuevoNumeroOT.longValue());
        }
        if (pCenmanEmAccionMantenimiento.isNullFlgInstruccSegur()) {
            pCenmanEmOrdenTrabajo.setNullFlgInstruccSegur();
        } else {
            pCenmanEmOrdenTrabajo.setFlgInstruccSegur(pCenmanEmAccionMantenimiento.getFlgInstruccSegur());
        }

        // First financial year with STATUS 1, if any.
        List lstFinYear = CenmanFinancialYear.search(conn, "STATUS=1", null);
        CenmanFinancialYear pFinYear = null;
        if (!lstFinYear.isEmpty()) {
            pFinYear = (CenmanFinancialYear) lstFinYear.get(0);
            pCenmanEmOrdenTrabajo.setFinancialYearCode(pFinYear.getCode());
        }
        if (!pCenmanEmAccionMantenimiento.isNullCodAtribuible()) {
            pCenmanEmOrdenTrabajo.setCodAtribuible(pCenmanEmAccionMantenimiento.getCodAtribuible());
        }
        // Campo flg_Gama_Autom
        if (!pCenmanEmAccionMantenimiento.isNullFlgGamaAutom()) {
            pCenmanEmOrdenTrabajo.setFlgGamaAutom(pCenmanEmAccionMantenimiento.getFlgGamaAutom());
        }
        if (!pCenmanEmAccionMantenimiento.isNullFlgOrdenMedidas()) {
            pCenmanEmOrdenTrabajo.setFlgOrdenMedidas(pCenmanEmAccionMantenimiento.getFlgOrdenMedidas());
        }

        if (!pCenmanEmAccionMantenimiento.isNullFlgCerrarRonda()) {
            pCenmanEmOrdenTrabajo.setFlgCerrarRonda(pCenmanEmAccionMantenimiento.getFlgCerrarRonda());
        }

        // With the scheduler active the planned start date is not adjusted. A work order keeps no
        // planned hour or shift of its own; the shift only chooses the responsible person.
        if (booSchedulerActive == true) {
            // An explicit shift configuration overrides the action's shift. Users are searched
            // by plant, work type and shift configuration.
            if (lIdRelaConfigTurnos > 0) {
                lstTurnos = CenbdtTurnoUsuario.search(conn, "id_secuencial_elementos = " + pCenmanEmAccionMantenimiento.getIdPlanta() + " and cod_tipo_entidad = " + pCenmanEmAccionMantenimiento.getIdTipoTbjo() + " and id_rela_config_turno = " + lIdRelaConfigTurnos, null);
            } else if (!pCenmanEmAccionMantenimiento.isNullIdTurno()) {
                lstTurnos = CenbdtTurnoUsuario.search(conn, "id_secuencial_elementos = " + pCenmanEmAccionMantenimiento.getIdPlanta() + " and cod_tipo_entidad = " + pCenmanEmAccionMantenimiento.getIdTipoTbjo() + " and id_rela_config_turno = " + pCenmanEmAccionMantenimiento.getIdTurno(), null);
            }

            if (lstTurnos != null && !lstTurnos.isEmpty()) {
                pTurnoUsu = (CenbdtTurnoUsuario) lstTurnos.get(0);
                pCenmanEmOrdenTrabajo.setIdResponsable(pTurnoUsu.getIdPersonal());
                pCenmanEmOrdenTrabajo.setCodUsuarioPda(pTurnoUsu.getIdPersonal());
                Log.getInstance().info("Personal para turno, Usuario:" + pTurnoUsu.getIdPersonal());
            } else if (lIdRelaConfigTurnos > 0) {
                pCenmanEmOrdenTrabajo.setNullIdResponsable();
                pCenmanEmOrdenTrabajo.setNullCodUsuarioPda();
            }
            if (lUserTurno != 0) {
                pCenmanEmOrdenTrabajo.setIdResponsable(lUserTurno);
                pCenmanEmOrdenTrabajo.setCodUsuarioPda(lUserTurno);
            }
        } else {
            if (strHora != null) {
                // Without the scheduler, the given hour replaces the time of the planned start.
                if (!pCenmanEmOrdenTrabajo.isNullFecPrevInicioTs()) {

                    // La hora llega como "H:mm" o "HH:mm"
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(pCenmanEmOrdenTrabajo.getFecPrevInicioTs());
                    // Example: "7:05" gives 07:05:00 and "14:30" gives 14:30:00. Other lengths
                    // leave the time unchanged.
                    if (strHora.length() == 4) {
                        cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(strHora.substring(0, 1)).intValue());
                        cal.set(Calendar.MINUTE, Integer.valueOf(strHora.substring(2, 4)).intValue());
                        cal.set(Calendar.SECOND, 0);
                    } else if (strHora.length() == 5) {
                        cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(strHora.substring(0, 2)).intValue());
                        cal.set(Calendar.MINUTE, Integer.valueOf(strHora.substring(3, 5)).intValue());
                        cal.set(Calendar.SECOND, 0);
                    }
                    Log.getInstance().info("Fecha prevista:" + cal.getTime());
                    pCenmanEmOrdenTrabajo.setFecPrevInicioTs(new Timestamp(cal.getTimeInMillis()));
                }
            }
        }
        return pCenmanEmOrdenTrabajo;
    }

    private String getCostCenter(CenmanEmAccionMantenimiento pAm, Request request,
            ResourceBundle resourceBundle, Connection conn)
            throws SQLException, CenBusinessRuleException, InvalidRequest,
            GcqsQuerySystemException {
        // Only with the SAP interface parameter on: finds the element of the grouping or the
        // action, and runs CENMAN_EM_GET_COST_CENTER_BY_ELEMENT_METHOD with its functional code.
        // Returns the first second-column value that is neither empty nor "null", or "" otherwise.
        String strRetorno = "";
        String strValor = null;
        boolean booInterfazSapSag = CenManBatchIntSapABMRpto
                .checkParametrizationInstalationIntSAPSaggas(conn);
        if (booInterfazSapSag) {
            long lIdSecElementos;
            if (pAm.isNullIdAgrupacion()) {
                lIdSecElementos = pAm.getIdSecuencialElementos();
            } else {
                CenmanInvAgrupacion pAgrup = CenmanInvAgrupacion.read(conn,
                        pAm.getIdAgrupacion());
                lIdSecElementos = pAgrup.getIdSecuencialElementos();
            }
            CenbdeElementos pElem = CenbdeElementos.read(conn, lIdSecElementos);
            Object[][] obQueryValue = new Object[1][1];
            obQueryValue[0][0] = pElem.getCodFuncional();
            Log.getInstance()
                    .info("COD FUNCIONAL PARAM= " + pElem.getCodFuncional());
            Vector vecQS = CenManVerifications.callQuerySystem(obQueryValue,
                    "CENMAN_EM_GET_COST_CENTER_BY_ELEMENT_METHOD", request,
                    resourceBundle, conn);
            Vector vecElementos = (Vector) vecQS.elementAt(0);
            if (!vecElementos.isEmpty()) {
                Log.getInstance().info("Res consulta: " + vecElementos.size());
                for (int i = 0; i < vecElementos.size(); i++) {
                    Object[] objRow = (Object[]) (Object[]) vecElementos
                            .elementAt(i);
                    Log.getInstance()
                            .info("Datos consulta: " + objRow[0] + "#"
                                    + objRow[1]);
                    strValor = (String) objRow[1];
                    if (strValor != null && !strValor.equals("")
                            && !strValor.equals("null")) {
                        Log.getInstance().info("Valor:" + strValor);
                        strRetorno = strValor;
                        return strRetorno;
                    }
                }

            }
        }
        return strRetorno;
    }

    private CenmanEmOrdenTrabajo setSolicOtfromAM(
            CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento,
            CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo, long loGenerationMode,
            Connection conn) throws CenBusinessRuleException, SQLException {
        long lonIdSolic = 0;
        Log.getInstance().trace("SOLIC OT INIT");
        Log.getInstance().trace("SOLIC OT Param:"
                + checkParametrizationInstalationResponsableAM(conn));
        Log.getInstance().trace("SOLIC OT loGenerationMode:" + loGenerationMode);
        // Outside online mode with the mandatory-supervisor parameter on, the requester becomes
        // the user mapped from the action's responsible (none when unmapped or absent) and the
        // responsible is cleared. Otherwise the order is returned unchanged.
        if (checkParametrizationInstalationResponsableAM(conn)
                && (loGenerationMode != CenManShared.getManProcessOnline())) {
            Log.getInstance()
                    .trace("SOLIC OT Res AM:"
                            + pCenmanEmAccionMantenimiento.getIdResponsable());
            if (!pCenmanEmAccionMantenimiento.isNullIdResponsable()) {
                lonIdSolic = getIdSolicitanteFromResposable(
                        pCenmanEmAccionMantenimiento.getIdResponsable(), conn);
                Log.getInstance().trace("SOLIC lonIdSolic:" + lonIdSolic);
                if (lonIdSolic > 0) {
                    pCenmanEmOrdenTrabajo.setCodSolicitante(String.valueOf(lonIdSolic));
                } else {
                    pCenmanEmOrdenTrabajo.setNullCodSolicitante();
                }
            } else {
                pCenmanEmOrdenTrabajo.setNullCodSolicitante();
            }
            pCenmanEmOrdenTrabajo.setNullIdResponsable();
        }
        Log.getInstance().trace("SOLIC OT OT Sol:"
                + pCenmanEmOrdenTrabajo.getCodSolicitante());
        Log.getInstance().trace("SOLIC OT OT Res:"
                + pCenmanEmOrdenTrabajo.getIdResponsable());
        Log.getInstance().trace("SOLIC OT END");
        return pCenmanEmOrdenTrabajo;
    }

    public void actualizaAMconRepeticion(
            CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod,
            CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento, String strUndPeriodo,
            long loCanPeriodo, long loTypeProcess, boolean booCalEnabled,
            boolean boOnline) throws CenBusinessRuleException {
        Calendar calAddDaysFecha = null;
        Date dateFecTemp = null;
        // Reference date: the execution date when online or with no next date. For an ungrouped
        // action whose next date is after the execution date, it is that next date; otherwise the
        // execution date.
        if ((loTypeProcess == CenManShared.getManProcessOnline())
                || pCenmanEmAcMtoGenPeriod.isNullFecProxGen()) {
            pCenmanEmAcMtoGenPeriod.setFecReferencia(new java.sql.Date(
                    calFecSystem.getTime().getTime()));
        } else if (((pCenmanEmAccionMantenimiento.isNullIdGrupoRelac())
                || (pCenmanEmAccionMantenimiento.getIdGrupoRelac() == 0))
                && (pCenmanEmAcMtoGenPeriod.getFecProxGen()
                        .after(calFecSystem.getTime()))) {
            pCenmanEmAcMtoGenPeriod
                    .setFecReferencia(pCenmanEmAcMtoGenPeriod.getFecProxGen());
        } else {
            pCenmanEmAcMtoGenPeriod.setFecReferencia(new java.sql.Date(
                    calFecSystem.getTime().getTime()));
        }
        calAddDaysFecha = Calendar.getInstance();
        calAddDaysFecha.setTime(pCenmanEmAcMtoGenPeriod.getFecReferencia());
        // Without booCalEnabled one period is added (7 days from day 10 gives day 17). With it the
        // reference itself is used, and when boOnline is also set both next dates are cleared.
        if (!booCalEnabled) {
            dateFecTemp = new Date(CenManDatesHelper
                    .addDateType(calAddDaysFecha.getTime(),
                            new Long(loCanPeriodo).intValue(), strUndPeriodo)
                    .getTime());
            calAddDaysFecha.setTime(dateFecTemp);
        } else {
            dateFecTemp = new Date(calAddDaysFecha.getTime().getTime());
        }
        // Actualiza la fec_prox_generacion de la tabla CenmanEmAcMtoGenPeriod
        // si se esta ejecutando el calendario o no con la fecha de la next_gen

        if (booCalEnabled && (boOnline)) {
            pCenmanEmAcMtoGenPeriod.setNullFecProxGen();
        } else {
            pCenmanEmAcMtoGenPeriod.setFecProxGen(new java.sql.Date(dateFecTemp
                    .getTime()));
        }
        dateFecTemp = new Date(calAddDaysFecha.getTime().getTime());
        if (booCalEnabled && (boOnline)) {
            pCenmanEmAccionMantenimiento.setNullFecProximaGen();
        } else {
            pCenmanEmAccionMantenimiento.setFecProximaGen(new java.sql.Date(dateFecTemp
                    .getTime()));
        }
    }

    public void cargaDatosTablasAuxiliares(long loGenerationMode,
            CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo,
            CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento, boolean booAct25k,
            Connection conn, Request request) throws BusinessRuleException,
            SQLException, InvalidRequest, InvalidResult,
            GcgcCorruptedRegisterException, MissingMandatoryFieldException,
            InvalidValueFormatException {
        String tipoTbjo, entity, codEntity;
        CenmanEmOtEstados pCenmanEmOtEstados = new CenmanEmOtEstados();
        // The state history row comes first, then copies from the template; every row carries the
        // inserted order's id.
        pCenmanEmOtEstados = cargaDatosEstadosOt(loGenerationMode,
                pCenmanEmOrdenTrabajo, request, conn);
        pCenmanEmOtEstados.insert(conn);
        CenmanEmOtDocInt pCenmanEmOtDocInt[] = null;
        pCenmanEmOtDocInt = cargaDatosDocInt(pCenmanEmOrdenTrabajo,
                pCenmanEmAccionMantenimiento, conn, request);
        if (pCenmanEmOtDocInt != null) {
            for (int i = 0; i < pCenmanEmOtDocInt.length; i++) {
                // With 25k on, documents of the 25k type are not copied to the order.
                if (booAct25k
                        && (!esDocumento25k(
                                pCenmanEmOtDocInt[i].getIdDocumento(), conn))) {
                    pCenmanEmOtDocInt[i].insert(conn);
                } else if (!booAct25k) {
                    pCenmanEmOtDocInt[i].insert(conn);
                }
            }
        }
        Vector vecBusq = null;
        CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = null;
        Log.getInstance().trace(
                "LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS INIT");
        // Entity types by work type: rounds map template to round, action types map routine to
        // action, and others map AM to OT. The code passed is the round, action or order number.
        if (pCenmanEmAccionMantenimiento.getIdTipoTbjo() == CenManShared
                .getTipoTbjoRonda()) {
            tipoTbjo = CenManShared.getTemplateEntity();
            entity = CenManShared.getRoundEntity();
            codEntity = Long.toString(pCenmanEmOrdenTrabajo.getNumRonda());
        } else if (pCenmanEmAccionMantenimiento.getIdTipoTbjo() == CenManShared
                .getManTipoTbjoAcciones()) {
            tipoTbjo = CenManShared.getRoutineEntity();
            entity = CenManShared.getActionEntity();
            codEntity = Long.toString(pCenmanEmOrdenTrabajo.getNumAccion());
        } else {
            tipoTbjo = CenManShared.getAmEntity();
            entity = CenManShared.getOtEntity();
            codEntity = Long.toString(pCenmanEmOrdenTrabajo.getNumOt());
        }
        vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='"
                + entity + "'", "");
        if (!vecBusq.isEmpty()) {
            pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);
            long loTypeEntityOt = pCenbdtDocTipoEntidad.getIdTipoEntidad();
            vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='"
                    + tipoTbjo + "'", "");
            if (!vecBusq.isEmpty()) {
                pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq
                        .elementAt(0);
                long loTypeEntityAm = pCenbdtDocTipoEntidad.getIdTipoEntidad();
                // Copies the template's document associations to the order under the order's
                // entity type.
                CenBdiDocInsertAssociationHelper
                        .copyEntityAssociationWithCodEntity(loTypeEntityAm,
                                pCenmanEmAccionMantenimiento.getIdAccionMto(),
                                loTypeEntityOt, pCenmanEmOrdenTrabajo.getIdOt(),
                                codEntity);
            }
        }
        Log.getInstance().trace(
                "LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS END");

        CenmanEmOtDocExt pCenmanEmOtDocExt[] = null;
        pCenmanEmOtDocExt = cargaDatosDocExt(pCenmanEmOrdenTrabajo,
                pCenmanEmAccionMantenimiento, conn, request);
        if (pCenmanEmOtDocExt != null) {
            for (int i = 0; i < pCenmanEmOtDocExt.length; i++) {
                pCenmanEmOtDocExt[i].insert(conn);
            }
        }
        CenmanEmOtElementos pCenmanEmOtElementos[] = null;
        pCenmanEmOtElementos = cargaDatosElementosOt(pCenmanEmOrdenTrabajo,
                pCenmanEmAccionMantenimiento, conn, request);
        if (pCenmanEmOtElementos != null) {
            for (int i = 0; i < pCenmanEmOtElementos.length; i++) {
                pCenmanEmOtElementos[i].insert(conn);
            }
        }
        CenmanEmOtCorreos[] pCenmanEmOtCorreos = null;
        pCenmanEmOtCorreos = cargaDatosEmailOt(pCenmanEmOrdenTrabajo,
                pCenmanEmAccionMantenimiento, conn,
                String.valueOf(request.getUser().getId()));
        if (pCenmanEmOtCorreos != null) {
            for (int i = 0; i < pCenmanEmOtCorreos.length; i++) {
                pCenmanEmOtCorreos[i].insert(conn);
            }
        }
        Log.getInstance().info("Llamando a copyMeasuresToWo");
        copyMeasuresToWo(pCenmanEmOrdenTrabajo, pCenmanEmAccionMantenimiento, conn,
                String.valueOf(request.getUser().getId()));
        Log.getInstance().info("Llamando a copyTareasRutToWo");
        copyTareasRutToWo(pCenmanEmOrdenTrabajo, pCenmanEmAccionMantenimiento, conn,
                String.valueOf(request.getUser().getId()));
    }

    public Vector concatena(Vector vecAmOriginales, Vector vecAmObtenidas) {
        // Union of two vectors of Long without duplicates, first vector first. Example: [1,2,2]
        // and [2,3] give [1,2,3].
        Vector vecResultado = new Vector();
        boolean booEsta = false;
        long loIdAccion = 0;
        Long lonIdAccion = null;
        // Añado las originales que no esten ya incluidas
        if (!vecAmOriginales.isEmpty()) {
            for (int intCount = 0; intCount < vecAmOriginales.size(); intCount++) {
                loIdAccion = ((Long) vecAmOriginales.elementAt(intCount))
                        .longValue();
                if (!estaIncluida(vecResultado, loIdAccion)) {
                    vecResultado.addElement(new Long(loIdAccion));
                }
            }
        }
        // Y voy añadiendo las obtenidas que no esten ya incluidas
        if (!vecAmObtenidas.isEmpty()) {
            for (int intCount = 0; intCount < vecAmObtenidas.size(); intCount++) {
                loIdAccion = ((Long) vecAmObtenidas.elementAt(intCount))
                        .longValue();
                booEsta = false;
                for (int i = 0; i < vecResultado.size(); i++) {
                    lonIdAccion = (Long) (vecResultado.elementAt(i));
                    if (loIdAccion == lonIdAccion.longValue()) {
                        booEsta = true;
                    }
                }
                if (!booEsta) {
                    vecResultado.addElement(new Long(loIdAccion));
                }
            }
        }
        return vecResultado;
    }

    // Marks each peticion as treated and updates it
    private void disablePeticiones(Vector vecPeticiones, Connection conn)
            throws GcgcCorruptedRegisterException, SQLException {
        CenmanEmAcMtoPeticiones pPeticion = null;
        // Marks every request treated and saves it; the caller's commit or rollback settles these
        // writes.
        for (int i = 0; i < vecPeticiones.size(); i++) {
            pPeticion = (CenmanEmAcMtoPeticiones) vecPeticiones.elementAt(i);
            pPeticion.setFlgTratada(true);
            pPeticion.update(conn);
        }
    }

    private void calculateInterval(CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento,
            Vector vecContainer, Connection conn) throws SQLException,
            CenBusinessRuleException {
        Date dateInicioInhPadre = (Date) vecContainer.elementAt(0);
        Date dateFinInhPadre = (Date) vecContainer.elementAt(1);
        Double douInicioInhPadre = (Double) vecContainer.elementAt(2);
        Double douFinInhPadre = (Double) vecContainer.elementAt(3);
        double doInicioInhPadre = 0;
        double doFinInhPadre = 0;
        Date daFechaProxima = null;
        // calcular interval for cal
        Calendar calFecha = null;
        calFecha = Calendar.getInstance();
        CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod = CenmanEmAcMtoGenPeriod
                .read(conn, pCenmanEmAccionMantenimiento.getIdAccionMto());
        // Si hemos recuperado el CenmanEmAcMtoGenPeriod
        if (pCenmanEmAcMtoGenPeriod != null) {
            // Comparemos si la fecha de prox generacion es vacia
            if (pCenmanEmAcMtoGenPeriod.isNullFecProxGen()) {
                Log.getInstance()
                        .trace(
                                "Si la fecha de proxima generacion del padre es nula comparamos con la fec_ref + periodo");
                // Without a stored next date, reference plus one period is used instead.
                daFechaProxima = calculoFechaProximaGeneracion(
                        pCenmanEmAccionMantenimiento.getIdAccionMto(), conn);
            } else {
                daFechaProxima = pCenmanEmAcMtoGenPeriod.getFecProxGen();
            }
            if (daFechaProxima != null) {
                calFecha.setTime(daFechaProxima);
                if (pCenmanEmAcMtoGenPeriod.isNullValIntInhi()) {
                    calFecha.add(Calendar.DATE, 0);
                } else {
                    // Example: next date day 20 with VAL_INT_INHI 3 gives the window day 17 to day
                    // 23. A null VAL_INT_INHI collapses both bounds onto day 20.
                    calFecha.add(Calendar.DATE, new Long(
                            pCenmanEmAcMtoGenPeriod.getValIntInhi())
                            .intValue());
                }
                dateFinInhPadre = new Date(calFecha.getTime().getTime());

                calFecha.setTime(daFechaProxima);
                if (pCenmanEmAcMtoGenPeriod.isNullValIntInhi()) {
                    calFecha.add(Calendar.DATE, 0);
                } else {
                    calFecha.add(Calendar.DATE, new Long(-1
                            * pCenmanEmAcMtoGenPeriod.getValIntInhi())
                            .intValue());
                }
                dateInicioInhPadre = new Date(calFecha.getTime().getTime());
            }
        }
        // Buscamos el CenmanEmAcMtoGenContador de la plantilla
        CenmanEmAcMtoGenContador pCenmanEmAcMtoGenContador = CenmanEmAcMtoGenContador
                .read(conn, pCenmanEmAccionMantenimiento.getIdAccionMto());
        // Si encontramos el objeto
        if (pCenmanEmAcMtoGenContador != null) {
            if (!pCenmanEmAcMtoGenContador.isNullValProxGen()
                    && !pCenmanEmAcMtoGenContador.isNullValIntInhi()) {
                // Example: next value 1000 with VAL_INT_INHI 50 gives 950 to 1050. Without a
                // counter row or either value the bounds stay 0 and 0.
                doInicioInhPadre = pCenmanEmAcMtoGenContador.getValProxGen()
                        - pCenmanEmAcMtoGenContador.getValIntInhi();
                doFinInhPadre = pCenmanEmAcMtoGenContador.getValProxGen()
                        + pCenmanEmAcMtoGenContador.getValIntInhi();
            }
        }
        // Counter bounds are always written as Doubles. Date bounds stay null without a period row
        // or computable next date.
        douInicioInhPadre = new Double(doInicioInhPadre);
        douFinInhPadre = new Double(doFinInhPadre);
        vecContainer.clear();
        vecContainer.addElement(dateInicioInhPadre);
        vecContainer.addElement(dateFinInhPadre);
        vecContainer.addElement(douInicioInhPadre);
        vecContainer.addElement(douFinInhPadre);
    }

	/**
	 * 
	 * Calculates the next generation date
	 * 
	 */
	private Date calculoFechaProximaGeneracion(long idAccionMto, Connection conn) throws SQLException,
			CenBusinessRuleException {
		Date daFechaProxima = null;
		CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod;

		pCenmanEmAcMtoGenPeriod = CenmanEmAcMtoGenPeriod.read(conn, idAccionMto);

		if (pCenmanEmAcMtoGenPeriod != null) {
			// Reference date plus one period; null when there is no period row.
			daFechaProxima = CenManDatesHelper.addDateType(pCenmanEmAcMtoGenPeriod.getFecReferencia(), new Long(pCenmanEmAcMtoGenPeriod
					.getCanPeriodo()).intValue(), pCenmanEmAcMtoGenPeriod.getUndPeriodo());

		}

		return daFechaProxima;
	}

	/**
	 * 
	 * Sets planned date for the round according to planned date and template info.
	 * 
	 * @param pAm
	 * @return
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */

	private CenmanEmOrdenTrabajo setFechaPrevistaOt(Calendar calFecPrev, CenmanEmOrdenTrabajo pOt, CenmanEmAccionMantenimiento pAm, Connection conn, boolean ibBatch,
			String strHora, boolean booGenFuturo, long lUserId) throws BusinessRuleException, SQLException {
		Vector vecAms = null;
		CenmanEmAcMtoGenMedida pAmGenMedida = null;
		CenmanEmAcMtoGenPeriod pAmGenPeriod = null;
		Calendar calAux = null;
		Date datAux = null;

		Log.getInstance().trace("Gen Futuro:" + booGenFuturo);
		Log.getInstance().trace("FPI-OT - calFecPrev:" + calFecPrev.getTime());

		calAux = Calendar.getInstance();
		// Base day is midnight of calFecPrev in future mode and of the clock otherwise.
		if (booGenFuturo) {
			calAux.setTime(calFecPrev.getTime());
		} else {
			calAux.setTimeInMillis(System.currentTimeMillis());
		}

		calAux.set(Calendar.HOUR_OF_DAY, 0);
		calAux.set(Calendar.MINUTE, 0);
		calAux.set(Calendar.SECOND, 0);
		Log.getInstance().trace("FPI-OT - calAux:" + calAux.getTime());
		datAux = calAux.getTime();
		Log.getInstance().trace("FPI-OT - datAux:" + datAux);
		// search the generation criteria - MEASURE
		vecAms = CenmanEmAcMtoGenMedida.search(conn, "ID_ACCION_MTO=" + pAm.getIdAccionMto(), "");
		Log.getInstance().trace("FPI-OT - GenMedidas Size:" + vecAms.size());
		if (vecAms.size() == 1) {
			pAmGenMedida = (CenmanEmAcMtoGenMedida) vecAms.elementAt(0);
			// The measure row is only logged; it does not affect the start.
			if (null != pAmGenMedida.getFecProxGen()) {
				Log.getInstance().trace("FPI-OT - GenMedidas Date:" + pAmGenMedida.getFecProxGen());
				Log.getInstance().trace("FPI-OT - GenMedidas Date:" + datAux);
			}
		}
		// search the generation criteria - PERIOD
		vecAms = CenmanEmAcMtoGenPeriod.search(conn, "ID_ACCION_MTO=" + pAm.getIdAccionMto(), "");
		Log.getInstance().trace("FPI-OT - GenPeriod Size:" + vecAms.size());
		if (vecAms.size() == 1) {
			pAmGenPeriod = (CenmanEmAcMtoGenPeriod) vecAms.elementAt(0);
			// Check if there is a planned date record
			if (null != pAmGenPeriod.getFecProxGen()) {
				Log.getInstance().trace("FPI-OT - GenPeriod Date:" + pAmGenPeriod.getFecProxGen());
				Log.getInstance().trace("FPI-OT - GenPeriod Date:" + datAux);
				// Compare dates for equality or if Date of generation is later
				if (datAux.compareTo(pAmGenPeriod.getFecProxGen()) <= 0) {
					Log.getInstance().trace("FPI-OT - GenPeriod Date:" + pAmGenPeriod.getFecProxGen());
					if (booGenFuturo) {
						pOt.setFecPrevInicioTs(new java.sql.Timestamp(pAmGenPeriod.getFecProxGen().getTime()));
						datAux = pAmGenPeriod.getFecProxGen();
					} else {
						pOt.setFecPrevInicioTs(new java.sql.Timestamp(System.currentTimeMillis()));
						datAux = new Date(System.currentTimeMillis());
					}
				}
			}
		}

		// With a generation hour, the day from above gets the time of strHora, or of HorProximaGen
		// when strHora is null or in batch. The result is converted from the user's zone to server
		// time. Without HorProximaGen a given strHora is not applied here, and a parse error
		// leaves the start unchanged.
		if (pAm.getHorProximaGen() != null) {
			// Added hour from criteria, in 24 hrs format
			SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(datAux.getTime());
			Date dHorFecProxGen = null;
			Date datFecConvertida = null;
			Calendar calHour = Calendar.getInstance();
			try {
				if (!ibBatch && strHora != null) {
					if (strHora != null && !strHora.equals("")) {
						dHorFecProxGen = formatter.parse(strHora);
					}
				} else {
					dHorFecProxGen = formatter.parse(pAm.getHorProximaGen());
				}
				calHour.setTime(dHorFecProxGen);
				cal.set(Calendar.HOUR_OF_DAY, calHour.get(Calendar.HOUR_OF_DAY));
				cal.set(Calendar.MINUTE, calHour.get(Calendar.MINUTE));
				datFecConvertida = CenBdiTimeZoneHelper.getInstance().convertToServerDate(cal.getTime(), lUserId);
				pOt.setFecPrevInicioTs(new java.sql.Timestamp(datFecConvertida.getTime()));
			} catch (ParseException ex) {
				Log.getInstance().info("Error al procesar hora próxima generación");
			}

		}

		return pOt;

	}

	/**
	 * 
	 * Checks whether the template has at least one internal document of the 25k type.
	 * 
	 * @param lIdAccionMto
	 * @param conn
	 * @return
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	private boolean checkPmHas25kDoc(long lIdAccionMto, Connection conn) throws SQLException, CenBusinessRuleException {

		// True at the first linked internal document whose type is the 25k type.
		boolean booRetorno = false;
		CenmanEmAcMtoDocInt pAmDocInt = null;
		CenmanEmDocumentoInt pDocInt = null;
		List vRes = CenmanEmAcMtoDocInt.search(conn, "ID_ACCION_MTO = " + lIdAccionMto, null);
		if (vRes != null) {

			for (int i = 0; i < vRes.size(); i++) {

				pAmDocInt = (CenmanEmAcMtoDocInt) vRes.get(i);
				pDocInt = CenmanEmDocumentoInt.read(conn, pAmDocInt.getIdDocumento());
				if (pDocInt != null) {
					if (pDocInt.getTipoDocumento().equals(CenManShared.getTipoDoc25k())) {
						booRetorno = true;
						return booRetorno;
					}
				}

			}
		}

		return booRetorno;

	}

	/**
	 * 
	 * Obtains the ID SEC EMPRESA from the Inventory Item.
	 * 
	 * @param loIdSecuencialInventario
	 * @param conn
	 * @param request
	 * @return
	 * @throws CenBusinessRuleException
	 */
	private long obtainEmpresa(long loIdSecuencialInventario, Connection conn, Request request, ResourceBundle resourceBundle)
			throws CenBusinessRuleException {

		// Falls back to 1 when CENMAN_EmObtainEmpresa returns no row or a null value.
		Long loIdSecuencialEmpresa = new Long(1);

		try {

			Object[][] obQueryValue = new Object[1][1];
			obQueryValue[0][0] = new Long(loIdSecuencialInventario);
			List vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EmObtainEmpresa", request, resourceBundle, conn);
			if (!vecQS.isEmpty()) {
				List vecMeasure = (Vector) ((Vector) vecQS).elementAt(0);
				if (!vecMeasure.isEmpty()) {
					Object[] objRow = (Object[]) ((Vector) vecMeasure).elementAt(0);
					if (objRow != null) {
						if (objRow[0] != null) {
							loIdSecuencialEmpresa = new Long(String.valueOf(objRow[0]));
						}
					}
				}

			}

		} catch (InvalidRequest e) {
			// throw the business exception
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					"ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
		} catch (GcqsQuerySystemException e) {
			// throw the business exception
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					"ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
		} catch (SQLException e) {
			// throw the business exception
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					"ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
		}

		return loIdSecuencialEmpresa;

	}

	/**
	 * Checks whether the mandatory AM supervisor parameter is enabled for enterprise 1.
	 * 
	 * @param conn     DataBase connection
	 * @return
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	private boolean checkParametrizationInstalationResponsableAM(Connection conn) throws CenBusinessRuleException, SQLException {
		boolean booResult = false;
		Vector vecParam = null;
		CenmanParametrizacionInstalc pParametrizacionInstalc = null;
		vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro='" + CenManShared.getMandatorySupervisorAm()
				+ "' and id_secuencial_empresa=" + 1L, null);

		// Enabled only when exactly one parameter row exists for enterprise 1 and it holds the
		// enabled value.
		if (vecParam.size() == 1) {
			pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);

			if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) {
				booResult = true;
			}
		}

		return booResult;
	}

	/**
	 *
	 * @param lonIdResponsable personal id
	 * @param conn
	 * @return user id solicitante
	 */
	private long getIdSolicitanteFromResposable(long lonIdResponsable, Connection conn) throws SQLException {
		long resultado = 0;
		String consulta = null;

		// Maps a personal id to a user code through the users view row whose DESCRIPCION equals
		// the personal code. Returns 0 when there is none; the id is bound as the first parameter.
		consulta = " SELECT  CENBDT_V_USUARIOS_CL.CODIGO "
				+ "FROM  CENBDT_V_USUARIOS_CL, CENMAN_PERSONAL "
				+ "WHERE (CENBDT_V_USUARIOS_CL.DESCRIPCION = CENMAN_PERSONAL.COD_PERSONAL) "
				+ "AND  (CENMAN_PERSONAL.ID_PERSONAL = :P_ID_PERSONAL) ";
		PreparedStatement ps = conn.prepareStatement(consulta);

		ps.setLong(1, lonIdResponsable);
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			resultado = rs.getLong(1);
			Log.getInstance().trace("SOLIC getIdSolicitanteFromResposable:" + resultado);
		}
		rs.close();
		ps.close();
		return resultado;
	}

	/**
	 * 
	 * Establece los datos DOCUMENTOS_INTERNOS 2.Schema file: CENMAN_EM_RONDA_DOC_INT
	 * 
	 */
	public CenmanEmOtDocInt[] cargaDatosDocInt(CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo, CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento, Connection conn,
			Request request) throws SQLException, InvalidRequest {

		Vector vecCenmanEmAcMtoDocInt = new Vector();
		CenmanEmOtDocInt pCenmanEmOtDocInt = null;
		CenmanEmAcMtoDocInt pCenmanEmAcMtoDocInt = null;
		CenmanEmOtDocInt[] pCenmanEmOtDocIntRESULTADO = null;

		vecCenmanEmAcMtoDocInt = CenmanEmAcMtoDocInt.search(conn, "ID_ACCION_MTO=" + pCenmanEmAccionMantenimiento.getIdAccionMto(), "");
		// Returns null, not an empty array, when the template has no internal documents.
		// cargaDatosTablasAuxiliares checks for null.
		if (!vecCenmanEmAcMtoDocInt.isEmpty()) {
			pCenmanEmOtDocIntRESULTADO = new CenmanEmOtDocInt[vecCenmanEmAcMtoDocInt.size()];

			for (int i = 0; i < vecCenmanEmAcMtoDocInt.size(); i++) {

				pCenmanEmAcMtoDocInt = (CenmanEmAcMtoDocInt) vecCenmanEmAcMtoDocInt.elementAt(i);
				pCenmanEmOtDocInt = new CenmanEmOtDocInt();
				pCenmanEmOtDocInt.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
				pCenmanEmOtDocInt.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
				pCenmanEmOtDocInt.setUpdateUser(String.valueOf(request.getUser().getId()));
				pCenmanEmOtDocInt.setUpdateProgram(this.getClass().getName());

				pCenmanEmOtDocInt.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());

				if (pCenmanEmAcMtoDocInt.isNullIdDocumento()) {
					pCenmanEmOtDocInt.setNullIdDocumento();
				} else {
					pCenmanEmOtDocInt.setIdDocumento(pCenmanEmAcMtoDocInt.getIdDocumento());
				}

				pCenmanEmOtDocIntRESULTADO[i] = pCenmanEmOtDocInt;

			}
		}
		return pCenmanEmOtDocIntRESULTADO;
	}

	/**
	 * 
	 * Establece los datos Estados OT 3.Schema file:CENMAN_EM_RONDA_ESTADOS
	 * 
	 */
	public CenmanEmOtEstados cargaDatosEstadosOt(long loGenerationMode, CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo, Request request, Connection conn)
			throws BusinessRuleException, SQLException, InvalidRequest {
		CenmanEmOtEstados pCenmanEmOtEstados = new CenmanEmOtEstados();
		GcssUser user = null;
		List lstUsuarios = null;

		pCenmanEmOtEstados.newId(conn);
		pCenmanEmOtEstados.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEmOtEstados.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEmOtEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmOtEstados.setUpdateProgram(this.getClass().getName());

		pCenmanEmOtEstados.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
		pCenmanEmOtEstados.setFecEstadoTs(new java.sql.Timestamp(new java.util.Date().getTime()));
		// The history row records the order's state and reason as they stand after cargaDatosOt.
		pCenmanEmOtEstados.setCodEstado(pCenmanEmOrdenTrabajo.getCodEstado());

		if (pCenmanEmOrdenTrabajo.isNullCodMotivo()) {
			pCenmanEmOtEstados.setNullCodMotivo();
		} else {
			pCenmanEmOtEstados.setCodMotivo(pCenmanEmOrdenTrabajo.getCodMotivo());
		}

		// Any mode other than 0 records as responsible the user whose login is the configured
		// batch responsible, or the order's responsible when that setting is null. Mode 0 records
		// the calling user.
		if (loGenerationMode != 0L) {

			if (CenManShared.getManIdResponsableOtEstadosBatch() != null) {
				lstUsuarios = GcssUser.search(conn, "LOGIN_NAME = " + "'" + CenManShared.getManIdResponsableOtEstadosBatch() + "'", null);
				if (!lstUsuarios.isEmpty()) {
					user = (GcssUser) lstUsuarios.get(0);
					pCenmanEmOtEstados.setCodResponsable(String.valueOf(user.getUserId()));
				}

			} else {
				pCenmanEmOtEstados.setCodResponsable(String.valueOf(pCenmanEmOrdenTrabajo.getIdResponsable()));
			}

			// If the OT is created manually the PARAM is not used
		} else {
			pCenmanEmOtEstados.setCodResponsable(String.valueOf(request.getUser().getId()));

		}

		return pCenmanEmOtEstados;
	}

	public boolean esDocumento25k(long lIdDocumento, Connection conn) throws SQLException, BusinessRuleException {

		boolean booRetorno = false;
		// The document is read by id, and its type alone decides the result.
		CenmanEmDocumentoInt pDocInt = CenmanEmDocumentoInt.read(conn, lIdDocumento);
		if (pDocInt.getTipoDocumento().equals(CenManShared.getTipoDoc25k())) {

			booRetorno = true;
		}
		return booRetorno;

	}

	/**
	 * 
	 * Establece los datos DOCUMENTOS_EXTERNOS 4.Schema file:CENMAN_EM_RONDA_DOC_EXT
	 * 
	 */
	public CenmanEmOtDocExt[] cargaDatosDocExt(CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo, CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento, Connection conn,
			Request request) throws SQLException, InvalidRequest {

		Vector vecCenmanEmAcMtoDocExt = new Vector();
		CenmanEmOtDocExt pCenmanEmOtDocExt = null;
		CenmanEmAcMtoDocExt pCenmanEmAcMtoDocExt = null;
		CenmanEmOtDocExt[] pCenmanEmOtDocExtRESULTADO = null;

		vecCenmanEmAcMtoDocExt = CenmanEmAcMtoDocExt.search(conn, "ID_ACCION_MTO=" + pCenmanEmAccionMantenimiento.getIdAccionMto(), "");
		// Returns null when the template has no external documents.
		if (!vecCenmanEmAcMtoDocExt.isEmpty()) {
			pCenmanEmOtDocExtRESULTADO = new CenmanEmOtDocExt[vecCenmanEmAcMtoDocExt.size()];

			for (int i = 0; i < vecCenmanEmAcMtoDocExt.size(); i++) {

				pCenmanEmAcMtoDocExt = (CenmanEmAcMtoDocExt) vecCenmanEmAcMtoDocExt.elementAt(i);
				pCenmanEmOtDocExt = new CenmanEmOtDocExt();
				pCenmanEmOtDocExt.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
				pCenmanEmOtDocExt.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
				pCenmanEmOtDocExt.setUpdateUser(String.valueOf(request.getUser().getId()));
				pCenmanEmOtDocExt.setUpdateProgram(this.getClass().getName());

				pCenmanEmOtDocExt.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());

				if (pCenmanEmAcMtoDocExt.isNullIdDocumento()) {
					pCenmanEmOtDocExt.setNullIdDocumento();
				} else {
					pCenmanEmOtDocExt.setIdDocumento(pCenmanEmAcMtoDocExt.getIdDocumento());
				}

				pCenmanEmOtDocExtRESULTADO[i] = pCenmanEmOtDocExt;

			}
		}
		return pCenmanEmOtDocExtRESULTADO;
	}

	/*
	**	Class to support with auxiliar methods to extract data from the Work Order Template
	**	and include it in Work Order.
	*/
	public CenmanEmOtElementos[] cargaDatosElementosOt(CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo, CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento, Connection conn, Request request) throws BusinessRuleException, SQLException, InvalidRequest,
																																										   InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException,
																																										   InvalidValueFormatException {

		Vector vecCenmanEmOtElementos = new Vector();
		CenmanEmOtElementos pCenmanEmOtElementos = null;
		CenmanInvAgrupInventario pCenmanInvAgrupInventario = null;
		CenmanEmOtElementos[] pCenmanEmOtElementosRESULTADO = null;

		pCenmanInvAgrupInventario = new CenmanInvAgrupInventario();

		// Without an inventory item, the available members of the grouping are copied in num_orden
		// order and renumbered 1 to n. Otherwise a single element row with order 1 is built.
		if (pCenmanEmAccionMantenimiento.isNullIdSecuencialInventario()) {
			vecCenmanEmOtElementos = CenmanInvAgrupInventario.search(conn, "id_agrupacion=" + pCenmanEmAccionMantenimiento.getIdAgrupacion() + " and flg_disponible='1'", "num_orden");

			if (!vecCenmanEmOtElementos.isEmpty()) {
				pCenmanEmOtElementosRESULTADO = new CenmanEmOtElementos[vecCenmanEmOtElementos.size()];

				for (int i = 0; i < vecCenmanEmOtElementos.size(); i++) {
					pCenmanInvAgrupInventario = (CenmanInvAgrupInventario) vecCenmanEmOtElementos.elementAt(i);
					pCenmanEmOtElementos = new CenmanEmOtElementos();
					pCenmanEmOtElementos.newId(conn);
					pCenmanEmOtElementos.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
					pCenmanEmOtElementos.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
					pCenmanEmOtElementos.setUpdateUser(String.valueOf(request.getUser().getId()));
					pCenmanEmOtElementos.setUpdateProgram(getClass().getName());
					pCenmanEmOtElementos.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());

					if (pCenmanInvAgrupInventario.isNullIdSecuencialInventario()) {
						pCenmanEmOtElementos.setNullIdSecuencialInventario();
					} else {
						pCenmanEmOtElementos.setIdSecuencialInventario(pCenmanInvAgrupInventario.getIdSecuencialInventario());
					}

					if (pCenmanInvAgrupInventario.isNullIdSecuencialElementos()) {
						pCenmanEmOtElementos.setNullIdSecuencialElementos();
					} else {
						pCenmanEmOtElementos.setIdSecuencialElementos(pCenmanInvAgrupInventario.getIdSecuencialElementos());
					}

					pCenmanEmOtElementos.setNumOrden(i + 1);
					pCenmanEmOtElementosRESULTADO[i] = pCenmanEmOtElementos;
				}
			}
		} else {
			pCenmanEmOtElementosRESULTADO = new CenmanEmOtElementos[1];
			pCenmanEmOtElementos = new CenmanEmOtElementos();
			pCenmanEmOtElementos.newId(conn);
			pCenmanEmOtElementos.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanEmOtElementos.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanEmOtElementos.setUpdateUser(String.valueOf(request.getUser().getId()));
			pCenmanEmOtElementos.setUpdateProgram(getClass().getName());
			pCenmanEmOtElementos.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());

			if (pCenmanEmAccionMantenimiento.isNullIdSecuencialInventario()) {
				pCenmanEmOtElementos.setNullIdSecuencialInventario();
			} else {
				pCenmanEmOtElementos.setIdSecuencialInventario(pCenmanEmAccionMantenimiento.getIdSecuencialInventario());
			}

			if (pCenmanEmAccionMantenimiento.isNullIdSecuencialElementos()) {
				pCenmanEmOtElementos.setNullIdSecuencialElementos();
			} else {
				pCenmanEmOtElementos.setIdSecuencialElementos(pCenmanEmAccionMantenimiento.getIdSecuencialElementos());
			}

			pCenmanEmOtElementos.setNumOrden(1);
			pCenmanEmOtElementosRESULTADO[0] = pCenmanEmOtElementos;
		}

		return pCenmanEmOtElementosRESULTADO;
	}

	public CenmanEmOtCorreos[] cargaDatosEmailOt(CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo, CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento, Connection conn, String strUserId) throws SQLException {
		List vAmCorreos = CenmanEmAcMtoCorreos.search(conn, "ID_ACCION_MANTENIMIENTO = " + pCenmanEmAccionMantenimiento.getIdAccionMto(), null);
		CenmanEmAcMtoCorreos pAmCorreos = null;
		// Empty array, not null, when the template has no email entries.
		CenmanEmOtCorreos[] pOtCorreos = new CenmanEmOtCorreos[vAmCorreos.size()];

		for (int i = 0; i < vAmCorreos.size(); i++) {
			pAmCorreos = (CenmanEmAcMtoCorreos) vAmCorreos.get(i);
			pOtCorreos[i] = new CenmanEmOtCorreos();
			pOtCorreos[i].newId(conn);
			pOtCorreos[i].setIdOt(pCenmanEmOrdenTrabajo.getIdOt());

			if (!pAmCorreos.isNullIdCorreoElectronico()) {
				pOtCorreos[i].setIdCorreoElectronico(pAmCorreos.getIdCorreoElectronico());
			} else {
				pOtCorreos[i].setNullIdCorreoElectronico();
			}

			if (!pAmCorreos.isNullIdCorreoGrupo()) {
				pOtCorreos[i].setIdCorreoGrupo(pAmCorreos.getIdCorreoGrupo());
			} else {
				pOtCorreos[i].setNullIdCorreoGrupo();
			}

			pOtCorreos[i].setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			pOtCorreos[i].setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			pOtCorreos[i].setUpdateProgram(getClass().getName());
			pOtCorreos[i].setUpdateUser(strUserId);
		}

		return pOtCorreos;
	}

	private void copyMeasuresToWo(CenmanEmOrdenTrabajo pOt, CenmanEmAccionMantenimiento pAm, Connection conn, String strUserId) throws SQLException, CenBusinessRuleException {

		CenmanEmAcMtoMedidas pAmMed = null;
		CenmanEmOtMedidas pOtMed = null;
		CenbdmMedidas pMed = null;
		List vAmMed = CenmanEmAcMtoMedidas.search(conn, "ID_ACCION_MTO = " + pAm.getIdAccionMto(), null);
		Log.getInstance().info("[MEDIDAS] ID_ACCION_MTO = " + pAm.getIdAccionMto() + " AM = " + vAmMed.size());

		for (int i = 0; i < vAmMed.size(); i++) {
			pAmMed = (CenmanEmAcMtoMedidas) vAmMed.get(i);
			Log.getInstance().info("[MEDIDAS] DENTRO, ID = " + pAmMed.getCodMedida());
			pMed = CenbdmMedidas.read(conn, pAmMed.getCodMedida());
			Log.getInstance().info("[MEDIDA BDM], COD = " + (pMed != null ? pMed.getCodMedida() : null));
			pOtMed = new CenmanEmOtMedidas();
			pOtMed.newId(conn);
			pOtMed.setIdOt(pOt.getIdOt());

			if (!pOt.isNullIdSecuencialInventario()) {
				pOtMed.setIdSecuencialInventario(pOt.getIdSecuencialInventario());
			}

			pOtMed.setIdMedida(pAmMed.getCodMedida());

			if (!pAmMed.isNullFlgManual()) {
				pOtMed.setFlgManual(pAmMed.getFlgManual());
			} else {
				pOtMed.setFlgManual(false);
			}

			if (!pAmMed.isNullFlgGeneral()) {
				pOtMed.setFlgGeneral(pAmMed.getFlgGeneral());
			} else {
				pOtMed.setFlgGeneral(false);
			}

			if (!pAmMed.isNullAlarmaInf()) {
				pOtMed.setAlarmaInf(pAmMed.getAlarmaInf());
			} else {
				pOtMed.setNullAlarmaInf();
			}

			if (!pAmMed.isNullAlarmaSup()) {
				pOtMed.setAlarmaSup(pAmMed.getAlarmaSup());
			} else {
				pOtMed.setNullAlarmaSup();
			}

			if (!pAmMed.isNullAlarma3()) {
				pOtMed.setAlarma3(pAmMed.getAlarma3());
			} else {
				pOtMed.setNullAlarma3();
			}

			if (!pAmMed.isNullFlgMarcha()) {
				pOtMed.setFlgMarcha(pAmMed.getFlgMarcha());
			} else {
				pOtMed.setFlgMarcha(false);
			}

			if (!pAmMed.isNullFlgParada()) {
				pOtMed.setFlgParada(pAmMed.getFlgParada());
			} else {
				pOtMed.setFlgParada(false);
			}

			if (!pAmMed.isNullOrden()) {
				pOtMed.setOrden(pAmMed.getOrden());
			} else {
				pOtMed.setNullOrden();
			}

			if (!pAmMed.isNullFlgA1()) {
				pOtMed.setFlgA1(pAmMed.getFlgA1());
			} else {
				pOtMed.setFlgA1(false);
			}

			if (!pAmMed.isNullFlgA2()) {
				pOtMed.setFlgA2(pAmMed.getFlgA2());
			} else {
				pOtMed.setFlgA2(false);
			}

			if (!pAmMed.isNullFlgA3()) {
				pOtMed.setFlgA3(pAmMed.getFlgA3());
			} else {
				pOtMed.setFlgA3(false);
			}

			// Flags A1, A2 and A3 are cleared when the template lacks the matching limit (upper,
			// lower, third).
			if (pAmMed.isNullAlarmaSup()) {
				pOtMed.setFlgA1(false);
			}

			if (pAmMed.isNullAlarmaInf()) {
				pOtMed.setFlgA2(false);
			}

			if (pAmMed.isNullAlarma3()) {
				pOtMed.setFlgA3(false);
			}

			if (!pAmMed.isNullFlgMaintNtcGen()) {
				pOtMed.setFlgOtNtcGen(pAmMed.getFlgMaintNtcGen());
			} else {
				pOtMed.setFlgOtNtcGen(false);
			}

			if (!pAmMed.isNullFlgMaintNtcMod()) {
				pOtMed.setFlgOtNtcMod(pAmMed.getFlgMaintNtcMod());
			} else {
				pOtMed.setFlgOtNtcMod(false);
			}

			// The activation flag starts false on every copied measure.
			pOtMed.setFlgOtNtcAct(false);

			// A master measure, when found, replaces the template limits and clears any flag whose
			// master limit is missing. Running and stopped readings count as true for "S" or "1".
			if (pMed != null) {
				Log.getInstance().info("Dentro medida.");

				if (!pMed.isNullAlarmaInf()) {
					pOtMed.setAlarmaInf(pMed.getAlarmaInf());
					Log.getInstance().info("Seteando alarma inf medida=" + pMed.getAlarmaInf());
				} else {
					pOtMed.setNullAlarmaInf();
					pOtMed.setFlgA2(false);
					Log.getInstance().info("Else alarma inf medida.");
				}

				if (!pMed.isNullAlarmaSup()) {
					pOtMed.setAlarmaSup(pMed.getAlarmaSup());
					Log.getInstance().info("Seteando alarma sup medida=" + pMed.getAlarmaSup());
				} else {
					pOtMed.setNullAlarmaSup();
					pOtMed.setFlgA1(false);
					Log.getInstance().info("Else alarma sup medida.");
				}

				if (!pMed.isNullAlarma3()) {
					pOtMed.setAlarma3(pMed.getAlarma3());
					Log.getInstance().info("Seteando alarma 3 medida=" + pMed.getAlarma3());
				} else {
					pOtMed.setNullAlarma3();
					pOtMed.setFlgA3(false);
					Log.getInstance().info("Else alarma 3 medida.");
				}

				if (!pMed.isNullFLecturaMarcha()) {
					pOtMed.setFlgMarcha((pMed.getFLecturaMarcha().equals("S") || pMed.getFLecturaMarcha().equals("1")));
					Log.getInstance().info("Seteando flag marcha=" + pMed.getFLecturaMarcha());
				} else {
					pOtMed.setFlgMarcha(false);
					Log.getInstance().info("Else flag marcha medida.");
				}

				if (!pMed.isNullFLecturaParada()) {
					pOtMed.setFlgParada((pMed.getFLecturaParada().equals("S") || pMed.getFLecturaParada().equals("1")));
					Log.getInstance().info("Seteando flag parada=" + pMed.getFLecturaParada());
				} else {
					pOtMed.setFlgParada(false);
					Log.getInstance().info("Else flag parada medida.");
				}
			}

			pOtMed.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pOtMed.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pOtMed.setUpdateProgram(getClass().getName());
			pOtMed.setUpdateUser(strUserId);
			pOtMed.insert(conn);
		}
	}

	private void copyTareasRutToWo(CenmanEmOrdenTrabajo pOt, CenmanEmAccionMantenimiento pAm, Connection conn, String strUserId) throws SQLException, CenBusinessRuleException {

		CenmanEmAcMtoTareasRutina pAmTarRut = null;
		CenmanEmOtTareasRutinas pOtTarRut = null;

		List vAmMed = CenmanEmAcMtoTareasRutina.search(conn, "ID_ACCION_MTO = " + pAm.getIdAccionMto(), null);
		Log.getInstance().info("[MEDIDAS] ID_ACCION_MTO = " + pAm.getIdAccionMto() + " AM = " + vAmMed.size());

		for (int i = 0; i < vAmMed.size(); i++) {
			pAmTarRut = (CenmanEmAcMtoTareasRutina) vAmMed.get(i);
			Log.getInstance().info("[MEDIDAS] DENTRO, ID = " + pAmTarRut.getIdAcMtoTareasRut());
			pOtTarRut = new CenmanEmOtTareasRutinas();
			pOtTarRut.newId(conn);
			pOtTarRut.setIdOt(pOt.getIdOt());

			// Null template fields are left unset on the copied routine task.
			if (!pAmTarRut.isNullOrden()) {
				pOtTarRut.setOrden(pAmTarRut.getOrden());
			}

			if (!pAmTarRut.isNullCodigo()) {
				pOtTarRut.setCodTarea(pAmTarRut.getCodigo());
			}

			if (!pAmTarRut.isNullDescripcion()) {
				pOtTarRut.setDescripcion(pAmTarRut.getDescripcion());
			}

			if (!pAmTarRut.isNullCodTipo()) {
				pOtTarRut.setCodTipo(pAmTarRut.getCodTipo());
			}

			if (!pAmTarRut.isNullComentarios()) {
				pOtTarRut.setComentarios(pAmTarRut.getComentarios());
			}

			if (!pAmTarRut.isNullIdDocumento()) {
				pOtTarRut.setIdDocumento(pAmTarRut.getIdDocumento());
			}

			if (!pAmTarRut.isNullIdTarea()) {
				pOtTarRut.setIdTarea(pAmTarRut.getIdTarea());
			}

			if (!pAmTarRut.isNullFecha()) {
				pOtTarRut.setFechaExtended(pAmTarRut.getFecha());
			}

			if (!pAmTarRut.isNullCodUnidad()) {
				pOtTarRut.setCodUnidad(pAmTarRut.getCodUnidad());
			}

			pOtTarRut.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pOtTarRut.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pOtTarRut.setUpdateProgram(getClass().getName());
			pOtTarRut.setUpdateUser(strUserId);
			pOtTarRut.insert(conn);
		}
	}

	public boolean estaIncluida(Vector vecAMs, long loIdAccion) {
		boolean booResultado = false;

		// Linear scan over Long entries; it keeps scanning after a match.
		for (int i = 0; i < vecAMs.size(); i++) {
			Long loIdAm = null;
			loIdAm = (Long) vecAMs.elementAt(i);

			if (loIdAm.longValue() == loIdAccion) {
				booResultado = true;
			}
		}

		return booResultado;
	}

	/*
	 * Marca como fuera de plazo las OTs en curso de las AMs periodicas (y, en las AMs de
	 * actualizacion de mantenimiento, sus demas OTs abiertas) cuyo plazo ya ha pasado.
	 */
	public static void buscarOtsFueraPlazo(Long loIdZonaHoraria) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, GcqsQuerySystemException{
		CenManBatchSessionObject object = null;
		CenmanEmAccionMantenimiento pAm = null;
		CenmanEmAcMtoGenPeriod pAmPeriod = null;
		String strMethodName = "";
		Vector vArgumentsForQuery1 = new Vector();
		Vector vArgumentsValues = new Vector();
		Vector vResults = new Vector();
		Log log = Log.getInstance();
		String strProfile = CenManBatchRequestsHelper.getProfileDB();

		// Uses a batch session and a pool connection of its own, released at the end after the
		// commit.
		object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
		// The owner name given here must be the one passed to freeConnection at the end.
		object.setConnection(Pool.getInstance().getConnection(strProfile , new CenmanUpdateDatesAmsHelper().getClass().getName()));

		String[] strEstados = new String[2];
		strEstados[0] = CenManShared.getManOtEstadoCerr();
		strEstados[1] = CenManShared.getManOtEstadoCanc();
		//Si la zona horaria es nula (nodo raíz) no filtramos por ella
		if (loIdZonaHoraria == null){
			vArgumentsForQuery1.addElement(CenManShared.getManRepeticionTipActualizMaintenanceAction());
			vArgumentsForQuery1.addElement(strEstados);
			strMethodName = "CENMAN_EM_GET_AMS_FUERA_PLAZO_METHOD";
		}
		else{
			vArgumentsForQuery1.addElement(String.valueOf(loIdZonaHoraria));
			vArgumentsForQuery1.addElement(String.valueOf(CenManShared.getNumNivelElementos()));
			vArgumentsForQuery1.addElement(CenManShared.getManRepeticionTipActualizMaintenanceAction());
			vArgumentsForQuery1.addElement(strEstados);
			strMethodName = "CENMAN_EM_GET_AMS_FUERA_PLAZO_BY_NODE_METHOD";
		}
		vArgumentsValues.addElement(vArgumentsForQuery1);

		// First pass runs the out-of-term query method, with zone id and node level when a zone is
		// given. States are bound as an array of closed and cancelled.
		GcqsQuerySystem querySystem = new GcqsQuerySystem(strMethodName, vArgumentsValues,
				object.getSession().getUser().getId(),object.getSession().getUser().getName(),object.getSession().getProfile().getId(),
				object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode());
		querySystem.setConnection(object.getConnection());
		querySystem.execute();
		vResults = querySystem.getResults();

		//AMs periódicas (no de actualización de mantenimiento) con OT en curso abierta
		Vector vecAux = (Vector)vResults.elementAt(0);
		// Element 1 of the first result holds the open ResultSet.
		ResultSet rs = (ResultSet) vecAux.elementAt(1);
		while(rs.next()) {
			long lIdAccionMto = rs.getLong("ID_ACCION_MTO");
			String strUndPeriodo = rs.getString("UND_PERIODO");
			long loCanPeriodo = rs.getLong("CAN_PERIODO");
			log.info("Procesando id_accion_mto = " + lIdAccionMto + " unidad:" + strUndPeriodo + " cantidad: " + loCanPeriodo);
			pAm = CenmanEmAccionMantenimiento.read(object.getConnection(), lIdAccionMto);
			// Rows without a period unit are skipped.
			if (strUndPeriodo != null)
				comprobarFueraPlazo(pAm, strUndPeriodo, loCanPeriodo, object.getConnection());
		}
		querySystem.closeStatements();
		if (rs != null) rs.close();

		//AMs periódicas de actualización de mantenimiento
		Vector vIdAms = new Vector();
		PreparedStatement ps = null;
		ResultSet rsAms = null;
		try {
			// Second pass: periodic actions of the repetition type, limited to the zone's node
			// subtree when a zone is given.
			ps = object.getConnection().prepareStatement(loIdZonaHoraria == null ? SQL_AMS_REPETICION : SQL_AMS_REPETICION + SQL_AMS_REPETICION_NODO);
			ps.setString(1, CenManShared.getManRepeticionTipActualizMaintenanceAction());
			if (loIdZonaHoraria != null) {
				ps.setLong(2, loIdZonaHoraria.longValue());
				ps.setLong(3, CenManShared.getNumNivelElementos());
			}
			rsAms = ps.executeQuery();
			while (rsAms.next()) {
				vIdAms.addElement(Long.valueOf(rsAms.getLong(1)));
			}
		} finally {
			if (rsAms != null) rsAms.close();
			if (ps != null) ps.close();
		}
		for(int i=0; i < vIdAms.size(); i++){
			pAm = CenmanEmAccionMantenimiento.read(object.getConnection(), ((Long)vIdAms.get(i)).longValue());
			pAmPeriod = CenmanEmAcMtoGenPeriod.read(object.getConnection(), pAm.getIdAccionMto());
			// AMs with no period row are skipped.
			if (pAmPeriod != null){
				comprobarFueraPlazo(pAm, pAmPeriod.getUndPeriodo(), pAmPeriod.getCanPeriodo(), object.getConnection());
			}
		}

		// All flag updates from both passes are committed together.
		object.getConnection().commit();
		Pool.getInstance().freeConnection(strProfile, new CenmanUpdateDatesAmsHelper().getClass().getName(), object.getConnection());
	}

	/**
	 * Marca como fuera de plazo la OT en curso de la AM y, si la AM es de actualización de
	 * mantenimiento, las demás OTs abiertas de la AM que aún no lo están.
	 */
	private static void comprobarFueraPlazo (CenmanEmAccionMantenimiento pAm, String strUndPeriodo,
											 long loCanPeriodo, Connection conn) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
	{
		// The current order is checked first. For repetition actions, every other open order not
		// yet flagged is checked too.
		CenmanEmOrdenTrabajo pOT = CenmanEmOrdenTrabajo.read(conn, pAm.getIdOtCurso());
		Log log = Log.getInstance();
		if (estaFueraPlazo(pOT, pAm, strUndPeriodo, loCanPeriodo, log))
		{
			log.info ("Actualizando flag fuera de plazo para ot = " + pOT.getNumOt() + " de AM = "+ pAm.getCodAccionMto());
			marcarFueraPlazo(pOT, conn);
		}
		if(pAm.getTipoActualiz().equals(CenManShared.getManRepeticionTipActualizMaintenanceAction()))
		{
			Vector vIdOts = new Vector();
			PreparedStatement ps = null;
			ResultSet rs = null;
			try {
				ps = conn.prepareStatement(SQL_OTS_AM_ABIERTAS);
				ps.setLong(1, pAm.getIdAccionMto());
				ps.setString(2, CenManShared.getManOtEstadoCanc());
				ps.setString(3, CenManShared.getManOtEstadoCerr());
				rs = ps.executeQuery();
				while (rs.next()) {
					vIdOts.addElement(Long.valueOf(rs.getLong(1)));
				}
			} finally {
				if (rs != null) rs.close();
				if (ps != null) ps.close();
			}
			for (int i=0; i < vIdOts.size(); i++)
			{
				pOT = CenmanEmOrdenTrabajo.read(conn, ((Long)vIdOts.get(i)).longValue());
				// The AM's current OT was already checked above.
				if (pOT != null && pOT.getIdOt() != pAm.getIdOtCurso() && estaFueraPlazo(pOT, pAm, strUndPeriodo, loCanPeriodo, log))
				{
					log.info ("Actualizando flag fuera de plazo para ot = " + pOT.getNumOt() + " de AM = "+ pAm.getCodAccionMto());
					marcarFueraPlazo(pOT, conn);
				}
			}
		}
	}

	private static void marcarFueraPlazo(CenmanEmOrdenTrabajo pOT, Connection conn) throws SQLException, GcgcCorruptedRegisterException
	{
		// Sets the flag and audit fields and saves; buscarOtsFueraPlazo commits both passes
		// together.
		pOT.setFlgFueraPlazo (true);
		pOT.setUpdateProgram (CenManEmAcOtHelper.class.getName());
		pOT.setUpdateDateExtended (new java.sql.Date(System.currentTimeMillis()));
		pOT.update(conn);
	}

	/**
	 * La OT está fuera de plazo si, sin estar cerrada ni cancelada, su fecha de generación más el
	 * periodo de la AM menos los días de adelanto de la AM es anterior al momento actual.
	 */
	private static boolean estaFueraPlazo (CenmanEmOrdenTrabajo pOT, CenmanEmAccionMantenimiento pAm, String strUndPeriodo,
											 long loCanPeriodo, Log log)
		throws CenBusinessRuleException
	{
		boolean booFueraPlazo = false;
		if (pOT!=null && !pOT.getCodEstado().equals(CenManShared.getManOtEstadoCanc())&& !pOT.getCodEstado().equals(CenManShared.getManOtEstadoCerr()))
		{
			log.info ("AM Periódica con ot en curso no cerrada ni cancelada. COD AM = " + pAm.getCodAccionMto());
			log.info ("Fecha generación ot en curso = " + pOT.getFecGeneracionTs());
			Calendar calAddDaysFecha = Calendar.getInstance();
			calAddDaysFecha.setTime(pOT.getFecGeneracionTs());
			// Example: generated day 1 with a 30-day period and 5 days of advance gives a limit of
			// day 26. The order is overdue once that moment is past.
			Date datFecTemp = new Date (CenManDatesHelper.addDateType (calAddDaysFecha.getTime(), (int) loCanPeriodo, strUndPeriodo).getTime());
			calAddDaysFecha.setTime(datFecTemp);
			calAddDaysFecha.add(Calendar.DATE, -((int) pAm.getDiasAdelanto()));
			datFecTemp = calAddDaysFecha.getTime();
			log.info ("Fecha generación + periodo - dias adelanto= " + datFecTemp);
			if (datFecTemp.before(new Date (System.currentTimeMillis())))
			{
				booFueraPlazo = true;
			}
		}
		return booFueraPlazo;
	}

	/**
	 * Comprueba si hoy es uno de los días que hay que generar la actualizaciones periódicas.
	 * 	@param pCenmanEmAcMtoGenPeriod CenmanEmAcMtoGenPeriod con la configuración de las reglas de la plantilla.
	 * 	@param datFecEjec, fecha en que se desea saber si se tiene que generar o no.
	 * 	@return booGenDiaSem booleano indicando si se generará o no.
	 */
	public static boolean generarSegunDiaSem(CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod, Date datFecEjec){
		
		boolean booGenDiaSem = false;
		String[] strLstPerDia = null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(datFecEjec);
		
		// PER_DIA numbers weekdays 1 = Monday to 7 = Sunday, while Calendar.DAY_OF_WEEK counts
		// Sunday as 1. The tests translate between them. Example: "1,5" on a Friday gives true and
		// on a Sunday gives false; no row or no PER_DIA gives true.
		int iDiaSemana = cal.get(cal.DAY_OF_WEEK);
		
		if (pCenmanEmAcMtoGenPeriod != null && !pCenmanEmAcMtoGenPeriod.isNullPerDia()){
			strLstPerDia = pCenmanEmAcMtoGenPeriod.getPerDia().split(",");
			
			for(int i=0; i < strLstPerDia.length; i++){
				Log.getInstance().info("Dia semana: " + iDiaSemana + "Dias configurados:<" + i + "> " + strLstPerDia[i]);
                // Lunes = 2;   Martes = 3, etc.
				
				if (iDiaSemana == Calendar.SUNDAY && strLstPerDia[i].equals("7")){
					booGenDiaSem = true;
				}
				
				if (iDiaSemana == Calendar.MONDAY && strLstPerDia[i].equals("1")){
					booGenDiaSem = true;
				}
				
				if (iDiaSemana == Calendar.TUESDAY && strLstPerDia[i].equals("2")){
					booGenDiaSem = true;
				}
				
				if (iDiaSemana == Calendar.WEDNESDAY && strLstPerDia[i].equals("3") ){
					booGenDiaSem = true;
				}
				
				if (iDiaSemana == Calendar.THURSDAY && strLstPerDia[i].equals("4")){
					booGenDiaSem = true;
				}
				
				if (iDiaSemana == Calendar.FRIDAY && strLstPerDia[i].equals("5")){
					booGenDiaSem = true;
				}
				
				if (iDiaSemana == Calendar.SATURDAY && strLstPerDia[i].equals("6")){
					booGenDiaSem = true;
				}
			}
		}else{
			booGenDiaSem = true;
		}
		return booGenDiaSem;
	}

	/**
	 * Calcula la fecha de la próxima ejecución hasta que realmente llega la primera que según los días de la semana que se debe generar, toca generar.
	 * @param pAm CenmanEmAccionMantenimiento con la configuración de las propiedades de la plantilla.
	 * @param pAmGenPeriod CenmanEmAcMtoGenPeriod con la configuración de dias de la semana que toca generar.
	 * @param conn conexión a la base de datos.
	 */
	public static void ajustarFecProxGenDiaSem(CenmanEmAccionMantenimiento pAm, CenmanEmAcMtoGenPeriod pAmGenPeriod, Connection conn){
		String[] strLstPerDia = null;
		boolean booTocaGenerar = false;
		Calendar cal = Calendar.getInstance();
		
		if (pAmGenPeriod != null && !pAmGenPeriod.isNullPerDia()){
			strLstPerDia = pAmGenPeriod.getPerDia().split(",");	
			// Walks forward from the period's next date one day at a time to the first listed
			// weekday. Example: a Saturday with "1,3" gives the following Monday, and a listed day
			// stays as it is. Both rows are set but not saved.
			cal.setTime(pAmGenPeriod.getFecProxGen());

			while(booTocaGenerar != true){
				int iDiaSemana = cal.get(cal.DAY_OF_WEEK);
				for(int i=0; i < strLstPerDia.length; i++){
					Log.getInstance().info("Dia semana: " + iDiaSemana + "Dias configurados:<" + i + "> " + strLstPerDia[i]);
                    // Lunes = 2;   Martes = 3, etc.
					Log.getInstance().info("Procesando fecha:" + cal.getTime());
					
					if (iDiaSemana == Calendar.MONDAY && strLstPerDia[i].equals("1")){
						booTocaGenerar = true;
						break;
					}
					
					if (iDiaSemana == Calendar.TUESDAY && strLstPerDia[i].equals("2")){
						booTocaGenerar = true;
						break;
					}
					
					if (iDiaSemana == Calendar.WEDNESDAY && strLstPerDia[i].equals("3") ){
						booTocaGenerar = true;
						break;
					}
					
					if (iDiaSemana == Calendar.THURSDAY && strLstPerDia[i].equals("4")){
						booTocaGenerar = true;
						break;
					}
					
					if (iDiaSemana == Calendar.FRIDAY && strLstPerDia[i].equals("5")){
						booTocaGenerar = true;
						break;
					}
					
					if (iDiaSemana == Calendar.SATURDAY && strLstPerDia[i].equals("6")){
						booTocaGenerar = true;
						break;
					}
					if (iDiaSemana == Calendar.SUNDAY && strLstPerDia[i].equals("7")){
						booTocaGenerar = true;
						break;
					}				
				}
				if (booTocaGenerar == false)
					cal.add(Calendar.DAY_OF_YEAR, 1);
			}
			pAmGenPeriod.setFecProxGen(new java.sql.Date(cal.getTimeInMillis()));
			pAm.setFecProximaGen(new java.sql.Date(cal.getTimeInMillis()));
		}			
	}
	
	/**
	 * Comprueba si la fecha indicada es uno de los días que hay que generar la actualizaciones periódicas.
	 * 	@param calGenerar fecha en que se desea saber si se tiene que generar o no.
	 * 	@param pAmGenPeriod CenmanEmAcMtoGenPeriod con la configuración de las reglas de la plantilla.
	 * 	@param conn conexión a la base de datos.
	 * 	@return booTocaGenerar booleano indicando si se generará o no.
	 */
	public static boolean tocaGenerar(Calendar calGenerar, CenmanEmAcMtoGenPeriod pAmGenPeriod, Connection conn){
		String[] strLstPerDia = null;
		boolean booTocaGenerar = false;
		// cal is only logged; the weekday tested is that of calGenerar, and the first match
		// returns.
		Calendar cal = Calendar.getInstance();

		// pAmGenPeriod must not be null here. A null PER_DIA means every day is a generation
		// day.
		if (!pAmGenPeriod.isNullPerDia()){
			strLstPerDia = pAmGenPeriod.getPerDia().split(",");	
			cal.setTime(pAmGenPeriod.getFecProxGen());
			int iDiaSemana = calGenerar.get(calGenerar.DAY_OF_WEEK);
			
			for(int i=0; i < strLstPerDia.length; i++){
				Log.getInstance().info("Dia semana: " + iDiaSemana + "Dias configurados:<" + i + "> " + strLstPerDia[i]);
                Log.getInstance().info("Procesando fecha:" + cal.getTime());
				
				if (iDiaSemana == Calendar.MONDAY && strLstPerDia[i].equals("1")){
					booTocaGenerar = true;
					return booTocaGenerar;
				}
				
				if (iDiaSemana == Calendar.TUESDAY && strLstPerDia[i].equals("2")){
					booTocaGenerar = true;
					return booTocaGenerar;
				}
				
				if (iDiaSemana == Calendar.WEDNESDAY && strLstPerDia[i].equals("3") ){
					booTocaGenerar = true;
					return booTocaGenerar;
				}
				
				if (iDiaSemana == Calendar.THURSDAY && strLstPerDia[i].equals("4")){
					booTocaGenerar = true;
					return booTocaGenerar;
				}
				
				if (iDiaSemana == Calendar.FRIDAY && strLstPerDia[i].equals("5")){
					booTocaGenerar = true;
					return booTocaGenerar;
				}
				
				if (iDiaSemana == Calendar.SATURDAY && strLstPerDia[i].equals("6")){
					booTocaGenerar = true;
					return booTocaGenerar;
				}
				if (iDiaSemana == Calendar.SUNDAY && strLstPerDia[i].equals("7")){
					booTocaGenerar = true;
					return booTocaGenerar;
				}				
			}
		}else{
			booTocaGenerar = true;
		}
		return booTocaGenerar;
	}

}
