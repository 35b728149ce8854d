package com.cydenex.ocen.man.web.domain;

import com.cydenex.ocen.man.web.servlets.CenManWebInterfaceV10;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.util.log.Log;
import isf.xml.DOMHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Objeto que se encarga de autentificar al contratista
 */
public class CenManContractSecurity
{
    private static final String _CONTENT = "content";
    private static final String _COD_CONTRACTOR = "codContratista";
    private static final String _NAME_CONTRACTOR = "nombreContratista";
    private static final String _CONTRACT_DATA = "contractData";
    private static final String _USER_RACF = "cod_userRACF";
    private static final String _SIN_RACF = "sin_RACF";
    private static final String _PASS_USER = "pass_userSinRACF";


    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Dado el nombre de usuario, recupera los datos del contratista, comprobando que el contratista existe 
     * @param strLogin nombre de usuario
     * @param userData datos del contratista al que pertenece el login introducido
     * @exception CenBusinessRuleException si el usuario no existe.
     */
    public static void checkUser(String strLogin, CenManContractBean userData) throws CenBusinessRuleException
    {
        Document xmlIn = null;
        Document xmlOut = null;
        Node parentNode = null;
        String strXmlIn = null;

        retriveUserDataV10();
        strXmlIn = CenManWebXmlStructureDataHelper.getInstance().getXml();
        xmlIn = DOMHelper.stringToDOM(strXmlIn);
        xmlIn = CenManWebInterfaceV10.getInstance().setSecurityAndConfigurationData(xmlIn);

        parentNode = DOMHelper.getNodeByKey(xmlIn, _CONTENT);

        Element eContractor = DOMHelper.insertNewChildElement(parentNode, _CONTRACT_DATA, "");
        DOMHelper.insertNewChildElement(eContractor, _USER_RACF, strLogin);
        
        xmlOut = CenManWebInterfaceV10.getInstance().callV10(
                "com.cydenex.ocen.man.revisions_stops.servlets.CenManRPWebLoadContractorServlet",
                "CENMAN.loadContractor", xmlIn);

        Node nodoContent = DOMHelper.getNodeByKey(xmlOut, _CONTENT);

        if (!DOMHelper.getAttributeValue(nodoContent, "iderror").equals("0")) {
            // Se ha producido un error
            CenBusinessRuleException e = new CenBusinessRuleException(-100,
                    DOMHelper.getAttributeValue(nodoContent, "iderror"),
                    DOMHelper.getAttributeValue(nodoContent, "errormessage"));
            throw e;
        }
        
        nodoContent = DOMHelper.getNodeByKey(xmlOut, _COD_CONTRACTOR);
        Log.getInstance().trace("El codigo de contratista " + DOMHelper.getNodeValue(nodoContent));
        userData.setContractCode((new Long(DOMHelper.getNodeValue(nodoContent))).longValue());
        nodoContent = DOMHelper.getNodeByKey(xmlOut, _NAME_CONTRACTOR);
        Log.getInstance().trace("El nombre de contratista " + DOMHelper.getNodeValue(nodoContent));
        userData.setContractName(DOMHelper.getNodeValue(nodoContent));
    }

    /**
     * Dado el nombre de usuario y su password, recupera los datos del contratista, comprobando que el contratista existe 
     * @param strLogin nombre de usuario
     * @param userData datos del contratista al que pertenece el login introducido
     * @exception CenBusinessRuleException si el usuario no existe.
     */
    public static void checkUser(String strLogin, String strPass, CenManContractBean userData) throws CenBusinessRuleException
    {
        Document xmlIn = null;
        Document xmlOut = null;
        Node parentNode = null;
        String strXmlIn = null;

        retriveUserDataV10();
        strXmlIn = CenManWebXmlStructureDataHelper.getInstance().getXml();
        xmlIn = DOMHelper.stringToDOM(strXmlIn);
        xmlIn = CenManWebInterfaceV10.getInstance().setSecurityAndConfigurationData(xmlIn);

        parentNode = DOMHelper.getNodeByKey(xmlIn, _CONTENT);

        Element eContractor = DOMHelper.insertNewChildElement(parentNode, _CONTRACT_DATA, "");
        DOMHelper.insertNewChildElement(eContractor, _USER_RACF, strLogin);
        DOMHelper.insertNewChildElement(eContractor, _SIN_RACF, "1");
        if(strPass!=null)
        {
            DOMHelper.insertNewChildElement(eContractor, _PASS_USER, strPass);  
        }
        xmlOut = CenManWebInterfaceV10.getInstance().callV10(
                "com.cydenex.ocen.man.revisions_stops.servlets.CenManRPWebLoadContractorServlet",
                "CENMAN.loadContractor", xmlIn);

        Node nodoContent = DOMHelper.getNodeByKey(xmlOut, _CONTENT);

        if (!DOMHelper.getAttributeValue(nodoContent, "iderror").equals("0")) {
            // Se ha producido un error
            CenBusinessRuleException e = new CenBusinessRuleException(-100,
                    DOMHelper.getAttributeValue(nodoContent, "iderror"),
                    DOMHelper.getAttributeValue(nodoContent, "errormessage"));
            throw e;
        }
        
        nodoContent = DOMHelper.getNodeByKey(xmlOut, _COD_CONTRACTOR);
        Log.getInstance().trace("El codigo de contratista " + DOMHelper.getNodeValue(nodoContent));
        userData.setContractCode((new Long(DOMHelper.getNodeValue(nodoContent))).longValue());
        nodoContent = DOMHelper.getNodeByKey(xmlOut, _NAME_CONTRACTOR);
        Log.getInstance().trace("El nombre de contratista " + DOMHelper.getNodeValue(nodoContent));
        userData.setContractName(DOMHelper.getNodeValue(nodoContent));
    }
    
    /**
     * Intenta recuperar los datos necesarios par realizar las llamadas al WebService, si se produce un error
     * lanzará una excepcion de tipo CenBusinessRuleException.
     */
    private static void retriveUserDataV10() throws CenBusinessRuleException
    {
        CenManWebSecurityDataHelper.loadDataSecurity();
    }
}
