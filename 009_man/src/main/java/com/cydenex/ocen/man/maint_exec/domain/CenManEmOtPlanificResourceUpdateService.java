/*
 * Saves the planned resources of one work order (OT) and rebuilds its per-account cost rows, all
 * on one connection with autocommit off that is committed only at the end.
 * executeMaintenanceBusiness walks eight resource sections in a fixed order. Most sections flagged
 * "T" insert nodes whose id is 0, update the others after checking they belong to the OT, and hand
 * the kept ids to deleteObject, which drops stored rows no longer sent. A section whose flag is
 * off only collects account codes. That shared list feeds updateManagementDataKplc, which totals
 * costs per account through getAmountPrevForConcept, and checkDeleteOtAccount then clears account
 * rows if no planned row remains.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtAccounts;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrOtros;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanParametrizacionGeneral;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmOtPlanResUpdateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtPlanResUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtPlanResUpdateResult;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferContratistas;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferCuadro;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferElementos;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferUuoo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.bundle.CenManResourceBundle;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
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

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Actualiza los recursos planificados de una OT y las cuentas asociadas.
 */
public class CenManEmOtPlanificResourceUpdateService extends CenManTraceService {
    /**
     * The database profile
     */
    private static final String DB_PROFILE = "dbcenman";

    /* Strings empleados para formar sentencias SQL */
    private static final String _OP = "(";
    /**
     * _OP, _CP, _AND and _COMA are joined by verifyWorkUnit and verifyCategoryHourType into
     * where-clauses. _COMA holds a single quote, which wraps text values. For offer 7 and work
     * unit A1 they give (id_oferta=7) and (cod_unidad_obra='A1').
     */
    private static final String _CP = ")";
    private static final String _AND = " and ";
    private static final String _COMA = "'";

    /**
     * Column names used in the where-clauses built by the static helpers. _ID_OT is used by
     * getOfferWhereIsTheOt, _ID_OFERTA by verifyContractorState and both verify methods,
     * _COD_UNIDAD_OBRA by verifyWorkUnit, and _COD_CATEGORIA and _TIPO_HORA by
     * verifyCategoryHourType.
     */
    private static final String _ID_OT = "id_ot";
    private static final String _ID_OFERTA = "id_oferta";
    private static final String _COD_UNIDAD_OBRA = "cod_unidad_obra";
    private static final String _COD_CATEGORIA = "cod_categoria";
    private static final String _TIPO_HORA = "tipo_hora";


    // Operadores
    private static final String _EQUAL = "=";

    /**
     * Resource bundle key for the error raised when a row id sent by the client cannot be read, or
     * when the row read belongs to a different OT.
     */
    private static final String ERROR_FIND_ENTITY = "CantFindEntity";

    /**
     * Resource bundle key whose text is passed to MessageFormat with one argument, the phrase
     * naming the field that came in negative.
     */
    private static final String ERROR_MINUS_ZERO = "ErrorMinusZero";


    /**
     * Procesa la actualización de los recursos planificados de la OT.
     */
    @Override
    public Result executeMaintenanceBusiness(Request request)
            throws BusinessRuleException, SQLException, InvalidRequest,
            InvalidResult, GcgcCorruptedRegisterException,
            MissingMandatoryFieldException, InvalidValueFormatException,
            GcqsQuerySystemException, DeviceException {

        // Filled from the pool just before the try block. The finally block always rolls it back
        // and returns it to the pool, so every path must reach that block once the connection is
        // taken.
        Connection conn = null;
        ICenManEmOtPlanResUpdateResult.PlanificationResource rPlanificationResource = null;
        ICenManEmOtPlanResUpdateRequest updateRequest = null;
        // Only the OT id is placed in this result, just before the commit. Nothing else from the
        // processing is echoed back.
        ICenManEmOtPlanResUpdateResult result = new CenManEmOtPlanResUpdateResultDOMImpl();
        // The cast needs the framework to hand in the concrete update-request type.
        // validateMandatoryFields runs before a connection is taken, so a request with missing
        // fields fails without using the pool.
        updateRequest = (ICenManEmOtPlanResUpdateRequest) request;
        updateRequest.validateMandatoryFields();
        ResourceBundle resourceBundle = null;
        // The bundle is built from the request's language and country codes and supplies every
        // BusinessRuleException message. Later the code casts it to CenManResourceBundle to format
        // ErrorMinusZero, and that cast throws ClassCastException if getBundle returns another
        // class for this base name.
        resourceBundle = ResourceBundle.getBundle(
                "com.cydenex.ocen.util.bundle.CenManResourceBundle",
                new Locale(request.getLanguage().getLanguageCode(), request
                        .getCountry().getCountryCode()));
        CenmanRepuesto pCenmanRepuesto = null;
        CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
        CenmanEmOtPrRrhhAdmin pCenmanEmOtPrRrhhAdmin = null;
        CenmanEmOtPrUnidadesObra pCenmanEmOtPrUnidadesObra = null;
        CenmanEmOtPrRrhhPropio pCenmanEmOtPrRrhhPropio = null;
        CenmanEmOtPrAdmin pCenmanEmOtPrAdmin = null;
        CenmanEmOtPrTantoAlzado pCenmanEmOtPrTantoAlzado = null;
        CenmanEmOtPrRepuestos pCenmanEmOtPrRepuestos = null;
        CenmanEmOtPrMaterial pCenmanEmOtPrMaterial = null;
        CenmanEmOtPrOtros pCenmanEmOtPrOtros = null;
        CenmanEmOtPrTotalUuoo pCenmanEmOtPrTotalUuoo = null;
        CenmanParametrizacionGeneral pCenmanParametrizacionGeneral = null;
        CenmanEmOtEstados pCenmanEmOtEstados = null;
        // Replaced by the result of CenmanParametrizacionGeneral.search near the end; the empty
        // Vector created here is never read.
        Vector vecCenmanParGeneral = new Vector();
        // One counter shared by all sections. Each section sets it from its own node count before
        // using it, and some sections read it again midway.
        int nElementSize = 0;
        // Set to true when the lump-sum section or the work-unit section runs with at least one
        // element. External material nodes, and 'otros' nodes in the external scope, are rejected
        // afterwards while it is true, so those two sections must keep running after the lump-sum
        // and work-unit sections.
        boolean boIncPlanification = false;
        Long loIdOt = null;
        // Holds the single argument for the ErrorMinusZero message, a phrase naming the field that
        // was negative.
        Object[] obInputArgs = null;
        // These user, locale and profile values are passed unchanged to each
        // CenManVerifications.VerifyViews call.
        String strUserName = request.getUser().getName();
        String strLanguage = request.getLanguage().getLanguageCode();
        String strCountry = request.getCountry().getCountryCode();
        long loUserId = request.getUser().getId();
        long loProfileId = request.getProfile().getId();
        // One flag shared by every section to choose insert or update. Each section sets it in
        // both branches of its read-or-create step before testing it, so a value left by an
        // earlier section never leaks into the next.
        boolean booOperationInsert = false;
        // Ids of the rows kept by the current section. It is cleared before each section collects
        // ids. deleteObject then removes stored rows of the OT whose id is not among its values.
        // Hashtable.contains tests values, not keys, so the value stored must be the Long id
        // itself.
        Hashtable listOfElementsSended = new Hashtable();
        Long loIdRecursoRrhhPropio = null;
        String strCodCategoriaRrhhPropio = null;
        String strTipoHoraRrhhPropio = null;
        Long loNumPersonasRrhhPropio = null;
        Double doNumHorasRrhhPropio = null;
        Double doImpHoraRrhhPropio = null;
        Long loIdRecursoRrhhAdmin = null;
        String strCodCategoriaRrhhAdmin = null;
        String strTipoHoraRrhhAdmin = null;
        Long loNumPersonasRrhhAdmin = null;
        Double doNumHorasRrhhAdmin = null;
        Double doImpHoraRrhhAdmin = null;
        Double doImpTotalAdmin = null;

        Double doNumHorasTantoAlzado = null;
        Long loNumHombresTantoAlzado = null;
        Long loNumUuooTantoAlzado = null;
        Double doImpTotalTantoAlzado = null;

        Long loIdRepuestoRepuestos = null;
        Long loIdRptoRepuestos = null;
        Double doCanPrevistaRepuestos = null;
        Double doImpUnitarioRepuestos = null;
        String strCodAlmacen = null;

        Long loIdMaterialPropio = null;
        String strDesMaterialPropio = null;
        String strCodAmbitoPropio = null;
        Double doImpTotalPropio = null;

        Long loIdMaterialExterno = null;
        String strDesMaterialExterno = null;
        String strCodAmbitoExterno = null;
        Double doCanPrevistaExterno = null;
        Double doImpUnitarioExterno = null;

        Long loIdRecursoOtros = null;
        String strCodAmbitoOtros = null;
        String strTipoOtros = null;
        Double doCanPrevistaOtros = null;
        Double doImpUnitarioOtros = null;
        String strObservacionesOtros = null;
        String strCodConceptoOtros = null;
        String strCostCenter = null;
        String strOtSap = null;

        Long loIdUnidadObra = null;
        String strCodUnidadObra = null;
        Double loNumUuooUnidadesObra = null;
        Double doImpUnidad = null;

        Long loNumPersonasTotalUuoo = null;
        Double doNumHorasTotalUuoo = null;
        Double doImpTotalTotalUuoo = null;

        ICenManEmOtPlanResUpdateRequest.UpdateGlobal cenmanPlanificationResourceUpdateGlobal = null;

        ICenManEmOtPlanResUpdateRequest.UpdateGlobal.Propio cenManPropio = null;
        ICenManEmOtPlanResUpdateRequest.UpdateGlobal.Propio.PropioSec cenManPropioSec = null;

        ICenManEmOtPlanResUpdateRequest.UpdateGlobal.ExternoAdmon cenManExternoAdmon = null;
        ICenManEmOtPlanResUpdateRequest.UpdateGlobal.ExternoAdmon.ExternoAdmonSec cenManExternoAdmonSc = null;
        ICenManEmOtPlanResUpdateRequest.UpdateGlobal.ExternoAdmon.ExternoAdmonSec.ExternoAdmonNodo cenManExternoAdmonNodo = null;

        ICenManEmOtPlanResUpdateRequest.UpdateGlobal.TantoAlzado cenManTantoAlzado = null;

        ICenManEmOtPlanResUpdateRequest.UpdateGlobal.RepuestoSec cenManRepuestoSec = null;
        ICenManEmOtPlanResUpdateRequest.UpdateGlobal.RepuestoSec.RepuestoNodo cenManRepuestoNodo = null;

        ICenManEmOtPlanResUpdateRequest.UpdateGlobal.MaterialPropio cenManMaterialPropio = null;

        ICenManEmOtPlanResUpdateRequest.UpdateGlobal.MaterialExternoSec cenManMaterialExternoSec = null;
        ICenManEmOtPlanResUpdateRequest.UpdateGlobal.MaterialExternoSec.MaterialExternoNodo cenManMaterialExternoNodo = null;

        ICenManEmOtPlanResUpdateRequest.UpdateGlobal.OtrosSec cenManOtrosSec = null;
        ICenManEmOtPlanResUpdateRequest.UpdateGlobal.OtrosSec.OtrosNodo cenManOtrosNodo = null;

        ICenManEmOtPlanResUpdateRequest.UpdateGlobal.UnidadesObraSec cenManUnidadesObraSec = null;
        ICenManEmOtPlanResUpdateRequest.UpdateGlobal.UnidadesObraSec.UnidadesObraNodo cenManUnidadesObraNodo = null;

        ICenManEmOtPlanResUpdateRequest.UpdateGlobal.UnidadesObraTotal cenManUnidadesObraTotal = null;
        // Optimistic-lock value sent with each node. It is copied onto a row read for update, or
        // cleared with setNullOptimistLock when the node carries none. It is never set on a new
        // row.
        Long loOptimistLock = null;
        // Number of stored rows matching the key of a node about to be inserted. A count above
        // zero aborts the request.
        long loEncontrado = 0;
        /* Obtención de conexión a base de datos */
        conn = Pool.getInstance().getConnection(DB_PROFILE,
                this.getClass().getName());

        // Distinct account codes gathered from every section, whether that section's flag is on or
        // off. Duplicates are skipped with contains before each add. The order of first appearance
        // only shapes the IN list that updateManagementDataKplc builds.
        List vCuentas = new Vector(); //Lista de cuentas.
        try {

            /* Establecimiento de autocommit a FALSE */
            conn.setAutoCommit(false);
            String lsValue;
            // Logs the full request text before any processing.
            Log.getInstance().info("XML=" + request.toString());
            // inicializar variables a procesar
            cenmanPlanificationResourceUpdateGlobal = updateRequest.getUpdateGlobal();
            cenManPropio = cenmanPlanificationResourceUpdateGlobal.getPropio();
            cenManExternoAdmon = cenmanPlanificationResourceUpdateGlobal.getExternoAdmon();
            cenManExternoAdmonSc = cenManExternoAdmon.getExternoAdmonSec();
            cenManRepuestoSec = cenmanPlanificationResourceUpdateGlobal.getRepuestoSec();
            cenManMaterialExternoSec = cenmanPlanificationResourceUpdateGlobal.getMaterialExternoSec();
            cenManOtrosSec = cenmanPlanificationResourceUpdateGlobal.getOtrosSec();
            cenManUnidadesObraSec = cenmanPlanificationResourceUpdateGlobal.getUnidadesObraSec();

            /////////////////////////////////////////////////////////////////////////////////
            // Selector de partes a ejecutar
            ////////////////////////////////////////////////////////////////////////////////
            lsValue = null;
            // A section runs its database work only when its attribute equals "T", in any case. A
            // null value or any other text, such as "F" or "yes", sends that section down the path
            // that only gathers account codes.
            lsValue = cenmanPlanificationResourceUpdateGlobal.getBooPropio();
            boolean booExePerPro = (lsValue != null && lsValue.toUpperCase().equals("T") ? true
                    : false);
            lsValue = cenmanPlanificationResourceUpdateGlobal.getBooAdmon();
            boolean booExePerAdm = (lsValue != null && lsValue.toUpperCase().equals("T") ? true
                    : false);
            lsValue = cenmanPlanificationResourceUpdateGlobal.getBooTantoalzado();
            boolean booExePerTa = (lsValue != null && lsValue.toUpperCase().equals("T") ? true
                    : false);
            lsValue = cenmanPlanificationResourceUpdateGlobal.getBooUniObras();
            boolean booExePerUo = (lsValue != null && lsValue.toUpperCase().equals("T") ? true
                    : false);
            lsValue = cenmanPlanificationResourceUpdateGlobal.getBooMatPropioRep();
            boolean booExeMatRep = (lsValue != null && lsValue.toUpperCase().equals("T") ? true
                    : false);
            lsValue = cenmanPlanificationResourceUpdateGlobal.getBooMatPropio();
            boolean booExeMatPro = (lsValue != null && lsValue.toUpperCase().equals("T") ? true
                    : false);
            lsValue = cenmanPlanificationResourceUpdateGlobal.getBooMatExterno();

            boolean booExeMatExt = (lsValue != null && lsValue.toUpperCase().equals("T") ? true
                    : false);
            //Obtención del atributo de otros de partida propios
            lsValue = cenmanPlanificationResourceUpdateGlobal.getBooOtrPropios();

            // This flag controls the 'otros' section, which comes last.
            boolean booExeOtr = (lsValue != null && lsValue.toUpperCase().equals("T") ? true
                    : false);

            // The OT id is unboxed with longValue in many places below, so a null id fails at its
            // first use.
            loIdOt = cenmanPlanificationResourceUpdateGlobal.getIdOt();
            strCostCenter = cenmanPlanificationResourceUpdateGlobal.getCentroCoste();
            // Checked before any write. If any contractor on an offer that holds this OT is in a
            // state other than pending to request, awarded or denied, the request aborts with
            // nothing changed.
            checkSupplyWorkOrder(loIdOt, conn, resourceBundle);

            strOtSap = cenmanPlanificationResourceUpdateGlobal.getOtSap();
            // When an OtSap value is sent, it is written to the OT's cuentaCble and the OT's audit
            // fields are stamped. This happens before every resource section, inside the same
            // transaction.
            if (strOtSap != null) {
                pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, loIdOt);
                pCenmanEmOrdenTrabajo.setCuentaCble(strOtSap);
                pCenmanEmOrdenTrabajo.setUpdateDate(new Date(new java.util.Date().getTime()));
                pCenmanEmOrdenTrabajo.setUpdateUser(String.valueOf(request.getUser().getId()));
                pCenmanEmOrdenTrabajo.setUpdateProgram(this.getClass().getName());
                pCenmanEmOrdenTrabajo.update(conn);
            }

            // Gets the id of the offer that lists this OT, or -1 when no offer lists it.
            long loIdOffer = getOfferWhereIsTheOt(conn, loIdOt.longValue());

            // True only when some contractor of that offer is in the solicited, received or
            // offered state. In that case each admin labour node's category and hour type, and
            // each work unit code, must appear in the offer. When the offer id is -1 this is
            // always false.
            boolean boVerifyInserted = verifyContractorState(conn, loIdOffer);

            /////////////////////////////////////////////////////////////////////////////////
            // Procesamiento CENMAN_EM_OT_PR_RRHH_PROPIO
            ////////////////////////////////////////////////////////////////////////////////
            if (booExePerPro) {
                // Own-labour rows. Each node is inserted or updated. After the loop, deleteObject
                // removes every row of this OT whose IdRecurso was not sent, so a flagged request
                // with no PropioSec nodes deletes all of the OT's own-labour rows.
                nElementSize = cenManPropio.getPropioSecCount();
                listOfElementsSended.clear();
                if (nElementSize > 0) { // Si se han introducido PARTIDAS PROPIAS
                    // Con esto se asegura que si se la acción es UPDATE ALL
                    // pueda dejar nuevamente en ceros todos los elementos

                    for (int nCount = 0; nCount < nElementSize; nCount++) {
                        cenManPropioSec = cenManPropio.getPropioSec(nCount);
                        loIdRecursoRrhhPropio = cenManPropioSec.getIdRecurso();
                        loOptimistLock = cenManPropioSec.getOptimistLock();
                        loNumPersonasRrhhPropio = cenManPropioSec.getNumPersonas();
                        strCodCategoriaRrhhPropio = cenManPropioSec.getCodCategoria();
                        doImpHoraRrhhPropio = cenManPropioSec.getImpHoras();
                        doNumHorasRrhhPropio = cenManPropioSec.getNumHoras();
                        strTipoHoraRrhhPropio = cenManPropioSec.getTipoHora();
                        // The hour type is checked against the verification view only when one is
                        // given. A null hour type is stored as null.
                        if (strTipoHoraRrhhPropio != null) {
                            CenManVerifications.VerifyViews(
                                    strTipoHoraRrhhPropio, "CENMAN_EM_BDI_Verify_OtPrRrhh_tipo_hora_Query",
                                    strUserName, strLanguage, strCountry, loUserId,
                                    loProfileId, resourceBundle, conn);
                        }

                        // A node that asks for people of some category must also give hours. For
                        // example, 2 persons with category set and hours null raise
                        // ErrorOtNomCatNHor. With 0 persons, or with no category, the node passes
                        // even without hours.
                        if ((loNumPersonasRrhhPropio != null
                                && loNumPersonasRrhhPropio.longValue() > 0)
                                && strCodCategoriaRrhhPropio != null
                                && doNumHorasRrhhPropio == null) {
                            throw new BusinessRuleException(resourceBundle.getString("ErrorOtNomCatNHor"), -100);
                        }

                        // An id of 0 marks a new row. newId assigns its key at once, so
                        // getIdRecurso is already valid when the id is put into
                        // listOfElementsSended below.
                        if (loIdRecursoRrhhPropio.longValue() == 0) {
                            /**
                             * Using the next order to obtain the PK needed
                             */
                            pCenmanEmOtPrRrhhPropio = new CenmanEmOtPrRrhhPropio();
                            pCenmanEmOtPrRrhhPropio.newId(conn);
                            pCenmanEmOtPrRrhhPropio.setIdOt(loIdOt);
                            pCenmanEmOtPrRrhhPropio
                                    .setCreateDate(new Date(new java.util.Date().getTime()));
                            booOperationInsert = true;
                        } else {
                            // A nonzero id must name an existing row of this same OT. An id taken
                            // from another OT raises CantFindEntity instead of being edited.
                            pCenmanEmOtPrRrhhPropio = CenmanEmOtPrRrhhPropio.read(
                                    conn, loIdRecursoRrhhPropio);
                            if (null == pCenmanEmOtPrRrhhPropio
                                    || pCenmanEmOtPrRrhhPropio.getIdOt() != loIdOt.longValue()) {
                                throw new BusinessRuleException(
                                        resourceBundle.getString(ERROR_FIND_ENTITY),
                                        -100);
                            }
                            // Copies the client's lock value onto the row read for update, or
                            // clears it when the node sends none.
                            if (null == loOptimistLock) {
                                pCenmanEmOtPrRrhhPropio.setNullOptimistLock();
                            } else {
                                pCenmanEmOtPrRrhhPropio.setOptimistLock(loOptimistLock);
                            }

                            booOperationInsert = false;
                        }

                        // Con esto se asegura que si se la acción es UPDATE ALL
                        // pueda dejar nuevamente en ceros todos los elementos
                        listOfElementsSended.put(new Long(
                                pCenmanEmOtPrRrhhPropio.getIdRecurso()), new Long(
                                pCenmanEmOtPrRrhhPropio.getIdRecurso()));

                        // Audit fields are stamped on inserts and updates alike. The update user
                        // is the numeric user id written as text.
                        pCenmanEmOtPrRrhhPropio
                                .setUpdateDate(new Date(new java.util.Date().getTime()));
                        pCenmanEmOtPrRrhhPropio.setUpdateUser(String.valueOf(request.getUser().getId()));
                        pCenmanEmOtPrRrhhPropio.setUpdateProgram(this.getClass().getName());

                        // Each field that is null in the node is explicitly set null, so an update
                        // also clears values stored earlier. The same pattern repeats for every
                        // field below.
                        if (null == loNumPersonasRrhhPropio) {
                            pCenmanEmOtPrRrhhPropio.setNullNumPersonas();
                        } else {
                            pCenmanEmOtPrRrhhPropio
                                    .setNumPersonas(loNumPersonasRrhhPropio);
                        }

                        if (null == strCodCategoriaRrhhPropio) {
                            pCenmanEmOtPrRrhhPropio.setNullCodCategoria();
                        } else {
                            pCenmanEmOtPrRrhhPropio
                                    .setCodCategoria(strCodCategoriaRrhhPropio);
                        }

                        if (null == doImpHoraRrhhPropio) {
                            pCenmanEmOtPrRrhhPropio.setNullImpHora();
                        } else {
                            pCenmanEmOtPrRrhhPropio.setImpHora(doImpHoraRrhhPropio);
                        }

                        if (null == doNumHorasRrhhPropio) {
                            pCenmanEmOtPrRrhhPropio.setNullNumHoras();
                        } else {
                            pCenmanEmOtPrRrhhPropio.setNumHoras(doNumHorasRrhhPropio);
                        }

                        if (null == strTipoHoraRrhhPropio) {
                            pCenmanEmOtPrRrhhPropio.setNullTipoHora();
                        } else {
                            pCenmanEmOtPrRrhhPropio.setTipoHora(strTipoHoraRrhhPropio);
                        }

                        // A non-null account is added once to vCuentas and stored on the row. A
                        // missing account clears the row's account code.
                        if (cenManPropioSec.getCuenta() != null) {
                            //Se añade cuenta al vector
                            if (!vCuentas.contains(cenManPropioSec.getCuenta())) {
                                vCuentas.add(cenManPropioSec.getCuenta());
                            }
                            pCenmanEmOtPrRrhhPropio.setAccountCode(cenManPropioSec.getCuenta());
                        } else {
                            pCenmanEmOtPrRrhhPropio.setNullAccountCode();
                        }

                        // The flag was set in this iteration's create-or-read step.
                        if (booOperationInsert) {
                            pCenmanEmOtPrRrhhPropio.insert(conn);
                        } else {
                            pCenmanEmOtPrRrhhPropio.update(conn);
                        }
                    }
                }

                // Eliminación de elementos no visibles
                deleteObject(
                        conn,
                        listOfElementsSended,
                        "com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhPropio",
                        " ID_OT =" + loIdOt.longValue(), "IdRecurso");
            } else { // No son partidas propias. Se guardan las cuentas en otro
                // caso.
                Log.getInstance().info("Add account own.");

                // Flag off: the own-labour nodes are only scanned for account codes, and no row is
                // written or deleted.
                nElementSize = cenManPropio.getPropioSecCount();

                for (int nCount = 0; nCount < nElementSize; nCount++) {
                    Log.getInstance().info("Add account own:" + nCount);
                    cenManPropioSec = cenManPropio.getPropioSec(nCount);

                    if (cenManPropioSec.getCuenta() != null
                            && !vCuentas.contains(cenManPropioSec.getCuenta())) {

                        vCuentas.add(cenManPropioSec.getCuenta());

                    }
                }
            }

            /////////////////////////////////////////////////////////////////////////////////
            // Procesamiento CENMAN_EM_OT_PR_ADMIN y CENMAN_EM_OT_PR_RRHH_ADMIN
            ////////////////////////////////////////////////////////////////////////////////
            if (booExePerAdm) {
                // Admin work keeps one header row per OT, keyed by the OT id, plus one detail row
                // per labour node.
                doImpTotalAdmin = cenManExternoAdmon.getImpTotal();
                loOptimistLock = cenManExternoAdmon.getOptimistLock();

                // A header missing for this OT is created here. It is only inserted further down
                // if at least one labour node was sent.
                pCenmanEmOtPrAdmin = CenmanEmOtPrAdmin.read(conn, loIdOt);
                if (pCenmanEmOtPrAdmin == null) {
                    pCenmanEmOtPrAdmin = new CenmanEmOtPrAdmin();
                    pCenmanEmOtPrAdmin.setIdOt(loIdOt);
                    pCenmanEmOtPrAdmin.setCreateDate(new Date(
                            new java.util.Date().getTime()));
                    booOperationInsert = true;
                } else {
                    if (null == loOptimistLock) {
                        pCenmanEmOtPrAdmin.setNullOptimistLock();
                    } else {
                        pCenmanEmOtPrAdmin.setOptimistLock(loOptimistLock);
                    }

                    booOperationInsert = false;
                }

                // The header's account joins vCuentas and is stored on the header, or cleared when
                // absent.
                if (cenManExternoAdmon.getCuenta() != null) {
                    if (!vCuentas.contains(cenManExternoAdmon.getCuenta())) {
                        vCuentas.add(cenManExternoAdmon.getCuenta());
                    }
                    pCenmanEmOtPrAdmin.setAccountCode(cenManExternoAdmon.getCuenta());
                } else {
                    pCenmanEmOtPrAdmin.setNullAccountCode();
                }

                pCenmanEmOtPrAdmin.setUpdateDate(new Date(new java.util.Date()
                        .getTime()));
                pCenmanEmOtPrAdmin.setUpdateUser(String.valueOf(request.getUser().getId()));
                pCenmanEmOtPrAdmin.setUpdateProgram(this.getClass().getName());
                // A null total clears the stored one. The total is taken from the request as
                // given, not computed from the nodes.
                if (null == doImpTotalAdmin) {
                    pCenmanEmOtPrAdmin.setNullImpTotal();
                } else {
                    pCenmanEmOtPrAdmin.setImpTotal(doImpTotalAdmin);
                }

                //Cuántos datos se han pasado
                nElementSize = cenManExternoAdmonSc.getExternoAdmonNodoCount();

                // A new header is inserted only when labour nodes came, with person and hour
                // totals at 0; the recomputed totals are written once the loop has run. An
                // existing header is updated when nodes came; otherwise it is handed to
                // deleteObject with the where-clause limited to this OT and keyed by IdOt.
                if (booOperationInsert) {
                    if (nElementSize > 0) {
                        // Totales a cero hasta que se calculen más adelante
                        pCenmanEmOtPrAdmin.setNumHorasTotal(0d);
                        pCenmanEmOtPrAdmin.setNumPersonasTotal(0);
                        pCenmanEmOtPrAdmin.insert(conn);
                    }
                } else {
                    if (nElementSize > 0) {
                        pCenmanEmOtPrAdmin.update(conn);
                    } else {
                        deleteObject(conn, listOfElementsSended,
                                "com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrAdmin",
                                " ID_OT = " + loIdOt.longValue(), "IdOt");
                    }
                }

                // Con esto se asegura que si se la acción es UPDATE ALL
                // pueda dejar nuevamente en ceros todos los elementos
                listOfElementsSended.clear();
                // The header totals are sums over the nodes, and null values are skipped. For
                // example, nodes with 2 persons and 8 hours and with 3 persons and 4.5 hours give
                // totals of 5 persons and 12.5 hours.
                if (nElementSize > 0) {
                    double doNumHorasTotal = 0;
                    long loNumPersonasTotal = 0;
                    for (int nCount = 0; nCount < nElementSize; nCount++) {

                        cenManExternoAdmonNodo = cenManExternoAdmonSc.getExternoAdmonNodo(nCount);
                        loIdRecursoRrhhAdmin = cenManExternoAdmonNodo.getIdRecurso();
                        loOptimistLock = cenManExternoAdmonNodo.getOptimistLock();
                        loNumPersonasRrhhAdmin = cenManExternoAdmonNodo.getNumPersonas();
                        strCodCategoriaRrhhAdmin = cenManExternoAdmonNodo.getCodCategoria();
                        doImpHoraRrhhAdmin = cenManExternoAdmonNodo.getImpHoras();
                        doNumHorasRrhhAdmin = cenManExternoAdmonNodo.getNumHoras();
                        strTipoHoraRrhhAdmin = cenManExternoAdmonNodo.getTipoHora();

                        // When the offer is open to contractors, each category and hour type pair
                        // must appear in the offer's table, or CantInsertCatPlanifResoBecOffer is
                        // raised.
                        if (boVerifyInserted) {
                            verifyCategoryHourType(conn, loIdOffer,
                                    strCodCategoriaRrhhAdmin, strTipoHoraRrhhAdmin,
                                    resourceBundle);
                        }
                        if (strTipoHoraRrhhAdmin != null) {
                            CenManVerifications.VerifyViews(
                                    strTipoHoraRrhhAdmin, "CENMAN_EM_BDI_Verify_OtPrRrhh_tipo_hora_Query",
                                    strUserName, strLanguage, strCountry, loUserId,
                                    loProfileId, resourceBundle, conn);
                        }

                        // Same create-or-read rule as own labour: id 0 means insert; any other id
                        // must belong to this OT.
                        if (loIdRecursoRrhhAdmin.longValue() == 0) {
                            /**
                             * Using the next order to obtain the PK needed
                             */
                            pCenmanEmOtPrRrhhAdmin = new CenmanEmOtPrRrhhAdmin();
                            pCenmanEmOtPrRrhhAdmin.newId(conn);
                            pCenmanEmOtPrRrhhAdmin.setIdOt(loIdOt);

                            pCenmanEmOtPrRrhhAdmin
                                    .setCreateDate(new Date(new java.util.Date().getTime()));
                            booOperationInsert = true;
                        } else {
                            pCenmanEmOtPrRrhhAdmin = CenmanEmOtPrRrhhAdmin.read(
                                    conn, loIdRecursoRrhhAdmin);
                            if (null == pCenmanEmOtPrRrhhAdmin
                                    || pCenmanEmOtPrRrhhAdmin.getIdOt() != loIdOt.longValue()) {
                                throw new BusinessRuleException(
                                        resourceBundle.getString(ERROR_FIND_ENTITY),
                                        -100);
                            }
                            if (null == loOptimistLock) {
                                pCenmanEmOtPrRrhhAdmin.setNullOptimistLock();
                            } else {
                                pCenmanEmOtPrRrhhAdmin.setOptimistLock(loOptimistLock);
                            }
                            booOperationInsert = false;
                        }

                        // Con esto se asegura que si se la acción es UPDATE ALL
                        // pueda dejar nuevamente en ceros todos los elementos
                        listOfElementsSended.put(new Long(pCenmanEmOtPrRrhhAdmin
                                .getIdRecurso()), new Long(pCenmanEmOtPrRrhhAdmin
                                .getIdRecurso()));

                        pCenmanEmOtPrRrhhAdmin
                                .setUpdateDate(new Date(new java.util.Date().getTime()));
                        pCenmanEmOtPrRrhhAdmin.setUpdateUser(String.valueOf(request.getUser().getId()));
                        pCenmanEmOtPrRrhhAdmin.setUpdateProgram(this.getClass().getName());

                        // Only non-null person counts feed the running total; the same holds for
                        // hours below.
                        if (null == loNumPersonasRrhhAdmin) {
                            pCenmanEmOtPrRrhhAdmin.setNullNumPersonas();
                        } else {
                            loNumPersonasTotal += loNumPersonasRrhhAdmin
                                    .longValue();
                            pCenmanEmOtPrRrhhAdmin
                                    .setNumPersonas(loNumPersonasRrhhAdmin);
                        }

                        if (null == strCodCategoriaRrhhAdmin) {
                            pCenmanEmOtPrRrhhAdmin.setNullCodCategoria();
                        } else {
                            pCenmanEmOtPrRrhhAdmin
                                    .setCodCategoria(strCodCategoriaRrhhAdmin);
                        }

                        if (null == doImpHoraRrhhAdmin) {
                            pCenmanEmOtPrRrhhAdmin.setNullImpHora();
                        } else {
                            pCenmanEmOtPrRrhhAdmin.setImpHora(doImpHoraRrhhAdmin);
                        }

                        if (null == doNumHorasRrhhAdmin) {
                            pCenmanEmOtPrRrhhAdmin.setNullNumHoras();
                        } else {
                            doNumHorasTotal += doNumHorasRrhhAdmin.doubleValue();
                            pCenmanEmOtPrRrhhAdmin.setNumHoras(doNumHorasRrhhAdmin);
                        }

                        if (null == strTipoHoraRrhhAdmin) {
                            pCenmanEmOtPrRrhhAdmin.setNullTipoHora();
                        } else {
                            pCenmanEmOtPrRrhhAdmin.setTipoHora(strTipoHoraRrhhAdmin);
                        }

                        // A non-null account joins vCuentas and is stored on the detail row; a
                        // missing account clears it.
                        if (cenManExternoAdmonNodo.getCuenta() != null) {
                            if (!vCuentas.contains(cenManExternoAdmonNodo.getCuenta())) {
                                vCuentas.add(cenManExternoAdmonNodo.getCuenta());
                            }
                            pCenmanEmOtPrRrhhAdmin.setAccountCode(cenManExternoAdmonNodo.getCuenta());
                        } else {
                            pCenmanEmOtPrRrhhAdmin.setNullAccountCode();
                        }

                        if (booOperationInsert) {
                            pCenmanEmOtPrRrhhAdmin.insert(conn);
                        } else {
                            pCenmanEmOtPrRrhhAdmin.update(conn);
                        }
                    }

                    //Actualización del total CENMAN_EM_OT_PR_ADMIN.
                    pCenmanEmOtPrAdmin.setNumHorasTotal(doNumHorasTotal);
                    // This update runs even when the header was inserted moments earlier,
                    // replacing the zero totals with the sums computed in the loop.
                    pCenmanEmOtPrAdmin.setNumPersonasTotal(loNumPersonasTotal);
                    pCenmanEmOtPrAdmin.update(conn);
                } else { //Fin nElementSize
                    // No labour nodes came. The header's account is still gathered so that
                    // updateManagementDataKplc keeps its account row.
                    Log.getInstance().info("Add ext acc.");

                    if (cenManExternoAdmon.getCuenta() != null) {

                        if (!vCuentas.contains(cenManExternoAdmon.getCuenta())) {
                            Log.getInstance().info("Add ext acc." + cenManExternoAdmon.getCuenta());
                            vCuentas.add(cenManExternoAdmon.getCuenta());
                        }

                    }

                    nElementSize = cenManExternoAdmonSc.getExternoAdmonNodoCount();

                    if (nElementSize > 0) {
                        for (int nCount = 0; nCount < nElementSize; nCount++) {
                            Log.getInstance().info("Add ext acc list." + nCount);
                            cenManPropioSec = cenManPropio.getPropioSec(nCount);

                            if (cenManPropioSec.getCuenta() != null
                                    && !vCuentas.contains(cenManPropioSec.getCuenta())) {
                                Log.getInstance().info("Add ext acc." + cenManPropioSec.getCuenta());
                                vCuentas.add(cenManPropioSec.getCuenta());
                            }
                        }
                    }

                }

                // Eliminación de elementos no visibles
                deleteObject(
                        conn,
                        listOfElementsSended,
                        "com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhAdmin",
                        " ID_OT =" + loIdOt.longValue(), "IdRecurso");
            } else { //Else de booExePerAdm
                // Flag off: the header's account and each labour node's account are gathered, and
                // no admin row is touched.
                Log.getInstance().info("Add ADM acc.");

                if (cenManExternoAdmon.getCuenta() != null
                        && !vCuentas.contains(cenManExternoAdmon.getCuenta())) {
                    vCuentas.add(cenManExternoAdmon.getCuenta());
                }

                nElementSize = cenManExternoAdmonSc.getExternoAdmonNodoCount();

                for (int nCount = 0; nCount < nElementSize; nCount++) {
                    cenManExternoAdmonNodo = cenManExternoAdmonSc.getExternoAdmonNodo(nCount);

                    if (cenManExternoAdmonNodo.getCuenta() != null
                            && !vCuentas.contains(cenManExternoAdmonNodo.getCuenta())) {
                        Log.getInstance().info("Add ADM acc:" + cenManExternoAdmonNodo.getCuenta());
                        vCuentas.add(cenManExternoAdmonNodo.getCuenta());
                    }
                }
            }

            /////////////////////////////////////////////////////////////////////////////////
            // Procesamiento CENMAN_EM_OT_PR_TANTO_ALZADO
            ////////////////////////////////////////////////////////////////////////////////
            if (booExePerTa) {
                // Lump-sum work keeps at most one row per OT, keyed by the OT id. A row is written
                // only when exactly one element is sent. With 0 elements, or with more than one,
                // the id list stays empty and the trailing deleteObject removes the OT's stored
                // lump-sum row.
                nElementSize = cenmanPlanificationResourceUpdateGlobal.getTantoAlzadoCount();
                listOfElementsSended.clear();
                if (nElementSize > 0) {
                    // Any lump-sum element, even when more than one is sent, blocks external
                    // material and external 'otros' later in this request.
                    boIncPlanification = true;
                }
                if (nElementSize == 1) {

                    cenManTantoAlzado = cenmanPlanificationResourceUpdateGlobal.getTantoAlzado(0);
                    loOptimistLock = cenManTantoAlzado.getOptimistLock();
                    loNumHombresTantoAlzado = cenManTantoAlzado.getNumHombres();
                    loNumUuooTantoAlzado = cenManTantoAlzado.getNumUuoo();
                    doNumHorasTantoAlzado = cenManTantoAlzado.getNumHoras();
                    doImpTotalTantoAlzado = cenManTantoAlzado.getImpTotal();

                    // A negative total, such as -10, raises ErrorMinusZero naming the lump-sum
                    // total. Zero is accepted.
                    if (doImpTotalTantoAlzado != null
                            && doImpTotalTantoAlzado.doubleValue() < 0) {
                        obInputArgs = new Object[]{
                            "El importe total de tanto alzado"};
                        throw new BusinessRuleException(MessageFormat.format(
                                ((CenManResourceBundle) resourceBundle)
                                .getString(ERROR_MINUS_ZERO),
                                obInputArgs), -100);
                    }

                    // Read by OT id. When nothing is found, a new row for this OT is prepared for
                    // insert.
                    pCenmanEmOtPrTantoAlzado = CenmanEmOtPrTantoAlzado.read(
                            conn, loIdOt);
                    if (pCenmanEmOtPrTantoAlzado == null) {
                        pCenmanEmOtPrTantoAlzado = new CenmanEmOtPrTantoAlzado();
                        pCenmanEmOtPrTantoAlzado.setIdOt(loIdOt);
                        pCenmanEmOtPrTantoAlzado.setCreateDate(new Date(
                                new java.util.Date().getTime()));
                        booOperationInsert = true;
                    } else {
                        if (null == loOptimistLock) {
                            pCenmanEmOtPrTantoAlzado.setNullOptimistLock();
                        } else {
                            pCenmanEmOtPrTantoAlzado.setOptimistLock(loOptimistLock);
                        }
                        booOperationInsert = false;
                    }

                    // Con esto se asegura que si se la acción es UPDATE ALL
                    // pueda dejar nuevamente en ceros todos los elementos
                    listOfElementsSended.put(new Long(pCenmanEmOtPrTantoAlzado
                            .getIdOt()), new Long(pCenmanEmOtPrTantoAlzado.getIdOt()));

                    pCenmanEmOtPrTantoAlzado
                            .setUpdateDate(new Date(new java.util.Date().getTime()));
                    pCenmanEmOtPrTantoAlzado.setUpdateUser(String.valueOf(request
                            .getUser().getId()));
                    pCenmanEmOtPrTantoAlzado.setUpdateProgram(this.getClass().getName());

                    if (null == loNumHombresTantoAlzado) {
                        pCenmanEmOtPrTantoAlzado.setNullNumHombres();
                    } else {
                        pCenmanEmOtPrTantoAlzado.setNumHombres(loNumHombresTantoAlzado);
                    }

                    if (null == loNumUuooTantoAlzado) {
                        pCenmanEmOtPrTantoAlzado.setNullNumUuoo();
                    } else {
                        pCenmanEmOtPrTantoAlzado.setNumUuoo(loNumUuooTantoAlzado
                                .longValue());
                    }

                    if (null == doNumHorasTantoAlzado) {
                        pCenmanEmOtPrTantoAlzado.setNullNumHoras();
                    } else {
                        pCenmanEmOtPrTantoAlzado.setNumHoras(doNumHorasTantoAlzado);
                    }

                    if (null == doImpTotalTantoAlzado) {
                        pCenmanEmOtPrTantoAlzado.setNullImpTotal();
                    } else {
                        pCenmanEmOtPrTantoAlzado.setImpTotal(doImpTotalTantoAlzado);
                    }

                    // A non-null account joins vCuentas and is stored on the row; a missing
                    // account clears it.
                    if (cenManTantoAlzado.getCuenta() != null) {
                        if (!vCuentas.contains(cenManTantoAlzado.getCuenta())) {
                            vCuentas.add(cenManTantoAlzado.getCuenta());
                        }

                        pCenmanEmOtPrTantoAlzado.setAccountCode(cenManTantoAlzado.getCuenta());
                    } else {
                        pCenmanEmOtPrTantoAlzado.setNullAccountCode();
                    }

                    if (booOperationInsert) {
                        pCenmanEmOtPrTantoAlzado.insert(conn);
                    } else {
                        pCenmanEmOtPrTantoAlzado.update(conn);
                    }
                }

                // Eliminación de elementos no visibles
                deleteObject(
                        conn,
                        listOfElementsSended,
                        "com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTantoAlzado",
                        "id_ot=" + loIdOt.longValue(), "IdOt");
            } else { //Else de booExePerTa
                // Flag off: only a single lump-sum element is checked for an account code.
                Log.getInstance().info("Add TA acc.");

                nElementSize = cenmanPlanificationResourceUpdateGlobal.getTantoAlzadoCount();

                if (nElementSize == 1) {
                    cenManTantoAlzado = cenmanPlanificationResourceUpdateGlobal.getTantoAlzado(0);

                    if (cenManTantoAlzado.getCuenta() != null
                            && !vCuentas.contains(cenManTantoAlzado.getCuenta())) {
                        Log.getInstance().info("Add TA acc:" + cenManTantoAlzado.getCuenta());
                        vCuentas.add(cenManTantoAlzado.getCuenta());
                    }
                }
            }

            /////////////////////////////////////////////////////////////////////////////////
            // Procesamiento CENMAN_EM_OT_PR_REPUESTOS (Es material pero se
            // insertan las CONDICIONES DIFERENTES)
            ////////////////////////////////////////////////////////////////////////////////
            Log.getInstance().info("#1Add Mat acc.:" + booExeMatRep);

            // Spare parts use two passes. The first collects the ids of sent nodes that already
            // exist and deletes the OT's other spare-part rows. The second validates, inserts and
            // updates. Deleting first means the duplicate check on new nodes counts only rows that
            // are being kept.
            if (booExeMatRep) {
                nElementSize = cenManRepuestoSec.getRepuestoNodoCount();
                listOfElementsSended.clear();
                if (nElementSize > 0) {
                    //  Con esto se asegura que si se la acción es UPDATE ALL
                    //  pueda dejar nuevamente en ceros todos los elementos
                    for (int nCount = 0; nCount < nElementSize; nCount++) {
                        cenManRepuestoNodo = cenManRepuestoSec.getRepuestoNodo(nCount);
                        loIdRepuestoRepuestos = cenManRepuestoNodo.getIdRepuesto();
                        // A node whose read finds no row adds no id here, so it cannot shield any
                        // stored row from deletion.
                        pCenmanEmOtPrRepuestos = CenmanEmOtPrRepuestos.read(conn, loIdRepuestoRepuestos);
                        if (pCenmanEmOtPrRepuestos != null) {
                            listOfElementsSended.put(new Long(pCenmanEmOtPrRepuestos.getIdRepuesto()), new Long(pCenmanEmOtPrRepuestos.getIdRepuesto()));
                        }

                    }
                    deleteObject(
                            conn,
                            listOfElementsSended,
                            "com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRepuestos",
                            "id_ot=" + loIdOt.longValue(), "IdRepuesto");

                    for (int nCount = 0; nCount < nElementSize; nCount++) {
                        Log.getInstance().info("#2Add Mat acc.:" + nCount);
                        cenManRepuestoNodo = cenManRepuestoSec.getRepuestoNodo(nCount);
                        loIdRepuestoRepuestos = cenManRepuestoNodo.getIdRepuesto();
                        loOptimistLock = cenManRepuestoNodo.getOptimistLock();
                        doImpUnitarioRepuestos = cenManRepuestoNodo.getImpUnitario();
                        doCanPrevistaRepuestos = cenManRepuestoNodo.getCanPrevista();
                        loIdRptoRepuestos = cenManRepuestoNodo.getIdRpto();
                        strCodAlmacen = cenManRepuestoNodo.getCodAlmacen();

                        // A negative planned quantity, such as -1, raises ErrorMinusZero. Zero is
                        // accepted.
                        if (doCanPrevistaRepuestos != null
                                && doCanPrevistaRepuestos.doubleValue() < 0) {
                            obInputArgs = new Object[]{
                                "La cantidad prevista para repuestos"};
                            throw new BusinessRuleException(MessageFormat.format(
                                    ((CenManResourceBundle) resourceBundle)
                                    .getString(ERROR_MINUS_ZERO),
                                    obInputArgs), -100);
                        }

                        // A negative unit price raises ErrorMinusZero. Zero is accepted.
                        if (doImpUnitarioRepuestos != null
                                && doImpUnitarioRepuestos.doubleValue() < 0) {
                            obInputArgs = new Object[]{
                                "El importe unitario de repuestos"};
                            throw new BusinessRuleException(MessageFormat.format(
                                    ((CenManResourceBundle) resourceBundle)
                                    .getString(ERROR_MINUS_ZERO),
                                    obInputArgs), -100);
                        }



                        //Chequeo de si existe o no el repuesto
                        if (loIdRptoRepuestos != null) {
                            // A referenced part must exist in the parts master table, or
                            // ErrorRptoNotExists is raised. A null part reference skips this check
                            // and is stored as null.
                            pCenmanRepuesto = CenmanRepuesto.read(conn, loIdRptoRepuestos);
                            if (pCenmanRepuesto == null) {
                                throw new BusinessRuleException(
                                        resourceBundle.getString("ErrorRptoNotExists"),
                                        -100);
                            }
                        }

                        //Si es un insert
                        if (loIdRepuestoRepuestos.longValue() == 0) {
                            //Se verifica que no haya un registro con los mismos valores clave
                            String query = null;
                            // The duplicate key is the OT, the part and the warehouse, plus the
                            // account when one is given. For example, OT 15, part 40 and warehouse
                            // A'1 give ID_OT='15' AND ID_RPTO='40' AND COD_ALMACEN = 'A''1' once
                            // escapeSql doubles the quote.
                            if (cenManRepuestoNodo.getCuenta() != null) {
                                query = "ID_OT='" + loIdOt + "' AND ID_RPTO='" + loIdRptoRepuestos
                                        + "' AND COD_ALMACEN = '" + escapeSql(strCodAlmacen) + "' AND ACCOUNT_CODE = '"
                                        + escapeSql(cenManRepuestoNodo.getCuenta()) + "' ";
                            } else {
                                query = "ID_OT='" + loIdOt + "' AND ID_RPTO='" + loIdRptoRepuestos
                                        + "' AND COD_ALMACEN = '" + escapeSql(strCodAlmacen) + "' ";
                            }
                            // Any match raises ErrorOtRptoExists, so the same part, warehouse and
                            // account cannot be planned twice on one OT.
                            loEncontrado = CenmanEmOtPrRepuestos.countByCriteria(
                                    conn,
                                    query);
                            if (loEncontrado > 0) {
                                throw new BusinessRuleException(
                                        resourceBundle.getString("ErrorOtRptoExists"),
                                        -100);
                            }

                            // The new row gets its key from newId before its id is recorded in the
                            // list.
                            pCenmanEmOtPrRepuestos = new CenmanEmOtPrRepuestos();
                            pCenmanEmOtPrRepuestos.newId(conn);
                            pCenmanEmOtPrRepuestos.setIdOt(loIdOt);
                            pCenmanEmOtPrRepuestos.setCreateDate(new Date(
                                    new java.util.Date().getTime()));
                            booOperationInsert = true;
                        } else { //Si es UPDATE
                            // The update path follows the same ownership and lock rules as the
                            // other sections.
                            pCenmanEmOtPrRepuestos = CenmanEmOtPrRepuestos.read(conn,
                                    loIdRepuestoRepuestos);
                            if (null == pCenmanEmOtPrRepuestos
                                    || pCenmanEmOtPrRepuestos.getIdOt() != loIdOt.longValue()) {
                                throw new BusinessRuleException(
                                        resourceBundle.getString(ERROR_FIND_ENTITY),
                                        -100);
                            }
                            if (null == loOptimistLock) {
                                pCenmanEmOtPrRepuestos.setNullOptimistLock();
                            } else {
                                pCenmanEmOtPrRepuestos.setOptimistLock(loOptimistLock);
                            }
                            booOperationInsert = false;
                        }

                        // Con esto se asegura que si se la acción es UPDATE ALL
                        // pueda dejar nuevamente en ceros todos los elementos
                        listOfElementsSended.put(new Long(pCenmanEmOtPrRepuestos
                                .getIdRepuesto()), new Long(pCenmanEmOtPrRepuestos
                                .getIdRepuesto()));

                        pCenmanEmOtPrRepuestos.setUpdateDate(new Date(
                                new java.util.Date().getTime()));
                        pCenmanEmOtPrRepuestos.setUpdateUser(String.valueOf(request
                                .getUser().getId()));
                        pCenmanEmOtPrRepuestos.setUpdateProgram(this.getClass().getName());

                        if (null == doImpUnitarioRepuestos) {
                            pCenmanEmOtPrRepuestos.setNullImpUnitario();
                        } else {
                            pCenmanEmOtPrRepuestos.setImpUnitario(doImpUnitarioRepuestos);
                        }

                        if (null == loIdRptoRepuestos) {
                            pCenmanEmOtPrRepuestos.setNullIdRpto();
                        } else {
                            pCenmanEmOtPrRepuestos.setIdRpto(loIdRptoRepuestos);
                        }

                        if (null == doCanPrevistaRepuestos) {
                            pCenmanEmOtPrRepuestos.setNullCanPrevista();
                        } else {
                            pCenmanEmOtPrRepuestos
                                    .setCanPrevista(doCanPrevistaRepuestos);
                        }

                        if (null == strCodAlmacen) {
                            pCenmanEmOtPrRepuestos.setNullCodAlmacen();
                        } else {
                            pCenmanEmOtPrRepuestos.setCodAlmacen(strCodAlmacen);
                        }

                        Log.getInstance().info("#3Add Mat acc.:");

                        if (cenManRepuestoNodo.getCuenta() != null) {
                            if (!vCuentas.contains(cenManRepuestoNodo.getCuenta())) {
                                vCuentas.add(cenManRepuestoNodo.getCuenta());
                            }

                            pCenmanEmOtPrRepuestos.setAccountCode(cenManRepuestoNodo.getCuenta());
                        } else {
                            pCenmanEmOtPrRepuestos.setNullAccountCode();
                        }

                        // The centre, quantity to order, remarks and need date are stored only
                        // when the node carries the element and its value is not null. Otherwise
                        // the column is cleared, so leaving an element out on an update erases the
                        // stored value.
                        if (cenManRepuestoNodo.existsCentro() && cenManRepuestoNodo.getCentro() != null) {
                            pCenmanEmOtPrRepuestos.setCodCentro(cenManRepuestoNodo.getCentro());
                        } else {
                            pCenmanEmOtPrRepuestos.setNullCodCentro();
                        }

                        if (cenManRepuestoNodo.existsCanPedir() && cenManRepuestoNodo.getCanPedir() != null) {
                            pCenmanEmOtPrRepuestos.setCanPedir(cenManRepuestoNodo.getCanPedir());
                        } else {
                            pCenmanEmOtPrRepuestos.setNullCanPedir();
                        }

                        if (cenManRepuestoNodo.existsObservaciones() && cenManRepuestoNodo.getObservaciones() != null) {
                            pCenmanEmOtPrRepuestos.setObservaciones(cenManRepuestoNodo.getObservaciones());
                        } else {
                            pCenmanEmOtPrRepuestos.setNullObservaciones();
                        }

                        if (cenManRepuestoNodo.existsFechaNecesidad() && cenManRepuestoNodo.getFechaNecesidad() != null) {
                            // The need date is rebuilt as a java.sql.Date from the node's
                            // millisecond value.
                            pCenmanEmOtPrRepuestos.setFechaNecesidad(new Date(cenManRepuestoNodo.getFechaNecesidad().getTime()));
                        } else {
                            pCenmanEmOtPrRepuestos.setNullFechaNecesidad();
                        }

                        if (booOperationInsert) {
                            pCenmanEmOtPrRepuestos.insert(conn);
                        } else {
                            pCenmanEmOtPrRepuestos.update(conn);
                        }
                    }
                } else {
                    // Flag on but no nodes: the list was just cleared, so every spare-part row of
                    // this OT is deleted.
                    deleteObject(
                            conn,
                            listOfElementsSended,
                            "com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRepuestos",
                            "id_ot=" + loIdOt.longValue(), "IdRepuesto");

                }
            } else {  //Else al If de booExeMatrep
                // Flag off: spare-part nodes are only scanned for account codes.
                Log.getInstance().info("#Add Mat acc.");

                nElementSize = cenManRepuestoSec.getRepuestoNodoCount();

                if (nElementSize > 0) {
                    for (int nCount = 0; nCount < nElementSize; nCount++) {
                        Log.getInstance().info("Add Mat acc." + nCount);
                        cenManRepuestoNodo = cenManRepuestoSec.getRepuestoNodo(nCount);

                        if (cenManRepuestoNodo.getCuenta() != null
                                && !vCuentas.contains(cenManRepuestoNodo.getCuenta())) {
                            Log.getInstance().info("Add Mat acc. lst:" + cenManRepuestoNodo.getCuenta());
                            vCuentas.add(cenManRepuestoNodo.getCuenta());
                        }

                    }
                }
            }

            /////////////////////////////////////////////////////////////////////////////////
            // Procesamiento CENMAN_EM_OT_PR_UNIDADES_OBRAS y
            // CENMAN_EM_OT_PR_TOTAL_UUOO
            ////////////////////////////////////////////////////////////////////////////////
            if (booExePerUo) {
                // Work-unit detail rows, followed by the single per-OT totals row.
                nElementSize = cenManUnidadesObraSec.getUnidadesObraNodoCount();

                listOfElementsSended.clear();

                if (nElementSize > 0) {
                    // At least one work unit is planned, so external material and external 'otros'
                    // are refused later in this request.
                    boIncPlanification = true;

                    for (int nCount = 0; nCount < nElementSize; nCount++) {

                        cenManUnidadesObraNodo = cenManUnidadesObraSec.getUnidadesObraNodo(nCount);
                        loIdUnidadObra = cenManUnidadesObraNodo.getIdUnidadObra();
                        loOptimistLock = cenManUnidadesObraNodo.getOptimistLock();
                        strCodUnidadObra = cenManUnidadesObraNodo.getCodUnidadObra();
                        loNumUuooUnidadesObra = cenManUnidadesObraNodo.getNumUuoo();
                        doImpUnidad = cenManUnidadesObraNodo.getImpUnidad();

                        // When the offer is open to contractors, the work unit code must appear
                        // among the offer's units, or CantInsertWuPlanifResoBecOffer is raised.
                        if (boVerifyInserted) {
                            verifyWorkUnit(conn, loIdOffer, strCodUnidadObra,
                                    resourceBundle);
                        }

                        // A given code must also pass the work-unit verification view.
                        if (strCodUnidadObra != null) {
                            CenManVerifications.VerifyViews(
                                    strCodUnidadObra, "CENMAN_EM_BDI_Verify_Ot_Cod_Unidad_Obra_Query",
                                    strUserName, strLanguage, strCountry, loUserId,
                                    loProfileId, resourceBundle, conn);
                        }

                        // A negative unit count, such as -0.5, raises ErrorMinusZero. The count is
                        // a Double, so fractions pass.
                        if (loNumUuooUnidadesObra != null
                                && loNumUuooUnidadesObra.doubleValue() < 0) {
                            obInputArgs = new Object[]{
                                "El n\u00famero de unidades de obra"};
                            throw new BusinessRuleException(MessageFormat.format(
                                    ((CenManResourceBundle) resourceBundle)
                                    .getString(ERROR_MINUS_ZERO),
                                    obInputArgs), -100);
                        }

                        if (loIdUnidadObra.longValue() == 0) {
                            // Se verifica que en efecto no sea una UO que ya se haya introducido
                            String query = null;

                            // A new node may not repeat the OT and work unit code, plus the
                            // account when one is given. A repeat raises ErrorOtCodUoExists.
                            if (cenManUnidadesObraNodo.getCuenta() != null) {
                                query = "ID_OT='" + loIdOt + "' AND COD_UNIDAD_OBRA='"
                                        + escapeSql(strCodUnidadObra) + "' AND ACCOUNT_CODE = '"
                                        + escapeSql(cenManUnidadesObraNodo.getCuenta()) + "'";
                            } else {
                                query = "ID_OT='" + loIdOt + "' AND COD_UNIDAD_OBRA='"
                                        + escapeSql(strCodUnidadObra) + "'";
                            }

                            loEncontrado = CenmanEmOtPrUnidadesObra.countByCriteria(
                                    conn,
                                    query);
                            if (loEncontrado > 0) {
                                throw new BusinessRuleException(
                                        resourceBundle.getString("ErrorOtCodUoExists"),
                                        -100);
                            }

                            pCenmanEmOtPrUnidadesObra = new CenmanEmOtPrUnidadesObra();
                            pCenmanEmOtPrUnidadesObra.newId(conn);
                            pCenmanEmOtPrUnidadesObra.setIdOt(loIdOt);
                            pCenmanEmOtPrUnidadesObra.setCreateDate(new Date(
                                    new java.util.Date().getTime()));
                            booOperationInsert = true;
                        } else {
                            // Existing work-unit rows must belong to this OT.
                            pCenmanEmOtPrUnidadesObra = CenmanEmOtPrUnidadesObra.read(
                                    conn, loIdUnidadObra);
                            if (null == pCenmanEmOtPrUnidadesObra
                                    || pCenmanEmOtPrUnidadesObra.getIdOt() != loIdOt.longValue()) {
                                throw new BusinessRuleException(
                                        resourceBundle.getString(ERROR_FIND_ENTITY),
                                        -100);
                            }
                            if (null == loOptimistLock) {
                                pCenmanEmOtPrUnidadesObra.setNullOptimistLock();
                            } else {
                                pCenmanEmOtPrUnidadesObra.setOptimistLock(loOptimistLock);
                            }
                            booOperationInsert = false;
                        }

                        // Con esto se asegura que si se la acción es UPDATE ALL
                        // pueda dejar nuevamente en ceros todos los elementos
                        listOfElementsSended
                                .put(new Long(pCenmanEmOtPrUnidadesObra.getIdUnidadObra()),
                                new Long(pCenmanEmOtPrUnidadesObra.getIdUnidadObra()));

                        pCenmanEmOtPrUnidadesObra
                                .setUpdateDate(new Date(new java.util.Date().getTime()));
                        pCenmanEmOtPrUnidadesObra.setUpdateUser(String.valueOf(request
                                .getUser().getId()));
                        pCenmanEmOtPrUnidadesObra.setUpdateProgram(this.getClass().getName());

                        if (null == strCodUnidadObra) {
                            pCenmanEmOtPrUnidadesObra.setNullCodUnidadObra();
                        } else {
                            pCenmanEmOtPrUnidadesObra
                                    .setCodUnidadObra(strCodUnidadObra);
                        }

                        if (null == loNumUuooUnidadesObra) {
                            pCenmanEmOtPrUnidadesObra.setNullNumUuoo();
                        } else {
                            pCenmanEmOtPrUnidadesObra
                                    .setNumUuoo(loNumUuooUnidadesObra);
                        }

                        if (null == doImpUnidad) {
                            pCenmanEmOtPrUnidadesObra.setNullImpUnidad();
                        } else {
                            pCenmanEmOtPrUnidadesObra.setImpUnidad(doImpUnidad);
                        }

                        // A non-null account joins vCuentas and is stored on the row; a missing
                        // account clears it.
                        if (cenManUnidadesObraNodo.getCuenta() != null) {
                            if (!vCuentas.contains(cenManUnidadesObraNodo.getCuenta())) {
                                vCuentas.add(cenManUnidadesObraNodo.getCuenta());
                            }

                            pCenmanEmOtPrUnidadesObra.setAccountCode(
                                    cenManUnidadesObraNodo.getCuenta());
                        } else {
                            pCenmanEmOtPrUnidadesObra.setNullAccountCode();
                        }

                        if (booOperationInsert) {
                            pCenmanEmOtPrUnidadesObra.insert(conn);
                        } else {
                            pCenmanEmOtPrUnidadesObra.update(conn);
                        }
                    }
                }

                //Not visible elements deleting
                deleteObject(
                        conn,
                        listOfElementsSended,
                        "com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrUnidadesObra",
                        "id_ot=" + loIdOt.longValue(), "IdUnidadObra");

                // The totals row, keyed by OT id, is handled only when exactly one totals element
                // is sent. With any other count the id list stays empty, so the trailing
                // deleteObject removes the OT's stored totals row.
                nElementSize = cenmanPlanificationResourceUpdateGlobal.getUnidadesObraTotalCount();

                listOfElementsSended.clear();

                if (nElementSize == 1) {
                    cenManUnidadesObraTotal = cenmanPlanificationResourceUpdateGlobal.getUnidadesObraTotal(0);
                    loOptimistLock = cenManUnidadesObraTotal.getOptimistLock();
                    loNumPersonasTotalUuoo = cenManUnidadesObraTotal.getNumPersonas();
                    doNumHorasTotalUuoo = cenManUnidadesObraTotal.getNumHoras();
                    doImpTotalTotalUuoo = cenManUnidadesObraTotal.getImpTotal();

                    // A negative total raises ErrorMinusZero naming the total by work units.
                    if (doImpTotalTotalUuoo != null
                            && doImpTotalTotalUuoo.doubleValue() < 0) {
                        obInputArgs = new Object[]{
                            "El importe total por unidades de obra"};
                        throw new BusinessRuleException(MessageFormat.format(
                                ((CenManResourceBundle) resourceBundle)
                                .getString(ERROR_MINUS_ZERO),
                                obInputArgs), -100);
                    }

                    // Read by OT id. When nothing is found, a new row is prepared.
                    pCenmanEmOtPrTotalUuoo = CenmanEmOtPrTotalUuoo.read(conn, loIdOt);
                    if (pCenmanEmOtPrTotalUuoo == null) {
                        pCenmanEmOtPrTotalUuoo = new CenmanEmOtPrTotalUuoo();
                        pCenmanEmOtPrTotalUuoo.setIdOt(loIdOt);
                        pCenmanEmOtPrTotalUuoo.setCreateDate(new Date(
                                new java.util.Date().getTime()));
                        booOperationInsert = true;
                    } else {
                        if (null == loOptimistLock) {
                            pCenmanEmOtPrTotalUuoo.setNullOptimistLock();
                        } else {
                            pCenmanEmOtPrTotalUuoo.setOptimistLock(loOptimistLock);
                        }
                        booOperationInsert = false;
                    }

                    // Con esto se asegura que si se la acción es UPDATE ALL
                    // pueda dejar nuevamente en ceros todos los elementos
                    listOfElementsSended
                            .put(new Long(pCenmanEmOtPrTotalUuoo.getIdOt()),
                            new Long(pCenmanEmOtPrTotalUuoo.getIdOt()));

                    pCenmanEmOtPrTotalUuoo
                            .setUpdateDate(new Date(new java.util.Date().getTime()));
                    pCenmanEmOtPrTotalUuoo.setUpdateUser(String.valueOf(request
                            .getUser().getId()));
                    pCenmanEmOtPrTotalUuoo.setUpdateProgram(this.getClass().getName());

                    if (null == loNumPersonasTotalUuoo) {
                        pCenmanEmOtPrTotalUuoo.setNullNumPersonas();
                    } else {
                        pCenmanEmOtPrTotalUuoo.setNumPersonas(loNumPersonasTotalUuoo);
                    }

                    if (null == doNumHorasTotalUuoo) {
                        pCenmanEmOtPrTotalUuoo.setNullNumHoras();
                    } else {
                        pCenmanEmOtPrTotalUuoo.setNumHoras(doNumHorasTotalUuoo);
                    }

                    if (null == doImpTotalTotalUuoo) {
                        pCenmanEmOtPrTotalUuoo.setNullImpTotal();
                    } else {
                        pCenmanEmOtPrTotalUuoo.setImpTotal(doImpTotalTotalUuoo);
                    }

                    // The detail count is read again. A new totals row is inserted only when at
                    // least one work-unit node was sent.
                    nElementSize = cenManUnidadesObraSec.getUnidadesObraNodoCount();

                    if (booOperationInsert) {
                        if (nElementSize > 0) {
                            pCenmanEmOtPrTotalUuoo.insert(conn);
                        }
                    } else {
                        if (nElementSize > 0) {
                            pCenmanEmOtPrTotalUuoo.update(conn);
                        } else {
                            deleteObject(conn, listOfElementsSended,
                                    "com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTotalUuoo",
                                    " ID_OT = " + loIdOt.longValue(), "IdOt");
                        }
                    }
                }

                //Not visible elements deleting
                deleteObject(
                        conn,
                        listOfElementsSended,
                        "com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTotalUuoo",
                        "id_ot=" + loIdOt.longValue(), "IdOt");
            } else { //Else de booExePerUo
                // Flag off: work-unit nodes are only scanned for account codes.
                Log.getInstance().info("Add UUOO acc.");

                nElementSize = cenManUnidadesObraSec.getUnidadesObraNodoCount();

                if (nElementSize > 0) {
                    for (int nCount = 0; nCount < nElementSize; nCount++) {
                        Log.getInstance().info("Add UUOO acc:" + nCount);
                        cenManUnidadesObraNodo = cenManUnidadesObraSec.getUnidadesObraNodo(nCount);

                        if (cenManUnidadesObraNodo.getCuenta() != null
                                && !vCuentas.contains(cenManUnidadesObraNodo.getCuenta())) {
                            Log.getInstance().info("Add UUOO acc:" + cenManUnidadesObraNodo.getCuenta());
                            vCuentas.add(cenManUnidadesObraNodo.getCuenta());
                        }

                    }
                }

            }

            /////////////////////////////////////////////////////////////////////////////////
            // Procesamiento CENMAN_EM_OT_PR_MATERIAL (material propio)
            ////////////////////////////////////////////////////////////////////////////////
            if (booExeMatPro) {
                // Own material shares its table with external material and is told apart by
                // COD_AMBITO. The scope starts as the internal default and is then replaced by the
                // element's own scope when one element is sent. The trailing delete is limited to
                // that scope.
                nElementSize = cenmanPlanificationResourceUpdateGlobal.getMaterialPropioCount();
                strCodAmbitoPropio = CenManShared.getEmInternalScopeMaterialCost();

                listOfElementsSended.clear();
                // Only a single element is written. With 0 elements the scope stays at the
                // internal default, and every internal-scope material row of this OT is deleted.
                if (nElementSize == 1) {

                    cenManMaterialPropio = cenmanPlanificationResourceUpdateGlobal.getMaterialPropio(0);
                    loIdMaterialPropio = cenManMaterialPropio.getIdMaterial();
                    loOptimistLock = cenManMaterialPropio.getOptimistLock();
                    strDesMaterialPropio = cenManMaterialPropio.getDesMaterial();
                    strCodAmbitoPropio = cenManMaterialPropio.getCodAmbito();
                    doImpTotalPropio = cenManMaterialPropio.getImpTotal();

                    if (doImpTotalPropio != null
                            && doImpTotalPropio.doubleValue() < 0) {
                        obInputArgs = new Object[]{
                            "El importe total de material propio"};
                        throw new BusinessRuleException(MessageFormat.format(
                                ((CenManResourceBundle) resourceBundle)
                                .getString(ERROR_MINUS_ZERO),
                                obInputArgs), -100);
                    }
                    // A description without an amount raises ErrorDesImpMaterialPropio. An amount
                    // without a description is accepted.
                    if (strDesMaterialPropio != null
                            && doImpTotalPropio == null) {
                        throw new BusinessRuleException(
                                resourceBundle.getString("ErrorDesImpMaterialPropio"),
                                -100);
                    }

                    // The row is read by the id sent, with no special case for 0. A row of another
                    // OT raises CantFindEntity. When nothing is found, a new row with a fresh key
                    // is created.
                    pCenmanEmOtPrMaterial = CenmanEmOtPrMaterial.read(
                            conn, loIdMaterialPropio);
                    if (pCenmanEmOtPrMaterial != null
                            && pCenmanEmOtPrMaterial.getIdOt() != loIdOt.longValue()) {
                        throw new BusinessRuleException(
                                resourceBundle.getString(ERROR_FIND_ENTITY),
                                -100);
                    }

                    if (pCenmanEmOtPrMaterial == null) {

                        pCenmanEmOtPrMaterial = new CenmanEmOtPrMaterial();
                        pCenmanEmOtPrMaterial.newId(conn);
                        pCenmanEmOtPrMaterial.setIdOt(loIdOt);
                        pCenmanEmOtPrMaterial.setCreateDate(new Date(
                                new java.util.Date().getTime()));
                        booOperationInsert = true;
                    } else {
                        if (null == loOptimistLock) {
                            pCenmanEmOtPrMaterial.setNullOptimistLock();
                        } else {
                            pCenmanEmOtPrMaterial.setOptimistLock(loOptimistLock);
                        }
                        booOperationInsert = false;
                    }

                    // Con esto se asegura que si se la acción es UPDATE ALL
                    // pueda dejar nuevamente en ceros todos los elementos
                    listOfElementsSended.put(new Long(pCenmanEmOtPrMaterial
                            .getIdMaterial()), new Long(pCenmanEmOtPrMaterial
                            .getIdMaterial()));

                    pCenmanEmOtPrMaterial
                            .setUpdateDate(new Date(new java.util.Date().getTime()));
                    pCenmanEmOtPrMaterial.setUpdateUser(String.valueOf(request
                            .getUser().getId()));
                    pCenmanEmOtPrMaterial.setUpdateProgram(this.getClass().getName());

                    if (null == strDesMaterialPropio) {
                        pCenmanEmOtPrMaterial.setNullDesMaterial();
                    } else {
                        pCenmanEmOtPrMaterial
                                .setDesMaterial(strDesMaterialPropio);
                    }

                    if (null == strCodAmbitoPropio) {
                        pCenmanEmOtPrMaterial.setNullCodAmbito();
                    } else {
                        pCenmanEmOtPrMaterial.setCodAmbito(strCodAmbitoPropio);
                    }

                    if (null == doImpTotalPropio) {
                        pCenmanEmOtPrMaterial.setNullImpTotal();
                    } else {
                        pCenmanEmOtPrMaterial.setImpTotal(doImpTotalPropio);
                    }

                    // A non-null account joins vCuentas and is stored on the row; a missing
                    // account clears it.
                    if (cenManMaterialPropio.getCuenta() != null) {
                        if (!vCuentas.contains(cenManMaterialPropio.getCuenta())) {
                            vCuentas.add(cenManMaterialPropio.getCuenta());
                        }

                        pCenmanEmOtPrMaterial.setAccountCode(cenManMaterialPropio.getCuenta());
                    } else {
                        pCenmanEmOtPrMaterial.setNullAccountCode();
                    }

                    if (booOperationInsert) {
                        pCenmanEmOtPrMaterial.insert(conn);
                    } else {
                        pCenmanEmOtPrMaterial.update(conn);
                    }
                }

                //Not visible elements deleting
                deleteObject(
                        conn,
                        listOfElementsSended,
                        "com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrMaterial",
                        "ID_OT =" + loIdOt.longValue() + " AND COD_AMBITO='"
                        + escapeSql(strCodAmbitoPropio) + "'", "IdMaterial");

            } else { //Else de booExeMatPro
                // Flag off: only a single own-material element is checked for an account code.
                Log.getInstance().info("Add MAT PROP acc.");
                nElementSize = cenmanPlanificationResourceUpdateGlobal.getMaterialPropioCount();

                if (nElementSize == 1) {
                    cenManMaterialPropio = cenmanPlanificationResourceUpdateGlobal.getMaterialPropio(0);

                    if (cenManMaterialPropio.getCuenta() != null
                            && !vCuentas.contains(cenManMaterialPropio.getCuenta())) {
                        Log.getInstance().info("Add MAT PROP acc:" + cenManMaterialPropio.getCuenta());
                        vCuentas.add(cenManMaterialPropio.getCuenta());
                    }
                }
            }

            /////////////////////////////////////////////////////////////////////////////////
            // Procesamiento CENMAN_EM_OT_PR_MATERIAL (material externo)
            ////////////////////////////////////////////////////////////////////////////////
            if (booExeMatExt) {
                // The scope starts as the external default and is overwritten by each node's
                // scope. The trailing delete therefore uses the last node's scope, or the default
                // when no node came.
                nElementSize = cenManMaterialExternoSec.getMaterialExternoNodoCount();
                strCodAmbitoExterno = CenManShared.getEmExternalScopeMaterialCost();
                listOfElementsSended.clear();
                // External material cannot be sent in a request that also planned a lump sum or
                // work units. For example, one lump-sum element plus two material nodes raises
                // ErrorIncPlanification.
                if (nElementSize != 0 && boIncPlanification) {
                    throw new BusinessRuleException(resourceBundle
                            .getString("ErrorIncPlanification"), -100);
                }
                if (nElementSize > 0) {
                    for (int nCount = 0; nCount < nElementSize; nCount++) {
                        cenManMaterialExternoNodo = cenManMaterialExternoSec.getMaterialExternoNodo(nCount);
                        loIdMaterialExterno = cenManMaterialExternoNodo.getIdMaterial();
                        loOptimistLock = cenManMaterialExternoNodo.getOptimistLock();
                        strDesMaterialExterno = cenManMaterialExternoNodo.getDesMaterial();
                        doImpUnitarioExterno = cenManMaterialExternoNodo.getImpUnitario();
                        doCanPrevistaExterno = cenManMaterialExternoNodo.getCanPrevista();
                        strCodAmbitoExterno = cenManMaterialExternoNodo.getCodAmbito();


                        // Negative quantities or unit prices raise ErrorMinusZero. Zero is
                        // accepted.
                        if (doCanPrevistaExterno != null
                                && doCanPrevistaExterno.doubleValue() < 0) {
                            obInputArgs = new Object[]{
                                "La cantidad prevista del material externo"};
                            throw new BusinessRuleException(MessageFormat.format(
                                    ((CenManResourceBundle) resourceBundle)
                                    .getString(ERROR_MINUS_ZERO),
                                    obInputArgs), -100);
                        }

                        if (doImpUnitarioExterno != null
                                && doImpUnitarioExterno.doubleValue() < 0) {
                            obInputArgs = new Object[]{
                                "El importe unitario del material externo"};
                            throw new BusinessRuleException(MessageFormat.format(
                                    ((CenManResourceBundle) resourceBundle)
                                    .getString(ERROR_MINUS_ZERO),
                                    obInputArgs), -100);
                        }

                        // Id 0 inserts a new row; any other id must name a row of this OT.
                        if (loIdMaterialExterno.longValue() == 0) {
                            pCenmanEmOtPrMaterial = new CenmanEmOtPrMaterial();
                            pCenmanEmOtPrMaterial.newId(conn);
                            pCenmanEmOtPrMaterial.setIdOt(loIdOt);
                            pCenmanEmOtPrMaterial.setCreateDate(new Date(
                                    new java.util.Date().getTime()));
                            booOperationInsert = true;
                        } else {
                            pCenmanEmOtPrMaterial = CenmanEmOtPrMaterial.read(conn,
                                    loIdMaterialExterno);
                            if (null == pCenmanEmOtPrMaterial
                                    || pCenmanEmOtPrMaterial.getIdOt() != loIdOt.longValue()) {
                                throw new BusinessRuleException(
                                        resourceBundle.getString(ERROR_FIND_ENTITY),
                                        -100);
                            }
                            if (null == loOptimistLock) {
                                pCenmanEmOtPrMaterial.setNullOptimistLock();
                            } else {
                                pCenmanEmOtPrMaterial.setOptimistLock(loOptimistLock);
                            }
                            booOperationInsert = false;
                        }

                        // Con esto se asegura que si se la acción es UPDATE ALL
                        // pueda dejar nuevamente en ceros todos los elementos
                        listOfElementsSended.put(new Long(pCenmanEmOtPrMaterial
                                .getIdMaterial()), new Long(pCenmanEmOtPrMaterial
                                .getIdMaterial()));

                        pCenmanEmOtPrMaterial
                                .setUpdateDate(new Date(new java.util.Date().getTime()));
                        pCenmanEmOtPrMaterial.setUpdateUser(String.valueOf(request
                                .getUser().getId()));
                        pCenmanEmOtPrMaterial.setUpdateProgram(this.getClass().getName());

                        if (null == strDesMaterialExterno) {
                            pCenmanEmOtPrMaterial.setNullDesMaterial();
                        } else {
                            pCenmanEmOtPrMaterial
                                    .setDesMaterial(strDesMaterialExterno);
                        }

                        if (null == doImpUnitarioExterno) {
                            pCenmanEmOtPrMaterial.setNullImpUnitario();
                        } else {
                            pCenmanEmOtPrMaterial.setImpUnitario(doImpUnitarioExterno);
                        }

                        // The total is quantity times unit price, and it is null when either is
                        // missing. For example, 2.5 units at 40.0 give 100.0, while a null
                        // quantity clears the stored total.
                        Double loImpTotal = (doCanPrevistaExterno == null || doImpUnitarioExterno == null) ? null
                                : new Double(doCanPrevistaExterno.doubleValue() * doImpUnitarioExterno.doubleValue());

                        if (null == loImpTotal) {
                            pCenmanEmOtPrMaterial.setNullImpTotal();
                        } else {
                            pCenmanEmOtPrMaterial.setImpTotal(loImpTotal);
                        }

                        if (null == doCanPrevistaExterno) {
                            pCenmanEmOtPrMaterial.setNullCanPrevista();
                        } else {
                            pCenmanEmOtPrMaterial
                                    .setCanPrevista(doCanPrevistaExterno);
                        }

                        if (null == strCodAmbitoExterno) {
                            pCenmanEmOtPrMaterial.setNullCodAmbito();
                        } else {
                            pCenmanEmOtPrMaterial.setCodAmbito(strCodAmbitoExterno);
                        }

                        // A non-null account joins vCuentas and is stored on the row; a missing
                        // account clears it.
                        if (cenManMaterialExternoNodo.getCuenta() != null) {
                            if (!vCuentas.contains(cenManMaterialExternoNodo.getCuenta())) {
                                vCuentas.add(cenManMaterialExternoNodo.getCuenta());
                            }

                            pCenmanEmOtPrMaterial.setAccountCode(
                                    cenManMaterialExternoNodo.getCuenta());
                        } else {
                            pCenmanEmOtPrMaterial.setNullAccountCode();
                        }

                        // New and old serial numbers are stored when present and cleared when
                        // absent.
                        if (cenManMaterialExternoNodo.getNumSerieNuevo() != null) {
                            pCenmanEmOtPrMaterial.setNumSerieNuevo(cenManMaterialExternoNodo.getNumSerieNuevo());
                        } else {
                            pCenmanEmOtPrMaterial.setNullNumSerieNuevo();
                        }

                        if (cenManMaterialExternoNodo.getNumSerieViejo() != null) {
                            pCenmanEmOtPrMaterial.setNumSerieViejo(cenManMaterialExternoNodo.getNumSerieViejo());
                        } else {
                            pCenmanEmOtPrMaterial.setNullNumSerieViejo();
                        }

                        if (booOperationInsert) {
                            pCenmanEmOtPrMaterial.insert(conn);
                        } else {
                            pCenmanEmOtPrMaterial.update(conn);
                        }
                    }
                }

                // Not visible elements deleting
                deleteObject(
                        conn,
                        listOfElementsSended,
                        "com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrMaterial",
                        "ID_OT =" + loIdOt.longValue() + " AND COD_AMBITO='"
                        + escapeSql(strCodAmbitoExterno) + "'", "IdMaterial");
            } else { // Else de booExeMatExt
                // Flag off: external material nodes are only scanned for account codes.
                nElementSize = cenManMaterialExternoSec.getMaterialExternoNodoCount();

                Log.getInstance().info("Add MAT EXT acc.");
                if (nElementSize > 0) {
                    for (int nCount = 0; nCount < nElementSize; nCount++) {
                        Log.getInstance().info("Add MAT EXT acc:" + nCount);
                        cenManMaterialExternoNodo = cenManMaterialExternoSec.getMaterialExternoNodo(nCount);

                        if (cenManMaterialExternoNodo.getCuenta() != null
                                && !vCuentas.contains(cenManMaterialExternoNodo.getCuenta())) {
                            Log.getInstance().info("Add MAT EXT lst:" + cenManMaterialExternoNodo.getCuenta());
                            vCuentas.add(cenManMaterialExternoNodo.getCuenta());
                        }
                    }
                }
            }

            /////////////////////////////////////////////////////////////////////////////////
            // Procesamiento CENMAN_EM_OT_PR_OTROS
            ////////////////////////////////////////////////////////////////////////////////
            //Partidas propias?
            Log.getInstance().info("booExeOtr : " + booExeOtr);
            if (booExeOtr) {
                // Other costs. Each node is inserted or updated, and rows of this OT that were not
                // sent are deleted afterwards.
                nElementSize = cenManOtrosSec.getOtrosNodoCount();
                listOfElementsSended.clear();
                Log.getInstance().info("Tam : " + nElementSize);
                if (nElementSize > 0) {

                    for (int nCount = 0; nCount < nElementSize; nCount++) {

                        cenManOtrosNodo = cenManOtrosSec.getOtrosNodo(nCount);
                        loIdRecursoOtros = cenManOtrosNodo.getIdRecurso();
                        loOptimistLock = cenManOtrosNodo.getOptimistLock();
                        doImpUnitarioOtros = cenManOtrosNodo.getImpUnitario();
                        strObservacionesOtros = cenManOtrosNodo.getObservaciones();
                        strTipoOtros = cenManOtrosNodo.getTipoOtros();
                        doCanPrevistaOtros = cenManOtrosNodo.getCanPrevista();
                        strCodAmbitoOtros = cenManOtrosNodo.getCodAmbito();

                        //Si no tiene concepto definido
                        if (cenManOtrosNodo.getCodConcepto() != null) {
                            // A missing concept becomes an empty string. From here on the concept
                            // is never null, so it is stored as "" and the null branches further
                            // down never run.
                            strCodConceptoOtros = cenManOtrosNodo.getCodConcepto();
                        } else {
                            strCodConceptoOtros = "";
                        }
                        // An 'otros' node in the external scope is refused when a lump sum or work
                        // units were planned in this request.
                        if (strCodAmbitoOtros != null && strCodAmbitoOtros.equals(CenManShared.getManExternalScopeOthers()) &&
                                boIncPlanification) {
                            throw new BusinessRuleException(resourceBundle
                                    .getString("ErrorIncPlanification"), -100);
                        }

                        // The type is checked against the verification view unless the concept
                        // matches CenManShared.getCodManAmbitoForTms(), ignoring case.
                        if (strTipoOtros != null && !strCodConceptoOtros.equalsIgnoreCase(CenManShared.getCodManAmbitoForTms())) {

                            CenManVerifications.VerifyViews(
                                    strTipoOtros, "CENMAN_EM_BDI_Verify_Ot_Otros_tipo_Query",
                                    strUserName, strLanguage, strCountry,
                                    loUserId, loProfileId, resourceBundle, conn);

                        }

                        // Negative quantities or unit prices raise ErrorMinusZero. Zero is
                        // accepted.
                        if (doCanPrevistaOtros != null
                                && doCanPrevistaOtros.doubleValue() < 0) {
                            obInputArgs = new Object[]{
                                "La cantidad prevista de otros costes"};
                            throw new BusinessRuleException(MessageFormat.format(
                                    ((CenManResourceBundle) resourceBundle)
                                    .getString(ERROR_MINUS_ZERO),
                                    obInputArgs), -100);
                        }

                        if (doImpUnitarioOtros != null
                                && doImpUnitarioOtros.doubleValue() < 0) {
                            obInputArgs = new Object[]{
                                "El importe unitario de otros costes"};
                            throw new BusinessRuleException(MessageFormat.format(
                                    ((CenManResourceBundle) resourceBundle)
                                    .getString(ERROR_MINUS_ZERO),
                                    obInputArgs), -100);
                        }
                        //Si es insert
                        if (loIdRecursoOtros.longValue() == 0) {
                            //Se verifica que no haya un registro con los mismos valores clave
                            String query = "ID_OT='" + loIdOt + "' AND COD_AMBITO='"
                                    + escapeSql(strCodAmbitoOtros) + "' AND TIPO_OTROS='"
                                    + escapeSql(strTipoOtros) + "' AND COD_CONCEPTO = '"
                                    + ((strCodConceptoOtros == null) ? "" : escapeSql(strCodConceptoOtros)) + "'";

                            // The duplicate key for a new node is the OT, scope, type and concept.
                            // A match raises ErrorOtCodTipexists.
                            loEncontrado = CenmanEmOtPrOtros.countByCriteria(
                                    conn,
                                    query);

                            if (loEncontrado > 0) {

                                throw new BusinessRuleException(
                                        resourceBundle.getString("ErrorOtCodTipexists"),
                                        -100);
                            }

                            pCenmanEmOtPrOtros = new CenmanEmOtPrOtros();
                            pCenmanEmOtPrOtros.newId(conn);
                            pCenmanEmOtPrOtros.setIdOt(loIdOt);
                            pCenmanEmOtPrOtros.setCreateDate(new Date(new java.util.Date().getTime()));
                            booOperationInsert = true;
                        } else { //Else de not insert (UPDATE)
                            // Existing rows must belong to this OT.
                            pCenmanEmOtPrOtros = CenmanEmOtPrOtros.read(conn, loIdRecursoOtros);

                            if (null == pCenmanEmOtPrOtros
                                    || pCenmanEmOtPrOtros.getIdOt() != loIdOt.longValue()) {
                                throw new BusinessRuleException(
                                        resourceBundle.getString(ERROR_FIND_ENTITY),
                                        -100);
                            }
                            if (null == loOptimistLock) {
                                pCenmanEmOtPrOtros.setNullOptimistLock();
                            } else {
                                pCenmanEmOtPrOtros.setOptimistLock(loOptimistLock);
                            }
                            booOperationInsert = false;
                        }

                        // Con esto se asegura que si se la acción es UPDATE ALL
                        // pueda dejar nuevamente en ceros todos los elementos
                        listOfElementsSended.put(new Long(pCenmanEmOtPrOtros.getIdRecurso()), new Long(pCenmanEmOtPrOtros.getIdRecurso()));

                        pCenmanEmOtPrOtros.setUpdateDate(new Date(new java.util.Date().getTime()));

                        pCenmanEmOtPrOtros.setUpdateUser(String.valueOf(request.getUser().getId()));
                        pCenmanEmOtPrOtros.setUpdateProgram(this.getClass().getName());

                        // The unit price is stored in the CteUnitario column, which
                        // getAmountPrevForConcept later reads.
                        if (null == doImpUnitarioOtros) {
                            pCenmanEmOtPrOtros.setNullCteUnitario();
                        } else {
                            pCenmanEmOtPrOtros.setCteUnitario(doImpUnitarioOtros);
                        }

                        if (null == strObservacionesOtros) {
                            pCenmanEmOtPrOtros.setNullObservaciones();
                        } else {
                            pCenmanEmOtPrOtros
                                    .setObservaciones(strObservacionesOtros);
                        }

                        if (null == strTipoOtros) {
                            pCenmanEmOtPrOtros.setNullTipoOtros();
                        } else {
                            pCenmanEmOtPrOtros.setTipoOtros(strTipoOtros);
                        }

                        if (null == doCanPrevistaOtros) {
                            pCenmanEmOtPrOtros.setNullCanPrevista();
                        } else {
                            pCenmanEmOtPrOtros.setCanPrevista(doCanPrevistaOtros);
                        }

                        // When the concept equals the code from getCodManAmbitoForTms, compared
                        // with case here, the sent scope is replaced by the internal 'others'
                        // scope. Otherwise the sent scope is stored as it came.
                        if (null == strCodAmbitoOtros) {
                            pCenmanEmOtPrOtros.setNullCodAmbito();
                        } else if (null != strCodConceptoOtros && strCodConceptoOtros.equals(
                                CenManShared.getCodManAmbitoForTms())) {
                            pCenmanEmOtPrOtros.setCodAmbito(CenManShared.getManInternalScopeOthers());
                        } else {
                            pCenmanEmOtPrOtros.setCodAmbito(strCodAmbitoOtros);
                        }

                        if (null == strCodConceptoOtros) {
                            pCenmanEmOtPrOtros.setNullCodConcepto();
                        } else {
                            pCenmanEmOtPrOtros.setCodConcepto(strCodConceptoOtros);
                        }
                        Log.getInstance().info("Cuenta : " + cenManOtrosNodo.getCuenta());

                        // A non-null account joins vCuentas and is stored on the row; a missing
                        // account clears it.
                        if (cenManOtrosNodo.getCuenta() != null) {
                            if (!vCuentas.contains(cenManOtrosNodo.getCuenta())) {
                                vCuentas.add(cenManOtrosNodo.getCuenta());
                            }

                            pCenmanEmOtPrOtros.setAccountCode(cenManOtrosNodo.getCuenta());
                        } else {
                            pCenmanEmOtPrOtros.setNullAccountCode();
                        }
                        Log.getInstance().info("ID = " + pCenmanEmOtPrOtros.getIdRecurso() +
                                " Cuenta=" + cenManOtrosNodo.getCuenta());
                        //save data
                        if (booOperationInsert) {
                            pCenmanEmOtPrOtros.insert(conn);
                        } else {
                            pCenmanEmOtPrOtros.update(conn);
                        }
                    }
                }

                // Eliminación de elementos no visibles
                deleteObject(
                        conn,
                        listOfElementsSended,
                        "com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrOtros",
                        "ID_OT =" + loIdOt.longValue(), "IdRecurso");

            } else { //Else de booExeOtr
                // Flag off: 'otros' nodes are only scanned for account codes.
                nElementSize = cenManOtrosSec.getOtrosNodoCount();
                if (nElementSize > 0) {
                    for (int nCount = 0; nCount < nElementSize; nCount++) {
                        cenManOtrosNodo = cenManOtrosSec.getOtrosNodo(nCount);
                        if (cenManOtrosNodo.getCuenta() != null && !vCuentas.contains(cenManOtrosNodo.getCuenta())) {
                            vCuentas.add(cenManOtrosNodo.getCuenta());
                        }
                    }
                }
            }

            Log.getInstance().info("UpdateManagementDataKPLC");
            // Runs after every section has written its rows, because the per-account amounts are
            // read back from those rows on the same uncommitted connection.
            updateManagementDataKplc(conn, strCostCenter, loIdOt, String.valueOf(request.getUser().getId()), vCuentas);

            // Runs after the account update, so the account rows just written are removed again
            // when none of the eight planning tables holds a row for this OT.
            checkDeleteOtAccount(loIdOt, conn);
            //Comprobar si actualizar el estado de responsable cualquier cambio.

            pCenmanParametrizacionGeneral = new CenmanParametrizacionGeneral();

            // The general parameter row is found by comparing COD_PARAMETRO with the value from
            // getManChangeLogInOt, which is placed in the where-clause without quotes.
            vecCenmanParGeneral = CenmanParametrizacionGeneral.search(conn,
                    "COD_PARAMETRO=" + CenManShared.getManChangeLogInOt(),
                    "");

            if (vecCenmanParGeneral != null && !vecCenmanParGeneral.isEmpty()) {
                pCenmanParametrizacionGeneral = (CenmanParametrizacionGeneral) vecCenmanParGeneral.elementAt(0);
                // When the parameter's value equals getResponsableAnyChangeValue, a state-history
                // row is added. It copies the OT's current state and reason, records the current
                // user as responsible and uses the current time.
                if (pCenmanParametrizacionGeneral.getValor().equals(CenManShared.getResponsableAnyChangeValue())) {
                    pCenmanEmOtEstados = new CenmanEmOtEstados();
                    pCenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();
                    pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, loIdOt);

                    pCenmanEmOtEstados.setIdOt(loIdOt);
                    pCenmanEmOtEstados.setFecEstadoTs(new Timestamp(
                            new java.util.Date().getTime()));
                    pCenmanEmOtEstados.setCodResponsable(String.valueOf(request
                            .getUser().getId()));

                    if (pCenmanEmOrdenTrabajo.isNullCodEstado()) {
                        pCenmanEmOtEstados.setNullCodEstado();
                    } else {
                        pCenmanEmOtEstados
                                .setCodEstado(pCenmanEmOrdenTrabajo.getCodEstado());
                    }
                    if (pCenmanEmOrdenTrabajo.isNullCodMotivo()) {
                        pCenmanEmOtEstados.setNullCodMotivo();
                    } else {
                        pCenmanEmOtEstados
                                .setCodMotivo(pCenmanEmOrdenTrabajo.getCodMotivo());
                    }
                    // The new history row gets its key before it is inserted.
                    pCenmanEmOtEstados.newId(conn);
                    pCenmanEmOtEstados.setCreateDate(new Date(
                            new java.util.Date().getTime()));
                    pCenmanEmOtEstados.setUpdateDate(new Date(
                            new java.util.Date().getTime()));
                    pCenmanEmOtEstados.setUpdateUser(String.valueOf(request
                            .getUser().getId()));
                    pCenmanEmOtEstados.setUpdateProgram(this.getClass().getName());

                    pCenmanEmOtEstados.insert(conn);
                }
            }



            // The result carries only the OT id.
            rPlanificationResource = new ICenManEmOtPlanResUpdateResult.PlanificationResource();
            rPlanificationResource.setIdOt(new Long(loIdOt.longValue()));
            result.setPlanificationResource(rPlanificationResource);

            //Release
            conn.commit();

            // Returned after the commit. The finally block still runs its rollback and frees the
            // connection.
            return result;
        } catch (SQLException sqle) { //Rollback transaction
            // SQL errors are logged, rolled back and rethrown. Other exceptions, such as
            // BusinessRuleException, skip this block and rely on the rollback in finally.
            Log.getInstance().error(sqle.toString());
            conn.rollback();
            throw sqle;

        } finally {
            //Rollback
            conn.rollback();

            /*
             * Devolución de conexíon a base de datos
             */
            Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(),
                    conn);
        }
    }

    /**
     * Duplica las comillas simples para usar el valor dentro de un literal SQL.
     */
    private static String escapeSql(String value) {
        // Doubles each single quote so the value can sit inside a quoted SQL literal, so O'Neil
        // becomes O''Neil. A null value is returned as null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Elimina las cuentas de la OT cuando no queda ninguna partida planificada.
     *
     * @param lIdOt
     */
    private void checkDeleteOtAccount(long lIdOt, Connection conn) throws
            SQLException, GcgcCorruptedRegisterException {
        // Reads the OT's rows from all eight planning tables. Only when every list is empty are
        // all the OT's account rows deleted; a single remaining row in any table keeps them all.
        String strWhere = "id_ot = " + lIdOt;
        List lstOtPrRrhhAdmin = CenmanEmOtPrRrhhAdmin.search(conn, strWhere, null);
        List lstOtPrUnidadesObra = CenmanEmOtPrUnidadesObra.search(
                conn, strWhere, null);
        List lstOtPrRrhhPropio = CenmanEmOtPrRrhhPropio.search(conn, strWhere, null);
        List lstOtPrAdmin = CenmanEmOtPrAdmin.search(conn, strWhere, null);
        List lstOtPrTantoAlzado = CenmanEmOtPrTantoAlzado.search(conn, strWhere, null);
        List lstOtPrRepuestos = CenmanEmOtPrRepuestos.search(conn, strWhere, null);
        List lstOtPrMaterial = CenmanEmOtPrMaterial.search(conn, strWhere, null);
        List lstOtPrOtros = CenmanEmOtPrOtros.search(conn, strWhere, null);
        List lstDelAcc = null;
        CenmanEmOtAccounts pAcc = null;

        //Cuando están vacíos todos
        if (lstOtPrRrhhAdmin.isEmpty() &&
                lstOtPrUnidadesObra.isEmpty() &&
                lstOtPrRrhhPropio.isEmpty() &&
                lstOtPrAdmin.isEmpty() &&
                lstOtPrTantoAlzado.isEmpty() &&
                lstOtPrRepuestos.isEmpty() &&
                lstOtPrMaterial.isEmpty() &&
                lstOtPrOtros.isEmpty()) {

            Log.getInstance().info("checkDeleteOtAccount. Se pueden eliminar todos los registros.");

            // Each account row of the OT is loaded and then deleted on its own.
            lstDelAcc = CenmanEmOtAccounts.search(conn, " id_ot = " + lIdOt, null);

            for (int i = 0; i < lstDelAcc.size(); i++) {
                pAcc = (CenmanEmOtAccounts) lstDelAcc.get(i);
                Log.getInstance().info("checkDeleteOtAccount. Eliminando registro account = " + pAcc.getIdOtAccount());
                pAcc.delete(conn);
            }
        }
    }

    /**
     * Walks every offer element that lists this OT and every contractor on that element's offer.
     * Any contractor state other than pending to request, awarded or denied raises
     * ErrorOTOfertaEstadoErroneo. An OT on no offer, or an offer with no contractors, passes.
     */
    private void checkSupplyWorkOrder(Long loIdOtOriginal, Connection conn,
            ResourceBundle resourceBundle)
            throws BusinessRuleException, SQLException {
        Vector vecOfer = null;
        Vector vecOferContrat = null;
        CenmanRpOferElementos pRpOfElemento = null;
        CenmanRpOferContratistas pRpOferContratistas = null;
        String strCodStateOfer = "";

        vecOfer = CenmanRpOferElementos.search(conn, "id_ot=" + loIdOtOriginal.longValue(), "");
        if (vecOfer != null && !vecOfer.isEmpty()) {
            for (int i = 0; i < vecOfer.size(); i++) {
                pRpOfElemento = (CenmanRpOferElementos) vecOfer.elementAt(i);
                vecOferContrat = CenmanRpOferContratistas.search(conn, "id_oferta="
                        + pRpOfElemento.getIdOferta(), "");
                if (vecOferContrat != null && !vecOferContrat.isEmpty()) {
                    for (int j = 0; j < vecOferContrat.size(); j++) {
                        pRpOferContratistas = (CenmanRpOferContratistas) vecOferContrat.elementAt(j);
                        strCodStateOfer = pRpOferContratistas.getCodEstado();
                        if (!strCodStateOfer.equals(CenManShared.getRpPendienteSolicitar())
                                && !strCodStateOfer.equals(CenManShared.getRpAdjudicada())
                                && !strCodStateOfer.equals(CenManShared.getRpDenegada())) {
                            throw new BusinessRuleException(resourceBundle
                                    .getString("ErrorOTOfertaEstadoErroneo"), -100);
                        }

                    }
                }
            }
        }
    }

    /**
     * Borra por reflexión los registros de la clase indicada que cumplen el
     * where y cuyo identificador no está entre los elementos enviados.
     */
    public static void deleteObject(Connection con, Hashtable listOfElementsSended, String className, String where, String strId) throws
            SQLException, GcgcCorruptedRegisterException {

        // Calls the static search(Connection, String, String) of the named class with the
        // where-clause and an empty third argument. For each row found it calls get plus strId,
        // which must return a Long, and calls delete(Connection) when that id is not a value of
        // listOfElementsSended. With ids 4, 7 and 9 stored and only 7 sent, rows 4 and 9 are
        // deleted.
        try {

            Class[] searchParamList = {
                Class.forName("java.sql.Connection"),
                Class.forName("java.lang.String"),
                Class.forName("java.lang.String")};

            Class[] deleteParamList = {Class.forName("java.sql.Connection")};
            Class[] getIdParamList = new Class[0];

            Object[] searchArgList = {con, where, ""};
            Object[] deleteArgList = {con};

            Method searchMethod = Class.forName(className).getDeclaredMethod(
                    "search", searchParamList);
            // search is static, so it is invoked with a null receiver.
            Vector objectList = (Vector) searchMethod.invoke(null, searchArgList);


            for (int i = 0; i < objectList.size(); i++) {
                Object persistence = objectList.elementAt(i);
                // getDeclaredMethod sees only methods declared in the class itself, not inherited
                // ones, so search, the id getter and delete must each be declared on the named
                // persistence class.
                Method getIdMethod = Class.forName(className).getDeclaredMethod("get" + strId, getIdParamList);
                Long loId = (Long) getIdMethod.invoke(persistence, null);

                // Hashtable.contains compares against values, so the stored values must be Long
                // objects equal to the ids read.
                if (!listOfElementsSended.contains(loId)) {
                    Method deleteMethod = persistence.getClass().getDeclaredMethod("delete", deleteParamList);
                    deleteMethod.invoke(persistence, deleteArgList);
                }
            }

        } catch (ClassNotFoundException e) {
            // Reflection failures such as a wrong class name or a missing method become
            // SQLException carrying the original message.
            throw new SQLException(e.getMessage());
        } catch (NoSuchMethodException e) {
            throw new SQLException(e.getMessage());
        } catch (IllegalAccessException e) {
            throw new SQLException(e.getMessage());
        } catch (InvocationTargetException e) {
            // Errors thrown by search, the getter or delete are unwrapped. A
            // GcgcCorruptedRegisterException is rethrown as a new one with the same message, and
            // anything else becomes an SQLException.
            Throwable x = e.getTargetException();
            if (x instanceof GcgcCorruptedRegisterException) {
                throw new GcgcCorruptedRegisterException(x.getMessage());
            } else {
                throw new SQLException(x.getMessage());
            }
        }
    }

    /**
     * Devuelve el id de la oferta en la que está registrada la OT, o -1 si la
     * OT no está registrada en ninguna oferta.
     *
     * @param conn
     * @param loIdOt
     * @throws SQLException
     */
    private static long getOfferWhereIsTheOt(Connection conn, long loIdOt) throws SQLException {
        // This placeholder object is replaced when an element is found.
        CenmanRpOferElementos pCenmanRpOferElementos = new CenmanRpOferElementos();
        Vector vecElements = new Vector();
        // Builds id_ot=15 for OT 15 and takes only the first element found. When several offers
        // list the OT, the first in search order wins, and when none list it the result is -1.
        vecElements = CenmanRpOferElementos.search(conn, _ID_OT + _EQUAL + loIdOt, null);
        long loIdOffer = -1;
        if (!vecElements.isEmpty()) {
            pCenmanRpOferElementos = (CenmanRpOferElementos) vecElements.elementAt(0);
            loIdOffer = pCenmanRpOferElementos.getIdOferta();
        }
        return loIdOffer;
    }

    /**
     * Indica si algún contratista de la oferta está en estado solicitada,
     * recibida u ofertada, en cuyo caso hay que verificar lo que se inserta.
     */
    private static boolean verifyContractorState(Connection conn, long loIdOffer) throws SQLException,
            BusinessRuleException {
        // With offer id -1 no query runs and the result is false.
        boolean boVerifyInserted = false;
        if (loIdOffer >= 0) {
            Vector vecElements = new Vector();
            vecElements = CenmanRpOferContratistas.search(conn, _ID_OFERTA + _EQUAL + loIdOffer, null);
            int nElementSize = vecElements.size();
            String strCodEstado = null;
            CenmanRpOferContratistas pCenmanRpOferContratistas = new CenmanRpOferContratistas();
            for (int i = 0; i < nElementSize; i++) {
                pCenmanRpOferContratistas = (CenmanRpOferContratistas) vecElements.elementAt(i);
                strCodEstado = pCenmanRpOferContratistas.getCodEstado();
                // Any single contractor in one of these three states makes the result true. The
                // loop still runs to the end, but the flag is never reset.
                if (strCodEstado.equals(CenManShared.getRpSolicitada())
                        || strCodEstado.equals(CenManShared.getRpRecibidaContratista())
                        || strCodEstado.equals(CenManShared.getRpOfertadaContratista())) {
                    boVerifyInserted = true;
                }
            }
        }
        return boVerifyInserted;
    }

    /**
     * Comprueba que la unidad de obra figura en la oferta.
     */
    private static void verifyWorkUnit(Connection conn, long loIdOffer, String strWorkUnit,
            ResourceBundle resourceBundle) throws SQLException, BusinessRuleException {
        // For offer 7 and unit A'1 the count is taken over (id_oferta=7) and
        // (cod_unidad_obra='A''1'). A count of 0 raises the error.
        long loElements = CenmanRpOferUuoo.countByCriteria(conn,
                _OP + _ID_OFERTA + _EQUAL + loIdOffer + _CP + _AND
                + _OP + _COD_UNIDAD_OBRA + _EQUAL + _COMA + escapeSql(strWorkUnit) + _COMA + _CP);
        if (loElements == 0) {
            throw new BusinessRuleException(resourceBundle.getString("CantInsertWuPlanifResoBecOffer"), -100);
        }
    }

    /**
     * Comprueba que la categoría y el tipo de hora figuran en el cuadro de la
     * oferta.
     */
    private static void verifyCategoryHourType(Connection conn, long loIdOffer, String strCategoryCode,
            String strHourType, ResourceBundle resourceBundle) throws SQLException, BusinessRuleException {
        // The offer's table must hold the exact category and hour type pair. For offer 7, category
        // C1 and hour type N, the criteria read (id_oferta=7) and (cod_categoria='C1') and
        // (tipo_hora='N').
        long loElements = CenmanRpOferCuadro.countByCriteria(conn,
                _OP + _ID_OFERTA + _EQUAL + loIdOffer + _CP + _AND
                + _OP + _COD_CATEGORIA + _EQUAL + _COMA + escapeSql(strCategoryCode) + _COMA + _CP + _AND
                + _OP + _TIPO_HORA + _EQUAL + _COMA + escapeSql(strHourType) + _COMA + _CP);
        if (loElements == 0) {
            throw new BusinessRuleException(resourceBundle.getString("CantInsertCatPlanifResoBecOffer"), -100);
        }
    }

    /**
     * Inserta o actualiza las cuentas de la OT con sus importes previstos y
     * elimina las que ya no se usan.
     *
     * @throws SQLException
     * @throws CenBusinessRuleException
     * @throws InvalidRequest
     * @throws GcgcCorruptedRegisterException
     */
    private void updateManagementDataKplc(Connection conn, String strCodCentroGest, long lIdOt, String strUserId, List vCuentas) throws
            SQLException,
            InvalidRequest,
            GcgcCorruptedRegisterException,
            CenBusinessRuleException {

        // The account rows are upserted only when a cost centre was sent; the deletion of unused
        // accounts below runs in every case.
        CenmanEmOtAccounts pAcc = null;
        List vOtAccounts = null;
        boolean booInsert = false;
        String strWhere = null;

        // For each gathered account, an existing row keyed by OT and code is updated or a new one
        // is created. Four sub-account codes are formed by appending 1 to 4 to the code, so
        // account 6200 gives 62001 to 62004. Each sub-account gets the amount
        // getAmountPrevForConcept returns for the matching concept.
        if (strCodCentroGest != null) {
            Log.getInstance().info("UpdateManagementDataKPLC. Actualizando cuentas.");

            //Para cada cuenta se inserta o actualiza un registro.
            for (int i = 0; i < vCuentas.size(); i++) {

                vOtAccounts = CenmanEmOtAccounts.search(conn, "ID_OT = " + lIdOt + " AND CODE = '" + escapeSql((String) vCuentas.get(i)) + "'", null);
                Log.getInstance().info("ID_OT = " + lIdOt + " CODE = " + vCuentas.get(i));

                // Builds the quoted, comma-separated list used by the deletion step. For accounts
                // A and B'C it yields 'A','B''C'.
                if (i == 0) {
                    strWhere = "'" + escapeSql((String) vCuentas.get(i)) + "'";
                } else {
                    strWhere = strWhere + ",'" + escapeSql((String) vCuentas.get(i)) + "'";
                }
                //Si es nuevo.
                if (vOtAccounts.isEmpty()) {
                    pAcc = new CenmanEmOtAccounts();
                    pAcc.newId(conn);
                    pAcc.setIdOt(lIdOt);
                    pAcc.setCostCenter(strCodCentroGest);
                    pAcc.setCreateDateExtended(new Date(new java.util.Date().getTime()));
                    // Marks this account row for insert. The next account's lookup resets the
                    // flag.
                    booInsert = true;
                    Log.getInstance().info("Nuevo registro.");
                } else {
                    pAcc = (CenmanEmOtAccounts) vOtAccounts.get(0);
                    pAcc.setCostCenter(strCodCentroGest);
                    Log.getInstance().info("Registro Existe.");
                    booInsert = false;
                }

                pAcc.setCode((String) vCuentas.get(i));
                pAcc.setOwnMatAcc((String) vCuentas.get(i) + "1");
                pAcc.setOwnLabAcc((String) vCuentas.get(i) + "2");
                pAcc.setOwnTraAcc((String) vCuentas.get(i) + "3");
                pAcc.setOthAcc((String) vCuentas.get(i) + "4");

                // Concepts 1 to 4 pair with the suffixes 1 to 4 set just above: own material, own
                // labour, transport and other costs.
                pAcc.setImpOwnMatAcc(getAmountPrevForConcept(conn, lIdOt, 1, (String) vCuentas.get(i)));
                pAcc.setImpOwnLabAcc(getAmountPrevForConcept(conn, lIdOt, 2, (String) vCuentas.get(i)));
                pAcc.setImpOwnTraAcc(getAmountPrevForConcept(conn, lIdOt, 3, (String) vCuentas.get(i)));
                pAcc.setImpOthAcc(getAmountPrevForConcept(conn, lIdOt, 4, (String) vCuentas.get(i)));

                pAcc.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
                pAcc.setUpdateProgram(this.getClass().getName());
                pAcc.setUpdateUser(strUserId);
                Log.getInstance().info("Ot account:" + pAcc.getIdOtAccount());
                if (booInsert) {
                    pAcc.insert(conn);
                } else {
                    pAcc.update(conn);
                }
            }
        }

        // When no cost centre was sent the upsert loop is skipped, so the same list is built here
        // for the deletion step.
        if (strWhere == null) {
            for (int i = 0; i < vCuentas.size(); i++) {
                if (i == 0) {
                    strWhere = "'" + escapeSql((String) vCuentas.get(i)) + "'";
                } else {
                    strWhere = strWhere + ",'" + escapeSql((String) vCuentas.get(i)) + "'";
                }
            }
        }

        Log.getInstance().info("UpdateManagementDataKPLC. Eliminando cuentas. TAM = " + strWhere);

        // Deletes the OT's account rows whose code is not among the gathered accounts. With no
        // accounts at all, strWhere is still null and the text reads code not in(null), which
        // under standard SQL matches no row, so nothing is deleted.
        List lstDelAcc = CenmanEmOtAccounts.search(conn, " id_ot = " + lIdOt + " and code not in(" + strWhere + ")", null);

        for (int i = 0; i < lstDelAcc.size(); i++) {
            pAcc = (CenmanEmOtAccounts) lstDelAcc.get(i);
            Log.getInstance().info("Eliminando registro account = " + pAcc.getIdOtAccount());
            pAcc.delete(conn);
        }
    }

    /**
     * Calcula el coste previsto de la cuenta para el concepto indicado,
     * redondeado a tres decimales. Retorna 0 si no hay datos de coste.
     *
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    private static double getAmountPrevForConcept(Connection conn, long lIdOt,
            int iConcept, String strCode) throws SQLException, CenBusinessRuleException {
        // The running sum starts at 0, and a concept outside 1 to 4 returns 0.
        double dAmount = 0;
        CenmanEmOtPrRepuestos pOtPrRep = null;
        CenmanEmOtPrAdmin pOtPrAdm = null;
        CenmanEmOtPrRrhhPropio pOtPrPro = null;
        CenmanEmOtPrOtros pOtParOtr = null;
        CenmanEmOtPrMaterial pOtMat = null;
        CenmanEmOtPrUnidadesObra pOtUuoo = null;
        CenmanEmOtPrTantoAlzado pOtTanAlz = null;

        Log.getInstance().info("Calculando costes previstos, i=" + iConcept + " " + strCode);

        // Concept 1 sums quantity times unit price over the OT's spare-part rows carrying this
        // account, so 3 units at 12.5 add 37.5.
        if (iConcept == 1) { //Materiales propios (repuestos)

            List vRep = CenmanEmOtPrRepuestos.search(conn, "ID_OT = " + lIdOt + " AND ACCOUNT_CODE = '" + escapeSql(strCode) + "'", null);

            for (int i = 0; i < vRep.size(); i++) {
                pOtPrRep = (CenmanEmOtPrRepuestos) vRep.get(i);
                dAmount += pOtPrRep.getCanPrevista() * pOtPrRep.getImpUnitario();
            }

        } else if (iConcept == 2) { //Mano de obra propia
            // Concept 2 adds the admin header totals for this account and then hours times hourly
            // rate for own-labour rows, so 8 hours at 20.0 add 160.0.
            List vPrAdm = CenmanEmOtPrAdmin.search(conn,
                    "ID_OT = " + lIdOt + " AND ACCOUNT_CODE = '" + escapeSql(strCode) + "'",
                    null);
            for (int i = 0; i < vPrAdm.size(); i++) {
                pOtPrAdm = (CenmanEmOtPrAdmin) vPrAdm.get(i);
                dAmount += pOtPrAdm.getImpTotal();
            }

            List vPrProp = CenmanEmOtPrRrhhPropio.search(conn,
                    "ID_OT = " + lIdOt + " AND ACCOUNT_CODE = '" + escapeSql(strCode) + "'",
                    null);
            for (int i = 0; i < vPrProp.size(); i++) {
                pOtPrPro = (CenmanEmOtPrRrhhPropio) vPrProp.get(i);
                dAmount += pOtPrPro.getNumHoras() * pOtPrPro.getImpHora();
            }

        } else if (iConcept == 3) { //Transporte
            // Concept 3 sums quantity times unit cost over 'otros' rows of this account whose
            // concept is either transport code.
            List vPrTrans = CenmanEmOtPrOtros.search(conn,
                    "ID_OT = " + lIdOt + " AND ACCOUNT_CODE = '" + escapeSql(strCode) + "'" +
                    " AND (COD_CONCEPTO = '" + CenManShared.getManCodTransCostProp() + "'" +
                    " OR COD_CONCEPTO = '" + CenManShared.getManCodTransCostExt() + "')",
                    null);

            for (int i = 0; i < vPrTrans.size(); i++) {
                pOtParOtr = (CenmanEmOtPrOtros) vPrTrans.get(i);
                dAmount += pOtParOtr.getCanPrevista() * pOtParOtr.getCteUnitario();
            }

        } else if (iConcept == 4) { //Otros
            //Otros materiales propios. RESTRICT TO GENERAL (null ACCOUNT_CODE)
            List vOtMat = CenmanEmOtPrMaterial.search(conn,
                    "ID_OT = " + lIdOt + " AND ACCOUNT_CODE IS NULL",
                    null);
            // The own-material rows for concept 4 are selected by a null account code, not by
            // strCode. The same rows are therefore added for every account code processed.
            for (int i = 0; i < vOtMat.size(); i++) {
                pOtMat = (CenmanEmOtPrMaterial) vOtMat.get(i);
                dAmount += pOtMat.getImpTotal();
            }
            Log.getInstance().info("Amount= " + dAmount);
            //Otros costes que no son de transporte
            List vPrTrans = CenmanEmOtPrOtros.search(conn,
                    "ID_OT = " + lIdOt + " AND ACCOUNT_CODE = '" + escapeSql(strCode) + "'" +
                    " AND (COD_CONCEPTO <> '" + CenManShared.getManCodTransCostProp() + "'" +
                    " AND COD_CONCEPTO <> '" + CenManShared.getManCodTransCostExt() + "'" +
                    " OR COD_CONCEPTO IS NULL )",
                    null);
            // The clause is grouped as (not either transport code) or a null concept, inside the
            // outer AND on OT and account. It sums quantity times unit cost for non-transport
            // costs.
            for (int i = 0; i < vPrTrans.size(); i++) {
                pOtParOtr = (CenmanEmOtPrOtros) vPrTrans.get(i);
                dAmount += pOtParOtr.getCanPrevista() * pOtParOtr.getCteUnitario();
            }
            Log.getInstance().info("Amount= " + dAmount);
            //Otros materiales externos (solo MATERIALES EXTERNOS)
            List vOtMatExt = CenmanEmOtPrMaterial.search(conn,
                    "ID_OT = " + lIdOt + " AND ACCOUNT_CODE = '" + escapeSql(strCode) + "'" +
                    " AND COD_AMBITO = '" + CenManShared.getEmExternalScopeMaterialCost() + "'",
                    null);
            // External-scope material rows with this account add their stored totals.
            for (int i = 0; i < vOtMatExt.size(); i++) {
                pOtMat = (CenmanEmOtPrMaterial) vOtMatExt.get(i);
                dAmount += pOtMat.getImpTotal();
            }
            Log.getInstance().info("Amount= " + dAmount);
            //Otros unidades de obra.
            List vOtUuoo = CenmanEmOtPrUnidadesObra.search(conn,
                    "ID_OT = " + lIdOt + " AND ACCOUNT_CODE = '" + escapeSql(strCode) + "'",
                    null);
            // Work-unit rows add unit price times the number of units, so 2.5 units at 100.0 add
            // 250.0.
            for (int i = 0; i < vOtUuoo.size(); i++) {
                pOtUuoo = (CenmanEmOtPrUnidadesObra) vOtUuoo.get(i);
                dAmount += pOtUuoo.getImpUnidad() * pOtUuoo.getNumUuoo();
            }
            Log.getInstance().info("Amount= " + dAmount);
            //Otros tantos alzados
            List vOtTanAlz = CenmanEmOtPrTantoAlzado.search(conn,
                    "ID_OT = " + lIdOt + " AND ACCOUNT_CODE = '" + escapeSql(strCode) + "'",
                    null);
            // Lump-sum rows with this account add their totals.
            for (int i = 0; i < vOtTanAlz.size(); i++) {
                pOtTanAlz = (CenmanEmOtPrTantoAlzado) vOtTanAlz.get(i);
                dAmount += pOtTanAlz.getImpTotal();

            }
            Log.getInstance().info("Amount= " + dAmount);

        }

        // new BigDecimal(double) keeps the exact binary value. It is then rounded to three
        // decimals half-even, so a sum of 0.1 and 0.2, held as 0.30000000000000004, returns 0.3.
        BigDecimal bd = new BigDecimal(dAmount);
        bd = bd.setScale(3, BigDecimal.ROUND_HALF_EVEN);

        return bd.doubleValue();
    }
}
