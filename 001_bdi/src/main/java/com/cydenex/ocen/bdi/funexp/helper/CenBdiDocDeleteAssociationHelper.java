/*
 * Deletes rows linking documents to an entity: either every link of an entity, or the link to one
 * document. Each public method opens its own pooled connection with auto-commit off, using the
 * profile in a properties file. It fills a header with a user looked up by the configured login
 * name, then searches the matching CenbdtDocEntidadesDocum rows and deletes them one by one. It
 * commits once and returns how many rows it deleted. The finally block always hands the connection
 * to liberarConexion and dumps the log, and failures become BusinessRuleException with code -100.
 */
package com.cydenex.ocen.bdi.funexp.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiDocDeleteAssociationHelper {

    /**
     * Property key naming the pool profile used both to obtain and to free the connection.
     */
    private static final String CTE_DB = "dbProfile";

    /**
     * Property key for the login name whose user id goes into the header.
     */
    private static final String CTE_LOGIN_NAME = "loginName";

    private static final String CTE_LANGUAGE_CODE = "languageCode";

    private static final String CTE_COUNTRY_CODE = "countryCode";

    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

    /**
     * Text of the plain Exception fillHeader throws when no user matches the login name.
     */
    private static final String CEN_ERR_USER_NOT_FOUND = "UserNotFound";

    /**
     * The catch blocks cast the loaded bundle to this class so they can call getString with
     * message arguments.
     */
    private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

    /**
     * Properties file read for the pool profile, login name, language code and country code.
     */
    private static final String _szFileProperties =
        new String("ocen.bdi.docum.CenBdiDocDeleteAssociationHelper.properties");
    

/**
 * Example: idTypeEntity 3 and idEntity 42 give the filter "ID_TIPO_ENTIDAD = 3 AND ID_ENTIDAD =
 * 42". If two rows match, both are deleted and the method returns 2. If nothing matches, it still
 * commits and returns 0.
 */
public static int deleteEntityAssociations(long idTypeEntity, long idEntity)
	throws BusinessRuleException{

 	int num = 0;
	String sWhere = "";
	ResourceBundle errorBundle = null;
	CenRqHeaderData header = null;
	Connection conn = null;
    Log logInstance = null;

	try {
		
		logInstance = Log.getInstance();
        Properties ocen_pty = PropertiesLoader.getInstance().getProperties("ocen.bundle.properties");
        ocen_pty.getProperty("locales");
		
		conn = obtenerConexion("conn", errorBundle);

		header = new CenRqHeaderData();
		// A missing user makes fillHeader throw a plain Exception, which the generic catch below
		// turns into a BusinessRuleException.
		fillHeader(conn, header);
			
		// The bundle can only be loaded here because its locale comes from the language and
		// country that fillHeader put into the header.
		errorBundle = ResourceBundle.getBundle(_szBundleClassName, new
                Locale(header.getLanguage().getLanguageCode(),
                       header.getCountry().getCountryCode()));
			
        Vector vectorEntityDocum = new Vector();
		CenbdtDocEntidadesDocum entityDocum = new CenbdtDocEntidadesDocum();
			
	    sWhere = "ID_TIPO_ENTIDAD = " + idTypeEntity + " AND ID_ENTIDAD = " + idEntity;

		// header.getConn() is the same connection conn, so the search, the deletes and the commit
		// share one transaction.
		vectorEntityDocum = CenbdtDocEntidadesDocum.search(header.getConn(), sWhere, null);
			
		for (int i = 0; i < vectorEntityDocum.size(); i++) {
				
			entityDocum = (CenbdtDocEntidadesDocum) vectorEntityDocum.get(i);
				
			entityDocum.delete(header.getConn());
			// Counts deletes one by one; the count is only returned if the commit after the loop
			// also succeeds.
			num++;
    	}
		// A single commit covers every delete. An exception before it leaves the deletes pending,
		// and liberarConexion rolls them back.
		conn.commit();									
	}
	catch (BusinessRuleException bre) {
		logInstance.error(new StringBuffer().append("[").append(new Timestamp(System.currentTimeMillis()).toString()).append("]: " + "Error [").append(bre.toString()).append("]").toString());
		throw new BusinessRuleException(bre.toString(), -100L);
	} 
	catch (SQLException sqle) 
		{
			logInstance.error(new StringBuffer().append("[").append(new Timestamp(System.currentTimeMillis()).toString()).append("]: " + "Error [").append(sqle.toString()).append("]").toString());
			Object errores[] = { sqle.toString()};
			throw new BusinessRuleException((CenBdiResourceBundle.class.cast(errorBundle)).getString(CEN_ERR_OPERATING_DB, errores), -100L);
		} 
	catch (GcgcCorruptedRegisterException gcre) 
    	{
			logInstance.error(new StringBuffer().append("[").append(new Timestamp(System.currentTimeMillis()).toString()).append("]: " + "Error [").append(gcre.toString()).append("]").toString());
			Object errores[] = {gcre.toString()};
			throw new BusinessRuleException((CenBdiResourceBundle.class.cast(errorBundle)).getString(CEN_ERR_OPERATING_DB, errores), -100L);
    	}
	catch (Exception e) 
    	{
			logInstance.error(new StringBuffer().append("[").append(new Timestamp(System.currentTimeMillis()).toString()).append("]: " + "Error [").append(e.toString()).append("]").toString());
			throw new BusinessRuleException(e.toString(), -100L);
    	}
    finally {
		liberarConexion("conn",conn);
		logInstance.dump();
    }		
	return num;
}
    

/**
 * Same flow as deleteEntityAssociations, with ID_DOCUM added to the filter. Example: 3, 42, 7
 * yields "ID_TIPO_ENTIDAD = 3 AND ID_ENTIDAD = 42 AND ID_DOCUM = 7". It returns how many matching
 * rows were deleted.
 */
public static int deleteEntityAssociation(long idTypeEntity, long idEntity, long idDocum)
	throws BusinessRuleException{

 	int num = 0;
	String sWhere = "";
	ResourceBundle errorBundle = null;
	CenRqHeaderData header = null;
	Connection conn = null;
    Log logInstance = null;

	try {
		
		logInstance = Log.getInstance();
        Properties ocen_pty = PropertiesLoader.getInstance().getProperties("ocen.bundle.properties");
        ocen_pty.getProperty("locales");
		
		conn = obtenerConexion("conn", errorBundle);

		header = new CenRqHeaderData();
		fillHeader(conn, header);
			
		errorBundle = ResourceBundle.getBundle(_szBundleClassName, new
                Locale(header.getLanguage().getLanguageCode(),
                       header.getCountry().getCountryCode()));
			
        Vector vectorEntityDocum = new Vector();
		CenbdtDocEntidadesDocum entityDocum = new CenbdtDocEntidadesDocum();
			
	    sWhere = "ID_TIPO_ENTIDAD = " + idTypeEntity + " AND ID_ENTIDAD = " + idEntity + " AND ID_DOCUM = " + idDocum;

		vectorEntityDocum = CenbdtDocEntidadesDocum.search(header.getConn(), sWhere, null);
			
		for (int i = 0; i < vectorEntityDocum.size(); i++) {
				
			entityDocum = (CenbdtDocEntidadesDocum) vectorEntityDocum.get(i);
				
			entityDocum.delete(header.getConn());
			num++;
    	}
		// Same single commit; anything thrown earlier leaves the deletes for liberarConexion to
		// roll back.
		conn.commit();									
	}
	catch (BusinessRuleException bre) {
		logInstance.error(new StringBuffer().append("[").append(new Timestamp(System.currentTimeMillis()).toString()).append("]: " + "Error [").append(bre.toString()).append("]").toString());
		throw new BusinessRuleException(bre.toString(), -100L);
	} 
	catch (SQLException sqle) 
		{
			logInstance.error(new StringBuffer().append("[").append(new Timestamp(System.currentTimeMillis()).toString()).append("]: " + "Error [").append(sqle.toString()).append("]").toString());
			Object errores[] = { sqle.toString()};
			throw new BusinessRuleException((CenBdiResourceBundle.class.cast(errorBundle)).getString(CEN_ERR_OPERATING_DB, errores), -100L);
		} 
	catch (GcgcCorruptedRegisterException gcre) 
    	{
			logInstance.error(new StringBuffer().append("[").append(new Timestamp(System.currentTimeMillis()).toString()).append("]: " + "Error [").append(gcre.toString()).append("]").toString());
			Object errores[] = {gcre.toString()};
			throw new BusinessRuleException((CenBdiResourceBundle.class.cast(errorBundle)).getString(CEN_ERR_OPERATING_DB, errores), -100L);
    	}
	catch (Exception e) 
    	{
			logInstance.error(new StringBuffer().append("[").append(new Timestamp(System.currentTimeMillis()).toString()).append("]: " + "Error [").append(e.toString()).append("]").toString());
			throw new BusinessRuleException(e.toString(), -100L);
    	}
    finally {
		liberarConexion("conn",conn);
		logInstance.dump();
    }		
	return num;
}
  
    
    /**
     * Reads the login name, language and country from the properties file, then searches GcssUser
     * by LOGIN_NAME. The header's connection, user, language and country are set only when a user
     * is found. Otherwise the method logs the problem and throws.
     */
    private static void fillHeader(  Connection conn, CenRqHeaderData header) 
    throws SQLException, Exception {
        
        Log logInstance = Log.getInstance();
        String sWhere = null;
        Vector vUser = null;
        
        Properties propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);
        String loginName = propiedades.getProperty(CTE_LOGIN_NAME);
        String sLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
        String sCountry  = propiedades.getProperty(CTE_COUNTRY_CODE);

        sWhere = "LOGIN_NAME = '" + loginName + "'";
        vUser = GcssUser.search(conn, sWhere, "");

        if (vUser != null && vUser.size() > 0) {

           User user = new User();
           // When several users share the login name, the first one returned by the search is
           // used.
           user.setId(((GcssUser)vUser.elementAt(0)).getUserId());
           user.setName(loginName);

           Language language = new Language();
           language.setLanguageCode(sLanguage);

           Country country = new Country();
           country.setCountryCode(sCountry);

           header.setConn(conn);
           header.setUser(user);
           header.setLanguage(language);
           header.setCountry(country);
        }
        else {
			logInstance.error(new StringBuffer().append("[").append(new Timestamp(System.currentTimeMillis()).toString()).append("]: " + "Error: User not found.").toString());
           throw new Exception(CEN_ERR_USER_NOT_FOUND);
        }
    }


    /**
     * Takes a connection from the pool under the configured profile, tagged with assignedTo.
     * Auto-commit is turned off so every delete waits for the explicit commit. A failure is logged
     * and rethrown as BusinessRuleException with the bundle's database-error text.
     */
    private static Connection obtenerConexion(String assignedTo, ResourceBundle errorBundle)
    	throws BusinessRuleException {

		Log logInstance = Log.getInstance();
		
		Pool refPool = null;
		Connection refConnection = null;
	
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);
		
		String profileDb = propiedades.getProperty(CTE_DB);
		
		try {	
		    
		    refPool = Pool.getInstance();
		    refConnection = refPool.getConnection(profileDb, assignedTo);
			refConnection.setAutoCommit(false);
		    return refConnection;
		} 
		catch (SQLException sqle) {
		    
			logInstance.error(new StringBuffer().append("[").append(new Timestamp(System.currentTimeMillis()).toString()).append("]: " + "Error [").append(sqle.toString()).append("]").toString());
		    throw new BusinessRuleException(-100L, (CenBdiResourceBundle.class.cast(errorBundle)).getString(CEN_ERR_OPERATING_DB),
		                                sqle.toString());
		}
    }
      

    /**
     * Rolls back whatever is still pending before the connection goes back to the pool. Always
     * returns null.
     */
    private static Connection liberarConexion(String assignedTo, Connection connection) {

		if (connection != null) {
			// A failed rollback is swallowed so that the connection is still freed below.
			try { connection.rollback(); } catch (SQLException rbe) { }
		}
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);
		    
	    String profileDb = propiedades.getProperty(CTE_DB);
		
        Pool refPool = null;
 
	    refPool = Pool.getInstance();
	    // Receives the same profile and assignedTo label that obtenerConexion used; both public
	    // methods pass "conn".
	    refPool.freeConnection(profileDb, assignedTo, connection);
	    return null;
    }
  
}
