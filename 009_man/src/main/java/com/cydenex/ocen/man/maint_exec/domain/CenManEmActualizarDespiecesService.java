/*
 * Brings the spare-part records of a work order into line with a list of spare parts from the
 * request, then marks the work order as corrected. executeBusinessImpl reads the work order and,
 * by the header's association code, upserts breakdown rows for each element of the order, planned
 * spare-part rows for its maintenance action, or both. It then clears the order's
 * incorrect-breakdown flag and commits. executeBusiness wraps that call, turns each checked
 * exception into a CenBusinessRuleException with code -100 and a message from the bundle, and
 * always rolls back the connection afterwards. getResult returns the result that
 * executeBusinessImpl stored in the ExecuteObject.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvDespieces;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmSaveAsociacRepuestosResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmSaveAsociacRepuestosRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmSaveAsociacRepuestosResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

public class CenManEmActualizarDespiecesService extends CenManStandardService
{

    /**
     * Bundle keys: each is used both as the message lookup key and as the error key passed when
     * converting exceptions.
     */
    private static final String _CORRUPTED_REG = "CorruptedRegister";
    private static final String _INV_XML_FORM = "InvalidXMLFormat";

    /**
     * Argument formatted into the invalid-format message when the fault is in the request.
     */
    private static final int _INPUT = 0;
    /**
     * Business error code given to every exception converted in this class.
     */
    private static final int _ERROR_BUSS_CODE = -100;
    private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";

    /**
     * Any CenBusinessRuleException from executeBusinessImpl passes through unchanged, while the
     * listed checked exceptions are converted; in every case the finally block still runs.
     */
    protected void executeBusiness(ExecuteObject poExecuteObject) throws CenBusinessRuleException
    {
        try
        {
            executeBusinessImpl(poExecuteObject);
        }
        catch (InvalidRequest exc)
        {
            // The request-side format message takes _INPUT as its argument, whereas a result-side
            // failure just below uses the bundle text unformatted.
            String strMessage = String_helper.format(poExecuteObject.getBundleValue(_INV_XML_FORM), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(exc, _ERROR_BUSS_CODE, _INV_XML_FORM, strMessage );
        }
        catch (InvalidResult exc)
        {
            String strMessage = poExecuteObject.getBundleValue(_INV_XML_FORM);
            throw Exception_helper.convertToCenBusinessRuleException(exc, _ERROR_BUSS_CODE, _INV_XML_FORM, strMessage );
        }
        catch (GcgcCorruptedRegisterException exc)
        {
            String strMessage = poExecuteObject.getBundleValue(_CORRUPTED_REG);
            throw Exception_helper.convertToCenBusinessRuleException(exc, _ERROR_BUSS_CODE, _CORRUPTED_REG, strMessage );
        }
        catch (MissingMandatoryFieldException exc)
        {
            // Conversion is delegated here, and the helper also rolls back through the
            // ExecuteObject before it throws.
            treatXmlFormatException(exc, poExecuteObject);
        }
        catch (InvalidValueFormatException exc)
        {
        /** IMPORTANT : si hacemos un treatXmlFormatException aquí, no se si realmente estaremos generando
         * el error adecuado...*/
            Log.getInstance().error(exc.toString());
            // Logged first, then converted in the same way as an invalid request.
            String strMessage = String_helper.format(poExecuteObject.getBundleValue(_INV_XML_FORM), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(exc, _ERROR_BUSS_CODE, _INV_XML_FORM, strMessage );
        }
        catch (SQLException exc)
        {
            // The database error uses the same bundle text for both message arguments, and the
            // original SQLException is not attached.
            throw new CenBusinessRuleException(_ERROR_BUSS_CODE, poExecuteObject.getBundleValue(_ERROR_SQL), poExecuteObject.getBundleValue(_ERROR_SQL));
        }
        finally
        {
            try {
                // Runs on success as well; after the commit in executeBusinessImpl nothing is
                // pending, while on failure it discards the partial writes. A failed rollback is
                // reported as the generic database error and replaces any exception already being
                // thrown.
                poExecuteObject.getConnection().rollback();
            } catch (SQLException exc) {
                throw new CenBusinessRuleException(_ERROR_BUSS_CODE, poExecuteObject.getBundleValue(_ERROR_SQL), poExecuteObject.getBundleValue(_ERROR_SQL));
            }
        }
    }

    /**
         * Actualiza despieces y/o repuestos de la AM de la OT segun la accion solicitada
         * @param poExecuteObject
         * @return Result
         */
    public Result executeBusinessImpl(ExecuteObject poExecuteObject) throws CenBusinessRuleException, SQLException,
      InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException
    {
        ICenManEmSaveAsociacRepuestosResult roResult = new CenManEmSaveAsociacRepuestosResultDOMImpl();
        ICenManEmSaveAsociacRepuestosRequest poRequest = (ICenManEmSaveAsociacRepuestosRequest)poExecuteObject.getRequest();

        // The work order named in the request header supplies both the order id used for
        // breakdowns and the maintenance-action id used for the planned spare parts.
        CenmanEmOrdenTrabajo pOt =
            CenmanEmOrdenTrabajo.read(poExecuteObject.getConnection(), poRequest.getCabecera().getIdOt());

        //Accion Asociar: 1 Actualizacion despieces
        //                2 Actualizacion AMs
        //                3 Actualizacion despieces y AMs

        if (poRequest.getCabecera().getAccionAsociar() == 1L) {
            // Code 1 updates only breakdowns, 2 only the maintenance action's spare parts, 3 both;
            // any other value updates neither, yet the order below is still marked corrected.
            actualizarDespiece(poExecuteObject, poRequest, pOt.getIdOt());
        }
        else if (poRequest.getCabecera().getAccionAsociar() == 2L) {
            actualizarAm(poExecuteObject, poRequest, pOt.getIdAccionMto());
        }
        else if (poRequest.getCabecera().getAccionAsociar() == 3L) {
            actualizarDespiece(poExecuteObject, poRequest, pOt.getIdOt());
            actualizarAm(poExecuteObject, poRequest, pOt.getIdAccionMto());
        }

        // Clearing the flag records that the order's breakdown has been corrected; the audit date,
        // program and user are refreshed with it.
        pOt.setFlgDespIncorr(false); //corregido
        pOt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
        pOt.setUpdateProgram(getClass().getName());
        pOt.setUpdateUser(String.valueOf(poExecuteObject.getRequest().getUser().getId()));
        pOt.update(poExecuteObject.getConnection());

        // The commit comes after every update of this request, including the work order's.
        poExecuteObject.getConnection().setAutoCommit(false);
        poExecuteObject.getConnection().commit();

        // A resultado of 1 signals success, and the result is stored in the ExecuteObject for
        // getResult to read.
        roResult.setResultado(1L);
        poExecuteObject.setBusinessObject(roResult);
        return roResult;
    }


    /**
         * @param poExecuteObject
         * @return Result
         */
    protected Result getResult(ExecuteObject poExecuteObject)
    {
        // Depends on executeBusinessImpl having run and stored the result; the cast assumes that
        // object is of this result type.
        ICenManEmSaveAsociacRepuestosResult roResult =
            (ICenManEmSaveAsociacRepuestosResult) poExecuteObject.getBusinessObject();
        return roResult;
    }


    /**
     * For each requested spare part and each element of the order, the breakdown row is keyed by
     * spare-part id and inventory sequence. Two parts and three elements give six lookups, each
     * ending in an insert or an update. The quantity written is always the requested one.
     */
    private void actualizarDespiece(ExecuteObject poExecuteObject, ICenManEmSaveAsociacRepuestosRequest poRequest,
                                    long lIdOt) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
    {
        ICenManEmSaveAsociacRepuestosRequest.Repuestos poRequestRep = poRequest.getRepuestos();
        ICenManEmSaveAsociacRepuestosRequest.Repuestos.ListaRep poRequestRepList = null;
        CenmanEmOtElementos pOtElem = null;
        CenmanInvDespieces pDesp = null;
        CenmanRepuesto pRpto = null;
        // One timestamp is taken per call, so every row written here carries the same create and
        // update date.
        Date dFecAct = new Date(System.currentTimeMillis());

        // Elements are loaded once and reused for every spare part; an order with no elements
        // writes nothing.
        List lstElem = CenmanEmOtElementos.search(poExecuteObject.getConnection(), "ID_OT = " + lIdOt, null);

        //Para cada repuesto seleccionado
        for (int i = 0; i < poRequestRep.getListaRepCount(); i++)
        {
            poRequestRepList = poRequestRep.getListaRep(i);
            // The spare-part master is read only for its description, which goes into new
            // breakdown rows.
            pRpto = CenmanRepuesto.read(poExecuteObject.getConnection(), poRequestRepList.getIdRpto());
            //para cada elemento de la ot
            for (int j = 0; j < lstElem.size(); j++)
            {
                pOtElem = (CenmanEmOtElementos) lstElem.get(j);
                //Comprobando si existe el registro
                List vDesp = CenmanInvDespieces.search(poExecuteObject.getConnection(), "ID_RPTO = " + poRequestRepList.getIdRpto() +
                        " AND ID_SECUENCIAL_INVENTARIO = " + pOtElem.getIdSecuencialInventario(), null);
                //si no existe, lo crea
                if (vDesp.isEmpty())
                {
                    pDesp = new CenmanInvDespieces();
                    pDesp.newId(poExecuteObject.getConnection());
                    pDesp.setIdRpto(poRequestRepList.getIdRpto());
                    pDesp.setIdSecuencialInventario(pOtElem.getIdSecuencialInventario());
                    pDesp.setCantidad(poRequestRepList.getCantidad());
                    //adaptado a despiece
                    pDesp.setDesDespiece(pRpto.getDesRpto());
                    // Rows created here are marked as not manual.
                    pDesp.setFlgManual(false);

                    pDesp.setCreateDateExtended(dFecAct);
                    pDesp.setUpdateDateExtended(dFecAct);
                    pDesp.setUpdateProgram(this.getClass().getName());
                    pDesp.setUpdateUser(String.valueOf(poExecuteObject.getRequest().getUser().getId()));
                    pDesp.insert(poExecuteObject.getConnection());
                }
                //si existe, lo actualiza
                else{
                    // When several rows match, only the first is updated; its description and
                    // manual flag stay as they were.
                    pDesp = (CenmanInvDespieces) vDesp.get(0);
                    pDesp.setCantidad(poRequestRepList.getCantidad());
                    pDesp.setUpdateDateExtended(dFecAct);
                    pDesp.setUpdateProgram(this.getClass().getName());
                    pDesp.setUpdateUser(String.valueOf(poExecuteObject.getRequest().getUser().getId()));
                    pDesp.update(poExecuteObject.getConnection());
                }
            }
        }
    }


    /**
     * For each requested spare part, the planned-parts row is keyed by maintenance-action id and
     * spare-part id; the requested quantity becomes the planned quantity, whether the row is
     * created or updated.
     */
    private void actualizarAm(ExecuteObject poExecuteObject, ICenManEmSaveAsociacRepuestosRequest poRequest,
                              long lIdAm) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
    {
        ICenManEmSaveAsociacRepuestosRequest.Repuestos poRequestRep = poRequest.getRepuestos();
        ICenManEmSaveAsociacRepuestosRequest.Repuestos.ListaRep poRequestRepList = null;
        CenmanEmAcMtoRepuestos pAmRpto = null;
        List vRpto = null;
        Date dFecAct = new Date(System.currentTimeMillis());

        //Para cada repuesto seleccionado
        for (int i = 0; i < poRequestRep.getListaRepCount(); i++) {
            poRequestRepList = poRequestRep.getListaRep(i);
            //Comprobando si existe el registro
            vRpto = CenmanEmAcMtoRepuestos.search(poExecuteObject.getConnection(), "ID_ACCION_MTO = " + lIdAm +
                    " AND ID_RPTO = " + poRequestRepList.getIdRpto(), null);
            //si no existe, lo crea
            if (vRpto.isEmpty()) {
                pAmRpto = new CenmanEmAcMtoRepuestos();
                pAmRpto.newId(poExecuteObject.getConnection());
                pAmRpto.setCanPrevista(poRequestRepList.getCantidad());
                pAmRpto.setIdAccionMto(lIdAm);
                pAmRpto.setIdRpto(poRequestRepList.getIdRpto());

                pAmRpto.setCreateDateExtended(dFecAct);
                pAmRpto.setUpdateDateExtended(dFecAct);
                pAmRpto.setUpdateProgram(this.getClass().getName());
                pAmRpto.setUpdateUser(String.valueOf(poExecuteObject.getRequest().getUser().getId()));
                pAmRpto.insert(poExecuteObject.getConnection());
            }
            //si existe, lo actualiza
            else{
                // When several rows match, only the first gets the new planned quantity.
                pAmRpto = (CenmanEmAcMtoRepuestos) vRpto.get(0);
                pAmRpto.setCanPrevista(poRequestRepList.getCantidad());
                pAmRpto.setUpdateDateExtended(dFecAct);
                pAmRpto.setUpdateProgram(this.getClass().getName());
                pAmRpto.setUpdateUser(String.valueOf(poExecuteObject.getRequest().getUser().getId()));
                pAmRpto.update(poExecuteObject.getConnection());
            }
        }
    }

    /**
     * The rollback is done through the ExecuteObject before the exception is thrown;
     * executeBusiness then rolls back the connection again in its finally block.
     */
    private static void treatXmlFormatException(Exception exc, ExecuteObject poExecuteObject) throws CenBusinessRuleException
  {
    String strMessage = poExecuteObject.getBundleValue(_INV_XML_FORM);
      poExecuteObject.rollback();
      throw Exception_helper.convertToCenBusinessRuleException(exc, _ERROR_BUSS_CODE, _INV_XML_FORM, strMessage);
    }
}
