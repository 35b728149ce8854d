package com.cydenex.ocen.man.web.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

/**
 * Esta clase ofrece los datos necesarios para construir la estructura del xml basica.
 *
 */
public class CenManWebXmlStructureDataHelper 
{

	/**
	 * ONLY CONSTRUCTOR
	 *
	 */
	private CenManWebXmlStructureDataHelper() 
	{	
	}
	   
	/**
	 * Devuelve el estado del obejto en forma de <code>String</code>
	 * @return  String con el estado del objeto
	 */
	public String toString()
	{
		return ObjectAnalyzer.toString(this,
		                               false, // static fields
		                               true //parents fields
		                               );
	
	}    

    /**
     * Created on first use. Every caller then shares the same instance and template.
     */
    public static CenManWebXmlStructureDataHelper getInstance()
    {
        if (_ownObject == null)
        {
            _ownObject = new CenManWebXmlStructureDataHelper();
        }

        return _ownObject;
    }

    
   	/**
	 * Obtiene la estructura del XML
	 *
	 * @return final String
	 */
	public final String getXml()
	{
		// This is the same fixed template every time: method "login", user and userName "-1",
		// empty sessionId, authorityId, language and country, declared as ISO-8859-1.
		return _xml;
	}
		
	/////////////
	//Privates //
	/////////////
	
    ///OWN OBJECT
    private static CenManWebXmlStructureDataHelper _ownObject = null;

	/**
	 * Estructura del XML de entrada / respuesta
	 */	 
	private String _xml = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><content method=\"login\" sessionId=\"\" authorityId=\"\" user=\"-1\" userName=\"-1\" language=\"\" country=\"\"></content>";
	
	/**
	 * Estructura del XML de entrada / respuesta
	 */	 
	private static final String _XML_STRUCTURE = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><content method=\"login\" sessionId=\"\" authorityId=\"\" user=\"-1\" userName=\"-1\" language=\"\" country=\"\"></content>";
}
