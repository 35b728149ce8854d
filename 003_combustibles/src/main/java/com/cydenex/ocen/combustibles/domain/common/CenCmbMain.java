/*
 * Standalone entry point that builds a request header by hand, opens a pooled connection to
 * "dbcencom" with auto-commit off, and runs a count query on CencmbProcesos through
 * pruebaConexionBD, logging the result. main owns the connection for the whole run: it commits
 * after the check, always attempts a rollback in finally, then returns the connection to the pool.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.persistence.common.CencmbProcesos;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * CenCmbMain
 * Clase de prueba para utilizar los Helper, Domains, etc
 */

public class CenCmbMain 
{

    public static void main(String[] args) 
    {
        
        Log log = null;
        Connection conn = null;
        Pool dbPool = null;
        CenRqHeaderData objHeaderData = null;
        Language language = null;
        Country country = null;
        Profile profile = null;
        User user = null;
        ResourceBundle errorBundle = null;
        
        log = Log.getInstance();
        
        language = new Language("ES");
        country = new Country("es");
        profile = new Profile();
        profile.setId(1L);
        user = new User(1306L, "UX900001");
        // Replaces the User built on the line above, so only this one reaches the header.
        user = new User(1640L, "CONFIGUR");
        
        errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(language.getLanguageCode(),country.getCountryCode()));            
        
        dbPool = Pool.getInstance();
        conn = dbPool.getConnection("dbcencom", "CenCmbMain");
        
        try
        {
        	// Auto-commit is off so that the commit below and the rollback in finally decide what
        	// happens to the work.
        	conn.setAutoCommit(false);
            
            objHeaderData = new CenRqHeaderData();
            objHeaderData.setConn(conn);
            objHeaderData.setCountry(country); 
            objHeaderData.setErrBundle(errorBundle);
            objHeaderData.setLanguage(language);
            objHeaderData.setLog(log);
            objHeaderData.setProfile(profile);
            objHeaderData.setUser(user);
            
            
            //*** Pruebo la conexion con la BD
            pruebaConexionBD(conn);
            
            
        	conn.commit();
        }
        catch(Exception e)
        {
        	// Errors are printed but not rethrown, so finally still rolls back and frees the
        	// connection, and main returns normally.
        	e.printStackTrace();
        }
        finally
        {
        	try
        	{
        		// Also runs after a successful commit, when nothing is left to undo; it only
        		// discards work when the try block failed before the commit.
        		conn.rollback();
        		log.trace("ROLLBACK ejecutado");
        	}
        	catch (Exception ex)
        	{
        		ex.printStackTrace();
        		log.trace(ex.getMessage());
        	}
        	
        	
        	// Freed under the same pool name and tag it was taken with; conn is then nulled so it
        	// is not used again.
        	dbPool.freeConnection("dbcencom", "CenCmbMain", conn);
        	conn = null;
        }       
        
    }

    
    /* -------------------------------------------
     * pruebaConexionBD()
     * Hago una consulta Select a la BD para asegurarme de que se conecta bien
     * -------------------------------------------
     */
    private static void pruebaConexionBD(Connection conn) throws SQLException
    {
        long count = 0;
        
        // An SQLException here propagates to main's catch, which skips the commit.
        count = CencmbProcesos.countByCriteria(conn, "");
        Log.getInstance().trace("PROCESOS = " + count);
    }

    
}
