/*
 * Copies one company context from the GCSS tables into the CENBDT_SYP configuration tables inside
 * one database transaction. The command-line entry point takes a pooled connection, turns
 * auto-commit off, runs execute and commits, so an exception during the copy rolls back every row.
 * For each company matching the context id, execute inserts one configuration row filled from the
 * company's customization CSV, then one root module item under it, then entry rows built from the
 * context's XML menu. The menu tree is walked by recursive methods that pass a running order
 * counter and the parent entry id down and hand the counter back up. Access URL entries are added
 * only under the first company's module item.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiSyPCsvHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtSypConfig;
import com.cydenex.ocen.bdi.persistence.CenbdtSypConfigEnt;
import com.cydenex.ocen.bdi.persistence.CenbdtSypConfigMod;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.persistence.gcss.GcssAccessConfiguration;
import isf.persistence.gcss.GcssCompany;
import isf.persistence.gcss.GcssCompanyCustomization;
import isf.persistence.gcss.GcssCompanyMenu;
import isf.util.StringHelper;
import isf.util.log.Log;
import isf.xml.XMLHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CenBdiSyPBatchContextSync
{
    /**
     * Key looked up under _SYP_NODE in the properties; its value names the pool profile the
     * connection is taken from and returned to.
     */
    private static final String     _PROFILE                    = "dbProfile";
    private static final String     _SYP_NODE                   = "ocen.bdi.comun.syp.CenBdiSyPBatch";
    private static final String     _CLASS_NAME                 = "com.cydenex.ocen.bdi.comun.domain.CenBdiSyPBatchContextSync";
    /**
     * Written as the user code on every configuration, module item and entry row this class
     * inserts.
     */
    private static final String     _DEFAULT_USER               = "CenBdiSyPBatchContextSync";
    /**
     * Description of the single root module item that insertSypConfigMod creates for each
     * configuration row.
     */
    private static final String     _DEFAULT_MOD_DESCRIPTION    = "M\u00f3dulos y Conversaciones";
    private static final int        _DEFAULT_MOD_COD_ITEM       = 1;
    private static final int        _DEFAULT_MOD_ITEM_ORDER     = 1;   
    /**
     * The keys from _URL_COMPANY through _COMPRESSION name fields read from the company
     * customization CSV; a key whose value comes back null leaves the matching column unset.
     */
    private static final String     _URL_COMPANY                = "COMPANY_URL";
    private static final String     _URL_HELP                   = "HELP_URL";
    private static final String     _DIR_COMPANY_IMAGE          = "IMAGE_COMPANY";
    private static final String     _DIR_COMPANY_LOGO           = "LOGO_COMPANY";
    private static final String     _MAIL_SUPPORT               = "MAIL_SUPPORT";
    private static final String     _INITIAL_PANEL              = "DEFAULT_PANEL";
    private static final String     _CLIENT_TIMEOUT             = "TIMEOUT";
    private static final String     _CFG_LANGUAGE               = "LANGUAGE";
    private static final String     _CFG_COUNTRY                = "COUNTRY";
    private static final String     _DATE_FORMAT                = "DATE_FORMAT";
    private static final String     _DECIMAL_FORMAT             = "DECIMAL_FORMAT";
    private static final String     _COMPRESSION                = "COMPRESSION";
    /**
     * Compared case-sensitively against both the COMPRESSION customization value and the unique
     * attribute of entries; only the exact text "TRUE" produces "S".
     */
    private static final String     _IS_UNIQUE                  = "TRUE";
    /**
     * Stored as the intern/extern mark on every menu entry. It is set after the attributes are
     * applied, so no attribute can change it.
     */
    private static final String     _MT_EXTERN                  = "N";
    /**
     * Default unique mark for menu entries, written before the attributes are applied so a unique
     * attribute can replace it.
     */
    private static final String     _MT_NO_UNIC                 = "N";

    /**
     * Por defecto devuelve esta representacion (<code>false,true</code>).
     *
     * @see ObjectAnalyzer#toString(Object, boolean, boolean)
     */
    public String toString()
    {
        return ObjectAnalyzer.toString( this, false, true );
    }

    /**
     * args[0] must hold the numeric context id; any further arguments are ignored.
     */
    public static void main(String[] args)
    throws CenBusinessRuleException
    {
        Pool dbPool             = null;
        Connection conn         = null;
        String profileDB        = null;                                     
        
        profileDB = Properties_helper.getPropertyFromNode(_SYP_NODE, _PROFILE);

        // With no argument the run stops here with a logged error, before any connection is taken.
        if ( args.length < 1 )
        {
            Log.getInstance().criticalError("Please, insert the context_id and the file to process");
            throw new CenBusinessRuleException();
        }
            
        
        dbPool = Pool.getInstance();
        conn = dbPool.getConnection(profileDB, _CLASS_NAME);

        try
        {
            // With auto-commit off, every insert made by execute stays pending until the single
            // commit below.
            conn.setAutoCommit(false);
            Log.getInstance().trace("The process begins.");
            execute(conn, args[0]);
            Log.getInstance().trace("The process has finished.");  
            
            conn.commit();
            
         }
        catch(Exception e)
        {
            // Failures are printed and reported to the caller here. The commit is skipped, so the
            // rollback in finally discards every row inserted so far.
            e.printStackTrace();
            throw new CenBusinessRuleException();
        }
        finally
        {
            try
            { 
                // Runs after a successful commit too. At that point nothing is pending, so it only
                // discards work when the commit was not reached. The connection is then returned
                // to the pool in every case.
                conn.rollback();
            }
            catch(SQLException sqlException)
            {
                sqlException.printStackTrace();
                Log.getInstance().error(sqlException.toString());
            }
            dbPool.freeConnection(profileDB, _CLASS_NAME, conn);
        }
    }
    /**
     * Reads the companies whose COMPANY_ID equals the context and, for each one, builds and
     * inserts a configuration row and then its module item and entries. A non-numeric context or
     * TIMEOUT value throws NumberFormatException, which main turns into a rollback.
     */
    private static void execute(Connection conn, String context) 
        throws SQLException, CenBusinessRuleException
    {
        GcssCompany pGcssCompany                    = null;        
        CenbdtSypConfig pCenbdtSypConfig            = null;
        List vGcssCompany                           = null; 
        CenBdiSyPCsvHelper csv_data                 = null;
        long id_company                             = 0 ;
        Document doc_menu                           = null; 
        boolean createAccessConfiguration           = true;
        
        Long timeoutaux                             = null;  
        
        // The context is parsed as a number so that it can't alter the query
        String WHERE = " COMPANY_ID = " + Long.valueOf(context);   
       
        // Every configuration row created in this run gets this same state value.
        String UPDATED_STATUS = CenBdiShared.getSyPUpdatedStateConfig();
        
        /* Obtiene las companias del contexto. */
        vGcssCompany = GcssCompany.search(conn, WHERE, null);       
        
        /* Obtiene el menu. Los datos estan en la tabla GCSS_COMPANY_MENU. */
        doc_menu  = getMenu(conn, context);        

        /*  Parseo GCSS_COMPANY_CUSTOMIZATION. */
        for (Iterator iter = vGcssCompany.iterator(); iter.hasNext();) 
        { /*In the select, you just could get one object but is necessary to use this loop because the container "vGcssCompany" is a list . */
            
            // The menu DOM was read once before the loop and is reused for every company, so each
            // configuration receives the same menu entries. An empty company list inserts nothing.
            pGcssCompany = (GcssCompany) iter.next();
            
            /* Obtiene los datos a partir del id de la compania. Los datos estan en la tabla GCSS_COMPANY_CUSTOMIZATION. */
            id_company  = pGcssCompany.getCompanyId();           
            // Never null: a missing customization row yields an empty helper, so the checks below
            // need no separate null test.
            csv_data        = getDataFromCompanyCustomization (conn, id_company);  
            
            /* Guardando datos en la tabla CENBDT_SYP_CONFIG. */
            pCenbdtSypConfig = new CenbdtSypConfig();
            // newId is called on the empty row before any field is set. The configuration id
            // passed on below is read from this row after the insert.
            pCenbdtSypConfig.newId(conn);
            // The company id is stored both as the context id and as the configuration code.
            pCenbdtSypConfig.setIdContexto(id_company);

            pCenbdtSypConfig.setDesConfig( pGcssCompany.getName() );
            pCenbdtSypConfig.setCodConfig( id_company );
            pCenbdtSypConfig.setEstado( UPDATED_STATUS );
            pCenbdtSypConfig.setCodUsuario( _DEFAULT_USER ); 
            
            // Each optional column is set only when the customization has a value for its key.
            // Otherwise it keeps CenbdtSypConfig's own default.
            if (csv_data.get(_URL_COMPANY) != null)
            {                
                pCenbdtSypConfig.setUrlCompany( csv_data.get(_URL_COMPANY) );
            }
            
            if (csv_data.get(_URL_HELP) != null)
            {
                pCenbdtSypConfig.setUrlHelp( csv_data.get(_URL_HELP) );
            }
            
            if (csv_data.get(_DIR_COMPANY_IMAGE) != null)
            {                
                pCenbdtSypConfig.setDirCompanyImage( csv_data.get(_DIR_COMPANY_IMAGE) );
            }
            
            if (csv_data.get(_DIR_COMPANY_LOGO) != null)
            {
                pCenbdtSypConfig.setDirCompanyLogo( csv_data.get(_DIR_COMPANY_LOGO) );
            }
            
            if (csv_data.get(_MAIL_SUPPORT) != null)
            {
                pCenbdtSypConfig.setMailSupport( csv_data.get(_MAIL_SUPPORT) );
            }
            
            if (csv_data.get(_INITIAL_PANEL) != null)
            {
                pCenbdtSypConfig.setInitialPanel( csv_data.get(_INITIAL_PANEL) );
            }
            
            if (csv_data.get(_CLIENT_TIMEOUT) != null)
            {       
                // new Long parses the text, so a non-numeric TIMEOUT throws NumberFormatException,
                // which aborts the run and rolls back all rows.
                timeoutaux =new Long( csv_data.get(_CLIENT_TIMEOUT) ); 
                pCenbdtSypConfig.setClientTimeout( timeoutaux );           
            }
            
            if (csv_data.get(_CFG_COUNTRY) != null)
            {
                pCenbdtSypConfig.setCfgCountry( csv_data.get(_CFG_COUNTRY) );
            }
              
            if (csv_data.get(_CFG_LANGUAGE) != null)
            {
                pCenbdtSypConfig.setCfgLanguage( csv_data.get(_CFG_LANGUAGE) );
            }
              
            if (csv_data.get(_DATE_FORMAT) != null)
            {
                pCenbdtSypConfig.setDateFormat( csv_data.get(_DATE_FORMAT) );
            }
              
            if (csv_data.get(_DECIMAL_FORMAT) != null)
            {
                pCenbdtSypConfig.setDecimalFormat( csv_data.get(_DECIMAL_FORMAT) );
            }
            
            if (csv_data.get(_COMPRESSION) != null)
            {
                // Exact, case-sensitive match: "TRUE" stores "S", while "true" or any other text
                // stores "N".
                pCenbdtSypConfig.setCompression( _IS_UNIQUE.equals( csv_data.get(_COMPRESSION) ) ? "S" : "N" );
            }
            
            // The row is stored before insertSypConfigMod runs so the module item can reference
            // its id. The access flag is then cleared after the first company, so with two
            // matching companies only the first module item gets access URL entries.
            pCenbdtSypConfig.insert(conn);
               
            /* MODULOS y CONVERSACIONES. */    
            insertSypConfigMod(conn, doc_menu, pCenbdtSypConfig.getIdConfig(), createAccessConfiguration, id_company  );  
            
            //Only creates a configuration for first company
            createAccessConfiguration = false;   
        }
    }    
    /**
     * Reads the menu XML stored for the context and parses it into a DOM. The context is parsed
     * again here, so a non-numeric value throws NumberFormatException. It returns null when no
     * menu row exists; xml2ConfigEnt then inserts no entries, while the module item is still
     * created.
     */
    private static Document getMenu(Connection conn, String context)
    throws SQLException, NumberFormatException
    {
    	Long lContext                           = new Long(context);
        GcssCompanyMenu pGcssCompanyMenu        = null;
        
        pGcssCompanyMenu = GcssCompanyMenu.read(conn, lContext);         
        
        if (pGcssCompanyMenu == null)
        {
            Log.getInstance().trace("The menu couldn't be obtained.");                
            return null;
        }        
        
        // Logs the whole menu text at trace level before it is parsed.
        Log.getInstance().trace(pGcssCompanyMenu.getMenu());
        Log.getInstance().trace("Hecho");
        
        return XMLHelper.stringToDOM(pGcssCompanyMenu.getMenu() );
        
    }    
   
    /**
     * Wraps the company's customization text in a CSV helper that execute queries by field key.
     */
    private static  CenBdiSyPCsvHelper getDataFromCompanyCustomization(Connection conn, long id_company ) 
    throws SQLException {
    	
        GcssCompanyCustomization pGcssCompanyCustomization      = null;
        CenBdiSyPCsvHelper csv_retval                           = null;

        pGcssCompanyCustomization = GcssCompanyCustomization.read(conn, id_company);
        
        if (pGcssCompanyCustomization == null) 
        {
            Log.getInstance().trace("The Company Customization couldn't be obtained.");                
            // Returning an empty helper instead of null lets execute check each key without first
            // testing the helper itself.
            return new CenBdiSyPCsvHelper();
        }       
        
        csv_retval = new CenBdiSyPCsvHelper( pGcssCompanyCustomization.getCustomization()  );        
      
        return csv_retval;
    }
    /**
     * Inserts one root module item for a configuration, then all menu entries tied to that item.
     * For the first company only, it also inserts the access URL entries.
     */
    private static void insertSypConfigMod(Connection conn
                                           
                                           , Document menu
                                           , long idConfig
                                           , boolean createAccessConfiguration
                                           , long idCompany
                                          ) 
    throws SQLException, CenBusinessRuleException
    {
        CenbdtSypConfigMod pCenbdtSypConfigMod     = null;
        long idItem = 0;

        pCenbdtSypConfigMod = new CenbdtSypConfigMod();
        pCenbdtSypConfigMod.newId(conn);
        // The item id is captured right after newId because every entry inserted below stores it
        // as its item.
        idItem = pCenbdtSypConfigMod.getIdItem();
        pCenbdtSypConfigMod.setIdConfig(idConfig);
        // The root item has no parent and fixed order and code values of 1.
        pCenbdtSypConfigMod.setNullIdItemParent();
        pCenbdtSypConfigMod.setIdItemOrder((long)_DEFAULT_MOD_ITEM_ORDER);
        pCenbdtSypConfigMod.setCodItem((long)_DEFAULT_MOD_COD_ITEM);
        pCenbdtSypConfigMod.setDesItem(_DEFAULT_MOD_DESCRIPTION);
        pCenbdtSypConfigMod.setCodUsuario( _DEFAULT_USER );

        // Inserted before any entry so that the item the entries reference is already stored.
        pCenbdtSypConfigMod.insert(conn);        
        
        Log.getInstance().trace("Inserting MENU entries.");
        xml2ConfigEnt(conn, menu, idItem);
        Log.getInstance().trace("Inserted MENU entries.");
        
        if ( createAccessConfiguration )
        {
            Log.getInstance().trace("Inserting Access Configuration entries.");
            createAccessConfigurationEntries( conn, idCompany, idItem );
            Log.getInstance().trace("Finished Access Configuration entries.");
        }
    }
    /**
     * Reads the company's access configuration text, a CSV mapping method names to URLs, and
     * inserts one URL-section entry per pair whose URL splits into host, port and path. A missing
     * row or a null URL text leaves conf null, and nothing is inserted.
     */
    private static void createAccessConfigurationEntries(  Connection conn
                                                           , long idCompany
                                                           , long idItem
                                                         )
    throws SQLException, CenBusinessRuleException
    {        
        CenbdtSypConfigEnt pCenbdtSypConfigEnt        = null;
        GcssAccessConfiguration pGcssAccessConfiguration    = null;
        String uMethod                                      = null;
        String url                                          = null;
        String conf                                         = null;
        List vUrl                                           = null;
        CenBdiSyPCsvHelper csv                              = null;
        
        pGcssAccessConfiguration = GcssAccessConfiguration.read(conn, idCompany);
        
        if ( pGcssAccessConfiguration != null )
        {
            conf = pGcssAccessConfiguration.getConfigurationUrl();
        }
        else
        {
            Log.getInstance().trace("Access Configuration not found for idCompany "+idCompany);
        }

        if ( conf != null )
        {
            csv = new CenBdiSyPCsvHelper( conf );

            for ( Iterator iter = csv.getKeyIterator(); iter.hasNext(); )
            {          
                uMethod = (String)iter.next();
                url = csv.get(uMethod);
                
                // divideUrl returns null for a URL that is not http or has too few parts; such
                // pairs are skipped without an error.
                vUrl = divideUrl( url );

                if ( vUrl != null  )
                {
                    pCenbdtSypConfigEnt = new CenbdtSypConfigEnt();
                    pCenbdtSypConfigEnt.newId(conn);
    
                    pCenbdtSypConfigEnt.setSectionEntrada( CenBdiShared.getSyPSectionUrl() );
                    pCenbdtSypConfigEnt.setDesEntrada( uMethod );
                    pCenbdtSypConfigEnt.setCodUsuario( _DEFAULT_USER );
                    pCenbdtSypConfigEnt.setIdItem( idItem );
    
                    // Positions 0, 1 and 2 hold host, port and path, in the order divideUrl adds
                    // them.
                    pCenbdtSypConfigEnt.setUHost( (String)vUrl.get(0) );
                    pCenbdtSypConfigEnt.setUMethod( uMethod );
                    pCenbdtSypConfigEnt.setUPort( (String)vUrl.get(1) );
                    pCenbdtSypConfigEnt.setUServlet( (String)vUrl.get(2) );
    
                    pCenbdtSypConfigEnt.insert(conn);
                }
            }
        }
    }
    private static List divideUrl( String url )
    {
        StringTokenizer st = null;
        StringBuffer sb = null;
        List retval = null;
        
        // StringTokenizer drops empty tokens, so the "//" after the scheme adds nothing to the
        // count.
        st = new StringTokenizer( url, ":/" );

        if ( st.countTokens() > 3 ) 
        {
            if ("http".equals( st.nextToken().toLowerCase() ))
            {
                retval = new ArrayList(3);
                retval.add(st.nextToken());
                retval.add(st.nextToken());
                
                // Rebuilds the path by putting '/' before each remaining token. For example,
                // "a//b" comes back as "/a/b", and a ':' inside the path is turned into '/'.
                sb = new StringBuffer( url.length() );
                
                while( st.hasMoreTokens() )
                {
                    sb.append( "/" );
                    sb.append( st.nextToken() );
                }
                retval.add( sb.toString() );
            }
        }
        
        return retval;
    }

    /**
     * Hands each direct child of the menu root to xmlParseInitialTag. A null document inserts
     * nothing. Text and comment children are passed too; they fall through that method's name
     * checks unless a name happens to match.
     */
    private static void xml2ConfigEnt( Connection conn, Document menu, long idItem )
    throws SQLException, CenBusinessRuleException
    {
        Element root    = null;
        Node node       = null;
        
        NodeList children = null;
        
        if ( menu == null )
        {
            return;
        }
        root = menu.getDocumentElement();

        if ( root.hasChildNodes() )
        {
  
            children = root.getChildNodes();
            
            
            int VECTOR_SIZE = children.getLength();
            for ( int i = 0; i < VECTOR_SIZE; i++)
            { 
                node = children.item(i);
                xmlParseInitialTag( conn, node, idItem );
            }
        }        
    }    
    /**
     * Dispatches one top-level node by name to the menu, toolbar, panel or process parser. A node
     * with any other name is skipped. Each section starts its own order counter.
     */
    private static void xmlParseInitialTag( Connection conn, Node node, long idItem)
    throws SQLException, CenBusinessRuleException 
    {
        String tagName  = null;
        Node childNode  = null;
       
        tagName = node.getNodeName();

        if ( tagName.equals( CenBdiShared.getNodeMenu() ) )
        {
            Log.getInstance().trace("MENU found. Parsing...");
            
            NodeList nodeChildren = node.getChildNodes();
            
            String MAIN_MENU = CenBdiShared.getNodeMainMenu();
            
            int VECTOR_LENGTH = nodeChildren.getLength();
            for (int i = 0; i < VECTOR_LENGTH; i++)
            {
                childNode = nodeChildren.item(i);

                // Only main-menu children of the menu node are parsed. Other children, including
                // whitespace text, are passed over.
                if ( childNode.getNodeName().equals(MAIN_MENU) )
                {
                    xmlParseMainMenu( conn, childNode, idItem);
                }
            }
            
            Log.getInstance().trace("MENU parsed.");
        }
        else if ( tagName.equals( CenBdiShared.getNodeToolBar() ) )
        {
            Log.getInstance().trace("TOOLBARS found. Parsing...");
            
            // Toolbars and panels share one parser and differ only in the section value stored on
            // each entry.
            xmlParseToolbarsOrPanels( conn, node, idItem, CenBdiShared.getSyPSectionToolbar() );
            
            Log.getInstance().trace("TOOLBARS parsed.");
        }
        else if ( tagName.equals( CenBdiShared.getNodePanels() ) )
        {
            Log.getInstance().trace("PANELS found. Parsing...");
            
            xmlParseToolbarsOrPanels( conn, node, idItem, CenBdiShared.getSyPSectionPanels() );
            
            Log.getInstance().trace("PANELS parsed.");
        }
        else if ( tagName.equals( CenBdiShared.getNodeProcess() ) )
        {
            Log.getInstance().trace("PROCESS found. Parsing...");
            xmlParseProcess( conn, node, idItem );
            Log.getInstance().trace("PROCESS parsed.");
        }
    }
    /**
     * Inserts every element below the process node. One counter is threaded through all top-level
     * children, so orders run on across siblings instead of restarting.
     */
    private static void xmlParseProcess(  Connection conn, Node node, long idItem)
    throws CenBusinessRuleException, SQLException
    {
        NodeList nodeChildren   = node.getChildNodes();
        Node childNode          = null;
        long seq                = 0;
        
        int VECTOR_SIZE = nodeChildren.getLength();
        for (int i = 0; i < VECTOR_SIZE; i++)
        {
            childNode = nodeChildren.item(i);

            // Feeding the returned counter back keeps the numbering continuous: with children A
            // (holding B) and C, the orders become A=1, B=2, C=3.
            seq = xmlAddProcess( conn, childNode, null, seq, idItem);
        }        
    }
    /**
     * Inserts an element node as a process entry and recurses into its children with this entry as
     * their parent. Non-element nodes insert nothing and return the counter unchanged. Each
     * entry's code is its own id.
     */
    private static long xmlAddProcess(  Connection conn
                                        , Node node
                                        , Long father
                                        , long seqParam
                                        , long idItem
                                     )
    throws SQLException, CenBusinessRuleException
    {
        CenbdtSypConfigEnt pCenbdtSypConfigEnt      = null;
        
        String nodeName         =   node.getNodeName();
        NodeList nodeChildren   =   null;
        
        Long idEntrada          = null;
        Node childNode          = null;
        long seq                = seqParam;
        if ( node.getNodeType() == Node.ELEMENT_NODE )
        {
            pCenbdtSypConfigEnt = new CenbdtSypConfigEnt();
            pCenbdtSypConfigEnt.newId(conn);
            
            // The id is boxed once so it serves both as this entry's code and as the parent passed
            // to the children.
            idEntrada = new Long(pCenbdtSypConfigEnt.getIdEntrada());
            
            seq += 1; 

            pCenbdtSypConfigEnt.setIdEntradaOrder(seq);
            // The object defaults to the tag name; an object or name attribute applied in
            // xmlSetAttributes replaces it.
            pCenbdtSypConfigEnt.setObjet( nodeName );
            
            
            pCenbdtSypConfigEnt.setSectionEntrada(  CenBdiShared.getSyPSectionProcess() );
            // Cleared here and set again below from father, so the later branch decides the
            // parent.
            pCenbdtSypConfigEnt.setNullIdEntradaParent();
            pCenbdtSypConfigEnt.setCodUsuario( _DEFAULT_USER );
            pCenbdtSypConfigEnt.setIdItem(idItem);
            
            pCenbdtSypConfigEnt.setTypeEntrada(CenBdiShared.getSyPTypeToolBar() );                               
            pCenbdtSypConfigEnt.setCodEntrada(idEntrada);
            
            xmlSetAttributes(pCenbdtSypConfigEnt, node);
                                               
            if (father == null)
            {
                pCenbdtSypConfigEnt.setNullIdEntradaParent();
            }
            else
            {
                pCenbdtSypConfigEnt.setIdEntradaParent(father);
            }            
                
            // The parent is inserted before its children so each child's parent id already refers
            // to a stored row.
            pCenbdtSypConfigEnt.insert(conn);

            nodeChildren = node.getChildNodes();

            int VECTOR_SIZE = nodeChildren.getLength();
            for (int i = 0; i < VECTOR_SIZE; i++)
            {
                childNode = nodeChildren.item(i);

                seq = xmlAddProcess( conn, childNode, idEntrada, seq, idItem );
            }
        }
        return seq;
    }
    /**
     * Inserts each child element of a toolbars or panels node together with its buttons. A comment
     * node just before an element becomes that element's description. Only the first element with
     * a given tag name is inserted; later elements with the same name are skipped, together with
     * their buttons.
     */
    private static void xmlParseToolbarsOrPanels( Connection conn, Node node, long idItem, String section )
    throws SQLException, CenBusinessRuleException
    {
        Node childNode              = null;
        NodeList nodeChildren       = node.getChildNodes();
        String ls_comment           = null;
        List lst_panels             = null;
        int li_index                =0;
        
        long seq                    = 0;
        int VECTOR_SIZE = nodeChildren.getLength();
        
        // Loop to get subnodes of Toolbars - Panels
        lst_panels = new ArrayList(VECTOR_SIZE);
        for (int i = 0; i < VECTOR_SIZE; i++) 
        {   
        	childNode = nodeChildren.item(i);

        	// The latest comment is kept until the next element, so with two comments in a row
        	// only the second is used.
        	if ( childNode.getNodeType() == Node.COMMENT_NODE )
        		ls_comment = childNode.getNodeValue();
        	else if ( childNode.getNodeType() == Node.ELEMENT_NODE )
        	{
        	    // Looks up the tag name among the names already handled: with <a/><b/><a/>, only
        	    // the first a and the b are stored.
        	    li_index = lst_panels.indexOf( childNode.getNodeName() );
        	    
        	    if ( li_index == -1 )
         	    {
        			lst_panels.add( childNode.getNodeName() );

	 		        seq = xmlAddToolbarOrPanel( conn, childNode, seq, idItem
			                               , section
			                               , ls_comment);
        		
        		}
        		
        		// Cleared after every element, whether it was inserted or skipped, so a comment
        		// never carries past the element that follows it.
        		ls_comment = null;
	         }
        }        
    }
    /**
     * Inserts one toolbar or panel entry with no parent and then its buttons under it. The counter
     * starts at 0 here, not at seqParam, so every toolbar or panel gets order 1 and its buttons
     * continue with 2, 3 and so on. The returned value is the last order used.
     */
    private static long xmlAddToolbarOrPanel( Connection conn
                                            , Node node
                                            , long seqParam
                                            , long idItem
                                            , String section_entrada
                                            , String ls_comment
                                           )
    throws SQLException, CenBusinessRuleException
    {
        CenbdtSypConfigEnt pCenbdtSypConfigEnt      = null;
        
        String nodeName         =   node.getNodeName();
        NodeList nodeChildren   =   null;
        
        Long idEntrada          = null;
        Node childNode          = null;
        long seq                = 0;

        pCenbdtSypConfigEnt = new CenbdtSypConfigEnt();
        pCenbdtSypConfigEnt.newId(conn);
        
        idEntrada = new Long(pCenbdtSypConfigEnt.getIdEntrada());
        
        seq += 1; 
        
        pCenbdtSypConfigEnt.setIdEntradaOrder(seq);
        
        // The description is the preceding comment when there was one, otherwise the tag name.
        if (ls_comment == null )
        {
            pCenbdtSypConfigEnt.setDesEntrada( nodeName );
        }
        else
        {
            pCenbdtSypConfigEnt.setDesEntrada( ls_comment );
        }
        
        pCenbdtSypConfigEnt.setObjet( nodeName );
        pCenbdtSypConfigEnt.setSectionEntrada( section_entrada );
        pCenbdtSypConfigEnt.setNullIdEntradaParent();
        pCenbdtSypConfigEnt.setCodUsuario( _DEFAULT_USER );
        pCenbdtSypConfigEnt.setIdItem(idItem);
        
        pCenbdtSypConfigEnt.setTypeEntrada(CenBdiShared.getSyPTypeToolBar() );
        
        pCenbdtSypConfigEnt.setCodEntrada(idEntrada);
        
        pCenbdtSypConfigEnt.insert(conn);
        
        nodeChildren = node.getChildNodes();

        int VECTOR_SIZE = nodeChildren.getLength();
        for (int i = 0; i < VECTOR_SIZE; i++)
        {
            childNode = nodeChildren.item(i);

            // idEntrada is passed as both parent and panel id. Top-level buttons hang from this
            // entry, and every button at any depth stores it as its code.
            seq = xmlAddButton( conn, childNode, idEntrada, seq, idItem, section_entrada, idEntrada);
        }
        return seq;
    } 
    /**
     * Inserts a button or sub-button element under the given parent and recurses, so nested
     * buttons hang from it. Any other node, together with everything beneath it, is skipped and
     * the counter is returned unchanged.
     */
    private static long xmlAddButton( Connection conn
                                      , Node node
                                      , Long father
                                      , long seqParam
                                      , long idItem
                                      , String sectionEntrada
                                      , long idPanel
                                    )
    throws SQLException, CenBusinessRuleException
    {
        CenbdtSypConfigEnt pCenbdtSypConfigEnt      = null;
        
        String nodeName = node.getNodeName();
        NodeList nodeChildren = null;
        
        Node childNode          = null;
        Long idEntrada          = null;
        long seq                = seqParam;
                
        if ( node.getNodeType() == Node.ELEMENT_NODE && ( (node.getNodeName().equals(CenBdiShared.getNodeButton()) 
        		|| node.getNodeName().equals( CenBdiShared.getNodeSubButton()) )))
        {           
            pCenbdtSypConfigEnt = new CenbdtSypConfigEnt();
            pCenbdtSypConfigEnt.newId(conn);
            
            idEntrada = new Long(pCenbdtSypConfigEnt.getIdEntrada());
            
            seq += 1; 

            pCenbdtSypConfigEnt.setIdEntradaOrder(seq);
            // These defaults are set before xmlSetAttributes so that ES, description, object or
            // name attributes can override them.
            pCenbdtSypConfigEnt.setDesEntrada( nodeName );
            
            pCenbdtSypConfigEnt.setObjet( nodeName  );
            pCenbdtSypConfigEnt.setIdItem(idItem);
            
            xmlSetAttributes(pCenbdtSypConfigEnt, node);
            
            if ( node.getNodeName().equals(CenBdiShared.getNodeButton() ) ) 
            {  
            	pCenbdtSypConfigEnt.setTypeEntrada( CenBdiShared.getSyPTypeButton() );
            }
            else 
            {
            	pCenbdtSypConfigEnt.setTypeEntrada( CenBdiShared.getSyPTypeSubButton() );            	
            } 
                       
            if (father == null)
            {
                pCenbdtSypConfigEnt.setNullIdEntradaParent();
            }
            else
            {
                pCenbdtSypConfigEnt.setIdEntradaParent(father);
            }            
                
            pCenbdtSypConfigEnt.setCodUsuario( _DEFAULT_USER );
            pCenbdtSypConfigEnt.setSectionEntrada( sectionEntrada );
            // The code is the owning toolbar or panel id, not this entry's own id, so all buttons
            // of one panel share one code.
            pCenbdtSypConfigEnt.setCodEntrada( idPanel );
            
            pCenbdtSypConfigEnt.insert(conn);
            
            nodeChildren = node.getChildNodes();

            int VECTOR_SIZE = nodeChildren.getLength();
            for (int i = 0; i < VECTOR_SIZE; i++)
            {
                childNode = nodeChildren.item(i);

                seq = xmlAddButton( conn, childNode, idEntrada, seq, idItem, sectionEntrada, idPanel );
            }
        }
        return seq;
    }
    /**
     * Inserts the container and use-case tree under a main-menu node. One counter is threaded
     * through all its children, so orders are unique within that main menu. Top-level entries
     * start with no parent and no code.
     */
    private static void xmlParseMainMenu( Connection conn, Node node, long idItem )
    throws CenBusinessRuleException, SQLException
    {
        NodeList nodeChildren   = node.getChildNodes();
        Node childNode          = null;
        
        long seq = 0;
        
        int VECTOR_LENGTH = nodeChildren.getLength();
        for (int i = 0; i < VECTOR_LENGTH; i++)
        {
            childNode = nodeChildren.item(i);
            // Passing null as codent makes each top-level container or use case take its own id as
            // its code.
            seq = xmlParseMenuTags( conn, childNode, idItem, null, seq, null );
        }
    }

    /**
     * Inserts a container or use-case element as a menu entry and recurses into its children. Any
     * other node, together with its subtree, is skipped. codent carries the code of the top-level
     * ancestor down the tree.
     */
    private static long xmlParseMenuTags( Connection conn
                                          , Node node
                                          , long idItem
                                          , Long father
                                          , long seqParam
                                          , Long codent
                                        )
    throws SQLException, CenBusinessRuleException
    {
        long seq = seqParam;
        
        //Nombres de los que ponemos interes en XML
        String nodeName = node.getNodeName();
                
        /* CONTAINER and USECASE. INSERTA. */
        if ( node.getNodeType() == Node.ELEMENT_NODE 
             && ( nodeName.equals( CenBdiShared.getNodeContainer() ) || nodeName.equals( CenBdiShared.getNodeUseCase() ) ))
        {
            
            NodeList nodeChildren = null;
            CenbdtSypConfigEnt pCenbdtSypConfigEnt = null;
            
            Long idEntrada = null;

            pCenbdtSypConfigEnt = new CenbdtSypConfigEnt();
            
            pCenbdtSypConfigEnt.newId(conn);
            idEntrada = new Long(pCenbdtSypConfigEnt.getIdEntrada());
            
            seq = seq+1; 

            pCenbdtSypConfigEnt.setIdEntradaOrder(seq);
            
            
            if (father == null)
            {
                pCenbdtSypConfigEnt.setNullIdEntradaParent();
            }
            else
            {
                pCenbdtSypConfigEnt.setIdEntradaParent(father);
            }            

            // The top level assigns its own id to codent, and the recursive calls pass that value
            // on, so a whole branch shares one code. Example: a container with id 10 holding use
            // cases 11 and 12 stores code 10 on all three.
            if (codent == null)
            {
                pCenbdtSypConfigEnt.setCodEntrada(idEntrada);
                codent = idEntrada;
            }
            else
            {
                pCenbdtSypConfigEnt.setCodEntrada(codent);
            }
            
            pCenbdtSypConfigEnt.setCodUsuario( _DEFAULT_USER );
            pCenbdtSypConfigEnt.setSectionEntrada( CenBdiShared.getSyPSectionMenu() );
            
            // The default unique mark; the attributes applied next may replace it.
            pCenbdtSypConfigEnt.setMtEsUnic( _MT_NO_UNIC );
            
            pCenbdtSypConfigEnt.setIdItem(idItem);

            
            xmlSetAttributes(pCenbdtSypConfigEnt, node);
            
            // The type is set after the attributes and depends only on the tag name.
            pCenbdtSypConfigEnt.setTypeEntrada( getTypeEntrada(nodeName) );
            
            pCenbdtSypConfigEnt.setMtEsInternExtern( _MT_EXTERN );
            
            pCenbdtSypConfigEnt.insert(conn);
            

            if (node.hasChildNodes())
            {
                nodeChildren = node.getChildNodes();

                int VECTOR_SIZE = nodeChildren.getLength();
                for (int i = 0; i < VECTOR_SIZE; i++)
                {
                	// The counter returned by each child feeds the next one, giving depth-first
                	// order: container A holding B and C, followed by container D, yields orders
                	// 1, 2, 3, 4.
                	seq = xmlParseMenuTags( conn, nodeChildren.item(i), idItem, idEntrada, seq, codent);
                }
            }
        }
        return seq;
    }    
    /**
     * Maps a tag name to its entry type. Toolbars and panels map to the same type, and any other
     * name gives null.
     */
    private static String getTypeEntrada(String nodeName)
    throws CenBusinessRuleException
    {
        String retval = null;
        
        if ( nodeName.equals( CenBdiShared.getNodeContainer() ) )
        {
        	retval = CenBdiShared.getSyPTypeContainer();
        }
        else if ( nodeName.equals( CenBdiShared.getNodeUseCase() ) )
        {
        	retval = CenBdiShared.getSyPTypeEntry();
        }
        else if ( nodeName.equals(CenBdiShared.getNodeButton()) )
        {
        	retval = CenBdiShared.getSyPTypeButton();
        }
        else if ( nodeName.equals(CenBdiShared.getNodeToolBar() ) )
        {
        	retval = CenBdiShared.getSyPTypeToolBar();
        }
        else if ( nodeName.equals(CenBdiShared.getNodePanels() ) )
        {
        	retval = CenBdiShared.getSyPTypeToolBar();
        }
        
        return retval;
    }
    
    /**
     * Copies the recognised attributes of a node onto an entry and ignores all others. The object
     * and name attributes both write the object, and the ES and description attributes both write
     * the description. When a node has both of a pair, the one handled later wins, and the DOM
     * leaves the order of a NamedNodeMap unspecified.
     */
    private static void xmlSetAttributes( CenbdtSypConfigEnt pCenbdtSypConfigEnt, Node node )
    {
        NamedNodeMap attrList   = null;
        Node attr    = null;

        if ( node.hasAttributes() )
        {
            attrList = node.getAttributes();

            //seteamos los atributos
            String attrName;


            int VECTOR_SIZE = attrList.getLength();
            for (int i = 0; i < VECTOR_SIZE; i++) {

            attr = attrList.item(i);

            attrName = attr.getNodeName();

            if (attrName.equals( CenBdiShared.getAttrES() ))
            {
                String es = attr.getNodeValue();
                // The text is stored with '&' rewritten, for example "A & B" becomes "A &amp; B".
                // The description attribute is stored unchanged.
                pCenbdtSypConfigEnt.setDesEntrada( StringHelper.replaceString( es,"&", "&amp;" ) );
            }
            else if (attrName.equals( CenBdiShared.getAttrPicture() ))
            {
                pCenbdtSypConfigEnt.setImage( attr.getNodeValue() );
            }
            else if (attrName.equals( CenBdiShared.getAttrObject() ))
            {
                pCenbdtSypConfigEnt.setObjet( attr.getNodeValue() );
            }
            else if (attrName.equals( CenBdiShared.getAttrName() ))
            {
                pCenbdtSypConfigEnt.setObjet( attr.getNodeValue() );
            }
            else if (attrName.equals( CenBdiShared.getAttrUnique() ))
            {
                // Same exact "TRUE" check as for compression: any other value, including "true",
                // stores "N".
                pCenbdtSypConfigEnt.setMtEsUnic( _IS_UNIQUE.equals(attr.getNodeValue()) ? "S" : "N" );
            }
            else if (attrName.equals( CenBdiShared.getAttrEnable() ))
            {
                // The enable and show-text attributes instead test for lower-case "true" and store
                // "1" or "0".
                pCenbdtSypConfigEnt.setPtActive( "true".equals(attr.getNodeValue()) ? "1" : "0" );
            }
            else if (attrName.equals( CenBdiShared.getAttrTipEs() ))
            {
                String tipEs = attr.getNodeValue();
                // The tip text gets the same '&' rewrite as the ES text.
                pCenbdtSypConfigEnt.setPtTip( StringHelper.replaceString( tipEs,"&", "&amp;" ) );
            }
            else if (attrName.equals( CenBdiShared.getAttrShowText() ))
            {
                pCenbdtSypConfigEnt.setPtShowText( "true".equals(attr.getNodeValue()) ? "1" : "0" );
            }
            else if (attrName.equals( CenBdiShared.getAttrDescription() ))
            {
                pCenbdtSypConfigEnt.setDesEntrada( attr.getNodeValue() );
            }
            }
        }        
    }
}
