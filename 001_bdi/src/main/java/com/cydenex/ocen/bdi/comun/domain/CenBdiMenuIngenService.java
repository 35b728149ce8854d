/*
 * Builds an engineering menu as XML for the requesting user. executeBusiness delegates to
 * executeBusinessImpl, which creates the result object, has menuIngen fill it, and stores it on
 * the ExecuteObject, where getResult later reads it. menuIngen validates the request, then
 * buildMenu wraps the node text from getMenuQs in a menu element. getMenuQs runs a named query
 * with the user id as its only argument, and writeMenu turns the ordered rows into nested node
 * elements. Checked failures caught along this path are logged and rethrown as a
 * CenBusinessRuleException with a bundle key and code -100.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiMenuIngenServiceResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiMenuIngenServiceRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiMenuIngenServiceResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 
 * ****************************************************************************************<br>
 * CenBdiMenuIngenService <br>
 * Servicio que obtiene el menu de Ingenieria <br>
 * ****************************************************************************************
 * @see ICenBdiMenuIngenServiceRequest
 */
public class CenBdiMenuIngenService extends CenBdiStandardService {
    
    // Constantes utilizadas
    private static final String FOLDER = "1";
    
    /**
     * Bundle key for a MissingMandatoryFieldException; its message is used unformatted.
     */
    private static final String MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
    /**
     * Bundle key for an InvalidValueFormatException raised while reading the request.
     */
    private static final String INVALID_REQ_XML_FORMAT 	= "InvalidRequestXMLFormat";
    /**
     * Bundle key shared by InvalidResult and InvalidRequest, so both report the same message.
     */
    private static final String INVALID_XML_FORMAT = "InvalidXMLFormat";
    /**
     * Bundle key shared by query system failures and SQLExceptions.
     */
    private static final String ERRORQS 		= "ErrorWhileOperatingQuerySystem";
    
    /**
     * Passed as the single format argument when the InvalidResult, InvalidRequest, query system
     * and SQL messages are built from the bundle.
     */
    private static final int INPUT = 0;

    /**
     * Error code given to every CenBusinessRuleException converted in executeBusinessImpl.
     */
    private static final int ERROR_BUSSINES_CODE = -100;

    /**
     * Used by getMenuQs to silence the raw casts it makes on the query system's result vectors.
     */
    private static final String UNCHECKED = "unchecked";
    
    /**
     * Metodo Execute
     * @param executeObject ExecuteObject
     * @throws CenBusinessRuleException
     */
    protected final void executeBusiness (ExecuteObject executeObject) throws CenBusinessRuleException{
        // All the work is in the static implementation; this override only forwards the
        // ExecuteObject.
        executeBusinessImpl(executeObject);
    }
    
    /**
     * Entrega el resultado del servicio
     * @param executeObject ExecuteObject
     * @return Result la cadena que representa el XML de salida
     * @throws CenBusinessRuleException
     */    
    @Override
    protected final Result getResult(ExecuteObject executeObject) throws  CenBusinessRuleException{
        // Hands back the object that executeBusinessImpl stored; the cast assumes it is a Result.
        return (Result) executeObject.getBusinessObject();        
    }
    
    /**
     * Implementacion del Metodo Execute
     * @param executeObject ExecuteObject
     * @throws CenBusinessRuleException
     */
    private static void executeBusinessImpl(ExecuteObject executeObject) throws  CenBusinessRuleException{
        
        Log logger  = Log .getInstance ();
        ICenBdiMenuIngenServiceResult result = null;
        
        
        try{
            // The result is built first so that menuIngen can fill it. It is stored on the
            // ExecuteObject only after menuIngen returns, so a failure never leaves a partly built
            // menu there.
            result = new CenBdiMenuIngenServiceResultDOMImpl();
            // A CenBusinessRuleException from menuIngen has no catch block here and propagates
            // unchanged.
            menuIngen(executeObject, result);
            executeObject.setBusinessObject (result);
            
        }catch (InvalidResult e) {
            // The message is logged before conversion; the bundle text is formatted with INPUT as
            // its argument.
            Log.getInstance().error(e.getMessage());
            String key = INVALID_XML_FORMAT;
            String msg = String_helper.format (executeObject.getBundleValue(key), new Integer (INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, msg);

        }catch (InvalidRequest e) {
            Log.getInstance().error(e.getMessage());
            String key = INVALID_XML_FORMAT;
            String msg = String_helper.format (executeObject.getBundleValue(key), new Integer (INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, msg);
            
        }catch (GcqsQuerySystemException e) {
            Log.getInstance().error(e.getMessage());
            String key = ERRORQS ;
            String msg = String_helper.format (executeObject.getBundleValue(key), new Integer (INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, msg);
            
        }catch (SQLException e) {
            Log.getInstance().error(e.getMessage());
            String key = ERRORQS ;
            String msg = String_helper.format (executeObject.getBundleValue(key), new Integer (INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, msg);
            
        } catch (MissingMandatoryFieldException e) {
            // The log line is prefixed with the current timestamp and shows the full exception
            // text, not just its message.
            logger.error("[" + new Timestamp(System.currentTimeMillis()).toString () + "]: " + "Error [" + e.toString() + "]");
            String key = MISSING_MANDATORY_FIELD;
            String msg = executeObject.getBundleValue(key);
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, msg);
            
        } catch (InvalidValueFormatException e) {
            // This case is not logged; only the converted exception carries it.
            String key = INVALID_REQ_XML_FORMAT;
            String msg = executeObject.getBundleValue(key);
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, msg);        
        }                
        
        
    }
    
    /**
     * @param executeObject ExecuteObject
     * @param result ICenBdiMenuIngenServiceResult
     * @throws InvalidResult
     * @throws MissingMandatoryFieldException
     * @throws InvalidValueFormatException
     * @throws CenBusinessRuleException
     * @throws InvalidRequest
     * @throws SQLException
     * @throws GcqsQuerySystemException
     */
    private static void menuIngen(ExecuteObject executeObject, ICenBdiMenuIngenServiceResult result) 
                                throws InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException, CenBusinessRuleException, InvalidRequest, SQLException, GcqsQuerySystemException {
        
        ICenBdiMenuIngenServiceRequest request = null;                
        String stArbol = null;
                                
        // The ExecuteObject's request must implement ICenBdiMenuIngenServiceRequest, or the cast
        // fails.
        request = (ICenBdiMenuIngenServiceRequest)executeObject.getRequest();
        //Validad request
        request.validateMandatoryFields();
        // Validation runs before any query, so a request missing fields never reaches the
        // database.
        stArbol = buildMenu(request, executeObject);
        result.setMenuXml(stArbol);                
        
    }
    
    /**
     * Funcion que obtiene el XML del menu de ingenieria 
     * @param request ICenBdiMenuIngenServiceRequest
     * @param executeObject ExecuteObject
     * @return String con nodos XML con los registros obtenidos
     * @throws InvalidRequest
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws GcqsQuerySystemException
     */
    private static String buildMenu (ICenBdiMenuIngenServiceRequest request, ExecuteObject executeObject) 
                            throws  InvalidRequest, CenBusinessRuleException, SQLException, GcqsQuerySystemException{
        
        StringBuffer xmlNodes = null;
           
        // Obtiene los nodos XML del menu
        xmlNodes = getMenuQs(request, executeObject);        
        
        // With no rows the result is the wrapper alone: "<menu>\r\n\r\n</menu>".
        return "<menu>\r\n"+xmlNodes.toString() +"\r\n</menu>";
    }
    
    /**
     * Ejecuta la query del menu del usuario y genera los nodos XML
     * @param request ICenBdiMenuIngenServiceRequest
     * @param executeObject ExecuteObject
     * @return StringBuffer
     * @throws InvalidRequest
     * @throws SQLException
     * @throws GcqsQuerySystemException
     * @throws CenBusinessRuleException
     */
    @SuppressWarnings(UNCHECKED)
    private static StringBuffer getMenuQs (ICenBdiMenuIngenServiceRequest request, ExecuteObject executeObject) 
                            throws  InvalidRequest, SQLException, GcqsQuerySystemException, CenBusinessRuleException{
       
        ResultSet rs = null;
        StringBuffer xmlNodes = new StringBuffer();
        
        boolean filterFlex = false;
        // Name of the query that the query system runs.
        String stQuery = "CENBDI_SYP_INFO_USER_MENU_FLEX_METHOD";
        Vector<Object> vecResults = null;
        Vector<Vector<String>> vecArgumentsValues  = null;
        Vector<String> vecArgumentsForQuery      = null;
        GcqsQuerySystem querySystem                = null;
            
        vecArgumentsForQuery = new Vector<String>();
        
        // The query takes one argument list holding a single value, the user id as a string.
        vecArgumentsForQuery.add (String.valueOf (request.getUserId()));
        
        vecArgumentsValues = new Vector<Vector<String>>();
        vecArgumentsValues.add (vecArgumentsForQuery);
        
        try {
            
            // The user, profile, language and country from the request are passed to the query
            // system along with the arguments.
            querySystem = new GcqsQuerySystem (stQuery,
                                                vecArgumentsValues,
                                                request.getUser().getId(),
                                                request.getUser().getName(),
                                                request.getProfile().getId(),
                                                request.getLanguage().toString(),
                                                request.getCountry().toString());
            // The connection belongs to the ExecuteObject; this method closes only the statements,
            // not the connection.
            querySystem.setConnection (executeObject.getConnection());
            querySystem.execute();
                               
            vecResults = querySystem.getResults();
            int intResultSize = vecResults.size();
            
            // When the query system returns no results, the empty buffer is returned and buildMenu
            // still wraps it.
            if (intResultSize > 0){
                /* Obtiene el vector con todos los resultados */
                Vector<Object> vecAux = (Vector<Object>) vecResults.elementAt(0);
                // Each result entry is a vector whose element at index 1 is the ResultSet; only
                // the first entry is read.
                rs = (ResultSet)vecAux.elementAt(1);
                String filterFlexStr;
                // A null filter counts as "0". Only the exact text "1" turns filtering on, so a
                // value of 2 or "true" leaves every row shown.
                if (request.getFilterFlex() == null) {
                    filterFlexStr = "0";
                }else {
                    filterFlexStr = String.valueOf(request.getFilterFlex());    
                }
  
                if (filterFlexStr.equals("1")){
                    filterFlex  = true;
                }
                
                
                writeMenu(xmlNodes, rs, filterFlex);
                // The result set is closed only after writeMenu returns; if writing throws, the
                // finally block still closes the statements.
                rs.close();
            }//if (intResultSize > 0)
            
        }finally{
            try{
                // Runs whether or not the query succeeded. A SQLException raised while closing is
                // absorbed, so it cannot replace an exception already in flight.
                if (querySystem != null) querySystem.closeStatements();
            }catch(SQLException sqlEx){
                querySystem = null;
            }
        }        
        return xmlNodes;
    }    
    
    /**
     * Genera el xml
     * @param xml StringBuffer
     * @param rs ResultSet
     * @param filterFlex boolean
     * @throws SQLException
     */
    private static void writeMenu(StringBuffer xml, ResultSet rs, boolean filterFlex) throws SQLException{
        // Rows must arrive in depth-first order with their nivel. A folder stays open until a
        // later written row at the same or a lower level closes it. numFolderOpen counts the
        // folders still open so that the end of the method can close them.
        String entradaParent  = "";
        int nivel=0;
        int nivelAnterior=0;
        int numFolderOpen=0;
        boolean showNode = false;
        boolean previousIsFolder = false;
        // Holds the ids of the folders written so far; parents are looked up here to decide
        // whether a child row is kept.
        Hashtable folders = new Hashtable();
        
        
        while (rs.next()){            
            // With filtering on, rows without a labelFlex are skipped. A skipped folder never
            // enters the folders table, so its descendants are dropped as well.
            if (filterFlex){
                if(rs.getString("labelFlex") == null){                    
                    showNode = false;
                }else{
                    showNode = true;
                }//if(rs.getString("labelFlex") == null){                    
                
            }else{
                showNode = true;
            } //if (filterFlex){
            
            if(!showNode){
                continue;
            }
            
            entradaParent = rs.getString( "id_entrada_parent");
            if(entradaParent == null){ entradaParent="";}
                        
            // A row deeper than level 1 whose parent folder was not written is logged and skipped.
            // This happens before nivel is updated, so skipped rows never affect the level
            // tracking.
            if (rs.getInt("nivel")>1 && !folders.containsKey(entradaParent)){
                Log.getInstance().warning("MenuIngen. EntradaParent no encontrada:" +entradaParent
                        +" Entrada:" +rs.getString("id_entrada")
                        +" Desc:"+nvl(rs.getString("Desc_translate")) );	

                continue;
            }
            // nivelAnterior is the level of the last written row; it starts at 0 before the first
            // row.
            nivelAnterior = nivel;
            nivel = rs.getInt("nivel");
            
            // At the same level, a folder written just before is empty and is closed here. A
            // previous leaf needs no closing because it is self-closing.
            if(nivel==nivelAnterior){
                // ** cerramos nodo si venimos de un folder
                if(previousIsFolder){
                    xml.append("\r\n</node>");
                    numFolderOpen--;
                }
            } else if(nivel<nivelAnterior){
                // cerramos todos los folders 
                if(previousIsFolder){
                    xml.append("\r\n</node>");
                    numFolderOpen--;
                }
                // Closes one open folder per level climbed. Example: folder A at level 1, leaf B
                // at level 2, folder C at level 1. At C, 1 < 2 and B is a leaf, so the loop runs
                // once and closes A before C opens.
                for (int indice=nivelAnterior; indice>nivel; indice--){
                    xml.append("\r\n</node>");
                    numFolderOpen--;
                }
            }         
            
            if(entradaParent == null){ entradaParent="";}
            
            // Type "1" opens a node that is left unclosed, for the closing logic above. Any other
            // type writes a self-closing leaf with screen, panel, module, index, popup and display
            // attributes.
            if (rs.getString("type_entrada").equals (FOLDER)){
                xml.append("\r\n<node  label=\"");
                xml.append(nvl(rs.getString("labelFlex")));
                xml.append("\" idEnt=\"");
                xml.append(rs.getString("id_entrada"));
                xml.append("\" idEntP=\"");
                xml.append(entradaParent);
                xml.append("\" nivel=\"");
                xml.append(rs.getString("nivel"));
                xml.append("\" desc=\"");
                xml.append(nvl(rs.getString("Desc_translate")));
                xml.append("\" image=\"");
                xml.append(nvl(rs.getString("image")));
                xml.append("\" objet=\"");
                xml.append(nvl(rs.getString("objet")));
                xml.append("\"  folder=\"true\" >");
                
                // Every opened folder is counted here, and each close decrements the count, so the
                // count equals the number of folders not yet closed.
                numFolderOpen ++;  // marcamos que se ha abierto un folder 
                // previousIsFolder tells the next written row whether the node just written is
                // still open and empty.
                previousIsFolder = true;
                // anhadimos a la HashTable todos los identradas de folders
                folders.put(rs.getString("id_entrada"),rs.getString("id_entrada"));                 
                
            }else{
                // A leaf is complete in one tag and leaves numFolderOpen unchanged.
                xml.append("\r\n<node  label=\"");
                xml.append( nvl(rs.getString("labelFlex")));
                xml.append("\" idEnt=\"");
                xml.append(rs.getString("id_entrada"));
                xml.append("\" idEntP=\"");
                xml.append(entradaParent);
                xml.append("\" nivel=\"");
                xml.append(rs.getString("nivel"));
                
                xml.append("\" desc=\"");
                xml.append(nvl(rs.getString("Desc_translate")));
                xml.append("\" image=\"");
                xml.append(nvl(rs.getString("image")));
                xml.append("\" objet=\"");
                xml.append(nvl( rs.getString("objet")));
                xml.append("\"   screen =\"");
                xml.append(nvl(rs.getString("screen")));
                xml.append("\" panel =\"");
                xml.append( nvl(rs.getString("panel")));
                xml.append("\" moduleSwf=\"");
                xml.append( nvl(rs.getString("modulesswf")));
                xml.append("\" index=\"");
                // The index is read as an int, so a SQL NULL in ind is written as 0.
                xml.append( rs.getInt("ind"));
                xml.append("\" popup=\"");
                // A missing popup value is written as false.
                if(rs.getString("popup")== null){
                    xml.append(false);
                }else{
                    xml.append(rs.getString("popup"));
                }
                xml.append("\" title=\"");
                xml.append(nvl(rs.getString("title")));
                xml.append("\" picture=\"");
                xml.append(nvl(rs.getString("picture")));
                xml.append("\" altDescr=\"");
                xml.append( nvl(rs.getString("altDescr")));
                xml.append("\" ");
                
                if(rs.getString("adittional")!=null){
                    // The adittional column is appended inside the tag as given, so its content
                    // must already be valid attribute text.
                    xml.append(rs.getString("adittional"));
                }
                xml.append (" />");
                previousIsFolder = false;                
            }
        }//while (rs.next()){
        
        //cerramos todos los folders que han quedado abiertos 
        while(numFolderOpen > 0){
            // Closes every folder still open at the end. Example: a last row at level 3 under two
            // folders leaves a count of 2, so two closing tags are written.
            xml.append ("\r\n</node>");
            numFolderOpen--;
        }        
    }
    
    
    /**
     * nvl
     * @param  param String
     * @return String
     */ 
    private static String nvl( String param){
        String retorno;
        // Null becomes an empty string. Otherwise & is replaced first so the entities added
        // afterwards are not escaped again: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
        if (param==null){ retorno = "";}
        else {retorno = param.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");}
        return retorno;
    }
    
    
}
