package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Clase que contiene metodos para la búsqueda de un elemento BDI y su inventario.
 * 
 */
public class CenTibSearchElementsHelper
{
	// Identificador del contexto de ejecucion
	private static final String  _INTERFACE_ID                   = " CenTibSearchElementsHelper. ";

	// Nombres de las Key de acceso a los Recursos
	private static final String _BUN_ERR_NOT_INVENTORY	    = "NoInventoryAssociated";
	private static final String _BUN_ERR_REGISTER_NOT_FOUND = "RegisterNotFoundOnTable";
	private static final String _BUN_ERR_REGISTER_REPEATED  = "ParameterNameIsRepeated";

	// Mensaje por defecto si no se encuentra el recurso
	private static final String _BUN_ERR_DEFAULT 			= "It has not been possible to access the translation system for a key.";
	
	/**
	 * Permite buscar un registro de la tabla de EQUIPOS CEN aplicando la sentencia
	 * SELECT.
	 * 
	 * @param conn Conexión con la Base de Datos.
	 * @param codFuncional código de IFUNC a buscar
	 * @return <b>CenbdeElementos</b>
	 */
	public static CenbdeElementos searchElementByCodFuncional(Connection conn, String codFuncional) throws CenBusinessRuleException
	{
		List vCenbdeElementos = null;
		String where = null;
		
		// codFuncional must not be null, since its single quotes are doubled before the WHERE is
		// built; a code A'B is searched as COD_FUNCIONAL = 'A''B'.
		Log.getInstance().trace(_INTERFACE_ID + "searching the element with cod: " + codFuncional);

		//buscamos el elemento por el parametro codFuncional
		where = "COD_FUNCIONAL = '" + codFuncional.replaceAll("'","''") + "'";
		try{
			vCenbdeElementos = CenbdeElementos.search(conn, where, null);
		}
		catch (SQLException e){
			String[] errors = {where, _TABLE_CENBDE_ELEMENTOS};
			Log.getInstance().error(_INTERFACE_ID + "Parent element not found.");
			// A database error is reported as record not found, with the WHERE text and the table
			// name as the message arguments.
			throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_REGISTER_NOT_FOUND,errors),
											   _INTERFACE_ID + getMessage(_BUN_ERR_REGISTER_NOT_FOUND,errors));
		}
		
		// Exactly one row must match. None gives RegisterNotFoundOnTable and more than one gives
		// ParameterNameIsRepeated, both with code -100.
		if (vCenbdeElementos == null || vCenbdeElementos.size() == 0)
		{
			String[] errors = {where, _TABLE_CENBDE_ELEMENTOS};
			Log.getInstance().error(_INTERFACE_ID + " element not found.");
			throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_REGISTER_NOT_FOUND,errors),
											   _INTERFACE_ID + getMessage(_BUN_ERR_REGISTER_NOT_FOUND,errors));
		}

		if (vCenbdeElementos.size() > 1)
		{
			int n = 0;
			if(vCenbdeElementos != null)
				n = vCenbdeElementos.size();
			Log.getInstance().error(_INTERFACE_ID + n + " element found.");
			throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_REGISTER_REPEATED),
											   _INTERFACE_ID + getMessage(_BUN_ERR_REGISTER_REPEATED));
		}

		Log.getInstance().trace(_INTERFACE_ID + "Element found");
		
		return (CenbdeElementos)vCenbdeElementos.get(0);
	}

	/**
	 * Permite buscar un registro de la tabla de EQUIPOS CEN aplicando la sentencia
	 * SELECT.
	 * 
	 * @param conn Conexión con la Base de Datos.
	 * @param codInventario código de Inventario a buscar
	 * @return <b>CenbdeElementos</b>
	 */
	public static CenbdeElementos searchElementByCodInventario(Connection conn, String codInventario) throws CenBusinessRuleException
	{
		List vCenbdeElementos = null;
        List vCenbdeInventario= null;
		String where = null;
		
		// Passing an empty strIdSAP makes the lookup match only inventory rows whose ID_SAP is
		// NULL.
		return searchElementByCodInventario(conn,codInventario,"");
	}
	
	/**
	 * Finds the single CENBDE_INVENTARIO row for codInventario and strIdSAP, then the single
	 * CENBDE_ELEMENTOS row that points to it by ID_SECUENCIAL_INVENTARIO. A miss or a duplicate in
	 * either step throws CenBusinessRuleException with code -100.
	 */
	public static CenbdeElementos searchElementByCodInventario(Connection conn, String codInventario, String strIdSAP) throws CenBusinessRuleException
	{
		List vCenbdeElementos = null;
        List vCenbdeInventario= null;
		String where = null;

		Log.getInstance().trace(_INTERFACE_ID + "searching the element with cod inventario: " + codInventario);
		
		// se escapan las comillas simples de los valores usados en la sentencia
		String codInventarioSql = (codInventario == null) ? null : codInventario.replaceAll("'","''");
		
		// A null or empty strIdSAP selects rows with ID_SAP IS NULL. Otherwise ID_SAP must equal
		// it, with its quotes doubled; codInventario X1 and strIdSAP 7 give COD_INVENTARIO = 'X1'
		// AND ID_SAP = '7'.
		if(strIdSAP != null && !strIdSAP.equals(""))
			//buscamos el equipo en la tabla CENBDE_INVENTARIO segun el Cod_Inventario
			where = "COD_INVENTARIO = '" + codInventarioSql + "' AND ID_SAP = '"+ strIdSAP.replaceAll("'","''") + "'";
		else
			//buscamos el equipo en la tabla CENBDE_INVENTARIO segun el Cod_Inventario
			where = "COD_INVENTARIO = '" + codInventarioSql + "' AND ID_SAP IS NULL";	
		
		try{		
			vCenbdeInventario = CenbdeInventario.search(conn, where, null);
		}
		catch (SQLException e){
			String[] errors = {where, _TABLE_CENBDE_INVENTARIO};
			Log.getInstance().error(_INTERFACE_ID + " element not found.");
			throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_REGISTER_NOT_FOUND,errors),
											    _INTERFACE_ID + getMessage(_BUN_ERR_REGISTER_NOT_FOUND,errors));
		}
		
		// No inventory row gives NoInventoryAssociated. The WHERE text is added only to the
		// second, detailed message.
		if (vCenbdeInventario == null || vCenbdeInventario.size() == 0)
		{
			Log.getInstance().error(_INTERFACE_ID + " element not found.");
			throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_NOT_INVENTORY),
											   _INTERFACE_ID + getMessage(_BUN_ERR_NOT_INVENTORY) + where);
		}		

		if (vCenbdeInventario.size() > 1)
		{
			int n = 0;
			if(vCenbdeInventario != null)
				n = vCenbdeInventario.size();
			Log.getInstance().error(_INTERFACE_ID + n + " element found.");
			throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_REGISTER_REPEATED),
											   _INTERFACE_ID + getMessage(_BUN_ERR_REGISTER_REPEATED));
		}

		Log.getInstance().trace(_INTERFACE_ID + "Element found");
		
		//obtenemos el idSequencial del inventario
		String idSecInv = (new Long(((CenbdeInventario)vCenbdeInventario.get(0)).getIdSecuencialInventario())).toString();
		
		//buscamos el Elemento del inventario en CENBDE_ELEMENTOS
		where = "ID_SECUENCIAL_INVENTARIO = '" + idSecInv + "'" ;
		// The inventory sequence id is written as quoted text, so 42 gives
		// ID_SECUENCIAL_INVENTARIO = '42'.
		try{
		    vCenbdeElementos = CenbdeElementos.search(conn, where, null);
		}
		catch (SQLException e){
			String[] errors = {where, _TABLE_CENBDE_ELEMENTOS};
			Log.getInstance().error(_INTERFACE_ID + "element not found.");
			throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_REGISTER_NOT_FOUND,errors),
											   _INTERFACE_ID + getMessage(_BUN_ERR_REGISTER_NOT_FOUND,errors));
		}
		
		// Each inventory row must be linked to exactly one element. None or several is an error,
		// as in the first step.
		if (vCenbdeElementos == null || vCenbdeElementos.size() == 0)
		{
			String[] errors = {where, _TABLE_CENBDE_ELEMENTOS};
			Log.getInstance().error(_INTERFACE_ID + " element not found.");
			throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_REGISTER_NOT_FOUND,errors),
											   _INTERFACE_ID + getMessage(_BUN_ERR_REGISTER_NOT_FOUND,errors));
		}

		if (vCenbdeElementos.size() > 1)
		{
			int n = 0;
			if(vCenbdeElementos != null)
				n = vCenbdeElementos.size();
			Log.getInstance().error(_INTERFACE_ID + n + " element found.");
			throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_REGISTER_REPEATED),
											   _INTERFACE_ID + getMessage(_BUN_ERR_REGISTER_REPEATED));
		}

		Log.getInstance().trace(_INTERFACE_ID + "Element found");
		
		return (CenbdeElementos)vCenbdeElementos.get(0);
	}

	/**
	 * Devuelve un registro de la tabla de EQUIPOS CEN aplicando la sentencia
	 * SELECT.
	 * 
	 * @param conn Conexión con la Base de Datos.
	 * @param loIdSeqElements ID de Secuencial de Elemento a buscar.
	 * @return <b>CenbdeElementos</b>
	 */
	public static CenbdeElementos searchElementByIDSeqElements(Connection conn, long loIdSeqElements) throws CenBusinessRuleException
	{
		CenbdeElementos pCenbdeElementos = null;
		
        Log.getInstance().trace(_INTERFACE_ID + "searching the element with ID_SEQ_ELEMENTS: " + loIdSeqElements);
        
        try{
        	pCenbdeElementos = CenbdeElementos.read(conn, loIdSeqElements);
        }
		catch (SQLException e){
			// This WHERE text only feeds the error message; the read itself uses the id directly.
			String where = "ID_SEQ_ELEMENTS = " + loIdSeqElements;
			String[] errors = {where, _TABLE_CENBDE_ELEMENTOS};
			Log.getInstance().error(_INTERFACE_ID + "Parent element not found.");
			throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_REGISTER_NOT_FOUND,errors),
											   _INTERFACE_ID + getMessage(_BUN_ERR_REGISTER_NOT_FOUND,errors));
		}
	
        // A null result is reported with the same code and message as a database error.
        if (pCenbdeElementos == null)
        {
        	String where = "ID_SEQ_ELEMENTS = " + loIdSeqElements;
			String[] errors = {where, _TABLE_CENBDE_ELEMENTOS};
			Log.getInstance().error(_INTERFACE_ID + " element not found.");
			throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_REGISTER_NOT_FOUND,errors),
											   _INTERFACE_ID + getMessage(_BUN_ERR_REGISTER_NOT_FOUND,errors));
        }
        
		Log.getInstance().trace(_INTERFACE_ID + "Element found");
		
		return pCenbdeElementos;
	}

	/**
	 * Devuelve un registro de la tabla de Inventario BDI aplicando la sentencia
	 * SELECT.
	 * 
	 * @param conn Conexión con la Base de Datos.
	 * @param loIdSeqElements ID de Secuencial de Elemento a buscar.
	 * @return <b>CenbdeInventario</b>
	 */
	public static CenbdeInventario searchInventarioByIDSeqElements(Connection conn, long loIdSeqElements) throws CenBusinessRuleException
	{
		// Throws if the element is missing, but returns null when the element has no inventory id.
		CenbdeElementos pCenbdeElementos = null;
		CenbdeInventario pCenbdeInventario = null;
		long loIdSeq = 0;
		
		//buscamos el Elemento a noticiar
		pCenbdeElementos = searchElementByIDSeqElements(conn, loIdSeqElements);
		//obtenemos el IdSeqInventario del elemento
		loIdSeq = pCenbdeElementos.getIdSecuencialInventario();
		
		// An inventory id of 0 means the element has no inventory. The read is skipped and null is
		// returned, so callers must handle null.
		if (loIdSeq != 0)
		{
			//buscamos el Inventario del elemento en CENBDE_INVENTARIO
			try{
				pCenbdeInventario = CenbdeInventario.read(conn, loIdSeq);
			}
			catch (SQLException e){
				String where = "ID_SEQ_Inventario = " + loIdSeq;
				String[] errors = {where, _TABLE_CENBDE_ELEMENTOS};
				Log.getInstance().error(_INTERFACE_ID + "Parent element not found.");
				throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_REGISTER_NOT_FOUND,errors),
												   _INTERFACE_ID + getMessage(_BUN_ERR_REGISTER_NOT_FOUND,errors));
			}
		
			 if (pCenbdeInventario == null)
        	{
        		String where = "ID_SEQ_Inventario = " + loIdSeq;
				String[] errors = {where, _TABLE_CENBDE_INVENTARIO};
				Log.getInstance().error(_INTERFACE_ID + " element not found.");
				throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_REGISTER_NOT_FOUND,errors),
												   _INTERFACE_ID + getMessage(_BUN_ERR_REGISTER_NOT_FOUND,errors));
	        }
	    }
        
		Log.getInstance().trace(_INTERFACE_ID + "Element found");
		
		return pCenbdeInventario;
	}

	/**
	 * Permite buscar un registro de la tabla de EQUIPOS CEN aplicando la sentencia
	 * SELECT. Por el ID de Secuencial de Inventario.
	 * 
	 * @param conn Conexión con la Base de Datos.
	 * @param loIdSeqInventario ID de Secuencial de Inventario a buscar
	 * @return <b>CenbdeElementos</b>
	 */
	public static CenbdeElementos searchElementByInventario(Connection conn, long loIdSeqInventario) throws CenBusinessRuleException
	{
		List vCenbdeElementos = null;
		String where = null;
		
		Log.getInstance().trace(_INTERFACE_ID + "searching the element with Id_Inventario: " + loIdSeqInventario);

		//buscamos el elemento por el parametro loIdSeqInventario
		where = "ID_SECUENCIAL_INVENTARIO = '" + loIdSeqInventario + "'";
		// The long id is quoted as text, so 15 gives ID_SECUENCIAL_INVENTARIO = '15'.
		try{
			vCenbdeElementos = CenbdeElementos.search(conn, where, null);
		}
		catch (SQLException e){
			String[] errors = {where, _TABLE_CENBDE_ELEMENTOS};
			Log.getInstance().error(_INTERFACE_ID + "Parent element not found.");
			throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_REGISTER_NOT_FOUND,errors),
											   _INTERFACE_ID + getMessage(_BUN_ERR_REGISTER_NOT_FOUND,errors));
		}
		
		if (vCenbdeElementos == null || vCenbdeElementos.size() == 0)
		{
			String[] errors = {where, _TABLE_CENBDE_ELEMENTOS};
			Log.getInstance().error(_INTERFACE_ID + " element not found.");
			throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_REGISTER_NOT_FOUND,errors),
											   _INTERFACE_ID + getMessage(_BUN_ERR_REGISTER_NOT_FOUND,errors));
		}

		if (vCenbdeElementos.size() > 1)
		{
			int n = 0;
			if(vCenbdeElementos != null)
				n = vCenbdeElementos.size();
			Log.getInstance().error(_INTERFACE_ID + n + " element found.");
			throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_REGISTER_REPEATED),
											   _INTERFACE_ID + getMessage(_BUN_ERR_REGISTER_REPEATED));
		}

		Log.getInstance().trace(_INTERFACE_ID + "Element found");
		
		return (CenbdeElementos)vCenbdeElementos.get(0);
	}

    /**
     * Devuelve la cadena correspondiente del recurso para una key dada.
	 *
     * @param strKey KEY a buscar en el Bundle
     * @return String con el mensaje recuperado
     */
    private static String getMessage(String strKey)
    {
    	// With no arguments the bundle text is returned as is, without MessageFormat, so quotes
    	// and braces in it stay literal.
    	return getMessage(strKey, null);
    }

    /**
     * Devuelve la cadena correspondiente del recurso para una key dada.
	 *
     * @param strKey KEY a buscar en el Bundle
     * @param args argumentos a sustituir en el mensaje, o null
     * @return String con el mensaje recuperado
     */
    private static String getMessage(String strKey, Object[] args)
    {
        ResourceBundle errorBundle = null;
        String         strMessage  = null;
        
        // The bundle is loaded once by PropertiesData and then reused. The cast throws
        // ClassCastException if the loaded bundle is of another class.
        errorBundle = (CenBdiResourceBundle)CenTibSearchElementsHelper.PropertiesData.getBundle();

        try {
	        if(args == null)
	        	strMessage = errorBundle.getString(strKey);
	        else
	        {
	        	String aux = errorBundle.getString(strKey);
	            // MessageFormat puts the args in order into {0}, {1} and so on. A single quote in
	            // the bundle text starts a quoted section and must be written as '' to appear.
	            strMessage = MessageFormat.format(aux, args);
	        }
        }catch (MissingResourceException e){
            Log.getInstance().error(_INTERFACE_ID + "Can't load BUNDLE for key " + strKey);
        	// A missing key does not throw. The default text is returned with the key appended
        	// directly, as in "...for a key.NoInventoryAssociated".
        	strMessage = _BUN_ERR_DEFAULT + strKey;
	    }

        return strMessage;
    }
    
    
    /**
     * Helper de acceso a los Properties con datos relativos al APLICATIVO
     * con el que se conectara la Interfaz.
     * Es un patron que utiliza una serie de objetos estaticos. Se utiliza para no llamar
     * al Properties y recuperar los Datos cada vez que se necesiten si no estan
     * en memoria.
     */
	 private static class PropertiesData
	 {
        /**
         * Devuelve el Pais configurado en las propiedades
         */
        public static Country getCountry()
        {
			// Read once from the ocen.interfaces.tibco.bdi node and kept until reset().
			if (_COUNTRY == null)
			{
                // Seteamos el codigo del Pais
                _COUNTRY = new Country();
                _COUNTRY.setCountryCode(Properties_helper.getPropertyFromNode(_OCEN_NODE_PROPERTY_INTERFACE, _OCEN_COUNTRY_CODE));
			}
			
            return _COUNTRY;
        }
        
        /** Ojeto estatico Almacen */
        private static User     _USER     = null;
        private static Profile 	_PROFILE  = null;
        private static Country  _COUNTRY  = null;
        private static Language _LANGUAGE = null;
        private static ResourceBundle _BUNDLE = null;
        /** Nombre de las Properties para acceder a los datos dinamicos */
        private static final String _OCEN_LANGUAGE_CODE = "languageCode";
        private static final String _OCEN_COUNTRY_CODE  = "countryCode";
        private static final String _OCEN_NODE_PROPERTY_INTERFACE       = "ocen.interfaces.tibco.bdi";
        private static final String _OCEN_PROFILE_USER  = "user_SAP_PM";
        private static final String _OCEN_PROFILE_ID  	= "id_profile";
        
        /**
		 * Borra de memoria todos los datos almacenados de las Properties
		 */
		public static void reset()
		{
			// After reset the next getter call reads the properties again. The bundle is cleared
			// too, so it is rebuilt with the new language and country.
			_COUNTRY  = null;
			_LANGUAGE = null;
			_PROFILE  = null;
			_USER	  = null;
			_BUNDLE	  = null;
		}
		/**
		 * Devuelve el Idioma configurado en las propiedades
		 */
        public static Language getLanguage()
        {
			if(_LANGUAGE == null)
			{
                // Seteamos el codigo del Idioma
                _LANGUAGE = new Language();
                _LANGUAGE.setLanguageCode(Properties_helper.getPropertyFromNode(_OCEN_NODE_PROPERTY_INTERFACE, _OCEN_LANGUAGE_CODE));
			}
			
            return _LANGUAGE;
        }
        
        /**
         * Devuelve el  PROFILE
         */
        public static Profile getProfileId()
        {
        	Long profile = null;
			if(_PROFILE == null)
			{
				_PROFILE = new Profile();
				// id_profile must hold a whole number, or new Long throws NumberFormatException.
				profile  = new Long(Properties_helper.getPropertyFromNode(_OCEN_NODE_PROPERTY_INTERFACE, _OCEN_PROFILE_ID));
				_PROFILE.setId(profile);
			}
			
            return _PROFILE;
        }
        
        /**
         * Devuelve el  USER
         */
        public static User getUser()
        {
			if(_USER == null)
			{
				_USER = new User();
				_USER.setName(Properties_helper.getPropertyFromNode(_OCEN_NODE_PROPERTY_INTERFACE, _OCEN_PROFILE_USER));
			}
			
            return _USER;
        }
        
        /**
         * Devuelve el  BUNDLE
         */
        public static ResourceBundle getBundle()
        {
			if(_BUNDLE == null)
			{
				// The locale is built from languageCode and countryCode, so es and ES give es_ES.
				_BUNDLE = CenBdiResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", new Locale(getLanguage().getLanguageCode(),getCountry().getCountryCode()));
			}
			
            return _BUNDLE;
        }
	} // fin clase interna PropertiesData

	// Nombre de las tablas
	private static String _TABLE_CENBDE_ELEMENTOS  = "CENBDE_ELEMENTOS";
	/**
	 * These table names appear only as arguments in error messages; the queries themselves are run
	 * by CenbdeElementos and CenbdeInventario.
	 */
	private static String _TABLE_CENBDE_INVENTARIO = "CENBDE_INVENTARIO";
}
