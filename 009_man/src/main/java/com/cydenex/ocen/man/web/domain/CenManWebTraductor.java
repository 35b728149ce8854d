package com.cydenex.ocen.man.web.domain;

import com.cydenex.ocen.util.Properties_helper;

import isf.util.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

/**
  Clase para la gestión de la traducción de literales.
 */
public final class CenManWebTraductor
{

    /**Instancia de a clase  */
    private static CenManWebTraductor instance = null;
    
    /**
     * Set only in the constructor, so it stays null until getInstance is first called.
     */
    public static String _CLASS_NAME = null;
    
    /**
	   Diccionario general para la gestión de los literales
	   de los idiomas.
	 */  
	private HashMap dictionary;
    
    /** Lista de lenguajes que se tiene cargados */
    private ArrayList languages; 
    
    /**
     * Read once when the class loads. Later changes to the server's default language are not seen
     * here.
     */
    private static String language_default = CenManWebServerDataHelper.getInstance().getLanguageCodeDefault();
        
        /** 
	 	 Separador entre el código de idioma y la clave del literal.
         */
		private static final String _TOKEN_SEPATOR  = "$_";
		
		/**
		 Token para identificar el diccionario de datos .
		*/  
		private static final String _TOKEN_DICTIONARY_ = "CenManWebTraductor_";
                  
		/**
		 Extension del fichero de properties.
		*/  
		private static final String _EXT_PROPERTIES = ".properties";
		
		/**
		 Nodo de la configuración que contiene la ruta del fichero de properties.
		*/  
		private static final String _ROOT_PROPERTY_PATH = "ocen.mantenimiento.general";
		
			
		/**
		 Tag path de la ruta del fichero de properties.
		*/  
		private static final String _PROPERTY_PATH = "propertyPath";
    
    /**
       Constructor privado para implementar el patrón singleton y crear atributos.
     */
	private CenManWebTraductor() 
    {
	    _CLASS_NAME = this.getClass().getName();
	    dictionary = new HashMap();
        languages = new ArrayList();
	}    
    
    /** 
        Método que obtiene la instancia única de la clase.
        @return instancia única de la clase
     */
    public static CenManWebTraductor getInstance()
    {
        if (instance == null)
        {
            // Created on the first call. Every later call shares this instance and its dictionary.
            instance = new CenManWebTraductor();    
        }
        
        return instance;
    }

    /**
        Carga en el diccionario todos los datos de un lenguaje.
        @param StrLanguage Código de idioma correspondiente con el fichero properties que contiene
        todos los literales.
     */
	private void loadLanguageDictionary(String StrLanguage) throws IOException
	{
        Properties dbProps = new Properties();

        // The language is marked as loaded before its file is read. If the file is missing or
        // unreadable, it is never retried, and its lookups return null.
        languages.add(StrLanguage);
        
        try
        {
	        // No separator is added, so propertyPath must end with one. With propertyPath "/conf/"
	        // and language "es", the file is "/conf/CenManWebTraductor_es.properties".
	        String strFichero =  Properties_helper.getPropertyFromNode(_ROOT_PROPERTY_PATH,_PROPERTY_PATH) + 
                                        _TOKEN_DICTIONARY_+ StrLanguage + _EXT_PROPERTIES;

            
            InputStream in = cargarFichero(strFichero);
  
            // Cargar las propiedades desde el fichero properties
	        dbProps.load(in);
        }
        catch(IOException ex)
        {
            throw ex;
        }
        // Obtiene un enumerado con las claves del fichero properties
        Enumeration enuKeys = dbProps.keys();

        // Recorre todas las claves cargadas de fichero.
        while (enuKeys.hasMoreElements())
        {   
            String strKey = (String)enuKeys.nextElement();
            // All languages share one map, keyed by language, separator and key. Language "es"
            // with key "title" gives "es$_title".
            dictionary.put(StrLanguage + _TOKEN_SEPATOR + strKey, dbProps.get(strKey));
            
        }   
        
        Log.getInstance().trace("Se han cargado los literales definidos para el languaje " + StrLanguage);
              
    }
    
    /**
        Indica si se ha cargado los literales de un lenguaje.
        @param strLanguage Código del idioma.
        @return Booleano que indica si se ha cargado los literales del idioma.
     */
    private boolean hasLoadLanguage(String strLanguage)
    {
        return languages.contains(strLanguage);
    }
    
    /**
      Método que obtiene la traducción del literal del idioma pasado.
      Si no se encuentra, se busca en el idioma por defecto y, en último caso,
      se devuelve el propio literal.
      @param strLanguage Código del idioma.
      @param strLiteral Entrada de concepto a buscar/localizar.
      @return Resultado de la búsqueda/Traducción del literal.
     */
    public String translate(String strLanguage, String strLiteral)
	{
        String strTranslated = null;
        
            try
            {
                // A null language is concatenated as "null", so it looks for
                // CenManWebTraductor_null.properties and usually falls through to the default
                // language.
                strTranslated = getLiteralTranslated(strLanguage, strLiteral);
            }    
            catch(IOException e)
            {
                Log.getInstance().trace("No se ha podido cargar el literal " + strLiteral + " del idioma " + strLanguage);
            }
            
            if (strTranslated == null)
            {
                try
                {
                    // This is the second attempt, with the default language read at class load.
                    strTranslated = getLiteralTranslated(language_default, strLiteral);
                }    
                catch(IOException e)
                {
                    Log.getInstance().trace("No se ha podido cargar el literal " + strLiteral + " del idioma " + strLanguage);
                }
            }
                    
                
                
                // Last fallback is the key itself, so the result is null only when strLiteral is
                // null.
                if (strTranslated == null)
                {
                    strTranslated = strLiteral;
                }     
    
           	return strTranslated;
    }    
    
    
    /**
      Método que obtiene la traducción del literal del idioma pasado,
      cargando antes el diccionario del idioma si no estaba cargado.
      @param strLanguage Código del idioma.
      @param strLiteral Entrada de concepto a buscar/localizar.
      @return Resultado de la búsqueda/Traducción del literal, o null si no existe.
     */
    private synchronized String getLiteralTranslated(String strLanguage, String strLiteral) throws IOException
	{
        String strTranslated = null;
        
    	if (!hasLoadLanguage(strLanguage))
        {
            loadLanguageDictionary(strLanguage);
        }
        
        // Se busca la traducción del literal del idioma pasado y se retorna.
     	Object objTranslated = (Object)dictionary.get(strLanguage + _TOKEN_SEPATOR + strLiteral);
      	if (objTranslated != null)
       	{
            strTranslated = (String)objTranslated;
       	}
       	
           	return strTranslated;
    }    
    /**
       Metodo que crea un inputStream a partir de un nombre de fichero.
       @param Str_nombreFichero nombre del fichero.
       @return InputStream del fichero leido.
       @exception IOException si no se puede leer. El mensaje de error contiene el nombre del fichero.
     */
    public InputStream cargarFichero(String Str_nombreFichero) throws IOException
    {
        File file = new File(Str_nombreFichero);
        
        
        // Checked first so the IOException message names the file that could not be read.
        if(false == file.exists() || false == file.canRead())
        {
            throw new IOException("Error en Util.cargarFichero(). No se pudo leer el fichero: "+Str_nombreFichero);
        }
        FileInputStream fis = new FileInputStream(file.getAbsolutePath());

        return fis;
    }

 
}
