package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.Session;

import java.sql.Connection;
import java.util.ResourceBundle;

/**
 * Mutable holder for the batch connection, bundle, session, profile DB name and two buffers of DTD
 * declarations. None of its methods are synchronized.
 */
public class CenBdiSyPBatchSessionObject {

    /**
     * Sets de connection.
     * @param conn connection.
     */
    public final void setConnection(Connection conn)
    {
        _conn = conn;
    }
    /**
     * Sets de ResourceBundle.
     * @param bundle ResourceBundle.
     */
    public final void setResourceBundle(ResourceBundle bundle)
    {
        _bundle = bundle;
    }
    /**
     * Sets the session.
     * @param session session.
     */
    public final void setSession(Session session)
    {
        _session = session;
    }
    /**
     * Gets de DB connection.
     * @return connection.
     */
    public final Connection getConnection()
    {
        return _conn;
    }
    /**
    * Gets de ResourceBundle.
    * @return ResourceBundle.
    */
   public final ResourceBundle getResourceBundle()
   {
       return _bundle;
   }
   /**
    * Gets the session.
    * @return session.
    */
   public final Session getSession()
   {
       return _session;
   }

/**
 * Gets the profile Data Base
 * @return Data Base Name
 */
    public final String getProfileDB()
        {
            return _strProfilDb;
        }

            /**
             * Sets the profile DB
             * @param strProfilDb The Profile DB Name
             */
    public final void setProfileDB(String strProfilDb)
        {
            _strProfilDb = strProfilDb;
        }

    /**
     * Resets the panel elements
     *
     */
    public final void resetPanelElements()
    {
        // Replaces the buffer, discarding every declaration added so far.
        _stbXmlPanels = new StringBuffer(_INIT_SIZE);
    }

    /**
     * Gets the DTD panels elements of current process.
     * @return the DTD panels elements of current process.
     */
    public final String getPanelsElements()
    {
        return _stbXmlPanels.toString();
    }

    /**
     * Adds a new panel element <!ELEMENT ... > to the _stbXmlPanels attribute,
     * unless it is one of the main tool bar nodes.
     * @param strElementName the element to add.
     */
    public final void addPanelsElements(String strElementName)
    {
        // Main tool bar nodes get no declaration here. A null name throws NullPointerException.
        if(!(strElementName.equals(CenBdiShared.getNodeMainToolBar())
            || strElementName.equals(CenBdiShared.getNodeMainToolBarSplit())))
        {
            // Declarations are appended with no separator. Adding "a" then "b" gives "<!ELEMENT a
            // ( button | splitter | subbutton )* ><!ELEMENT b ( button | splitter | subbutton )*
            // >".
            _stbXmlPanels.append("<!ELEMENT ");
            _stbXmlPanels.append(strElementName);
            _stbXmlPanels.append(" ( button | splitter | subbutton )* >");
        }
    }


    /**
     * Resets the _stbXmlProcess elements.
     *
     */
    public final void resetProcessElements()
    {
        _stbXmlProcess = new StringBuffer(_INIT_SIZE);
    }

    /**
     * Gets the DTD process elements of current process.
     * @return the DTD process elements of current process.
     */
    public final String getProcessElements()
    {
        return _stbXmlProcess.toString();
    }

    /**
     * Adds a new process element <!ELEMENT ... > and its <!ATTLIST ... >
     * to the _stbXmlProcess attribute.
     * @param strElementName the element to add.
     */
    public final void addProcessElements(String strElementName)
    {
        // Each name gets an ANY element plus a required description attribute. Names are not
        // checked for duplicates, so adding one twice repeats both declarations.
        _stbXmlProcess.append("<!ELEMENT ");
        _stbXmlProcess.append(strElementName);
        _stbXmlProcess.append(" ANY >");

        _stbXmlProcess.append("<!ATTLIST ");
        _stbXmlProcess.append(strElementName);
        _stbXmlProcess.append(" description CDATA #REQUIRED >");
    }

    private Connection _conn = null;
    private ResourceBundle _bundle = null;
    private Session _session = null;
    private String _strProfilDb = "" ;

    /*Dinamic elements for structure and menu builds*/
    private StringBuffer _stbXmlPanels = new StringBuffer(_INIT_SIZE);
    private StringBuffer _stbXmlProcess = new StringBuffer(_INIT_SIZE);


    /**
     * Internal init size stringbuffers returned
     */
    private static final int _INIT_SIZE = 1000;

    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }


}
