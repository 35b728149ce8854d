package com.cydenex.ocen.man.web.domain;

import com.cydenex.ocen.man.web.servlets.CenManWebInterfaceV10;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.xml.DOMHelper;

import java.util.List;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Sends the price table query of a contract to the V10 web services
 * and turns the answer into price table objects.
 */
public class CenManWebPriceTableSend 
{  
    /**
     * The constant that represents the servlet name
     */
    private static final String _SERVLET = "com.cydenex" +
                                           ".ocen.man.web.servlets" +
                                           ".CenManWebPriceTablesQueryServlet";
    
    /**
     * The constant that represents the method name
     */
    private static final String _METHOD = "CENMAN.WebPriceTablesQuery";
    
    /**
     * The "content" constant
     */
    private static final String _CONTENT = "content";
    
    /**
     * The "query" constant
     */
    private static final String _QUERY = "query";
    
    /**
     * The "cod_contract" constant
     */
    private static final String _COD_CONTRACT = "cod_contract";
    
    /**
     * The "row" constant
     */
    private static final String _ROW = "row";
    
    /**
     * The "id_cuadro" constant
     */
    private static final String _ID_CUADRO = "id_cuadro";
    
    /**
     * The "cod_cuadro" constant
     */
    private static final String _COD_CUADRO = "cod_cuadro";
    
    /**
     * The "des_cuadro" constant
     */
    private static final String _DES_CUADRO = "des_cuadro";
    
    /**
     * The initial size of the needed structures
     */
    private static final int _INITIAL_SIZE = 10;
    
    /**
     * This method returns a String representation of the object.
     * 
     * @return An String that represents the onject
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() 
    {
        return ObjectAnalyzer.toString(this, false,
                                       true);
    }

    /**
     * This method is the intermediate between de interface
     * and the RN, in order to return the List of prices table.
     * 
     * @param lonContracCode The contract code that will be searching
     * @return The List of price table objects
     * @exception CenBusinessRuleException Cenmon exception that can be thrown while cerating.
     */
    public List sendQueryPriceTable(final long lonContracCode) throws CenBusinessRuleException
    {
        // Builds the request, sends it through the shared V10 interface and converts the answer.
        // The result is whatever processOutput returns, including null.
        Document xmlIn = null;
        Document xmlOut = null;
        List listOfPriceTable = null;
        
        // Build the input XML document.
        xmlIn = this.builtXml(lonContracCode);
        
        // Call to the version 10 Interface to get the list of price tables
        xmlOut =  CenManWebInterfaceV10.getInstance().callV10( _SERVLET, _METHOD, xmlIn);

        // Process the out XML document
        listOfPriceTable = this.processOutput(xmlOut);

        return listOfPriceTable;
    }
    
    
    /**
     * This method builts the Document into insert the input data of the web service.
     * 
     * @param lonContracCode The contract code to use tin the search operation
     * @return The "std" Document to the web service V10
     * @exception CenBusinessRuleException Type of exception that can be thrown 
     *                            while loading properties
     */
    public Document builtXml(final long lonContracCode) throws CenBusinessRuleException
    {
        Document xmlIn = null;
        String strXmlIn = null;
        Node parentNode = null;

        // Get the basic XML structure
        strXmlIn = CenManWebXmlStructureDataHelper.getInstance().getXml();
        // The base structure is parsed from its string form on every call, so each request works
        // on its own document.
        xmlIn = DOMHelper.stringToDOM(strXmlIn);

        // Sets the autentication data
        xmlIn = CenManWebInterfaceV10.getInstance().setSecurityAndConfigurationData(xmlIn);

        //generate query root and get node
        parentNode = DOMHelper.getNodeByKey(xmlIn, _CONTENT);
        // The query element goes under content and is then fetched back by name, so the contract
        // code below is placed inside it.
        DOMHelper.insertNewChildElement(parentNode, _QUERY, null);
        parentNode = DOMHelper.getNodeByKey(xmlIn, _QUERY);

        // Set input contract code parameter
        DOMHelper.insertNewChildElement(parentNode, _COD_CONTRACT, (lonContracCode + ""));
        
        return xmlIn;
    }

    /**
     * This method process the Document out and put insto one List 
     * (List of  CenManWebContractPriceTable) all the price table returned from server.
     * 
     * @param xmlOut The Document out from the web service V10
     * @return List The "list" of price table to generate the interface
     */
    public List processOutput(final Document xmlOut)
    {
        List listOfPrices = null;
        NodeList listOfNodes = null;
        long lonNumberOfPrices = 0;
        Node row = null;
        CenManWebContractPriceTable pricesTables = null;

        // Get data of all prices table
        listOfNodes = DOMHelper.getNodeListByKey(xmlOut, _ROW);

        // When the answer yields no row node list, the method returns null rather than an empty
        // list, so callers must test for null.
        if (listOfNodes != null)
        {
            // Initialize the list
            listOfPrices = new Vector(_INITIAL_SIZE);
            
            lonNumberOfPrices = listOfNodes.getLength();

            for (int i = 0; i < lonNumberOfPrices; i++)
            {
                // Every row must hold id_cuadro as a decimal long. Long.parseLong throws
                // NumberFormatException on a missing or non-numeric value, which ends the whole
                // parse with no list returned.
                row = listOfNodes.item(i);

                // Create the price table object
                pricesTables = new CenManWebContractPriceTable();
                
                // Set the data onto the price table object.
                pricesTables.setIdCuadro(Long.parseLong(DOMHelper.getValueFromNode(row, _ID_CUADRO)));
                
                // Code and description are stored as text exactly as returned, with no check.
                pricesTables.setCodCuadro(DOMHelper.getValueFromNode(row, _COD_CUADRO));
                
                pricesTables.setDesCuadro(DOMHelper.getValueFromNode(row, _DES_CUADRO));
                
                // Set the contract price table into the list.
                listOfPrices.add(pricesTables);
            }
        }

        return listOfPrices;
    }
}
