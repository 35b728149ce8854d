/*
 * Modifies an evaluation criterion and its enumerated values in one database transaction.
 * executeMaintenanceBusiness takes a criterion-modify request and first checks three things: that
 * the criterion may move to the requested management node, that its value type and parent may
 * change, and that the enumerated values it drops are not in use. It then rewrites the criterion
 * row and syncs the criterion's enumerated-value rows against the list in the request. When the
 * request asks for it, questionnaire answers tied to the criterion are re-scored from their
 * enumerated values, and the affected evaluations are recomputed. Every step shares one connection
 * with auto-commit off, and error messages come from a resource bundle chosen by the request's
 * language and country.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanEvalCriterios;
import com.cydenex.ocen.man.common.persistence.CenmanEvalCuestionario;
import com.cydenex.ocen.man.common.persistence.CenmanEvalFichaCriterios;
import com.cydenex.ocen.man.common.persistence.CenmanEvalValEnumerados;
import com.cydenex.ocen.man.common.persistence.CenmanEvaluacion;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmCriterionModifyResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmCriterionModifyRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmCriterionModifyResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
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
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <p>
 * Expert Object
 * </p>
 *<p>
 * Servicio que modifica un criterio.
 * </p>
 *
 */

public class CenManEmModifyCriterionService extends CenManTraceService {
    /**
     * Base de Datos.
     */
    private static final String DB_PROFILE = "dbcenman";
    /**
     * Constante para mostar el mensaje.
     */
    private static final int _EVENT_ACTION = -100;
    /**
     * Prefijo de la condición de búsqueda por id de criterio.
     */
    private static final String _ID_CRITERIO = "id_criterio=";

    /**
     * Ejecuta la transacción.
     * @param request parametros necesarios para ejecutar dicha operación.
     * @return Result resultado.
     * @throws InvalidValueFormatException InvalidValueFormatException
     * @throws MissingMandatoryFieldException MissingMandatoryFieldException
     * @throws DeviceException DeviceException
     * @throws InvalidRequest InvalidRequest
     * @throws BusinessRuleException BusinessRuleException
     * @throws GcgcCorruptedRegisterException GcgcCorruptedRegisterException
     * @throws InvalidResult InvalidResult
     * @throws SQLException SQLException
     * @throws GcqsQuerySystemException GcqsQuerySystemException
     */
    @Override
    public Result executeMaintenanceBusiness(Request request) throws
            InvalidValueFormatException, MissingMandatoryFieldException,
            DeviceException, InvalidRequest,
            BusinessRuleException, GcgcCorruptedRegisterException,
            InvalidResult, SQLException, GcqsQuerySystemException {

        // Declared outside the try so the finally block can roll it back and return it to the pool
        // under the same profile and class name used to borrow it.
        Connection conn = null;
        ICenmanEmCriterionModifyRequest rqCriterionModify = null;
        ICenmanEmCriterionModifyRequest.Criterion rqCriterion = null;
        ICenmanEmCriterionModifyResult.Criterion rsCriterion = null;
        // Built up front but filled and returned only on the success path; on any exception the
        // caller gets the exception instead.
        CenmanEmCriterionModifyResultDOMImpl result = new
                CenmanEmCriterionModifyResultDOMImpl();
        // The cast expects a criterion-modify request; any other Request type fails here with a
        // ClassCastException, before a connection is borrowed.
        rqCriterionModify = (ICenmanEmCriterionModifyRequest) request;
        CenmanEvalCriterios pCenmanEvalCriterios = null;
        CenmanEvalValEnumerados[] pCenmanEvalValEn = null;

        // Mandatory fields are checked before the bundle is loaded and the connection is taken, so
        // a missing field ends the call without touching the database.
        rqCriterionModify.validateMandatoryFields();

        // Resource
        ResourceBundle resourceBundle = ResourceBundle.getBundle
                ("com.cydenex.ocen.util.bundle.CenManResourceBundle",
                new Locale(request.getLanguage().getLanguageCode(),
                request.getCountry().getCountryCode()));

        //obtención de la conexión
        conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().
                                                getName());
        try {
            // Auto-commit is turned off first. The criterion update, the enumerated-value deletes,
            // inserts and updates, and the recalculation then commit together or are discarded
            // together.
            conn.setAutoCommit(false);
            rqCriterion = rqCriterionModify.getCriterion();
            CenmanEvalCriterios pCenmanEvalCriteriosBd = null;
            // The stored row is read before anything is written, so the node check compares
            // against the node the criterion is filed under now, not the one in the request.
            pCenmanEvalCriteriosBd = CenmanEvalCriterios.read(conn,
                    rqCriterion.getIdCriterio());
            // The node check runs before the general validations; a move to a deeper node is
            // refused as soon as the criterion is in use anywhere.
            checkIfNodeCanModify(conn, pCenmanEvalCriteriosBd,
                                 rqCriterion.getIdNodoGestion(),
                                 resourceBundle);
            // VALIDATIONS
            validations(rqCriterion, conn, resourceBundle);

            // OBTENER EL ARRAY DE ENUMERADOS
            pCenmanEvalValEn = getEnumeradosArray(conn, rqCriterion);

            // The criterion is rebuilt entirely from the request rather than patched onto the
            // stored row, so each field the request leaves null is written as null by the update
            // below.
            pCenmanEvalCriterios = getCriterio(rqCriterion, request);

            // The update carries the optimistic-lock value copied from the request in getCriterio.
            pCenmanEvalCriterios.update(conn);

            // Enumerated values are synced after the criterion row is updated. Their array was
            // built before the update, from the request and the stored rows.
            setEnumerationForCriterion(pCenmanEvalValEn, pCenmanEvalCriterios,
                                       conn, request);

            // Recalculation runs last, after the new enumerated values are stored, so the
            // re-scoring query on this connection reads the values just written.
            if (rqCriterion.getRecalcular()) {
                makeRecalculate(pCenmanEvalCriterios, conn, request);
            }

            //confirmación de la transacción
            conn.commit();
            // The response takes the id and optimistic-lock value from the entity object as it
            // stands after the update and the sync.
            rsCriterion = new ICenmanEmCriterionModifyResult.Criterion();
            rsCriterion.setIdCriterio(new Long(pCenmanEvalCriterios.
                                               getIdCriterio()));
            rsCriterion.setOptimistLock(new Long(pCenmanEvalCriterios.
                                                 getOptimistLock()));
            result.setCriterion(rsCriterion);

            return result;
        }
        catch (SQLException sqle) {
            // Only SQLException is logged and caught here; business-rule and other exceptions go
            // straight to the finally block, which still rolls back.
            Log.getInstance().error(sqle.toString());
            // rollback de la transacción si se produce alguna excepción
            conn.rollback();

            // Rethrown unchanged after the rollback, so the caller sees the original SQL error.
            throw sqle;
        }
        finally {
            // Libera la conexión
            conn.rollback();
            // The connection goes back to the pool on every path; the rollback just before it
            // discards any uncommitted work left by an exception.
            Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().
                                              getName(), conn);
        }

    }

    /**
     * construye el criterio a partir de la petición.
     * @param rqCriterion Criterion
     * @param request Request
     * @return CenmanEvalCriterios
     * @throws InvalidRequest InvalidRequest
     */
    private CenmanEvalCriterios getCriterio(ICenmanEmCriterionModifyRequest.
                                            Criterion rqCriterion,
                                            Request request)
            throws InvalidRequest {
        // A fresh entity is filled rather than reusing a stored row, so only the values carried by
        // the request reach the database.
        CenmanEvalCriterios pCenmanEvalCriterios = new CenmanEvalCriterios();
        String strCodCriterio = rqCriterion.getCodCriterio();
        String strDesCriterio = rqCriterion.getDesCriterio();
        Long loIdPadre = rqCriterion.getIdPadre();
        String strTipoValor = rqCriterion.getTipoValor();
        Long loValRngDesde = rqCriterion.getValRngDesde();
        Long loValRngHasta = rqCriterion.getValRngHasta();
        String strUnidad = rqCriterion.getUnidad();
        Long loIdNodoGestion = rqCriterion.getIdNodoGestion();
        Double doValPeso = rqCriterion.getValPeso();

        //values Criterio
        pCenmanEvalCriterios.setIdCriterio(rqCriterion.getIdCriterio());
        // The optimistic-lock value comes from the client, tying the update to the version the
        // client last read.
        pCenmanEvalCriterios.setOptimistLock(rqCriterion.getOptimistLock());

        // Each nullable field follows the same pattern: null maps to the entity's explicit
        // set-null call, anything else to the setter. An absent field therefore clears the column
        // instead of keeping its old value.
        if (strCodCriterio == null) {
            pCenmanEvalCriterios.setNullCodCriterio();
        }
        else {
            pCenmanEvalCriterios.setCodCriterio(strCodCriterio);
        }
        if (strDesCriterio == null) {
            pCenmanEvalCriterios.setNullDesCriterio();
        }
        else {
            pCenmanEvalCriterios.setDesCriterio(strDesCriterio);
        }
        if (loIdPadre == null) {
            pCenmanEvalCriterios.setNullIdPadre();
        }
        else {
            pCenmanEvalCriterios.setIdPadre(loIdPadre);
        }
        if (strTipoValor == null) {
            pCenmanEvalCriterios.setNullTipoValor();
        }
        else {
            pCenmanEvalCriterios.setTipoValor(strTipoValor);
        }
        if (loValRngDesde == null) {
            pCenmanEvalCriterios.setNullValRngDesde();
        }
        else {
            // Range bounds arrive as Long but are stored as Double; a request bound of 5 becomes
            // 5.0, so fractional bounds cannot come through this request.
            pCenmanEvalCriterios.setValRngDesde(new Double(loValRngDesde.
                    longValue()));
        }
        if (loValRngHasta == null) {
            pCenmanEvalCriterios.setNullValRngHasta();
        }
        else {
            pCenmanEvalCriterios.setValRngHasta(new Double(loValRngHasta.
                    longValue()));
        }
        if (strUnidad == null) {
            pCenmanEvalCriterios.setNullUnidad();
        }
        else {
            pCenmanEvalCriterios.setUnidad(strUnidad);
        }
        // A null node id is written as null here, although checkIfNodeCanModify has already read a
        // node with that id earlier in the call.
        if (loIdNodoGestion == null) {
            pCenmanEvalCriterios.setNullIdNodoGestion();
        }
        else {
            pCenmanEvalCriterios.setIdNodoGestion(loIdNodoGestion);
        }

        if (doValPeso == null) {
            pCenmanEvalCriterios.setNullValPeso();
        }
        else {
            pCenmanEvalCriterios.setValPeso(doValPeso);
        }

        //Default Values

        pCenmanEvalCriterios.setCreateDate(new Date(new java.util.Date().
                getTime()));
        // Create and update dates both get the current time, each read separately, so the two can
        // differ by a few milliseconds.
        pCenmanEvalCriterios.setUpdateDate(new Date(new java.util.Date().
                getTime()));
        // The update user is the logged user's numeric id written as text; user id 17 is stored as
        // "17".
        pCenmanEvalCriterios.setUpdateUser(String.valueOf(request.getUser().
                getId()));
        // The update program is recorded as this class's fully qualified name.
        pCenmanEvalCriterios.setUpdateProgram(this.getClass().getName());
        return pCenmanEvalCriterios;

    }

    /**
     * obtiene un array de enumerados.
     * @param conn Connection
     * @param rqCriterion Criterion
     * @return CenmanEvalValEnumerados
     * @throws InvalidRequest InvalidRequest
     * @throws SQLException SQLException
     */
    private CenmanEvalValEnumerados[] getEnumeradosArray(Connection conn,
            ICenmanEmCriterionModifyRequest.Criterion rqCriterion) throws
            InvalidRequest, SQLException {
        int intNEnumerados = 0;
        String strDesValor = null;
        Double doValAsociado = null;
        Long loIdEnumerado = null;
        CenmanEvalValEnumerados[] pCenmanEvalValEn = null;
        ICenmanEmCriterionModifyRequest.Criterion.CREnumerados rqCREnumerados = null;
        ICenmanEmCriterionModifyRequest.Criterion.CREnumerados.Enumerado
                rqEnumerado = null;

        //obtenemos id_criterio
        Long loIdCriterio = rqCriterion.getIdCriterio();
        //obtenemos lista de enumerados
        rqCREnumerados = rqCriterion.getCREnumerados();
        // With zero entries the array stays null. Callers treat null as no enumerated values:
        // validations skips its matching loop, and setEnumerationForCriterion deletes all stored
        // values.
        intNEnumerados = rqCREnumerados.getEnumeradoCount();
        if (intNEnumerados > 0) { //si enumerados
            pCenmanEvalValEn = new CenmanEvalValEnumerados[intNEnumerados];
            for (int intCount = 0; intCount < intNEnumerados; intCount++) {
                // Entries keep the order they have in the request.
                rqEnumerado = rqCREnumerados.getEnumerado(intCount);
                pCenmanEvalValEn[intCount] = new CenmanEvalValEnumerados();
                //Obtenemos valores de enumerado
                loIdEnumerado = rqEnumerado.getIdEnumerado();
                strDesValor = rqEnumerado.getDesValor();
                doValAsociado = rqEnumerado.getValAsociado();
                // An entry without an id stays a new, unsaved object with a null id, which marks
                // it for insert later. An entry with an id is loaded from the database, and its
                // fields are then overwritten from the request.
                if (loIdEnumerado == null) {
                    pCenmanEvalValEn[intCount].setNullIdEnumerado();
                }
                else {
                    // This read replaces the object created above, so stored columns not set
                    // below, such as the audit fields, keep their database values.
                    pCenmanEvalValEn[intCount] = CenmanEvalValEnumerados.
                            read(conn, loIdEnumerado);
                }
                // Description and associated value follow the null-to-set-null rule, so omitting
                // them clears the stored column.
                if (strDesValor == null) {
                    pCenmanEvalValEn[intCount].setNullDesValor();
                }
                else {
                    pCenmanEvalValEn[intCount].setDesValor(strDesValor);
                }
                if (doValAsociado == null) {
                    pCenmanEvalValEn[intCount].setNullValAsociado();
                }
                else {
                    pCenmanEvalValEn[intCount].setValAsociado(doValAsociado);
                }
                // The criterion id always comes from the request, overriding whatever id a loaded
                // entry had.
                if (loIdCriterio == null) {
                    pCenmanEvalValEn[intCount].setNullIdCriterio();
                }
                else {
                    pCenmanEvalValEn[intCount].setIdCriterio(loIdCriterio);
                }
            }
        }
        rqCREnumerados = rqCriterion.getCREnumerados();
        // Returns null when the request lists no enumerated values, otherwise one entity per
        // request entry.
        return pCenmanEvalValEn;
    }

    /**
     * Comprueba que los cambios del criterio son compatibles con su uso.
     * @param rqCriterion Criterion
     * @param conn Connection
     * @param resourceBundle ResourceBundle
     * @throws BusinessRuleException BusinessRuleException
     * @throws SQLException SQLException
     * @throws InvalidRequest InvalidRequest
     * @throws InvalidResult InvalidResult
     * @throws GcgcCorruptedRegisterException GcgcCorruptedRegisterException
     * @throws MissingMandatoryFieldException MissingMandatoryFieldException
     * @throws InvalidValueFormatException InvalidValueFormatException
     */
    private void validations(ICenmanEmCriterionModifyRequest.Criterion
                             rqCriterion, Connection conn,
                             ResourceBundle resourceBundle) throws
            BusinessRuleException, SQLException, InvalidRequest, InvalidResult,
            GcgcCorruptedRegisterException, MissingMandatoryFieldException,
            InvalidValueFormatException {

        CenmanEvalCriterios pCenmanEvalCriterios = null;
        CenmanEvalValEnumerados[] pCenmanEvalValEn = null;
        CenmanEvalValEnumerados pCenmanEvalValEnumerados = null;
        String strCondition = null;
        String strErrorCode = null;
        Vector vecFichas = null;
        Vector vecEnumerados = null;
        Vector vecCuestionario = null;

        //obtenemos id_criterio
        Long loIdCriterio = rqCriterion.getIdCriterio();
        Long loIdPadre = rqCriterion.getIdPadre();
        String strTipoValor = rqCriterion.getTipoValor();

        // The stored criterion, not the request, tells whether the criterion has a parent now and
        // which value type it has.
        pCenmanEvalCriterios = CenmanEvalCriterios.read(conn, loIdCriterio);

        // Only a top-level criterion (null parent) is checked for children; if it has any, the
        // request must keep its parent null.
        if (pCenmanEvalCriterios.isNullIdPadre()) {
            Vector vecSons = CenmanEvalCriterios.search(conn,
                    "id_padre=" + pCenmanEvalCriterios.getIdCriterio(), "");
            // Any child row, found by the stored id, is enough to block the change.
            if (!vecSons.isEmpty()) {
                // un criterio con hijos no puede pasar a ser hijo
                if (loIdPadre != null) {
                    strErrorCode = resourceBundle.getString("ErrorCambioAHijo");
                    throw new CenBusinessRuleException(_EVENT_ACTION,
                            strErrorCode,
                            strErrorCode);
                }
            }
        }
        // si el criterio está en fichas, no puede cambiar tipo ni padre
        strCondition = _ID_CRITERIO + loIdCriterio;
        // Ficha rows referencing this criterion mean it is in use, which freezes its value type
        // and whether, and under which parent, it is a child.
        vecFichas = CenmanEvalFichaCriterios.search(conn, strCondition, "");

        if (!vecFichas.isEmpty()) {
            // Because && binds tighter than ||, the test reads: a type is added, a type is
            // removed, or both are present and different. Stored null with requested "A" fails on
            // the first clause; stored "A" with requested "A" passes.
            if ( (strTipoValor != null && pCenmanEvalCriterios.isNullTipoValor()) ||
                (strTipoValor == null &&
             !pCenmanEvalCriterios.isNullTipoValor()) ||
            (strTipoValor != null && !pCenmanEvalCriterios.isNullTipoValor()) &&
                strTipoValor.equals(pCenmanEvalCriterios.getTipoValor()) == false) {
                strErrorCode = resourceBundle.getString("ErrorCambioTipo");
                throw new CenBusinessRuleException(_EVENT_ACTION, strErrorCode,
                                                   strErrorCode);
            }
            // Changing between top-level and child, in either direction, is refused while fichas
            // reference the criterion.
            if ( (pCenmanEvalCriterios.isNullIdPadre() && loIdPadre != null) ||
                (!pCenmanEvalCriterios.isNullIdPadre() && loIdPadre == null)) {
                strErrorCode = resourceBundle.getString("ErrorCambioPadre");
                throw new CenBusinessRuleException(_EVENT_ACTION, strErrorCode,
                                                   strErrorCode);
            }
            // Reached only after the previous check passed, so a set stored parent means the
            // request parent is non-null too. The ids are compared as longs: stored parent 10 with
            // requested 12 is refused.
            if (!pCenmanEvalCriterios.isNullIdPadre() &&
                pCenmanEvalCriterios.getIdPadre() != loIdPadre.longValue()) {
                strErrorCode = resourceBundle.getString("ErrorSubcriterioEnUso");
                throw new CenBusinessRuleException(_EVENT_ACTION, strErrorCode,
                                                   strErrorCode);
            }
        }

// "Valor de enumerado asignado a una evaluación"
//obtenemos lista de enumerados de base de datos
        vecEnumerados = CenmanEvalValEnumerados.search(conn,
                "id_criterio=" + loIdCriterio, "");
//obtenemos lista de enumerados desde el doc.
        pCenmanEvalValEn = getEnumeradosArray(conn, rqCriterion);

        // Each stored enumerated value is matched by id against the request entries; a stored
        // value with no match is about to be deleted, so it must not be referenced by a
        // questionnaire answer.
        if (!vecEnumerados.isEmpty()) {
            for (int intCnt = 0; intCnt < vecEnumerados.size(); intCnt++) {
                pCenmanEvalValEnumerados = (CenmanEvalValEnumerados)
                        vecEnumerados
                        .elementAt(intCnt);
                // booIs records a match. The inner loop does not stop at the first hit, so
                // repeated ids in the request do not change the outcome.
                boolean booIs = false;
                long loIdEnumeradoBD = 0L;
                long loIdEnumeradoXML = 0L;
                // With a null array the inner loop is skipped and booIs stays false.
                if (pCenmanEvalValEn != null) {
                    for (int intCnt2 = 0; intCnt2 < pCenmanEvalValEn.length;
                         intCnt2++) {
                        loIdEnumeradoBD = pCenmanEvalValEnumerados.
                                getIdEnumerado();
                        loIdEnumeradoXML = pCenmanEvalValEn[intCnt2].
                                getIdEnumerado();
                        if (loIdEnumeradoBD == loIdEnumeradoXML) {
                            booIs = true;
                        }
                    }
                }
                if (!booIs) {
                    // Comprobar que no tiene asociada una evaluación.
                    strCondition = "id_enumerado=" + loIdEnumeradoBD;
                    // One questionnaire row referencing the id blocks the whole change. With
                    // stored values 3 and 4 and a request keeping only 3, the call fails if any
                    // questionnaire row has id_enumerado=4.
                    vecCuestionario = CenmanEvalCuestionario.search(conn,
                            strCondition, "");
                    if (!vecCuestionario.isEmpty()) {
                        strErrorCode = resourceBundle.getString("ErrorValUsoEval");
                        throw new CenBusinessRuleException(_EVENT_ACTION,
                                strErrorCode,
                                strErrorCode);
                    }
                }

            }
        }
    }

    /**
     * actualiza los enumerados del criterio.
     * @param pCenmanEvalValEn CenmanEvalValEnumerados[]
     * @param pCenmanEvalCriterios CenmanEvalCriterios
     * @param conn Connection
     * @param request Request
     * @throws BusinessRuleException BusinessRuleException
     * @throws SQLException SQLException
     * @throws InvalidRequest InvalidRequest
     * @throws InvalidResult InvalidResult
     * @throws GcgcCorruptedRegisterException GcgcCorruptedRegisterException
     * @throws MissingMandatoryFieldException MissingMandatoryFieldException
     * @throws InvalidValueFormatException InvalidValueFormatException

     */
    private void setEnumerationForCriterion(CenmanEvalValEnumerados[]
                                            pCenmanEvalValEn,
                                            CenmanEvalCriterios
                                            pCenmanEvalCriterios, Connection conn,
                                            Request request) throws
            BusinessRuleException,
            SQLException, InvalidRequest,
            InvalidResult,
            GcgcCorruptedRegisterException,
            MissingMandatoryFieldException,
            InvalidValueFormatException {

        // The criterion id comes from the entity built from the request.
        long loIdCriterio = pCenmanEvalCriterios.getIdCriterio();

        CenmanEvalValEnumerados pCenmanEnumeradosDelete = null;
        Vector vecActEnum = null;

        //ENUMERADOS
        if (pCenmanEvalValEn != null && pCenmanEvalValEn.length > 0) {
            // In this branch the stored rows are synced: rows absent from the request are deleted,
            // request entries without an id are inserted, and the rest are updated.
            vecActEnum = CenmanEvalValEnumerados.search(conn,
                    "id_criterio=" + loIdCriterio, "");

            if (!vecActEnum.isEmpty()) {
//EXISTE EN BD
                // DELETE ENUMERADOS
                for (int intCount = 0; intCount < vecActEnum.size();
                                intCount++) {
                    pCenmanEnumeradosDelete = (CenmanEvalValEnumerados)
                            vecActEnum.elementAt(
                                    intCount);
                    // A stored row survives only if some request entry has the same id; stored 3,
                    // 4 and 5 against a request of 3, 5 and a new entry deletes 4.
                    boolean booDelete = true;
                    for (int intAux = 0; intAux < pCenmanEvalValEn.length;
                                    intAux++) {
                        if (pCenmanEnumeradosDelete.getIdEnumerado() ==
                            pCenmanEvalValEn[intAux].getIdEnumerado()) {
                            booDelete = false;
                        }
                    }
                    if (booDelete) {
                        pCenmanEnumeradosDelete.delete(conn);
                    }
                }

// UPDATES AND INSERTS

                for (int intCount = 0; intCount < pCenmanEvalValEn.length;
                                intCount++) {
                    // The delete pass has already finished, so a row inserted here cannot be
                    // removed by it.
                    if (pCenmanEvalValEn[intCount].isNullIdEnumerado()) {
                        // newId assigns the key first; the audit fields are then set and the row
                        // inserted.
                        pCenmanEvalValEn[intCount].newId(conn);
                        pCenmanEvalValEn[intCount].setCreateDate(new Date(new
                                java.util.Date().getTime()));
                        pCenmanEvalValEn[intCount].setUpdateDate(new Date(new
                                java.util.Date().getTime()));
                        pCenmanEvalValEn[intCount].setUpdateUser(String.
                                valueOf(request.getUser().getId()));
                        pCenmanEvalValEn[intCount].setUpdateProgram(this.getClass().
                                getName());
                        pCenmanEvalValEn[intCount].insert(conn);
                    }
                    else {
                        // An entry with an id was loaded in getEnumeradosArray and overwritten
                        // with the request's values, so update writes those values over the stored
                        // row.
                        pCenmanEvalValEn[intCount].update(conn);
                    }
                }

            }
            else {
//NO EXISTE EN BD
                // INESRT ENUMERADOS
                for (int intCount = 0; intCount < pCenmanEvalValEn.length;
                                intCount++) {
                    // When the criterion has no stored values, each request entry gets a fresh id
                    // and is inserted, including entries that were loaded by id.
                    pCenmanEvalValEn[intCount].newId(conn);
                    pCenmanEvalValEn[intCount].setCreateDate(new Date(new
                            java.util.Date().getTime()));
                    pCenmanEvalValEn[intCount].setUpdateDate(new Date(new
                            java.util.Date().getTime()));
                    pCenmanEvalValEn[intCount].setUpdateUser(String.valueOf(
                            request.getUser().getId()));
                    pCenmanEvalValEn[intCount].setUpdateProgram(this.getClass().
                            getName());
                    pCenmanEvalValEn[intCount].insert(conn);
                }
            }
        }
        else {
            // VECTOR ENUMERADOS NULOS O VACIO
            // DELETE ENUMERADOS.
            Vector vecEnumDelete = CenmanEvalValEnumerados.search(conn,
                    "id_criterio=" + loIdCriterio, "");

            // A null or empty request list deletes every stored enumerated value of the criterion.
            if (!vecEnumDelete.isEmpty()) {
                for (int intCount = 0; intCount < vecEnumDelete.size();
                                intCount++) {
                    pCenmanEnumeradosDelete = (CenmanEvalValEnumerados)
                            vecEnumDelete.
                            elementAt(intCount);
                    pCenmanEnumeradosDelete.delete(conn);
                }
            }
        }

    }

    /**
     * Recalcula los cuestionarios y evaluaciones afectados por el criterio.
     *
     * @param pCenmanEvalCriterios CenmanEvalCriterios
     * @param conn Connection
     * @param request Request
     * @throws InvalidRequest InvalidRequest
     * @throws GcqsQuerySystemException GcqsQuerySystemException
     * @throws SQLException SQLException
     * @throws GcgcCorruptedRegisterException GcgcCorruptedRegisterException
     * @throws BusinessRuleException BusinessRuleException
     */
    private void makeRecalculate(CenmanEvalCriterios
                                 pCenmanEvalCriterios,
                                 Connection conn, Request request) throws
            InvalidRequest,
            GcqsQuerySystemException, SQLException, GcgcCorruptedRegisterException,
            BusinessRuleException {

        // Name of the query the GcqsQuerySystem runs; it receives a single argument set made of
        // the node id and the criterion id.
        final String strMethodName =
                "CENMAN_EVAL_CuestionarioNoVisados"; //Método a invocar
        final String strUserName = request.getUser().
                                   getName(); //Nombre del usuario logado
        final String strLanguage = request.getLanguage().
                                   getLanguageCode(); //Código de idioma
        final String strCountry = request.getCountry().
                                  getCountryCode(); //Código de país
        final long loUserId = request.getUser().getId(); //Id del usuario logado
        final long loProfileId = request.getProfile().
                                 getId(); //Id del perfil del usuario logado

        CenmanEvalValEnumerados pCenmanEvalValEnumerados = null;
        CenmanEvalCuestionario pCenmanEvalCuestionario = null;
        Vector vecEvaluacion = null;

        GcqsQuerySystem querySystem = null;

        Vector vecArgumentsForQuery1 = new Vector();
        Vector vecResults = new Vector();
        Vector vecArgumentsValues = new Vector();
        long loIdEnumerado = 0L;
        long loIdCuestionario = 0L;

        //class to recompute evaluation
        CenManEmEvaluationHelper helper = null;
        helper = new CenManEmEvaluationHelper();

        // Arguments go in as text, node id first and criterion id second; node 7 and criterion 42
        // give ["7", "42"].
        vecArgumentsForQuery1.addElement(String.valueOf(pCenmanEvalCriterios.
                getIdNodoGestion()));
        vecArgumentsForQuery1.addElement(String.valueOf(pCenmanEvalCriterios.
                getIdCriterio()));

        // The outer Vector holds one argument list per query; only one list is added here.
        vecArgumentsValues.addElement(vecArgumentsForQuery1);

        try {
            querySystem = new GcqsQuerySystem(strMethodName,
                                              vecArgumentsValues,
                                              loUserId,
                                              strUserName,
                                              loProfileId,
                                              strLanguage,
                                              strCountry);
            // The query runs on the transaction's connection, so it sees the updates made earlier
            // in this call even though they are not yet committed.
            querySystem.setConnection(conn);
            querySystem.execute();

            vecResults = querySystem.getResults();
            // Each result element is a Vector whose second element is read as the ResultSet.
            for (int i = 0; i < vecResults.size(); i++) {
                Vector vecAux = (Vector) vecResults.elementAt(i);
                ResultSet rs = (ResultSet) vecAux.elementAt(1);
                // The evaluation list is created anew for each result element.
                vecEvaluacion = new Vector();

                while (rs.next()) {
                    // Columns are read by position: the first is the questionnaire id, the second
                    // the enumerated value id.
                    loIdCuestionario = rs.getLong(1); // primera posicion obtenemos id_cuestionario
                    loIdEnumerado = rs.getLong(2); // segunda posicion obtenemos id_enumerado

                    pCenmanEvalValEnumerados = CenmanEvalValEnumerados.read(conn,
                            loIdEnumerado);
                    pCenmanEvalCuestionario = CenmanEvalCuestionario.
                                              read(conn,
                            loIdCuestionario);
                    // The questionnaire's rating becomes the enumerated value's associated value,
                    // or null when that value has none.
                    if (pCenmanEvalValEnumerados.isNullValAsociado()) {
                        pCenmanEvalCuestionario.setNullValCalificado();
                    }
                    else {
                        double doValAsociado = pCenmanEvalValEnumerados.
                                               getValAsociado();
                        pCenmanEvalCuestionario.setValCalificado(doValAsociado);
                    }
                    pCenmanEvalCuestionario.update(conn);
                    long loIdEvaluacion = pCenmanEvalCuestionario.
                                          getIdEvaluacion();
                    // A linear scan keeps each evaluation once; three questionnaires of evaluation
                    // 9 add it a single time.
                    boolean booFound = false;
                    for (int j = 0; j < vecEvaluacion.size(); j++) {
                        long loIdEvPrevio = ( (CenmanEvaluacion) vecEvaluacion.
                                             elementAt(j)).getIdEvaluacion();
                        if (loIdEvaluacion == loIdEvPrevio) {
                            booFound = true;
                        }
                    }
                    if (!booFound) {
                        CenmanEvaluacion pCenmanEvaluacion =
                                CenmanEvaluacion.read(conn, loIdEvaluacion);
                        vecEvaluacion.addElement(pCenmanEvaluacion);
                    }
                }
            }
            // Besides the query rows, each questionnaire row that references the criterion adds
            // its evaluation, so those evaluations are recomputed even when none of their ratings
            // changed here.
            Vector vecEvalCuestionario = CenmanEvalCuestionario.search(conn,
                    _ID_CRITERIO + pCenmanEvalCriterios.getIdCriterio(), "");
            for (int i = 0; i < vecEvalCuestionario.size(); i++) {
                pCenmanEvalCuestionario = (CenmanEvalCuestionario)
                                          vecEvalCuestionario.elementAt(i);
                long loIdEvaluacion = pCenmanEvalCuestionario.getIdEvaluacion();
                boolean booFound = false;
                for (int j = 0; j < vecEvaluacion.size(); j++) {
                    long loIdEvPrevio = ( (CenmanEvaluacion) vecEvaluacion.
                                         elementAt(j)).getIdEvaluacion();
                    if (loIdEvaluacion == loIdEvPrevio) {
                        booFound = true;
                    }
                }
                if (!booFound) {
                    CenmanEvaluacion pCenmanEvaluacion =
                            CenmanEvaluacion.read(conn, loIdEvaluacion);
                    vecEvaluacion.addElement(pCenmanEvaluacion);
                }
            }
            // The helper recomputes the collected evaluations on the same connection, inside the
            // open transaction.
            helper.reComputingEvaluation(vecEvaluacion, conn);
        }
        catch (GcqsQuerySystemException e) {
            // Rethrown as is; the finally block still closes the query statements.
            throw e;
        }
        finally {
            querySystem.closeStatements();
        }
    }

    /**
     *Método that checks if new node is correct respect to old one
     *@param conn Connection
     *@param pCenmanEvalCritrios CenmanEvalCritrios
     *@param loIdElementNew Long
     *@param resourceBundle ResourceBundle
     *@throws BusinessRuleException is the business rule exception
     *@throws SQLException is the sql exception
     */
    private void checkIfNodeCanModify(Connection conn,
                                      CenmanEvalCriterios pCenmanEvalCritrios,
                                      Long loIdElementNew,
                                      ResourceBundle resourceBundle) throws
            BusinessRuleException, SQLException {

        CenManElementosHelper elementOld = null;
        CenManElementosHelper element = null;
        // The old node is the stored criterion's node; the new node is the id from the request.
        elementOld = CenManElementosHelper.read(conn,
                                                pCenmanEvalCritrios.
                                                getIdNodoGestion());
        element = CenManElementosHelper.read(conn, loIdElementNew);

        // Only a move to a higher level number is restricted; an equal or lower level passes
        // without counting. Old level 1, new level 2, and 3 ficha rows give lonUsed 3, and the
        // move is refused.
        if (elementOld.getNumNivel() < element.getNumNivel()) {

            long lonUsed = 0L;

            // Uses in fichas and in questionnaires are summed, so a single use of either kind is
            // enough to refuse the move.
            lonUsed += CenmanEvalFichaCriterios.countByCriteria(conn,
                    _ID_CRITERIO + pCenmanEvalCritrios.getIdCriterio());

            lonUsed += CenmanEvalCuestionario.countByCriteria(conn,
                    _ID_CRITERIO + pCenmanEvalCritrios.getIdCriterio());

            if (lonUsed > 0) {
                // Unlike the other checks, this throws the plain BusinessRuleException, carrying
                // the message and the event action code.
                throw new BusinessRuleException(resourceBundle.getString(
                        "CantLowNodeCriterion"), _EVENT_ACTION);
            }
        }

    }

}
