/*
 * Runs the transaction that updates a fuel-mix availability record together with its per-fuel
 * percentage rows. The framework calls executeBusiness, which hands the ExecuteObject to
 * executeBusinessImpl. That method validates the request and calls updatePropMix. updatePropMix
 * writes the current mix row, closes the previous mix row when one is given, and updates or
 * inserts one fuel row per request node, all on the connection held by the ExecuteObject. After a
 * commit, the filled result DOM is stored as the business object, which getResult later casts and
 * returns. Checked failures are turned into CenBusinessRuleException with code -100 and a
 * message-bundle key.
 */
package com.cydenex.ocen.combustibles.domain.mixcomb;

import com.cydenex.ocen.combustibles.persistence.mixcomb.CencmbDisponibilidadComb;
import com.cydenex.ocen.combustibles.persistence.mixcomb.CencmbDisponibilidadMix;
import com.cydenex.ocen.combustibles.servlets.mixcomb.CenCmbMixCombDisponUpdateRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.mixcomb.CenCmbMixCombDisponUpdateResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.mixcomb.ICenCmbMixCombDisponUpdateRequest;
import com.cydenex.ocen.combustibles.servlets.mixcomb.ICenCmbMixCombDisponUpdateResult;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * <b>Caso de uso:</b> Actualizar disponibilidad de combustible en
 * mix de combustible
 * 
 * <b>Tipo de transacción:</b> CenCmbMixCombDisponUpdate
 */

public class CenCmbMixCombDisponUpdate extends CenCmbStandardService {
    /**
     * Bundle key used for both a malformed request and a result that cannot be built; its message
     * is formatted with _INPUT as the argument.
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

    private static final String _MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";

    private static final String _INVALID_REQ_XML_FORMAT = "InvalidRequestXMLFormat";

    /**
     * Bundle key whose message is formatted with the action name looked up under _UPDATE and with
     * _TABLE_NAME when a SQLException occurs.
     */
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

    private static final String _UPDATE = "Update";

    /**
     * Only appears in the SQL error message, even though the fuel rows are also written in the
     * same call.
     */
    private static final String _TABLE_NAME = "CENCMB_DISPONIBILIDAD_MIX";

    /**
     * Error code given to every CenBusinessRuleException this class creates, whatever the cause.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;

    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

    private static final int _INPUT = 0;

    /**
     * One day in milliseconds, subtracted from the new start date to get the previous mix's end
     * date.
     */
    private static final int _ADAY_MSG = 86400000;

    /**
     * Returns a string that describes this CenCmbMixCombDisponUpdate.
     * 
     * @return a description of this CenCmbMixCombDisponUpdate.
     */
    public String toString() {
        // Builds the description through ObjectAnalyzer.
        return (ObjectAnalyzer.toString(this, false, true));
    }

    /**
     * Returns the execution result. Assume not null data is in executeObject.
     * 
     * @param executeObject
     *            The execute object with the business results.
     * @return The execution result.
     * @throws CenBusinessRuleException
     *             Error type exception.
     */
    protected Result getResult(ExecuteObject executeObject)
            throws com.cydenex.ocen.util.CenBusinessRuleException {

        // Expects executeBusinessImpl to have stored an ICenCmbMixCombDisponUpdateResult as the
        // business object, otherwise the cast fails.
        ICenCmbMixCombDisponUpdateResult result = (ICenCmbMixCombDisponUpdateResult) executeObject
                .getBusinessObject();
        return result;
    }

    /**
     * Executes the business rule for this transaction.
     * 
     * @param executeObject
     *            The execute object with the business logic.
     * @throws CenBusinessRuleException
     *             Error type exception.
     */
    protected void executeBusiness(ExecuteObject executeObject)
            throws com.cydenex.ocen.util.CenBusinessRuleException {
        // All work is done in the static executeBusinessImpl, so this instance holds no state
        // between calls.
        executeBusinessImpl(executeObject);
    }

    /**
     * Call the service.
     * 
     * @param executeObject
     *            The execute object with the request and the connection.
     * @throws CenBusinessRuleException
     *             Error type exception.
     */
    private static void executeBusinessImpl(ExecuteObject executeObject)
            throws com.cydenex.ocen.util.CenBusinessRuleException {
        //----------
        //Variables:
        //----------
        CenCmbMixCombDisponUpdateRequestDOMImpl REQUEST = null;
        // Filled in by updatePropMix and then attached to the result DOM.
        ICenCmbMixCombDisponUpdateResult.DisponibilidadMix rDisponMix = null;
        ICenCmbMixCombDisponUpdateResult result = null;
        Log logInstance = Log.getInstance();

        //----------------------------------
        // 1. Procesa los datos del request
        //----------------------------------
        try {
            //------------------------------------------------------------------------
            // Valida que lleguen los datos minimos indispensables en el requerimiento
            //------------------------------------------------------------------------
            REQUEST = (CenCmbMixCombDisponUpdateRequestDOMImpl) executeObject
                    .getRequest();
            // Rejects requests missing required tags before any database read or write, which
            // surfaces as MissingMandatoryFieldException below.
            REQUEST.validateMandatoryFields();

            //---------------------------------------------------------------
            // Obtiene la disponibilidad de combustible del request
            //---------------------------------------------------------------
            ICenCmbMixCombDisponUpdateRequest.DisponibilidadMix rqDisponibilidadMix = REQUEST
                    .getDisponibilidadMix();

            //--------------------------------------------------------------
            // 2. Actualiza la disponibilidad de combustible
            //--------------------------------------------------------------

            // Actualiza los datos de la disponibilidad
            rDisponMix = new ICenCmbMixCombDisponUpdateResult.DisponibilidadMix();
            // Writes every row on the shared connection; if it throws, the commit below is skipped
            // and the exception goes to the matching catch.
            updatePropMix(rqDisponibilidadMix, rDisponMix, executeObject);
            // Commits only after all mix and fuel rows have been written, so the whole update is
            // committed as one step.
            executeObject.commit();

            //------------------------
            // 3. Procesa los resultados
            //------------------------
            result = new CenCmbMixCombDisponUpdateResultDOMImpl();
            // The response carries the ids and optimistic-lock values that updatePropMix read back
            // after writing.
            result.setDisponibilidadMix(rDisponMix);
            // getResult reads this object, so it must be set before the framework asks for the
            // result.
            executeObject.setBusinessObject(result);

        } //Fin Try
        catch (BusinessRuleException ex) {

            // Passes the exception's error description as both the message and the second text
            // argument, with the shared error code.
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, ex
                    .getErrorDescription(), ex.getErrorDescription());
        } catch (InvalidRequest e) {
            //Xml request mal formado
            String Key = _INVALID_XML_FORMAT;
            // Malformed request XML; the bundle message is formatted with _INPUT.
            String MESSAGE = String_helper.format(executeObject
                    .getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE);
        } catch (MissingMandatoryFieldException e) {
            //En el xml request le falta un tag o valor
            logInstance.error("[" + (new Timestamp(System.currentTimeMillis()))
                    .toString() + "]: Error [" + e.toString() + "]");
            // A missing tag or value in the request, logged with a timestamp before conversion.
            String KEY = _MISSING_MANDATORY_FIELD;
            String MESSAGE = executeObject.getBundleValue(
                    _MISSING_MANDATORY_FIELD);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_BUSSINES_CODE, _MISSING_MANDATORY_FIELD, MESSAGE);
        } catch (InvalidValueFormatException e) {
            // A request value with the wrong format, reported with the bundle text alone.
            String KEY = _INVALID_REQ_XML_FORMAT;
            String MESSAGE = executeObject.getBundleValue(
                    _INVALID_REQ_XML_FORMAT);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_BUSSINES_CODE, _INVALID_REQ_XML_FORMAT, MESSAGE);
        } catch (SQLException e) {
            //No se pudo realizar la operación en tabla
            String strAction = _UPDATE;
            // Logs the driver message, because the user-facing text below only names the action
            // and the table.
            logInstance.error(e.getMessage());
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            // Fills the table-error template with the localized word for "Update" and the table
            // name.
            String MESSAGE = String_helper.format(executeObject
                    .getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), executeObject
                    .getBundleValue(strAction), _TABLE_NAME);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
        } catch (InvalidResult ex) {
            //Loggea el error
            Log.getInstance().error(ex.getMessage());
            // A result-building failure reuses the invalid-XML key and message, so the caller
            // cannot tell it apart from a bad request by key.
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(executeObject
                    .getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,
                    _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE);
        } catch (GcgcCorruptedRegisterException e) {
            // Raised by the persistence read or update when a stored row is reported as corrupted;
            // logged with a timestamp before conversion.
            logInstance.error("[" + (new Timestamp(System.currentTimeMillis()))
                    .toString() + "]: Error [" + e.toString() + "]");
            String KEY = _CORRUPTED_REGISTER;
            String MESSAGE = executeObject
                    .getBundleValue(_CORRUPTED_REGISTER);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE);
        } //Fin del catch GcgcCorruptedRegisterException
    }

    /**
     * Reads and updates the current mix row, optionally closes the previous mix row, then updates
     * or inserts each fuel node and copies ids and lock values into rDisponMix. It does not
     * commit; the caller does after it returns. CenBusinessRuleException is not caught by
     * executeBusinessImpl, so it reaches the caller unchanged.
     */
    protected static void updatePropMix(
            ICenCmbMixCombDisponUpdateRequest.DisponibilidadMix rqDisponMix,
            ICenCmbMixCombDisponUpdateResult.DisponibilidadMix rDisponMix,
            ExecuteObject executeObject) throws InvalidRequest,
            BusinessRuleException, InvalidResult,
            CenBusinessRuleException, SQLException,
            GcgcCorruptedRegisterException {

        //-------------------------------------
        // Variables de portal
        //-------------------------------------
        ICenCmbMixCombDisponUpdateRequest.DisponibilidadMix.DisponibilidadComb rqDisponComb = null;
        ICenCmbMixCombDisponUpdateRequest.DisponibilidadMix.DisponibilidadComb.Nodo rqNodo = null;
        ICenCmbMixCombDisponUpdateResult.DisponibilidadMix.DisponibilidadComb rDisponComb = null;
        ICenCmbMixCombDisponUpdateResult.DisponibilidadMix.DisponibilidadComb.Nodo rNodo = null;
        //-------------------------------------
        // Variables de persistencia
        //-------------------------------------
        CencmbDisponibilidadComb pCenCmbDisponComb = null;
        CencmbDisponibilidadMix pCenCmbDisponibilidadMix = null;
        // Stays a blank, unread instance when the request has no previous id, and its values are
        // still copied into the response at the end.
        CencmbDisponibilidadMix pCenCmbDisponibilidadMixAnt = null;

        //-------------------------------------------------------------------------------------
        //adiciona las clases con las que se operara en CENTI
        //-------------------------------------------------------------------------------------
        pCenCmbDisponibilidadMix = new CencmbDisponibilidadMix();
        pCenCmbDisponibilidadMixAnt = new CencmbDisponibilidadMix();

        //-------------------------------------------------------------------------------------
        // Obtiene el programa al que se le dará creditos por la transacción
        //-------------------------------------------------------------------------------------
        String S_PROGRAM = CenCmbMixCombDisponUpdate.class.getName();

        //-------------------------------------------------------------------------------------
        // Lee los datos de la disponibilidad del mix combustible actual 
        //-------------------------------------------------------------------------------------
        pCenCmbDisponibilidadMix = CencmbDisponibilidadMix.read(executeObject.getConnection(), rqDisponMix.getIdDispon());

        //-------------------------------------------------------------------------------------
        // Almacena los datos actualizados de la disponibilidad del combustible
        //-------------------------------------------------------------------------------------
        pCenCmbDisponibilidadMix.setFecIniExtended(new Date(rqDisponMix.getFecIni().getTime()));
        // Both the update date and the last-update date are set from separate readings of the
        // current time.
        pCenCmbDisponibilidadMix.setFecActualizacionExtended(new Date((new java.util.Date()).getTime()));
        pCenCmbDisponibilidadMix.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
        pCenCmbDisponibilidadMix.setUpdateProgram(S_PROGRAM);
        // The user id from the request is stored as text in the audit field.
        pCenCmbDisponibilidadMix.setUpdateUser(String.valueOf(executeObject.getRequest().getUser().getId()));
        // Uses the optimistic-lock value sent by the client for this update, tying it to the
        // version the client saw.
        pCenCmbDisponibilidadMix.setOptimistLock(rqDisponMix.getOptimistLock());
        // Only the start date and audit fields change on the current row; its end date is left as
        // read.
        pCenCmbDisponibilidadMix.update(executeObject.getConnection());

        //-------------------------------------------------------------------------------------
        // Actualiza los datos de la disponibilidad del mix combustible anterior 
        //-------------------------------------------------------------------------------------
        if (rqDisponMix.getIdDisponAnt() != null) {
            pCenCmbDisponibilidadMixAnt = CencmbDisponibilidadMix.read(
                    executeObject.getConnection(), rqDisponMix.getIdDisponAnt());

            // La fecha fin del anterior es el día previo a la fecha inicio del actual
            pCenCmbDisponibilidadMixAnt.setFecFin(new Date(rqDisponMix.getFecIni().getTime() - _ADAY_MSG));
            pCenCmbDisponibilidadMixAnt.setFecActualizacionExtended(new Date((new java.util.Date()).getTime()));
            pCenCmbDisponibilidadMixAnt.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
            pCenCmbDisponibilidadMixAnt.setUpdateProgram(S_PROGRAM);
            pCenCmbDisponibilidadMixAnt.setUpdateUser(String.valueOf(executeObject.getRequest().getUser().getId()));
            // The previous row is written with the lock value it was read with, since no client
            // lock is applied to it.
            pCenCmbDisponibilidadMixAnt.update(executeObject.getConnection());
        }

        //-------------------------------------------------------------------------------------
        // Crea un objeto DisponibilidadComb para hacer las actualizaciones
        //-------------------------------------------------------------------------------------
        rDisponComb = new ICenCmbMixCombDisponUpdateResult.DisponibilidadMix.DisponibilidadComb();
        // Assumes the request always contains a DisponibilidadComb element; its node count drives
        // the loop.
        rqDisponComb = rqDisponMix.getDisponibilidadComb();

        //-------------------------------------------------------------------------------------
        // Almacena cada nodo que se tenga que actualizar del xml request
        //-------------------------------------------------------------------------------------
        int SIZE = rqDisponComb.getNodoCount();
        // With zero nodes the loop does not run and the response holds an empty
        // DisponibilidadComb.
        for (int i = 0; i < SIZE; i++) {
            rqNodo = new ICenCmbMixCombDisponUpdateRequest.DisponibilidadMix.DisponibilidadComb.Nodo();
            rNodo = new ICenCmbMixCombDisponUpdateResult.DisponibilidadMix.DisponibilidadComb.Nodo();
            // This fresh instance is used as-is only by the insert branch; the update branch
            // replaces it with the row it reads.
            pCenCmbDisponComb = new CencmbDisponibilidadComb();
            // Overwrites the node created two lines above with the request's node at position i.
            rqNodo = rqDisponComb.getNodo(i);

            //-------------------------------------------------------------------------------------
            // Si existe un id combustible se búsca el registro
            //-------------------------------------------------------------------------------------
            if (rqNodo.getIdDisponComb() != null) {
                // Only the two limit percentages and the audit fields are changed on an existing
                // fuel row.
                pCenCmbDisponComb = CencmbDisponibilidadComb.read(executeObject.getConnection(), rqNodo.getIdDisponComb());
                pCenCmbDisponComb.setPorcMaxNoRespLim(rqNodo.getPorcNoRespLim());
                pCenCmbDisponComb.setPorcMaxRespLim(rqNodo.getPorcRespLim());
                pCenCmbDisponComb.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
                pCenCmbDisponComb.setUpdateProgram(S_PROGRAM);
                pCenCmbDisponComb.setUpdateUser(String.valueOf(executeObject.getRequest().getUser().getId()));
                pCenCmbDisponComb.update(executeObject.getConnection());
            }
            //-------------------------------------------------------------------------------------
            // Si no existe un id combustible se crea uno nuevo
            //-------------------------------------------------------------------------------------
            else {
                //Inserta nuevo registro
                pCenCmbDisponComb.setIdDisponibilidad(rqDisponMix.getIdDispon());
                pCenCmbDisponComb.setNCombustible(rqNodo.getNCombustible());
                pCenCmbDisponComb.setPorcMaxNoRespLim(rqNodo.getPorcNoRespLim());
                pCenCmbDisponComb.setPorcMaxRespLim(rqNodo.getPorcRespLim());
                pCenCmbDisponComb.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
                pCenCmbDisponComb.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
                pCenCmbDisponComb.setUpdateProgram(S_PROGRAM);
                pCenCmbDisponComb.setUpdateUser(String.valueOf(executeObject.getRequest().getUser().getId()));
                // Assigns the row id before the insert, so the inserted row and the response node
                // both carry the new id.
                pCenCmbDisponComb.newId(executeObject.getConnection());
                pCenCmbDisponComb.insert(executeObject.getConnection());

            }

            //-------------------------------------------------------------------------------------
            // Almacena las respuestas en el nodo
            //-------------------------------------------------------------------------------------
            rNodo.setIdDisponComb(pCenCmbDisponComb.getIdDisponibilidadComb());
            // The response node reports the id and lock value held by the persistence object after
            // its update or insert.
            rNodo.setOptimistComb(pCenCmbDisponComb.getOptimistLock());
            rDisponComb.addNodo(rNodo);
        }

        //-------------------------------------------------------------------------------------
        // Almacena las respuesta de la disponibilidad 
        //-------------------------------------------------------------------------------------
        rDisponMix.setIdDispon(pCenCmbDisponibilidadMix.getIdDisponibilidad());
        // Reports the current mix's optimistic-lock value after its update so the client can send
        // it in its next request.
        rDisponMix.setOptimistLock(pCenCmbDisponibilidadMix.getOptimistLock());
        // Wraps the previous row's id and lock in Long; when no previous id was sent these come
        // from the blank instance made at the start.
        rDisponMix.setIdDisponAnt(new Long(pCenCmbDisponibilidadMixAnt.getIdDisponibilidad()));
        rDisponMix.setOptimistAnt(new Long(pCenCmbDisponibilidadMixAnt.getOptimistLock()));
        rDisponMix.setDisponibilidadComb(rDisponComb);
    }
}
