package com.cydenex.ocen.man.web.domain;

/**
  Clase de interfaz para la gestión de traducción de literales
  ligada al idioma del usuario.
 */
 
 public class CenManWebTraductorUser 
{
  /**
	 Lenguaje seleccionado por el usuario, inicialmente no está definido y se deja a nulo.
	 La traducción se realiza sobre el diccionario que se encuentra en el fichero properties
	 CenManWebTraductor_<idioma>.properties.
  */  
  private String languageUser = null;
  
  
  
  /**
   * Método que obtiene un literal a partir del idioma del usuario.
           
  	@param strLiteral Entrada de concepto a buscar/localizar.
	@return Resultado de la búsqueda/Traducción del literal.
   
   */
  	public String getLiteral(String strLiteral)
     {
      String strTranslated = null;
      CenManWebTraductor traductor = CenManWebTraductor.getInstance();

      // languageUser is null until setLanguageUser is called. Then the translator falls back to
      // the default language.
      strTranslated = traductor.translate(languageUser, strLiteral);

      // translate returns null only for a null literal. Callers get an empty string instead.
      if (strTranslated == null)
      {
          strTranslated = "";
      }
      return strTranslated;
      
    }    
   
   /**
   @return regresa languageUser
   */
   
  public String getLanguageUser()
   {
     return languageUser;
   }
   /**
   @param _strLanguageUser establece languageUser
   */
   
  public void setLanguageUser(String _strLanguageUser)
   {
     languageUser = _strLanguageUser;
    }
  
   /**
   * Método que obtiene un literal a partir del idioma indicado.
           
  	@param strLanguage Código del idioma.
  	@param strLiteral Entrada de concepto a buscar/localizar.
	@return Resultado de la búsqueda/Traducción del literal.
   
   */
 	public static String getLiteral(String strLanguage, String strLiteral)
    {
	    String strTranslated = null;
	    CenManWebTraductor traductor = CenManWebTraductor.getInstance();
	
	    strTranslated = traductor.translate(strLanguage, strLiteral);
	
	    // Same rule as the instance method: a null literal gives "" and never null.
	    if (strTranslated == null)
	    { 
	        strTranslated = "";
	    }
        return strTranslated;
      
    }     
 
}
