package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Contiene los datos de la interface que se necesitan para la creación de 
 * un informe genérico
 * 
 * 
 *
 */
public class CenBdiReportGenericValuesInterface
{
    /**  
     * Codigo de error para la accion que no esta permitida
     */
    private static final String _CEN_ERR_INTERF_NOT_ALLOW = "InterfaceActionNotAllowed";

    /**  
     * Codigo de error para la accion que no esta configurada
     */
    private static final String _CEN_ERR_CONF_ACTION = "InterfaceActionConfigError";

    
    /**
     * Valor inicial al crear una instancia de la estructura Vector donde se almancenan los objetos
     */
    private final static int _INITIAL_SIZE   = 10;

    /**
     * Codigo de error para excepciones devueltas por el negocio
     */
    
    private static final int    _ERROR_BUSSINES_CODE      = -100;
    
    /**
     * Codigo de error para excepciones SQL
     */
    private static final String _ERROR_SQL                = "ErrorWhileExecutingSQL";
    
    /**
     * Keys read from the _GENERIC_REPORT properties node to build the request header and pick the
     * bundle locale.
     */
    private static final String _USER_NAME = "UserName";
    private static final String _LANGUAGE_CODE = "LanguageCode";
    private static final String _COUNTRY_CODE = "CountryCode";
    private static final String _USER_ID = "UserId";
    private static final String _PROFILE_ID = "ProfileId";
    
    
    /**
     * Used both as the properties node name and as the method name set on the header's Method.
     */
    private final static String _GENERIC_REPORT ="ocen.bdi.comun.CenBdiGenericReports";
    
    /**
     * Devuelve el nombre del objeto con todos
     * los valores de los atributos concatenados.
     * 
     * @return el nombre del objeto con todos los valores de los atributos
     */
    @Override
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }
    
    /**
     * Debe realizar una llamada a una interfaz que recibe todos los datos que
     * componen un informe.
     * 
     * @param ReportData Lista con los datos del informe
     * @param conn El objeto de conexion en uso
     * @param codModuloDestino Codigo del modulo destino de la llamada
     * @return Lista con los datos para un tipo de informe
     * @throws CenBusinessRuleException Excepcion general con la conexion o en la realizacion de la
     * llamada a la interfaz para la creacion del informe
     */
    @SuppressWarnings("unchecked")
    public static List obtainDataGenericReport(List ReportData, Connection conn, String codModuloDestino) throws CenBusinessRuleException
    {
        // Returns null when no action matches the report action code, or when any nested level of
        // the reply is empty. Callers must handle null.
        Log 			logInstance     = null;
            
        // Contiene el modulo origen de la llamada
        String modSource    = CenBdiShared.getCodModuleBDI();
        
        long 			action  		= 0;
        List 			vecDataReport	= null;
        ArrayList 		vValores 		= new ArrayList(_INITIAL_SIZE);
        ArrayList			vNomArgumentos  = new ArrayList(_INITIAL_SIZE);
        ArrayList		resultInterfaz    = null;
        Vector lstActions = new Vector(_INITIAL_SIZE);
        CenbdtAcciones      accionData  = new CenbdtAcciones();
        logInstance     = Log.getInstance();
        // The bundle is loaded outside the try, so a missing bundle throws
        // MissingResourceException directly rather than a CenBusinessRuleException.
        ResourceBundle bundle = getBundle();
        
        try
        {
            CenRqHeaderData header = initializeRqHeader(conn);
            // Values and argument names are matched by position, so the report list travels as the
            // single argument named VECDATA.
            vValores.add(ReportData);
            vNomArgumentos.add("VECDATA");
            lstActions = CenbdtAcciones.search(header.getConn(),
                "COD_ACCION IN '" + CenBdiShared.getReportCodAccion() + "'", null);
            // Only the first action found for the report action code is used.
            if (lstActions.size() != 0)
            {            
                accionData = (CenbdtAcciones)lstActions.elementAt(0);
                action = accionData.getIdAccion();
                /**
                 * Llamamos a la ejecucion del servicio.
                 * CenBdiActionHelper --> Llama a Method y a la clase de Imp. de la Interfaz.
                 */
                try
                {
                    resultInterfaz = CenBdiActionHelper.executeAction(header, action, modSource, vValores, vNomArgumentos, codModuloDestino);
                } catch (CenActionNotImplementedException e)
                {
                    // Unimplemented and undefined actions both map to the configuration error key.
                    // Only a disallowed action gets its own key.
                    logInstance.trace("[La accion '"+ CenBdiShared.getReportCodAccion() +"' no esta implementada]");
                    String KEY = _CEN_ERR_CONF_ACTION;
					String MESSAGE = bundle.getString(_CEN_ERR_CONF_ACTION);
					throw(Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CEN_ERR_CONF_ACTION, MESSAGE));
                } catch (CenActionNotDefinedException e)
                {
                    logInstance.trace("[La accion '"+ CenBdiShared.getReportCodAccion()+"' no esta definida]");
                    String KEY = _CEN_ERR_CONF_ACTION;
					String MESSAGE = bundle.getString(_CEN_ERR_CONF_ACTION);
					throw(Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CEN_ERR_CONF_ACTION, MESSAGE));
                } catch (CenActionNotAllowedException e)
                {
                    logInstance.trace("[La accion '"+ CenBdiShared.getReportCodAccion()+"' no esta permitida]");
                    String KEY = _CEN_ERR_INTERF_NOT_ALLOW;
					String MESSAGE = bundle.getString(_CEN_ERR_INTERF_NOT_ALLOW);
					throw(Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CEN_ERR_INTERF_NOT_ALLOW, MESSAGE));
                } catch (BusinessRuleException e)
                {
                    // The business message is passed both as the key and as the text of the new
                    // exception.
                    throw(new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getMessage(), e.getMessage()));
                }

                /*
                 * Recuperamos el objeto devuelto por el servicio.
                 * 
                 */
                if(!(resultInterfaz.isEmpty()))
                {
                    // The reply is unwrapped three levels, each time taking element 0. The
                    // innermost element must be a List, or the cast fails.
                    ArrayList aResultado = (ArrayList)resultInterfaz.get(0);
                    if(aResultado.size()>0)
                    {
                        ArrayList aResultValues = (ArrayList)aResultado.get(0);
                        if(aResultValues.size() > 0)
                        {
                            vecDataReport = (List)aResultValues.get(0);
                        }
                    }                
                }
            }            
            return vecDataReport;
       
        }
        catch (SQLException e){
            String KEY = _ERROR_SQL;
			String MESSAGE = bundle.getString(_ERROR_SQL);
			throw(Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_SQL, MESSAGE));
        }
        catch (BusinessRuleException e){
            throw(new CenBusinessRuleException(_ERROR_BUSSINES_CODE, e.getMessage(), e.getMessage()));
        }
        
    }
    
    private static ResourceBundle getBundle()
    {
        ResourceBundle  bundle     = null;
		String strLanguage=Properties_helper.getPropertyFromNode(_GENERIC_REPORT,_LANGUAGE_CODE);
		String strCountry=Properties_helper.getPropertyFromNode(_GENERIC_REPORT,_COUNTRY_CODE);
        // The locale comes from the LanguageCode and CountryCode properties, the same pair
        // initializeRqHeader reads.
        bundle 			= ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", new Locale(strLanguage, strCountry));
		return bundle;
    }
    
    private static CenRqHeaderData initializeRqHeader(Connection conn) throws SQLException
    {
    	User user = null;
		Profile profile = null;
		Method method = null;
		Country country = null;
		Language language = null;

		String strUserName=Properties_helper.getPropertyFromNode(_GENERIC_REPORT,_USER_NAME);
		String strLanguage=Properties_helper.getPropertyFromNode(_GENERIC_REPORT,_LANGUAGE_CODE);
		String strCountry=Properties_helper.getPropertyFromNode(_GENERIC_REPORT,_COUNTRY_CODE);
		String userId=Properties_helper.getPropertyFromNode(_GENERIC_REPORT,_USER_ID);
		String profileId=Properties_helper.getPropertyFromNode(_GENERIC_REPORT,_PROFILE_ID);
		
        user = new User();
		// Long.parseLong throws NumberFormatException if UserId or ProfileId is missing or not
		// numeric. That exception is not turned into a business error.
		user.setId(Long.parseLong(userId));
		user.setName(strUserName);
		
		country = new Country();
		country.setCountryCode(strCountry);
		
		language = new Language();
		language.setLanguageCode(strLanguage);		
		
		profile = new Profile();
		profile.setId(Long.parseLong(profileId));
		
		method = new Method();
		method.setMethodName(_GENERIC_REPORT);
        CenRqHeaderData pRqHeader = new CenRqHeaderData(conn, user, profile, language,
                country);
        return pRqHeader;
    }
}
