/*
 * Deletes a warehouse row and then the node, location and company rows that share its code, all in
 * one manually committed transaction on the request's connection. executeBusiness calls
 * executeBusinessImpl, which turns auto-commit off and hands off to eliminarAlmacen. That method
 * reads the warehouse by id, deletes it, deletes every dependent row found by searching on
 * cod_almacen, stores the result on the ExecuteObject and commits. getResult later returns that
 * stored object. Failures caught in executeBusiness first roll the connection back and are then
 * converted to a CenBusinessRuleException with code -100 and a bundle message chosen by failure
 * type.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacenEmpresa;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacenNodo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanUbicacionAlmacen;
import com.cydenex.ocen.man.maint_exec.servlets.CenManAlmacenDeleteResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManAlmacenDeleteRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManAlmacenDeleteResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.Vector;

public class CenManAlmacenDeleteService extends CenManStandardService {

    /**
     * Resource-bundle keys used to look up the user-facing error texts below.
     */
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

    /**
     * Passed as the single placeholder argument when the InvalidXMLFormat message is formatted.
     */
    private static final int _INPUT = 0;
    /**
     * Business error code attached to every CenBusinessRuleException built in this class.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";
    private static final String _ERROR_CALLING_QS = "ErrorCallingQuerySystem";

    /**
     * Each catch rolls back before converting, so deletions already run in the transaction are
     * undone. A CenBusinessRuleException is rethrown unchanged after the rollback.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        try {
            executeBusinessImpl(object);
        } catch (CenBusinessRuleException cexc) {
            rollback(object);
            throw cexc;
        } catch (InvalidRequest e) {
            rollback(object);
            e.printStackTrace();
            String strKey = _INVALID_XML_FORMAT;
            // The bundle template is formatted with _INPUT (0) as its argument.
            String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
        } catch (InvalidResult e) {
            rollback(object);
            e.printStackTrace();
            String strKey = _INVALID_XML_FORMAT;
            String strMessage = object.getBundleValue(strKey);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
        } catch (GcgcCorruptedRegisterException e) {
            rollback(object);
            e.printStackTrace();
            String strKey = _CORRUPTED_REGISTER;
            String strMessage = object.getBundleValue(strKey);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
        } catch (MissingMandatoryFieldException e) {
            rollback(object);
            e.printStackTrace();
            // treatXmlFormatException rolls back again through ExecuteObject.rollback and then
            // throws, so this branch also ends in an exception.
            treatXmlFormatException(e, object);
        } catch (InvalidValueFormatException exc) {
            rollback(object);
            exc.printStackTrace();
            Log.getInstance().error(exc.toString());
            String strKey = _INVALID_XML_FORMAT;
            String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(exc, _ERROR_BUSSINES_CODE, strKey, strMessage);
        } catch (SQLException exc) {
            rollback(object);
            exc.printStackTrace();
            // The same bundle text is passed in both string positions, and the SQLException itself
            // is not handed to the new exception.
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));
        } catch (GcqsQuerySystemException exc) {
            rollback(object);
            exc.printStackTrace();
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_CALLING_QS), object.getBundleValue(_ERROR_CALLING_QS));
        }
    } //executeBusiness

    /**
     * The result of eliminarAlmacen replaces the freshly built result object, so the caller
     * receives what eliminarAlmacen stored.
     */
    public Result executeBusinessImpl(ExecuteObject object)
            throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult,
            GcgcCorruptedRegisterException, MissingMandatoryFieldException,
            InvalidValueFormatException, GcqsQuerySystemException {

        ICenManAlmacenDeleteRequest updateRequest = null;
        updateRequest = (ICenManAlmacenDeleteRequest) object.getRequest();

        updateRequest.getGlobal().getIdAlmacen();

        ICenManAlmacenDeleteResult result = new CenManAlmacenDeleteResultDOMImpl();

        // Disabling auto-commit makes the deletes in eliminarAlmacen one unit that only the
        // explicit commit makes permanent.
        object.getConnection().setAutoCommit(false);

        result = eliminarAlmacen(object);

        return result;

    } //executeBusinessImpl

    /**
     * Deletes the parent row first and then its dependents, builds the result from the parent read
     * before deletion, and commits once at the end.
     */
    private ICenManAlmacenDeleteResult eliminarAlmacen(ExecuteObject object)
            throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult,
            MissingMandatoryFieldException, InvalidValueFormatException,
            GcgcCorruptedRegisterException {

        CenManAlmacenDeleteResultDOMImpl result = new CenManAlmacenDeleteResultDOMImpl();
        ICenManAlmacenDeleteRequest deleteRequest = null;

        deleteRequest = (ICenManAlmacenDeleteRequest) object.getRequest();
        // Runs before any database access, so a request missing mandatory fields touches no rows.
        deleteRequest.validateMandatoryFields();

        CenmanAlmacen pCenmanAlmacen = null;
        CenmanAlmacenNodo pCenmanAlmacenNodo = null;
        CenmanUbicacionAlmacen pCenmanUbicacionAlmacen = null;
        CenmanAlmacenEmpresa pCenmanAlmacenEmpresa = null;
        Long loIdAlmacen = null;
        String strCodAlmacen = null;

        ICenManAlmacenDeleteRequest.Global rGlobal = null;
        rGlobal = deleteRequest.getGlobal();

        try {

            object.getConnection().setAutoCommit(false);

            // The parent row is found by id, while the dependent rows are matched by the code,
            // which is read separately from the request.
            loIdAlmacen = rGlobal.getIdAlmacen();
            strCodAlmacen = rGlobal.getCodAlmacen();

            pCenmanAlmacen = CenmanAlmacen.read(object.getConnection(), loIdAlmacen);

            // The parent is deleted before its children. All of these deletes stay uncommitted
            // until the single commit below.
            pCenmanAlmacen.delete(object.getConnection());

            // The code is escaped before it is placed inside the quoted filter. The second search
            // argument is passed empty.
            Vector vNodos = CenmanAlmacenNodo.search(object.getConnection(), "cod_almacen = '" + escapeSql(strCodAlmacen) + "'",
                    "");
            if (!vNodos.isEmpty()) {
                for (int j = 0; j < vNodos.size(); j++) {
                    pCenmanAlmacenNodo = (CenmanAlmacenNodo) vNodos.elementAt(j);
                    pCenmanAlmacenNodo.delete(object.getConnection());
                }
            }

            // Locations use the same code filter and the same delete-each loop as the nodes.
            Vector vUbic = CenmanUbicacionAlmacen.search(object.getConnection(), "cod_almacen = '" + escapeSql(strCodAlmacen) +
                    "'", "");
            if (!vUbic.isEmpty()) {
                for (int j = 0; j < vUbic.size(); j++) {
                    pCenmanUbicacionAlmacen = (CenmanUbicacionAlmacen) vUbic.elementAt(j);
                    pCenmanUbicacionAlmacen.delete(object.getConnection());
                }
            }


            // Company links are the last dependent set removed before the result is built.
            Vector vEmp = CenmanAlmacenEmpresa.search(object.getConnection(), "cod_almacen = '" + escapeSql(strCodAlmacen) + "'", "");
            if (!vEmp.isEmpty()) {
                for (int j = 0; j < vEmp.size(); j++) {
                    pCenmanAlmacenEmpresa = (CenmanAlmacenEmpresa) vEmp.elementAt(j);
                    pCenmanAlmacenEmpresa.delete(object.getConnection());
                }
            }

            ICenManAlmacenDeleteResult.Global resultGlobal = null;
            resultGlobal = new ICenManAlmacenDeleteResult.Global();

            // The result echoes the id and optimistic-lock value of the row as it was read before
            // deletion.
            resultGlobal.setIdAlmacen(new Long(pCenmanAlmacen.getIdAlmacen()));
            resultGlobal.setOptimistLock(new Long(pCenmanAlmacen.getOptimistLock()));

            result.setGlobal(resultGlobal);
            // Stored on the ExecuteObject so getResult can return it after executeBusiness
            // completes.
            object.setBusinessObject(result);

            // This single commit makes the parent and all dependent deletions permanent together.
            object.getConnection().commit();

            return result;

        } catch (SQLException sqle) {
            Log.getInstance().error(sqle.toString());
            object.getConnection().rollback();
            throw sqle;
        } finally {
            // This runs on every exit. After a successful commit, no pending work is left for it
            // to undo.
            object.getConnection().rollback();
        }

    } //eliminarAlmacen

    // Doubles single quotes so the value stays inside its SQL string literal
    private static String escapeSql(String value) {
        // A null code returns null, and string concatenation then writes the text null between the
        // quotes.
        return value == null ? null : value.replace("'", "''");
    } //escapeSql


    /**
     * Returns the object stored by eliminarAlmacen, cast to the delete-result interface.
     */
    protected Result getResult(ExecuteObject object) {

        ICenManAlmacenDeleteResult result = (ICenManAlmacenDeleteResult) object.getBusinessObject();
        return result;

    } //getResult

    /**
     * Uses the unformatted InvalidXMLFormat text, rolls back through the ExecuteObject, and always
     * ends by throwing.
     */
    private static void treatXmlFormatException(Exception e, ExecuteObject object) throws CenBusinessRuleException {
        String strKeyErr = _INVALID_XML_FORMAT;
        String strMessage = object.getBundleValue(strKeyErr);
        object.rollback();
        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKeyErr, strMessage);
    } //treatXmlFormatException

    /**
     * A failure during rollback is reported as the SQL business error, which replaces the
     * exception that triggered the rollback.
     */
    private static void rollback(ExecuteObject object) throws CenBusinessRuleException {
        try {
            object.getConnection().rollback();
        } catch (SQLException e) {
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_SQL),
                    object.getBundleValue(_ERROR_SQL));
        }
    } //rollback

} //CenManAlmacenDeleteService
