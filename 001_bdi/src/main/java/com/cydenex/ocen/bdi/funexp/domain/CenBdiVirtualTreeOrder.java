/*
 * Serves two request methods on a virtual tree: one stores a new child order under a parent
 * element, the other clears it. executeBusiness forwards to executeBusinessImpl, which picks the
 * branch by method name. Each branch casts and validates the request, then updates the parent row
 * and each listed child row through CenbdtArbolVirtualElem on the context connection. It then
 * stores the filled result object in the context and commits, and getResult later reads that
 * object back. Request, result and database failures all become CenBusinessRuleException with code
 * -100 and a message taken from the context bundle.
 */
package com.cydenex.ocen.bdi.funexp.domain;

import com.cydenex.ocen.bdi.funexp.servlets.CenBdiVirtualTreeDeleteOrderRequestDOMImpl;
import com.cydenex.ocen.bdi.funexp.servlets.CenBdiVirtualTreeDeleteOrderResultDOMImpl;
import com.cydenex.ocen.bdi.funexp.servlets.CenBdiVirtualTreeModifOrderRequestDOMImpl;
import com.cydenex.ocen.bdi.funexp.servlets.CenBdiVirtualTreeModifOrderResultDOMImpl;
import com.cydenex.ocen.bdi.funexp.servlets.ICenBdiVirtualTreeDeleteOrderResult;
import com.cydenex.ocen.bdi.funexp.servlets.ICenBdiVirtualTreeModifOrderResult;
import com.cydenex.ocen.bdi.persistence.CenbdtArbolVirtualElem;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;



public class CenBdiVirtualTreeOrder extends CenBdiStandardService {

    /**
     * Builds the text through ObjectAnalyzer instead of listing fields by hand.
     */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    

    /**
     * Override of the base-service hook. All the work happens in executeBusinessImpl, and the
     * object it leaves in the context is what getResult returns.
     */
    protected void executeBusiness(ExecuteObject context)
    throws CenBusinessRuleException {
        executeBusinessImpl(context);
    }


    /**
     * Error code carried by every CenBusinessRuleException this class raises, whatever the cause.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;

    /**
     * Bundle key shared by every request or result format error, including missing mandatory
     * fields and badly formatted values.
     */
    private static final String _ERROR_XML = "InvalidRequestXMLFormat";

    /**
     * Bundle key for database failures; its message is formatted with the exception text and
     * _INPUT.
     */
    private static final String _KEY_DATABASE_ERROR = "ErrorWhileOperatingDatabase";

    /**
     * Extra argument passed to String_helper.format in most of the error messages built here.
     */
    private static final int _INPUT = 0;

    /**
     * Dispatches on the method name. A name matching neither branch sets no business object and
     * commits nothing.
     */
    private void executeBusinessImpl(ExecuteObject context)
    throws CenBusinessRuleException {

        Method method = null;
        String methodName = null;
        Request request = null;

        try {

            request = context.getRequest();
            method = request.getMethod();
            methodName = method.getMethodName();

            // The cast relies on this method's request being the concrete modify-order DOM type; a
            // ClassCastException is not among the caught types and propagates as is.
            if ( methodName.equals("CenBdiVirtualTreeModifOrder") ) {
               CenBdiVirtualTreeModifOrderRequestDOMImpl cRequest =
                   (CenBdiVirtualTreeModifOrderRequestDOMImpl) context.getRequest();
               // Validation runs before any row is read or written, so a missing field aborts with
               // the database untouched.
               cRequest.validateMandatoryFields();
               ICenBdiVirtualTreeModifOrderResult iResult =
                   new CenBdiVirtualTreeModifOrderResultDOMImpl ();
               orderNodes(context, cRequest, iResult);
                // Stored before the commit so getResult can hand it back once the base service
                // asks for the result.
                context.setBusinessObject(iResult);
    			
                // Commit happens only after every update returned normally; any exception thrown
                // in orderNodes skips it, leaving the updates uncommitted.
                context.commit();
            }
            else if ( methodName.equals("CenBdiVirtualTreeDeleteOrder") ) {
                CenBdiVirtualTreeDeleteOrderRequestDOMImpl cRequest =
                (CenBdiVirtualTreeDeleteOrderRequestDOMImpl) context.getRequest();
                cRequest.validateMandatoryFields();
                ICenBdiVirtualTreeDeleteOrderResult iResult =
                    new CenBdiVirtualTreeDeleteOrderResultDOMImpl ();
                deleteOrderNodes(context, cRequest, iResult);
                context.setBusinessObject(iResult);
     			
                context.commit();
            }
    	}
        catch (InvalidRequest e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            String key = _ERROR_XML;
            String message = String_helper.format(
                context.getBundleValue(key), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e,
                _ERROR_BUSSINES_CODE, key, message);
        }
        catch (InvalidResult e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            String key = _ERROR_XML;
            String message = context.getBundleValue(key);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                _ERROR_BUSSINES_CODE, key, message);
        }
        catch (MissingMandatoryFieldException e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            String key = _ERROR_XML;
            String message = String_helper.format(
                context.getBundleValue(key), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e,
                _ERROR_BUSSINES_CODE, key, message);
        }
        catch (InvalidValueFormatException e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            String key = _ERROR_XML;
            String message = String_helper.format(
                context.getBundleValue(key), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e,
                _ERROR_BUSSINES_CODE, key, message);
        }
    }

    /**
     * Marks the parent as ordered, then writes each listed child's orden. Every row gets the
     * request user and a fresh timestamp. Each updated child id is echoed into the result.
     * Example: elements [A:1, null, B:2] update A and B and list both in the result, while the
     * null slot is skipped and the index still advances.
     */
    private void orderNodes(
        ExecuteObject context,
        CenBdiVirtualTreeModifOrderRequestDOMImpl iRequest,
        ICenBdiVirtualTreeModifOrderResult iResult)
        throws CenBusinessRuleException{

        int iCount = 0;
        long lOrden = 0;
        String sIdElemArbol = null;
        CenbdtArbolVirtualElem pElem = null;
        ICenBdiVirtualTreeModifOrderResult.Element iResElement = null;

        try{

            iCount = iRequest.getElementCount();

            // The parent is updated first, so a failure on a later child leaves the parent change
            // pending in the same uncommitted transaction.
            sIdElemArbol = iRequest.getParent();
            pElem = CenbdtArbolVirtualElem.read(context.getConnection(),
                sIdElemArbol);
            // The numeric user id is stored as its string form in the last-update-user column.
            pElem.setCodUsuarioAct (String.valueOf(iRequest.getUser().getId()));
            pElem.setOrdenado (true);
            // java.sql.Date built from the current millis, recomputed for every row.
            Date datActual = new Date (new java.util.Date().getTime());
            pElem.setFecHorActExtended (datActual);
            pElem.update(context.getConnection());
            iResult.setParent (sIdElemArbol);
            for (int i=0; i<iCount; i++) {
                // Null slots in the element list are skipped rather than treated as errors.
                if (iRequest.getElement(i) != null) {
                    sIdElemArbol = iRequest.getElement(i).getIdElemArbol();
                    lOrden = iRequest.getElement(i).getOrden();
                    pElem = CenbdtArbolVirtualElem.read(context.getConnection(),
                        sIdElemArbol);
                    pElem.setCodUsuarioAct (String.valueOf(iRequest.getUser().getId()));
                    // The orden value is stored exactly as sent. Duplicates or gaps are not
                    // checked, so two children can end up with the same orden.
                    pElem.setOrden (lOrden);
                    datActual = new Date (new java.util.Date().getTime());
                    pElem.setFecHorActExtended (datActual);
                    pElem.update(context.getConnection());
                    iResElement = new ICenBdiVirtualTreeModifOrderResult.Element();
                    iResElement.setIdElemArbol (sIdElemArbol);
                    iResult.addElement (iResElement);
                }
            }

        }
        catch (InvalidResult e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            String key = _ERROR_XML;
            String message = context.getBundleValue(key);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                _ERROR_BUSSINES_CODE, key, message);
        }
        catch (InvalidRequest e) {
                Log.getInstance().error(Exception_helper.getStackTrace(e));
                String key = _ERROR_XML;
                String message = String_helper.format(
                    context.getBundleValue(key), new Integer(_INPUT));
                throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_BUSSINES_CODE,  key, message);
        }
        catch (SQLException e) {
                e.printStackTrace();
                String message = String_helper.format(
                    context.getBundleValue(_KEY_DATABASE_ERROR), e.getMessage(), new Integer(_INPUT));
                throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_BUSSINES_CODE, _KEY_DATABASE_ERROR, message);
        }
        catch (GcgcCorruptedRegisterException e) {
                e.printStackTrace();
                String message = String_helper.format(
                    context.getBundleValue(_KEY_DATABASE_ERROR), e.getMessage(), new Integer(_INPUT));
                throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_BUSSINES_CODE, _KEY_DATABASE_ERROR, message);
        }
    }


    /**
     * Mirror of orderNodes: flags the parent as not ordered and nulls each listed child's orden.
     * The same user and timestamp stamping and null-slot skipping apply.
     */
    private void deleteOrderNodes(
        ExecuteObject context,
        CenBdiVirtualTreeDeleteOrderRequestDOMImpl iRequest,
        ICenBdiVirtualTreeDeleteOrderResult iResult)
        throws CenBusinessRuleException{
        int iCount = 0;
        String sIdElemArbol = null;
        CenbdtArbolVirtualElem pElem = null;
        ICenBdiVirtualTreeDeleteOrderResult.Element iResElement = null;

        try{

            sIdElemArbol = iRequest.getParent();
            pElem =CenbdtArbolVirtualElem.read(context.getConnection(), sIdElemArbol);
            pElem.setCodUsuarioAct (String.valueOf(iRequest.getUser().getId()));
            pElem.setOrdenado (false);
            Date datActual = new Date (new java.util.Date().getTime());
            pElem.setFecHorActExtended (datActual);
            pElem.update(context.getConnection());
            iResult.setParent (sIdElemArbol);
            // Unlike orderNodes, the element count is read only after the parent row has already
            // been updated.
            iCount = iRequest.getElementCount();
            for (int i=0; i<iCount; i++) {
                if (iRequest.getElement(i) != null) {
                    sIdElemArbol = iRequest.getElement(i).getIdElemArbol();
                    pElem = CenbdtArbolVirtualElem.read(context.getConnection(),
                        sIdElemArbol);
                    pElem.setCodUsuarioAct (String.valueOf(iRequest.getUser().getId()));
                    // The order column is set to null rather than 0, so cleared children carry no
                    // position at all.
                    pElem.setNullOrden();
                    datActual = new Date (new java.util.Date().getTime());
                    pElem.setFecHorActExtended (datActual);
                    pElem.update(context.getConnection());
                    iResElement = new ICenBdiVirtualTreeDeleteOrderResult.Element();
                    iResElement.setIdElemArbol (sIdElemArbol);
                    iResult.addElement (iResElement);
                }
            }
        }
        catch (InvalidResult e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            String key = _ERROR_XML;
            String message = context.getBundleValue(key);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                _ERROR_BUSSINES_CODE, key, message);
        }
        catch (InvalidRequest e) {
                Log.getInstance().error(Exception_helper.getStackTrace(e));
                String key = _ERROR_XML;
                String message = String_helper.format(
                    context.getBundleValue(key), new Integer(_INPUT));
                throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_BUSSINES_CODE,  key, message);
        }
        catch (SQLException e) {
                e.printStackTrace();
                String message = String_helper.format(
                    context.getBundleValue(_KEY_DATABASE_ERROR), e.getMessage(), new Integer(_INPUT));
                throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_BUSSINES_CODE, _KEY_DATABASE_ERROR, message);
        }
        catch (GcgcCorruptedRegisterException e) {
                e.printStackTrace();
                String message = String_helper.format(
                    context.getBundleValue(_KEY_DATABASE_ERROR), e.getMessage(), new Integer(_INPUT));
                throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_BUSSINES_CODE, _KEY_DATABASE_ERROR, message);
        }
    }

    /**
     * Returns whatever executeBusinessImpl stored as the business object; the cast requires that
     * object to implement Result.
     */
    @Override
    protected Result getResult (ExecuteObject context)
            throws CenBusinessRuleException {
        Result result = (Result)context.getBusinessObject();
        return result;
    }

}
