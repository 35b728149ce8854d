package com.cydenex.ocen.bdi.adm.domain;

import com.cydenex.ocen.bdi.adm.servlets.CenBdmManProfileActionResultDOMImpl;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdmManDeleteProfileActionRequest;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdmManProfileActionResult;
import com.cydenex.ocen.bdi.persistence.CenbdmProfileActions;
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

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Service for the Profile Action level delete operation.
 *
 */
public final class CenBdmManProfileDeleteService extends CenBdiStandardService {

    // Input data layer in the request XML
    private static final int _INPUT = 0;

    //Constants used in more than one method
    public static final int _ERROR_BUSSINES_CODE = -100;

    // Exception keys
    private static final String _INVALID_XML_FORMAT     = "InvalidXMLFormat";
    /**
     * Bundle key for the exception raised when the stored lock differs,
     * GcgcCorruptedRegisterException.
     */
    private static final String _CORRUPTED_EXCPT        = "RegisterWasModified";
    private static final String _SAVING_ERROR           = "ErrorSavingInDB";
    private static final String _ENTITY                 = "Entity";
    /**
     * Bundle key for an action id that reads back no record.
     */
    private static final String _CANT_FIND_ENTITY       = "CantFindEntity";

    /**
     * Return a formatted string with the fields and values of the object.
     * @return A formatted string with the fields and values of the object.
     */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Template method. Executes the logic body.
     * @param executer An <code>ExecuteObject</code> element with the information
     * for execution.
     * @throws CenBusinessRuleException if business rules fail.
     */
    protected void executeBusiness(final ExecuteObject executer)
                                   throws CenBusinessRuleException {

        // Delegates to a static method so the logic uses only the given ExecuteObject.
        executeBusinessImpl(executer);
    }


    /**
     * Executes the logic body.
     * @param executer An <code>ExecuteObject</code> element with the information
     * for execution.
     * @throws CenBusinessRuleException if business rules fail.
     */
    private static void executeBusinessImpl(final ExecuteObject executer)
                                            throws CenBusinessRuleException {
        ICenBdmManDeleteProfileActionRequest REQUEST = (ICenBdmManDeleteProfileActionRequest)
                                                       executer.getRequest();
        ICenBdmManDeleteProfileActionRequest.ProfileActionList profileList = null;
        ICenBdmManDeleteProfileActionRequest.ProfileActionList.ProfileAction   profile = null;
        try {

            //Servlet result
            ICenBdmManProfileActionResult result = new CenBdmManProfileActionResultDOMImpl();

            //Profile Action data types
            ICenBdmManProfileActionResult.ProfileActionList             rProfileList    = null;
            ICenBdmManProfileActionResult.ProfileActionList.ProfileAction   rProfile = null;
            CenbdmProfileActions                  pCenbdmProfileActions                = null;

            rProfileList = new ICenBdmManProfileActionResult.ProfileActionList();
            profileList = REQUEST.getProfileActionList();

            //Iterates the Profile Action List XML tag
            int intProfiles = 0;
            // With a count of 0 the loop is skipped. An empty result list is still stored and
            // committed.
            intProfiles = profileList.getProfileActionCount();

            // Every deletion runs on the same connection. Nothing is committed until all listed
            // actions are done.
            for (int i=0; i<intProfiles; i++) {

                profile = profileList.getProfileAction(i);
                
                //Deletes the profile action record
                pCenbdmProfileActions = deleteProfile(profile, executer);
    
                //Constructs the result
                rProfile = new ICenBdmManProfileActionResult.ProfileActionList.ProfileAction();
                // The returned lock is the request's value, since deleteProfile copies it onto the
                // record before deleting.
                rProfile.setIdAction(new Long(pCenbdmProfileActions.getIdAction()));
                rProfile.setOptimistLock(new Long(pCenbdmProfileActions.getOptimistLock()));
                rProfileList.addProfileAction(rProfile);
            }

            result.setProfileActionList(rProfileList);
            executer.setBusinessObject(result);
            // Commit comes only after every action is deleted and the result is built.
            executer.commit();

        } catch (CenBusinessRuleException e) {
            // Rethrown unchanged, keeping the key and message chosen in deleteProfile.
            throw e;
        } catch (InvalidRequest e) {
            String KEY     = _INVALID_XML_FORMAT;
            // _INPUT (0) names the request's input layer in the message.
            String MESSAGE = String_helper.format(executer.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            // Rolls back deletions already made for earlier entries in the list.
            executer.rollback();
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        } catch (InvalidResult e) {
            String KEY     = _INVALID_XML_FORMAT;
            // Unlike the request case, this message is not formatted with the layer number.
            String MESSAGE = executer.getBundleValue(_INVALID_XML_FORMAT);
            executer.rollback();
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    }

    
    /**
     * Deletes the Profile Action record.
     *
     * @param profile Profile to delete.
     * @param executer An <code>ExecuteObject</code> element with the information
     * for execution.
     * @return The deleted CenbdmProfileActions object.
     * @throws CenBusinessRuleException if business rules fail.
     */
    private static CenbdmProfileActions deleteProfile(
                                        final ICenBdmManDeleteProfileActionRequest.ProfileActionList.ProfileAction profile,
                                        final ExecuteObject                     executer)
                                        throws CenBusinessRuleException {

        Long                 loIdAction            = null;
        Connection           conn                  = null;
        CenbdmProfileActions pCenbdmProfileActions = null;

        try {
            conn = executer.getConnection();
            loIdAction = profile.getIdAction();
            // A missing id is reported as CantFindEntity. Nothing is deleted for it.
            pCenbdmProfileActions = CenbdmProfileActions.read(conn, loIdAction);
            if (pCenbdmProfileActions == null) {
                String KEY = _CANT_FIND_ENTITY;
                String MESSAGE = String_helper.format(executer.getBundleValue(_CANT_FIND_ENTITY),
                                                      new Integer(_INPUT));
                CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, KEY, MESSAGE);
                throw e;
            }

	        // The request's lock value replaces the stored one before deleting. If delete raises
	        // GcgcCorruptedRegisterException, it is reported as RegisterWasModified.
	        pCenbdmProfileActions.setOptimistLock(profile.getOptimistLock());

            pCenbdmProfileActions.delete(conn);
            return pCenbdmProfileActions;

        } catch (InvalidRequest e) {
            String KEY     = _INVALID_XML_FORMAT;
            String MESSAGE = String_helper.format(executer.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        } catch (SQLException e) {
            String KEY     = _SAVING_ERROR;
            Object[] ARGS  = {_ENTITY};
            // The message gets the layer number and the word "Entity" as its argument.
            String MESSAGE = String_helper.format(executer.getBundleValue(_SAVING_ERROR), new Integer(_INPUT), ARGS);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        } catch (GcgcCorruptedRegisterException e) {
            String KEY     = _CORRUPTED_EXCPT;
            String MESSAGE = String_helper.format(executer.getBundleValue(_CORRUPTED_EXCPT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    }


    /**
     * Gets the result using the information of the
     * <code>executer</code> object.
     * @param executer The information about the execution.
     * @return The DOMImpl with the result information.
     */
    protected Result getResult(final ExecuteObject executer) {
        // Returns the result object stored by executeBusiness.
        ICenBdmManProfileActionResult result = (ICenBdmManProfileActionResult)executer.getBusinessObject();

        return result;
    }
}
