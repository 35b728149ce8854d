/*
 * Applies a batch of warehouse-node changes from one request. Every entry in the Almacenes list
 * updates an existing CenmanAlmacenNodo row: its node id, default flag, audit fields and
 * optimistic lock. Every entry in the DeleteList then deletes a row by id, and the ExecuteObject
 * commits once both loops finish. Updates always run before deletes on the object's connection, so
 * a failure in either loop leaves the commit unreached. The per-row methods convert SQL and
 * corrupted-record errors to CenBusinessRuleException with code -100, while executeBusinessImpl
 * converts request-parsing errors. A result with status 1 is stored for getResult.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacenNodo;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanAlmacenNodoOutResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanAlmacenNodoOutResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanAlmacenNodoRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

public class CenManAlmacenNodoService extends CenManStandardService {

    /**
     * Passed as the single placeholder argument when the InvalidXMLFormat message is formatted.
     */
    private static final int _INPUT = 0;

    /**
     * Written into each updated row as its update-program audit value.
     */
    private static final String _CLASS_NAME = "CenManAlmacenNodoService";

    //error types
    private static final int _ERROR_BUSSINES_CODE = -100;
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    /**
     * This message key, together with _INSERT and _TABLE_NAME as its two format arguments, is used
     * when any row update or delete fails with an SQLException.
     */
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _TABLE_NAME = "CenmanAlmacenNodo";
    private static final String _INSERT = "Insert";


    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

    /**
     * Delegates entirely to ObjectAnalyzer with the two flags shown.
     */
    @Override
    public String toString()
    {
        return ObjectAnalyzer.toString(this , false , true);
    }
    
    /**
     * Delegates without extra handling, because the static implementation does its own error
     * conversion.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        executeBusinessImpl(object);
    }


    private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {

        ICenmanAlmacenNodoRequest REQUEST = (ICenmanAlmacenNodoRequest) (ICenmanAlmacenNodoRequest) object.getRequest();
        Long lon_id_almacen = null;

        try {


                // Order matters: a row listed in both lists is updated first and then removed. An
                // exception from either loop skips the commit.
                UpdateRecords(REQUEST, object);
                deleteRecords(REQUEST,object);
                // One commit covers every update and delete made by the two loops.
                object.commit();

                // Final del proceso, se define el resultado
                ICenmanAlmacenNodoOutResult RESULT = new CenmanAlmacenNodoOutResultDOMImpl();
                // A status of 1 marks that both lists were processed and committed.
                RESULT.setResult(new Long(1L));
                RESULT.setIdAlmacenNodo(lon_id_almacen);
                object.setBusinessObject(RESULT);


        } catch (InvalidRequest e) {
            String KEY = _INVALID_XML_FORMAT;
            // The request error is reported with the InvalidXMLFormat text formatted with _INPUT
            // (0).
            String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE);
        } catch (InvalidResult e) {
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE);
        }
    }


    /** Actualiza los registros de la lista de almacenes del xml de entrada
     *
     * @param rq  El xml de entrada
     *
     * @exception  CenBusinessRuleException
     * @exception  InvalidRequest
     */
    private static void UpdateRecords(ICenmanAlmacenNodoRequest rq, ExecuteObject object)
            throws
            CenBusinessRuleException, InvalidRequest {
        ICenmanAlmacenNodoRequest.Almacenes stl_listAlmacenes = rq.getAlmacenes();
        ICenmanAlmacenNodoRequest.Almacenes.Almacen ste_Almacen = null;
        // The count is read once, and the int index is compared against it. A count of zero
        // performs no updates.
        long ll_count = stl_listAlmacenes.getAlmacenCount();

        for (int i = 0; i < ll_count; i++) {
            ste_Almacen = stl_listAlmacenes.getAlmacen(i);
            updateElement(ste_Almacen, rq, object);
        }
    }


    

    /** Borra los registros de la lista de borrado del xml de entrada
     *
     * @param rq  El xml de entrada
     *
     * @exception  CenBusinessRuleException
     * @exception  InvalidRequest
     */

    private static void deleteRecords(ICenmanAlmacenNodoRequest rq, ExecuteObject object) throws CenBusinessRuleException,
            InvalidRequest {
        ICenmanAlmacenNodoRequest.DeleteList stl_deleteList = rq.getDeleteList();
        ICenmanAlmacenNodoRequest.DeleteList.Delete ste_delete = null;
        // Same pattern as UpdateRecords: one deleteElement call per entry, in list order.
        long ll_count = stl_deleteList.getDeleteCount();

        for (int i = 0; i < ll_count; i++) {
            ste_delete = stl_deleteList.getDelete(i);
            deleteElement(ste_delete, object);
        }
    }

    /** Este metodo actualiza un registro de la lista de almacenes del xml de entrada
     *
     * @param ste_Almacen  El registro a grabar
     * @param rq  El xml de entrada
     * @param object Objeto de la clase ExecuteObject que nos sirve para obtener la conexion
     *
     * @exception  CenBusinessRuleException
     * @exception  InvalidRequest
     */


    private static void updateElement(ICenmanAlmacenNodoRequest.Almacenes.Almacen ste_Almacen,
                                      ICenmanAlmacenNodoRequest rq, ExecuteObject object) throws CenBusinessRuleException,
            InvalidRequest {


        CenmanAlmacenNodo pAlmacenNodo = null;

        //Obtenemos fecha actual
        Date _dat_today = new java.sql.Date(new java.util.Date().getTime());
        boolean lb_bool = true;


        try {

            Connection conn = object.getConnection();

            // Lectura y actualizacion del registro
            pAlmacenNodo = CenmanAlmacenNodo.read(conn, ste_Almacen.getIdAlmacenNodo());
            pAlmacenNodo.setUpdateDate(_dat_today);
            // The requesting user's numeric id is stored as text in the audit field.
            pAlmacenNodo.setUpdateUser(Long.toString(rq.getUser().getId()));
            pAlmacenNodo.setUpdateProgram(_CLASS_NAME);
            // The lock value sent in the request replaces the one just read before update is
            // called.
            pAlmacenNodo.setOptimistLock(ste_Almacen.getOptimistLock());
            pAlmacenNodo.setIdNodo(ste_Almacen.getIdNodo());

            // Maps the numeric flag to a boolean: 0 gives false, and any other value, for example
            // 1 or 2, gives true. A null flag fails on longValue with a NullPointerException.
            if (ste_Almacen.getFlgAlmacenDefecto().longValue() == 0) {
                lb_bool = false;
            } else {
                lb_bool = true;
            }

            pAlmacenNodo.setFlgAlmacenDefecto(lb_bool);
            pAlmacenNodo.update(conn);
        } catch (SQLException e) {
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME);

            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE,
                                                              MESSAGE);
        } catch (GcgcCorruptedRegisterException e) {
            String KEY = _CORRUPTED_REGISTER;
            String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);

            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE);
        }
    }



    /** Este metodo borra un registro de la lista de borrado del xml de entrada
     *
     * @param ste_delete  El registro a borrar
     * @param object Objeto de la clase ExecuteObject que nos sirve para obtener la conexion
     *
     * @exception  CenBusinessRuleException
     * @exception  InvalidRequest
     */

    private static void deleteElement(ICenmanAlmacenNodoRequest.DeleteList.Delete ste_delete, ExecuteObject object) throws CenBusinessRuleException,
            InvalidRequest {
        CenmanAlmacenNodo pAlmacenNodo = null;

        try {

            Connection conn = object.getConnection();

            // Lectura y borrado del registro
            pAlmacenNodo = CenmanAlmacenNodo.read(conn, ste_delete.getIdAlmacenNodo());

            pAlmacenNodo.setOptimistLock(ste_delete.getOptimistLock());

            pAlmacenNodo.delete(conn);

        } catch (SQLException e) {
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME);

            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE,
                                                              MESSAGE);
        } catch (GcgcCorruptedRegisterException e) {
            String KEY = _CORRUPTED_REGISTER;
            String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);

            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE);
        }
    }



    /**
     * Returns the status object stored by executeBusinessImpl, cast to Result.
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {

        Result result = (Result) object.getBusinessObject();

        return result;
    }


}
