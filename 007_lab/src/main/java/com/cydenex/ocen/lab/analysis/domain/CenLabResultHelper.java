/*
 * Builds a database-backed lab execution context from configuration properties. Both initializers
 * read the user name, language, country, user and profile ids and the database profile from one
 * named property node. They then take a pooled connection with auto-commit off, build a Session
 * and load the lab resource bundle for the configured locale. initialize wraps the result in a
 * CenLabBatchSessionObject, and initializeRq spreads it over a CenRqHeaderData. The
 * createObjectRequest overloads copy the same pieces from an existing context into a request
 * header, so both work on one connection and transaction.
 */
package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.lab.common.domain.CenLabBatchSessionObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Helper CenLabResult
 *  
 */
public class CenLabResultHelper {

  /**
   * Property node read by initialize; it is also recorded as the session's method name.
   */
  private static final String RECALC_RESULT = "ocen.lab.CenLabRecalculationsResult";
  private static final String USER_NAME = "userName";
  private static final String LANGUAGE_CODE = "languageCode";
  private static final String COUNTRY_CODE = "countryCode";
  private static final String USER_ID = "userId";
  private static final String PROFILE_ID = "userId";
  private static final String PROFILE = "dbProfile";
  /**
   * Property node read by initializeRq; it is also recorded as that session's method name.
   */
  private static final String GENERIC = "ocen.lab.CenLabInterfaceCmb";
  
  
  /**
   * Every call takes a fresh connection from the pool, keyed by the configured database profile
   * and by className. The caller gets that connection inside the returned object and must commit
   * or roll back the work done on it.
   */
  public static  CenLabBatchSessionObject initialize(String className)
          throws SQLException{
    
    Pool dbPool = null;
    ResourceBundle errorBundle = null;
    Session session = null;
    Connection conn = null;
    User user = null;
    Profile profile = null;
    Method method = null;
    Country country = null;
    Language language = null;
    CenLabBatchSessionObject batchSessionObject = null;
    String strUserName;
    String strLanguage; 
    String strCountry; 
    String userId;
    String profileId; 
    String profileDB;  
          
    strUserName = Properties_helper.getPropertyFromNode(RECALC_RESULT, USER_NAME);
    strLanguage = Properties_helper.getPropertyFromNode(RECALC_RESULT, LANGUAGE_CODE);
    strCountry = Properties_helper.getPropertyFromNode(RECALC_RESULT, COUNTRY_CODE);
    userId = Properties_helper.getPropertyFromNode(RECALC_RESULT, USER_ID);
    profileId = Properties_helper.getPropertyFromNode(RECALC_RESULT, PROFILE_ID);
    profileDB = Properties_helper.getPropertyFromNode(RECALC_RESULT, PROFILE);
                    
    dbPool = Pool.getInstance();
    // The connection is taken before the ids are parsed, so a bad id value fails only after a
    // connection is already in hand.
    conn = dbPool.getConnection(profileDB, className);
    // With auto-commit off, all statements run through the returned object form one transaction
    // until the caller ends it.
    conn.setAutoCommit(false);
    
    //Session
    //user
    user = new User();
    // Long.parseLong throws NumberFormatException if the configured id is missing (null) or not
    // numeric, for example "abc".
    user.setId(Long.parseLong(userId));
    user.setName(strUserName);
    
    //country
    country = new Country();
    country.setCountryCode(strCountry);      
    
    //language
    language = new Language();
    language.setLanguageCode(strLanguage);
                              
    //profile
    profile =  new Profile();
    // Parsed the same way as the user id, with the same failure on missing or non-numeric text.
    profile.setId(Long.parseLong(profileId));
    
    method = new Method();
        
    method.setMethodName(RECALC_RESULT);
    
    session = new Session(user, country, language, profile, method); 
    
    // Standard ResourceBundle lookup applies: language "es" with country "ES" tries the es_ES
    // bundle, then es, then the base bundle.
    errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenLabResourceBundle",
                                             new Locale(language.getLanguageCode(), country.getCountryCode()));
    
    batchSessionObject = new CenLabBatchSessionObject(conn, session,
                                                      errorBundle);
    
    return batchSessionObject;
  }
  
  /**
   * The request reuses the batch object's connection rather than opening its own, so its work
   * joins the same uncommitted transaction. The session id is not copied here.
   */
  public static void createObjectRequest(CenRqHeaderData request, CenLabBatchSessionObject object)
          throws SQLException{
    
    request.setConn(object.getConnection());
    request.setUser(object.getSession().getUser());
    request.setLanguage(object.getSession().getLanguage());
    request.setProfile(object.getSession().getProfile());
    request.setCountry(object.getSession().getCountry());
    request.setErrBundle(object.getResourceBundle());              
  }
   
  /**
   * Same copy as the batch overload, except that the bundle comes from getBundle and a
   * CenBusinessRuleException may propagate.
   */
  public static void createObjectRequest(CenRqHeaderData request, ExecuteObject object)
          throws SQLException, CenBusinessRuleException{
    
    request.setConn(object.getConnection());
    request.setUser(object.getSession().getUser());
    request.setLanguage(object.getSession().getLanguage());
    request.setProfile(object.getSession().getProfile());
    request.setCountry(object.getSession().getCountry());
    request.setErrBundle(object.getBundle());              
  }
  
  /**
   * Follows the same steps as initialize but reads the GENERIC node, and it returns a bare request
   * header instead of a batch object.
   */
  public static  CenRqHeaderData initializeRq(String className)
          throws SQLException{
    
    Pool dbPool = null;
    ResourceBundle errorBundle = null;
    Session session = null;
    Connection conn = null;
    User user = null;
    Profile profile = null;
    Method method = null;
    Country country = null;
    Language language = null;
    CenRqHeaderData rq = null;    
    String strUserName;
    String strLanguage; 
    String strCountry; 
    String userId;
    String profileId; 
    String profileDB;  
          
    strUserName = Properties_helper.getPropertyFromNode(GENERIC, USER_NAME);
    strLanguage = Properties_helper.getPropertyFromNode(GENERIC, LANGUAGE_CODE);
    strCountry = Properties_helper.getPropertyFromNode(GENERIC, COUNTRY_CODE);
    userId = Properties_helper.getPropertyFromNode(GENERIC, USER_ID);
    profileId = Properties_helper.getPropertyFromNode(GENERIC, PROFILE_ID);
    profileDB = Properties_helper.getPropertyFromNode(GENERIC, PROFILE);
                    
    dbPool = Pool.getInstance();
    conn = dbPool.getConnection(profileDB, className);
    conn.setAutoCommit(false);
    
    //Session
    //user
    user = new User();
    user.setId(Long.parseLong(userId));
    user.setName(strUserName);
    
    //country
    country = new Country();
    country.setCountryCode(strCountry);      
    
    //language
    language = new Language();
    language.setLanguageCode(strLanguage);
                              
    //profile
    profile =  new Profile();
    profile.setId(Long.parseLong(profileId));
    
    method = new Method();
        
    method.setMethodName(GENERIC);
    
    // The Session is built here only so its session id can be copied into the header; the Method
    // object goes nowhere else.
    session = new Session(user, country, language, profile, method); 
    
    errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenLabResourceBundle",
                                             new Locale(language.getLanguageCode(), country.getCountryCode()));
    
    rq = new CenRqHeaderData();
    rq.setConn(conn);
    rq.setCountry(country);
    rq.setErrBundle(errorBundle);
    rq.setLanguage(language);
    rq.setProfile(profile);
    rq.setUser(user);
    // The session id is the only part of the session the header keeps, so the method name set
    // above is not reachable from rq.
    rq.setSessionId(session.getSessionId());
         
    
    return rq;
  }
}
