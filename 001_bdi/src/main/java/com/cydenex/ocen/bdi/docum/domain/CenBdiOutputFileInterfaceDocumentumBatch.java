package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfase;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * CenBdiOutputFileInterfaceDocumentumBatch.java
 */

public class CenBdiOutputFileInterfaceDocumentumBatch {
	
//  FIELDS
  private static final String CTE_DB = "dbProfile";
  private static final String CTE_LOGIN_NAME = "loginName";
  private static final String CTE_LANGUAGE_CODE = "languageCode";
  private static final String CTE_COUNTRY_CODE = "countryCode";
  private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
  private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
  private static final String CEN_ERR_USER_NOT_FOUND = "UserNotFound";
  private static final String CEN_ERR_GLOBAL_NOT_FOUND = "GlobaCteNotFound";
  private static final String CEN_ERR_INTERF_NOT_FOUND = "InterfaceNotFound";
  private static final String _SZ_BUNDLE_CLASS_NAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
  private static final String _SZ_FILE_PROPERTIES = "ocen.bdi.docum.CenBdiOutputFileInterfaceDocumentumBatch.properties";
  private static final String CTE_PROFILE = "profileQS";
  private static final String _BATCH_PROCESSS_NAME = "CenBdiOutputFileInterfaceDocumentumBatch";
  private static final String _GLOBAL_CTE_INTERFACE_NAME = "BDI_documentum_interface_cod";

  private static final String _METHOD_DOCUMENTS_DOCUMENTUM = "CENBDI_DOC_DOCUMENTS_DOCUMENTUM";

  
  /**
   * Rellenar cabeceras.
   * 
   * If the user is not found a CenBusinessRuleException is thrown, otherwise header values
   * are placed in the given header and the bundle in the configured language is returned.
   * 
   * @param p_cenRqHeaderData Cabexera con valores
   * @param p_conn Objeto connection
   * 
   * @return Bundle in user language
   * 
   * @exception SQLException SQL exception has occured
   * @exception CenBusinessRuleException Business rule exception has occured
   */
  private static ResourceBundle fillHeader(Connection p_conn,
		  CenRqHeaderData p_cenRqHeaderData) throws SQLException, CenBusinessRuleException {

	//Log
	Log logInstance = Log.getInstance();
	
	// QBE query
	String sWhere = null;
    Vector vUser = null;
    
  //Recuperamos parametros de conexion el atributo files de la clase
	Properties propiedades = PropertiesLoader.getInstance().getProperties(_SZ_FILE_PROPERTIES);
	
	String loginName = propiedades.getProperty(CTE_LOGIN_NAME);
	String sLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
	String sCountry = propiedades.getProperty(CTE_COUNTRY_CODE);
	String szProfile = propiedades.getProperty(CTE_PROFILE);
           
    
    // We get the bundle for possible exceptions
    ResourceBundle errorBundle = ResourceBundle.getBundle(_SZ_BUNDLE_CLASS_NAME, new Locale(sLanguage, sCountry));

    // We search the user by it's login name
    sWhere = "LOGIN_NAME = '" + loginName + "'";
    vUser = GcssUser.search(p_conn, sWhere, ""); 
    
    // A null result and an empty result are treated alike: the batch stops unless the configured
    // login exists as a user.
    if (vUser == null || vUser.size() <= 0) {
    	logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error: User not found.");
        throw new CenBusinessRuleException(-100, CEN_ERR_USER_NOT_FOUND,
        		((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_USER_NOT_FOUND));
    } else {
      
      // We create some objects
      Profile profile = new Profile();
      // profileQS must hold a whole number, so "12" gives profile id 12. Any other text makes
      // Long.valueOf throw NumberFormatException.
      profile.setId(Long.valueOf(szProfile).longValue());
      User user = new User();
      // If several users share the login name, only the first one found is used.
      user.setId(((GcssUser)vUser.elementAt(0)).getUserId());
      user.setName(loginName);
      Language language = new Language();
      language.setLanguageCode(sLanguage);
      Country country = new Country();
      country.setCountryCode(sCountry);
      
      // We fill the header
      p_cenRqHeaderData.setConn(p_conn);
      p_cenRqHeaderData.setUser(user);
      p_cenRqHeaderData.setLanguage(language);
      p_cenRqHeaderData.setCountry(country);
      p_cenRqHeaderData.setProfile(profile);
  
    }
    
    return errorBundle;
  }

  
	/**
	 * Método que obtiene la conexion a la db de BDI
	 * 
	 * @param p_szMethod Nombre del metodo
	 * @param p_errorBundle bundle de las excepciones
	 * @throws CenBusinessRuleException en casos de error
	 */
	private static Connection obtenerConexion(String p_szMethod, ResourceBundle p_errorBundle) 
		throws CenBusinessRuleException {
		
		//Log
		Log logInstance = Log.getInstance();
		
		Pool refPool = null;
		Connection refConnection = null;
		
	  	//Recuperamos parametros de conexion el atributo files de la clase
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_SZ_FILE_PROPERTIES);
		String profileDb = propiedades.getProperty(CTE_DB);
		
		//Obtenemos conexion
		try {
			
			refPool = Pool.getInstance();
			refConnection = refPool.getConnection(profileDb, p_szMethod);
			// With autocommit off, statements on this connection are not committed one by one.
			refConnection.setAutoCommit(false);
			
		} catch (SQLException sqle) {
			
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +  "]: Error [" + 
					sqle.toString() + "]");
			throw new CenBusinessRuleException(-100, 
					((CenBdiResourceBundle)p_errorBundle).getString(CEN_ERR_OPERATING_DB), 
					Exception_helper.getStackTrace(sqle));
		}
		
		return refConnection;
	}
	
	  
  /**
   * Método que libera la conexion a la db de BDI
   * 
   * @param p_szMethod Nombre del metodo
   * @param p_con Conexion a liberar
   * @return null
   */
  private static Connection liberarConexion(String p_szMethod, Connection p_con) {
  
	//Recuperamos parametros de conexion el atributo files de la clase
	Properties propiedades = PropertiesLoader.getInstance().getProperties(_SZ_FILE_PROPERTIES);
	String profileDb = propiedades.getProperty(CTE_DB);
	
	Pool refPool = null;
	refPool = Pool.getInstance();
	// The connection is returned under the same dbProfile and method name it was taken with, so
	// callers must pass the same name they used in obtenerConexion ("conn" in main).
	refPool.freeConnection(profileDb, p_szMethod, p_con);
	
	return null;
  }
	

/**
 * Batch entry point. It reads document codes with the query CENBDI_DOC_DOCUMENTS_DOCUMENTUM and
 * passes them to the interface named by a global constant. Command-line arguments are not read.
 */
public static void main(String[] args)
	throws CenBusinessRuleException, BusinessRuleException {

	  ResourceBundle _errorBundle = null;
	  
	  // Para las llamadas a la interfaz
	  CenRqHeaderData header = null;
	  
	  //Connecion como diferenciada
	  Connection conn = null;
	  //QueryObject
	  GcqsQuerySystem querySystem	=	null;
	  
	  //Its name
	  String strMethodName = null;
	  //And the list of its arguments
	  List lstArgumentsValues = null;
	  //The arguments for the first query
	  List lstArgumentsForQuery1 = null;
	  //Results obtained
	  List lstResults = null;
	  //Size of results
	  long RESULT_SIZE = 0;
	  //Codigo de documento
	  String strCodDocum = null;
	  
	  // Array con datos para la interfaz
	  ArrayList lstInterfaceData = null;
	  ArrayList lstInterfaceLabels = null;
	  ArrayList lstInterfaceArgs = null;
	  //pojos auxiliares
	  CenbdtGlobalCte pCenbdtGlobalCte = null;
	  Vector lstGlobalCte = null;
	  CenbdtInterfase pCenbdtInterfase = null;
	  Vector lstInterfase = null;
	  
	  //Log
	  Log logInstance = Log.getInstance();

	  try {

		  //Obtenemos conexion a la bd
		  conn = obtenerConexion("conn", _errorBundle);
		  
		  //Obtenemos header
		  header = new CenRqHeaderData();
		  // This must run before the query system is built, because it puts into the header the
		  // user id, name, profile, language and country that the constructor reads.
		  _errorBundle = fillHeader(conn, header);
		  
		logInstance.trace("Inicio de main");

		// QueryObject creation
		// Method name
		strMethodName = _METHOD_DOCUMENTS_DOCUMENTUM;
		
		lstArgumentsValues = new Vector();
		// We have to set the parameter that is expected.
		// The first query does not need arguments.

		lstArgumentsForQuery1 = new Vector();
		
		// The query system takes one argument list per query, in order. Index 0 holds the
		// arguments of the first query, which here is an empty list.
		lstArgumentsValues.add(lstArgumentsForQuery1);
		
        querySystem =
            new GcqsQuerySystem(
                strMethodName,
                (Vector) lstArgumentsValues,
                header.getUser().getId(),
                header.getUser().getName(),
                header.getProfile().getId(),
                header.getLanguage().getLanguageCode(),
                header.getCountry().getCountryCode());
                
        querySystem.setConnection(conn);                
        
        //Execute the query
        querySystem.execute();
        
        //Fetch results
        lstResults = querySystem.getResults();
        
		logInstance.trace("Obtenidos los códigos de documentos del Query System");
		
		//Obtenemos la información de la interfaz
        lstInterfaceData = new ArrayList();
        lstInterfaceLabels = new ArrayList();
        
        if (lstResults != null) {
            RESULT_SIZE = (long) lstResults.size();
    
            // When there is no result list or it is empty, the code and label lists stay empty.
            if (RESULT_SIZE > 0) {
              
	
              List lstAux = null;
              ResultSet rs = null;
              
              // Each result entry is a list. Position 1 of the first entry holds the ResultSet of
              // the first query; any other entries are not read.
              lstAux = (List) lstResults.get(0);
              
              rs = (ResultSet) lstAux.get(1);

         	  while(rs.next()) {
         		 
         		strCodDocum = rs.getString("COD_DOCUM");
         		
         		// Codes and labels are added in pairs, so both lists keep the same length and
         		// index i of one matches index i of the other. With no rows both lists stay empty
         		// and the interface is still launched.
         		lstInterfaceData.add(strCodDocum);
         		
                lstInterfaceLabels.add("COD_DOCUM");
	              	  
	         	}

	         	rs.close();
          }
        }
        
        logInstance.detail("Códigos " + lstInterfaceData.toString());

         // Recuperamos el id de la interfaz
		 lstGlobalCte = CenbdtGlobalCte.search(conn, "GLOBAL_CTE = '" + _GLOBAL_CTE_INTERFACE_NAME + "'", null);
		 // The interface code comes from the global constant BDI_documentum_interface_cod, and
		 // only its first matching row is used.
		 if (lstGlobalCte.isEmpty()) {
		    logInstance.error("No se ha encontrado la constante global " + _GLOBAL_CTE_INTERFACE_NAME);
			 String[] arguments = {_GLOBAL_CTE_INTERFACE_NAME};
			 throw new CenBusinessRuleException(-100, CEN_ERR_GLOBAL_NOT_FOUND,
			   		  ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_GLOBAL_NOT_FOUND, arguments));

		 }
		 
		 pCenbdtGlobalCte = (CenbdtGlobalCte)lstGlobalCte.get(0);

		 String strIdInterface = pCenbdtGlobalCte.getValor();
		 
		 // The constant's value is matched against COD_INTERFASE. The launch then uses the
		 // internal id of the first matching interface, not the code.
		 lstInterfase = CenbdtInterfase.search(conn, "COD_INTERFASE = '" + strIdInterface + "'", null);
		   //Si no existe la interfaz lanzamos excepción
		 if (lstInterfase.isEmpty()) {
		    logInstance.error("No se ha encontrado la interfaz " + strIdInterface);
			 String[] arguments = {strIdInterface};
			 throw new CenBusinessRuleException(-100, CEN_ERR_INTERF_NOT_FOUND,
			   		  ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_INTERF_NOT_FOUND, arguments));

		 }
		 pCenbdtInterfase = (CenbdtInterfase)lstInterfase.get(0);
		 
		 logInstance.trace("Obtenido id de la interfaz [" + pCenbdtInterfase.getIdInterfase() + "]");

         CenBdiInterfaceLaunchHelper.launchInterface(header, pCenbdtInterfase.getIdInterfase(), lstInterfaceData, lstInterfaceLabels);
		  
		  logInstance.trace("Saliendo de main");

	} catch (SQLException e) {

	    logInstance.error("Error [" + e.toString() + "]");
		throw new CenBusinessRuleException(-100, CEN_ERR_OPERATING_DB,
				((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB), 
				Exception_helper.getStackTrace(e));

    } catch (BusinessRuleException e) {
    	
    	logInstance.error("Error [" + e.toString() + "]");
    	// Business rule exceptions are rethrown unchanged, so their own code and message reach the
    	// caller; only SQL and other failures are wrapped below.
    	throw e;
    
	} catch (Exception e) {
		
	    logInstance.error("Error [" + e.toString() + "]");
		throw new CenBusinessRuleException(-100, CEN_ERR_EXECUTING_METHOD,
				((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_EXECUTING_METHOD), 
				Exception_helper.getStackTrace(e));

	} finally {

		// Statements are closed before the connection goes back to the pool, and a failure while
		// closing is ignored so that the connection is still released.
		try {
			
			if (querySystem != null)
				querySystem.closeStatements();
			
		} catch (SQLException e) {
		}
		
		// This runs on every path, including failures. The helper always returns null, which
		// clears the local reference.
		conn = liberarConexion("conn", conn);
		
		logInstance.dump();
		
	}
	  
  }
  
}
