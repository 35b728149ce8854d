/*
 * Inserts one profile-action record per entry in the request and returns the stored rows as the
 * result. executeBusinessImpl walks the request list and calls insertNewProfile for each entry.
 * insertNewProfile builds a bean through retrieveDataProfile, rejects duplicates through
 * checkProfile, then sets an id and audit fields and inserts. Every step works on the single
 * connection held by the ExecuteObject. Once all entries are inserted, the result list is stored
 * as the business object and commit runs, and getResult later reads that object back.
 */
package com.cydenex.ocen.bdi.adm.domain;

import com.cydenex.ocen.bdi.adm.servlets.CenBdmManProfileActionResultDOMImpl;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdmManInsertProfileActionRequest;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdmManProfileActionResult;
import com.cydenex.ocen.bdi.persistence.CenbdmProfileActions;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

public class	CenBdmManProfileInsertService
		extends	CenBdiStandardService {

  /**
   * Passed as the Integer argument to every String_helper.format call in this class.
   */
  private static final int _INPUT = 0;

  //XML bundle labels...
  private static final int _ERROR_BUSSINES_CODE = -100;
  /**
   * Used both as the bundle key for the message and as the error label of the converted exception.
   */
  private static final String _INVALID_XML_FORMAT = "ErrorInvalidRequest";
  private static final String _SAVING_ERROR = "ErrorSavingInDB";

  //variable Labels...
  private static final String _ENTITY = "Entity";
  /**
   * Bundle key and error label for the exception checkProfile throws when a matching
   * action/profile pair already exists.
   */
  private static final String _ENTITY_DES_DUP = "EntityDup";


  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

  private	void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
    ICenBdmManInsertProfileActionRequest REQUEST = (ICenBdmManInsertProfileActionRequest) object.getRequest();
    ICenBdmManInsertProfileActionRequest.ProfileActionList profileList=null;
    ICenBdmManInsertProfileActionRequest.ProfileActionList.ProfileAction profile=null;

    try {

      ICenBdmManProfileActionResult result = (ICenBdmManProfileActionResult) new CenBdmManProfileActionResultDOMImpl();
      ICenBdmManProfileActionResult.ProfileActionList rProfileList=null;
      ICenBdmManProfileActionResult.ProfileActionList.ProfileAction rProfile=null;

      CenbdmProfileActions pCenbdmProfileActions = null;
      rProfileList = new ICenBdmManProfileActionResult.ProfileActionList();

      profileList = REQUEST.getProfileActionList();

      int intProfiles = 0;

      // With zero entries the loop is skipped, and an empty result list is stored and committed.
      intProfiles = profileList.getProfileActionCount();
      Log.getInstance().trace("Perfiles encontrados:"+intProfiles+";");

      for (int i = 0; i < intProfiles; i ++){
        profile = profileList.getProfileAction(i);

        // A duplicate or SQL failure in insertNewProfile throws out of the loop, so neither
        // setBusinessObject nor commit is reached for this request.
        pCenbdmProfileActions = insertNewProfile(profile, object);
        Log.getInstance().trace("Ya insertado");

        rProfile = new ICenBdmManProfileActionResult.ProfileActionList.ProfileAction();
        // Fields are read back from the bean after insert, so the caller receives the id that
        // newId assigned.
        rProfile.setIdAction(new Long(pCenbdmProfileActions.getIdAction()));
        rProfile.setCodAction(pCenbdmProfileActions.getCodAction());
        rProfile.setCodProfile(pCenbdmProfileActions.getCodProfile());
        rProfile.setOptimistLock(new Long(pCenbdmProfileActions.getOptimistLock()));

        rProfileList.addProfileAction(rProfile);
      }

      result.setProfileActionList(rProfileList);
      object.setBusinessObject(result);
      // Commit runs only after every entry has been inserted without an exception.
      object.commit();

    } catch (CenBusinessRuleException	e) {
      // Rethrown unchanged, so a duplicate or saving error keeps its own code, label and message
      // for the caller.
      throw e;
    } catch (InvalidRequest e) {
      String KEY = _INVALID_XML_FORMAT;
      String MESSAGE  = String_helper.format(object.getBundleValue(KEY),
                                             new Integer(_INPUT));
      object.rollback();
      throw Exception_helper.convertToCenBusinessRuleException(
          e,
          _ERROR_BUSSINES_CODE,
          _INVALID_XML_FORMAT,
          MESSAGE);

    } catch (InvalidResult e) {
      String KEY = _INVALID_XML_FORMAT;
      // Unlike the InvalidRequest branch, the bundle text is used as is, without
      // String_helper.format.
      String MESSAGE  = object.getBundleValue(KEY);
      object.rollback();
      throw Exception_helper.convertToCenBusinessRuleException(
          e,
          _ERROR_BUSSINES_CODE,
          _INVALID_XML_FORMAT,
          MESSAGE);
    }
  }

/**
*  Insert Profile in DB
*  @param profile  data for  inserted
*  @return pCenbdmProfileActions bean with data was inserted and it id
*/
  private CenbdmProfileActions insertNewProfile(ICenBdmManInsertProfileActionRequest.ProfileActionList.ProfileAction profile,
                                  ExecuteObject object) throws CenBusinessRuleException {

    String strUserId = null;
    String strClassName = null;
    Connection conn = null;
    CenbdmProfileActions pCenbdmProfileActions = null;

    // The runtime class name is stored as the update program of the inserted row.
    strClassName = this.getClass().getName();
    conn = object.getConnection();

    Log.getInstance().trace("recupera del request");
    pCenbdmProfileActions = retrieveDataProfile(profile, object);
    Log.getInstance().trace(""+pCenbdmProfileActions);

    Log.getInstance().trace("chequea el profile");
    // The duplicate check runs before newId and insert, so a rejected entry causes no insert on
    // the connection.
    checkProfile(pCenbdmProfileActions, object);
    try {
      // Concatenating with an empty string turns the user id into text, whatever its type; an
      // InvalidRequest from getRequest or getUser is caught below.
      strUserId = "" + object.getRequest().getUser().getId();

      pCenbdmProfileActions.newId(conn);
      pCenbdmProfileActions.setUpdateUser(strUserId);
      pCenbdmProfileActions.setUpdateProgram(strClassName);
      // Create and update dates come from two separate clock reads, so their millisecond values
      // may differ slightly.
      pCenbdmProfileActions.setCreateDate(new Date(new java.util.Date().getTime()));
      pCenbdmProfileActions.setUpdateDate(new Date(new java.util.Date().getTime()));
      Log.getInstance().trace("va a insertar");

      pCenbdmProfileActions.insert(conn);
      Log.getInstance().trace("ha insertado");

    }  catch (SQLException e) {
      String KEY = _SAVING_ERROR;
      // The label "Entity" is passed as the argument that fills the saving-error message.
      Object[] ARGS = {_ENTITY};
      String MESSAGE  = String_helper.format(object.getBundleValue(KEY),
                                             new Integer(_INPUT),
                                             ARGS);

      throw Exception_helper.convertToCenBusinessRuleException(
          e,
          _ERROR_BUSSINES_CODE,
          _SAVING_ERROR,
          MESSAGE);
    } catch (InvalidRequest e) {
      String KEY = _INVALID_XML_FORMAT;
      String MESSAGE  = String_helper.format(object.getBundleValue(KEY),
                                             new Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(
          e,
          _ERROR_BUSSINES_CODE,
          _INVALID_XML_FORMAT,
          MESSAGE);
    }

    return pCenbdmProfileActions;
  }

  /**
  *   check the profile, if exist this profile by  cod_action and cod_profile
  *   throw exception
  *
  *  @param pCenbdmProfileActions  data for  check
  *
  */
  private static void checkProfile( CenbdmProfileActions pCenbdmProfileActions, ExecuteObject object)
                                    throws CenBusinessRuleException {
    Connection conn = null;
    long lonConflict = 0L;
    String strCondition = null;
    try {
      conn = object.getConnection();
      // For codes "Ad'm" and "p1" this gives UPPER(cod_action)=UPPER('Ad''m') AND
      // UPPER(cod_profile)=UPPER('p1'), so a stored row with "AD'M"/"P1" counts as a match despite
      // the different case.
      strCondition = "UPPER(cod_action)=UPPER('"+
                     escapeSql(pCenbdmProfileActions.getCodAction())+"')"
                     + " AND "
                     + "UPPER(cod_profile)=UPPER('"+
                     escapeSql(pCenbdmProfileActions.getCodProfile())+"')";

      lonConflict = CenbdmProfileActions.countByCriteria(conn, strCondition);

      // Any matching row, not only an exact-case one, rejects the new entry.
      if ( lonConflict > 0 ) {
        String KEY = _ENTITY_DES_DUP;
        String MESSAGE  = String_helper.format(object.getBundleValue(KEY),new Integer(_INPUT) );
        // Thrown inside the try, but only SQLException is caught there, so this exception reaches
        // the caller unchanged.
        CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,_ENTITY_DES_DUP,MESSAGE);
        throw e;
     }
    }  catch (SQLException e) {
        String KEY = _SAVING_ERROR;
        Object[] ARGS = {_ENTITY};
        String MESSAGE  = String_helper.format(object.getBundleValue(KEY),
                                             new Integer(_INPUT),
                                             ARGS);

      throw Exception_helper.convertToCenBusinessRuleException(
          e,
          _ERROR_BUSSINES_CODE,
          _SAVING_ERROR,
          MESSAGE);
    }
  }

  // Doubles single quotes so the value stays a literal inside the criteria
  private static String escapeSql(String value) {
    // A null code stays null, and the string concatenation in checkProfile then writes the text
    // null between the quotes.
    return value == null ? null : value.replace("'", "''");
  }

  /**
   * Copies only the action and profile codes; the id, user, program and dates are filled in later
   * by insertNewProfile.
   */
  private static CenbdmProfileActions retrieveDataProfile(ICenBdmManInsertProfileActionRequest.ProfileActionList.ProfileAction profile,
                                                          ExecuteObject object) throws CenBusinessRuleException {

    String strCodAction=null;
    String strCodProfile=null;

    CenbdmProfileActions pCenbdmProfileActions = null;

    pCenbdmProfileActions = new CenbdmProfileActions();
    try{
      strCodAction = profile.getCodAction();
      strCodProfile = profile.getCodProfile();

      pCenbdmProfileActions.setCodAction(strCodAction);
      pCenbdmProfileActions.setCodProfile(strCodProfile);

    }catch (InvalidRequest e) {
      String KEY = _INVALID_XML_FORMAT;
      String MESSAGE  = String_helper.format(
          object.getBundleValue(KEY),
          new Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(
          e,
          _ERROR_BUSSINES_CODE,
          _INVALID_XML_FORMAT,
          MESSAGE);

    }
    return(pCenbdmProfileActions);
  }


	/**
	 * Returns the object executeBusinessImpl stored before commit; the cast assumes that object is
	 * an ICenBdmManProfileActionResult.
	 */
	protected Result getResult(ExecuteObject object) {
    ICenBdmManProfileActionResult result = (ICenBdmManProfileActionResult) object.getBusinessObject();
		return result;
	}
}
