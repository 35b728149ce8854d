package com.cydenex.ocen.man.web.domain;

import com.cydenex.ocen.man.web.servlets.CenManWebInterfaceV10;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.xml.DOMHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
* Gives access to the global constants of the V10 web services,
* loading them from the server when they are asked for.
*/
public class CenManWebShared 
{
    /**
     * The onject of this class
     */
    private static CenManWebShared instance = null;
    
    /**
     * The constant that represents the name of the class
     */
    public static String _CLASS_NAME = null;
    
    /**
     * The onject that send all the properties and ctes and methods
     */
    private static HashMap listOfCte = null;
    
    
    /**
     * The cte of the process for V10web for RP pendiente solicitar
     */
    private static final String RP_PENDIENTE_SOLICITAR = "getRpPendienteSolicitar";
    
    
    /**
     * The cte of the process for V10web for RP solicitar
     */
    private static final String RP_SOLICITADA = "getRpSolicitada"; 
    
    /**
     * The cte of the process for V10web for RP recibida contratista
     */
    private static final String RP_RECIBIDA_CONTRATISTA = "getRpRecibidaContratista"; 
    
    /**
     * The cte of the process for V10web for RP ofertada contratista
     */
    private static final String RP_OFERTADA_CONTRATISTA = "getRpOfertadaContratista";
    
    /**
     * The cte of the process for V10web for RP adjudicada
     */
    private static final String RP_ADJUDICADA =  "getRpAdjudicada";
    
    /**
     * The cte of the process for V10web for RP denegada
     */
    private static final String RP_DENEGADA = "getRpDenegada";
    
    /**
     * The ArrayList with all the methods
     */
    static ArrayList global_ctes = new ArrayList();
    
    /**
     * The constant that represents the servlet name
     */
    private static final String _SERVLET = "com.cydenex" +
                                           ".ocen.man.web.servlets" +
                                           ".CenManWebSharedServlet";
    /**
     * The constant that represents the method name
     */
    private static final String _METHOD = "CENMAN.webGetGlobalCtes";
    
    /**
     * The constant for content
     */
    private static final String _CONTENT = "content";
    
    /**
     * The constant for global_ctes_web
     */
    private static final String _GLOBAL_CTES_WEB = "global_ctes_web";
    
    /**
     * The constant for global_cte_web
     */
    private static final String _GLOBAL_CTE_WEB = "global_cte_web";
        
    /**
     * The constant for global_cte_web_method
     */
    private static final String _GLOBAL_CTE_WEB_METHOD = "global_cte_web_method";
    
    /**
     * The constant for global_cte_web_value
     */
    private static final String _GLOBAL_CTE_WEB_VALUE = "global_cte_web_value";
    
    /**
     * The six names listed here are exactly what the server is asked for, and all that
     * CenManWebSharedService answers. A new getter needs its name added here too; otherwise its key
     * never reaches the map, every call repeats the server request and the server refuses it.
     */
    static
    {
        // Generate the Arraylist asociated with all the cte
        global_ctes.add(RP_PENDIENTE_SOLICITAR);
        global_ctes.add(RP_SOLICITADA);
        global_ctes.add(RP_RECIBIDA_CONTRATISTA);
        global_ctes.add(RP_OFERTADA_CONTRATISTA);
        global_ctes.add(RP_ADJUDICADA);
        global_ctes.add(RP_DENEGADA);
    }
    
    /**
     * This method is the constructors of the class
     */
    private CenManWebShared()
    {
        // _CLASS_NAME stays null until the first instance is built.
        _CLASS_NAME = this.getClass().getName();
    
        // The map exists only after this constructor runs, which is why getCteValue calls
        // getInstance before touching it. Without that call, containsKey would throw
        // NullPointerException. The constructor runs once, so the map is never reset.
        listOfCte = new HashMap();            
    }
    
    /**
     * This method gets one property and returns the value
     * @return the value of the property
     * @exception CenBusinessRuleException Type of exception that can be thrown 
     *                           while getting the property
     */
    public static final String getRpPendienteSolicitar() throws CenBusinessRuleException
    {
        // The first call to any of these getters fetches all six values in one request; later
        // calls read them from the map.
        return getCteValue(RP_PENDIENTE_SOLICITAR); 
    }
    
    /**
     * This method gets one property and returns the value
     * @return the value of the property
     * @exception CenBusinessRuleException Type of exception that can be thrown 
     *                           while getting the property
     */
    public static final String getRpSolicitada() throws CenBusinessRuleException
    {
        return getCteValue(RP_SOLICITADA); 
    }
    
    /**
     * This method gets one property and returns the value
     * @return the value of the property
     * @exception CenBusinessRuleException Type of exception that can be thrown 
     *                           while getting the property
     */
    public static final String getRpRecibidaContratista() throws CenBusinessRuleException
    {
        return getCteValue(RP_RECIBIDA_CONTRATISTA); 
    }
    
    /**
     * This method gets one property and returns the value
     * @return the value of the property
     * @exception CenBusinessRuleException Type of exception that can be thrown 
     *                           while getting the property
     */
    public static final String getRpOfertadaContratista() throws CenBusinessRuleException
    {
        return getCteValue(RP_OFERTADA_CONTRATISTA); 
    }
    
    /**
     * This method gets one property and returns the value
     * @return the value of the property
     * @exception CenBusinessRuleException Type of exception that can be thrown 
     *                           while getting the property
     */
    public static final String getRpAdjudicada() throws CenBusinessRuleException
    {
        return getCteValue(RP_ADJUDICADA); 
    }
    
    /**
     * This method gets one property and returns the value
     * @return the value of the property
     * @exception CenBusinessRuleException Type of exception that can be thrown 
     *                           while getting the property
     */
    public static final String getRpDenegada() throws CenBusinessRuleException
    {
        return getCteValue(RP_DENEGADA); 
    }
    
    /**
     * This method gets a String attribute that act as a key
     * In order to get the object in Array. Before to take the object
     * it verifies if the object need to be stored in the ArrayList
     * @param strNameMethod is the name of the method in order to get the value
     * @return Object is the method found
     * @exception CenBusinessRuleException Type of exception that can be thrown 
     *                           while getting the property
     */
    private static final String getCteValue(String strNameMethod) throws CenBusinessRuleException
    {    
        // Construct the own object
        getInstance();
        
        // Verify if exists or not the param
        verifyExistCte(strNameMethod);
        
        // Get the value of the object in order to send to the interface
        String strKey = (String) listOfCte.get(strNameMethod);
        
        // Null when the server answered without this key or with no value for it, since
        // HashMap.get gives null for a missing key.
        return strKey;
    }
    
    
    /**
     * This method is to get the instance of the object
     * @return the own instance of the class
     */
    public static CenManWebShared getInstance()
    {
        // Created lazily; later calls return the same instance and its loaded map.
        if (instance == null){
            instance = new CenManWebShared();
        }
        
        return instance;
    } 
    
    
    /**
     * This method checks if exists or not the averiguation of the properties
     * asked in the interface. If it's null get all the properties asked in the ArrayList
     * to the server
     * @param strKey is the param to verify 
     * @exception CenBusinessRuleException Type of exception that can be thrown 
     *                           while getting the property
     */
    private static void verifyExistCte(final String strKey) throws CenBusinessRuleException
    {
        // Verify if exists or not the param
        if(!listOfCte.containsKey(strKey)){
            
            // Server call
            getDataBaseCteValues();
        }
    }
    
    /**
     * The method call use the web services in oder to get all the ctes
     */
    private static void getDataBaseCteValues()
    {
        // Answer entries are merged into the map with put. Returned keys overwrite earlier values,
        // and no key is ever removed.
        Document xmlIn = null;
        Document xmlOut = null;
           
        // Built the fields for make the search in the data base for all the globalvar
        xmlIn = buidXmlEntry();
        
        // Get the data base values
        xmlOut =  CenManWebInterfaceV10.getInstance().callV10( _SERVLET, _METHOD, xmlIn);

        // Load all the Hashmap with the properties values
        loadCteValues(xmlOut);  
    }
    
    /**
     * This method get all the ctes values
     * @return Document The document of the xml input
     */
    private static Document buidXmlEntry()
    {
        Document xmlIn = null;
        String strXmlIn = null;
        Node globalCtesNode = null;
        

        // Get the basic XML structure
        strXmlIn = CenManWebXmlStructureDataHelper.getInstance().getXml();
        xmlIn = DOMHelper.stringToDOM(strXmlIn);

        // Set the configuration data
        xmlIn = CenManWebInterfaceV10.getInstance().setSecurityAndConfigurationData(xmlIn);

        // Generate query root and get node
        Node parentNode = DOMHelper.getNodeByKey(xmlIn, _CONTENT);
        
        // Generates the statament in order to get all the properties from the data base
        globalCtesNode = DOMHelper.insertNewChildElement(parentNode, _GLOBAL_CTES_WEB, "");
        
        for(int i=0;i<global_ctes.size();i++)
        {
            // Adds one global_cte_web element per listed name, each with a global_cte_web_method
            // child holding that name. The inner call returns the new global_cte_web element,
            // which becomes the parent of that child.
            DOMHelper.insertNewChildElement(DOMHelper.insertNewChildElement(globalCtesNode, _GLOBAL_CTE_WEB, ""), _GLOBAL_CTE_WEB_METHOD, ((String)global_ctes.get(i))+"");
        }
        
        return xmlIn;
    }
    
    /**
     * This method process the output in order to get the drop down list
     * of the glolabvar entitys
     * @param xmlOut This document have the datas from the server
     */
    private static void loadCteValues(final Document xmlOut)
    {
        NodeList listOfNodes = null;
        long lonNumberOfOffers = 0;
        Node row = null;
        String strNameMethod;
        String strValueMetod;
        
        
        // Get all the globalvar entity asociated to the objects
        listOfNodes = DOMHelper.getNodeListByKey(xmlOut, _GLOBAL_CTE_WEB);
        
        // Every global_cte_web element in the answer is read, pairing its method child as the key
        // with its value child as the value.
        lonNumberOfOffers = listOfNodes.getLength();

        for(int i=0;i< lonNumberOfOffers;i++)
        {
            row = listOfNodes.item(i);

            // Get the pair key value in order to stored onto the HashMap
            strNameMethod = DOMHelper.getValueFromNode(row, _GLOBAL_CTE_WEB_METHOD);
            strValueMetod = DOMHelper.getValueFromNode(row, _GLOBAL_CTE_WEB_VALUE);
            
            // Put the value onto the Hashmap
            listOfCte.put(strNameMethod, strValueMetod);
        }    
    }
}
