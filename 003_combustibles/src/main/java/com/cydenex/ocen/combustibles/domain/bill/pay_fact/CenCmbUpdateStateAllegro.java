/*
 * Applies status results received as XML to bills stored in the database, all in one transaction.
 * updateStateAllegro opens a pooled connection with autocommit off and builds the request header.
 * It parses the input with getDocument, turns it into one [code, state, error] list per bill with
 * getNodoListBill, and passes each list to updateStateBill. Codes that match no row are collected
 * and reported in a BusinessRuleException only after the commit, so the bills that were found stay
 * updated. A failure before the loop ends rolls back every update of the call.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.combustibles.domain.batch.CenCmbBatchUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.IOException;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Actualización del estado de las facturas para ACER
 */

//======================================================================================
public class CenCmbUpdateStateAllegro {
//======================================================================================   

  private static final int     MOTIVO_SIZE = 200;
  
  //______________________________________________________
  //
  // Métodos publicos
  //______________________________________________________  
  
  /**
   * Actualiza el estado de las facturas para ACER
   * @param  strXmlData Datos recibidos (XML con las facturas a actualizar)
   * @throws BusinessRuleException si los datos son incorrectos o hay algún error
   * @return  ArrayList con el XML de respuesta
   **/
  //----------------------------------------------------------------------------------
  public static ArrayList<String> updateStateAllegro(String strXmlData) throws BusinessRuleException{
  //----------------------------------------------------------------------------------
    // Constantes y variables
    Pool        dbPool = null;
    Connection	conn = null;
    Log         log = Log.getInstance();
    log.trace("INICIO updateStateAllegro");    
    log.trace("strXmlData = ["+  strXmlData + "]");   
    String  	strBillNotFound = "";
    ArrayList<String> 	listOut =  new ArrayList<String>();
    String  	xmlOut = "";
    boolean	bUpdated = false;
    try{
	    dbPool = Pool.getInstance();
	    // The pool name and class name used here are the same pair passed to freeConnection when
	    // the connection is released.
	    conn = dbPool.getConnection("dbcencom",CenCmbUpdateStateAllegro.class.getName());
	    // This must stay off, because the finally block picks commit or rollback from bUpdated.
	    conn.setAutoCommit(false);

	    //________________________________________________
	    //
	    // Inicalización de parámetros generales
	    //________________________________________________
	    CenRqHeaderData cenRqData = null;
	    try {
	    	// Any failure while building the header becomes the generic error with code -100. The
	    	// header's user id is later stamped on every bill this call updates.
	    	cenRqData = CenCmbBatchUtil.initRqHeader(conn, nodoProperties);
	    } catch (Exception e) {
	    	e.printStackTrace();
	    	throw new BusinessRuleException(eGeneral, -100L);	    	
	    }

	    //________________________________________________________________________________________
	    // 	Descomponemos el XML que nos mandan en los datos por factura
	    //________________________________________________________________________________________
	    Document document =	getDocument(strXmlData);
	    // Each element is a List of three Strings in fixed order (code, state, error), and
	    // updateStateBill reads them by index.
	    List listBills = getNodoListBill(document);

	    //________________________________________________________________________________________
	    // 	Para cada factura hay que actualizar la info de ACER
	    //________________________________________________________________________________________
	    for(int i =0; i < listBills.size(); i++){
	    	List listDataBill = (List)listBills.get(i);
		    //________________________________________________
		    // Actualizamos la factura en OCEN con la info de ACER
		    //________________________________________________
	    	String	codFactura = updateStateBill(conn, listDataBill,cenRqData.getUser().getId());
	    	// An empty result means the bill was updated; otherwise it is the code that was not
	    	// found. For example, two missing codes A and B give "[A][B]".
	    	if( !codFactura.equals("") ){
	    		strBillNotFound += "["+ codFactura + "]";
	    	}
	    }
	    // This is set only after the whole loop finishes, so an exception from any bill leaves it
	    // false and the finally block rolls back.
	    bUpdated = true;
    } catch (SQLException ex) {
    	throw new BusinessRuleException(eGeneral, -100L);
    }finally {
    	try {
    	    // Autocommit is off, so all bill updates reach the database in this single commit,
    	    // or are rolled back if the loop did not finish.
    	    if( conn != null && bUpdated )
    	    	conn.commit();
    	    else if( conn != null )
    	    	conn.rollback();
	    } 
    	catch (SQLException ex){
    		// If commit or rollback fails, the connection is freed here, because this throw skips
    		// the release further down.
    		Log.getInstance().error("["+ new Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + ex.toString() +"]");
    		dbPool.freeConnection("dbcencom",CenCmbUpdateStateAllegro.class.getName(), conn);
    		conn = null;
    	    throw new BusinessRuleException(eGeneral, -100L);    	    
    	}
	    if( conn != null ) {
	    	dbPool.freeConnection("dbcencom",CenCmbUpdateStateAllegro.class.getName(), conn);
          conn = null;
          // This runs after the commit. For example, one missing code XXXXXX gives the message
          // eNotFoundBill followed by "[XXXXXX]". Because the throw sits in the finally block, it
          // also replaces an exception from the loop if codes had already been collected.
          if (!strBillNotFound.equals("")){
        	  throw new BusinessRuleException(eNotFoundBill + strBillNotFound, -100L);
          }
	    }
    }//finally
    
    //Datos para ACER
    listOut.add(xmlOut);
    log.trace(xmlOut);        
    log.trace("FIN updateStateAllegro");  
    return listOut;
  }//updateStateAllegro     
      

    //______________________________________________________
    //
    // Métodos privados
    //______________________________________________________    
    
    /**
     * Actualizar el estado para la factura.
     * 
     * @param	conn					Conexión a la base de datos	
     * @param 	listDataBill			Datos de la factura
     * @param	nUser					Usuario que actualiza la factura
     * @return	String					Factura que no se ha encontrado
     * @throws 	BusinessRuleException
     */
    //----------------------------------------------------------------------------------
    private static String updateStateBill(Connection conn, List listDataBill, long nUser)
                              throws SQLException, BusinessRuleException {															   	  																						  																						  									
    //----------------------------------------------------------------------------------
		    //Variables
		    Log         log = Log.getInstance();    																																															
		    log.trace("Inicio updateStateBill");			    		
	      // These indexes follow the order in which getNodoListBill adds the values.
	      String 		codFactura	= (String)listDataBill.get(0);
		    String   	estadoAcer	= (String)listDataBill.get(1);
		    String  	errorAcer	= (String)listDataBill.get(2);
		    String		strWhere 	= "";
		    		    
		    // Las comillas simples se duplican para no romper el literal SQL
		    strWhere = "COD_FACTURA = '" + String.valueOf(codFactura).replace("'", "''")  + "'";		    		    		
		    
		    // Only the first row returned is updated. If several rows share the code, the others
		    // are left unchanged.
		    List listFactPadre = CencmbFactMulticoncPadre.search(conn, strWhere, "");
				    if(!listFactPadre.isEmpty()){
		    	CencmbFactMulticoncPadre cmbFactPadre = (CencmbFactMulticoncPadre) listFactPadre.get(0);
		    	cmbFactPadre.setNUsuario(nUser);
		    	cmbFactPadre.setEstadoAcer(estadoAcer);
		    	// The error text is cut to MOTIVO_SIZE characters. A 250-character text keeps its
		    	// first 200, and a 30-character text is stored whole. From getNodoListBill the
		    	// value is never null, so the empty-string branch is only reached by other
		    	// callers.
		    	cmbFactPadre.setErrorAcer(  errorAcer != null ? errorAcer.substring(0, Math.min(errorAcer.length(), MOTIVO_SIZE)):""  );
		    	try {
					cmbFactPadre.update(conn);
					// Clearing the code tells the caller that this bill was found and updated.
					codFactura = "";
					
				} catch (GcgcCorruptedRegisterException e) {
					e.printStackTrace();
					// The exception leaves the caller's loop, so bUpdated stays false and the
					// updates of the whole call are rolled back.
					throw new BusinessRuleException(eGeneral + " [" + codFactura + "]", -100L);
				}
		    }								   		    			
		    log.trace("Fin updateStateBill");  
		    return codFactura;		        	    
	}
    
    //______________________________________________________
    //
    // Métodos Privados
    //______________________________________________________    
    
    //----------------------------------------------------------------------------------
    private static List getNodoListBill(Document doc){
    //----------------------------------------------------------------------------------
    Log log = Log.getInstance();    
    log.trace("Inicio getNodoListBill");
    int 		numDatas = 0;
    int 		numFact = 0;
    List 		listBills = new ArrayList();
    // If the root element is not found, the list stays empty and the caller commits without
    // updating anything.
    Node		nodoBills = DOMHelper.getNodeByKey(doc, nodoFacturas);

    if( nodoBills != null){
    	// Every child node counts, not only factura elements. Whitespace text between elements
    	// therefore also produces an entry of three empty strings, which updateStateBill then
    	// searches for as COD_FACTURA = ''.
    	numFact = nodoBills.getChildNodes().getLength();
    	for( int i = 0; i < numFact; i++ ){
    
    		if( nodoBills.getChildNodes().item(i) != null ){
	    		Node  nodoBill = nodoBills.getChildNodes().item(i);	    		
	    		    numDatas = nodoBill.getChildNodes().getLength();
	
	    		    // Datos
	    		    String 		codFactura = "";
	    		    String		estadoAcer = "";
	    		    String		errorAcer = "";    		    
	    		    List     	listDatasBill = new ArrayList();
	
//	    		    	para cada dato leido
	    		    	for ( int j = 0; j < numDatas; j++ ){
	    		    		
	    		    		if( nodoBill.getChildNodes().item(j) != null ){    		    			
	    		    			// Names must match exactly, and the value comes from the element's
	    		    			// first child only. An empty element such as
	    		    			// <error_acer></error_acer> keeps "". If a tag appears twice, the
	    		    			// later value overwrites the earlier one.
	    		    			if( nodoBill.getChildNodes().item(j).getNodeName().equals(nodoCodFactura)){
	    		    				if( nodoBill.getChildNodes().item(j).getChildNodes().item(0) != null){
	    		    					codFactura =  nodoBill.getChildNodes().item(j).getChildNodes().item(0).getNodeValue();
	    		    				}
	       		    			}	
		    		    		if( nodoBill.getChildNodes().item(j).getNodeName().equals(nodoEstadoAcer)){
		    		    			if( nodoBill.getChildNodes().item(j).getChildNodes().item(0) != null){
		    		    				estadoAcer =  nodoBill.getChildNodes().item(j).getChildNodes().item(0).getNodeValue(); 
		    		    			}
			    		    	}	  
		    		    		if( nodoBill.getChildNodes().item(j).getNodeName().equals(nodoErrorAcer)){
		    		    			if( nodoBill.getChildNodes().item(j).getChildNodes().item(0) != null){
		    		    				errorAcer =  nodoBill.getChildNodes().item(j).getChildNodes().item(0).getNodeValue(); 
		    		    			}
			    		    	}	    		    		    
	    		    		}
	    		    	}
	    		    	// The order of these three adds is the contract that updateStateBill's
	    		    	// indexes rely on.
	    		    	listDatasBill.add(codFactura);	    		    	
	    		    	listDatasBill.add(estadoAcer);
	    		    	listDatasBill.add(errorAcer);	    		        	    		    
	    		   listBills.add(listDatasBill);
    		    }
    		}
    }   
    log.trace("Fin getNodoListBill"); 
    return listBills;
    }    
// getNodoListBill 
    
 	/**
 	 * Obtiene el documento XML con los datos de entrada
 	 * @param   strXml Cadena de caracteres con los datos en XML
 	 * @return  Document Objeto XML
 	 */    
    //----------------------------------------------------------------------------------    
    private static  Document getDocument(String strXml) throws BusinessRuleException {
    //----------------------------------------------------------------------------------
      // Variables
      Document         document = null;
      DocumentBuilder  builder=null;
      try{
         DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
         // Sin DOCTYPE no se resuelven entidades externas
         factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
         builder = factory.newDocumentBuilder();
         // Any parse failure, including input that carries a DOCTYPE, is reported as
         // eXMLMalFormado.
         document = builder.parse( new InputSource(new StringReader(strXml)) );

      } catch (ParserConfigurationException error){
    	  error.printStackTrace();
          throw new BusinessRuleException(eXMLMalFormado, -100L);
       } catch (SAXException error){
    	   error.printStackTrace();
           throw new BusinessRuleException(eXMLMalFormado, -100L);
      } catch (IOException error){
    	  error.printStackTrace();
          throw new BusinessRuleException(eXMLMalFormado, -100L);
      }
      return document;
    }
    
    //______________________________________________________
    //
    // Atributos
    //______________________________________________________    
    
    static private String eXMLMalFormado = "El XML de entrada está mal formado";
    /**
     * This value is passed unchanged to CenCmbBatchUtil.initRqHeader.
     */
    static private String nodoProperties = "com.cydenex.ocen.combustibles.domain.batch.CenCmbSendODIMBatch";
    static private String eGeneral = "Error general del servicio de OCEN";    
    static private String eNotFoundBill = "Las siguientes Facturas no se encuentran en OCEN: ";
	// Nodos recibidos
    static private String nodoFacturas= "facturas";
    
    /**
     * These names are compared with getNodeName, so case must match and a namespace prefix would
     * prevent a match.
     */
    static private String nodoCodFactura = "cod_factura";
    static private String nodoEstadoAcer ="estado_acer";
    static private String nodoErrorAcer ="error_acer";

    /**
     * This runs updateStateAllegro on a sample of three bills. The sample has no whitespace
     * between tags, so every child of facturas is a factura element. Errors are only printed.
     */
    public static void main(String[] args) {
		StringBuffer strXmlData = new StringBuffer(1000);
		strXmlData.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")  
		.append("<facturas>")   
		.append("<factura>")   
		.append("<cod_factura>FAA01882</cod_factura>") 
		.append("<estado_acer>OK</estado_acer>")   
		.append("<error_acer></error_acer>")   
		.append("</factura>") 
		.append("<factura>")  
		.append("<cod_factura>FAA01881</cod_factura>")  
		.append("<estado_acer>NOK</estado_acer>")  
		.append("<error_acer>Falla en ACER por un error </error_acer>")  
		.append("</factura>")  
		.append("<factura>")  
		.append("<cod_factura>XXXXXX</cod_factura>") 
		.append("<estado_acer>XX</estado_acer>")    
		.append("<error_acer>XXXXX </error_acer>")  
		.append("</factura>")  
		.append("</facturas>");
        try{
        	updateStateAllegro(strXmlData.toString());
      	} catch(BusinessRuleException e) { e.toString(); e.printStackTrace(); }
    }//main
    
}//CenCmbUpdateStateAllegro
//__________________________________________________________________________________________
