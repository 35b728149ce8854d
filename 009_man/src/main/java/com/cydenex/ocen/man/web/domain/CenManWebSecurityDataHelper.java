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
 * This class will help to get the data of the autentication to the web services of V10
 */
public class CenManWebSecurityDataHelper 
{
    
    /**
     * The servlet name in order to log operations
     */
    private static final String _SESSION_SERVLET = "isf.servlets.gcss.SessionServlet";
    
    /**
     * The name of the service to call
     */
    private static final String _SESSION_METHOD = "login";
    
    /**
     * The "content" constant
     */
    private static final String _CONTENT = "content";
    
    /**
     * The userId parameter
     */
    private static final String _USER_ID = "userId"; 
    
    /**
     * The SessionId parameter
     */
    private static final String _SESSION_ID = "sessionId";
    
    /**
     * The AuthorityId parameter
     */
    private static final String _AUTHORITY_ID = "authorityId";
    
    /**
     * The _USER_NAME
     */
    private static final String _USER_NAME = "userName"; 
    
    /**
     * The "credentials" constant
     */
    private static final String _CREDENTIALS = "credentials";
    
    /**
     * the "password" constant
     */
    private static final String _PASSWORD = "password";
    
    /**
     * The "login" constant
     */
    private static final String _LOGIN = "login";
    
    
    /**
     * This method returns a String representation of the object.
     * 
     * @return A String that represents the object.
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }
    
    /**
     * This method will call the web service in order to get the data about the user
     * 
     *
     */
    public static void loadDataSecurity() throws CenBusinessRuleException
    {
        // Logs in to the V10 session service with the configured login and password. userId,
        // userName, sessionId and authorityId are then stored in the shared
        // CenManWebContracDataHelper instance, replacing any earlier values.
        Document xmlReturned = null;
        Document xmlSended = null;
        
        // Send data to the web service
        xmlSended = contructDOM();
        
        // Call the web services to get all the data of the session
        xmlReturned = CenManWebInterfaceV10.getInstance().callV10( _SESSION_SERVLET, _SESSION_METHOD, xmlSended);
        
        // Trace the call; the answer carries session data and is not written out
        Log.getInstance().trace("El XML de salida recibido");
        
        // Process the out XML to get the session data
        processResult(xmlReturned);
    }
    
    /**
     * This method recollect all the information needed for the constructor
     * and build the input XML of the web server
     * @return Document The input document with the credentials
     */
    public static Document contructDOM()
    {
        // Unlike the query documents, this one gets no security and configuration data; it carries
        // only the credentials.
        Document xmlSended = null;
        Node parentNode = null;
        Element element = null;
        
        // Build the basic DOM structure
        xmlSended = DOMHelper.stringToDOM(CenManWebXmlStructureDataHelper.getInstance().getXml());
        
        // Get all the parameter with the account to autenticate to the web service server
        parentNode = DOMHelper.getNodeByKey(xmlSended, _CONTENT);        
        // Password and login travel as attributes of the credentials element, both taken from the
        // shared CenManWebContracDataHelper instance.
        element = DOMHelper.insertNewChildElement(parentNode, _CREDENTIALS, null);
        DOMHelper.insertNewAttribute(element, _PASSWORD, CenManWebContracDataHelper.getInstance().getPass());
        DOMHelper.insertNewAttribute(element, _LOGIN, CenManWebContracDataHelper.getInstance().getLogin());
        
        return xmlSended;
    }   

    /**
     * This method process the output, take the values of the session
     * and set the to CenManWebContracDataHelper object
     * @param xmlReturned Is the document to process
     */
    private static void processResult(Document xmlReturned)
    {
        // Each value is looked up by element name in the answer, so the order of the four steps
        // does not matter.
        Node node = null;
        
        // Get UserId
        node = DOMHelper.getNodeByKey(xmlReturned, _USER_ID);
        CenManWebContracDataHelper.getInstance().setUserId(DOMHelper.getNodeValue(node));
        
        // Get userName
        node = DOMHelper.getNodeByKey(xmlReturned, _USER_NAME);
        CenManWebContracDataHelper.getInstance().setUserName(DOMHelper.getNodeValue(node));
        
        // Get Session ID
        node = DOMHelper.getNodeByKey(xmlReturned, _SESSION_ID);
        CenManWebContracDataHelper.getInstance().setSessionId(DOMHelper.getNodeValue(node));
    
        // Get AuthorityId
        node = DOMHelper.getNodeByKey(xmlReturned, _AUTHORITY_ID);
        CenManWebContracDataHelper.getInstance().setAuthorityId(DOMHelper.getNodeValue(node));    
    }
}
