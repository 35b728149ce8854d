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

public class CenManEmPlantRoundHelper {
    private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
    /**
     * Values of intGenAuto. Batch runs skip templates with _GEN_NO_AUT_S_PET. _GEN_NO_AUT_C_PET
     * stops the batch null-date skip and on its own satisfies the generation condition.
     */
    private static final int _GEN_AUTOMATICA = 0;
    private static final int _GEN_NO_AUT_C_PET = 1;
    private static final int _GEN_NO_AUT_S_PET = 2;
    /**
     * Trace slots, of which indices 0 to 8 are used. Slots 0 to 7 are logged for each template.
     */
    private String[] strTracert = new String[100];
    /**
     * Reset to 0 for each original template. When it is 1 after generation, the period row is
     * re-read and its next generation date is nulled. It lives in a field, like strTracert and
     * calFecSystem, so one instance should serve only one call at a time.
     */
    private int inActualizaNullFecproxgeneAmDespues = 0;
    private static final long _ID_SEC_EMP = 1;
    private Calendar calFecSystem = null;
    private static final String _DATE_FORMAT_HOUR = "HH:mm";

    /**
     * Walks the original templates and, for each active one, updates its dates and inserts the
     * rounds (CenmanEmRondas) that are due. vecAmOriginales holds CenmanEmPlantillas, and null is
     * treated as empty. vecIdAccionesOptlock holds rows of [template id, optimistic lock].
     * vecAmNoGeneradas is filled with the ids of templates that generated nothing, each id at most
     * once. The returned vector holds the ids of templates that did generate.
     */
    public Vector cargaIdAcciones(Vector vecAmOriginales, Date dateFecEjecucion, CenManBatchSessionObject object, long loGenerationMode, long[][] vecIdAccionesOptlock, Vector vecAmNoGeneradas) {
        int inEnteroNulo = -1;
        long loCanPeriodo = 0;
        long loIdAcMtoOriginal = 0;
        long loNumTarea = 0;
        long loReadOpt = 0;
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
        Vector vecAcMtoForzadasGrRel = new Vector();
        Vector vecAcMtoGeneradoras = new Vector();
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
        Calendar calFecPrevIni = Calendar.getInstance();
        Calendar calFecProxGen = Calendar.getInstance();
        boolean booGenerar = false;
        Date dFecUltRondaGen = null;
        boolean booHaGenerado = false;
        Date dFecProxGenPeriod = null;
        CenbdtPlanifCalendar pPlanifCal;
        List lstPlanifCal = null;
        long loIdPersonal;
        Hashtable<String, Long> htHorasTurno = new Hashtable();

        // Day windows start at midnight of this execution date.
        calFecSystem.setTime(dateFecEjecucion);
        List lstTurnos = new Vector();

        //A partir del vector con todas las acciones de mantenimiento...
        if (vecAmOriginales == null) {
            vecAmOriginales = new Vector();
        }
        for (int nCount = 0; nCount < vecAmOriginales.size(); nCount++) {
            vecAmObtenidas.clear();
            vecAmNoGeneradasParcial.clear();
            inActualizaNullFecproxgeneAmDespues = 0;
            boCommit = true;
            pCenmanEmPlantillas = (CenmanEmPlantillas) vecAmOriginales.elementAt(nCount);
            // Relation grouping starts again for each original template.
            loIdGrupoRel = 0;
            try {
                booSchedulerActive = estaPlanificadorActivo(pCenmanEmPlantillas.getIdTipoTbjo(), object.getConnection());
                booAct25k = checkParamInstalc25k(object.getConnection());
                loIdAcMtoOriginal = pCenmanEmPlantillas.getIdPlantilla();
                loNumTarea = pCenmanEmPlantillas.getNumTarea();
                intGenAuto = this.obtainFlgGenAuto(pCenmanEmPlantillas, object.getConnection());
                //Si la solicitud esta en estado (ACTIVA) y (proceso ONLINE o (proceso BATCH y el flag_gen_auto de la acción es diferente de manual)) y no esta inhibida
                if (pCenmanEmPlantillas.getCodEstado().equalsIgnoreCase(CenManShared.getEmActiveStateMaintenanceAction())
                        && (loGenerationMode == CenManShared.getManProcessOnline() || (loGenerationMode == CenManShared.getManProcessBatch() && intGenAuto != _GEN_NO_AUT_S_PET))
                        && !estaInhibida(pCenmanEmPlantillas, object.getConnection(), vecInhibidas)) {
                    // Only templates with task number 0 are processed. Others fall through to the
                    // commit with nothing changed.
                    if (loNumTarea == 0) {
                        Vector vecComprendidas = null;
                        long loComprendidasSize = 0;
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
                                boSeguir = true;
                                intAccionActual = inEnteroNulo;
                                // From here the variable holds the current linked template. The
                                // catch below records the id of whichever template was being
                                // processed.
                                pCenmanEmPlantillas = (CenmanEmPlantillas) vecTotalAcMto.elementAt(intCont);
                                //Fecha de próxima generación previa
                                Long lonIdAccionMto = pCenmanEmPlantillas.getIdPlantilla();
                                // Taken from the listed object before the re-read, so it holds the
                                // date as it was when the list was built.
                                dateFecProximaGenPrev = pCenmanEmPlantillas.getFecProximaGen();
                                //Se lee la AM por dos razones, primero se quiere acceder a los datos del
                                // objeto sin tenerlo bloqueado, y segundo se desea comprobar el optimistLock
                                pCenmanEmPlantGenPeriod = CenmanEmPlantGenPeriod.read(object.getConnection(), lonIdAccionMto);
                                pCenmanEmPlantillas = CenmanEmPlantillas.read(object.getConnection(), lonIdAccionMto);
                                loReadOpt = pCenmanEmPlantillas.getOptimistLock();
                                strTracert[0] = "id_accion_mto " + lonIdAccionMto + " -- COD_ACCION_MTO = " + pCenmanEmPlantillas.getCodAccionMto();
                                strTracert[1] = "Cod_estado " + pCenmanEmPlantillas.getCodEstado();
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
                                    // Only the original template takes its lock value from the
                                    // caller's array. Setting loIdAcMtoOriginal to -1 after a
                                    // match keeps any later entry from matching again. If no row
                                    // matches, the in-memory lock equals loReadOpt and the check
                                    // below passes.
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
                                    // A lock that differs from the one just read from the database
                                    // abandons this whole original. The partial lists are emptied
                                    // so nothing is reported as obtained, the id is marked as not
                                    // generated, the inner loop ends, and the transaction is
                                    // rolled back further down.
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
                                        pCenmanEmPlantillas.setUpdateDate(new java.sql.Date(new Date().getTime()));
                                        pCenmanEmPlantillas.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
                                        pCenmanEmPlantillas.setUpdateProgram(this.getClass().getName());
                                        // Reset here so that only the branches below re-enable
                                        // generation. Fixed or variable templates with an OT in
                                        // progress stay false.
                                        boSeguir = false;
                                        strTracert[5] = "IdOtCurso: " + pCenmanEmPlantillas.getIdOtCurso();
                                        strTracert[6] = "TipoActualizacion: " + pCenmanEmPlantillas.getTipoActualiz();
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
                                                CenManEmWorkingPlantCalendarHelper.updateGenDateByCalendarPeriod(pCenmanEmPlantillas, pCenmanEmPlantGenPeriod, object);
                                                boSeguir = true;
                                            }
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
                                            if (CenManShared.getManRepeticionTipActualizMaintenanceAction().equalsIgnoreCase(pCenmanEmPlantillas.getTipoActualiz())) {
                                                boSeguir = true;
                                            }
                                        }
                                        // The updated dates are saved before the holiday,
                                        // duplicate and weekday checks, so they persist even when
                                        // nothing is generated.
                                        if (boSeguir) {
                                            /*Grabamos los cambios en base de datos*/
                                            if (pCenmanEmPlantGenPeriod != null) {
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
                                            // The first generating action with a nonzero group
                                            // fixes loIdGrupoRel for the rest of this original.
                                            // Every code with a nonzero group is forced, so
                                            // related actions generate even without a previous
                                            // date.
                                            if (loIdGrupoRel == 0 && !pCenmanEmPlantillas.isNullIdGrupoRelac() && pCenmanEmPlantillas.getIdGrupoRelac() != 0) {
                                                loIdGrupoRel = pCenmanEmPlantillas.getIdGrupoRelac();
                                            }
                                            if (!pCenmanEmPlantillas.isNullIdGrupoRelac() && pCenmanEmPlantillas.getIdGrupoRelac() != 0) {
                                                vecAcMtoForzadasGrRel.add(pCenmanEmPlantillas.getCodAccionMto());
                                            }
                                            strTracert[8] = "loGenerationMode: " + loGenerationMode;
                                            Log.getInstance().trace("------- " + strTracert[8] + " ----->VA A GENERAR");
                                            // Marked before generating, so a later entry with the
                                            // same id in this call does not generate again.
                                            vecAcMtoGeneradoras.add(String.valueOf(pCenmanEmPlantillas.getIdPlantilla()));
                                            // Online rounds record the session user as requester,
                                            // and batch rounds record none.
                                            if (loGenerationMode
                                                    == CenManShared.getManProcessOnline()) {
                                                strCodSolicitante = String.valueOf(object.getSession().getUser().getId());
                                            } else {
                                                strCodSolicitante = null;
                                            }

                                            // The scheduler path dereferences
                                            // pCenmanEmPlantGenPeriod directly, so it needs a
                                            // period row. Without a planned slot both next
                                            // generation dates are cleared. dFecProxGenPeriod then
                                            // falls back to the execution date.
                                            if (booSchedulerActive) {
                                                pPlanifCal = actualizaAmScheduler(pCenmanEmPlantillas, pCenmanEmPlantGenPeriod, object.getConnection(), false);
                                                dFecProxGenPeriod = pCenmanEmPlantGenPeriod.getFecProxGen();
                                                if (dFecProxGenPeriod == null) {
                                                    dFecProxGenPeriod = dateFecEjecucion;
                                                }
                                                if (pPlanifCal != null) {
                                                    pCenmanEmPlantillas.setFecProximaGen(pPlanifCal.getDia());
                                                    // Keeps only "HH:mm" of the planned hour. Example:
                                                    // "08:30:00" becomes "08:30".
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
                                                // Joins the generation hours of all planning rows
                                                // into one comma list and maps each hour to its
                                                // shift. Example: rows "08:00,14:00" and "22:00"
                                                // give "08:00,14:00,22:00", which is stored in
                                                // PerHora and split again below.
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
                                            boolean booContinuar = true;
                                            boolean booPeriodic = false;

                                            //Se comprueba si tiene que generar o no en función del CONTADOR y PERIODICIDAD
                                            Calendar calendar = Calendar.getInstance();
                                            calendar.setTime(new Date(System.currentTimeMillis()));
                                            calendar.set(Calendar.HOUR, 0);
                                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                                            calendar.set(Calendar.MINUTE, 0);
                                            calendar.set(Calendar.SECOND, 0);
                                            calendar.set(Calendar.MILLISECOND, 0);
                                            java.sql.Date datCurrentDate = new java.sql.Date(calendar.getTime().getTime());
                                            Log.getInstance().info("FECHA GEN AM = " + pCenmanEmPlantillas.getFecProximaGen());
                                            Log.getInstance().info("FECHA ACT = " + datCurrentDate);
                                            if (!CenManShared.getManVariableTipActualizMaintenanceAction().equalsIgnoreCase(pCenmanEmPlantillas.getTipoActualiz())) {
                                                // A non-variable template counts as periodic only
                                                // when its next generation date is today's system
                                                // date. If the period row has no next date, the
                                                // template's date is nulled too.
                                                if (pCenmanEmPlantillas.getFlgGenPeriod() && (pCenmanEmPlantillas.getFlgCalendar() || pCenmanEmPlantillas.getFlgCalEntidad()) && pCenmanEmPlantillas.getFecProximaGen().equals(datCurrentDate)) {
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
                                            // Only counter processing can turn booContinuar false,
                                            // because it starts true and the periodic branches
                                            // keep it true. A periodic template still generates
                                            // whatever processContad returns.
                                            if (pCenmanEmPlantillas.getFlgGenContad()) {
                                                booContinuar = processContad(pCenmanEmPlantillas, pCenmanEmAcMtoGenContad, object);
                                                if (booPeriodic) {
                                                    booContinuar = true;
                                                }
                                            }
                                            // The next generation date is truncated to midnight so
                                            // comparisons with calFecPrevIni go by day only.
                                            if (calFecProxGen == null) {
                                                calFecProxGen = Calendar.getInstance();
                                            }
                                            calFecProxGen.setTime(dFecProxGenPeriod);
                                            calFecProxGen.set(Calendar.HOUR_OF_DAY, 0);
                                            calFecProxGen.set(Calendar.MINUTE, 0);
                                            calFecProxGen.set(Calendar.SECOND, 0);
                                            calFecProxGen.set(Calendar.MILLISECOND, 0);

                                            // Without PerHora there is one round per due day and
                                            // no shift lookup by hour.
                                            if (!pCenmanEmPlantGenPeriod.isNullPerHora()) {
                                                strListaHoras = pCenmanEmPlantGenPeriod.getPerHora().split(",");
                                                calFecPrevIni.setTime(calFecSystem.getTime());
                                                calFecPrevIni.set(Calendar.HOUR_OF_DAY, 0);
                                                calFecPrevIni.set(Calendar.MINUTE, 0);
                                                calFecPrevIni.set(Calendar.SECOND, 0);
                                                calFecPrevIni.set(Calendar.MILLISECOND, 0);
                                                // Covers DiasAdelanto + 1 days starting at midnight
                                                // of the execution date. Example: DiasAdelanto 2
                                                // with execution on the 10th covers the 10th, 11th
                                                // and 12th.
                                                for (int j = 0; j < pCenmanEmPlantillas.getDiasAdelanto() + 1; j++) {

                                                    // Without the scheduler, day 0 generates only when
                                                    // on or after the next generation date. Later days
                                                    // must also pass tocaGenerar. No day after the
                                                    // expiry date generates. With the scheduler active,
                                                    // every day in the window generates.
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
                                                    Log.getInstance().info("Plantilla:" + pCenmanEmPlantillas.getCodAccionMto() + " Toca generar:" + booGenerar + " Fecha actual a procesar:" + calFecPrevIni.getTime() + " Fecha Próxima generación:" + calFecProxGen.getTime());
                                                    if (booGenerar) {
                                                        // One round per listed hour. ":00" is appended so
                                                        // the key matches htHorasTurno. Example: "08:00"
                                                        // becomes "08:00:00", which looks up the shift id
                                                        // for that hour.
                                                        for (int i = 0; i < strListaHoras.length; i++) {
                                                            strHora = strListaHoras[i] + ":00";
                                                            Log.getInstance().info("Hora de generación:" + strHora);
                                                            pCenmanEmRondas = cargaDatosOt(object.getConnection(), pCenmanEmPlantillas, null, null, null, null, null, null, null, null, null, null, strCodSolicitante, null, null, null, booAct25k, booSchedulerActive, object, lstTurnos, strHora, calFecPrevIni.getTime(), htHorasTurno.get(strHora));
                                                            booHaGenerado = true;
                                                            if (pCenmanEmPlantGenPeriod != null) {
                                                                // After each generated day the next date moves to
                                                                // that day plus the period, so later days in the
                                                                // window compare against the advanced date. Example:
                                                                // a 1-week period generating on the 10th moves the
                                                                // date to the 17th, so the 11th and 12th do not
                                                                // generate.
                                                                calFecProxGen.setTime(CenManDatesHelper.addDateType(calFecPrevIni.getTime(), (int) pCenmanEmPlantGenPeriod.getCanPeriodo(), pCenmanEmPlantGenPeriod.getUndPeriodo()));
                                                            }
                                                            Log.getInstance().trace("ID RONDA=" + pCenmanEmRondas.getIdRonda());
                                                            dFecUltRondaGen = calFecPrevIni.getTime();
                                                            // When booContinuar is false the round is built but
                                                            // not inserted. Each insert overwrites IdOtCurso, so
                                                            // the template ends up pointing at the last round
                                                            // generated.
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
                                                    }
                                                    calFecPrevIni.add(Calendar.DAY_OF_YEAR, 1);

                                                }
                                            } else {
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
                                                        pCenmanEmRondas = cargaDatosOt(object.getConnection(), pCenmanEmPlantillas, null, null, null, null, null, null, null, null, null, null, strCodSolicitante, null, null, null, booAct25k, booSchedulerActive, object, lstTurnos, strHora, calFecPrevIni.getTime(), null);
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
                                            // The period's next date is nulled after generation,
                                            // on a fresh read of the period row.
                                            if (inActualizaNullFecproxgeneAmDespues == 1) {
                                                inActualizaNullFecproxgeneAmDespues = 0;
                                                pCenmanEmPlantGenPeriod = CenmanEmPlantGenPeriod.read(object.getConnection(), pCenmanEmPlantillas.getIdPlantilla());
                                                pCenmanEmPlantGenPeriod.setNullFecProxGen();
                                                pCenmanEmPlantGenPeriod.update(object.getConnection());
                                                Log.getInstance().trace("pCenmanEmPlantGenPeriod a Nulo");

                                            }

                                            Log.getInstance().trace("Antes de Actualizar AM Repetición 0");
                                            // Repetition templates are recomputed from the last
                                            // generated day, then by entity calendar, then by
                                            // equipment calendar, then by weekday, in that order.
                                            // Each step starts from the previous result, and only
                                            // then are both rows saved.
                                            if (CenManShared.getManRepeticionTipActualizMaintenanceAction().equalsIgnoreCase(pCenmanEmPlantillas.getTipoActualiz())) {
                                                Log.getInstance().trace("Antes de Actualizar AM Repetición 1");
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
                                            // Counted as obtained even when booContinuar blocked
                                            // the inserts.
                                            vecAmObtenidas.addElement(pCenmanEmPlantillas.getIdPlantilla());
                                        } else {
                                            Log.getInstance().trace("------- " + strTracert[8] + " ----->NO genera");
                                            String strCodAss = pCenmanEmPlantillas.getCodAccionMto();
                                            CenmanEmPlantillas pAMAux = null;
                                            //Como no se genera la AM, se eliminan las AM con su mismo código
                                            for (int j = intCont; j < vecTotalAcMto.size(); j++) {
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
                    // Each original is merged and then committed or rolled back on its own, so one
                    // lock conflict does not undo earlier originals.
                    vecResultado = concatena(vecResultado, vecAmObtenidas);
                    if (!vecAmNoGeneradasParcial.isEmpty()) {
                        for (int i = 0; i < vecAmNoGeneradasParcial.size(); i++) {
                            if (!vecAmNoGeneradas.contains(vecAmNoGeneradasParcial.elementAt(i))) {
                                vecAmNoGeneradas.addElement(vecAmNoGeneradasParcial.elementAt(i));
                            }
                        }
                    }
                    if (boCommit) {
                        object.getConnection().commit();
                    } else {
                        object.getConnection().rollback();
                    }
                } else {
                    if (!vecAmNoGeneradas.contains(pCenmanEmPlantillas.getIdPlantilla())) {
                        vecAmNoGeneradas.addElement(pCenmanEmPlantillas.getIdPlantilla());
                    }
                }
            } catch (Exception e) {
                // The error is logged and the id marked as not generated. The loop goes on with
                // the next original.
                Log.getInstance().info("Error:" + e.getLocalizedMessage());
                if (!vecAmNoGeneradas.contains(pCenmanEmPlantillas.getIdPlantilla())) {
                    vecAmNoGeneradas.addElement(pCenmanEmPlantillas.getIdPlantilla());
                }
            }
        }//Fin FOR
        return vecResultado;
    }
}
