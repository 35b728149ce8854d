package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtTurnoUsuario;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupInventario;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanFinancialYear;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Helper that builds work orders (OT) for maintenance rounds and actions from a maintenance
 * template.
 */
public class CenManPlantOtHelper {

    /**
     * Builds a new CenmanEmRondas from the template plus the given request values. Nullable
     * template fields are copied as explicit nulls. Later steps may overwrite the state, reason,
     * responsible person and planned start set by earlier steps, so their order matters.
     */
    private CenmanEmRondas cargaDatosOt(
            CenmanEmPlantillas pCenmanEmPlantillas,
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

        Calendar calFecPrev = Calendar.getInstance();
        CenmanEmRondas pCenmanEmRondas = new CenmanEmRondas();
        // Introducir el Id de la Tabla
        pCenmanEmRondas.newId(conn);
        // Obtenemos la Fecha Actual
        pCenmanEmRondas.setCreateDate(new java.sql.Date(new Date().getTime()));
        pCenmanEmRondas.setUpdateDate(new java.sql.Date(new Date().getTime()));
        pCenmanEmRondas.setUpdateUser(String.valueOf(request.getUser().getId()));
        pCenmanEmRondas.setUpdateProgram(this.getClass().getName());
        pCenmanEmRondas.setFlgProgramado(CenManShared.getManFlgTipoMtoProg());
        pCenmanEmRondas.setTipoPresup(CenManShared.getManBudgetTypeGasto());

        strTipoAislam = pCenmanEmPlantillas.getTipoAislam();
        if (null == strTipoAislam) {
            pCenmanEmRondas.setNullTipoAislam();
        } else {
            pCenmanEmRondas.setTipoAislam(strTipoAislam);
        }

        // Hay que quitar el dato de Nodo de Gestion e Id nodo conexion.
        pCenmanEmRondas.setIdNodoGestion(0);
        pCenmanEmRondas.setIdNodoConexion(0);

        if (pCenmanEmPlantillas.isNullIdPlanta()) {
            pCenmanEmRondas.setNullIdPlanta();
        } else {
            pCenmanEmRondas.setIdPlanta(pCenmanEmPlantillas.getIdPlanta());
        }

        strDesTrabajo = pCenmanEmPlantillas.getDesTrabajo();
        if (null == strDesTrabajo) {
            pCenmanEmRondas.setNullDesTrabajo();
        } else {
            pCenmanEmRondas.setDesTrabajo(strDesTrabajo);
        }

        strDesTrabajoX = pCenmanEmPlantillas.getDesTrabajoX();
        if (null == strDesTrabajoX) {
            pCenmanEmRondas.setNullDesTrabajoX();
        } else {
            pCenmanEmRondas.setDesTrabajoX(strDesTrabajoX);
        }

        if (pCenmanEmPlantillas.isNullFlgFisicoFunc()) {
            pCenmanEmRondas.setNullFlgFisicoFunc();
        } else {
            pCenmanEmRondas.setFlgFisicoFunc(pCenmanEmPlantillas.getFlgFisicoFunc());
        }

        // The initial state depends on this parameter. If it is enabled, the template's FlgOtPlan
        // chooses between planned and requested. Otherwise the generation-mode parameter is used
        // directly as the state code, and a missing value means planned.
        String strParamWoState = CenManMethodShared.readInstallationParameter(CenManShared.getManEnableOtAmPlanned(), conn);
        // The value read is upper-cased before comparing, so it must not be null here.
        if (strParamWoState.toUpperCase().equals(CenManShared.getManEnabled())) {
            if (pCenmanEmPlantillas.getFlgOtPlan()) {
                pCenmanEmRondas.setCodEstado(CenManShared.getManOtEstadoPlanif());
            } else {
                pCenmanEmRondas.setCodEstado(CenManShared.getManOtEstadoSolic());
            }
        } else {

            String strModeGeneration = CenManMethodShared.readInstallationParameter(CenManShared.getGenerationOtMode(), conn);
            if (strModeGeneration == null) {

                pCenmanEmRondas.setCodEstado(CenManShared.getManOtEstadoPlanif());

            } else {

                pCenmanEmRondas.setCodEstado((String) CenManMethodShared.readInstallationParameter(CenManShared.getGenerationOtMode(), conn));

            }

        }

        if (pCenmanEmPlantillas.isNullIdPlantilla()) {
            pCenmanEmRondas.setNullIdPlantilla();
        } else {
            pCenmanEmRondas.setIdPlantilla(pCenmanEmPlantillas.getIdPlantilla());
        }

        strCodServEjec = pCenmanEmPlantillas.getCodServEjec();
        if (null == strCodServEjec) {
            pCenmanEmRondas.setNullCodServEjec();
        } else {
            pCenmanEmRondas.setCodServEjec(strCodServEjec);
        }

        strCodCondicOp = pCenmanEmPlantillas.getCodCondicOp();
        if (null == strCodCondicOp) {
            pCenmanEmRondas.setNullCodCondicOp();
        } else {
            pCenmanEmRondas.setCodCondicOp(strCodCondicOp);
        }

        if (pCenmanEmPlantillas.isNullIdTipoTbjo()) {
            pCenmanEmRondas.setNullIdTipoTbjo();
        } else {
            pCenmanEmRondas.setIdTipoTbjo(pCenmanEmPlantillas.getIdTipoTbjo());
        }

        if (pCenmanEmPlantillas.isNullIdSecuencialInventario()) {
            pCenmanEmRondas.setNullIdSecuencialInventario();
        } else {
            pCenmanEmRondas.setIdSecuencialInventario(pCenmanEmPlantillas.getIdSecuencialInventario());
        }

        if (pCenmanEmPlantillas.isNullIdSecuencialElementos()) {
            pCenmanEmRondas.setNullIdSecuencialElementos();
        } else {
            pCenmanEmRondas.setIdSecuencialElementos(pCenmanEmPlantillas.getIdSecuencialElementos());
        }

        if (pCenmanEmPlantillas.isNullIdAgrupacion()) {
            pCenmanEmRondas.setNullIdAgrupacion();
        } else {
            pCenmanEmRondas.setIdAgrupacion(pCenmanEmPlantillas.getIdAgrupacion());
        }

        strCodEquipTbjo = pCenmanEmPlantillas.getCodEquipoTbjo();
        if (null == strCodEquipTbjo) {
            pCenmanEmRondas.setNullCodEquipTbjo();
        } else {
            pCenmanEmRondas.setCodEquipTbjo(strCodEquipTbjo);
        }

        if (pCenmanEmPlantillas.isNullIdReglamento()) {
            pCenmanEmRondas.setNullIdReglamento();
        } else {
            pCenmanEmRondas.setIdReglamento(pCenmanEmPlantillas.getIdReglamento());
        }

        strTipoActuacion = pCenmanEmPlantillas.getTipoActuacion();
        if (null == strTipoActuacion) {
            pCenmanEmRondas.setNullTipoActuacion();
        } else {
            pCenmanEmRondas.setTipoActuacion(strTipoActuacion);
        }

        if (pCenmanEmPlantillas.isNullIdResponsable()) {
            pCenmanEmRondas.setNullIdResponsable();
        } else {
            pCenmanEmRondas.setIdResponsable(pCenmanEmPlantillas.getIdResponsable());
        }

        if (pCenmanEmPlantillas.isNullCodContratista()) {
            pCenmanEmRondas.setNullCodContratista();
        } else {
            pCenmanEmRondas.setCodContratista(pCenmanEmPlantillas.getCodContratista());
        }

        if (pCenmanEmPlantillas.isNullIdPedido()) {
            pCenmanEmRondas.setNullIdPedido();
        } else {
            pCenmanEmRondas.setIdPedido(pCenmanEmPlantillas.getIdPedido());
        }

        strCodPrioridad = pCenmanEmPlantillas.getCodPrioridad();
        if (null == strCodPrioridad) {
            pCenmanEmRondas.setNullCodPrioridad();
        } else {
            pCenmanEmRondas.setCodPrioridad(strCodPrioridad);
        }

        strObservaciones = pCenmanEmPlantillas.getObservaciones();
        if (null == strObservaciones) {
            pCenmanEmRondas.setNullObservaciones();
        } else {
            pCenmanEmRondas.setObservaciones(strObservaciones);
        }

        if (pCenmanEmPlantillas.isNullFlgDescargo()) {
            pCenmanEmRondas.setNullFlgDescargo();
        } else {
            pCenmanEmRondas.setFlgDescargo(pCenmanEmPlantillas.getFlgDescargo());
        }

        if (pCenmanEmPlantillas.isNullDiasRetrAma()) {
            pCenmanEmRondas.setNullDiasRetrAma();
        } else {
            pCenmanEmRondas.setDiasRetrAma(pCenmanEmPlantillas.getDiasRetrAma());
        }

        if (pCenmanEmPlantillas.isNullDiasRetrRoj()) {
            pCenmanEmRondas.setNullDiasRetrRoj();
        } else {
            pCenmanEmRondas.setDiasRetrRoj(pCenmanEmPlantillas.getDiasRetrRoj());
        }

        pCenmanEmRondas.setFecGeneracionTs(new Timestamp(System.currentTimeMillis()));

        // This is the same generation-mode parameter read above, and the planned-date rules below
        // must agree with the state chosen there.
        String strModeGeneration = CenManMethodShared.readInstallationParameter(CenManShared.getGenerationOtMode(), conn);

        // A planned start is only computed when the OT counts as planned under the same rules as
        // the state. A null generation mode counts as planned.
        if (strParamWoState.toUpperCase().equals(CenManShared.getManEnabled())) {
            if (pCenmanEmPlantillas.getFlgOtPlan()) {
                pCenmanEmRondas = setFechaPrevistaOt(calFecPrev, pCenmanEmRondas, pCenmanEmPlantillas, conn, false, strHora, booGenFuturo, request.getUser().getId());
            } else {
                pCenmanEmRondas.setNullFecPrevInicioTs();
            }
        } else {
            Log.getInstance().trace("FECHA_PREVISTA_INICIO OT - INIT");
            // Validación de la fecha de planificad por plan
            if (strModeGeneration != null && !strModeGeneration.equals(CenManShared.getManOtEstadoPlanif())) {
                Log.getInstance().trace("FPI-OT - No Es Planificada");
                pCenmanEmRondas.setNullFecPrevInicioTs();
            } else {
                Log.getInstance().trace("FPI-OT - Es Planificada");
                pCenmanEmRondas = setFechaPrevistaOt(calFecPrev, pCenmanEmRondas, pCenmanEmPlantillas, conn, false, strHora, booGenFuturo, request.getUser().getId());
            }
        }

        Log.getInstance().trace("FPI-OT - OT FecPrevInicioTs Valor:" + pCenmanEmRondas.getFecPrevInicioTs());
        Log.getInstance().trace("FECHA_PREVISTA_INICIO OT - END");

        // Comprobamos la Duración del Trabajo, si es nula, no establecemos la fecha prevista Final.
        double doHrsDuracion = pCenmanEmPlantillas.getHrsDuracion();
        // Hours are converted to milliseconds and added to the planned start, e.g. 2.5 h adds 2.5
        // * 3,600,000 = 9,000,000 ms. Fractions of a millisecond are truncated. This needs the
        // planned start set by the planned branches above.
        if (doHrsDuracion > 0.0) {
            if (strParamWoState.toUpperCase().equals(CenManShared.getManEnabled())) {
                if (pCenmanEmPlantillas.getFlgOtPlan()) {
                    pCenmanEmRondas.setFecPrevFinalTs(new java.sql.Timestamp(new Double(pCenmanEmRondas.getFecPrevInicioTs().getTime() + (doHrsDuracion * 60 * 60 * 1000)).longValue()));
                } else {
                    pCenmanEmRondas.setNullFecPrevFinalTs();
                }
            } else if (strModeGeneration != null && !strModeGeneration.equals(CenManShared.getManOtEstadoPlanif())) {
                pCenmanEmRondas.setNullFecPrevFinalTs();
            } else {
                pCenmanEmRondas.setFecPrevFinalTs(new java.sql.Timestamp(new Double(pCenmanEmRondas.getFecPrevInicioTs().getTime() + (doHrsDuracion * 60 * 60 * 1000)).longValue()));
            }
        } else {
            pCenmanEmRondas.setNullFecPrevFinalTs();
        }

        if (null == strCodMotivo) {
            pCenmanEmRondas.setNullCodMotivo();
        } else {
            pCenmanEmRondas.setCodMotivo(strCodMotivo);
        }

        // This runs after the reason is copied, so a template with a 25k document replaces both
        // the state and the reason with the waiting values.
        if (booAct25k) {
            if (checkPmHas25kDoc(pCenmanEmPlantillas.getIdPlantilla(), conn)) {
                pCenmanEmRondas.setCodEstado(CenManShared.getManOtEstadoEspera());
                pCenmanEmRondas.setCodMotivo(CenManShared.getMotivoEspera25k());
            }
        }

        // This runs after the 25k check, so when both apply the PDA waiting reason wins. The PDA
        // user is taken from the template's responsible person.
        if (!pCenmanEmPlantillas.isNullFlgSync() && pCenmanEmPlantillas.getFlgSync()) {
            pCenmanEmRondas.setCodEstado(CenManShared.getManOtEstadoEspera());
            pCenmanEmRondas.setCodMotivo(CenManShared.getMotivoEsperaPDA());
            pCenmanEmRondas.setCodUsuarioPda(pCenmanEmPlantillas.getIdResponsable());
        }

        if (!pCenmanEmPlantillas.isNullFlgLgb()) {
            pCenmanEmRondas.setFlgLgb(pCenmanEmPlantillas.getFlgLgb());
        }

        // The shift code is always left null.
        pCenmanEmRondas.setNullCodTurno();

        if (!pCenmanEmPlantillas.isNullCodTipoRutina()) {
            pCenmanEmRondas.setCodTipoRutina(pCenmanEmPlantillas.getCodTipoRutina());
        }

        if (null == strCodCentroGes) {
            pCenmanEmRondas.setNullCodCentroGest();
        } else {
            pCenmanEmRondas.setCodCentroGest(strCodCentroGes);
        }

        if (lonIdRevision == null) {
            pCenmanEmRondas.setNullIdRevision();
        } else {
            pCenmanEmRondas.setIdRevision(lonIdRevision.longValue());
        }

        if (lonIdPadreRevision == null) {
            pCenmanEmRondas.setNullIdPadreRev();
        } else {
            pCenmanEmRondas.setIdPadreRev(lonIdPadreRevision.longValue());
        }

        if (null == loIdProyecto) {
            pCenmanEmRondas.setNullIdProyecto();
        } else {
            pCenmanEmRondas.setIdProyecto(loIdProyecto.longValue());
        }

        if (null == strCuentaCble) {
            pCenmanEmRondas.setNullCuentaCble();
        } else {
            pCenmanEmRondas.setCuentaCble(strCuentaCble);
        }

        if (null == daFecRealInicioTs) {
            pCenmanEmRondas.setNullFecRealInicioTs();
        } else {
            pCenmanEmRondas.setFecRealInicioTs(new Timestamp(daFecRealInicioTs.getTime()));
        }

        if (null == daFecRealFinalTs) {
            pCenmanEmRondas.setNullFecRealFinalTs();
        } else {
            pCenmanEmRondas.setFecRealFinalTs(new Timestamp(daFecRealFinalTs.getTime()));
        }
        if (lonNumSolicitud == null) {
            pCenmanEmRondas.setNullIdSolicitud();
        } else {
            pCenmanEmRondas.setIdSolicitud(lonNumSolicitud.longValue());
        }
        if (strCodSolicitante == null) {
            pCenmanEmRondas.setNullCodSolicitante();
        } else {
            pCenmanEmRondas.setCodSolicitante(strCodSolicitante);
            Object[][] obQueryValue = new Object[1][1];
            obQueryValue[0][0] = strCodSolicitante;
            // Only the first column of the first row is used as the requesting service. With no
            // rows, CodServSolic stays unset.
            Vector vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_BDI_servicioSolicitanteFromUserId", request, resourceBundle, conn);
            Vector vecElementos = (Vector) vecQS.elementAt(0);
            if (!vecElementos.isEmpty()) {
                Object[] objRow = (Object[]) vecElementos.elementAt(0);
                if (objRow != null) {
                    String strCodServSolic = String.valueOf(objRow[0]);
                    pCenmanEmRondas.setCodServSolic(strCodServSolic);
                }
            }

        }
        if (boFlgNuevo == null) {
            pCenmanEmRondas.setNullFlgNuevo();
        } else {
            pCenmanEmRondas.setFlgNuevo(boFlgNuevo.booleanValue());
        }
        if (boFlgCritico == null) {
            pCenmanEmRondas.setNullFlgCritico();
        } else {
            pCenmanEmRondas.setFlgCritico(boFlgCritico.booleanValue());
        }
        if (null == daFecImpresion) {
            pCenmanEmRondas.setNullFecImpresionTs();
        } else {
            pCenmanEmRondas.setFecImpresionTs(daFecImpresion);
        }

        // The company id stays 0 if the grouping has no inventory rows, and the sequence names
        // below then end in 0.
        long loIdEmpresa = 0;
        if (pCenmanEmPlantillas.isNullIdSecuencialInventario()) {
            //se trata de una OT automática
            long loIdAgrup = pCenmanEmPlantillas.getIdAgrupacion();
            // With no inventory id, the company comes from the first inventory row of the
            // template's grouping.
            Vector vecElementos = CenmanInvAgrupInventario.search(conn, "id_agrupacion=" + loIdAgrup, "");
            if (!vecElementos.isEmpty()) {
                CenmanInvAgrupInventario pCenmanInvAgrupInventario = (CenmanInvAgrupInventario) vecElementos.elementAt(0);
                loIdEmpresa = obtainEmpresa(pCenmanInvAgrupInventario.getIdSecuencialInventario(), conn, request, resourceBundle);

            }
        } else {
            loIdEmpresa = obtainEmpresa(pCenmanEmPlantillas.getIdSecuencialInventario(), conn, request, resourceBundle);
        }

        // Numero de Orden de Trabajo.
        //obtenemos el pool de conexiones
        Pool myPool = Pool.getInstance();
        // NumTarea 0 marks a parent round or action. It takes the next number from a per-company
        // sequence and uses it as both the round or action number and the OT number. Any other
        // work type leaves NumOt unset here.
        if (pCenmanEmPlantillas.getNumTarea() == 0) {
            if (pCenmanEmPlantillas.getIdTipoTbjo() == CenManShared.getTipoTbjoRonda()) {
                long lonNuevoNumeroOt = (myPool.getSequence("RondaEmpresa" + loIdEmpresa));
                pCenmanEmRondas.setNumRonda(lonNuevoNumeroOt);
                pCenmanEmRondas.setNumOt(lonNuevoNumeroOt);
            } else if (pCenmanEmPlantillas.getIdTipoTbjo() == CenManShared.getManTipoTbjoAcciones()) {
                long loNumUltimaAccionPlanta = (myPool.getSequence("AccionEmpresa" + loIdEmpresa));
                pCenmanEmRondas.setNumAccion(loNumUltimaAccionPlanta);
                pCenmanEmRondas.setNumOt(loNumUltimaAccionPlanta);
            }
        } else {

            // Child tasks derive their number from the latest OT of the parent template, which is
            // the active action with the same CodAccionMto and company and NumTarea 0.
            Vector vecAMasociadas = new Vector();
            Vector vecOTprevias = new Vector();
            //obtenemos la ronda o la acción que a su vez es padre (Num_Tarea=0)
            String strCondicion = " COD_ACCION_MTO=\'" + pCenmanEmPlantillas.getCodAccionMto() + "\' AND NUM_TAREA=0 AND ID_SECUENCIAL_EMPRESA=" + pCenmanEmPlantillas.getIdSecuencialEmpresa() + " AND COD_ESTADO = \'" + CenManShared.getEmActiveStateMaintenanceAction() + "\'";
            //obtenemos su plantilla para luego obtener su ronda
            vecAMasociadas = CenmanEmPlantillas.search(conn, strCondicion, "");
            // This needs at least one matching active parent. An empty result makes elementAt(0)
            // throw.
            CenmanEmPlantillas pAMPrincipal = (CenmanEmPlantillas) vecAMasociadas.elementAt(0);
            //Obtenemos las OT de esa ronda para luego obtener su identificador.
            String strCondicion2 = "id_plantilla=" + pAMPrincipal.getIdPlantilla();
            // This is the new record, used here only to run searches.
            CenmanEmRondas rondas = pCenmanEmRondas;
            // Sorted by id_ronda descending, so element 0 is the most recent OT of the parent
            // template.
            vecOTprevias = rondas.search(conn, strCondicion2, "id_ronda desc");
            CenmanEmRondas pOTPrincipal = (CenmanEmRondas) vecOTprevias.elementAt(0);
            //Cogemos solo la parte del número de orden de trabajo, quitandole los dos últimos dígitos (identificador)
            long loNumOtPrincipal = pOTPrincipal.getNumOt() / 100;
            CenmanEmRondas pCenmanEmRondasAux = new CenmanEmRondas();
            Vector vecOTs = new Vector();
            //obtenemos las OT con idenficador 00 del número anterior
            vecOTs = rondas.search(conn, "num_ot=" + loNumOtPrincipal + "00", "");
            long loIdOtGeneradora = 0;
            //nos quedamos con el id de la última OT encontrada, que da nombre a la secuencia
            for (int i = 0; i < vecOTs.size(); i++) {
                pCenmanEmRondasAux = (CenmanEmRondas) vecOTs.elementAt(i);
                loIdOtGeneradora = pCenmanEmRondasAux.getIdRonda();
            }
            long loNumUltimaOTaux = (myPool.getSequence("OT" + loIdOtGeneradora));
            Long loNuevoNumeroOT = null;
            // The sequence value is padded to two digits, e.g. 12345 and 7 give 1234507, while
            // 12345 and 12 give 1234512. Values of 100 or more append three digits.
            if (loNumUltimaOTaux < 10) {
                loNuevoNumeroOT = new Long(loNumOtPrincipal + "0" + loNumUltimaOTaux);
            } else {
                loNuevoNumeroOT = new Long(loNumOtPrincipal + String.valueOf(loNumUltimaOTaux));
            }

            pCenmanEmRondas.setNumOt(loNuevoNumeroOT.longValue());
        }
        if (pCenmanEmPlantillas.isNullFlgInstruccSegur()) {
            pCenmanEmRondas.setNullFlgInstruccSegur();
        } else {
            pCenmanEmRondas.setFlgInstruccSegur(pCenmanEmPlantillas.getFlgInstruccSegur());
        }

        // The first financial year with STATUS=1 is used. If there is none, the code stays unset.
        List lstFinYear = CenmanFinancialYear.search(conn, "STATUS=1", null);
        CenmanFinancialYear pFinYear = null;
        if (!lstFinYear.isEmpty()) {
            pFinYear = (CenmanFinancialYear) lstFinYear.get(0);
            pCenmanEmRondas.setFinancialYearCode(pFinYear.getCode());
        }
        if (!pCenmanEmPlantillas.isNullCodAtribuible()) {
            pCenmanEmRondas.setCodAtribuible(pCenmanEmPlantillas.getCodAtribuible());
        }
        // Campo flg_Gama_Autom
        if (!pCenmanEmPlantillas.isNullFlgGamaAutom()) {
            pCenmanEmRondas.setFlgGamaAutom(pCenmanEmPlantillas.getFlgGamaAutom());
        }
        if (!pCenmanEmPlantillas.isNullFlgOrdenMedidas()) {
            pCenmanEmRondas.setFlgOrdenMedidas(pCenmanEmPlantillas.getFlgOrdenMedidas());
        }

        if (!pCenmanEmPlantillas.isNullFlgSync()) {
            pCenmanEmRondas.setFlgSync(pCenmanEmPlantillas.getFlgSync());
        }

        if (!pCenmanEmPlantillas.isNullFlgCerrarRonda()) {
            pCenmanEmRondas.setFlgCerrarRonda(pCenmanEmPlantillas.getFlgCerrarRonda());
        }

        // With the scheduler active, the given hour takes priority over the template's next
        // generation hour, and the planned start date is not adjusted.
        if (booSchedulerActive == true) {
            if (strHora != null) {
                pCenmanEmRondas.setHoraPrevista(strHora);
            } else {
                if (!pCenmanEmPlantillas.isNullHorProximaGen()) {
                    pCenmanEmRondas.setHoraPrevista(pCenmanEmPlantillas.getHorProximaGen());
                }
            }
            // An explicit shift configuration overrides the template's shift. Users are searched
            // by plant, work type and shift configuration.
            if (lIdRelaConfigTurnos > 0) {
                pCenmanEmRondas.setIdTurno(lIdRelaConfigTurnos);
                lstTurnos = CenbdtTurnoUsuario.search(conn, "id_secuencial_elementos = " + pCenmanEmPlantillas.getIdPlanta() + " and cod_tipo_entidad = " + pCenmanEmPlantillas.getIdTipoTbjo() + " and id_rela_config_turno = " + lIdRelaConfigTurnos, null);
            } else if (!pCenmanEmPlantillas.isNullIdTurno()) {
                pCenmanEmRondas.setIdTurno(pCenmanEmPlantillas.getIdTurno());
                lstTurnos = CenbdtTurnoUsuario.search(conn, "id_secuencial_elementos = " + pCenmanEmPlantillas.getIdPlanta() + " and cod_tipo_entidad = " + pCenmanEmPlantillas.getIdTipoTbjo() + " and id_rela_config_turno = " + pCenmanEmPlantillas.getIdTurno(), null);
            }

            // The first user on the shift becomes both the responsible person and the PDA user. If
            // an explicit configuration has no users, both are cleared. If the template shift has
            // no users, the template's responsible person is kept.
            if (lstTurnos != null && !lstTurnos.isEmpty()) {
                pTurnoUsu = (CenbdtTurnoUsuario) lstTurnos.get(0);
                pCenmanEmRondas.setIdResponsable(pTurnoUsu.getIdPersonal());
                pCenmanEmRondas.setCodUsuarioPda(pTurnoUsu.getIdPersonal());
                Log.getInstance().info("Personal para turno, Usuario:" + pTurnoUsu.getIdPersonal());
            } else if (lIdRelaConfigTurnos > 0) {
                pCenmanEmRondas.setNullIdResponsable();
                pCenmanEmRondas.setNullCodUsuarioPda();
            }
            // A non-zero shift user overrides every earlier choice of responsible person and PDA
            // user.
            if (lUserTurno != 0) {
                pCenmanEmRondas.setIdResponsable(lUserTurno);
                pCenmanEmRondas.setCodUsuarioPda(lUserTurno);
            }
        } else {
            if (strHora != null) {
                pCenmanEmRondas.setHoraPrevista(strHora);
                // Without the scheduler, the given hour replaces the time of the planned start.
                // With no planned start, only HoraPrevista is set.
                if (!pCenmanEmRondas.isNullFecPrevInicioTs()) {

                    // La hora llega como "H:mm" o "HH:mm"
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(pCenmanEmRondas.getFecPrevInicioTs());
                    // "7:30" gives hour from position 0 and minute from positions 2-3, i.e.
                    // 07:30:00. Other lengths leave the time unchanged. Milliseconds are not
                    // reset.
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
                    pCenmanEmRondas.setFecPrevInicioTs(new Timestamp(cal.getTimeInMillis()));
                }
            }
        }
        // Flags de notificación de generación y modificación
        if (!pCenmanEmPlantillas.isNullFlgMaintNtcGen()) {
            // Notification flags are copied from the template only when set there.
            pCenmanEmRondas.setFlgOtNtcGenRnd(pCenmanEmPlantillas.getFlgMaintNtcGen());
        }
        if (!pCenmanEmPlantillas.isNullFlgMaintNtcMod()) {
            pCenmanEmRondas.setFlgOtNtcModRnd(pCenmanEmPlantillas.getFlgMaintNtcMod());

        }
        return pCenmanEmRondas;
    }

}
