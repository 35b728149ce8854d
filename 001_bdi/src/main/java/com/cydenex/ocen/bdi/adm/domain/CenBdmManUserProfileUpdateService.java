/*
 * Replaces the profile assignments of the users named in an update request. Every existing
 * user-profile row of each listed user is deleted. Then one row is inserted for each pairing of a
 * listed user with a listed profile, each after a case-insensitive duplicate check.
 * executeBusinessImpl drives these steps on the ExecuteObject's connection, builds a result list
 * from the inserted rows, stores it as the business object and commits; getResult later hands that
 * object back. Failures are turned into a CenBusinessRuleException with code -100 and a message
 * read from the bundle under one of the key constants.
 */
package com.cydenex.ocen.bdi.adm.domain;

import com.cydenex.ocen.bdi.adm.servlets.CenBdmManUserProfileResultDOMImpl;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdmManUpdateUserProfileRequest;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdmManUserProfileResult;
import com.cydenex.ocen.bdi.persistence.CenbdmUserProfiles;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

public class CenBdmManUserProfileUpdateService extends CenBdiStandardService {
	/**
	 * Passed as the second argument of String_helper.format in the messages built here.
	 */
	private static final int _INPUT = 0;		
	/**
	 * Business error code given to every CenBusinessRuleException this class creates or converts.
	 */
	public static final  int _ERROR_BUSSINES_CODE = -100;

	/**
	 * Bundle key used when reading the request or building the result raises InvalidRequest or
	 * InvalidResult; each key here is resolved with object.getBundleValue.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	/**
	 * Key used when deleting a row raises GcgcCorruptedRegisterException.
	 */
	private static final String _CORRUPTED_EXCPT = "RegisterWasModified";

	/**
	 * Key used for any SQLException during the search, delete, count or insert steps.
	 */
	private static final String _SAVING_ERROR = "ErrorSavingInDB";

	/**
	 * Passed as a format argument into the saving-error message.
	 */
	private static final String _ENTITY = "Entity";
	
	/**
	 * Key raised by checkUserProfiles when a user already holds the profile being inserted.
	 */
	private static final String _ENTITY_DES_DUP = "EntityDup";


	@Override
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

		
	/**
	 * Delegates straight to executeBusinessImpl, which holds all the commit and rollback handling.
	 */
	protected void executeBusiness(ExecuteObject object)
		throws CenBusinessRuleException
	{
		this.executeBusinessImpl(object);		
	}
	
	/**
	 * Only InvalidRequest and InvalidResult roll back in this method. A CenBusinessRuleException
	 * is rethrown unchanged with no rollback here; the helpers convert SQL, corrupted-row and
	 * duplicate failures into that type.
	 */
	private void executeBusinessImpl(ExecuteObject object)
	throws CenBusinessRuleException
	{		
		ICenBdmManUpdateUserProfileRequest REQUEST = (ICenBdmManUpdateUserProfileRequest)object.getRequest();										
		ICenBdmManUpdateUserProfileRequest.UserProfileList profileList = null;
		try
		{									
			ICenBdmManUserProfileResult result = new CenBdmManUserProfileResultDOMImpl();
			ICenBdmManUserProfileResult.UserProfileList rProfileList = null;
			profileList = REQUEST.getUserProfileList();				
			rProfileList = new ICenBdmManUserProfileResult.UserProfileList(); 
			// The deletes must run before the inserts: otherwise checkUserProfiles would count a
			// user's current assignments, and re-sending a pair the user already holds would fail
			// as a duplicate.
			deleteUserProfiles(profileList,  object);			
			updateUserProfile(profileList, object, rProfileList);
			result.setUserProfileList(rProfileList);			
			// getResult reads the result list back from this business object, so it must be stored
			// before the method returns.
			object.setBusinessObject(result);													
			object.commit();
		}
		catch (CenBusinessRuleException e)
		{															
			throw e;
	    }
		
		catch (InvalidRequest e) 
		{				
			final String KEY = CenBdmManUserProfileUpdateService._INVALID_XML_FORMAT;
			  // The InvalidRequest message is formatted with _INPUT, while the InvalidResult
			  // branch below uses the raw bundle text.
			  final String  MESSAGE = String_helper.format(object.getBundleValue(KEY),CenBdmManUserProfileUpdateService._INPUT);
			  object.rollback();
			  throw Exception_helper.convertToCenBusinessRuleException(e,CenBdmManUserProfileUpdateService._ERROR_BUSSINES_CODE,KEY,MESSAGE);
			 
		} 
		catch (InvalidResult e) 
		{				
			final String KEY = CenBdmManUserProfileUpdateService._INVALID_XML_FORMAT;
			  final String  MESSAGE = object.getBundleValue(KEY);
			  object.rollback();
			  throw Exception_helper.convertToCenBusinessRuleException(e,CenBdmManUserProfileUpdateService._ERROR_BUSSINES_CODE,KEY,MESSAGE);
			 
		} 
	}
	
	
	/**
	 * For each user code in the request, searches the rows whose cod_user equals it and deletes
	 * them one by one. For example, three users holding two profiles each cost three searches and
	 * six deletes. A null code is concatenated as the text null. Nothing is rolled back here;
	 * converted failures go to the caller.
	 */
	private static void deleteUserProfiles(
			ICenBdmManUpdateUserProfileRequest.UserProfileList userProfilesList, 
			ExecuteObject object)
	 		throws CenBusinessRuleException
	{
		List listOfUserProfiles = null;
		long numberOfUserProfiles = 0;		
		Connection  conn = null;				
		CenbdmUserProfiles pCenbdmUserProfiles = null;
		long lonNumberOfUsers = 0;		
		try {
			conn = object.getConnection();
			lonNumberOfUsers = userProfilesList.getUser().getCodUserCount();						
			for (int i = 0; i < lonNumberOfUsers; i++) {
			// quotes are escaped because the user code goes into the SQL criteria
			String codUser = userProfilesList.getUser().getCodUser(i);
			listOfUserProfiles = CenbdmUserProfiles.search(conn, "cod_user='" + (codUser == null ? null : SQLLanguageHelper.escapeQuote(codUser)) + "'",null) ;  			
			numberOfUserProfiles = listOfUserProfiles.size(); 
			
				for (int j = 0; j < numberOfUserProfiles; j++) {
					pCenbdmUserProfiles = (CenbdmUserProfiles)listOfUserProfiles.get(j);
					pCenbdmUserProfiles.delete(conn);	
				}	
			}			
		}
		
		catch (InvalidRequest e) 
		{				
			final String KEY = CenBdmManUserProfileUpdateService._INVALID_XML_FORMAT;
			  final String  MESSAGE = String_helper.format(object.getBundleValue(KEY),CenBdmManUserProfileUpdateService._INPUT);
			  throw Exception_helper.convertToCenBusinessRuleException(e,CenBdmManUserProfileUpdateService._ERROR_BUSSINES_CODE,KEY,MESSAGE);
			 
		} 		
		catch (SQLException e)
	    {	
		  final String KEY = CenBdmManUserProfileUpdateService._SAVING_ERROR;
		  final String MESSAGE = String_helper.format(object.getBundleValue(KEY), CenBdmManUserProfileUpdateService._INPUT, new Object[]{CenBdmManUserProfileUpdateService._ENTITY});
		  throw Exception_helper.convertToCenBusinessRuleException(e,  CenBdmManUserProfileUpdateService._ERROR_BUSSINES_CODE, KEY, MESSAGE);			  	     			   
	    }
		catch (GcgcCorruptedRegisterException e)
		{				    
		  final String KEY = CenBdmManUserProfileUpdateService._CORRUPTED_EXCPT;
		  final String MESSAGE = String_helper.format(object.getBundleValue(KEY), CenBdmManUserProfileUpdateService._INPUT);
		  throw Exception_helper.convertToCenBusinessRuleException(e, CenBdmManUserProfileUpdateService._ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}					
	}
	
	/**
	 * Throws the EntityDup business error when any row already pairs this user with this profile.
	 * Both columns are compared in upper case, so a requested profile 'adm' conflicts with a
	 * stored 'ADM'. The method only counts rows and never writes.
	 */
	private static void checkUserProfiles(String user, String profile, ExecuteObject object)
	throws CenBusinessRuleException
{		
		Connection  conn = null;				
		long lonConflict = 0l;	
		String strCondition = null;
		try {
			conn = object.getConnection();												
					// quotes are escaped because the values go into the SQL criteria
					String safeUser = (user == null) ? null : SQLLanguageHelper.escapeQuote(user);
					String safeProfile = (profile == null) ? null : SQLLanguageHelper.escapeQuote(profile);
					strCondition = "UPPER(cod_user)=UPPER('" + safeUser + "') AND " +  "UPPER(cod_profile)=UPPER('" + safeProfile + "') "; 
			  		// The full condition is traced before the count, so the exact criteria of a
			  		// failing query appear in the log.
			  		Log.getInstance().trace(strCondition);
					lonConflict = CenbdmUserProfiles.countByCriteria(conn, strCondition);
					if (lonConflict > 0) {
							final String KEY = CenBdmManUserProfileUpdateService._ENTITY_DES_DUP;				
							final String MESSAGE = String_helper.format(object.getBundleValue(KEY), CenBdmManUserProfileUpdateService._INPUT);
							CenBusinessRuleException e = new CenBusinessRuleException(CenBdmManUserProfileUpdateService._ERROR_BUSSINES_CODE, KEY, MESSAGE);
							throw e;
						}			
				}
				
		catch (SQLException e)
	    {	
		  final String KEY = CenBdmManUserProfileUpdateService._SAVING_ERROR;
		  final String MESSAGE = String_helper.format(object.getBundleValue(KEY), CenBdmManUserProfileUpdateService._INPUT, new Object[]{CenBdmManUserProfileUpdateService._ENTITY});
		  throw Exception_helper.convertToCenBusinessRuleException(e,  CenBdmManUserProfileUpdateService._ERROR_BUSSINES_CODE, KEY, MESSAGE);			  	     			   
	    }					
}
	
	/**
	 * Inserts one row for every user times every profile, in user-major order. For example, two
	 * users and three profiles give six inserts and six result entries: (u0,p0), (u0,p1), (u0,p2),
	 * (u1,p0) and so on. A duplicate stops the loop with the earlier inserts already issued.
	 * Returns the last row built, or null when either list is empty; executeBusinessImpl discards
	 * the return value.
	 */
	private CenbdmUserProfiles updateUserProfile(
			ICenBdmManUpdateUserProfileRequest.UserProfileList profileList 
			, ExecuteObject object,
			ICenBdmManUserProfileResult.UserProfileList rProfileList
			)
	 		throws CenBusinessRuleException			
	{
		long lonNumberOfUsers = 0;
		long lonProfileSize = 0;
		String strClassName = null;		
		String strUserId = null;				
		Connection  conn = null;				
		CenbdmUserProfiles pCenbdmUserProfiles = null;
		ICenBdmManUserProfileResult.UserProfileList.UserProfile rProfile = null;
		// The class name and the caller's id are captured once and stamped on every inserted row
		// as update program and update user.
		strClassName = this.getClass().getName();
		try {			
			strUserId = "" + object.getRequest().getUser().getId();			
			conn = object.getConnection();
			
			lonNumberOfUsers = profileList.getUser().getCodUserCount();
			Log.getInstance().trace(lonNumberOfUsers + " numero de usuarios");
			for (int i = 0; i < lonNumberOfUsers; i++) {											
				// The profile count is re-read for each user, but every user is paired with the
				// same profile list.
				lonProfileSize = profileList.getProfile().getCodProfileCount();
																	
				Log.getInstance().trace(lonProfileSize + " numero de perfiles");
				for (int j = 0; j < lonProfileSize; j++) {
					pCenbdmUserProfiles = new CenbdmUserProfiles();						
						// newId gives the row its key before insert; after insert that key and the
						// optimistic lock are copied into the result entry.
						pCenbdmUserProfiles.newId(conn);
						pCenbdmUserProfiles.setCodUser(profileList.getUser().getCodUser(i));
						pCenbdmUserProfiles.setCodProfile(profileList.getProfile().getCodProfile(j));
						pCenbdmUserProfiles.setUpdateProgram(strClassName);
						pCenbdmUserProfiles.setUpdateUser(strUserId);										
						// Update and create dates come from two separate clock readings, each
						// stored as java.sql.Date.
						pCenbdmUserProfiles.setUpdateDate(new Date(new java.util.Date().getTime()));
						pCenbdmUserProfiles.setCreateDate(new Date(new java.util.Date().getTime()));						
						// The check comes after the row is filled but before insert, so a
						// duplicate throws without writing this pair.
						checkUserProfiles(profileList.getUser().getCodUser(i), profileList.getProfile().getCodProfile(j), object);
						pCenbdmUserProfiles.insert(conn);					
						/* Results processing */			
						rProfile = new ICenBdmManUserProfileResult.UserProfileList.UserProfile();
						rProfile.setIdUserProfile(new Long(pCenbdmUserProfiles.getIdUserProfile()));
						rProfile.setOptimistLock(new Long(pCenbdmUserProfiles.getOptimistLock()));
						rProfile.setCodUser(pCenbdmUserProfiles.getCodUser());
						rProfile.setCodProfile(pCenbdmUserProfiles.getCodProfile());									
						rProfileList.addUserProfile(rProfile);
				}				
			}						
			
		}		
		catch (InvalidRequest e) 
		{				
			final String KEY = CenBdmManUserProfileUpdateService._INVALID_XML_FORMAT;
			  final String  MESSAGE = String_helper.format(object.getBundleValue(KEY),CenBdmManUserProfileUpdateService._INPUT);
			  throw Exception_helper.convertToCenBusinessRuleException(e,CenBdmManUserProfileUpdateService._ERROR_BUSSINES_CODE,KEY,MESSAGE);
			 
		} 
		catch (SQLException e)
	    {	
		  final String KEY = CenBdmManUserProfileUpdateService._SAVING_ERROR;
		  final String MESSAGE = String_helper.format(object.getBundleValue(KEY), CenBdmManUserProfileUpdateService._INPUT, new Object[]{CenBdmManUserProfileUpdateService._ENTITY});
		  throw Exception_helper.convertToCenBusinessRuleException(e,  CenBdmManUserProfileUpdateService._ERROR_BUSSINES_CODE, KEY, MESSAGE);			  	     			   
	    }	
		catch (InvalidResult e) 
		{				
			final String KEY = CenBdmManUserProfileUpdateService._INVALID_XML_FORMAT;
			  final String  MESSAGE = object.getBundleValue(KEY);
			  // Unlike the other catches in this method, this one rolls back before rethrowing.
			  object.rollback();
			  throw Exception_helper.convertToCenBusinessRuleException(e,CenBdmManUserProfileUpdateService._ERROR_BUSSINES_CODE,KEY,MESSAGE);
			 
		} 
			
		return pCenbdmUserProfiles;
	}
	
	/**
	 *
	 * Return the result of this service.
	*/
	@Override
	protected Result getResult(ExecuteObject object)
	{	
		// The cast requires the business object set by executeBusinessImpl to be an
		// ICenBdmManUserProfileResult.
		ICenBdmManUserProfileResult result = (ICenBdmManUserProfileResult)object.getBusinessObject();
		return result;
	}
	
		
}
