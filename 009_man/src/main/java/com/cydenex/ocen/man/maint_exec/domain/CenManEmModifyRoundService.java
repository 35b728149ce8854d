/*
 * Applies a modification request to an existing round (work order) inside one JDBC transaction
 * that executeBusiness opens, commits and finally rolls back. exeMainBusiness copies the request's
 * work-order values into instance fields through extractionOTData, then optionally writes history
 * rows, validates dates, derives the new status with compruebaEstadoOT, checks that the equipment
 * is active, re-points element rows, reloads and updates the round, and rebuilds its tasks,
 * elements and state-log entry before filling the result. The instance fields are the state shared
 * between these steps, so extractionOTData must run before any method that reads them, and
 * compruebaEstadoOT must run before cargaDatosOT writes the status. The static pair asociarDocExt
 * and asociaDocOT links documents to a round through a code built from equipment model,
 * attributable code and work-type code.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiDocInsertAssociationHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupInventario;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmProyecto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaHistorico;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaTareasRutinas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmOrdenTrabajoModifyResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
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
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The steps of one modification talk to each other through the instance fields below, so one
 * instance carries the data of the request being processed and should not handle two requests at
 * the same time; each request's values must be extracted before the checks and loaders that read
 * them run.
 */
public class CenManEmModifyRoundService extends CenManStandardService {

    /**
     * Resource bundle key used both as error code and, formatted with the argument 0, as the
     * message text when the request or result cannot be read.
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

    // atributos para OT principal
    private CenmanEmRondas pCenmanEmOrdenTrabajo = null;
    /**
     * Replaced by compruebaEquipoOt with a new object and then with each group-inventory row it
     * checks, so after that method it holds the last row it visited.
     */
    private CenmanInvAgrupInventario pCenmanInvAgrupInventario = null;
    /**
     * Id of the round being modified, copied from the request by extractionOTData and used to read
     * the stored round in the status, work-type, element and load steps.
     */
    private Long loIdOtOriginal = null;
    /**
     * Optimistic-lock value sent with the request; cargaDatosOT puts it on the reloaded round
     * before the update.
     */
    private Long loOptimistLock = null;
    private Long loIdNodoConexion = null;
    private Long loIdNodoGestion = null;
    private String strDesTrabajo = null;
    private String strDesTrabajoX = null;
    /**
     * The inventory id, element id and group id below come from the request; when the element id
     * is null, the plant lookup and the equipment-activity check fall back to the group.
     */
    private Long loIdSecuencialInventario = null;
    private Long loIdSecuencialElementos = null;
    private Long loIdAgrupacion = null;
    private String strCodMotivo = null;
    private String strCodSolicitante = null;
    private String strCodServicioSolic = null;
    private Long loIdResponsable = null;
    private String strCodPrioridad = null;
    private Long loIdSolicitud = null;
    private String strCodServicioEjec = null;
    private String strCodEquipTbjo = null;
    private String strCodCondOp = null;
    private Long loIdTipoTrabajo = null;
    /**
     * Numeric discharge flag from the request; cargaDatosOT stores 0 as false, any other non-null
     * value as true and null as a null column.
     */
    private Long loFlgDescargo = null;
    /**
     * The four dates are converted from the user's time zone to server time in extractionOTData; a
     * date the request leaves out is not assigned and keeps the field's current value.
     */
    private Timestamp dateFecPrevInicioTs = null;
    private Timestamp dateFecPrevFinalTs = null;
    private Timestamp dateFecRealInicioTs = null;
    private Timestamp dateFecRealFinalTs = null;
    private Long loCodContratista = null;
    private Long loIdPedido = null;
    private String strTipoAislan = null;
    /**
     * New status code: assigned from compruebaEstadoOT in exeMainBusiness, possibly replaced by
     * the request's status under installation approval, and written onto the round by
     * cargaDatosOT.
     */
    private String strCodEstado = null;
    /**
     * Status the round had before this change; compruebaEstadoOT stores it and exeMainBusiness
     * passes it to the state-change log together with the new state row.
     */
    private String strCodEstadoInicial = null;
    private Boolean booFlgAveria = null;
    private Boolean booFlgRelevante = null;
    private Long loIdProyecto = null;
    private Boolean booFlgInstruccSegur = null;
    /**
     * Modification flag from the request; cargaDatosOT clears the print-type flag when it is null,
     * sets the flag only when it is true and leaves the stored value when it is false.
     */
    private Boolean booExeChanges = null;
    private Boolean booFlgSoldadura = null;
    /**
     * When false, the result message carries the bundle text for the ErrorAsocDocSoldByEquip key;
     * when true the message is an empty string.
     */
    private boolean boDocEquipos = true;
    private String costCenter = null;
    /**
     * Set true only when the request's notification flag equals 1, and written unchanged onto the
     * round.
     */
    private boolean booFlgNotificacion = false;
    private String codAtribuible = null;
    private boolean flgGamaAutom = false;
    private String strCodTurno = null;
    private String strCodTipoRutina = null;

    /**
     * These keys serve both as the error code and as the message key when failures are converted
     * to CenBusinessRuleException with code -100.
     */
    private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
    private static final String _ERROR_XML = "InvalidRequestXMLFormat";
    private static final String _ERROR_ASOC_DOC_SOLD_BY_EQUIP = "ErrorAsocDocSoldByEquip";

    /**
     * Bundle key of the message thrown when the stored round is cancelled or closed and therefore
     * cannot be saved.
     */
    private static final String _NOT_CORRECT_STATUS = "ErrEstGuardarRonda";

    @Override
    protected void executeBusiness(final ExecuteObject object) throws CenBusinessRuleException {
        // Every BusinessRuleException, InvalidResult or SQLException leaving this block becomes a
        // CenBusinessRuleException with code -100; a business rule failure keeps its own
        // description, the other two use the fixed method or XML keys.
        try {
            // objeto de tipo Result
            ICenmanEmOrdenTrabajoModifyResult result = new CenmanEmOrdenTrabajoModifyResultDOMImpl();
            // A failure to read the user here is only printed and processing goes on; this result
            // object is replaced anyway by the one exeMainBusiness returns.
            try {
                result.setUser(object.getRequest().getUser());
            } catch (final InvalidRequest e) {
                e.printStackTrace();
            }
            // Gestion de la trasaccion: fijamos el conjunto de sentencias DML como transacción
            object.getConnection().setAutoCommit(false);
            ICenmanEmOrdenTrabajoModifyRequest modifyRequest = null;
            modifyRequest = (ICenmanEmOrdenTrabajoModifyRequest) object.getRequest();
            final ResourceBundle resourceBundle = object.getBundle();
            // All inserts, updates and deletes of the request run on this one connection with
            // autocommit off, so the single commit that follows makes them visible together or, on
            // any failure, none of them.
            result = exeMainBusiness(object.getConnection(), resourceBundle, object, modifyRequest);
            // exito - UPDATE
            object.getConnection().commit();
            // The result is stored only after the commit succeeded; getResult reads it back from
            // the execute object.
            object.setBusinessObject(result);
        } catch (final BusinessRuleException e) {
            throw new CenBusinessRuleException(-100, e.getErrorDescription(), e.getErrorDescription());
        } catch (final InvalidResult ex) {
            throw Exception_helper.convertToCenBusinessRuleException(ex, -100, CenManEmModifyRoundService._ERROR_XML,
                    CenManEmModifyRoundService._ERROR_XML);
        } catch (final SQLException ex) {
            throw Exception_helper.convertToCenBusinessRuleException(ex, -100, CenManEmModifyRoundService._ERROR_METHOD,
                    CenManEmModifyRoundService._ERROR_METHOD);
        } finally {
            // rollback final
            try {
                // The rollback in finally runs in every case: after a successful commit it has
                // nothing left to undo, after a failure it discards the partial changes. An
                // exception thrown by the rollback itself replaces any exception already
                // propagating.
                object.getConnection().rollback();
            } catch (final SQLException sqle) {
                throw Exception_helper.convertToCenBusinessRuleException(sqle, -100,
                        CenManEmModifyRoundService._ERROR_METHOD, CenManEmModifyRoundService._ERROR_METHOD);
            }
        }
    }

    /**
     * Registra en el historico los cambios de descripcion, codigo funcional o agrupacion, prioridad y tipo de
     * trabajo de la ronda.
     * 
     * @param Connection conn
     * @param ExecuteObject object
     * @param ICenmanEmOrdenTrabajoModifyRequest modifyRequest
     * @throws BusinessRuleException
     */
    private void updateHistorico(final Connection conn, final ExecuteObject object,
            final ICenmanEmOrdenTrabajoModifyRequest modifyRequest) throws BusinessRuleException {
        // For each stored round matching the requested id, compares description, functional or
        // group code, priority and work type with the request and inserts one history row per
        // changed property, each with a fresh id from newId, the current date and the requesting
        // user.
        CenmanEmRondaHistorico pCenmanEmOtHistorico = null;
        try {
            String strDescTrabajoOT = null;
            String strDescTrabajoOTNew = null;
            long loIdSecElementos = 0;
            long loIdSecElementosNew = 0;
            String strCodPrioridad = null;
            String strCodPrioridadNew = null;
            long loTipoTrabajo = 0;
            long loTipoTrabajoNew = 0;
            String strCodFunAgrup = null;
            String strCodFunAgrupNew = null;
            long loIdAgrupacion = 0;
            long loIdAgrupacionNew = 0;
            ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal cenmanEmOrdenTrabajoModifyGlobal = null;
            ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OrdenTrabajo cenmanEmOrdenTrabajo = null;
            cenmanEmOrdenTrabajoModifyGlobal = modifyRequest.getModifyGlobal();
            cenmanEmOrdenTrabajo = cenmanEmOrdenTrabajoModifyGlobal.getOrdenTrabajo();
            long loIdOt = 0;
            loIdOt = cenmanEmOrdenTrabajo.getIdOtOriginal();
            // The id is concatenated into the filter; normally one round matches, and when none
            // does the loop body never runs and no history is written.
            final List llistOT = CenmanEmRondas.search(conn, "id_ronda = " + loIdOt, "");
            for (int i = 0; i < llistOT.size(); i++) {
                strDescTrabajoOT = ((CenmanEmRondas) llistOT.get(i)).getDesTrabajo();
                loIdSecElementos = ((CenmanEmRondas) llistOT.get(i)).getIdSecuencialElementos();
                // An element id of 0 marks a round tied to a group, so the group id is read to
                // look up the group code; otherwise the group id stays 0 and the element's
                // functional code is used.
                if (loIdSecElementos == 0) {
                    loIdAgrupacion = ((CenmanEmRondas) llistOT.get(i)).getIdAgrupacion();
                }
                // obtainCodFunAgrup returns the element's functional code, or the group code when
                // the element id is 0, so old and new values are compared as codes rather than
                // ids.
                strCodFunAgrup = obtainCodFunAgrup(loIdSecElementos, loIdAgrupacion, conn);
                strCodPrioridad = ((CenmanEmRondas) llistOT.get(i)).getCodPrioridad();
                loTipoTrabajo = ((CenmanEmRondas) llistOT.get(i)).getIdTipoTbjo();
                loIdOt = ((CenmanEmRondas) llistOT.get(i)).getIdRonda();
                strDescTrabajoOTNew = cenmanEmOrdenTrabajo.getDesTrabajo();
                // The new side uses the request's element id when one is sent, otherwise the
                // request's group id with the element id left at 0, mirroring the rule used for
                // the stored round.
                if (cenmanEmOrdenTrabajo.getIdSecuencialElementos() != null) {
                    loIdSecElementosNew = cenmanEmOrdenTrabajo.getIdSecuencialElementos();
                } else {
                    loIdAgrupacionNew = cenmanEmOrdenTrabajo.getIdAgrupacion();
                }
                strCodFunAgrupNew = obtainCodFunAgrup(loIdSecElementosNew, loIdAgrupacionNew, conn);
                strCodPrioridadNew = cenmanEmOrdenTrabajo.getCodPrioridad();
                loTipoTrabajoNew = cenmanEmOrdenTrabajo.getIdTipoTbjo();
                pCenmanEmOtHistorico = new CenmanEmRondaHistorico();
                // Description change: both sides must be non-null and must differ after trimming,
                // so a stored 'Pump ' and a new 'Pump' write no row.
                if (null != strDescTrabajoOTNew && null != strDescTrabajoOT
                        && !strDescTrabajoOT.trim().equals(strDescTrabajoOTNew.trim())) {
                    pCenmanEmOtHistorico.newId(conn);
                    pCenmanEmOtHistorico.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
                    pCenmanEmOtHistorico.setCreateUser(String.valueOf(modifyRequest.getUser().getId()));
                    pCenmanEmOtHistorico.setIdRonda(loIdOt);
                    pCenmanEmOtHistorico.setValorNuevo(strDescTrabajoOTNew);
                    pCenmanEmOtHistorico.setValorAntiguo(strDescTrabajoOT);
                    pCenmanEmOtHistorico.setCampoModificado(CenManShared.getManHistDescOT());
                    pCenmanEmOtHistorico.insert(conn);
                }
                // Code change: written when at least one side is non-null and they differ; e.g.
                // old null and new 'G1' writes a row with a null old value, and old 'G1' with new
                // null writes a row with a null new value.
                if ((null != strCodFunAgrup || null != strCodFunAgrupNew)
                        && (null == strCodFunAgrup || !strCodFunAgrup.equals(strCodFunAgrupNew))) {
                    pCenmanEmOtHistorico.newId(conn);
                    pCenmanEmOtHistorico.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
                    pCenmanEmOtHistorico.setCreateUser(String.valueOf(modifyRequest.getUser().getId()));
                    pCenmanEmOtHistorico.setIdRonda(loIdOt);
                    pCenmanEmOtHistorico.setValorNuevo(strCodFunAgrupNew);
                    pCenmanEmOtHistorico.setValorAntiguo(strCodFunAgrup);
                    pCenmanEmOtHistorico.setCampoModificado(CenManShared.getManHistCodFunOT());
                    pCenmanEmOtHistorico.insert(conn);
                }
                // Priority change is recorded only when both codes are non-null and differ, so
                // setting a priority where there was none, or clearing one, writes nothing.
                if (null != strCodPrioridad && null != strCodPrioridadNew && !strCodPrioridad.equals(strCodPrioridadNew)) {
                    pCenmanEmOtHistorico.newId(conn);
                    pCenmanEmOtHistorico.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
                    pCenmanEmOtHistorico.setCreateUser(String.valueOf(modifyRequest.getUser().getId()));
                    pCenmanEmOtHistorico.setIdRonda(loIdOt);
                    pCenmanEmOtHistorico.setValorNuevo(strCodPrioridadNew);
                    pCenmanEmOtHistorico.setValorAntiguo(strCodPrioridad);
                    pCenmanEmOtHistorico.setCampoModificado(CenManShared.getManHistPrioridadOT());
                    pCenmanEmOtHistorico.insert(conn);
                }
                // Work-type ids are compared as numbers and 0 on either side skips the row; they
                // are stored as text, so a change from 3 to 7 records old '3' and new '7'.
                if (0 != loTipoTrabajo && 0 != loTipoTrabajoNew && loTipoTrabajo != loTipoTrabajoNew) {
                    pCenmanEmOtHistorico.newId(conn);
                    pCenmanEmOtHistorico.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
                    pCenmanEmOtHistorico.setCreateUser(String.valueOf(modifyRequest.getUser().getId()));
                    pCenmanEmOtHistorico.setIdRonda(loIdOt);
                    pCenmanEmOtHistorico.setValorNuevo(String.valueOf(loTipoTrabajoNew));
                    pCenmanEmOtHistorico.setValorAntiguo(String.valueOf(loTipoTrabajo));
                    pCenmanEmOtHistorico.setCampoModificado(CenManShared.getManHistTipoTbjoOT());
                    pCenmanEmOtHistorico.insert(conn);
                }
            }
        } catch (final SQLException sqleAux) {
            throw Exception_helper.convertToCenBusinessRuleException(sqleAux, -100,
                    CenManEmModifyRoundService._ERROR_METHOD, CenManEmModifyRoundService._ERROR_METHOD);
        } catch (final InvalidRequest e) {
            // A request that cannot be read is reported with the InvalidXMLFormat bundle text
            // formatted with 0 as its argument.
            final String strMESSAGE = String_helper
                    .format(object.getBundleValue(CenManEmModifyRoundService._INVALID_XML_FORMAT), new Integer(0));
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    CenManEmModifyRoundService._INVALID_XML_FORMAT, strMESSAGE);
        }
    }

    /**
     * @param long loIdSecElementos
     * @param long loIdAgrupacion
     */
    private String obtainCodFunAgrup(final long loIdSecElementos, final long loIdAgrupacion, final Connection conn)
            throws BusinessRuleException {
        // Returns null when no row matches; if several rows match, the value of the last one is
        // returned.
        String strCodFuncAgrupacion = null;
        try {
            // An element id of 0 sends the lookup to the group table by group id; any other value
            // looks up the element's functional code and ignores the group id.
            if (loIdSecElementos == 0) {
                final List lCodAgrupacion = CenmanInvAgrupacion.search(conn, "id_agrupacion = " + loIdAgrupacion, "");
                for (int k = 0; k < lCodAgrupacion.size(); k++) {
                    strCodFuncAgrupacion = ((CenmanInvAgrupacion) lCodAgrupacion.get(k)).getCodAgrupacion();
                }
            } else {
                final List lCodFuncional = CenbdeElementos.search(conn,
                        "id_secuencial_elementos =" + loIdSecElementos, "");
                for (int j = 0; j < lCodFuncional.size(); j++) {
                    strCodFuncAgrupacion = ((CenbdeElementos) lCodFuncional.get(j)).getCodFuncional();
                }
            }
            return strCodFuncAgrupacion;
        } catch (final SQLException sqleAux) {
            throw Exception_helper.convertToCenBusinessRuleException(sqleAux, -100,
                    CenManEmModifyRoundService._ERROR_METHOD, CenManEmModifyRoundService._ERROR_METHOD);
        }
    }

    /**
     * Hands back the result object that executeBusiness stored after its commit, cast to the
     * modify-result interface.
     */
    @Override
    protected Result getResult(final ExecuteObject object) throws CenBusinessRuleException {
        final ICenmanEmOrdenTrabajoModifyResult result = (ICenmanEmOrdenTrabajoModifyResult) object.getBusinessObject();
        return result;
    }

    /**
     * Re-points every element row of the round when the request changes its equipment or group,
     * using four independent checks against the stored round; more than one block can run, and a
     * later block overwrites the ids an earlier one wrote.
     */
    public void actualizaPartesInformesReglamento(final Long loIdOtOriginal, final Long loIdSecuencialElementos,
            final Long loIdSecuencialInventario, final Long loIdAgrupacion, final Vector vecRows,
            final Connection conn, final ResourceBundle resourceBundle)
            throws BusinessRuleException, GcqsQuerySystemException, SQLException, InvalidRequest,
            GcgcCorruptedRegisterException {
        CenmanEmRondaElementos pCenmanEmOtElementos = null;
        CenmanEmRondas pCenmanEmOrdenTrabajo = null;
        // obtenemos la orden de trabajo del sistema
        pCenmanEmOrdenTrabajo = CenmanEmRondas.read(conn, loIdOtOriginal);
        // Equipment case: the stored round has an inventory id and the request sends another one,
        // so all its element rows take the request's element and inventory ids.
        if ((null != loIdSecuencialInventario) && (!pCenmanEmOrdenTrabajo.isNullIdSecuencialInventario())
                && (loIdSecuencialInventario != pCenmanEmOrdenTrabajo.getIdSecuencialInventario())) {
            final Vector vecElementos = CenmanEmRondaElementos.search(conn,
                    "id_ronda=" + pCenmanEmOrdenTrabajo.getIdRonda(), "");
            if ((null != vecElementos) && (!vecElementos.isEmpty())) {
                for (int intCont = 0; intCont < vecElementos.size(); intCont++) {
                    pCenmanEmOtElementos = (CenmanEmRondaElementos) vecElementos
                            .elementAt(intCont);
                    pCenmanEmOtElementos.setIdSecuencialElementos(loIdSecuencialElementos);
                    pCenmanEmOtElementos.setIdSecuencialInventario(loIdSecuencialInventario);
                    pCenmanEmOtElementos.update(conn);
                }
            }
        }
        // Request names a group while the stored round still has an inventory id: the element rows
        // take the element and inventory ids recorded on that group.
        if ((null != loIdAgrupacion) && (!pCenmanEmOrdenTrabajo.isNullIdSecuencialInventario())) {
            final CenmanInvAgrupacion pCenmanInvAgrupacion = CenmanInvAgrupacion.read(conn, loIdAgrupacion);
            final Vector vecElementos = CenmanEmRondaElementos.search(conn,
                    "id_ronda=" + pCenmanEmOrdenTrabajo.getIdRonda(), "");
            if ((null != vecElementos) && (!vecElementos.isEmpty())) {
                for (int intCont = 0; intCont < vecElementos.size(); intCont++) {
                    pCenmanEmOtElementos = (CenmanEmRondaElementos) vecElementos
                            .elementAt(intCont);
                    pCenmanEmOtElementos.setIdSecuencialElementos(pCenmanInvAgrupacion.getIdSecuencialElementos());
                    pCenmanEmOtElementos.setIdSecuencialInventario(pCenmanInvAgrupacion.getIdSecuencialInventario());
                    pCenmanEmOtElementos.update(conn);
                }
            }
        }
        // Request names an inventory id while the stored round has a group: the element rows take
        // the request's element and inventory ids.
        if ((null != loIdSecuencialInventario) && (!pCenmanEmOrdenTrabajo.isNullIdAgrupacion())) {
            final Vector vecElementos = CenmanEmRondaElementos.search(conn,
                    "id_ronda=" + pCenmanEmOrdenTrabajo.getIdRonda(), "");
            if ((null != vecElementos) && (!vecElementos.isEmpty())) {
                for (int intCont = 0; intCont < vecElementos.size(); intCont++) {
                    pCenmanEmOtElementos = (CenmanEmRondaElementos) vecElementos
                            .elementAt(intCont);
                    pCenmanEmOtElementos.setIdSecuencialElementos(loIdSecuencialElementos);
                    pCenmanEmOtElementos.setIdSecuencialInventario(loIdSecuencialInventario);
                    pCenmanEmOtElementos.update(conn);
                }
            }
        }
        // Group case: the stored round has a group and the request sends a different group id, so
        // the element rows take that group's element and inventory ids.
        if ((null != loIdAgrupacion) && (!pCenmanEmOrdenTrabajo.isNullIdAgrupacion())
                && (loIdAgrupacion != pCenmanEmOrdenTrabajo.getIdAgrupacion())) {
            final CenmanInvAgrupacion pCenmanInvAgrupacion = CenmanInvAgrupacion.read(conn, loIdAgrupacion);
            final Vector vecElementos = CenmanEmRondaElementos.search(conn,
                    "id_ronda=" + pCenmanEmOrdenTrabajo.getIdRonda(), "");
            if ((null != vecElementos) && (!vecElementos.isEmpty())) {
                for (int intCont = 0; intCont < vecElementos.size(); intCont++) {
                    pCenmanEmOtElementos = (CenmanEmRondaElementos) vecElementos
                            .elementAt(intCont);
                    pCenmanEmOtElementos.setIdSecuencialElementos(pCenmanInvAgrupacion.getIdSecuencialElementos());
                    pCenmanEmOtElementos.setIdSecuencialInventario(pCenmanInvAgrupacion.getIdSecuencialInventario());
                    pCenmanEmOtElementos.update(conn);
                }
            }
        }
    }

    /**
     * Reads the order id from the instance field, so extractionOTData must have run first; with no
     * order nothing happens, a contractor change deletes the round's contract data, and otherwise
     * the cost data is updated from the order.
     */
    public void cargaDatosAModificarOtPrincipal(final boolean booCambioContratista, final long loIdOt,
            final Connection conn, final Request request, final ResourceBundle resourceBundle)
            throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        // Obtenemos la informacion del pedido
        if (loIdPedido != null) {
            // The order record is read before branching, but only the branch without a contractor
            // change passes it on.
            final CenmanPedido pCenmanPedido = CenmanPedido.read(conn, loIdPedido);
            if (booCambioContratista) {
                CenManEMAssocElemHelper.deleteContractData(loIdOt, conn);
            } else {
                CenManEMAssocElemHelper.updateCostPrADMUO(pCenmanPedido, loIdOt, conn);
            }
        }
    }

    /**
     * Calcula el estado final de la orden de trabajo segun las fechas informadas.
     * 
     * @param java.util.Date dateFecPrevInicioTs
     * @param java.util.Date dateFecPrevFinalTs
     * @param java.util.Date dateFecRealInicioTs
     * @param java.util.Date dateFecRealFinalTs
     * @param Long loIdOtOriginal
     * @return codigo del estado final
     */
    public String compruebaEstadoOT(final java.util.Date dateFecPrevInicioTs, final java.util.Date dateFecPrevFinalTs,
            final java.util.Date dateFecRealInicioTs, final java.util.Date dateFecRealFinalTs, final Long loIdOtOriginal,
            final ExecuteObject object) throws BusinessRuleException, SQLException {
        // The final status starts as an empty string; if none of the rules below sets it, it falls
        // back to the initial status near the end.
        String strEstadoFinal = "";
        String strEstadoInicial = "";
        CenmanEmRondas pCenmanEmOrdenTrabajo = null;
        // obtenemos la orden de trabajo del sistema
        pCenmanEmOrdenTrabajo = CenmanEmRondas.read(object.getConnection(), loIdOtOriginal);
        // Cancelled or closed rounds cannot be saved: the ErrEstGuardarRonda message is thrown
        // before any status is derived or any mail sent.
        if (pCenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManStateCanceladaWorkOrderCode())
                || pCenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManStateCerradaWorkOrderCode())) {
            throw new BusinessRuleException(
                    object.getBundle().getString(CenManEmModifyRoundService._NOT_CORRECT_STATUS), -100);
        } else {
            {
                strEstadoInicial = pCenmanEmOrdenTrabajo.getCodEstado();
                // Also kept in the field so that exeMainBusiness can hand the status before this
                // change to the state-change log.
                strCodEstadoInicial = pCenmanEmOrdenTrabajo.getCodEstado();
                // Si el flag de aprobacion de instalaciones esta activo no se variara el estado
                // de la orden de trabajo.
                if (CenManEmOtCloseUpdateService.checkParametrizationInstalationApproval(object.getConnection(),
                        object.getBundle()) == false) {
                    // si se introduce fecha prevista en alguno de los campos se revisa y se cambia
                    // el estado si es solicitada
                    if (strEstadoInicial.equals(CenManShared.getManOtEstadoSolic())) {
                        // Si hay fecha real inicio y fin se pone en estado realizada.
                        if ((dateFecRealInicioTs != null) && (dateFecRealFinalTs != null)) {
                            // Derivation for a requested round when installation approval is off;
                            // e.g. real start and real end both set give realizada, real start
                            // only gives ejecución.
                            strEstadoFinal = CenManShared.getManOtEstadoReali();
                        }
                        // Si solo hay fecha real inicio se pone en estado ejecución.
                        if ((dateFecRealInicioTs != null) && (dateFecRealFinalTs == null)) {
                            strEstadoFinal = CenManShared.getManOtEstadoEjec();
                        }
                        // Si solo hay fecha previsión inicio se pone en estado planificación.
                        if ((dateFecRealInicioTs == null) && (dateFecRealFinalTs == null) && (dateFecPrevInicioTs != null)) {
                            strEstadoFinal = CenManShared.getManOtEstadoPlanif();
                        }
                        if ((dateFecRealInicioTs == null) && (dateFecRealFinalTs == null) && (dateFecPrevInicioTs == null)
                                && (dateFecPrevFinalTs == null)) {
                            // No dates at all: the requested round keeps its status, the same
                            // outcome the empty-string fallback below would give.
                            strEstadoFinal = strEstadoInicial;
                        }
                    }
                }
                // Con aprobacion de instalaciones activa no se varia el estado
                else {
                    // With installation approval on, the date rules for a requested round are
                    // skipped, but the checks for planned, running and done rounds below still
                    // apply to the initial status.
                    strEstadoFinal = strEstadoInicial;
                }
                // A planned round must keep a planned start or ErrorOTFecIniPrevNula is thrown;
                // its real dates then move it to realizada or ejecución exactly as for a requested
                // round.
                if (strEstadoInicial.equals(CenManShared.getManOtEstadoPlanif())) {
                    // Si el estado es planificada y no se tiene fecha previsión inicio error
                    if (dateFecPrevInicioTs == null) {
                        throw new BusinessRuleException(
                                object.getBundle().getString("ErrorOTFecIniPrevNula"), -100);
                    } else {
                        if ((dateFecRealInicioTs != null) && (dateFecRealFinalTs != null)) {
                            strEstadoFinal = CenManShared.getManOtEstadoReali();
                        }
                        // Si solo hay fecha real inicio se pone en estado ejecución.
                        if ((dateFecRealInicioTs != null) && (dateFecRealFinalTs == null)) {
                            strEstadoFinal = CenManShared.getManOtEstadoEjec();
                        }
                    }
                }
                // Example: a running round with real start and real end set ends as realizada; the
                // same round with the real start removed is rejected with ErrorOTFecIniRealNula.
                if (strEstadoInicial.equals(CenManShared.getManOtEstadoEjec()) || strEstadoInicial.equals(CenManShared.getManOtEstadoReali())) {
                    // Si el estado es ejecución o realizada y no se tiene fecha real inicio error
                    if (dateFecRealInicioTs == null) {
                        throw new BusinessRuleException(
                                object.getBundle().getString("ErrorOTFecIniRealNula"), -100);
                    } else {
                        // Si hay fecha real inicio y final se pone en estado realizada.
                        if (dateFecRealFinalTs != null) {
                            strEstadoFinal = CenManShared.getManOtEstadoReali();
                        }
                    }
                }
                // leeParametro reads this installation parameter and throws ErrorParametroNoEsta
                // when its row or value is missing, so every save of a round depends on it being
                // configured.
                final String strCodParametro = CenManShared.getManOtCambioEstadoRealiEjec();
                // Si el parametro de cambio de estado esta activo y hay fecha real inicio sin
                // fecha real final el estado final es ejecución.
                final boolean boCambioEstado = this.leeParametro(strCodParametro, object.getConnection(),
                        object.getBundle());
                // With the parameter off, rounds that were done or closed must carry both real
                // dates and keep their status, overriding any status derived above.
                if (!boCambioEstado) {
                    // Solo si los estados iniciales son realizada o cerrada se comprueba que las
                    // fechas esten correctas y no se carmbia el estado final.
                    if (strEstadoInicial.equals(CenManShared.getManOtEstadoReali()) || strEstadoInicial.equals(CenManShared.getManOtEstadoCerr())) {
                        // Si no se tiene fecha real inicio y final error.
                        if ((dateFecRealInicioTs == null) || (dateFecRealFinalTs == null)) {
                            throw new BusinessRuleException(
                                    object.getBundle()
                                            .getString("ErrorOTFecRealesNulas"),
                                    -100);
                        } else {
                            strEstadoFinal = strEstadoInicial;
                        }
                    }
                } else {
                    // Si hay fecha real inicio y no hay fecha real final estado definitivo es
                    // ejecución
                    if ((dateFecRealInicioTs != null) && (dateFecRealFinalTs == null)) {
                        // With the parameter on, a real start without a real end forces ejecución
                        // whatever the initial status; e.g. a realizada round whose real end was
                        // cleared goes back to ejecución.
                        strEstadoFinal = CenManShared.getManOtEstadoEjec();
                    }
                }
                // Si el estado final es planificada, ejecucion, realizada o cerrada y el
                // codCondicOp es nulo error
                if ((strEstadoFinal.equals(CenManShared.getManOtEstadoPlanif()) || strEstadoFinal.equals(CenManShared.getManOtEstadoEjec())
                        || strEstadoFinal.equals(CenManShared.getManOtEstadoReali())
                        || strEstadoFinal.equals(
                                CenManShared.getManOtEstadoCerr()))
                        && (strCodCondOp == null)) {
                    // The operating condition is read from the instance field filled by
                    // extractionOTData, so this check only reflects the request when extraction
                    // ran first.
                    throw new BusinessRuleException(
                            object.getBundle().getString("ErrorOTFaltaCondicionOperacion"), -100);
                }
                // An empty value means no rule applied, so the round keeps its initial status.
                if ((strEstadoFinal == null) || (strEstadoFinal.equals(""))) {
                    strEstadoFinal = strEstadoInicial;
                }
                Log.getInstance().info("Estado inicial:"+strEstadoInicial);
                Log.getInstance().info("Estado final:"+strEstadoFinal);
                // Mail goes out only on an actual status change and only for the planned, running
                // and done targets, through the cancel-update service with the round as read at
                // the start of this method.
                if (!strEstadoInicial.equals(strEstadoFinal)) {
                    if (strEstadoFinal.equals(CenManShared.getManOtEstadoReali())) {
                        Log.getInstance().info("Enviando correo en realizada.");
                        // envio de correo de realizada
                        CenManEmRoundCancelUpdateService.enviarCorreo(pCenmanEmOrdenTrabajo,
                                CenManShared.getManOtEstadoReali(), object);
                    }
                    if (strEstadoFinal.equals(CenManShared.getManOtEstadoPlanif())) {
                        Log.getInstance().info("Enviando correo en planificada.");
                        // envio de correo de planificada
                        CenManEmRoundCancelUpdateService.enviarCorreo(pCenmanEmOrdenTrabajo,
                                CenManShared.getManOtEstadoPlanif(), object);
                    }

                    if (strEstadoFinal.equals(CenManShared.getManOtEstadoEjec())) {
                        Log.getInstance().info("Enviando correo en ejecuci\u00ef\u00bf\u00bdn.");
                        // envio de correo de ejecucion
                        CenManEmRoundCancelUpdateService.enviarCorreo(pCenmanEmOrdenTrabajo,
                                CenManShared.getManOtEstadoEjec(), object);
                    }
                }
                // exeMainBusiness assigns this code to strCodEstado, and cargaDatosOT then writes
                // it onto the round.
                return strEstadoFinal;
            }
        }
    }

    /**
     * Método que comprueba que no este mal introducida la fecha.
     * 
     * @param java.util.Date dateFecPrevInicioTs
     * @param java.util.Date dateFecPrevFinalTs
     */
    public void compruebaFechasOT(final java.util.Date dateFecPrevInicioTs, final java.util.Date dateFecPrevFinalTs,
            final ResourceBundle resourceBundle) throws BusinessRuleException {
        // Comprobamos la fecha de previsión
        if (dateFecPrevInicioTs != null) {
            // Planned dates come from the parameters; an end equal to the start passes, because
            // only an end strictly before the start raises ErrorOrdTrabFecPrev.
            if (dateFecPrevFinalTs != null) {
                if (dateFecPrevFinalTs.before(dateFecPrevInicioTs)) {
                    throw new BusinessRuleException(
                            resourceBundle.getString("ErrorOrdTrabFecPrev"), -100);
                }
            }
        }
        // Comprobamos la fecha real
        if (dateFecRealInicioTs != null) {
            // The real dates are read from the instance fields set by extractionOTData rather than
            // from parameters, so that method must run first; an end equal to the start passes.
            if (dateFecRealFinalTs != null) {
                if (dateFecRealFinalTs.before(dateFecRealInicioTs)) {
                    throw new BusinessRuleException(
                            resourceBundle.getString("ErrorOrdTrabFecReal"), -100);
                }
            }
        }
    }

    /**
     * Método que indica si el parametro de instalacion esta habilitado.
     * 
     * @param String strCodParametro
     * @return true/false
     */
    public boolean leeParametro(final String strCodParametro, final Connection conn, final ResourceBundle resourceBundle)
            throws BusinessRuleException, SQLException {
        // Starts from a new empty record; when no row matches, this empty record is the one tested
        // below.
        CenmanParametrizacionInstalc cenmanParametrizacionInstalc = new CenmanParametrizacionInstalc();
        Vector vecParametros = new Vector();
        boolean booResultado = false;
        // The parameter code is quoted into the filter and only the first matching row is used.
        final String strCondicion = " COD_PARAMETRO='" + strCodParametro + "'";
        vecParametros = CenmanParametrizacionInstalc.search(conn, strCondicion, "");
        if ((null != vecParametros) && (!vecParametros.isEmpty())) {
            cenmanParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParametros.elementAt(0);
        }
        if (!cenmanParametrizacionInstalc.isNullValor()) {
            // Returns true only when the stored value equals the enabled constant; any other
            // non-null value gives false, and a null value throws ErrorParametroNoEsta.
            if (cenmanParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) {
                booResultado = true;
            }
        } else {
            throw new BusinessRuleException(resourceBundle.getString("ErrorParametroNoEsta"),
                    -100);
        }
        return booResultado;
    }

    /**
     * Método que comprueba las reglas del tipo de trabajo de la orden.
     * 
     * @param Long loIdTipoTrabajo
     * @param Long loIdOtOriginal
     */
    public void compruebaTipoTrabajo(final Long loIdTipoTrabajo, final Long loIdOtOriginal, final Long loIdAgrupacion,
            final ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTAverias cenmanEmOtAverias,
            final String strCodEstado, final Connection conn,
            final Request request, final ResourceBundle resourceBundle)
            throws BusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException {
        // Declaración de variables
        boolean booAveria = false;
        Long loNumOt = null;
        Long loNumOtPr = null;
        // obtenemos la orden de trabajo original.
        CenmanEmRondas pCenmanEmOrdenTrabajoOriginal = null;
        Long loIdEmpresa = null;
        // Reads the stored round for its number, its company (through ObtainIdEmpresaOT) and its
        // fault flag, which checkWorkType needs along with the requested type, group and status.
        pCenmanEmOrdenTrabajoOriginal = CenmanEmRondas.read(conn, loIdOtOriginal);
        loNumOt = new Long(pCenmanEmOrdenTrabajoOriginal.getNumOt());
        // Solicitando el idEmpresa OT
        loIdEmpresa = new Long(CenManEmRondaHelper.ObtainIdEmpresaOT(pCenmanEmOrdenTrabajoOriginal,
                conn, request, resourceBundle));
        int intNumAverias = 0;
        // The fault count passed to the rules is 0 when the request has no fault list or the list
        // is empty.
        if (null != cenmanEmOtAverias) {
            if (cenmanEmOtAverias.getAveriaCount() > 0) {
                intNumAverias = cenmanEmOtAverias.getAveriaCount();
            }
        }
        // una orden principal tiene un numero multiplo de 100
        if ((loNumOt % 100) == 0) {
            // loNumOtPr stays null for an auxiliary round; e.g. round 4500 passes 4500 as
            // principal number while round 4503 passes null.
            loNumOtPr = loNumOt;
        }
        // obtenemos el flag de averia de la orden original
        booAveria = pCenmanEmOrdenTrabajoOriginal.getFlgAveria();
        // se comprueban todas las reglas definidas segun el tipo de trabajo asignado.
        CenManEmRondaHelper.checkWorkType(loIdTipoTrabajo, loNumOt, loNumOtPr, loIdEmpresa, intNumAverias,
                loIdAgrupacion, strCodEstado, booAveria, conn, request, resourceBundle);
        // si hay parametrización para todos los tipos de trabajo iguales
        final boolean booOTMismoTipo = CenManMethodShared.readBooleanInstallationParameter(
                CenManShared.getManOtAuxSameTypeOtMain(), conn, resourceBundle);
        // y es principal se busca si hay auxiliares con el mismo número para
        // actualizar el tipo
        if (booOTMismoTipo && ((loNumOt % 100) == 0)) {
            Vector vecOtAux = new Vector();
            String strCondition = "";
            // The pattern drops the last two digits and adds two single-character wildcards, so
            // for 4500 it is '45__', which matches 4500 to 4599; the second condition removes 4500
            // itself.
            strCondition = "num_ot like '" + ((loNumOt / 100)) + "__' and num_ot<>" + loNumOt;
            vecOtAux = CenmanEmRondas.search(conn, strCondition, "num_ot");
            CenmanEmRondas pCenmanEmOrdenTrabajoAux = null;
            // se modifica el tipo de trabajo de todas auxiliares
            if ((null != vecOtAux) && (!vecOtAux.isEmpty())) {
                for (int intCont = 0; intCont < vecOtAux.size(); intCont++) {
                    pCenmanEmOrdenTrabajoAux = (CenmanEmRondas) vecOtAux.elementAt(intCont);
                    // se cambia el tipo de trabajo, el resto del regsitro se queda igual.
                    pCenmanEmOrdenTrabajoAux.setIdTipoTbjo(loIdTipoTrabajo);
                    // Only the work type of each auxiliary round is changed and saved here; the
                    // principal round gets its new type later when exeMainBusiness updates it.
                    pCenmanEmOrdenTrabajoAux.update(conn);
                }
            }
        }
    }

    /**
     * Método que comprueba que el equipo o los equipos de la agrupacion esten activos.
     * 
     * @param Long loIdSecuencialInventario
     * @param Long loIdAgrupacion
     * @return Vector con los equipos de la agrupacion
     */
    public Vector compruebaEquipoOt(final Long loIdSecuencialInventario, final Long loIdSecuenciaslElementos,
            final Long loIdAgrupacion, final Request request, final ResourceBundle resourceBundle,
            final Connection conn) throws BusinessRuleException, InvalidRequest, GcqsQuerySystemException, SQLException {
        // Declaraciones de variables
        final String strMethodName = "CENMAN_EM_BDI_Verify_Equip_State";
        // User, language, country and profile from the request are passed to the query system with
        // every status query.
        final String strUserName = request.getUser().getName();
        final String strLanguage = request.getLanguage().getLanguageCode();
        final String strCountry = request.getCountry().getCountryCode();
        final long loUserId = request.getUser().getId();
        final long loProfileId = request.getProfile().getId();
        GcqsQuerySystem querySystem = null;
        Vector vecArgumentsForQuery1 = null;
        Vector vecArgumentsValues = null;
        Vector vecResults = null;
        Vector vecAux = null;
        ResultSet rs = null;
        // Starts at 1, so an equipment whose query returns no row counts as active.
        int intActivo = 1;
        Vector vecRows = new Vector();
        // When either the inventory id or the element id is missing, every equipment of the group
        // is checked; otherwise only the single inventory id is queried.
        if ((loIdSecuencialInventario == null) || (loIdSecuencialElementos == null)) {
            vecRows = new Vector();
            pCenmanInvAgrupInventario = new CenmanInvAgrupInventario();
            // These group-inventory rows are what the method returns; the single-equipment branch
            // returns an empty Vector.
            vecRows = CenmanInvAgrupInventario.search(conn,
                    "ID_AGRUPACION = " + loIdAgrupacion.longValue(), null);
            // A group flagged as technical-legal is accepted even when none of its equipment is
            // active.
            final boolean boSchedProc = boIsLegalGroup(conn, loIdAgrupacion);
            boolean booInactivos = true;
            for (int j = 0; j < vecRows.size(); j++) {
                pCenmanInvAgrupInventario = (CenmanInvAgrupInventario) vecRows.elementAt(j);
                vecArgumentsForQuery1 = new Vector(1);
                vecArgumentsForQuery1.addElement(String.valueOf(new Long(
                        pCenmanInvAgrupInventario.getIdSecuencialInventario())));
                vecArgumentsValues = new Vector();
                vecArgumentsValues.addElement(vecArgumentsForQuery1);
                querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues, loUserId, strUserName,
                        loProfileId, strLanguage, strCountry);
                querySystem.setConnection(conn);
                // Runs the named status query for one inventory id; in each result the second
                // entry holds the ResultSet whose first column is read as 1 for active and 0 for
                // inactive.
                querySystem.execute();
                vecResults = querySystem.getResults();
                for (int i = 0; i < vecResults.size(); i++) {
                    vecAux = (Vector) vecResults.elementAt(i);
                    rs = (ResultSet) vecAux.elementAt(1);
                    if (rs.next()) {
                        intActivo = rs.getInt(1);
                    }

                    if (intActivo == 1) {
                        booInactivos = false;
                    }
                }
                querySystem.closeStatements();
                // Stops at the first equipment found active; e.g. rows A inactive and B active
                // stop after B and the group passes.
                if (booInactivos == false) {
                    break;
                }
            }
            // Fails only when no equipment of the group was active and the group is not
            // technical-legal; a group without any inventory rows also fails unless it is
            // technical-legal.
            if (booInactivos && !boSchedProc) {
                throw new BusinessRuleException(
                        resourceBundle.getString("ErrorOrdTrabInactivos"), -100);
            }
        } else {
            vecArgumentsForQuery1 = new Vector(1);
            vecArgumentsForQuery1.addElement(String.valueOf(loIdSecuencialInventario));
            vecArgumentsValues = new Vector();
            vecArgumentsValues.addElement(vecArgumentsForQuery1);
            querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues, loUserId, strUserName,
                    loProfileId, strLanguage, strCountry);
            querySystem.setConnection(conn);
            querySystem.execute();
            vecResults = querySystem.getResults();
            for (int i = 0; i < vecResults.size(); i++) {
                vecAux = (Vector) vecResults.elementAt(i);
                rs = (ResultSet) vecAux.elementAt(1);
                // Reset for each result so that a query returning no row counts as active.
                intActivo = 1;
                if (rs.next()) {
                    intActivo = rs.getInt(1);
                }

                // A single equipment reported as 0 is rejected with ErrorOrdTrabInactivo; the
                // statements are closed before throwing.
                if (intActivo == 0) {
                    querySystem.closeStatements();
                    throw new BusinessRuleException(
                            resourceBundle.getString("ErrorOrdTrabInactivo"),
                            -100);
                }
            }
            querySystem.closeStatements();
        }
        return vecRows;
    }

    /**
     * True only when the group row exists and its technical-legal flag is set; a missing group
     * gives false.
     */
    private static boolean boIsLegalGroup(final Connection conn, final long loIdAgrupacion) throws SQLException {
        CenmanInvAgrupacion pCenmanInvAgrupacion = null;
        boolean boReturn = false;
        pCenmanInvAgrupacion = CenmanInvAgrupacion.read(conn, loIdAgrupacion);
        if ((pCenmanInvAgrupacion != null) && pCenmanInvAgrupacion.getFlgTecnicoLegal()) {
            boReturn = true;
        } else {
            boReturn = false;
        }

        return boReturn;
    }

    /**
     * Método que amplia las fechas del pedido segun las fechas de la orden.
     * 
     * @param Long loIdPedido
     * @param java.util.Date dateFecPrevInicioTs
     * @param java.util.Date dateFecPrevFinalTs
     * @param java.util.Date dateFecRealInicioTs
     * @param java.util.Date dateFecRealFinalTs
     */
    public void compruebaFechasPedidosRevisiones(final Long loIdRevision, final Long loIdPedido,
            final java.util.Date dateFecPrevInicioTs, final java.util.Date dateFecPrevFinalTs,
            final java.util.Date dateFecRealInicioTs, final java.util.Date dateFecRealFinalTs, final Request request,
            final ResourceBundle resourceBundle, final Connection conn)
            throws BusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException,
            GcgcCorruptedRegisterException {
        // Comprobamos que fechas estan definidas
        if (loIdPedido != null) {
            // The order's dates can only widen: its starts move earlier and its ends later to
            // cover the round, and an order date that is null takes the round's date.
            final CenmanPedido pCenmanPedido = CenmanPedido.read(conn, loIdPedido);
            final java.util.Date fecPrevInicioPedido = pCenmanPedido.getFecPrevInicio();
            final java.util.Date fecPrevFinalPedido = pCenmanPedido.getFecPrevFinal();
            final java.util.Date fecRealInicioPedido = pCenmanPedido.getFecRealInicio();
            final java.util.Date fecRealFinalPedido = pCenmanPedido.getFecRealFinal();
            // Se modifica la fecha prevista inicial
            if (dateFecPrevInicioTs != null) {
                // e.g. order planned start on day 10 and round planned start on day 5: the order
                // moves to day 5; a round start on day 12 leaves the order unchanged.
                if ((fecPrevInicioPedido == null) || (dateFecPrevInicioTs.before(fecPrevInicioPedido))) {
                    // Converted to java.sql.Date built from the same millisecond value as the
                    // round's timestamp.
                    pCenmanPedido.setFecPrevInicio(new Date(dateFecPrevInicioTs.getTime()));
                }
            }
            // Se modifica la fecha prevista final
            if (dateFecPrevFinalTs != null) {
                if ((fecPrevFinalPedido == null) || (dateFecPrevFinalTs.after(fecPrevFinalPedido))) {
                    pCenmanPedido.setFecPrevFinal(new Date(dateFecPrevFinalTs.getTime()));
                }
            }
            // Se modifica la fecha real inicial
            if (dateFecRealInicioTs != null) {
                if ((fecRealInicioPedido == null) || (dateFecRealInicioTs.before(fecRealInicioPedido))) {
                    pCenmanPedido.setFecRealInicio(new Date(dateFecRealInicioTs.getTime()));
                }
            }
            // Se modifica la fecha real final
            if (dateFecRealFinalTs != null) {
                if ((fecRealFinalPedido == null) || (dateFecRealFinalTs.after(fecRealFinalPedido))) {
                    pCenmanPedido.setFecRealFinal(new Date(dateFecRealFinalTs.getTime()));
                }
            }
            // The order row is written back whenever an order id is given, even when none of its
            // dates changed.
            pCenmanPedido.update(conn);
        }
    }

    /**
     * @param OrdenTrabajo cenmanEmOrdenTrabajo
     */
    private void extractionOTData(
            final ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OrdenTrabajo cenmanEmOrdenTrabajo,
            final long lUserId) throws InvalidRequest {
        String strFecha = null;
        // Copies the request's work-order values into the instance fields read by the checks and
        // loaders, so it must be called before any of them.
        this.loIdOtOriginal = cenmanEmOrdenTrabajo.getIdOtOriginal();
        this.loOptimistLock = cenmanEmOrdenTrabajo.getOptimistLock();
        // Datos de la orden de trabajo
        this.loIdNodoConexion = cenmanEmOrdenTrabajo.getIdNodoConexion();
        this.loIdNodoGestion = cenmanEmOrdenTrabajo.getIdNodoGestion();
        this.strDesTrabajo = cenmanEmOrdenTrabajo.getDesTrabajo();
        this.strDesTrabajoX = cenmanEmOrdenTrabajo.getDesTrabajoX();
        this.loIdSecuencialInventario = cenmanEmOrdenTrabajo.getIdSecuencialInventario();
        this.loIdSecuencialElementos = cenmanEmOrdenTrabajo.getIdSecuencialElementos();
        this.loIdAgrupacion = cenmanEmOrdenTrabajo.getIdAgrupacion();
        this.strCodMotivo = cenmanEmOrdenTrabajo.getCodMotivo();
        this.strCodSolicitante = cenmanEmOrdenTrabajo.getCodSolicitante();
        this.strCodServicioSolic = cenmanEmOrdenTrabajo.getCodServicioSolic();
        this.loIdResponsable = cenmanEmOrdenTrabajo.getIdResponsable();
        this.strCodPrioridad = cenmanEmOrdenTrabajo.getCodPrioridad();
        this.strCodServicioEjec = cenmanEmOrdenTrabajo.getCodServicioEjec();
        this.strCodEquipTbjo = cenmanEmOrdenTrabajo.getCodEquipTbjo();
        this.strCodCondOp = cenmanEmOrdenTrabajo.getCodCondOp();
        this.loIdTipoTrabajo = cenmanEmOrdenTrabajo.getIdTipoTbjo();
        this.loFlgDescargo = cenmanEmOrdenTrabajo.getFlgDescargo();
        try {
            if (cenmanEmOrdenTrabajo.getFecPrevInicioTs() != null) {
                // Each date is converted from the user's zone to server time as text and parsed
                // with Timestamp.valueOf, which expects the yyyy-mm-dd hh:mm:ss[.f...] layout.
                strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                        cenmanEmOrdenTrabajo.getFecPrevInicioTs(),
                        lUserId);
                this.dateFecPrevInicioTs = Timestamp.valueOf(strFecha);
            }
            if (cenmanEmOrdenTrabajo.getFecPrevFinalTs() != null) {
                strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                        cenmanEmOrdenTrabajo.getFecPrevFinalTs(),
                        lUserId);
                this.dateFecPrevFinalTs = Timestamp.valueOf(strFecha);
            }
            if (cenmanEmOrdenTrabajo.getFecRealInicioTs() != null) {
                strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                        cenmanEmOrdenTrabajo.getFecRealInicioTs(),
                        lUserId);
                this.dateFecRealInicioTs = Timestamp.valueOf(strFecha);
            }
            if (cenmanEmOrdenTrabajo.getFecRealFinalTs() != null) {
                strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                        cenmanEmOrdenTrabajo.getFecRealFinalTs(),
                        lUserId);
                this.dateFecRealFinalTs = Timestamp.valueOf(strFecha);
            }
        } catch (final ParseException e) {
            // A parse failure is only printed: dates converted before it keep their new values and
            // the remaining date fields are not assigned.
            e.printStackTrace();
        }
        this.loCodContratista = cenmanEmOrdenTrabajo.getCodContratista();
        this.loIdPedido = cenmanEmOrdenTrabajo.getIdPedido();
        this.strTipoAislan = cenmanEmOrdenTrabajo.getTipoAislam();
        this.booFlgAveria = cenmanEmOrdenTrabajo.getFlgAveria();
        this.booFlgRelevante = cenmanEmOrdenTrabajo.getFlgRelevante();
        this.loIdProyecto = cenmanEmOrdenTrabajo.getIdProyecto();
        this.booExeChanges = cenmanEmOrdenTrabajo.getFlgModificacion();
        this.booFlgInstruccSegur = cenmanEmOrdenTrabajo.getFlgInstruccSegur();
        this.booFlgSoldadura = cenmanEmOrdenTrabajo.getFlgSoldadura();
        this.costCenter = cenmanEmOrdenTrabajo.getCostCenter();
        Log.getInstance().info("##Modificando cuenta:" + this.costCenter);
        // flag de notificacion
        this.booFlgNotificacion = (cenmanEmOrdenTrabajo.getFlgNotificacion().longValue() == 1);
        this.codAtribuible = cenmanEmOrdenTrabajo.getCodAtribuible();
        this.flgGamaAutom = cenmanEmOrdenTrabajo.getGamaAutomat();
        this.strCodTurno = cenmanEmOrdenTrabajo.getCodTurno();
        this.strCodTipoRutina = cenmanEmOrdenTrabajo.getCodTipoRutina();
    }

    /**
     * @param Long loIdOtOriginal
     * @param Request request
     * @return CenmanEmRondas
     */
    private CenmanEmRondas cargaDatosOT(final Long loIdOtOriginal, final Request request, final Connection conn)
            throws BusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException {
        // obtenemos la orden de trabajo original
        this.pCenmanEmOrdenTrabajo = CenmanEmRondas.read(conn, loIdOtOriginal);
        // Reloads the stored round and overwrites its columns from the extracted request values;
        // the shared field is replaced, so later task, element and state steps take ids and
        // numbers from this object.
        this.pCenmanEmOrdenTrabajo.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
        this.pCenmanEmOrdenTrabajo.setUpdateUser(String.valueOf(request.getUser().getId()));
        this.pCenmanEmOrdenTrabajo.setUpdateProgram(this.getClass().getName());
        // strCodEstado must already hold the status computed by compruebaEstadoOT, or the status
        // column is overwritten with the field's current value.
        this.pCenmanEmOrdenTrabajo.setCodEstado(this.strCodEstado);
        // For most nullable columns, a null request value clears the column through its setNull
        // method instead of keeping the stored value.
        if (null == this.loIdNodoConexion) {
            this.pCenmanEmOrdenTrabajo.setNullIdNodoConexion();
        } else {
            this.pCenmanEmOrdenTrabajo.setIdNodoConexion(this.loIdNodoConexion);
        }
        if (null == this.loIdNodoGestion) {
            this.pCenmanEmOrdenTrabajo.setNullIdNodoGestion();
        } else {
            this.pCenmanEmOrdenTrabajo.setIdNodoGestion(this.loIdNodoGestion);
        }
        // SE INFORMA LA PLANTA DE ACUERDO AL ELEMENTO O AGRUPACION DE LA ORDEN
        // SE COMPRUEBA IDSECUENCIALELEMENTOS INFORMADO
        if (null != this.loIdSecuencialElementos) {
            // The plant follows the element when one is given, otherwise the element recorded on
            // the group; a returned 0 clears the plant column and any other value is stored.
            final long loCentralAssociated = CenManMethodShared.getCentralIdAssociated(this.loIdSecuencialElementos,
                    request);
            if (0 == loCentralAssociated) {
                this.pCenmanEmOrdenTrabajo.setNullIdPlanta();
            } else {
                this.pCenmanEmOrdenTrabajo.setIdPlanta(loCentralAssociated);
            }
        } else if ((this.loIdAgrupacion != null) && (this.loIdAgrupacion > 0)) {
            // SE OBTIENE EL IDSECUENCIALELEMENTOS DEL GRUPO
            final CenmanInvAgrupacion pIdAgrup = CenmanInvAgrupacion.read(conn, this.loIdAgrupacion);
            // A group that cannot be read clears the plant, as do a group id of 0 or less and a
            // round with neither element nor group.
            if (pIdAgrup != null) {
                final long loCentralAssociated = CenManMethodShared
                        .getCentralIdAssociated(pIdAgrup.getIdSecuencialElementos(),
                                request);
                if (0 == loCentralAssociated) {
                    this.pCenmanEmOrdenTrabajo.setNullIdPlanta();
                } else {
                    this.pCenmanEmOrdenTrabajo.setIdPlanta(loCentralAssociated);
                }
            } else {
                this.pCenmanEmOrdenTrabajo.setNullIdPlanta();
            }
        } else {
            this.pCenmanEmOrdenTrabajo.setNullIdPlanta();
        }
        this.pCenmanEmOrdenTrabajo.setDesTrabajo(this.strDesTrabajo);
        if (null == this.strDesTrabajoX) {
            this.pCenmanEmOrdenTrabajo.setNullDesTrabajoX();
        } else {
            this.pCenmanEmOrdenTrabajo.setDesTrabajoX(this.strDesTrabajoX);
        }
        if (null == this.loIdSecuencialElementos) {
            this.pCenmanEmOrdenTrabajo.setNullIdSecuencialElementos();
        } else {
            this.pCenmanEmOrdenTrabajo.setIdSecuencialElementos(this.loIdSecuencialElementos);
        }
        if (null == this.loIdSecuencialInventario) {
            this.pCenmanEmOrdenTrabajo.setNullIdSecuencialInventario();
        } else {
            this.pCenmanEmOrdenTrabajo.setIdSecuencialInventario(this.loIdSecuencialInventario);
        }
        if (null == this.loIdAgrupacion) {
            this.pCenmanEmOrdenTrabajo.setNullIdAgrupacion();
        } else {
            this.pCenmanEmOrdenTrabajo.setIdAgrupacion(this.loIdAgrupacion);
        }
        if (null == this.strCodMotivo) {
            this.pCenmanEmOrdenTrabajo.setNullCodMotivo();
        } else {
            this.pCenmanEmOrdenTrabajo.setCodMotivo(this.strCodMotivo);
        }
        if (null == this.strCodServicioSolic) {
            this.pCenmanEmOrdenTrabajo.setNullCodServSolic();
        } else {
            this.pCenmanEmOrdenTrabajo.setCodServSolic(this.strCodServicioSolic);
        }
        if (null == this.strCodSolicitante) {
            this.pCenmanEmOrdenTrabajo.setNullCodSolicitante();
        } else {
            this.pCenmanEmOrdenTrabajo.setCodSolicitante(this.strCodSolicitante);
        }
        if (null == this.loIdResponsable) {
            this.pCenmanEmOrdenTrabajo.setNullIdResponsable();
        } else {
            this.pCenmanEmOrdenTrabajo.setIdResponsable(this.loIdResponsable);
        }
        if (null == this.strCodPrioridad) {
            this.pCenmanEmOrdenTrabajo.setNullCodPrioridad();
        } else {
            this.pCenmanEmOrdenTrabajo.setCodPrioridad(this.strCodPrioridad);
        }
        if (null == this.loIdSolicitud) {
            this.pCenmanEmOrdenTrabajo.setNullIdSolicitud();
        } else {
            this.pCenmanEmOrdenTrabajo.setIdSolicitud(this.loIdSolicitud);
        }
        if (null == this.strCodServicioEjec) {
            this.pCenmanEmOrdenTrabajo.setNullCodServEjec();
        } else {
            this.pCenmanEmOrdenTrabajo.setCodServEjec(this.strCodServicioEjec);
        }
        if (null == this.strCodEquipTbjo) {
            this.pCenmanEmOrdenTrabajo.setNullCodEquipTbjo();
        } else {
            this.pCenmanEmOrdenTrabajo.setCodEquipTbjo(this.strCodEquipTbjo);
        }
        if (null == this.strCodCondOp) {
            this.pCenmanEmOrdenTrabajo.setNullCodCondicOp();
        } else {
            this.pCenmanEmOrdenTrabajo.setCodCondicOp(this.strCodCondOp);
        }
        if (null == this.loIdTipoTrabajo) {
            this.pCenmanEmOrdenTrabajo.setNullIdTipoTbjo();
        } else {
            this.pCenmanEmOrdenTrabajo.setIdTipoTbjo(this.loIdTipoTrabajo);
        }
        if (null == this.loFlgDescargo) {
            this.pCenmanEmOrdenTrabajo.setNullFlgDescargo();
        } else {
            // Discharge flag: 0 stores false and any other value true.
            if (loFlgDescargo == 0) {
                this.pCenmanEmOrdenTrabajo.setFlgDescargo(false);
            } else {
                this.pCenmanEmOrdenTrabajo.setFlgDescargo(true);
            }
        }
        if (null == this.dateFecPrevInicioTs) {
            this.pCenmanEmOrdenTrabajo.setNullFecPrevInicioTs();
        } else {
            this.pCenmanEmOrdenTrabajo.setFecPrevInicioTs(new Timestamp(this.dateFecPrevInicioTs.getTime()));
        }
        if (null == this.dateFecPrevFinalTs) {
            this.pCenmanEmOrdenTrabajo.setNullFecPrevFinalTs();
        } else {
            this.pCenmanEmOrdenTrabajo.setFecPrevFinalTs(new Timestamp(this.dateFecPrevFinalTs.getTime()));
        }
        if (null == this.dateFecRealInicioTs) {
            this.pCenmanEmOrdenTrabajo.setNullFecRealInicioTs();
        } else {
            this.pCenmanEmOrdenTrabajo.setFecRealInicioTs(new Timestamp(this.dateFecRealInicioTs.getTime()));
        }
        if (null == this.dateFecRealFinalTs) {
            this.pCenmanEmOrdenTrabajo.setNullFecRealFinalTs();
        } else {
            this.pCenmanEmOrdenTrabajo.setFecRealFinalTs(new Timestamp(this.dateFecRealFinalTs.getTime()));
        }
        if (null == this.loCodContratista) {
            this.pCenmanEmOrdenTrabajo.setNullCodContratista();
        } else {
            this.pCenmanEmOrdenTrabajo.setCodContratista(this.loCodContratista);
        }
        if (null == this.loIdPedido) {
            this.pCenmanEmOrdenTrabajo.setNullIdPedido();
        } else {
            this.pCenmanEmOrdenTrabajo.setIdPedido(this.loIdPedido);
            // obtenemos el pedido para cargar el tipo gasto.
            final CenmanPedido pCenmanPedido = CenmanPedido.read(conn, this.loIdPedido);
            // When the order has an investment expense type it becomes the round's budget type;
            // otherwise the stored budget type is kept.
            if (!pCenmanPedido.isNullTipoGastoInv()) {
                this.pCenmanEmOrdenTrabajo.setTipoPresup(pCenmanPedido.getTipoGastoInv());
            }
        }
        if (null == this.strTipoAislan) {
            this.pCenmanEmOrdenTrabajo.setNullTipoAislam();
        } else {
            this.pCenmanEmOrdenTrabajo.setTipoAislam(this.strTipoAislan);
        }
        if (null == this.booFlgAveria) {
            this.pCenmanEmOrdenTrabajo.setNullFlgAveria();
        } else {
            this.pCenmanEmOrdenTrabajo.setFlgAveria(this.booFlgAveria);
        }
        if (null == this.booFlgRelevante) {
            this.pCenmanEmOrdenTrabajo.setNullFlgRelevante();
        } else {
            this.pCenmanEmOrdenTrabajo.setFlgRelevante(this.booFlgRelevante);
        }
        if (null == this.loIdProyecto) {
            this.pCenmanEmOrdenTrabajo.setNullIdProyecto();
        } else {
            this.pCenmanEmOrdenTrabajo.setIdProyecto(this.loIdProyecto);
        }
        // Only a true modification flag is written; false leaves the stored print-type flag as it
        // was.
        if (null == this.booExeChanges) {
            this.pCenmanEmOrdenTrabajo.setNullFlgTipoImpresion();
        } else if (booExeChanges == true) {
            this.pCenmanEmOrdenTrabajo.setFlgTipoImpresion(this.booExeChanges);
        }
        if (null == this.booFlgInstruccSegur) {
            this.pCenmanEmOrdenTrabajo.setNullFlgInstruccSegur();
        } else {
            this.pCenmanEmOrdenTrabajo.setFlgInstruccSegur(this.booFlgInstruccSegur);
        }
        if (null == this.booFlgSoldadura) {
            this.pCenmanEmOrdenTrabajo.setNullFlgTbjoSoldadura();
        } else {
            this.pCenmanEmOrdenTrabajo.setFlgTbjoSoldadura(this.booFlgSoldadura);
        }
        // The lock value sent with the request, not the one just read from the database, goes into
        // the update.
        this.pCenmanEmOrdenTrabajo.setOptimistLock(this.loOptimistLock);
        // These four values are written as they come, without the null handling used for the
        // columns above.
        this.pCenmanEmOrdenTrabajo.setFlgNotificacion(this.booFlgNotificacion);
        this.pCenmanEmOrdenTrabajo.setCodAtribuible(this.codAtribuible);
        this.pCenmanEmOrdenTrabajo.setFlgGamaAutom(this.flgGamaAutom);
        if (this.strCodTurno != null) {
            this.pCenmanEmOrdenTrabajo.setCodTurno(this.strCodTurno);
        } else {
            this.pCenmanEmOrdenTrabajo.setNullCodTurno();
        }
        if (this.strCodTipoRutina != null) {
            this.pCenmanEmOrdenTrabajo.setCodTipoRutina(this.strCodTipoRutina);
        } else {
            this.pCenmanEmOrdenTrabajo.setNullCodTipoRutina();
        }
        return this.pCenmanEmOrdenTrabajo;
    }

    /**
     * @param ModifyGlobal cenmanEmOrdenTrabajoModifyGlobal
     * @return CenmanEmRondaTareas[] pCenmanEmOtTareasArray
     */
    private CenmanEmRondaTareas[] cargaDatosTareas(
            final ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal cenmanEmOrdenTrabajoModifyGlobal,
            final Connection conn, final ResourceBundle resourceBundle, final Request request)
            throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        // Declaración de variables
        String strDesTarea = null;
        String strDesTareaX = null;
        String strFecha = null;
        Timestamp dateFecPrevInicioTsTareas = null;
        Timestamp dateFecPrevFinalTsTareas = null;
        Timestamp dateFecRealInicioTsTareas = null;
        Timestamp dateFecRealFinalTsTareas = null;
        Long loFlgPreferenteTareas = null;
        Long loIdTarea = null;
        CenmanEmRondaTareas pCenmanEmOtTareas = null;
        ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTTareas cenmanEmOtTareas = null;
        ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTTareas.Tarea tarea = null;
        cenmanEmOtTareas = cenmanEmOrdenTrabajoModifyGlobal.getOTTareas();
        // One task record is built per request task in request order; the position in the array
        // decides the task number.
        final int intNumeroDeTareas = cenmanEmOtTareas.getTareaCount();
        final CenmanEmRondaTareas[] pCenmanEmOtTareasArray = new CenmanEmRondaTareas[intNumeroDeTareas];
        for (int i = 0; i < intNumeroDeTareas; i++) {
            tarea = cenmanEmOtTareas.getTarea(i);
            loIdTarea = tarea.getIdTarea();
            strDesTarea = tarea.getDesTarea();
            strDesTareaX = tarea.getDesTareaX();
            // las fechas de cada tarea no se arrastran de la anterior
            dateFecPrevInicioTsTareas = null;
            dateFecPrevFinalTsTareas = null;
            dateFecRealInicioTsTareas = null;
            dateFecRealFinalTsTareas = null;
            try {
                // Task dates are converted like the round's dates and reset to null for each task;
                // a parse failure is printed and leaves the later dates of that task null.
                if (tarea.getFecPrevInicioTs() != null) {
                    strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                            tarea.getFecPrevInicioTs(),
                            request.getUser().getId());
                    dateFecPrevInicioTsTareas = Timestamp.valueOf(strFecha);
                }
                if (tarea.getFecPrevFinalTs() != null) {
                    strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                            tarea.getFecPrevFinalTs(),
                            request.getUser().getId());
                    dateFecPrevFinalTsTareas = Timestamp.valueOf(strFecha);
                }
                if (tarea.getFecRealInicioTs() != null) {
                    strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                            tarea.getFecRealInicioTs(),
                            request.getUser().getId());
                    dateFecRealInicioTsTareas = Timestamp.valueOf(strFecha);
                }
                if (tarea.getFecRealFinalTs() != null) {
                    strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                            tarea.getFecRealFinalTs(),
                            request.getUser().getId());
                    dateFecRealFinalTsTareas = Timestamp.valueOf(strFecha);
                }
            } catch (final ParseException e) {
                e.printStackTrace();
            }
            loFlgPreferenteTareas = tarea.getFlgPreferente();
            // Comprobaciones de fechas
            if (dateFecPrevInicioTsTareas != null) {
                // Planned task dates must lie inside the round's planned window: task end not
                // before task start, task start neither after the round's end nor before its
                // start; e.g. round day 1 to day 10 with task start day 12 fails with
                // ErrorOTFecPrevTareaFin.
                if (dateFecPrevFinalTsTareas != null) {
                    if (dateFecPrevFinalTsTareas.before(dateFecPrevInicioTsTareas)) {
                        throw new BusinessRuleException(
                                resourceBundle.getString("ErrorOTFecPrevTarea"), -100);
                    }
                }
                if (dateFecPrevFinalTs != null) {
                    if (dateFecPrevFinalTs.before(dateFecPrevInicioTsTareas)) {
                        throw new BusinessRuleException(
                                resourceBundle.getString("ErrorOTFecPrevTareaFin"), -100);
                    }
                }
                if (dateFecPrevInicioTs != null) {
                    if (dateFecPrevInicioTsTareas.before(dateFecPrevInicioTs)) {
                        throw new BusinessRuleException(
                                resourceBundle.getString("ErrorOTFecPrevTareaIni"), -100);
                    }
                }
            }
            // A planned task end must not be after the round's planned end nor before its planned
            // start; each test runs only when both dates are present.
            if (dateFecPrevFinalTsTareas != null) {
                if (dateFecPrevFinalTs != null) {
                    if (dateFecPrevFinalTs.before(dateFecPrevFinalTsTareas)) {
                        throw new BusinessRuleException(
                                resourceBundle.getString("ErrorOTFecFPrevTareaFin"), -100);
                    }
                }
            }
            if (dateFecPrevFinalTsTareas != null) {
                if (dateFecPrevInicioTs != null) {
                    if (dateFecPrevFinalTsTareas.before(dateFecPrevInicioTs)) {
                        throw new BusinessRuleException(
                                resourceBundle.getString("ErrorOTFecIPrevTareaIni"), -100);
                    }
                }
            }
            // fin comprobaciones fechas
            // comprobar fechas reales en tareas
            if (dateFecRealFinalTsTareas != null && dateFecRealInicioTsTareas != null) {
                // Real task dates: end not before start, start not before the round's real start
                // and end not after the round's real end; equal instants pass every test.
                if (dateFecRealFinalTsTareas.compareTo(dateFecRealInicioTsTareas) < 0) {
                    throw new BusinessRuleException(
                            resourceBundle.getString("ErrorOTFecRealInicioMen"), -100);
                }
            }
            if (dateFecRealInicioTsTareas != null && dateFecRealInicioTs != null) {
                if (dateFecRealInicioTsTareas.compareTo(dateFecRealInicioTs) < 0) {
                    throw new BusinessRuleException(
                            resourceBundle.getString("ErrorOTFecInicioTareaMenor"), -100);
                }
            }
            if (dateFecRealFinalTsTareas != null && dateFecRealFinalTs != null) {
                if (dateFecRealFinalTsTareas.compareTo(dateFecRealFinalTs) > 0) {
                    throw new BusinessRuleException(
                            resourceBundle.getString("ErrorOTFecFinalTareaMenor"), -100);
                }
            }
            // Definición del objeto pCenmanEmOtTareas CASO TAREA NUEVA
            pCenmanEmOtTareas = new CenmanEmRondaTareas();
            // A task without id becomes a new record with a null id; a task with an id is read
            // from the database and modified, so columns not set below keep their stored values.
            if (null == loIdTarea) {
                pCenmanEmOtTareas.setNullIdTarea();
            } else {
                // CASO TAREA ANTIGUA
                pCenmanEmOtTareas = CenmanEmRondaTareas.read(conn, loIdTarea);
            }
            // Creation and update dates are both set to today on every task, new or existing.
            pCenmanEmOtTareas.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
            pCenmanEmOtTareas.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
            pCenmanEmOtTareas.setUpdateUser(String.valueOf(request.getUser().getId()));
            pCenmanEmOtTareas.setUpdateProgram(this.getClass().getName());
            pCenmanEmOtTareas.setIdRonda(this.pCenmanEmOrdenTrabajo.getIdRonda());
            // Task number is the round number times 100 plus the 1-based position; e.g. round
            // 4500, third task, gives 450003.
            pCenmanEmOtTareas.setNumTarea(this.pCenmanEmOrdenTrabajo.getNumOt() * 100 + i + 1);
            if (null == strDesTarea) {
                pCenmanEmOtTareas.setNullDesTarea();
            } else {
                pCenmanEmOtTareas.setDesTarea(strDesTarea);
            }
            if (null == strDesTareaX) {
                pCenmanEmOtTareas.setNullDesTareaX();
            } else {
                pCenmanEmOtTareas.setDesTareaX(strDesTareaX);
            }
            if (null == dateFecPrevInicioTsTareas) {
                pCenmanEmOtTareas.setNullFecPrevInicioTs();
            } else {
                pCenmanEmOtTareas
                        .setFecPrevInicioTs(new Timestamp(dateFecPrevInicioTsTareas.getTime()));
            }
            if (null == dateFecRealInicioTsTareas) {
                pCenmanEmOtTareas.setNullFecRealInicioTs();
            } else {
                pCenmanEmOtTareas
                        .setFecRealInicioTs(new Timestamp(dateFecRealInicioTsTareas.getTime()));
            }
            if (null == dateFecPrevFinalTsTareas) {
                pCenmanEmOtTareas.setNullFecPrevFinalTs();
            } else {
                pCenmanEmOtTareas
                        .setFecPrevFinalTs(new Timestamp(dateFecPrevFinalTsTareas.getTime()));
            }
            if (null == dateFecRealFinalTsTareas) {
                pCenmanEmOtTareas.setNullFecRealFinalTs();
            } else {
                pCenmanEmOtTareas
                        .setFecRealFinalTs(new Timestamp(dateFecRealFinalTsTareas.getTime()));
            }
            if (loFlgPreferenteTareas == null) {
                pCenmanEmOtTareas.setNullFlgPreferente();
            } else {
                // Preferred flag: null clears it, 0 stores false and any other value true.
                if (loFlgPreferenteTareas == 0) {
                    pCenmanEmOtTareas.setFlgPreferente(false);
                } else {
                    pCenmanEmOtTareas.setFlgPreferente(true);
                }
            }
            pCenmanEmOtTareasArray[i] = pCenmanEmOtTareas;
        }
        // Nothing is saved here; exeMainBusiness hands the array and the round to
        // setTaskForWorkOrder.
        return pCenmanEmOtTareasArray;
    }

    /**
     * @param OTElementos cenmanEmOtElementos
     * @return CenmanEmRondaElementos[] pCenmanEmOtElementosArray
     */
    private CenmanEmRondaElementos[] cargaDatosElementos(
            final ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTElementos cenmanEmOtElementos,
            final Long loIdAgrupacion, final Connection conn,
            final Request request) throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        // Declaración de variables
        ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTElementos.Elemento elemento = null;
        CenmanEmRondaElementos pCenmanEmOtElementos = null;
        // With at least one element in the request, every existing element row of the round is
        // deleted and one new row per request element is built; an empty request list keeps the
        // old rows and yields an empty array.
        final int intNElementos = cenmanEmOtElementos.getElementoCount();
        // si existen elementos
        if (intNElementos > 0) {
            // buscamos los antiguos para borrarlos
            final Vector vecElementos = CenmanEmRondaElementos.search(conn,
                    "id_ronda=" + this.pCenmanEmOrdenTrabajo.getIdRonda(), "");
            // si existen elementos antiguos
            if ((null != vecElementos) && (!vecElementos.isEmpty())) {
                for (int intCount = 0; intCount < vecElementos.size(); intCount++) {
                    // Se borran todos los elementos antiguos
                    pCenmanEmOtElementos = (CenmanEmRondaElementos) vecElementos
                            .elementAt(intCount);
                    if (!pCenmanEmOtElementos.isNullIdParada()) {
                        pCenmanEmOtElementos.delete(conn);
                    } else {
                        pCenmanEmOtElementos.delete(conn);
                    }
                }
            }
        }
        final CenmanEmRondaElementos[] pCenmanEmOtElementosArray = new CenmanEmRondaElementos[intNElementos];
        for (int i = 0; i < intNElementos; i++) {
            elemento = cenmanEmOtElementos.getElemento(i);
            pCenmanEmOtElementos = new CenmanEmRondaElementos();
            // newId gives each new row its own id; the rows are inserted afterwards by
            // exeMainBusiness.
            pCenmanEmOtElementos.newId(conn);
            pCenmanEmOtElementos.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
            pCenmanEmOtElementos.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
            pCenmanEmOtElementos.setUpdateUser(String.valueOf(request.getUser().getId()));
            pCenmanEmOtElementos.setUpdateProgram(this.getClass().getName());
            pCenmanEmOtElementos.setIdRonda(this.pCenmanEmOrdenTrabajo.getIdRonda());
            pCenmanEmOtElementos.setIdSecuencialElementos(elemento.getIdSecuencialElementos());
            pCenmanEmOtElementos.setIdSecuencialInventario(elemento.getIdSecuencialInventario());
            // En caso de que la cadena de Partes venga vacia
            if ((elemento.getDesInforme() != null) && !elemento.getDesInforme().equals("")) {
                pCenmanEmOtElementos.setInforme(elemento.getDesInforme());
            } else {
                pCenmanEmOtElementos.setNullInforme();
            }
            // Si existe agrupacion
            if (loIdAgrupacion != null) {
                // Se introduce el numero de orden
                pCenmanEmOtElementos.setNumOrden(i + 1);
            }
            // For group rounds the order number starts at 1 and follows request order;
            // single-equipment rounds get no order number.
            pCenmanEmOtElementosArray[i] = pCenmanEmOtElementos;
        }
        return pCenmanEmOtElementosArray;
    }

    /**
     * @param OTEstados cenmanEmOtEstados
     * @return CenmanEmRondaEstados pCenmanEmOtEstados
     */
    private CenmanEmRondaEstados cargaDatosEstados(
            final ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados cenmanEmOtEstados,
            final Request request, final Connection conn, final CenmanEmRondas pRonda)
            throws InvalidRequest, BusinessRuleException, SQLException {
        // Declaración de variables
        String strCodEstadoAve = null;
        java.util.Date dateFecEstadoTs = null;
        String strCodMotivoAve = null;
        final CenmanEmRondaEstados pCenmanEmOtEstados = new CenmanEmRondaEstados();
        ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados.Estado estado = null;
        // Only the first state entry of the request is read, and only for its reason code; the
        // status comes from the round passed in, which already holds the new status.
        estado = cenmanEmOtEstados.getEstado(0);
        strCodEstadoAve = pRonda.getCodEstado();
        // The state timestamp is the current server time, not a value from the request.
        dateFecEstadoTs = new java.util.Date();
        strCodMotivoAve = estado.getCodMotivo();
        pCenmanEmOtEstados.newId(conn);
        pCenmanEmOtEstados
                .setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
        pCenmanEmOtEstados
                .setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
        pCenmanEmOtEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
        pCenmanEmOtEstados.setUpdateProgram(this.getClass().getName());
        pCenmanEmOtEstados.setIdRonda(this.pCenmanEmOrdenTrabajo.getIdRonda());
        if (null == strCodEstadoAve) {
            pCenmanEmOtEstados.setNullCodEstado();
        } else {
            pCenmanEmOtEstados.setCodEstado(strCodEstadoAve);
        }
        // The requesting user's id is stored as the responsible code.
        pCenmanEmOtEstados.setCodResponsable(String.valueOf(request.getUser().getId()));
        pCenmanEmOtEstados.setFecEstadoTs(new Timestamp(dateFecEstadoTs.getTime()));
        if (null == strCodMotivoAve) {
            pCenmanEmOtEstados.setNullCodMotivo();
        } else {
            pCenmanEmOtEstados.setCodMotivo(strCodMotivoAve);
        }
        return pCenmanEmOtEstados;
    }

    /**
     * Indica si ha cambiado el equipo individual de la orden.
     * 
     * @param OTElementos cenmanEmOtElementos
     * @return true/false
     */
    private boolean compruebaCambioEquipo(
            final ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTElementos cenmanEmOtElementos,
            final Long loIdOtOriginal, final Long loIdAgrupacion, final Connection conn)
            throws BusinessRuleException, SQLException, InvalidRequest {
        // Declaración de variables
        long loIdSecuencialElementosAnt = 0;
        long loIdSecuencialElementosAct = 0;
        boolean boCambioEquipo = false;
        ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTElementos.Elemento elemento = null;
        final int intNElementos = cenmanEmOtElementos.getElementoCount();
        // Only a request with exactly one element and no group can report a change: it compares
        // the element of the stored round, when it has exactly one, with the requested one; e.g.
        // stored 11 and requested 12 give true, no stored element gives false.
        if ((intNElementos == 1) && (loIdAgrupacion == null)) {
            if (loIdOtOriginal != null) {
                final Vector vecElementos = CenmanEmRondaElementos.search(conn,
                        "id_ronda=" + loIdOtOriginal.longValue(), "");
                if ((null != vecElementos) && (vecElementos.size() == 1)) {
                    final CenmanEmRondaElementos pCenmanEmOtElementos = (CenmanEmRondaElementos) vecElementos
                            .elementAt(0);
                    loIdSecuencialElementosAnt = pCenmanEmOtElementos.getIdSecuencialElementos();
                }
                elemento = cenmanEmOtElementos.getElemento(0);
                loIdSecuencialElementosAct = elemento.getIdSecuencialElementos();
                if ((loIdSecuencialElementosAnt > 0) && (loIdSecuencialElementosAct > 0)
                        && (loIdSecuencialElementosAnt != loIdSecuencialElementosAct)) {
                    boCambioEquipo = true;
                }
            }
        }
        return boCambioEquipo;
    }

    /**
     * Metodo que desarrolla la logica de negocio implementada.
     * 
     * @param Connection conn
     * @param ResourceBundle resourceBundle
     * @param ExecuteObject object
     * @param ICenmanEmOrdenTrabajoModifyRequest modifyRequest
     * @return ICenmanEmOrdenTrabajoModifyResult
     */
    public ICenmanEmOrdenTrabajoModifyResult exeMainBusiness(final Connection conn,
            final ResourceBundle resourceBundle, final ExecuteObject object,
            final ICenmanEmOrdenTrabajoModifyRequest modifyRequest)
            throws BusinessRuleException {
        // The order of steps follows the shared fields: extract, history, date and status checks,
        // equipment checks, element re-pointing, round update, tasks, elements, state log, order
        // dates, routine tasks, optional logbook entry, result.
        boolean booFlgGarantia = false;
        CenmanEmRondaEstados pCenmanEmOtEstados = null;
        Vector vecRows = null;
        try {
            // Objeto de entrada
            ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal cenmanEmOrdenTrabajoModifyGlobal = null;
            ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OrdenTrabajo cenmanEmOrdenTrabajo = null;
            ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTElementos cenmanEmOtElementos = null;
            ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados cenmanEmOtEstados = null;
            // obtención de los datos de entrada
            final ICenmanEmOrdenTrabajoModifyResult result = new CenmanEmOrdenTrabajoModifyResultDOMImpl();
            // Mandatory-field failures are caught below and reported with the ErrorXML key.
            modifyRequest.validateMandatoryFields();
            cenmanEmOrdenTrabajoModifyGlobal = modifyRequest.getModifyGlobal();
            cenmanEmOrdenTrabajo = cenmanEmOrdenTrabajoModifyGlobal.getOrdenTrabajo();
            cenmanEmOtElementos = cenmanEmOrdenTrabajoModifyGlobal.getOTElementos();
            cenmanEmOtEstados = cenmanEmOrdenTrabajoModifyGlobal.getOTEstados();
            // Extracción de datos de orden de trabajo
            this.extractionOTData(cenmanEmOrdenTrabajo, object.getRequest().getUser().getId());
            // Actualizacion del historico de cambios
            // Se comprueba el parametro para ver si se quiere dar de alta el historico o no
            final List lParametrizacion = CenmanParametrizacionInstalc.search(conn,
                    "cod_parametro = 55", "");
            // History is written once per parameter row whose value equals the enabled constant;
            // it runs before the round is updated, so it compares stored values with the request.
            for (int i = 0; i < lParametrizacion.size(); i++) {
                final String strValorParam = ((CenmanParametrizacionInstalc) lParametrizacion.get(i))
                        .getValor();
                if (strValorParam.equals(CenManShared.getManEnabled())) {
                    this.updateHistorico(conn, object, modifyRequest);
                }
            }

            // Comprobación de cambio de equipo
            compruebaCambioEquipo(cenmanEmOtElementos, loIdOtOriginal, loIdAgrupacion, conn);
            // comprobaciones de fechas
            this.compruebaFechasOT(this.dateFecPrevInicioTs, this.dateFecPrevFinalTs,
                    resourceBundle);
            // Obtenemos el estado de la orden de trabajo cargando el estado actual
            this.strCodEstado = this.compruebaEstadoOT(this.dateFecPrevInicioTs,
                    this.dateFecPrevFinalTs, this.dateFecRealInicioTs, this.dateFecRealFinalTs,
                    this.loIdOtOriginal, object);
            // Con parametrizacion de aprobacion de instalaciones y proyecto recurrente el
            // estado se toma de la peticion
            if (CenManEmOtCloseUpdateService.checkParametrizationInstalationApproval(conn,
                    resourceBundle) == true) {
                // se obtiene el proyecto de la ot
                if (this.loIdProyecto != null) {
                    // The request's first status entry replaces the derived status only when
                    // installation approval is on, the round has a readable project and that
                    // project's code equals the recurring-budget constant.
                    final CenmanEmProyecto pProy = CenmanEmProyecto.read(conn, this.loIdProyecto);
                    if (pProy != null) {
                        // si el tipopresup es el recurrente
                        if (pProy.getCodProyecto().equals(CenManShared.getManTipoPresupRecurrent())) {
                            final ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OTEstados.Estado pEstado = cenmanEmOtEstados
                                    .getEstado(0);
                            this.strCodEstado = pEstado.getCodEstado();
                        }
                    }
                }
            }
            // For a group round this returns the group's inventory rows; a single-equipment round
            // gets an empty Vector.
            vecRows = this.compruebaEquipoOt(this.loIdSecuencialInventario, this.loIdSecuencialElementos,
                    this.loIdAgrupacion, modifyRequest, resourceBundle, conn);
            // Si el equipo ha cambiado hay que actualizar los informes asociados a la orden
            // de trabajo.
            this.actualizaPartesInformesReglamento(this.loIdOtOriginal,
                    this.loIdSecuencialElementos, this.loIdSecuencialInventario, this.loIdAgrupacion,
                    vecRows, conn, resourceBundle);
            // Snapshot of the round before cargaDatosOT changes it, used for the real-start copy
            // below and for logging the stored order id.
            final CenmanEmRondas pOT = CenmanEmRondas.read(conn, this.loIdOtOriginal);
            // Cargar los datos de la Orden de Trabajo
            this.pCenmanEmOrdenTrabajo = this.cargaDatosOT(this.loIdOtOriginal, modifyRequest, conn);
            // GARANTIAS
            // controlar garantia existente para equipo a fecha actual
            booFlgGarantia = CenManEmRondaHelper.checkGuaranteesByEquipment(
                    this.loIdSecuencialInventario,
                    new java.sql.Date(new java.util.Date().getTime()), conn);
            // establecimiento del fla de garantia
            this.pCenmanEmOrdenTrabajo.setFlgGarantia(booFlgGarantia);
            // When the copy parameter reads 'SI' or 'YES' in any case and the stored round has
            // both real dates but no planned start, the stored real start becomes the planned
            // start, replacing what cargaDatosOT set from the request.
            final String strParametro = CenManEmWorkOrderPartHelper.checkParametrization(conn,
                    CenManShared.getManEnableCopyPlStartDate());
            if ((strParametro.equalsIgnoreCase("SI") || strParametro.equalsIgnoreCase("YES"))
                    && (pOT.isNullFecRealInicioTs() == false) && (pOT.isNullFecRealFinalTs() == false)) {
                Log.getInstance().info("ID RONDA = " + pOT.getIdRonda()
                        + " FECHA INICIO PLANIF = " + pOT.getFecPrevInicioTs());
                if (pOT.isNullFecPrevInicioTs()) {
                    this.pCenmanEmOrdenTrabajo.setFecPrevInicioTs(pOT.getFecRealInicioTs());
                }
            }
            // The round is written before tasks and elements because those records take their
            // round id and number from it.
            this.pCenmanEmOrdenTrabajo.update(conn);
            Log.getInstance().info("Actualizando ot=" + this.pCenmanEmOrdenTrabajo.getNumOt());
            Log.getInstance().info("Actualizando cg=" + this.pCenmanEmOrdenTrabajo.getCodCentroGest());
            Log.getInstance().info("ID Pedido: " + loIdPedido + " OT ID Pedido: " + pOT.getIdPedido());
            // Tareas de la Orden de Trabajo
            // Actualizar las tareas de la Orden de trabajo.
            CenmanEmRondaTareas[] pCenmanEmOtTareasArray = null;
            pCenmanEmOtTareasArray = this.cargaDatosTareas(cenmanEmOrdenTrabajoModifyGlobal, conn,
                    resourceBundle, modifyRequest);
            // setTaskForWorkOrder receives the task array built above together with the updated
            // round; tasks are not saved by this class itself.
            CenManEmRondaHelper.setTaskForWorkOrder(pCenmanEmOtTareasArray, pCenmanEmOrdenTrabajo,
                    conn, modifyRequest, resourceBundle);
            // Elementos de la Orden de Trabajo
            CenmanEmRondaElementos[] pCenmanEmOtElementosArray = null;
            // Old element rows are deleted inside cargaDatosElementos; the new ones are inserted
            // by the loop that follows.
            pCenmanEmOtElementosArray = this.cargaDatosElementos(cenmanEmOtElementos,
                    this.loIdAgrupacion, conn, modifyRequest);
            final int intNumeroDeElementos = pCenmanEmOtElementosArray.length;
            for (int intCont = 0; intCont < intNumeroDeElementos; intCont++) {
                pCenmanEmOtElementosArray[intCont].insert(conn);
            }
            // The state row is built from the updated round, so it records the new status, while
            // logChangeState also receives the status held before this change.
            pCenmanEmOtEstados = this.cargaDatosEstados(cenmanEmOtEstados, modifyRequest,
                    object.getConnection(), this.pCenmanEmOrdenTrabajo);
            CenManEmRondaHelper.logChangeState(pCenmanEmOtEstados, this.strCodEstadoInicial, conn,
                    resourceBundle);
            // se comprueba si el pedido esta asociado para ver si se actualiza fecha fin
            // trabajos.
            final String strUser = Long.toString(modifyRequest.getUser().getId());
            final String strClass = this.getClass().getName();
            // Order end dates are refreshed only for a positive order id.
            if ((this.loIdPedido != null) && this.loIdPedido > 0) {
                CenManEMAssocElemHelper.updateDateOrder(object, this.loIdPedido.longValue(), strUser, strClass);
            }
            // Tareas rutinas
            if (cenmanEmOrdenTrabajoModifyGlobal.existsListaTareasRut()) {
                // Routine task values are applied only when the request carries that list.
                this.cargarDatosTareasRutinas(cenmanEmOrdenTrabajoModifyGlobal.getListaTareasRut(),
                        object.getRequest(), conn);
            }
            // A logbook entry with the round's current status is added only when the installation
            // parameter named by getManIntegracionOPMTRondas is enabled.
            if (CenManVerifications.checkParametrizationInstalation(
                    object.getConnection(), object.getBundle(),
                    CenManShared.getManIntegracionOPMTRondas())) {
                CenManEmRondaHelper.insertLookBook(object, this.pCenmanEmOrdenTrabajo,
                        this.pCenmanEmOrdenTrabajo.getCodEstado());
            }
            // Se informan los datos de salida
            final ICenmanEmOrdenTrabajoModifyResult.CenmanEmOrdenTrabajo resultadoModificacion = new ICenmanEmOrdenTrabajoModifyResult.CenmanEmOrdenTrabajo();
            // The result echoes the round id, its number and the lock value the record now holds.
            resultadoModificacion.setIdOt(new Long(this.pCenmanEmOrdenTrabajo.getIdRonda()));
            resultadoModificacion.setNumOt(new Long(this.pCenmanEmOrdenTrabajo.getNumOt()));
            resultadoModificacion.setOptimistLock(new Long(this.pCenmanEmOrdenTrabajo.getOptimistLock()));
            if (this.boDocEquipos == false) {
                resultadoModificacion.setMensaje(resourceBundle
                        .getString(CenManEmModifyRoundService._ERROR_ASOC_DOC_SOLD_BY_EQUIP));
            } else {
                resultadoModificacion.setMensaje("");
            }
            result.setCenmanEmOrdenTrabajo(resultadoModificacion);
            return result;
        } catch (final SQLException sqleAux) {
            // Each failure type maps to code -100 with its own key: SQL errors use the method key,
            // request-format problems ErrorXML or InvalidXMLFormat, query-system and
            // corrupted-register errors their own bundle messages formatted with 0.
            throw Exception_helper.convertToCenBusinessRuleException(sqleAux, -100,
                    CenManEmModifyRoundService._ERROR_METHOD, CenManEmModifyRoundService._ERROR_METHOD);
        } catch (final MissingMandatoryFieldException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    CenManEmModifyRoundService._ERROR_XML, CenManEmModifyRoundService._ERROR_XML);
        } catch (final InvalidValueFormatException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    CenManEmModifyRoundService._ERROR_XML, CenManEmModifyRoundService._ERROR_XML);
        } catch (final InvalidRequest e) {
            final String strMessage = String_helper
                    .format(object.getBundleValue(CenManEmModifyRoundService._INVALID_XML_FORMAT), new Integer(0));
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    CenManEmModifyRoundService._INVALID_XML_FORMAT, strMessage);
        } catch (final GcqsQuerySystemException e) {

            final String strMessage = String_helper.format(object.getBundleValue("ErrorCallingQuerySystem"),
                    new Integer(0));
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorCallingQuerySystem",
                    strMessage);
        } catch (final GcgcCorruptedRegisterException e) {

            final String strMessage = String_helper.format(object.getBundleValue("CorruptedRegister"),
                    new Integer(0));
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "CorruptedRegister",
                    strMessage);
        } catch (final InvalidResult e) {
            final String strMessage = String_helper
                    .format(object.getBundleValue(CenManEmModifyRoundService._INVALID_XML_FORMAT), new Integer(0));
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    CenManEmModifyRoundService._INVALID_XML_FORMAT, strMessage);
        }
    }

    /**
     * Links documents to a round through a code built as model, '_', attributable code, '_',
     * work-type code, e.g. model M1, attributable A and type T give 'M1_A_T'; only documents not
     * yet linked to the round are passed to asociaDocOT.
     */
    public static void asociarDocExt(final CenmanEmRondas pOrdenT, final Connection conn)
            throws SQLException, BusinessRuleException, GcqsQuerySystemException {
        String strTecnologia = "";
        String strCodDocum = "";
        String strCodTipoTbjo = null;
        long lIdSecuencialInventario = -1;
        CenmanInvAgrupacion pAgrup = null;
        CenmanEmTipoTbjo pTipoTbjo = null;
        List vAgrup = null;
        List vTipoTbjo = null;
        // MONTAMOS EL CODIGO DEL DOCUMENTO COD_DOCUM = TECNOLOGIA + '_' +
        // COD_ATRIBUIBLE + '_' + COD_TIPO_TBJO
        if (pOrdenT != null) {
            // A round without group uses its own inventory id; a grouped round uses the inventory
            // id of the first matching group row, and with no group row the id stays -1.
            if (pOrdenT.isNullIdAgrupacion()) {
                // OBTENEMOS DATOS DEL EQUIPO
                lIdSecuencialInventario = pOrdenT.getIdSecuencialInventario();
            } else {
                // buscando la agrupacion
                vAgrup = CenmanInvAgrupacion.search(conn, "ID_AGRUPACION = " + pOrdenT.getIdAgrupacion(), null);
                if (!vAgrup.isEmpty()) {
                    // debe ser 1 si no error
                    pAgrup = (CenmanInvAgrupacion) vAgrup.get(0);
                    lIdSecuencialInventario = pAgrup.getIdSecuencialInventario();
                }
            }
            // obtenemos el equipo o equipos en el caso de una agrupacion
            final CenbdeInventario inventario = CenbdeInventario.read(conn, lIdSecuencialInventario);

            // The work-type code comes from the first matching work-type row; without a work type
            // or a matching row it stays null and no document code is built.
            if (!pOrdenT.isNullIdTipoTbjo()) {
                vTipoTbjo = CenmanEmTipoTbjo.search(conn, "ID_TIPO_TBJO = " + pOrdenT.getIdTipoTbjo(), null);
                if (!vTipoTbjo.isEmpty()) {
                    // debe ser 1 si no error
                    pTipoTbjo = (CenmanEmTipoTbjo) vTipoTbjo.get(0);
                    strCodTipoTbjo = pTipoTbjo.getCodTipoTbjo();
                }

            }

            // obtenemos los modelos de los equipos de la agrupacion
            if (inventario != null) {
                // MONTAMOS LA CADENA
                strTecnologia = inventario.getModelo();
                // SI LAS CADENAS NO VIENEN NULAS PUEDO CONCATENAR PARA OBTENER EL CODDOCUM
                if ((strTecnologia != null) && (strCodTipoTbjo != null)) {
                    // The code is built only when both model and work-type code are non-null;
                    // otherwise it keeps its initial value for the search below.
                    strCodDocum = strTecnologia.concat("_")
                            .concat(pOrdenT.getCodAtribuible())
                            .concat("_")
                            .concat(strCodTipoTbjo);
                }
            }
            // BUSCAMOS EN LA TABLA DOC QUE EL CODDOCUM SEA IGUAL ESTE CODIGO Y A PARTIR DE
            // ESTOS DOCUMENTOS YA INSERTAREMOS LA RELACION
            Log.getInstance().info("Buscando por documento para asociar:" + strCodDocum);
            // Each document carrying exactly this code is checked for an existing link to the
            // round; only ids without a link are collected for insertion.
            final Vector vDocum = CenbdtDocumentos.search(conn, "COD_DOCUM = '" + strCodDocum + "'",
                    "");
            // LISTA DE DOCUMENTOS A INSERTAR
            ArrayList lDocum = null;
            // SI ECUENTRO DOCUMENTOS A INSERTAR
            if (!vDocum.isEmpty()) {
                // LISTA DE DOCUMENTOS
                lDocum = new ArrayList(vDocum.size());
                // PARA CADA DOCUMENTO COD_DOC
                for (int i = 0; i < vDocum.size(); i++) {
                    final CenbdtDocumentos pDocum = (CenbdtDocumentos) vDocum.get(i);
                    // The link test filters by document id and entity id only.
                    final Vector vDocOt = CenbdtDocEntidadesDocum.search(conn,
                            "ID_DOCUM = " + pDocum.getIdDocum() + " and id_entidad =" + pOrdenT.getIdRonda(), "");
                    // SI NO ENCONTRAMOS LA RELACION
                    if (vDocOt.isEmpty()) {
                        // ES DECIR NO HE ASOCIADO UN DOCUMENTO
                        // LISTA DE DOCUMENTOS
                        lDocum.add(Long.valueOf(pDocum.getIdDocum()));
                    }
                }
                // SI HAY DOCUMENTOS A INSERTAR EN ESTA LISTA LLAMAREMOS A BDI PARA INSERTAR
                asociaDocOT(conn, lDocum, pOrdenT.getIdRonda());
            }
        }
    }

    /**
     * @param conn
     * @param lDocum
     * @param loIdOt
     */
    private static void asociaDocOT(final Connection conn, final ArrayList lDocum, final long loIdOt)
            throws SQLException, BusinessRuleException, GcqsQuerySystemException {
        // Consulta de tipo entidad
        Vector vecBusq = null;
        // Uses the first entity-type row whose code equals the work-order entity constant; with no
        // such row nothing is linked.
        CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = null;
        // obtenemos el tipo de entidad para la OT.
        vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='" + CenManShared.getOtEntity() + "'",
                "");
        if (!vecBusq.isEmpty()) {
            pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);
            final long loTypeEntityOt = pCenbdtDocTipoEntidad.getIdTipoEntidad();
            final ArrayList lEntity = new ArrayList(1);
            lEntity.add(new Long(loIdOt));
            // The BDI helper is called only when at least one document remains, linking all of
            // them to the single round id with the resolved entity type.
            if (!lDocum.isEmpty()) {
                Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS INIT");
                CenBdiDocInsertAssociationHelper.insertEntityAssociation(loTypeEntityOt, lEntity, lDocum);
                Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS END");
            }
        }
    }

    /**
     * Método que carga las tareas de rutinas que se envian en la peticion.
     * 
     * @param rqTarTur
     */
    private void cargarDatosTareasRutinas(
            final ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.ListaTareasRut rqTarTur,
            final Request request, final Connection conn) throws InvalidRequest, SQLException, GcgcCorruptedRegisterException {
        // Declaración de variables
        ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.ListaTareasRut.TareasRut rqTarea = null;
        CenmanEmRondaTareasRutinas pTarRut = null;
        // For each routine task in the request that has an id and still exists, overwrites date,
        // value, comments and lock; entries without id, or whose id reads nothing, are skipped.
        final int iNumElem = rqTarTur.getTareasRutCount();
        for (int i = 0; i < iNumElem; i++) {
            rqTarea = rqTarTur.getTareasRut(i);
            if (rqTarea.existsIdOtTareasRutinas()) {
                pTarRut = CenmanEmRondaTareasRutinas.read(conn, rqTarea.getIdOtTareasRutinas());
                if (pTarRut != null) {
                    // The date is stored only when both a date and a value are sent; e.g. a value
                    // without a date clears the stored date.
                    if (rqTarea.existsFecha() && rqTarea.existsValor()) {
                        pTarRut.setFechaExtended(new Date(rqTarea.getFecha().getTime()));
                    } else {
                        pTarRut.setNullFecha();
                    }
                    pTarRut.setValor(rqTarea.getValor());
                    pTarRut.setComentarios(rqTarea.getComentarios());
                    // The lock value sent with the request is put on the record before the update.
                    pTarRut.setOptimistLock(rqTarea.getOptimistLock());
                    pTarRut.update(conn);
                }
            }
        }
    }
}
