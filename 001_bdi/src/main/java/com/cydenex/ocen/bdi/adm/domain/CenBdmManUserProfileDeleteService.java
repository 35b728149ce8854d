/*
 * Deletes the user-profile records listed in the request and reports only those actually deleted.
 * For each entry with a positive id, it reads the row on the ExecuteObject's connection and
 * applies the request's optimistic lock value before deleting. A failed read or delete
 * (SQLException, GcgcCorruptedRegisterException) makes that entry be skipped without raising an
 * error. The deleted rows are collected into the result, which is stored as the business object
 * before commit, and getResult returns it. Request or result format errors roll back and are
 * rethrown as business rule exceptions.
 */
package com.cydenex.ocen.bdi.adm.domain;

import com.cydenex.ocen.bdi.adm.servlets.CenBdmManUserProfileResultDOMImpl;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdmManDeleteUserProfileRequest;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdmManUserProfileResult;
import com.cydenex.ocen.bdi.persistence.CenbdmUserProfiles;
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

public class	CenBdmManUserProfileDeleteService
		extends	CenBdiStandardService {

  private static final int _INPUT = 0;

  //XML bundle labels...
  public static final int _ERROR_BUSSINES_CODE = -100;
  /**
   * This bundle key differs from the one the insert service uses for the same kind of error.
   */
  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";


  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

  /**
   * Static, so it keeps no state between calls; everything comes from the ExecuteObject passed in.
   */
  private	static void executeBusinessImpl(ExecuteObject object)
                           throws CenBusinessRuleException {
    ICenBdmManDeleteUserProfileRequest REQUEST = (ICenBdmManDeleteUserProfileRequest) object.getRequest();
    ICenBdmManDeleteUserProfileRequest.UserProfileList  profileList = null;
    ICenBdmManDeleteUserProfileRequest.UserProfileList.UserProfile   profile = null;

    try {
      ICenBdmManUserProfileResult result = (ICenBdmManUserProfileResult) new CenBdmManUserProfileResultDOMImpl();
      ICenBdmManUserProfileResult.UserProfileList  rProfileList = null;
      ICenBdmManUserProfileResult.UserProfileList.UserProfile  rProfile = null;

      Connection conn = object.getConnection();

      CenbdmUserProfiles pCenbdmUserProfiles = null;

      rProfileList = new ICenBdmManUserProfileResult.UserProfileList();

      profileList = REQUEST.getUserProfileList();

      // Carries whether the previous step succeeded, and is reset to true before each attempt so
      // that only a caught exception leaves it false.
      boolean booContine = false;
      long longID  =  0L;

      int intProfiles = 0;

      intProfiles = profileList.getUserProfileCount();
      for (int i = 0; i < intProfiles; i ++) {
        profile = profileList.getUserProfile(i);

        longID =  profile.getIdUserProfile();
        // Ids of zero or below are skipped silently and do not appear in the result.
        if (longID  > 0) {

          // Se crea un objeto
          pCenbdmUserProfiles = new CenbdmUserProfiles();

          // Se lee el registro
          try {
            booContine = true;
            // The freshly built bean above is replaced by the one read returns.
            pCenbdmUserProfiles =
                CenbdmUserProfiles.read(
                conn,
                longID
                );
          } catch (SQLException e) {
            booContine = false;
          }
          if (booContine) {
            // Se actualiza el lock optimista
            pCenbdmUserProfiles.setOptimistLock(profile.getOptimistLock());

            // Se borra de la tabla de base de datos
            try {
              booContine = true;
              pCenbdmUserProfiles.delete(conn);
            } catch (SQLException e) {
              // A failed delete only drops this entry from the result; the loop goes on with the
              // next entry.
              booContine = false;
            } catch (GcgcCorruptedRegisterException e) {
              booContine = false;
            }
            if (booContine) {
              // Se devuelven los datos
              rProfile =
                  new ICenBdmManUserProfileResult.
                  UserProfileList.UserProfile();

              // Values come from the bean read before the delete, since the row is now gone from
              // the table.
              rProfile.setIdUserProfile(
                  new Long(pCenbdmUserProfiles.getIdUserProfile())
                  );
              rProfile.setOptimistLock(
                  new Long(pCenbdmUserProfiles.getOptimistLock())
                  );
              rProfile.setCodUser(
                  pCenbdmUserProfiles.getCodUser()
                  );
              rProfile.setCodProfile(
                  pCenbdmUserProfiles.getCodProfile()
                  );

              rProfileList.addUserProfile(rProfile);
            }
          }
        }
      }

      // For requested ids 5, 0 and 7, where reading 7 throws SQLException, the list holds only 5.
      result.setUserProfileList(rProfileList);
      object.setBusinessObject(result);
      // Commit runs even when some entries were skipped, so the successful deletes stay committed.
      object.commit();

    } catch (CenBusinessRuleException	e) {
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
      // The bundle text is used unformatted here, unlike the InvalidRequest branch.
      String MESSAGE  = object.getBundleValue(KEY);
      object.rollback();
      throw Exception_helper.convertToCenBusinessRuleException(
          e,
          _ERROR_BUSSINES_CODE,
          _INVALID_XML_FORMAT,
          MESSAGE);
    }
  }

	protected Result getResult(ExecuteObject object) {
    ICenBdmManUserProfileResult result = (ICenBdmManUserProfileResult) object.getBusinessObject();
		return result;
	}
}
