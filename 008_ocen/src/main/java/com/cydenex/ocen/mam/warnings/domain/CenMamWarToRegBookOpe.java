/*
 * Records a warning as an entry in the operation registry book. writeOpeRegBook builds one
 * CenBdiRelaMamData from the warning's description, the session user, the current date and the
 * installation and element where the alarm sits, read through a query-system call. It then opens a
 * pooled connection to the operation database for the header, keeps the batch connection for the
 * request and builds a resource bundle from properties files. callActionInsertMamRegBook looks up
 * the configured action and runs it with these values. Query-system and business-rule errors are
 * turned into CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.mam.warnings.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiRelaMamData;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.warnings.persistence.CenmamWarningAlarms;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Session;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <strong>TITLE:</strong> CenMamWarToRegBookOpe  <p>
 * <strong>DESCRIPTION:</strong> Class to writend the warning in the record
 * Ope <p>
 *
 */
public final class CenMamWarToRegBookOpe extends CenMamWarCreateDescriptionWarnings
{

    //profile operacion
    private static final String _PROFILE = "dbProfileName";
    //classname used in the pool connection identifing tace
    private static final String _CLASS_NAME = "com.cydenex.ocen.mam.warnings.domain.CenMamWarToRegBookOpe";
    //nodo dentro del .properties
    private static final String _OPE_GENERAL = "ocen.operacion.general";
    //fichero de properties de idioma y pais
    private static final String _SZFILEPROPERTIESBUNDLE   =   "ocen.operacion.bundle.properties";
    //fichero de properties generales
    private static final String _SZFILEPROPERTIESGENERAL   =   "ocen.operacion.processBG.properties";
    //constante constant for the locale
    private static final String _CTE_LANGUAGE_CODE = "language_code";
    /**
     * Keys of the locale settings in the general properties file, and of the bundle name in the
     * bundle properties file.
     */
    private static final String _CTE_COUNTRY_CODE  = "country_code";
    private static final String _CTE_BUNDLE_NAME   = "baseNameBundle";
    //default bundle path without bundle file name
    private static final String _SZBUNDLEPACKAGE  =  "com.cydenex.ocen.util.bundle";  
    
    /**
     * Writes the incidence of the warning in the registry archive of operation
     * @param warningAlarm Warning to write
     * @param object Objeto de sesion
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    public void writeOpeRegBook( CenmamWarningAlarms warningAlarm  ,CenMamBatchSessionObject object  )
                 throws SQLException , CenBusinessRuleException 
    {        
        CenBdiRelaMamData mamData    =   null;
        ResultSet rset               =   null;
        Connection conn              =   null;
        String QSMETHOD              =  null;
        Session session              =   null;
        List<Object> arg                 =   null;
        
        // The batch object supplies the session and the connection used for the description and
        // location queries and for the request header.
        session  = object.getSession();
        conn = object.getConnection();
        mamData      = new CenBdiRelaMamData();

        try 
        {
            // The description comes from the inherited createDescription and runs its queries on
            // the batch connection.
            mamData.setDescripcion( createDescription( warningAlarm ,conn , session ) );
            mamData.setCodUsuario("" + session.getUser().getId());
            // The date holds the current moment converted to java.sql.Date.
            mamData.setFechaExtended( new java.sql.Date((new java.util.Date()).getTime()) );

            QSMETHOD = "CENMAM_WAR_WHERE_IS_THE_ALARM_METHOD";
            arg        =   new Vector<Object>(_TAM_VECTOR);
            // Arguments go in this order: the configured central type code, then the alarm ID as
            // text.
            arg.add(CenMamShared.getCodTipoCentral());
            arg.add("" + warningAlarm.getIdAlarm());
            try
            {
                rset = querySystemRead(QSMETHOD,arg,conn,session);

                // Only the first row is used; with no row, installation, element and element type
                // stay unset on mamData.
                if (rset.next()) {
                    mamData.setCodInstalacion( "" + rset.getInt("CENTRAL") );
                    mamData.setElementoAfectado(rset.getLong("ELEMENTO"));
                    mamData.setElemType(rset.getString("TIPO_ELEMENTO"));
                    // When the warning belongs to an element group, the group ID and the
                    // configured group type replace the central and element type from the row; the
                    // affected element always comes from the row.
                    if(!warningAlarm.isNullIdElemGroup())
                    {
                        mamData.setCodInstalacion( "" + warningAlarm.getIdElemGroup() );
                        mamData.setElemType(CenMamShared.getWarCodTipoGrupo());
                    }
                    else
                    {
                        mamData.setCodInstalacion( "" + rset.getInt("CENTRAL") );
                        mamData.setElemType(rset.getString("TIPO_ELEMENTO"));
                    }
                    mamData.setElementoAfectado(rset.getLong("ELEMENTO"));
                }
            } 
            finally 
            {
                // The result set is closed before the action runs, whether or not a row was found.
                if(rset!=null)
                    rset.close();
            }

            List ltsMamDatas = new ArrayList(_TAM_VECTOR);
            ltsMamDatas.add( mamData );
            
            // The header carries a new connection to the operation database, while the request
            // below carries the batch connection, so the action receives two different
            // connections. The header connection is not closed in this class.
            CenRqHeaderData header = new CenRqHeaderData( createConnectionToOpe() , session.getUser() , 
                                                      session.getProfile() , session.getLanguage() ,
                                                      session.getCountry() );
            CenRqHeaderData request = new CenRqHeaderData();
            request.setConn(conn);
            request.setUser(session.getUser());
            request.setLanguage(session.getLanguage());
            request.setProfile(session.getProfile());
            request.setCountry(session.getCountry());
            // A new bundle is built from the properties files on every call.
            callActionInsertMamRegBook( header  , ltsMamDatas , createResourceBundleToOpe() , request);
        } 
        catch (BusinessRuleException BREx)
        {
            // The business-rule description is used both as key and as message of the new
            // exception.
            throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE , BREx.getErrorDescription() , BREx.getErrorDescription() );
        }
        catch (GcqsQuerySystemException GQSe) 
        {
            String KEY = _ERROR_QS;
            String MESSAGE = object.getResourceBundle().getString(_ERROR_QS);
            // The message is read from the batch object's resource bundle; the original exception
            // is wrapped with code -100.
            throw Exception_helper.convertToCenBusinessRuleException(GQSe, _ERROR_BUSSINES_CODE, 
                                            _ERROR_QS, MESSAGE);
        }
       
    }

    
    /**
     * function to call the function of insertion of archives in the archive of operation
     * writeOpeRegBook's function
     * @param header Header to send the information
     * @param ltsMamDatas information to send
     * @param bundle resourceBundle
     * @param request
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws BusinessRuleException
     */
    private static void callActionInsertMamRegBook( CenRqHeaderData header  , List ltsMamDatas, 
                                                    ResourceBundle bundle , CenRqHeaderData request) 
                                          throws CenBusinessRuleException,SQLException,BusinessRuleException
    {
        long ll_IdAction = 0;
        List<Object> lArgumentValue = null;
        List<Object> lArgumentName = null; 
        
        lArgumentValue = new ArrayList(0);
        lArgumentName = new ArrayList(0);
            
        // The action is looked up on the header connection, that is the operation database, by the
        // configured action code.
        List lActions = CenbdtAcciones.search(header.getConn(),
            new StringBuffer(_STRING_TAM).append("COD_ACCION ='")
            .append(CenMamShared.getMamToOpeActionWriteRegBook()).append("'").toString(),null);
              
        // With no match the ID stays 0 and is still passed to executeAction; with several matches
        // the first one is used.
        if (lActions.size() != 0) 
        {
            CenbdtAcciones accionData = (CenbdtAcciones) lActions.get(0);
            ll_IdAction = accionData.getIdAccion();
        }
 
        // Values and names are matched by position, so both lists must keep the order HEADER,
        // LIST, BUNDLE.
        lArgumentValue.add(header);
        lArgumentValue.add(ltsMamDatas);
        lArgumentValue.add(bundle);
        
        lArgumentName.add("HEADER");
        lArgumentName.add("LIST");
        lArgumentName.add("BUNDLE");
                                       
        // The ArrayList casts hold because both lists are created as ArrayList above; the request
        // supplies the batch connection and session data.
        CenBdiActionHelper.executeAction(request, ll_IdAction,
                                    "MAM", (ArrayList)lArgumentValue, 
                                    (ArrayList)lArgumentName);          
    }

    /**
     * writeOpeRegBook's function
     * creaT the dbPool conection to the ope bbdd
     * @throws SQLException
     * @return conection
     */
    private static Connection createConnectionToOpe() throws SQLException
    {
        Connection conn     = null;
        String profileDB  = null;
        Pool dbPool = null;

        // The database profile name is read from the _PROFILE key inside the
        // ocen.operacion.general node.
        profileDB  = Properties_helper.getPropertyFromNode(_OPE_GENERAL, _PROFILE );

        dbPool = Pool.getInstance();
        // The pool is asked for a connection of that profile, with this class name passed along.
        conn = dbPool.getConnection(profileDB,_CLASS_NAME);
        // Auto-commit is off, so nothing written through this connection is kept until it is
        // committed; this method returns it without commit or close.
        conn.setAutoCommit(false);

        return conn;
    }

    /**
     * writeOpeRegBook's function
     * builds the resource bundle of ope from the properties files
     * @return resourceBundle
     */
    private static ResourceBundle createResourceBundleToOpe()
    {
        Properties propiedades = null;
        PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
        String bundleClass = null;
        ResourceBundle resourceBundle = null;
                
        propiedades = propertiesLoader.getProperties(_SZFILEPROPERTIESBUNDLE);
        // The base name is the bundle package plus the configured name. For example, "Messages"
        // gives "com.cydenex.ocen.util.bundle.Messages".
        bundleClass = _SZBUNDLEPACKAGE + "."+ propiedades.getProperty(_CTE_BUNDLE_NAME);
        
        propiedades = propertiesLoader.getProperties(_SZFILEPROPERTIESGENERAL);
        
        // The locale comes from language_code and country_code in the general properties;
        // ResourceBundle.getBundle falls back along the usual locale chain and throws
        // MissingResourceException when no bundle is found.
        resourceBundle = ResourceBundle.getBundle( bundleClass,
                            new Locale( propiedades.getProperty(_CTE_LANGUAGE_CODE),
                            propiedades.getProperty(_CTE_COUNTRY_CODE)) );
                                                    
        return resourceBundle;
    }

    // tam vector
    private final int _TAM_VECTOR = 10;
    // QS constants
    private final String _ERROR_QS = "ErrorWhileOperatingQuerySystem";
    /**
     * Error code attached to every CenBusinessRuleException thrown by writeOpeRegBook.
     */
    private static final int _ERROR_BUSSINES_CODE                = -100;

    /**
     * return the string with the vars values
     * 
     * 
     */
    @Override
    public String toString()
    {
        // Delegates to ObjectAnalyzer with the same flags as the base class.
        return ObjectAnalyzer.toString(this, false, true);
    }
}
