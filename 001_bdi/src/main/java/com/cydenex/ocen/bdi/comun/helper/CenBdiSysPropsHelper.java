package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtSysProp;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.String_helper;

import isf.util.log.Log;

import java.sql.Connection;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;

/** 
 * This class performs the actions to get and load Java sys properties stored in 
 * the Ocen Database. Provides helper methods for this actions. 
 */
public class CenBdiSysPropsHelper {
    /** 
     * Type (constant) for generic Java Properties defined in the Ocen DB. 
     */
    public static final String TYPE_JAVA = "JAVA";
    /** 
     * Type (constant) for Applications Properties defined in the Ocen DB. 
     */
    public static final String TYPE_APPLICATION = "APP";


    /**
     * Load ocen values at the database as java system properties.
     */
    public static void loadJavaProperties(CenRqHeaderData pHeader) {
        loadJavaProperties(pHeader, null);
    }
    
    /**
     * Load ocen values at the database as java system properties.
     */
    public static void loadJavaProperties(CenRqHeaderData pHeader, final String pCodProcess) {
        Properties properties = null;
        String key = null;
        try {
            // readProperties handles its own failures and returns an empty or partial set, so an
            // exception here comes from setting a property. Properties set before the failure stay
            // set.
            properties = readProperties(pHeader, pCodProcess, TYPE_JAVA);
            Enumeration keys = properties.keys();
            // Properties is a Hashtable, so keys come out in no set order, not in SET_ORDER.
            while (keys.hasMoreElements()) {
                key = (String)keys.nextElement();
                print(key, properties.getProperty(key));
                System.setProperty(key, properties.getProperty(key));
                treatJavaPropExceptions(key, properties.getProperty(key));                
            }
        } catch (Exception e) {
            Log.getInstance().warning("Java properties could not be loaded for " + pCodProcess);
        }
    }

    /**
     * Return a java properties object with all active system property values
     * with a given CODE and TYPE.
     * @return Properties objects that are already set.
     */
    public static Properties readProperties(CenRqHeaderData pHeader, final String pCodProcess, final String pType) {
        List lstSysProp = null;
        CenbdtSysProp sysProp = null;
        String sysPropName = null;
        String sysPropValue = null;
        Properties properties = null;
        StringBuffer sbWhere = null;

        properties = new Properties();
        Connection conn = null;

        try {
            // With no header, a connection is borrowed here and freed in finally. A header's
            // connection belongs to the caller and is left open.
            conn = (pHeader == null ? CenRqHeaderHelper.getConnBDI(CenBdiSysPropsHelper.class.getName()) : pHeader.getConn());
            sbWhere = new StringBuffer();
            if (pCodProcess == null) {
                sbWhere.append("CODE IS NULL ");
            } else {
                // Quotes are doubled so the value stays a literal
                sbWhere.append("CODE = '").append(pCodProcess.replace("'", "''")).append("' ");
            }
            sbWhere.append("AND ");
            if (pType == null) {
                sbWhere.append("TYPE IS NULL ");
            } else {
                sbWhere.append("TYPE = '").append(pType.replace("'", "''")).append("' ");
            }
            sbWhere.append("AND ACTIVE = 1");
            
            // When names repeat, a later row overwrites an earlier one, so the SET_ORDER sort
            // decides which value wins. Rows with a null SET_ORDER sort last and therefore win.
            lstSysProp = CenbdtSysProp.search(conn, sbWhere.toString(), "SET_ORDER NULLS LAST");
            long sizeSysProp = lstSysProp.size();

            for (int i = 0; i < sizeSysProp; i++) {
                sysProp = (CenbdtSysProp)lstSysProp.get(i);
                sysPropName = sysProp.getName();
                sysPropValue = sysProp.getValue();
                // Properties rejects null keys and values, so rows missing either are skipped.
                if (sysPropName != null && sysPropValue != null) {
                    properties.setProperty(sysPropName, sysPropValue);
                }
            }
        } catch (Exception e) {
            Log.getInstance().warning("Java properties could not be read: " + e.toString());
        } finally {
            if (pHeader == null && conn != null) {
                try {
                    CenRqHeaderHelper.freeConnBDI(conn, CenBdiSysPropsHelper.class.getName());
                } catch (Exception e) {
                    Log.getInstance().error(e.toString());
                }
            }
        }

        return properties;
    }

    private static void treatJavaPropExceptions(final String pSysPropName, final String pSysPropValue) {
        // Setting user.timezone alone does not change a default zone that is already in use, so
        // the default is reset directly. An unknown id makes TimeZone.getTimeZone return GMT.
        if (JAVA_PROPS.java_user_timezone.equals(pSysPropName)) {
            TimeZone.setDefault(TimeZone.getTimeZone(pSysPropValue));
        }
    }

    /** 
     * Logs a property being set. When CenBdiShared.getLoginTracePassword() is on, the value of any
     * property whose key contains the word 'password' (compared in lower case) is masked with '*'.
     * @param pSysPropName System property key.
     * @param pSysPropValue System property value.
     */
    private static void print(final String pSysPropName, final String pSysPropValue) {
        String value = pSysPropValue;
        
        if (CenBdiShared.getLoginTracePassword() && pSysPropName.toLowerCase().contains("password")) {
            // Masking keeps the length, so "secret" is logged as "******".
            value = String_helper.rightPad("", pSysPropValue.length(), '*');
        }
        
        Log.getInstance().detail("Setting java prop [" + pSysPropName + "=" + value + "]");
    }


    /** Keys of the java system properties that get special treatment when loaded. */
    public static final class JAVA_PROPS {


        /** Constants (Property key). Default timezone */
        public static final String java_user_timezone = "user.timezone";
    }
}
