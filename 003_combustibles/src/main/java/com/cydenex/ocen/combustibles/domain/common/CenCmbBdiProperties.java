package com.cydenex.ocen.combustibles.domain.common;

import isf.util.PropertiesManager;
import isf.util.log.Log;

import java.util.Properties;

/**
 * Clase que recupera dinamicamente datos de un archivo de propiedades.
 */
public class CenCmbBdiProperties
{
	 /*
	 * Patron singleton.
	 */
	private static CenCmbBdiProperties instance = null;

	/*
	 * Nombres de las propiedades.
	 */	
	private static String PROP_URL_LOGIN = "urlLogin";	
    /**
     * These are keys looked up in the "ocen.combustible.bdiInterface" property set.
     */
    private static String PROP_URL_SEARCH = "urlSearch";
    private static String PROP_LOGIN = "login";	
    private static String PROP_PASSWORD = "password";
    private static String PROP_LANGUAGE = "language";	
    private static String PROP_COUNTRY = "country";	
    private static String PROP_COMPANY = "company";	
	 
	/**
	 * Datos para conexin basados en el archivo de propiedades.
	 *	@return String, url de conexin
	 */
	 private String urlLogin;
 
	/**
	 * Datos para conexin basados en el archivo de propiedades.
	 *	@return String, url de bsqueda
	 */
	 private String urlSearch;

   	/**
	 * Datos para conexin basados en el archivo de propiedades.
	 *	@return String, login
	 */
	 private String login;

   	/**
	 * Datos para conexin basados en el archivo de propiedades.
	 *	@return String, password
	 */
	 private String password;

   	/**
	 * Datos para conexin basados en el archivo de propiedades.
	 *	@return String, lenguaje
	 */
	 private String language;

	/**
	 * Datos para conexin basados en el archivo de propiedades.
	 *	@return String, pas
	 */
	 private String country;

	/**
	 * Datos para conexin basados en el archivo de propiedades.
	 *	@return long, cdigo de empresa	 
	 */
	 private long company;


	 /**
	 * Propiedades. Patrn singleton.
	 *	@return Instancia especfica nica.	 
	 */
	public static synchronized CenCmbBdiProperties getInstance() throws Exception
	{
		// The instance is created lazily. Being synchronized, concurrent first calls create and
		// load it only once.
		if (instance == null)
		{
			CenCmbBdiProperties objInstance = new CenCmbBdiProperties();
			objInstance.loadProperties();
			instance = objInstance;
		}
	
		return instance;
	}

	/**
	 * Constructor privado del singleton.
	 */
	 private CenCmbBdiProperties(){}
 	 
	/**
	 * Cargar las propiedades.	 
	 */
	private void loadProperties() throws Exception 
	{	
		Log log = Log.getInstance();
		String strPropNotFound = "";
		boolean booOk = true;
		
		log.trace ("BEGIN loadProperties");

		Properties objProperties = PropertiesManager.getInstance().getProperties("ocen.combustible.bdiInterface");

		urlLogin = objProperties.getProperty(PROP_URL_LOGIN);
		// booOk turns false at the first missing property, so only that name is reported. Later
		// values are still read. For example, with login and country both missing, the error names
		// "login".
		if( urlLogin == null && booOk)
		{
			booOk = false;
			strPropNotFound = PROP_URL_LOGIN; 
		}	
	
 		urlSearch = objProperties.getProperty(PROP_URL_SEARCH);        
		if( urlSearch == null && booOk)
		{
			booOk = false;
			strPropNotFound = PROP_URL_SEARCH; 
		}       

 		login = objProperties.getProperty(PROP_LOGIN);        
		if( login == null && booOk)
		{
			booOk = false;
			strPropNotFound = PROP_LOGIN; 
		}       

 		password = objProperties.getProperty(PROP_PASSWORD);        
		if( password == null && booOk)
		{
			booOk = false;
			strPropNotFound = PROP_PASSWORD; 
		}       

 		language = objProperties.getProperty(PROP_LANGUAGE);        
		if( language == null && booOk)
		{
			booOk = false;
			strPropNotFound = PROP_LANGUAGE; 
		}       

 		country = objProperties.getProperty(PROP_COUNTRY);        
		if( country == null && booOk)
		{
			booOk = false;
			strPropNotFound = PROP_COUNTRY; 
		}       

 		String strCompany = objProperties.getProperty(PROP_COMPANY);        
		if( strCompany == null && booOk)
		{
			booOk = false;
			strPropNotFound = PROP_COMPANY; 
		}       
		else
		{
			//convertir el string recuperado a long
			try
			{
				// The company code is parsed as a decimal long, so "12" gives 12. A non-numeric
				// value is only logged, and loading continues with company left at 0.
				company = (new Long(strCompany)).longValue();
			}
			catch(java.lang.NumberFormatException e)
			{
				log.error("The '" + PROP_COMPANY + "' property in '" + "ocen.combustible.bdiInterface" +"' must be a number" ); 
			}	
		}       
		
		// The exception is thrown only after every property has been read, and it names the first
		// one found missing.
		if( !booOk) 
		{
			String strError = "Property '" + strPropNotFound + 
				 						  "' not found in " + "ocen.combustible.bdiInterface";
		    log.error(strError);
			throw new Exception(strError);
		}		

		log.trace ("END loadProperties");		
	}

	/**
	 * Datos para conexin basados en el archivo de propiedades.
	 *	@return String, url de conexin
	 */
	public String getUrlLogin()
	{
		return urlLogin;
	}
 
	/**
	 * Datos para conexin basados en el archivo de propiedades.
	 *	@return String, url de bsqueda
	 */
	public String getUrlSearch()
	{
		return urlSearch;
	}

   	/**
	 * Datos para conexin basados en el archivo de propiedades.
	 *	@return String, login
	 */
	public String getLogin()
	{
		return login;
	}

   	/**
	 * Datos para conexin basados en el archivo de propiedades.
	 *	@return String, password
	 */
	public String getPassword()
	{
		return password;
	}

   	/**
	 * Datos para conexin basados en el archivo de propiedades.
	 *	@return String, lenguaje
	 */
	public String getLanguage()
	{
		return language;
	}

	/**
	 * Datos para conexin basados en el archivo de propiedades.
	 *	@return String, pas
	 */
	public String getCountry()
	{
		return country;
	}

	/**
	 * Datos para conexin basados en el archivo de propiedades.
	 *	@return long, cdigo de empresa	 
	 */
	public long getCompany()
	{
		return company;
	}

}
