package com.cydenex.ocen.man.maint_exec.domain;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiDocInsertAssociationHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantPeticiones;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondasCorreos;
import com.cydenex.ocen.util.CenBusinessRuleException;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManPlantOtHelper {
    private Calendar calFecSystem = null;

    /**
     * Returns "" unless the SAP-Saggas interface is parametrized and the cost-center query yields
     * a row whose second column is non-null, non-empty and not the literal text "null". The first
     * such row wins.
     */
    private String getCostCenter(CenmanEmPlantillas pAm, Request request,
            ResourceBundle resourceBundle, Connection conn)
            throws SQLException, CenBusinessRuleException, InvalidRequest,
            GcqsQuerySystemException {
        String strRetorno = "";
        String strValor = null;
        boolean booInterfazSapSag = CenManBatchIntSapABMRpto
                .checkParametrizationInstalationIntSAPSaggas(conn);
        if (booInterfazSapSag) {
            long lIdSecElementos;
            // When the template belongs to an agrupacion, the element is taken from the
            // agrupacion, not from the template's own element.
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

    /**
     * Changes the ronda only when the ResponsableAM parametrization is on and the run is not
     * online. In that case the template's responsable becomes the ronda's solicitante, and the
     * ronda's responsable is always cleared.
     */
    private CenmanEmRondas setSolicOtfromAM(
            CenmanEmPlantillas pCenmanEmPlantillas,
            CenmanEmRondas pCenmanEmRondas, long loGenerationMode,
            Connection conn) throws CenBusinessRuleException, SQLException {
        long lonIdSolic = 0;
        Log.getInstance().trace("SOLIC OT INIT");
        Log.getInstance().trace("SOLIC OT Param:"
                + checkParametrizationInstalationResponsableAM(conn));
        Log.getInstance().trace("SOLIC OT loGenerationMode:" + loGenerationMode);
        if (checkParametrizationInstalationResponsableAM(conn)
                && (loGenerationMode != CenManShared.getManProcessOnline())) {
            Log.getInstance()
                    .trace("SOLIC OT Res AM:"
                            + pCenmanEmPlantillas.getIdResponsable());
            if (!pCenmanEmPlantillas.isNullIdResponsable()) {
                lonIdSolic = getIdSolicitanteFromResposable(
                        pCenmanEmPlantillas.getIdResponsable(), conn);
                Log.getInstance().trace("SOLIC lonIdSolic:" + lonIdSolic);
                // A solicitante id of zero or less counts as not found and leaves the solicitante
                // null.
                if (lonIdSolic > 0) {
                    pCenmanEmRondas.setCodSolicitante(String.valueOf(lonIdSolic));
                } else {
                    pCenmanEmRondas.setNullCodSolicitante();
                }
            } else {
                pCenmanEmRondas.setNullCodSolicitante();
            }
            pCenmanEmRondas.setNullIdResponsable();
        }
        Log.getInstance().trace("SOLIC OT OT Sol:"
                + pCenmanEmRondas.getCodSolicitante());
        Log.getInstance().trace("SOLIC OT OT Res:"
                + pCenmanEmRondas.getIdResponsable());
        Log.getInstance().trace("SOLIC OT END");
        return pCenmanEmRondas;
    }

    /**
     * The next generation date becomes the reference date plus loCanPeriodo units of
     * strUndPeriodo. calFecSystem must hold the system date before this is called, because every
     * branch below may read it.
     */
    public void actualizaAMconRepeticion(
            CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod,
            CenmanEmPlantillas pCenmanEmPlantillas, String strUndPeriodo,
            long loCanPeriodo, long loTypeProcess, boolean booCalEnabled,
            boolean boOnline) throws CenBusinessRuleException {
        Calendar calAddDaysFecha = null;
        Date dateFecTemp = null;
        // A pending future next date is kept as the reference only for templates with no related
        // group (null or 0). Online runs and templates without a next date restart from the system
        // date.
        if ((loTypeProcess == CenManShared.getManProcessOnline())
                || pCenmanEmPlantGenPeriod.isNullFecProxGen()) {
            pCenmanEmPlantGenPeriod.setFecReferencia(new java.sql.Date(
                    calFecSystem.getTime().getTime()));
        } else if (((pCenmanEmPlantillas.isNullIdGrupoRelac())
                || (pCenmanEmPlantillas.getIdGrupoRelac() == 0))
                && (pCenmanEmPlantGenPeriod.getFecProxGen()
                        .after(calFecSystem.getTime()))) {
            pCenmanEmPlantGenPeriod
                    .setFecReferencia(pCenmanEmPlantGenPeriod.getFecProxGen());
        } else {
            pCenmanEmPlantGenPeriod.setFecReferencia(new java.sql.Date(
                    calFecSystem.getTime().getTime()));
        }
        calAddDaysFecha = Calendar.getInstance();
        calAddDaysFecha.setTime(pCenmanEmPlantGenPeriod.getFecReferencia());
        // With the calendar enabled no period is added, so the next date equals the reference
        // date. Without it, a reference of day 10 with a period of 2 days gives day 12.
        if (!booCalEnabled) {
            dateFecTemp = new Date(CenManDatesHelper
                    .addDateType(calAddDaysFecha.getTime(),
                            new Long(loCanPeriodo).intValue(), strUndPeriodo)
                    .getTime());
            calAddDaysFecha.setTime(dateFecTemp);
        } else {
            dateFecTemp = new Date(calAddDaysFecha.getTime().getTime());
        }
        // Actualiza la fec_prox_generacion de la tabla CenmanEmPlantGenPeriod
        // si se esta ejecutando el calendario o no con la fecha de la next_gen

        if (booCalEnabled && (boOnline)) {
            pCenmanEmPlantGenPeriod.setNullFecProxGen();
        } else {
            pCenmanEmPlantGenPeriod.setFecProxGen(new java.sql.Date(dateFecTemp
                    .getTime()));
        }
        // The template gets the same date as the period record, so the two stay in step.
        dateFecTemp = new Date(calAddDaysFecha.getTime().getTime());
        if (booCalEnabled && (boOnline)) {
            pCenmanEmPlantillas.setNullFecProximaGen();
        } else {
            pCenmanEmPlantillas.setFecProximaGen(new java.sql.Date(dateFecTemp
                    .getTime()));
        }
    }

    /**
     * Insert order: the ronda state, internal documents, BDI external-document associations,
     * external documents, elements, emails, then measures and tasks. The state comes first, and
     * all inserts share conn.
     */
    public void cargaDatosTablasAuxiliares(long loGenerationMode,
            CenmanEmRondas pCenmanEmRondas,
            CenmanEmPlantillas pCenmanEmPlantillas, boolean booAct25k,
            Connection conn, Request request) throws BusinessRuleException,
            SQLException, InvalidRequest, InvalidResult,
            GcgcCorruptedRegisterException, MissingMandatoryFieldException,
            InvalidValueFormatException {
        String tipoTbjo, entity, codEntity;
        CenmanEmRondaEstados pCenmanEmOtEstados = new CenmanEmRondaEstados();
        pCenmanEmOtEstados = cargaDatosEstadosOt(loGenerationMode,
                pCenmanEmRondas, request, conn);
        pCenmanEmOtEstados.insert(conn);
        CenmanEmRondaDocInt pCenmanEmRondaDocInt[] = null;
        pCenmanEmRondaDocInt = cargaDatosDocInt(pCenmanEmRondas,
                pCenmanEmPlantillas, conn, request);
        if (pCenmanEmRondaDocInt != null) {
            for (int i = 0; i < pCenmanEmRondaDocInt.length; i++) {
                // With booAct25k set, internal documents that esDocumento25k flags are skipped;
                // all others are inserted. Without the flag every document is inserted.
                if (booAct25k
                        && (!esDocumento25k(
                                pCenmanEmRondaDocInt[i].getIdDocumento(), conn))) {
                    pCenmanEmRondaDocInt[i].insert(conn);
                } else if (!booAct25k) {
                    pCenmanEmRondaDocInt[i].insert(conn);
                }
            }
        }
        Vector vecBusq = null;
        CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = null;
        Log.getInstance().trace(
                "LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS INIT");
        // The work type picks the entity pair and code copied into BDI. A ronda uses
        // template/round with the round number, acciones uses routine/action with the action
        // number, and anything else uses AM/OT with the OT number.
        if (pCenmanEmPlantillas.getIdTipoTbjo() == CenManShared
                .getTipoTbjoRonda()) {
            tipoTbjo = CenManShared.getTemplateEntity();
            entity = CenManShared.getRoundEntity();
            codEntity = Long.toString(pCenmanEmRondas.getNumRonda());
        } else if (pCenmanEmPlantillas.getIdTipoTbjo() == CenManShared
                .getManTipoTbjoAcciones()) {
            tipoTbjo = CenManShared.getRoutineEntity();
            entity = CenManShared.getActionEntity();
            codEntity = Long.toString(pCenmanEmRondas.getNumAccion());
        } else {
            tipoTbjo = CenManShared.getAmEntity();
            entity = CenManShared.getOtEntity();
            codEntity = Long.toString(pCenmanEmRondas.getNumOt());
        }
        vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='"
                + entity + "'", "");
        // The association is copied only when both entity types exist; if several match, the first
        // search result is used.
        if (!vecBusq.isEmpty()) {
            pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);
            long loTypeEntityOt = pCenbdtDocTipoEntidad.getIdTipoEntidad();
            vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='"
                    + tipoTbjo + "'", "");
            if (!vecBusq.isEmpty()) {
                pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq
                        .elementAt(0);
                long loTypeEntityAm = pCenbdtDocTipoEntidad.getIdTipoEntidad();
                CenBdiDocInsertAssociationHelper
                        .copyEntityAssociationWithCodEntity(loTypeEntityAm,
                                pCenmanEmPlantillas.getIdPlantilla(),
                                loTypeEntityOt, pCenmanEmRondas.getIdRonda(),
                                codEntity);
            }
        }
        Log.getInstance().trace(
                "LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS END");

        CenmanEmRondaDocExt pCenmanEmRondaDocExt[] = null;
        pCenmanEmRondaDocExt = cargaDatosDocExt(pCenmanEmRondas,
                pCenmanEmPlantillas, conn, request);
        if (pCenmanEmRondaDocExt != null) {
            for (int i = 0; i < pCenmanEmRondaDocExt.length; i++) {
                pCenmanEmRondaDocExt[i].insert(conn);
            }
        }
        CenmanEmRondaElementos pCenmanEmRondaElementos[] = null;
        pCenmanEmRondaElementos = cargaDatosElementosOt(pCenmanEmRondas,
                pCenmanEmPlantillas, conn, request);
        if (pCenmanEmRondaElementos != null) {
            for (int i = 0; i < pCenmanEmRondaElementos.length; i++) {
                pCenmanEmRondaElementos[i].insert(conn);
            }
        }
        CenmanEmRondasCorreos[] pCenmanEmRondasCorreos = null;
        pCenmanEmRondasCorreos = cargaDatosEmailOt(pCenmanEmRondas,
                pCenmanEmPlantillas, conn,
                String.valueOf(request.getUser().getId()));
        if (pCenmanEmRondasCorreos != null) {
            for (int i = 0; i < pCenmanEmRondasCorreos.length; i++) {
                pCenmanEmRondasCorreos[i].insert(conn);
            }
        }
        Log.getInstance().info("Llamando a copyMeasuresToWo");
        copyMeasuresToWo(pCenmanEmRondas, pCenmanEmPlantillas, conn,
                String.valueOf(request.getUser().getId()));
        Log.getInstance().info("Llamando a copyTareasRutToWo");
        copyTareasRutToWo(pCenmanEmRondas, pCenmanEmPlantillas, conn,
                String.valueOf(request.getUser().getId()));
    }

    /**
     * Merges two vectors of Long ids in order, originals first, without duplicates, also within
     * each input. For example, [3,5,3] and [5,7] give [3,5,7]. Inputs are left unchanged, and a
     * non-Long element raises ClassCastException.
     */
    public Vector concatena(Vector vecAmOriginales, Vector vecAmObtenidas) {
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
        CenmanEmPlantPeticiones pPeticion = null;
        // Each peticion is updated on its own, so a failure part way leaves the earlier ones
        // already flagged.
        for (int i = 0; i < vecPeticiones.size(); i++) {
            pPeticion = (CenmanEmPlantPeticiones) vecPeticiones.elementAt(i);
            pPeticion.setFlgTratada(true);
            pPeticion.update(conn);
        }
    }

    /**
     * vecContainer is both input and output and must hold exactly this order: start Date, end
     * Date, start Double, end Double. The incoming Doubles are always replaced. The incoming Dates
     * survive only when no period record or no next date is found.
     */
    private void calculateInterval(CenmanEmPlantillas pCenmanEmPlantillas,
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
        CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod = CenmanEmPlantGenPeriod
                .read(conn, pCenmanEmPlantillas.getIdPlantilla());
        // Si hemos recuperado el CenmanEmPlantGenPeriod
        if (pCenmanEmPlantGenPeriod != null) {
            // Comparemos si la fecha de prox generacion es vacia
            if (pCenmanEmPlantGenPeriod.isNullFecProxGen()) {
                Log.getInstance()
                        .trace(
                                "Si la fecha de proxima generacion del padre es nula comparamos con la fec_ref + periodo");
                // With no stored next date, the next date is recomputed from the plantilla id. A
                // null result leaves the incoming dates as they are.
                daFechaProxima = calculoFechaProximaGeneracion(
                        pCenmanEmPlantillas.getIdPlantilla(), conn);
            } else {
                daFechaProxima = pCenmanEmPlantGenPeriod.getFecProxGen();
            }
            if (daFechaProxima != null) {
                // The date window is the next date plus or minus val_int_inhi days. For example,
                // next date day 10 with interval 3 gives day 7 to day 13. A null interval
                // collapses both ends onto the next date.
                calFecha.setTime(daFechaProxima);
                if (pCenmanEmPlantGenPeriod.isNullValIntInhi()) {
                    calFecha.add(Calendar.DATE, 0);
                } else {
                    calFecha.add(Calendar.DATE, new Long(
                            pCenmanEmPlantGenPeriod.getValIntInhi())
                            .intValue());
                }
                dateFinInhPadre = new Date(calFecha.getTime().getTime());

                calFecha.setTime(daFechaProxima);
                if (pCenmanEmPlantGenPeriod.isNullValIntInhi()) {
                    calFecha.add(Calendar.DATE, 0);
                } else {
                    calFecha.add(Calendar.DATE, new Long(-1
                            * pCenmanEmPlantGenPeriod.getValIntInhi())
                            .intValue());
                }
                dateInicioInhPadre = new Date(calFecha.getTime().getTime());
            }
        }
        // Buscamos el CenmanEmPlantGenContador de la plantilla
        CenmanEmPlantGenContador pCenmanEmPlantGenContador = CenmanEmPlantGenContador
                .read(conn, pCenmanEmPlantillas.getIdPlantilla());
        // Si encontramos el objeto
        if (pCenmanEmPlantGenContador != null) {
            // The counter window is val_prox_gen plus or minus val_int_inhi. For example, 1000
            // with 50 gives 950 to 1050. If either value is null or no counter record exists, both
            // ends become 0.
            if (!pCenmanEmPlantGenContador.isNullValProxGen()
                    && !pCenmanEmPlantGenContador.isNullValIntInhi()) {
                doInicioInhPadre = pCenmanEmPlantGenContador.getValProxGen()
                        - pCenmanEmPlantGenContador.getValIntInhi();
                doFinInhPadre = pCenmanEmPlantGenContador.getValProxGen()
                        + pCenmanEmPlantGenContador.getValIntInhi();
            }
        }
        douInicioInhPadre = new Double(doInicioInhPadre);
        douFinInhPadre = new Double(doFinInhPadre);
        // The container is cleared and refilled in the same four-slot order so callers can read it
        // by position.
        vecContainer.clear();
        vecContainer.addElement(dateInicioInhPadre);
        vecContainer.addElement(dateFinInhPadre);
        vecContainer.addElement(douInicioInhPadre);
        vecContainer.addElement(douFinInhPadre);
    }
}
