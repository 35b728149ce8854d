/*
 * Runs a fixed set of named data-warehouse queries through GcqsQuerySystem and returns each result
 * as a list of strings. Every public retrieve method follows the same path. obtenerConexion takes
 * a pooled connection with auto-commit off. fillHeader loads the login, language, country and
 * profile from a properties file and stores them, with the connection, in a CenRqHeaderData.
 * getQSInfo then runs one method/query constant pair on that connection, and liberarConexion
 * returns the connection to the pool in a finally block. Failures in these steps are logged, and
 * the method returns null.
 */
package com.cydenex.ocen.interfaces.bo.dwoperacion.helper;

import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

/**
 * Has only static members, so callers use the retrieve methods directly and an instance carries no
 * state. Each query is named by a pair of constants: the _MT_ value is given to GcqsQuerySystem as
 * the method to run, and the matching _QS_ value selects the result set to read back.
 */
public class CenDwOpeTermoReprHelper
{
	/* propiedad para recuperar el perfil para el pool de conexiones */
  private static final String CTE_DB = "dbProfile";
  
  /* propiedades para recuperar los datos de usuario */
  private static final String	CTE_LOGIN_NAME    	= "loginName";
  /**
   * Keys read from the _szFileProperties file in fillHeader. The login value is also used to find
   * the user row, while languageCode and countryCode go into the header unchanged.
   */
  private static final String	CTE_LANGUAGE_CODE 	= "languageCode";
  private static final String	CTE_COUNTRY_CODE	= "countryCode";
  /**
   * Its value must parse as a long, because fillHeader passes it to Long.valueOf. A missing or
   * non-numeric value ends as a BusinessRuleException with the ErrorWhileGettingHeader key.
   */
  private static final String	CTE_PROFILE       	= "profileQS";
  
  /* claves de error cuando se lanza una excepcion */
  private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
  /**
   * Used by fillHeader for any failure other than SQLException. This includes the user-not-found
   * case, which is thrown as a plain Exception and rewrapped under this key.
   */
  private static final String CEN_ERR_GET_HEADER = "ErrorWhileGettingHeader";
  /**
   * Only becomes the message of a plain Exception. The caller sees it inside the text of an
   * ErrorWhileGettingHeader exception, not as the exception's own key.
   */
  private static final String CEN_ERR_USER_NOT_FOUND = "UserNotFound";
  /* constantes para definir ficheros de properties */
  private static final String	_szBundleClassName 		= "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
  /**
   * Every retrieve method passes this file to both obtenerConexion and liberarConexion. Its
   * dbProfile entry therefore selects the pool profile used both to take and to return the
   * connection.
   */
  private static final String _szFilePropertiesOpe 	= "ocen.interfaces.bo.dwoperacion.termo.ope.properties";
  private static final String _szFilePropertiesCmb 	= "ocen.interfaces.bo.dwoperacion.termo.cmb.properties";
  /**
   * Read by fillHeader for the login, language, country and profile values. It is separate from
   * the connection file, so user data and pool profile come from different properties files.
   */
  private static final String _szFileProperties	  	= "ocen.interfaces.bo.dwoperacion.termo.properties";
	/**
	 * Each _MT_/_QS_ pair from here on is passed by exactly one retrieve method to getQSInfo. The
	 * _MT_ name selects the GcqsQuerySystem method, and the _QS_ name selects the result set whose
	 * first column is collected.
	 */
	private static final String	_MT_DIM_GRENERN_POS			= "CENOPE_MET_INTERFASE_BO_REP_T_GRENERN_POS";     
	private static final String	_QS_DIM_GRENERN_POS			= "CENOPE_QRY_INTERFASE_BO_REP_T_GRENERN_POS";     
  private static final String _MT_DIM_GRENERB					= "CENOPE_MET_INTERFASE_BO_REP_T_GRENERB";
  private static final String _QS_DIM_GRENERB					= "CENOPE_QRY_INTERFASE_BO_REP_T_GRENERB";
  private static final String _MT_DIM_GRENERN					= "CENOPE_MET_INTERFASE_BO_REP_T_GRENERN";
  private static final String _QS_DIM_GRENERN					= "CENOPE_QRY_INTERFASE_BO_REP_T_GRENERN";
  private static final String _MT_DIM_GRENER_PROG			= "CENOPE_MET_INTERFASE_BO_REP_T_GRENER_PROG";
  private static final String _QS_DIM_GRENER_PROG			= "CENOPE_QRY_INTERFASE_BO_REP_T_GRENER_PROG";
  private static final String _MT_DIM_GRHORA_FUNC			= "CENOPE_MET_INTERFASE_BO_REP_T_GRHORA_FUNC";
  private static final String _QS_DIM_GRHORA_FUNC			= "CENOPE_QRY_INTERFASE_BO_REP_T_GRHORA_FUNC";
  private static final String _MT_DIM_ASHORA_FUNC			= "CENOPE_MET_INTERFASE_BO_REP_T_ASHORA_FUNC";
  private static final String _QS_DIM_ASHORA_FUNC			= "CENOPE_QRY_INTERFASE_BO_REP_T_ASHORA_FUNC";
  private static final String _MT_DIM_GRHORA_FUNC_PP	= "CENOPE_MET_INTERFASE_BO_REP_T_GRHORA_FUNC_PP";
  private static final String _QS_DIM_GRHORA_FUNC_PP	= "CENOPE_QRY_INTERFASE_BO_REP_T_GRHORA_FUNC_PP";
  private static final String _MT_DIM_ASHORA_FUNC_PP	= "CENOPE_MET_INTERFASE_BO_REP_T_ASHORA_FUNC_PP";
  private static final String _QS_DIM_ASHORA_FUNC_PP	= "CENOPE_QRY_INTERFASE_BO_REP_T_ASHORA_FUNC_PP";
  private static final String _MT_DIM_GRNRENC_OPR			= "CENOPE_MET_INTERFASE_BO_REP_T_GRNRENC_OPR";
  private static final String _QS_DIM_GRNRENC_OPR			= "CENOPE_QRY_INTERFASE_BO_REP_T_GRNRENC_OPR";
  private static final String _MT_DIM_ASNRENC_OPR			= "CENOPE_MET_INTERFASE_BO_REP_T_ASNRENC_OPR";
  private static final String _QS_DIM_ASNRENC_OPR			= "CENOPE_QRY_INTERFASE_BO_REP_T_ASNRENC_OPR";
  private static final String _MT_DIM_GRNRENC_C				= "CENOPE_MET_INTERFASE_BO_REP_T_GRNRENC_C";
  private static final String _QS_DIM_GRNRENC_C				= "CENOPE_QRY_INTERFASE_BO_REP_T_GRNRENC_C";
  private static final String _MT_DIM_ASNRENC_C				= "CENOPE_MET_INTERFASE_BO_REP_T_ASNRENC_C";
  private static final String _QS_DIM_ASNRENC_C				= "CENOPE_QRY_INTERFASE_BO_REP_T_ASNRENC_C";
  private static final String _MT_DIM_GRNRENC_T				= "CENOPE_MET_INTERFASE_BO_REP_T_GRNRENC_T";
  private static final String _QS_DIM_GRNRENC_T				= "CENOPE_QRY_INTERFASE_BO_REP_T_GRNRENC_T";
  private static final String _MT_DIM_ASNRENC_T				= "CENOPE_MET_INTERFASE_BO_REP_T_ASNRENC_T";
  private static final String _QS_DIM_ASNRENC_T				= "CENOPE_QRY_INTERFASE_BO_REP_T_ASNRENC_T";
  private static final String _MT_DIM_GRNRENC_F				= "CENOPE_MET_INTERFASE_BO_REP_T_GRNRENC_F";
  private static final String _QS_DIM_GRNRENC_F				= "CENOPE_QRY_INTERFASE_BO_REP_T_GRNRENC_F";
  private static final String _MT_DIM_ASNRENC_F				= "CENOPE_MET_INTERFASE_BO_REP_T_ASNRENC_F";
  private static final String _QS_DIM_ASNRENC_F				= "CENOPE_QRY_INTERFASE_BO_REP_T_ASNRENC_F";
	private static final String	_MT_DIM_GRNOENC_C				= "CENOPE_MET_INTERFASE_BO_REP_T_GRNOENC_C";
  private static final String _QS_DIM_GRNOENC_C				= "CENOPE_QRY_INTERFASE_BO_REP_T_GRNOENC_C";
  private static final String _MT_DIM_ASNOENC_C				= "CENOPE_MET_INTERFASE_BO_REP_T_ASNOENC_C";
  private static final String _QS_DIM_ASNOENC_C				= "CENOPE_QRY_INTERFASE_BO_REP_T_ASNOENC_C";
  private static final String _MT_DIM_GRNOENC_T				= "CENOPE_MET_INTERFASE_BO_REP_T_GRNOENC_T";
  private static final String _QS_DIM_GRNOENC_T				= "CENOPE_QRY_INTERFASE_BO_REP_T_GRNOENC_T";
  private static final String _MT_DIM_ASNOENC_T				= "CENOPE_MET_INTERFASE_BO_REP_T_ASNOENC_T";
  private static final String _QS_DIM_ASNOENC_T				= "CENOPE_QRY_INTERFASE_BO_REP_T_ASNOENC_T";
  private static final String _MT_DIM_GRNOENC_F				= "CENOPE_MET_INTERFASE_BO_REP_T_GRNOENC_F";
  private static final String _QS_DIM_GRNOENC_F				= "CENOPE_QRY_INTERFASE_BO_REP_T_GRNOENC_F";
  private static final String _MT_DIM_ASNOENC_F				= "CENOPE_MET_INTERFASE_BO_REP_T_ASNOENC_F";
  private static final String _QS_DIM_ASNOENC_F				= "CENOPE_QRY_INTERFASE_BO_REP_T_ASNOENC_F";
  private static final String _MT_DIM_GRNDISP					= "CENOPE_MET_INTERFASE_BO_REP_T_GRNDISP";
  private static final String _QS_DIM_GRNDISP					= "CENOPE_QRY_INTERFASE_BO_REP_T_GRNDISP";
  private static final String _MT_DIM_ASNDISP					= "CENOPE_MET_INTERFASE_BO_REP_T_ASNDISP";
  private static final String _QS_DIM_ASNDISP					= "CENOPE_QRY_INTERFASE_BO_REP_T_ASNDISP";
  private static final String _MT_DIM_GRPROD_AUX_CONS	= "CENOPE_MET_INTERFASE_BO_REP_T_GRPROD_AUX_CONS";
  private static final String _QS_DIM_GRPROD_AUX_CONS	= "CENOPE_QRY_INTERFASE_BO_REP_T_GRPROD_AUX_CONS";
  private static final String _MT_DIM_GRCOMBUS_CONS		= "CENOPE_MET_INTERFASE_BO_REP_T_GRCOMBUS_CONS";
  private static final String _QS_DIM_GRCOMBUS_CONS		= "CENOPE_QRY_INTERFASE_BO_REP_T_GRCOMBUS_CONS";
  private static final String _MT_DIM_GRCALIDAD				= "CENOPE_MET_INTERFASE_BO_REP_T_GRCALIDAD";
  private static final String _QS_DIM_GRCALIDAD				= "CENOPE_QRY_INTERFASE_BO_REP_T_GRCALIDAD";
  private static final String _MT_DIM_GRENERN_INDISP	= "CENOPE_MET_INTERFASE_BO_REP_T_GRENERN_INDISP";
  private static final String _QS_DIM_GRENERN_INDISP	= "CENOPE_QRY_INTERFASE_BO_REP_T_GRENERN_INDISP";
  private static final String _MT_DIM_GRHORA_INDISP		= "CENOPE_MET_INTERFASE_BO_REP_T_GRHORA_INDISP";
  private static final String _QS_DIM_GRHORA_INDISP		= "CENOPE_QRY_INTERFASE_BO_REP_T_GRHORA_INDISP";
  private static final String _MT_DIM_GRMPOTB					= "CENOPE_MET_INTERFASE_BO_REP_T_GRMPOTB";
  private static final String _QS_DIM_GRMPOTB					= "CENOPE_QRY_INTERFASE_BO_REP_T_GRMPOTB";
  private static final String _MT_DIM_GRMPOTN					= "CENOPE_MET_INTERFASE_BO_REP_T_GRMPOTN";
  private static final String _QS_DIM_GRMPOTN					= "CENOPE_QRY_INTERFASE_BO_REP_T_GRMPOTN";
  private static final String _MT_DIM_GRFMEDC					= "CENOPE_MET_INTERFASE_BO_REP_T_GRFMEDC";
  private static final String _QS_DIM_GRFMEDC					= "CENOPE_QRY_INTERFASE_BO_REP_T_GRFMEDC";
  private static final String _MT_DIM_GRPERDIDAS			= "CENOPE_MET_INTERFASE_BO_REP_T_GRPERDIDAS";
  private static final String _QS_DIM_GRPERDIDAS			= "CENOPE_QRY_INTERFASE_BO_REP_T_GRPERDIDAS";
  private static final String _MT_DIM_GRCONSAUX				= "CENOPE_MET_INTERFASE_BO_REP_T_GRCONSAUX";
  private static final String _QS_DIM_GRCONSAUX				= "CENOPE_QRY_INTERFASE_BO_REP_T_GRCONSAUX";
  private static final String _MT_DIM_GRDIFEPN				= "CENOPE_MET_INTERFASE_BO_REP_T_GRDIFEPN";
  private static final String _QS_DIM_GRDIFEPN				= "CENOPE_QRY_INTERFASE_BO_REP_T_GRDIFEPN";
  private static final String _MT_DIM_GRFACUT					= "CENOPE_MET_INTERFASE_BO_REP_T_GRFACUT";
  private static final String _QS_DIM_GRFACUT					= "CENOPE_QRY_INTERFASE_BO_REP_T_GRFACUT";
  private static final String _MT_DIM_GRHORA_FUNC_EQ	= "CENOPE_MET_INTERFASE_BO_REP_T_GRHORA_FUNC_EQ";
  private static final String _QS_DIM_GRHORA_FUNC_EQ	= "CENOPE_QRY_INTERFASE_BO_REP_T_GRHORA_FUNC_EQ";
  private static final String _MT_DIM_ASHORA_FUNC_EQ	= "CENOPE_MET_INTERFASE_BO_REP_T_ASHORA_FUNC_EQ";
  private static final String _QS_DIM_ASHORA_FUNC_EQ	= "CENOPE_QRY_INTERFASE_BO_REP_T_ASHORA_FUNC_EQ";
  private static final String _MT_DIM_GRNRENC_TOT			= "CENOPE_MET_INTERFASE_BO_REP_T_GRNRENC_TOT";
  private static final String _QS_DIM_GRNRENC_TOT			= "CENOPE_QRY_INTERFASE_BO_REP_T_GRNRENC_TOT";
  private static final String _MT_DIM_ASNRENC_TOT			= "CENOPE_MET_INTERFASE_BO_REP_T_ASNRENC_TOT";
  private static final String _QS_DIM_ASNRENC_TOT			= "CENOPE_QRY_INTERFASE_BO_REP_T_ASNRENC_TOT";
  private static final String _MT_DIM_GRNOENC_TOT			= "CENOPE_MET_INTERFASE_BO_REP_T_GRNOENC_TOT";
  private static final String _QS_DIM_GRNOENC_TOT			= "CENOPE_QRY_INTERFASE_BO_REP_T_GRNOENC_TOT";
  private static final String _MT_DIM_ASNOENC_TOT			= "CENOPE_MET_INTERFASE_BO_REP_T_ASNOENC_TOT";
  private static final String _QS_DIM_ASNOENC_TOT			= "CENOPE_QRY_INTERFASE_BO_REP_T_ASNOENC_TOT";
  private static final String _MT_DIM_GRNTENC_TOT			= "CENOPE_MET_INTERFASE_BO_REP_T_GRNTENC_TOT";
  private static final String _QS_DIM_GRNTENC_TOT			= "CENOPE_QRY_INTERFASE_BO_REP_T_GRNTENC_TOT";
  private static final String _MT_DIM_ASNTENC_TOT			= "CENOPE_MET_INTERFASE_BO_REP_T_ASNTENC_TOT";
  private static final String _QS_DIM_ASNTENC_TOT			= "CENOPE_QRY_INTERFASE_BO_REP_T_ASNTENC_TOT";
  private static final String _MT_DIM_GRNRENC_FAL			= "CENOPE_MET_INTERFASE_BO_REP_T_GRNRENC_FAL";
  private static final String _QS_DIM_GRNRENC_FAL			= "CENOPE_QRY_INTERFASE_BO_REP_T_GRNRENC_FAL";
  private static final String _MT_DIM_ASNRENC_FAL			= "CENOPE_MET_INTERFASE_BO_REP_T_ASNRENC_FAL";
  private static final String _QS_DIM_ASNRENC_FAL			= "CENOPE_QRY_INTERFASE_BO_REP_T_ASNRENC_FAL";
  /**
   * The GRCOMBUS_CSDB, GRCOMBUS_CSDN and GRENER_TER pairs follow the same scheme and are used by
   * the last three retrieve methods in the class.
   */
  private static final String	_MT_DIM_GRCOMBUS_CSDB 		= "CENOPE_MET_INTERFASE_BO_REP_T_GRCOMBUS_CSDB";
  private static final String _QS_DIM_GRCOMBUS_CSDB 		= "CENOPE_QRY_INTERFASE_BO_REP_T_GRCOMBUS_CSDB";      
  private static final String _MT_DIM_GRCOMBUS_CSDN 		= "CENOPE_MET_INTERFASE_BO_REP_T_GRCOMBUS_CSDN";      
  private static final String _QS_DIM_GRCOMBUS_CSDN 		= "CENOPE_QRY_INTERFASE_BO_REP_T_GRCOMBUS_CSDN";      
  private static final String _MT_DIM_GRENER_TER 			= "CENOPE_MET_INTERFASE_BO_REP_T_GRENER_TER";         
  private static final String _QS_DIM_GRENER_TER 			= "CENOPE_QRY_INTERFASE_BO_REP_T_GRENER_TER";         
  
  /**
   * No fields to set, since every member is static.
   */
  public CenDwOpeTermoReprHelper()
  {
  }
  /**
   * Rellenar la cabecera con los datos de usuario
   */
  private static void fillHeader(Connection conn,
			CenRqHeaderData header)
	throws BusinessRuleException
	{
	  // Taken first so that both catch blocks can write to it.
	  Log	logInstance	= Log.getInstance();
		
		/* variables */
		String		sWhere		= null;
		Vector		vUser		= null;
		Properties	propiedades 	= null;
	  // These four start as null and are filled from the properties file. A key missing from the
	  // file leaves its variable null.
	  String loginName = null;
	  String sLanguage = null;
	  String sCountry = null;
	  String szProfile = null;
		
	  
	  // Everything that can fail sits in this one try. A failed properties load, a failed lookup
	  // and a failed number parse all end as a BusinessRuleException with code -100.
	  try
	  {
	    // Any exception thrown while loading this file or reading its keys is caught by the
	    // generic handler below and reported with the ErrorWhileGettingHeader key.
	    propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);
	    loginName = propiedades.getProperty(CTE_LOGIN_NAME);
	    sLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
	    sCountry = propiedades.getProperty(CTE_COUNTRY_CODE);
	    szProfile = propiedades.getProperty(CTE_PROFILE);
		  /*---------------------------------------------------------------------------------------
		   * Montar la select para obtener el GcssUser y por tanto el UserId:
		   *--------------------------------------------------------------------------------------*/
		  sWhere = "LOGIN_NAME = '" + loginName + "'";
		
		  // The user search runs on the same connection that later goes into the header. For a
		  // login value X, the filter built just above reads LOGIN_NAME = 'X'.
		  vUser = GcssUser.search(conn, sWhere, "");
		  // A null Vector and an empty Vector both mean no match. In either case the method stops
		  // before building any header objects, so the header is left untouched.
		  if(vUser == null || vUser.size() <=0)
	    {
	      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error: User not found.");
	      // This plain Exception is thrown inside the try, so it lands in the catch(Exception)
	      // below. It leaves as ErrorWhileGettingHeader, with UserNotFound inside its message
	      // text.
	      throw new Exception(CEN_ERR_USER_NOT_FOUND);
	    }
		
		  Profile profile = new Profile();
		  // A numeric value converts directly; for example, "12" gives 12L. A null or non-numeric
		  // value throws NumberFormatException, which the generic handler reports as a header
		  // error.
		  profile.setId(Long.valueOf(szProfile));
	
		  User user = new User();
		
		  // Only the first matching GcssUser is used. If the login appears in several rows, the
		  // others are ignored, and which row comes first depends on the order search returned.
		  user.setId(((GcssUser)vUser.elementAt(0)).getUserId());
		  // The name comes from the properties file, not from the user row that was found.
		  user.setName(loginName);
		
		  Language language = new Language();
		
		  language.setLanguageCode(sLanguage);
		
		  Country country = new Country();
		
		  country.setCountryCode(sCountry);
		
		  // The connection is stored in the header here, and getQSInfo reads it back through
		  // getConn. Any query helper that uses this header therefore depends on this method
		  // having run first.
		  header.setConn(conn);
		  header.setUser(user);
		  header.setLanguage(language);
		  header.setCountry(country);
		  // All five setters run only after every lookup has succeeded, so a failure earlier in
		  // the try leaves the header unchanged.
		  header.setProfile(profile);
	  }
    catch(SQLException sqle)
    {
      // SQLException from the user search gets the database error key. Because this handler comes
      // before the generic one, it takes precedence, and reordering the two would not compile.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
      throw new BusinessRuleException(-100, CEN_ERR_OPERATING_DB, sqle.toString());
    }
    catch(Exception e)
    {
      // Catches the user-not-found Exception, a bad profile number and any other non-SQL failure,
      // all reported under ErrorWhileGettingHeader.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100, CEN_ERR_GET_HEADER, e.toString());
    }
	}
  /**
   * recuperar y abrir una conexion con la base de datos
   */
  private static Connection obtenerConexion(String assignedTo, String _szPropertiesModule)
  throws BusinessRuleException
  {
    Log logInstance = Log.getInstance();
    Pool	refPool 	    = null;
    Connection	refConnection	= null;
    /* recuperar el fichero de propiedades */
    Properties propiedades = PropertiesLoader.getInstance().getProperties(_szPropertiesModule);
    // Read outside the try. Any exception raised while reading the properties is not caught in
    // this method and passes straight to the caller.
    String profileDb = propiedades.getProperty(CTE_DB);
    try
    {
      refPool = Pool.getInstance();
      // assignedTo tags the checkout. The retrieve methods pass "conn" here and the same tag to
      // liberarConexion.
      refConnection = refPool.getConnection(profileDb, assignedTo);
      // Auto-commit is switched off before the connection is handed out, so statements run on it
      // share one transaction until a commit or rollback.
      refConnection.setAutoCommit(false);
    }
    catch(SQLException sqle)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
      // Only SQLException is wrapped, with code -100 and the database error key. Other failures
      // from the pool propagate unchanged.
      throw new BusinessRuleException(-100, CEN_ERR_OPERATING_DB, sqle.toString());
    }
    // The caller owns the connection from here and must return it through liberarConexion, using
    // the same tag and properties file.
    return refConnection;
  }
  /**
   * liberar una conexion abierta con la bd
   */
  private static Connection liberarConexion(String assignedTo, Connection connection, 
  		String _szPropertiesModule)
  {
    /* recuperar el fichero de propiedades */
    Properties propiedades = PropertiesLoader.getInstance().getProperties(_szPropertiesModule);
    // The profile is looked up again from the file given. Taking and releasing use the same pool
    // profile as long as callers pass the same file to both methods.
    String profileDb = propiedades.getProperty(CTE_DB);
    Connection refConnection = connection;
    Pool refPool = null;
    
    refPool = Pool.getInstance();
    // freeConnection receives profile, tag and connection. The retrieve methods call this from
    // their finally blocks, so it also runs when connection or query setup failed.
    refPool.freeConnection(profileDb, assignedTo, refConnection);
    refConnection = null;
    // Returns null in every case. Setting the local to null affects only this method, not the
    // caller's variable.
    return refConnection;
  }

  /**
   * recuperar la informacion de un metodo con las propiedades especificadas
   */
  private static ArrayList getQSInfo(CenRqHeaderData stHeader, String szMethod, String szQuery, Date pFecha)
  throws BusinessRuleException
  {
    GcqsQuerySystem querySystem = null;
    ResultSet rsetObtained = null;
    Vector vArgumentsList = null;
    Vector vArgumentsQuery = null;
    ArrayList alResult = null;
    ArrayList alData = null;
    
    vArgumentsList = new Vector();
    // The inner Vector holds the query arguments and is left empty. The outer Vector wraps it as
    // the single argument set passed to GcqsQuerySystem.
    vArgumentsQuery = new Vector();
    
  	Log logInstance = Log.getInstance();
  	
    alResult = new ArrayList();
    // Both lists are created before the try, so a query that finds no rows still returns
    // ["RESULT", []] rather than null.
    alData = new ArrayList();
    
    try
    {
      vArgumentsList.addElement(vArgumentsQuery);
      // The user id, name, profile id, language and country all come from the header. The header
      // must therefore already have been filled by fillHeader, which also supplies the connection
      // set next.
      querySystem = new GcqsQuerySystem (szMethod, vArgumentsList,
                                               stHeader.getUser().getId(),
                                               stHeader.getUser().getName(),
                                               stHeader.getProfile().getId(),
                                               stHeader.getLanguage().getLanguageCode(),
                                               stHeader.getCountry().getCountryCode());
      /* asignarle la conexion abierta previamente */
      querySystem.setConnection(stHeader.getConn());
      // Executes the method on the header's connection. The result set named szQuery is then read
      // with getResultSet.
      querySystem.execute();
      rsetObtained = querySystem.getResultSet(szQuery);
      /* escribir los resultados obtenidos en una lista */
      while(rsetObtained.next())
      {
        // Only column 1 of each row is kept, as a String, and other columns are dropped. For
        // example, three rows with first columns A, B and C give alData [A, B, C].
        alData.add(rsetObtained.getString(1));
      }
    }
    catch(SQLException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      // Both handlers build the BusinessRuleException with the message first and -100 second. This
      // is a different constructor from the key-based one used in fillHeader and obtenerConexion.
      throw new BusinessRuleException(e.toString(), -100);
    }
    catch(GcqsQuerySystemException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      // Failures inside GcqsQuerySystem itself are wrapped the same way as SQL errors, with code
      // -100.
      throw new BusinessRuleException(e.toString(), -100);
    }
    finally
    {
      // Cleanup runs on both success and failure: the result set is closed first, then the query
      // system's statements.
      try
      {
        // Null when execute or getResultSet failed before a result set was obtained, so there is
        // nothing to close.
        if(rsetObtained != null)
        {
          rsetObtained.close();
        }
        // Null only if the constructor call above failed.
        if(querySystem != null)
        {
          querySystem.closeStatements();
        }
      }
      catch(SQLException e)
      {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        // An SQLException while closing is rethrown from finally. It replaces any exception
        // already leaving the try, and it also replaces a normal return.
        throw new BusinessRuleException(e.toString(), -100);
      }
    }
    /** retornar el arreglo */
    alResult.add(new String("RESULT"));
    // Index 0 is the marker "RESULT" and index 1 is the value list. For example, 5 rows give a
    // two-element list whose second element has size 5; the retrieve methods read get(1) for their
    // count trace.
    alResult.add(alData);
    return alResult;

  }
	/**
   * Recuperar los datos de la consulta GRENERN_POS del dataware
   */
  public static ArrayList retrieveIndGrenernPos(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    // Declared before the try because the catch blocks, the finally block and the closing trace
    // all use it.
    Log logInstance = null;
    ArrayList alResult = null;
    // The steps run in a fixed order: take a pooled connection from the _szFilePropertiesOpe
    // profile, fill the header with it, then run _MT_DIM_GRENERN_POS and read _QS_DIM_GRENERN_POS
    // through getQSInfo. The header must be filled before the query, because getQSInfo reads its
    // connection and user from it.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      // Logged only after the connection and header steps have succeeded, so a failure in either
      // leaves no start trace for this call.
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrenernPos");
      /* recuperar los datos del dataware */
			alResult = getQSInfo(header, _MT_DIM_GRENERN_POS, 
												_QS_DIM_GRENERN_POS,
												pData);
      // alResult.get(1) is the value list built by getQSInfo. For example, 12 rows log
      // "Recuperados: 12 Registros.".
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      // Any of the three helpers can throw this. alResult stays null, and the error is logged, not
      // rethrown.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      // Runs on both success and failure, with the same "conn" tag and properties file as
      // obtenerConexion, so the pool gets back what it handed out.
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrenernPos");
    // Returns ["RESULT", list of first-column strings], or null when a step failed, so callers
    // must check for null.
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRENERB del dataware
   */
	public static ArrayList retrieveIndGrenerb(Date pData)
	{
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Same steps as retrieveIndGrenernPos, but with the _MT_DIM_GRENERB / _QS_DIM_GRENERB pair.
    // The connection and header are created for this call alone and are not reused by later calls.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrenerb");
      /* recuperar los datos del dataware */
			alResult = getQSInfo(header, _MT_DIM_GRENERB, 
												_QS_DIM_GRENERB,
												pData);
      // With no matching rows the list is empty and this logs "Recuperados: 0 Registros.", but
      // alResult is still non-null.
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      // Catches unchecked exceptions that the helpers do not wrap. Like the handler above, it
      // leaves alResult null and lets the method return normally.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    // Written after the finally block, so it also appears when the query failed, because both
    // handlers swallow the exception.
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrenerb");
    return alResult;	
	}
	/**
   * Recuperar los datos de la consulta GRENERN del dataware
   */
  public static ArrayList retrieveIndGrenern(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs _MT_DIM_GRENERN and reads the _QS_DIM_GRENERN result set on a connection whose
    // auto-commit obtenerConexion has switched off.
    try
    {
      // Set first inside the try, because the catch blocks and the finally call it without a null
      // check.
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrenern");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRENERN, 
                        _QS_DIM_GRENERN,
                        pData);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      // Reports failures from obtenerConexion, fillHeader or getQSInfo for the GRENERN pair. The
      // caller sees only a null result, and the reason stays in the log.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      // dump is called on every path, after the connection has gone back to the pool.
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrenern");
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRENER_PROG del dataware
   */
  public static ArrayList retrieveIndGrenerProg(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    // Kept outside the try so the end-of-method trace after the finally block can still use it.
    Log logInstance = null;
    ArrayList alResult = null;
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      // Start trace for the _MT_DIM_GRENER_PROG query. It is written once the header holds the
      // connection and the user data read from _szFileProperties.
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrenerProg");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRENER_PROG, 
                        _QS_DIM_GRENER_PROG,
                        pData);
      // Only first-column values are counted, and the marker at index 0 is not included. With 24
      // rows the message reads "Recuperados: 24 Registros.".
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      // Releases under the "conn" tag and the _szFilePropertiesOpe profile, matching the
      // obtenerConexion call at the top of the try.
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrenerProg");
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRHORA_FUNC del dataware
   */
  public static ArrayList retrieveIndGrhoraFunc(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Uses the _MT_DIM_GRHORA_FUNC method and the _QS_DIM_GRHORA_FUNC result set, with the usual
    // order: connection, header, query.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrhoraFunc");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRHORA_FUNC, 
                        _QS_DIM_GRHORA_FUNC,
                        pData);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      // A BusinessRuleException here carries code -100. It comes from the key-based constructor
      // for connection and header failures, or from the message-based one for query failures, and
      // either way ends only in the log.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrhoraFunc");
    // Null means the query did not complete. A non-null list always has two elements, so callers
    // can read get(1) without a size check.
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta ASHORA_FUNC del dataware
   */
  public static ArrayList retrieveIndAshoraFunc(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Same flow for the _MT_DIM_ASHORA_FUNC / _QS_DIM_ASHORA_FUNC pair: connection, header, query,
    // then release in finally.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndAshoraFunc");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_ASHORA_FUNC, 
                        _QS_DIM_ASHORA_FUNC,
                        pData);
      // Example: two rows whose first columns are "10" and "20" give alResult ["RESULT", ["10",
      // "20"]] and log a count of 2.
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      // The connection is handed back to the pool through freeConnection, not closed here, so the
      // pool decides what happens to it next.
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndAshoraFunc");
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRHORA_FUNC_PP del dataware
   */
  public static ArrayList retrieveIndGrhoraFuncPp(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      // The start trace names retrieveIndGrhoraFuncPp, so this line and the matching "Fin de la
      // Función" line bracket one call in the log, with the count line between them on success.
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrhoraFuncPp");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRHORA_FUNC_PP, 
                        _QS_DIM_GRHORA_FUNC_PP,
                        pData);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      // On failure alResult stays null, so the count trace is skipped. The log shows the start
      // line, if it was reached, followed by this error.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    // Written after the dump call in the finally block above.
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrhoraFuncPp");
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta ASHORA_FUNC_PP del dataware
   */
  public static ArrayList retrieveIndAshoraFuncPp(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs _MT_DIM_ASHORA_FUNC_PP and reads _QS_DIM_ASHORA_FUNC_PP. The Date argument is passed on
    // to getQSInfo as pFecha.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndAshoraFuncPp");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_ASHORA_FUNC_PP, 
                        _QS_DIM_ASHORA_FUNC_PP,
                        pData);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      // Any unchecked exception from the helpers lands here. It is logged and not rethrown, so
      // alResult stays null.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndAshoraFuncPp");
    // Returns the same shape as the other retrieve methods: a two-element list, or null.
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRNRENC_OPR del dataware
   */
  public static ArrayList retrieveIndGrnrencOpr(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // A new header is built for this call and filled on this call's own connection before
    // _MT_DIM_GRNRENC_OPR is run and _QS_DIM_GRNRENC_OPR is read.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrnrencOpr");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRNRENC_OPR, 
                        _QS_DIM_GRNRENC_OPR,
                        pData);
      // The count trace runs inside the try. It is reached only after getQSInfo has returned, so
      // alResult is non-null at this point.
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      // Always reached, so the connection taken for the GRNRENC_OPR query goes back to the pool
      // even when fillHeader or the query failed.
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrnrencOpr");
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta ASNRENC_OPR del dataware
   */
  public static ArrayList retrieveIndAsnrencOpr(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Same sequence for _MT_DIM_ASNRENC_OPR / _QS_DIM_ASNRENC_OPR. Only the constant pair and the
    // trace names differ from retrieveIndGrnrencOpr.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndAsnrencOpr");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_ASNRENC_OPR, 
                        _QS_DIM_ASNRENC_OPR,
                        pData);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      // A missing user, a bad profile value or a database error while filling the header all
      // arrive here as BusinessRuleException, before any query runs.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndAsnrencOpr");
    // The list returned on success is the one built by getQSInfo, passed through unchanged.
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRNRENC_C del dataware
   */
  public static ArrayList retrieveIndGrnrencC(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs the _MT_DIM_GRNRENC_C method and reads the _QS_DIM_GRNRENC_C result set on a freshly
    // taken connection.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrnrencC");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRNRENC_C, 
                        _QS_DIM_GRNRENC_C,
                        pData);
      // Example: 7 rows log "Recuperados: 7 Registros.", and alResult.get(1) holds those 7 strings
      // in result-set order.
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      // dump follows the release, so it runs whether or not the query succeeded.
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrnrencC");
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta ASNRENC_C del dataware
   */
  public static ArrayList retrieveIndAsnrencC(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs _MT_DIM_ASNRENC_C and reads _QS_DIM_ASNRENC_C. A failure at any step skips the
    // remaining steps and jumps to the handlers below.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndAsnrencC");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_ASNRENC_C, 
                        _QS_DIM_ASNRENC_C,
                        pData);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      // The generic handler comes after the BusinessRuleException handler, so it only sees
      // exceptions the helpers did not already wrap.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndAsnrencC");
    // The end trace above is written even when this returns null.
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRNRENC_T del dataware
   */
  public static ArrayList retrieveIndGrnrencT(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs the _MT_DIM_GRNRENC_T method and reads the _QS_DIM_GRNRENC_T result set, using the
    // "conn" tag from _szFilePropertiesOpe.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrnrencT");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRNRENC_T, 
                        _QS_DIM_GRNRENC_T,
                        pData);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      // The error text is BusinessRuleException.toString(); the code -100 set by the helpers is
      // not logged separately here.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrnrencT");
    // Null when the connection, header or query step failed; otherwise a two-element list.
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta ASNRENC_T del dataware
   */
  public static ArrayList retrieveIndAsnrencT(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs _MT_DIM_ASNRENC_T and reads _QS_DIM_ASNRENC_T. Auto-commit is off on this connection,
    // and this method does not commit or roll back.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndAsnrencT");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_ASNRENC_T, 
                        _QS_DIM_ASNRENC_T,
                        pData);
      // The count comes from the value list at index 1; one row whose first column is null still
      // counts as 1.
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      // Uses the same tag and file as the obtenerConexion call for ASNRENC_T, so the pool's
      // bookkeeping for the checkout matches.
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndAsnrencT");
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRNRENC_F del dataware
   */
  public static ArrayList retrieveIndGrnrencF(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs the _MT_DIM_GRNRENC_F method and reads the _QS_DIM_GRNRENC_F result set.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      // Reached only after fillHeader has stored the user id and profile that GcqsQuerySystem
      // needs.
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrnrencF");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRNRENC_F, 
                        _QS_DIM_GRNRENC_F,
                        pData);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      // Catching here means the caller cannot tell a missing user from a failed query; both
      // produce a null return.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrnrencF");
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta ASNRENC_F del dataware
   */
  public static ArrayList retrieveIndAsnrencF(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Same steps for the _MT_DIM_ASNRENC_F / _QS_DIM_ASNRENC_F pair. Each call repeats the user
    // lookup in fillHeader.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndAsnrencF");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_ASNRENC_F, 
                        _QS_DIM_ASNRENC_F,
                        pData);
      // Example: with 3 rows, get(1).size() is 3 while alResult.size() is 2.
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      // Runs after either handler, so a failed ASNRENC_F query does not keep the connection out of
      // the pool.
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndAsnrencF");
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRNOENC_C del dataware
   */
  public static ArrayList retrieveIndGrnoencC(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs the _MT_DIM_GRNOENC_C method and reads the _QS_DIM_GRNOENC_C result set.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrnoencC");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRNOENC_C, 
                        _QS_DIM_GRNOENC_C,
                        pData);
      // This trace is the only place the row count is reported; the returned list carries no
      // separate count.
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrnoencC");
    // Callers needing the values read index 1 of the result; index 0 is the fixed marker string.
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta ASNOENC_C del dataware
   */
  public static ArrayList retrieveIndAsnoencC(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs _MT_DIM_ASNOENC_C and reads _QS_DIM_ASNOENC_C, in the same connection, header, query
    // order.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndAsnoencC");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_ASNOENC_C, 
                        _QS_DIM_ASNOENC_C,
                        pData);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      // Unchecked exceptions, including those from the count trace, end here with alResult
      // possibly still null.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      // Part of every exit path; the flush happens after the release above.
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndAsnoencC");
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRNOENC_T del dataware
   */
  public static ArrayList retrieveIndGrnoencT(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs the _MT_DIM_GRNOENC_T method and reads the _QS_DIM_GRNOENC_T result set.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrnoencT");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRNOENC_T, 
                        _QS_DIM_GRNOENC_T,
                        pData);
      // Example: 30 rows produce "Recuperados: 30 Registros." and a 30-element list at index 1.
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      // Always hands the connection back, under the same tag and file used to take it.
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrnoencT");
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta ASNOENC_T del dataware
   */
  public static ArrayList retrieveIndAsnoencT(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Same steps for the _MT_DIM_ASNOENC_T / _QS_DIM_ASNOENC_T pair. The header is not shared with
    // other calls.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndAsnoencT");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_ASNOENC_T, 
                        _QS_DIM_ASNOENC_T,
                        pData);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      // Any failure in the three helper calls ends here, and the method still returns normally
      // with null.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndAsnoencT");
    // Returns a two-element list on success and null on failure.
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRNOENC_F del dataware
   */
  public static ArrayList retrieveIndGrnoencF(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs the _MT_DIM_GRNOENC_F method and reads the _QS_DIM_GRNOENC_F result set.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      // Logged after the header is complete, so its presence in the log shows that the connection
      // and user lookup worked.
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrnoencF");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRNOENC_F, 
                        _QS_DIM_GRNOENC_F,
                        pData);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      // Connection release for GRNOENC_F; without it the checkout tagged "conn" would stay open in
      // the pool after the call.
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrnoencF");
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta ASNOENC_F del dataware
   */
  public static ArrayList retrieveIndAsnoencF(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs _MT_DIM_ASNOENC_F and reads _QS_DIM_ASNOENC_F, with the Date argument passed on as
    // pFecha.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndAsnoencF");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_ASNOENC_F, 
                        _QS_DIM_ASNOENC_F,
                        pData);
      // An empty result logs a count of 0 and still returns ["RESULT", []].
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    // Written whether the query succeeded or not, because both handlers return control to this
    // point.
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndAsnoencF");
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRNDISP del dataware
   */
  public static ArrayList retrieveIndGrndisp(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs the _MT_DIM_GRNDISP method and reads the _QS_DIM_GRNDISP result set.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrndisp");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRNDISP, 
                        _QS_DIM_GRNDISP,
                        pData);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      // Database errors from the user lookup or the query both reach this handler as
      // BusinessRuleException.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrndisp");
    // Null on any failure in the three steps; otherwise the marker and the list of values.
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta ASNDISP del dataware
   */
  public static ArrayList retrieveIndAsndisp(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Same flow for the _MT_DIM_ASNDISP / _QS_DIM_ASNDISP pair, each step depending on the one
    // before.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndAsndisp");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_ASNDISP, 
                        _QS_DIM_ASNDISP,
                        pData);
      // Example: 4 rows whose first columns are "a", "b", "c" and "d" are returned in that order
      // and counted as 4.
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      // Runs after both success and failure, using the "conn" tag from the _szFilePropertiesOpe
      // profile.
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndAsndisp");
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRPROD_AUX_CONS del dataware
   */
  public static ArrayList retrieveIndGrprodAuxCons(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs the _MT_DIM_GRPROD_AUX_CONS method and reads the _QS_DIM_GRPROD_AUX_CONS result set.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrprodAuxCons");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRPROD_AUX_CONS, 
                        _QS_DIM_GRPROD_AUX_CONS,
                        pData);
      // Only the first column of each row is counted and returned, even if the query yields more
      // columns.
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrprodAuxCons");
    // The caller receives null rather than an exception when this query cannot be run.
    return alResult;
  }
  /**
   * Recuperar los datos de la consulta GRCOMBUS_CONS del dataware
   */
  public static ArrayList retrieveIndGrcombusCons(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs _MT_DIM_GRCOMBUS_CONS and reads _QS_DIM_GRCOMBUS_CONS on a connection taken just for
    // this call.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      // Written after fillHeader, so it marks the point where the query system is about to be
      // created.
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrcombusCons");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRCOMBUS_CONS, 
                        _QS_DIM_GRCOMBUS_CONS,
                        pData);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      // Releases the connection even if the GRCOMBUS_CONS query threw inside getQSInfo.
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrcombusCons");
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRCALIDAD del dataware
   */
  public static ArrayList retrieveIndGrcalidad(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs the _MT_DIM_GRCALIDAD method and reads the _QS_DIM_GRCALIDAD result set.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrcalidad");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRCALIDAD, 
                        _QS_DIM_GRCALIDAD,
                        pData);
      // Example: 15 rows log "Recuperados: 15 Registros.".
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      // Catches what is left after the BusinessRuleException handler; both leave the method to
      // return null.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrcalidad");
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRENERN_INDISP del dataware
   */
  public static ArrayList retrieveIndGrenernIndisp(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs _MT_DIM_GRENERN_INDISP and reads _QS_DIM_GRENERN_INDISP in the usual connection,
    // header, query order.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrenernIndisp");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRENERN_INDISP, 
                        _QS_DIM_GRENERN_INDISP,
                        pData);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      // A failure while taking the connection reaches this handler before fillHeader has run, so
      // the header stays empty.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrenernIndisp");
    // Two elements on success, with the values at index 1; null otherwise.
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRHORA_INDISP del dataware
   */
  public static ArrayList retrieveIndGrhoraIndisp(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs the _MT_DIM_GRHORA_INDISP method and reads the _QS_DIM_GRHORA_INDISP result set.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrhoraIndisp");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRHORA_INDISP, 
                        _QS_DIM_GRHORA_INDISP,
                        pData);
      // alResult is non-null here because getQSInfo either returns a list or throws.
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      // Connection release for GRHORA_INDISP, matching the checkout at the top of the try.
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrhoraIndisp");
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRMPOTB del dataware
   */
  public static ArrayList retrieveIndGrmpotb(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs _MT_DIM_GRMPOTB and reads _QS_DIM_GRMPOTB, with the header filled from
    // _szFileProperties first.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrmpotb");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRMPOTB, 
                        _QS_DIM_GRMPOTB,
                        pData);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      // The failed step is not reported to the caller; only this log line records it.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrmpotb");
    // Null when any step failed; callers must test for it before reading index 1.
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRMPOTN del dataware
   */
  public static ArrayList retrieveIndGrmpotn(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs the _MT_DIM_GRMPOTN method and reads the _QS_DIM_GRMPOTN result set.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrmpotn");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRMPOTN, 
                        _QS_DIM_GRMPOTN,
                        pData);
      // Example: a single row gives alResult ["RESULT", [value]] and a logged count of 1.
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      // Called on every exit path after the connection has been freed.
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrmpotn");
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRFMEDC del dataware
   */
  public static ArrayList retrieveIndGrfmedc(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs _MT_DIM_GRFMEDC and reads _QS_DIM_GRFMEDC on a connection with auto-commit off.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrfmedc");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRFMEDC, 
                        _QS_DIM_GRFMEDC,
                        pData);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      // Header and query failures both arrive as BusinessRuleException with code -100.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrfmedc");
    // Returns the list built by getQSInfo, or null.
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRPERDIDAS del dataware
   */
  public static ArrayList retrieveIndGrperdidas(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs the _MT_DIM_GRPERDIDAS method and reads the _QS_DIM_GRPERDIDAS result set.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrperdidas");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRPERDIDAS, 
                        _QS_DIM_GRPERDIDAS,
                        pData);
      // The count uses get(1), the list of first-column strings, not the outer two-element list.
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      // Frees the connection under the same "conn" tag whatever happened in the try.
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrperdidas");
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRCONSAUX del dataware
   */
  public static ArrayList retrieveIndGrconsaux(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs _MT_DIM_GRCONSAUX and reads _QS_DIM_GRCONSAUX in the usual order, taking a new
    // connection and building a new header.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrconsaux");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRCONSAUX, 
                        _QS_DIM_GRCONSAUX,
                        pData);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      // Unchecked exceptions are logged here; none of them reach the caller.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrconsaux");
    // Null on failure; otherwise "RESULT" followed by the values.
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRDIFEPN del dataware
   */
  public static ArrayList retrieveIndGrdifepn(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs the _MT_DIM_GRDIFEPN method and reads the _QS_DIM_GRDIFEPN result set.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrdifepn");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRDIFEPN, 
                        _QS_DIM_GRDIFEPN,
                        pData);
      // Example: 2 rows log "Recuperados: 2 Registros." and give a two-string list at index 1.
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      // Release happens before the dump and before the end trace.
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrdifepn");
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRFACUT del dataware
   */
  public static ArrayList retrieveIndGrfacut(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs _MT_DIM_GRFACUT and reads _QS_DIM_GRFACUT, each step using what the previous one
    // produced.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrfacut");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRFACUT, 
                        _QS_DIM_GRFACUT,
                        pData);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      // If fillHeader failed, getQSInfo was never called and alResult is still null.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrfacut");
    // Two-element list on success, null otherwise.
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRHORA_FUNC_EQ del dataware
   */
  public static ArrayList retrieveIndGrhoraFuncEq(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs the _MT_DIM_GRHORA_FUNC_EQ method and reads the _QS_DIM_GRHORA_FUNC_EQ result set.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrhoraFuncEq");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRHORA_FUNC_EQ, 
                        _QS_DIM_GRHORA_FUNC_EQ,
                        pData);
      // Values keep the row order of the result set, and the count matches the list size.
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      // Connection release for GRHORA_FUNC_EQ, done in finally so it is not skipped by the
      // handlers.
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrhoraFuncEq");
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta ASHORA_FUNC_EQ del dataware
   */
  public static ArrayList retrieveIndAshoraFuncEq(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs _MT_DIM_ASHORA_FUNC_EQ and reads _QS_DIM_ASHORA_FUNC_EQ, following the same steps as
    // retrieveIndGrhoraFuncEq.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndAshoraFuncEq");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_ASHORA_FUNC_EQ, 
                        _QS_DIM_ASHORA_FUNC_EQ,
                        pData);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      // Wrapped errors from the helpers stop here; the method still completes its finally block
      // and returns.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndAshoraFuncEq");
    // Null when the connection, header or query failed.
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRNRENC_TOT del dataware
   */
  public static ArrayList retrieveIndGrnrencTot(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs the _MT_DIM_GRNRENC_TOT method and reads the _QS_DIM_GRNRENC_TOT result set.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrnrencTot");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRNRENC_TOT, 
                        _QS_DIM_GRNRENC_TOT,
                        pData);
      // Example: 9 rows give "Recuperados: 9 Registros.".
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      // Always returns the connection to the pool profile named in _szFilePropertiesOpe.
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrnrencTot");
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta ASNRENC_TOT del dataware
   */
  public static ArrayList retrieveIndAsnrencTot(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs _MT_DIM_ASNRENC_TOT and reads _QS_DIM_ASNRENC_TOT on this call's own connection.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndAsnrencTot");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_ASNRENC_TOT, 
                        _QS_DIM_ASNRENC_TOT,
                        pData);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      // Any exception not already wrapped by a helper is logged here and not rethrown.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndAsnrencTot");
    // Returns the marker and value list, or null.
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRNOENC_TOT del dataware
   */
  public static ArrayList retrieveIndGrnoencTot(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs the _MT_DIM_GRNOENC_TOT method and reads the _QS_DIM_GRNOENC_TOT result set.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrnoencTot");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRNOENC_TOT, 
                        _QS_DIM_GRNOENC_TOT,
                        pData);
      // Reached only when the query returned; the list may be empty, giving a count of 0.
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      // Frees the connection for GRNOENC_TOT after success or failure.
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrnoencTot");
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta ASNOENC_TOT del dataware
   */
  public static ArrayList retrieveIndAsnoencTot(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs _MT_DIM_ASNOENC_TOT and reads _QS_DIM_ASNOENC_TOT in connection, header, query order.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndAsnoencTot");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_ASNOENC_TOT, 
                        _QS_DIM_ASNOENC_TOT,
                        pData);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      // Logs the wrapped error; alResult is left null for the return below.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndAsnoencTot");
    // A two-element list, or null after any failure.
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRNTENC_TOT del dataware
   */
  public static ArrayList retrieveIndGrntencTot(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs the _MT_DIM_GRNTENC_TOT method and reads the _QS_DIM_GRNTENC_TOT result set.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrntencTot");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRNTENC_TOT, 
                        _QS_DIM_GRNTENC_TOT,
                        pData);
      // Example: 6 rows log "Recuperados: 6 Registros." and return 6 strings at index 1.
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      // Release uses the same tag and properties file as the checkout.
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrntencTot");
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta ASNTENC_TOT del dataware
   */
  public static ArrayList retrieveIndAsntencTot(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs _MT_DIM_ASNTENC_TOT and reads _QS_DIM_ASNTENC_TOT with a header built for this call
    // alone.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndAsntencTot");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_ASNTENC_TOT, 
                        _QS_DIM_ASNTENC_TOT,
                        pData);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      // Unchecked failures also end with a null return.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndAsntencTot");
    // Returns the list from getQSInfo unchanged, or null.
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRNRENC_FAL del dataware
   */
  public static ArrayList retrieveIndGrnrencFal(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs the _MT_DIM_GRNRENC_FAL method and reads the _QS_DIM_GRNRENC_FAL result set.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrnrencFal");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRNRENC_FAL, 
                        _QS_DIM_GRNRENC_FAL,
                        pData);
      // The count covers first-column values only; the marker string is not counted.
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      // Always returns the GRNRENC_FAL connection to the pool.
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrnrencFal");
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta ASNRENC_FAL del dataware
   */
  public static ArrayList retrieveIndAsnrencFal(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs _MT_DIM_ASNRENC_FAL and reads _QS_DIM_ASNRENC_FAL, passing the Date argument on as
    // pFecha.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndAsnrencFal");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_ASNRENC_FAL, 
                        _QS_DIM_ASNRENC_FAL,
                        pData);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      // Helper failures are logged and end in a null result.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndAsnrencFal");
    // Two elements on success, null otherwise.
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRCOMBUS_CSDB del dataware
   */
  public static ArrayList retrieveIndGrcombusCsdb(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs the _MT_DIM_GRCOMBUS_CSDB method and reads the _QS_DIM_GRCOMBUS_CSDB result set.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrcombusCsdb");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRCOMBUS_CSDB, 
                        _QS_DIM_GRCOMBUS_CSDB,
                        pData);
      // Example: 11 rows log "Recuperados: 11 Registros.".
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      // Frees the connection in finally, so it is returned even when the query failed.
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrcombusCsdb");
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRCOMBUS_CSDN del dataware
   */
  public static ArrayList retrieveIndGrcombusCsdn(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs _MT_DIM_GRCOMBUS_CSDN and reads _QS_DIM_GRCOMBUS_CSDN, with the same flow as
    // retrieveIndGrcombusCsdb.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrcombusCsdn");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRCOMBUS_CSDN, 
                        _QS_DIM_GRCOMBUS_CSDN,
                        pData);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      // Catches unchecked exceptions; the method then returns null.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrcombusCsdn");
    // Returns the value list with its marker, or null.
    return alResult;
  }
	/**
   * Recuperar los datos de la consulta GRENER_TER del dataware
   */
  public static ArrayList retrieveIndGrenerTer(Date pData)
  {
    /* cabecera */
    CenRqHeaderData header = null;
    /* conexion */
    Connection conn = null;
    Log logInstance = null;
    ArrayList alResult = null;
    // Runs the _MT_DIM_GRENER_TER method and reads the _QS_DIM_GRENER_TER result set on a
    // connection taken for this call.
    try
    {
      logInstance = Log.getInstance();
      /* recuperar la conexion */
      conn = obtenerConexion("conn", _szFilePropertiesOpe);
      /* instanciar el header */
      header = new CenRqHeaderData();
      /* asignar los datos de usuario. */
      fillHeader(conn, header);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrenerTer");
      /* recuperar los datos del dataware */
      alResult = getQSInfo(header, _MT_DIM_GRENER_TER, 
                        _QS_DIM_GRENER_TER,
                        pData);
      // Example: 8 rows give a count of 8 and eight strings at index 1.
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + 
          new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    catch(Exception e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
    }
    finally
    {
      // Release for GRENER_TER, under the same "conn" tag and properties file as the checkout.
      liberarConexion("conn",
                      conn,
                      _szFilePropertiesOpe);
      logInstance.dump();
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrenerTer");
    // Null when any step failed; otherwise ["RESULT", values].
    return alResult;
  }
}
