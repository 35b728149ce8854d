package com.cydenex.ocen.man.maint_exec.domain;
import com.cydenex.ocen.bdi.persistence.CenbdtPlanifCalendar;
import com.cydenex.ocen.bdi.persistence.CenbdtTurnoUsuario;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenCaso;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import isf.util.log.Log;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import com.cydenex.ocen.bdi.persistence.CenbdtPlanifConfigEnt;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmCondicionGen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantPeticiones;
import com.cydenex.ocen.util.CenBusinessRuleException;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import java.sql.Connection;
import java.sql.SQLException;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.util.Exception_helper;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import java.math.BigDecimal;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupInventario;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanFinancialYear;
import isf.db.Pool;
import java.sql.Timestamp;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocumentoInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantDocInt;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiDocInsertAssociationHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondasCorreos;
import isf.persistence.gcss.GcssUser;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantCorreos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantTareasRutina;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaTareasRutinas;
import java.util.ArrayList;

public class CenManEmPlantRoundHelper {
    private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
    /**
     * Values returned by obtainFlgGenAuto: 0 when the generation condition is automatic, 1 when it
     * is not automatic and untreated petitions existed (they are then marked treated), 2 when it
     * is not automatic and no petitions are pending. In batch mode a value of 2 stops the original
     * before anything else is checked, while a value of 1 lets a template with no next generation
     * date still be updated and generate; the value read for the original also applies to every
     * template linked to it.
     */
    private static final int _GEN_AUTOMATICA = 0;
    private static final int _GEN_NO_AUT_C_PET = 1;
    private static final int _GEN_NO_AUT_S_PET = 2;
    /**
     * Trace slots filled while one linked template is examined: slots 0 to 7 are logged after the
     * dates are recalculated, and slot 8 holds the generation mode once a template passes. The
     * array is replaced only for each principal original, so when the not-generating message is
     * logged slot 8 can still show a value left by an earlier linked template of the same
     * original, or null.
     */
    private String[] strTracert = new String[100];
    /**
     * Reset to 0 for each original template. When it is 1 after generation, the period row is
     * re-read and its next generation date is nulled. It lives in a field, like strTracert and
     * calFecSystem, so one instance should serve only one call at a time.
     */
    //Indicador que pasa a 1 cuando la AM tiene generacion por periodo.
    private int inActualizaNullFecproxgeneAmDespues = 0;
    private static final long _ID_SEC_EMP = 1;
    /**
     * This starts as null and is read by actualizaAMFija, so it must be assigned before that method
     * runs.
     *
     * This supplies the generation timestamp that cargaDatosOt writes, so it must be non-null when
     * that method runs.
     *
     * Serves as "now" in actualizaAMconRepeticion, which reads it on every call, so it must be set
     * before that method runs.
     */
    private Calendar calFecSystem = null;
    private static final String _DATE_FORMAT_HOUR = "HH:mm";

    /**
     * Runs generation for every template in vecAmOriginales and returns the ids of the templates
     * that reached the generation step, without duplicates. vecIdAccionesOptlock holds pairs of
     * template id and the optimistic lock value the caller saw; vecAmNoGeneradas is an output list
     * that gains the id of every template skipped, rejected by the lock check or failing with an
     * exception. vecAmOriginales can lose entries while this runs, because checkRelationated
     * removes included templates it inhibits. dateFecEjecucion becomes calFecSystem, the reference
     * date used by the date updates.
     */
    public Vector cargaIdAcciones(Vector vecAmOriginales, Date dateFecEjecucion, CenManBatchSessionObject object, long loGenerationMode, long[][] vecIdAccionesOptlock, Vector vecAmNoGeneradas) {
        // Sentinel meaning no entry of vecIdAccionesOptlock belongs to the current linked
        // template; it is also written into loIdAcMtoOriginal once the original has been matched,
        // so later linked entries carrying the same id are not matched a second time.
        int inEnteroNulo = -1;
        long loCanPeriodo = 0;
        long loIdAcMtoOriginal = 0;
        long loNumTarea = 0;
        long loReadOpt = 0;
        // Relation group of the first linked template that generated for the current original,
        // reset to 0 for each original. Once set, later members of the same group pass the
        // generation test even when their previous next generation date was null.
        long loIdGrupoRel = 0;
        int intAccionActual = 0;
        boolean boSeguir = false;
        boolean boCommit = false;
        String strAmNotActive = "";
        String strAmFixRepNotPer = "";
        Vector vecTotalAcMto = new Vector();
        Vector vecAmObtenidas = new Vector();
        Vector vecAmNoGeneradasParcial = new Vector();
        Vector vecResultado = new Vector();
        // Codes of templates in a non-zero relation group that generated. This list, like
        // vecAcMtoGeneradoras and vecInhibidas, is created once for the whole call and not cleared
        // between originals, so its entries also affect the originals processed later.
        Vector vecAcMtoForzadasGrRel = new Vector();
        // Ids, stored as strings, of templates that have already generated during this call; a
        // template reached again through another original or another link is refused generation.
        Vector vecAcMtoGeneradoras = new Vector();
        // Ids, stored as strings, that estaInhibida found inhibited; a linked template listed here
        // does not generate even when all its own checks pass.
        Vector vecInhibidas = new Vector();
        String strUndPeriodo = "";
        String strCodSolicitante = null;
        int intGenAuto = _GEN_AUTOMATICA;
        CenmanEmPlantillas pCenmanEmPlantillas = null;
        CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod = null;
        CenmanEmPlantGenContador pCenmanEmAcMtoGenContad = null;
        CenmanEmPlantGenMedida pCenmanEmPlantGenMedida = null;
        CenmanEmRondas pCenmanEmRondas = null;
        boolean booAct25k = false;
        boolean booSchedulerActive = false;
        calFecSystem = Calendar.getInstance();
        boolean booGenDiaSem = false;
        String[] strListaHoras = null;
        String strHora = null;
        // calFecPrevIni walks the days of the advance window and calFecProxGen holds the day from
        // which generation is due; both objects are reused for every linked template and are set
        // again before each use.
        Calendar calFecPrevIni = Calendar.getInstance();
        Calendar calFecProxGen = Calendar.getInstance();
        boolean booGenerar = false;
        Date dFecUltRondaGen = null;
        boolean booHaGenerado = false;
        Date dFecProxGenPeriod = null;
        CenbdtPlanifCalendar pPlanifCal;
        List lstPlanifCal = null;
        long loIdPersonal;
        // Filled only in the scheduler block: maps each hour of today's planned calendar rows,
        // with ":00" appended, to the shift of its row, so the hour loop can give each round the
        // shift of its hour. It is cleared only when the scheduler block runs, and a lookup with
        // no matching key yields null.
        Hashtable<String, Long> htHorasTurno = new Hashtable();

        calFecSystem.setTime(dateFecEjecucion);
        // Users assigned to the template's plant, work type and shift, filled only in the
        // scheduler block and passed to cargaDatosOt, which reads it only to log the first user;
        // between scheduler-active templates it keeps the last list found.
        List lstTurnos = new Vector();

        //A partir del vector con todas las acciones de mantenimiento...
        if (vecAmOriginales == null) {
            // A null list is treated as empty: the loop does nothing and an empty result is
            // returned.
            vecAmOriginales = new Vector();
        }
        // One pass per original template; each pass ends with a commit or rollback on the session
        // connection. The size is read again on each pass because checkRelationated can remove
        // entries from vecAmOriginales during an earlier pass.
        for (int nCount = 0; nCount < vecAmOriginales.size(); nCount++) {
            vecAmObtenidas.clear();
            vecAmNoGeneradasParcial.clear();
            // Per-original state is reset here; boCommit starts true and only an optimistic lock
            // mismatch turns it false, while exceptions roll back through the catch block instead.
            inActualizaNullFecproxgeneAmDespues = 0;
            boCommit = true;
            pCenmanEmPlantillas = (CenmanEmPlantillas) vecAmOriginales.elementAt(nCount);
            loIdGrupoRel = 0;
            try {
                // Both settings are read from the database on every pass; the scheduler setting
                // depends on the work type of this original and is then used for all the templates
                // linked to it.
                booSchedulerActive = estaPlanificadorActivo(pCenmanEmPlantillas.getIdTipoTbjo(), object.getConnection());
                booAct25k = checkParamInstalc25k(object.getConnection());
                loIdAcMtoOriginal = pCenmanEmPlantillas.getIdPlantilla();
                loNumTarea = pCenmanEmPlantillas.getNumTarea();
                // Reading the generation flag has a side effect: when the condition is not
                // automatic and petitions are pending, they are marked treated in the open
                // transaction, before the state and inhibition checks below decide whether this
                // original goes on.
                intGenAuto = this.obtainFlgGenAuto(pCenmanEmPlantillas, object.getConnection());
                //Si la solicitud esta en estado (ACTIVA) y (proceso ONLINE o (proceso BATCH y el flag_gen_auto de la acción es diferente de manual)) y no esta inhibida
                if (pCenmanEmPlantillas.getCodEstado().equalsIgnoreCase(CenManShared.getEmActiveStateMaintenanceAction())
                        && (loGenerationMode == CenManShared.getManProcessOnline() || (loGenerationMode == CenManShared.getManProcessBatch() && intGenAuto != _GEN_NO_AUT_S_PET))
                        && !estaInhibida(pCenmanEmPlantillas, object.getConnection(), vecInhibidas)) {
                    // Only a principal template (task number 0) drives generation; for any other
                    // task the pass adds nothing to the result, records nothing as not generated
                    // and just commits. Tasks are generated through their principal, which finds
                    // them by code in cargaAccionesVinculadas.
                    if (loNumTarea == 0) {
                        Vector vecComprendidas = null;
                        long loComprendidasSize = 0;
                        // Templates that this one includes. checkRelationated is called for its
                        // side effects: included templates whose next date or counter value falls
                        // in this template's inhibition window get their dates advanced and are
                        // removed from vecAmOriginales, so later passes of the outer loop do not
                        // process them.
                        vecComprendidas = CenmanEmPlantComprendidas.search(object.getConnection(), "id_plantilla=" + pCenmanEmPlantillas.getIdPlantilla(), null);
                        if (!vecComprendidas.isEmpty()) {
                            loComprendidasSize = vecComprendidas.size();
                            Vector vecAMComprendidas = new Vector();
                            CenmanEmPlantComprendidas pAMC = null;
                            for (int count = 0; count < loComprendidasSize; count++) {
                                pAMC = (CenmanEmPlantComprendidas) vecComprendidas.elementAt(count);
                                CenmanEmPlantillas pAM = new CenmanEmPlantillas();
                                pAM = CenmanEmPlantillas.read(object.getConnection(), pAMC.getIdPlantComp());
                                vecAMComprendidas.addElement(pAM);
                            }

                            vecAMComprendidas = this.checkRelationated(pCenmanEmPlantillas, vecAMComprendidas, vecAmOriginales, object.getConnection());
                        }

                        // Carga las acciones vinculadas a la AM original.
                        vecTotalAcMto = this.cargaAccionesVinculadas(pCenmanEmPlantillas, vecAmOriginales, loGenerationMode, object.getConnection());

                        strTracert = new String[100];

                        /* traza de las plantillas que se van a tratar */
                        long loTotalAcMtoSize = 0;
                        // vecTotalAcMto, traced here, starts with all active templates of the same
                        // code and company in task-number order, which includes this original
                        // itself, followed by the members of its relation group and their own
                        // same-code tasks. The same template can appear more than once;
                        // vecAcMtoGeneradoras stops it generating twice.
                        Log.getInstance().trace("Accion: Codigo " + pCenmanEmPlantillas.getCodAccionMto() + " Id (" + pCenmanEmPlantillas.getIdPlantilla() + ")");
                        if (!vecTotalAcMto.isEmpty()) {
                            loTotalAcMtoSize = vecTotalAcMto.size();
                            for (int intCont = 0; intCont < loTotalAcMtoSize; intCont++) {
                                CenmanEmPlantillas pTraza = (CenmanEmPlantillas) vecTotalAcMto.elementAt(intCont);
                                Log.getInstance().trace("  -- Accion asociada,relacionada,...: " + pTraza.getCodAccionMto() + "(" + pTraza.getIdPlantilla() + ")");
                            }
                        }
                        Log.getInstance().trace("Termina");

                        Date dateFecProximaGenPrev = null;
                        if (!vecTotalAcMto.isEmpty()) {
                            Log.getInstance().trace("Entra");
                            //Se recorren las AM seleccionadas para generar según relaciones
                            //principales y auxiliares
                            for (int intCont = 0; intCont < vecTotalAcMto.size(); intCont++) {
                                // The size is read on each pass because entries after the current
                                // one can be removed in the not-generating branch below.
                                boSeguir = true;
                                intAccionActual = inEnteroNulo;
                                // From here pCenmanEmPlantillas names the linked template, not the
                                // original, so the catch block of the outer loop records the id of
                                // whichever template was being handled when the failure happened.
                                pCenmanEmPlantillas = (CenmanEmPlantillas) vecTotalAcMto.elementAt(intCont);
                                //Fecha de próxima generación previa
                                Long lonIdAccionMto = pCenmanEmPlantillas.getIdPlantilla();
                                // The next generation date is taken from the list entry as it was
                                // searched, before the row is read again and before any date
                                // update below; a non-null value later lets the template generate
                                // in batch even if its date was just moved.
                                dateFecProximaGenPrev = pCenmanEmPlantillas.getFecProximaGen();
                                //Se lee la AM por dos razones, primero se quiere acceder a los datos del
                                // objeto sin tenerlo bloqueado, y segundo se desea comprobar el optimistLock
                                pCenmanEmPlantGenPeriod = CenmanEmPlantGenPeriod.read(object.getConnection(), lonIdAccionMto);
                                pCenmanEmPlantillas = CenmanEmPlantillas.read(object.getConnection(), lonIdAccionMto);
                                loReadOpt = pCenmanEmPlantillas.getOptimistLock();
                                strTracert[0] = "id_accion_mto " + lonIdAccionMto + " -- COD_ACCION_MTO = " + pCenmanEmPlantillas.getCodAccionMto();
                                strTracert[1] = "Cod_estado " + pCenmanEmPlantillas.getCodEstado();
                                // An inactive linked template is skipped; its id is only collected
                                // in strAmNotActive.
                                if (!pCenmanEmPlantillas.getCodEstado().equalsIgnoreCase(CenManShared.getEmActiveStateMaintenanceAction())) {
                                    boSeguir = false;
                                    strAmNotActive = strAmNotActive + "," + lonIdAccionMto.longValue();
                                }
                                strTracert[2] = "pCenmanEmPlantillas.getTipoActualiz() " + pCenmanEmPlantillas.getTipoActualiz();
                                //Una acción fija o de repetición no se trata si genera por medida, contador o caso
                                if (pCenmanEmPlantillas.getTipoActualiz().equalsIgnoreCase(CenManShared.getManFijaTipActualizMaintenanceAction())
                                        || pCenmanEmPlantillas.getTipoActualiz().equalsIgnoreCase(CenManShared.getManRepeticionTipActualizMaintenanceAction())) {
                                    if (CenmanEmPlantGenMedida.read(object.getConnection(), lonIdAccionMto) != null || CenmanEmPlantGenContador.read(object.getConnection(), lonIdAccionMto) != null || CenmanEmPlantGenCaso.read(object.getConnection(), lonIdAccionMto) != null) {
                                        boSeguir = false;
                                        strAmFixRepNotPer = strAmFixRepNotPer + "," + lonIdAccionMto.longValue();
                                    }
                                }
                                strTracert[3] = "boSeguir " + boSeguir;
                                if (boSeguir) {
                                    strTracert[4] = "pCenmanEmPlantGenPeriod " + pCenmanEmPlantGenPeriod;
                                    if (pCenmanEmPlantGenPeriod != null) {
                                        strUndPeriodo = pCenmanEmPlantGenPeriod.getUndPeriodo();
                                        loCanPeriodo = pCenmanEmPlantGenPeriod.getCanPeriodo();
                                    }
                                    // Only the original's own row is checked against the caller:
                                    // its lock is replaced by the value the caller recorded, so
                                    // the comparison below fails when the row changed after the
                                    // caller read it. For every other linked template the lock
                                    // stays as just read, so the comparison always passes.
                                    if (lonIdAccionMto.longValue() == loIdAcMtoOriginal) {
                                        for (int nCountOpt = 0; nCountOpt < vecIdAccionesOptlock.length; nCountOpt++) {
                                            if (vecIdAccionesOptlock[nCountOpt][0] == loIdAcMtoOriginal) {
                                                pCenmanEmPlantillas.setOptimistLock(vecIdAccionesOptlock[nCountOpt][1]);
                                                intAccionActual = nCountOpt;
                                                loIdAcMtoOriginal = inEnteroNulo;
                                                break;
                                            }
                                        }
                                    }
                                    // On a lock mismatch the whole original is abandoned: results
                                    // gathered so far for it are cleared, its work is rolled back
                                    // at the end of the pass and the template id goes to
                                    // vecAmNoGeneradas.
                                    if (pCenmanEmPlantillas.getOptimistLock() != loReadOpt) {
                                        /*significa que getOptimistLock no es el mismo que la
                                         *  Acción que se había leído antes */
                                        boCommit = false;
                                        vecAmObtenidas.clear();
                                        vecAmNoGeneradasParcial.clear();
                                        if (!vecAmNoGeneradas.contains(lonIdAccionMto)) {
                                            vecAmNoGeneradas.addElement(lonIdAccionMto);
                                        }
                                        break;
                                    } else {
                                        // Audit fields are stamped with the wall-clock date, not
                                        // the execution date.
                                        pCenmanEmPlantillas.setUpdateDate(new java.sql.Date(new Date().getTime()));
                                        pCenmanEmPlantillas.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
                                        pCenmanEmPlantillas.setUpdateProgram(this.getClass().getName());
                                        boSeguir = false;
                                        strTracert[5] = "IdOtCurso: " + pCenmanEmPlantillas.getIdOtCurso();
                                        strTracert[6] = "TipoActualizacion: " + pCenmanEmPlantillas.getTipoActualiz();
                                        // The execution date as a SQL date, used below for the
                                        // holiday check and the trace, while the weekday and
                                        // scheduler helpers read the wall clock.
                                        Date dateNow = new java.sql.Date(dateFecEjecucion.getTime());

                                        //Si es proceso ONLINE actualiza la AM, aunque no toque generar una OT
                                        if (loGenerationMode != CenManShared.getManProcessOnline()
                                                && pCenmanEmPlantillas.isNullFecProximaGen()
                                                && (pCenmanEmPlantillas.isNullIdGrupoRelac() || loIdGrupoRel != pCenmanEmPlantillas.getIdGrupoRelac() || loIdGrupoRel == 0)
                                                && !vecAcMtoForzadasGrRel.contains(pCenmanEmPlantillas.getCodAccionMto())
                                                && intGenAuto != _GEN_NO_AUT_C_PET) {
                                            boSeguir = false;
                                        } else {
                                            /*Si no hay OT en curso y la AM Es FIJA*/
                                            if (pCenmanEmPlantillas.isNullIdOtCurso()
                                                    && CenManShared.getManFijaTipActualizMaintenanceAction().equalsIgnoreCase(pCenmanEmPlantillas.getTipoActualiz())) {
                                                // Calculamos nueva fecha de generación
                                                this.actualizaAMFija(pCenmanEmPlantGenPeriod, pCenmanEmPlantillas, strUndPeriodo, loCanPeriodo, loGenerationMode, null);
                                                // actualizaAMFija needs a period row; it moves the
                                                // reference and next dates forward one period, then
                                                // the equipment calendar helper is applied to that
                                                // result before the rows are saved below.
                                                CenManEmWorkingPlantCalendarHelper.updateGenDateByCalendarPeriod(pCenmanEmPlantillas, pCenmanEmPlantGenPeriod, object);
                                                boSeguir = true;
                                            }
                                            // For a variable template without a round in course,
                                            // the counter and measure holders are loaded only when
                                            // their flags are set; the holders are declared for
                                            // the whole call and are only assigned here, and
                                            // actualizaAMVariable then marks the period date for
                                            // clearing and nulls the dates it handles.
                                            if (pCenmanEmPlantillas.isNullIdOtCurso()
                                                    && CenManShared.getManVariableTipActualizMaintenanceAction().equalsIgnoreCase(pCenmanEmPlantillas.getTipoActualiz())) {
                                                // Si viene de medida o contador se lee el objeto de esa tabla
                                                if (!pCenmanEmPlantillas.isNullFlgGenContad() && pCenmanEmPlantillas.getFlgGenContad()) {
                                                    pCenmanEmAcMtoGenContad = CenmanEmPlantGenContador.read(object.getConnection(), lonIdAccionMto);
                                                }
                                                if (!pCenmanEmPlantillas.isNullFlgGenMedida() && pCenmanEmPlantillas.getFlgGenMedida()) {
                                                    pCenmanEmPlantGenMedida = CenmanEmPlantGenMedida.read(object.getConnection(), lonIdAccionMto);
                                                }
                                                actualizaAMVariable(pCenmanEmPlantGenPeriod, pCenmanEmPlantillas, pCenmanEmAcMtoGenContad, pCenmanEmPlantGenMedida, object);
                                                boSeguir = true;
                                            }
                                            // A repetition template is saved here with only its
                                            // audit fields changed; its dates are recalculated
                                            // only after its rounds are generated, further down.
                                            if (CenManShared.getManRepeticionTipActualizMaintenanceAction().equalsIgnoreCase(pCenmanEmPlantillas.getTipoActualiz())) {
                                                boSeguir = true;
                                            }
                                        }
                                        if (boSeguir) {
                                            /*Grabamos los cambios en base de datos*/
                                            if (pCenmanEmPlantGenPeriod != null) {
                                                // Both rows are written before any round exists,
                                                // inside this original's transaction.
                                                pCenmanEmPlantGenPeriod.update(object.getConnection());
                                            }
                                            pCenmanEmPlantillas.update(object.getConnection());
                                            if (intAccionActual != inEnteroNulo) {
                                                vecIdAccionesOptlock[intAccionActual][1] = vecIdAccionesOptlock[intAccionActual][1]++;
                                            }
                                        }
                                        strTracert[7] = "FechaProxInicial: " + pCenmanEmPlantillas.getFecProximaGen()
                                                + "--> " + dateFecProximaGenPrev + "-ejecucion plan-> " + dateNow
                                                + "  (boSeguir= " + boSeguir + ")";
                                        Log.getInstance().trace("-------------------------------------------------");
                                        for (int l = 0; l < 8; l++) {
                                            Log.getInstance().trace("LOG_GENERADAS: " + l + " -->" + strTracert[l]);
                                        }
                                        Log.getInstance().trace("Va a comprobar si es fiesta y si es batch ");
                                        Log.getInstance().trace("Tratando la acccion Id : " + pCenmanEmPlantillas.getIdPlantilla() + " con Código " + pCenmanEmPlantillas.getCodAccionMto());
                                        /*Comprueba si es fiesta y si es batch */
                                        if (loGenerationMode != CenManShared.getManProcessOnline()
                                                && !pCenmanEmPlantillas.getFlgCalEntidad()) {
                                            // Holidays are checked only in batch and only for
                                            // templates that do not follow an entity calendar; the
                                            // day tested is the execution date for the template's
                                            // element.
                                            Log.getInstance().trace("Es proceso batch");
                                            if (CenManQueryHolidayDay.isHoliday(object.getConnection(), pCenmanEmPlantillas.getIdSecuencialElementos(), dateNow)) {
                                                Log.getInstance().trace("Es festivo. No genera");
                                                boSeguir = false;
                                            } else {
                                                Log.getInstance().trace("Es laborable. Sigue el proceso");
                                            }
                                        }
                                        /* comprueba si la accion ya ha generado OT antes (para acciones relacionadas)*/
                                        if (vecAcMtoGeneradoras.contains(String.valueOf(pCenmanEmPlantillas.getIdPlantilla()))) {
                                            Log.getInstance().trace("La accion ya ha generado OT antes-------------------> NO GENERA");
                                            boSeguir = false;
                                        }
                                        /* comprueba si la accion ha sido inhibida*/
                                        if (vecInhibidas.contains(String.valueOf(pCenmanEmPlantillas.getIdPlantilla()))) {
                                            Log.getInstance().trace("La accion fue inhibida-------------------> NO GENERA");
                                            boSeguir = false;
                                        }

                                        //Ver si toca generar segun dia semana indicado
                                        booGenDiaSem = generarSegunDiaSem(pCenmanEmPlantGenPeriod, pCenmanEmPlantillas);
                                        if (boSeguir && !booGenDiaSem) {
                                            boSeguir = false;
                                            Log.getInstance().info("No toca generar segun dia semana configo.");
                                        } else {
                                            Log.getInstance().info("Toca generar segun dia semana configurado.");
                                        }

                                        /*Comprueba si realmente hay que generar la accion o no.
                                         * Es posible que de la comprobación con la fecha
                                         * anterior no deba generar, pero en cambio toca generar porque
                                         * está relacionada con otra accion que genera o porque
                                         * se ha forzado , porque aún no ha sido generada. */
                                        if (boSeguir
                                                && (loGenerationMode == CenManShared.getManProcessOnline()
                                                || intGenAuto == _GEN_NO_AUT_C_PET
                                                || dateFecProximaGenPrev != null
                                                || (!pCenmanEmPlantillas.isNullIdGrupoRelac() && (loIdGrupoRel == pCenmanEmPlantillas.getIdGrupoRelac()) && loIdGrupoRel != 0)
                                                || vecAcMtoForzadasGrRel.contains(
                                                pCenmanEmPlantillas.getCodAccionMto()))) {
                                            // The first template with a non-zero group that
                                            // generates fixes loIdGrupoRel for this original, so
                                            // the remaining members of that group pass the test
                                            // above whatever their dates.
                                            if (loIdGrupoRel == 0 && !pCenmanEmPlantillas.isNullIdGrupoRelac() && pCenmanEmPlantillas.getIdGrupoRelac() != 0) {
                                                loIdGrupoRel = pCenmanEmPlantillas.getIdGrupoRelac();
                                            }
                                            // The code is recorded so that other entries with the
                                            // same code, such as the tasks of a grouped template,
                                            // are forced through the same test.
                                            if (!pCenmanEmPlantillas.isNullIdGrupoRelac() && pCenmanEmPlantillas.getIdGrupoRelac() != 0) {
                                                vecAcMtoForzadasGrRel.add(pCenmanEmPlantillas.getCodAccionMto());
                                            }
                                            strTracert[8] = "loGenerationMode: " + loGenerationMode;
                                            Log.getInstance().trace("------- " + strTracert[8] + " ----->VA A GENERAR");
                                            vecAcMtoGeneradoras.add(String.valueOf(pCenmanEmPlantillas.getIdPlantilla()));
                                            // Online runs record the session user as requester;
                                            // batch passes null, so cargaDatosOt leaves the
                                            // requester null and setSolicOtfromAM may fill it
                                            // later from the responsible.
                                            if (loGenerationMode
                                                    == CenManShared.getManProcessOnline()) {
                                                strCodSolicitante = String.valueOf(object.getSession().getUser().getId());
                                            } else {
                                                strCodSolicitante = null;
                                            }

                                            // With the scheduler active the next planned calendar
                                            // day after today replaces the template's next date,
                                            // hour and shift. This block reads
                                            // pCenmanEmPlantGenPeriod directly, so
                                            // scheduler-driven templates need a period row; when
                                            // that row has no next date, the execution date is
                                            // used for the due-day check below.
                                            if (booSchedulerActive) {
                                                pPlanifCal = actualizaAmScheduler(pCenmanEmPlantillas, pCenmanEmPlantGenPeriod, object.getConnection(), false);
                                                dFecProxGenPeriod = pCenmanEmPlantGenPeriod.getFecProxGen();
                                                if (dFecProxGenPeriod == null) {
                                                    dFecProxGenPeriod = dateFecEjecucion;
                                                }
                                                if (pPlanifCal != null) {
                                                    pCenmanEmPlantillas.setFecProximaGen(pPlanifCal.getDia());
                                                    // Only the first five characters of the planned hour
                                                    // are kept, so a value such as 08:30:00 is stored as
                                                    // 08:30.
                                                    pCenmanEmPlantillas.setHorProximaGen(pPlanifCal.getHora().substring(0, 5));
                                                    pCenmanEmPlantillas.setIdTurno(pPlanifCal.getIdRelaConfigTurno());
                                                    boCommit = true;
                                                } else {
                                                    //Si no hay fecha planificada anulamos la fecha de próx. generación del período
                                                    // como efecto colateral
                                                    pCenmanEmPlantGenPeriod.setNullFecProxGen();
                                                    pCenmanEmPlantillas.setNullFecProximaGen();
                                                    boCommit = true;
                                                }
                                                // get responsable
                                                lstTurnos = CenbdtTurnoUsuario.search(object.getConnection(), "id_secuencial_elementos = " + pCenmanEmPlantillas.getIdPlanta() + " and cod_tipo_entidad = " + pCenmanEmPlantillas.getIdTipoTbjo() + " and id_rela_config_turno = " + pCenmanEmPlantillas.getIdTurno(), null);
                                                if (!lstTurnos.isEmpty()) {
                                                    loIdPersonal = ((CenbdtTurnoUsuario) lstTurnos.get(0)).getIdPersonal();
                                                    pCenmanEmPlantillas.setIdResponsable(loIdPersonal);
                                                    Log.getInstance().info("Personal para turno, Usuario:" + loIdPersonal);
                                                }
                                                if (pCenmanEmPlantGenPeriod != null) {
                                                    pCenmanEmPlantGenPeriod.update(object.getConnection());
                                                }

                                                pCenmanEmPlantillas.update(object.getConnection());
                                                // Builds a comma-joined list of all hours of today's
                                                // planned rows and stores it as the period's hours,
                                                // so the hour loop below generates one round per
                                                // planned hour. Example: rows with hours a,b and c
                                                // give the list a,b,c and map keys a:00, b:00 and
                                                // c:00, each mapped to the shift of its row.
                                                StringBuffer strHoras = new StringBuffer(100);
                                                String[] strListaHorasPlanif = null;
                                                htHorasTurno.clear();
                                                lstPlanifCal = obtenerPlanifCalendar(pCenmanEmPlantillas, object.getConnection());
                                                for (int k = 0; k < lstPlanifCal.size(); k++) {
                                                    pPlanifCal = (CenbdtPlanifCalendar) lstPlanifCal.get(k);
                                                    //horario trabajo
                                                    if (strHoras.toString().equals("") || strHoras.toString().length() == 0) {
                                                        strHoras.append(pPlanifCal.getHorasGeneracion());
                                                    } else {
                                                        strHoras.append(',').append(pPlanifCal.getHorasGeneracion());
                                                    }
                                                    strListaHorasPlanif = pPlanifCal.getHorasGeneracion().split(",");
                                                    for (int m = 0; m < strListaHorasPlanif.length; m++) {
                                                        htHorasTurno.put(strListaHorasPlanif[m] + ":" + "00", pPlanifCal.getIdRelaConfigTurno());
                                                    }
                                                }
                                                if (pCenmanEmPlantGenPeriod != null) {
                                                    pCenmanEmPlantGenPeriod.setPerHora(strHoras.toString());
                                                    pCenmanEmPlantGenPeriod.update(object.getConnection());
                                                }
                                            }
                                            // booContinuar decides whether built rounds are
                                            // inserted; booPeriodic lets a periodic template
                                            // insert even when the counter check says no.
                                            boolean booContinuar = true;
                                            boolean booPeriodic = false;

                                            //Se comprueba si tiene que generar o no en función del CONTADOR y PERIODICIDAD
                                            Calendar calendar = Calendar.getInstance();
                                            // Today at midnight by the wall clock, compared with
                                            // the template's next date; the comparison uses equals
                                            // on the instant, so only a date stored at exactly
                                            // that midnight matches.
                                            calendar.setTime(new Date(System.currentTimeMillis()));
                                            calendar.set(Calendar.HOUR, 0);
                                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                                            calendar.set(Calendar.MINUTE, 0);
                                            calendar.set(Calendar.SECOND, 0);
                                            calendar.set(Calendar.MILLISECOND, 0);
                                            java.sql.Date datCurrentDate = new java.sql.Date(calendar.getTime().getTime());
                                            Log.getInstance().info("FECHA GEN AM = " + pCenmanEmPlantillas.getFecProximaGen());
                                            Log.getInstance().info("FECHA ACT = " + datCurrentDate);
                                            // For non-variable templates the periodic case needs
                                            // the period flag, a calendar or entity calendar flag
                                            // and a next date equal to today; the template date is
                                            // then nulled when the period row has no next date. A
                                            // variable template with the period flag is always
                                            // periodic.
                                            if (!CenManShared.getManVariableTipActualizMaintenanceAction().equalsIgnoreCase(pCenmanEmPlantillas.getTipoActualiz())) {
                                                if (pCenmanEmPlantillas.getFlgGenPeriod() && (pCenmanEmPlantillas.getFlgCalendar() || pCenmanEmPlantillas.getFlgCalEntidad()) && datCurrentDate.equals(pCenmanEmPlantillas.getFecProximaGen())) {
                                                    booContinuar = true;
                                                    booPeriodic = true;
                                                    Log.getInstance().info("Se genera Ronda periodica+contador.");
                                                    if (pCenmanEmPlantGenPeriod != null && pCenmanEmPlantGenPeriod.getFecProxGen() == null) {
                                                        pCenmanEmPlantillas.setNullFecProximaGen();
                                                        Log.getInstance().info("Poniendo fecha nula");
                                                    }
                                                }
                                            } else if (CenManShared.getManVariableTipActualizMaintenanceAction().equalsIgnoreCase(pCenmanEmPlantillas.getTipoActualiz()) && pCenmanEmPlantillas.getFlgGenPeriod()) {
                                                Log.getInstance().info("Generando Ronda para variable.");
                                                booContinuar = true;
                                                booPeriodic = true;
                                            }
                                            // The counter check can stop insertion, but a periodic
                                            // template is inserted anyway. Example: with the
                                            // calendar flag on, a counter value not above its
                                            // reference makes processContad return false, yet
                                            // booPeriodic true restores booContinuar.
                                            if (pCenmanEmPlantillas.getFlgGenContad()) {
                                                booContinuar = processContad(pCenmanEmPlantillas, pCenmanEmAcMtoGenContad, object);
                                                if (booPeriodic) {
                                                    booContinuar = true;
                                                }
                                            }
                                            // The next generation date (without the scheduler the one
                                            // read before actualizaAMFija moved it) is truncated to
                                            // midnight so comparisons with calFecPrevIni go by day only.
                                            if (calFecProxGen == null) {
                                                calFecProxGen = Calendar.getInstance();
                                            }
                                            calFecProxGen.setTime(booSchedulerActive ? dFecProxGenPeriod : (dateFecProximaGenPrev != null ? dateFecProximaGenPrev : dateFecEjecucion));
                                            calFecProxGen.set(Calendar.HOUR_OF_DAY, 0);
                                            calFecProxGen.set(Calendar.MINUTE, 0);
                                            calFecProxGen.set(Calendar.SECOND, 0);
                                            calFecProxGen.set(Calendar.MILLISECOND, 0);

                                            // With hours configured, each due day of the window
                                            // generates one round per listed hour; otherwise the
                                            // else branch below generates one round per due day
                                            // with no hour.
                                            if (pCenmanEmPlantGenPeriod != null && !pCenmanEmPlantGenPeriod.isNullPerHora()) {
                                                strListaHoras = pCenmanEmPlantGenPeriod.getPerHora().split(",");
                                                // The window starts at the execution date truncated
                                                // to midnight, not at the wall-clock date.
                                                calFecPrevIni.setTime(calFecSystem.getTime());
                                                calFecPrevIni.set(Calendar.HOUR_OF_DAY, 0);
                                                calFecPrevIni.set(Calendar.MINUTE, 0);
                                                calFecPrevIni.set(Calendar.SECOND, 0);
                                                calFecPrevIni.set(Calendar.MILLISECOND, 0);
                                                // The window covers the execution day plus
                                                // diasAdelanto further days. Without the scheduler,
                                                // day 0 generates when it is on or after
                                                // calFecProxGen, later days also need
                                                // CenManPlantOtHelper.tocaGenerar to agree, and any
                                                // day after the expiry date is refused. Example: due
                                                // day the 10th, run on the 9th, diasAdelanto 2,
                                                // period 7 days: the 9th is refused, the 10th
                                                // generates if tocaGenerar agrees and moves
                                                // calFecProxGen to the 17th, and the 11th is
                                                // refused.
                                                for (int j = 0; j < pCenmanEmPlantillas.getDiasAdelanto() + 1; j++) {

                                                    if (!booSchedulerActive) {
                                                        if (j > 0) {
                                                            booGenerar = CenManPlantOtHelper.tocaGenerar(calFecPrevIni, pCenmanEmPlantGenPeriod, object.getConnection());
                                                            if (booGenerar && (calFecPrevIni.getTime().equals(calFecProxGen.getTime()) || calFecPrevIni.getTime().after(calFecProxGen.getTime()))) {
                                                                booGenerar = true;
                                                            } else {
                                                                booGenerar = false;
                                                            }
                                                            //si supera la fecha de vencimiento
                                                            if (!pCenmanEmPlantillas.isNullFecVencimiento() && calFecPrevIni.getTime().after(pCenmanEmPlantillas.getFecVencimiento())) {
                                                                booGenerar = false;
                                                                Log.getInstance().info("Fecha generación supera el límite.");
                                                            }
                                                        } else {
                                                            if (!calFecPrevIni.getTime().equals(calFecProxGen.getTime()) && !calFecPrevIni.getTime().after(calFecProxGen.getTime())) {
                                                                booGenerar = false;
                                                            } else {
                                                                booGenerar = true;
                                                            }
                                                            //si supera la fecha de vencimiento
                                                            if (!pCenmanEmPlantillas.isNullFecVencimiento() && calFecPrevIni.getTime().after(pCenmanEmPlantillas.getFecVencimiento())) {
                                                                booGenerar = false;
                                                                Log.getInstance().info("Fecha generación supera el límite.");
                                                            }
                                                        }
                                                    } else {
                                                        // With the scheduler active every day of the window
                                                        // generates, and neither the due day nor the expiry
                                                        // date is consulted.
                                                        booGenerar = true;
                                                    }
                                                    Log.getInstance().info("Plantilla:" + pCenmanEmPlantillas.getCodAccionMto() + " Toca generar:" + booGenerar + " Fecha actual a procesar:" + calFecPrevIni.getTime() + " Fecha Próxima generación:" + calFecProxGen.getTime());
                                                    if (booGenerar) {
                                                        // One round per listed hour; the shift comes from
                                                        // htHorasTurno and is null when no entry matches the
                                                        // hour.
                                                        for (int i = 0; i < strListaHoras.length; i++) {
                                                            strHora = strListaHoras[i] + ":00";
                                                            Log.getInstance().info("Hora de generación:" + strHora);
                                                            pCenmanEmRondas = cargaDatosOt(object.getConnection(), pCenmanEmPlantillas, null, null, null, null, null, null, null, null, null, null, strCodSolicitante, null, null, null, booAct25k, booSchedulerActive, object, lstTurnos, strHora, calFecPrevIni.getTime(), htHorasTurno.get(strHora));
                                                            booHaGenerado = true;
                                                            if (pCenmanEmPlantGenPeriod != null) {
                                                                // The due day moves to this day plus one period;
                                                                // with several hours on a day each round sets the
                                                                // same value.
                                                                calFecProxGen.setTime(CenManDatesHelper.addDateType(calFecPrevIni.getTime(), (int) pCenmanEmPlantGenPeriod.getCanPeriodo(), pCenmanEmPlantGenPeriod.getUndPeriodo()));
                                                            }
                                                            Log.getInstance().trace("ID RONDA=" + pCenmanEmRondas.getIdRonda());
                                                            // dFecUltRondaGen is the last day that generated and
                                                            // becomes the reference date of the repetition
                                                            // update below.
                                                            dFecUltRondaGen = calFecPrevIni.getTime();
                                                            // When booContinuar is false the round is still
                                                            // built, which in cargaDatosOt takes a new id and
                                                            // possibly a sequence number, and it counts as
                                                            // generated, but nothing is inserted.
                                                            if (booContinuar) {
                                                                Log.getInstance().info("Generando Ronda");
                                                                // The round is inserted before setSolicOtfromAM
                                                                // changes its requester and responsible in memory,
                                                                // and cargaDatosTablasAuxiliares then reads that
                                                                // responsible for the state row; the template is
                                                                // then saved pointing to the new round as its round
                                                                // in course.
                                                                pCenmanEmRondas.insert(object.getConnection());
                                                                pCenmanEmRondas = this.setSolicOtfromAM(pCenmanEmPlantillas, pCenmanEmRondas, loGenerationMode, object.getConnection());
                                                                this.cargaDatosTablasAuxiliares(loGenerationMode, pCenmanEmRondas, pCenmanEmPlantillas, booAct25k, object);
                                                                if (pCenmanEmPlantillas.getIdTipoTbjo() == CenManShared.getTipoTbjoRonda() || pCenmanEmPlantillas.getIdTipoTbjo() == CenManShared.getManTipoTbjoAcciones()) {
                                                                    CenManEmRondaHelper.insertLookBook(object, pCenmanEmRondas, pCenmanEmRondas.getCodEstado());
                                                                }
                                                                pCenmanEmPlantillas.setIdOtCurso(pCenmanEmRondas.getIdRonda());
                                                                pCenmanEmPlantillas.update(object.getConnection());
                                                            }
                                                        }
                                                    }
                                                    // Moves to the next day of the window whether or not
                                                    // this day generated.
                                                    calFecPrevIni.add(Calendar.DAY_OF_YEAR, 1);

                                                }
                                            } else {
                                                // Same window as above without hours: each due day
                                                // generates a single round with no hour and no
                                                // shift.
                                                calFecPrevIni.setTime(calFecSystem.getTime());
                                                calFecPrevIni.set(Calendar.HOUR_OF_DAY, 0);
                                                calFecPrevIni.set(Calendar.MINUTE, 0);
                                                calFecPrevIni.set(Calendar.SECOND, 0);
                                                calFecPrevIni.set(Calendar.MILLISECOND, 0);
                                                for (int j = 0; j < pCenmanEmPlantillas.getDiasAdelanto() + 1; j++) {
                                                    if (!booSchedulerActive) {
                                                        if (j > 0) {
                                                            booGenerar = CenManPlantOtHelper.tocaGenerar(calFecPrevIni, pCenmanEmPlantGenPeriod, object.getConnection());
                                                            if (booGenerar && (calFecPrevIni.getTime().equals(calFecProxGen.getTime()) || calFecPrevIni.getTime().after(calFecProxGen.getTime()))) {
                                                                booGenerar = true;
                                                            } else {
                                                                booGenerar = false;
                                                            }
                                                            //si supera la fecha de vencimiento
                                                            if (!pCenmanEmPlantillas.isNullFecVencimiento() && calFecPrevIni.getTime().after(pCenmanEmPlantillas.getFecVencimiento())) {
                                                                booGenerar = false;
                                                                Log.getInstance().info("Fecha generación supera el límite.");
                                                            }
                                                        } else {
                                                            if (!calFecPrevIni.getTime().equals(calFecProxGen.getTime()) && !calFecPrevIni.getTime().after(calFecProxGen.getTime())) {
                                                                booGenerar = false;
                                                            } else {
                                                                booGenerar = true;
                                                            }
                                                            //si supera la fecha de vencimiento
                                                            if (!pCenmanEmPlantillas.isNullFecVencimiento() && calFecPrevIni.getTime().after(pCenmanEmPlantillas.getFecVencimiento())) {
                                                                booGenerar = false;
                                                                Log.getInstance().info("Fecha generación supera el límite.");
                                                            }
                                                        }
                                                    } else {
                                                        booGenerar = true;
                                                    }
                                                    Log.getInstance().info("Plantilla:" + pCenmanEmPlantillas.getCodAccionMto() + " Toca generar:" + booGenerar + " Fecha act a procesar:" + calFecPrevIni.getTime() + " Fecha Próx gen:" + calFecProxGen.getTime());
                                                    if (booGenerar) {
                                                        pCenmanEmRondas = cargaDatosOt(object.getConnection(), pCenmanEmPlantillas, null, null, null, null, null, null, null, null, null, null, strCodSolicitante, null, null, null, booAct25k, booSchedulerActive, object, lstTurnos, null, calFecPrevIni.getTime(), null);
                                                        booHaGenerado = true;
                                                        if (pCenmanEmPlantGenPeriod != null) {
                                                            calFecProxGen.setTime(CenManDatesHelper.addDateType(calFecPrevIni.getTime(), (int) pCenmanEmPlantGenPeriod.getCanPeriodo(), pCenmanEmPlantGenPeriod.getUndPeriodo()));
                                                        }
                                                        Log.getInstance().trace("ID RONDA=" + pCenmanEmRondas.getIdRonda());
                                                        Log.getInstance().info("Id ronda a generar: "+pCenmanEmRondas.getIdRonda());
                                                        dFecUltRondaGen = calFecPrevIni.getTime();
                                                        if (booContinuar) {
                                                            Log.getInstance().info("Generando Ronda");
                                                            pCenmanEmRondas.insert(object.getConnection());
                                                            pCenmanEmRondas = this.setSolicOtfromAM(pCenmanEmPlantillas, pCenmanEmRondas, loGenerationMode, object.getConnection());
                                                            this.cargaDatosTablasAuxiliares(loGenerationMode, pCenmanEmRondas, pCenmanEmPlantillas, booAct25k, object);
                                                            if (pCenmanEmPlantillas.getIdTipoTbjo() == CenManShared.getTipoTbjoRonda() || pCenmanEmPlantillas.getIdTipoTbjo() == CenManShared.getManTipoTbjoAcciones()) {
                                                                CenManEmRondaHelper.insertLookBook(object, pCenmanEmRondas, pCenmanEmRondas.getCodEstado());
                                                            }
                                                            pCenmanEmPlantillas.setIdOtCurso(pCenmanEmRondas.getIdRonda());
                                                            pCenmanEmPlantillas.update(object.getConnection());
                                                        }
                                                    }
                                                    calFecPrevIni.add(Calendar.DAY_OF_YEAR, 1);
                                                }
                                            }

                                            Log.getInstance().trace("inActualizaNullFecproxgeneAmDespues=" + inActualizaNullFecproxgeneAmDespues);
                                            Log.getInstance().trace("_id_plantilla=" + pCenmanEmPlantillas.getIdPlantilla());
                                            // Set by actualizaAMVariable for variable templates
                                            // with period generation: the period row is read again
                                            // from the database and its next date nulled only
                                            // after the rounds for this template have been built.
                                            if (inActualizaNullFecproxgeneAmDespues == 1) {
                                                inActualizaNullFecproxgeneAmDespues = 0;
                                                pCenmanEmPlantGenPeriod = CenmanEmPlantGenPeriod.read(object.getConnection(), pCenmanEmPlantillas.getIdPlantilla());
                                                pCenmanEmPlantGenPeriod.setNullFecProxGen();
                                                pCenmanEmPlantGenPeriod.update(object.getConnection());
                                                Log.getInstance().trace("pCenmanEmPlantGenPeriod a Nulo");

                                            }

                                            Log.getInstance().trace("Antes de Actualizar AM Repetición 0");
                                            // Repetition templates get new dates only after
                                            // generation: when a round was built and the scheduler
                                            // is off, actualizaAMconRepeticion takes the last
                                            // generated day as reference and adds one period; then
                                            // the entity and equipment calendar helpers and the
                                            // weekday adjustment are applied and both rows saved.
                                            // Example: last round on the 12th with a 7-day period
                                            // gives the 19th before the helpers run.
                                            if (CenManShared.getManRepeticionTipActualizMaintenanceAction().equalsIgnoreCase(pCenmanEmPlantillas.getTipoActualiz())) {
                                                Log.getInstance().trace("Antes de Actualizar AM Repetición 1");
                                                // booHaGenerado and dFecUltRondaGen are declared for
                                                // the whole call and are set but never cleared, so
                                                // here they also reflect rounds built for earlier
                                                // templates in the same call.
                                                if (booHaGenerado && !booSchedulerActive) {
                                                    this.actualizaAMconRepeticion(pCenmanEmPlantGenPeriod, pCenmanEmPlantillas, strUndPeriodo, loCanPeriodo, loGenerationMode, booSchedulerActive, false, dFecUltRondaGen);
                                                }
                                                if (pCenmanEmPlantillas.getFlgCalEntidad()) {
                                                    Log.getInstance().trace("Act. fpg calendario entidad.");
                                                    CenManEmWorkingPlantCalendarHelper.updateGenDateByCalendarEntity(pCenmanEmPlantillas, pCenmanEmPlantGenPeriod, object);
                                                }
                                                if (pCenmanEmPlantillas.getFlgCalendar()) {
                                                    Log.getInstance().trace("Act. fpg calendario equipo.");
                                                    CenManEmWorkingPlantCalendarHelper.updateGenDateByCalendarPeriod(pCenmanEmPlantillas, pCenmanEmPlantGenPeriod, object);
                                                }
                                                CenManPlantOtHelper.ajustarFecProxGenDiaSem(pCenmanEmPlantillas, pCenmanEmPlantGenPeriod, object.getConnection());

                                                if (pCenmanEmPlantGenPeriod != null) {
                                                    pCenmanEmPlantGenPeriod.update(object.getConnection());
                                                    Log.getInstance().trace("Despues de Actualizar Plantilla Repetición 0");
                                                }
                                                if (pCenmanEmPlantillas != null) {
                                                    pCenmanEmPlantillas.update(object.getConnection());
                                                    Log.getInstance().trace("Despues de Actualizar Plantilla Repetición 1");
                                                }
                                                Log.getInstance().trace("Despues de Actualizar Plantilla Repetición 2");
                                            }
                                            if (intAccionActual != inEnteroNulo) {
                                                vecIdAccionesOptlock[intAccionActual][1] = vecIdAccionesOptlock[intAccionActual][1]++;
                                            }
                                            // The id is recorded as obtained even when no day of
                                            // the window was due or booContinuar blocked the
                                            // insert.
                                            vecAmObtenidas.addElement(pCenmanEmPlantillas.getIdPlantilla());
                                        } else {
                                            // A template that does not generate takes its
                                            // same-code successors in the list with it: entries
                                            // after the current position with its code are
                                            // removed, so the tasks of a skipped principal do not
                                            // generate on their own. Example: principal A at
                                            // position 0 skipped removes A's tasks at positions 1
                                            // and 2.
                                            Log.getInstance().trace("------- " + strTracert[8] + " ----->NO genera");
                                            String strCodAss = pCenmanEmPlantillas.getCodAccionMto();
                                            CenmanEmPlantillas pAMAux = null;
                                            //Como no se genera la AM, se eliminan las AM con su mismo código
                                            for (int j = vecTotalAcMto.size() - 1; j > intCont; j--) {
                                                pAMAux = (CenmanEmPlantillas) vecTotalAcMto.elementAt(j);
                                                if (strCodAss.equals(pAMAux.getCodAccionMto())) {
                                                    vecTotalAcMto.removeElementAt(j);
                                                }
                                            }
                                            if (!vecAmNoGeneradasParcial.contains(pCenmanEmPlantillas.getIdPlantilla())) {
                                                vecAmNoGeneradasParcial.addElement(pCenmanEmPlantillas.getIdPlantilla());
                                            }
                                        }
                                    }//else Significa que getOptimistLock es igual a la Acción que se había leído antes
                                }//FIN del IF (boSeguir)
                            }//For
                        }
                    }
                    // Obtained ids are merged into the result without duplicates, and the partial
                    // not-generated ids are added to the caller's list only once each.
                    vecResultado = concatena(vecResultado, vecAmObtenidas);
                    if (!vecAmNoGeneradasParcial.isEmpty()) {
                        for (int i = 0; i < vecAmNoGeneradasParcial.size(); i++) {
                            if (!vecAmNoGeneradas.contains(vecAmNoGeneradasParcial.elementAt(i))) {
                                vecAmNoGeneradas.addElement(vecAmNoGeneradasParcial.elementAt(i));
                            }
                        }
                    }
                    // Each original and everything linked to it form one transaction on the
                    // session connection.
                    if (boCommit) {
                        object.getConnection().commit();
                    } else {
                        object.getConnection().rollback();
                    }
                } else {
                    // A template that fails the state, mode or inhibition test is only recorded;
                    // no commit or rollback runs here, so writes made by obtainFlgGenAuto or
                    // estaInhibida stay pending until the next commit or rollback on the
                    // connection.
                    if (!vecAmNoGeneradas.contains(pCenmanEmPlantillas.getIdPlantilla())) {
                        vecAmNoGeneradas.addElement(pCenmanEmPlantillas.getIdPlantilla());
                    }
                }
            } catch (Exception e) {
                // Any failure rolls back this pass, including the writes of obtainFlgGenAuto and
                // estaInhibida, records the id of the template being handled and moves on to the
                // next original; the exception is not rethrown.
                Log.getInstance().info("Error:" + e.getLocalizedMessage());
                try {
                    object.getConnection().rollback();
                } catch (SQLException eRollback) {
                    Log.getInstance().info("Error:" + eRollback.getLocalizedMessage());
                }
                if (!vecAmNoGeneradas.contains(pCenmanEmPlantillas.getIdPlantilla())) {
                    vecAmNoGeneradas.addElement(pCenmanEmPlantillas.getIdPlantilla());
                }
            }
        }//Fin FOR
        return vecResultado;
    }

    /**
     * Devuelve en funcion de la parametrizacion si se realiza
     * la actualizacion 25k.
     * 
     * @param conn
     * @return true si procede actualizar el contador, false en
     * caso contrario.
     * @throws CenBusinessRuleException
     * @throws SQLException 
     */
    private boolean checkParamInstalc25k(Connection conn)
            throws CenBusinessRuleException, SQLException {
        // True when any parameter row for the 25k code and company 1 holds the enabled value; no
        // rows gives false.
        boolean booResult = false;
        Vector vecParam = null;
        CenmanParametrizacionInstalc pParametrizacionInstalc = null;

        vecParam = CenmanParametrizacionInstalc.search(conn,
                "cod_parametro='" + com.cydenex.ocen.man.common.domain.CenManShared.getCodParametro25k() + "' and " + "id_secuencial_empresa=" + 1l,
                null);
        for (int i = 0; i < vecParam.size(); i++) {
        	pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam
                    .elementAt(i);
            if (pParametrizacionInstalc.getValor().equals(
                    CenManShared.getManEnabled())) {
                booResult = true;
                break;
            }
        }
        return booResult;
    }

    /**
     * Obtenemos el valor del campo flg_gen_auto de la condicion generacion
     * 
     * @param pCenmanEmPlantillas
     * @param conn
     * @return 0 si es automatico
     * @return 1 si hay que generar por callendar shift
     * @return 2 si no hay muestra
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    private int obtainFlgGenAuto(CenmanEmPlantillas pCenmanEmPlantillas,
    		Connection conn) throws SQLException, GcgcCorruptedRegisterException {
		int intResultado = 0;
		CenmanEmCondicionGen pCenmanEmCondicionGen = null;
		Vector vecPeticiones = null;

		// Pending petitions are those of this template with flg_tratada 0; the condition row is
		// read by the template's generation condition id.
		pCenmanEmCondicionGen = CenmanEmCondicionGen.read(conn,
				pCenmanEmPlantillas.getIdCondicGen());

		String strCondition = "id_plantilla="
				+ pCenmanEmPlantillas.getIdPlantilla()
				+ " and flg_tratada = 0 ";
		vecPeticiones = CenmanEmPlantPeticiones.search(conn, strCondition, "");
		// A null automatic flag is handled like false. Example: a non-automatic condition with two
		// pending petitions returns 1 and marks both treated, so the next run returns 2 unless new
		// petitions arrive.
		if (pCenmanEmCondicionGen.isNullFlgGenAuto()) {
			// Si no hay generacion automatica y no hay muestras sin tratar
			// se devuelve 2
			// Si no hay generacion automatica y hay muestras se devuelve 1
			if (vecPeticiones.isEmpty()) {
				intResultado = 2;
			} else {
				intResultado = 1;
				disablePeticiones(vecPeticiones, conn);
			}
		} else if (pCenmanEmCondicionGen.getFlgGenAuto()) {
			// Si es generacion automatica se devuelve 0
			intResultado = 0;
		} else {
			// Si no es generacion automatica
			// Si no hay muestras se devuelve 2
			// Si no hay generacion automatica y hay muestras se devuelve 1 y
			// modificamos el flag de tratada a TRUE
			if (vecPeticiones.isEmpty()) {
				intResultado = 2;
			} else {
				intResultado = 1;
				disablePeticiones(vecPeticiones, conn);
			}
		}
		return intResultado;
		
	}

    private void disablePeticiones(Vector vecPeticiones, Connection conn)
            throws GcgcCorruptedRegisterException, SQLException {
    	// Marks each petition treated and updates it on the given connection, so the change
    	// commits or rolls back with the caller's transaction.
    	CenmanEmPlantPeticiones pPeticion = null;
    	
        for (int i = 0; i < vecPeticiones.size(); i++) {
            pPeticion = (CenmanEmPlantPeticiones) vecPeticiones.elementAt(i);
            pPeticion.setFlgTratada(true);
            pPeticion.update(conn);
        }
    }

	private boolean estaPlanificadorActivo(long lIdTipoTbjo, Connection conn)
			throws CenBusinessRuleException, SQLException {
		// True only when the global shift-calendar switch is on and the first planner
		// configuration row found for the work type holds the text 1; no row gives false. The log
		// line is written whatever the result.
		boolean booRetorno = false;
		CenbdtPlanifConfigEnt pPlanifConf = null;

		if (com.cydenex.ocen.man.common.domain.CenManShared.getManActivateCalendarShift()) {
			List vPlanifConfig = CenbdtPlanifConfigEnt.search(conn,
					"cod_tipo_entidad = " + lIdTipoTbjo, null);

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
     * Para que una plantilla este inhibida, su ciclo tiene que estar completo.
     * Y la fecha o el valor del padre ha de comprender la fecha proxima de la
     * hija. En el caso de la generacion variable, habra que comparar la fecha
     * proxima de generacion padre con la de la hija. Para las plantillas hijas
     * que sean de generacion constante, si la fecha de proxima generacion del
     * padre esta comprendida en el intervalo se produce la inhibicion
     * 
     * @param pAMHija
     *            Plantilla hija.
     * @param conn
     *            Conexión
     * @param vecAcMtoTratadas
     *            Plantillas inhibidas procesadas.
     * @return
     * @throws BusinessRuleException
     * @throws SQLException
     */
    private boolean estaInhibida(CenmanEmPlantillas pAMHija, Connection conn,Vector vecAcMtoTratadas)
            throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        // booResult accumulates across parents: a parent with a round in course sets it true but
        // back to false when that parent is of repetition type, and the window tests that follow
        // can set it true again, so the last parent's outcome can matter.
        boolean booResult = false;
        boolean booResultVar = false;
        boolean booAvanzada = false;
        String strCondition = "";
        CenmanEmPlantillas pAMPadre = null;
        Date dateInicioInhPadre = null;
        Date dateFinInhPadre = null;
        double doInicioInhPadre = 0;
        double doFinInhPadre = 0;
        Double douInicioInhPadre =null;
        Double douFinInhPadre =null;
        Calendar calFecha = null;
        Date daFecProxGenPadre = null;
        Date daFecProxGenHija = null;

        // Obtenemos la generacion por periodo de la plantilla hija
        CenmanEmPlantGenPeriod pAmPeriodHija = CenmanEmPlantGenPeriod.read(
                conn, pAMHija.getIdPlantilla());

        // De esta plantilla obtenemos las plantillas agrupadas afectadas
        // por el proceso de inhibiciones
        strCondition = "id_plant_comp=" + pAMHija.getIdPlantilla();
        // The child's period row; when it is null the date tests are skipped and only the counter
        // test can inhibit.
        Log.getInstance().trace("accion " + pAMHija.getCodAccionMto());
        // Parents are the comprendidas rows that list this child as an included template; only
        // active parents take part.
        Vector vecInhibidoras = CenmanEmPlantComprendidas.search(conn,
                strCondition, "");

        if (!vecInhibidoras.isEmpty()) {
            int intSize = vecInhibidoras.size();
            CenmanEmPlantComprendidas pAMInhibidora = null;

            for (int intCount = 0; intCount < intSize; intCount++) {
                pAMInhibidora = (CenmanEmPlantComprendidas) vecInhibidoras.elementAt(intCount);
                // Obtenemos la plantilla padre que puede inhibir
                pAMPadre = CenmanEmPlantillas.read(conn,
                        pAMInhibidora.getIdPlantilla());
                // El ciclo tiene que estar completo.
                if (pAMPadre.getCodEstado().equalsIgnoreCase(
                        CenManShared.getEmActiveStateMaintenanceAction())) {
                	// The vector carries the window in and out of calculateInterval in fixed
                	// order: start date, end date, start value, end value. It is filled with the
                	// values left by the previous parent, and calculateInterval returns those
                	// dates unchanged when this parent has no period row.
                	Vector vecContainer = new Vector();
        			vecContainer.addElement(dateInicioInhPadre);
        			vecContainer.addElement(dateFinInhPadre);
        			vecContainer.addElement(douInicioInhPadre);
        			vecContainer.addElement(douFinInhPadre);
        			
                    this.calculateInterval(pAMPadre, vecContainer,conn);
                    
                    dateInicioInhPadre = (Date)vecContainer.elementAt(0);
        			dateFinInhPadre  = (Date)vecContainer.elementAt(1);
        			douInicioInhPadre =(Double)vecContainer.elementAt(2);
        			douFinInhPadre =(Double)vecContainer.elementAt(3);
        			
                    // A parent with a round in course inhibits the child unless the parent is of
                    // repetition type.
                    if (!pAMPadre.isNullIdOtCurso()) {
                        booResult = true;

                        if (pAMPadre.getTipoActualiz().equals(
                                CenManShared.getManRepeticionTipActualizMaintenanceAction())) {
                            booResult = false;
                        }
                    }

                    if(douInicioInhPadre != null) doInicioInhPadre = douInicioInhPadre.doubleValue();
                    if(douFinInhPadre != null) doFinInhPadre = douFinInhPadre.doubleValue();

                    if (pAmPeriodHija != null) { // Hemos obtenido puede darse el
                                                 // caso de no haber por periodo
                                                 // o por contador
                        // La plantilla se inhibe no hay ot en curso y no es una
                        // repeticion. Comparamos la fecha proxima de generacion
                        // del padre con las fechas de inicio y final de
                        // inhibicion
                        // En el caso de la generacion variable, habra que
                        // comparar la fecha proxima de generacion padre con la
                        // de la hija. Para las plantillas hijas que sean de
                        // generacion constante, si la fecha de proxima
                        // generacion del padre esta comprendida en el intervalo
                        // se produce la inhibicion
                        daFecProxGenPadre = this.calculoFechaProximaGeneracion(
                                pAMPadre.getIdPlantilla(), conn);
                        // Both dates are recomputed as reference date plus one period, not read
                        // from the stored next dates.
                        daFecProxGenHija = this.calculoFechaProximaGeneracion(
                        		pAmPeriodHija.getIdPlantilla(), conn);
                    }

                    // Date window test: for a variable parent the child is inhibited when its
                    // stored period date lies strictly inside the window or the parent's computed
                    // date is on or before the child's; otherwise only the strictly-inside test
                    // applies. booResultVar marks that a variable parent took part, which blocks
                    // the date advance below. Example: with a window from the 17th to the 23rd, a
                    // child due on the 17th is outside and one due on the 18th is inside.
                    if (pAmPeriodHija != null && dateInicioInhPadre != null && dateFinInhPadre != null) {
                        if (pAMPadre.getTipoActualiz().equals(
                                CenManShared.getManVariableTipActualizMaintenanceAction())
                                && !pAMHija.isNullFecProximaGen()) { // Deberia
                            // ser
                            // variable
                            // la
                            // plantilla
                            // hija
                            booResultVar = true;
                            if ((pAmPeriodHija.getFecProxGen().after(dateInicioInhPadre) && pAmPeriodHija.getFecProxGen().before(dateFinInhPadre)) ||

                                    daFecProxGenPadre.before(daFecProxGenHija) ||

                                    daFecProxGenPadre.equals(daFecProxGenHija)

                            ) {
                                Log.getInstance().trace("La Plantilla "+ pAMPadre.getCodAccionMto()+" Inhibe a la Plantilla : " + pAMHija.getCodAccionMto());
                                booResult = true;
                            }
                        } else {
                            // Compara la fecha proxima del padre
                            if (pAmPeriodHija.getFecProxGen().after(dateInicioInhPadre) && pAmPeriodHija.getFecProxGen().before(dateFinInhPadre)) {
                                Log.getInstance().trace("La Plantilla "+ pAMPadre.getCodAccionMto()+" Inhibe a la Plantilla  : " + pAMHija.getCodAccionMto());
                                booResult = true;
                            }
                        }

                    }

                    // calculateInterval always returns both numbers, 0 and 0 when the parent has
                    // no counter window, and no value is both above and below 0, so this test then
                    // never inhibits. Example: a window from 4900 to 5100 with the child due at
                    // 5000 inhibits; due at 5100 it does not.
                    if (douInicioInhPadre != null && douFinInhPadre != null) {
                        CenmanEmPlantGenContador pCenmanEmPlantGenContadorAux = CenmanEmPlantGenContador.read(conn, pAMHija.getIdPlantilla());
                        if (pCenmanEmPlantGenContadorAux != null && pCenmanEmPlantGenContadorAux.getValProxGen() > doInicioInhPadre && pCenmanEmPlantGenContadorAux.getValProxGen() < doFinInhPadre) {
                            booResult = true;
                        }
                    }

                    // The child's dates are advanced at most once per call of this method, and
                    // only when no variable parent took part. Example: a period next date of the
                    // 10th with a 7-day period becomes reference the 10th and next date the 17th,
                    // also written to the template row; a counter due at 1000 with interval 250
                    // becomes reference 1000 and due 1250.
                    if (booResult && !booResultVar && !booAvanzada) {
                        booAvanzada = true;
                        // Sumar la fecha o valor proximo con la fecha o valor
                        // de referencia
                        calFecha = Calendar.getInstance();
                        CenmanEmPlantGenContador pCenmanEmPlantGenContadorAux = CenmanEmPlantGenContador.read(conn, pAMHija.getIdPlantilla());
                        CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriodAux = CenmanEmPlantGenPeriod.read(conn, pAMHija.getIdPlantilla());

                        if (pCenmanEmPlantGenPeriodAux != null && !pCenmanEmPlantGenPeriodAux.isNullFecProxGen()) {
                            // Calculo de la siguiente fecha de generacion
                            pCenmanEmPlantGenPeriodAux.setFecReferencia(pCenmanEmPlantGenPeriodAux.getFecProxGen());
                            calFecha = Calendar.getInstance();
                            calFecha.setTime(pCenmanEmPlantGenPeriodAux.getFecReferencia());
                            calFecha.setTime(CenManDatesHelper.addDateType(calFecha.getTime(),
                            		(int) pCenmanEmPlantGenPeriodAux.getCanPeriodo(),
                            		pCenmanEmPlantGenPeriodAux.getUndPeriodo()));
                            pCenmanEmPlantGenPeriodAux.setFecProxGen(new java.sql.Date(calFecha.getTime().getTime()));
                            pCenmanEmPlantGenPeriodAux.update(conn);

                            CenmanEmPlantillas pAMA = CenmanEmPlantillas.read(conn,pAMHija.getIdPlantilla());
                            pAMA.setFecProximaGen(pCenmanEmPlantGenPeriodAux.getFecProxGen());
                            pAMA.update(conn);
                            // The caller's copy of the child takes the new lock so it matches the
                            // row just updated.
                            pAMHija.setOptimistLock(pAMA.getOptimistLock());
                        }

                        if (pCenmanEmPlantGenContadorAux !=  null && !pCenmanEmPlantGenContadorAux.isNullValProxGen()) {
                            double doValIntervalo = 0;
                            if (!pCenmanEmPlantGenContadorAux.isNullValIntervalo()) { 
                            	doValIntervalo = pCenmanEmPlantGenContadorAux.getValIntervalo();
                            }

                            if (pCenmanEmPlantGenContadorAux.isNullValProxGen()) {
                                pCenmanEmPlantGenContadorAux.setNullValReferencia();
                                pCenmanEmPlantGenContadorAux.setValProxGen(doValIntervalo);
                                                    			
                            } else {
                            	pCenmanEmPlantGenContadorAux.setValReferencia(pCenmanEmPlantGenContadorAux.getValProxGen());
                                pCenmanEmPlantGenContadorAux.setValProxGen(doValIntervalo+ pCenmanEmPlantGenContadorAux.getValReferencia());
                            }                    
                            pCenmanEmPlantGenContadorAux.update(conn);
                        }
                    }
                }
            }
        }
        if (booResult) {
        	// Guardamos las plantillas inhibidas que han sido procesadas
        	vecAcMtoTratadas.add(String.valueOf(pAMHija.getIdPlantilla()));
        }
        return booResult;
    }

    private void calculateInterval(CenmanEmPlantillas pCenmanEmPlantillas, Vector vecContainer, Connection conn)
            throws SQLException, CenBusinessRuleException {
        // Computes the parent's inhibition window and returns it through the same vector, which
        // lets one call hand back four values. The date window is the parent's next period date,
        // or reference plus period when that date is null, moved back and forward by val_int_inhi
        // days; with no interval both ends equal that date. Example: next date the 20th with
        // interval 3 gives the 17th to the 23rd.
        Date dateInicioInhPadre = (Date)vecContainer.elementAt(0);
        Date dateFinInhPadre = (Date)vecContainer.elementAt(1);
        Double douInicioInhPadre = (Double)vecContainer.elementAt(2);
        Double douFinInhPadre = (Double)vecContainer.elementAt(3);
        
        double doInicioInhPadre = 0;
        double doFinInhPadre = 0;
        
        
        Date daFechaProxima = null;
        Calendar calFecha = null;
        

        calFecha = Calendar.getInstance();

        CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod = CenmanEmPlantGenPeriod.read(conn,
                pCenmanEmPlantillas.getIdPlantilla());

        if (pCenmanEmPlantGenPeriod != null) {
            if (pCenmanEmPlantGenPeriod.isNullFecProxGen()) {
                Log.getInstance().trace("Si la fecha de prox. gen. del padre es nula comparamos con la fec_ref + periodo");
                daFechaProxima = this.calculoFechaProximaGeneracion(
                        pCenmanEmPlantillas.getIdPlantilla(), conn);
            } else {
                daFechaProxima = pCenmanEmPlantGenPeriod.getFecProxGen();
            }

            if (daFechaProxima != null) {
                calFecha.setTime(daFechaProxima);
                if (pCenmanEmPlantGenPeriod.isNullValIntInhi()) {
                    calFecha.add(Calendar.DATE, 0);
                }else{
                	calFecha.add(Calendar.DATE, (int) pCenmanEmPlantGenPeriod.getValIntInhi());
                }
                dateFinInhPadre = new Date(calFecha.getTime().getTime());

                calFecha.setTime(daFechaProxima);
                if (pCenmanEmPlantGenPeriod.isNullValIntInhi()) {
                    calFecha.add(Calendar.DATE, 0);
                }else{
                	calFecha.add(Calendar.DATE,(int)(-1 * pCenmanEmPlantGenPeriod.getValIntInhi()));
                }
                dateInicioInhPadre = new Date(calFecha.getTime().getTime());
            }
        }

        CenmanEmPlantGenContador pCenmanEmPlantGenContador = CenmanEmPlantGenContador.read(conn,
                pCenmanEmPlantillas.getIdPlantilla());

        // The counter window stays 0 and 0 unless the counter row has both a next value and an
        // interval. Example: next value 5000 with interval 100 gives 4900 to 5100.
        if (pCenmanEmPlantGenContador != null) {
            if (!pCenmanEmPlantGenContador.isNullValProxGen()) {
                if (!pCenmanEmPlantGenContador.isNullValIntInhi()) {
                	doInicioInhPadre = (pCenmanEmPlantGenContador.getValProxGen() - pCenmanEmPlantGenContador.getValIntInhi());
                    doFinInhPadre = (pCenmanEmPlantGenContador.getValProxGen() + pCenmanEmPlantGenContador.getValIntInhi());
                }
            }
        }
        // The numbers always go back as objects, so callers never see null for the counter window,
        // while the dates can be null when the parent has no period row and none were passed in.
        douInicioInhPadre= new Double(doInicioInhPadre);
        douFinInhPadre= new Double(doFinInhPadre);
        vecContainer.clear();
		vecContainer.addElement(dateInicioInhPadre);
		vecContainer.addElement(dateFinInhPadre);
		vecContainer.addElement(douInicioInhPadre);
		vecContainer.addElement(douFinInhPadre);
    }


    /**
     * Calcula la fecha de proxima generacion de una plantilla .
     * 
     * @param idAccionMto
     *            Id. Accion mto
     * @param conn
     *            Conexión
     * @return
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    private Date calculoFechaProximaGeneracion(long idAccionMto, Connection conn)
            throws SQLException, CenBusinessRuleException {
        // Returns the period row's reference date plus can_periodo units of und_periodo, or null
        // when the template has no period row; the stored next date is not read. Example: a
        // reference of the 1st with a two-month period gives the 1st two months later.
        Date daFechaProxima = null;

        CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod = CenmanEmPlantGenPeriod.read(conn,
                idAccionMto);

        if (pCenmanEmPlantGenPeriod != null) {
            daFechaProxima = CenManDatesHelper.addDateType(
                    pCenmanEmPlantGenPeriod.getFecReferencia(),
                    (int) pCenmanEmPlantGenPeriod.getCanPeriodo(),
                    pCenmanEmPlantGenPeriod.getUndPeriodo());
        }

        return daFechaProxima;
    }

//**********************************************************************
  private Vector checkRelationated(CenmanEmPlantillas pCenmanEmPlantillas, Vector vecAMRelationated, Vector vecAmOriginales, Connection conn) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
  //---------------------------------------------------------------------
  { CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriodAux= null;
    // Checks each candidate against the parent's inhibition window and removes the ones the parent
    // inhibits, both from the returned list and from vecAmOriginales. A candidate counts only when
    // a comprendidas row links the parent to it. Unlike estaInhibida, the date window here
    // includes its ends.
    CenmanEmPlantGenContador pCenmanEmPlantGenContadorAux= null;
    CenmanEmPlantillas pCenmanEmPlantillasAux= null;
    String strCondicion= "";
    Calendar calFecha= null;
    Vector vecComprendidasAux= null;

    //Se crean objetos vacios para obtener fecha i, fecha f, valor i y valor f
    Date dateInicioInhPadre=null;
    Date dateFinInhPadre=null;
    double doInicioInhPadre=0d;
    double doFinInhPadre=0d;
    Double douInicioInhPadre=null;
    Double douFinInhPadre=null;
    Vector vecContainer=new Vector();

    vecContainer.addElement(dateInicioInhPadre);
    vecContainer.addElement(dateFinInhPadre);
    vecContainer.addElement(douInicioInhPadre);
    vecContainer.addElement(douFinInhPadre);

    calculateInterval(pCenmanEmPlantillas, vecContainer, conn);

    dateInicioInhPadre= (Date)vecContainer.elementAt(0);
    dateFinInhPadre= (Date)vecContainer.elementAt(1);
    douInicioInhPadre= (Double)vecContainer.elementAt(2);
    douFinInhPadre= (Double)vecContainer.elementAt(3);

    if (douInicioInhPadre!=null)
      doInicioInhPadre=douInicioInhPadre.doubleValue();
    if (douFinInhPadre!=null)
      doFinInhPadre=douFinInhPadre.doubleValue();

    for(int intCont=0;intCont<vecAMRelationated.size();intCont++)
    { pCenmanEmPlantillasAux= (CenmanEmPlantillas)vecAMRelationated.elementAt(intCont);
      strCondicion= "id_plantilla="+pCenmanEmPlantillas.getIdPlantilla()+" and"+
                    " id_plant_comp="+pCenmanEmPlantillasAux.getIdPlantilla();
      vecComprendidasAux= CenmanEmPlantComprendidas.search(conn,strCondicion,"");

      //Si es activa la relacion
      if (!vecComprendidasAux.isEmpty())
      { pCenmanEmPlantGenPeriodAux=CenmanEmPlantGenPeriod.read(conn,pCenmanEmPlantillasAux.getIdPlantilla());
        pCenmanEmPlantGenContadorAux= CenmanEmPlantGenContador.read(conn,pCenmanEmPlantillasAux.getIdPlantilla());

        boolean booElimina=false;
        //Si tiene beneficiario periodo
        if (pCenmanEmPlantGenPeriodAux!=null && !pCenmanEmPlantGenPeriodAux.isNullFecProxGen())
        { //Si respeta calendario
          // A variable candidate is removed when its next date lies inside the window or the
          // parent's computed date is on or before its own; its dates are left as they are.
          if (pCenmanEmPlantillasAux.getTipoActualiz().equals(CenManShared.getManVariableTipActualizMaintenanceAction()))
          { Date daFecProxGenPadre=calculoFechaProximaGeneracion(pCenmanEmPlantillas.getIdPlantilla(),conn);
            Date daFecProxGenHija=calculoFechaProximaGeneracion(pCenmanEmPlantGenPeriodAux.getIdPlantilla(),conn);
            if ((dateInicioInhPadre!=null && pCenmanEmPlantGenPeriodAux.getFecProxGen().compareTo(dateInicioInhPadre)>=0 && pCenmanEmPlantGenPeriodAux.getFecProxGen().compareTo(dateFinInhPadre)<=0)
              || (daFecProxGenPadre!=null && (daFecProxGenPadre.before(daFecProxGenHija) || daFecProxGenPadre.equals(daFecProxGenHija)))
               )
              booElimina=true;
          }
          //Si no respeta calendario & dentro del interalo
          else if (dateInicioInhPadre!=null && pCenmanEmPlantGenPeriodAux.getFecProxGen().compareTo(dateInicioInhPadre)>=0 && pCenmanEmPlantGenPeriodAux.getFecProxGen().compareTo(dateFinInhPadre)<=0)
          { booElimina=true;
            // A non-variable candidate inside the window is removed and moved on one period from
            // its stored next date, in both the period row and the template row. Example: next
            // date the 18th with a 7-day period gives reference the 18th and next date the 25th.
            pCenmanEmPlantGenPeriodAux.setFecReferencia(pCenmanEmPlantGenPeriodAux.getFecProxGen());
            calFecha= Calendar.getInstance();
            calFecha.setTime(pCenmanEmPlantGenPeriodAux.getFecReferencia());
            calFecha.setTime(CenManDatesHelper.addDateType(calFecha.getTime(), (int)pCenmanEmPlantGenPeriodAux.getCanPeriodo(), pCenmanEmPlantGenPeriodAux.getUndPeriodo()));
            pCenmanEmPlantGenPeriodAux.setFecProxGen( new java.sql.Date(calFecha.getTime().getTime()) );
            pCenmanEmPlantGenPeriodAux.update(conn); 
            //ACTUALIZAR AM !!!!!!!!!!!!!!
            CenmanEmPlantillas pAM=CenmanEmPlantillas.read(conn,pCenmanEmPlantillasAux.getIdPlantilla());            
            pAM.setFecProximaGen(pCenmanEmPlantGenPeriodAux.getFecProxGen());            
            pAM.update(conn);
            booElimina=true;            
          }
        }
        // Counter test with open ends: a candidate due strictly between the window values is
        // removed and its due value advanced by its interval. Example: window 4900 to 5100,
        // candidate due at 5000 with interval 250 gets reference 5000 and due 5250.
        if (pCenmanEmPlantGenContadorAux!=null
          && !pCenmanEmPlantGenContadorAux.isNullValProxGen()
          && pCenmanEmPlantGenContadorAux.getValProxGen()>doInicioInhPadre
          && pCenmanEmPlantGenContadorAux.getValProxGen()<doFinInhPadre)
        { booElimina=true;
          double doValIntervalo=0;
          if ( !pCenmanEmPlantGenContadorAux.isNullValIntervalo() )
          { doValIntervalo=pCenmanEmPlantGenContadorAux.getValIntervalo();
          }

          if (pCenmanEmPlantGenContadorAux.isNullValProxGen() )
          { pCenmanEmPlantGenContadorAux.setNullValReferencia();
            pCenmanEmPlantGenContadorAux.setValProxGen(doValIntervalo);            
          }
          else
          { pCenmanEmPlantGenContadorAux.setValReferencia(pCenmanEmPlantGenContadorAux.getValProxGen());
            pCenmanEmPlantGenContadorAux.setValProxGen(doValIntervalo+pCenmanEmPlantGenContadorAux.getValReferencia() );
          }
          pCenmanEmPlantGenContadorAux.update(conn);
        }
        if (booElimina)
        { vecAMRelationated.removeElementAt(intCont);
          CenmanEmPlantillas pAmTemp=null;
          // Matching originals are removed from the caller's list so the outer loop of
          // cargaIdAcciones does not process them later.
          for (int i = 0; i < vecAmOriginales.size(); i++)
          { pAmTemp=(CenmanEmPlantillas)vecAmOriginales.elementAt(i);
            if (pAmTemp.getIdPlantilla()==pCenmanEmPlantillasAux.getIdPlantilla())
            { vecAmOriginales.removeElementAt(i);
              Log.getInstance().trace("Accion: "+pCenmanEmPlantillas.getCodAccionMto()+" inhibe a: "+ pAmTemp.getCodAccionMto());
            }
          }
          // Removing at the current index shifts the next candidate into it, so the index is
          // stepped back to check that candidate on the next pass.
          intCont--;
        }
     }
    }
    return vecAMRelationated;
  }

//**********************************************************************
  private Vector cargaAccionesVinculadas(CenmanEmPlantillas pCenmanEmPlantillas, Vector vecAmOriginales, long loGenerationMode, Connection conn) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException
  //---------------------------------------------------------------------
  { Vector vecTotalAcMto= new java.util.Vector();
    // Builds the list of templates to handle for one original: active same-code templates of the
    // same company in task-number order first, then the other members of its relation group, then
    // the active same-code templates of each member. In batch, group members inhibited by the
    // original are removed first by checkRelationated, which also takes them out of
    // vecAmOriginales; online runs keep them all.
    Vector vecCenmanRelationated= new java.util.Vector();
    Vector vecCenmanAssociated= new java.util.Vector();
    String strcondition= "";
    String strCodAccionMto= "";
    strCodAccionMto= pCenmanEmPlantillas.getCodAccionMto();
    long lonIdGrupoRelac= pCenmanEmPlantillas.getIdGrupoRelac();
    long lonIdSecuencialEmpresa= pCenmanEmPlantillas.getIdSecuencialEmpresa();
    long loIdAcMtoOriginal= pCenmanEmPlantillas.getIdPlantilla();

    if ( !pCenmanEmPlantillas.isNullIdGrupoRelac())
    { strcondition= "ID_GRUPO_RELAC='"+lonIdGrupoRelac+"' and id_plantilla<>"+loIdAcMtoOriginal;
      // The group id is compared as a quoted literal and the original is excluded by id; group
      // members are not filtered by state here.
      vecCenmanRelationated= CenmanEmPlantillas.search(conn,strcondition,"");
    }
    //***
    if ( loGenerationMode==CenManShared.getManProcessBatch())
      vecCenmanRelationated=checkRelationated(pCenmanEmPlantillas,vecCenmanRelationated,vecAmOriginales,conn);
    //***
    // Las comillas simples del codigo se duplican para no romper el literal SQL
    strcondition= "COD_ACCION_MTO='"+(strCodAccionMto==null ? null : strCodAccionMto.replace("'", "''"))+"' and"+
                  " ID_SECUENCIAL_EMPRESA="+lonIdSecuencialEmpresa+
                  " and cod_estado = '"+CenManShared.getEmActiveStateMaintenanceAction()+"'";
    vecCenmanAssociated= CenmanEmPlantillas.search(conn,strcondition,"num_tarea asc");
    vecTotalAcMto= new Vector();
    vecTotalAcMto.addAll(vecCenmanAssociated);
    vecTotalAcMto.addAll(vecCenmanRelationated);
    //Si tiene relaciones vinculadas
    CenmanEmPlantillas pCenmanEmAMAux=null;
    for(int intCount=0;intCount<vecCenmanRelationated.size();intCount++)
    { pCenmanEmAMAux=(CenmanEmPlantillas)vecCenmanRelationated.elementAt(intCount);
      String strCodAMRel=pCenmanEmAMAux.getCodAccionMto();
      long loIdSecuencialEmpresa= pCenmanEmAMAux.getIdSecuencialEmpresa();
      long loIdAccMtoRel=pCenmanEmAMAux.getIdPlantilla();
      // Each member's own siblings exclude the member itself, which is already in the list, and
      // must be active.
      strcondition= "COD_ACCION_MTO='"+(strCodAMRel==null ? null : strCodAMRel.replace("'", "''"))+"' and"+
                    " ID_SECUENCIAL_EMPRESA= "+loIdSecuencialEmpresa+
                    " and id_plantilla<>"+loIdAccMtoRel+
                    " and cod_estado = '"+CenManShared.getEmActiveStateMaintenanceAction()+"'";
      Vector vecAMAssociatedRel= CenmanEmPlantillas.search(conn,strcondition,"num_tarea asc");
      vecTotalAcMto.addAll(vecAMAssociatedRel);
    }

    return vecTotalAcMto;
  } //Fin de cargaAccionesVinculadas()

//**********************************************************************
  //Actualizar la AM
//**********************************************************************
  public void actualizaAMFija(CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod,CenmanEmPlantillas pCenmanEmPlantillas,String strUndPeriodo,long loCanPeriodo, long loTypeProcess, Date dFecUltRonGen) throws CenBusinessRuleException
  //---------------------------------------------------------------------
  { Calendar calAddDaysFecha= null;
    // Moves the period row and the template to their next generation date. The reference is the
    // stored next date in batch when the template has no relation group and that date is still
    // after calFecSystem; otherwise it is calFecSystem, and dFecUltRonGen replaces it when given.
    // Example: stored date the 15th, now the 10th, one-month period: reference the 15th, next the
    // 15th of the next month; a stored 5th gives reference the 10th. The period row must not be
    // null and calFecSystem must be set.
    Date dateFecTemp= null;

    // actualizar el registro de beneficio por Periodo
    if (loTypeProcess!=CenManShared.getManProcessOnline() && !pCenmanEmPlantGenPeriod.isNullFecProxGen())
    { if (pCenmanEmPlantillas.isNullIdGrupoRelac() || pCenmanEmPlantillas.getIdGrupoRelac()==0)
      { if (pCenmanEmPlantGenPeriod.getFecProxGen().after(calFecSystem.getTime()))
        pCenmanEmPlantGenPeriod.setFecReferencia(pCenmanEmPlantGenPeriod.getFecProxGen());
        else
        pCenmanEmPlantGenPeriod.setFecReferencia(new java.sql.Date(calFecSystem.getTime().getTime()));
      }
      else
        pCenmanEmPlantGenPeriod.setFecReferencia(new java.sql.Date(calFecSystem.getTime().getTime()));
    }
    else
    { pCenmanEmPlantGenPeriod.setFecReferencia(new java.sql.Date(calFecSystem.getTime().getTime()));
    }

    // Si se recibe la fecha de la ultima ronda generada, se usa como referencia
    if (dFecUltRonGen!=null)
    { pCenmanEmPlantGenPeriod.setFecReferencia(new java.sql.Date(dFecUltRonGen.getTime()));
    }
    // The calendar only carries the computed date; the same value goes to the period row and to
    // the template.
    calAddDaysFecha= Calendar.getInstance();
    calAddDaysFecha.setTime(pCenmanEmPlantGenPeriod.getFecReferencia());
    dateFecTemp= new Date(CenManDatesHelper.addDateType(calAddDaysFecha.getTime(), (int)loCanPeriodo, strUndPeriodo).getTime());
    calAddDaysFecha.setTime(dateFecTemp);
    pCenmanEmPlantGenPeriod.setFecProxGen(new java.sql.Date(dateFecTemp.getTime()));
    //Actualizar valor en la AM
    dateFecTemp=new Date(calAddDaysFecha.getTime().getTime());
    pCenmanEmPlantillas.setFecProximaGen(new java.sql.Date(dateFecTemp.getTime()));
  } //Fin de actualizaAMFija()

//**********************************************************************
  public void actualizaAMVariable(CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod, CenmanEmPlantillas pCenmanEmPlantillas, CenmanEmPlantGenContador pCenmanEmAcMtoGenContad, CenmanEmPlantGenMedida pCenmanEmPlantGenMedida, CenManBatchSessionObject object) throws CenBusinessRuleException
  //---------------------------------------------------------------------
  { // Actualizar la AM
    // Incluir bloque: AM Periodo & Pluriperiodo
    if (!pCenmanEmPlantillas.isNullFlgGenPeriod() && pCenmanEmPlantillas.getFlgGenPeriod())
    { inActualizaNullFecproxgeneAmDespues=1;
      // Only marks the period date for clearing; cargaIdAcciones clears it after the template's
      // rounds are built. The counter and measure holders passed in must be non-null when their
      // flags are set.
      Log.getInstance().trace("inActualizaNullFecproxgeneAmDespues="+inActualizaNullFecproxgeneAmDespues);
    }

    // Actualizar la AM y beneficiario contador si aplica
    if (!pCenmanEmPlantillas.isNullFlgGenContad() && pCenmanEmPlantillas.getFlgGenContad())
    { try
      { Object[][] obQueryValue= new Object[1][1];
        // The counter code is passed as a Double to the named query; the first column of its first
        // row is the current counter value as a BigDecimal, truncated to a long for val_ult_gen.
        // Example: 1234.7 is stored as 1234; no row or a null value nulls val_ult_gen. Query and
        // database errors are rethrown as CenBusinessRuleException with code -100, which the catch
        // in cargaIdAcciones turns into a rollback.
        obQueryValue[0][0] = new Double(pCenmanEmAcMtoGenContad.getCodContador());
        List vecQS= CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_BDI_MeasurementValueQuery", object.getSession().getUser().getName(), object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode(), object.getSession().getUser().getId(), object.getSession().getProfile().getId(), object.getResourceBundle(), object.getConnection());
        List vecMeasure= (Vector)((Vector)vecQS).elementAt(0);
        Object[] objRow;
        if (!vecMeasure.isEmpty())
          objRow= (Object[])((Vector)vecMeasure).elementAt(0);
        else
          objRow= null;

        if (objRow!=null && objRow[0]!=null)
        { BigDecimal loValActualContador= (BigDecimal)objRow[0];
          pCenmanEmAcMtoGenContad.setValUltGen(loValActualContador.longValue());
        }
        else
        { pCenmanEmAcMtoGenContad.setNullValUltGen();
        }
      }
      catch (InvalidRequest e)
      { throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
      }
      catch(GcqsQuerySystemException e)
      { throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
      }
      catch (SQLException e)
      { throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
      }
    }

    // Beneficiario medida
    if (!pCenmanEmPlantillas.isNullFlgGenMedida() && pCenmanEmPlantillas.getFlgGenMedida())
    { pCenmanEmPlantGenMedida.setNullFecProxGen();
    }

    // Sin calendario, o con calendario / calendario de entidad y sin contador: se anula la fecha de proxima generacion
    if (!pCenmanEmPlantillas.getFlgCalendar()
        || (pCenmanEmPlantillas.getFlgCalendar() && !pCenmanEmPlantillas.getFlgGenContad())
        || (pCenmanEmPlantillas.getFlgCalEntidad() && !pCenmanEmPlantillas.getFlgGenContad())
       )
    { pCenmanEmPlantillas.setNullFecProximaGen();
    }
  } //Fin de actualizaAMVariable()

	/*
	 * Builds maintenance round records from a plantilla, filling their fields,
	 * scheduling their planned dates and numbering them.
	 */
	/**
	 * Escapes a value for use inside a quoted SQL string literal.
	 * @param strValue value to escape
	 * @return String the value with single quotes doubled
	 */
	private static String escapeSqlLiteral(String strValue)
	{
		// String.valueOf turns null into the text null before quotes are doubled; example: a'b
		// becomes a''b.
		return String.valueOf(strValue).replace("'", "''");
	}

	/**
	 * Obtain plantilla data and create OT
	 * @param CenmanEmPlantillas pCenmanEmPlantillas Objetc OT to create
	 * @param Connection conn Database connection
	 * @exception InvalidRequest
	 * @exception SQLException
	 * @return CenmanEmRondas
	 */
public CenmanEmRondas cargaDatosOt(Connection conn, CenmanEmPlantillas pCenmanEmPlantillas,String strCodMotivo,
                                      String strCodCentroGes, Long lonIdRevision, Long lonIdPadreRevision, Long loIdProyecto,
                                       String strCuentaCble, java.sql.Date daFecRealInicioTs, java.sql.Date daFecRealFinalTs,
                                       Long lonNumSolicitud, String strCodSolicitud, String strCodSolicitante, Boolean boFlgNuevo,
                                       Boolean boFlgCritico, Timestamp daFecImpresion, boolean booAct25k,
                                       boolean booSchedulerActive, CenManBatchSessionObject object,List lstTurnos, String strHora,
                                       Date dFecPrevIni,Long lonIdTurno)
                                        throws BusinessRuleException,SQLException,InvalidRequest,
                                        GcqsQuerySystemException
{
	// Builds a new round from the template without saving it: the object receives an id, audit
	// data, copies of the template's fields, a state, planned dates, a sequence number, an hour
	// and a shift. Parameters left null become null columns. ibBatch is always true here, so
	// setFechaPrevistaOt takes its hour from the template's next generation hour and ignores the
	// empty hour passed.
	boolean ibBatch = true;
	String strDesTrabajo = null;
	String strDesTrabajoX = null;
	String strCodPrioridad = null;
	String strCodServEjec = null;

	String strCodEquipTbjo = null;
	String strCodCondicOp = null;
	String strTipoActuacion = null;
	String strObservaciones = null;
        String strTipoAislam=null;
        CenbdtTurnoUsuario pTurnoUsu=null;

	CenmanEmRondas pCenmanEmRondas = new CenmanEmRondas();
        // newId assigns the round's id before any insert; cargaIdAcciones inserts the round only
        // when booContinuar allows.
        pCenmanEmRondas.newId(conn);
        pCenmanEmRondas.setCreateDate(new java.sql.Date((new Date()).getTime()));
        pCenmanEmRondas.setUpdateDate(new java.sql.Date((new Date()).getTime()));
        pCenmanEmRondas.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
        pCenmanEmRondas.setUpdateProgram(getClass().getName());
	pCenmanEmRondas.setFlgProgramado(CenManShared.getManFlgTipoMtoProg());
        pCenmanEmRondas.setTipoPresup(CenManShared.getManBudgetTypeGasto());

        strTipoAislam=pCenmanEmPlantillas.getTipoAislam();
        if(null==strTipoAislam)
        {
            pCenmanEmRondas.setNullTipoAislam();
        }
        else
        {
            pCenmanEmRondas.setTipoAislam(strTipoAislam);
        }

	//Node addressed
        pCenmanEmRondas.setIdNodoGestion(new Long(0));
        pCenmanEmRondas.setIdNodoConexion(new Long(0));

	//Plant
	if(pCenmanEmPlantillas.isNullIdPlanta())
		pCenmanEmRondas.setNullIdPlanta();
	else
		pCenmanEmRondas.setIdPlanta(pCenmanEmPlantillas.getIdPlanta());

	//Work description
	strDesTrabajo = pCenmanEmPlantillas.getDesTrabajo();
	if(null==strDesTrabajo)
		pCenmanEmRondas.setNullDesTrabajo();
	else
		pCenmanEmRondas.setDesTrabajo(strDesTrabajo);

	//Work descriptionX
	strDesTrabajoX = pCenmanEmPlantillas.getDesTrabajoX();
	if(null==strDesTrabajoX)
		pCenmanEmRondas.setNullDesTrabajoX();
	else
		pCenmanEmRondas.setDesTrabajoX(strDesTrabajoX);

	//Context
	if(pCenmanEmPlantillas.isNullFlgFisicoFunc())
		pCenmanEmRondas.setNullFlgFisicoFunc();
	else
		pCenmanEmRondas.setFlgFisicoFunc(pCenmanEmPlantillas.getFlgFisicoFunc());

    // When the planned-orders parameter is enabled the state is planned or requested according to
    // the template's flg_ot_plan; otherwise it is the state configured as generation mode, or
    // planned when that parameter is missing. The 25k and sync checks further down can still
    // replace it.
    String strParamWoState =CenManMethodShared.readInstallationParameter(
                                              CenManShared.getManEnableOtAmPlanned(),conn);

    if (strParamWoState.toUpperCase().equals(CenManShared.getManEnabled()))
    {
        if (pCenmanEmPlantillas.getFlgOtPlan())
            pCenmanEmRondas.setCodEstado(CenManShared.getManOtEstadoPlanif());
        else
            pCenmanEmRondas.setCodEstado(CenManShared.getManOtEstadoSolic());
    }
  else
  {
      // The generation-mode parameter is read twice on this branch, once to test for null and once
      // for the value.
      if(CenManMethodShared.readInstallationParameter(
        CenManShared.getGenerationOtMode(),object.getConnection())==null)
        {
            pCenmanEmRondas.setCodEstado(CenManShared.getManOtEstadoPlanif());
        }
        else
        {
            //State
            pCenmanEmRondas.setCodEstado(CenManMethodShared.readInstallationParameter(
              CenManShared.getGenerationOtMode(),object.getConnection()));
        }
  }


	//Plantilla
	if(pCenmanEmPlantillas.isNullIdPlantilla())
		pCenmanEmRondas.setNullIdPlantilla();
	else
		pCenmanEmRondas.setIdPlantilla(pCenmanEmPlantillas.getIdPlantilla());

	//Service type
	strCodServEjec = pCenmanEmPlantillas.getCodServEjec();
	if(null==strCodServEjec)
		pCenmanEmRondas.setNullCodServEjec();
	else
		pCenmanEmRondas.setCodServEjec(strCodServEjec);

	//Equipment operation condition
	strCodCondicOp = pCenmanEmPlantillas.getCodCondicOp();
	if(null==strCodCondicOp)
		pCenmanEmRondas.setNullCodCondicOp();
	else
		pCenmanEmRondas.setCodCondicOp(strCodCondicOp);

	//Work type code
	if(pCenmanEmPlantillas.isNullIdTipoTbjo())
		pCenmanEmRondas.setNullIdTipoTbjo();
	else
		pCenmanEmRondas.setIdTipoTbjo(pCenmanEmPlantillas.getIdTipoTbjo());

	//Inventory ID Secuencial
	if(pCenmanEmPlantillas.isNullIdSecuencialInventario())
		pCenmanEmRondas.setNullIdSecuencialInventario();
	else
		pCenmanEmRondas.setIdSecuencialInventario(pCenmanEmPlantillas.getIdSecuencialInventario());

	//Element Variage Code
	if(pCenmanEmPlantillas.isNullIdSecuencialElementos())
		pCenmanEmRondas.setNullIdSecuencialElementos();
	else
		pCenmanEmRondas.setIdSecuencialElementos(pCenmanEmPlantillas.getIdSecuencialElementos());

	//Asset group identifier
	if(pCenmanEmPlantillas.isNullIdAgrupacion())
		pCenmanEmRondas.setNullIdAgrupacion();
	else
		pCenmanEmRondas.setIdAgrupacion(pCenmanEmPlantillas.getIdAgrupacion());

	//Equipment code for work to do
	strCodEquipTbjo = pCenmanEmPlantillas.getCodEquipoTbjo();
	if(null==strCodEquipTbjo)
		pCenmanEmRondas.setNullCodEquipTbjo();
	else
		pCenmanEmRondas.setCodEquipTbjo(strCodEquipTbjo);

	//Regulation identifier
	if(pCenmanEmPlantillas.isNullIdReglamento())
		pCenmanEmRondas.setNullIdReglamento();
	else
		pCenmanEmRondas.setIdReglamento(pCenmanEmPlantillas.getIdReglamento());

	//Intervention type
	strTipoActuacion = pCenmanEmPlantillas.getTipoActuacion();
	if(null==strTipoActuacion)
		pCenmanEmRondas.setNullTipoActuacion();
	else
		pCenmanEmRondas.setTipoActuacion(strTipoActuacion);

	//Responsable
   if(pCenmanEmPlantillas.isNullIdResponsable())
		pCenmanEmRondas.setNullIdResponsable();
	else
                pCenmanEmRondas.setIdResponsable(pCenmanEmPlantillas.getIdResponsable());

	//Contractor
	if(pCenmanEmPlantillas.isNullCodContratista())
		pCenmanEmRondas.setNullCodContratista();
	else
		pCenmanEmRondas.setCodContratista(pCenmanEmPlantillas.getCodContratista());

	//Maintenance Order
	if(pCenmanEmPlantillas.isNullIdPedido())
		pCenmanEmRondas.setNullIdPedido();
	else
		pCenmanEmRondas.setIdPedido(pCenmanEmPlantillas.getIdPedido());

	//Priority code
	strCodPrioridad = pCenmanEmPlantillas.getCodPrioridad();
	if(null==strCodPrioridad)
		pCenmanEmRondas.setNullCodPrioridad();
	else
		pCenmanEmRondas.setCodPrioridad(strCodPrioridad);

	//Observations
	strObservaciones = pCenmanEmPlantillas.getObservaciones();
	if(null==strObservaciones)
		pCenmanEmRondas.setNullObservaciones();
	else
		pCenmanEmRondas.setObservaciones(strObservaciones);

	//Off
	if(pCenmanEmPlantillas.isNullFlgDescargo())
		pCenmanEmRondas.setNullFlgDescargo();
	else
		pCenmanEmRondas.setFlgDescargo(pCenmanEmPlantillas.getFlgDescargo());

	//Retraso Amarillo
	if(pCenmanEmPlantillas.isNullDiasRetrAma())
		pCenmanEmRondas.setNullDiasRetrAma();
	else
		pCenmanEmRondas.setDiasRetrAma(pCenmanEmPlantillas.getDiasRetrAma());

	//Retraso Rojo
	if(pCenmanEmPlantillas.isNullDiasRetrRoj())
		pCenmanEmRondas.setNullDiasRetrRoj();
	else
		pCenmanEmRondas.setDiasRetrRoj(pCenmanEmPlantillas.getDiasRetrRoj());

	//Obtenemos la fecPrevista de la ot y las horas de duración de la plantilla
	pCenmanEmRondas.setFecGeneracionTs(new Timestamp(calFecSystem.getTime().getTime()));

        // The planned start follows the same rule as the state: with planned orders enabled it
        // depends on flg_ot_plan, otherwise it is filled only when the generation mode is planned
        // or missing. The generation timestamp set just above comes from calFecSystem, not from
        // the wall clock.
        String strModeGeneration=CenManMethodShared.readInstallationParameter(
              CenManShared.getGenerationOtMode(),object.getConnection());


        if(strParamWoState.toUpperCase().equals(CenManShared.getManEnabled()))
        {
            if (pCenmanEmPlantillas.getFlgOtPlan())
            {
                Calendar calFecPrev = Calendar.getInstance();
                // The planned start is taken from the day being generated, passed in as
                // dFecPrevIni.
                calFecPrev.setTime(dFecPrevIni);
                pCenmanEmRondas = setFechaPrevistaOt(calFecPrev, pCenmanEmRondas, pCenmanEmPlantillas,
                                                    conn,ibBatch,"",object.getSession().getUser().getId());
            }
            else
                pCenmanEmRondas.setNullFecPrevInicioTs();
        }
        else
        {
            Log.getInstance().trace("FECHA_PREVISTA_INICIO OT - INIT");
            //Se condiciona la asigancion de la fecha prevista a si el modo de generacion de la OT es
            //planificada
            if(strModeGeneration ==null ||strModeGeneration.equals(CenManShared.getManOtEstadoPlanif()))
            {
                Log.getInstance().trace("FPI-OT - Es Planificada");
	        Calendar calFecPrev = Calendar.getInstance();
                calFecPrev.setTime(dFecPrevIni);
                pCenmanEmRondas = setFechaPrevistaOt(calFecPrev, pCenmanEmRondas, pCenmanEmPlantillas,
                                                     conn,ibBatch,"",object.getSession().getUser().getId());
            }
            else
	    {
                Log.getInstance().trace("FPI-OT - No Es Planificada");
		pCenmanEmRondas.setNullFecPrevInicioTs();
	    }
        }
        Log.getInstance().trace("FPI-OT - OT FecPrevInicioTs Valor:"+pCenmanEmRondas.getFecPrevInicioTs());
        Log.getInstance().trace("FECHA_PREVISTA_INICIO OT - END");

         /*Esta logica debe de aplicarla en los casos de plan y amba solo
           si el estado de la ot es "PLANIFICADA"*/
    double doHrsDuracion = pCenmanEmPlantillas.getHrsDuracion();
     // The planned end is the start plus the template's duration in hours, filled under the same
     // rule as the start. Example: a 2.5-hour duration adds 9,000,000 ms; a duration of 0 or less
     // leaves the end null.
     if(doHrsDuracion>0)
     {
        if(strParamWoState.toUpperCase().equals(CenManShared.getManEnabled()))
        {
            if (pCenmanEmPlantillas.getFlgOtPlan())
            {
                pCenmanEmRondas.setFecPrevFinalTs(
                    new Timestamp((new Double(
                    pCenmanEmRondas.getFecPrevInicioTs().getTime() + doHrsDuracion*60*60*1000)).longValue()));
            }
            else
                pCenmanEmRondas.setNullFecPrevFinalTs();
        }
        else
        {
            //Se da valor a la fecha / hora de fin de ejecución prevista si el modo de generación de OT es planificada
            if(strModeGeneration ==null ||strModeGeneration.equals(CenManShared.getManOtEstadoPlanif()))
            {
                pCenmanEmRondas.setFecPrevFinalTs(
                    new Timestamp((new Double(
                    pCenmanEmRondas.getFecPrevInicioTs().getTime() + doHrsDuracion*60*60*1000)).longValue()));
            }
            else
	    {
		pCenmanEmRondas.setNullFecPrevFinalTs();
	    }
        }
     }
     else
     {
         pCenmanEmRondas.setNullFecPrevFinalTs();
     }

     if (null==strCodMotivo)
         pCenmanEmRondas.setNullCodMotivo();
     else
         pCenmanEmRondas.setCodMotivo(strCodMotivo);

	//MANTENIMIENTO PREVENTIVO 25k: si la plantilla realmente tiene el 25k documentado
     if (booAct25k && checkPmHas25kDoc(pCenmanEmPlantillas.getIdPlantilla(), conn))
	{
		pCenmanEmRondas.setCodEstado(CenManShared.getManOtEstadoEspera());
		pCenmanEmRondas.setCodMotivo(CenManShared.getMotivoEspera25k());
	}
	//FIN MANTENIMIENTO PREVENTIVO 25k

     if (!pCenmanEmPlantillas.isNullFlgSync() && pCenmanEmPlantillas.getFlgSync())
     {
         pCenmanEmRondas.setCodEstado(CenManShared.getManOtEstadoEspera());
         pCenmanEmRondas.setCodMotivo(CenManShared.getMotivoEsperaPDA());
         pCenmanEmRondas.setCodUsuarioPda(pCenmanEmPlantillas.getIdResponsable());
     }

     //PDA - pasamos el campo de LOCK/UNLOCK
     if (!pCenmanEmPlantillas.isNullFlgLgb())
         pCenmanEmRondas.setFlgLgb(pCenmanEmPlantillas.getFlgLgb());

     //Le damos en cualquier caso valor null.
     pCenmanEmRondas.setNullCodTurno();

    if (!pCenmanEmPlantillas.isNullCodTipoRutina())
        pCenmanEmRondas.setCodTipoRutina(pCenmanEmPlantillas.getCodTipoRutina());

     if (null==strCodCentroGes)
         pCenmanEmRondas.setNullCodCentroGest();
     else
         pCenmanEmRondas.setCodCentroGest(strCodCentroGes);

     if (lonIdRevision == null)
         pCenmanEmRondas.setNullIdRevision();
     else
         pCenmanEmRondas.setIdRevision(lonIdRevision);

     if (lonIdPadreRevision == null)
         pCenmanEmRondas.setNullIdPadreRev();
     else
         pCenmanEmRondas.setIdPadreRev(lonIdPadreRevision);

     if (null==loIdProyecto)
         pCenmanEmRondas.setNullIdProyecto();
     else
         pCenmanEmRondas.setIdProyecto(loIdProyecto);

     if (null==strCuentaCble)
         pCenmanEmRondas.setNullCuentaCble();
     else
         pCenmanEmRondas.setCuentaCble(strCuentaCble);

    if (null==daFecRealInicioTs)
         pCenmanEmRondas.setNullFecRealInicioTs();
         else
    pCenmanEmRondas.setFecRealInicioTs(new Timestamp((daFecRealInicioTs).getTime()));

    if (null==daFecRealFinalTs)
         pCenmanEmRondas.setNullFecRealFinalTs();
         else
    pCenmanEmRondas.setFecRealFinalTs(new Timestamp((daFecRealFinalTs).getTime()));

    if (lonNumSolicitud == null)
         pCenmanEmRondas.setNullIdSolicitud();
         else
    pCenmanEmRondas.setIdSolicitud(lonNumSolicitud);

    // A requester also fills the requester service from the first column of the first row of the
    // named query keyed by the requester id; an empty result leaves the service unset.
    if (strCodSolicitante==null)
        pCenmanEmRondas.setNullCodSolicitante();
        else
    {
        pCenmanEmRondas.setCodSolicitante(strCodSolicitante);
        Object[][] obQueryValue = new Object[1][1];
        obQueryValue[0][0] = strCodSolicitante;

        Vector vecQS = CenManVerifications.callQuerySystem (obQueryValue,
             "CENMAN_BDI_servicioSolicitanteFromUserId",
object.getSession().getUser().getName(),
object.getSession().getLanguage().getLanguageCode(),
object.getSession().getCountry().getCountryCode(),
object.getSession().getUser().getId(),
object.getSession().getProfile().getId(),
object.getResourceBundle(), object.getConnection());

            Vector vecElementos =(Vector) vecQS.elementAt(0);
            if(!vecElementos.isEmpty())
            {
		Object [] objRow = (Object [])((Object [])vecElementos.elementAt(0));
		if(objRow != null)
		{
			String strCodServSolic = String.valueOf(objRow[0]);
			pCenmanEmRondas.setCodServSolic(strCodServSolic);
		}
	    }
         }

    if (boFlgNuevo == null)
         pCenmanEmRondas.setNullFlgNuevo();
         else
    pCenmanEmRondas.setFlgNuevo(boFlgNuevo);

    if (boFlgCritico == null)
         pCenmanEmRondas.setNullFlgCritico();
         else
    pCenmanEmRondas.setFlgCritico(boFlgCritico);

    if (null==daFecImpresion)
          pCenmanEmRondas.setNullFecImpresionTs();
          else
          pCenmanEmRondas.setFecImpresionTs(daFecImpresion);

	  // The company that names the number sequences comes from the inventory item, or from the
	  // first element of the template's group when there is none; it stays 0 when the group is
	  // empty, and obtainEmpresa returns 1 when its query finds nothing.
	  long loIdEmpresa=0;

	  if(pCenmanEmPlantillas.isNullIdSecuencialInventario()) {
		long loIdAgrup = pCenmanEmPlantillas.getIdAgrupacion();
		Vector vecElementos = CenmanInvAgrupInventario.search(object.getConnection(), "id_agrupacion="+loIdAgrup, null);
		if (!vecElementos.isEmpty())
		{
                CenmanInvAgrupInventario pCenmanInvAgrupInventario =(CenmanInvAgrupInventario)vecElementos.elementAt(0);
                loIdEmpresa = obtainEmpresa(pCenmanInvAgrupInventario.getIdSecuencialInventario(), object);
		}
	  }
	  else {

		loIdEmpresa = obtainEmpresa(pCenmanEmPlantillas.getIdSecuencialInventario(), object);
	  }

          Pool myPool = Pool.getInstance();
          long lonNuevoNumeroOt=0;
          // A principal template of round work type draws one number from the company's round
          // sequence for both round and order number; one of action work type draws from the
          // company's action sequence. Other work types get no number here.
          if(pCenmanEmPlantillas.getNumTarea()==0)
          {
              //Número de ronda
              if(pCenmanEmPlantillas.getIdTipoTbjo()==CenManShared.getTipoTbjoRonda() )
              {
                   lonNuevoNumeroOt = myPool.getSequence("RondaEmpresa"+loIdEmpresa);
                   pCenmanEmRondas.setNumRonda(lonNuevoNumeroOt);
                   pCenmanEmRondas.setNumOt(lonNuevoNumeroOt );
              }
              //Numero de acciones
              else if(pCenmanEmPlantillas.getIdTipoTbjo()==CenManShared.getManTipoTbjoAcciones())
              {
                   long loNumUltimaAccionPlanta=0;
                   loNumUltimaAccionPlanta = myPool.getSequence("AccionEmpresa"+loIdEmpresa);
                   pCenmanEmRondas.setNumAccion(loNumUltimaAccionPlanta);
                   pCenmanEmRondas.setNumOt(loNumUltimaAccionPlanta );
              }
          }
          else
          {
              //Obtenemos las Acciones de Mantenimiento Asociadas
                 Vector vecAMasociadas=new Vector();
                 // A task's order number derives from its principal: the active task-0 template of
                 // the same code and company, whose latest round by id gives num_ot / 100; the
                 // round numbered that value followed by 00 names the sequence OT plus its id,
                 // whose value is appended with two digits when below 10. Example: latest
                 // principal round 40215 gives 402; round 40200 with id 77 names sequence OT77; a
                 // value of 3 gives 40203 and 12 gives 40212. The principal and at least one of
                 // its rounds must exist, or elementAt(0) throws.
                 Vector vecOTprevias= new Vector();
                 String strCondicion=" COD_ACCION_MTO='"+escapeSqlLiteral(pCenmanEmPlantillas.getCodAccionMto())+"'"+
                                     " AND NUM_TAREA=0 AND ID_SECUENCIAL_EMPRESA="+pCenmanEmPlantillas.getIdSecuencialEmpresa()+""+
                                    " AND COD_ESTADO='"+escapeSqlLiteral(CenManShared.getManEmActiveStateMaintenanceAction())+"'";
                 vecAMasociadas = CenmanEmPlantillas.search(object.getConnection(),strCondicion ,"");
                 CenmanEmPlantillas pAMPrincipal = (CenmanEmPlantillas)vecAMasociadas.elementAt(0);
                 //Obtenemos todas las Ots con el idPlantilla de la Maintanance Action Principal
                 String strCondicion2= "id_plantilla="+pAMPrincipal.getIdPlantilla();
                 vecOTprevias = CenmanEmRondas.search(object.getConnection(),strCondicion2,"id_ronda desc");
                 CenmanEmRondas pOTPrincipal = (CenmanEmRondas)vecOTprevias.elementAt(0);
                 long loNumOTPrincipal = pOTPrincipal.getNumOt()/100;
                 // Obtenemos las Ot generadas a partir de la primera Ot
                 CenmanEmRondas pCenmanEmRondasAux=new CenmanEmRondas();
                 Vector vecOTs=new Vector();
                 vecOTs = CenmanEmRondas.search(conn,"num_ot="+loNumOTPrincipal+"00","");
                 long loIdOtGeneradora=0;
                 for (int i =0; i<vecOTs.size();i++)
                 {
                     pCenmanEmRondasAux =(CenmanEmRondas)vecOTs.elementAt(i);
                     loIdOtGeneradora=pCenmanEmRondasAux.getIdRonda();
                 }
                 //Cojemos la secuencia correspondiente, asociada a la incia de OT generadora
                 //Por tanto si el Programa es 40204, debería estar asociado con la secuencia inicial OT40204
                 long loNumUltimaOTaux=0;
                  loNumUltimaOTaux = myPool.getSequence("OT"+loIdOtGeneradora);

                 Long loNuevoNumeroOT=null;
                 if(loNumUltimaOTaux < 10)
                    loNuevoNumeroOT = new Long(loNumOTPrincipal +"0"+ loNumUltimaOTaux);
                 else
                     loNuevoNumeroOT = Long.valueOf(loNumOTPrincipal +""+ loNumUltimaOTaux);
                 pCenmanEmRondas.setNumOt(loNuevoNumeroOT);
          }


          if (pCenmanEmPlantillas.isNullFlgInstruccSegur())
              pCenmanEmRondas.setNullFlgInstruccSegur();
          else
              pCenmanEmRondas.setFlgInstruccSegur(pCenmanEmPlantillas.getFlgInstruccSegur());

          // The financial year is the first row with status 1; with none the field is left unset.
          List lstFinYear =CenmanFinancialYear.search(conn,"STATUS=1",null);
          CenmanFinancialYear pFinYear=null;
          if(!lstFinYear.isEmpty())
          {
              pFinYear=(CenmanFinancialYear)lstFinYear.get(0);
              pCenmanEmRondas.setFinancialYearCode(pFinYear.getCode());
          }

        if (!pCenmanEmPlantillas.isNullCodAtribuible())
            pCenmanEmRondas.setCodAtribuible(pCenmanEmPlantillas.getCodAtribuible());

       if (!pCenmanEmPlantillas.isNullFlgGamaAutom())
           pCenmanEmRondas.setFlgGamaAutom(pCenmanEmPlantillas.getFlgGamaAutom());

       if (!pCenmanEmPlantillas.isNullFlgOrdenMedidas())
           pCenmanEmRondas.setFlgOrdenMedidas(pCenmanEmPlantillas.getFlgOrdenMedidas());



        if (!pCenmanEmPlantillas.isNullFlgSync())
            pCenmanEmRondas.setFlgSync(pCenmanEmPlantillas.getFlgSync());

        if (!pCenmanEmPlantillas.isNullFlgCerrarRonda())
             pCenmanEmRondas.setFlgCerrarRonda(pCenmanEmPlantillas.getFlgCerrarRonda());

        pCenmanEmRondas.setCodTurno(pCenmanEmPlantillas.getCodTurno());


        // With the scheduler active the planned hour is the template's next hour unless an hour is
        // passed; a passed hour also sets the time of day on the planned start. The responsible
        // and PDA user are set again from the template below.
        if (booSchedulerActive)
        {

        if(strHora==null)
        {
            if(pCenmanEmPlantillas.isNullHorProximaGen())
                    pCenmanEmRondas.setNullHoraPrevista();
                         else
                    pCenmanEmRondas.setHoraPrevista(pCenmanEmPlantillas.getHorProximaGen());
        }
        else

        {
            pCenmanEmRondas.setHoraPrevista(strHora);
            Log.getInstance().info("Seteando hora prevista:"+strHora);
            if(!pCenmanEmRondas.isNullFecPrevInicioTs())
            {
                Calendar cal=Calendar.getInstance();
                cal.setTime(pCenmanEmRondas.getFecPrevInicioTs());
                // The "H:MM" form takes a single hour digit, so "9:30" sets 09:30. The "HH:MM"
                // form such as "14:05", or "HH:MM:SS" such as "14:05:00", sets 14:05. Any other
                // length keeps the time already on the date, though the text is still stored as
                // the planned hour.
                if(strHora.length()==4)
                {
                    cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(strHora.substring(0,1)).intValue());
                    cal.set(Calendar.MINUTE, Integer.valueOf(strHora.substring(2,4)).intValue());
                }
                else if(strHora.length()==5 || strHora.length()==8)
                {
                    cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(strHora.substring(0,2)).intValue());
                    cal.set(Calendar.MINUTE, Integer.valueOf(strHora.substring(3,5)).intValue());
                }

                pCenmanEmRondas.setFecPrevInicioTs(new Timestamp(cal.getTimeInMillis()));
                Log.getInstance().info("Fecha prevista inicio:"+pCenmanEmRondas.getFecPrevInicioTs());

            }

        }

        // A shift passed in from the hour map wins over the template's shift.
        if (lonIdTurno!=null)
        {
            pCenmanEmRondas.setIdTurno(lonIdTurno);
        }
        else if(!pCenmanEmPlantillas.isNullIdTurno())
        {
            pCenmanEmRondas.setIdTurno(pCenmanEmPlantillas.getIdTurno());
        }
        pCenmanEmRondas.setIdResponsable(pCenmanEmPlantillas.getIdResponsable());
        pCenmanEmRondas.setCodUsuarioPda(pCenmanEmPlantillas.getIdResponsable());
        Log.getInstance().info("Responsable de la OT:"+pCenmanEmPlantillas.getIdResponsable());

        if(!lstTurnos.isEmpty())
        {
            pTurnoUsu=(CenbdtTurnoUsuario)lstTurnos.get(0);
            Log.getInstance().info("Personal para turno, Usuario:"+pTurnoUsu.getIdPersonal());

        }

        }
        else
        {
        if(strHora!=null)
        {
            pCenmanEmRondas.setHoraPrevista(strHora);
            Log.getInstance().info("Seteando hora prevista:"+strHora);
            if(!pCenmanEmRondas.isNullFecPrevInicioTs())
            {
                Calendar cal=Calendar.getInstance();
                cal.setTime(pCenmanEmRondas.getFecPrevInicioTs());
                // Same hour parsing as in the scheduler branch; without the scheduler the planned
                // hour is set only when an hour is passed, and the shift and responsible are not
                // touched here.
                if(strHora.length()==4)
                {
                    cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(strHora.substring(0,1)).intValue());
                    cal.set(Calendar.MINUTE, Integer.valueOf(strHora.substring(2,4)).intValue());
                }
                else if(strHora.length()==5 || strHora.length()==8)
                {
                    cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(strHora.substring(0,2)).intValue());
                    cal.set(Calendar.MINUTE, Integer.valueOf(strHora.substring(3,5)).intValue());
                }
                pCenmanEmRondas.setFecPrevInicioTs(new Timestamp(cal.getTimeInMillis()));
                Log.getInstance().info("Fecha prevista inicio:"+pCenmanEmRondas.getFecPrevInicioTs());


            }

        }

        }

    // Notification flags are copied only when set on the template.
    if (!pCenmanEmPlantillas.isNullFlgMaintNtcGen())
         pCenmanEmRondas.setFlgOtNtcGenRnd(pCenmanEmPlantillas.getFlgMaintNtcGen());


     if (!pCenmanEmPlantillas.isNullFlgMaintNtcMod())
          pCenmanEmRondas.setFlgOtNtcModRnd(pCenmanEmPlantillas.getFlgMaintNtcMod());



	return pCenmanEmRondas;
}

	private CenmanEmRondas setFechaPrevistaOt(Calendar calFecPrev,CenmanEmRondas pOt,
			CenmanEmPlantillas pAm,Connection conn,boolean ibBatch,String strHora, long lUserId) throws BusinessRuleException,SQLException
	{
		// Sets the planned start to midnight of the given day, then, when the template has a next
		// generation hour, to that hour and minute converted by CenBdiTimeZoneHelper for the user
		// id into a server date. The measure and period rows below are read only for the trace.
		// Example: the 12th with hour 07:45 gives the 12th at 07:45 before conversion. An hour
		// that fails to parse is logged and the midnight value kept.
		Vector vecAms=null;
		CenmanEmPlantGenMedida pAmGenMedida=null;
		CenmanEmPlantGenPeriod pAmGenPeriod=null;
		Calendar calAux=null;
		Date datAux=null;
		Date datFecConvertida = null;
		Log.getInstance().trace(
				"FPI-OT - calFecPrev:"+calFecPrev.getTime());

		calAux=Calendar.getInstance();
		calAux.setTime(calFecPrev.getTime());
		calAux.set(Calendar.HOUR_OF_DAY,0);
		calAux.set(Calendar.MINUTE,0);
		calAux.set(Calendar.SECOND,0);

		Log.getInstance().trace(
				"FPI-OT - calAux:"+calAux.getTime());

		datAux=calAux.getTime();

		Log.getInstance().trace(
				"FPI-OT - datAux:"+datAux);

		//Search AmsGenMedida
		vecAms=CenmanEmPlantGenMedida.search(conn,"id_plantilla="+pAm.getIdPlantilla(),"");
		Log.getInstance().trace(
				"FPI-OT - GenMedidas Size:"+vecAms.size());

		if(vecAms.size()==1){
			pAmGenMedida=(CenmanEmPlantGenMedida)vecAms.elementAt(0);
			if(null!=pAmGenMedida.getFecProxGen()){
				Log.getInstance().trace(
						"FPI-OT - GenMedidas Date:"+pAmGenMedida.getFecProxGen());
				Log.getInstance().trace(
						"FPI-OT - GenMedidas Date:"+datAux);
			}
		}

		//Search AmsGenPeriod
		vecAms=CenmanEmPlantGenPeriod.search(conn,"id_plantilla="+pAm.getIdPlantilla(),"");
		Log.getInstance().trace(
				"FPI-OT - GenPeriod Size:"+vecAms.size());
		
		if(vecAms.size()==1){
			pAmGenPeriod=(CenmanEmPlantGenPeriod)vecAms.elementAt(0);
			if(null!=pAmGenPeriod.getFecProxGen()){
				Log.getInstance().trace(
						"FPI-OT - GenPeriod Date:"+pAmGenPeriod.getFecProxGen());
				Log.getInstance().trace(
						"FPI-OT - GenPeriod Date:"+datAux);
				if(datAux.compareTo(pAmGenPeriod.getFecProxGen())<=0){
					Log.getInstance().trace(
							"FPI-OT - GenPeriod Date:"+pAmGenPeriod.getFecProxGen());
				}
			}
		}

		pOt.setFecPrevInicioTs(new Timestamp(datAux.getTime()));
		// agregar hora a la fecha prevista
		if(pAm.getHorProximaGen() != null){
			SimpleDateFormat formatter=new SimpleDateFormat( "HH:mm", Locale.getDefault() );
	        Calendar cal = Calendar.getInstance();			
			cal.setTimeInMillis(datAux.getTime());
			Date dHorFecProxGen = null;
			Calendar calHour = Calendar.getInstance();
	        
			try {
				// In batch mode, which is how cargaDatosOt calls it, the template's hour is parsed
				// and strHora is ignored.
				if(!ibBatch && strHora != null){
					if(strHora != null && !strHora.equals("")){
						dHorFecProxGen = formatter.parse(strHora);
					}
				}else
					dHorFecProxGen = formatter.parse(pAm.getHorProximaGen());
		        calHour.setTime(dHorFecProxGen);
		        cal.set(Calendar.HOUR_OF_DAY, calHour.get(Calendar.HOUR_OF_DAY));
		        cal.set(Calendar.MINUTE, calHour.get(Calendar.MINUTE));
		        
		        datFecConvertida = CenBdiTimeZoneHelper.getInstance().convertToServerDate(cal.getTime(), lUserId);
				pOt.setFecPrevInicioTs(new Timestamp(datFecConvertida.getTime()));
			} catch (ParseException ex) {
				Log.getInstance().info("Error al procesar hora próxima generación");
			}
		}

		return pOt;
	}
	
	/**
	 * Verifica si una AM tiene un doc de tipo 25K
	 * @param lIdAccionMto
	 * @param conn
	 * @return boolean
	 */
	private boolean checkPmHas25kDoc(long lIdAccionMto, Connection conn) throws SQLException, CenBusinessRuleException{
		// Returns at the first internal document of the template whose type is the 25k document
		// type; a template without such documents gives false.
		boolean booRetorno = false;
		CenmanEmPlantDocInt pAmDocInt = null;
		CenmanEmDocumentoInt pDocInt = null;
		List vRes = CenmanEmPlantDocInt.search(conn,"ID_PLANTILLA = " + lIdAccionMto, null);
		if (vRes != null) {
	    	for(int i = 0;i < vRes.size();i++){
	    		pAmDocInt = (CenmanEmPlantDocInt)vRes.get(i);
	    		pDocInt = CenmanEmDocumentoInt.read(conn, pAmDocInt.getIdDocumento());
				if (pDocInt != null && pDocInt.getTipoDocumento().equals(CenManShared.getTipoDoc25k())) {
					booRetorno = true;
					break;
				}
	    	}
		}
		return booRetorno;
	}
	
	/**
	 * Obtiene la empresa de un inventario
	 * @param loIdSecuencialInventario
	 * @param object
	 * @return long
	 */
	private long obtainEmpresa(long loIdSecuencialInventario, CenManBatchSessionObject object) throws CenBusinessRuleException {

		// Company 1 is the default when the query returns no row or a null value; otherwise the
		// first column of the first row is parsed as a long through its text.
		Long loIdSecuencialEmpresa = Long.valueOf(1L);
		
		try{
			Object[][] obQueryValue = new Object[1][1]; 
			obQueryValue[0][0] = loIdSecuencialInventario;
			Log.getInstance().trace(String.valueOf(loIdSecuencialInventario));
			
			List vecQS = CenManVerifications.callQuerySystem(obQueryValue,
					"CENMAN_EmObtainEmpresa", object.getSession().getUser().getName(),
					object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode(),
					object.getSession().getUser().getId(), object.getSession().getProfile().getId(), 
					object.getResourceBundle(), object.getConnection());
				
			if (!vecQS.isEmpty()){
				List vecMeasure = (Vector) ((Vector) vecQS).elementAt(0);
				if (!vecMeasure.isEmpty()){
					Object[] objRow = (Object[]) (Object[]) ((Vector) vecMeasure).elementAt(0);
					if (objRow != null && objRow[0] != null)
						loIdSecuencialEmpresa =  Long.valueOf(String.valueOf(objRow[0]));
				}
			}
		}catch (InvalidRequest e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,
					-100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
		} catch (GcqsQuerySystemException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,
					-100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
		} catch (SQLException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,
					-100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
		}
		return loIdSecuencialEmpresa;
	}
	
	/**
	 * Actualiza la fecha de proxima generación a partir del registro de un AM en el Scheduler
	 * @param pCenmanEmPlantillas
	 * @param pCenmanEmPlantGenPeriod
	 * @param conn
	 * @param booOnline 
	 * @return
	 * @throws SQLException
	 */
	private CenbdtPlanifCalendar actualizaAmScheduler(CenmanEmPlantillas pCenmanEmPlantillas, CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod, 
			Connection conn, boolean booOnline) throws SQLException{
		// Finds the first planned calendar row for this template and work type in day order.
		// Online runs include today and batch runs start the day after, both by the wall clock,
		// not the execution date. In batch the found day becomes the period's next date, and with
		// no row that date is nulled; online leaves the period row alone. Example: a batch run on
		// the 10th with rows on the 10th and the 12th returns the 12th.
		CenbdtPlanifCalendar pPlanifCal = null;
		Date dFecActual = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd", Locale.getDefault() );
		StringBuffer strBufSel = new StringBuffer(200);

		strBufSel.append("cod_entidad = ").append(pCenmanEmPlantillas.getIdPlantilla())
				 .append(" and cod_tipo_entidad =  ").append(pCenmanEmPlantillas.getIdTipoTbjo());
		if(booOnline){
			strBufSel.append(" and trunc(dia) >= to_date ('").append(sdf.format(dFecActual)).append("','yyyy-MM-dd')");
		}else{
			strBufSel.append(" and trunc(dia) > to_date ('").append(sdf.format(dFecActual)).append("','yyyy-MM-dd')");
		}
		Log.getInstance().info("SQL consulta planif Calendar:" + strBufSel.toString());
		
		List vCalendar = CenbdtPlanifCalendar.search(conn, strBufSel.toString(), "dia ASC");
		if(!vCalendar.isEmpty()){
			pPlanifCal = ((CenbdtPlanifCalendar)vCalendar.get(0));
			Log.getInstance().info("Encontrado registro en Cenbdt_planif_calendar:" + pPlanifCal.getIdPlanifCalendar() + " para AM = " + pCenmanEmPlantillas.getIdPlantilla());
			if(!pPlanifCal.isNullDia() && !booOnline){
				Log.getInstance().info("Encontrado registro en Cenbdt_planif_calendar, fecha:" + pPlanifCal.getDia());
				if(pCenmanEmPlantGenPeriod != null)
					pCenmanEmPlantGenPeriod.setFecProxGen(pPlanifCal.getDia());
			}
		}else{
			if(!booOnline && pCenmanEmPlantGenPeriod != null)
				pCenmanEmPlantGenPeriod.setNullFecProxGen();
		}
		return pPlanifCal;
	}
	
	
	private CenmanEmRondas setSolicOtfromAM(
			CenmanEmPlantillas pCenmanEmPlantillas,
			CenmanEmRondas pCenmanEmRondas,
			long loGenerationMode,
			Connection conn
			) throws CenBusinessRuleException, SQLException {
		// When the mandatory-supervisor parameter is on and the run is batch, the requester
		// becomes the user code linked to the template's responsible, or null when none is found
		// or the template has no responsible, and the round's responsible is cleared. Online runs
		// keep both values. The parameter is read twice, once for the log.
		long lonIdSolic = 0;
		Log.getInstance().trace("SOLIC OT INIT");	
		Log.getInstance().trace("SOLIC OT Param:"+checkParametrizationInstalationResponsableAM(conn));
		Log.getInstance().trace("SOLIC OT loGenerationMode:"+loGenerationMode);
		if(checkParametrizationInstalationResponsableAM(conn) && loGenerationMode!=CenManShared.getManProcessOnline()){
			Log.getInstance().trace("SOLIC OT Res AM:"+pCenmanEmPlantillas.getIdResponsable());
			if(!pCenmanEmPlantillas.isNullIdResponsable()){
				lonIdSolic= getIdSolicitanteFromResposable(pCenmanEmPlantillas.getIdResponsable(),conn);
				Log.getInstance().trace("SOLIC lonIdSolic:"+lonIdSolic);	
				if(lonIdSolic>0)
					pCenmanEmRondas.setCodSolicitante(String.valueOf(lonIdSolic));
				else
					pCenmanEmRondas.setNullCodSolicitante();
			}else{
				pCenmanEmRondas.setNullCodSolicitante();
			}
			pCenmanEmRondas.setNullIdResponsable();
		}
		Log.getInstance().trace("SOLIC OT OT Sol:"+pCenmanEmRondas.getCodSolicitante());	
		Log.getInstance().trace("SOLIC OT OT Res:"+pCenmanEmRondas.getIdResponsable());
		Log.getInstance().trace("SOLIC OT END");	
		return pCenmanEmRondas;
	}
	private  boolean checkParametrizationInstalationResponsableAM(Connection conn) throws CenBusinessRuleException, SQLException{
		// Exactly one parameter row must exist and hold the enabled value; no row or several rows
		// give false.
		boolean booResult=false;
		Vector vecParam=null;
		CenmanParametrizacionInstalc pParametrizacionInstalc=null;
		
		vecParam=CenmanParametrizacionInstalc.search(conn,
				"cod_parametro='"+CenManShared.getMandatorySupervisorAm()+"' and id_secuencial_empresa="+1L,
				null);
		
		if(vecParam.size()==1){
			pParametrizacionInstalc=(CenmanParametrizacionInstalc)vecParam.elementAt(0);
			if(pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())){
				booResult=true;
			}
		}
		
		return booResult;
	}
	
	/**
	 * Returns the user code of the first users-view row whose description equals the personal code
	 * of the given person, or 0 when none matches.
	 */
	private long getIdSolicitanteFromResposable(long lonIdResponsable,Connection conn) throws SQLException {
		long resultado = 0;
		String consulta = null;
		consulta = " SELECT  CENBDT_V_USUARIOS_CL.CODIGO FROM  CENBDT_V_USUARIOS_CL, CENMAN_PERSONAL WHERE " +
					"(CENBDT_V_USUARIOS_CL.DESCRIPCION = CENMAN_PERSONAL.COD_PERSONAL) AND " +
					" (CENMAN_PERSONAL.ID_PERSONAL = :P_ID_PERSONAL) ";
		PreparedStatement prepSt = conn.prepareStatement(consulta);
		prepSt.setLong(1,lonIdResponsable);
		ResultSet rs=prepSt.executeQuery();
		if(rs.next()){
			resultado = rs.getLong(1);
			Log.getInstance().trace("SOLIC getIdSolicitanteFromResposable:"+resultado);
		}
		rs.close();
        prepSt.close();
        
        return resultado;
	}
	
	
	/**
	 * Determina si el Am debe continuar o no en el proceso de generación de la OT, verificando el valor de referencia
	 * del contador. Si el Valor del contador es mayor que el valor de referencia en AM_GEN_CONTADOR 
	 * se permite continuar en el proceso, sino se descarta al AM.
	 * 
	 * @param pCenmanEmPlantillas, referencia a la AM
	 * @param pCenmanEmAcMtoGenContad, referencia al contador asociado a la AM
	 * @param object, objeto de sesión batch
	 * @return booContinuar, Si es true se permite pasar al siguiente paso que es la creación de la OT, sino se descarta la en este paso
	 */
	private static boolean processContad(
		CenmanEmPlantillas pCenmanEmPlantillas, 
		CenmanEmPlantGenContador pCenmanEmAcMtoGenContad, 
		CenManBatchSessionObject object
	) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
		boolean booContinuar = true;
		boolean booEntrarProceso = false;
		
		Date datFecActual = new Date(System.currentTimeMillis());
		Date datFecGeneracion = null;
		Calendar calendar = Calendar.getInstance();
		
		CenbdmMedidas pCenBdmMedidas = null;
		CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod = 
			CenmanEmPlantGenPeriod.read(object.getConnection(), pCenmanEmPlantillas.getIdPlantilla());
		
		if(pCenmanEmPlantGenPeriod != null){
			Log.getInstance().info("CALEN>Es periodica y de contador.");
		}else{
			Log.getInstance().info("CALEN>Es de contador.");
		}
			
		
		// With a counter holder and the counter flag, a measured value above the reference lets
		// the calendar handling run; a value not above it, or no value, stops generation. Example:
		// value 1500 against reference 1000 enters; 1000 against 1000 stops.
		if(pCenmanEmPlantillas.getFlgGenContad() && pCenmanEmAcMtoGenContad != null){
			pCenBdmMedidas = CenbdmMedidas.read(object.getConnection(), pCenmanEmAcMtoGenContad.getCodContador());
			Log.getInstance().info("CALEN>1.1.");
			if(pCenBdmMedidas != null && !pCenBdmMedidas.isNullValor()){
				Log.getInstance().info("CALEN>1.2.");
				if(pCenBdmMedidas.getValor() > pCenmanEmAcMtoGenContad.getValReferencia()){
					Log.getInstance().info("CALEN>1.3.");
					booEntrarProceso = true;
				}else{
					Log.getInstance().info("CALEN>1.4.");
					booContinuar = false;
				}
			}else{
				Log.getInstance().info("CALEN>1.5.");
				booContinuar = false;
			}
		}
		
		// Without the calendar flag the result is always true, whatever the counter said.
		if(!pCenmanEmPlantillas.getFlgCalendar()){
			booEntrarProceso = false;
			booContinuar = true;
			Log.getInstance().info("CALEN>1.6.");
		}
		if(booEntrarProceso){
			Log.getInstance().info("CALEN>Dentro del proceso de contadores calendario.");
			// The template's next date is first recalculated by the calendar helper from today, so
			// the comparison below uses the new date.
			if(pCenmanEmPlantillas.getFecProximaGen() != null && pCenmanEmPlantillas.getFlgCalendar()){
				//calcular nueva fecha proxima gen contador
					java.sql.Date datFecNextGen = CenManEmWorkingPlantCalendarHelper.getNextGenDateCounter(new java.sql.Date(System.currentTimeMillis()),
										pCenmanEmPlantillas.getCalendarDayType(), pCenmanEmPlantillas.getIdSecuencialInventario(), object,
										object.getResourceBundle(), object.getConnection());
					pCenmanEmPlantillas.setFecProximaGen(datFecNextGen);
					pCenmanEmPlantillas.update(object.getConnection());
					Log.getInstance().info("CALEN>Fecha prox gen contador = "+datFecNextGen);
			}
			
			// When the template date differs from the period date, or there is no period row,
			// generation happens only if today equals that date, which is then nulled; with no
			// template date, or one equal to the period date, today must be a proper calendar day.
			// On an improper day the template date moves to the next calendar day when that comes
			// before the period date, and generation stops.
			if(pCenmanEmPlantillas.getFlgCalendar()){
				/*Comprobar si tengo fecha de proxima generacion*/
				if(!pCenmanEmPlantillas.isNullFecProximaGen() && 
											(pCenmanEmPlantGenPeriod == null || (pCenmanEmPlantGenPeriod != null 
													&& !pCenmanEmPlantillas.getFecProximaGen().equals(pCenmanEmPlantGenPeriod.getFecProxGen())))){
					//fecha actual
					calendar.setTime(datFecActual);
					calendar.set(Calendar.HOUR_OF_DAY, 0);
					calendar.set(Calendar.MINUTE, 0);
					calendar.set(Calendar.SECOND, 0);
					calendar.set(Calendar.MILLISECOND, 0);
					datFecActual = calendar.getTime();
					//fecha prox gen
					calendar.setTime(pCenmanEmPlantillas.getFecProximaGen());
					calendar.set(Calendar.HOUR_OF_DAY, 0);
					calendar.set(Calendar.MINUTE, 0);
					calendar.set(Calendar.SECOND, 0);
					calendar.set(Calendar.MILLISECOND, 0);
					datFecGeneracion = calendar.getTime();
					if(datFecActual.equals(datFecGeneracion)){
						booContinuar = true;
						pCenmanEmPlantillas.setNullFecProximaGen();
						Log.getInstance().info("CALEN>Poniendo a null fecha prox gen.");
					}else
						booContinuar = false;
				}else{
					
					// Verificar que la fecha actual se cumpla en el calendario.
					if(CenManEmWorkingPlantCalendarHelper.isProperDayType(new java.sql.Date(System.currentTimeMillis()),
							pCenmanEmPlantillas.getCalendarDayType(), pCenmanEmPlantillas.getIdSecuencialInventario(), object,
							object.getResourceBundle(), object.getConnection())){
						///----> Esta dentro del calendario
						booContinuar = true;
					}else{
						///----> No se pudo generar porque no es un día válido del calendario
						java.sql.Date datFecNextGen = CenManEmWorkingPlantCalendarHelper.getNextGenDateCounter(new java.sql.Date(System.currentTimeMillis()),
								pCenmanEmPlantillas.getCalendarDayType(), pCenmanEmPlantillas.getIdSecuencialInventario(), object,
								object.getResourceBundle(), object.getConnection());
						
						///---> Verificar si la fecha del calendario es menor a fecha generacion AM
						if(pCenmanEmPlantGenPeriod!= null && datFecNextGen != null) {
							if(pCenmanEmPlantGenPeriod.getFecProxGen() != null) {
								if(datFecNextGen.before(pCenmanEmPlantGenPeriod.getFecProxGen())) {
									pCenmanEmPlantillas.setFecProximaGen(datFecNextGen);
									pCenmanEmPlantillas.update(object.getConnection());
									Log.getInstance().info("CALEN>ACT. F. PROX GEN AM:"+datFecNextGen);
								}
							}
						}
						booContinuar = false;
					}
				}
			}
		}
		
		return booContinuar;
	}

	
	/** 
	 * Actualiza la fecha de referencia y las fechas de proxima generacion
	 * de la plantilla y de su periodicidad
	 * 
	 * @param pCenmanEmPlantGenPeriod - Periodicidad de generacion de la plantilla
	 * @param pCenmanEmPlantillas - Plantilla a actualizar
	 * @throws CenBusinessRuleException - Errores de reglas de negocio
	 */
	public void actualizaAMconRepeticion(
			CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod,
			CenmanEmPlantillas pCenmanEmPlantillas,
			String strUndPeriodo,
			long loCanPeriodo,
			long loTypeProcess,
			boolean booCalEnabled,
			boolean boOnline,
			Date dFecUltRonGen) throws CenBusinessRuleException		
	{
		// boResetFecha records that both dates were null on entry in a batch run with the calendar
		// on; after the calculation both are nulled again, so such a template keeps no date.
		Calendar calAddDaysFecha = null;
		Date dateFecTemp = null;
		boolean boResetFecha = false;
		
		
		if( booCalEnabled && !boOnline &&
			pCenmanEmPlantillas.isNullFecProximaGen() &&
			pCenmanEmPlantGenPeriod.isNullFecProxGen() )
		{
			boResetFecha = true;
		}
		
		// The reference is chosen as in actualizaAMFija: the stored next date in batch when there
		// is no relation group and it is after calFecSystem, otherwise calFecSystem; a given
		// last-round date then overrides it. The period row must not be null.
		if( (loTypeProcess != CenManShared.getManProcessOnline()) &&
			!pCenmanEmPlantGenPeriod.isNullFecProxGen() )
		{
			if( (pCenmanEmPlantillas.isNullIdGrupoRelac() ||
				pCenmanEmPlantillas.getIdGrupoRelac() == 0) &&
				pCenmanEmPlantGenPeriod.getFecProxGen().after(calFecSystem.getTime()) )
			{
				pCenmanEmPlantGenPeriod.setFecReferencia(
					pCenmanEmPlantGenPeriod.getFecProxGen());
			}
			else
			{
				pCenmanEmPlantGenPeriod.setFecReferencia(
						new java.sql.Date(calFecSystem.getTime().getTime()));
			}
		}
		else
		{
			pCenmanEmPlantGenPeriod.setFecReferencia(
				new java.sql.Date(calFecSystem.getTime().getTime()));
		}
		
		/*Insertar la fecha de la ultima generacion si es que la hay*/
		if (dFecUltRonGen != null)
		{
           pCenmanEmPlantGenPeriod.setFecReferencia( new java.sql.Date(dFecUltRonGen.getTime()));
		}
		/*Asigna al calendario la fecha de Referencia*/
		calAddDaysFecha = Calendar.getInstance();
		calAddDaysFecha.setTime(pCenmanEmPlantGenPeriod.getFecReferencia());

		// Without a calendar one period is added to the reference; with the calendar on the
		// reference itself becomes the next date. Example: reference the 12th with a 7-day period
		// gives the 19th without a calendar and the 12th with it. An online run with the calendar
		// on nulls both dates instead.
		if( !booCalEnabled )
		{				
			//--Agregarle al calendario el periodo correspondiente
			//--en función a la Unidad de Tiempo especificada
			dateFecTemp = new Date(CenManDatesHelper.addDateType(calAddDaysFecha.getTime(),
										(int)loCanPeriodo, strUndPeriodo).getTime());
			calAddDaysFecha.setTime(dateFecTemp);
		}
		else
		{
			//--Con calendario se mantiene la fecha de referencia
			dateFecTemp = new Date(calAddDaysFecha.getTime().getTime());											
		}
								
		/*Setear la fecha proxima Generacion en base a la fecha obtenida*/
		if( booCalEnabled && boOnline )
		{
			pCenmanEmPlantGenPeriod.setNullFecProxGen();				
		}
		else
		{
			pCenmanEmPlantGenPeriod.setFecProxGen(new java.sql.Date(
				dateFecTemp.getTime() ));			
		}
		
		//--Obtener la fecha del calendario
		dateFecTemp = new Date(calAddDaysFecha.getTime().getTime());
		
		if( booCalEnabled && boOnline )
		{
			pCenmanEmPlantillas.setNullFecProximaGen();
		}
		else
		{
			pCenmanEmPlantillas.setFecProximaGen(new java.sql.Date(
				dateFecTemp.getTime() ));
		}				
		
		if( boResetFecha )
		{
			pCenmanEmPlantillas.setNullFecProximaGen();
			pCenmanEmPlantGenPeriod.setNullFecProxGen();
		}	
	}
	
	
    /**
	 * Carga datos a tablas auxiliares
	 *
	 */
	public void cargaDatosTablasAuxiliares(long loGenerationMode,
											CenmanEmRondas pRonda,
											CenmanEmPlantillas pPlantilla,
											boolean booAct25k,
											CenManBatchSessionObject object)
			throws BusinessRuleException, SQLException
	{
		// Inserts what a new round needs in this order: its first state row, the template's
		// internal documents, the association copy of external documents, the external document
		// rows, the elements, the e-mail rows, the measures and the routine tasks, all on the
		// session connection so they commit or roll back with the round.
		CenmanEmRondaEstados pCenmanEmOtEstados = new CenmanEmRondaEstados();
		pCenmanEmOtEstados = cargaDatosEstadosOt(object.getConnection(), loGenerationMode, pRonda, object);
		pCenmanEmOtEstados.insert(object.getConnection());													
		CenmanEmRondaDocInt[] pCenmanEmOtDocInt = null;
		
		pCenmanEmOtDocInt = cargaDatosDocInt(pRonda, pPlantilla,  object);
		
		// With the 25k setting on, 25k documents are not copied to the round; with it off, all
		// are.
		if (pCenmanEmOtDocInt != null)
		{
			for (int i = 0; i < pCenmanEmOtDocInt.length; i++)
			{
				/*Con booAct25k no se insertan los documentos de tipo 25k*/
				if(booAct25k && !esDocumento25k(pCenmanEmOtDocInt[i].getIdDocumento(),
												object.getConnection()))
				{
					pCenmanEmOtDocInt[i].insert(object.getConnection());
				}
				else if(!booAct25k)
				{
					pCenmanEmOtDocInt[i].insert(object.getConnection());
				}
			}
		}
		
		//Manejo de documentos asociados
		Vector vecBusq = null;
		CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = null;		
		
		Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS INIT");		
		String tipoTbjo, entity, codEntity;
		// The document entity types depend on the work type: rounds map from template to round
		// entity, actions from routine to action entity, other types from maintenance action to
		// order entity, and the entity code is the round, action or order number. Both entity
		// types must exist for the association copy to run.
		if(pPlantilla.getIdTipoTbjo() == CenManShared.getTipoTbjoRonda())
		{
			tipoTbjo = CenManShared.getTemplateEntity();
			entity = CenManShared.getRoundEntity();
			codEntity = Long.toString(pRonda.getNumRonda());
		}
		else if(pPlantilla.getIdTipoTbjo() == CenManShared.getManTipoTbjoAcciones())
		{
			tipoTbjo = CenManShared.getRoutineEntity();
			entity = CenManShared.getActionEntity();
			codEntity = Long.toString(pRonda.getNumAccion());
		}
		else
		{
			tipoTbjo = CenManShared.getAmEntity();
			entity = CenManShared.getOtEntity();
			codEntity = Long.toString(pRonda.getNumOt());			
		}
		
		vecBusq = CenbdtDocTipoEntidad.search(object.getConnection(),
										"cod_tipo_entidad='" + entity + "'", "");		
		if(!vecBusq.isEmpty())
		{
			pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad)vecBusq.elementAt(0);
			long loTypeEntityOt = pCenbdtDocTipoEntidad.getIdTipoEntidad();			
			
			vecBusq = CenbdtDocTipoEntidad.search(object.getConnection(),
											"cod_tipo_entidad='" + tipoTbjo + "'", "");
			if(!vecBusq.isEmpty())
			{
				pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad)vecBusq.elementAt(0);
				long loTypeEntityAm = pCenbdtDocTipoEntidad.getIdTipoEntidad();			
				CenBdiDocInsertAssociationHelper.copyEntityAssociationWithCodEntity(
							loTypeEntityAm,
							pPlantilla.getIdPlantilla(), 
							loTypeEntityOt,
							pRonda.getIdRonda(),
							codEntity);
			}								
		}						
		Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS END");		
		    
		/*Se insertan los documentos externos Obtenindos de la AM*/
		CenmanEmRondaDocExt[] pCenmanEmOtDocExt = null;
		pCenmanEmOtDocExt = cargaDatosDocExt(pRonda, pPlantilla, object);
		if (pCenmanEmOtDocExt != null)
		{
			for (int i = 0; i < pCenmanEmOtDocExt.length; i++)
			{
				pCenmanEmOtDocExt[i].insert(object.getConnection());    
			}
		}
		/*Se insertan los elementos obtenidos de la AM*/
		CenmanEmRondaElementos[] pCenmanEmOtElementos = null;		                                                         
		pCenmanEmOtElementos = cargaDatosElementosOt(object.getConnection(), pRonda, pPlantilla, object);

		if (pCenmanEmOtElementos != null)
		{
			for (int i = 0; i < pCenmanEmOtElementos.length; i++)
			{
				pCenmanEmOtElementos[i].insert(object.getConnection());    
			}
		}
			
		/*Se insertan los correos electronios obtenidos de la AM*/
		CenmanEmRondasCorreos[] pCenmanEmOtCorreos = null;
		pCenmanEmOtCorreos = cargaDatosEmailOt(pRonda, pPlantilla,
										object.getConnection(),
										String.valueOf(object.getSession().getUser().getId()));
		if (pCenmanEmOtCorreos != null)
		{
			for (int i = 0; i < pCenmanEmOtCorreos.length; i++)
			{
				pCenmanEmOtCorreos[i].insert(object.getConnection());    
			}
		}
		/**
		 * Copia las mediciones existentes en la AM a la OT
		 */
		Log.getInstance().info("Llamando a copyMeasuresToWo");
		copyMeasuresToWo(pRonda, pPlantilla, object.getConnection(),
						 String.valueOf(object.getSession().getUser().getId()));

		/**
		 * Copia las tareas de rutinas existentes a la OT.
		 */
		Log.getInstance().info("Llamando a copyTareasRutToWo");
		copyTareasRutToWo(pRonda, pPlantilla, object.getConnection(),
						  String.valueOf(object.getSession().getUser().getId()));											                                                                      
	}	
		
	
	/**
	 * Carga los datos de los Estados de la Ronda
	 *
	 */
	public CenmanEmRondaEstados cargaDatosEstadosOt(Connection conn,
													long loGenerationMode,
													CenmanEmRondas pCenmanEmOrdenTrabajo,
													CenManBatchSessionObject object)
			throws BusinessRuleException, SQLException
	{

		/*Instanciar los objetos de CenmanOtEstados*/
		CenmanEmRondaEstados pCenmanEmOtEstados = new CenmanEmRondaEstados();
		// The state row copies the round's state and reason, stamped with the wall clock. A
		// generation mode of 0 takes the session user as responsible; other modes take the user
		// whose login is the configured batch responsible, leaving it unset when that login is not
		// found, or the round's responsible when no login is configured.
		GcssUser user = null;
		List lstUsuarios = null;
				
		/*Llenar todos los campos de dicha tabla*/
		
		/*Id del estado*/
		pCenmanEmOtEstados.newId(conn);
		pCenmanEmOtEstados.setCreateDate(new java.sql.Date((new Date()).getTime()));
		pCenmanEmOtEstados.setUpdateDate(new java.sql.Date((new Date()).getTime()));
		pCenmanEmOtEstados.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));		
		pCenmanEmOtEstados.setUpdateProgram(this.getClass().getName());
		
		pCenmanEmOtEstados.setIdRonda(pCenmanEmOrdenTrabajo.getIdRonda());

		pCenmanEmOtEstados.setFecEstadoTs(new Timestamp((new Date()).getTime()));
		
		/*Estado de la Orden de Trabajo*/
		pCenmanEmOtEstados.setCodEstado(pCenmanEmOrdenTrabajo.getCodEstado());		
		
		/*Motivos*/
		if( pCenmanEmOrdenTrabajo.isNullCodMotivo() )
			pCenmanEmOtEstados.setNullCodMotivo();
		else
			pCenmanEmOtEstados.setCodMotivo(pCenmanEmOrdenTrabajo.getCodMotivo());				
        

        if (loGenerationMode == 0)
        {
			pCenmanEmOtEstados.setCodResponsable(String.valueOf(object.getSession().getUser().getId()));        
        }
        else
        {
			if(CenManShared.getManIdResponsableOtEstadosBatch() != null)
			{
				/*Obtener lista de usuarios cuyo login es el responsable batch configurado*/					
				lstUsuarios = GcssUser.search(
						conn,
						"LOGIN_NAME = '" +
						CenManShared.getManIdResponsableOtEstadosBatch() + "'",
						null);   				
	
				if (!lstUsuarios.isEmpty())
				{
					/*Obtener el id del registro de usuarios*/
					user = (GcssUser)lstUsuarios.get(0);
					pCenmanEmOtEstados.setCodResponsable(String.valueOf(user.getUserId()));
				}   			
			}
			else
			{
				pCenmanEmOtEstados.setCodResponsable(String.valueOf(pCenmanEmOrdenTrabajo.getIdResponsable()));
			}
        }
		    
		return pCenmanEmOtEstados;
	}
	
	/**
	 * Carga los datos de los Documentos de la AM a la Ronda
	 *
	 */
	public CenmanEmRondaDocInt[] cargaDatosDocInt(CenmanEmRondas pCenmanEmOrdenTrabajo,
													 CenmanEmPlantillas pCenmanEmAccionMantenimiento,
													 CenManBatchSessionObject object) throws SQLException
	{
		
		// Returns null when the template has no internal documents, else one unsaved row per
		// document, in search order, pointing at the round.
		CenmanEmRondaDocInt pCenmanEmOtDocInt = null;
		CenmanEmRondaDocInt[] pCenmanEmOtDocIntRESULTADO = null;
		Vector vecCenmanEmAcMtoDocInt = new Vector();
				
		/*Acceso al CenmanEmPlantDocInt*/
		vecCenmanEmAcMtoDocInt = CenmanEmPlantDocInt.search(object.getConnection(),
				"id_plantilla=" + pCenmanEmAccionMantenimiento.getIdPlantilla(),"");
				
		/*Si no es vacio obtenga los datos de la lista vecCenmanEmAcMtoDocInt*/
		
		CenmanEmPlantDocInt pCenmanEmAcMtoDocInt = null;

		if (!vecCenmanEmAcMtoDocInt.isEmpty())
		{
			pCenmanEmOtDocIntRESULTADO = new CenmanEmRondaDocInt[vecCenmanEmAcMtoDocInt.size()];
			 
			for(int i = 0; i < vecCenmanEmAcMtoDocInt.size(); i++)
			{
				/*Obtenemos el objeto de la lista en caso exista*/
				pCenmanEmAcMtoDocInt = (CenmanEmPlantDocInt)vecCenmanEmAcMtoDocInt.elementAt(i);
				/*Instanciar el objeto pCenmanEmOtDocInt*/
				pCenmanEmOtDocInt = new CenmanEmRondaDocInt();
				/*Llenar los campos del documento interno de la ronda*/
				 pCenmanEmOtDocInt.setCreateDate(new java.sql.Date((new Date()).getTime()));
				 pCenmanEmOtDocInt.setUpdateDate(new java.sql.Date((new Date()).getTime()));
				 pCenmanEmOtDocInt.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
				 pCenmanEmOtDocInt.setUpdateProgram(this.getClass().getName());
				 
				 pCenmanEmOtDocInt.setIdRonda(pCenmanEmOrdenTrabajo.getIdRonda());
				 
				 if(pCenmanEmAcMtoDocInt.isNullIdDocumento())
				 {
				 	pCenmanEmOtDocInt.setNullIdDocumento();
				 }
				 else
				 {
				 	pCenmanEmOtDocInt.setIdDocumento(pCenmanEmAcMtoDocInt.getIdDocumento());	
				 }
				 /*Retornamos los valores*/
				 pCenmanEmOtDocIntRESULTADO[i] = pCenmanEmOtDocInt;			 
			}
			
		}
		
		return pCenmanEmOtDocIntRESULTADO;
		
	}
	
	/**
	 * Indica si el documento interno es de tipo 25K
	 * 
	 * @param lIdDocumento - Id del documento interno
	 * @param conn - Conexion a base de datos
	 * @return boolean - true si el documento es de tipo 25k y false si no lo es
	 * @throws SQLException - Errores de base de datos
	 * @throws BusinessRuleException - Errores de base de datos
	 */
	public boolean esDocumento25k(long lIdDocumento, Connection conn )
		throws SQLException, BusinessRuleException
	{
		// The document must exist for its type to be compared.
		boolean booRetorno = false;
		
		CenmanEmDocumentoInt pDocInt =
			CenmanEmDocumentoInt.read(conn, lIdDocumento);	
		
		if( pDocInt.getTipoDocumento().equals(CenManShared.getTipoDoc25k()) )
		{
			booRetorno = true;
		}
		
		return booRetorno;
		
	}
    
    /**
	 * Carga los datos relacionados con los documentos externos 
	 * de la Acción de mantenimiento al objeto CenmanOtDocExt
	 *
	 */
	public CenmanEmRondaDocExt[] cargaDatosDocExt(CenmanEmRondas pCenmanEmOrdenTrabajo,
													 CenmanEmPlantillas pCenmanEmAccionMantenimiento, 
													 CenManBatchSessionObject object) throws SQLException
	{

		/*Declarar las variables locales de tipo CenmanOtDocExt*/
		CenmanEmRondaDocExt pCenmanEmOtDocExt = null;
		// Same shape as cargaDatosDocInt for external documents: null when there are none, else
		// one unsaved row per document.
		CenmanEmRondaDocExt[] pCenmanEmOtDocExtRESULTADO = null;
		Vector vecCenmanEmAcMtoDocExt = new Vector();
		
		/*Acceder a los datos CenmanEmPlantDocExt*/
		vecCenmanEmAcMtoDocExt = CenmanEmPlantDocExt.search(object.getConnection(),
		"id_plantilla=" + pCenmanEmAccionMantenimiento.getIdPlantilla(),"");
		
		/*Si no es vacio obtenga los datos
		 *de la lista vecCenmanEmAcMtoDocExt*/
		CenmanEmPlantDocExt pCenmanEmAcMtoDocExt = null;

		if (!vecCenmanEmAcMtoDocExt.isEmpty())
		{
			pCenmanEmOtDocExtRESULTADO = new CenmanEmRondaDocExt[vecCenmanEmAcMtoDocExt.size()];
			 
			for (int i = 0; i < vecCenmanEmAcMtoDocExt.size(); i++)
			{
				/*Obtenemos el objeto de la lista en caso exista*/
				pCenmanEmAcMtoDocExt = (CenmanEmPlantDocExt)vecCenmanEmAcMtoDocExt.elementAt(i);
				/*Instanciar el objeto pCenmanEmOtDocExt*/
				pCenmanEmOtDocExt = new CenmanEmRondaDocExt();
				/*Llenar los campos del documento externo de la ronda*/
				 pCenmanEmOtDocExt.setCreateDate(new java.sql.Date((new Date()).getTime()));
				 pCenmanEmOtDocExt.setUpdateDate(new java.sql.Date((new Date()).getTime()));
				 pCenmanEmOtDocExt.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
				 pCenmanEmOtDocExt.setUpdateProgram(this.getClass().getName());
				 pCenmanEmOtDocExt.setIdRonda(pCenmanEmOrdenTrabajo.getIdRonda());
				 
				 if (pCenmanEmAcMtoDocExt.isNullIdDocumento())
				 {
				 	pCenmanEmOtDocExt.setNullIdDocumento();
				 }
				 else
				 {
				 	pCenmanEmOtDocExt.setIdDocumento(pCenmanEmAcMtoDocExt.getIdDocumento());		
				 }
				 
				 /*Retornamos los valores*/
				 pCenmanEmOtDocExtRESULTADO[i] = pCenmanEmOtDocExt;
			 
			}
			
		}
		
		return pCenmanEmOtDocExtRESULTADO;
	}
    
    /**
     * Carga los datos de los CenmanEmRondaElementos utilizando
     * CenmanEmPlantillas
     *
     */
    public CenmanEmRondaElementos[] cargaDatosElementosOt(Connection conn,
    										CenmanEmRondas pCenmanEmRondas,
    										CenmanEmPlantillas pCenmanEmPlantillas,
    										CenManBatchSessionObject object)
    			throws SQLException
    {

        /*Delarar las variables locales del tipo CenmanOtElementos*/
        CenmanEmRondaElementos pCenmanEmRondaElementos = null;
        // Without an inventory item on the template, one element row per available member of its
        // group is built, in num_orden order and numbered from 1; an empty group returns null.
        // With an inventory item a single row numbered 1 is built from the template. Example: a
        // group with three available members gives order numbers 1, 2 and 3 whatever their stored
        // order values.
        CenmanInvAgrupInventario pCenmanInvAgrupInventario = null;
        CenmanEmRondaElementos[] pCenmanEmRondaElementosRESULTADO = null;
        Vector vecCenmanEmRondaElementos = new Vector();
        
        
        /*Instanciar objetos*/
        pCenmanInvAgrupInventario = new CenmanInvAgrupInventario();

        /*Si no existe CenmanEmPlantillas.IdSecuencialInventario*/
        if( pCenmanEmPlantillas.isNullIdSecuencialInventario() )
        {           
        	/*Se recorren los elementos disponibles de la agrupacion CenmanEmPlantillas.IdAgrupacion */
        	vecCenmanEmRondaElementos = CenmanInvAgrupInventario.search(
			object.getConnection(),
			"id_agrupacion=" + pCenmanEmPlantillas.getIdAgrupacion() + " " +
			"and flg_disponible='1'", "num_orden");   
        	
        	/*Si no es vacio, entonces recorra todo el grupo y llene los datos del objeto
        	  * pCenmanEmRondaElementos[]*/		
        	if (!vecCenmanEmRondaElementos.isEmpty())
        	{
        		
        		pCenmanEmRondaElementosRESULTADO = new CenmanEmRondaElementos[vecCenmanEmRondaElementos.size()];
        		 
        		for (int i = 0; i < vecCenmanEmRondaElementos.size(); i++)
        		{
        			/*Obtenemos el objeto de la lista*/
        			pCenmanInvAgrupInventario = (CenmanInvAgrupInventario)vecCenmanEmRondaElementos.elementAt(i);
        			
        			/*Crear el objeto CenmanOtElementos[i]*/
        			pCenmanEmRondaElementos = new CenmanEmRondaElementos();
        			
					/*Llenar todos los objetos correspondientes*/
					pCenmanEmRondaElementos.newId(conn);
					pCenmanEmRondaElementos.setCreateDate(new java.sql.Date((new Date()).getTime()));
					pCenmanEmRondaElementos.setUpdateDate(new java.sql.Date((new Date()).getTime()));
					pCenmanEmRondaElementos.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
					pCenmanEmRondaElementos.setUpdateProgram(this.getClass().getName());
					pCenmanEmRondaElementos.setIdRonda(pCenmanEmRondas.getIdRonda());
        			        			
        			/*Id del inventario*/
        			if( pCenmanInvAgrupInventario.isNullIdSecuencialInventario() )
        			{
        				pCenmanEmRondaElementos.setNullIdSecuencialInventario();
        			}
        			else
        			{
        				pCenmanEmRondaElementos.setIdSecuencialInventario(
        				pCenmanInvAgrupInventario.getIdSecuencialInventario());	
        			}
        			/*Id de elementos*/
        			if( pCenmanInvAgrupInventario.isNullIdSecuencialElementos() )
        			{
        				pCenmanEmRondaElementos.setNullIdSecuencialElementos();
        			}
        			else
        			{
        				pCenmanEmRondaElementos.setIdSecuencialElementos(
        				pCenmanInvAgrupInventario.getIdSecuencialElementos());	
        			}
        			
        			pCenmanEmRondaElementos.setNumOrden(i+1);
        			
        			/*Setar el objeto CenmanOtElementos[i] al cenmanOtElementos correspondiente*/
        			pCenmanEmRondaElementosRESULTADO[i] = pCenmanEmRondaElementos;
        		}        		
        	}        	
        }
        else /* Si existe CenmanEmPlantillas.IdSecuencialInventario*/
        {
        	pCenmanEmRondaElementosRESULTADO = new CenmanEmRondaElementos[1];
        	pCenmanEmRondaElementos = new CenmanEmRondaElementos();
		
			/*Llenar todos los objetos correspondientes*/
			pCenmanEmRondaElementos.newId(conn);
			pCenmanEmRondaElementos.setCreateDate(new java.sql.Date((new Date()).getTime()));
			pCenmanEmRondaElementos.setUpdateDate(new java.sql.Date((new Date()).getTime()));
			pCenmanEmRondaElementos.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
			pCenmanEmRondaElementos.setUpdateProgram(this.getClass().getName());
			pCenmanEmRondaElementos.setIdRonda(pCenmanEmRondas.getIdRonda());
			
			/*Id del inventario*/
			if( pCenmanEmPlantillas.isNullIdSecuencialInventario() )
			{
				pCenmanEmRondaElementos.setNullIdSecuencialInventario();
			}
			else
			{
				pCenmanEmRondaElementos.setIdSecuencialInventario(
				pCenmanEmPlantillas.getIdSecuencialInventario());	
			}
			/*Id de elementos*/
			if( pCenmanEmPlantillas.isNullIdSecuencialElementos() )
			{
				pCenmanEmRondaElementos.setNullIdSecuencialElementos();
			}
			else
			{
				pCenmanEmRondaElementos.setIdSecuencialElementos(
				pCenmanEmPlantillas.getIdSecuencialElementos());	
			}
        	
        	pCenmanEmRondaElementos.setNumOrden(1L);
        
        	/*Setar el objeto CenmanOtElementos[0] al cenmanOtElementos correspondiente*/
        	pCenmanEmRondaElementosRESULTADO[0] = pCenmanEmRondaElementos;  
        	                   
        }                          
        return pCenmanEmRondaElementosRESULTADO;
    }
	
	/**
	 * Copia las medidas de la Plantilla a las Medidas de la OT
	 */
	private void copyMeasuresToWo(CenmanEmRondas pOt, CenmanEmPlantillas pAm, Connection conn, String strUserId) throws SQLException, CenBusinessRuleException{
		// Each template measure becomes a round measure. Template limits and flags are copied
		// first, with false for missing flags; an alarm flag is switched off when its template
		// limit is missing, A1 for the upper, A2 for the lower and A3 for the third. Example:
		// template upper 80 and master upper 90 give 90; a null master upper gives null and A1
		// false.
		CenmanEmPlantMedidas pAmMed = null;
		CenmanEmRondaMedidas pRondaMed = null;
		CenbdmMedidas pMed = null;
		java.util.List vAmMed = CenmanEmPlantMedidas.search(conn, "ID_PLANTILLA = "+ pAm.getIdPlantilla(),null);
		Log.getInstance().info("[MEDIDAS] ID_PLANTILLA = "+pAm.getIdPlantilla() +" PLANTILLA = "+vAmMed.size());
		for (int i =0;i<vAmMed.size();i++){
			pAmMed = (CenmanEmPlantMedidas)vAmMed.get(i);
			Log.getInstance().info("[MEDIDAS] DENTRO, ID = "+pAmMed.getCodMedida());
			pMed = CenbdmMedidas.read(conn, pAmMed.getCodMedida());
			pRondaMed = new CenmanEmRondaMedidas();
			pRondaMed.newId(conn);
			pRondaMed.setIdRonda(pOt.getIdRonda());
			// CENMAN_RONDA_MEDIDAS.ID_SECUENCIAL_INVENTARIO:
			if(!pOt.isNullIdSecuencialInventario()){
				pRondaMed.setIdSecuencialInventario(pOt.getIdSecuencialInventario());
			}
			pRondaMed.setIdMedida(pAmMed.getCodMedida());
			// .setFlgManual:
			if(!pAmMed.isNullFlgManual())
				pRondaMed.setFlgManual(pAmMed.getFlgManual());
			else
				pRondaMed.setFlgManual(false);
			// .setFlgGeneral:
			if(!pAmMed.isNullFlgGeneral())
				pRondaMed.setFlgGeneral(pAmMed.getFlgGeneral());
			else
				pRondaMed.setFlgGeneral(false);
			// .setAlarmaInf:
			if(!pAmMed.isNullAlarmaInf())
				pRondaMed.setAlarmaInf(pAmMed.getAlarmaInf());
			else
				pRondaMed.setNullAlarmaInf();
			// .setAlarmaSup:
			if(!pAmMed.isNullAlarmaSup())
				pRondaMed.setAlarmaSup(pAmMed.getAlarmaSup());
			else
				pRondaMed.setNullAlarmaSup();
			// .setAlarma3:
			if(!pAmMed.isNullAlarma3())
				pRondaMed.setAlarma3(pAmMed.getAlarma3());
			else
				pRondaMed.setNullAlarma3();
			// CENMAN_RONDA_MEDIDAS.FLG_MARCHA:
			if(!pAmMed.isNullFlgMarcha()){
				pRondaMed.setFlgMarcha(pAmMed.getFlgMarcha());
			} else{
				pRondaMed.setFlgMarcha(false);
			}
			// CENMAN_RONDA_MEDIDAS.FLG_PARADA:
			if(!pAmMed.isNullFlgParada()){
				pRondaMed.setFlgParada(pAmMed.getFlgParada());
			}else{
				pRondaMed.setFlgParada(false);
			}
			// CENMAN_RONDA_MEDIDAS.ORDEN:
			if(!pAmMed.isNullOrden()){
				pRondaMed.setOrden(pAmMed.getOrden());
			} else{
				pRondaMed.setNullOrden();
			}
			// CENMAN_RONDA_MEDIDAS.FLG_A1
			if(!pAmMed.isNullFlgA1()){
				pRondaMed.setFlgA1(pAmMed.getFlgA1());
			}
			else{
				pRondaMed.setFlgA1(false);
			}
			// CENMAN_RONDA_MEDIDAS.FLG_A2
			if(!pAmMed.isNullFlgA2()){
				pRondaMed.setFlgA2(pAmMed.getFlgA2());
			}
			else{
				pRondaMed.setFlgA2(false);
			}
			// CENMAN_RONDA_MEDIDAS.FLG_A3
			if(!pAmMed.isNullFlgA3()){
				pRondaMed.setFlgA3(pAmMed.getFlgA3());
			}
			else{
				pRondaMed.setFlgA3(false);
			}
			// Si la plantilla no tiene la cota, la alarma correspondiente queda desactivada en la OT
			if(pAmMed.isNullAlarmaSup())
				pRondaMed.setFlgA1(false);
			if(pAmMed.isNullAlarmaInf())
				pRondaMed.setFlgA2(false);
			if(pAmMed.isNullAlarma3())
				pRondaMed.setFlgA3(false);
			//flg_ot_ntc_gen
			if(!pAmMed.isNullFlgMaintNtcGen()){
				pRondaMed.setFlgOtNtcGen(pAmMed.getFlgMaintNtcGen());
			}
			else{
				pRondaMed.setFlgOtNtcGen(false);
			}
			//flg_ot_ntc_mod
			if(!pAmMed.isNullFlgMaintNtcMod()){
				pRondaMed.setFlgOtNtcMod(pAmMed.getFlgMaintNtcMod());
			}
			else{
				pRondaMed.setFlgOtNtcMod(false);
			}
			//flg_ot_ntc_act
			pRondaMed.setFlgOtNtcAct(false);
			// Master measure values are applied after the template's, so they win: each missing
			// master limit clears that limit and its alarm flag.
			if(pMed!=null){
				if(!pMed.isNullAlarmaInf())
					pRondaMed.setAlarmaInf(pMed.getAlarmaInf());
				else{
					pRondaMed.setNullAlarmaInf();
					pRondaMed.setFlgA2(false);					
				}
				if(!pMed.isNullAlarmaSup())
					pRondaMed.setAlarmaSup(pMed.getAlarmaSup());
				else{
					pRondaMed.setNullAlarmaSup();
					pRondaMed.setFlgA1(false);					
				}
				if(!pMed.isNullAlarma3())
					pRondaMed.setAlarma3(pMed.getAlarma3());
				else{
					pRondaMed.setNullAlarma3();
					pRondaMed.setFlgA3(false);					
				}
				
				if(!pMed.isNullFLecturaMarcha()){
					// Run and stop flags from the master are true only for the texts S or 1.
					pRondaMed.setFlgMarcha(pMed.getFLecturaMarcha().equals("S")||pMed.getFLecturaMarcha().equals("1"));
				}
				else{
					pRondaMed.setFlgMarcha(false);
				}
				if(!pMed.isNullFLecturaParada()){
					pRondaMed.setFlgParada(pMed.getFLecturaParada().equals("S")||pMed.getFLecturaParada().equals("1"));
				}
				else{
					pRondaMed.setFlgParada(false);
				}
			}
			
			pRondaMed.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pRondaMed.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pRondaMed.setUpdateProgram(this.getClass().getName());
			pRondaMed.setUpdateUser(strUserId);

			pRondaMed.insert(conn); //INSERT
		}
	}
	
	

	/**
	 * Crea los datos que tendra la OT de los correos de la plantilla y de los grupos.
	 */
	public CenmanEmRondasCorreos[] cargaDatosEmailOt(CenmanEmRondas pCenmanEmRondas, CenmanEmPlantillas pCenmanEmPlantillas, Connection conn, String strUserId) throws SQLException {
		// Returns an array with one unsaved e-mail row per template e-mail, empty rather than null
		// when there are none; each row gets its id here.
		List vAmCorreos = CenmanEmPlantCorreos.search(conn, "ID_PLANTILLA = "+pCenmanEmPlantillas.getIdPlantilla(), null);
		CenmanEmPlantCorreos pAmCorreos = null;
		CenmanEmRondasCorreos[] pOtCorreos = new CenmanEmRondasCorreos[vAmCorreos.size()];
		
		for (int i = 0; i < vAmCorreos.size(); i++) {
			pAmCorreos = (CenmanEmPlantCorreos)vAmCorreos.get(i);
			pOtCorreos[i] = new CenmanEmRondasCorreos();
			// NEW ID:
			pOtCorreos[i].newId(conn);
			
			pOtCorreos[i].setIdRonda(pCenmanEmRondas.getIdRonda());
			// CENMAN_RONDAS_CORREOS.ID_CORREO_ELECTRONICO:
			if(!pAmCorreos.isNullIdCorreoElectronico()){
				pOtCorreos[i].setIdCorreoElectronico(pAmCorreos.getIdCorreoElectronico());
			}else{
				pOtCorreos[i].setNullIdCorreoElectronico();
			}
			// CENMAN_RONDAS_CORREOS.ID_CORREO_GRUPO:
			if(!pAmCorreos.isNullIdCorreoGrupo()){
				pOtCorreos[i].setIdCorreoGrupo(pAmCorreos.getIdCorreoGrupo());
			}else{
				pOtCorreos[i].setNullIdCorreoGrupo();
			}
			pOtCorreos[i].setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			pOtCorreos[i].setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			pOtCorreos[i].setUpdateProgram(this.getClass().getName());
			pOtCorreos[i].setUpdateUser(strUserId);
		}
		return pOtCorreos;		
	}
	
	
	
	/**
	 * Copies each routine task of the template to the round, setting only the fields that are not
	 * null on the template, and inserts it.
	 */
	private void copyTareasRutToWo(CenmanEmRondas pOt, CenmanEmPlantillas pAm, Connection conn, String strUserId) throws SQLException, CenBusinessRuleException{
		CenmanEmPlantTareasRutina pAmTarRut = null;
		CenmanEmRondaTareasRutinas pOtTarRut = null;
		java.util.List vAmMed = CenmanEmPlantTareasRutina.search(conn, "ID_PLANTILLA = "+ pAm.getIdPlantilla(),null);
		Log.getInstance().info("[MEDIDAS] ID_ACCION_MTO = "+pAm.getIdPlantilla() +" AM = "+vAmMed.size());
		for (int i =0;i<vAmMed.size();i++){
			pAmTarRut = (CenmanEmPlantTareasRutina)vAmMed.get(i);
			Log.getInstance().info("[MEDIDAS] DENTRO, ID = "+pAmTarRut.getIdPlantTareasRut());			
			pOtTarRut = new CenmanEmRondaTareasRutinas(); 
			// NEW ID:
			pOtTarRut.newId(conn);
			
			pOtTarRut.setIdRonda(pOt.getIdRonda());
			// CENMAN_RONDA_TAREAS_RUTINAS.ORDEN:
			if(!pAmTarRut.isNullOrden())
				pOtTarRut.setOrden(pAmTarRut.getOrden());
			// CENMAN_RONDA_TAREAS_RUTINAS.COD_TAREA:
			if(!pAmTarRut.isNullCodigo()){
				pOtTarRut.setCodTarea(pAmTarRut.getCodigo());
			}
			// CENMAN_RONDA_TAREAS_RUTINAS.DESCRIPCION:
			if(!pAmTarRut.isNullDescripcion()){
				pOtTarRut.setDescripcion(pAmTarRut.getDescripcion());
			}
			// CENMAN_RONDA_TAREAS_RUTINAS.COD_TIPO:
			if(!pAmTarRut.isNullCodTipo()){
				pOtTarRut.setCodTipo(pAmTarRut.getCodTipo());
			}
			// CENMAN_RONDA_TAREAS_RUTINAS.COMENTARIOS:
			if(!pAmTarRut.isNullComentarios()){
				pOtTarRut.setComentarios(pAmTarRut.getComentarios());
			}
			// CENMAN_RONDA_TAREAS_RUTINAS.ID_DOCUMENTO:
			if(!pAmTarRut.isNullIdDocumento()){
				pOtTarRut.setIdDocumento(pAmTarRut.getIdDocumento());
			}
			// CENMAN_RONDA_TAREAS_RUTINAS.ID_TAREA:
			if(!pAmTarRut.isNullIdTarea()){
				pOtTarRut.setIdTarea(pAmTarRut.getIdTarea());
			}
			// CENMAN_RONDA_TAREAS_RUTINAS.FECHA:
			if(!pAmTarRut.isNullFecha()){
				pOtTarRut.setFechaExtended(pAmTarRut.getFecha());
			}
			// CENMAN_RONDA_TAREAS_RUTINAS.COD_UNIDAD:
			if(!pAmTarRut.isNullCodUnidad()){
				pOtTarRut.setCodUnidad(pAmTarRut.getCodUnidad());
			}
			pOtTarRut.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pOtTarRut.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pOtTarRut.setUpdateProgram(this.getClass().getName());
			pOtTarRut.setUpdateUser(strUserId);
			
			pOtTarRut.insert(conn); //INSERT
		}
		
	}
	/**
	 * Merges two lists of Long ids into a new list without duplicates, keeping first-seen order.
	 * Example: [5,7,5] and [7,9] give [5,7,9]. Both lists must hold only Long values.
	 */
	public Vector concatena (Vector vecAmOriginales, Vector vecAmObtenidas){
		Vector vecResultado = new Vector();
		boolean booEsta = false;
		long loIdAccion = 0;
		Long lonIdAccion = null;
		
		if(!vecAmOriginales.isEmpty()){
			for(int intCount =0;intCount< vecAmOriginales.size();intCount++){
				loIdAccion = (Long) vecAmOriginales.elementAt(intCount);
				if(!estaIncluida(vecResultado, loIdAccion)){
					vecResultado.addElement(loIdAccion);					
				}
			}
			
		}
		
		if(!vecAmObtenidas.isEmpty()){
			for(int intCount = 0; intCount <vecAmObtenidas.size();intCount++){
				loIdAccion = (Long) vecAmObtenidas.elementAt(intCount);
				booEsta = false;
				for(int i = 0 ; i<vecResultado.size();i++){					
					lonIdAccion = (Long)vecResultado.elementAt(i);
					if(loIdAccion == lonIdAccion.longValue()){
						booEsta = true;	
					}
				}
				if(!booEsta){
					vecResultado.addElement(loIdAccion);
				}
			}
		}
		return vecResultado;
	}
	
	/**
	 * Linear scan comparing by long value; an empty list gives false.
	 */
	public boolean estaIncluida (Vector vecAMs, long loIdAccion){
		boolean booResultado = false;
		
		for(int i = 0; i< vecAMs.size();i++){
			Long loIdAm = null;
			
			loIdAm = (Long)vecAMs.elementAt(i);
			if(loIdAm.longValue() == loIdAccion){
				booResultado = true; 
			}
		}
		return booResultado;
	}
	/**
	 * Indica si se generan las OT segun el dia de la semana que indique el periodo de generacion.
	 * Si hoy no corresponde, tambien se generan cuando alguno de los dias de adelanto coincide.
	 */
	public static boolean generarSegunDiaSem(CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod, CenmanEmPlantillas pPlant) {
		// Today's weekday is read from the wall clock, not from the execution date. Example: a
		// Wednesday has Calendar value 4 and matches a configured 3.
		boolean booGenDiaSem = false;
		String[] strLstPerDia = null;
		int iDiaSemana = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		if(pCenmanEmPlantGenPeriod != null && !pCenmanEmPlantGenPeriod.isNullPerDia()){
			strLstPerDia = pCenmanEmPlantGenPeriod.getPerDia().split(",");
			for (int i = 0; i < strLstPerDia.length; i++) {
				Log.getInstance().info("Dia semana: "+iDiaSemana+"Dias configurados:<"+i+"> "+strLstPerDia[i]);
				// PER_DIA numera los dias de lunes (1) a domingo (7); Calendar empieza en domingo (1):
				if(iDiaSemana == 1 && strLstPerDia[i].equals("7")){
					booGenDiaSem=true;
				}
				if(iDiaSemana == 2 && strLstPerDia[i].equals("1")){
					booGenDiaSem=true;
				}
				if(iDiaSemana == 3 && strLstPerDia[i].equals("2")){
					booGenDiaSem=true;
				}
				if(iDiaSemana == 4 && strLstPerDia[i].equals("3")){
					booGenDiaSem=true;
				}
				if(iDiaSemana == 5 && strLstPerDia[i].equals("4")){
					booGenDiaSem=true;
				}
				if(iDiaSemana == 6 && strLstPerDia[i].equals("5")){
					booGenDiaSem=true;
				}
				if(iDiaSemana == 7 && strLstPerDia[i].equals("6")){
					booGenDiaSem=true;
				}
			}
		}
		else{// No hay dias en la semana definidos:
			booGenDiaSem=true;
		}
		// Hoy no se genera, pero hay dias adelanto configurados y dias de la semana definidos:
		if(!booGenDiaSem && pPlant.getDiasAdelanto()>0 && !pCenmanEmPlantGenPeriod.isNullPerDia()){
			// Se genera si alguno de los proximos dias de adelanto coincide:
			Calendar cal = Calendar.getInstance();
			// The look-ahead starts with today again and checks diasAdelanto days in all, today
			// included, stopping at the first match. Reaching here means the period row exists,
			// because a null row already gave true. Example: diasAdelanto 2 on a Saturday with
			// only day 1 configured checks Saturday and Sunday and returns false, since Monday is
			// not reached.
			cal.setTimeInMillis(System.currentTimeMillis());
			for (int j = 0; j < pPlant.getDiasAdelanto(); j++) {
				strLstPerDia = pCenmanEmPlantGenPeriod.getPerDia().split(",");
				for (int i = 0; i < strLstPerDia.length; i++) {
					iDiaSemana = cal.get(Calendar.DAY_OF_WEEK);
					Log.getInstance().info("(2) Dia semana: "+iDiaSemana+"Dias configurados:<"+i+"> "+strLstPerDia[i]);
					if(iDiaSemana == 1 && strLstPerDia[i].equals("7")){
						booGenDiaSem=true;
					}
					if(iDiaSemana == 2 && strLstPerDia[i].equals("1")){
						booGenDiaSem=true;
					}
					if(iDiaSemana == 3 && strLstPerDia[i].equals("2")){
						booGenDiaSem=true;
					}
					if(iDiaSemana == 4 && strLstPerDia[i].equals("3")){
						booGenDiaSem=true;
					}
					if(iDiaSemana == 5 && strLstPerDia[i].equals("4")){
						booGenDiaSem=true;
					}
					if(iDiaSemana == 6 && strLstPerDia[i].equals("5")){
						booGenDiaSem=true;
					}
					if(iDiaSemana == 7 && strLstPerDia[i].equals("6")){
						booGenDiaSem=true;
					}
				}
				cal.add(Calendar.DAY_OF_YEAR, 1);
				if(booGenDiaSem){
					break;
				}
			}
			
		}
		return booGenDiaSem;
	}
	
	
	/**
	 * Obtiene los registros de la tabla CENBDT_PLANIF_CALENDAR de la plantilla para el dia
	 * de la fecha actual.
	 */
	private List obtenerPlanifCalendar(CenmanEmPlantillas pCenmanEmPlantillas, Connection conn) throws SQLException {
		
		// Lists the planned calendar rows for this template and work type whose day is today by
		// the wall clock, in day order; an empty list when there are none.
		List lstRetorno = new ArrayList();
		CenbdtPlanifCalendar pPlanifCal = null;
		
		Date dFecActual = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
		
		StringBuffer strBufSel = new StringBuffer(200);
		
		strBufSel.append("cod_entidad = ").append(pCenmanEmPlantillas.getIdPlantilla())
					.append(" and cod_tipo_entidad =  ").append(pCenmanEmPlantillas.getIdTipoTbjo());
		strBufSel.append(" and trunc(dia) = to_date ('").append(sdf.format(dFecActual)).append("','yyyy-MM-dd')");
		Log.getInstance().info("SQL consulta planif Calendar(2):"+strBufSel.toString());
		
		
		List vCalendar = CenbdtPlanifCalendar.search(conn, strBufSel.toString(), "dia ASC");
		
		if (!vCalendar.isEmpty()) {
			
			for(int i =0;i<vCalendar.size();i++){
				pPlanifCal = (CenbdtPlanifCalendar) vCalendar.get(i);
				lstRetorno.add(pPlanifCal);
				Log.getInstance().info("Encontrado registro en Cenbdt_planif_calendar:"+pPlanifCal.getIdPlanifCalendar()+" para AM = "+pCenmanEmPlantillas.getIdPlantilla());
			}
		}
		return lstRetorno;
		
	}
}
