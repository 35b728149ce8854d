package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtWorkManager;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenResourceBundle;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Helper class to encapsulate the management of WorkManagers.</br>
 * </br>
 * <b>Note!!!</b> Not here are interfaces of the WorkManagers itself, since the normal behavior of the WorkManager is
 * not coded here.</br>
 */
public class CenBdiWorkManagerHelper
{
  /**
   * Key read from the ocen.bdi.general node, both to open and to return a connection, so the two
   * always use the same pool profile.
   */
  private static final String _PROFILE = "dbProfileName";
  private static final String _BDI_GENERAL = "ocen.bdi.general";
  private static final String _CLASS_NAME = "com.cydenex.ocen.bdi.comun.helper.CenBdiWorkManagerHelper";
  private static final String _NOT_EXIST_REGISTRIES = "WMNotExistRegistriesTableConf";
  /**
   * Cache keyed by WorkManager name, each value a Map of property name to String value. It is a
   * plain HashMap, so every access must stay inside the class lock below.
   */
  private static Map mapProperties = new HashMap(100);

  private static Connection createConnection( ) throws SQLException
  {
    Pool dbPool = null;
    Connection conn = null;
    String profileDB = Properties_helper.getPropertyFromNode(_BDI_GENERAL, _PROFILE);
    dbPool = Pool.getInstance( );
    conn = dbPool.getConnection(profileDB, _CLASS_NAME);
    // Only reads are done on this connection, so nothing is committed before it goes back to the
    // pool.
    conn.setAutoCommit(false);

    return conn;
  }

  private static void freeConnection(Connection conn)
  {
    String profileDB = Properties_helper.getPropertyFromNode(_BDI_GENERAL, _PROFILE);
    Pool.getInstance( ).freeConnection(profileDB, _CLASS_NAME, conn);
  }

  /**
   * Gets the property for the DEFAULT WorkManager.</br>
   * Shortcut for:</br>
   * <code>CenBdiWorkManagerHelper.getWorkManagerProperty(CenBdiShared.getWorkManagerDefault(), property);</code>
   * 
   * @param property The name of the property. Current valid properties are: maxWorks.
   * @return The value of the property.
   * @throws CenBusinessRuleException
   * @see CenBdiWorkManagerHelper#getWorkManagerProperty(String name, String property)
   */
  public static String getWorkManagerProperty(String property) throws CenBusinessRuleException
  {
    return CenBdiWorkManagerHelper.getWorkManagerProperty(CenBdiShared.getWorkManagerDefault( ), property);
  }

  /**
   * 
   * @param name The name of the WorkManager.
   * @param property The name of the property. Current valid properties are: maxWorks.
   * @return The value of the property.
   * @throws CenBusinessRuleException in case of problems retrieving the property.
   */
  public static String getWorkManagerProperty(String name, String property) throws CenBusinessRuleException
  {
    // Nulls are rejected before locking; a null name would otherwise reach the SQL text as the
    // word null.
    if (name == null)
      throw new IllegalArgumentException("Missing argument 'name'.");
    if (property == null)
      throw new IllegalArgumentException("Missing argument 'property'.");

    // The whole lookup, including the database read, runs under the class lock. Concurrent callers
    // for any name wait for each other.
    synchronized (CenBdiWorkManagerHelper.class)
    {
      String strValue = null;
      Map wMProperties = null;
      if (mapProperties.containsKey(name))
      {
        wMProperties = (Map) mapProperties.get(name);
        // Once a value is cached it is served from memory for the life of the class. Later changes
        // in the table are not seen.
        if (wMProperties.containsKey(property))
        {
          strValue = (String) wMProperties.get(property);
        } // don't retrieve from the database if it is available
        else
        {
          // A failed database read below leaves no entry for this name. On success the same Map,
          // now holding the new property, is put back.
          mapProperties.remove(name); // we will put a new entry at the end of this method
        }
      }
      else
      {
        wMProperties = new HashMap( );
      }
      if (strValue == null)
      { //  get the property from the database
        Connection conn = null;
        try
        {
          conn = createConnection( );
          // quotes are doubled so the name cannot break out of the literal
          Vector vWorkManager = CenbdtWorkManager.search(conn, "NAME = '" + name.replace("'", "''") + "'", null);
          if (vWorkManager != null && !vWorkManager.isEmpty( ))
          {
            /****** BEGIN GET MAXWORKS *******/
            if (property.compareToIgnoreCase("maxWorks") == 0)
            {
              // With several rows for the name, only the first returned is used.
              strValue = String.valueOf(((CenbdtWorkManager) vWorkManager.get(0)).getMaxWorks( ));
            }
            /****** END GET MAXWORKS *******/
            else
            {
              throw new IllegalArgumentException("Missing argument 'property'.");
            }
          }
          else
          {
            ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle");
            Object[ ] errores =
            {name};
            throw new CenBusinessRuleException(-100, _NOT_EXIST_REGISTRIES, ((CenResourceBundle) errorBundle).getString(_NOT_EXIST_REGISTRIES, errores));
          }
        }
        catch (SQLException e)
        {
          // SQLException is turned into CenBusinessRuleException with the vendor error code as its
          // code text.
          e.printStackTrace( );
          throw new CenBusinessRuleException(-100, String.valueOf(e.getErrorCode( )), e.getMessage( ));
        }
        finally
        {
          if (conn != null)
          {
            freeConnection(conn);
          }
        }
      }
      wMProperties.put(property, strValue);
      mapProperties.put(name, wMProperties);
      return strValue;
    }
  }
}
