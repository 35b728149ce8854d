/*
 * Requests the amounts of a price table for a contractor from a remote servlet and turns the XML
 * reply into CenManWebContractPriceTableImporte objects. sendQueryPriceTableImporte first builds
 * the request with builtXml, then sends it through CenManWebInterfaceV10.callV10, then passes the
 * reply to processOutput. The request starts from the template of CenManWebXmlStructureDataHelper,
 * receives security and configuration data, and gets a query element holding the two ids.
 */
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

public class CenManWebPriceTableImporteSend 
{
    @Override
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }
    
    
    /**
     * Servlet class and method name that CenManWebInterfaceV10 is asked to call.
     */
    private static final String
        _SERVLET                        = "com.cydenex.ocen.man.web.servlets.CenManWebPriceTablesImportQueryServlet",
        _METHOD                         = "CENMAN.WebPriceTablesImporteQuery";
    
    /**
     * Element names used in the request and in each row of the reply; they must match what the
     * called servlet reads and writes.
     */
    private static final String 
        _CONTENT                        = "content",
        _QUERY                          = "query",
        _IMPORTE								= "importe",
        _ID_CUADRO                          = "id_cuadro",
        _COD_CONTRATISTA                    = "cod_contratista",
        _ROW                            = "row",
        _COD_CATEGORIA                  = "cod_categoria",
        _COD_TIPO_HORA                  = "cod_tipo_hora",
        _DES_CATEGORIA                  = "des_categoria",
        _DES_TIPO_HORA                  = "des_tipo_hora",
        _ID_TARIFA                        = "id_tarifa",
        _OPTIMIST_LOCK                          = "optimist_lock";
    
    private static final int
        _INITIAL_SIZE                   = 10;
        
    public List sendQueryPriceTableImporte (long lonIdPriceTable ,
              								 long lonContracCode) throws CenBusinessRuleException
    {
        Document
            xmlIn                       = null,
            xmlOut                      = null;
        List
            listOfPriceTableImporte            = null;
       	// Steps must run in this order: the request document is completed before the call, and the
       	// reply is parsed afterwards.
       	xmlIn = builtXml(lonIdPriceTable, lonContracCode);
       	xmlOut = CenManWebInterfaceV10.getInstance().callV10(_SERVLET,
       			_METHOD,
       			xmlIn);
       	listOfPriceTableImporte = processOutput(xmlOut);
       	
        return listOfPriceTableImporte;
    }
    
    public Document builtXml(long lonIdPriceTable,long lonContracCode) throws CenBusinessRuleException
    {    
        Document
            xmlIn                       = null;
        String
            strXmlIn                    = null; 
        Node
            parentNode                  = null;
        
        // The template is parsed into a new DOM, and CenManWebInterfaceV10 adds security and
        // configuration data before the query content is added.
        strXmlIn = CenManWebXmlStructureDataHelper.getInstance().getXml();
        xmlIn = DOMHelper.stringToDOM(strXmlIn);
        
        xmlIn = CenManWebInterfaceV10.getInstance().
             setSecurityAndConfigurationData(xmlIn);        
        
        parentNode = DOMHelper.getNodeByKey(xmlIn, _CONTENT);
        
        DOMHelper.insertNewChildElement (parentNode,
                                         _QUERY, 
                                         null);
        // The new query element is looked up by name, so that the two parameters below become its
        // children.
        parentNode = DOMHelper.getNodeByKey(xmlIn, _QUERY);
        
        // Ids are sent as decimal text; for example 42 becomes "42".
        DOMHelper.insertNewChildElement(parentNode, 
                                        _ID_CUADRO, 
                                        lonIdPriceTable + "");
        DOMHelper.insertNewChildElement(parentNode, 
        								_COD_CONTRATISTA, 
                                        lonContracCode + "");
        
        return xmlIn;
    }
    
    /**
     * Builds one CenManWebContractPriceTableImporte per element named row, in document order. The
     * result is null, not an empty list, when DOMHelper finds no row node list.
     */
    public List processOutput (Document xmlOut)
    {
    	List listOfPricesImporte            = null;
        NodeList
            listOfNodes                 = null;
        long
            lonNumberOfPricesImporte           = 0;
        Node
            row                         = null;
        CenManWebContractPriceTableImporte
            pricesTablesImporte				= null;

        listOfNodes = DOMHelper.getNodeListByKey(xmlOut, _ROW);
        
        if (listOfNodes != null)
        {
        	listOfPricesImporte = new Vector(_INITIAL_SIZE);
            
            lonNumberOfPricesImporte = listOfNodes.getLength();
            for (int int_i = 0 ; int_i < lonNumberOfPricesImporte ; int_i++) 
            {
                row = listOfNodes.item(int_i);
                pricesTablesImporte = new CenManWebContractPriceTableImporte ();
                pricesTablesImporte.setCodCategoria(DOMHelper.getValueFromNode(row,
                                                                               _COD_CATEGORIA));
                pricesTablesImporte.setDesCategoria(DOMHelper.getValueFromNode(row,
                		_DES_CATEGORIA));
                pricesTablesImporte.setCodTipoHora(DOMHelper.getValueFromNode(row,
                		_COD_TIPO_HORA));
                pricesTablesImporte.setDesTipoHora(DOMHelper.getValueFromNode(row,
                		_DES_TIPO_HORA));
                
                String strprueba = DOMHelper.getValueFromNode(row,_IMPORTE);
                
                // A missing amount or the text "null" marks the amount as null; otherwise the text
                // is parsed, so "150.5" gives 150.5 and text that is not a number throws
                // NumberFormatException.
                if (strprueba == null || strprueba.equals("null"))
                {
                	pricesTablesImporte.setNullImporte();
                }
                else
                {
                	pricesTablesImporte.setImporte(new Double(DOMHelper.getValueFromNode(row,
                			_IMPORTE)));
                }
                // Tariff id and lock must be present whole numbers, because new Long throws
                // NumberFormatException on null or non-numeric text.
                pricesTablesImporte.setIdTarifa(new Long(DOMHelper.getValueFromNode(row,
                		_ID_TARIFA)));
                pricesTablesImporte.setOptimistLock(new Long(DOMHelper.getValueFromNode(row,
                		_OPTIMIST_LOCK)));
                             
                listOfPricesImporte.add(pricesTablesImporte);
            }
        }
        return listOfPricesImporte;
    }
}
