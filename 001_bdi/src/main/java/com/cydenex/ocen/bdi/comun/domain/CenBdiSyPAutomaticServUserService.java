package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiSyPAutomaticServUserResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPAutomaticServUserRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPAutomaticServUserResult;
import com.cydenex.ocen.bdi.persistence.CenbdtServiciosUsu;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

/**
 * Applies one request's automatic-service changes for users: every deletion runs first, then every
 * insertion, and both are committed together.
 */
public class CenBdiSyPAutomaticServUserService extends CenBdiStandardService {

    /*
     * Internal parameter identification. (_INPUT first)
     */
    private static final int _INPUT = 0;
    /*
     * Bundle keys.
     */
    private static final String _INVALID_XML_FORMAT =
        "InvalidXMLFormat";
    private static final String _CANT_MAKE_ACTION_IN_TABLE =
        "CantMakeTheActionInTable";
    private static final String _CORRUPTED_REGISTER =
        "CorruptedRegister";

    /*
     * Error code constants.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;

    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * The cast assumes executeBusiness has already stored a
     * CenBdiSyPAutomaticServUserResultDOMImpl as the business object. Any other stored type throws
     * ClassCastException.
     */
    protected Result getResult(ExecuteObject object)
        throws CenBusinessRuleException
    {
        ICenBdiSyPAutomaticServUserResult result =
            (CenBdiSyPAutomaticServUserResultDOMImpl)object.getBusinessObject();

        return result;
    }

    /*
     * (non javadoc)
     * @param object
     * @throws CenBusinessRuleException
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
    {
        executeBusinessImpl(object);
    }

    /**
     * Builds the empty result returned to the client side
     * @return ICenBdiSyPAutomaticServUserResult result
     * @throws InvalidResult if the result cannot be created
     */
    private static ICenBdiSyPAutomaticServUserResult obtainResult() throws InvalidResult
    {
        ICenBdiSyPAutomaticServUserResult result = new CenBdiSyPAutomaticServUserResultDOMImpl();

        return result;
    }

    /**
     * Method Business Implementation
     * @param object Object to execute business logic
     * @throws CenBusinessRuleException If the business fails.
     */
    private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
    {
        ICenBdiSyPAutomaticServUserResult result = null;

        // The commit runs only after every delete and insert has succeeded and the result is
        // built. Any exception skips it, leaving the work uncommitted on the connection. A
        // CenBusinessRuleException from these steps is not caught here and propagates unchanged.
        try
        {
            manageAutomaticServUser(object);
            result = obtainResult();
            object.setBusinessObject(result);
            object.commit();
        }
        catch(InvalidRequest ex)
        {
            // All four branches log the message and rethrow with the same code, -100, so callers
            // can tell the failures apart only by bundle key. _INPUT (0) is passed as the format
            // argument.
            final Log log = Log.getInstance();
            log.error(ex.getMessage());
            final String KEY = _INVALID_XML_FORMAT;
            final String MESSAGE =
                String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,
                _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
        catch(InvalidResult ex)
        {
            // Result-building failures reuse the invalid-XML key, so they surface the same way as
            // request parsing errors.
            final Log log = Log.getInstance();
            log.error(ex.getMessage());
            final String KEY = _INVALID_XML_FORMAT;
            final String MESSAGE =
                String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,
                _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
        catch(SQLException e)
        {
            // Unlike the XML branches, this bundle message is used as stored, with no format
            // argument.
            final Log log = Log.getInstance();
            log.error(e.getMessage());
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE =
                object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
        catch(GcgcCorruptedRegisterException e)
        {
            final Log log = Log.getInstance();
            log.error(e.getMessage());
            final String KEY = _CORRUPTED_REGISTER;
            final String MESSAGE =
                object.getBundleValue(_CORRUPTED_REGISTER);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    }

    /**
     * Manage the operation: deletes and then inserts the automatic services
     * @param object Object to execute business logic
     * @throws SQLException in some error updating DB.
     * @throws CenBusinessRuleException in some error updating DB.
     * @throws InvalidRequest in some error reading data from request.
     * @throws InvalidResult in some error building the result.
     * @throws GcgcCorruptedRegisterException in some error updating DB.
     */
     private static void manageAutomaticServUser(ExecuteObject object)
        throws SQLException,
               CenBusinessRuleException,
               InvalidRequest,
               InvalidResult,
               GcgcCorruptedRegisterException
    {
        ICenBdiSyPAutomaticServUserRequest.AutomaticServices automaticServices = null;
        ICenBdiSyPAutomaticServUserRequest REQUEST =
            (ICenBdiSyPAutomaticServUserRequest)object.getRequest();

        Connection conn = null;
        conn = object.getConnection();
        // Auto-commit is turned off so that deletions and insertions form one transaction, which
        // executeBusinessImpl commits at the end.
        conn.setAutoCommit(false);

        automaticServices = REQUEST.getAutomaticServices();
        // Deletions run before insertions, so a service that appears in both lists is removed
        // before it is added again in the same transaction.
        deleteNodeByModuleList(object, automaticServices.getDeleteList());
        insertAutomaticServicesList(object, automaticServices.getInsertList());
    }

    /**
     * Inserts the AutomaticServices into de Data Base.
     * @param object Object to execute business logic.
     * @param insertList The list Of AutomaticServices to insert.
     * @throws InvalidRequest in some error reading data from request.
     * @throws SQLException in some error updating DB.
     * @throws CenBusinessRuleException in some error updating DB.
     */
    private static void insertAutomaticServicesList(
        ExecuteObject object,
        ICenBdiSyPAutomaticServUserRequest.AutomaticServices.InsertList insertList)
        throws InvalidRequest,
               SQLException,
               CenBusinessRuleException
    {
        // An empty list makes the loop a no-op. A null list throws NullPointerException here.
        final int LIST_SIZE = insertList.getAddServCount();

        for(int i = _INPUT; i < LIST_SIZE; i++)
        {
            insertAutomaticService(object, insertList.getAddServ(i));
        }
    }

    /**
     * Inserts the current AddServ Automatic Service into the DB.
     * @param object Object to execute business logic.
     * @param serv The AddServ Automatic Service to be inserted.
     * @throws InvalidRequest in some error reading data from request.
     * @throws SQLException in some error updating DB.
     * @throws CenBusinessRuleException in some error updating DB.
     */
    private static void insertAutomaticService(
        ExecuteObject object,
        ICenBdiSyPAutomaticServUserRequest.AutomaticServices.InsertList.AddServ serv)
        throws InvalidRequest,
               SQLException,
               CenBusinessRuleException
    {
        CenbdtServiciosUsu pCenbdtServiciosUsu = null;

        pCenbdtServiciosUsu = new CenbdtServiciosUsu();
        pCenbdtServiciosUsu.setUserId(serv.getUserId());
        pCenbdtServiciosUsu.setCodServicio(serv.getCodServicio());
        // The updater is always the session user, stored as the decimal string of its numeric id;
        // for example, id 42 becomes "42".
        pCenbdtServiciosUsu.setCodUsuarioAct(String.valueOf(object.getSession().getUser().getId()));
        // java.sql.Date is built from the current time in milliseconds.
        pCenbdtServiciosUsu.setFecHorAct(new Date(System.currentTimeMillis()));
        // New rows always start with optimistic-lock value 0.
        pCenbdtServiciosUsu.setOptimistLock(0L);
        pCenbdtServiciosUsu.insert(object.getConnection());
    }

    /**
     * Deletes the automatic services of the delete list.
     * @param object Object to execute business logic.
     * @param deleteList List of DelServ to delete.
     * @throws InvalidRequest in some error reading data from request.
     * @throws SQLException in some error updating DB.
     * @throws CenBusinessRuleException in some error updating DB.
     * @throws GcgcCorruptedRegisterException in some error updating DB.
     */
    private static void deleteNodeByModuleList(
        ExecuteObject object,
        ICenBdiSyPAutomaticServUserRequest.AutomaticServices.DeleteList deleteList)
        throws InvalidRequest,
               SQLException,
               CenBusinessRuleException,
               GcgcCorruptedRegisterException
    {
        // An empty list deletes nothing. A null list throws NullPointerException here.
        final int LIST_SIZE = deleteList.getDelServCount();

        for(int i = _INPUT; i < LIST_SIZE; i++)
        {
            deleteAutomaticService(object, deleteList.getDelServ(i));
        }
    }

    /**
     * Delete the current Automatic Service.
     * @param object Object to execute business logic.
     * @param serv A DelServ representing the Automatic Service to delete.
     * @throws InvalidRequest in some error reading data from request.
     * @throws SQLException in some error updating DB.
     * @throws CenBusinessRuleException in some error updating DB.
     * @throws GcgcCorruptedRegisterException in some error updating DB.
     */
    private static void deleteAutomaticService(
        ExecuteObject object,
        ICenBdiSyPAutomaticServUserRequest.AutomaticServices.DeleteList.DelServ serv)
        throws InvalidRequest,
               SQLException,
               CenBusinessRuleException,
               GcgcCorruptedRegisterException
    {
        CenbdtServiciosUsu pCenbdtServiciosUsu = null;

        pCenbdtServiciosUsu = new CenbdtServiciosUsu();
        pCenbdtServiciosUsu.setUserId(serv.getUserId());
        pCenbdtServiciosUsu.setCodServicio(serv.getCodServicio());
        // Unlike inserts, the lock value comes from the request, so the delete carries the version
        // the client sent.
        pCenbdtServiciosUsu.setOptimistLock(serv.getOptimistLock());
        pCenbdtServiciosUsu.delete(object.getConnection());
    }

}
